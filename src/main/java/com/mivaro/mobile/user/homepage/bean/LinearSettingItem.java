/*
 * Row entry of type 2 for a MyInfoItem list. It holds an icon, a title, a pending-payment count, a
 * list of supplementary strings and a trailing icon. It also has two flags: one for a bottom
 * divider and one for continuing after the first fetch. Setters return this, so a row can be
 * configured in one chain.
 */
package com.mivaro.mobile.user.homepage.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.user.R;

import java.util.List;

/**
 * 线性布局
 *
 */

public class LinearSettingItem extends MyInfoItem {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int icon;
    private String title;
    private String payCount;// 服自用，待付款几条数据
    private List<String> supplyInfos;
    /**
     * Set by the constructor to R.drawable.user_icon_station_info; call setNextIcon afterwards to
     * show a different trailing icon.
     */
    private int nextIcon;

    public boolean isWithLine() {
        return withLine;
    }

    public LinearSettingItem setWithLine(boolean withLine) {
        this.withLine = withLine;
        return this;
    }

    private boolean withLine;// 线性布局是否要底部分割线
    private boolean isContinue;//是否在初次获取完成后需要继续操作

    /**
     * setType runs before setNextIcon, so the type and the default trailing icon are both in place
     * before any chained setter runs.
     */
    public LinearSettingItem() {
        this.setType(2);
        setNextIcon(R.drawable.user_icon_station_info);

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
     * Stores the caller's list reference as given, so later changes to that list show through
     * getSupplyInfos.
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

    /**
     * The parameter is named aContinue because continue is a Java keyword.
     */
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
