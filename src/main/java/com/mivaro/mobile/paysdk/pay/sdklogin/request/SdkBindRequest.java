/*
 * Sends an account bind request with no parameters through a login model and reports the outcome
 * to a BindCallback, where response code "0000" counts as success and any other code is passed to
 * the failure method together with the server message.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.request;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.SdkLoginModel;

/**
 * 绑定账户请求
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class SdkBindRequest {
    private BaseCashierRequest netRequest;

    public SdkBindRequest() {
        netRequest = new SdkLoginModel();
    }

    // The bundle stays empty, and the callback must be non-null because it is invoked without a
    // check.
    public void bind(final BindCallback callback) {
        Bundle mParams = new Bundle();
        netRequest.dispatchRequest(mParams, 1022, new ResultCallback<NetResponse>() {
            @Override
            public void onResult(NetResponse result) {
                if ("0000".equals(result.getResponseCode())) {
                    callback.onBindSuccess();
                } else {
                    callback.onBindFailure(result.getResponseCode(), result.getResponseMsg());
                }
            }
        }, CashierResponseInfoBean.class);
    }

    public interface BindCallback {
        void onBindSuccess();

        void onBindFailure(String type, String msg);
    }
}
