/*
 * Carries the details of a price-difference payment to the payment screen as strings: amount,
 * store, order, payment serial, way, type code and bank info. The values travel inside an Android
 * Parcel. Callers fill it with chained setters, and each setter returns this. writeToParcel writes
 * the seven fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Every overridden method first asks the Robust PatchProxy whether a
 * hot patch handles the call, and if so returns the patch's result instead of running its own
 * body.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 补差价传值给支付页面实体
 */

public class AppendPayParams implements Parcelable {
    /**
     * The amount is kept as text exactly as given; nothing in this class parses or checks it.
     */
    private String payMoney;
    private String shopCode;//门店代码
    private String orderCode;//订单号
    private String payCode;//支付流水号
    private String payWay;//支付方式
    private String payType;//支付方式代码
    /**
     * This field has no setter or getter here, so it gets a value only from the Parcel
     * constructor, yet it is still written out and printed.
     */
    private String bankCard;//银行预留信息


    /**
     * Android finds this object by its public static final CREATOR name and uses it to rebuild
     * instances from a Parcel, so renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<AppendPayParams> CREATOR = new Creator<AppendPayParams>() {
        @Override
        public AppendPayParams createFromParcel(Parcel in) {
            // When a patch handles creation (isSupported), its object is returned; otherwise the
            // Parcel constructor reads the seven strings.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 24004, new Class[]{Parcel.class}, AppendPayParams.class);
            if(result.isSupported){
                return (AppendPayParams) result.result;
            }else{
                return new AppendPayParams(in);
            }
        }

        @Override
        public AppendPayParams[] newArray(int size) {
            return new AppendPayParams[size];
        }
    };

    public String getPayMoney() {
        return payMoney;
    }

    /**
     * Each setter stores the value as given and returns this, so new
     * AppendPayParams().setPayMoney(m).setShopCode(s).setOrderCode(o) builds one object in a
     * single expression.
     */
    public AppendPayParams setPayMoney(String payMoney) {
        this.payMoney = payMoney;
        return this;
    }

    public String getShopCode() {
        return shopCode;
    }

    public AppendPayParams setShopCode(String shopCode) {
        this.shopCode = shopCode;
        return this;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public AppendPayParams setOrderCode(String orderCode) {
        this.orderCode = orderCode;
        return this;
    }

    public String getPayCode() {
        return payCode;
    }

    public AppendPayParams setPayCode(String payCode) {
        this.payCode = payCode;
        return this;
    }

    public String getPayWay() {
        return payWay;
    }

    public AppendPayParams setPayWay(String payWay) {
        this.payWay = payWay;
        return this;
    }

    public String getPayType() {
        return payType;
    }

    public AppendPayParams setPayType(String payType) {
        this.payType = payType;
        return this;
    }
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24002, new Class[0], String.class);
        if(result.isSupported){
            return (String) result.result;
        }else{
            return "AppendPayParams{" +
                    "payMoney='" + payMoney + '\'' +
                    ", shopCode='" + shopCode + '\'' +
                    ", orderCode='" + orderCode + '\'' +
                    ", payCode='" + payCode + '\'' +
                    ", payWay='" + payWay + '\'' +
                    ", payType='" + payType + '\'' +
                    ", bankCard='" + bankCard + '\'' +
                    '}';
        }
    }

    public AppendPayParams() {

    }



    /**
     * Returns 0 because none of the parcelled fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * A static hot-patch hook that every PatchProxy.proxy call in this class, including the one in
     * CREATOR, passes along.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if(PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 24003, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This write order must match the read order in the Parcel constructor; a field added or
        // moved on only one side shifts every later value into the wrong field. writeString
        // accepts null, and readString returns it as null.
        parcel.writeString(this.payMoney);
        parcel.writeString(this.shopCode);
        parcel.writeString(this.orderCode);
        parcel.writeString(this.payCode);
        parcel.writeString(this.payWay);
        parcel.writeString(this.payType);
        parcel.writeString(this.bankCard);
    }

    /**
     * Reads the seven strings back in exactly the order writeToParcel wrote them.
     */
    public AppendPayParams(Parcel in) {
        this.payMoney = in.readString();
        this.shopCode = in.readString();
        this.orderCode = in.readString();
        this.payCode = in.readString();
        this.payWay = in.readString();
        this.payType = in.readString();
        this.bankCard = in.readString();
    }
}
