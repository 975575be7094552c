/*
 * Models the goods type answer as a list of code and name pairs, held directly as data rather than
 * inside a nested object.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of the rebate actions' goods types: code and name of each.
 */
public class RebateActionGoodsTypeBean extends BaseRespBean {
    /**
     * Null until set; nothing here removes duplicate codes or checks for an empty list.
     */
    private List<DateBean> data;

    public List<DateBean> getData() {
        return data;
    }

    public void setData(List<DateBean> data) {
        this.data = data;
    }

    /**
     * Each entry pairs a code with its name, both as text and both null unless set.
     */
    public static class DateBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
