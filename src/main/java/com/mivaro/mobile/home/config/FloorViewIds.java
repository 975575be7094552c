package com.mivaro.mobile.home.config;

import com.mivaro_mobile.R;

/**
 * View ids that the gallery floors look up in a loop: the page indicators, eight of them.
 */
public final class FloorViewIds {

    private FloorViewIds() {
    }

    public static final int[] INDICATOR_IDS = {R.id.lsy_home_indicator_1, R.id.lsy_home_indicator_2,
            R.id.lsy_home_indicator_3, R.id.lsy_home_indicator_4, R.id.lsy_home_indicator_5,
            R.id.lsy_home_indicator_6, R.id.lsy_home_indicator_7, R.id.lsy_home_indicator_8};
}
