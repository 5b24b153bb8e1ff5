package com.quasalin.unitybase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quasalin.unitybase.util.Util;
import com.weltara.sdk.tools.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {
    @Test
    public void activityUtilToastsAndRunsTasksThroughTheGame() throws Exception {
        Robolectric.buildActivity(GameActivity.class).setup();

        ActivityUtil.getInstance().ShowToast("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());

        Thread[] ranOn = new Thread[1];
        Thread worker = new Thread(() -> ActivityUtil.runTaskOnUIThread(() -> ranOn[0] = Thread.currentThread()));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn[0]);
    }

    @Test
    public void utilShowsTheRootViewAndToastsAndLogsOnlyWhileEnabled() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(android.R.id.content, Util.rootView(game).getId());

        Util.showToast(game, "short");
        assertEquals("short", ShadowToast.getTextOfLatestToast());

        Util.enableLog = false;
        Util.Logd("hidden d");
        Util.Loge("hidden e");
        Util.enableLog = true;
        Util.Logd("shown d");
        Util.Loge("shown e");
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Util.TAG)) {
            logged.append(item.msg).append('|');
        }
        assertTrue(logged.toString(), logged.indexOf("shown d|shown e|") >= 0 && logged.indexOf("hidden") < 0);
    }
}
