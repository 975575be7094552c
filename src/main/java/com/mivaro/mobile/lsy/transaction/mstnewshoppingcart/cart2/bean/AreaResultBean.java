/*
 * The @SerializedName annotation binds the reply's JSON "data" object to an MSTAreaBean; when that
 * key is absent, getAreaBean returns null.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * 门店可售区域的应答：省、市、区三级区域
 */
public class AreaResultBean extends BaseRespBean {
    @SerializedName("data")
    private MSTAreaBean areaBean;

    public MSTAreaBean getAreaBean() {
        return areaBean;
    }
}
