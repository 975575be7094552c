/*
 * Carries one quick-clear entry: a local selection flag, the business item number, an image URL
 * and a validity status string. It has no logic beyond getters and setters.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

public class PSCQuickClearBean {


    /**
     * Stays false until setSelect is called; its accessors are named isSelect and setSelect.
     */
    private boolean isSelect;
    private String itemNo;//业务编号
    private String imageUrl;//商品图片
    private String validStatus;//0无效状态,1有效状态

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
