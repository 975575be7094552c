/*
 * Holds an error carried in a cart quantity-change response as three plain strings. It arrives as
 * data1 of ShopCartModifyNumData, and ShopCartPresenter reads only its message, which it shows
 * unless it equals the stock-shortage text.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

/**
 * 营销返回错误信息实体类
 */
public class PSCShopCartError {

    private String returnErrorCode;//返回码

    private String returnErrorMesg;//返回的错误信息

    private String inventoryQuantity;//营销返回的实际售卖库存值


    public String getReturnErrorCode() {
        return returnErrorCode;
    }

    public void setReturnErrorCode(String returnErrorCode) {
        this.returnErrorCode = returnErrorCode;
    }

    public String getReturnErrorMesg() {
        return returnErrorMesg;
    }

    public void setReturnErrorMesg(String returnErrorMesg) {
        this.returnErrorMesg = returnErrorMesg;
    }

    public String getInventoryQuantity() {
        return inventoryQuantity;
    }

    public void setInventoryQuantity(String inventoryQuantity) {
        this.inventoryQuantity = inventoryQuantity;
    }

}
