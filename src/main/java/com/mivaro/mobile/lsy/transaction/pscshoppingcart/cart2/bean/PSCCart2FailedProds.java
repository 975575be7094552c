/*
 * Groups the order lines that failed for one supplier: the supplier's code and name, its minimum
 * order quantity and the list of failed items, all stored as set with no validation. The minimum
 * quantity is kept as a String, so any comparison against item counts needs parsing first.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class PSCCart2FailedProds implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    // wholesalerCode 供应商码 后台
    private String wholesalerCode;
    // failedProdsList 未通过交易列表 后台
    private List<FailedProdsList> failedProdsList;
    // wholesalerName 供应商名称 后台
    private String wholesalerName;
    // distributorBuyMinNum 起订量 后台
    private String distributorBuyMinNum;

    public String getWholesalerCode() {
        return wholesalerCode;
    }

    public void setWholesalerCode(String wholesalerCode) {
        this.wholesalerCode = wholesalerCode;
    }

    /**
     * Returns the stored list reference itself, so changes made through it affect this object, and
     * it is null until set.
     */
    public List<FailedProdsList> getFailedProdsList() {
        return failedProdsList;
    }

    public void setFailedProdsList(List<FailedProdsList> failedProdsList) {
        this.failedProdsList = failedProdsList;
    }

    public String getWholesalerName() {
        return wholesalerName;
    }

    public void setWholesalerName(String wholesalerName) {
        this.wholesalerName = wholesalerName;
    }

    public String getDistributorBuyMinNum() {
        return distributorBuyMinNum;
    }

    public void setDistributorBuyMinNum(String distributorBuyMinNum) {
        this.distributorBuyMinNum = distributorBuyMinNum;
    }
}
