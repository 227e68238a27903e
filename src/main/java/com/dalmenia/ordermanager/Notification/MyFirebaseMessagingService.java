/*
 * Reacts to each push message according to Constants.isBackground. While it is "NO", it only
 * broadcasts "pushNotification" locally so an in-app receiver can reload. Otherwise it posts a
 * high-importance notification that opens the app's launch activity, and marks
 * Constants.AppisResume as "YES". In both cases, a saved beep setting of "1" restarts the looping
 * ring held in Constants.ring. A new token only triggers a local "registrationComplete" broadcast,
 * and the token itself is not kept here.
 */
package com.dalmenia.ordermanager.Notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.MediaPlayer;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.Utils.Constants;
import com.dalmenia.ordermanager.Utils.UserHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Handles new-order pushes: a reload when the app is in front, a notification otherwise.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (Constants.isBackground.equals("NO")) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("pushNotification"));
        } else {
            NotificationManagerCompat manager = NotificationManagerCompat.from(this);
            // The notification below needs the "orders" channel to exist on Android 8 and later;
            // creating a channel that already exists leaves it in place.
            manager.createNotificationChannel(new NotificationChannelCompat.Builder("orders",
                    NotificationManagerCompat.IMPORTANCE_HIGH).setName("Orders").build());
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // The id is the current time cast to int, so each message gets its own notification
            // instead of replacing the previous one.
            manager.notify((int) System.currentTimeMillis(), new NotificationCompat.Builder(this, "orders")
                    .setSmallIcon(R.drawable.home)
                    .setContentTitle("New Order")
                    .setContentText(remoteMessage.getData().get("message"))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                    .build());
            Constants.AppisResume = "YES";
        }
        // The continuous beep loops until the dashboard pauses Constants.ring.
        if (UserHelper.getBeepStatus().equals("1")) {
            // The previous player is released before a new one is created, so only one ring loops
            // at a time; Constants.ring must already be non-null here.
            Constants.ring.release();
            Constants.ring = MediaPlayer.create(this, R.raw.ring);
            Constants.ring.setLooping(true);
            Constants.ring.start();
        }
    }
}
