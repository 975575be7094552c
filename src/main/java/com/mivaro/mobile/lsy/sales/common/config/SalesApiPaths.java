/*
 * Holds only string constants; the private constructor keeps the class from being made.
 */
package com.mivaro.mobile.lsy.sales.common.config;

/**
 * Paths of the invoice and qualification interfaces, put after the configured invoice or qualification domain.
 */
public final class SalesApiPaths {

    private SalesApiPaths() {
    }

    /**
     * Qualification paths sit under qualification/, here and at the end of the list.
     */
    public static final String CHECK_QUALIFICATION = "qualification/checkQualification.tk";
    /**
     * Each path is relative, with no leading slash, and ends in .tk like the rest.
     */
    public static final String INVOICE_DETAIL = "invoice/queryInvoiceDetail.tk";
    public static final String INVOICE_SUBMIT = "invoice/submitInvoice.tk";
    public static final String INVOICE_SWITCH = "invoice/getInvoiceSwitch.tk";
    public static final String ORDER_ITEM_INVOICE_LIST = "invoice/getOrderItemInvoiceList.tk";
    public static final String ORDER_INVOICE_RECORDS = "invoice/getOrderInvoiceRecords.tk";
    /**
     * The service invoice paths sit under payment/invoice/, unlike the order ones under invoice/.
     */
    public static final String SERVICE_INVOICE_LIST = "payment/invoice/getServiceInvoiceList.tk";
    public static final String SERVICE_INVOICE_RECORDS = "payment/invoice/getServiceInvoiceRecords.tk";
    public static final String QUALIFICATION_INFO = "qualification/queryQualificationInfo.tk";
    public static final String QUALIFICATION_SUBMIT = "qualification/submitQualification.tk";
}
