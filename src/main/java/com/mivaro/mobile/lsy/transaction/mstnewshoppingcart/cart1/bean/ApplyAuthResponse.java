/*
 * Response to the apply-auth call; its payload is a single CartNotice, read through getData.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class ApplyAuthResponse extends BaseRespBean {
    private CartNotice data;

    public CartNotice getData() {
        return data;
    }
}
