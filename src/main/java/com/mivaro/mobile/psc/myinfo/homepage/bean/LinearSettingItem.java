/*
 * Row-style list item of type 2 holding an icon, a trailing icon, a title, supplementary text
 * lines, a payment count string and a continue flag; its setters return the item so they can be
 * chained.
 */
package com.mivaro.mobile.psc.myinfo.homepage.bean;

import com.mivaro.mobile.psc.R;

import java.util.List;

public class LinearSettingItem extends MyInfoItem {
    private int icon;
    private int nextIcon;
    private String title;
    private List<String> supplyInfos;
    private String payCount;
    private boolean isContinue;

    /**
     * Preloads the trailing icon with the station-info drawable, so callers only call setNextIcon
     * to show a different one.
     */
    public LinearSettingItem() {
        setType(2);
        setNextIcon(R.drawable.icon_station_info);
    }

    public int getIcon() {
        return icon;
    }

    public LinearSettingItem setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public LinearSettingItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public List<String> getSupplyInfos() {
        return supplyInfos;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this item.
     */
    public LinearSettingItem setSupplyInfos(List<String> supplyInfos) {
        this.supplyInfos = supplyInfos;
        return this;
    }

    public int getNextIcon() {
        return nextIcon;
    }

    public LinearSettingItem setNextIcon(int nextIcon) {
        this.nextIcon = nextIcon;
        return this;
    }

    public boolean isContinue() {
        return isContinue;
    }

    public LinearSettingItem setContinue(boolean aContinue) {
        isContinue = aContinue;
        return this;
    }

    public String getPayCount() {
        return payCount;
    }

    public LinearSettingItem setPayCount(String payCount) {
        this.payCount = payCount;
        return this;
    }
}
