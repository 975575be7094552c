/*
 * Holds the favourite goods list answer as a tree: the answer's data carries a list of rows, and
 * each row is the shared goods fields of GoodsItemBean plus a price difference, its type,
 * activities and the shared tag set. AttentionGoodsPresenter hands the data part to the tab only
 * when the answer succeeded and the row list is non-null and non-empty.
 */
package com.mivaro.mobile.lsy.sales.attention.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of the favourite goods list: the goods with their stock state, price, price difference since they were
 * kept, activities and tags.
 */
public class AttentionGoodsBean extends BaseRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean extends GoodsItemBean {
            /**
             * The difference is kept as text and shown as sent; diffPriceType is an int, so it
             * reads 0 when no value was set.
             */
            private String diffPrice;
            private int diffPriceType;
            private List<ActivitySimVO> activityList;
            private GoodsTagListBean tagList;

            public String getDiffPrice() {
                return diffPrice;
            }

            public void setDiffPrice(String diffPrice) {
                this.diffPrice = diffPrice;
            }

            public int getDiffPriceType() {
                return diffPriceType;
            }

            public void setDiffPriceType(int diffPriceType) {
                this.diffPriceType = diffPriceType;
            }

            public List<ActivitySimVO> getActivityList() {
                return activityList;
            }

            public void setActivityList(List<ActivitySimVO> activityList) {
                this.activityList = activityList;
            }

            public GoodsTagListBean getTagList() {
                return tagList;
            }

            public void setTagList(GoodsTagListBean tagList) {
                this.tagList = tagList;
            }

            /**
             * This is a different class from ReservationGoodsListBean's ActivitySimVO of the same
             * name: here activityType is a String and the activity carries a bookPrice, there it
             * is an int with a description, so the two can't be swapped.
             */
            public static class ActivitySimVO {
                private String activityType;
                private String bookPrice;

                public String getActivityType() {
                    return activityType;
                }

                public void setActivityType(String activityType) {
                    this.activityType = activityType;
                }

                public String getBookPrice() {
                    return bookPrice;
                }

                public void setBookPrice(String bookPrice) {
                    this.bookPrice = bookPrice;
                }
            }
        }
    }
}
