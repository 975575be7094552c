/*
 * Callbacks for a sales detail screen: show or hide the detail data, and show or hide loading.
 */
package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.SalesDetailsInfo;

public interface SalesDetailsView extends BaseView {
    void showSalesDetails(SalesDetailsInfo.DataBean dataBean);

    void hideSalesDetails();

    void showLoading();

    void hideLoading();
}
