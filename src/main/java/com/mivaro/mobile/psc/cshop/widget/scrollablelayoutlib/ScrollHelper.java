package com.mivaro.mobile.psc.cshop.widget.scrollablelayoutlib;

import android.view.View;

/**
 * Tells a ScrollableLayout whether the page now shown under its header is scrolled to its top, so
 * that a downward drag opens the header only then.
 */
public class ScrollHelper {

    /** A page under the header: the view that scrolls in it, or null while it has none. */
    public interface ScrollContainer {
        View getScrollableView();
    }

    private ScrollContainer currentContainer;

    public void setCurrentContainer(ScrollContainer container) {
        this.currentContainer = container;
    }

    public boolean isTop() {
        View view = currentContainer == null ? null : currentContainer.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
