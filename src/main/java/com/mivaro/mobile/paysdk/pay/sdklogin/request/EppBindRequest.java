/*
 * Wraps the password-free account bind behind a two-outcome callback. It sends request id 1022
 * with an empty Bundle through its own SdkLoginModel, reports onSuccess when the response code is
 * "0000", and otherwise passes the code and message to onFailure.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.request;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.SdkLoginModel;

public class EppBindRequest {
    public static ChangeQuickRedirect patchRedirect;
    private BaseCashierRequest requester = new SdkLoginModel<>();

    public interface BindCallback {
        void onFailure(String responseCode, String responseMsg);

        void onSuccess();
    }

    public void bindEppUserWithoutPwd(final BindCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 29519, new Class[]{BindCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Left empty because the 1022 path in SdkLoginModel reads nothing from the Bundle.
        final Bundle bundle = new Bundle();
        this.requester.sendRequest(bundle, 1022, new ResponseCallback<CashierBean>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onResult(CashierBean cashierBean) {
                if (PatchProxy.proxy(new Object[]{cashierBean}, this, patchRedirect, false, 29520, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // "0000".equals(...) stays false for a null code. Transport errors on this request
                // go to the loading error listener and never arrive here.
                if ("0000".equals(cashierBean.getResponseCode())) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(cashierBean.getResponseCode(), cashierBean.getResponseMsg());
                }
            }
        }, CashierResponseInfoBean.class);
    }
}
