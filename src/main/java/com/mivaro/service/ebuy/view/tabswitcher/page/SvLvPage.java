/*
 * Adapts an LvPage so its list can take part in combined scrolling. It takes the page's own
 * InListView and turns off focus, the fading edge, the scrollbar and overscroll on it. Show and
 * hide events and the content view come straight from the wrapped page.
 */
package com.mivaro.service.ebuy.view.tabswitcher.page;

import android.content.Context;
import android.view.View;

import com.mivaro.service.ebuy.view.tabswitcher.view.InListView;

/**
 * A Page that it's content can be scrolled, and it only contains a ListView
 *
 */
public class SvLvPage extends LayoutPage {
    private LvPage mBaseLvPager;
    private InListView mInListView;

    public SvLvPage(Context context, LvPage baseLvPager) {
        mContext = context;
        mBaseLvPager = baseLvPager;
        initInListView();
    }

    private void initInListView() {
        mInListView = mBaseLvPager.getInListView();
        // These calls change the shared InListView instance itself, so the wrapped LvPage also
        // sees the changed settings.
        mInListView.setFocusable(false);
        mInListView.setFadingEdgeLength(0);
        mInListView.setVerticalScrollBarEnabled(false);
        mInListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public void onPageShow(int index) {
        mBaseLvPager.onPageShow(index);
    }

    @Override
    public void onPageHide(int index) {
        mBaseLvPager.onPageHide(index);
    }

    @Override
    public View getContentView() {
        // Returns the wrapped page's own view rather than a new container.
        return mBaseLvPager.getContentView();
    }

    /**
     * Get the InListView
     *
     * @return The InListView in the Page
     */
    public InListView getInListView() {
        return mInListView;
    }
}
