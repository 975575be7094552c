/*
 * A Netty inbound decoder that treats all bytes readable in the buffer as one UTF-8 JSON message
 * and parses it into a Packet with the injected Gson. No length prefix or delimiter is read here.
 * A null buffer throws, while parse errors are logged and produce no output.
 */
package com.mivaro.mobile.yunxin.common.service.im.socket.core;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

/**
 * 协议包解码器
 */
public class PacketDecoder extends ByteToMessageDecoder {

    private static final String TAG = "PacketMessage";
    private Gson gson = null;

    public PacketDecoder (Gson gson) {

        this.gson = gson;
    }

    @Override
    public void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {

        if (PatchProxy.proxy(new Object[]{ctx, in, out}, this, changeQuickRedirect, false, 40981, new Class[]{ChannelHandlerContext.class, ByteBuf.class, List.class}, Void.TYPE).isSupported ) {
            return;
        }

        if (null == in) {

            SuningLog.e(TAG, "Decode buffer is null!");
            throw new NullPointerException("The ByteBuf can't be null.");
        }

        try {

            // Every readable byte is consumed as a single message. An empty buffer adds nothing to
            // out.
            byte[] bytes = new byte[in.readableBytes()];

            if (bytes.length > 0) {

                in.readBytes(bytes);

                String message = new String(bytes , Packet.CHARSET_DEFAULT_PACKET);

                SuningLog.i(TAG, "Decode message : " + message);

                // Parsing into the raw Packet class leaves E unknown to Gson, so the body comes
                // back in Gson's default shape, for example a JSON object becomes a Map.
                Packet<?> packet = gson.fromJson(message, Packet.class);

                out.add(packet);
            }
        } catch (Exception e) {

            // The exception is swallowed, so any bytes already read are dropped and nothing is
            // emitted for them.
            SuningLog.e(TAG,  "Decode buffer occurred exception = " + e);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
