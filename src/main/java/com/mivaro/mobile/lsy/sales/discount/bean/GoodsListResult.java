package com.mivaro.mobile.lsy.sales.discount.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The answer of an activity's goods search or rules: a page of goods.
 */
public class GoodsListResult extends BaseRespBean {
    public GoodsListPage goods;

    /**
     * A page of goods and the page count.
     */
    public static class GoodsListPage {
        public List<Goods> goodsList;
        public String totalPage;
    }
}
