package com.evvavex.biziseal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.host.AppTestBase;
import com.evvavex.biziseal.host.Host;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;
import com.evvavex.biziseal.tasks.SaveSealTask;
import com.evvavex.biziseal.ui.HomeActivity;
import com.evvavex.biziseal.ui.SplashActivity;
import com.google.firebase.FirebaseApp;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/**
 * A job as a signed-in user does it: the program starts at its launcher, the user starts without
 * registering on the sign-in screen, and the splash opens Home. Seals and sheets are put on the
 * server by the app's own save tasks, as its editors do.
 */
public abstract class FromHome extends AppTestBase {

    /** Runs the launcher's chain up to Home and gives Home. */
    protected Activity home() {
        Application app = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app); // as FirebaseInitProvider does on a device
        }
        // Some screens set their layout on every layout pass; frames come only with time, as on a device.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Activity shown = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        shown = next(shown);
        shown.findViewById(R.id.bt_login_unregisterd).performClick();
        settle();
        for (Activity next = next(shown); next != null; next = next(shown)) {
            shown = next;
        }
        assertTrue(shown.getClass().getName(), shown instanceof HomeActivity);
        return shown;
    }

    /** Host.settle with a few frames passing (layout, a view's own layout changes). */
    protected static void settle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Host.settle();
        }
    }

    /** Host.next, settled with frames. */
    protected static Activity next(Activity a) {
        Activity b = Host.next(a);
        settle();
        return b;
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE);
    }

    /** Taps the view and opens the screen the app asked for. */
    protected static Activity tap(Activity a, int id) {
        return tap(a, a.findViewById(id));
    }

    protected static Activity tap(Activity a, View v) {
        assertTrue("not shown: " + v, v.getVisibility() == View.VISIBLE);
        v.performClick();
        settle();
        return next(a);
    }

    /** The dialog shown last. */
    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The message of the dialog shown last. */
    protected static String message() {
        return String.valueOf(org.robolectric.Shadows.shadowOf(dialog()).getMessage());
    }

    /** Presses the positive button of the dialog shown last and opens the screen the app asked for. */
    protected static Activity ok(Activity a) {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        return next(a);
    }

    /** The list's rows (children of the layout with the given id). */
    protected static View row(Activity a, int listId, int index) {
        return ((ViewGroup) a.findViewById(listId)).getChildAt(index);
    }

    protected static int rows(Activity a, int listId) {
        return ((ViewGroup) a.findViewById(listId)).getChildCount();
    }

    /** Opens the row of a cabinet list as a tap on its header does. */
    protected static Activity openRow(Activity list, int index) {
        return tap(list, row(list, R.id.cabinetCardLayout, index).findViewById(R.id.companyHeaderLayout));
    }

    protected static String text(Activity list, int index, int id) {
        return ((TextView) row(list, R.id.cabinetCardLayout, index).findViewById(id)).getText().toString();
    }

    /** Decodes the QR code that the QR screen shows. */
    protected static String shownQr(Activity qr) throws Exception {
        Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.imageView_rq_image)).getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    protected static Bitmap picture(int color) {
        Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** Saves a framed seal for the user p as the seal editor does. */
    protected static void saveSeal(String p, String name) {
        String[] status = new String[1];
        new SaveSealTask((code, st) -> status[0] = code + " " + st, "https://api.seal-service.example/api/sp/save_seal",
                new ArrayList<>(), p, picture(Color.BLUE), picture(Color.RED), "frame", "", "0", "", "", name, "", null)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        settle();
        assertEquals("200 ok", status[0]);
    }

    /** Saves an L-size seal sheet for the user p as the sheet editor does. */
    protected static void saveSheet(String p, String name) {
        String[] status = new String[1];
        new SaveSealSheetTask((code, st) -> status[0] = code + " " + st, "https://api.seal-service.example/api/sp/save_seal_sheet",
                p, picture(Color.GREEN), "size_L", name, "seal", "").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        settle();
        assertEquals("200 ok", status[0]);
    }
}
