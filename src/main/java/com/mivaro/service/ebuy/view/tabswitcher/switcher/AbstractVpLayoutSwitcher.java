/*
 * Variant for a ViewPager container. Pages are handed to a VpSwitcherAdapter instead of being
 * added as child views, and selection moves the pager. The switcher also listens to the pager, so
 * swipes reach the mediator as tab changes and scroll progress.
 */
package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import android.support.v4.view.ViewPager;

import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;

public abstract class AbstractVpLayoutSwitcher<
        Pager extends ViewPager,
        StubPage extends LayoutPage,
        Page extends LayoutPage>
        extends AbstractLayoutSwitcher<Pager, StubPage, Page>
        implements ViewPager.OnPageChangeListener {

    @Override
    protected void addPages(Pager container, StubPage... pages) {
        // Pages are not added to the container here; the adapter attaches and detaches their views
        // as the pager requests them.
        mContainer = container;
        for (StubPage page : pages) {
            mPageList.add(getPage(page));
        }
        VpSwitcherAdapter mAdapter = new VpSwitcherAdapter(mPageList);
        mContainer.setAdapter(mAdapter);
        // Registers this object, so the onPageSelected and onPageScrolled callbacks below feed
        // swipes back to mTabsSwitcherMediator.
        mContainer.setOnPageChangeListener(this);
    }

    @Override
    protected void showCurrentPager(int oldIndex, int newIndex) {
        // mContainer stays null until willSwitch has received pages, so an earlier switch does
        // nothing.
        if (mContainer != null) {
            mContainer.setCurrentItem(newIndex);
        }
    }

    @Override
    protected boolean isUsingViewPager() {
        return true;
    }

    @Override
    public void onPageSelected(int position) {
        mTabsSwitcherMediator.onTabChanged(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mTabsSwitcherMediator.onPageScrolled(position, positionOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
