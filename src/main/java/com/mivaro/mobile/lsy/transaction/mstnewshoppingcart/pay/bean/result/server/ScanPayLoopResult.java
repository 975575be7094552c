/*
 * Models a scan-pay loop reply: the JSON key data becomes a ScanPayLoopResultBean holding a serial
 * number and a trade status string. Both the outer result and the bean are Parcelable. The outer
 * parcel form is just the bean written through writeParcelable, so the result can be handed
 * between Android components in one piece. Each toString, writeToParcel and CREATOR.parseParcel
 * first asks PatchProxy whether a patch handles the call, and returns or skips its own body when
 * one does.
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
public class ScanPayLoopResult extends BaseRespBean implements Parcelable {

    // Robust hot-fix redirect; a loaded patch may take over the methods below
    public static ChangeQuickRedirect $PatchRedirect;

    /**
     * Null when the reply has no data key. It is then parcelled as a null marker and read back as
     * null.
     */
    @SerializedName("data")
    private ScanPayLoopResultBean data;

    @Override
    public String toString() {
        // A supported patch result replaces the text built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, $PatchRedirect, false, 24069, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "ScanPayLoopResult{" +
                "data=" + this.data +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only data is written; nothing held by BaseRespBean goes into the parcel, so a result
        // rebuilt by the Parcel constructor carries just data.
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, $PatchRedirect, false, 24070, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The bean's own writeToParcel runs inside this call, after the class name that
            // readParcelable later uses to pick the CREATOR.
            dest.writeParcelable(this.data, flags);
        }
    }

    public ScanPayLoopResult() {
    }

    public ScanPayLoopResult(Parcel in) {
        // Mirrors writeToParcel with a single readParcelable, using the bean's class loader so its
        // CREATOR can be found.
        this.data = (ScanPayLoopResultBean) in.readParcelable(ScanPayLoopResultBean.class.getClassLoader());
    }


    /**
     * createFromParcel passes through parseParcel so a patch can replace construction, while
     * newArray only allocates an array of the given size.
     */
    public static final Parcelable.Creator<ScanPayLoopResult> CREATOR = new Parcelable.Creator<ScanPayLoopResult>() {

        public static ChangeQuickRedirect $PatchRedirect;

        @Override
        public ScanPayLoopResult createFromParcel(Parcel parcel) {
            return parseParcel(parcel);
        }

        @Override
        public ScanPayLoopResult[] newArray(int size) {
            return createArray(size);
        }

        public ScanPayLoopResult parseParcel(Parcel parcel) {
            // When no patch handles the call, the Parcel constructor reads back the one parcelable
            // entry.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, $PatchRedirect, false, 24071, new Class[]{Parcel.class}, ScanPayLoopResult.class);
            if (result.isSupported) {
                return (ScanPayLoopResult) result.result;
            }
            return new ScanPayLoopResult(parcel);
        }

        public ScanPayLoopResult[] createArray(int size) {
            return new ScanPayLoopResult[size];
        }
    };

    /**
     * Serial number and trade status as raw strings. The class declares no getters for them, so
     * toString and the parcel are the only members here that expose them.
     */
    public static class ScanPayLoopResultBean implements Parcelable {

        public static ChangeQuickRedirect $PatchRedirect;

        @SerializedName("serialNo")
        private String serialNo;

        @SerializedName("tradeStatus")
        private String tradeStatus;

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, $PatchRedirect, false, 24072, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "ScanPayLoopResultBean{" +
                    "serialNo='" + this.serialNo + '\'' +
                    ", tradeStatus='" + this.tradeStatus + '\'' +
                    '}';
        }

        public static final Parcelable.Creator<ScanPayLoopResultBean> CREATOR = new Parcelable.Creator<ScanPayLoopResultBean>() {

            public static ChangeQuickRedirect $PatchRedirect;

            @Override
            public ScanPayLoopResultBean createFromParcel(Parcel parcel) {
                return parseParcel(parcel);
            }

            @Override
            public ScanPayLoopResultBean[] newArray(int size) {
                return createArray(size);
            }

            public ScanPayLoopResultBean parseParcel(Parcel parcel) {
                // When no patch handles the call, the Parcel constructor reads serialNo then
                // tradeStatus.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, $PatchRedirect, false, 24074, new Class[]{Parcel.class}, ScanPayLoopResultBean.class);
                if (result.isSupported) {
                    return (ScanPayLoopResultBean) result.result;
                }
                return new ScanPayLoopResultBean(parcel);
            }

            public ScanPayLoopResultBean[] createArray(int size) {
                return new ScanPayLoopResultBean[size];
            }
        };


        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Two strings in fixed order, read back in the same order by
            // ScanPayLoopResultBean(Parcel); swapping either side alone would swap the two values.
            if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, $PatchRedirect, false, 24073, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                dest.writeString(this.serialNo);
                dest.writeString(this.tradeStatus);
            }
        }

        public ScanPayLoopResultBean() {
        }

        /**
         * Must stay in step with writeToParcel above: serialNo first, tradeStatus second.
         */
        public ScanPayLoopResultBean(Parcel in) {
            this.serialNo = in.readString();
            this.tradeStatus = in.readString();
        }
    }
}
