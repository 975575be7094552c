/*
 * Password login screen that collects an account and password and sends both to a SdkLoginRequest
 * presenter. The intent extra "loginButtonSwitch" picks the login control: a sliding button that
 * fires on a token, or a plain button that fires on click. Text watchers on both inputs enable
 * that control only while both trimmed fields are non-empty. On success the cashier entry activity
 * opens with the returned bean and the host activity finishes. On failure the progress dialog
 * closes, the slider resets, and known codes show a dialog while other errors show a toast. The
 * forgot-password link, the register link and the dialog buttons all open SdkAccountWapActivity
 * with the matching "isRegist" value.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ViewUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.sliderbutton.PaySdkSlidingButton;
import com.mivaro.mobile.paysdk.pay.sdklogin.request.SdkLoginRequest;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkAccountWapActivity;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkMvpFragment;

/**
 * 密码登录
 */
public class PwdLoginFragment extends SdkMvpFragment<SdkLoginRequest> implements View.OnClickListener {

    private EditText accountInput;
    private EditText passwordInput;
    private ImageView pwdVisibleToggle;
    private TextView forgotPwdView;
    private TextView registerView;
    private SafeKeyboard accountKeyboard;
    private SafeKeyboard passwordKeyboard;
    private PaySdkSlidingButton slidingButton;
    private Button oldLoginButton;
    /**
     * Trimmed values from the latest login attempt, filled in by doLogin.
     */
    private String account;
    private String password;
    /**
     * True while the password is masked. This matches the masked input type that initViews sets
     * first.
     */
    private boolean pwdHidden = true;
    /**
     * Read from the intent in initViews before initLoginButton. It decides which control is shown,
     * enabled and reset.
     */
    private boolean slidingMode;

    /**
     * 登录的监听
     */
    SdkLoginRequest.LoginCallback loginListener = new SdkLoginRequest.LoginCallback() {

        @Override
        public void onLoginFailure(String msgCode, String error) {
            // Dismissed on both outcomes, because doLogin shows the progress dialog before every
            // request.
            ProgressDialogManager.getInstance().dismiss();
            if (slidingMode) {
                // Returns the slider to its start so the user can slide again.
                slidingButton.resetToInitialState();
            }
            // Code mapping: "0059" gives dialog type 0 (re-enter, register), "0060" gives type 1
            // (retry, forgot password) and "0061" gives type 2 (cancel, forgot password). Other
            // codes show a toast only when error is non-empty, otherwise nothing at all.
            if ("0059".equals(msgCode)) {
                showErrorDialog(error, 0);
            } else if ("0060".equals(msgCode)) {
                showErrorDialog(error, 1);
            } else if ("0061".equals(msgCode)) {
                showErrorDialog(error, 2);
            } else if (!TextUtils.isEmpty(error)){
                ToastUtil.showMessage(error);
            }
        }

        @Override
        public void onLoginSuccess(CashierResponseInfoBean bean) {
            ProgressDialogManager.getInstance().dismiss();
            SNPay.getInstance().isUnbindAccount = true;
            // 密码登录成功后,跳 转到收银台支付页面
            Intent intent = new Intent(getActivity(), NewPayEnteryActivity.class);
            Bundle bundle = new Bundle();
            // The bean travels under the key "cashierBean" as a Parcelable.
            bundle.putParcelable("cashierBean", bean);
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing the host means back from the cashier does not return to this login screen.
            getActivity().finish();


        }
    };

    @Override
    protected SdkLoginRequest createPresenter() {
        return newPresenter();
    }

