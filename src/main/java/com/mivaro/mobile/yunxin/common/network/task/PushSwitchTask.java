/*
 * Sends the device's push-notification switch setting to a configured endpoint and turns the JSON
 * reply into a success or failure result. Callers set the token and switch through setParams
 * before the request is built, and getRequestBody then combines those fields with the app code
 * from the shared config. onNetResponse treats a "result" value equal to "success", ignoring case,
 * as success. It records a statistics failure for a null reply, for any other value, or for an
 * exception while reading the reply. A transport error always yields a failed result.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PushSwitchTask extends SuningJsonTask {
    private static String TAG = PushSwitchTask.class.getSimpleName();

    private Context context;
    /**
     * Stays the empty string unless setParams gets a non-empty token; when set, it holds the
     * URL-encoded form.
     */
    private String deviceToken = "";
    /**
     * Defaults to "1" until setParams runs; setParams assigns it as given, including null.
     */
    private String pushSwitch = "1";

    public PushSwitchTask(Context context) {
        this.context = context;
    }

    /**
     * The token is URL-encoded as UTF-8 before it is stored, so "a b" becomes "a+b". An empty or
     * null token, or a failed encode, leaves the previous value in place.
     */
    public void setParams(String deviceToken, String pushSwitch) {
        if (!TextUtils.isEmpty(deviceToken)) {
            try {
                this.deviceToken = URLEncoder.encode(deviceToken, "UTF-8");
            } catch (Throwable e) {
            }
        }

        this.pushSwitch = pushSwitch;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // The URL is looked up through the per-context config on every call, and the failure logs
        // below reuse it.
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinPushSwitchUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        params.add(new BasicNameValuePair("deviceType", "1"));
        params.add(new BasicNameValuePair("deviceToken", this.deviceToken));
        params.add(new BasicNameValuePair("pushSwitch", pushSwitch));

        return params;
    }

    @Override
    public SuningNetResult onNetResponse(final JSONObject result) {

        try {
            // A null reply yields a failed result rather than null, after logging a statistics
            // failure.
            if (result == null) {

                LogStatisticsUtils.getInstance(context)
                        .doLogStatisticsFail(context, "云信消息中心", getUrl(), LogStatisticsUtils.getLogCode("appmcpushs", "2102"), "接口成功数据为空", this.getClass());

                return new BasicNetResult(false);
            }

            String metaCode = result.optString("result");

            // The comparison ignores case, so "SUCCESS" and "Success" also count as success; a
            // missing key gives "" and fails.
            if ("success".equalsIgnoreCase(metaCode)) {
                return new BasicNetResult(true);
            }

            LogStatisticsUtils.getInstance(context)
                    .doLogStatisticsFail(context, "云信消息中心", getUrl(), LogStatisticsUtils.getLogCode("appmcpushs", "2101"), "接口成功返回异常", this.getClass());

            return new BasicNetResult(false);
        } catch (Exception ex) {

            LogStatisticsUtils.getInstance(context)
                    .doLogStatisticsFail(context, "云信消息中心", getUrl(), LogStatisticsUtils.getLogCode("appmcpushs", "2102"), "接口成功数据为空", this.getClass());

            SuningLog.w(TAG, "_fun#onNetResponse error: " + ex);
        }

        // This is reached only when an exception was caught above, so that path returns null
        // instead of a failed result.
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
