package com.mivaro.mobile.commonview.pading;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A header indicator that shows a refreshing animation as soon as it is pulled: it starts
 * refreshing when released past its content height.
 */
public abstract class RefreshingLayout extends LoadingLayout {

    public RefreshingLayout(Context context) {
        super(context);
    }

    public RefreshingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
