/*
 * Parsed answer of the header request: the base response fields plus a data object holding two
 * strings, the supplier name and the balance that can be used.
 */
package com.mivaro.mobile.user.advance.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * Head of the advance (pre-deposit) account: the supplier and the balance that can be used.
 */
public class AdvanceHeaderResponseBean extends BaseRespBean {
    /**
     * Null when the answer carries no data; the presenter then skips showHeader.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both values are strings, so the balance is shown as given and never computed.
     */
    public static class DataBean {
        private String snSupplierName;
        private String availableBalance;

        public String getSnSupplierName() {
            return snSupplierName;
        }

        public void setSnSupplierName(String snSupplierName) {
            this.snSupplierName = snSupplierName;
        }

        public String getAvailableBalance() {
            return availableBalance;
        }

        public void setAvailableBalance(String availableBalance) {
            this.availableBalance = availableBalance;
        }
    }
}
