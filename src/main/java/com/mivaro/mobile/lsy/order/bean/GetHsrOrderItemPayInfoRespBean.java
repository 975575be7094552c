package com.mivaro.mobile.lsy.order.bean;

/**
 * Answer of an order item's goods-credit payment: the total, the part paid by the credit and its
 * interest, and the part paid by bank card with the card's description.
 */
public class GetHsrOrderItemPayInfoRespBean extends MiningSalesBaseHead {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String totalAmount;
        private String loanAmount;
        private String interestAmount;
        private String bankCardPayAmount;
        private String bankCardDesc;

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getInterestAmount() {
            return interestAmount;
        }

        public String getBankCardPayAmount() {
            return bankCardPayAmount;
        }

        public String getBankCardDesc() {
            return bankCardDesc;
        }
    }
}
