/*
 * A named group of cart detail rows with a checked flag. Every field except checked is filled by
 * parsing and exposed through getters only. setChecked is the one way to change a group after
 * parsing, and it does not touch the items in the list.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

import java.util.List;

public class CartGroup {
    private String groupId;
    private String groupName;
    private String groupTitle;
    private List<CartDetailItem> items;
    /**
     * Changing this flag leaves each CartDetailItem in items as it was; callers that need
     * item-level state must update the items themselves.
     */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<CartDetailItem> getItems() {
        return items;
    }
}
