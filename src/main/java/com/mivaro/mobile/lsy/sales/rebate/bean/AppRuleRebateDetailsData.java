/*
 * Models a rebate-detail reply: it extends BaseRespBean and adds one DataBean, which carries
 * paging values, rebate summary totals, a task step with its proportion, and a list of ItemBean
 * rows for the goods behind the rebate. Data reaches each level by plain field references, from
 * outer bean to DataBean to list to ItemBean. There is no logic, parsing or validation, so every
 * amount, count, flag and time arrives and leaves as a String, or null if never set. Totals in
 * DataBean and per-row amounts in ItemBean sit side by side, and nothing here checks that the rows
 * add up to the totals.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * Description: 全渠道返利信息实体类
 */
public class AppRuleRebateDetailsData extends BaseRespBean {

    /**
     * Static Robust hook, shared by the class and read by none of its methods; each nested class
     * declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * data:{
     * pageCount:总页数,
     * pageNumber:当前页,
     * pageSize:每页大小,
     * stepProportion:任务完成比例,
     * step:任务名称,
     * appRuleRebateDetailGoodsList:[{
     * imageUrl:图片地址,
     * goodsName:商品名称,
     * goodsCode:商品码,
     * purchasingTime:下单时间,
     * orderItemNo:子订单编号,
     * amount:订单子金额,
     * unitPrice:商品价格,
     * amountActuallyPaid:实付金额,
     * versionName:商品版本,
     * colorName:商品颜色,
     * }]
     * quarter:季度
     * rebateRuleContent:返利活动规则展示,
     * ticketBillNo:返利票据单,
     * totalPrice:合计售价,
     * totalFreightAmount:总运费合计,
     * totalNumber:合计数量,
     * rebateTime:返利时间,
     * showDetailBtn:详情查看按钮是否展示
     * soaNo:服务单号,
     * totalPayAmount:总实付金额,
     * rebateTotalPrice:返利总金额,
     * rebateType:返利类型,
     * rebateTypeName:返利类型描述
     * proportion:累计销售返利比例,
     * }
     */

    private DataBean data;

    /**
     * Returns null until setData is called, so callers reading nested values must check it before
     * calling any DataBean getter.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the body of the reply. Each member is a String except the goods list, so numeric work
     * such as summing or comparing must parse first.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The paging values are text. With pageCount "3" and pageNumber "3", a caller needs
         * Integer.parseInt on both to see that it is on the last page, and parseInt throws on null
         * or on a value like "3.0".
         */
        private String pageCount;
        private String pageNumber;
        private String rebateTypeName;
        private String pageSize;
        /**
         * A rule text field of the same name also exists on each ItemBean; the two are separate
         * strings and are never copied into each other.
         */
        private String rebateRuleContent;
        private String quarter;
        /**
         * totalFreightAmount, totalPayAmount, totalPrice and rebateTotalPrice are independent
         * strings; no method computes any of them from appRuleRebateDetailGoodsList.
         */
        private String totalFreightAmount;
        private String totalPayAmount;
        private String proportion;
        private String ticketBillNo;
        private String totalPrice;
        private String totalNumber;
        private String rebateTime;
        /**
         * A flag kept as a String, not a boolean, so its truth depends on the text the caller
         * compares it against; null means it was never set.
         */
        private String showDetailBtn;
        private String soaNo;
        /**
         * stepProportion is a String beside step with no enforced format, so "0.5" and "50%" would
         * both be stored exactly as given.
         */
        private String stepProportion;
        private String step;
        /**
         * rebateType and rebateTypeName are set separately, so nothing keeps the code and its
         * description in step.
         */
        private String rebateType;
        private String rebateTotalPrice;
        /**
         * Stored as the exact list passed in, with no copy and no null-to-empty conversion; a
         * reply with no rows may hold either null or an empty list.
         */
        private List<ItemBean> appRuleRebateDetailGoodsList;

        public String getRebateTypeName() {
            return rebateTypeName;
        }

        public void setRebateTypeName(String rebateTypeName) {
            this.rebateTypeName = rebateTypeName;
        }

        public String getShowDetailBtn() {
            return showDetailBtn;
        }

        public void setShowDetailBtn(String showDetailBtn) {
            this.showDetailBtn = showDetailBtn;
        }

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public String getStepProportion() {
            return stepProportion;
        }

        public void setStepProportion(String stepProportion) {
            this.stepProportion = stepProportion;
        }

        public String getTotalPayAmount() {
            return totalPayAmount;
        }

        public void setTotalPayAmount(String totalPayAmount) {
            this.totalPayAmount = totalPayAmount;
        }

        public String getTicketBillNo() {
            return ticketBillNo;
        }

        public void setTicketBillNo(String ticketBillNo) {
            this.ticketBillNo = ticketBillNo;
        }

        public String getSoaNo() {
            return soaNo;
        }

        public void setSoaNo(String soaNo) {
            this.soaNo = soaNo;
        }

        public String getRebateTime() {
            return rebateTime;
        }

