/*
 * Runs the start, sign-in, upgrade and leaving paths against the stub server from AppTestBase,
 * with AccountSteps launching the splash and reading shared preferences. The preference login_mode
 * tells the states apart: 1 for a temporary account, 0 for a registered one, and -1 once signed
 * out or deleted; p holds the personal id. Dialogs are answered with Steps.answer. The server's
 * side is checked with post calls and with its record of sent mails. upgradeScreen and fill reach
 * and submit the upgrade form.
 */
package com.evvavex.biziseal.jobs;

import static com.evvavex.biziseal.jobs.AccountSteps.message;
import static com.evvavex.biziseal.jobs.AccountSteps.personalIdJson;
import static com.evvavex.biziseal.jobs.AccountSteps.post;
import static com.evvavex.biziseal.jobs.AccountSteps.prefs;
import static com.evvavex.biziseal.jobs.Steps.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.host.AppTestBase;
import com.evvavex.biziseal.host.Host;
import com.evvavex.biziseal.ui.*;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start, signing in, registering a temporary account, and leaving. */
public class StartAndAccountJobsTest extends AppTestBase {

    /**
     * The positive button, used for every dialog answered here.
     */
    private static final int OK = DialogInterface.BUTTON_POSITIVE;

    @Test
    public void startGoesToSelectLoginFirstAndSignedInToHomeWithMaterialsWhoseButtonsOpenTheirScreens() {
        // With no account the first launch goes to login selection; startUnregistered then makes
        // the temporary account, so the next launch goes home.
        assertTrue(AccountSteps.launch() instanceof SelectLoginActivity);
        AccountSteps.startUnregistered();

        Activity home = AccountSteps.launch();
        assertTrue(home instanceof HomeActivity);
        // The launch stored the frame, deco and senzya background material lists in preferences;
        // each must contain a known entry name.
        assertTrue(prefs().getString("MATERIAL_ARRAY_STRING_FRAME", "").contains("Round"));
        assertTrue(prefs().getString("MATERIAL_ARRAY_STRING_DECO", "").contains("Star"));
        assertTrue(prefs().getString("MATERIAL_ARRAY_STRING_SENZYA_BG", "").contains("Purple"));
        // Each row pairs a home button with the activity class it must start.
        Object[][] buttons = {{R.id.llbt_edit_seal, SelectEditSealKindActivity.class},
                {R.id.llbt_edit_name_seal, SelectNameSealSizeListActivity.class},
                {R.id.llbt_edit_sticker, SelectEditSealMaterialKindActivity.class},
                {R.id.llbt_edit_senzya, SelectEditSealVarietyKindActivity.class},
                {R.id.ft_btn_cabinet, CabinetActivity.class}, {R.id.ft_bt_setting, SettingActivity.class},
                {R.id.ft_bt_search_conveni, HomeSearchConveniMapWebActivity.class}, {R.id.ft_bt_manual, HomeSupportActivity.class},
                {R.id.llbt_edit_seal_sheet, SelectSheetSizeActivity.class}, {R.id.llbt_upgrade, AboutUpgradeActivity.class}};
        for (Object[] button : buttons) {
            home.findViewById((Integer) button[0]).performClick();
            assertEquals(button[1], Host.next(home).getClass());
        }
    }

    @Test
    public void startWithoutRegisteringStoresTheTemporaryAccount() throws Exception {
        Activity home = AccountSteps.startUnregistered();

        assertTrue(home instanceof HomeActivity);
        assertEquals(1, prefs().getInt("login_mode", -1));
        // The server accepts the stored personal id.
        assertEquals("ok", post(server, "get_userinfo", personalIdJson(prefs().getString("p", ""))).get("status").getAsString());
        // The temporary account's id starts with bs.
        assertTrue(prefs().getString("unregist_bizicard_id", "").startsWith("bs"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.llbt_upgrade).getVisibility());
    }

