/*
 * Watches the shared image store for one foreground activity at a time. register replaces any
 * earlier watcher, and each change notice looks up the newest image; if that image passes the
 * screenshot tests, the feedback-type page opens from the watching activity. The weak activity
 * reference, the observer and the last path handled are static and shared by all callers. Because
 * one screenshot can fire several change notices, the last path keeps it from opening the page
 * twice.
 */
package com.mivaro.mobile.lsy.base.util.screenshot.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.mivaro.mobile.lsy.base.util.screenshot.ui.ChooseFeedbackTypeActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 描述：截屏反馈：前台页面登记后，相册里新出现的截屏（文件名含 screenshot、10 秒内、不大于屏幕）
 * 会打开反馈方式的选择页（ChooseFeedbackTypeActivity，带上截屏的路径；它再打开截屏编辑页）
 */
public final class ScreenshotHelper {

    /**
     * The window in seconds, compared with the image store's DATE_ADDED column, which counts
     * seconds.
     */
    private static final long RECENT_SECONDS = 10;

    /**
     * Held weakly so that a registered activity can still be collected after it is destroyed.
     */
    private static WeakReference<Activity> current = new WeakReference<>(null);
    private static ContentObserver observer;
    private static String lastPath;

    private ScreenshotHelper() {
    }

    /** Watches for screenshots while this activity is in front; the size bounds what counts as one. */
    public static synchronized void register(final Activity activity, final int screenWidth, final int screenHeight) {
        // Drops any earlier watcher first, so at most one observer is ever registered.
        unregister();
        current = new WeakReference<>(activity);
        // The main-looper handler delivers onChange on the main thread, where starting an activity
        // is allowed.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                String path = latestScreenshot(activity, screenWidth, screenHeight);
                // The identity check ignores notices that arrive after another activity registered
                // or this one unregistered, and isFinishing avoids starting a page from a closing
                // activity.
                if (path != null && !path.equals(lastPath) && current.get() == activity && !activity.isFinishing()) {
                    lastPath = path;
                    Intent intent = new Intent(activity, ChooseFeedbackTypeActivity.class);
                    intent.putExtra("snap_shot_path_key", path);
                    activity.startActivity(intent);
                }
            }
        };
        // Passing true also reports changes to descendant addresses, such as single inserted
        // images.
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public static synchronized void unregister() {
        Activity activity = current.get();
        // Unregistering needs the activity's content resolver, so it happens only while the weak
        // reference still holds the activity.
        if (observer != null && activity != null) {
            activity.getContentResolver().unregisterContentObserver(observer);
        }
        observer = null;
        current = new WeakReference<>(null);
    }

    /** The activity watching for screenshots now, or null. */
    public static Activity getCurrentActivity(Context context) {
        return current.get();
    }

    /** The newest image if it is a screenshot taken just now, no larger than the screen; else null. */
    private static String latestScreenshot(Context context, int screenWidth, int screenHeight) {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String path = cursor.getString(0);
            long added = cursor.getLong(1);
            int width = cursor.getInt(2);
            int height = cursor.getInt(3);
            // DATE_ADDED is in seconds, hence the division: an image added at 992 s, checked at
            // 1000 s, gives 8, which is at most 10, so it counts as recent.
            boolean recent = System.currentTimeMillis() / 1000 - added <= RECENT_SECONDS;
            // Either orientation fits: on a 1080x2340 screen, a 2340x1080 landscape capture fails
            // the first test but passes the second.
            boolean fits = (width <= screenWidth && height <= screenHeight) || (width <= screenHeight && height <= screenWidth);
            // Only the newest row is checked, so a screenshot immediately followed by another
            // image is not reported.
            return path != null && recent && fits && path.toLowerCase(Locale.ROOT).contains("screenshot") ? path : null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
