/*
 * Lists every conversation of the message center in one list, newest first. loadSessions reads the
 * service, point and group conversations on TaskManager, sorts them, then hands the result to the
 * main thread, where sessions is replaced and the adapter refreshed. It runs on each onResume and
 * on every message event in REFRESH_ACTIONS, for which the listener is registered in onCreateView
 * and removed in onDestroyView. A tap builds a plugin intent whose target activity depends on the
 * conversation's chart type and conversation type.
 */
package com.mivaro.mobile.yunxin.activity.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.listener.MessageEventListener;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.common.utils.biz.ConversationUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The message center's conversations, newest first: the service chats, the one-to-one chats, the
 * group chats and the push entries, each with its last message and unread count. A tap opens the
 * conversation's screen; the list is read again when shown and when a message comes.
 */
public class SessionsFragment extends YunxinBaseFragment implements AdapterView.OnItemClickListener {
    /**
     * The events after which the list is read again: new chat, push and subscription messages, a
     * created conversation, and messages marked read.
     */
    private static final MsgAction[] REFRESH_ACTIONS = {MsgAction.ACTION_IN_NEW_MSG, MsgAction.ACTION_IN_NEW_PUSH_MSG,
            MsgAction.ACTION_IN_NEW_SUBSCRIPTION_MSG, MsgAction.ACTION_IN_CONVERSATION_CREATE, MsgAction.ACTION_IN_READ_MSG};

    /**
     * Used only to pick the statistics title.
     */
    private final boolean isFromPush;
    /**
     * Read by the adapter and onItemClick, and changed only inside the main-thread runnable, so
     * the list view never sees a half-built list.
     */
    private final List<ConversationEntity> sessions = new ArrayList<>();
    /**
     * Results computed on the worker thread are posted here, because the list and its views may
     * only be touched on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SessionAdapter adapter;
    private TextView emptyView;

    /**
     * Kept in a field so the same instance can be unregistered in onDestroyView.
     */
    private final MessageEventListener listener = new MessageEventListener() {
        @Override
        public void onEvent(MessageEvent event) {
            // Each event starts a new full reload; events close together each start their own
            // read, and the last one to post its result wins.
            loadSessions();
        }
    };

    /**
     * A fragment restored by the system uses this constructor, which has no activity, so
     * loadSessions does nothing in that case.
     */
    public SessionsFragment() {
        this(null, false);
    }

