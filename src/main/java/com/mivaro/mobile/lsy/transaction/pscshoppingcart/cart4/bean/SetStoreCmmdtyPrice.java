/*
 * Carries one product code with its listing and selling prices as strings; the bean only stores
 * them, with no parsing and no check relating the two prices.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.bean;

public class SetStoreCmmdtyPrice {
    private String productCode;
    private String listingPrice;
    private String sellingPrice;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getListingPrice() {
        return listingPrice;
    }

    public void setListingPrice(String listingPrice) {
        this.listingPrice = listingPrice;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }
}
