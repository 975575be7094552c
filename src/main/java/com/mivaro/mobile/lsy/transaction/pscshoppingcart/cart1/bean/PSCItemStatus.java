package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 商品状态
 */
public class PSCItemStatus {
    private String failCode;
    private String failMsg;
    /**
     * hasSource is false until set. failCode and failMsg stay null until set, and nothing here
     * ties the three values together.
     */
    private boolean hasSource;
    public static ChangeQuickRedirect changeQuickRedirect;

    public void setHasSource(boolean z) {
        this.hasSource = z;
    }

    public boolean getHasSource() {
        return this.hasSource;
    }

    public void setFailCode(String str) {
        this.failCode = str;
    }

    public String getFailCode() {
        return this.failCode;
    }

    public void setFailMsg(String str) {
        this.failMsg = str;
    }

    public String getFailMsg() {
        return this.failMsg;
    }
}
