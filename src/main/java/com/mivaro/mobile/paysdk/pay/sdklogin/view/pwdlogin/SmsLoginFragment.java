/*
 * Drives an SMS-code login screen: the user types an account, asks for a code, then logs in with
 * the code. Asking for a code is two network steps: requestSmsCode runs a risk check through
 * sendSmsListener, and only if that passes does it send the SMS, whose result comes back to
 * loginListener. The login itself also reports to loginListener, so that one callback object
 * handles both SMS and login results. The account field is the state they share: requestSmsCode
 * writes it and the risk callback reads it to send the SMS. A successful login opens the cashier
 * entry activity and finishes the host activity.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.view.pwdlogin;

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
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.SmsCountDownTimer;
import com.mivaro.mobile.paysdk.pay.common.utils.widget.ButtonStateUtil;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.sdklogin.request.SdkLoginApi;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.bean.SdkLoginRiskControlBean;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.bean.SdkLoginSmsBean;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkAccountWapActivity;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.LoginHost;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkLoginBaseFragment;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;

public class SmsLoginFragment extends SdkLoginBaseFragment implements View.OnClickListener {

    private EditText accountEdit, smsEdit;
    /**
     * Trimmed input; account is written by requestSmsCode and by the login click, and
     * sendSmsListener reads it once the risk check passes.
     */
    private String account, smsCode;
    /**
     * Bound to smsButton; it is started only by onSmsSuccess and cancelled in onDestroyView.
     */
    private SmsCountDownTimer countDownTimer;
    private Button smsButton, cashierButton;
    private TextView codeTipView;
    private TextView registerView;
    private SafeKeyboard accountKeyboard;
    private SafeKeyboard smsKeyboard;

    /**
     * Hands back a fresh SdkLoginApi; the network calls below cast requester to that type.
     */
    @Override
    public Object createPresenter() {
        return getPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.paysdk2_sms_login_fragment, container, false);
        initViews(contentView);
        return contentView;
    }

    private void initViews(View contentView) {
        accountEdit = (EditText) contentView.findViewById(R.id.paysdk2_sms_logon_id_et);
        // Both watchers call updateLoginButton, so the login button follows the two fields as the
        // user types.
        accountEdit.addTextChangedListener(accountWatcher);

        smsEdit = (EditText) contentView.findViewById(R.id.paysdk2_sms_logon_sms_et);
        smsEdit.addTextChangedListener(smsWatcher);

        smsButton = (Button) contentView.findViewById(R.id.paysdk2_sms_logon_get_sms);
        smsButton.setOnClickListener(this);
        // Runs 60 * 1000 = 60000 ms in 1000 ms ticks, so 60 ticks before the SMS button is
        // released.
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000, true, smsButton);

        codeTipView = (TextView) contentView.findViewById(R.id.paysdk2_sms_logon_pwd_find);
        // INVISIBLE rather than GONE keeps its layout space; onSmsSuccess shows it with the phone
        // number.
        codeTipView.setVisibility(View.INVISIBLE);

        cashierButton = (Button) contentView.findViewById(R.id.paysdk2_sms_logon_to_cashier);
        cashierButton.setOnClickListener(this);
        // Starts disabled; updateLoginButton enables it only when both fields have non-blank text.
        ButtonStateUtil.setButtonEnabled(cashierButton, false);


        // 初始化自定义键盘
        accountKeyboard = new SafeKeyboard(getActivity(), accountEdit);
        smsKeyboard = new SafeKeyboard(getActivity(), smsEdit, 3);

        smsEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

        registerView = (TextView) contentView.findViewById(R.id.paysdk2_sms_logon__register);
        registerView.setClickable(true);
        registerView.setOnClickListener(this);
    }

    /**
     * The null checks let this run safely even if onPause comes before initViews has made the
     * keyboards.
     */
    private void releaseKeyboards() {
        if(accountKeyboard != null)
            accountKeyboard.hideKeyboard();
        if(smsKeyboard != null)
            smsKeyboard.hideKeyboard();
    }

    @Override
    public void onPause() {
        releaseKeyboards();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown so its ticks don't keep updating smsButton after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.paysdk2_sms_logon_get_sms == id) {
            requestSmsCode();
        } else if (R.id.paysdk2_sms_logon_to_cashier == id) {
            // Values are trimmed and stored before login, so spaces the user typed are never sent.
            account = accountEdit.getText().toString().trim();
            smsCode = smsEdit.getText().toString().trim();

            login(account, smsCode);
        } else if (R.id.paysdk2_sms_logon__register == id) {
            openRegister(true);
        }
    }

    /**
     * A blank account only shows a toast and makes no request. Otherwise the loading dialog stays
     * up across both network steps; each callback path dismisses it.
     */
    private void requestSmsCode() {
        account = accountEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(account)) {
            LoadingDialogManager.getInstance().showLoading(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
            ((SdkLoginApi) requester).checkRiskControl(account, sendSmsListener);
        } else {
            ToastUtil.showMessage(R.string.paysdk_login_sms_account_error_text);
        }
    }

    // 显示错误弹层：type 为 0 时提示注册，为 1 时提示切换登录方式
    private void showDialog(String errorMsg, final int type) {
        // The dialog can't be cancelled, so the user has to pick a button. For type 0, left clears
        // both fields and right opens registration. Any other type takes the type 1 branches in
        // the listeners, but only 0 and 1 set button text.
        final Bundle bundle = new Bundle();
        bundle.putBoolean("isCancelable", false);
        DialogHelper.setContent(bundle, errorMsg);

        switch (type) {
            case 0:// 如果账户未注册，提示注册
                DialogHelper.setLeftBtnText(bundle, R.string.paysdk_login_pwd_input);
                DialogHelper.setRightBtnText(bundle, R.string.paysdk_login_pwd_register);
                break;
            case 1:
                DialogHelper.setLeftBtnText(bundle, R.string.paysdk_login_pwd_tab_text);
                DialogHelper.setRightBtnText(bundle, R.string.paysdk_login_sms_change_text);
                break;
            default:
                break;
        }
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    accountEdit.getText().clear();
                    smsEdit.getText().clear();
                } else {
                    // Works only when this fragment is nested in a parent that implements
                    // LoginHost; any other parent causes a ClassCastException.
                    LoginHost host = (LoginHost) getParentFragment();
                    host.switchToPasswordTab();
                }
                DialogHelper.dismiss();
            }
        });
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button dismisses before acting, while the left button dismisses after
                // it.
                DialogHelper.dismiss();
                if (type == 0) {
                    openRegister(true);
                } else {
                    accountEdit.getText().clear();
                    smsEdit.getText().clear();
                }
            }
        });
        DialogHelper.show(getFragmentManager(), bundle);

    }



    /**
     * The flag is passed as the "isRegist" extra; this screen always passes true.
     */
    private void openRegister(boolean isRegister) {
        Intent intent = new Intent(getActivity(), SdkAccountWapActivity.class);
        intent.putExtra("isRegist", isRegister);
        getActivity().startActivity(intent);
    }

    private void login(String account, String code) {
        LoadingDialogManager.getInstance().showLoading(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
        ((SdkLoginApi) requester).loginByCode(account, code, loginListener);
    }

    /**
     * Gets both SMS-send results (onSms*) and login results (onSuccess/onFailure), and each one
     * dismisses the loading dialog first.
     */
    SdkLoginApi.SmsLoginCallback loginListener = new SdkLoginApi.SmsLoginCallback() {

        @Override
        public void onSuccess(CashierResponseInfoBean bean) {
            LoadingDialogManager.getInstance().dismiss();
            // The SNPay flag is set before the cashier entry activity starts.
            SNPay.getInstance().isUnbindAccount = true;

            Intent intent = new Intent(getActivity(), NewPayEnteryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierBean", bean);
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing the host activity means Back from the cashier does not return to this
            // login screen.
            getActivity().finish();
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            LoadingDialogManager.getInstance().dismiss();
            // An empty message shows no toast, so the failure is silent.
            if (!TextUtils.isEmpty(errorMsg))
                ToastUtil.showMessage(errorMsg);
        }

        @Override
        public void onSmsSuccess(SdkLoginSmsBean bean) {
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.showMessage(R.string.paysdk_sms_send_succ);
            // The countdown starts only after a confirmed send; a failed send leaves the button
            // usable.
            countDownTimer.start();
            codeTipView.setVisibility(View.VISIBLE);
            codeTipView.setText(ResourceUtils.getFormatString(R.string.paysdk_login_sms_codetip_text, bean.getPhoneNo()));// 添加手机号
        }

        @Override
        public void onSmsFailure(String errorCode, String errorMsg) {
            LoadingDialogManager.getInstance().dismiss();
            // Codes are matched as strings: "0059" opens the type 0 dialog and "0062" the type 1
            // dialog; any other code with a non-empty message shows a toast.
            if ("0059".equals(errorCode)) { // 如果账户未注册，提示注册
                showDialog(errorMsg, 0);
            } else if ("0062".equals(errorCode)) {
                showDialog(errorMsg, 1);
            } else if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showMessage(errorMsg);
            }
        }
    };

    /**
     * First step of asking for a code; the SMS is sent only if this risk check passes.
     */
    SdkLoginApi.RiskControlCallback sendSmsListener = new SdkLoginApi.RiskControlCallback() {

        @Override
        public void onError(VolleyError error) {
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.showMessage(NetErrorMessages.getErrorMessage(error));
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            LoadingDialogManager.getInstance().dismiss();
            ToastUtil.showMessage(errorMsg);
        }

        @Override
        public void onSuccess(SdkLoginRiskControlBean bean) {
            // Status "0" sends the SMS to the stored account and leaves the loading dialog up for
            // loginListener to dismiss. Any other status, say "1", dismisses it and shows the
            // server's message.
            if (bean.getStatus().equals("0")) {
                ((SdkLoginApi) requester).sendLoginSms(account, loginListener);
            } else {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtil.showMessage(bean.getMessage());
            }
        }
    };

    /**
     * Both fields are trimmed first, so an account of "abc" with a code of "  " leaves the button
     * disabled.
     */
    private void updateLoginButton() {
        if (!TextUtils.isEmpty(accountEdit.getText().toString().trim())
                && !TextUtils.isEmpty(smsEdit.getText().toString().trim())) {
            ButtonStateUtil.setButtonEnabled(cashierButton, true);
        } else {
            ButtonStateUtil.setButtonEnabled(cashierButton, false);
        }
    }

    TextWatcher accountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks both fields, not only this one, since the button needs account and code
            // together.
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
            // Shares updateLoginButton with accountWatcher, so whichever field changes last
            // decides the button state.
            updateLoginButton();
        }
    };

    /**
     * Makes a new SdkLoginApi on each call; nothing here caches it.
     */
    public SdkLoginApi getPresenter() {
        return new SdkLoginApi();
    }
}
