/*
 * Runs a payment SDK pre-screen that loads cashier data and then routes the user to the right
 * payment screen. onPrepare picks an external or internal cashier request and calls loadCashier.
 * Every request path passes the shared CashierCallback and errorListener, and stores the returned
 * id in requestId and the start time in startTime. A successful response goes through
 * onCashierResponse, which branches to password handling, result scenes, one-click pay, no-card
 * pay or the normal pay entry screen. ABORT results from one-click flows reload the data, and
 * onDestroy cancels whichever request objects were created.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdResetHelper;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.actions.NoCardPaymentController;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.PreSingleClickPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.SingleClickPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierPayRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.OnlineCashierRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierErrorHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.MoneyFormatUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayLauncher;
import com.mivaro.mobile.paysdk.pay.fastpay.data.FastPayDataStore;
import com.mivaro.mobile.paysdk.pay.password.activation.SimplePwdActivation;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayFirstActivity;

/**
 * 支付sdk预处理界面
 */

public class CashierPrepareActivity extends PaySdkPrepareActivity {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class; when proxy reports the call
     * as supported, the method returns at once without running its body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by onPrepare only when the call is not external, and replaced by loadPreSingleClickPay;
     * it may stay null, so every use outside those paths must check isFromExternal first.
     */
    private BaseCashierRequest<CashierResponseInfoBean> cashierRequest;
    /**
     * Set by onPrepare only for external calls; otherwise it stays null, which is why onDestroy
     * checks it before cancelling.
     */
    private BaseCashierRequest<CashierResponseInfoBean> externalCashierRequest;
    /**
     * Filled by startNoCardPay before the no-card request is sent, so that NoCardCallback can
     * forward the same cashier data to QPayFirstActivity.
     */
    private CashierResponseInfoBean cashierInfo;
    /**
     * Non-null only after a fast-pay load has run; retryRequest uses this to choose between
     * reloading through the fast-pay store or through loadCashier.
     */
    private FastPayDataStore<CashierResponseInfoBean> fastPayRequest;
    /**
     * Recreated on each new load, so callbacks from an earlier request object are not shared with
     * the newly created one.
     */
    private ResponseCallback<CashierBean> cashierCallback;
    private String renderTag; //页面渲染日志的requestTag
    /**
     * Set just before each request is sent and subtracted in onCashierResponse to give the elapsed
     * milliseconds passed to endTrace.
     */
    private long startTime = 0; //计算网络的响应时间
    /**
     * Holds the id returned by the latest request call; errorListener uses it when tracing and
     * reporting a failed request.
     */
    private String requestId;
    /**
     * Shared error handler for every cashier request in this class. It traces the failure under
     * renderTag and then ends the SDK flow through PayResultUtils.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onErrorResponse(VolleyError error) {
            if (PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 27063, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                return;
            }
            // networkResponse is null for failures with no HTTP reply, so the status code is added
            // to the trace only when a response exists.
            NetworkResponse response = error.networkResponse;
            if (response != null) {
                // Trace detail has the form status, " $ ", message; for example a 500 reply with
                // message "x" gives "500 $ x".
                StatisticsUtils.traceError(renderTag, requestId, error.getClass().getSimpleName(), response.statusCode + " $ " + error.getMessage());
            } else {
                StatisticsUtils.traceError(renderTag, requestId, error.getClass().getSimpleName(), " $ " + error.getMessage());
            }
            LogUtil2.debug("errorListener", error.getClass().getSimpleName() + ">>> " + error.getMessage());
            // Server, auth-failure and timeout errors report the request error, store a readable
            // message from NetErrorMessages and notify FAILURE.
            if (error instanceof ServerError || error instanceof AuthFailureError || error instanceof TimeoutError) {
                PayCommonUtils.reportRequestError(requestId,error);
                SNPay.getInstance().setPayErrorMsg(NetErrorMessages.getErrorMessage(error));
                PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
            } else if (error instanceof NeedLogonError) {
                PayResultUtils.notifyResult(SNPay.SDKResult.NEEDLOGON);
            } else {
                // Any other Volley error is handled the same way as the server, auth and timeout
                // group.
                PayCommonUtils.reportRequestError(requestId,error);
                SNPay.getInstance().setPayErrorMsg(NetErrorMessages.getErrorMessage(error));
                PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
            }
        }
    };
    /**
     * Entry point of the pre-screen. It builds the trace tag, creates the callback, starts the
     * render trace, picks a request type and then loads.
     */
    @Override
    public void onPrepare() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27044, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The tag is the optional "moduleName" extra followed by a fixed suffix; when the key is
        // absent the prefix is an empty string, so the tag is the suffix alone.
        renderTag = (intentBundle.containsKey("moduleName") ? intentBundle.getString("moduleName") : "") + "\u6e32\u67d3\u652f\u4ed8\u6536\u94f6\u53f0";
        cashierCallback = new CashierCallback();
        StatisticsUtils.startTrace(renderTag);
        //外部调用与sdk调用使用不同的收银台请求
        if (SNPay.getInstance().isFromExternal()) {
            externalCashierRequest = new OnlineCashierRequest<CashierResponseInfoBean>();
        } else {
            cashierRequest = new CashierPayRequest<CashierResponseInfoBean>();
        }
        loadCashier();
    }

    /**
     * Sends the cashier request with page index 0. checkPhonePermission either returns true, in
     * which case the request is sent at once, or the same request is sent later from the
     * callback's onComplete.
     */
    private void loadCashier() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27045, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (checkPhonePermission(new PermissionCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27060, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // startTime is reset here rather than in onPrepare, so any wait for the permission
                // step is not counted in the network time.
                startTime = System.currentTimeMillis();
                if (SNPay.getInstance().isFromExternal()) {
                    requestId = externalCashierRequest.getRequestUrl(intentBundle, 0, cashierCallback, errorListener, CashierResponseInfoBean.class);
                } else {
                    requestId = cashierRequest.getRequestUrl(intentBundle, 0, cashierCallback, errorListener, CashierResponseInfoBean.class);
                }
            }
        })) {
            startTime = System.currentTimeMillis();
            if (SNPay.getInstance().isFromExternal()) {
                requestId = externalCashierRequest.getRequestUrl(intentBundle, 0, cashierCallback, errorListener, CashierResponseInfoBean.class);
            } else {
                requestId = cashierRequest.getRequestUrl(intentBundle, 0, cashierCallback, errorListener, CashierResponseInfoBean.class);
            }
        }
    }

    /**
     * Only delegates to the superclass; a new intent does not trigger a fresh cashier load.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, patchRedirect, false, 27046, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
    }

    /**
     * 通过快捷支付请求收银台数据
     */
    private void loadFastPayCashier() {
        // Reloads cashier data through FastPayDataStore instead of the cashier request classes. It
        // is used after a one-click flow returns ABORT.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tag, callback and trace are rebuilt so that this reload is timed and traced as a fresh
        // render.
        renderTag = (intentBundle.containsKey("moduleName") ? intentBundle.getString("moduleName") : "") + "\u6e32\u67d3\u652f\u4ed8\u6536\u94f6\u53f0";
        cashierCallback = new CashierCallback();
        StatisticsUtils.startTrace(renderTag);
        if (checkPhonePermission(new PermissionCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27061, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                startTime = System.currentTimeMillis();
                // Assigning fastPayRequest here also makes later retryRequest calls take the
                // fast-pay path.
                fastPayRequest = new FastPayDataStore<CashierResponseInfoBean>();
                requestId = fastPayRequest.requestCashierData(intentBundle, 0, cashierCallback, errorListener, CashierResponseInfoBean.class);
            }
        })) {
            startTime = System.currentTimeMillis();
            fastPayRequest = new FastPayDataStore<CashierResponseInfoBean>();
            requestId = fastPayRequest.requestCashierData(intentBundle, 0, cashierCallback, errorListener, CashierResponseInfoBean.class);
        }
    }

    /**
     * 预支付接口请求
     */
    private void loadPreSingleClickPay(final Bundle bundle) {
        // Reloads cashier data with the "preSingleClickPay" value taken from the bundle that the
        // result-path flow returned. This is done through a new CashierPayRequest whether or not
        // the call came from outside.
        if (PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 27048, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        renderTag = (intentBundle.containsKey("moduleName") ? intentBundle.getString("moduleName") : "") + "\u6e32\u67d3\u652f\u4ed8\u6536\u94f6\u53f0";
        cashierCallback = new CashierCallback();
        StatisticsUtils.startTrace(renderTag);
        if (checkPhonePermission(new PermissionCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27062, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                startTime = System.currentTimeMillis();
                cashierRequest = new CashierPayRequest<CashierResponseInfoBean>();
                // The value is copied into intentBundle, which is the bundle the request reads, so
                // later loads from intentBundle also carry it.
                intentBundle.putString("preSingleClickPay", bundle.getString("preSingleClickPay"));
                requestId = cashierRequest.getRequestUrl(intentBundle, 0, cashierCallback, errorListener, CashierResponseInfoBean.class);
            }
        })) {
            startTime = System.currentTimeMillis();
            cashierRequest = new CashierPayRequest<CashierResponseInfoBean>();
            intentBundle.putString("preSingleClickPay", bundle.getString("preSingleClickPay"));
            requestId = cashierRequest.getRequestUrl(intentBundle, 0, cashierCallback, errorListener, CashierResponseInfoBean.class);
        }
    }

    /**
     * Cancels whichever request objects exist before the superclass teardown; each field is
     * null-checked because a given session creates only some of them.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27049, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (cashierRequest != null) {
            cashierRequest.cancelRequests();
        }
        if (externalCashierRequest != null) {
            externalCashierRequest.cancelRequests();
        }
        if (fastPayRequest != null) {
            fastPayRequest.cancel();
        }
        super.onDestroy();
    }

    /**
     * Routes the cashier response. A null bean ends the flow with ERROR and a fixed message. A
     * "0000" code goes through the checks below in order, where each check may end the routing,
     * and any other code goes to CashierErrorHandler.
     */
    private void onCashierResponse(CashierBean cashierBean) {
        if (PatchProxy.proxy(new Object[]{cashierBean}, this, patchRedirect, false, 27050, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cashierBean == null) {
            SNPay.getInstance().setPayErrorMsg("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
        } else {
            // Elapsed time is measured from the startTime set by whichever path sent this request.
            long er = System.currentTimeMillis() - startTime;
            StatisticsUtils.endTrace(renderTag, er);
            LogUtil2.debug("PrepareCashier onUpdate");
            if ("0000".equals(cashierBean.getResponseCode())) {
                CashierResponseInfoBean cashierInfo = (CashierResponseInfoBean) cashierBean.getResponseData();
                // handleChangePwd comes from the superclass; when it returns true it has taken
                // over the flow, so no further routing happens.
                if (handleChangePwd(cashierInfo)) {
                    return;
                }
                // The merchant number and pay amount are stored before the scene checks, so any
                // screen started afterwards can read them.
                saveMerchantNo(cashierInfo);
                if (cashierInfo.getOrderInfo() != null) {
                    MoneyFormatUtil.setPayAmount(cashierInfo.getOrderInfo().getFinalPayAmount());
                }
                // The result-scene check also runs before the one-click checks; when it returns
                // true the response is fully handled.
                if (handlePayResultScene(cashierInfo)) {
                    return;
                }
                // One-click scene: null, empty or "0" skips this branch. "1" goes to
                // handleSecurity, and any other value, for example "2", starts one-click pay from
                // the serial info.
                if (cashierInfo.getSingleClickPayInfo() != null && !TextUtils.isEmpty(cashierInfo.getSingleClickPayInfo().getSingleClickPayScene()) && !cashierInfo.getSingleClickPayInfo().getSingleClickPayScene().equals("0")) {
                    if (cashierInfo.getSingleClickPayInfo().getSingleClickPayScene().equals("1")) {
                        handleSecurity(cashierInfo);
                    } else {
                        startSingleClickPay(cashierInfo.getSingleClickPayInfo(), null);
                    }
                } else if (cashierInfo.getPreSingleClickPayResult() != null && "0".equals(cashierInfo.getPreSingleClickPayResult().getPreSingleClickPay())) {
                    startSingleClickPay(null, cashierInfo.getPreSingleClickPayResult());
                } else {
                    // The reset-password flag is stored only on this normal route, before the
                    // activation check picks the next screen.
                    PayPwdResetHelper.setShowResetPayPwd(cashierInfo.isShowResetPayPwd());
                    routeByActivation(cashierInfo);
                }
            } else {
                // Any non-"0000" code is passed whole to CashierErrorHandler, which is built with
                // this activity.
                new CashierErrorHandler(CashierPrepareActivity.this).handle(cashierBean);
            }
        }
    }

    /**
     * 保存商户号
     *
     * @param cashierInfo 收银台信息
     */
    private void saveMerchantNo(CashierResponseInfoBean cashierInfo) {
        // The merchant number is saved only when order info exists and the number is non-empty, so
        // an earlier saved value is kept otherwise.
        if (PatchProxy.proxy(new Object[]{cashierInfo}, this, patchRedirect, false, 27051, new Class[]{CashierResponseInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cashierInfo.getOrderInfo() != null && !TextUtils.isEmpty(cashierInfo.getOrderInfo().getMerchantNo())) {
            PayKernelApplication.setMerchantNo(cashierInfo.getOrderInfo().getMerchantNo());
        }
    }

    /**
     * 一键支付成功后的处理
     *
     * @param cashierInfo 收银台信息
     */
    public void handleSecurity(final CashierResponseInfoBean cashierInfo) {
        // Called for one-click scene "1". An empty success URL notifies SUCCESS right away;
        // otherwise startLotteryActivity opens that URL with the default fast-pay text resource.
        if (PatchProxy.proxy(new Object[]{cashierInfo}, this, patchRedirect, false, 27052, new Class[]{CashierResponseInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }

        String singlePaySuccessUrl = cashierInfo.getSingleClickPayInfo().getSinglePaySuccessUrl();
        if (TextUtils.isEmpty(singlePaySuccessUrl)) {
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        } else {
            new SimplePwdActivation().startLotteryActivity(this, singlePaySuccessUrl, R.string.paysdk_fastpay_h5_default_text);
        }
    }

    /**
     * 开通快捷支付
     *
     * @param singleClickPayInfo   快捷支付信息
     * @param preSingleClickPayInfo 快捷支付信息
     */
    private void startSingleClickPay(SingleClickPayInfo singleClickPayInfo, PreSingleClickPayInfo preSingleClickPayInfo) {
        // Exactly one argument is expected to be non-null. Serial info takes priority, and when
        // both are null nothing is started.
        if (PatchProxy.proxy(new Object[]{singleClickPayInfo, preSingleClickPayInfo}, this, patchRedirect, false, 27053, new Class[]{SingleClickPayInfo.class, PreSingleClickPayInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (singleClickPayInfo != null) {
            FastPayLauncher.getInstance().startFastPayWithSerial(CashierPrepareActivity.this, singleClickPayInfo.getSingleClickPayDetailLink(), singleClickPayInfo.getSingleClickPayUserAgreement(), singleClickPayInfo.getSingleClickPaySerialNo(), singleClickPayInfo.getSingleClickPayValidateType(), new FastPayLauncher.PayResultCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onResult(KernelConfig.SDKResult result, Bundle data) {
                    if (PatchProxy.proxy(new Object[]{result, data}, this, patchRedirect, false, 27064, new Class[]{KernelConfig.SDKResult.class, Bundle.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only ABORT is handled here; it reloads through the fast-pay store. Every
                    // other result is left to FastPayLauncher.
                    switch (result) {
                        case ABORT:
                            loadFastPayCashier();
                            break;
                        default:
                            break;
                    }
                }
            });
        } else if (preSingleClickPayInfo != null) {
            FastPayLauncher.getInstance().startFastPayWithResultPath(CashierPrepareActivity.this, preSingleClickPayInfo.getSingleClickPayDetailLink(), preSingleClickPayInfo.getSingleClickPayUserAgreement(),
                    preSingleClickPayInfo.getResultPath(), new FastPayLauncher.PayResultCallback() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public void onResult(KernelConfig.SDKResult result, Bundle data) {
                            if (PatchProxy.proxy(new Object[]{result, data}, this, patchRedirect, false, 27065, new Class[]{KernelConfig.SDKResult.class, Bundle.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // On ABORT the result bundle is passed to loadPreSingleClickPay, which
                            // reads "preSingleClickPay" from it for the next request.
                            switch (result) {
                                case ABORT:
                                    loadPreSingleClickPay(data);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Only the first entry of the account list is checked. An account that is not activated goes
     * to no-card pay, and an activated one goes to the pay entry screen.
     */
    private void routeByActivation(CashierResponseInfoBean cashierInfo) {
        if (PatchProxy.proxy(new Object[]{cashierInfo}, this, patchRedirect, false, 27054, new Class[]{CashierResponseInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!cashierInfo.getEppAccountUserInfoList().get(0).isIsActivate()) {
            startNoCardPay(cashierInfo);
        } else {
            startPayEntry(cashierInfo);
        }
    }

    /**
     * Hands the cashier data to NewPayEnteryActivity under the "cashierBean" key and then finishes
     * this screen, so the user does not come back to the pre-screen.
     */
    private void startPayEntry(CashierResponseInfoBean cashierInfo) {
        if (PatchProxy.proxy(new Object[]{cashierInfo}, this, patchRedirect, false, 27055, new Class[]{CashierResponseInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent in = new Intent(CashierPrepareActivity.this, NewPayEnteryActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("cashierBean", cashierInfo);

        in.putExtras(bundle);
        CashierPrepareActivity.this.startActivity(in);
        CashierPrepareActivity.this.finish();
    }

    /**
     * 无卡支付
     *
     * @param cashierInfo 收银台信息
     */
    private void startNoCardPay(CashierResponseInfoBean cashierInfo) {
        // The field is set before the request because NoCardCallback reads it when the reply
        // arrives.
        if (PatchProxy.proxy(new Object[]{cashierInfo}, this, patchRedirect, false, 27056, new Class[]{CashierResponseInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cashierInfo = cashierInfo;
        NoCardPaymentController controller = new NoCardPaymentController();
        controller.requestNoCardResponse(cashierInfo.getOrderInfo(), new NoCardCallback());
    }

    @Override
    public void onSingleClickSecurity(SingleClickPaySecurity securityInfo, SingleClickPayNewLeadInfo pageInfo) {
        if (PatchProxy.proxy(new Object[]{securityInfo, pageInfo}, this, patchRedirect, false, 27057, new Class[]{SingleClickPaySecurity.class, SingleClickPayNewLeadInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        FastPayLauncher.getInstance().startNewLeadPay(CashierPrepareActivity.this, securityInfo, pageInfo, new FastPayLauncher.PayResultCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onResult(KernelConfig.SDKResult result, Bundle data) {
                if (PatchProxy.proxy(new Object[]{result, data}, this, patchRedirect, false, 27066, new Class[]{KernelConfig.SDKResult.class, Bundle.class}, Void.TYPE).isSupported) {
                    return;
                }
                switch (result) {
                    case ABORT:
                        loadFastPayCashier();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Left empty, so a back press does not close the pre-screen while data is loading.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 直接请求收银台，或先检查权限后再请求
     */
    @Override
    public void requestCashier(boolean betweenPay) {
        if (PatchProxy.proxy(new Object[]{new Byte(betweenPay ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 27058, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (betweenPay) {
            startTime = System.currentTimeMillis();
            if (SNPay.getInstance().isFromExternal()) {
                requestId = externalCashierRequest.getRequestUrl(intentBundle, 0, cashierCallback, errorListener, CashierResponseInfoBean.class);
            } else {
                requestId = cashierRequest.getRequestUrl(intentBundle, 0, cashierCallback, errorListener, CashierResponseInfoBean.class);
            }
        } else {
            loadCashier();
        }
    }

    @Override
    public void retryRequest() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27059, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (fastPayRequest != null) {
            if (checkPhonePermission(new PermissionCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onComplete() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 27067, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // A fresh callback is created here, but the trace tag is not rebuilt, so the
                    // retry reuses the current renderTag.
                    cashierCallback = new CashierCallback();
                    startTime = System.currentTimeMillis();
                    fastPayRequest = new FastPayDataStore<CashierResponseInfoBean>();
                    requestId = fastPayRequest.requestCashierData(intentBundle, 0, cashierCallback, errorListener, CashierResponseInfoBean.class);
                }
            })) {
                cashierCallback = new CashierCallback();
                startTime = System.currentTimeMillis();
                fastPayRequest = new FastPayDataStore<CashierResponseInfoBean>();
                requestId = fastPayRequest.requestCashierData(intentBundle, 0, cashierCallback, errorListener, CashierResponseInfoBean.class);
            }

        } else {
            loadCashier();
        }
    }

    /**
     * Forwards cashier responses to onCashierResponse, but drops any that arrive after the
     * activity has finished, so no screens are started from a dead activity.
     */
    private class CashierCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResult(CashierBean cashierBean) {
            if (PatchProxy.proxy(new Object[]{cashierBean}, this, patchRedirect, false, 27069, new Class[]{CashierBean.class}, Void.TYPE).isSupported || ActivityUtils.isFinished(CashierPrepareActivity.this)) {
                return;
            }
            onCashierResponse(cashierBean);
        }
    }

    /**
     * Handles the no-card request started by startNoCardPay and, like CashierCallback, ignores
     * replies after the activity has finished.
     */
    private class NoCardCallback implements ResponseCallback<CashierBean> {

        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResult(CashierBean cashierBean) {
            if (PatchProxy.proxy(new Object[]{cashierBean}, this, patchRedirect, false, 27068, new Class[]{CashierBean.class}, Void.TYPE).isSupported || ActivityUtils.isFinished(CashierPrepareActivity.this)) {
                return;
            }
            // A null bean ends the flow with ERROR and the same fixed message that
            // onCashierResponse uses.
            if (cashierBean == null) {
                SNPay.getInstance().setPayErrorMsg("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
            } else {
                // The response data is cast before the code check and is only used on the "0000"
                // branch.
                NoCardResponseInfoBean data = (NoCardResponseInfoBean) cashierBean.getResponseData();

                // On "0000" the cashier data stored by startNoCardPay and the no-card data both go
                // to QPayFirstActivity, and this screen finishes.
                if ("0000".equals(cashierBean.getResponseCode())) {
                    Intent in = new Intent(CashierPrepareActivity.this, QPayFirstActivity.class);
                    in.putExtra("cashierBean", cashierInfo);
                    in.putExtra("noCardResponseInfoBean", data);
                    CashierPrepareActivity.this.startActivity(in);
                    CashierPrepareActivity.this.finish();
                } else {
                    // Any other code stores the server's response message as the pay error and
                    // notifies ERROR.
                    String msg = cashierBean.getResponseMsg();
                    SNPay.getInstance().setPayErrorMsg(msg);
                    PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
                }
            }
        }
    }
}
