/*
 * Runnable that passes the manager of its StatisticsInitTask to StatisticsService.runPostInit on
 * whichever executor runs it.
 */
package com.mivaro.statistics;

public final class PostInitTask implements Runnable {
    final StatisticsInitTask initTask;

    PostInitTask(StatisticsInitTask statisticsInitTask) {
        this.initTask = statisticsInitTask;
    }

    @Override
    public final void run() {
        StatisticsService.runPostInit(this.initTask.manager);
    }
}
