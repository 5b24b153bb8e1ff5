/*
 * Abstract game-platform bridge with one process-wide instance, created by reflection from a class
 * name in a string resource. That instance receives application and activity lifecycle calls,
 * which only log by default. Subclasses supply login, logout, identity verification, purchase and
 * exit handling, and report results through an AndroidCallback. initApp must run first, because it
 * sets the application that the class name is read from. Static helpers join strings, read string
 * resources and format prices.
 */
package com.quasalin.unitybase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quasalin.unitybase.util.Util;

import java.text.DecimalFormat;

public abstract class ICenter {
    protected static Activity activity;

    public static ICenter instance;

    protected static Application application;

    /**
     * Called from the application's onCreate; app is stored before initInstance reads the
     * class-name resource through it.
     */
    public static void initApp(Application app) {
        application = app;
        initInstance();
        instance.onCreate(app);
    }

    /**
     * The class name comes from the lanmenex_iCenter resource, with TestCenter as the fallback. The
     * class needs a public no-argument constructor. If loading fails, instance stays null.
     */
    private static ICenter initInstance() {
        // A later call keeps the existing instance and does not load the class again.
        if (instance != null)
            return instance;
        try {
            String clsName = getResourceStr(application, "lanmenex_iCenter");
            if (TextUtils.isEmpty(clsName)) {
                log("没有配置游戏平台");
                clsName = "com.quasalin.unitybase.TestCenter";
            }
            Class<?> cls = Class.forName(clsName);
            // When the class does not extend ICenter the cast throws ClassCastException, which the
            // catch below logs.
            instance = (ICenter) cls.newInstance();
        } catch (Exception e) {
            Log.e(Util.TAG, "游戏中心初始化失败:", e);
        }
        return instance;
    }

    //========================SDK生命周期=========================
    public void onCreate(Application app) {
        log("ICenter onCreate app");
    }

    public void onTerminate() {
        log("ICenter onTerminate app");
    }

    public void onCreate(Activity act, Bundle savedInstanceState) {
        log("ICenter onCreate act");
    }

    public void onNewIntent(Intent intent) {
        log("ICenter onNewIntent");
    }

    public void onResume() {
        log("ICenter onResume");
    }

    public void onPause() {
        log("ICenter onPause");
    }

    public void onDestroy() {
        log("ICenter onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("ICenter onActivityResult");
    }

    public void onAttachedToWindow() {
        log("ICenter onAttachedToWindow");
    }

    //========================SDK生命周期=========================
    /**
     * 登录
     */
    abstract public void login(int type,AndroidCallback callback);

    /**
     * 注销
     */
    abstract public void logout(int type,AndroidCallback callback);

    /**
     * 实名认证
     */
    abstract public void verifyIdCard(AndroidCallback callback);

    /**
     * 支付
     */
    abstract public void purchase(String roleId, String roleName, String roleLv, int resultCount, String moneyStr, String payItemName, AndroidCallback callback);


    /**
     * 退出游戏
     */
    abstract public void exitGame();

    /**
     * 是否要弹出退出界面
     */
    abstract public boolean hasExitGame();


    public static void log(String log) {
        Util.Logd(log);
    }

    // 用分隔符拼接字符串，去掉末尾的分隔符
    public static String strJoin(String sSeparator, String... aArray) {
        StringBuilder sbStr = new StringBuilder();
        // Every element, the last included, gets a separator appended. A null element is appended
        // as the text null.
        for (int i = 0, il = aArray.length; i < il; i++) {
            sbStr.append(aArray[i]).append(sSeparator);
        }
        // Drops the trailing separator: "-" with a,b,c gives "a-b-c", and no elements give "".
        return sbStr.substring(0, Math.max(0, sbStr.length() - sSeparator.length()));
    }

    // 找不到对应的键值时返回空字符串
    public static String getResourceStr(Context context, String key) {
        //参数说明： 字符串名称，资源属于的类型， 包名。
        try {
            // getIdentifier returns 0 for an unknown name, and getString(0) then throws
            // Resources.NotFoundException, which the catch turns into an empty string.
            return context.getString(context.getResources().getIdentifier(key, "string", context.getPackageName()));
        } catch (Exception e) {
            log("getResourceStr: 没有这个键值:" + key);
        }
        return "";
    }

    public static String formatPrice(float price) {
        // Always prints two decimals and at least one integer digit, rounding half-even: 5f gives
        // 5.00, 0.5f gives 0.50 and 1234.5f gives 1234.50.
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        return decimalFormat.format(price);
    }


    /**
     * Quick desktop check of strJoin; prints =====a-b-c.
     */
    public static void main(String args[]) {
        String strs[] = {"a", "b", "c"};
        String resultStr = strJoin("-", strs);
        System.out.println("=====" + resultStr);
    }
}