        public void setRebateTime(String rebateTime) {
            this.rebateTime = rebateTime;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(String totalNumber) {
            this.totalNumber = totalNumber;
        }

        public String getRebateTotalPrice() {
            return rebateTotalPrice;
        }

        public void setRebateTotalPrice(String rebateTotalPrice) {
            this.rebateTotalPrice = rebateTotalPrice;
        }

        public String getRebateType() {
            return rebateType;
        }

        public void setRebateType(String rebateType) {
            this.rebateType = rebateType;
        }

        public String getPageCount() {
            return pageCount;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public String getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(String pageNumber) {
            this.pageNumber = pageNumber;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getRebateRuleContent() {
            return rebateRuleContent;
        }

        public void setRebateRuleContent(String rebateRuleContent) {
            this.rebateRuleContent = rebateRuleContent;
        }

        public String getQuarter() {
            return quarter;
        }

        public void setQuarter(String quarter) {
            this.quarter = quarter;
        }

        public String getTotalFreightAmount() {
            return totalFreightAmount;
        }

        public void setTotalFreightAmount(String totalFreightAmount) {
            this.totalFreightAmount = totalFreightAmount;
        }

        public String getProportion() {
            return proportion;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        /**
         * Hands back the stored list itself, so adding or removing through the result changes this
         * DataBean.
         */
        public List<ItemBean> getAppRuleRebateDetailGoodsList() {
            return appRuleRebateDetailGoodsList;
        }

        public void setAppRuleRebateDetailGoodsList(List<ItemBean> appRuleRebateDetailGoodsList) {
            this.appRuleRebateDetailGoodsList = appRuleRebateDetailGoodsList;
        }

        /**
         * One goods row under the rebate. Like its parent, it holds only strings, including money
         * and time values, and nothing is parsed or checked.
         */
        public static class ItemBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * imageUrl:图片地址,
             * goodsName:商品名称,
             * goodsCode:商品码,
             * purchasingTime:下单时间,
             * orderItemNo:子订单编号,
             * amount:订单子金额,
             * orderItemId:订单子ID,
             * unitPrice:商品价格,
             * amountActuallyPaid:实付金额,
             * versionName:商品版本,
             * colorName:商品颜色,
             * channelName:销售渠道名称
             */

            private String imageUrl;
            private String goodsCode;
            /**
             * The order time is kept as text with no format parsed or checked, so any ordering by
             * it compares characters unless the caller parses it.
             */
            private String purchasingTime;
            private String goodsName;
            /**
             * omsOrderItem, orderItemNo, orderItemId and orderId are four distinct fields. None is
             * derived from another, so a row may fill some and leave the rest null.
             */
            private String omsOrderItem;
            private String orderItemNo;
            private String amount;
            private String unitPrice;
            /**
             * amount, unitPrice, amountActuallyPaid and payAmount are separate money strings, and
             * no method computes one from another. Any arithmetic between them is the caller's,
             * after parsing.
             */
            private String amountActuallyPaid;
            private String versionName;
            //freightSubsidyAmount:运费合计
            //orderItemFreightAmount:物流费用
            //orderItemRebate:实际返利金额
            private String freightSubsidyAmount;
            private String channelName;
            private String rebateRuleContent;
            private String orderItemId;
            private String orderItemFreightAmount;
            private String orderItemRebate;
            private String colorName;
            /**
             * orderId and payAmount are not among the keys named in the comment above the fields,
             * yet they are stored and exposed like the rest.
             */
            private String orderId;
            private String payAmount;

            public String getFreightSubsidyAmount() {
                return freightSubsidyAmount;
            }

            public void setFreightSubsidyAmount(String freightSubsidyAmount) {
                this.freightSubsidyAmount = freightSubsidyAmount;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getRebateRuleContent() {
                return rebateRuleContent;
            }

            public void setRebateRuleContent(String rebateRuleContent) {
                this.rebateRuleContent = rebateRuleContent;
            }

            public String getAmountActuallyPaid() {
                return amountActuallyPaid;
            }

            public void setAmountActuallyPaid(String amountActuallyPaid) {
                this.amountActuallyPaid = amountActuallyPaid;
            }

            public String getOrderItemFreightAmount() {
                return orderItemFreightAmount;
            }

            public void setOrderItemFreightAmount(String orderItemFreightAmount) {
                this.orderItemFreightAmount = orderItemFreightAmount;
            }

            public String getOmsOrderItem() {
                return omsOrderItem;
            }

            public void setOmsOrderItem(String omsOrderItem) {
                this.omsOrderItem = omsOrderItem;
            }

            public String getOrderItemNo() {
                return orderItemNo;
            }

            public void setOrderItemNo(String orderItemNo) {
                this.orderItemNo = orderItemNo;
            }

            public String getOrderItemRebate() {
                return orderItemRebate;
            }

            public void setOrderItemRebate(String orderItemRebate) {
                this.orderItemRebate = orderItemRebate;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderItemId() {
                return orderItemId;
            }

            public void setOrderItemId(String orderItemId) {
                this.orderItemId = orderItemId;
            }

            public String getPurchasingTime() {
                return purchasingTime;
            }

            public void setPurchasingTime(String purchasingTime) {
                this.purchasingTime = purchasingTime;
            }

            public String getGoodsCode() {
                return goodsCode;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(String payAmount) {
                this.payAmount = payAmount;
            }

            /**
             * Kept as a plain string; nothing here checks that it is a well-formed address.
             */
            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            /**
             * colorName and versionName are free text per row, with no link to goodsCode.
             */
            public String getColorName() {
                return colorName;
            }

            public void setColorName(String colorName) {
                this.colorName = colorName;
            }

            public String getVersionName() {
                return versionName;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
            }
        }
    }
}
