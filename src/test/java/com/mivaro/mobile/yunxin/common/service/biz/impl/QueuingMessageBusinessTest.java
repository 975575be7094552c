package com.mivaro.mobile.yunxin.common.service.biz.impl;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The queue notice that the chat server sends while the user waits for an agent. */
@RunWith(RobolectricTestRunner.class)
public class QueuingMessageBusinessTest {

    @Test
    public void aNoticeWithoutARankIsStillKept() {
        Context app = RuntimeEnvironment.getApplication();
        Header header = new Header();
        header.setId("q-1");
        header.setDate("2024-05-06 10:00:00 000");
        Map<String, Object> body = new HashMap<>();
        body.put("custNo", "7001");
        body.put("channelId", "psc_yunxin");
        body.put("rankMsg", "客服繁忙，请稍候");
        new QueuingMessageBusiness(app).request(new Packet<Map<String, ?>>(header, body));

        String kept = YunxinPreferenceUtil.getQueueMsg(app, YunxinPreferenceUtil.getMsgKey("7001", "psc_yunxin", "queue"));
        assertTrue(kept, kept.endsWith(",客服繁忙，请稍候"));
    }
}