    @SuppressLint("ValidFragment")
    public SessionsFragment(SuningBaseActivity activity, boolean isFromPush) {
        super(activity);
        this.isFromPush = isFromPush;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sessions, container, false);
        ListView listView = (ListView) root.findViewById(R.id.sessions_list);
        emptyView = (TextView) root.findViewById(R.id.sessions_empty);
        adapter = new SessionAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Registered with the view, so events can only refresh the list while the view exists.
        EventNotifier.getInstance().registerMessageEventListener(REFRESH_ACTIONS, listener);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment comes back, e.g. after a chat opened from this list is
        // closed and its messages are now read.
        loadSessions();
    }

    @Override
    public void onDestroyView() {
        EventNotifier.getInstance().unregisterMessageEventListener(listener);
        super.onDestroyView();
    }

    private void loadSessions() {
        // Without an activity none of the database queries can run, so no reload starts.
        if (mActivity == null) {
            return;
        }
        TaskManager.execute(new Runnable() {
            @Override
            public void run() {
                final List<ConversationEntity> loaded = new ArrayList<>();
                // Service conversations first, then point conversations; the group query can
                // return null, which is why only it is checked.
                loaded.addAll(DataBaseManager.queryConversationList(mActivity));
                loaded.addAll(DataBaseManager.queryPointConversationList(mActivity));
                List<ConversationEntity> groups = YXGroupChatDataBaseManager.queryGroupConversationList(mActivity);
                if (groups != null) {
                    loaded.addAll(groups);
                }
                Collections.sort(loaded, new Comparator<ConversationEntity>() {
                    @Override
                    public int compare(ConversationEntity a, ConversationEntity b) {
                        // b is compared with a, so later times come first; e.g. times 200 and 100
                        // give a negative result with a = 200, putting 200 ahead.
                        return Long.compare(lastTime(b), lastTime(a));
                    }
                });
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The list is cleared and refilled in the same main-thread step, so the
                        // adapter only sees the old list or the new one.
                        sessions.clear();
                        sessions.addAll(loaded);
                        // If the view hasn't been created yet there is no adapter or empty view,
                        // so only the data is kept.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            // The empty text shows only when all three queries together returned
                            // nothing.
                            emptyView.setVisibility(sessions.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * The last message's time when there is one, otherwise the time stored on the conversation;
     * the same value orders the list and is shown in each row.
     */
    private static long lastTime(ConversationEntity conversation) {
        MsgEntity last = conversation.getLastMsgEntity();
        return last == null ? conversation.getLastMsgTime() : last.getMsgTime();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes sessions directly, because the list has no header rows and the adapter
        // returns sessions in the same order.
        ConversationEntity conversation = sessions.get(position);
        DLIntent intent = new DLIntent();
        intent.putExtra("map", ConversationUtils.getIntentDataFromConversation(conversation));
        intent.putExtra("comeFrompage", "default");
        intent.setPluginPackage("com.mivaro.mobile.yunxin");
        // Chart type "2" opens GroupChatActivity and also passes the contact id as groupId; chart
        // type "3" opens PointChatActivity. Either is checked before the conversation type.
        if ("2".equals(conversation.getChartType())) {
            intent.putExtra("groupId", conversation.getContactId());
            intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.GroupChatActivity");
        } else if ("3".equals(conversation.getChartType())) {
            intent.setPluginClass("com.mivaro.mobile.yunxin.activity.PointChatActivity");
        } else if (conversation.getConversationType() == 1 || conversation.getConversationType() == 4) {
            intent.setPluginClass("com.mivaro.mobile.yunxin.activity.PushMessageActivity");
        } else {
            intent.setPluginClass("com.mivaro.mobile.yunxin.activity.ChatActivity");
        }
        mActivity.startPluginActivity(intent);
    }

    @Override
    public boolean onBackPressed() {
        // Neither back presses nor keys are consumed here, so the activity's own handling always
        // applies.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public String getStatisticsTitle() {
        // Picks one of two fixed titles, depending on whether the screen was opened from a push.
        return isFromPush ? "\u4e91\u4fe1push_\u6d88\u606f\u4e2d\u5fc3" : "\u4e91\u4fe1\u6d88\u606f_\u6d88\u606f\u4e2d\u5fc3";
    }

    @Override
    public String getPagerStatistics() {
        return getStatisticsTitle();
    }

    private class SessionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return sessions.size();
        }

        @Override
        public Object getItem(int position) {
            return sessions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id because conversations don't supply a numeric one here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row has its name, content, time and unread badge all set again below, so
            // nothing from its previous position is left.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_session, parent, false);
            ConversationEntity conversation = sessions.get(position);
            MsgEntity last = conversation.getLastMsgEntity();
            ((TextView) view.findViewById(R.id.session_name)).setText(conversation.getContactName());
            ((TextView) view.findViewById(R.id.session_content)).setText(last == null ? "" : last.getMsgContent());
            long time = lastTime(conversation);
            ((TextView) view.findViewById(R.id.session_time)).setText(time > 0 ? DataUtils.getMsgShowDate(time) : "");
            TextView unread = (TextView) view.findViewById(R.id.session_unread);
            // The style decides the badge: none hides it, a number style shows the count, and any
            // other style shows the badge without text.
            int style = ConversationUtils.getConversationShowUnreadStyle(conversation);
            unread.setVisibility(style == ConversationUtils.UNREAD_STYLE_NONE ? View.GONE : View.VISIBLE);
            // The count shown is capped at 99, e.g. 150 unread messages display as "99".
            unread.setText(style == ConversationUtils.UNREAD_STYLE_NUM ? String.valueOf(Math.min(99, conversation.getUnreadMsgCount())) : "");
            return view;
        }
    }
}
