package com.mivaro.oneplayer.commonutils.snstatistics.dac;

import com.mivaro.oneplayer.commonutils.snstatistics.SNStatisticsManager;

/**
 * Sends the DAC play and online logs through the player statistics, as events of their own.
 */
public class DacReporter {
    public static final String PLAY_EVENT = "dac_play";
    public static final String ONLINE_EVENT = "dac_online";

    public static void report(DacPlayParams params) {
        if (params != null) {
            SNStatisticsManager.getInstance().sendEvent(PLAY_EVENT, "", params.toMap());
        }
    }

    public static void report(DacOnlineParams params) {
        if (params != null) {
            SNStatisticsManager.getInstance().sendEvent(ONLINE_EVENT, "", params.toMap());
        }
    }
}
