package com.mivaro.mobile.lsy.base.service.sale;

/**
 * 描述：购物车数量服务（即 ShopCartService）
 */
public class SaleInfoService extends ShopCartService {
}
