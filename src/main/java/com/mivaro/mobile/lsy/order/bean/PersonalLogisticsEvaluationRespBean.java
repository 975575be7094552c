package com.mivaro.mobile.lsy.order.bean;

public class PersonalLogisticsEvaluationRespBean extends com.mivaro.mobile.lsy.base.bean.BaseRespBean {}
