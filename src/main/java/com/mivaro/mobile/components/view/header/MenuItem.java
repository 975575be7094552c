package com.mivaro.mobile.components.view.header;

import android.graphics.drawable.Drawable;

/**
 * One entry of a header menu: its id, title and icon (a drawable, or the address of one).
 */
public class MenuItem {

    private int itemId;
    private CharSequence title;
    private Drawable icon;
    private String iconUrl;

    public MenuItem(int itemId, CharSequence title, Drawable icon) {
        this.itemId = itemId;
        this.title = title;
        this.icon = icon;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
