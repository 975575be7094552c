/*
 * Collects a name and an identity-card number, checks them locally, and sends them with the
 * account and a token in a validation request, then acts on the server's reply. onCreate reads the
 * account, token and isFromNew flag from the intent, wires the fields, and shows a warning dialog
 * whose action closes the screen. Two text watchers keep nameFilled and identityFilled current, so
 * the button is enabled only while both fields hold text. Pressing it runs submitForm, which
 * starts ValidateCustInfoTask with id requestCode. onNetResult then either keeps the returned
 * token for a retry or passes toPage to handleVerifyResult, which opens the login, set-password or
 * email-register screen.
 */
package com.mivaro.mobile.ebuy.member.login.rebind.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.InputFocusUtil;
import com.mivaro.mobile.ebuy.member.myebuy.util.FormValidator;
import com.mivaro.mobile.ebuy.member.login.common.ui.LoginActivity;
import com.mivaro.mobile.ebuy.member.login.custom.view.RebindWarnDialog;
import com.mivaro.mobile.ebuy.member.login.loginb.ui.LoginActivityB;
import com.mivaro.mobile.ebuy.member.login.rebind.task.ValidateCustInfoTask;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.view.DelImgView;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 重新绑定账户--填写账户信息(姓名和身份证号)
 */
public class RebindFillNewInfoActivity extends SuningBaseActivity {

    /**
     * 姓名
     */
    private EditText nameEdit;
    private DelImgView deleteNameView;

    /**
     * 身份证号
     */
    private EditText identityCardEdit;
    private DelImgView deleteIdentityCardView;

    /**
     * 下一步
     */
    private Button okButton;

    /**
     * Read from the "mAccount" extra. It goes into the validation request and is passed on to the
     * next screen; while it is empty, submitForm sends nothing.
     */
    private String account;

    private String name;

    private String identityCard;

    /**
     * Task id given to ValidateCustInfoTask; onNetResult switches on it to recognise that task's
     * reply, which is why it must be a compile-time constant.
     */
    private final int requestCode = 1001;

    private boolean isFromNew;

    /**
     * These two flags are set only by the text watchers and read only by updateSubmitButton.
     */
    private boolean nameFilled = false;
    private boolean identityFilled = false;

