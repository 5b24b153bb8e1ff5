package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's login manager, which is not rebuilt here. Its login screen is
 * an activity started for result; the answer comes back through CallbackManager.
 */
public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    public static final String LOGIN_ACTION = "com.facebook.LOGIN";

    private static final LoginManager instance = new LoginManager();

    private DefaultAudience defaultAudience = DefaultAudience.FRIENDS;
    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerLoginCallback(callback);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(LOGIN_ACTION)
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        // Unlike the SDK, which launches its own login activity, this fires an implicit intent and
        // ignores the behaviour and audience settings.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void logOut() {
        // Unlike the SDK, leaves the current profile set.
        AccessToken.setCurrentAccessToken(null);
    }

    public DefaultAudience getDefaultAudience() {
        return defaultAudience;
    }

    public void setDefaultAudience(DefaultAudience defaultAudience) {
        this.defaultAudience = defaultAudience;
    }

    public LoginBehavior getLoginBehavior() {
        return loginBehavior;
    }

    public void setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
    }
}
