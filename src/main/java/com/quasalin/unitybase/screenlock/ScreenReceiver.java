package com.quasalin.unitybase.screenlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Opens ScreenActivity over the lock screen each time the screen turns off.
 */
public class ScreenReceiver extends BroadcastReceiver {
    private static ScreenReceiver receiver;

    public static void registerReceive(Context context) {
        if (receiver == null) {
            receiver = new ScreenReceiver();
            context.getApplicationContext().registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent screen = new Intent(context, ScreenActivity.class);
        screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(screen);
    }
}
