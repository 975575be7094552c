/*
 * Holds the parsed ad content answer as plain getters and setters with no checks or defaults. The
 * data object, and every list or string in it, is null when the answer leaves it out.
 */
package com.mivaro.mobile.home.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the ad content request: the home page's ads and the splash screen's ads.
 */
public class MSTAdvertiseContentResp extends BaseRespBean {
    /**
     * Callers must check this for null before reading the lists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<AdvertisingVO> homeAdvertising;
        private List<AdvertisingVO> screenAdvertising;

        public List<AdvertisingVO> getHomeAdvertising() {
            return homeAdvertising;
        }

        /**
         * The list is stored as given, not copied.
         */
        public void setHomeAdvertising(List<AdvertisingVO> homeAdvertising) {
            this.homeAdvertising = homeAdvertising;
        }

        public List<AdvertisingVO> getScreenAdvertising() {
            return screenAdvertising;
        }

        public void setScreenAdvertising(List<AdvertisingVO> screenAdvertising) {
            this.screenAdvertising = screenAdvertising;
        }

        /**
         * One ad: its picture and link, the times it may show (elementDesc to productSpecialFlag), and where its
         * picture is kept once downloaded. It is kept in preferences and handed to the ad screen, so it is
         * Serializable.
         */
        public static class AdvertisingVO implements Serializable {
            /**
             * Fixed, so an ad serialized earlier still reads back after fields are added; removing
             * a field or changing its type can still break that.
             */
            private static final long serialVersionUID = 1L;
            /**
             * A picture address as the server sends it; nothing here checks or completes it.
             */
            private String picUrl;
            private String linkUrl;
            /**
             * Kept as text; this class doesn't parse it or compare it with productSpecialFlag.
             */
            private String elementDesc;
            private String productSpecialFlag;
            private String picFileName;
            private String localImagePath;

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getElementDesc() {
                return elementDesc;
            }

            public void setElementDesc(String elementDesc) {
                this.elementDesc = elementDesc;
            }

            public String getProductSpecialFlag() {
                return productSpecialFlag;
            }

            public void setProductSpecialFlag(String productSpecialFlag) {
                this.productSpecialFlag = productSpecialFlag;
            }

            public String getPicFileName() {
                return picFileName;
            }

            public void setPicFileName(String picFileName) {
                this.picFileName = picFileName;
            }

            public String getLocalImagePath() {
                return localImagePath;
            }

            public void setLocalImagePath(String localImagePath) {
                this.localImagePath = localImagePath;
            }
        }
    }
}
