/*
 * Stacks all pages in a vertical LinearLayout inside an AnchorScrollView and treats a tab switch
 * as scrolling to a page's top. Each page's top offset is recorded after layout into mPageTopList.
 * On scroll, the offset is matched against those tops to find the page in view, which is reported
 * to the mediator. A tab switch scrolls smoothly to the page and locks those scroll reports for a
 * short period, so the animation does not fire intermediate tab changes.
 */
package com.mivaro.service.ebuy.view.tabswitcher.switcher;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mivaro.service.ebuy.view.tabswitcher.base.BaseSwitcher;
import com.mivaro.service.ebuy.view.tabswitcher.page.LayoutPage;
import com.mivaro.service.ebuy.view.tabswitcher.view.AnchorScrollView;

import java.util.ArrayList;

public class AnchorSwitcher extends BaseSwitcher<LayoutPage> {

    /**
     * Milliseconds that scroll-driven tab updates stay off after a programmatic scroll.
     */
    private static final int LOCK_SCROLL_UPDATE_PERIOD = 200;

    private AnchorScrollView mSvContent;
    /**
     * Filled asynchronously by posted runnables, one entry per page in the order they run;
     * updateOnScroll reads only as many entries as exist.
     */
    private ArrayList<Integer> mPageTopList = new ArrayList<>();
    /**
     * Index of the page last detected under the scroll position; -1 until the first detection.
     */
    private int mCurrentIndex = -1;
    private boolean mCanUpdateWhenScroll = true;

    public AnchorSwitcher willSwitch(AnchorScrollView scrollView, LayoutPage... pages) {
        if (pages != null && pages.length != 0) {
            mSvContent = scrollView;
            LinearLayout ll = addSwitcherLayout();
            for (final LayoutPage page : pages) {
                addPage(ll, page);
            }
            addScrollListener();
        }
        return this;
    }

    @Override
    protected void showCurrentPager(int oldIndex, int newIndex) {
        // Skips the switch when the target is already the page found by scrolling, so a
        // scroll-triggered tab change does not scroll again.
        if (newIndex < 0 || newIndex == mCurrentIndex) {
            return;
        }
        smoothScrollToPosition(newIndex);
        // The scroll itself is posted, so the lock is already set when the smooth scroll begins
        // emitting scroll events.
        lockScrollListener();
    }

    /**
     * 创建用于承载 pages 的 content layout
     */
    private LinearLayout addSwitcherLayout() {
        LinearLayout ll = new LinearLayout(mSvContent.getContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams llParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // MATCH_PARENT width and WRAP_CONTENT height let the layout grow with its pages, giving
        // the scroll view something to scroll.
        mSvContent.addView(ll, llParam);
        return ll;
    }

    private void addPage(LinearLayout ll, final LayoutPage page) {
        mPageList.add(page);
        ll.addView(page.getContentView());
        // getTop is 0 until layout has run, so the read is queued on the view instead of done
        // immediately.
        page.getContentView().post(new Runnable() {
            @Override
            public void run() {
                mPageTopList.add(page.getContentView().getTop());
            }
        });
    }

    /**
     * 为 AnchorScrollView 添加滑动监听：
     * 更新当前所在的标签、页面
     */
    private void addScrollListener() {
        mSvContent.addOnScrollChangedListener(new AnchorScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl) {
                updateOnScroll(t);
            }
        });
    }

    private void updateOnScroll(int t) {
        int length = mPageTopList.size();
        for (int index = 0; index < length; index++) {
            // Stops at the first page whose range holds t; with tops [0, 800, 1500] and t = 900,
            // index 1 matches because 900 >= 800 and 900 < 1500.
            if (checkIsScrollToNewPage(length, t, index)) {
                // Updated even while locked, so the page reached by the animation is not reported
                // again once the lock ends.
                mCurrentIndex = index;
                if (mCanUpdateWhenScroll) {
                    mTabsSwitcherMediator.onTabChanged(index);
                }
                break;
            }
        }
    }

    private boolean checkIsScrollToNewPage(int length, int t, int index) {
        // The last page has no next top and matches any t at or past its own top; the page equal
        // to mCurrentIndex never matches, so scrolling within one page reports it once.
        return index != mCurrentIndex &&
                t >= mPageTopList.get(index) &&
                (index == length - 1 || t < mPageTopList.get(index + 1));
    }

    /**
     * ScrollView 通过平滑的动画滑动到指定页面
     */
    private void smoothScrollToPosition(final int position) {
        mSvContent.post(new Runnable() {
            @Override
            public void run() {
                // Reads the page's top at run time rather than from mPageTopList.
                mSvContent.smoothScrollTo(0, mPageList.get(position).getContentView().getTop());
            }
        });
    }

    /**
     * 在 smoothScrollTo 的过程中，
     * 预先锁定页面和标签在滑动时的更新，
     * 通过延迟 200ms 解锁
     */
    private void lockScrollListener() {
        mCanUpdateWhenScroll = false;
        mSvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after LOCK_SCROLL_UPDATE_PERIOD milliseconds.
                mCanUpdateWhenScroll = true;
            }
        }, LOCK_SCROLL_UPDATE_PERIOD);
    }
}
