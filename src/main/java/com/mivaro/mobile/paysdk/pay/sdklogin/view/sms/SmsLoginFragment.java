/*
 * Runs login by phone number and SMS code inside a parent login tab. Tapping the get-code button
 * sends the trimmed phone number to a risk-control check. Only a status of "0" goes on to request
 * the SMS, and the code-sent reply starts a 60-second countdown and shows where the code went. The
 * login button stays disabled until both fields hold non-blank text; it then sends number and code
 * through the same presenter with loginCallback, which opens the cashier on success or shows a
 * dialog or toast on failure. The account field is shared between the click handler and the risk
 * callback, so the SMS goes to the number read when the button was pressed.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.view.sms;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.NetErrorMessages;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.SmsCountDownTimer;
import com.mivaro.mobile.paysdk.pay.common.utils.ViewUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.bean.SdkLoginRiskControlBean;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.bean.SdkLoginSmsBean;
import com.mivaro.mobile.paysdk.pay.sdklogin.request.SdkSmsRequest;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.LoginTabFragment;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkAccountWapActivity;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkMvpFragment;

/**
 * 短信验证码登录
 */
public class SmsLoginFragment extends SdkMvpFragment implements View.OnClickListener {
    private EditText accountEdit; // 手机号输入框
    private EditText smsCodeEdit; // 短信验证码输入框
    private Button getSmsButton; // 获取验证码按钮
    private TextView smsTipView;
    private Button toCashierButton; // 快捷登录按钮
    private SmsCountDownTimer countDownTimer;
    private TextView registerView;
    /**
     * Trimmed phone number last read from accountEdit. It is set by requestSmsCode and by the
     * login click, and read later by onRiskSuccess when it asks for the SMS.
     */
    private String account;
    private String smsCode;
    private SafeKeyboard mobileKeyboard;
    private SafeKeyboard smsKeyboard;

    @Override
    protected Object createPresenter() {
        // Builds the presenter through the overridable factory at the end of the class; the casts
        // to SdkSmsRequest elsewhere expect this type.
        return newLoginPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk2_sms_login_fragment, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        accountEdit = (EditText) view.findViewById(R.id.paysdk2_sms_logon_id_et);
        // Both fields share updateLoginButton through their watchers, so editing either one
        // re-checks whether login may be enabled.
        accountEdit.addTextChangedListener(mobileWatcher);
        smsCodeEdit = (EditText) view.findViewById(R.id.paysdk2_sms_logon_sms_et);
        smsCodeEdit.addTextChangedListener(smsWatcher);
        getSmsButton = (Button) view.findViewById(R.id.paysdk2_sms_logon_get_sms);
        getSmsButton.setOnClickListener(this);
        // 60,000 ms in 1,000 ms steps gives 60 ticks; the timer is tied to the get-code button and
        // is started only in onSmsSent.
        countDownTimer = new SmsCountDownTimer(60 * 1000L, 1000L, true, getSmsButton);
        smsTipView = (TextView) view.findViewById(R.id.paysdk2_sms_logon_pwd_find);
        // Hidden until a code has been sent, when onSmsSent makes it visible with the phone number
        // filled in; INVISIBLE keeps its layout space so the form does not shift.
        smsTipView.setVisibility(View.INVISIBLE);
        toCashierButton = (Button) view.findViewById(R.id.paysdk2_sms_logon_to_cashier);
        toCashierButton.setOnClickListener(this);
        // Starts disabled because both fields start empty; only updateLoginButton turns it on.
        ViewUtils.ButtonStateUtil.setButtonEnabled(toCashierButton, false);
        mobileKeyboard = new SafeKeyboard(getActivity(), accountEdit);
        smsKeyboard = new SafeKeyboard(getActivity(), smsCodeEdit, 3);
        smsCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        registerView = (TextView) view.findViewById(R.id.paysdk2_sms_logon__register);
        registerView.setClickable(true);
        registerView.setOnClickListener(this);
    }

