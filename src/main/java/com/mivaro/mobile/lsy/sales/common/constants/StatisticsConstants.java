package com.mivaro.mobile.lsy.sales.common.constants;

/**
 * Click names of the invoice tabs and the invoice mailing screen for the statistics (StatisticsHelper).
 */
public final class StatisticsConstants {

    private StatisticsConstants() {
    }

    public static final String INVOICE_LIST_TAB_CLICK = "INVOICE_LIST_TAB_CLICK";
    public static final String INVOICE_RECORD_TAB_CLICK = "INVOICE_RECORD_TAB_CLICK";
    public static final String MAILING_INVOICES_COMMIT = "MAILING_INVOICES_COMMIT";
    public static final String MAILING_INVOICES_COPY = "MAILING_INVOICES_COPY";
    public static final String MAILING_INVOICES_EXIT = "MAILING_INVOICES_EXIT";
    public static final String MAILING_INVOICES_EXPRESS = "MAILING_INVOICES_EXPRESS";
    public static final String MAILING_INVOICES_SCAN = "MAILING_INVOICES_SCAN";
}
