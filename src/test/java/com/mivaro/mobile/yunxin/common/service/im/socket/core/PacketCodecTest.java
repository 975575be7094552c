/*
 * Sends one Packet through PacketEncoder in one Netty EmbeddedChannel and feeds the resulting
 * bytes into PacketDecoder in another. Both codecs share a Gson that only serialises fields
 * carrying the Expose annotation. The header fields that were set come back intact, the unset to
 * field comes back null, and the body arrives as a map holding only the two fields that were set.
 */
package com.mivaro.mobile.yunxin.common.service.im.socket.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.yunxin.groupchat.business.bizhelper.YXGroupChatMsgReadBody;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PacketCodecTest {

    @Test
    public void aReadReceiptPacketCrossesTheWireWithItsHeadAndOnlyTheSetBodyFields() {
        // Gson leaves out null fields by default, and this builder also skips any field without
        // Expose; the body size check below depends on both.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        Header header = new Header();
        header.setId("m-1");
        header.setBiz("0404");
        header.setType("1");
        header.setFrom("7001");
        header.setFappCode("SNYG");
        YXGroupChatMsgReadBody body = new YXGroupChatMsgReadBody();
        body.setGroupId("g-9");
        body.setMsgSeq("42");

        EmbeddedChannel out = new EmbeddedChannel(new PacketEncoder(gson));
        out.writeOutbound(new Packet<>(header, body));
        // The encoder's whole output is taken as a single ByteBuf from the outbound queue.
        ByteBuf wire = out.readOutbound();

        EmbeddedChannel in = new EmbeddedChannel(new PacketDecoder(gson));
        in.writeInbound(wire);
        Packet<?> received = in.readInbound();

        assertEquals("m-1", received.getHead().getId());
        assertEquals("0404", received.getHead().getBiz());
        assertEquals("7001", received.getHead().getFrom());
        assertEquals("SNYG", received.getHead().getFappCode());
        assertNull(received.getHead().getTo());
        // The decoder is given no body type, and the decoded body is cast to a generic map.
        Map<?, ?> receivedBody = (Map<?, ?>) received.getBody();
        assertEquals("g-9", receivedBody.get("groupId"));
        assertEquals("42", receivedBody.get("msgSeq"));
        // Exactly two keys, because the body's other fields were never set.
        assertEquals(2, receivedBody.size());
    }
}
