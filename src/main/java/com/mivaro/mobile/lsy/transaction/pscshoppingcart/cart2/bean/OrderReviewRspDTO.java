/*
 * Holds the detailed outcome of an order review as plain strings: the order number and b2c order
 * number, pay way, a success flag with fail code and result message, and a warning message. It is
 * the nested object inside OrderReviewRespVo; no accessor converts or checks values, so isSuccess
 * is text whose accepted values are set by whoever fills it.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class OrderReviewRspDTO {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String b2cOrderNo;
    private String failCode;
    private String isSuccess;
    private String orderNo;
    private String payWay;
    private String resultMsg;
    /**
     * showWarningMsg is a String, not a boolean, so any check on it must compare text.
     */
    private String showWarningMsg;

    public String getPayWay() {
        return this.payWay;
    }

    public void setPayWay(String payWay2) {
        this.payWay = payWay2;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(String orderNo2) {
        this.orderNo = orderNo2;
    }

    public String getB2cOrderNo() {
        return this.b2cOrderNo;
    }

    public void setB2cOrderNo(String b2cOrderNo2) {
        this.b2cOrderNo = b2cOrderNo2;
    }

    public String getIsSuccess() {
        return this.isSuccess;
    }

    public void setIsSuccess(String isSuccess2) {
        this.isSuccess = isSuccess2;
    }

    public String getFailCode() {
        return this.failCode;
    }

    public void setFailCode(String failCode2) {
        this.failCode = failCode2;
    }

    public String getResultMsg() {
        return this.resultMsg;
    }

    public void setResultMsg(String resultMsg2) {
        this.resultMsg = resultMsg2;
    }

    public String getShowWarningMsg() {
        return this.showWarningMsg;
    }

    public void setShowWarningMsg(String showWarningMsg2) {
        this.showWarningMsg = showWarningMsg2;
    }
}
