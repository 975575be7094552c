/*
 * Keeps one supplier's product list with freight values and derives two answers from them: the
 * summed item quantity and whether the freight counts as zero.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.List;

public class PSCCart2ProdDetails {
    private List<PSCProds> prods;
    private String totalFreight;
    private String supplierCode;//运营商编码
    private String supplierName;//运营商名称
    private String totalFreightShow;

    public void setProds(List<PSCProds> prods) {
        this.prods = prods;
    }

    public List<PSCProds> getProds() {
        return prods;
    }

    public void setTotalFreight(String totalFreight) {
        this.totalFreight = totalFreight;
    }

    public String getTotalFreight() {
        return totalFreight;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTotalFreightShow() {
        return totalFreightShow;
    }

    public void setTotalFreightShow(String totalFreightShow) {
        this.totalFreightShow = totalFreightShow;
    }

    /**
     * Sums getQuantity over the product list, skipping null entries, and returns 0 when prods does
     * not pass the GeneralUtils size check; quantities 2, null, 3 give 5.
     */
    public int getProductNum() {
        int pNum = 0;
        if (GeneralUtils.isNotNullOrZeroSize(this.prods)) {
            for (PSCProds cartProduct : this.prods) {
                if (null != cartProduct) {
                    pNum += cartProduct.getQuantity();
                }
            }
        }
        return pNum;
    }

    public boolean isTotalShipZero() {
        // True when the freight text fails the length check or parses below 0.00001, so "0.00" and
        // negatives like "-5" both count as zero while "0.5" does not; the check short-circuits
        // the parse, and non-numeric text makes Float.parseFloat throw NumberFormatException.
        return !GeneralUtils.isNotNullOrZeroLenght(this.totalFreight) || Float.parseFloat(this.totalFreight) < 0.00001;
    }
}
