/*
 * Carries the list of items offered for quick clearing together with a count, as plain fields with
 * getters and setters.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 快速出清
 */
public class PSCQuickClearListData {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<PSCQuickClearItem> quickCleanItems;// 清除商品列表
    /**
     * The count is stored as the text received and is not derived from the size of
     * quickCleanItems.
     */
    private String quantity;// 清除商品数量

    public List<PSCQuickClearItem> getQuickCleanItems() {
        return quickCleanItems;
    }

    public void setQuickCleanItems(List<PSCQuickClearItem> quickCleanItems) {
        this.quickCleanItems = quickCleanItems;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
