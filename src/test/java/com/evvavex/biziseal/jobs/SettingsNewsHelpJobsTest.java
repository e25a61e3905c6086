/*
 * Checks the settings, news and help screens against the stub server that AppTestBase provides.
 * Accounts are made and signed in with AccountSteps, screens are opened by tapping, and dialogs
 * are answered with Steps.answer. Web screens are checked by the last URL their WebView loaded,
 * read through Robolectric's shadow; text is read through the two text helpers.
 */
package com.evvavex.biziseal.jobs;

import static com.evvavex.biziseal.jobs.AccountSteps.dialog;
import static com.evvavex.biziseal.jobs.AccountSteps.prefs;
import static com.evvavex.biziseal.jobs.FromHome.tap;
import static com.evvavex.biziseal.jobs.Steps.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.host.AppTestBase;
import com.evvavex.biziseal.host.Host;
import com.evvavex.biziseal.ui.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetwork;

import java.time.Duration;

/** Settings, news and notices, help. */
public class SettingsNewsHelpJobsTest extends AppTestBase {

    /**
     * The dialog button every test here answers with.
     */
    private static final int OK = DialogInterface.BUTTON_POSITIVE;

    @Test
    public void settingsShowTheAccountSaveTheHandleNameAndOpenTheFontLicence() throws Exception {
        AccountSteps.registeredAccount(server, "hanako01", "pw1234", "hanako@example.com");
        Activity home = AccountSteps.logIn("hanako01", "pw1234");
        Activity setting = tap(home, R.id.ft_bt_setting);
        assertEquals("1.2.21", text(setting, R.id.tv_version));
        assertEquals("hanako01", text(setting, R.id.tv_bizicard_id));
        assertEquals("hanako@example.com", text(setting, R.id.tv_regist_mail_address));

        // The handle-name row opens a dialog whose view is the text field.
        setting.findViewById(R.id.ll_handle_name).performClick();
        ((EditText) shadowOf(dialog()).getView()).setText("Hana");
        answer(OK);
        assertEquals("Hana", prefs().getString("handle_name", ""));
        // After the preference is cleared, reopening settings still shows Hana and stores it
        // again. So the settings screen reads the name from somewhere other than this preference
        // and writes it back.
        prefs().edit().putString("handle_name", "").commit();
        assertEquals("Hana", text(tap(home, R.id.ft_bt_setting), R.id.tv_handle_name));
        assertEquals("Hana", prefs().getString("handle_name", ""));

        Activity licence = tap(setting, R.id.ll_item_font_license);
        assertEquals("https://terms.example/font_license.html", loaded(licence, R.id.webView_manual));
    }

    @Test
    public void homeListsTheNewsAndARowOpensItsPage() {
        Activity home = AccountSteps.startUnregistered();
        ViewGroup list = home.findViewById(R.id.cabinetCardLayout);
        // The stub server supplies one news item, titled Welcome.
        assertEquals(1, list.getChildCount());
        assertEquals("Welcome", text(list.getChildAt(0), R.id.textview_news));

        // The row's header is the tap target; the page it opens carries the item's id in its URL.
        list.getChildAt(0).findViewById(R.id.companyHeaderLayout).performClick();
        Activity news = Host.next(home);

        assertTrue(news instanceof HomeWebViewNewsActivity);
        assertEquals("Welcome", text(news, R.id.textView_header_title));
        assertEquals("https://www.cardapp.example/biziseal/announce?id=501", loaded(news, R.id.webView_manual));
    }

    @Test
    public void theServersMessageShowsAndItsExitFlagClosesHome() {
        // Arguments are title, message, link and exit flag; flag 1 makes OK close home.
        server.statusMessage("Maintenance", "Closed tonight", "", "1");
        Activity home = AccountSteps.startUnregistered();
        assertEquals("Closed tonight", String.valueOf(shadowOf(dialog()).getMessage()));
        answer(OK);
        assertTrue(home.isFinishing());

        // With flag 0 and a link, OK opens the link in a viewer and home stays open.
        server.statusMessage("Update", "A new version", "https://store.example/app", "0");
        home = AccountSteps.launch();
        assertEquals("Update", String.valueOf(shadowOf(dialog()).getTitle()));
        answer(OK);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://store.example/app", view.getDataString());
        assertFalse(home.isFinishing());
    }

    @Test
    public void homeSavesThePushTokenOnTheServer() {
        AccountSteps.startUnregistered();
        // p holds the account's personal id, under which the server keeps the token; the token
        // starts empty.
        String personalId = prefs().getString("p", "");
        assertEquals("", server.pushToken(personalId));

        // The token Google services would hand the splash (the host has none).
        prefs().edit().putString("PUSH_TOKEN", "token-123").commit();
        AccountSteps.launch();

        // The token reaches the server only through the later launch.
        assertEquals("token-123", server.pushToken(personalId));
    }

    @Test
    public void helpTabsShowTheSupportPortalAndTheStoreMap() {
        // Granted up front so the store map screen needs no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home = AccountSteps.startUnregistered();

        assertEquals("https://members.print-portal.example/", loaded(tap(home, R.id.ft_bt_manual), R.id.webView_manual));
        assertEquals("https://networkprint.ne.jp/search_store/map.html",
                loaded(tap(home, R.id.ft_bt_search_conveni), R.id.webView_conveni_search));
    }

    @Test
    public void howToPagesOpenFromTheirButtons() {
        Activity home = AccountSteps.startUnregistered();
        // A network that went away after it was listed has no info; the screen's network check skips it.
        shadowOf(home.getSystemService(ConnectivityManager.class)).addNetwork(ShadowNetwork.newInstance(42), null);

        Activity info = tap(tap(home, R.id.llbt_edit_seal), R.id.bt_how_to_make_seal);
        assertTrue(info instanceof InfoWebActivity);
        assertEquals("https://www.service.example/manual.html", loaded(info, R.id.webView_manual));

        // The name-seal screens change their layout on every layout pass; frames come only with time, as on a device.
        ShadowChoreographer.setPaused(true);
        // With the choreographer paused, frame callbacks run only as the clock passes each 16 ms
        // frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Activity sizes = tap(home, R.id.llbt_edit_name_seal);
        ListView list = sizes.findViewById(R.id.name_seal_size_list_view);
        // Rows need not be laid out yet, so the adapter builds row 5's view for the click.
        list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
        Activity select = tap(Host.next(sizes), R.id.bt_ok);
        // The first name field opens the input screen, whose about button shows how to enter the
        // name text.
        Activity news = tap(tap(select, R.id.tv_name_1), R.id.bt_about_input_name_text);
        assertTrue(news instanceof HomeWebViewNewsActivity);
        assertEquals("https://manual.example/manual-onamae-inputtext.html", loaded(news, R.id.webView_manual));
    }

    /**
     * Looks the id up from the window's decor view, so any view in the activity is found.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The last URL handed to the WebView, as Robolectric's shadow recorded it.
     */
    private static String loaded(Activity a, int webView) {
        return shadowOf((WebView) a.findViewById(webView)).getLastLoadedUrl();
    }
}
