/*
 * Counts the application's started activities and calls the registered callback when the count
 * goes from zero to one and from one to zero. register installs the lifecycle hook only once but
 * replaces the callback on every call, so the latest callback gets the events. All other lifecycle
 * events are ignored.
 */
package com.mivaro.statistics.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Tells the service when the app comes to the foreground (its first started activity) and when
 * it goes to the background (its last stopped activity).
 */
public final class StatisticsInitializer implements Application.ActivityLifecycleCallbacks {

    public interface LifecycleCallback {
        void onEnterForeground();

        void onEnterBackground();
    }

    private static final StatisticsInitializer INSTANCE = new StatisticsInitializer();

    private LifecycleCallback callback;
    private Application application;
    private int started;

    public static StatisticsInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * Without an Application context nothing is hooked, though the callback is still kept, so a
     * later register with a usable context will deliver to it.
     */
    public synchronized void register(Context context, LifecycleCallback lifecycleCallback) {
        callback = lifecycleCallback;
        if (application == null && context != null && context.getApplicationContext() instanceof Application) {
            application = (Application) context.getApplicationContext();
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count, so only the start that lifts the count from 0
        // fires foreground.
        if (started++ == 0 && callback != null) {
            callback.onEnterForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The count never goes below zero, so a stop with no matching start is ignored; one start
        // followed by one stop fires background once.
        if (started > 0 && --started == 0 && callback != null) {
            callback.onEnterBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
