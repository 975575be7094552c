/*
 * Holds one reservation activity's detail answer: the data part gives the activity's begin and end
 * time, the names of its cities and its goods rows. Each row adds to the shared goods fields a
 * price difference, a voucher amount, a list of activities and a tag set of the subclass
 * TagListBean. ReservationGoodsListPresenter checks only that the answer is of this type and that
 * its data is non-null, so a null or empty goods list still reaches the screen as it is.
 */
package com.mivaro.mobile.lsy.sales.attention.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of a reservation activity: its time, cities and goods, with their stock state, prices, voucher and tags.
 */
public class ReservationGoodsListBean extends BaseRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both times are strings passed on as the answer gives them; nothing here parses or
         * compares them.
         */
        private String beginTime;
        private String endTime;
        private List<String> cityNameList;
        /**
         * The goods rows sit under this name, not under dataList as in the favourite and arrival
         * notice answers, so code that walks all three lists must read each through its own
         * getter.
         */
        private List<DataListBean> bookActNoticeCmmdtyList;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<String> getCityNameList() {
            return cityNameList;
        }

        public void setCityNameList(List<String> cityNameList) {
            this.cityNameList = cityNameList;
        }

        public List<DataListBean> getBookActNoticeCmmdtyList() {
            return bookActNoticeCmmdtyList;
        }

        public void setBookActNoticeCmmdtyList(List<DataListBean> bookActNoticeCmmdtyList) {
            this.bookActNoticeCmmdtyList = bookActNoticeCmmdtyList;
        }

        public static class DataListBean extends GoodsItemBean {
            private String diffPrice;
            private int diffPriceType;
            /**
             * Only the reservation row carries a voucher amount; the favourite and arrival rows
             * have no such field.
             */
            private String showVoucherAmount;
            private List<ActivitySimVO> activityList;
            /**
             * Typed as TagListBean, so a holder of this row reaches the inherited cmmdtyTags,
             * explosiveTags and activityTags as well as the extra textTags through one object.
             */
            private TagListBean tagList;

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

            public String getShowVoucherAmount() {
                return showVoucherAmount;
            }

            public void setShowVoucherAmount(String showVoucherAmount) {
                this.showVoucherAmount = showVoucherAmount;
            }

            public List<ActivitySimVO> getActivityList() {
                return activityList;
            }

            public void setActivityList(List<ActivitySimVO> activityList) {
                this.activityList = activityList;
            }

            public TagListBean getTagList() {
                return tagList;
            }

            public void setTagList(TagListBean tagList) {
                this.tagList = tagList;
            }

            public static class ActivitySimVO {
                /**
                 * An int here, unlike the String activityType of the favourite row's
                 * ActivitySimVO, and paired with a text description in place of a book price.
                 */
                private int activityType;
                private String activityDesc;

                public int getActivityType() {
                    return activityType;
                }

                public void setActivityType(int activityType) {
                    this.activityType = activityType;
                }

                public String getActivityDesc() {
                    return activityDesc;
                }

                public void setActivityDesc(String activityDesc) {
                    this.activityDesc = activityDesc;
                }
            }

            /** The reservation row's text tags; its explosive-item tags as the other goods rows have them. */
            public static class TagListBean extends GoodsTagListBean {
                private List<TextTagsBean> textTags;

                public List<TextTagsBean> getTextTags() {
                    return textTags;
                }

                public void setTextTags(List<TextTagsBean> textTags) {
                    this.textTags = textTags;
                }
            }
        }
    }
}
