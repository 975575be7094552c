/*
 * Holds one item's detail data as Gson decodes it from JSON, using the @SerializedName keys, and
 * carries it between Android components as a Parcelable. Gson fills the private fields through the
 * no-argument constructor. Three public fields without annotations hold evaluate selection state
 * and start at -1, 0 and null. Values leave the object through getters, and most setters return
 * the same instance so calls can be chained. writeToParcel and the Parcel constructor must walk
 * the fields in one shared order, because a Parcel stores values by position, not by name.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveluateGeneralInfo;

import java.util.List;

/**
 * A plain carrier with no checks of its own. Each object field is null, and each numeric field is
 * 0 or 0.0, whenever the JSON lacks its key, so callers must test before use. Adding a field means
 * changing several places in step: the declaration, writeToParcel and the Parcel constructor, plus
 * toString if it should show in logs.
 */
public class ItemInfoBean implements Parcelable {
    /**
     * The flag fields here and below are strings, not booleans, and this class never compares them
     * to any value; they are stored exactly as received.
     */
    @SerializedName("arrivalNoticeAuthorityFlag")
    private String arrivalNoticeAuthorityFlag;
    @SerializedName("isCmmdtyCollected")
    private String isCmmdtyCollected;
    @SerializedName("showVoucherTagContent")
    private String showVoucherTagContent;
    @SerializedName("errCode")
    private String errCode;
    @SerializedName("errDesc")
    private String errDesc;
    @SerializedName("partNumber")
    private String partNumber;
    @SerializedName("supplierCode")
    private String supplierCode;
    @SerializedName("supplierName")
    private String supplierName;
    @SerializedName("categoryCode")
    private String categoryCode;
    @SerializedName("itemId")
    private String itemId;
    @SerializedName("itemType")
    private String itemType;
    @SerializedName("itemName")
    private String itemName;
    @SerializedName("itemDisplayName")
    private String itemDisplayName;
    /**
     * imageCount is text even though it reads as a count. Gson stores what the JSON sends, so "5"
     * stays the string "5", and a JSON number 5 also becomes the string "5".
     */
    @SerializedName("imageCount")
    private String imageCount;
    @SerializedName("published")
    private String published;
    @SerializedName("sizeAttribute")
    private String sizeAttribute;
    @SerializedName("brandId")
    private String brandId;
    @SerializedName("isbnCode")
    private String isbnCode;
    @SerializedName("volume")
    private String volume;
    @SerializedName("weight")
    private String weight;
    @SerializedName("brandName")
    private String brandName;
    @SerializedName("brandCode")
    private String brandCode;
    @SerializedName("deleteFlag")
    private String deleteFlag;
    @SerializedName("commdytType")
    private String commdytType;
    /**
     * Only this field, suggestLowPrice and referencePrice are doubles. Each defaults to 0.0 when
     * its key is missing, so an absent price cannot be told from a real zero. The other prices,
     * such as fxPrice, originalPrice and showPrice, are strings.
     */
    @SerializedName("suggestHighPrice")
    private double suggestHighPrice;
    @SerializedName("suggestLowPrice")
    private double suggestLowPrice;
    @SerializedName("merchantCode")
    private String merchantCode;
    @SerializedName("saleCount")
    private String saleCount;
    @SerializedName("catalogId")
    private String catalogId;
    @SerializedName("factorySend")
    private String factorySend;
    @SerializedName("findSourceFailCode")
    private String findSourceFailCode;
    @SerializedName("prototypeFlag")
    private String prototypeFlag;
    @SerializedName("highRatio")
    private String highRatio;
    @SerializedName("findSourceFailMessage")
    private String findSourceFailMessage;
    @SerializedName("passCode")
    private String passCode;
    @SerializedName("fxPrice")
    private String fxPrice;
    @SerializedName("distributorCode")
    private String distributorCode;
    @SerializedName("selfLift")
    private String selfLift;
    /**
     * Times such as voucherTime, nearStartTime and nearEndTime are kept as strings; this class
     * parses no dates or times.
     */
    @SerializedName("voucherTime")
    private String voucherTime;
    @SerializedName("voucherLabel")
    private String voucherLabel;
    @SerializedName("showVoucherAmount")
    private String showVoucherAmount;
    @SerializedName("originalPrice")
    private String originalPrice;
    @SerializedName("showPrice")
    private String showPrice;
    @SerializedName("mainPartVedio")
    private String mainPartVedio;
    @SerializedName("sellingPoint")
    private String sellingPoint;
    @SerializedName("labelDescribe")
    private String labelDescribe;
    @SerializedName("referencePrice")
    private double referencePrice;
    @SerializedName("combinationFlag")
    private String combinationFlag;
    @SerializedName("buyMinNum")
    private String buyMinNum;
    @SerializedName("onlineSaleFlag")
    private String onlineSaleFlag;
    @SerializedName("bookActivityFlag")
    private String bookActivityFlag;
    @SerializedName("nearStartTime")
    private String nearStartTime;
    @SerializedName("nearEndTime")
    private String nearEndTime;
    /**
     * A single nested object, not a list. It crosses a Parcel through writeParcelable and
     * readParcelable, so TagList must itself be Parcelable.
     */
    @SerializedName("tagList")
    private TagList tagList;
    /**
     * Each list from here down is null, not empty, when the JSON omits its key. Each element type
     * needs a CREATOR, because the Parcel constructor rebuilds these lists with
     * createTypedArrayList.
     */
    @SerializedName("serviceTagListVO")
    private List<ServiceTagListBean> serviceTagListVO;
    @SerializedName("activityList")
    private List<ActivityVO> activityList;
    @SerializedName("categoryList")
    private List<CategoryVO> categoryList;
    @SerializedName("brandList")
    private List<BrandVO> brandList;
    @SerializedName("subCmmdtyList")
    private List<SubCmmdtyInfoVO> subCmmdtyList;
    @SerializedName("snCmmdtyParamList")
    private List<SnCmmdtyParamListBean> snCmmdtyParamList;
    @SerializedName("cmmdtyVisualParameterVOList")
    private List<CmmdtyVisualParameterBean> cmmdtyVisualParameterVOList;

