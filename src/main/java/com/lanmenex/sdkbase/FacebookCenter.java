package com.lanmenex.sdkbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quasalin.unitybase.AndroidCallback;
import com.quasalin.unitybase.TestCenter;

/**
 * Platform adapter that logs in through FacebookAuth; its other actions stay TestCenter's.
 */
public class FacebookCenter extends TestCenter {
    @Override
    public void onCreate(Activity act, Bundle savedInstanceState) {
        super.onCreate(act, savedInstanceState);
        FacebookAuth.init(act);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FacebookAuth.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void login(int type, AndroidCallback callback) {
        FacebookAuth.login(callback);
    }
}
