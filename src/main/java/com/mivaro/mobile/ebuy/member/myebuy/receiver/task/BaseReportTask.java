package com.mivaro.mobile.ebuy.member.myebuy.receiver.task;

import android.os.SystemClock;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.exceptionreport.ExceptionReporter;

import org.json.JSONObject;

/**
 * A member net task that reports itself to the app's business statistics under its description
 * (the business it serves) and its class name: its start, its success and time taken, and its
 * failures with an error code of the task's prefix and the server's code.
 */
public abstract class BaseReportTask extends SuningJsonTask {
    private long startTime;

    public abstract String getDescription();

    public abstract String getTaskClassName();

    public abstract SuningNetResult parseResponse(JSONObject json);

    public abstract SuningNetResult parseError(SuningNetError error);

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return parseError(error);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTime = SystemClock.elapsedRealtime();
        if (!TextUtils.isEmpty(getDescription())) {
            ExceptionReporter.report(getDescription(), getTaskClassName());
        }
    }

    protected void reportSuccess() {
        if (!TextUtils.isEmpty(getDescription())) {
            ExceptionReporter.report(getDescription(), getTaskClassName(), getUrl(),
                    String.valueOf(SystemClock.elapsedRealtime() - startTime), this);
        }
    }

    /** A failure under prefix + code, with the message that the answer holds under messageKey. */
    protected void reportResponseError(JSONObject json, String prefix, String code, String messageKey) {
        reportError(prefix, code, json == null ? "" : json.optString(messageKey));
    }

    protected void reportNullResponse(String prefix) {
        reportError(prefix, "response null", "返回数据为空");
    }

    protected void reportError(String prefix, String code, String message) {
        if (!TextUtils.isEmpty(getDescription())) {
            ExceptionReporter.report(getDescription(), getTaskClassName(), prefix + code, getUrl(),
                    message == null ? "" : message, this);
        }
    }
}
