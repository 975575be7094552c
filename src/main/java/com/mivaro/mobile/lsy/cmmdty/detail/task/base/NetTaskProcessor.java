/*
 * Contract that lets a task hand off its three network hooks: building the request parameters, and
 * turning a JSON reply or a network error into a result.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task.base;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

import java.util.List;

import org.json.JSONObject;

public interface NetTaskProcessor {

    /**
     * 处理网络返回结果
     */
    SuningNetResult onNetResponse(JSONObject response);

    /**
     * 处理网络请求失败结果
     */
    SuningNetResult onNetErrorResponse(SuningNetError volleyError);


    /**
     * 返回请求体参数
     */
    List<NameValuePair> getRequestBody();
}
