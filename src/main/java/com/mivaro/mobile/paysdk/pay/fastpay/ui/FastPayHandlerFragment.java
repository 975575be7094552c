/*
 * Base class for the fast-pay password fragments. It keeps the hosting BaseActivity, registers
 * itself with PayActivityManager between attach and detach, and sends the pay request. A subclass
 * must set payRequester and callback, and may set singleClickPaySerialNo, before calling
 * requestPay, which bundles the password, password type and serial number. The two inner callbacks
 * handle the reply. On a transport error or a non-"0000" code they call the overridable
 * onPayError. On success they push FastPaySuccessFragment, show a cycle-pay dialog, or pop the top
 * back-stack entry and start an SMS check activity.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.PayActivityManager;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.FastPaySmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.SingleClickPaySmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.CyclePayDialogUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.fastpay.data.FastPayDataStore;

/**
 * 快付开通处理fragment基类
 */
public class FastPayHandlerFragment extends BaseFragment {
    /**
     * Cast from the Activity in onAttach, so a host that is not a BaseActivity fails there with
     * ClassCastException.
     */
    protected BaseActivity activity;
    /**
     * Null in this class and passed by requestPay to payRequester; FastPaySimpleFragment assigns a
     * FastPayCallback in onCreate.
     */
    protected ResponseCallback<CashierBean> callback;

    protected String singleClickPaySerialNo;
    protected String payPwd;
    protected String pwdType;

