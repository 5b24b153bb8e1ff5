/*
 * Process-wide singleton that holds a weak reference to the current Activity and runs tasks on the
 * UI thread; the toast helper uses both. Because the activity is held weakly, it can be garbage
 * collected after it is destroyed, and getCurrentActivity then returns null.
 */
package com.weltara.sdk.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ActivityUtil {
    private WeakReference<Activity> mCurrentActivityWeakRef=null;
    private static ActivityUtil mInstance=new ActivityUtil();

    public static ActivityUtil getInstance(){
        return mInstance;
    }
    private ActivityUtil(){

    }

    /**
     * 保存当前 Activity（只保留弱引用）
     *
     */
    public void setCurrentActivity(Activity activity) {
        mCurrentActivityWeakRef = new WeakReference<Activity>(activity);
    }

    /**
     * Returns null before any setCurrentActivity call, or once the activity has been collected.
     */
    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (mCurrentActivityWeakRef != null && mCurrentActivityWeakRef.get() != null) {
            currentActivity = mCurrentActivityWeakRef.get();
        }

        return currentActivity;
    }

    /**
     * Off the main thread, the task is posted through the current Activity; with none, it is posted
     * to the main Looper.
     */
    public static void runTaskOnUIThread(Runnable task) {
        // On the main thread the task runs at once and finishes before this method returns.
        if(Looper.getMainLooper().getThread()==Thread.currentThread()){
            task.run();
        }else{
        Activity activity = ActivityUtil.getInstance().getCurrentActivity();
        if (activity == null) {
            new Handler(Looper.getMainLooper()).post(task);
        } else {
            activity.runOnUiThread(task);
        }}
    }
    public void ShowToast(final String sContent)
    {
        runTaskOnUIThread(new Runnable() {
            public void run() {
                // Any Throwable from creating or showing the toast is swallowed, so a failure only
                // means no toast appears.
                try{
                    Toast.makeText(ActivityUtil.getInstance().getCurrentActivity(), sContent, Toast.LENGTH_LONG).show();
                }catch(Throwable ex){

                }
            }
        });
    }
}
