/*
 * Second registration screen: it reads the account, auth code and uuid handed over by the previous
 * screen, then collects an SMS verification code and a password. Two text watchers enable the OK
 * button only while both fields are non-empty, and submitRegister checks the input before passing
 * it to the LoginResultHandler presenter. The presenter answers through the LoginView callbacks:
 * onVerifyCodeSent, onResultError, loginAfterRegister, onChildAccountBound and showBindFailDialog.
 * After registration the screen either requests an SMS code for account binding or logs in through
 * the user service, and onLoginResult then navigates away. The SMS observer is registered in
 * initViews and unregistered in onDestroy.
 */
package com.mivaro.mobile.psc.loginregister.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.loginregister.callback.LoginResultHandler;
import com.mivaro.mobile.psc.loginregister.custom.NoUnderlineSpan;
import com.mivaro.mobile.psc.loginregister.custom.slidingbutton.SwitchButtonView;
import com.mivaro.mobile.psc.loginregister.custom.verificationCode.RegetCodeButton;
import com.mivaro.mobile.psc.loginregister.custom.verificationCode.SmsCodeObserver;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.mobile.psc.loginregister.utils.EnvEncryptHelper;
import com.mivaro.mobile.psc.loginregister.view.LoginView;
import com.mivaro.mobile.util.Jni;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.task.LoginTask;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the click handler for the buttons, as the view the presenter reports to, and as the
 * callback for the direct login started in loginAfterRegistg.
 */
public class Register2Activity extends SuningActivity implements View.OnClickListener, LoginView, UserService.LoginCallback {
    private EditText passwordInput;
    private EditText checkCodeInput;
    private DelImgView passwordDeleteImg;
    private DelImgView checkCodeDeleteImg;
    private Button okButton;
    private String account;
    private String registerType;
    /**
     * Holds the plain password from submitRegister until loginAfterRegistg uses it; onLoginResult
     * then overwrites it with its encrypted form before storing it.
     */
    private String password;
    private String checkCode;
    private RegetCodeButton regetCodeButton;
    /**
     * Comes from the launching intent and is passed to each presenter call, but loginAfterRegistg
     * replaces it with a new random UUID.
     */
    private String uuid;
    private String authCode;
    /**
     * Set by the two watchers below; updateButtonState enables OK only when both flags are true.
     */
    private boolean passwordFilled = false;
    private boolean codeFilled = false;
    private int retryCount = 0;
    private TextView contactServiceText;
    private SmsCodeObserver verificationCodeManager;
    private SwitchButtonView passwordShowSwitch;

