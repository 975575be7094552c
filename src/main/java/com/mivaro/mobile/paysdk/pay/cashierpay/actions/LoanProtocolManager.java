/*
 * Fetches the address of a loan payment agreement and opens it in WapViewActivity. A single shared
 * instance, created on the first getInstance call, serves every caller. requestLoanProtocol shows
 * a loading dialog and sends the caller's bundle under request code 1035. The anonymous callback
 * then exits if the activity is gone, closes the dialog, and either starts the web page or shows a
 * toast. A null result gives a generic server-error toast, and any response code other than "0000"
 * shows the server's message.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.actions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.LoanProtocol;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.LoanProtocolRequester;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.wapview.WapViewActivity;

/**
 * 获取小贷支付协议
 */
public class LoanProtocolManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set on the first getInstance call and reused after that.
     */
    private static LoanProtocolManager instance;

    public static LoanProtocolManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28235, new Class[0], LoanProtocolManager.class);
        if (proxyResult.isSupported) {
            return (LoanProtocolManager) proxyResult.result;
        }
        if (instance == null) {
            instance = new LoanProtocolManager();
        }
        return instance;
    }

    /**
     * The bundle is passed through unchanged, so the caller decides every request field; activity
     * is final so the callback can use it.
     */
    public void requestLoanProtocol(final Activity activity, Bundle args) {
        if (PatchProxy.proxy(new Object[]{activity, args}, this, changeQuickRedirect, false, 28236, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        LoadingDialogManager.getInstance().show(activity, null);
        new LoanProtocolRequester<LoanProtocol>().sendRequest(args, 1035, new ResponseCallback<CashierBean>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(CashierBean cashierBean) {
                if (PatchProxy.proxy(new Object[]{cashierBean}, this, changeQuickRedirect, false, 28237, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Returns before the dialog dismiss and before any toast or navigation.
                if (activity == null || ActivityUtils.isActivityInvalid(activity)) {
                    return;
                }
                LoadingDialogManager.getInstance().dismiss();
                if (cashierBean == null) {
                    ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
                } else {
                    LoanProtocol result = (LoanProtocol) cashierBean.getResponseData();
                    // Only the exact code "0000" opens the page, and the url is read from the
                    // parsed LoanProtocol.
                    if ("0000".equals(cashierBean.getResponseCode())) {
                        Intent intent = new Intent(activity, WapViewActivity.class);
                        intent.putExtra("url", result.getUrl());
                        // The page address goes under "url", and "protolTag" is always set to
                        // true.
                        intent.putExtra("protolTag", true);
                        activity.startActivity(intent);
                    } else {
                        ToastUtil.showMessage(cashierBean.getResponseMsg());
                    }
                }
            }
        }, LoanProtocol.class);
    }
}
