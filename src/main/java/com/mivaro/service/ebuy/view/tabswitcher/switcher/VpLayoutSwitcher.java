/*
 * Pager switcher over a standard ViewPager that adds the given pages unchanged; willSwitch is
 * overridden only to return VpLayoutSwitcher for chaining.
 */
package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import android.support.v4.view.ViewPager;

import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;

public class VpLayoutSwitcher extends AbstractVpLayoutSwitcher<ViewPager, LayoutPage, LayoutPage> {

    @Override
    public VpLayoutSwitcher willSwitch(ViewPager container, LayoutPage... pages) {
        super.willSwitch(container, pages);
        return this;
    }

    @Override
    protected LayoutPage getPage(LayoutPage page) {
        // Identity conversion: the pager shows the given pages themselves.
        return page;
    }
}
