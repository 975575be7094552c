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

            public static class TagListBean {
                private List<TextTagsBean> cmmdtyTags;
                private List<ExplosiveTagsBean> explosiveTags;
                private List<ActivityTagsBean> activityTags;

                public List<TextTagsBean> getCmmdtyTags() {
                    return cmmdtyTags;
                }

                public void setCmmdtyTags(List<TextTagsBean> cmmdtyTags) {
                    this.cmmdtyTags = cmmdtyTags;
                }

                public List<ExplosiveTagsBean> getExplosiveTags() {
                    return explosiveTags;
                }

                public void setExplosiveTags(List<ExplosiveTagsBean> explosiveTags) {
                    this.explosiveTags = explosiveTags;
                }

                public List<ActivityTagsBean> getActivityTags() {
                    return activityTags;
                }

                public void setActivityTags(List<ActivityTagsBean> activityTags) {
                    this.activityTags = activityTags;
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

                public static class ActivityTagsBean {
                    private String tagContent;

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
