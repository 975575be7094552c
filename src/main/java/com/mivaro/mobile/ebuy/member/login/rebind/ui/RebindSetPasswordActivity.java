/*
 * Final step of the rebinding flow: the user picks a password, which is checked locally and then
 * sent with the account and token in a RegisterRequest. The account, token and isFromNew flag come
 * from the intent. A text watcher and the agreement checkbox keep passwordFilled and
 * protocolAgreed current, and updateSubmitButton enables the button only when both are true. On a
 * successful reply the account is saved, a register-login flag is stored, and the login screen
 * opens with the account, password and returned values. On failure the returned token is kept for
 * a retry and a message is shown.
 */
package com.mivaro.mobile.ebuy.member.login.rebind.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.InputFocusUtil;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.member.login.util.PasswordValidator;
import com.mivaro.mobile.ebuy.member.login.common.ui.LoginActivity;
import com.mivaro.mobile.ebuy.member.login.custom.SwitchButtonView;
import com.mivaro.mobile.ebuy.member.login.loginb.ui.LoginActivityB;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.ui.AgreementTextHelper;
import com.mivaro.mobile.ebuy.member.login.register.verify.RegisterRequest;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.statistics.custom.CustomLogManager;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 重新绑定账户--设置密码
 */
public class RebindSetPasswordActivity extends SuningBaseActivity {

    /**
     * 输入密码
     */
    private EditText passwordEdit;
    private ImageView clearPasswordView;

    /**
     * 展示密码
     */
    private SwitchButtonView showPasswordSwitch;

    /**
     * 规则checkbox
     */
    private CheckBox ruleCheckBox;

    /**
     * 服务条款链接
     */
    private TextView protocolLink;

    /**
     * 注册按钮
     */
    private Button okButton;

    /**
     * 注册账号
     */
    private String account;

    /**
     * 注册密码
     */
    private String password;

    /**
     * Set to the current time just before the request is sent.
     */
    private long submitTime;

    /**
     * Task id that onNetResult matches to recognise the registration reply; replies with any other
     * id are ignored.
     */
    private final int requestCode = 102;

    private boolean passwordFilled = false;

    /**
     * Starts true, so the button depends only on the password until the checkbox is first toggled.
     */
    private boolean protocolAgreed = true;

    /**
     * Token sent with the registration request. It starts from the intent extra and is replaced by
     * the token in a failed Bundle reply.
     */
    private String token = "";

