package com.mivaro.mobile.yunxin.common.service.im.event;

/**
 * The server refused a message for its words; tips says why.
 */
public class SensitiveMsgEvent extends MessageEvent {
    private String tips;

    public SensitiveMsgEvent(MsgAction action, String msgId) {
        super(action, msgId);
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
