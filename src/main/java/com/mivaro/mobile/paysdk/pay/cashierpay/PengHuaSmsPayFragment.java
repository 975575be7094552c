/*
 * Drives the SMS confirmation step of a PengHua payment using only the cashier bean passed in the
 * fragment arguments. The get-code button asks for a code keyed by pay mode and out order number.
 * The next button checks the typed code and sends it with the same two keys in a verify-and-pay
 * request. Both requests go through one CashierRequest. PengHuaSmsCallback clears the progress
 * dialog, then reports success to the SDK or shows the server's error in a PayDialog.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.CashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.penghua.PengHuaPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.DisplayUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SmsWebPopup;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;

/**
 * 鹏华支付短信验证界面
 */
public class PengHuaSmsPayFragment extends SmsPayBaseFragment implements View.OnClickListener {

    /**
     * Comes from the "cashierBean" argument and is the only source of the order number, pay mode
     * key and masked phone.
     */
    private CashierResponseInfoBean cashierInfo;
    private BaseCashierRequest payRequester;
    private ResultCallback<NetResponse> smsPayCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cashierInfo = getArguments().getParcelable("cashierBean");
        activity = (BaseActivity)getActivity();
        // The code is treated as already sent when this screen opens, whatever the server
        // reported.
        smsSent = true;
        payRequester = new CashierRequest<>();
        smsPayCallback = new PengHuaSmsCallback();
        smsCallback = new SmsSendCallback();
    }

    @Override
    protected void initView() {
        super.initView();
        initHidePhone();
        getSmsButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        noSmsProtocolLink.setOnClickListener(this);
    }

    private void initHidePhone() {
        // The security block may be null, so it is checked before reading the masked phone. If it
        // is null or the phone is empty, the inherited hint value is kept.
        if (cashierInfo.getSecurity() != null && !TextUtils.isEmpty(cashierInfo.getSecurity().getHidePhone())) {
            hidePhone = cashierInfo.getSecurity().getHidePhone();
        }
        updatePhoneHint();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.epp_getsms_code) { // 获取验证码
            hideKeyboard();
            ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
            Bundle map = new Bundle();
            // The SMS-send request is keyed only by pay mode and out order number and carries no
            // SMS type.
            map.putString("payModeKey", cashierInfo.getPayModeKey());
            map.putString("outOrderNo", cashierInfo.getOrderInfo().getOutOrderNo());
            payRequester.dispatchRequest(map, 1032, smsCallback,
                    SmsResponseInfo.class);
        } else if (id == R.id.next) { // 确认验证
            hideKeyboard();
            smsCode = smsCodeInput.getText().toString().trim();
            // This follows the same three-way check as the loan screen: missing code, valid code,
            // or entered but invalid code.
            if (!DisplayUtil.isSmsCodeEntered(smsCode)) {
                ToastUtil.showMessage(R.string.paysdk_sms_error_tip);
            } else if (DisplayUtil.isSmsCodeValid(smsCode)) {
                ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str));
                Bundle map = new Bundle();
                // Unlike the loan flow, the pay request has no signature fields and no certificate
                // signing, only order number, pay mode key and code.
                map.putString("outOrderNo", cashierInfo.getOrderInfo().getOutOrderNo());
                map.putString("payModeKey", cashierInfo.getPayModeKey());
                map.putString("smsCode", smsCode);
                // The response is parsed as PengHuaPaymentResponse and sent to PengHuaSmsCallback.
                payRequester.dispatchRequest(map, 1031, smsPayCallback,
                        PengHuaPaymentResponse.class);
            } else {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_sms_error_tip));
            }
        } else if (id == R.id.paysdk2_no_sms_protoy) {// 用户无法收到验证短信
            SmsWebPopup protocolPopup = new SmsWebPopup(activity, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            protocolPopup.showPage(UrlConfig.getInstance().remindUrl, ResourceUtils.getString(R.string.paysdk_no_sms_tip));
            protocolPopup.showAtBottom(rootView);
        }
    }

    /**
     * 鹏华支付回调
     */
    class PengHuaSmsCallback implements ResultCallback<NetResponse> {
        @Override
        public void onResult(NetResponse data) {
            // Dismissing first means the progress dialog closes even when the screen is already
            // gone.
            ProgressDialogManager.getInstance().dismiss();
            // The callback returns early if the hosting activity or this fragment is gone, so no
            // UI is touched after teardown.
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), PengHuaSmsPayFragment.this)) {
                return;
            }
            if (null == data) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_server_wrong));
            } else if ("0000".equals(data.getResponseCode())) {
                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
            } else {
                String errorCode = data.getResponseCode();
                String errorMsg = data.getResponseMsg();
                // Errors appear in a dialog via the fragment manager, not through
                // ActivityPayResultHandler, so the SMS input field is not passed on here.
                new PayDialog(PengHuaSmsPayFragment.this.getActivity()).showErrorDialog(getFragmentManager(), errorCode, errorMsg);
            }
        }
    }
}
