/*
 * Represents one selectable package option in the UI, identified by a commodity code plus a
 * distributor code, with a selected flag and an image URL. Equality and hashing use only the two
 * codes. Two beans that differ only in selection state or image therefore compare equal and
 * collapse to one entry in a HashSet or as a HashMap key. Every setter except setDistributorCode
 * returns this for chaining.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PackageUIBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String cmmdtyCode;
    private String distributorCode;
    private boolean selected;
    private String imageUrl;

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public PackageUIBean setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // A loaded patch, if any, decides equality before any of the checks below run.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect,false,11824,new Class[]{Object.class},Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // super.equals here is Object identity, so null gives false, and an object of another type
        // is never equal.
        if (o == null) {
            return super.equals(o);
        }
        if (!(o instanceof PackageUIBean)) {
            return super.equals(o);
        }
        PackageUIBean bean = (PackageUIBean) o;
        // 判空逻辑
        if (cmmdtyCode == null || distributorCode == null) {
            return super.equals(o);
        }
        if (bean.getCmmdtyCode() == null || bean.getDistributorCode() == null) {
            return super.equals(o);
        }
        // 相等
        if (cmmdtyCode.equals(bean.getCmmdtyCode()) && distributorCode.equals(bean.getDistributorCode())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mirrors equals. With both codes present, the hash comes from them; for example, codes
        // "A" and "B" give 31 * 65 + 66 = 2081. Otherwise the identity hash is used. Changing
        // either code while the bean sits in a hash-based collection leaves it in the wrong
        // bucket.
        if (cmmdtyCode == null || distributorCode == null) {
            return super.hashCode();
        }
        return 31 * cmmdtyCode.hashCode() + distributorCode.hashCode();
    }
    public String getDistributorCode() {
        return distributorCode;
    }

    public void setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public PackageUIBean setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public PackageUIBean setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }
}
