package com.mivaro.mobile.lsy.pageguide.highlight;

import android.graphics.RectF;

/**
 * The callbacks of a guide page.
 */
public final class PageGuideCallback {

    private PageGuideCallback() {
    }

    /**
     * Told where the highlighted view is (its centre and bounds, in the window), to place the
     * page's content through the offset.
     */
    public interface HighlightListener {
        void onHighlight(float centerX, float centerY, RectF bounds, PageGuideHighlight.HighlightOffset offset);
    }
}
