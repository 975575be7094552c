/*
 * Checks two push paths with Robolectric. A token that arrives as a local broadcast on PUSH_ACTION
 * must reach the register receiver and be stored. A message intent whose data carries a YXInfo
 * JSON query parameter must be turned into a YxMessage. Broadcasts are only delivered once the
 * main looper is idled, so every check comes after that.
 */
package com.galvedor.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.galvedor.lib.bean.YxMessage;
import com.galvedor.lib.umeng.GalveDorRegisterResultReceiver;
import com.galvedor.lib.utils.YxMessageUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalveDorManagerTest {

    @Test
    public void tokenHandedOnByThePushServiceIsReportedAndKept() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> results = new ArrayList<>();
        // The receiver is handed to initPush before anything is sent, because the broadcasts below
        // must find it in place.
        GalveDorManager.initPush(context, new GalveDorRegisterResultReceiver() {
            @Override
            public void onPushRegisterSuccess(String deviceToken) {
                results.add("ok:" + deviceToken);
            }

            @Override
            public void onPushRegisterFailure(String code, String info) {
                results.add("failed:" + code);
            }
        });
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        // An empty msg is expected to count as a failure with code -1, not as a token; the list
        // order shows it is reported before the good token.
        manager.sendBroadcast(new Intent(GalveDorManager.PUSH_ACTION).putExtra("method", "onNewToken").putExtra("msg", ""));
        manager.sendBroadcast(new Intent(GalveDorManager.PUSH_ACTION).putExtra("method", "onNewToken").putExtra("msg", "token-1"));
        // LocalBroadcastManager delivers through the main looper, so nothing is heard until it is
        // idled here.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[failed:-1, ok:token-1]", results.toString());
        // The stored token is token-1, so the empty one sent first did not replace it.
        assertEquals("token-1", GalveDorManager.getCurrentToken(context));
    }

    @Test
    public void huaweiMessageOfTheFirstFormatTurnsAnAdIntoItsAction() {
        Context context = RuntimeEnvironment.getApplication();
        // With adTypeCode 1002, the helper is expected to give actionType "2" and to use adId as
        // the action address.
        String info = "{\"userData\":{\"title\":\"T\",\"alert\":\"A\",\"adTypeCode\":\"1002\",\"adId\":\"https://m.example/p\",\"msg-id\":\"\"}}";
        Intent intent = new Intent().setData(Uri.parse("yxpush://open?YXInfo=" + info));

        YxMessage message = YxMessageUtils.initYxMessageFromHuaWei(context, intent);

        assertEquals("T", message.title);
        assertEquals("2", message.actionType);
        assertEquals("https://m.example/p", message.getAction());
        // An intent with no data gives back a message that carries an error string rather than a
        // null result.
        assertEquals("华为推送内容为空", YxMessageUtils.initYxMessageFromHuaWei(context, new Intent()).getError());
    }
}
