/*
 * Plain-container switcher that wraps each page in an SvLayoutPage. It hands the container and the
 * wrapped pages to a SyncScrollBehavior configured from the rules. Whenever the selection moves
 * away from a previous page, the behavior is asked whether to smooth-scroll to the top.
 */
package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import android.view.ViewGroup;

import com.mivaro.service.ebuy.view.tabswitcher.behavior.SyncScrollBehavior;
import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;
import com.mivaro.service.ebuy.view.tabswitcher.page.SvLayoutPage;
import com.mivaro.service.ebuy.view.tabswitcher.rule.Rules;

public class SvLayoutSwitcher extends AbstractLayoutSwitcher<ViewGroup, LayoutPage, SvLayoutPage> {

    private SyncScrollBehavior<ViewGroup, SvLayoutPage> mBehavior = new SyncScrollBehavior<>();

    public SvLayoutSwitcher setRules(Rules rules) {
        if (rules != null) {
            // A null argument keeps the current mRules.
            mRules = rules;
        }
        return this;
    }

    @Override
    public SvLayoutSwitcher willSwitch(ViewGroup container, LayoutPage... pages) {
        super.willSwitch(container, pages);
        // Runs after super.willSwitch so that mContainer and mPageList are filled; setRules must
        // be called before willSwitch for its rules to reach the behavior.
        mBehavior.initRules(mRules);
        mBehavior.initSyncScroll(mContainer, mPageList);
        return this;
    }

    @Override
    protected SvLayoutPage getPage(LayoutPage page) {
        // Uses mContainer's context, which addPages assigns before the loop that calls this.
        return new SvLayoutPage(mContainer.getContext(), page);
    }

    @Override
    protected void updatePage(int oldIndex, int newIndex) {
        super.updatePage(oldIndex, newIndex);
        // Skipped on the first selection, when there is no previous page.
        if (oldIndex >= 0) {
            mBehavior.checkNeedSmoothScrollToTop();
        }
    }
}
