/*
 * Checks that Robolectric starts the app's own Application class, with the expected package name
 * and a non-empty app_name, so the manifest and resources are loaded.
 */
package com.evvavex.biziseal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void applicationStartsWithTheAppsManifestAndResources() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals("com.evvavex.biziseal", app.getPackageName());
        assertTrue(app.getString(R.string.app_name).length() > 0);
    }
}
