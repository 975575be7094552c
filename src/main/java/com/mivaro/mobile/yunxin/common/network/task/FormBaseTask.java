package com.mivaro.mobile.yunxin.common.network.task;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

/**
 * A chat service request sent as a form (name=value pairs of getRequestBody) whose answer is JSON.
 */
public abstract class FormBaseTask extends SuningJsonTask {

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=utf-8";
    }
}
