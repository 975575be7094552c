/*
 * Bundles three strings, cmmdtyCode, shopCode and factorySend. They are set either all at once
 * through the three-argument constructor, or one by one with setters after the empty constructor.
 * toString asks the Robust patch hook before it builds its own text.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GoodsServerParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String cmmdtyCode;
    private String shopCode;
    private String factorySend;

    /**
     * Arguments are stored in the order cmmdtyCode, shopCode, factorySend; all three are Strings,
     * so swapping two at a call site still compiles.
     */
    public GoodsServerParams(String cmmdtyCode, String shopCode, String factorySend) {
        this.cmmdtyCode = cmmdtyCode;
        this.shopCode = shopCode;
        this.factorySend = factorySend;
    }

    public GoodsServerParams() {}

    public String getCmmdtyCode() { return cmmdtyCode; }

    public void setCmmdtyCode(String cmmdtyCode) { this.cmmdtyCode = cmmdtyCode; }

    public String getShopCode() { return shopCode; }

    public void setShopCode(String shopCode) { this.shopCode = shopCode; }

    public String getFactorySend() { return factorySend; }

    public void setFactorySend(String factorySend) { this.factorySend = factorySend; }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11794, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Null fields print as the word null inside quotes, e.g. values "A", "B", null give
            // GoodsServerParams{cmmdtyCode='A', shopCode='B', factorySend='null'}.
            return "GoodsServerParams{" +
                    "cmmdtyCode='" + cmmdtyCode + '\'' +
                    ", shopCode='" + shopCode + '\'' +
                    ", factorySend='" + factorySend + '\'' +
                    '}';
        }
    }
}
