/*
 * Holds a total discount string together with a list of DiscountDetailVO entries; the setter keeps
 * the caller's list reference rather than a copy, so later changes to that list show through the
 * getter.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class Cart2DiscountMessageVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String allDiscount;
    private List<DiscountDetailVO> discountDetailList;

    public List<DiscountDetailVO> getDiscountDetailList() {
        return this.discountDetailList;
    }

    public void setDiscountDetailList(List<DiscountDetailVO> discountDetailList2) {
        this.discountDetailList = discountDetailList2;
    }

    public String getAllDiscount() {
        return this.allDiscount;
    }

    public void setAllDiscount(String allDiscount2) {
        this.allDiscount = allDiscount2;
    }
}
