/*
 * Runs an after-sales customer-service chat screen. Each time it is shown it builds a
 * conversation, shows cached labels, and asks GetNewNavChannelProcessor for a channel navigation
 * reply. Depending on that reply it opens a chat on the default channel at once, or keeps a
 * channel list (falling back to three fixed channels) and checks whether the user has orders.
 * Processor results and delayed tasks arrive as message codes on mHandler and are dispatched in
 * handleMessage. A second Handler receives goods-projection events from EventNotifier and patches
 * matching entries in mMsgList. Outgoing messages are built in sendMessage, appended to mMsgList,
 * and followed 500 ms later by showAfterSaleBusinessMsg.
 */
package com.mivaro.mobile.yunxin.activity.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.bean.AfterSaleChannelEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelNavEntity;
import com.mivaro.mobile.yunxin.common.bean.ChatLabelEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.GoodsShadowResultEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderInfoDialogEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderListDTO;
import com.mivaro.mobile.yunxin.common.config.YunxinChannelConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.network.http.result.RobotFirstLoadResult;
import com.mivaro.mobile.yunxin.common.network.logical.GetNewNavChannelProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.QueryCrmOrderListDialogProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.QueryCrmOrderListProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.SaleAfterLoadLabelProcessor;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.listener.MessageEventListener;
import com.mivaro.mobile.yunxin.common.service.runnable.GetGoodsShadowMsgRunnable;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.activity.IChatActivityHandleFragment;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXBaseChatFragment;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.base.YXChatToolsView;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.helper.ChatLabelManager;
import com.mivaro.mobile.yunxin.ui.helper.imagepicker.SystemPhotoSelector;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 售后渠道
 **/
public class SaleAfterChannelFragment extends YXBaseChatFragment implements YXChatToolsView.IChatBottomViewListener {

    private static final String TAG = "SaleAfterChannelFragment";
    /**
     * Appended to the message list by showAfterSaleBusinessMsg, which returns without doing
     * anything while this is null.
     */
    private AfterSaleChannelEntity mAfterSaleListEntity;
    /**
     * Codes posted to mHandler and compared in handleMessage; they are plain instance ints, so
     * they must stay distinct from the numeric codes handled there.
     */
    public int HANDLER_WHAT_SHOW_SALE_AFTER_LIST = 13;
    public int HANDLER_WHAT_SCROLL_BOTTOM = 14;
    /**
     * Read from the host intent's "orderCode" extra on each channel query; an empty value sends
     * handleMessage down the order-list query path instead of assuming an order.
     */
    private String orderCode = "";
    /**
     * Replaced by the server's channel list in handleMessage and may become null there; the 458791
     * and 458792 branches fall back to the defaults when it is null or empty.
     */
    private List<ChannelItemEntity> mChannelList = new ArrayList<>();
    /**
     * True when an order code was supplied or the order-list query returned entries;
     * onAfterSaleItemClick only consults navModel and navOpenSelect when this is set.
     */
    private boolean hasOrder = false;
    /**
     * Last channel item clicked; getNavServiceCode reads it and returns "" while it is null.
     */
    private ChannelItemEntity mChannelItemEntity;
    private String selectedChannelId;
    /**
     * Taken from the channel reply; it switches the title bar to the special styling and lets
     * getNeededChannelId return the selected channel for guest users.
     */
    private boolean isSuper = false;
    /**
     * Parallel to defaultChannelId: initDefaultData pairs name i with id i and loops over this
     * array's length, so both arrays must stay the same length.
     */
    private String[] defaultChannelName = {"订单咨询", "送货安装", "维修退换货"};
    private String[] defaultChannelId = {YunxinChannelConfig.getChannelOrder(), YunxinChannelConfig.getChannelInstalled(), YunxinChannelConfig.getChannelReturn()};
    private String mCustNo;//会员编号
    /**
     * Set to 200 + 120 × channel count when a non-null channel list arrives (three channels give
     * 560), and 0 until then; every bottom scroll passes it to notifyToBottom.
     */
    private int mJumpBottomDistance;//滑动底部距离

    /**
     * Used when the system recreates the fragment; onCreateView finishes the host activity if
     * mActivity is null at that point.
     */
    public SaleAfterChannelFragment() {
    }

