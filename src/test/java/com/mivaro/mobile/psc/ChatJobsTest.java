package com.mivaro.mobile.psc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.yunxin.activity.ChatActivity;
import com.mivaro.mobile.yunxin.activity.NewsListActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The customer-service chat's jobs from the app's start, on its own screens, against the app server and the chat
 * server stand-ins (AppJobs starts both; the chat server keeps the messages of the class's tests), in a sandbox of
 * their own. The data's channel is 零售云在线客服. The channel's welcome shows only in a chat that holds no messages, so the
 * test of the welcome comes first, by name.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w360dp-h1600dp", shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class},
        instrumentedPackages = "chatserver")
public class ChatJobsTest {
    private static final String CHANNEL = "零售云在线客服";
    /** The services the app started, run as the device runs them. */
    private final Map<String, ServiceController<?>> services = new HashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        AppJobs.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppJobs.stopServer();
    }

    @After
    public void stopServices() {
        for (ServiceController<?> service : services.values()) {
            service.destroy();
        }
    }

    @Test
    public void onlineServiceOpensTheChatWithTheDatasChannel() throws Exception {
        Activity chat = openChat(login());
        assertNotNull(AppJobs.find(chat.getWindow().getDecorView(), "您好，零售云在线客服为您服务，请简要描述问题。"));
    }

    @Test
    public void contactOnAnOrdersDetailOpensItsWholesalersChat() throws Exception {
        Activity detail = AppJobs.orderDetail(login(), "格力落地电风扇 七叶");
        AppJobs.click(detail, "联系品家");
        Activity chat = AppJobs.next(detail, ChatActivity.class);
        AppJobs.until(() -> AppJobs.find(chat.getWindow().getDecorView(), "您好，零售云供应链为您服务。") != null);
        assertNotNull(AppJobs.find(chat.getWindow().getDecorView(), "零售云供应链"));
        assertNotNull(AppJobs.find(chat.getWindow().getDecorView(), "您好，零售云供应链为您服务。"));
        send(chat, "风扇什么时候发货？");
    }

    @Test
    public void typedMessagesAreAcknowledgedAndOldestFirstWhenTheChatOpensAgain() throws Exception {
        MainActivity main = login();
        Activity chat = openChat(main);
        send(chat, "膳魔师保温杯还有货吗");
        send(chat, "第二条：下周能到吗");
        chat.finish();
        Activity again = openChat(main);
        AppJobs.until(() -> newest(again, "第二条：下周能到吗") != null);
        ListView list = (ListView) again.findViewById(R.id.xlistview);
        TextView first = newest(again, "膳魔师保温杯还有货吗");
        assertNotNull("the first message is not among the newest, at the list's end", first);
        assertTrue("the newest message is not at the bottom",
                list.getPositionForView(first) < list.getPositionForView(newest(again, "第二条：下周能到吗")));
    }

    @Test
    public void theMessagesListsTheConversation() throws Exception {
        MainActivity main = login();
        Activity chat = openChat(main);
        send(chat, "能开发票吗？");
        chat.finish();
        AppJobs.tap(main.findViewById(R.id.cv_title_message));
        Activity news = AppJobs.next(main, NewsListActivity.class);
        AppJobs.until(() -> AppJobs.find(news.getWindow().getDecorView(), "能开发票吗？") != null);
        assertNotNull(AppJobs.find(news.getWindow().getDecorView(), CHANNEL));
        assertNotNull(AppJobs.find(news.getWindow().getDecorView(), "能开发票吗？"));
    }

    @Test
    public void sentMessagesLongPressMenuCopiesIt() throws Exception {
        Activity chat = openChat(login());
        send(chat, "请复制这条消息");
        PopupWindow menu = longPress(newest(chat, "请复制这条消息"));
        assertNotNull(AppJobs.find(menu.getContentView(), "撤回"));
        AppJobs.tap(AppJobs.find(menu.getContentView(), "复制"));
        ClipboardManager clip = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("请复制这条消息", clip.getText().toString());
        assertFalse(menu.isShowing());
    }

    /**
     * The login, and the services that the app started (the chat's among them), run as the device runs them: a
     * service that runs already gets the next start.
     */
    private MainActivity login() throws Exception {
        MainActivity main = AppJobs.login();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            ServiceController<?> running = services.get(name);
            if (running == null) {
                running = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, running);
            }
            running.withIntent(intent).startCommand(0, services.size());
        }
        return main;
    }

    /** My-info's 在线客服, to the chat once it shows the channel. */
    private static Activity openChat(MainActivity main) throws Exception {
        AppJobs.tap(main.getTabContentView(3));
        String online = main.getString(R.string.user_myinfo_online_service);
        AppJobs.until(() -> AppJobs.find(main.getWindow().getDecorView(), online) != null);
        AppJobs.click(main, online);
        Activity chat = AppJobs.next(main, ChatActivity.class);
        AppJobs.until(() -> AppJobs.find(chat.getWindow().getDecorView(), CHANNEL) != null);
        assertNotNull(AppJobs.find(chat.getWindow().getDecorView(), CHANNEL));
        return chat;
    }

    /** Types the message and taps 发送, until its row shows it sent and acknowledged (未读, its state once acknowledged). */
    private static void send(Activity chat, String text) throws Exception {
        AppJobs.wait(10);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        AppJobs.tap(chat.findViewById(R.id.send_btn));
        AppJobs.until(() -> acknowledged(chat, text));
        assertTrue(acknowledged(chat, text));
    }

    /** A finger held at the middle of the view past the long press's time, then lifted: the menu that it opened. */
    private static PopupWindow longPress(View view) {
        AppJobs.settle(view.getRootView());
        Rect shown = new Rect();
        assertTrue(view + " doesn't show", view.getGlobalVisibleRect(shown));
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, shown.exactCenterX(),
                    shown.exactCenterY(), 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        }
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no menu shows", menu != null && menu.isShowing());
        return menu;
    }

    /** The newest messages' text view that shows this text, the list scrolled to its end as the user scrolls, or null. */
    private static TextView newest(Activity chat, String text) {
        ListView list = (ListView) chat.findViewById(R.id.xlistview);
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        shadowOf(Looper.getMainLooper()).idle();
        return AppJobs.find(list, text);
    }

    /** Whether the message's row shows 未读, which a row shows only once the server has acknowledged its message. */
    private static boolean acknowledged(Activity chat, String text) {
        View row = newest(chat, text);
        while (row != null && !(row.getParent() instanceof ListView)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        return row != null && AppJobs.find(row, "未读") != null;
    }
}
