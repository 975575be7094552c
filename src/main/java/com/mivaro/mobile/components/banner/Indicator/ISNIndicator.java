package com.mivaro.mobile.components.banner.Indicator;

/**
 * The dots under a banner: how many pages, and which one shows.
 */
public interface ISNIndicator {

    void setIndicatorCount(int count);

    void setCurrentItem(int position);
}
