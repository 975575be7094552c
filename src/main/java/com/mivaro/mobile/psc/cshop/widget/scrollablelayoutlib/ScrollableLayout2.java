package com.mivaro.mobile.psc.cshop.widget.scrollablelayoutlib;

/**
 * The contract between a scrollable header layout and the pages below it: each page hands over
 * the view that scrolls, so the layout can tell whether that view is at its top.
 */
public final class ScrollableLayout2 {

    private ScrollableLayout2() {
    }

    /** A page is a ScrollHelper container: it hands over the view that scrolls. */
    public interface ScrollableChild extends ScrollHelper.ScrollContainer {
    }
}
