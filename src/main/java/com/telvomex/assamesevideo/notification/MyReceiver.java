/*
 * Ignores the broadcast's action and extras. Every broadcast it receives starts MyNewIntentService
 * as a foreground service.
 */
package com.telvomex.assamesevideo.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, MyNewIntentService.class);
        context.startForegroundService(service);

    }
}
