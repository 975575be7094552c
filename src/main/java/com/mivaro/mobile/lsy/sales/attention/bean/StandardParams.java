/*
 * Carries the parameters for the goods-specification screen and the nested response model for a
 * product's specification options, and lets both travel between Android components as Parcelables.
 * StandardParams holds the request details, with the goods and merchant codes normalised by
 * AttentionHelper when they are set, plus an optional list of selected specification items.
 * PSCGoodStandard nests DataBean, then ItemClusterVOBean, then a list of ItemClusterDisplayBean,
 * each of which may hold ActivitySimVO entries. Each class writes its fields to a Parcel in a
 * fixed order and reads them back in that same order through its Parcel constructor and CREATOR.
 * That order is the only contract between writer and reader.
 */
package com.mivaro.mobile.lsy.sales.attention.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.sales.attention.util.AttentionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Request bundle for the specification selection page. Its setters return this so a caller can
 * build one in a single chained expression before putting it into an Intent or Bundle.
 */
public class StandardParams implements Parcelable {
    private int requestCode;//请求码
    private String fromWhere;//从哪个页面跳到规格选择
    /**
     * Defaults to -1 from the no-arg constructor, so a value of -1 means no list position was set.
     */
    private int positionForGoods;//规格选择修改后回传位置
    private String cmmdtyCode;//商品编码
    private String distributorCode;//商家编码
    /**
     * Defaults to "1" for objects made with the no-arg constructor; a parcelled copy instead takes
     * whatever string, possibly null, was written.
     */
    private String commdytType = "1";
    private String searchText;//用于搜索栏
    /**
     * Declared as ArrayList rather than List because the Parcel constructor fills it with
     * createTypedArrayList, which returns an ArrayList.
     */
    private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList;//规格功能使用，规格介绍界面


    /**
     * Sets the position sentinel to -1; every other field keeps its Java default (0 or null)
     * except commdytType, whose initializer runs first.
     */
    public StandardParams() {
        this.positionForGoods = -1;
    }

    public String getSearchText() {
        return searchText;
    }

    /**
     * Like every setter here, stores the value and returns this for chaining, e.g. new
     * StandardParams().setRequestCode(1).setFromWhere(page).
     */
    public StandardParams setSearchText(String searchText) {
        this.searchText = searchText;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public StandardParams setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public StandardParams setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
        return this;
    }

    public int getPositionForGoods() {
        return positionForGoods;
    }

    public StandardParams setPositionForGoods(int positionForGoods) {
        this.positionForGoods = positionForGoods;
        return this;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    /**
     * The argument is not stored as given; it passes through AttentionHelper.padCodeTo18 first, so
     * getCmmdtyCode returns that helper's result rather than the raw code the caller passed.
     */
    public StandardParams setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = AttentionHelper.padCodeTo18(cmmdtyCode);
        return this;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    /**
     * Same pattern as setCmmdtyCode, but through AttentionHelper.padCodeTo10; the stored merchant
     * code is always the helper's output.
     */
    public StandardParams setDistributorCode(String distributorCode) {
        this.distributorCode = AttentionHelper.padCodeTo10(distributorCode);
        return this;
    }

    public String getCommdytType() {
        return commdytType;
    }

    public StandardParams setCommdytType(String commdytType) {
        this.commdytType = commdytType;
        return this;
    }

    public ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> getStanList() {
        return stanList;
    }

    /**
     * Keeps the caller's list reference with no copy, so later changes to that list by the caller
     * show up here as well.
     */
    public StandardParams setStanList(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList) {
        this.stanList = stanList;
        return this;
    }

    /**
     * Used for logging; stanList is printed through ArrayList.toString, which in turn calls each
     * ItemClusterDisplayBean.toString, so output can be long for many items.
     */
    @Override
    public String toString() {
        return "StandardParams{" +
                "requestCode=" + requestCode +
                ", fromWhere='" + fromWhere + '\'' +
                ", cmmdtyCode='" + cmmdtyCode + '\'' +
                ", distributorCode='" + distributorCode + '\'' +
                ", commdytType='" + commdytType + '\'' +
                ", searchText='" + searchText + '\'' +
                ", positionForGoods=" + positionForGoods +
                ", stanList=" + stanList +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here (requestCode, fromWhere, cmmdtyCode, distributorCode, commdytType,
     * searchText, positionForGoods, stanList) must match the read order in the Parcel constructor
     * field for field; adding, removing or reordering a field on one side only shifts every later
     * read onto the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.requestCode);
        dest.writeString(this.fromWhere);
        dest.writeString(this.cmmdtyCode);
        dest.writeString(this.distributorCode);
        dest.writeString(this.commdytType);
        dest.writeString(this.searchText);
        dest.writeInt(this.positionForGoods);
        // writeTypedList handles a null list by writing a -1 length, which createTypedArrayList
        // later turns back into null, so a null stanList survives the round trip as null.
        dest.writeTypedList(this.stanList);
    }

