package com.quasalin.unitybase.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Vibrator;

import androidx.core.content.FileProvider;

import com.quasalin.unitybase.GameActivity;
import com.quasalin.unitybase.ICenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private Application app;
    private GameActivity game;

    @Before
    public void startGame() throws Exception {
        // FileProvider keeps the roots it first saw, but each test here has its own data folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private PackageInfo packageInfo() {
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
    }

    @Test
    public void settingsComeFromResourcesThenMetaData() {
        Bundle meta = new Bundle();
        meta.putString("app_wake_lock", "from meta-data");
        meta.putString("channel", "store");
        packageInfo().applicationInfo.metaData = meta;

        assertEquals("1", Util.getInfoValue(app, "app_wake_lock"));
        assertEquals("1", ICenter.getResourceStr(app, "app_wake_lock"));
        assertEquals("store", Util.getInfoValue(app, "channel"));
        assertNull(Util.getInfoValue(app, "absent"));
        assertEquals("", Util.getResourceStr(app, "absent"));
        assertEquals("", ICenter.getResourceStr(app, "absent"));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void appAndDeviceInfo() {
        packageInfo().signatures = new Signature[]{new Signature("abc".getBytes())};

        assertEquals("1.0", Util.getVersionName(app));
        assertEquals(1, Util.getVersionCode(app));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Util.getMD5Sign(app));
        assertEquals("FR", Util.getCountryCode(app));
    }

    @Test
    public void installApkOpensAFileProviderUri() throws Exception {
        File apk = new File(game.getFilesDir(), "update.apk");
        assertFalse(Util.installAPK(game, apk.getPath()));

        new FileOutputStream(apk).close();
        assertTrue(Util.installAPK(game, apk.getPath()));
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());
        assertEquals("content://com.quasalin.unitybase.fileprovider/files/update.apk", view.getData().toString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void shareSendsTextOrTheImage() throws Exception {
        Util.shareAndroid(game, "Share", "subject", "text", "");
        Intent send = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("text", send.getStringExtra(Intent.EXTRA_TEXT));

        File image = new File(game.getCacheDir(), "shot.png");
        new FileOutputStream(image).close();
        Util.shareAndroid(game, "Share", "subject", "text", image.getPath());
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertEquals("content://com.quasalin.unitybase.fileprovider/cache/shot.png",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void privateFilesAreWrittenReplacedAndReadBack() {
        assertEquals("", Util.readFileDataPri(game, "save.txt"));
        Util.writeFileDataPri(game, "save.txt", "第一次 long first text");
        Util.writeFileDataPri(game, "save.txt", "第二次");
        assertEquals("第二次", Util.readFileDataPri(game, "save.txt"));
    }

    @Test
    public void vibratesForTheTimeOrThePatternOnce() {
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        Util.vibratorShort(game, 300);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());

        long[] pattern = {0, 100, 50, 200};
        Util.vibratorLong(game, pattern);
        assertArrayEquals(pattern, shadowOf(vibrator).getPattern());
        assertEquals(-1, shadowOf(vibrator).getRepeat());
    }
}
