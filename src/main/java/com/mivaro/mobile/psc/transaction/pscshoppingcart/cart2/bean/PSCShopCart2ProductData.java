/*
 * Holds the product part of a cart-two reply: a success flag string and a list of product detail
 * groups, whose per-group product counts getProductNum adds together.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.List;

public class PSCShopCart2ProductData {
    private String isSuccess;
    private List<PSCCart2ProdDetails> cart2ProdDetails;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Sums getProductNum over each non-null entry, and a null or empty list gives 0; for example,
     * entries counting 2 and 3 plus a null entry give 5.
     */
    public int getProductNum() {
        int num = 0;

        if (GeneralUtils.isNotNullOrZeroSize(cart2ProdDetails)) {
            for(PSCCart2ProdDetails prod : cart2ProdDetails) {
                if (prod != null) {
                    num += prod.getProductNum();
                }
            }
        }

        return num;
    }

    public void setCart2ProdDetails(List<PSCCart2ProdDetails> cart2ProdDetails) {
        this.cart2ProdDetails = cart2ProdDetails;
    }

    public List<PSCCart2ProdDetails> getCart2ProdDetails() {
        return cart2ProdDetails;
    }
}
