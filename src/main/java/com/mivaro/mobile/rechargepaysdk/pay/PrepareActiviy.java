/*
 * Loads the recharge cashier and then hands off to the payment entry screen or to a recovery flow.
 * On creation it finds the loading views, checks the phone-state permission together with two
 * stored switches, and sends a cashier request whose response code decides the next step. A "0000"
 * response either starts a password-change guide or opens NewPayEnteryActivity with the response
 * data and finishes this screen; other codes open dialogs or account-freeze flows, or report a
 * result through RechargeResultHandler. Permission dialogs, the permission result and several
 * success callbacks reissue the request through the shared fields cashierRequest, cashierCallback,
 * errorListener and requestBundle, refreshing requestStartTime and requestId. Each shown method
 * body, apart from the empty CashierCallback constructor, first asks PatchProxy.proxy with
 * patchRedirect and a fixed id whether to skip its own code.
 */
package com.mivaro.mobile.rechargepaysdk.pay;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.AuthFlowManager;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.auth.AccountFreezeActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.change_guide.PayPwdChangeGuideManager;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdResetHelper;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.kernel.utils.InputMethodUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PermissionUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SecurityConfig;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.loading.config.IndicatorConfig;
import com.mivaro.mobile.paysdk.kernel.view.loading.view.LoadingIndicatorView;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.common.UserPreferences;
import com.mivaro.mobile.rechargepaysdk.pay.common.helper.AppIdHolder;
import com.mivaro.mobile.rechargepaysdk.pay.common.helper.RechargeResultHandler;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.request.CashierNetRequest;

public class PrepareActiviy extends BaseActivity {
    /**
     * Static slot handed, with each method's fixed numeric id, to PatchProxy.proxy; when the
     * returned result reports isSupported, the method returns at once (or returns that result)
     * instead of running its body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private LoadingIndicatorView loadingView;
    TextView tipsView;
    LinearLayout logoLayout;
    /**
     * Set just before every sendRequest; handleCashierResult subtracts it from the current time,
     * so a request sent at 1,000 ms and answered at 1,350 ms reports 350 ms to endTrace.
     */
    private long requestStartTime = 0L;
    /**
     * Trace label shared by startTrace, endTrace and traceError; loadCashier and the password
     * guide callback overwrite it so the end or error trace uses the label of the latest start.
     */
    private String logTag;
    /**
     * Identifier returned by sendRequest; only the error listener reads it, to tag traceError with
     * the request that failed.
     */
    private String requestId;

