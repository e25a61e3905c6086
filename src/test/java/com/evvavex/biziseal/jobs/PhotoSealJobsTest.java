package com.evvavex.biziseal.jobs;

import static com.evvavex.biziseal.jobs.FromHome.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.host.AppTestBase;
import com.evvavex.biziseal.host.Host;
import com.evvavex.biziseal.ui.CabinetSealActivity;
import com.evvavex.biziseal.ui.EditSealFrameActivity;
import com.evvavex.biziseal.ui.EditSealMoldActivity;
import com.evvavex.biziseal.ui.HomeActivity;
import com.evvavex.biziseal.ui.SelectEditSealOperationActivity;
import com.evvavex.biziseal.ui.SplashActivity;
import com.evvavex.sticker.StickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@Config(qualifiers = Steps.PHONE, shadows = {Host.OsDup.class, Host.MediaBitmap.class})
public class PhotoSealJobsTest extends AppTestBase {

    /** The colour of the first deco of the catalogue. */
    static final int DECO = 0xfff9a825;

    /** From the launcher through "start without registering" to Home. */
    static Activity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.POST_NOTIFICATIONS);
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.settle();
        for (Activity n = Host.next(a); n != null; n = Host.next(a)) {
            a = n;
            View unregistered = a.findViewById(R.id.bt_login_unregisterd);
            if (unregistered != null) {
                unregistered.performClick();
                Host.settle();
            }
        }
        assertTrue(a.getClass().getName(), a instanceof HomeActivity);
        return a;
    }

    /** A picture as the gallery holds it: a blue background with a red square in the middle, a green disc in that. */
    static Uri picture(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.BLUE);
        Paint p = new Paint();
        p.setColor(Color.RED);
        c.drawRect(w / 4f, h / 4f, w * 3 / 4f, h * 3 / 4f, p);
        p.setColor(Color.GREEN);
        c.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 6f, p);
        File f = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return Uri.fromFile(f);
    }

    /** Gives the callee's result back to the caller, as the system does when the callee finishes. */
    static void back(Activity caller, Activity callee) {
        assertTrue(callee.getClass().getSimpleName() + " is still open", callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        Host.settle();
    }

    /** A finger drawing a closed loop (a diamond around the middle) over the view. */
    static void drawLoop(View v) {
        float cx = v.getWidth() / 2f, cy = v.getHeight() / 2f, r = Math.min(cx, cy) / 2;
        float[][] pts = {{cx, cy - r}, {cx + r, cy}, {cx, cy + r}, {cx - r, cy}, {cx, cy - r + 1}};
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pts[0][0], pts[0][1], 0));
        for (int i = 1; i < pts.length - 1; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, pts[i][0], pts[i][1], 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, pts[4][0], pts[4][1], 0));
        Host.settle();
    }

    /** Waits for a list that a screen fills from a thread of its own. */
    static void waitForList(Activity a, int listId) throws InterruptedException {
        for (int i = 0; i < 200 && ((AdapterView<?>) a.findViewById(listId)).getAdapter() == null; i++) {
            Thread.sleep(20);
            Host.settle();
        }
    }

    /** On the frame list: the first frame downloaded; gives the screen that frames the seal. */
    static Activity firstFrame(Activity frames) throws InterruptedException {
        waitForList(frames, R.id.frame_list_view);
        layout(frames);
        ((ListView) frames.findViewById(R.id.frame_list_view)).getChildAt(0).findViewById(R.id.llbt_download).performClick();
        Host.settle();
        return Host.next(frames);
    }

    /** On a text editor: the font list, the first font downloaded and chosen, back on the editor. */
    static void pickFont(Activity editor) {
        Activity fonts = tap(editor, R.id.llbt_font);
        ListView list = ((StickyListHeadersListView) fonts.findViewById(R.id.font_list_view)).getWrappedList();
        layout(fonts);
        list.getChildAt(0).findViewById(R.id.llbt_download).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.bt_download).performClick();
        Host.settle();
        back(editor, fonts);
    }

    /** Waits for the screen that a thread of the activity's own opens, and opens it. */
    static Activity awaitNext(Activity a) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            Intent asked = shadowOf(a).peekNextStartedActivity();
            if (asked != null && asked.getComponent() != null) {
                break;
            } else if (asked != null) {
                shadowOf(a).getNextStartedActivity(); // what was asked of the system before
            } else {
                Thread.sleep(20);
                Host.settle();
            }
        }
        return Host.next(a);
    }

    /** Adds a text in a downloaded font and a downloaded deco on EditSealFrameDeco, the deco moved off the text. */
    static void decorate(Activity deco) throws Exception {
        Activity edit = tap(deco, R.id.llbt_add_text);
        ((EditText) edit.findViewById(R.id.editText)).setText("Hello!");
        ((EditText) edit.findViewById(R.id.editText)).getText().delete(5, 6);
        assertTrue("deleting a character leaves the font button on", edit.findViewById(R.id.bt_font).isEnabled());
        pickFont(edit);
        edit.findViewById(R.id.llbt_save).performClick();
        back(deco, edit);

        Activity decos = tap(deco, R.id.llbt_add_deco);
        waitForList(decos, R.id.deco_list_view);
        layout(decos);
        ListView dl = decos.findViewById(R.id.deco_list_view);
        dl.getChildAt(0).findViewById(R.id.llbt_download).performClick();
        Host.settle();
        back(deco, decos);

        drag(deco.findViewById(R.id.sticker_view2), 100, -100); // the deco to the upper right, off the text
    }

    /** Decorates the seal, saves it under the name and gives its picture as the cabinet lists it. */
    static Bitmap decorateAndSave(Activity deco, String name, int type) throws Exception {
        decorate(deco);
        Bitmap saved = sealImage(saveNamed(deco, name), name, type);
        assertTrue(count(saved, DECO) > 1000);
        assertTrue(count(saved, Color.BLACK) > 50); // the text
        return saved;
    }

    /** The editor's save button, the name typed into the dialog it asks with, saved; gives the screen the app opens then. */
    static Activity saveNamed(Activity editor, String name) {
        editor.findViewById(R.id.llbt_save).performClick();
        Host.settle();
        AlertDialog named = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(named).getView()).setText(name);
        Steps.answer(AlertDialog.BUTTON_POSITIVE);
        return Host.next(editor);
    }

    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    /** The saved seal's row in the cabinet: its name, its kind and the picture the server keeps for it. */
    static Bitmap sealImage(Activity cabinet, String name, int type) throws Exception {
        assertTrue(cabinet.getClass().getName(), cabinet instanceof CabinetSealActivity);
        List<String> texts = Host.texts(cabinet.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(name) && texts.contains(cabinet.getString(type)));
        ViewGroup rows = cabinet.findViewById(R.id.cabinetCardLayout);
        rows.getChildAt(0).findViewById(R.id.companyHeaderLayout).performClick();
        Intent view = shadowOf(cabinet).peekNextStartedActivity();
        try (InputStream in = new URL(view.getStringExtra("CABINET_SEAL_IMAGE_PATH")).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** A finger dragging from the middle of the view by (dx, dy). */
    static void drag(View v, float dx, float dy) {
        drag(v, v.getWidth() / 2f, v.getHeight() / 2f, dx, dy);
    }

    static void drag(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        Host.settle();
    }

    /** Pixels of the colour (within a small tolerance) in the picture. */
    static int count(Bitmap b, int color) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y += 4) {
            for (int x = 0; x < b.getWidth(); x += 4) {
                n += is(b.getPixel(x, y), color) ? 1 : 0;
            }
        }
        return n;
    }

    /** The colour covers a good part of the picture, in a box as wide as it is tall. */
    static void assertRound(Bitmap b, int color) {
        assertTrue(count(b, color) > 1000);
        int left = b.getWidth(), top = b.getHeight(), right = 0, bottom = 0;
        for (int y = 0; y < b.getHeight(); y += 2) {
            for (int x = 0; x < b.getWidth(); x += 2) {
                if (is(b.getPixel(x, y), color)) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        assertEquals(1, (right - left) / (float) (bottom - top), 0.05);
    }

    private static boolean is(int p, int color) {
        return Color.alpha(p) > 200 && Math.abs(Color.red(p) - Color.red(color)) < 40
                && Math.abs(Color.green(p) - Color.green(color)) < 40 && Math.abs(Color.blue(p) - Color.blue(color)) < 40;
    }

    /** Home handed a picture → the convenience-store seal → upload confirmed, on a screen smaller than the 1076x1568 capture. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSealForUploadIsCapturedOnASmallScreen() throws Exception {
        Activity home = home();
        ((HomeActivity) home).onActivityResult(0, Activity.RESULT_OK, new Intent().setData(picture(800, 600)));
        Activity seal = Host.next(home);
        seal.findViewById(R.id.button_L_photo_upload).performClick();
        Steps.answer(AlertDialog.BUTTON_POSITIVE);
        File[] captured = {};
        for (int i = 0; i < 250 && captured.length == 0; i++) {
            Thread.sleep(20);
            Host.settle();
            captured = seal.getCacheDir().listFiles((dir, name) -> name.endsWith(".JPEG"));
        }
        assertEquals(1, captured.length);
        Bitmap saved = BitmapFactory.decodeFile(captured[0].getPath());
        assertEquals(1076, saved.getWidth());
        assertTrue(count(saved, Color.RED) > 1000 && count(saved, Color.GREEN) > 100);
    }

    /** Home → photo seal → the gallery's picture placed, zoomed out and moved → SelectEditSealOperation. */
    static Activity photoOnOperation() throws Exception {
        Activity a = tap(home(), R.id.llbt_edit_seal);
        a = tap(a, R.id.llbt_edit_seal);
        a = tap(a, R.id.llbt_edit_pict_seal);
        Steps.item(1);
        Steps.gallery(a, picture(800, 600));
        a.findViewById(R.id.bt_adjust).performClick();
        drag(a.findViewById(R.id.sticker_view), 10, 0);
        a = tap(a, R.id.llbt_ok);
        assertTrue(a instanceof SelectEditSealOperationActivity);
        return a;
    }

    /** photoOnOperation, then "trim more" and the way to trim (0 free hand, 1 frame, 2 mold): gives that way's screen. */
    static Activity trimmedBy(int way) throws Exception {
        Activity a = photoOnOperation();
        a.findViewById(R.id.llbt_crop_more).performClick();
        Steps.item(way);
        return Host.next(a);
    }

    @Test
    public void photoSealCutFreeHand() throws Exception {
        Activity a = trimmedBy(0);
        drawLoop(a.findViewById(100));
        Steps.answer(AlertDialog.BUTTON_POSITIVE);
        a = tap(a, R.id.llbt_ok);
        a = tap(a, R.id.llbt_edit_deco);
        Bitmap saved = decorateAndSave(a, "cut by hand", R.string.cabinet_view_seal_type_hand_crop);
        assertRound(saved, Color.GREEN); // the disc
        assertTrue(count(saved, Color.RED) > 1000);
        assertEquals(0, Color.alpha(saved.getPixel(20, 20))); // outside the loop the picture is cut away
    }

    @Test
    public void photoSealInAFrame() throws Exception {
        Activity a = firstFrame(trimmedBy(1));
        assertTrue(a instanceof EditSealFrameActivity);
        assertTrue(new File(a.getIntent().getStringExtra("FrameMaskFilePath")).length() > 0);
        a = tap(a, R.id.llbt_next);
        Bitmap saved = decorateAndSave(a, "framed", R.string.cabinet_view_seal_type_frame);
        assertRound(saved, Color.GREEN);
        assertTrue(count(saved, Color.RED) > 100);
    }

    @Test
    public void photoSealInAMoldWithItsLine() throws Exception {
        Activity a = trimmedBy(2);
        GridView molds = a.findViewById(R.id.gridview);
        layout(a);
        molds.performItemClick(molds.getChildAt(0), 0, 0);
        Host.settle();
        a = Host.next(a);
        assertTrue(a instanceof EditSealMoldActivity);
        a = tap(a, R.id.llbt_next);
        a.findViewById(R.id.llbt_add_mold).performClick();
        Steps.item(0);
        a = tap(a, R.id.llbt_next);
        Bitmap saved = decorateAndSave(a, "molded", R.string.cabinet_view_seal_type_mold);
        assertTrue(count(saved, Color.RED) > 100);
        assertTrue(count(saved, Color.WHITE) > 100); // the mold's line
        assertEquals(0, Color.alpha(saved.getPixel(20, 20))); // outside the mold the picture is cut away
    }

    @Test
    public void savedSealIsEditedAgainAndSavedOverItself() throws Exception {
        Activity deco = tap(photoOnOperation(), R.id.llbt_edit_deco);
        decorate(deco);
        Activity cabinet = saveNamed(deco, "first");
        Bitmap first = sealImage(cabinet, "first", R.string.cabinet_view_seal_type_raw);

        Activity again = tap(Host.next(cabinet), R.id.button_header_cabinet_view_card_edit);
        StickerView stickers = again.findViewById(R.id.sticker_view2);
        Map<?, ?> loaded = stickers.getAllStickers().get(0);
        assertEquals(2, stickers.getAllStickers().size()); // the text and the deco, loaded back
        assertEquals("deco", loaded.get("kind"));
        drag(stickers, Float.parseFloat((String) loaded.get("pos_x")), Float.parseFloat((String) loaded.get("pos_y")), -100, 100); // over the text
        cabinet = saveNamed(again, "second");
        Bitmap second = sealImage(cabinet, "second", R.string.cabinet_view_seal_type_raw);
        assertEquals(1, ((ViewGroup) cabinet.findViewById(R.id.cabinetCardLayout)).getChildCount());
        assertTrue(count(second, DECO) > 1000);
        assertTrue(count(second, Color.BLACK) < count(first, Color.BLACK)); // the deco hides the text now
    }
}
