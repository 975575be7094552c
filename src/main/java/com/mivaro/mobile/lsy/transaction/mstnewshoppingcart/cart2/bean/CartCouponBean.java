/*
 * The JSON "data" array becomes a list of CouponsItemBean through @SerializedName; the getter
 * returns that list as parsed, or null when absent.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * 保存顾客信息的应答：顾客可用的购物券
 */
public class CartCouponBean extends BaseRespBean {
    @SerializedName("data")
    private List<CouponsItemBean> coupons;

    public List<CouponsItemBean> getCoupons() {
        return coupons;
    }
}
