package com.mivaro.mobile.lsy.sales.rebate.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.LogisticsRebateRespBean;

/**
 * The logistics (freight) rebate list: the quarter's expected freight rebates, or why they failed.
 */
public interface LogisticsRebateView extends BaseView {

    void showRebateData(LogisticsRebateRespBean.FreightExpectedRebateQuarterVO result);

    void showLoadFailed(String msg);
}
