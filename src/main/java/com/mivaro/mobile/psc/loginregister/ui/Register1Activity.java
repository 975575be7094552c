/*
 * First registration step: the user enters a phone number, an image verify code when the presenter
 * asks for one, and accepts the protocol. Three listeners update phoneValid, codeFilled and
 * protocolAgreed and call updateSubmitButton. Pressing OK runs checkPhoneAndSend, then
 * requestRegister hands the input to the RegisterResultHandler presenter. Its callbacks come back
 * as onVerifyCodeEnabled or onVerifyCodeDisabled, onNextStep, which opens Register2Activity, and
 * handleResult, which maps error codes to toasts and dialogs. Results from the next step are
 * passed up through onActivityResult.
 */
package com.mivaro.mobile.psc.loginregister.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.loginregister.callback.RegisterResultHandler;
import com.mivaro.mobile.psc.loginregister.custom.ImageCodeHelper;
import com.mivaro.mobile.psc.loginregister.custom.NoUnderlineSpan;
import com.mivaro.mobile.psc.loginregister.view.RegisterView;
import com.mivaro.mobile.psc.loginregister.utils.RegisterRule;
import com.mivaro.mobile.psc.protocol.ProtocolDialogUtils;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.regex.Pattern;

public class Register1Activity extends SuningActivity implements View.OnClickListener, RegisterView {
    private EditText phoneEdit;
    private DelImgView phoneClearButton;
    private EditText verifyCodeEdit;
    private DelImgView verifyClearButton;
    private ImageView refreshImage;
    private Button okButton;

    private TextView linkText;
    private CheckBox ruleCheckBox;
    private TextView goLoginText;             //返回登录
    private TextView serviceText;             //联系客服

    private boolean phoneValid = false;       //手机号是否填写合法
    private boolean codeFilled = false;       //验证码是否填写
    /**
     * Starts true, so until the checkbox is unchecked the protocol never blocks the OK button.
     */
    private boolean protocolAgreed = true;      //是否同意协议
    private String account;//注册用的账号
    /**
     * Starts false, so the image code is not required until the presenter calls
     * onVerifyCodeEnabled.
     */
    private Boolean verifyCodeMode = false;   //设置直接进入还是需要校验校验码

    /**
     * Captured by requestRegister at each submit and forwarded to Register2Activity only in verify
     * mode.
     */
    private String verifyCode;
    private String uuid;

    private ImageCodeHelper imageVerifier;
    private ImageLoader imageLoader;

    private String storeMember;   //不可再注册的手机号

