/*
 * Holds one payment order record as plain String properties plus a checked flag, with a getter and
 * setter for each. No accessor has logic or validation. Only toString does work: it first lets
 * PatchProxy.proxy supply the result, and otherwise it concatenates the fields into one line.
 */
package com.mivaro.mobile.user.payment.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PaymentBean {
    /**
     * Used only by toString in this class, as the redirect argument to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * cancelReason is stored and exposed like the rest, but toString does not write it.
     */
    private String cancelReason;
    private String orderNo;
    private String omsOrderItemNo;
    private String storeCode;
    private String storeName;
    private String merchantCustNo;
    private String orderTitle;
    private String orderTypeCode;
    private String orderTypeName;
    private String breakContractCode;
    private String breakContractName;
    private String breakContractDesc;
    /**
     * The amount is kept as text, so nothing here parses, rounds or checks it.
     */
    private String orderAmount;
    private String orderDesc;
    private String paymentStatus;
    /**
     * Times and dates through endDate are plain strings; no format is enforced or parsed here.
     */
    private String orderGenerateTime;
    private String paymentFinishedTime;
    private String invoiceStatus;
    private String invoiceType;
    private String mergePaymentOrderNo;
    private String beginDate;
    private String endDate;
    private String contractId;
    /**
     * The show...Flag fields are strings rather than booleans, so callers test them by text
     * comparison, and a missing value stays null instead of false.
     */
    private String showBillFlag;
    private String showInvoiceFlag;
    private String showAppealFlag;
    private String showPayFlag;
    private String showAppealStateFlag;
    /**
     * The name appealStateMassage is used as is by its getter, its setter and the toString label.
     */
    private String appealStateMassage;
    private String storePunishId;

    /**
     * The only non-String field, defaulting to false; because its accessors are isChecked and
     * setChecked, JavaBeans-style tools see the property as checked, and toString leaves it out.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCancelReason() {
        return this.cancelReason;
    }

    /**
     * Setters store the reference as given and accept null; getters return null for any String
     * field that was never set.
     */
    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public void setOmsOrderItemNo(String omsOrderItemNo) {
        this.omsOrderItemNo = omsOrderItemNo;
    }

    public String getOmsOrderItemNo() {
        return this.omsOrderItemNo;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    /**
     * Each getter hands back the stored String directly; String is immutable, so a caller cannot
     * change this bean through it.
     */
    public String getStoreCode() {
        return this.storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public void setMerchantCustNo(String merchantCustNo) {
        this.merchantCustNo = merchantCustNo;
    }

    public String getMerchantCustNo() {
        return this.merchantCustNo;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getOrderTitle() {
        return this.orderTitle;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public String getOrderTypeCode() {
        return this.orderTypeCode;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public String getOrderTypeName() {
        return this.orderTypeName;
    }

    public void setBreakContractCode(String breakContractCode) {
        this.breakContractCode = breakContractCode;
    }

    public String getBreakContractCode() {
        return this.breakContractCode;
    }

    public void setBreakContractName(String breakContractName) {
        this.breakContractName = breakContractName;
    }

    public String getBreakContractName() {
        return this.breakContractName;
    }

    public void setBreakContractDesc(String breakContractDesc) {
        this.breakContractDesc = breakContractDesc;
    }

    public String getBreakContractDesc() {
        return this.breakContractDesc;
    }

    /**
     * Empty or non-numeric amounts are accepted unchanged.
     */
    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderAmount() {
        return this.orderAmount;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getOrderDesc() {
        return this.orderDesc;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentStatus() {
        return this.paymentStatus;
    }

    public void setOrderGenerateTime(String orderGenerateTime) {
        this.orderGenerateTime = orderGenerateTime;
    }

    public String getOrderGenerateTime() {
        return this.orderGenerateTime;
    }

    public void setPaymentFinishedTime(String paymentFinishedTime) {
        this.paymentFinishedTime = paymentFinishedTime;
    }

    public String getPaymentFinishedTime() {
        return this.paymentFinishedTime;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    /**
     * invoiceStatus and invoiceType are independent strings; nothing here keeps them consistent.
     */
    public String getInvoiceStatus() {
        return this.invoiceStatus;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceType() {
        return this.invoiceType;
    }

    /**
     * mergePaymentOrderNo is separate from orderNo; setting one does not affect the other.
     */
    public void setMergePaymentOrderNo(String mergePaymentOrderNo) {
        this.mergePaymentOrderNo = mergePaymentOrderNo;
    }

    public String getMergePaymentOrderNo() {
        return this.mergePaymentOrderNo;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getBeginDate() {
        return this.beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractId() {
        return this.contractId;
    }

    /**
     * No check ties a flag to other fields, so for example showPayFlag may be set while
     * paymentStatus is null.
     */
    public void setShowBillFlag(String showBillFlag) {
        this.showBillFlag = showBillFlag;
    }

    public String getShowBillFlag() {
        return this.showBillFlag;
    }

    public void setShowInvoiceFlag(String showInvoiceFlag) {
        this.showInvoiceFlag = showInvoiceFlag;
    }

    public String getShowInvoiceFlag() {
        return this.showInvoiceFlag;
    }

    public void setShowAppealFlag(String showAppealFlag) {
        this.showAppealFlag = showAppealFlag;
    }

    public String getShowAppealFlag() {
        return this.showAppealFlag;
    }

    public void setShowPayFlag(String showPayFlag) {
        this.showPayFlag = showPayFlag;
    }

    public String getShowPayFlag() {
        return this.showPayFlag;
    }

    public void setShowAppealStateFlag(String showAppealStateFlag) {
        this.showAppealStateFlag = showAppealStateFlag;
    }

    public String getShowAppealStateFlag() {
        return this.showAppealStateFlag;
    }

    public void setAppealStateMassage(String appealStateMassage) {
        this.appealStateMassage = appealStateMassage;
    }

    public String getAppealStateMassage() {
        return this.appealStateMassage;
    }

    /**
     * storePunishId is the last field that toString writes.
     */
    public void setStorePunishId(String storePunishId) {
        this.storePunishId = storePunishId;
    }

    public String getStorePunishId() {
        return this.storePunishId;
    }

    @Override
    public String toString() {
        // When the proxy reports isSupported, its result is cast to String and returned in place
        // of the built text.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37254, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Fields appear in declaration order from orderNo to storePunishId, each as name=value
        // joined by commas; null fields print as null, so with only orderNo set to A1 the text
        // starts Data [orderNo=A1, omsOrderItemNo=null, storeCode=null.
        return "Data [orderNo=" + this.orderNo + ", omsOrderItemNo=" + this.omsOrderItemNo + ", storeCode=" + this.storeCode + ", storeName=" + this.storeName + ", merchantCustNo=" + this.merchantCustNo + ", orderTitle=" + this.orderTitle + ", orderTypeCode=" + this.orderTypeCode + ", orderTypeName=" + this.orderTypeName + ", breakContractCode=" + this.breakContractCode + ", breakContractName=" + this.breakContractName + ", breakContractDesc=" + this.breakContractDesc + ", orderAmount=" + this.orderAmount + ", orderDesc=" + this.orderDesc + ", paymentStatus=" + this.paymentStatus + ", orderGenerateTime=" + this.orderGenerateTime + ", paymentFinishedTime=" + this.paymentFinishedTime + ", invoiceStatus=" + this.invoiceStatus + ", invoiceType=" + this.invoiceType + ", mergePaymentOrderNo=" + this.mergePaymentOrderNo + ", beginDate=" + this.beginDate + ", endDate=" + this.endDate + ", contractId=" + this.contractId + ", showBillFlag=" + this.showBillFlag + ", showInvoiceFlag=" + this.showInvoiceFlag + ", showAppealFlag=" + this.showAppealFlag + ", showPayFlag=" + this.showPayFlag + ", showAppealStateFlag=" + this.showAppealStateFlag + ", appealStateMassage=" + this.appealStateMassage + ", storePunishId=" + this.storePunishId;
    }
}
