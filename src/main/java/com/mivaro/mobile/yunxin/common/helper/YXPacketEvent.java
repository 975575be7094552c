package com.mivaro.mobile.yunxin.common.helper;

import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;

/**
 * A push packet from the chat server, posted on the event bus for whoever shows pushes.
 */
public class YXPacketEvent {
    private final Packet<?> packet;

    public YXPacketEvent(Packet<?> packet) {
        this.packet = packet;
    }

    public Packet<?> getPacket() {
        return packet;
    }
}
