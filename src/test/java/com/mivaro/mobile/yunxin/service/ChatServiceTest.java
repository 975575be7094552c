/*
 * Starts ChatService under Robolectric with the source extra used at login and logout, and
 * separately parses a push-message answer with GeneralPushMessageTask. The first test starts the
 * service with source login and stores a user in the YunxinChatConfig instance. It then starts the
 * service again with source logout and the same user id, and expects the stored user to be gone.
 * The second test hands onNetResponse a JSON object holding two pushes, one of which has no args,
 * and expects both to be kept.
 */
package com.mivaro.mobile.yunxin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.task.GeneralPushMessageTask;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

/** The chat service as YunXinUtils starts it at login and logout. */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest {

    @Test
    public void logoutStartDropsTheChatUser() {
        Context app = RuntimeEnvironment.getApplication();
        YXUserInfo user = new YXUserInfo();
        user.custNum = "7001";

        Intent login = new Intent(app, ChatService.class).putExtra("source", "login");
        // create() runs onCreate, and startCommand with start id 1 then delivers the login intent.
        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class, login).create();
        service.startCommand(0, 1);
        // The user is stored after the login start, so the user cleared later is this one.
        YunxinChatConfig.getInstance(app).setUserInfo(user);
        assertEquals("7001", YunxinChatConfig.getInstance(app).getUserInfo().custNum);

        // withIntent changes the intent that the same service instance receives next; start id 2
        // follows the login's 1.
        service.withIntent(new Intent(app, ChatService.class).putExtra("source", "logout").putExtra("userId", "7001"))
                .startCommand(0, 2);

        assertNull(YunxinChatConfig.getInstance(app).getUserInfo());
        // ended as the app stops it, so its handler, listeners and connection don't outlive the test
        service.destroy();
    }

    @Test
    public void fetchedPushesAreKeptWhenOneHasNoArgs() throws Exception {
        JSONObject answer = new JSONObject("{\"getPushV1Msg\":["
                + "{\"head\":{\"id\":\"p1\"},\"body\":{\"category\":\"10\",\"content\":{\"title\":\"到货通知\"}}},"
                + "{\"head\":{\"id\":\"p2\"},\"body\":{\"category\":\"10\",\"content\":{\"title\":\"优惠\",\"args\":{\"id\":\"7\"}}}}]}");

        // getData returns an untyped value, which is cast here to the parsed push list.
        List<PushMsgEntity> pushes = (List<PushMsgEntity>) new GeneralPushMessageTask(RuntimeEnvironment.getApplication())
                .onNetResponse(answer).getData();

        // Both pushes survive, although p1's content has only a title and no args.
        assertEquals(2, pushes.size());
        // The second push's args object is kept as compact JSON text.
        assertEquals("{\"id\":\"7\"}", pushes.get(1).getMsgParams());
    }
}
