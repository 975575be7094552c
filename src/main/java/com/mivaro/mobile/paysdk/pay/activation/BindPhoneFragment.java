/*
 * Collects a phone number and an SMS code to bind a phone during activation, then hands both to
 * PasswordSetFragment. onCreateView builds the views and a PhoneBindRequester whose two callbacks
 * receive the send-code and verify-code results. onActivityCreated then builds the 60-second
 * resend timer on the SMS button found earlier. Text watchers enable the next button only when the
 * phone field holds 13 characters and the code field 6. onClick validates the number for both
 * buttons before requesting or verifying a code, and the callbacks dismiss the shared loading
 * dialog and act only while activity and fragment are still alive.
 */
package com.mivaro.mobile.paysdk.pay.activation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextHelper;
import com.mivaro.mobile.paysdk.kernel.utils.InputValidator;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.activation.request.PhoneBindRequester;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SmsCodeCountDownTimer;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;

/**
 * Description: epp绑定手机
 */
public class BindPhoneFragment extends BaseFragment implements View.OnClickListener{
    public static final String TAG = BindPhoneFragment.class.getSimpleName();

    private EditText phoneInput;
    private EditText smsCodeInput;
    protected SafeKeyboard smsCodeKeyboard;
    private SafeKeyboard phoneKeyboard;
    private Button profileCreateStep;//下一步
    private Button getSmsButton;
    private View noticeLayout;
    private TextView salesDescView;
    private BaseActivity activity;
    private SmsCodeCountDownTimer countDownTimer;
    private PhoneBindRequester presenter;
    private SendSmsCallback sendSmsCallback;
    private VerifySmsCallback verifySmsCallback;
    /**
     * Phone number with spaces removed, captured on every click and later passed forward in the
     * arguments under activateMobileNo.
     */
    private String phoneNumber;
    /**
     * SMS code captured when next is tapped and put under the key code once verification succeeds.
     */
    private String smsCode;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here because getSmsButton is only assigned in initViews during onCreateView, which
        // runs before onActivityCreated, so the button already exists; counts 60 s down in 1 s
        // ticks.
        countDownTimer = new SmsCodeCountDownTimer(60 * 1000L, 1000L, getSmsButton);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk_fragment_eppbindphone_layout, container, false);
        setTitle2(getString(R.string.paysdk_title_bind_phone));
        disableClicks(rootView);
        initViews(rootView);
        // Must run here so presenter and both callbacks exist before any click can reach onClick.
        initPresenter();
        return rootView;
    }

    private void initViews(View rootView) {
        activity = (BaseActivity) getActivity();
        noticeLayout = rootView.findViewById(R.id.notice_layout);
        salesDescView = (TextView) rootView.findViewById(R.id.paysdk_sales_maqruee);
        phoneInput = (EditText) rootView.findViewById(R.id.epp_phonenumber);
        phoneKeyboard = new SafeKeyboard(getActivity(), phoneInput, 4);
        phoneKeyboard.setShowOnFocus(true);
        smsCodeInput = (EditText) rootView.findViewById(R.id.epp_sms_code);
        View smsDelete = rootView.findViewById(R.id.smscode_delete);
        // Caps the SMS field at 6 characters and links its clear button; 6 is the same length the
        // watchers require.
        EditTextHelper.attachClearButtonWithLimit(smsCodeInput, smsDelete, 6);
        smsCodeKeyboard = new SafeKeyboard(getActivity(), smsCodeInput, 3);
        smsCodeKeyboard.setShowOnFocus(true);
        getSmsButton = (Button) rootView.findViewById(R.id.epp_getsms_code);
        ImageView phonedelete = (ImageView) rootView.findViewById(R.id.epp_phonenumber_delete);
        // Caps the phone field at 13 characters; onClick removes spaces before validating, so the
        // field text and the validated number can differ in length.
        EditTextHelper.attachClearButtonWithLimit(phoneInput, phonedelete, 13);
        profileCreateStep = (Button) rootView.findViewById(R.id.next);
        profileCreateStep.setOnClickListener(this);
        getSmsButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
               // Both watchers apply the same rule, so the button state is right whichever field
               // changes last; e.g. 13 phone characters and 5 code digits leave it disabled until
               // a sixth digit is typed.
               if(phoneInput.getText().length() == 13 && smsCodeInput.getText().length() == 6){
                   profileCreateStep.setEnabled(true);
               }else{
                   profileCreateStep.setEnabled(false);
               }

            }
        });
        smsCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(phoneInput.getText().length() == 13 && smsCodeInput.getText().length() == 6){
                    profileCreateStep.setEnabled(true);
                }else{
                    profileCreateStep.setEnabled(false);
                }

            }
        });

        // Assumes arguments were set, as a null Bundle would throw here; the notice bar is shown
        // only for a non-empty salesDesc.
        if (!TextUtils.isEmpty(getArguments().getString("salesDesc"))) {
            noticeLayout.setVisibility(View.VISIBLE);
            salesDescView.setText(getArguments().getString("salesDesc"));
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化请求及回调
     */
    private void initPresenter() {
        presenter = new PhoneBindRequester();
        sendSmsCallback = new SendSmsCallback();
        verifySmsCallback = new VerifySmsCallback();
        // Registered once, before any request is made, so each response comes back to this
        // fragment's inner callback classes.
        presenter.setSendCodeCallback(sendSmsCallback);
        presenter.setBindCallback(verifySmsCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer and the requests are tied to this view, so both are cancelled when it is torn
        // down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Read and validated on every click, so an invalid number blocks both sending and
        // verifying; e.g. "123 4567 8901" becomes "12345678901".
        phoneNumber = phoneInput.getText().toString().trim().replaceAll(" ","");
        if (!InputValidator.isPhoneNumber(phoneNumber)) {
            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_enter_right_phonenumber));
        } else if (id == R.id.epp_getsms_code) {
            // Dismissed in SendSmsCallback when the result arrives.
            LoadingDialogManager.getInstance().show(getActivity(),
                    ResourceUtils.getString(R.string.paysdk_loading));

            presenter.sendPhoneCode(phoneNumber);

        } else if (id == R.id.next) {
            smsCode = smsCodeInput.getText().toString();
            // The code is checked with InputValidator before any request; a failing code shows the
            // SMS error toast and sends nothing.
            if (InputValidator.isValidUsername(smsCode)) {
            	LoadingDialogManager.getInstance().show(getActivity(),
            			ResourceUtils.getString(R.string.paysdk_loading));
            	presenter.validateBindPhoneCode(phoneNumber, smsCodeInput.getText().toString());
            } else {
            	 ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk2_sms_error_tip));
            }
        }
       
    }

    /**
     * Receives the send-code result: it dismisses the loader first whatever the lifecycle state,
     * then on success toasts and starts the resend countdown, otherwise toasts the server message
     * if there is one.
     */
    private class SendSmsCallback implements ResponseCallback<CashierBean> {
        @Override
        public void onResult(CashierBean cashierBean) {
            LoadingDialogManager.getInstance().dismiss();
            // Guards getString, toasts and the timer from being used after the activity or
            // fragment is gone.
            if (!ActivityUtils.isActivityOrFragmentGone(getActivity(), BindPhoneFragment.this)) {
                if (cashierBean.isSuccess()) {
                  ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                    countDownTimer.start();
                } else {
                    if (cashierBean.getMessage() != null) {
                        ToastUtil.showMessage(cashierBean.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides both secure keyboards on pause; the null checks cover a pause when the views were
        // never built.
        if (phoneKeyboard != null)
            phoneKeyboard.hideKeyboard();
        if (smsCodeKeyboard != null)
            smsCodeKeyboard.hideKeyboard();
    }

    /**
     * Handles the bind result: success moves on to PasswordSetFragment, and failure shows the
     * server message.
     */
    private class VerifySmsCallback implements ResponseCallback<CashierBean> {

        @Override
        public void onResult(CashierBean cashierBean) {
            LoadingDialogManager.getInstance().dismiss();
            if (!ActivityUtils.isActivityOrFragmentGone(getActivity(), BindPhoneFragment.this)) {
                if (cashierBean.isSuccess()) {
                    PasswordSetFragment fragment = new PasswordSetFragment();
                    // Reuses this fragment's own arguments Bundle, so PasswordSetFragment receives
                    // the original extras plus the verified code and number.
                    Bundle bundle = getArguments();
                    bundle.putString("code", smsCode);
                    bundle.putString("activateMobileNo", phoneNumber);
                    fragment.setArguments(bundle);
                    activity.replaceFragment(fragment, PasswordSetFragment.TAG,true);
                } else {
                    if (cashierBean.getMessage() != null) {
                        // Messages over 15 characters go in a confirm dialog whose only button
                        // dismisses it, and shorter ones become a toast; e.g. a 20-character
                        // message gets the dialog.
                        if (cashierBean.getMessage().length() > 15) {
                            Bundle params = new Bundle();
                            DialogHelper.setContent(params, cashierBean.getMessage());
                            DialogHelper.setRightButtonTextRes(params, R.string.paysdk_dialog_confirm);
                            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogHelper.dismiss();
                                }
                            });
                            DialogHelper.show(getFragmentManager(), params);
                        } else {
                            ToastUtil.showMessage(cashierBean.getMessage());
                        }
                    }
                }
            }
        }
    }
}
