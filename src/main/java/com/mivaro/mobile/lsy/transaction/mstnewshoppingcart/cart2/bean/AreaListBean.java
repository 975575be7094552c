/*
 * The @SerializedName annotation binds the JSON key "data" to areas, and each element becomes an
 * AreaItemBean with getters but no setters.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * 一个区县下的乡镇（街道）列表
 */
public class AreaListBean extends BaseRespBean {
    @SerializedName("data")
    private List<AreaItemBean> areas;

    /**
     * Reads as null when the reply carries no data key.
     */
    public List<AreaItemBean> getAreas() {
        return areas;
    }

    /**
     * 一个乡镇（街道）：编码与名称
     */
    public static class AreaItemBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
