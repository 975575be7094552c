/*
 * Models a paginated sales response: the outer bean holds one PaginationVO with total counts as
 * text and a list of ItemGoods rows. Each row carries a code, a name and an image URL, plus sales,
 * money, margin and stock figures that are also text. Every method is a plain accessor with no
 * parsing or checks.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

public class NoModelSellBean extends BaseRespBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setData is called, so callers must check getData() before reading counts or
     * rows.
     */
    private PaginationVO data;


    public PaginationVO getData() {
        return data;
    }

    public void setData(PaginationVO data) {
        this.data = data;
    }


    /**
     * One page of results. Totals arrive as text, so convert totalCount and totalPageCount to
     * numbers, for example "45" to 45, before doing page arithmetic.
     */
    public static class PaginationVO {

        public static ChangeQuickRedirect changeQuickRedirect;
        private String totalCount;
        private String totalPageCount;
        /**
         * Has no access modifier, so other classes in this package can read or replace dataList
         * directly without going through the accessors. It is null until set.
         */
        List<ItemGoods> dataList;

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

        public List<ItemGoods> getDataList() {
            return dataList;
        }

        public void setDataList(List<ItemGoods> dataList) {
            this.dataList = dataList;
        }

        /**
         * One goods row. None of its fields are validated, and any of them may be null.
         */
        public static class ItemGoods {

            public static ChangeQuickRedirect changeQuickRedirect;
            private String cmmdtyCode;
            private String cmmdtyName;
            private String imageUrl;
            /**
             * The numeric figures below are Strings. As text "100" sorts before "99", so parse
             * them before sorting or summing.
             */
            private String salesNum;
            private String salesMoney;
            private String grossMargin;
            private String stockNum;

            public String getCmmdtyCode() {
                return cmmdtyCode;
            }

            public void setCmmdtyCode(String cmmdtyCode) {
                this.cmmdtyCode = cmmdtyCode;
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

            public String getSalesNum() {
                return salesNum;
            }

            public void setSalesNum(String salesNum) {
                this.salesNum = salesNum;
            }

            public String getSalesMoney() {
                return salesMoney;
            }

            public void setSalesMoney(String salesMoney) {
                this.salesMoney = salesMoney;
            }

            public String getGrossMargin() {
                return grossMargin;
            }

            public void setGrossMargin(String grossMargin) {
                this.grossMargin = grossMargin;
            }

            public String getStockNum() {
                return stockNum;
            }

            public void setStockNum(String stockNum) {
                // Stores the value as given, including null or an empty string.
                this.stockNum = stockNum;
            }
        }
    }
}
