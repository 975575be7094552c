package com.mivaro.mobile.yunxin.common.service.im.socket.listener;

import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;

/**
 * Receives each packet that comes in from the chat server.
 */
public interface PacketInListener {
    void onPacket(Packet<?> packet);
}
