/*
 * Routes the response code of a failed pay request to its follow-up: an auth dialog that opens a
 * web page, the login screen, the kernel's guide or account-freeze flows, a set-password dialog, a
 * plain confirm dialog, or an error result. Each path ends by calling payActivity.onPrepare() to
 * prepare the pay again after a success, or by reporting a result through
 * PayResultUtils.notifyResult. The dispatcher holds only the prepare activity, which launches
 * screens and hosts dialogs. CustomDialogFragment listeners are set statically before showDialog,
 * and each click handler calls release.
 */
package com.mivaro.mobile.paysdk.pay.common.utils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.CookieLoader;
import com.mivaro.mobile.paysdk.kernel.UnfreezeManager;
import com.mivaro.mobile.paysdk.kernel.auth.AccountFreezeActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.utils.PayPwdSetter;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.PaySdkPrepareActivity;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkLoginTabActivity;
import com.mivaro.mobile.paysdk.pay.wapview.WapViewActivity;

/**
 * <p>Description:网络请求返回结果的统一处理类</p>
 **/
public class PayResultDispatcher {
    /**
     * Hosts every dialog and started activity, and is told to prepare the pay again when a
     * recovery flow succeeds.
     */
    private PaySdkPrepareActivity payActivity;

    public PayResultDispatcher(PaySdkPrepareActivity context) {
        this.payActivity = context;
    }

    /** Ends the pay flow with the result (told to the app through PayResultUtils). */
    public static void dispatch(SNPay.SDKResult result) {
        PayResultUtils.notifyResult(result);
    }

    /**
     * 支付网络请求返回结果的集中处理
     */
    public void handleResponse(final NetResponse netResponse) {
        // Codes are compared as exact strings in this order and the first match wins. 0027, 0028
        // and 0029 share one form: the restrict-mode login URL whose targetUrl is the page for
        // that code, shown behind a dialog with a cancel button and a verify-now button.
        if ("0027".equals(netResponse.getResponseCode())) {
            String targetUrl = UrlConfig.getInstance().completeInfoUrl;
            String url = UrlConfig.getInstance().loginUrl + "?mode=restrict&sysCode=epp&targetUrl=" + targetUrl;
            showAuthDialog(url, netResponse.getResponseMsg(), true);
        } else if ("0028".equals(netResponse.getResponseCode())) {
            String targetUrl = UrlConfig.getInstance().identityVerifyUrl;
            String url = UrlConfig.getInstance().loginUrl + "?mode=restrict&sysCode=epp&targetUrl=" + targetUrl;
            showAuthDialog(url, netResponse.getResponseMsg(), true);
        } else if ("0029".equals(netResponse.getResponseCode())) {
            String targetUrl = UrlConfig.getInstance().registInitUrl;
            String url = UrlConfig.getInstance().loginUrl + "?mode=restrict&sysCode=epp&targetUrl=" + targetUrl;
            showAuthDialog(url, netResponse.getResponseMsg(), true);
        } else if ("0026".equals(netResponse.getResponseCode()) || "0024".equals(netResponse.getResponseCode())) {
            String url = null;
            showAuthDialog(url, netResponse.getResponseMsg(), false);
        } else if ("0405".equals(netResponse.getResponseCode())) {    // 0405 未登录
            // The login screen takes the place of the prepare activity, which finishes right after
            // starting it; the login-button switch from the response is passed on.
            Intent intent = new Intent(payActivity, SdkLoginTabActivity.class);
            intent.putExtra("loginButtonSwitch", netResponse.getLoginButtonSwitch());
            payActivity.startActivity(intent);
            payActivity.finish();
        } else if ("0053".equals(netResponse.getResponseCode())) {
            // The two-argument startKernelFlow takes the message first; here the URL is empty,
            // exit is not allowed and the flow stays on the current page.
            startKernelFlow(netResponse.getResponseMsg(), "");
        } else if ("0052".equals(netResponse.getResponseCode()) || "0058".equals(netResponse.getResponseCode())) {
            showConfirmDialog(netResponse.getResponseMsg());
        } else if ("1760".equals(netResponse.getResponseCode())) {
            final String message = netResponse.getResponseMsg();
            // When isEpa() is true the guide starts at once; otherwise an auth cookie is requested
            // first, and the guide starts whatever the cookie result is. Either way it has no URL,
            // allows exit and does not stay on the current page.
            if (SNPay.getInstance().isEpa()) {
                startKernelFlow(null, message, true, false);
            } else {
                CookieLoader.getInstance().requestCookie(payActivity, SNPayCookieType.AUTHSDK, new CookieLoader.Callback() {
                    @Override
                    public void onResult(KernelConfig.SDKResult sdkResult, String cookie) {
                        startKernelFlow(null, message, true, false);
                    }
                });
            }
        } else if ("1759".equals(netResponse.getResponseCode())) {   //   需要验证用户身份信息
            final String message = netResponse.getResponseMsg();
            // With isEpa() the identity page is opened directly; otherwise it becomes the
            // targetUrl of the restrict-mode login URL, as for 0027.
            if (SNPay.getInstance().isEpa()) {
                startKernelFlow(UrlConfig.getInstance().identityUrl, message, true, false);
            } else {
                String url = UrlConfig.getInstance().loginUrl + "?mode=restrict&sysCode=epp&targetUrl=" +
                        UrlConfig.getInstance().identityUrl;
                startKernelFlow(url, message, true, false);
            }
        } else if ("1751".equals(netResponse.getResponseCode()) || "1752".equals(netResponse.getResponseCode()) ||
                "1753".equals(netResponse.getResponseCode())) { // 账户被冻结
            final String tipMsg = netResponse.getResponseMsg();
            // 1751 and 1753 also ask the freeze page to offer a phone change; 1752 does not.
            openAccountFreezePage(netResponse.getResponseCode(), tipMsg);
        } else if (!"1755".equals(netResponse.getResponseCode()) && !"1756".equals(netResponse.getResponseCode()) &&
                !"1757".equals(netResponse.getResponseCode()) && !"1758".equals(netResponse.getResponseCode())) {
            if ("1631".equals(netResponse.getResponseCode())) {
                showNoPasswordDialog(netResponse.getResponseMsg());
            } else {
                SNPay.getInstance().setPayErrorCode(netResponse.getResponseCode());
                SNPay.getInstance().setPayErrorMsg(netResponse.getResponseMsg());
                PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
            }
        } else {
            // 处理账户异常信息 1755,1756,1757,1758
            final String tipMsg = netResponse.getResponseMsg();
            // startAuthFlow chooses how far the freeze flow goes from the code.
            startAuthFlow(netResponse.getResponseCode(), tipMsg);
        }
    }

