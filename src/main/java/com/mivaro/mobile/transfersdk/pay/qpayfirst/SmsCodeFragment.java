/*
 * Requests an SMS verification code and collects the six-digit code the user enters. The first
 * request is sent as soon as the view is created, using the fragment's arguments bundle and a
 * loading overlay. SendSmsCallback handles each "0000" reply: it starts the 60-second countdown on
 * the resend button, stores the CashierSendSms result, and writes any returned payOrderId and
 * masked phone back into the bundle, so a resend carries them. Confirm is enabled only at exactly
 * six characters and hands smsBean and the code to the SmsConfirmListener set through setListener.
 * Cancel reports ABORT through PayResultNotifier.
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
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtil;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.common.BaseFragment;
import com.mivaro.mobile.transfersdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.SessionHelper;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.CountDownHelper;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.PayResultNotifier;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.ResourceUtil;
import com.mivaro.mobile.transfersdk.pay.common.view.KeyInterceptor;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.presenter.QPayPresenter;

public class SmsCodeFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = SmsCodeFragment.class.getSimpleName();
    private SafeKeyboard keyboard;
    private Button getSmsButton;
    /**
     * Filled from the "maskPhone" argument in showMaskedPhone, with an empty string when that key
     * is absent.
     */
    String maskPhone;
    private TextView dialogContent;
    private EditText smsCodeInput;
    private Button rightButton;
    private Button leftButton;
    private Bundle arguments;
    /**
     * Stays null until a reply with code "0000" arrives, and is handed to the listener as it
     * stands, even if still null.
     */
    private CashierSendSms smsBean;
    protected boolean shouldShowKeyboard = true;
    private CountDownHelper countDownTimer;

    public interface SmsConfirmListener{
        void onConfirm(CashierSendSms smsBean, String smsCode);
    }

    /**
     * If setListener is never called, the confirm button does nothing.
     */
    private SmsConfirmListener listener;

    public void setListener(SmsConfirmListener listener){
        this.listener = listener;
    }

    private QPayPresenter presenter;

    /**
     * Put in front of the masked phone number in the dialog text.
     */
    private String smsSentPrefix = "已发送验证码至";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, so the bundle is ready before onCreateView calls showMaskedPhone and
        // sendSms.
        arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transfer_fragment_epp_sec_smscheck_layout, container, false);
        interceptClicks(view);
        // initViews must run before initPresenter: the request goes out immediately, and its
        // callback uses countDownTimer, which initViews creates.
        initViews(view);
        initPresenter();
        return view;
    }

    private void initPresenter() {
        presenter = new QPayPresenter();
        presenter.setSendSmsCallback(new SendSmsCallback());
        requestSmsCode();
    }

    private void initViews(View view) {
        dialogContent = (TextView) view.findViewById(R.id.dialog_content);
        showMaskedPhone();
        smsCodeInput = (EditText) view.findViewById(R.id.epp_sms_code);

        keyboard = new SafeKeyboard(getActivity(), smsCodeInput, 3);
        keyboard.setKeyboardEnabled(true);

        smsCodeInput.addTextChangedListener(smsCodeWatcher);
        // Caps the code at 6 characters, the same length the watcher demands before enabling
        // confirm.
        EditTextUtil.setMaxLength(smsCodeInput, 6);
        getSmsButton = (Button) view.findViewById(R.id.epp_getsms_code);
        getSmsButton.setOnClickListener(this);

        rightButton = (Button) view.findViewById(R.id.dd_right);
        rightButton.setOnClickListener(this);
        // Disabled until the watcher sees exactly six characters.
        rightButton.setEnabled(false);
        leftButton = (Button) view.findViewById(R.id.dd_left);
        leftButton.setOnClickListener(this);
        // Built with a total of 60,000 ms and a tick of 1,000 ms, bound to the resend button. It
        // is started only in SendSmsCallback, not here.
        countDownTimer = new CountDownHelper(60 * 1000, 1000, getSmsButton);
    }

    private void requestSmsCode() {
        KeyInterceptor.getInstance().showLoading(getActivity(), ResourceUtil.getString(R.string.paysdk_loading));
        // Sends the whole arguments bundle, so a resend includes any payOrderId and maskPhone
        // stored by an earlier reply.
        presenter.sendSms(arguments);
    }

    void showMaskedPhone() {
        maskPhone = SessionHelper.getBundleString(arguments, "maskPhone", "");
        // A missing or empty masked phone falls back to a generic resource string instead of the
        // prefix text.
        if (TextUtils.isEmpty(maskPhone)) {
            dialogContent.setText(ResourceUtil.getString(R.string.transfersdk_sms_phone_text));
        } else {
            String text = smsSentPrefix + maskPhone;
            dialogContent.setText(text);
        }
    }


    @Override
    public void onClick(View v) {
        // Every click hides the keyboard first, whichever button was pressed.
        releaseKeyboard();
        int id = v.getId();
        if (id == R.id.epp_getsms_code) {
            requestSmsCode();

        } else if (id == R.id.dd_right) {
            if (listener != null) {
                // The code is trimmed before being passed on; smsBean may still be null if no
                // reply with code "0000" has arrived.
                listener.onConfirm(smsBean, smsCodeInput.getText().toString().trim());
            }

        } else if (id == R.id.dd_left) {
            // Cancel reports an ABORT result and does nothing else here.
            PayResultNotifier.notifyResult(SNTransferPay.SDKResult.ABORT);

        }
    }

    private void releaseKeyboard() {
        if (keyboard != null) {
            keyboard.hideKeyboard();
        }
    }

    @Override
    public void onPause() {
        releaseKeyboard();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // As in the card screen, the keyboard opens automatically only on the first resume.
        if (keyboard != null && shouldShowKeyboard) {
            shouldShowKeyboard = false;
            keyboard.show();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops countdown ticks from reaching the button after the view is torn
        // down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    TextWatcher smsCodeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Needs exactly six trimmed characters, for example "12345" keeps confirm disabled and
            // "123456" enables it.
            if (smsCodeInput.getText().toString().trim().length() == 6) {
                rightButton.setEnabled(true);
            } else {
                rightButton.setEnabled(false);
            }
        }
    };

    private class SendSmsCallback implements ResponseCallback<NetResponse> {
        @Override
        public void onResponse(NetResponse response) {
            // Dismissed before the destroyed check, so the overlay never outlives a late reply.
            KeyInterceptor.getInstance().dismissLoading();
            if (ActivityStateUtil.isFragmentDestroyed(getActivity(), SmsCodeFragment.this)) {
                return;
            }
            if ("0000".equals(response.getResponseCode())) {
                // The countdown starts only on code "0000"; failed requests leave the resend
                // button usable.
                countDownTimer.start();
                smsBean = (CashierSendSms) response.getResponseData();
                String phoneNum = smsBean.getSmsInfo().getHidePhone();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                } else {
                    ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, phoneNum));
                }
                // Skips an empty value and the literal text "null", so a real payOrderId already
                // in the bundle is not overwritten.
                if (!TextUtils.isEmpty(smsBean.getPayOrderId()) && !"null".equals(smsBean.getPayOrderId())) {
                    arguments.putString("payOrderId", smsBean.getPayOrderId());
                }
                if (!TextUtils.isEmpty(phoneNum)) {
                    // The dialog text is set only in initViews, so this new value is shown only
                    // when the view is created again.
                    arguments.putString("maskPhone", phoneNum);
                }

            } else {
                String msg = response.getResponseMessage();
                // A null message means no toast at all.
                if (msg != null) {
                    ToastUtil.showMessage(msg);
                }
            }
        }


    }
}
