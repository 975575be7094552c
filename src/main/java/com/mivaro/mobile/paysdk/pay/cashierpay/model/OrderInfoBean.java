/*
 * Holds order data as eleven strings, including order type, pay order id, total fee, final pay
 * amount and merchant number, plus an array of merchant order ids, and carries them across an
 * Android Parcel. All values are kept as strings; nothing here parses or checks them.
 * writeToParcel writes the eleven strings and then the array. The Parcel constructor delegates to
 * readFromParcel, which reads them in the same order. The accessors only get and set fields.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class OrderInfoBean implements Parcelable {
    /**
     * Static hook consulted by PatchProxy in writeToParcel, readFromParcel and the creator; a
     * supported call skips that method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String orderType;
    private String supportPayChannel;
    private String payOrderId;
    /**
     * Amounts such as totalFee and finalPayAmount stay strings; this class does no arithmetic or
     * formatting on them.
     */
    private String totalFee;
    private String subDesc;
    private String mainTitle;
    private String overseasProtocol;
    private String foreignCurrency;
    private String finalPayAmount;
    private String merchantNo;
    private String outOrderNo;
    /**
     * May be null. A null array is written with a null marker and read back as null, while an
     * empty array comes back empty.
     */
    private String[] merchantOrderIds;


    public OrderInfoBean() {
    }

    public OrderInfoBean(Parcel in) {
        // If PatchProxy handles readFromParcel, every field of the new object stays null.
        readFromParcel(in);
    }

    public String[] getMerchantOrderIds() {
        return merchantOrderIds;
    }

    /**
     * Stores the caller's array reference as is, so later changes to that array show through this
     * object.
     */
    public void setMerchantOrderIds(String[] merchantOrderIds) {
        this.merchantOrderIds = merchantOrderIds;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSupportPayChannel() {
        return supportPayChannel;
    }

    public void setSupportPayChannel(String supportPayChannel) {
        this.supportPayChannel = supportPayChannel;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getSubDesc() {
        return subDesc;
    }

    public void setSubDesc(String subDesc) {
        this.subDesc = subDesc;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getForeignCurrency() {
        return foreignCurrency;
    }

    public void setForeignCurrency(String foreignCurrency) {
        this.foreignCurrency = foreignCurrency;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 27396, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The order of these writes is the parcel layout and must match readFromParcel field for
        // field. A change to one without the other shifts every later read.
        dest.writeString(this.orderType);
        dest.writeString(this.supportPayChannel);
        dest.writeString(this.payOrderId);
        dest.writeString(this.totalFee);
        dest.writeString(this.subDesc);
        dest.writeString(this.mainTitle);
        // overseasProtocol is seventh in the layout, between mainTitle and foreignCurrency, even
        // though its accessors sit at the end of the class.
        dest.writeString(this.overseasProtocol);
        dest.writeString(this.foreignCurrency);
        dest.writeString(this.finalPayAmount);
        dest.writeString(this.merchantNo);
        dest.writeString(this.outOrderNo);
        // The array goes last. writeStringArray writes its length and then each element, with null
        // written as a null marker.
        dest.writeStringArray(this.merchantOrderIds);
    }

    private void readFromParcel(Parcel in) {
        // An early return leaves every field null.
        if (PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 27397, new Class[]{Parcel.class}, Void.TYPE).isSupported) {
            return;
        }
        this.orderType = in.readString();
        this.supportPayChannel = in.readString();
        this.payOrderId = in.readString();
        this.totalFee = in.readString();
        this.subDesc = in.readString();
        this.mainTitle = in.readString();
        this.overseasProtocol = in.readString();
        this.foreignCurrency = in.readString();
        this.finalPayAmount = in.readString();
        this.merchantNo = in.readString();
        this.outOrderNo = in.readString();
        // Returns null when a null array was written; an array of length zero reads back as an
        // empty array.
        this.merchantOrderIds = in.createStringArray();
    }

    public static final Creator<OrderInfoBean> CREATOR = new Creator<OrderInfoBean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public OrderInfoBean createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27398, new Class[]{Parcel.class}, OrderInfoBean.class);
            // A supported proxy result is cast and returned; otherwise the Parcel constructor
            // reads the fields through readFromParcel.
            return proxy.isSupported ? (OrderInfoBean) proxy.result : new OrderInfoBean(source);
        }

        public OrderInfoBean[] newArray(int size) {
            return new OrderInfoBean[size];
        }
    };

    /**
     * Although declared last, this field is part of the parcel layout at the seventh position;
     * moving these accessors does not affect the layout, but moving the write or read calls does.
     */
    public String getOverseasProtocol() {
        return overseasProtocol;
    }

    public void setOverseasProtocol(String overseasProtocol) {
        this.overseasProtocol = overseasProtocol;
    }
}
