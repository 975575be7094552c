/*
 * Runs the chat background service: it owns the socket connection's lifecycle, routes incoming
 * packets to business handlers by business code, and reacts to login, logout, push-token and
 * network events. onCreate wires things in dependency order: connection and chat managers first,
 * then the status and connect-event listeners, the business registry, the network receiver and the
 * packet listener. onStartCommand or a user event then fetches the user and starts session
 * authentication. Connection status changes and connect results are turned into what codes on one
 * main-thread Handler, which serialises and delays follow-up work such as heartbeats, device
 * registration, message pulls and reconnects. Shared state lives in fields: the cached user, the
 * conflict flag that blocks reconnects, the first-fetch flag that marks stale sending messages as
 * failed, and the last seen network state.
 */
package com.mivaro.mobile.yunxin.common.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.base.SuningBaseService;
import com.mivaro.mobile.yunxin.common.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.NotifyUnreadMsgNumEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.database.DataBaseOpenHelper;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.network.logical.GeneralPushMessageProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.PushActCountProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.SocketDowngradeProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.StartUpNewProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.StartUpProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.YXLogOutProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.YXLoginOutProcessor;
import com.mivaro.mobile.yunxin.common.network.task.GetFloorInfoTask;
import com.mivaro.mobile.yunxin.common.service.biz.IBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.MsgBizProvider;
import com.mivaro.mobile.yunxin.common.service.biz.impl.ChannelMsgBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.ConfirmMsgVersionBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.ConnectionBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.ConnectionConflictBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.ConversationBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.ConversationCloseBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.HeartBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.MessageNoticeBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.NewMessageBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.NewPushMsgBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.OrderConfirmBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.PushMsgBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.QueuingMessageBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.ReadedMsgVersionBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.ReconnectBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.RegisterDeviceBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.SendMessageBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.SubscriptionBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.SubscriptionMsgBusiness;
import com.mivaro.mobile.yunxin.common.service.biz.impl.UnRegisterDeviceBusiness;
import com.mivaro.mobile.yunxin.common.service.helper.NetworkBroadCast;
import com.mivaro.mobile.yunxin.common.service.helper.ReconnectAlarm;
import com.mivaro.mobile.yunxin.common.service.im.event.ConnectAction;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.common.service.im.event.SendMsgEvent;
import com.mivaro.mobile.yunxin.common.service.im.listener.ConnectEventListener;
import com.mivaro.mobile.yunxin.common.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.service.im.manager.SendMessageMonitor;
import com.mivaro.mobile.yunxin.common.service.im.socket.StatusEventDispatcher;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Status;
import com.mivaro.mobile.yunxin.common.service.im.socket.listener.PacketInListener;
import com.mivaro.mobile.yunxin.common.service.im.socket.listener.StatusListener;
import com.mivaro.mobile.yunxin.common.service.runnable.ReadedMsgVersionRunnable;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.DownGradeUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.PushStatistics;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DeviceUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.UmengPushEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.galvedor.lib.GalveDorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 聊天服务
 */
@SuppressLint("HandlerLeak")
public class YXBaseChatService extends SuningBaseService implements EventBusSubscriber {
    /**
     * Action of the local broadcast sent by the connect-event listener when the server reports no
     * login; the connection is stopped first, without clearing the cached user.
     */
    public static final String INTENT_ACTION_YUNXIN_LOGIN = "intent.action.suning.yunxin.login";
    /**
     * Action of the local broadcast sent on a connection conflict, after reconnects have been
     * stopped and isConnConflict set.
     */
    public static final String INTENT_ACTION_CONNECTION_CONFLICT = "intent.action.message.conflict";
    private static final String TAG = "YXBaseChatService";
    /**
     * The DEVICE_NEED_* codes are matched against UmengPushEvent.tokenType: every one except
     * DEVICE_NEED_SUNING (-1) takes the register-device path, and -1 falls to the default branch,
     * where it is only logged.
     */
    public static final int DEVICE_NEED_SUNING = -1;//苏宁的智能终端使用自己推送，不需要再接入推送
    public static final int DEVICE_NEED_UMENG = 0;//设备需要接入友盟推送
    public static final int DEVICE_NEED_HUAWEI = 1;//华为设备需要接入华为推送
    public static final int DEVICE_NEED_MI = 2;//小米设备需要接入小米推送
    public static final int DEVICE_NEED_MEIZU = 3;//魅族设备需要接入魅族推送
    public static final int DEVICE_NEED_OPPO = 4;//OPPO设备需要接入OPPO推送
    /**
     * 处理连接的消息：0 - 连接
     */
    private static final int MSG_DO_ESTABLISHED = 0x6001;
    /**
     * 0 - 心跳
     */
    private static final int MSG_DO_HEART = MSG_DO_ESTABLISHED + 1;
    /**
     * 0 - 拉取消息
     */
    private static final int MSG_DO_PULL_MESSAGE = MSG_DO_HEART + 1;
    /**
     * 0 - 注册推送设备
     */
    private static final int MSG_DO_REGISTER_DEVICE = MSG_DO_PULL_MESSAGE + 1;
    /**
     * 0 - 注销推送设备
     */
    private static final int MSG_DO_UNREGISTER_DEVICE = MSG_DO_REGISTER_DEVICE + 1;
    /**
     * 0 - 发送消息
     */
    private static final int MSG_DO_SENDING_MESSAGE = MSG_DO_UNREGISTER_DEVICE + 2;
    /**
     * 0 - 重发未发送的消息
     */
    private static final int MSG_DO_UNSEND_MESSAGE = MSG_DO_SENDING_MESSAGE + 1;
    /**
     * 0 - 网络状况发生了改变
     */
    private static final int MSG_DO_NET_CHANGED = MSG_DO_UNSEND_MESSAGE + 1;
    /**
     * 重连
     */
    private static final int MSG_DO_RECONNECT = MSG_DO_NET_CHANGED + 7;
    /**
     * 通知未读消息数
     */
    private static final int MSG_DO_NOTIFY_UNREAD_NUM = MSG_DO_RECONNECT + 3;
    /**
     * 获取用户信息成功
     */
    private static final int MSG_GET_USER_INFO_SUCCESS = MSG_DO_NOTIFY_UNREAD_NUM + 13;
    /**
     * 获取已读消息版本号
     */
    private static final int MSG_DO_GET_READED_MSG_VERSION = MSG_DO_NOTIFY_UNREAD_NUM + 4;
    /**
     * 组会话查询
     */
    private static final int MSG_QUERY_GROUP_CONVERSATION_LIST = MSG_DO_GET_READED_MSG_VERSION + 1;
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null before the service is
     * created and after it is destroyed.
     */
    private static YXBaseChatService instance;
    /**
     * Registry of business handlers keyed by business code, built by addBusiness during onCreate;
     * getBusiness, the packet listener and stopConnectection look handlers up here, so they rely
     * on onCreate having run.
     */
    protected MsgBizProvider mBussinessProvider;
    /**
     * Created once in initializeReciver and reused; onDestroy unregisters it.
     */
    private NetworkBroadCast mNetworkReciver;
    /**
     * 标记连接是否冲突:返回true时，不去重连
     */
    private boolean isConnConflict = false;
    /**
     * 是否是第一次连接
     */
    private boolean isFirstFlag = true;
    /**
     * Held in a field as well as registered, because its listener is handed to
     * GeneralPushMessageProcessor each time the push token is registered.
     */
    private PushMsgBusiness mPushMsgBusiness;
    private NewPushMsgBusiness mNewPushMsgBusiness;
    /**
     * Last known network state, taken in onCreate; the net-change listener acts only when a
     * reported state differs from it, so repeated broadcasts of the same state are ignored.
     */
    private int mNetState;
    /**
     * Cached logged-in user, set by a successful getUserInfo callback and cleared by
     * stopConnectection(true); it is read for the establish request, the logout user id and the
     * push-statistics uid.
     */
    private YXUserInfo mUserInfo;
    //连接标记
    private boolean mIsStartFlag = true;

