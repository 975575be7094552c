/*
 * A bottom-sheet style activity that signs the user in, either by phone number plus an SMS or
 * voice code, or through a third-party account (WeChat, QQ, Alipay, an EPP provider or an
 * offline-card web page). The phone path runs as a chain of network tasks: a need-verify check
 * (101) chooses between no extra check, a picture code and a slider; then a code is sent (104 SMS,
 * 105 voice); then registration with the code (103); then a sync login (107) that finishes the
 * screen. Each response refreshes the shared token field, and the next request in the chain reads
 * it. Every task result comes back through onResult and is routed by task id. Third-party flows
 * get an auth code through the main-thread handler or onActivityResult, and each then runs a
 * UnionLoginTask with id 102.
 */
package com.mivaro.mobile.ebuy.member.login.floatinglogin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.mivaro.event.EventBus;
import com.mivaro.mobile.PageNavigator;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.components.view.sliderbutton.SlidingButtonLayout;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.LoginManager;
import com.mivaro.mobile.ebuy.member.login.common.dao.PhoneHistoryDao;
import com.mivaro.mobile.ebuy.member.login.common.model.AlipayAuthResult;
import com.mivaro.mobile.ebuy.member.login.common.model.AlipaySignInfo;
import com.mivaro.mobile.ebuy.member.login.common.task.AlipayAuthInfoTask;
import com.mivaro.mobile.ebuy.member.login.common.model.LoginPhoneHistory;
import com.mivaro.mobile.ebuy.member.login.common.ui.LoginTicketReporter;
import com.mivaro.mobile.ebuy.member.login.custom.PicVerifyCodeHelper;
import com.mivaro.mobile.ebuy.member.login.custom.verificationCode.RegetCodeButton;
import com.mivaro.mobile.ebuy.member.login.floatinglogin.model.LoginCheckResult;
import com.mivaro.mobile.ebuy.member.login.floatinglogin.model.LoginResult;
import com.mivaro.mobile.ebuy.member.login.floatinglogin.model.SmsLoginResult;
import com.mivaro.mobile.ebuy.member.login.floatinglogin.task.NeedVerifyCodeTask;
import com.mivaro.mobile.ebuy.member.login.floatinglogin.task.SMSRegisterTask;
import com.mivaro.mobile.ebuy.member.login.floatinglogin.task.SendSmsRequest;
import com.mivaro.mobile.ebuy.member.login.floatinglogin.task.SendVoiceRequest;
import com.mivaro.mobile.ebuy.member.login.floatinglogin.task.SmsSyncLoginRequest;
import com.mivaro.mobile.ebuy.member.login.loginb.util.CodeHelper;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.ui.AgreementTextHelper;
import com.mivaro.mobile.ebuy.member.login.loginb.view.CustomAccountViewB;
import com.mivaro.mobile.ebuy.member.login.loginb.view.CustomPicVerifyCodeViewB;
import com.mivaro.mobile.ebuy.member.login.loginb.view.VertifyCodeView;
import com.mivaro.mobile.ebuy.member.login.unionLogin.model.UnionLoginInfo;
import com.mivaro.mobile.ebuy.member.login.unionLogin.task.UnionLoginTask;
import com.mivaro.mobile.ebuy.member.login.unionLogin.ui.UnionLogonBindPhoneActivity1;
import com.mivaro.mobile.ebuy.member.login.util.AlipayParams;
import com.mivaro.mobile.ebuy.member.login.util.AssetReader;
import com.mivaro.mobile.ebuy.member.login.util.InputFocusUtil;
import com.mivaro.mobile.ebuy.member.login.util.LoginErrorParser;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.snsdk.cache.drawable.gif.GifImageView;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.manager.vi.ViScaler;
import com.mivaro.mobile.share.helper.ShareHelper;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.statistics.custom.CustomLogManager;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;
import com.mivaro.service.ebuy.utils.DeviceFpManager;
import com.mivaro.service.ebuy.utils.DimenUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class FloatingLoginActivity extends SuningBaseActivity implements SuningNetTask.OnResultListener, UserService.LoginCallback {
    private CustomAccountViewB accountView;
    private View phoneLine;
    private CustomPicVerifyCodeViewB picVerifyCodeView;
    private View picCodeLine;
    private VertifyCodeView verifyCodeInput;
    private RegetCodeButton regetCodeButton;
    private Button loginButton;
    private FrameLayout verifyCodeLayout;
    private LinearLayout voiceVerifyCodeSuccessLayout;
    private GifImageView dialingIcon;
    /**
     * Main-thread handler used only to schedule the 20-second reset of the voice-call animation;
     * onDestroy clears its pending callbacks.
     */
    private final Handler dialingHandler = new Handler();
    private TextView voiceCodeText;
    private TextView hintText;
    private LinearLayout animatedLayout;
    private ImageView logoImage;
    private LinearLayout contentLayout;
    private LinearLayout gapLayout;
    private RelativeLayout rootLayout;
    /**
     * Last keyboard state seen by keyboardListener, so the move-up and move-down animations run
     * once per change rather than on every layout pass.
     */
    private boolean keyboardShown;
    private LinearLayout functionArea;
    private SlidingButtonLayout slidingLayout;
    private PicVerifyCodeHelper picVerifyHelper;

    /**
     * Taken from LoginManager in onCreate before anything can reach saveLoginHistory, which builds
     * a PhoneHistoryDao on it.
     */
    private SuningDBHelper dbHelper;

    /**
     * Set by unionClickListener to "1" through "5", one per third-party button; onLoginResult
     * stores it as the last login state only when loggedIn is true.
     */
    private String loginType;
    private String phoneNo;
    /**
     * Filled when the slider drag finishes and reset to "" each time the slider is shown, so an
     * empty value means the user has not slid yet in the current verify round.
     */
    private String sliderToken;
    /**
     * The last complete code reported by verifyCodeInput; submitLogin rejects it when empty or
     * shorter than 4 characters.
     */
    private String code;
    /**
     * Server token chained between requests: the need-verify check and every send, register and
     * sync response overwrite it, and the next request passes it along.
     */
    private String token;
    /**
     * Read from the "quickerloginSource" extra and sent with every phone-path request; it stays
     * null when the intent carries no extras.
     */
    private String source;

    /**
     * The next two flags come from the need-verify response and decide which request constructor
     * is used and which verify widget updateSliderVisibility shows.
     */
    private boolean verifyRequired = false;
    /**
     * These three input flags, together with sliderToken, are the only inputs updateLoginButton
     * reads.
     */
    private boolean phoneFilled = false;
    private boolean picCodeFilled = false;
    private boolean checkCodeFilled = false;
    private boolean sliderEnabled;

    private Tencent tencent;
    /**
     * Remote switch values filled by loadUnionSwitches; initUnionLoginButtons combines them with
     * app-install checks to choose which third-party buttons appear.
     */
    private boolean wechatEnabled = false;
    private boolean qqEnabled = false;
    private boolean eppEnabled = false;
    private boolean alipayEnabled = false;

    /**
     * Marks that the login came through a third-party flow; completeUnionLogin and
     * handleUnionResult set it, and onLoginResult reads it.
     */
    private boolean loggedIn;
    /**
     * One-shot flag that handleUnionResult consumes; only request code 3 sets it, so results for
     * request code 2 pass through handleUnionResult without effect.
     */
    private boolean pendingUnionResult;

    /**
     * Receives work from other threads and callbacks: 10 is the Alipay result map from the auth
     * thread, 4 the WeChat code posted through LoginManager, 7 the EPP code from onActivityResult,
     * 12 a network-error toast and 11 a toast text. onDestroy sets it to null, so every poster
     * checks for null first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message hides the loading view before dispatch, which closes the spinner shown
            // when a third-party flow started.
            hideLoadingView();
            switch (msg.what) {
                case 10:
                    // msg.obj is the map returned by AuthTask.authV2 on the worker thread in
                    // startAlipayAuth.
                    AlipayAuthResult result = new AlipayAuthResult((Map<String, String>) msg.obj, true);
                    final String authCode = result.getAuthCode();
                    SuningLog.i(TAG, "resultStatus " + result.getResultStatus() + " memo " + result.getMemo() + " result code " + result.getResultCode());
                    // When no auth code is present, only the loading view is hidden and nothing
                    // else happens.
                    if (!TextUtils.isEmpty(authCode)) {
                        // Depending on SuningUrl.ENVIRONMENT, union login either starts at once or
                        // waits until the user confirms a dialog that shows the received code; the
                        // WeChat branch and QqLoginListener use the same gate.
                        if ("".equals(SuningUrl.ENVIRONMENT)) {
                            startAlipayUnionLogin(result.getAuthCode());
                        } else {
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startAlipayUnionLogin(result.getAuthCode());
                                }
                            };
                            CustomDialog.Builder builder = new CustomDialog.Builder().setMessage(result.getAuthCode()).setRightButton(getString(R.string.myebuy_pub_confirm), listener);
                            // Not cancelable, so the dialog cannot be dismissed without pressing
                            // the confirm button that continues the login.
                            builder.setCancelable(false);
                            showDialog(builder.create());
                        }
                    }
                    break;
                case 4:
                    // The WeChat callback sets this String code through the handler registered in
                    // startWechatLogin.
                    final String wechatCode = (String) msg.obj;
                    if ("".equals(SuningUrl.ENVIRONMENT)) {
                        startWechatUnionLogin(wechatCode);
                    } else {
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startWechatUnionLogin(wechatCode);
                            }
                        };
                        CustomDialog.Builder builder = new CustomDialog.Builder().setMessage(wechatCode).setRightButton(getString(R.string.myebuy_pub_confirm), listener);
                        builder.setCancelable(false);
                        showDialog(builder.create());
                    }
                    break;
                case 7:
                    // Posted by onActivityResult for request code 6 after the EPP authorize page
                    // returns a "code" extra.
                    String eppCode = (String) msg.obj;
                    startEppUnionLogin(eppCode);
                    break;
                case 12:
                    showNetworkErrorToast();
                    break;
                case 11:
                    // Text queued by showToastMessage; an empty text shows nothing.
                    String message = (String) msg.obj;
                    if (!TextUtils.isEmpty(message)) {
                        SuningToaster.showMessage(FloatingLoginActivity.this, message);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shared by every third-party button; each button's tag is the title string resource id set in
     * initUnionLoginButtons, and that id picks both loginType and the flow to start.
     */
    private View.OnClickListener unionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only buttons built by initUnionLoginButtons get this listener, and each of them
            // carries an Integer tag, so the unboxing always has a value.
            int titleResId = (Integer) v.getTag();
            if (titleResId == R.string.login_union_logon_wechat) {
                loginType = "1";
                startWechatLogin();
            } else if (titleResId == R.string.login_union_logon_qq) {
                loginType = "2";
                startQqLogin();
            } else if (titleResId == R.string.login_union_logon_yfb) {
                loginType = "4";
                startYfbLogin();
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("114", "1", "", null, null);

            } else if (titleResId == R.string.login_union_logon_zfb) {
                loginType = "3";
                StatisticsTools.setClickEvent("");
                StatisticsTools.setSPMClick("114", "1", "", null, null);
                startAlipayLogin();
            } else if (titleResId == R.string.login_union_logon_mendianka) {
                loginType = "5";
                openOfflineCardLogin();
            }

        }
    };

    /**
     * All third-party providers use task id 102, so onResult sends their replies to
     * onUnionLoginResult; the only difference between providers is the name passed to
     * UnionLoginTask.
     */
    private void startWechatUnionLogin(String wechatCode) {
        UnionLoginTask task = new UnionLoginTask(wechatCode, "AppWeixinProvider");
        task.setId(102);
        task.setOnResultListener(this);
        task.execute();
        showLoadingView();
    }

    /**
     * Picks the SendSmsRequest form to match the current verify mode: phone only when no check is
     * needed, picture uuid and code when the picture check is on, or the slider token when the
     * slider is on. If the picture input fails local validation, the field is cleared and no
     * request goes out, so no loading view appears either. The result returns as id 104.
     */
    private void sendSmsCode() {
        SendSmsRequest request = null;
        if (!verifyRequired) {
            request = new SendSmsRequest(phoneNo, source, token);
        } else {
            if (!sliderEnabled) {
                if (picVerifyHelper.verifyInput()) {
                    request = new SendSmsRequest(phoneNo, picVerifyHelper.getUuid(), picVerifyHelper.getCode(), source, token);
                } else {
                    picVerifyCodeView.setCode("");
                }
            } else {
                request = new SendSmsRequest(phoneNo, sliderToken, source, token);
            }
        }
        if (request != null) {
            request.setId(104);
            request.setOnResultListener(this);
            request.execute();
            showLoadingView();
        }
    }

    /**
     * Mirrors sendSmsCode for a voice call instead of a text message, using the same verify-mode
     * selection; the result returns as id 105.
     */
    private void sendVoiceCode() {
        SendVoiceRequest request = null;
        if (!verifyRequired) {
            request = new SendVoiceRequest(phoneNo, source, token);
        } else {
            if (!sliderEnabled) {
                if (picVerifyHelper.verifyInput()) {
                    request = new SendVoiceRequest(phoneNo, picVerifyHelper.getUuid(), picVerifyHelper.getCode(), source, token);
                } else {
                    picVerifyCodeView.setCode("");
                }
            } else {
                request = new SendVoiceRequest(phoneNo, sliderToken, source, token);
            }
        }
        if (request != null) {
            request.setId(105);
            request.setOnResultListener(this);
            request.execute();
            showLoadingView();
        }
    }

    /**
     * The parameters arrive as picCode then picUuid but go to the task constructor in
     * uuid-then-code order. submitLogin's slider path puts sliderToken in the picCode slot and
     * "siller" in the picUuid slot. The result returns as id 103.
     */
    private void registerBySms(String phone, String picCode, String picUuid, String smsCode) {
        SMSRegisterTask task = new SMSRegisterTask(phone, picUuid, picCode, smsCode, source, token);
        task.setId(103);
        task.setOnResultListener(this);
        task.execute();
        showLoadingView();
    }

    /**
     * Second step after a successful registration; it sends only source and token, so it relies on
     * onSmsRegisterResult having just stored the registration token.
     */
    private void syncSmsLogin() {
        SmsSyncLoginRequest request = new SmsSyncLoginRequest(source, token);
        request.setId(107);
        request.setOnResultListener(this);
        request.execute();
        showLoadingView();
    }

    private void startEppUnionLogin(String eppCode) {
        UnionLoginTask task = new UnionLoginTask(eppCode, "EppProvider");
        task.setId(102);
        task.setOnResultListener(this);
        task.execute();
        showLoadingView();
    }

    /**
     * Started from handler message 10 once the Alipay SDK returns an auth code.
     */
    private void startAlipayUnionLogin(String authCode) {
        UnionLoginTask task = new UnionLoginTask(authCode, "AppAlipayProvider");
        task.setId(102);
        task.setOnResultListener(this);
        task.execute();
        showLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: readSourceIntent must run before requestNeedVerify, which sends
        // source; both view binders must run before setListeners and initPicVerify, which use
        // those views; and initPicVerify must create picVerifyHelper before a need-verify reply
        // calls updateSliderVisibility.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_floating_logon, false);
        // Pan mode shifts the window instead of resizing it when the keyboard opens;
        // keyboardListener then measures the covered height itself.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        dbHelper = LoginManager.getInstance().getDatabaseHelper();
        readSourceIntent();
        bindPhoneViews();
        bindFloatingViews();
        setListeners();
        initPicVerify();
        requestNeedVerify();

        // Page statistics labels are set after the views are built; they do not affect login
        // behaviour.
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.login_floating_layer4));
    }

    /**
     * Finds the phone-path widgets and prepares the voice-code link; mode 4 for the account view
     * and mode 2 for the picture-code view set up how those custom widgets render.
     */
    private void bindPhoneViews() {
        accountView = (CustomAccountViewB) findViewById(R.id.floating_login_phone);
        accountView.setMode(4);
        phoneLine = findViewById(R.id.floating_login_phone_line);
        picVerifyCodeView = (CustomPicVerifyCodeViewB) findViewById(R.id.floating_login_phone_pic_verifycode);
        picVerifyCodeView.applyMode(2);
        picCodeLine = findViewById(R.id.login_phone_pic_verifycode_line);
        slidingLayout = (SlidingButtonLayout) findViewById(R.id.floating_phone_sliding_layout);
        verifyCodeInput = (VertifyCodeView) findViewById(R.id.floating_login_phone_verifycode);
        regetCodeButton = (RegetCodeButton) findViewById(R.id.btn_get_floating_phone_check_code);
        verifyCodeLayout = (FrameLayout) findViewById(R.id.login_phone_verifycode_view);
        voiceVerifyCodeSuccessLayout = (LinearLayout) findViewById(R.id.get_voice_verifycode_view_success);
        dialingIcon = (GifImageView) findViewById(R.id.register_dialing_icon);
        voiceCodeText = (TextView) findViewById(R.id.tv_get_voice_code);
        SpannableString s = new SpannableString(getResources().getString(R.string.login_get_voice));
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.login_phone_msg_normal));
        // Colours only the first 7 characters of the voice-code hint; if that string resource had
        // fewer than 7 characters, setSpan would throw IndexOutOfBoundsException.
        s.setSpan(span, 0, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        hintText = (TextView) findViewById(R.id.tv_hint);
        voiceCodeText.setText(s);
        voiceCodeText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StatisticsTools.setClickEvent("");
                // Same order of checks as the SMS button: phone present, phone valid, then picture
                // code filled when the picture check is on, or slider done when the slider is on;
                // the first failing check shows its toast and stops.
                if (!phoneFilled) {
                    displayToast(R.string.login_act_phone_get_verify_code_error);
                } else if (!isPhoneNoValid(phoneNo)) {
                    displayToast(R.string.login_register_right_phone_number);
                } else if (verifyRequired && !picCodeFilled && !sliderEnabled) {
                    displayToast(R.string.login_act_phone_get_verify_code_error1);
                } else if (verifyRequired && TextUtils.isEmpty(sliderToken) && sliderEnabled) {
                    displayToast(R.string.login_act_login_slide_to_right);
                } else {
                    sendVoiceCode();
                }
            }
        });
    }

    @Override
    public String getStatisticsTitle() {
        return getResources().getString(R.string.login_page_logon_static);
    }

    /**
     * Without extras, source keeps its previous value, which is null on a fresh start.
     */
    private void readSourceIntent() {
        if (getIntent().getExtras() != null) {
            source = getIntent().getExtras().getString("quickerloginSource");
        }
    }

    @Override
    public void onResume() {
        // If a user is already logged in when the screen resumes, it closes with the slide-up
        // exit; execution still continues to refresh the device token and call super.
        boolean isLogin = isLogin();
        if (isLogin) {
            finish();
            overridePendingTransition(0, R.anim.floating_push_up_out);
        }
        DeviceFpManager.updateToken();
        super.onResume();
    }

    /**
     * Binds the sheet frame: tapping the gap above the sheet or the close icon cancels login
     * through closeFloatingLogin, and the third-party button row is built last because it needs
     * functionArea.
     */
    private void bindFloatingViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.ll_floating_layout);
        gapLayout = (LinearLayout) findViewById(R.id.ll_floating_gap);
        gapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFloatingLogin();
            }
        });
        contentLayout = (LinearLayout) findViewById(R.id.ll_floating_content);
        logoImage = (ImageView) findViewById(R.id.iv_floating_login_logo);
        if (getWindowManager() != null) {
            // On devices with a system navigation bar, the logo is fixed at 85 dp square,
            // converted to pixels for this screen.
            if (hasNavigationBar(getWindowManager())) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) logoImage.getLayoutParams();
                params.height = DimenUtils.dip2px(this, 85);
                params.width = DimenUtils.dip2px(this, 85);
                logoImage.setLayoutParams(params);
            }
        }
        ImageView closeImage = (ImageView) findViewById(R.id.iv_floating_close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("");
                closeFloatingLogin();
            }
        });

        loginButton = (Button) findViewById(R.id.btn_floating_logon);
        TextView readText = (TextView) findViewById(R.id.tv_floating_linksuning);

        AgreementTextHelper helper = new AgreementTextHelper(this, readText, getResources().getString(R.string.login_floating_agree),
                "", "",
                "", "");
        functionArea = (LinearLayout) findViewById(R.id.function_area_container);
        initUnionLoginButtons();
    }

    /**
     * Compares the full physical display height with the height left to the app; any positive
     * difference means system bars take space. Example: real 2340 px against usable 2214 px gives
     * 126, so the result is true. Before API 17, getRealMetrics is unavailable and the method
     * returns false.
     */
    private boolean hasNavigationBar(WindowManager windowManager) {
        boolean hasNavigationBar = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics realMetrics = new DisplayMetrics();
            display.getRealMetrics(realMetrics);
            int realHeight = realMetrics.heightPixels;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int displayHeight = displayMetrics.heightPixels;
            hasNavigationBar = realHeight - displayHeight > 0;
        }
        return hasNavigationBar;
    }

    private void setListeners() {
        // Keyboard detection runs on every global layout of the root; onDestroy removes this
        // listener.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        // Tapping empty space on the root clears focus from the inputs and hides the keyboard
        // using the account field's window token.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountView.getAccountView().clearFocus();
                picVerifyCodeView.getInputView().clearFocus();
                picVerifyCodeView.getInputView().clearFocus();
                hideKeyboard(accountView.getAccountView());
            }
        });
        accountView.setActionListener(new CustomAccountViewB.OnAccountActionListener() {
            public void onInputFocusChanged(boolean isFocus) {
                // Focus-click statistics are skipped while InputFocusUtil reports focus as
                // suppressed, so focus changes made by the program are not counted as taps.
                if (isFocus && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("");
                }
                setLineColor(isFocus, phoneLine);
            }

            @Override
            public void onChooseClick() {
                StatisticsTools.setClickEvent("");
            }

            @Override
            public void onInputLayout() {

            }

            @Override

            public void onChooseIconLayout() {

            }

            @Override
            public void onInputTextChanged(Editable s) {
                // Every edit that yields a valid number sends a new need-verify check, so the
                // verify widget follows the number currently typed; phoneFilled only tracks
                // whether the field is non-empty.
                phoneNo = accountView.getAccount();
                if (isPhoneNoValid(phoneNo)) {
                    requestNeedVerify();
                }
                phoneFilled = !TextUtils.isEmpty(s.toString());
                updateLoginButton();
                if(TextUtils.isEmpty(s.toString())){
                    StatisticsTools.setClickEvent("");
                }
            }
        });

        picVerifyCodeView.setCheckCodeListener(new CustomPicVerifyCodeViewB.CheckCodeListener() {
            @Override
            public void onFocusChanged(boolean isFocus) {
                if (isFocus && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("");
                }
                setLineColor(isFocus, picCodeLine);


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is tracked here; the picture code itself is checked later by
                // picVerifyHelper.verifyInput.
                picCodeFilled = !TextUtils.isEmpty(s.toString());
                if(picCodeFilled){
                    StatisticsTools.setClickEvent("");
                }else{
                    StatisticsTools.setClickEvent("");
                }
                updateLoginButton();
            }
        });


        verifyCodeInput.setCompleteListener(new VertifyCodeView.CodeListener() {
            @Override
            public void onCodeComplete(String verifyCode) {
                StatisticsTools.setClickEvent("");
                // code is stored only when the whole code is complete; onCodeChanged then clears
                // checkCodeFilled without clearing code, so the login button, not code, decides
                // whether submitLogin can run.
                code = verifyCode;
                checkCodeFilled = !TextUtils.isEmpty(verifyCode);
                updateLoginButton();
            }

            @Override
            public void onCodeChanged() {
                checkCodeFilled = false;
                updateLoginButton();
            }
        });
        verifyCodeInput.setItemListener(new VertifyCodeView.FirstItemListener() {
            @Override
            public void onFirstItemInput() {
                // The hint under the code boxes is hidden once the first box has a digit and shown
                // again when it is emptied.
                hintText.setVisibility(View.GONE);
            }

            @Override
            public void onFirstItemDeleted() {
                hintText.setVisibility(View.VISIBLE);
            }
        });
        slidingLayout.setOnFinshDragListener(new SlidingButtonLayout.OnFinshDragListener() {
            @Override
            public void onFinshDragDone(String token) {
                StatisticsTools.setClickEvent("");
                // A finished drag stores the slider token, which can satisfy updateLoginButton's
                // slider clause and the send-code checks.
                sliderToken = token;
                updateLoginButton();
            }
        });
        regetCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending is allowed only after these checks pass in order; the first one that
                // fails shows its toast and stops.
                if (!phoneFilled) {
                    CodeHelper.showToast(FloatingLoginActivity.this, R.string.login_act_phone_get_verify_code_error);
                } else if (!isPhoneNoValid(phoneNo)) {
                    CodeHelper.showToast(FloatingLoginActivity.this, R.string.login_register_right_phone_number);
                } else if (verifyRequired && !picCodeFilled && !sliderEnabled) {
                    CodeHelper.showToast(FloatingLoginActivity.this, R.string.login_act_phone_get_verify_code_error1);
                } else if (verifyRequired && TextUtils.isEmpty(sliderToken) && sliderEnabled) {
                    SuningToaster.showMessage(FloatingLoginActivity.this, R.string.login_act_login_slide_to_right);
                } else {
                    StatisticsTools.setClickEvent("");
                    StatisticsTools.setSPMClick("", "2", "7", null, null);
                    // Focus goes back to the code boxes before the request so the incoming code
                    // can be typed straight away.
                    verifyCodeInput.refocus();
                    sendSmsCode();
                }
            }
        });
        regetCodeButton.setCountdownListener(new RegetCodeButton.CountdownListener() {
            // Shows the code-entry layout while the reported value is below 4 and hides it from 4
            // upward.
            public void onCountdownElapsed(int timeFlag) {
                if (timeFlag < 4) {
                    verifyCodeLayout.setVisibility(View.VISIBLE);
                } else {
                    verifyCodeLayout.setVisibility(View.GONE);
                }
            }

            // Restores the button after the countdown: retry text, dark text colour and the normal
            // stroke colour in place of the calling colour that showCodeSent set.
            public void onCountdownFinished(int timeFlag) {
                regetCodeButton.setText(getResources().getString(R.string.login_get_verifycode_again));
                regetCodeButton.setTextColor(getResources().getColor(R.color.login_text_222222));
                // The cast assumes the button background is a GradientDrawable; any other drawable
                // would throw ClassCastException.
                GradientDrawable backgroundDrawable = (GradientDrawable) regetCodeButton.getBackground();
                backgroundDrawable.setStroke(
                        (int) getResources().getDimension(R.dimen.ios_public_space_1px),
                        getResources().getColor(R.color.login_phone_msg_normal));
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("");
                submitLogin();
            }
        });
    }

    /**
     * Draws an input's underline in the selected colour while it has focus and in the neutral
     * colour otherwise.
     */
    private void setLineColor(boolean isFocus, View lineView) {
        if (isFocus) {
            lineView.setBackgroundColor(getResources().getColor(R.color.myebuy_tab_select_line));
        } else {
            lineView.setBackgroundColor(getResources().getColor(R.color.pub_color_six_login));
        }
    }

    /**
     * Null and empty numbers are rejected before the pattern is tried, so matcher never receives
     * null from this method.
     */
    private boolean isPhoneNoValid(String phoneNo) {
        Pattern pattern = Pattern.compile("");
        return !TextUtils.isEmpty(phoneNo) && pattern.matcher(phoneNo).matches();
    }


    /**
     * Checks run in this order: network first, then the keyboard is closed, then phone presence
     * and format, then a code of at least 4 characters. Example: code "123" has length 3, so the
     * correct-code toast appears and nothing is sent. After the account is saved, the registration
     * arguments are chosen by verify mode.
     */
    private void submitLogin() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (!isNetworkAvailable()) {
            showNetworkErrorToast();
        } else {
            if (manager != null && view != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            Pattern phonePattern = Pattern.compile("");
            Matcher phoneMatcher = phonePattern.matcher(phoneNo);
            if (TextUtils.isEmpty(phoneNo)) {
                CodeHelper.showToast(this, R.string.login_please_enter_email_or_tel);
            } else if (!phoneMatcher.matches()) {
                CodeHelper.showToast(this, R.string.login_register_right_phone_number);
            } else if (TextUtils.isEmpty(code) || code.length() < 4) {
                CodeHelper.showToast(this, R.string.login_pls_input_correct_code);
            } else {
                // The typed account is saved before registration starts, whatever the outcome.
                getUserService().saveLogonAccount(phoneNo);
                if (verifyRequired) {
                    if (!sliderEnabled) {
                        if (picVerifyHelper.verifyInput()) {
                            registerBySms(phoneNo, picVerifyHelper.getCode(), picVerifyHelper.getUuid(), code);
                        } else {
                            picVerifyCodeView.setCode("");
                        }
                    } else {
                        // In slider mode, an empty token means the slider has not been completed
                        // in this round, so the user is asked to slide.
                        if (TextUtils.isEmpty(sliderToken)) {
                            CodeHelper.showToast(this, R.string.login_act_login_slide_to_right);
                        } else {
                            registerBySms(phoneNo, sliderToken, "siller", code);
                        }
                    }
                } else {
                    // No extra check is needed, so the picture slots are sent empty.
                    registerBySms(phoneNo, "", "", code);
                }
            }
        }
    }

    private void initPicVerify() {
        // Threshold 1 makes the account field's suggestion list appear after a single typed
        // character.
        accountView.getAccountView().setThreshold(1);
        picVerifyHelper = new PicVerifyCodeHelper(this, picVerifyCodeView.getVerifiedIcon(), picVerifyCodeView.getInputView());
        picVerifyHelper.setScene("logonImg");
        picVerifyHelper.setMode("0");
        picVerifyHelper.setDefaultCode("");
        // The button starts disabled; only updateLoginButton enables it, once the needed inputs
        // are present.
        loginButton.setEnabled(false);
        CodeHelper.prepare();
    }

    /**
     * Re-reads the number from the view so the check uses what is typed now. No loading view is
     * shown, so the check runs silently; many failure paths call it to refresh verifyRequired,
     * sliderEnabled and token.
     */
    private void requestNeedVerify() {
        phoneNo = accountView.getAccount();
        NeedVerifyCodeTask task = new NeedVerifyCodeTask(source, phoneNo);
        task.setId(101);
        task.setOnResultListener(this);
        task.execute();
    }

    private void updateLoginButton() {
        // Any one of three clauses enables login, and each needs a phone and a complete code: no
        // extra check required, a filled picture code, or a slider token. Example: verify
        // required, slider not done, picture field empty and code complete: all three clauses
        // fail, so the button stays disabled. The last two clauses do not look at verifyRequired.
        if ((phoneFilled && !verifyRequired && checkCodeFilled)
                || (phoneFilled && picCodeFilled && checkCodeFilled)
                || (phoneFilled && !TextUtils.isEmpty(sliderToken) && checkCodeFilled)) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    /**
     * The five arrays are matched by index: 0 WeChat, 1 QQ, 2 Alipay, 3 EPP, 4 offline card. The
     * first three need their app installed, their switch on, and login mode other than 2; EPP
     * shows only when its switch is on; the card entry is always on. Example: WeChat installed and
     * on, QQ missing, Alipay switch off, EPP off gives {T,F,F,F,T}, a count of 2 and weightSum 2,
     * so two equal-width items.
     */
    private void initUnionLoginButtons() {
        loadUnionSwitches();
        final int[] resIds = {R.drawable.iv_wechat, R.drawable.iv_qq, R.drawable.iv_zhifubao, R.drawable.iv_yifubao, R.drawable.iv_mendian_new};
        final int[] titleIds = {R.string.login_union_logon_wechat, R.string.login_union_logon_qq, R.string.login_union_logon_zfb, R.string.login_union_logon_yfb, R.string.login_union_logon_mendianka};
        boolean[] enabledFlags = {false, false, false, false, true};
        boolean[] switchFlags = CodeHelper.checkAppsInstalled(this, new String[]{"com.tencent.mm", "com.tencent.mobileqq", "com.eg.android.AlipayGphone"});
        enabledFlags[0] = switchFlags[0];
        enabledFlags[1] = switchFlags[1];
        enabledFlags[2] = switchFlags[2];

        if (!wechatEnabled) {
            enabledFlags[0] = false;
        }
        if (!qqEnabled) {
            enabledFlags[1] = false;
        }
        if (!alipayEnabled) {
            enabledFlags[2] = false;
        }
        if (LoginManager.getInstance().getLoginMode() == 2) {
            enabledFlags[0] = false;
            enabledFlags[1] = false;
            enabledFlags[2] = false;
        }

        if (eppEnabled) {
            enabledFlags[3] = true;
        }
        int enabledCount = 0;
        for (boolean enabled : enabledFlags) {
            if (enabled) {
                ++enabledCount;
            }
        }
        if (enabledCount == 0) {
            functionArea.setVisibility(View.GONE);
        } else {
            functionArea.setVisibility(View.VISIBLE);
            LinearLayout layout = (LinearLayout) findViewById(R.id.ll_union_logon);
            // weightSum equals the number of visible items and each item gets weight 1, so they
            // split the row evenly.
            layout.setWeightSum(enabledCount);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            layoutParams.gravity = Gravity.CENTER;
            for (int i = 0; i < resIds.length; i++) {
                // Inflated without a parent; addView applies the shared layoutParams, centred and
                // width-weighted, to each added item.
                LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.login_item_logon_unionlogon, null);
                ImageView iconImage = (ImageView) itemLayout.findViewById(R.id.union_logon_icon_iv);
                TextView titleText = (TextView) itemLayout.findViewById(R.id.union_logon_title_tv);
                titleText.setTextSize(12);
                titleText.setTextColor(getResources().getColor(R.color.pub_color_eighteen));
                if (enabledFlags[i]) {
                    iconImage.setImageResource(resIds[i]);
                    titleText.setText(getString(titleIds[i]));
                    itemLayout.setTag(titleIds[i]);
                    itemLayout.setOnClickListener(unionClickListener);
                    layout.addView(itemLayout, layoutParams);
                }
            }
        }
    }

    /**
     * Only an exact "1" turns a provider on. When no value is set, WeChat and QQ default to on and
     * EPP and Alipay default to off.
     */
    private void loadUnionSwitches() {
        String wechatSwitch = SwitchManager.getInstance(LoginManager.getInstance().getApplication()).getSwitchValue("weixinLogin", "1");
        String qqSwitch = SwitchManager.getInstance(LoginManager.getInstance().getApplication()).getSwitchValue("QQLogin", "1");
        String eppSwitch = SwitchManager.getInstance(LoginManager.getInstance().getApplication()).getSwitchValue("eppLogin", "0");
        String alipaySwitch = SwitchManager.getInstance(LoginManager.getInstance().getApplication()).getSwitchValue("NewAliPayLogin", "0");
        wechatEnabled = "1".equals(wechatSwitch);
        qqEnabled = "1".equals(qqSwitch);
        eppEnabled = "1".equals(eppSwitch);
        alipayEnabled = "1".equals(alipaySwitch);
    }

    /**
     * response is expected to be the JSONObject from the QQ SDK; a missing access_token becomes ""
     * through optString. A wrong type throws ClassCastException, which is caught and only logged.
     * No new loading view is shown because startQqLogin already showed one.
     */
    private void onQqAuthComplete(Object response) {
        try {
            JSONObject json = (JSONObject) response;
            String accessToken = json.optString("access_token");
            UnionLoginTask task = new UnionLoginTask(accessToken, "AppQQProvider");
            task.setId(102);
            task.setOnResultListener(FloatingLoginActivity.this);
            task.execute();
        } catch (Exception e) {
            SuningLog.e(this, e);
        }
    }

    /**
     * Opens the offline-card login web page in the app's web navigator; handleLoginFailure also
     * sends failure type 1002 here.
     */
    private void openOfflineCardLogin() {
        StatisticsTools.setClickEvent("");
        StatisticsTools.setSPMClick("114", "1", "", null, null);
        PageNavigator navigator = new PageNavigator(this);
        navigator.openAdPage(SuningUrl.REG_SUNING_COM + "wap/offlinecardlogin.do");
    }

    private void startWechatLogin() {
        StatisticsTools.setClickEvent("");
        StatisticsTools.setSPMClick("114", "1", "", null, null);
        // the WeChat callback posts its auth code to this handler
        LoginManager.getInstance().setHandler(handler);
        final IWXAPI api = ShareHelper.getWxApi(LoginManager.getInstance().getApplication());
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo requests user-info authorization from WeChat, and the state string comes
        // back unchanged in the callback.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
        showLoadingView();
    }

    private void startQqLogin() {
        StatisticsTools.setClickEvent("");
        StatisticsTools.setSPMClick("114", "1", "", null, null);
        // The Tencent instance is created once and reused; ShareHelper.qqAppId is used when it is
        // set. The result reaches QqLoginListener, including through onActivityResult for request
        // code 11101.
        if (tencent == null) {
            if (TextUtils.isEmpty(ShareHelper.qqAppId)) {
                tencent = Tencent.createInstance("", this);
            } else {
                tencent = Tencent.createInstance(ShareHelper.qqAppId, this);
            }
        }
        tencent.login(this, "get_user_info", new QqLoginListener());
        showLoadingView();
    }

    private void startYfbLogin() {
        // Builds the EPP OAuth authorize address, with a URL-encoded redirect back to the passport
        // login, and opens it in the activity whose class name LoginManager.getToken returns,
        // under the "background" extra. When that value is null, nothing is launched. The page's
        // code comes back in onActivityResult under request code 6.
        String urlStr = SuningUrl.PAYPASSPORT_SUNING_COM + "ids/oauth20/authorize?client_id=suning_01&response_type=code&redirect_uri="
                + SuningUrl.PASSPORT_SUNING_COM
                + "ids%2Flogin%3Foauth_provider%3DEppProvider%26rememberMe%3Dtrue%26agentType%3Dwap&state=state&theme=wap";
        if (LoginManager.getInstance().getToken() != null) {
            Intent intent = new Intent();
            intent.setClassName(this, LoginManager.getInstance().getToken());

            intent.putExtra("background", urlStr);
            startActivityForResult(intent, 6);
        }
    }

    private void startAlipayLogin() {
        // First fetches the signed Alipay parameters from the server (id 106); onResult then calls
        // startAlipayAuth with the reply.
        AlipayAuthInfoTask task = new AlipayAuthInfoTask();
        task.setLoadingType(0);
        task.setId(106);
        task.setOnResultListener(this);
        task.execute();
    }


    /**
     * Runs only for a successful reply whose sign and partner are both non-empty; otherwise it
     * returns without showing anything. The auth string is the built query followed by "&" and the
     * sign. AuthTask.authV2 blocks, so it runs on a new thread, and its result map is posted to
     * the main handler as message 10.
     */
    private void startAlipayAuth(SuningNetResult result) {
        if (result.isSuccess()) {
            AlipaySignInfo info = (AlipaySignInfo) result.getData();
            if (info != null) {
                String sign = info.getSign();
                String appid = info.getPartner();
                final String authInfo;
                if (!TextUtils.isEmpty(sign) && !TextUtils.isEmpty(appid)) {
                    String signInfo = AlipayParams.buildQueryString(AlipayParams.buildAuthParams("", "", appid, false));
                    SuningLog.i(TAG, "" + sign + " sign length " + sign.length());
                    authInfo = signInfo + "&" + sign;
                    Runnable authRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // 构造AuthTask 对象
                            AuthTask authTask = new AuthTask(FloatingLoginActivity.this);
                            // 调用授权接口，获取授权结果
                            Map<String, String> result = authTask.authV2(authInfo, true);
                            SuningLog.i(TAG, "zfb authinfo " + authInfo);
                            // The handler is read once into a local so the null check and the send
                            // use the same reference; after onDestroy the field is null and the
                            // result is dropped.
                            Handler authHandler = handler;
                            if (authHandler != null) {
                                Message msg = new Message();
                                msg.what = 10;
                                msg.obj = result;
                                authHandler.sendMessage(msg);
                            }
                        }
                    };
                    Thread authThread = new Thread(authRunnable);
                    authThread.start();
                }
            }
        }
    }

    /**
     * Marks the login as third-party before reusing onLoginResult's success path, so that path
     * stores loginType as the last login state.
     */
    private void completeUnionLogin() {
        loggedIn = true;
        getUserService().afterLogin(false);
        onLoginResult(true, null);
    }

    /**
     * Three states: no check hides both widgets; picture mode shows a fresh picture and clears the
     * typed code; slider mode resets the slider and empties sliderToken, so a slide from an
     * earlier round cannot be reused.
     */
    private void updateSliderVisibility() {
        if (verifyRequired) {
            if (!sliderEnabled) {
                picVerifyCodeView.setVisibility(View.VISIBLE);
                picCodeLine.setVisibility(View.VISIBLE);
                picVerifyHelper.refreshCode();
                picVerifyCodeView.setCode("");
                slidingLayout.setVisibility(View.GONE);
            } else {
                slidingLayout.setVisibility(View.VISIBLE);
                slidingLayout.refreshToInitStatus();
                sliderToken = "";
                picVerifyCodeView.setVisibility(View.GONE);
                picCodeLine.setVisibility(View.GONE);
            }
        } else {
            picVerifyCodeView.setVisibility(View.GONE);
            picCodeLine.setVisibility(View.GONE);
            slidingLayout.setVisibility(View.GONE);
        }
    }

    private void openUrl(String url) {
        PageNavigator navigator = new PageNavigator(this);
        navigator.openAdPage(url);
    }

    /**
     * Offers cancel and a confirm button that opens the given page; used for locked accounts.
     */
    private void showLoginFailDialog(final String url) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(url);
            }
        };
        displayDialog(null, getText(R.string.login_fail_dialog_content_hint),
                false, getText(R.string.app_dialog_cancel),
                R.color.cart_color_222222, R.color.white, null, getText(R.string.login_fail_dialog_confirmbtn_hint),
                R.color.login_tab_select_line, R.color.white, listener);
    }

    @Override
    public boolean onBackKeyPressed() {
        // Back is handled like the close button, and returning true consumes the key.
        closeFloatingLogin();
        return true;
    }

    private void closeFloatingLogin() {
        // Posts a login-cancel event and returns result code 3, so callers can tell cancel apart
        // from success, which returns 1.
        EventBus.getDefault().post(new UserEvent(UserEvent.TYPE_LOGIN_CANCEL));
        setResult(3);
        finish();
        overridePendingTransition(0, R.anim.floating_push_up_out);
    }

    private void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the keyboard only when the input method manager reports it is active for this
        // window.
        if (manager != null && manager.isActive()) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SuningLog.i("onActivityResult " + requestCode + " resultCode " + resultCode);
        // QQ results are forwarded to the SDK whatever the result code, so its listener also sees
        // errors and cancels; the switch below runs only for RESULT_OK.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new FloatingLoginActivity.QqLoginListener());
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    handleUnionResult(data);
                    break;
                case 3:
                    // The bind-phone screen started by handleUnionLoginInfo returns here; the flag
                    // lets handleUnionResult go on to the actual login.
                    pendingUnionResult = true;
                    handleUnionResult(data);
                    break;
                case 6:
                    SuningLog.i("onActivityResult REQUEST_YFB_UNION_LOGON");
                    if (data != null) {
                        String resultCode1 = data.getStringExtra("code");
                        // The EPP code is passed to the handler as message 7, which starts the EPP
                        // union login.
                        if (resultCode1 != null && handler != null) {
                            handler.sendMessage(handler.obtainMessage(7, resultCode1));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Consumes pendingUnionResult so a result is acted on once, then logs in through UserService
     * with the returned accessToken and scene. The reply comes back to onLoginResult. data is
     * dereferenced without a null check.
     */
    private void handleUnionResult(Intent data) {
        if (pendingUnionResult) {
            pendingUnionResult = false;
            loggedIn = true;
            if (data.getStringExtra("accessToken") != null) {
                getUserService().unionLogin(data.getStringExtra("accessToken"), data.getStringExtra("scene"), this);
            }
        }
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Canceled tasks are ignored, so their results change no state and leave any loading view
        // alone.
        if (task.isCanceled()) {
            return;
        }
        // Ids: 101 need-verify check, 102 any third-party login, 103 SMS registration, 104 SMS
        // send, 105 voice send, 106 Alipay sign info, 107 sync login. Only 101 and 102 are also
        // reported to CustomLogManager.
        switch (task.getId()) {
            case 101:
                CustomLogManager.get(this).collect(task,
                        PasswordRules.getStringRes(R.string.login_module_name_member),
                        PasswordRules.getStringRes(R.string.login_interface_desc_need_verification_code));
                onLoginCheckResult(result);
                break;
            case 102:
                CustomLogManager.get(this).collect(task,
                        PasswordRules.getStringRes(R.string.login_module_name_member),
                        PasswordRules.getStringRes(R.string.login_interface_desc_login));
                onUnionLoginResult(result);
                break;
            case 103:
                onSmsRegisterResult(result);
                break;
            case 104:
                onSendSmsResult(result);
                break;
            case 105:
                onSendVoiceResult(result);
                break;
            case 106:
                // Follows the same ENVIRONMENT gate as the other third-party flows: Alipay auth
                // either starts at once or waits for a confirm dialog.
                if ("".equals(SuningUrl.ENVIRONMENT)) {
                    startAlipayAuth(result);
                } else {
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startAlipayAuth(result);
                        }
                    };
                    CustomDialog.Builder builder = new CustomDialog.Builder().setMessage("").setRightButton(getString(R.string.myebuy_pub_confirm), listener);
                    builder.setCancelable(false);
                    showDialog(builder.create());
                }
                break;
            case 107:
                onSyncLoginResult(result);
                break;
            default:
                break;
        }
    }

    /**
     * The token is stored even when the server reports a business failure, so the next request
     * carries the newest one. A successful send starts the countdown with the server's
     * remaining-times value; a failure shows the server message and asks again whether a check is
     * needed.
     */
    private void onSendSmsResult(SuningNetResult result) {
        hideLoadingView();
        if (result.isSuccess()) {
            LoginResult loginResult = (LoginResult) result.getData();
            token = loginResult.getToken();
            if (loginResult.isSuccess()) {
                showCodeSent(loginResult.getLessTimes());
            } else {
                if (!TextUtils.isEmpty(loginResult.getMessage())) {
                    CodeHelper.showToast(this, loginResult.getMessage());
                }
                requestNeedVerify();
            }
            final InputMethodManager inputManager = (InputMethodManager) verifyCodeInput.getItemView(0).getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(verifyCodeInput.getItemView(0), 0);
                // Flag values 2 and 1 are SHOW_FORCED and HIDE_IMPLICIT_ONLY, which force the
                // keyboard open on the first code box after the reply.
                inputManager.toggleSoftInput(2, 1);
            }
        } else {
            requestNeedVerify();
        }
    }

    /**
     * Starts a 60-second retry countdown, switches the button stroke to the calling colour, and
     * passes countdownMode to the button as its type id; onCountdownFinished later restores the
     * normal look.
     */
    private void showCodeSent(int countdownMode) {
        CodeHelper.showToast(this, R.string.login_alreadySendVerificationCode);
        GradientDrawable backDrawable = (GradientDrawable) regetCodeButton.getBackground();
        backDrawable.setStroke((int) getResources().getDimension(R.dimen.ios_public_space_1px), getResources()
                .getColor(R.color.login_phone_msg_calling));
        regetCodeButton.setCountdownDuration(60);
        regetCodeButton.startCountdown();
        regetCodeButton.setTypeId(countdownMode);
        if (!regetCodeButton.isFocused()) {
        }
    }

    /**
     * On success, the voice link is swapped for the in-progress layout and the dialing animation
     * starts; failures refresh the verify state in the same way as the SMS path.
     */
    private void onSendVoiceResult(SuningNetResult result) {
        hideLoadingView();
        if (result.isSuccess()) {
            LoginResult loginResult = (LoginResult) result.getData();
            token = loginResult.getToken();
            if (loginResult.isSuccess()) {
                CodeHelper.showToast(this, getResources().getString(R.string.send_voice_request));
                StatisticsTools.setClickEvent("");
                voiceCodeText.setVisibility(View.GONE);
                voiceVerifyCodeSuccessLayout.setVisibility(View.VISIBLE);
                playDialingAnimation();
            } else {
                if (!TextUtils.isEmpty(loginResult.getMessage())) {
                    CodeHelper.showToast(this, loginResult.getMessage());
                }
                requestNeedVerify();
            }
        } else {
            requestNeedVerify();
        }
    }

    private void playDialingAnimation() {
        // If the GIF asset cannot be read, no animation plays and no reset is scheduled, so the
        // success layout stays on screen.
        byte[] byteArray = AssetReader.readAssetBytes(this, "register_dialing_white.gif");
        if (byteArray != null) {
            dialingIcon.setBytes(byteArray);
            dialingIcon.startAnimation();
            // After 20000 ms (20 s), the animation stops and both code layouts are hidden, so the
            // voice link can be used again; onDestroy removes this pending callback.
            dialingHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialingIcon.clearAnimation();
                    verifyCodeLayout.setVisibility(View.GONE);
                    voiceVerifyCodeSuccessLayout.setVisibility(View.GONE);
                    voiceCodeText.setVisibility(View.VISIBLE);
                }
            }, 20000);
        }
    }

    /**
     * Registration is the first of two steps: on success, the new token is stored and syncSmsLogin
     * finishes the login; on any failure, a message may be shown and the verify state is requested
     * again.
     */
    private void onSmsRegisterResult(SuningNetResult result) {
        hideLoadingView();
        if (result.isSuccess()) {
            LoginResult loginResult = (LoginResult) result.getData();
            token = loginResult.getToken();
            if (!TextUtils.isEmpty(String.valueOf(loginResult.getLessTimes()))) {
                if ("".equals(loginResult.getLessTimes())) {
                    verifyCodeInput.clearCode();
                    verifyCodeInput.refocus();
                }
            }
            if (loginResult.isSuccess()) {
                syncSmsLogin();
            } else {
                if (!TextUtils.isEmpty(loginResult.getMessage())) {
                    CodeHelper.showToast(this, loginResult.getMessage());
                }
                requestNeedVerify();
            }
        } else {
            requestNeedVerify();
        }
    }

    /**
     * On success, the screen records the login: phone history, last account, last state "" and
     * method "1", a head-image lookup stored when it arrives, afterLogin, then result 1 and the
     * slide-up exit. A business failure shows the server message. A transport failure builds a
     * failure bundle: data type 1010 becomes a network-error toast, and any other type is treated
     * as 1007 with no error code.
     */
    private void onSyncLoginResult(SuningNetResult result) {
        hideLoadingView();
        if (result.isSuccess()) {
            SmsLoginResult loginResult = (SmsLoginResult) result.getData();
            token = loginResult.getToken();
            if (loginResult.isSuccess()) {
                hideKeyboard(verifyCodeInput);
                saveLoginHistory();
                getUserService().saveLastLogonAccount(phoneNo);
                // An empty last state marks the login as phone-based, unlike onLoginResult, which
                // may store a third-party loginType.
                SuningSP.getInstance().putPreferencesVal("LOGIN_B_LAST_STATE", "");
                SuningSP.getInstance().putPreferencesVal("LOGIN_B_LAST_LOGIN_METHOD", "1");
                getUserService().queryUserInfo(false, new UserService.QueryUserInfoCallback() {
                    @Override
                    public void onQuerySuccess(UserInfo info) {
                        SuningSP.getInstance().putPreferencesVal("LOGIN_B_HEAD_IMAGE", info.headImageUrl);
                    }

                    @Override
                    public void onQueryFail(int code, String message) {

                    }
                });
                getUserService().afterLogin(false);
                setResult(1);
                finish();
                overridePendingTransition(0, R.anim.floating_push_up_out);
                LoginTicketReporter reporter = new LoginTicketReporter(false, "");
            } else {
                if (!TextUtils.isEmpty(loginResult.getMessage())) {
                    displayToast(loginResult.getMessage());
                }
                requestNeedVerify();
            }
        } else {
            requestNeedVerify();
            JSONObject dataObject = (JSONObject) result.getData();
            if (dataObject == null) {
                Bundle bundle = new Bundle();
                if (result.getDataType() == 1010) {
                    bundle.putInt("loginFailType", 1010);
                    bundle.putString("loginFailErrorcode", String.valueOf(result.getErrorCode()));
                } else {
                    bundle.putInt("loginFailType", 1007);
                }
                handleLoginFailure(bundle);
            } else {
                // When the failure carries a JSON body, LoginErrorParser turns it into the same
                // bundle keys that handleLoginFailure reads.
                Bundle bundle = LoginErrorParser.parseLoginFailure(dataObject);
                handleLoginFailure(bundle);
            }
        }
    }

    /**
     * Success finishes through completeUnionLogin; a failure's UnionLoginInfo decides between
     * binding a phone, a security page or an error toast.
     */
    private void onUnionLoginResult(SuningNetResult result) {
        hideLoadingView();
        if (result.isSuccess()) {
            completeUnionLogin();
        } else {
            handleUnionLoginInfo((UnionLoginInfo) result.getData());
        }
    }

    /**
     * Only a successful reply changes anything. A null payload keeps the previous flags and token
     * but still refreshes which verify widget is shown.
     */
    private void onLoginCheckResult(SuningNetResult result) {
        if (result.isSuccess()) {
            LoginCheckResult checkResult = (LoginCheckResult) result.getData();
            if (checkResult != null) {
                verifyRequired = checkResult.isVerifyRequired();
                sliderEnabled = checkResult.isSillerEnabled();
                token = checkResult.getToken();
            }
            updateSliderVisibility();
        }
    }

    /**
     * A null info shows the network-error toast. An account that still needs binding opens the
     * bind-phone screen with request code 3, whose result goes back through handleUnionResult.
     * Otherwise the error code picks a security page, with the snapshot id appended as the ticket,
     * or a mapped error toast.
     */
    private void handleUnionLoginInfo(UnionLoginInfo loginInfo) {
        if (loginInfo == null) {
            showNetworkErrorToast();
        } else {
            if (loginInfo.isBinding()) {
                Intent intent = new Intent(FloatingLoginActivity.this, UnionLogonBindPhoneActivity1.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", loginInfo);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 3);
            } else {
                String errorCode = loginInfo.getErrorCode();
                String ticket = loginInfo.getSnapshotId();
                if ("lockedBySelf".equals(errorCode)) {
                    String lockAccountUrl = SuningUrl.AQ_SUNING_COM + "asc/wap/lockaccount/show_1.do?ticket=" + ticket;
                    showLoginFailDialog(lockAccountUrl);
                } else if ("highRiskAccount".equalsIgnoreCase(errorCode) ||
                        "suspectedHighRiskAccount".equalsIgnoreCase(errorCode)) {
                    String url = SuningUrl.AQ_SUNING_COM + "asc/wap/highrisk/getinfo_1.do?ticket=";
                    openUrl(url + ticket);
                } else if ("suspiciousLogin".equalsIgnoreCase(errorCode)) {
                    String url = SuningUrl.AQ_SUNING_COM + "asc/wap/loginpro/getinfo.do?ticket=" + ticket;
                    openUrl(url);
                } else if ("maliciousRegister".equalsIgnoreCase(errorCode)) {
                    String url = SuningUrl.AQ_SUNING_COM + "asc/wap/maliciousreg/getinfo_1.do?ticket=" + ticket;
                    openUrl(url);
                } else {
                    String errorMessage = getLoginErrorMessage(errorCode);
                    if (!TextUtils.isEmpty(errorMessage)) {
                        CodeHelper.showToast(this, errorMessage);
                    }
                }
            }
        }
    }

    @Override
    public void onLoginResult(boolean success, Bundle bundle) {
        hideLoadingView();
        if (success) {
            if (loggedIn) {
                SuningSP.getInstance().putPreferencesVal("LOGIN_B_LAST_STATE", loginType);
            } else {
                SuningSP.getInstance().putPreferencesVal("LOGIN_B_LAST_STATE", "");
            }
            saveLoginHistory();
            getUserService().queryUserInfo(false, new UserService.QueryUserInfoCallback() {
                @Override
                public void onQuerySuccess(UserInfo info) {
                    SuningSP.getInstance().putPreferencesVal("LOGIN_B_HEAD_IMAGE", info.headImageUrl);
                }

                @Override
                public void onQueryFail(int code, String message) {

                }
            });
            setResult(1);
            finish();
            overridePendingTransition(0, R.anim.floating_push_up_out);
            LoginTicketReporter reporter = new LoginTicketReporter(false, "");
            if (bundle != null && bundle.getBoolean("dfpTokenExpired")) {
                DeviceFpManager.updateToken();
            }
        } else {
            // Failure details go to the shared failure mapper, which reads loginFailType from the
            // bundle.
            handleLoginFailure(bundle);
        }
    }

    /**
     * Skipped when no phone was typed, as in a third-party login. The timestamp is local time in
     * yyyy-MM-dd HH:mm:ss form, for example 2 seconds past 9:05 pm reads 21:05:02 in the time
     * part.
     */
    private void saveLoginHistory() {
        if (!TextUtils.isEmpty(phoneNo)) {
            PhoneHistoryDao historyDao = new PhoneHistoryDao(dbHelper);
            LoginPhoneHistory history = new LoginPhoneHistory();
            history.setUsername(phoneNo);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            history.setDate(sdf.format(new Date()));
            historyDao.save(history);
        }
    }

    /**
     * Maps each failure type to an action: 1002 the offline-card page, 1003 to 1006 security
     * pages, 1007 an error-code message, 1008, 1011, 1012 and 1013 fixed toasts, 1010 a network
     * toast. Unknown types do nothing. Every path ends by asking the server again whether a check
     * is needed.
     */
    private void handleLoginFailure(Bundle bundle) {
        switch (bundle.getInt("loginFailType")) {
            case 1002:
                openOfflineCardLogin();
                break;
            case 1003:
                openHighRiskPage(bundle);
                break;
            case 1004:
                openSuspiciousLoginPage(bundle);
                break;
            case 1005:
                openMaliciousRegPage(bundle);
                break;
            case 1006:
                openLockedAccountPage(bundle);
                break;
            case 1007:
                // A missing or empty code becomes "unknown" before lookup, so getLoginErrorMessage
                // falls through to its generic message.
                String errorCode = bundle.getString("loginFailErrorcode");
                if (TextUtils.isEmpty(errorCode)) {
                    errorCode = "unknown";
                }
                if ("".equalsIgnoreCase(errorCode)) {
                    openOfflineCardLogin();
                } else {
                    String errorMessage = getLoginErrorMessage(errorCode);
                    if (!TextUtils.isEmpty(errorMessage)) {
                        showToastMessage(errorMessage);
                    }
                }
                break;
            case 1008:
                showToastMessage(getString(R.string.login_act_logon_error_26));
                break;
            case 1013:
                showToastMessage(getString(R.string.login_act_logon_error_hk));
                break;
            case 1011:
            case 1012:
                showToastMessage(getString(R.string.myebuy_act_register_error_13));
                break;
            case 1010:
                if (handler != null) {
                    handler.sendEmptyMessage(12);
                }
                break;
            default:
                break;
        }
        requestNeedVerify();
    }

    /**
     * Toasts go through handler message 11 rather than straight to the toaster; after onDestroy
     * the handler is null and the text is dropped.
     */
    private void showToastMessage(String message) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = 11;
            msg.obj = message;
            handler.sendMessage(msg);
        }
    }

    /**
     * The snapshot id is appended as the ticket; if the bundle lacks it, string concatenation
     * appends the text "null".
     */
    private void openLockedAccountPage(Bundle bundle) {
        String lockAccountUrl = SuningUrl.AQ_SUNING_COM + "asc/wap/lockaccount/show_1.do?ticket=" +
                bundle.getString("loginFailSnapshotId");
        showLoginFailDialog(lockAccountUrl);
    }

    private void openSuspiciousLoginPage(Bundle bundle) {
        String suspiciousLoginUrl = SuningUrl.AQ_SUNING_COM + "asc/wap/loginpro/getinfo.do?ticket=" +
                bundle.getString("loginFailSnapshotId");
        openUrl(suspiciousLoginUrl);
    }

    private void openMaliciousRegPage(Bundle bundle) {
        String maliciousRegUrl = SuningUrl.AQ_SUNING_COM + "asc/wap/maliciousreg/getinfo_1.do?ticket=" +
                bundle.getString("loginFailSnapshotId");
        openUrl(maliciousRegUrl);
    }

    private void openHighRiskPage(Bundle bundle) {
        String snapshotId = bundle.getString("loginFailSnapshotId");
        String url = SuningUrl.AQ_SUNING_COM + "asc/wap/highrisk/getinfo_1.do?ticket=";
        openUrl(url + snapshotId);
    }

    /**
     * Compares the code against known values ignoring case, and the first branch that matches
     * wins; for example "LOCKEDBYSYSTEM" reaches the lockedBySystem branch. Any code that matches
     * nothing gets the generic fallback message, so the result is never null.
     */
    private String getLoginErrorMessage(String errorCode) {
        final String errorMessage;
        if ("".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_register_error_35);
        } else if ("".equalsIgnoreCase(errorCode)
                || "".equalsIgnoreCase(errorCode)
                || "".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_21);
        } else if ("".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_3);
        } else if ("".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_5);
        } else if ("".equalsIgnoreCase(errorCode)
                || "".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_6);
        } else if ("".equalsIgnoreCase(errorCode)
                || "".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_7);
        } else if ("".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_8);
        } else if ("".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_9);
        } else if ("".equalsIgnoreCase(errorCode)
                || "badPassword.msg1".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_4);
        } else if ("serviceNotAvailable".equalsIgnoreCase(errorCode) ||
                "unsupportedCredentials".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_11);
        } else if ("badPassword.msg2".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_12);
        } else if ("badVerifyCode".equalsIgnoreCase(errorCode)
                || "needVerifyCode".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_13);
        } else if ("lockedByManual".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_14);
        } else if ("lockedBySystem".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_19);
        } else if ("uncategorized".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_15);
        } else if ("badPwdOfNotBindingMemberCard.msg1".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_16);
        } else if ("badPwdOfNotBindingMemberCard.msg2".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_17);
        } else if ("sopSuspiciousLogin".equalsIgnoreCase(errorCode) ||
                "sopSuspectedHighRiskAccount".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_25);
        } else if ("noAliasName".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_27);
        } else if ("hkAccountNotAvailable".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_hk);
        } else {
            errorMessage = getString(R.string.login_flight_info_pay_error);
        }
        return errorMessage;
    }

    @Override
    public void onDestroy() {
        // Pending dialing resets are removed first, so none can touch views after the activity is
        // torn down.
        dialingHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (dialingIcon != null) {
            dialingIcon.clear();
        }
        // handler is cleared and set to null so late posts from the Alipay thread,
        // showToastMessage or handleLoginFailure are dropped by their null checks.
        unionClickListener = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // removeGlobalOnLayoutListener is the only removal method below API 16; later levels use
        // removeOnGlobalLayoutListener.
        if (Build.VERSION.SDK_INT < 16) {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
        } else {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        rootLayout.clearAnimation();
        if (animatedLayout != null) {
            animatedLayout.clearAnimation();
        }
        tencent = null;
    }

    /**
     * Picks the smaller lift of 30 instead of 90 when the brand check passes and the slider is on
     * screen.
     */
    private boolean needsLogoOffset() {
        return Build.BRAND.toLowerCase(Locale.getDefault()).contains("") && slidingLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * visibleHeight holds the root view height minus the visible window frame, which is the part
     * the keyboard covers. If the scaled value is above a third of the screen height, the keyboard
     * counts as open. Example: a root of 2000 px and a frame of 1200 px give 800, which is above
     * 666 for a 2000 px screen, so the sheet lifts, the gap fades and the third-party row is
     * hidden.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            // Views may be unbound when layout fires early or after teardown, so the listener does
            // nothing until all four exist.
            if (rootLayout == null || gapLayout == null || functionArea == null || contentLayout == null) {
                return;
            }
            Rect r = new Rect();
            rootLayout.getWindowVisibleDisplayFrame(r);
            int visibleHeight = rootLayout.getRootView().getHeight() - (r.bottom - r.top);
            int visibleThreshold = getScreenHeight() / 3;
            if ((int) ViScaler.getInstance(FloatingLoginActivity.this).scaleHeight(visibleHeight) > visibleThreshold) {
                String lowercaseBrand = Build.BRAND.toLowerCase(Locale.getDefault());
                // On matching brands or models, the logo is hidden while the keyboard is open and
                // shown again when it closes.
                if (lowercaseBrand.contains("") || lowercaseBrand.contains("") || "".equalsIgnoreCase(Build.MODEL)) {
                    logoImage.setVisibility(View.GONE);
                }
                // Global layout fires often, so the keyboardShown flag limits the animations to
                // real open and close changes.
                if (!keyboardShown) {
                    keyboardShown = true;
                    gapLayout.animate().alpha(0f).setDuration(200).setInterpolator(new DecelerateInterpolator());
                    // Lifts the content by a scaled 30 or 90 units, chosen by needsLogoOffset; the
                    // closing branch animates it back to 0 in 200 ms.
                    contentLayout.animate().translationY(-(float) ViScaler.getInstance(FloatingLoginActivity.this).scaleHeight(needsLogoOffset() ? 30.0 : 90.0));
                    functionArea.setVisibility(View.GONE);
                }
            } else {
                String lowercaseBrand = Build.BRAND.toLowerCase(Locale.getDefault());
                if (lowercaseBrand.contains("") || lowercaseBrand.contains("") || "".equalsIgnoreCase(Build.MODEL)) {
                    logoImage.setVisibility(View.VISIBLE);
                }
                if (keyboardShown) {
                    keyboardShown = false;
                    gapLayout.animate().alpha(1f).setDuration(200).setInterpolator(new DecelerateInterpolator());
                    contentLayout.animate().translationY(0).setDuration(200).setInterpolator(new DecelerateInterpolator());
                    functionArea.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Receives the QQ SDK outcome, either directly from tencent.login or through onActivityResult.
     * A completed login continues through onQqAuthComplete, behind the same ENVIRONMENT confirm
     * gate; errors and cancels only hide the loading view shown by startQqLogin.
     */
    private class QqLoginListener implements IUiListener {

        @Override
        public void onComplete(final Object response) {
            if ("".equals(SuningUrl.ENVIRONMENT)) {
                onQqAuthComplete(response);
            } else {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onQqAuthComplete(response);
                    }
                };
                CustomDialog.Builder builder = new CustomDialog.Builder().setMessage(response.toString()).setRightButton(getString(R.string.myebuy_pub_confirm), listener);
                builder.setCancelable(false);
                showDialog(builder.create());
            }
        }

        @Override
        public void onError(UiError e) {
            hideLoadingView();
        }

        @Override
        public void onCancel() {
            hideLoadingView();
        }


    }
}
