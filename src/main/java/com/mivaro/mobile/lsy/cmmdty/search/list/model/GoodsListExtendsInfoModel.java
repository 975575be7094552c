/*
 * Models a product-list response as three nested levels: the outer bean holds one DataBean, the
 * DataBean holds a list of ProductListPageDTO rows, and each row is a flat record of one product's
 * codes, names, images, prices, stock, sales and praise figures plus several tag and parameter
 * lists. The types hold data and nothing else. Every method is a plain getter or setter with no
 * checks, copies or defaults, so a caller reading getData().getProductList() must expect null at
 * each level that was never set. Nested tag, activity and parameter entries reuse element types
 * from PSCGoodsModel, so the shape of a row follows that class.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

public class GoodsListExtendsInfoModel extends BaseRespBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setData is called, so getData() returns null for a bean that was never
     * filled.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The setter keeps the caller's list reference without copying it, so later changes to
         * that list, or to the one returned by the getter, show up in this bean.
         */
        private List<ProductListPageDTO> productList;

        public List<ProductListPageDTO> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListPageDTO> productList) {
            this.productList = productList;
        }


    }

    /**
     * One product row in the list. Number-like values are mostly Strings and flags are mostly
     * ints, and nothing here converts between them or validates them.
     */
    public static class ProductListPageDTO {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * cmmdtyCode and partNumber are separate fields with separate accessors; nothing here ties
         * one to the other or checks either for null or blank.
         */
        private String cmmdtyCode;

        private String partNumber;

        private String cmmdtyName;

        private String cmmdtyType;
        /**
         * 商品标题
         */
        private String cmmdtyTitle;

        /**
         * Null until set. A caller that shows the first URL must check for both null and an empty
         * list before calling get(0).
         */
        private List<String> imageUrlList;

        private String brandName;

        private String brandCode;
        /**
         * 销售价
         */

        private String price;
        /**
         * 标准价
         */

        private String referencePrice;

        /**
         * Every price figure in this row, price and referencePrice included, is a String. Compare
         * prices as decimals, not as text: "9.9".compareTo("10") is positive, so the text
         * comparison ranks 9.9 above 10.
         */
        private String suggestHighPrice;

        /**
         * The suggested low and high prices are stored independently; nothing checks that the low
         * value does not exceed the high one.
         */
        private String suggestLowPrice;

        private String supplierCode;

        private String supplierName;

        private String distributorName;

        /**
         * prototypeFlag is text, while onlineSaleFlag, mainPushTag, reservedGoods and cyFlag below
         * are ints. Flags are therefore compared as strings here and as numbers there.
         */
        private String prototypeFlag;

        /**
         * Stored as text like the price fields, so it must be parsed before any arithmetic.
         */
        private String grossProfit;
        /**
         * 销售数量
         */

        private String saleCount;

        /**
         * Another price held as text; parse it the same way as price before comparing it with
         * other prices.
         */
        private String factoryFloorPrice;
        /**
         * 组合标记
         */

        private String combinationFlag;

        /**
         * An int field is 0 when its setter is never called, so a 0 read back cannot be told apart
         * from a value that was never supplied.
         */
        private int onlineSaleFlag;

        /**
         * Holds PSCGoodsModel.ActivityVo entries. This list is kept apart from the activityTagList
         * below, which holds TagVo entries, and setting one does not touch the other.
         */
        private List<PSCGoodsModel.ActivityVo> activityList;

        private int mainPushTag;

        /**
         * Like onlineSaleFlag, this field and the protoInventory count below read as 0 until they
         * are set.
         */
        private int reservedGoods;
        /**
         * 原型商品库存
         */
        private int protoInventory;

        private int cyFlag;

        /**
         * cmmdtyCoreParams and the kernelParam list below share the element type
         * PSCGoodsModel.KernelVo but are separate fields, so filling one leaves the other null.
         */
        private List<PSCGoodsModel.KernelVo> cmmdtyCoreParams;

        private String distributorCode;

        /**
         * stockStatus and stockStatusMsg are set independently; nothing keeps the message in step
         * with the status value.
         */
        private String stockStatus;

        private String stockStatusMsg;

        /**
         * A list of plain strings that stays null until setCharacteristicList is called.
         */
        private List<String> characteristicList;

        /**
         * showVoucherAmount and showPrice are text values held apart from price; no code here
         * derives either one from the other.
         */
        private String showVoucherAmount;

        private String showPrice;

        /**
         * praiseCount and praiseRate are both Strings and must be parsed before any counting or
         * ratio arithmetic.
         */
        private String praiseCount;

        private String praiseRate;
        //好评率%

        private List<PSCGoodsModel.KernelVo> kernelParam;

        /**
         * cmmdtyTagList, activityTagList and explosiveTagList all hold PSCGoodsModel.TagVo. Which
         * list a tag lands in is decided by whatever fills the bean, not by code here.
         */
        private List<PSCGoodsModel.TagVo> cmmdtyTagList;
        /**
         * 活动
         */
        private List<PSCGoodsModel.TagVo> activityTagList;
        /**
         * 爆款
         */
        private List<PSCGoodsModel.TagVo> explosiveTagList;

        /**
         * The accessors below do not follow the order of the fields. For example, setCmmdtyTagList
         * sits after the cmmdtyTitle accessors, so look for getter and setter pairs by name.
         */
        public String getPartNumber() {
            return partNumber;
        }

        public void setPartNumber(String partNumber) {
            this.partNumber = partNumber;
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

        public List<String> getImageUrlList() {
            return imageUrlList;
        }

        public void setImageUrlList(List<String> imageUrlList) {
            this.imageUrlList = imageUrlList;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrandCode() {
            return brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        /**
         * Returns the raw text exactly as stored, with no formatting, rounding or currency symbol
         * added.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getReferencePrice() {
            return referencePrice;
        }

        public void setReferencePrice(String referencePrice) {
            this.referencePrice = referencePrice;
        }

        public String getSuggestHighPrice() {
            return suggestHighPrice;
        }

        public void setSuggestHighPrice(String suggestHighPrice) {
            this.suggestHighPrice = suggestHighPrice;
        }

        public String getSuggestLowPrice() {
            return suggestLowPrice;
        }

        public void setSuggestLowPrice(String suggestLowPrice) {
            this.suggestLowPrice = suggestLowPrice;
        }

        public String getSupplierCode() {
            return supplierCode;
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

        public String getDistributorName() {
            return distributorName;
        }

        public void setDistributorName(String distributorName) {
            this.distributorName = distributorName;
        }

        public String getPrototypeFlag() {
            return prototypeFlag;
        }

        public void setPrototypeFlag(String prototypeFlag) {
            this.prototypeFlag = prototypeFlag;
        }

        public String getGrossProfit() {
            return grossProfit;
        }

        public void setGrossProfit(String grossProfit) {
            this.grossProfit = grossProfit;
        }

        public String getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(String saleCount) {
            this.saleCount = saleCount;
        }

        public String getFactoryFloorPrice() {
            return factoryFloorPrice;
        }

        public void setFactoryFloorPrice(String factoryFloorPrice) {
            this.factoryFloorPrice = factoryFloorPrice;
        }

        public String getCombinationFlag() {
            return combinationFlag;
        }

        public void setCombinationFlag(String combinationFlag) {
            this.combinationFlag = combinationFlag;
        }

        /**
         * The value is returned as stored; it is not checked against any set of allowed flag
         * values.
         */
        public int getOnlineSaleFlag() {
            return onlineSaleFlag;
        }

        public void setOnlineSaleFlag(int onlineSaleFlag) {
            this.onlineSaleFlag = onlineSaleFlag;
        }

        public List<PSCGoodsModel.ActivityVo> getActivityList() {
            return activityList;
        }

        public void setActivityList(List<PSCGoodsModel.ActivityVo> activityList) {
            this.activityList = activityList;
        }

        public int getMainPushTag() {
            return mainPushTag;
        }

        public void setMainPushTag(int mainPushTag) {
            this.mainPushTag = mainPushTag;
        }

        public int getReservedGoods() {
            return reservedGoods;
        }

        public void setReservedGoods(int reservedGoods) {
            this.reservedGoods = reservedGoods;
        }

        public int getCyFlag() {
            return cyFlag;
        }

        public void setCyFlag(int cyFlag) {
            this.cyFlag = cyFlag;
        }

        public List<PSCGoodsModel.KernelVo> getCmmdtyCoreParams() {
            return cmmdtyCoreParams;
        }

        public void setCmmdtyCoreParams(List<PSCGoodsModel.KernelVo> cmmdtyCoreParams) {
            this.cmmdtyCoreParams = cmmdtyCoreParams;
        }

        /**
         * This getter sits far below its field. Like every getter here, it returns the stored
         * reference unchanged.
         */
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

        public String getStockStatus() {
            return stockStatus;
        }

        public void setStockStatus(String stockStatus) {
            this.stockStatus = stockStatus;
        }

        public String getStockStatusMsg() {
            return stockStatusMsg;
        }

        public void setStockStatusMsg(String stockStatusMsg) {
            this.stockStatusMsg = stockStatusMsg;
        }

        public List<String> getCharacteristicList() {
            return characteristicList;
        }

        public void setCharacteristicList(List<String> characteristicList) {
            this.characteristicList = characteristicList;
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

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }

        public String getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(String praiseCount) {
            this.praiseCount = praiseCount;
        }

        public String getPraiseRate() {
            return praiseRate;
        }

        public void setPraiseRate(String praiseRate) {
            this.praiseRate = praiseRate;
        }

        /**
         * Returns the kernelParam list itself, not cmmdtyCoreParams, even though the two lists
         * share an element type.
         */
        public List<PSCGoodsModel.KernelVo> getKernelParam() {
            return kernelParam;
        }

        public void setKernelParam(List<PSCGoodsModel.KernelVo> kernelParam) {
            this.kernelParam = kernelParam;
        }

        /**
         * The matching setter, setCmmdtyTagList, appears further down, after the cmmdtyTitle
         * accessors.
         */
        public List<PSCGoodsModel.TagVo> getCmmdtyTagList() {
            return cmmdtyTagList;
        }

        public int getProtoInventory() {
            return protoInventory;
        }

        public void setProtoInventory(int protoInventory) {
            this.protoInventory = protoInventory;
        }

        public String getCmmdtyTitle() {
            return cmmdtyTitle;
        }

        public void setCmmdtyTitle(String cmmdtyTitle) {
            this.cmmdtyTitle = cmmdtyTitle;
        }

        public void setCmmdtyTagList(List<PSCGoodsModel.TagVo> cmmdtyTagList) {
            this.cmmdtyTagList = cmmdtyTagList;
        }

        public List<PSCGoodsModel.TagVo> getActivityTagList() {
            return activityTagList;
        }

        public void setActivityTagList(List<PSCGoodsModel.TagVo> activityTagList) {
            this.activityTagList = activityTagList;
        }

        /**
         * Returns the stored list reference, so callers that add or remove entries change this
         * row's data.
         */
        public List<PSCGoodsModel.TagVo> getExplosiveTagList() {
            return explosiveTagList;
        }

        /**
         * A null argument is stored as given and clears the list.
         */
        public void setExplosiveTagList(List<PSCGoodsModel.TagVo> explosiveTagList) {
            this.explosiveTagList = explosiveTagList;
        }
    }

}
