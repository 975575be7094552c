/*
 * Holds one shopping-cart line read from JSON with Gson, where each @SerializedName gives the JSON
 * key for its field, plus two nested value types for the item's color and version names and its
 * activity tags. Data comes in through Gson or the chained setters, each of which stores the given
 * reference and returns the same object. It goes out through the getters, which return those
 * references unchanged. The three toString methods first offer the call to Robust's PatchProxy and
 * otherwise build their text field by field, and the outer one embeds the nested objects' own
 * output.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SmartShopCartLineData {

    /**
     * This field is static, so one value serves every instance; toString passes it to PatchProxy
     * and falls through to the built-in text when it supplies no patch for the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * modifiableQuantityFlag : 0
     * unModifiableQuantityMsg :
     * cmmdtyOriginalPrice :
     * cmmdtyQuantity :
     * stockMsg :
     * itemClusterVersion : {"colorName":"","versionName":""}
     * cmmdtyImages :
     */

    @SerializedName("cmmdtyItemNo")
    private String cmmdtyItemNo;
    @SerializedName("cmmdtyCode")
    private String cmmdtyCode;
    @SerializedName("distributorCode")
    private String distributorCode;
    @SerializedName("cmmdtyName")
    private String cmmdtyName;
    /**
     * This flag is kept as a String, like the price and quantity below, so callers that need a
     * number or a boolean must parse it. Gson's String adapter also accepts a JSON number here and
     * stores its text.
     */
    @SerializedName("modifiableQuantityFlag")
    private String modifiableQuantityFlag;
    @SerializedName("unModifiableQuantityMsg")
    private String unModifiableQuantityMsg;
    @SerializedName("cmmdtyOriginalPrice")
    private String cmmdtyOriginalPrice;
    @SerializedName("cmmdtyQuantity")
    private String cmmdtyQuantity;
    @SerializedName("stockMsg")
    private String stockMsg;
    /**
     * This stays null when the key is missing from the JSON, and toString then prints
     * itemClusterVersion=null.
     */
    @SerializedName("itemClusterVersion")
    private ItemClusterVersionBean itemClusterVersion;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through
     * getCmmdtyImages.
     */
    @SerializedName("cmmdtyImages")
    private List<String> cmmdtyImages;
    @SerializedName("activityTags")
    private List<ActivityTag> activityTags;


    /**
     * Holds one tag's text and code, with its own static changeQuickRedirect, separate from the
     * outer class's, so this toString checks for a patch independently.
     */
    public static class ActivityTag {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("content")
        private String content;
        @SerializedName("tagCode")
        private String tagCode;

        public String getContent() {
            return content;
        }

        /**
         * Returns this so calls chain, e.g. new ActivityTag().setContent("x").setTagCode("y").
         */
        public ActivityTag setContent(String content) {
            this.content = content;
            return this;
        }

        public String getTagCode() {
            return tagCode;
        }

        public ActivityTag setTagCode(String tagCode) {
            this.tagCode = tagCode;
            return this;
        }

        @Override
        public String toString() {
            // Asks the proxy with no arguments and String as the return type; when the result is
            // supported, its value replaces the text built below.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12633, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // String values are single-quoted and nulls print as text, so content "A" with no
            // tagCode gives ActivityTag{content='A', tagCode='null'}.
            return "ActivityTag{" +
                    "content='" + content + '\'' +
                    ", tagCode='" + tagCode + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Runs the same patch check as the nested classes but passes a different integer constant.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12632, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Nested values print through their own toString, each with its own patch check. Lists
        // print as [a, b] with every ActivityTag shown in full, and a null list prints as an
        // unquoted null.
        return "SmartShopCartLineData{" +
                "cmmdtyItemNo='" + cmmdtyItemNo + '\'' +
                ", cmmdtyCode='" + cmmdtyCode + '\'' +
                ", distributorCode='" + distributorCode + '\'' +
                ", cmmdtyName='" + cmmdtyName + '\'' +
                ", modifiableQuantityFlag='" + modifiableQuantityFlag + '\'' +
                ", unModifiableQuantityMsg='" + unModifiableQuantityMsg + '\'' +
                ", cmmdtyOriginalPrice='" + cmmdtyOriginalPrice + '\'' +
                ", cmmdtyQuantity='" + cmmdtyQuantity + '\'' +
                ", stockMsg='" + stockMsg + '\'' +
                ", itemClusterVersion=" + itemClusterVersion +
                ", cmmdtyImages=" + cmmdtyImages +
                ", activityTags=" + activityTags +
                '}';
    }


    public List<ActivityTag> getActivityTags() {
        return activityTags;
    }

    /**
     * Stores the given list reference as is, or null to clear the field, and returns this so
     * setters can be chained.
     */
    public SmartShopCartLineData setActivityTags(List<ActivityTag> activityTags) {
        this.activityTags = activityTags;
        return this;
    }

    public String getCmmdtyItemNo() {
        return cmmdtyItemNo;
    }

    public SmartShopCartLineData setCmmdtyItemNo(String cmmdtyItemNo) {
        this.cmmdtyItemNo = cmmdtyItemNo;
        return this;
    }

    public String getCmmdtyCode() {
        return cmmdtyCode;
    }

    public SmartShopCartLineData setCmmdtyCode(String cmmdtyCode) {
        this.cmmdtyCode = cmmdtyCode;
        return this;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public SmartShopCartLineData setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
        return this;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public SmartShopCartLineData setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
        return this;
    }

    public String getModifiableQuantityFlag() {
        return modifiableQuantityFlag;
    }

    public SmartShopCartLineData setModifiableQuantityFlag(String modifiableQuantityFlag) {
        this.modifiableQuantityFlag = modifiableQuantityFlag;
        return this;
    }

    public String getUnModifiableQuantityMsg() {
        return unModifiableQuantityMsg;
    }

    public SmartShopCartLineData setUnModifiableQuantityMsg(String unModifiableQuantityMsg) {
        this.unModifiableQuantityMsg = unModifiableQuantityMsg;
        return this;
    }

    public String getCmmdtyOriginalPrice() {
        return cmmdtyOriginalPrice;
    }

    public SmartShopCartLineData setCmmdtyOriginalPrice(String cmmdtyOriginalPrice) {
        this.cmmdtyOriginalPrice = cmmdtyOriginalPrice;
        return this;
    }

    public String getCmmdtyQuantity() {
        return cmmdtyQuantity;
    }

    public SmartShopCartLineData setCmmdtyQuantity(String cmmdtyQuantity) {
        this.cmmdtyQuantity = cmmdtyQuantity;
        return this;
    }

    public String getStockMsg() {
        return stockMsg;
    }

    public SmartShopCartLineData setStockMsg(String stockMsg) {
        this.stockMsg = stockMsg;
        return this;
    }

    public ItemClusterVersionBean getItemClusterVersion() {
        return itemClusterVersion;
    }

    public SmartShopCartLineData setItemClusterVersion(ItemClusterVersionBean itemClusterVersion) {
        this.itemClusterVersion = itemClusterVersion;
        return this;
    }

    public List<String> getCmmdtyImages() {
        return cmmdtyImages;
    }

    public SmartShopCartLineData setCmmdtyImages(List<String> cmmdtyImages) {
        this.cmmdtyImages = cmmdtyImages;
        return this;
    }

    public static class ItemClusterVersionBean {

        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("colorName")
        private String colorName;
        @SerializedName("versionName")
        private String versionName;

        /**
         * Keeps a no-argument constructor alongside the two-argument one; Gson can create
         * instances through it, leaving both names null until the JSON fills them.
         */
        public ItemClusterVersionBean() {

        }

        /**
         * Sets both names at once, e.g. new ItemClusterVersionBean("Red", "128G") prints as
         * ItemClusterVersionBean{colorName='Red', versionName='128G'} when no patch answers.
         */
        public ItemClusterVersionBean(String colorName, String versionName) {
            this.colorName = colorName;
            this.versionName = versionName;
        }

        public String getColorName() {
            return colorName;
        }

        public ItemClusterVersionBean setColorName(String colorName) {
            this.colorName = colorName;
            return this;
        }

        public String getVersionName() {
            return versionName;
        }

        public ItemClusterVersionBean setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        @Override
        public String toString() {
            // Only when the proxy reports the call as unsupported does the method build the text
            // below.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12634, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "ItemClusterVersionBean{" +
                    "colorName='" + colorName + '\'' +
                    ", versionName='" + versionName + '\'' +
                    '}';
        }
    }
}