    public static YXBaseChatService getInstance() {
        return instance;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onCreate() {
        super.onCreate();
        SuningLog.i(TAG, "_fun#onCreate:Chat Service onCreate");
        // Set before the rest of setup, so getInstance is already non-null while the listeners and
        // businesses below are created.
        instance = this;

        // 更新service配置文件
        YunxinChatConfig.getInstance(that).setNeedSubscription(YunXinSwitch.getConfigSubscriptionSwitch(that));

        // Registers this subscriber for the onSuningEvent callbacks; onDestroy undoes it.
        EventBusProvider.register(this);

        // 数据库初始化
        DataBaseOpenHelper.getInstance(that);

        // 获取当前网络状态
        mNetState = NetworkUtil.getNetworkState(that);

        // 初始化配置文件
        initializeConfig();

        // 初始化业务层
        initializeBusiness();

        // Registered after mNetState is captured, so the first connectivity broadcast is compared
        // against the state at start-up.
        initializeReciver();

        // The listener is added to ConnectionManager's connection, so this runs after
        // initializeConfig has initialised the manager.
        registerPacketListener();

        // Uses the listener of mPushMsgBusiness, which exists only after initializeBusiness;
        // skipped while a downgrade is active.
        if (!DownGradeUtils.isNeedDownGrade(that)) {
            GeneralPushMessageProcessor gRegistProcessor = new GeneralPushMessageProcessor(that, mPushMsgBusiness.getListener());
            gRegistProcessor.post(YunXinConfig.getInstance().getPushToken());
        }

        // Start-up report with user status "1", the value sent for a logged-out user (the
        // push-token handler sends "0" when logged in); it does nothing unless
        // YunXinSwitch.isSNYG().
        doRequestForStartUpApp(that, "1");

        // Caches whether the small notification icon needs adapting, in a static flag on
        // NoticeUtil.
        NoticeUtil.isAdapterNotifyIcon = NoticeUtil.isShowTrSmallIcon(that);
        // Hook that is empty in this class.
        getGroupSwitch(that);

        StatisticsProcessor.setExtToken(YunXinConfig.getInstance().getPushToken());

    }

    /**
     * Listens for the system connectivity action and the custom "intent.action.reconnect" action.
     * The receiver is created only once, and mNetChangeListener is added to NetworkBroadCast's
     * listener list so that state changes reach onNetChaned; onDestroy removes both.
     */
    private void initializeReciver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("intent.action.reconnect");
        if (mNetworkReciver == null) {
            mNetworkReciver = new NetworkBroadCast();
        }
        that.registerReceiver(mNetworkReciver, filter);
        NetworkBroadCast.addNetListener(mNetChangeListener);
    }

