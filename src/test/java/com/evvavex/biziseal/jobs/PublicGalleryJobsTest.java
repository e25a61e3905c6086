/*
 * Checks the public gallery of seals and sheets from two accounts: the signed-in user and a second
 * user created through the registration task. The tests seed the server by calling the app's own
 * tasks directly, rather than going through screens, to save and publish items. They then open the
 * gallery from Home and compare its rows, button visibility and follow-up screens. Each task call
 * is followed by settle() so that its callback has run before the result it fills is read.
 */
package com.evvavex.biziseal.jobs;

import static com.evvavex.biziseal.jobs.AccountSteps.prefs;
import static com.evvavex.biziseal.jobs.Steps.next;
import static com.evvavex.biziseal.jobs.Steps.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.tasks.GetMyCabinetTaskNoBitmap;
import com.evvavex.biziseal.tasks.GetMySealsTaskNoBitmap;
import com.evvavex.biziseal.tasks.LoginOrRegistTask;
import com.evvavex.biziseal.tasks.SaveSealInfoTask;
import com.evvavex.biziseal.tasks.SaveSealSheetInfoTask;
import com.evvavex.biziseal.ui.CabinetOpenActivity;
import com.evvavex.biziseal.ui.CabinetOpenSealActivity;
import com.evvavex.biziseal.ui.CabinetViewCard;
import com.evvavex.biziseal.ui.CabinetViewSeal;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/** The public gallery: other users' published seals and sheets. */
public class PublicGalleryJobsTest extends FromHome {

    /**
     * Base path of the service; each task URL appends its endpoint name to it.
     */
    private static final String API = "https://api.seal-service.example/api/sp/";

    @Test
    public void aPublicSealOfAnotherUserIsDownloadedIntoMySealsAndMyOwnIsNot() {
        Activity home = home();
        // The signed-in user's id, read from the preferences under "p" and passed to every save
        // and publish call for that user.
        String me = prefs().getString("p", "");
        saveSeal(me, "mine");
        publishSeal(me);
        String other = signUp();
        saveSeal(other, "theirs");
        publishSeal(other);

        Activity gallery = tap(tap(home, R.id.llbt_edit_seal), R.id.llbt_view_public_seal);
        assertTrue(gallery instanceof CabinetOpenSealActivity);
        // Both published seals are listed, including the viewer's own; "mine" is in row 1 because
        // the other user's seal was published later.
        assertEquals(2, rows(gallery, R.id.cabinetCardLayout));
        assertEquals("mine", text(gallery, 1, R.id.TextView_seal_name));
        Activity own = openRow(gallery, 1);
        // The viewer's own seal offers no download (the button is hidden but keeps its space) and
        // no delete.
        assertEquals(View.INVISIBLE, own.findViewById(R.id.button_header_cabinet_view_card_download).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.button_header_cabinet_view_card_delete).getVisibility());

        Activity theirs = openRow(gallery, 0);
        assertTrue(theirs instanceof CabinetViewSeal);
        tap(theirs, R.id.button_header_cabinet_view_card_download);
        // The first ok answers the download prompt; the second must land back on the seal gallery.
        ok(theirs);
        assertTrue(ok(theirs) instanceof CabinetOpenSealActivity);

