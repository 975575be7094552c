/*
 * Maps a response whose data is a list of order-item changes. Each change pairs an applied
 * quantity and unit price with audited ones for the same orderItemNo, plus an update time.
 * BaseRespBean supplies the shared response part; all six item values are strings, and the list is
 * null until set.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

public class OrderItemChangeRespBean extends BaseRespBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    private List<OrderItemChangeVO> data;

    public List<OrderItemChangeVO> getData() {
        return data;
    }

    public void setData(List<OrderItemChangeVO> data) {
        this.data = data;
    }

    public static class OrderItemChangeVO {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String orderItemNo;
        private String quantity;
        /**
         * Audited counterpart of quantity; both are text, so comparing them needs parsing first,
         * and the spelling auditQuanitity is kept in the field and the accessors alike.
         */
        private String auditQuanitity;
        private String applyUnitPrice;
        private String auditUnitPrice;
        /**
         * Text as received; the setter enforces no format.
         */
        private String updateTime;

        public String getOrderItemNo() {
            return orderItemNo;
        }

        public void setOrderItemNo(String orderItemNo) {
            this.orderItemNo = orderItemNo;
        }

        public String getApplyUnitPrice() {
            return applyUnitPrice;
        }

        public void setApplyUnitPrice(String applyUnitPrice) {
            this.applyUnitPrice = applyUnitPrice;
        }

        public String getAuditUnitPrice() {
            return auditUnitPrice;
        }

        public void setAuditUnitPrice(String auditUnitPrice) {
            this.auditUnitPrice = auditUnitPrice;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getAuditQuanitity() {
            return auditQuanitity;
        }

        public void setAuditQuanitity(String auditQuanitity) {
            this.auditQuanitity = auditQuanitity;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

}
