/*
 * Shows a single non-cancelable, frameless toast-style dialog and closes it after a delay. show()
 * removes any dialog tagged "SdkToastDialog", stores the text and callback in static fields, shows
 * a new fragment under that tag and reschedules the one timeout message. onCreateView reads the
 * stored text when the view is built. When the message fires, dismissToast() clears the text and
 * dismisses the current dialog, and then the stored callback runs. All state is static, so a
 * second show() replaces the first dialog, its text, its callback and its pending timeout.
 */
package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;

public class ToastDialogFragment extends DialogFragment {
    private static ToastDialogFragment toastDialog;
    private static String message;
    private static TimeoutCallback callback;
    // Dismisses the toast once the delay passed to show() has elapsed
    private static Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissToast();
            // Only the callback from the latest show() runs, because each show() overwrites the
            // field.
            if (callback != null) {
                callback.onTimeout();
            }
        }
    };

    public static void dismissToast() {
        if (toastDialog != null) {
            try {
                message = null;
                toastDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                PayLogger.logException(e);
            }
        }
    }

    private static ToastDialogFragment createDialog() {
        ToastDialogFragment toastDialog = new ToastDialogFragment();
        toastDialog.setStyle(STYLE_NO_FRAME, R.style.paysdk_dialog);
        return toastDialog;
    }

    public interface TimeoutCallback {
        void onTimeout();
    }

    public static void show(FragmentManager manager, String msg, long delay, final TimeoutCallback callback) {
        try {
            // Flushes queued transactions so that a dialog committed just before this call is
            // found by its tag and removed.
            manager.executePendingTransactions();
            ToastDialogFragment oldDialog = (ToastDialogFragment) manager.findFragmentByTag("SdkToastDialog");
            FragmentTransaction ft = null;
            if (oldDialog != null) {
                ft = manager.beginTransaction();
            }
            if (ft != null) {
                ft.remove(oldDialog).commitAllowingStateLoss();
            }
            toastDialog = createDialog();
            ToastDialogFragment.message = msg;
            ToastDialogFragment.callback = callback;
            toastDialog.setCancelable(false);
            toastDialog.show(manager, "SdkToastDialog");
            // Only one timeout stays pending: the previous one is dropped, so the new dialog gets
            // its full delay in milliseconds.
            timeoutHandler.removeMessages(0);
            timeoutHandler.sendEmptyMessageDelayed(0, delay);
        } catch (java.lang.IllegalStateException e) {
            PayLogger.logWarning("Double remove of error dialog fragment: ");
        } catch (Exception e) {
            PayLogger.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_dialog_toast, container, false);
        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(message)) {
            ((TextView) view.findViewById(R.id.dialog_content)).setText(message);
        }
        return view;
    }
}
