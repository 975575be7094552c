/*
 * Posts to saveCartService.tk; the reply parses only as BaseRespBean, so success rests on its code
 * alone.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * 一盘货 保存所选的延保与服务
 */
public class CartOneLoadRequest extends CloudCartOneRequest {

    public CartOneLoadRequest() {
        super("saveCartService.tk", BaseRespBean.class);
    }
}
