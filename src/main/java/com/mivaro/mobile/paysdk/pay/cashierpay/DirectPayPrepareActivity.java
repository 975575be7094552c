/*
 * Fetches the cashier data for a direct payment and routes the user to the next step based on the
 * server response. loadPayData prepares a CashierPayRequest2 with PrepareCallback, and
 * handleCashierResult then chooses one of four routes: report success at once, open the password
 * or fingerprint fragment, open an entry activity, or launch pre single-click pay. If single-click
 * pay has failed, initViews switches to a CashierPayRequest with DirectPayCallback, and that
 * response opens NewPayEnteryActivity. The send logic in permissionCancelTrackMap and
 * onPermissionDecided reads the shared fields cashierRequestV2, cashierRequest, responseListener
 * and intentBundle. Whichever request object is set at that moment is the one sent, and
 * cashierRequestV2 wins when both are set.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdResetHelper;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.dense.DirectPayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierPayRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierPayRequest2;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.PreSingleClickPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayLauncher;

/**
 * Loads the cashier and routes to direct pay, password or fingerprint verification,
 * or the pre single-click pay flow.
 */
public class DirectPayPrepareActivity extends PaySdkPrepareActivity {

    /**
     * Set only by initViews; once non-null, every later send uses it instead of cashierRequest.
     */
    private BaseCashierRequest<CashierResponseInfoBean> cashierRequestV2;
    /**
     * Created by loadPayData and restartAfterPreOpen, and sent only while cashierRequestV2 is
     * still null.
     */
    private CashierPayRequest2<CashierResponseInfoBean> cashierRequest;
    /**
     * Passed along with each send: PrepareCallback for the prepare flow, DirectPayCallback once
     * initViews has run.
     */
    private ResponseCallback<CashierBean> responseListener;
    /**
     * Stamped just before each send so that handleCashierResult can report the elapsed time to the
     * trace.
     */
    private long requestStartTime = 0;
    /**
     * Assigned only in handleCashierResult; startVerification and startEnteryActivity read it, so
     * they must run after a successful prepare response.
     */
    CashierResponseInfoBean cashierInfo;
    /**
     * Value returned by getRequestUrl, used as the request identifier in error traces and error
     * reports.
     */
    private String requestTag;
    /**
     * Stage name for StatisticsUtils traces, replaced by each flow entry point before it sends.
     */
    private String payStage;

    /**
     * Drops responses that arrive after the activity is destroyed, so no fragment or activity is
     * started from a dead screen.
     */
    private class PrepareCallback implements ResponseCallback<CashierBean> {

        @Override
        public void onResult(CashierBean cashierBean) {
            if (ActivityUtils.isDestroyed(DirectPayPrepareActivity.this)) {
                return;
            }

            handleCashierResult(cashierBean);
        }
    }

    /**
     * A null bean ends the payment with ERROR; the trace is only closed for non-null beans.
     */
    private void handleCashierResult(CashierBean cashierBean) {
        if (cashierBean == null) {
            SNPay.getInstance().setPayErrorMsg("系统繁忙，请稍后再试");
            PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
            return;
        }

        // For example, a request sent at 1000 ms and answered at 1350 ms is traced as 350 ms.
        long requestTime = System.currentTimeMillis() - requestStartTime;
        StatisticsUtils.endTrace(payStage, requestTime);

        // Only response code "0000" continues; any other code is handed to CashierErrorHandler.
        if ("0000".equals(cashierBean.getResponseCode())) {

            cashierInfo = (CashierResponseInfoBean) cashierBean.getResponseData();
            // When handleChangePwd or handlePayResultScene returns true, that method has taken
            // over the flow, so routing stops.
            if (handleChangePwd(cashierInfo)) {
                return;
            }
            // Set before routing so the verification screens that follow can read the
            // reset-password flag.
            PayPwdResetHelper.setShowResetPayPwd(cashierInfo.isShowResetPayPwd());
            if(handlePayResultScene(cashierInfo))return;
            // On a failed single-click pay this falls back to the full cashier: initViews re-sends
            // with CashierPayRequest, and handleDirectPayResponse handles the answer.
            if (cashierInfo.isSingleClickPayFail() ) {
                initViews();
            } else if (cashierInfo.getSingleClickPayScene() != null && "1".equals(cashierInfo.getSingleClickPayScene())){
                if (!TextUtils.isEmpty(cashierInfo.getPaySuccessUrl())) {
                    SNPay.getInstance().setPaySuccessUrl(cashierInfo.getPaySuccessUrl());
                }
                if (cashierInfo.getOrderInfo() != null) {
                    SNPay.getInstance().setPayOrderId(cashierInfo.getOrderInfo().getPayOrderId());
                }
                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
            } else {
                // A secondary sign takes priority over pre single-click pay; only when neither
                // applies does plain verification run.
                if (handleSecurity(cashierInfo)) {
                    startVerification(true);
                } else if (cashierInfo.getPreSingleClickPayResult() != null && "0".equals(cashierInfo.getPreSingleClickPayResult().getPreSingleClickPay())) {
                    startPreSingleClickPay(cashierInfo.getPreSingleClickPayResult());
                } else {
                    startVerification(false);
                }
            }
        } else {
            new CashierErrorHandler(DirectPayPrepareActivity.this).handle(cashierBean);
        }
    }

