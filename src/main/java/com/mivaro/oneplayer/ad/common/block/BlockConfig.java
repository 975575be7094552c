package com.mivaro.oneplayer.ad.common.block;

import android.content.Context;

/**
 * How long an ad may stall before it is skipped or closed: one stall, all stalls of an ad, the
 * ad's load (a mid-roll is loaded 10 s before it shows), and how many ads may be skipped for
 * stalls in a row. All times in ms.
 */
public class BlockConfig {
    public long singleBlockTime;
    public long totalBlockTime;
    public long maxLoadTime;
    public int maxSkipCount;
    /** Whether the ad views watch their ads for stalls. */
    public boolean preDownload;

    public BlockConfig(Context context) {
        singleBlockTime = 5000L;
        totalBlockTime = 10000L;
        maxLoadTime = 15000L;
        maxSkipCount = 3;
        preDownload = true;
    }
}
