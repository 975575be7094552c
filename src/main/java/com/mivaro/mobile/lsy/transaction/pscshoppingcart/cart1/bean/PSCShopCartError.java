/*
 * Holds a cart error as three strings: an error code, its message and an inventory quantity. They
 * have plain accessors and no checks on their values.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 购物车错误
 */
public class PSCShopCartError {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String returnErrorCode;
    private String returnErrorMesg;
    /**
     * Kept as text, so a caller must parse it before doing arithmetic.
     */
    private String inventoryQuantity;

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
