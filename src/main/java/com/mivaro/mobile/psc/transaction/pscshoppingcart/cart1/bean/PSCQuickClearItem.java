/*
 * One group: a name and the beans in it. The list is stored as passed, not copied, and is null
 * until set, so callers check it before iterating.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

import java.util.List;

/**
 * 快速出清的一组商品：组名与组内商品
 */
public class PSCQuickClearItem {
    private String groupName;
    private List<PSCQuickClearBean> groupItems;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<PSCQuickClearBean> getGroupItems() {
        return groupItems;
    }

    public void setGroupItems(List<PSCQuickClearBean> groupItems) {
        this.groupItems = groupItems;
    }
}