    public int selectedEvaluateLablenum = -1;//已选评看标签值
    public int selectedEvaluateTabNum = 0;//已选评看tab值
    /**
     * Also unannotated, so Gson maps it to the key mEveluateGeneralInfo. Across a Parcel it
     * travels by Java serialization, not as a Parcelable.
     */
    public EveluateGeneralInfo mEveluateGeneralInfo;//评看综合数据
    /**
     * A single nested object sent through writeParcelable, so a null value round-trips as null.
     */
    @SerializedName("findSourceInfoDto")
    private FindSourceInfoDtoBean findSourceInfoDto;
    @SerializedName("stepPriceItemList")
    private List<StepPriceItemListBean> stepPriceItemList;

    @SerializedName("attachedTypeList")
    private List<AttachedTypeListBean> attachedTypeList;

    /**
     * Plain strings, so the Parcel carries them with writeStringList rather than a typed list.
     */
    @SerializedName("imageUrlList")
    private List<String> imageUrlList;

    public String getShowVoucherTagContent() {
        return showVoucherTagContent;
    }

    /**
     * Returns void, unlike most setters in this class, so it cannot sit inside a chain of setter
     * calls.
     */
    public void setShowVoucherTagContent(String showVoucherTagContent) {
        this.showVoucherTagContent = showVoucherTagContent;
    }

    public String getIsCmmdtyCollected() {
        return isCmmdtyCollected;
    }

    /**
     * Returns this so calls can be chained, e.g. new
     * ItemInfoBean().setIsCmmdtyCollected(a).setErrCode(b). The other setters follow this pattern
     * except setShowVoucherTagContent, setArrivalNoticeAuthorityFlag and setTagList.
     */
    public ItemInfoBean setIsCmmdtyCollected(String isCmmdtyCollected) {
        this.isCmmdtyCollected = isCmmdtyCollected;
        return this;
    }

