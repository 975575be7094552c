/*
 * Gives MenuItem's accessors the names the web view code uses: each method only forwards to an
 * inherited getter or setter, so the id, icon, icon URL and red-dot flag all live in MenuItem.
 */
package com.mivaro.mobile.lsy.base.webview.model;

import android.graphics.drawable.Drawable;

import com.mivaro.mobile.ucwv.ui.title.MenuItem;

/**
 * 描述：网页菜单的一项（即 ucwv 的 MenuItem）：编号、标题、图标或图标地址、未读提醒（小红点）
 */
public class MenuItem2 extends MenuItem {

    public void setId(int id) {
        setItemId(id);
    }

    public Drawable getIconDrawable() {
        return getIcon();
    }

    public String getIconUrl() {
        return getIconStr();
    }

    public void setIconUrl(String iconUrl) {
        setIconStr(iconUrl);
    }

    public boolean hasUnreadReminder() {
        return isShowCircle();
    }

    public void setUnreadReminder(boolean unread) {
        setShowCircle(unread);
    }
}
