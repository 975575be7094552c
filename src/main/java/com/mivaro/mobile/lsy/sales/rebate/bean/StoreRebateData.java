/*
 * Response for store rebate data that declares code and msg itself and extends no base class. Its
 * data holds a total price, a page count, and a list of ItemBean entries, each with a wholesaler
 * code, company name and available amount. ItemBean also carries a fold flag and an attached
 * RvRebateBean. These are plain fields, so isFold starts false and rebateBean null unless
 * something sets them.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class StoreRebateData {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String totalPrice;

        /**
         * Paging here is named totalPage rather than totalPageCount, so code written for the other
         * pageable beans cannot read it through the same getter name.
         */
        private String totalPage;
        private List<ItemBean> storeData;

        public String getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(String totalPage) {
            this.totalPage = totalPage;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public List<ItemBean> getStoreData() {
            return storeData;
        }

        public void setStoreData(List<ItemBean> storeData) {
            this.storeData = storeData;
        }

        public static class ItemBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            private String wholesalerCode;
            private String companyName;
            private String availableAmount;
            /**
             * The getter is isFold() and the setter is setFold(), both backed by this field. Its
             * name is the key a field-name-based mapper looks up, and if the payload has no such
             * key it stays false.
             */
            private boolean isFold;
            /**
             * Holds a reference to an RvRebateBean without copying it, so edits to that bean show
             * through every item that shares it.
             */
            private RvRebateBean rebateBean;

            public RvRebateBean getRebateBean() {
                return rebateBean;
            }

            public void setRebateBean(RvRebateBean rebateBean) {
                this.rebateBean = rebateBean;
            }

            public boolean isFold() {
                return isFold;
            }

            public void setFold(boolean fold) {
                isFold = fold;
            }

            public String getWholesalerCode() {
                return wholesalerCode;
            }

            public void setWholesalerCode(String wholesalerCode) {
                this.wholesalerCode = wholesalerCode;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getAvailableAmount() {
                return availableAmount;
            }

            public void setAvailableAmount(String availableAmount) {
                this.availableAmount = availableAmount;
            }
        }
    }
}
