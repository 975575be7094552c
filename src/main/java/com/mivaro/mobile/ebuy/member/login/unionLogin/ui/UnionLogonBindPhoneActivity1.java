/*
 * Drives the phone-binding step of a third-party login: the user enters a mobile number, requests
 * an SMS or voice code and submits it with the login info from the intent. onCreate builds the
 * views, reads the regslideverify switch and sends a risk check. That result decides whether an
 * extra check is shown: a slide check (switch "1") or a picture code (switch "0"). Every network
 * task reports to onResult, which branches on task id 101, 1001 or 1002. Input listeners set
 * shared flags that updateNextButtonState reads to enable the next button. A completed bind opens
 * the success screen, whose RESULT_OK is relayed to the caller.
 */
package com.mivaro.mobile.ebuy.member.login.unionLogin.ui;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.view.sliderbutton.SlidingButtonLayout;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.LoginManager;
import com.mivaro.mobile.ebuy.member.login.custom.PicVerifyCodeHelper;
import com.mivaro.mobile.ebuy.member.login.custom.verificationCode.RegetCodeButton;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.ui.AgreementTextHelper;
import com.mivaro.mobile.ebuy.member.login.register.ui.VoiceCallDialog;
import com.mivaro.mobile.ebuy.member.login.register.verify.CheckAndSendNewRequest;
import com.mivaro.mobile.ebuy.member.login.register.verify.CheckNeedVerifyCodeRequest;
import com.mivaro.mobile.ebuy.member.login.unionLogin.model.UnionLoginInfo;
import com.mivaro.mobile.ebuy.member.login.unionLogin.task.UnionValCodeTask;
import com.mivaro.mobile.ebuy.member.login.util.AssetReader;
import com.mivaro.mobile.ebuy.member.login.util.InputFocusUtil;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.member.login.util.PatternChecker;
import com.mivaro.mobile.ebuy.snsdk.cache.drawable.gif.GifImageView;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.NetUtils;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.statistics.custom.CustomLogManager;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 联合登录绑定手机：输入手机号码、获取验证码并提交
 */
 public class UnionLogonBindPhoneActivity1 extends SuningBaseActivity implements
        SuningNetTask.OnResultListener {
    /**
     * Built in initViews with the picture image view and picCodeInput. On the picture-code path
     * its verifyInput, getCode and getUuid feed both requests, and refreshCode is called each time
     * that path is shown again.
     */
    private PicVerifyCodeHelper picVerifyManager;
    /**
     * Login info read from the intent bundle. Its provider type string sets providerType and the
     * register scene, and the whole object goes with the bind request and to the success screen.
     */
    private UnionLoginInfo bindModel;
    /**
     * Rewritten by every resolveScene call, so the bind request and the result sent back to the
     * caller carry the scene of the most recent call.
     */
    private String registerScene;//注册使用的场景
    /**
     * Set only in navigateToSuccess, just before the success screen opens, and returned to the
     * caller from onActivityResult.
     */
    private String accessToken;//存拿到的用户的accessToken
    private TextView linkText;
    private Button nextButton;
    private ImageView refreshPicCodeView;
    private DelImgView phoneDeleteView;//删除按钮
    private DelImgView picCodeDeleteView;//图形删除按钮
    private DelImgView checkCodeDeleteView;
    private EditText phoneInput;//电话号码输入框
    private EditText picCodeInput;//图形验证码输入框
    private EditText checkCodeInput;//验证码输入框
    /**
     * Taken again, trimmed, at each code request and each submit; the bind request and the success
     * screen use the latest of these values.
     */
    private String phoneNumber;
    private String checkCode;//验证码
    /**
     * Changed only through setSlideVerifyVisible. A failed risk check, send error 802 or bind
     * errors srsapp1018/1019 set it true, and only a successful risk check sets it false.
     */
    private Boolean slideVerifyShown = false;//是否应该显示滑动验证
    private RegetCodeButton regetCodeButton;//获取/重新获取验证码按钮
    private SlidingButtonLayout slideButtonLayout;//滑动验证布局
    private LinearLayout verificationCodeLayout;//图形验证码布局
    /**
     * Token from a finished slide drag. A null or empty value means the slide is not done. It is
     * cleared whenever the slide layout is shown again or the screen resumes with the slide path
     * active.
     */
    private String slideToken;
    /**
     * Read once in onCreate from the switch regslideverify, defaulting to "0". While
     * slideVerifyShown is true, "1" selects the slide check and "0" the picture code.
     */
    private String slideVerifySwitch;
    private boolean phoneFilled = false;//电话号码已经填写
    private boolean picCodeFilled = false;//图形验证码已填写
    private boolean checkCodeFilled = false;//验证码已填写
    private boolean protocolChecked = true; //是否选中用户协议
    /**
     * Raised only by the reget button before its request, so the first reget makes it 1 even if
     * that send fails. After a successful send it is handed to the button as its type id.
     */
    private int resendCount;//重新发送次数
    /**
     * Stays 0 when the model is null or its provider string matches none of the four branches in
     * initViews. It picks the statistics click codes used throughout the screen.
     */
    private int providerType; // 0微信1QQ2易付宝3支付宝
    private LinearLayout voiceVerifyCodeLayout;//接收语音验证码布局
    private LinearLayout voiceVerifyCodeSuccessLayout;//提交语音验证码成功布局
    private GifImageView dialingIcon;//语音帧动画
    /**
     * Posts the delayed hide scheduled by showDialingAnimation; onDestroy drops whatever is still
     * pending.
     */
    private final Handler dialingHandler = new Handler();
    private TextView voiceCodeText;
    private CheckBox ruleCheckBox;//勾选用户协议

    /**
     * Hides both voice layouts once the count is above 4, e.g. 5; for a count of 4 or less it
     * leaves them unchanged.
     */
    private void hideVoiceCodeLayout(int resendCount) {
        if (resendCount > 4) {
            voiceVerifyCodeLayout.setVisibility(View.GONE);
            voiceVerifyCodeSuccessLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Offers the voice-code entry while the count is under 4 and hides it otherwise: 3 shows it, 4
     * hides both. The success layout is hidden in both cases.
     */
    protected void updateVoiceCodeLayout(int resendCount) {
        if (resendCount < 4) { // 没超过四次重新发送验证码，则显示语音验证码布局
            voiceVerifyCodeLayout.setVisibility(View.VISIBLE);
            voiceVerifyCodeSuccessLayout.setVisibility(View.GONE);
        } else {
            voiceVerifyCodeLayout.setVisibility(View.GONE);
            voiceVerifyCodeSuccessLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Attached to the reget button's countdown. On the elapsed callback a count above 4 hides the
     * voice layouts. On the finished callback the same count decides whether the voice entry is
     * offered again.
     */
    private RegetCodeButton.CountdownListener regetCodeListener = new RegetCodeButton.CountdownListener() {

        @Override
        public void onCountdownElapsed(int resend) {
            hideVoiceCodeLayout(resend);
        }

        @Override
        public void onCountdownFinished(int resend) {
            updateVoiceCodeLayout(resend);
        }
    };

    /**
     * Keeps protocolChecked in step with the agreement checkbox. Checking logs a provider-specific
     * click; unchecking shows a warning toast. Both paths then recompute the next button.
     */
    private CompoundButton.OnCheckedChangeListener protocolCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                protocolChecked = true;
                if (providerType == 0) {
                    StatisticsTools.setClickEvent("1160220");
                } else if (providerType == 1) {
                    StatisticsTools.setClickEvent("1170220");
                } else if (providerType == 3) {
                    StatisticsTools.setClickEvent("1040220");
                } else if (providerType == 2) {
                    StatisticsTools.setClickEvent("1170320");
                }

            } else {
                displayToast(R.string.login_register_please_read_protocol);
                protocolChecked = false;
            }
            updateNextButtonState();
        }
    };

    /**
     * initViews must run first because it reads the model and sets providerType. The switch is
     * loaded before the risk request, so setSlideVerifyVisible can branch on it when that result
     * arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_unionlogon_bindphone1, true);
        setSatelliteMenuVisible(false);
        initViews();
        loadSlideVerifySwitch();
        requestRiskControl();
    }

    private void loadSlideVerifySwitch() {
        slideVerifySwitch = SwitchManager.getInstance(this).getSwitchValue("regslideverify", "0");
    }

    /**
     * Finds every view and wires its listeners, then derives providerType, icons, header title and
     * statistics layers from the intent model. providerType is settled before resolveScene,
     * getStatisticsTitle and the picture helper setup, which all read it. The next button starts
     * disabled.
     */
    private void initViews() {
        voiceVerifyCodeLayout = (LinearLayout) findViewById(R.id.get_voice_verifycode_view);
        voiceVerifyCodeSuccessLayout = (LinearLayout) findViewById(R.id.get_voice_verifycode_view_success);
        dialingIcon = (GifImageView) findViewById(R.id.register_dialing_icon);
        voiceCodeText = (TextView) findViewById(R.id.tv_get_voice_code);
        voiceCodeText.setText(R.string.login_register_get_voice_verifycode);
        // Requests a voice code. Passing false makes resolveScene choose the _VOICE scene, e.g.
        // REG_QQ_VOICE for AppQQProvider. Unlike the reget button, this path does not raise
        // resendCount.
        voiceCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (providerType == 0) {
                    StatisticsTools.setClickEvent("1160222");
                } else if (providerType == 1) {
                    StatisticsTools.setClickEvent("1170222");
                } else if (providerType == 3) {
                    StatisticsTools.setClickEvent("1040222");
                } else if (providerType == 2) {
                    StatisticsTools.setClickEvent("1170322");
                }
                requestVerifyCode(false);
            }
        });

        nextButton = (Button) findViewById(R.id.btn_next);
        // Logs the provider's click code first, then runs every input check in validateAndSubmit.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (providerType == 0) {
                    StatisticsTools.setClickEvent("1160228");
                } else if (providerType == 1) {
                    StatisticsTools.setClickEvent("1170228");
                } else if (providerType == 3) {
                    StatisticsTools.setClickEvent("1040228");
                } else if (providerType == 2) {
                    StatisticsTools.setClickEvent("1170328");
                }
                validateAndSubmit();
            }
        });
        nextButton.setEnabled(false);
        verificationCodeLayout = ((LinearLayout) findViewById(R.id.verification_code_layout));
        slideButtonLayout = (SlidingButtonLayout) findViewById(R.id.register_sliding_layout);
        // A finished drag stores its token. Both requests need it on the slide path, and
        // updateNextButtonState requires it when the switch is "1".
        slideButtonLayout.setOnFinshDragListener(new SlidingButtonLayout.OnFinshDragListener() {
            @Override
            public void onFinshDragDone(String token) {
                if (providerType == 0) {
                    StatisticsTools.setClickEvent("1160230");
                } else if (providerType == 1) {
                    StatisticsTools.setClickEvent("1170230");
                } else if (providerType == 3) {
                    StatisticsTools.setClickEvent("1040230");
                } else if (providerType == 2) {
                    StatisticsTools.setClickEvent("1170330");
                }
                slideToken = token;
                updateNextButtonState();
            }
        });
        ruleCheckBox = ((CheckBox) findViewById(R.id.rule_checkbox));

        ruleCheckBox.setOnCheckedChangeListener(protocolCheckListener);

        Intent intent = getIntent();
        // The intent must carry a bundle under "bundle", because getBundleExtra returns null when
        // the extra is absent. A bundle without a model leaves bindModel null and providerType at
        // 0.
        bindModel = (UnionLoginInfo) intent.getBundleExtra("bundle").getSerializable("model");
        ImageView unionLogonIcon = (ImageView) findViewById(R.id.unionlogon_icon);//授权中心标识
        ImageView unionLogonBindIcon = (ImageView) findViewById(R.id.unionlogon_bind_icon);//绑定方的标识
        // Each branch matches the provider string exactly, then sets providerType, the header
        // icon, the title and the statistics layer4 text.
        if (bindModel != null && bindModel.getProviderType().equals("AppWeixinProvider")) {
            providerType = 0;
            unionLogonIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_wechat));
            setHeaderTitle(R.string.login_unionlogon_pagetitle_wechat);
            getPageStatisticsData().setLayer4(getString(R.string.login_layer4_wx_bind));
        } else if (bindModel != null && bindModel.getProviderType().equals("AppQQProvider")) {
            providerType = 1;
            unionLogonIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_qq));
            setHeaderTitle(R.string.login_unionlogon_pagetitle_qq);
            getPageStatisticsData().setLayer4(getString(R.string.login_layer4_qq_bind));
        } else if (bindModel != null && bindModel.getProviderType().equals("EppProvider")) {
            providerType = 2;
            unionLogonIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_yfb));
            // With login mode 2 the bind-side icon is swapped as well; this happens only for the
            // providers 2 and 3.
            if (LoginManager.getInstance().getLoginMode() == 2) {
                unionLogonBindIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_redbaby));
            }
            setHeaderTitle(R.string.login_unionlogon_pagetitle_yfb);
            getPageStatisticsData().setLayer4(getString(R.string.login_layer4_yfb_bind));
        } else if (bindModel != null && bindModel.getProviderType().equals("AppAlipayProvider")) {
            providerType = 3;
            unionLogonIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_zfb));
            setHeaderTitle(R.string.login_unionlogon_pagetitle_zfb);
            if (LoginManager.getInstance().getLoginMode() == 2) {
                unionLogonBindIcon.setImageDrawable(getResources().getDrawable(R.drawable.login_icon_unionlogon_redbaby));
            }
            getPageStatisticsData().setLayer4(getString(R.string.login_layer4_zfb_bind));
        }

        // Seeds registerScene with the non-voice scene. resolveScene switches on bindModel's
        // provider type, so a model is required from this point on.
        resolveScene(true);
        // Reads providerType, so it has to follow the provider branches above.
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");

        linkText = (TextView) findViewById(R.id.linksuning);
        new AgreementTextHelper(this, linkText);
        phoneInput = (EditText) findViewById(R.id.phone);

        // 手机号输入监听
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // phoneFilled only tracks non-empty text. The 11-character PatternChecker test
                // below sets the button, but updateNextButtonState recomputes it at once from the
                // shared flags, and that result is the one that remains.
                phoneFilled = !TextUtils.isEmpty(editable.toString());
                if (TextUtils.isEmpty(editable.toString())
                        || editable.toString().length() != 11
                        || !PatternChecker.isValidInput(editable.toString())) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                }
                updateNextButtonState();
            }
        });
        // 手机号输入框获得焦点时统计点击
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!InputFocusUtil.isFocusSuppressed()) {
                        if (providerType == 0) {
                            StatisticsTools.setClickEvent("1160231");
                        } else if (providerType == 1) {
                            StatisticsTools.setClickEvent("1170231");
                        } else if (providerType == 3) {
                            StatisticsTools.setClickEvent("1040231");
                        } else if (providerType == 2) {
                            StatisticsTools.setClickEvent("1170331");
                        }
                    }
                }
            }
        });
        phoneDeleteView = (DelImgView) findViewById(R.id.img_delete);
        phoneDeleteView.setOperEditText(phoneInput);

        picCodeDeleteView = (DelImgView) findViewById(R.id.img_delete_check_code);
        picCodeInput = (EditText) findViewById(R.id.pic_verify_code_et);
        picCodeDeleteView.setOperEditText(picCodeInput);
        picCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // picCodeFilled counts only on the picture path (switch "0") inside
                // updateNextButtonState.
                picCodeFilled = !TextUtils.isEmpty(editable.toString());
                updateNextButtonState();
            }
        });
        picCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!InputFocusUtil.isFocusSuppressed()) {
                        if (providerType == 0) {
                            StatisticsTools.setClickEvent("1160225");
                        } else if (providerType == 1) {
                            StatisticsTools.setClickEvent("1170225");
                        } else if (providerType == 3) {
                            StatisticsTools.setClickEvent("1040225");
                        } else if (providerType == 2) {

                        }
                    }
                }
            }
        });
        refreshPicCodeView = (ImageView) findViewById(R.id.get_img_check_again);
        picVerifyManager = new PicVerifyCodeHelper(this, (ImageView) findViewById(R.id.img_verified), picCodeInput);
        // Provider 2 gives the picture helper its own click code; the other providers keep the
        // helper's own setting.
        if (providerType == 2) {
            picVerifyManager.setClickEventCode("1170325");
        }
        checkCodeInput = (EditText) findViewById(R.id.check_code_input);
        checkCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text counts here. The six-character minimum is enforced only at
                // submit, in validateAndSubmit.
                checkCodeFilled = !TextUtils.isEmpty(editable.toString());
                updateNextButtonState();
            }
        });
        checkCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!InputFocusUtil.isFocusSuppressed()) {
                        if (providerType == 0) {
                            StatisticsTools.setClickEvent("1160232");
                        } else if (providerType == 1) {
                            StatisticsTools.setClickEvent("1170232");
                        } else if (providerType == 3) {
                            StatisticsTools.setClickEvent("1040232");
                        } else if (providerType == 2) {
                            StatisticsTools.setClickEvent("1170332");
                        }
                    }
                }
            }
        });

        regetCodeButton = (RegetCodeButton) findViewById(R.id.get_phone_check_code_again);
        regetCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (providerType == 0) {
                    StatisticsTools.setClickEvent("1160221");
                } else if (providerType == 1) {
                    StatisticsTools.setClickEvent("1170221");
                } else if (providerType == 3) {
                    StatisticsTools.setClickEvent("1040221");
                } else if (providerType == 2) {
                    StatisticsTools.setClickEvent("1170321");
                }
                resendCount++;
                // true selects the plain scene, e.g. REG_ALIPAY for AppAlipayProvider, rather than
                // its _VOICE variant.
                requestVerifyCode(true);
            }
        });
        // Sets a countdown length of 60 and attaches the listener that toggles the voice layouts
        // from the button's elapsed and finished callbacks.
        regetCodeButton.setCountdownDuration(60);
        regetCodeButton.setCountdownListener(regetCodeListener);
        checkCodeDeleteView = (DelImgView) findViewById(R.id.img_delete_verifycode);
        checkCodeDeleteView.setOperEditText(checkCodeInput);
    }

    /**
     * Validates the number, then the extra check if one is shown, before sending. Each failed step
     * stops the request. A missing number, an invalid number or an undone slide each shows a
     * toast; a failed picture check returns with no toast from this method.
     */
    private void requestVerifyCode(boolean needVoice) {

        phoneNumber = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            displayToast(R.string.login_hotelbook_info_linker_phone_null_check);
            return;
        }

        if (!isValidPhone(phoneNumber)) {
            displayToast(R.string.login_register_right_phone_number);
            return;
        }

        // On the picture path the typed code must pass the helper's check before anything is sent.
        if (slideVerifyShown && ("0".equals(slideVerifySwitch)) && !picVerifyManager.verifyInput()) {
            return;
        }

        // On the slide path an empty token means the user has not dragged yet, so only a prompt is
        // shown and nothing is sent.
        if (slideVerifyShown
                && "1".equals(slideVerifySwitch)
                && TextUtils.isEmpty(slideToken)) {
            displayToast(R.string.login_act_login_slide_to_right);
        } else {
            sendVerifyCodeRequest(needVoice);
            // The loading view shown here is hidden first thing in onResult, whichever task
            // answers.
            showLoadingView();

        }
    }

    /**
     * Chooses one of three request forms. Slide path: the token plus the marker "siller". Picture
     * path: the picture code plus its uuid. No extra check: the number alone. A shown check that
     * is neither a completed slide nor a valid picture code sends nothing. The answer returns to
     * onResult as task 1001.
     */
    private void sendVerifyCodeRequest(boolean needVoice) {//发验证码
        CheckAndSendNewRequest request;
        if (slideVerifyShown) {
            if ("1".equals(slideVerifySwitch)
                    && !TextUtils.isEmpty(slideToken)) {
                // Argument order is token then marker, while sendBindRequest passes the marker
                // first. Each call mirrors its own picture-path call: here code then uuid, there
                // uuid then code.
                request = new CheckAndSendNewRequest(phoneNumber, resolveScene(needVoice), true, slideToken, "siller");
            } else {
                if (!("0".equals(slideVerifySwitch)) || !picVerifyManager.verifyInput()) {
                    return;
                }
                request = new CheckAndSendNewRequest(phoneNumber, resolveScene(needVoice), true, picVerifyManager.getCode(), picVerifyManager.getUuid());
            }

        } else {
            request = new CheckAndSendNewRequest(phoneNumber, resolveScene(needVoice), true);
        }
        request.setId(1001);
        request.setOnResultListener(this);
        request.execute();
    }

    /**
     * Accepts exactly 11 digits starting with 1. "12345678901" passes; "02345678901" and the
     * 10-digit "1234567890" fail.
     */
    private boolean isValidPhone(String input) {
        String regex = "^1\\d{10}$";
        Pattern pattern = Pattern.compile(regex);
        return !TextUtils.isEmpty(input) && pattern.matcher(input).matches();
    }

    /**
     * Maps the provider string and flag to a scene, stores it in registerScene and returns it.
     * AppWeixinProvider gives REG_WEBCHAT with true and REG_WEBCHAT_VOICE with false. An unmatched
     * provider keeps the previous value, which is null before any match.
     */
    private String resolveScene(boolean needVoice) {//根据联合登录方式确定注册场景
        switch (bindModel.getProviderType()) {
            case "AppWeixinProvider":
                if (needVoice) {
                    registerScene = "REG_WEBCHAT";
                } else {
                    registerScene = "REG_WEBCHAT_VOICE";
                }
                break;
            case "AppQQProvider":
                if (needVoice) {
                    registerScene = "REG_QQ";
                } else {
                    registerScene = "REG_QQ_VOICE";
                }
                break;
            case "AppAlipayProvider":
                if (needVoice) {
                    registerScene = "REG_ALIPAY";
                } else {
                    registerScene = "REG_ALIPAY_VOICE";
                }
                break;
            case "EppProvider":
                if (needVoice) {
                    registerScene = "REG_UNION_EPP";
                } else {
                    registerScene = "REG_UNION_EPP_VOICE";
                }
                break;
            default:
                break;
        }
        return registerScene;
    }

    /**
     * Task 101. A successful result hides the extra check, and a failed one shows it through
     * setSlideVerifyVisible.
     */
    private void requestRiskControl() {//风控初始化
        CheckNeedVerifyCodeRequest request = new CheckNeedVerifyCodeRequest();
        request.setId(101);
        request.setOnResultListener(this);
        request.execute();
    }

    /**
     * With no extra check shown, the button needs a number, a code and the agreement. With one
     * shown, switch "0" also needs the picture code and switch "1" a slide token; any other switch
     * value keeps it disabled. Example: slide path with everything filled but an empty token stays
     * disabled.
     */
    protected void updateNextButtonState() {
        if (slideVerifyShown) {
            if ((("0".equals(slideVerifySwitch) && phoneFilled && picCodeFilled && protocolChecked && checkCodeFilled)
                    || ("1".equals(slideVerifySwitch) && phoneFilled && !TextUtils.isEmpty(slideToken) && protocolChecked && checkCodeFilled))) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        } else {
            if (phoneFilled && checkCodeFilled && protocolChecked) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    }

    /**
     * Records whether the extra check is needed and shows the matching layout, reset to a fresh
     * state. The slide returns to its start and its token is cleared, or a new picture code is
     * loaded and its input emptied. Any switch value other than "1" takes the picture branch here.
     */
    private void setSlideVerifyVisible(boolean visible) {
        this.slideVerifyShown = visible;
        if (slideVerifyShown) {
            if ("1".equals(slideVerifySwitch)) {
                verificationCodeLayout.setVisibility(View.GONE);
                slideButtonLayout.setVisibility(View.VISIBLE);
                slideButtonLayout.refreshToInitStatus();
                slideToken = "";
            } else {
                verificationCodeLayout.setVisibility(View.VISIBLE);
                slideButtonLayout.setVisibility(View.GONE);
                picVerifyManager.refreshCode();
                picCodeInput.setText("");
            }
        } else {
            verificationCodeLayout.setVisibility(View.GONE);
            slideButtonLayout.setVisibility(View.GONE);
        }
    }

    // 验证手机号码
    private void validateAndSubmit() {

        // Repeats the number and extra-check tests of requestVerifyCode, with its own empty-number
        // message, before looking at the code.
        phoneNumber = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            displayToast(R.string.login_please_enter_email_or_tel);
            return;
        }

        if (!isValidPhone(phoneNumber)) {
            displayToast(R.string.login_register_right_phone_number);
            return;
        }

        if (slideVerifyShown && ("0".equals(slideVerifySwitch)) && !picVerifyManager.verifyInput()) {
            return;
        }

        if (slideVerifyShown
                && "1".equals(slideVerifySwitch)
                && TextUtils.isEmpty(slideToken)) {
            displayToast(R.string.login_act_login_slide_to_right);
            return;
        }

        // 校验验证码长度
        checkCode = checkCodeInput.getText().toString();
        // The code must have at least six characters: "12345" only shows a toast, while "123456"
        // goes on to submit.
        if (!TextUtils.isEmpty(checkCode) && checkCode.length() >= 6) {
            submitCheckCode();
        } else {
            displayToast(R.string.login_pls_input_correct_code);
        }
    }

    /**
     * Submits only when the active network is connected; without one, only a toast is shown.
     * Provider 0 logs one click code, and every other provider shares the second.
     */
    private void submitCheckCode() {
        NetworkInfo networkInfo = NetUtils.getActiveNetwork(this);
        if (networkInfo != null && networkInfo.isConnected()) { // 网络正常
            showLoadingView();
            sendBindRequest();
            if (providerType == 0) {
                StatisticsTools.setClickEvent("1160505");
            } else {
                StatisticsTools.setClickEvent("1170905");
            }
        } else { // 网络错误
            displayToast(R.string.myebuy_network_withoutnet);
        }
    }

    // 提交数据
    private void sendBindRequest() {
        // Builds the task-1002 bind request in the same three forms as sendVerifyCodeRequest,
        // adding the typed code, the model and the scene from the most recent resolveScene call.
        UnionValCodeTask request = null;
        if (slideVerifyShown) {
            if ("1".equals(slideVerifySwitch)
                    && !TextUtils.isEmpty(slideToken)) {
                request = new UnionValCodeTask(phoneNumber, "siller", slideToken, checkCode, bindModel, registerScene);
            } else {
                if (!("0".equals(slideVerifySwitch)) || !picVerifyManager.verifyInput()) {
                    return;
                }
                request = new UnionValCodeTask(phoneNumber, picVerifyManager.getUuid(), picVerifyManager.getCode(), checkCode, bindModel, registerScene);
            }
        } else {
            request = new UnionValCodeTask(phoneNumber, checkCode, bindModel, registerScene);
        }

        request.setId(1002);
        request.setOnResultListener(this);
        request.execute();
    }

    /**
     * Any RESULT_OK, whatever the request code, hands the access token and scene to this screen's
     * caller and closes it. Other result codes leave the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                Intent intent = new Intent();
                intent.putExtra("accessToken", accessToken);
                intent.putExtra("scene", registerScene);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Only providers 1 and 2 have their own titles; 0, 3 and any other value fall to the default
     * title.
     */
    @Override
    public String getStatisticsTitle() {
        String statisticsTitle;
        switch (providerType) {
            case 1:
                statisticsTitle = getString(R.string.login_unionlogon_pagetitle_statistic_step1_qq);
                break;
            case 2:
                statisticsTitle = getString(R.string.login_unionlogon_pagetitle_statistic_step1_yfb);
                break;
            default:
                statisticsTitle = getString(R.string.login_unionlogon_pagetitle_statistic_step1_wx);
                break;
        }
        return statisticsTitle;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nextButton != null) {
            nextButton.setEnabled(false);
        }
        if (slideVerifyShown) {
            if ("1".equals(slideVerifySwitch) && verificationCodeLayout != null && slideButtonLayout != null) {
                verificationCodeLayout.setVisibility(View.GONE);
                slideButtonLayout.setVisibility(View.VISIBLE);
                slideButtonLayout.refreshToInitStatus();
                slideToken = "";
            } else if ("0".equals(slideVerifySwitch) && verificationCodeLayout != null && slideButtonLayout != null) {
                verificationCodeLayout.setVisibility(View.VISIBLE);
                slideButtonLayout.setVisibility(View.GONE);
                picVerifyManager.refreshCode();
                picCodeInput.setText("");
            }
        } else {
            verificationCodeLayout.setVisibility(View.GONE);
            slideButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loading view for every task, logs the three known tasks through CustomLogManager,
     * then branches on task id. For any other id the data is cast to a String and shown if
     * non-empty.
     */
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        hideLoadingView();
        if (task.getId() == 101) {
            CustomLogManager.get(this).collect(task,
                    PasswordRules.getStringRes(R.string.login_module_name_member),
                    PasswordRules.getStringRes(R.string.login_interface_desc_risk));
            if (result.isSuccess()) {
                setSlideVerifyVisible(false);
            } else {
                setSlideVerifyVisible(true);
            }

        } else if (task.getId() == 1001) {
            CustomLogManager.get(this).collect(task,
                    PasswordRules.getStringRes(R.string.login_module_name_member),
                    PasswordRules.getStringRes(R.string.login_interface_desc_send_message));
            if (result.isSuccess()) {

                displayToast(R.string.login_alreadySendVerificationCode);
                // Starts the countdown, then passes the current resend count to the button.
                regetCodeButton.startCountdown();
                regetCodeButton.setTypeId(resendCount);

            } else {
                handleSendError(result);
            }
        } else if (task.getId() == 1002) {
            CustomLogManager.get(this).collect(task,
                    PasswordRules.getStringRes(R.string.login_module_name_member),
                    PasswordRules.getStringRes(R.string.login_interface_desc_check_message_code_new));
            if (result.isSuccess()) {

                // On success the data is a Bundle. Only the codes COMPLETE_SRS and COMPLETE_ONLINE
                // move on; any other code leaves the screen as it is.
                Bundle bundle = (Bundle) result.getData();
                String code = bundle.getString("code");

                if ("COMPLETE_SRS".equals(code) || "COMPLETE_ONLINE".equals(code)) {
                    navigateToSuccess(bundle.getString("accessToken"), bundle.getString("custNum"));
                }
            } else {
                // On failure the data is cast to a JSONObject and mapped to a message in
                // handleCheckError.
                handleCheckError((JSONObject) result.getData());
            }
        } else {
            String errorMsg = (String) result.getData();
            if (!TextUtils.isEmpty(errorMsg)) {
                displayToast(errorMsg);
            }
        }
    }

    /**
     * Both the token and the customer number must be non-empty, or nothing happens. The token is
     * kept for onActivityResult, and the success screen starts with request code 3, carrying the
     * number, model and customer number.
     */
    private void navigateToSuccess(String accessToken, String custermerNumber) {
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(custermerNumber)) {
            return;
        }
        Intent intent = new Intent(UnionLogonBindPhoneActivity1.this, UnionLogonBindSuccessActivity.class);
        this.accessToken = accessToken;
        intent.putExtra("account", phoneNumber);
        intent.putExtra("model", bindModel);
        intent.putExtra("custNum", custermerNumber);
        startActivityForResult(intent, 3);
    }

    /**
     * Maps the error code of a failed send: 2 and unlisted codes show a network message, 800 shows
     * the server text, 802 brings up the extra check, 796 offers a voice call, and 797 to 799 show
     * voice-specific messages.
     */
    private void handleSendError(SuningNetResult result) {
        switch (result.getErrorCode()) {
            case 2:
                displayToast(R.string.login_network_error);
                break;
            case 800:
                showErrorMessage(result);
                break;
            case 802:
                // Shows the extra check first, so slideVerifyShown is already true for the message
                // choice and the button update that follow.
                setSlideVerifyVisible(true);
                if (slideVerifyShown && "0".equals(slideVerifySwitch)) {
                    displayToast(R.string.login_get_voice_verify_code_pic_code_error);
                } else if (slideVerifyShown && "1".equals(slideVerifySwitch)) {
                    displayToast(R.string.login_get_voice_verify_code_siller_code_error);
                }
                updateNextButtonState();
                break;
            case 796:
                // The dialog is shown only while the activity is not finishing, and the listener
                // is attached after show. Choosing a voice call switches to the success layout and
                // starts the dialing animation.
                final VoiceCallDialog dialog = new VoiceCallDialog(UnionLogonBindPhoneActivity1.this);
                if (!isFinishing()) {
                    dialog.show();
                }
                dialog.setOnVoiceCallListener(new VoiceCallDialog.OnVoiceCallListener() {

                    @Override
                    public void onVoiceCall() {

                        if (providerType == 0) {
                            StatisticsTools.setClickEvent("1160224");
                        } else if (providerType == 1) {
                            StatisticsTools.setClickEvent("1170224");
                        } else if (providerType == 3) {
                            StatisticsTools.setClickEvent("1040224");
                        } else if (providerType == 2) {
                            StatisticsTools.setClickEvent("1170324");
                        }

                        // 切换语音验证码布局
                        voiceVerifyCodeLayout.setVisibility(View.GONE);
                        voiceVerifyCodeSuccessLayout.setVisibility(View.VISIBLE);
                        showDialingAnimation();
                    }
                });
                break;
            case 799: // 当前时间段不允许进行语音验证
                displayToast(R.string.login_get_voice_verify_code_not_in_right_time);
                break;
            case 797: // 语音验证码呼叫失败
                displayToast(R.string.login_get_voice_verify_code_failed);
                break;
            case 798:
                displayToast(R.string.login_get_voice_verify_code_time_used_up);
                break;
            default:
                displayToast(R.string.login_network_error);
                break;
        }
    }

    /**
     * Plays the dialing gif read from assets and hides both voice layouts 20000 ms, i.e. 20
     * seconds, later. If no bytes come back, nothing is shown or scheduled.
     */
    private void showDialingAnimation() {
        byte[] bytes = AssetReader.readAssetBytes(this, "register_dialing_gray.gif");
        if (bytes != null) {
            dialingIcon.setBytes(bytes);
            dialingIcon.startAnimation();

            // 默认接受验证码20秒后关闭接收语音验证码布局
            dialingHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialingIcon.clearAnimation();
                    voiceVerifyCodeLayout.setVisibility(View.GONE);
                    voiceVerifyCodeSuccessLayout.setVisibility(View.GONE);
                }
            }, 20000);

        }

    }

    /**
     * Shows the server's error text, but only when it is non-empty.
     */
    private void showErrorMessage(SuningNetResult result) {
        String errorMsg = result.getErrorMessage();
        if (!TextUtils.isEmpty(errorMsg)) {
            displayToast(errorMsg);
        }
    }

    /**
     * Turns a bind error code into a toast; a null payload shows nothing. srsapp1018 and
     * srsapp1019, matched case-insensitively, bring the extra check back. The other listed codes
     * map to fixed messages, and any other code falls to the last branch.
     */
    private void handleCheckError(JSONObject data) {
        if (data == null) {
            return;
        }
        String code = data.optString("code");
        String msg = null;
        if ("srsapp1018".equalsIgnoreCase(code) || "srsapp1019".equalsIgnoreCase(code)) { // 需要重新获取滑动验证
            setSlideVerifyVisible(true);
            if (slideVerifyShown && "0".equals(slideVerifySwitch)) {
                msg = getString(R.string.login_get_voice_verify_code_pic_code_error);
            } else if (slideVerifyShown && "1".equals(slideVerifySwitch)) {
                msg = getString(R.string.login_get_voice_verify_code_siller_code_error);
            }
        } else if ("1101".equals(code) || "1104".equals(code)
                || "1105".equals(code) || "1106".equals(code)
                || "1107".equals(code) || "1108".equals(code)
                || "1109".equals(code) || "1110".equals(code)) {
            msg = PasswordRules.getStringRes(R.string.login_act_register_error_26);
            // For these codes the typed code is cleared, so the user has to enter a fresh one.
            checkCodeInput.setText("");
        } else if ("1103".equals(code)) {
            msg = PasswordRules.getStringRes(R.string.login_act_register_error_27);
        } else if ("E001_commerceExit".equalsIgnoreCase(code)
                || "E4700464".equals(code)) {
            msg = getString(R.string.login_act_logon_error_5);
        } else if ("E4700051".equals(code)
                || "E006_cardNoNull".equals(code)
                || "E001001".equals(code)
                || "E001002".equals(code)
                || "R0099".equals(code)
                || "EI9999".equals(code)
                ) {
            msg = getString(R.string.login_act_register_error_25);
        } else if ("E4700451".equals(code)) {
            msg = PasswordRules.getStringRes(R.string.login_act_register_error_29);
        } else if ("E4700443".equals(code)) {
            msg = PasswordRules.getStringRes(R.string.login_act_logon_error_9);
        } else if ("E4700A05".equals(code)) {
            msg = PasswordRules.getStringRes(R.string.login_act_register_error_30);
        } else if ("E4700N07".equals(code)) {
            msg = PasswordRules.getStringRes(R.string.login_act_register_error_32);
        } else if ("E4700487".equals(code)) {
            msg = PasswordRules.getStringRes(R.string.login_act_register_error_33);
        } else if ("E4700A42".equals(code)
                || "E4700N39".equals(code)
                || "E4700N40".equals(code)
                || "E4700N41".equals(code)) {
            msg = PasswordRules.getStringRes(R.string.login_act_logon_error_24);
        } else if ("E4700051".equals(code)
                || "E006_cardNoNull".equals(code)
                || "E001001".equals(code)
                || "E001002".equals(code)
                || "R0099".equals(code)
                ) {
            msg = PasswordRules.getStringRes(R.string.myebuy_act_register_error_13);
        } else {
            // An unmatched code prefers the server's msg field and falls back to a generic message
            // when that is empty.
            msg = data.optString("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = getString(R.string.myebuy_act_register_error_13);
            }
        }

        if (!TextUtils.isEmpty(msg)) {
            displayToast(msg);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the pending 20-second hide before the activity is torn down, so it cannot touch
        // the views of a destroyed screen; the gif view is released afterwards.
        dialingHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (dialingIcon != null) {
            dialingIcon.clear();
        }
    }
}
