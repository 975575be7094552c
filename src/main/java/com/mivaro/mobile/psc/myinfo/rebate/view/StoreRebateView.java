/*
 * Display contract extending BaseView that receives a store rebate data bean, or a failure code
 * and message.
 */
package com.mivaro.mobile.psc.myinfo.rebate.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.StoreRebateData;

/**
 * @ClassName StoreRebateView
 */
public interface StoreRebateView extends BaseView {
    void showData(StoreRebateData.DataBean data);
    void showFailure(String code, String message);
}
