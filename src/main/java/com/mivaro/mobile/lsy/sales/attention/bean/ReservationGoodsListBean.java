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
        private String beginTime;
        private String endTime;
        private List<String> cityNameList;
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

        public static class DataListBean {
            private String cmmdtyCode;
            private String cmmdtyName;
            private String distributorCode;
            private String distributorName;
            private String diffPrice;
            private int diffPriceType;
            private int bookActivityFlag;
            private String stockStatus;
            private String stockStatusMsg;
            private String showPrice;
            private String showVoucherAmount;
            private List<String> imgUrlList;
            private List<ActivitySimVO> activityList;
            private TagListBean tagList;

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

            public String getDistributorCode() {
                return distributorCode;
            }

            public void setDistributorCode(String distributorCode) {
                this.distributorCode = distributorCode;
            }

            public String getDistributorName() {
                return distributorName;
            }

            public void setDistributorName(String distributorName) {
                this.distributorName = distributorName;
            }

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

            public int getBookActivityFlag() {
                return bookActivityFlag;
            }

            public void setBookActivityFlag(int bookActivityFlag) {
                this.bookActivityFlag = bookActivityFlag;
            }

            public String getStockStatus() {
                return stockStatus;
            }

            public void setStockStatus(String stockStatus) {
                this.stockStatus = stockStatus;
            }

            public String getStockStatusMsg() {
                return stockStatusMsg;
            }

            public void setStockStatusMsg(String stockStatusMsg) {
                this.stockStatusMsg = stockStatusMsg;
            }

            public String getShowPrice() {
                return showPrice;
            }

            public void setShowPrice(String showPrice) {
                this.showPrice = showPrice;
            }

            public String getShowVoucherAmount() {
                return showVoucherAmount;
            }

            public void setShowVoucherAmount(String showVoucherAmount) {
                this.showVoucherAmount = showVoucherAmount;
            }

            public List<String> getImgUrlList() {
                return imgUrlList;
            }

            public void setImgUrlList(List<String> imgUrlList) {
                this.imgUrlList = imgUrlList;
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

            public static class TagListBean {
                private List<TextTagsBean> textTags;
                private List<ExplosiveTagsBean> explosiveTags;

                public List<TextTagsBean> getTextTags() {
                    return textTags;
                }

                public void setTextTags(List<TextTagsBean> textTags) {
                    this.textTags = textTags;
                }

                public List<ExplosiveTagsBean> getExplosiveTags() {
                    return explosiveTags;
                }

                public void setExplosiveTags(List<ExplosiveTagsBean> explosiveTags) {
                    this.explosiveTags = explosiveTags;
                }

                public static class TextTagsBean {
                    private String tagContent;

                    public String getTagContent() {
                        return tagContent;
                    }

                    public void setTagContent(String tagContent) {
                        this.tagContent = tagContent;
                    }
                }

                public static class ExplosiveTagsBean {
                    private String displayStyle;
                    private String tagContent;

                    public String getDisplayStyle() {
                        return displayStyle;
                    }

                    public void setDisplayStyle(String displayStyle) {
                        this.displayStyle = displayStyle;
                    }

                    public String getTagContent() {
                        return tagContent;
                    }

                    public void setTagContent(String tagContent) {
                        this.tagContent = tagContent;
                    }
                }
            }
        }
    }
}