    /**
     * Rebuilds the object by reading values in exactly the order writeToParcel wrote them; CREATOR
     * is the only caller shown.
     */
    public StandardParams(Parcel in) {
        this.requestCode = in.readInt();
        this.fromWhere = in.readString();
        // Assigned directly rather than through setCmmdtyCode, so the helper is not applied twice;
        // the value already went through it when the original object was set up.
        this.cmmdtyCode = in.readString();
        this.distributorCode = in.readString();
        this.commdytType = in.readString();
        this.searchText = in.readString();
        this.positionForGoods = in.readInt();
        // Uses the element class's CREATOR to rebuild each item; a null list written earlier comes
        // back as null, an empty one as an empty ArrayList.
        this.stanList = in.createTypedArrayList(PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean.CREATOR);
    }

    /**
     * Required by the Parcelable contract: Android finds this static field by name to rebuild
     * StandardParams from a Parcel or to size an array of them.
     */
    public static final Creator<StandardParams> CREATOR = new Creator<StandardParams>() {
        @Override
        public StandardParams createFromParcel(Parcel source) {
            return new StandardParams(source);
        }

        @Override
        public StandardParams[] newArray(int size) {
            return new StandardParams[size];
        }
    };

    /**
     * Top level of the specification response, extending BaseRespBean for the shared response
     * fields. Only the data field is written to and read from the Parcel here; the chain continues
     * through DataBean and ItemClusterVOBean down to the display items.
     */
    public static class PSCGoodStandard extends BaseRespBean implements Parcelable {

        @Override
        public String toString() {
            return "PSCGoodStandard{" +
                    "data=" + data +
                    '}';
        }

        /**
         * May be null; writeParcelable and readParcelable carry a null through unchanged.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public PSCGoodStandard() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the class name before the content, which is why the reader
            // needs a class loader that can resolve DataBean.
            dest.writeParcelable(this.data, flags);
        }

        public PSCGoodStandard(Parcel in) {
            // Passes DataBean's class loader so readParcelable can find the nested class from the
            // name written in writeToParcel.
            this.data = in.readParcelable(DataBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<PSCGoodStandard> CREATOR = new Parcelable.Creator<PSCGoodStandard>() {
            @Override
            public PSCGoodStandard createFromParcel(Parcel source) {
                return new PSCGoodStandard(source);
            }

            @Override
            public PSCGoodStandard[] newArray(int size) {
                return new PSCGoodStandard[size];
            }
        };

        /**
         * Middle layer of the response that only wraps itemClusterVO; it adds no data of its own.
         */
        public static class DataBean implements Parcelable {

            @Override
            public String toString() {
                return "DataBean{" +
                        "itemClusterVO=" + itemClusterVO +
                        '}';
            }

            private ItemClusterVOBean itemClusterVO;

            public ItemClusterVOBean getItemClusterVO() {
                return itemClusterVO;
            }

            public void setItemClusterVO(ItemClusterVOBean itemClusterVO) {
                this.itemClusterVO = itemClusterVO;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same scheme as PSCGoodStandard: class name plus content, null allowed.
                dest.writeParcelable(this.itemClusterVO, flags);
            }

            public DataBean() {
            }