    @Test
    public void startOpensHomeOnceWhenTheMaterialListsCannotBeFetched() {
        AccountSteps.startUnregistered();
        // From here the server cannot be reached, so fetching the material lists fails while the
        // temporary account stays stored.
        System.setProperty(Host.STUB_PROPERTY, "http://127.0.0.1:1");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.settle();

        int homes = 0;
        // Drains every started intent, so a second start of home would be counted.
        for (Intent i = shadowOf(splash).getNextStartedActivity(); i != null; i = shadowOf(splash).getNextStartedActivity()) {
            homes += HomeActivity.class.getName().equals(i.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, homes);
    }

    @Test
    public void logInWithIdAndPasswordAfterAWrongPasswordShowsTheError() throws Exception {
        String personalId = AccountSteps.registeredAccount(server, "hanako01", "pw1234", "hanako@example.com");
        Activity login = AccountSteps.loginScreen();

        // The wrong password must show the login error; OK closes it before the right password is
        // typed.
        AccountSteps.typeLogin(login, "hanako01", "wrong");
        assertEquals(login.getString(R.string.dialog_message_login_error), message());
        answer(OK);
        AccountSteps.typeLogin(login, "hanako01", "pw1234");

        assertTrue(AccountSteps.follow(login) instanceof HomeActivity);
        assertEquals(personalId, prefs().getString("p", ""));
        assertEquals(0, prefs().getInt("login_mode", -1));
    }

    @Test
    public void registerTheTemporaryAccountResendTheMailAndConfirmIt() throws Exception {
        // The upgrade sends a confirm mail and returns home, which shows the resend button while
        // the mail is unconfirmed.
        Activity upgrade = upgradeScreen();
        fill(upgrade, "taro1234", "secret", "taro@example.com");
        assertEquals(1, server.mails().size());
        answer(OK);
        Activity home = Host.next(upgrade);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llbt_resend_mail).getVisibility());

        home.findViewById(R.id.llbt_resend_mail).performClick();
        Activity resend = Host.next(home);
        ((EditText) resend.findViewById(R.id.et_input_new_mail_address)).setText("");
        // With the address empty, the first OK sends; the not-input error then shows, and its OK
        // closes it.
        resend.findViewById(R.id.button_confirm_send).performClick();
        answer(OK);
        assertEquals(resend.getString(R.string.regist_confirm_error_dialog_mail_not_input), message());
        answer(OK);
        ((EditText) resend.findViewById(R.id.et_input_new_mail_address)).setText("taro@example.com");
        // With the address filled in again, the resend reaches the server as a second mail and
        // returns home.
        resend.findViewById(R.id.button_confirm_send).performClick();
        answer(OK);
        assertEquals(2, server.mails().size());
        answer(OK);
        assertTrue(Host.next(resend) instanceof HomeActivity);

