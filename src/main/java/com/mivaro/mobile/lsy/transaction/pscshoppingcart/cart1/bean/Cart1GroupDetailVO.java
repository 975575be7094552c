/*
 * Holds one group of cart items plus its display fields, and derives selection state and counts
 * from the item list. Every derived method first lets PatchProxy take over the call. Otherwise it
 * walks cart1ItemVOList, skips null items and reads each item's getIsSelected flag, where 1 means
 * selected and 0 means not selected. A null list is treated like an empty one, so isChecked
 * reports true, the counts and isHasChecked report 0 or false, and the list methods return a new
 * empty list. PSCCartSupplierList builds its supplier-wide answers by calling these methods on
 * each group.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 购物车分组
 */
public class Cart1GroupDetailVO {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The items of this group; it may be null and may hold null entries, and the methods below
     * tolerate both. The getter hands out this same list, which PSCCartSupplierList changes in
     * place when deleting.
     */
    private List<PSCItems> cart1ItemVOList;
    private String createTime;
    private String cart1GroupPromptMsg;
    private String cart1GroupType;
    private String cart1GroupId;
    private String cart1GroupTag;


    public List<PSCItems> getCart1ItemVOList() {
        return cart1ItemVOList;
    }

    public void setCart1ItemVOList(List<PSCItems> cart1ItemVOList) {
        this.cart1ItemVOList = cart1ItemVOList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCart1GroupPromptMsg() {
        return cart1GroupPromptMsg;
    }

    public void setCart1GroupPromptMsg(String cart1GroupPromptMsg) {
        this.cart1GroupPromptMsg = cart1GroupPromptMsg;
    }

    public String getCart1GroupType() {
        return cart1GroupType;
    }

    public void setCart1GroupType(String cart1GroupType) {
        this.cart1GroupType = cart1GroupType;
    }

    public String getCart1GroupId() {
        return cart1GroupId;
    }

    public void setCart1GroupId(String cart1GroupId) {
        this.cart1GroupId = cart1GroupId;
    }

    public String getCart1GroupTag() {
        return cart1GroupTag;
    }

    public void setCart1GroupTag(String cart1GroupTag) {
        this.cart1GroupTag = cart1GroupTag;
    }

    /**
     * 是否被选中
     */
    public boolean isChecked() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24381, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Returns false at the first non-null item whose flag is 0; null items and flags other
        // than 0 and 1 do not block the result, and a null or empty list gives true. Example:
        // flags [1, 1, 0] give false, and [1, null entry, 1] give true.
        if (this.cart1ItemVOList != null) {
            Iterator<PSCItems> it = this.cart1ItemVOList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else {
                    PSCItems item = it.next();
                    if (item != null && item.getIsSelected() == 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 是否有选中的商品
     */
    public boolean isHasChecked() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24382, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Stops at the first non-null item with flag 1; unlike isChecked, an empty or null list
        // gives false here.
        if (this.cart1ItemVOList != null) {
            Iterator<PSCItems> it = this.cart1ItemVOList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else {
                    PSCItems item = it.next();
                    if (item != null && item.getIsSelected() == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获取当前已选中的商品总数
     */
    public int getCheckedNum() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24383, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int count = 0;
        if (this.cart1ItemVOList != null) {
            // A selected item whose getItemProductType is "1" adds its own getCheckedNum, and any
            // other selected item adds its getQuantity. Example: a selected type "1" item with
            // checkedNum 3 and a selected other item with quantity 2 give 5; unselected items add
            // nothing.
            for (PSCItems item : this.cart1ItemVOList) {
                if (item != null && item.getIsSelected() == 1) {
                    if ("1".equals(item.getItemProductType())) {
                        count += item.getCheckedNum();
                    } else {
                        count += item.getQuantity();
                    }
                }
            }
        }
        return count;
    }

    /**
     * 获取选中的普通商品总数
     */
    public int getNormalProductCheckedNum() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24384, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int count = 0;
        if (this.cart1ItemVOList != null) {
            // Counts exactly as getCheckedNum does; PSCCartSupplierList sums this only when its
            // prototypeFlag is "0".
            for (PSCItems item : this.cart1ItemVOList) {
                if (item != null && item.getIsSelected() == 1) {
                    if ("1".equals(item.getItemProductType())) {
                        count += item.getCheckedNum();
                    } else {
                        count += item.getQuantity();
                    }
                }
            }
        }
        return count;
    }

    /**
     * 按数量统计选中的商品总数
     */
    public int getPrototypeProductCheckedNum() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24385, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int count = 0;
        if (this.cart1ItemVOList != null) {
            for (PSCItems item : this.cart1ItemVOList) {
                // Adds getQuantity for every selected item regardless of product type, so a
                // selected type "1" item with quantity 4 and checkedNum 3 adds 4 here but 3 in
                // getCheckedNum.
                if (item != null && item.getIsSelected() == 1) {
                    count += item.getQuantity();
                }
            }
        }
        return count;
    }


    /**
     * 获取选中的商品条数
     */
    public int getCheckedCommodityLine() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24386, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int count = 0;
        if (this.cart1ItemVOList != null) {
            for (PSCItems item : this.cart1ItemVOList) {
                // Counts lines, not pieces: two selected items with quantity 5 each give 2.
                if (item != null && item.getIsSelected() == 1) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 获取未选中商品条数
     */
    public int getUnCheckedCommodityLine() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24387, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int count = 0;
        if (this.cart1ItemVOList != null) {
            for (PSCItems item : this.cart1ItemVOList) {
                // Only flag 0 is counted, so this total plus getCheckedCommodityLine can be less
                // than the list size when null entries or other flag values exist.
                if (item != null && item.getIsSelected() == 0) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 设置所有商品的选中状态，并返回这些商品
     */
    public List<PSCItems> setChecked(boolean isChecked) {
        // The boolean reaches the proxy as a Byte of 1 or 0, while the declared parameter type
        // stays Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 24388, new Class[]{Boolean.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList items = new ArrayList();
        if (this.cart1ItemVOList != null) {
            // Each non-null item is updated through its own setChecked and then collected, so the
            // returned list is new but holds the group's own item instances, in list order,
            // without null entries.
            for (PSCItems item : this.cart1ItemVOList) {
                if (item == null) {
                    continue;
                }
                item.setChecked(isChecked);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * 获取商品中的选中的条目
     */
    public List<PSCItems> getCheckedList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24389, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Returns a fresh list of the selected items in list order;
        // PSCCartSupplierList.deleteGroup passes it to removeAll on this group's list.
        ArrayList items = new ArrayList();
        if (this.cart1ItemVOList != null) {
            for (PSCItems item : this.cart1ItemVOList) {
                if (item != null && item.getIsSelected() == 1) {
                    items.add(item);
                }
            }
        }
        return items;
    }

}
