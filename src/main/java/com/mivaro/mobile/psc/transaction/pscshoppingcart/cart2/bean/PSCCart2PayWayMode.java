/*
 * Carries a pay way, a support value and a code, all set together by the single constructor, and
 * orders instances by code so a list of them can be sorted.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

public class PSCCart2PayWayMode implements Comparable {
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
        PSCCart2PayWayMode mode = (PSCCart2PayWayMode) o;
        // Codes compare as strings, so "10" sorts before "2"; a null code on either side throws
        // NullPointerException, and any other argument type throws ClassCastException at the cast
        // above.
        return this.payWayCode.compareTo(mode.getPayWayCode());
    }
}
