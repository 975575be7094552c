/*
 * Sends a message id and an evaluation to the robot guidance endpoint. A reply whose code is "1"
 * becomes a CommonNetResult holding a RobotGuidanceEntity parsed from its template string.
 * setParams must run before the body is built. Every other outcome returns null: an empty reply,
 * another code, a parse error or a transport error. The first two of these are also sent to
 * failure statistics under different log codes.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.RobotGuidanceEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述：请求机器人引导数据
 */
public class RobotGuidanceTask extends SuningJsonTask {
    private static final String TAG = "RobotGuidanceTask";
    private Context context;
    private String messageId;
    private String evaluation;

    public RobotGuidanceTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinRobotGuidanceUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("messageId", messageId));
        params.add(new BasicNameValuePair("evaluation", evaluation));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils
                    .getLogCode("app" + "eva", "2102"), "接口成功数据为空", this.getClass());
            return null;
        } else {
            String code = response.optString("code");
            // Only code "1" goes on to parsing. A missing code reads as "" and is logged as an
            // abnormal success with an empty code value.
            if ("1".equals(code)) {
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
            } else {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(),
                        LogStatisticsUtils.getLogCode("app" + "eva", "2101"), "接口成功返回异常,code=" + code,
                        this.getClass());
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
                return null;
            }
        }
        try {
            // template carries JSON as a string and optString gives "" when it is absent;
            // malformed JSON throws, and the exception is logged and falls through to the final
            // null.
            String template = response.optString("template");
            RobotGuidanceEntity robotGuidanceEntity = new Gson().fromJson(template, RobotGuidanceEntity.class);
            return new CommonNetResult(true, robotGuidanceEntity);
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A transport error is only logged, and the task yields null.
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     *
     * @param messageId 消息id
     * @param evaluation 评价
     */
    public void setParams(String messageId, String evaluation) {
        // A null in either argument returns at once and leaves both fields as they were, which is
        // null if setParams has not run before.
        if (messageId == null || evaluation == null) {
            return;
        }
        this.messageId = TextUtils.isEmpty(messageId) ? "" : messageId;
        this.evaluation = TextUtils.isEmpty(evaluation) ? "" : evaluation;
    }

    @Override
    public String toString() {
        return "RobotGuidanceTask{" + "context=" + context + ", messageId='" + messageId + '\'' + ", evaluation"
                + "='" + evaluation + '\'' + '}';
    }
}
