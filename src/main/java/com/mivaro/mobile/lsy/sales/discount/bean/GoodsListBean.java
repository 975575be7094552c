package com.mivaro.mobile.lsy.sales.discount.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer of an activity's goods: a page of goods.
 */
public class GoodsListBean extends BaseRespBean {
    public GoodsListResult.GoodsListPage goods;
}
