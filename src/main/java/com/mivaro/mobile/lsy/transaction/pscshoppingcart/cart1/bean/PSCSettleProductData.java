/*
 * Holds the products to be settled as a list of PSCCart2FailedProds in cartOneSettlementVo, with
 * one getter and one setter.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCCart2FailedProds;

import java.util.List;

/**
 * 购物车获取要结算的商品
 */
public class PSCSettleProductData {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<PSCCart2FailedProds> cartOneSettlementVo;

    public List<PSCCart2FailedProds> getCartOneSettlementVo() {
        return cartOneSettlementVo;
    }

    public void setCartOneSettlementVo(List<PSCCart2FailedProds> cartOneSettlementVo) {
        this.cartOneSettlementVo = cartOneSettlementVo;
    }
}
