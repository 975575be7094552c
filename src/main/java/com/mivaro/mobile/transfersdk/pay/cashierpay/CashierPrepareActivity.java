/*
 * Opens the transfer flow by loading cashier data and sending the user on to the transfer entry
 * screen. onCreate reads the launch extras and starts loadCashier, which only sends the request
 * once the phone-state permission is granted; otherwise the request is sent from
 * onRequestPermissionsResult. The reply goes to handleResponse, which on success opens
 * NewTransferEnteryActivity and finishes, and otherwise branches on the response code into
 * dialogs, account-freeze screens, auth guides or password setup. Several of those flows call
 * loadCashier again when they succeed, and every dead end reports a result through
 * PayResultNotifier. Network errors get one retry per activity instance.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.CookieLoader;
import com.mivaro.mobile.paysdk.kernel.UnfreezeManager;
import com.mivaro.mobile.paysdk.kernel.auth.AccountFreezeActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;
import com.mivaro.mobile.paysdk.kernel.utils.PermissionUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdResetHelper;
import com.mivaro.mobile.paysdk.kernel.utils.SnEventStatistics;
import com.mivaro.mobile.paysdk.kernel.view.loading.config.IndicatorConfig;
import com.mivaro.mobile.paysdk.kernel.view.loading.view.LoadingIndicatorView;
import com.mivaro.mobile.transfersdk.pay.CashierApplication;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay.SDKResult;
import com.mivaro.mobile.transfersdk.pay.cashierpay.loader.CashierLoader;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.newPayActivity.NewTransferEnteryActivity;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.PayResultNotifier;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.SessionHelper;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.logger.EpaLog;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.transfersdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.config.AppConfig;

/**
 * @Description: 转账入口
 */
public class CashierPrepareActivity extends BaseActivity {

