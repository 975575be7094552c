package com.mivaro.mobile.lsy.sales.invoice.order.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer of a qualification (VAT taxpayer) submission.
 */
public class DoQualificationBean extends BaseRespBean {
}
