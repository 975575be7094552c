/*
 * Models a polling response for a scan payment: a BaseRespBean whose data member, a
 * LoopResultBean, carries the serial number, trade status and a failure tip. Gson fills data from
 * the "data" key, and callers read the status through getData().getTradeStatus(). Both classes are
 * Parcelable; the outer one writes its bean as a nested parcelable and reads it back with the
 * bean's class loader, while the bean writes its three strings in a fixed order. As in the request
 * beans, toString, writeToParcel and createInstance defer to PatchProxy when it reports
 * isSupported.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class LoopResult extends BaseRespBean implements Parcelable {
    public static ChangeQuickRedirect patchRedirect;

    @SerializedName("data")
    private LoopResultBean data;

    /**
     * Returns null when the response carried no "data" key, so callers must check before reading
     * the status.
     */
    public LoopResultBean getData() {
        return this.data;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24036, new Class[0], String.class);
        return result.isSupported ? (String) result.result : "ScanPayLoopResult{" +
                "data=" + this.data +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, patchRedirect, false, 24037, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // writeParcelable records the bean's class name before its contents, and a null data
            // is written as a null marker that readParcelable turns back into null.
            dest.writeParcelable(this.data, flags);
        }
    }

    public LoopResult() {
    }

    public LoopResult(Parcel in) {
        // The class loader of LoopResultBean is passed so the nested class named in the parcel can
        // be resolved when it is read back.
        this.data = in.readParcelable(LoopResultBean.class.getClassLoader());
    }

    public static final Creator<LoopResult> CREATOR = new Creator<LoopResult>() {
        public static ChangeQuickRedirect patchRedirect;

        // Reached from createFromParcel; the patch check happens here, so a patched result can
        // replace the normal constructor path.
        public LoopResult createInstance(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, patchRedirect, false, 24038, new Class[]{Parcel.class}, LoopResult.class);
            return result.isSupported ? (LoopResult) result.result : new LoopResult(source);
        }

        @Override
        public LoopResult createFromParcel(Parcel source) {
            return createInstance(source);
        }

        @Override
        public LoopResult[] newArray(int size) {
            return new LoopResult[size];
        }
    };

    public static class LoopResultBean implements Parcelable {
        public static ChangeQuickRedirect patchRedirect;

        @SerializedName("serialNo")
        private String serialNo;

        @SerializedName("tradeStatus")
        private String tradeStatus;

        @SerializedName("eppPayFailedTips")
        private String eppPayFailedTips;

        /**
         * Returns the raw server string; no mapping to codes or enums happens in this class.
         */
        public String getTradeStatus() {
            return tradeStatus;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24039, new Class[0], String.class);
            return result.isSupported ? (String) result.result : "LoopResultBean{" +
                    "serialNo='" + this.serialNo + '\'' +
                    ", tradeStatus='" + this.tradeStatus + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, patchRedirect, false, 24040, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                // The order serialNo, tradeStatus, eppPayFailedTips must match the Parcel
                // constructor below exactly.
                dest.writeString(this.serialNo);
                dest.writeString(this.tradeStatus);
                dest.writeString(this.eppPayFailedTips);
            }
        }

        public LoopResultBean() {
        }

        public LoopResultBean(Parcel in) {
            this.serialNo = in.readString();
            this.tradeStatus = in.readString();
            this.eppPayFailedTips = in.readString();
        }

        public static final Creator<LoopResultBean> CREATOR = new Creator<LoopResultBean>() {
            public static ChangeQuickRedirect patchRedirect;

            public LoopResultBean createInstance(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, patchRedirect, false, 24041, new Class[]{Parcel.class}, LoopResultBean.class);
                return result.isSupported ? (LoopResultBean) result.result : new LoopResultBean(source);
            }

            @Override
            public LoopResultBean createFromParcel(Parcel source) {
                return createInstance(source);
            }

            @Override
            public LoopResultBean[] newArray(int size) {
                return new LoopResultBean[size];
            }
        };
    }
}
