package com.mivaro.mobile.psc.cshop.cshop.model;

/**
 * One entry of the shop's top popup menu: an id the listener switches on, an icon, a title and a
 * red mark for unread news.
 */
public class MenuItem {

    private int itemId;
    private int icon;
    private CharSequence title;
    private boolean redMark;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public boolean isRedMark() {
        return redMark;
    }

    public void setRedMark(boolean redMark) {
        this.redMark = redMark;
    }
}
