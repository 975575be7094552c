/*
 * Shows the message list of one subscription account. Rows come from the local database, or from a
 * paged server query when the activity is opened with the "subscribeHistory" source. onCreate
 * builds the views and reads the intent to resolve the subscription, then sets the title and shop
 * bar. onResume shows the loading view, checks login, loads the first page and registers for
 * new-subscription-message events. Server results and live events reach mHandler, and on that
 * handler's thread refreshAdapter or handlerNewPushMsg merge them into mDataArray, the list given
 * to the adapter. For subscription type 3 outside history mode, the list runs oldest to newest
 * with a shop bar. Other modes insert new messages at the top.
 */
package com.mivaro.mobile.yunxin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.NoticeMsgAdapter;
import com.mivaro.mobile.yunxin.common.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.logical.GetSubscriptionInfoProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.QuerySubscriptionHistoryMsgProcessor;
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
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.helper.comparator.MsgDescComparator;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.view.xlist.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 订阅号消息列表
 */
public class SubscribeMsgActivity extends SuningBaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private static final String TAG = "SubscribeMsgActivity";
    private ImageView mNaviYi;
    private TextView mTitleView;
    private LinearLayout mShopLayout, mContactpLayout, mGoLayout, mNewLayout, mEmptyLayout, mRootDataLayout;
    private View mContactpLayoutDivider, mViewShop;
    /**
     * Set to this in onCreate; the handler and listeners check it, and its finishing state, before
     * touching views.
     */
    private SuningBaseActivity mActivity;
    /**
     * Rows currently displayed; it was handed to the adapter at setup, so each change here is
     * followed by a notify call on mAdapter.
     */
    private List<PushMsgEntity> mDataArray = new ArrayList<>();
    private Context mContext;
    private XListView mListView;
    private NoticeMsgAdapter mAdapter;
    /**
     * Page size for local database queries; in the non-type-3 layout a page with at least this
     * many rows keeps pull-to-load enabled.
     */
    private static final int MSG_NUMBER = 10;
    /**
     * Offset of the next local database page; raised once per row received (expired rows included)
     * and once per live message, and reset only by clearAdapter. Example: two pages of 10 plus one
     * live message make the next query start at 21.
     */
    private int startIndex = 0;
    private SubscriptionEntity mSubscription;
    /**
     * getIntentData overwrites this with the "from" extra, which may be null; null counts as not
     * history.
     */
    private String mFrom = "subscribeList";
    /**
     * When true, back navigation first routes through pageRouter before the activity closes.
     */
    private boolean fromNotice = false;
    /**
     * Filled by refreshAdapter with rows whose time to live has run out;
     * TimeToUpdatePushMsgRunnable deletes them from the database on back press.
     */
    private List<PushMsgEntity> mDeleteDataArray = new ArrayList<>();
    /**
     * Lets only one history request be outstanding: getMsgList clears it when posting, and the
     * handler sets it again on either reply.
     */
    private boolean queryHisMsg = true;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the activity; the history processor and the event listener report here so the list and views
     * are changed on that one thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after the activity started finishing are dropped, since its
            // views may already be gone.
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            // 32882: history query failed, 524401: history query succeeded, 32886: new subscription message
            if (msg.what == 32882) {
                // Reopening the gate lets the next pull or load-more send another history request.
                queryHisMsg = true;
                hideInnerLoadView();
                refreshEmptyLayout();
            } else if (msg.what == 524401) {
                hideInnerLoadView();
                queryHisMsg = true;
                // The success reply is expected to carry a list of PushMsgEntity in obj; nothing
                // checks the type before the cast.
                @SuppressWarnings("unchecked")
                List<PushMsgEntity> entities = (List<PushMsgEntity>) msg.obj;
                refreshAdapter(entities);
            } else if (msg.what == 32886) {
                handlerNewPushMsg((ReceiveMsgEvent) msg.obj);
            }
        }
    };
    /**
     * Registered in onResume for new subscription messages only; in history mode events are
     * ignored because that list is built from server pages.
     */
    private MessageEventListener listener = new MessageEventListener() {

        @Override
        public void onEvent(MessageEvent event) {
            // Events are relayed through mHandler rather than handled here, so handlerNewPushMsg
            // runs on the handler's thread whatever thread fires the event.
            Message msg = new Message();
            if (event.getAction() == MsgAction.ACTION_IN_NEW_SUBSCRIPTION_MSG) {
                SuningLog.i(TAG, "isFromHistory()=" + (isFromHistory()));
                if (!isFromHistory()) {
                    msg.what = 32886;
                    msg.obj = event;
                    mHandler.sendMessage(msg);
                }
            }
        }
    };
    /**
     * A tap opens the message's detail screen and removes its system notification; null items,
     * such as non-data rows, are ignored.
     */
    private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            PushMsgEntity unit = (PushMsgEntity) parent.getItemAtPosition(position);
            if (unit != null) {
                YunXinDepend.getInstance().setClickEvent("1431106_" + unit.getMsgId());
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14302$@$1430200$@$143020000");
                ActivityJumpUtils.analysisPushDetailAction(mActivity, unit, 9, false);
                NoticeUtil.cancelNotice(that, unit.getMsgId());
            }
        }
    };
    // IMP login state
    private YXUserService.LoginResultListener mLoginListener = new YXUserService.LoginResultListener() {

        // Only result code 3 finishes the activity; any other code leaves it open, and nothing is
        // done once it is already finishing.
        @Override
        public void onLoginResult(int loginCode) {
            if (loginCode == 3 && mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
            }
        }
    };
    /**
     * Handles taps on sub-items inside a message card, each carrying its own action, link and ad
     * id; the notification is cancelled only when a message id is supplied.
     */
    private NoticeMsgAdapter.OnSubItemClickListener mSubItemClickListener = new NoticeMsgAdapter.OnSubItemClickListener() {

        @Override
        public void onClick(String itemAction, String itemHref, String itemAdId, String MsgId) {
            SuningLog.i(TAG, "itemAction = " + itemAction + ",itemHref = " + itemHref + ",itemAdId = " + itemAdId);
            ActivityJumpUtils.goDetailAction(mActivity, itemAction, itemHref, itemAdId, 9, false);
            if (!TextUtils.isEmpty(MsgId)) {
                NoticeUtil.cancelNotice(that, MsgId);
            }
        }
    };

    /**
     * The order matters: the layout must be set before initView looks up views, and initView must
     * run before getIntentData, because getIntentData calls setTitle and setCShopView, which use
     * mTitleView, mNaviYi and mListView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        SuningLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_msg_list, true);
        mActivity = this;
        mContext = that;
        initView();
        getIntentData();
        registerBackReceiver();
    }

    /**
     * Falls back to the resource name when there is no subscription or its name is empty; the info
     * icon is hidden in history mode, so the subscription info screen cannot be opened from there.
     */
    private void setTitle() {
        if (mSubscription != null && !TextUtils.isEmpty(mSubscription.getSubscriptionName())) {
            mTitleView.setText(mSubscription.getSubscriptionName());
        } else {
            mTitleView.setText(mContext.getResources().getString(R.string.subscription_name));
        }
        if (isFromHistory()) {
            mNaviYi.setVisibility(View.GONE);
        } else {
            mNaviYi.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 是否从历史订阅进入
     */
    private boolean isFromHistory() {
        // Calling equals on the literal makes a null mFrom count as not history instead of
        // throwing.
        return "subscribeHistory".equals(mFrom);
    }

    /**
     * For the "push" source the subscription is resolved from category code and type, first in the
     * database and otherwise by a server request; missing code or a type of 0 or less shows a
     * toast and finishes.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mSubscription = intent.getParcelableExtra("subscribe");
            SuningLog.i(TAG, "getIntentData mSubscription = " + mSubscription);
            mFrom = intent.getStringExtra("from");
            fromNotice = intent.getBooleanExtra("fromNotice", false);
            SuningLog.i(TAG, "getIntentData mFrom = " + mFrom);
            SuningLog.i(TAG, "getIntentData fromNotice = " + fromNotice);
            if ("push".equals(mFrom)) {
                String categoryCode = intent.getStringExtra("categoryCode");
                int categoryType = intent.getIntExtra("categoryType", 0);
                if (!TextUtils.isEmpty(categoryCode) && categoryType > 0) {
                    // This database lookup replaces any subscription already read from the
                    // "subscribe" extra.
                    mSubscription = DataBaseManager.querySubscriptionItem(that, categoryCode, categoryType);
                    if (mSubscription == null) { // 获取订阅号信息
                        // Asynchronous: the setTitle call below first runs with a null
                        // subscription and shows the default name, and onSuccess sets title and
                        // shop bar again once the result arrives; the fetched entity is kept only
                        // in mSubscription.
                        new GetSubscriptionInfoProcessor(that, new GetSubscriptionInfoProcessor.OnGetSubscriptionInfoListener() {

                            @Override
                            public void onSuccess(SubscriptionEntity result) {
                                hideInnerLoadView();
                                SuningLog.i(TAG, "_fun#get:on success info = " + result);
                                mSubscription = result;
                                setTitle();
                                setCShopView();
                            }

                            @Override
                            public void onFailed() {
                                hideInnerLoadView();
                                SuningLog.i(TAG, "_fun#updateSubscribeInfo:on failed");
                            }
                        }).post(getUserIdByActivity(that, mActivity), categoryCode, categoryType);
                    }
                } else {
                    if (mActivity != null) {
                        mActivity.displayToast("\u6ca1\u6709\u627e\u5230\u76f8\u5173\u8ba2\u9605\u4fe1\u606f");
                    }
                    // finish() does not end this method; the title, shop bar and background update
                    // below still run with whatever mSubscription holds.
                    finish();
                }
            }
        }
        setTitle();
        setCShopView();
        if (!isFromHistory()) {
            updateSubscribeInfo(); // 后台静默更新订阅号信息
        }

    }

    /**
     * Returns "-1" whenever context is null, because that non-empty value skips the fallback.
     * Otherwise it takes the stored user's custNum, and if that is empty or no user is stored, it
     * asks the activity's user service. Example: no stored user gives "", so the user service's
     * number is returned.
     */
    public String getUserIdByActivity(Context context, SuningBaseActivity activity) {
        String userId = "-1";
        if (context != null) {
            YXUserInfo userInfo = YunxinChatConfig.getInstance(context).getUserInfo();
            if (userInfo == null) {
                userId = "";
            } else {
                userId = userInfo.custNum;
            }
        }
        if (TextUtils.isEmpty(userId) && activity != null && activity.getUserService() != null) {
            userId = activity.getUserService().getCustNum();
        }
        return userId;
    }

    /**
     * 公司号有店铺入口
     */
    private void setCShopView() {
        // Every type-3 branch shows the shop bar and turns off pull-to-load. The contact entry
        // appears only when the code, after replaceFirst strips the first run of zeros, starts
        // with "7". Example: "0070123" becomes "70123" and the contact entry shows; "0999999"
        // becomes "999999" and it stays hidden.
        if (!isFromHistory() && mSubscription != null && mSubscription.getSubscriptionType() == 3) {
            String code = mSubscription.getSubscriptionCode();
            // 去除0目的为了解决用户录入的是0999999这种形式
            if (TextUtils.isEmpty(code)) {
                mViewShop.setVisibility(View.VISIBLE);
                mShopLayout.setVisibility(View.VISIBLE);
                mContactpLayout.setVisibility(View.GONE);
                mContactpLayoutDivider.setVisibility(View.GONE);
                mListView.setPullLoadEnable(false);
            } else if (code.replaceFirst("0+", "").startsWith("7")) {
                mViewShop.setVisibility(View.VISIBLE);
                mShopLayout.setVisibility(View.VISIBLE);
                mContactpLayout.setVisibility(View.VISIBLE);
                mContactpLayoutDivider.setVisibility(View.VISIBLE);
                mListView.setPullLoadEnable(false);
            } else {
                mViewShop.setVisibility(View.VISIBLE);
                mShopLayout.setVisibility(View.VISIBLE);
                mContactpLayout.setVisibility(View.GONE);
                mContactpLayoutDivider.setVisibility(View.GONE);
                mListView.setPullLoadEnable(false);
            }
        } else {
            // Contact entry visibility is not changed in this branch, so it keeps whatever the
            // layout gave it.
            mViewShop.setVisibility(View.GONE);
            mShopLayout.setVisibility(View.GONE);
            mListView.setPullLoadEnable(true);
        }
    }

    /**
     * 更新订阅号信息
     */
    private void updateSubscribeInfo() {
        // Fetches fresh subscription info and only writes it to the database; mSubscription and
        // the title on this screen are not updated from the result.
        if (mSubscription == null) {
            SuningLog.w(TAG, "_fun#updateSubscribeInfo:conversation is empty");
            return;
        }
        if (TextUtils.isEmpty(mSubscription.getSubscriptionCode())) {
            SuningLog.w(TAG, "_fun#updateSubscribeInfo:conversation subscription code is empty");
            return;
        }
        long lastTime = mSubscription.getLastUpdateTime();
        long curTime = DataUtils.getStepMessageTime();
        // update at most once a day
        if (curTime - lastTime > 86400000L) {
            SuningLog.i(TAG, "_fun#updateSubscribeInfo:need update subscribe information");
            new GetSubscriptionInfoProcessor(that, new GetSubscriptionInfoProcessor.OnGetSubscriptionInfoListener() {

                @Override
                public void onSuccess(SubscriptionEntity result) {
                    SuningLog.i(TAG, "_fun#updateSubscribeInfo:on success info = " + result);
                    DataBaseManager.updateSubscriptionInfo(that, result);
                }

                @Override
                public void onFailed() {
                    SuningLog.i(TAG, "_fun#updateSubscribeInfo:on failed");
                }
            }).post(getUserIdByActivity(that, mActivity), mSubscription.getSubscriptionCode(), mSubscription.getSubscriptionType());
        }
    }


    /**
     * The loading view shown here is hidden later by getLoginUserInfo's callbacks or by
     * getMsgList; the event listener is registered on every resume and removed in onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        SuningLog.i(TAG, "onResume");
        if (mActivity != null) {
            mActivity.displayInnerLoadView();
        }
        // Starting the login flow does not stop the rest of this method; getLoginUserInfo still
        // runs.
        if (mActivity != null && !mActivity.isLogin()) {
            mActivity.gotoLogin(mLoginListener);
        }
        getLoginUserInfo();
        sourceFrom();
        EventNotifier.getInstance().registerMessageEventListener(
                new MsgAction[]{MsgAction.ACTION_IN_NEW_SUBSCRIPTION_MSG},
                listener);
    }

    /**
     * 注册提示源
     */
    private void sourceFrom() {
        YXUserService.getInstance().serSourceFrom(getString(R.string.one_level_source_message_center));
    }

    @Override
    public void onDestroy() {
        // Unregistering and removing every pending message and delayed runnable keeps handler code
        // and refresh tasks from running after destruction.
        EventNotifier.getInstance().unregisterMessageEventListener(listener);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * IMP注册登录后业务处理
     */
    public void getLoginUserInfo() {
        if (mActivity != null) {
            mActivity.getUserInfo(new PluginUserInvokeListener() {

                @Override
                public void sucess(YXUserInfo userInfo) {
                    if (mDataArray.isEmpty()) {
                        getMsgList();
                    } else {
                        if (mActivity != null) {
                            mActivity.hideInnerLoadView();
                        }
                    }
                }

                @Override
                public boolean fail() {
                    if (mActivity != null) {
                        mActivity.hideInnerLoadView();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Unread rows are marked read on every pause outside history mode, before the base class pause
     * runs.
     */
    @Override
    public void onPause() {
        if (!isFromHistory()) {
            updatePushMsgReadStatus();
        }
        super.onPause();
    }

    /**
     * 恢复状态 更新红点事件
     */
    private void updatePushMsgReadStatus() {
        if (mSubscription == null) {
            return;
        }
        int numUnRead = DataBaseManager.querySubscriptionMessageUnReadNum(that, mSubscription.getSubscriptionCode(), mSubscription.getCategoryType());
        SuningLog.i(TAG, "numUnRead = " + numUnRead);
        if (numUnRead > 0) {
            DataBaseManager.updateSubscriptionMessageReadState(that,
                    mSubscription.getSubscriptionCode(),
                    mSubscription.getCategoryType(), 1);
            DataBaseManager.updateSubscriptionConversationShowUnreadCount(that, mSubscription.getCategoryType(), -1, numUnRead);
            TaskManager.execute(new MsgUnreadNumNoticeRunnable(that, YXUserService.getInstance()));
        }
    }

    /**
     * Pull-to-load starts enabled here; setCShopView and refreshAdapter switch it afterwards
     * depending on subscription type and page size.
     */
    private void initView() {
        initTitleView();
        mRootDataLayout = (LinearLayout) mActivity.findViewById(R.id.content_layout);
        mEmptyLayout = (LinearLayout) mActivity.findViewById(R.id.empty_layout);
        mListView = (XListView) mActivity.findViewById(R.id.xlistview);

        mViewShop = mActivity.findViewById(R.id.view_shop);
        mShopLayout = (LinearLayout) mActivity.findViewById(R.id.line_shop);

        mContactpLayout = (LinearLayout) mActivity.findViewById(R.id.contact_layout);
        mContactpLayoutDivider = mActivity.findViewById(R.id.contact_layout_divider);
        mContactpLayout.setOnClickListener(this);

        mGoLayout = (LinearLayout) mActivity.findViewById(R.id.go_layout);
        mGoLayout.setOnClickListener(this);

        mNewLayout = (LinearLayout) mActivity.findViewById(R.id.new_layout);
        mNewLayout.setOnClickListener(this);

        mAdapter = new NoticeMsgAdapter(mActivity, mActivity.that, mDataArray);
        mAdapter.setSubItemClickListener(mSubItemClickListener);
        mAdapter.setSubLongItemClickListener(mSubLongItemClickListener);
        mListView.setAdapter(mAdapter);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.pullRefreshing();
        mListView.setDividerHeight(0);
        mListView.setOnItemLongClickListener(mItemLongClick);
        mListView.setOnItemClickListener(mItemClick);
        // TRANSCRIPT_MODE_NORMAL scrolls to the last row on data changes only when the last row is
        // already visible.
        mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
    }

    /**
     * The title set here is a placeholder that setTitle replaces once the subscription is known.
     */
    private void initTitleView() {
        if (mActivity != null) {
            LinearLayout mBackLayout = (LinearLayout) mActivity.findViewById(R.id.btn_back);
            mBackLayout.setVisibility(View.VISIBLE);
            mBackLayout.setOnClickListener(this);
            mTitleView = (TextView) mActivity.findViewById(R.id.title);
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(getString(R.string.notice_title));

            Button mMoreBtn = (Button) mActivity.findViewById(R.id.btn_right);
            mMoreBtn.setVisibility(View.GONE);
            mNaviYi = (ImageView) mActivity.findViewById(R.id.navi_yi);
            mNaviYi.setImageResource(R.drawable.subscript_self);
            mNaviYi.setVisibility(View.VISIBLE);
            mNaviYi.setOnClickListener(this);
        }
    }

    /**
     * Every branch except back needs mSubscription, so taps made while the push lookup is still
     * pending do nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            if (mActivity != null) {
                mActivity.onBackPressed();
            }
        } else if (view.getId() == R.id.navi_yi) {// 订阅号信息
            if (mSubscription != null) {
                YunXinDepend.getInstance().setClickEvent("1431102_" + mSubscription.getSubscriptionCode());
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14302$@$1430202$@$143020200");
                // Opens the subscription info plugin activity, passing the subscription under
                // "subscribe", the same key getIntentData reads.
                DLIntent intent = new DLIntent();
                intent.putExtra("subscribe", mSubscription);
                intent.setPluginPackage("com.mivaro.mobile.yunxin");
                intent.setPluginClass("com.mivaro.mobile.yunxin.activity.SubscribeInfoActivity");
                if (mActivity != null) {
                    mActivity.startPluginActivity(intent);
                }
            }
        } else if (view.getId() == R.id.contact_layout) { // 联系商家
            if (mSubscription != null) {
                YunXinDepend.getInstance().setClickEvent("1431103_" + mSubscription.getSubscriptionCode());
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14302$@$1430201$@$143020100");
                ActivityJumpUtils.goToChat(mActivity, mSubscription.getShopCode(), "subscription");
            }
        } else if (view.getId() == R.id.go_layout) { //去店铺
            if (mSubscription != null) {
                YunXinDepend.getInstance().setClickEvent("1431104_" + mSubscription.getSubscriptionCode());
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14302$@$1430201$@$143020101");
                ActivityJumpUtils.gotoShop(mActivity, mSubscription.getShopCode());
            }
        } else if (view.getId() == R.id.new_layout) {
            if (mSubscription != null) {
                YunXinDepend.getInstance().setClickEvent("1431105_" + mSubscription.getSubscriptionCode());
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14302$@$1430201$@$143020102");
                ActivityJumpUtils.pageRouter(that, 0, 1148, mSubscription.getShopCode(), null);
            }
        }
    }

    /**
     * After a one-second delay the list is cleared only in history mode or for a subscription
     * whose type is not 3; precedence groups the null check with the type test. A type-3 list is
     * kept, and getMsgList prepends the next older page from startIndex.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (isFromHistory() || mSubscription != null && mSubscription.getSubscriptionType() != 3) {
                    clearAdapter();
                }
                getMsgList();
                // In history mode the request is asynchronous, so the refresh header closes before
                // its results arrive.
                mListView.stopRefresh();
            }
        }, 1000);

    }


    /**
     * Only messages whose channel id equals the subscription code are shown; others, and every
     * message when no subscription is set, are ignored.
     */
    public void handlerNewPushMsg(ReceiveMsgEvent newMsgEvent) {
        if (newMsgEvent == null) {
            SuningLog.w(TAG, "_fun#handlerNewPushMsg:null msg event");
            return;
        }
        PushMsgEntity newPushMsg = (PushMsgEntity) newMsgEvent.getMsgEntity();
        SuningLog.i(TAG, "_fun#handlerNewPushMsg:newPushMsg = " + newPushMsg);
        if (mSubscription != null
                && !TextUtils.isEmpty(mSubscription.getSubscriptionCode())
                && mSubscription.getSubscriptionCode().equals(
                newPushMsg.getChannelId())) {
            String isExpired = PushUtils.getMsgIsExpired(newPushMsg
                    .getExpireTime());
            newPushMsg.setIsExpired(isExpired);
            // Counts the live message toward the offset used by the next database page.
            startIndex++;
            // Type-3 lists grow at the bottom and scroll there; other lists insert at the top and
            // scroll to row 0.
            if (!isFromHistory() && mSubscription.getSubscriptionType() == 3) {
                mDataArray.add(newPushMsg);
            } else {
                mDataArray.add(0, newPushMsg);
            }
            mAdapter.notifyDataSetChanged();
            if (!isFromHistory() && mSubscription != null && mSubscription.getSubscriptionType() == 3) {
                mListView.setSelection(mAdapter.getCount() - 1);//jump to bottom
            } else {
                mListView.setSelection(0);//jump to top
            }
            mListView.setSelected(true);
            // Switches from the empty layout to the list in case this is the first row.
            showData(true);
            PushStatistics.getInstance().putStatistics("3", newPushMsg);
        }
    }

    /**
     * After a one-second delay the next page is fetched without clearing the list.
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                getMsgList();
                mListView.stopLoadMore();
            }
        }, 1000);

    }

    @Override
    public void onTouchDown() {
    }

    /**
     * History mode pages by the id of the last displayed row, "0" when the list is empty, and
     * sends a request only while queryHisMsg is open. Local mode reads MSG_NUMBER rows from
     * startIndex synchronously and merges them right away.
     */
    private void getMsgList() {
        if (mSubscription == null) {
            hideInnerLoadView();
            return;
        }
        if (isFromHistory()) {
            String last_id = "0";
            if (mDataArray != null && !mDataArray.isEmpty()) {
                last_id = String.valueOf(mDataArray.get(mDataArray.size() - 1).getId());
            }
            SuningLog.i(TAG, "getMsgList last id = " + last_id);
            if (mDataArray.isEmpty()) {
                // The loading view covers only the first history page; later pages rely on the
                // list's own footer.
                displayInnerLoadView();
            }
            if (queryHisMsg) {
                new QuerySubscriptionHistoryMsgProcessor(that, mHandler).post(mSubscription.getSubscriptionCode(), mSubscription.getCategoryType(), last_id);
                queryHisMsg = false;
            }
            return;
        }
        hideInnerLoadView();
        SuningLog.i(TAG, "getMsgList last index = " + startIndex);
        List<PushMsgEntity> res = DataBaseManager.queryPushMsgsByChannelId(that, mSubscription.getSubscriptionCode(), startIndex, MSG_NUMBER); // 查询本地订阅号消息
        refreshAdapter(res);
    }

    /**
     * 清除列表
     */
    private void clearAdapter() {
        mDataArray.clear();
        startIndex = 0;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    // ------------------------------ private method

    private void refreshAdapter(List<PushMsgEntity> res) {
        int position = 0;
        if (!isFromHistory() && mSubscription != null && mSubscription.getSubscriptionType() == 3) {
            if (res != null && res.size() > 0) {
                Collections.reverse(res);
                for (PushMsgEntity unit : res) {
                    startIndex++;
                    String timeToLive = unit.getMsgTimeToLive();
                    boolean isExpired = PushUtils.isTimeToLive(timeToLive);
                    if (isExpired) {
                        mDeleteDataArray.add(unit);
                        NoticeUtil.cancelNotice(that, unit.getMsgId());
                        continue;
                    }
                    unit.setMsgHeaderUrl(mSubscription == null ? "" : mSubscription.getSubscriptionLogo());
                }
                if (startIndex == 0) {
                    mDataArray.addAll(res);
                } else {
                    // position becomes the smaller of the page size and MSG_NUMBER, which is where
                    // the earlier rows now start. Example: 4 rows prepended before 10 shown puts
                    // the selection on index 4.
                    int resSize = res.size();
                    int MSG = MSG_NUMBER;
                    if (resSize - MSG < 0) {
                        MSG = resSize;
                    }
                    position = MSG;
                    mDataArray.addAll(0, res);
                }
            }
            if (mDataArray.size() == 0) {
                refreshEmptyLayout();
            } else {
                mAdapter.notifyDataSetInvalidated();
                if (startIndex == 0) {
                    mListView.setSelection(mAdapter.getCount() - 1);
                } else {
                    mListView.setSelection(position);
                }
                mListView.setSelected(true);
            }
        } else {
            // Applies to history replies too: a reply of 10 rows keeps load-more available, while
            // 7 rows hides the footer and disables it.
            if (res != null && res.size() >= MSG_NUMBER) {
                mListView.showFooterView();
                mListView.setPullLoadEnable(true);
            } else {
                mListView.hideFooterView();
                mListView.setPullLoadEnable(false);
            }
            if (res != null && !res.isEmpty()) {
                for (PushMsgEntity unit : res) {
                    startIndex++;
                    String timeToLive = unit.getMsgTimeToLive();
                    boolean isExpired = PushUtils.isTimeToLive(timeToLive);
                    if (isExpired) {
                        mDeleteDataArray.add(unit);
                        NoticeUtil.cancelNotice(that, unit.getMsgId());
                        continue;
                    }
                    unit.setMsgHeaderUrl(mSubscription == null ? "" : mSubscription.getSubscriptionLogo());
                    // contains relies on the entity's equals to skip rows already displayed.
                    if (!mDataArray.contains(unit)) {
                        mDataArray.add(unit);
                    }
                }
                // History rows are re-sorted as a whole with MsgDescComparator after each merge.
                if (isFromHistory()) {
                    Collections.sort(mDataArray, new MsgDescComparator());
                }
                // The first visible position is restored after invalidation so the list does not
                // jump to the top.
                position = mListView.getFirstVisiblePosition();
                mAdapter.notifyDataSetInvalidated();
                mListView.setSelection(position);
                mListView.setSelected(true);
            } else {
                // An empty page still shows the list if earlier rows exist, because
                // refreshEmptyLayout checks mDataArray, not the page.
                refreshEmptyLayout();
            }
        }
    }

    private void refreshEmptyLayout() {
        if (mDataArray == null || mDataArray.isEmpty()) {
            showData(false);
        } else {
            showData(true);
        }
    }

    /**
     * Outside history mode the expired-row deletion is queued first. When opened from a notice,
     * the base class back handling runs only in pageRouter's callback, reached through
     * SubscribeMsgActivity.super because this is an anonymous class.
     */
    @Override
    public void onBackPressed() {
        if (!isFromHistory()) {
            TaskManager.execute(new TimeToUpdatePushMsgRunnable());
        }

        if (fromNotice) {
            ActivityJumpUtils.pageRouter(that, 0, "1001", null, null, new ActivityJumpUtils.CallBack() {
                @Override
                public void callBack() {
                    SubscribeMsgActivity.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Deletes every queued expired message by id; an exception ends the loop, is logged and is not
     * rethrown.
     */
    public class TimeToUpdatePushMsgRunnable implements Runnable {

        @Override
        public void run() {
            SuningLog.i(TAG, "_class#TimeToUpdatePushMsgRunnable:start");
            try {
                if (!mDeleteDataArray.isEmpty()) {
                    for (PushMsgEntity msg : mDeleteDataArray) {
                        DataBaseManager.deletePushMsgByMsgId(that, msg.getMsgId());
                    }
                }
            } catch (Exception e) {
                SuningLog.e(TAG, "_class#TimeToUpdatePushMsgRunnable:occurred exception e = " + e);
            }
            SuningLog.i(TAG, "_class#TimeToUpdatePushMsgRunnable:finish");
        }
    }

    /**
     * Toggles between the empty layout and the data layout; exactly one of the two is visible
     * afterwards.
     */
    private void showData(boolean hasData) {
        if (hasData) {
            mEmptyLayout.setVisibility(View.GONE);
            mRootDataLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRootDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * History mode consumes the long press and does nothing; returning true also keeps the
     * ordinary item click from firing. The confirm dialog appears only while the activity is
     * resumed and not finishing. On confirm, the row at that position is deleted from the database
     * and the adapter, its notification is cancelled and the empty layout is updated.
     */
    private AdapterView.OnItemLongClickListener mItemLongClick = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
            if (isFromHistory()) {
                return true;
            }
            View.OnClickListener deleteListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PushMsgEntity msg = (PushMsgEntity) parent.getItemAtPosition(position);
                    if (msg != null && position <= mDataArray.size()) {
                        DataBaseManager.deletePushMsgByMsgId(that, msg.getMsgId());
                        mAdapter.notifyDelMsgByMsgId(msg.getMsgId());
                        NoticeUtil.cancelNotice(that, msg.getMsgId());
                        if (mDataArray != null && mDataArray.isEmpty()) {
                            showData(false);
                        } else {
                            showData(true);
                        }
                    }
                }
            };
            if (mActivity != null && !mActivity.isFinishing() && isMyResumed()) {
                mActivity.displayChatAlertMessage(
                        getResources().getString(R.string.chat_dialog_confirm_mesage),
                        getResources().getString(R.string.chat_dialog_cancel),
                        null,
                        getResources().getString(R.string.chat_dialog_del),
                        deleteListener);
            }
            return true;
        }
    };
    /**
     * Same delete flow for sub-items, keyed by message id instead of list position; the cancel
     * button gets an empty listener.
     */
    private NoticeMsgAdapter.OnSubLongItemClickListener mSubLongItemClickListener = new NoticeMsgAdapter.OnSubLongItemClickListener() {

        @Override
        public void onLongClick(final String MsgId, View v) {
            if (isFromHistory()) {
                return;
            }
            View.OnClickListener deleteListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataBaseManager.deletePushMsgByMsgId(that, MsgId);
                    mAdapter.notifyDelMsgByMsgId(MsgId);
                    if (!TextUtils.isEmpty(MsgId)) {
                        NoticeUtil.cancelNotice(that, MsgId);
                    }

                    if (mDataArray != null && mDataArray.isEmpty()) {
                        showData(false);
                    } else {
                        showData(true);
                    }
                }
            };

            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };

            if (mActivity != null && !mActivity.isFinishing() && isMyResumed()) {
                mActivity.displayChatAlertMessage(
                        getResources().getString(R.string.chat_dialog_confirm_mesage),
                        getResources().getString(R.string.chat_dialog_cancel),
                        cancelListener, getResources().getString(R.string.chat_dialog_del),
                        deleteListener);
            }
        }
    };

    /**
     * Joins a fixed prefix, the category type and the subscription name with underscores, for
     * example "_2_News" after the prefix; it returns an empty string while no subscription is
     * known.
     */
    @Override
    public String getStatisticsTitle() {
        return mSubscription != null ? "云信订阅号消息_" + mSubscription.getCategoryType() + "_" + mSubscription.getSubscriptionName() : "";
    }

    /**
     * Returns false for every key without calling the base implementation, so no key press is
     * handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


}
