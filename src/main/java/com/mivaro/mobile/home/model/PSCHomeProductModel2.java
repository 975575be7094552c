/*
 * Holds a home-page product response as nested beans: the top level carries a code, a message and
 * one DataBean, which holds a version string and a list of RankCmmdtyListBean items, each with
 * eight text fields, an image URL list and three TagVo tag lists. Gson fills these beans from
 * JSON, and each of the four levels can also be flattened into an Android Parcel and rebuilt
 * through its CREATOR. Every writeToParcel and createFromParcel asks PatchProxy first; when it
 * reports the call as supported, its result replaces the body, otherwise the plain field-by-field
 * copy runs.
 */
package com.mivaro.mobile.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * PSC首页商品
 */

public class PSCHomeProductModel2 implements Parcelable, Serializable {
    /**
     * Static hook that this class's methods hand to PatchProxy; being static, it is skipped by
     * Java serialization and by Gson's default field rules.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Single payload object; it stays null when the JSON has no data key, and a null written to a
     * Parcel reads back as null.
     */
    private DataBean data;
    private String msg;
    private String code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in the order data, msg, code; the Parcel constructor must read them back
        // in exactly this order, because a Parcel carries no field names.
        if (!PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 8656, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            // writeParcelable records DataBean's class name before its contents, which is why the
            // reader needs a class loader.
            dest.writeParcelable(this.data, flags);
            dest.writeString(this.msg);
            dest.writeString(this.code);
        }
    }


    /**
     * No-argument constructor that Gson uses to build the object from JSON, leaving every field
     * null until filled.
     */
    public PSCHomeProductModel2() {
    }

    public PSCHomeProductModel2(Parcel in) {
        // DataBean's class loader is passed so readParcelable can resolve the class name that
        // writeParcelable stored.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this.msg = in.readString();
        this.code = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray only allocates an
     * empty typed array.
     */
    public static final Creator<PSCHomeProductModel2> CREATOR = new Creator<PSCHomeProductModel2>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public PSCHomeProductModel2 createFromParcel(Parcel source) {
            // If PatchProxy reports the call as supported, its result is returned cast to
            // PSCHomeProductModel2; otherwise the Parcel constructor reads the fields.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8657, new Class[]{Parcel.class}, PSCHomeProductModel2.class);
            if (result.isSupported) {
                return (PSCHomeProductModel2) result.result;
            } else {
                return new PSCHomeProductModel2(source);
            }
        }

        @Override
        public PSCHomeProductModel2[] newArray(int size) {
            return new PSCHomeProductModel2[size];
        }
    };

    /**
     * Payload with a version string and the ranked product list, parceled as the typed list
     * followed by the version.
     */
    public static class DataBean implements Parcelable, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String versionNo;

        public String getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }

        /**
         * Returns the same CREATOR instance declared further down in this class.
         */
        public static Parcelable.Creator<DataBean> getCREATOR() {
            return CREATOR;
        }


        /**
         * Null when absent from the JSON; a null list survives a Parcel round trip as null,
         * because writeTypedList marks it with a negative count that createTypedArrayList turns
         * back into null.
         */
        private List<RankCmmdtyListBean> rankCmmdtyList;

        public List<RankCmmdtyListBean> getRankCmmdtyList() {
            return rankCmmdtyList;
        }

        public void setRankCmmdtyList(List<RankCmmdtyListBean> rankCmmdtyList) {
            this.rankCmmdtyList = rankCmmdtyList;
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (!PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 8658, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                // The list is written before versionNo even though versionNo is declared first;
                // the reading constructor follows this write order, not the declaration order.
                dest.writeTypedList(this.rankCmmdtyList);
                dest.writeString(this.versionNo);
            }
        }

        public DataBean(Parcel in) {
            // createTypedArrayList builds each element with RankCmmdtyListBean.CREATOR; typed
            // lists store no class names, so the element type here must match the one written.
            this.rankCmmdtyList = in.createTypedArrayList(RankCmmdtyListBean.CREATOR);
            this.versionNo = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public DataBean createFromParcel(Parcel source) {
                // If PatchProxy reports support, its result is returned as the DataBean; otherwise
                // the Parcel constructor reads the list and then the version.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8659, new Class[]{Parcel.class}, DataBean.class);
                if (result.isSupported) {
                    return (DataBean) result.result;
                } else {
                    return new DataBean(source);
                }
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One ranked product. Every value is kept as a string, including price and stock status,
         * so no number parsing or formatting happens in this bean.
         */
        public static class RankCmmdtyListBean implements Parcelable, Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String stockStatusMsg;
            private String supplierName;
            private String supplierCode;
            private String combinationFlag;
            private String cmmdtyName;
            private String partNumber;
            private String showPrice;
            private String stockStatus;
            private List<String> imageUrlList;
            /**
             * Gson fills this field from the JSON key cmmdtyTagList; the Java name matters only in
             * code and plays no part in the Parcel layout.
             */
            @SerializedName("cmmdtyTagList")
            private List<TagVo> goodsTagList;
            /**
             * Gson fills this field from the JSON key activityTagList.
             */
            @SerializedName("activityTagList")
            private List<TagVo> actTagList;
            /**
             * Without a SerializedName, Gson reads this from a key with the same name,
             * explosiveTagList.
             */
            private List<TagVo> explosiveTagList;

            public String getStockStatusMsg() {
                return stockStatusMsg;
            }

            public void setStockStatusMsg(String stockStatusMsg) {
                this.stockStatusMsg = stockStatusMsg;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public String getSupplierCode() {
                return supplierCode;
            }

            public void setSupplierCode(String supplierCode) {
                this.supplierCode = supplierCode;
            }

            public String getCombinationFlag() {
                return combinationFlag;
            }

            public void setCombinationFlag(String combinationFlag) {
                this.combinationFlag = combinationFlag;
            }

            public String getCmmdtyName() {
                return cmmdtyName;
            }

            public void setCmmdtyName(String cmmdtyName) {
                this.cmmdtyName = cmmdtyName;
            }

            public String getPartNumber() {
                return partNumber;
            }

            public void setPartNumber(String partNumber) {
                this.partNumber = partNumber;
            }

            public String getShowPrice() {
                return showPrice;
            }

            public void setShowPrice(String showPrice) {
                this.showPrice = showPrice;
            }

            public String getStockStatus() {
                return stockStatus;
            }

            public void setStockStatus(String stockStatus) {
                this.stockStatus = stockStatus;
            }

            public List<String> getImageUrlList() {
                return imageUrlList;
            }

            public void setImageUrlList(List<String> imageUrlList) {
                this.imageUrlList = imageUrlList;
            }

            public List<TagVo> getGoodsTagList() {
                return goodsTagList;
            }

            public void setGoodsTagList(List<TagVo> goodsTagList) {
                this.goodsTagList = goodsTagList;
            }

            public List<TagVo> getActTagList() {
                return actTagList;
            }

            public void setActTagList(List<TagVo> actTagList) {
                this.actTagList = actTagList;
            }

            public List<TagVo> getExplosiveTagList() {
                return explosiveTagList;
            }

            public void setExplosiveTagList(List<TagVo> explosiveTagList) {
                this.explosiveTagList = explosiveTagList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Twelve values in a fixed order: eight strings, the image URL list, then the
                // goods, activity and explosive tag lists. Swapping two same-typed entries here
                // without swapping the matching reads would silently exchange their contents
                // instead of failing.
                if (!PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 8660, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                    dest.writeString(this.stockStatusMsg);
                    dest.writeString(this.supplierName);
                    dest.writeString(this.supplierCode);
                    dest.writeString(this.combinationFlag);
                    dest.writeString(this.cmmdtyName);
                    dest.writeString(this.partNumber);
                    dest.writeString(this.showPrice);
                    dest.writeString(this.stockStatus);
                    dest.writeStringList(this.imageUrlList);
                    dest.writeTypedList(this.goodsTagList);
                    dest.writeTypedList(this.actTagList);
                    dest.writeTypedList(this.explosiveTagList);
                }
            }

            public RankCmmdtyListBean() {
            }

            /**
             * Reads in the same order writeToParcel wrote; a string or tag list written as null
             * comes back null, not empty.
             */
            public RankCmmdtyListBean(Parcel in) {
                this.stockStatusMsg = in.readString();
                this.supplierName = in.readString();
                this.supplierCode = in.readString();
                this.combinationFlag = in.readString();
                this.cmmdtyName = in.readString();
                this.partNumber = in.readString();
                this.showPrice = in.readString();
                this.stockStatus = in.readString();
                this.imageUrlList = in.createStringArrayList();
                this.goodsTagList = in.createTypedArrayList(TagVo.CREATOR);
                this.actTagList = in.createTypedArrayList(TagVo.CREATOR);
                this.explosiveTagList = in.createTypedArrayList(TagVo.CREATOR);
            }

            public static final Creator<RankCmmdtyListBean> CREATOR = new Creator<RankCmmdtyListBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public RankCmmdtyListBean createFromParcel(Parcel source) {
                    // If PatchProxy reports support, its result is returned as the product;
                    // otherwise the Parcel constructor reads all twelve values.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8661, new Class[]{Parcel.class}, RankCmmdtyListBean.class);
                    if (result.isSupported) {
                        return (RankCmmdtyListBean) result.result;
                    } else {
                        return new RankCmmdtyListBean(source);
                    }
                }

                @Override
                public RankCmmdtyListBean[] newArray(int size) {
                    return new RankCmmdtyListBean[size];
                }
            };

            /**
             * A single tag made of its text and a display style string.
             */
            public static class TagVo implements Parcelable, Serializable {
                public static ChangeQuickRedirect changeQuickRedirect;

                private String tagContent;
                private String displayStyle;


                public String getTagContent() {
                    return tagContent;
                }

                public void setTagContent(String tagContent) {
                    this.tagContent = tagContent;
                }

                public String getDisplayStyle() {
                    return displayStyle;
                }

                public void setDisplayStyle(String displayStyle) {
                    this.displayStyle = displayStyle;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // tagContent goes first, then displayStyle; the TagVo Parcel constructor reads
                    // the same pair in the same order.
                    if (!PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 8662, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                        dest.writeString(this.tagContent);
                        dest.writeString(this.displayStyle);
                    }
                }

                public TagVo() {
                }

                public TagVo(Parcel in) {
                    this.tagContent = in.readString();
                    this.displayStyle = in.readString();
                }

                public static final Creator<TagVo> CREATOR = new Creator<TagVo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public TagVo createFromParcel(Parcel source) {
                        // If PatchProxy reports support, its result is returned as the tag;
                        // otherwise the Parcel constructor reads both strings.
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8663, new Class[]{Parcel.class}, TagVo.class);
                        if (result.isSupported) {
                            return (TagVo) result.result;
                        } else {
                            return new TagVo(source);
                        }
                    }

                    @Override
                    public TagVo[] newArray(int size) {
                        return new TagVo[size];
                    }
                };
            }
        }
    }
}
