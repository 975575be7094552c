/*
 * Reports client-side failures to an error-statistics logger, gated by a remote-config switch. It
 * also supplies the string constants that callers pass as module, error code and page names. A
 * single lazily built instance reads the switch once. Each report then appends the current
 * customer number to the detail text, looking it up first from the chat config's stored user and
 * then from the user service, and forwards everything to the dependency layer's error logger.
 * Reports with no user found are logged locally but never forwarded, while the static getLogCode
 * helpers and getCustNum work without an instance.
 */
package com.mivaro.mobile.yunxin.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;

/**
 * log统计工具类
 *
 */

public class LogStatisticsUtils {

    /**
     * Tag used for every local log line written by this class.
     */
    private static final String TAG = "LogStatisticsUtils";

    /**
     * Created on the first getInstance call and then kept for the whole process; nothing here ever
     * resets it.
     */
    private static LogStatisticsUtils instance = null;

    /** 错误日志统计配置 */
    private boolean logSwitch = false;

    /**
     * Private, so instances come only from getInstance. A null context leaves logSwitch false, and
     * because the constructor runs only once, a null context on the very first getInstance call
     * turns reporting off for the rest of the process.
     */
    private LogStatisticsUtils(Context context) {
        if (null != context) {
            // The switch is read only here, so a later change to the remote setting is not seen
            // until the process restarts.
            logSwitch = YunXinSwitch.getConfigCollectYunXinErrorSwitch(context);
        }
    }

