/*
 * Keeps, for one wholesaler, a code, a name, a list of FailedProdsList entries and a
 * distributorBuyMinNum value, each read and written through accessors that store or return the
 * value with no checks. It implements Serializable, so Java serialization also needs the list and
 * its entries to be serializable.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import java.io.Serializable;
import java.util.List;

public class PSCCart2FailedProds implements Serializable {
    private String wholesalerCode;
    private List<FailedProdsList> failedProdsList;
    private String wholesalerName;
    /**
     * Kept as a String, so no numeric range is enforced here; a caller comparing it with a
     * quantity has to parse it first.
     */
    private String distributorBuyMinNum;

    public String getWholesalerCode() {
        return wholesalerCode;
    }

    public void setWholesalerCode(String wholesalerCode) {
        this.wholesalerCode = wholesalerCode;
    }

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
