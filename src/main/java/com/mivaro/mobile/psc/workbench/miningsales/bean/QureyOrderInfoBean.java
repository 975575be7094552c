package com.mivaro.mobile.psc.workbench.miningsales.bean;

import java.util.List;

/**
 * Answer of an order's items for writing their serial codes and confirming receipt: each item's
 * number, goods and their two description lines, price, quantity, pictures, state, codes and flags ("0"/"1"); flag is the item's
 * check box on the screen, not sent by the server.
 */
public class QureyOrderInfoBean extends MiningSalesBaseHead {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderItemNo;
        private String cmmdtyName;
        private String desc1;
        private String desc2;
        private Integer quantity;
        private String unitPrice;
        private List<String> imageUrlList;
        private String orderItemStatusMsg;
        private String confirmFlag;
        private String phoneCategoryCode;
        private String confirmBunchFlag;
        private List<String> bunchCodeList;
        private transient boolean flag;

        public String getOrderItemNo() {
            return orderItemNo;
        }

        public String getCmmdtyName() {
            return cmmdtyName;
        }

        public String getDesc1() {
            return desc1;
        }

        public String getDesc2() {
            return desc2;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public List<String> getImageUrlList() {
            return imageUrlList;
        }

        public String getOrderItemStatusMsg() {
            return orderItemStatusMsg;
        }

        public String getConfirmFlag() {
            return confirmFlag;
        }

        public String getPhoneCategoryCode() {
            return phoneCategoryCode;
        }

        public String getConfirmBunchFlag() {
            return confirmBunchFlag;
        }

        public List<String> getBunchCodeList() {
            return bunchCodeList;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
