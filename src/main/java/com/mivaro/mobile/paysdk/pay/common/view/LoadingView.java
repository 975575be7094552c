/*
 * show() adds one centred ProgressBar to the view group found by id, and dismiss() removes it from
 * whatever parent it has. The spinner field is the shared state that keeps each LoadingView to a
 * single spinner.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A spinner over one part of a screen (the view with the given id) while its list loads. */
public class LoadingView {
    private final Activity activity;
    private final int containerId;
    private View spinner;

    public LoadingView(Activity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    public void show() {
        View container = activity.findViewById(containerId);
        // A second show() while a spinner is up does nothing. A missing id, or an id that is not a
        // ViewGroup, also adds nothing.
        if (spinner != null || !(container instanceof ViewGroup)) {
            return;
        }
        ProgressBar progressBar = new ProgressBar(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        ((ViewGroup) container).addView(progressBar, params);
        spinner = progressBar;
    }

    public void dismiss() {
        if (spinner != null && spinner.getParent() instanceof ViewGroup) {
            ((ViewGroup) spinner.getParent()).removeView(spinner);
        }
        // Cleared even when the spinner is already detached, so the next show() adds a fresh one.
        spinner = null;
    }
}
