/*
 * Models a nested response envelope whose payload bottoms out in a list of display beans, each
 * carrying per-item strings, one double price, image links, activity lists and a tag list. Gson
 * annotations on some fields show that the beans are filled from JSON keys. Every level is also
 * Parcelable, so the tree can be flattened into an Android Parcel and rebuilt. Each level writes
 * its child through writeParcelable or writeTypedList and reads it back in the same order. Display
 * beans compare and hash on partNumber and num when both are set.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Top of the tree: code and msg are kept exactly as received, and data holds the nested payload,
 * which can be null if the source had none.
 */
public class PSCGoodStandard implements Parcelable {

    /**
     * Static, so one Robust redirect is shared by every instance. Each patched method below passes
     * it to PatchProxy with its own fixed number, so a patch can target that one method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // When PatchProxy reports the method as supported, the patched result is returned and the
        // string built below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13772, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // String concatenation prints null fields as the text null, e.g. code "0", msg null and no
        // data give PSCGoodStandard{code='0', msg='null', data=null}.
        return "PSCGoodStandard{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported patch returns before anything is written, so that patch becomes responsible
        // for writing all three values in the order the Parcel constructor reads them.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13773, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order code, msg, data must match the Parcel constructor exactly. Since code
        // and msg are both strings, swapping them would not fail; it would silently exchange their
        // values.
        dest.writeString(this.code);
        dest.writeString(this.msg);
        // writeParcelable records the class name and then DataBean's own writeToParcel output. A
        // null data writes a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * No-argument constructor for Gson and for callers that fill the bean through setters.
     */
    public PSCGoodStandard() {
    }

    /**
     * Rebuilds the envelope by reading the three values in the same order writeToParcel wrote
     * them.
     */
    public PSCGoodStandard(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
        // DataBean's class loader is passed so the class name written by writeParcelable can be
        // resolved when the Parcel is read in another component.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Parcelable requires a static field named CREATOR, and the Parcel framework looks it up by
     * that name to rebuild instances.
     */
    public static final Parcelable.Creator<PSCGoodStandard> CREATOR = new Parcelable.Creator<PSCGoodStandard>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PSCGoodStandard createFromParcel(Parcel source) {
            // Same hook as in the other methods: a supported patch supplies the instance,
            // otherwise the Parcel constructor builds it.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13774, new Class[]{Parcel.class}, PSCGoodStandard.class);
            if (proxyResult.isSupported) {
                return (PSCGoodStandard) proxyResult.result;
            }
            return new PSCGoodStandard(source);
        }

        @Override
        public PSCGoodStandard[] newArray(int size) {
            // Returns an array of nulls for the framework to fill, sized to the count it read.
            return new PSCGoodStandard[size];
        }
    };

    /**
     * Single-field wrapper between the envelope and the item list. It has its own Parcel format of
     * one nested Parcelable.
     */
    public static class DataBean implements Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * May be null when the payload has no item cluster; toString and writeToParcel both accept
         * null here.
         */
        private ItemClusterVOBean itemClusterVO;

        public ItemClusterVOBean getItemClusterVO() {
            return itemClusterVO;
        }

        public void setItemClusterVO(ItemClusterVOBean itemClusterVO) {
            this.itemClusterVO = itemClusterVO;
        }

        @Override
        public String toString() {
            // A supported patch replaces the string built below.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13775, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // Nests the child's toString, so printing the envelope prints the whole tree down to
            // each display bean.
            return "DataBean{" +
                    "itemClusterVO=" + itemClusterVO +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A supported patch skips the write, so it must emit the one nested value the Parcel
            // constructor expects.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13776, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Passes flags on so the child writes with the same options the caller gave.
            dest.writeParcelable(this.itemClusterVO, flags);
        }

        public DataBean() {
        }