    // 显示认证对话框
    private void showAuthDialog(final String url, final String message, final boolean dealAuthSuc) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("isCancelable", false);
        // With dealAuthSuc the dialog offers cancel and a verify button; without it only a confirm
        // label is set on the left, whose click aborts the pay just as cancel does.
        if (dealAuthSuc) {
            CustomDialogFragment.putLeftBtnTextRes(arguments, R.string.paysdk_cancel);
            CustomDialogFragment.putRightBtnText(arguments, "立即实名");
        } else {
            CustomDialogFragment.putLeftBtnTextRes(arguments, R.string.paysdk_confrim);
        }
        CustomDialogFragment.putContent(arguments, message);

        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.release();
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the URL in the web view activity with request code 0, so its outcome comes
                // back through the prepare activity's onActivityResult; isOverseas is always true
                // here.
                Intent intent = new Intent(payActivity, WapViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("isOverseas", true);
                payActivity.startActivityForResult(intent, 0);
                CustomDialogFragment.release();
            }
        });
        CustomDialogFragment.showDialog(payActivity.getSupportFragmentManager(), arguments);
    }

    /**
     * <p>启动SDK完成认证、验资流程</p>
     */
    private void startKernelFlow(String message, String url) {
        // The parameter order differs from the four-argument form (message first, then URL); this
        // form always passes allowExit false and currentPage true.
        startKernelFlow(url, message, false, true);
    }

    /**
     * <p>启动SDK完成认证、验资流程</p>
     */
    private void startKernelFlow(String url, String message, boolean allowExit, boolean currentPage) {
        // The guide also gets the formatted amount from MoneyFormatUtil, along with the message
        // and the URL.
        AuthManager.getInstance().startGuideActivity(payActivity, message, url, MoneyFormatUtil.getFormattedAmount(),
                allowExit, currentPage, new AuthManager.ResultCallback() {
                    @Override
                    public void onResult(KernelConfig.SDKResult result) {
                        // When isGuideEnabled() is false, the result is not handled and the flag
                        // is only turned back on, so the next guide result is handled; results
                        // outside the four cases below do nothing.
                        if (AuthManager.getInstance().isGuideEnabled()) {
                            switch (result) {
                                case SUCCESS: // 成功
                                    payActivity.onPrepare();
                                    break;
                                case FAILURE: // 失败
                                    PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                                    break;
                                case ABORT:   // 终止
                                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                                    break;
                                case NEEDLOGON: // 需要重新登录
                                    PayResultUtils.notifyResult(SNPay.SDKResult.NEEDLOGON);
                                    break;
                            }
                        } else {
                            AuthManager.getInstance().setGuideEnabled(true);
                        }
                    }
                });
    }

    /**
     * 打开账户冻结页面
     */
    private void openAccountFreezePage(String errorCode, String tipMsg) {
        // The freeze screen starts with request code 1 and isOpen false. The UnfreezeManager
        // callback is set right after the start, and it ends the pay as ABORT whatever result it
        // gets.
        Intent openAccountFreeze = new Intent(payActivity, AccountFreezeActivity.class);
        openAccountFreeze.putExtra("tipMsg", tipMsg);
        if ("1751".equals(errorCode) || "1753".equals(errorCode)) {
            openAccountFreeze.putExtra("needChangePhone", true);
        } else {
            openAccountFreeze.putExtra("needChangePhone", false);
        }
        openAccountFreeze.putExtra("isOpen", false);
        payActivity.startActivityForResult(openAccountFreeze, 1);
        UnfreezeManager.getInstance().setCallback(new UnfreezeManager.ResultCallback() {
            @Override
            public void onResult(KernelConfig.SDKResult result) {
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
    }

    /**
     * 账户冻结相关异常处理
     */
    private void startAuthFlow(String errorCode, String tipMsg) {
        // 处理账户异常信息 1755,1756,1757,1758
        boolean onlyUnfreeze = false;
        boolean onlyVerify = false;
        // 1755 and 1756 limit the flow to unfreezing, 1758 limits it to verification, and 1757
        // sets neither flag. In the callback, SUCCESS prepares the pay again, while FAILURE and
        // any unlisted result report ERROR rather than FAILURE as in the guide flow.
        if ("1755".equals(errorCode) || "1756".equals(errorCode)) {
            onlyUnfreeze = true;
        } else if ("1758".equals(errorCode)) {
            onlyVerify = true;
        }
        UnfreezeManager.getInstance().startAccountFreeze(payActivity, tipMsg, onlyUnfreeze, onlyVerify, new UnfreezeManager.ResultCallback() {
            @Override
            public void onResult(KernelConfig.SDKResult result) {
                switch (result) {
                    case SUCCESS: // 成功
                        payActivity.onPrepare();
                        break;
                    case FAILURE: // 失败
                        PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
                        break;
                    case ABORT:   // 终止
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                        break;
                    case NEEDLOGON: // 需要重新登录
                        PayResultUtils.notifyResult(SNPay.SDKResult.NEEDLOGON);
                        break;
                    default:
                        PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
                        break;
                }
            }
        });
    }

    /**
     * 提示设置支付密码
     */
    private void showNoPasswordDialog(final String message) {
        // Cancel aborts the pay; the right button starts password setup, after first requesting a
        // password-SDK cookie when isEpa() is false, and the setup runs whatever the cookie result
        // is.
        Bundle arguments = new Bundle();
        arguments.putBoolean("isCancelable", false);
        CustomDialogFragment.putLeftBtnTextRes(arguments, R.string.paysdk_cancel);
        CustomDialogFragment.putRightBtnTextRes(arguments, R.string.paysdk_nopwd_tip);
        CustomDialogFragment.putContent(arguments, message);

        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.release();
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  设置支付密码
                if (SNPay.getInstance().isEpa()) {
                    setPayPassword();
                } else {
                    CookieLoader.getInstance().requestCookie(payActivity, SNPayCookieType.PWDSDK, new CookieLoader.Callback() {
                        @Override
                        public void onResult(KernelConfig.SDKResult sdkResult, String cookie) {
                            setPayPassword();
                        }
                    });
                }
                // release runs right after the setup or cookie request starts, without waiting for
                // either callback.
                CustomDialogFragment.release();
            }
        });
        CustomDialogFragment.showDialog(payActivity.getSupportFragmentManager(), arguments);
    }

    /**
     * <p>显示确定提示对话框</p>
     */
    private void showConfirmDialog(final String message) {
        // A single confirm button whose click aborts the pay; used for codes 0052 and 0058.
        Bundle arguments = new Bundle();
        arguments.putBoolean("isCancelable", false);
        CustomDialogFragment.putLeftBtnTextRes(arguments, R.string.paysdk_confrim);
        CustomDialogFragment.putContent(arguments, message);

        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.release();
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        CustomDialogFragment.showDialog(payActivity.getSupportFragmentManager(), arguments);
    }

    /**
     * 设置支付密码
     */
    private void setPayPassword() {
        // SUCCESS prepares the pay again, CANCEL aborts, NEED_LOGON reports NEEDLOGON and FAIL
        // reports FAILURE; any other result reports nothing.
        PayPwdSetter.setPayPwd2(payActivity, new PayPwdSetter.PayPwdCallback() {
            @Override
            public void onPayPwdResult(PayPwdManager.SetPayPwdResult result, String errorMsg) {
                switch (result) {
                    case SUCCESS:
                        payActivity.onPrepare();
                        break;
                    case CANCEL:
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                        break;
                    case NEED_LOGON:
                        PayResultUtils.notifyResult(SNPay.SDKResult.NEEDLOGON);
                        break;
                    case FAIL:
                        PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
