/*
 * Runs the login identity check. The request carries the configured app code, plus startFlag "1"
 * when setParams(true) was called. onNetResponse reads the body object and returns a
 * CommonNetResult with a SessionInfoEntity built from the session id and user id. It does so only
 * when resultCode is "1" and that entity reports itself effective; every other reply becomes a
 * CommonNetErrorResult whose message tells the cases apart. Transport failures are copied into the
 * same error type, and only a null reply or a null error gives null.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.SessionInfoEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetErrorResult;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 身份校验接口
 */
public class SessionAuthTask extends SuningJsonTask {

    private static final String TAG = "SessionAuthTask";

    /**
     * The app code is read once, when the task is constructed, not on each request.
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();

    private Context context;
    /**
     * Defaults to false, so startFlag is left out of the body unless setParams(true) ran before
     * the body is built.
     */
    private boolean mIsStartFlag;

    public SessionAuthTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinAuth();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("appCode", appCode));
        if (mIsStartFlag) {
            params.add(new BasicNameValuePair("startFlag", "1"));
        }
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null reply returns null instead of an error result, unlike a reply that only lacks its
        // body object.
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信登录", getUrl(), LogStatisticsUtils
                    .getLogCode("appyxlogin", "2102"), "接口成功数据为空", this.getClass());
            return null;
        }
        JSONObject body = response.optJSONObject("body");
        if (null != body) {
            String resultCode = body.optString("resultCode");
            SuningLog.i(TAG, "_fun#onNetResponse:resultCode = " + resultCode);
            if ("1".equals(resultCode)) {//成功
                String sessionId = body.optString("sessionId");
                String userId = body.optString("userId");
                SuningLog.i(TAG, "_fun#onNetResponse:userId = " + userId);
                SessionInfoEntity sessionInfo = new SessionInfoEntity(sessionId, userId);
                // A resultCode of "1" is not enough on its own, because the entity's isEffective
                // check decides. A failing entity is returned as an error whose message is the
                // entity's text, while the statistics entry gets the raw body.
                if (sessionInfo.isEffective()) {
                    return new CommonNetResult<>(true, sessionInfo);
                } else {
                    SuningLog.e(TAG, "_fun#onNetResponse:request failed no session info");
                    CommonNetErrorResult netError = new CommonNetErrorResult();
                    netError.setErrorMsg(sessionInfo.toString());
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信登录"
                            , getUrl(), LogStatisticsUtils.getLogCode("appyxlogin", "2101"),
                            "Session为空" + ":" + body.toString(), this.getClass());
                    return netError;
                }
            } else {//错误码不等于1
                SuningLog.e(TAG, "_fun#onNetResponse:request failed resultCode =  " + resultCode);
                CommonNetErrorResult netError = new CommonNetErrorResult();
                // The raw resultCode becomes the error message, so the value reaches whoever reads
                // the error result.
                netError.setErrorMsg(resultCode);
                // Code "2" gets its own statistics code, and "5" is returned without any
                // statistics entry. Every other code is logged as an abnormal success together
                // with the raw body.
                if ("2".equals(resultCode)) {
                    //黑名单用户日志
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信登录"
                            , getUrl(), LogStatisticsUtils.getLogCode("appyxlogin", "2200"),
                            "黑名单用户" + ":" + body.toString(), this.getClass());
                } else if ("5".equals(resultCode)) {
                    // 5 不上报日志
                } else {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信登录"
                            , getUrl(), LogStatisticsUtils.getLogCode("appyxlogin", "2101"),
                            "接口成功返回异常" + ":" + body.toString(), this.getClass());
                }
                return netError;
            }
        } else {
            SuningLog.e(TAG, "_fun#onNetResponse:request failed body is empty ");
            CommonNetErrorResult netError = new CommonNetErrorResult();
            // A missing body gets the fixed message "response is empty" and is logged under the
            // same code as other abnormal replies.
            netError.setErrorMsg("response is empty");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信登录", getUrl()
                    , LogStatisticsUtils.getLogCode("appyxlogin", "2101"), "接口成功数据为空",
                    this.getClass());
            return netError;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse : " + error);
        // Copies the error type, status code and message into the error result type that
        // server-side failures also use; a null error yields null.
        if (error != null) {
            CommonNetErrorResult netError = new CommonNetErrorResult();
            netError.setErrorType(error.errorType);
            netError.setStatusCode(error.statusCode);
            netError.setErrorMsg(error.getMessage());
            return netError;
        }
        return null;
    }

    /**
     * @param isStartFlag 是否首次接入传参
     */
    public void setParams(boolean isStartFlag) {
        this.mIsStartFlag = isStartFlag;
    }
}
