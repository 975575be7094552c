/*
 * Plain holder for an item's color name and version name strings, each with a getter and setter
 * and no other logic.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 商品颜色及版本
 */
public class PSCItemClusterVersionShow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String colorName;
    private String versionName;


    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getColorName() {
        return this.colorName;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
