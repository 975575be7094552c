package com.mivaro.mobile.lsy.sales.discount.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The answer of the store's discount activity query, as the edit screen's category picker reads it: the goods
 * categories that an activity may be limited to.
 */
public class ActivityListBean extends BaseRespBean {
    public List<Category> activities;
}
