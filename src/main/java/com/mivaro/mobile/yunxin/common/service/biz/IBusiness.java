package com.mivaro.mobile.yunxin.common.service.biz;

import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import java.util.Map;

/**
 * Handles the packets of one business code from the chat server.
 */
public interface IBusiness {
    void doBusiness(Packet<Map<String, ?>> packet);

    /**
     * The business code (the packet header's biz) this business handles.
     */
    String getBizType();
}
