/*
 * Holds the data for one menu entry: an id, a title, an icon given as a Drawable or as a string,
 * an Intent, and badge state. The badge has two separate parts, a circle flag and a number text.
 * The circle starts hidden. The number text starts as "" and is only ever changed together with
 * its show flag.
 */
package com.mivaro.mobile.ucwv.ui.title;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class MenuItem {
    private int itemId;
    private boolean isShowCircle = false;
    private boolean isShowNumText;
    private String numText = "";

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }

    private String title;
    private Drawable icon;
    private String iconStr;
    private Intent intent;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIconStr(String iconStr) {
        this.iconStr = iconStr;
    }

    public String getIconStr() {
        return iconStr;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    public boolean isShowCircle() {
        return isShowCircle;
    }

    public void setShowCircle(boolean isShowCircle) {
        this.isShowCircle = isShowCircle;
    }

    public boolean isShowNumText() {
        return isShowNumText;
    }

    public String getNumText() {
        return numText;
    }

    /**
     * Sets the flag and its text in one call, so the text is replaced even when the flag is false.
     */
    public void setShowMsgNum(boolean isShowNumText, String numText) {
        this.isShowNumText = isShowNumText;
        this.numText = numText;
    }


}
