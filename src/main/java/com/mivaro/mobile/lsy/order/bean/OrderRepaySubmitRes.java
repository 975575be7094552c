/*
 * Response for submitting an after-sales change. It extends MiningSalesBaseHead with a RepaySubmit
 * payload in the public data field, which holds a modify flag, a B2C order number and that order's
 * item numbers.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class OrderRepaySubmitRes extends MiningSalesBaseHead {
    /**
     * OrderItemNO is a standalone holder of one row order number; the data field does not
     * reference it.
     */
    public static class OrderItemNO {
        public String b2cRowOrderNo;
    }

    public static class RepaySubmit {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String modifyFlag;
        private String b2cOrderNo;
        private List<String> b2cOrderItemNoList;

        public String getModifyFlag() {
            return modifyFlag;
        }

        public void setModifyFlag(String modifyFlag) {
            this.modifyFlag = modifyFlag;
        }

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
    }

    public RepaySubmit data;
}
