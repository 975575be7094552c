/*
 * Holds an icon resource id and a name, both fixed at construction; with no setters, a row can't
 * change after it is built.
 */
package com.mivaro.mobile.psc.myinfo.setting.bean;

/**
 * One pay way row: its icon and name.
 */
public class PSCPayWayBean {

    private int iconRes;
    private String payWayName;

    public PSCPayWayBean(int iconRes, String payWayName) {
        this.iconRes = iconRes;
        this.payWayName = payWayName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getPayWayName() {
        return payWayName;
    }
}
