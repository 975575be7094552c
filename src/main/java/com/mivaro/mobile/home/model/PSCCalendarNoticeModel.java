/*
 * Holds the calendar notice answer in nested levels: the answer with its code and data, the data's
 * single activity floor, and that floor's list of activities. Every field is a plain value with no
 * checks, so any level that was never set is null and readers have to check each level on the way
 * down.
 */
package com.mivaro.mobile.home.model;

import java.util.List;

/**
 * The calendar notice page's answer: its activity floor (activity_enter) and that floor's activities, each with
 * its name, link and time slots (productSpecialFlag).
 */
public class PSCCalendarNoticeModel {
    /**
     * The code is kept as text, so a success check has to compare strings rather than numbers.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ActivityEnterBean activity_enter;

        public ActivityEnterBean getActivity_enter() {
            return activity_enter;
        }

        public void setActivity_enter(ActivityEnterBean activity_enter) {
            this.activity_enter = activity_enter;
        }

        public static class ActivityEnterBean {
            private String modelFullCode;
            /**
             * The list is stored as it is passed, not copied, so a caller that changes it after
             * setTag also changes what getTag returns.
             */
            private List<TagBean> tag;

            public String getModelFullCode() {
                return modelFullCode;
            }

            public void setModelFullCode(String modelFullCode) {
                this.modelFullCode = modelFullCode;
            }

            public List<TagBean> getTag() {
                return tag;
            }

            public void setTag(List<TagBean> tag) {
                this.tag = tag;
            }

            public static class TagBean {
                private String elementName;
                private String linkUrl;
                /**
                 * This is held as text and nothing here parses it, so reading the slots is left to
                 * the code that uses it.
                 */
                private String productSpecialFlag;

                public String getElementName() {
                    return elementName;
                }

                public void setElementName(String elementName) {
                    this.elementName = elementName;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }

                public String getProductSpecialFlag() {
                    return productSpecialFlag;
                }

                public void setProductSpecialFlag(String productSpecialFlag) {
                    this.productSpecialFlag = productSpecialFlag;
                }
            }
        }
    }
}
