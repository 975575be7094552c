/*
 * Carries one page of the supplier rebate list: DataBean holds the total page count and total
 * price as strings beside storeData, the list of ItemBean tickets. Each ticket carries its bill
 * number, creation time, addSubtractlAmount, order numbers in several forms (omsOrderNo, orderNo,
 * a single orderItemNo, a list orderItemNos, omsItemOrderNo), its apply type and type name, a
 * description and rebateStatu. All values are strings as set, so counts and amounts must be parsed
 * before use; OnRebateItemClickListener passes a whole ItemBean to the click handler.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of the supplier rebate list: page count, total and the rebate tickets.
 */
public class SupplierRebateData extends BaseRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * totalPage is text; a pager must parse it before comparing it with a page number, and
         * Integer.parseInt throws on null or non-numeric text.
         */
        private String totalPage;
        private String totalPrice;
        /**
         * Tickets of this page only; may be null when never set, or empty when the page has none.
         */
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
            private String ticketBillNo;
            private String createTime;
            /**
             * addSubtractlAmount is kept as text exactly as set; parse it before adding it to
             * totalPrice or to other amounts.
             */
            private String addSubtractlAmount;
            private String omsOrderNo;
            private String orderNo;
            /**
             * orderItemNo and the list orderItemNos are set separately, so neither is filled from
             * the other here and either can be null while the other is set.
             */
            private String orderItemNo;
            private List<String> orderItemNos;
            private String omsItemOrderNo;
            /**
             * rebateApplyType and rebateApplyTypeName are set independently; nothing here maps one
             * to the other.
             */
            private String rebateApplyType;
            private String rebateApplyTypeName;
            private String description;
            /**
             * rebateStatu is a plain string; no status values are defined here, so matching it
             * depends on the exact text that was set.
             */
            private String rebateStatu;

            public String getTicketBillNo() {
                return ticketBillNo;
            }

            public void setTicketBillNo(String ticketBillNo) {
                this.ticketBillNo = ticketBillNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getAddSubtractlAmount() {
                return addSubtractlAmount;
            }

            public void setAddSubtractlAmount(String addSubtractlAmount) {
                this.addSubtractlAmount = addSubtractlAmount;
            }

            public String getOmsOrderNo() {
                return omsOrderNo;
            }

            public void setOmsOrderNo(String omsOrderNo) {
                this.omsOrderNo = omsOrderNo;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getOrderItemNo() {
                return orderItemNo;
            }

            public void setOrderItemNo(String orderItemNo) {
                this.orderItemNo = orderItemNo;
            }

            public List<String> getOrderItemNos() {
                return orderItemNos;
            }

            public void setOrderItemNos(List<String> orderItemNos) {
                this.orderItemNos = orderItemNos;
            }

            public String getOmsItemOrderNo() {
                return omsItemOrderNo;
            }

            public void setOmsItemOrderNo(String omsItemOrderNo) {
                this.omsItemOrderNo = omsItemOrderNo;
            }

            public String getRebateApplyType() {
                return rebateApplyType;
            }

            public void setRebateApplyType(String rebateApplyType) {
                this.rebateApplyType = rebateApplyType;
            }

            public String getRebateApplyTypeName() {
                return rebateApplyTypeName;
            }

            public void setRebateApplyTypeName(String rebateApplyTypeName) {
                this.rebateApplyTypeName = rebateApplyTypeName;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getRebateStatu() {
                return rebateStatu;
            }

            public void setRebateStatu(String rebateStatu) {
                this.rebateStatu = rebateStatu;
            }
        }
    }
}
