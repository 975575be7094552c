/*
 * Staggered-grid layout manager that keeps the platform's layout behaviour and only changes the
 * layout pass, so an exception thrown during layout is printed instead of propagating.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * @desc 自定义瀑布流布局管理器
 */
public class CustomerStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public CustomerStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 捕获布局时抛出的异常
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // Printing the stack trace is the only handling, and the layout pass ends wherever it
            // failed.
            e.printStackTrace();
        }
    }

}
