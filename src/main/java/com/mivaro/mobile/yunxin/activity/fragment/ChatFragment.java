/*
 * Drives one live customer-service chat screen. It builds the current conversation and product
 * context from launch extras, asks the presenter for channel info, loads stored history in pages
 * of 30, and appends sent and received messages to mMsgList, the list the adapter shows. IM events
 * reach listener, are turned into Message objects with fixed integer what codes, and are handled
 * in handleMessage on the fragment handler; network processors given that handler report there
 * too. Navigation cards, queue status, welcome, robot greeting and evaluation cards are inserted
 * into the same list as entries with specific msgType strings. One-shot flags such as isQueuing,
 * isTrancation, isTipRebortOnLine and isTipRebortBeyond stop requests and tips from repeating, and
 * are reset whenever the fragment is shown again or the channel changes.
 */
package com.mivaro.mobile.yunxin.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.base.listener.OnRobotResultListener;
import com.mivaro.mobile.yunxin.common.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelNavEntity;
import com.mivaro.mobile.yunxin.common.bean.ChatLabelEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.EvaluationEntity;
import com.mivaro.mobile.yunxin.common.bean.GoodsShadowResultEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderItemInfoDetailEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderListDTO;
import com.mivaro.mobile.yunxin.common.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotServiceMsgTemplate;
import com.mivaro.mobile.yunxin.common.config.YunxinChannelConfig;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.helper.MsgHasReadHelper;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.http.result.RobotFirstLoadResult;
import com.mivaro.mobile.yunxin.common.network.logical.AppToOffQueueProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.AppToOfflineProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.AppToQueueProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.CheckChattingProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.CustomerCloseChatProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.GetNewNavChannelProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.NewChannelInfoQueryByIDProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.QueryCrmOrderListByCustNumProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.RobotCommandProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.RobotFirstLoadProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.TransferChatByChannelProcessor;
import com.mivaro.mobile.yunxin.common.service.helper.MsgCancelHelper;
import com.mivaro.mobile.yunxin.common.service.im.event.ConversationEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.EvaluationEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.ImageMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.InvalidChatEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgCancelEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.SendMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.event.SensitiveMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.listener.MessageEventListener;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.service.runnable.GetGoodsShadowMsgRunnable;
import com.mivaro.mobile.yunxin.common.service.runnable.ReadedMsgVersionRunnable;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.ConversationUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.DecodeURLUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.GoodsUrlUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.activity.IChatActivityHandleFragment;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXBaseChatFragment;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.base.YXChatToolsView;
import com.mivaro.mobile.yunxin.ui.base.YunxinBaseFragment;
import com.mivaro.mobile.yunxin.ui.helper.ChatLabelManager;
import com.mivaro.mobile.yunxin.ui.helper.OrderListDialogHelper;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.utils.LocationUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线聊天模块
 */
public class ChatFragment extends YXBaseChatFragment implements YXChatToolsView.IChatBottomViewListener {
    private static final String TAG = "ChatFragment";
    /**
     * Every action the fragment subscribes to on EventNotifier; onEvent has one branch for each of
     * them. The same array is used for the first registration in onCreateView and for
     * re-registration in onHiddenChanged, so adding an action needs both an entry here and a
     * branch in onEvent.
     */
    private static final MsgAction[] LISTENED_ACTIONS = {MsgAction.ACTION_IN_NEW_MSG, MsgAction.ACTION_OUT_MSG_STATUS_CHANGED, MsgAction.ACTION_OUT_IMAGE_PROGRESS,
            MsgAction.ACTION_IN_QUEUING_MSG, MsgAction.ACTION_IN_CONVERSATION_CREATE,
            MsgAction.ACTION_CONVERSATION_AVAIABLE, MsgAction.ACTION_EVALUATION_STATUS_CHANGED, MsgAction.ACTION_COMMODITY_PROJECTION_MSG,
            MsgAction.ACTION_REFRESH_CHAT_LABEL, MsgAction.ACTION_CANCEL_MESSAGE,
            MsgAction.ACTION_IN_READ_MSG, MsgAction.ACTION_DOWNLOAD_PROGRESS, MsgAction.ACTION_DOWNLOAD_COMPLETE, MsgAction.ACTION_SENSITIVE};


    /**
     * What code posted by the default robot-command listener when a command result is unusable;
     * handleMessage answers it with a toast only. A new code must not collide with the literal
     * codes compared in handleMessage.
     */
    private static final int HANDLER_ROBOT_COMMAND_FAILED = 17081017;

    /**
     * Static hook read by every PatchProxy.proxy call in this class. Each method first asks
     * PatchProxy whether a Robust patch handles it; when the result reports isSupported, the
     * patched result is returned or the method simply returns, and the body below is skipped. A
     * change to a body therefore takes effect only while no patch claims that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Entry flags read from the launch intent in getData and written in onSaveInstanceState; isSWL
     * and mIsCStore together pick the contact type in initConversationByIntent and are passed to
     * the offline and busy tip builders.
     */
    private boolean isSWL = false;
    private String factorySendFlag = "";
    /**
     * Entry page name from the comeFrompage extra. The value default sends onSuccessUserInfo down
     * the CheckChattingProcessor path and, with mIsFromChannel false, makes comeFromDefault true;
     * fourGoodpage and orderconsult choose which extra fills the product number.
     */
    private String mComeFromPage = "";
    /**
     * True when the chat was opened from a channel choice; directToChat sets the matching extra.
     * It skips the map-based conversation build in getData and blanks product fields before the
     * channel query.
     */
    private boolean mIsFromChannel = false;
    private boolean mIsSpecialChannel = false;
    /**
     * True when the entrancePage extra equals 1; passed to ChatUtils.getAccessSource for every
     * queue request and queue confirmation.
     */
    private boolean mIsFromFeedback = false;

    private boolean mIsCStore;
    /**
     * Conversation that backToConversation installs again when back is pressed inside the
     * arbitration channel.
     */
    private ConversationEntity mOldConversation;
    /**
     * Title and icon URL of the conversation shown before a channel switch. getOldConversationInfo
     * fills them from the outgoing conversation, and startAnim moves them out while the new title
     * and icon move in; an empty value skips that half of the animation.
     */
    private String mOldConversationTitle;
    private String mOldConversationIcon;
    /**
     * One-shot guards for queue tips: isTipRebortOnLine stops a second offline tip (msgType 212)
     * and isTipRebortBeyond a second busy tip (225) for the same conversation; disabled-channel
     * paths set isTipRebortBeyond as well. They are cleared on a new chat assignment (104, 211), a
     * channel change, a return to the previous conversation, or when the fragment is shown again.
     */
    private boolean isTipRebortOnLine = false;
    private boolean isTipRebortBeyond = false;
    /**
     * True while an AppToQueueProcessor request is in flight. requestQueue returns early while it
     * is set and handler codes 458759 and 458760 clear it, so at most one queue request is
     * outstanding. Package-private rather than private.
     */
    boolean isQueuing = false;
    /**
     * Set while moving to another channel. It stops doRobotFirstLoad from loading a robot
     * greeting, is passed to ChatUtils.chatAddGoodsOrder, and limits the disabled-channel transfer
     * notice in handlerAppToQueue to one. differenceChannelTransfer sets it;
     * changeToTransferOtherChannel clears it.
     */
    private boolean isTrancation = false;
    /**
     * Checked together with the arbitration channel id in backOperation and forces a welcome
     * message in addWelcomeMessage; every assignment in this class sets it to false.
     */
    private boolean isItemOnClick = false;
    /**
     * Becomes true once the first talk-mode send has saved the conversation and welcome messages
     * through the presenter, so later sends skip that save; cleared whenever another conversation
     * takes over.
     */
    private boolean isAddConversation = false;
    /**
     * Blocks sendMessage and sendGoodsLinkMsg with a toast. Set by channel status 0 in
     * updateChannelInfo and by queue result codes 5, 9 and 10; cleared by codes 0 and 4, by
     * unknown codes, and when startTransferChannel reuses a stored conversation.
     */
    private boolean isChannelDisable = false;
    /**
     * Set by changeToTransferOtherChannel so the next empty history load adds a welcome message
     * even for default entry; addWelcomeMessage clears it on use.
     */
    private boolean isChannelChanged = false;
    /**
     * Whether the user is known to have an order; handlerChannelNavigationViewForOrderCode uses it
     * to decide whether the CRM order list must be queried, and hasOrder() reports it.
     */
    private boolean hasOrder;
    /**
     * Whether ChatUtils.setEditDraftText restored a saved draft; the first talk-mode send then
     * clears the stored draft once.
     */
    private boolean haveDraft;
    /**
     * Extra super flag read by getNeededChannelId next to isSuper(); in this class it is only ever
     * reset to false.
     */
    private boolean isSuper;
    /**
     * Launch parameters copied from intent extras in initConversationByIntent and passed unchanged
     * to the presenter's channel queries; mIsForceSeat also goes with every queue request.
     */
    private String mChatResource;
    private String mBusinessCode;
    private String mTerminalType;
    private String mPageSource;
    private String mEnterCode;
    private String mMemberSwitch;
    private String mIsForceSeat;

    /**
     * Latest channel business info, from the presenter or from handler codes 589859 and 458837. It
     * feeds isSuper, isVipUser, isRepeatVisitor and the navigation item list, and is handed back
     * into later channel queries; null until the first result arrives.
     */
    private ChannelBizInfoEntity mChannelBizInfoEntity;
    /**
     * The navigation card currently tracked in mMsgList, or null. removeChannelNavigationViewMsg
     * removes it and clears this field; handler code 13 appends it again after a non-talk send.
     */
    private MsgEntity mChannelNavigationViewMsg;
    /**
     * Welcome entries created locally for this conversation; they go to the presenter on back and
     * on the first send so they can be stored with the conversation. updateChatView clears
     * mWelcomeMessage before reloading history.
     */
    private MsgEntity mWelcomeMessage;
    private MsgEntity mRobotWelcomeMessage;

    /**
     * Product and order context from the intent: it supplies the goods card, the order code used
     * by robot and order queries, and the product number used in label URLs. getData replaces it
     * on every load.
     */
    private ProductsInfoEntity mProductsInfo = new ProductsInfoEntity();

    /**
     * Transfer prompt raised by a queuing event; built lazily, reused while it exists, and set to
     * null by hideRobotTransferDialog so the next show builds a new one.
     */
    private Dialog showRobotTransferDialog;
    /**
     * Order dialog helper for robot template 1007, created on first use and kept for the
     * fragment's lifetime.
     */
    private OrderListDialogHelper robotOrderListDialogHelper;

    /**
     * Handler for all internal codes and for every processor given a handler. onDestroy removes
     * all its callbacks and messages, which cancels pending delayed transfers (589849), the
     * typing-title reset (589847) and the navigation re-show (13).
     */
    private YunxinBaseFragment.MyHandler handler = new YunxinBaseFragment.MyHandler(this);
    /**
     * Value of the specialService extra; when the channel sends no isTalk value, 1 here turns talk
     * mode off.
     */
    private String mSpecialService = "";
    /**
     * Talk mode. When true, messages go through ChatManager, drafts and history are kept and
     * typing packets are sent. When false, sent messages are only shown locally with status 3,
     * getMsgDataList loads nothing, and the navigation card uses style 1 and is re-shown after
     * each send.
     */
    private boolean mIsTalk = true;
    /**
     * Handler code that re-appends mChannelNavigationViewMsg; handleMessage compares msg.what
     * against this field, not a literal.
     */
    public int HANDLER_WHAT_SHOW_CHANNEL_NAVIGATION_VIEW = 13;
    /**
     * Fallback navigation entries passed to ChatUtils.createChannelNavigationViewMessage; names
     * and ids are matched by array position, so both arrays must keep the same length and order.
     */
    private String[] defaultChannelName = {"订单咨询", "送货安装", "维修退换货"};
    private String[] defaultChannelId = {YunxinChannelConfig.getChannelOrder(),
            YunxinChannelConfig.getChannelInstalled(), YunxinChannelConfig.getChannelReturn()};
    /**
     * Whether a robot greeting may be appended on default entry. Code 458837 sets it false and
     * 458838 true; doRobotFirstLoad drops the greeting when comeFromDefault() is true and this is
     * false.
     */
    private boolean pullRobotFirstMessage = true;

    @Override
    public String getPagerStatistics() {
        return "云信消息-人工会话";
    }

    @Override
    public YXChatPresenter createPresenter() {
        // Creates the presenter that receives this fragment as its view.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39354, new Class[]{}, YXChatPresenter.class);
        if (proxyResult.isSupported) {
            return (YXChatPresenter) proxyResult.result;
        }
        return new YXChatPresenter(this);
    }

