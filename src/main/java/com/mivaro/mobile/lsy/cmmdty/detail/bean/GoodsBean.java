package com.mivaro.mobile.lsy.cmmdty.detail.bean;

/**
 * One goods line of the find-source request: sent as JSON under these field names.
 */
public class GoodsBean {
    private String quantity;
    private String partNumber;
    private String factorySend;

    public void setQuantity(String quantity) { this.quantity = quantity; }

    public void setPartNumber(String partNumber) { this.partNumber = partNumber; }

    public void setFactorySend(String factorySend) { this.factorySend = factorySend; }
}
