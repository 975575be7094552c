package com.mivaro.mobile.user.base.widget.pulltorefresh;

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