    protected FastPayDataStore<FastPaymentResponse> payRequester;
    /**
     * Not read here; subclasses use it to run one-time work on the first onResume only, as
     * FastPaySimpleFragment does to show its keyboard.
     */
    protected boolean firstResume = true;
    /**
     * Evaluated at construction through getClass, so the debug logs name the concrete subclass,
     * such as FastPaySimpleFragment, rather than this base class.
     */
    private String className = getClass().getSimpleName();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
        // Undone by removeFragment in onDetach, so the manager holds this fragment only while it
        // is attached.
        PayActivityManager.getInstance().addFragment(this);
        LogUtil2.debug("FastPayHandlerFragment", String.format("onAttach %s", className));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        PayActivityManager.getInstance().removeFragment(this);
        LogUtil2.debug("FastPayHandlerFragment", String.format("onDetach %s", className));
    }

    /**
     * The cast is unchecked because of type erasure, so a wrong view type surfaces as
     * ClassCastException at the caller's assignment, not here.
     */
    public final <T extends View> T findView(View rootView, int resId) {
        return (T) rootView.findViewById(resId);
    }

    public void clearTip(View rootView) {
        if (rootView != null) {
            // The layout must contain sheet_pay_iffa_tip; a null rootView is ignored.
            TextView tipText = findView(rootView, R.id.sheet_pay_iffa_tip);
            tipText.setText("");
        }
    }

    /**
     * The second argument is stored as pwdType and sent under the "pwdType" key;
     * FastPaySimpleFragment passes "1".
     */
    public void setPayInfo(String payPwd, String privilege) {
        this.payPwd = payPwd;
        this.pwdType = privilege;
    }

    public void requestPay() {
        Bundle data = new Bundle();
        data.putString("payPwd", payPwd);
        data.putString("pwdType", pwdType);
        data.putString("singleClickPaySerialNo", singleClickPaySerialNo);
        // payRequester and callback are both null in this class, so a subclass must set them
        // before this call.
        payRequester.sendRequest(data, 1026, callback, FastPaymentResponse.class);
    }

    /**
     * By default the fragment does not take over back presses; FastPaySimpleFragment returns true
     * while a submit is pending.
     */
    public boolean consumeBack() {
        return false;
    }

    /**
     * An empty hook. The callbacks below pass an empty errorCode for transport errors, and the
     * server's own code and message otherwise.
     */
    public void onPayError(String errorCode, String message) {
    }

    public class SingleClickPayCallback implements ResponseCallback<CashierBean> {
        @Override
        public void onResult(CashierBean result) {
            // Drops replies that arrive after the activity or this fragment is gone, so no
            // fragment transaction or startActivity runs on a dead host.
            if (ActivityUtils.isDestroyed(activity, FastPayHandlerFragment.this)) {
                return;
            }
            if (result.getError() != null) {
                // A transport error is reported with an empty code and a generic server-error
                // string; FastPaySimpleFragment only resets its page for an empty code and starts
                // no error verification.
                onPayError("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                return;
            } else {
                FastPaymentResponse response = (FastPaymentResponse) result.getResponseData();
                // Only code "0000" counts as success. payResultScene then picks the next page: "1"
                // pushes the success fragment, "3" shows the CyclePayDialogUtils dialog, and "4"
                // opens SMS verification. An empty or any other scene does nothing.
                if ("0000".equals(result.getResponseCode())) {
                    String payResultScene = response.getPayResultScene();
                    SingleClickPayResult singleClickPayResult = response.getSingleClickPayResult();
                    if (!TextUtils.isEmpty(payResultScene)) {
                        if ("1".equals(payResultScene)) {
                            FastPaySuccessFragment fragment = new FastPaySuccessFragment();
                            Bundle bun = new Bundle();
                            if (response.getSingleClickPayInfo() != null)
                                bun.putString("url", response.getSingleClickPayInfo().getSinglePaySuccessUrl());
                            // singleClickPayResult may be null here and is put into the arguments
                            // as is.
                            bun.putParcelable("singleClickPayResult", singleClickPayResult);
                            fragment.setArguments(bun);
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.add(R.id.layout_fullscreen_fragment, fragment, null);
                            transaction.addToBackStack(null);
                            transaction.commitAllowingStateLoss();
                        } else if ("3".equals(payResultScene)) {
                            if (singleClickPayResult != null)
                                CyclePayDialogUtils.show(getFragmentManager(), singleClickPayResult.getCyclePayFailInfo());
                        } else if ("4".equals(payResultScene)) {//短信校验
                            // Pops the top back-stack entry before the SMS check activity starts,
                            // carrying the success URL and the SMS info.
                            FastPayHandlerFragment.this.getFragmentManager().popBackStack();
                            Intent intent = new Intent(getActivity(), SingleClickPaySmsCheckActivity.class);
                            Bundle bun = new Bundle();
                            if (response.getSingleClickPayInfo() != null)
                                bun.putString("url", response.getSingleClickPayInfo().getSinglePaySuccessUrl());
                            if (singleClickPayResult != null)
                                bun.putParcelable("singleClickPaySmsInfo", singleClickPayResult.getSecurity().getOcpaySms());
                            intent.putExtras(bun);
                            startActivity(intent);
                        }
                    }
                    return;
                } else {
                    String errorCode = result.getResponseCode();
                    String message = result.getResponseMsg();
                    // The server's own code and message are passed through, so onPayError receives
                    // a non-empty code whenever the server supplies one.
                    onPayError(errorCode, message);
                }
            }
        }
    }

    /**
     * Handles errors the same way as SingleClickPayCallback, but on success branches only on
     * isNeedSms instead of a result scene.
     */
    public class FastPayCallback implements ResponseCallback<CashierBean> {
        @Override
        public void onResult(CashierBean result) {
            if (ActivityUtils.isDestroyed(activity, FastPayHandlerFragment.this)) {
                return;
            }
            if (result.getError() != null) {
                onPayError("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
            } else {
                FastPaymentResponse response = (FastPaymentResponse) result.getResponseData();
                if ("0000".equals(result.getResponseCode())) {
                    // When SMS is needed, this fragment's serial number is forwarded with the SMS
                    // info and success URL; otherwise the success fragment is pushed with only the
                    // URL.
                    if (response.isNeedSms()) {
                        FastPayHandlerFragment.this.getFragmentManager().popBackStack();
                        Intent intent = new Intent(getActivity(), FastPaySmsCheckActivity.class);
                        Bundle bun = new Bundle();
                        bun.putString("singleClickPaySerialNo", singleClickPaySerialNo);     //单击支付流水号
                        bun.putParcelable("fastPaymentSms", response.getSmsInfo());
                        if (response.getSingleClickPayInfo() != null)
                            bun.putString("url", response.getSingleClickPayInfo().getSinglePaySuccessUrl());
                        intent.putExtras(bun);
                        startActivity(intent);
                    } else {
                        FastPaySuccessFragment fragment = new FastPaySuccessFragment();
                        Bundle bun = new Bundle();
                        if (response.getSingleClickPayInfo() != null)
                            bun.putString("url", response.getSingleClickPayInfo().getSinglePaySuccessUrl());
                        fragment.setArguments(bun);
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.add(R.id.layout_fullscreen_fragment, fragment, null);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                } else {
                    String errorCode = result.getResponseCode();
                    String message = result.getResponseMsg();
                    onPayError(errorCode, message);
                }
            }
        }
    }
}
