/*
 * Hands the push-message service a message built by hand, as Google services would deliver it. It
 * then uses Robolectric's shadow of the notification manager to check the posted notification: its
 * title, its text, and that a tap on it opens the splash screen.
 */
package com.evvavex.biziseal.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvavex.biziseal.MyFirebaseMessagingService;
import com.evvavex.biziseal.host.AppTestBase;
import com.evvavex.biziseal.ui.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A push message: the host hands the service a message, as Google services would. */
public class PushJobTest extends AppTestBase {

    @Test
    public void aPushMessagePostsANotificationThatOpensTheSplash() {
        // Keys under gcm.notification. form the notification part of an FCM message; the e flag
        // marks that part as present, and body becomes the notification's text.
        Bundle fcm = new Bundle();
        fcm.putString("gcm.notification.e", "1");
        fcm.putString("gcm.notification.body", "New frames are here");
        // Robolectric builds and creates the service, so it has a context to post notifications
        // from.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onMessageReceived(new RemoteMessage(fcm));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The service must post under id 0 with no tag, or this lookup finds nothing.
        Notification n = shadowOf(manager).getNotification(0);
        assertEquals("お知らせ", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New frames are here", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // getSavedIntent returns the intent wrapped in the pending intent, so its component is the
        // screen a tap opens.
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }
}
