/*
 * Carries the backend's reply for starting a payment: a response code and message, merchant and
 * signing details, callback addresses, buyer identifiers and the data used when payment moves to a
 * bank page. Every field is a String with a plain setter and getter, so nothing is parsed,
 * validated or derived here. Values pass through unchanged, and the code that reads them must
 * interpret codes, times and lists itself.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class PSCPayInfoMbfRespDTO {
    /**
     * Static and shared; no method in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // responseCode 响应码 后台
    private String responseCode;
    // responseMsg 响应信息 后台
    private String responseMsg;
    // eppNetpayInfo 订单支付信息 后台
    private String eppNetpayInfo;
    // merchantNo 商户号 后台
    private String merchantNo;
    // merchantDomain 商户域名 后台
    private String merchantDomain;
    // publicKeyIndex 公钥索引 后台
    private String publicKeyIndex;
    // signature
    private String signature;
    // signAlgorithm 签名算法 后台
    private String signAlgorithm;
    // inputCharset 编码格式 后台
    private String inputCharset;
    // notifyUrl 银行通知url 后台
    private String notifyUrl;
    // returnUrl 前台通知地址 后台
    private String returnUrl;
    // submitTime 提交时间 后台
    private String submitTime;
    // version 版本号 后台
    private String version;
    // buyerUserNo 银行用户号 后台
    private String buyerUserNo;
    // buyerMerchantNo 商户号 后台
    private String buyerMerchantNo;
    // buyerAlias 代码（用户别名） 后台
    private String buyerAlias;
    // buyerMerchantLoginName 商户登录号 后台
    private String buyerMerchantLoginName;
    // buyerMerchantUserNo 商户用户号 后台
    private String buyerMerchantUserNo;
    // creditInstallment 用户分期 信息 后台
    private String creditInstallment;
    // 跳银行 后台
    private String payOtherFlag;
    // orders 跳银行 时订单列表 后台
    private String orders;
    // 跳银行  的支付方式 后台
    private String payModes;
    // extraData 后台
    private String extraData;

    /**
     * responseCode and responseMsg are stored independently, so a message may be present without a
     * code or the other way round.
     */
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

    /**
     * eppNetpayInfo is kept as one opaque string; this class neither splits nor checks it.
     */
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

    /**
     * publicKeyIndex, signature and signAlgorithm are plain strings; nothing here computes or
     * verifies the signature, so they stay consistent only if all three are set from the same
     * reply.
     */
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

    /**
     * inputCharset is stored as text only; this class never uses it to encode or decode other
     * fields.
     */
    public void setInputCharset(String inputCharset) {
        this.inputCharset = inputCharset;
    }

    public String getInputCharset() {
        return inputCharset;
    }

    /**
     * notifyUrl and returnUrl are held without any format check and are null until set.
     */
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

    /**
     * submitTime is a String, not a date type, so ordering or comparing times requires parsing its
     * format elsewhere.
     */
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

    /**
     * The buyer identifiers from here through buyerMerchantUserNo are independent fields; none is
     * derived from another.
     */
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

    /**
     * creditInstallment holds the instalment details as a single unparsed string.
     */
    public void setCreditInstallment(String creditInstallment) {
        this.creditInstallment = creditInstallment;
    }

    public String getCreditInstallment() {
        return creditInstallment;
    }

    /**
     * payOtherFlag, orders and payModes belong to the bank redirect, yet orders and payModes are
     * single strings rather than lists, so any list structure is encoded inside the text.
     */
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

    /**
     * extraData has no fixed shape in this class and is returned exactly as set.
     */
    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getExtraData() {
        return extraData;
    }
}
