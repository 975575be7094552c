/*
 * Holds one entry of the quick-clear selection, pairing an item id and an image with a selection
 * flag and a validity status, all through plain getters and setters.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 快速出清
 */
public class PSCQuickClearBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false. It is read and written through isSelect and setSelect.
     */
    private boolean isSelect;
    /**
     * Kept as a String here, unlike the long itemNo in PSCItems.
     */
    private String itemNo;// 商品ID
    private String imageUrl;// 图片
    private String validStatus;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }
}
