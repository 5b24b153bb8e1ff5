/*
 * Unity host activity that registers itself as the current activity, keeps the screen on when
 * configured to, and passes each lifecycle event to the ICenter instance created at application
 * start. It also runs a runtime request for one permission at a time. requestPermission stores the
 * callback and the permission name in static fields. onRequestPermissionsResult later reports
 * through that callback, so only the most recent request is tracked.
 */
package com.quasalin.unitybase;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayerActivity;
import com.quasalin.unitybase.util.Util;
import com.weltara.sdk.tools.ActivityUtil;

public class GameActivity extends UnityPlayerActivity {
    /**
     * Set in onCreate; requestPermission reads it on API 23 and up, so the activity must be
     * created before that call.
     */
    private static Activity activity;

    private static AndroidCallback androidCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        ActivityUtil.getInstance().setCurrentActivity(this);

        // Any non-empty app_wake_lock string keeps the screen on while this window is showing.
        if (!Util.getResourceStr(this, "app_wake_lock").isEmpty()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        ICenter.instance.onCreate(this, savedInstanceState);
    }

    /**
     * Code 1 means granted, either because the permission is already held or because the API level
     * is below 23 and no runtime request is made. Otherwise the answer arrives later in
     * onRequestPermissionsResult, under request code 1.
     */
    public static void requestPermission(String per, AndroidCallback call) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            androidCallback = call;
            if (activity.checkSelfPermission(per) != PackageManager.PERMISSION_GRANTED) {
                // 没有权限时申请
                permissionCheck = per;
                activity.requestPermissions(new String[]{per}, 1);
                return;
            }
        }
        call.onResult(1, "默认授权");
    }

    private static String permissionCheck;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 判断是否有权限
        if (permissions.length > 0 && permissions[0].equals(permissionCheck)) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                androidCallback.onResult(2, permissionCheck + ":授权已拒绝!");
            } else
                androidCallback.onResult(1, permissionCheck + ":已授权!");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ICenter.instance.onAttachedToWindow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ICenter.instance.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ICenter.instance.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ICenter.instance.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ICenter.instance.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ICenter.instance.onDestroy();
    }
}
