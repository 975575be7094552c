/*
 * Drives the flows that turn on a simple payment password, switch the JotPay setting and open
 * fast-pay lottery, each behind a loading dialog. registerSimplePwd and openJotPay each build a
 * new SimplePwdRequest, install a ResultCallback and send the request. That callback dismisses the
 * loader, stops if the host fragment or activity is gone, and otherwise shows a toast, a dialog or
 * a result. openFastPayLottery goes through FastPayDataStore instead and may hand off to
 * startLotteryActivity. Many exits report SNPay.SDKResult.SUCCESS through PayResultUtils,
 * including several failure paths, and showOpenPwdDialog reads hostFragment, which only
 * registerSimplePwd sets.
 */
package com.mivaro.mobile.paysdk.pay.password.activation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.WapCookieLoader;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.password.callback.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.PaySuccessFragment2;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.PaySdkLotteryInfo;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.fastpay.data.FastPayDataStore;
import com.mivaro.mobile.paysdk.pay.password.MobilePayPwdActivity;
import com.mivaro.mobile.paysdk.pay.password.fastpay.FastPayLotteryActivity;

public class SimplePwdActivation {

    /**
     * Robust redirect for this class; each method here first calls PatchProxy.proxy with it and
     * runs its own body only when the result is not supported, that is, when no replacement is
     * installed for that method.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Replaced by a fresh instance on every registerSimplePwd or openJotPay call, so it holds only
     * the latest request and its callback.
     */
    public SimplePwdRequest simplePwdRequest;
    /**
     * Fragment whose FragmentManager hosts the success dialog; set only in registerSimplePwd, so
     * showOpenPwdDialog depends on that call having run first.
     */
    private Fragment hostFragment;

