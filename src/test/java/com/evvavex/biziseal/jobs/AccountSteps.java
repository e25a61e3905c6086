/*
 * Provides static helpers that drive the app under Robolectric for the account tests. launch
 * starts SplashActivity and follows each activity the app opens by itself. The sign-in helpers tap
 * through the login screens on top of launch. The server helpers post JSON straight to the stub
 * server, without going through the app, to set up accounts before a test drives the screens. The
 * dialog helpers read the latest AlertDialog that Robolectric recorded, so they rely on the dialog
 * of interest being the last one shown.
 */
package com.evvavex.biziseal.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.host.Host;
import com.evvavex.biziseal.ui.SplashActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.StubServer;

/** The steps the account jobs share: the start from the launcher, signing in, the dialogs, and accounts made on the server. */
final class AccountSteps {

    private AccountSteps() {
    }

    /**
     * The same preferences file the app uses; tests read the key p from it.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);
    }

    /** Starts the launcher activity and follows the screens the app opens by itself; gives the one that stays. */
    static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // SplashActivity is built directly rather than resolved from the manifest's launcher
        // entry.
        Activity shown = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        Host.settle();
        return follow(shown);
    }

    static Activity follow(Activity shown) {
        // Each pass asks the newest activity what it started; the loop stops when Host.next
        // returns null.
        for (Activity next = Host.next(shown); next != null; next = Host.next(shown)) {
            shown = next;
        }
        return shown;
    }

    /** A first run: SelectLogin's "start without registering", on to Home. */
    static Activity startUnregistered() {
        Activity select = launch();
        // Tap, settle, then follow, so the returned screen is the one that stays after the app's
        // own navigation.
        select.findViewById(R.id.bt_login_unregisterd).performClick();
        Host.settle();
        return follow(select);
    }

    static Activity loginScreen() {
        Activity select = launch();
        select.findViewById(R.id.llbt_login_bizicard_id).performClick();
        // Returns the login screen itself, already started and settled by Host.next, without
        // following further.
        return Host.next(select);
    }

    static void typeLogin(Activity login, String id, String password) {
        ((EditText) login.findViewById(R.id.etxt_bizicard_id)).setText(id);
        ((EditText) login.findViewById(R.id.etxt_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        // Settling lets the sign-in request to the stub and its reply finish before the caller
        // looks at the screen.
        Host.settle();
    }

    static Activity logIn(String id, String password) {
        Activity login = loginScreen();
        typeLogin(login, id, password);
        return follow(login);
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message() {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        return String.valueOf(shadowOf(dialog()).getMessage());
    }

    /** A registered account with its mail confirmed, made on the server as the web would; gives its personal id. */
    static String registeredAccount(StubServer server, String id, String password, String mail) throws IOException {
        // Follows the server's own flow: auth_user makes a temporary account, upgrade_user moves
        // it to the given id, password and mail, and then the newest mail the stub recorded is
        // confirmed.
        JsonObject temporary = post(server, "auth_user", new JsonObject());
        String personalId = temporary.get("personal_id").getAsString();
        JsonObject up = personalIdJson(personalId);
        up.addProperty("old_bizicard_id", temporary.get("bizicard_id").getAsString());
        up.addProperty("new_bizicard_id", id);
        up.addProperty("new_bizicard_pw", password);
        up.addProperty("mailaddress", mail);
        post(server, "upgrade_user", up);
        // Takes the newest recorded mail, so the upgrade must be the last call that sent one.
        confirm(server.mails().get(server.mails().size() - 1).confirmUrl());
        return personalId;
    }

    static JsonObject personalIdJson(String personalId) {
        JsonObject o = new JsonObject();
        o.addProperty("personal_id", personalId);
        return o;
    }

    static JsonObject post(StubServer server, String api, JsonObject body) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(server.baseUrl() + "/api/" + api).openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        // The body is sent as UTF-8 JSON, and the stream is closed before the reply is read.
        try (OutputStream out = con.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // An error status makes getInputStream throw IOException, which fails the test; a reply
        // that is not a JSON object also fails, when it is parsed.
        try (InputStream in = con.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The user opens the link of the confirmation mail. */
    static void confirm(String confirmUrl) throws IOException {
        try (InputStream in = new URL(confirmUrl).openStream()) {
            // Reading the whole body makes sure the stub handles the confirmation before this
            // returns.
            in.readAllBytes();
        }
    }
}
