package com.mivaro.mobile.user.receipt.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * A page of the user's receipts, read by Gson. Each receipt names its order, and its button
 * ("1": the return page at returnUrl, "2": pay the order).
 */
public class ReceiptListResponse extends BaseRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private String orderNo;
            private String receiptTypeName;
            private String receiptAmount;
            private String receiptTime;
            private String buttonShow;
            private String buttonName;
            private String returnUrl;

            public String getOrderNo() {
                return orderNo;
            }

            public String getReceiptTypeName() {
                return receiptTypeName;
            }

            public String getReceiptAmount() {
                return receiptAmount;
            }

            public String getReceiptTime() {
                return receiptTime;
            }

            public String getButtonShow() {
                return buttonShow;
            }

            public String getButtonName() {
                return buttonName;
            }

            public String getReturnUrl() {
                return returnUrl;
            }
        }
    }
}
