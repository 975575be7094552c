/*
 * Callbacks for a logistics screen: a list of per-item logistics entries, or an empty state when
 * none can be had.
 */
package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.OrderlogisticInfoNew;

import java.util.List;

public interface LogisticsView extends BaseView {
    void showLogistics(List<OrderlogisticInfoNew.OrderItemLogistics> newLogisticsList);

    /** No logistics could be had. */
    void showEmptyState();
}
