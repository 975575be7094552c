package com.mivaro.mobile.lsy.order.bean;

import java.util.List;

/**
 * Answer of an order's items for confirming receipt: each item's number and confirm flag ("1"
 * when confirmed); flag is the item's check box on the screen, not sent by the server.
 */
public class QureyOrderInfoBean extends MiningSalesBaseHead {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String orderItemNo;
        private String confirmFlag;
        private transient boolean flag;

        public String getOrderItemNo() {
            return orderItemNo;
        }

        public String getConfirmFlag() {
            return confirmFlag;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
