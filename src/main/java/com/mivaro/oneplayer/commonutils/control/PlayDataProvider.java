package com.mivaro.oneplayer.commonutils.control;

import com.mivaro.oneplayer.commonutils.ad.AdFrame;
import com.mivaro.oneplayer.commonutils.control.model.PlayStatsInfo;

import java.util.Map;

/**
 * What the player control lets its listeners read about the play it started, when they ask: the
 * statistics parameters, the play's own information and the pre-roll ad's frame.
 */
public interface PlayDataProvider {
    Map<String, String> getStatisticsMap();

    PlayStatsInfo getPlayStatsInfo();

    AdFrame getAdFrame();
}
