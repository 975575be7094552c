/*
 * Event holding whether a web view is currently on top, fixed at construction and read through
 * isWebViewOnTop.
 */
package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class WebViewOnTopEvent extends SuningEvent {
    private boolean mIsOnTop;
    public WebViewOnTopEvent(boolean isOnTop) {
        this.mIsOnTop = isOnTop;
    }

    public boolean isWebViewOnTop() {
        return mIsOnTop;
    }
}
