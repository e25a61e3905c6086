package com.evvavex.biziseal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evvavex.biziseal.host.Host;
import com.evvavex.biziseal.tasks.SaveSealTask;
import com.evvavex.biziseal.ui.SelectLoginActivity;
import com.evvavex.biziseal.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/** The user's steps shared by the sheet jobs: start and sign in, tap, answer a dialog, pick in a list, hand in a picture, read the cabinet. */
final class Steps {

    /** A phone of today's size, as the editors' layouts expect. */
    static final String PHONE = "w411dp-h891dp-xxhdpi";

    private Steps() {
    }

    /** The program's start as a new user: Splash → sign-in choice → "start without registering" → Home. */
    static Activity home() {
        // Some screens change their layout on every layout pass; frames come only with time, as on a device.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what earlier screens asked for is past
        }
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        for (Activity n = next(a); n != null; n = next(a)) {
            a = n;
        }
        if (a instanceof SelectLoginActivity) {
            click(a, "bt_login_unregisterd");
            for (Activity n = next(a); n != null; n = next(a)) {
                a = n;
            }
        }
        return a;
    }

    /** Host.next, passing over what the app asks of the system (a permission request has no component). */
    static Activity next(Activity a) {
        Intent i;
        while ((i = shadowOf(a).peekNextStartedActivity()) != null && i.getComponent() == null) {
            shadowOf(a).getNextStartedActivity();
        }
        Intent i2 = shadowOf(a).getNextStartedActivity();
        if (i2 == null) {
            return null;
        }
        Activity b = Robolectric.buildActivity(cls(i2), i2).setup().get();
        settle();
        return b;
    }

    /** Waits for the screen that the activity opens from a thread of its own. */
    static Activity awaitNext(Activity a) {
        for (int i = 0; i < 100 && shadowOf(a).peekNextStartedActivity() == null; i++) {
            settle();
        }
        return next(a);
    }

    /** Host.settle, with a few frames passing (layout, animations). */
    static void settle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Host.settle();
        }
    }

    static View view(Activity a, String id) {
        View v = a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
        assertNotNull(a.getClass().getSimpleName() + " has no " + id, v);
        return v;
    }

    static void click(Activity a, String id) {
        draw(a);
        view(a, id).performClick();
        settle();
    }

    /** Draws the screen as the device shows it before the user taps (views that draw their content into bitmaps need that). */
    static void draw(Activity a) {
        View root = a.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Taps a view and goes to the screen the app opens. */
    static Activity tap(Activity a, String id) {
        click(a, id);
        return next(a);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Whether the latest dialog shows the text. */
    static boolean shows(String text) {
        return dialog().isShowing() && Host.texts(dialog().getWindow().getDecorView()).contains(text);
    }

    /** Taps a button of the latest dialog (DialogInterface.BUTTON_POSITIVE etc). */
    static void answer(int which) {
        Dialog d = dialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(which)).performClick();
        settle();
    }

    /** Taps an item of the latest dialog's list. */
    static void item(int index) {
        Dialog d = dialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getListView()
                : ((androidx.appcompat.app.AlertDialog) d).getListView()).performItemClick(null, index, index);
        settle();
    }

    /** Types into the latest dialog's text field and confirms it. */
    static void type(String text) {
        first(dialog().getWindow().getDecorView(), EditText.class).setText(text);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** Picks a colour in the app's colour picker (its grid of presets) and confirms it. */
    static void colour(int index) {
        GridView grid = first(dialog().getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, index, index);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Opens the screen that the activity asked a result of, lets the user act there, and gives the result back. */
    static Intent resultOf(Activity a, Consumer<Activity> user) {
        Activity b = opened(a);
        user.accept(b);
        return back(a, b);
    }

    /** Opens the screen that the activity asked a result of. */
    static Activity opened(Activity a) {
        ShadowActivity.IntentForResult asked = asked(a);
        Activity b = Robolectric.buildActivity(cls(asked.intent), asked.intent).setup().get();
        settle();
        return b;
    }

    /** Gives what the opened screen b set as its result back to a, once b has finished. */
    static Intent back(Activity a, Activity b) {
        for (int i = 0; i < 100 && !b.isFinishing(); i++) {
            settle();
        }
        Intent data = shadowOf(b).getResultIntent();
        shadowOf(a).receiveResult(b.getIntent(), shadowOf(b).getResultCode(), data);
        settle();
        return data;
    }

    /** The activity's last request for a result, taken off the list of started activities too. */
    private static ShadowActivity.IntentForResult asked(Activity a) {
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("nothing asked of " + a.getClass().getSimpleName(), asked);
        Intent i = shadowOf(a).peekNextStartedActivity();
        if (i != null && i.filterEquals(asked.intent)) {
            shadowOf(a).getNextStartedActivity();
        }
        return asked;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> cls(Intent i) {
        try {
            return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks the n-th seal in the seal cabinet opened for a result. */
    static Intent pickSeal(Activity a, int n) {
        return resultOf(a, cab -> {
            ((ViewGroup) view(cab, "cabinetCardLayout")).getChildAt(n)
                    .findViewById(cab.getResources().getIdentifier("companyHeaderLayout", "id", cab.getPackageName())).performClick();
            settle();
        });
    }

    /** Downloads the first deco material in the deco list opened for a result. */
    static Intent deco(Activity a) {
        return resultOf(a, decos -> row(decos, "deco_list_view", 0, "llbt_download"));
    }

    /** A seal put on the server by the app's own SaveSealTask, as the seal editors save one. */
    static void saveSeal(String name, String type, int color) {
        Context c = RuntimeEnvironment.getApplication();
        String p = c.getSharedPreferences("BiziSealPrefs", Context.MODE_PRIVATE).getString("p", "");
        Bitmap b = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        new SaveSealTask((code, status) -> assertEquals("ok", status), "https://api.seal-service.example/api/sp/save_seal",
                new ArrayList<>(), p, b, b, type, "", "0", "0", "", name, "", new ArrayList<>())
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        settle();
    }

    /** The editor's save button and the name typed into the dialog it asks with; gives the cabinet it opens, which lists the name with a print number. */
    static Activity saveAs(Activity editor, String name) {
        click(editor, "llbt_save");
        type(name);
        Activity cabinet = next(editor);
        Map<String, String> listed = listed(cabinet);
        assertTrue(name + " listed: " + listed, listed.getOrDefault(name, "").matches("[A-Z0-9]{8}"));
        return cabinet;
    }

    /** The sheets that the cabinet screen lists: name → print number. */
    static Map<String, String> listed(Activity cabinet) {
        Map<String, String> out = new LinkedHashMap<>();
        ViewGroup rows = (ViewGroup) view(cabinet, "cabinetCardLayout");
        for (int i = 0; i < rows.getChildCount(); i++) {
            View r = rows.getChildAt(i);
            TextView name = r.findViewById(cabinet.getResources().getIdentifier("TextView_sheet_name", "id", cabinet.getPackageName()));
            TextView print = r.findViewById(cabinet.getResources().getIdentifier("TextView_print_number", "id", cabinet.getPackageName()));
            if (name != null && print != null) {
                out.put(name.getText().toString(), print.getText().toString());
            }
        }
        return out;
    }

    /** Whether the picture has pixels of about the colour (looked at every fourth pixel). */
    static boolean has(Bitmap b, int color) {
        for (int y = 0; y < b.getHeight(); y += 4) {
            for (int x = 0; x < b.getWidth(); x += 4) {
                if (near(b.getPixel(x, y), color)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether two colours differ by little (as scaling and compression leave them). */
    static boolean near(int c, int color) {
        return Math.abs(Color.red(c) - Color.red(color)) + Math.abs(Color.green(c) - Color.green(color))
                + Math.abs(Color.blue(c) - Color.blue(color)) < 12;
    }

    /** The saved image of the cabinet's first row, fetched from where the sheet viewer the row opens would fetch it. */
    static Bitmap sheetImage(Activity cabinet) throws IOException {
        ViewGroup rows = (ViewGroup) view(cabinet, "cabinetCardLayout");
        rows.getChildAt(0).findViewById(cabinet.getResources().getIdentifier("companyHeaderLayout", "id", cabinet.getPackageName())).performClick();
        Intent viewer = shadowOf(cabinet).getNextStartedActivity();
        try (InputStream in = new URL(viewer.getStringExtra("CABINET_SHEET_IMAGE_PATH")).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Taps the child view (or the row itself) of row n of an adapter view, as the user taps a list row. */
    static void row(Activity a, String listId, int n, String childId) {
        AdapterView<?> list = (AdapterView<?>) view(a, listId);
        View row = list.getAdapter().getView(n, null, list);
        View target = childId == null ? row : row.findViewById(a.getResources().getIdentifier(childId, "id", a.getPackageName()));
        if (target.hasOnClickListeners()) {
            target.performClick();
        } else {
            list.performItemClick(target, n, n);
        }
        settle();
    }

    /** Lets the app read pictures and use the camera, as the user would allow it. */
    static void allowMedia() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Answers the gallery that the activity opened with a picture made here: a PNG file in a colour of its own. */
    static void gallery(Activity a, int color) throws IOException {
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(a.getCacheDir(), "pict_" + Integer.toHexString(color) + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        gallery(a, Uri.fromFile(f));
    }

    /** Hands the picture back as the gallery would, for the activity's last request for a result. */
    static void gallery(Activity a, Uri picture) {
        shadowOf(a).receiveResult(asked(a).intent, Activity.RESULT_OK, new Intent().setData(picture));
        settle();
    }
}
