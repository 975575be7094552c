/*
 * Response on MiningSalesBaseHead that exposes its LocalAddress data as a public field, without
 * accessors.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.mivaro.mobile.lsy.base.service.localtion.model.LocalAddress;

public class OrderRepayAreaRes extends MiningSalesBaseHead {


    public LocalAddress data;
}
