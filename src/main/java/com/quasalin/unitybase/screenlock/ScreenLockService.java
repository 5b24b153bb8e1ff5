/*
 * Unbound service whose start command calls ScreenReceiver.registerReceive. startService writes
 * the URL into ScreenActivity.loadUrl before it starts the service, so the value is already set
 * when onStartCommand runs.
 */
package com.quasalin.unitybase.screenlock;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ScreenLockService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ScreenReceiver.registerReceive(this);
        return super.onStartCommand(intent, flags, startId);
    }

    public static void startService(Activity activity, String loadUrl) {
        ScreenActivity.loadUrl = loadUrl;
        activity.startService(new Intent(activity, ScreenLockService.class));
    }

}
