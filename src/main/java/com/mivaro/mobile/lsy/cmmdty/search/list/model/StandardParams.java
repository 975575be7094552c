/*
 * Holds one product's specification data so it can be handed between Android components as a
 * Parcelable, together with the larger nested ItemInfoBean model and its Parcelable child types. A
 * caller fills StandardParams either through its chained setters or by passing an ItemInfoBean to
 * setItemInfoBean. That method copies a subset of the item's fields and sends the commodity and
 * distributor codes through GoodsUtils formatting. toClusterBean then turns the stored values into
 * a new ItemClusterDisplayBean, while writeToParcel and the Parcel constructors move every field
 * in one fixed order that both sides must share. Most non-trivial methods first ask
 * PatchProxy.proxy for a replacement result and return it instead of running their own body.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean;
import com.mivaro.mobile.lsy.cmmdty.search.list.helper.GoodsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格 对外传输参数
 */
public class StandardParams implements Parcelable {
    /**
     * Static hook handed to every PatchProxy.proxy call made by StandardParams' own methods. The
     * anonymous Creator below declares a separate field of the same name, and its calls use that
     * one instead of this.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Android finds this public static final field by the name CREATOR when it rebuilds a
     * StandardParams from a Parcel. It is also used when the object sits inside another
     * Parcelable's typed list, so its name and modifiers must stay as they are.
     */
    public static final Creator<StandardParams> CREATOR = new Creator<StandardParams>() {

        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public StandardParams createFromParcel(Parcel in) {
            // When PatchProxy reports isSupported, its result is cast and returned and the parcel
            // is not read here. Otherwise the Parcel constructor reads every field in
            // writeToParcel's order.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 13814, new Class[]{Parcel.class}, StandardParams.class);
            return result.isSupported ? (StandardParams) result.result : new StandardParams(in);
        }

        @Override
        public StandardParams[] newArray(int size) {
            // Only allocates an array of the requested size with every slot null; the framework
            // fills the slots itself.
            return new StandardParams[size];
        }
    };

    /**
     * Defaults to 0 and travels as the first int of the parcel. Like most fields it is set through
     * a setter that returns this, so calls can be chained.
     */
    private int requestCode;
    private String fromWhere;
    /**
     * Never holds the raw argument of setCmmdtyCode, only what GoodsUtils.padCodeTo18 returned for
     * it. The Parcel constructor, however, assigns it directly.
     */
    private String cmmdtyCode;
    private String distributorCode;
    private String findSourceFailCode;
    private String findSourceFailMsg;
    private String combinationFlag;
    /**
     * The "1" survives only for objects built with the no-arg constructor. setItemInfoBean and the
     * Parcel constructor overwrite it with whatever value they bring, null included.
     */
    private String buyMinNum = "1";//默认商品起购数是1
    private String displayName;
    private String imgUrl;
    /**
     * Like buyMinNum, this "1" is only a starting value. setItemInfoBean copies the item's
     * commdytType over it, and the Parcel constructor reads the written value over it.
     */
    private String commdytType = "1";
    private String shownPrice;
    private String fxPrice;
    private String youhanOffer;
    /**
     * Set only through setSearchText. setItemInfoBean leaves it unchanged, so it keeps whatever
     * the caller put there before or after copying an item.
     */
    private String searchText;

    /**
     * Starts at -1 until setPositionForGoods is called. It is written and read as an int between
     * buyMinNum and stanList.
     */
    private int positionForGoods = -1;

    /**
     * Written last in the parcel with writeTypedList. A null list is sent as a -1 count and comes
     * back as null; an empty list comes back as an empty ArrayList. setItemInfoBean and
     * toClusterBean never touch it.
     */
    private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList;

    /**
     * Keeps the field initialisers: buyMinNum and commdytType hold "1", positionForGoods is -1,
     * requestCode is 0, and every other reference is null.
     */
    public StandardParams() {
    }

    /**
     * Delegates to setItemInfoBean, so a null item gives the same state as the no-arg constructor.
     */
    public StandardParams(ItemInfoBean itemInfoBean) {
        setItemInfoBean(itemInfoBean);
    }

    /**
     * Reads in exactly the order writeToParcel writes: requestCode, thirteen strings from
     * fromWhere to searchText, then buyMinNum, positionForGoods and stanList. A field added,
     * removed or moved on one side shifts every later read, so the two methods must change
     * together.
     */
    public StandardParams(Parcel in) {
        // The field initialisers have already run by this point, so every value read here replaces
        // a default, including the "1" strings and the -1 position.
        requestCode = in.readInt();
        fromWhere = in.readString();
        // Both codes are assigned straight from the parcel rather than through setCmmdtyCode or
        // setDistributorCode. They therefore keep the formatted form they had when written and are
        // not formatted a second time.
        cmmdtyCode = in.readString();
        distributorCode = in.readString();
        findSourceFailCode = in.readString();
        findSourceFailMsg = in.readString();
        combinationFlag = in.readString();
        displayName = in.readString();
        imgUrl = in.readString();
        commdytType = in.readString();
        shownPrice = in.readString();
        fxPrice = in.readString();
        youhanOffer = in.readString();
        searchText = in.readString();
        buyMinNum = in.readString();
        positionForGoods = in.readInt();
        // Each element is rebuilt through ItemClusterDisplayBean.CREATOR. A -1 count written for a
        // null list yields null here, not an empty list.
        stanList = in.createTypedArrayList(ItemClusterDisplayBean.CREATOR);
    }

    @Override
    public String toString() {
        // Unless PatchProxy supplies the text, this builds a single line listing all seventeen
        // fields. Null strings appear as null between quotes, and stanList is printed through the
        // list's own toString.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13808, new Class[0], String.class);
        return result.isSupported ? (String) result.result : "StandardParams{" +
                "requestCode=" + requestCode +
                ", fromWhere='" + fromWhere + '\'' +
                ", cmmdtyCode='" + cmmdtyCode + '\'' +
                ", distributorCode='" + distributorCode + '\'' +
                ", findSourceFailCode='" + findSourceFailCode + '\'' +
                ", findSourceFailMsg='" + findSourceFailMsg + '\'' +
                ", combinationFlag='" + combinationFlag + '\'' +
                ", displayName='" + displayName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", commdytType='" + commdytType + '\'' +
                ", shownPrice='" + shownPrice + '\'' +
                ", fxPrice='" + fxPrice + '\'' +
                ", youhanOffer='" + youhanOffer + '\'' +
                ", searchText='" + searchText + '\'' +
                ", buyMinNum='" + buyMinNum + '\'' +
                ", positionForGoods=" + positionForGoods +
                ", stanList=" + stanList +
                '}';
    }

    /**
     * Copies twelve values from the item through this object's setters, so the two codes still get
     * their GoodsUtils formatting. requestCode, fromWhere, searchText, positionForGoods and
     * stanList are not taken from the item and keep their current values. A null item changes
     * nothing.
     */
    public void setItemInfoBean(ItemInfoBean itemInfoBean) {
        // A supported PatchProxy result ends the method before any field is written.
        if (PatchProxy.proxy(new Object[]{itemInfoBean}, this, changeQuickRedirect, false, 13809, new Class[]{ItemInfoBean.class}, Void.TYPE).isSupported)
            return;
        if (itemInfoBean != null) {
            // getPartNumber appends "" to the stored part number, so a missing one arrives as the
            // four-letter text "null", not as null. It then goes through
            // GoodsUtils.padCodeTo18 inside setCmmdtyCode.
            this.setCmmdtyCode(itemInfoBean.getPartNumber());
            // The distributor code is stored after GoodsUtils.normalizeCode, not as
            // the item holds it.
            this.setDistributorCode(itemInfoBean.getDistributorCode());
            // From here on the setters store values unchanged, so a null in the item overwrites
            // whatever this object held before.
            this.setCombinationFlag(itemInfoBean.getCombinationFlag());
            // Replaces the "1" default with the item's commdytType, even when that value is null.
            this.setCommdytType(itemInfoBean.getCommdytType());
            this.setFindSourceFailCode(itemInfoBean.getFindSourceFailCode());
            // The item's findSourceFailMessage feeds this object's shorter-named findSourceFailMsg
            // field.
            this.setFindSourceFailMsg(itemInfoBean.getFindSourceFailMessage());
            this.setDisplayName(itemInfoBean.getItemDisplayName());
            // Replaces the default minimum purchase of "1" with the item's buyMinNum, even when
            // that is null. After that, toClusterBean passes on whatever ends up here.
            this.setBuyMinNum(itemInfoBean.getBuyMinNum());
            this.setShownPrice(itemInfoBean.getShowPrice());
            this.setFxPrice(itemInfoBean.getFxPrice());
            // The item's showVoucherAmount is stored in youhanOffer. No other code in this class
            // reads youhanOffer except toString and writeToParcel.
            this.setYouhanOffer(itemInfoBean.getShowVoucherAmount());
            // Only the first URL of the list is kept. When the list check fails, imgUrl is left as
            // it was rather than cleared, so calling this again on the same object can keep an
            // earlier image.
            if (CollectionUtils.isNotEmpty(itemInfoBean.getImageUrlList())) {
                this.setImgUrl(itemInfoBean.getImageUrlList().get(0));
            }
        }
    }

