/*
 * Keeps a static list of live activities by acting as the activity lifecycle callback: an activity
 * is added on creation and removed on destruction. Event-bus registration follows list membership,
 * so a subscriber activity is registered only once and unregistered only if it was tracked. Resume
 * and pause drive page statistics for opted-in activities and always notify SNDnsProcessor. The
 * other callbacks only log.
 */
package com.mivaro.mobile.psc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mivaro.dnscache.SNDnsProcessor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

	/**
	 * Shared public static list, null until the first getInstance call runs the constructor; each
	 * tracked activity stays referenced here until its onActivityDestroyed.
	 */
	public static List<Activity> activities;
	private static ActivityTracker instance;

	/**
	 * Synchronized lazy singleton, so the list is created exactly once even if two threads ask at
	 * the same time.
	 */
	public static synchronized ActivityTracker getInstance() {
		if (instance == null) {
			instance = new ActivityTracker();
		}
		return instance;
	}

	private ActivityTracker() {
		activities = new ArrayList<Activity>();
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// The contains check stops a repeated create callback for the same instance from adding a
		// duplicate entry or registering it on the event bus twice.
		if (!activities.contains(activity)) {
			activities.add(activity);
			if (activity instanceof EventBusSubscriber) {
				SuningApplication.getInstance()
						.registerEvent((EventBusSubscriber) activity);
			}
		}
		SuningLog.d("SuningActivityAspector", "onActivityCreated ..." + activity.getClass().getSimpleName());
	}

	@Override
	public void onActivityStarted(Activity activity) {
		SuningLog.d("SuningActivityAspector", "onActivityStarted ..." + activity.getClass().getSimpleName());
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Resume and pause share the same opt-in test, so a statistics resume call is always
		// matched by a pause call for the same activity.
		if (activity instanceof IPagerStatistics && ((IPagerStatistics) activity).isPagerStatisticsEnable()) {
			((IPagerStatistics) activity).pagerStatisticsOnResume();
		}
		SuningLog.d("SuningActivityAspector", "onActivityResumed ..." + activity.getClass().getSimpleName());
		// Called for every activity resume, whether or not the activity opted into statistics.
		SNDnsProcessor.onResume();
	}

	@Override
	public void onActivityPaused(Activity activity) {
		if (activity instanceof IPagerStatistics && ((IPagerStatistics) activity).isPagerStatisticsEnable()) {
			((IPagerStatistics) activity).pagerStatisticsOnPause();
		}
		SuningLog.d("SuningActivityAspector", "onActivityPaused ..." + activity.getClass().getSimpleName());
		SNDnsProcessor.onPause();
	}

	@Override
	public void onActivityStopped(Activity activity) {
		SuningLog.d("SuningActivityAspector", "onActivityStopped ..." + activity.getClass().getSimpleName());
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		SuningLog.d("SuningActivityAspector", "onActivitySaveInstanceState ..." + activity.getClass().getSimpleName());
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Unregisters only activities this tracker added, which keeps unregisterEvent paired with
		// the registerEvent call in onActivityCreated.
		if (activities.contains(activity)) {
			activities.remove(activity);
			if (activity instanceof EventBusSubscriber) {
				SuningApplication.getInstance()
						.unregisterEvent((EventBusSubscriber) activity);
			}
		}
		SuningLog.d("SuningActivityAspector", "onActivityDestroyed ..." + activity.getClass().getSimpleName());
	}
}
