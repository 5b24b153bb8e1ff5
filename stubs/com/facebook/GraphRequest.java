package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's Graph API request, which is not rebuilt here. A "me" request
 * answers from the profile that the token's sign-in gave, later on the main thread.
 */
public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me(), new GraphResponse());
            }
        });
    }

    private JSONObject me() {
        List<String> fields = Arrays.asList(parameters.getString("fields", "").split(","));
        Bundle profile = accessToken.profile;
        JSONObject me = new JSONObject();
        try {
            for (String field : new String[]{"name", "email"}) {
                if (fields.contains(field) && profile.containsKey(field)) {
                    me.put(field, profile.getString(field));
                }
            }
            if (fields.contains("picture") && profile.containsKey("picture_url")) {
                JSONObject data = new JSONObject().put("url", profile.getString("picture_url"));
                me.put("picture", new JSONObject().put("data", data));
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        return me;
    }
}
