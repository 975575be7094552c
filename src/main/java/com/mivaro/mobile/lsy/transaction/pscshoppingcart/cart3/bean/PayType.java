/*
 * Describes one payment option with the same fields as HsrPayType except projectList: codes,
 * display text and icons, usability and reason, limits, balance, card and bank details, and a
 * selection flag, all as Strings. HsrPayInfo holds lists of these, and PayTypeReq has just the
 * cardToken and payTypeCode fields. It is Serializable with no explicit serial version, so the
 * runtime derives one from the class shape, and adding or removing a field changes it. Accessors
 * store and return values unchanged, so every field may be null until set. toString is the only
 * method with logic.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * desc： 支付方式
 */
public class PayType implements Serializable {
    /**
     * Static patch hook read only by toString. Being static, it is not written out when an
     * instance is serialized.
     */
    public static transient ChangeQuickRedirect changeQuickRedirect;
    private String desc;
    /**
     * Together with payTypeCode, forms the same pair held by PayTypeReq's two fields.
     */
    private String cardToken;
    /**
     * 支付方式
     */
    private String payTypeCode;
    private String payChannelCode;
    private String providerCode;
    /**
     * 支付方式图标
     */
    private String payTypeIconUrl;
    /**
     * A string, not a boolean, so any check on it compares text values that this class does not
     * define.
     */
    private String canUse;
    /**
     * 不可用原因
     */
    private String noUseReason;
    /**
     * Limits stay as text. Comparing them as strings misorders numbers: "500".compareTo("1000") is
     * positive, so callers must parse before comparing.
     */
    private String singleLimit;
    private String dayLimit;
    private String monthLimit;
    /**
     * 账户余额
     */
    private String accountAmount;
    /**
     * 卡号
     */
    private String cardNo;

    /**
     * 支付方名字
     */
    private String payName;

    /**
     * 如果是银行卡，卡银行的名字
     */
    private String bankName;

    /**
     * Y,N
     */
    private String isChecked;
    private String bankIconUrl;
    private String tradeToken;

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setPayTypeIconUrl(String payTypeIconUrl) {
        this.payTypeIconUrl = payTypeIconUrl;
    }

    public String getPayTypeIconUrl() {
        return payTypeIconUrl;
    }

    public void setCanUse(String canUse) {
        this.canUse = canUse;
    }

    public String getCanUse() {
        return canUse;
    }

    public void setNoUseReason(String noUseReason) {
        this.noUseReason = noUseReason;
    }

    public String getNoUseReason() {
        return noUseReason;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getDayLimit() {
        return dayLimit;
    }

    public void setMonthLimit(String monthLimit) {
        this.monthLimit = monthLimit;
    }

    public String getMonthLimit() {
        return monthLimit;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayName() {
        return payName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * Accepts any string without checking it against the two values noted on the field.
     */
    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setBankIconUrl(String bankIconUrl) {
        this.bankIconUrl = bankIconUrl;
    }

    public String getBankIconUrl() {
        return bankIconUrl;
    }

    public void setTradeToken(String tradeToken) {
        this.tradeToken = tradeToken;
    }

    public String getTradeToken() {
        return tradeToken;
    }

    @Override
    public String toString() {
        // A supported result from the patch proxy is returned instead of the string built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 25132, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Covers every field in declaration order except desc and cardToken. Unset fields appear
        // as "null", e.g. "PayType [payTypeCode=null, ...".
        StringBuilder builder = new StringBuilder();
        builder.append("PayType [payTypeCode=").append(payTypeCode).append(", payChannelCode=").append(payChannelCode).append(", providerCode=")
                .append(providerCode).append(", payTypeIconUrl=").append(payTypeIconUrl).append(", canUse=")
                .append(canUse).append(", noUseReason=").append(noUseReason).append(", singleLimit=").append(singleLimit)
                .append(", dayLimit=").append(dayLimit).append(", monthLimit=").append(monthLimit)
                .append(", accountAmount=").append(accountAmount).append(", cardNo=").append(cardNo).append(", payName=")
                .append(payName).append(", bankName=").append(bankName).append(", isChecked=").append(isChecked)
                .append(", bankIconUrl=").append(bankIconUrl).append(", tradeToken=").append(tradeToken);
        return builder.toString();
    }
}
