package com.mivaro.mobile.lsy.order.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * A page of the logistics evaluations that the user has made.
 */
public class PersonalLogisticsEvaluationRespBean extends BaseRespBean {
    private List<QueryEvaluateLogisticsDetailRespBean.DataBean> data;

    public List<QueryEvaluateLogisticsDetailRespBean.DataBean> getData() {
        return data;
    }
}
