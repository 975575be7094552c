/*
 * Payment validation request carrying an order code, paid amount, store code, creator code and a
 * list of PayInfoBean records, each describing one payment in fifteen string fields. Both the
 * outer object and the nested records are keyed for JSON by @SerializedName and are Parcelable.
 * The outer writeToParcel writes its four strings and then the list, whose elements are written by
 * PayInfoBean.writeToParcel and rebuilt with PayInfoBean.CREATOR. Setters on both types return
 * this, so a request can be built in one chained expression, and RefundCashierParams parcels one
 * of these objects alongside its arrays.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 支付
 */

public class PaymentValidateParams implements Parcelable {
    @SerializedName("orderCode")
    private String orderCode;
    /**
     * The amount is kept as text; nothing here parses it or compares it with the payAmount values
     * of the records.
     */
    @SerializedName("paidAmount")
    private String paidAmount;
    @SerializedName("storeCode")
    private String storeCode;
    @SerializedName("createCode")
    private String createCode;
    /**
     * The list is stored by reference as passed to setPayInfo and handed back the same way by
     * getPayInfo, so edits made through either side affect this request.
     */
    @SerializedName("payInfo")
    private List<PayInfoBean> payInfo;

    public PaymentValidateParams() {
    }

    /**
     * Returns this, so new
     * PaymentValidateParams().setOrderCode(o).setPaidAmount(a).setStoreCode(s) builds one request.
     */
    public PaymentValidateParams setOrderCode(String orderCode) {
        this.orderCode = orderCode;
        return this;
    }

    public PaymentValidateParams setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
        return this;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public PaymentValidateParams setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public PaymentValidateParams setCreateCode(String createCode) {
        this.createCode = createCode;
        return this;
    }

    public List<PayInfoBean> getPayInfo() {
        return payInfo;
    }

    public PaymentValidateParams setPayInfo(List<PayInfoBean> payInfo) {
        this.payInfo = payInfo;
        return this;
    }
    @Override
    public String toString() {
        // When no patch answers, payInfo is appended through the list's own toString, which for
        // standard lists calls PayInfoBean.toString on each record, so the output nests every
        // record's fields.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24016, new Class[0], String.class);
        if(result.isSupported){
            return (String) result.result;
        }else{
            return "PaymentValidateParams{" +
                    "orderCode='" + orderCode + '\'' +
                    ", paidAmount='" + paidAmount + '\'' +
                    ", storeCode='" + storeCode + '\'' +
                    ", createCode='" + createCode + '\'' +
                    ", payInfo=" + payInfo +
                    '}';
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * A static hook passed by every PatchProxy call in the outer class and in its CREATOR;
     * PayInfoBean declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if(PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 24017, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order is orderCode, paidAmount, storeCode, createCode, then payInfo, and it
        // must match the Parcel constructor; the list goes last and is written element by element
        // without class names.
        parcel.writeString(this.orderCode);
        parcel.writeString(this.paidAmount);
        parcel.writeString(this.storeCode);
        parcel.writeString(this.createCode);
        parcel.writeTypedList(this.payInfo);
    }

    public PaymentValidateParams(Parcel in) {
        this.orderCode = in.readString();
        this.paidAmount = in.readString();
        this.storeCode = in.readString();
        this.createCode = in.readString();
        // createTypedArrayList needs PayInfoBean.CREATOR because writeTypedList stored no class
        // names; it returns null when a null list was written.
        this.payInfo = in.createTypedArrayList(PayInfoBean.CREATOR);
    }

    public static final Creator<PaymentValidateParams> CREATOR = new Creator<PaymentValidateParams>() {
        @Override
        public PaymentValidateParams createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 24018, new Class[]{Parcel.class}, PaymentValidateParams.class);
            if(result.isSupported){
                return (PaymentValidateParams) result.result;
            }else{
                return new PaymentValidateParams(in);
            }
        }

        @Override
        public PaymentValidateParams[] newArray(int size) {
            return new PaymentValidateParams[size];
        }
    };

    /**
     * Being a static nested class, it needs no PaymentValidateParams instance to be created and
     * can declare static members such as its CREATOR and patch hook.
     */
    public static class PayInfoBean implements Parcelable {
        @SerializedName("payType")
        private String payType;
        @SerializedName("payTime")
        private String payTime;
        @SerializedName("payState")
        private String payState;
        @SerializedName("payAmount")
        private String payAmount;
        @SerializedName("payWay")
        private String payWay;
        @SerializedName("payCode")
        private String payCode;
        @SerializedName("payOrderCode")
        private String payOrderCode;
        @SerializedName("posCode")
        private String posCode;
        @SerializedName("cashierCode")
        private String cashierCode;
        @SerializedName("payFrom")
        private String payFrom;
        @SerializedName("mrchNo")
        private String mrchNo;
        @SerializedName("refNo")
        private String refNo;
        @SerializedName("bankCard")
        private String bankCard;
        @SerializedName("bankName")
        private String bankName;
        @SerializedName("contractNumber")
        private String contractNumber;

