/*
 * Represents one supplier's share of the cart: display strings such as name, freight and totals, a
 * prototypeFlag, and the supplier's groups of items. Selection checks and counts are rolled up
 * from each group's Cart1GroupDetailVO methods, skipping null groups. The count methods and
 * typeOfCheckedProduct also give 0 or "" when supplierCode is null or empty. The prototypeFlag
 * decides which kind of count applies: "0" enables getNormalProductCheckedNum, "1" enables
 * getPrototypeProductCheckedNum, and typeOfCheckedProduct reports which kind holds selected items.
 * The delete methods change the group lists in place and then drop any group left with no items,
 * so callers holding these lists see the changes.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 购物车供应商信息
 */
public class PSCCartSupplierList {

    private String supplierCode;
    private String supplierName;
    /**
     * Freight, total price and minimum buy number are kept as strings exactly as supplied; no
     * arithmetic is done on them here.
     */
    private String fright;
    private String allPrice;
    /**
     * Compared only against "0" and "1"; any other value, null included, makes both type-specific
     * counts return 0 and makes typeOfCheckedProduct return "0" when items are selected.
     */
    private String prototypeFlag;
    private String frightShow;
    private String distributorBuyMinNum;
    private List<Cart1GroupDetailVO> cart1GroupDetailVOList;

    public static ChangeQuickRedirect changeQuickRedirect;

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getFright() {
        return fright;
    }

    public void setFright(String fright) {
        this.fright = fright;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public String getPrototypeFlag() {
        return prototypeFlag;
    }

    public void setPrototypeFlag(String prototypeFlag) {
        this.prototypeFlag = prototypeFlag;
    }

    public String getFrightShow() {
        return frightShow;
    }

    public void setFrightShow(String frightShow) {
        this.frightShow = frightShow;
    }

    public String getDistributorBuyMinNum() {
        return distributorBuyMinNum;
    }

    public void setDistributorBuyMinNum(String distributorBuyMinNum) {
        this.distributorBuyMinNum = distributorBuyMinNum;
    }

    public List<Cart1GroupDetailVO> getCart1GroupDetailVOList() {
        return cart1GroupDetailVOList;
    }

    public void setCart1GroupDetailVOList(List<Cart1GroupDetailVO> cart1GroupDetailVOList) {
        this.cart1GroupDetailVOList = cart1GroupDetailVOList;
    }

    /**
     * 是否选中
     */
    public boolean isChecked() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24390, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A supplier counts as checked when no non-null group reports unchecked, so a null or
        // empty group list, or one holding only null groups, gives true; supplierCode is not
        // consulted here.
        if (this.cart1GroupDetailVOList != null) {
            for (Cart1GroupDetailVO group : this.cart1GroupDetailVOList) {
                if (group != null && !group.isChecked()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取当前已选中的商品总数
     */
    public int getCheckedNum() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24391, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int count = 0;
        // An empty or null supplierCode makes the count 0 even when groups hold selected items.
        // Example: two groups with checked counts 3 and 2 give 5.
        if (this.cart1GroupDetailVOList != null && !TextUtils.isEmpty(this.supplierCode)) {
            for (Cart1GroupDetailVO group : this.cart1GroupDetailVOList) {
                if (group != null) {
                    count += group.getCheckedNum();
                }
            }
        }
        return count;
    }

    /**
     * 获取选中的普通商品总数
     */
    public int getNormalProductCheckedNum() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24392, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int count = 0;
        // Sums only when prototypeFlag is exactly "0"; for a supplier with flag "1" this stays 0
        // and getPrototypeProductCheckedNum carries the count instead.
        if (this.cart1GroupDetailVOList != null && !TextUtils.isEmpty(this.supplierCode) && "0".equals(this.prototypeFlag)) {
            for (Cart1GroupDetailVO group : this.cart1GroupDetailVOList) {
                if (group != null) {
                    count += group.getNormalProductCheckedNum();
                }
            }
        }
        return count;
    }

    /**
     * prototypeFlag 为 "1" 时获取选中的商品总数
     */
    public int getPrototypeProductCheckedNum() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24393, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int count = 0;
        // Uses each group's quantity-based count. Example: with flag "1" and selected quantities 2
        // and 4 in two groups, the result is 6.
        if (this.cart1GroupDetailVOList != null && !TextUtils.isEmpty(this.supplierCode) && "1".equals(this.prototypeFlag)) {
            for (Cart1GroupDetailVO group : this.cart1GroupDetailVOList) {
                if (group != null) {
                    count += group.getPrototypeProductCheckedNum();
                }
            }
        }
        return count;
    }

    /**
     * 获取选中的商品条数
     */
    public int getCheckedCommodityLine() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24394, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int count = 0;
        // Sums selected lines per group, so it counts items rather than pieces.
        if (this.cart1GroupDetailVOList != null && !TextUtils.isEmpty(this.supplierCode)) {
            for (Cart1GroupDetailVO group : this.cart1GroupDetailVOList) {
                if (group != null) {
                    count += group.getCheckedCommodityLine();
                }
            }
        }
        return count;
    }

