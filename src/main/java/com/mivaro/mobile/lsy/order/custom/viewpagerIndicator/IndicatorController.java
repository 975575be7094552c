package com.mivaro.mobile.lsy.order.custom.viewpagerIndicator;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

/**
 * Joins a tab row and a pager: a tab click turns the page, a page turn selects its tab, and the
 * listener hears of each selection.
 */
public class IndicatorController {

    /** Told which tab was selected before and which is now. */
    public interface OnTabSelectListener {
        void onTabSelected(int oldPosition, int position);
    }

    /** The pages of the pager, as fragments, and the view of each page's tab. */
    public abstract static class IndicatorAdapter extends FragmentPagerAdapter {

        public IndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        public abstract View getTabView(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragment(int position);

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }
    }

    private final ScrollIndicatorView indicator;
    private final ViewPager viewPager;
    private OnTabSelectListener tabSelectListener;
    private int current;

    public IndicatorController(ScrollIndicatorView indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        indicator.setOnTabClickListener(new ScrollIndicatorView.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                IndicatorController.this.viewPager.setCurrentItem(position, false);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                IndicatorController.this.indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setAdapter(IndicatorAdapter adapter) {
        indicator.setTabs(adapter);
        viewPager.setAdapter(adapter);
        indicator.setSelected(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    /** Turns the pager to the page; before the adapter is set the pager has no pages and ignores it. */
    public void setCurrentItem(int position, boolean smoothScroll) {
        if (viewPager.getAdapter() != null) {
            viewPager.setCurrentItem(position, smoothScroll);
            indicator.setSelected(position);
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }

    public void setColorBar(ColorBar colorBar) {
        indicator.setColorBar(colorBar);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
    }

    private void select(int position) {
        int old = current;
        current = position;
        indicator.setSelected(position);
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(old, position);
        }
    }
}
