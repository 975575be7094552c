package com.mivaro.mobile.lsy.sales.common.config;

/**
 * Paths of the store list page (after the wap domain) and of the invoice mailing save (after the server URL).
 */
public final class SalesUrlConfig {

    private SalesUrlConfig() {
    }

    public static final String MAILING_INVOICES_SAVE = "rebate/invoice/saveMailingInvoice.tk";
    public static final String storeListUrl = "store/storeList.html";
}
