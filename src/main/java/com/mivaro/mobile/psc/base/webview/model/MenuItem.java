package com.mivaro.mobile.psc.base.webview.model;

import android.graphics.drawable.Drawable;

/**
 * One entry of the web page's menu: its id, title, icon (a drawable, or an image address that the
 * page handed over) and whether it shows the unread mark.
 */
public class MenuItem {

    private int itemId;
    private String title;
    private Drawable icon;
    private String iconStr;
    private boolean showCircle;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getIconStr() {
        return iconStr;
    }

    public void setIconStr(String iconStr) {
        this.iconStr = iconStr;
    }

    public boolean isShowCircle() {
        return showCircle;
    }

    public void setShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
    }
}
