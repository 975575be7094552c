/*
 * Response type that adds no fields to BaseRespBean.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class PublishLogisticsEvaluationRespBean extends BaseRespBean {
}
