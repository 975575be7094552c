/*
 * Shows a one-button CustomDialogFragment for an activity and passes the user's confirm on to an
 * optional listener. The bundle carries the text, and the click handler is set on
 * CustomDialogFragment itself. The listener is read when the button is pressed, so setListener may
 * also be called after show().
 */
package com.mivaro.mobile.paysdk.pay.common.utils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;
import com.mivaro.mobile.paysdk.pay.R;

/**
 * A one-button notice of the pay screens: a title and a message, and the listener told when the
 * user confirms.
 */
public class PayDialog {
    private final Activity activity;
    private DialogListener listener;

    public interface DialogListener {
        void onConfirm();
    }

    public PayDialog(Activity activity) {
        this.activity = activity;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager fm, String title, String message) {
        // A finished or destroyed activity gets no dialog, and no confirm ever follows.
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        Bundle bundle = new Bundle();
        // An empty title is left out, giving a dialog with the message only.
        if (!TextUtils.isEmpty(title)) {
            CustomDialogFragment.putTitle(bundle, title);
        }
        CustomDialogFragment.putContent(bundle, message);
        CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_dialog_confirm);
        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is released before the listener runs.
                CustomDialogFragment.release();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        CustomDialogFragment.showDialog(fm, bundle);
    }

    /** A failed answer's message; its code is not shown. */
    public void showErrorDialog(FragmentManager fm, String errorCode, String errorMessage) {
        // The error code is dropped, so two codes with the same message look alike.
        show(fm, null, errorMessage);
    }
}
