package com.mivaro.mobile.lsy.sales.invoice.order.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer of an invoice submission.
 */
public class PSCAffirmInvoiceResultResp extends BaseRespBean {
}
