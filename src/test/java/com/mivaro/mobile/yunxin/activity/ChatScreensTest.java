package com.mivaro.mobile.yunxin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.fragment.ChatFragment;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.GroupChatActivity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.GroupChatFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat's screens as YunXinUtils and the conversation list open them. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    @Before
    public void initApplicationParts() {
        // what the application does at its start
        SuningSP.init(RuntimeEnvironment.getApplication());
        SuningCaller.getInstance().init(RuntimeEnvironment.getApplication(), "test-agent");
    }

    private static <T extends Activity> T open(Class<T> screen, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (key != null) {
            intent.putExtra(key, value);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void newsListShowsSettingsAndSessionsPage() {
        NewsListActivity activity = open(NewsListActivity.class, null, null);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.navi_yi).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.group_contact_iv).getVisibility());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());
    }

    @Test
    public void chatByChannelIdShowsChatWithTitle() {
        ChatActivity activity = open(ChatActivity.class, "gId", "channel-1");

        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.fragment_id);
        assertTrue(fragment instanceof ChatFragment);
        assertNotNull(fragment.getView().findViewById(R.id.xlistview));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title).getVisibility());
    }

    @Test
    public void groupChatShowsGroupFragment() {
        GroupChatActivity activity = open(GroupChatActivity.class, "groupId", "group-1");

        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.fragment_id);
        assertTrue(fragment instanceof GroupChatFragment);
        assertNotNull(fragment.getView().findViewById(R.id.bottom_tools_view));
    }
}
