/*
 * Holds the ordinary invoice receiver answer. Its data block adds the receiver's name, phone and
 * street address to the province-to-town area fields it inherits.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The answer of the ordinary invoice's receiver: name, phone, address and its area.
 */
public class PSCCommonInvoiceResp extends BaseRespBean {
    private CommonInvoiceInfo data;

    public CommonInvoiceInfo getData() {
        return data;
    }

    public void setData(CommonInvoiceInfo data) {
        this.data = data;
    }

    /**
     * Also the base of InvoiceTitleInfo and so of PSCTaxInvoiceResp.TaxInvoiceInfo. A field added
     * here is inherited by the tax invoice info and must be added to that class's parcel writing
     * and reading at the same position.
     */
    public static class CommonInvoiceInfo extends PSCRecipientsAddrInfo {
        private String receiveName;
        private String receiveTel;
        private String receiveAddr;

        public String getReceiveName() {
            return receiveName;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public String getReceiveTel() {
            return receiveTel;
        }

        public void setReceiveTel(String receiveTel) {
            this.receiveTel = receiveTel;
        }

        public String getReceiveAddr() {
            return receiveAddr;
        }

        public void setReceiveAddr(String receiveAddr) {
            this.receiveAddr = receiveAddr;
        }

    }
}
