package com.lanmenex.sdkbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.quasalin.unitybase.GameActivity;
import com.quasalin.unitybase.ICenter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {
    private GameActivity game;
    private final List<String> results = new ArrayList<>();

    @Before
    public void startGame() {
        LoginManager.getInstance().logOut();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private void login() {
        ICenter.instance.login(0, (code, data) -> results.add(code + " " + data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The login screen must have been opened; it answers with this result. */
    private void answerLoginScreen(int resultCode, Intent data) {
        Intent request = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(LoginManager.LOGIN_ACTION, request.getAction());
        shadowOf(game).receiveResult(request, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent signIn(long expiresIn) {
        return new Intent().putExtra("access_token", "tok").putExtra("expires_in", expiresIn)
                .putExtra("name", "Ann").putExtra("email", "ann@example.com")
                .putExtra("picture_url", "https://example.com/ann.png");
    }

    private String lastResult() {
        return results.get(results.size() - 1);
    }

    @Test
    public void loginThroughTheGameGivesTheProfile() throws Exception {
        login();
        answerLoginScreen(Activity.RESULT_OK, signIn(3600));

        assertEquals(1, results.size());
        assertTrue(lastResult().startsWith("1 "));
        JSONObject profile = new JSONObject(lastResult().substring(2));
        assertEquals("Ann", profile.getString("nickname"));
        assertEquals("ann@example.com", profile.getString("email"));
        assertEquals("https://example.com/ann.png", profile.getString("picURL"));
    }

    @Test
    public void cancelOrErrorGivesTwoAndAnAuthorizationErrorLogsOut() {
        login();
        answerLoginScreen(Activity.RESULT_CANCELED, null);
        assertEquals("2 登录取消", lastResult());

        login();
        answerLoginScreen(Activity.RESULT_OK, signIn(0));
        assertNotNull(AccessToken.getCurrentAccessToken());

        login();
        answerLoginScreen(Activity.RESULT_OK, new Intent().putExtra("error", "denied"));
        assertTrue(lastResult(), lastResult().startsWith("2 登录失败error=") && lastResult().contains("denied"));
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void profileWithoutPictureGivesTwo() {
        Intent noPicture = signIn(3600);
        noPicture.removeExtra("picture_url");
        login();
        answerLoginScreen(Activity.RESULT_OK, noPicture);
        assertEquals("2 登录失败Json数据错误", lastResult());
    }

    @Test
    public void validCachedTokenSkipsTheLoginScreen() {
        login();
        answerLoginScreen(Activity.RESULT_OK, signIn(3600));

        login();
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertEquals(2, results.size());
        assertTrue(lastResult().startsWith("1 "));
    }
}
