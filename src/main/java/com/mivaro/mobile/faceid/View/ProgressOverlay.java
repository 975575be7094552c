/*
 * Covers an activity with a full-screen progress view added straight to its window manager, and
 * shows it on at most one activity at a time. showWithText dismisses any earlier overlay, binds
 * the new activity and attaches the view. Binding registers an application lifecycle callback, so
 * destroying the bound activity dismisses the overlay and releases it. dismiss removes the view
 * and clearFields unregisters the callback and drops every reference.
 */
package com.mivaro.mobile.faceid.View;

import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.faceid.R;

public class ProgressOverlay {

    private static ProgressOverlay instance;
    private View progressLayout;
    private LinearLayout container;
    private View view;
    private Activity activity;
    /**
     * When false, a tap on the overlay dismisses it; bindActivity and clearFields both reset it to
     * false.
     */
    private boolean locked = false;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public static synchronized ProgressOverlay getInstance() {
        if (instance == null) {
            instance = new ProgressOverlay();
        }
        return instance;
    }

    public void dismiss() {
        // Nothing is done unless an overlay is fully set up; removeView errors are ignored so the
        // fields are still cleared.
        if ((container != null) && (progressLayout != null) && (activity != null)) {
            try {
                activity.getWindowManager().removeView(container);
            } catch (Exception e) {
            }
            clearFields();
        }
    }

    public void show(Activity activity) {
        showWithText(activity, -1);
    }

    public void showWithText(Activity activity, int text) {
        // Only one overlay exists at a time: an earlier one is torn down before the new one is
        // built.
        if (container != null) {
            dismiss();
        }
        if (activity != null) {
            bindActivity(activity);
            attachView(activity, text);
        }
    }

    private void attachView(Activity activity, int text) {
        if (this.activity != null) {
            progressLayout = this.activity.getLayoutInflater().inflate(R.layout.face_id_dialog_progress, null, false);
            TextView textView = (TextView) progressLayout.findViewById(R.id.progress_txt);
            // -1 keeps the layout's default text, -2 hides the text view, and any other value is
            // used as a string resource id.
            if (text != -1) {
                if (text == -2) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setText(activity.getString(text));
                }
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            progressLayout.setLayoutParams(layoutParams);
            container.addView(progressLayout);
            // An application-level window filling the screen; FLAG_NOT_FOCUSABLE keeps key focus
            // on the activity beneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

            // A finishing activity's window is not touched. The fields still hold the activity
            // until dismiss, the next show or the activity's destruction.
            if (!(this.activity.isFinishing())) {
                try {
                    this.activity.getWindowManager().addView(container, params);
                } catch (Exception e) {
                    Log.e("epa", e.getMessage());
                }
            }
            // Taps land on the full-screen container, so tapping anywhere closes the overlay while
            // it is unlocked.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!locked)
                        dismiss();
                }
            });
        }
    }

    private void bindActivity(Activity activity) {
        clearFields();
        this.activity = activity;
        // Only onActivityDestroyed acts; it ensures an overlay is not left referencing an activity
        // that has been destroyed.
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == ProgressOverlay.this.activity) {
                    dismiss();
                    clearFields();
                }
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // Built with the application context rather than the activity, then added to the
        // activity's window manager in attachView.
        container = new LinearLayout(this.activity.getApplicationContext());
        locked = false;
    }

    private void clearFields() {
        // The callback is unregistered through the bound activity's application, so it must run
        // before activity is set to null.
        if ((lifecycleCallbacks != null) && (activity != null)) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        lifecycleCallbacks = null;
        activity = null;
        progressLayout = null;
        view = null;
        locked = false;
        container = null;
    }
}