    /**
     * Single place where asynchronous results change the list: events forwarded by listener,
     * processor results and delayed internal codes all arrive here on the handler's looper.
     * Branches compare msg.what with literal codes, and each code's payload type is fixed by its
     * sender, so a cast fails if a sender changes what it puts in msg.obj. The base class handles
     * the message first.
     */
    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 39355, new Class[]{Message.class}, void.class).isSupported) {
            return;
        }
        super.handleMessage(msg);
        // Late results that arrive after either activity has started finishing are dropped, so no
        // branch below touches views of a closing screen.
        if (mActivity == null || that == null || mActivity.isFinishing() || that.isFinishing()) {
            return;
        }
        if (msg.what == HANDLER_ROBOT_COMMAND_FAILED) {
            displayToast("Sunny遇到一点小问题，请稍后再试");
        } else if (msg.what == 589859) {
            mChannelBizInfoEntity = (ChannelBizInfoEntity) msg.obj;
            showChannelNavigationView();
        } else if (msg.what == 589860) {
            handlerChannelNavigationViewEnd();
        } else if (msg.what == HANDLER_WHAT_SHOW_CHANNEL_NAVIGATION_VIEW) {
            if (mMsgList != null && mAdapter != null && mChannelNavigationViewMsg != null) {
                mMsgList.add(mChannelNavigationViewMsg);
                mAdapter.notifyDataSetChanged();
                jumpToBottom(true);
            }
        } else if (msg.what == 458835) {
            hideInnerLoadView();
            if (msg.obj != null && msg.obj instanceof ChannelNavEntity) {
                handNewNavListInfo((ChannelNavEntity) msg.obj);
            }
        } else if (msg.what == 458836) {
            // Failure of the navigation query: the loader is hidden and the user is told the
            // session is no longer valid.
            hideInnerLoadView();
            SuningLog.w(TAG, "黑名单风控后查询售后通道导航栏信息失败");
            mActivity.displayToast("亲爱的会员您好，当前会话已失效，您可以通过我的账户—客户服务—在线客服进行相关咨询");
        } else if (msg.what == 524288) {
            handleNewMessage((ReceiveMsgEvent) msg.obj);
        } else if (msg.what == 524291) {
            handleMsgStatus((MessageEvent) msg.obj);
        } else if (msg.what == 524293) {
            handleImageMsgProgress((MessageEvent) msg.obj);
        } else if (msg.what == 524294) {
            handleConversationCreate(((ConversationEvent) msg.obj).getEntity());
        } else if (msg.what == 458759) {
            // Queue request result. Both this code and 458760 clear isQueuing first, so a later
            // event can queue again whatever the result handling does.
            isQueuing = false;
            handlerAppToQueue((CommonNetResult) msg.obj);
        } else if (msg.what == 458760) {
            isQueuing = false;
        } else if (msg.what == 524292) {
            // Queue position update; ignored for any channel other than the current one. The
            // position entry is updated without re-sorting, and the robot transfer prompt opens
            // when the event asks for it.
            MessageEvent messageEvent = (MessageEvent) msg.obj;
            if (messageEvent == null || mConversation == null || TextUtils.isEmpty(messageEvent.getChannelId()) || !messageEvent.getChannelId().equals(mConversation.getChannelId())) {
                return;
            }
            handlerQueuePosition(false);
            if (messageEvent.isNeedShowRobotTransferDialog()) {
                showRobotTransferDialog();
            }
        } else if (msg.what == 524295) {
            // Evaluation availability changed for the current channel: item 4 of the more-items
            // menu is toggled, the stored flag becomes 1 or 0, and any pending evaluation card
            // (msgType 102) is removed. Exceptions are swallowed, so a failure leaves the list as
            // it was without notice.
            EvaluationEvent evaluationEvent = (EvaluationEvent) msg.obj;
            try {
                if (mConversation == null || TextUtils.isEmpty(mConversation.getChannelId()) || !mConversation.getChannelId().equals(evaluationEvent.getChannelId())) {
                    return;
                }
                mBottomView.getMoreChatItemMgr().setItemEnable(4, evaluationEvent.isCanEvaluation());
                DataBaseManager.updateEvaluation(that, mConversation.getChannelId(), mConversation.getContactId(), evaluationEvent.isCanEvaluation() ? "1" : "0", null);
                MessageUtils.deleteMsgByMsgType(mMsgList, "102");
                notifyDataSetChanged();
            } catch (Exception e) {

            }
        } else if (msg.what == 524296) {
            // Sent by listener when the conversation's channel state is 0; appends a
            // conversation-finished message.
            ChatUtils.addConFinashMsg(that, mConversation, mMsgList);
        } else if (msg.what == 524375) {

            // Projection update: the message with the same id keeps its place but takes the new
            // content, type and secondary content. A message not in the list is ignored, but the
            // scroll check still runs.
            MsgEntity msgEntityNew = ((ReceiveMsgEvent) msg.obj).getMsgEntity();
            if (null != msgEntityNew) {
                MsgEntity receiverMsgEntity = MessageUtils.getMessageById(mMsgList, msgEntityNew.getMsgId());
                if (null != receiverMsgEntity && receiverMsgEntity.getMsgId().equals(msgEntityNew.getMsgId())) {
                    receiverMsgEntity.setMsgContent(msgEntityNew.getMsgContent());
                    receiverMsgEntity.setMsgType(msgEntityNew.getMsgType());
                    receiverMsgEntity.setMsgContent1(msgEntityNew.getMsgContent1());
                }
            }
            jumpToBottom(lastMsgIsShow());
        } else if (msg.what == 524377) {
            // Result of a recall request, handled by handleMsgCancelResult.
            handleMsgCancelResult((MessageEvent) msg.obj);
        } else if (msg.what == 589847) {
            // Delayed reset posted 6000 ms after a typing indicator; restores the normal title.
            setChatTitle();
            SuningLog.w(TAG, "handler setChatTitle");
        } else if (msg.what == 589841) {
            // Read receipt: refreshes the read marks in the list from the receipt message.
            if (msg.obj != null && msg.obj instanceof ReceiveMsgEvent) {
                MsgHasReadHelper.refreshMsgReadFlag(that, mMsgList, ((ReceiveMsgEvent) msg.obj).getMsgEntity());
                notifyDataSetChanged();
            }
        } else if (msg.what == 589842) {
            showLabel();
        } else if (msg.what == 589849) {
            // Delayed channel switch scheduled 3000 ms earlier; isDelay is false because the wait
            // has already passed.
            changeToTransferOtherChannel((String) msg.obj, false);
        } else if (msg.what == 458791) {
            // Order list result: hasOrder is true only for a non-empty dialog entity list. Either
            // way navigation continues through the supplier checks; code 458792 does the same with
            // hasOrder false.
            if (msg.obj != null && msg.obj instanceof OrderListDTO) {
                OrderListDTO orderListDTO = (OrderListDTO) msg.obj;
                if (orderListDTO == null || orderListDTO.getOrderInfoDialogEntityList() == null || orderListDTO.getOrderInfoDialogEntityList().isEmpty()) {
                    hasOrder = false;
                } else {
                    hasOrder = true;
                }
            } else {
                hasOrder = false;
            }
            handlerChannelNavigationViewForSupplier();
        } else if (msg.what == 458792) {
            hasOrder = false;
            handlerChannelNavigationViewForSupplier();
        } else if (msg.what == 458837) {
            // Both codes rebuild the chat view: 458837 stores the business info from the payload
            // and blocks the robot greeting on default entry, 458838 allows the greeting and hides
            // the loader.
            pullRobotFirstMessage = false;
            if (msg.obj != null && msg.obj instanceof ChannelBizInfoEntity) {
                mChannelBizInfoEntity = (ChannelBizInfoEntity) msg.obj;
            }
            updateChatView();
        } else if (msg.what == 458838) {
            pullRobotFirstMessage = true;
            hideInnerLoadView();
            updateChatView();
        } else if (msg.what == 589861) {
            // Download progress and completion for media messages.
            handleMsgDownloadProgress((MessageEvent) msg.obj);
        } else if (msg.what == 589862) {
            handleMsgDownloadComplete((MessageEvent) msg.obj);
        }
    }

    @Override
    public boolean hasOrder() {
        return hasOrder;
    }

    /**
     * Reads the orderCode extra from the activity intent on every call; a missing intent or extra
     * counts as no order code.
     */
    @Override
    public boolean hasOrderCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39356, new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        } else {
            String orderCode = "";
            if (mActivity != null && mActivity.getIntent() != null) {
                orderCode = mActivity.getIntent().getStringExtra("orderCode");
            }
            return !TextUtils.isEmpty(orderCode);
        }
    }

    /**
     * Super status comes only from the customer info in mChannelBizInfoEntity and must be the
     * string 1; null, empty or any other value gives false. isVipUser applies the same rule to the
     * VIP status.
     */
    @Override
    public boolean isSuper() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39357, new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        } else if (mChannelBizInfoEntity != null && mChannelBizInfoEntity.getCustomerInfoEntity() != null) {
            return "1".equals(mChannelBizInfoEntity.getCustomerInfoEntity().getSuperStats());
        } else {
            return false;
        }
    }

    public boolean isVipUser() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39358, new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        } else if (mChannelBizInfoEntity != null && mChannelBizInfoEntity.getCustomerInfoEntity() != null) {
            return "1".equals(mChannelBizInfoEntity.getCustomerInfoEntity().getVipStats());
        } else {
            return false;
        }
    }

    /**
     * Constructor that passes the hosting activity to the base class; the lint check for fragments
     * with non-default constructors is suppressed because of it.
     */
    @SuppressLint("ValidFragment")
    public ChatFragment(SuningBaseActivity activity) {
        super(activity);
    }

    /**
     * No-argument constructor a fragment needs when the platform re-creates it; the activity
     * reference the other constructor passes is then not supplied here.
     */
    public ChatFragment() {

    }

    @Override
    public ConversationEntity getCurConversation() {
        return mConversation;
    }

    /**
     * Records an analytics click and starts the chat service; any exception is only logged so
     * fragment creation still completes.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 39359, new Class[]{Bundle.class}, void.class).isSupported) {
            super.onCreate(bundle);
            try {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14300$@$1430002$@$143000203");
                startChatService();
            } catch (Exception e) {
                SuningLog.e(TAG, "onCreate start chat service has exception");
            }
        }

    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息-人工会话";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the screen in a fixed order: inflate, finish the activity if no host activity was
        // supplied, initialise views, take a title argument as the old title for the switch
        // animation, clear any previous list and input, register the listener, then load data.
        // Registering before getData means events raised while loading are already forwarded to
        // the handler.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 39360, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            View rootView = inflater.inflate(R.layout.activity_chat, container, false);
            if (mActivity == null) {
                SuningLog.i(TAG, "mActivity is null");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
            // 初始化view
            if (mActivity != null) {
                initView(rootView);
            }
            if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("title"))) {
                mOldConversationTitle = getArguments().getString("title");
            }

            prepareBuildChatReq();
            EventNotifier.getInstance().registerMessageEventListener(LISTENED_ACTIONS, listener);
            if (mActivity != null) {
                getData(savedInstanceState);
            }
            return rootView;
        }
    }

    @Override
    public void onPause() {
        // Leaving the screen clears the channel's unread count and, in talk mode, saves the input
        // box text as a draft. Both branches of the last check call super.onPause; the check only
        // adds a log line when another fragment is current.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39361, new Class[]{}, void.class).isSupported) {
            if (mConversation != null && mPresenter != null) {
                mPresenter.clearUnreadMessage(mConversation.getChannelId());
                if (mIsTalk) {
                    mPresenter.saveConversationWhenHasDraft(mConversation, mBottomView.getContentEditText().getText().toString());
                }
            }
            if (mActivity != null && mActivity instanceof IChatActivityHandleFragment && !(((IChatActivityHandleFragment) mActivity).getCurrentFragment() instanceof ChatFragment)) {
                SuningLog.i(TAG, "onPause is not chat fragment");
                super.onPause();
            } else {
                super.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        // Cancels the notification for this channel before the base resume and sends a read notice
        // after it, when both the user and the conversation are known.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39362, new Class[]{}, void.class).isSupported) {
            if (mConversation != null && !TextUtils.isEmpty(mConversation.getChannelId())) {
                NoticeUtil.cancelNotice(that, mConversation.getChannelId());
            }
            super.onResume();
            if (null != mUserInfo && null != mConversation) {
                MsgHasReadHelper.sendReadNoticeWhenGoPage(that, mUserInfo, mConversation);
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Shown again: every per-conversation flag is reset, the title and list are rebuilt, data
        // is reloaded without a bundle, and the listener is registered again if backOperation
        // removed it. Hidden: unread count and draft are saved, and the current title and icon are
        // kept as the old values for the next switch animation.
        if (!PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39363, new Class[]{boolean.class}, void.class).isSupported) {
            super.onHiddenChanged(hidden);
            if (!hidden) {
                isAddConversation = false;
                isTipRebortBeyond = false;
                isTipRebortOnLine = false;
                isItemOnClick = false;
                isQueuing = false;
                isTrancation = false;
                isSuper = false;
                initTitleView();
                prepareBuildChatReq();
                getData(null);
                if (!EventNotifier.getInstance().checkMessageEventListenerExist(listener)) {
                    EventNotifier.getInstance().registerMessageEventListener(LISTENED_ACTIONS, listener);
                }
            } else {
                if (null != mConversation) {
                    if (mPresenter != null) {
                        mPresenter.clearUnreadMessage(mConversation.getChannelId());
                        if (mIsTalk) {
                            mPresenter.saveConversationWhenHasDraft(mConversation, mBottomView.getContentEditText().getText().toString());
                        }
                    }
                    getOldConversationInfo(mConversation);
                }

            }
        }
    }

    private void getOldConversationInfo(ConversationEntity oldConversation) {
        // Only a non-empty name and URL overwrite the stored old values, so a conversation without
        // a name keeps the previous title for the animation.
        if (!PatchProxy.proxy(new Object[]{oldConversation}, this, changeQuickRedirect, false, 39364, new Class[]{ConversationEntity.class}, void.class).isSupported) {
            if (null == oldConversation) {
                return;
            }
            if (!TextUtils.isEmpty(oldConversation.getContactName())) {
                mOldConversationTitle = oldConversation.getContactName();
            }
            if (!TextUtils.isEmpty(oldConversation.getContactUrl())) {
                mOldConversationIcon = oldConversation.getContactUrl();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base view is destroyed so no event is forwarded for views that no
        // longer exist.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39365, new Class[]{}, void.class).isSupported) {
            EventNotifier.getInstance().unregisterMessageEventListener(listener);
            super.onDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the GIF view and the list, then removes every pending callback and message of the
        // fragment handler. Runnables posted on the separate Handler objects in
        // differenceChannelTransfer and changeToTransferOtherChannel are not removed by this.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39366, new Class[]{}, void.class).isSupported) {
            if (mBottomView.getGifView() != null) {
                mBottomView.getGifView().clear();
            }
            if (null != mMsgList) {
                mMsgList.clear();
            }
            handler.removeCallbacksAndMessages(null);
            super.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves six launch values under the same keys getData reads from a bundle.
        if (!PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 39367, new Class[]{Bundle.class}, void.class).isSupported) {
            outState.putBoolean("isCStore", mIsCStore);
            outState.putString("comeFrompage", mComeFromPage);
            outState.putBoolean("isSWL", isSWL);
            outState.putString("factorySendFlag", factorySendFlag);
            outState.putBoolean("isFromChannel", mIsFromChannel);
            outState.putString("specialService", mSpecialService);
            super.onSaveInstanceState(outState);
        }

    }

    /**
     * Runs on whatever thread EventNotifier calls it from. Most actions are wrapped in a fresh
     * Message with a fixed what code and posted, so list work happens in handleMessage; the
     * conversation-available case filters by channel and may start a queue request directly, and
     * the sensitive case posts a Runnable. The actions are split over two independent if chains,
     * and each action matches one branch only.
     */
    private MessageEventListener listener = new MessageEventListener() {
        @Override
        public void onEvent(MessageEvent messageEvent) {
            if (!PatchProxy.proxy(new Object[]{messageEvent}, this, changeQuickRedirect, false, 39459, new Class[]{MessageEvent.class}, void.class).isSupported) {
                Message msg = new Message();

                if (messageEvent.getAction() == MsgAction.ACTION_IN_NEW_MSG) {
                    msg.what = 524288;
                    msg.obj = messageEvent;
                    handler.sendMessage(msg);
                } else if (messageEvent.getAction() == MsgAction.ACTION_OUT_MSG_STATUS_CHANGED) {
                    msg.what = 524291;
                    msg.obj = messageEvent;
                    handler.sendMessage(msg);
                } else if (messageEvent.getAction() == MsgAction.ACTION_OUT_IMAGE_PROGRESS) {
                    msg.what = 524293;
                    msg.obj = messageEvent;
                    handler.sendMessage(msg);
                } else if (messageEvent.getAction() == MsgAction.ACTION_IN_CONVERSATION_CREATE) {
                    msg.what = 524294;
                    msg.obj = messageEvent;
                    handler.sendMessage(msg);
                } else if (messageEvent.getAction() == MsgAction.ACTION_CONVERSATION_AVAIABLE) {
                    // Availability events for other channels are ignored. Channel state 0 appends
                    // the finished message through the handler; any other state asks to join the
                    // queue with the event's chat id, message id and message type.
                    InvalidChatEvent event = (InvalidChatEvent) messageEvent;
                    if (mConversation == null || TextUtils.isEmpty(mConversation.getChannelId()) || !mConversation.getChannelId().equals(event.getChannelId())) {
                        return;
                    }
                    if ("0".equals(mConversation.getChannelState())) {
                        msg.what = 524296;
                        handler.sendMessage(msg);
                    } else {
                        requestQueue(event.getChatId(), event.getMsgId(), event.getMsgType());
                    }
                } else if (messageEvent.getAction() == MsgAction.ACTION_IN_QUEUING_MSG) {
                    msg.what = 524292;
                    msg.obj = messageEvent;
                    handler.sendMessage(msg);
                } else if (messageEvent.getAction() == MsgAction.ACTION_EVALUATION_STATUS_CHANGED) {
                    msg.what = 524295;
                    msg.obj = messageEvent;
                    handler.sendMessage(msg);
                } else if (messageEvent.getAction() == MsgAction.ACTION_COMMODITY_PROJECTION_MSG) {// 接收商品投影上线信息
                    msg.what = 524375;
                    msg.obj = messageEvent;
                    handler.sendMessage(msg);
                }
                if (messageEvent.getAction() == MsgAction.ACTION_IN_READ_MSG) {// 接收已读回执消息
                    msg.what = 589841;
                    msg.obj = messageEvent;
                    handler.sendMessage(msg);
                } else if (messageEvent.getAction() == MsgAction.ACTION_REFRESH_CHAT_LABEL) {// 刷新chat标签
                    msg.what = 589842;
                    msg.obj = messageEvent;
                    handler.sendMessage(msg);
                } else if (messageEvent.getAction() == MsgAction.ACTION_CANCEL_MESSAGE) {// 接收消息撤回
                    msg.what = 524377;
                    msg.obj = messageEvent;
                    handler.sendMessage(msg);
                } else if (messageEvent.getAction() == MsgAction.ACTION_DOWNLOAD_PROGRESS) {// 消息下载进度
                    msg.what = 589861;
                    msg.obj = messageEvent;
                    handler.sendMessage(msg);
                } else if (messageEvent.getAction() == MsgAction.ACTION_DOWNLOAD_COMPLETE) {// 消息下载结果
                    msg.what = 589862;
                    msg.obj = messageEvent;
                    handler.sendMessage(msg);
                } else if (messageEvent.getAction() == MsgAction.ACTION_SENSITIVE) {// 接收敏感消息
                    // Sensitive-content notice for the current channel only: on the handler
                    // thread, the message with the given id takes the tip as its content.
                    final SensitiveMsgEvent sensitiveMsgEvent = (SensitiveMsgEvent) messageEvent;
                    if (sensitiveMsgEvent == null || mConversation == null || TextUtils.isEmpty(mConversation.getChannelId()) ||
                            !mConversation.getChannelId().equals(sensitiveMsgEvent.getChannelId())) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            MessageUtils.setMsgContent(mMsgList, sensitiveMsgEvent.getMsgId(), sensitiveMsgEvent.getTips());
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    };


    /**
     * 处理返回键
     */
    @Override
    public boolean onBackPressed() {
        // Returns true, consuming the press, only when backOperation goes back to the previous
        // conversation from the arbitration channel; false lets the activity handle it.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39368, new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        } else {
            SuningLog.e(TAG, "onBackPressed chatFragment");
            return backOperation();
        }
    }

    private boolean backOperation() {
        // Saves welcome messages with the trimmed input text in talk mode, then either restores
        // the previous conversation (arbitration channel after an item click) and returns true, or
        // unregisters the listener, hides the keyboard and returns false. After the false path,
        // onHiddenChanged registers the listener again if the fragment is shown once more.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39369, new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;

        } else {

            String contentStr = "";
            if (mBottomView != null && mBottomView.getContentEditText() != null) {
                contentStr = mBottomView.getContentEditText().getText().toString().trim();
            }
            if (mPresenter != null && mIsTalk) {
                mPresenter.saveWelcomeMessage(mConversation, contentStr, mWelcomeMessage, mRobotWelcomeMessage);
            }
            if (mConversation != null && YunxinChannelConfig.getChannelArbitrationId().equals(mConversation.getChannelId()) && isItemOnClick) {
                backToConversation();
                return true;
            } else {
                EventNotifier.getInstance().unregisterMessageEventListener(listener);
                hideKeyboard();
                return false;
            }

        }
    }

    private void doBack() {
        // Runs backOperation for its side effects, ignores its result, and then asks the activity
        // to handle back; any exception is only logged.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39370, new Class[]{}, void.class).isSupported) {
            try {
                backOperation();
                if (mActivity != null) {
                    mActivity.onBackPressed();
                }
            } catch (Exception e) {
                SuningLog.i(TAG, "doBack ex=" + e.getMessage());
            }
        }
    }

    @Override
    public void initView(View view) {
        // Base view set-up, then isItemOnClick is cleared so a fresh view never starts in the
        // arbitration back state.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 39371, new Class[]{View.class}, void.class).isSupported) {
            super.initView(view);
            isItemOnClick = false;
        }
    }

    /**
     * 设置进店按钮
     */
    private void setEnterShop() {
        // The shop button appears only when the enter-shop switch is on and the contact type is 2;
        // the switch counts as on when reading it throws. A click records an analytics event and
        // opens the shop only when a shop code exists.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39372, new Class[]{}, void.class).isSupported) {
            boolean shopSwitch = true;
            try {
                shopSwitch = YunXinSwitch.getEnterShopSwitch(that);
            } catch (Throwable e) {

            }
            if (!shopSwitch) {
                btnEnterShop.setVisibility(View.GONE);
            } else if (mConversation != null && !TextUtils.isEmpty(mConversation.getContactType()) && "2".equals(mConversation.getContactType())) {
                btnEnterShop.setVisibility(View.VISIBLE);
                btnEnterShop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39468, new Class[]{View.class}, void.class).isSupported) {
                            YunXinDepend.getInstance().setClickEvent("1430209");
                            if (mConversation != null && mConversation.getShopCode() != null) {
                                ActivityJumpUtils.gotoShop(mActivity, mConversation.getShopCode());
                            }
                        }
                    }
                });
            } else {
                btnEnterShop.setVisibility(View.GONE);
            }
        }
    }

    private void prepareBuildChatReq() {
        // Resets the paging offset, unread count and list selection to 0, empties the list and the
        // input box, and refreshes the adapter. Paths that load another conversation call this
        // first so old messages and offsets never mix with the new ones.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39373, new Class[]{}, void.class).isSupported) {
            // 构建服务请求
            startIndex = 0;
            // 因为mMsgList在其他地方已经赋值过了，不能再重新new ArrayList()了，否则无法及时刷新到adapter里面去了
            mCurrentUnreadMsgNum = 0;
            listSelection = 0;
            mMsgList.clear();
            if (mBottomView != null && mBottomView.getContentEditText() != null) {
                if (mBottomView.getContentEditText().getText() != null) {
                    mBottomView.getContentEditText().getText().clear();
                }
            }
            notifyDataSetChanged();
        }
    }

    private void setChatTitle() {
        // Title falls back to the default text when there is no conversation or the contact name
        // is empty or the string null in any case. Channel type 2 switches to the transparent bar,
        // special back icon, title icon and title colour; other types restore the normal bar. A
        // styling exception is swallowed, but the title text is still set.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39374, new Class[]{}, void.class).isSupported) {
            String title = "示例自营";
            if (mConversation == null) {
                mTitleView.setText("示例自营");
            } else {
                if (!TextUtils.isEmpty(mConversation.getContactName()) && !"null".equalsIgnoreCase(mConversation.getContactName())) {
                    title = mConversation.getContactName();
                }
                try {
                    if ("2".equals(mConversation.getChannelType())) {
                        mTitleLL.setBackgroundResource(R.color.transparent);
                        changeStatusBarBackground(mTitleLL, true);
                        mTitleLL.findViewById(R.id.btn_back_img).setBackgroundResource(R.drawable.icon_super_back);
                        mTitleIcon.setVisibility(View.VISIBLE);
                        mTitleIcon.setBackgroundResource(R.drawable.icon_super_title);
                        mTitleView.setTextColor(Color.parseColor("#FFD79B"));
                    } else {
                        revertNormalStatusBar();
                    }
                } catch (Throwable e) {

                }
                mTitleView.setText(title);
            }
        }
    }

    public void handleConversationSwitch() {
        // Needs a non-null mConversation. Channel type 2 only sets the special icon. For other
        // types, animation codes 1, 2 and 3 run startAnim, after the contact image has loaded when
        // a URL exists; a failed or recycled image hides the old title and icon views instead. Any
        // other code hides the icons without animation.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39375, new Class[]{}, void.class).isSupported) {
            if ("2".equals(mConversation.getChannelType())) {
                mTitleIcon.setBackgroundResource(R.drawable.icon_super_title);
                mOlderTitleIcon.setVisibility(View.GONE);
            } else {
                String channelAmin = mConversation.getChannelTitleAnim();
                if ("1".equals(channelAmin) || "2".equals(channelAmin) || "3".equals(channelAmin)) {
                    if (!TextUtils.isEmpty(mOldConversationTitle)) {
                        mOlderTitleView.setText(mOldConversationTitle);
                    }
                    if (!TextUtils.isEmpty(mConversation.getContactUrl())) {
                        Meteor.with(ChatFragment.this).loadImage(mConversation.getContactUrl(), new LoadListener() {
                            @Override
                            public void onLoadCompleted(View view, ImageInfo info) {
                                if (!PatchProxy.proxy(new Object[]{view, info}, this, changeQuickRedirect, false, 39469, new Class[]{View.class, ImageInfo.class}, void.class).isSupported) {
                                    if (info != null && info.getBitmap() != null && !info.getBitmap().isRecycled() && info.isLoadSuccess()) {
                                        mTitleIcon.setImageBitmap(info.getBitmap());
                                        startAnim(mConversation.getChannelTitleAnim());
                                    } else {
                                        mOlderTitleIcon.setVisibility(View.GONE);
                                        mOlderTitleView.setVisibility(View.GONE);
                                        if ("2".equals(mConversation.getChannelType())) {
                                            mTitleIcon.setVisibility(View.VISIBLE);
                                        } else {
                                            mTitleIcon.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        startAnim(mConversation.getChannelTitleAnim());
                    }
                } else {
                    mOlderTitleIcon.setVisibility(View.GONE);
                    mTitleIcon.setVisibility(View.GONE);
                }
            }

        }
    }

    private void startAnim(final String channelAnim) {
        // Swaps the title area: the old title moves up and out, the old icon moves down, the new
        // icon comes in from the top and the new title from the bottom. Old views are shown only
        // when a stored old title or icon exists. When the new title's animation ends, the old
        // views are hidden; when the icon's ends, it shakes by code: 1 shifts around the centre, 2
        // rotates around the centre, 3 rotates around the top-left corner. Other codes end without
        // a shake.
        if (!PatchProxy.proxy(new Object[]{channelAnim}, this, changeQuickRedirect, false, 39376, new Class[]{String.class}, void.class).isSupported) {
            Animation dis = AnimationUtils.loadAnimation(that, R.anim.switch_channel_text_bottom_to_middle);
            dis.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39470, new Class[]{Animation.class}, void.class).isSupported) {
                        if (null == mOlderTitleView || null == mOlderTitleIcon) {
                            return;
                        }
                        mOlderTitleView.setVisibility(View.GONE);
                        mOlderTitleIcon.setVisibility(View.GONE);
                        mTitleView.clearAnimation();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            if (!TextUtils.isEmpty(mOldConversationTitle)) {
                mOlderTitleView.setVisibility(View.VISIBLE);
                Animation dismiss = AnimationUtils.loadAnimation(that, R.anim.switch_channel_text_middle_to_top);
                mOlderTitleView.startAnimation(dismiss);
            }
            if (!TextUtils.isEmpty(mOldConversationIcon)) {
                mOlderTitleIcon.setVisibility(View.VISIBLE);
                Animation dismiss = AnimationUtils.loadAnimation(that, R.anim.switch_channel_image_to_bottom);
                mOlderTitleIcon.startAnimation(dismiss);
            }
            mTitleIcon.setVisibility(View.VISIBLE);
            Animation display = AnimationUtils.loadAnimation(that, R.anim.switch_channel_imgae_top_to_middle);
            display.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 39471, new Class[]{Animation.class}, void.class).isSupported) {
                        if (null == mTitleIcon) {
                            return;
                        }
                        if ("1".equals(channelAnim)) {
                            mTitleIcon.setPivotX(mTitleIcon.getWidth() / 2);
                            mTitleIcon.setPivotY(mTitleIcon.getHeight() / 2);
                            ViewUtils.translateShake(mTitleIcon).start();
                        } else if ("2".equals(channelAnim)) {
                            mTitleIcon.setPivotX(mTitleIcon.getWidth() / 2);
                            mTitleIcon.setPivotY(mTitleIcon.getHeight() / 2);
                            ViewUtils.rotateShakeByPivot(mTitleIcon).start();
                        } else if ("3".equals(channelAnim)) {
                            mTitleIcon.setPivotX(0f);
                            mTitleIcon.setPivotY(0f);
                            ViewUtils.rotateShakeByPivot(mTitleIcon).start();
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mTitleIcon.startAnimation(display);
            mTitleView.startAnimation(dis);
        }
    }

    public void getData(Bundle bundle) {
        // Rebuilds mConversation and mProductsInfo from fresh objects on every call. With a
        // serialized map extra and no channel entry, the conversation comes from ConversationUtils
        // unless selectFrom is ChatFragment, and default entry asks the presenter to refresh
        // channel info. Without a map, or from a channel, extras are copied field by field. Title,
        // switch animation, shop button and more items are set here only when a map extra exists
        // and entry is not from a channel; other paths wait for channel info. Labels are shown
        // last.
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 39377, new Class[]{Bundle.class}, void.class).isSupported) {
            ProductsInfoEntity productsInfoEntity = new ProductsInfoEntity();
            ConversationEntity conversationEntity = new ConversationEntity();
            Intent intent = that.getIntent();
            if (intent != null) {
                mSpecialService = intent.getStringExtra("specialService");
                mIsFromChannel = intent.getBooleanExtra("isFromChannel", false);
                mIsSpecialChannel = !TextUtils.isEmpty(intent.getStringExtra("gId"));
                mIsCStore = intent.getBooleanExtra("isCStore", false);
                mComeFromPage = intent.getStringExtra("comeFrompage");
                isSWL = intent.getBooleanExtra("isSWL", false);
                factorySendFlag = intent.getStringExtra("factorySendFlag");
                mIsFromFeedback = "1".equals(intent.getStringExtra("entrancePage"));
                HashMap<String, String> mapInfo = (HashMap<String, String>) (intent.getSerializableExtra("map"));
                String selectConversation = intent.getStringExtra("selectFrom");
                if (mapInfo != null && !mIsFromChannel) {
                    if ("ChatFragment".equals(selectConversation)) {
                        initConversationByIntent(conversationEntity, productsInfoEntity, intent);
                    } else {
                        conversationEntity = ConversationUtils.getConversationFromIntentData(mapInfo);
                        if (mIsFromChannel) {
                            conversationEntity.setChannelId(intent.getStringExtra("gId"));
                        }
                        if ("default".equals(mComeFromPage)) {
                            if (mPresenter != null) {
                                mPresenter.updateChannelInfo(conversationEntity.getChannelId());
                            }
                        }
                    }
                } else {
                    initConversationByIntent(conversationEntity, productsInfoEntity, intent);
                }
            } else if (null != bundle) {
                mSpecialService = intent.getStringExtra("specialService");
                mIsFromChannel = bundle.getBoolean("isFromChannel", false);
                mIsCStore = bundle.getBoolean("isCStore", false);
                mComeFromPage = bundle.getString("comeFrompage");
                isSWL = bundle.getBoolean("isSWL", false);
                factorySendFlag = bundle.getString("factorySendFlag");
            }
            mChatResource = intent.getStringExtra("chatResource");
            mProductsInfo = productsInfoEntity;
            mConversation = conversationEntity;
            SuningLog.i(TAG, "productsInfo:" + productsInfoEntity.toString());
            SuningLog.i(TAG, "conversation:" + conversationEntity.toString());
            setCurrentConversation();
            if (mConversation != null && intent.getSerializableExtra("map") != null && !mIsFromChannel) {
                setChatTitle();
                handleConversationSwitch();
                setEnterShop();
                mBottomView.getMoreChatItemMgr().initData(that, mConversation.getContactType());
            }
            if (!checkNeedLogin()) {
                getLoginInfo();
            }
            showLabel();
        }
    }

    private void initConversationByIntent(ConversationEntity conversationEntity, ProductsInfoEntity productsInfoEntity, Intent intent) {

        // Fills the two fresh entities from intent extras. Contact type is 2 for a CStore entry
        // unless isSWL is set and the page is not fourGoodpage, else 1: CStore with isSWL from
        // orderconsult gives 1, from fourGoodpage gives 2. CStore entries take shop data; others
        // take group, member and class codes.
        if (!PatchProxy.proxy(new Object[]{conversationEntity, productsInfoEntity, intent}, this, changeQuickRedirect, false, 39378, new Class[]{ConversationEntity.class, ProductsInfoEntity.class, Intent.class}, void.class).isSupported) {
            conversationEntity.setChannelId(intent.getStringExtra("gId"));
            conversationEntity.setContactName(intent.getStringExtra("shopName"));
            conversationEntity.setChartType("1");
            if (mIsCStore && (!isSWL || "fourGoodpage".equals(mComeFromPage))) {
                conversationEntity.setContactType("2");
            } else {
                conversationEntity.setContactType("1");
            }
            if (mIsCStore) {
                productsInfoEntity.setShopName(intent.getStringExtra("shopName"));
                String shopCode = intent.getStringExtra("shopCode");

                // A shop code containing underscores is split: A_B gives sc A and shop code B, and
                // A_B_C also uses only the first two parts. A code that splits into one part, such
                // as A_ whose trailing empty part is dropped, is used whole for both; a lone
                // underscore splits into no parts, reaches the inner else and is also used whole.
                if (!TextUtils.isEmpty(shopCode) && 1 != shopCode.split("_").length) {
                    String[] ss = shopCode.split("_");
                    if (ss != null && ss.length > 1) {
                        productsInfoEntity.setSc(ss[0]);
                        conversationEntity.setShopCode(ss[1]);
                    } else {
                        productsInfoEntity.setSc(shopCode);
                        conversationEntity.setShopCode(shopCode);
                    }
                } else {
                    productsInfoEntity.setSc(shopCode);
                    conversationEntity.setShopCode(shopCode);
                }
            } else {
                productsInfoEntity.setB2cGroupId(intent.getStringExtra("b2cGroupId"));
                productsInfoEntity.setGroupmember(intent.getStringExtra("groupmember"));
                productsInfoEntity.setClassCode(intent.getStringExtra("classCode"));
            }

            productsInfoEntity.setComeFromPage(mComeFromPage);
            productsInfoEntity.setGoodsName(intent.getStringExtra("goodsName"));

            String psUrl = intent.getStringExtra("productUrl");
            if (!TextUtils.isEmpty(psUrl)) {
                productsInfoEntity.setGoodsUrl(psUrl);
            }
            productsInfoEntity.setProductType(intent.getStringExtra("productType"));
            productsInfoEntity.setGoodsPrice(intent.getStringExtra("goods_price"));
            productsInfoEntity.setGoodsImage(intent.getStringExtra("productImage"));
            productsInfoEntity.setOr(intent.getStringExtra("orderCode"));// 加入订单code
            productsInfoEntity.setOrPrice(intent.getStringExtra("order_cost"));// 订单总款
            productsInfoEntity.setOrTime(intent.getStringExtra("order_datetime"));// 订单时间
            productsInfoEntity.setOrStatus(intent.getStringExtra("order_status"));// 加入订单状态
            // The product number depends on the page: fourGoodpage uses productId, orderconsult
            // uses order_productCode, and any other page leaves it unset, which later hides the
            // two product-based labels in showLabel.
            if ("fourGoodpage".equals(mComeFromPage)) {
                productsInfoEntity.setPno(intent.getStringExtra("productId"));
            } else if ("orderconsult".equals(mComeFromPage)) {
                productsInfoEntity.setPno(intent.getStringExtra("order_productCode"));
            }
            productsInfoEntity.setBrand(intent.getStringExtra("brandId"));// 品牌ID
            String orderUrl = "";
            // The order image URL is taken from the intent only when the product-URL switch is on;
            // otherwise, or when that extra is empty, it is derived from the order product code
            // and the current sc value.
            if (YxSwitchManager.getInstance().getNeedProductUrlSwitch(that)) {
                orderUrl = intent.getStringExtra("order_productImage");
            }

            if (TextUtils.isEmpty(orderUrl)) {
                String sku = that.getIntent().getStringExtra("order_productCode");
                orderUrl = ChatUtils.getOrderGoodsImageUrl(mActivity, sku, productsInfoEntity.getSc());
            }
            productsInfoEntity.setOrUrl(orderUrl);
            productsInfoEntity.setCityName(intent.getStringExtra("cityName"));
            productsInfoEntity.setRouteModel(intent.getStringExtra("routeModel"));
            productsInfoEntity.setNavServiceCode(intent.getStringExtra("navServiceCode"));
            productsInfoEntity.setCommodityCategory(intent.getStringExtra("commodityCategory"));
            productsInfoEntity.setDeliveryType(intent.getStringExtra("deliveryType"));
            productsInfoEntity.setInstallType(intent.getStringExtra("installType"));

            String vendorCode = intent.getStringExtra("vendorCode");
            // A non-empty vendorCode replaces the sc value set above, including one taken from the
            // shop code split.
            if (!TextUtils.isEmpty(vendorCode)) {
                productsInfoEntity.setSc(vendorCode);
            }
            mBusinessCode = intent.getStringExtra("businessCode");
            mTerminalType = intent.getStringExtra("terminalType");
            mPageSource = intent.getStringExtra("pageSource");
            mEnterCode = intent.getStringExtra("enterCode");
            mMemberSwitch = intent.getStringExtra("memberSwitch");
            mIsForceSeat = intent.getStringExtra("isForceSeat");
        }

    }

    @Override
    public void onSuccessUserInfo() {
        // Next step once user info is known. For default entry not from a channel, plain channels
        // are checked for an ongoing chat, while CStore and supplier go straight to the view.
        // Otherwise a copy of the product info is sent with the channel query; entry from a
        // channel blanks the product fields, and sc too when it is empty or ten zeros. Interface
        // type 1 uses the GET query, 2 the query with business info, anything else the query
        // without it. The nickname check runs on every path.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39379, new Class[]{}, void.class).isSupported) {
            if ("default".equals(mComeFromPage) && !mIsFromChannel) {
                if (comeFromDefault() && !isCStore() && !isSupplier()) {
                    (new CheckChattingProcessor(that, handler)).post(mConversation.getChannelId(), mUserInfo.custNum);
                } else {
                    hideInnerLoadView();
                    updateChatView();
                }
            } else if (mPresenter != null) {
                ProductsInfoEntity productsInfoEntity = mProductsInfo.copyOf(mProductsInfo);
                if (mIsFromChannel) {
                    if (TextUtils.isEmpty(productsInfoEntity.getSc()) || "0000000000".equals(productsInfoEntity.getSc())) {
                        productsInfoEntity.setSc("");
                    }
                    productsInfoEntity.setB2cGroupId("");
                    productsInfoEntity.setGroupmember("");
                    productsInfoEntity.setClassCode("");
                    productsInfoEntity.setBrand("");
                    productsInfoEntity.setPno("");
                }
                // getChannelInterfaceType empties the extra after reading it, so only the first
                // query after launch can see type 1 or 2.
                String serverInterfaceType = getChannelInterfaceType();
                if ("1".equals(serverInterfaceType)) {//通道导航栏接口
                    mPresenter.queryChannelInfoByGet(mUserInfo.custNum, mConversation.getChannelId(),
                            ChatUtils.getChatResource(mComeFromPage, mChatResource), productsInfoEntity, mBusinessCode, mTerminalType, mPageSource, mEnterCode, mMemberSwitch, mSpecialService, mChannelBizInfoEntity);
                } else if ("2".equals(serverInterfaceType)) {//新通道导航栏接口
                    mPresenter.queryChannelInfo(mUserInfo.custNum, mConversation.getChannelId(),
                            ChatUtils.getChatResource(mComeFromPage, mChatResource), productsInfoEntity, mBusinessCode, mTerminalType, mPageSource, mEnterCode, mMemberSwitch, mSpecialService, mChannelBizInfoEntity);
                } else {
                    mPresenter.queryChannelInfo(mUserInfo.custNum, mConversation.getChannelId(),
                            ChatUtils.getChatResource(mComeFromPage, mChatResource), productsInfoEntity, mBusinessCode, mTerminalType, mPageSource, mEnterCode, mMemberSwitch, mSpecialService);
                }
            }

            checkYunXinNickName();
        }
    }

    private boolean comeFromDefault() {
        // True only for default entry that did not come from a channel choice.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39380, new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        } else {
            return !mIsFromChannel && "default".equals(mComeFromPage);
        }
    }

    public void updateConversation(ConversationEntity conversation) {
        // Installs a conversation produced by a switch or transfer, hides the loader and rebuilds
        // the whole view.
        if (!PatchProxy.proxy(new Object[]{conversation}, this, changeQuickRedirect, false, 39381, new Class[]{ConversationEntity.class}, void.class).isSupported) {
            this.mConversation = conversation;
            hideInnerLoadView();
            updateChatView();
        }
    }

    private void updateChatView() {
        // Rebuilds everything for mConversation in order: title, switch animation, shop button,
        // more items, evaluation state, then the first history page, which may add goods and
        // welcome entries. mWelcomeMessage is cleared before that load so a welcome from the
        // previous conversation is never saved. The old navigation card is removed before a new
        // one can be made; a returning visitor skips navigation and goes straight to the robot
        // greeting. The queue entry is re-placed, any draft restored and the channel notification
        // cancelled.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39382, new Class[]{}, void.class).isSupported) {
            setChatTitle();
            handleConversationSwitch();
            setEnterShop();
            if (mConversation != null) {
                mBottomView.getMoreChatItemMgr().initData(that, mConversation.getContactType());
            }
            mWelcomeMessage = null;
            updateEvaluationButton();
            getMsgDataList(false);
            removeChannelNavigationViewMsg();
            if (!isRepeatVisitor()) {
                handlerChannelNavigationViewForOrderCode();
            } else {
                handlerChannelNavigationViewEnd();
            }
            handlerQueuePosition(true);
            haveDraft = ChatUtils.setEditDraftText(that, mUserInfo, mConversation, mBottomView.getContentEditText(), mIsTalk);
            NoticeUtil.cancelNotice(that, mConversation.getChannelId());
        }
    }

    private boolean isRepeatVisitor() {
        // A chat id in the business info means a chat already exists for this visit, so
        // updateChatView skips navigation.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39383, new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        } else {
            return mChannelBizInfoEntity != null && !TextUtils.isEmpty(mChannelBizInfoEntity.getChatId());
        }
    }

    /**
     * 添加欢迎语
     */
    private void addWelcomeMessage() {
        // Runs only after an empty first history page. Nothing is added for default entry unless
        // the user came from a channel, clicked an item or just changed channel. A disabled
        // channel gets a 213 notice instead, and when it names a transfer channel other than 0 a
        // switch is scheduled 3000 ms later through code 589849. An empty server welcome text
        // falls back to the built-in prompt.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39384, new Class[]{}, void.class).isSupported) {
            if (mMsgList == null) {
                return;
            }
            // 如果是从商品详情或者是订单咨询等进入，则需要重置欢迎语
            if (!"default".equals(mComeFromPage) || mIsFromChannel || isItemOnClick || isChannelChanged) {
                isChannelChanged = false;
                if (isChannelDisable) {
                    if (!TextUtils.isEmpty(mConversation.getTransferChannelId()) && !"0".equals(mConversation.getTransferChannelId())) {
                        isTipRebortBeyond = true;
                        addQueueStatusMsg("由于业务调整，此通道已不再使用，将为您转接新的客服，请耐心等待。", "", "213", mConversation.getTransferChannelId());
                        Message msg = new Message();
                        msg.what = 589849;
                        msg.obj = mConversation.getTransferChannelId();
                        handler.sendMessageDelayed(msg, 3000);
                    } else {
                        isTipRebortBeyond = true;
                        addQueueStatusMsg("由于业务调整，此通道已不再使用，请您谅解。", "", "213", null);
                    }
                } else {
                    String welcomeMSg = mConversation.getWelcomeMsg();
                    if (TextUtils.isEmpty(welcomeMSg)) {
                        welcomeMSg = "您好，为了安排更专业的客服，请简要描述问题。";
                    }
                    mWelcomeMessage = ChatUtils.addWelcomeMessage(mConversation, welcomeMSg, mUserInfo.custNum);
                    mMsgList.add(mWelcomeMessage);
                }
            }
        }
    }

    @Override
    public void updateConversationInfo(ChannelInfoEntity channelInfoEntity) {
        // Merges partial channel info: non-empty fields overwrite the conversation, the shop code
        // is filled only when still empty, and the title animation and navigation switch are
        // always copied, even when null. A new name or logo refreshes the title or the message
        // avatars at once; the last-update time is stored per channel id.
        if (!PatchProxy.proxy(new Object[]{channelInfoEntity}, this, changeQuickRedirect, false, 39385, new Class[]{ChannelInfoEntity.class}, void.class).isSupported) {
            if (null == channelInfoEntity) {
                return;
            }
            if (!TextUtils.isEmpty(channelInfoEntity.getChannelId())) {
                SuningLog.i(TAG, "save last update time , channelId = " + channelInfoEntity.getChannelId());
                YunxinPreferenceUtil.saveLastupdate(that, channelInfoEntity.getChannelId());
            }
            if (!TextUtils.isEmpty(channelInfoEntity.getCompanyType())) {
                mConversation.setContactType(ChatUtils.getConversationContactType(channelInfoEntity.getCompanyType()));
            }
            if (!TextUtils.isEmpty(channelInfoEntity.getChannelType())) {
                mConversation.setChannelType(channelInfoEntity.getChannelType());
            }
            if (!TextUtils.isEmpty(channelInfoEntity.getChannelChildType())) {
                mConversation.setChannelChildType(channelInfoEntity.getChannelChildType());
            }
            if (!TextUtils.isEmpty(channelInfoEntity.getIntelligenceAssociate())) {
                mConversation.setIntelligenceAssociate(channelInfoEntity.getIntelligenceAssociate());
            }
            if (!TextUtils.isEmpty(channelInfoEntity.getChannelName())) {
                mConversation.setContactName(channelInfoEntity.getChannelName());
                setChatTitle();
                handleConversationSwitch();
            }
            if (!TextUtils.isEmpty(channelInfoEntity.getChannelLogo())) {
                mConversation.setContactUrl(channelInfoEntity.getChannelLogo());
                MessageUtils.updateMsgHeaderUrl(mMsgList, channelInfoEntity.getChannelLogo());
                jumpToBottom(true);
            }
            if (TextUtils.isEmpty(mConversation.getShopCode()) && !TextUtils.isEmpty(channelInfoEntity.getSupplierCode())) {
                mConversation.setShopCode(channelInfoEntity.getSupplierCode());
            }
            mConversation.setChannelTitleAnim(channelInfoEntity.getChannelTitleAnim());
            mConversation.setBusinessNavSwitch(channelInfoEntity.getBusinessNavSwitch());
        }
    }

    @Override
    public void updateChannelInfo(ChannelBizInfoEntity channelBizInfoEntity) {
        // Applies a full channel result and needs its channel info part; otherwise nothing
        // changes. Talk mode comes from isTalk when present, else it is off only when
        // specialService is 1 (isTalk empty and specialService 1 gives mIsTalk false). Status 0
        // disables sending. A missing or null-string name keeps the local name and writes it into
        // the channel info before storing. Chat id, contact id and number come from the stored
        // conversation only when chat id and contact id are both there. Ends with a full rebuild.
        if (!PatchProxy.proxy(new Object[]{channelBizInfoEntity}, this, changeQuickRedirect, false, 39386, new Class[]{ChannelBizInfoEntity.class}, void.class).isSupported) {
            SuningLog.i(TAG, "handleChannelInfo = " + channelBizInfoEntity);
            if (null != channelBizInfoEntity && null != channelBizInfoEntity.getChannelInfoEntity()) {
                mChannelBizInfoEntity = channelBizInfoEntity;
                getOldConversationInfo(mConversation);
                ChannelInfoEntity channelInfoEntity = channelBizInfoEntity.getChannelInfoEntity();
                if (!TextUtils.isEmpty(channelInfoEntity.getIsTalk())) {
                    mIsTalk = "1".equals(channelInfoEntity.getIsTalk());
                } else {
                    mIsTalk = !"1".equals(mSpecialService);
                }
                mConversation.setChannelId(channelInfoEntity.getChannelId());
                mConversation.setSuperChannelId(channelInfoEntity.getSuperChannelId());
                mConversation.setContactUrl(channelInfoEntity.getChannelLogo());
                mConversation.setCompanyID(channelInfoEntity.getCompanyId());
                mConversation.setChannelStatus(channelInfoEntity.getChannelStatus());
                mConversation.setTransferChannelId(channelInfoEntity.getTransferChannelId());
                mConversation.setOfflineMsg(channelInfoEntity.getOfflineMsg());
                mConversation.setWelcomeMsg(channelInfoEntity.getWelcomeMsg());
                mConversation.setChartType("1");
                mConversation.setShopCode(channelInfoEntity.getSupplierCode());
                mConversation.setChannelType(channelInfoEntity.getChannelType());
                mConversation.setChannelChildType(channelInfoEntity.getChannelChildType());
                mConversation.setIntelligenceAssociate(channelInfoEntity.getIntelligenceAssociate());
                mConversation.setChannelTitleAnim(channelInfoEntity.getChannelTitleAnim());
                mConversation.setBusinessNavSwitch(channelInfoEntity.getBusinessNavSwitch());

                if ("0".equals(channelInfoEntity.getChannelStatus())) {
                    isChannelDisable = true;
                } else {
                    isChannelDisable = false;
                }
                mConversation.setContactType(ChatUtils.getConversationContactType(channelInfoEntity.getCompanyType()));
                if (!TextUtils.isEmpty(channelInfoEntity.getChannelName()) && !"null".equals(channelInfoEntity.getChannelName())) {
                    mConversation.setContactName(channelInfoEntity.getChannelName());
                } else if (!TextUtils.isEmpty(mConversation.getContactName())) {
                    channelInfoEntity.setChannelName(mConversation.getContactName());
                }
                if (!TextUtils.isEmpty(mConversation.getChannelId())) {
                    ConversationEntity conversationEntity = DataBaseManager.queryConversationByChannelId(that,
                            mConversation.getChannelId());
                    if (conversationEntity != null && !TextUtils.isEmpty(conversationEntity.getChatId()) && !TextUtils.isEmpty(conversationEntity.getContactId())) {
                        mConversation.setChatId(conversationEntity.getChatId());
                        mConversation.setContactId(conversationEntity.getContactId());
                        mConversation.setContactNo(conversationEntity.getContactNo());
                    }
                }

                if (!TextUtils.isEmpty(channelInfoEntity.getChannelId())) {
                    YunxinPreferenceUtil.saveLastupdate(that, channelInfoEntity.getChannelId());
                }
                DataBaseManager.updateConversationByChannelInfo(that, channelInfoEntity);
                SuningLog.i(TAG, "#fun_updateChannelInfo mConversation = " + mConversation);
                updateChatView();
            }
        }
    }

    @Override
    public void sendCancelMessage(MsgEntity msgEntity) {
        // Builds a recall packet: the new entity's generated id is read first, the original is
        // copied over it and the id put back, so the packet has its own id and type 150 while its
        // JSON content names the recalled message under msgID.
        if (!PatchProxy.proxy(new Object[]{msgEntity}, this, changeQuickRedirect, false, 39387, new Class[]{MsgEntity.class}, void.class).isSupported) {
            if (null == msgEntity) {
                return;
            }
            MsgEntity mMsgEntity = new MsgEntity();
            String tmpId = mMsgEntity.getMsgId();
            mMsgEntity.copyMsgEntity(msgEntity);
            mMsgEntity.setMsgId(tmpId);
            mMsgEntity.setMsgType("150");
            if (null != mConversation) {
                mMsgEntity.setChatId(mConversation.getChatId());
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("msgID", msgEntity.getMsgId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mMsgEntity.setMsgContent(jsonObject.toString());
            MsgCancelHelper.sendCancelPacket(mMsgEntity, msgEntity);
        }
    }

    /**
     * 发消息
     */
    @Override
    public void sendMessage(int messageType, String msgId, File file, String link) {
        // messageType picks msgType and path: 0 text 100, 1 image 101, 5 voice 121, 6 video 122, 2
        // goods link shown as 100 with the url##### prefix, 3 goods URL packet, 4 evaluation
        // notice 106, 7 type 131, 11 robot text 300. Types 3 and 4 are sent without being added to
        // the list. In talk mode the entry gets status 1 and goes through ChatManager; otherwise
        // it gets status 3 and is only shown. Any other value builds an entity and shows nothing.
        if (!PatchProxy.proxy(new Object[]{new Integer(messageType), msgId, file, link}, this, changeQuickRedirect, false, 39388, new Class[]{int.class, String.class, File.class, String.class}, void.class).isSupported) {
            if (mIsTalk) {
                removeChannelNavigationViewMsg();
            }
            // Without user info the message cannot be addressed, so the send stops with a toast
            // before any entry is created.
            if (mUserInfo == null) {
                displayToast(getString(R.string.get_user_info_failed));
                return;
            }
            // 图片、小视频、语音消息必须带文件
            if ((1 == messageType && file == null) || (6 == messageType && file == null) || (5 == messageType && file == null)) {
                return;
            }

            if (isChannelDisable) {
                displayToast("无法联系当前客服，暂无法发送消息");
                return;
            }
            // 组装发送出去的消息
            MsgEntity msgEntity = new MsgEntity();
            msgEntity.setMsgDirect(0);
            msgEntity.setMsgTime(DataUtils.getStepMessageTime());
            if (mIsTalk) {
                msgEntity.setMsgStatus(1);
            } else {
                msgEntity.setMsgStatus(3);
            }
            msgEntity.setChatType("1");
            msgEntity.setChannelId(mConversation.getChannelId());
            msgEntity.setFrom(mUserInfo.custNum);
            msgEntity.setTo(mConversation.getContactId());
            msgEntity.setChatId(mConversation.getChatId());
            msgEntity.setMsgHeaderUrl(mUserInfo.headImageUrl);
            msgEntity.setCompanyId(mConversation.getCompanyID());
            msgEntity.setAppCode("YOUR_APP_CODE");

            if (messageType == 0) {
                msgEntity.setMsgType("100");
                msgEntity.setMsgContent(msgId);
                // startIndex is the offset of the next history query, so each message appended on
                // screen also advances it; otherwise a pull-to-refresh could fetch a page
                // overlapping what is already shown.
                startIndex++;
                mMsgList.add(msgEntity);

                jumpToBottom(true);

                if (mIsTalk) {
                    ChatManager.getInstance().sendTextMessage(mConversation, msgEntity);
                }
                // With the goods-shadow switch on, goods links found in the text start a
                // background task that receives the message and the found URLs.
                if (YunXinSwitch.getConfigProductShadowSwitch(that)) {
                    List<GoodsShadowResultEntity> goodUrlList = MessageUtils.getGoodHttps(msgEntity.getMsgContent());
                    if (goodUrlList != null && goodUrlList.size() != 0) {
                        TaskManager.execute(new GetGoodsShadowMsgRunnable(that, goodUrlList, msgEntity));
                    }
                }

            } else if (1 == messageType || 6 == messageType || 5 == messageType) { // 图片、小视频或语音
                String localUrl = file.getAbsolutePath();

                if (1 == messageType) {
                    msgEntity.setMsgType("101");
                    msgEntity.setMsgContent(localUrl);
                } else if (5 == messageType) {
                    msgEntity.setMsgType("121");
                    String audioContent = MessageUtils.getMediaMsgContentByMsgType(that, "121", file);
                    // An empty media description stops the send before the entry is shown or
                    // counted.
                    if (TextUtils.isEmpty(audioContent)) {
                        return;
                    } else {
                        msgEntity.setMsgContent(audioContent);
                    }

                } else if (6 == messageType) {
                    msgEntity.setMsgType("122");
                    String videoContent = MessageUtils.getMediaMsgContentByMsgType(that, "122", file);
                    if (TextUtils.isEmpty(videoContent)) {
                        return;
                    } else {
                        msgEntity.setMsgContent(videoContent);
                    }
                }
                startIndex++;
                mMsgList.add(msgEntity);
                jumpToBottom(true);

                if (mIsTalk) {
                    ChatManager.getInstance().sendImageMessage(mConversation, msgEntity);
                }

            } else if (messageType == 2) {
                msgEntity.setMsgType("100");
                msgEntity.setMsgContent("url#####" + link);

                startIndex++;
                mMsgList.add(msgEntity);

                jumpToBottom(true);
                if (mIsTalk) {
                    // The link entry is shown and stored locally, and the packet goes out through
                    // the type 3 branch with the same message id; that branch uses mProductsInfo's
                    // goods URL as the packet content.
                    sendMessage(3, msgEntity.getMsgId(), null, "url#####" + link);
                    DataBaseManager.insertMessage(that, msgEntity);
                }

            } else if (messageType == 3) {
                msgEntity.setMsgId(msgId);
                msgEntity.setMsgContent(mProductsInfo.getGoodsUrl());
                msgEntity.setMsgType("100");
                if (mIsTalk) {
                    ChatManager.getInstance().sendPacket(msgEntity);
                }
                if (YunXinSwitch.getConfigProductShadowSwitch(that)) {
                    List<GoodsShadowResultEntity> goodUrlList = MessageUtils.getGoodHttps(msgEntity.getMsgContent());
                    if (goodUrlList != null && goodUrlList.size() != 0) {
                        TaskManager.execute(new GetGoodsShadowMsgRunnable(that, goodUrlList, msgEntity));
                    }
                }
            } else if (messageType == 4) {
                msgEntity.setMsgType("106");
                msgEntity.setMsgContent(msgId);
                if (mIsTalk) {
                    ChatManager.getInstance().sendTextMessage(mConversation, msgEntity);
                }
            } else if (messageType == 7) {
                msgEntity.setMsgType("131");
                msgEntity.setMsgContent(msgId);

                startIndex++;
                mMsgList.add(msgEntity);

                jumpToBottom(true);
                if (mIsTalk) {
                    ChatManager.getInstance().sendTextMessage(mConversation, msgEntity);
                }

            } else if (messageType == 11) {
                msgEntity.setMsgType("300");
                msgEntity.setMsgContent(msgId);
                msgEntity.setMsgContent1(MessageUtils.decodeRobotSentTextJson(msgId));
                startIndex++;
                mMsgList.add(msgEntity);

                jumpToBottom(true);
                if (mIsTalk) {
                    ChatManager.getInstance().sendTextMessage(mConversation, msgEntity);
                }
            }

            // After the first talk-mode send, a restored draft is cleared once, and the
            // conversation with its welcome messages is saved once per conversation.
            if (mIsTalk) {
                if (haveDraft && mPresenter != null) {
                    mPresenter.clearDraftText(mConversation);
                    haveDraft = false;
                }
                if (!isAddConversation && mPresenter != null) {
                    mPresenter.saveConversationInfoAndWelcomeMessage(mConversation, mWelcomeMessage, mRobotWelcomeMessage);
                    isAddConversation = true;
                }
            }
            // Non-talk mode keeps the navigation card near the bottom: any pending re-show is
            // cancelled and a new one queued 500 ms later, so quick successive sends lead to one
            // re-show.
            if (!mIsTalk && null != mChannelNavigationViewMsg) {
                this.handler.removeMessages(HANDLER_WHAT_SHOW_CHANNEL_NAVIGATION_VIEW);
                this.handler.sendEmptyMessageDelayed(HANDLER_WHAT_SHOW_CHANNEL_NAVIGATION_VIEW, 500);
            }
        }
    }

    @Override
    public void arbitration() {
        // Records the arbitration click and opens the URL configured in YunxinChatConfig through
        // the page router.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39389, new Class[]{}, void.class).isSupported) {
            YunXinDepend.getInstance().setClickEvent("1430208");     //仲裁点击事件
            YunxinChatConfig yunxinChatConfig = YunxinChatConfig.getInstance(that);
            String url = yunxinChatConfig.getJyjfUrl();
            ActivityJumpUtils.jumpPageRouter(that, url);
        }
    }

    @Override
    public void evaluation() {
        // Records two analytics events and appends a user-requested evaluation card.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39390, new Class[]{}, void.class).isSupported) {
            YunXinDepend.getInstance().setClickEvent("1430201");//评价
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430603$@$143060303");// 评价点击事件
            showEvaluationView(false);
        }
    }

    /**
     * 移除通道导航消息
     */
    private void removeChannelNavigationViewMsg() {
        // Nothing happens when no card is tracked; otherwise the tracked card is removed, the
        // field cleared and the adapter refreshed.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39391, new Class[]{}, void.class).isSupported) {
            SuningLog.i(TAG, "removeChannelNavigationViewMsg()");
            if (mChannelNavigationViewMsg != null && mMsgList != null) {
                mMsgList.remove(mChannelNavigationViewMsg);
                mChannelNavigationViewMsg = null;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 添加排队状态消息
     */
    private void addQueueStatusMsg(String tip, String code, String msgType, String transferChannelId) {
        // Appends a status entry of the given msgType; only type 222 keeps the transfer channel
        // id, and msgType must be non-null. Any code other than 0, including the empty string from
        // addWelcomeMessage, first removes queue-position entries (210) without a refresh, since
        // the refresh follows here.
        if (!PatchProxy.proxy(new Object[]{tip, code, msgType, transferChannelId}, this, changeQuickRedirect, false, 39392, new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            MsgEntity msg = new MsgEntity();
            msg.setMsgType(msgType);
            msg.setMsgDirect(0);
            msg.setMsgContent(tip);
            msg.setMsgTime(DataUtils.getStepMessageTime());
            if (msgType.equals("222")) {// 转接到通用频道
                msg.setTransferChannelId(transferChannelId);
            }
            if (!"0".equals(code)) {
                clearQueueMeg(false);
            }
            mMsgList.add(msg);

            notifyDataSetChanged();
            jumpToBottom(lastMsgIsShow());
        }
    }

    @Override
    public void back() {
        // When the presenter says the queue should continue, the user is asked first; doBack runs
        // from either dialog button.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39393, new Class[]{}, void.class).isSupported) {
            hideKeyboard();
            if (mPresenter != null && mPresenter.isNeedContinueQueue(mConversation)) {
                showConfirmQueueDialog();
                return;
            }
            doBack();
        }
    }

    // 更新评价按钮状态
    private void updateEvaluationButton() {
        // Reads the stored can-evaluate flag for this channel and contact and applies it to item 4
        // of the more-items menu; skipped without a conversation.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39394, new Class[]{}, void.class).isSupported && mConversation != null) {
            boolean canEvaluation = DataBaseManager.queryCanEvaluation(that, mConversation.getChannelId(), mConversation.getContactId());
            mBottomView.getMoreChatItemMgr().setItemEnable(4, canEvaluation);
        }
    }

    private void showEvaluationView(boolean isAutoShow) {
        // Appends one evaluation card (msgType 102) after deleting any existing one. Auto-show
        // also enables item 4 and stores the flag as 1; the card is created with 1 for auto-show
        // and 0 for a user request. Needs conversation, list and user.
        if (!PatchProxy.proxy(new Object[]{new Byte(isAutoShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39395, new Class[]{boolean.class}, void.class).isSupported) {
            if (mConversation == null || mMsgList == null || mUserInfo == null) {
                return;
            }
            if (isAutoShow) {
                mBottomView.getMoreChatItemMgr().setItemEnable(4, true);
                DataBaseManager.updateEvaluation(that, mConversation.getChannelId(), mConversation.getContactId(), "1", null);

            }
            MessageUtils.deleteEvaluation(mMsgList);
            onTouchDown();
            MsgEntity evaluation = ChatUtils.createMessage(mConversation, "", mUserInfo.custNum, isAutoShow ? 1 : 0, "102", DataUtils.getStepMessageTime());
            mMsgList.add(evaluation);
            jumpToBottom(true);
        }
    }

    @Override
    public void handleEvaluateResult(boolean success, EvaluationEntity evaluationEntity) {
        // On success the evaluation is recorded, the check for an existing 227 message is made
        // before evaluation messages are deleted, the success message is stored and shown, and a
        // 106 notice is sent through sendMessage type 4 without being shown. On failure the
        // can-evaluate flag is stored as 1 with the submitted entity, leaving evaluation enabled.
        if (!PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), evaluationEntity}, this, changeQuickRedirect, false, 39396, new Class[]{boolean.class, EvaluationEntity.class}, void.class).isSupported) {
            if (success) {
                DataBaseManager.updateHasEvaluationState(that, mConversation.getChannelId(), mConversation.getContactId(), evaluationEntity, 1);
                boolean hasMsg = DataBaseManager.queryMessageByMsgTypeAndChatId(that, "227", mConversation.getChatId());
                DataBaseManager.deleteEvaluationMsgByChannelId(that, mConversation.getChannelId());
                MessageUtils.deleteEvaluation(mMsgList);

                MsgEntity msgEntity = MessageUtils.getEvaluateSuccessMsg(mConversation, hasMsg);
                DataBaseManager.insertMessage(that, msgEntity);
                mMsgList.add(msgEntity);
                jumpToBottom(lastMsgIsShow());
                sendMessage(4, "106", null, "");
            } else {
                DataBaseManager.updateEvaluation(that, mConversation.getChannelId(), mConversation.getContactId(), "1", evaluationEntity);
            }
        }
    }

    public void handleEvaluationWhenChatCreate() {
        // A new chat resets evaluation: item 4 is enabled, the stored state reset with an empty
        // entity and state 0, and old evaluation messages removed from storage and from the list.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39397, new Class[]{}, void.class).isSupported) {
            if (mConversation == null) {
                return;
            }
            if (mBottomView != null && mBottomView.getMoreChatItemMgr() != null) {
                mBottomView.getMoreChatItemMgr().setItemEnable(4, true);
            }
            DataBaseManager.updateHasEvaluationState(that, mConversation.getChannelId(), mConversation.getContactId(), new EvaluationEntity(), 0);

            DataBaseManager.deleteEvaluationMsgByChannelId(that, mConversation.getChannelId());
            MessageUtils.deleteEvaluation(mMsgList);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    private void handleNewMessage(ReceiveMsgEvent receiveMsgEvent) {
        // Routes one incoming message by type and needs a non-null mConversation. Types 204 and
        // 104 are checked first; every other type is handled only for the current channel and
        // dropped otherwise. Unless the type is 103, a same-channel message ends by removing the
        // navigation card.
        if (!PatchProxy.proxy(new Object[]{receiveMsgEvent}, this, changeQuickRedirect, false, 39398, new Class[]{ReceiveMsgEvent.class}, void.class).isSupported) {
            MsgEntity msgEntity = receiveMsgEvent.getMsgEntity();
            SuningLog.i(TAG, "fun#handleNewMessage--Customer New Message:" + msgEntity.toString());
            String chatId = msgEntity.getChatId();
            String contactNo = msgEntity.getContactNo();
            String channelId = msgEntity.getChannelId();
            boolean isSameChannelId;
            if (TextUtils.isEmpty(msgEntity.getChannelId()) || !msgEntity.getChannelId().equals(mConversation.getChannelId())) {
                isSameChannelId = false;
                SuningLog.w(TAG, "fun#handleNewMessage--Difference Conversation  new ChannelId:" + msgEntity.getChannelId() + "-old ChannelId:" + mConversation.getChannelId());
            } else {
                isSameChannelId = true;
            }
            // 处理完消息后是否移除通道导航消息
            boolean flag = true;
            if ("204".equals(msgEntity.getMsgType())) {
                // A transfer-in-progress notice is shown at most once per list and only for the
                // current channel; empty text gets the default wording.
                if (!hasStartTransferMsg() && mConversation.getChannelId() != null && mConversation.getChannelId().equals(msgEntity.getChannelId())) {
                    // 如果正在转接中提示为空时，默认设置正在为您转接中，您可以继续和当前客服咨询
                    if (TextUtils.isEmpty(msgEntity.getMsgContent())) {
                        msgEntity.setMsgContent("正在为您转接中，您可以继续和当前客服唠嗑");
                    }
                    mMsgList.add(msgEntity);
                    startIndex++;
                    notifyDataSetChanged();
                }
            } else if ("104".equals(msgEntity.getMsgType())) {
                // New chat assignment: the one-shot tip guards are cleared. From another channel
                // this starts a switch to that channel; for the current channel the new chat and
                // contact ids are adopted, stale evaluation is checked and read versions reported.
                // A message flagged as stored (existDbFlag 1) is appended after queue entries are
                // cleared; otherwise the list is only re-sorted.
                isTipRebortBeyond = false;
                isTipRebortOnLine = false;
                if (!isSameChannelId) {//跨通道转接
                    differenceChannelTransfer(chatId, contactNo, channelId);
                } else {
                    mConversation.setChatId(chatId);
                    mConversation.setContactId(contactNo);
                    mConversation.setContactNo(contactNo);
                    deleteEvaluationMsg(mMsgList);
                    TaskManager.execute(new ReadedMsgVersionRunnable(that, mConversation, 0, YunxinChatConfig.getInstance(that).getUserInfo()));
                    if (msgEntity.getExistDbFlag() == 1) {
                        clearQueueMeg(true);
                        startIndex++;
                        mMsgList.add(msgEntity);
                        jumpToBottom(lastMsgIsShow());
                    } else {
                        // Sorts by message time, oldest first; entries with equal times keep their
                        // order because Collections.sort is stable.
                        Collections.sort(mMsgList, new Comparator<MsgEntity>() {
                            @Override
                            public int compare(MsgEntity o1, MsgEntity o2) {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 39472, new Class[]{MsgEntity.class, MsgEntity.class}, int.class);
                                if (proxyResult.isSupported) {
                                    return (int) proxyResult.result;
                                } else {
                                    Long t1 = Long.valueOf(o1.getMsgTime());
                                    Long t2 = Long.valueOf(o2.getMsgTime());
                                    return t1.compareTo(t2);
                                }
                            }
                        });
                        notifyDataSetChanged();
                    }
                }
                hideRobotTransferDialog();
                SuningLog.i(TAG, "fun#handleNewMessage--Trancation Conversation");
            } else if (isSameChannelId) {
                // Ids from a XiaoBing message do not replace the conversation's chat and contact
                // ids.
                if (!MessageUtils.isXiaoBingMsg(msgEntity)) {
                    mConversation.setChatId(chatId);
                    mConversation.setContactId(contactNo);
                    mConversation.setContactNo(contactNo);
                }
                MsgHasReadHelper.receiveMsgUpdateReadStateInUI(that, mMsgList, msgEntity);
                if ("100".equals(msgEntity.getMsgType()) || "110".equals(msgEntity.getMsgType()) || "105".equals(msgEntity.getMsgType())
                        || "128".equals(msgEntity.getMsgType()) || "131".equals(msgEntity.getMsgType()) || "140".equals(msgEntity.getMsgType())
                        || "301".equals(msgEntity.getMsgType()) || "300".equals(msgEntity.getMsgType()) || "305".equals(msgEntity.getMsgType())
                        || "405".equals(msgEntity.getMsgType()) || "408".equals(msgEntity.getMsgType()) || "407".equals(msgEntity.getMsgType())) {
                    // Text-like types: a robot message that opens a dialog goes to
                    // handleOpenDialogRobotMsg; others are appended, confirmed as read by version,
                    // and the pending title reset dropped because the title is restored at once. A
                    // read notice goes back only for incoming messages (direction 1) while the
                    // activity is resumed.
                    if (MessageUtils.isOpenDialogRobotMsg(msgEntity)) {
                        handleOpenDialogRobotMsg(msgEntity);
                    } else {
                        addServerMsg(msgEntity);
                        ChatManager.getInstance().sendReadedMsgVersionConfirm(mUserInfo, msgEntity);
                        handler.removeMessages(589847);
                        setChatTitle();
                    }
                    if (msgEntity.getMsgDirect() == 1 && mActivity != null && mActivity.isMyResumed()) {
                        MsgHasReadHelper.sendReadNoticeWhenReceiveMsg(that, mUserInfo, mConversation, msgEntity);
                    }
                } else if ("101".equals(msgEntity.getMsgType()) || "121".equals(msgEntity.getMsgType()) || "122".equals(msgEntity.getMsgType())) {
                    addServerMsg(msgEntity);
                    ChatManager.getInstance().sendReadedMsgVersionConfirm(mUserInfo, msgEntity);
                    handler.removeMessages(589847);
                    setChatTitle();

                    if (msgEntity.getMsgDirect() == 1 && mActivity != null && mActivity.isMyResumed()) {
                        MsgHasReadHelper.sendReadNoticeWhenReceiveMsg(that, mUserInfo, mConversation, msgEntity);
                    }
                } else if ("211".equals(msgEntity.getMsgType())) {// 转接排队
                    // A transfer-queue message not flagged as stored is ignored.
                    if (msgEntity.getExistDbFlag() == 0) {
                        return;
                    }
                    clearQueueMeg(true);
                    startIndex++;
                    isTipRebortBeyond = false;
                    isTipRebortOnLine = false;
                    mMsgList.add(msgEntity);
                    jumpToBottom(lastMsgIsShow());
                } else if ("102".equals(msgEntity.getMsgType())) {// 接到评价信息
                    // An evaluation request clears queue entries, auto-shows the evaluation card
                    // and updates the bottom view.
                    clearQueueMeg(true);
                    showEvaluationView(true);
                    controlBottomView();
                } else if ("103".equals(msgEntity.getMsgType())) {// 对方正在输入
                    // Typing indicator: non-empty content replaces the title for up to 6000 ms,
                    // each new indicator restarting the wait until code 589847 restores it; empty
                    // content restores the title at once. Neither case removes the navigation
                    // card.
                    if (!TextUtils.isEmpty(msgEntity.getMsgContent())) {
                        mTitleView.setText("客服正在输入...");
                        mTitleView.setCompoundDrawables(null, null, null, null);
                        mTitleIcon.setVisibility(View.GONE);
                        handler.removeMessages(589847);
                        handler.sendEmptyMessageDelayed(589847, 6000);
                        flag = false;
                    } else {
                        setChatTitle();
                        flag = false;
                    }

                } else if (1 == msgEntity.getIsShowTip()) {
                    // Any other type flagged to show a tip is handled like a text message.
                    addServerMsg(msgEntity);
                    ChatManager.getInstance().sendReadedMsgVersionConfirm(mUserInfo, msgEntity);
                    handler.removeMessages(589847);
                    setChatTitle();
                    if (msgEntity.getMsgDirect() == 1 && mActivity != null && mActivity.isMyResumed()) {
                        MsgHasReadHelper.sendReadNoticeWhenReceiveMsg(that, mUserInfo, mConversation, msgEntity);
                    }
                }
                SuningLog.i(TAG, "fun#handleNewMessage removeChannelNavigationViewMsgFlag : " + flag);
                if (flag) {
                    removeChannelNavigationViewMsg();
                }
            }
        }
    }

    private boolean hasStartTransferMsg() {
        // Linear scan for a 204 entry; false for a null list.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39399, new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        } else if (mMsgList != null) {
            for (MsgEntity msgEntity : mMsgList) {
                if (msgEntity != null && "204".equals(msgEntity.getMsgType())) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 处理构建机器人弹窗消息
     *
     */
    private void handleOpenDialogRobotMsg(MsgEntity msgEntity) {

        // Confirms the read version, then acts only on template 1007, which opens the robot order
        // list dialog; other templates stop after the confirmation. The helper is built on first
        // use; its callbacks hide the keyboard, toast, append robot entries tagged with the
        // current channel, and send a menu choice through sendMessage with the menu type as
        // messageType.
        if (!PatchProxy.proxy(new Object[]{msgEntity}, this, changeQuickRedirect, false, 39400, new Class[]{MsgEntity.class}, void.class).isSupported) {
            if (null == msgEntity || msgEntity.getRobotMsgTemplate() == null) {
                return;
            }
            ChatManager.getInstance().sendReadedMsgVersionConfirm(mUserInfo, msgEntity);
            RobotMsgTemplate robotMsgTemplate = msgEntity.getRobotMsgTemplate();
            if (robotMsgTemplate == null) {
                return;
            }
            if ("1007".equals(robotMsgTemplate.getTemplateCode())) {
                if (mUserInfo == null || mConversation == null || that == null) {
                    return;
                }
                if (robotOrderListDialogHelper == null) {
                    robotOrderListDialogHelper = new OrderListDialogHelper(that, new OrderListDialogHelper.OrderListDialogListener() {
                        @Override
                        public void doHideKeyboard() {
                            if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39473, new Class[]{}, void.class).isSupported) {
                                hideKeyboard();
                            }
                        }

                        @Override
                        public void doDisplayToast(String msg) {
                            if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 39474, new Class[]{String.class}, void.class).isSupported) {
                                displayToast(msg);
                            }
                        }

                        @Override
                        public void createRobotEntity(MsgEntity msgEntity) {
                            if (!PatchProxy.proxy(new Object[]{msgEntity}, this, changeQuickRedirect, false, 39475, new Class[]{MsgEntity.class}, void.class).isSupported) {
                                if (msgEntity == null) {
                                    return;
                                }
                                if (mConversation != null) {
                                    msgEntity.setChannelId(mConversation.getChannelId());
                                }
                                mMsgList.add(msgEntity);
                                startIndex++;
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void goChatFragment(OrderItemInfoDetailEntity entity) {

                        }

                        @Override
                        public void sendMsg(int menuType, String data) {
                            if (!PatchProxy.proxy(new Object[]{menuType, data}, this, changeQuickRedirect, false, 39476, new Class[]{int.class, String.class}, void.class).isSupported) {
                                sendMessage(menuType, data, null, "");
                            }
                        }
                    });
                }

                robotOrderListDialogHelper.showRobotOrders(mUserInfo.custNum, mConversation.getChatId(), robotMsgTemplate, mPresenter);
            }
        }
    }

    @Override
    public String getNavServiceCode() {
        return mNavServiceCode;
    }

    /**
     * 跨通道转接，切换到新通道的会话
     *
     * @param chatId
     * @param contactNo
     * @param channelId
     */
    private void differenceChannelTransfer(final String chatId, final String contactNo, final String channelId) {
        // Moves to the channel named by a new-chat message: the old unread count is cleared, the
        // contact type carried over, the list emptied and a loader shown. After 2000 ms a stored
        // conversation for that channel gets the new ids and is installed; otherwise the new ids
        // go on the placeholder conversation and channel info is queried. The wait uses a separate
        // Handler, so onDestroy's clearing of the fragment handler does not cancel it.
        if (!PatchProxy.proxy(new Object[]{chatId, contactNo, channelId}, this, changeQuickRedirect, false, 39401, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {

            isTrancation = true;
            isAddConversation = false;
            SuningLog.i(TAG, "fun#handleNewMessage--transfer Conversation");
            if (mConversation != null && mPresenter != null) {
                mPresenter.clearUnreadMessage(mConversation.getChannelId());
            }
            String companyType = "";
            if (mConversation != null && !TextUtils.isEmpty(mConversation.getContactType())) {
                companyType = mConversation.getContactType();
            }
            mConversation = new ConversationEntity();
            prepareBuildChatReq();
            mConversation.setChannelId(channelId);
            if (!TextUtils.isEmpty(companyType)) {
                mConversation.setContactType(companyType);
            }
            mActivity.displayInnerLoadView(getString(R.string.chat_change_tip), 3);
            // 延迟后加载新通道的会话
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39477, new Class[]{}, void.class).isSupported) {
                        ConversationEntity conversationEntity = null;
                        conversationEntity = DataBaseManager.queryConversationByChannelId(that, channelId);
                        if (conversationEntity != null) {
                            conversationEntity.setContactType(mConversation.getContactType());
                            conversationEntity.setChatId(chatId);
                            conversationEntity.setContactId(contactNo);
                            conversationEntity.setContactNo(contactNo);

                            SuningLog.i(TAG, "fun#handleNewMessage--transfer Conversation By Data: " + conversationEntity.toString());
                            updateConversation(conversationEntity);
                        } else {
                            mConversation.setChatId(chatId);
                            mConversation.setContactId(contactNo);
                            mConversation.setContactNo(contactNo);
                            if (mPresenter != null) {
                                mPresenter.queryChannelInfoByGet(mUserInfo.custNum, mConversation.getChannelId(), ChatUtils.getChatResource(mComeFromPage, mChatResource), mProductsInfo, mBusinessCode, mTerminalType, mPageSource, mEnterCode, mMemberSwitch, mSpecialService, mChannelBizInfoEntity);
                            }
                        }
                    }
                }
            }, 2000);
        }
    }

    /**
     * 使用服务器返回的数据
     *
     */
    private void addServerMsg(MsgEntity msg) {
        // Appends a server message for the current channel only. Queue-position entries are
        // removed unless the message is a XiaoBing message or type 140 or 141. A message already
        // marked read (state 1) always scrolls down; otherwise it scrolls only when
        // lastMsgIsShow() is true and is counted as unread when not.
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 39402, new Class[]{MsgEntity.class}, void.class).isSupported) {
            if (TextUtils.isEmpty(msg.getChannelId()) || !msg.getChannelId().equals(mConversation.getChannelId())) {
                SuningLog.i(TAG, "addServerMsg return:" + msg.getChannelId() + "--" + msg.toString());
                return;
            }
            if (!MessageUtils.isXiaoBingMsg(msg) && !"140".equals(msg.getMsgType()) && !"141".equals(msg.getMsgType())) {
                clearQueueMeg(false);
            }
            startIndex++;
            mMsgList.add(msg);

            if (msg.getReadState() != 1) {
                jumpToBottom(lastMsgIsShow());
            } else {
                jumpToBottom(true);
            }
        }

    }

    private void handleMsgStatus(MessageEvent messageEvent) {
        // Send-status updates arrive as SendMsgEvent; the status and server time are applied to
        // the message with that id.
        if (!PatchProxy.proxy(new Object[]{messageEvent}, this, changeQuickRedirect, false, 39403, new Class[]{MessageEvent.class}, void.class).isSupported) {
            SendMsgEvent sendMsgEvent = (SendMsgEvent) messageEvent;
            String msgId = messageEvent.getMsgId();
            int status = sendMsgEvent.getMsgStatus();
            long msgTime = sendMsgEvent.getMsgTime();
            MessageUtils.setMsgStatus(mMsgList, msgId, status, msgTime);
            notifyDataSetChanged();
        }
    }

    /**
     * 处理消息撤回结果
     *
     */
    private void handleMsgCancelResult(MessageEvent messageEvent) {

        // Always hides the loader. On success the recalled message turns into type 229 once; one
        // already of that type is left alone without a refresh. On failure the error text is
        // shown.
        if (!PatchProxy.proxy(new Object[]{messageEvent}, this, changeQuickRedirect, false, 39404, new Class[]{MessageEvent.class}, void.class).isSupported) {
            hideInnerLoadView();
            if (messageEvent == null || !(messageEvent instanceof MsgCancelEvent)) {
                return;
            }
            MsgCancelEvent msgCancelEvent = (MsgCancelEvent) messageEvent;
            String msgId = msgCancelEvent.getCancelMsgId();
            if (msgCancelEvent.isSuccess()) {
                MsgEntity msgEntity = MessageUtils.getMessageById(mMsgList, msgId);
                if (null != msgEntity && !msgEntity.getMsgType().equals("229")) {
                    msgEntity.setMsgType("229");
                    notifyDataSetChanged();
                }
            } else {
                displayToast(msgCancelEvent.getError());
            }
        }
    }

    /**
     * 刷新进度条
     *
     */
    private void handleImageMsgProgress(MessageEvent messageEvent) {
        // Upload progress is stored on the message with the event's id and the list refreshed.
        if (!PatchProxy.proxy(new Object[]{messageEvent}, this, changeQuickRedirect, false, 39405, new Class[]{MessageEvent.class}, void.class).isSupported) {
            String msgId = messageEvent.getMsgId();
            ImageMsgEvent imageMsgEvent = (ImageMsgEvent) messageEvent;
            MessageUtils.setMsgProgress(mMsgList, msgId, imageMsgEvent.getProgress());

            notifyDataSetChanged();
        }
    }

    /**
     * 会话都已经创建成功
     *
     */
    private void handleConversationCreate(ConversationInfoEntity conversationInfoEntity) {

        // Adopts the new chat only when chat id, user id and channel id are present and the
        // channel matches; contact id and number both take the user id, then evaluation is reset
        // and the transfer prompt closed. Queue entries are cleared for any chat flag except 3,
        // even when the channel did not match.
        if (!PatchProxy.proxy(new Object[]{conversationInfoEntity}, this, changeQuickRedirect, false, 39406, new Class[]{ConversationInfoEntity.class}, void.class).isSupported) {
            if (mConversation != null && !TextUtils.isEmpty(conversationInfoEntity.getChatId()) && !TextUtils.isEmpty(conversationInfoEntity.getUserId()) && !TextUtils.isEmpty(conversationInfoEntity.getChannelId()) && conversationInfoEntity.getChannelId().equals(mConversation.getChannelId())) {
                mConversation.setContactId(conversationInfoEntity.getUserId());
                mConversation.setChatId(conversationInfoEntity.getChatId());
                mConversation.setContactNo(conversationInfoEntity.getUserId());
                setCurrentConversation();
                handleEvaluationWhenChatCreate();
                hideRobotTransferDialog();
            }
            SuningLog.w(TAG, "Creat Chat Finish, Clear Queue Msg");
            if (null != conversationInfoEntity && !"3".equals(conversationInfoEntity.getChatFlag())) {
                clearQueueMeg(true);
            }
        }
    }

    private void requestQueue(String chatId, String otherMsgId, String otherMsgType) {
        // At most one queue request is in flight; handler codes 458759 and 458760 clear the guard
        // when the result comes back.
        if (!PatchProxy.proxy(new Object[]{chatId, otherMsgId, otherMsgType}, this, changeQuickRedirect, false, 39407, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            SuningLog.i(TAG, "checkServiceStatus isQueuing = " + isQueuing + " conversation = " + mConversation);
            if (isQueuing) {
                return;
            }
            isQueuing = true;
            (new AppToQueueProcessor(that, handler)).post(mUserInfo, mConversation, mProductsInfo, ChatUtils.getAccessSource(mComeFromPage, mIsFromFeedback), LocationUtils.getCityCode(mActivity), chatId, otherMsgId, otherMsgType, mIsForceSeat);
        }
    }

    private void handlerAppToQueue(CommonNetResult<ChannelInfoEntity> responseEntity) {
        // Interprets the queue result code. 0 and 4 re-enable sending, post the offline-queue
        // request and add a one-time offline (212) or busy (225) tip, preferring server text. 5
        // disables the channel and either announces a transfer and schedules it 3000 ms later, or
        // only shows a notice. 9 disables and shows a 233 notice. 10 depends on identityId: 0 or 3
        // transfer like code 5, 1 or 2 query a new channel list. Any other code only re-enables
        // sending.
        if (!PatchProxy.proxy(new Object[]{responseEntity}, this, changeQuickRedirect, false, 39408, new Class[]{CommonNetResult.class}, void.class).isSupported) {
            if (null != responseEntity) {
                String code = responseEntity.getResultCode();
                SuningLog.w(TAG, "fun#handlerAppToQueue--code:" + code);
                if ("0".equals(code)) {// 0 排队成功
                    isChannelDisable = false;
                    (new AppToOffQueueProcessor(that, handler)).post(mUserInfo, mConversation, mProductsInfo, ChatUtils.getAccessSource(mComeFromPage, mIsFromFeedback), LocationUtils.getCityCode(mActivity));
                    if (!isTipRebortOnLine) {
                        String tip = "";
                        if (responseEntity.getData() != null && responseEntity.getData() instanceof ChannelInfoEntity) {
                            ChannelInfoEntity channelInfoEntity = responseEntity.getData();
                            tip = channelInfoEntity.getOfflineMsg();
                        }
                        if (TextUtils.isEmpty(tip)) {
                            tip = ChatUtils.getCustomerOfflineTip(that, mComeFromPage, mIsCStore, isSWL, mConversation);
                        }
                        isTipRebortOnLine = true;
                        addQueueStatusMsg(tip, code, "212", null);
                    }
                } else if ("4".equals(code)) {// 客服繁忙
                    isChannelDisable = false;
                    (new AppToOffQueueProcessor(that, handler)).post(mUserInfo, mConversation, mProductsInfo, ChatUtils.getAccessSource(mComeFromPage, mIsFromFeedback), LocationUtils.getCityCode(mActivity));
                    if (!isTipRebortBeyond) {
                        String tip = "";
                        if (responseEntity.getData() != null && responseEntity.getData() instanceof ChannelInfoEntity) {
                            ChannelInfoEntity channelInfoEntity = responseEntity.getData();
                            tip = channelInfoEntity.getMessage();
                        }
                        if (TextUtils.isEmpty(tip)) {
                            tip = ChatUtils.getCustomerBeyondTip(that, mComeFromPage, mIsCStore, isSWL, mConversation);
                        }
                        isTipRebortBeyond = true;
                        addQueueStatusMsg(tip, code, "225", null);
                    }
                } else if ("5".equals(code)) {// 通道被禁用
                    isChannelDisable = true;
                    if (responseEntity.getData() != null && responseEntity.getData() instanceof ChannelInfoEntity) {
                        ChannelInfoEntity channelInfoEntity = responseEntity.getData();
                        SuningLog.w(TAG, "fun#handlerAppToQueue--channelInfo:" + channelInfoEntity);
                        if (!TextUtils.isEmpty(channelInfoEntity.getTransferChannelId()) && !"0".equals(channelInfoEntity.getTransferChannelId())) {
                            String tip = "由于业务调整，此通道已不再使用，将为您转接新的客服，请耐心等待。";
                            if (!TextUtils.isEmpty(channelInfoEntity.getDisabledMsg())) {
                                tip = channelInfoEntity.getDisabledMsg();
                            }
                            isTipRebortBeyond = true;
                            // The transfer notice is added once, but each code 5 result with a
                            // transfer id schedules a switch; changeToTransferOtherChannel ignores
                            // an id that is already the current channel.
                            if (!isTrancation) {
                                isTrancation = true;
                                addQueueStatusMsg(tip, code, "213", channelInfoEntity.getTransferChannelId());
                            }
                            Message msg = new Message();
                            msg.what = 589849;
                            msg.obj = channelInfoEntity.getTransferChannelId();
                            handler.sendMessageDelayed(msg, 3000);
                        } else {
                            String tip = "由于业务调整，此通道已不再使用，请您谅解。";
                            if (!TextUtils.isEmpty(channelInfoEntity.getDisabledMsg())) {
                                tip = channelInfoEntity.getDisabledMsg();
                            }
                            isTipRebortBeyond = true;
                            addQueueStatusMsg(tip, code, "213", channelInfoEntity.getTransferChannelId());
                        }
                    }
                } else if ("9".equals(code)) {
                    isChannelDisable = true;
                    isTipRebortBeyond = true;
                    if (responseEntity.getData() != null && responseEntity.getData() instanceof ChannelInfoEntity) {
                        ChannelInfoEntity channelInfoEntity = responseEntity.getData();
                        String tip = "亲爱的会员您好，该客服为VIP/SUPER专属客服，正为您转接普通会员客服,请确认";
                        if (!TextUtils.isEmpty(channelInfoEntity.getNotSuperTip())) {
                            tip = channelInfoEntity.getNotSuperTip();
                        }
                        addQueueStatusMsg(tip, code, "233", null);
                    }
                } else if ("10".equals(code)) {
                    if (responseEntity.getData() != null && responseEntity.getData() instanceof ChannelInfoEntity) {
                        ChannelInfoEntity channelInfoEntity = responseEntity.getData();
                        String identityId = channelInfoEntity.getIdentityId();
                        if ("0".equals(identityId) || "3".equals(identityId)) {
                            isChannelDisable = true;
                            String tip = "亲爱的会员您好，当前会话已失效，将为您转接新的客服。";
                            if (!TextUtils.isEmpty(channelInfoEntity.getRiskMsg())) {
                                tip = channelInfoEntity.getRiskMsg();
                            }
                            if (!isTrancation) {
                                isTrancation = true;
                                addQueueStatusMsg(tip, code, "213", channelInfoEntity.getTransferChannelId());
                            }
                            Message msg = new Message();
                            msg.what = 589849;
                            msg.obj = channelInfoEntity.getTransferChannelId();
                            handler.sendMessageDelayed(msg, 3000);
                        } else if ("1".equals(identityId) || "2".equals(identityId)) {
                            String tip = "亲爱的会员您好，当前会话已失效，您可以选择以下业务进行咨询。";
                            if (!TextUtils.isEmpty(channelInfoEntity.getRiskMsg())) {
                                tip = channelInfoEntity.getRiskMsg();
                            }
                            getNewChannelList(tip);
                        }

                    }
                } else {
                    isChannelDisable = false;
                    SuningLog.i(TAG, "Queue Result ,code = " + code);
                }
            }
        }
    }

    private void clearQueueMeg(boolean refresh) {
        // Needs a user number, and mConversation must be non-null. Removes queue-position entries
        // (210), refreshing only when asked, and clears the stored queue message and lineup mark
        // for this user and channel.
        if (!PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39409, new Class[]{boolean.class}, void.class).isSupported) {
            SuningLog.i(TAG, "clearQueueMeg");
            if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.custNum)) {
                MessageUtils.deleteMsgByMsgType(mMsgList, "210");
                if (refresh) {
                    notifyDataSetChanged();
                }
                String queueKey = YunxinPreferenceUtil.getMsgKey(mUserInfo.custNum, mConversation.getChannelId(), "queue");
                String markKey = YunxinPreferenceUtil.getQueueMsgKey(mUserInfo.custNum, mConversation.getChannelId(), "chat_lineup");
                YunxinPreferenceUtil.clearQueueMsg(that, queueKey, markKey);
            }
        }
    }


    private void handlerQueuePosition(boolean sortMsg) {
        // ChatUtils.getQueueInfo must return at least three values: index 1 is parsed as the entry
        // time and index 2 becomes its text. When not sorting and no 210 entry exists, the entry
        // is appended and the view scrolls if the last message is visible. Otherwise any old 210
        // entry is replaced and the new one placed by ChatUtils.resortQueueMsg without scrolling.
        if (!PatchProxy.proxy(new Object[]{new Byte(sortMsg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39410, new Class[]{boolean.class}, void.class).isSupported) {
            String[] infos = ChatUtils.getQueueInfo(that, mUserInfo, mConversation, sortMsg, mMsgList);
            if (infos == null || infos.length < 3) {
                return;
            }
            MsgEntity msg = new MsgEntity();
            msg.setMsgType("210");
            msg.setMsgContent(infos[2]);
            msg.setMsgTime(DataUtils.parseTimeToLong(infos[1]));
            if (!MessageUtils.hasDirectMsgByMsgType(mMsgList, "210") && !sortMsg) {
                mMsgList.add(msg);
            } else {
                MessageUtils.deleteMsgByMsgType(mMsgList, "210");
                ChatUtils.resortQueueMsg(mMsgList, msg);
            }
            notifyDataSetChanged();
            if (!sortMsg) {
                jumpToBottom(lastMsgIsShow());
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh waits 1000 ms, loads the next older history page, re-places the queue
        // entry and ends the refresh animation.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39411, new Class[]{}, void.class).isSupported) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39478, new Class[]{}, void.class).isSupported) {
                        getMsgDataList(true);
                        handlerQueuePosition(true);
                        xListView.stopRefresh();
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onTouchDown() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39412, new Class[]{}, void.class).isSupported) {
            super.onTouchDown();
        }
    }

    private int getMsgDataList(boolean isFromPullUp) {
        // Loads one history page at offset startIndex and returns its size, 0 for an empty page,
        // or -1 in non-talk mode or when list or query is null. A pull-up page replaces the
        // no-more tip (214), is prepended, and the selection moves to the page size capped at 30,
        // keeping the previous first message in view; a page of 12 sets selection 12. A first page
        // is appended with the goods card after it and read versions are reported. An empty first
        // page adds goods and welcome entries; an empty pull-up page adds the no-messages tip.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isFromPullUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39413, new Class[]{boolean.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        } else {
            if (!mIsTalk) {
                return -1;
            }
            List<MsgEntity> msgList = queryDBHistoryMsgByChannelId(that, startIndex);
            if (mMsgList != null && msgList != null) {
                startIndex += msgList.size();
                if (msgList.size() > 0) {
                    // Stale evaluation is checked against the page's last message before the page
                    // joins the list.
                    deleteEvaluationMsg(msgList);
                    if (isFromPullUp) {
                        MessageUtils.deleteMsgByMsgType(mMsgList, "214");
                        mMsgList.addAll(0, msgList);
                        notifyDataSetChanged();
                        int size = msgList.size();
                        int selection;
                        if (size - 30 >= 0) {
                            selection = 30;
                        } else {
                            selection = size;
                        }
                        xListView.setSelection(selection);
                        xListView.setSelected(true);
                    } else {
                        mMsgList.addAll(msgList);
                        addGoodsMsg();
                        jumpToBottom(true);
                        TaskManager.execute(new ReadedMsgVersionRunnable(that, mConversation, 0, YunxinChatConfig.getInstance(that).getUserInfo()));
                    }
                    return msgList.size();
                } else {
                    if (isFromPullUp) {// 没有消息
                        listViewAddNoMsgTip();
                    } else {
                        addGoodsMsg();
                        addWelcomeMessage();
                    }
                    notifyDataSetChanged();
                    return 0;
                }
            }
            return -1;
        }
    }

    /**
     * 如果超过24小时，则评价标记失效，需要删除评价信息
     *
     */
    private void deleteEvaluationMsg(List<MsgEntity> list) {
        // The list's last element decides. When DataUtils reports it past the limit, stored
        // evaluation messages for the channel are deleted, the flag is stored as 0, evaluation
        // entries are removed from the given list and item 4 is disabled. A null or empty list
        // does nothing.
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 39414, new Class[]{List.class}, void.class).isSupported) {
            if (list == null || list.size() == 0) {
                return;
            }
            MsgEntity endMsg = list.get(list.size() - 1);
            long msgTime = endMsg.getMsgTime();
            if (DataUtils.isMsgTime24HoursLater(that, msgTime)) {
                if (mConversation != null) {
                    DataBaseManager.deleteEvaluationMsgByChannelId(that, mConversation.getChannelId());
                    DataBaseManager.updateEvaluation(that, mConversation.getChannelId(), mConversation.getContactId(), "0", null);
                }

                MessageUtils.deleteEvaluation(list);
                mBottomView.getMoreChatItemMgr().setItemEnable(4, false);
            }
        }
    }

    /**
     * 添加商品订单
     */
    private void addGoodsMsg() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39415, new Class[]{}, void.class).isSupported) {

            ChatUtils.chatAddGoodsOrder(isTrancation, mMsgList, mProductsInfo, mComeFromPage);
            if ("orderconsult".equals(mComeFromPage) && YxSwitchManager.getInstance().getNeedShowOrderListSwitch(that)) {
                if (mPresenter != null) {
                    if (mProductsInfo != null && !TextUtils.isEmpty(mProductsInfo.getOr())) {
                        mPresenter.getOrderCardDetailByCode(that, mProductsInfo.getOr());
                    }
                }
            }
        }
    }

    @Override
    public void updateGoodsOrderMsg(ProductsInfoEntity productsInfoEntity) {
        // Applies fetched order details only when the order code matches the current one, then
        // points the first 216 card found, if any, at the updated product info.
        if (!PatchProxy.proxy(new Object[]{productsInfoEntity}, this, changeQuickRedirect, false, 39416, new Class[]{ProductsInfoEntity.class}, void.class).isSupported) {
            if (null != productsInfoEntity && mProductsInfo != null) {
                if (!TextUtils.isEmpty(productsInfoEntity.getOr()) && productsInfoEntity.getOr().equals(mProductsInfo.getOr())) {
                    mProductsInfo.setOrPrice(productsInfoEntity.getOrPrice());
                    mProductsInfo.setOrTime(productsInfoEntity.getOrTime());
                    mProductsInfo.setOrStatus(productsInfoEntity.getOrStatus());
                    mProductsInfo.setOrUrl(productsInfoEntity.getOrUrl());
                    MsgEntity goodsItem = MessageUtils.getMsgByMsgType(mMsgList, "216");
                    if (null != goodsItem) {
                        goodsItem.setProductsInfo(mProductsInfo);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    public List<MsgEntity> queryDBHistoryMsgByChannelId(Activity that, int startIndex) {
        // Reads up to 30 messages for the current channel starting at the given offset and
        // reverses their order before returning; getMsgDataList appends or prepends the page in
        // that order. Returns null without a context, conversation or channel id. Avatars are set
        // to the contact URL. The parameters hide the fields of the same names.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{that, startIndex}, this, changeQuickRedirect, false, 39417, new Class[]{Activity.class, int.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<MsgEntity>) proxyResult.result;
        } else {
            List<MsgEntity> msgs = null;
            if (that == null || mConversation == null) {
                SuningLog.w(TAG, "conversation is null!");
            } else {
                if (TextUtils.isEmpty(mConversation.getChannelId())) {
                    SuningLog.w(TAG, "Query DBHistoryMsg ChannelId is null!");
                } else {
                    SuningLog.i(TAG, "fun#getMsgDataList query DBHistoryMsg ChannelId:" + mConversation.getChannelId());
                    msgs = DataBaseManager.queryMessage(that, mConversation.getChannelId(), startIndex, 30);
                    if (null != msgs) {
                        Collections.reverse(msgs);
                    }
                    MessageUtils.updateMsgHeaderUrl(msgs, mConversation.getContactUrl());
                }
            }

            return msgs;
        }
    }

    /**
     * 返回原来的会话
     */
    private void backToConversation() {
        // Restores mOldConversation: list and input cleared, one-shot guards reset, unread count
        // of the current channel cleared, then the old conversation installed with a full rebuild.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39418, new Class[]{}, void.class).isSupported) {
            prepareBuildChatReq();
            isTipRebortBeyond = false;
            isTipRebortOnLine = false;
            isItemOnClick = false;
            isAddConversation = false;
            if (mConversation != null && mPresenter != null) {
                mPresenter.clearUnreadMessage(mConversation.getChannelId());
            }
            mConversation = mOldConversation;
            updateConversation(mConversation);
        }
    }

    @Override
    public void onResendMessage(int position, MsgEntity msg) {
        // The msg argument is replaced by the list entry at position; an out-of-range position
        // does nothing. Video (122) and voice (121) are refused while their switch is off. The
        // entry gets a fresh time, current chat ids and zero progress, moves to the end and is
        // marked sending (status 1). A goods URL is resent as a type 3 packet and updated in
        // storage; 101, 121 and 122 go through the image resend, every other type through the text
        // resend.
        if (!PatchProxy.proxy(new Object[]{position, msg}, this, changeQuickRedirect, false, 39419, new Class[]{int.class, MsgEntity.class}, void.class).isSupported) {
            if (position < 0 || position > mMsgList.size() - 1) {
                return;
            }

            msg = mMsgList.get(position);
            if ("122".equals(msg.getMsgType()) && !YunXinSwitch.getConfigVideoVoiceSwitch(that)) {
                SuningLog.i(TAG, "_fun#resendMessage:is need video disable");
                displayToast("小视频业务暂时关闭,无法发送");
                return;
            } else if ("121".equals(msg.getMsgType()) && !YunXinSwitch.getConfigVideoVoiceSwitch(that)) {
                SuningLog.i(TAG, "_fun#resendMessage:is need voice disable");
                displayToast("语音业务暂时关闭,无法发送");
                return;
            }
            msg.setMsgTime(DataUtils.getStepMessageTime());
            msg.setChatId(mConversation.getChatId());
            msg.setTo(mConversation.getContactId());
            msg.setCompanyId(mConversation.getCompanyID());
            msg.setProgress(0);
            mMsgList.remove(msg);
            mMsgList.add(msg);
            notifyDataSetChanged();
            Boolean isProductUrl = GoodsUrlUtil.checkIsGoodsUrl(msg.getMsgContent());
            MessageUtils.setMsgStatus(mMsgList, msg.getMsgId(), 1, 0L);
            notifyDataSetChanged();
            if (isProductUrl) {
                sendMessage(3, msg.getMsgId(), null, msg.getMsgContent());
                DataBaseManager.updateMessage(that, msg);
            } else if (!"100".equals(msg.getMsgType()) && !"300".equals(msg.getMsgType())) {
                if ("121".equals(msg.getMsgType()) || "122".equals(msg.getMsgType()) || "101".equals(msg.getMsgType())) {
                    ChatManager.getInstance().resendImageMessage(mConversation, msg);
                } else {
                    ChatManager.getInstance().resendTextMessage(mConversation, msg);
                }
            } else {
                ChatManager.getInstance().resendTextMessage(mConversation, msg);
            }
        }
    }

    @Override
    public void sendGoodsLinkMsg(String goosUrl) {
        if (!PatchProxy.proxy(new Object[]{goosUrl}, this, changeQuickRedirect, false, 39420, new Class[]{String.class}, void.class).isSupported) {
            // Refused with a toast while the channel is disabled; otherwise sent as a type 2 link.
            if (isChannelDisable) {
                displayToast("无法联系当前客服");
                return;
            }
            sendMessage(2, "", null, goosUrl);
        }
    }

    @Override
    public void calculationUnReadMessage(int position) {
        // Marks the entry at position read; only an entry that was unread (state 0) lowers the
        // counter, which never drops below 0. With counter 1 and that entry unread, the counter
        // becomes 0 and the new-message bar hides.
        if (!PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 39421, new Class[]{int.class}, void.class).isSupported) {
            SuningLog.i(TAG, "mCurrentUnreadMsgNum = " + mCurrentUnreadMsgNum);
            if (position < 0 || position > mMsgList.size() - 1) {
                return;
            }
            int readState = mMsgList.get(position).getReadState();
            mMsgList.get(position).setReadState(1);
            if (readState == 0) {
                if (--mCurrentUnreadMsgNum < 0) {
                    mCurrentUnreadMsgNum = 0;
                }
                changeUnReadMessageNum(mCurrentUnreadMsgNum);
            }
        }
    }

    @Override
    public void changeToTransferOtherChannel(String transferChannelId) {
        // Default overload waits 2000 ms before switching.
        if (!PatchProxy.proxy(new Object[]{transferChannelId}, this, changeQuickRedirect, false, 39422, new Class[]{String.class}, void.class).isSupported) {
            changeToTransferOtherChannel(transferChannelId, true);
        }

    }

    @Override
    public void changeToTransferOtherChannel(final String transferChannelId, boolean isDelay) {
        // Ignores an empty id or the current channel id. Otherwise guards are reset,
        // isChannelChanged set so the new channel gets a welcome message, the old unread count
        // cleared, a placeholder conversation with the new id installed, the list emptied and a
        // loader shown. The switch runs after 2000 ms on a separate Handler, or at once; code
        // 589849 uses at once because it already waited 3000 ms.
        if (!PatchProxy.proxy(new Object[]{transferChannelId, new Byte(isDelay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39423, new Class[]{String.class, boolean.class}, void.class).isSupported) {
            SuningLog.i(TAG, "_fun#changeToTransferOtherChannel:transferChannelId = " + transferChannelId);
            if (TextUtils.isEmpty(transferChannelId) || transferChannelId.equals(mConversation.getChannelId())) {
                return;
            }
            isTipRebortBeyond = false;
            isTipRebortOnLine = false;
            isTrancation = false;
            isAddConversation = false;
            isChannelChanged = true;
            if (mConversation != null && mPresenter != null) {
                mPresenter.clearUnreadMessage(mConversation.getChannelId());
            }
            mConversation = new ConversationEntity();
            prepareBuildChatReq();
            mConversation.setChannelId(transferChannelId);
            mActivity.displayInnerLoadView(getString(R.string.chat_change_tip), 3);
            if (isDelay) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39460, new Class[]{}, void.class).isSupported) {
                            startTransferChannel(transferChannelId);
                        }
                    }
                }, 2000);
            } else {
                startTransferChannel(transferChannelId);
            }
        }

    }

    private void startTransferChannel(String transferChannelId) {
        // A stored conversation for the channel is reused with the current contact type and
        // re-enables sending; otherwise channel info is queried for the placeholder conversation.
        if (!PatchProxy.proxy(new Object[]{transferChannelId}, this, changeQuickRedirect, false, 39424, new Class[]{String.class}, void.class).isSupported) {
            ConversationEntity conversationEntity = null;
            conversationEntity = DataBaseManager.queryConversationByChannelId(that, transferChannelId);
            if (conversationEntity != null) {
                isChannelDisable = false;
                conversationEntity.setContactType(mConversation.getContactType());
                updateConversation(conversationEntity);
            } else {
                if (mPresenter != null) {
                    mPresenter.queryChannelInfoByGet(mUserInfo.custNum, mConversation.getChannelId(), ChatUtils.getChatResource(mComeFromPage, mChatResource), mProductsInfo, mBusinessCode, mTerminalType, mPageSource, mEnterCode, mMemberSwitch, mSpecialService, mChannelBizInfoEntity);
                }
            }
        }
    }

    @Override
    public void changeToSelectChannel() {
        // Assumes the host activity implements IChatActivityHandleFragment; the cast throws
        // otherwise.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39425, new Class[]{}, void.class).isSupported) {
            ((IChatActivityHandleFragment) mActivity).showSelectChannelFragment();
        }
    }

    private void changeUnReadMessageNum(int totalUnreadNum) {
        // Zero or less hides the new-message bar, resets the list selection and tells the
        // presenter nothing unread is pending; a positive count shows the bar with that count.
        if (!PatchProxy.proxy(new Object[]{totalUnreadNum}, this, changeQuickRedirect, false, 39426, new Class[]{int.class}, void.class).isSupported) {
            SuningLog.i(TAG, "fun#changeUnReadMessageNum--num = " + totalUnreadNum);
            if (totalUnreadNum <= 0) {
                if (mPresenter != null) {
                    mPresenter.setJudgeMsgIsRead(false);
                }
                listSelection = 0;
                hideNewMsgView();
                notifyDataSetChanged();
            } else {
                if (mPresenter != null) {
                    mPresenter.setJudgeMsgIsRead(true);
                }
                showNewMsgView(totalUnreadNum);
            }
        }
    }

    private void jumpToBottom(boolean isJump) {
        // true scrolls to the end, marks the last entry read and resets the unread count, with
        // listSelection held at the adapter count until it is set back to 0. false counts one more
        // unread message, shows the bar and, the first time, stores the last visible position in
        // listSelection.
        if (!PatchProxy.proxy(new Object[]{new Byte(isJump ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39427, new Class[]{boolean.class}, void.class).isSupported) {
            SuningLog.i(TAG, "fun#jumpToBottom--is Jump To Bottom : " + isJump);
            if (isJump) {
                listSelection = mAdapter.getCount();
                if (mPresenter != null) {
                    mPresenter.setJudgeMsgIsRead(false);
                }
                int size = mMsgList.size();
                if (size > 0 && mMsgList.get(size - 1) != null) {
                    mMsgList.get(size - 1).setReadState(1);
                }
                mCurrentUnreadMsgNum = 0;
                hideNewMsgView();
                notifyDataSetChanged();
                notifyToBottom();
                xListView.setSelected(true);
                xListView.invalidate();
                listSelection = 0;
            } else {
                mCurrentUnreadMsgNum++;
                changeUnReadMessageNum(mCurrentUnreadMsgNum);
                if (listSelection == 0) {
                    listSelection = xListView.getLastVisiblePosition();
                }
                notifyDataSetChanged();
                xListView.invalidate();
            }
        }

    }

    private void showConfirmQueueDialog() {
        // Shown only while the fragment is resumed and the activity not finishing. Both buttons
        // report the choice to the presenter with the access source and then leave the screen.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39428, new Class[]{}, void.class).isSupported) {
            if (mActivity == null || mActivity.isFinishing() || !isResumed()) {
                return;
            }
            mActivity.displayChatAlertMessage("需要后台为您排队吗？", "放弃", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39461, new Class[]{View.class}, void.class).isSupported) {
                        if (mPresenter != null) {
                            mPresenter.confirmContinueQueue(mConversation, false, mProductsInfo, ChatUtils.getAccessSource(mComeFromPage, mIsFromFeedback));
                        }
                        doBack();
                    }
                }
            }, "排队", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39462, new Class[]{View.class}, void.class).isSupported) {
                        if (mPresenter != null) {
                            mPresenter.confirmContinueQueue(mConversation, true, mProductsInfo, ChatUtils.getAccessSource(mComeFromPage, mIsFromFeedback));
                        }
                        doBack();
                    }
                }
            });
        }

    }

    @Override
    public void sendSuggestQuestion(String content) {
        if (!PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 39429, new Class[]{String.class}, void.class).isSupported) {
            // A suggested question is sent as plain text, type 0.
            sendMessage(0, content, null, "");
        }
    }

    @Override
    public void assignServerTag(boolean isPass) {
        // Posts the pass flag for the current conversation through AppToOfflineProcessor with the
        // fragment handler.
        if (!PatchProxy.proxy(new Object[]{new Byte(isPass ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 39430, new Class[]{boolean.class}, void.class).isSupported) {
            (new AppToOfflineProcessor(that, handler)).post(mConversation, isPass);
        }
    }

    private void handlerChannelNavigationViewForOrderCode() {
        // Without a known order and without an orderCode extra, the user's order list is queried
        // and navigation continues from the order result in handleMessage. Otherwise navigation
        // continues at once and hasOrder becomes true, so the query is not repeated for this
        // fragment.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39431, new Class[]{}, void.class).isSupported) {
            String orderCode = "";
            if (mActivity != null && mActivity.getIntent() != null) {
                orderCode = mActivity.getIntent().getStringExtra("orderCode");
            }
            if (!hasOrder && TextUtils.isEmpty(orderCode) && mUserInfo != null && mActivity != null && !mActivity.isFinishing()) {
                new QueryCrmOrderListByCustNumProcessor(mActivity, handler).get(mUserInfo.custNum, "", "1");
            } else {
                handlerChannelNavigationViewForSupplier();
                hasOrder = true;
            }
        }
    }

    private void handlerChannelNavigationViewForSupplier() {
        // Chooses how navigation is shown, in order: default entry with no existing chat and the
        // message-center flag gets the style 1 list once, the flag being cleared; a supplier
        // (contact type 3) goes through the super checks; a CStore (type 2) skips navigation;
        // otherwise navigation appears when the business navigation switch is 1 and entry was not
        // from a channel. Branches that start no query end in handlerChannelNavigationViewEnd,
        // directly or through showChannelNavigationView.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39432, new Class[]{}, void.class).isSupported) {
            if (comeFromDefault() && null != mChannelBizInfoEntity && TextUtils.isEmpty(mChannelBizInfoEntity.getChatId())
                    && mChannelBizInfoEntity.isMessageCenterChannelList()) {
                mChannelBizInfoEntity.setMessageCenterChannelList(false);
                showChannelNavigationView("1");
            } else if (isSupplier()) {
                handlerChannelNavigationViewForSuper();
            } else if (isCStore()) {
                handlerChannelNavigationViewEnd();
            } else if ("1".equals(mConversation.getBusinessNavSwitch())) {
                if (!mIsFromChannel) {
                    showChannelNavigationView();
                } else {
                    handlerChannelNavigationViewEnd();
                }
            } else {
                handlerChannelNavigationViewEnd();
            }
        }
    }

    private void handlerChannelNavigationViewForSuper() {
        // A super customer (status 1) with network and a known channel queries the super channel's
        // info flagged for navigation; a VIP skips navigation; anyone else sees the normal
        // navigation.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39433, new Class[]{}, void.class).isSupported) {
            if (mChannelBizInfoEntity != null && mChannelBizInfoEntity.getCustomerInfoEntity() != null && "1".equals(mChannelBizInfoEntity.getCustomerInfoEntity().getSuperStats())
                    && mConversation != null && !TextUtils.isEmpty(mConversation.getChannelId()) && that != null && NetworkUtil.isNetworkAvailable(that) && mProductsInfo != null) {
                (new NewChannelInfoQueryByIDProcessor(that, handler, mChannelBizInfoEntity)).setChannelNavigationFlag(true).post(mUserInfo.custNum, mConversation.getSuperChannelId());
            } else if (isVipUser()) {
                handlerChannelNavigationViewEnd();
            } else {
                showChannelNavigationView();
            }
        }
    }

    private void showChannelNavigationView() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39434, new Class[]{}, void.class).isSupported) {
            // Style is empty in talk mode and 1 otherwise.
            showChannelNavigationView(mIsTalk ? "" : "1");
        }
    }

    private void showChannelNavigationView(String showStyle) {
        // In talk mode with no channel items, navigation is skipped. Otherwise a card is built,
        // possibly from the default arrays, and appended when business info, conversation and user
        // number exist; non-talk mode builds one even with an empty item list. The robot greeting
        // step follows in both cases.
        if (!PatchProxy.proxy(new Object[]{showStyle}, this, changeQuickRedirect, false, 39435, new Class[]{String.class}, void.class).isSupported) {
            if ((mChannelBizInfoEntity == null || mChannelBizInfoEntity.getChannelInfoEntity() == null || mChannelBizInfoEntity.getChannelInfoEntity().getChannelItemList() == null || mChannelBizInfoEntity.getChannelInfoEntity().getChannelItemList().isEmpty()) && isNormalTalk()) {
                handlerChannelNavigationViewEnd();
            } else {
                if (!(null == mChannelBizInfoEntity || null == mConversation
                        || null == mUserInfo || TextUtils.isEmpty(mUserInfo.custNum))) {
                    mChannelNavigationViewMsg = ChatUtils.createChannelNavigationViewMessage(mConversation, mChannelBizInfoEntity, mUserInfo.custNum, showStyle, defaultChannelName, defaultChannelId);
                    mMsgList.add(mChannelNavigationViewMsg);
                    notifyDataSetChanged();
                }
                handlerChannelNavigationViewEnd();
            }
        }
    }

    /**
     * 通道导航处理结束，加载机器人首条消息
     */
    private void handlerChannelNavigationViewEnd() {
        // doRobotFirstLoad is called only from here, so a robot greeting is requested only after
        // the navigation step has run.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39436, new Class[]{}, void.class).isSupported) {
            doRobotFirstLoad();
        }
    }

    /**
     * 查询新的业务通道列表
     *
     * @param tip
     */
    private void getNewChannelList(String tip) {
        // Needs an activity and a user id; shows the loader and queries channels for the current
        // order code, passing the tip to the processor.
        if (!PatchProxy.proxy(new Object[]{tip}, this, changeQuickRedirect, false, 39437, new Class[]{String.class}, void.class).isSupported) {
            if (mActivity == null) {
                return;
            }
            String orderCode = "";
            String userCode = YXUserService.getInstance().getUserId();

            if (mProductsInfo != null) {
                orderCode = mProductsInfo.getOr();
            }
            if (!TextUtils.isEmpty(userCode)) {
                mActivity.displayInnerLoadView();
                new GetNewNavChannelProcessor(mActivity, handler, tip).get(orderCode, userCode);
            }
        }

    }

    @Override
    public String getNeededChannelId(String channelId, String orderVendorCode) {
        // Marks that a channel query happened. A super conversation (channel type 2 or a super
        // customer) keeps channelId only when the order vendor code is empty or ten zeros; every
        // other case returns an empty string. Super user with vendor 0000000000 gets channelId
        // back; vendor 123 gets an empty string.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{channelId, orderVendorCode}, this, changeQuickRedirect, false, 39438, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            mIsQueryChannel = true;
            if (mConversation == null) {
                return "";
            }
            if ("2".equals(mConversation.getChannelType()) || isSuper || isSuper()) {
                if (TextUtils.isEmpty(orderVendorCode) || "0000000000".equals(orderVendorCode)) {
                    return channelId;
                } else {
                    return "";
                }
            } else {
                return "";
            }
        }
    }

    private boolean isSupplier() {
        // Contact type 3 marks a supplier conversation; null or any other type does not.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39439, new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        } else {
            if (mConversation == null || TextUtils.isEmpty(mConversation.getContactType()) || !"3".equals(mConversation.getContactType())) {
                return false;
            } else {
                return true;
            }
        }
    }

    private boolean isCStore() {
        // Contact type 2 marks a CStore conversation; null or any other type does not.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39440, new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        } else {
            if (mConversation == null || TextUtils.isEmpty(mConversation.getContactType()) || !"2".equals(mConversation.getContactType())) {
                return false;
            }
            return true;
        }
    }

    private void handNewNavListInfo(ChannelNavEntity entity) {
        // Acts on the channel count: 0 posts 458836, 1 opens that channel directly, more builds a
        // style 1 navigation card with the server tip, creating the business info holders when
        // missing. The item list must be non-null.
        if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 39441, new Class[]{ChannelNavEntity.class}, void.class).isSupported) {
            if (entity == null) {
                return;
            }
            List<ChannelItemEntity> channelItemList = entity.getChannelItemList();
            int size = channelItemList.size();
            if (size == 0) {
                Message msg = Message.obtain();
                msg.what = 458836;
                handler.sendMessage(msg);
            } else if (size == 1) {
                directToChat(channelItemList.get(0).getChannelId());
            } else {
                if (mChannelBizInfoEntity == null) {
                    mChannelBizInfoEntity = new ChannelBizInfoEntity();
                }
                if (mChannelBizInfoEntity.getChannelInfoEntity() == null) {
                    mChannelBizInfoEntity.setChannelInfoEntity(new ChannelInfoEntity());
                }
                mChannelBizInfoEntity.getChannelInfoEntity().setChannelItemList(channelItemList);
                MsgEntity channelMsg = ChatUtils.createChannelNavigationViewMessage(mConversation, mChannelBizInfoEntity, mUserInfo.custNum, "1", defaultChannelName, defaultChannelId);
                channelMsg.setChannelNavigationTips(entity.getTip());
                mMsgList.add(channelMsg);
                notifyDataSetChanged();
            }
        }
    }

    private void sendRobotCommand(@NonNull final RobotMsgTemplate.Command command, OnRobotResultListener listener) {
        // Without network only a toast is shown. With no listener given, a result counts only if
        // it succeeded and is a type 140 message with a template: a dialog template opens its
        // dialog, any other is appended and stored; anything else posts
        // HANDLER_ROBOT_COMMAND_FAILED. The command is posted for the current channel.
        if (!PatchProxy.proxy(new Object[]{command, listener}, this, changeQuickRedirect, false, 39442, new Class[]{RobotMsgTemplate.Command.class, OnRobotResultListener.class}, void.class).isSupported) {
            if (!NetworkUtil.isNetworkAvailable(that)) {
                displayToast("网络连接失败，请检查网络设置");
                return;
            }
            if (listener == null) {
                listener = new OnRobotResultListener() {
                    @Override
                    public void onResult(RobotServiceMsgTemplate robotServiceMsgTemplate, boolean isSuccess, MsgEntity msgEntity) {
                        if (!PatchProxy.proxy(new Object[]{robotServiceMsgTemplate, new Byte(isSuccess ? (byte) 1 : (byte) 0), msgEntity}, this, changeQuickRedirect, false, 39463, new Class[]{RobotServiceMsgTemplate.class, Boolean.TYPE, MsgEntity.class}, void.class).isSupported) {
                            if (!isSuccess || null == msgEntity || !"140".equals(msgEntity.getMsgType()) || null == msgEntity.getRobotMsgTemplate()) {
                                handler.sendEmptyMessage(HANDLER_ROBOT_COMMAND_FAILED);
                            } else {
                                if (MessageUtils.isOpenDialogRobotMsg(msgEntity)) {
                                    handleOpenDialogRobotMsg(msgEntity);
                                } else {
                                    mMsgList.add(msgEntity);
                                    notifyDataSetChanged();
                                    DataBaseManager.insertMessage(that, msgEntity);
                                }
                            }
                        }
                    }
                };
            }
            if (that != null && mConversation != null) {
                new RobotCommandProcessor(that, listener).post(command, mConversation.getChannelId());
            }
        }

    }

    private void doRobotFirstLoad() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39443, new Class[]{}, void.class).isSupported) {
            // Skips and hides the loader when any precondition fails: missing context, user,
            // conversation or channel, not logged in, a transfer in progress, or the new-robot
            // switch closed.
            if (that == null || mUserInfo == null || mConversation == null || mActivity == null || !mActivity.isLogin()
                    || isTrancation || TextUtils.isEmpty(mConversation.getChannelId()) || TextUtils.isEmpty(mUserInfo.custNum)
                    || YxSwitchManager.getInstance().isNewRobotSwitchClosed(that)) {
                hideInnerLoadView();
                return;
            }
            // The same key names the cache timestamp and the greeting's message id: when a message
            // with that id is stored and the last load was within half an hour, no request is made
            // and only labels are shown.
            final String logKey = YunxinPreferenceUtil.getQueueMsgKey(mUserInfo.custNum, mConversation.getChannelId(), "robot_first_load");
            long robotLogTime = YunxinPreferenceUtil.getLastRobotFirstUpdate(that, logKey);
            if (DataBaseManager.existMessageByMsgId(that, logKey) && DataUtils.isInHalfHour(robotLogTime)) {
                hideInnerLoadView();
                showLabel();
            } else if (NetworkUtil.isNetworkAvailable(that)) {
                String orderCode = "";
                if (mProductsInfo != null && !TextUtils.isEmpty(mProductsInfo.getOr())) {
                    orderCode = mProductsInfo.getOr();
                }
                new RobotFirstLoadProcessor(that, new RobotFirstLoadProcessor.OnRobotFirstLoadListener() {
                    @Override
                    public void onResult(RobotFirstLoadResult robotFirstLoadResult, boolean isSuccess, MsgEntity msgEntity) {
                        if (!PatchProxy.proxy(new Object[]{robotFirstLoadResult, new Byte(isSuccess ? (byte) 1 : (byte) 0), msgEntity}, this, changeQuickRedirect, false, 39464, new Class[]{RobotFirstLoadResult.class, Boolean.TYPE, MsgEntity.class}, void.class).isSupported) {
                            hideInnerLoadView();
                            // On default entry a blocked greeting is not shown. A shown greeting
                            // replaces any earlier one with the same id. Labels are deleted for
                            // the channel and queried again whether or not a greeting arrived.
                            boolean isCancel = comeFromDefault() && !pullRobotFirstMessage;
                            if (isSuccess && null != msgEntity && !isCancel) {
                                MessageUtils.deleteMsgByMsgId(mMsgList, logKey);
                                mRobotWelcomeMessage = msgEntity;
                                mMsgList.add(mRobotWelcomeMessage);
                                startIndex++;
                                notifyDataSetChanged();
                            }
                            DataBaseManager.deleteChatLabel(that, mConversation.getChannelId());
                            List<ChatLabelEntity> labels = null;
                            if (null != robotFirstLoadResult) {
                                labels = robotFirstLoadResult.getLabelEntityList();
                            }
                            ChatLabelManager.getInstance().doQueryRobotLabels(that, mUserInfo.custNum, mConversation.getChannelId(), labels);
                        }

                    }
                }).post(orderCode, mConversation.getChannelId(), mUserInfo.custNum, mConversation.getCompanyID(), ChatUtils.getSnUserType(mConversation));
            } else {
                hideInnerLoadView();
            }
        }

    }

    @Override
    public void doRobotClickEvent(RobotMsgTemplate.EventObj event, String msgId) {
        // Sends the event's analytics only when type, keys and values are all present, then acts
        // on the event type: url, send, route or command; any other type does nothing.
        if (!PatchProxy.proxy(new Object[]{event, msgId}, this, changeQuickRedirect, false, 39444, new Class[]{RobotMsgTemplate.EventObj.class, String.class}, void.class).isSupported) {
            if (null == event) {
                return;
            }
            if (!TextUtils.isEmpty(event.getBpType()) && !TextUtils.isEmpty(event.getBpKeys()) && !TextUtils.isEmpty(event.getBpValues())) {
                YunXinDepend.getInstance().setCustomEvent(event.getBpType(), event.getBpKeys(), event.getBpValues());
            }
            if ("url".equals(event.getType())) {
                String url = event.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // A URL containing td= asks the server to move the chat to the td channel
                    // instead of opening a page; chatType is 3 when td equals the current channel
                    // id, for example both C1, with a missing channel compared as an empty string.
                    // A failure shows the server's message.
                    if (url.contains("td=")) {
                        String td = DecodeURLUtils.getTd(url);
                        String sessionId = ConnectionManager.getInstance().getSessionId();
                        String chatId = mConversation != null ? mConversation.getChatId() : "";
                        String channelId = mConversation != null ? mConversation.getChannelId() : "";
                        String chatType = (TextUtils.isEmpty(channelId) ? "" : channelId).equals(td) ? "3" : "";
                        new TransferChatByChannelProcessor(that, new TransferChatByChannelProcessor.TransferChannelListener() {
                            @Override
                            public void result(boolean isSuccess, String message) {
                                if (!PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), message}, this, changeQuickRedirect, false, 39465, new Class[]{Boolean.TYPE, String.class}, void.class).isSupported) {
                                    if (!isSuccess) {
                                        displayToast(message);
                                    }
                                }
                            }
                        }).post(sessionId, chatId, td, chatType, "");
                    } else {
                        ActivityJumpUtils.jumpPageRouter(that, url);
                    }
                }

            } else if ("send".equals(event.getType())) {
                // A send event becomes robot text JSON quoting msgId and goes out as type 11.
                String sendJsonStr = MessageUtils.createRobotSentTextJson(msgId, event.getSendText());
                if (!TextUtils.isEmpty(sendJsonStr)) {
                    sendRobotTextMsg(sendJsonStr);
                }

            } else if ("route".equals(event.getType())) {
                ActivityJumpUtils.pageRouter(that, 0, event.getAdTypeCode(), event.getAdId(), null);
            } else if ("command".equals(event.getType())) {
                if (null != event.getCommand()) {
                    sendRobotCommand(event.getCommand(), null);
                }
            }
        }
    }

    private void sendRobotTextMsg(String sendJsonStr) {
        // Empty JSON is not sent; otherwise it goes through sendMessage as type 11 and shows as a
        // 300 entry.
        if (!PatchProxy.proxy(new Object[]{sendJsonStr}, this, changeQuickRedirect, false, 39445, new Class[]{String.class}, void.class).isSupported) {
            SuningLog.i(TAG, "#fun_sendRobotTextMsg:text is " + sendJsonStr);
            if (!TextUtils.isEmpty(sendJsonStr)) {
                sendMessage(11, sendJsonStr, null, "");
            }
        }
    }

    @Override
    public void refreshChatFragment() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39446, new Class[]{}, void.class).isSupported) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void updateMessage(MsgEntity msgEntity) {
        // Copies the new data into the first entry with the same id, refreshes and stores it; no
        // match does nothing.
        if (!PatchProxy.proxy(new Object[]{msgEntity}, this, changeQuickRedirect, false, 39447, new Class[]{MsgEntity.class}, void.class).isSupported) {
            if (mMsgList == null || mMsgList.isEmpty() || msgEntity == null) {
                return;
            }
            for (MsgEntity msg : mMsgList) {
                if (null != msg && !TextUtils.isEmpty(msgEntity.getMsgId()) && msgEntity.getMsgId().equals(msg.getMsgId())) {
                    msg.copyMsgEntity(msgEntity);
                    refreshChatFragment();
                    if (that != null) {
                        DataBaseManager.updateMessage(that, msg);
                    }
                    return;
                }
            }
        }
    }

    private void showRobotTransferDialog() {

        // Needs a live activity and a chat id. The dialog is built once, ignores back and outside
        // touches, and offers cancel or confirm; confirm closes the current chat through
        // CustomerCloseChatProcessor.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39448, new Class[]{}, void.class).isSupported) {
            if (mActivity == null || mActivity.isFinishing() || that == null || that.isFinishing()
                    || mConversation == null || TextUtils.isEmpty(mConversation.getChatId())) {
                return;
            }
            if (null == showRobotTransferDialog) {
                showRobotTransferDialog = new Dialog(that, R.style.RobotTransferDialogStyle);
                View view = LayoutInflater.from(that).inflate(R.layout.dialog_robot_transfer_alert, null);
                view.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39466, new Class[]{View.class}, void.class).isSupported) {
                            if (null != showRobotTransferDialog) {
                                showRobotTransferDialog.dismiss();
                            }
                        }
                    }
                });
                view.findViewById(R.id.ll_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39467, new Class[]{View.class}, void.class).isSupported) {

                            if (null != showRobotTransferDialog) {
                                showRobotTransferDialog.dismiss();
                            }
                            new CustomerCloseChatProcessor(that).get(mConversation.getChatId());
                        }
                    }
                });
                showRobotTransferDialog.setContentView(view);
                showRobotTransferDialog.setCancelable(false);
                showRobotTransferDialog.setCanceledOnTouchOutside(false);
            }
            showRobotTransferDialog.show();
        }

    }

    private void hideRobotTransferDialog() {

        // Dismisses a showing dialog and drops it, so the next show builds it again.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39449, new Class[]{}, void.class).isSupported) {
            if (mActivity == null || mActivity.isFinishing() || that == null || that.isFinishing()
                    || mConversation == null) {
                return;
            }
            if (null != showRobotTransferDialog && showRobotTransferDialog.isShowing()) {
                showRobotTransferDialog.dismiss();
                showRobotTransferDialog = null;
            }
        }
    }

    @Override
    public void sendInputingMsg(String inputText) {
        // Talk mode only: sends a type 103 typing packet carrying the input text, addressed like a
        // normal message, without adding it to the list or waiting for a result.
        if (!PatchProxy.proxy(new Object[]{inputText}, this, changeQuickRedirect, false, 39450, new Class[]{String.class}, void.class).isSupported) {
            if (null == mConversation || null == mUserInfo) {
                return;
            }
            if (!mIsTalk) {
                return;
            }
            MsgEntity inputEntity = new MsgEntity();
            inputEntity.setMsgDirect(0);
            inputEntity.setMsgTime(DataUtils.getStepMessageTime());
            inputEntity.setMsgStatus(1);
            inputEntity.setChatType("1");
            inputEntity.setChannelId(mConversation.getChannelId());
            inputEntity.setFrom(mUserInfo.custNum);
            inputEntity.setTo(mConversation.getContactId());
            inputEntity.setChatId(mConversation.getChatId());
            inputEntity.setMsgHeaderUrl(mUserInfo.headImageUrl);
            inputEntity.setCompanyId(mConversation.getCompanyID());
            inputEntity.setAppCode("YOUR_APP_CODE");

            inputEntity.setMsgType("103");
            inputEntity.setMsgContent(inputText);

            ChatManager.getInstance().sendPacketUnResult(inputEntity);

        }
    }

    @Override
    public void showLabel() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39451, new Class[]{}, void.class).isSupported) {
            List<ChatLabelEntity> labelEntityList;
            if (mConversation != null && mUserInfo != null) {
                labelEntityList = ChatLabelManager.getInstance().getChatLabel(that, mConversation.getContactType(), mUserInfo.custNum, mConversation.getChannelId());
                if (chatLabels != null) {
                    if (labelEntityList != null && !labelEntityList.isEmpty()) {
                        chatLabels.clear();
                        for (ChatLabelEntity chatLabelEntity : labelEntityList) {
                            if (chatLabelEntity != null && !TextUtils.isEmpty(chatLabelEntity.getLabels())) {
                                String typeName = chatLabelEntity.getLabels();
                                // The two product labels are skipped without a product number or
                                // action URL; otherwise a query string follows a ?. The shop code
                                // falls back to ten zeros. An action code ending in ? with product
                                // P and no shop gives ?productCode=P&venderCode=0000000000 for the
                                // first label; the second adds shopCode, vendorCode from
                                // groupmember and productName.
                                if ("买家秀".equals(typeName) || "问答".equals(typeName)) {
                                    // 缺少商品或跳转地址时不展示该标签
                                    if (mProductsInfo == null || TextUtils.isEmpty(mProductsInfo.getPno()) || TextUtils.isEmpty(chatLabelEntity.getActionCode())) {
                                        continue;
                                    }
                                    String url = chatLabelEntity.getActionCode();
                                    String gId = mProductsInfo.getPno();
                                    String sc = mConversation != null ? mConversation.getShopCode() : "";
                                    if (TextUtils.isEmpty(sc)) {
                                        sc = "0000000000";
                                    }
                                    if (!url.endsWith("?")) {
                                        url = url + "?";
                                    }
                                    if ("买家秀".equals(typeName)) {
                                        url += "productCode=" + gId + "&venderCode=" + sc;
                                    } else {
                                        url += "productCode=" + gId + "&shopCode=" + sc + "&vendorCode=" + mProductsInfo.getGroupmember() + "&productName=" + mProductsInfo.getGoodsName();
                                    }
                                    chatLabelEntity.setActionCode(url);
                                }
                                chatLabels.add(chatLabelEntity);
                            }
                        }
                        // If every label was filtered out, local labels for the H5 dialog are used
                        // instead.
                        if (chatLabels.size() == 0) {
                            labelEntityList = ChatLabelManager.getInstance().getLocalLabelForH5Dialog(that, mConversation.getContactType(), mUserInfo.custNum, mConversation.getChannelId());
                            chatLabels.addAll(labelEntityList);
                        }
                    }
                }
            }

            // The adapter is refreshed only when the base class allows the label views to update.
            if (!canNotUpdateLabelView(chatLabels, mCommentLabelView, mShortcutView)) {
                SuningLog.i(TAG, "fun#showLabel:" + chatLabels);
                if (shortcutBtnAdapter != null) {
                    shortcutBtnAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    public void directToChat(String channelId) {
        // Rewrites the host intent so the next load treats it as default entry from a channel with
        // the given gId, then asks the activity to show the chat fragment; the host must implement
        // IChatActivityHandleFragment.
        if (!PatchProxy.proxy(new Object[]{channelId}, this, changeQuickRedirect, false, 39452, new Class[]{String.class}, void.class).isSupported) {
            if (TextUtils.isEmpty(channelId)) {
                return;
            }

            Intent intent = that.getIntent();
            if (intent != null) {
                intent.putExtra("gId", channelId);
                intent.putExtra("isFromChannel", true);
                intent.putExtra("mContent", "");
                intent.putExtra("comeFrompage", "default");
                ((IChatActivityHandleFragment) mActivity).showChatFragment();
            } else {
                SuningLog.w(TAG, "handAfterSaleBusinessMessage mActivity.getIntent() is null");
            }
        }
    }

    private String getChannelInterfaceType() {
        // Reads serverInterfaceType and overwrites it with an empty string, so later calls return
        // empty.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39453, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;

        } else {
            String type = "";
            if (that != null && that.getIntent() != null) {
                type = that.getIntent().getStringExtra("serverInterfaceType");
                that.getIntent().putExtra("serverInterfaceType", "");
            }
            return type;
        }

    }

    public boolean isNormalTalk() {
        // Same value as mIsTalk.
        return mIsTalk;
    }


    @Override
    public void emoji() {
        // Records the emoji click events, then the base class opens the emoji panel.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39454, new Class[]{}, void.class).isSupported) {
            YunXinDepend.getInstance().setClickEvent("1430202");//表情点击事件
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430602$@$143060201");// 表情点击事件
            super.emoji();
        }
    }

    @Override
    public void doImage() {
        // Records the image click events before the base image action.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39455, new Class[]{}, void.class).isSupported) {
            YunXinDepend.getInstance().setClickEvent("1430203");//图片点击事件
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430603$@$143060300");// 图片点击事件
            super.doImage();
        }
    }

    @Override
    public void doCamera() {
        // Records the camera click events before the base camera action.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39456, new Class[]{}, void.class).isSupported) {
            YunXinDepend.getInstance().setClickEvent("1430204");//拍摄点击事件
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430603$@$143060301");// 拍摄点击事件
            super.doCamera();
        }
    }

    @Override
    public void doVoice() {
        // Records the voice click event before the base voice action.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39457, new Class[]{}, void.class).isSupported) {
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430602$@$143060200");// 语音点击事件
            super.doVoice();
        }
    }

    @Override
    public void doVideo() {
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 39458, new Class[]{}, void.class).isSupported) {
            // Records the video click events before the base video action.
            YunXinDepend.getInstance().setClickEvent("1430207");//视频点击事件
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430603$@$143060302");// 视频点击事件
            super.doVideo();
        }
    }
}
