/*
 * Holds the share parameters from a server response. Gson fills a ShareParamsResult from JSON, and
 * its "data" object becomes a DataBean carrying type, flag and tips strings plus two nested
 * product beans. DataBean and both nested beans implement Parcelable: each writeToParcel writes
 * fields in a fixed order, the matching Parcel constructor reads them back in that same order, and
 * each CREATOR routes createFromParcel to that constructor. Every non-trivial method first asks
 * PatchProxy whether a redirect is installed for it; if so, it returns the redirect's outcome
 * instead of running its own body.
 */
package com.mivaro.mobile.lsy.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Only the data payload is declared here; anything else this response exposes comes from
 * BaseRespBean. This outer class is not Parcelable, only its payload is.
 */
public class ShareParamsResult extends BaseRespBean {
    /**
     * Static hook checked by PatchProxy.proxy; while it is null, the proxied methods in this class
     * run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled by Gson from the JSON key "data"; if that key is absent or null the field stays null,
     * so callers of getData must handle null.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of the share response. It parcels its three strings and then the two nested beans,
     * so it can cross component boundaries intact.
     */
    public static class DataBean implements Parcelable {
        /**
         * Separate from the outer class's hook, so each class's methods are redirected
         * independently.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The three string fields keep whatever Gson reads, including null; no parsing or
         * validation happens in this class.
         */
        @SerializedName("sharedType")
        private String sharedType;
        @SerializedName("microShopFlag")
        private String microShopFlag;
        @SerializedName("microShopTips")
        private String microShopTips;
        /**
         * Built by Gson from the nested "sharedCmmdPic" object and parceled as a nested
         * Parcelable.
         */
        @SerializedName("sharedCmmdPic")
        private SharedCmmdPicBean sharedCmmdPic;
        /**
         * Built from the nested "sharedCmmRou" object and parceled after sharedCmmdPic.
         */
        @SerializedName("sharedCmmRou")
        private SharedCmmRouBean sharedCmmRou;

        @Override
        public String toString() {
            // With no arguments, an empty Object[] and Class[] are passed; a supported redirect
            // supplies the whole string.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9609, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Null fields print as the text null, e.g. sharedType='null', and the nested beans
            // print through their own toString.
            return "DataBean{" +
                    "sharedType='" + sharedType + '\'' +
                    ", microShopFlag='" + microShopFlag + '\'' +
                    ", microShopTips='" + microShopTips + '\'' +
                    ", sharedCmmdPic=" + sharedCmmdPic +
                    ", sharedCmmRou=" + sharedCmmRou +
                    '}';
        }

        public String getSharedType() {
            return sharedType;
        }

        public void setSharedType(String sharedType) {
            this.sharedType = sharedType;
        }

        public String getMicroShopFlag() {
            return microShopFlag;
        }

        public void setMicroShopFlag(String microShopFlag) {
            this.microShopFlag = microShopFlag;
        }

        public String getMicroShopTips() {
            return microShopTips;
        }

        public void setMicroShopTips(String microShopTips) {
            this.microShopTips = microShopTips;
        }

        public SharedCmmdPicBean getSharedCmmdPic() {
            return sharedCmmdPic;
        }

        public void setSharedCmmdPic(SharedCmmdPicBean sharedCmmdPic) {
            this.sharedCmmdPic = sharedCmmdPic;
        }

        public SharedCmmRouBean getSharedCmmRou() {
            return sharedCmmRou;
        }

        public void setSharedCmmRou(SharedCmmRouBean sharedCmmRou) {
            this.sharedCmmRou = sharedCmmRou;
        }