    /**
     * One request object reused for every resend; loadCashier replaces it, and onDestroy and
     * onBackPressed cancel through it.
     */
    CashierNetRequest<CashierResponseInfoBean> cashierRequest;
    private ResponseCallback<CashierBean> cashierCallback;
    /**
     * Intent extras, sent unchanged as the request input on every send and also read for "appId".
     */
    Bundle requestBundle;

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 34751, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_activity_prepare);
        requestBundle = getIntent().getExtras();
        // initViews must run before loadCashier, because checkPermissionState, called from
        // loadCashier, sets the visibility of logoLayout, which initViews looks up.
        this.initViews();
        this.loadCashier();
        // The appId from the extras is stored when the key exists; otherwise the literal default
        // string is stored. It is set after loadCashier returns, and showPaySdkDialog reads it
        // only while handling a response.
        if (requestBundle.containsKey("appId")) {
            AppIdHolder.setAppId(requestBundle.getString("appId"));
        } else {
            AppIdHolder.setAppId("APP_ID_PLACEHOLDER");
        }
    }

    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 34752, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check covers the case where loadCashier never assigned the request.
        if (null != cashierRequest) {
            cashierRequest.cancel();
        }
        super.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, 34753, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Request code 1 is used both by the account-freeze screen and by the permission request.
        // Only code 1 with RESULT_CANCELED is passed to super; any other pair, for example code 1
        // with RESULT_OK, reports ABORT.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.ABORT);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 34754, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.loadingView = (LoadingIndicatorView) findViewById(R.id.sheet_pay_init_pb);
        this.tipsView = (TextView) findViewById(R.id.sheet_pay_init_tips);
        // The tip text is read from SecurityConfig once, when the views are set up.
        tipsView.setText(SecurityConfig.getLoadingTip());
        this.logoLayout = (LinearLayout) findViewById(R.id.recharge_loading_logo);//权限开关loading logo控制
        IndicatorConfig config = new IndicatorConfig();
        // Converts 6 dp to pixels with the display metrics; at a density of 3.0 the indicator size
        // is 18 px.
        config.setSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, CashierApplication.getInstance().getResources().getDisplayMetrics()));
        loadingView.setIndicatorConfig(config);

    }

    private void loadCashier() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 34755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each call builds a new request and callback and replaces the old ones; resends made
        // later from permission or guide callbacks reuse whatever this call stored.
        this.logTag = "渲染充值收银台";
        cashierRequest = new CashierNetRequest<>();
        cashierCallback = new CashierCallback();
        // The trace starts before the permission check, but endTrace receives a cost measured from
        // requestStartTime, so time spent in a permission dialog is not counted.
        StatisticsUtils.startTrace(logTag);
        //权限通过方器请求收银台信息
        if (checkPermissionState()) {
            // The request goes out here only when checkPermissionState returns true; when it
            // returns false, a dialog or the system permission prompt is pending and its callback
            // sends the request.
            SecurityConfig.init(getApplicationContext());
            requestStartTime = System.currentTimeMillis();
            this.requestId = cashierRequest.sendRequest(requestBundle, cashierCallback, errorListener, CashierResponseInfoBean.class);
        }
    }

    private void handleCashierResult(CashierBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, patchRedirect, false, 34756, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null response reports ERROR and returns before endTrace, so that trace is never closed
        // with a cost.
        if (bean == null) { // 收银台响应为null
            RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.ERROR);
            return;
        }

        long costTime = System.currentTimeMillis() - requestStartTime;
        StatisticsUtils.endTrace(logTag, costTime);
        LogUtil2.debug("PrepareCashier onUpdate");
        // Codes are compared as strings with the literal first, so a null response code matches no
        // branch and falls through to the toast and ERROR at the end.
        if ("0000".equals(bean.getResponseCode())) { // 收银台初始化成功
            CashierResponseInfoBean rep = (CashierResponseInfoBean) bean.getResponseData();
            // When handleChangePwd has started the guide, the entry screen is not opened here; the
            // guide's result decides whether the request is sent again.
            if (!handleChangePwd(rep)) {
                PayPwdResetHelper.setShowResetPayPwd(rep.isShowResetPayPwd());
                onCashierInfo(rep);
            }
        } else if ("0053".equals(bean.getResponseCode())) {
            // Code "0053" starts the auth flow with an empty title, needLogin false and needCheck
            // true.
            showMessageDialog(bean.getResponseMsg(), "");
        } else if ("0052".equals(bean.getResponseCode()) || "0058".equals(bean.getResponseCode())) {
            showNoticeDialog(bean.getResponseMsg());
        } else if ("1760".equals(bean.getResponseCode())) {
            // Code "1760" starts the auth flow with no title, needLogin true and needCheck false.
            showPaySdkDialog(null, bean.getResponseMsg(), true, false);
        } else if ("1751".equals(bean.getResponseCode()) || "1752".equals(bean.getResponseCode()) || "1753".equals(bean.getResponseCode())) {
            // Codes "1751", "1752" and "1753" open the account-freeze screen; gotoAccountFreeze
            // uses the code to choose needChangePhone.
            gotoAccountFreeze(bean.getResponseCode(), bean.getResponseMsg());
        } else if ("1755".equals(bean.getResponseCode()) || "1756".equals(bean.getResponseCode())
                || "1757".equals(bean.getResponseCode()) || "1758".equals(bean.getResponseCode())) {
            // Codes "1755" to "1758" go to AccountFreezeManager, with the change-password and
            // change-phone options chosen from the code.
            handleRechargeFailure(bean.getResponseCode(), bean.getResponseMsg());
        } else if ("1631".equals(bean.getResponseCode())) {
            showSetupDialog(bean.getResponseMsg());
        } else {
            // Any code not listed above, including a null code, shows the server message as a
            // toast and reports ERROR.
            ToastUtil.showMessage(bean.getResponseMsg());
            RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.ERROR);
        }
    }


    /**
     * 需要修改密码时启动修改密码引导
     * @param rep
     * @return 已启动引导时返回true
     */
    private boolean handleChangePwd(CashierResponseInfoBean rep) {
        // The guide starts only when rep, its change-password info and its flag are all present
        // and the flag equals "0"; a null rep, null info, an empty flag or any other value returns
        // false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rep}, this, patchRedirect, false, 34757, new Class[]{CashierResponseInfoBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if(rep!=null &&  rep.getChangePwdInfo() != null && !TextUtils.isEmpty(rep.getChangePwdInfo().getIfChangePwd()) && "0".equals(rep.getChangePwdInfo().getIfChangePwd())){//需要重置密码
            Bundle bundle = new Bundle();
            // The guide receives only the operation token from the response.
            bundle.putString("operationTokenNo", rep.getOperationTokenNo());
            PayPwdChangeGuideManager.getInstance().start(PrepareActiviy.this, bundle, new PayPwdChangeGuideManager.ResultListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onResult(KernelConfig.SDKResult result) {
                    if(PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 34783, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // SUCCESS and FAILURE both resend the same request with the kept request
                    // object, bundle and callbacks rather than calling loadCashier, so
                    // SecurityConfig.init is not called again on these paths; the new logTag makes
                    // the next endTrace or traceError use that label.
                    if (KernelConfig.SDKResult.SUCCESS.equals(result)) {
                        //成功： 调用收银台接口拉起全部支付组件
                        logTag = "重起渲染充值收银台";
                        StatisticsUtils.startTrace(logTag);
                        //权限通过方器请求收银台信息
                        if (checkPermissionState()) {
                            requestStartTime = System.currentTimeMillis();
                            requestId = cashierRequest.sendRequest(requestBundle, cashierCallback, errorListener, CashierResponseInfoBean.class);
                        }


                    }else if(KernelConfig.SDKResult.FAILURE.equals(result)){
                        //失败: 调用收银台接口拉起全部支付组件
                        logTag = "重起渲染充值收银台";
                        StatisticsUtils.startTrace(logTag);
                        //权限通过方器请求收银台信息
                        if (checkPermissionState()) {
                            requestStartTime = System.currentTimeMillis();
                            requestId = cashierRequest.sendRequest(requestBundle, cashierCallback, errorListener, CashierResponseInfoBean.class);
                        }
                    }else if(KernelConfig.SDKResult.ABORT.equals(result)){
                        //取消
                        RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.ABORT);
                    }
                }
            });
            // Returning true tells handleCashierResult not to open the entry screen, since the
            // guide now owns the next step.
            return true;
        }
        // 不需要重置密码
        return false;
    }

    private void showMessageDialog(String msg, String title) {
        if (PatchProxy.proxy(new Object[]{msg, title}, this, patchRedirect, false, 34758, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // showPaySdkDialog takes the title first and the message second, so the arguments are
        // reordered here; needLogin false and needCheck true are fixed for this path.
        this.showPaySdkDialog(title, msg, false, true);
    }

    private void showPaySdkDialog(String title, String msg, boolean needLogin, boolean needCheck) {
        if (PatchProxy.proxy(new Object[]{title, msg, new Byte(needLogin ? (byte)1 : 0), new Byte(needCheck ? (byte)1 : 0)}, this, patchRedirect, false, 34759, new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // startAuth takes the message before the title. On SUCCESS the whole loadCashier runs
        // again, with a new request object, a new trace and a fresh permission check; FAILURE,
        // ABORT and NEEDLOGON map to the matching recharge results, and any other value does
        // nothing.
        AuthFlowManager.getInstance().startAuth(this, msg, title, AppIdHolder.getAppId(), needLogin, needCheck, new AuthFlowManager.AuthCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onResult(KernelConfig.SDKResult result) {
                if(PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 34784, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                switch (result) {
                    case SUCCESS: //重试成功: 重新调用收银台拉起全部支付组件
                        loadCashier();
                        break;
                    case FAILURE:
                        RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.FAILURE);
                        break;
                    case ABORT:
                        RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.ABORT);
                        break;
                    case NEEDLOGON:
                        RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.NEEDLOGON);
                        break;
                }
            }
        });
    }

    private void gotoAccountFreeze(String resCode, String tipMsg) {
        if (PatchProxy.proxy(new Object[]{resCode, tipMsg}, this, patchRedirect, false, 34760, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 账户风险检测
        Intent intent = new Intent(this, AccountFreezeActivity.class);
        intent.putExtra("tipMsg", tipMsg);
        // needChangePhone is true for "1751" and "1753" and false for "1752", the only other code
        // that reaches this method.
        if ("1751".equals(resCode) || "1753".equals(resCode)) {
            intent.putExtra("needChangePhone", true);
        } else {
            intent.putExtra("needChangePhone", false);
        }
        intent.putExtra("isOpen", false);
        // Request code 1 sends this screen's result back to onActivityResult, where only
        // RESULT_CANCELED avoids the ABORT report.
        startActivityForResult(intent, 1);
        // The callback is registered on the shared manager just after the launch; whatever result
        // it delivers is reported as ABORT.
        AccountFreezeManager.getInstance().setCallback(new AccountFreezeManager.FreezeCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onResult(KernelConfig.SDKResult result) {
                if(PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 34785, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.ABORT);
            }
        });
    }

    private void handleRechargeFailure(String resCode, String tipMsg) {
        if (PatchProxy.proxy(new Object[]{resCode, tipMsg}, this, patchRedirect, false, 34761, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean showChangePass = false;
        boolean showChangePhone = false;

        // "1755" and "1756" offer a password change and "1758" offers a phone change; "1757"
        // leaves both options false.
        if ("1755".equals(resCode) || "1756".equals(resCode)) {
            showChangePass = true;
        } else if ("1758".equals(resCode)) {
            showChangePhone = true;
        }
        AccountFreezeManager.getInstance().startFreeze(this, tipMsg, showChangePass, showChangePhone, new AccountFreezeManager.FreezeCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onResult(KernelConfig.SDKResult result) {
                if(PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 34786, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // SUCCESS reruns loadCashier from the start; ABORT and NEEDLOGON are passed on,
                // and FAILURE or any other value is reported as ERROR through the default branch.
                switch (result) {
                    case SUCCESS://重试成功: 重新调用收银台拉起全部支付组件
                        loadCashier();
                        break;
                    case ABORT:
                        RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.ABORT);
                        break;
                    case NEEDLOGON:
                        RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.NEEDLOGON);
                        break;
                    default:
                        RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.ERROR);
                        break;
                }
            }

        });
    }

    private void showNoticeDialog(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 34762, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle params = new Bundle();
        // The dialog cannot be dismissed without a button press; its only button dismisses it and
        // reports ABORT, so the recharge ends on this path.
        params.putBoolean("isCancelable", false);
        UserPreferences.setLeftBtnTextRes(params, R.string.paysdk_confrim);
        UserPreferences.setContent(params, msg);
        UserPreferences.setLeftBtnListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 34787, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                UserPreferences.dismiss();
                RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.ABORT);
            }
        });
        UserPreferences.show(this.getSupportFragmentManager(), params);
    }

    private void showSetupDialog(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 34763, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putBoolean("isCancelable", false);
        // The cancel button reports ABORT; the settings button opens settings through goToSettings
        // and then dismisses the dialog.
        UserPreferences.setLeftBtnTextRes(params, R.string.paysdk_cancel);
        UserPreferences.setRightBtnText(params, "去设置");
        UserPreferences.setContent(params, msg);
        UserPreferences.setLeftBtnListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 34788, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                UserPreferences.dismiss();
                RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.ABORT);
            }
        });
        UserPreferences.setRightBtnListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 34789, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                goToSettings();
                UserPreferences.dismiss();
            }
        });
        UserPreferences.show(this.getSupportFragmentManager(), params);
    }

    private void goToSettings() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 34764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On SUCCESS from the settings flow the cashier is loaded again from the start; ABORT,
        // NEEDLOGON and FAILURE map to the same recharge results, and any other value does
        // nothing.
        InputMethodUtils.startSetting(this, new InputMethodUtils.SdkResultCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onResult(KernelConfig.SDKResult result) {
                if(PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 34790, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                switch (result) {
                    case SUCCESS: //调用收银台接口拉起全部支付组件
                        loadCashier();
                        break;
                    case ABORT:
                        RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.ABORT);
                        break;
                    case NEEDLOGON:
                        RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.NEEDLOGON);
                        break;
                    case FAILURE:
                        RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.FAILURE);
                        break;
                }
            }
        });
    }

    /**
     * Receives successful network responses for every send and forwards them to
     * handleCashierResult.
     */
    private class CashierCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect patchRedirect;

        private CashierCallback() {

        }

        public void onResult(CashierBean response) {
            if(PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 34792, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // A response that arrives after the activity is gone is dropped, so no dialog or
            // screen is started from a finished activity.
            if (ActivityUtils.isActivityGone(PrepareActiviy.this)) {
                return;
            }

            handleCashierResult(response);
        }
    }

    /**
     * Field initializer, so the listener exists before onCreate and every sendRequest passes the
     * same instance.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        public static ChangeQuickRedirect patchRedirect;

        public void onErrorResponse(VolleyError error) {
            if(PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 34775, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                return;
            }
            // Records the error class's simple name and message under the current logTag and
            // requestId before mapping the error to a result.
            StatisticsUtils.traceError(logTag, requestId, error.getClass().getSimpleName(), " $ " + error.getMessage());
            // ServerError, AuthFailureError, TimeoutError and any other error type all report
            // FAILURE; only NeedLogonError reports NEEDLOGON.
            if  ( (error instanceof ServerError) || (error instanceof AuthFailureError) || (error instanceof TimeoutError)) {
                RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.FAILURE);
            } else if (error instanceof NeedLogonError) {
                RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.NEEDLOGON);
            } else {
                RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.FAILURE);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not finish the activity here; it
        // cancels the pending request and reports ABORT.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 34765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != cashierRequest) {
            cashierRequest.cancel();
        }
        RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.ABORT);
    }

    public boolean checkPermissionState() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 34766, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Returns true when the caller may send the request at once. A false result means a dialog
        // or the system prompt has been shown and its callback or onRequestPermissionsResult sends
        // the request.
        boolean hasPermission = true;
        //授予
        if (PermissionUtil.hasPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE})) {
            // With the permission held, a stored permission switch that is on skips all dialogs
            // and returns true.
            boolean switchOn = PrefUtils.getBoolean(com.mivaro.mobile.paysdk.pay.CashierApplication.getInstance(), "businessPermissionSwitch", false);
            if (switchOn) {
                logoLayout.setVisibility(View.VISIBLE);
            } else {
                boolean cancelSwitchOn = PrefUtils.getBoolean(com.mivaro.mobile.paysdk.pay.CashierApplication.getInstance(), "businessPermissionCancelSwitch", false);
                // The informational dialog is shown only when both SecurityConfig dialog flags are
                // enabled and the user has not cancelled it before; the confirm button then calls
                // back here to send the request.
                if (SecurityConfig.isAuthorityDialogEnabled() && SecurityConfig.isGrantedDialogEnabled() && !cancelSwitchOn) {
                    showPermissionDialog(true, new PermissionCallback() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public void onConfirm() {
                            if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 34776, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            SecurityConfig.init(getApplicationContext());
                            requestStartTime = System.currentTimeMillis();
                            requestId = cashierRequest.sendRequest(requestBundle, cashierCallback, errorListener, CashierResponseInfoBean.class);
                        }
                    });
                    hasPermission = false;
                } else {
                    logoLayout.setVisibility(View.VISIBLE);
                    hasPermission = true;
                }
            }
            return hasPermission;
        } else {//未授权
            // Without the permission, a stored cancel choice lets the request go out right away
            // without asking the system.
            boolean cancelSwitchOn = PrefUtils.getBoolean(CashierApplication.getInstance(), "businessPermissionCancelSwitch", false);
            if (cancelSwitchOn) {
                logoLayout.setVisibility(View.VISIBLE);
                return true;
            } else {
                boolean switchOn = PrefUtils.getBoolean(CashierApplication.getInstance(), "businessPermissionSwitch", false);
                cancelSwitchOn = PrefUtils.getBoolean(CashierApplication.getInstance(), "businessPermissionCancelSwitch", false);
                boolean switchSetting = false;
                // At this point cancelSwitchOn is false, because the branch above returned when it
                // was true, so switchSetting equals the stored permission switch.
                if (switchOn || cancelSwitchOn) {
                    switchSetting = true;
                }

                // A user who confirmed the dialog before goes on to the system's request.
                if (switchSetting) {
                    if (!SecurityConfig.isAuthorityDialogEnabled() || switchSetting) {
                        // When the forbid flag is already set, for example after an earlier denial
                        // in onRequestPermissionsResult, the system is not asked again and
                        // hasPermission stays true.
                        if(PayKernelApplication.isForbidFlag()){
                            logoLayout.setVisibility(View.VISIBLE);
                        } else {
                            //申请权限
                            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, 1);
                            hasPermission = false;
                        }
                    } else {
                        showPermissionDialog(false, new PermissionCallback() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onConfirm() {
                                if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 34777, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                logoLayout.setVisibility(View.VISIBLE);
                                SecurityConfig.init(getApplicationContext());
                                requestStartTime = System.currentTimeMillis();
                                requestId = cashierRequest.sendRequest(requestBundle, cashierCallback, errorListener, CashierResponseInfoBean.class);
                            }
                        });
                        hasPermission = false;
                    }
                } else {
                    // The user has neither confirmed nor cancelled before. If the authority dialog
                    // is disabled, the forbid flag is set and the request goes out now without
                    // permission.
                    if (!SecurityConfig.isAuthorityDialogEnabled() || switchSetting) {
                        PayKernelApplication.setForbidFlag(true);
                        logoLayout.setVisibility(View.VISIBLE);
                        hasPermission = true;
                    } else {
                        // With isGranted false, the dialog's confirm button asks the system for
                        // the permission, so this onConfirm runs only from its cancel button.
                        showPermissionDialog(false, new PermissionCallback() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onConfirm() {
                                if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 34778, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // Marks the permission as refused before sending, the same state
                                // that onRequestPermissionsResult sets on denial.
                                PayKernelApplication.setForbidFlag(true);
                                logoLayout.setVisibility(View.VISIBLE);
                                SecurityConfig.init(getApplicationContext());
                                requestStartTime = System.currentTimeMillis();
                                requestId = cashierRequest.sendRequest(requestBundle, cashierCallback, errorListener, CashierResponseInfoBean.class);
                            }
                        });
                        hasPermission = false;
                    }
                }
                return hasPermission;
            }
        }

    }

    private void showPermissionDialog(boolean isGranted, PermissionCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Byte(isGranted ? (byte) 1 : (byte) 0), callback}, this, patchRedirect, false, 34767, new Class[]{Boolean.TYPE, PermissionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // No "isCancelable" entry is put in these params, unlike the notice and setup dialogs.
        Bundle params = new Bundle();
        UserPreferences.setLeftBtnTextRes(params, R.string.paysdk_cancel);
        UserPreferences.setRightBtnTextRes(params, R.string.paysdk_confrim);
        UserPreferences.setLeftBtnListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 34779, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cancel stores the cancel switch, so later checks skip the dialog and the system
                // prompt, and it still runs the callback, so the request goes out.
                UserPreferences.dismiss();
                PrefUtils.putBoolean(CashierApplication.getInstance(), "businessPermissionCancelSwitch", true);
                logoLayout.setVisibility(View.VISIBLE);
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        UserPreferences.setRightBtnListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 34780, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                UserPreferences.dismiss();
                // Confirm stores the permission switch. When the permission is already held the
                // callback sends the request; otherwise the system prompt is shown and the request
                // is sent from onRequestPermissionsResult.
                PrefUtils.putBoolean(com.mivaro.mobile.paysdk.pay.CashierApplication.getInstance(), "businessPermissionSwitch", true);
                if (isGranted) {
                    logoLayout.setVisibility(View.VISIBLE);
                    if (callback != null) {
                        callback.onConfirm();
                    }
                } else {
                    ActivityCompat.requestPermissions(PrepareActiviy.this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, 1);
                }

            }
        });
        View contentView = getLayoutInflater().inflate(R.layout.paysdk_dialog_authority, null);
        TextView title = (TextView) contentView.findViewById(R.id.paysdk_dialog_authority_title);
        TextView subTitle = (TextView) contentView.findViewById(R.id.paysdk_dialog_authority_subtitle);
        TextView desc = (TextView) contentView.findViewById(R.id.paysdk_dialog_authority_desc);
        // Each configured text replaces the layout's default only when it is non-empty; a null map
        // keeps all three defaults.
        if (null != SecurityConfig.getAuthorityDialogTexts()) {
            String wakeTitle = (String) SecurityConfig.getAuthorityDialogTexts().get("title");
            String wakeSubTitle = (String) SecurityConfig.getAuthorityDialogTexts().get("subTitle");
            String wakeDesc = (String) SecurityConfig.getAuthorityDialogTexts().get("desc");
            if (!TextUtils.isEmpty(wakeTitle)) {
                title.setText(wakeTitle);
            }
            if (!TextUtils.isEmpty(wakeSubTitle)) {
                subTitle.setText(wakeSubTitle);
            }
            if (!TextUtils.isEmpty(wakeDesc)) {
                desc.setText(wakeDesc);
            }
        }
        UserPreferences.setContentView(contentView);
        UserPreferences.show(this.getSupportFragmentManager(), params);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, patchRedirect, false, 34768, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 1 is handled. Both branches send the request, so the cashier loads whether or
        // not the permission is granted; a denial or an empty result array differs only in setting
        // the forbid flag.
        if (requestCode == 1) {//此处只单独申请了一个权限
            // Exactly one granted result counts as success, because only READ_PHONE_STATE is ever
            // requested with this code.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                logoLayout.setVisibility(View.VISIBLE);
                SecurityConfig.init(getApplicationContext());
                requestStartTime = System.currentTimeMillis();
                requestId = cashierRequest.sendRequest(requestBundle, cashierCallback, errorListener, CashierResponseInfoBean.class);

            } else {//权限不通过
                PayKernelApplication.setForbidFlag(true);
                logoLayout.setVisibility(View.VISIBLE);
                SecurityConfig.init(getApplicationContext());
                requestStartTime = System.currentTimeMillis();
                requestId = cashierRequest.sendRequest(requestBundle, cashierCallback, errorListener, CashierResponseInfoBean.class);

            }

        }
    }

    /**
     * Implemented by the anonymous callbacks in checkPermissionState, each of which sends the
     * cashier request once the dialog path allows it.
     */
    protected interface PermissionCallback {
        void onConfirm();
    }


    private void onCashierInfo(CashierResponseInfoBean rep) {
        if (PatchProxy.proxy(new Object[]{rep}, this, patchRedirect, false, 34770, new Class[]{CashierResponseInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates to gotoPayEntry with no extra work.
        gotoPayEntry(rep);
    }

    private void gotoPayEntry(CashierResponseInfoBean rep) {
        if (PatchProxy.proxy(new Object[]{rep}, this, patchRedirect, false, 34772, new Class[]{CashierResponseInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, NewPayEnteryActivity.class);
        Bundle bundle = new Bundle();
        // The whole response is passed to the entry screen as a Parcelable under "cashierBean".
        bundle.putParcelable("cashierBean", rep);
        intent.putExtras(bundle);
        startActivity(intent);
        // The flag is set on the shared SNPay instance before finishing, and finish removes this
        // screen so that backing out of the entry screen does not return here.
        SNPay.getInstance().setFromRechargeSdk(true);
        finish();
    }

}
