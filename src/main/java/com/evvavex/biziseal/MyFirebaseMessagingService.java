/*
 * Receives Firebase Cloud Messaging callbacks. It logs each new registration token, and for each
 * incoming message that has a notification part it logs the sender and data and then posts a local
 * notification showing the message body. sendNotification builds a tap action that opens
 * SplashActivity, registers channel "001", and posts under the fixed id 0, so a later notification
 * replaces the one still showing.
 */
package com.evvavex.biziseal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evvavex.biziseal.ui.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMessagingService";

    @Override
    public void onNewToken(String s) {
        // The token is only written to the log here; nothing in this method stores it or passes it
        // on.
        Log.i("FIREBASE", "[SERVICE] Token = " + s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Returning early means a null message produces neither logging nor a notification.
        if (remoteMessage == null)
            return;

        // Notification
        if (remoteMessage.getNotification() != null) {
            // Log data to Log Cat
            Log.d(TAG, "From: " + remoteMessage.getFrom());

            if (remoteMessage.getData().size() > 0) {
                Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            }

            // The body starts as an empty string and is then replaced by whatever getBody returns,
            // which is what the notification text will show.
            String body = "";
            if (remoteMessage.getNotification() != null) {
                body = remoteMessage.getNotification().getBody();
                Log.d(TAG, "Message Notification Body: " + body);
            }

            sendNotification(body);
        }

        remoteMessage.getData();
    }

    private void sendNotification(String messageBody) {
        // With FLAG_ACTIVITY_SINGLE_TOP, tapping the notification while SplashActivity is already
        // on top of its task reuses that instance instead of stacking a new one.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 is used on every call, and FLAG_IMMUTABLE stops the system from filling
        // in or changing the wrapped intent; recent Android versions require an explicit
        // mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id "001" must match the channel created below, or the notification has no
        // channel to post to; the title is always the same fixed text and only the content text
        // varies.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "001")
                        .setSmallIcon(R.mipmap.ic_launcher_foreground)
                        .setContentTitle("お知らせ")
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is created on every call; registering an id that already exists does not
        // reset the importance. On Android 8 and later this channel's default importance, not the
        // builder's high priority, decides how prominently the notification appears.
        NotificationChannel notificationChannel = new NotificationChannel(
                "001",
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT);

        notificationManager.createNotificationChannel(notificationChannel);

        // Id 0 is fixed, so each notify call updates the single existing notification instead of
        // adding another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
