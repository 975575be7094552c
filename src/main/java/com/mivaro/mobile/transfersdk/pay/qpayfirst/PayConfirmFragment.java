/*
 * Shows the SMS-code screen of a new-card payment and drives QPayPresenter with it. The arguments
 * bundle is kept, receives the typed code and the session values of the latest sent SMS, and is
 * passed whole to sendSms or signQuickPay. Answers come back through the two callbacks set in
 * onCreateView. Each callback first dismisses the KeyInterceptor loading and then ignores the
 * answer if the fragment is already gone. A 60-second countdown starts with the screen and
 * restarts after each successful resend; onDestroy cancels it and releases the presenter, so no
 * callback runs afterwards.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.sms.SmsInfo;
import com.mivaro.mobile.transfersdk.pay.common.BaseFragment;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.CountDownHelper;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.PayResultNotifier;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.ResourceUtil;
import com.mivaro.mobile.transfersdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.view.KeyInterceptor;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.presenter.QPayPresenter;

/**
 * The last step of paying with a new card: the code that was sent to the card's phone ("cashierSms",
 * "maskPhone" in the card page's arguments) is typed, and the payment is signed with it; a paid
 * transfer ends as SUCCESS, cancel ends it as ABORT. The code can be sent again once a minute.
 */
public class PayConfirmFragment extends BaseFragment implements View.OnClickListener {
    public static final String FRAGMENT_TAG = PayConfirmFragment.class.getSimpleName();

    /**
     * Owned by this fragment alone; its callbacks are set in onCreateView and dropped in onDestroy
     * through release.
     */
    private final QPayPresenter presenter = new QPayPresenter();
    private Bundle arguments;
    /**
     * The latest answer to sending a code; its SmsInfo supplies the session id and serial number
     * that signing needs.
     */
    private CashierSendSms sentSms;
    private EditText codeInput;
    private Button confirmButton;
    private CountDownHelper countDown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transfer_fragment_epp_sec_smscheck_layout, container, false);
        interceptClicks(view);
        arguments = getArguments();
        // getArguments must not be null here. A missing "cashierSms" leaves sentSms null, and
        // signing then adds no session values until a resend succeeds.
        sentSms = arguments.getParcelable("cashierSms");
        String maskPhone = arguments.getString("maskPhone");
        ((TextView) view.findViewById(R.id.dialog_content)).setText(TextUtils.isEmpty(maskPhone)
                ? ResourceUtil.getString(R.string.transfersdk_sms_phone_text)
                : getString(R.string.paysdk_phone_send_success, maskPhone));
        codeInput = (EditText) view.findViewById(R.id.epp_sms_code);
        confirmButton = (Button) view.findViewById(R.id.dd_right);
        // Starts disabled and is enabled only while the trimmed input is exactly 6 characters; for
        // example " 123456 " passes and "12345" does not.
        confirmButton.setEnabled(false);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmButton.setEnabled(s.toString().trim().length() == 6);
            }
        });
        Button resendButton = (Button) view.findViewById(R.id.epp_getsms_code);
        // Counts 60 s in 1 s steps on the resend button, and starts at once because a code was
        // already sent before this screen opened.
        countDown = new CountDownHelper(60 * 1000, 1000, resendButton);
        countDown.start();
        resendButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        view.findViewById(R.id.dd_left).setOnClickListener(this);
        presenter.setSendSmsCallback(new ResponseCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                // Dismissed before the destroyed check, so the loading is closed even when the
                // answer is then ignored.
                KeyInterceptor.getInstance().dismissLoading();
                if (ActivityStateUtil.isFragmentDestroyed(getActivity(), PayConfirmFragment.this)) {
                    return;
                }
                if ("0000".equals(response.getResponseCode())) {
                    // The new SMS replaces the old one, so the next signing uses its session id
                    // and serial number.
                    sentSms = (CashierSendSms) response.getResponseData();
                    countDown.start();
                } else if (!TextUtils.isEmpty(response.getResponseMessage())) {
                    ToastUtil.showMessage(response.getResponseMessage());
                }
            }
        });
        presenter.setPayCallback(new ResponseCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                KeyInterceptor.getInstance().dismissLoading();
                if (ActivityStateUtil.isFragmentDestroyed(getActivity(), PayConfirmFragment.this)) {
                    return;
                }
                if ("0000".equals(response.getResponseCode())) {
                    PayResultNotifier.notifyResult(SNTransferPay.SDKResult.SUCCESS);
                } else {
                    // The button was disabled when signing began; a failure enables it again so
                    // the user can retry.
                    confirmButton.setEnabled(true);
                    ToastUtil.showMessage(TextUtils.isEmpty(response.getResponseMessage())
                            ? ResourceUtil.getString(R.string.paysdk2_server_wrong) : response.getResponseMessage());
                }
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.epp_getsms_code) {
            KeyInterceptor.getInstance().showLoading(getActivity(), ResourceUtil.getString(R.string.paysdk_loading));
            presenter.sendSms(arguments);
        } else if (id == R.id.dd_right) {
            // Disabled at once, so a second tap can't start a second signing while one is pending.
            confirmButton.setEnabled(false);
            // Written into the shared arguments, which signQuickPay reads back as the fields of
            // its smsInfo.
            arguments.putString("smsCode", codeInput.getText().toString().trim());
            SmsInfo smsInfo = sentSms == null ? null : sentSms.getSmsInfo();
            if (smsInfo != null) {
                arguments.putString("smsSessionId", smsInfo.getSmsSessionId());
                arguments.putString("paySerialNum", smsInfo.getPaySerialNum());
            }
            KeyInterceptor.getInstance().showLoading(getActivity(), ResourceUtil.getString(R.string.paysdk_paying_str));
            presenter.signQuickPay(arguments);
        } else if (id == R.id.dd_left) {
            // Cancel reports ABORT through PayResultNotifier without sending any request.
            PayResultNotifier.notifyResult(SNTransferPay.SDKResult.ABORT);
        }
    }

    @Override
    public void onDestroy() {
        // Null when the view was never created.
        if (countDown != null) {
            countDown.cancel();
        }
        presenter.release();
        super.onDestroy();
    }
}
