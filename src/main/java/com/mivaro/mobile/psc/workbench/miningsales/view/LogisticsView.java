/*
 * Declares the screen callback that receives a list of logistics detail entries to display.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderlogisticInfo;

import java.util.List;

public interface LogisticsView extends BaseView {

    void showLogisticDetails(List<OrderlogisticInfo.LogisticDetailBean> logisticDetailList);

}
