/*
 * Holds only the member id string for a service invoice record query, stored and returned without
 * checks.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.bean;

public class PSCInvoiceServiceMainRecordReq {

    private String merchantCustNo;//	会员id

    public String getMerchantCustNo() {
        return merchantCustNo;
    }

    public void setMerchantCustNo(String merchantCustNo) {
        this.merchantCustNo = merchantCustNo;
    }
}
