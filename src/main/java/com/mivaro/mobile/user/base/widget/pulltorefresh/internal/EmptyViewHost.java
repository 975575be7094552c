package com.mivaro.mobile.user.base.widget.pulltorefresh.internal;

import android.view.View;

/**
 * A list inside a pull view: its setEmptyView goes to the pull view, and setEmptyViewDirect to the list itself.
 */
public interface EmptyViewHost {

    void setEmptyView(View emptyView);

    void setEmptyViewDirect(View emptyView);
}