    /**
     * Same destroyed-activity guard as PrepareCallback, but it routes to handleDirectPayResponse.
     */
    private class DirectPayCallback implements ResponseCallback<CashierBean> {

        @Override
        public void onResult(CashierBean cashierBean) {
            if (ActivityUtils.isDestroyed(DirectPayPrepareActivity.this)) {
                return;
            }
            handleDirectPayResponse(cashierBean);
        }
    }

    /**
     * On "0000" it saves the merchant number and the reset flag, then opens NewPayEnteryActivity
     * and finishes this activity. The local cashierInfo shadows the field, so the field keeps the
     * prepare response.
     */
    private void handleDirectPayResponse(CashierBean cashierBean) {
        if (cashierBean == null) {
            SNPay.getInstance().setPayErrorMsg("系统繁忙，请稍后再试");
            PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
            return;
        }

        if ("0000".equals(cashierBean.getResponseCode())) {
            CashierResponseInfoBean cashierInfo = (CashierResponseInfoBean) cashierBean.getResponseData();
            if (handleChangePwd(cashierInfo)) {
                return;
            }
            saveMerchantNo(cashierInfo);
            PayPwdResetHelper.setShowResetPayPwd(cashierInfo.isShowResetPayPwd());
            startSingleClickPayActivity(cashierInfo);
            finish();
        } else {
            new CashierErrorHandler(DirectPayPrepareActivity.this).handle(cashierBean);
        }
    }

    @Override
    public void loadPayData() {
        // Unlike initViews and restartAfterPreOpen, this path does not call
        // StatisticsUtils.startTrace here.
        payStage = "渲染车三支付收银台";
        cashierRequest = new CashierPayRequest2<>();
        responseListener = new PrepareCallback();
        // When the stored "preFastPaySwitch" flag is true (default false), the request carries
        // preSingleClickPay "2".
        if (PrefUtils.getBoolean(CashierApplication.getInstance(), "preFastPaySwitch", false)){
            intentBundle.putString("preSingleClickPay", "2");
        }
        permissionCancelTrackMap();
    }

    // A non-empty sign type other than "1" requires a secondary sign
    private boolean handleSecurity(CashierResponseInfoBean cashierInfo) {
        // Example: sign type "2" returns true, so startVerification(true) runs; an empty value or
        // "1" returns false.
        if (TextUtils.isEmpty(cashierInfo.getSignTypeFlag()) || "1".equals(cashierInfo.getSignTypeFlag())) {
            return false;
        }
        return true;
    }

