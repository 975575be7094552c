/*
 * Data holder that AlwaysBuyRequest parses the always-buy answer into through GsonHelper2. Its
 * nesting follows the answer: code and msg at the top, data holding totalPageCount and dataList,
 * dataList holding productList, and each product holding its own tag lists. Every class here has
 * only fields, getters and setters, with no logic. Any level can be null when the answer lacks it,
 * which is why AlwaysBuyPresenter checks data, dataList and productList one by one.
 */
package com.mivaro.mobile.psc.commodity.list.model;

import java.util.List;

/**
 * The always-buy list's answer: a page of the goods the store buys often (data.dataList.productList)
 * and the number of pages (data.totalPageCount); code "000000" with its msg when the call went
 * through.
 */
public class PSCAlwaysBuyModel {

    /**
     * AlwaysBuyRequest compares this with "000000" to set the result's success flag. Any other
     * value, or null, makes the result a failure while this model is still returned.
     */
    private String code;
    /**
     * The server's message; AlwaysBuyPresenter calls onLoadError without passing it on.
     */
    private String msg;
    /**
     * Null when the answer has no data part; the presenter treats that as a load error.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The data part: the page count and the container of the product list.
     */
    public static class DataBean {

        /**
         * An int, so it is 0 when the answer leaves it out; the presenter passes it to
         * showProducts with the products.
         */
        private int totalPageCount;
        /**
         * A null here makes the presenter show an empty list, not an error.
         */
        private DataListBean dataList;

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public DataListBean getDataList() {
            return dataList;
        }

        public void setDataList(DataListBean dataList) {
            this.dataList = dataList;
        }

        /**
         * An extra level between data and productList that follows the answer's nesting; callers
         * must step through it to reach the products.
         */
        public static class DataListBean {

            /**
             * The presenter calls onLoadEmpty when this is null or empty, and showProducts
             * otherwise.
             */
            private List<ProductListBean> productList;

            public List<ProductListBean> getProductList() {
                return productList;
            }

            public void setProductList(List<ProductListBean> productList) {
                this.productList = productList;
            }

            /** One good of the list: name, codes, price and sale state, pictures and tags. */
            public static class ProductListBean {

                private String cmmdtyName;
                private String partNumber;
                private String supplierCode;
                private String supplierName;
                /**
                 * Kept as text as the answer gives it; nothing in this model parses it into a
                 * number.
                 */
                private String price;
                /**
                 * The status and its display text come as separate fields; nothing here maps one
                 * to the other.
                 */
                private String saleStatus;
                private String saleStatusMsg;
                private String bookFlag;
                /**
                 * An int, so it reads 0 when absent, unlike the text fields, which stay null.
                 */
                private int saleCount;
                private String combinationFlag;
                /**
                 * Picture addresses as text, in the answer's order; null when the answer has none.
                 */
                private List<String> imageUrlList;
                /**
                 * Plain text tags, kept apart from activityTagList and from explosiveTagList,
                 * whose entries also carry a display style.
                 */
                private List<String> cmmdtyTagList;
                private List<String> activityTagList;
                /**
                 * Unlike the two text tag lists, each entry here is a TagInfoResults object with
                 * content and a style.
                 */
                private List<TagInfoResults> explosiveTagList;

                public String getCmmdtyName() {
                    return cmmdtyName;
                }

                public void setCmmdtyName(String cmmdtyName) {
                    this.cmmdtyName = cmmdtyName;
                }

                public String getPartNumber() {
                    return partNumber;
                }

                public void setPartNumber(String partNumber) {
                    this.partNumber = partNumber;
                }

                public String getSupplierCode() {
                    return supplierCode;
                }

                public void setSupplierCode(String supplierCode) {
                    this.supplierCode = supplierCode;
                }

                public String getSupplierName() {
                    return supplierName;
                }

                public void setSupplierName(String supplierName) {
                    this.supplierName = supplierName;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getSaleStatus() {
                    return saleStatus;
                }

                public void setSaleStatus(String saleStatus) {
                    this.saleStatus = saleStatus;
                }

                public String getSaleStatusMsg() {
                    return saleStatusMsg;
                }

                public void setSaleStatusMsg(String saleStatusMsg) {
                    this.saleStatusMsg = saleStatusMsg;
                }

                public String getBookFlag() {
                    return bookFlag;
                }

                public void setBookFlag(String bookFlag) {
                    this.bookFlag = bookFlag;
                }

                public int getSaleCount() {
                    return saleCount;
                }

                public void setSaleCount(int saleCount) {
                    this.saleCount = saleCount;
                }

                public String getCombinationFlag() {
                    return combinationFlag;
                }

                public void setCombinationFlag(String combinationFlag) {
                    this.combinationFlag = combinationFlag;
                }

                public List<String> getImageUrlList() {
                    return imageUrlList;
                }

                public void setImageUrlList(List<String> imageUrlList) {
                    this.imageUrlList = imageUrlList;
                }

                public List<String> getCmmdtyTagList() {
                    return cmmdtyTagList;
                }

                public void setCmmdtyTagList(List<String> cmmdtyTagList) {
                    this.cmmdtyTagList = cmmdtyTagList;
                }

                public List<String> getActivityTagList() {
                    return activityTagList;
                }

                public void setActivityTagList(List<String> activityTagList) {
                    this.activityTagList = activityTagList;
                }

                public List<TagInfoResults> getExplosiveTagList() {
                    return explosiveTagList;
                }

                public void setExplosiveTagList(List<TagInfoResults> explosiveTagList) {
                    this.explosiveTagList = explosiveTagList;
                }

                /** A picture tag on the good's image: its picture address and the corner it goes to. */
                public static class TagInfoResults {

                    private String tagContent;
                    /**
                     * Kept as the answer's text; this class does not interpret its values.
                     */
                    private String displayStyle;

                    public String getTagContent() {
                        return tagContent;
                    }

                    public void setTagContent(String tagContent) {
                        this.tagContent = tagContent;
                    }

                    public String getDisplayStyle() {
                        return displayStyle;
                    }

                    public void setDisplayStyle(String displayStyle) {
                        this.displayStyle = displayStyle;
                    }
                }
            }
        }
    }
}
