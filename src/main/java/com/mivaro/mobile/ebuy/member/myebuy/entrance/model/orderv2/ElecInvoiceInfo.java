/*
 * Holds the electronic invoice fields read from one order item's JSON object, plus a product name
 * the caller passes in rather than reads from that JSON.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.model.orderv2;

import org.json.JSONObject;

public class ElecInvoiceInfo {

    private String invoicePrintPwd;

    private String invoiceCode;

    private String invoiceNumber;

    private String invoiceDesc;

    private String invoiceBlueUrl;

    private String productName;


    /**
     * optString gives an empty string for a missing key, so every field read here is non-null
     * afterwards; subItemJson itself must not be null.
     */
    public ElecInvoiceInfo(JSONObject subItemJson, String productNameCn) {
        invoicePrintPwd = subItemJson.optString("invoicePrintPwd");
        invoiceCode = subItemJson.optString("invoiceCode");
        invoiceNumber = subItemJson.optString("invoiceNumber");
        invoiceDesc = subItemJson.optString("invoiceDesc");
        invoiceBlueUrl = subItemJson.optString("invoiceBlueUrl");
        productName = productNameCn;
    }
}
