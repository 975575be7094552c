package com.mivaro.mobile.psc.common.custom.view.wheel;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * 回收 layout 子view的创建
 */
public class ViewRecycler {

    private static final String TAG = ViewRecycler.class.getName();

    private List<View> itemViews;
    private List<View> outOfRangeViews;
    private AbstractWheel wheel;

    /**
     * Children pair with adapter indexes starting at firstItemIndex. Removing a child shifts the
     * next one into slot i, so i advances only when a child is kept.
     */
    public int recycleItems(LinearLayout layout, int firstItemIndex, ItemRange itemsRange) {
        int index = firstItemIndex;
        for (int i = 0; i < layout.getChildCount();) {
            if (!itemsRange.contains(index)) {
                recycleView(layout.getChildAt(i), index);
                layout.removeViewAt(i);
                if (i == 0) { // first item
                    // The first index moves only while leading children are removed. With first 5,
                    // range (6,2) and children 5 to 8, children 5 and 8 are removed and 6 is
                    // returned.
                    firstItemIndex++;
                }
            } else {
                i++; // go to next item
            }
            index++;
        }
        return firstItemIndex;
    }

    /**
     * 清空所有的view
     */
    public void clearAll() {
        if (itemViews != null) {
            itemViews.clear();
        }

        if (outOfRangeViews != null) {
            outOfRangeViews.clear();
        }
    }

    /**
     * 添加一个view到view 列表
     * @param view the view to add
     * @param cache the view list
     * @return the new view list.
     */
    private List<View> addToList(View view, List<View> cache) {
        // The list is created on first add, so callers must store the returned list.
        if (cache == null) {
            cache = new LinkedList<View>();
        }

        cache.add(view);
        return cache;
    }

    /**
     * Adds view to cache. Determines view type (item view or empty one) by index.
     * @param view the view to cache
     * @param index the index of view
     */
    private void recycleView(View view, int index) {
        int count = wheel.getViewAdapter().getItemCount();

        // Out-of-range views go to the empty-view cache only when not cyclic. In cyclic mode every
        // index is treated as an item.
        if ((index < 0 || index >= count) && !wheel.isCyclic()) {
            // empty view
            outOfRangeViews = addToList(view, outOfRangeViews);
        } else {
            // item view
            while (index < 0) {
                // Wraps a negative index by adding count, e.g. count 5: -7 becomes -2, then 3.
                index = count + index;
            }
            int itemIndex = index % count;
            itemViews = addToList(view, itemViews);
        }
    }

}
