/*
 * Broadcast receiver that logs, through Timber, the action of each intent it is handed, and does
 * nothing else.
 */
package com.jalneria.video.broadReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

public class MyBroadReceiver extends BroadcastReceiver {
    private final String TAG = "MyBroadReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("action = " + intent.getAction());
    }
}
