/*
 * Callback that passes one clicked item's order fields to its handler.
 */
package com.mivaro.mobile.psc.workbench.miningsales.listener;

/**
 * 功能描述: viewHolder单个item的点击事件
 */

public interface ItemClickListener {

    void onItemClick2(String orderId, String b2cOrderNO, String totalAmount, String skuId, String orderType);
}
