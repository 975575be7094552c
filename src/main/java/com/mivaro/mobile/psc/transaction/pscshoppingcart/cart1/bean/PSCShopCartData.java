/*
 * Aggregates a cart response grouped by supplier: a list of PSCCartSupplierList groups plus
 * totals, freight texts and an empty-cart flag. Counts, checked state and product type come from
 * walking items and combining what each group reports. Most methods skip groups whose supplier
 * code is the empty string, but the normal and prototype counts and typeOfCheckedProduct include
 * them. checkAll, deleteProducts and deleteProduct change the groups in place, and both delete
 * methods then drop any group left without items.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车聚合项响应
 */
public class PSCShopCartData {

    /**
     * May be null; every method below then acts as if there were no groups.
     */
    private List<PSCCartSupplierList> items;//商品列表

    /**
     * Held without freight. getAllPrice adds freight when reading, so its result need not equal
     * what was passed to setAllPrice.
     */
    private String allPrice;//购物车合计

    private String allCmmdtyVoucher;//所有商品卡券金额

    private String allDiscountFreight;//所有物流券差额

    private String quantity;//所有商品数量

    private String freight;//物流费用
    private String freightShow;//免邮政策
    private String freightMsg;//凑单运费话术

    private boolean emptyCart;//购物车是否为空

    public List<PSCCartSupplierList> getItems() {
        return items;
    }

