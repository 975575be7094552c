/*
 * Fetches cashier data for the add-card flow and passes it to QPayFirstActivity. loadPayData
 * creates the request sender and the result callback. It then calls initViews, which checks the
 * phone permission and sends the request with intentBundle, either at once or later from the
 * permission callback. Results go through BankCardCallback into handleCashierBean, which either
 * opens the next screen or reports an SDK result, and network failures go through errorListener.
 * requestSender is shared by every send path, so loadPayData must set it before any of them run;
 * it is cancelled on destroy and on back.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierInfoRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;

/**
 * 添加银行卡
 */
public class AddBankCardPrepareActivity extends PaySdkPrepareActivity {

    /**
     * Static field passed to each PatchProxy.proxy guard in this class; each inner class declares
     * its own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in loadPayData; initViews, onPermissionDecided and the permission callback dereference
     * it, so none of them may run before loadPayData.
     */
    private BaseCashierRequest<CashierResponseInfoBean> requestSender;
    private ResponseCallback<CashierBean> callback;
    /**
     * 收银台返回数据
     */
    CashierResponseInfoBean cashierResponseInfo;

    /**
     * There are three outcomes. A null bean ends the flow as ERROR with a fixed message. Response
     * code "0000" stores the data and, only when handleChangePwd returns false, starts
     * QPayFirstActivity and finishes. Any other code goes to CashierErrorHandler.
     */
    private void handleCashierBean(CashierBean cashierBean) {
        // When the proxy reports the call as supported, the method returns without running its
        // body; the same guard opens every method in this file.
        if (PatchProxy.proxy(new Object[]{cashierBean}, this, changeQuickRedirect, false, 27034,
                new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cashierBean == null) {
            SNPay.getInstance().setPayErrorMsg("系统繁忙，请稍后再试");
            PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
        } else if ("0000".equals(cashierBean.getResponseCode())) {
            // The cast relies on the response data being parsed as CashierResponseInfoBean, the
            // class passed to every sendRequest call here.
            cashierResponseInfo = (CashierResponseInfoBean) cashierBean.getResponseData();
            if (!handleChangePwd(cashierResponseInfo)) {
                Intent intent = new Intent(AddBankCardPrepareActivity.this, QPayFirstActivity.class);
                Bundle bundle = new Bundle();
                // The next screen gets the cashier data and isFrontCashier set to true; finish()
                // then removes this activity from the back stack.
                bundle.putParcelable("cashierBean", cashierResponseInfo);
                bundle.putBoolean("isFrontCashier", true);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        }else {
            CashierErrorHandler cashierErrorHandler = new CashierErrorHandler(this);
            cashierErrorHandler.handle(cashierBean);
        }
    }

    /**
     * Handles Volley failures of the cashier request and turns each one into an SDK result.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onErrorResponse(final VolleyError error) {
            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27041,
                    new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                return;
            }
            // Server, auth and timeout errors are reported against the addCard.do URL and end as
            // FAILURE, with a message from NetErrorMessages. NeedLogonError ends as NEEDLOGON
            // without a report. Any other error gets the same handling as the first group.
            if (error instanceof ServerError || error instanceof AuthFailureError
                    || error instanceof TimeoutError) {
                PayCommonUtils.reportRequestError(PayUrlConfig.getInstance().payBaseUrl + "frontCashier/addCard.do", error);
                SNPay.getInstance().setPayErrorMsg(NetErrorMessages.getErrorMessage(error));
                PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
            } else if (error instanceof NeedLogonError) {
                PayResultUtils.notifyResult(SNPay.SDKResult.NEEDLOGON);
            } else {
                PayCommonUtils.reportRequestError(PayUrlConfig.getInstance().payBaseUrl + "frontCashier/addCard.do", error);
                SNPay.getInstance().setPayErrorMsg(NetErrorMessages.getErrorMessage(error));
                PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
            }
        }

    };


    @Override
    public void loadPayData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27035,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both fields must exist before initViews runs, because it may send the request
        // immediately.
        requestSender = new CashierInfoRequest<>();
        callback = new BankCardCallback();
        initViews();
    }

    private class BankCardCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResult(CashierBean bean) {
            if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect,
                    false, 27043, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // When ActivityUtils.isActivityGone reports true, the result is dropped, so
            // handleCashierBean never works on an activity that is already gone.
            if (ActivityUtils.isActivityGone(AddBankCardPrepareActivity.this)) {
                return;
            } else {
                handleCashierBean(bean);
            }

        }
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27036,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check covers a destroy before loadPayData has run; pending requests are
        // cancelled before the base teardown.
        if (requestSender != null) {
            requestSender.cancelRequests();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27037,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels the request and reports ABORT; super.onBackPressed is not called here.
        if (requestSender != null) {
            requestSender.cancelRequests();
        }
        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
    }

    /**
     * 检查权限，通过后请求收银台数据
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27038,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // checkPhonePermission returns true when the request can go out now; otherwise onComplete
        // sends it later. Both paths pass the same arguments.
        boolean permissionGranted = checkPhonePermission(new PermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27042,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                requestSender.sendRequest(intentBundle, 0, callback,
                        errorListener, CashierResponseInfoBean.class);
            }
        });
        if (permissionGranted) {
            requestSender.sendRequest(intentBundle, 0, callback,
                    errorListener, CashierResponseInfoBean.class);
        }
    }

    @Override
    public void onPermissionDecided(boolean now) {
        if (PatchProxy.proxy(new Object[]{new Byte(now ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27039,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // If true, the request is sent directly; if false, initViews runs the permission check
        // again.
        if (now) {
            requestSender.sendRequest(intentBundle, 0, callback,
                    errorListener, CashierResponseInfoBean.class);
        } else {
            initViews();
        }
    }

    @Override
    public void restartCashier() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27040,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Repeats the permission check and the request, reusing the sender and callback created in
        // loadPayData.
        initViews();
    }

}
