/*
 * Fallback ICenter that initInstance loads when no lanmenex_iCenter class name is configured. It
 * adds one log line to activity creation and leaves every platform action empty. The callbacks
 * passed to login, logout, verifyIdCard and purchase are never invoked, and hasExitGame returns
 * false.
 */
package com.quasalin.unitybase;

import android.app.Activity;
import android.os.Bundle;

public class TestCenter extends ICenter {
    @Override
    public void onCreate(Activity act, Bundle savedInstanceState) {
        super.onCreate(act, savedInstanceState);
        log("TestCenter.onCreate");
    }

    @Override
    public void login(int type, AndroidCallback callback) {

    }

    @Override
    public void logout(int type, AndroidCallback callback) {

    }

    @Override
    public void verifyIdCard(AndroidCallback callback) {

    }

    @Override
    public void purchase(String roleId, String roleName, String roleLv, int resultCount, String moneyStr, String payItemName, AndroidCallback callback) {

    }

    @Override
    public void exitGame() {

    }

    @Override
    public boolean hasExitGame() {
        return false;
    }
}