            public DataBean(Parcel in) {
                // Must use a loader that can resolve ItemClusterVOBean, matching the name
                // writeParcelable stored.
                this.itemClusterVO = in.readParcelable(ItemClusterVOBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel source) {
                    return new DataBean(source);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };

            /**
             * Holds the list of specification items for one product; this list is the source the
             * specification screen shows.
             */
            public static class ItemClusterVOBean implements Parcelable {
                @Override
                public String toString() {
                    return "ItemClusterVOBean{" +
                            "itemClusterDisplay=" + itemClusterDisplay +
                            '}';
                }

                /**
                 * Declared as List, but after unparcelling it is always the ArrayList returned by
                 * createTypedArrayList, or null.
                 */
                private List<ItemClusterDisplayBean> itemClusterDisplay;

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
                    // Writes the length then each element through
                    // ItemClusterDisplayBean.writeToParcel; null is written as length -1.
                    dest.writeTypedList(this.itemClusterDisplay);
                }

                public ItemClusterVOBean() {
                }

                public ItemClusterVOBean(Parcel in) {
                    // Reverses writeTypedList using ItemClusterDisplayBean.CREATOR; the same
                    // element class must be used on both sides.
                    this.itemClusterDisplay = in.createTypedArrayList(ItemClusterDisplayBean.CREATOR);
                }

                public static final Parcelable.Creator<ItemClusterVOBean> CREATOR = new Parcelable.Creator<ItemClusterVOBean>() {
                    @Override
                    public ItemClusterVOBean createFromParcel(Parcel source) {
                        return new ItemClusterVOBean(source);
                    }

                    @Override
                    public ItemClusterVOBean[] newArray(int size) {
                        return new ItemClusterVOBean[size];
                    }
                };

                /**
                 * One specification option (SKU) with its names, prices, stock, chosen quantity
                 * and activity data. It is parsed from JSON by Gson, passed between screens as a
                 * Parcelable, and compared by SKU and chosen quantity through equals and hashCode.
                 */
                public static class ItemClusterDisplayBean implements Parcelable {

                    private String supplierCode;//供应商编码
                    private String partNumber;//商品SKU
                    private String colorName;//颜色
                    private String colorDispalyName;//颜色
                    private String versionName;//版本
                    private String versionDisplayName;//版本
                    private String lowWholesalerPrice;//低批发价
                    private String heightWholesalerPrice;//高批发价
                    /**
                     * Chosen quantity is kept as a string and starts at "0"; it is one of the two
                     * fields equals and hashCode use.
                     */
                    private String num = "0";//选择数量
                    /**
                     * Only numeric field of the bean; it is written with writeDouble and read with
                     * readDouble, unlike every other scalar here, which is a string.
                     */
                    private double price = 0d;//最小零售价
                    private String fxPrice;
                    private String stock;//库存
                    private String factorySend;//是否代送
                    private String promptMsg;
                    private String cartOneCount;//sku
                    /**
                     * The annotation repeats the field name, which keeps the JSON key fixed even
                     * if the Java field is renamed.
                     */
                    @SerializedName("findSourceFailCode")
                    private String findSourceFailCode;//是否无货
                    /**
                     * Maps the JSON key findSourceFailMessage onto the shorter field name
                     * findSourceFailMsg; without the annotation Gson would look for a key named
                     * findSourceFailMsg.
                     */
                    @SerializedName("findSourceFailMessage")
                    private String findSourceFailMsg;//实时缺货提示
                    private String displayName;//商品名称
                    private List<String> imgUrl;//图片地址
                    private String distributorCode;//商家编码
                    private String cmmdtyName;
                    @SerializedName("showVoucherAmount")
                    private String showVoucherAmount;
                    private String originalPrice;
                    private String showPrice;
                    private String combinationFlag;//是否是组合商品 0:否  1:是  商品组合需要
                    private String buyMinNum;//商品最小购买量
                    @SerializedName("bookActivityFlag")
                    private String bookActivityFlag;//预定活动标识 0：否；1：是
                    /**
                     * Gson fills this from the activityList array; each element is an
                     * ActivitySimVO, which is itself Parcelable so the list can go through
                     * writeTypedList.
                     */
                    @SerializedName("activityList")
                    private List<ActivitySimVO> activityList;//活动列表
                    @SerializedName("bookPrice")
                    private String bookPrice;//商品预约金额

                    public String getBookPrice() {
                        return bookPrice;
                    }

                    /**
                     * Several setters in this class return this for chaining and others return
                     * void, so only some fields can be set in a chained call.
                     */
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

                    /**
                     * One activity attached to a SKU, made of a type and a description string,
                     * both parcelled as plain strings.
                     */
                    public static class ActivitySimVO implements Parcelable {
                        private String activityType;//活动类型
                        private String activityDesc;//活动描述

                        public String getActivityType() {
                            return activityType;
                        }

                        public ActivitySimVO setActivityType(String activityType) {
                            this.activityType = activityType;
                            return this;
                        }

                        public String getActivityDesc() {
                            return activityDesc;
                        }

                        public ActivitySimVO setActivityDesc(String activityDesc) {
                            this.activityDesc = activityDesc;
                            return this;
                        }

                        @Override
                        public String toString() {
                            return "ActivitySimVO{" +
                                    "activityType='" + activityType + '\'' +
                                    ", activityDesc='" + activityDesc + '\'' +
                                    '}';
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            // Write order is type then description; the Parcel constructor below
                            // must read them in that same order.
                            dest.writeString(this.activityType);
                            dest.writeString(this.activityDesc);
                        }

                        public ActivitySimVO() {
                        }

                        /**
                         * Reads the two strings back in write order; a null written by writeString
                         * comes back as null.
                         */
                        public ActivitySimVO(Parcel in) {
                            this.activityType = in.readString();
                            this.activityDesc = in.readString();
                        }

                        public static final Parcelable.Creator<ActivitySimVO> CREATOR = new Parcelable.Creator<ActivitySimVO>() {
                            @Override
                            public ActivitySimVO createFromParcel(Parcel source) {
                                return new ActivitySimVO(source);
                            }

                            @Override
                            public ActivitySimVO[] newArray(int size) {
                                return new ActivitySimVO[size];
                            }
                        };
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

                    public void setCombinationFlag(String combinationFlag) {
                        this.combinationFlag = combinationFlag;
                    }

                    public String getShowVoucherAmount() {
                        return showVoucherAmount;
                    }

                    public void setShowVoucherAmount(String showVoucherAmount) {
                        this.showVoucherAmount = showVoucherAmount;
                    }

                    /**
                     * Prints every field, including originalPrice, which has no getter in this
                     * class, so toString is one place its value can be seen.
                     */
                    @Override
                    public String toString() {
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
                                '}';
                    }

                    public String getShowPrice() {
                        return showPrice;
                    }

                    public ItemClusterDisplayBean setShowPrice(String showPrice) {
                        this.showPrice = showPrice;
                        return this;
                    }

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
                     * Two beans are equal when both have a non-null partNumber and a non-null num
                     * and both pairs match as strings; prices, names and other fields are ignored.
                     * For example, two beans with partNumber "P1" and num "2" are equal even if
                     * their stock differs, while "P1" with num "2" and "P1" with num "3" are not.
                     */
                    @Override
                    public boolean equals(Object o) {
                        if (o instanceof ItemClusterDisplayBean) {
                            ItemClusterDisplayBean bean = (ItemClusterDisplayBean) o;
                            // All four values must be non-null for the value comparison; if any is
                            // null the check is skipped and control falls through to
                            // Object.equals.
                            if (bean.getPartNumber() != null && partNumber != null && bean.getNum() != null && num != null) {
                                return partNumber.equals(bean.getPartNumber()) && bean.getNum().equals(num);
                            }
                        }
                        // Fallback is Object identity, so a bean missing partNumber or num is
                        // equal only to itself; this also covers o being null or of another type.
                        return super.equals(o);
                    }

                    /**
                     * Kept consistent with equals: beans equal by partNumber and num hash from
                     * those same two strings, and beans that fall back to identity also fall back
                     * to the identity hash.
                     */
                    @Override
                    public int hashCode() {
                        if (partNumber != null && num != null) {
                            // Combines the two string hashes with the multiplier 31. For
                            // partNumber "A" (hash 65) and num "1" (hash 49) the result is 31 * 65
                            // + 49 = 2064.
                            return 31 * partNumber.hashCode() + num.hashCode();
                        }
                        // With either field null, the Object hash is used, which matches the
                        // identity comparison equals falls back to.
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

                    /**
                     * Writes all 29 fields in declaration order; the Parcel constructor must read
                     * them in the identical order and with the matching method for each type, so a
                     * new field has to be added to both at the same position.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.supplierCode);
                        dest.writeString(this.partNumber);
                        dest.writeString(this.colorName);
                        dest.writeString(this.colorDispalyName);
                        dest.writeString(this.versionName);
                        dest.writeString(this.versionDisplayName);
                        dest.writeString(this.lowWholesalerPrice);
                        dest.writeString(this.heightWholesalerPrice);
                        dest.writeString(this.num);
                        // Written with writeDouble between two strings; reading it with
                        // readString, or moving it, would misalign every later field.
                        dest.writeDouble(this.price);
                        dest.writeString(this.fxPrice);
                        dest.writeString(this.stock);
                        dest.writeString(this.factorySend);
                        dest.writeString(this.promptMsg);
                        dest.writeString(this.cartOneCount);
                        dest.writeString(this.findSourceFailCode);
                        dest.writeString(this.findSourceFailMsg);
                        dest.writeString(this.displayName);
                        // writeStringList writes a -1 length for a null list, so imgUrl can be
                        // null here and returns as null from createStringArrayList.
                        dest.writeStringList(this.imgUrl);
                        dest.writeString(this.distributorCode);
                        dest.writeString(this.cmmdtyName);
                        dest.writeString(this.showVoucherAmount);
                        dest.writeString(this.originalPrice);
                        dest.writeString(this.showPrice);
                        dest.writeString(this.combinationFlag);
                        dest.writeString(this.buyMinNum);
                        dest.writeString(this.bookActivityFlag);
                        // Uses ActivitySimVO's own writeToParcel for each entry; a null
                        // activityList becomes a -1 length marker.
                        dest.writeTypedList(this.activityList);
                        dest.writeString(this.bookPrice);
                    }

                    public ItemClusterDisplayBean() {
                    }

                    /**
                     * Mirrors writeToParcel field by field; default values such as num "0" and
                     * price 0 are overwritten by the parcelled values, so a null num written
                     * earlier is read back as null.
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
                        this.num = in.readString();
                        this.price = in.readDouble();
                        this.fxPrice = in.readString();
                        this.stock = in.readString();
                        this.factorySend = in.readString();
                        this.promptMsg = in.readString();
                        this.cartOneCount = in.readString();
                        this.findSourceFailCode = in.readString();
                        this.findSourceFailMsg = in.readString();
                        this.displayName = in.readString();
                        // Rebuilds the image list as a new ArrayList, or null if a null list was
                        // written.
                        this.imgUrl = in.createStringArrayList();
                        this.distributorCode = in.readString();
                        this.cmmdtyName = in.readString();
                        this.showVoucherAmount = in.readString();
                        this.originalPrice = in.readString();
                        this.showPrice = in.readString();
                        this.combinationFlag = in.readString();
                        this.buyMinNum = in.readString();
                        this.bookActivityFlag = in.readString();
                        // Uses ActivitySimVO.CREATOR, matching the writeTypedList call that wrote
                        // the list.
                        this.activityList = in.createTypedArrayList(ActivitySimVO.CREATOR);
                        // bookPrice is the last value written, so it must stay the last value
                        // read.
                        this.bookPrice = in.readString();
                    }

                    /**
                     * Looked up by Android through the field name CREATOR; ItemClusterVOBean and
                     * StandardParams also pass it directly to createTypedArrayList.
                     */
                    public static final Parcelable.Creator<ItemClusterDisplayBean> CREATOR = new Parcelable.Creator<ItemClusterDisplayBean>() {
                        @Override
                        public ItemClusterDisplayBean createFromParcel(Parcel source) {
                            return new ItemClusterDisplayBean(source);
                        }

                        @Override
                        public ItemClusterDisplayBean[] newArray(int size) {
                            return new ItemClusterDisplayBean[size];
                        }
                    };
                }
            }
        }
    }
}
