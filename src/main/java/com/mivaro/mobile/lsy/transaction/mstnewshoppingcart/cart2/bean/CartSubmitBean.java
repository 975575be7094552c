/*
 * Maps JSON "data" to a single InstallItemBean, which getResult returns, or null when the reply
 * has no data.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * 修改安装时间的应答：修改后的商品
 */
public class CartSubmitBean extends BaseRespBean {
    @SerializedName("data")
    private InstallItemBean result;

    public InstallItemBean getResult() {
        return result;
    }
}
