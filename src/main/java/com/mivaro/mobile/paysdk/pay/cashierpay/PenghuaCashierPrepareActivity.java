/*
 * Prepare screen that loads cashier data for the Penghua flow and routes to the next screen.
 * onPrepare builds the request objects and calls showPermissionDeniedDialog, which sends the
 * cashier request only when checkPhonePermission returns true; onPhonePermissionGranted calls it
 * again after a grant. A 0000 response stores the bean and opens either the SMS check screen or
 * the pay entry screen, and other codes go to PayResultDispatcher. Server, auth-failure and
 * timeout errors are retried once, guarded by initialized, before the SDK is told of failure. TAG
 * names the tracked event and changes for the retry, so statistics can tell first attempts from
 * retries.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdResetHelper;
import com.mivaro.mobile.paysdk.kernel.utils.SnEventStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.PenghuaPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultDispatcher;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;

/**
 * 加载鹏华收银台数据，之后进入短信校验或支付页
 */
public class PenghuaCashierPrepareActivity extends PaySdkPrepareActivity {

	private CashierRequest<CashierResponseInfoBean> requestManager;
	private ResultCallback<NetResponse> responseCallback;
	private String requestID;
	private  String TAG;
	/**
	 * Set just before each request, so the cost tracked in handleResponse covers only the latest
	 * attempt and not the total including a retry.
	 */
	private long startTime = 0;
	// Set once the first failed request has been retried.
	private boolean initialized;
	CashierResponseInfoBean cashierBean;

	@Override
    public void onPrepare() {
		TAG = "渲染鹏华收银台";
        SnEventStatistics.trackEvent(TAG);
        requestManager = new CashierRequest<>();

        responseCallback = new CashierDataCallback();
        showPermissionDeniedDialog();
    }

	private void showPermissionDeniedDialog() {
		// If this returns false nothing is sent now. The request goes out when
		// onPhonePermissionGranted re-enters this method.
		if(checkPhonePermission(new PermissionCallback() {
			@Override
			public void onComplete() {
			}
		})){
			startTime = System.currentTimeMillis();
	        // requestID is kept only to tag error statistics for this attempt; a retry overwrites
	        // it.
	        requestID = requestManager.buildUrl(intentBundle, 0, responseCallback, errorListener, CashierResponseInfoBean.class);
		}
    }

    @Override
    public void onPhonePermissionGranted() {
        showPermissionDeniedDialog();
    }

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // The status code is logged only when the server answered. Errors without any response
            // have no networkResponse.
            if(error.networkResponse!=null) {
                SnEventStatistics.trackErrorEvent(TAG, requestID,
                        error.getClass().getSimpleName(), error.networkResponse.statusCode + " $ " + error.getMessage());
            }else {
                SnEventStatistics.trackErrorEvent(TAG, requestID,
                        error.getClass().getSimpleName(), " $ " + error.getMessage());

            }
           
            // Example: a first TimeoutError sets initialized and resends the request; a second
            // ServerError then reports FAILURE. Errors outside these three types never retry.
            if (error instanceof ServerError || error instanceof AuthFailureError || error instanceof TimeoutError) {
                PayLogger.warn("paysdk","isRepeatRequest>>> "+initialized);
                if (!initialized) {
                    initialized = true;
                    TAG = "渲染鹏华收银台重试";
                    SnEventStatistics.trackEvent(TAG);
                    showPermissionDeniedDialog();
                } else {
                    SNPay.getInstance().setPayErrorMsg(NetErrorMessages.getErrorMessage(error));
                    PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                }
            }else if(error instanceof NeedLogonError){
                PayResultUtils.notifyResult(SNPay.SDKResult.NEEDLOGON);
            } else {
                SNPay.getInstance().setPayErrorMsg(NetErrorMessages.getErrorMessage(error));
                PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
            }
        }
    };

    private class CashierDataCallback implements ResultCallback<NetResponse> {

        @Override
        public void onResult(NetResponse result) {
            // Drops results that arrive after the activity has gone, so no screen is started from
            // it.
            if (ActivityUtils.isActivityGone(PenghuaCashierPrepareActivity.this)) {
                return;
            }
            handleResponse(result);
        }
    }

    private void handleResponse(NetResponse result) {
        // A null result reports ERROR with a fixed busy message, while network errors report
        // FAILURE.
        if(result == null){
            SNPay.getInstance().setPayErrorMsg("系统繁忙，请稍后再试");
            PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
            return;
        }
        final long endTime = System.currentTimeMillis() - startTime;
        SnEventStatistics.trackEventWithCost(TAG, endTime);
        if ("0000".equals(result.getResultCode())) {
            // Relies on data being a CashierResponseInfoBean whenever the code is 0000; a null
            // bean would throw on the next line.
            cashierBean = (CashierResponseInfoBean) result.getData();
            PayPwdResetHelper.setShowResetPayPwd(cashierBean.isShowResetPayPwd());
            initLoadingViews();
        } else{
            new PayResultDispatcher(this).handleResponse(result);
        }
    }

    void initLoadingViews() {
		Intent intent = null;
		// A missing security section counts as no SMS needed, so the flow goes straight to the
		// password entry screen.
		if (cashierBean.getSecurity() != null && cashierBean.getSecurity().isNeedSms()) {
			//输入短信
			intent = new Intent(PenghuaCashierPrepareActivity.this, PenghuaPaySmsCheckActivity.class);
		} else {
			//直接输入密码
			intent = new Intent(PenghuaCashierPrepareActivity.this, PenghuaPayEnteryActivity.class);
		}
		intent.putExtra("cashierBean", cashierBean);
		startActivity(intent);
		// Finishing removes the prepare screen, so pressing back on the next screen doesn't return
		// here.
		finish();
	}

    @Override
    protected void onDestroy() {
        if(requestManager != null){
           // Cancelling stops pending callbacks from running after the activity is destroyed.
           requestManager.cancelRequests();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if(requestManager != null){
           requestManager.cancelRequests();
        }
        // super is not called, so back doesn't close the activity directly; the ABORT result is
        // sent instead.
        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
    }
}