        @Override
        public String toString() {
            // If no patch handles the call, all fifteen fields are printed, and null ones appear
            // as the text null.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24019, new Class[0], String.class);
            if(result.isSupported){
                return (String) result.result;
            }else{
                return "PayInfoBean{" +
                        "payType='" + payType + '\'' +
                        ", payTime='" + payTime + '\'' +
                        ", payState='" + payState + '\'' +
                        ", payAmount='" + payAmount + '\'' +
                        ", payWay='" + payWay + '\'' +
                        ", payCode='" + payCode + '\'' +
                        ", payOrderCode='" + payOrderCode + '\'' +
                        ", posCode='" + posCode + '\'' +
                        ", cashierCode='" + cashierCode + '\'' +
                        ", payFrom='" + payFrom + '\'' +
                        ", mrchNo='" + mrchNo + '\'' +
                        ", refNo='" + refNo + '\'' +
                        ", bankCard='" + bankCard + '\'' +
                        ", bankName='" + bankName + '\'' +
                        ", contractNumber='" + contractNumber + '\'' +
                        '}';
            }
        }

        /**
         * Every setter stores the string as given and returns this; values such as payTime or
         * payAmount are never parsed or checked here.
         */
        public PayInfoBean setContractNumber(String contractNumber) {
            this.contractNumber = contractNumber;
            return this;
        }

        /**
         * Only payType and payCode can be read back through getters; the other fields leave the
         * object only through Gson, the parcel or toString.
         */
        public String getPayType() {
            return payType;
        }

        public PayInfoBean setPayType(String payType) {
            this.payType = payType;
            return this;
        }

        public PayInfoBean setPayTime(String payTime) {
            this.payTime = payTime;
            return this;
        }

        public PayInfoBean setPayState(String payState) {
            this.payState = payState;
            return this;
        }

        public PayInfoBean setPayAmount(String payAmount) {
            this.payAmount = payAmount;
            return this;
        }

        public PayInfoBean setPayWay(String payWay) {
            this.payWay = payWay;
            return this;
        }

        public String getPayCode() {
            return payCode;
        }

        public PayInfoBean setPayCode(String payCode) {
            this.payCode = payCode;
            return this;
        }

        public PayInfoBean setPayOrderCode(String payOrderCode) {
            this.payOrderCode = payOrderCode;
            return this;
        }

        public PayInfoBean setPosCode(String posCode) {
            this.posCode = posCode;
            return this;
        }

        public PayInfoBean setCashierCode(String cashierCode) {
            this.cashierCode = cashierCode;
            return this;
        }

        public PayInfoBean setPayFrom(String payFrom) {
            this.payFrom = payFrom;
            return this;
        }

        public PayInfoBean setMrchNo(String mrchNo) {
            this.mrchNo = mrchNo;
            return this;
        }

        public PayInfoBean setRefNo(String refNo) {
            this.refNo = refNo;
            return this;
        }

        public PayInfoBean setBankCard(String bankCard) {
            this.bankCard = bankCard;
            return this;
        }

        public PayInfoBean setBankName(String bankName) {
            this.bankName = bankName;
            return this;
        }

        public PayInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }
        /**
         * This field shadows the outer class's hook, so every PatchProxy call inside PayInfoBean,
         * including the one in its CREATOR, passes this one.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            if(PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 24021, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The Parcel constructor mirrors these fifteen writes field for field. A field added
            // to only one side shifts every later value; for example, if posCode were skipped on
            // the read side, cashierCode's text would land in posCode.
            parcel.writeString(this.payType);
            parcel.writeString(this.payTime);
            parcel.writeString(this.payState);
            parcel.writeString(this.payAmount);
            parcel.writeString(this.payWay);
            parcel.writeString(this.payCode);
            parcel.writeString(this.payOrderCode);
            parcel.writeString(this.posCode);
            parcel.writeString(this.cashierCode);
            parcel.writeString(this.payFrom);
            parcel.writeString(this.mrchNo);
            parcel.writeString(this.refNo);
            parcel.writeString(this.bankCard);
            parcel.writeString(this.bankName);
            parcel.writeString(this.contractNumber);
        }

        /**
         * Reads in writeToParcel's order, and readString returns null for any string that was
         * written as null.
         */
        public PayInfoBean(Parcel in) {
            this.payType = in.readString();
            this.payTime = in.readString();
            this.payState = in.readString();
            this.payAmount = in.readString();
            this.payWay = in.readString();
            this.payCode = in.readString();
            this.payOrderCode = in.readString();
            this.posCode = in.readString();
            this.cashierCode = in.readString();
            this.payFrom = in.readString();
            this.mrchNo = in.readString();
            this.refNo = in.readString();
            this.bankCard = in.readString();
            this.bankName = in.readString();
            this.contractNumber = in.readString();
        }

        public static final Creator<PayInfoBean> CREATOR = new Creator<PayInfoBean>() {
            @Override
            public PayInfoBean createFromParcel(Parcel source) {
                // When a patch handles creation its object is returned; otherwise the Parcel
                // constructor reads the fifteen strings.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 24022, new Class[]{Parcel.class}, PayInfoBean.class);
                if(result.isSupported){
                    return (PayInfoBean) result.result;
                }else{
                    return new PayInfoBean(source);
                }
            }

            @Override
            public PayInfoBean[] newArray(int size) {
                return new PayInfoBean[size];
            }
        };
    }
}
