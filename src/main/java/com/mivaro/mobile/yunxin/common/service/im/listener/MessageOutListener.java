package com.mivaro.mobile.yunxin.common.service.im.listener;

import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;

/**
 * Waits for the server's answer to a sent packet. It is made when the packet is sent; the send
 * monitors fail it with onFailed once it has waited longer than getTimeOut() ms.
 */
public abstract class MessageOutListener {
    /**
     * How long a sent packet waits for the server's answer.
     */
    public static final long DEFAULT_TIME_OUT = 30000L;

    private final long createTime = DataUtils.getStepMessageTime();

    public long getCreateTime() {
        return createTime;
    }

    public long getTimeOut() {
        return DEFAULT_TIME_OUT;
    }

    public abstract void onSuccessSync(String msgId);

    public abstract void onFailed(String msgId, int errorCode);

    public abstract void onProgress(String msgId);
}
