package com.mivaro.mobile.lsy.sales.attention.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The answer of the goods categories (business units) of a list, with the number of goods in each; the screen marks
 * the chosen one.
 */
public class GoodsCategoryBean extends BaseRespBean {
    public static class DataBean {
        private String buCode;
        private String bunName;
        private String quantity;
        private boolean selected;

        public String getBuCode() {
            return buCode;
        }

        public void setBuCode(String buCode) {
            this.buCode = buCode;
        }

        public String getBunName() {
            return bunName;
        }

        public void setBunName(String bunName) {
            this.bunName = bunName;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /** The categories of the goods listed, each with its goods count. */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }
}