    /**
     * Hands the activity to the base class. The lint suppression covers the non-default fragment
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public SaleAfterChannelFragment(SuningBaseActivity activity) {
        super(activity);
    }

    /**
     * Given to the network processors, and to the delayed scroll and list tasks; the codes they
     * post are handled in handleMessage.
     */
    private YunxinBaseFragment.MyHandler mHandler = new YunxinBaseFragment.MyHandler(this);
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the event once the activity is finishing, so a late projection result does not
            // touch views that are going away.
            if (mActivity != null && that != null
                    && !mActivity.isFinishing() && !that.isFinishing()) {
                // Code 524375 is only produced by the listener below, so msg.obj is always the
                // forwarded ReceiveMsgEvent.
                if (msg.what == 524375) {
                    ReceiveMsgEvent receiveMsgEvent = (ReceiveMsgEvent) msg.obj;
                    MsgEntity entity = receiveMsgEvent.getMsgEntity();
                    int size = mMsgList.size();
                    // Matches entries by message id and overwrites content, type and secondary
                    // content on every match, so a duplicated id updates each copy.
                    for (int i = 0; i < size; i++) {
                        MsgEntity msgEntity = mMsgList.get(i);
                        if (msgEntity != null && msgEntity.getMsgId().equals(entity.getMsgId())) {
                            msgEntity.setMsgContent(entity.getMsgContent());
                            msgEntity.setMsgType(entity.getMsgType());
                            msgEntity.setMsgContent1(entity.getMsgContent1());
                        }
                    }
                    // jumpToBottom only logs its flag; it always refreshes the list and scrolls by
                    // mJumpBottomDistance.
                    jumpToBottom(lastMsgIsShow());
                }
            }
        }
    };

    /**
     * Forwards commodity projection events to the handler as code 524375; for any other action the
     * freshly created Message is dropped unsent.
     */
    private MessageEventListener listener = new MessageEventListener() {
        @Override
        public void onEvent(MessageEvent event) {
            Message msg = new Message();
            if (event.getAction() == MsgAction.ACTION_COMMODITY_PROJECTION_MSG) {
                msg.what = 524375;
                msg.obj = event;
                handler.sendMessage(msg);
            }
        }
    };

    /**
     * Dispatches processor replies and delayed tasks by code, after first ignoring everything once
     * the host activity or its inner activity is finishing.
     */
    @Override
    public void handleMessage(Message msg) {
        if (mActivity == null || mActivity.isFinishing()
                || (mActivity.that == null || mActivity.that.isFinishing())) {
            return;
        }
        // In this branch and in the invalid-reply branches below, the loader is hidden, the
        // default three channels are built and labels are shown with an empty channel id.
        if (msg.what == 458836) {
            hideInnerLoadView();
            initDefaultData();
            saleAfterShowLabel("");
        } else if (msg.what == 458835) {
            SuningLog.i(TAG, "_fun#handleMessage:query channel list success");
            if (msg.obj == null || !(msg.obj instanceof ChannelNavEntity)) {
                hideInnerLoadView();
                initDefaultData();
                saleAfterShowLabel("");
            } else {
                ChannelNavEntity entity = (ChannelNavEntity) msg.obj;
                if (entity == null) {
                    hideInnerLoadView();
                    initDefaultData();
                    saleAfterShowLabel("");
                } else {
                    String channelId = entity.getDefChannelId();
                    String sourceFrom = entity.getCompanyId();
                    isSuper = entity.isSuper();

                    if (!TextUtils.isEmpty(entity.getChannelName())) {
                        mTitleView.setText(entity.getChannelName());
                    }

                    // A reply that is neither super nor ordinary but names a default channel opens
                    // that chat directly, skipping the channel list, the order query and
                    // loadLabel.
                    if (!isSuper && !entity.isOrdinary()
                            && !TextUtils.isEmpty(channelId)) {
                        goChat("", channelId, "", "", "", "", false, false);
                    } else {
                        if (isSuper) {
                            // Styling failures are swallowed so the channel list still loads if a
                            // view or resource is missing.
                            try {
                                mTitleLL.setBackgroundResource(R.color.transparent);
                                changeStatusBarBackground(mTitleLL, true);
                                mTitleLL.findViewById(R.id.btn_back_img).setBackgroundResource(R.drawable.icon_super_back);
                                mTitleIcon.setVisibility(View.VISIBLE);
                                mTitleIcon.setBackgroundResource(R.drawable.icon_super_title);
                                mTitleView.setTextColor(Color.parseColor("#FFD79B"));
                            } catch (Throwable t) {
                            }
                        }

                        mChannelList = entity.getChannelItemList();
                        if (mChannelList == null) {
                            hideInnerLoadView();
                            initDefaultData();
                        } else {
                            int size = mChannelList.size();
                            // Example: a reply with 4 channels sets the bottom scroll distance to
                            // 200 + 480 = 680.
                            mJumpBottomDistance = 200 + 120 * size;
                            if (size == 0) {
                                hideInnerLoadView();
                                initDefaultData();
                            } else {
                                // With no order code, the code checks for orders. If the switch is
                                // on, the dialog processor's callback posts 458791 or 458792 to
                                // mHandler; if it is off, QueryCrmOrderListProcessor posts its
                                // result to mHandler itself.
                                if (TextUtils.isEmpty(orderCode)) {
                                    //需要打开弹窗
                                    if (YxSwitchManager.getInstance().getNeedShowOrderListSwitch(that)) {
                                        new QueryCrmOrderListDialogProcessor(that, new QueryCrmOrderListDialogProcessor.OnCrmOrderListQueryListener() {
                                            @Override
                                            public void onResult(OrderListDTO result) {
                                                Message msg = new Message();
                                                List<OrderInfoDialogEntity> list = new ArrayList<OrderInfoDialogEntity>();
                                                if (result != null) {
                                                    // A null result or an empty dialog list both map to
                                                    // 458792. Only a non-empty list maps to 458791, and
                                                    // that list travels in msg.obj.
                                                    if (result.getOrderInfoDialogEntityList() == null || result.getOrderInfoDialogEntityList().size() == 0) {
                                                        msg.what = 458792;
                                                    } else {
                                                        list = result.getOrderInfoDialogEntityList();
                                                        msg.what = 458791;
                                                    }
                                                } else {
                                                    msg.what = 458792;
                                                }
                                                msg.obj = list;
                                                mHandler.sendMessage(msg);
                                            }
                                        }).get(1, "");

                                    } else {
                                        new QueryCrmOrderListProcessor(mActivity, mHandler).get("1");
                                    }
                                } else {
                                    // An order code from the intent counts as having an order, so
                                    // no order query is made.
                                    hasOrder = true;
                                    hideInnerLoadView();
                                    initData(mChannelList);
                                }
                            }
                        }
                        // Runs for both the super and the ordinary path, even when the channel
                        // list came back null or empty.
                        loadLabel(channelId, sourceFrom);
                    }
                }
            }
        } else if (msg.what == 458791) {
            // Order list found. hasOrder is taken from the list size, so an empty list in msg.obj
            // still leaves it false.
            hideInnerLoadView();
            if (mChannelList == null || mChannelList.isEmpty()) {
                initDefaultData();
            } else {
                initData(mChannelList);
                if (msg.obj != null && (msg.obj instanceof List)) {
                    List list = (List) msg.obj;
                    hasOrder = list != null && !list.isEmpty();
                }
            }
        } else if (msg.what == 458792) {
            // No orders. The channel list is shown and hasOrder cleared, so item clicks ignore
            // navModel.
            hideInnerLoadView();
            if (mChannelList == null || mChannelList.isEmpty()) {
                initDefaultData();
            } else {
                initData(mChannelList);
                hasOrder = false;
            }
        } else if (msg.what == HANDLER_WHAT_SCROLL_BOTTOM) {
            jumpToBottom(true);
        } else if (msg.what == HANDLER_WHAT_SHOW_SALE_AFTER_LIST) {
            showAfterSaleBusinessMsg();
        }
    }

    @Override
    public YXChatPresenter createPresenter() {
        return new YXChatPresenter(this);
    }

    private void initData(List<ChannelItemEntity> mChannelList) {

    }

    /**
     * Builds one ChannelItemEntity per default name with the matching default channel id, used
     * whenever the server list is missing or empty.
     */
    private void initDefaultData() {
        List<ChannelItemEntity> list = new ArrayList<>();
        for (int i = 0; i < defaultChannelName.length; i++) {
            ChannelItemEntity item = new ChannelItemEntity(defaultChannelName[i]);
            item.setChannelId(defaultChannelId[i]);
            list.add(item);
        }
        initData(list);
    }

    @Override
    public String getPagerStatistics() {
        return "云信消息-人工会话";
    }

    /**
     * A null file returns before the base class sees the result. Otherwise the list scrolls to the
     * bottom one second later.
     */
    @Override
    public void onActivityForResultForVideoComplete(File result, String videoImageThumbSavePath) {
        if (result == null) {
            return;
        }
        super.onActivityForResultForVideoComplete(result, videoImageThumbSavePath);
        //1秒后刷新数据
        mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_SCROLL_BOTTOM, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息-人工会话";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are always inflated, but initView and getData only run when mActivity is set;
        // without it the host activity is finished.
        View mRootView = inflater.inflate(R.layout.activity_chat, container, false);

        if (mActivity == null) {
            SuningLog.i(TAG, "_fun#onCreateView:mActivity is null");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        if (mActivity != null) {
            initView(mRootView);
        }
        // Registered even when mActivity is null. onDestroyView and onBackPressed unregister it,
        // and onHiddenChanged re-registers it if it is missing.
        EventNotifier.getInstance().registerMessageEventListener(MsgAction.ACTION_COMMODITY_PROJECTION_MSG, listener);
        if (mActivity != null) {
            getData();
        }
        return mRootView;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mTitleView.setText("示例客服");
    }

    @Override
    public void onPause() {
        // Both branches call super.onPause; they differ only in the log line.
        if (mActivity == null || (!(mActivity instanceof IChatActivityHandleFragment))
                || (((IChatActivityHandleFragment) mActivity).getCurrentFragment() instanceof ChatFragment)) {
            super.onPause();
        } else {
            SuningLog.i(TAG, "_fun#onPause:onPause is not chat fragment");
            super.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When the fragment is shown again, the title, status bar and title icon are reset to the
     * non-super look, the channel query is repeated, and the listener is re-registered if back
     * press removed it. When it is hidden, the message list is emptied.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initTitleView();
            mTitleView.setText("示例客服");
            revertNormalStatusBar();
            ViewUtils.setViewVisibility(mTitleIcon, View.GONE);
            getData();
            if (!EventNotifier.getInstance().checkMessageEventListenerExist(listener)) {
                EventNotifier.getInstance().registerMessageEventListener(MsgAction.ACTION_COMMODITY_PROJECTION_MSG, listener);
            }
        } else {
            if (mMsgList != null) {
                mMsgList.clear();
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventNotifier.getInstance().unregisterMessageEventListener(listener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Assumes mBottomView was created by initView. Only the event handler's pending messages
        // are removed here.
        if (mBottomView.getGifView() != null) {
            mBottomView.getGifView().clear();
        }
        if (mMsgList != null) {
            mMsgList.clear();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void sendCancelMessage(MsgEntity ent) {

    }

    @Override
    public void changeToSelectChannel() {

    }

    @Override
    public String getNavServiceCode() {
        // Returns the service code of the last clicked channel, or "" before any click.
        return mChannelItemEntity == null ? "" : mChannelItemEntity.getNavServiceCode();
    }

    @Override
    public void onActivityResultForOrderSelect(Intent data) {
        super.onActivityResultForOrderSelect(data);
        // Removing the pending code first keeps at most one list append scheduled. Two results
        // within 500 ms therefore append the after-sale list once.
        mHandler.removeMessages(HANDLER_WHAT_SHOW_SALE_AFTER_LIST);
        mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_SHOW_SALE_AFTER_LIST, 500);
    }

    @Override
    public void onActivityResultForImageSelect(Intent data) {
        super.onActivityResultForImageSelect(data);
        mHandler.removeMessages(HANDLER_WHAT_SHOW_SALE_AFTER_LIST);
        mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_SHOW_SALE_AFTER_LIST, 500);
    }

    /**
     * Hands the camera result to SystemPhotoSelector. A non-null photo is sent as a type 1
     * message, then the after-sale list is scheduled at 500 ms and a scroll at 1000 ms.
     */
    @Override
    public void onActivityResultForCamera(Intent data, int requestCode, int resultCode) {
        SystemPhotoSelector.getInstance().handlePhotoSelect(that, requestCode, resultCode, data, new SystemPhotoSelector.PhotoSelectCallback() {
            @Override
            public void handleResult(File resultFile) {
                if (resultFile == null) {
                    return;
                }
                YunXinDepend.getInstance().setClickEvent("1430220");
                sendMessage(1, "", resultFile, "");
                mHandler.removeMessages(HANDLER_WHAT_SHOW_SALE_AFTER_LIST);
                mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_SHOW_SALE_AFTER_LIST, 500);
                mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_SCROLL_BOTTOM, 1000);
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press to the activity after the listener is dropped and
        // the keyboard hidden.
        EventNotifier.getInstance().unregisterMessageEventListener(listener);
        mBottomView.hideKeyboard();
        return false;
    }

    /**
     * Starts a fresh conversation on each call, so each show of the fragment begins with new
     * conversation state. Its fields are filled only when the intent exists; otherwise the
     * more-items menu is initialised with an unset contact type.
     */
    public void getData() {
        mConversation = new ConversationEntity();
        if (that.getIntent() != null) {
            mConversation.setChartType("1");
            mConversation.setContactType("1");
            mConversation.setContactName("示例客服");
            mConversation.setAppcode(YunXinConfig.getInstance().getAppCode());
        }

        mBottomView.getMoreChatItemMgr().initData(that, mConversation.getContactType());
        // Item at index 4 of the more-items menu is disabled for this conversation.
        mBottomView.getMoreChatItemMgr().setItemEnable(4, false);

        setCurrentConversation();

        // User info is fetched only when checkNeedLogin returns false.
        if (!checkNeedLogin()) {
            getLoginInfo();
        }

        // Shows whatever labels are available without a channel id before the channel query
        // returns; loadLabel later narrows them to the reply's channel.
        saleAfterShowLabel("");

        getAfterSaleChannelList();
    }

    /**
     * Reads the customer id and order code, then starts the channel query whose reply arrives as
     * 458835 on mHandler. Without an intent the default channels are used and no query is made.
     */
    private void getAfterSaleChannelList() {
        if (mActivity == null) {
            return;
        }
        mCustNo = YXUserService.getInstance().getUserId();
        Intent intent = mActivity.getIntent();
        if (intent != null) {
            if (intent.hasExtra("orderCode")) {
                orderCode = intent.getStringExtra("orderCode");
            } else {
                // Reset when the extra is missing so an order code from an earlier call does not
                // carry over.
                orderCode = "";
            }
            mActivity.displayInnerLoadView();
            new GetNewNavChannelProcessor(mActivity, mHandler).get(orderCode, mCustNo);
        } else {
            initDefaultData();
        }
    }

    /**
     * Refreshes shortcut labels for one channel. Cached database rows are reused when they exist
     * and the last refresh, stored per customer and channel, is within half an hour. Otherwise the
     * server is asked, but only when the network is available; with no network nothing is shown or
     * refreshed.
     */
    private void loadLabel(final String channelId, final String companyId) {
        if (that == null || mUserInfo == null || mConversation == null) {
            return;
        }
        final String lastChannelLabelUpdateKey = YunxinPreferenceUtil.getQueueMsgKey(mUserInfo.custNum, channelId, "channel_nav_load");
        long lastquery = YunxinPreferenceUtil.getLastRobotFirstUpdate(that, lastChannelLabelUpdateKey);
        List<ChatLabelEntity> list = DataBaseManager.queryChatLabel(that, mUserInfo.custNum, channelId);

        if (list != null && list.size() > 0 && DataUtils.isInHalfHour(lastquery)) {
            saleAfterShowLabel(channelId);
        } else {
            if (NetworkUtil.isNetworkAvailable(that)) {
                new SaleAfterLoadLabelProcessor(that,
                        new SaleAfterLoadLabelProcessor.OnLoadLabelListener() {
                            @Override
                            public void onResult(RobotFirstLoadResult result, boolean isSuccess) {
                                // On success, the refresh time is saved and the channel's stored
                                // labels are deleted before the new ones are inserted. A reply
                                // with no labels therefore leaves the channel with none in the
                                // database.
                                if (isSuccess) {
                                    YunxinPreferenceUtil.saveLastRobotFirstUpdate(SaleAfterChannelFragment.this.that, lastChannelLabelUpdateKey);
                                    DataBaseManager.deleteChatLabel(SaleAfterChannelFragment.this.that, channelId);
                                    final List<ChatLabelEntity> labelEntityList = result != null ? result.getLabelEntityList() : null;
                                    if (labelEntityList == null || labelEntityList.isEmpty()) {
                                        saleAfterShowLabel(channelId);
                                    } else {
                                        // Inserts run on a TaskManager thread. Insert errors are
                                        // swallowed and the labels are shown anyway, posted back
                                        // through mHandler so the view update leaves the
                                        // background thread.
                                        TaskManager.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    for (ChatLabelEntity chatLabelEntity : labelEntityList) {
                                                        DataBaseManager.insertChatLabel(SaleAfterChannelFragment.this.that, mUserInfo.custNum, chatLabelEntity);
                                                    }
                                                } catch (Exception e) {
                                                    //nothing
                                                }
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        saleAfterShowLabel(channelId);
                                                    }
                                                });
                                            }
                                        });
                                    }
                                } else {
                                    // On failure the channel's existing cached labels are shown
                                    // and the refresh time is left unchanged, so the next call
                                    // retries the server.
                                    saleAfterShowLabel(channelId);
                                }
                            }
                        }).post(orderCode, channelId, mUserInfo.custNum, companyId, ChatUtils.getSnUserType(mConversation));
            }
        }
    }


    /**
     * Reads labels for the contact type, customer and channel through ChatLabelManager. chatLabels
     * is replaced only when that list is non-empty, so an empty result keeps the previous labels.
     * The adapter is refreshed unless canNotUpdateLabelView rejects the views.
     */
    public void saleAfterShowLabel(String channelId) {
        if (that != null && mConversation != null && mUserInfo != null) {
            List<ChatLabelEntity> list = ChatLabelManager.getInstance().getChatLabel(that, mConversation.getContactType(), mUserInfo.custNum, channelId);
            if (chatLabels != null && list != null && !list.isEmpty()) {
                chatLabels.clear();
                chatLabels.addAll(list);
            }
        }
        if (canNotUpdateLabelView(chatLabels, mCommentLabelView, mShortcutView)) {
            return;
        }
        SuningLog.i(TAG, "_fun#showLabel:" + chatLabels);
        if (this.shortcutBtnAdapter != null) {
            this.shortcutBtnAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccessUserInfo() {
        // The nickname check runs before the base class handles the user info.
        checkYunXinNickName();
        super.onSuccessUserInfo();
    }

    @Override
    public void sendMessage(int type, String content, File imgFile, String itemJson) {
        if (mUserInfo == null) {
            displayToast(getString(R.string.get_user_info_failed));
            return;
        }

        // image, voice and video messages need a file
        if ((1 != type || imgFile != null)
                && (6 != type || imgFile != null)
                && (5 != type || imgFile != null)) {
            MsgEntity entity = new MsgEntity();
            entity.setMsgDirect(0);
            entity.setMsgTime(DataUtils.getStepMessageTime());
            entity.setMsgStatus(3);
            entity.setChatType("1");
            entity.setChannelId(mConversation.getChannelId());
            entity.setFrom(mUserInfo.custNum);
            entity.setTo(mConversation.getContactId());
            entity.setChatId(mConversation.getChatId());
            entity.setMsgHeaderUrl(mUserInfo.headImageUrl);
            entity.setCompanyId(mConversation.getCompanyID());
            entity.setAppCode("SNYT");
            // Text message. Its content is scanned for goods links, and when any are found
            // GetGoodsShadowMsgRunnable runs on TaskManager with this entity.
            if (0 == type) {
                entity.setMsgType("100");
                entity.setMsgContent(content);
                mMsgList.add(entity);
                List<GoodsShadowResultEntity> list = MessageUtils.getGoodHttps(entity.getMsgContent());
                if (list != null && list.size() != 0) {
                    GetGoodsShadowMsgRunnable getGoodsShadowMsgRunnable = new GetGoodsShadowMsgRunnable(that, list, entity);
                    TaskManager.execute(getGoodsShadowMsgRunnable);
                }
            } else if (5 == type ||
                    1 == type ||
                    6 == type) {
                String path = imgFile.getAbsolutePath();
                // Image messages store the local path as content and return early, so they do not
                // schedule the after-sale list here; camera and image-select callers schedule it
                // themselves.
                if (1 == type) {
                    entity.setMsgType("101");
                    entity.setMsgContent(path);
                    mMsgList.add(entity);
                    mAdapter.notifyDataSetChanged();
                    jumpToBottom(true);
                    return;
                } else if (type == 5) {
                    entity.setMsgType("121");
                    String voiceMsgContent = MessageUtils.getMediaMsgContentByMsgType(that, "121", imgFile);
                    SuningLog.i(TAG, "_fun#sendMessage:voiceMsgContent = " + voiceMsgContent);
                    // Empty media content returns before the entity is added, so nothing is shown
                    // or scheduled.
                    if (TextUtils.isEmpty(voiceMsgContent)) {
                        return;
                    }
                    entity.setMsgContent(voiceMsgContent);
                } else if (type == 6) {
                    entity.setMsgType("122");
                    String videoMsgContent = MessageUtils.getMediaMsgContentByMsgType(that, "122", imgFile);
                    if (TextUtils.isEmpty(videoMsgContent)) {
                        return;
                    }
                    entity.setMsgContent(videoMsgContent);
                }

                mMsgList.add(entity);
            } else if (type == 2) {
                entity.setMsgType("100");
                entity.setMsgContent("url#####" + itemJson);
                sendMessage(3, entity.getMsgId(), null, "url#####" + itemJson);

                mMsgList.add(entity);
            } else if (7 == type) {
                entity.setMsgType("131");
                entity.setMsgContent(content);
                mMsgList.add(entity);
            }
            // Also reached by types that match no branch: nothing is added, but the list still
            // refreshes and the 500 ms after-sale timer restarts.
            mAdapter.notifyDataSetChanged();
            jumpToBottom(true);
            mHandler.removeMessages(HANDLER_WHAT_SHOW_SALE_AFTER_LIST);
            mHandler.sendEmptyMessageDelayed(HANDLER_WHAT_SHOW_SALE_AFTER_LIST, 500);
        }
    }

    /**
     * Appends the same entity object each time it fires, so repeated triggers add it to the list
     * again.
     */
    private void showAfterSaleBusinessMsg() {
        if (mMsgList == null || mAdapter == null || mAfterSaleListEntity == null) {
            return;
        }
        mMsgList.add(mAfterSaleListEntity);
        mAdapter.notifyDataSetChanged();
        jumpToBottom(true);
    }

    @Override
    public ConversationEntity getCurConversation() {
        return null;
    }

    @Override
    public void onRefresh() {
        // No data is reloaded; the pull-to-refresh indicator is simply stopped after one second.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xListView.stopRefresh();
            }
        }, 1000);
    }

    @Override
    public boolean isSupportSmartAssociate() {
        return false;
    }


    @Override
    public void back() {
        // Hides the keyboard first, then delegates to the activity's back handling when it exists.
        mBottomView.hideKeyboard();
        if (mActivity != null) {
            mActivity.onBackPressed();
        }
    }

    @Override
    public void sendInputingMsg(String content) {

    }

    /**
     * 跳到列表最底部
     */
    private void jumpToBottom(boolean isJump) {
        SuningLog.i(TAG, "fun#jumpToBottom--is Jump To Bottom : " + isJump);
        if (this.mPresenter != null) {
            this.mPresenter.setJudgeMsgIsRead(false);
        }
        notifyDataSetChanged();
        notifyToBottom(mJumpBottomDistance);
        xListView.setSelected(true);
        xListView.invalidate();
    }

    @Override
    public void scrollToBottom(boolean animated) {
        if (this.mPresenter != null) {
            this.mPresenter.setJudgeMsgIsRead(false);
        }
        // Animated scroll targets the last adapter position (−1 for an empty list), then applies
        // the distance-based scroll 200 ms later so the two do not overlap.
        if (animated) {
            xListView.smoothScrollToPosition(mAdapter.getCount() - 1);
            xListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyToBottom(mJumpBottomDistance);
                }
            }, 200);
        } else {
            notifyToBottom(mJumpBottomDistance);
        }
    }

    @Override
    public void doRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.doRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Records a click event for the channel, then opens the chat. The three default channels use
     * fixed event codes; other channels use their own statistics code. A custom event is added
     * only when page, block and element codes are all present, joined by "$@$". Events are skipped
     * when the channel id is empty, but routing still happens.
     */
    public void onAfterSaleItemClick(ChannelItemEntity entity) {
        if (entity == null) {
            return;
        }
        mChannelItemEntity = entity;
        selectedChannelId = entity.getChannelId();
        if (!TextUtils.isEmpty(selectedChannelId)) {
            if (selectedChannelId.equals(YunxinChannelConfig.getChannelOrder())) {
                YunXinDepend.getInstance().setClickEvent("1430501");

            } else if (selectedChannelId.equals(YunxinChannelConfig.getChannelInstalled())) {
                YunXinDepend.getInstance().setClickEvent("1430502");

            } else if (selectedChannelId.equals(YunxinChannelConfig.getChannelReturn())) {
                YunXinDepend.getInstance().setClickEvent("1430503");

            } else if (!TextUtils.isEmpty(entity.getChannelStatistics())) {
                YunXinDepend.getInstance().setClickEvent(entity.getChannelStatistics());

            }
            if (!(TextUtils.isEmpty(entity.getPageCode()) || TextUtils.isEmpty(entity.getBlockCode()) || TextUtils.isEmpty(entity.getElementCode()))) {
                String values = entity.getPageCode() + "$@$" + entity.getBlockCode() + "$@$" + entity.getElementCode();
                SuningLog.i(TAG, "_fun#onAfterSaleItemClick:values=" + values);
                YunXinDepend.getInstance().setCustomEvent("comclick",
                        "pageid$@$modid$@$eleid", values);
            }
        }
        String navModel = entity.getNavModel();
        String navOpenSelect = entity.getNavOpenSelect();
        // With an order, navModel "2" decides the route. navOpenSelect "2" opens by service code,
        // and adds the channel id only for super replies. "1" opens order selection. Any other
        // case, and any case without an order, opens the chat by channel id.
        if (hasOrder) {
            if ("1".equals(navModel)) {
                goChat("", selectedChannelId, "", "", "", "");
            } else if ("2".equals(navModel)) {
                if ("2".equals(navOpenSelect)) {
                    if (isSuper) {
                        goChat(entity.getNavServiceCode(), selectedChannelId, "", "", "", "");
                    } else {
                        goChat(entity.getNavServiceCode(), "", "", "", "", "");
                    }
                } else if ("1".equals(navOpenSelect)) {
                    order(null, true, false);
                } else {
                    goChat("", selectedChannelId, "", "", "", "");
                }
            } else {
                goChat("", selectedChannelId, "", "", "", "");
            }
        } else {
            goChat("", selectedChannelId, "", "", "", "");
        }
    }

    /**
     * An empty server code marks the conversation as needing a channel query. For super replies
     * with an empty or all-zero customer number, it returns the selected channel instead. Example:
     * serverCode "" and custNum "0000000000" with isSuper true return selectedChannelId; with
     * isSuper false they return "".
     */
    @Override
    public String getNeededChannelId(String serverCode, String custNum) {
        if (TextUtils.isEmpty(serverCode)) {
            mIsQueryChannel = true;
            if (isSuper && (TextUtils.isEmpty(custNum) || "0000000000".equals(custNum))) {
                return selectedChannelId;
            }
        } else {
            mIsQueryChannel = false;
        }
        return serverCode;
    }

}
