/*
 * Response model whose data carries an order number and the related order line numbers, given both
 * as a list and as a single string. Both classes are plain getter/setter holders without checks.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

public class ConfirmCloudRepayInfoRespBean extends BaseRespBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until setData is called.
     */
    private ConfirmCloudRepayInfoBean data;

    public ConfirmCloudRepayInfoBean getData() {
        return data;
    }

    public void setData(ConfirmCloudRepayInfoBean data) {
        this.data = data;
    }

    public static class ConfirmCloudRepayInfoBean{
        public static ChangeQuickRedirect changeQuickRedirect;

        private String b2cOrderNo;
        private List<String> b2cOrderItemNoList;
        /**
         * Independent of b2cOrderItemNoList; nothing in this class derives one from the other or
         * keeps them consistent.
         */
        private String b2cOrderItemNos;

        public String getB2cOrderNo() {
            return b2cOrderNo;
        }

        public void setB2cOrderNo(String b2cOrderNo) {
            this.b2cOrderNo = b2cOrderNo;
        }

        public List<String> getB2cOrderItemNoList() {
            return b2cOrderItemNoList;
        }

        public void setB2cOrderItemNoList(List<String> b2cOrderItemNoList) {
            this.b2cOrderItemNoList = b2cOrderItemNoList;
        }

        public String getB2cOrderItemNos() {
            return b2cOrderItemNos;
        }

        public void setB2cOrderItemNos(String b2cOrderItemNos) {
            this.b2cOrderItemNos = b2cOrderItemNos;
        }
    }
}
