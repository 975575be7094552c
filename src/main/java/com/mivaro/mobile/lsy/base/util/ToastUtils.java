/*
 * Shows toasts so that each new one cancels the last one shown, which is kept in a volatile static
 * field. On a thread without a looper, the call prepares one, shows the toast and runs the loop
 * until a delayed quit, so it returns only after the toast's display time.
 */
package com.mivaro.mobile.lsy.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.mivaro.mobile.lsy.base.bridge.BridgeHub;

public class ToastUtils {

    /**
     * Only showToastLocked holds this lock. The cancel and the replacement of the toast field
     * happen outside it.
     */
    private static Object LOCK = new Object();
    //持有最后一次显示的Toast对象
    private volatile static Toast toast = null;

    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text, int duration) {
        showToast(context, text, duration, true);
    }

    public static void showToast(Context context, String text, int duration, boolean isCenter) {
        // Toast.makeText fails on a thread that has no Looper, so one is prepared here before the
        // toast is built.
        if (Looper.myLooper() == null) {
            Looper.prepare();
            showToastInternal(context, text, duration, isCenter);
            // The loop serves the toast while it shows (2 s, or 3.5 s when long), then ends so the thread goes on.
            final Looper looper = Looper.myLooper();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    looper.quitSafely();
                }
            }, duration == Toast.LENGTH_LONG ? 3500 : 2000);
            Looper.loop();
        } else {
            showToastInternal(context, text, duration, isCenter);
        }
    }

    private static void showToastInternal(Context context, String text, int duration, boolean isCenter) {
        if (toast != null) {
            toast.cancel();//取消最后一次未显示完的toast
        }

        toast = Toast.makeText(context, text, duration);
        if (isCenter) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        showToastLocked();
    }

    /**
     * 弹出 Application的toast
     */
    public static void showAppToast(String text) {
        // Goes through the three-argument overload, so app toasts are centered and short. It uses
        // the bridge's context, so no activity is needed.
        ToastUtils.showToast(BridgeHub.getInstance().getContext(), text, Toast.LENGTH_SHORT);
    }

    private static void showToastLocked() {
        synchronized (LOCK) {
            toast.show();
        }
    }
}
