/*
 * ViewGroup switcher whose pages are added exactly as given; willSwitch is overridden only to
 * return this concrete type for chaining.
 */
package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import android.view.ViewGroup;

import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;

/**
 * Description: 普通的 View (ViewGroup)切换器
 */
public class LayoutSwitcher extends AbstractLayoutSwitcher<ViewGroup, LayoutPage, LayoutPage> {

    @Override
    public LayoutSwitcher willSwitch(ViewGroup container, LayoutPage... pages) {
        super.willSwitch(container, pages);
        return this;
    }

    @Override
    protected LayoutPage getPage(LayoutPage page) {
        // Identity conversion: the stub page itself is the page put into the container.
        return page;
    }
}
