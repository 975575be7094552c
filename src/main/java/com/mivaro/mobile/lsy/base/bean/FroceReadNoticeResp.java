/*
 * Response bean for a notice the user must read: the base response's fields plus one DataBean
 * holding the notice's title and body and two flag strings.
 */
package com.mivaro.mobile.lsy.base.bean;

import java.io.Serializable;

/**
 * 描述：强制阅读公告的响应；isShow 为 "1" 时弹出，hasNext 为 "1" 时还有下一条
 */
public class FroceReadNoticeResp extends BaseRespBean implements Serializable {

    /**
     * Fixed so a stored or passed instance still reads back after the class changes compatibly.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null when absent; the nested class is Serializable too, because serializing this object with
     * a non-null data needs it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String noticeTitle;
        private String noticeContent;
        /**
         * The flags are strings, not booleans; a null flag never equals "1".
         */
        private String hasNext;
        private String isShow;

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public String getHasNext() {
            return hasNext;
        }

        public void setHasNext(String hasNext) {
            this.hasNext = hasNext;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }
    }
}