    private boolean isFromNew;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_rebind_set_password, true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.login_register_set_password);
        readIntentExtras();
        initViews();
        /**
         * 重新绑定账户--第五步：设置密码
         */
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null" + "/" + "null");
        getPageStatisticsData().setLayer4(getString(R.string.login_layer4_rebind_set_password));
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.login_page_rebind_statistic_step5);
    }

    private void readIntentExtras() {
        account = this.getIntent().getStringExtra("mAccount");
        token = getIntent().getStringExtra("token");
        isFromNew = getIntent().getBooleanExtra("isFromNew", false);
    }

    private void initViews() {
        passwordEdit = (EditText) findViewById(R.id.password);
        passwordEdit.addTextChangedListener(passwordWatcher);
        /**
         * 清除按钮
         */
        clearPasswordView = (ImageView) findViewById(R.id.img_delete);
        clearPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers the watcher, which hides this icon and disables the
                // button.
                passwordEdit.setText("");
                StatisticsTools.setClickEvent("899005005");
            }
        });

        ruleCheckBox = (CheckBox) findViewById(R.id.rule_checkbox);
        protocolLink = (TextView) findViewById(R.id.linksuning);

        ruleCheckBox.setOnCheckedChangeListener(protocolCheckListener);

        // The helper is given the link view to set up the agreement text.
        new AgreementTextHelper(this, protocolLink);

        okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setEnabled(false);
        showPasswordSwitch = (SwitchButtonView) findViewById(R.id.ll_login_password_show);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("899005004");
                /**
                 * 控件名称:完成并登录
                 * 页面ID:重新绑定账户--设置密码
                 */
                submitForm();
            }
        });
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("899005001");
                }
            }
        });
        showPasswordSwitch.setSwitchStateListener(new SwitchButtonView.SwitchStateListener() {
            @Override
            public void onSwitchChanged(boolean switchState) {
                if (switchState) {
                    StatisticsTools.setClickEvent("899005002");
                    /**
                     * 控件名称:展示密码开
                     * 页面ID:重新绑定账户--设置密码
                     */
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    StatisticsTools.setClickEvent("899005003");
                    /**
                     * 控件名称:展示密码关
                     * 页面ID:重新绑定账户--设置密码
                     */
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can reset the cursor, so it is moved back to
                // the end of the text.
                passwordEdit.setSelection(passwordEdit.getText().length());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void updateSubmitButton() {
        if (protocolAgreed && passwordFilled) {
            okButton.setEnabled(true);
        } else {
            okButton.setEnabled(false);
        }
    }

    private CompoundButton.OnCheckedChangeListener protocolCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking shows a reminder toast each time and disables the button until the box is
            // checked again.
            if (isChecked) {
                protocolAgreed = true;
                StatisticsTools.setClickEvent("896005002");
            } else {
                displayToast(R.string.login_register_please_read_protocol);
                protocolAgreed = false;
            }
            updateSubmitButton();
        }
    };

    /**
     * 输入框改变
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            passwordFilled = !TextUtils.isEmpty(text);
            if (passwordFilled) {
                // The clear icon tracks whether the field is empty, and only this watcher changes
                // its visibility.
                clearPasswordView.setVisibility(View.VISIBLE);
            } else {
                clearPasswordView.setVisibility(View.GONE);
            }
            updateSubmitButton();
        }
    };

    /**
     * 验证表单后设置密码
     */
    private void submitForm() {
        password = passwordEdit.getText().toString();
        // The forbidden set is <, >, the full-width semicolon, ;, the curly single quotes ‘ and ’,
        // and the space character, so "abc 1234" fails here.
        Pattern p = Pattern.compile("[<>；;‘’\\ ]");
        Matcher m = p.matcher(password);

        // Checks stop at the first failure. They run in this order: an empty password, then any
        // tip PasswordValidator returns for this class, then a length outside 6–20, a forbidden
        // character, or a format PasswordRules rejects.
        if (TextUtils.isEmpty(password)) {
            displayToast(R.string.login_sorry_password_cant_null);
        } else if (!TextUtils.isEmpty(PasswordValidator.validatePassword(password, this.getClass().getName()))) {
            displayToast(PasswordValidator.validatePassword(password, this.getClass().getName()));
        } else if (password.length() < 6 || password.length() > 20 || m.find() || !PasswordRules.isValidPassword(password)) {
            displayToast(R.string.login_show_failer_pwd);
        } else {
            submitTime = System.currentTimeMillis();
            // With no account, nothing is sent and no message is shown.
            if (!TextUtils.isEmpty(account)) {
                RegisterRequest registerRequest = new RegisterRequest(account, password, "", "REG_NORMAL_EPP", "1");
                registerRequest.setGrapFlag(true);
                registerRequest.setToken(token);
                registerRequest.setId(requestCode);
                executeNetTask(registerRequest);
            }
        }
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {

        if (isFinishing()) {
            return;
        }
        switch (task.getId()) {
            case requestCode:
                // The request is logged for every reply to this id, whether it succeeded or
                // failed, before the result is looked at.
                CustomLogManager.get(this).collect(task, PasswordRules.getStringRes(R.string.login_module_name_member), PasswordRules.getStringRes(R.string.login_interface_desc_register));
                if (result.isSuccess()) {
                    StatisticsTools.register(account);
                    // A successful reply is read as a map of strings. Missing keys become null
                    // extras on the login intent.
                    HashMap data = (HashMap) result.getData();
                    String couponTicket = (String) data.get("couponTicket");
                    String eppUrl = (String) data.get("eppUrl");
                    String eppNewUrl = (String) data.get("eppNewUrl");
                    String eppToken = (String) data.get("eppToken");
                    Intent mIntent = new Intent(this, isFromNew ? LoginActivityB.class : LoginActivity.class);
                    mIntent.putExtra("account", account);
                    mIntent.putExtra("password", password);
                    mIntent.putExtra("couponTicket", couponTicket);
                    mIntent.putExtra("eppUrl", eppUrl);
                    mIntent.putExtra("eppNewUrl", eppNewUrl);
                    mIntent.putExtra("eppToken", eppToken);
                    getUserService().saveRegisterAccount(account);
                    // Stored before the login screen starts, so the flag is already set when that
                    // screen opens.
                    SuningSP.getInstance().putPreferencesVal("is_Register_Login", true);
                    mIntent.putExtra("sourceFlag", "1002");
                    startActivity(mIntent);
                    finish();
                } else {
                    // An error code of 2 takes priority and shows a network-error toast without
                    // reading the data or updating the token.
                    if (result.getErrorCode() == 2) {
                        displayToast(R.string.login_network_error);
                    } else if (result.getData() instanceof Bundle) {
                        Bundle data = (Bundle) result.getData();
                        // The token from a failed reply replaces the old one, so resubmitting
                        // sends the newer token.
                        token = data.getString("token");
                        String errMsg = data.getString("errMsg");
                        if (!TextUtils.isEmpty(errMsg)) {
                            displayToast(errMsg);
                        }
                    } else if (!TextUtils.isEmpty(result.getErrorMessage())) {
                        displayToast(result.getErrorMessage());
                    }

                }
                break;
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        StatisticsTools.setClickEvent("899005006");
        /**
         * 控件名称:返回按钮
         * 页面ID:重新绑定账户--设置密码
         */
        showExitDialog();
        // Consuming the back key means the screen closes only through the exit dialog's confirm
        // button.
        return true;

    }

    private void showExitDialog() {
        View.OnClickListener cancelOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("899005007");
                /**
                 * 控件名称:取消返回取消
                 * 页面ID:重新绑定账户--设置密码
                 */
                finish();
            }
        };

        View.OnClickListener okOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("899005008");
            }
        };
        // The button labelled as confirming the exit finishes the screen, while the continue
        // button only records a statistic and leaves the password form open.
        displayDialog(null, getText(R.string.login_rebind_email_bind_cancel), false, getText(R.string.login_rebind_email_confirm_cancel), R.color.black,
                R.color.white, cancelOnClickListener, getText(R.string.login_rebind_email_continue), R.color.white, R.color.login_tab_select_line,
                okOnClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
