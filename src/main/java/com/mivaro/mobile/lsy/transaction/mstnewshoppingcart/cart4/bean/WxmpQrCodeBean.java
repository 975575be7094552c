/*
 * Extends the base response bean with one qrCode string, which is read through a getter.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class WxmpQrCodeBean extends BaseRespBean {
    private String qrCode;//二维码

    public String getQrCode() {
        return qrCode;
    }
}
