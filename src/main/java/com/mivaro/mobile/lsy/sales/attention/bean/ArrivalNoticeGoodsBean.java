package com.mivaro.mobile.lsy.sales.attention.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of the arrival notice list: the goods whose arrival the store asked to be told of, with their stock
 * state, price and tags.
 */
public class ArrivalNoticeGoodsBean extends BaseRespBean {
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
            private int bookActivityFlag;
            private String stockStatus;
            private String stockStatusMsg;
            private String showPrice;
            private List<String> imgUrlList;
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

            public TagListBean getTagList() {
                return tagList;
            }

            public void setTagList(TagListBean tagList) {
                this.tagList = tagList;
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
