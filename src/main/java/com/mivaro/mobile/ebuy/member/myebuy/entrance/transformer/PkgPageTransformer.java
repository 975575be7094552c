package com.mivaro.mobile.ebuy.member.myebuy.entrance.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The package pager's paging: the page in the middle shows at full size, the pages beside it
 * shrink and fade as they move away, down to nine tenths of their size.
 */
public class PkgPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
