/*
 * Response for a paged list of order items joined to rebate actions. It adds to BaseRespBean a
 * DataBean holding two counts and a list of DataListBean rows. Each row carries per-item
 * quantities, amounts, times and descriptive text exactly as received; nothing here formats,
 * computes or checks them. Unlike PrefRebateBean, the setters here return void, so each field is
 * set in its own statement.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

public class RebateActionJoinedBean extends BaseRespBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null when the response carried no data object, so callers must check it before reaching the
     * counts or the rows.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The two counts and the row list are stored side by side with no check that they agree. For
     * example, totalCount "0" alongside a non-empty dataList is kept as is.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String totalCount;
        private String totalPageCount;
        private List<DataListBean> dataList;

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

        public List<DataListBean> getDataList() {
            return dataList;
        }

        /**
         * Stores the given list reference without copying, so later changes to that list are
         * visible through getDataList.
         */
        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One order item under a rebate action. The amount fields are independent strings: with
         * purchaseNum "3" and purchasePrice "5.00", totalPrice is not computed as "15.00" here,
         * and it holds only what was set.
         */
        public static class DataListBean {
            public static ChangeQuickRedirect changeQuickRedirect;

            // 购买数量
            private String purchaseNum;
            // 总价
            private String totalPrice;
            //付款金额
            private String payPrice;
            // 返利金额
            private String rebatePrice;
            // 订单ID
            private String omsOrderNo;
            // 物料ID
            private String omsOrderItemNo;
            // 付款时间
            private String payTime;
            // 返利类型标记
            private String rebateTypeTag;
            // 返利规则描述
            private String rebateRuleDes;
            // 返利状态描述
            private String rebateStateDes;
            // 预计返利时间
            private String rebateDate;
            // 商品名称
            private String cmmdtyName;
            // 商品图片
            private String imageUrl;
            // 商品型号
            private String specify;
            // 商品购单价
            private String purchasePrice;

            public String getPurchaseNum() {
                return purchaseNum;
            }

            public void setPurchaseNum(String purchaseNum) {
                this.purchaseNum = purchaseNum;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getPayPrice() {
                return payPrice;
            }

            public void setPayPrice(String payPrice) {
                this.payPrice = payPrice;
            }

            public String getRebatePrice() {
                return rebatePrice;
            }

            public void setRebatePrice(String rebatePrice) {
                this.rebatePrice = rebatePrice;
            }

            public String getOmsOrderNo() {
                return omsOrderNo;
            }

            public void setOmsOrderNo(String omsOrderNo) {
                this.omsOrderNo = omsOrderNo;
            }

            public String getOmsOrderItemNo() {
                return omsOrderItemNo;
            }

            public void setOmsOrderItemNo(String omsOrderItemNo) {
                this.omsOrderItemNo = omsOrderItemNo;
            }

            public String getPayTime() {
                return payTime;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }

            /**
             * Returned exactly as received. A caller matching it against a known tag must compare
             * strings and allow for null.
             */
            public String getRebateTypeTag() {
                return rebateTypeTag;
            }

            public void setRebateTypeTag(String rebateTypeTag) {
                this.rebateTypeTag = rebateTypeTag;
            }

            public String getRebateRuleDes() {
                return rebateRuleDes;
            }

            public void setRebateRuleDes(String rebateRuleDes) {
                this.rebateRuleDes = rebateRuleDes;
            }

            public String getRebateStateDes() {
                return rebateStateDes;
            }

            public void setRebateStateDes(String rebateStateDes) {
                this.rebateStateDes = rebateStateDes;
            }

            /**
             * The date stays in whatever text format the source used. Nothing here parses it, so
             * any date arithmetic or display formatting is up to the caller.
             */
            public String getRebateDate() {
                return rebateDate;
            }

            public void setRebateDate(String rebateDate) {
                this.rebateDate = rebateDate;
            }

            public String getCmmdtyName() {
                return cmmdtyName;
            }

            public void setCmmdtyName(String cmmdtyName) {
                this.cmmdtyName = cmmdtyName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getSpecify() {
                return specify;
            }

            public void setSpecify(String specify) {
                this.specify = specify;
            }

            public String getPurchasePrice() {
                return purchasePrice;
            }

            public void setPurchasePrice(String purchasePrice) {
                this.purchasePrice = purchasePrice;
            }
        }
    }
}
