/*
 * Drives the network steps behind the password pages: registering the simple password, switching
 * quick pay on or off, and fetching lottery info. Each entry point shows a shared progress dialog
 * and sends a request. Its callback dismisses the progress and acts only if the calling fragment
 * and its activity are still alive. Most finished paths end with PayResultUtils.notifyResult,
 * reached directly or from the button of a dialog that cannot be cancelled. pwdRequest and
 * hostFragment hold the state of the latest call, and each call overwrites them.
 */
package com.mivaro.mobile.paysdk.pay.password.request;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.CookieLoader;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.password.reset.ResetCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragments.CashierFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragments.SuccessFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.PaySdkLotteryInfo;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.fastpay.channel.FastPayRequest;
import com.mivaro.mobile.paysdk.pay.password.MobilePayPwdActivity;
import com.mivaro.mobile.paysdk.pay.password.fastpay.FastPayLotteryActivity;

public class PasswordFlow {

    /**
     * Holds the request object of the most recent registerPassword or switchJotPay call; each of
     * those calls replaces it.
     */
    public PasswordRequest pwdRequest;
    // 记住调起当前业务的fragment
    private Fragment hostFragment;

    /**
     * 注册简易密码
     */
    public void registerPassword(Bundle bundle, Fragment fragment) {
        // The progress is dismissed in both callback branches, and by PasswordRequest's error
        // listener on network errors. That listener never calls this callback, so a network error
        // ends with only a toast.
        ProgressDialogManager.getInstance().showProgress(fragment.getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
        // Stored for showOpenDialog, which needs the fragment's FragmentManager once the response
        // arrives.
        hostFragment = fragment;
        pwdRequest = new PasswordRequest();
        pwdRequest.setCallback(new ResetCallback() {
            @Override
            public void onSuccess() {
                ProgressDialogManager.getInstance().dismiss();
                // Skipped when the fragment or activity is gone, so no dialog is shown on a screen
                // that no longer exists.
                if (!ActivityUtils.isActivityOrFragmentGone(fragment.getActivity(), fragment)) {
                    showOpenDialog();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                ProgressDialogManager.getInstance().dismiss();
                if (!ActivityUtils.isActivityOrFragmentGone(fragment.getActivity(), fragment)) {
                    ToastUtil.showMessage(errorMessage);
                    // A failed registration still finishes the flow. From the cashier sheet the
                    // success page is stacked on PayBaseSheetActivity; from anywhere else
                    // SDKResult.SUCCESS is reported.
                    if (fragment instanceof CashierFragment){
                        ((PayBaseSheetActivity)(fragment.getActivity())).addFragment(
                                new SuccessFragment(), SuccessFragment.class.getSimpleName(), true);
                    }else{
                        PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                    }
                }
            }
        });
        pwdRequest.registerSimplePwd(bundle);
    }

    /**
     * Composes the message as HTML: the title, two line breaks, then the tip in grey, turned into
     * styled text by Html.fromHtml. The dialog has one button and cannot be cancelled, so that
     * button's click is the only way the flow ends here. The click releases the dialog and reports
     * SDKResult.SUCCESS.
     */
    private void showOpenDialog() {
        Bundle bundle = new Bundle();
        CustomDialogFragment.putLeftBtnText(bundle, ResourceUtils.getString(R.string.paysdk_confrim));
        StringBuilder messageContent = new StringBuilder();
        messageContent.append(ResourceUtils.getString(R.string.paysdk_mobile_pwd_open_title)).
                append("<br><br>").
                append("<font color=\"#bbbbbb\">").
                append(ResourceUtils.getString(R.string.paysdk_mobile_pwd_open_tip)).
                append("</font>");
        CustomDialogFragment.putContent(bundle, Html.fromHtml(messageContent.toString()));
        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.release();
                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
            }
        });
        CustomDialogFragment.showDialog(hostFragment.getFragmentManager(), bundle).setCancelable(false);
    }

    /**
     * 直接打开密码页
     */
    public void startPwdActivity(Bundle bundle, Fragment fragment) {
        // Copies the whole bundle, including payOrderId and uuid, into the intent extras and
        // starts MobilePayPwdActivity from the fragment.
        Intent intent = new Intent(fragment.getActivity(), MobilePayPwdActivity.class);
        bundle.putString("payOrderId", bundle.getString("payOrderId"));
        bundle.putString("uuid", bundle.getString("uuid"));
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    /**
     * 开关闪付按钮
     */
    public void switchJotPay(final boolean isOpen, final Fragment fragment) {
        // isOpen is sent as "1" or "0" under openJotPay. Success shows a toast and reports
        // SDKResult.SUCCESS; failure only shows the server message and reports nothing, leaving
        // the caller's page in place.
        ProgressDialogManager.getInstance().showProgress(fragment.getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
        pwdRequest = new PasswordRequest();
        pwdRequest.setCallback(new ResetCallback() {
            @Override
            public void onSuccess() {
                ProgressDialogManager.getInstance().dismiss();
                if (!ActivityUtils.isActivityOrFragmentGone(fragment.getActivity(), fragment)) {
                    ToastUtil.showMessage(isOpen ? "开启成功" : "关闭成功");
                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                ProgressDialogManager.getInstance().dismiss();
                if (!ActivityUtils.isActivityOrFragmentGone(fragment.getActivity(), fragment)) {
                    ToastUtil.showMessage(errorMessage);
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("openJotPay", isOpen ? "1" : "0");
        pwdRequest.requestJotPaySetting(bundle);
    }

    /**
     * 请求抽奖信息，成功后跳转抽奖页
     */
    public void openLottery(final Fragment fragment){
        // The order id comes from the SNPay singleton rather than from a bundle, and the response
        // body is parsed as PaySdkLotteryInfo.
        ProgressDialogManager.getInstance().showProgress(fragment.getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
        FastPayRequest<PaySdkLotteryInfo> request = new FastPayRequest();
        Bundle bundle = new Bundle();
        bundle.putString("payOrderId", SNPay.getInstance().getPayOrderId());
        request.dispatchRequest(bundle, 1036,
                new ResultCallback<NetResponse>() {
                    @Override
                    public void onResult(NetResponse data) {
                        ProgressDialogManager.getInstance().dismiss();
                        if (!ActivityUtils.isActivityOrFragmentGone(fragment.getActivity(), fragment)) {
                            if (data.getRawData() != null) {
                            }
                            // info is read only inside the success branch; for other codes the
                            // server message is shown in a dialog instead.
                            PaySdkLotteryInfo info = (PaySdkLotteryInfo) data.getData();
                            if ("0000".equals(data.getResponseCode())) {
                                ToastUtil.showMessage("开通成功");
                                // With no lottery link the flow ends at once with
                                // SDKResult.SUCCESS. With a link, the lottery page opens and
                                // nothing reports a result from here.
                                if(TextUtils.isEmpty(info.getLotteryLink())){
                                    PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                                }else{
                                    openLotteryPage(fragment.getActivity(), info.getLotteryLink());
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_confrim);
                                CustomDialogFragment.putContent(bundle, data.getResponseMsg());
                                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CustomDialogFragment.release();
                                        PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                                    }
                                });
                                // Cannot be cancelled, so the button that reports
                                // SDKResult.SUCCESS is the only way out.
                                CustomDialogFragment.showDialog(fragment.getFragmentManager(), bundle).setCancelable(false);
                            }
                        }
                    }
                }
                , PaySdkLotteryInfo.class);
    }

    /**
     * When SNPay reports isEpa, the lottery page opens directly. Otherwise a PAYSDK cookie is
     * requested first, and the page opens when the callback fires, whatever sdkResult says.
     */
    private void openLotteryPage(final Activity activity, final String url) {
        if (SNPay.getInstance().isEpa()){
            Intent intent = new Intent(activity, FastPayLotteryActivity.class);
            intent.putExtra("url",url);
            activity.startActivity(intent);
        }else{
            CookieLoader.getInstance().requestCookie(activity, SNPayCookieType.PAYSDK,
            new CookieLoader.Callback(){
                @Override
                public void onResult(KernelConfig.SDKResult sdkResult, String msg) {
                    Intent intent = new Intent(activity, FastPayLotteryActivity.class);
                    intent.putExtra("url",url);
                    activity.startActivity(intent);
                }
            });
        }
    }

}
