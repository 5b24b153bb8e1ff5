package com.facebook;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's access token, which is not rebuilt here. It keeps the profile
 * that the stand-in login screen gave, so that GraphRequest can answer from it.
 */
public class AccessToken {
    private static AccessToken currentAccessToken;

    private final long expiresAtMillis;
    final Bundle profile;

    AccessToken(long expiresAtMillis, Bundle profile) {
        this.expiresAtMillis = expiresAtMillis;
        this.profile = profile;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAtMillis;
    }
}
