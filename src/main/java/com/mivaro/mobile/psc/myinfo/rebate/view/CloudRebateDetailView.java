/*
 * Display contract extending BaseView that receives either one cloud rebate detail bean or an
 * error code with its message.
 */
package com.mivaro.mobile.psc.myinfo.rebate.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.CloudRebateDetailData;

/**
 * @ClassName CloudRebateDetailView
 */
public interface CloudRebateDetailView extends BaseView {
    void showDetail(CloudRebateDetailData.DataBean data);
    void showError(String code, String message);
}
