/*
 * Draws one dot per page of the attached ViewPager's adapter and fills the selected page's dot. It
 * listens for page selection to redraw, and notifyDataSetChanged redraws after the page count
 * changes. It draws nothing before setViewPager or when there is at most one page.
 */
package com.mivaro.mobile.yunxin.ui.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one a page, the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private int mCurrentPage;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches from any earlier pager so that pager's page changes no longer move these dots.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        // Reads the current page now, because onPageSelected reports only later changes.
        mCurrentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    private int getPageCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count <= 1) {
            return;
        }
        float radius = 3 * getResources().getDisplayMetrics().density;
        float gap = radius * 4;
        // Centres the row: at density 2 with 3 pages in a 200px view, the radius is 6, the gap 24,
        // left = (200 - 48) / 2 = 76, so the dots sit at 76, 100 and 124.
        float left = (getWidth() - gap * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mCurrentPage ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(left + i * gap, cy, radius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
