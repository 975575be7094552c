/*
 * Carries one refund request to the cashier as a Parcelable with ten string fields. Each setter
 * returns this, so a caller can build the whole object in one chained expression starting from the
 * no-argument constructor. Parcelling writes the ten strings in declaration order, and the Parcel
 * constructor reads them back in the same order. The two lists must therefore change together
 * whenever a field is added or reordered.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.bank;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 退款传给收银台的参数：应用 id、订单、商品、数量，以及一笔退款的方式、金额、银行卡与交易参考号
 */
public class RefundParams implements Parcelable {
    /**
     * Every field, including the amount and the quantity, is a string, so no number check or
     * formatting happens in this class.
     */
    private String appId;
    private String orderCode;//订单号
    private String productCode;//商品编码
    private String quantity;//数量
    private String payType;//支付方式代码：2 微信，4 银行卡，5 支付宝，6 捷信
    private String refundMoney;//退款金额
    private String bankName;//银行名称
    private String cardNo;//银行卡号
    private String refNo;//交易参考号
    private String traceNo;//凭证号

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<RefundParams> CREATOR = new Creator<RefundParams>() {
        @Override
        public RefundParams createFromParcel(Parcel in) {
            return new RefundParams(in);
        }

        @Override
        public RefundParams[] newArray(int size) {
            return new RefundParams[size];
        }
    };

    /**
     * Every field starts as null until its setter is called.
     */
    public RefundParams() {
    }

    /**
     * Reads appId first and traceNo last, mirroring writeToParcel exactly. A mismatch would shift
     * every later value by one slot; for example, the card number would land in refNo.
     */
    protected RefundParams(Parcel in) {
        this.appId = in.readString();
        this.orderCode = in.readString();
        this.productCode = in.readString();
        this.quantity = in.readString();
        this.payType = in.readString();
        this.refundMoney = in.readString();
        this.bankName = in.readString();
        this.cardNo = in.readString();
        this.refNo = in.readString();
        this.traceNo = in.readString();
    }

    public String getAppId() {
        return appId;
    }

    public RefundParams setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public RefundParams setOrderCode(String orderCode) {
        this.orderCode = orderCode;
        return this;
    }

    public String getProductCode() {
        return productCode;
    }

    public RefundParams setProductCode(String productCode) {
        this.productCode = productCode;
        return this;
    }

    public String getQuantity() {
        return quantity;
    }

    public RefundParams setQuantity(String quantity) {
        this.quantity = quantity;
        return this;
    }

    public String getPayType() {
        return payType;
    }

    public RefundParams setPayType(String payType) {
        this.payType = payType;
        return this;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    /**
     * The amount is stored exactly as given, with no conversion between units and no rounding.
     */
    public RefundParams setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
        return this;
    }

    public String getBankName() {
        return bankName;
    }

    public RefundParams setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public String getCardNo() {
        return cardNo;
    }

    public RefundParams setCardNo(String cardNo) {
        this.cardNo = cardNo;
        return this;
    }

    public String getRefNo() {
        return refNo;
    }

    public RefundParams setRefNo(String refNo) {
        this.refNo = refNo;
        return this;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public RefundParams setTraceNo(String traceNo) {
        this.traceNo = traceNo;
        return this;
    }

    /**
     * No file descriptors are parcelled, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an unset field is parcelled and comes back as null.
        dest.writeString(this.appId);
        dest.writeString(this.orderCode);
        dest.writeString(this.productCode);
        dest.writeString(this.quantity);
        dest.writeString(this.payType);
        dest.writeString(this.refundMoney);
        dest.writeString(this.bankName);
        dest.writeString(this.cardNo);
        dest.writeString(this.refNo);
        dest.writeString(this.traceNo);
    }
}
