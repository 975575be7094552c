/*
 * Response shape for the distributor search. The outer bean holds a Data page with two totals and
 * a list of distributors. Each distributor carries the names of its categories and brands. There
 * are no setters, so values come only from parsing, and any field missing from the answer stays
 * null, or 0 for the counts.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * A page of distributors, read by Gson from the distributor search answer.
 */
public class DistributorBean extends BaseRespBean {
    /**
     * Null when the answer carries no data object.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Stays 0 when the answer omits it.
         */
        private int totalCount;
        private int totalPageCount;
        private List<DistributorVo> dataList;

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<DistributorVo> getDataList() {
            return dataList;
        }

        /** A distributor with the categories and brands it sells. */
        public static class DistributorVo {
            private String distributorCode;
            private String distributorName;
            /**
             * Null when the answer has no category list, so callers must check before iterating.
             */
            private List<CategoryVO> categoryList;
            /**
             * Also null when absent, just like the category list.
             */
            private List<BrandResultVO> brandList;

            public String getDistributorCode() {
                return distributorCode;
            }

            public String getDistributorName() {
                return distributorName;
            }

            public List<CategoryVO> getCategoryList() {
                return categoryList;
            }

            public List<BrandResultVO> getBrandList() {
                return brandList;
            }

            public static class CategoryVO {
                private String categoryName;

                public String getCategoryName() {
                    return categoryName;
                }
            }

            public static class BrandResultVO {
                private String brandName;

                public String getBrandName() {
                    return brandName;
                }
            }
        }
    }
}
