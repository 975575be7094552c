/*
 * Extends the base response bean with a payment info object, which is read through one getter.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class PaySuccessResp extends BaseRespBean {
    private PayInfo payInfo;//支付信息

    public PayInfo getPayInfo() {
        return payInfo;
    }
}
