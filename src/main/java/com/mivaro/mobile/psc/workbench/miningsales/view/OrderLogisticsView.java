/*
 * Contract for a screen that receives a list of per-item logistics records to display.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.OrderlogisticInfoNew;

import java.util.List;

/**
 * 物流视图
 */

public interface OrderLogisticsView extends BaseView {
    void showLogistics(List<OrderlogisticInfoNew.OrderItemLogistics> logisticInfoList);
}
