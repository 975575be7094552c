/*
 * Opens the chat's screens with the extras that start them and checks what they show. Each test
 * opens its screens through open, which records every controller so that closeScreens can take
 * them down after the test. Some tests build ChatMsgViewAdapter rows directly and ask it for a
 * second row while reusing the first, to check that a reused row shows the new message. Others
 * drive group management through started activities and their results, and one test checks the
 * local record of group message sections. The icon upload and the payment-style polling loop wait
 * on the main looper, since their answers come after the click returns.
 */
package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.fragment.ChatFragment;
import com.mivaro.mobile.yunxin.common.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.GroupChatActivity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.GroupChatFragment;
import com.mivaro.mobile.yunxin.ui.activity.adapter.ChatMsgViewAdapter;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.GroupManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The chat's screens as YunXinUtils and the conversation list open them. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    /** The screens opened, closed after each test as the app closes them. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * A chat screen asks the chat server for its channel when it opens; closing it detaches its presenter, so
     * an answer that comes after the test is dropped, not run in the next test.
     */
    @After
    public void closeScreens() {
        // Takes each screen through pause, stop and destroy in lifecycle order.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Puts at most one string extra on the intent; a null key opens the screen with no extras.
     */
    private <T extends Activity> T open(Class<T> screen, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (key != null) {
            intent.putExtra(key, value);
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Recorded before returning so closeScreens can take this screen down, and so a test can
        // reach its controller through opened.
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void newsListShowsSettingsAndSessionsPage() {
        NewsListActivity activity = open(NewsListActivity.class, null, null);

        // The settings entry shows while the group contact icon stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.navi_yi).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.group_contact_iv).getVisibility());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // The pager holds a single page, the sessions list.
        assertEquals(1, pager.getAdapter().getCount());
    }

    /** A subscription push that names no category and no last message opens the subscription page, from onNewIntent too. */
    @Test
    public void subscriptionPushWithoutCategoryOpensTheSubscriptionPage() {
        NewsListActivity activity = open(NewsListActivity.class, null, null);
        Intent push = new Intent(activity, NewsListActivity.class);
        // messageType "2" with a channel id, and no category or last message, marks a subscription
        // push.
        push.putExtra("messageType", "2");
        push.putExtra("pushChannelId", "subscription-1");
        // Clears what opening the list started, so the next started activity is the one
        // onNewIntent starts.
        shadowOf(activity).clearNextStartedActivities();

        activity.onNewIntent(push);

        assertEquals(SubscribeMsgActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The list screen finishes once it has passed the push on.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chatByChannelIdShowsChatWithTitle() {
        // gId carries the channel id that the chat screen opens.
        ChatActivity activity = open(ChatActivity.class, "gId", "channel-1");

        // The chat fragment sits in the fragment_id container, with its message list view
        // inflated.
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.fragment_id);
        assertTrue(fragment instanceof ChatFragment);
        assertNotNull(fragment.getView().findViewById(R.id.xlistview));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title).getVisibility());
    }

    /** An appointment card whose button list is empty still shows its text. */
    @Test
    public void appointmentCardWithAnEmptyButtonListShowsItsText() {
        ChatActivity activity = open(ChatActivity.class, "gId", "channel-1");
        MsgEntity card = new MsgEntity();
        // Type 142 with template 1007 is the appointment card; its buttons array is empty.
        card.setMsgType("142");
        card.setMsgContent("{\"templateCode\":\"1007\",\"customerContent\":{\"description\":[{\"text\":[{\"text\":\"明天上午上门\"}]}],\"buttons\":[]}}");
        List<MsgEntity> messages = new ArrayList<>();
        messages.add(card);

        // getView with no row to reuse and a plain parent inflates the row on its own, outside any
        // list.
        View row = new ChatMsgViewAdapter(activity, messages, null, null).getView(0, null, new FrameLayout(activity));
        // The description's text is the first child added to the text_content container.
        TextView text = (TextView) ((ViewGroup) row.findViewById(R.id.text_content)).getChildAt(0);
        assertEquals("明天上午上门", text.getText().toString());
    }

    /** A rich text row used again for a message without entries shows that message's title, and its more opens nothing. */
    @Test
    public void richTextRowReusedForAMessageWithoutEntriesShowsItsOwnTitle() {
        ChatActivity activity = open(ChatActivity.class, "gId", "channel-1");
        List<MsgEntity> messages = new ArrayList<>();
        // The first dialog has a title and one rList entry; the second has only a title.
        for (String dialog : new String[]{"{\"title\":[{\"text\":\"退货说明\"}],\"rList\":[{\"content\":[{\"text\":\"七天无理由\"}]}]}",
                "{\"title\":[{\"text\":\"换货说明\"}]}"}) {
            MsgEntity message = new MsgEntity();
            message.setMsgType("140");
            message.setMsgContent("{\"templateCode\":\"2001\",\"dialog\":" + dialog + "}");
            messages.add(message);
        }
        ChatMsgViewAdapter adapter = new ChatMsgViewAdapter(activity, messages, null, null);
        ViewGroup parent = new FrameLayout(activity);

        // The row made for message 0 is handed back as the view to reuse for message 1.
        View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
        // performClick returns false when no click listener is set, so the show-more view opens
        // nothing for a message without entries.
        assertFalse(row.findViewById(R.id.chat_after_sale_business_show_more).performClick());
        assertEquals("换货说明", ((TextView) row.findViewById(R.id.chat_title)).getText().toString());
        // The content text is empty rather than carrying 七天无理由 over from the first message.
        assertEquals("", ((TextView) row.findViewById(R.id.rich_text_content_text)).getText().toString());
    }

    /** A channel navigation row used again for another message lists that message's channels. */
    @Test
    public void channelNavigationRowReusedForAnotherMessageListsItsChannels() {
        ChatActivity activity = open(ChatActivity.class, "gId", "channel-1");
        List<MsgEntity> messages = new ArrayList<>();
        for (String channel : new String[]{"售后服务", "售前咨询"}) {
            MsgEntity message = new MsgEntity();
            // Type 1000 with msgContent1 "1" is the channel navigation row; each message names a
            // single channel.
            message.setMsgType("1000");
            message.setMsgContent1("1");
            message.setMsgContent("{\"channelInfoEntity\":{\"channelItemList\":[{\"channelName\":\"" + channel + "\"}]}}");
            messages.add(message);
        }
        ChatMsgViewAdapter adapter = new ChatMsgViewAdapter(activity, messages, new ConversationEntity(), null);
        ViewGroup parent = new FrameLayout(activity);

        // Reuses the row from message 0 (售后服务) for message 1.
        View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
        ListAdapter channels = ((GridView) row.findViewById(R.id.channel_xchildview)).getAdapter();
        // The grid's first item is the second message's channel, 售前咨询.
        assertEquals("售前咨询", ((ChannelItemEntity) channels.getItem(0)).getChannelName());
    }

    @Test
    public void groupChatShowsGroupFragment() {
        // groupId carries the group that the group chat screen opens.
        GroupChatActivity activity = open(GroupChatActivity.class, "groupId", "group-1");

        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.fragment_id);
        assertTrue(fragment instanceof GroupChatFragment);
        // The bottom tools view shows that the group fragment's layout was inflated.
        assertNotNull(fragment.getView().findViewById(R.id.bottom_tools_view));
    }

    /** The system recreates the screen's restored fragment through its no-argument constructor. */
    @Test
    public void groupChatOpensAgainWhenRecreated() {
        open(GroupChatActivity.class, "groupId", "group-1");
        // The controller recorded by open, the only screen in this test.
        ActivityController<?> screen = opened.get(0);

        // Destroys the screen and builds a new one, which restores its fragment.
        screen.recreate();

        // get() now returns the recreated activity, not the first one.
        Activity activity = (Activity) screen.get();
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.fragment_id);
        assertTrue(fragment instanceof GroupChatFragment);
        assertNotNull(fragment.getView().findViewById(R.id.bottom_tools_view));
    }

    /**
     * The group chat records each message version it shows; a section of twenty versions counts
     * as held locally only once all twenty are in, and is kept beside the group's stored bounds.
     */
    @Test
    public void groupChatKeepsAHistorySectionOnceItsTwentyMessagesAreIn() {
        Context app = RuntimeEnvironment.getApplication();
        // Stores a minimum view sequence of "1" for the group before any section is recorded.
        YXGroupChatDataBaseManager.addOrUpdateMinViewSeq(app, "group-2", "1");
        for (long version = 0; version < 15; version++) {
            // Versions 0 to 14 are recorded: fifteen of the twenty in section 0.
            YXGroupChatMsgHelper.getInstance().updateSection(app, version, "group-2");
        }
        // With only fifteen in, section 0 has no stored entry.
        assertNull(YXGroupChatDataBaseManager.querySection(app, "group-2").get(0L));

        for (long version = 15; version < 20; version++) {
            YXGroupChatMsgHelper.getInstance().updateSection(app, version, "group-2");
        }
        // Versions 15 to 19 complete the twenty, and section 0 now holds this stored value.
        assertEquals(",'0'", YXGroupChatDataBaseManager.querySection(app, "group-2").get(0L));
    }

    /** The group's page before its members have come (none kept here): the nickname page's answer still shows. */
    @Test
    public void groupManagerTakesNicknameBeforeMembersLoad() {
        GroupManagerActivity activity = open(GroupManagerActivity.class, "groupId", "group-1");
        // The nickname row opens the nickname page for a result.
        activity.findViewById(R.id.group_member_nickname_ll).performClick();
        Intent nicknamePage = shadowOf(activity).getNextStartedActivityForResult().intent;

        // Answers that page with RESULT_OK and the nickname 小王.
        shadowOf(activity).receiveResult(nicknamePage, Activity.RESULT_OK,
                new Intent().putExtra("groupMemberNickname", "小王"));

        assertEquals("小王", ((TextView) activity.findViewById(R.id.my_group_nick_tv)).getText().toString());
    }

    /** A new group icon from the album that the upload server doesn't take: the page says so. */
    @Test
    public void groupIconUploadFailureIsTold() throws Exception {
        // Reports external storage as mounted so the album path can go on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GroupManagerActivity activity = open(GroupManagerActivity.class, "groupId", "group-1");
        activity.findViewById(R.id.group_chat_icon_im).performClick();
        // The icon click shows a popup window; its album option asks for a picture for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_group_info_change_open_album).performClick();
        File picture = picture(new File(activity.getCacheDir(), "icon.jpg"));
        // Answers the album request with a small JPEG from the cache directory, which leads the
        // screen to ask for a crop.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Writes a picture at the crop's EXTRA_OUTPUT path so the crop result names an existing
        // file.
        picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));

        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());

        // The upload answer arrives after the click returns, so the loop waits up to 200 × 50 ms =
        // 10 s, idling the looper each round, until the failure toast shows.
        for (int i = 0; i < 200 && !ShadowToast.showedToast("修改群头像失败！"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.showedToast("修改群头像失败！"));
    }

    /**
     * Writes an 8 × 8 ARGB bitmap as a JPEG at quality 90, creating the parent directories first,
     * and returns the same file.
     */
    private static File picture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
