/*
 * Runs the second step of phone registration: the user enters the verification code sent to the
 * account passed in by the previous screen, picks a password, accepts the agreement and submits.
 * Two text watchers and the agreement checkbox keep three flags that together decide whether the
 * submit button is enabled, and submitRegister checks the inputs locally before it sends a
 * RegisterRequest. Code resends, voice-code requests and registration go out through
 * executeNetTask and are handled in onNetResult by task id, while the identification poll reports
 * to its own listener in onResult. On success the account, password and server values go back to
 * the caller with RESULT_OK and the screen finishes. The handler field drives the retry polling
 * and the dialing animation, and onDestroy removes its pending callbacks.
 */
package com.mivaro.mobile.ebuy.member.login.register.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.custom.SwitchButtonView;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.ui.AgreementTextHelper;
import com.mivaro.mobile.ebuy.member.login.custom.verificationCode.RegetCodeButton;
import com.mivaro.mobile.ebuy.member.login.register.verify.CheckAndSendNewRequest;
import com.mivaro.mobile.ebuy.member.login.register.verify.GetIdentificationTask;
import com.mivaro.mobile.ebuy.member.login.register.verify.RegisterRequest;
import com.mivaro.mobile.ebuy.member.login.util.AssetReader;
import com.mivaro.mobile.ebuy.member.login.util.InputFocusUtil;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.member.login.util.PasswordValidator;
import com.mivaro.mobile.ebuy.member.myebuy.util.ErrorReporter;
import com.mivaro.mobile.ebuy.snsdk.cache.drawable.gif.GifImageView;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.statistics.custom.CustomLogManager;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements OnResultListener so that each GetIdentificationTask can report straight back to this
 * activity through onResult.
 */
public class Register2Activity extends SuningBaseActivity implements SuningNetTask.OnResultListener {
    private RegetCodeButton codeButton;
    private SwitchButtonView showPasswordSwitch;
    private EditText passwordInput;


    private Button submitButton;

    private DelImgView passwordClearView;
    private DelImgView codeClearView;

    private TextView customerServiceView;

    private LinearLayout voiceCodeView;
    private LinearLayout voiceCodeSuccessView;
    private TextView voiceCodeButton;
    private GifImageView dialingIcon;

    /**
     * The voice-code request and the SMS resend share this id. Both responses therefore take the
     * same branch of onNetResult, and success for either one restarts the countdown through
     * onSmsSent.
     */
    private final int voiceCodeRequestId = 101;

    private String account;
    private String password;
    private String code;
    /**
     * verifyCodeExtra and uuid are added to a request only when both are non-empty. If either one
     * is missing, the shorter request constructors are used.
     */
    private String verifyCodeExtra;
    private String uuid;
    /**
     * Compared with "0" and "1" when the server answers 802. Any other value shows no toast, but
     * the screen still finishes.
     */
    private String verifyCodeType;
    private long submitTimeMillis;
    /**
     * Set only after a successful sendSmsRequestId response. The next onResume then starts one
     * round of identification polling and clears the flag.
     */
    private boolean needRefreshOnResume;
    private EditText codeInput;
    private CheckBox ruleCheckBox;
    private TextView linkTextView;


