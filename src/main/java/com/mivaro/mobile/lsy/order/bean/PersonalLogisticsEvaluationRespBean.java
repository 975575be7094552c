package com.mivaro.mobile.lsy.order.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * A page of the logistics orders that the user has evaluated.
 */
public class PersonalLogisticsEvaluationRespBean extends BaseRespBean {
    private OrderLogisticsTobeEvaluatedRespBean.DataRespBean data;

    public OrderLogisticsTobeEvaluatedRespBean.DataRespBean getData() {
        return data;
    }
}