    /**
     * Protected and overridable, so a subclass can supply a different SdkLoginRequest while
     * createPresenter stays fixed.
     */
    protected SdkLoginRequest newPresenter() {
        return new SdkLoginRequest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.paysdk2_pwd_login_fragment, container, false);
        initViews(contentView);
        return contentView;
    }

    private void initViews(View contentView) {
        // Must be read before initLoginButton, which branches on it.
        slidingMode = getActivity().getIntent().getBooleanExtra("loginButtonSwitch", false);

        slidingButton = (PaySdkSlidingButton) contentView.findViewById(R.id.paysdk2_pwd_logon_to_cashier);
        oldLoginButton = (Button) contentView.findViewById(R.id.paysdk2_pwd_old_logon_to_cashier);
        initLoginButton();
        accountInput = (EditText) contentView.findViewById(R.id.paysdk2_pwd_logon_id_et);
        accountInput.addTextChangedListener(accountWatcher);

        passwordInput = (EditText) contentView.findViewById(R.id.paysdk2_pwd_logon_pwd_et);
        passwordInput.addTextChangedListener(passwordWatcher);

        pwdVisibleToggle = (ImageView) contentView.findViewById(R.id.paysdk2_pwd_login_pwd_visible);
        pwdVisibleToggle.setOnClickListener(this);

        forgotPwdView = (TextView) contentView.findViewById(R.id.paysdk2_pwd_logon_pwd_find);
        forgotPwdView.setClickable(true);
        forgotPwdView.setOnClickListener(this);

        // Each input gets its own SafeKeyboard. doLogin and onPause hide both.
        accountKeyboard = new SafeKeyboard(getActivity(), accountInput);
        passwordKeyboard = new SafeKeyboard(getActivity(), passwordInput);
        // Starts masked, matching pwdHidden = true.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        registerView = (TextView) contentView.findViewById(R.id.paysdk2_pwd_logon_pwd_register);
        registerView.setClickable(true);
        registerView.setOnClickListener(this);
    }

    private void initLoginButton() {
        // Slider mode logs the token and calls doLogin; the token itself is not passed on. Button
        // mode starts disabled until the watchers see both fields filled.
        if (slidingMode) {
            slidingButton.setVisibility(View.VISIBLE);
            slidingButton.resetToInitialState();
            slidingButton.setOnTokenListener(new PaySdkSlidingButton.OnTokenListener() {
                @Override
                public void onTokenReady(String token) {
                    PayLogger.log("SdkPwdLoginFragment", token);
                    doLogin();
                }
            });
        } else {
            oldLoginButton.setVisibility(View.VISIBLE);
            ViewUtils.ButtonStateUtil.setButtonEnabled(oldLoginButton, false);
            oldLoginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doLogin();
                }
            });
        }
    }

    /**
     * The presenter is created in onCreate, which runs before onCreateView, so it is set when the
     * user can trigger this. loginListener dismisses the progress dialog shown here.
     */
    private void doLogin() {
        accountKeyboard.hideKeyboard();
        passwordKeyboard.hideKeyboard();
        // Trimmed, so "  abc " is sent as "abc", the same rule updateLoginButtonState uses.
        account = accountInput.getText().toString().trim();// 获取用户账号
        password = passwordInput.getText().toString().trim();// 获取用户密码
        ProgressDialogManager.getInstance().showProgress(getActivity(),
                ResourceUtils.getString(R.string.paysdk_loading));
        presenter.login(account, password, loginListener);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.paysdk2_pwd_login_pwd_visible) {
            // Each tap flips masking. Masked uses the password variation; unmasked uses plain
            // text.
            pwdHidden = !pwdHidden;
            if (pwdHidden) {
                pwdVisibleToggle.setImageResource(R.drawable.paysdk2_pwd_off);
                passwordInput.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                pwdVisibleToggle.setImageResource(R.drawable.paysdk2_pwd_on);
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            // Puts the caret at the end after the input type change. For example, a 6-character
            // password leaves the caret at 6.
            passwordInput.setSelection(passwordInput.length());

        } else if (i == R.id.paysdk2_pwd_logon_pwd_find) {
            openWapPage(false);

        } else if (i == R.id.paysdk2_pwd_logon_pwd_register) {
            openWapPage(true);

        }
    }

    /**
     * The null checks let onPause run even if onCreateView never built the keyboards.
     */
    private void releaseKeyboards() {
        if (accountKeyboard != null) {
            accountKeyboard.hideKeyboard();
        }
        if (passwordKeyboard != null) {
            passwordKeyboard.hideKeyboard();
        }
    }

    @Override
    public void onPause() {
        releaseKeyboards();
        super.onPause();
    }

    /**
     * 拉起错误dialog.
     *
     * @param msg       错误的提示信息
     * @param errorType 错误的类型
     */
    private void showErrorDialog(String msg, final int errorType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCancelable", false);
        CustomDialogFragment.putContent(bundle, msg);
        // Picks the two button labels by error type. Any other type leaves them unset.
        switch (errorType) {
            case 0:
                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_login_pwd_input);
                CustomDialogFragment.putRightBtnTextRes(bundle, R.string.paysdk_login_pwd_register);
                break;
            case 1:
                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_retry);
                CustomDialogFragment.putRightBtnTextRes(bundle, R.string.paysdk_forget_pwd);
                break;
            case 2:
                CustomDialogFragment.putLeftBtnTextRes(bundle, R.string.paysdk_cancel);
                CustomDialogFragment.putRightBtnTextRes(bundle, R.string.paysdk_forget_pwd);
                break;
            default:
                break;

        }
        // The left button clears both inputs. Through the watchers, this disables the login
        // control again.
        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                accountInput.getText().clear();
                passwordInput.getText().clear();
                CustomDialogFragment.release();
            }
        });

        CustomDialogFragment.setRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomDialogFragment.release();
                // The right button opens registration for type 0 and password recovery for types 1
                // and 2.
                if (errorType == 0) {
                    openWapPage(true);
                } else {
                    openWapPage(false);
                }
            }
        });
        CustomDialogFragment.showDialog(getFragmentManager(),bundle);
    }

    /*
     * 账号输入框的监听
     */
    TextWatcher accountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButtonState();
        }
    };

    /*
     * 密码输入框的监听
     */
    TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButtonState();
        }
    };

    /**
     * @功能:更新登录按钮的状态.
     */
    private void updateLoginButtonState() {
        // For example, account "abc" with password "   " trims to empty, so the control is
        // disabled. The slider is gated with setDragEnabled and the plain button with
        // ButtonStateUtil.
        if (TextUtils.isEmpty(accountInput.getText().toString().trim())
                || TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
            if (slidingMode) {
                slidingButton.setDragEnabled(false);
            } else {
                ViewUtils.ButtonStateUtil.setButtonEnabled(oldLoginButton, false);
            }
        } else {
            if (slidingMode) {
                slidingButton.setDragEnabled(true);
            } else {
                ViewUtils.ButtonStateUtil.setButtonEnabled(oldLoginButton, true);
            }
        }
    }

    /**
     * isRegist true opens the registration page, and false opens password recovery.
     */
    private void openWapPage(boolean isRegist) {
        Intent intent = new Intent(getActivity(), SdkAccountWapActivity.class);
        intent.putExtra("isRegist", isRegist);
        getActivity().startActivity(intent);
    }
}