    private final int registerRequestId = 102;
    private final int sendSmsRequestId = 103;
    private final int identificationRequestId = 104;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_register2, true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.login_register_check_phone);
        // Must run before initViews, because the notice text there is formatted with account.
        readIntentExtras();
        initViews();
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.login_layer4_register_pwd));
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.login_page_register_statistic_step2);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        account = intent.getStringExtra("mAccount");
        verifyCodeExtra = intent.getStringExtra("code");
        uuid = intent.getStringExtra("uuid");
        verifyCodeType = intent.getStringExtra("verifycodetype");

    }

    private void initViews() {
        TextView tipsView = findViewById(R.id.code_sent_notice_tv);
        // getString formats with String.format, so a missing "mAccount" extra shows up in the
        // notice as the text "null".
        tipsView.setText(getString(R.string.login_register_verify_code_sended_notice, account));

        codeInput = findViewById(R.id.check_code_input);
        codeClearView = findViewById(R.id.img_delete2);
        codeClearView.setOperEditText(codeInput);
        codeInput.addTextChangedListener(codeTextWatcher);
        passwordInput = findViewById(R.id.password);
        passwordInput.addTextChangedListener(passwordTextWatcher);
        passwordClearView = findViewById(R.id.img_delete);
        passwordClearView.setOperEditText(passwordInput);
        ruleCheckBox = findViewById(R.id.rule_checkbox);
        linkTextView = findViewById(R.id.linksuning);
        submitButton = findViewById(R.id.btn_ok);
        // Starts disabled because codeFilled and passwordFilled are false until the watchers see
        // text. updateSubmitState re-evaluates this on every change.
        submitButton.setEnabled(false);
        showPasswordSwitch = findViewById(R.id.ll_login_password_show);
        codeButton = findViewById(R.id.get_phone_check_code_again_register);
        codeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // resendCount goes up before the request is sent, so the value later passed to
                // setTypeId in onSmsSent counts this click. The first resend passes 1.
                resendCount++;
                requestSmsCode();
            }
        });
        // The duration is set and the button reset before the listener is attached. Countdown
        // phases then reach onCountdownTick and onCountdownLate through countdownListener.
        codeButton.setCountdownDuration(90);
        codeButton.resetCountdown();
        codeButton.setCountdownListener(countdownListener);

        // Built only for its effect on linkTextView; the instance is not kept.
        new AgreementTextHelper(this, linkTextView);
        ruleCheckBox.setOnCheckedChangeListener(ruleCheckListener);
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRegister();
            }
        });

        // 获取语音验证码相关
        voiceCodeView = findViewById(R.id.get_voice_verifycode_view);
        voiceCodeSuccessView = findViewById(R.id.get_voice_verifycode_view_success);
        dialingIcon = findViewById(R.id.register_dialing_icon);
        voiceCodeButton = (TextView) findViewById(R.id.tv_get_voice_code);
        voiceCodeButton.setText(R.string.login_register_get_voice_verifycode);
        voiceCodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("1030235");
                StatisticsTools.setSPMClick("103", "2", "1030235", null, null);
                requestVoiceCode();
            }
        });

        // Focus changes are logged only while InputFocusUtil reports no suppression. The clear
        // icon shows only when the field is focused and non-empty, and losing focus always hides
        // it.
        passwordInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The click event is logged only when InputFocusUtil.isFocusSuppressed() returns
                // false.
                if (hasFocus && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("1150301");
                }
                if (hasFocus && !TextUtils.isEmpty(passwordInput.getText())) {
                    passwordClearView.setVisibility(View.VISIBLE);
                } else {
                    passwordClearView.setVisibility(View.INVISIBLE);
                }
            }
        });
        codeInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Code-field focus records three statistics events at once, under the same
                // suppression check as the password field.
                if (hasFocus && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("1150203");
                    StatisticsTools.setClickEvent("1030204");
                    StatisticsTools.setSPMClick("103", "2", "1030204", null, null);
                }
                if (hasFocus && !TextUtils.isEmpty(codeInput.getText())) {
                    codeClearView.setVisibility(View.VISIBLE);
                } else {
                    codeClearView.setVisibility(View.INVISIBLE);
                }
            }
        });

        showPasswordSwitch.setSwitchStateListener(new SwitchButtonView.SwitchStateListener() {
            @Override
            public void onSwitchChanged(boolean switchState) {
                // true shows the password as plain text; false masks it again.
                if (switchState) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so the selection is put
                // back after the last character.
                passwordInput.setSelection(passwordInput.getText().length());
                StatisticsTools.setClickEvent("1150302");
            }
        });

        customerServiceView = (TextView) findViewById(R.id.tv_contact_customer_service);
        customerServiceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("1030242");
                StatisticsTools.setSPMClick("103", "2", "1030242", null, null);
                // Opens the dialer with a fixed number. resolveActivity guards devices without a
                // dialer, where startActivity would throw ActivityNotFoundException.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + "4000000000"));
                boolean oneHasActivity = callIntent.resolveActivity(getPackageManager()) != null;
                if (oneHasActivity) {
                    startActivity(callIntent);
                }
            }
        });
        // Runs 2000 ms after setup on a new Handler, not on the handler field, so onDestroy's
        // removeCallbacksAndMessages does not reach it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // request focus and show soft keyboard
                codeInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) codeInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(codeInput, 0);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        }, 2000L);

    }


    @Override
    public void onPause() {
        super.onPause();
        // The null check covers an onPause that arrives before initViews has assigned codeInput.
        if (codeInput != null) {
            InputMethodManager imm = (InputMethodManager) codeInput.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
            }
        }
    }

    /**
     * Counts identification retries after the first query. onResume resets it to 0, and onResult
     * raises it after each empty answer.
     */
    private int retryCount;
    /**
     * Holds the delayed identification polls and the end of the dialing animation. onDestroy
     * clears all of its callbacks together.
     */
    private final Handler handler = new Handler();

    /**
     * Each call posts one query 3000 ms later. Trace: onResume sends query 1 with retryCount 0.
     * Empty answers at counts 0, 1, 2 and 3 each schedule another query, raising the count to 4.
     * The fifth empty answer shows the error toast, so at most five queries run.
     */
    private void scheduleIdentificationQuery() {
        if (retryCount < 5) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GetIdentificationTask task = new GetIdentificationTask(account);
                    task.setId(identificationRequestId);
                    task.setOnResultListener(Register2Activity.this);
                    task.execute();
                    // While polling has no final outcome, each query shows the loading view again.
                    // onResult hides it once loadingDone turns true.
                    if (!loadingDone) {
                        showLoadingView();
                    }
                }
            }, 3000L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // One-shot: the flag is cleared before polling starts, so later resumes do nothing until
        // another SMS launch sets it again.
        if (needRefreshOnResume) {
            needRefreshOnResume = false;
            retryCount = 0;
            loadingDone = false;
            scheduleIdentificationQuery();

        }
    }

    private boolean passwordFilled = false;
    private boolean codeFilled = false;
    /**
     * Starts true, so the checkbox only blocks submit after ruleCheckListener sees it unchecked.
     */
    private boolean agreementChecked = true;
    /**
     * true once identification polling has a final outcome: a code filled in, an error shown, or
     * retries used up.
     */
    private boolean loadingDone = false;

    /**
     * Forwards both countdown callbacks to the activity: finished goes to onCountdownTick and
     * elapsed goes to onCountdownLate.
     */
    private RegetCodeButton.CountdownListener countdownListener = new RegetCodeButton.CountdownListener() {

        @Override
        public void onCountdownFinished(int part) {
            Register2Activity.this.onCountdownTick(part);
        }

        @Override
        public void onCountdownElapsed(int part) {
            Register2Activity.this.onCountdownLate(part);

        }
    };

    private OnCheckedChangeListener ruleCheckListener = new OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                agreementChecked = true;
                StatisticsTools.setClickEvent("1150205");
            } else {
                // Unchecking shows the read-the-agreement toast and clears agreementChecked, which
                // disables submit through updateSubmitState.
                displayToast(R.string.login_register_please_read_protocol);
                agreementChecked = false;
            }
            updateSubmitState();
        }
    };

    protected void updateSubmitState() {
        // All three flags must be true. For example, code "1234" with an empty password keeps the
        // button disabled even with the agreement checked.
        if (codeFilled && passwordFilled && agreementChecked) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    private TextWatcher codeTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String chooseNumber = s.toString();
            // Only emptiness is tracked here. Length and content rules wait until submitRegister.
            codeFilled = !TextUtils.isEmpty(chooseNumber);
            updateSubmitState();
        }
    };
    private TextWatcher passwordTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String password = s.toString();
            passwordFilled = !TextUtils.isEmpty(password);
            updateSubmitState();
        }
    };

    /**
     * Asks for the code by voice call with type "REG_NORMAL_VOICE". The response comes back under
     * voiceCodeRequestId, so errors reach handleErrorResult.
     */
    private void requestVoiceCode() {
        CheckAndSendNewRequest request;
        if (!TextUtils.isEmpty(verifyCodeExtra) && !TextUtils.isEmpty(uuid)) {
            request = new CheckAndSendNewRequest(account, "REG_NORMAL_VOICE", true, verifyCodeExtra, uuid);
        } else {
            request = new CheckAndSendNewRequest(account, "REG_NORMAL_VOICE", true);
        }
        request.setId(voiceCodeRequestId);
        executeNetTask(request);
    }

    private void submitRegister() {
        password = passwordInput.getText().toString();
        code = codeInput.getText().toString();
        // Rejects any of: angle brackets, ASCII or full-width semicolon, curly single quotes, or a
        // space. The backslash only escapes the space inside the class.
        Pattern pattern = Pattern.compile("[<>；;‘’\\ ]");
        Matcher matcher = pattern.matcher(password);

//判断字符串是否为空
        if (TextUtils.isEmpty(password)) {
            displayToast(R.string.login_sorry_password_cant_null);
        } else if (!TextUtils.isEmpty(PasswordValidator
                .validatePassword(password, getClass().getName()))) {
            displayToast(PasswordValidator
                    .validatePassword(password, getClass().getName()));
//判断密码长度是否合法，非数字或英文字符进行提示
        } else if (password.length() < 6 || password.length() > 20 ||
                matcher.find() || !PasswordRules.isValidPassword(password)) {

//单独验证密码为纯数字的统计
            if (Pattern.compile("^\\d+$").matcher(password).matches()) {
                ErrorReporter.reportError(this.getClass().getName(),
                        R.string.login_statistic_bp_register,
                        R.string.login_bps_errcode_regis_a2_sendcode,
                        R.string.login_bps_errmsg_regis_a2_sendcode);
            } else {
                ErrorReporter.reportError(this.getClass().getName(),
                        R.string.login_statistic_bp_register,
                        R.string.login_bps_errcode_regis_a2_sendcode2,
                        R.string.login_bps_errmsg_regis_a2_sendcode2);
            }

            displayToast(R.string.login_show_failer_pwd);
        }
//判断验证码是否合法
        else if (TextUtils.isEmpty(code) || code.length() < 4) {
            displayToast(R.string.login_pls_input_correct_code);
        } else {
            StatisticsTools.setClickEvent("1150303");
            submitTimeMillis = System.currentTimeMillis();
            RegisterRequest request;
            // Same rule as the other requests: both extras are sent only when both are non-empty.
            if (!TextUtils.isEmpty(verifyCodeExtra) && !TextUtils.isEmpty(uuid)) {
                request = new RegisterRequest(account, password, code, "REG_NORMAL_EPP", verifyCodeExtra, uuid, "1");
            } else {
                request = new RegisterRequest(account, password, code, "REG_NORMAL_EPP", "1");
            }
            request.setId(registerRequestId);
            executeNetTask(request);

        }
    }


    private int resendCount;

    /**
     * Resending by SMS uses type "REG_NORMAL_EPP" and the same request id as the voice code, so
     * its result also goes through onSmsSent or handleErrorResult.
     */
    private void requestSmsCode() {
        StatisticsTools.setClickEvent("1150202");
        StatisticsTools.setClickEvent("1030203");
        StatisticsTools.setSPMClick("103", "2", "1030203", null, null);
        CheckAndSendNewRequest request;
        if (!TextUtils.isEmpty(verifyCodeExtra) && !TextUtils.isEmpty(uuid)) {
            request = new CheckAndSendNewRequest(account, "REG_NORMAL_EPP", true, verifyCodeExtra, uuid);
        } else {
            request = new CheckAndSendNewRequest(account, "REG_NORMAL_EPP", true);
        }
        request.setId(voiceCodeRequestId);
        executeNetTask(request);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (task.getId() == voiceCodeRequestId) {
            // Each send attempt is logged before its outcome is checked, so failures are recorded
            // too.
            CustomLogManager.get(this).collect(task, PasswordRules.getStringRes(R.string.login_module_name_member),
                    PasswordRules.getStringRes(R.string.login_interface_desc_send_message));
            if (result.isSuccess()) {
                onSmsSent();
            } else {
                handleErrorResult(result);
            }
        } else if (task.getId() == registerRequestId) {
            CustomLogManager.get(this).collect(task, PasswordRules.getStringRes(R.string.login_module_name_member),
                    PasswordRules.getStringRes(R.string.login_interface_desc_register));
            if (result.isSuccess()) {
                StatisticsTools.register(account);
                // The success payload is cast to a String map. Any key missing from it becomes a
                // null extra in the result intent.
                HashMap<String, String> map = (HashMap<String, String>) result.getData();
                String couponTicket = map.get("couponTicket");
                String eppUrl = map.get("eppUrl");
                String eppNewUrl = map.get("eppNewUrl");
                String eppToken = map.get("eppToken");

                Intent intent = new Intent();
                intent.putExtra("account", account);
                intent.putExtra("password", password);
                intent.putExtra("couponTicket", couponTicket);
                intent.putExtra("eppUrl", eppUrl);
                intent.putExtra("eppNewUrl", eppNewUrl);
                intent.putExtra("eppToken", eppToken);
                // The registered account and the "is_Register_Login" preference are stored before
                // setResult and finish, so they are in place when the caller handles RESULT_OK.
                getUserService().saveRegisterAccount(account);
                SuningSP.getInstance().putPreferencesVal("is_Register_Login", true);
                setResult(RESULT_OK, intent);
                finish();

            } else {
                // Error code 2 means a network failure. Any other failure carries a message string
                // in getData, which is shown only if non-empty.
                if (result.getErrorCode() == 2) {
                    displayToast(R.string.login_network_error);
                } else {
                    String content = (String) result.getData();
                    if (!TextUtils.isEmpty(content)) {
                        displayToast(content);
                    }
                }
            }
        } else if (task.getId() == sendSmsRequestId) {
            final Bundle data = (Bundle) result.getData();
            // Without a data bundle neither branch can read its fields, so a generic error is
            // shown and handling stops.
            if (data == null) {
                displayToast(getString(R.string.login_act_register_error_25));
                return;
            }
            if (result.isSuccess()) {
                // Set before the SMS composer opens, so returning to this screen triggers
                // identification polling in onResume.
                needRefreshOnResume = true;
                Uri smsToUri = Uri.parse("smsto:" + data.getString("receiveNum"));
                // ACTION_SENDTO with an smsto: URI opens a composer addressed to receiveNum, with
                // smsContent as the body. resolveActivity avoids a crash when no messaging app
                // exists.
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                intent.putExtra("sms_body", data.getString("smsContent"));
                boolean oneHasActivity =
                        intent.resolveActivity(getPackageManager()) != null;
                if (oneHasActivity) {
                    startActivity(intent);
                }
            } else {
                displayToast(TextUtils.isEmpty(data.getString("resultMsg")) ? getString(R.string.login_act_register_error_25)
                        : data.getString("resultMsg"));
            }
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {

        if (task.getId() == identificationRequestId) {
            final Bundle data = (Bundle) result.getData();
            // A missing bundle ends polling at once: loadingDone is set and the loading view is
            // hidden before returning.
            if (data == null) {
                displayToast(getString(R.string.login_act_register_error_25));
                loadingDone = true;
                hideLoadingView();
                return;
            }
            if (result.isSuccess()) {
                String identification = data.getString("identification");
                if (!TextUtils.isEmpty(identification)) {
                    // Filling codeInput fires codeTextWatcher, so submit can become enabled
                    // without the user typing.
                    codeInput.setText(identification);
                    loadingDone = true;
                } else if (retryCount < 4) {
                    // The next poll is scheduled before the counter goes up.
                    // scheduleIdentificationQuery still sees the old value, which is always below
                    // its limit of 5 here.
                    scheduleIdentificationQuery();
                    retryCount++;
                } else {
                    displayToast(R.string.login_register_sms_identification_error);
                    loadingDone = true;
                }
            } else {
                displayToast(TextUtils.isEmpty(data.getString("resultMsg")) ? getString(R.string.login_act_register_error_25)
                        : data.getString("resultMsg"));
                loadingDone = true;
            }
        }
        // Runs for every task id that arrives here. It hides the loading view whenever polling has
        // reached its final outcome.
        if (loadingDone) {
            hideLoadingView();
        }
    }

    private void handleErrorResult(SuningNetResult result) {
        // Maps send-code error codes to messages. Code 2 and any unlisted code both show the
        // network error.
        switch (result.getErrorCode()) {
            case 2:
                displayToast(R.string.login_network_error);
                break;
            case 796:
                // Code 796 offers a voice call in a dialog. Choosing it swaps the voice-code entry
                // for the success view and starts the dialing animation.
                VoiceCallDialog resendDialog = new VoiceCallDialog(this);
                resendDialog.show();
                resendDialog.setOnVoiceCallListener(new VoiceCallDialog.OnVoiceCallListener() {
                    @Override
                    public void onVoiceCall() {
                        StatisticsTools.setClickEvent("1030237");
                        StatisticsTools.setSPMClick("103", "2", "1030237", null, null);
                        voiceCodeView.setVisibility(View.GONE);
                        voiceCodeSuccessView.setVisibility(View.VISIBLE);
                        playVoiceAnimation();
                    }
                });
                break;
            case 797:
                displayToast(R.string.login_get_voice_verify_code_failed);
                break;
            case 798:
                displayToast(R.string.login_get_voice_verify_code_time_used_up);
                break;
            case 799:
                displayToast(R.string.login_get_voice_verify_code_not_in_right_time);
                break;
            case 800:
                showErrorMessage(result);
                break;
            case 802:
                // Code 802 picks the toast from verifyCodeType, then always finishes this screen
                // so the user goes back to the previous step.
                if ("0".equals(verifyCodeType)) {
                    displayToast(R.string.login_get_voice_verify_code_pic_code_error);
                } else if ("1".equals(verifyCodeType)) {
                    displayToast(R.string.login_get_voice_verify_code_siller_code_error);
                }
                finish();
                break;
            default:
                displayToast(R.string.login_network_error);
                break;
        }
    }

    private void playVoiceAnimation() {
        // If the asset cannot be read, nothing animates, and the views are not hidden later
        // either.
        byte[] gif = AssetReader.readAssetBytes(this, "register_dialing_gray.gif");
        if (gif != null) {
            dialingIcon.setBytes(gif);
            dialingIcon.startAnimation();

            // After 20000 ms the animation stops and both voice views hide. This is posted on the
            // handler field, so onDestroy cancels it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialingIcon.clearAnimation();
                    voiceCodeView.setVisibility(View.GONE);
                    voiceCodeSuccessView.setVisibility(View.GONE);
                }
            }, 20000L);
        }
    }

    private void showErrorMessage(SuningNetResult result) {
        // An empty error message shows nothing.
        String msg = result.getErrorMessage();
        if (!TextUtils.isEmpty(msg)) {
            displayToast(msg);
        }
    }

    /**
     * 短信已发送
     */
    private void onSmsSent() {
        displayToast(R.string.login_alreadySendVerificationCode);
        // Resets before starting so each successful send restarts the full countdown, tagged with
        // the current resendCount.
        codeButton.resetCountdown();
        codeButton.setTypeId(resendCount);
        codeButton.startCountdown();
        if (!codeInput.hasFocus()) {
            codeInput.requestFocus();
        }
    }
    @Override
    public boolean onBackKeyPressed() {
        // Consumes the back key and shows the exit dialog. Only the dialog's exit button finishes
        // the screen.
        StatisticsTools.setClickEvent("1030301");
        showExitDialog();
        return true;
    }

    private void showExitDialog() {
        OnClickListener leftListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("1030240");
                StatisticsTools.setSPMClick("103", "2", "1030240", null, null);
                finish();
            }
        };
        OnClickListener rightListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("1030241");
                StatisticsTools.setSPMClick("103", "2", "1030241", null, null);
            }
        };
        SpannableString content = new SpannableString(getString(R.string.login_register_exit_alert_content_new));
        // Characters 7 through 10 of the alert text are coloured and bolded. The string must be at
        // least 11 characters long, or setSpan throws IndexOutOfBoundsException.
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pub_login_color_twenty_one)), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new StyleSpan(Typeface.BOLD), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The left button logs the event and finishes the screen. The right button only logs, so
        // the user stays on the page.
        displayDialog(null, content, false, getText(R.string.myebuy_app_menu_exit), R.color.black, R.color.white, leftListener, getText(R.string.login_register_continue_get_red_packet),
                R.color.white, R.color.login_tab_select_line, rightListener);
    }

    private void onCountdownLate(int part) {
        // Only phases above 4 hide both voice views. At phase 4 or below this callback changes
        // nothing.
        if (part > 4) {
            voiceCodeView.setVisibility(View.GONE);
            voiceCodeSuccessView.setVisibility(View.GONE);
        }
    }
    protected void onCountdownTick(int part) {
        // Phases 0 to 3 show the voice-code entry and hide the success view. Phase 4 and above
        // hide both; for example, phase 3 shows the entry and phase 4 hides it.
        if (part < 4) {
            voiceCodeView.setVisibility(View.VISIBLE);
            voiceCodeSuccessView.setVisibility(View.GONE);
        } else {
            voiceCodeView.setVisibility(View.GONE);
            voiceCodeSuccessView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending poll and the animation stop, so none runs after the views are
        // gone.
        handler.removeCallbacksAndMessages(null);
        if (dialingIcon != null) {
            // dialingIcon is checked for null because onDestroy can run before initViews assigned
            // it.
            dialingIcon.clear();
        }
    }
}
