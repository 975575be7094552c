/*
 * Contract for the refunds record detail screen: it receives the record, its tag data, and
 * code-plus-message output through both a message method and an alert method.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.SalesDetailsInfo;

/**
 * 销售明细
 */

public interface SalesDetailsView extends BaseView {
    void showSalesDetails(SalesDetailsInfo.DataBean salesDetailsInfo);

    void showEmptyView();
}
