/*
 * Shows toasts through one shared Toast field, so showing a new message cancels the one still on
 * screen. Every overload ends in showMessage(Context, String, int, boolean), with LENGTH_SHORT and
 * centred placement as defaults when they are not given, and resource ids are turned into text
 * first. On a thread with no Looper it prepares one, shows the toast and runs the loop until a
 * posted quit after the toast's duration. Each method first lets PatchProxy.proxy take over the
 * call and returns at once when it reports isSupported.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

public class ToastUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Lock held around toast.show() in show(); the cancel and replace steps in showToast run
     * outside it.
     */
    private static Object synObj = new Object();

    // 创建一个Toast 对象
    private static volatile Toast toast = null;

    public static void showMessage(Context context, int messageId) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(messageId)}, null, changeQuickRedirect, true, 19924, new Class[]{Context.class, int.class}, void.class).isSupported) {
            return;
        }
        showMessage(context, messageId, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, int messageId, int showTime) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(messageId), new Integer(showTime)}, null, changeQuickRedirect, true, 19925, new Class[]{Context.class, int.class, int.class}, void.class).isSupported) {
            return;
        }

        // The id is resolved to text with ResourceUtils.getString, not with the given context.
        showMessage(context, ResourceUtils.getString(messageId), showTime);
    }

    public static void showMessage(Context context, String message) {
        if (PatchProxy.proxy(new Object[]{context, message}, null, changeQuickRedirect, true, 19926, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        showMessage(context, message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, String message, int showTime) {
        if (PatchProxy.proxy(new Object[]{context, message, new Integer(showTime)}, null, changeQuickRedirect, true, 19927, new Class[]{Context.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        // Every overload without an isCenter argument centres the toast.
        showMessage(context, message, showTime, true);
    }

    public static void showMessage(Context context, String message, int showTime, boolean isCenter) {
        if (PatchProxy.proxy(new Object[]{context, message, new Integer(showTime), new Byte(isCenter ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 19928, new Class[]{Context.class, String.class, int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // 当前线程没有Looper时先准备Looper
        if (Looper.myLooper() == null) {
            Looper.prepare();
            showToast(context, message, showTime, isCenter);
            // The loop serves the toast while it shows (2 s, or 3.5 s when long), then ends so the thread goes on.
            final Looper looper = Looper.myLooper();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    looper.quitSafely();
                }
            }, showTime == Toast.LENGTH_LONG ? 3500 : 2000);
            // Looper.loop blocks here. A Looper stays attached to its thread after quitSafely, so
            // a later call on the same thread finds myLooper() non-null and takes the else branch.
            Looper.loop();
        } else {
            showToast(context, message, showTime, isCenter);
        }
    }

    private static void showToast(Context context, String message, int showTime, boolean isCenter) {
        if (PatchProxy.proxy(new Object[]{context, message, new Integer(showTime), new Byte(isCenter ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 19929, new Class[]{Context.class, String.class, int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (toast != null) {
            // Cancelling first makes a new message replace the previous one instead of queuing
            // behind it.
            toast.cancel();
        }
        toast = Toast.makeText(context, message, showTime);
        if (isCenter) {
            // Gravity.CENTER with zero offsets places the toast in the middle of the screen.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        show();

    }

    public static void showMessage(final int messageId, Context context) {
        if (PatchProxy.proxy(new Object[]{new Integer(messageId), context}, null, changeQuickRedirect, true, 19930, new Class[]{int.class, Context.class}, void.class).isSupported) {
            return;
        }
        showMessage(context, messageId, Toast.LENGTH_SHORT);
    }

    public static void showMessage(final String message, Context context) {
        if (PatchProxy.proxy(new Object[]{message, context}, null, changeQuickRedirect, true, 19931, new Class[]{String.class, Context.class}, void.class).isSupported) {
            return;
        }
        showMessage(context, message, Toast.LENGTH_SHORT);
    }


    private static void show() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19932, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized (synObj) {
            // Reads the shared field, so it shows whichever toast was stored last.
            toast.show();
        }
    }
}
