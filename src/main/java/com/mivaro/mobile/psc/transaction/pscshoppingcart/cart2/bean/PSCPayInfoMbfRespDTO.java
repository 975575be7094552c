/*
 * Bundles 23 String fields named after payment, merchant, signing and buyer details, each paired
 * with a setter and getter that only store and return the reference. It carries no logic, defaults
 * or validation, so values leave exactly as they were set, including null. Unlike several sibling
 * classes it does not implement Serializable, so Java serialization cannot write it as it stands.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

public class PSCPayInfoMbfRespDTO {
    /**
     * The status pair is kept as text; nothing here reads the code, so a caller testing for
     * success compares the string itself, and both stay null when unset.
     */
    private String responseCode;
    private String responseMsg;
    private String eppNetpayInfo;
    /**
     * Merchant fields, like every other field here, have no cross-checks; the object does not
     * ensure that a merchant number and domain belong together.
     */
    private String merchantNo;//商户编号
    private String merchantDomain;//商户域名
    private String publicKeyIndex;//公钥索引
    /**
     * Stored exactly as set; no method verifies or recomputes it, so it only matches the other
     * fields if the caller fills all of them from the same source.
     */
    private String signature;//签名后字符串
    private String signAlgorithm;//签名算法
    private String inputCharset;//输入字符集类型
    private String notifyUrl;//通知地址
    private String returnUrl;//返回地址
    /**
     * Time is kept as a string, so no format is parsed or enforced; comparing or ordering times
     * needs parsing by the reader.
     */
    private String submitTime;//提交时间
    private String version;//版本号
    /**
     * The five buyer fields are separate strings with no link between them; setting one leaves the
     * others unchanged.
     */
    private String buyerUserNo;
    private String buyerMerchantNo;
    private String buyerAlias;
    private String buyerMerchantLoginName;
    private String buyerMerchantUserNo;
    /**
     * Flag-like values stay strings rather than booleans, so how a value reads as on or off is
     * left to the code that consumes them.
     */
    private String creditInstallment;
    private String payOtherFlag;
    /**
     * orders and payModes are single strings, not lists; any inner structure is neither parsed nor
     * checked here.
     */
    private String orders;
    private String payModes;
    private String extraData;

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setEppNetpayInfo(String eppNetpayInfo) {
        this.eppNetpayInfo = eppNetpayInfo;
    }

    public String getEppNetpayInfo() {
        return eppNetpayInfo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantDomain(String merchantDomain) {
        this.merchantDomain = merchantDomain;
    }

    public String getMerchantDomain() {
        return merchantDomain;
    }

    public void setPublicKeyIndex(String publicKeyIndex) {
        this.publicKeyIndex = publicKeyIndex;
    }

    public String getPublicKeyIndex() {
        return publicKeyIndex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignAlgorithm(String signAlgorithm) {
        this.signAlgorithm = signAlgorithm;
    }

    public String getSignAlgorithm() {
        return signAlgorithm;
    }

    public void setInputCharset(String inputCharset) {
        this.inputCharset = inputCharset;
    }

    public String getInputCharset() {
        return inputCharset;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setBuyerUserNo(String buyerUserNo) {
        this.buyerUserNo = buyerUserNo;
    }

    public String getBuyerUserNo() {
        return buyerUserNo;
    }

    public void setBuyerMerchantNo(String buyerMerchantNo) {
        this.buyerMerchantNo = buyerMerchantNo;
    }

    public String getBuyerMerchantNo() {
        return buyerMerchantNo;
    }

    public void setBuyerAlias(String buyerAlias) {
        this.buyerAlias = buyerAlias;
    }

    public String getBuyerAlias() {
        return buyerAlias;
    }

    public void setBuyerMerchantLoginName(String buyerMerchantLoginName) {
        this.buyerMerchantLoginName = buyerMerchantLoginName;
    }

    public String getBuyerMerchantLoginName() {
        return buyerMerchantLoginName;
    }

    public void setBuyerMerchantUserNo(String buyerMerchantUserNo) {
        this.buyerMerchantUserNo = buyerMerchantUserNo;
    }

    public String getBuyerMerchantUserNo() {
        return buyerMerchantUserNo;
    }

    public void setCreditInstallment(String creditInstallment) {
        this.creditInstallment = creditInstallment;
    }

    public String getCreditInstallment() {
        return creditInstallment;
    }

    public void setPayOtherFlag(String payOtherFlag) {
        this.payOtherFlag = payOtherFlag;
    }

    public String getPayOtherFlag() {
        return payOtherFlag;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public String getOrders() {
        return orders;
    }

    public void setPayModes(String payModes) {
        this.payModes = payModes;
    }

    public String getPayModes() {
        return payModes;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getExtraData() {
        return extraData;
    }

}