    /**
     * Token sent with each validation request. It starts from the intent extra and is replaced by
     * the token a failed reply returns, so a retry sends the newest one.
     */
    private String token = "";
    /**
     * Token from a successful reply; only the set-password route passes it on.
     */
    private String verifiedToken;
    /**
     * Switch value that decides, on the go-to-login route, whether the account is passed as
     * "phone" with one sourceFlag or as "account" with another, and which button text the dialog
     * shows.
     */
    private String loginTabMode = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_rebind_fill_date, true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.login_rebind_fill_data);
        // Extras must be read before anything uses account, token or isFromNew.
        readIntentExtras();
        initViews();
        /**
         * 重新绑定账户--第三步：填写账户信息
         */
        showWarnDialog();
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null" + "/" + "null");
        getPageStatisticsData().setLayer4(getString(R.string.login_layer4_rebind_fill_data));
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.login_page_rebind_statistic_step3);
    }

    private void readIntentExtras() {
        account = this.getIntent().getStringExtra("mAccount");
        token = getIntent().getStringExtra("token");
        isFromNew = getIntent().getBooleanExtra("isFromNew", false);
    }

    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.name);
        // Each character in U+4E00–U+9FA5 counts as 2 and every other character as 1, against a
        // limit of 30; see ChineseLengthFilter.
        nameEdit.setFilters(new InputFilter[] { new ChineseLengthFilter(30) });//不超过30个英文字符或15个中文汉字字符
        nameEdit.addTextChangedListener(nameWatcher);
        nameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsTools.setClickEvent("894005006");
            }
        });
        deleteNameView = (DelImgView) findViewById(R.id.img_delete_name);
        deleteNameView.setOperEditText(nameEdit);
        // The delete icon stays hidden until the field is focused while holding text.
        deleteNameView.setVisibility(View.GONE);

        identityCardEdit = (EditText) findViewById(R.id.identity_card);
        // Filters run in order: at most 18 characters, then every letter is upper-cased, so a
        // typed x is stored as X.
        identityCardEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18), new InputFilter.AllCaps() });
        identityCardEdit.addTextChangedListener(identityWatcher);
        deleteIdentityCardView = (DelImgView) findViewById(R.id.img_delete_identity_card);
        deleteIdentityCardView.setOperEditText(identityCardEdit);
        deleteIdentityCardView.setVisibility(View.GONE);

        okButton = (Button) findViewById(R.id.btn_ok);
        // Disabled until both watchers report text; updateSubmitButton is the only place that
        // turns it back on.
        okButton.setEnabled(false);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("899003009");
                /**
                 * 控件名称:下一步
                 * 页面ID:重新绑定账户--填写账户信息
                 */
                submitForm();
            }
        });
        identityCardEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focus statistic is sent only when InputFocusUtil does not report a fast repeat.
                if (hasFocus && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("899003005");
                }
                // The delete icon shows only while the field has focus and text. Losing focus
                // hides it even when text remains.
                if (hasFocus && !TextUtils.isEmpty(identityCardEdit.getText().toString())) {
                    deleteIdentityCardView.setVisibility(View.VISIBLE);
                } else {
                    deleteIdentityCardView.setVisibility(View.GONE);
                }

            }
        });
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // As for the ID field, the statistic is throttled by InputFocusUtil.
                if (hasFocus && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("899003004");
                }
                if (hasFocus && !TextUtils.isEmpty(nameEdit.getText().toString())) {
                    deleteNameView.setVisibility(View.VISIBLE);
                } else {
                    deleteNameView.setVisibility(View.GONE);
                }
            }
        });

        // Read once here and used later by handleVerifyResult.
        loginTabMode = SwitchManager.getInstance(this).getSwitchValue("logintabmes", "0");
    }

    /**
     * Recomputed after every edit of either field, so clearing one field disables the button again
     * at once.
     */
    protected void updateSubmitButton() {
        if (nameFilled && identityFilled) {
            okButton.setEnabled(true);
        } else {
            okButton.setEnabled(false);
        }
    }

    /**
     * 输入框改变
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Whitespace counts as content here; a name of only spaces enables the button and is
            // then rejected by the pattern check in submitForm.
            nameFilled = !TextUtils.isEmpty(text);
            updateSubmitButton();
        }
    };
    private TextWatcher identityWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            identityFilled = !TextUtils.isEmpty(text);
            updateSubmitButton();
        }
    };

    /**
     * 验证表单
     */
    private void submitForm() {
        name = nameEdit.getText().toString();
        identityCard = identityCardEdit.getText().toString();
        // Checks stop at the first failure. They run in this order: an empty name, then a name
        // with anything other than characters U+4E00–U+9FA5 or Latin letters, then a non-empty ID
        // number that FormValidator rejects. An empty ID number skips the format check, and the
        // button cannot be pressed while it is empty.
        if (TextUtils.isEmpty(name)) {
            displayToast(R.string.login_register_empty_name_error);
        } else if (!Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z]*$").matcher(name).matches()) {
            displayToast(R.string.login_register_name_illegal);
        } else if (!TextUtils.isEmpty(identityCard) && !FormValidator.isIdentityId(identityCard)) {
            displayToast(R.string.login_register_empty_identity_card_error);
        } else {
            // The random generator is only needed to build the request number; if SHA1PRNG is
            // unavailable the error is logged and no request is sent.
            SecureRandom random = null;
            try {
                random = SecureRandom.getInstance("SHA1PRNG");
            } catch (NoSuchAlgorithmException e) {
                SuningLog.e(this.TAG + "SecureRandom getInstance error " + e);
            }
            if (random != null) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 10; i++) {
                    sb.append(random.nextInt(10));
                }

                // The number has the form "SRS-", then the current time in milliseconds, then "-"
                // and ten random digits from 0 to 9, each drawn separately.
                String infNo = "SRS" + "-" + System.currentTimeMillis() + "-" + sb;
                if (!TextUtils.isEmpty(account)) {
                    ValidateCustInfoTask validateTask = new ValidateCustInfoTask(name, identityCard, account, infNo, token);
                    validateTask.setId(requestCode);
                    executeNetTask(validateTask);
                }
            }
        }
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // A reply that arrives after the screen started closing is dropped, so no toast or
        // navigation runs on a finishing activity.
        if (isFinishing()) {
            return;
        }
        switch (task.getId()) {
            case requestCode:
                // Both the success and failure branches expect a Bundle; any other data shows a
                // generic error toast and leaves both tokens unchanged.
                if (result.getData() instanceof Bundle) {
                    Bundle bundle = (Bundle) result.getData();
                    if (result.isSuccess()) {
                        verifiedToken = bundle.getString("token");
                        String toPage = bundle.getString("toPage");
                        handleVerifyResult(toPage);
                    } else {
                        // A failed reply still carries a new token, which replaces the old one for
                        // the next submit.
                        token = bundle.getString("token");
                        String errMsg = bundle.getString("errMsg");
                        displayToast(errMsg);
                    }
                } else {
                    displayToast(getString(R.string.login_rebind_verify_code_EI9999));
                }
                break;
            default:
                break;
        }
    }

    private void handleVerifyResult(String toPage) {
        // "1" asks the user to return to login, "2" moves on to setting a password, "3" moves to
        // email registration, and any other value does nothing, leaving the user on this form.
        if ("1".equals(toPage)) {
            //跳回登录页面
            View.OnClickListener posOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsTools.setClickEvent("899003010");
                    /**
                     * 控件名称:确定并返回登录
                     * 页面ID:重新绑定账户--填写账户信息
                     */
                    Intent nextIntent = new Intent(RebindFillNewInfoActivity.this, isFromNew ? LoginActivityB.class : LoginActivity.class);
                    if ("1".equals(loginTabMode)) {
                        nextIntent.putExtra("phone", account);
                        nextIntent.putExtra("sourceFlag", "1004");
                    } else {
                        nextIntent.putExtra("account", account);
                        nextIntent.putExtra("sourceFlag", "1005");
                    }
                    RebindFillNewInfoActivity.this.startActivity(nextIntent);
                    RebindFillNewInfoActivity.this.finish();
                }
            };
            // The two calls differ only in the positive button text, which matches how the account
            // will be passed to the login screen.
            if ("1".equals(loginTabMode)) {
                displayDialog(null, getText(R.string.login_rebind_skip_to_login), false, null, R.color.black, R.color.white, null,
                        getText(R.string.login_rebind_phone_code_login), R.color.login_tab_select_line, R.color.white, posOnClickListener);
            } else {
                displayDialog(null, getText(R.string.login_rebind_skip_to_login), false, null, R.color.black, R.color.white, null,
                        getText(R.string.login_register_validate_dialog_pos_text1_account_login), R.color.login_tab_select_line, R.color.white,
                        posOnClickListener);
            }

        } else if ("2".equals(toPage)) {
            // Only this route passes the verified token, which the set-password screen sends with
            // its registration request.
            Intent intent = new Intent(this, RebindSetPasswordActivity.class);
            intent.putExtra("mAccount", account);
            intent.putExtra("token", verifiedToken);
            intent.putExtra("isFromNew", isFromNew);
            startActivity(intent);
            finish();
        } else if ("3".equals(toPage)) {
            Intent intent = new Intent(this, RebindEmailRegisterActivity.class);
            intent.putExtra("isFromNew", isFromNew);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        StatisticsTools.setClickEvent("899003006");
        /**
         * 控件名称:返回按钮
         * 页面ID:重新绑定账户--填写账户信息
         */
        showExitDialog();
        // Returning true consumes the back key, so the screen closes only through the exit dialog.
        return true;
    }

    private void showExitDialog() {
        View.OnClickListener cancelOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("899003007");
                /**
                 * 控件名称:取消返回取消
                 * 页面ID:重新绑定账户--填写账户信息
                 */
                finish();
            }
        };

        View.OnClickListener okOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("899003008");
            }
        };
        // The button labelled as confirming the exit finishes the screen, while the continue
        // button only records a statistic and leaves the user on the form.
        displayDialog(null, getText(R.string.login_rebind_email_bind_cancel), false, getText(R.string.login_rebind_email_confirm_cancel), R.color.black,
                R.color.white, cancelOnClickListener, getText(R.string.login_rebind_email_continue), R.color.white, R.color.login_tab_select_line,
                okOnClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showWarnDialog() {
        RebindWarnDialog warnDialog = new RebindWarnDialog(this, "file:///android_asset/login_rebind_warn.html", new RebindWarnDialog.RebindCallback() {

            @Override
            public void onRebindAction() {
                finish();
            }
        });
        // Back presses are swallowed while the warning is open, so it cannot be dismissed that
        // way; other keys fall through to default handling.
        warnDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        return true;
                    default:
                        return false;
                }
            }
        });
        warnDialog.show();
    }

    private class ChineseLengthFilter implements InputFilter {
        private String chineseRegex = "[\\u4e00-\\u9fa5]"; //中文正则 
        private int maxLength;

        public ChineseLengthFilter(int max) {
            maxLength = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) { //source:新输入字符串;start:新输入字符串起始下标;end:新输入字符串终点下标;dest:输入之前文本;dstart:输入之前文本的起始下标;dend:输入之前文本的终点下标
            // The result is the text as it will stand once the replaced range dstart to dend is
            // removed.
            String destText = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
            // The current text is weighed without the range the insertion replaces.
            int length1 = destText.length() + countChineseChars(destText);
            String sourceText = source.toString();
            int length2 = sourceText.length() + countChineseChars(sourceText);
            // The insertion is all-or-nothing. With 14 CJK characters already present (weight 28),
            // one more CJK character gives 30 and is accepted; a second would give 32, so "" is
            // returned and nothing is inserted. A paste is rejected whole rather than trimmed.
            if ((length1 + length2) > maxLength) {
                return "";
            } else {
                return source;
            }
        }

        /**
         * Counts one for each match, since the pattern has no groups and groupCount() is 0, so the
         * inner loop runs once. For "张三ab" it returns 2, giving a weight of 4 + 2 = 6.
         */
        private int countChineseChars(String text) {
            Pattern chinese = Pattern.compile(chineseRegex); //正则表达式
            Matcher m = chinese.matcher(text);
            int count = 0;
            while (m.find()) {
                int begin = 0;
                while (begin <= m.groupCount()) {
                    ++begin;
                    ++count;
                }
            }
            return count;
        }
    }
}
