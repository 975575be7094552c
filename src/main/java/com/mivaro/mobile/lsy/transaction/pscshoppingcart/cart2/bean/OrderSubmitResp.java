/*
 * Holds the answer to an order submission: a success flag and pay way as strings, a list of
 * OrderIds, and two failure lists, one of PSCSettleFailedProductData from the cart1 package and
 * one of PSCCart2FailedProds. All three lists are stored and returned by reference without
 * copying, and each reads as null until set, so callers must null-check before iterating.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCSettleFailedProductData;

import java.util.List;

public class OrderSubmitResp {

    public static ChangeQuickRedirect changeQuickRedirect;
    private List<PSCSettleFailedProductData> failList;
    private List<PSCCart2FailedProds> failedSupplierList;
    private String isSuccess;
    private List<OrderIds> orderIds;
    private String payWay;

    public List<PSCSettleFailedProductData> getFailList() {
        return failList;
    }

    public void setFailList(List<PSCSettleFailedProductData> failList) {
        this.failList = failList;
    }

    public List<OrderIds> getOrderIds() {
        return this.orderIds;
    }

    public void setOrderIds(List<OrderIds> orderIds2) {
        this.orderIds = orderIds2;
    }

    public String getPayWay() {
        return this.payWay;
    }

    public void setPayWay(String payWay2) {
        this.payWay = payWay2;
    }

    public String getIsSuccess() {
        return this.isSuccess;
    }

    public void setIsSuccess(String isSuccess2) {
        this.isSuccess = isSuccess2;
    }

    public List<PSCCart2FailedProds> getFailedSupplierList() {
        return failedSupplierList;
    }

    public void setFailedSupplierList(List<PSCCart2FailedProds> failedSupplierList) {
        this.failedSupplierList = failedSupplierList;
    }
}
