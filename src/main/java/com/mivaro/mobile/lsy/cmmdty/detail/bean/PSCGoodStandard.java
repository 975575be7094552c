/*
 * Holds a response whose payload nests four levels: PSCGoodStandard wraps a DataBean, which wraps
 * an ItemClusterVOBean, which holds a list of ItemClusterDisplayBean entries. Each entry carries
 * the codes, names, prices, flags, image list and tag data of one item. Every level implements
 * Parcelable by writing its single child and reading it back in its Parcel constructor, so one
 * writeParcelable call on the outer bean carries the whole tree and the CREATOR chain rebuilds it.
 * The toString and writeToParcel bodies, most createFromParcel bodies and the entry's equals first
 * call PatchProxy.proxy with their class's changeQuickRedirect, and skip their own body when the
 * returned result reports isSupported. ItemClusterDisplayBean treats two entries as equal when
 * their part number and quantity match.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * 货品实体
 */

public class PSCGoodStandard extends BaseRespBean implements Parcelable {
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class; the nested classes and
     * each anonymous CREATOR declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The only state of this bean; it is null until setData is called or a Parcel supplies a
     * non-null value.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // When the proxy result reports isSupported, its result is cast to String and returned,
        // and the text built below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11805, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Relies on DataBean.toString, which in turn prints the nested beans, so the whole tree
        // down to each display entry appears in one string.
        return "PSCGoodStandard{" +
                "data=" + data +
                '}';
    }

    /**
     * The no-arg constructor leaves data null; the Parcel constructor below is the one used when
     * rebuilding from a Parcel.
     */
    public PSCGoodStandard() {
    }

    @Override
    public int describeContents() {
        // Zero means no special objects such as file descriptors are reported for this bean.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The boxed flags and the Parcel.class and Integer.TYPE array describe the call to the
        // proxy; when it reports isSupported, nothing is written here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11806, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only data goes into the parcel; this method writes nothing from BaseRespBean.
        // writeParcelable records the class name before the content, and a null data is written as
        // a null marker.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Must read in the same order writeToParcel wrote; with a single field that is just the one
     * readParcelable.
     */
    public PSCGoodStandard(Parcel in) {
        // The DataBean class loader lets Android resolve the nested class name written by
        // writeParcelable; a null written earlier comes back as null.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android calls this CREATOR by name to rebuild beans from a Parcel, so it must stay public
     * static final and be named CREATOR.
     */
    public static final Creator<PSCGoodStandard> CREATOR = new Creator<PSCGoodStandard>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PSCGoodStandard createFromParcel(Parcel source) {
            // When the proxy reports isSupported, its object is returned instead of a bean built
            // from source, and source is left unread here.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11807, new Class[]{Parcel.class}, PSCGoodStandard.class);
            if (result.isSupported) {
                return (PSCGoodStandard) result.result;
            }
            return new PSCGoodStandard(source);
        }

        // Used by Android when a typed array of this bean is read; it only allocates, with every
        // slot null.
        public PSCGoodStandard[] newArray(int size) {
            return new PSCGoodStandard[size];
        }
    };

    /**
     * Middle level of the tree, carrying just the itemClusterVO node with the same parcel pattern
     * as the outer bean.
     */
    public static class DataBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * May be null; writeParcelable and readParcelable carry the null through unchanged.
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
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11808, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "DataBean{" +
                    "itemClusterVO=" + itemClusterVO +
                    '}';
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            // When the proxy reports isSupported, nothing is written and the parcel receives no
            // itemClusterVO entry from this call.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11809, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Paired with the readParcelable in DataBean(Parcel); the class name written here is
            // what that read resolves.
            dest.writeParcelable(this.itemClusterVO, flags);
        }

        public DataBean(Parcel in) {
            // The ItemClusterVOBean class loader is needed because readParcelable looks up the
            // class name stored by writeParcelable.
            this.itemClusterVO = in.readParcelable(ItemClusterVOBean.class.getClassLoader());
        }

        /**
         * Entry point Android uses to rebuild a DataBean; the outer bean reaches it through
         * readParcelable.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public DataBean createFromParcel(Parcel source) {
                // A proxy result with isSupported set replaces the normal rebuild; otherwise the
                // Parcel constructor below reads the content.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11810, new Class[]{Parcel.class}, DataBean.class);
                if (result.isSupported) {
                    return (DataBean) result.result;
                }
                return new DataBean(source);
            }

            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Holds the list of display entries; unlike the outer levels it writes a typed list rather
         * than a single Parcelable.
         */
        public static class ItemClusterVOBean implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Each element is written without its class name, so every element must be an
             * ItemClusterDisplayBean; a null list survives the round trip as null.
             */
            private List<ItemClusterDisplayBean> itemClusterDisplay;

            @Override
            public String toString() {
                // A supported proxy result replaces the text; otherwise the list prints through
                // each entry's own toString.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11811, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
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

            public ItemClusterVOBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public void writeToParcel(Parcel dest, int flags) {
                // When the proxy reports isSupported, the list is not written by this call.
                if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11812, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // writeTypedList writes the size and then each element's writeToParcel output; a
                // null list is written as size -1.
                dest.writeTypedList(this.itemClusterDisplay);
            }

            public ItemClusterVOBean(Parcel in) {
                // Reads exactly what writeTypedList produced, calling
                // ItemClusterDisplayBean.CREATOR for each element; a size of -1 gives back null.
                this.itemClusterDisplay = in.createTypedArrayList(ItemClusterDisplayBean.CREATOR);
            }

            /**
             * Used by readParcelable in DataBean(Parcel) after it resolves this class name.
             */
            public static final Creator<ItemClusterVOBean> CREATOR = new Creator<ItemClusterVOBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public ItemClusterVOBean createFromParcel(Parcel source) {
                    // A supported proxy result is returned as is; otherwise a new bean is built by
                    // reading the list from source.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11813, new Class[]{Parcel.class}, ItemClusterVOBean.class);
                    if (result.isSupported) {
                        return (ItemClusterVOBean) result.result;
                    }
                    return new ItemClusterVOBean(source);
                }

                public ItemClusterVOBean[] newArray(int size) {
                    return new ItemClusterVOBean[size];
                }
            };

            /**
             * One displayed item with its identity, prices, stock, prompts, images, activities and
             * tags; its Parcel constructor must read fields in the same order that writeToParcel
             * writes them.
             */
            public static class ItemClusterDisplayBean implements Parcelable {
                public static ChangeQuickRedirect changeQuickRedirect;

                /**
                 * Most fields are Strings even when they hold numbers or flags, so any parsing is
                 * left to callers; only price is a double, and it starts at zero.
                 */
                private String supplierCode;
                private String partNumber;
                private String colorName;
                private String colorDispalyName;
                private String versionName;
                private String versionDisplayName;
                private String lowWholesalerPrice;
                private String heightWholesalerPrice;
                //数量
                private String num = "0";
                //价格
                private double price = 0;
                //分销价
                private String fxPrice;
                //库存
                private String stock;
                //厂送
                private String factorySend;


                //加入购物车提示
                private String promptMsg;

                //购物车单个提示
                private String cartOneCount;

                /**
                 * The JSON key matches the field name here, so the annotation keeps that key fixed
                 * even if the field is renamed.
                 */
                @SerializedName(value = "findSourceFailCode")
                private String findSourceFailCode;

                /**
                 * The JSON key findSourceFailMessage differs from the field name, so this
                 * annotation is what maps it onto findSourceFailMsg.
                 */
                @SerializedName(value = "findSourceFailMessage")
                private String findSourceFailMsg;

                private String displayName;

                /**
                 * Parcelled with writeStringList and read back with createStringArrayList, so the
                 * rebuilt list is an ArrayList holding the same strings.
                 */
                private List<String> imgUrl;

                private String distributorCode;

                private String cmmdtyName;

                @SerializedName(value = "showVoucherAmount")
                private String showVoucherAmount;  // 	分销券


                private String originalPrice;   // 原价

                private String showPrice;       // 展示价

                private String combinationFlag;     // 是否组合品标志

                private String buyMinNum;           // 起购量

                @SerializedName(value = "bookActivityFlag")
                private String bookActivityFlag;    // 预约类活动

                /**
                 * Each element is written without its class name, so each must be an ActivitySimVO
                 * and is rebuilt through ActivitySimVO.CREATOR.
                 */
                @SerializedName(value = "activityList")
                private List<ActivitySimVO> activityList;

                @SerializedName(value = "bookPrice")
                private String bookPrice;   // 	预约价格

                @SerializedName(value = "arrivalNoticeAuthorityFlag")
                private String arrivalNoticeAuthorityFlag;  // 到货提醒交易标识

                /**
                 * Parcelled as a typed list and rebuilt through GoodsTagResultVO.CREATOR, so its
                 * elements must be of that exact type.
                 */
                private List<GoodsTagResultVO> activityTags;

                /**
                 * Written with writeParcelable, which records its class name, and read with the
                 * StandardTagList class loader; a null value stays null.
                 */
                private StandardTagList tagList;

                public StandardTagList getTagList() {
                    return tagList;
                }

                /**
                 * Returns this so that calls can be chained; several setters here do the same
                 * while others return void.
                 */
                public ItemClusterDisplayBean setTagList(StandardTagList tagList) {
                    this.tagList = tagList;
                    return this;
                }

                @Override
                public String toString() {
                    // When the proxy reports isSupported, its text replaces the field-by-field
                    // listing below.
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11814, new Class[0], String.class);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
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
                 * Returns void, so unlike setBuyMinNum this call cannot be used inside a chain of
                 * setters.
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
                 * Returns this for chaining; originalPrice still goes through the parcel and
                 * toString.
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

                /**
                 * Two entries with the same partNumber and num compare equal even when price,
                 * stock or names differ, so collections holding these beans treat such entries as
                 * duplicates.
                 */
                @Override
                public boolean equals(Object o) { //重写equals
                    // When the proxy reports isSupported, its Boolean is unboxed and returned, and
                    // the checks below are skipped.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11815, new Class[]{Object.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    }

                    // Anything that is not an ItemClusterDisplayBean, including null, skips this
                    // block and goes to super.equals.
                    if(o instanceof ItemClusterDisplayBean){
                        ItemClusterDisplayBean clusterDisplayBean = ((ItemClusterDisplayBean)o);
                        // All four values must be non-null before the comparison runs; for
                        // example, partNumber "A" with num "2" on both sides gives true, while num
                        // "2" against "3" gives false.
                        if (clusterDisplayBean.getPartNumber() != null &&
                                this.partNumber != null &&
                                clusterDisplayBean.getNum() != null &&
                                this.num != null)
                            return this.partNumber.equals(clusterDisplayBean.getPartNumber()) && clusterDisplayBean.getNum().equals(this.num);
                    }
                    // The class extends Object, so this fallback is an identity check: with a null
                    // partNumber or num on either side, only the same instance is equal.
                    return super.equals(o);
                }

                /**
                 * Uses the same two fields as equals, so entries that compare equal through
                 * partNumber and num also get the same hash.
                 */
                @Override
                public int hashCode() {
                    if (this.partNumber != null && this.num != null) {
                        // Combines the two hashes with the factor 31; for partNumber "A" (hash 65)
                        // and num "1" (hash 49) it gives 31 * 65 + 49 = 2064.
                        return 31 * this.partNumber.hashCode() + this.num.hashCode();
                    }
                    // With either field null, this falls back to the identity hash, which matches
                    // the identity fallback in equals.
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
                 * Changing num changes both equals and hashCode, so an entry should not be
                 * modified while it sits in a hash-based set or map key.
                 */
                public void setNum(String num) {
                    this.num = num;
                }

                public double getPrice() {
                    return price;
                }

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

                public void writeToParcel(Parcel dest, int flags) {
                    // When the proxy reports isSupported, no field is written, and the Parcel
                    // constructor's reads would not line up with the parcel's contents.
                    if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11816, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // This write order is the parcel layout; adding, removing or moving a write
                    // without the same change in ItemClusterDisplayBean(Parcel) shifts every later
                    // read.
                    dest.writeString(this.supplierCode);
                    dest.writeString(this.partNumber);
                    dest.writeString(this.colorName);
                    dest.writeString(this.colorDispalyName);
                    dest.writeString(this.versionName);
                    dest.writeString(this.versionDisplayName);
                    dest.writeString(this.lowWholesalerPrice);
                    dest.writeString(this.heightWholesalerPrice);
                    dest.writeString(this.num);
                    // The only primitive in the layout; writeDouble writes a double where the
                    // surrounding writeString calls write strings, so the matching read must be
                    // readDouble.
                    dest.writeDouble(this.price);
                    dest.writeString(this.fxPrice);
                    dest.writeString(this.stock);
                    dest.writeString(this.factorySend);
                    dest.writeString(this.promptMsg);
                    dest.writeString(this.cartOneCount);
                    dest.writeString(this.findSourceFailCode);
                    dest.writeString(this.findSourceFailMsg);
                    dest.writeString(this.displayName);
                    // A null image list is written as a null marker and read back as null by
                    // createStringArrayList.
                    dest.writeStringList(this.imgUrl);
                    dest.writeString(this.distributorCode);
                    dest.writeString(this.cmmdtyName);
                    dest.writeString(this.showVoucherAmount);
                    dest.writeString(this.originalPrice);
                    dest.writeString(this.showPrice);
                    dest.writeString(this.combinationFlag);
                    dest.writeString(this.buyMinNum);
                    dest.writeString(this.bookActivityFlag);
                    // Written without element class names; the constructor relies on
                    // ActivitySimVO.CREATOR to read each one back.
                    dest.writeTypedList(this.activityList);
                    dest.writeString(this.bookPrice);
                    dest.writeString(this.arrivalNoticeAuthorityFlag);
                    dest.writeTypedList(this.activityTags);
                    // The flags passed in are forwarded so nested StandardTagList writing sees the
                    // same options as this entry.
                    dest.writeParcelable(this.tagList, flags);
                }

                public ItemClusterDisplayBean() {
                }

                /**
                 * Unlike the other CREATORs here, this one does not consult PatchProxy and always
                 * builds the entry from the parcel.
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
                 * Reads fields in the order writeToParcel wrote them; num and price take whatever
                 * was written, replacing their "0" and 0 defaults.
                 */
                public ItemClusterDisplayBean(Parcel in) {
                    this.supplierCode = in.readString();
                    this.partNumber = in.readString();
                    this.colorName = in.readString();
                    this.colorDispalyName = in.readString();
                    this.versionName = in.readString();
                    this.versionDisplayName = in.readString();
                    this.lowWholesalerPrice = in.readString();
                    this.heightWholesalerPrice = in.readString();
                    // May return null if a null num was written, in which case equals and hashCode
                    // fall back to identity for this entry.
                    this.num = in.readString();
                    // Must sit between the num and fxPrice reads to match the writeDouble position
                    // in writeToParcel.
                    this.price = in.readDouble();
                    this.fxPrice = in.readString();
                    this.stock = in.readString();
                    this.factorySend = in.readString();
                    this.promptMsg = in.readString();
                    this.cartOneCount = in.readString();
                    this.findSourceFailCode = in.readString();
                    this.findSourceFailMsg = in.readString();
                    this.displayName = in.readString();
                    // Pairs with writeStringList; reading it with readString instead would misread
                    // every field after it.
                    this.imgUrl = in.createStringArrayList();
                    this.distributorCode = in.readString();
                    this.cmmdtyName = in.readString();
                    this.showVoucherAmount = in.readString();
                    this.originalPrice = in.readString();
                    this.showPrice = in.readString();
                    this.combinationFlag = in.readString();
                    this.buyMinNum = in.readString();
                    this.bookActivityFlag = in.readString();
                    this.activityList = in.createTypedArrayList(ActivitySimVO.CREATOR);
                    this.bookPrice = in.readString();
                    this.arrivalNoticeAuthorityFlag = in.readString();
                    this.activityTags = in.createTypedArrayList(GoodsTagResultVO.CREATOR);
                    // Last read of the layout, matching the final writeParcelable; the class
                    // loader lets Android find StandardTagList by the name stored in the parcel.
                    this.tagList = in.readParcelable(StandardTagList.class.getClassLoader());
                }
            }
        }
    }
}
