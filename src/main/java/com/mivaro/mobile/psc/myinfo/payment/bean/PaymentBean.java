/*
 * Holds one payment order as plain mutable fields, almost all of them strings, plus a boolean
 * selection flag. PaymentFootView reads that flag across a list of these beans to count the
 * selected orders. Nothing here parses or checks the values. Amounts, times and dates stay as the
 * text they were set with, so any formatting or arithmetic has to happen where they are used.
 */
package com.mivaro.mobile.psc.myinfo.payment.bean;

public class PaymentBean {
    private String merchantCustNo;
    private String orderTypeCode;
    private String orderGenerateTime;
    private String orderNo;
    private String orderTitle;
    /**
     * Kept as text, so an amount such as "12.50" is stored and returned as given, without rounding
     * or validation.
     */
    private String orderAmount;
    private String invoiceStatus;
    private String paymentStatus;
    private String paymentFinishedTime;
    private String orderTypeName;
    private String storeName;
    private String storeCode;
    /**
     * Only stored and returned here; nothing in this class reads the flag to change behaviour.
     */
    private String showBillFlag;
    /**
     * The begin and end dates are independent strings; nothing checks that begin comes before end.
     */
    private String beginDate;
    private String endDate;

    public String getShowBillFlag() {
        return showBillFlag;
    }

    public void setShowBillFlag(String showBillFlag) {
        this.showBillFlag = showBillFlag;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderTypeCode() {
        return orderTypeCode;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getOrderGenerateTime() {
        return orderGenerateTime;
    }

    public void setOrderGenerateTime(String orderGenerateTime) {
        this.orderGenerateTime = orderGenerateTime;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getMerchantCustNo() {
        return merchantCustNo;
    }

    public void setMerchantCustNo(String merchantCustNo) {
        this.merchantCustNo = merchantCustNo;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    /**
     * The selection state that PaymentFootView.countChecked tallies; it is the only non-string
     * property of the bean.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Declared below its accessors but works like any other field; as a Java boolean it starts
     * false, so a newly built bean counts as unselected until setChecked(true) is called.
     */
    private boolean isChecked;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPaymentFinishedTime() {
        return paymentFinishedTime;
    }

    public void setPaymentFinishedTime(String paymentFinishedTime) {
        this.paymentFinishedTime = paymentFinishedTime;
    }
}
