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
    private final long timeOut;

    public MessageOutListener() {
        this(DEFAULT_TIME_OUT);
    }

    public MessageOutListener(long timeOut) {
        this.timeOut = timeOut;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public abstract void onSuccessSync(String msgId);

    public abstract void onFailed(String msgId, int errorCode);

    /**
     * The packet is on its way. Listeners that show sending override this; the others have nothing to do.
     */
    public void onProgress(String msgId) {
    }
}
