/*
 * Push message body nested three deep, content to msgContent to action; each level is a separate
 * plain bean and any can be null, so reaching action takes a null check at every step.
 */
package com.mivaro.mobile.lsy.base.bean;

/**
 * 描述：云信推送消息体：content.msgContent.action 带着要打开的页面
 */
public class PushMsgBean {

    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content {

        private MsgContent msgContent;

        public MsgContent getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(MsgContent msgContent) {
            this.msgContent = msgContent;
        }
    }

    /**
     * Static nested, so it is created without an outer PushMsgBean.
     */
    public static class MsgContent {

        private String action;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }
}
