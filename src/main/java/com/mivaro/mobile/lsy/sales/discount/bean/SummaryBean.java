package com.mivaro.mobile.lsy.sales.discount.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer of a discount activity's summary: its summary text.
 */
public class SummaryBean extends BaseRespBean {
    public String summary;
}
