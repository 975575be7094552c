package com.mivaro.mobile.yunxin.common.service.biz.impl;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server's answer to a message that the user sent in a one-to-one chat. */
@RunWith(RobolectricTestRunner.class)
public class SendMessageBusinessTest {

    @Test
    public void aRefusedPointChatMessageIsStoredAsFailed() {
        Context app = RuntimeEnvironment.getApplication();
        MsgEntity sent = new MsgEntity();
        sent.setMsgId("m-1");
        sent.setContactNo("7002");
        sent.setMsgDirect(0);
        sent.setMsgType("100");
        sent.setMsgContent("在吗");
        sent.setMsgStatus(1);
        DataBaseManager.insertPointMessage(app, sent);

        Header header = new Header();
        header.setId("m-1");
        header.setDate("2024-05-06 10:00:00 000");
        Map<String, Object> body = new HashMap<>();
        body.put("retCode", "20002");
        body.put("chatType", "3");
        body.put("contactId", "7002");
        new SendMessageBusiness(app).response(new Packet<Map<String, ?>>(header, body));

        assertEquals(2, DataBaseManager.queryPointMessage(app, "7002", 0, 1).get(0).getMsgStatus());
    }
}
