package com.mivaro.mobile.lsy.sales.discount.bean;

public class GoodsListResult {

    public static class GoodsListPage {

    }

    public static class GoodsPage {

    }

}
