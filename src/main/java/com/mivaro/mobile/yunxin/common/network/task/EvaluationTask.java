/*
 * Submits the customer's rating of a finished chat. setParams copies the company id, chat id,
 * opinion, dissatisfaction reason and description from an EvaluationEntity, and getRequestBody
 * sends them with a fixed opinion command and the current app code. The reply's code is returned
 * inside a success result whatever its value, and codes other than "1" and empty replies are
 * reported to the statistics log. Network errors give null.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.EvaluationEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EvaluationTask extends SuningJsonTask {
    private static final String TAG = EvaluationTask.class.getSimpleName();
    private Context context;

    private String companyId;
    private String chatId;
    private String opinion;
    private String unsatisfy;
    private String desp;

    public EvaluationTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinEvaluationUrl();// 获取URL
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("cmd", "opinion"));
        nameValuePairs.add(new BasicNameValuePair("companyId", companyId));
        nameValuePairs.add(new BasicNameValuePair("chatId", chatId));
        nameValuePairs.add(new BasicNameValuePair("opinion", opinion));
        nameValuePairs.add(new BasicNameValuePair("unsatisfy", unsatisfy));
        nameValuePairs.add(new BasicNameValuePair("desp", desp));
        // The app code is read from the shared config at request time rather than stored in the
        // task.
        nameValuePairs.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appeva", "2102"), "接口成功数据为空", getClass());
            return null;
        }
        String code = response.optString("code");
        // Only "1" counts as normal. Other codes are logged but still returned below, so callers
        // must check the code string themselves.
        if (!"1".equals(code)) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appeva", "2101"), "接口成功返回异常,code=" + code, getClass());
        }
        SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
        // The success flag is true for any non-null reply, and the payload is the raw code, for
        // example "1", or an empty string when code is missing.
        return new CommonNetResult<>(true, code);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Network errors are neither logged to statistics nor turned into a result.
        return null;
    }

    public void setParams(EvaluationEntity entity) {
        // A null entity leaves the fields unchanged, so a fresh task would send null values. From
        // a non-null entity each field is copied, and null or empty values become empty strings.
        if (entity != null) {
            this.companyId = TextUtils.isEmpty(entity.getCompanyId()) ? "" : entity.getCompanyId();
            this.chatId = TextUtils.isEmpty(entity.getChatId()) ? "" : entity.getChatId();
            this.opinion = TextUtils.isEmpty(entity.getOpinion()) ? "" : entity.getOpinion();
            this.unsatisfy = TextUtils.isEmpty(entity.getUnsatisfy()) ? "" : entity.getUnsatisfy();
            this.desp = TextUtils.isEmpty(entity.getDesp()) ? "" : entity.getDesp();
        }
    }

    @Override
    public String toString() {
        return "EvaluationTask [context=" + context + ", companyId=" + companyId + ", chatId=" + chatId + ", opinion=" + opinion + ", unsatisfy=" + unsatisfy + ", desp=" + desp + "]";
    }
}
