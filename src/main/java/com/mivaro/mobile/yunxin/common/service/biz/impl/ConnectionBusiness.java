/*
 * Handles 0006 connection responses. It first records the gap between the local clock and the
 * server's header date, then maps the body's retCode to a connection event. 10001 reports success,
 * 403 reports no permission, and 2002 reports an invalid refresh token. 2001 starts a token
 * refresh with the refresh token stored in preferences, and its listener reports the result. 10004
 * is only logged for statistics; any other code reports failure and is logged the same way.
 */
package com.mivaro.mobile.yunxin.common.service.biz.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.SessionInfoEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.logical.CustomerIdentityRefreshProcessor;
import com.mivaro.mobile.yunxin.common.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.common.service.im.event.ConnectAction;
import com.mivaro.mobile.yunxin.common.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;

import java.util.Map;

public class ConnectionBusiness extends AbstractBusiness {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "ConnectionBusiness";

    public ConnectionBusiness(Context context) {
        super(context);
    }

    @Override
    public String getBizType() {
        return "0006";
    }

    @Override
    public void response(Packet<Map<String, ?>> packet) {
        if (PatchProxy.proxy(new Object[]{packet}, this, changeQuickRedirect, false, 40719, new Class[]{Packet.class}, Void.TYPE).isSupported) {
            return;
        }
        if (packet == null) {
            SuningLog.w(TAG, "_fun#response: packet is null!");
            return;
        }

        Header header = packet.getHead();
        if (header != null) {
            // yxTimeStep is the current time minus the server time: a local clock of 1,000,500 ms
            // and a header date of 1,000,000 ms give 500. It is set before the body check, so a
            // response with no body still updates it, while a converted date of 0 or less keeps
            // the old value.
            long date = DataUtils.getMessageTime(header.getDate());
            if (date > 0) {
                long timeDiff = System.currentTimeMillis() - date;
                YunxinChatConfig.yxTimeStep = timeDiff;
                SuningLog.w(TAG, "_fun#response: setYxTimeStep = " + timeDiff);
            }
        }

        Map<String, ?> body = packet.getBody();
        if (body == null) {
            SuningLog.w(TAG, "_fun#response: body is null!");
            return;
        }

        // A missing retCode is null, matches none of the codes and goes to the final failure
        // branch.
        String resultCode = (String) body.get("retCode");
        if ("10001".equals(resultCode)) {
            SuningLog.i(TAG, "_fun#response: connection success");
            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_SUCCESS, "10001 success");
        } else if ("10004".equals(resultCode)) {
            SuningLog.i(TAG, "_fun#response: 10004");
            // 10004 only logs a statistics failure and sends no connection event.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信连接", "", LogStatisticsUtils.getLogCode("appsocket", "2100061"), "响应状态码错误 code = " + resultCode);
        } else if ("403".equals(resultCode)) {
            SuningLog.i(TAG, "_fun#response: 403");
            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_NO_PERMISSION, "403 no permission");
        } else if ("2001".equals(resultCode)) {
            SuningLog.i(TAG, "_fun#response: 2001");

            // The refresh token stays empty when the yunxin_info preferences hold none.
            String refreshToken = "";
            SharedPreferences yunXinPref = context.getSharedPreferences("yunxin_info", Context.MODE_PRIVATE);
            if (null != yunXinPref) {
                refreshToken = yunXinPref.getString("refresh_token", "");
            }

            // 重新获取token
            CustomerIdentityRefreshProcessor oncp = new CustomerIdentityRefreshProcessor(context,
                    new CustomerIdentityRefreshProcessor.OnCustomerIdentityRefreshListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(SessionInfoEntity sessionInfo) {
                            if (PatchProxy.proxy(new Object[]{sessionInfo}, this, changeQuickRedirect, false, 40720, new Class[]{SessionInfoEntity.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A null session or context sends no event at all. Otherwise the
                            // session is saved and ACTION_CONN_FAILED is still sent with the
                            // original code, so listeners see the connection as failed in both
                            // refresh outcomes.
                            if (null == sessionInfo || null == context) {
                                return;
                            }

                            ConnectionManager.getInstance().saveSessionInfo(sessionInfo);
                            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_FAILED, resultCode + " error ");
                        }

                        @Override
                        public void onFailed(int retCode) {
                            if (PatchProxy.proxy(new Object[]{retCode}, this, changeQuickRedirect, false, 40721, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            // 获取失败清除sessionInfo
                            ConnectionManager.getInstance().clearSessionInfo();
                            // The message carries the original connection code, not the retCode
                            // passed to onFailed.
                            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_FAILED, resultCode + " error ");
                        }
                    });
            // The refresh uses the current user ID; the listener above reacts to its outcome.
            oncp.post(YXUserService.getInstance().getUserId(), refreshToken);
        } else if ("2002".equals(resultCode)) {
            SuningLog.i(TAG, "_fun#response: 2002");
            // 2002 sends its own event and makes no refresh attempt.
            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_REFRESH_TOKEN_INVALID, resultCode + " error ");
        } else {
            // Covers null and every code not listed above; each one both notifies failure and logs
            // a statistics failure.
            SuningLog.w(TAG, "_fun#response: connection failed resultCode = " + resultCode);
            EventNotifier.getInstance().notifyEvent(ConnectAction.ACTION_CONN_FAILED, resultCode + " error ");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信连接", "", LogStatisticsUtils.getLogCode("appsocket", "2100061"), "响应状态码错误 code = " + resultCode);
        }
    }

}
