/*
 * Display contract extending BaseView that receives a supplier rebate data bean, or an error code
 * and message.
 */
package com.mivaro.mobile.psc.myinfo.rebate.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.SupplierRebateData;

/**
 * @ClassName SupplierRebateView
 */
public interface SupplierRebateView extends BaseView {
    void showData(SupplierRebateData.DataBean data);
    void showError(String code, String message);
}
