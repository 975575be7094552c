package com.mivaro.mobile.lsy.sales.invoice.main.config;

/**
 * The invoice screens' shared state: the invoice kind being worked on (0 order invoices) and the tab of the invoice
 * list (0 the list, 1 the records).
 */
public final class InvoiceConfig {

    private InvoiceConfig() {
    }

    public static int invoiceType = 0;
    public static int tabIndex = 0;
}
