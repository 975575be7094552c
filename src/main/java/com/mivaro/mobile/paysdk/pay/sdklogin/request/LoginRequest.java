/*
 * Performs password login. It puts the member id and password into a Bundle and sends it as
 * request id 1019 through its own SdkLoginModel. On a "0000" response it stores the first
 * account's user name in the static PayResultUtils.userName, then hands the parsed
 * CashierResponseInfoBean to onSuccess. Any other code goes to onFailure with the server's code
 * and message.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.request;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.SdkLoginModel;

public class LoginRequest {
    public static ChangeQuickRedirect patchRedirect;
    private BaseCashierRequest requester = new SdkLoginModel<>();

    public interface LoginCallback {
        void onFailure(String responseCode, String responseMsg);

        void onSuccess(CashierResponseInfoBean cashierResponseInfoBean);
    }

    public void login(String memberID, String loginPWD, final LoginCallback callback) {
        if (PatchProxy.proxy(new Object[]{memberID, loginPWD, callback}, this, patchRedirect, false, 29521, new Class[]{String.class, String.class, LoginCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        final Bundle bundle = new Bundle();
        // The keys "memberID" and "loginPWD" must match the ones SdkLoginModel reads for the
        // password login branch.
        bundle.putString("memberID", memberID);
        bundle.putString("loginPWD", loginPWD);
        this.requester.sendRequest(bundle, 1019, new ResponseCallback<CashierBean>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onResult(CashierBean cashierBean) {
                if (PatchProxy.proxy(new Object[]{cashierBean}, this, patchRedirect, false, 29522, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ("0000".equals(cashierBean.getResponseCode())) {
                    CashierResponseInfoBean cashierResponseInfoBean = (CashierResponseInfoBean) cashierBean.getResponseData();
                    // A null bean, null list, empty list or null first entry each skip the name
                    // update, but onSuccess below still runs in those cases, possibly with a null
                    // bean.
                    if (cashierResponseInfoBean != null && cashierResponseInfoBean.getEppAccountUserInfoList() != null && !cashierResponseInfoBean.getEppAccountUserInfoList().isEmpty() && cashierResponseInfoBean.getEppAccountUserInfoList().get(0) != null) {
                        // Only the first account's name is kept. Because the field is static,
                        // later readers see the name from the most recent successful login.
                        PayResultUtils.userName = cashierResponseInfoBean.getEppAccountUserInfoList().get(0).getUserName();
                    }
                    callback.onSuccess(cashierResponseInfoBean);
                    return;
                }
                // Reached only for a delivered response with a non-"0000" code; transport failures
                // are handled by the loading error listener instead.
                callback.onFailure(cashierBean.getResponseCode(), cashierBean.getResponseMsg());
            }
        }, CashierResponseInfoBean.class);
    }
}
