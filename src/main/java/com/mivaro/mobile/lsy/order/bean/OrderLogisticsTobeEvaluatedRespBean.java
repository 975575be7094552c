/*
 * Maps a paged response: data gives totalCount, totalPageCount and a dataList of orders. Each
 * order has an order number, a creation time, a showEvaluateBtn flag and an item list of name,
 * unit price and quantity. The three static nested classes are siblings rather than nested inside
 * each other. DataRespBean holds DataListRespBean entries and those hold OrderItemListRespBean
 * entries, so the tree is read top down from getData. Every value is a string, and each object or
 * list is null until set.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * Description:详情页待评价订单列表返回实体类
 */
public class OrderLogisticsTobeEvaluatedRespBean extends BaseRespBean {
    /**
     * Static Robust redirect hook, null unless set outside this class; each nested class has its
     * own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DataRespBean data;

    public DataRespBean getData() {
        return data;
    }

    public void setData(DataRespBean data) {
        this.data = data;
    }

    public static class DataRespBean{
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Totals come as text; a caller deciding whether to load another page has to parse
         * totalPageCount and compare it with its own page number.
         */
        private String totalCount;
        private String totalPageCount;
        private List<DataListRespBean> dataList;

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        public String getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(String totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public List<DataListRespBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListRespBean> dataList) {
            this.dataList = dataList;
        }
    }

    public static class DataListRespBean{
        public static ChangeQuickRedirect changeQuickRedirect;
        private String omsOrderNo;
        private String omsCreateTime;
        /**
         * A flag kept as text; nothing in this class interprets it.
         */
        private String showEvaluateBtn;
        private List<OrderItemListRespBean> orderItemList;

        public String getOmsOrderNo() {
            return omsOrderNo;
        }

        public void setOmsOrderNo(String omsOrderNo) {
            this.omsOrderNo = omsOrderNo;
        }

        public String getOmsCreateTime() {
            return omsCreateTime;
        }

        public void setOmsCreateTime(String omsCreateTime) {
            this.omsCreateTime = omsCreateTime;
        }

        public String getShowEvaluateBtn() {
            return showEvaluateBtn;
        }

        public void setShowEvaluateBtn(String showEvaluateBtn) {
            this.showEvaluateBtn = showEvaluateBtn;
        }

        public List<OrderItemListRespBean> getOrderItemList() {
            return orderItemList;
        }

        public void setOrderItemList(List<OrderItemListRespBean> orderItemList) {
            this.orderItemList = orderItemList;
        }
    }

    public static class OrderItemListRespBean{
        public static ChangeQuickRedirect changeQuickRedirect;
        private String cmmdtyName;
        /**
         * Price and quantity are separate strings; any line total is computed by callers after
         * parsing both.
         */
        private String unitPrice;
        private String quantity;

        public String getCmmdtyName() {
            return cmmdtyName;
        }

        public void setCmmdtyName(String cmmdtyName) {
            this.cmmdtyName = cmmdtyName;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }
    }
}
