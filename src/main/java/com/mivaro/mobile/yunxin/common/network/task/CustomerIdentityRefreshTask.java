/*
 * Asks the server to renew a chat session, sending the user id and the refresh token from the last
 * session along with the app code and a fixed device type. The caller sets the two per-user values
 * through setParams before the request runs, and the constructor reads the app code once. A
 * successful reply is parsed into a SessionInfoEntity wrapped in a success CommonNetResult; every
 * other outcome becomes a CommonNetErrorResult or null. Parsing mirrors the first-login identity
 * task, but without failure statistics.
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
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomerIdentityRefreshTask extends SuningJsonTask {
    private static final String TAG = CustomerIdentityRefreshTask.class.getSimpleName();
    private String userId;// 用户登陆名
    private String refreshToken;// 上次刷新获取到的session的refreshToken
    private String appCode;// APP code
    /**
     * Fixed at "3"; nothing in this class changes it after construction.
     */
    private String deviceType = "3";// 设备类型
    private Context context;

    public CustomerIdentityRefreshTask(Context context) {
        this.context = context;
        // The app code is captured when the task is built, so a later change to the shared config
        // does not reach an existing task.
        this.appCode = YunXinConfig.getInstance().getAppCode();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinCustomerIdentityRefreshUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("userId", userId));
        nameValuePairs.add(new BasicNameValuePair("refreshToken", refreshToken));
        nameValuePairs.add(new BasicNameValuePair("appCode", appCode));
        nameValuePairs.add(new BasicNameValuePair("deviceType", deviceType));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null body yields a null result rather than an error result, so callers must handle
        // both.
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        } else {
            String resultCode = response.optString("code");
            SuningLog.i(TAG, "_fun#onNetResponse:resultCode = " + resultCode);
            // 成功
            if ("1000".equals(resultCode)) {
                JSONObject sessionInfo = response.optJSONObject("data");
                if (sessionInfo != null) {
                    String sessionId = sessionInfo.optString("sessionId");
                    String userId = sessionInfo.optString("userId");
                    String refreshToken = sessionInfo.optString("refreshToken");
                    SuningLog.i(TAG, "_fun#onNetResponse:sessionId = " + sessionId
                            + " userId = " + userId);
                    SessionInfoEntity entity = new SessionInfoEntity(sessionId, userId, refreshToken);
                    // The entity decides its own validity; when it is not effective, its text form
                    // becomes the error message instead of the code.
                    if (entity.isEffective()) {
                        return new CommonNetResult<SessionInfoEntity>(true, entity);
                    } else {
                        SuningLog.e(TAG, "_fun#onNetResponse:request failed no session info");
                        // 本次获取sessionFail
                        CommonNetErrorResult netErrorResult = new CommonNetErrorResult();
                        netErrorResult.setErrorMsg(entity.toString());
                        return netErrorResult;
                    }
                } else {
                    // 本次获取sessionFail
                    SuningLog.e(TAG, "_fun#onNetResponse:request failed resultCode =  " + resultCode);
                    // In this branch the message is "1000" itself, which tells a success code with
                    // no data object apart from a failing code.
                    CommonNetErrorResult netErrorResult = new CommonNetErrorResult();
                    netErrorResult.setErrorMsg(resultCode);
                    return netErrorResult;
                }
            } else {
                // 本次获取sessionFail
                SuningLog.e(TAG, "_fun#onNetResponse:request failed resultCode =  " + resultCode);
                CommonNetErrorResult netErrorResult = new CommonNetErrorResult();
                netErrorResult.setErrorMsg(resultCode);
                return netErrorResult;
            }
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse : " + error);
        // A null error gives a null result. Otherwise the error type, status code and message are
        // copied into an error result, so the caller can tell transport failures from server
        // codes.
        if (error == null) {
            return null;
        }
        CommonNetErrorResult netErrorResult = new CommonNetErrorResult();
        netErrorResult.setErrorType(error.errorType);
        netErrorResult.setStatusCode(error.statusCode);
        netErrorResult.setErrorMsg(error.getMessage());
        return netErrorResult;
    }

    /**
     * 设置Task参数
     *
     * @param userId       用户登陆名
     * @param refreshToken 上次刷新获取到的session的refreshToken
     */
    public void setParams(String userId, String refreshToken) {
        // No checks here; null values go into the body as they are.
        this.userId = userId;
        this.refreshToken = refreshToken;
    }

    @Override
    public String toString() {
        return "CustomerIdentityRefreshTask{" +
                "userId='" + userId + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", appCode='" + appCode + '\'' +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }
}
