package com.mivaro.mobile.lsy.base.webview.customview.ptr.extras;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The header of a pull to refresh: it shows the pull, the point past which a release refreshes,
 * and the refresh itself; its content size is how far the pull must go.
 */
public abstract class LoadingLayout extends FrameLayout {

    public LoadingLayout(Context context) {
        super(context);
    }

    public abstract int getContentSize();

    public abstract void pullToRefresh();

    public abstract void releaseToRefresh();

    public abstract void refreshing();

    public abstract void reset();
}
