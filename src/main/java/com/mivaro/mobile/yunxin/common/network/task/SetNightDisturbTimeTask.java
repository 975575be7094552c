/*
 * Sends a night do-not-disturb time window to a configured endpoint and turns the reply into a
 * CommonNetResult. A caller constructs the task and calls setParams to fill in the customer
 * number, the time range and a push token. The base task then reads getUrl and getPostBody to send
 * the request. A reply with code "0" yields a success result; another code, a null reply or a
 * parse error is reported through LogStatisticsUtils with the token and time range. Each method
 * other than the constructor and getMethod first lets PatchProxy supply its result.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DeviceUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置云信夜间免打扰
 */
public class SetNightDisturbTimeTask extends FormJsonBaseTask {

    private static final String TAG = "SetNightDisturbTimeTask";
    /**
     * Static hook read by each PatchProxy.proxy call in this class; when a patch reports
     * isSupported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private String appCode;
    private String token;
    private String startTime;
    private String endTime;
    private String custNo;

    /**
     * Only appCode is read here; the token, times and customer number start as empty strings, so
     * getPostBody puts no null into the JSON before setParams runs.
     */
    public SetNightDisturbTimeTask(Context context) {
        this.appCode = YunXinConfig.getInstance().getAppCode();
        this.token = "";
        this.startTime = "";
        this.endTime = "";
        this.custNo = "";
        this.context = context;
    }

    public int getMethod() {
        // Request method code read by the base task; SocketDowngradeTask and StartUpNewTask also
        // return 1, while SmartAssociationTask returns 0.
        return 1;
    }

    public String getUrl() {

        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40594,
                new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinSetNightDisturbTimeUrl();
    }

    public String getPostBody() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40595,
                new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // A JSONException is only logged, so the body then holds the keys that were added before
        // the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appCode", this.appCode);
            jsonObject.put("token", this.token);
            jsonObject.put("startTime", this.startTime);
            jsonObject.put("endTime", this.endTime);
            jsonObject.put("custNo", this.custNo);
            // deviceType is not stored on the task; it is read from DeviceUtils each time the body
            // is built.
            jsonObject.put("deviceType", DeviceUtils.getAndroidDisturbDeviceType());
        } catch (JSONException e) {
            SuningLog.e(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }
        return jsonObject.toString();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false,
                40596, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (patchResult.isSupported) {
            return (SuningNetResult) patchResult.result;
        }
        SuningLog.w(TAG, "_fun#onNetResponse jsonObject = " + jsonObject);
        // A null reply returns null rather than a failed result, after logging code 2102 with the
        // token and time range.
        if (null == jsonObject) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                "云信消息中心",
                getUrl(),
                LogStatisticsUtils.getLogCode("appmcpushs", "2102"),
                "接口成功数据为空,Failed token = " +
                    token + ",startTime = " + startTime + ",endTime = " + endTime, getClass());
            return null;
        }
        try {
            CommonNetResult commonNetResult;
            String code = jsonObject.optString("code");
            // Only the exact string "0" counts as success; a missing code gives "" from optString
            // and takes the failure branch, which carries the server's message text.
            if ("0".equals(code)) {
                commonNetResult = new CommonNetResult(true, null);
            } else {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信消息中心",
                    getUrl(),
                    LogStatisticsUtils.getLogCode("appmcpushs", "2101"),
                        "接口成功返回异常,Failed token = " + token + ",startTime = "
                                + startTime + ",endTime = " + endTime, getClass());
                commonNetResult = new CommonNetResult(false, jsonObject.optString("message"));
            }
            return commonNetResult;
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#onNetResponse occurred exception");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                "云信消息中心",
                getUrl(),
                LogStatisticsUtils.getLogCode("appmcpushs", "2102"),
                "接口成功数据为空,Failed token = " +
                    token + ",startTime = " + startTime + ",endTime = " + endTime, getClass());
            return null;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Transport errors produce no result and no log entry.
        return null;
    }

    public void setParams(String custNo, String startTime, String endTime) {
        if (PatchProxy.proxy(new Object[]{custNo, startTime, endTime}, this, changeQuickRedirect, false, 40597,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        // The token is read when setParams runs, not at construction, so it is YunXinConfig's push
        // token at the moment the parameters are set.
        this.token = YunXinConfig.getInstance().getPushToken();
        this.startTime = startTime;
        this.endTime = endTime;
        this.custNo = custNo;
    }

    @Override
    public String toString() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40598,
                new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // custNo is not included in this string.
        return "SetNightDisturbTimeTask{appCode='" + this.appCode + '\'' + ", token='" + this.token + '\'' + ", startTime='" + this.startTime + '\'' + ", endTime='" + this.endTime + '\'' + '}';
    }
}
