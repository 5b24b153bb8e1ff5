package com.quasalin.unitybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

import com.lanmenex.sdkbase.FacebookCenter;
import com.quasalin.unitybase.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static List<String> adapterLogs() {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Util.TAG)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    @Test
    public void appStartBuildsTheConfiguredAdapterAndLifecycleReachesIt() {
        assertEquals("com.lanmenex.sdkbase.GameApplication", RuntimeEnvironment.getApplication().getClass().getName());
        assertTrue(ICenter.instance instanceof FacebookCenter);
        assertTrue(Util.enableLog);
        assertFalse(ShadowLog.getLogsForTag("MultiDex").isEmpty());

        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        game.newIntent(new Intent());
        Intent request = new Intent("pick");
        game.get().startActivityForResult(request, 7);
        shadowOf(game.get()).receiveResult(request, Activity.RESULT_OK, new Intent());
        game.pause().stop().destroy();
        RuntimeEnvironment.getApplication().onTerminate();

        List<String> logs = adapterLogs();
        for (String event : new String[]{"ICenter onCreate app", "TestCenter.onCreate", "ICenter onAttachedToWindow",
                "ICenter onResume", "ICenter onNewIntent", "ICenter onActivityResult", "ICenter onPause",
                "ICenter onDestroy", "ICenter onTerminate app"}) {
            assertTrue(event, logs.contains(event));
        }
    }

    @Test
    public void gameScreenIsKeptOnAsTheSettingSays() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        int flags = game.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
