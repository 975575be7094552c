/*
 * Keeps one selected tab index in step between tab clicks and a WebViewPager. bind installs the
 * adapter and the starting page. Only when swiping is enabled does it register the page listener,
 * so that swipes reach selectTab. Clicks reach selectTab through TabClickListener. selectTab moves
 * the pager, then calls onTabUnselected for the old index and onTabSelected for the new one.
 * Because bind fires no hooks, callers call notifyInitialSelection after bind to style the
 * starting tab once.
 */
package com.mivaro.mobile.psc.cshop.widget.tab;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivaro.mobile.psc.cshop.widget.WebViewPager;
import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

/**
 * 抽象TabNavigator
 *      T为子类类型，bind方法返回子类类型，方便链式调用
 * Methods:
 *      1、notifyInitialSelection 方法，对初始选中的Tab触发onTabSelected
 *      2、bind方法 联立ViewPager与TabNavigator
 */
public abstract class BaseTabNavigator<T extends BaseTabNavigator> {

    /**
     * selectedIndex is set without calling the hooks. setCurrentItem runs before the listener is
     * added, so moving to the initial page does not route back into selectTab.
     */
    public T bind(WebViewPager viewPager, FragmentPagerAdapter viewPagerAdapter
            , int initIndex, boolean isScrollable) {
        this.adapter = viewPagerAdapter;
        this.viewPager = viewPager;
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setScrollEnabled(isScrollable);
        this.viewPager.setCurrentItem(initIndex);
        if (isScrollable) {
            this.viewPager.addOnPageChangeListener(pageChangeListener);
        }
        selectedIndex = initIndex;
        // This is an unchecked cast that assumes the subclass passes its own type as T, as
        // TabNavigator does.
        return (T) this;
    }

    public void notifyInitialSelection() {
        // The hook fires at most once, and only if bind gave a non-negative index. A tab click
        // beforehand also sets hasSelected, so this call then does nothing.
        if (!hasSelected && selectedIndex >= 0) {
            onTabSelected(selectedIndex);
        }
        hasSelected = true;
    }

    // 切换选中的Tab，同步ViewPager，并回调onTabUnselected与onTabSelected
    private void selectTab(int selectedIndex) {
        // Re-selecting the current index does nothing. If setCurrentItem below reports the page
        // back through onPageSelected, this check stops the second pass.
        if (selectedIndex != this.selectedIndex) {
            this.previousIndex = this.selectedIndex;
            this.selectedIndex = selectedIndex;

            if (viewPager != null) {
                viewPager.setCurrentItem(selectedIndex);
            }

            // -1 means no tab was selected before, so there is nothing to unselect.
            if (previousIndex >= 0) {
                onTabUnselected(previousIndex);
            }

            if (this.selectedIndex >= 0) {
                onTabSelected(this.selectedIndex);
            }
        }
    }

    // 供子类实现操作Tab的样式
    protected abstract void onTabSelected(int selectedIndex);

    protected abstract void onTabUnselected(int previousIndex);

    protected class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int index) {
            tabIndex = index;
        }

        public void onClick(View view) {
            // This marks the selection as done, so a later notifyInitialSelection will not fire
            // again over the user's choice.
            hasSelected = true;
            selectTab(tabIndex);
        }
    }

    private FragmentPagerAdapter adapter;
    private WebViewPager viewPager;
    private boolean hasSelected = false; // 是否已触发过选中
    /**
     * The value stays -1 until bind runs, which keeps notifyInitialSelection from firing.
     */
    private int selectedIndex = -1; // 当前Tab
    private int previousIndex = -1; // 上一个Tab

    /**
     * This listener is registered only when bind is called with isScrollable true. Otherwise the
     * pager changes page only through selectTab.
     */
    private ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };
}
