/*
 * Sends a POST that binds a customer number to a staff id and returns the result object from the
 * reply. setParams fills both ids before getRequestBody turns them into two name/value pairs.
 * onNetResponse wraps the nested result JSON in a successful CommonNetResult. A missing body, a
 * missing result object or a network error each give null.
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
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *  绑定客户经理
 *
 */
public class BindCustomerManagerTask extends SuningJsonTask {
    private static final String TAG = "BindCustomerManagerTask";
    /**
     * Both ids stay null until setParams runs, which replaces null or empty inputs with empty
     * strings.
     */
    private String custNo;
    private String staffId;
    private Context context;

    public BindCustomerManagerTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1; // POST
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinBindCustomerManagerUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("custNo", custNo));
        nameValuePairs.add(new BasicNameValuePair("staffId", staffId));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        CommonNetResult commonNetResult;
        // A reply without a result object is treated like no reply at all; no other fields of the
        // reply are read.
        if (null == jsonObject || null == jsonObject.optJSONObject("result")) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        JSONObject resultJson = jsonObject.optJSONObject("result");
        commonNetResult = new CommonNetResult<JSONObject>(true, resultJson);

        return commonNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Network failures give null, the same result as an empty or result-less reply.
        return null;
    }

    public void setParams(String custNo, String staffId) {
        this.custNo = TextUtils.isEmpty(custNo) ? "": custNo;
        this.staffId = TextUtils.isEmpty(staffId) ? "": staffId;
    }

    @Override
    public String toString() {
        // Prints the context object along with the two ids.
        return "BindCustomerManagerTask [context=" + context + ", custNo="
                + custNo + ", staffId=" + staffId + "]";
    }
}
