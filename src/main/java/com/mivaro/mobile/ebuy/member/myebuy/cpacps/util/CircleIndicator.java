/*
 * A horizontal row of dots that mirrors a ViewPager. refresh rebuilds one ImageView per adapter
 * page and marks the current one, and as the pager's page-change listener the row re-marks the
 * dots on each selection. The page count is read only when a pager is bound or the drawables
 * change, so a later change in the adapter's count shows only after one of those runs again.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.service.ebuy.utils.DimenUtils;

/**
 * The reward cards' page dots: one dot a page of the pager it is bound to, the current page's in
 * the selected drawable.
 */
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private int selectedRes = android.R.drawable.radiobutton_on_background;
    private int unselectedRes = android.R.drawable.radiobutton_off_background;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setIndicatorDrawables(int selectedRes, int unselectedRes) {
        this.selectedRes = selectedRes;
        this.unselectedRes = unselectedRes;
        refresh();
    }

    public void setViewPager(ViewPager viewPager) {
        // The old pager is unhooked first so it no longer drives this row. The new pager must not
        // be null, since it is used without a check.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        refresh();
    }

    private void refresh() {
        removeAllViews();
        // Without a pager or an adapter the row is left empty.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // Each dot is 6 dp square with 3 dp on each side, about 12 dp per dot; for example, 4
        // pages give a row about 48 dp wide.
        int size = DimenUtils.dip2px(getContext(), 6);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(dot, params);
        }
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // A position outside 0 to count−1 leaves every dot unselected.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position ? selectedRes : unselectedRes);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
