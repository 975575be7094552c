package com.mivaro.mobile.psc.common.custom.view.pulltorefresh;

import android.graphics.drawable.Drawable;

/**
 * The labels and image of a list's pull header or footer, as PullToRefreshBase.getLoadingLayoutProxy hands them out.
 */
public interface ILoadingLayout {

    void setLoadingDrawable(Drawable drawable);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
