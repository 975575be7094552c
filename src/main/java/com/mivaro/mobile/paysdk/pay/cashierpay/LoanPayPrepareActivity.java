/*
 * Loads the loan cashier data and routes the user according to the server's response code.
 * loadPayData builds a LoanRequest and a CashierBeanCallback. permissionCancelTrackMap then runs
 * the phone-permission check and sends the request with intentBundle, either at once or after
 * permission handling completes. A "0000" response passes through the password-change guide check,
 * then opens the loan entry screen and finishes this one. Codes 1751 to 1753 open
 * AccountFreezeActivity with request code 1, and 1631 shows a dialog that can lead to password
 * verification and a reload. Network errors and other codes end the flow through
 * PayResultUtils.notifyResult, and back press or destroy cancel the pending request.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.auth.AccountFreezeActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.change_guide.PayPwdChangeGuideManager;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifier;
import com.mivaro.mobile.paysdk.kernel.utils.InputMethodUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdResetHelper;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.loanpay.CashierLoanResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.LoanPayEnterActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.LoanRequest;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;

public class LoanPayPrepareActivity extends PaySdkPrepareActivity {
    /**
     * Robust patch hook: each PatchProxy.proxy call below checks it, and when the result reports
     * isSupported the patched code has already run and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until loadPayData runs, and onPermissionDecided and the permission callback use it
     * directly, so loadPayData must run before any request is sent.
     */
    private BaseCashierRequest<CashierLoanResponseInfoBean> presenter;
    private ResponseCallback<CashierBean> responseCallback;

    @Override
    public void loadPayData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27135, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A fresh request and callback are built on every call, so a reload after password
        // verification replaces the previous pair before the permission check sends again.
        presenter = new LoanRequest<>();
        responseCallback = new CashierBeanCallback();
        permissionCancelTrackMap();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27136, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels any in-flight loan request before the superclass tears the activity down.
        if (presenter != null) {
            presenter.cancel();
        }
        super.onDestroy();
    }

    /**
     * Passes the loan cashier response to handleCashierBean, but drops it when ActivityUtils
     * reports this activity invalid.
     */
    private class CashierBeanCallback implements ResponseCallback<CashierBean> {

        @Override
        public void onResult(CashierBean cashierBean) {
            if (PatchProxy.proxy(new Object[]{cashierBean}, this, changeQuickRedirect, false, 27154, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (ActivityUtils.isActivityInvalid(LoanPayPrepareActivity.this)) {
                return;
            }
            handleCashierBean(cashierBean);
        }
    }

    /**
     * Dispatches on the response code. A null bean ends with ERROR and a fixed message, and "0000"
     * continues toward the entry screen. 1751, 1752 and 1753 open the freeze page, and 1631 shows
     * the dialog. Any other code ends with ERROR carrying the server's message.
     */
    private void handleCashierBean(CashierBean cashierBean) {
        if (PatchProxy.proxy(new Object[]{cashierBean}, this, changeQuickRedirect, false, 27137, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cashierBean == null) {
            SNPay.getInstance().setPayErrorMsg("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
            return;
        }

        if ("0000".equals(cashierBean.getResponseCode())) {
            // The response data is cast to the same loan bean class that is passed to sendRequest
            // as the expected type.
            CashierLoanResponseInfoBean cashierLoanResponseInfoBean = (CashierLoanResponseInfoBean) cashierBean.getResponseData();
            // When the password-change guide starts, this returns without navigating, leaving this
            // activity open so the guide's result can re-request or abort.
            if (handlePwdChangeRequired(cashierLoanResponseInfoBean)) return;

            PayPwdResetHelper.setShowResetPayPwd(cashierLoanResponseInfoBean.isShowResetPayPwd());

            Intent intent = new Intent(this, LoanPayEnterActivity.class);
            Bundle bundle = new Bundle();
            // The entry screen receives the loan bean as a Parcelable under "cashierBean".
            // Finishing right after keeps this screen off the back stack behind it.
            bundle.putParcelable("cashierBean", cashierLoanResponseInfoBean);
            intent.putExtras(bundle);
            startActivity(intent);
            LoanPayPrepareActivity.this.finish();
        } else if ("1751".equals(cashierBean.getResponseCode()) || "1752".equals(cashierBean.getResponseCode()) || "1753".equals(cashierBean.getResponseCode())) {
            // Both the code and the server message go to the freeze page, and the code only
            // decides its needChangePhone flag.
            openAccountFreezePage(cashierBean.getResponseCode(), cashierBean.getResponseMsg());
        } else if ("1631".equals(cashierBean.getResponseCode())) {
            //没有密码的客户提示开通支付密码
            showErrorDialog(cashierBean.getResponseMsg());
        } else {
            // Any code not matched above ends the flow with ERROR, using the server's message as
            // the error text.
            SNPay.getInstance().setPayErrorMsg(cashierBean.getResponseMsg());
            PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
        }
    }

    /**
     * 需要修改支付密码时启动修改密码引导
     *
     * @return true: 已启动修改密码引导；false: 无需修改密码
     */
    public boolean handlePwdChangeRequired(CashierLoanResponseInfoBean cashierLoanResponseInfoBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cashierLoanResponseInfoBean}, this, changeQuickRedirect, false, 27138, new Class[]{CashierLoanResponseInfoBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Only an ifChangePwd value of exactly "0" starts the guide. A null bean, missing change
        // info, or an empty or different value returns false, and the caller carries on to the
        // entry screen.
        if (cashierLoanResponseInfoBean != null && cashierLoanResponseInfoBean.getChangePwdInfo() != null && !TextUtils.isEmpty(cashierLoanResponseInfoBean.getChangePwdInfo().getIfChangePwd()) && "0".equals(cashierLoanResponseInfoBean.getChangePwdInfo().getIfChangePwd())) {

            Bundle extras = new Bundle();
            extras.putString("operationTokenNo", cashierLoanResponseInfoBean.getOperationTokenNo());

            // The guide reports back later. SUCCESS and FAILURE both log the same tracking event
            // and rerun the permission check and cashier request, ABORT ends the flow, and any
            // other result does nothing.
            PayPwdChangeGuideManager.getInstance().start(this, extras, new PayPwdChangeGuideManager.ResultListener() {
                @Override
                public void onResult(KernelConfig.SDKResult result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 27148, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (KernelConfig.SDKResult.SUCCESS.equals(result)) {
                        StatisticsUtils.trackEvent("\u91cd\u8d77\u6e32\u67d3\u6536\u94f6\u53f0");
                        permissionCancelTrackMap();
                    } else if (KernelConfig.SDKResult.FAILURE.equals(result)) {
                        StatisticsUtils.trackEvent("\u91cd\u8d77\u6e32\u67d3\u6536\u94f6\u53f0");
                        permissionCancelTrackMap();
                    } else if (KernelConfig.SDKResult.ABORT.equals(result)) {
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                    }
                }
            });
            // Returning true stops handleCashierBean from opening the entry screen now, because
            // the reload in the listener will produce a fresh response.
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 27139, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Request code 1 is the freeze page started by openAccountFreezePage. If that page was
        // cancelled, only the superclass runs. Otherwise a result code of 2 from any request ends
        // the flow with ABORT. For example, requestCode 1 with resultCode 2 aborts, while
        // requestCode 1 with RESULT_CANCELED does not.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            if (resultCode == 2) {
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
            // The superclass handler runs in both branches, after the abort notification when
            // there is one.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void openAccountFreezePage(String code, String tipMsg) {
        if (PatchProxy.proxy(new Object[]{code, tipMsg}, this, changeQuickRedirect, false, 27140, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, AccountFreezeActivity.class);
        intent.putExtra("tipMsg", tipMsg);
        // 1751 and 1753 set needChangePhone to true. Every other code sets it to false, and from
        // handleCashierBean that can only be 1752.
        if ("1751".equals(code) || "1753".equals(code)) {
            intent.putExtra("needChangePhone", true);
        } else {
            intent.putExtra("needChangePhone", false);
        }
        // Request code 1 is the value onActivityResult checks to recognise a cancelled freeze
        // page.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back cancels the pending request and reports ABORT. super.onBackPressed is not called,
        // so the default back handling does not run here.
        if (presenter != null) {
            presenter.cancel();
        }
        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
    }

    /**
     * Created with the activity, so it exists before loadPayData sends the first request. Server,
     * auth and timeout errors, and every unlisted error type, end with FAILURE and a message from
     * NetErrorMessages. Only NeedLogonError ends with NEEDLOGON, and it sets no message.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27149, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                return;
            }
            if (error instanceof ServerError || error instanceof AuthFailureError || error instanceof TimeoutError) {
                SNPay.getInstance().setPayErrorMsg(NetErrorMessages.getErrorMessage(error));
                PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
            } else if (error instanceof NeedLogonError) {
                PayResultUtils.notifyResult(SNPay.SDKResult.NEEDLOGON);
            } else {
                SNPay.getInstance().setPayErrorMsg(NetErrorMessages.getErrorMessage(error));
                PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 27142, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // 状态写入 intentBundle，而不是 outState
        super.onSaveInstanceState(intentBundle);
    }

    /**
     * Builds a non-cancelable two-button dialog showing the server message. The left button
     * dismisses and reports ABORT, and the right button starts password verification and then
     * dismisses.
     */
    private void showErrorDialog(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 27143, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle arguments = new Bundle();
        arguments.putBoolean("isCancelable", false);
        DialogHelper.setLeftButtonText(arguments, R.string.paysdk_cancel);
        DialogHelper.setRightButtonTextRes(arguments, R.string.paysdk_nopwd_tip);
        DialogHelper.setContent(arguments, msg);
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27150, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogHelper.dismiss();
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27151, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Verification is started before the dialog is dismissed, and its outcome arrives
                // later through the callback in restartCashierInner.
                restartCashierInner();
                DialogHelper.dismiss();
            }
        });
        DialogHelper.show(getSupportFragmentManager(), arguments);
    }

    private void restartCashierInner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27144, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The pay password is set first, and the outcome of that call decides whether to reload or
        // end the flow. Unhandled results do nothing.
        new PasswordVerifier().verify(this, new InputMethodUtils.SdkResultCallback() {
            @Override
            public void onResult(KernelConfig.SDKResult sdkResult) {
                if (PatchProxy.proxy(new Object[]{sdkResult}, this, changeQuickRedirect, false, 27152, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A successful verification calls loadPayData, which builds a new request and
                // callback and sends again. ABORT, NEEDLOGON and FAILURE map one-to-one onto the
                // SNPay results of the same names.
                switch (sdkResult) {
                    case SUCCESS:
                        loadPayData();
                        break;
                    case ABORT:
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                        break;
                    case NEEDLOGON:
                        PayResultUtils.notifyResult(SNPay.SDKResult.NEEDLOGON);
                        break;
                    case FAILURE:
                        PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onPermissionDecided(boolean grant) {
        if (PatchProxy.proxy(new Object[]{new Byte(grant ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27146, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A grant sends the loan request with intentBundle. A denial reruns
        // permissionCancelTrackMap, which goes through the permission check again.
        if (grant) {
            presenter.sendRequest(intentBundle, 0, responseCallback, errorListener, CashierLoanResponseInfoBean.class);
        } else {
            permissionCancelTrackMap();
        }
    }

    /**
     * Sends the loan request once the phone-permission check allows it. When checkPhonePermission
     * returns true the request goes out immediately, and otherwise it waits for the callback's
     * onComplete. loadPayData, restartCashier, the denial branch of onPermissionDecided and the
     * password-change guide listener all reach the network through here.
     */
    private void permissionCancelTrackMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27145, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (checkPhonePermission(new PermissionCallback() {
            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27153, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                presenter.sendRequest(intentBundle, 0, responseCallback, errorListener, CashierLoanResponseInfoBean.class);
            }
        })) {
            presenter.sendRequest(intentBundle, 0, responseCallback, errorListener, CashierLoanResponseInfoBean.class);
        }
    }

    @Override
    public void restartCashier() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27147, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike loadPayData, this keeps the existing presenter and callback and only repeats the
        // permission check and request.
        permissionCancelTrackMap();
    }
}
