/*
 * Shows the user's group chats as a vertical list and opens a chat when a row is tapped. onCreate
 * builds the views and then asks GroupContactProcessor for the groups when a network is available.
 * The success callback posts the list through mHandler to updateView, which sorts it by pinyin and
 * switches between the list and the empty placeholder. A listener on the group event notifier
 * removes a group from the adapter's data when a quit event arrives for it.
 */
package com.mivaro.mobile.yunxin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.GroupContactAdapter;
import com.mivaro.mobile.yunxin.common.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.common.network.logical.GroupContactProcessor;
import com.mivaro.mobile.yunxin.common.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.common.service.im.listener.MessageEventListener;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMessageEvent;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.ui.CouponListItemSpanDecoration;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Description : 群聊列表页
 */
public class GroupContactActivity extends SuningBaseActivity {

    private RecyclerView mGroupContactRV;
    private View mGroupEmptyLL;
    private GroupContactAdapter mGroupContactAdapter;
    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the activity. succeed() posts through it so that updateView touches the views
     * on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the list that succeed() received and may be null; updateView treats null
            // as an empty result.
            updateView((List<GroupInfoEntity>) msg.obj);
        }
    };
    private SuningBaseActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_contact, true);
        setPageTitle("群聊");
        // initView must run first, because the request's callback ends in updateView, which uses
        // the adapter and views created there.
        initView();
        initData();
    }

    private void initView() {
        mGroupContactRV = (RecyclerView) findViewById(R.id.group_contact_rv);
        mGroupEmptyLL = findViewById(R.id.group_empty_ll);
        View backView = findViewById(R.id.btn_back);
        mGroupContactAdapter = new GroupContactAdapter(that);
        LinearLayoutManager layoutManager = new LinearLayoutManager(that);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mGroupContactRV.setLayoutManager(layoutManager);
        // Adds a 1dp gap between rows, converted to pixels for the current screen density.
        mGroupContactRV.addItemDecoration((new CouponListItemSpanDecoration(dp2px(1))));
        mGroupContactRV.setAdapter(mGroupContactAdapter);
        mGroupContactAdapter.setOnItemClickListener(new GroupContactAdapter.onItemClickListener() {
            @Override
            public void click(int position) {
                List<GroupInfoEntity> groupInfoEntityList = mGroupContactAdapter.getData();
                if (groupInfoEntityList == null || groupInfoEntityList.size() <= 0) {
                    return;
                }
                // The tapped position indexes the adapter's current data list; a row whose groupId
                // is empty does nothing.
                String groupId = groupInfoEntityList.get(position).getGroupId();
                if (!TextUtils.isEmpty(groupId)) {
                    DLIntent dlIntent = new DLIntent();
                    // The chat screen is addressed by plugin package and class-name strings, so
                    // renaming GroupChatActivity means updating the string on the next lines.
                    dlIntent.setPluginPackage("com.mivaro.mobile.yunxin");
                    dlIntent.putExtra("groupId", groupId);
                    dlIntent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.GroupChatActivity");
                    startPluginActivity(dlIntent);
                }
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //注册群事件订阅
        YXGroupEventNotifier.getInstance().registerMessageEventListener(new GroupMsgAction[]
                {GroupMsgAction.ACTION_GROUP_QUIT}, new MessageEventListener() {
            @Override
            public void onEvent(MessageEvent event) {
                YXGroupMessageEvent groupMessageEvent = (YXGroupMessageEvent) event;
                GroupMsgAction groupMsgAction = groupMessageEvent.getGroupMsgAction();
                if (groupMsgAction == GroupMsgAction.ACTION_GROUP_QUIT) {
                    // For quit events the code uses the event's message id as the group id to
                    // remove.
                    String groupId = groupMessageEvent.getMsgId();
                    if (TextUtils.isEmpty(groupId)) {
                        return;
                    }
                    List<GroupInfoEntity> groupInfoEntityList = mGroupContactAdapter.getData();
                    if (groupInfoEntityList == null || groupInfoEntityList.size() <= 0) {
                        return;
                    }
                    // Removes through the iterator so that every entry with a matching id is
                    // dropped during the loop, duplicates included.
                    Iterator<GroupInfoEntity> it = groupInfoEntityList.iterator();
                    while (it.hasNext()) {
                        GroupInfoEntity groupInfoEntity = it.next();
                        String groupEntityId = groupInfoEntity.getGroupId();
                        if (groupId.equals(groupEntityId)) {
                            it.remove();
                        }
                    }
                    // The list was edited in place and is handed back so the adapter refreshes
                    // with the remaining groups.
                    mGroupContactAdapter.setData(groupInfoEntityList);
                }
            }
        });
    }

    private void initData() {
        requestGroupContact();
    }

    private void updateView(List<GroupInfoEntity> groupInfoEntityList) {
        // A null or empty list shows the empty placeholder and leaves the adapter's data
        // unchanged.
        if (groupInfoEntityList != null && groupInfoEntityList.size() > 0) {
            ViewUtils.setViewVisibility(mGroupContactRV, View.VISIBLE);
            ViewUtils.setViewVisibility(mGroupEmptyLL, View.GONE);
            // 对界面展示内容按照拼音升序排序
            Collections.sort(groupInfoEntityList, new Comparator<GroupInfoEntity>() {
                public int compare(GroupInfoEntity o1, GroupInfoEntity o2) {
                    String a = o1.getHumpPinYin();
                    String b = o2.getHumpPinYin();
                    return a.compareToIgnoreCase(b);
                }
            });
            mGroupContactAdapter.setData(groupInfoEntityList);
        } else {
            ViewUtils.setViewVisibility(mGroupContactRV, View.GONE);
            ViewUtils.setViewVisibility(mGroupEmptyLL, View.VISIBLE);
        }
    }

    /**
     * 请求群聊列表
     */
    private void requestGroupContact() {
        // When offline no request is made; a toast is shown and the empty placeholder replaces the
        // list at once.
        if (NetworkUtil.isNetworkAvailable(that)) {
            GroupContactProcessor processor = new GroupContactProcessor(that, new GroupContactProcessor.OnGroupContactListener() {
                @Override
                public void succeed(List<GroupInfoEntity> groupInfoEntityList) {
                    Message msg = mHandler.obtainMessage();
                    msg.obj = groupInfoEntityList;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void failed(String msg) {
                    // On failure only a non-empty message is shown, and the current views stay as
                    // they are.
                    if (!TextUtils.isEmpty(msg)) {
                        displayToast(msg);
                    }
                }
            });
            // Starts the request; results come back through the listener above.
            processor.get();
        } else {
            displayToast("网络连接失败，请重试");
            ViewUtils.setViewVisibility(mGroupContactRV, View.GONE);
            ViewUtils.setViewVisibility(mGroupEmptyLL, View.VISIBLE);
        }
    }

    /**
     * applyDimension returns a float and the cast truncates it. For example, 1dp at density 2.75
     * gives 2.75, which becomes 2px.
     */
    public int dp2px(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }
}
