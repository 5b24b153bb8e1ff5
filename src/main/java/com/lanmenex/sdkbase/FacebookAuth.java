package com.lanmenex.sdkbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.quasalin.unitybase.AndroidCallback;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Bridges Facebook login to an AndroidCallback. Results use code 1 for success with a JSON
 * profile, or 2 for failure or cancel with a message.
 */
public class FacebookAuth {
    private static Activity activity;
    private static AndroidCallback androidCallback;
    private static CallbackManager callbackManager;
    private static String TAG = "Unity";

    /**
     * Call before login(), which needs the stored activity to open the login screen.
     */
    public static void init(Activity activity) {
        FacebookAuth.activity = activity;
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                FacebookAuth.cacheLogin(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                FacebookAuth.loginCallback(2, "登录取消");
            }

            @Override
            public void onError(FacebookException exception) {
                // Clears the session so the next login starts from the login screen again.
                if (exception instanceof FacebookAuthorizationException) {
                    FacebookAuth.Logout();
                }
                FacebookAuth.loginCallback(2, "登录失败error=" + exception);
            }
        });
    }

    private static void Logout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Delivers at most one result per login() call. The callback is cleared after use, so later
     * results are dropped.
     */
    private static void loginCallback(int code, String msg) {
        AndroidCallback callback = androidCallback;
        if (callback != null) {
            callback.onResult(code, msg);
            androidCallback = null;
        }
    }

    public static void login(AndroidCallback callback) {
        // Replaces any callback that is still pending, so that one never receives a result.
        androidCallback = callback;
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
        if (!isLoggedIn) {
            LoginManager fbLogin = LoginManager.getInstance();
            fbLogin.setDefaultAudience(fbLogin.getDefaultAudience());
            fbLogin.setLoginBehavior(fbLogin.getLoginBehavior());
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
            return;
        }
        // A valid, unexpired token skips the login screen and goes straight to the profile
        // request.
        cacheLogin(accessToken);
    }

    private static void cacheLogin(AccessToken accessToken) {
        showLog("========cacheLogin=======");
        if (accessToken == null) {
            loginCallback(2, "token is null");
            return;
        }
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject data, GraphResponse response) {
                Log.d(FacebookAuth.TAG, "onCompleted: data = " + data);
                JSONObject loginData = new JSONObject();
                FacebookAuth.showLog("========cacheLogin=======" + loginData.toString());
                // A null data or a missing picture object throws here and is reported as failure
                // 2.
                try {
                    loginData.put("nickname", data.optString("name"));
                    loginData.put("email", data.optString("email"));
                    loginData.put("picURL", data.optJSONObject("picture").optJSONObject("data").optString("url"));
                    FacebookAuth.loginCallback(1, loginData.toString());
                } catch (Exception e) {
                    FacebookAuth.loginCallback(2, "登录失败Json数据错误");
                }
            }
        });
        Bundle parameters = new Bundle();
        // The picture field must be requested for the picURL path above to exist.
        parameters.putString("fields", "id,name,email,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * The activity must forward its results here, or the login callbacks never fire.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static String showLog(String msg) {
        Log.d(TAG, msg);
        return msg;
    }
}
