package com.mivaro.mobile.lsy.cmmdty.search.list.view.viewpagerIndicator;

import android.view.View;
import android.view.ViewGroup;

/**
 * A row of tabs: an adapter gives the tab views, one tab is selected at a time.
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnTransitionListener(OnTransitionListener listener);

    void setScrollBar(ScrollBar scrollBar);

    abstract class IndicatorAdapter {
        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /**
     * Restyles a tab when it becomes selected or unselected.
     */
    interface OnTransitionListener {
        void onTransition(View tab, boolean selected);
    }
}
