/*
 * Lets a user set a password for the account identified by the phone number and access token from
 * the previous screen, then sends it with RegisterPasswordTask together with the passed public
 * key. onCreate reads the extras before building the views and listeners, because setListeners
 * already needs the phone number for its label. The confirm button checks the text and starts the
 * task with id 102. onNetResult matches that id and, on success, returns the phone and the string
 * from the server to the caller under "acessToken". Back presses open an exit dialog instead of
 * closing at once.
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
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.custom.SwitchButtonView;
import com.mivaro.mobile.ebuy.member.login.util.PasswordValidator;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.member.login.register.verify.RegisterPasswordTask;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterPasswordBActivity extends SuningBaseActivity {
    private EditText passwordEdit;
    private DelImgView deleteImage;
    private View lineView;
    private Button confirmButton;
    private TextView phoneHideText;
    /**
     * accessToken and publicKey are passed unchanged to RegisterPasswordTask; password keeps the
     * last submitted text.
     */
    private String phone, accessToken, password, publicKey;
    /**
     * Tags the task, so onNetResult can ignore results of any other task delivered to this
     * activity.
     */
    private final int requestId = 102;
    private long startTime;
    private TextView linkText;
    private SwitchButtonView passwordSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_password_b, true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(getString(R.string.login_register_password));
        setHeaderBackgroundColor(getResources().getColor(R.color.white));
        setHeaderBackActionImageResource(R.drawable.iv_login_back);
        loadIntentExtras();
        initViews();
        setListeners();
    }

    /**
     * 获取传入的参数
     */
    private void loadIntentExtras() {
        phone = getIntent().getStringExtra("phone");
        // The extra key is spelled "acessToken", and onNetResult writes the same key back, so the
        // caller and the result must keep that spelling.
        accessToken = getIntent().getStringExtra("acessToken");
        publicKey = getIntent().getStringExtra("publicKey");
    }

    private void initViews() {
        linkText = (TextView) findViewById(R.id.linksuning);
        passwordEdit = (EditText) findViewById(R.id.password);
        deleteImage = (DelImgView) findViewById(R.id.img_delete);
        lineView = findViewById(R.id.view_line);
        confirmButton = (Button) findViewById(R.id.btn_ok);
        phoneHideText = (TextView) findViewById(R.id.tv_phone_hide);
        passwordSwitch = (SwitchButtonView) findViewById(R.id.ll_login_password_show);
    }

    private void setListeners() {

        passwordEdit.requestFocus();
        // Without a phone extra the label keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(phone)) {
            phoneHideText.setText(getString(R.string.login_b_register_vertify_phonemes, phone));
        }

        // linkText is handed to AgreementTextHelper, which is created for its side effects and not
        // kept in a field.
        new AgreementTextHelper(this, linkText);
        deleteImage.setOperEditText(passwordEdit);

        // The underline is disabled while the field is focused; the delete icon shows only when
        // the field is focused and non-empty.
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
                // Only emptiness is checked here; the full password rules run in submitPassword.
                boolean isEnabled = !TextUtils.isEmpty(s.toString());
                confirmButton.setEnabled(isEnabled);
            }
        });

        //密码 可见/不可见
        passwordSwitch.setSwitchStateListener(new SwitchButtonView.SwitchStateListener() {
            @Override
            public void onSwitchChanged(boolean checked) {

                // Checked shows the characters as typed; unchecked masks them again.
                if (checked) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Keeps the cursor at the end after the transformation method changes.
                passwordEdit.setSelection(passwordEdit.getText().length());

                StatisticsTools.setClickEvent("1150302");
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click statistics are recorded before validation, so attempts that are rejected
                // locally are counted too.
                StatisticsTools.setClickEvent("9030101");
                StatisticsTools.setSPMClick("wUPR", "1", "1", null, null);
                submitPassword();
            }
        });
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.login_b_register_password_statis);
    }

    private void submitPassword() {
        password = passwordEdit.getText().toString();

        // 正则表达式规则
        String regEx = "[<>\uff1b;\u2018\u2019\\ ]";

        // 编译正则表达式
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(password);

        // The validator's message takes priority. Otherwise the forbidden-character check or
        // PasswordRules rejects the text with one shared toast; a password containing a space, for
        // instance, never reaches the network.
        String tips = PasswordValidator.validatePassword(password, getClass().getName());
        if (!TextUtils.isEmpty(tips)) {
            displayToast(tips);
            return;
        }

        if (matcher.find() || !PasswordRules.isValidPassword(password)) {
            displayToast(R.string.login_b_show_failer_pwd);
            return;
        }

        startTime = System.currentTimeMillis();
        // 请求注册数据
        RegisterPasswordTask registerPasswordTask = new RegisterPasswordTask(accessToken, password, publicKey);
        // The id must equal requestId, or onNetResult ignores the reply.
        registerPasswordTask.setId(requestId);
        executeNetTask(registerPasswordTask);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // Results from tasks with any other id fall through without effect.
        if (task.getId() == requestId) {
            if (result.isSuccess()) {
                // Success data is treated as a String and returned under the same "acessToken" key
                // the screen read on entry.
                String data = (String) result.getData();
                Intent intent = new Intent();
                intent.putExtra("phone", phone);
                intent.putExtra("acessToken", data);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Error code 2 shows the network-error string. Other failures expect a String
                // message, and an empty one shows nothing at all.
                if (result.getErrorCode() == 2) {
                    displayToast(R.string.login_network_error);
                } else {
                    String errMsg = (String) result.getData();
                    if (!TextUtils.isEmpty(errMsg)) {
                        displayToast(errMsg);
                    }
                }
            }
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        // Consumes the back key so the screen closes only through the dialog's exit button.
        showBackDialog();
        return true;
    }

    /**
     * 弹出退出确认框
     */

    private void showBackDialog() {
        View.OnClickListener mExitToListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("9030103");
                StatisticsTools.setSPMClick("wUPR", "1", "3", null, null);
                // Finishes without setResult, so the caller receives the default canceled result.
                finish();
            }
        };
        View.OnClickListener mContinueToListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The continue button only records statistics and leaves the user on the page.
                StatisticsTools.setClickEvent("9030104");
                StatisticsTools.setSPMClick("wUPR", "1", "4", null, null);
            }
        };
        displayDialog(null, getText(R.string.login_b_rebind_email_bind_cancel), false, getText(R.string.myebuy_app_menu_exit), R.color.black, R.color.white,
                mExitToListener, getText(R.string.login_register_continue_get_red_packet),
                R.color.login_tab_select_line, R.color.white, mContinueToListener);
    }


}