    private void releaseKeyboards() {
        if (mobileKeyboard != null) {
            mobileKeyboard.release();
        }
        if (smsKeyboard != null) {
            smsKeyboard.release();
        }
    }

    @Override
    public void onPause() {
        // Released on every pause; the keyboards are created only in bindViews, and this class
        // does not rebuild them on resume.
        releaseKeyboards();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            // Stops the countdown before the view goes away, since the timer holds getSmsButton
            // from the discarded view.
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.paysdk2_sms_logon_get_sms) { //获取短信验证码
            requestSmsCode();
        } else if (id == R.id.paysdk2_sms_logon_to_cashier) { //快捷登录
            // Both values are trimmed before login; the button is enabled only when both trimmed
            // values are non-empty, so neither is blank here.
            account = accountEdit.getText().toString().trim();
            smsCode = smsCodeEdit.getText().toString().trim();
            login(account, smsCode);
        } else if (id == R.id.paysdk2_sms_logon__register) {
            openRegister(true);
        }
    }

    private void requestSmsCode() {
        account = accountEdit.getText().toString().trim();
        // A blank number stops here with a toast and no network call. Otherwise the progress
        // dialog opened here stays up through the risk check and the SMS request, and is closed by
        // whichever callback ends that chain.
        if (!TextUtils.isEmpty(account)) {
            ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
            ((SdkSmsRequest) presenter).checkRiskControl(account, smsCallback);
        } else {
            ToastUtil.showMessage(R.string.paysdk_login_sms_account_error_text);
        }
    }

    /**
     * 展示登录失败的对话框
     */
    private void showLoginDialog(String msg, final int type) {
        Bundle dialogBundle = new Bundle();
        // Not cancelable, so the user must leave by one of the two buttons.
        dialogBundle.putBoolean("isCancelable", false);
        CustomDialogFragment.putContent(dialogBundle, msg);
        // Type 0 follows code "0059" and type 1 follows "0062" in onSmsFailure; any other type
        // sets no button texts, and its listeners take the non-zero branches.
        switch (type) {
            case 0:
                CustomDialogFragment.putLeftBtnTextRes(dialogBundle, R.string.paysdk_login_pwd_input);
                CustomDialogFragment.putRightBtnTextRes(dialogBundle, R.string.paysdk_login_pwd_register);
                break;
            case 1:
                CustomDialogFragment.putLeftBtnTextRes(dialogBundle, R.string.paysdk_login_pwd_tab_text);
                CustomDialogFragment.putRightBtnTextRes(dialogBundle, R.string.paysdk_login_sms_change_text);
                break;
            default:
                break;
        }

        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left button: type 0 clears both fields, type 1 switches the parent's tab, which
                // requires the parent fragment to be a LoginTabFragment; the dialog is released
                // after either action.
                if (type == 0) {
                    accountEdit.getText().clear();
                    smsCodeEdit.getText().clear();
                } else {
                    LoginTabFragment parent = (LoginTabFragment) getParentFragment();
                    parent.toggleTab();
                }
                CustomDialogFragment.release();
            }
        });
        CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button releases the dialog first, then type 0 opens registration and
                // type 1 clears both fields.
                CustomDialogFragment.release();
                if (type == 0) {
                    openRegister(true);
                } else {
                    accountEdit.getText().clear();
                    smsCodeEdit.getText().clear();
                }
            }
        });
        CustomDialogFragment.showDialog(getFragmentManager(), dialogBundle);
    }

    private void openRegister(boolean isRegister) {
        Intent intent = new Intent(getActivity(), SdkAccountWapActivity.class);
        // The extra key is spelled "isRegist"; every caller in this class passes true.
        intent.putExtra("isRegist", isRegister);
        getActivity().startActivity(intent);
    }

    /**
     * 短信及登录接口回调
     */
    SdkSmsRequest.SmsCallback loginCallback = new SdkSmsRequest.SmsCallback() {
        @Override
        public void onSmsFailure(String code, String errorMsg) {
            ProgressDialogManager.getInstance().dismiss();
            // The failure code picks the dialog type; any other code only toasts, and an empty
            // message leaves nothing shown once the progress dialog closes.
            if ("0059".equals(code)) { //用户未注册
                // 用户未注册，弹出dialog
                showLoginDialog(errorMsg, 0);
            } else if ("0062".equals(code)) {
                showLoginDialog(errorMsg, 1);
            } else {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showMessage(errorMsg);
                }
            }
        }

        @Override
        public void onLoginSuccess(CashierResponseInfoBean cashierInfoBean) {
            ProgressDialogManager.getInstance().dismiss();
            SNPay.getInstance().isUnbindAccount = true;
            //登录成功跳转收银台
            Intent intent = new Intent(getActivity(), NewPayEnteryActivity.class);
            Bundle bundle = new Bundle();
            // The cashier response travels as a Parcelable under "cashierBean"; finishing the host
            // activity afterwards removes the login screen from the back stack.
            bundle.putParcelable("cashierBean", cashierInfoBean);
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().finish();
        }

        @Override
        public void onLoginFailure(String code, String errorMsg) {
            ProgressDialogManager.getInstance().dismiss();
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showMessage(errorMsg);
            }
        }

        @Override
        public void onSmsSent(SdkLoginSmsBean smsBean) {
            ProgressDialogManager.getInstance().dismiss();
            ToastUtil.showMessage(R.string.paysdk_sms_send_succ);
            // The countdown starts only once the server confirms the send, so a failed send never
            // starts it.
            countDownTimer.start();
            smsTipView.setVisibility(View.VISIBLE);
            // The tip shows the phone number returned in smsBean, formatted into the codetip
            // string, rather than the text typed in the field.
            smsTipView.setText(ResourceUtils.getFormatString(R.string.paysdk_login_sms_codetip_text, smsBean.getPhoneNo()));
        }
    };

    /**
     * 风控接口回调
     */
    SdkSmsRequest.RiskControlCallback smsCallback = new SdkSmsRequest.RiskControlCallback() {
        @Override
        public void onRiskError(VolleyError error) {
            ProgressDialogManager.getInstance().dismiss();
            ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
        }

        @Override
        public void onRiskFailure(String code, String errorMsg) {
            ProgressDialogManager.getInstance().dismiss();
            ToastUtil.showMessage(errorMsg);
        }

        @Override
        public void onRiskSuccess(SdkLoginRiskControlBean riskControlBean) {
            // Status "0" goes on to send the SMS to the stored account with loginCallback, leaving
            // the progress dialog open for that request. Any other status closes the dialog and
            // toasts the server's message.
            if (riskControlBean.getStatus().equals("0")) {
                ((SdkSmsRequest) presenter).sendSmsCode(account, loginCallback);
            } else {
                ProgressDialogManager.getInstance().dismiss();
                ToastUtil.showMessage(riskControlBean.getMessage());
            }
        }
    };

    private void login(String account, String smsCode) {
        // Every loginCallback path that ends this request closes the progress dialog shown here.
        ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
        ((SdkSmsRequest) presenter).loginByCode(account, smsCode, loginCallback);
    }

    private void updateLoginButton() {
        // Example: number "12345" with code "   " trims to an empty code, so the button stays
        // disabled; only two non-blank values enable it.
        if (TextUtils.isEmpty(accountEdit.getText().toString().trim())
                || TextUtils.isEmpty(smsCodeEdit.getText().toString().trim())) {
            ViewUtils.ButtonStateUtil.setButtonEnabled(toCashierButton, false);
        } else {
            ViewUtils.ButtonStateUtil.setButtonEnabled(toCashierButton, true);
        }
    }

    /**
     * Both watchers act only in afterTextChanged, once the field's text is final, and leave the
     * other two hooks empty.
     */
    TextWatcher mobileWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    };

    TextWatcher smsWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    };


    /**
     * Protected so a subclass can supply its own SdkSmsRequest; createPresenter returns whatever
     * this gives.
     */
    protected SdkSmsRequest newLoginPresenter() {
        return new SdkSmsRequest();
    }
}
