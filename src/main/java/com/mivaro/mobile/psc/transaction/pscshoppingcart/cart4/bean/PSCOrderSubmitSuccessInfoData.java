/*
 * Plain bean for the data returned after an order is submitted, with a getter and setter for each
 * field. setLocalPrice is a follow-up step that works only on the sale records already set.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.bean;

import java.util.List;

/**
 * desc   : 提交订单成功后的信息：提示语、cart4 类型、实付金额、支付方式与时间、商品记录
 */
public class PSCOrderSubmitSuccessInfoData {
    private String returnMsg;
    private String cart4Type;
    private String totalPayAmount;
    private String payWay;
    private String balanceTime;
    /**
     * The records that setLocalPrice walks. They must be set before setLocalPrice is called, or
     * that call does nothing.
     */
    private List<SaleRecordVoList> saleRecordVoList;

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getCart4Type() {
        return cart4Type;
    }

    public void setCart4Type(String cart4Type) {
        this.cart4Type = cart4Type;
    }

    public String getTotalPayAmount() {
        return totalPayAmount;
    }

    public void setTotalPayAmount(String totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getBalanceTime() {
        return balanceTime;
    }

    public void setBalanceTime(String balanceTime) {
        this.balanceTime = balanceTime;
    }

    public List<SaleRecordVoList> getSaleRecordVoList() {
        return saleRecordVoList;
    }

    public void setSaleRecordVoList(List<SaleRecordVoList> saleRecordVoList) {
        this.saleRecordVoList = saleRecordVoList;
    }

    /**
     * Copies each record's suggested prices into its local fields (see SaleRecordVoList.setLocalPrice).
     */
    public void setLocalPrice() {
        // A null list is a no-op and null records are skipped, so one missing record does not stop
        // the others.
        if (saleRecordVoList == null) {
            return;
        }
        for (SaleRecordVoList record : saleRecordVoList) {
            if (record != null) {
                record.setLocalPrice();
            }
        }
    }
}
