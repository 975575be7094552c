/*
 * Base screen for entering an SMS verification code. It inflates the shared layout, binds the
 * phone hint, the code field and the send and next buttons, and wires a secure keyboard and a
 * resend countdown. onCreateView runs bindViews before initViews, so a subclass's initViews can
 * rely on every bound view being set. Any sendSmsStatus a subclass sets in onCreate decides
 * whether the countdown starts as the view is built. SmsSendCallback handles the send-code reply
 * by updating the masked phone and storing the reply, and the keyboard is shown on the first
 * resume and hidden on pause.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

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
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.utils.SmsCodeCountDownTimer;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;

/**
 * 验证码输入基类
 */
public class BaseSmsCheckFragment extends BaseFragment {
    protected SafeKeyboard safeKeyboard;
    protected EditText smsCodeInput;
    protected TextView noPhoneTip;
    protected TextView phoneTip;
    protected TextView phoneLabel;
    protected Button nextButton;
    protected Button getSmsCodeButton;
    protected TextView noSmsProtocolText;

    protected ResponseCallback<CashierBean> responseCallback;
    /**
     * Built in bindViews, so it is null until the view exists; onDestroy checks for that before
     * cancelling.
     */
    protected SmsCodeCountDownTimer countDownTimer;
    //短信验证码
    protected String smsCode;
    protected BaseActivity activity;
    protected View rootView;
    /**
     * Set by SmsSendCallback after a successful send; it stays null until then.
     */
    protected SmsResponseInfo smsResponse;
    /**
     * Read in bindViews, so a subclass must set it before onCreateView (for example in onCreate)
     * for the countdown to start when the view is built.
     */
    protected boolean sendSmsStatus;
    protected String hidePhone;

    protected long sendTimeMillis;
    /**
     * Lets onResume pop the keyboard only once; later resumes leave it hidden, because onPause hid
     * it.
     */
    protected boolean firstResume = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk_fragment_eppsmscheck_layout, container, false);
        setTitle2(getString(R.string.paysdk_title_phone_sms));
        disableClicks(rootView);
        // Views must be bound before initViews, since subclasses register listeners on them there.
        bindViews(rootView);
        initViews();
        return rootView;
    }

    /**
     * Hook for subclasses, called after bindViews; it is empty here.
     */
    public void initViews() {
    }

    /**
     * Shows only the no-phone hint when hidePhone is null or empty; otherwise it shows the phone
     * hint and the masked number. Callers must set hidePhone first.
     */
    void refreshPhoneTip() {
        if (TextUtils.isEmpty(hidePhone)) {
            noPhoneTip.setVisibility(View.VISIBLE);
            phoneTip.setVisibility(View.GONE);
            phoneLabel.setVisibility(View.GONE);
        } else {
            noPhoneTip.setVisibility(View.GONE);
            phoneTip.setVisibility(View.VISIBLE);
            phoneLabel.setVisibility(View.VISIBLE);
            phoneLabel.setText(hidePhone);
        }
    }

    private void bindViews(View rootView) {
        noPhoneTip = rootView.findViewById(R.id.sms_no_phone_tip);
        phoneTip = rootView.findViewById(R.id.sms_phone_tip);
        phoneLabel = rootView.findViewById(R.id.sms_phone_lab);
        smsCodeInput = (EditText) rootView.findViewById(R.id.epp_sms_code);

        safeKeyboard = new SafeKeyboard(getActivity(), smsCodeInput, 3);
        safeKeyboard.setShowOnFocus(true);

        smsCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输满 6 位验证码才可提交
                if (BaseSmsCheckFragment.this.smsCodeInput.getText().toString().trim()
                        .length() == 6) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });

        View cleanSmsCodeView = rootView.findViewById(R.id.smscode_delete);
        // The limit of 6 matches the length the watcher above requires.
        EditTextHelper.attachClearButtonWithLimit(smsCodeInput, cleanSmsCodeView,
                6);

        getSmsCodeButton = (Button) rootView.findViewById(R.id.epp_getsms_code);
        noSmsProtocolText = (TextView) rootView.findViewById(R.id.paysdk2_no_sms_protoy);
        nextButton = (Button) rootView.findViewById(R.id.next);

        // Starts disabled because the field is empty when the view is first built.
        nextButton.setEnabled(false);
        // Runs for 60000 ms in 1000 ms steps, that is 60 ticks, and is given the send-code button.
        countDownTimer = new SmsCodeCountDownTimer(60000L,
                1000L, getSmsCodeButton);
        if(sendSmsStatus){
            countDownTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void hideKeyboard() {
        if (safeKeyboard != null) {
            safeKeyboard.hide();
        }
    }

    @Override
    public void onPause() {
        hideKeyboard();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (safeKeyboard != null && firstResume) {
            firstResume = false;
            safeKeyboard.show();
        }
    }


    protected class SmsSendCallback implements ResponseCallback<CashierBean> {

        @Override
        public void onResult(CashierBean result) {
            // Dismissed before the destroyed check, so the loading dialog closes even when the
            // fragment is gone and the reply is dropped.
            LoadingDialogManager.getInstance().dismiss();
            if (ActivityUtils.isDestroyed(getActivity(), BaseSmsCheckFragment.this)) {
                return;
            }
            if (result == null) {
                ToastUtil.showMessage(R.string.paysdk_pay_sms_error_str);
                return;
            }
            SmsResponseInfo responseInfo = (SmsResponseInfo) result.getResponseData();
            // Response code "0000" shows the send-success toast, restarts the countdown and keeps
            // the reply in smsResponse.
            if ("0000".equals(result.getResponseCode())) {
                ToastUtil.showMessage(R.string.paysdk_sms_send_succ);
                countDownTimer.start();
                // The masked phone is replaced only when the reply carries a non-empty one, so a
                // value set earlier survives.
                if (responseInfo.getSmsInfo() != null
                        && !TextUtils.isEmpty(responseInfo.getSmsInfo().getHidePhone())) {
                    BaseSmsCheckFragment.this.hidePhone = responseInfo.getSmsInfo().getHidePhone();
                    BaseSmsCheckFragment.this.refreshPhoneTip();
                }
                smsResponse = responseInfo;
            } else {
                // Any other code shows the server's message as it came.
                ToastUtil.showMessage(result.getResponseMsg());
            }
        }
    }

    /** Before an action of the page (send the code, pay): the keyboard goes away. */
    protected void onActionClick() {
        hideKeyboard();
    }

    protected void beforeAction() {
        hideKeyboard();
    }
}
