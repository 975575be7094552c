/*
 * Drives the chat socket lifecycle for one process-wide instance: it obtains a session id, opens
 * the socket and sends the login packet. doSessionAuth either starts a network request
 * (SessionAuthProcessor or CustomerIdentityProcessor) or posts a cached session straight to
 * mHandler. The handler saves that session and, if the socket is inactive, calls doConnect with an
 * address from getConnectHostAddress; doConnect opens the socket on a worker thread.
 * doEstablishConnection builds the login packet from the session held in memory or in the
 * yunxin_info preferences and sends it through ChatManager. isSessionAuthing and isUserDisable
 * stop repeated auth attempts, and tryReconnect re-enters the cycle from the top.
 */
package com.mivaro.mobile.yunxin.common.service.im.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.KeyValueEntity;
import com.mivaro.mobile.yunxin.common.bean.SessionInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetErrorResult;
import com.mivaro.mobile.yunxin.common.network.logical.CustomerIdentityProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.SessionAuthProcessor;
import com.mivaro.mobile.yunxin.common.network.socket.core.NettyConnection;
import com.mivaro.mobile.yunxin.common.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.common.service.im.body.ConnectBody;
import com.mivaro.mobile.yunxin.common.service.im.event.ConnectAction;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.listener.MessageOutListener;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Status;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.HashMap;
import java.util.UUID;

/**
 * Holds the shared connection and session state. The private constructor and getInstance keep a
 * single instance, and mHandler is a field initialised with it, so the thread that first calls
 * getInstance supplies the Looper on which auth results are handled.
 */
public class ConnectionManager extends IManager {

    /**
     * Passed to every PatchProxy.proxy call in this class. Each method returns the proxy result
     * instead of running its own body whenever the proxy reports the call as supported; the inner
     * Runnable, listener and Handler each declare their own field of this name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ConnectionManager";
    private static ConnectionManager instance;

    /**
     * 连接对象
     */
    private NettyConnection connection;
    /**
     * 当前用户信息
     */
    private SessionInfoEntity currentSession;
    /**
     * 当前用户是否被停用：该状态下再有SessionId获取则有问题
     */
    private boolean isUserDisable = false;

    /**
     * 鉴权是否成功
     */
    private boolean isAuthSuccess = false;
    /**
     * Volatile because mHandler clears it on its own thread while doSessionAuth and tryReconnect
     * read it. It is set just before a network auth request starts and cleared by the handler on
     * success or failure.
     */
    private volatile boolean isSessionAuthing;//是否在获取sessionid

    /**
     * Address recorded by setAuthSuccess; when it holds a host and a positive port,
     * getConnectHostAddress pins the port to it instead of rotating ports.
     */
    private KeyValueEntity<String, Integer> authSuccessAddress = null;
    /**
     * Counts port attempts made without a pinned address; getConnectHostAddress swaps between the
     * main and backup ports once this reaches 3.
     */
    private int connectPortRetryCount = 0;

    /**
     * Creates the connection eagerly, so most methods use the field directly without a null check.
     */
    private ConnectionManager() {
        connection = new NettyConnection();
    }

