/*
 * Grid cell entry for a MyInfoItem list, with type 5. It holds an int icon, count and title
 * strings, a text color and the number of columns the grid spans. Its setters return this for
 * chaining.
 */
package com.mivaro.mobile.user.homepage.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 九宫格
 *
 */

public class GridSettingItem extends MyInfoItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int icon;
    private String count;
    private String title;
    /**
     * Defaults to 4, but the only public constructor overwrites it, because the no-argument
     * constructor is private.
     */
    private int spanCount = 4;

    /**
     * Private, so items are built through GridSettingItem(int), which chains here to set type 5
     * before it stores spanCount.
     */
    private GridSettingItem(){
        setType(5);
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public GridSettingItem(int spanCount) {
        this();
        this.spanCount = spanCount;
    }


    public int getIcon() {
        return icon;
    }

    public GridSettingItem setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public String getCount() {
        return count;
    }

    public GridSettingItem setCount(String count) {
        this.count = count;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public GridSettingItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public GridSettingItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * Holds 0 until setTextColor is called.
     */
    private int textColor;
}
