/*
 * Keeps an inner horizontal LinearLayout of tabs built from an adapter and reports each tab tap by
 * position. setSelected records the chosen tab, recolours the tabs through the transition and
 * smooth-scrolls to centre it. onPageScrolled stores the page position and fraction, which
 * dispatchDraw uses to place the colour bar between a tab and the next.
 */
package com.mivaro.mobile.psc.workbench.miningsales.custom.viewpagerIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of tabs that scrolls sideways, with a bar under the selected tab that follows the pager.
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    interface OnTabClickListener {
        void onTabClick(int position);
    }

    private final LinearLayout tabs;
    private TabTextColorTransition transition;
    private TabColorBar colorBar;
    private OnTabClickListener tabClickListener;
    /**
     * selected drives the tab colours, while scrollPosition and scrollOffset drive only the bar,
     * so the bar follows a swipe but colours change only on setSelected.
     */
    private int selected;
    private int scrollPosition;
    private float scrollOffset;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the tab row to the visible width, so the weight-1 tabs share it
        // equally when they fit.
        setFillViewport(true);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    public void setOnTransitionListener(TabTextColorTransition transition) {
        this.transition = transition;
        refreshColors();
    }

    void setColorBar(TabColorBar colorBar) {
        this.colorBar = colorBar;
        invalidate();
    }

    void setOnTabClickListener(OnTabClickListener listener) {
        tabClickListener = listener;
    }

    /** Puts in the tabs of the adapter, each as wide as its share of the row. */
    void setTabs(TabIndicator.IndicatorAdapter adapter) {
        tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getView(i, null, tabs);
            // The index is copied into a final local so each click listener reports its own tab.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(position);
                    }
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        refreshColors();
    }

    void setSelected(int position) {
        selected = position;
        scrollPosition = position;
        scrollOffset = 0;
        refreshColors();
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a tab at left 300 and width 100 in a 400-wide view scrolls to 150,
            // which puts it at 150 to 250 on screen. The scroll view clamps targets past either
            // end.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    void onPageScrolled(int position, float offset) {
        scrollPosition = position;
        scrollOffset = offset;
        invalidate();
    }

    private void refreshColors() {
        // Without a transition the tabs keep their own colours. setOnTransitionListener reruns
        // this so tabs added earlier get coloured.
        if (transition == null) {
            return;
        }
        for (int i = 0; i < tabs.getChildCount(); i++) {
            transition.apply(tabs.getChildAt(i), i == selected);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(scrollPosition);
        if (colorBar == null || tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabs.getChildAt(scrollPosition + 1);
        // Between pages, both ends of the bar move toward the next tab: a tab at 0 to 100, a next
        // tab at 100 to 250 and offset 0.4 give a bar from 40 to 160.
        if (next != null && scrollOffset > 0) {
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        colorBar.draw(canvas, left, right, getHeight());
    }
}
