package com.mivaro.mobile.psc.workbench.miningsales.bean;

/**
 * 订单信息再次添加到购物车
 */
public class OrderAddTOCarIndo extends MiningSalesBaseHead {
}
