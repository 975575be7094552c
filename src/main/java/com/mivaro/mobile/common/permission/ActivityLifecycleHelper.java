/*
 * Watches every activity of the application for one target activity, compared by identity. The
 * helper must be registered with the Application's lifecycle callbacks. It unregisters itself on
 * the first resume that follows a pause, or when the target is destroyed.
 */
package com.mivaro.mobile.common.permission;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells a listener once when the given page comes back (from the settings, say), then stops
 * listening.
 */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    private final Activity mActivity;
    private final ResumeListener mListener;
    private boolean mPaused;

    public ActivityLifecycleHelper(Activity activity, ResumeListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == mActivity) {
            mPaused = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A resume without a pause before it, such as one already under way at registration, is
        // ignored. Unregistering before the call keeps the listener to one call, even if the page
        // resumes again.
        if (activity == mActivity && mPaused) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            mListener.onActivityOnResume(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == mActivity) {
            // The page was destroyed without coming back: listening stops and the listener is
            // never called.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public interface ResumeListener {
        void onActivityOnResume(Activity activity);
    }
}
