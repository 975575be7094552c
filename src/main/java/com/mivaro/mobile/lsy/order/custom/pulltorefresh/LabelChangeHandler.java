/*
 * Declares the callbacks a pull-to-refresh indicator receives to change its drawable and the
 * labels it shows for the pull, release and refreshing stages.
 */
package com.mivaro.mobile.lsy.order.custom.pulltorefresh;

import android.graphics.drawable.Drawable;

/**
 * @类名: LabelChangeHandler.java
 * @包名: com.mivaro.mobile.lsy.order.custom.pulltorefresh
 */
public interface LabelChangeHandler {
    void setDrawable(Drawable drawable);

    void setReleaseLabel(CharSequence releaseLabel);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);
}
