/*
 * Draws one dot per page into a given LinearLayout. As a ViewPager page-change listener, it shows
 * the dot for the selected page with the white drawable and all other dots grey. The constructor
 * clears the layout first, so building a new indicator on the same layout replaces the old dots.
 * Only page selection matters; the scroll callbacks do nothing.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.service.ebuy.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * page indicator
 */
public class PageIndicator implements ViewPager.OnPageChangeListener {
    private int pageCount;
    private List<ImageView> dotViews = new ArrayList<ImageView>();

    public PageIndicator(Context context, LinearLayout indicatorLayout, int pageCount, int pageIndex) {
        indicatorLayout.removeAllViews();
        this.pageCount = pageCount;
        // Dots are 7dp square with 3dp on each side, so neighbouring dots sit 6dp apart. A single
        // LayoutParams instance is shared by every dot.
        int size = DimenUtils.dip2px(context, 7);
        int margin = DimenUtils.dip2px(context, 3);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        for (int i = 0; i < pageCount; i++) {
            ImageView dot = new ImageView(context);
            // A pageIndex outside 0..pageCount-1 leaves every dot grey.
            int resId = i == pageIndex ? R.drawable.myebuy_order_white_circle : R.drawable.myebuy_order_grey_circle;
            dot.setImageResource(resId);
            dot.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            indicatorLayout.addView(dot, lp);
            dotViews.add(dot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is repainted, so any previously white dot turns grey. A position out of range
        // leaves all dots grey, and the index stays valid because the constructor added exactly
        // pageCount dots.
        for (int i = 0; i < pageCount; i++) {
            int resId = i == position ? R.drawable.myebuy_order_white_circle : R.drawable.myebuy_order_grey_circle;
            dotViews.get(i).setImageResource(resId);
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }
}