    /**
     * 手机号码输入监听
     */
    TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable text) {
            String phone = text.toString();
            // Matches exactly eleven digits starting with 1: "10000000000" passes, while a
            // ten-digit number or one starting with 2 does not.
            Pattern pattern = Pattern.compile("^1\\d{10}$");
            // Recomputed from the whole text on every edit, so pasting and deleting are handled
            // the same way as typing.
            phoneValid = !TextUtils.isEmpty(phone) && pattern.matcher(phone).matches();
            updateSubmitButton();
        }
    };

    /**
     * 验证码输入监听
     */
    TextWatcher codeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable text) {
            String verifyCode = text.toString();
            // Any non-empty text counts here; the content itself is checked only by
            // imageVerifier.checkInput on submit, and only in verify mode.
            codeFilled = !TextUtils.isEmpty(verifyCode);
            updateSubmitButton();
        }
    };

    /**
     * 注册协议选中监听
     */
    CompoundButton.OnCheckedChangeListener ruleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                protocolAgreed = true;
            } else {
                // Unchecking warns the user and disables OK through updateSubmitButton.
                displayToast(R.string.register_please_read_protocol);
                protocolAgreed = false;
            }
            updateSubmitButton();
        }
    };

    @Override
    public BaseActivityPresenter createPresenter() {
        // Must return a RegisterResultHandler, since onCreate and requestRegister cast presenter
        // to that type.
        return buildPresenter();
    }

    /**
     * Makes the tappable range of the contact text open the dial dialog.
     */
    private class CallSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            showCallDialog();
        }
    }

    private void showCallDialog() {
        StatisticsReporter.trackClick(StatisticsIds.CONTACT_SERVICE_CLICK);
        View.OnClickListener callListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + getString(R.string.tel_number));
                intent.setData(data);
                startActivity(intent);
            }
        };
        // The same number is shown as the dialog text and passed to the dialer through
        // callListener.
        displayDialog(null, getString(R.string.tel_number), getString(R.string.register_cancel),
                null, getString(R.string.register_call), callListener);
    }

    /**
     * Creates a new handler bound to this view on each call; createPresenter is where it is used.
     */
    public RegisterResultHandler buildPresenter() {
        return new RegisterResultHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register1);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.register_check_phone);
        // Views and imageVerifier are created first because the presenter's verify-code callbacks,
        // started below, use them.
        initViews();
        initServiceText();
        ((RegisterResultHandler) presenter).startRequest();
        loadLinkColor();
    }

    private void initViews() {
        // May be null when the extra is absent; the blocked-account check then never matches.
        storeMember = getIntent().getStringExtra("store_member");
        phoneEdit = (EditText) findViewById(R.id.phone);
        phoneClearButton = (DelImgView) findViewById(R.id.img_delete);
        verifyCodeEdit = (EditText) findViewById(R.id.pic_verify_code_et);
        verifyClearButton = (DelImgView) findViewById(R.id.img_delete_check_code);
        refreshImage = (ImageView) findViewById(R.id.get_img_check_again);
        okButton = (Button) findViewById(R.id.btn_ok);
        ruleCheckBox = (CheckBox) findViewById(R.id.rule_psc_checkbox);
        linkText = (TextView) findViewById(R.id.linksuning);
        goLoginText = (TextView) findViewById(R.id.tv_go_login);
        serviceText = (TextView) findViewById(R.id.tv_contact_service);

        // Only this exact value hides the link; the same extra is forwarded to Register2Activity.
        if ("not_show_go_login".equals(getIntent().getStringExtra("is_show_go_login"))) {
            goLoginText.setVisibility(View.GONE);
        }

        phoneClearButton.setOperEditText(phoneEdit);
        verifyClearButton.setOperEditText(verifyCodeEdit);
        phoneEdit.addTextChangedListener(phoneWatcher);
        verifyCodeEdit.addTextChangedListener(codeWatcher);
        ruleCheckBox.setOnCheckedChangeListener(ruleListener);
        goLoginText.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // Stays disabled until the listeners report valid input through updateSubmitButton.
        okButton.setEnabled(false);
        new RegisterRule(this, linkText);
        imageLoader = new ImageLoader(this);
        // imageVerifier ties the image view, the code field and the loader together; imageLoader
        // is kept so onDestroy can release it.
        imageVerifier = new ImageCodeHelper(this, (ImageView) findViewById(R.id.img_verified), verifyCodeEdit, imageLoader);
        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initServiceText() {
        String content = getResources().getString(R.string.contact_customer_service);
        SpannableStringBuilder spanText = new SpannableStringBuilder(content);

        // Indices 7 to 11, end exclusive, cover four characters of the contact string. The colour,
        // CallSpan and no-underline span all share this range, so the resource text must be at
        // least 11 characters long and keep the tappable part at that position.
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pub_color_3893FD)),
                7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new CallSpan(), 7, 11,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass taps to CallSpan.
        serviceText.setMovementMethod(LinkMovementMethod.getInstance());
        serviceText.setText(spanText);
        applyNoUnderline();
    }

    private void applyNoUnderline() {
        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan(getResources().getColor(R.color.pub_color_3893FD));
        // The cast is guarded; when getText is not Spannable, no span is added.
        if (serviceText.getText() instanceof Spannable) {
            ((Spannable) serviceText.getText()).setSpan(noUnderlineSpan, 7, 11,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 判断下一步的合法性
     */
    protected void updateSubmitButton() {
        // Example: a valid phone, an agreed protocol and an empty code enable OK in normal mode
        // but not in verify mode.
        if (verifyCodeMode) {
            if (phoneValid && codeFilled && protocolAgreed) {
                okButton.setEnabled(true);
            } else {
                okButton.setEnabled(false);
            }
        } else {
            if (phoneValid && protocolAgreed) {
                okButton.setEnabled(true);
            } else {
                okButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The click is recorded before validation, so rejected attempts are recorded too.
                StatisticsReporter.trackClick(StatisticsIds.REGISTER_NEXT_CLICK);
                checkPhoneAndSend();
                break;
            case R.id.get_img_check_again:
                imageVerifier.refreshImage();
                break;
            case R.id.tv_go_login:
                Intent intent = new Intent(this, PscLoginActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 下一步时检查手机号是否合法，合法时发送请求
     */
    private void checkPhoneAndSend() {
        account = phoneEdit.getText().toString();
        // Runs before the format check, so the blocked number gets its own message even when its
        // format is valid.
        if (!TextUtils.isEmpty(account) && account.equals(storeMember)) {
            displayToast(getString(R.string.please_change_account));
            return;
        }
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        // Empty input and a bad format get separate messages; only a valid number reaches
        // requestRegister.
        if (TextUtils.isEmpty(account)) {
            displayToast(R.string.hotelbook_info_linker_phone_null_check);
        } else if (!pattern.matcher(account).matches()) {
            displayToast(R.string.hotelbook_info_linker_phone_check);
        } else {
            // A normal submit; only the continue button of the option dialog sends forceRegister
            // as true.
            requestRegister(false);
        }
    }

    /**
     * 去注册第二步(验证短信码）页面
     */
    private void goToRegister2() {
        displayToast(R.string.alreadySendVerificationCode);
        Intent intent = new Intent(this, Register2Activity.class);
        intent.putExtra("mAccount", account);
        // The flow extras are copied unchanged; absent ones arrive as null in Register2Activity.
        if (getIntent() != null) {
            intent.putExtra("type", getIntent().getStringExtra("type"));
            intent.putExtra("is_from_login_flag", getIntent().getStringExtra("is_from_login_flag"));
            intent.putExtra("is_show_go_login", getIntent().getStringExtra("is_show_go_login"));
            intent.putExtra("child_account", getIntent().getStringExtra("child_account"));
            intent.putExtra("child_account_password", getIntent().getStringExtra("child_account_password"));
            intent.putExtra("child_account_company_code", getIntent().getStringExtra("child_account_company_code"));
        }
        // uuid and code hold the values read by the last requestRegister.
        if (verifyCodeMode) {
            intent.putExtra("uuid", uuid);
            intent.putExtra("code", verifyCode);
        }
        // Request code 1: onActivityResult forwards an OK result and its data to this screen's
        // caller and then finishes.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onVerifyCodeDisabled() {
        // The presenter decides the mode; each change also toggles the layout, and enabling it
        // loads a new image.
        verifyCodeMode = false;
        toggleVerifyLayout();

    }

    @Override
    public void onVerifyCodeEnabled() {
        verifyCodeMode = true;
        toggleVerifyLayout();
    }

    /**
     * 发送注册请求，需要图形验证码时先校验输入
     */
    private void requestRegister(boolean forceRegister) {
        // Short-circuit: in normal mode checkInput is not called, yet the code text and uuid are
        // still read and sent.
        boolean isCheckInput = !verifyCodeMode || imageVerifier.checkInput();
        if (isCheckInput) {
            verifyCode = verifyCodeEdit.getText().toString();
            uuid = imageVerifier.getUuid();
            ((RegisterResultHandler) presenter).submitRegistration(verifyCodeMode, account, "REG_NORMAL", forceRegister, verifyCode, uuid);
        }
    }

    @Override
    public void onNextStep() {
        // Presenter callback that moves on to Register2Activity, passing the phone number as
        // mAccount.
        goToRegister2();
    }

    @Override
    public void handleResult(SuningNetResult result) {
        // Codes not listed are ignored; 793 offers to resubmit with forceRegister, and 794 and 795
        // lead to login.
        switch (result.getErrorCode()) {
            case 2:
                displayToast(R.string.act_cart1_network_error);
                break;
            case 793:
                showOptionDialog(false, getResources().getString(R.string.register_phone_exist_offline),
                        getResources().getString(R.string.register_continue_more));
                break;
            case 794:
                showOptionDialog(true, getResources().getString(R.string.register_phone_registered),
                        getResources().getString(R.string.register_jump2logon));
                break;
            case 795:
                showRegisteredDialog();
                break;
            case 800:
                showErrorAndReset(result.getErrorMessage());
                break;
            case 801:
                showTwoButtonDialog(getResources().getString(R.string.act_register_epp_exist),
                        getResources().getString(R.string.union_login));
                break;
            default:
                break;
        }
    }

    /**
     * 图形验证码的错误信息显示
     */
    private void showErrorAndReset(String message) {
        // An empty message skips the toast, but the image is still refreshed in verify mode.
        if (!TextUtils.isEmpty(message)) {
            displayToast(message);
        }

        if (verifyCodeMode) {
            imageVerifier.refreshImage();
        }
    }

    /**
     * 选择登录、或者继续注册
     */
    private void showOptionDialog(final boolean goToLogin, String message, String buttonMessage) {
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        View.OnClickListener submitListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button either goes to login or repeats the submit with forceRegister
                // true.
                if (goToLogin) {
                    goToLogin();
                } else {
                    requestRegister(true);
                }
            }

        };
        displayDialog(null, message, getString(R.string.app_dialog_cancel),
                cancelListener, buttonMessage, submitListener);
    }

    /**
     * 去登录
     */
    private void goToLogin() {
        Intent intent = new Intent(this, PscLoginActivity.class);
        intent.putExtra("registerPhoneNumber", account);
        // When opened from login with flag "0", the phone number returns as this screen's result.
        // Otherwise a new login screen starts with it, and PscLoginActivity passes it to
        // LoginFragment as registerPhoneNumber. Both paths finish this screen.
        if (null != getIntent() && "0".equals(getIntent().getStringExtra("is_from_login_flag"))) {
            setResult(RESULT_OK, intent);
        } else {
            startActivity(intent);
        }
        finish();
    }

    private void showTwoButtonDialog(String message, String buttonMessage) {
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        View.OnClickListener submitListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }

        };
        displayDialog(null, message, getString(R.string.app_dialog_cancel),
                cancelListener, buttonMessage, submitListener);
    }

    //该手机号已注册
    private void showRegisteredDialog() {
        // account is set by checkPhoneAndSend; while it is empty, no dialog appears.
        if (!TextUtils.isEmpty(account)) {
            View.OnClickListener submitListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToLogin();
                }
            };
            View.OnClickListener cancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };
            displayDialog(null, getString(R.string.register_phone_has_registered),
                    getString(R.string.register_cancel), cancelListener, getString(R.string.register_jump2logon),
                    submitListener);
        }
    }

    /**
     * 图形验证码的开启和显示
     */
    private void toggleVerifyLayout() {
        // Enabling also loads a fresh image through imageVerifier.
        if (verifyCodeMode) {
            findViewById(R.id.verification_code_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.view_line).setVisibility(View.VISIBLE);
            imageVerifier.refreshImage();
        } else {
            findViewById(R.id.verification_code_layout).setVisibility(View.GONE);
            findViewById(R.id.view_line).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results leave this screen open.
        if (RESULT_OK != resultCode) {
            return;
        }
        // Codes 1 and 6 pass the result data up; code 2 finishes without setting a result.
        if (requestCode == 1) {
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == 2) {
            finish();
        } else if (requestCode == 6) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the loader created in initViews.
        imageLoader.destory();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNetworkError() {
    }

    /**
     * 显示注册协议弹窗
     */
    private void loadLinkColor() {
        // Agreeing does nothing further; the page stays as it is.
        ProtocolDialogUtils.showRegisterProtocolDialog(this, new ProtocolDialogUtils.ProtocolDialogListener() {
            @Override
            public void onAgree() {
            }

            @Override
            public void onRefuse() {
                // 不同意协议时关闭页面
                finish();
            }
        });
    }
}
