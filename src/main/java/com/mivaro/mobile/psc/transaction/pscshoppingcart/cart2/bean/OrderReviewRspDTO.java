/*
 * Plain data object for an order review result: external and B2C order numbers, a success flag, a
 * failure code and message, the pay way and a warning flag. All are Strings, returned exactly as
 * set.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

public class OrderReviewRspDTO {

    /**
     * 外部订单号
     */
    private String orderNo;

    /**
     * 内部(B2C)订单号
     */
    private String b2cOrderNo;

    /**
     * 订单审核是否成功
     */
    private String isSuccess;

    /**
     * 失败编码
     */
    private String failCode;

    /**
     * 失败信息
     */
    private String resultMsg;

    /**
     * 支付方式
     */
    private String payWay;

    /**
     * 下单预警（当前店铺是否支持下单）
     */
    private String showWarningMsg;

    /**
     * No fixed set of pay way values exists here; any text that is set is returned unchanged.
     */
    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getB2cOrderNo() {
        return b2cOrderNo;
    }

    public void setB2cOrderNo(String b2cOrderNo) {
        this.b2cOrderNo = b2cOrderNo;
    }

    /**
     * isSuccess and showWarningMsg are text flags with no comparison in this class, so callers
     * decide which strings count as yes.
     */
    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getFailCode() {
        return failCode;
    }

    public void setFailCode(String failCode) {
        this.failCode = failCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getShowWarningMsg() {
        return showWarningMsg;
    }

    public void setShowWarningMsg(String showWarningMsg) {
        this.showWarningMsg = showWarningMsg;
    }
}
