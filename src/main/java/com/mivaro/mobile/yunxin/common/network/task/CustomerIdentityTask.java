/*
 * Logs a user into the chat service. It sends the user id, nickname, third-party token, app code,
 * device info and a signed timestamp and nonce pair, then turns the reply into a session. The
 * constructor fixes the device type, an empty manufacturer, the timestamp, a random UUID and the
 * app code. setParams supplies the user values and the signing key and must run before the body is
 * built. getRequestBody signs the request, and onNetResponse parses the session like the refresh
 * task; on every failure after a non-null reply it also reports a login failure to the statistics
 * log.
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
import com.mivaro.mobile.yunxin.common.utils.common.MD5Utils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class CustomerIdentityTask extends SuningJsonTask {
    private static final String TAG = CustomerIdentityTask.class.getSimpleName();
    private String userId;// 用户登陆名
    private String userName;// 用户昵称
    private String thirdToken;// 第三方登录session
    private String secretKey;// 参与签名的密钥
    private String appCode;// APP code
    private String deviceType;// 设备类型
    private String manuFacturer;// 设备的厂商
    private String timeStamp;// 时间戳
    private String randomNum;// 随机数
    private String sign;
    private Context context;

    public CustomerIdentityTask(Context context) {
        // Everything set here stays fixed for the life of the task, because no setter changes the
        // device type, manufacturer, timestamp, nonce or app code.
        this.deviceType = "3";
        this.manuFacturer = "";
        // The timestamp and the nonce are set once per instance, so sending the same task again
        // repeats them and yields the same sign.
        this.timeStamp = String.valueOf(System.currentTimeMillis());
        this.randomNum = UUID.randomUUID().toString();
        this.appCode = YunXinConfig.getInstance().getAppCode();
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinCustomerIdentityUrl();
    }

    /**
     * The sign is recomputed on each call by joining timeStamp, then randomNum, then secretKey
     * with no separator and hashing the result; for example, "T", "R" and "K" hash as "TRK". A
     * null secretKey joins as the text null.
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        //对时间戳+随机数+密钥串进行一次MD5加密
        sign = MD5Utils.md5(timeStamp + randomNum + secretKey);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("userId", userId));
        nameValuePairs.add(new BasicNameValuePair("userName", userName));
        nameValuePairs.add(new BasicNameValuePair("appCode", appCode));
        nameValuePairs.add(new BasicNameValuePair("thirdToken", thirdToken));
        nameValuePairs.add(new BasicNameValuePair("deviceType", deviceType));
        nameValuePairs.add(new BasicNameValuePair("manuFacturer", manuFacturer));
        nameValuePairs.add(new BasicNameValuePair("accountType", ""));
        nameValuePairs.add(new BasicNameValuePair("timeStamp", timeStamp));
        nameValuePairs.add(new BasicNameValuePair("randomNum", randomNum));
        // sign is the value just computed, so it always agrees with the timeStamp and randomNum
        // sent beside it.
        nameValuePairs.add(new BasicNameValuePair("sign", sign));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null reply returns null and, unlike the other failures, is not reported to statistics.
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        } else {
            // optString gives an empty string when code is missing, which falls to the non-success
            // branch.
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
                    // A success code with data still fails when the entity says it is not
                    // effective; that case is logged as an invalid session without the code.
                    if (entity.isEffective()) {
                        return new CommonNetResult<SessionInfoEntity>(true, entity);
                    } else {
                        SuningLog.e(TAG, "_fun#onNetResponse:request failed no session info");
                        // 本次获取sessionFail
                        CommonNetErrorResult netErrorResult = new CommonNetErrorResult();
                        netErrorResult.setErrorMsg(entity.toString());
                        // All three failure paths use the same log code; only the message text
                        // differs, and the last two append the result code.
                        LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信登录", getUrl(), LogStatisticsUtils.getLogCode("appyxlogin", "2101"), "Session无效");
                        return netErrorResult;
                    }
                } else {
                    // 本次获取sessionFail
                    SuningLog.e(TAG, "_fun#onNetResponse:request failed resultCode =  " + resultCode);
                    CommonNetErrorResult netErrorResult = new CommonNetErrorResult();
                    netErrorResult.setErrorMsg(resultCode);
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信登录", getUrl(), LogStatisticsUtils.getLogCode("appyxlogin", "2101"), "Session无效:" + resultCode);
                    return netErrorResult;
                }
            } else {
                // 本次获取sessionFail
                SuningLog.e(TAG, "_fun#onNetResponse:request failed resultCode =  " + resultCode);
                CommonNetErrorResult netErrorResult = new CommonNetErrorResult();
                netErrorResult.setErrorMsg(resultCode);
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信登录", getUrl(), LogStatisticsUtils.getLogCode("appyxlogin", "2101"), "Session无效:" + resultCode);
                return netErrorResult;
            }
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse : " + error);
        // Transport errors are not reported to statistics here, and a null error gives a null
        // result.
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
     * @param userId     用户登陆名
     * @param userName   昵称
     * @param thirdToken 第三方登录session
     * @param secretKey  参与签名的密钥
     */
    public void setParams(String userId, String userName, String thirdToken, String secretKey) {
        // Values are stored as given. secretKey is never sent as a pair of its own and only
        // reaches the server through the sign.
        this.userId = userId;
        this.userName = userName;
        this.thirdToken = thirdToken;
        this.secretKey = secretKey;
    }

    @Override
    public String toString() {
        return "CustomerIdentityTask{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", thirdToken='" + thirdToken + '\'' +
                ", secretKey='" + secretKey + '\'' +
                ", appCode='" + appCode + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", randomNum='" + randomNum + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
