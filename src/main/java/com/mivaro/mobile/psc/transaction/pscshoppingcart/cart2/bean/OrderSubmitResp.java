/*
 * Result of an order submit: a list of OrderIds, the pay way, a text success flag and a
 * failedSupplierList of PSCCart2FailedProds, all stored with plain getters and setters.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import java.util.List;

/**
 * 订单提交返回信息
 *
 */
public class OrderSubmitResp {

    private List<OrderIds> orderIds;

    private String payWay;

    private String isSuccess;

    /**
     * Both lists are stored and returned as given, with no copy and no empty default, so either
     * can be null when the sender leaves it out.
     */
    private List<PSCCart2FailedProds> failedSupplierList;

    public List<OrderIds> getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(List<OrderIds> orderIds) {
        this.orderIds = orderIds;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<PSCCart2FailedProds> getFailedSupplierList() {
        return failedSupplierList;
    }

    public void setFailedSupplierList(List<PSCCart2FailedProds> failedSupplierList) {
        this.failedSupplierList = failedSupplierList;
    }
}