    /**
     * A start caused by a push message only re-registers the push token; any other start clears
     * the conflict flag, reads the start flags and then fetches the user or logs out.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {

            // 来自push的服务启动只注册推送，不做连接
            String isPush = intent.getStringExtra("MessageSource");
            // "MiPush" as MessageSource returns before any connection work, after registering the
            // token unless a downgrade is active.
            if ("MiPush".equals(isPush)) {
                if (!DownGradeUtils.isNeedDownGrade(that)) {
                    GeneralPushMessageProcessor gRegistProcessor = new GeneralPushMessageProcessor(that, mPushMsgBusiness.getListener());
                    gRegistProcessor.post(YunXinConfig.getInstance().getPushToken());
                }
                return super.onStartCommand(intent, flags, startId);
            }
            SuningLog.i(TAG, "_fun#onStartCommand : startId = " + startId);
            // An explicit start lifts an earlier connection conflict, so reconnects and
            // network-change handling are allowed again.
            isConnConflict = false;
            String isForceConnect = intent.getStringExtra("isForceConnect");
            boolean isForceConnectFlag = "1".equals(isForceConnect);
            // getIntExtra defaults to 0 when the extra is missing, which sets mIsStartFlag to
            // false even though the field starts true; only an explicit 1 keeps it true. The flag
            // is later passed to doSessionAuth.
            int isStartFlag = intent.getIntExtra("isStartFlag", 0);
            mIsStartFlag = isStartFlag == 1 ? true : false;
            SuningLog.i(TAG, "_fun#onStartCommand : isForceConnect1 = " + isForceConnectFlag);
            // When the intent does not force a connection, isNeedForceConnect decides: true unless
            // the downgrade switch is on and a downgrade is active.
            if (!isForceConnectFlag) {
                isForceConnectFlag = isNeedForceConnect();
                SuningLog.i(TAG, "_fun#onStartCommand : isForceConnect2 = " + isForceConnectFlag);
            }

            // In isSNYG mode the source extra is ignored and the user is fetched as a non-login
            // start, so no unread refresh is scheduled on the cached-user path.
            if (YunXinSwitch.isSNYG()) {
                getLoginUserInfo(false, isForceConnectFlag);
            } else {
                if (intent != null) {
                    String source = intent.getStringExtra("source");
                    SuningLog.i(TAG, "_fun#onStartCommand : source = " + source);
                    // "login", and any missing or unknown source, fetch the user as a login start;
                    // "logout" runs the full logout with the user id taken from the intent.
                    if ("login".equals(source)) {
                        getLoginUserInfo(true, isForceConnectFlag);
                    } else if ("logout".equals(source)) {
                        String userId = intent.getStringExtra("userId");
                        logOut(userId);
                    } else {
                        SuningLog.i(TAG, "_fun#onStartCommand : source null");
                        getLoginUserInfo(true, isForceConnectFlag);
                        SuningLog.i(TAG, "_fun#onStartCommand : end");
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Fetches socket downgrade settings only while the downgrade-effect switch is on. In the "prd"
     * environment it fetches at most once per calendar day, based on the stored last time. In any
     * other environment it fetches on every call, which is after each successful user fetch.
     */
    private void doRequestForDowngrade() {
        //是否开启降级功能
        if (YxSwitchManager.getInstance().getNeedEffectSocketDowngradeSwitch(that)) {
            SuningLog.i(TAG, "doRequestForDowngrade is Open");
            if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                long lastTime = YunxinPreferenceUtil.getDowngradeLastTime(that);
                // lastTime <= 0 covers a value that was never stored; a stored time from an
                // earlier day also triggers a fetch.
                if (lastTime <= 0 || !DataUtils.isToday(lastTime)) {
                    SuningLog.i(TAG, "doRequestForDowngrade get downgrade http info prd");
                    SocketDowngradeProcessor downgradeProcessor = new SocketDowngradeProcessor(that);
                    downgradeProcessor.post();
                }
            } else {
                SuningLog.i(TAG, "doRequestForDowngrade get downgrade http info not prd");
                SocketDowngradeProcessor downgradeProcessor = new SocketDowngradeProcessor(that);
                downgradeProcessor.post();
            }
        }
    }

    @Override
    public void onDestroy() {
        SuningLog.i(TAG, "_fun#onDestroy:Chat Service onDestroy");
        // Undoes initializeReciver; the lines after it remove each listener that onCreate
        // registered.
        if (that != null && mNetworkReciver != null) {
            that.unregisterReceiver(mNetworkReciver);
        }
        NetworkBroadCast.removeNetListener(mNetChangeListener);
        StatusEventDispatcher.getInstance().unregisterStatusListener(mChannelStatusListener);
        EventNotifier.getInstance().unregisterConnectEventListener(mConnectListener);
        // A NoSuchMethodError from unregister is logged so the rest of the teardown still runs.
        try {
            EventBusProvider.unregister(this);
        } catch (NoSuchMethodError error) {
            SuningLog.e(TAG, error);
        }

        //发送消息临时缓存空间监控中止
        SendMessageMonitor.getInstance().stopTracking();

        isFirstFlag = true;
        // Full teardown: drops the user, unregisters the device, removes the packet listener and
        // releases the connection.
        stopConnectection(true);
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onSuningEvent(UserEvent userEvent) {
        SuningLog.i(TAG, "_fun#onSuningEvent: event = " + userEvent);
        SuningLog.i(TAG, "_fun#onSuningEvent: login status = " + isLogin());

        if (isLogin()) {
            this.isConnConflict = false;
            ConnectionManager.getInstance().setUserDisable(false);
            getLoginUserInfo(true, isNeedForceConnect());
        } else {
            logOut(mUserInfo == null ? "" : mUserInfo.custNum);
        }
    }

    /**
     * Order matters here. The session id is read before clearSessionInfo can wipe it, and push
     * statistics are sent before stopConnectection clears mUserInfo, which supplies their uid. The
     * remote logout runs last, with the saved session id.
     */
    private void logOut(String userId) {
        String sendId = ConnectionManager.getInstance().getSessionId();

        if (!YunXinSwitch.isSNYG()) {
            // The local session is cleared only outside isSNYG mode.
            ConnectionManager.getInstance().clearSessionInfo();
        }

        doPushAckCount();

        // Reset so that the next successful user fetch posts MSG_DO_SENDING_MESSAGE again.
        this.isFirstFlag = true;
        // When isLogin() is already false, this pushes an empty badge (messageType 0) straight
        // away.
        doNotifyUnreadMsgNum();

        // Reports start-up again with status "1", the logged-out value.
        doRequestForStartUpApp(that, "1");
        stopConnectection(true);
        ConnectionManager.getInstance().setUserDisable(false);
        YunxinChatConfig.getInstance(that).setUserInfo(null);

        doYXLogout(sendId, userId);
    }

    /**
     * No remote logout is sent when the saved session id is empty. isSNYG mode posts only the
     * session id; otherwise the user id is sent too, and both result callbacks are empty, so the
     * outcome is ignored.
     */
    private void doYXLogout(String sessionId, String userId) {
        SuningLog.i(TAG, "doYXLogout userId = " + userId);
        if (!TextUtils.isEmpty(sessionId)) {
            if (YunXinSwitch.isSNYG()) {
                YXLogOutProcessor processor = new YXLogOutProcessor(that);
                processor.post(sessionId);
            } else {
                YXLoginOutProcessor loginOutProcessor = new YXLoginOutProcessor(that, new YXLoginOutProcessor.OnLogoutListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(int reason) {

                    }
                });
                loginOutProcessor.post(sessionId, userId);
            }
        }
    }

    @Override
    public void onSuningEvent(ExitAppEvent exitAppEvent) {
        // Only logged; exiting the app does not touch the connection here.
        SuningLog.i(TAG, "_fun#onSuningEvent: exitAppEvent = " + exitAppEvent);
    }

    /**
     * The literal token "UMPush" re-registers the push token through GeneralPushMessageProcessor
     * when no downgrade is active. Any other non-empty token, and "UMPush" during a downgrade, is
     * handled by its token type. An empty token is only logged.
     */
    public void onSuningEvent(UmengPushEvent umengPushEvent) {
        SuningLog.i(TAG, "_fun#onSuningEvent: umengPushEvent.umengToken = " + umengPushEvent.umengToken);
        SuningLog.i(TAG, "_fun#onSuningEvent: umengPushEvent.tokenType = " + umengPushEvent.tokenType);
        String token = umengPushEvent.umengToken;
        if (!TextUtils.isEmpty(token)) {
            if ("UMPush".equals(token) && !DownGradeUtils.isNeedDownGrade(that)) {
                GeneralPushMessageProcessor gRegistProcessor = new GeneralPushMessageProcessor(that, mPushMsgBusiness.getListener());
                gRegistProcessor.post(YunXinConfig.getInstance().getPushToken());
            } else {
                switch (umengPushEvent.tokenType) {
                    case DEVICE_NEED_HUAWEI:
                    case DEVICE_NEED_MEIZU:
                    case DEVICE_NEED_MI:
                    case DEVICE_NEED_OPPO:
                    case DEVICE_NEED_UMENG:
                        SuningLog.i(TAG, "_fun#onSuningEvent : token = " + token);
                        // The device is registered only over an authenticated live connection;
                        // otherwise registration happens later through MSG_DO_REGISTER_DEVICE,
                        // once a connection succeeds.
                        if (isLogin() && ConnectionManager.getInstance().isConnected()) {
                            RegisterDeviceBusiness registerDeviceBusiness = (RegisterDeviceBusiness) getBusiness("0070");
                            if (registerDeviceBusiness != null) {
                                registerDeviceBusiness.registerDevice();
                            }
                        }

                        // User status "0" when logged in, "1" otherwise.
                        doRequestForStartUpApp(that, isLogin() ? "0" : "1");
                        break;
                    // DEVICE_NEED_SUNING (-1) and any unknown type land here and are only logged.
                    default:
                        SuningLog.i(TAG, "_fun#onSuningEvent : default token = " + token);
                        break;
                }
            }
        } else {
            SuningLog.w(TAG, "_fun#onSuningEvent: token is null");
        }
    }

    // 如果当前socket已经在连接或者已经连接好，则不需要在进行连接
    private void getLoginUserInfo(final boolean isFromLogin, final boolean isNeedForceConnect) {
        // Does nothing for a logged-out user, so network, reconnect and start paths can call it
        // without checking first.
        if (!isLogin()) {
            SuningLog.w(TAG, "_fun#getLoginUserInfo:un login");
            return;
        }
        // Fast path when a usable user is cached: no fetch; a connect happens only if forced and
        // the socket is neither connecting nor connected, and a login start also schedules an
        // unread refresh after 200 ms.
        if (mUserInfo != null && mUserInfo.isEffective()) {
            SuningLog.i(TAG, "_fun#getLoginUserInfo:mUserInfo is exist ");
            //缓存登录用户获取成功，且会话可用
            if (isNeedForceConnect
                    && ConnectionManager.getInstance().getConnectionState() != Status.CONNECTING
                    && !ConnectionManager.getInstance().isConnected()) {
                SuningLog.i(TAG, "_fun#getLoginUserInfo: need connect socket");
                ConnectionManager.getInstance().doSessionAuth(mIsStartFlag, isFromLogin);
            }
            if (isFromLogin) {
                //用户登录后，拉取未读消息数
                mHandler.sendEmptyMessageDelayed(MSG_DO_NOTIFY_UNREAD_NUM, 200);
            }
            return;
        }
        // Otherwise the user is fetched through the base service, and all follow-up work happens
        // in the callback, only for a non-null user.
        getUserInfo(new PluginUserInvokeListener() {

            @Override
            public void sucess(YXUserInfo userInfo) {
                SuningLog.i(TAG, "_fun#getLoginUserInfo: userInfo = " + userInfo);
                if (userInfo != null) {
                    mUserInfo = userInfo;

                    // Once per login: posts MSG_DO_SENDING_MESSAGE, which marks messages still
                    // stored as sending as failed. The flag is set back to true on logout, on a
                    // connection conflict and in onDestroy.
                    if (isFirstFlag) {
                        isFirstFlag = false;
                        mHandler.sendEmptyMessage(MSG_DO_SENDING_MESSAGE);
                    }
                    SuningLog.w(TAG, "_fun#getLoginUserInfo:state = " + ConnectionManager.getInstance().getConnectionState());

                    if (isNeedForceConnect
                            && ConnectionManager.getInstance().getConnectionState() != Status.CONNECTING
                            && !ConnectionManager.getInstance().isConnected()) {
                        // Re-adds the packet listener, which stopConnectection(true) removes on
                        // logout, before authenticating; the guard is the same as on the fast
                        // path.
                        registerPacketListener();
                        SuningLog.i(TAG, "_fun#getLoginUserInfo: need connect socket");
                        ConnectionManager.getInstance().doSessionAuth(mIsStartFlag, isFromLogin);
                    }

                    // Removing the pending message first debounces it: several successful fetches
                    // within 500 ms yield one MSG_GET_USER_INFO_SUCCESS, which refreshes the
                    // unread count, stores the user, loads floor data and checks downgrade
                    // settings.
                    mHandler.removeMessages(MSG_GET_USER_INFO_SUCCESS);
                    mHandler.sendEmptyMessageDelayed(MSG_GET_USER_INFO_SUCCESS,500);
                }
            }
        });
    }

    private void initFloorData(Context context) {
        SuningLog.i(TAG, "_fun#initFloorData run");
        long lastTime = YunxinPreferenceUtil.getLastFloorInfoTime(context);
        // && binds tighter than ||, so the task runs when floor data was never fetched, or was
        // last fetched on an earlier day, or the environment is not "prd" and no downgrade is
        // active. For example, in "prd" with a fetch earlier today, nothing runs.
        if (lastTime == 0 || !DataUtils.isToday(lastTime)
                || !"prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT) && !DownGradeUtils.isNeedDownGrade(that)) {
            GetFloorInfoTask floorTask = new GetFloorInfoTask(that);
            floorTask.setPageName("com.mivaro.mobile.yunxin.activity.fragment.SessiongsFragment");
            floorTask.execute();
        }
    }

    /**
     * Adds mPacketListener to the connection that ConnectionManager currently returns.
     */
    private void registerPacketListener() {
        ConnectionManager.getInstance().getConnection().addPacketListener(mPacketListener);
    }

    private void unregisterPacketListener() {
        ConnectionManager.getInstance().getConnection().removePacketListener(mPacketListener);
    }

    /**
     * Initialises the connection, chat and reconnect-alarm singletons with the service context;
     * onCreate runs this before any listener or business is set up.
     */
    private void initializeConfig() {
        ConnectionManager.getInstance().initialize(that);
        ChatManager.getInstance().initialize(that);
        ReconnectAlarm.getInstance().initialize(that);
    }

    /**
     * 初始化业务层
     */
    private void initializeBusiness() {
        // 注册连接通道状态监听
        StatusEventDispatcher.getInstance().registerStatusListener(new Status[]{
                        Status.CONNECTING, Status.INITIALIZED, Status.ESTABLISHED,
                        Status.CLOSED, Status.EXCEPTION, Status.IDLE},
                mChannelStatusListener);
        // 连接事件监听
        EventNotifier.getInstance().registerConnectEventListener(mConnectListener);
        // 添加业务对象
        addBusiness();
    }

    /**
     * 添加业务对象
     */
    public void addBusiness() {
        // Each call builds a fresh provider, replacing any earlier registry along with its
        // handlers.
        mBussinessProvider = new MsgBizProvider();
        mBussinessProvider.addBusiness(new ConnectionBusiness(that));
        mBussinessProvider.addBusiness(new SendMessageBusiness(that));
        mBussinessProvider.addBusiness(new MessageNoticeBusiness(that));
        mBussinessProvider.addBusiness(new HeartBusiness(that));
        mBussinessProvider.addBusiness(new NewMessageBusiness(that, YXUserService.getInstance()));
        mBussinessProvider.addBusiness(new ConversationBusiness(that));
        mBussinessProvider.addBusiness(new ConnectionConflictBusiness(that));
        mBussinessProvider.addBusiness(new RegisterDeviceBusiness(that));
        mBussinessProvider.addBusiness(new UnRegisterDeviceBusiness(that));
        mBussinessProvider.addBusiness(new QueuingMessageBusiness(that));
        mBussinessProvider.addBusiness(new ReconnectBusiness(that));
        mBussinessProvider.addBusiness(new ConversationCloseBusiness(that));
        // Stored in fields as well as registered, so push-token registration can reach its
        // listener.
        mPushMsgBusiness = new PushMsgBusiness(that, YXUserService.getInstance());
        mBussinessProvider.addBusiness(mPushMsgBusiness);
        mNewPushMsgBusiness = new NewPushMsgBusiness(that, YXUserService.getInstance());
        mBussinessProvider.addBusiness(mNewPushMsgBusiness);
        mBussinessProvider.addBusiness(new ReadedMsgVersionBusiness(that));
        mBussinessProvider.addBusiness(new ConfirmMsgVersionBusiness(that));
        mBussinessProvider.addBusiness(new ChannelMsgBusiness(that));
        mBussinessProvider.addBusiness(new OrderConfirmBusiness(that, YXUserService.getInstance()));

        //订阅开关
        if (YunxinChatConfig.getInstance(that).isNeedSubscription()) {
            // These two handlers are added only when the switch stored in onCreate is on;
            // otherwise packets carrying their codes find no business, and the packet listener
            // drops them.
            mBussinessProvider.addBusiness(new SubscriptionMsgBusiness(that, YXUserService.getInstance()));
            mBussinessProvider.addBusiness(new SubscriptionBusiness(that, YXUserService.getInstance()));
        }
    }

    // 按业务码获取业务对象
    public IBusiness getBusiness(String bizCode) {
        // Callers here check the result for null and skip the work when no handler exists for the
        // code.
        return mBussinessProvider.getBusiness(bizCode);
    }

    /**
     * Reconnect alarms start only for a logged-in user with no standing connection conflict;
     * otherwise the request is dropped.
     */
    private void startReconnect() {
        SuningLog.i(TAG, "_fun#startReconnect: is login = " + isLogin() + ", isConnConflict = " + isConnConflict);
        if (isLogin()) {
            if (!isConnConflict) {
                ReconnectAlarm.getInstance().startReconnect();
            }
        }
    }

    /**
     * Cancels both a pending debounced MSG_DO_RECONNECT and the running alarm, so neither path
     * reconnects afterwards.
     */
    private void stopReconnect() {
        mHandler.removeMessages(MSG_DO_RECONNECT);
        ReconnectAlarm.getInstance().stopReconnect();
    }

    /**
     * Debounce: each call drops the pending reconnect and schedules a new one 1000 ms later. For
     * example, EXCEPTION followed by CLOSED within a second leads to a single startReconnect.
     */
    private void handleReconnectMsg() {
        mHandler.removeMessages(MSG_DO_RECONNECT);
        mHandler.sendEmptyMessageDelayed(MSG_DO_RECONNECT, 1000);
    }

    /**
     * 断开连接并且释放资源
     */
    private void stopConnectection(boolean isLoginOut) {
        SuningLog.i(TAG, "_fun#stopConnectection logOut = " + isLoginOut);
        // true means the user is changing: the cached user is dropped, the device is unregistered
        // through business code "0072", and the packet listener is removed. false (network loss,
        // heart timeout, no login) keeps all three for the next connect. Both cases stop
        // reconnects and release the connection.
        if (isLoginOut) {
            this.mUserInfo = null;
            UnRegisterDeviceBusiness business = (UnRegisterDeviceBusiness) mBussinessProvider.getBusiness("0072");
            if (business != null) {
                business.unRegisterDevice();
            }
            unregisterPacketListener();
        }

        stopReconnect();
        ConnectionManager.getInstance().release();
    }

    /**
     * Returns the cached user only while logged in; after logout a stale cache reads as null.
     */
    public YXUserInfo getUserInfo() {
        if (isLogin()) {
            return mUserInfo;
        }
        return null;
    }

    public Context getThat() {
        return that;
    }

    @Override
    public DeviceInfoService getDeviceInfoService() {
        return super.getDeviceInfoService();
    }

    /**
     * Logged out, the badge is cleared on the calling thread. Logged in, GetUnreadMsgNumRunnable
     * is handed to TaskManager to compute the count from the database.
     */
    private void doNotifyUnreadMsgNum() {
        SuningLog.i(TAG, "_fun#doNotifyUnreadMsgNum");
        if (!isLogin()) {
            SuningLog.i(TAG, "_fun#doNotifyUnreadMsgNum:un login");
            if (getUserService() != null) {
                notifyUpdateUnreadMsg(YXUserService.getInstance(), null);
            }
        } else {
            TaskManager.execute(new GetUnreadMsgNumRunnable());
        }
    }

    /**
     * Maps the unread entity to a badge. Style 0 with a positive count gives messageType 2 with
     * the number, capped as "9+" (12 unread gives "9+", 5 gives "5"). Style 1 gives messageType 1
     * with no text. A null entity, a zero count, any other style or a logged-out user gives
     * messageType 0 with empty text. A null service does nothing.
     */
    public static void notifyUpdateUnreadMsg(YXUserService service, NotifyUnreadMsgNumEntity entity) {
        if (service == null) {
            return;
        }
        MessageEvent event = new MessageEvent();
        if (service.isLogin()) {
            if (entity == null) {
                event.messageType = 0;
                event.numText = "";
            } else if (entity.getUnreadStyle() == 0
                    && entity.getUnreadNum() > 0) {
                event.messageType = 2;
                if (entity.getUnreadNum() > 9) {
                    event.numText = "9+";
                } else {
                    event.numText = String.valueOf(entity.getUnreadNum());
                }

            } else if (1 == entity.getUnreadStyle()) {
                event.messageType = 1;
                event.numText = "";
            } else {
                event.messageType = 0;
                event.numText = "";
            }
        } else {
            event.messageType = 0;
            event.numText = "";
        }
        SuningLog.i(TAG, "notifyUpdateUnreadMsg event.messageType = " + event.messageType + ",event.numText = " + event.numText);
        service.updateMessage(event);
    }

    private class GetUnreadMsgNumRunnable implements Runnable {

        @Override
        public void run() {
            // Expired push messages are deleted before counting, so they are not included in the
            // badge.
            DataBaseManager.deletePushMessageWhenTimeToLive(that);
            MessageUtils.notifyUpdateUnreadMsg(YXUserService.getInstance(), MessageUtils.getNotifyUnreadMsgEntity(that));
        }
    }

    /**
     * True by default; it becomes false only when the downgrade-effect switch is on and a
     * downgrade is active.
     */
    public boolean isNeedForceConnect() {
        boolean isForceConnect = true;
        //降级判断开关开启
        if (YxSwitchManager.getInstance().getNeedEffectSocketDowngradeSwitch(that)) {
            isForceConnect = !DownGradeUtils.isNeedDownGrade(that); //不在降级期间时进行连接
        }
        return isForceConnect;
    }

    /**
     * 处理心跳、通知等功能
     */
    private Handler mHandler = new Handler() {
        // The Handler is built with the no-argument constructor while the service is constructed,
        // so it runs on the main looper, and every listener posts here, which serialises
        // connection work. The 13 what codes only need to be distinct: 0x6001 to 0x6005, 0x6007 to
        // 0x6010, 0x6013, 0x6017, 0x6018 and 0x6020.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DO_NOTIFY_UNREAD_NUM:// 获取未读消息数
                    doNotifyUnreadMsgNum();
                    break;
                case MSG_DO_ESTABLISHED:// 连接建立后，发起连接请求
                    SuningLog.i(TAG, "do  establlished");
                    // Sends the establish request for the cached user once the socket reports
                    // ESTABLISHED.
                    ConnectionManager.getInstance().doEstablishConnection(mUserInfo);
                    break;
                case MSG_DO_HEART:
                    SuningLog.i(TAG, "do  send heart ");
                    HeartBusiness heartBiz = (HeartBusiness) getBusiness("0030");
                    if (heartBiz != null) {
                        // Heart type "1", with a fresh random UUID as the reference for each IDLE
                        // status.
                        String type = "1";
                        String ref = UUID.randomUUID().toString();
                        heartBiz.sendHeart(type, ref);
                    }
                    break;
                case MSG_DO_PULL_MESSAGE:
                    SuningLog.i(TAG, "do  pull msg ");
                    MessageNoticeBusiness msgNoticeBusiness = (MessageNoticeBusiness) getBusiness("0005");
                    if (msgNoticeBusiness != null) {
                        msgNoticeBusiness.pullMessage();
                    }
                    break;
                case MSG_DO_REGISTER_DEVICE:
                    SuningLog.i(TAG, "do  register device ");
                    RegisterDeviceBusiness registerBussiness = (RegisterDeviceBusiness) getBusiness("0070");
                    if (registerBussiness != null) {
                        registerBussiness.registerDevice();
                    }
                    break;
                case MSG_DO_UNREGISTER_DEVICE:
                    UnRegisterDeviceBusiness unRegisterBussiness = (UnRegisterDeviceBusiness) getBusiness("0072");
                    if (unRegisterBussiness != null) {
                        SuningLog.i(TAG, "do  unrigster device ");
                        unRegisterBussiness.unRegisterDevice();
                    }
                    break;
                case MSG_DO_SENDING_MESSAGE:
                    SuningLog.i(TAG, "do  sending msgs ");
                    // Queued resend packets are cleared here, and the failed-marking runs on a
                    // separate new thread.
                    ChatManager.getInstance().clearResendPacket();
                    Thread thread = new Thread(new FailedMsgWhenEstablishedRunnable());
                    thread.start();
                    break;
                case MSG_DO_UNSEND_MESSAGE:
                    SuningLog.i(TAG, "do  resend msgs ");
                    ChatManager.getInstance().resendUnsendMsgs();
                    break;

                case MSG_DO_NET_CHANGED:
                    // Acts only if the network is still up when the 2000 ms debounce fires; it
                    // stops any alarm reconnect and then connects directly unless a downgrade is
                    // active.
                    if (NetworkUtil.isNetworkAvailable(that)) {
                        SuningLog.i(TAG, "do  net changed : network is avaiable ");
                        stopReconnect();
                        //不在降级期间时进行连接
                        if (!DownGradeUtils.isNeedDownGrade(that)) {
                            getLoginUserInfo(false, true);
                        }
                    }
                    break;
                case MSG_DO_RECONNECT:
                    SuningLog.i(TAG, "do  start reconnect");
                    startReconnect();
                    break;
                case MSG_GET_USER_INFO_SUCCESS:
                    //用户信息获取成功，拉取用户未读消息数
                    doNotifyUnreadMsgNum();
                    // Stores the user set by the latest successful fetch in the database.
                    DataBaseManager.addUserInfo(that, mUserInfo);

                    if (isLogin()) {
                        //获取楼层数据
                        initFloorData(that);
                    }
                    doRequestForDowngrade();
                    break;
                case MSG_DO_GET_READED_MSG_VERSION:
                    //获取已读消息版本号
                    TaskManager.execute(new ReadedMsgVersionRunnable(that,
                            1, getUserInfo()));
                    break;
                case MSG_QUERY_GROUP_CONVERSATION_LIST:
                    queryGroupConversationList(that);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Empty hooks: onSuningEvent(), queryGroupConversationList, getGroupSwitch and
     * doSendFailedGroupMsg do nothing here, and queryGroupMessageAllSending returns null, so the
     * group steps in the handler and in FailedMsgWhenEstablishedRunnable have no effect unless a
     * subclass overrides them.
     */
    public void onSuningEvent() {
    }

    public void queryGroupConversationList(Context context) {
    }

    public void getGroupSwitch(Context context) {
    }

    public List<MsgEntity> queryGroupMessageAllSending(Context context) {
        return null;
    }

    public void doSendFailedGroupMsg(MsgEntity msgEntity) {
    }

    /**
     * Dispatches each incoming packet to the business registered for its head's biz code; a null
     * packet or head, or a code with no business, is dropped.
     */
    private PacketInListener mPacketListener = new PacketInListener() {

        @Override
        public void onPacket(final Packet<Map<String, ?>> packet) {
            SuningLog.i(TAG, "_fun#onPacket:read new packet = " + packet);
            if (packet == null || packet.getHead() == null) {
                SuningLog.w(TAG, "_class#PacketInListener:onPacket recive invalid packet");
                return;
            }
            IBusiness business = getBusiness(packet.getHead().getBiz());
            if (business != null) {
                business.doBusiness(packet);
            }
        }
    };

    /**
     * Ignores a repeat of the last state, and while a connection conflict stands it only records
     * the new state. Regained network posts MSG_DO_NET_CHANGED after 2000 ms, replacing any
     * pending one, so flapping collapses into one attempt. Lost network stops the connection
     * without logging out.
     */
    private NetworkBroadCast.NetChangeListener mNetChangeListener = new NetworkBroadCast.NetChangeListener() {

        @Override
        public void onNetChaned(int netState) {
            SuningLog.i(TAG, "Network state changed : " + netState + ", old state = " + mNetState
                    + ",isConnConflict = " + isConnConflict);
            if (mNetState != netState) {
                mNetState = netState;
                if (!isConnConflict) {
                    mHandler.removeMessages(MSG_DO_NET_CHANGED);
                    if (NetworkUtil.isNetworkAvailable(that)) {
                        mHandler.sendEmptyMessageDelayed(MSG_DO_NET_CHANGED, 2000);
                    } else {
                        stopConnectection(false);
                    }
                }
            }
        }
    };

    /**
     * ESTABLISHED triggers the establish request, EXCEPTION and CLOSED schedule the debounced
     * reconnect, and IDLE sends a heartbeat; INITIALIZED and CONNECTING are only logged. These are
     * the six states registered in initializeBusiness.
     */
    private StatusListener mChannelStatusListener = new StatusListener() {

        @Override
        public void onChanged(Status status) {
            if (status == Status.INITIALIZED) {
                SuningLog.i(TAG, "_class#StatusListener:INITIALIZED");
            } else if (status == Status.CONNECTING) {
                SuningLog.i(TAG, "_class#StatusListener:CONNECTING");
            } else if (status == Status.ESTABLISHED) {
                SuningLog.i(TAG, "_class#StatusListener:ESTABLISHED");

                // 建立连接请求
                mHandler.sendEmptyMessage(MSG_DO_ESTABLISHED);
            } else if (status == Status.EXCEPTION) {
                SuningLog.e(TAG, "_class#StatusListener:EXCEPTION");
                handleReconnectMsg();
            } else if (status == Status.CLOSED) {
                SuningLog.e(TAG, "_class#StatusListener:CLOSED");
                handleReconnectMsg();
            } else if (status == Status.IDLE) {
                SuningLog.w(TAG, "_class#StatusListener:IDLE");
                mHandler.sendEmptyMessage(MSG_DO_HEART);
            }
        }
    };

    private ConnectEventListener mConnectListener = new ConnectEventListener() {

        @Override
        public void onEvent(ConnectAction event, String msg) {
            // On success the follow-ups are staggered: device registration now, message pull at
            // 100 ms, resend at 200 ms, read-version fetch at 700 ms and group list at 1000 ms.
            // The hasMessages checks stop a second success within those delays from queuing
            // duplicates.
            if (event == ConnectAction.ACTION_CONN_SUCCESS) {
                ConnectionManager.getInstance().setAuthSuccess(true);
                SuningLog.i(TAG, "_class#ConnectEventListener:connection success");
                // Cancels any reconnect alarm or pending reconnect left from earlier failures.
                stopReconnect();

                // 注册设备
                mHandler.sendEmptyMessage(MSG_DO_REGISTER_DEVICE);
                // 拉取消息
                mHandler.sendEmptyMessageDelayed(MSG_DO_PULL_MESSAGE, 100);
                if (!mHandler.hasMessages(MSG_DO_UNSEND_MESSAGE)) {
                    // 重发在登录返回前发送的消息
                    mHandler.sendEmptyMessageDelayed(MSG_DO_UNSEND_MESSAGE, 200);
                }

                //获取已读消息版本号
                if (!mHandler.hasMessages(MSG_DO_GET_READED_MSG_VERSION)) {
                    mHandler.sendEmptyMessageDelayed(MSG_DO_GET_READED_MSG_VERSION, 700);
                }

                if (!mHandler.hasMessages(MSG_QUERY_GROUP_CONVERSATION_LIST)) {
                    mHandler.sendEmptyMessageDelayed(MSG_QUERY_GROUP_CONVERSATION_LIST, 1000);
                    SuningLog.i(TAG, "MSG_QUERY_GROUP_CONVERSATION_LIST start");
                }

            } else if (event == ConnectAction.ACTION_CONN_CONFLICT) {
                SuningLog.i(TAG, "_class#ConnectEventListener:connection conflict,stop reconnect : " + msg);
                // Blocks startReconnect and network-change handling until onStartCommand, a login
                // event or a reconnect action clears it. isFirstFlag is reset so the next user
                // fetch marks leftover sending messages as failed.
                isConnConflict = true;
                isFirstFlag = true;
                // 连接冲突，停止重连
                stopReconnect();
                Intent intent = new Intent(INTENT_ACTION_CONNECTION_CONFLICT);
                LocalBroadcastManager.getInstance(YXBaseChatService.this.that).sendBroadcast(intent);
            } else if (event == ConnectAction.ACTION_CONN_FAILED) {
                SuningLog.i(TAG, "_class#ConnectEventListener:connection failed : " + msg);
                // 修改连接失败状态，并且通知业务重连
                ConnectionManager.getInstance().setConnectionState(Status.EXCEPTION, false);
                // The state is set to EXCEPTION before the debounced reconnect is scheduled.
                handleReconnectMsg();
            } else if (event == ConnectAction.ACTION_CONN_NO_LOGIN) {
                SuningLog.i(TAG, "_class#ConnectEventListener:no login : " + msg);
                ConnectionManager.getInstance().setConnectionState(Status.EXCEPTION, false);
                // 未登录，不需要重连
                stopConnectection(false);
                // This is not a logout: the user and the packet listener stay in place, and the
                // login broadcast goes out on the local manager.
                Intent intent = new Intent(INTENT_ACTION_YUNXIN_LOGIN);
                LocalBroadcastManager.getInstance(YXBaseChatService.this.that).sendBroadcast(intent);
            } else if (event == ConnectAction.ACTION_CONN_HEART_TIMEOUT) {
                SuningLog.i(TAG, "_class#ConnectEventListener:heart timeout : " + msg);
                // 心跳超时，断开连接并且通知业务重连
                stopConnectection(false);
                handleReconnectMsg();
            } else if (event == ConnectAction.ACTION_CONN_RECONNECT) {
                SuningLog.i(TAG, "_class#ConnectEventListener:need reconnect : " + msg);
                // A server reconnect request clears any conflict and fetches the user with a
                // forced connect; during a downgrade it only sets the state to EXCEPTION.
                ConnectionManager.getInstance().setConnectionState(Status.EXCEPTION, false);
                isConnConflict = false;
                if (!DownGradeUtils.isNeedDownGrade(that)) {
                    getLoginUserInfo(false, true);
                }
            } else if (event == ConnectAction.ACTION_CONN_NO_PERMISSION) {
                SuningLog.i(TAG, "_class#ConnectEventListener:no permission do connect  : " + msg);
                // No permission is treated as a finished connection: auth success and ESTABLISHED
                // are set and reconnects are stopped, so no retry loop follows.
                ConnectionManager.getInstance().setAuthSuccess(true);
                ConnectionManager.getInstance().setConnectionState(Status.ESTABLISHED, false);
                stopReconnect();
            } else if (event == ConnectAction.ACTION_CONN_REPORTED) {
                SuningLog.w(TAG, "_class#ConnectEventListener:the current user reported : " + msg);
                // A reported user is set to EXCEPTION with reconnects stopped, so no further
                // attempt is made until another start, login or reconnect event.
                ConnectionManager.getInstance().setConnectionState(Status.EXCEPTION, false);
                stopReconnect();
            } else if (event == ConnectAction.ACTION_CONN_DOWNGRADE) {
                //降级提示，停止重连
                stopReconnect();
            } else if (event == ConnectAction.ACTION_CONN_REFRESH_TOKEN_INVALID) {
                // refreshToken失效，需要重新登录
                SuningLog.w(TAG, "_class#ConnectEventListener:the current refreshToken invalid");
                // Both token failures do a logout-style teardown, which drops the user,
                // unregisters the device and removes the packet listener, before YunXinDepend is
                // called.
                stopConnectection(true);
                YunXinDepend.getInstance().login();
            } else if (event == ConnectAction.ACTION_CONN_THIRD_TOKEN_INVALID) {
                // thirdToken失效
                SuningLog.w(TAG, "_class#ConnectEventListener:the current thirdToken invalid");
                stopConnectection(true);
                YunXinDepend.getInstance().thirdTokenInvalid();
            }
        }
    };

    /**
     * Runs on its own thread after the first user fetch of a login. It first deletes unread
     * messages that have no usable conversation, then marks each message still stored as sending
     * in the plain, point and group stores as failed (status 2), notifying listeners of each
     * change.
     */
    public class FailedMsgWhenEstablishedRunnable implements Runnable {

        /**
         * Null entities are skipped. Otherwise status 2 is written to the entity and to the
         * database, tracking in SendMessageMonitor is cancelled, and an
         * ACTION_OUT_MSG_STATUS_CHANGED event carries the entity to listeners.
         */
        private void doSendFailedMsg(MsgEntity msgEntity) {
            if (msgEntity == null) {
                return;
            }
            SuningLog.e(TAG, "_class#doSendFailedMsg:FAILED : " + msgEntity);
            msgEntity.setMsgStatus(2);
            DataBaseManager.updateMessageSendStatus(that, 2, msgEntity.getMsgId());
            SendMessageMonitor.getInstance().cancelTrack(msgEntity.getMsgId());
            SendMsgEvent sendEvent = new SendMsgEvent(MsgAction.ACTION_OUT_MSG_STATUS_CHANGED, msgEntity.getMsgId());
            sendEvent.setMsgStatus(2);
            sendEvent.setEntity(msgEntity);
            EventNotifier.getInstance().notifyEvent(sendEvent);
        }

        /**
         * Same steps as doSendFailedMsg against the point-message store. The conversation is
         * updated only when it exists and its last message id equals this message's id.
         */
        private void doSendFailedPointMsg(MsgEntity msgEntity) {
            if (msgEntity == null) {
                return;
            }
            SuningLog.e(TAG, "_class#doSendFailedMsg:FAILED : " + msgEntity);
            msgEntity.setMsgStatus(2);
            DataBaseManager.updatePointMessageSendStatus(that, 2, msgEntity.getMsgId());
            SendMessageMonitor.getInstance().cancelTrack(msgEntity.getMsgId());

            //由于消息状态发生改变，重新刷新对应会话的最后一条消息
            ConversationEntity entity = DataBaseManager.queryPointConversationByContactId(that, msgEntity.getContactNo());
            if (entity != null && !TextUtils.isEmpty(entity.getLastMsgId()) && entity.getLastMsgId().equals(msgEntity.getMsgId())) {
                DataBaseManager.updatePointConversationLastMsg(that, msgEntity);
            }

            SendMsgEvent sendEvent = new SendMsgEvent(MsgAction.ACTION_OUT_MSG_STATUS_CHANGED, msgEntity.getMsgId());
            sendEvent.setMsgStatus(2);
            sendEvent.setEntity(msgEntity);
            EventNotifier.getInstance().notifyEvent(sendEvent);
        }

        /**
         * Deletes unread messages whose channel id is empty or whose channel has no conversation.
         * channelMap caches each lookup, null results included, because containsKey is true for a
         * null value. For example, three unread messages in one channel with no conversation cost
         * one query, and all three ids are deleted. The badge is refreshed only when something was
         * deleted.
         */
        private void clearInvalidUnreadMsgs() {
            int unreadNum = DataBaseManager.getUnreadMessageCount(that);
            SuningLog.i(TAG, "_fun#clearInvalidUnreadMsgs: unread num = " + unreadNum);
            // The count query decides whether the list query runs at all.
            if (unreadNum <= 0) {
                return;
            }
            Map<String, ConversationEntity> channelMap = new HashMap<String, ConversationEntity>();
            List<MsgEntity> unreadMsgList = DataBaseManager.queryUnreadMsg(that);
            List<String> delIds = new ArrayList<>();
            if (unreadMsgList == null || unreadMsgList.isEmpty()) {
                return;
            }
            for (MsgEntity msgEntity : unreadMsgList) {
                SuningLog.i(TAG, "_fun#clearInvalidUnreadMsgs: unread ele = " + msgEntity);
                if (msgEntity == null || that == null) {
                    continue;
                }
                if (TextUtils.isEmpty(msgEntity.getChannelId())) {
                    delIds.add(msgEntity.getMsgId());
                } else {
                    if (!channelMap.containsKey(msgEntity.getChannelId())) {
                        ConversationEntity entity = DataBaseManager.queryConversationByChannelId(that, msgEntity.getChannelId());
                        channelMap.put(msgEntity.getChannelId(), entity);
                    }
                    ConversationEntity converEntity = channelMap.get(msgEntity.getChannelId());
                    if (converEntity == null) {
                        delIds.add(msgEntity.getMsgId());
                    }
                }
            }

            if (delIds != null && !delIds.isEmpty()) {
                DataBaseManager.deleteMessageById(that, delIds);
                MessageUtils.notifyUpdateUnreadMsg(YXUserService.getInstance(), MessageUtils.getNotifyUnreadMsgEntity(that));
            }
        }

        @Override
        public void run() {
            SuningLog.i(TAG, "_class#ResendMsgWhenEstablishedRunnable:start");

            //首先清理无效的未读消息记录
            clearInvalidUnreadMsgs();

            // 发送中的消息记录
            List<MsgEntity> entities = DataBaseManager.queryMessageAllSending(that);
            if (entities != null && !entities.isEmpty()) {
                for (MsgEntity msgEntity : entities) {
                    doSendFailedMsg(msgEntity);
                }
            }

            //查询所有发送中的公众号消息记录
            List<MsgEntity> pointMsgEntities = DataBaseManager.queryPointMessageAllSending(that);
            if (pointMsgEntities != null && !pointMsgEntities.isEmpty()) {
                for (MsgEntity msgEntity : pointMsgEntities) {
                    doSendFailedPointMsg(msgEntity);
                }
            }

            //查询所有发送中的群组消息记录
            List<MsgEntity> groupMsgEntities = queryGroupMessageAllSending(that);
            // Group messages come from the hook, which returns null in this class, so this loop is
            // skipped unless a subclass supplies them.
            if (groupMsgEntities != null && !groupMsgEntities.isEmpty()) {
                for (MsgEntity msgEntity : groupMsgEntities) {
                    doSendFailedGroupMsg(msgEntity);
                }
            }

            SuningLog.i(TAG, "_fun#ResendMsgWhenEstablishedRunnable:end");
        }
    }

    /**
     * 推送统计上报
     */
    private void doPushAckCount() {
        // Without a context or network, it returns before popStatistics is called.
        if (that == null || !NetworkUtil.isNetworkAvailable(that)) {
            SuningLog.i(TAG, "_fun#doPushAckCount: network is invalid");
            return;
        }
        String statistics = PushStatistics.getInstance().popStatistics();
        // Read once into a local; when no user is cached, the uid sent is an empty string.
        YXUserInfo userInfo = mUserInfo;
        String uid;
        if (userInfo == null) {
            uid = "";
        } else {
            uid = userInfo.custNum;
        }
        SuningLog.w(TAG, "_fun#doPushAckCount: statistics = " + statistics + ",uid = " + uid);
        // Nothing is posted when popStatistics yields no data.
        if (!TextUtils.isEmpty(statistics)) {
            PushActCountProcessor processor = new PushActCountProcessor(that.getApplicationContext());
            processor.post(uid, statistics);
        }
    }

    /**
     * Runs only in isSNYG mode. The new-collect switch picks the JSON device upload; otherwise the
     * older parameter-list report is sent with the user status ("0" logged in, "1" not).
     */
    private void doRequestForStartUpApp(Context context, String isLogin) {
        if (!YunXinSwitch.isSNYG()) {
            return;
        }
        SuningLog.i(TAG, "_fun#doRequestForStartUpApp:userStatus = " + isLogin);
        if (YxSwitchManager.getInstance().getNeedNewCollectSwitch(context)) {
            doNewRequestForStartUpApp(context);
        } else {
            doOldRequestForStartUpApp(context, isLogin);
        }

        // The vibrate and sound switches are pushed to GalveDorManager on either path.
        GalveDorManager.setYXMessagePlayVibrate(NoticeUtil.getVibrateRemindSwitch());
        GalveDorManager.setYXMessagePlaySound(NoticeUtil.getVoiceRemindSwitch());
    }

    /**
     * 根据用户登录状态上传不同的数据包给采集系统
     */
    private void doOldRequestForStartUpApp(Context context, String isLogin) {
        // ref, accountTag and umengToken are not assigned below, so they are logged and posted as
        // empty strings.
        String ref = "";
        String accountTag = "";
        String umengToken = "";
        String deviceMac = "";

        // Any exception while gathering fields or posting is caught and logged, and the report is
        // abandoned.
        try {
            if (!NetworkUtil.isNetworkAvailable(that)) {
                SuningLog.w(TAG, "_fun#doOldRequestForStartUpApp:not need start up , invalid network");
            } else {
                deviceMac = DeviceUtils.getDeviceMacAddress(that);
                String appVersion = YunxinPreferenceUtil.getVersion(that);
                String deviceVersion = Build.VERSION.RELEASE;
                String deviceBrands = Build.BRAND;
                String deviceModel = Build.MODEL;
                String custNum = getUserService().getCustNum();
                String deviceSwitch = YunxinPreferenceUtil.getPushNotifySwitch(context) ? "1" : "0";
                String longitude = String.valueOf(getLocationService().getLongitude());
                String latitude = String.valueOf(getLocationService().getLatitude());
                String deviceBrandsPushToken = YunXinConfig.getInstance().getPushToken();
                int deviceBrandsPushType = YunXinConfig.getInstance().getPushTokenType();

                String curDeviceImei = getDeviceInfoService().deviceId;
                SuningLog.i(TAG, "deviceImei = " + accountTag + " , oldDeviceImei = " + accountTag + " ,umengToken = " + umengToken
                        + " , deviceMac = " + deviceMac + " , appVersion = " + appVersion + " , deviceVersion = " + deviceVersion
                        + " , deviceBrands = " + deviceBrands + " , deviceModel = " + deviceModel + " , custNum = " + custNum
                        + " , userStatus = " + isLogin + " , deviceSwitch = " + deviceSwitch + ",curDeviceImei = " + curDeviceImei
                        + ",deviceBrandsPushToken = " + deviceBrandsPushToken + ",deviceBrandsPushType = " + deviceBrandsPushType);

                // Posted only when no downgrade is active; the service's Handler is passed to the
                // processor.
                if (!DownGradeUtils.isNeedDownGrade(that)) {
                    StartUpProcessor startUpProcessor = new StartUpProcessor(that, mHandler);
                    startUpProcessor.post("1", accountTag, ref, umengToken, deviceMac, "", YunXinConfig.getInstance().getAppCode(),
                            appVersion, deviceVersion, deviceBrands, deviceModel, custNum, isLogin, deviceSwitch, longitude, latitude, curDeviceImei, deviceBrandsPushToken, deviceBrandsPushType);
                }
            }
        } catch (Exception e) {
            SuningLog.i(TAG, "#doOldRequestForStartUpApp: has exception");
        }

    }

    /**
     * 用户设备信息收集上传
     */
    private void doNewRequestForStartUpApp(Context context) {

        // With no push token nothing is sent. Otherwise it uploads when the token differs from the
        // last stored one, or when the last upload time is unset or at least 24 hours old.
        if (TextUtils.isEmpty(YunXinConfig.getInstance().getPushToken())) {
            SuningLog.i(TAG, "_fun#doNewRequestForStartUpApp: deviceToken is null");
        } else {
            String lastToken = YunxinPreferenceUtil.getLastPushToken(context);
            // A null stored token counts as a changed token.
            if (lastToken == null || !lastToken.equals(YunXinConfig.getInstance().getPushToken())) {
                uploadDeviceInfo(context);
            } else {
                long lastTime = YunxinPreferenceUtil.getLastDevicePushInfoTime(context);
                // A stored time of 0 means no upload has been recorded, so an upload runs.
                if (lastTime == 0 || DataUtils.isMsgTime24HoursLater(context, lastTime)) {
                    uploadDeviceInfo(context);
                }
            }
        }

    }

    /**
     * 新增用户设备推送信息收集数据采集
     */
    private void uploadDeviceInfo(Context context) {
        // JSONObject.put can throw JSONException; the catch logs it along with any other failure,
        // and no upload happens.
        try {
            if (!NetworkUtil.isNetworkAvailable(context)) {
                SuningLog.w(TAG, "_fun#uploadDeviceInfo:not need start up , invalid network");
            } else {
                if (!DownGradeUtils.isNeedDownGrade(context)) {
                    JSONObject object = new JSONObject();
                    // deviceType is fixed at "1" and systemBrandsVersion is sent empty.
                    object.put("deviceType", "1");
                    object.put("systemVersion", Build.VERSION.RELEASE);
                    object.put("deviceBrands", Build.BRAND);
                    object.put("deviceModel", Build.MODEL);
                    object.put("systemBrandsVersion", "");
                    object.put("deviceImei", getDeviceInfoService().deviceId);
                    object.put("deviceMac", DeviceUtils.getDeviceMacAddress(context));
                    object.put("appCode", YunXinConfig.getInstance().getAppCode());
                    object.put("appVersion", YunxinPreferenceUtil.getVersion(context));
                    object.put("custNo", getUserService().getCustNum());
                    object.put("devicePushSwitch", YunxinPreferenceUtil.getPushNotifySwitch(context) ? "1" : "0");
                    object.put("devicePushType", YunXinConfig.getInstance().getPushTokenType());
                    object.put("devicePushToken", YunXinConfig.getInstance().getPushToken());
                    String data = object.toString();
                    SuningLog.i(TAG, "gather push json data = " + data);
                    // The processor gets the push token separately, in addition to the JSON body.
                    StartUpNewProcessor newProcessor = new StartUpNewProcessor(context, YunXinConfig.getInstance().getPushToken());
                    newProcessor.post(data);
                }
            }
        } catch (Exception e) {
            SuningLog.i(TAG, "#uploadDeviceInfo: has exception = " + e);
        }

    }

}
