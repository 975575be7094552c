/*
 * Models the response listing mobile payment types: a BaseRespBean whose data is a list of PayType
 * entries, each with a trade code, display name, picture, channel, two flags and a tip. Gson fills
 * the list from the "data" key; over a Parcel the list travels as a typed list rebuilt with
 * PayType.CREATOR. PayType identity rests on tradeCode alone, so equals and hashCode let lists and
 * sets of entries be matched by code, and isActive turns the active flag string into a boolean.
 * toString, writeToParcel, isActive, equals and the creators' createInstance defer to PatchProxy
 * when it reports isSupported.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

public class MobilePayType extends BaseRespBean implements Parcelable {
    public static ChangeQuickRedirect patchRedirect;

    @SerializedName("data")
    private List<PayType> data;

    /**
     * Returns the held list itself, so changes by the caller show up here; it is null when the
     * response had no "data" key.
     */
    public List<PayType> getData() {
        return this.data;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24042, new Class[0], String.class);
        return result.isSupported ? (String) result.result : "MobilePayType{" +
                "data=" + this.data +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, patchRedirect, false, 24043, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // writeTypedList writes the element count and then each PayType through its own
            // writeToParcel; a null list is written as a count of -1.
            dest.writeTypedList(this.data);
        }
    }

    public MobilePayType() {
    }

    public MobilePayType(Parcel in) {
        // createTypedArrayList reads the count and builds each entry with PayType.CREATOR,
        // returning null for a -1 count so a null list survives the round trip.
        this.data = in.createTypedArrayList(PayType.CREATOR);
    }

    public static final Creator<MobilePayType> CREATOR = new Creator<MobilePayType>() {
        public static ChangeQuickRedirect patchRedirect;

        public MobilePayType createInstance(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, patchRedirect, false, 24044, new Class[]{Parcel.class}, MobilePayType.class);
            return result.isSupported ? (MobilePayType) result.result : new MobilePayType(source);
        }

        @Override
        public MobilePayType createFromParcel(Parcel source) {
            return createInstance(source);
        }

        @Override
        public MobilePayType[] newArray(int size) {
            return new MobilePayType[size];
        }
    };

    public static class PayType implements Parcelable {
        public static ChangeQuickRedirect patchRedirect;

        @SerializedName("tradeCode")
        private String tradeCode;

        @SerializedName("tradeCodeName")
        private String tradeCodeName;

        @SerializedName("tradeCodePic")
        private String tradeCodePic;

        @SerializedName("tradeChannel")
        private String tradeChannel;

        @SerializedName("activeFlag")
        private String activeFlag;

        @SerializedName("applyFlag")
        private String applyFlag;

        @SerializedName("applyTips")
        private String applyTips;

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24045, new Class[0], String.class);
            return result.isSupported ? (String) result.result : "PayType{" +
                    "tradeCode='" + this.tradeCode + '\'' +
                    ", tradeName='" + this.tradeCodeName + '\'' +
                    ", tradeCodePic='" + this.tradeCodePic + '\'' +
                    ", tradeChannel='" + this.tradeChannel + '\'' +
                    ", activeFlag='" + this.activeFlag + '\'' +
                    ", applyFlag='" + this.applyFlag + '\'' +
                    '}';
        }

        public String getTradeCode() {
            return tradeCode;
        }

        /**
         * Returns this so calls can be chained; because tradeCode drives equals and hashCode,
         * changing it on an entry already held in a hash-based set or map leaves that entry filed
         * under its old hash.
         */
        public PayType setTradeCode(String tradeCode) {
            this.tradeCode = tradeCode;
            return this;
        }

        public String getTradeCodeName() {
            return tradeCodeName;
        }

        public String getTradeCodePic() {
            return tradeCodePic;
        }

        public String getApplyTips() {
            return applyTips;
        }

        /**
         * Only the exact string "1" counts as active; "0", "true", an empty string or null all
         * give false, and calling equals on the literal keeps a null flag from throwing.
         */
        public boolean isActive() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24046, new Class[0], Boolean.TYPE);
            return result.isSupported ? ((Boolean) result.result).booleanValue() : "1".equals(this.activeFlag);
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 24047, new Class[]{Object.class}, Boolean.TYPE);
            // Two PayType objects are equal when both share a non-null tradeCode, e.g. two entries
            // with code "A" match whatever their names; an entry with null tradeCode equals no
            // PayType, not even itself. For any other argument, null included, Object.equals
            // applies and gives false.
            return result.isSupported ? ((Boolean) result.result).booleanValue() : o instanceof PayType ? this.tradeCode != null && this.tradeCode.equals(((PayType) o).getTradeCode()) : super.equals(o);
        }

        @Override
        public int hashCode() {
            // Matches equals: equal entries share a tradeCode and so a hash, and a null code
            // hashes to 0. Unlike equals, this method is not routed through PatchProxy.
            return this.tradeCode != null ? this.tradeCode.hashCode() : 0;
        }

        public PayType() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, patchRedirect, false, 24048, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                // Seven strings in field order; the Parcel constructor reads them in this same
                // order, so both must change together.
                dest.writeString(this.tradeCode);
                dest.writeString(this.tradeCodeName);
                dest.writeString(this.tradeCodePic);
                dest.writeString(this.tradeChannel);
                dest.writeString(this.activeFlag);
                dest.writeString(this.applyFlag);
                dest.writeString(this.applyTips);
            }
        }

        public PayType(Parcel in) {
            this.tradeCode = in.readString();
            this.tradeCodeName = in.readString();
            this.tradeCodePic = in.readString();
            this.tradeChannel = in.readString();
            this.activeFlag = in.readString();
            this.applyFlag = in.readString();
            this.applyTips = in.readString();
        }

        public static final Creator<PayType> CREATOR = new Creator<PayType>() {
            public static ChangeQuickRedirect patchRedirect;

            public PayType createInstance(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, patchRedirect, false, 24049, new Class[]{Parcel.class}, PayType.class);
                return result.isSupported ? (PayType) result.result : new PayType(source);
            }

            @Override
            public PayType createFromParcel(Parcel source) {
                return createInstance(source);
            }

            @Override
            public PayType[] newArray(int size) {
                // Returns an array of nulls of the requested size for Parcel to fill.
                return new PayType[size];
            }
        };
    }
}
