/*
 * Receives the data part of a logistics to-be-evaluated response, and a base response bean for the
 * results of other requests.
 */
package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.OrderLogisticsTobeEvaluatedRespBean;

public interface MiningSalesView2 extends BaseView {

    void showEvaluateData(OrderLogisticsTobeEvaluatedRespBean.DataRespBean dataRespBean);

    void showBaseResult(BaseRespBean baseRespBean);
}
