/*
 * Asks the server whether a newer client package exists, carrying every query value in the URL
 * path rather than in a body. setChannelParams fills the pack type and versions before getUrl
 * joins them, with the app prefix, source and other fields, by underscores. onNetResponse turns a
 * reply without errorCode into AppUpdateInfo and succeeds only when its code is "1". A reply with
 * errorCode fails with 5015 and a network error fails with 4002, both wrapped in BasicNetResult.
 */
package com.mivaro.mobile.lsy.base.upgrade.download;

import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.config.app.AppConfigQuery;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.upgrade.model.AppUpdateInfo;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询客户端渠道包新版本
 */
public class ClientPackRequest extends BaseNetRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each field fills one underscore-separated URL segment, and an empty string leaves that
     * segment blank.
     */
    private String packType = "";        // 请求类型
    private String sourceType = "2";     // 渠道来源
    private String subChannel = "";      // 客户端二级渠道
    private String deviceType = "";      // 设备类型
    private String channelVersion = "";  // app的渠道版本
    private String clientVersion = "";   // app的客户端版本
    private String extraTag = "";        // 额外标记
    /**
     * Index 1 of the configured prefixes is the default and is read when the object is built, so
     * that array needs at least two entries; getUrl may replace it.
     */
    private String appPrefix = new AppConfigQuery(AppConfig.DEFAULT).query().getAppPrefixes()[1];        // app前缀

    // subChannel 参数不会被保存
    public void setChannelParams(int type, String channelVersion, String subChannel, String clientVersion) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), channelVersion, subChannel, clientVersion}, this, changeQuickRedirect, false, 10804, new Class[]{Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The int type is kept as its decimal text, e.g. 3 becomes "3".
        this.packType = String.valueOf(type);
        this.channelVersion = channelVersion;
        this.clientVersion = clientVersion;
    }

    @Override
    public int getMethod() {
        return 0;
    }


    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10805, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        // Environment 0 picks prefix index 0, 1 picks index 1, and any other number keeps the
        // current prefix. A parse or lookup exception is caught and also keeps it, and the URL is
        // still built.
        try {
            if (CollectionUtils.isNotEmpty(AppContext.getInstance().getConfig().getEnvironment().getValue())) {
                int profile = Integer.parseInt(AppContext.getInstance().getConfig().getEnvironment().getValue());
                if (profile == 0 || profile == 1) {
                    appPrefix = new AppConfigQuery(AppConfig.DEFAULT).query().getAppPrefixes()[Integer.parseInt(AppContext.getInstance().getConfig().getEnvironment().getValue())];
                }
            }

        } catch (Exception e) {
        }
        // Example: prefix P, type 3, versions "1.0" and "100", with the other fields at their
        // defaults, give BASE_URL +
        // "mts-web/channelpack/queryClientPackNewB_P_3_2___1.0_100_.html". Values are appended
        // unencoded, and a null one appears as "null".
        return new StringBuffer()
                .append(UrlConfig.BASE_URL).append("mts-web/channelpack/queryClientPackNewB")
                .append("_").append(appPrefix)
                .append("_").append(packType)
                .append("_").append(sourceType)
                .append("_").append(subChannel)
                .append("_").append(deviceType)
                .append("_").append(channelVersion)
                .append("_").append(clientVersion)
                .append("_").append(extraTag)
                .append(".html")
                .toString();
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10806, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // The list is left empty because all query values travel in the URL.
        List<NameValuePair> params = new ArrayList<>();

        return params;
    }


    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 10807, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        super.onNetResponse(json);

        // optString returns "" for an absent key, so only a missing or empty errorCode leads to
        // parsing; any other value gives failure with 5015.
        if (TextUtils.isEmpty(json.optString("errorCode"))) {
            Gson gson = new GsonBuilder().create();
            AppUpdateInfo categoryInfo = gson.fromJson(json.toString(), AppUpdateInfo.class);
            if (categoryInfo == null) {
                return new BasicNetResult(false);
            }

            // Only code "1" succeeds and carries the info. Any other code, including none, fails
            // with the server's msg.
            if ("1".equals(categoryInfo.getCode())) {
                return new BasicNetResult(true, categoryInfo);
            } else {
                return new BasicNetResult(false, categoryInfo.getMsg());
            }

        } else {
            return new BasicNetResult(false, Integer.valueOf(5015));
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 10808, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        super.onNetErrorResponse(error);
        // Runs the base error handling first, then always reports failure with 4002.
        return new BasicNetResult(false, Integer.valueOf(4002));
    }

}
