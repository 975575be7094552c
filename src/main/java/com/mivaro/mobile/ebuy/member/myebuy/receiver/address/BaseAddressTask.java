/*
 * Shared base for the address tasks: responses are cast to JSONObject and handed to the subclass's
 * parseResponse, and network errors go to its createErrorResult. It also reports to
 * ExceptionReporter. onStart stores a start time that reportSuccess later subtracts from the
 * current elapsed time, and the failure helpers all end in reportFailure. Every report is skipped
 * when taskName is empty.
 */
package com.mivaro.mobile.ebuy.member.myebuy.receiver.address;

import android.os.SystemClock;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.exceptionreport.ExceptionReporter;

import org.json.JSONObject;

public abstract class BaseAddressTask extends SuningJsonTask {
    /**
     * Assigned during base construction, so getTaskName overrides run before subclass fields are
     * set and must not depend on them; setTaskName can replace the value, and an empty one
     * silences reporting.
     */
    protected String taskName = getTaskName();
    private long startTime;

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseResponse((JSONObject) result);
    }

    protected abstract SuningNetResult createErrorResult(SuningNetError error);

    public abstract SuningNetResult parseResponse(JSONObject json);

    protected abstract String getTaskName();

    @Override
    public abstract String getUrl();

    protected abstract String getTaskClassName();

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return createErrorResult(error);
    }
    public void setTaskName(String taskName) {
        this.taskName =taskName;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(taskName)) {
            startTime = SystemClock.elapsedRealtime();
            ExceptionReporter.report(taskName, getTaskClassName());
        }
    }

    protected void reportSuccess() {
        if (!TextUtils.isEmpty(taskName)) {
            // Elapsed milliseconds since onStart; if onStart did not run, startTime is still 0 and
            // this becomes the time since boot.
            ExceptionReporter.report(taskName, getTaskClassName(), getUrl(), String.valueOf(SystemClock.elapsedRealtime() - startTime), this);
        }
    }

    protected void reportFailure(String BI, String code, String msg) {
        if (!TextUtils.isEmpty(taskName)) {
            if (TextUtils.isEmpty(code)) {
                code = PasswordRules.getStringRes(R.string.myebuy_new_bps_json_null);
            }
            if (TextUtils.isEmpty(msg)) {
                msg = PasswordRules.getStringRes(R.string.myebuy_new_bps_data_null);
            }
            // BI is joined directly to the code, so "msi-dzgl-20002_" and "E1" give
            // "msi-dzgl-20002_E1"; an empty code or message was replaced by a resource string just
            // above.
            ExceptionReporter.report(taskName, getTaskClassName(), getUrl(), BI + code, msg, this);
        }
    }


    /**
     * 以给定错误码上报失败，错误信息按 key 从 JSON 中读取
     */
    protected void reportJsonFailure(JSONObject json, String taskName, String bi, String key) {
        // Here the taskName argument becomes reportFailure's prefix and bi its code, while key
        // names the JSON field that holds the message.
        if (TextUtils.isEmpty(bi)) {
            bi = "JSON VALUE FAILED";
        }
        if (json == null) {
            reportFailure(taskName, bi, "JSON数据异常");
        } else {
            String msg = json.optString(key);
            if (TextUtils.isEmpty(msg)) {
                msg = "数据异常";
            }
            reportFailure(taskName, bi, msg);
        }
    }


    /**
     * 从 JSON 中读取错误码和错误信息后上报失败
     */
    protected void reportJsonError(JSONObject json, String taskName, String code, String desc) {
        // Here code and desc are JSON keys whose values become the code and the message, each with
        // a fixed fallback, and the taskName argument is the prefix.
        if (json == null) {
            reportFailure(taskName, "JSON VALUE FAILED", "数据异常" + ":" + "json数据为空");
        } else {
            String errCode = json.optString(code);
            String errMsg = json.optString(desc);
            if (TextUtils.isEmpty(errCode)) {
                errCode = "JSON VALUE FAILED";
            }
            if (TextUtils.isEmpty(errMsg)) {
                errMsg = "数据异常";
            }
            reportFailure(taskName, errCode, errMsg);
        }
    }

    /**
     * 组装默认报告
     */
    protected void reportDefaultFailure(String taskName) {
        // Sends the same two resource strings that reportFailure substitutes for an empty code and
        // message.
        reportFailure(taskName, PasswordRules.getStringRes(R.string.myebuy_new_bps_json_null), PasswordRules.getStringRes(R.string.myebuy_new_bps_data_null));
    }



}
