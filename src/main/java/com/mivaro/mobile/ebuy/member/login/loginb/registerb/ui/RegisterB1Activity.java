/*
 * Drives the first step of phone-number registration: the user enters a phone number, may have to
 * pass a picture-code or slider challenge, and a successful send-code request moves them on to
 * RegisterB2Activity. Three network tasks share one callback, onNetResult, which routes them by
 * id: 101 is the risk check whose result sets needVerifyCode through setVerifyMode, 102 is the
 * send-code request built by requestRegister, and 103 loads the page text when the launching
 * intent did not supply it. The value in slideVerifySwitch picks which challenge is used whenever
 * verification is needed, and the layout, submit-button, request, error and navigation methods all
 * branch on it the same way. Error codes from the send-code request either open dialogs that end
 * this page, resend the request, or reset the challenge.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.registerb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.PageNavigator;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.view.sliderbutton.SlidingButtonLayout;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.LoginManager;
import com.mivaro.mobile.ebuy.member.login.common.ui.LoginActivity;
import com.mivaro.mobile.ebuy.member.login.custom.PicVerifyCodeHelper;
import com.mivaro.mobile.ebuy.member.login.custom.view.FloatUpWebDialog;
import com.mivaro.mobile.ebuy.member.login.loginb.util.CodeHelper;
import com.mivaro.mobile.ebuy.member.login.loginb.model.PassportModule;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.task.NewPassportModuleTask;
import com.mivaro.mobile.ebuy.member.login.rebind.ui.RebindDialog;
import com.mivaro.mobile.ebuy.member.login.register.verify.CheckAndSendNewRequest;
import com.mivaro.mobile.ebuy.member.login.register.verify.CheckNeedVerifyCodeRequest;
import com.mivaro.mobile.ebuy.member.login.util.InputFocusUtil;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.statistics.custom.CustomLogManager;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 注册B版第一页
 * 
 */
public class RegisterB1Activity extends SuningBaseActivity {

    private TextView cmsTipView;
    private EditText phoneEdit;
    private EditText picCodeEdit;
    private DelImgView phoneClearView;
    private DelImgView picCodeClearView;
    private View phoneLine;
    private LinearLayout verifyCodeLayout;
    private View verifyLine;
    private Button submitButton;
    private TextView companyRegisterLink;
    private SlidingButtonLayout slidingLayout;
    /**
     * Remote switch value read in onCreate: "1" selects the slider challenge and "0", the default,
     * selects the picture code. With verification needed, any other value makes
     * refreshSubmitButton keep submit disabled and makes requestRegister send nothing.
     */
    private String slideVerifySwitch;
    // 是否使用了风控
    private Boolean needVerifyCode = false;
    /**
     * Set by the text watchers and read only by refreshSubmitButton to decide whether submit is
     * enabled.
     */
    private boolean phoneFilled = false;
    private boolean picCodeFilled = false;

