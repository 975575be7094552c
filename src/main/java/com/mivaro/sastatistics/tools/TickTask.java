/*
 * A TimerTask that, while the owner's app is visible, increments owner.lastSendTime and calls
 * StatisticsService.processTick. Ticks while the app is hidden do nothing.
 */
package com.mivaro.sastatistics.tools;

import java.util.TimerTask;

/**
 * 用于决策service中各种与时间有关的参数的东东
 */
final class TickTask extends TimerTask {
    final StatisticsService owner;

    TickTask(StatisticsService owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.appVisible) {
            owner.lastSendTime++;
            StatisticsService.processTick(owner);
        }
    }
}
