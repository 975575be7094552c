package com.mivaro.mobile.lsy.sales.discount.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The answer of the store's discount activities.
 */
public class ActivityListBean extends BaseRespBean {
    public List<ActivityData> activities;
}
