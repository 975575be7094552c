/*
 * A horizontally scrolling row of tabs. setAdapter rebuilds the tabs inside one LinearLayout child
 * and selects the first. Each tap or setCurrentItem call marks one tab selected, lets the
 * transition listener restyle every tab, centres the chosen tab and informs the selection
 * listener. dispatchDraw then paints the scroll bar's coloured rectangle along the bottom edge
 * under the selected tab. currentItem is the shared state and is -1 while nothing is selected.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.view.viewpagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontally scrolling tab row: tabs from the adapter, a tap or setCurrentItem selects one,
 * scrolls it into view, restyles the tabs and draws the scroll bar under it.
 */
public class CategoryScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final LinearLayout tabs;
    private final Paint barPaint = new Paint();
    private IndicatorAdapter adapter;
    private OnItemSelectedListener selectedListener;
    private OnTransitionListener transitionListener;
    private ScrollBar scrollBar;
    /**
     * -1 means no selection. setAdapter resets it to -1 so that its selection of tab 0 is not
     * skipped as unchanged.
     */
    private int currentItem = -1;

    public CategoryScrollIndicatorView(Context context) {
        this(context, null);
    }

    public CategoryScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        tabs.removeAllViews();
        currentItem = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // One tab is created per adapter position with no view to recycle, and each click
            // handler captures its own position.
            View tab = adapter.getView(i, null, tabs);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position, true);
                }
            });
            tabs.addView(tab);
        }
        if (adapter.getCount() > 0) {
            // Selects without animation because the row has only just been filled.
            setCurrentItem(0, false);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        // Nothing happens with no adapter, an out-of-range item, or the tab that is already
        // selected, so listeners are never told of a repeat selection.
        if (adapter == null || item < 0 || item >= tabs.getChildCount() || item == currentItem) {
            return;
        }
        int preSelect = currentItem;
        currentItem = item;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == item);
            if (transitionListener != null) {
                transitionListener.onTransition(tabs.getChildAt(i), i == item);
            }
        }
        View selected = tabs.getChildAt(item);
        // Centres the tab. For example, a tab at left 300 with width 100 in a 500-wide view gives
        // 300 - (500 - 100) / 2 = 100. HorizontalScrollView clamps negative or too-large targets
        // to the scrollable range.
        int target = selected.getLeft() - (getWidth() - selected.getWidth()) / 2;
        if (anim) {
            smoothScrollTo(target, 0);
        } else {
            scrollTo(target, 0);
        }
        // Redraws so dispatchDraw moves the bar to the new tab.
        invalidate();
        if (selectedListener != null) {
            // preSelect is -1 for the first selection after setAdapter.
            selectedListener.onItemSelected(selected, item, preSelect);
        }
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.transitionListener = listener;
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn without a bar or a valid selected tab.
        if (scrollBar == null || currentItem < 0 || currentItem >= tabs.getChildCount()) {
            return;
        }
        View selected = tabs.getChildAt(currentItem);
        barPaint.setColor(scrollBar.getColor());
        // The bar spans the selected tab from its left edge to its right edge in the tab row's
        // coordinates, which are the scroll view's content coordinates. It rises from the bottom
        // edge by the bar's height.
        canvas.drawRect(selected.getLeft(), getHeight() - scrollBar.getHeight(), selected.getRight(), getHeight(), barPaint);
    }
}
