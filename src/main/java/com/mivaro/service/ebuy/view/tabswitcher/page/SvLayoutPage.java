/*
 * Wraps another LayoutPage's content view in an InScrollView and exposes that scroll view as its
 * own content. It passes show and hide events on to the wrapped page.
 */
package com.mivaro.service.ebuy.view.tabswitcher.page;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.service.ebuy.view.tabswitcher.view.InScrollView;

/**
 * A Page that it's content can be scrolled, and it only contains a normal View
 *
 */
public class SvLayoutPage extends LayoutPage {
    private LayoutPage mStubLayoutPager;
    private InScrollView mInScrollView;

    /**
     * Uses LayoutPage's no-argument constructor, so nothing is inflated and mContentView stays
     * null; getContentView and setVisibility are overridden to use the scroll view instead.
     */
    public SvLayoutPage(Context context, LayoutPage stubLayoutPager) {
        mContext = context;
        mStubLayoutPager = stubLayoutPager;
        initInScrollView();
    }

    private void initInScrollView() {
        mInScrollView = new InScrollView(mContext);
        mInScrollView.setFadingEdgeLength(0);
        // fillViewport stretches the child to at least the viewport height, so short content still
        // fills the page.
        mInScrollView.setFillViewport(true);
        mInScrollView.setVerticalScrollBarEnabled(false);
        mInScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The wrapped page's view must not already have a parent, or addView throws.
        mInScrollView.addView(mStubLayoutPager.getContentView(), layoutParams);
    }

    @Override
    protected int getLayoutResId() {
        // Only the inflating constructor reads this value, and this class never calls that
        // constructor.
        return 0;
    }

    @Override
    public void onPageShow(int index) {
        mStubLayoutPager.onPageShow(index);
    }

    @Override
    public void onPageHide(int index) {
        mStubLayoutPager.onPageHide(index);
    }

    @Override
    public InScrollView getContentView() {
        return mInScrollView;
    }

    @Override
    public void setVisibility(int visibility) {
        mInScrollView.setVisibility(visibility);
    }
}