    /**
     * Synchronized so that two threads cannot each create a replacement connection when the field
     * is null.
     */
    public synchronized NettyConnection getConnection() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40937, new Class[0], NettyConnection.class);
        if (proxy.isSupported) {
            return (NettyConnection) proxy.result;
        }
        if (connection == null) {
            connection = new NettyConnection();
        }
        return connection;
    }

    /**
     * Lazy singleton; the static lock makes the null check and the creation one atomic step.
     */
    public static synchronized ConnectionManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40938, new Class[0], ConnectionManager.class);
        if (proxy.isSupported) {
            return (ConnectionManager) proxy.result;
        }
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /**
     * 获取当前连接状态
     */
    public Status getConnectionState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40939, new Class[0], Status.class);
        // A missing connection is reported as INITIALIZED rather than null, so callers can compare
        // states without a null check.
        return proxy.isSupported ? (Status) proxy.result : connection == null ? Status.INITIALIZED : connection.getStatus();
    }

    public boolean isConnected() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40940, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // IDLE counts as connected along with ESTABLISHED; CONNECTING does not, and isConnectting
        // covers that state.
        return connection != null && (connection.getStatus() == Status.ESTABLISHED || connection.getStatus() == Status.IDLE);
    }

    public boolean isConnectting() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40941, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : connection != null && connection.getStatus() == Status.CONNECTING;
    }

    public boolean isUserDisable() {
        return isUserDisable;
    }

    /**
     * Setting true makes doSessionAuth return early. The handler sets it back to false after a
     * successful auth and on most failure paths.
     */
    public void setUserDisable(boolean userDisable) {
        this.isUserDisable = userDisable;
    }

    public void setConnectionState(Status status, boolean notify) {
        // Does nothing when the connection is null; the notify flag is passed through to the
        // connection unchanged.
        if (PatchProxy.proxy(new Object[]{status, new Byte(notify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40942, new Class[]{Status.class, Boolean.TYPE}, Void.TYPE).isSupported || connection == null) {
            return;
        }
        connection.setStatus(status, notify);
    }

    /**
     * @param forceAuth   是否强制重新鉴权
     * @param ignoreCache 是否忽略缓存的sessionId
     */
    public synchronized void doSessionAuth(final boolean forceAuth, boolean ignoreCache) {
        if (PatchProxy.proxy(new Object[]{new Byte(forceAuth ? (byte) 1 : (byte) 0), new Byte(ignoreCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40943, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ensureContextExist();

        // Guard order: an auth already in flight wins, then a disabled user. Both only log and
        // return, so the caller receives no event in either case.
        if (isSessionAuthing) {
            SuningLog.w(TAG, "_fun#doSessionAuth:isSessionAuthing = " + isSessionAuthing);
            return;
        }
        if (isUserDisable) {
            SuningLog.w(TAG, "_fun#doSessionAuth:isUserDisable = " + isUserDisable);
            return;
        }
        if (YunXinSwitch.isSNYG()) {
            SuningLog.i(TAG, "doSessionAuth");
            isSessionAuthing = true;
            // The processor reports its result through mHandler. isSessionAuthing is set first so
            // that further calls return early until the handler clears the flag.
            SessionAuthProcessor p = new SessionAuthProcessor(context, mHandler);
            p.get(forceAuth);
        } else {
            HashMap userInfoMap = YXUserService.getInstance().getUserInfo();
            // Missing user info ends the call with no flag set and no event sent.
            if (userInfoMap == null) {
                return;
            }
            String nickName = (String) userInfoMap.get("nick_name");
            String userId = (String) userInfoMap.get("user_id");
            String sessionId = "";
            if (context != null) {
                SharedPreferences preferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
                sessionId = preferences == null ? "" : preferences.getString("session_id", "");
            }
            // Example: with ignoreCache false and a stored session_id, the network is skipped and
            // the cached id is posted; with ignoreCache true, or with an empty stored id, a fresh
            // identity request is made.
            if (ignoreCache || TextUtils.isEmpty(sessionId)) {
                isSessionAuthing = true;
                YunXinConfig cfg = YunXinConfig.getInstance();
                CustomerIdentityProcessor p = new CustomerIdentityProcessor(context, mHandler);
                p.post(userId, nickName, cfg.getThirdToken(), cfg.getSecretKey());
            } else {
                // The cached path never sets isSessionAuthing. The message is handled later on the
                // handler's thread, not inline, so the success branch runs only after this
                // synchronized method has returned.
                Message msg = new Message();
                msg.what = 458753;
                msg.obj = new SessionInfoEntity(sessionId, userId);
                mHandler.sendMessage(msg);
            }
        }
    }

    private void ensureContextExist() {
        // Fills the inherited context only when it is null and the service instance exists;
        // callers must still allow for context being null afterwards.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40944, new Class[0], Void.TYPE).isSupported && context == null && YXBaseChatService.getInstance() != null) {
            context = YXBaseChatService.getInstance().getThat();
        }
    }

    public String getSessionId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40945, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Lookup order is the in-memory session first, then the persisted session_id, and an empty
        // string when neither is available.
        if (currentSession != null && !TextUtils.isEmpty(currentSession.getSessionId())) {
            return currentSession.getSessionId();
        } else if (context == null || context == null) {
            return "";
        } else {
            SharedPreferences preferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            return preferences == null ? "" : preferences.getString("session_id", "");
        }
    }

    public synchronized void doConnect(final KeyValueEntity<String, Integer> connectAddress) {
        if (PatchProxy.proxy(new Object[]{connectAddress}, this, changeQuickRedirect, false, 40946, new Class[]{KeyValueEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "_fun#doConnect: connection = " + connection);
        SuningLog.i(TAG, "_fun#doConnect: connectAddress = " + connectAddress);
        // Rejects a null address, an empty host, or a missing or non-positive port, for example
        // port 0. A failure statistic is logged but no connect event is sent.
        if (connectAddress == null || TextUtils.isEmpty(connectAddress.getKey()) || connectAddress.getValue() == null || connectAddress.getValue().intValue() <= 0) {
            SuningLog.e(TAG, "doConnect: invaild:connectAddress = " + connectAddress);
            LogStatisticsUtils.getInstance(this.context).doLogStatisticsFail(this.context, "\u4e91\u4fe1\u8fde\u63a5", "", LogStatisticsUtils.getLogCode("appsocketsend", "21004"), "host or port is error");
            return;
        }
        ensureContextExist();
        // Being offline only logs a message; recovery is left to a later tryReconnect or
        // doSessionAuth call.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            SuningLog.e(TAG, "_fun#doConnect: network is not avaliable");
            return;
        }
        // Prevents a second socket attempt while one is already open or in progress.
        if (connection.isConnected() || connection.isConnecting()) {
            SuningLog.w(TAG, "_fun#doConnect:but is connecting or connected!");
            return;
        }
        // connect runs on a new thread, so the caller is not blocked. Because this method returns
        // at once, the synchronized lock does not cover the connect itself, and the status check
        // above can race with a concurrent attempt.
        new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40955, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                connection.connect(connectAddress);
            }
        }).start();
    }

    public synchronized void doEstablishConnection(YXUserInfo userInfo) {
        if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 40947, new Class[]{YXUserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "_fun#doEstablishConnection userInfo = " + userInfo);
        ensureContextExist();

        // Memory is read first; the preferences are read only when either value is still empty,
        // and then they replace both values.
        String sessionId = "";
        String userId = "";
        if (currentSession != null) {
            sessionId = currentSession.getSessionId();
            userId = currentSession.getUserId();
            SuningLog.i(TAG, "_fun#doEstablishConnection: get session from memory sessionId = " + sessionId + ",userId = " + userId);
        }
        if ((TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(userId)) && context != null) {
            SharedPreferences preferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            sessionId = preferences == null ? "" : preferences.getString("session_id", "");
            userId = preferences == null ? "" : preferences.getString("user_id", "");
            SuningLog.i(TAG, "_fun#doEstablishConnection: get session from preferences sessionId = " + sessionId + ",userId = " + userId);
        }

        // Copies into local variables so the anonymous failure listener below can capture them.
        String tempUserId = userId;
        String tempSessionId = sessionId;

        // With no usable session or user id, listeners get ACTION_CONN_FAILED with an empty
        // message, and no packet is sent.
        if (TextUtils.isEmpty(tempSessionId) || TextUtils.isEmpty(tempUserId)) {
            // 未获取到sessionId或者userinfo
            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_FAILED, "");

            SuningLog.i(TAG, "_fun#doEstablishConnection: invalid session id = " + tempSessionId + ",userId = " + tempUserId);
            LogStatisticsUtils.getInstance(this.context).doLogStatisticsFail(this.context, "\u4e91\u4fe1\u8fde\u63a5", "", LogStatisticsUtils.getLogCode("appsocketsend", "2100062"), "发消息异常 Empty SessionId = " + tempSessionId + ",UserId = " + tempUserId);
            return;
        }

        // Every login packet gets a fresh random id and is stamped with the app version and the
        // sender's user id.
        Header header = new Header();
        header.setAppVer(RuntimeUtils.getAppVersion());
        header.setBiz("0006");
        header.setId(UUID.randomUUID().toString());
        header.setType("1");
        header.setFrom(tempUserId);
        header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));

        // Outside SNYG mode the header also carries the user id, session id, app code and version
        // "2.0"; in SNYG mode these travel only in the body.
        if (false == YunXinSwitch.isSNYG()) {
            header.setUserId(tempUserId);
            header.setSessionId(tempSessionId);
            header.setAppCode(YunXinConfig.getInstance().getAppCode());
            header.setVer("2.0");
        }
        ConnectBody body = new ConnectBody();
        body.setUserID(tempUserId);
        body.setSessionID(tempSessionId);
        // Uses an empty nickname when userInfo is null, and falls back to partName when nickName
        // is empty.
        body.setNickName(userInfo == null ? "" : TextUtils.isEmpty(userInfo.nickName) ? userInfo.partName : userInfo.nickName);

        final Packet<ConnectBody> packet = new Packet<>();
        packet.setBody(body);
        packet.setHead(header);
        // Reset before sending, so the failure callback can tell whether setAuthSuccess(true) was
        // called while the packet was outstanding.
        this.isAuthSuccess = false;
        ChatManager.getInstance().sendPacket(packet, new MessageOutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccessSync(String responseSuccess) {
            }

            @Override
            public void onFailed(String msgId, int status) {
                if (PatchProxy.proxy(new Object[]{msgId, new Integer(status)}, this, changeQuickRedirect, false, 40956, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                SuningLog.i(TAG, "_fun#doEstablishConnection:onFailed,repeat connect  isAuthSuccess = " + isAuthSuccess);
                // A late send failure after auth has already succeeded logs a statistic but sends
                // no connect-failed event.
                if (false == isAuthSuccess) {
                    EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_FAILED, "0006 timeout sessionId = " + tempSessionId + " userId = " + tempUserId);
                }
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "\u4e91\u4fe1\u8fde\u63a5", "", LogStatisticsUtils.getLogCode("appsocketsend", "2100061"), "发消息超时");
            }

            @Override
            public void onProgress(String msgId) {
            }
        });
    }

    public synchronized void tryReconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40948, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningLog.i(TAG, "_fun#tryReconnect");
        ensureContextExist();

        // Each check only logs and returns. A reconnect starts only when the device is online, the
        // socket is neither connecting nor connected, and no auth is in flight.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            SuningLog.w(TAG, "_fun#tryReconnect:network not avaliable");
        } else if (getConnectionState() == Status.CONNECTING || getInstance().isConnected()) {
            SuningLog.w(TAG, "_fun#tryReconnect:connecting");
        } else if (this.isSessionAuthing) {
            SuningLog.w(TAG, "_fun#tryReconnect:is session authing");
        } else {
            // Passes ignoreCache false, so a stored session_id is reused rather than requested
            // again.
            doSessionAuth(false, false);
        }
    }

    /**
     * 保存缓存Session信息
     */
    public void saveSessionInfo(SessionInfoEntity sessionInfo) {
        if (PatchProxy.proxy(new Object[]{sessionInfo}, this, changeQuickRedirect, false, 40949, new Class[]{SessionInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Memory is updated even for null, so saveSessionInfo(null) clears the in-memory session
        // but leaves the stored values in place.
        this.currentSession = sessionInfo;
        SuningLog.i(TAG, "_fun#saveSessionInfo:current session info = " + sessionInfo);
        if (sessionInfo == null || context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
        if (preferences != null) {
            // commit writes synchronously and on the calling thread. The refresh token is stored
            // together with the session and user ids.
            preferences.edit().putString("session_id", sessionInfo.getSessionId()).putString("user_id", sessionInfo.getUserId()).putString("refresh_token", sessionInfo.getRefreshToken()).commit();
        }
    }

    public void clearSessionInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40950, new Class[0], Void.TYPE).isSupported) {
            this.currentSession = null;
            if (context == null) {
                return;
            }
            SharedPreferences preferences = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            if (preferences == null) {
                return;
            }
            if (preferences != null) {
                // Writes empty strings rather than removing the keys; getSessionId and
                // doEstablishConnection treat an empty value as missing.
                preferences.edit().putString("session_id", "").putString("user_id", "").putString("refresh_token", "").commit();
            }
        }
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The connection is closed but the field keeps the object, so later getConnection or
        // doConnect calls reuse the same instance.
        super.release();
        if (connection != null) {
            SuningLog.i(TAG, "_fun#release:close");
            connection.close();
        }
    }

    private KeyValueEntity<String, Integer> getConnectHostAddress() {
        String connectHost;
        int connectPort;
        String key;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40952, new Class[0], KeyValueEntity.class);
        if (proxy.isSupported) {
            return (KeyValueEntity) proxy.result;
        }
        // Without a context, a fixed host is chosen from the ENVIRONMENT setting, always with port
        // 80. An unrecognised environment falls back to the same host as "prd".
        if (context == null || context.getApplicationContext() == null) {
            if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                key = "connect-prd.example";
                connectPort = 80;
            } else if ("pre".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                key = "connect-pre.example";
                connectPort = 80;
            } else if ("sit".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                key = "connect-pre.example";
                connectPort = 80;
            } else if ("prexg".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                key = "connect-alt.example";
                connectPort = 80;
            } else {
                key = "connect-prd.example";
                connectPort = 80;
            }
            return new KeyValueEntity<>(key, connectPort);
        }
        connectHost = YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyConnectHost();
        // Port switching applies only when YxSwitchManager enables it; otherwise the configured
        // main port is always used.
        if (YxSwitchManager.getInstance().getNeedSwitchConnectPort(context)) {
            // An address without a host or with a non-positive port counts as absent, so the port
            // rotation below is used instead of the pinned port.
            if (authSuccessAddress == null || authSuccessAddress.getKey() == null || authSuccessAddress.getValue() == null || authSuccessAddress.getValue().intValue() <= 0) {
                KeyValueEntity<String, Integer> lastAddress = connection.getLastSuccessHostAddress();
                // With no last successful address, the backup port is tried and the attempt is
                // counted.
                if (lastAddress == null || lastAddress.getValue() == null) {
                    connectPort = YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyConnectPortBak();
                    connectPortRetryCount++;
                    return new KeyValueEntity<>(connectHost, connectPort);
                }
                connectPort = lastAddress.getValue();
                // Example: with main port 80, backup 8080, a last port of 80 and a count of 3, the
                // result is 8080 and the count resets to 1. With a count of 1, port 80 is kept and
                // the count becomes 2.
                if (connectPortRetryCount >= 3) {
                    // 重试次数过多时在主端口与备用端口之间切换
                    int connectPortBak = YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyConnectPortBak();
                    connectPort = connectPort == connectPortBak ? YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyConnectPort() : connectPortBak;
                    connectPortRetryCount = 1;
                } else {
                    connectPortRetryCount++;
                }
            } else {
                // A valid pinned address fixes the port and leaves the retry count unchanged. The
                // host still comes from configuration.
                connectPort = authSuccessAddress.getValue();
            }
        } else {
            connectPort = YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyConnectPort();
        }
        return new KeyValueEntity<>(connectHost, connectPort);
    }

    public void setAuthSuccess(boolean authSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(authSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40953, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.isAuthSuccess = authSuccess;
        // The connection's last successful address is captured even when authSuccess is false, so
        // that address then pins the port in getConnectHostAddress.
        this.authSuccessAddress = connection == null ? null : connection.getLastSuccessHostAddress();
    }

    /**
     * Created by the default Handler constructor, so messages run on the Looper of the thread that
     * constructed the singleton. It receives both processor results and the cached-session message
     * from doSessionAuth.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            String exceptionInfo;
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 40954, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case 458754:
                    // Cleared first, so that every return path below allows a new doSessionAuth
                    // call.
                    isSessionAuthing = false;
                    exceptionInfo = "sessiong auth failed";
                    if (msg.obj != null && (msg.obj instanceof CommonNetErrorResult)) {
                        CommonNetErrorResult errorResult = (CommonNetErrorResult) msg.obj;
                        SuningLog.w(TAG, "_class#Handler:get sessionId failed,errorResult = " + errorResult);
                        exceptionInfo = errorResult.getNerErrorInfo();
                        // Error message "2" marks the user as disabled, which blocks all later
                        // doSessionAuth calls until setUserDisable(false) or a successful auth
                        // resets the flag.
                        if ("2".equals(errorResult.getErrorMsg())) {
                            ConnectionManager.this.isUserDisable = true;
                            SuningLog.w(TAG, "_class#Handler:get sessionId failed,the user is reported!");
                            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_REPORTED, exceptionInfo);
                            return;
                        }
                        if ("2004".equals(errorResult.getErrorMsg())) {
                            SuningLog.w(TAG, "_class#Handler:get sessionId failed,third token invalid");
                            isUserDisable = false;
                            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_THIRD_TOKEN_INVALID, exceptionInfo);
                            return;
                        }
                        // Unlike the other branches, this one leaves isUserDisable unchanged.
                        if ("5".equals(errorResult.getErrorMsg())) {
                            SuningLog.w(TAG, "_class#Handler:get sessionId failed,the user is reported!");
                            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_DOWNGRADE, exceptionInfo);
                            return;
                        }
                        if (errorResult.getErrorType() == 3) {
                            SuningLog.w(TAG, "_class#Handler:get sessionId failed,no login");
                            isUserDisable = false;
                            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_NO_LOGIN, exceptionInfo);
                            return;
                        }
                    }
                    // Reached when msg.obj is not a CommonNetErrorResult, or when none of the
                    // codes above matched; exceptionInfo then holds the default text or the
                    // result's error info.
                    SuningLog.w(TAG, "_class#Handler:get sessionId failed,error info = " + exceptionInfo);
                    isUserDisable = false;
                    EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_FAILED, exceptionInfo);
                    return;
                case 458753:
                    // The cast requires msg.obj to be a SessionInfoEntity, such as the one
                    // doSessionAuth's cached path posts.
                    SessionInfoEntity sessionInfo = (SessionInfoEntity) msg.obj;
                    SuningLog.i(TAG, "_class#Handler:get sessionId success , session info = " + sessionInfo);
                    saveSessionInfo(sessionInfo);
                    // An inactive socket is closed before the new connect, which clears any stale
                    // state first. An active socket is simply marked ESTABLISHED, with
                    // notification.
                    if (!connection.isActive()) {
                        SuningLog.i(TAG, "_class#Handler: Connection is not active");
                        connection.close();
                        ConnectionManager.this.ensureContextExist();
                        doConnect(ConnectionManager.this.getConnectHostAddress());
                    } else {
                        SuningLog.i(TAG, "_class#Handler: Connection is active");
                        setConnectionState(Status.ESTABLISHED, true);
                    }
                    // Both flags are cleared only after the connect has been started, so a
                    // tryReconnect that runs meanwhile still sees the auth as in progress.
                    isUserDisable = false;
                    isSessionAuthing = false;
                    return;
                default:
                    return;
            }
        }
    };
}