        Activity mySeals = tap(tap(gallery, R.id.button_header_back), R.id.llbt_seal_cabinet);
        assertEquals(2, rows(mySeals, R.id.cabinetCardLayout));
        assertEquals("theirs", text(mySeals, 0, R.id.TextView_seal_name));
        // The downloaded copy sits on top of My Seals, and its row shows the download marker.
        assertEquals(View.VISIBLE, row(mySeals, R.id.cabinetCardLayout, 0).findViewById(R.id.iv_download).getVisibility());
        Activity copy = openRow(mySeals, 0);
        assertEquals(View.VISIBLE, copy.findViewById(R.id.button_header_cabinet_view_card_delete).getVisibility());
        // A downloaded copy can be deleted but not edited or shared.
        assertEquals(View.GONE, copy.findViewById(R.id.button_header_cabinet_view_card_edit).getVisibility());
        assertEquals(View.GONE, copy.findViewById(R.id.button_header_cabinet_view_card_share).getVisibility());
        assertEquals(View.GONE, copy.findViewById(R.id.button_header_cabinet_view_card_share_off).getVisibility());
    }

    @Test
    public void publicSheetsAreListedRefreshedAndViewedWithTheirQr() throws Exception {
        Activity home = home();
        String other = signUp();
        saveSheet(other, "first public");
        publishSheet(other);
        Activity gallery = tap(tap(home, R.id.llbt_edit_seal), R.id.llbt_view_public_seal_sheet);
        assertTrue(gallery instanceof CabinetOpenActivity);
        assertEquals(1, rows(gallery, R.id.cabinetCardLayout));

        saveSheet(other, "second public");
        publishSheet(other);
        // The second sheet is published while the gallery is open, so it only shows up after a
        // refresh.
        gallery = pullToRefresh(gallery);
        assertEquals(2, rows(gallery, R.id.cabinetCardLayout));
        assertEquals("second public", text(gallery, 0, R.id.TextView_sheet_name));
        // The print number is read from the row so it can be compared with the payload of the QR
        // screen.
        String number = text(gallery, 0, R.id.TextView_print_number);

        Activity view = openRow(gallery, 0);
        assertTrue(view instanceof CabinetViewCard);
        // A public sheet viewed by someone else hides delete and both share buttons, keeping their
        // space.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.button_header_cabinet_view_card_delete).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.button_header_cabinet_view_card_share).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.button_header_cabinet_view_card_share_sns).getVisibility());
        Activity qr = tap(view, R.id.bt_vew_qr);
        assertEquals(number, shownQr(qr));
    }

    private static Activity pullToRefresh(Activity a) throws Exception {
        // Reads SwipeRefreshLayout's private listener by reflection and calls onRefresh directly,
        // as a finished swipe would; a change to that field's name makes getDeclaredField throw
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(R.id.swiper_for_listview))).onRefresh();
        settle();
        // The test uses the screen that next(a) returns as the refreshed gallery.
        return next(a);
    }

    /** Another user starts without registering, as the sign-in screen does. */
    private static String signUp() {
        // A one-slot array, because the callback lambda can only write to a captured variable
        // through an effectively final reference.
        String[][] rsp = new String[1][];
        new LoginOrRegistTask((code, msg) -> rsp[0] = msg, API + "auth_user").execute("");
        settle();
        // Without settle() the callback has not run yet and rsp[0] is still null; the new user's
        // id is the second element of the message array.
        return rsp[0][1];
    }

    /** Publishes the user's newest seal as the seal view does. */
    private static void publishSeal(String p) {
        // Fetches the user's seals first, because publishing needs the record id and name of
        // found.get(0), the newest seal.
        ArrayList<Map<String, String>> found = new ArrayList<>();
        new GetMySealsTaskNoBitmap((code, list, a, b, c, d) -> found.addAll(list), API + "get_my_seals", null)
                .execute("biziseal", p, "0", "");
        settle();
        // Saves the seal info with "1" as the last argument; the callback fails the test unless
        // the status is "ok".
        new SaveSealInfoTask((code, status) -> assertEquals("ok", status), API + "save_seal_info")
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, p, "biziseal", found.get(0).get("seal_rec_id"), found.get(0).get("seal_name"), "1");
        settle();
    }

    /** Publishes the user's newest sheet as the sheet view does. */
    private static void publishSheet(String p) {
        // Same two-step flow as publishSeal, for sheets: list the cabinet, then save the newest
        // sheet's info with its record id and name.
        ArrayList<Map<String, String>> found = new ArrayList<>();
        new GetMyCabinetTaskNoBitmap((code, list, a, b, c, d) -> found.addAll(list), API + "get_my_cabinet", null)
                .execute("biziseal", p, "0");
        settle();
        new SaveSealSheetInfoTask((code, status) -> assertEquals("ok", status), API + "save_seal_sheet_info")
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, p, "biziseal", found.get(0).get("sheet_rec_id"), found.get(0).get("sheet_name"), "1");
        settle();
    }
}
