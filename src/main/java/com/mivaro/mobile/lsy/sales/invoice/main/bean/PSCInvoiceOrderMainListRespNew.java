package com.mivaro.mobile.lsy.sales.invoice.main.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The answer of the orders that can be invoiced, with the page count.
 */
public class PSCInvoiceOrderMainListRespNew extends BaseRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalPageCount;
        private List<OrderListForInvoiceDtosBean> dataList;

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<OrderListForInvoiceDtosBean> getDataList() {
            return dataList;
        }

        public static class OrderListForInvoiceDtosBean {
        }
    }
}