        // Following the second mail's confirm link makes the account registered; the next launch
        // hides both the upgrade and the resend buttons.
        AccountSteps.confirm(server.mails().get(1).confirmUrl());
        home = AccountSteps.launch();
        assertEquals(0, prefs().getInt("login_mode", -1));
        assertEquals(View.GONE, home.findViewById(R.id.llbt_upgrade).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.llbt_resend_mail).getVisibility());
    }

    @Test
    public void upgradeChecksIdMailAndPasswordAndRefusesATakenId() throws Exception {
        AccountSteps.registeredAccount(server, "taken01", "pw", "first@example.com");
        Activity upgrade = upgradeScreen();
        // Each case gives an id, a password, a mail and the expected message. The cases are a
        // five-character id, a hyphen in the id, no mail, a mail without a domain dot, no
        // password, and the id taken above.
        Object[][] cases = {{"abc12", "pw", "b@example.com", R.string.regist_confirm_error_dialog_id_length},
                {"abc-123", "pw", "b@example.com", R.string.regist_confirm_error_dialog_id_moji},
                {"abc123", "pw", "", R.string.regist_confirm_error_dialog_mail_not_input},
                {"abc123", "pw", "b@example", R.string.regist_confirm_error_dialog_mail_type},
                {"abc123", "", "b@example.com", R.string.regist_confirm_error_dialog_pw_not_input},
                {"taken01", "pw", "b@example.com", R.string.dialog_message_upgrade_error_already_exist}};
        for (Object[] c : cases) {
            fill(upgrade, (String) c[0], (String) c[1], (String) c[2]);
            // fill answers its own dialog, so message() reads the error that follows; the id
            // labels which case failed.
            assertEquals((String) c[0], upgrade.getString((Integer) c[3]), message());
        }
        assertEquals(1, server.mails().size());
    }

    @Test
    public void logOutOfARegisteredAccount() throws Exception {
        AccountSteps.registeredAccount(server, "hanako01", "pw1234", "hanako@example.com");
        Activity home = AccountSteps.logIn("hanako01", "pw1234");

        home.findViewById(R.id.button_header_logout).performClick();
        answer(OK);

        assertTrue(Host.next(home) instanceof SelectLoginActivity);
        // The defaults 0 and - differ from the expected values, so both must have been written,
        // not just left unset.
        assertEquals(-1, prefs().getInt("login_mode", 0));
        assertEquals("", prefs().getString("p", "-"));
    }

    @Test
    public void withdrawTheTemporaryAccountFromHome() throws Exception {
        Activity home = AccountSteps.startUnregistered();
        String personalId = prefs().getString("p", "");

        // For a temporary account the header button withdraws: OK confirms, then the completion
        // message is checked and answered.
        home.findViewById(R.id.button_header_logout).performClick();
        answer(OK);
        assertEquals(home.getString(R.string.dialog_message_complete_retire), message());
        answer(OK);

        assertTrue(home.isFinishing());
        // The server no longer knows the personal id, and the next launch asks for login again.
        assertEquals("invalid_access", post(server, "get_userinfo", personalIdJson(personalId)).get("status").getAsString());
        assertTrue(AccountSteps.launch() instanceof SelectLoginActivity);
    }

    @Test
    public void deleteTheAccountFromSettings() throws Exception {
        String personalId = AccountSteps.registeredAccount(server, "hanako01", "pw1234", "hanako@example.com");
        Activity home = AccountSteps.logIn("hanako01", "pw1234");
        home.findViewById(R.id.ft_bt_setting).performClick();
        Activity setting = Host.next(home);
        setting.findViewById(R.id.llbt_about_withdrawal).performClick();
        Activity about = Host.next(setting);

        ((CheckBox) about.findViewById(R.id.checkBoxAgreeWithdrawal)).setChecked(true);
        // The agreement box is ticked first; the two OKs answer the dialogs that follow the
        // withdrawal.
        about.findViewById(R.id.llbt_withdrawal).performClick();
        answer(OK);
        answer(OK);

        assertTrue(Host.next(about) instanceof SelectLoginActivity);
        assertEquals("invalid_access", post(server, "get_userinfo", personalIdJson(personalId)).get("status").getAsString());
        assertEquals(-1, prefs().getInt("login_mode", 0));
    }

    /** Home's upgrade button, then AboutUpgrade's. */
    private static Activity upgradeScreen() {
        // A temporary account is made first, and home shows the upgrade button for it.
        Activity home = AccountSteps.startUnregistered();
        home.findViewById(R.id.llbt_upgrade).performClick();
        Activity about = Host.next(home);
        about.findViewById(R.id.bt_upgrade).performClick();
        return Host.next(about);
    }

    /** Types the new id, password and mail, and confirms the upgrade. */
    private static void fill(Activity upgrade, String id, String password, String mail) {
        ((EditText) upgrade.findViewById(R.id.etxt_bizicard_id)).setText(id);
        ((EditText) upgrade.findViewById(R.id.etxt_password)).setText(password);
        ((EditText) upgrade.findViewById(R.id.etxt_mail_address)).setText(mail);
        // bt_login submits the upgrade form; OK then answers the dialog it opens.
        upgrade.findViewById(R.id.bt_login).performClick();
        answer(OK);
    }
}
