/*
 * Models the whole cart as a list of supplier groups plus totals and freight text, and derives
 * cart-wide values by walking those groups. Every computed method first calls PatchProxy.proxy and
 * returns its result when the call is supported. Otherwise it skips null groups. Most methods also
 * skip groups whose supplier code is the empty string; the normal count, prototype count and type
 * check include them. checkAll, deleteProducts and deleteProduct change the groups. The two delete
 * methods then drop any group left with an empty detail list, so items is mutated in place.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class PSCShopCartData {
    /**
     * Static hook passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A group whose getSupplierCode() is "" is left out of the checked counts, selection and
     * deletion. The delete methods still remove such a group once its detail list is empty.
     */
    private List<PSCCartSupplierList> items;
    private String freight;
    /**
     * Raw total without freight. getAllPrice returns the sum with freight, not this stored value.
     */
    private String allPrice;
    private String quantity;
    /**
     * Stored as received; nothing here checks it against the contents of items.
     */
    private boolean emptyCart;
    private String allCmmdtyVoucher;
    private String allDiscountFreight;
    private String freightShow;
    private String freightMsg;

    public List<PSCCartSupplierList> getItems() {
        return items;
    }

    public void setItems(List<PSCCartSupplierList> items) {
        this.items = items;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    /**
     * Total of allPrice plus freight, computed as exact decimals. For example, "10.5" and "2" give "12.5",
     * and "10" and "2" give "12.0". Empty freight returns allPrice unchanged. Empty allPrice
     * returns freight. A value that fails to parse also leaves allPrice unchanged.
     */
    public String getAllPrice() {
        // A supported PatchProxy result replaces the whole computation.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24403, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String all = allPrice;
        try {
            if (CollectionUtils.isNotEmpty(allPrice)) {
                if (CollectionUtils.isNotEmpty(freight)) {
                    // The two decimals are added exactly and trailing zeros are dropped, keeping
                    // at least one digit after the point.
                    BigDecimal sum = new BigDecimal(allPrice.trim()).add(new BigDecimal(freight.trim())).stripTrailingZeros();
                    // For example, "3.50" plus "1.50" is 5.00, which strips to 5 with scale 0 and
                    // is widened to "5.0". "100" plus "0" strips to 1E+2, and setScale(1) with
                    // toPlainString gives "100.0" rather than exponent form.
                    all = (sum.scale() < 1 ? sum.setScale(1) : sum).toPlainString();
                }
            } else {
                all = freight;
            }
        } catch (Exception e) {
        }
        return all;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public boolean isEmptyCart() {
        return emptyCart;
    }

    public void setEmptyCart(boolean emptyCart) {
        this.emptyCart = emptyCart;
    }

    public String getAllCmmdtyVoucher() {
        return allCmmdtyVoucher;
    }

    public void setAllCmmdtyVoucher(String allCmmdtyVoucher) {
        this.allCmmdtyVoucher = allCmmdtyVoucher;
    }

    public String getAllDiscountFreight() {
        return allDiscountFreight;
    }

    public void setAllDiscountFreight(String allDiscountFreight) {
        this.allDiscountFreight = allDiscountFreight;
    }

    /**
     * 是否全部选中
     */
    public boolean isAllChecked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24404, new Class[0], Boolean.TYPE);
        if (result.isSupported)
            return ((Boolean) result.result).booleanValue();
        // Starts true, so a null or empty items list counts as all checked.
        boolean allChecked = true;
        if (items != null) {
            for (PSCCartSupplierList supplierList : items) {
                // The loop stops only at a group that is unchecked and has a non-empty supplier
                // code. Unchecked groups whose code is "" are ignored.
                if (supplierList != null && (!supplierList.isChecked() && !"".equals(supplierList.getSupplierCode()))) {
                    allChecked = false;
                    break;
                }
            }
            // A cart holding one group whose supplier code is "" is reported as not all checked.
            // This overrides the true the loop leaves in that case.
            if (items.size() == 1 && "".equals(items.get(0).getSupplierCode()))
                allChecked = false;
        }
        return allChecked;
    }

    /**
     * 商品选中件数
     */
    public int getCheckedNum() {
        int checkedNum = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24405, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (items != null) {
            for (PSCCartSupplierList supplierList : items) {
                // For example, counted groups reporting 2 and 3, plus a group with code ""
                // reporting 4, give 5.
                if (supplierList != null && !"".equals(supplierList.getSupplierCode()))
                    checkedNum += supplierList.getCheckedNum();
            }
        }
        return checkedNum;
    }

    public int getNormalProductCheckedNum() {
        int checkedNum = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24406, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (items != null) {
            for (PSCCartSupplierList supplierList : items) {
                // Unlike getCheckedNum, this sum includes groups whose supplier code is empty.
                if (supplierList != null)
                    checkedNum += supplierList.getNormalProductCheckedNum();
            }
        }
        return checkedNum;
    }

    public int getPrototypeProductCheckedNum() {
        int checkedNum = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24407, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (items != null) {
            for (PSCCartSupplierList supplierList : items) {
                // Like getNormalProductCheckedNum, this sum includes groups with an empty supplier
                // code.
                if (supplierList != null)
                    checkedNum += supplierList.getPrototypeProductCheckedNum();
            }
        }
        return checkedNum;
    }

    /**
     * 商品选中种数
     */
    public int getCheckedCommodityLine() {
        int checkedCommodityLineNum = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24408, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (items != null) {
            for (PSCCartSupplierList supplierList : items) {
                // Counts product lines rather than pieces by adding each counted group's
                // getCheckedCommodityLine.
                if (supplierList != null && !"".equals(supplierList.getSupplierCode()))
                    checkedCommodityLineNum += supplierList.getCheckedCommodityLine();
            }
        }
        return checkedCommodityLineNum;
    }

    /**
     * 判断当前选中商品类型
     */
    public String typeOfCheckedProduct() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24409, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Stays "" when no group reports a non-empty type.
        String result = "";
        if (items != null) {
            for (PSCCartSupplierList supplierList : items) {
                if (supplierList != null && CollectionUtils.isNotEmpty(supplierList.typeOfCheckedProduct())) {
                    String type = supplierList.typeOfCheckedProduct();
                    // The method returns "2" as soon as a group reports a non-empty type that
                    // differs from the one seen before. For example, groups typed "0", "0", "1"
                    // return "2" at the third group, while "0", "", "0" return "0".
                    if (CollectionUtils.isNotEmpty(result) && !result.equals(type)) {
                        return "2";
                    }
                    result = type;
                }
            }
        }
        return result;
    }

    /**
     * 全选
     */
    public List<PSCItems> checkAll(boolean checked) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{checked ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 24410, new Class[]{Boolean.TYPE}, List.class);
        if (result.isSupported) {
            return (List<PSCItems>) result.result;
        }
        // Collects what each counted group's setChecked returns, in group order. Groups with an
        // empty supplier code are neither changed nor included.
        List<PSCItems> ids = new ArrayList<>();
        if (items != null) {
            for (PSCCartSupplierList supplierList : items) {
                if (supplierList != null && !"".equals(supplierList.getSupplierCode()))
                    ids.addAll(supplierList.setChecked(checked));
            }
        }
        return ids;
    }

    /**
     * 批量删除
     */
    public List<PSCItems> deleteProducts() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24411, new Class[0], List.class);
        if (result.isSupported) {
            return (List<PSCItems>) result.result;
        }
        List<PSCItems> itemIds = new ArrayList<>();
        if (items != null) {
            for (PSCCartSupplierList supplierList : items) {
                if (supplierList != null && !"".equals(supplierList.getSupplierCode())) {
                    // deleteGroup runs on every counted group before any group is removed, so the
                    // returned list gathers results from all of them.
                    List<PSCItems> deleteItemIds = supplierList.deleteGroup();
                    // Added only when a group returns a non-empty list.
                    if (CollectionUtils.isNotEmpty(deleteItemIds))
                        itemIds.addAll(deleteItemIds);
                }
            }
            // Drops groups whose detail list is empty. The i-- after each remove keeps the element
            // that shifted into slot i from being skipped. For example, with groups [A empty, B
            // empty, C], A and B are both removed at index 0 and C stays.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null && CollectionUtils.isEmpty(items.get(i).getCart1GroupDetailVOList())) {
                    items.remove(i);
                    i--;
                }
            }
        }
        return itemIds;
    }

    /**
     * 删除商品
     */
    public void deleteProduct(PSCItems item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 24412, new Class[]{PSCItems.class}, Void.TYPE).isSupported) {
            return;
        }
        if (items != null) {
            // The item is offered to every counted group, not only the one that holds it, so each
            // group's deleteProduct decides whether it applies.
            for (PSCCartSupplierList supplierList : items) {
                if (supplierList != null && !"".equals(supplierList.getSupplierCode()))
                    supplierList.deleteProduct(item);
            }
            // Same compaction as in deleteProducts, including the i-- step after each removal.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null && CollectionUtils.isEmpty(items.get(i).getCart1GroupDetailVOList())) {
                    items.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * 返回已选中的商品列表
     */
    public List<PSCItems> getCheckedProducts() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24413, new Class[0], List.class);
        if (result.isSupported) {
            return (List<PSCItems>) result.result;
        }
        // A new ArrayList is built on each call, so adding to or removing from the returned list
        // does not alter items.
        List<PSCItems> itemIds = new ArrayList<>();
        if (items != null) {
            for (PSCCartSupplierList supplierList : items) {
                if (supplierList != null && !"".equals(supplierList.getSupplierCode())) {
                    // Lists are concatenated in group order, and null or empty checked lists are
                    // skipped.
                    List<PSCItems> checkedList = supplierList.getCheckedList();
                    if (CollectionUtils.isNotEmpty(checkedList))
                        itemIds.addAll(checkedList);
                }
            }
        }
        return itemIds;
    }

    public String getFreightShow() {
        return freightShow;
    }

    public void setFreightShow(String freightShow) {
        this.freightShow = freightShow;
    }

    public String getFreightMsg() {
        return freightMsg;
    }

    public void setFreightMsg(String freightMsg) {
        this.freightMsg = freightMsg;
    }
}
