/*
 * Base contract for a statistics tool. It is set up once with the application, then told when each
 * Activity page resumes and pauses. As an event-bus subscriber, StatisticsManager registers it to
 * receive events.
 */
package com.mivaro.service.ebuy.service.statistics;

import android.app.Activity;
import android.app.Application;

import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;

/**
 * 统计
 */
public interface IStatistics extends EventBusSubscriber {

    /**
     * Called by StatisticsManager.initStatistics, before the tool is registered on the event bus.
     */
    void init(Application application);

    void pagerOnResume(Activity activity,IPagerStatistics iPagerStatistics);

    void pagerOnPause(Activity activity,IPagerStatistics iPagerStatistics);

}
