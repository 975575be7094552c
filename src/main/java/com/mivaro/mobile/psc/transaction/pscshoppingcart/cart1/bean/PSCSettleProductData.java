/*
 * Settlement payload holding a list of PSCCart2FailedProds, a type from the cart2 bean package,
 * under the field cartOneSettlementVo. The list stays null until it is set.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2FailedProds;

import java.util.List;

public class PSCSettleProductData {
    /**
     * 失败的商品列表
     */
    private List<PSCCart2FailedProds> cartOneSettlementVo;

    public List<PSCCart2FailedProds> getCartOneSettlementVo() {
        return cartOneSettlementVo;
    }

    public void setCartOneSettlementVo(List<PSCCart2FailedProds> cartOneSettlementVo) {
        this.cartOneSettlementVo = cartOneSettlementVo;
    }
}