    /**
     * Builds a new ItemClusterDisplayBean from the current fields. Codes and prices come through
     * the getters, the version and colour labels get fixed values, and the quantity is fixed.
     * Every call returns a fresh bean, and later edits to that bean do not change this object.
     */
    public PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean toClusterBean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13810, new Class[0], PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean.class);
        if (result.isSupported) {
            return (PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean) result.result;
        }
        PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean displayBean = new ItemClusterDisplayBean();
        // The version name is empty and the colour name is a fixed prompt text. These are set
        // before any real specification has been chosen, so they read as unselected labels.
        displayBean.setVersionDisplayName("");
        displayBean.setColorDispalyName("请选择");
        // The codes read here are the ones already formatted by setCmmdtyCode and
        // setDistributorCode, not what the caller first passed in.
        displayBean.setPartNumber(this.getCmmdtyCode());
        displayBean.setDistributorCode(this.getDistributorCode());
        displayBean.setShowPrice(this.getShownPrice());
        displayBean.setFxPrice(this.getFxPrice());
        // The numeric price comes from GoodsUtils.parseDoubleSafe on the shown price string, while
        // the raw string is also kept in showPrice; both derive from the same source.
        displayBean.setPrice(GoodsUtils.parseDoubleSafe(this.getShownPrice()));
        // The quantity starts at "1" whatever buyMinNum holds; buyMinNum is handed over separately
        // two lines below.
        displayBean.setNum("1");
        displayBean.setCombinationFlag(combinationFlag);
        displayBean.setBuyMinNum(buyMinNum);
        // Always builds a one-entry list holding whatever imgUrl contains at the time of the call.
        List<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(imgUrl);
        displayBean.setImgUrl(imgUrlList);
        displayBean.setDisplayName(displayName);
        return displayBean;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Returns this so calls such as new StandardParams().setRequestCode(1).setFromWhere(...) can
     * be chained. Every setter of StandardParams follows the same pattern.
     */
    public StandardParams setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public String getFindSourceFailMsg() {
        return findSourceFailMsg;
    }

    public StandardParams setFindSourceFailMsg(String findSourceFailMsg) {
        this.findSourceFailMsg = findSourceFailMsg;
        return this;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public StandardParams setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
        return this;
    }

    public String getBuyMinNum() {
        return buyMinNum;
    }

    public StandardParams setBuyMinNum(String buyMinNum) {
        this.buyMinNum = buyMinNum;
        return this;
    }

    public String getSearchText() {
        return searchText;
    }

    public StandardParams setSearchText(String searchText) {
        this.searchText = searchText;
        return this;
    }

    public int getPositionForGoods() {
        return positionForGoods;
    }

    /**
     * Stores any int; nothing here checks the range, and -1 remains the value until this is
     * called.
     */
    public StandardParams setPositionForGoods(int positionForGoods) {
        this.positionForGoods = positionForGoods;
        return this;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    /**
     * Stores GoodsUtils.padCodeTo18 of the argument, so getCmmdtyCode can return something
     * different from what was passed. When PatchProxy supplies a result, that result is returned
     * and cmmdtyCode keeps its previous value.
     */
    public StandardParams setCmmdtyCode(String cmmdtyCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cmmdtyCode}, this, changeQuickRedirect, false, 13811, new Class[]{String.class}, StandardParams.class);
        if (result.isSupported) {
            return (StandardParams) result.result;
        }
        this.cmmdtyCode = GoodsUtils.padCodeTo18(cmmdtyCode);
        return this;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    /**
     * Stores the result of GoodsUtils.normalizeCode; getDistributorCode returns that
     * formatted value.
     */
    public StandardParams setDistributorCode(String distributorCode) {
        // When a replacement result is supported, it is returned at once and distributorCode is
        // left as it was.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{distributorCode}, this, changeQuickRedirect, false, 13812, new Class[]{String.class}, StandardParams.class);
        if (result.isSupported) {
            return (StandardParams) result.result;
        }
        this.distributorCode = GoodsUtils.normalizeCode(distributorCode);
        return this;
    }

    public String getFindSourceFailCode() {
        return findSourceFailCode;
    }

    public StandardParams setFindSourceFailCode(String findSourceFailCode) {
        this.findSourceFailCode = findSourceFailCode;
        return this;
    }

    public String getCombinationFlag() {
        return combinationFlag;
    }

    public StandardParams setCombinationFlag(String combinationFlag) {
        this.combinationFlag = combinationFlag;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public StandardParams setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Stores the URL unchanged; toClusterBean later wraps it in a one-entry list.
     */
    public StandardParams setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public String getCommdytType() {
        return commdytType;
    }

    public StandardParams setCommdytType(String commdytType) {
        this.commdytType = commdytType;
        return this;
    }

    public String getShownPrice() {
        return shownPrice;
    }

    /**
     * Stored as given, with no parsing here. The numeric conversion happens only when
     * toClusterBean builds its bean.
     */
    public StandardParams setShownPrice(String shownPrice) {
        this.shownPrice = shownPrice;
        return this;
    }

    public String getFxPrice() {
        return fxPrice;
    }

    public StandardParams setFxPrice(String fxPrice) {
        this.fxPrice = fxPrice;
        return this;
    }

    public String getYouhanOffer() {
        return youhanOffer;
    }

    public StandardParams setYouhanOffer(String youhanOffer) {
        this.youhanOffer = youhanOffer;
        return this;
    }

    public ArrayList<ItemClusterDisplayBean> getStanList() {
        return stanList;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes the caller makes
     * to that list show up here and in the next writeToParcel.
     */
    public StandardParams setStanList(ArrayList<ItemClusterDisplayBean> stanList) {
        this.stanList = stanList;
        return this;
    }


    @Override
    public int describeContents() {
        // Zero tells the framework that the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy reports isSupported, nothing is written here, and the replacement code
        // must then produce the byte layout the Parcel constructor expects.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13813, new Class[]{Parcel.class, int.class}, Void.TYPE);
        if (result.isSupported) return;
        // The order below is the parcel layout: requestCode, thirteen strings, buyMinNum,
        // positionForGoods, stanList. The Parcel constructor reads in this same order.
        dest.writeInt(requestCode);
        dest.writeString(fromWhere);
        dest.writeString(cmmdtyCode);
        dest.writeString(distributorCode);
        dest.writeString(findSourceFailCode);
        dest.writeString(findSourceFailMsg);
        dest.writeString(combinationFlag);
        dest.writeString(displayName);
        dest.writeString(imgUrl);
        dest.writeString(commdytType);
        dest.writeString(shownPrice);
        dest.writeString(fxPrice);
        dest.writeString(youhanOffer);
        dest.writeString(searchText);
        dest.writeString(buyMinNum);
        dest.writeInt(positionForGoods);
        // Writes a -1 count for a null list, otherwise the size followed by each element's own
        // writeToParcel output.
        dest.writeTypedList(stanList);
    }

    /**
     * Full item record with its own Parcel format, with several fields annotated for Gson key
     * mapping. Beside its many scalar strings and doubles it holds a TagInfo, a
     * FindSourceInfoDtoBean and seven lists, most of them made of the nested Parcelable classes
     * declared below. StandardParams.setItemInfoBean reads only a dozen of these values.
     */
    public static class ItemInfoBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Used by readers of ItemInfoBean parcels. Its createFromParcel goes through this
         * Creator's own hook field before calling the Parcel constructor.
         */
        public static final Creator<ItemInfoBean> CREATOR = new Creator<ItemInfoBean>() {

            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public ItemInfoBean createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 13820, new Class[]{Parcel.class}, ItemInfoBean.class);
                return result.isSupported ? (ItemInfoBean) result.result : new ItemInfoBean(in);
            }

            @Override
            public ItemInfoBean[] newArray(int size) {
                return new ItemInfoBean[size];
            }
        };

        /**
         * Public mutable ints that start at -1 and 0. They are parcelled as two ints after
         * cmmdtyVisualParameterVOList and before findSourceInfoDto, and the Parcel constructor
         * overwrites both starting values.
         */
        public int selectedEvaluateLablenum = -1;
        public int selectedEvaluateTabNum = 0;
        private String errCode;
        private String errDesc;
        private String partNumber;
        private String supplierCode;
        private String supplierName;
        private String categoryCode;
        private String itemId;
        private String itemType;
        private String itemName;
        private String itemDisplayName;
        private String imageCount;
        private String published;
        private String sizeAttribute;
        private String brandId;
        private String isbnCode;
        private String volume;
        private String weight;
        private String brandName;
        private String brandCode;
        private String deleteFlag;
        private String commdytType;
        /**
         * Two primitive doubles that default to 0.0. They are written with writeDouble right after
         * commdytType, so the reader must use readDouble at the same place.
         */
        private double suggestHighPrice;
        private double suggestLowPrice;
        private String merchantCode;
        private String saleCount;
        private String catalogId;
        private String factorySend;
        private String findSourceFailCode;
        private String prototypeFlag;
        private String highRatio;
        private String findSourceFailMessage;
        private String passCode;
        private String fxPrice;
        private String distributorCode;
        private String selfLift;
        private String voucherTime;
        private String voucherLabel;
        /**
         * The annotation names the same key as the field. This fixes the JSON key to that text
         * even if the Java field is later renamed.
         */
        @SerializedName("showVoucherAmount")
        private String showVoucherAmount;
        private String originalPrice;
        private String showPrice;
        private String mainPartVedio;
        private String sellingPoint;
        private String labelDescribe;
        /**
         * Another primitive double, placed in the parcel between labelDescribe and
         * combinationFlag.
         */
        private double referencePrice;
        @SerializedName("combinationFlag")
        private String combinationFlag;
        @SerializedName("buyMinNum")
        private String buyMinNum;
        private String onlineSaleFlag;//线上商品状态
        /**
         * A single TagInfo object despite the list-like name. It is written with writeParcelable,
         * so its class name travels with it and a null value is restored as null.
         */
        private TagInfo tagList;//标签信息
        @SerializedName("serviceTagListVO")
        private List<serviceTagListBean> serviceTagListVO;
        @SerializedName("activityList")
        private List<ActivityVO> activityList;
        @SerializedName("categoryList")
        private List<CategoryVO> categoryList;
        @SerializedName("brandList")
        private List<BrandVO> brandList;
        @SerializedName("snCmmdtyParamList")
        private List<SnCmmdtyParamListBean> snCmmdtyParamList;
        @SerializedName("cmmdtyVisualParameterVOList")
        private List<CmmdtyVisualParameterBean> cmmdtyVisualParameterVOList;

        /**
         * Written with writeParcelable after the two selection ints. It is read back through
         * FindSourceInfoDtoBean's class loader.
         */
        private FindSourceInfoDtoBean findSourceInfoDto;
        private List<StepPriceItemListBean> stepPriceItemList;
        private List<AttachedTypeListBean> attachedTypeList;
        /**
         * Written with writeStringList as the very last entry of the parcel. setItemInfoBean in
         * StandardParams takes only element 0 of it.
         */
        private List<String> imageUrlList;

        public String getShowPrice() {
            return showPrice;
        }

        public ItemInfoBean setShowPrice(String showPrice) {
            this.showPrice = showPrice;
            return this;
        }

        public String getBuyMinNum() {
            return buyMinNum;
        }

        public ItemInfoBean setBuyMinNum(String buyMinNum) {
            this.buyMinNum = buyMinNum;
            return this;
        }

        @Override
        public String toString() {
            // Prints the raw fields, including the nested lists through their own toString.
            // BrandVO, CategoryVO, serviceTagListBean, FindSourceInfoDtoBean,
            // StepPriceItemListBean and AttachedTypeListBean have no toString override, so their
            // entries show as class name and hash.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13815, new Class[0], String.class);
            return result.isSupported ? (String) result.result
                    : "ItemInfoBean{" +
                    "errCode='" + errCode + '\'' +
                    ", errDesc='" + errDesc + '\'' +
                    ", partNumber='" + partNumber + '\'' +
                    ", supplierCode='" + supplierCode + '\'' +
                    ", supplierName='" + supplierName + '\'' +
                    ", categoryCode='" + categoryCode + '\'' +
                    ", itemId='" + itemId + '\'' +
                    ", itemType='" + itemType + '\'' +
                    ", itemName='" + itemName + '\'' +
                    ", itemDisplayName='" + itemDisplayName + '\'' +
                    ", imageCount='" + imageCount + '\'' +
                    ", published='" + published + '\'' +
                    ", sizeAttribute='" + sizeAttribute + '\'' +
                    ", brandId='" + brandId + '\'' +
                    ", isbnCode='" + isbnCode + '\'' +
                    ", volume='" + volume + '\'' +
                    ", weight='" + weight + '\'' +
                    ", brandName='" + brandName + '\'' +
                    ", brandCode='" + brandCode + '\'' +
                    ", deleteFlag='" + deleteFlag + '\'' +
                    ", commdytType='" + commdytType + '\'' +
                    ", suggestHighPrice=" + suggestHighPrice +
                    ", suggestLowPrice=" + suggestLowPrice +
                    ", merchantCode='" + merchantCode + '\'' +
                    ", saleCount='" + saleCount + '\'' +
                    ", catalogId='" + catalogId + '\'' +
                    ", factorySend='" + factorySend + '\'' +
                    ", findSourceFailCode='" + findSourceFailCode + '\'' +
                    ", prototypeFlag='" + prototypeFlag + '\'' +
                    ", highRatio='" + highRatio + '\'' +
                    ", findSourceFailMessage='" + findSourceFailMessage + '\'' +
                    ", passCode='" + passCode + '\'' +
                    ", fxPrice='" + fxPrice + '\'' +
                    ", distributorCode='" + distributorCode + '\'' +
                    ", selfLift='" + selfLift + '\'' +
                    ", voucherTime='" + voucherTime + '\'' +
                    ", voucherLabel='" + voucherLabel + '\'' +
                    ", showVoucherAmount='" + showVoucherAmount + '\'' +
                    ", originalPrice='" + originalPrice + '\'' +
                    ", showPrice='" + showPrice + '\'' +
                    ", mainPartVedio='" + mainPartVedio + '\'' +
                    ", sellingPoint='" + sellingPoint + '\'' +
                    ", labelDescribe='" + labelDescribe + '\'' +
                    ", referencePrice=" + referencePrice +
                    ", combinationFlag='" + combinationFlag + '\'' +
                    ", buyMinNum='" + buyMinNum + '\'' +
                    ", onlineSaleFlag='" + onlineSaleFlag + '\'' +
                    ", tagList=" + tagList +
                    ", serviceTagListVO=" + serviceTagListVO +
                    ", activityList=" + activityList +
                    ", categoryList=" + categoryList +
                    ", brandList=" + brandList +
                    ", snCmmdtyParamList=" + snCmmdtyParamList +
                    ", cmmdtyVisualParameterVOList=" + cmmdtyVisualParameterVOList +
                    ", selectedEvaluateLablenum=" + selectedEvaluateLablenum +
                    ", selectedEvaluateTabNum=" + selectedEvaluateTabNum +
                    ", findSourceInfoDto=" + findSourceInfoDto +
                    ", stepPriceItemList=" + stepPriceItemList +
                    ", attachedTypeList=" + attachedTypeList +
                    ", imageUrlList=" + imageUrlList +
                    '}';
        }

        public String getOnlineSaleFlag() {
            return onlineSaleFlag;
        }

        public ItemInfoBean setOnlineSaleFlag(String onlineSaleFlag) {
            this.onlineSaleFlag = onlineSaleFlag;
            return this;
        }

        public String getCombinationFlag() {
            return combinationFlag;
        }

        /**
         * Returns void, unlike setShowPrice or setBuyMinNum. Setters in this class mix both
         * styles, so only some of them can be chained.
         */
        public void setCombinationFlag(String combinationFlag) {
            this.combinationFlag = combinationFlag;
        }

        public double getReferencePrice() {
            return referencePrice;
        }

        public ItemInfoBean setReferencePrice(double referencePrice) {
            this.referencePrice = referencePrice;
            return this;
        }

        public String getSelfLift() {
            return selfLift;
        }

        public ItemInfoBean setSelfLift(String selfLift) {
            this.selfLift = selfLift;
            return this;
        }

        public String getShowVoucherAmount() {
            return showVoucherAmount;
        }

        public ItemInfoBean setShowVoucherAmount(String showVoucherAmount) {
            this.showVoucherAmount = showVoucherAmount;
            return this;
        }

        public String getVoucherLabel() {
            return voucherLabel;
        }

        public ItemInfoBean setVoucherLabel(String voucherLabel) {
            this.voucherLabel = voucherLabel;
            return this;
        }

        public String getVoucherTime() {
            return voucherTime;
        }

        public ItemInfoBean setVoucherTime(String voucherTime) {
            this.voucherTime = voucherTime;
            return this;
        }

        /**
         * Returns this for chaining; the matching getter appears further down.
         */
        public ItemInfoBean setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
            return this;
        }

        public String getDistributorCode() {
            return distributorCode;
        }

        public ItemInfoBean setDistributorCode(String distributorCode) {
            this.distributorCode = distributorCode;
            return this;
        }

        public String getFxPrice() {
            return fxPrice;
        }

        public void setFxPrice(String fxPrice) {
            this.fxPrice = fxPrice;
        }

        public String getLabelDescribe() {
            return labelDescribe;
        }

        public void setLabelDescribe(String labelDescribe) {
            this.labelDescribe = labelDescribe;
        }

        public String getSellingPoint() {
            return sellingPoint;
        }

        public void setSellingPoint(String sellingPoint) {
            this.sellingPoint = sellingPoint;
        }

        public String getMainPartVedio() {
            return mainPartVedio;
        }

        public void setMainPartVedio(String mainPartVedio) {
            this.mainPartVedio = mainPartVedio;
        }

        public String getPassCode() {
            return passCode;
        }

        public void setPassCode(String passCode) {
            this.passCode = passCode;
        }

        public List<SnCmmdtyParamListBean> getSnCmmdtyParamList() {
            return snCmmdtyParamList;
        }

        public ItemInfoBean setSnCmmdtyParamList(List<SnCmmdtyParamListBean> snCmmdtyParamList) {
            this.snCmmdtyParamList = snCmmdtyParamList;
            return this;
        }


        public List<CmmdtyVisualParameterBean> getCmmdtyVisualParameterVOList() {
            return cmmdtyVisualParameterVOList;
        }

        public ItemInfoBean setCmmdtyVisualParameterVOList(List<CmmdtyVisualParameterBean> cmmdtyVisualParameterVOList) {
            this.cmmdtyVisualParameterVOList = cmmdtyVisualParameterVOList;
            return this;
        }

        public List<serviceTagListBean> getServiceTagListVO() {
            return serviceTagListVO;
        }

        public void setServiceTagListVO(List<serviceTagListBean> serviceTagListVO) {
            this.serviceTagListVO = serviceTagListVO;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }


        public List<CategoryVO> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryVO> categoryList) {
            this.categoryList = categoryList;
        }

        public List<BrandVO> getBrandList() {
            return brandList;
        }

        public void setBrandList(List<BrandVO> brandList) {
            this.brandList = brandList;
        }

        public List<ActivityVO> getActivityList() {
            return activityList;
        }

        public void setActivityList(List<ActivityVO> activityList) {
            this.activityList = activityList;
        }

        public ItemInfoBean() {
        }

        /**
         * Mirrors writeToParcel field for field. The layout is twenty-one strings, two doubles,
         * twenty strings, one double and three strings, then the TagInfo, six typed lists, two
         * ints, the FindSourceInfoDtoBean, two typed lists and the string list. Any change to one
         * side must be made at the same position on the other.
         */
        public ItemInfoBean(Parcel in) {
            errCode = in.readString();
            errDesc = in.readString();
            partNumber = in.readString();
            supplierCode = in.readString();
            supplierName = in.readString();
            categoryCode = in.readString();
            itemId = in.readString();
            itemType = in.readString();
            itemName = in.readString();
            itemDisplayName = in.readString();
            imageCount = in.readString();
            published = in.readString();
            sizeAttribute = in.readString();
            brandId = in.readString();
            isbnCode = in.readString();
            volume = in.readString();
            weight = in.readString();
            brandName = in.readString();
            brandCode = in.readString();
            deleteFlag = in.readString();
            commdytType = in.readString();
            // suggestHighPrice and suggestLowPrice are read as eight-byte doubles. Reading them as
            // strings would misplace every later field.
            suggestHighPrice = in.readDouble();
            suggestLowPrice = in.readDouble();
            merchantCode = in.readString();
            saleCount = in.readString();
            catalogId = in.readString();
            factorySend = in.readString();
            findSourceFailCode = in.readString();
            prototypeFlag = in.readString();
            highRatio = in.readString();
            findSourceFailMessage = in.readString();
            passCode = in.readString();
            fxPrice = in.readString();
            distributorCode = in.readString();
            selfLift = in.readString();
            voucherTime = in.readString();
            voucherLabel = in.readString();
            showVoucherAmount = in.readString();
            originalPrice = in.readString();
            showPrice = in.readString();
            mainPartVedio = in.readString();
            sellingPoint = in.readString();
            labelDescribe = in.readString();
            referencePrice = in.readDouble();
            combinationFlag = in.readString();
            buyMinNum = in.readString();
            onlineSaleFlag = in.readString();
            // The TagInfo class loader is passed so the class name stored in the parcel can be
            // resolved; a null written value gives null.
            tagList = in.readParcelable(TagInfo.class.getClassLoader());
            // Each typed list is rebuilt through its element type's CREATOR in declaration order.
            // A list written as null comes back as null, not as an empty list.
            serviceTagListVO = in.createTypedArrayList(serviceTagListBean.CREATOR);
            activityList = in.createTypedArrayList(ActivityVO.CREATOR);
            categoryList = in.createTypedArrayList(CategoryVO.CREATOR);
            brandList = in.createTypedArrayList(BrandVO.CREATOR);
            snCmmdtyParamList = in.createTypedArrayList(SnCmmdtyParamListBean.CREATOR);
            cmmdtyVisualParameterVOList = in.createTypedArrayList(CmmdtyVisualParameterBean.CREATOR);
            // These reads overwrite the -1 and 0 initialisers with the values the sender held.
            selectedEvaluateLablenum = in.readInt();
            selectedEvaluateTabNum = in.readInt();
            findSourceInfoDto = in.readParcelable(FindSourceInfoDtoBean.class.getClassLoader());
            stepPriceItemList = in.createTypedArrayList(StepPriceItemListBean.CREATOR);
            attachedTypeList = in.createTypedArrayList(AttachedTypeListBean.CREATOR);
            // Rebuilds the image URLs as an ArrayList of strings. A null written list is returned
            // as null.
            imageUrlList = in.createStringArrayList();
        }


        public TagInfo getTagList() {
            return tagList;
        }

        public void setTagList(TagInfo tagList) {
            this.tagList = tagList;
        }

        public String getFindSourceFailMessage() {
            return findSourceFailMessage;
        }

        public void setFindSourceFailMessage(String findSourceFailMessage) {
            this.findSourceFailMessage = findSourceFailMessage;
        }

        public String getHighRatio() {
            return highRatio;
        }

        public void setHighRatio(String highRatio) {
            this.highRatio = highRatio;
        }

        public List<AttachedTypeListBean> getAttachedTypeList() {
            return attachedTypeList;
        }

        public void setAttachedTypeList(List<AttachedTypeListBean> attachedTypeList) {
            this.attachedTypeList = attachedTypeList;
        }

        public String getBrandCode() {
            return brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }

        public String getCommdytType() {
            return commdytType;
        }

        public void setCommdytType(String commdytType) {
            this.commdytType = commdytType;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public String getErrCode() {
            return errCode;
        }

        public void setErrCode(String errCode) {
            this.errCode = errCode;
        }

        public String getErrDesc() {
            return errDesc;
        }

        public void setErrDesc(String errDesc) {
            this.errDesc = errDesc;
        }

        public String getFactorySend() {
            return factorySend;
        }

        public void setFactorySend(String factorySend) {
            this.factorySend = factorySend;
        }

        public String getFindSourceFailCode() {
            return findSourceFailCode;
        }

        public void setFindSourceFailCode(String findSourceFailCode) {
            this.findSourceFailCode = findSourceFailCode;
        }

        public FindSourceInfoDtoBean getFindSourceInfoDto() {
            return findSourceInfoDto;
        }

        public void setFindSourceInfoDto(FindSourceInfoDtoBean findSourceInfoDto) {
            this.findSourceInfoDto = findSourceInfoDto;
        }

        public String getImageCount() {
            return imageCount;
        }

        public void setImageCount(String imageCount) {
            this.imageCount = imageCount;
        }

        public List<String> getImageUrlList() {
            return imageUrlList;
        }

        public void setImageUrlList(List<String> imageUrlList) {
            this.imageUrlList = imageUrlList;
        }

        public String getIsbnCode() {
            return isbnCode;
        }

        public void setIsbnCode(String isbnCode) {
            this.isbnCode = isbnCode;
        }

        public String getItemDisplayName() {
            return itemDisplayName;
        }

        public void setItemDisplayName(String itemDisplayName) {
            this.itemDisplayName = itemDisplayName;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        /**
         * Appends "", so a null itemType comes back as the four-letter text "null", while a value
         * such as "2" comes back as "2". The field itself stays null.
         */
        public String getItemType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13816, new Class[0], String.class);
            return result.isSupported ? (String) result.result : itemType + "";
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getMerchantCode() {
            return merchantCode;
        }

        public void setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
        }

        /**
         * Only the getter turns null into text. toString and writeToParcel use the raw field, so a
         * null partNumber survives a parcel round trip as null.
         */
        public String getPartNumber() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13817, new Class[0], String.class);
            return result.isSupported ? (String) result.result : partNumber + "";
        }

        public void setPartNumber(String partNumber) {
            this.partNumber = partNumber;
        }

        public String getPrototypeFlag() {
            return prototypeFlag;
        }

        public void setPrototypeFlag(String prototypeFlag) {
            this.prototypeFlag = prototypeFlag;
        }

        public String getPublished() {
            return published;
        }

        public void setPublished(String published) {
            this.published = published;
        }

        public String getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(String saleCount) {
            this.saleCount = saleCount;
        }

        public String getSizeAttribute() {
            return sizeAttribute;
        }

        public void setSizeAttribute(String sizeAttribute) {
            this.sizeAttribute = sizeAttribute;
        }

        public List<StepPriceItemListBean> getStepPriceItemList() {
            return stepPriceItemList;
        }

        public void setStepPriceItemList(List<StepPriceItemListBean> stepPriceItemList) {
            this.stepPriceItemList = stepPriceItemList;
        }

        public double getSuggestHighPrice() {
            return suggestHighPrice;
        }

        public void setSuggestHighPrice(double suggestHighPrice) {
            this.suggestHighPrice = suggestHighPrice;
        }

        public double getSuggestLowPrice() {
            return suggestLowPrice;
        }

        public void setSuggestLowPrice(double suggestLowPrice) {
            this.suggestLowPrice = suggestLowPrice;
        }

        /**
         * Same empty-string append as getPartNumber, so null comes back as "null".
         * FindSourceInfoDtoBean's own supplierCode getter returns its field unchanged.
         */
        public String getSupplierCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13818, new Class[0], String.class);
            return result.isSupported ? (String) result.result : supplierCode + "";
        }

        public void setSupplierCode(String supplierCode) {
            this.supplierCode = supplierCode;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // When a replacement result is supported, nothing is written here, and any replacement
            // must still match the read order of the Parcel constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13819, new Class[]{Parcel.class, int.class}, Void.TYPE);
            if (result.isSupported) return;
            dest.writeString(errCode);
            dest.writeString(errDesc);
            dest.writeString(partNumber);
            dest.writeString(supplierCode);
            dest.writeString(supplierName);
            dest.writeString(categoryCode);
            dest.writeString(itemId);
            dest.writeString(itemType);
            dest.writeString(itemName);
            dest.writeString(itemDisplayName);
            dest.writeString(imageCount);
            dest.writeString(published);
            dest.writeString(sizeAttribute);
            dest.writeString(brandId);
            dest.writeString(isbnCode);
            dest.writeString(volume);
            dest.writeString(weight);
            dest.writeString(brandName);
            dest.writeString(brandCode);
            dest.writeString(deleteFlag);
            dest.writeString(commdytType);
            // The two doubles sit between commdytType and merchantCode. The constructor reads them
            // with readDouble at the same point.
            dest.writeDouble(suggestHighPrice);
            dest.writeDouble(suggestLowPrice);
            dest.writeString(merchantCode);
            dest.writeString(saleCount);
            dest.writeString(catalogId);
            dest.writeString(factorySend);
            dest.writeString(findSourceFailCode);
            dest.writeString(prototypeFlag);
            dest.writeString(highRatio);
            dest.writeString(findSourceFailMessage);
            dest.writeString(passCode);
            dest.writeString(fxPrice);
            dest.writeString(distributorCode);
            dest.writeString(selfLift);
            dest.writeString(voucherTime);
            dest.writeString(voucherLabel);
            dest.writeString(showVoucherAmount);
            dest.writeString(originalPrice);
            dest.writeString(showPrice);
            dest.writeString(mainPartVedio);
            dest.writeString(sellingPoint);
            dest.writeString(labelDescribe);
            dest.writeDouble(referencePrice);
            dest.writeString(combinationFlag);
            dest.writeString(buyMinNum);
            dest.writeString(onlineSaleFlag);
            // The flags are passed on to the nested writer, and the class name is stored along
            // with the TagInfo contents.
            dest.writeParcelable(tagList, flags);
            dest.writeTypedList(serviceTagListVO);
            dest.writeTypedList(activityList);
            dest.writeTypedList(categoryList);
            dest.writeTypedList(brandList);
            dest.writeTypedList(snCmmdtyParamList);
            dest.writeTypedList(cmmdtyVisualParameterVOList);
            // The two selection ints go between the visual parameter list and findSourceInfoDto.
            // Moving them on only one side would shift every later read in the constructor.
            dest.writeInt(selectedEvaluateLablenum);
            dest.writeInt(selectedEvaluateTabNum);

            dest.writeParcelable(findSourceInfoDto, flags);
            dest.writeTypedList(stepPriceItemList);
            dest.writeTypedList(attachedTypeList);
            // The string list closes the layout; nothing is written after it.
            dest.writeStringList(imageUrlList);


        }


        /**
         * Four location and supplier codes, parcelled in declaration order: plantCode, locatCode,
         * stdLocatCode, supplierCode. The getters are listed in another order, but the parcel
         * follows the field order.
         */
        public static class FindSourceInfoDtoBean implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String plantCode;
            private String locatCode;
            private String stdLocatCode;
            private String supplierCode;

            public String getLocatCode() {
                return locatCode;
            }

            public void setLocatCode(String locatCode) {
                this.locatCode = locatCode;
            }

            public String getPlantCode() {
                return plantCode;
            }

            public void setPlantCode(String plantCode) {
                this.plantCode = plantCode;
            }

            public String getStdLocatCode() {
                return stdLocatCode;
            }

            public void setStdLocatCode(String stdLocatCode) {
                this.stdLocatCode = stdLocatCode;
            }

            public String getSupplierCode() {
                return supplierCode;
            }

            public void setSupplierCode(String supplierCode) {
                this.supplierCode = supplierCode;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A supported replacement result skips all four writes.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13845, new Class[]{Parcel.class, int.class}, Void.TYPE);
                if (result.isSupported) return;
                dest.writeString(plantCode);
                dest.writeString(locatCode);
                dest.writeString(stdLocatCode);
                dest.writeString(supplierCode);
            }

            /**
             * Declared after writeToParcel. Android finds it by name and modifiers, so its
             * position inside the class does not matter.
             */
            public static final Creator<FindSourceInfoDtoBean> CREATOR = new Creator<FindSourceInfoDtoBean>() {

                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public FindSourceInfoDtoBean createFromParcel(Parcel in) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 13846, new Class[]{Parcel.class}, FindSourceInfoDtoBean.class);
                    return result.isSupported ? (FindSourceInfoDtoBean) result.result : new FindSourceInfoDtoBean(in);
                }

                @Override
                public FindSourceInfoDtoBean[] newArray(int size) {
                    return new FindSourceInfoDtoBean[size];
                }
            };

            public FindSourceInfoDtoBean() {
            }

            public FindSourceInfoDtoBean(Parcel in) {
                plantCode = in.readString();
                locatCode = in.readString();
                stdLocatCode = in.readString();
                supplierCode = in.readString();
            }
        }


        /**
         * A type and value string pair, parcelled as two strings in that order.
         */
        public static class AttachedTypeListBean implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String attachedType;
            private String attachedValue;

            public String getAttachedType() {
                return attachedType;
            }

            public void setAttachedType(String attachedType) {
                this.attachedType = attachedType;
            }

            public String getAttachedValue() {
                return attachedValue;
            }

            public void setAttachedValue(String attachedValue) {
                this.attachedValue = attachedValue;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13824, new Class[]{Parcel.class, int.class}, Void.TYPE);
                if (result.isSupported) return;
                dest.writeString(attachedType);
                dest.writeString(attachedValue);
            }

            public static final Creator<AttachedTypeListBean> CREATOR = new Creator<AttachedTypeListBean>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public AttachedTypeListBean createFromParcel(Parcel in) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 13825, new Class[]{Parcel.class}, AttachedTypeListBean.class);
                    return result.isSupported ? (AttachedTypeListBean) result.result : new AttachedTypeListBean(in);
                }

                @Override
                public AttachedTypeListBean[] newArray(int size) {
                    return new AttachedTypeListBean[size];
                }
            };

            public AttachedTypeListBean() {
            }

            public AttachedTypeListBean(Parcel in) {
                attachedType = in.readString();
                attachedValue = in.readString();
            }
        }

        /**
         * One step of a price ladder made of an int lowAmout and a double fxPrice. Here fxPrice is
         * a double, while ItemInfoBean's own fxPrice is a String.
         */
        public static class StepPriceItemListBean implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;

            private int lowAmout;
            private double fxPrice;

            public double getFxPrice() {
                return fxPrice;
            }

            public void setFxPrice(double fxPrice) {
                this.fxPrice = fxPrice;
            }

            public int getLowAmout() {
                return lowAmout;
            }

            public void setLowAmout(int lowAmout) {
                this.lowAmout = lowAmout;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13850, new Class[]{Parcel.class, int.class}, Void.TYPE);
                if (result.isSupported) return;
                // The int (four bytes) is written before the double (eight bytes). Reading them in
                // the other order would turn both values into garbage.
                dest.writeInt(lowAmout);
                dest.writeDouble(fxPrice);
            }

            public static final Creator<StepPriceItemListBean> CREATOR = new Creator<StepPriceItemListBean>() {

                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public StepPriceItemListBean createFromParcel(Parcel in) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 13851, new Class[]{Parcel.class}, StepPriceItemListBean.class);
                    return result.isSupported ? (StepPriceItemListBean) result.result : new StepPriceItemListBean(in);
                }

                @Override
                public StepPriceItemListBean[] newArray(int size) {
                    return new StepPriceItemListBean[size];
                }
            };

            public StepPriceItemListBean() {
            }

            public StepPriceItemListBean(Parcel in) {
                lowAmout = in.readInt();
                fxPrice = in.readDouble();
            }
        }

        /**
         * One visual parameter with a code, a description, a picture URL and a list of
         * ParameterValListBean values. Its setters return this, and each field is annotated with
         * its JSON key.
         */
        public static class CmmdtyVisualParameterBean implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;

            @SerializedName("parameterCode")
            private String parameterCode;
            @SerializedName("parameterDesc")
            private String parameterDesc;
            @SerializedName("paramPicUrl")
            private String paramPicUrl;
            @SerializedName("parameterValList")
            private List<ParameterValListBean> parameterValList;

            @Override
            public String toString() {
                // Unless PatchProxy supplies the text, this prints all four fields, with the
                // nested values printed through ParameterValListBean.toString.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13830, new Class[0], String.class);
                return result.isSupported ? (String) result.result : "cmmdtyVisualParameterBean{" +
                        "parameterCode='" + parameterCode + '\'' +
                        ", parameterDesc='" + parameterDesc + '\'' +
                        ", paramPicUrl='" + paramPicUrl + '\'' +
                        ", parameterValList=" + parameterValList +
                        '}';
            }

            public CmmdtyVisualParameterBean() {
            }

            public String getParameterCode() {
                return parameterCode;
            }

            public CmmdtyVisualParameterBean setParameterCode(String parameterCode) {
                this.parameterCode = parameterCode;
                return this;
            }

            public String getParameterDesc() {
                return parameterDesc;
            }

            public CmmdtyVisualParameterBean setParameterDesc(String parameterDesc) {
                this.parameterDesc = parameterDesc;
                return this;
            }

            public String getParamPicUrl() {
                return paramPicUrl;
            }

            public CmmdtyVisualParameterBean setParamPicUrl(String paramPicUrl) {
                this.paramPicUrl = paramPicUrl;
                return this;
            }

            public List<ParameterValListBean> getParameterValList() {
                return parameterValList;
            }

            public CmmdtyVisualParameterBean setParameterValList(List<ParameterValListBean> parameterValList) {
                this.parameterValList = parameterValList;
                return this;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13831, new Class[]{Parcel.class, int.class}, Void.TYPE);
                if (result.isSupported) return;
                dest.writeString(parameterCode);
                dest.writeString(parameterDesc);
                dest.writeString(paramPicUrl);
                // The value list is written last as a typed list and read back through
                // ParameterValListBean.CREATOR.
                dest.writeTypedList(parameterValList);
            }

            public static final Creator<CmmdtyVisualParameterBean> CREATOR = new Creator<CmmdtyVisualParameterBean>() {

                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public CmmdtyVisualParameterBean createFromParcel(Parcel in) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 13832, new Class[]{Parcel.class}, CmmdtyVisualParameterBean.class);
                    return result.isSupported ? (CmmdtyVisualParameterBean) result.result : new CmmdtyVisualParameterBean(in);
                }

                @Override
                public CmmdtyVisualParameterBean[] newArray(int size) {
                    return new CmmdtyVisualParameterBean[size];
                }
            };

            public CmmdtyVisualParameterBean(Parcel in) {
                parameterCode = in.readString();
                parameterDesc = in.readString();
                paramPicUrl = in.readString();
                parameterValList = in.createTypedArrayList(ParameterValListBean.CREATOR);
            }

            /**
             * One selectable value of a visual parameter: its text, plus the URL, text and label
             * of its picture, parcelled in that order as four strings.
             */
            public static class ParameterValListBean implements Parcelable {
                public static ChangeQuickRedirect changeQuickRedirect;

                @SerializedName("parameterVal")
                private String parameterVal;
                /**
                 * The JSON key paramValPicUrl fills the Java field paramValPicURL, so the key and
                 * the field name differ in the case of the last letters.
                 */
                @SerializedName("paramValPicUrl")
                private String paramValPicURL;
                @SerializedName("paramValPicText")
                private String paramValPicText;
                @SerializedName("paramValPicLabel")
                private String paramValPicLabel;

                @Override
                public String toString() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13833, new Class[0], String.class);
                    return result.isSupported ? (String) result.result : "ParameterValListBean{" +
                            "parameterVal='" + parameterVal + '\'' +
                            ", paramValPicURL='" + paramValPicURL + '\'' +
                            ", paramValPicText='" + paramValPicText + '\'' +
                            ", paramValPicLabel='" + paramValPicLabel + '\'' +
                            '}';
                }

                public String getParameterVal() {
                    return parameterVal;
                }

                public void setParameterVal(String parameterVal) {
                    this.parameterVal = parameterVal;
                }

                public String getParamValPicURL() {
                    return paramValPicURL;
                }

                public void setParamValPicURL(String paramValPicURL) {
                    this.paramValPicURL = paramValPicURL;
                }

                public String getParamValPicText() {
                    return paramValPicText;
                }

                public void setParamValPicText(String paramValPicText) {
                    this.paramValPicText = paramValPicText;
                }

                public String getParamValPicLabel() {
                    return paramValPicLabel;
                }

                public void setParamValPicLabel(String paramValPicLabel) {
                    this.paramValPicLabel = paramValPicLabel;
                }

                public ParameterValListBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13834, new Class[]{Parcel.class, int.class}, Void.TYPE);
                    if (result.isSupported) return;
                    dest.writeString(parameterVal);
                    dest.writeString(paramValPicURL);
                    dest.writeString(paramValPicText);
                    dest.writeString(paramValPicLabel);
                }

                public static final Creator<ParameterValListBean> CREATOR = new Creator<ParameterValListBean>() {

                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public ParameterValListBean createFromParcel(Parcel in) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 13835, new Class[]{Parcel.class}, ParameterValListBean.class);
                        return result.isSupported ? (ParameterValListBean) result.result : new ParameterValListBean(in);
                    }

                    @Override
                    public ParameterValListBean[] newArray(int size) {
                        return new ParameterValListBean[size];
                    }
                };

                public ParameterValListBean(Parcel in) {
                    parameterVal = in.readString();
                    paramValPicURL = in.readString();
                    paramValPicText = in.readString();
                    paramValPicLabel = in.readString();
                }
            }
        }

        /**
         * A description and value pair for one commodity parameter, parcelled as two strings in
         * that order.
         */
        public static class SnCmmdtyParamListBean implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;
            @SerializedName("paramDesc")
            private String paramDesc;
            @SerializedName("paramValue")
            private String paramValue;

            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13847, new Class[0], String.class);
                return result.isSupported ? (String) result.result
                        : "SnCmmdtyParamListBean{" +
                        "paramDesc='" + paramDesc + '\'' +
                        ", paramValue='" + paramValue + '\'' +
                        '}';
            }

            public String getParamDesc() {
                return paramDesc;
            }

            public void setParamDesc(String paramDesc) {
                this.paramDesc = paramDesc;
            }

            public String getParamValue() {
                return paramValue;
            }

            public void setParamValue(String paramValue) {
                this.paramValue = paramValue;
            }

            public SnCmmdtyParamListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13848, new Class[]{Parcel.class, int.class}, Void.TYPE);
                if (result.isSupported) return;
                dest.writeString(paramDesc);
                dest.writeString(paramValue);
            }

            public static final Creator<SnCmmdtyParamListBean> CREATOR = new Creator<SnCmmdtyParamListBean>() {

                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public SnCmmdtyParamListBean createFromParcel(Parcel in) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 13849, new Class[]{Parcel.class}, SnCmmdtyParamListBean.class);
                    return result.isSupported ? (SnCmmdtyParamListBean) result.result : new SnCmmdtyParamListBean(in);
                }

                @Override
                public SnCmmdtyParamListBean[] newArray(int size) {
                    return new SnCmmdtyParamListBean[size];
                }
            };

            public SnCmmdtyParamListBean(Parcel in) {
                paramDesc = in.readString();
                paramValue = in.readString();
            }
        }

        /**
         * One activity entry with type, description, id and tag strings. Of its setters, only
         * setActivityTag returns this; the others return void.
         */
        public static class ActivityVO implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;
            @SerializedName("activityType")
            private String activityType;
            @SerializedName("activityDesc")
            private String activityDesc;
            @SerializedName("activityId")
            private String activityId;
            @SerializedName("activityTag")
            private String activityTag;

            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13821, new Class[0], String.class);
                return result.isSupported ? (String) result.result : "ActivityVO{" +
                        "activityType='" + activityType + '\'' +
                        ", activityDesc='" + activityDesc + '\'' +
                        ", activityId='" + activityId + '\'' +
                        ", activityTag='" + activityTag + '\'' +
                        '}';
            }

            public String getActivityTag() {
                return activityTag;
            }

            public ActivityVO setActivityTag(String activityTag) {
                this.activityTag = activityTag;
                return this;
            }

            public String getActivityType() {
                return activityType;
            }

            public void setActivityType(String activityType) {
                this.activityType = activityType;
            }

            public String getActivityDesc() {
                return activityDesc;
            }

            public void setActivityDesc(String activityDesc) {
                this.activityDesc = activityDesc;
            }

            public String getActivityId() {
                return activityId;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public ActivityVO() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13822, new Class[]{Parcel.class, int.class}, Void.TYPE);
                if (result.isSupported) return;
                // The write order is type, description, id, tag, and the Parcel constructor reads
                // in that same order.
                dest.writeString(activityType);
                dest.writeString(activityDesc);
                dest.writeString(activityId);
                dest.writeString(activityTag);
            }

            public static final Creator<ActivityVO> CREATOR = new Creator<ActivityVO>() {

                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public ActivityVO createFromParcel(Parcel in) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 13823, new Class[]{Parcel.class}, ActivityVO.class);
                    return result.isSupported ? (ActivityVO) result.result : new ActivityVO(in);
                }

                @Override
                public ActivityVO[] newArray(int size) {
                    return new ActivityVO[size];
                }
            };

            public ActivityVO(Parcel in) {
                activityType = in.readString();
                activityDesc = in.readString();
                activityId = in.readString();
                activityTag = in.readString();
            }

        }

        /**
         * A brand code and name pair with no toString override, so it prints as class name and
         * hash inside ItemInfoBean.toString.
         */
        public static class BrandVO implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;
            @SerializedName("brandCode")
            private String brandCode;
            @SerializedName("brandName")
            private String brandName;

            public String getBrandCode() {
                return brandCode;
            }

            public void setBrandCode(String brandCode) {
                this.brandCode = brandCode;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13826, new Class[]{Parcel.class, int.class}, Void.TYPE);
                if (result.isSupported) return;
                dest.writeString(brandCode);
                dest.writeString(brandName);
            }

            public static final Creator<BrandVO> CREATOR = new Creator<BrandVO>() {

                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public BrandVO createFromParcel(Parcel in) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 13827, new Class[]{Parcel.class}, BrandVO.class);
                    return result.isSupported ? (BrandVO) result.result : new BrandVO(in);
                }

                @Override
                public BrandVO[] newArray(int size) {
                    return new BrandVO[size];
                }
            };

            public BrandVO() {
            }

            public BrandVO(Parcel in) {
                brandCode = in.readString();
                brandName = in.readString();
            }
        }

        /**
         * A category code and name pair, parcelled code first; like BrandVO it keeps Object's
         * toString.
         */
        public static class CategoryVO implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;
            @SerializedName("categoryCode")
            private String categoryCode;
            @SerializedName("categoryName")
            private String categoryName;

            public String getCategoryCode() {
                return categoryCode;
            }

            public void setCategoryCode(String categoryCode) {
                this.categoryCode = categoryCode;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13828, new Class[]{Parcel.class, int.class}, Void.TYPE);
                if (result.isSupported) return;
                dest.writeString(categoryCode);
                dest.writeString(categoryName);
            }

            public static final Creator<CategoryVO> CREATOR = new Creator<CategoryVO>() {

                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public CategoryVO createFromParcel(Parcel in) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 13829, new Class[]{Parcel.class}, CategoryVO.class);
                    return result.isSupported ? (CategoryVO) result.result : new CategoryVO(in);
                }

                @Override
                public CategoryVO[] newArray(int size) {
                    return new CategoryVO[size];
                }
            };

            public CategoryVO() {
            }

            public CategoryVO(Parcel in) {
                categoryCode = in.readString();
                categoryName = in.readString();
            }
        }


        /**
         * A service tag's name and detail, parcelled in that order. Unlike most classes here, its
         * CREATOR is declared after the constructors.
         */
        public static class serviceTagListBean implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String serviceTagName;
            private String serviceTagDetail;

            public String getServiceTagName() {
                return serviceTagName;
            }

            public void setServiceTagName(String serviceTagName) {
                this.serviceTagName = serviceTagName;
            }

            public String getServiceTagDetail() {
                return serviceTagDetail;
            }

            public void setServiceTagDetail(String serviceTagDetail) {
                this.serviceTagDetail = serviceTagDetail;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13852, new Class[]{Parcel.class, int.class}, Void.TYPE);
                if (result.isSupported) return;
                dest.writeString(this.serviceTagName);
                dest.writeString(this.serviceTagDetail);
            }

            public serviceTagListBean() {
            }

            public serviceTagListBean(Parcel in) {
                this.serviceTagName = in.readString();
                this.serviceTagDetail = in.readString();
            }

            public static final Creator<serviceTagListBean> CREATOR = new Creator<serviceTagListBean>() {

                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public serviceTagListBean createFromParcel(Parcel source) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13853, new Class[]{Parcel.class}, serviceTagListBean.class);
                    return result.isSupported ? (serviceTagListBean) result.result : new serviceTagListBean(source);
                }

                @Override
                public serviceTagListBean[] newArray(int size) {
                    return new serviceTagListBean[size];
                }
            };
        }


        /**
         * A common parameter string plus a list of CmmdtyVisualParameterVO. The shape is like
         * CmmdtyVisualParameterBean, but the types are separate. ItemInfoBean's
         * cmmdtyVisualParameterVOList holds CmmdtyVisualParameterBean, so elements of the two
         * types cannot be swapped in a typed parcel list.
         */
        public static class DisplayParamVO implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String commonParam;
            private List<CmmdtyVisualParameterVO> cmmdtyVisualParameterVOList;

            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13836, new Class[0], String.class);
                return result.isSupported ? (String) result.result : "DisplayParamVO{" +
                        "commonParam='" + commonParam + '\'' +
                        ", cmmdtyVisualParameterVOList=" + cmmdtyVisualParameterVOList +
                        '}';
            }

            public String getCommonParam() {
                return commonParam;
            }

            public DisplayParamVO setCommonParam(String commonParam) {
                this.commonParam = commonParam;
                return this;
            }

            public List<CmmdtyVisualParameterVO> getCmmdtyVisualParameterVOList() {
                return cmmdtyVisualParameterVOList;
            }

            public DisplayParamVO setCmmdtyVisualParameterVOList(List<CmmdtyVisualParameterVO> cmmdtyVisualParameterVOList) {
                this.cmmdtyVisualParameterVOList = cmmdtyVisualParameterVOList;
                return this;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13837, new Class[]{Parcel.class, int.class}, Void.TYPE);
                if (result.isSupported) return;
                dest.writeString(this.commonParam);
                // Written as a typed list after the string; the constructor reads it back through
                // CmmdtyVisualParameterVO.CREATOR.
                dest.writeTypedList(this.cmmdtyVisualParameterVOList);
            }

            public DisplayParamVO() {
            }

            public DisplayParamVO(Parcel in) {
                this.commonParam = in.readString();
                this.cmmdtyVisualParameterVOList = in.createTypedArrayList(CmmdtyVisualParameterVO.CREATOR);
            }

            public static final Creator<DisplayParamVO> CREATOR = new Creator<DisplayParamVO>() {

                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public DisplayParamVO createFromParcel(Parcel source) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13838, new Class[]{Parcel.class}, DisplayParamVO.class);
                    return result.isSupported ? (DisplayParamVO) result.result : new DisplayParamVO(source);
                }

                @Override
                public DisplayParamVO[] newArray(int size) {
                    return new DisplayParamVO[size];
                }
            };

            /**
             * The same four fields as CmmdtyVisualParameterBean, without JSON key annotations, and
             * with setters that all return this.
             */
            public static class CmmdtyVisualParameterVO implements Parcelable {
                public static ChangeQuickRedirect changeQuickRedirect;
                private String parameterCode;
                private String parameterDesc;
                private String paramPicUrl;
                private List<CmmdtyVisualParameterValueVO> parameterValList;

                @Override
                public String toString() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13839, new Class[0], String.class);
                    return result.isSupported ? (String) result.result : "CmmdtyVisualParameterVO{" +
                            "parameterCode='" + parameterCode + '\'' +
                            ", parameterDesc='" + parameterDesc + '\'' +
                            ", paramPicUrl='" + paramPicUrl + '\'' +
                            ", parameterValList=" + parameterValList +
                            '}';
                }

                public String getParameterCode() {
                    return parameterCode;
                }

                public CmmdtyVisualParameterVO setParameterCode(String parameterCode) {
                    this.parameterCode = parameterCode;
                    return this;
                }

                public String getParameterDesc() {
                    return parameterDesc;
                }

                public CmmdtyVisualParameterVO setParameterDesc(String parameterDesc) {
                    this.parameterDesc = parameterDesc;
                    return this;
                }

                public String getParamPicUrl() {
                    return paramPicUrl;
                }

                public CmmdtyVisualParameterVO setParamPicUrl(String paramPicUrl) {
                    this.paramPicUrl = paramPicUrl;
                    return this;
                }

                public List<CmmdtyVisualParameterValueVO> getParameterValList() {
                    return parameterValList;
                }

                public CmmdtyVisualParameterVO setParameterValList(List<CmmdtyVisualParameterValueVO> parameterValList) {
                    this.parameterValList = parameterValList;
                    return this;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13840, new Class[]{Parcel.class, int.class}, Void.TYPE);
                    if (result.isSupported) return;
                    dest.writeString(this.parameterCode);
                    dest.writeString(this.parameterDesc);
                    dest.writeString(this.paramPicUrl);
                    dest.writeTypedList(this.parameterValList);
                }

                public CmmdtyVisualParameterVO() {
                }

                public CmmdtyVisualParameterVO(Parcel in) {
                    this.parameterCode = in.readString();
                    this.parameterDesc = in.readString();
                    this.paramPicUrl = in.readString();
                    this.parameterValList = in.createTypedArrayList(CmmdtyVisualParameterValueVO.CREATOR);
                }

                public static final Creator<CmmdtyVisualParameterVO> CREATOR = new Creator<CmmdtyVisualParameterVO>() {

                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public CmmdtyVisualParameterVO createFromParcel(Parcel source) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13841, new Class[]{Parcel.class}, CmmdtyVisualParameterVO.class);
                        return result.isSupported ? (CmmdtyVisualParameterVO) result.result : new CmmdtyVisualParameterVO(source);
                    }

                    @Override
                    public CmmdtyVisualParameterVO[] newArray(int size) {
                        return new CmmdtyVisualParameterVO[size];
                    }
                };

                /**
                 * The same four strings as ParameterValListBean, but the picture field is spelled
                 * paramValPicUrl here, and no JSON key annotations are given.
                 */
                public static class CmmdtyVisualParameterValueVO implements Parcelable {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    private String parameterVal;
                    private String paramValPicUrl;
                    private String paramValPicText;
                    private String paramValPicLabel;

                    @Override
                    public String toString() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13842, new Class[0], String.class);
                        return result.isSupported ? (String) result.result : "CmmdtyVisualParameterValueVO{" +
                                "parameterVal='" + parameterVal + '\'' +
                                ", paramValPicUrl='" + paramValPicUrl + '\'' +
                                ", paramValPicText='" + paramValPicText + '\'' +
                                ", paramValPicLabel='" + paramValPicLabel + '\'' +
                                '}';
                    }

                    public String getParameterVal() {
                        return parameterVal;
                    }

                    public CmmdtyVisualParameterValueVO setParameterVal(String parameterVal) {
                        this.parameterVal = parameterVal;
                        return this;
                    }

                    public String getParamValPicUrl() {
                        return paramValPicUrl;
                    }

                    public CmmdtyVisualParameterValueVO setParamValPicUrl(String paramValPicUrl) {
                        this.paramValPicUrl = paramValPicUrl;
                        return this;
                    }

                    public String getParamValPicText() {
                        return paramValPicText;
                    }

                    public CmmdtyVisualParameterValueVO setParamValPicText(String paramValPicText) {
                        this.paramValPicText = paramValPicText;
                        return this;
                    }

                    public String getParamValPicLabel() {
                        return paramValPicLabel;
                    }

                    public CmmdtyVisualParameterValueVO setParamValPicLabel(String paramValPicLabel) {
                        this.paramValPicLabel = paramValPicLabel;
                        return this;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 13843, new Class[]{Parcel.class, int.class}, Void.TYPE);
                        if (result.isSupported) return;
                        // The strings go out in the order value, picture URL, picture text,
                        // picture label, and the Parcel constructor reads them back in that same
                        // order.
                        dest.writeString(this.parameterVal);
                        dest.writeString(this.paramValPicUrl);
                        dest.writeString(this.paramValPicText);
                        dest.writeString(this.paramValPicLabel);
                    }

                    public CmmdtyVisualParameterValueVO() {
                    }

                    public CmmdtyVisualParameterValueVO(Parcel in) {
                        this.parameterVal = in.readString();
                        this.paramValPicUrl = in.readString();
                        this.paramValPicText = in.readString();
                        this.paramValPicLabel = in.readString();
                    }

                    public static final Creator<CmmdtyVisualParameterValueVO> CREATOR = new Creator<CmmdtyVisualParameterValueVO>() {

                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public CmmdtyVisualParameterValueVO createFromParcel(Parcel source) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13844, new Class[]{Parcel.class}, CmmdtyVisualParameterValueVO.class);
                            return result.isSupported ? (CmmdtyVisualParameterValueVO) result.result : new CmmdtyVisualParameterValueVO(source);
                        }

                        @Override
                        public CmmdtyVisualParameterValueVO[] newArray(int size) {
                            return new CmmdtyVisualParameterValueVO[size];
                        }
                    };
                }
            }
        }
    }

}
