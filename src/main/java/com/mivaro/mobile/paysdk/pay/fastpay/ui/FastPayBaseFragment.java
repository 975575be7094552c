/*
 * Shared base for fast-pay fragments: it registers each fragment with PayActivityManager from
 * attach to detach and keeps the host BaseActivity. Subclasses supply requestManager and
 * responseCallback, call setPayParams, then call sendPayRequest. That method bundles the password,
 * its type and the serial number and dispatches them with request code 1026. The ResponseCallback
 * inner class turns the reply into one of three outcomes: opening SMS verification, showing the
 * success fragment, or calling the onPayError hook.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.pay.PayActivityManager;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.FastPaySmsCheckActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.fastpay.channel.FastPayRequest;

/**
 * Description 快捷支付需要复用的Fragment Base
 */
public class FastPayBaseFragment extends BaseFragment {
    /**
     * This holds the runtime subclass name, so attach and detach logs name the concrete fragment,
     * for example DensePayFragment.
     */
    private String tag = getClass().getSimpleName();
    protected BaseActivity activity;
    protected ResultCallback<NetResponse> responseCallback;
    protected FastPayRequest<FastPaymentResponse> requestManager;
    protected boolean firstShow = true;

    protected String payPassword;
    protected String pwdType;
    protected String serialNo;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity, or this cast throws during attach.
        this.activity = (BaseActivity)activity;
        PayActivityManager.getInstance().addFastPayFragment(this);
        PayLogger.info("FastPayHandlerFragment", String.format("onAttach %s", tag));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        PayActivityManager.getInstance().removeFastPayFragment(this);
        PayLogger.info("FastPayHandlerFragment", String.format("onDetach %s", tag));
    }

    protected final <T extends View> T findView(final View view, final int id) {
        // This is an unchecked cast: T is inferred from the assignment target, so a mismatched
        // view type fails at the caller's assignment.
        return (T) view.findViewById(id);
    }

    public void clearTipText(final View root) {
        if (root != null) {
            TextView tipText = (TextView) root.findViewById(R.id.sheet_pay_iffa_tip);
            // A non-null root without this view throws here, because the lookup result is not
            // checked.
            tipText.setText("");
        }
    }

    protected void setPayParams(final String password, final String type) {
        // These values are only stored. They must be set before sendPayRequest, which reads them
        // into the request bundle.
        payPassword = password;
        pwdType = type;
    }

    protected void sendPayRequest() {
        Bundle arguments = new Bundle();
        arguments.putString("payPwd", payPassword);
        arguments.putString("pwdType", pwdType);
        arguments.putString("singleClickPaySerialNo", serialNo);
        // Request code 1026 with FastPaymentResponse.class selects the fast-payment call, and the
        // reply arrives on responseCallback, which is null unless the subclass has set it.
        requestManager.dispatchRequest(arguments, 1026, responseCallback, FastPaymentResponse.class);
    }

    /**
     * 处理Fragment收到的支付请求，防止出现二次点击等问题
     */
    public boolean consumeBack() {
        // The default lets back presses go through, and subclasses return true to block them.
        return false;
    }

    /**
     * This default does nothing, so subclasses override it to unlock their UI and report the
     * failure.
     */
    protected void onPayError(final String error, final String msg) {
    }

    /**
     * 处理网络底层请求结果
     */
    public class ResponseCallback implements ResultCallback<NetResponse> {
        /**
         * Nothing is done once the activity or this fragment is gone, because the reply can arrive
         * after the user has left.
         */
        @Override
        public void onResult(final NetResponse data) {
            if (!ActivityUtils.isActivityOrFragmentGone(activity, FastPayBaseFragment.this)) {
                if (data.getError() != null) {
                    // A transport-level error is reported with an empty code and a generic
                    // message, which subclasses can tell apart from server codes.
                    onPayError("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
                } else {
                    FastPaymentResponse fastPayResp = (FastPaymentResponse) data.getData();
                    String responseCode = data.getCode();
                    if ("0000".equals(responseCode)) {
                        if (fastPayResp.isNeedSms()) { // 支付需要短信验证
                            // This fragment is popped before SMS verification, and the serial
                            // number plus SMS info are passed along so the new activity can
                            // continue the same payment.
                            FastPayBaseFragment.this.getFragmentManager().popBackStack();
                            Intent intent = new Intent(FastPayBaseFragment.this.getActivity(), FastPaySmsCheckActivity.class);
                            final Bundle bundle = new Bundle();
                            bundle.putString("singleClickPaySerialNo", serialNo);
                            bundle.putParcelable("fastPaymentSms", fastPayResp.getSmsInfo());
                            intent.putExtras(bundle);
                            FastPayBaseFragment.this.startActivity(intent);
                        } else { // 支付成功
                            FragmentTransaction transaction = FastPayBaseFragment.this.getFragmentManager().beginTransaction();
                            transaction.add(R.id.layout_fullscreen_fragment, new FastPaySuccessFragment(), null);
                            transaction.addToBackStack(null);
                            // This commit allows state loss because the callback may arrive after
                            // the activity has saved its state, where a normal commit would throw.
                            transaction.commitAllowingStateLoss();
                        }
                    } else { // 支付失败
                        String errorCode = data.getCode();
                        String errorMsg = data.getMessage();
                        // Any code other than "0000" is passed on with the server message as a
                        // payment failure.
                        onPayError(errorCode, errorMsg);
                    }
                }
            }
        }
    }
}
