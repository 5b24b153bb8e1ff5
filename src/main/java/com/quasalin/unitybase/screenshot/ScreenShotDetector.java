/*
 * Detects screenshots by watching the media store's external images table. When a new row looks
 * like a screenshot, it calls back with code 1 and the file path. Callers get a detector from
 * create, then call onResume and onPause from the activity's lifecycle. Those calls register and
 * unregister one lazily built ContentObserver on the activity's ContentResolver. On each change
 * the observer queries the changed URI and applies two tests: the path contains a screenshot
 * keyword, and the row was added within ten seconds of now.
 */
package com.quasalin.unitybase.screenshot;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quasalin.unitybase.AndroidCallback;

public class ScreenShotDetector {
    private final static String TAG = "Unity";

    private Activity activity;
    private AndroidCallback androidCallback;

    private ScreenShotDetector(Activity activity, AndroidCallback callback) {
        this.activity = activity;
        this.androidCallback = callback;
    }

    public static ScreenShotDetector create(Activity activity, AndroidCallback callback) {
        return new ScreenShotDetector(activity, callback);
    }

    /**
     * Null until the first onResume and again after onDestroy; the observer skips queries while it
     * is null.
     */
    public ContentResolver mScreenResolver;

    public static final String EXTERNAL_CONTENT_URI_MATCHER = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
    public static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED
    };
    private static final String SORT_ORDER = "date_added DESC";
    /**
     * Compared with DATE_ADDED, which the media store keeps in seconds.
     */
    private static final long DEFAULT_DETECT_WINDOW_SECONDS = 10;

    public static boolean matchPath(String data) {
        // English keywords match in any case and Chinese ones match exactly; for example,
        // /DCIM/Screenshots/a.png matches.
        return data.toLowerCase().contains("screenshot")
                || data.contains("截屏")
                || data.contains("截图")
                || data.toLowerCase().contains("screenshots");
    }

    /**
     * Both values are in seconds, and the absolute difference lets a row stamped slightly after
     * now match as well: 1000 and 992 match, while 1000 and 989 do not.
     */
    public static boolean matchTime(long currentTime, long dateAdded) {
        return (Math.abs(currentTime - dateAdded)) <= DEFAULT_DETECT_WINDOW_SECONDS;
    }

    private ContentObserver mScreenShotFileObserver;

    // 监听媒体库新增图片，路径和时间都符合截图特征时回调
    private ContentObserver peekObserver() {
        if (mScreenShotFileObserver == null) {
            mScreenShotFileObserver = new ContentObserver(null) {
                public void onChange(boolean selfChange, Uri uri) {
                    if (uri == null || uri.toString().endsWith("notifyMtp=1")) {
                        return;
                    }
                    // Only URIs under the external images content URI are queried. The descending
                    // sort puts the newest row first, so when the URI is the whole table,
                    // moveToFirst reads the latest image.
                    if (uri.toString().startsWith(EXTERNAL_CONTENT_URI_MATCHER) && mScreenResolver != null) {
                        Cursor cursor = null;
                        try {
                            cursor = mScreenResolver.query(
                                    uri, PROJECTION,
                                    null, null,
                                    SORT_ORDER);
                            if (cursor != null && cursor.moveToFirst()) {
                                String filePath = cursor.getString(cursor.getColumnIndex(
                                        MediaStore.Images.ImageColumns.DATA));
                                long dateAdded = cursor.getLong(cursor.getColumnIndex(
                                        MediaStore.Images.ImageColumns.DATE_ADDED));
                                // Converted from milliseconds to seconds so it matches DATE_ADDED.
                                long currentTimeSecond = System.currentTimeMillis() / 1000;

                                if (matchPath(filePath) && matchTime(currentTimeSecond, dateAdded)) {
                                    onScreenShotEvent(filePath);
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                    // Reached for every change that is not ignored, after the cursor has been
                    // closed.
                    super.onChange(selfChange, uri);
                }
            };
        }
        return mScreenShotFileObserver;
    }

    public void onScreenShotEvent(String fileName) {
        androidCallback.onResult(1, fileName);
    }

    //在 Activity 的 onResume()/onPause() 里面调用即可.
    public void onResume() {
        // Unregistering first keeps repeated onResume calls at one registration of the same
        // observer. With notifyForDescendants false, only changes to the exact URI or its
        // ancestors are delivered.
        if (activity != null) {
            if (mScreenResolver != null) {
                mScreenResolver.unregisterContentObserver(peekObserver());
            }
            mScreenResolver = activity.getContentResolver();

            mScreenResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, peekObserver());
        }
    }

    public void onPause() {
        if (activity != null) {
            if (mScreenResolver != null) {
                mScreenResolver.unregisterContentObserver(peekObserver());
            }
        }
    }

    /**
     * Call this after onPause: it only clears the fields and does not unregister the observer, and
     * a later onResume would build a new one.
     */
    public void onDestroy() {
        mScreenResolver = null;
        mScreenShotFileObserver = null;
    }
}
