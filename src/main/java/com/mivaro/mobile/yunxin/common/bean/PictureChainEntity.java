/*
 * Mirrors the picture-chain JSON as nested static classes. The root holds a dialog, the dialog
 * holds a title list and an image list, and each image holds its URL and an event with a type and
 * a URL.
 */
package com.mivaro.mobile.yunxin.common.bean;

import java.util.List;

/**
 * A picture-chain message, parsed from its JSON: a title and pictures that each open a link.
 */
public class PictureChainEntity {
    /**
     * Null until set; a reader walking from dialog through imgList and event to url must check
     * each step, since any level may be absent.
     */
    private DialogBean dialog;

    public DialogBean getDialog() {
        return dialog;
    }

    public void setDialog(DialogBean dialog) {
        this.dialog = dialog;
    }

    /**
     * Static nested classes need no outer instance, so each can be created on its own.
     */
    public static class DialogBean {
        /**
         * The title is a list of TitleBean pieces rather than one string, each piece holding its
         * own text.
         */
        private List<TitleBean> title;
        private List<ImgListBean> imgList;

        public List<TitleBean> getTitle() {
            return title;
        }

        public void setTitle(List<TitleBean> title) {
            this.title = title;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        public static class TitleBean {
            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        public static class ImgListBean {
            private String imgUrl;
            private EventBean event;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public EventBean getEvent() {
                return event;
            }

            public void setEvent(EventBean event) {
                this.event = event;
            }

            /**
             * The event's type and URL are plain Strings; nothing here checks the type or opens
             * the URL.
             */
            public static class EventBean {
                private String type;
                private String url;

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
