/*
 * Pager switcher over a PhotosViewPager that adds the given pages unchanged; willSwitch is
 * overridden only to return PhotoSwitcher for chaining.
 */
package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;
import com.mivaro.service.ebuy.view.tabswitcher.view.PhotosViewPager;

public class PhotoSwitcher extends AbstractVpLayoutSwitcher<PhotosViewPager, LayoutPage, LayoutPage> {

    @Override
    public PhotoSwitcher willSwitch(PhotosViewPager container, LayoutPage... pages) {
        super.willSwitch(container, pages);
        return this;
    }

    @Override
    protected LayoutPage getPage(LayoutPage page) {
        // Pages reach the adapter exactly as given.
        return page;
    }
}
