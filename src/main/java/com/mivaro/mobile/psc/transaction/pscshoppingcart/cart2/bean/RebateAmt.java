package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import java.io.Serializable;

/**
 * 订单的一条返利金额；PSCShopCart2Data 的 rebateAmts 列表的元素（合计见 totalRebateAmts）。
 * 没有调用方读取其字段。
 */
public class RebateAmt implements Serializable {

    private static final long serialVersionUID = 1L;
}
