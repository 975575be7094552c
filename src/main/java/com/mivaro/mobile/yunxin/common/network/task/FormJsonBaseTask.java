package com.mivaro.mobile.yunxin.common.network.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;

import java.util.Collections;
import java.util.List;

/**
 * A chat service request whose body is JSON text (getPostBody) and whose answer is JSON; an
 * answer that tells of an expired session asks for a reconnect (doSessionAuth).
 */
public abstract class FormJsonBaseTask extends BaseSessionAuthTask {

    @Override
    public List<NameValuePair> getRequestBody() {
        return Collections.emptyList();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
