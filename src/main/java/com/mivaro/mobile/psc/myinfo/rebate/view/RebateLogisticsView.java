/*
 * Receives the rebate logistics data bean once it has been loaded.
 */
package com.mivaro.mobile.psc.myinfo.rebate.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateLogisticsRespBean;

public interface RebateLogisticsView extends BaseView {
    void showLogistics(RebateLogisticsRespBean.DataBean bean);
}