        /**
         * Declared explicitly because the Parcel constructor below removes the implicit default,
         * and empty instances are still needed by Gson and by callers.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            // Zero because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int flags is boxed because PatchProxy takes an Object[]; when a redirect handles
            // the call, none of the writes below run.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9610, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // Write order is sharedType, microShopFlag, microShopTips, sharedCmmdPic,
            // sharedCmmRou. The Parcel constructor must read in exactly this order, or every later
            // field gets the wrong data.
            dest.writeString(this.sharedType);
            dest.writeString(this.microShopFlag);
            dest.writeString(this.microShopTips);
            // writeParcelable writes a null marker for a null bean; otherwise it writes the class
            // name and then calls the bean's own writeToParcel with the same flags.
            dest.writeParcelable(this.sharedCmmdPic, flags);
            dest.writeParcelable(this.sharedCmmRou, flags);
        }

        /**
         * Reads in the order writeToParcel wrote. Adding a field means adding it at the same
         * position in both methods.
         */
        public DataBean(Parcel in) {
            this.sharedType = in.readString();
            this.microShopFlag = in.readString();
            this.microShopTips = in.readString();
            // The nested bean's own class loader is passed so readParcelable can find the app
            // class and its CREATOR. A null marker written for an absent bean reads back as null.
            this.sharedCmmdPic = in.readParcelable(SharedCmmdPicBean.class.getClassLoader());
            this.sharedCmmRou = in.readParcelable(SharedCmmRouBean.class.getClassLoader());
        }

