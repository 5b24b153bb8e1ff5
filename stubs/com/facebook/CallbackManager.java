package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/**
 * Stand-in for the Facebook SDK's callback manager, which is not rebuilt here. It turns the
 * stand-in login screen's activity result into the registered login callback.
 */
public class CallbackManager {
    private FacebookCallback<LoginResult> loginCallback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    /**
     * Returns false for a request code that is not the login screen's.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) {
            return false;
        }
        Bundle extras = data == null || data.getExtras() == null ? new Bundle() : data.getExtras();
        if (resultCode == Activity.RESULT_CANCELED) {
            loginCallback.onCancel();
        } else if (extras.containsKey("error")) {
            loginCallback.onError(new FacebookAuthorizationException(extras.getString("error")));
        } else {
            long expiresAt = System.currentTimeMillis() + extras.getLong("expires_in") * 1000;
            AccessToken token = new AccessToken(expiresAt, extras);
            AccessToken.setCurrentAccessToken(token);
            loginCallback.onSuccess(new LoginResult(token));
        }
        return true;
    }
}