    TextWatcher codeWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Only afterTextChanged does any work, so the flag follows the field's final text,
        // including when a delete image clears it.
        public void afterTextChanged(Editable s) {
            String sub = s.toString();
            // For example, clearing the field sets codeFilled to false and disables OK, even if a
            // password is present.
            codeFilled = TextUtils.isEmpty(sub) ? false : true;

            updateButtonState();
        }
    };

    TextWatcher passwordWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void afterTextChanged(Editable s) {
            String sub = s.toString();
            passwordFilled = TextUtils.isEmpty(sub) ? false : true;
            updateButtonState();
        }
    };

    @Override
    public BaseActivityPresenter createPresenter() {
        // Every later cast of presenter to LoginResultHandler depends on this returning that type.
        return newPresenter();
    }

    /**
     * The dialog shows the service number; cancel has no listener, and the call button opens the
     * dialer with a tel: URI built from the same string resource.
     */
    private void showCallDialog() {
        View.OnClickListener mobileCallLis = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + getString(R.string.tel_number));
                intent.setData(data);
                startActivity(intent);
            }
        };
        displayDialog(null, getString(R.string.tel_number), getString(R.string.register_cancel), null, getString(R.string.register_call), mobileCallLis);
    }

    public LoginResultHandler newPresenter() {
        return new LoginResultHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.register_check_phone);
        // Must run before initViews, because the sent-notice text is formatted with account.
        readIntentExtras();
        initViews();
        // Runs after initViews, which assigns contactServiceText.
        initContactText();
        bindListeners();
    }

    /**
     * 查找View
     */
    private void initViews() {
        TextView verificationNoticeTextView = (TextView) findViewById(R.id.code_sent_notice_tv);
        verificationNoticeTextView.setText(getString(R.string.register_verify_code_sended_notice, account));
        checkCodeInput = (EditText) findViewById(R.id.check_code_input);
        // The SMS observer is bound to the code field and starts listening at once;
        // showErrorMessage turns listening off and onVerifyCodeSent turns it back on.
        verificationCodeManager = new SmsCodeObserver(new Handler(), this, checkCodeInput);
        verificationCodeManager.registerObserver();

        verificationCodeManager.setListening(true);

        checkCodeDeleteImg = (DelImgView) findViewById(R.id.img_delete2);
        checkCodeDeleteImg.setOperEditText(checkCodeInput);
        checkCodeInput.addTextChangedListener(codeWatcher);
        passwordInput = (EditText) findViewById(R.id.password);
        passwordInput.addTextChangedListener(passwordWatcher);
        passwordDeleteImg = (DelImgView) findViewById(R.id.img_delete);
        passwordDeleteImg.setOperEditText(passwordInput);
        okButton = (Button) findViewById(R.id.btn_ok);
        // Starts disabled because both fields start empty; the watchers change it from here on.
        okButton.setEnabled(false);
        passwordShowSwitch = (SwitchButtonView) findViewById(R.id.ll_login_password_show);
        regetCodeButton = (RegetCodeButton) findViewById(R.id.get_phone_check_code_again_register);
        contactServiceText = (TextView) findViewById(R.id.tv_contact_service);
        regetCodeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // The 90-second countdown starts on entry and restarts in onVerifyCodeSent after each
        // resend.
        regetCodeButton.setTotalSeconds(90);
        regetCodeButton.startCountdown();
    }

    private void initContactText() {
        SpannableStringBuilder phoneText = new SpannableStringBuilder(getResources().getString(R.string.contact_customer_service));
        // Characters 7 to 10 (end index 11 is exclusive, so four characters) get the colour and
        // the click span, so the string resource must have at least 11 characters or setSpan
        // throws.
        phoneText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pub_color_3893FD)), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneText.setSpan(new CallSpan(), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        contactServiceText.setMovementMethod(LinkMovementMethod.getInstance());
        contactServiceText.setText(phoneText);
        // Called after setText because it reads the spannable back from the view and changes the
        // same 7–11 range.
        applyContactSpan();
    }

    private void applyContactSpan() {
        NoUnderlineSpan noUnderLineSpan = new NoUnderlineSpan(getResources().getColor(R.color.pub_color_3893FD));
        if (contactServiceText.getText() instanceof Spannable) {
            ((Spannable) contactServiceText.getText()).setSpan(noUnderLineSpan, 7, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 绑定观察者
     */
    private void bindListeners() {
        findViewById(R.id.icon_back).setOnClickListener(this);
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        checkCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        passwordShowSwitch.setOnToggleListener(new SwitchButtonView.OnToggleListener() {
            @Override
            public void onToggled(boolean on) {
                if (on) {
                    // Switch on shows the password as plain text; switch off masks it again.
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end after the transformation changes, so typing
                // goes on at the end.
                passwordInput.setSelection(passwordInput.getText().length());
            }
        });
    }

    /**
     * 获取上个页面传递过来的参数
     */
    private void readIntentExtras() {
        account = getIntent().getStringExtra("mAccount");
        registerType = getIntent().getStringExtra("type");
        authCode = getIntent().getStringExtra("code");
        uuid = getIntent().getStringExtra("uuid");
    }

    /**
     * Called from both watchers after every edit, so the button always reflects the latest pair of
     * flags.
     */
    protected void updateButtonState() {
        if (codeFilled && passwordFilled) {
            okButton.setEnabled(true);
        } else {
            okButton.setEnabled(false);
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.btn_ok:
                submitRegister();
                break;
            case R.id.get_phone_check_code_again_register:
                resendCode();
                break;
            case R.id.icon_back:
                confirmExit();
                break;
        }
    }

    /**
     * 提交注册信息
     */
    private void submitRegister() {
        // Checks run in order: an empty password shows one toast; otherwise the password must be
        // 6–20 characters, contain no listed special character and pass StringUtil.isPwdMatchRule;
        // only then must the code have at least 4 characters. For example "abc 1234" fails on the
        // space and shows show_failer_pwd, while a valid password with code "123" shows
        // pls_input_correct_code.
        password = passwordInput.getText().toString();
        checkCode = checkCodeInput.getText().toString();
        // The Java literal \\ followed by a space becomes an escaped space in the regex, so the
        // class matches the angle brackets, both semicolon forms, the curly quotes and a space,
        // not a backslash.
        String specialCharRegex = "[<>；;‘’\\ ]";
        Pattern pSpecial = Pattern.compile(specialCharRegex);
        Matcher mSpecial = pSpecial.matcher(password);
        if (TextUtils.isEmpty(password)) {
            displayToast(R.string.sorry_password_cant_null);
        } else {
            if (password.length() >= 6 && password.length() <= 20 && !mSpecial.find() && StringUtil.isPwdMatchRule(password)) {
                if (checkCode.length() < 4) {
                    displayToast(R.string.pls_input_correct_code);
                } else {
                    ((LoginResultHandler) presenter).submitLoginWithCode(account, password, checkCode, "REG_NORMAL_EPP", authCode, uuid);
                }
            } else {
                displayToast(R.string.show_failer_pwd);
            }
        }
    }

    /**
     * 重发验证码
     */
    private void resendCode() {
        ((LoginResultHandler) presenter).submitLogin(account, "REG_NORMAL_EPP", true, authCode, uuid);
    }

    /**
     * Restarts the countdown, moves focus to the code field, and turns SMS listening back on in
     * case an earlier error had turned it off.
     */
    @Override
    public void onVerifyCodeSent() {
        displayToast(R.string.alreadySendVerificationCode);
        regetCodeButton.startCountdown();

        if (!checkCodeInput.hasFocus()) {
            checkCodeInput.requestFocus();
        }
        verificationCodeManager.setListening(true);
    }

    @Override
    public void onResultError(SuningNetResult result) {
        // Each listed code maps to its own toast; 800 shows the server's message, and any other
        // code shows nothing.
        switch (result.getErrorCode()) {
            case 2:
                displayToast(R.string.act_cart1_network_error);
                break;
            case 796:
                displayToast(R.string.get_voice_verify_code_success);
                break;
            case 797:
                displayToast(R.string.get_voice_verify_code_failed);
                break;
            case 798:
                displayToast(R.string.get_voice_verify_code_time_used_up);
                break;
            case 799:
                displayToast(R.string.get_voice_verify_code_not_in_right_time);
                break;
            case 800:
                showErrorMessage(result);
                break;
        }
    }

    /**
     * An empty server message shows no toast, but listening is still turned off.
     */
    private void showErrorMessage(SuningNetResult result) {
        String error = result.getErrorMessage();
        if (!TextUtils.isEmpty(error))
            displayToast(error);
        verificationCodeManager.setListening(false);
    }

    @Override
    public void loginAfterRegister() {
        // When the launching intent carries "not_show_go_login", the screen clears all cookies,
        // sets SRCTOKEN from the current login token and asks the presenter for an SMS code;
        // otherwise it logs in directly.
        if (getIntent() != null && "not_show_go_login".equals(getIntent().getStringExtra("is_show_go_login"))) {
            SuningCaller.getInstance().removeAllCookies();
            GeneralUtils.addPublicCookie("SRCTOKEN", getPSCUserService().getLoginToken());
            ((LoginResultHandler) presenter).requestSmsCode(account);
        } else {
            loginAfterRegistg();
        }
    }

    private void loginAfterRegistg() {
        try {
            Jni jni = new Jni();
            // The key depends on AppConfig.environment: "prd" in any letter case selects
            // getLPEKey, any other value selects the test key.
            String lpeKey = "prd".equalsIgnoreCase(AppConfig.environment) ? jni.getLPEKey() : jni.getTestLPEKey();
            // RSA-encrypts the password captured in submitRegister, so that method must have run
            // first.
            String encryptedPwd = SNEncryptionUtil.encryptRSA(password, lpeKey);
            uuid = UUID.randomUUID().toString();
            // The task receives both the plain and the encrypted password, and the result returns
            // to onLoginFailed or onLoginResult through this.
            LoginTask task = new LoginTask(account, "", password, encryptedPwd, "", uuid, "1.0");
            task.setLoginChannel("208000202064");
            task.setLoginTheme("sdip");
            getUserService().login(task, this);
        } catch (Exception e) {
            // The exception is only logged; no callback reaches the screen then, so it stays as it
            // is.
            SuningLog.e(this, e);
        }
    }

    /**
     * Left empty: the view shows no loading or network indicator from these calls.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void onLoginFailed(SuningNetResult result) {
        // Error code 2 maps to the network-error toast; for any other code the message is read
        // from the result's data, and an empty message shows nothing.
        if (result.getErrorCode() == 2) {
            displayToast(R.string.act_cart1_network_error);
        } else {
            String errorMsg = (String) result.getData();
            if (!TextUtils.isEmpty(errorMsg)) {
                displayToast(errorMsg);
            }
        }
    }

    /**
     * 登录后返回
     */
    @Override
    public void onLoginResult(boolean isLogined, Bundle bundle) {
        // On success the password is encrypted before it is stored, the account and password are
        // saved, the flag is set to false, the home web view opens and this screen closes.
        if (isLogined) {
            //密码加密保存
            password = EnvEncryptHelper.encrypt(password);
            getPSCUserService().setAccount(account);
            getPSCUserService().setPassword(password);
            LoginSessionManager.setPscUserLogin(false);
            new AppNavigator(this).openHomeWebView();
            finish();
        } else {
            // On failure the user is still told registration succeeded and is sent to
            // PscLoginActivity with the phone number in an extra; a caller that passed
            // is_from_login_flag "0" gets it back as a result, otherwise the login screen is
            // started.
            displayToast(getString(R.string.psc_register_success));
            Intent intent = new Intent(this, PscLoginActivity.class);
            intent.putExtra("registerPhoneNumber", account);
            if (getIntent() != null && "0".equals(getIntent().getStringExtra("is_from_login_flag"))) {
                setResult(RESULT_OK, intent);
                finish();
            } else {
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onChildAccountBound() {
        // Copies the child account, password and company code from the launching intent extras
        // into the user service.
        if (getIntent() != null) {
            getPSCUserService().saveChildAccount(getIntent().getStringExtra("child_account"));
            getPSCUserService().saveChildAccountPassword(getIntent().getStringExtra("child_account_password"));
            getPSCUserService().saveChildAccountCompanyCode(getIntent().getStringExtra("child_account_company_code"));

        }
        getPSCUserService().saveBindState("1"); // 帐户绑定成功

        new AppNavigator(this).openMainTab();
        finish();


    }

    @Override
    public void showBindFailDialog() {
        // Offers two choices: go home opens the main tab and closes this screen; rebind asks the
        // presenter for a new SMS code for the same account.
        View.OnClickListener goHomeLis = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppNavigator(Register2Activity.this).openMainTab();
                finish();
            }
        };

        View.OnClickListener bindAccountLis = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginResultHandler) presenter).requestSmsCode(account);
            }
        };
        displayDialog(null, getString(R.string.bind_fail), getText(R.string.go_home), goHomeLis, getText(R.string.rebind), bindAccountLis);
    }

    @Override
    protected boolean onBackKeyPressed() {
        confirmExit();
        return true;
    }

    /**
     * Only the exit button finishes the activity; the continue listener does nothing, so the user
     * stays on this screen.
     */
    private void confirmExit() {
        View.OnClickListener exitLis = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Register2Activity.this.finish();
            }
        };
        View.OnClickListener continueLis = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        displayDialog(null, getText(R.string.register_exit_alert_content), getText(R.string.app_menu_exit), exitLis, getText(R.string.register_continue), continueLis);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initViews never created the observer.
        if (verificationCodeManager != null) {
            verificationCodeManager.unregisterObserver();
        }
    }

    /**
     * Click target for the four-character range set in initContactText; tapping it opens the call
     * dialog.
     */
    private class CallSpan extends ClickableSpan {
        @Override
        public void onClick(View v) {
            showCallDialog();
        }
    }
}
