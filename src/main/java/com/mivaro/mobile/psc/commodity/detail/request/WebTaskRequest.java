/*
 * Fetches the H5 task parameters: getRequestBody turns the WebTaskParams set beforehand into
 * name/value pairs by reflection, and handleResponse parses the returned JSON into a PSCWebInfo
 * with Gson. A result counts as a success only when the parsed code equals "000000". Any other
 * code, a parse failure or a network error yields a failed BasicNetResult carrying a short
 * message.
 */
package com.mivaro.mobile.psc.commodity.detail.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.commodity.detail.bean.WebTaskParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCWebInfo;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取H5任务机制参数链接
 */

public class WebTaskRequest extends BaseJsonTask {
    /**
     * Every response goes through handleResponse below. The cast assumes the network layer always
     * hands over a JSONObject.
     */
    private  static final String TAG = WebTaskRequest.class.getSimpleName();
    /**
     * Must be set through setWebTaskParams before getRequestBody runs; a null value throws at
     * getClass, which is outside the try block.
     */
    private WebTaskParams webTaskParams;
    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.DH_API_ROOT_URL + ApiUrls.webTask;
    }

    public void setWebTaskParams(WebTaskParams webTaskParams) {
        this.webTaskParams = webTaskParams;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        Field[] fields = webTaskParams.getClass().getDeclaredFields();
        for (int i=0;i < fields.length;i++ ) {
            try {
                     Field field = fields[i];
                     field.setAccessible(true);
                     // Every declared field must hold a String: any other type throws
                     // ClassCastException, and a field without SerializedName throws at
                     // getAnnotation. Both are caught and logged, and that field is left out. A
                     // null String is still added as a pair with a null value.
                     String item = (String) field.get(webTaskParams);
                     String name = field.getAnnotation(SerializedName.class).value();
                     params.add(new BasicNameValuePair(name, item));
            } catch (Exception  e) {
                SuningLog.e(TAG, "getRequestBody: " + e);
            }
        }
        SuningLog.e(TAG, "getRequestBody: params = "+ params);
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        SuningLog.e(TAG, "onNetResponse: " + response);
        // The base class sees the response first; its return value is not used.
        super.handleResponse(response);
        SuningNetResult netResult;
        try {
            Gson gson = new GsonBuilder().create();
            PSCWebInfo webInfo = gson.fromJson(response.toString(), PSCWebInfo.class);
            if (webInfo != null && "000000".equals(webInfo.getCode())) {
                netResult = new BasicNetResult(true, webInfo);
            } else {
                netResult = new BasicNetResult("null bean error");
            }
        } catch (Exception e) {
            e.printStackTrace();
            netResult = new BasicNetResult("json parse error");
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // The error's message becomes the failure text of the result.
        return new BasicNetResult(error.getMessage());
    }
}
