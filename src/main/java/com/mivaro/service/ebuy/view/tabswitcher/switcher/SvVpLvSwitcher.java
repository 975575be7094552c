/*
 * Pager switcher for list pages. Each LvPage is wrapped in an SvLvPage, placed in a
 * MiddleViewPager, and tied to the pager by a SyncScrollBehavior set up from the rules. The pager
 * listener methods and isUsingViewPager return the same results as the pager base class, sending
 * selected positions and scroll progress to the mediator.
 */
package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import com.mivaro.service.ebuy.view.tabswitcher.behavior.SyncScrollBehavior;
import com.mivaro.service.ebuy.view.tabswitcher.page.LvPage;
import com.mivaro.service.ebuy.view.tabswitcher.page.SvLvPage;
import com.mivaro.service.ebuy.view.tabswitcher.rule.Rules;
import com.mivaro.service.ebuy.view.tabswitcher.view.MiddleViewPager;

public class SvVpLvSwitcher extends AbstractVpLayoutSwitcher<MiddleViewPager, LvPage, SvLvPage> {

    private SyncScrollBehavior<MiddleViewPager, SvLvPage> mBehavior = new SyncScrollBehavior<>();

    public SvVpLvSwitcher setRules(Rules rules) {
        if (rules != null) {
            // A null argument keeps the current mRules.
            mRules = rules;
        }
        return this;
    }

    @Override
    public SvVpLvSwitcher willSwitch(MiddleViewPager container, LvPage... pages) {
        super.willSwitch(container, pages);
        // setRules must come before willSwitch, and mContainer and mPageList are ready only after
        // super.willSwitch.
        mBehavior.initRules(mRules);
        mBehavior.initSyncScroll(mContainer, mPageList);
        return this;
    }

    @Override
    protected SvLvPage getPage(LvPage page) {
        // The context comes from the pager, which addPages sets before calling this.
        return new SvLvPage(mContainer.getContext(), page);
    }

    @Override
    protected void updatePage(int oldIndex, int newIndex) {
        super.updatePage(oldIndex, newIndex);
        // Not run on the first selection, when oldIndex is negative.
        if (oldIndex >= 0) {
            mBehavior.checkNeedSmoothScrollToTop();
        }
    }

    @Override
    protected boolean isUsingViewPager() {
        return true;
    }

    @Override
    public void onPageSelected(int position) {
        // Called by the pager when a new page becomes selected, including through setCurrentItem
        // in showCurrentPager.
        mTabsSwitcherMediator.onTabChanged(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwards the position and offset fraction; the pixel offset is not passed on.
        mTabsSwitcherMediator.onPageScrolled(position, positionOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
