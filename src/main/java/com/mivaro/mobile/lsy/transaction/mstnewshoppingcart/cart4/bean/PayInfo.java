package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean;

/**
 * 支付状态应答里的支付信息；有它时订单已支付，页面据此展示支付结果
 */
public class PayInfo {
}
