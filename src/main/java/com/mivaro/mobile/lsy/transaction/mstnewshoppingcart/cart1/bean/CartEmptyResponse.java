/*
 * Adds no fields to BaseRespBean, so only what the base class parses is available on this
 * response.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class CartEmptyResponse extends BaseRespBean {
}
