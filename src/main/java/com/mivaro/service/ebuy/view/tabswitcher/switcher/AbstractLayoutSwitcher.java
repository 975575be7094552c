/*
 * Shows one page at a time inside a plain ViewGroup. willSwitch converts each stub page through
 * getPage, appends it to the inherited mPageList, adds its content view to the container and hides
 * it. showCurrentPager later hides the old index and shows the new one, so indices are positions
 * in mPageList in the order the pages were given.
 */
package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import android.view.View;
import android.view.ViewGroup;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;

public abstract class AbstractLayoutSwitcher<
        Container extends ViewGroup,
        StubPage extends LayoutPage,
        Page extends LayoutPage>
        extends BaseSwitcher<Page> {

    /**
     * Set by addPages and still null until willSwitch receives a non-empty page array.
     */
    protected Container mContainer;

    /**
     * With a null or empty array nothing is added and mContainer is left unchanged.
     */
    public AbstractLayoutSwitcher<Container, StubPage, Page> willSwitch(Container container, StubPage... pages) {
        if (!checkPageIsEmpty(pages)) {
            addPages(container, pages);
        }
        return this;
    }

    protected boolean checkPageIsEmpty(StubPage... pages) {
        return pages == null || pages.length == 0;
    }

    protected void addPages(Container container, StubPage... pages) {
        // Assigned before the loop because addPage adds each view to mContainer.
        mContainer = container;
        for (StubPage page : pages) {
            addPage(getPage(page));
        }
    }

    /**
     * 将传入的 page 转换为实际添加到容器中的 page
     */
    protected abstract Page getPage(StubPage page);

    protected void addPage(Page page) {
        mPageList.add(page);
        mContainer.addView(page.getContentView());
        // Every page starts hidden, so nothing is visible until showCurrentPager runs with a
        // non-negative newIndex.
        page.setVisibility(View.GONE);
    }

    @Override
    protected void showCurrentPager(int oldIndex, int newIndex) {
        // A negative index means no page on that side; for example, a first switch from -1 to 0
        // only shows page 0.
        if (oldIndex >= 0) {
            mPageList.get(oldIndex).setVisibility(View.GONE);
        }
        if (newIndex >= 0) {
            mPageList.get(newIndex).setVisibility(View.VISIBLE);
        }
    }
}