    /**
     * Launch extras, passed unchanged to each cashier load; onCreate reads them without a null
     * check.
     */
    Bundle launchParams;
    /**
     * Replaced with a new loader on each loadCashier call; onDestroy and onBackPressed cancel
     * whichever one is current.
     */
    CashierLoader<CashierResponseInfoBean> cashierLoader;
    private ResponseCallback<NetResponse> responseListener;
    /**
     * Set just before each load so handleResponse can report the round-trip time.
     */
    private long requestStartTime = 0;
    /**
     * Event name for statistics; the error listener switches it to the retry name, and loadCashier
     * resets it.
     */
    private String traceTag;
    private String requestTag;
    /**
     * Set on the first retryable error and never cleared, so at most one automatic retry happens
     * per activity instance.
     */
    private boolean isRepeatRequest = false;
    private LoadingIndicatorView loadingIndicator;
    /**
     * Stays as laid out until the permission is confirmed, when it is made visible.
     */
    LinearLayout logoContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_activity_prepare);
        launchParams = getIntent().getExtras();
        initViews();
        loadCashier();
        // The app id is taken from the extras when present and otherwise defaults to a fixed
        // value.
        String appId;
        if (launchParams.containsKey("appId"))
            appId = launchParams.getString("appId");
        else
            appId = "120001";

        SessionHelper.setAppId(appId);
    }

    @Override
    protected void onDestroy() {

        // Cancels the pending load so its reply does not reach a destroyed activity.
        if (cashierLoader != null) {
            cashierLoader.cancel();
        }
        super.onDestroy();
    }

    private void initViews() {
        loadingIndicator = (LoadingIndicatorView) findViewById(R.id.sheet_transpay_init_pb);
        logoContainer = (LinearLayout) findViewById(R.id.transfer_loading_logo);
        IndicatorConfig config = new IndicatorConfig();
        // Converts 6 dp to pixels for the indicator size; on a display with density 2.0 this is 12
        // px.
        config.setSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, CashierApplication.getInstance().getResources().getDisplayMetrics()));
        loadingIndicator.setIndicatorConfig(config);
    }


    private void loadCashier() {
        traceTag = "渲染转账收银台";
        // A new loader and callback are created on every call, since this method also runs again
        // after auth, unfreeze or password flows succeed.
        cashierLoader = new CashierLoader<>();
        responseListener = new CashierResultCallback();

        SnEventStatistics.trackEvent(traceTag);
        // When this returns false, either a permission request is pending and the load happens in
        // onRequestPermissionsResult, or the rationale dialog has taken over.
        if (checkPhonePermission()) {
            requestStartTime = System.currentTimeMillis();
            requestTag = cashierLoader.load(launchParams, responseListener, errorListener, CashierResponseInfoBean.class);
        }
    }

    private void handleResponse(NetResponse reseponse) {
        // A null reply ends the flow with FAILURE before any timing is recorded.
        if (reseponse == null) {
            PayResultNotifier.notifyResult(SDKResult.FAILURE);
            return;
        }

        // Measures from the most recent requestStartTime; if a load started at 1000 ms returns at
        // 1350 ms, 350 is reported.
        long elapseTime = System.currentTimeMillis() - requestStartTime;
        SnEventStatistics.trackEventWithCost(traceTag, elapseTime);
        EpaLog.info("PrepareCashier onUpdate");
        if ("0000".equals(reseponse.getResponseCode())) {
            // The cast assumes a "0000" reply carries CashierResponseInfoBean data, which matches
            // the class passed to load.
            CashierResponseInfoBean bean = (CashierResponseInfoBean) reseponse.getResponseData();
            PayPwdResetHelper.setShowResetPayPwd(bean.isShowResetPayPwd());
            Intent intent = new Intent(this, NewTransferEnteryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierBean", bean);
            intent.putExtras(bundle);
            startActivity(intent);
            EpaLog.info("start acitivity CashierChannelActivity");
            // Finishing here removes this screen from the back stack so the transfer screen
            // replaces it.
            finish();
        } else if ("0053".equals(reseponse.getResponseCode())) {
            // Goes through runKernelFlowWithMsg, so for "0053" the guide gets an empty ack code,
            // isVerify false and isRealName true.
            runKernelFlowWithMsg(reseponse.getResponseMsg(), "");
        } else if ("0052".equals(reseponse.getResponseCode()) || "0058".equals(reseponse.getResponseCode())) {
            showConfirmDialog(reseponse.getResponseMsg());
        } else if ("1760".equals(reseponse.getResponseCode())) {
            // "1760" and "1759" both start the guide with isVerify true; only "1759" passes the
            // service protocol URL as the ack code, while "1760" passes null.
            runKernelFlow(null, reseponse.getResponseMsg(), true, false);
        } else if ("1759".equals(reseponse.getResponseCode())) {
            runKernelFlow(AppConfig.getInstance().serviceProtocolUrl, reseponse.getResponseMsg(), true, false);
        } else if ("1751".equals(reseponse.getResponseCode()) || "1752".equals(reseponse.getResponseCode()) || "1753".equals(reseponse.getResponseCode())) {
            // The code itself is passed on because showAccountFreezePage derives needChangePhone
            // from it.
            showAccountFreezePage(reseponse.getResponseCode(), reseponse.getResponseMsg());
        } else if ("1755".equals(reseponse.getResponseCode()) || "1756".equals(reseponse.getResponseCode()) || "1757".equals(reseponse.getResponseCode()) || "1758".equals(reseponse.getResponseCode())) {
            startKernelAuth(reseponse.getResponseCode(), reseponse.getResponseMsg());
        } else if ("1631".equals(reseponse.getResponseCode())) {
            showSetPwdDialog(reseponse.getResponseMsg());
        } else {
            // Any unlisted code shows the server message and ends with ERROR.
            ToastUtil.showMessage(reseponse.getResponseMsg());
            PayResultNotifier.notifyResult(SDKResult.ERROR);
        }
    }

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            SnEventStatistics.trackErrorEvent(traceTag, requestTag, error.getClass().getSimpleName(), " $ " + error.getMessage());
            EpaLog.errorTagged("errorListener", error.getClass().getSimpleName() + ">>> " + error.getMessage());
            // Only these three error types are retried; for example, a TimeoutError on the first
            // load triggers one more load, and a second TimeoutError reports FAILURE.
            if (error instanceof ServerError
                    || error instanceof AuthFailureError
                    || error instanceof TimeoutError) {
                EpaLog.infoTagged("robin", "isRepeatRequest>>> " + isRepeatRequest);
                if (!isRepeatRequest) {
                    isRepeatRequest = true;
                    traceTag = "渲染收银台重试";
                    SnEventStatistics.trackEvent(traceTag);
                    if (checkPhonePermission()) {
                        requestStartTime = System.currentTimeMillis();
                        // The retry reuses the current loader and both listeners, so its reply
                        // takes the same path as the first request.
                        requestTag = cashierLoader.load(launchParams, responseListener, errorListener, CashierResponseInfoBean.class);
                    }
                } else {
                    PayResultNotifier.notifyResult(SDKResult.FAILURE);
                }
            } else {
                // Non-retryable errors end the flow: a login requirement becomes NEEDLOGON and
                // anything else FAILURE.
                if (error instanceof NeedLogonError) {
                    PayResultNotifier.notifyResult(SDKResult.NEEDLOGON);
                } else {
                    PayResultNotifier.notifyResult(SDKResult.FAILURE);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the account freeze screen; only a cancel from it goes to the default
        // handling, and any other request or result code reports ABORT.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            PayResultNotifier.notifyResult(SDKResult.ABORT);
        }
    }

    private void runKernelFlowWithMsg(String msg, String payVoucher) {
        runKernelFlow(payVoucher, msg, false, true);
    }

    private void runKernelFlow(String ackCode, String message, boolean isVerify, boolean isRealName) {
        // Passes message before ackCode, the reverse of this method's own parameters; SUCCESS
        // reloads the cashier, while the default case does nothing and leaves the screen waiting.
        AuthManager.getInstance().startGuideActivity(this, message, ackCode, SessionHelper.getSession(), isVerify, isRealName, new AuthManager.ResultCallback() {
            @Override
            public void onResult(KernelConfig.SDKResult result) {
                switch (result) {
                    case ABORT:
                        PayResultNotifier.notifyResult(SDKResult.ABORT);
                        break;
                    case SUCCESS:
                        loadCashier();
                        break;
                    case NEEDLOGON:
                        PayResultNotifier.notifyResult(SDKResult.NEEDLOGON);
                        break;
                    case FAILURE:
                        PayResultNotifier.notifyResult(SDKResult.FAILURE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showConfirmDialog(String message) {
        Bundle bundle = new Bundle();
        // Non-cancelable, so the single button is the only way out and it always reports ABORT.
        bundle.putBoolean("isCancelable", false);
        CustomDialogFragment.putLeftBtnText(bundle, R.string.paysdk_confrim);
        CustomDialogFragment.putContent(bundle, message);
        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
                PayResultNotifier.notifyResult(SDKResult.ABORT);
            }
        });
        CustomDialogFragment.showDialog(getSupportFragmentManager(), bundle);
    }

    private void showAccountFreezePage(String ackCode, String tipMsg) {
        Intent intent = new Intent(this, AccountFreezeActivity.class);
        intent.putExtra("tipMsg", tipMsg);
        // "1751" and "1753" ask the freeze screen to offer a phone change, while "1752" does not.
        if ("1751".equals(ackCode) || "1753".equals(ackCode)) {
            intent.putExtra("needChangePhone", true);
        } else {
            intent.putExtra("needChangePhone", false);
        }
        intent.putExtra("isOpen", false);
        startActivityForResult(intent, 1);

        // Registered after the screen is launched; any result from the unfreeze manager, even
        // success, reports ABORT rather than reloading.
        UnfreezeManager.getInstance().setCallback(new UnfreezeManager.ResultCallback() {
            @Override
            public void onResult(KernelConfig.SDKResult result) {
                PayResultNotifier.notifyResult(SDKResult.ABORT);
            }
        });
    }

    private void startKernelAuth(String ackCode, String tipMsg) {
        boolean isOpen = false;
        boolean isOpenProtocol = false;
        // "1755" and "1756" set isOpen, "1758" sets isOpenProtocol, and "1757" leaves both false.
        if ("1755".equals(ackCode) || "1756".equals(ackCode)) {
            isOpen = true;
        } else if ("1758".equals(ackCode)) {
            isOpenProtocol = true;
        }
        UnfreezeManager.getInstance().startAccountFreeze(this, tipMsg, isOpen, isOpenProtocol, new UnfreezeManager.ResultCallback() {
            @Override
            public void onResult(KernelConfig.SDKResult result) {
                switch (result) {
                    case SUCCESS:
                        loadCashier();
                        break;
                    case NEEDLOGON:
                        PayResultNotifier.notifyResult(SDKResult.NEEDLOGON);
                        break;
                    case ABORT:
                        PayResultNotifier.notifyResult(SDKResult.ABORT);
                        break;
                    // Results not listed, such as FAILURE, are reported as ERROR here, while
                    // runKernelFlow reports FAILURE for the same result.
                    default:
                        PayResultNotifier.notifyResult(SDKResult.ERROR);
                        break;
                }
            }
        });
    }

    private void showSetPwdDialog(String message) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCancelable", false);
        CustomDialogFragment.putLeftBtnText(bundle, R.string.paysdk_cancel);
        CustomDialogFragment.putRightBtnText(bundle, "去设置");
        CustomDialogFragment.putContent(bundle, message);

        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
                PayResultNotifier.notifyResult(SDKResult.ABORT);
            }
        });
        CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isEpa returns true, password setup opens directly; otherwise the cookie is
                // requested first.
                if (SNTransferPay.getInstance().isEpa()) {
                    openPayPwdSetup();
                } else {
                    CookieLoader.getInstance().requestCookie(CashierPrepareActivity.this, SNPayCookieType.PWDSDK, new CookieLoader.Callback() {
                        @Override
                        public void onResult(KernelConfig.SDKResult result, String message) {
                            // Setup opens whatever the cookie result is, so a failed cookie
                            // request still leads to the setup screen.
                            openPayPwdSetup();
                        }
                    });
                }
                // Dismissal runs right after either branch is started, without waiting for the
                // cookie callback.
                CustomDialogFragment.dismissDialog();
            }
        });
        CustomDialogFragment.showDialog(getSupportFragmentManager(), bundle);

    }

    private void openPayPwdSetup() {
        // SUCCESS reloads the cashier so the flow continues with the new password; other results
        // end it, and any unlisted result is ignored.
        PayPwdSetter.setPayPwd2(CashierPrepareActivity.this, new PayPwdSetter.PayPwdCallback() {
            @Override
            public void onPayPwdResult(PayPwdManager.SetPayPwdResult result, String tip) {
                switch (result) {
                    case CANCEL:
                        PayResultNotifier.notifyResult(SDKResult.ABORT);
                        break;
                    case NEED_LOGON:
                        PayResultNotifier.notifyResult(SDKResult.NEEDLOGON);
                        break;
                    case FAIL:
                        PayResultNotifier.notifyResult(SDKResult.FAILURE);
                        break;
                    case SUCCESS:
                        loadCashier();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Cancels any pending load before reporting ABORT; super is not called, so the default
        // back handling does not run here.
        if (cashierLoader != null) {
            cashierLoader.cancel();
        }
        PayResultNotifier.notifyResult(SDKResult.ABORT);
    }

    private class CashierResultCallback implements ResponseCallback<NetResponse> {

        @Override
        public void onResponse(NetResponse response) {
            // Replies that arrive while the activity is finishing are dropped, so no dialog or new
            // screen is started from a closing activity.
            if (!ActivityStateUtil.isFinishing(CashierPrepareActivity.this)) {
                handleResponse(response);
            }
        }
    }


    /**
     * 检查telephone状态权限
     */
    protected boolean checkPhonePermission() {
        boolean result = false;
        // Returns true only when the permission is already held; the request and rationale
        // branches both return false, so the caller does not load.
        if (PermissionUtil.hasPermissions((Context) this, new String[]{Manifest.permission.READ_PHONE_STATE})) {
            result = true;
            logoContainer.setVisibility(View.VISIBLE);
        } else if (PermissionUtil.canRequestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE})) {
            // Uses request code 1, which onRequestPermissionsResult checks for; it goes through a
            // separate callback from the request code 1 that onActivityResult receives.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        } else {
            showPermissionRationale();
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            //grantResults参数是一个长度为0的数组时，表示用户请求已被终止，相当于取消授权
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                logoContainer.setVisibility(View.VISIBLE);
                requestStartTime = System.currentTimeMillis();
                // Sends the load that checkPhonePermission deferred, reusing the loader, listeners
                // and trace tag that loadCashier set up.
                requestTag = cashierLoader.load(launchParams, responseListener, errorListener, CashierResponseInfoBean.class);
            } else {
                showPermissionRationale();
            }
        }
    }

    /**
     * 温馨提示弹窗
     */
    private void showPermissionRationale() {
        Bundle bundle = new Bundle();
        // The only button opens the app settings and ends the flow with ABORT, so granting the
        // permission there needs a new launch.
        CustomDialogFragment.putLeftBtnText(bundle, R.string.transfersdk_setting_text);
        CustomDialogFragment.putContent(bundle, R.string.transfersdk_phonestate_permission_tip_text);
        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
                ActivityStateUtil.openAppSettings(CashierPrepareActivity.this);
                PayResultNotifier.notifyResult(SDKResult.ABORT);
            }
        });
        CustomDialogFragment mCustomDialog = CustomDialogFragment.showDialog(getSupportFragmentManager(), bundle);
        // Cancelability is set on the returned fragment instead of through the bundle flag the
        // other dialogs use.
        mCustomDialog.setCancelable(false);
    }
}
