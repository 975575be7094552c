/*
 * Models a scan-pay reply: the JSON key data becomes a ScanPayResultBean holding serial number,
 * order code and store code strings. Both the outer result and the bean are Parcelable. The outer
 * parcel form is just the bean written through writeParcelable, so the whole result can travel
 * between Android components. Each toString, writeToParcel and CREATOR.parseParcel first asks
 * PatchProxy whether a patch handles the call, and returns or skips its own body when one does.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * The outer result is Parcelable itself, but its parcel form carries only the data field.
 */
public class ScanPayResult extends BaseRespBean  implements Parcelable {

    // Robust hot-fix redirect; a loaded patch may take over the methods below
    public static ChangeQuickRedirect $PatchRedirect;

    /**
     * Null when the reply has no data key. It is then parcelled as a null marker and read back as
     * null.
     */
    @SerializedName("data")
    private ScanPayResultBean data;

    @Override
    public String toString() {
        // A supported patch result replaces the text built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, $PatchRedirect, false, 24075, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "ScanPayResult{" +
                "data=" + this.data +
                '}';
    }

    public ScanPayResult() {
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only data is written; nothing held by BaseRespBean goes into the parcel, so a result
        // rebuilt by the Parcel constructor carries just data.
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, $PatchRedirect, false, 24076, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Writes the bean's class name and then its body through
            // ScanPayResultBean.writeToParcel.
            dest.writeParcelable(this.data, flags);
        }
    }

    public ScanPayResult(Parcel in) {
        // Mirrors writeToParcel with one readParcelable, using the bean's class loader so its
        // CREATOR can be found.
        this.data = (ScanPayResultBean) in.readParcelable(ScanPayResultBean.class.getClassLoader());
    }


    /**
     * createFromParcel passes through parseParcel so a patch can replace construction, while
     * newArray only allocates an array of the given size.
     */
    public static final Parcelable.Creator<ScanPayResult> CREATOR = new Parcelable.Creator<ScanPayResult>() {

        public static ChangeQuickRedirect $PatchRedirect;

        @Override
        public ScanPayResult createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        @Override
        public ScanPayResult[] newArray(int size) {
            return createArray(size);
        }

        public ScanPayResult parseParcel(Parcel parcel) {
            // When no patch handles the call, the Parcel constructor reads back the one parcelable
            // entry.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, $PatchRedirect, false, 24077, new Class[]{Parcel.class}, ScanPayResult.class);
            if (result.isSupported) {
                return (ScanPayResult) result.result;
            }
            return new ScanPayResult(parcel);
        }

        public ScanPayResult[] createArray(int size) {
            return new ScanPayResult[size];
        }
    };


    /**
     * Serial number, order code and store code as raw strings. The class declares no getters, so
     * toString and the parcel are the only members here that expose them.
     */
    public static class ScanPayResultBean implements Parcelable {

        public static ChangeQuickRedirect $PatchRedirect;

        @SerializedName("serialNo")
        private String serialNo;

        @SerializedName("orderCode")
        private String orderCode;

        @SerializedName("storeCode")
        private String storeCode;

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, $PatchRedirect, false, 24078, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "ScanPayResultBean{" +
                    "serialNo='" + this.serialNo + '\'' +
                    ", orderCode='" + this.orderCode + '\'' +
                    ", storeCode='" + this.storeCode + '\'' +
                    '}';
        }

        public ScanPayResultBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three strings in declaration order, read back in the same order by
            // ScanPayResultBean(Parcel). A patched write skips all three.
            if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, $PatchRedirect, false, 24079, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                dest.writeString(this.serialNo);
                dest.writeString(this.orderCode);
                dest.writeString(this.storeCode);
            }
        }

        /**
         * Must stay in step with writeToParcel: serialNo, then orderCode, then storeCode. Swapping
         * any two on one side alone would swap their values after a round trip.
         */
        public ScanPayResultBean(Parcel in) {
            this.serialNo = in.readString();
            this.orderCode = in.readString();
            this.storeCode = in.readString();
        }


        /**
         * Declared after the constructors, which is fine because readParcelable in the outer class
         * looks this CREATOR up by name at run time.
         */
        public static final Parcelable.Creator<ScanPayResultBean> CREATOR = new Parcelable.Creator<ScanPayResultBean>() {

            public static ChangeQuickRedirect $PatchRedirect;

            @Override
            public ScanPayResultBean createFromParcel(Parcel parcel) {
                return parseParcel(parcel);
            }

            @Override
            public ScanPayResultBean[] newArray(int size) {
                return createArray(size);
            }

            public ScanPayResultBean parseParcel(Parcel parcel) {
                // When no patch handles the call, the Parcel constructor reads the three strings
                // in write order.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, $PatchRedirect, false, 24080, new Class[]{Parcel.class}, ScanPayResultBean.class);
                if (result.isSupported) {
                    return (ScanPayResultBean) result.result;
                }
                return new ScanPayResultBean(parcel);
            }

            public ScanPayResultBean[] createArray(int size) {
                return new ScanPayResultBean[size];
            }
        };
    }
}
