package com.evvavex.biziseal.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.evvavex.biziseal.R;
import com.evvavex.biziseal.host.AppTestBase;
import com.evvavex.biziseal.host.Host;
import com.evvavex.biziseal.ui.HomeActivity;
import com.evvavex.biziseal.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class PhotoSealJobsTest extends AppTestBase {

    /** From the launcher through "start without registering" to Home. */
    static Activity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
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

    static Activity tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.settle();
        return Host.next(a);
    }

    /** Taps item `which` of the list dialog shown last. */
    static void chooseItem(int which) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = d.getListView();
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
        Host.settle();
    }

    /** A picture as a camera would make it: a blue background with a red square in the middle. */
    static Uri picture(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.BLUE);
        android.graphics.Paint p = new android.graphics.Paint();
        p.setColor(Color.RED);
        c.drawRect(w / 4f, h / 4f, w * 3 / 4f, h * 3 / 4f, p);
        File f = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return Uri.fromFile(f);
    }

    /** Hands the picture back as the gallery would, for the last activity started for a result. */
    static void fromGallery(Activity a, Uri uri) {
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri));
        Host.settle();
    }

    @Test
    public void photoSealFreeHand() throws Exception {
        Activity a = tap(home(), R.id.llbt_edit_seal);
        a = tap(a, R.id.llbt_edit_seal);
        a = tap(a, R.id.llbt_edit_pict_seal);
        chooseItem(1);
        fromGallery(a, picture(800, 600));
        Host.png(a, new File("target-j17/adjust.png"));
    }
}