    /**
     * Each error is traced first, with the HTTP status when a network response exists, for example
     * "500 $ message"; without one the text is " $ message".
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            NetworkResponse response = volleyError.networkResponse;
            if (response != null) {
                StatisticsUtils.traceError(payStage, requestTag,
                        volleyError.getClass().getSimpleName(), response.statusCode + " $ " + volleyError.getMessage());
            } else {
                StatisticsUtils.traceError(payStage, requestTag,
                        volleyError.getClass().getSimpleName(), " $ " + volleyError.getMessage());
            }
            // Every error except NeedLogonError is reported and ends with FAILURE plus a readable
            // message; NeedLogonError only reports NEEDLOGON.
            if (volleyError instanceof ServerError || volleyError instanceof AuthFailureError
                    || volleyError instanceof TimeoutError) {
                PayCommonUtils.reportRequestError(requestTag, volleyError);
                SNPay.getInstance().setPayErrorMsg(NetErrorMessages.getErrorMessage(volleyError));
                PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
            } else if (volleyError instanceof NeedLogonError) {
                PayResultUtils.notifyResult(SNPay.SDKResult.NEEDLOGON);
            } else {
                PayCommonUtils.reportRequestError(requestTag, volleyError);
                SNPay.getInstance().setPayErrorMsg(NetErrorMessages.getErrorMessage(volleyError));
                PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
            }

        }
    };

    /**
     * simplePass "3" or "4" opens DirectPayFragment with fingerprint off. Otherwise fingerprint
     * mode opens the fragment only when checkStatus returns 2 and an IFAA server response is
     * present; in every other case the entry activity is opened.
     */
    void startVerification(boolean isSecSign) {
        String simplePass = cashierInfo.getSimplePass();
        if(!TextUtils.isEmpty(simplePass)&&(simplePass.equals("3") || simplePass.equals("4"))){
            DirectPayFragment fragment = new DirectPayFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("cashierPrepaResponseInfoBean", cashierInfo);
            arguments.putBoolean("isFingerprint", false);
            arguments.putBoolean("isSecSign", isSecSign);
            fragment.setArguments(arguments);
            addFragment(fragment, DirectPayFragment.class.getSimpleName(), true);
        }else if (cashierInfo.isFingerprint()){
            if (DeviceUtil.checkStatus(1, cashierInfo
                    .getFingerPrintToken()) != 2 || TextUtils.isEmpty(cashierInfo.getIfaaServerResponse())){
                // The fingerprint token is cleared before falling back, so it is not reused.
                DeviceUtil.clearToken(cashierInfo.getFingerPrintToken());
                startEnteryActivity(isSecSign);
            }else {
                DirectPayFragment fragment = new DirectPayFragment();
                Bundle arguments = new Bundle();
                arguments.putParcelable("cashierPrepaResponseInfoBean", cashierInfo);
                arguments.putBoolean("isFingerprint", true);
                arguments.putBoolean("isSecSign", isSecSign);
                fragment.setArguments(arguments);
                addFragment(fragment, DirectPayFragment.class.getSimpleName(), true);
            }
        }else {
            startEnteryActivity(isSecSign);
        }
    }

    /**
     * Hands cashierInfo and the secondary-sign flag to DirectPayEnteryActivity, then finishes this
     * activity.
     */
    private void startEnteryActivity(boolean isSecSign) {
        Intent intent = new Intent(DirectPayPrepareActivity.this, DirectPayEnteryActivity.class);
        intent.putExtra("cashierBean", cashierInfo);
        intent.putExtra("isSecSign", isSecSign);
        startActivity(intent);
        DirectPayPrepareActivity.this.finish();
    }


