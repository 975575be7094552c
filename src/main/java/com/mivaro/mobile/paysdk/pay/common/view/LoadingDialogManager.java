package com.mivaro.mobile.paysdk.pay.common.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtils;

/**
 * The cashier's one loading indicator: an overlay with a spinner and a message, laid over the activity's
 * content or over a given view group, that swallows taps while a request runs. A new show replaces the
 * indicator that is showing. A cancelable indicator closes on back and tells its callback.
 */
public class LoadingDialogManager {

    /** Told when the user closes a cancelable loading indicator with back. */
    public interface LoadingCallback {
        void onCancel();
    }

    private static LoadingDialogManager instance;

    private ViewGroup container;
    private View overlay;
    private boolean cancelable;
    private LoadingCallback callback;

    private LoadingDialogManager() {
    }

    public static synchronized LoadingDialogManager getInstance() {
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }

    public void show(Activity activity, String message) {
        show(activity, message, true, null);
    }

    public void show(Activity activity, String message, boolean cancelable) {
        show(activity, message, cancelable, null);
    }

    /** Shows over the target, or over the activity's content when the target is null. */
    public void show(Activity activity, String message, boolean cancelable, ViewGroup target) {
        showOnTarget(activity, message, cancelable, target);
    }

    public void showWithCallback(Activity activity, String message, boolean cancelable, LoadingCallback callback) {
        showOnTarget(activity, message, cancelable, null);
        this.callback = callback;
    }

    public void showLoading(Activity activity, String message) {
        show(activity, message, true, null);
    }

    public void showLoading(Activity activity, String message, ViewGroup target) {
        show(activity, message, true, target);
    }

    public void showOnTarget(Activity activity, String message, boolean cancelable, ViewGroup target) {
        dismiss();
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        container = target != null ? target : (ViewGroup) activity.findViewById(android.R.id.content);
        if (container == null) {
            return;
        }
        FrameLayout layer = new FrameLayout(activity);
        View content = activity.getLayoutInflater().inflate(R.layout.paysdk_dialog_progress, layer, false);
        if (!TextUtils.isEmpty(message)) {
            ((TextView) content.findViewById(R.id.progress_txt)).setText(message);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
        layer.addView(content, params);
        // The overlay takes the taps, so nothing under it is pressed while the request runs.
        layer.setClickable(true);
        container.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = layer;
        this.cancelable = cancelable;
    }

    public boolean isShowing() {
        return overlay != null;
    }

    public void dismiss() {
        if (container != null && overlay != null) {
            container.removeView(overlay);
        }
        container = null;
        overlay = null;
        callback = null;
    }

    /**
     * Whether the activity should handle the key itself. While an indicator shows, back goes to the
     * indicator: a cancelable one closes and tells its callback, another one keeps the screen as it is.
     */
    public boolean shouldPassKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !isShowing()) {
            return true;
        }
        if (cancelable) {
            LoadingCallback cancelled = callback;
            dismiss();
            if (cancelled != null) {
                cancelled.onCancel();
            }
        }
        return false;
    }
}
