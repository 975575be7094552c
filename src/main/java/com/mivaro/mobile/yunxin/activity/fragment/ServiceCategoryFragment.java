/*
 * Shows a pull-to-refresh list of push conversations, either for one message block or, when there
 * is no block, for the host activity's current conversation, and keeps it in step with the local
 * database. onCreateView fills mChannelIdList from the block's category ids or from the
 * conversation's channel id. onResume, a pull-down and each new-push event then hand a
 * SyncDataRunnable to TaskManager, which queries DataBaseManager and posts the resulting list
 * through mHandler to handleMessage. There, refreshAdapter swaps the list into the adapter and
 * toggles the empty layout. A tap opens a conversation and clears its unread flag, and a long tap
 * offers deletion; the new-push listener is registered in onResume and removed in onPause, so
 * events arrive only while the fragment is resumed.
 */
package com.mivaro.mobile.yunxin.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.PushMessageActivity;
import com.mivaro.mobile.yunxin.activity.adapter.ServiceCategoryAdapter;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.listener.MessageEventListener;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.ConversationUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.helper.DeletePushConversationRunnable;
import com.mivaro.mobile.yunxin.view.pullrefresh.PullToRefreshBase;
import com.mivaro.mobile.yunxin.view.pullrefresh.PullToRefreshSwipeListView;
import com.mivaro.mobile.yunxin.view.pullrefresh.SwipeListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 服务分类会话列表页
 *
 */
public class ServiceCategoryFragment extends YunxinBaseFragment implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{
    protected static final String TAG = "ServiceCategoryFragment";
    /**
     * Read by every PatchProxy.proxy guard in this class and its inner classes; when the proxy
     * reports the call as supported, the method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PullToRefreshSwipeListView mListView;
    private LinearLayout mEmptyLayout;
    /**
     * Host activity, set by the two-argument constructor or recovered from getActivity() in
     * onCreateView; it can stay null, which is why most callbacks check it.
     */
    private PushMessageActivity mActivity;
    /**
     * When non-null, the page lists the block's categories and SyncDataRunnable builds one summary
     * row per category; when null, the activity's conversation channel is listed instead.
     */
    private MsgBlockEntity mBlockInfo;
    /**
     * Source of both statistics titles; stays empty until onCreateView sets it from the block name
     * or the contact name.
     */
    private String mChatTitle = "";
    private Context mContext;
    /**
     * 二级会话页数据源
     */
    private List<ConversationEntity> mSubConversationList;
    private ServiceCategoryAdapter mAdapter;
    /**
     * Ids that every sync queries; created empty in both constructors and filled in onCreateView,
     * and while it is empty no sync is started.
     */
    private ArrayList<String> mChannelIdList;
    /**
     * what-code for a finished sync; the only other code handleMessage acts on, 524297, is the one
     * listener sends for a new push message.
     */
    public static final int HANDLER_MSG_LOAD_SUCCESS = 0;
    /**
     * Context taken from the activity's that field and passed to the database, preference and sync
     * calls.
     */
    private Activity that;
    /**
     * Carries sync results and push events into handleMessage; its queue is emptied in onDestroy.
     */
    private YunxinBaseFragment.MyHandler mHandler = new YunxinBaseFragment.MyHandler(this);

    /**
     * Leaves mActivity and mBlockInfo null, so onCreateView falls back to getActivity() and to the
     * activity's conversation.
     */
    public ServiceCategoryFragment() {
        mChannelIdList = new ArrayList<String>();
    }

    /**
     * The lint suppression is needed because a fragment recreated by the system goes through the
     * no-arg constructor, which drops the activity and blockInfo passed here.
     */
    @SuppressLint("ValidFragment")
    public ServiceCategoryFragment(PushMessageActivity activity,MsgBlockEntity blockInfo) {
        super(activity);
        mChannelIdList = new ArrayList<String>();
        mActivity = activity;
        that = mActivity.that;
        mBlockInfo = blockInfo;
    }

