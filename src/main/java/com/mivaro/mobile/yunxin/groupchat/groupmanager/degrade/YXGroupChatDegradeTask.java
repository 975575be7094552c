/*
 * Fetches feature switches from the URL that YunxinChatConfig supplies and applies the group-chat
 * master switch locally. The base SuningJsonTask reads getMethod, getUrl and getRequestBody to
 * build the request. It then hands the parsed JSON to onNetResponse, or a failure to
 * onNetErrorResponse. Each path in these bodies returns null, so the only output is the side
 * effect on YxSwitchManager. Failures only log, leaving the switch as it was.
 */
package com.mivaro.mobile.yunxin.groupchat.groupmanager.degrade;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 从服务端请求各种降级的数据
 *
 */
public class YXGroupChatDegradeTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used for the config lookup, the switch storage and statistics logging.
     */
    private Context context;
    private final static String TAG = "YXGroupChatDegradeTask";

    public YXGroupChatDegradeTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        // Request method code as defined by the base task.
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42132, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return YunxinChatConfig.getInstance(context).getGroupSwitchUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42133, new Class[0], List.class);
        if (result.isSupported) {
            return (List<NameValuePair>) result.result;
        }
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("deviceType", "3"));
        params.add(new BasicNameValuePair("mobileType", "2"));
        params.add(new BasicNameValuePair("appVersion", RuntimeUtils.getAppVersion()));
        params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        // The same app code is sent under both appCode and sessionAppCode.
        params.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 42134, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null response is reported to statistics under the app_degrade / 2102 code and leaves
        // the switch unchanged.
        if (response == null) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("app_degrade", "2102"), "接口成功数据为空", getClass());
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        try {
            // optString returns an empty string for a missing body, and new JSONObject("") throws,
            // so a missing body ends up in the catch block.
            String body = response.optString("body");
            JSONObject bodyJson = new JSONObject(body);
            String code = bodyJson.optString("returnCode");
            // Only returnCode "Y" continues; any other code returns with no logging and no switch
            // change.
            if ("Y".equals(code)) {
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
            } else {
                return null;
            }

            // switches is itself a JSON string nested inside body; a missing entry throws the same
            // way and is caught below.
            String groupChatSwitch = new JSONObject(bodyJson.optString("switches")).optString("Switch_AllGroupFunc");
            // Only an exact "Y" or "N" changes the stored switch; an empty or any other value
            // keeps whatever was set before.
            if (!TextUtils.isEmpty(groupChatSwitch)) {
                if ("Y".equals(groupChatSwitch)) {
                    YxSwitchManager.getInstance().setGroupChatSwitch(context, true);
                } else if ("N".equals(groupChatSwitch)) {
                    YxSwitchManager.getInstance().setGroupChatSwitch(context, false);
                }
            }

        } catch (Exception e) {
            // Parse failures are logged with the same code and message as a null response.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("app_degrade", "2102"), "接口成功数据为空", getClass());
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
        }

        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 42135, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Network errors only log, and the switch keeps its previous value.
        return null;
    }
}
