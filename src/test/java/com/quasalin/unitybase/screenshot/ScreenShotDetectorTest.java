package com.quasalin.unitybase.screenshot;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quasalin.unitybase.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenShotDetectorTest {
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /** The device's media store, which the host provides: it answers with the newest image. */
    public static class MediaStoreProvider extends ContentProvider {
        private ContentValues newest;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            newest = values;
            getContext().getContentResolver().notifyChange(IMAGES, null);
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"image", newest.getAsString(MediaStore.Images.ImageColumns.DATA),
                    newest.getAsLong(MediaStore.Images.ImageColumns.DATE_ADDED)});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void addImage(GameActivity game, String path, long secondsAgo) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, path);
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000 - secondsAgo);
        game.getContentResolver().insert(IMAGES, values);
    }

    @Test
    public void onlyNewScreenshotsReachTheCallbackWhileResumed() {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        List<String> hits = new ArrayList<>();
        ScreenShotDetector detector = ScreenShotDetector.create(game, (code, path) -> hits.add(code + " " + path));
        detector.onResume();

        addImage(game, "/sdcard/Pictures/Screenshots/Screenshot_1.png", 2);
        addImage(game, "/sdcard/Pictures/Screenshots/Screenshot_old.png", 60);
        addImage(game, "/sdcard/DCIM/Camera/IMG_1.jpg", 0);
        detector.onPause();
        addImage(game, "/sdcard/Pictures/截屏/after_pause.png", 0);
        detector.onDestroy();

        assertEquals(List.of("1 /sdcard/Pictures/Screenshots/Screenshot_1.png"), hits);
    }
}