    /**
     * Exits when the host is missing or finishing, so no view is touched during teardown. A load
     * result stops the refresh spinner and the inner loading view even when obj is null, in which
     * case the list keeps its old rows.
     */
    @Override
    public void handleMessage(Message msg) {
        if(PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 39614, new Class[]{Message.class}, Void.TYPE).isSupported){
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case HANDLER_MSG_LOAD_SUCCESS:
                mListView.onRefreshComplete();
                mActivity.hideInnerLoadView();
                if (msg.obj != null) {
                    refreshAdapter((List<ConversationEntity>) msg.obj);
                }
                break;
            // 新推送消息
            case 524297:
                // The event is not applied directly; a fresh sync re-reads every channel from the
                // database.
                handNewPushMsgEvent();
                break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39615, new Class[]{Bundle.class}, Void.TYPE).isSupported){
            return;
        }
        super.onCreate(savedInstanceState);
        SuningLog.i(TAG, "_fun#onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 39616, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if(result.isSupported){
            return (View) result.result;
        }
        View rootView = inflater.inflate(R.layout.activity_service_category, container, false);
        // Without a host from the constructor, getActivity() must be a PushMessageActivity;
        // otherwise that activity is finished and the bare layout is returned without initView or
        // channel ids, so no sync ever runs.
        if(mActivity == null) {
            SuningLog.i(TAG, "mActivity is null");
            Activity tempActivity = this.getActivity();
            if (tempActivity != null && tempActivity instanceof PushMessageActivity) {
                mActivity = (PushMessageActivity) this.getActivity();
            } else {
                if (tempActivity != null) {
                    tempActivity.finish();
                }
                return rootView;
            }
        }

        that = mActivity.that;
        mContext = mActivity.that;

        initView(rootView);

        // Block case: every category id becomes a channel to sync. A block type of "0" gets the
        // fixed page title, any other type shows the block name, and the block name becomes
        // mChatTitle in both cases.
        if(mBlockInfo != null){
            ArrayList<String> categoryList = mBlockInfo.getCategoryIdList();
            if(categoryList != null){
                mChannelIdList.addAll(categoryList);
            }
            if("0".equals(mBlockInfo.getBlockType())){
                mActivity.setPageTitle("消息");
            }else{
                mActivity.setPageTitle(mBlockInfo.getBlockName());
            }
            mChatTitle = mBlockInfo.getBlockName();
        }else if(mActivity.getConversation() != null) {
            mChannelIdList.add(mActivity.getConversation().getChannelId());
            mActivity.setPageTitle(mActivity.getConversation().getContactName());
            mChatTitle = mActivity.getConversation().getContactName();
        }
        return rootView;
    }

    /**
     * Only a pull from the start of the list is enabled, so the pull-up callback is left empty.
     * Item clicks are set on the pull-to-refresh wrapper, while long clicks are set on its inner
     * refreshable view.
     */
    private void initView(View view) {
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 39617, new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }
        mListView = (PullToRefreshSwipeListView) view.findViewById(R.id.pull_refresh_list);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SwipeListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
                if(PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 39630, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported){
                    return;
                }
                // Syncs only when there are channel ids; the spinner is stopped when the result
                // reaches handleMessage.
                if( !mChannelIdList.isEmpty()) {
                    TaskManager.execute(new SyncDataRunnable(that, mChannelIdList, mBlockInfo));
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
            }
        });
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setOnItemClickListener(this);
        mListView.getRefreshableView().setOnItemLongClickListener(this);
        mEmptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
    }

    /**
     * Each resume re-reads the database, which picks up changes such as the unread flags cleared
     * in onItemClick. The loading view shown here is hidden by handleMessage once the sync posts
     * back, or at once when there are no ids.
     */
    @Override
    public void onResume() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39618, new Class[0], Void.TYPE).isSupported){
            return;
        }
        super.onResume();
        SuningLog.i(TAG, "onResume");
        //初始加载菊花
        if(mActivity != null) {
            mActivity.displayInnerLoadView();
        }
        if( !mChannelIdList.isEmpty()) {
            TaskManager.execute(new SyncDataRunnable(that, mChannelIdList, mBlockInfo));
        } else if (mActivity != null) {
            mActivity.hideInnerLoadView();
            Boolean needData = false;
            showData(needData);
            SuningLog.i(TAG, "_func#onResume: mChannelIdList is null ");
        }

        // Pairs with the unregister in onPause, and both calls use the same listener instance.
        EventNotifier.getInstance().registerMessageEventListener(new MsgAction[]{MsgAction.ACTION_IN_NEW_PUSH_MSG}, listener);
    }

    @Override
    public void onPause() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39619, new Class[0], Void.TYPE).isSupported){
            return;
        }
        SuningLog.i(TAG, "_fun#onPause");
        // Unregistered before super.onPause, so a push arriving while paused starts no sync.
        EventNotifier.getInstance().unregisterMessageEventListener(listener);
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39620, new Class[0], Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        SuningLog.i(TAG,"_fun#onBackPressed");
        // Returning false leaves back handling to the host.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Never consumes key events.
        return false;
    }

    @Override
    public void onDestroy() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39621, new Class[0], Void.TYPE).isSupported){
            return;
        }
        SuningLog.i(TAG, "_fun#onDestroy");
        // Drops queued sync results and push messages so that handleMessage does not run for them
        // after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Runs the same sync as a pull-down; when there are no channel ids it only logs.
     */
    private void handNewPushMsgEvent() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39622, new Class[0], Void.TYPE).isSupported){
            return;
        }
        if( !mChannelIdList.isEmpty()) {
            TaskManager.execute(new SyncDataRunnable(that, mChannelIdList, mBlockInfo));
        } else {
            SuningLog.i(TAG, "_func#onCreateView: mChannelIdList is null ");
        }
    }

    /**
     * 同步数据
     *
     */
    public class SyncDataRunnable implements Runnable {
        /**
         * A new instance is built for each sync. It holds a reference to the fragment's
         * mChannelIdList rather than a copy, so it sees the current contents of that list when it
         * runs.
         */
        private Context context;
        private ArrayList<String> parentIdList;
        private MsgBlockEntity blockInfo;

        public SyncDataRunnable(Context context, ArrayList<String> parentId,
                                MsgBlockEntity blockInfo) {
            super();
            this.context = context;
            this.parentIdList = parentId;
            this.blockInfo = blockInfo;
        }

        /**
         * Builds the rows from the database and posts HANDLER_MSG_LOAD_SUCCESS even when the list
         * is empty, so handleMessage can end the refresh; it returns without posting only when
         * context is null or there are no ids.
         */
        @Override
        public void run() {
            if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39633, new Class[0], Void.TYPE).isSupported){
                return;
            }
            if (context == null || parentIdList.isEmpty()) {
                return;
            }
            ArrayList<ConversationEntity> dbList = new ArrayList<ConversationEntity>();
            // Block mode: each category id yields at most one row.
            if(this.blockInfo != null){
                for(String categoryId : parentIdList) {
                    // An item entry stored under the id is used as its row directly.
                    ConversationEntity smallItemEntity = DataBaseManager.queryPushConversationEntityItem(context, categoryId);
                    if(smallItemEntity != null){
                        dbList.add(smallItemEntity);
                    }else{
                        // Otherwise the id is treated as a parent channel. Its summary takes the
                        // last message of the final sublist entry and adds each sub-conversation's
                        // unread count to its own; for example, a summary with 2 unread and
                        // children with 3 and 4 shows 9.
                        ConversationEntity bigItemEntity = DataBaseManager.queryPushConversationByChannelId(context, categoryId);
                        ArrayList<ConversationEntity> subList = DataBaseManager.queryPushConversationList(context, categoryId);
                        if(bigItemEntity != null && subList != null && subList.size() > 0){
                            bigItemEntity.setLastMsgEntity(subList.get(subList.size()-1).getLastMsgEntity());
                            for(ConversationEntity subItemEntity : subList){
                                bigItemEntity.setUnreadMsgCount(bigItemEntity.getUnreadMsgCount() + subItemEntity.getUnreadMsgCount());
                            }
                        }
                        // A summary still lacking a last message is left out of the rows, and its
                        // stored push messages are deleted by channel id.
                        if(bigItemEntity != null) {
                            if(bigItemEntity.getLastMsgEntity() != null){
                                dbList.add(bigItemEntity);
                            }else{
                                DataBaseManager.deletePushMessage(context, bigItemEntity.getChannelId());
                            }
                        }
                    }
                }
            }else{
                // Conversation mode: all sub-conversations of each channel are listed in query
                // order, and channels that have none are skipped.
                for(String categoryId : parentIdList) {
                    ArrayList<ConversationEntity> subList = DataBaseManager.queryPushConversationList(context, categoryId);
                    if (subList == null || subList.isEmpty()) {
                        continue;
                    }
                    dbList.addAll(subList);
                }
            }
            // Posted to mHandler so the adapter is changed inside handleMessage rather than inside
            // this task.
            Message msg = new Message();
            msg.obj = dbList;
            msg.what = HANDLER_MSG_LOAD_SUCCESS;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 刷新数据
     *
     */
    private void refreshAdapter(List<ConversationEntity> resultList) {
        if(PatchProxy.proxy(new Object[]{resultList}, this, changeQuickRedirect, false, 39623, new Class[]{List.class}, Void.TYPE).isSupported){
            return;
        }
        //设置数据
        mSubConversationList = resultList;
        SuningLog.i(TAG, "_func#onCreateView: mSubConversationList = " + mSubConversationList);
        // A null or empty result shows the empty layout and clears the adapter's items but keeps
        // the adapter, so later data reuses it.
        if (mSubConversationList == null || mSubConversationList.isEmpty()) {
            Boolean showEmails = false;
            showData(showEmails);
            if (mAdapter != null) {
                mAdapter.setItems(null);
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        Boolean showEmails = true;
        showData(showEmails);

        // The adapter is created and attached on the first non-empty data; after that only its
        // items are replaced.
        if (mAdapter == null) {
            mAdapter = new ServiceCategoryAdapter(mContext, mSubConversationList);
            mListView.setAdapter(mAdapter);
        }else{
            mAdapter.setItems(mSubConversationList);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 根据是否有数据展示显示不同的内容
     *
     */
    private void showData(boolean isShow) {
        if(PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39624, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported){
            return;
        }
        //有数据
        if (isShow) {
            // The empty layout and the list are always toggled together, so exactly one of them is
            // visible.
            mEmptyLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else { //没有数据
            mEmptyLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are one higher than indexes in mSubConversationList: position 1 opens index 0,
        // while position 0 and any position beyond size do nothing.
        if(PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 39625, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported){
            return;
        }
        SuningLog.i(TAG, "onItemClick  position = " + position);
        if(mSubConversationList == null || mSubConversationList.isEmpty()) {
            return;
        }
        int size = mSubConversationList.size();
        if(( position - 1) >= 0 && (position - 1) < size) {
            ConversationEntity thisEntity = mSubConversationList.get(position - 1);
            if(thisEntity == null){
                return;
            }
            // Opens the chosen conversation as a new PushMessageActivity page, marked as not
            // coming from a notification and as coming from secondPage.
            DLIntent intent = new DLIntent();
            intent.putExtra("fromNotice", false);//表明不是从通知点击进来
            intent.putExtra("map", ConversationUtils.getIntentDataFromConversation(thisEntity));
            intent.putExtra("comeFrompage", "secondPage");
            intent.setPluginPackage("com.mivaro.mobile.yunxin");
            intent.setPluginClass("com.mivaro.mobile.yunxin.activity.PushMessageActivity");
            if (mActivity != null) {
                mActivity.startPluginActivity(intent);
            }
            // Runs even when the host is null, so the show-unread flag is cleared in the database
            // whenever a valid row is tapped.
            DataBaseManager.updatePushConversationShowUnread(that, thisEntity.getChannelId(), 0);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns true, consuming the long press, on every guarded exit except a null entry at a
        // valid position, which returns false. The menu appears only while the activity is
        // resumed, and uses the same position - 1 mapping as onItemClick.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 39626, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        if (mActivity == null || mActivity.isFinishing()) {
            return true;
        }
        if(!mActivity.isMyResumed()) {
            return true;
        }
        String[] menuArr = {"删除"};
        if (mSubConversationList == null || mSubConversationList.isEmpty()) {
            return true;
        }
        int size = mSubConversationList.size();
        if ((position - 1) < 0 || (position - 1) >= size) {
            return true;
        }
        final ConversationEntity clickItem = mSubConversationList.get(position - 1);
        if (clickItem == null) {
            return false;
        }
        mActivity.displayListOpDialog(menuArr, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View list_item_view, int which, long id) {
                if(PatchProxy.proxy(new Object[]{view, list_item_view, new Integer(which), new Long(id)}, this, changeQuickRedirect, false, 39631, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported){
                    return;
                }
                // Index 0 is the only menu entry, the delete option.
                if (which == 0) {
                    // The listener only refreshes the activity's top unread count after the
                    // background delete finishes; the row itself is removed right away below.
                    DeletePushConversationRunnable.DeleteResultListener listener = new DeletePushConversationRunnable.DeleteResultListener() {
                            @Override
                            public void deleteFinish() {
                                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39632, new Class[0], Void.TYPE).isSupported){
                                    return;
                                }
                                if (mActivity == null) {
                                    return;
                                }
                                mActivity.updateTopUnreadMsgCount();
                            }
                        };
                        // 删除会话
                    TaskManager.execute(new DeletePushConversationRunnable(that, YXUserService.getInstance(), clickItem, listener));
                    // The channel's last-update preference is cleared together with the
                    // conversation.
                    YunxinPreferenceUtil.clearLastupdate(that, clickItem.getChannelId());
                    // Removes every row that shares the clicked channel id, duplicates included.
                    // Rows with a null id are skipped, and nothing is removed when the clicked id
                    // is null.
                    Iterator iter = mSubConversationList.iterator();
                    while (iter.hasNext()) {
                        ConversationEntity item = (ConversationEntity)iter.next();
                        if(item == null || item.getChannelId() == null || clickItem.getChannelId() == null ) {
                            continue;
                        }
                        if(item.getChannelId().equals(clickItem.getChannelId())){
                            iter.remove();
                        }
                    }
                   //刷新界面
                    refreshAdapter(mSubConversationList);
                }
            }
        });
        return true;
    }

    /**
     * 设置统计
     *
     */
    @Override
    public String getStatisticsTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39627, new Class[0], String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        // The title falls back to 通知信息 when mChatTitle is empty, and the prefix depends on whether
        // the activity was opened from a push. For example, from a push with an empty title the
        // result is 云信push_通知信息; otherwise it is 云信消息_ followed by the title.
        StringBuffer sb = new StringBuffer();
        String title = this.mChatTitle;
        if (TextUtils.isEmpty(title)) {
            title = "通知信息";
        }
        if(mActivity != null && mActivity.isFromPush()){
            sb.append("云信push_").append(title);
        }else {
            sb.append("云信消息_").append(title);
        }
        return sb.toString();
    }

    @Override
    public String getPagerStatistics() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39628, new Class[0], String.class);
        if(result.isSupported){
            return (String) result.result;
        }
        // Builds exactly the same string as getStatisticsTitle.
        StringBuffer sb = new StringBuffer();
        String title = this.mChatTitle;
        if (TextUtils.isEmpty(title)) {
            title = "通知信息";
        }
        if(mActivity != null && mActivity.isFromPush()){
            sb.append("云信push_").append(title);
        }else {
            sb.append("云信消息_").append(title);
        }
        return sb.toString();
    }

    /**
     * Registered only for ACTION_IN_NEW_PUSH_MSG. It forwards such an event to mHandler under what
     * 524297, so the resync starts from handleMessage; any other action is dropped.
     */
    private MessageEventListener listener = new MessageEventListener() {
        @Override
        public void onEvent(MessageEvent event) {
            if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 39629, new Class[]{MessageEvent.class}, Void.TYPE).isSupported){
                return;
            }
            Message msg = new Message();
            msg.obj = event;
            if (event.getAction() == MsgAction.ACTION_IN_NEW_PUSH_MSG){
                // 新推送消息
                msg.what = 524297;
                mHandler.sendMessage(msg);
            }
        }

    };

}
