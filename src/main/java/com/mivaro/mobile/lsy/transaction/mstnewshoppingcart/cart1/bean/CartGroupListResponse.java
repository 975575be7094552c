/*
 * Response envelope listing the cart groups, read through getGroups.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

public class CartGroupListResponse extends BaseRespBean {
    private List<CartGroup> groups;

    public List<CartGroup> getGroups() {
        return groups;
    }
}
