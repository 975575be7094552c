/*
 * Plain holder for an item's failure code, failure message and hasSource flag, with a getter and
 * setter for each and no checks on the values.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 商品状态
 */
public class PSCItemStatus {
    private String failCode;
    private String failMsg;
    /**
     * Stays false until setHasSource is called.
     */
    private boolean hasSource;
    public static ChangeQuickRedirect changeQuickRedirect;

    public void setHasSource(boolean hasSource) {
        this.hasSource = hasSource;
    }

    public boolean getHasSource() {
        return this.hasSource;
    }

    public void setFailCode(String failCode) {
        this.failCode = failCode;
    }

    public String getFailCode() {
        return this.failCode;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public String getFailMsg() {
        return this.failMsg;
    }
}
