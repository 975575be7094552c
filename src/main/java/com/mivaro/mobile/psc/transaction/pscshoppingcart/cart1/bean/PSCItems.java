/*
 * Models one cart line as read by Gson. It holds identifiers, a quantity, price and freight
 * strings, a selection flag, a status, images, version info, tags and a nested list of sub-lines.
 * Only two members hold logic: setChecked maps a boolean onto isSelected as 1 or 0, and
 * getCheckedNum adds up the quantities of the nested sub-lines. PSCCartSupplierList reads
 * isSelected, itemProductType, quantity and getCheckedNum to build its per-supplier totals.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PSCItems {
    // 业务编号
    private long itemNo;
    private String itemTotalFreight;
    private String itemTotalFreightShow;
    // 购买用户标识
    private String purchaserEncode;
    // 客户编号
    private String custNo;
    // 商家标识
    private String merchantCustNo;
    // 比例数量
    private String proportionQuantity;
    // 商品数量
    private int quantity;
    // 商品编码
    private String partNumber;

    private String unitOriginalPrice;
    // 勾选状态
    private int isSelected;
    private String prdAmount;
    // 商品名称
    private String cmmdtyName;
    // 购物车商品状态
    private PSCItemStatus itemStatus;
    // 商品图片集合
    private ImageUrlList imageUrlList;
    // 版本组信息
    private PSCItemClusterVersionShow itemClusterVersionShowDto;
    // 商品类型：1 主品   2 礼品   3 延保
    private String itemProductType;
    // 时间戳
    private String lastUpdate;
    // 分销价
    private String fxPrice;
    // 购物车商品对应分销商的起订数量
    private String buyMinNum;

    private List<TagInfo> tagInfoList;
    // 到货数量
    private String arrivalQty;

    // 商品库存（拼接后的数值）
    @SerializedName("prdInventory")
    private String remainingStock = "0";
    // 限购提醒标签
    private DiscountPromptVO discountPrompt;
    /**
     * Gson fills subItems from the JSON key underlingCart1Items. These nested lines feed
     * getCheckedNum and, through it, the supplier's unit count for lines of type "1".
     */
    @SerializedName("underlingCart1Items")
    private List<PSCItems> subItems;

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
     * Used as the unit count for lines whose type is not "1", and for every selected line of a
     * prototype supplier.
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
     * PSCCartSupplierList compares this value against 1 and 0. setChecked only ever writes those
     * two values.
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

    /**
     * Starts as "0" from the field initializer, so it is non-null until a setter or a JSON
     * prdInventory value replaces it.
     */
    public String getRemainingStock() {
        return remainingStock;
    }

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

    public void setSubItems(List<PSCItems> subItems) {
        this.subItems = subItems;
    }


    /**
     * 设置是否选中
     *
     * @param checked
     */
    public void setChecked(boolean checked) {
        // Writes only 1 or 0, the two values the supplier's selection methods test for.
        this.isSelected = checked ? 1 : 0;
    }

    /**
     * 计算子商品数量之和
     *
     * @return
     */
    public int getCheckedNum() {
        // Adds up the quantity of every non-null sub-line and ignores this line's own quantity.
        // For example, sub-lines of 2 and 3 give 5, and a null or empty sub-list gives 0. Only one
        // level of nesting is read.
        int checkedNum = 0;
        if (subItems != null) {
            for (PSCItems wyItem : subItems) {
                if (wyItem != null) {
                    checkedNum += wyItem.getQuantity();
                }
            }
        }
        return checkedNum;
    }
}
