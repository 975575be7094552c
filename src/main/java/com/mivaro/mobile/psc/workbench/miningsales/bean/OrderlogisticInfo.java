/*
 * Models logistics tracking for an order. data is a list of order items, and each item holds a
 * commodity code and name, an order item number, a selected flag, image URLs and a list of
 * tracking events. getImageUrl is the only derived accessor: it picks the first image URL or null,
 * so callers need no list checks. The selected flag lives on the item object itself, so toggling
 * it changes the same item that getData hands out.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

import java.util.List;

public class OrderlogisticInfo extends MiningSalesBaseHead {

    /**
     * code : 0
     * message : 请求成功
     * data : [{"logisticDetailList":[{"operateTime":"2019-07-23 16:56:06","operateState":"已签收"},{"operateTime":"2019-07-23 10:00:07","operateState":"已安排送货，配送员 配送员,电话"},{"operateTime":"2019-07-20 11:41:52","operateState":"您的订单已到达苏果XXX仓库"},{"operateTime":"2019-07-20 01:43:36","operateState":"发货已完成，出库件数16包"},{"operateTime":"2019-07-20 00:00:00","operateState":"您提交了订单，请等待相关人员审核"}],"cmmdtyCode":"1","cmmdtyName":"2","orderItemNo":"3","isSelected":false,"imageUrlList":[]}]
     */

    private List<LogisticDetailBean> data;

    /**
     * Returns the stored list itself, which may be null or empty.
     */
    public List<LogisticDetailBean> getData() {
        return data;
    }

    public void setData(List<LogisticDetailBean> data) {
        this.data = data;
    }

    public static class LogisticDetailBean {
        /**
         * logisticDetailList : [{"operateTime":"2019-07-23 16:56:06","operateState":"已签收"},{"operateTime":"2019-07-23 10:00:07","operateState":"已安排送货，配送员 配送员,电话"},{"operateTime":"2019-07-20 11:41:52","operateState":"您的订单已到达苏果XXX仓库"},{"operateTime":"2019-07-20 01:43:36","operateState":"发货已完成，出库件数16包"},{"operateTime":"2019-07-20 00:00:00","operateState":"您提交了订单，请等待相关人员审核"}]
         * cmmdtyCode : 1
         * cmmdtyName : 2
         * orderItemNo : 3
         * isSelected : false
         * imageUrlList : []
         */

        private String cmmdtyCode;
        /**
         * cmmdtyName and orderItemNo are plain text, and orderItemNo stays a String even when it
         * holds digits.
         */
        private String cmmdtyName;
        private String orderItemNo;
        /**
         * Defaults to false when the payload omits it. Its accessors follow boolean bean naming:
         * isSelected and setSelected.
         */
        private boolean isSelected;
        /**
         * Image URLs in payload order. Only the first one is used by getImageUrl.
         */
        private List<String> imageUrlList;
        /**
         * Tracking events are kept in payload order, and the class comment's sample lists the
         * newest event first. Nothing here sorts them.
         */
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

        /**
         * The parameter is named selected and is assigned to the field isSelected. No other field
         * changes.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Returns null when imageUrlList is null and also when it is empty; otherwise it returns
         * element 0. For example, ["a","b"] gives "a" and [] gives null.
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

        /**
         * The accessors are spelled Commdty while the field is cmmdtyCode. Code that binds by
         * property name sees commdtyCode; code that binds by field sees cmmdtyCode.
         */
        public String getCommdtyCode() {
            return cmmdtyCode;
        }

        public void setCommdtyCode(String cmmdtyCode) {
            this.cmmdtyCode = cmmdtyCode;
        }

        /**
         * Same spelling split as the code accessors: the property commdtyName is backed by the
         * field cmmdtyName.
         */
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
         * One tracking event: operateTime as text and operateState as readable status text.
         */
        public static class LogisticDetailListBean {
            /**
             * operateTime : 2019-07-23 16:56:06
             * operateState : 已签收
             */

            private String operateTime;
            /**
             * operateTime is stored as text and never parsed. Two values sort correctly as strings
             * only when both use the same zero-padded format.
             */
            private String operateState;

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
