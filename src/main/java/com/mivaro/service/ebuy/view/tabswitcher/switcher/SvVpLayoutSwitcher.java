/*
 * Works like SvLayoutSwitcher, but the wrapped pages live in a MiddleViewPager through the pager
 * base class, so swipes also report tab changes. The expected order is setRules, then willSwitch,
 * which initialises the sync-scroll behavior with the pager and the wrapped pages.
 */
package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import com.mivaro.service.ebuy.view.tabswitcher.behavior.SyncScrollBehavior;
import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;
import com.mivaro.service.ebuy.view.tabswitcher.page.SvLayoutPage;
import com.mivaro.service.ebuy.view.tabswitcher.rule.Rules;
import com.mivaro.service.ebuy.view.tabswitcher.view.MiddleViewPager;

public class SvVpLayoutSwitcher extends AbstractVpLayoutSwitcher<MiddleViewPager, LayoutPage, SvLayoutPage> {

    private SyncScrollBehavior<MiddleViewPager, SvLayoutPage> mBehavior = new SyncScrollBehavior<>();

    public SvVpLayoutSwitcher setRules(Rules rules) {
        if (rules != null) {
            mRules = rules;
        }
        return this;
    }

    @Override
    public SvVpLayoutSwitcher willSwitch(MiddleViewPager container, LayoutPage... pages) {
        super.willSwitch(container, pages);
        // Rules reach the behavior only here, so setRules calls made after willSwitch do not
        // affect it.
        mBehavior.initRules(mRules);
        mBehavior.initSyncScroll(mContainer, mPageList);
        return this;
    }

    @Override
    protected SvLayoutPage getPage(LayoutPage page) {
        // mContainer is assigned in addPages before getPage is called.
        return new SvLayoutPage(mContainer.getContext(), page);
    }

    @Override
    protected void updatePage(int oldIndex, int newIndex) {
        super.updatePage(oldIndex, newIndex);
        // The behavior check runs only when leaving a previous page, not on the first selection.
        if (oldIndex >= 0) {
            mBehavior.checkNeedSmoothScrollToTop();
        }
    }
}
