package com.mivaro.mobile.lsy.sales.common.api;

/**
 * Paths of the invoice interfaces that are put after the server configuration's invoice or sales host.
 */
public final class SalesApi {

    private SalesApi() {
    }

    public static final String INVOICE_ABLE = "invoice/queryInvoiceAble.tk";
    public static final String INVOICE_INFO = "invoice/queryInvoiceInfo.tk";
    public static final String INVOICE_RESULT_DETAIL = "invoice/queryInvoiceResultDetail.tk";
}
