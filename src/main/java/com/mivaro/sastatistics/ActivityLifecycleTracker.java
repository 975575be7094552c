/*
 * Counts the activities that are currently started so the SDK can detect when the app moves to the
 * background. Each start records the activity's hash code, tells the shared service about a resume
 * and raises the count. A stop for a recorded hash removes it and lowers the count, and when the
 * count reaches zero the service is told the app has exited. The other callbacks only log.
 */
package com.mivaro.sastatistics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mivaro.sastatistics.tools.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 后台回调
 */

final class ActivityLifecycleTracker
        implements Application.ActivityLifecycleCallbacks {
    /**
     * Changes only together with activityHashes, one step per add or remove, so here it always
     * equals that list's size.
     */
    int activityCount;
    List<String> activityHashes;
    final StatisticsProcessor.Build build;

    ActivityLifecycleTracker(StatisticsProcessor.Build build) {
        this.build = build;
        activityCount = 0;
        activityHashes = new ArrayList<>();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.c("StatisticsProcessor", "onActivityCreated ->");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Logger.c("StatisticsProcessor", "onActivityDestroyed ->");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Logger.c("StatisticsProcessor", "onActivityPaused ->");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Logger.c("StatisticsProcessor", "onActivityResumed ->");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Logger.c("StatisticsProcessor", "onActivityStarted ->");
        // The same hash can be stored more than once; each later stop removes one entry.
        activityHashes.add(String.valueOf(activity.hashCode()));
        StatisticsProcessor.service.onCommonResume();
        activityCount++;

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Logger.c("StatisticsProcessor", "onActivityStopped ->");
        String act = String.valueOf(activity.hashCode());
        // Stops for activities whose start was never recorded are ignored, so the count is not
        // lowered for them.
        if (activityHashes.contains(act)) {
            activityHashes.remove(act);
            activityCount = activityCount - 1;
            if (activityCount == 0) {
                Logger.e("StatisticsProcessor", "---app 处于后台了---");
                StatisticsProcessor.service.onAppExit();
            }
        }
    }

}
