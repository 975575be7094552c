/*
 * Fetches credit-pay information before the credit payment entry screen opens, with a loading
 * indicator shown while the request runs. onCreate recovers the request extras, sets the app id
 * and starts the request, and the response handler acts on the response code. A success stores the
 * response data on the shared SNPay instance and moves to the entry screen. Other codes open an
 * account-freeze screen, open a pay-password tip dialog or dispatch an SDK result. Server,
 * auth-failure and timeout errors are retried once through the shared isRepeatRequest flag, and a
 * successful pay-password setup runs the whole request again.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.CookieLoader;
import com.mivaro.mobile.paysdk.kernel.auth.AccountFreezeActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdResetHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.loading.config.IndicatorConfig;
import com.mivaro.mobile.paysdk.kernel.view.loading.view.LoadingIndicatorView;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.willpay.CashierCreditResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.CreditPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CreditRequest;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.state.ActivityStateUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultDispatcher;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;

public class CreditPayPrepareActivity extends BaseActivity {

    /**
     * Extras that drive the request: taken from the intent on first creation and from saved state
     * after recreation, then written back in onSaveInstanceState so the request can be rebuilt.
     */
    private Bundle requestBundle;
    private LoadingIndicatorView loadingView;
    private CashierRequest<CashierCreditResponseInfoBean> payRequest;
    private ResponseCallback<CashierBean> responseCallback;
    /**
     * Set by the first retryable network error and never cleared, so each activity instance
     * resends at most once, including requests started again after pay-password setup.
     */
    private boolean isRepeatRequest = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysdk_activity_prepare);
        // On recreation the saved bundle is read as the extras, because onSaveInstanceState copied
        // every extra into it.
        if (savedInstanceState == null) {
            requestBundle = this.getIntent().getExtras();
        } else {
            requestBundle = savedInstanceState;
        }

        // The app id is set through BundleUtil for later use, with a fixed id when the caller
        // passed none.
        if (requestBundle.containsKey("appId")) {
            BundleUtil.setAppId(requestBundle.getString("appId"));
        } else { // 默认appId
            BundleUtil.setAppId("120001");
        }

        initLoadingView();
    }

    /**
     * 创建显示加载动画
     */
    private void initLoadingView() {
        loadingView = (LoadingIndicatorView) findViewById(R.id.sheet_pay_init_pb);
        IndicatorConfig style = new IndicatorConfig();
        // 6 dip is converted to pixels with the application's display metrics.
        style.setSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, CashierApplication.getInstance().getResources().getDisplayMetrics()));
        loadingView.setIndicatorConfig(style);
        // The request starts only after the indicator is configured.
        requestCreditInfo();
    }

    private void requestCreditInfo() {
        // A new request and callback are built on every call, so cancelling in onDestroy and
        // onBackPressed reaches the latest request; errorListener stays the same field.
        payRequest = new CreditRequest<CashierCreditResponseInfoBean>();
        responseCallback = new CreditResponseHandler();
        payRequest.sendRequest(requestBundle, 0, responseCallback, errorListener, CashierCreditResponseInfoBean.class);
    }

    @Override
    protected void onDestroy() {
        if (payRequest != null) {
            payRequest.cancelRequests();
        }
        super.onDestroy();
    }

    private class CreditResponseHandler implements ResponseCallback<CashierBean> {

        @Override
        public void onResult(CashierBean response) {
            // Results are dropped when ActivityStateUtil reports the activity unavailable, so
            // handleResponse never starts a screen or dialog from it then.
            if (!ActivityStateUtil.isUnavailable(CreditPayPrepareActivity.this)) {
                handleResponse(response);
            }
        }

    }

    /**
     * 处理请求返回结果.
     */
    private void handleResponse(CashierBean response) {
        // A null response is reported as a busy error with ERROR, not FAILURE.
        if (response == null) {
            SNPay.getInstance().setPayErrorMsg("系统繁忙，请稍后再试");
            PayResultDispatcher.dispatch(SNPay.SDKResult.ERROR);
        } else if ("0000".equals(response.getResponseCode())) {
            // The cast depends on the request being sent with CashierCreditResponseInfoBean.class
            // as its response type.
            final CashierCreditResponseInfoBean creditResponseBean = (CashierCreditResponseInfoBean) response.getResponseData();
            PayPwdResetHelper.setShowResetPayPwd(creditResponseBean.isShowResetPayPwd());
            SNPay.getInstance().setWillResponseInfoBean(creditResponseBean);
            startActivity(new Intent(CreditPayPrepareActivity.this, CreditPayEnteryActivity.class));
            // Finishing removes this loading screen, so leaving the entry screen does not come
            // back here.
            finish();
        } else if ("1751".equals(response.getResponseCode())
                || "1752".equals(response.getResponseCode())
                || "1753".equals(response.getResponseCode())) {
            // Codes 1751, 1752 and 1753 open the account-freeze screen with request code 1, and
            // onActivityResult handles its result.
            showAccountFreezeDialog(response.getResponseCode(), response.getResponseMsg());
        } else if ("1631".equals(response.getResponseCode())) {
            // Code 1631 offers the user the chance to set a pay password before trying again.
            showTipDialog(response.getResponseMsg());
        } else {
            // Any other code passes the server's own message through as the error message.
            SNPay.getInstance().setPayErrorMsg(response.getResponseMsg());
            PayResultDispatcher.dispatch(SNPay.SDKResult.ERROR);
        }
    }


    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // For example, a first timeout sets the flag and resends the same bundle with the same
            // callbacks; a second error of any of these three kinds dispatches FAILURE with the
            // message from NetErrorMessages.
            if (error instanceof ServerError || error instanceof AuthFailureError || error instanceof TimeoutError) {
                PayLogger.debug("orin", "isRepeatRequest>>> " + isRepeatRequest);
                if (!isRepeatRequest) {
                    isRepeatRequest = true;
                    payRequest.sendRequest(requestBundle, 0, responseCallback, errorListener, CashierCreditResponseInfoBean.class);
                } else {
                    SNPay.getInstance().setPayErrorMsg(NetErrorMessages.getErrorMessage(error));
                    PayResultDispatcher.dispatch(SNPay.SDKResult.FAILURE);
                }
            } else if (error instanceof NeedLogonError) {
                // A login-required error dispatches NEEDLOGON without setting an error message.
                PayResultDispatcher.dispatch(SNPay.SDKResult.NEEDLOGON);
            } else {
                SNPay.getInstance().setPayErrorMsg(NetErrorMessages.getErrorMessage(error));
                PayResultDispatcher.dispatch(SNPay.SDKResult.FAILURE);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel from the account-freeze screen (request code 1) dispatches nothing and leaves
        // this activity as it is; otherwise a result code of 2 dispatches ABORT.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            if (resultCode == 2) {
                PayResultDispatcher.dispatch(SNPay.SDKResult.ABORT);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showAccountFreezeDialog(String responseCode, String message) {
        Intent accountIntent = new Intent(this, AccountFreezeActivity.class);
        accountIntent.putExtra("tipMsg", message);
        // 1751 and 1753 ask the freeze screen to offer a phone change, and 1752 does not.
        if ("1751".equals(responseCode) || "1753".equals
                (responseCode)) {
            accountIntent.putExtra("needChangePhone", true);
        } else {
            accountIntent.putExtra("needChangePhone", false);
        }
        startActivityForResult(accountIntent, 1);
    }

    @Override
    public void onBackPressed() {
        // Any request still in flight is cancelled before ABORT is dispatched; super.onBackPressed
        // is not called here.
        if (payRequest != null) {
            payRequest.cancelRequests();
        }
        PayResultDispatcher.dispatch(SNPay.SDKResult.ABORT);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (requestBundle != null) {
            // Every extra is copied so that onCreate can read them back from savedInstanceState.
            outState.putAll(requestBundle);
        }
        super.onSaveInstanceState(outState);
    }

    private void showTipDialog(String message) {
        Bundle bundle = new Bundle();
        // The dialog cannot be cancelled, so the user must choose: the left button aborts and the
        // right button starts pay-password setup.
        bundle.putBoolean("isCancelable", false);
        DialogHelper.setLeftBtnTxt(bundle, R.string.paysdk_cancel);
        DialogHelper.setRightBtnTxt(bundle, R.string.paysdk_nopwd_tip);
        DialogHelper.setContent(bundle, message);
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismiss();
                PayResultDispatcher.dispatch(SNPay.SDKResult.ABORT);
            }
        });
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isEpa is true the password dialog opens at once; otherwise the PWDSDK
                // cookie is requested first, and the dialog opens in its callback whatever the
                // result.
                if (SNPay.getInstance().isEpa()) {
                    showSetPayPwdDialog();
                } else {
                    CookieLoader.getInstance().requestCookie(CreditPayPrepareActivity.this, SNPayCookieType.PWDSDK, new CookieLoader.Callback() {
                        @Override
                        public void onResult(KernelConfig.SDKResult result, String reason) {
                            showSetPayPwdDialog();
                        }
                    });
                }
                // The tip dialog is dismissed right after either path starts; on the cookie path
                // the password dialog appears later, from the callback.
                DialogHelper.dismiss();
            }
        });
        DialogHelper.show(getSupportFragmentManager(), bundle);
    }

    private void showSetPayPwdDialog() {
        PayPwdSetter.setPayPwd2(this, new PayPwdSetter.PayPwdCallback() {
            @Override
            public void onPayPwdResult(PayPwdManager.SetPayPwdResult setPayPwdResult, String s) {
                // SUCCESS runs the whole credit-info request again; CANCEL, FAIL and NEED_LOGON
                // map to ABORT, FAILURE and NEEDLOGON.
                switch (setPayPwdResult) {
                    case SUCCESS:
                        requestCreditInfo();
                        break;
                    case CANCEL:
                        PayResultDispatcher.dispatch(SNPay.SDKResult.ABORT);
                        break;
                    case FAIL:
                        PayResultDispatcher.dispatch(SNPay.SDKResult.FAILURE);
                        break;
                    case NEED_LOGON:
                        PayResultDispatcher.dispatch(SNPay.SDKResult.NEEDLOGON);
                        break;
                }
            }
        });
    }
}
