/*
 * Holds one app update record as a serializable bean of string fields plus a HotfixData object,
 * filled and read through plain getters and setters. Every value, including counts, versions,
 * status and times, stays a raw string here, so any parsing or comparison happens in the code that
 * reads it. Only toString goes through the Robust PatchProxy, which may supply its result from an
 * installed patch.
 */
package com.mivaro.mobile.lsy.base.upgrade.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class AppUpdateInfoData implements Serializable {
    /**
     * Robust patch hook read by PatchProxy.proxy in toString; while no patch is set here, the
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each field holds whatever string was set, or null if never set; nothing in this class
     * validates, trims or converts it.
     */
    private String packid;
    private String packversion;
    private String packnversion;
    private String packtype;
    private String resourceaddrall;
    private String remark;
    private String quantitynum;
    private String downnum;
    private String plist;
    private String upgradeversion;
    private String status;
    private String switchtype;
    //签名
    private String sign;

    private String times;

    //热修复数据
    private HotfixData hotfixData;

    @Override
    public String toString(){
        // When a patch handles this method, the proxy marks isSupported and its result is returned
        // in place of the text built below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10781, new Class[0], String.class);
        // Lists every string field in declaration order, each in single quotes, with an unset
        // field printed as null; hotfixData is not included in the text.
        return proxy.isSupported ? (String) proxy.result : "AppUpdateInfoData{" +
                "packid='" + packid + '\'' +
                ", packversion='" + packversion + '\'' +
                ", packnversion='" + packnversion + '\'' +
                ", packtype='" + packtype + '\'' +
                ", resourceaddrall='" + resourceaddrall + '\'' +
                ", remark='" + remark + '\'' +
                ", quantitynum='" + quantitynum + '\'' +
                ", downnum='" + downnum + '\'' +
                ", plist='" + plist + '\'' +
                ", upgradeversion='" + upgradeversion + '\'' +
                ", status='" + status + '\'' +
                ", switchtype='" + switchtype + '\'' +
                ", sign='" + sign + '\'' +
                ", times='" + times + '\'' +
                '}';
    }

    /**
     * These accessors only read or replace their field, so a setter accepts null and the matching
     * getter hands it back unchanged.
     */
    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPackid() {
        return packid;
    }

    public void setPackid(String packid) {
        this.packid = packid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpgradeversion() {
        return upgradeversion;
    }

    public void setUpgradeversion(String upgradeversion) {
        this.upgradeversion = upgradeversion;
    }

    public String getPlist() {
        return plist;
    }

    public void setPlist(String plist) {
        this.plist = plist;
    }

    public String getQuantitynum() {
        return quantitynum;
    }

    public void setQuantitynum(String quantitynum) {
        this.quantitynum = quantitynum;
    }

    public String getResourceaddrall() {
        return resourceaddrall;
    }

    public void setResourceaddrall(String resourceaddrall) {
        this.resourceaddrall = resourceaddrall;
    }

    public String getPacktype() {
        return packtype;
    }

    public void setPacktype(String packtype) {
        this.packtype = packtype;
    }

    public String getPacknversion() {
        return packnversion;
    }

    public void setPacknversion(String packnversion) {
        this.packnversion = packnversion;
    }

    public String getPackversion() {
        return packversion;
    }

    public void setPackversion(String packversion) {
        this.packversion = packversion;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDownnum() {
        return downnum;
    }

    public void setDownnum(String downnum) {
        this.downnum = downnum;
    }

    public String getSwitchtype() {
        return switchtype;
    }

    public void setSwitchtype(String switchtype) {
        this.switchtype = switchtype;
    }

    public HotfixData getHotfixData() {
        return hotfixData;
    }

    public void setHotfixData(HotfixData hotfixData) {
        this.hotfixData = hotfixData;
    }
}
