package com.mivaro.mobile.lsy.cmmdty.search.category.model;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The banners of a category, read by Gson from the category banner answer.
 */
public class GetCategoryBannerResp extends BaseRespBean {
    private List<ImageItem> data;

    public List<ImageItem> getData() {
        return data;
    }

    public void setData(List<ImageItem> data) {
        this.data = data;
    }

    /** A banner: its picture and the link a click opens. */
    public static class ImageItem {
        private String picUrl;
        private String linkUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
