package com.evvavex.biziseal.jobs;

import static com.evvavex.biziseal.jobs.Steps.answer;
import static com.evvavex.biziseal.jobs.Steps.next;
import static com.evvavex.biziseal.jobs.Steps.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.host.AppTestBase;
import com.evvavex.biziseal.tasks.SaveSealSheetTask;
import com.evvavex.biziseal.tasks.SaveSealTask;
import com.evvavex.biziseal.ui.HomeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Map;

/**
 * A job as a signed-in user does it: the program starts at its launcher, the user starts without
 * registering on the sign-in screen, and the splash opens Home. Seals and sheets are put on the
 * server by the app's own save tasks, as its editors do.
 */
public abstract class FromHome extends AppTestBase {

    /** Runs the launcher's chain up to Home and gives Home. */
    protected Activity home() {
        Activity shown = Steps.home();
        assertTrue(shown.getClass().getName(), shown instanceof HomeActivity);
        return shown;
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

    /** Presses the positive button of the dialog shown last and opens the screen the app asked for. */
    protected static Activity ok(Activity a) {
        answer(AlertDialog.BUTTON_POSITIVE);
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
        return qr(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.imageView_rq_image)).getDrawable()).getBitmap());
    }

    /** The text of the QR code in the picture, read over white as a scanner sees it. */
    static String qr(Bitmap b) throws Exception {
        int w = b.getWidth(), h = b.getHeight();
        Bitmap white = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(white);
        c.drawColor(Color.WHITE);
        c.drawBitmap(b, 0, 0, null);
        int[] pixels = new int[w * h];
        white.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        return new QRCodeReader().decode(bits, Map.of(DecodeHintType.TRY_HARDER, true)).getText();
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
