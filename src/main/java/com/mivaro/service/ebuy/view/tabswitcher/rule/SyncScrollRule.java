/*
 * Holds the settings for scrolling an outer OutScrollView together with a child page: the outer
 * scroll view, a marker view whose top is where the child page starts scrolling, a display height,
 * and a view whose height is taken out of the content. canSyncScroll stays false until
 * setSyncScroll stores these settings. The setters return this so calls can be chained.
 */
package com.mivaro.service.ebuy.view.tabswitcher.rule;

import android.view.View;

import com.mivaro.service.ebuy.view.tabswitcher.view.OutScrollView;

/**
 * 主页和子页面共同滚动时的规则
 */
public class SyncScrollRule {
    private boolean mCanSyncScroll = false;
    private OutScrollView mOutScrollView;
    private View mVIndicator;
    private int mDisplayHeight;
    private View mOffSetView;
    /**
     * Off by default; the 150 ms default below is the duration meant for when smoothing is on.
     */
    private boolean mNeedSmoothScrollToTop = false;
    private int mSmoothScrollToTopTime = 150;   // ms

    public boolean canSyncScroll() {
        return mCanSyncScroll;
    }

    public OutScrollView getOutScrollView() {
        return mOutScrollView;
    }

    public View getVIndicator() {
        return mVIndicator;
    }

    public int getDisplayHeight() {
        return mDisplayHeight;
    }

    public View getOffSetView() {
        return mOffSetView;
    }

    public boolean isNeedSmoothScrollToTop() {
        return mNeedSmoothScrollToTop;
    }

    public int getSmoothScrollToTopTime() {
        return mSmoothScrollToTopTime;
    }

    /**
     * 设置两级滚动共存
     *
     * @param outScrollView 最外层 ScrollView
     * @param vIndicator    一个 View，其 top 代表子页面开始滚动的位置
     * @param displayHeight 显示高度
     * @param offSetView    需要从整个内容布局中处理掉的高度对应的 View
     * @return this
     */
    public SyncScrollRule setSyncScroll(OutScrollView outScrollView, View vIndicator, int displayHeight, View offSetView) {
        mOutScrollView = outScrollView;
        mVIndicator = vIndicator;
        mDisplayHeight = displayHeight;
        mOffSetView = offSetView;
        // Only setSyncScroll sets this flag and nothing clears it, so one call enables sync
        // scrolling for the life of this rule.
        mCanSyncScroll = true;
        return this;
    }

    /**
     * 是否需要在回到顶端的时候平滑滚动
     * @param needSmoothScrollToTop true 表示需要平滑滚动到顶端
     * @return this
     */
    public SyncScrollRule setNeedSmoothScrollToTop(boolean needSmoothScrollToTop) {
        mNeedSmoothScrollToTop = needSmoothScrollToTop;
        return this;
    }

    /**
     * 如果需要平滑，动画持续时间，单位为 ms
     * @param smoothScrollToTopTime ms
     * @return this
     */
    public SyncScrollRule setSmoothScrollToTopTime(int smoothScrollToTopTime) {
        // There is no range check; the value is stored as given, in milliseconds.
        mSmoothScrollToTopTime = smoothScrollToTopTime;
        return this;
    }
}