        /**
         * Required by Parcelable: Parcel looks up this static field by name to rebuild DataBean
         * instances.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public DataBean createFromParcel(Parcel source) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9611, new Class[]{Parcel.class}, DataBean.class);
                // Falls back to the Parcel constructor when no redirect is installed.
                return proxy.isSupported ? (DataBean) proxy.result : new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the given size with every slot null; Parcel fills it when
                // reading typed arrays.
                return new DataBean[size];
            }
        };

        /**
         * Product data for a picture-style share: codes, type, name, price text and a list of
         * picture strings.
         */
        public static class SharedCmmdPicBean implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * CREATOR is declared before the fields, which is harmless because it only refers to
             * the constructor, not to field values.
             */
            public static final Creator<SharedCmmdPicBean> CREATOR = new Creator<SharedCmmdPicBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public SharedCmmdPicBean createFromParcel(Parcel source) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9617, new Class[]{Parcel.class}, SharedCmmdPicBean.class);
                    // Either the redirect's result or a fresh bean read through the Parcel
                    // constructor.
                    return proxy.isSupported ? (SharedCmmdPicBean) proxy.result : new SharedCmmdPicBean(source);
                }

                @Override
                public SharedCmmdPicBean[] newArray(int size) {
                    return new SharedCmmdPicBean[size];
                }
            };

            /**
             * All values are stored as strings exactly as Gson reads them, prices included, so no
             * numeric conversion happens here.
             */
            @SerializedName("cmmdtyCode")
            private String cmmdtyCode;
            @SerializedName("distributorCode")
            private String distributorCode;
            @SerializedName("cmmdtyType")
            private String cmmdtyType;
            @SerializedName("cmmdtyName")
            private String cmmdtyName;
            /**
             * The JSON key is "sellPrcie" exactly, unlike the "sellPrice" key used by
             * SharedCmmRouBean. Gson matches keys verbatim, so changing either spelling breaks
             * that mapping.
             */
            @SerializedName("sellPrcie")
            private String sellPrcie;
            /**
             * Stays null when the JSON has no "cmmdtyPicList"; an empty JSON array gives an empty
             * list.
             */
            @SerializedName("cmmdtyPicList")
            private List<String> cmmdtyPicList;

            @Override
            public String toString() {
                // A supported redirect replaces the whole string built below.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9615, new Class[0], String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                // The picture list prints through List.toString, e.g. [a, b], or as null.
                return "SharedCmmdPicBean{" +
                        "cmmdtyCode='" + cmmdtyCode + '\'' +
                        ", distributorCode='" + distributorCode + '\'' +
                        ", cmmdtyType='" + cmmdtyType + '\'' +
                        ", cmmdtyName='" + cmmdtyName + '\'' +
                        ", sellPrcie='" + sellPrcie + '\'' +
                        ", cmmdtyPicList=" + cmmdtyPicList +
                        '}';
            }

            public String getCmmdtyCode() {
                return cmmdtyCode;
            }

            public void setCmmdtyCode(String cmmdtyCode) {
                this.cmmdtyCode = cmmdtyCode;
            }

            public String getDistributorCode() {
                return distributorCode;
            }

            public void setDistributorCode(String distributorCode) {
                this.distributorCode = distributorCode;
            }

            public String getCmmdtyType() {
                return cmmdtyType;
            }

            public void setCmmdtyType(String cmmdtyType) {
                this.cmmdtyType = cmmdtyType;
            }

            public String getCmmdtyName() {
                return cmmdtyName;
            }

            public void setCmmdtyName(String cmmdtyName) {
                this.cmmdtyName = cmmdtyName;
            }

            public String getSellPrcie() {
                return sellPrcie;
            }

            public void setSellPrcie(String sellPrcie) {
                this.sellPrcie = sellPrcie;
            }

            /**
             * Returns the stored list itself, so changes made by a caller show up in this bean.
             */
            public List<String> getCmmdtyPicList() {
                return cmmdtyPicList;
            }

            public void setCmmdtyPicList(List<String> cmmdtyPicList) {
                this.cmmdtyPicList = cmmdtyPicList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // When a redirect handles the write, nothing below is written.
                if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9616, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Order is code, distributor, type, name, price, pictures; the Parcel constructor
                // mirrors it one for one.
                dest.writeString(this.cmmdtyCode);
                dest.writeString(this.distributorCode);
                dest.writeString(this.cmmdtyType);
                dest.writeString(this.cmmdtyName);
                dest.writeString(this.sellPrcie);
                // A null list is written as a length of -1, which createStringArrayList reads back
                // as null, so null survives the round trip.
                dest.writeStringList(this.cmmdtyPicList);
            }

            /**
             * Keeps a default constructor alongside the Parcel one, for Gson and callers.
             */
            public SharedCmmdPicBean() {
            }

            public SharedCmmdPicBean(Parcel in) {
                this.cmmdtyCode = in.readString();
                this.distributorCode = in.readString();
                this.cmmdtyType = in.readString();
                this.cmmdtyName = in.readString();
                this.sellPrcie = in.readString();
                // Rebuilds the list as a new ArrayList, so the unparceled bean does not share a
                // list with the sender.
                this.cmmdtyPicList = in.createStringArrayList();
            }

        }

        /**
         * Product data for the route-style share. It has more fields than SharedCmmdPicBean: a
         * second price, QR code, original id and two URL strings.
         */
        public static class SharedCmmRouBean implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Parcel finds this CREATOR by name when reading a SharedCmmRouBean written through
             * writeParcelable.
             */
            public static final Creator<SharedCmmRouBean> CREATOR = new Creator<SharedCmmRouBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public SharedCmmRouBean createFromParcel(Parcel source) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 9614, new Class[]{Parcel.class}, SharedCmmRouBean.class);
                    // Without a redirect, the bean is rebuilt through the Parcel constructor.
                    return proxy.isSupported ? (SharedCmmRouBean) proxy.result : new SharedCmmRouBean(source);
                }

                @Override
                public SharedCmmRouBean[] newArray(int size) {
                    return new SharedCmmRouBean[size];
                }
            };

            @SerializedName("cmmdtyCode")
            private String cmmdtyCode;
            @SerializedName("distributorCode")
            private String distributorCode;
            /**
             * Here cmmdtyName comes before cmmdtyType, the reverse of SharedCmmdPicBean, and the
             * parcel order follows this class's own sequence.
             */
            @SerializedName("cmmdtyName")
            private String cmmdtyName;
            @SerializedName("cmmdtyType")
            private String cmmdtyType;
            /**
             * Both prices are kept as raw strings, so formatting and comparison are left to
             * callers.
             */
            @SerializedName("sellPrice")
            private String sellPrice;
            @SerializedName("pgPrice")
            private String pgPrice;
            /**
             * The QR code, original id and both URLs are opaque strings; this class never checks
             * or builds them.
             */
            @SerializedName("spQRCode")
            private String spQRCode;
            @SerializedName("wdOriginalId")
            private String wdOriginalId;
            @SerializedName("webPageUrl")
            private String webPageUrl;
            @SerializedName("spPromotionUrl")
            private String spPromotionUrl;
            @SerializedName("cmmdtyPicList")
            private List<String> cmmdtyPicList;

            @Override
            public String toString() {
                // A supported redirect returns the string directly.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9612, new Class[0], String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                // Lists all eleven fields in declaration order, with null values shown as null.
                return "SharedCmmRouBean{" +
                        "cmmdtyCode='" + cmmdtyCode + '\'' +
                        ", distributorCode='" + distributorCode + '\'' +
                        ", cmmdtyName='" + cmmdtyName + '\'' +
                        ", cmmdtyType='" + cmmdtyType + '\'' +
                        ", sellPrice='" + sellPrice + '\'' +
                        ", pgPrice='" + pgPrice + '\'' +
                        ", spQRCode='" + spQRCode + '\'' +
                        ", wdOriginalId='" + wdOriginalId + '\'' +
                        ", webPageUrl='" + webPageUrl + '\'' +
                        ", spPromotionUrl='" + spPromotionUrl + '\'' +
                        ", cmmdtyPicList=" + cmmdtyPicList +
                        '}';
            }

            public String getCmmdtyCode() {
                return cmmdtyCode;
            }

            public void setCmmdtyCode(String cmmdtyCode) {
                this.cmmdtyCode = cmmdtyCode;
            }

            public String getDistributorCode() {
                return distributorCode;
            }

            public void setDistributorCode(String distributorCode) {
                this.distributorCode = distributorCode;
            }

            public String getCmmdtyName() {
                return cmmdtyName;
            }

            public void setCmmdtyName(String cmmdtyName) {
                this.cmmdtyName = cmmdtyName;
            }

            public String getCmmdtyType() {
                return cmmdtyType;
            }

            public void setCmmdtyType(String cmmdtyType) {
                this.cmmdtyType = cmmdtyType;
            }

            public String getSellPrice() {
                return sellPrice;
            }

            public void setSellPrice(String sellPrice) {
                this.sellPrice = sellPrice;
            }

            public String getPgPrice() {
                return pgPrice;
            }

            public void setPgPrice(String pgPrice) {
                this.pgPrice = pgPrice;
            }

            public String getSpQRCode() {
                return spQRCode;
            }

            public void setSpQRCode(String spQRCode) {
                this.spQRCode = spQRCode;
            }

            public String getWdOriginalId() {
                return wdOriginalId;
            }

            public void setWdOriginalId(String wdOriginalId) {
                this.wdOriginalId = wdOriginalId;
            }

            public String getWebPageUrl() {
                return webPageUrl;
            }

            public void setWebPageUrl(String webPageUrl) {
                this.webPageUrl = webPageUrl;
            }

            public String getSpPromotionUrl() {
                return spPromotionUrl;
            }

            public void setSpPromotionUrl(String spPromotionUrl) {
                this.spPromotionUrl = spPromotionUrl;
            }

            /**
             * Returns the live list reference, not a copy.
             */
            public List<String> getCmmdtyPicList() {
                return cmmdtyPicList;
            }

            public void setCmmdtyPicList(List<String> cmmdtyPicList) {
                this.cmmdtyPicList = cmmdtyPicList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // When a redirect handles the write, the eleven writes below are skipped.
                if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 9613, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Eleven values in a fixed order, from cmmdtyCode to the picture list; the Parcel
                // constructor must read the same eleven in the same order.
                dest.writeString(this.cmmdtyCode);
                dest.writeString(this.distributorCode);
                dest.writeString(this.cmmdtyName);
                dest.writeString(this.cmmdtyType);
                dest.writeString(this.sellPrice);
                dest.writeString(this.pgPrice);
                dest.writeString(this.spQRCode);
                dest.writeString(this.wdOriginalId);
                dest.writeString(this.webPageUrl);
                dest.writeString(this.spPromotionUrl);
                // The list goes last, so a null list only affects this final slot.
                dest.writeStringList(this.cmmdtyPicList);
            }

            public SharedCmmRouBean() {
            }

            /**
             * Reads back the ten strings and then the list, in the order writeToParcel wrote them.
             */
            public SharedCmmRouBean(Parcel in) {
                this.cmmdtyCode = in.readString();
                this.distributorCode = in.readString();
                this.cmmdtyName = in.readString();
                this.cmmdtyType = in.readString();
                this.sellPrice = in.readString();
                this.pgPrice = in.readString();
                this.spQRCode = in.readString();
                this.wdOriginalId = in.readString();
                this.webPageUrl = in.readString();
                this.spPromotionUrl = in.readString();
                // A length of -1 gives null, and any other length gives a new ArrayList holding
                // those strings.
                this.cmmdtyPicList = in.createStringArrayList();
            }

        }
    }
}
