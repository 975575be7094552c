/*
 * Drives the SMS-code step of a payment: it inflates the layout, binds the phone hint, the code
 * field with its on-screen SafeKeyboard and the buttons, and enables the next button only when six
 * characters are entered. When a send request succeeds, SmsSendCallback starts a countdown on the
 * get-code button, starts a listener that fills the code from incoming messages, and shows the
 * returned masked phone. Subclasses hook in through initView and initListeners, which run after
 * the views are bound. The keyboard pops up on the first resume only and hides on each pause; the
 * listener and timer stop on destroy.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.database.Cursor;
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
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SmsCodeCountDownTimer;
import com.mivaro.mobile.paysdk.pay.common.utils.sms.SmsCodeReader;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;

public class SmsPayBaseFragment extends BaseFragment {
    protected EditText smsCodeInput;
    protected BaseActivity activity;
    protected SafeKeyboard keyboard;

    protected View rootView;
    protected TextView noPhoneTip;
    protected TextView phoneTip;
    protected TextView phoneLabel;
    protected Button nextButton;
    protected Button getSmsButton;
    protected long payMoney;
    protected TextView noSmsProtocolLink;//无手机与卡号解决办法
    protected String hidePhone;
    /**
     * Starts true so that onResume shows the keyboard once; onResume clears it after the first
     * show.
     */
    protected boolean needShowKeyboard = true;
    /**
     * Read only in bindViews: when already true, the countdown and SMS listening start as soon as
     * the views exist.
     */
    protected boolean smsSent;
    /**
     * Set to the latest successful send response, which the callback marks as the one used for
     * resending.
     */
    protected SmsResponseInfo smsResponse;
    protected String smsCode;

    protected SmsCodeCountDownTimer countDownTimer;

    protected ResultCallback<NetResponse> smsCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's view is returned and attached by the
        // framework, not added to the container here.
        rootView = inflater.inflate(R.layout.paysdk_fragment_eppsmscheck_layout,
                container, false);
        setTitle2(getString(R.string.paysdk_title_phone_sms));
        disableClicks(rootView);
        // bindViews runs before initView so that overrides of initView or initListeners find every
        // view field set.
        bindViews(rootView);
        initView();
        return rootView;
    }

    /**
     * 隐藏手机号处理
     */
    void updatePhoneHint() {
        // A null or empty masked phone shows only the no-phone tip; otherwise the tip and label
        // show and the label holds the masked number.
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
        noPhoneTip = (TextView) rootView.findViewById(R.id.sms_no_phone_tip);
        phoneTip = (TextView) rootView.findViewById(R.id.sms_phone_tip);
        phoneLabel = (TextView) rootView.findViewById(R.id.sms_phone_lab);
        smsCodeInput = (EditText) rootView.findViewById(R.id.epp_sms_code);
        keyboard = new SafeKeyboard(getActivity(), smsCodeInput, 3);
        keyboard.setKeyboardEnabled(true);
        smsCodeInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {

                // Whitespace is trimmed first, so "12345 " counts as 5 and keeps the button
                // disabled; only exactly six characters enable it.
                if (smsCodeInput.getText().toString().trim().length() == 6) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }

            }
        });
        EditTextUtil.setMaxLength(smsCodeInput, 6);
        getSmsButton = (Button) rootView.findViewById(R.id.epp_getsms_code);
        noSmsProtocolLink = (TextView) rootView.findViewById(R.id.paysdk2_no_sms_protoy);
        nextButton = (Button) rootView.findViewById(R.id.next);
        // Disabled up front because the field starts empty and the watcher runs only on a text
        // change.
        nextButton.setEnabled(false);
        // 60000 ms total with a 1000 ms tick gives a 60-tick countdown on the get-code button.
        countDownTimer = new SmsCodeCountDownTimer(60000L, 1000L, getSmsButton);
        if (smsSent) {
            countDownTimer.start();
            smsCodeReader.startListening(smsCodeListener);
        }
    }

    /** The page's setup after its views are bound; a page adds its own after this. */
    protected void initView() {
        initListeners();
    }

    protected void initListeners() {

    }

    /**
     * 调用短信发送接口回调。
     */
    protected class SmsSendCallback implements ResultCallback<NetResponse> {

        @Override
        public void onResult(NetResponse result) {
            // Dismissed before any check, so the progress dialog closes even when the page is gone
            // or the result is null.
            ProgressDialogManager.getInstance().dismiss();
            // Stops here once the activity or fragment is gone, so no view, timer or toast is
            // touched after teardown.
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), SmsPayBaseFragment.this)) {
                return;
            }
            if (null == result) {
                ToastUtil.showMessage(R.string.paysdk_pay_sms_error_str);
                return;
            }
            SmsResponseInfo smsResponseInfo = (SmsResponseInfo) result.getData();
            // Only "0000" counts as success; any other code shows the server's message and starts
            // no countdown.
            if ("0000".equals(result.getResponseCode())) {
                ToastUtil.showMessage(R.string.paysdk_sms_send_succ);
                countDownTimer.start();
                smsCodeReader.startListening(smsCodeListener);
                // The hint changes only when a non-empty masked phone comes back, so an earlier
                // value stays otherwise.
                if (smsResponseInfo.getSmsInfo() != null) {
                    if (!TextUtils.isEmpty(smsResponseInfo.getSmsInfo().getHidePhone())) {
                        hidePhone = smsResponseInfo.getSmsInfo().getHidePhone();
                        updatePhoneHint();
                    }
                }
                smsResponse = smsResponseInfo; //短信重新下发的请求
            } else {
                ToastUtil.showMessage(result.getResponseMsg());
            }

        }
    }

    /**
     * 短信验证码自动填入输入框
     */
    protected SmsCodeReader smsCodeReader = new SmsCodeReader();
    protected SmsCodeReader.SmsCodeListener smsCodeListener = new SmsCodeReader.SmsCodeListener() {
        @Override
        public void onSmsReceived(Cursor cursor, int type, String address) {
            // Only type 1 messages with a non-empty address are handled, and the code is parsed
            // from that address string.
            if (type != 1 || TextUtils.isEmpty(address)) {
                return;
            }
            String smsCode = smsCodeReader.parseSmsCode(address);
            if (!TextUtils.isEmpty(smsCode)) {
                // setText fires the watcher, so a six-character code enables the next button;
                // listening then stops so later messages cannot overwrite it.
                smsCodeInput.setText(smsCode);
                smsCodeReader.stopListening();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Both the listener and the timer are stopped so neither keeps running past the fragment;
        // the timer check covers a view that was never created.
        smsCodeReader.stopListening();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    protected void hideKeyboard() {
        if (keyboard != null) {
            keyboard.hideKeyboard();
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

        // The keyboard is null until the view is built, and the flag limits the automatic show to
        // the first resume.
        if (keyboard != null && needShowKeyboard) {
            needShowKeyboard = false;
            keyboard.show();
        }
    }
}
