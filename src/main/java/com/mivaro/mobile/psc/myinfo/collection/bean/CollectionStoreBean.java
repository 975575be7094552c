/*
 * The answer nests three levels: data holds the paging totals and a list of distributors, and each
 * distributor holds its code, name and lists of categories and brands. Each category and brand
 * carries only a name. The code and message come from the inherited BaseRespBean. The classes
 * expose getters only, so their fields are filled when the answer is parsed, and lists are
 * returned as stored.
 */
package com.mivaro.mobile.psc.myinfo.collection.bean;

import java.util.List;

/**
 * Answer of the collected-distributors request: one page of distributors with their categories
 * and brands, and the total counts.
 */
public class CollectionStoreBean extends BaseRespBean {

    /**
     * Null until set by parsing, so callers check it before reading the totals or the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * totalCount counts distributors over all pages and totalPageCount counts pages; as ints
         * they are 0 when never set.
         */
        private int totalCount;
        private int totalPageCount;
        /**
         * Only the current page's distributors.
         */
        private List<DataListBean> dataList;

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            private String distributorCode;
            private String distributorName;
            /**
             * Either list can be null when the answer leaves it out, just as any other unset
             * field.
             */
            private List<CategoryListBean> categoryList;
            private List<BrandListBean> brandList;

            public String getDistributorCode() {
                return distributorCode;
            }

            public String getDistributorName() {
                return distributorName;
            }

            public List<CategoryListBean> getCategoryList() {
                return categoryList;
            }

            public List<BrandListBean> getBrandList() {
                return brandList;
            }

            public static class CategoryListBean {

                private String categoryName;

                public String getCategoryName() {
                    return categoryName;
                }
            }

            public static class BrandListBean {

                private String brandName;

                public String getBrandName() {
                    return brandName;
                }
            }
        }
    }
}
