package com.mivaro.mobile.lsy.sales.rebate.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.SupplierRebateData;

/**
 * The supplier rebate screen: the page of rebate tickets, or why none came.
 */
public interface SupplierRebateView extends BaseView {

    void onDataLoaded(SupplierRebateData.DataBean dataBean);

    void onRequestError(String errorCode, String errorMsg);

    void onNetworkError();

    void onLoadComplete();
}
