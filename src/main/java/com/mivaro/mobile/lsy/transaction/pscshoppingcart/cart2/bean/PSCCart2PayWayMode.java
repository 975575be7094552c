/*
 * Pairs a payment way's name, a support marker and a code, and makes lists of these sortable by
 * that code.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Implements raw Comparable, so compareTo accepts any Object and casts it; comparing against
 * another type throws ClassCastException.
 */
public class PSCCart2PayWayMode implements Comparable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String payWay;
    private String isSupport;
    private String payWayCode;

    public PSCCart2PayWayMode(String payWay, String isSupport, String payWayCode) {
        this.payWay = payWay;
        this.isSupport = isSupport;
        this.payWayCode = payWayCode;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(String isSupport) {
        this.isSupport = isSupport;
    }

    public String getPayWayCode() {
        return payWayCode;
    }

    public void setPayWayCode(String payWayCode) {
        this.payWayCode = payWayCode;
    }

    @Override
    public int compareTo(Object o) {
        // If PatchProxy.proxy reports that a patch supports this call, its result replaces the
        // comparison below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 24720, new Class[]{Object.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        PSCCart2PayWayMode payWayModeInfo = (PSCCart2PayWayMode) o;
        // Uses String ordering, so codes compare character by character: "02" sorts before "10",
        // but "2" sorts after "10"; a null payWayCode on either side throws NullPointerException.
        return this.payWayCode.compareTo(payWayModeInfo.getPayWayCode());//正序
    }
}
