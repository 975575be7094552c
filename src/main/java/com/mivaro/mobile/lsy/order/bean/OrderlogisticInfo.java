/*
 * Response listing logistics records per order item. Each LogisticDetailBean carries the item
 * number, commodity code and name, image URLs, a selection flag and a list of
 * LogisticDetailListBean steps, each step a state with its time. The accessors getCommdtyCode,
 * setCommdtyCode, getCommdtyName and setCommdtyName read and write the cmmdtyCode and cmmdtyName
 * fields.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class OrderlogisticInfo extends MiningSalesBaseHead {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setData is called.
     */
    private List<LogisticDetailBean> data;

    public List<LogisticDetailBean> getData() {
        return data;
    }

    public void setData(List<LogisticDetailBean> data) {
        this.data = data;
    }

    public static class LogisticDetailBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String orderItemNo;
        private List<String> imageUrlList;

        private String cmmdtyCode;
        private String cmmdtyName;
        /**
         * Plain mutable flag, false until setSelected is called.
         */
        private boolean isSelected;
        private List<LogisticDetailListBean> logisticDetailList;

        public List<String> getImageUrlList() {
            return imageUrlList;
        }

        public void setImageUrlList(List<String> imageUrlList) {
            this.imageUrlList = imageUrlList;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Returns the first image URL, or null when the list is null or empty; for a list holding
         * u1 then u2 it returns u1.
         */
        public String getImageUrl() {
            return imageUrlList == null || imageUrlList.isEmpty() ? null : imageUrlList.get(0);
        }

        public String getOrderItemNo() {
            return orderItemNo;
        }

        public void setOrderItemNo(String orderItemNo) {
            this.orderItemNo = orderItemNo;
        }

        public String getCommdtyCode() {
            return cmmdtyCode;
        }

        public void setCommdtyCode(String cmmdtyCode) {
            this.cmmdtyCode = cmmdtyCode;
        }

        public String getCommdtyName() {
            return cmmdtyName;
        }

        public void setCommdtyName(String cmmdtyName) {
            this.cmmdtyName = cmmdtyName;
        }

        public List<LogisticDetailListBean> getLogisticDetailList() {
            return logisticDetailList;
        }

        public void setLogisticDetailList(List<LogisticDetailListBean> logisticDetailList) {
            this.logisticDetailList = logisticDetailList;
        }

        /**
         * Each step holds operateState and operateTime as strings, so any sorting or parsing of
         * times is left to callers.
         */
        public static class LogisticDetailListBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String operateState;
            private String operateTime;

            public String getOperateState() {
                return operateState;
            }

            public void setOperateState(String operateState) {
                this.operateState = operateState;
            }

            public String getOperateTime() {
                return operateTime;
            }

            public void setOperateTime(String operateTime) {
                this.operateTime = operateTime;
            }
        }
    }

}
