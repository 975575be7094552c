package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.OrderLogisticsTobeEvaluatedRespBean;

/**
 * The evaluated logistics page's answers: a page of evaluated orders, or why there is none.
 */
public interface PersonalLogisticsEvaluationView extends BaseView {
    void showEvaluationList(OrderLogisticsTobeEvaluatedRespBean.DataRespBean page);

    /** The answer, or null when none came. */
    void showEvaluationError(BaseRespBean respBean);
}
