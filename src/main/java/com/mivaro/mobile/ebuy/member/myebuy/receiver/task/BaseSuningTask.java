package com.mivaro.mobile.ebuy.member.myebuy.receiver.task;

import android.os.SystemClock;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.exceptionreport.ExceptionReporter;

import org.json.JSONObject;

/**
 * A member net task that reports itself to the app's business statistics as the address tasks do: its start, its
 * success (address and time taken) and its failures, under its hint text (the business it serves) and its name.
 */
public abstract class BaseSuningTask extends SuningJsonTask {
    private long startTime;

    /** The task's class name, the page of its reports. */
    public abstract String getTaskName();

    /** The business that the task serves, the module of its reports. */
    public abstract String getHintText();

    public abstract SuningNetResult handleNetError(SuningNetError error);

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return onNetResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return handleNetError(error);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTime = SystemClock.elapsedRealtime();
        if (!TextUtils.isEmpty(getHintText())) {
            ExceptionReporter.report(getHintText(), getTaskName());
        }
    }

    protected void reportSuccess() {
        if (!TextUtils.isEmpty(getHintText())) {
            ExceptionReporter.report(getHintText(), getTaskName(), getUrl(),
                    String.valueOf(SystemClock.elapsedRealtime() - startTime), this);
        }
    }

    /** A failure under the given error code, with the task's hint text as its message. */
    protected void reportError(String code) {
        reportErrorDetail(code, "", getHintText());
    }

    protected void reportErrorDetail(String code, String detail, String message) {
        if (!TextUtils.isEmpty(getHintText())) {
            ExceptionReporter.report(getHintText(), getTaskName(), code, detail,
                    message == null ? "" : message, this);
        }
    }
}
