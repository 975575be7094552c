/*
 * Display contract extending BaseView that receives a cloud rebate data bean to show, or an error
 * code and message.
 */
package com.mivaro.mobile.psc.myinfo.rebate.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.rebate.bean.CloudRebateData;

/**
 * @ClassName CloudRebateView
 */
public interface CloudRebateView extends BaseView {
    void showData(CloudRebateData.DataBean data);
    void showError(String code, String message);
}
