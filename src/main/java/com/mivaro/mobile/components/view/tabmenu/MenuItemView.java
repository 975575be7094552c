/*
 * Base class for one tab view. TabMenu sets its index and MenuItem, calls buildView, and later
 * calls onSelectChanged to restyle it. Subclasses register this object as the click listener on
 * their own child views, and onClick then reports the stored index through the OnMenuItemClick
 * that TabMenu sets.
 */
package com.mivaro.mobile.components.view.tabmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class MenuItemView extends LinearLayout implements
    View.OnClickListener {
    protected int mIndex;
    protected MenuItem mMenuItem;
    private OnMenuItemClick mOnMenuItemClick;

    public MenuItemView(Context context) {
        super(context);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public MenuItem getMenuItem() {
        return mMenuItem;
    }

    public void setMenuItem(MenuItem mMenuItem) {
        this.mMenuItem = mMenuItem;
    }

    public void setmOnMenuTabClick(OnMenuItemClick mOnMenuItemClick) {
        this.mOnMenuItemClick = mOnMenuItemClick;
    }

    public abstract void buildView();

    public abstract void onSelectChanged(boolean select);

    /**
     * Final so every subclass reports clicks the same way; when no listener has been set, the
     * click is dropped.
     */
    public final void onClick(View v){
        if (mOnMenuItemClick!= null){
            mOnMenuItemClick.selectTab(mIndex,this);
        }
    }
}
