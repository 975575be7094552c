package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

/**
 * Availability of a cart item. hasSource is primitive, so it reads false when never set. failCode
 * and failMsg stay null.
 */
public class PSCItemStatus {
    private boolean hasSource;
    private String failCode;
    private String failMsg;

    /**
     * save the boolean
     *
     * @param hasSource
     */
    public void setHasSource(boolean hasSource) {
        this.hasSource = hasSource;
    }

    /**
     * get the boolean
     *
     * @return
     */
    public boolean getHasSource() {
        return hasSource;
    }

    /**
     * save the failCode
     *
     * @param failCode
     */
    public void setFailCode(String failCode) {
        this.failCode = failCode;
    }

    /**
     * get the failCode
     *
     * @return
     */
    public String getFailCode() {
        return failCode;
    }

    /**
     * save the failMsg
     *
     * @param failMsg
     */
    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    /**
     * get the failMsg
     *
     * @return
     */
    public String getFailMsg() {
        return failMsg;
    }
}
