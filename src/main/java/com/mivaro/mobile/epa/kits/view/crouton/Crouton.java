/*
 * Adds a view to the top of the activity's content frame and, for a positive duration, removes it
 * later on the main thread. show and hide are paired through the view's parent: show does nothing
 * while the view is attached, and hide detaches it and cancels any pending timer, so both can be
 * called again.
 */
package com.mivaro.mobile.epa.kits.view.crouton;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A banner over the top of an activity's content: shown for its display time (or the
 * configuration's duration when that is not positive; -1 keeps it until hidden).
 */
public class Crouton {
    private final Activity activity;
    private final View view;
    private final int duration;
    /**
     * Bound to the main looper, so the timed hide runs on the UI thread, where views may be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private Crouton(Activity activity, View view, int duration) {
        this.activity = activity;
        this.view = view;
        this.duration = duration;
    }

    public static Crouton make(Activity activity, View view, int displayTime, Configuration configuration) {
        // For example, displayTime 0 with a default configuration gives 3000 ms, while displayTime
        // 1500 ignores the configuration.
        return new Crouton(activity, view, displayTime > 0 ? displayTime : configuration.durationInMilliseconds);
    }

    public void show() {
        // Without the parent check a second show would call addView on a view that already has a
        // parent, which throws IllegalStateException.
        if (view.getParent() != null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // A duration of 0 or -1 sets no timer, so the banner stays until hide is called.
        if (duration > 0) {
            handler.postDelayed(hideRunnable, duration);
        }
    }

    public void hide() {
        // Cancelling first stops a timer from an earlier show from removing the view after it is
        // shown again.
        handler.removeCallbacks(hideRunnable);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
