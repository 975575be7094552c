package com.mivaro.mobile.yunxin.common.network.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.Collections;
import java.util.List;

/**
 * A chat service request whose body is JSON text (getPostBody) and whose answer is JSON.
 */
public abstract class FormJsonBaseTask extends SuningJsonTask {

    @Override
    public List<NameValuePair> getRequestBody() {
        return Collections.emptyList();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
