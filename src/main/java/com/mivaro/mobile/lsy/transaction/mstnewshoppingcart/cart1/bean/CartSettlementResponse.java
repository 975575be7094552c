/*
 * Response envelope for the cart settlement call, carrying an AmountBean that is read through
 * getSettlement.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class CartSettlementResponse extends BaseRespBean {
    private AmountBean settlement;

    public AmountBean getSettlement() {
        return settlement;
    }
}
