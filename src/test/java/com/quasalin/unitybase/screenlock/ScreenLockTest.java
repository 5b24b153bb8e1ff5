package com.quasalin.unitybase.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.quasalin.unitybase.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenLockTest {
    @Test
    public void screenOffOpensThePageOverTheLockScreen() {
        Application app = RuntimeEnvironment.getApplication();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();

        ScreenLockService.startService(game, "https://example.com/lock");
        Intent service = shadowOf(game).getNextStartedService();
        Robolectric.buildService(ScreenLockService.class, service).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenActivity.class.getName(), opened.getComponent().getClassName());
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, opened).setup().get();
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        WebView page = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/lock", shadowOf(page).getLastLoadedUrl());
    }
}
