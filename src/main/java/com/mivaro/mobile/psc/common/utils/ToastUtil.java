/*
 * Shows Android toasts from any thread, replacing the toast this class showed before. Every
 * showMessage overload leads into the four-argument one, filling in a duration of 0
 * (Toast.LENGTH_SHORT) and centring, and the overloads without a context use the application
 * instance. That overload makes sure the calling thread has a Looper; showToast then cancels the
 * previous toast held in the static field, builds a new one and hands it to show(), which calls
 * Toast.show while holding synObj.
 */
package com.mivaro.mobile.psc.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.psc.SuningApplication;

public class ToastUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Object synObj = new Object();
    /**
     * Holds the latest toast built by showToast even after it fades, so the next call can cancel
     * it and only one toast from this class shows at a time; volatile lets a toast built on one
     * thread be seen by a caller on another.
     */
    private static volatile Toast toast = null;

    public static void showMessage(Context context, int id) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(id)}, null, changeQuickRedirect, true, 33095, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            showMessage(context, id, 0);
        }
    }

    public static void showMessage(Context context, int id, int duration) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(id), new Integer(duration)}, null, changeQuickRedirect, true, 33096, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // The text comes from ResourceUtils.getString(id), not from context, which only goes
            // on to Toast.makeText.
            showMessage(context, ResourceUtils.getString(id), duration);
        }
    }

    public static void showMessage(Context context, String message) {
        if (!PatchProxy.proxy(new Object[]{context, message}, null, changeQuickRedirect, true, 33097, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            showMessage(context, message, 0);
        }
    }

    public static void showMessage(Context context, String message, int duration) {
        if (!PatchProxy.proxy(new Object[]{context, message, new Integer(duration)}, null, changeQuickRedirect, true, 33098, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // true centres the toast, so every shorter overload gives a centred toast.
            showMessage(context, message, duration, true);
        }
    }

    public static void showMessage(Context context, String message, int duration, boolean show) {
        if (!PatchProxy.proxy(new Object[]{context, message, new Integer(duration), new Byte(show ? (byte)1 : 0)}, null, changeQuickRedirect, true, 33099, new Class[]{Context.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            // A Toast needs a Looper on the calling thread. On a thread without one, Looper.loop()
            // does not return until that looper quits, which it does once the toast has shown.
            if (Looper.myLooper() == null) {
                Looper.prepare();
                showToast(context, message, duration, show);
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
                // On a thread that already has a Looper, such as the main thread, the toast is
                // queued and the call returns at once.
                showToast(context, message, duration, show);
            }

        }
    }

    private static void showToast(Context context, String message, int duration, boolean show) {
        if (!PatchProxy.proxy(new Object[]{context, message, new Integer(duration), new Byte((byte)(show ? 1 : 0))}, null, changeQuickRedirect, true, 33100, new Class[]{Context.class, String.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Cancelling first makes the new message replace the old one at once instead of
            // waiting behind it.
            if (toast != null) {
                toast.cancel();
            }

            toast = Toast.makeText(context, message, duration);
            if (show) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }

            show();
        }
    }

    public static void showMessage(int id) {
        if (!PatchProxy.proxy(new Object[]{new Integer(id)}, null, changeQuickRedirect, true, 33101, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // SuningApplication.getInstance() stands in for the context, so these overloads work
            // where no Activity is at hand.
            showMessage(SuningApplication.getInstance(), id, 0);
        }
    }

    public static void showMessage(String message) {
        if (!PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 33102, new Class[]{String.class}, Void.TYPE).isSupported) {
            showMessage(SuningApplication.getInstance(), message, 0);
        }
    }

    private static void show() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33103, new Class[0], Void.TYPE).isSupported) {
            Object lock = synObj;
            synchronized(synObj) {
                toast.show();
            }
        }
    }
}
