package com.evvavex.biziseal.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * The README's start: launches the activity that the manifest names as the launcher, follows the
 * screens the app opens by itself until one stays, and prints it with its texts and a PNG of it.
 * On the first run that is the sign-in choice; START_AS=unregistered takes its "start without
 * registering" button, as a user would, and goes on to the screen that follows.
 */
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        Class<?> cls = Class.forName(found.get(0).activityInfo.name);
        @SuppressWarnings("unchecked")
        Activity shown = Robolectric.buildActivity((Class<? extends Activity>) cls, launch).setup().get();
        Host.settle();
        shown = follow(shown);
        if ("unregistered".equals(System.getenv("START_AS"))) {
            int id = shown.getResources().getIdentifier("bt_login_unregisterd", "id", shown.getPackageName());
            if (id != 0 && shown.findViewById(id) != null) {
                shown.findViewById(id).performClick();
                Host.settle();
                shown = follow(shown);
            }
        }
        System.out.println("Shown: " + shown.getClass().getName());
        for (String t : Host.texts(shown.getWindow().getDecorView())) {
            System.out.println("  " + t);
        }
        File png = new File("target/start-screen.png");
        Host.png(shown, png);
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static Activity follow(Activity shown) {
        for (Activity next = Host.next(shown); next != null; next = Host.next(shown)) {
            System.out.println("Opened: " + next.getClass().getName());
            shown = next;
        }
        return shown;
    }
}