    /**
     * Does not finish this activity; handleDirectPayResponse calls finish right after.
     */
    private void startSingleClickPayActivity(CashierResponseInfoBean singleInfo) {
        Intent intent = new Intent(DirectPayPrepareActivity.this, NewPayEnteryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", singleInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Only ABORT is acted on: the cashier restarts with the preSingleClickPay value that the
     * fast-pay flow returns; other results are ignored here.
     */
    private void startPreSingleClickPay(PreSingleClickPayInfo info) {
        FastPayLauncher.getInstance().startFastPayWithResultPath(DirectPayPrepareActivity.this, info.getSingleClickPayDetailLink(), info.getSingleClickPayUserAgreement(),
                info.getResultPath(), new FastPayLauncher.PayResultCallback() {
                    @Override
                    public void onResult(KernelConfig.SDKResult result, Bundle bundle) {
                        switch (result) {
                            case ABORT:
                                restartAfterPreOpen(bundle);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Resets the prepare request and callback and sends again. If cashierRequestV2 was set
     * earlier, that request is still the one sent, because it takes precedence.
     */
    private void restartAfterPreOpen(Bundle bundle) {
        payStage = "预开通重启收银台";
        StatisticsUtils.startTrace(payStage);
        cashierRequest = new CashierPayRequest2<>();
        responseListener = new PrepareCallback();
        intentBundle.putString("preSingleClickPay", bundle.getString("preSingleClickPay"));
        permissionCancelTrackMap();
    }

    /**
     * Switches the next send to CashierPayRequest with DirectPayCallback and starts a new trace
     * stage.
     */
    private void initViews() {
        payStage = "渲染收银台";
        StatisticsUtils.startTrace(payStage);
        cashierRequestV2 = new CashierPayRequest<>();
        responseListener = new DirectPayCallback();
        permissionCancelTrackMap();
    }

    @Override
    public void onSingleClickSecurity(SingleClickPaySecurity securityQuery, SingleClickPayNewLeadInfo newLeadInfo) {
        FastPayLauncher.getInstance().startNewLeadPay(DirectPayPrepareActivity.this, securityQuery, newLeadInfo,
                new FastPayLauncher.PayResultCallback() {
                    @Override
                    public void onResult(KernelConfig.SDKResult result, Bundle bundle) {
                        switch (result) {
                            case ABORT:
                                initViews();
                                break;
                            case SUCCESS:
                            case FAILURE:
                            case NEEDLOGON:
                            case ERROR:

                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * The empty override skips the default finish, so back is ignored while the cashier is
     * loading.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        // Both cashierRequest and cashierRequestV2 are cancelled here.
        if (cashierRequest != null) {
            // Cancelling before super.onDestroy stops pending requests; the isDestroyed checks in
            // both callbacks guard any response that arrives anyway.
            cashierRequest.cancelRequests();
        }
        if (cashierRequestV2 != null) {
            cashierRequestV2.cancelRequests();
        }
        super.onDestroy();
    }

    // Sends the cashier request now, or once the permission check has completed
    private void permissionCancelTrackMap() {
        // checkPhonePermission returns true when the request may go out now; otherwise onComplete
        // sends it later. Each send overwrites requestStartTime and requestTag.
        if (checkPhonePermission(new PermissionCallback() {
            @Override
            public void onComplete() {
                requestStartTime = System.currentTimeMillis();
                if (cashierRequestV2 != null) {
                    requestTag = cashierRequestV2.getRequestUrl(intentBundle, Request.Method.GET, responseListener, errorListener, CashierResponseInfoBean.class);
                } else {
                    requestTag = cashierRequest.getRequestUrl(intentBundle, Request.Method.GET, responseListener, errorListener, CashierResponseInfoBean.class);
                }
            }
        })) {
            requestStartTime = System.currentTimeMillis();
            if (cashierRequestV2 != null) {
                requestTag = cashierRequestV2.getRequestUrl(intentBundle, Request.Method.GET, responseListener, errorListener, CashierResponseInfoBean.class);
            } else {
                requestTag = cashierRequest.getRequestUrl(intentBundle, Request.Method.GET, responseListener, errorListener, CashierResponseInfoBean.class);
            }
        }
    }

    @Override
    public void onPermissionDecided(boolean agreed) {
        // A refusal runs the permission check again rather than ending the payment.
        if (agreed) {
            requestStartTime = System.currentTimeMillis();
            if (cashierRequestV2 != null) {
                requestTag = cashierRequestV2.getRequestUrl(intentBundle, Request.Method.GET, responseListener, errorListener, CashierResponseInfoBean.class);
            } else {
                requestTag = cashierRequest.getRequestUrl(intentBundle, Request.Method.GET, responseListener, errorListener, CashierResponseInfoBean.class);
            }
        } else {
            permissionCancelTrackMap();
        }

    }

    /**
     * The merchant number is stored only when order info exists and the number is non-empty.
     */
    private void saveMerchantNo(CashierResponseInfoBean cashierInfo) {
        if (cashierInfo.getOrderInfo() != null
                && !TextUtils.isEmpty(cashierInfo.getOrderInfo().getMerchantNo())) {
            PayKernelApplication.setMerchantNo(cashierInfo.getOrderInfo().getMerchantNo());
        }
    }

    /**
     * Re-sends using whichever request object and callback are set at that moment.
     */
    @Override
    public void restartCashier() {
        permissionCancelTrackMap();
    }
}
