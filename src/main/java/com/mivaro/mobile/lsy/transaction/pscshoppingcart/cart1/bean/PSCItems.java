/*
 * Holds one shopping-cart line as Gson reads it from a response, with plain getters and setters
 * over its fields. Two JSON keys map to differently named fields through @SerializedName, and a
 * line can nest further lines of the same type in subItems. The only computed value is
 * getCheckedNum, which totals the quantities of those nested lines unless a PatchProxy result
 * takes over. setChecked stores a boolean selection as the integer isSelected.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 购物车item数据
 */
public class PSCItems {
    /**
     * Static hook passed to PatchProxy.proxy in getCheckedNum, which decides from it whether a
     * replacement result is returned instead of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled from the JSON key "prdInventory". The class has an implicit no-argument constructor,
     * so the "0" initializer stays in place when Gson reads a response that lacks this key.
     */
    @SerializedName("prdInventory")
    private String remainingStock = "0";
    private String arrivalQty;
    private long itemNo;
    private String purchaserEncode;
    private String custNo;
    private String merchantCustNo;
    private String proportionQuantity;
    /**
     * Summed by a parent line's getCheckedNum when this object sits in that parent's subItems.
     */
    private int quantity;
    private String partNumber;
    private String fxPrice;
    private String prdAmount;
    private String cmmdtyName;
    /**
     * Selection kept as an integer: setChecked writes 1 for true and 0 for false, while
     * setIsSelected stores whatever value it is given.
     */
    private int isSelected;
    private PSCItemStatus itemStatus;
    private ImageUrlList imageUrlList;
    private PSCItemClusterVersionShow itemClusterVersionShowDto;
    private String itemProductType;
    private String lastUpdate;
    private String itemTotalFreight;
    private String itemTotalFreightShow;  // 运费
    private String unitOriginalPrice;
    private String buyMinNum;
    private DiscountPromptVO discountPrompt;
    /**
     * Filled from the JSON key "underlingCart1Items". Each entry is another PSCItems, so lines can
     * nest, but getCheckedNum reads only this one level.
     */
    @SerializedName("underlingCart1Items")
    private List<PSCItems> subItems;
    private String fullReduceId;
    private String fullReduceDesc;
    private List<TagInfo> tagInfoList;
    private TagShowInfo tagShowInfo;

    public String getBuyMinNum() {
        return buyMinNum;
    }

    public void setBuyMinNum(String buyMinNum) {
        this.buyMinNum = buyMinNum;
    }

    public List<TagInfo> getTagInfoList() {
        return tagInfoList;
    }

    public void setTagInfoList(List<TagInfo> tagInfoList) {
        this.tagInfoList = tagInfoList;
    }

    public String getArrivalQty() {
        return arrivalQty;
    }

    public void setArrivalQty(String arrivalQty) {
        this.arrivalQty = arrivalQty;
    }

    public long getItemNo() {
        return itemNo;
    }

    public void setItemNo(long itemNo) {
        this.itemNo = itemNo;
    }

    public String getPurchaserEncode() {
        return purchaserEncode;
    }

    public void setPurchaserEncode(String purchaserEncode) {
        this.purchaserEncode = purchaserEncode;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getMerchantCustNo() {
        return merchantCustNo;
    }

    public void setMerchantCustNo(String merchantCustNo) {
        this.merchantCustNo = merchantCustNo;
    }

    public String getProportionQuantity() {
        return proportionQuantity;
    }

    public void setProportionQuantity(String proportionQuantity) {
        this.proportionQuantity = proportionQuantity;
    }

    /**
     * The quantity read here is what a parent line's getCheckedNum adds up.
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getFxPrice() {
        return fxPrice;
    }

    public void setFxPrice(String fxPrice) {
        this.fxPrice = fxPrice;
    }

    public String getPrdAmount() {
        return prdAmount;
    }

    public void setPrdAmount(String prdAmount) {
        this.prdAmount = prdAmount;
    }

    public String getCmmdtyName() {
        return cmmdtyName;
    }

    public void setCmmdtyName(String cmmdtyName) {
        this.cmmdtyName = cmmdtyName;
    }

    /**
     * Returns the raw integer, which is not limited to 0 or 1 when it was set through
     * setIsSelected.
     */
    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public PSCItemStatus getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(PSCItemStatus itemStatus) {
        this.itemStatus = itemStatus;
    }

    public ImageUrlList getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(ImageUrlList imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public PSCItemClusterVersionShow getItemClusterVersionShowDto() {
        return itemClusterVersionShowDto;
    }

    public void setItemClusterVersionShowDto(PSCItemClusterVersionShow itemClusterVersionShowDto) {
        this.itemClusterVersionShowDto = itemClusterVersionShowDto;
    }

    public String getItemProductType() {
        return itemProductType;
    }

    public void setItemProductType(String itemProductType) {
        this.itemProductType = itemProductType;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getRemainingStock() {
        return remainingStock;
    }

    /**
     * Accepts null, which replaces the "0" default.
     */
    public void setRemainingStock(String remainingStock) {
        this.remainingStock = remainingStock;
    }

    public String getItemTotalFreight() {
        return itemTotalFreight;
    }

    public void setItemTotalFreight(String itemTotalFreight) {
        this.itemTotalFreight = itemTotalFreight;
    }

    public String getItemTotalFreightShow() {
        return itemTotalFreightShow;
    }

    public void setItemTotalFreightShow(String itemTotalFreightShow) {
        this.itemTotalFreightShow = itemTotalFreightShow;
    }

    public String getUnitOriginalPrice() {
        return unitOriginalPrice;
    }

    public DiscountPromptVO getDiscountPrompt() {
        return discountPrompt;
    }

    public void setDiscountPrompt(DiscountPromptVO discountPrompt) {
        this.discountPrompt = discountPrompt;
    }

    public void setUnitOriginalPrice(String unitOriginalPrice) {
        this.unitOriginalPrice = unitOriginalPrice;
    }

    public List<PSCItems> getSubItems() {
        return subItems;
    }

    /**
     * The list is stored by reference, so later changes made to it by the caller show up in
     * getCheckedNum.
     */
    public void setSubItems(List<PSCItems> subItems) {
        this.subItems = subItems;
    }

    public String getFullReduceId() {
        return fullReduceId;
    }

    public void setFullReduceId(String fullReduceId) {
        this.fullReduceId = fullReduceId;
    }

    public String getFullReduceDesc() {
        return fullReduceDesc;
    }

    public void setFullReduceDesc(String fullReduceDesc) {
        this.fullReduceDesc = fullReduceDesc;
    }

    public void setChecked(boolean checked) {
        // Maps true to 1 and false to 0, the same encoding getIsSelected returns.
        isSelected = checked ? 1 : 0;
    }

    public int getCheckedNum() {
        int num = 0;
        // When PatchProxy reports the call as supported, its boxed Integer becomes the result and
        // the loop below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24402, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            num = ((Integer) result.result).intValue();
        } else if (subItems != null) {
            // The sum counts every nested line, whether or not its own isSelected flag is set. For
            // example, sub-lines with quantities 2 and 3 plus a null entry give 5.
            for (PSCItems bean : subItems) {
                if (bean != null) num += bean.getQuantity();
            }
        }
        return num;
    }

    public TagShowInfo getTagShowInfo() {
        return tagShowInfo;
    }

    public void setTagShowInfo(TagShowInfo tagShowInfo) {
        this.tagShowInfo = tagShowInfo;
    }
}
