package com.mivaro.mobile.lsy.pageguide.highlight;

/**
 * Hears when a page guide has been dismissed, so that the next guide can follow.
 */
public interface PageGuideListener {
    void onFinish();
}
