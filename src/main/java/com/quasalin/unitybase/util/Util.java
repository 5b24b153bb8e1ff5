/*
 * Static Android helpers for config strings from resources or manifest metadata, the MD5 of the
 * signing certificate, version info, locale country, install and share intents, private file
 * storage, vibration, memory use, exit and restart, and logging gated by enableLog. The helpers
 * are independent of one another, except that getInfoValue chains getResourceStr and then
 * getMetaData and getMD5Sign feeds encryptionMD5. On Android 7 and above, installAPK and
 * shareAndroid both expect a FileProvider with the authority package name plus ".fileprovider".
 */
package com.quasalin.unitybase.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Locale;

public class Util {
    public static String TAG = "lanmenexStudio";
    /**
     * Gates only Logd and Loge; the direct Log calls in the other helpers always log.
     */
    public static boolean enableLog = true;
    public Util() {
    }
    //read resource info from manifest meta data or resource
    public static String getInfoValue(Context c,String strKey) {
        String strInfoValue = getResourceStr(c,strKey);
        if(TextUtils.isEmpty(strInfoValue))
        {
            strInfoValue = getMetaData(c,strKey);
        }
        return strInfoValue;
    }
    public static String getResourceStr(Context c,String id) {
        String strRet="";
        try {
            // getIdentifier returns 0 for an unknown name, and getString(0) then throws, which is
            // caught here and leaves "".
            strRet = c.getString(c.getResources().getIdentifier(id, "string", c.getPackageName()));

        }catch (Exception e)
        {
            Log.e(TAG, "getResourceStr: 没有这个键值:"+id, e);
        }
        return strRet;
    }
    public static String getMetaData(Context c,String key) {
        String resultData = null;
        Bundle bundle;
        ApplicationInfo info;
        try {
            info = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                bundle = info.metaData;
                if (bundle.containsKey(key)) {
                    // Concatenating with "" turns any metadata type into text, for example an
                    // integer 5 gives "5" and true gives "true".
                    resultData = bundle.get(key) + "";
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getMetaData: 没有这个键值:"+key, e);
        }
        return resultData;
    }
    public static String getMD5Sign(Context context)
    {
        try {
            // Only the first signature is hashed; an unknown package yields "".
            Signature sig = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
            return encryptionMD5(sig.toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
    public static String encryptionMD5(byte[] byteStr) {
        MessageDigest messageDigest = null;
        StringBuffer md5code = new StringBuffer();
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(byteStr);

            byte[] byteArray = messageDigest.digest();

            for (int i = 0; i < byteArray.length; i++) {
                // Each byte becomes two hex digits, with a leading zero added for small values,
                // for example 0x0A gives "0a", so a full MD5 digest gives 32 characters.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    md5code.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    md5code.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If MD5 is unavailable, the exception is raised before the loop, so the result is "".
        return md5code.toString();
    }
    /**
     * 获取应用程序版本名称信息
     *
     * @param context
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // "0" is returned only when the package lookup fails.
        String versionName="0";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionName;
    }


    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int versionCode=0;
        try {
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                0);
         versionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {

            Log.d(TAG, "getVersionCode: Exception");

        }
        return versionCode;
    }
    //get device country code
    //美国:US
    //中国:CN
    public static String getCountryCode(Context c) {
        Locale locale = c.getResources().getConfiguration().locale;
        return locale.getCountry();
    }
    /**
     * Returns false only when the file is missing; otherwise it returns true once the installer is
     * launched, whatever the user then does.
     */
    public static boolean installAPK(Activity activity,String apkPath)
    {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces any flags, leaving only the read grant the installer needs to open
            // the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // getUriForFile throws IllegalArgumentException if no provider with this authority is
            // declared or its paths do not cover the file.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        activity.startActivity(intent);
        return true;
    }
    public static void shareAndroid(Activity activity, String title, String subject, String text,
                             String imagePath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A null or empty path gives a plain-text share; a path that names no existing file sets
        // no type and attaches no stream.
        if (imagePath == null || imagePath.equals("")) {
            intent.setType("text/plain"); // 纯文本
        } else {
            File f = new File(imagePath);
            if (f != null && f.exists() && f.isFile()) {
                intent.setType("image/*");
                // From Android 7 a file:// URI may not leave the app, so it goes through the
                // FileProvider as in installAPK.
                Uri u = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", f)
                        : Uri.fromFile(f);
                intent.putExtra(Intent.EXTRA_STREAM, u);
            }
        }

        // Subject and text are attached in every case, and a chooser titled title lets the user
        // pick the target app.
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intent, title));
    }
    public static void writeFileDataPri(Activity activity,String fileName,String cont)
    {
        // MODE_PRIVATE replaces any existing file of that name; failures are only printed, so
        // callers get no signal.
        try (FileOutputStream out = activity.openFileOutput(fileName,
                Context.MODE_PRIVATE)) {
            out.write(cont.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static String readFileDataPri(Activity activity,String fileName)
    {
        String ret= "";
        try (FileInputStream in = activity.openFileInput(fileName)) {
            // available() is taken as the whole file length and the contents are read in a single
            // call; any failure returns "".
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            ret = new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /**
     * 真正退出游戏
     */
    public static void exitGame(Activity activity) {
        activity.finish();
        // System.exit ends the process right after finish is requested, so code after this call
        // does not run.
        System.exit(0);
    }

    public static FrameLayout rootView(Activity context) {

        // android.R.id.content is the container that holds the activity's content view.
        return context.getWindow().getDecorView()
                .findViewById(android.R.id.content);
    }

    /**
     * 合并字符串
     *
     * @param split 分隔字符
     * @param args  字符串
     * @return String
     */
    public static String strJoin(String split, String... args) {
        // A separator is appended after every arg and then the last one is cut. For example,
        // (",", "a", "b") gives "a,b," and then "a,b"; no args give "".
        String _str = "";
        for (String arg : args) {
            _str += arg + split;
        }
        return _str.substring(0, Math.max(0, _str.length() - split.length()));
    }

    /**
     * 短震动
     *
     * @param mAct
     * @param time
     */
    @SuppressLint("MissingPermission")
    public static void vibratorShort(Activity mAct, long time) {
        Vibrator vibrator = (Vibrator) mAct.getSystemService(Context.VIBRATOR_SERVICE);

        // time is in milliseconds; @SuppressLint only silences the lint check, so the app still
        // needs the VIBRATE permission at runtime.
        vibrator.vibrate(time);
    }

    /**
     * 自定义震动
     *
     * @param mAct
     * @param time
     */
    @SuppressLint("MissingPermission")
    public static void vibratorLong(Activity mAct, long[] time) {
        Vibrator vibrator = (Vibrator) mAct.getSystemService(Context.VIBRATOR_SERVICE);

        // The pattern alternates wait and vibrate durations in milliseconds, and -1 plays it once;
        // for example {0, 100, 200, 300} starts at once, buzzes 100, pauses 200, then buzzes 300.
        vibrator.vibrate(time, -1);
    }
// 获取内存占用状况
    public static float getMemory(Activity mAct ) {
        int pid = android.os.Process.myPid(); //获取当前正在运行的进程的id
        ActivityManager mActivityManager = (ActivityManager) mAct.getSystemService(Context.ACTIVITY_SERVICE);
        int memSize = -1;  //返回占用的内存空间  KB
        try {
            Debug.MemoryInfo[] memInfo = mActivityManager.getProcessMemoryInfo(new int[]{pid});
            // The private dirty total is in kilobytes, so the division below returns megabytes,
            // for example 51200 KB gives 50.0; any failure returns -1.0.
            memSize = memInfo[0].getTotalPrivateDirty();

        } catch (Exception e) {
            return -1.0F;
        }
        return (float)memSize/1024;
    }

    public static void restartApp(Activity mAct )
    {
        final Intent launchIntent = mAct.getApplication().getPackageManager()
                .getLaunchIntentForPackage(mAct.getPackageName());
        // With no launch activity for the package, nothing is scheduled and the app keeps running.
        if (launchIntent != null) {

            // 延迟后重新启动界面，再杀掉当前进程
            new Handler().postDelayed(new Runnable() {
                public void run() {

                    // CLEAR_TASK together with NEW_TASK starts the launch activity in a fresh task
                    // with no old activities.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mAct.startActivity(launchIntent);


                    mAct.overridePendingTransition(0, 0);
                    int pid = android.os.Process.myPid();
                    // The launch intent is sent before the process is killed, so the system brings
                    // the app back up in a new process.
                    android.os.Process.killProcess(pid);
                    System.exit(0);
                    mAct.finish();
                }
            }, 500); //延迟的时间
        }
    }
    public static void Logd(String value )
    {
    	if(enableLog)
    	{
    		Log.d(TAG, value);
    	}
    	
    }
    public static void Loge(String value )
    {
    	if(enableLog)
    	{
    		Log.e(TAG, value);
    	}
    }
    public static void showToast(Context con,String s)
    {
    	// Shows a short toast; Toast needs a thread with a Looper, normally the main thread.
    	Toast.makeText(con , s, Toast.LENGTH_SHORT).show();
    }
}
