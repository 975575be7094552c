/*
 * Groups one supplier's cart lines with that supplier's freight and price strings, and works out
 * selection state from each line's isSelected value. Every derived method walks cartItemDto and
 * skips null entries. All of them except isChecked, setChecked and getCheckedList return zero or
 * empty when supplierCode is null or empty. A line counts as selected only when isSelected is 1,
 * and as unselected only when it is 0. Unit counts are split by prototypeFlag ("1" or "0"). Lines
 * whose itemProductType is "1" are counted through their sub-lines.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PSCCartSupplierList {
    private String supplierCode;
    private String supplierName;
    private String fright;
    private String allPrice;
    private String frightShow;
    private String distributorBuyMinNum;//分销商起订总额

    private List<PSCItems> cartItemDto;
    private String prototypeFlag;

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

    public List<PSCItems> getCartItemDto() {
        return cartItemDto;
    }

    public void setCartItemDto(List<PSCItems> cartItemDto) {
        this.cartItemDto = cartItemDto;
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

    /**
     * 判断供应商是否全选
     *
     * @return
     */
    public boolean isChecked() {
        // A null list counts as all selected. An empty list also returns true, because the loop
        // finds no unselected line.
        if (cartItemDto == null) {
            return true;
        }

        for (PSCItems cartProduct : cartItemDto) {
            // Only an explicit 0 fails the check, so a line with any other isSelected value does
            // not stop the supplier from reading as all selected.
            if (cartProduct != null && cartProduct.getIsSelected() == 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * 获取选中的商品数量
     *
     * @return
     */
    public int getCheckedNum() {
        int checkedNum = 0;
        // Without a supplier code the count stays 0, even when lines are selected.
        if (cartItemDto != null && !TextUtils.isEmpty(supplierCode)) {
            for (PSCItems cartProduct : cartItemDto) {
                if (cartProduct != null && cartProduct.getIsSelected() == 1) {
                    // For type "1" the count comes from PSCItems.getCheckedNum, the sum of its
                    // sub-line quantities, and the line's own quantity is ignored. For example,
                    // sub-lines of 2 and 3 add 5. Other types add their own quantity.
                    if ("1".equals(cartProduct.getItemProductType())) {
                        checkedNum += cartProduct.getCheckedNum();
                    } else {
                        checkedNum += cartProduct.getQuantity();
                    }
                }
            }
        }

        return checkedNum;
    }

    /**
     * 获取选中的普通商品数量
     *
     * @return
     */
    public int getNormalProductCheckedNum() {
        int checkedNum = 0;
        // This counts only when prototypeFlag is exactly "0". A null or any other flag gives 0, so
        // this method and getPrototypeProductCheckedNum are never both non-zero.
        if (cartItemDto != null && !TextUtils.isEmpty(supplierCode) && "0".equals(prototypeFlag)) {
            for (PSCItems cartProduct : cartItemDto) {
                if (cartProduct != null && cartProduct.getIsSelected() == 1) {
                    if ("1".equals(cartProduct.getItemProductType())) {
                        checkedNum += cartProduct.getCheckedNum();
                    } else {
                        checkedNum += cartProduct.getQuantity();
                    }
                }
            }
        }

        return checkedNum;
    }

    /**
     * 获取选中的原型机
     *
     * @return
     */
    public int getPrototypeProductCheckedNum() {
        int checkedNum = 0;
        // Unlike the normal-product count, each selected line adds its own quantity here, whatever
        // its itemProductType.
        if (cartItemDto != null && !TextUtils.isEmpty(supplierCode) && "1".equals(prototypeFlag)) {
            for (PSCItems cartProduct : cartItemDto) {
                if (cartProduct != null && cartProduct.getIsSelected() == 1) {
                    checkedNum += cartProduct.getQuantity();
                }
            }
        }

        return checkedNum;
    }

    /**
     * 选中的商品行数
     *
     * @return
     */
    public int getCheckedCommodityLine() {
        // This counts selected lines, not units: two selected lines of quantity 4 give 2.
        int checkedNum = 0;

        if (cartItemDto != null && !TextUtils.isEmpty(supplierCode)) {
            for (PSCItems cartProduct : cartItemDto) {
                if (cartProduct != null && cartProduct.getIsSelected() == 1) {
                    checkedNum++;
                }
            }
        }

        return checkedNum;
    }

    /**
     * 获取选中商品的类型：1 原型机，0 普通商品，无选中商品时为空
     *
     * @return
     */
    public String typeOfCheckedProduct() {
        if (cartItemDto != null && !TextUtils.isEmpty(supplierCode)) {
            for (PSCItems cartProduct : cartItemDto) {
                if (cartProduct != null && cartProduct.getIsSelected() == 1) {
                    // The result depends only on the supplier's prototypeFlag; the first selected
                    // line just shows that one exists. Any flag other than "1", including null,
                    // reports "0".
                    return "1".equals(prototypeFlag) ? "1" : "0";
                }
            }
        }

        return "";
    }

    /**
     * 获取未选中的商品行数
     *
     * @return
     */
    public int getUnCheckedCommodityLine() {
        int unCheckedNum = 0;

        if (cartItemDto != null && !TextUtils.isEmpty(supplierCode)) {
            for (PSCItems cartProduct : cartItemDto) {
                // Lines whose isSelected is neither 0 nor 1 are counted by neither this method nor
                // getCheckedCommodityLine.
                if (cartProduct != null && cartProduct.getIsSelected() == 0) {
                    unCheckedNum++;
                }
            }
        }

        return unCheckedNum;
    }

    /**
     * 设置选中状体
     * 设置所有商品的选中状态
     *
     * @param checked
     */
    public List<PSCItems> setChecked(boolean checked) {
        // Null entries are skipped. The same list instance is returned, not a copy.
        if (cartItemDto != null) {
            for (PSCItems cartProduct : cartItemDto) {
                if (cartProduct != null) {
                    cartProduct.setChecked(checked);
                }
            }
        }

        return cartItemDto;
    }

    /**
     * Returns a new list that holds the same item objects whose isSelected is 1. It ignores
     * supplierCode and is empty when cartItemDto is null.
     */
    public List<PSCItems> getCheckedList() {
        List<PSCItems> checkedLists = new ArrayList<>();
        if (cartItemDto != null) {
            for (PSCItems cartProduct : cartItemDto) {
                if (cartProduct != null && cartProduct.getIsSelected() == 1) {
                    checkedLists.add(cartProduct);
                }
            }
        }

        return checkedLists;
    }
}
