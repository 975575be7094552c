/*
 * Gives the chat module the host app's login, routing, error reporting and page statistics through
 * one lazily created shared object. Login and route hand on the static mContext, which other code
 * sets, and loginAfterNetworkavailable skips login when that context is null or the network is
 * down. route turns an ad type code and id into a router dispatch, chat errors go to
 * ExceptionReporter, and page pause and resume events go to StatisticsProcessor.
 */
package com.mivaro.mobile.yunxin.depend.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.exceptionreport.ExceptionReporter;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

import java.util.Map;

/**
 * 依赖其他业务模块方法与功能
 */

public class YunXinDepend {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 单例模式
     */
    private static YunXinDepend instance;
    /**
     * 上下文
     */
    public static Context mContext;

    private YunXinDepend() {
    }

    /**
     * 获取单例
     */
    public static synchronized YunXinDepend getInstance() {
        // Static proxy call with a null receiver; without a patch the object is created on the
        // first call, and synchronized keeps concurrent first calls from creating two.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41391, new Class[0], YunXinDepend.class);
        if (result.isSupported) {
            return (YunXinDepend) result.result;
        } else {
            if (instance == null) {
                instance = new YunXinDepend();
            }
            return instance;
        }
    }

    /**
     * 登录
     */
    public void login() {
        // A supported patch replaces the login; otherwise YunXinUtils.login gets mContext as it
        // stands, which is null until some other code assigns it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        YunXinUtils.login(mContext);
    }

    /**
     * 登录, when the network is up; without it the chat's login waits for the next call.
     */
    public void loginAfterNetworkavailable() {
        // The null test comes first and short-circuits, so NetworkUtil is never asked about a null
        // context.
        if (mContext != null && NetworkUtil.isNetworkAvailable(mContext)) {
            login();
        }
    }

    /**
     * 登出
     */
    public void logout() {
    }

    /**
     * token失效
     */
    public void thirdTokenInvalid() {
    }

    /**
     * IM消息路由
     */
    public void route(int source, String adTypeCode, String adId, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{new Integer(source), adTypeCode, adId, bundle}, this, changeQuickRedirect, false, 41393, new Class[]{Integer.TYPE, String.class, String.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.e("source", "" + source);
        SuningLog.e("adId", "" + adId);
        SuningLog.e("adTypeCode", "" + adTypeCode);
        // The ad is reported before the emptiness check, so an empty adTypeCode is still counted
        // but routes nowhere.
        StatisticsHelper.reportYunxinAd(adTypeCode, adId);
        if (!TextUtils.isEmpty(adTypeCode)) {
            // A fresh Bundle carrying only adId and adTypeCode is dispatched; the bundle argument
            // is not forwarded.
            Bundle mBundle = new Bundle();
            mBundle.putString("adId", adId);
            mBundle.putString("adTypeCode", adTypeCode);
            // Route code by type: adTypeCode 1002 with adId "x?snstoreTypeCode=5" dispatches 1017,
            // 1002 with adId "123" dispatches 1018, and any other non-empty code such as 1003
            // dispatches 1019.
            if (TextUtils.equals("1002", adTypeCode)) {
                if (adId.contains("snstoreTypeCode=")) {
                    AppContext.getInstance().getRouter().dispatch(YunXinDepend.mContext, "1017", mBundle);
                } else {
                    AppContext.getInstance().getRouter().dispatch(YunXinDepend.mContext, "1018", mBundle);
                }
            } else {
                AppContext.getInstance().getRouter().dispatch(YunXinDepend.mContext, "1019", mBundle);
            }
        }
    }

    public void statisticsErrorLog(Context context, String pageName, String errorId, String errorParam, String eventType) {
    }

    /**
     * A chat error as a business exception of the module: the page it happened on, its code, the
     * address that failed and the detail.
     */
    public void statisticsErrorLog(Context context, String module, String pageName, String url, String errorCode, String detail) {
        // ExceptionReporter.report takes errorCode before url, the reverse of this method's
        // parameter order, and gets null as its last argument; context is not passed on.
        ExceptionReporter.report(module, pageName, errorCode, url, detail, null);
    }

    public void staticitsErrorLog(Context context, String pageName, String errorId, String errorParam, String eventType) {
    }

    /**
     * 云信新推送消息，当前不处理，返回false
     */
    public boolean yunxinNewPushMessage(Map<String, ?> pushExtras) {
        return false;
    }

    public void setClickEvent(String eventId) {
    }

    public void setCustomEvent(String pageName, String pageTitle, String eventId) {
        if (PatchProxy.proxy(new Object[]{pageName, pageTitle, eventId}, this, changeQuickRedirect, false, 41394, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reports only when both pageTitle and eventId are non-empty, with eventId first; pageName
        // is not sent.
        if (!TextUtils.isEmpty(pageTitle) && !TextUtils.isEmpty(eventId)) {
            StatisticsHelper.reportPoiClick(eventId, pageTitle, null, null, null, null);
        }
    }

    public void setPageHidePoint(Context context, StatisticsData data) {
        String pageName;
        // The proxy check runs first; an unpatched call then records the pause only when both data
        // and context are non-null.
        if (!PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 41395, new Class[]{Context.class, StatisticsData.class}, Void.TYPE).isSupported && data != null && context != null) {
            // An empty or null page name becomes the literal text null, and the chosen name is
            // sent both as the page name and as the last argument.
            if (TextUtils.isEmpty(data.getPageName())) {
                pageName = "null";
            } else {
                pageName = data.getPageName();
            }
            StatisticsProcessor.onPause(context, pageName, "", data.getPageLayerData(), pageName);
            SuningLog.i("YunXinDepend--onPause", pageName);
        }
    }

    /**
     * Despite its name this overload records a resume: the first tag is logged on every unpatched
     * call, then StatisticsProcessor.onResume runs only for a non-empty pageName and a non-null
     * context.
     */
    public void setPageHidePoint(Context context, String pageName) {
        if (!PatchProxy.proxy(new Object[]{context, pageName}, this, changeQuickRedirect, false, 41396, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            SuningLog.i("YunXinDepend--onResume", "空");
            if (!TextUtils.isEmpty(pageName) && context != null) {
                SuningLog.i("YunXinDepend--onResume", pageName);
                StatisticsProcessor.onResume(context, pageName);
            }
        }
    }

    public boolean getAppIsBackground() {
        return true;
    }
}
