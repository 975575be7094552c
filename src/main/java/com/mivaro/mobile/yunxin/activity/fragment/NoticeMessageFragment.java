/*
 * Shows the push or subscription notice messages for one set of channel ids, paging them from the
 * local database 30 rows at a time into mDataArray, which the list adapter is built on. startIndex
 * is the database offset of the next page; it grows as rows are loaded or arrive live and shrinks
 * on delete. Live messages come from EventNotifier, are posted through the handler to
 * handleMessage, and are inserted at the head of the list. Display and click statistics are
 * gathered while the list is used and posted in onPause. onCreateView must run first, because it
 * sets the channel ids, the views and the event registration that onResume's first load uses.
 */
package com.mivaro.mobile.yunxin.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.PushMessageActivity;
import com.mivaro.mobile.yunxin.activity.adapter.NoticeMsgAdapter;
import com.mivaro.mobile.yunxin.common.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.logical.PushActCountProcessor;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.listener.MessageEventListener;
import com.mivaro.mobile.yunxin.common.service.runnable.MsgUnreadNumNoticeRunnable;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.common.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.PushStatistics;
import com.mivaro.mobile.yunxin.common.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.xlist.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NoticeMessageFragment extends YunxinBaseFragment implements View.OnClickListener, XListView.IXListViewListener {
    private static final String TAG = "NoticeMessageFragment";

    /**
     * Handler message code for recording statistics on the rows now visible. It is sent 300 ms
     * after scrolling stops and on each resume.
     */
    private static final int MSG_INVALID_STATISTICS = 1;//统计
    private LinearLayout mEmptyLayout;
    private RelativeLayout mRootDataLayout;
    private TextView mTitleView;
    private XListView xListView;
    /**
     * Holds the rows shown by the list, in the order given by PushMsgEntity's natural ordering
     * after each page load; live arrivals are inserted at index 0.
     */
    private List<PushMsgEntity> mDataArray = new ArrayList<>(); //所有消息记录，包含新消息记录都添加到此数组表中
    /**
     * Counts arrivals that came in while the list was not jumped to the bottom; reset to 0 on a
     * jump or a badge tap.
     */
    private int unReadMsgNum = 0;
    private TextView newMessageNum;
    private NoticeMsgAdapter mAdapter;
    /**
     * Channel ids whose messages this page shows and queries; every database read, the read-state
     * update and notification cancelling go by this list.
     */
    private ArrayList<String> mChannelIdList = new ArrayList<>();//频道Id数组
    private String mChatTitle = "";//聊天的用户昵称
    /**
     * Offset of the next page in the database query; every loaded, arrived or deleted row moves it
     * by one so paging neither skips nor repeats rows.
     */
    private int startIndex = 0;
    private PushMessageActivity mActivity;
    private Activity that;
    private MsgBlockEntity mBlockInfo;
    /**
     * 分页加载数
     */
    private static final int MSG_NUMBER = 30;

    public NoticeMessageFragment() {
        //必须定义此默认构造函数，由系统自动调用，否则系统默认构造函数会异常退出
    }

    @SuppressLint("ValidFragment")
    public NoticeMessageFragment(SuningBaseActivity activity, MsgBlockEntity blockInfo) {
        // Creates the page for one message block; mIsSub stays false here, so it shows push
        // messages rather than subscription messages.
        super(activity);
        this.mActivity = (PushMessageActivity) activity;
        this.that = activity.that;
        this.mBlockInfo = blockInfo;
    }

    /**
     * Passes messages back to this fragment's handleMessage, as the event listener and the scroll
     * listener both send through it.
     */
    private MyHandler handler = new MyHandler(this);

    @Override
    public void handleMessage(Message msg) {
        // The two large codes are the ones the event listener gives new-push and new-subscription
        // events; only one of them is registered for any fragment, and both take the same
        // insertion path.
        switch (msg.what) {
            // 新推送消息、新订阅消息
            case 524297:
            case 32886:
                this.handlerNewPushMsg((ReceiveMsgEvent) msg.obj);
                break;
            case MSG_INVALID_STATISTICS:
                invalidStatistics();
                break;
            default:
                break;
        }
    }

    private XListView.OnXScrollListener scrollListener = new XListView.OnXScrollListener() {

        @Override
        public void onXScrolling(View view) {

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Waits for scrolling to stop so the statistics for visible rows are taken once per
            // rest, not on every frame.
            if (scrollState == SCROLL_STATE_IDLE) {
                SuningLog.i(TAG, "_innerClass#OnXScrollListener:scrollState is idle");
                handler.sendEmptyMessageDelayed(MSG_INVALID_STATISTICS, 300);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };
    // 各条目长按事件
    private AdapterView.OnItemLongClickListener itemLongClick = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long id) {
            SuningLog.i(TAG, "OnItemLongClickListener");
            // With nothing loaded, no menu is shown; returning true still consumes the long press
            // so the item click does not also fire.
            if (null == mDataArray || mDataArray.isEmpty() || position > mDataArray.size()) {
                return true;
            }
            PushMsgEntity msgEntity = (PushMsgEntity) adapterView.getItemAtPosition(position);
            if (null != msgEntity) {
                String curMsgId = msgEntity.getMsgId();
                showPopup(view, curMsgId);
            }

            return true;
        }
    };

    /**
     * Shows a one-entry delete menu beside a message row, and opens the confirm dialog when that
     * entry is tapped.
     */
    public void showPopup(View anchorView, String curMsgId) {
        final String msgId = curMsgId;

        /**使用自定义布局文件作为弹出框的Content*/
        View view = LayoutInflater.from(that).inflate(
                R.layout.item_chat_menu, null);
        // The shared menu layout has two entries with separators; hiding the separators and the
        // second entry leaves only the delete item.
        ViewUtils.setViewsVisibility(View.GONE, view.findViewById(R.id.item_0_line), view.findViewById(R.id.item_1_line), view.findViewById(R.id.item_1));

        TextView mItemDelete = (TextView) view.findViewById(R.id.item_0);
        mItemDelete.setText("删除");

        int height = DimenUtils.dip2px(that, 40);
        final PopupWindow delMenu = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelDialog(msgId);
                delMenu.dismiss();
            }
        });
        // Not focusable, so back and key events stay with the activity; the background drawable
        // together with outside-touchable lets a tap outside the menu dismiss it.
        delMenu.setFocusable(false);
        delMenu.setOutsideTouchable(true);
        delMenu.setBackgroundDrawable(new BitmapDrawable());
        // x centres the text on the row: a 600 px row and 60 px text give 300 - 30 = 270. y lifts
        // the menu above the row's bottom edge: with a 200 px row at density 1 it is -(200 + 40 -
        // 69) = -171, putting the menu 29 px below the row's top.
        delMenu.showAsDropDown(anchorView, anchorView.getWidth() / 2 - DimenUtils.getFontWidth(that, mItemDelete.getText().toString(), mItemDelete) / 2, -(anchorView.getHeight() + height - DimenUtils.dip2px(that, 69)));
    }

    // 各条目触发事件
    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // A click records a statistics entry for the message, opens its detail target, and
            // removes any system notification posted for the same message id.
            PushMsgEntity msgEntity = (PushMsgEntity) adapterView.getItemAtPosition(position);
            PushStatistics.getInstance().putStatistics("2", msgEntity);
            ActivityJumpUtils.analysisPushDetailAction(mActivity, msgEntity, 9, false);
            //统计精选活动
            if ("精选活动".equals(mChatTitle)) {
                // Sends an extra custom event only on the block whose title matches this literal.
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14303$@$1430300$@$143030000");
            }
            //取消对应的推送通知
            if (null != msgEntity) {
                NoticeUtil.cancelNotice(that, msgEntity.getMsgId());
            }
        }
    };

    /**
     * Handles taps on sub-items inside one message card, each of which carries its own action,
     * link and ad id, rather than the message's own target.
     */
    private NoticeMsgAdapter.OnSubItemClickListener mSubItemClickListener = new NoticeMsgAdapter.OnSubItemClickListener() {
        @Override
        public void onClick(String itemAction, String itemHref, String itemAdId, String msgId) {
            SuningLog.i(TAG, "itemAction = " + itemAction + ",itemHref = " + itemHref + ",itemAdId = " + itemAdId);
            ActivityJumpUtils.goDetailAction(mActivity, itemAction, itemHref, itemAdId, 9, false);
            if (!TextUtils.isEmpty(msgId)) {
                NoticeUtil.cancelNotice(that, msgId);
            }
        }
    };

    private NoticeMsgAdapter.OnSubLongItemClickListener mSubLongItemClickListener = new NoticeMsgAdapter.OnSubLongItemClickListener() {
        @Override
        public void onLongClick(String curMsgId, View view) {
            showPopup(view, curMsgId);
        }
    };

    private MessageEventListener listener = new MessageEventListener() {
        @Override
        public void onEvent(MessageEvent event) {
            // Events are only turned into handler messages here; the list is changed later, in
            // handleMessage.
            Message msg = new Message();
            switch (event.getAction()) {
                case ACTION_IN_NEW_PUSH_MSG: {
                    msg.what = 524297;
                    msg.obj = event;
                    handler.sendMessage(msg);
                    break;
                }
                // 订阅号推送消息处理
                case ACTION_IN_NEW_SUBSCRIPTION_MSG: {
                    msg.what = 32886;
                    msg.obj = event;
                    handler.sendMessage(msg);
                    break;
                }
                default:
                    break;
            }
        }
    };
    private boolean mIsSub;

    @SuppressLint("ValidFragment")
    public NoticeMessageFragment(SuningBaseActivity activity, MsgBlockEntity blockInfo, boolean isSub) {
        super(activity);
        this.mActivity = (PushMessageActivity) activity;
        this.that = activity.that;
        this.mBlockInfo = blockInfo;
        mIsSub = isSub;
    }

    /**
     * Asks for confirmation, then removes the message from the database, the adapter and the
     * notification tray.
     */
    private void showDelDialog(final String curMsgId) {
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        View.OnClickListener confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataBaseManager.deletePushMsgByMsgId(that, curMsgId);
                mAdapter.notifyDelMsgByMsgId(curMsgId);
                // One row fewer in the database before the paging offset means the next page must
                // start one earlier. With 30 rows loaded, deleting one moves the old 31st row to
                // offset 29, so startIndex goes from 30 to 29.
                if (startIndex > 0) {
                    startIndex--;
                }
                if (!TextUtils.isEmpty(curMsgId)) {
                    NoticeUtil.cancelNotice(that, curMsgId);
                }

                // Switches to the empty layout when the last row has gone.
                if (null != mDataArray && mDataArray.isEmpty()) {
                    showData(false);
                } else {
                    showData(true);
                }
            }
        };
        // The dialog is shown only while the host is alive and this fragment is resumed; otherwise
        // the long press has no effect.
        if (mActivity != null && !mActivity.isFinishing() && isResumed()) {
            mActivity.displayChatAlertMessage(getResources().getString(R.string.chat_dialog_confirm_mesage), getResources().getString(R.string.chat_dialog_cancel), cancelListener, getResources().getString(R.string.chat_dialog_del), confirmListener);
        }

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuningLog.i(TAG, "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A fragment rebuilt through the default constructor has no activity reference yet, so the
        // host is looked up here; a host of any other type is finished, and the bare view is
        // returned without data or listeners.
        View view = inflater.inflate(R.layout.yx_activity_notice, container, false);

        if (mActivity == null) {
            SuningLog.i(TAG, "mActivity is null");
            Activity activity = getActivity();
            if (activity != null && activity instanceof PushMessageActivity) {
                mActivity = (PushMessageActivity) getActivity();
                if (mActivity != null) {
                    that = mActivity.that;
                }
            } else {
                if (activity != null)
                    activity.finish();
                return view;
            }
        }
        if (mActivity != null)
            initView(view);

        prepareViewInit();

        // A block gives the page its channel ids from its category list and its title; block type
        // "0" gets a fixed title instead of the block name. Without a block, the activity's
        // current conversation supplies a single channel.
        if (mBlockInfo != null) {
            ArrayList<String> categoryList = mBlockInfo.getCategoryIdList();
            if (categoryList != null) {
                mChannelIdList.addAll(categoryList);
            }
            if ("0".equals(mBlockInfo.getBlockType())) {
                mActivity.setPageTitle("消息");
            } else {
                mActivity.setPageTitle(mBlockInfo.getBlockName());
            }
            mChatTitle = mBlockInfo.getBlockName();
        } else {
            if (mActivity.getConversation() != null) {
                mChannelIdList.add(mActivity.getConversation().getChannelId());
                mActivity.setPageTitle(mActivity.getConversation().getContactName());
                mChatTitle = mActivity.getConversation().getContactName();
            }
        }
        // Marking the channels read must follow the channel setup above, because it returns early
        // on an empty list.
        updatePushMsgReadStatus();
        MsgAction[] actions;
        // A subscription page listens only for subscription events and a push page only for push
        // events, so each arrival is handled by one kind of page.
        if (mIsSub) {
            actions = new MsgAction[]{MsgAction.ACTION_IN_NEW_SUBSCRIPTION_MSG};
        } else {
            actions = new MsgAction[]{MsgAction.ACTION_IN_NEW_PUSH_MSG};
        }
        EventNotifier.getInstance().registerMessageEventListener(actions, listener);

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        SuningLog.i(TAG, "_fun#onHiddenChanged : hidden = " + hidden);
        // When the page becomes visible again, any system notifications posted under its channel
        // ids are removed.
        if (mChannelIdList != null && !mChannelIdList.isEmpty() && !hidden) {
            for (String gId : mChannelIdList) {
                if (!TextUtils.isEmpty(gId))
                    NoticeUtil.cancelNotice(that, gId);
            }
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Resets paging and the unread count before the first load so that onResume sees an empty list
     * and loads from offset 0.
     */
    private void prepareViewInit() {
        mDataArray.clear();
        startIndex = 0;
        unReadMsgNum = 0;
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }

        if (null != xListView) {
            xListView.hideFooterView();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        SuningLog.i(TAG, "onResume");

        // Only an empty list triggers a load, so returning from a detail page keeps the loaded
        // rows and scroll position.
        if (mActivity != null && mDataArray.isEmpty()) {
            getPushDataMsg(true);
        }
        handler.sendEmptyMessageDelayed(MSG_INVALID_STATISTICS, 300);
        sourceFrom();
    }

    /**
     * 添加一级来源
     */
    private void sourceFrom() {
        YXUserService.getInstance().serSourceFrom(getString(R.string.one_level_source_message_center));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView so the event notifier no longer calls into a
        // destroyed fragment.
        EventNotifier.getInstance().unregisterMessageEventListener(listener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Flushes the statistics gathered while the page was visible before it is left.
        doPushAckCount();
        super.onPause();
    }

    /**
     * Sets read state 1 on all messages of the page's channels, then recounts the unread badge in
     * a background task.
     */
    private void updatePushMsgReadStatus() {
        if (mBlockInfo == null) {
            if (mChannelIdList == null || mChannelIdList.isEmpty()) {
                return;
            }
            DataBaseManager.updatePushMessageReadStateByChannelArray(that, mChannelIdList, 1);
            TaskManager.execute(new MsgUnreadNumNoticeRunnable(that, YXUserService.getInstance()));
        } else {
            if (mChannelIdList == null || mChannelIdList.isEmpty()) {
                return;
            }
            // A block page marks its messages read only when it is the block the activity
            // currently shows, so a page built for another block leaves its messages unread.
            if (!mBlockInfo.equals(mActivity.getCurrentBlock())) {
                return;
            }
            DataBaseManager.updatePushMessageReadStateByChannelArray(that, mChannelIdList, 1);
            TaskManager.execute(new MsgUnreadNumNoticeRunnable(that, YXUserService.getInstance()));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the channel ids under key "gId" and the page title under "contactName".
        outState.putStringArrayList("gId", mChannelIdList);
        outState.putString("contactName", mChatTitle);
        super.onSaveInstanceState(outState);
    }

    private void initView(View view) {
        initTitleView();
        mRootDataLayout = (RelativeLayout) view.findViewById(R.id.yx_ll_notice_list_parant);
        mEmptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);

        newMessageNum = (TextView) view.findViewById(R.id.txt_notice_new_message_num);
        newMessageNum.setVisibility(View.GONE);
        newMessageNum.setOnClickListener(this);
        xListView = (XListView) view.findViewById(R.id.xlistview_notice);
        // The adapter is built on mDataArray and is told about changes with notify calls after
        // each change to the list.
        mAdapter = new NoticeMsgAdapter(mActivity, mActivity.that, mDataArray);
        mAdapter.setSubItemClickListener(mSubItemClickListener);
        mAdapter.setSubLongItemClickListener(mSubLongItemClickListener);
        xListView.setAdapter(mAdapter);

        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);
        // Starts the pull-to-refresh state; the header is later stopped by onRefresh's delayed
        // reload.
        xListView.pullRefreshing();
        xListView.setDividerHeight(0);
        xListView.setOnItemLongClickListener(itemLongClick);
        xListView.setOnItemClickListener(itemClick);
        xListView.setOnScrollListener(scrollListener);
        // Normal transcript mode scrolls to show new rows only when the list is already at its
        // end.
        xListView.setTranscriptMode(XListView.TRANSCRIPT_MODE_NORMAL);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleView() {
        if (null == mActivity) {
            return;
        }
        // The back button and title live in the host activity's layout, not in this fragment's
        // view.
        LinearLayout btnBack = (LinearLayout) mActivity.findViewById(R.id.btn_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        mTitleView = (TextView) mActivity.findViewById(R.id.title);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(getString(R.string.notice_title));
    }

    /**
     * 跳转到列表底部，或累加未读消息数
     *
     * @param isjump 是否跳转到底部
     */
    private void jumpToBottom(boolean isjump) {
        SuningLog.e(TAG, "isjump = " + isjump);
        // A jump refreshes and scrolls the list and clears the counter; otherwise the counter
        // grows by one for the new message.
        if (isjump) {
            mAdapter.notifyDataSetChanged();
            xListView.setSelection((xListView.getBottom()));
            xListView.invalidateViews();
            unReadMsgNum = 0;
        } else {
            unReadMsgNum += 1;
        }
        changeUnReadMessageNum(unReadMsgNum);
    }

    /**
     * 改变未读短消息数目
     */
    private void changeUnReadMessageNum(int num) {
        // The text is reset to "0" when there is nothing unread and otherwise shows num; the badge
        // view is set to GONE in both branches.
        if (unReadMsgNum == 0) {
            newMessageNum.setText("0");
            newMessageNum.setVisibility(View.GONE);
        } else {
            newMessageNum.setVisibility(View.GONE);
            newMessageNum.setText(String.valueOf(num));
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_back) {
            mActivity.onBackPressed();
        } else if (v.getId() == R.id.txt_notice_new_message_num) {
            unReadMsgNum = 0;
            changeUnReadMessageNum(unReadMsgNum);
            jumpToBottom(true);
        }
    }

    @Override
    public void onRefresh() {
        // After a one-second delay, the list is rebuilt from offset 0: the old rows are cleared
        // and the adapter told before the first page is read again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDataArray.clear();
                startIndex = 0;
                if (null != mAdapter) {
                    mAdapter.notifyDataSetChanged();
                }
                getPushDataMsg(true);
                xListView.stopRefresh();
            }
        }, 1000);
    }

    /**
     * 收到新消息后处理方法
     */
    public void handlerNewPushMsg(ReceiveMsgEvent event) {
        if (event == null) {
            SuningLog.w(TAG, "_fun#handlerNewPushMsg:null msg event");
            return;
        }
        // The entity is read again from the matching table by its id, and the stored copy is used
        // when one exists.
        PushMsgEntity msgEntity = (PushMsgEntity) event.getMsgEntity();
        PushMsgEntity tempMsgEntity = null;
        if (msgEntity != null) {
            if (mIsSub) {
                tempMsgEntity = DataBaseManager.querySubscriptionMessageByMsgId(mActivity, msgEntity.getMsgId());
            } else {
                tempMsgEntity = DataBaseManager.queryPushMessageByMsgId(mActivity, msgEntity.getMsgId());
            }
        }
        SuningLog.i(TAG, "_fun#handlerNewPushMsg:newPushMsg = " + msgEntity);
        if (tempMsgEntity != null) {
            msgEntity = tempMsgEntity;
        }
        // Push pages drop messages from channels they do not show; subscription pages accept every
        // subscription message they receive.
        if (msgEntity == null || (!mIsSub && (mChannelIdList == null || !mChannelIdList.contains(msgEntity.getChannelId())))) {
            return;
        }
        msgEntity.setIsExpired(PushUtils.getMsgIsExpired(msgEntity.getExpireTime()));
        // One more row now sits ahead of the paging offset, so it is moved on by one to keep the
        // next page from repeating a row already shown.
        startIndex++;
        mDataArray.add(0, msgEntity);
        mAdapter.notifyDataSetChanged();

        xListView.setSelection(0);
        xListView.setSelected(true);

        // Only a message still in read state 0 raises the unread count.
        if (msgEntity.getReadState() == 0) {
            unReadMsgNum++;
        }
        showData(true);
        PushStatistics.getInstance().putStatistics("3", msgEntity);
    }

    @Override
    public void onLoadMore() {
        // After a one-second delay, the next page from startIndex is appended, and the footer's
        // loading state is stopped.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPushDataMsg(false);
                xListView.stopLoadMore();
            }
        }, 1000);
    }

    @Override
    public void onTouchDown() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Reads up to MSG_NUMBER rows starting at startIndex from the table for this page's kind,
     * appends them, and re-sorts the whole list. isRefresh is true for a first load or a pull
     * refresh, and false for load-more.
     */
    private void getPushDataMsg(boolean isRefresh) {
        SuningLog.e(TAG, "_fun#getPushDataMsg:" + mChannelIdList + " startIndex = " + startIndex);
        // With no channel ids there is nothing to query, so the empty layout is shown.
        if (mChannelIdList == null || mChannelIdList.isEmpty()) {
            showData(false);
            return;
        }
        List<PushMsgEntity> datas = null;
        if (mIsSub) {
            datas = DataBaseManager.querySubscribePushMsg(that, mChannelIdList, startIndex, MSG_NUMBER);
        } else {
            datas = DataBaseManager.queryPushMsgsByChannelIdArray(that, mChannelIdList, startIndex, MSG_NUMBER);
        }
        // Keeps the scroll position for load-more: the first visible row when rows were added, or
        // the last visible row when the page came back empty.
        int selection = 0;
        if (datas != null && datas.size() > 0) {
            selection = xListView.getFirstVisiblePosition();
            SuningLog.e(TAG, "_fun#getPushDataMsg:" + " old data size = " + datas.size() + ",old select = " + selection);
            //加载更多历史聊天记录
            for (PushMsgEntity iml : datas) {
                // Each loaded row advances the offset, so a full page moves it by 30 and a short
                // page by its length.
                startIndex++;
                mDataArray.add(iml);
            }
        } else {
            selection = xListView.getLastVisiblePosition();
        }
        //数据重新排序
        Collections.sort(mDataArray);
        SuningLog.i(TAG, "_fun#getPushDataMsg: mDataArray = " + mDataArray);
        if (null != mDataArray) {
            if (isRefresh) {
                mAdapter.notifyDataSetChanged();
                // Fewer than 10 rows hides the load-more footer; 10 or more shows it.
                if (mDataArray.size() < 10) {
                    xListView.hideFooterView();
                } else {
                    xListView.showFooterView();
                }
                // When opened from a push, the list scrolls to the top after 200 ms, once the
                // refreshed rows have been laid out.
                if (mActivity.isFromPush()) {
                    xListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            xListView.setSelection(0);
                        }
                    }, 200);
                }
            } else {
                // Load-more invalidates the adapter and restores the position saved above, so the
                // user stays on the rows they were reading.
                mAdapter.notifyDataSetInvalidated();
                xListView.setSelection(selection);
                xListView.setSelected(true);
            }

        } else {
            xListView.hideFooterView();
        }

        if (null != mDataArray && !mDataArray.isEmpty()) {
            showData(true);
        } else {
            showData(false);
        }

    }

    /**
     * 推送上报参数
     */
    private void doPushAckCount() {
        // Without a network, no statistics are popped, so they stay with PushStatistics until a
        // later pause.
        if (that == null || !NetworkUtil.isNetworkAvailable(that)) {
            SuningLog.i(TAG, "_fun#doPushAckCount: network is invalid");
            return;
        }
        // popStatistics runs only past the network check above; the processor is called only when
        // the result is non-empty.
        String statistics = PushStatistics.getInstance().popStatistics();
        String curUid = getCurrentUid();
        SuningLog.w(TAG, "_fun#doPushAckCount: statistics = " + statistics + ",uid = " + curUid);
        if (!TextUtils.isEmpty(statistics)) {
            PushActCountProcessor processor = new PushActCountProcessor(that.getApplicationContext());
            processor.post(curUid, statistics);
        }
    }

    /**
     * Gives the logged-in user's customer number, or "" when there is no host activity or no
     * stored user info.
     */
    private String getCurrentUid() {
        if (mActivity == null) {
            SuningLog.w(TAG, "_fun#getCurrentUid: activity is null");
            return "";
        }
        YXUserInfo userInfo = YunxinChatConfig.getInstance(that).getUserInfo();
        return userInfo == null ? "" : userInfo.custNum;
    }

    /**
     * Records a statistics entry for each row currently on screen.
     */
    private void invalidStatistics() {
        if (xListView == null || mDataArray == null || mDataArray.isEmpty()) {
            return;
        }
        int firstVisiblePosition = xListView.getFirstVisiblePosition();
        int lastVisiblePosition = xListView.getLastVisiblePosition();
        SuningLog.i(TAG, "_fun#invalidStatistics:firstVisiblePosition = " + firstVisiblePosition + ",lastVisiblePosition = " + lastVisiblePosition);
        int count = mDataArray.size();
        if (firstVisiblePosition < 0) {
            return;
        }
        // Starts one row before the first visible position when that position is above 0. With
        // first = 5 and last = 9, rows 4 to 9 are recorded; the loop also stops at the list size.
        int start = firstVisiblePosition > 0 ? firstVisiblePosition - 1 : firstVisiblePosition;
        for (int i = start; i < count; i++) {
            if (i > lastVisiblePosition) {
                break;
            }
            PushStatistics.getInstance().putStatistics("3", mDataArray.get(i));
        }
    }

    @Override
    public String getPagerStatistics() {
        StringBuffer sb = new StringBuffer();
        String blockName = mChatTitle;
        if (TextUtils.isEmpty(blockName)) {
            blockName = "通知信息";
        }
        if (mActivity != null && mActivity.isFromPush()) {
            sb.append("云信push_").append(blockName);
        } else {
            sb.append("云信消息_").append(blockName);
        }
        return sb.toString();
    }

    /**
     * Shows either the message list or the empty layout; it is never both and never neither.
     */
    private void showData(boolean isShow) {
        if (isShow) {
            mEmptyLayout.setVisibility(View.GONE);
            mRootDataLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRootDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public String getStatisticsTitle() {
        StringBuffer sb = new StringBuffer();
        String blockName = mChatTitle;
        if (TextUtils.isEmpty(blockName)) {
            blockName = "通知信息";
        }
        if (mActivity != null && mActivity.isFromPush()) {
            sb.append("云信push_").append(blockName);
        } else {
            sb.append("云信消息_").append(blockName);
        }
        return sb.toString();
    }
}
