/*
 * Holds one page of rebate results: a PerformRebateHead summary, a list of ListData order-item
 * rows, and totalCount and totalPageCount for paging. Every scalar field in the three classes is a
 * String, including counts and amounts, so callers parse them before doing arithmetic and must
 * handle null or non-numeric text themselves. Each setter returns the object it was called on, so
 * a bean can be filled in one chained expression. Nothing is validated or derived, and each getter
 * returns exactly what was last set, or null.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PrefRebateBean {
    /**
     * Static hook field of the Robust hot-fix library. All instances share it, and it is not part
     * of the bean's data.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PerformRebateHead performRebateHead;
    /**
     * Kept as text, so a caller needing a number must parse it, e.g. Integer.parseInt("25"), and
     * decide what to do with null or non-numeric input.
     */
    private String totalCount;
    /**
     * Nothing here checks this against totalCount or the size of dataList. With 25 rows at 10 per
     * page it reads "3" only if the source sent "3"; it is never computed.
     */
    private String totalPageCount;
    /**
     * Null until set. The setter stores the caller's list reference without copying, and the
     * getter returns that same list, so a change made through either side shows in both.
     */
    private List<ListData> dataList;

    public PerformRebateHead getPerformRebateHead() {
        return performRebateHead;
    }

    /**
     * Returns this, so calls chain, as in new
     * PrefRebateBean().setTotalCount("0").setDataList(rows).
     */
    public PrefRebateBean setPerformRebateHead(PerformRebateHead performRebateHead) {
        this.performRebateHead = performRebateHead;
        return this;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public PrefRebateBean setTotalCount(String totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    public String getTotalPageCount() {
        return totalPageCount;
    }

    public PrefRebateBean setTotalPageCount(String totalPageCount) {
        this.totalPageCount = totalPageCount;
        return this;
    }

    public List<ListData> getDataList() {
        return dataList;
    }

    public PrefRebateBean setDataList(List<ListData> dataList) {
        this.dataList = dataList;
        return this;
    }

    /**
     * Summary block for the whole result, kept apart from the per-item rows. Its rebateAmount is
     * independent of ListData.rebateAmount, and no code here sums the rows into it.
     */
    public static class PerformRebateHead {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String completionRate;
        private String rebateAmount;
        private String rebateDate;
        private String selfAmount;
        /**
         * A String rather than a boolean, so a caller testing it must compare text and decide how
         * to treat null.
         */
        private String isAccomplish;
        private String rebateType;

        public String getRebateType() {
            return rebateType;
        }

        public PerformRebateHead setRebateType(String rebateType) {
            this.rebateType = rebateType;
            return this;
        }

        public String getCompletionRate() {
            return completionRate;
        }

        public PerformRebateHead setCompletionRate(String completionRate) {
            this.completionRate = completionRate;
            return this;
        }

        public String getRebateAmount() {
            return rebateAmount;
        }

        public PerformRebateHead setRebateAmount(String rebateAmount) {
            this.rebateAmount = rebateAmount;
            return this;
        }

        public String getRebateDate() {
            return rebateDate;
        }

        public PerformRebateHead setRebateDate(String rebateDate) {
            this.rebateDate = rebateDate;
            return this;
        }

        public String getSelfAmount() {
            return selfAmount;
        }

        public PerformRebateHead setSelfAmount(String selfAmount) {
            this.selfAmount = selfAmount;
            return this;
        }

        public String getIsAccomplish() {
            return isAccomplish;
        }

        public PerformRebateHead setIsAccomplish(String isAccomplish) {
            this.isAccomplish = isAccomplish;
            return this;
        }
    }

    /**
     * One order-item row whose amount fields are set independently. With quantity "2" and
     * unitPrice "10.00", totalPrice is still whatever was last set, because nothing here
     * multiplies the two.
     */
    public static class ListData {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String omsOrderItemNo;
        private String omsOrderNo;
        private String payTime;
        private String cmmdtyCode;
        private String cmmdtyName;
        private String imageUrl;
        private String specify;
        private String quantity;
        private String unitPrice;
        private String totalPrice;
        private String rebateAmount;
        private String payAmount;

        public String getOmsOrderItemNo() {
            return omsOrderItemNo;
        }

        public ListData setOmsOrderItemNo(String omsOrderItemNo) {
            this.omsOrderItemNo = omsOrderItemNo;
            return this;
        }

        public String getOmsOrderNo() {
            return omsOrderNo;
        }

        public ListData setOmsOrderNo(String omsOrderNo) {
            this.omsOrderNo = omsOrderNo;
            return this;
        }

        public String getPayTime() {
            return payTime;
        }

        public ListData setPayTime(String payTime) {
            this.payTime = payTime;
            return this;
        }

        public String getCmmdtyCode() {
            return cmmdtyCode;
        }

        public ListData setCmmdtyCode(String cmmdtyCode) {
            this.cmmdtyCode = cmmdtyCode;
            return this;
        }

        public String getCmmdtyName() {
            return cmmdtyName;
        }

        public ListData setCmmdtyName(String cmmdtyName) {
            this.cmmdtyName = cmmdtyName;
            return this;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public ListData setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public String getSpecify() {
            return specify;
        }

        public ListData setSpecify(String specify) {
            this.specify = specify;
            return this;
        }

        public String getQuantity() {
            return quantity;
        }

        public ListData setQuantity(String quantity) {
            this.quantity = quantity;
            return this;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public ListData setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
            return this;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public ListData setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
            return this;
        }

        public String getRebateAmount() {
            return rebateAmount;
        }

        public ListData setRebateAmount(String rebateAmount) {
            this.rebateAmount = rebateAmount;
            return this;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public ListData setPayAmount(String payAmount) {
            this.payAmount = payAmount;
            return this;
        }
    }

}
