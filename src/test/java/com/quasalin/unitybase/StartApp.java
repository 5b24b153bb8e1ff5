package com.quasalin.unitybase;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android would: the manifest's application, then its launcher activity run to
 * resumed. Run it with `mvn -q test -Dtest=StartApp`; it is not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try (ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, launch).setup()) {
            System.out.println("application: " + app.getClass().getName());
            System.out.println("activity: " + game.get().getClass().getName() + " resumed");
            System.out.println("adapter in use: " + ICenter.instance.getClass().getName());
        }
    }
}
