/*
 * Answer to the withhold sign-info request: an optional data object holding two address strings,
 * url and creditUrl.
 */
package com.mivaro.mobile.user.withhold.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * Answer of the withhold sign-info request: the page where the user signs the withhold agreement.
 */
public class WithHoldSignInfoResponseBean extends BaseRespBean {
    /**
     * Null when the answer carried no data, so callers check it before reading either address.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;
        private String creditUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCreditUrl() {
            return creditUrl;
        }

        public void setCreditUrl(String creditUrl) {
            this.creditUrl = creditUrl;
        }
    }
}