    /**
     * Synchronized on the class so two threads racing on the first call still build only one
     * instance. Only the first caller's context is used, and contexts passed on later calls are
     * ignored.
     */
    public static synchronized LogStatisticsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LogStatisticsUtils(context);
        }
        return instance;
    }

    /**
     * 进行错误日志统计
     *
     * @param context 上下文
     * @param module 模块名
     * @param url 接口url
     * @param errorCode 保存失败错误码的
     * @param detailInfo 保存错误描述的
     * @param logClass 记录日志的类
     */
    public void doLogStatisticsFail(final Context context, final String module, final String url, final String errorCode, final String detailInfo, final Class logClass) {
        // Without a context neither the user config nor the error logger can be reached, so the
        // report is dropped without any log line.
        if (null == context) {
            return;
        }
        // Any runtime exception during the lookup or the report is swallowed and logged, so a
        // failed report never reaches the caller. This includes a null user service at the
        // fallback step.
        try {
            SuningLog.i(TAG, "doLogStatisticsFail logSwitch = " + logSwitch);
            // With the switch off, nothing happens beyond the log line above.
            if (logSwitch) {
                StringBuffer buffer = new StringBuffer("");
                // A null detail leaves the buffer empty, so the detail that is sent starts with
                // the underscore.
                if (null != detailInfo) {
                    buffer.append(detailInfo);
                }
                // The stored login user is tried first, and its custNum may be null or empty.
                YXUserInfo userInfo = YunxinChatConfig.getInstance(context).getUserInfo();
                String userId = "";
                if (null != userInfo) {
                    userId = userInfo.custNum;
                }
                if (TextUtils.isEmpty(userId)) {
                    SuningLog.i(TAG, "doLogStatisticsFail local user id is null");
                    // The user service fallback is used only when the base chat service singleton
                    // exists; otherwise userId stays empty and the report is dropped.
                    if (null != YXBaseChatService.getInstance()) {
                        userId = YXUserService.getInstance().getUserId();
                    }
                }
                // Reports are sent only when a user is found. For example, detailInfo "timeout"
                // and custNum "7001" give the detail "timeout_7001", and a null detailInfo gives
                // "_7001".
                if (!TextUtils.isEmpty(userId)) {
                    buffer.append("_").append(userId);
                    SuningLog.i(TAG, "doLogStatisticsFail url = " + url + ",module = " + module + ",errorCode = " + errorCode + ",detailInfo = " + buffer + ",logClass = " + logClass);
                    // This default page name is reported when the caller passes no class, or a
                    // class with an empty name; otherwise the caller's fully qualified class name
                    // is used.
                    String activityShowTitle = "com.mivaro.mobile.yunxin.service.ChatService";
                    if (null != logClass && !TextUtils.isEmpty(logClass.getName())) {
                        activityShowTitle = logClass.getName();
                    }
                    SuningLog.i(TAG, "doLogStatisticsFail activityName = " + activityShowTitle);
                    // Argument order matters here: in this six-argument form the page name goes
                    // between module and url.
                    YunXinDepend.getInstance().statisticsErrorLog(context, module, activityShowTitle, url, errorCode, buffer.toString());
                }
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "doLogStatisticsFail occurred exception");
        }
    }

    /**
     * 进行错误日志统计
     *
     * @param context 上下文
     * @param module 模块名
     * @param url 接口url
     * @param failErrorCode 保存失败错误码的
     * @param detailInfo 保存错误描述的
     */
    public void doLogStatisticsFail(final Context context, final String module, final String url, final String failErrorCode, final String detailInfo) {
        // Follows the same flow as the overload that takes a log class, except that no page name
        // is worked out and none is passed to the error logger.
        if (null == context) {
            return;
        }
        try {
            SuningLog.i(TAG, "doLogStatisticsFail logSwitch = " + logSwitch);
            if (logSwitch) {
                StringBuffer buffer = new StringBuffer("");
                if (null != detailInfo) {
                    buffer.append(detailInfo);
                }
                YXUserInfo userInfo = YunxinChatConfig.getInstance(context).getUserInfo();
                String userId = "";
                if (null != userInfo) {
                    userId = userInfo.custNum;
                }
                if (TextUtils.isEmpty(userId)) {
                    SuningLog.i(TAG, "doLogStatisticsFail local user id is null");
                    if (null != YXBaseChatService.getInstance()) {
                        userId = YXUserService.getInstance().getUserId();
                    }
                }
                if (!TextUtils.isEmpty(userId)) {
                    buffer.append("_").append(userId);
                    SuningLog.i(TAG, "doLogStatisticsFail url = " + url + ",module = " + module + ",errorCode = " + failErrorCode + ",detailInfo = " + buffer);
                    // Unlike the other overload, this five-argument call puts url directly after
                    // module.
                    YunXinDepend.getInstance().statisticsErrorLog(context, module, url, failErrorCode, buffer.toString());
                }
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "doLogStatisticsFail occurred exception");
        }
    }

    /**
     * Numeric codes are joined with an underscore: getLogCode("appsocket", 5) returns
     * "YX-appsocket_5". A null module is appended as the text "null".
     */
    public static String getLogCode(String module, int code) {
        StringBuffer buffer = new StringBuffer("YX-");
        buffer.append(module);
        buffer.append("_").append(code);
        return buffer.toString();
    }

    /**
     * String codes are joined with a hyphen instead: getLogCode("appsocket",
     * DataErrorCode.EXCEPTION_CODE) gives "YX-appsocket-2101". The two overloads therefore shape
     * codes differently for the same module.
     */
    public static String getLogCode(String module, String code) {
        StringBuffer buffer = new StringBuffer("YX-");
        buffer.append(module);
        buffer.append("-").append(code);
        return buffer.toString();
    }

    /**
     * 得到用户编号
     *
     * @param context 上下文
     */
    public static String getCustNum(Context context) {
        // Uses the same two-step lookup as the report methods, but with no switch and no null
        // check on the context. It returns an empty string, or null when the stored custNum is
        // null and no fallback is available.
        String userId = "";
        YXUserInfo userInfo = YunxinChatConfig.getInstance(context).getUserInfo();
        if (null != userInfo) {
            userId = userInfo.custNum;
        }
        if (TextUtils.isEmpty(userId)) {
            SuningLog.i(TAG, "doLogStatisticsFail local user id is null");
            if (null != YXBaseChatService.getInstance()) {
                // Unlike the report methods, this path checks for a null user service, so the
                // lookup does not throw when the service is missing.
                YXUserService userService = YXUserService.getInstance();
                if (null != userService) {
                    userId = userService.getUserId();
                }
            }
        }
        return userId;
    }

    /**
     * 模块名
     */
    public static class ModuleName {
        /** 用户接口 */
        public static final String MODULE_USER = "appyxuser";
        /** 登录接口  */
        public static final String MODULE_LOGIN = "appyxlogin";
        /** 上传图片 */
        public static final String MODULE_UPLOAD_IMAGE = "appuploadimage";
        /** 上传视频文件 */
        public static final String MODULE_UPLOAD_VIDEO = "appuploadfile";
        /** 上传缩略图 */
        public static final String MODULE_UPLOAD_THUMBNAIL_IMAGE = "appuploadthumbnailimage";
        /** 上传push token */
        public static final String MODULE_TOKEN = "apptoken";
        /** 渠道选择 */
        public static final String MODULE_CHANNEL = "appchannel";
        /** 渠道选择 */
        public static final String MODULE_CHANNEL_LIST = "appchannellist";
        /** 渠道选择渠道名获取 */
        public static final String MODULE_CHANNEL_EMPTY = "appchannelname";
        /** 留线专家 */
        public static final String MODULE_LINE = "appline";
        /** 留线专家-top */
        public static final String MODULE_LINE_TOP = "apptop";
        /** 100 */
        public static final String MODULE_LINE_TOP_100 = "apptop100";
        /** 获取标签 */
        public static final String MODULE_LABEL = "apptag";
        /** 通知 */
        public static final String MODULE_NOTIFICATION = "appyxnotification";
        /** 推送参数 */
        public static final String MODULE_PUSH = "appmcpushs";
        /** 通用推送 */
        public static final String MODULE_GENERAL_PUSH = "apppushall";
        /** 签收/评价 */
        public static final String MODULE_EVALUATE = "appeva";
        /** 获取会话 */
        public static final String MODULE_CHECK_CHAT = "apphttprequest";
        /** 客服列表、获取客服信息 */
        public static final String MODULE_CUSTOMER = "appcsinfo";
        /** 三级楼层字段 */
        public static final String MODULE_FLOOR = "appmcclass";
        /** 机器人映射商品详情传未预期参数消息  */
        public static final String MODULE_ROBOT = "approbotw";
        /** 商品标题 */
        public static final String MODULE_ORDER_TITLE = "appyxordertitle";
        /** 商品价格 */
        public static final String MODULE_ORDER_PRICE = "appyxorderprice";
        /** 商品图片 */
        public static final String MODULE_ORDER_IMAGE = "appyxorderpic";
        /** 投影商品价格 */
        public static final String MODULE_ORDER_SHADOW_PRICE = "appyxordershadowprice";
        /** 投影商品图片 */
        public static final String MODULE_ORDER_SHADOW_PIC = "appyxordershadowpic";
        /** 商品投影图片 */
        public static final String MODULE_COMMODITY_PROJECTION_IMAGE = "appyxordershadowpic";
        /** 商品投影价格 */
        public static final String MODULE_COMMODITY_PROJECTION_PRICE = "appyxproductshadowprice";
        /** 商品投影标题 */
        public static final String MODULE_COMMODITY_PROJECTION_TITLE = "appyxproductshadowtitle";
        /** 会话记录 */
        public static final String MODULE_LOCAL_DB = "appyxlocaldb";
        /** 视频 */
        public static final String MODULE_VIDEO = "appyxvideo";
        /** 群会话列表 */
        public static final String MODULE_GROUP_CONVERSATION = "appgroupconversation";
        /** 群充许禁言 */
        public static final String MODULE_GROUP_FORBIDDEN_TALK = "appgroupforbiddentalk";
        /** 群成员禁言 */
        public static final String MODULE_GROUP_FROBIDDEN_MEMBER = "appgroupforbiddenmember";
        /** 群修改欢迎语 */
        public static final String MODULE_GROUP_MODIFY_WELCOME = "appgroupmodifywelcome";
        /** 群修改群昵称 */
        public static final String MODULE_GROUP_MODIFY_NICKNAME = "appgroupmodifynickname";
        /** 退群 */
        public static final String MODULE_GROUP_QUIT = "appgroupquit";
        /** 群主踢人退群 */
        public static final String MODULE_GROUP_QUIT_BY_ADMIN = "appgroupquitbyadmin";
        /** 群成员信息获取 */
        public static final String MODULE_GROUP_QUERY_INFO = "appgroupqueryinfo";
        /** 群是否免打扰 */
        public static final String MODULE_GROUP_DISTURB = "appgroupdisturb";
        /** 获取最新消息 */
        public static final String MODULE_GROUP_NEW_MESSAGES = "app_group_new_message";
        /** 灰图 */
        public static final String MODULE_DEGRADE = "app_degrade";
        /** 离线信息 */
        public static final String MODULE_OFF_LINE = "appoffline";
        /** SOCKET */
        public static final String MODULE_SOCKET = "appsocket";
        /** SOCKET 消息发送失败 */
        public static final String MODULE_SOCKET_SEND = "appsocketsend";
        /** 群信息 */
        public static final String MODULE_GROUP_QUERY_ALL_MEMBER = "appgroupqueryallmember";
        /** Super灰图 */
        public static final String MODULE_SUPER = "appsupernav";
        /** 上个Activity */
        public static final String MODULE_BEFORE_NAV = "appbefournav";
    }

    /**
     * Values passed as errorCode to doLogStatisticsFail, or as the code argument to getLogCode.
     */
    public static class DataErrorCode {
        /** 异常码 */
        public static final String EXCEPTION_CODE = "2101";
        /** 越线错误码 */
        public static final String LINE_TOP = "2201";
        /** 获取100客服失败 */
        public static final String LINE_TOP_100 = "2202";
        /** 连接错误 */
        public static final String ERROR_CONNECT = "21005";
        /** INVALID ADDRESS */
        public static final String INVALID_ADDRESS = "21004";
        /** 黑名单用户 */
        public static final String BLACK_USER = "2200";
        /** 没有KeFu */
        public static final String NO_CUSTOMER_SERVICE = "2200";
        /** 没有Session错误码  */
        public static final String NO_SESSION = "2101";
        /** 没有返回数据 */
        public static final String NO_DATA_CODE = "2102";
        /** 其他错误码 */
        public static final String OTHER_CODE = "2103";
        /** 拍视频异常 */
        public static final String TAKE_VIDEO_EXCEPTION = "2100018";
        /** 获取通知列表异常 */
        public static final String TAKE_NOTIFICATION_EXCEPTION = "2100019";
        /** push中尝试建立SOCKET异常*/
        public static final String PULL_PUSH_EXCEPTION = "2100020";
        /** DB数据异常 */
        public static final String DB_EXCEPTION = "2100017";
        /** 校验会话异常 */
        public static final String CHECK_CHAT_EXCEPTION = "2100061";
        /** 消息超时异常 */
        public static final String MSG_OVERTIME = "2100010";
    }

    /**
     * 页面名
     */
    public static class PageName {
        /** 云信登录*/
        public static final String PAGE_LOGIN = "云信登录";
        /**  云信连接*/
        public static final String PAGE_CONNECT = "云信连接";
        /**  云信通道选择*/
        public static final String PAGE_CHANNEL = "云信通道选择";
        /**  云信通知栏*/
        public static final String PAGE_NOTIFICATION = "云信通知栏";
        /**  云信消息中心*/
        public static final String PAGE_MESSAGE = "云信消息中心";
        /**  云信会话页面*/
        public static final String PAGE_CHAT = "云信会话页面";
        /**  云信群聊群管理页面*/
        public static final String PAGE_CHAT_GROUP_MANAGER = "云信群聊群管理页面";
        /**  云信群聊群成员页面*/
        public static final String PAGE_CHAT_GROUP_MEMBER = "云信群聊群成员页面";
    }

    /**
     * 对应ActivityShowTitle的页面名
     *
     */
    public static class SetPageName {
        /** 云信消息中心pageName */
        public static final String PAGE_MESSAGE = "com.mivaro.mobile.yunxin.activity.fragment.SessiongsFragment";
        /** 云信订阅页面pageName */
        public static final String PAGE_SUBSCRIPTION = "com.mivaro.mobile.yunxin.activity.SubscribeInfoActivity";
        /** 云信消息设置页pageName */
        public static final String PAGE_MESSAGE_SET = "com.mivaro.mobile.yunxin.activity.SubscribeInfoActivity";
        /** 云信会话页面 */
        public static final String PAGE_CHAT = "com.mivaro.mobile.yunxin.activity.fragment.ChatFragment";
        /**  群聊天页面 */
        public static final String PAGE_GROUP_CHAT = "com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.GroupChatFragment";
    }
}
