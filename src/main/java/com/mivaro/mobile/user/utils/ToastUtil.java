/*
 * Shows toasts through one shared static Toast and cancels the previous one, so a new message
 * replaces it at once. Every overload ends in the four-argument showMessage, and the shorter ones
 * pass true, which centers the toast. On a thread without a Looper, it prepares one and runs it
 * until the toast's display time passes.
 */
package com.mivaro.mobile.user.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

public class ToastUtil {

    private static Object synObj = new Object();
    /**
     * volatile so that a toast created on one thread is seen when another thread cancels it.
     */
    private static volatile Toast toast = null;

    public static void showMessage(Context context, int resId) {
        showMessage(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context content, int resId, int showTime) {
        // Resolves the text through ResourceUtils, not through the given context.
        showMessage(content, ResourceUtils.getString(resId), showTime);
    }

    public static void showMessage(Context context, String msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, String msg, int showTime) {
        showMessage(context, msg, showTime, true);
    }

    public static void showMessage(Context context, String msg, int showTime, boolean aheadCenter) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
            showToast(context, msg, showTime, aheadCenter);
            // The loop serves the toast while it shows (2 s, or 3.5 s when long), then ends so the thread goes on.
            final Looper looper = Looper.myLooper();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    looper.quitSafely();
                }
            }, showTime == Toast.LENGTH_LONG ? 3500 : 2000);
            // Blocks the calling thread until the delayed quitSafely stops the loop.
            Looper.loop();
        } else {
            showToast(context, msg, showTime, aheadCenter);
        }
    }

    private static void showToast(Context context, String msg, int showTime, boolean aheadCenter) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, showTime);
        if(aheadCenter){
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        show();
    }

    private static void show() {
        synchronized (synObj) {
            toast.show();
        }
    }

}
