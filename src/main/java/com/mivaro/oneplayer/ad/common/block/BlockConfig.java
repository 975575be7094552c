package com.mivaro.oneplayer.ad.common.block;

import android.content.Context;

import com.mivaro.oneplayer.commonutils.config.SettingConfig;

/**
 * How long an ad may stall before it is skipped or closed: one stall, all stalls of an ad, the
 * ad's load (the player settings' ad wait time), and how many ads may be skipped for stalls in a
 * row. All times in ms.
 */
public class BlockConfig {
    public long singleBlockTime = 5000L;
    public long totalBlockTime = 10000L;
    public long maxLoadTime;
    public int maxSkipCount = 3;
    /** Whether the ad views watch their ads for stalls. */
    public boolean preDownload = true;

    public BlockConfig(Context context) {
        maxLoadTime = SettingConfig.AdStatus.getWaitTime(context);
    }
}