    public String getArrivalNoticeAuthorityFlag() {
        return arrivalNoticeAuthorityFlag;
    }

    /**
     * Another void setter, so a chain has to end before it.
     */
    public void setArrivalNoticeAuthorityFlag(String arrivalNoticeAuthorityFlag) {
        this.arrivalNoticeAuthorityFlag = arrivalNoticeAuthorityFlag;
    }

    public String getErrCode() {
        return errCode;
    }

    /**
     * Stored as received. The class never inspects errCode, so a body that carries it still yields
     * a bean whose absent fields are simply null.
     */
    public ItemInfoBean setErrCode(String errCode) {
        this.errCode = errCode;
        return this;
    }

    public String getErrDesc() {
        return errDesc;
    }

    public ItemInfoBean setErrDesc(String errDesc) {
        this.errDesc = errDesc;
        return this;
    }

    public String getPartNumber() {
        return partNumber;
    }

    /**
     * Assigns with no trimming or validation; the next getPartNumber call returns the same
     * reference.
     */
    public ItemInfoBean setPartNumber(String partNumber) {
        this.partNumber = partNumber;return this;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public ItemInfoBean setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
        return this;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public ItemInfoBean setSupplierName(String supplierName) {
        this.supplierName = supplierName;
        return this;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public ItemInfoBean setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
        return this;
    }

    public String getItemId() {
        return itemId;
    }

    public ItemInfoBean setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public String getItemType() {
        return itemType;
    }

    public ItemInfoBean setItemType(String itemType) {
        this.itemType = itemType;
        return this;
    }

    public String getItemName() {
        return itemName;
    }

    public ItemInfoBean setItemName(String itemName) {
        this.itemName = itemName;
        return this;
    }

    public String getItemDisplayName() {
        return itemDisplayName;
    }

    public ItemInfoBean setItemDisplayName(String itemDisplayName) {
        this.itemDisplayName = itemDisplayName;
        return this;
    }

    public String getImageCount() {
        return imageCount;
    }

    public ItemInfoBean setImageCount(String imageCount) {
        this.imageCount = imageCount;
        return this;
    }

    public String getPublished() {
        return published;
    }

    public ItemInfoBean setPublished(String published) {
        this.published = published;
        return this;
    }

    public String getSizeAttribute() {
        return sizeAttribute;
    }

    public ItemInfoBean setSizeAttribute(String sizeAttribute) {
        this.sizeAttribute = sizeAttribute;
        return this;
    }

    public String getBrandId() {
        return brandId;
    }

    public ItemInfoBean setBrandId(String brandId) {
        this.brandId = brandId;
        return this;
    }

    public String getIsbnCode() {
        return isbnCode;
    }

    public ItemInfoBean setIsbnCode(String isbnCode) {
        this.isbnCode = isbnCode;
        return this;
    }

    public String getVolume() {
        return volume;
    }

    public ItemInfoBean setVolume(String volume) {
        this.volume = volume;
        return this;
    }

    public String getWeight() {
        return weight;
    }

    public ItemInfoBean setWeight(String weight) {
        this.weight = weight;
        return this;
    }

    public String getBrandName() {
        return brandName;
    }

    public ItemInfoBean setBrandName(String brandName) {
        this.brandName = brandName;
        return this;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public ItemInfoBean setBrandCode(String brandCode) {
        this.brandCode = brandCode;
        return this;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public ItemInfoBean setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
        return this;
    }

    public String getCommdytType() {
        return commdytType;
    }

    public ItemInfoBean setCommdytType(String commdytType) {
        this.commdytType = commdytType;
        return this;
    }

    public double getSuggestHighPrice() {
        return suggestHighPrice;
    }

    /**
     * Plain assignment with no range check, so the class accepts any pair of high and low values
     * as is.
     */
    public ItemInfoBean setSuggestHighPrice(double suggestHighPrice) {
        this.suggestHighPrice = suggestHighPrice;return this;
    }

    public double getSuggestLowPrice() {
        return suggestLowPrice;
    }

    public ItemInfoBean setSuggestLowPrice(double suggestLowPrice) {
        this.suggestLowPrice = suggestLowPrice;return this;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public ItemInfoBean setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
        return this;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public ItemInfoBean setSaleCount(String saleCount) {
        this.saleCount = saleCount;
        return this;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public ItemInfoBean setCatalogId(String catalogId) {
        this.catalogId = catalogId;return this;
    }

    public String getFactorySend() {
        return factorySend;
    }

    public ItemInfoBean setFactorySend(String factorySend) {
        this.factorySend = factorySend;
        return this;
    }

    public String getFindSourceFailCode() {
        return findSourceFailCode;
    }

    public ItemInfoBean setFindSourceFailCode(String findSourceFailCode) {
        this.findSourceFailCode = findSourceFailCode;
        return this;
    }

    public String getPrototypeFlag() {
        return prototypeFlag;
    }

    public ItemInfoBean setPrototypeFlag(String prototypeFlag) {
        this.prototypeFlag = prototypeFlag;
        return this;
    }

    public String getHighRatio() {
        return highRatio;
    }

    public ItemInfoBean setHighRatio(String highRatio) {
        this.highRatio = highRatio;return this;
    }

    public String getFindSourceFailMessage() {
        return findSourceFailMessage;
    }

    public ItemInfoBean setFindSourceFailMessage(String findSourceFailMessage) {
        this.findSourceFailMessage = findSourceFailMessage;
        return this;
    }

    public String getPassCode() {
        return passCode;
    }

    public ItemInfoBean setPassCode(String passCode) {
        this.passCode = passCode;
        return this;
    }

    public String getFxPrice() {
        return fxPrice;
    }

    public ItemInfoBean setFxPrice(String fxPrice) {
        this.fxPrice = fxPrice;return this;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public ItemInfoBean setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
        return this;
    }

    public String getSelfLift() {
        return selfLift;
    }

    public ItemInfoBean setSelfLift(String selfLift) {
        this.selfLift = selfLift;
        return this;
    }

    public String getVoucherTime() {
        return voucherTime;
    }

    public ItemInfoBean setVoucherTime(String voucherTime) {
        this.voucherTime = voucherTime;
        return this;
    }

    public String getVoucherLabel() {
        return voucherLabel;
    }

    public ItemInfoBean setVoucherLabel(String voucherLabel) {
        this.voucherLabel = voucherLabel;
        return this;
    }

    public String getShowVoucherAmount() {
        return showVoucherAmount;
    }

    public ItemInfoBean setShowVoucherAmount(String showVoucherAmount) {
        this.showVoucherAmount = showVoucherAmount;return this;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public ItemInfoBean setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
        return this;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public ItemInfoBean setShowPrice(String showPrice) {
        this.showPrice = showPrice;
        return this;
    }

    public String getMainPartVedio() {
        return mainPartVedio;
    }

    public ItemInfoBean setMainPartVedio(String mainPartVedio) {
        this.mainPartVedio = mainPartVedio;
        return this;
    }

    public String getSellingPoint() {
        return sellingPoint;
    }

    public ItemInfoBean setSellingPoint(String sellingPoint) {
        this.sellingPoint = sellingPoint;
        return this;
    }

    public String getLabelDescribe() {
        return labelDescribe;
    }

    public ItemInfoBean setLabelDescribe(String labelDescribe) {
        this.labelDescribe = labelDescribe;
        return this;
    }

    /**
     * Returned as stored; 0.0 may mean the key was absent.
     */
    public double getReferencePrice() {
        return referencePrice;
    }

    public ItemInfoBean setReferencePrice(double referencePrice) {
        this.referencePrice = referencePrice;
        return this;
    }

    public String getCombinationFlag() {
        return combinationFlag;
    }

    public ItemInfoBean setCombinationFlag(String combinationFlag) {
        this.combinationFlag = combinationFlag;
        return this;
    }

    /**
     * Stays a string. A caller wanting the number must parse it and handle null or non-numeric
     * text itself.
     */
    public String getBuyMinNum() {
        return buyMinNum;
    }

    public ItemInfoBean setBuyMinNum(String buyMinNum) {
        this.buyMinNum = buyMinNum;
        return this;
    }

    public String getOnlineSaleFlag() {
        return onlineSaleFlag;
    }

    public ItemInfoBean setOnlineSaleFlag(String onlineSaleFlag) {
        this.onlineSaleFlag = onlineSaleFlag;
        return this;
    }

    public String getBookActivityFlag() {
        return bookActivityFlag;
    }

    public ItemInfoBean setBookActivityFlag(String bookActivityFlag) {
        this.bookActivityFlag = bookActivityFlag;
        return this;
    }

    public String getNearStartTime() {
        return nearStartTime;
    }

    public ItemInfoBean setNearStartTime(String nearStartTime) {
        this.nearStartTime = nearStartTime;
        return this;
    }

    public String getNearEndTime() {
        return nearEndTime;
    }

    public ItemInfoBean setNearEndTime(String nearEndTime) {
        this.nearEndTime = nearEndTime;
        return this;
    }


    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean and in
     * any later Parcel write.
     */
    public List<ServiceTagListBean> getServiceTagListVO() {
        return serviceTagListVO;
    }

    /**
     * Keeps the caller's list reference, not a copy. Passing null makes writeTypedList write a
     * length of -1, which the Parcel constructor reads back as null.
     */
    public ItemInfoBean setServiceTagListVO(List<ServiceTagListBean> serviceTagListVO) {
        this.serviceTagListVO = serviceTagListVO;
        return this;
    }

    public List<ActivityVO> getActivityList() {
        return activityList;
    }

    public ItemInfoBean setActivityList(List<ActivityVO> activityList) {
        this.activityList = activityList;
        return this;
    }

    public List<CategoryVO> getCategoryList() {
        return categoryList;
    }

    public ItemInfoBean setCategoryList(List<CategoryVO> categoryList) {
        this.categoryList = categoryList;return this;
    }

    public List<BrandVO> getBrandList() {
        return brandList;
    }

    public ItemInfoBean setBrandList(List<BrandVO> brandList) {
        this.brandList = brandList;
        return this;
    }

    public List<SubCmmdtyInfoVO> getSubCmmdtyList() {
        return subCmmdtyList;
    }

    /**
     * Same reference assignment as the other list setters. The elements are rebuilt through
     * SubCmmdtyInfoVO.CREATOR when unparceled.
     */
    public ItemInfoBean setSubCmmdtyList(List<SubCmmdtyInfoVO> subCmmdtyList) {
        this.subCmmdtyList = subCmmdtyList;return this;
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

    public int getSelectedEvaluateLablenum() {
        return selectedEvaluateLablenum;
    }

    /**
     * The field is also public, so code can change it directly and bypass this setter; both paths
     * store the same int.
     */
    public ItemInfoBean setSelectedEvaluateLablenum(int selectedEvaluateLablenum) {
        this.selectedEvaluateLablenum = selectedEvaluateLablenum;
        return this;
    }

    public int getSelectedEvaluateTabNum() {
        return selectedEvaluateTabNum;
    }

    public ItemInfoBean setSelectedEvaluateTabNum(int selectedEvaluateTabNum) {
        this.selectedEvaluateTabNum = selectedEvaluateTabNum;
        return this;
    }

    /**
     * The getter name keeps the m prefix of the field; it returns the stored object unchanged.
     */
    public EveluateGeneralInfo getmEveluateGeneralInfo() {
        return mEveluateGeneralInfo;
    }

    public ItemInfoBean setmEveluateGeneralInfo(EveluateGeneralInfo mEveluateGeneralInfo) {
        this.mEveluateGeneralInfo = mEveluateGeneralInfo;
        return this;
    }

    public FindSourceInfoDtoBean getFindSourceInfoDto() {
        return findSourceInfoDto;
    }

    public ItemInfoBean setFindSourceInfoDto(FindSourceInfoDtoBean findSourceInfoDto) {
        this.findSourceInfoDto = findSourceInfoDto;
        return this;
    }

    /**
     * The returned list is rebuilt through StepPriceItemListBean.CREATOR whenever the bean is
     * unparceled.
     */
    public List<StepPriceItemListBean> getStepPriceItemList() {
        return stepPriceItemList;
    }

    public ItemInfoBean setStepPriceItemList(List<StepPriceItemListBean> stepPriceItemList) {
        this.stepPriceItemList = stepPriceItemList;
        return this;
    }

    public List<AttachedTypeListBean> getAttachedTypeList() {
        return attachedTypeList;
    }

    public ItemInfoBean setAttachedTypeList(List<AttachedTypeListBean> attachedTypeList) {
        this.attachedTypeList = attachedTypeList;
        return this;
    }

    /**
     * Returns the URL strings as stored; entries are not checked for form or emptiness.
     */
    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public ItemInfoBean setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
        return this;
    }

    /**
     * Android looks up this static field named CREATOR by reflection when unparceling, so it must
     * stay public and static and keep that name.
     */
    public static final Creator<ItemInfoBean> CREATOR = new Creator<ItemInfoBean>() {
        @Override
        public ItemInfoBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads values back in the order
            // writeToParcel wrote them.
            return new ItemInfoBean(in);
        }

        @Override
        public ItemInfoBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls. Android uses it when
            // unparceling arrays of this type.
            return new ItemInfoBean[size];
        }
    };

    /**
     * Gson uses this constructor, so the field initializers run first. selectedEvaluateLablenum
     * starts at -1 and selectedEvaluateTabNum at 0 before any JSON values are applied.
     */
    public ItemInfoBean() {

    }

    /**
     * The getter for tagList; its setter further down returns void.
     */
    public TagList getTagList() {
        return tagList;
    }

    /**
     * Builds a one-line dump of every field for logs. It calls toString on each nested object and
     * list, so its length grows with list sizes.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and nulls print as text. A missing error code
        // shows as errCode='null', while a double prints unquoted, e.g. suggestHighPrice=0.0.
        return "ItemInfoBean{" +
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
                ", bookActivityFlag='" + bookActivityFlag + '\'' +
                ", nearStartTime='" + nearStartTime + '\'' +
                ", nearEndTime='" + nearEndTime + '\'' +
                ", tagList=" + tagList +
                ", serviceTagListVO=" + serviceTagListVO +
                ", activityList=" + activityList +
                ", categoryList=" + categoryList +
                ", brandList=" + brandList +
                ", subCmmdtyList=" + subCmmdtyList +
                ", snCmmdtyParamList=" + snCmmdtyParamList +
                ", cmmdtyVisualParameterVOList=" + cmmdtyVisualParameterVOList +
                ", isCmmdtyCollected='" + isCmmdtyCollected + '\'' +
                ", showVoucherTagContent='" + showVoucherTagContent + '\'' +
                ", arrivalNoticeAuthorityFlag='" + arrivalNoticeAuthorityFlag + '\'' +
                ", selectedEvaluateLablenum=" + selectedEvaluateLablenum +
                ", selectedEvaluateTabNum=" + selectedEvaluateTabNum +
                ", mEveluateGeneralInfo=" + mEveluateGeneralInfo +
                ", findSourceInfoDto=" + findSourceInfoDto +
                ", stepPriceItemList=" + stepPriceItemList +
                ", attachedTypeList=" + attachedTypeList +
                ", imageUrlList=" + imageUrlList +
                '}';
    }

    /**
     * Returns void, so a chain of setters must end before this call.
     */
    public void setTagList(TagList tagList) {
        this.tagList = tagList;
    }

    /**
     * Must read exactly what writeToParcel wrote, value by value and type by type, because a
     * Parcel holds no names. Reading one extra or one fewer value shifts every later field. For
     * example, swapping the two readDouble calls would silently exchange suggestHighPrice and
     * suggestLowPrice.
     */
    public ItemInfoBean(Parcel in) {
        // The first read pairs with the first write, dest.writeString(errCode).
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
        // Doubles take their slots here to match writeDouble. Replacing one with readString would
        // misread every value after it.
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
        bookActivityFlag = in.readString();
        nearStartTime = in.readString();
        nearEndTime = in.readString();
        // Uses TagList's class loader so the class named in the Parcel can be loaded. A null
        // written by writeParcelable comes back as null.
        tagList = in.readParcelable(TagList.class.getClassLoader());
        // Each createTypedArrayList reads a length, then that many elements through the given
        // CREATOR. A length of -1, written for a null list, returns null.
        serviceTagListVO = in.createTypedArrayList(ServiceTagListBean.CREATOR);
        activityList = in.createTypedArrayList(ActivityVO.CREATOR);
        categoryList = in.createTypedArrayList(CategoryVO.CREATOR);
        brandList = in.createTypedArrayList(BrandVO.CREATOR);
        subCmmdtyList =in.createTypedArrayList(SubCmmdtyInfoVO.CREATOR);
        snCmmdtyParamList = in.createTypedArrayList(SnCmmdtyParamListBean.CREATOR);
        cmmdtyVisualParameterVOList = in.createTypedArrayList(CmmdtyVisualParameterBean.CREATOR);
        // These three strings are read here, after the typed lists, because writeToParcel writes
        // them at this point. Their place among the field declarations does not matter.
        isCmmdtyCollected = in.readString();
        showVoucherTagContent = in.readString();
        arrivalNoticeAuthorityFlag = in.readString();
        // Both ints are read in the same order they are written, label number first and tab number
        // second.
        selectedEvaluateLablenum = in.readInt();
        selectedEvaluateTabNum = in.readInt();
        // Read through Java serialization and cast back, so EveluateGeneralInfo must be
        // Serializable and must deserialize on the reading side. A null value round-trips as null.
        mEveluateGeneralInfo = (EveluateGeneralInfo) in.readSerializable();
        findSourceInfoDto = in.readParcelable(FindSourceInfoDtoBean.class.getClassLoader());
        stepPriceItemList = in.createTypedArrayList(StepPriceItemListBean.CREATOR);
        attachedTypeList = in.createTypedArrayList(AttachedTypeListBean.CREATOR);
        // The last value read, matching the final writeStringList in writeToParcel.
        imageUrlList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the values written are file descriptors.
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor replays. Any field added, removed
     * or moved here must change there in the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // Prices go out as raw doubles with no string formatting, so the reader gets the exact
        // binary value back.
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
        dest.writeString(bookActivityFlag);
        dest.writeString(nearStartTime);
        dest.writeString(nearEndTime);
        // Writes tagList's class name followed by its own data, passing flags on to it; a null
        // tagList is written as a null marker.
        dest.writeParcelable(tagList, flags);
        // A null list is written as length -1, so the reader can restore null rather than an empty
        // list.
        dest.writeTypedList(serviceTagListVO);
        dest.writeTypedList(activityList);
        dest.writeTypedList(categoryList);
        dest.writeTypedList(brandList);
        dest.writeTypedList(subCmmdtyList);
        dest.writeTypedList(snCmmdtyParamList);
        dest.writeTypedList(cmmdtyVisualParameterVOList);
        // Written after the lists to match the read order, even though these three fields are
        // declared first.
        dest.writeString(isCmmdtyCollected);
        dest.writeString(showVoucherTagContent);
        dest.writeString(arrivalNoticeAuthorityFlag);
        dest.writeInt(selectedEvaluateLablenum);
        dest.writeInt(selectedEvaluateTabNum);
        // Serializes the EveluateGeneralInfo object graph with Java serialization. A member inside
        // it that is not serializable makes this call throw.
        dest.writeSerializable(mEveluateGeneralInfo);
        // Passes flags on to the nested object, like the tagList write.
        dest.writeParcelable(findSourceInfoDto, flags);
        dest.writeTypedList(stepPriceItemList);
        dest.writeTypedList(attachedTypeList);
        // Must stay last to match createStringArrayList at the end of the Parcel constructor.
        dest.writeStringList(imageUrlList);
    }
}
