/*
 * Feeds hand-built server packets straight into two business handlers, with no socket involved,
 * and checks what the handlers leave in preferences and in the message database. Each packet gets
 * a header with an id and a fixed date, plus a map body. The queue test reads back the preference
 * stored under a key built from the customer number, the channel and "queue". The send test first
 * inserts a pending one-to-one message, then answers it with a packet that has the same id.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the chat server's packets leave behind once their business has handled them. */
@RunWith(RobolectricTestRunner.class)
public class ChatPacketsTest {

    /**
     * Robolectric's application context, passed to both handlers and to the preference and
     * database helpers that the tests read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds the Packet<Map<String, ?>> that both handlers take; the send test gives it the stored
     * message's id, m-1.
     */
    private static Packet<Map<String, ?>> packet(String id, Map<String, Object> body) {
        Header header = new Header();
        header.setId(id);
        header.setDate("2024-05-06 10:00:00 000");
        return new Packet<Map<String, ?>>(header, body);
    }

    /** The queue notice that the chat server sends while the user waits for an agent. */
    @Test
    public void aQueueNoticeWithoutARankIsStillKept() {
        Map<String, Object> body = new HashMap<>();
        body.put("custNo", "7001");
        body.put("channelId", "psc_yunxin");
        body.put("rankMsg", "客服繁忙，请稍候");
        // The body has rankMsg but no rank field, and the test expects the notice to be stored
        // anyway.
        new QueuingMessageBusiness(app).request(packet("q-1", body));

        String kept = YunxinPreferenceUtil.getQueueMsg(app, YunxinPreferenceUtil.getMsgKey("7001", "psc_yunxin", "queue"));
        // Only the tail is asserted: the stored value ends with a comma and the notice text,
        // whatever comes before. Passing kept as the message shows the whole value on failure.
        assertTrue(kept, kept.endsWith(",客服繁忙，请稍候"));
    }

    /** The server's answer to a message that the user sent in a one-to-one chat. */
    @Test
    public void aRefusedPointChatMessageIsStoredAsFailed() {
        MsgEntity sent = new MsgEntity();
        sent.setMsgId("m-1");
        sent.setContactNo("7002");
        sent.setMsgDirect(0);
        sent.setMsgType("100");
        sent.setMsgContent("在吗");
        // The message is stored with direction 0 and status 1; after the answer, the test expects
        // status 2.
        sent.setMsgStatus(1);
        DataBaseManager.insertPointMessage(app, sent);

        Map<String, Object> body = new HashMap<>();
        // The handler gets retCode 20002 and chatType 3, the answer the test expects to mark the
        // message failed.
        body.put("retCode", "20002");
        body.put("chatType", "3");
        body.put("contactId", "7002");
        new SendMessageBusiness(app).response(packet("m-1", body));

        // Reads back the contact's first one-to-one message from the database.
        assertEquals(2, DataBaseManager.queryPointMessage(app, "7002", 0, 1).get(0).getMsgStatus());
    }
}
