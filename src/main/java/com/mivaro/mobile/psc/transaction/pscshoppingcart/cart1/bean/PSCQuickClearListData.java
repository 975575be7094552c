/*
 * Payload of the quick-clear list response. It holds a list of PSCQuickClearItem entries and a
 * product quantity kept as a string, not a number.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

import java.util.List;

public class PSCQuickClearListData {

    /**
     * Has no initializer, so it stays null until it is set; iterate only after a null check.
     */
    private List<PSCQuickClearItem> quickCleanItems;

    /**
     * 商品数量
     */
    private String quantity;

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
