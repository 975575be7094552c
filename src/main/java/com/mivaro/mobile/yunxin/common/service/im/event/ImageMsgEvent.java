/*
 * Adds a progress value and an online URL to SendMsgEvent's send-status fields for image messages;
 * both are set after construction and start at 0 and null.
 */
package com.mivaro.mobile.yunxin.common.service.im.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 图片消息处理时的其他属性
 *
 */
public class ImageMsgEvent extends SendMsgEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int progress;
    private String onlineUrl;

    public ImageMsgEvent(MsgAction action, String msgId) {
        super(action, msgId);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 40878, new Class[0],
                String.class);
        // The text lists progress and onlineUrl, then embeds SendMsgEvent's toString, which shows
        // status, entity, contact, version and the message id.
        return proxyResult.isSupported ? (String) proxyResult.result : "ImageMsgEvent [progress=" + this.progress + ", onlineUrl=" + this.onlineUrl + ", toString()=" + super.toString() + "]";
    }
}
