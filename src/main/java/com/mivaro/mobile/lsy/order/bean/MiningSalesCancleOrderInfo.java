/*
 * Subclass adding no members; it carries only what MiningSalesBaseHead declares.
 */
package com.mivaro.mobile.lsy.order.bean;

public class MiningSalesCancleOrderInfo extends MiningSalesBaseHead{
}
