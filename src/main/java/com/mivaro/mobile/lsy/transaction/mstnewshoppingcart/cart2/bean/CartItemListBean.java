/*
 * @SerializedName fills items from the JSON "data" array; getItems returns the parsed list, or
 * null when it is absent.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * 配送安装信息的应答：按门店分组的商品
 */
public class CartItemListBean extends BaseRespBean {
    @SerializedName("data")
    private List<InstallGroupBean> items;

    public List<InstallGroupBean> getItems() {
        return items;
    }
}
