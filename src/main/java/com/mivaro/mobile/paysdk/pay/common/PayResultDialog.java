/*
 * Shows a self-closing panel of up to three text lines over the pay screen. show() builds the
 * fragment, stores the callback and display time on the instance and adds it with no back-stack
 * entry. onCreateView turns the bundle into lines. onResume starts the countdown that closes the
 * dialog and then calls the callback, and onPause cancels it, so the countdown only runs while the
 * dialog is in front.
 */
package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The short notice after a payment went through: the bundle's "title", "money" (the promotion or
 * amount) and "channel" (the way it was paid), shown for the given time; then it closes itself
 * and tells its callback.
 */
public class PayResultDialog extends DialogFragment {
    private static final String TAG = "pay_result_dialog";
    private DismissCallback callback;
    private long showMillis;
    /**
     * Bound to the main looper, so the delayed dismissal and the callback run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface DismissCallback {
        void onDismiss();
    }

    public static PayResultDialog show(FragmentManager manager, Bundle bundle, long showMillis, DismissCallback callback) {
        PayResultDialog dialog = new PayResultDialog();
        dialog.setArguments(bundle);
        dialog.callback = callback;
        dialog.showMillis = showMillis;
        // Back and outside taps cannot close it, so the callback comes only from the timer.
        dialog.setCancelable(false);
        // The callback and showMillis are fields, not arguments, so only a retained instance keeps
        // them through a configuration change.
        dialog.setRetainInstance(true);
        // This commit still goes through after the activity has saved its state.
        manager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(48, 48, 48, 48);
        // With no arguments, no lines are added and the panel shows empty.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        for (String key : new String[]{"title", "money", "channel"}) {
            String text = args.getString(key);
            if (!TextUtils.isEmpty(text)) {
                TextView line = new TextView(getActivity());
                line.setText(text);
                line.setGravity(Gravity.CENTER);
                root.addView(line);
            }
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume waits the full showMillis again: with 2000 ms, a pause at 1500 ms and a
        // resume mean another 2000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        }, showMillis);
    }

    @Override
    public void onPause() {
        // Drops the pending dismissal so it cannot fire while the screen is paused.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message stops the retained dialog from closing when its view is
        // torn down on a configuration change.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
