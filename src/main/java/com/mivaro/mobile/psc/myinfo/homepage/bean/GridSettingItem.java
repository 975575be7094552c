/*
 * Grid-style list item that always carries type 5 and a column span count, with icon, count text,
 * title and text colour set through chained setters that each return the same item.
 */
package com.mivaro.mobile.psc.myinfo.homepage.bean;

public class GridSettingItem extends MyInfoItem {
    private int icon;
    private String count;
    private String title;
    private int textColor;

    /**
     * The default of 4 is replaced at construction, since the only public constructor assigns its
     * argument here.
     */
    private int spanCount = 4;

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Kept private so every instance goes through the span-count constructor, which chains here to
     * set the type first.
     */
    private GridSettingItem() {
        setType(5);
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
}
