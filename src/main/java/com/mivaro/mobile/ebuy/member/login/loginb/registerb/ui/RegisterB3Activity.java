/*
 * Collects the password on the last registration step, checks it locally, and submits a
 * RegisterRequest built from the account, token, SMS code and optional picture-verification values
 * that the previous screen put in the Intent. onCreate finds the views, wires the listeners, then
 * reads the extras; the extras are only needed later, when the confirm button calls
 * submitRegister. On success the credentials and the server's response map go back through
 * setResult(RESULT_OK, intent) and the screen finishes. On failure a toast explains why and the
 * user stays. Back presses are intercepted and open an exit-confirmation dialog instead.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.registerb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.custom.SwitchButtonView;
import com.mivaro.mobile.ebuy.member.login.loginb.util.CodeHelper;
import com.mivaro.mobile.ebuy.member.login.util.PasswordValidator;
import com.mivaro.mobile.ebuy.member.login.register.verify.RegisterRequest;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.statistics.custom.CustomLogManager;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterB3Activity extends SuningBaseActivity {

    /**
     * Its checked state decides whether the password field shows plain text or masked characters.
     */
    private SwitchButtonView passwordSwitch;
    private EditText passwordEdit;
    private DelImgView deleteImage;
    private View lineView;
    private Button confirmButton;


    /**
     * token, account and code must all be non-empty, or submitRegister refuses to send anything
     * and shows the generic error toast.
     */
    private String token;
    private String account;
    private String code;
    /**
     * Holds the exact text that was submitted, so the success callback returns what was sent
     * rather than whatever the field holds later.
     */
    private String password;
    /**
     * picVerifyCode and uuid are sent only when both are non-empty; otherwise the shorter
     * RegisterRequest constructor is used without them.
     */
    private String picVerifyCode;
    private String uuid;
    /**
     * Optional first line of the back dialog; the first time the dialog opens with it empty, it is
     * replaced by a default string and kept.
     */
    private String srsBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_b3, true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.login_statistic_bp_register);
        setHeaderBackgroundColor(getResources().getColor(R.color.white));
        setHeaderBackActionImageResource(R.drawable.iv_login_back);
        // The views must be found before setListeners runs, because every listener it installs
        // dereferences them.
        initViews();
        setListeners();
        loadIntentExtras();
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.login_b_layer4_register_pwd));
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.login_b_register_3_statis);
    }


    /**
     * A missing extra comes back null; TextUtils.isEmpty treats null and "" alike, so either one
     * fails the checks in submitRegister.
     */
    private void loadIntentExtras() {
        code = getIntent().getStringExtra("code");
        picVerifyCode = getIntent().getStringExtra("picVerifyCode");
        uuid = getIntent().getStringExtra("uuid");
        account = getIntent().getStringExtra("account");
        token = getIntent().getStringExtra("token");
        srsBack = getIntent().getStringExtra("srs_back");
    }

    private void initViews() {
        passwordSwitch = (SwitchButtonView) findViewById(R.id.ll_login_password_show);
        passwordEdit = (EditText) findViewById(R.id.password);
        deleteImage = (DelImgView) findViewById(R.id.img_delete);
        lineView = findViewById(R.id.view_line);
        confirmButton = (Button) findViewById(R.id.btn_ok);
    }


    private void setListeners() {

        // Ties the delete icon to the password field it clears.
        deleteImage.setOperEditText(passwordEdit);

        //密码 可见/不可见
        passwordSwitch.setSwitchStateListener(new SwitchButtonView.SwitchStateListener() {
            @Override
            public void onSwitchChanged(boolean checked) {

                // Checked shows the characters as typed, because HideReturnsTransformationMethod
                // only alters line breaks; unchecked masks every character.
                if (checked) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation method can move the cursor, so it is put back at the
                // end of the text.
                passwordEdit.setSelection(passwordEdit.getText().length());

                StatisticsTools.setClickEvent("1150302");
            }
        });

        // The underline view is disabled while the field has focus, so its enabled state follows
        // focus; the delete icon shows only when the field is focused and non-empty.
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //获取焦点变化线条 2：获取焦点线条变化
                lineView.setEnabled(!hasFocus);
                //获取焦点把删除图标显示出来
                if (hasFocus && !TextUtils.isEmpty(passwordEdit.getText())) {
                    deleteImage.setVisibility(View.VISIBLE);
                } else {
                    deleteImage.setVisibility(View.INVISIBLE);
                }
            }
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables confirm; the real password rules run only when the
                // button is pressed.
                boolean isEnabled = !TextUtils.isEmpty(s.toString());
                confirmButton.setEnabled(isEnabled);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRegister();
            }
        });
        // Focusing the field on open fires the focus listener above, which sets the line and the
        // delete icon.
        passwordEdit.requestFocus();//密码框焦点

    }

    @Override
    public boolean onBackKeyPressed() {
        // The keyboard is hidden before the dialog appears, and returning true consumes the key so
        // the default back handling does not close the screen.
        CodeHelper.hideSoftInput(this, passwordEdit);
        showBackDialog();
        return true;
    }

    /**
     * 弹出退出确认框
     */

    private void showBackDialog() {
        // Exit path: records statistics, reports RESULT_OK without any data Intent, and closes the
        // screen.
        View.OnClickListener mExitToListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出统计
                StatisticsTools.setClickEvent("9010103");
                StatisticsTools.setSPMClick("bGGeM","1","3",null,null);
                setResult(RESULT_OK);
                finish();
            }
        };

        // Example: with no srs_back extra, the message becomes the default text, a newline, then
        // the second resource string.
        if (TextUtils.isEmpty(srsBack)){
            srsBack = getString(R.string.login_b_regis3_back_default);
        }
        String msgtext = srsBack + "\n" + getString(R.string.login_b_register_back_);

        displayDialog(null, msgtext, true, getString(R.string.myebuy_app_menu_exit), R.color.login_text_222222, R.color.white,
                mExitToListener, getString(R.string.login_register_continue_get_red_packet),
                R.color.act_myebuy_text_ff6600, R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The continue button only records statistics; nothing else is done, and
                        // the screen stays open.
                        StatisticsTools.setClickEvent("9010104");
                        StatisticsTools.setSPMClick("bGGeM","1","4",null,null);
                    }
                });
    }


    private void submitRegister() {
        // If any of account, token or code is empty, only the generic error toast is shown and no
        // request is built.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(code)) {
            password = passwordEdit.getText().toString();

            // 正则表达式规则
            String regEx = "[<>\uff1b;\u2018\u2019\\ ]";

            // 编译正则表达式
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(password);

            // PasswordValidator runs first and its message wins. Only if it returns empty do the
            // character check and PasswordRules decide, and both share one generic failure toast.
            // For example, any password containing a space is rejected here at the latest and
            // never reaches the network.
            String tips = PasswordValidator.validatePassword(password, getClass().getName());
            if (!TextUtils.isEmpty(tips)) {
                displayToast(tips);
                return;
            }

            if (matcher.find() || !PasswordRules.isValidPassword(password)) {
                displayToast(R.string.login_b_show_failer_pwd);
                return;
            }

            //点击按钮统计
            StatisticsTools.setClickEvent("9010101");
            StatisticsTools.setSPMClick("bGGeM", "1", "1", null, null);
            RegisterRequest request;

            // Both picture-verification values must be present to use the longer constructor; one
            // alone is dropped.
            if (!TextUtils.isEmpty(picVerifyCode) && !TextUtils.isEmpty(uuid)) {
                request = new RegisterRequest(account, password, code, "REG_NORMAL", picVerifyCode, uuid, "1");
            } else {
                request = new RegisterRequest(account, password, code, "REG_NORMAL", "1");
            }
            request.setToken(token);
            request.setOnResultListener(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    // Runs for every result, success or failure, so the loading view shown after
                    // execute is always dismissed.
                    hideLoadingView();
                    CustomLogManager.get(RegisterB3Activity.this).collect(task,
                            PasswordRules.getStringRes(R.string.login_module_name_member),
                            PasswordRules.getStringRes(R.string.login_interface_desc_register));
                    if (result.isSuccess()) {
                        StatisticsTools.register(account);
                        // Success data is cast to a String-to-String HashMap; a key it lacks just
                        // yields a null extra for the caller.
                        HashMap<String, String> custHashMap = (HashMap<String, String>) result.getData();
                        String couponTicket = custHashMap.get("couponTicket");
                        String eppUrl = custHashMap.get("eppUrl");
                        String eppNewUrl = custHashMap.get("eppNewUrl");
                        String eppToken = custHashMap.get("eppToken");
                        Intent intent = new Intent();
                        intent.putExtra("account", account);
                        intent.putExtra("password", password);
                        intent.putExtra("couponTicket", couponTicket);
                        intent.putExtra("eppUrl", eppUrl);
                        intent.putExtra("eppNewUrl", eppNewUrl);
                        intent.putExtra("eppToken", eppToken);

                        // 保存注册用户
                        getUserService().saveRegisterAccount(account);
                        // 设置注册标识
                        SuningSP.getInstance().putPreferencesVal("is_Register_Login", true);

                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Error code 2 shows the network-error string. Other failures show the
                        // data itself when it is a String, the errMsg entry when it is a Bundle,
                        // and the generic message otherwise.
                        if (result.getErrorCode() == 2) {
                            displayToast(R.string.login_network_error);
                        } else {
                            if (result.getData() instanceof String) {
                                String loginErrorInfo = (String) result.getData();
                                displayToast(loginErrorInfo);
                            } else {
                                // A null or any other data type falls through to the generic error
                                // message.
                                if (result.getData() != null && result.getData() instanceof Bundle) {
                                    String loginErrorInfo = ((Bundle) result.getData()).getString("errMsg");
                                    displayToast(loginErrorInfo);
                                } else {
                                    displayToast(getString(R.string.login_b_error_));
                                }
                            }
                        }
                    }
                }
            });
            // The request is started first and the loading view shown right after; the listener's
            // hideLoadingView call clears it.
            request.execute();
            showLoadingView();
        } else {
            displayToast(getString(R.string.login_b_error_));
        }
    }

    /**
     * Resource-id toasts are routed through CodeHelper.showToast instead of the base-class toast.
     */
    @Override
    public void displayToast(int msgId) {
        CodeHelper.showToast(this, msgId);
    }

}
