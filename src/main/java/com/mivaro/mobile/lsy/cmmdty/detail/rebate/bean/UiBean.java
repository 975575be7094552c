/*
 * Pairs a ListBean and a DetailBean in one holder; both carry a commodity code and a distributor
 * code, but nothing here keeps those values in step. Every nested type is static with chained
 * setters that store references and return the same object. Fields without @SerializedName match
 * JSON keys by their own names under Gson's default naming, while DetailBean's kernelParam maps to
 * cmmdtyCoreParams. DetailBean holds lists of KernelVo name/value pairs and of TagVo tags, and
 * UiBean's toString descends through both parts into those elements. Each toString first offers
 * the call to Robust's PatchProxy through its own class's changeQuickRedirect and builds its own
 * text only when the result is not supported.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class UiBean {

    /**
     * This field is static and shared by all instances, and toString hands it to PatchProxy to
     * decide whether the built-in text is used.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stores both parts as given, and either may be null; nothing checks that their cmmdtyCode or
     * distributorCode values match.
     */
    public UiBean(ListBean listBean, DetailBean detailBean) {
        this.listBean = listBean;
        this.detailBean = detailBean;
    }

    /**
     * Leaves both parts null, so toString prints UiBean{listBean=null, detailBean=null} unless a
     * patch answers.
     */
    public UiBean() {
    }

    private ListBean listBean;
    private DetailBean detailBean;

    public ListBean getListBean() {
        return listBean;
    }

    /**
     * Returns this so calls chain, e.g. new UiBean().setListBean(list).setDetailBean(detail).
     */
    public UiBean setListBean(ListBean listBean) {
        this.listBean = listBean;
        return this;
    }

    public DetailBean getDetailBean() {
        return detailBean;
    }

    public UiBean setDetailBean(DetailBean detailBean) {
        this.detailBean = detailBean;
        return this;
    }

    @Override
    public String toString() {
        // When the proxy's result is supported it becomes the whole string, and the nested
        // toString methods are never called.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12635, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Delegates to the ListBean and DetailBean toString methods, each running its own patch
        // check, and prints a missing part as null.
        return "UiBean{" +
                "listBean=" + listBean +
                ", detailBean=" + detailBean +
                '}';
    }

    /**
     * Declares no constructor, so the implicit no-argument one is used, and cmmdtyType stays 0
     * when it is never set or is missing from the JSON.
     */
    public static class ListBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String cmmdtyCode;
        private String cmmdtyName;
        private List<String> imageUrlList;
        private String distributorCode;
        private String distributorName;
        private int cmmdtyType;
        /**
         * The flag is a String, not a boolean, so callers must compare or parse its text.
         */
        private String combinationFlag;

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12638, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // String values print quoted, while the image list and the int type do not; e.g. type
            // 2 with no images gives imageUrlList=null and cmmdtyType=2.
            return "ListBean{" +
                    "cmmdtyCode='" + cmmdtyCode + '\'' +
                    ", cmmdtyName='" + cmmdtyName + '\'' +
                    ", imageUrlList=" + imageUrlList +
                    ", distributorCode='" + distributorCode + '\'' +
                    ", distributorName='" + distributorName + '\'' +
                    ", cmmdtyType=" + cmmdtyType +
                    ", combinationFlag='" + combinationFlag + '\'' +
                    '}';
        }

        public String getCmmdtyCode() {
            return cmmdtyCode;
        }

        public ListBean setCmmdtyCode(String cmmdtyCode) {
            this.cmmdtyCode = cmmdtyCode;
            return this;
        }

        public String getCmmdtyName() {
            return cmmdtyName;
        }

        public ListBean setCmmdtyName(String cmmdtyName) {
            this.cmmdtyName = cmmdtyName;
            return this;
        }

        public List<String> getImageUrlList() {
            return imageUrlList;
        }

        /**
         * Keeps the caller's list itself, so later edits to that list appear through
         * getImageUrlList.
         */
        public ListBean setImageUrlList(List<String> imageUrlList) {
            this.imageUrlList = imageUrlList;
            return this;
        }

        public String getDistributorCode() {
            return distributorCode;
        }

        public ListBean setDistributorCode(String distributorCode) {
            this.distributorCode = distributorCode;
            return this;
        }

        public String getDistributorName() {
            return distributorName;
        }

        public ListBean setDistributorName(String distributorName) {
            this.distributorName = distributorName;
            return this;
        }

        public int getCmmdtyType() {
            return cmmdtyType;
        }

        public ListBean setCmmdtyType(int cmmdtyType) {
            this.cmmdtyType = cmmdtyType;
            return this;
        }

        public String getCombinationFlag() {
            return combinationFlag;
        }

        public ListBean setCombinationFlag(String combinationFlag) {
            this.combinationFlag = combinationFlag;
            return this;
        }
    }

    /**
     * Prices, counts, rates, the voucher amount and stock values are all kept as Strings, so any
     * arithmetic needs parsing by the caller.
     */
    public static class DetailBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String reservedGoods;
        private String cmmdtyCode;
        private String distributorCode;
        private String stockStatus;
        private String stockStatusMsg;
        private String showVoucherAmount;
        private List<String> characteristicList;
        private String showPrice;
        private String praiseCount;
        private String praiseRate;
        /**
         * Gson reads and writes this list under the key cmmdtyCoreParams, so renaming the Java
         * field leaves the key unchanged, but editing the annotation changes it.
         */
        @SerializedName("cmmdtyCoreParams")
        private List<KernelVo> kernelParam;
        /**
         * These three tag lists share the TagVo type; each is null until set or present in the
         * JSON.
         */
        private List<TagVo> cmmdtyTagList;
        private List<TagVo> activityTagList;
        private List<TagVo> explosiveTagList;

        public String getReservedGoods() {
            return reservedGoods;
        }

        public DetailBean setReservedGoods(String reservedGoods) {
            this.reservedGoods = reservedGoods;
            return this;
        }

        public String getCmmdtyCode() {
            return cmmdtyCode;
        }

        public DetailBean setCmmdtyCode(String cmmdtyCode) {
            this.cmmdtyCode = cmmdtyCode;
            return this;
        }

        public String getDistributorCode() {
            return distributorCode;
        }

        public DetailBean setDistributorCode(String distributorCode) {
            this.distributorCode = distributorCode;
            return this;
        }

        public String getStockStatus() {
            return stockStatus;
        }

        public DetailBean setStockStatus(String stockStatus) {
            this.stockStatus = stockStatus;
            return this;
        }

        public String getStockStatusMsg() {
            return stockStatusMsg;
        }

        public DetailBean setStockStatusMsg(String stockStatusMsg) {
            this.stockStatusMsg = stockStatusMsg;
            return this;
        }

        public String getShowVoucherAmount() {
            return showVoucherAmount;
        }

        public DetailBean setShowVoucherAmount(String showVoucherAmount) {
            this.showVoucherAmount = showVoucherAmount;
            return this;
        }

        public List<String> getCharacteristicList() {
            return characteristicList;
        }

        public DetailBean setCharacteristicList(List<String> characteristicList) {
            this.characteristicList = characteristicList;
            return this;
        }

        public String getShowPrice() {
            return showPrice;
        }

        public DetailBean setShowPrice(String showPrice) {
            this.showPrice = showPrice;
            return this;
        }

        public String getPraiseCount() {
            return praiseCount;
        }

        public DetailBean setPraiseCount(String praiseCount) {
            this.praiseCount = praiseCount;
            return this;
        }

        public String getPraiseRate() {
            return praiseRate;
        }

        public DetailBean setPraiseRate(String praiseRate) {
            this.praiseRate = praiseRate;
            return this;
        }

        /**
         * Returns the stored list itself or null, never an empty default.
         */
        public List<KernelVo> getKernelParam() {
            return kernelParam;
        }

        public DetailBean setKernelParam(List<KernelVo> kernelParam) {
            this.kernelParam = kernelParam;
            return this;
        }

        public List<TagVo> getCmmdtyTagList() {
            return cmmdtyTagList;
        }

        public DetailBean setCmmdtyTagList(List<TagVo> cmmdtyTagList) {
            this.cmmdtyTagList = cmmdtyTagList;
            return this;
        }

        public List<TagVo> getActivityTagList() {
            return activityTagList;
        }

        public DetailBean setActivityTagList(List<TagVo> activityTagList) {
            this.activityTagList = activityTagList;
            return this;
        }

        public List<TagVo> getExplosiveTagList() {
            return explosiveTagList;
        }

        public DetailBean setExplosiveTagList(List<TagVo> explosiveTagList) {
            this.explosiveTagList = explosiveTagList;
            return this;
        }

        @Override
        public String toString() {
            // Runs the same patch check as the other classes, passing this class's own integer
            // constant.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12636, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Lists print through List.toString, so each KernelVo and TagVo element runs its own
            // toString and patch check; e.g. one pair gives
            // kernelParam=[KernelVo{attrName='Color', attrValue='Red'}].
            return "DetailBean{" +
                    "cmmdtyCode='" + cmmdtyCode + '\'' +
                    ", distributorCode='" + distributorCode + '\'' +
                    ", stockStatus='" + stockStatus + '\'' +
                    ", stockStatusMsg='" + stockStatusMsg + '\'' +
                    ", showVoucherAmount='" + showVoucherAmount + '\'' +
                    ", characteristicList=" + characteristicList +
                    ", showPrice='" + showPrice + '\'' +
                    ", praiseCount='" + praiseCount + '\'' +
                    ", praiseRate='" + praiseRate + '\'' +
                    ", kernelParam=" + kernelParam +
                    ", cmmdtyTagList=" + cmmdtyTagList +
                    ", activityTagList=" + activityTagList +
                    ", explosiveTagList=" + explosiveTagList +
                    '}';
        }
    }

    /**
     * Holds one attribute name and value pair, the element type of DetailBean's kernelParam list.
     */
    public static class KernelVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String attrName;
        private String attrValue;

        public String getAttrName() {
            return attrName;
        }

        public KernelVo setAttrName(String attrName) {
            this.attrName = attrName;
            return this;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public KernelVo setAttrValue(String attrValue) {
            this.attrValue = attrValue;
            return this;
        }

        @Override
        public String toString() {
            // Returns the patched string when the proxy supports the call, and otherwise quotes
            // both values below.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12637, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "KernelVo{" +
                    "attrName='" + attrName + '\'' +
                    ", attrValue='" + attrValue + '\'' +
                    '}';
        }
    }

    /**
     * Holds a tag's text and an int style; displayStyle stays 0 when unset, which callers cannot
     * tell apart from an explicit 0.
     */
    public static class TagVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String tagContent;
        private int displayStyle;

        public String getTagContent() {
            return tagContent;
        }

        public TagVo setTagContent(String tagContent) {
            this.tagContent = tagContent;
            return this;
        }

        public int getDisplayStyle() {
            return displayStyle;
        }

        /**
         * Returns this so the style and text setters can be chained on one TagVo.
         */
        public TagVo setDisplayStyle(int displayStyle) {
            this.displayStyle = displayStyle;
            return this;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12639, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The int style prints unquoted, e.g. TagVo{tagContent='New', displayStyle=1}.
            return "TagVo{" +
                    "tagContent='" + tagContent + '\'' +
                    ", displayStyle=" + displayStyle +
                    '}';
        }
    }
}
