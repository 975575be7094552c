/*
 * Maps one page of the notice answer into a code, a message and a DataBean holding the page count
 * and the notices on that page. Each getter returns null until its field is filled.
 */
package com.mivaro.mobile.psc.base.notice.bean;

import java.util.List;

/**
 * One page of the platform notices ("000000" is success): the page count and, per notice, its id,
 * title, content and time.
 */
public class PlatformNoticeData {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The page count arrives as text, so paging logic has to parse it and handle a null or
         * non-numeric value.
         */
        private String totalPageCount;
        private List<ItemBean> dataList;

        public String getTotalPageCount() {
            return totalPageCount;
        }

        public List<ItemBean> getDataList() {
            return dataList;
        }

        public static class ItemBean {
            private String id;
            private String noticeTitle;
            private String noticeContent;
            private String createTime;

            public String getId() {
                return id;
            }

            public String getNoticeTitle() {
                return noticeTitle;
            }

            public String getNoticeContent() {
                return noticeContent;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
