/*
 * Keeps a ScrollIndicatorView and a ViewPager in step by listening to both: tab clicks move the
 * pager, pager scrolling is forwarded to the indicator to place the bar, and each page selection
 * updates the indicator and the field current before the listener is told. Calling setCurrentItem
 * before setAdapter only records the position, which setAdapter then applies.
 */
package com.mivaro.mobile.psc.workbench.miningsales.custom.viewpagerIndicator;

import android.support.v4.view.ViewPager;

/**
 * Joins a tab row and a pager: a tab click turns the page, a page turn selects its tab, and the
 * listener hears of each selection with the tab selected before.
 */
public class TabPagerController {

    public interface OnTabSelectedListener {
        void onTabStatistic(int preIndex, int index);
    }

    private final ScrollIndicatorView indicator;
    private final ViewPager viewPager;
    private OnTabSelectedListener listener;
    /**
     * The last selected page, reported as preIndex on the next selection and restored by
     * setAdapter.
     */
    private int current;

    public TabPagerController(ScrollIndicatorView indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        indicator.setOnTabClickListener(new ScrollIndicatorView.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // No animation; when the page changes, onPageSelected below selects the tab and
                // tells the listener.
                TabPagerController.this.viewPager.setCurrentItem(position, false);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                TabPagerController.this.indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Read before it is overwritten so the listener gets the previous page: moving
                // from page 0 to page 2 reports (0, 2).
                int old = current;
                current = position;
                TabPagerController.this.indicator.setSelected(position);
                if (listener != null) {
                    listener.onTabStatistic(old, position);
                }
            }
        });
    }

    public void setAdapter(TabIndicator.IndicatorAdapter adapter) {
        indicator.setTabs(adapter);
        viewPager.setAdapter(adapter);
        // A remembered position beyond the new adapter's pages is not applied, and the pager keeps
        // its own item; the next line then matches the tab to whatever the pager shows.
        if (current < adapter.getCount()) {
            viewPager.setCurrentItem(current, false);
        }
        indicator.setSelected(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int position, boolean smoothScroll) {
        current = position;
        // Without an adapter only the position is stored.
        if (viewPager.getAdapter() != null) {
            viewPager.setCurrentItem(position, smoothScroll);
            indicator.setSelected(position);
        }
    }

    public void setPageOffscreenLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setScrollBar(TabColorBar colorBar) {
        indicator.setColorBar(colorBar);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }
}