        public DataBean(Parcel in) {
            // Reads the single nested value written by writeParcelable, resolving its class with
            // ItemClusterVOBean's loader.
            this.itemClusterVO = in.readParcelable(ItemClusterVOBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public DataBean createFromParcel(Parcel source) {
                // Hook consulted before building from the Parcel.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13777, new Class[]{Parcel.class}, DataBean.class);
                if (proxyResult.isSupported) {
                    return (DataBean) proxyResult.result;
                }
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Holds the list of display beans. Its Parcel format is a typed list, which stores element
         * bodies without per-element class names.
         */
        public static class ItemClusterVOBean implements Parcelable {

            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Can be null or empty. The order of entries is kept through both JSON parsing and
             * parceling.
             */
            private List<ItemClusterDisplayBean> itemClusterDisplay;

            @Override
            public String toString() {
                // A supported patch returns its own string instead of the one built below.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13778, new Class[0], String.class);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                return "ItemClusterVOBean{" +
                        "itemClusterDisplay=" + itemClusterDisplay +
                        '}';
            }

            public List<ItemClusterDisplayBean> getItemClusterDisplay() {
                return itemClusterDisplay;
            }

            public void setItemClusterDisplay(List<ItemClusterDisplayBean> itemClusterDisplay) {
                this.itemClusterDisplay = itemClusterDisplay;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13779, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // writeTypedList writes the element count and then each bean's writeToParcel
                // output. A null list writes a count of -1, which createTypedArrayList reads back
                // as null.
                dest.writeTypedList(this.itemClusterDisplay);
            }

            public ItemClusterVOBean() {
            }

            public ItemClusterVOBean(Parcel in) {
                // Because class names are not stored per element, the reader must name
                // ItemClusterDisplayBean.CREATOR. Every element is rebuilt as that exact type.
                this.itemClusterDisplay = in.createTypedArrayList(ItemClusterDisplayBean.CREATOR);
            }

            public static final Parcelable.Creator<ItemClusterVOBean> CREATOR = new Parcelable.Creator<ItemClusterVOBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public ItemClusterVOBean createFromParcel(Parcel source) {
                    // Hook consulted before building from the Parcel.
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13780, new Class[]{Parcel.class}, ItemClusterVOBean.class);
                    if (proxyResult.isSupported) {
                        return (ItemClusterVOBean) proxyResult.result;
                    }
                    return new ItemClusterVOBean(source);
                }

                @Override
                public ItemClusterVOBean[] newArray(int size) {
                    return new ItemClusterVOBean[size];
                }
            };

            /**
             * One displayable item. Most values, including prices, stock and counts, are kept as
             * strings; price is the only numeric field. The Parcel format is the 32 values written
             * by writeToParcel, in that order.
             */
            public static class ItemClusterDisplayBean implements Parcelable {

                public static ChangeQuickRedirect changeQuickRedirect;

                private String supplierCode;
                private String partNumber;
                private String colorName;
                private String colorDispalyName;
                private String versionName;
                private String versionDisplayName;

                private String lowWholesalerPrice;
                private String heightWholesalerPrice;
                /**
                 * Starts as "0" so a bean built with the no-argument constructor, or parsed by
                 * Gson from JSON lacking this key, still has a non-null num for equals and
                 * hashCode. A Parcel read overwrites it with whatever was written, which may be
                 * null.
                 */
                private String num = "0";
                /**
                 * Primitive, so it defaults to 0.0 and is parceled with writeDouble rather than as
                 * a string.
                 */
                private double price = 0.0;
                private String fxPrice;
                private String stock;
                private String factorySend;
                private String promptMsg;
                private String cartOneCount;
                @SerializedName("findSourceFailCode")
                private String findSourceFailCode;
                /**
                 * Maps the JSON key findSourceFailMessage onto this shorter field name, so
                 * renaming the field does not change the key Gson reads.
                 */
                @SerializedName("findSourceFailMessage")
                private String findSourceFailMsg;
                private String displayName;

                /**
                 * Parceled with writeStringList, which keeps order and turns a null list into a
                 * null on reading.
                 */
                private List<String> imgUrl;
                private String distributorCode;

                private String cmmdtyName;

                @SerializedName("showVoucherAmount")
                private String showVoucherAmount;//优惠后票面金额
                private String originalPrice;//原价/团购价格
                private String showPrice;//页面展示价格，比如有多级价格 显示最低价
                private String combinationFlag;//套系标签   0无套系，1有套系
                private String buyMinNum;//起售量
                @SerializedName("bookActivityFlag")
                private String bookActivityFlag;//0非预售  1预售

                @SerializedName("activityList")
                private List<ActivitySimVO> activityList;//活动列表

                @SerializedName("bookPrice")
                private String bookPrice;//预定价

                @SerializedName("arrivalNoticeAuthorityFlag")
                private String arrivalNoticeAuthorityFlag;//到货通知开关
                /**
                 * Has no annotation, so Gson reads it from the key activityTags, the field name.
                 */
                private List<GoodsTagResultVO> activityTags;

                public ItemClusterDisplayBean() {
                }

                /**
                 * Used by ItemClusterVOBean when rebuilding its typed list. Unlike the other
                 * creators in this file, it goes straight to the Parcel constructor with no
                 * PatchProxy check.
                 */
                public static final Creator<ItemClusterDisplayBean> CREATOR = new Creator<ItemClusterDisplayBean>() {
                    public ItemClusterDisplayBean createFromParcel(Parcel source) {
                        return new ItemClusterDisplayBean(source);
                    }

                    public ItemClusterDisplayBean[] newArray(int size) {
                        return new ItemClusterDisplayBean[size];
                    }
                };

                /**
                 * Reads the 32 values in exactly the order writeToParcel writes them; adding a
                 * field means adding it at the same position in both methods.
                 */
                public ItemClusterDisplayBean(Parcel in) {
                    supplierCode = in.readString();
                    partNumber = in.readString();
                    colorName = in.readString();
                    colorDispalyName = in.readString();
                    versionName = in.readString();
                    versionDisplayName = in.readString();
                    lowWholesalerPrice = in.readString();
                    heightWholesalerPrice = in.readString();
                    // Replaces the "0" default, so a bean parceled with a null num comes back with
                    // null, and equals then falls back to identity.
                    num = in.readString();
                    // The one readDouble in the sequence, matching writeDouble after num. Reading
                    // it as a string would shift every later value.
                    price = in.readDouble();
                    fxPrice = in.readString();
                    stock = in.readString();
                    factorySend = in.readString();
                    promptMsg = in.readString();
                    cartOneCount = in.readString();
                    findSourceFailCode = in.readString();
                    findSourceFailMsg = in.readString();
                    displayName = in.readString();
                    // Builds a new list of strings, or null if a null list was written.
                    imgUrl = in.createStringArrayList();
                    distributorCode = in.readString();
                    cmmdtyName = in.readString();
                    showVoucherAmount = in.readString();
                    originalPrice = in.readString();
                    showPrice = in.readString();
                    combinationFlag = in.readString();
                    buyMinNum = in.readString();
                    bookActivityFlag = in.readString();
                    // Both typed lists rely on the element CREATORs, since no class names were
                    // stored. A null list comes back as null, not empty.
                    activityList = in.createTypedArrayList(ActivitySimVO.CREATOR);
                    bookPrice = in.readString();
                    arrivalNoticeAuthorityFlag = in.readString();
                    activityTags = in.createTypedArrayList(GoodsTagResultVO.CREATOR);
                    // Read last, matching the final writeParcelable, using StandardTagList's class
                    // loader to resolve the stored class name.
                    tagList = in.readParcelable(StandardTagList.class.getClassLoader());
                }

                public StandardTagList getTagList() {
                    return tagList;
                }

                /**
                 * Returns this so calls can be chained, like most setters in this class.
                 */
                public ItemClusterDisplayBean setTagList(StandardTagList tagList) {
                    this.tagList = tagList;
                    return this;
                }

                /**
                 * Declared below the constructors, but instance fields do not depend on position:
                 * it is null until Gson, the Parcel constructor or setTagList assigns it.
                 */
                private StandardTagList tagList;

                @Override
                public String toString() {
                    // A supported patch returns its own string instead of the one built below.
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13781, new Class[0], String.class);
                    if (proxyResult.isSupported) {
                        return (String) proxyResult.result;
                    }
                    // String fields are wrapped in single quotes, while lists, price and tagList
                    // are printed bare through their own toString. A null shows as 'null' when
                    // quoted and as null when bare.
                    return "ItemClusterDisplayBean{" +
                            "supplierCode='" + supplierCode + '\'' +
                            ", partNumber='" + partNumber + '\'' +
                            ", colorName='" + colorName + '\'' +
                            ", colorDispalyName='" + colorDispalyName + '\'' +
                            ", versionName='" + versionName + '\'' +
                            ", versionDisplayName='" + versionDisplayName + '\'' +
                            ", lowWholesalerPrice='" + lowWholesalerPrice + '\'' +
                            ", heightWholesalerPrice='" + heightWholesalerPrice + '\'' +
                            ", num='" + num + '\'' +
                            ", price=" + price +
                            ", fxPrice='" + fxPrice + '\'' +
                            ", stock='" + stock + '\'' +
                            ", factorySend='" + factorySend + '\'' +
                            ", promptMsg='" + promptMsg + '\'' +
                            ", cartOneCount='" + cartOneCount + '\'' +
                            ", findSourceFailCode='" + findSourceFailCode + '\'' +
                            ", findSourceFailMsg='" + findSourceFailMsg + '\'' +
                            ", displayName='" + displayName + '\'' +
                            ", imgUrl=" + imgUrl +
                            ", distributorCode='" + distributorCode + '\'' +
                            ", cmmdtyName='" + cmmdtyName + '\'' +
                            ", showVoucherAmount='" + showVoucherAmount + '\'' +
                            ", originalPrice='" + originalPrice + '\'' +
                            ", showPrice='" + showPrice + '\'' +
                            ", combinationFlag='" + combinationFlag + '\'' +
                            ", buyMinNum='" + buyMinNum + '\'' +
                            ", bookActivityFlag='" + bookActivityFlag + '\'' +
                            ", activityList=" + activityList +
                            ", bookPrice='" + bookPrice + '\'' +
                            ", arrivalNoticeAuthorityFlag='" + arrivalNoticeAuthorityFlag + '\'' +
                            ", activityTags=" + activityTags +
                            ", tagList=" + tagList +
                            '}';
                }

                public String getArrivalNoticeAuthorityFlag() {
                    return arrivalNoticeAuthorityFlag;
                }

                /**
                 * Fluent setter. For example, bean.setBookPrice("9").setBookActivityFlag("1") sets
                 * both values on the same instance.
                 */
                public ItemClusterDisplayBean setArrivalNoticeAuthorityFlag(String arrivalNoticeAuthorityFlag) {
                    this.arrivalNoticeAuthorityFlag = arrivalNoticeAuthorityFlag;
                    return this;
                }

                public List<GoodsTagResultVO> getActivityTags() {
                    return activityTags;
                }

                public ItemClusterDisplayBean setActivityTags(List<GoodsTagResultVO> activityTags) {
                    this.activityTags = activityTags;
                    return this;
                }

                public String getBookPrice() {
                    return bookPrice;
                }

                public ItemClusterDisplayBean setBookPrice(String bookPrice) {
                    this.bookPrice = bookPrice;
                    return this;
                }

                public String getBookActivityFlag() {
                    return bookActivityFlag;
                }

                public ItemClusterDisplayBean setBookActivityFlag(String bookActivityFlag) {
                    this.bookActivityFlag = bookActivityFlag;
                    return this;
                }

                public String getFindSourceFailMsg() {
                    return findSourceFailMsg;
                }

                public ItemClusterDisplayBean setFindSourceFailMsg(String findSourceFailMsg) {
                    this.findSourceFailMsg = findSourceFailMsg;
                    return this;
                }

                public List<ActivitySimVO> getActivityList() {
                    return activityList;
                }

                public ItemClusterDisplayBean setActivityList(List<ActivitySimVO> activityList) {
                    this.activityList = activityList;
                    return this;
                }

                public String getBuyMinNum() {
                    return buyMinNum;
                }

                public ItemClusterDisplayBean setBuyMinNum(String buyMinNum) {
                    this.buyMinNum = buyMinNum;
                    return this;
                }

                public String getCombinationFlag() {
                    return combinationFlag;
                }

                /**
                 * Returns void, unlike the fluent setters around it, so it cannot sit inside a
                 * chain.
                 */
                public void setCombinationFlag(String combinationFlag) {
                    this.combinationFlag = combinationFlag;
                }

                public String getShowVoucherAmount() {
                    return showVoucherAmount;
                }

                public void setShowVoucherAmount(String showVoucherAmount) {
                    this.showVoucherAmount = showVoucherAmount;
                }

                public String getShowPrice() {
                    return showPrice;
                }

                public ItemClusterDisplayBean setShowPrice(String showPrice) {
                    this.showPrice = showPrice;
                    return this;
                }

                /**
                 * Fluent, and the only way this class sets originalPrice apart from Gson and the
                 * Parcel constructor.
                 */
                public ItemClusterDisplayBean setOriginalPrice(String originalPrice) {
                    this.originalPrice = originalPrice;
                    return this;
                }

                public String getDistributorCode() {
                    return distributorCode;
                }

                public ItemClusterDisplayBean setDistributorCode(String distributorCode) {
                    this.distributorCode = distributorCode;
                    return this;
                }

                public String getDisplayName() {
                    return displayName;
                }

                public ItemClusterDisplayBean setDisplayName(String displayName) {
                    this.displayName = displayName;
                    return this;
                }

                public List<String> getImgUrl() {
                    return imgUrl;
                }

                /**
                 * Stores the given list itself, so later changes the caller makes to that list
                 * show through getImgUrl.
                 */
                public ItemClusterDisplayBean setImgUrl(List<String> imgUrl) {
                    this.imgUrl = imgUrl;
                    return this;
                }

                public String getCmmdtyName() {
                    return cmmdtyName;
                }

                public ItemClusterDisplayBean setCmmdtyName(String cmmdtyName) {
                    this.cmmdtyName = cmmdtyName;
                    return this;
                }

                public String getFindSourceFailCode() {
                    return findSourceFailCode;
                }

                public ItemClusterDisplayBean setFindSourceFailCode(String findSourceFailCode) {
                    this.findSourceFailCode = findSourceFailCode;
                    return this;
                }

                // Two beans with part number and num set are equal when both match
                @Override
                public boolean equals(Object obj) {
                    // A supported patch decides equality before the partNumber and num comparison
                    // runs.
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13782, new Class[]{Object.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    }
                    if (obj instanceof ItemClusterDisplayBean) {
                        ItemClusterDisplayBean clusterDisplayBean = (ItemClusterDisplayBean) obj;
                        // All four values must be non-null before the field comparison runs;
                        // otherwise control falls through to identity equality.
                        if (clusterDisplayBean.getPartNumber() != null && this.partNumber != null
                                && clusterDisplayBean.getNum() != null && this.num != null) {
                            // Example: partNumber "A" with num "1" equals another bean with "A"
                            // and "1" even if price or stock differ, but not one with "A" and "2".
                            return this.partNumber.equals(clusterDisplayBean.getPartNumber())
                                    && clusterDisplayBean.getNum().equals(this.num);
                        }
                    }
                    // Reached for other types, for beans missing either key, and for a failed null
                    // check. Object.equals then returns true only for the same instance.
                    return super.equals(obj);
                }

                @Override
                public int hashCode() {
                    // Uses the same two fields as equals so equal beans hash alike. For example,
                    // partNumber "A" (hash 65) and num "2" (hash 50) give 31 * 65 + 50 = 2065.
                    if (this.partNumber != null && this.num != null) {
                        return 31 * this.partNumber.hashCode() + this.num.hashCode();
                    }
                    // Identity hash when either key is null, matching the identity fallback in
                    // equals.
                    return super.hashCode();
                }

                public String getCartOneCount() {
                    return cartOneCount;
                }

                public void setCartOneCount(String cartOneCount) {
                    this.cartOneCount = cartOneCount;
                }

                public String getFxPrice() {
                    return fxPrice;
                }

                public void setFxPrice(String fxPrice) {
                    this.fxPrice = fxPrice;
                }

                public String getPromptMsg() {
                    return promptMsg;
                }

                public void setPromptMsg(String promptMsg) {
                    this.promptMsg = promptMsg;
                }

                public String getFactorySend() {
                    return factorySend;
                }

                public void setFactorySend(String factorySend) {
                    this.factorySend = factorySend;
                }

                public String getNum() {
                    return num;
                }

                /**
                 * num is part of equals and hashCode, so changing it while the bean sits in a
                 * hash-based set or map leaves it stored under its old hash.
                 */
                public void setNum(String num) {
                    this.num = num;
                }

                public double getPrice() {
                    return price;
                }

                /**
                 * The only setter taking a primitive; price has no null state and stays 0.0 until
                 * set.
                 */
                public void setPrice(double price) {
                    this.price = price;
                }

                public String getStock() {
                    return stock;
                }

                public void setStock(String stock) {
                    this.stock = stock;
                }

                public String getSupplierCode() {
                    return supplierCode;
                }

                public void setSupplierCode(String supplierCode) {
                    this.supplierCode = supplierCode;
                }

                public String getPartNumber() {
                    return partNumber;
                }

                /**
                 * partNumber also feeds equals and hashCode, so the same rule as for num applies
                 * to changing it inside a hash-based collection.
                 */
                public void setPartNumber(String partNumber) {
                    this.partNumber = partNumber;
                }

                public String getColorName() {
                    return colorName;
                }

                public void setColorName(String colorName) {
                    this.colorName = colorName;
                }

                public String getColorDispalyName() {
                    return colorDispalyName;
                }

                public void setColorDispalyName(String colorDispalyName) {
                    this.colorDispalyName = colorDispalyName;
                }

                public String getVersionName() {
                    return versionName;
                }

                public void setVersionName(String versionName) {
                    this.versionName = versionName;
                }

                public String getVersionDisplayName() {
                    return versionDisplayName;
                }

                public void setVersionDisplayName(String versionDisplayName) {
                    this.versionDisplayName = versionDisplayName;
                }

                public String getLowWholesalerPrice() {
                    return lowWholesalerPrice;
                }

                public void setLowWholesalerPrice(String lowWholesalerPrice) {
                    this.lowWholesalerPrice = lowWholesalerPrice;
                }

                public String getHeightWholesalerPrice() {
                    return heightWholesalerPrice;
                }

                public void setHeightWholesalerPrice(String heightWholesalerPrice) {
                    this.heightWholesalerPrice = heightWholesalerPrice;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // A supported patch returns before anything is written, so it must write all
                    // 32 values in the order the Parcel constructor reads them.
                    if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13783, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The write order here is the Parcel format; it must stay identical to the
                    // reads in the Parcel constructor.
                    dest.writeString(this.supplierCode);
                    dest.writeString(this.partNumber);
                    dest.writeString(this.colorName);
                    dest.writeString(this.colorDispalyName);
                    dest.writeString(this.versionName);
                    dest.writeString(this.versionDisplayName);
                    dest.writeString(this.lowWholesalerPrice);
                    dest.writeString(this.heightWholesalerPrice);
                    dest.writeString(this.num);
                    // Written as a double between num and fxPrice; this is the one non-string slot
                    // in the sequence.
                    dest.writeDouble(this.price);
                    dest.writeString(this.fxPrice);
                    dest.writeString(this.stock);
                    dest.writeString(this.factorySend);
                    dest.writeString(this.promptMsg);
                    dest.writeString(this.cartOneCount);
                    dest.writeString(this.findSourceFailCode);
                    dest.writeString(this.findSourceFailMsg);
                    dest.writeString(this.displayName);
                    // writeStringList keeps order and a null list, to match createStringArrayList
                    // on reading.
                    dest.writeStringList(this.imgUrl);
                    dest.writeString(this.distributorCode);
                    dest.writeString(this.cmmdtyName);
                    dest.writeString(this.showVoucherAmount);
                    dest.writeString(this.originalPrice);
                    dest.writeString(this.showPrice);
                    dest.writeString(this.combinationFlag);
                    dest.writeString(this.buyMinNum);
                    dest.writeString(this.bookActivityFlag);
                    // Typed list of activity entries, written as a count and then each element
                    // body, with -1 written for null.
                    dest.writeTypedList(this.activityList);
                    dest.writeString(this.bookPrice);
                    dest.writeString(this.arrivalNoticeAuthorityFlag);
                    dest.writeTypedList(this.activityTags);
                    // Written last with the caller's flags, including the class name that
                    // readParcelable needs to resolve StandardTagList.
                    dest.writeParcelable(this.tagList, flags);
                }
            }
        }
    }
}
