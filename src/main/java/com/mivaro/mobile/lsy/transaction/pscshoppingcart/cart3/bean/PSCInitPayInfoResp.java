/*
 * Adds one string field, data, to the base response; it stays null unless the response parser or
 * setData fills it.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean;

import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;

/**
 * desc   : 支付提交与签约的响应：code、msg，成功时 data 为提示文字
 */
public class PSCInitPayInfoResp extends PSCBaseResp {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
