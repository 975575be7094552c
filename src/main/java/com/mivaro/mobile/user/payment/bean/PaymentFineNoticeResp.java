/*
 * Wraps a response that extends BaseRespBean with one nested data object, which carries a punish
 * type and the appeal and pay display flags as strings.
 */
package com.mivaro.mobile.user.payment.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class PaymentFineNoticeResp extends BaseRespBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setData is called, so callers of getData must handle null.
     */
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it is created without an outer PaymentFineNoticeResp instance; its flag
     * names match PaymentBean's showAppealFlag and showPayFlag.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String showAppealFlag;
        private String showPayFlag;
        private String punishType;

        public String getPunishType() {
            return this.punishType;
        }

        public void setPunishType(String punishType) {
            this.punishType = punishType;
        }

        public String getShowAppealFlag() {
            return this.showAppealFlag;
        }

        public void setShowAppealFlag(String showAppealFlag) {
            this.showAppealFlag = showAppealFlag;
        }

        public String getShowPayFlag() {
            return this.showPayFlag;
        }

        public void setShowPayFlag(String showPayFlag) {
            this.showPayFlag = showPayFlag;
        }
    }
}
