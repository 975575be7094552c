/*
 * Runs a screen where the user registers with an email address, a verification code sent to that
 * address and a password. Three text watchers and the agreement checkbox keep four boolean flags,
 * and updateSubmitState combines them to enable or disable the submit button. A tap on the code
 * button runs requestVerifyCode, which sends a request tagged with sendCodeTaskId. A tap on submit
 * runs submitRegister, which checks the inputs locally before sending a request tagged with
 * registerTaskId. onNetResult tells the two replies apart by task id: a sent code starts the
 * button countdown, and a successful registration opens a login screen with the new account data
 * and closes this one.
 */
package com.mivaro.mobile.ebuy.member.login.rebind.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.common.ui.LoginActivity;
import com.mivaro.mobile.ebuy.member.login.custom.SwitchButtonView;
import com.mivaro.mobile.ebuy.member.login.custom.verificationCode.RegetCodeButton;
import com.mivaro.mobile.ebuy.member.login.loginb.ui.LoginActivityB;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.ui.AgreementTextHelper;
import com.mivaro.mobile.ebuy.member.login.register.verify.CheckAndSendEmailRequest;
import com.mivaro.mobile.ebuy.member.login.register.verify.RegisterRequest;
import com.mivaro.mobile.ebuy.member.login.util.InputFocusUtil;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.member.login.util.PasswordValidator;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.statistics.custom.CustomLogManager;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RebindEmailRegisterActivity extends SuningBaseActivity {
    private AutoCompleteTextView emailInput;
    private ImageView passwordClearView;
    private OneKeyDelImgView emailClearView;
    private OneKeyDelImgView checkCodeClearView;
    private EditText checkCodeInput;
    private EditText passwordInput;
    private CheckBox protocolCheckBox;
    private TextView protocolLink;
    private RegetCodeButton regetCodeButton;
    private Button submitButton;
    private TextView customerServiceText;
    private SwitchButtonView passwordToggle;

    /**
     * Hold the values last read from the inputs; email is refreshed on every email text change and
     * again in both request methods, while checkCode and password are read only in submitRegister
     * and password is later forwarded in onNetResult.
     */
    private String email;
    private String checkCode;
    private String password;

    /**
     * Read from the "isFromNew" intent extra in onCreate; it only decides which login activity
     * opens after a successful registration.
     */
    private boolean fromNewEntry;
    // 提交注册的时间
    private long lastRequestTime;
    // 发送验证码
    private final int sendCodeTaskId = 101;
    // 注册
    private final int registerTaskId = 102;

    private static final String[] shortEmailDomains = {"qq.com", "163.com", "126.com", "sina.com", "sohu.com"};
    private static final String[] emailDomains = {"qq.com", "163.com", "126.com", "sohu.com", "sina.com",
            "hotmail.com", "foxmail.com", "139.com", "189.cn", "tom.com", "hotmail.com.cn", "sina.cn",
            "vip.qq.com", "vip.sina.com", "vip.163.com", "wo.com.cn", "21cn.com", "yeah.net", "netease.com"};

    /**
     * All flags start false except protocolAgreed, so until the checkbox is unchecked the submit
     * button depends only on the three text fields.
     */
    private boolean emailFilled = false;
    private boolean checkCodeFilled = false;
    private boolean passwordFilled = false;
    private boolean protocolAgreed = true;
    // 获取验证码按钮第一次单击
    private boolean firstCodeRequest = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_rebind_email_register, true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.login_email_register);

        // Defaults to false when the extra is absent, which sends the user to LoginActivity after
        // registering.
        fromNewEntry = getIntent().getBooleanExtra("isFromNew", false);

        initViews();

        // 统计
        getPageStatisticsData().setPageName(getStatisticsTitle());
        // Page statistics pair the title from getStatisticsTitle with fixed layer values.
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.login_layer4_rebind_email_register));
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.login_page_rebind_statistic_step4);
    }

    private void initViews() {
        // 邮箱账号
        emailInput = (AutoCompleteTextView) findViewById(R.id.email_account);
        emailClearView = (OneKeyDelImgView) findViewById(R.id.img_email_delete);
        // Ties the delete icon to the email field with its click-event code; the icon starts
        // hidden and is shown only by the focus listener below when the field is focused and
        // non-empty.
        emailClearView.bindEditText(emailInput, "899004011");
        emailClearView.setVisibility(View.GONE);
        emailInput.addTextChangedListener(emailWatcher);

        // 邮箱验证码
        checkCodeInput = (EditText) findViewById(R.id.check_code_input);
        checkCodeClearView = (OneKeyDelImgView) findViewById(R.id.img_delete2);
        checkCodeClearView.bindEditText(checkCodeInput, "899004010");
        checkCodeClearView.setVisibility(View.GONE);
        checkCodeInput.addTextChangedListener(checkCodeWatcher);

        // 设置密码
        passwordInput = (EditText) findViewById(R.id.password);
        passwordInput.addTextChangedListener(passwordWatcher);
        // The password field uses a plain ImageView with its own click handler; clearing the text
        // fires passwordWatcher, which hides the icon again.
        passwordClearView = (ImageView) findViewById(R.id.img_delete);
        passwordClearView.setVisibility(View.GONE);
        passwordClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordInput.setText("");
                StatisticsTools.setClickEvent("899004009");
            }
        });

        protocolCheckBox = (CheckBox) findViewById(R.id.rule_checkbox);
        protocolLink = (TextView) findViewById(R.id.linksuning);
        submitButton = (Button) findViewById(R.id.btn_ok);
        // Submit starts disabled; only updateSubmitState enables it, once all four flags are true.
        submitButton.setEnabled(false);
        passwordToggle = (SwitchButtonView) findViewById(R.id.ll_login_password_show);
        regetCodeButton = (RegetCodeButton) findViewById(R.id.get_phone_check_code_again_register);
        regetCodeButton.setTextColorRes(R.color.login_text_normal);
        regetCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap logs one event code and later taps log another; the flag flips
                // once and is not reset while the activity lives.
                if (firstCodeRequest) {
                    StatisticsTools.setClickEvent("899004003");
                    firstCodeRequest = false;
                } else {
                    StatisticsTools.setClickEvent("899004004");
                }
                // A request is sent on every tap; the countdown only starts once onNetResult sees
                // a successful send.
                requestVerifyCode();
            }
        });
        // Sets the countdown length to 90, which startCountdown uses after a code has been sent.
        regetCodeButton.setCountdownDuration(90);

        new AgreementTextHelper(this, protocolLink);
        protocolCheckBox.setOnCheckedChangeListener(protocolCheckListener);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsTools.setClickEvent("899004012");
                submitRegister();
            }
        });

        emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                // The event is logged only on gaining focus while InputFocusUtil does not report
                // suppression; the clear icon shows only when the field is focused and holds text,
                // so leaving the field always hides it.
                if (focused && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("899004001");
                }
                if (focused && !TextUtils.isEmpty(emailInput.getText().toString())) {
                    emailClearView.setVisibility(View.VISIBLE);
                } else {
                    emailClearView.setVisibility(View.GONE);
                }
            }
        });
        checkCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (focused && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("899004002");
                }
                // Same rule as the email field: the icon shows only for a focused, non-empty code
                // field.
                if (focused && !TextUtils.isEmpty(checkCodeInput.getText().toString())) {
                    checkCodeClearView.setVisibility(View.VISIBLE);
                } else {
                    checkCodeClearView.setVisibility(View.GONE);
                }
            }
        });
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (focused && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("899004005");
                }
                // passwordWatcher also sets this icon from the text alone, regardless of focus, so
                // whichever of the two runs last decides its visibility.
                if (focused && !TextUtils.isEmpty(passwordInput.getText().toString())) {
                    passwordClearView.setVisibility(View.VISIBLE);
                } else {
                    passwordClearView.setVisibility(View.GONE);
                }
            }
        });
        passwordToggle.setSwitchStateListener(new SwitchButtonView.SwitchStateListener() {
            @Override
            public void onSwitchChanged(boolean openState) {
                // openState true shows the password as plain text. Changing the transformation
                // method can move the cursor, so the selection is put back at the end of the text.
                if (openState) {
                    StatisticsTools.setClickEvent("899004007");
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    StatisticsTools.setClickEvent("899004008");
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordInput.setSelection(passwordInput.getText().length());
            }
        });

        customerServiceText = (TextView) findViewById(R.id.tv_contact_customer_service);
        customerServiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsTools.setClickEvent("899004006");
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; the resolveActivity check skips startActivity on devices with no dialer,
                // which would otherwise throw ActivityNotFoundException.
                Intent cdIntent = new Intent(Intent.ACTION_DIAL);
                cdIntent.setData(Uri.parse("tel:" + "4000123456"));
                if (cdIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(cdIntent);
                }
            }
        });

        // 延迟 2 秒唤起键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 2000 ms after initViews on a Handler bound to the calling thread's looper.
                // Focus is requested first because the input method only shows for a focused view,
                // and toggleSoftInput with SHOW_FORCED is a second attempt if showSoftInput had no
                // effect.
                emailInput.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) emailInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(emailInput, 0);
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        }, 2000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen pauses; the null check covers a pause before
        // initViews has assigned the field.
        if (emailInput != null) {
            InputMethodManager inputManager =
                    (InputMethodManager) emailInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
            }
        }
    }

    protected void updateSubmitState() {
        // For example, with email and code typed but the password empty, passwordFilled is false
        // and the button is disabled.
        if (emailFilled && checkCodeFilled && passwordFilled && protocolAgreed) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    private RegetCodeButton.CountdownListener countdownListener = new RegetCodeButton.CountdownListener() {

        @Override
        public void onCountdownElapsed(int value) {
        }

        @Override
        public void onCountdownFinished(int value) {
        }
    };

    private CompoundButton.OnCheckedChangeListener protocolCheckListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking logs an event and sets the flag; unchecking shows a toast and clears it,
            // which disables submit even when every field is filled.
            if (isChecked) {
                protocolAgreed = true;
                // 统计
                StatisticsTools.setClickEvent("895005005");
            } else {
                displayToast(R.string.login_register_please_read_protocol);
                protocolAgreed = false;
            }
            updateSubmitState();
        }
    };

    private TextWatcher emailWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable text) {
            // email is stored trimmed, but emailFilled tests the untrimmed text, so an input of
            // only spaces enables submit while email is empty; submitRegister then reports the
            // empty email.
            email = emailInput.getText().toString().trim();
            emailFilled = !TextUtils.isEmpty(text.toString());
            updateSubmitState();
        }
    };

    private TextWatcher checkCodeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable text) {
            String inputStr = text.toString();
            // Any non-empty code counts as filled here; the minimum length of 4 is checked only in
            // submitRegister.
            checkCodeFilled = !TextUtils.isEmpty(inputStr);
            updateSubmitState();
        }
    };

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable text) {
            String inputStr = text.toString();
            passwordFilled = !TextUtils.isEmpty(inputStr);
            updateSubmitState();
            // Shows the clear icon whenever the password has text, independent of focus.
            if (passwordFilled) {
                passwordClearView.setVisibility(View.VISIBLE);
            } else {
                passwordClearView.setVisibility(View.GONE);
            }
        }
    };

    private void submitRegister() {
        // Re-reads all three fields instead of trusting the values stored by the watchers.
        email = emailInput.getText().toString().trim();
        checkCode = checkCodeInput.getText().toString();
        password = passwordInput.getText().toString();

        // Matches any of the listed angle brackets, semicolons (half and full width) and curly
        // single quotes, plus a space, which the doubled backslash escapes inside the class;
        // m.find later is true if any one appears anywhere in the password.
        String regEx = "[<>；;‘’\\ ]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(password);

        // The checks run in order and only the first failure is shown; for example, a code "123"
        // of length 3 gives the code-length message even when the password is also empty.
        if (TextUtils.isEmpty(email)) {
            displayToast(R.string.login_register_empty_email_error);
        } else if (TextUtils.isEmpty(checkCode) || checkCode.length() < 4) {
            displayToast(R.string.login_email_code_length_error);
        } else if (TextUtils.isEmpty(password)) {
            displayToast(R.string.login_sorry_password_cant_null);
        } else if (!TextUtils.isEmpty(PasswordValidator.validatePassword(password, getClass().getName()))) {
            displayToast(PasswordValidator.validatePassword(password, getClass().getName()));
        } else if (password.length() < 6 || password.length() > 20 || m.find() || !PasswordRules.isValidPassword(password)) {
            displayToast(R.string.login_show_failer_pwd);
        } else {
            // Records the time just before the registration request goes out.
            lastRequestTime = System.currentTimeMillis();
            RegisterRequest registerRequest = new RegisterRequest(email, password, checkCode, "REG_NORMAL_EPP", "2");
            registerRequest.setGrapFlag(true);
            // The id is what lets onNetResult route this reply to the registration branch.
            registerRequest.setId(registerTaskId);
            executeNetTask(registerRequest);
        }
    }

    private void requestVerifyCode() {
        email = emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            displayToast(R.string.login_register_empty_email_error);
        } else {
            // Only emptiness is checked here; the request is sent for any non-empty trimmed text.
            CheckAndSendEmailRequest sendCodeRequest = new CheckAndSendEmailRequest(email);
            sendCodeRequest.setId(sendCodeTaskId);
            executeNetTask(sendCodeRequest);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // Replies that arrive after the activity began finishing are dropped, so no toast or
        // navigation happens on a closing screen.
        if (isFinishing()) {
            return;
        }
        if (task.getId() == sendCodeTaskId) {
            // On failure a message is shown only when the result data is a non-empty string;
            // otherwise the user sees nothing.
            if (result.isSuccess()) {
                displayToast(R.string.login_register_send_email_verifycode_success);
                regetCodeButton.startCountdown();
            } else {
                String message = (String) result.getData();
                if (!TextUtils.isEmpty(message)) {
                    displayToast(message);
                }
            }
        } else if (task.getId() == registerTaskId) {
            // The registration call is logged with its module name and interface description
            // whether it succeeded or not.
            CustomLogManager.get(this)
                    .collect(task, PasswordRules.getStringRes(R.string.login_module_name_member),
                            PasswordRules.getStringRes(R.string.login_interface_desc_register));
            if (result.isSuccess()) {
                // 统计
                StatisticsTools.register(email);

                // A successful reply carries a map of strings; any key it lacks yields null, and
                // that null is passed on as the matching extra.
                HashMap<String, String> data = (HashMap<String, String>) result.getData();
                String couponTicket = data.get("couponTicket");
                String eppUrl = data.get("eppUrl");
                String eppNewUrl = data.get("eppNewUrl");
                String token = data.get("eppToken");

                // fromNewEntry chooses between the two login activities; both receive the same
                // extras.
                Intent intent = new Intent(this, fromNewEntry ? LoginActivityB.class : LoginActivity.class);
                intent.putExtra("account", email);
                intent.putExtra("password", password);
                intent.putExtra("couponTicket", couponTicket);
                intent.putExtra("eppUrl", eppUrl);
                intent.putExtra("eppNewUrl", eppNewUrl);
                intent.putExtra("eppToken", token);
                // The account is recorded with the user service and the "is_Register_Login"
                // preference is set to true before the login screen starts; finish removes this
                // screen from the back stack.
                getUserService().saveRegisterAccount(email);
                SuningSP.getInstance().putPreferencesVal("is_Register_Login", true);
                intent.putExtra("sourceFlag", "1003");
                startActivity(intent);
                finish();
            } else if (result.getErrorCode() == 2) {
                displayToast(R.string.login_network_error);
            } else {
                if (result.getData() instanceof String) {
                    displayToast((String) result.getData());
                } else {
                    if (!TextUtils.isEmpty(result.getErrorMessage())) {
                        displayToast(result.getErrorMessage());
                    }
                }
            }
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        StatisticsTools.setClickEvent("899004013");
        showExitDialog();
        return true;
    }

    private void showExitDialog() {
        View.OnClickListener leftListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left button logs its event and finishes the activity, leaving the
                // registration.
                StatisticsTools.setClickEvent("899004014");
                finish();
            }
        };
        View.OnClickListener rightListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right button only logs its event and does not finish the activity, so the
                // user stays on this screen.
                StatisticsTools.setClickEvent("899004015");
            }
        };
        // The dialog has no title; the left button carries the confirm-cancel label and the right
        // the continue label, each with its own text and background colors.
        displayDialog(null, getText(R.string.login_rebind_email_bind_cancel), false,
                getText(R.string.login_rebind_email_confirm_cancel), R.color.black, R.color.white, leftListener,
                getText(R.string.login_rebind_email_continue), R.color.white, R.color.login_tab_select_line,
                rightListener);
    }
}
