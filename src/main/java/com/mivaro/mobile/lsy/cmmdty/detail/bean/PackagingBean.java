/*
 * Holds one specification entry as two Strings, a packaging value and its detail text, set either
 * through the two-argument constructor or through the setters.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.meituan.robust.ChangeQuickRedirect;

//规格信息
public class PackagingBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Leaves both fields null until the setters are called.
     */
    public PackagingBean() {
    }

    public PackagingBean(String packaging, String packagingDetail) {
        this.packaging = packaging;
        this.packagingDetail = packagingDetail;
    }

    private String packaging;
    private String packagingDetail;

    public String getPackaging() {
        return packaging;
    }

    public void setPackaging(String packaging) {
        this.packaging = packaging;
    }

    public String getPackagingDetail() {
        return packagingDetail;
    }

    public void setPackagingDetail(String packagingDetail) {
        this.packagingDetail = packagingDetail;
    }
}
