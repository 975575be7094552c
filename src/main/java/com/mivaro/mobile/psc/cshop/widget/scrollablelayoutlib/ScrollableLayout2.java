package com.mivaro.mobile.psc.cshop.widget.scrollablelayoutlib;

import android.view.View;

/**
 * The contract between a scrollable header layout and the pages below it: each page hands over
 * the view that scrolls, so the layout can tell whether that view is at its top.
 */
public final class ScrollableLayout2 {

    private ScrollableLayout2() {
    }

    public interface ScrollableChild {
        View getScrollableView();
    }
}
