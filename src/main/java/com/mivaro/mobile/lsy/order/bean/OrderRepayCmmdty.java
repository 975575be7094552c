/*
 * Holds the shipping and pick-up dates, a list of order item numbers and two flags for one order,
 * all as strings apart from the list.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class OrderRepayCmmdty {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String shippingDate;// 发货日期
    private String pickDate;// 提货日期
    private List<String> b2bOrderItemNoList;//订单明细集合
    /**
     * Public, with no getter or setter unlike the other fields, so it is read and written
     * directly.
     */
    public String receiverModifyFlag;
    private String suningInstallFlag;


    public void setShippingDate(String shippingDate) {
        this.shippingDate = shippingDate;
    }

    public String getShippingDate() {
        return shippingDate;
    }

    public void setPickDate(String pickDate) {
        this.pickDate = pickDate;
    }

    public String getPickDate() {
        return pickDate;
    }


    public void setB2bOrderItemNoList(List<String> b2bOrderItemNoList) {
        this.b2bOrderItemNoList = b2bOrderItemNoList;
    }

    public List<String> getB2bOrderItemNoList() {
        return b2bOrderItemNoList;
    }

    public String getSuningInstallFlag() {
        return suningInstallFlag;
    }

    public void setSuningInstallFlag(String suningInstallFlag) {
        this.suningInstallFlag = suningInstallFlag;
    }


    /**
     * Asks PatchProxy first and returns the patch result when one is supported; otherwise the text
     * lists shippingDate, pickDate and the item list, leaving out both flag fields.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15981, new Class[0], String.class);
        return result.isSupported
                ? (String) result.result
                : "RepayCmmdty [shippingDate=" + shippingDate + ", pickDate=" + pickDate + ", b2bOrderItemNoList=" + b2bOrderItemNoList;
    }
}