    /**
     * Stores the list itself, so groups pruned by the delete methods also vanish from the caller's
     * list.
     */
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
     * Sums allPrice and freight as BigDecimal. If either fails to parse, the catch returns the
     * unchanged allPrice. If allPrice is missing, freight is returned alone.
     */
    public String getAllPrice() {
        //购物车返回合计结果要+运费
        String resultAllPrice = allPrice;
        try {
            if (GeneralUtils.isNotNullOrZeroLenght(allPrice)) {
                if (GeneralUtils.isNotNullOrZeroLenght(freight)) {
                    BigDecimal sum = new BigDecimal(allPrice.trim()).add(new BigDecimal(freight.trim())).stripTrailingZeros();
                    // Whole sums get one decimal: "10" + "0" strips to 1E+1 with scale -1 and
                    // prints as "10.0", while "12.50" + "5" strips to 17.5 and stays "17.5".
                    resultAllPrice = (sum.scale() < 1 ? sum.setScale(1) : sum).toPlainString();
                }
            } else {
                resultAllPrice = freight;
            }
        } catch (Exception e) {
            return resultAllPrice;
        }
        return resultAllPrice;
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
     * 购物车中的全部商品是否全选
     */
    public boolean isAllChecked() {
        // Any unchecked non-null group with a non-empty supplier code makes the cart not all
        // checked; null items or an empty list give true.
        if (items != null) {
            for (PSCCartSupplierList cartItemGroup : items) {
                if (cartItemGroup != null
                        && !cartItemGroup.isChecked()
                        && !"".equals(cartItemGroup.getSupplierCode())) {
                    return false;
                }
            }
            // A list whose only group has an empty supplier code also counts as not all checked.
            if (items.size() == 1 && "".equals(items.get(0).getSupplierCode())) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * 购物车中的已选商品的数量
     */
    public int getCheckedNum() {
        if (items != null) {
            int checkedNum = 0;
            // Sums group counts, skipping null and empty-code groups: groups reporting 2 and 3
            // beside an empty-code group reporting 4 give 5.
            for (PSCCartSupplierList cartItemGroup : items) {
                if (cartItemGroup != null
                        && !"".equals(cartItemGroup.getSupplierCode())) {
                    checkedNum += cartItemGroup.getCheckedNum();
                }
            }
            return checkedNum;
        }
        return 0;
    }

    public int getNormalProductCheckedNum() {
        if (items != null) {
            int checkedNum = 0;
            // Unlike getCheckedNum, empty-code groups are counted here.
            for (PSCCartSupplierList cartItemGroup : items) {
                if (cartItemGroup != null) {
                    checkedNum += cartItemGroup.getNormalProductCheckedNum();
                }
            }
            return checkedNum;
        }
        return 0;
    }

    public int getPrototypeProductCheckedNum() {
        if (items != null) {
            int checkedNum = 0;
            // Empty-code groups are counted here as well.
            for (PSCCartSupplierList cartItemGroup : items) {
                if (cartItemGroup != null) {
                    checkedNum += cartItemGroup.getPrototypeProductCheckedNum();
                }
            }
            return checkedNum;
        }
        return 0;
    }

    /**
     * 购物车中的已选商品行数
     */
    public int getCheckedCommodityLine() {
        if (items != null) {
            int lineNum = 0;
            // Same skipping rule as getCheckedNum.
            for (PSCCartSupplierList cartItemGroup : items) {
                if (cartItemGroup != null
                        && !"".equals(cartItemGroup.getSupplierCode())) {
                    lineNum += cartItemGroup.getCheckedCommodityLine();
                }
            }
            return lineNum;
        }
        return 0;
    }

    /**
     * 已选商品的类型 0，普通商品 1,券商品 2，普通和券商品，空字符串，没有商品被选择
     */
    public String typeOfCheckedProduct() {
        String type = "";
        // Keeps the first non-empty group type and returns "2" at the first later non-empty type
        // that differs. Groups giving "0", "", "1" yield "2", and groups giving "1", "1" yield
        // "1".
        if (items != null) {
            for (PSCCartSupplierList cartItemGroup : items) {
                if (cartItemGroup != null) {
                    if (GeneralUtils.isNotNullOrZeroLenght(cartItemGroup.typeOfCheckedProduct())) {
                        if (GeneralUtils.isNotNullOrZeroLenght(type)) {
                            if (!type.equals(cartItemGroup.typeOfCheckedProduct())) {
                                return "2";
                            }
                        }
                        type = cartItemGroup.typeOfCheckedProduct();
                    }
                }
            }
        }
        return type;
    }

    /**
     * 商品全部全选或反选
     */
    public List<PSCItems> checkAll(boolean checked) {
        List<PSCItems> pscCartInfos = new ArrayList<>();
        if (items != null) {
            // Null and empty-code groups are neither changed nor reported; the result lists, in
            // group order, what each group's setChecked returns.
            for (PSCCartSupplierList cartItemGroup : items) {
                if (cartItemGroup != null
                        && !"".equals(cartItemGroup.getSupplierCode())) {
                    List<PSCItems> itemsFromStore = cartItemGroup.setChecked(checked);
                    pscCartInfos.addAll(itemsFromStore);
                }
            }
        }
        return pscCartInfos;
    }

    /**
     * 删除选中的购物车商品，并移除已无商品的门店组
     */
    public List<PSCItems> deleteProducts() {
        List<PSCItems> deleteList = new ArrayList<>();
        if (items != null) {
            for (PSCCartSupplierList cartItemGroup : items) {
                if (cartItemGroup != null
                        && !"".equals(cartItemGroup.getSupplierCode())) {
                    List<PSCItems> list = cartItemGroup.getCheckedList();
                    if (GeneralUtils.isNotNullOrZeroSize(list)) {
                        deleteList.addAll(list);
                        if (GeneralUtils.isNotNullOrZeroSize(cartItemGroup.getCartItemDto())) {
                            // removeAll matches by equals, so every item in the group equal to a
                            // checked one is dropped.
                            cartItemGroup.getCartItemDto().removeAll(list);
                        }
                    }
                }
            }
            // Pruning runs even when nothing was deleted, and it also removes empty-code groups
            // that have no items. It goes by index because removing during the for-each above
            // would throw ConcurrentModificationException on standard lists. After a removal the
            // next group moves into slot i, so i-- re-checks it: [A empty, B empty, C] removes A
            // and B, both at index 0.
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (items.get(i) != null
                        && GeneralUtils.isNullOrZeroSize(items.get(i).getCartItemDto())) {
                    items.remove(i);
                    size = items.size();
                    i--;
                }
            }
        }
        return deleteList;
    }

    /**
     * 删除指定的购物车商品，并移除已无商品的门店组
     */
    public void deleteProduct(PSCItems cartInfo) {
        if (items != null) {
            for (PSCCartSupplierList cartItemGroup : items) {
                if (cartItemGroup != null
                        && !"".equals(cartItemGroup.getSupplierCode())) {
                    if (cartItemGroup.getCartItemDto() != null) {
                        // Matched by equals; each group holding cartInfo loses its first equal
                        // item, and nothing happens if no group holds it.
                        if (cartItemGroup.getCartItemDto().contains(cartInfo)) {
                            cartItemGroup.getCartItemDto().remove(cartInfo);
                        }
                    }
                }
            }
            // Same pruning as deleteProducts, so removing a group's last item removes the group.
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (items.get(i) != null
                        && GeneralUtils.isNullOrZeroSize(items.get(i).getCartItemDto())) {
                    items.remove(i);
                    size = items.size();
                    i--;
                }
            }
        }
    }

    /***
     * 获取选中的商品
     * 遍历所有门店组，收集各组中选中的商品
     */
    public List<PSCItems> getCheckedProducts() {
        List<PSCItems> cartInfos = new ArrayList<>();
        if (items != null) {
            for (PSCCartSupplierList cartItemGroup : items) {
                if (cartItemGroup != null
                        && !"".equals(cartItemGroup.getSupplierCode())) {
                    // Gathers the same items deleteProducts would remove, without changing any
                    // group.
                    List<PSCItems> list = cartItemGroup.getCheckedList();
                    if (GeneralUtils.isNotNullOrZeroSize(list)) {
                        cartInfos.addAll(list);
                    }
                }
            }
        }
        return cartInfos;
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
