/*
 * A Netty outbound encoder that serializes a Packet to JSON with the injected Gson and writes its
 * UTF-8 bytes into out, with no length prefix or delimiter. A null packet throws
 * NullPointerException. A serialization or charset error is only logged, and out is left without
 * bytes for that packet.
 */
package com.mivaro.mobile.yunxin.common.service.im.socket.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * 协议包编码器
 */
public class PacketEncoder extends MessageToByteEncoder<Packet<?>> {

    private static final String TAG = "PacketMessage";
    private Gson gson = null ;

    public PacketEncoder(Gson gson) {

        this.gson = gson;
    }

    @Override
    public void encode(ChannelHandlerContext ctx, Packet<?> msg, ByteBuf out) throws Exception {

        if (PatchProxy.proxy(new Object[]{ctx, msg, out}, this, changeQuickRedirect, false, 40982, new Class[]{ChannelHandlerContext.class, Packet.class, ByteBuf.class}, Void.TYPE).isSupported ) {
            return;
        }

        if (null == msg) {

            SuningLog.e(TAG, "Encode packet is null!");
            throw new NullPointerException("The packet can't be null.");
        }

        try {

            // Declaring the type as Packet<Object> lets Gson write the body by its runtime class,
            // whatever E is.
            String message = gson.toJson(msg, new TypeToken<Packet<Object>>() { }.getType());

            SuningLog.i(TAG, "Encode message : " + message);

            // This is the only write to out, so a failure earlier in the try block writes nothing.
            out.writeBytes(message.getBytes(Packet.CHARSET_DEFAULT_PACKET));
        } catch (Exception e) {

            SuningLog.e(TAG, "_fun#encode:" + e);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