    /**
     * 注册设置极简密码
     */
    public void registerSimplePwd(final Bundle bundle, final Fragment fragment) {
        if (!PatchProxy.proxy(new Object[]{bundle, fragment}, this, patchRedirect, false, 29024, new Class[]{Bundle.class, Fragment.class}, Void.TYPE).isSupported) {
            // The loader is shown before the request, and both callback branches dismiss it before
            // any other check, so it is not left on screen when the host is gone.
            LoadingDialogManager.getInstance().show(fragment.getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
            hostFragment = fragment;
            simplePwdRequest = new SimplePwdRequest();
            // The callback is set before registerSimplePwd sends the request because the response
            // listener in SimplePwdRequest calls it directly.
            simplePwdRequest.setCallback(new ResultCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onSuccess() {
                    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29030, new Class[0], Void.TYPE).isSupported) {
                        LoadingDialogManager.getInstance().dismiss();
                        // The network reply can arrive after the user has left the screen;
                        // returning here avoids showing a dialog on a destroyed host.
                        if (ActivityUtils.isActivityOrFragmentGone(fragment.getActivity(), fragment)) {
                            return;
                        }
                        showOpenPwdDialog();
                    }
                }

                @Override
                public void onFail(String message) {
                    if (!PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 29031, new Class[]{String.class}, Void.TYPE).isSupported) {
                        LoadingDialogManager.getInstance().dismiss();
                        if (ActivityUtils.isActivityOrFragmentGone(fragment.getActivity(), fragment)) {
                            return;
                        }
                        ToastUtil.showMessage(message);
                        // Even on failure the flow ends as a success after the toast: with a
                        // BaseFragment host the activity is cast to PayBaseSheetActivity and
                        // PaySuccessFragment2 is pushed, otherwise SDKResult.SUCCESS is reported
                        // to the caller.
                        if (fragment instanceof BaseFragment) {
                            ((PayBaseSheetActivity) fragment.getActivity()).addFragmentSimple(new PaySuccessFragment2(), PaySuccessFragment2.class.getSimpleName(), true);
                        } else {
                            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                        }
                    }
                }
            });
            simplePwdRequest.registerSimplePwd(bundle);
        }
    }

    /**
     * 极简密码
     */
    private void showOpenPwdDialog() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29025, new Class[0], Void.TYPE).isSupported) {
            // Dialog arguments are collected in a Bundle through DialogHelper setters before show
            // reads them.
            Bundle bundle = new Bundle();
            DialogHelper.setConfirmText(bundle, ResourceUtils.getString(R.string.paysdk_confrim));
            StringBuilder sb = new StringBuilder();
            // Content is HTML: the title, a blank line from the two breaks, then the tip in grey
            // (#bbbbbb), turned into styled text by Html.fromHtml.
            sb.append(ResourceUtils.getString(R.string.paysdk_mobile_pwd_open_title)).append("<br><br>")
                    .append("<font color=\"#bbbbbb\">").append(ResourceUtils.getString(R.string.paysdk_mobile_pwd_open_tip)).append("</font>");
            DialogHelper.setContent(bundle, Html.fromHtml(sb.toString()));
            // The only button closes the dialog and ends the whole flow with SUCCESS.
            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 29032, new Class[]{View.class}, Void.TYPE).isSupported) {
                        DialogHelper.dismiss();
                        PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                    }
                }
            });
            // Shown non-cancelable so back presses or outside taps cannot close it and skip the
            // result report in the button listener.
            DialogHelper.show(hostFragment.getFragmentManager(), bundle).setCancelable(false);
        }
    }

    /**
     * Starts MobilePayPwdActivity from the fragment, passing the caller's bundle, including
     * payOrderId and uuid, on as extras.
     */
    public void gotoMobilePwdActivity(Bundle bundle, Fragment fragment) {
        if (!PatchProxy.proxy(new Object[]{bundle, fragment}, this, patchRedirect, false, 29026, new Class[]{Bundle.class, Fragment.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent(fragment.getActivity(), MobilePayPwdActivity.class);
            bundle.putString("payOrderId", bundle.getString("payOrderId"));
            bundle.putString("uuid", bundle.getString("uuid"));
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }

    /**
     * 开启关闭放心付-------fragment
     */
    public void openJotPay(final boolean isOpen, final Fragment fragment) {
        // The boolean is boxed as a Byte of 1 or 0 for the Robust argument array.
        if (!PatchProxy.proxy(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0), fragment}, this, patchRedirect, false, 29027, new Class[]{Boolean.TYPE, Fragment.class}, Void.TYPE).isSupported) {
            LoadingDialogManager.getInstance().show(fragment.getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
            simplePwdRequest = new SimplePwdRequest();
            simplePwdRequest.setCallback(new ResultCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onSuccess() {
                    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29033, new Class[0], Void.TYPE).isSupported) {
                        LoadingDialogManager.getInstance().dismiss();
                        if (ActivityUtils.isActivityOrFragmentGone(fragment.getActivity(), fragment)) {
                            return;
                        }
                        // The message follows the requested state: 开启成功 when turning on, 关闭成功 when
                        // turning off.
                        ToastUtil.showMessage(isOpen ? "开启成功" : "关闭成功");
                        // Only a successful switch ends the flow with a result.
                        PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                    }
                }

                @Override
                public void onFail(String message) {
                    if (!PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 29034, new Class[]{String.class}, Void.TYPE).isSupported) {
                        LoadingDialogManager.getInstance().dismiss();
                        if (ActivityUtils.isActivityOrFragmentGone(fragment.getActivity(), fragment)) {
                            return;
                        }
                        // On failure only the server message is shown and no SDK result is
                        // reported.
                        ToastUtil.showMessage(message);
                    }
                }
            });
            Bundle bundle = new Bundle();
            // Sent as the string "1" to enable or "0" to disable; openJotPaySetting copies this
            // key into its JSON payload.
            bundle.putString("openJotPay", isOpen ? "1" : "0");
            simplePwdRequest.openJotPaySetting(bundle);
        }
    }

    public void openFastPayLottery(final Fragment fragment) {
        if (!PatchProxy.proxy(new Object[]{fragment}, this, patchRedirect, false, 29028, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            LoadingDialogManager.getInstance().show(fragment.getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
            // Raw FastPayDataStore; the response type comes from the PaySdkLotteryInfo class
            // passed as the last argument to sendRequest.
            FastPayDataStore dataStore = new FastPayDataStore<>();
            Bundle data = new Bundle();
            // The order id is read from the SNPay singleton, not from a caller bundle.
            data.putString("payOrderId", SNPay.getInstance().getPayOrderId());
            dataStore.sendRequest(data, 1036, new ResponseCallback<CashierBean>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onResult(CashierBean data) {
                    if (!PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 29035, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                        LoadingDialogManager.getInstance().dismiss();
                        // Returns without any result when the host is gone or the bean carries an
                        // error; the loader has already been dismissed.
                        if (ActivityUtils.isActivityOrFragmentGone(fragment.getActivity(), fragment) || data.getError() != null) {
                            return;
                        }
                        // The response body is cast to PaySdkLotteryInfo, matching the class given
                        // to sendRequest.
                        PaySdkLotteryInfo paySdkLotteryInfo = (PaySdkLotteryInfo) data.getResponseData();
                        // "0000" is the success code: after the toast the flow either finishes
                        // with SUCCESS when the lottery link is empty, or opens the lottery page
                        // with that link and the fastpay lead title.
                        if ("0000".equals(data.getResponseCode())) {
                            ToastUtil.showMessage("开通成功");
                            if (TextUtils.isEmpty(paySdkLotteryInfo.getLotteryLink())) {
                                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                            } else {
                                startLotteryActivity(fragment.getActivity(), paySdkLotteryInfo.getLotteryLink(), R.string.paysdk_fastpay_lead_text);
                            }
                        } else {
                            // Any other code shows the server message in a non-cancelable dialog
                            // whose confirm button still reports SUCCESS, so a failed opening ends
                            // the same way as a success without lottery.
                            Bundle bundle = new Bundle();
                            DialogHelper.setConfirmText(bundle, R.string.paysdk_confrim);
                            DialogHelper.setContent(bundle, data.getResponseMsg());
                            DialogHelper.setRightButtonListener(new View.OnClickListener() {

                                public static ChangeQuickRedirect patchRedirect;

                                @Override
                                public void onClick(View view) {
                                    if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 29036, new Class[]{View.class}, Void.TYPE).isSupported) {
                                        DialogHelper.dismiss();
                                        PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                                    }
                                }
                            });
                            DialogHelper.show(fragment.getFragmentManager(), bundle).setCancelable(false);
                        }
                    }
                }
            }, PaySdkLotteryInfo.class);
        }
    }

    /**
     * Opens FastPayLotteryActivity with the url and a string resource id for its title, such as
     * R.string.paysdk_fastpay_lead_text, passed as the titleId extra rather than as text.
     */
    public void startLotteryActivity(final Activity activity, final String url, final int title) {
        if (!PatchProxy.proxy(new Object[]{activity, url, new Integer(title)}, this, patchRedirect, false, 29029, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // In EPA mode the page starts at once; otherwise the default PAYSDK cookie is loaded
            // first and the page starts from the cookie callback.
            if (SNPay.getInstance().isEpa()) {
                Intent intent = new Intent(activity, FastPayLotteryActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("titleId", title);
                activity.startActivity(intent);
            } else {
                WapCookieLoader.getInstance().loadDefaultCookie(activity, SNPayCookieType.PAYSDK, new WapCookieLoader.CookieCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onResult(KernelConfig.SDKResult sdkResult, String cookie) {
                        // The activity is started whatever sdkResult is, so a failed cookie load
                        // still opens the page.
                        if (!PatchProxy.proxy(new Object[]{sdkResult, cookie}, this, patchRedirect, false, 29037, new Class[]{KernelConfig.SDKResult.class, String.class}, Void.TYPE).isSupported) {
                            Intent intent = new Intent(activity, FastPayLotteryActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("titleId", title);
                            activity.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

}