    /**
     * Captured by requestRegister at the moment a picture-code request is built, so goToRegisterB2
     * forwards exactly the uuid and code that were sent.
     */
    private String picUuid;
    private String picCode;
    private String phoneNumber;
    private PicVerifyCodeHelper picVerifyHelper;
    /**
     * Set when the slider drag finishes and cleared to "" whenever the slider is reset. An empty
     * value means the slider challenge is not yet passed.
     */
    private String slideToken;
    /**
     * Comes from the intent or from task 103, and is handed on to the second page as the
     * "srs_back" extra.
     */
    private String srsBack;
    private String cmsText;
    /**
     * True only while a resend started from the rebind dialog is in flight, so that its success
     * does not open the second page again.
     */
    private boolean continueRegister;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_b1, true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.login_statistic_bp_register);
        setHeaderBackActionImageResource(R.drawable.iv_login_back);
        setHeaderBackgroundColor(getResources().getColor(R.color.white));

        // initViews must run first, because loadRegisterInfo may call showCmsText right away, and
        // that writes to cmsTipView.
        initViews();
        loadRegisterInfo();
        initListeners();

        // 拿滑动验证开关状态
        slideVerifySwitch = SwitchManager.getInstance(this).getSwitchValue("regslideverify", "0");

        // The result comes back asynchronously in onNetResult under id 101. Until then
        // needVerifyCode stays false and only a phone number is required.
        requestRiskCheck();
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData()
                .setLayer4(getString(R.string.login_b_layer4_register_phone));
    }

    private void loadRegisterInfo() {
        // The launching screen may already have fetched the text. If it did not and the network is
        // up, task 103 fetches it. Otherwise the intent extras are used, and when they are missing
        // showCmsText falls back to the default string.
        boolean isCmsSuccess = getIntent().getBooleanExtra("isCmsSuccess", false);
        if (!isCmsSuccess && isNetworkAvailable()) {
            requestCmsInfo();
        } else {
            cmsText = getIntent().getStringExtra("srs1");
            srsBack = getIntent().getStringExtra("srs_back");
            showCmsText();
        }
    }

    private void requestCmsInfo() {
        NewPassportModuleTask task = new NewPassportModuleTask();
        task.setId(103);
        executeNetTask(task);
    }

    private void showCmsText() {
        // The default string gets a color span from index 7 up to, but not including, index 10.
        // That colors characters 7, 8 and 9, so the default string must be at least ten characters
        // long.
        if (TextUtils.isEmpty(cmsText)) {
            String defaultText = getString(R.string.login_b_register1_cms);
            SpannableString spannableString = new SpannableString(defaultText);
            spannableString.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.login_b_regis1_orange_cms)),
                    7, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            cmsTipView.setText(spannableString);
        } else {
            cmsTipView.setText(cmsText);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 注册或者重绑成功时，关闭注册界面
        if (isLogin()) {
            finish();
        }
        if (submitButton != null) {
            refreshSubmitButton();
        }
        // The current mode is reapplied on every resume. With verification on, this loads a new
        // picture code and clears its input, or resets the slider and clears slideToken, so a
        // challenge must be passed again after returning to the page.
        setVerifyMode(needVerifyCode);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        cmsTipView = (TextView) findViewById(R.id.tv_regis_1_cms);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        picCodeEdit = (EditText) findViewById(R.id.pic_verify_code_et);
        phoneClearView = (DelImgView) findViewById(R.id.img_delete);
        picCodeClearView = (DelImgView) findViewById(R.id.img_delete_check_code);
        phoneLine = findViewById(R.id.view_line);
        verifyCodeLayout = (LinearLayout) findViewById(R.id.verification_code_layout);
        verifyLine = findViewById(R.id.view_line2);
        slidingLayout = (SlidingButtonLayout) findViewById(R.id.register_sliding_layout);

        // The helper owns the picture-code image and its input. It supplies refreshCode,
        // verifyInput and getUuid, which the request and error paths use.
        picVerifyHelper = new PicVerifyCodeHelper(this, (ImageView) findViewById(R.id.img_verified), picCodeEdit, "1030234");

        TextView snznLink = (TextView) findViewById(R.id.tv_link_snzc);
        TextView yfbLink = ((TextView) findViewById(R.id.tv_link_yfb));
        // Both rule links open a bundled asset page in a FloatUpWebDialog, each with its own
        // close-button label.
        snznLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new FloatUpWebDialog(RegisterB1Activity.this
                    , "file:///android_asset/register_user_rule.html"
                    , getString(R.string.login_b_des_close_snzc)
                    , false).show();
        }});
        yfbLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            new FloatUpWebDialog(RegisterB1Activity.this
                , "file:///android_asset/register_yifubao_rule.html"
                , getString(R.string.login_b_des_close_yfb)
                , false).show();
        }});
        submitButton = (Button) findViewById(R.id.btn_ok);
        companyRegisterLink = (TextView) findViewById(R.id.tv_company_regis);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        phoneClearView.setOperEditText(phoneEdit);
        picCodeClearView.setOperEditText(picCodeEdit);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clear-button visibility depends on both focus and content, so it is recomputed
                // on every edit as well as on focus changes.
                updatePhoneClear(phoneEdit.hasFocus());
                phoneFilled = !TextUtils.isEmpty(s.toString());
                refreshSubmitButton();
            }
        });
        phoneEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focus statistic is recorded only when focus is gained and InputFocusUtil
                // does not report suppression. The requestFocus call further down can trigger this
                // listener too.
                if (hasFocus && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("1150201");
                }
                updatePhoneClear(hasFocus);
                // The underline view under the phone field is disabled while the field has focus
                // and enabled again when focus leaves.
                phoneLine.setEnabled(!hasFocus);
            }
        });
        picCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same bookkeeping as the phone field: clear-button visibility, the filled flag,
                // then submit-button state.
                updatePicClear(picCodeEdit.hasFocus());
                picCodeFilled = !TextUtils.isEmpty(s.toString());
                refreshSubmitButton();
            }
        });
        // 手机号输入框自动获取焦点
        phoneEdit.requestFocus();
        picCodeEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("1030243");
                    StatisticsTools.setSPMClick("103", "2", "1030243",null,null);
                }
                updatePicClear(hasFocus);
                verifyLine.setEnabled(!hasFocus);
            }
        });
        slidingLayout.setOnFinshDragListener(new SlidingButtonLayout.OnFinshDragListener() {
            @Override
            public void onFinshDragDone(String code) {
                StatisticsTools.setClickEvent("8990106");
                StatisticsTools.setSPMClick("Ovjv","2","6",null,null);
                // Storing the token is what allows submit in slider mode. requestRegister later
                // sends it along with the label "siller".
                slideToken = code;
                refreshSubmitButton();
            }
        });

        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("8990101");
                StatisticsTools.setSPMClick("Ovjv","2","1",null,null);
                submitRegister();
            }
        });

        // 是否展示注册企业账号链接
        if ("0".equals(SwitchManager.getInstance(LoginManager.getInstance().getApplication()).getSwitchValue("CIFCompMeber", "0"))) {
            companyRegisterLink.setVisibility(View.GONE);
        } else {
            companyRegisterLink.setVisibility(View.VISIBLE);
            companyRegisterLink.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsTools.setClickEvent("8990102");
                    StatisticsTools.setSPMClick("Ovjv","2","2",null,null);
                    String url = SuningUrl.REG_SUNING_COM + "wap/companystep1_show1.do";
                    new PageNavigator(RegisterB1Activity.this).openAdPage(url);
                }
            });
        }
    }

    private void submitRegister() {
        phoneNumber = phoneEdit.getText().toString();
        // Accepts exactly eleven digits that begin with 1. For example, "10000000000" matches,
        // while "1000" or "20000000000" are rejected with the format toast.
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        if (TextUtils.isEmpty(phoneNumber)) {
            displayToast(R.string.login_hotelbook_info_linker_phone_null_check);
        } else if (!pattern.matcher(phoneNumber).matches()) {
            displayToast(R.string.login_b_hotelbook_info_linker_phone_check);
        } else {
            // When verification is needed, the active challenge must be complete before anything
            // is sent. A failed picture-code check returns without its own toast here, while a
            // missing slider token shows one. With no verification, the phone check alone is
            // enough.
            if (needVerifyCode && "0".equals(slideVerifySwitch) && !picVerifyHelper.verifyInput()) {
                return;
            } else if (needVerifyCode && "1".equals(slideVerifySwitch) && TextUtils.isEmpty(slideToken)) {
                displayToast(R.string.login_act_login_slide_to_right);
                return;
            }
            // A normal submit clears the rebind flag, so a successful send goes on to the second
            // page.
            continueRegister = false;
            requestRegister(true);
        }
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.login_b_register_1_statis);
    }

    private void showPhoneClear() {
        phoneClearView.setVisibility(View.VISIBLE);
    }

    private void hidePhoneClear() {
        phoneClearView.setVisibility(View.GONE);
    }

    private void showPicClear() {
        picCodeClearView.setVisibility(View.VISIBLE);
    }

    private void hidePicClear() {
        picCodeClearView.setVisibility(View.GONE);
    }

    private void updatePhoneClear(boolean hasFocus) {
        // The clear button shows only while the field is focused and not empty. For example,
        // typing into a focused empty field shows it, and tabbing away hides it.
        if (hasFocus && !TextUtils.isEmpty(phoneEdit.getText())) {
            showPhoneClear();
        } else {
            hidePhoneClear();
        }
    }

    private void updatePicClear(boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(picCodeEdit.getText())) {
            showPicClear();
        } else {
            hidePicClear();
        }
    }

    private void showVerifyLayout() {
        verifyCodeLayout.setVisibility(View.VISIBLE);
        verifyLine.setVisibility(View.VISIBLE);
    }

    private void hideVerifyLayout() {
        verifyCodeLayout.setVisibility(View.GONE);
        verifyLine.setVisibility(View.GONE);
    }

    /**
     * Also stores the flag on the field, so that every later branch agrees with what is on screen.
     * Each call resets the chosen challenge: the slider goes back to its start with the token
     * cleared, or a new picture code loads with the input cleared, which through the watcher also
     * sets picCodeFilled to false.
     */
    private void setVerifyMode(boolean needVerifyCode) {
        this.needVerifyCode = needVerifyCode;
        if (needVerifyCode) {
            if ("1".equals(slideVerifySwitch)) {
                hideVerifyLayout();
                slidingLayout.setVisibility(View.VISIBLE);
                slidingLayout.refreshToInitStatus();
                slideToken = "";
            } else {
                showVerifyLayout();
                slidingLayout.setVisibility(View.GONE);
                picVerifyHelper.refreshCode();
                picCodeEdit.setText("");
            }
        } else {
            slidingLayout.setVisibility(View.GONE);
            hideVerifyLayout();
        }
    }

    protected void refreshSubmitButton() {
        // With verification needed, submit requires the phone plus either a typed picture code
        // (switch "0") or a slider token (switch "1"). Without it, only the phone is required. For
        // example, a phone is typed, the switch is "1" and the slider is not dragged, so submit
        // stays disabled.
        if (needVerifyCode) {
            if (("0".equals(slideVerifySwitch) && phoneFilled && picCodeFilled)
                   || ("1".equals(slideVerifySwitch) && phoneFilled && !TextUtils.isEmpty(slideToken))) {
               submitButton.setEnabled(true);
           } else {
               submitButton.setEnabled(false);
           }
        } else {
            if (phoneFilled) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        }
    }

    /**
     * 风控校验
     */
    private void requestRiskCheck() {
        CheckNeedVerifyCodeRequest request = new CheckNeedVerifyCodeRequest();
        request.setId(101);
        executeNetTask(request);
    }

    /**
     * 注册请求
     */
    private void requestRegister(boolean isExistPhone) {
        // The request carries the phone, the fixed "REG_NORMAL_EPP" type and isExistPhone. A
        // slider request adds the token with the label "siller", and a picture-code request adds
        // the typed code and the helper's uuid. If the chosen challenge is not satisfied, the
        // method returns without sending.
        CheckAndSendNewRequest request = null;
        if (needVerifyCode) {
            if ("1".equals(slideVerifySwitch) && !TextUtils.isEmpty(slideToken)) {
                request = new CheckAndSendNewRequest(phoneNumber, "REG_NORMAL_EPP",
                   isExistPhone, slideToken, "siller");
            } else if ("0".equals(slideVerifySwitch) && picVerifyHelper.verifyInput()) {
                // These fields are written only on this branch. goToRegisterB2 reads them back
                // only when the same picture-code mode is active.
                picCode = picCodeEdit.getText().toString();
                picUuid = picVerifyHelper.getUuid();
                request = new CheckAndSendNewRequest(phoneNumber, "REG_NORMAL_EPP", isExistPhone,
                   picCode, picUuid);
            } else {
                return;
            }
        } else {
            request = new CheckAndSendNewRequest(phoneNumber, "REG_NORMAL_EPP", isExistPhone);
        }
        // Id 102 routes the reply to the send-code branch of onNetResult.
        request.setId(102);
        executeNetTask(request);
    }

    /**
     * Used for error code 800. It shows the server message when there is one, then resets
     * whichever challenge is active so a fresh one has to be passed before resubmitting.
     */
    private void handleRegisterError(String errorMessage) {
        // 检验短信验证码失败
        if (!TextUtils.isEmpty(errorMessage)) {
            displayToast(errorMessage);
        }
        if (needVerifyCode && "0".equals(slideVerifySwitch)) {
            picVerifyHelper.refreshCode();
            picCodeEdit.setText("");
        } else if (needVerifyCode && "1".equals(slideVerifySwitch)) {
            slidingLayout.refreshToInitStatus();
            slideToken = "";
        }
    }

    /**
     * Forwards the phone, srs_back and, when verification was used, the challenge data that was
     * sent: the picture uuid and code with type "0", or "siller" and the slider token with type
     * "1". Without verification, no challenge extras are added.
     */
    private void goToRegisterB2() {
        displayToast(R.string.login_alreadySendVerificationCode);
        Intent it = new Intent(this, RegisterB2Activity.class);
        it.putExtra("mAccount", phoneNumber);
        if (needVerifyCode && "0".equals(slideVerifySwitch)) {
            it.putExtra("uuid", picUuid);
            it.putExtra("code", picCode);
            it.putExtra("verifycodetype", "0");
            it.putExtra("isNeedVerifyCode", needVerifyCode);
        } else if (needVerifyCode && "1".equals(slideVerifySwitch)) {
            it.putExtra("uuid", "siller");
            it.putExtra("code", slideToken);
            it.putExtra("verifycodetype", "1");
            it.putExtra("isNeedVerifyCode", needVerifyCode);
        }
        it.putExtra("srs_back", srsBack);
        // Request code 1 is handled in onActivityResult, where a RESULT_OK from the second page
        // closes this page as well.
        startActivityForResult(it, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request 1 (the second page) and request 6 (the authorization login) are
        // passed up unchanged with RESULT_OK before this page finishes. Other codes, and results
        // that are not OK, leave the page open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 通过验证码注册
                case 1:
                // EPP登录
                case 6:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 存易付、已存在用户，跳转登录页弹窗
     */
    private void showExistPhoneDialog(final boolean isExistOnline, String message, String rightText) {

        // The cancel button only records which dialog variant was dismissed.
        OnClickListener rightListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExistOnline) {
                    StatisticsTools.setClickEvent("1150211");
                } else {
                    StatisticsTools.setClickEvent("1150209");
                }
            }
        };
        // 确认：跳转登录或继续注册
        OnClickListener leftListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the online case, the phone number goes back to the caller with result code 2
                // and this page closes. For the other case, the send-code request is sent again
                // with the rebind flag cleared.
                if (isExistOnline) {
                    StatisticsTools.setClickEvent("1150210");
                    // 跳转登录页面，展示手机号
                    Intent it = new Intent();
                    it.putExtra("account", phoneNumber);
                    setResult(2, it);
                    finish();
                } else {
                    // 通过验证码注册
                    continueRegister = false;
                    requestRegister(true);
                    StatisticsTools.setClickEvent("1150208");
                }

            }
        };
        displayDialog(/* title */null,
           message,
           false,/* 是否需要标题 */
           getText(R.string.app_dialog_cancel),// 取消按钮的文字
           R.color.black,// 取消按钮字体颜色
           R.color.white,// 取消按钮背景颜色
           rightListener,
           // 取消按钮的监听
           rightText,// 确认按钮的文字
           R.color.white,// 确认按钮的字体颜色
           R.color.login_tab_select_line,// 确认按钮的背景颜色
           leftListener);// 确认按钮的监听
    }

    /**
     * 存易付已存在用户，登录页弹窗
     */
    private void showEppRegisteredDialog(String message, String rightText) {
        // Same dialog layout as showExistPhoneDialog. Here the confirm button starts the
        // authorization login, and the cancel button only records statistics.
        OnClickListener rightListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("1030233");
                StatisticsTools.setSPMClick("103", "2", "1030233",null,null);
            }
        };
        // 联合登录
        OnClickListener leftListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("1030232");
                StatisticsTools.setSPMClick("103", "2", "1030232",null,null);
                gotoPaypassportLogin();
            }
        };
        displayDialog(/* title */null, message, false,/* 是否需要标题 */
                getText(R.string.app_dialog_cancel),// 取消按钮的文字
                R.color.black,// 取消按钮字体颜色
                R.color.white,// 取消按钮背景颜色
                rightListener,// 取消按钮的监听
                rightText,// 确认按钮的文字
                R.color.white,// 确认按钮的字体颜色
                R.color.login_tab_select_line,// 确认按钮的背景颜色
                leftListener);// 确认按钮的监听
    }

    /**
     * 跳转EPP授权登录页
     */
    private void gotoPaypassportLogin() {
        // The authorization URL carries an already URL-encoded redirect back to the passport login
        // with the listed query options.
        String url = SuningUrl.PAYPASSPORT_SUNING_COM + "ids/oauth20/authorize?client_id=YOUR_CLIENT_ID&response_type=code&redirect_uri=" + SuningUrl.PASSPORT_SUNING_COM + "ids%2Flogin%3Foauth_provider%3DEppProvider%26rememberMe%3Dtrue%26agentType%3Dwap&state=state&theme=wap";

        // The activity is started only when LoginManager's getToken returns a non-null value. That
        // value is used as the activity class name, and the URL goes in the "background" extra.
        // The result comes back under request code 6.
        if (LoginManager.getInstance().getToken() != null) {
            Intent intent = new Intent();
            intent.setClassName(this, LoginManager.getInstance().getToken());
            intent.putExtra("background", url);
            startActivityForResult(intent, 6);
        }
    }

    /**
     * 重绑定策略
     */
    private void showRebindDialog() {
        // Without a phone number the dialog is not shown at all. The dialog cannot be cancelled,
        // so the user has to pick one of its two buttons.
        if (!TextUtils.isEmpty(phoneNumber)) {
            OnClickListener continueListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsTools.setClickEvent("899001001");
                    // Setting the flag before resending makes a successful reply skip
                    // goToRegisterB2 in onNetResult.
                    continueRegister = true;
                    requestRegister(true);
                }
            };

            OnClickListener gotoLoginListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsTools.setClickEvent("899001002");
                    // Opens the login page with the phone prefilled and the source flag "1006",
                    // then closes this page.
                    Intent intent = new Intent(RegisterB1Activity.this, LoginActivity.class);
                    intent.putExtra("sourceFlag", "1006");
                    intent.putExtra("account", phoneNumber);
                    startActivity(intent);
                    finish();
                }
            };

            showDialog(new RebindDialog.RebindDialogBuilder()
               .setTitle(null)
               .setMessage(getString(R.string.login_register_rebind_dialog_title))
               .setLeftButton(getString(R.string.login_continue_register), R.color.login_text_222222, R.drawable.login_bg_continue_rebind,
                   continueListener)
               .setRightButton(getString(R.string.login_go_login), R.color.white, R.drawable.login_bg_go_login,
                   gotoLoginListener).setCancelable(false).build());
        }
    }

    /**
     * 网络请求回调
     */
    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // Risk check. A successful result turns verification off. Any failure, including a network
        // failure, turns it on and shows the configured challenge.
        if (task.getId() == 101) {
            // 风控
            CustomLogManager.get(this).collect(task, PasswordRules.getStringRes(R.string.login_module_name_member), PasswordRules.getStringRes(R.string.login_interface_desc_risk));
            if (result.isSuccess()) {
                // 风控验证通过
                setVerifyMode(false);
            } else {
                setVerifyMode(true);
            }
        } else if (task.getId() == 102) {
            // 发送短信验证码
            CustomLogManager.get(this).collect(task, PasswordRules.getStringRes(R.string.login_module_name_member), PasswordRules.getStringRes(R.string.login_interface_desc_send_message));
            if (result.isSuccess()) {// 获取验证码成功，进入注册B版第二页，否则在此操作已经掉过继续注册接口，后续跳过即可
                // When the request came from the rebind dialog's continue button, continueRegister
                // is true and success does not open the second page.
                if (!continueRegister) {
                    goToRegisterB2();
                }
            } else {
                // Each code is handled separately. 793 and 794 open the existing-phone dialog in
                // its offline and online forms, 795 opens the rebind dialog, 800 shows the error
                // and resets the challenge, and 801 offers the authorization login. Any code not
                // listed shows the network-error toast.
                switch (result.getErrorCode()) {
                    case 793:
                        showExistPhoneDialog(false, getResources().getString(R.string.login_register_phone_exist_offline), getResources().getString(R.string.login_register_continue_more));
                        break;
                    case 794:
                        showExistPhoneDialog(true, getResources().getString(R.string.login_register_phone_registered), getResources().getString(R.string.login_register_jump2logon));
                        break;
                    case 795:
                        showRebindDialog();
                        break;
                    case 800:
                        handleRegisterError(result.getErrorMessage());
                        break;
                    case 801:
                        showEppRegisteredDialog(getResources().getString(R.string.login_act_register_epp_exist),getResources().getString(R.string.login_union_login));
                        break;
                    case 802:
                        // Forcing verification on resets the challenge and clears its input. The
                        // refreshSubmitButton call that follows therefore disables submit until
                        // the new challenge is passed.
                        setVerifyMode(true);
                        if (needVerifyCode && "0".equals(slideVerifySwitch)) {
                            displayToast(R.string.login_get_voice_verify_code_pic_code_error);
                        } else if (needVerifyCode && "1".equals(slideVerifySwitch)) {
                            displayToast(R.string.login_get_voice_verify_code_siller_code_error);
                        }
                        refreshSubmitButton();
                        break;
                    default:
                        displayToast(R.string.login_network_error);
                        break;
                }
            }
        } else if (task.getId() == 103) {
            // The reply is expected to be a map keyed "srs1" and "srs_back", each holding a module
            // whose first item carries the text. A missing key, an empty list or a wrong type is
            // logged and skipped. Because srs1 is read first, it can be set even when srs_back
            // fails.
            if (result != null && result.getData() != null) {
                try {
                    HashMap<String, PassportModule> map = (HashMap<String, PassportModule>) result.getData();
                    PassportModule srsModule = map.get("srs1");
                    cmsText = srsModule.getItems().get(0).getText();
                    PassportModule srsBackModule = map.get("srs_back");
                    srsBack = srsBackModule.getItems().get(0).getText();
                } catch (NullPointerException ex) {
                    SuningLog.e(TAG, ex);
                } catch (ClassCastException ex) {
                    SuningLog.e(TAG, ex);
                } catch (Exception ex) {
                    SuningLog.e(TAG, ex);
                }
            }
            // Called whether or not parsing worked, so the default text appears when cmsText is
            // still empty.
            showCmsText();
        }
    }

    @Override
    public void displayToast(int resId) {
        // All resource-id toasts on this page, including those from submitRegister and
        // onNetResult, go through CodeHelper.
        CodeHelper.showToast(this, resId);
    }
}
