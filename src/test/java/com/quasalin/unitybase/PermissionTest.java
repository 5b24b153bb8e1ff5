package com.quasalin.unitybase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private static final String CAMERA = Manifest.permission.CAMERA;

    @Test
    public void heldOrGrantedGivesOneDeniedOrEmptyGivesTwo() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        List<String> results = new ArrayList<>();
        AndroidCallback callback = (code, data) -> results.add(code + " " + data);

        GameActivity.requestPermission(CAMERA, callback);
        assertArrayEquals(new String[]{CAMERA}, shadowOf(game).getLastRequestedPermission().requestedPermissions);
        game.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        GameActivity.requestPermission(CAMERA, callback);
        game.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        GameActivity.requestPermission(CAMERA, callback);
        game.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[0]);

        shadowOf(game.getApplication()).grantPermissions(CAMERA);
        GameActivity.requestPermission(CAMERA, callback);

        assertEquals(List.of("1 " + CAMERA + ":已授权!", "2 " + CAMERA + ":授权已拒绝!",
                "2 " + CAMERA + ":授权已拒绝!", "1 默认授权"), results);
    }
}
