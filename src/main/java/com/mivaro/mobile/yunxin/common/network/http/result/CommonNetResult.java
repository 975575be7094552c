package com.mivaro.mobile.yunxin.common.network.http.result;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;

/**
 * The answer of a chat service request: whether it succeeded, the data it carries (on failure often the
 * server's message) and the server's result code.
 */
public class CommonNetResult<T> extends BasicNetResult {
    private String resultCode;

    public CommonNetResult(boolean isSuccess, T data) {
        super(isSuccess, data);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getData() {
        return (T) super.getData();
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
