/*
 * Application entry point that sets the logging flag, creates and starts the ICenter instance
 * before any activity runs, and forwards termination to that instance. MultiDex is installed
 * during attachBaseContext only when the app_multdex resource is non-empty.
 */
package com.quasalin.unitybase;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.quasalin.unitybase.util.Util;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Logging is on only when the lanmenexLog resource is missing or empty.
        Util.enableLog = Util.getResourceStr(this, "lanmenexLog").isEmpty();
        ICenter.initApp(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (!Util.getResourceStr(this, "app_multdex").isEmpty())
            MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ICenter.instance.onTerminate();
    }
}
