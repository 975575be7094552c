/*
 * Shared base for the SCP verification screens. It registers with PayActivityManager while
 * attached, holds the password or ifaa credentials, and sends the open request through
 * responseHolder with responseCallback. Subclasses must assign both fields before
 * submitPayRequest, as ScpPasswordFragment does in onCreate. ScpOpenCallback checks that the
 * screen still exists, reports success itself and hands failures to onAuthResult, which subclasses
 * override after calling super.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick.scp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.PayActivityManager;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPayAssist;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.SingleClickNetHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.singleclick.OpenSingleClickResponse;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;

/**
 * 处理开通SCP请求的提交与结果回调
 */
public class ScpHandlerFragment extends BaseFragment {

    private String logTag = getClass().getSimpleName();
    /**
     * Host activity, cast in onAttach; the host must be a BaseActivity or the cast throws.
     */
    protected BaseActivity activity;

    protected SingleClickNetHelper<OpenSingleClickResponse> responseHolder;

    protected ResponseCallback<CashierBean> responseCallback;

    protected String payPassword;
    protected String payPwdType;

    protected String ifaaMessage;
    /**
     * Starts true for each instance; subclasses clear it in onResume so they act only on the first
     * resume.
     */
    protected boolean firstResume = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
        PayActivityManager.getInstance().addFragment(this);
        LogUtil2.debug("PayAssistScpHandlerFragment", String.format("onAttach %s", logTag));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        PayActivityManager.getInstance().removeFragment(this);
        LogUtil2.debug("PayAssistScpHandlerFragment", String.format("onDetach %s", logTag));
    }

    public void setPayPwdAndType(String payPwd, String pwdType) {
        payPassword = payPwd;
        payPwdType = pwdType;
    }

    /**
     * 密码或指纹验证后提交开通请求
     */
    public void submitPayRequest() {
        Bundle params = new Bundle();
        // A non-empty ifaaMessage takes precedence, and then only it is sent. Otherwise the
        // password and its type are sent, as null if setPayPwdAndType was never called.
        if (TextUtils.isEmpty(ifaaMessage)) {
            params.putString("payPwd", payPassword);
            params.putString("pwdType", payPwdType);
        } else {
            params.putString("ifaaMessage", ifaaMessage);
        }
        // The fixed code 1044 is sent with the response type OpenSingleClickResponse, and the
        // reply reaches responseCallback.
        responseHolder.sendRequest(params, 1044, responseCallback, OpenSingleClickResponse.class);
    }

    public final <T extends View> T findView(View parent, int resourceId) {
        // T is inferred from the assignment target, so callers skip the cast; a wrong target type
        // fails with ClassCastException at that assignment.
        return parent.findViewById(resourceId);
    }

    public void showIffaTip(View parent) {
        if (parent == null) return;

        TextView iffaTip = (TextView) parent.findViewById(R.id.sheet_pay_iffa_tip);
        // The tip text depends only on whether the cached message in PayKernelApplication is
        // non-empty. A layout without the tip view is left alone.
        if (iffaTip != null && !TextUtils.isEmpty(PayKernelApplication.getIffaPayCacheMsg())) {
            iffaTip.setText("本次校验指纹与开通时录入指纹不一致，指纹支付暂时锁定，支付成功后重新启用");
        } else if (iffaTip != null) {
            iffaTip.setText("");
        }
    }

    /**
     * 是否正在处理中
     */
    public boolean consumeBack() {
        // Subclasses override this; ScpPasswordFragment returns true while its request is in
        // flight.
        return false;
    }

    /**
     * 开通请求失败回调
     */
    public void onAuthResult(String errorCode, String errorMessage) {
        // A result without a code gets no dialog from the pages; its message is toasted.
        if (TextUtils.isEmpty(errorCode) && !TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showMessage(errorMessage);
        }
    }

    /**
     * 开通请求回调
     */
    public class ScpOpenCallback implements ResponseCallback<CashierBean> {
        @Override
        public void onResult(CashierBean data) {

            // Drops the reply if the activity or this fragment is gone, so no toast or view update
            // reaches a screen that no longer exists.
            if (ActivityUtils.isActivityOrFragmentGone(activity, ScpHandlerFragment.this)) {
                return;
            }

            if (data == null) {
                // The empty code sends a null reply down the toast branch of onAuthResult.
                onAuthResult("", ResourceUtils.getString(R.string.paysdk2_server_wrong));
            } else {
                // Only "0000" counts as success. Any other code, including an empty one, goes to
                // onAuthResult with the server message.
                if ("0000".equals(data.getResponseCode())) {
                    ToastUtil.showMessage(R.string.paysdk2_open_scp_success_tip);
                    PayResultUtils.notifyResult(SNPayAssist.SDKResult.SUCCESS);
                } else {
                    String errorCode = data.getResponseCode();
                    String errorInfo = data.getResponseMsg();
                    onAuthResult(errorCode, errorInfo);
                }
            }
        }
    }

}
