/*
 * Holds the header fields of a signed payment-protocol message: merchant number, input charset,
 * signature algorithm, the signature itself, public key index, notification URL, submit time and
 * version. Every field is a String with a plain getter and setter, and nothing here computes,
 * checks or formats the signature or the time, so whatever the caller sets is exactly what is read
 * back.
 */
package com.mivaro.mobile.psc.myinfo.accoutsecurity.bean;

public class SuningPayProtocolDto {
    private String merchantNo;
    private String inputCharset;
    private String signAlgorithm;
    /**
     * Stored as given text, separate from signAlgorithm and publicKeyIndex; setting any one of
     * them does not recompute the others.
     */
    private String signature;
    private String publicKeyIndex;
    private String notifyUrl;
    private String submitTime;
    private String version;

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getInputCharset() {
        return inputCharset;
    }

    public void setInputCharset(String inputCharset) {
        this.inputCharset = inputCharset;
    }

    public String getSignAlgorithm() {
        return signAlgorithm;
    }

    public void setSignAlgorithm(String signAlgorithm) {
        this.signAlgorithm = signAlgorithm;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPublicKeyIndex() {
        return publicKeyIndex;
    }

    public void setPublicKeyIndex(String publicKeyIndex) {
        this.publicKeyIndex = publicKeyIndex;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
