/*
 * Carries a cart's code, total and promotion text together with its shops as plain data. The shop
 * list is kept by reference, so changes made through getShops show in this block.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

import java.util.List;

/**
 * 购物车主体：购物车编码、商品总数、促销提示与各门店
 */
public class CartBlock {
    private String cartCode;
    /**
     * The count is a string, not a number, so parse it before doing arithmetic.
     */
    private String totalCount;
    private String promo;
    private List<CartShop> shops;

    public String getCartCode() {
        return cartCode;
    }

    public void setCartCode(String cartCode) {
        this.cartCode = cartCode;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getPromo() {
        return promo;
    }

    public void setPromo(String promo) {
        this.promo = promo;
    }

    public List<CartShop> getShops() {
        return shops;
    }

    public void setShops(List<CartShop> shops) {
        this.shops = shops;
    }
}