    /**
     * 有选中商品时按 prototypeFlag 返回 "1" 或 "0"，否则返回空串
     */
    public String typeOfCheckedProduct() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24395, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (this.cart1GroupDetailVOList == null || TextUtils.isEmpty(this.supplierCode)) {
            return "";
        }
        // The loop stops at the first group with a selected item, and the answer then depends only
        // on prototypeFlag: "1" gives "1" and any other value gives "0". With no selected item in
        // any group, "" is returned.
        for (Cart1GroupDetailVO group : this.cart1GroupDetailVOList) {
            if (group != null && group.isHasChecked()) {
                return "1".equals(this.prototypeFlag) ? "1" : "0";
            }
        }
        return "";
    }

    /**
     * 获取未选中商品条数
     */
    public int getUnCheckedCommodityLine() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24396, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int count = 0;
        // Uses the same supplierCode guard as the checked counts, so a supplier without a code
        // reports 0 unchecked lines.
        if (this.cart1GroupDetailVOList != null && !TextUtils.isEmpty(this.supplierCode)) {
            for (Cart1GroupDetailVO group : this.cart1GroupDetailVOList) {
                if (group != null) {
                    count += group.getUnCheckedCommodityLine();
                }
            }
        }
        return count;
    }

    /**
     * 设置所有商品的选中状态，并返回这些商品
     */
    public List<PSCItems> setChecked(boolean isChecked) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 24397, new Class[]{Boolean.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Unlike the counts, this method and the list methods below ignore supplierCode; the
        // result joins each group's updated items in group order.
        List<PSCItems> items = new ArrayList<>();
        if (this.cart1GroupDetailVOList != null) {
            for (Cart1GroupDetailVO group : this.cart1GroupDetailVOList) {
                if (group != null) {
                    items.addAll(group.setChecked(isChecked));
                }
            }
        }
        return items;
    }

    /**
     * 返回商品中已选中的条目
     */
    public List<PSCItems> getCheckedList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24398, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Returns a new list, so removing from it does not remove items from the groups.
        List<PSCItems> items = new ArrayList<>();
        if (this.cart1GroupDetailVOList != null) {
            for (Cart1GroupDetailVO group : this.cart1GroupDetailVOList) {
                if (group != null) {
                    items.addAll(group.getCheckedList());
                }
            }
        }
        return items;
    }

    /**
     * 返回商品的所有条目
     */
    public List<PSCItems> getItemList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24399, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<PSCItems> items = new ArrayList<>();
        if (this.cart1GroupDetailVOList != null) {
            for (Cart1GroupDetailVO group : this.cart1GroupDetailVOList) {
                if (group != null) {
                    // Items are gathered in group order, including any null entries held inside a
                    // group's list.
                    items.addAll(group.getCart1ItemVOList());
                }
            }
        }
        return items;
    }

    /**
     * 删除选中的商品，并移除已空的分组
     */
    public List<PSCItems> deleteGroup() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24400, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<PSCItems> items = new ArrayList<>();
        if (this.cart1GroupDetailVOList != null) {
            for (Cart1GroupDetailVO group : this.cart1GroupDetailVOList) {
                if (group != null) {
                    // The selected items are captured before removal so they can be returned;
                    // removeAll then deletes from the group's own list every element equal to one
                    // of them.
                    List<PSCItems> checkedList = group.getCheckedList();
                    items.addAll(checkedList);
                    if (CollectionUtils.isNotEmpty(group.getCart1ItemVOList())) {
                        group.getCart1ItemVOList().removeAll(checkedList);
                    }
                }
            }
        }
        // The second pass drops groups whose item list is now empty or null; it runs after all
        // removals so that groups emptied in the first pass are caught.
        if (this.cart1GroupDetailVOList != null) {
            for (int i = 0; i < this.cart1GroupDetailVOList.size(); i++) {
                if (this.cart1GroupDetailVOList.get(i) != null && CollectionUtils.isEmpty((Collection) this.cart1GroupDetailVOList.get(i).getCart1ItemVOList())) {
                    this.cart1GroupDetailVOList.remove(i);
                    // Stepping i back after remove stops the element that shifted into slot i from
                    // being skipped. Example: for groups [A, empty B, empty C], B is removed at
                    // i=1 and C moves to slot 1; i returns to 1 after the increment, so C is
                    // removed too.
                    i--;
                }
            }
        }
        return items;
    }

    /**
     * 删除单个商品，并移除已空的分组
     */
    public void deleteProduct(PSCItems cartItem) {
        if (!PatchProxy.proxy(new Object[]{cartItem}, this, changeQuickRedirect, false, 24401, new Class[]{PSCItems.class}, Void.TYPE).isSupported) {
            if (cartItem != null && this.cart1GroupDetailVOList != null) {
                for (Cart1GroupDetailVO group : this.cart1GroupDetailVOList) {
                    // List.remove(Object) drops only the first equal entry in each group, and
                    // every group that holds the item is visited, not just the first.
                    if (group != null && group.getCart1ItemVOList() != null && group.getCart1ItemVOList().contains(cartItem)) {
                        group.getCart1ItemVOList().remove(cartItem);
                    }
                }
                // Same empty-group cleanup as in deleteGroup, with the same index step-back after
                // each removal.
                for (int i = 0; i < this.cart1GroupDetailVOList.size(); i++) {
                    if (this.cart1GroupDetailVOList.get(i) != null && CollectionUtils.isEmpty((Collection) this.cart1GroupDetailVOList.get(i).getCart1ItemVOList())) {
                        this.cart1GroupDetailVOList.remove(i);
                        i--;
                    }
                }
            }
        }
    }


}
