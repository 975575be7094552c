/*
 * Sends a customer number and a staff id to an endpoint set in the chat config, and returns the
 * "data" object found under "result" as a successful common result. The class overrides the JSON
 * task hooks that supply the URL, the request body and the response handling. setParams has to be
 * called before the body is built, because getRequestBody reads the two fields that setParams
 * fills.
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
 * 判断顾问是否存在
 */
public class ExistsCustomerManagerTask extends SuningJsonTask {
    private static final String TAG = "ExistsCustomerManagerTask";
    private Context context;

    /**
     * Both fields are null until setParams runs. After that they are never null, because null or
     * empty input is stored as "".
     */
    private String custNo;
    private String staffId;

    public ExistsCustomerManagerTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        //判断即时云信顾问是否存在
        String url = YunxinChatConfig.getInstance(context).getChatTimelyYunXinExistCustomerManagerUrl();
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        // For example, setParams("", null) sends custNo="" and staffId="".
        pairs.add(new BasicNameValuePair("custNo", custNo));
        pairs.add(new BasicNameValuePair("staffId", staffId));
        return pairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        SuningNetResult result = null;
        // If the response is null or has no "result" object, a warning is logged and null is
        // returned.
        if (response == null || response.optJSONObject("result") == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
        } else {
            JSONObject data = response.optJSONObject("result").optJSONObject("data");
            SuningLog.d(TAG, "_fun#onNetResponse:code = " + data);
            // The nested data object is wrapped as it is, with the flag set to true.
            result = new CommonNetResult(true, data);
        }

        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * A null or empty argument is stored as "". This keeps null values out of the request body.
     */
    public void setParams(String custNo, String manangerNo) {
        this.custNo = TextUtils.isEmpty(custNo) ? "" : custNo;
        this.staffId = TextUtils.isEmpty(manangerNo) ? "" : manangerNo;
    }

    @Override
    public String toString() {
        return TAG + " [context=" + context +
                ", custNo=" + custNo +
                ", storeCode=" + staffId + "]";
    }
}
