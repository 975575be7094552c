/*
 * Response envelope for the cart info call, whose info field holds a CartBlock.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class CartInfoResponse extends BaseRespBean {
    private CartBlock info;

    public CartBlock getInfo() {
        return info;
    }
}
