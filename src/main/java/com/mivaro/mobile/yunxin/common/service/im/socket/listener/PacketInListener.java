package com.mivaro.mobile.yunxin.common.service.im.socket.listener;

import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;

import java.util.Map;

/**
 * Receives each packet that comes in from the chat server; its body is the decoded JSON object.
 */
public interface PacketInListener {
    void onPacket(Packet<Map<String, ?>> packet);
}
