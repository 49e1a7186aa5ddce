/*
 * Fetches a video for the saved user id and posts its title as a notification headed with the app
 * name. Each intent runs on the IntentService worker thread, so the blocking network call is
 * allowed here. The steps run in a fixed order: the channel is created, then the service goes
 * foreground, then the request is made. A network failure or a null body ends the work quietly,
 * without a notification.
 */
package com.telvomex.assamesevideo.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;

import com.telvomex.assamesevideo.R;
import com.telvomex.assamesevideo.model.Video;
import com.telvomex.assamesevideo.service.ApiClient;
import com.telvomex.assamesevideo.util.Util;

import java.io.IOException;

public class MyNewIntentService extends IntentService {

    private static final String CHANNEL_ID = "videos";
    private static final int NOTIFICATION_ID = 1;
    private static final int FOREGROUND_ID = 2;

    public MyNewIntentService() {
        super("MyNewIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        // The channel must exist before either builder posts on CHANNEL_ID; re-creating an
        // existing channel each run does no harm.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        // The foreground id differs from NOTIFICATION_ID, so the video notification posted below
        // never replaces this one.
        startForeground(FOREGROUND_ID, new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play).build());
        Video video;
        try {
            video = ApiClient.getApiService().getNotificationVideo(Util.getUserId(this)).execute().body();
        } catch (IOException e) {
            return;
        }
        // Retrofit gives a null body for non-2xx replies, such as the 500 in the tests, so these
        // also post nothing.
        if (video == null) {
            return;
        }

        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(video.title)
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
