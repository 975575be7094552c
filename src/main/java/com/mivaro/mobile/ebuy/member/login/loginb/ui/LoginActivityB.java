/*
 * Runs the member login screen. It has a one-time welcome panel, an account-and-password form, a
 * phone-and-SMS-code form and third-party login buttons. onCreate binds the views and may preload
 * the last account as a masked label. Every input listener then ends in updateLoginButton, which
 * gates the login button. Network tasks report back through onResult by task id (101–108), and
 * password or token logins report through onLoginResult. requestAccountCheck asks, per account,
 * whether an image code or a slider is needed, and updateLoginInputs shows the matching widget. A
 * successful login saves history and preferences, then finishes with RESULT_FIRST_USER.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.mivaro.event.EventBus;
import com.mivaro.mobile.PageNavigator;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.commonview.shape.RoundImageView;
import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.components.view.sliderbutton.SlidingButtonLayout;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.LoginManager;
import com.mivaro.mobile.ebuy.member.login.common.dao.AccountHistoryDao;
import com.mivaro.mobile.ebuy.member.login.common.dao.PhoneHistoryDao;
import com.mivaro.mobile.ebuy.member.login.common.model.AlipayAuthResult;
import com.mivaro.mobile.ebuy.member.login.common.model.AlipaySignInfo;
import com.mivaro.mobile.ebuy.member.login.common.model.ApiResultInfo;
import com.mivaro.mobile.ebuy.member.login.common.model.LoginHistory;
import com.mivaro.mobile.ebuy.member.login.common.model.LoginPhoneHistory;
import com.mivaro.mobile.ebuy.member.login.common.model.LoginTypeInfo;
import com.mivaro.mobile.ebuy.member.login.common.task.AlipayAuthInfoTask;
import com.mivaro.mobile.ebuy.member.login.common.task.NeedVerifyCodeTask;
import com.mivaro.mobile.ebuy.member.login.common.task.SceneLoginTask;
import com.mivaro.mobile.ebuy.member.login.common.ui.LoginTicketReporter;
import com.mivaro.mobile.ebuy.member.login.common.ui.RegisterLoginActivity;
import com.mivaro.mobile.ebuy.member.login.custom.PicVerifyCodeHelper;
import com.mivaro.mobile.ebuy.member.login.custom.verificationCode.RegetCodeButton;
import com.mivaro.mobile.ebuy.member.login.loginb.model.PassportModule;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.task.NewPassportModuleTask;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.task.SendSmsCodeTask;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.task.SendVoiceVerifyCodeTask;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.task.VerifyCodeLoginTask;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.ui.RegisterB1Activity;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.ui.RegisterPasswordBActivity;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.ui.RegisterSuccessBActivity;
import com.mivaro.mobile.ebuy.member.login.loginb.util.CodeHelper;
import com.mivaro.mobile.ebuy.member.login.loginb.view.CustomAccountViewB;
import com.mivaro.mobile.ebuy.member.login.loginb.view.CustomPasswordViewB;
import com.mivaro.mobile.ebuy.member.login.loginb.view.CustomPicVerifyCodeViewB;
import com.mivaro.mobile.ebuy.member.login.loginb.view.VertifyCodeView;
import com.mivaro.mobile.ebuy.member.login.unionLogin.model.UnionLoginInfo;
import com.mivaro.mobile.ebuy.member.login.unionLogin.task.UnionLoginTask;
import com.mivaro.mobile.ebuy.member.login.unionLogin.ui.UnionLogonBindPhoneActivity1;
import com.mivaro.mobile.ebuy.member.login.util.AlipayParams;
import com.mivaro.mobile.ebuy.member.login.util.AssetReader;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.member.myebuy.util.ErrorReporter;
import com.mivaro.mobile.exceptionreport.ExceptionReporter;
import com.mivaro.mobile.manager.vi.ViScaler;
import com.mivaro.mobile.share.helper.ShareHelper;
import com.mivaro.mobile.ebuy.snsdk.cache.drawable.gif.GifImageView;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.util.Jni;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.statistics.custom.CustomLogManager;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;
import com.mivaro.service.ebuy.utils.DeviceFpManager;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 登录注册页
 */
public class LoginActivityB extends SuningBaseActivity implements SuningNetTask.OnResultListener,
        UserService.LoginCallback {

    /**
     * Domains appended after a bare "name@" in updateAccountDropdown. That loop reads exactly five
     * entries, so this array must keep at least five.
     */
    private static final String[] emailDomains = new String[]{"qq.com", "163.com", "126.com", "sina.com", "sohu.com"};
    /**
     * Domains offered once part of a domain is typed after '@'. updateAccountDropdown loops a
     * fixed 19 times, which equals this array's current length, so the count and the array must
     * change together.
     */
    private static final String[] extendedEmailDomains = new String[]{"qq.com", "163.com", "126.com", "sohu.com",
            "sina.com", "hotmail.com",
            "foxmail.com", "139.com", "189.cn", "tom.com", "hotmail.com.cn", "sina.cn",
            "vip.qq.com", "vip.sina.com", "vip.163.com", "wo.com.cn", "21cn.com", "yeah.net", "netease.com"};
    /**
     * 账号图片验证码
     */
    private CustomPicVerifyCodeViewB accountPicVerifyView;
    /**
     * Same kind of image-code view as the account one, used in the phone-code form.
     * phonePicVerifyHelper refreshes and validates it.
     */
    private CustomPicVerifyCodeViewB phonePicVerifyView;
    private VertifyCodeView phoneVerifyCodeView;
    private View accountPicVerifyLine;
    private View phonePicVerifyLine;
    private PicVerifyCodeHelper accountPicVerifyHelper;
    private PicVerifyCodeHelper phonePicVerifyHelper;
    /**
     * Sliders shown instead of the image code when the captcha check selects slider mode. Their
     * drag callbacks store a token in accountSlideToken or phoneSlideToken.
     */
    private SlidingButtonLayout accountSlidingLayout;
    private SlidingButtonLayout phoneSlidingLayout;
    /**
     * Copied from LoginTypeInfo.isSlider() in handleLoginConfigResult. Together with the matching
     * *PicRequired flag it picks the slider (true) or the image code (false). Both are reset when
     * the user drops the remembered account.
     */
    private boolean accountSlideDone;
    private boolean phoneSlideDone;
    /**
     * Token reported when a slider drag finishes. It is emptied whenever updateLoginInputs or an
     * SLR_ERR_0003 reply resets the slider. A non-empty value alone satisfies the captcha part of
     * updateLoginButton.
     */
    private String accountSlideToken;
    private String phoneSlideToken;
    /**
     * Suggestion adapters bound to the two auto-complete inputs; updateAccountDropdown and
     * updatePhoneDropdown refill their item lists. They are separate from the ArrayAdapters behind
     * the history popups.
     */
    private AccountChooseAdapter accountNameAdapterHolder;
    private AccountChooseAdapter phoneNameAdapterHolder;
    private TextView loginTipText;
    private TextView otherAccountText;
    private Tencent tencentApi;
    private View phoneLine;
    private View passwordLine;
    private RegetCodeButton getCodeButton;
    private Animation outAnimation;
    private Animation inAnimation;
    /**
     * True when the shown account, typed or remembered, matches isPhoneNumber. The phone tab then
     * reuses that account instead of asking again.
     */
    private boolean accountIsPhone;
    /**
     * True while a remembered account is shown as a masked label instead of in the account input.
     * Most enable and send checks accept it in place of typed text. switchInputViews, resetLoginUi
     * and a successful registration clear it.
     */
    private boolean fromHistory;
    /**
     * Set from the CMS reply (task 107) and passed to the registration screens as isCmsSuccess.
     */
    private boolean cmsSuccess;
    private String headImageUrl;
    /**
     * Texts and links taken from the first item of each CMS module in applyPassportData. They stay
     * null when a module is missing and are forwarded to the register and register-success
     * screens.
     */
    private String srs1;
    private String susYfbQian;
    private String susNewGift;
    private String susNewButton;
    private String susAd;
    private String susNewButtonLink;
    private String susAdLink;
    private String srsBack;
    /**
     * Channel code set by unionClickListener: "1" WeChat, "2" QQ, "3" Alipay, "4" yfb, "5" the
     * fifth option. After a login without credentials succeeds it is saved as LOGIN_B_LAST_STATE,
     * and the next visit compares it with option index + 1.
     */
    private String loginChannel;
    /**
     * Set in initUnionLoginOptions when LOGIN_B_LAST_STATE is non-empty. It then stops
     * initAccountHistory and initPhoneHistory from preloading the remembered account.
     */
    private boolean hasLastLogin;
    /**
     * True when success comes from a path without the password call: union login, scene login or
     * the loginWithCredentials skip branch. onLoginResult then stores the channel instead of
     * account history.
     */
    private boolean loginSkipped;
    /**
     * Account returned by the user service at start-up. It feeds the masked label and the captcha
     * check, and it is emptied when the user switches away from it.
     */
    private String lastLogonAccount;
    private RelativeLayout firstLoginLayout;
    private RoundImageView firstLogoView;
    private Button firstLoginButton;
    private Button firstRegisterButton;
    /**
     * Uptime in milliseconds taken by startLoginTiming; reportLoginSuccess subtracts it to get the
     * login duration.
     */
    private long loginStartTime;
    private LinearLayout functionAreaContainer;
    private LinearLayout accountPasswordLayout;
    private LinearLayout identifyingCodeLayout;
    private List<LoginHistory> accountHistory;
    private List<LoginPhoneHistory> phoneHistory;
    private CustomAccountViewB phoneAccountView;
    /**
     * Full SMS code delivered by the code view's completion callback. doPhoneLogin requires at
     * least 4 characters.
     */
    private String verifyCode;
    private FrameLayout phoneVerifyCodeFrame;
    private TextView voiceAgainText;
    private LinearLayout voiceSuccessLayout;
    private GifImageView dialingIcon;
    /**
     * Handler used only for the 20-second voice-call reset, so onDestroy can cancel that delay on
     * its own.
     */
    private final Handler dialingHandler = new Handler();
    private RelativeLayout loginContentLayout;
    private RoundImageView loginLogo;
    private RelativeLayout loginLayout;
    /**
     * Last keyboard state seen by the layout listeners. The hide and show work runs only when the
     * measured state differs from it.
     */
    private boolean keyboardShown;
    private TextView loginHistoryText;
    private View accountLine;
    /**
     * Value of LOGIN_B_IS_FIRST_IN read at start-up. Empty means this is the first visit, and the
     * CMS reply then also fills the welcome logo.
     */
    private String firstInFlag;
    private TextView titleLoginText;
    private ImageView registerIcon;
    private TextView hintText;
    /**
     * Set just before switchInputViews when leaving a remembered non-phone account for the code
     * form. It makes the outgoing layout hide, and it is cleared when the incoming animation ends.
     */
    private boolean clearingHistory;
    private SuningDBHelper dbHelper;
    private Button loginButton;
    private CustomAccountViewB accountView;
    private CustomPasswordViewB passwordView;
    private String currentAccount;
    private String phoneNumber;
    private String password;
    private String couponTicket;
    private String eppUrl;
    private String eppNewUrl;
    private String eppToken;
    private PopupWindow accountPopup;
    private PopupWindow phonePopup;
    /**
     * Backing lists for the popup ArrayAdapters. The refresh methods clear and refill them in
     * place, so they must exist (popup created) before a refresh.
     */
    private List<String> accountNames;
    private List<String> phoneNames;
    private ArrayAdapter<String> accountNameAdapter;
    private ArrayAdapter<String> phoneNameAdapter;
    private boolean fromThirdParty;
    /**
     * True until the choose icon first lays out. That first layout builds the popup, and later
     * layouts only refresh it.
     */
    private boolean accountPopupFirstShow = true;
    private boolean phonePopupFirstShow = true;
    private final int passwordMinLength;
    /**
     * True after the register screen returns success. handleResultIntent then switches to the
     * account form and logs in with the returned credentials.
     */
    private boolean registerSucceeded;
    /**
     * Copied from LoginTypeInfo.isNeedVerify(). When false, no captcha widget is shown and the
     * captcha conditions in updateLoginButton are skipped.
     */
    private boolean accountPicRequired;
    private boolean phonePicRequired;
    /**
     * Keeps the post-registration success screen from opening more than once per activity
     * instance.
     */
    private boolean registerSuccessShown;
    /**
     * Set by the input's layout callback. updateAccountDropdown only pops up suggestions for
     * non-empty input once this is true.
     */
    private boolean accountDropdownTouched;
    private boolean phoneDropdownTouched;
    /**
     * Completeness flags read by updateLoginButton. Each listener updates its own flag and then
     * re-evaluates the button.
     */
    private boolean accountHasText;
    private boolean passwordValid;
    private boolean accountPicFilled;
    private boolean phoneHasText;
    private boolean phonePicFilled;
    private boolean phoneCodeFilled;
    /**
     * Remote switch results filled by loadLoginSwitches; they decide which third-party options
     * appear.
     */
    private boolean wechatEnabled;
    private boolean qqEnabled;
    private boolean yfbEnabled;
    private boolean alipayEnabled;
    /**
     * Intent extra asking to open registration at once. If that registration is cancelled, or a
     * later login fails, this activity finishes too.
     */
    private boolean toRegister;
    /**
     * true shows the account/password form, false the phone/SMS-code form. updateLoginButton,
     * requestAccountCheck and the login button branch on it.
     */
    private boolean accountLoginMode;
    /**
     * Remote "logintabmes" switch value. Only "1" shows the form-toggle text, allows starting in
     * code mode, and offers the phone-login button in the wrong-password dialog.
     */
    private String tabSwitchValue;
    /**
     * Intent extra. When true, the register icon, the welcome panel and the third-party area stay
     * hidden.
     */
    private boolean fromAuth;
    /**
     * False while a form-switch animation runs. The toggle and "other account" taps are ignored
     * until it returns to true.
     */
    private boolean animationIdle;
    /**
     * Main-thread handler for third-party results and queued error toasts. onDestroy sets it to
     * null, so background posts check it first.
     */
    private Handler handler;
    /**
     * Keyboard listeners for API 19+ (animated) and older versions (plain). setupStatusBarOverlay
     * registers one of them and onDestroy removes both.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListenerNew;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListenerOld;
    /**
     * Click handler shared by the third-party option items; nulled in onDestroy.
     */
    private View.OnClickListener unionClickListener;

    /**
     * Sets field defaults and builds the handler and listeners. The two layout listeners are final
     * and must be assigned here. A Handler made without a Looper binds to the constructing thread,
     * the main thread for an activity.
     */
    public LoginActivityB() {
        passwordMinLength = 6;
        registerSucceeded = false;
        accountPicRequired = false;
        phonePicRequired = false;
        registerSuccessShown = false;
        accountDropdownTouched = false;
        phoneDropdownTouched = false;
        accountHasText = false;
        passwordValid = false;
        accountPicFilled = false;
        phoneHasText = false;
        phonePicFilled = false;
        phoneCodeFilled = false;
        wechatEnabled = false;
        qqEnabled = false;
        yfbEnabled = false;
        alipayEnabled = false;
        toRegister = false;
        accountLoginMode = true;
        tabSwitchValue = "0";
        fromAuth = false;
        animationIdle = true;
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Each message first hides the loading view that the starting call showed.
                hideLoadingView();
                switch (msg.what) {
                    // msg.obj is a WeChat authorization code String. Outside the "prd" environment
                    // the code is shown in a non-cancelable dialog, and the union login starts
                    // only when the user confirms.
                    case 4:
                        final String wxCode = (String) msg.obj;
                        if ("prd".equals(SuningUrl.ENVIRONMENT)) {
                            requestWechatUnionLogin(wxCode);
                        } else {
                            View.OnClickListener confirmListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestWechatUnionLogin(wxCode);
                                }
                            };
                            CustomDialog.Builder builder = new CustomDialog.Builder()
                                    .setMessage(wxCode).setRightButton(getString(R.string.myebuy_pub_confirm), confirmListener);
                            builder.setCancelable(false);
                            showDialog(builder.create());
                        }
                        break;
                    case 10:
                        // msg.obj is the Map that AuthTask.authV2 returned on the background
                        // thread in handleAlipaySignResult. Only a non-empty auth code continues;
                        // otherwise the message just hides the loading view.
                        AlipayAuthResult authResult = new AlipayAuthResult((Map) msg.obj, true);
                        SuningLog.i(TAG, "resultStatus " + authResult.getResultStatus() + " memo " + authResult.getMemo()
                                + " result code " + authResult.getResultCode());
                        if (!TextUtils.isEmpty(authResult.getAuthCode())) {
                            final String aliCode = authResult.getAuthCode();
                            if ("prd".equals(SuningUrl.ENVIRONMENT)) {
                                requestAlipayUnionLogin(aliCode);
                            } else {
                                View.OnClickListener confirmListener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestAlipayUnionLogin(aliCode);
                                    }
                                };
                                CustomDialog.Builder builder = new CustomDialog.Builder()
                                        .setMessage(aliCode)
                                        .setRightButton(getString(R.string.myebuy_pub_confirm), confirmListener);
                                builder.setCancelable(false);
                                showDialog(builder.create());
                            }
                        }
                        break;
                    case 7:
                        // msg.obj is a code String from onActivityResult (request 6, or request 0
                        // with a "code" extra). It goes straight to the yfb union login with no
                        // environment check.
                        final String yfbCode = (String) msg.obj;
                        requestEppUnionLogin(yfbCode);
                        break;
                    case 12:
                        // Posted by handleLoginFailure for fail type 1010.
                        showNetworkErrorToast();
                        break;
                    case 11:
                        // Text from sendMessageToHandler; an empty string shows nothing.
                        String errInfo = (String) msg.obj;
                        if (!TextUtils.isEmpty(errInfo)) {
                            CodeHelper.showToast(LoginActivityB.this, errInfo);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // 键盘弹出时收起头像与联合登录区域
        layoutListenerNew = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Each layout pass measures 50 ms later through a new handler on the calling
                // (main) thread, so a series of layout passes schedules a series of checks.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ((loginContentLayout != null || loginLogo != null) && functionAreaContainer != null
                                && loginHistoryText != null) {
                            Rect rect = new Rect();
                            loginLayout.getWindowVisibleDisplayFrame(rect);
                            // Obscured height is root height minus the visible frame height; after
                            // ViScaler scaling it counts as an open keyboard above a third of the
                            // screen height. For example, root 1920 and visible 1100 give 820,
                            // above 640 on a 1920-high screen if scaling leaves 820 unchanged.
                            if ((int) ViScaler.getInstance(LoginActivityB.this)
                                    .scaleHeight(loginLayout.getRootView().getHeight() - (rect.bottom - rect.top))
                                    > getScreenHeight() / 3) {
                                if (!keyboardShown) {
                                    keyboardShown = true;
                                    // Keyboard opened: close suggestion lists and popups, fade the
                                    // logo out over 200 ms and slide the form up. The slide is 140
                                    // scaled units without the history label and 130 with it, and
                                    // the third-party area is hidden.
                                    dismissDropdowns();
                                    loginLogo.animate().alpha(0.0f).setDuration(200L)
                                            .setInterpolator(new DecelerateInterpolator());
                                    if (loginHistoryText.getVisibility() == View.GONE) {
                                        loginContentLayout.animate()
                                                .translationY(-(float) ViScaler.getInstance(LoginActivityB.this)
                                                .scaleHeight(140.0)).setDuration(200L)
                                                .setInterpolator(new DecelerateInterpolator());
                                    } else {
                                        loginContentLayout.animate()
                                                .translationY(-(float) ViScaler.getInstance(LoginActivityB.this)
                                                .scaleHeight(130.0)).setDuration(200L)
                                                .setInterpolator(new DecelerateInterpolator());
                                    }
                                    functionAreaContainer.setVisibility(View.GONE);
                                }
                            } else if (keyboardShown) {
                                // Keyboard closed: fade the logo back, return the form to its
                                // place, and restore the third-party area unless the page was
                                // opened for authorization.
                                keyboardShown = false;
                                dismissDropdowns();
                                loginLogo.animate().alpha(1.0f).setDuration(200L)
                                        .setInterpolator(new DecelerateInterpolator());
                                loginContentLayout.animate().translationY(0.0f).setDuration(200L)
                                        .setInterpolator(new DecelerateInterpolator());
                                if (!fromAuth) {
                                    functionAreaContainer.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }, 50L);
            }
        };
        // Pre-API-19 variant: the same threshold test, run at once with no delay or animation,
        // that only toggles the third-party area.
        layoutListenerOld = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if ((loginContentLayout != null || loginLogo != null) && functionAreaContainer != null
                        && loginHistoryText != null) {
                    Rect rect = new Rect();
                    loginLayout.getWindowVisibleDisplayFrame(rect);
                    if ((int) ViScaler.getInstance(LoginActivityB.this)
                            .scaleHeight(loginLayout.getRootView().getHeight() - (rect.bottom - rect.top))
                            > getScreenHeight() / 3) {
                        if (!keyboardShown) {
                            keyboardShown = true;
                            functionAreaContainer.setVisibility(View.GONE);
                        }
                    } else if (keyboardShown) {
                        keyboardShown = false;
                        if (!fromAuth) {
                            functionAreaContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        };
        unionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option's tag is the string resource id set in initUnionLoginOptions. The
                // channel code is recorded before the flow starts so onLoginResult can persist it
                // after a successful union login.
                int tag = (Integer) view.getTag();
                if (tag == R.string.login_union_logon_wechat) {
                    loginChannel = "1";
                    loginWechat();
                } else if (tag == R.string.login_union_logon_qq) {
                    loginChannel = "2";
                    loginQq();
                } else if (tag == R.string.login_union_logon_yfb) {
                    loginChannel = "4";
                    loginYfb();
                    StatisticsTools.setClickEvent("8970107");
                    StatisticsTools.setSPMClick("kg1H5", "1", "7", null, null);
                } else if (tag == R.string.login_union_logon_zfb) {
                    loginChannel = "3";
                    StatisticsTools.setClickEvent("8970106");
                    StatisticsTools.setSPMClick("kg1H5", "1", "6", null, null);
                    loginAlipay();
                } else if (tag == R.string.login_union_logon_mendianka) {
                    loginChannel = "5";
                    openOfflineCardLogin();
                }
            }
        };
    }

    /**
     * Closes both auto-complete suggestion lists and both history popups; each step is skipped if
     * that view or popup is not created yet.
     */
    private void dismissDropdowns() {
        if (accountView != null && accountView.getAccountView() != null) {
            accountView.getAccountView().dismissDropDown();
        }
        if (phoneAccountView != null && phoneAccountView.getAccountView() != null) {
            phoneAccountView.getAccountView().dismissDropDown();
        }
        if (accountPopup != null) {
            accountPopup.dismiss();
        }
        if (phonePopup != null) {
            phonePopup.dismiss();
        }
    }

    @Override
    public boolean isPagerStatisticsEnable() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Bind the top bar and login views before setupStatusBarOverlay and handleEntryIntent use
        // them. handleEntryIntent sets fromAuth before initLoginButtons and initFirstLoginViews
        // read it. initLoginButtons binds loginTipText for initSwitchTabs and sets hasLastLogin
        // before initAccountHistory. initPhoneHistory uses lastLogonAccount and tabSwitchValue
        // from earlier steps.
        super.onCreate(bundle);
        setContentView(R.layout.login_activity_logon_b);
        dbHelper = LoginManager.getInstance().getDatabaseHelper();
        bindTopBarViews();
        initLoginViews();
        setupStatusBarOverlay(R.id.rl_root);
        handleEntryIntent();
        initPhoneLoginViews();
        initLoginButtons();
        initSwitchTabs();
        initFirstLoginViews();
        setupListeners();
        initAdapters();
        initAccountHistory();
        initPhoneHistory();
        // The CMS reply arrives later as task 107 and may replace the logo and fill texts for
        // registration screens.
        requestPassportCmsData();
    }

    private void setupStatusBarOverlay(int rootLayoutId) {
        Window window = getWindow();
        // From API 19 the status bar is translucent. A black strip as tall as the status bar is
        // added at the top of the decor view, and the root is padded by the same height. Older
        // versions push the content down 30 scaled units and hide the logo.
        if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View splitStatusBar = new View(window.getContext());
            int height = getStatusBarHeight(window.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.TOP;
            splitStatusBar.setLayoutParams(params);
            splitStatusBar.setBackgroundColor(Color.parseColor("#000000"));
            decorView.addView(splitStatusBar);
            RelativeLayout rootLayout = (RelativeLayout) findViewById(rootLayoutId);
            rootLayout.setPadding(0, height, 0, 0);
            // Only the listener matching the branch is registered; onDestroy removes both.
            loginLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListenerNew);
        } else {
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentParams.setMargins(0, (int) ViScaler.getInstance(LoginActivityB.this).scaleHeight(30.0), 0, 0);
            loginContentLayout.setLayoutParams(contentParams);
            loginLogo.setVisibility(View.GONE);
            loginLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListenerOld);
        }
    }

    private int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; if no id is found the
        // result stays 0, making the strip and padding zero height.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void bindTopBarViews() {
        ImageView backIcon = (ImageView) findViewById(R.id.iv_back);
        titleLoginText = (TextView) findViewById(R.id.tv_title_login);
        registerIcon = (ImageView) findViewById(R.id.iv_to_register);
        // Back arrow acts like the hardware back key: it hides the keyboard, posts a login-cancel
        // UserEvent and finishes with RESULT_FIRST_USER + 2, which equals 3.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountView.getAccountView().clearFocus();
                hideKeyboard(accountView.getAccountView());
                EventBus.getDefault().post(new UserEvent(UserEvent.TYPE_LOGIN_CANCEL));
                LoginActivityB.this.setResult(Activity.RESULT_FIRST_USER + 2);
                LoginActivityB.this.finish();
            }
        });
        // Register screen is started with request 0; onActivityResult handles its return as a
        // possible successful registration.
        registerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("8980101");
                StatisticsTools.setSPMClick("MeOZ", "1", "1", null, null);
                Intent intent = new Intent(LoginActivityB.this, RegisterB1Activity.class);
                intent.putExtra("isCmsSuccess", cmsSuccess);
                intent.putExtra("srs1", srs1);
                intent.putExtra("srs_back", srsBack);
                startActivityForResult(intent, 0);
            }
        });
    }

    private void initFirstLoginViews() {
        firstLoginLayout = (RelativeLayout) findViewById(R.id.rl_login_layout_first);
        firstLogoView = (RoundImageView) findViewById(R.id.iv_login_logo_first);
        firstLoginButton = (Button) findViewById(R.id.btn_logon_first);
        firstRegisterButton = (Button) findViewById(R.id.btn_register_first);
        // Logo diameter is 250/750 of the screen width and the radius half of it, e.g. 1080 px
        // wide gives 360 and radius 180.
        int width = getScreenWidth() * 250 / 750;
        firstLogoView.setRadius(width / 2);
        // Authorization entry skips the welcome panel and goes straight to the login form without
        // a register icon.
        if (fromAuth) {
            registerIcon.setVisibility(View.GONE);
            titleLoginText.setVisibility(View.VISIBLE);
            firstLoginLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            setLoginStatistics();
        } else {
            // Welcome panel shows only while LOGIN_B_IS_FIRST_IN is empty. The flag is written at
            // once, so the next visit opens the login form even if this one is left from the
            // welcome panel.
            firstInFlag = SuningSP.getInstance().getPreferencesVal("LOGIN_B_IS_FIRST_IN", "");
            if (TextUtils.isEmpty(firstInFlag)) {
                titleLoginText.setVisibility(View.GONE);
                registerIcon.setVisibility(View.GONE);
                firstLoginLayout.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
                SuningSP.getInstance().putPreferencesVal("LOGIN_B_IS_FIRST_IN", "1");
                setFirstLoginStatistics();
            } else {
                titleLoginText.setVisibility(View.VISIBLE);
                registerIcon.setVisibility(View.VISIBLE);
                firstLoginLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
                setLoginStatistics();
            }
        }
    }

    private void requestPassportCmsData() {
        // Loading type 0 and id 107; onResult handles the CMS data, and failure only sets
        // cmsSuccess to false.
        NewPassportModuleTask task = new NewPassportModuleTask();
        task.setId(107);
        task.setLoadingType(0);
        task.setOnResultListener(this);
        task.execute();
    }

    private void initSwitchTabs() {
        accountPasswordLayout = (LinearLayout) findViewById(R.id.layout_account_password_ll);
        identifyingCodeLayout = (LinearLayout) findViewById(R.id.layout_identifying_code_ll);
        // Switch defaults to "0"; only "1" shows the text that toggles between the two forms.
        tabSwitchValue = SwitchManager.getInstance(this).getSwitchValue("logintabmes", "0");
        if ("1".equals(tabSwitchValue)) {
            loginTipText.setVisibility(View.VISIBLE);
        } else {
            loginTipText.setVisibility(View.GONE);
        }
    }

    private void initLoginViews() {
        loginLayout = (RelativeLayout) findViewById(R.id.rl_login_layout);
        loginLogo = (RoundImageView) findViewById(R.id.iv_login_logo);
        // Same sizing as the welcome logo: diameter 250/750 of screen width, radius half of it.
        int width = getScreenWidth() * 250 / 750;
        loginLogo.setRadius(width / 2);
        loginContentLayout = (RelativeLayout) findViewById(R.id.rl_login_content);
        loginHistoryText = (TextView) findViewById(R.id.tv_login_history);
        accountView = (CustomAccountViewB) findViewById(R.id.login_account);
        accountView.setMode(1);
        accountLine = findViewById(R.id.login_account_line);
        passwordView = (CustomPasswordViewB) findViewById(R.id.login_password);
        passwordView.setMode(1);
        passwordLine = findViewById(R.id.login_password_line);
        accountPicVerifyView = (CustomPicVerifyCodeViewB) findViewById(R.id.login_account_pic_verifycode);
        accountPicVerifyView.applyMode(1);
        accountPicVerifyLine = findViewById(R.id.login_account_pic_verifycode_line);
        accountSlidingLayout = (SlidingButtonLayout) findViewById(R.id.account_sliding_layout);
    }

    private void initPhoneLoginViews() {
        phoneAccountView = (CustomAccountViewB) findViewById(R.id.login_phone);
        phoneAccountView.setMode(2);
        // Suggestions may appear from the first typed character.
        phoneAccountView.getAccountView().setThreshold(1);
        phoneLine = findViewById(R.id.login_phone_line);
        phonePicVerifyView = (CustomPicVerifyCodeViewB) findViewById(R.id.login_phone_pic_verifycode);
        phonePicVerifyView.applyMode(2);
        phonePicVerifyLine = findViewById(R.id.login_phone_pic_verifycode_line);
        phoneSlidingLayout = (SlidingButtonLayout) findViewById(R.id.phone_sliding_layout);
        phoneVerifyCodeView = (VertifyCodeView) findViewById(R.id.login_phone_verifycode);
        getCodeButton = (RegetCodeButton) findViewById(R.id.btn_get_phone_check_code);
        phoneVerifyCodeFrame = (FrameLayout) findViewById(R.id.login_phone_verifycode_view);
        voiceAgainText = (TextView) findViewById(R.id.get_voice_verifycode_view_again);
        voiceSuccessLayout = (LinearLayout) findViewById(R.id.get_voice_verifycode_view_success);
        dialingIcon = (GifImageView) findViewById(R.id.register_dialing_icon);
        hintText = (TextView) findViewById(R.id.tv_hint);
    }

    @Override
    public String getStatisticsTitle() {
        return getResources().getString(R.string.login_page_logon_static);
    }

    private void handleEntryIntent() {
        String username = null;
        // All three extras are read only when the intent carries extras; otherwise toRegister and
        // fromAuth keep their false defaults.
        if (getIntent().getExtras() != null) {
            username = getIntent().getExtras().getString("loginId");
            toRegister = getIntent().getExtras().getBoolean("toRegister", false);
            fromAuth = getIntent().getExtras().getBoolean("fromAuth", false);
        }
        // Registration opens immediately under request 0. If it returns RESULT_CANCELED,
        // onActivityResult finishes this activity as well.
        if (toRegister) {
            Intent intent = new Intent(LoginActivityB.this, RegisterB1Activity.class);
            startActivityForResult(intent, 0);
        }
        if (!TextUtils.isEmpty(username)) {
            accountView.setAccount(username);
        }
        if (fromAuth) {
            registerIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Closes the page when a user is already logged in, and also when the is_Forget_Pwd_Login
        // preference is set. That preference is reset, so it closes the page only once.
        if (isLogin()) {
            finish();
        }
        DeviceFpManager.updateToken();
        super.onResume();
        if (SuningSP.getInstance().getPreferencesVal("is_Forget_Pwd_Login", false)) {
            finish();
            SuningSP.getInstance().putPreferencesVal("is_Forget_Pwd_Login", false);
        }
    }

    private void initLoginButtons() {
        loginButton = (Button) findViewById(R.id.btn_logon);
        // A positive style id from LoginManager restyles the login button text; 0 or less keeps
        // the layout's style.
        if (LoginManager.getInstance().getLoginButtonStyle() > 0) {
            loginButton.setTextAppearance(this, LoginManager.getInstance().getLoginButtonStyle());
        }
        otherAccountText = (TextView) findViewById(R.id.tv_other_account);
        loginTipText = (TextView) findViewById(R.id.tv_login_msg);
        functionAreaContainer = (LinearLayout) findViewById(R.id.function_area_container);
        // Third-party options are built only for LoginManager login modes 1 and 2 and never for
        // the authorization entry.
        if (!fromAuth && (LoginManager.getInstance().getLoginMode() == 1
                || LoginManager.getInstance().getLoginMode() == 2)) {
            initUnionLoginOptions();
        } else {
            functionAreaContainer.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        // Leaving the welcome panel switches statistics to the login page and animates to the
        // login form.
        firstLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("8970102");
                StatisticsTools.setSPMClick("kg1H5", "1", "2", null, null);
                setLoginStatistics();
                switchToLoginView();
            }
        });
        firstRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("8970103");
                StatisticsTools.setSPMClick("kg1H5", "1", "3", null, null);
                Intent intent = new Intent(LoginActivityB.this, RegisterB1Activity.class);
                intent.putExtra("isCmsSuccess", cmsSuccess);
                intent.putExtra("srs1", srs1);
                intent.putExtra("srs_back", srsBack);
                startActivityForResult(intent, 0);
            }
        });
        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountView.getAccountView().clearFocus();
                passwordView.getPasswordView().clearFocus();
                accountPicVerifyView.getInputView().clearFocus();
                phoneAccountView.getAccountView().clearFocus();
                phonePicVerifyView.getInputView().clearFocus();
                hideKeyboard(accountView.getAccountView());
            }
        });
        passwordView.setForgetListener(new CustomPasswordViewB.OnPasswordForgetListener() {
            @Override
            public void onForgetClick() {
                StatisticsTools.setClickEvent("8980103");
                StatisticsTools.setSPMClick("MeOZ", "1", "3", null, null);
                // Clears the logonNewAccount preference and opens the forgot-password web page.
                SuningSP.getInstance().putPreferencesVal("logonNewAccount", "");
                final String url = SuningUrl.AQ_SUNING_COM + "asc/wap/forgetpsw/show_1.do";
                openWebUrl(url);
            }
        });
        accountView.setInputListener(new CustomAccountViewB.OnAccountInputListener() {
            @Override
            public void onChooseClick() {
                // The popup exists only after onChooseIconLayout has run once. The arrow shows
                // "up" while the popup is visible, and the popup's dismiss listener turns it back
                // down.
                if (!accountPopup.isShowing()) {
                    accountView.getChooseIcon().setImageResource(R.drawable.login_triangle_up_bg);
                    accountPopup.showAsDropDown(findViewById(R.id.login_account));
                }
                StatisticsTools.setClickEvent("8980113");
                StatisticsTools.setSPMClick("MeOZ", "1", "12", null, null);
            }

            @Override
            public void onAccountLayout() {
                accountDropdownTouched = true;
            }

            @Override
            public void onChooseIconLayout() {
                // First layout of the choose icon builds the popup at full screen width; later
                // layouts only refresh its list from accountHistory.
                if (accountPopupFirstShow) {
                    showAccountPopup(accountHistory, getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT,
                            accountView.getChooseIcon());
                    accountPopupFirstShow = false;
                } else {
                    refreshAccountPopup(accountHistory);
                }
            }

            @Override
            public void onAccountTextChanged(Editable editable) {
                // Account text changes update the phone-shape flag and text flag, re-evaluate the
                // button, and refresh suggestions only while the field has focus, so programmatic
                // fills do not pop the list.
                currentAccount = accountView.getAccount();
                accountIsPhone = isPhoneNumber(currentAccount);
                accountHasText = !TextUtils.isEmpty(editable.toString());
                updateLoginButton();
                if (accountView.isAccountFocused()) {
                    updateAccountDropdown();
                }
            }

            @Override
            public void onAccountFocusChanged(boolean hasFocus) {
                // Leaving the account field triggers the captcha-requirement check for that
                // account; the underline color follows focus in both cases.
                if (!hasFocus) {
                    requestAccountCheck();
                }
                setUnderlineColor(hasFocus, accountLine);
            }
        });
        passwordView.setInputListener(new CustomPasswordViewB.OnPasswordInputListener() {
            @Override
            public void onPasswordTextChanged(Editable editable) {
                password = passwordView.getPassword();
                // A password counts as valid from 6 characters: "12345" keeps the button disabled,
                // "123456" passes. doAccountLogin separately caps it at 20.
                passwordValid = !TextUtils.isEmpty(editable.toString()) && editable.toString().length() >= 6;
                updateLoginButton();
            }

            @Override
            public void onPasswordFocusChanged(boolean hasFocus) {
                setUnderlineColor(hasFocus, passwordLine);
            }

            @Override
            public void onPasswordVisibilityChanged(boolean isSelected) {
                StatisticsTools.setClickEvent("8980102");
                StatisticsTools.setSPMClick("MeOZ", "2", "2", null, null);
                // Switches between plain and masked text, then moves the cursor to the end, since
                // changing the transformation method moves the cursor.
                if (isSelected) {
                    passwordView.getPasswordView().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordView.getPasswordView().setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordView.getPasswordView().setSelection(passwordView.getPassword().length());
            }
        });
        accountPicVerifyView.setPicCodeListener(new CustomPicVerifyCodeViewB.PicCodeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                accountPicFilled = !TextUtils.isEmpty(editable.toString());
                updateLoginButton();
            }

            @Override
            public void onFocusChanged(boolean hasFocus) {
                setUnderlineColor(hasFocus, accountPicVerifyLine);
            }
        });
        accountSlidingLayout.setOnFinshDragListener(new SlidingButtonLayout.OnFinshDragListener() {
            @Override
            public void onFinshDragDone(String slidingResult) {
                // A finished drag stores the slider's result string, which alone can enable the
                // button in account mode.
                accountSlideToken = slidingResult;
                updateLoginButton();
            }
        });
        phoneAccountView.setActionListener(new CustomAccountViewB.OnAccountActionListener() {
            @Override
            public void onChooseClick() {
                if (!phonePopup.isShowing()) {
                    phoneAccountView.getChooseIcon().setImageResource(R.drawable.login_triangle_up_bg);
                    phonePopup.showAsDropDown(findViewById(R.id.login_phone));
                }
                StatisticsTools.setClickEvent("8980113");
                StatisticsTools.setSPMClick("MeOZ", "1", "12", null, null);
            }

            @Override
            public void onInputLayout() {
                phoneDropdownTouched = true;
            }

            @Override
            public void onInputTextChanged(Editable editable) {
                // Each change that forms a valid 11-digit number re-runs the captcha check for it,
                // whether typed or picked from history.
                phoneNumber = phoneAccountView.getAccount();
                if (isPhoneNumber(phoneNumber)) {
                    requestAccountCheck();
                }
                phoneHasText = !TextUtils.isEmpty(editable.toString());
                updateLoginButton();
                if (phoneAccountView.isAccountFocused()) {
                    updatePhoneDropdown();
                }
            }

            @Override
            public void onInputFocusChanged(boolean hasFocus) {
                setUnderlineColor(hasFocus, phoneLine);
            }

            @Override
            public void onChooseIconLayout() {
                // Same first-build-then-refresh rule as the account popup, using phoneHistory.
                if (phonePopupFirstShow) {
                    showPhonePopup(phoneHistory, getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT,
                            phoneAccountView.getChooseIcon());
                    phonePopupFirstShow = false;
                } else {
                    refreshPhonePopup(phoneHistory);
                }
            }
        });
        phonePicVerifyView.setCheckCodeListener(new CustomPicVerifyCodeViewB.CheckCodeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                phonePicFilled = !TextUtils.isEmpty(editable.toString());
                updateLoginButton();
            }

            @Override
            public void onFocusChanged(boolean hasFocus) {
                setUnderlineColor(hasFocus, phonePicVerifyLine);
            }
        });
        phoneSlidingLayout.setOnFinshDragListener(new SlidingButtonLayout.OnFinshDragListener() {
            @Override
            public void onFinshDragDone(String slidingResult) {
                phoneSlideToken = slidingResult;
                updateLoginButton();
            }
        });
        phoneVerifyCodeView.setCompleteListener(new VertifyCodeView.CodeListener() {
            @Override
            public void onCodeComplete(String phoneCode) {
                // Completion stores the whole code and marks it filled. Any later edit clears the
                // filled flag until the code is complete again.
                verifyCode = phoneCode;
                phoneCodeFilled = !TextUtils.isEmpty(phoneCode);
                updateLoginButton();
            }

            @Override
            public void onCodeChanged() {
                phoneCodeFilled = false;
                updateLoginButton();
            }
        });
        phoneVerifyCodeView.setItemListener(new VertifyCodeView.FirstItemListener() {
            @Override
            public void onFirstItemInput() {
                // Hint text is shown only while the first code cell is empty.
                hintText.setVisibility(View.GONE);
            }

            @Override
            public void onFirstItemDeleted() {
                hintText.setVisibility(View.VISIBLE);
            }
        });
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No typed number and no remembered phone number means there is nothing to send a
                // code to.
                if (!phoneHasText && (!fromHistory || !isPhoneNumber(lastLogonAccount))) {
                    CodeHelper.showToast(LoginActivityB.this, R.string.login_act_phone_get_verify_code_error);
                    return;
                }
                // Remaining checks, in order: a valid number; an image code typed when one is
                // needed; a slider token when a slider is needed. Sending then needs no captcha, a
                // locally valid image code, or a slider token, always with a typed or remembered
                // number. If no branch matches, the click does nothing.
                if (!isPhoneNumber(phoneNumber)) {
                    CodeHelper.showToast(LoginActivityB.this, R.string.login_register_right_phone_number);
                } else if (phonePicRequired && !phonePicFilled && !phoneSlideDone) {
                    CodeHelper.showToast(LoginActivityB.this, R.string.login_act_phone_get_verify_code_error1);
                } else if (phonePicRequired && TextUtils.isEmpty(phoneSlideToken) && phoneSlideDone) {
                    CodeHelper.showToast(LoginActivityB.this, R.string.login_act_login_slide_to_right);
                } else if ((!accountLoginMode && (phoneHasText || fromHistory) && !phonePicRequired)
                        || ((phoneHasText || fromHistory) && phonePicFilled && phonePicVerifyHelper.verifyInput())
                        || ((phoneHasText || fromHistory) && !TextUtils.isEmpty(phoneSlideToken))) {
                    // 发送手机验证码
                    StatisticsTools.setClickEvent("8980108");
                    StatisticsTools.setSPMClick("MeOZ", "2", "7", null, null);
                    requestVerifyCode();
                }
            }
        });
        getCodeButton.setCountdownListener(new RegetCodeButton.CountdownListener() {
            @Override
            public void onCountdownFinished(int time) {
                // Countdown end restores the "get again" text, dark text and normal border color.
                getCodeButton.setText(getResources().getString(R.string.login_get_verifycode_again));
                getCodeButton.setTextColor(getResources().getColor(R.color.login_text_222222));
                ((GradientDrawable) getCodeButton.getBackground()).setStroke(
                        (int)(getResources().getDimension(R.dimen.ios_public_space_1px)), getResources().getColor(R.color.login_phone_msg_normal));
            }

            @Override
            public void onCountdownElapsed(int time) {
                // Voice-code frame is visible only while the countdown value passed in is below 4,
                // and hidden otherwise.
                if (time < 4) {
                    phoneVerifyCodeFrame.setVisibility(View.VISIBLE);
                } else {
                    phoneVerifyCodeFrame.setVisibility(View.GONE);
                }
            }
        });
        voiceAgainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice code is offered through a confirm dialog, and the keyboard is hidden so
                // the dialog is not covered.
                showVoiceCodeDialog();
                hideKeyboard(phoneVerifyCodeView);
                StatisticsTools.setClickEvent("8980110");
                StatisticsTools.setSPMClick("MeOZ", "2", "9", null, null);
            }
        });
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("8980107");
                StatisticsTools.setSPMClick("MeOZ", "1", "4", null, null);
                // Login button follows the active form: password login or SMS-code login.
                if (accountLoginMode) {
                    doAccountLogin();
                } else {
                    doPhoneLogin();
                }
            }
        });
        loginTipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a switch animation runs, so repeated taps cannot start overlapping
                // animations.
                if (animationIdle) {
                    StatisticsTools.setClickEvent("8980106");
                    StatisticsTools.setSPMClick("MeOZ", "1", "6", null, null);
                    if (!accountLoginMode) {
                        // Code form back to the password form: only the tip text and description
                        // change, and the animation keeps entered values.
                        accountLoginMode = true;
                        phoneAccountView.setClearDescription(getString(R.string.login_b_des_account_clear));
                        loginTipText.setText(getResources().getString(R.string.login_user_name_msg));
                        loginTipText.setContentDescription(getText(R.string.login_b_des_codetoaccount));
                        switchInputViewsBack(accountPasswordLayout, identifyingCodeLayout);
                    } else {
                        // Password form to the code form. The flag flips first because the
                        // animation callbacks read it to decide focus and which history items to
                        // show.
                        accountLoginMode = false;
                        // When the remembered account is a phone number and its masked label
                        // shows, the label stands in for the phone input, which stays hidden.
                        if (accountIsPhone && loginHistoryText.getVisibility() == View.VISIBLE) {
                            phoneAccountView.setVisibility(View.GONE);
                            phoneLine.setVisibility(View.GONE);
                        } else {
                            phoneAccountView.setClearDescription(getString(R.string.login_b_des_phone_clear));
                            phoneAccountView.setVisibility(View.VISIBLE);
                            phoneLine.setVisibility(View.VISIBLE);
                            if (accountIsPhone) {
                                phoneAccountView.setAccount(currentAccount);
                            } else if (otherAccountText.getVisibility() == View.VISIBLE) {
                                // A remembered non-phone account cannot receive an SMS code, so it
                                // is dropped. Captcha state resets, the CMS logo returns, and
                                // switchInputViews empties every input while moving to the code
                                // form. clearingHistory makes that call hide the password layout,
                                // and the early return skips updateLoginInputs.
                                clearingHistory = true;
                                accountPicRequired = phonePicRequired = false;
                                accountSlideDone = phoneSlideDone = false;
                                phonePicVerifyView.setVisibility(View.GONE);
                                phoneSlidingLayout.setVisibility(View.GONE);
                                phonePicVerifyLine.setVisibility(View.GONE);
                                accountPicVerifyView.setVisibility(View.GONE);
                                accountSlidingLayout.setVisibility(View.GONE);
                                accountPicVerifyLine.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(headImageUrl)) {
                                Meteor.with(LoginActivityB.this).loadImage(
                                        headImageUrl, loginLogo, 0);
                            } else {
                                loginLogo.setImageResource(0);
                            }
                            switchInputViews(identifyingCodeLayout, accountPasswordLayout);
                            updateLoginButton();
                            RelativeLayout.LayoutParams tipsParams = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            tipsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            loginTipText.setLayoutParams(tipsParams);
                            loginTipText.setText(getResources().getString(R.string.login_user_name));
                            loginTipText.setContentDescription(getText(R.string.login_b_des_acounttocode));
                                return;
                            }
                        }
                        // Plain switch to the code form; both layouts keep their values.
                        loginTipText.setText(getResources().getString(R.string.login_user_name));
                        loginTipText.setContentDescription(getText(R.string.login_b_des_acounttocode));
                        switchInputViewsBack(identifyingCodeLayout, accountPasswordLayout);
                    }
                    // Captcha widgets are laid out again for the now-active mode before the button
                    // is re-evaluated.
                    updateLoginInputs();
                    updateLoginButton();
                }
            }
        });
        otherAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animationIdle) {
                    StatisticsTools.setClickEvent("8980105");
                    StatisticsTools.setSPMClick("MeOZ", "1", "5", null, null);
                    // Forgets the remembered account. Captcha flags reset, the CMS logo replaces
                    // the cached head image, and the current form replays through switchInputViews
                    // with the same layout in and out. That empties all inputs and history state
                    // without changing mode.
                    accountPicRequired = phonePicRequired = false;
                    accountSlideDone = phoneSlideDone = false;
                    phonePicVerifyView.setVisibility(View.GONE);
                    phoneSlidingLayout.setVisibility(View.GONE);
                    phonePicVerifyLine.setVisibility(View.GONE);
                    accountPicVerifyView.setVisibility(View.GONE);
                    accountSlidingLayout.setVisibility(View.GONE);
                    accountPicVerifyLine.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(headImageUrl)) {
                        Meteor.with(LoginActivityB.this).loadImage(
                                headImageUrl, loginLogo, 0);
                    } else {
                        loginLogo.setImageResource(0);
                    }
                    if (accountLoginMode) {
                        // Same layout passed as in and out: it slides out and back in;
                        // clearingHistory is false here, so it is not hidden in between.
                        switchInputViews(accountPasswordLayout, accountPasswordLayout);
                    } else {
                        switchInputViews(identifyingCodeLayout, identifyingCodeLayout);
                    }
                    updateLoginButton();
                    RelativeLayout.LayoutParams tipsParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tipsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    loginTipText.setLayoutParams(tipsParams);
                }
            }
        });
    }

    private void resetGetCodeButton() {
        // Acts only when the button no longer shows its initial "get code" text, meaning a
        // countdown started. It then stops the countdown, restores text and border, and hides the
        // voice-code frame.
        if (!getResources().getString(R.string.login_get_verifycode).equals(getCodeButton.getText().toString())) {
            getCodeButton.resetCountdown();
            getCodeButton.setText(getResources().getString(R.string.login_get_verifycode));
            getCodeButton.setTextColor(getResources().getColor(R.color.login_text_222222));
            ((GradientDrawable) getCodeButton.getBackground()).setStroke(
                    (int) getResources().getDimension(R.dimen.ios_public_space_1px),
                    getResources().getColor(R.color.login_phone_msg_normal));
            if (phoneVerifyCodeFrame.getVisibility() == View.VISIBLE) {
                phoneVerifyCodeFrame.setVisibility(View.GONE);
            }
        }
    }

    private void switchToLoginView() {
        // Welcome panel slides out, then the title and register icon appear and the login form
        // slides in. The welcome panel is hidden only when the incoming animation starts.
        Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.login_push_login_view_out);
        final LinearInterpolator interpolator = new LinearInterpolator();
        outAnim.setInterpolator(interpolator);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Blocks the form toggle and "other account" taps until the incoming animation
                // ends.
                animationIdle = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                titleLoginText.setVisibility(View.VISIBLE);
                registerIcon.setVisibility(View.VISIBLE);
                Animation inAnim = AnimationUtils.loadAnimation(LoginActivityB.this,
                        R.anim.login_push_login_view_in);
                inAnim.setInterpolator(interpolator);
                inAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        firstLoginLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animationIdle = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                loginLayout.clearAnimation();
                loginLayout.setVisibility(View.VISIBLE);
                loginLayout.startAnimation(inAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        firstLoginLayout.clearAnimation();
        firstLoginLayout.startAnimation(outAnim);
    }

    private void switchInputViews(final LinearLayout inLayout, final LinearLayout outLayout) {
        // Animates outLayout away, then on its end empties all inputs, sets the choose arrows from
        // history presence, shows both account inputs, and animates inLayout in. Focus moves to
        // the account or phone field when that ends. The animation objects are stored in fields so
        // onDestroy can cancel them.
        outAnimation = AnimationUtils.loadAnimation(this, R.anim.login_push_view_out);
        final LinearInterpolator interpolator = new LinearInterpolator();
        outAnimation.setInterpolator(interpolator);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationIdle = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the history-clearing path hides the outgoing layout. When in and out are
                // the same layout it must stay visible to animate back in.
                if (clearingHistory) {
                    outLayout.setVisibility(View.GONE);
                }
                // Masked history label is removed for good here; both account inputs are made
                // visible below.
                loginHistoryText.setText("");
                loginHistoryText.setVisibility(View.GONE);
                inAnimation = AnimationUtils.loadAnimation(LoginActivityB.this, R.anim.login_push_view_in);
                inAnimation.setInterpolator(interpolator);
                inAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animationIdle = true;
                        clearingHistory = false;
                        if (accountLoginMode) {
                            accountView.getAccountView().requestFocus();
                        } else {
                            phoneAccountView.getAccountView().requestFocus();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                inLayout.clearAnimation();
                // Inputs are emptied only after the old layout has left the screen, so the user
                // never sees them blank mid-slide.
                accountView.getAccountView().setText("");
                passwordView.getPasswordView().setText("");
                phoneAccountView.getAccountView().setText("");
                phoneVerifyCodeView.clearCode();
                if (accountHistory != null && !accountHistory.isEmpty()) {
                    accountView.setChooseVisibility(View.VISIBLE);
                } else {
                    accountView.setChooseVisibility(View.GONE);
                }
                if (phoneHistory != null && !phoneHistory.isEmpty()) {
                    phoneAccountView.setChooseVisibility(View.VISIBLE);
                } else {
                    phoneAccountView.setChooseVisibility(View.GONE);
                }
                accountView.setVisibility(View.VISIBLE);
                accountLine.setVisibility(View.VISIBLE);
                phoneAccountView.setVisibility(View.VISIBLE);
                phoneLine.setVisibility(View.VISIBLE);
                inLayout.setVisibility(View.VISIBLE);
                inLayout.startAnimation(inAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        outLayout.clearAnimation();
        outLayout.startAnimation(outAnimation);
        // fromHistory is read before it is reset just below, so the history label animates out
        // only when it was showing.
        if (fromHistory) {
            loginHistoryText.clearAnimation();
            loginHistoryText.startAnimation(outAnimation);
        }
        // Shared history and phone state is reset at once, before the animations end, and the SMS
        // button returns to its initial state.
        fromHistory = false;
        phoneNumber = "";
        currentAccount = "";
        lastLogonAccount = "";
        accountIsPhone = false;
        otherAccountText.setVisibility(View.GONE);
        resetGetCodeButton();
    }

    private void showVoiceCodeDialog() {
        // Voice-code confirm dialog; only the positive button sends the request.
        displayDialog(getResources().getString(R.string.login_voice_title),
                getResources().getString(R.string.login_voice_content), true,
                getResources().getString(R.string.login_voice_no), R.color.login_text_222222, R.color.white, null,
                getResources().getString(R.string.login_voice_yes), R.color.act_myebuy_text_ff6600, R.color.white,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsTools.setClickEvent("8980111");
                        StatisticsTools.setSPMClick("MeOZ", "2", "10", null, null);
                        requestVoiceCode();
                    }
                });
    }

    private void requestVoiceCode() {
        SendVoiceVerifyCodeTask task = null;
        // Task form follows captcha state. With no captcha, the phone number alone is sent. With
        // an image code, phone, uuid and code are sent, but only if the helper accepts the input;
        // otherwise there is no request and no loading view. With a slider, phone and slider token
        // are sent. The reply is task 105.
        if (!phonePicRequired) {
            task = new SendVoiceVerifyCodeTask(phoneNumber);
        } else if (!phoneSlideDone) {
            if (phonePicVerifyHelper.verifyInput()) {
                task = new SendVoiceVerifyCodeTask(phoneNumber, phonePicVerifyHelper.getUuid(),
                        phonePicVerifyHelper.getCode());
            }
        } else {
            task = new SendVoiceVerifyCodeTask(phoneNumber, phoneSlideToken);
        }
        if (task != null) {
            task.setId(105);
            task.setOnResultListener(this);
            task.execute();
            showLoadingView();
        }
    }

    private void switchInputViewsBack(final LinearLayout inLayout, final LinearLayout outLayout) {
        // Switches between the two forms keeping values. outLayout slides away, inLayout slides
        // in, and outLayout is hidden only when the incoming animation starts. The masked history
        // label goes with the password form when the remembered account is not a phone number.
        outAnimation = AnimationUtils.loadAnimation(this, R.anim.login_push_view_out);
        final LinearInterpolator interpolator = new LinearInterpolator();
        outAnimation.setInterpolator(interpolator);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationIdle = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Moving to the code form with a remembered non-phone account hides the history
                // label, since that account cannot be used there.
                if (fromHistory && !accountIsPhone && !accountLoginMode) {
                    loginHistoryText.setVisibility(View.GONE);
                }
                inAnimation = AnimationUtils.loadAnimation(LoginActivityB.this, R.anim.login_push_view_in);
                inAnimation.setInterpolator(interpolator);
                inAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        outLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        animationIdle = true;
                        if (accountLoginMode) {
                            accountView.getAccountView().requestFocus();
                            // With the history label in place of the account field, focus jumps on
                            // to the password, or to the code cells in phone mode.
                            if (loginHistoryText.getVisibility() == View.VISIBLE) {
                                passwordView.getPasswordView().requestFocus();
                            }
                        } else {
                            phoneAccountView.getAccountView().requestFocus();
                            if (loginHistoryText.getVisibility() == View.VISIBLE) {
                                phoneVerifyCodeView.refocus();
                            }
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                inLayout.clearAnimation();
                inLayout.setVisibility(View.VISIBLE);
                inLayout.startAnimation(inAnimation);
                // Returning to the password form brings the history label back for a remembered
                // non-phone account.
                if (fromHistory && !accountIsPhone && accountLoginMode) {
                    loginHistoryText.clearAnimation();
                    loginHistoryText.setVisibility(View.VISIBLE);
                    loginHistoryText.startAnimation(inAnimation);
                }
                // In account mode the account arrow follows whether history exists; in phone mode
                // it is left visible. The phone arrow follows the mirror rule.
                if (accountLoginMode && (accountHistory == null || accountHistory.isEmpty())) {
                    accountView.setChooseVisibility(View.GONE);
                } else {
                    accountView.setChooseVisibility(View.VISIBLE);
                }
                if (!accountLoginMode && (phoneHistory == null || phoneHistory.isEmpty())) {
                    phoneAccountView.setChooseVisibility(View.GONE);
                } else {
                    phoneAccountView.setChooseVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        outLayout.clearAnimation();
        outLayout.startAnimation(outAnimation);
        if (fromHistory && !accountIsPhone && !accountLoginMode) {
            loginHistoryText.clearAnimation();
            loginHistoryText.startAnimation(outAnimation);
        }
    }

    private void setUnderlineColor(boolean hasFocus, View line) {
        if (hasFocus) {
            // Focused underline uses the selected-line color, unfocused the neutral one.
            line.setBackgroundColor(getResources().getColor(R.color.myebuy_tab_select_line));
        } else {
            line.setBackgroundColor(getResources().getColor(R.color.pub_color_six_login));
        }
    }

    private boolean isPhoneNumber(String text) {
        // Exactly 11 digits starting with 1: "13812345678" matches, "23812345678" and "1381234567"
        // do not; null or empty returns false.
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        return !TextUtils.isEmpty(text) && pattern.matcher(text).matches();
    }

    private boolean isCardNumber(String text) {
        // With matches() the whole text must be exactly 12 digits, so the trailing '$' adds
        // nothing: "123456789012" matches, 11 or 13 digits do not.
        Pattern pattern = Pattern.compile("\\d{12}$");
        return !TextUtils.isEmpty(text) && pattern.matcher(text).matches();
    }

    private void setLoginMode(boolean accountMode) {
        // Switches forms at once without animation; used by result and new-intent paths and the
        // wrong-password dialog. If the history label is visible, both account inputs stay hidden
        // behind it.
        this.accountLoginMode = accountMode;
        if (accountMode) {
            accountPasswordLayout.setVisibility(View.VISIBLE);
            identifyingCodeLayout.setVisibility(View.GONE);
            loginTipText.setText(getResources().getString(R.string.login_user_name_msg));
            loginTipText.setContentDescription(getString(R.string.login_b_des_codetoaccount));
            accountView.getAccountView().requestFocus();
        } else {
            accountPasswordLayout.setVisibility(View.GONE);
            identifyingCodeLayout.setVisibility(View.VISIBLE);
            loginTipText.setText(getResources().getString(R.string.login_user_name));
            loginTipText.setContentDescription(getString(R.string.login_b_des_acounttocode));
            phoneAccountView.getAccountView().requestFocus();
        }
        if (loginHistoryText.getVisibility() == View.VISIBLE) {
            accountView.setVisibility(View.GONE);
            accountLine.setVisibility(View.GONE);
            phoneAccountView.setVisibility(View.GONE);
            phoneLine.setVisibility(View.GONE);
        }
        updateLoginButton();
    }

    private void doPhoneLogin() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        // Checks run in order: network, non-empty number, 11-digit format, then an SMS code of at
        // least 4 characters. The number is saved as the logon account before anything is sent.
        if (!isNetworkAvailable()) {
            showNetworkErrorToast();
        } else {
            if (imm != null && view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            Matcher matcher = Pattern.compile("^1\\d{10}$").matcher(phoneNumber);
            if (TextUtils.isEmpty(phoneNumber)) {
                CodeHelper.showToast(this, R.string.login_please_enter_email_or_tel);
            } else if (!matcher.matches()) {
                CodeHelper.showToast(this, R.string.login_register_right_phone_number);
            } else if (!TextUtils.isEmpty(verifyCode) && verifyCode.length() >= 4) {
                getUserService().saveLogonAccount(phoneNumber);
                // Arguments in captcha mode are: image mode passes uuid then image code; slider
                // mode passes the literal "sillerVerifyCode", an empty string and the slider
                // token. The last argument is always the SMS code. The reply is task 103.
                if (phonePicRequired) {
                    if (!phoneSlideDone) {
                        if (phonePicVerifyHelper.verifyInput()) {
                            submitRegisterForm(phoneNumber, phonePicVerifyHelper.getUuid(),
                                    phonePicVerifyHelper.getCode(), "", verifyCode);
                        }
                    } else if (TextUtils.isEmpty(phoneSlideToken)) {
                        CodeHelper.showToast(this, R.string.login_act_login_slide_to_right);
                    } else {
                        submitRegisterForm(phoneNumber, "sillerVerifyCode", "", phoneSlideToken, verifyCode);
                    }
                } else {
                    submitRegisterForm(phoneNumber, "", "", "", verifyCode);
                }
            } else {
                CodeHelper.showToast(this, R.string.login_pls_input_correct_code);
            }
        }
    }

    private void initAdapters() {
        TextView title = (TextView) findViewById(R.id.title);
        if (title != null) {
            title.setText(getString(R.string.login_upomp_bypay_loginactivity_userlogin));
        }
        // Both inputs get their own suggestion adapter and image-code helper, with scene
        // "logonImg".
        accountNameAdapterHolder = new AccountChooseAdapter(this);
        accountView.getAccountView().setAdapter(accountNameAdapterHolder);
        accountView.getAccountView().setThreshold(1);
        accountPicVerifyHelper = new PicVerifyCodeHelper(this, accountPicVerifyView.getVerifiedIcon(),
                accountPicVerifyView.getInputView());
        accountPicVerifyHelper.setScene("logonImg");
        phoneNameAdapterHolder = new AccountChooseAdapter(this);
        phoneAccountView.getAccountView().setAdapter(phoneNameAdapterHolder);
        phoneAccountView.getAccountView().setThreshold(1);
        phonePicVerifyHelper = new PicVerifyCodeHelper(this, phonePicVerifyView.getVerifiedIcon(),
                phonePicVerifyView.getInputView());
        phonePicVerifyHelper.setScene("logonImg");
        // Phone helper starts with the account helper's uuid.
        phonePicVerifyHelper.setUuid(accountPicVerifyHelper.getUuid());
        // Login button starts disabled; only updateLoginButton enables it.
        loginButton.setEnabled(false);
        CodeHelper.prepare();
    }

    private void requestAccountCheck() {
        // Asks the server whether the account needs a captcha; the reply is task 101. Account mode
        // checks the remembered account while it is shown, else the typed one. Phone mode uses the
        // remembered account only if it is a phone number. An empty account sends nothing.
        if (accountLoginMode) {
            currentAccount = fromHistory ? lastLogonAccount : accountView.getAccount();
            if (!TextUtils.isEmpty(currentAccount)) {
                NeedVerifyCodeTask nt = new NeedVerifyCodeTask(currentAccount);
                nt.setId(101);
                nt.setOnResultListener(this);
                nt.execute();
            }
        } else {
            // 记住的账号有可能是个手机号
            phoneNumber = fromHistory ? (isPhoneNumber(lastLogonAccount) ? lastLogonAccount : phoneAccountView.getAccount())
                    : phoneAccountView.getAccount();
            if (!TextUtils.isEmpty(phoneNumber)) {
                NeedVerifyCodeTask nt = new NeedVerifyCodeTask(phoneNumber);
                nt.setId(101);
                nt.setOnResultListener(this);
                nt.execute();
            }
        }
    }

    private void updateLoginButton() {
        // In account mode the button needs an account (typed or remembered), a password of 6+
        // characters, and either no captcha, a typed image code, or a slider token. Phone mode
        // needs a number, a complete SMS code and the same captcha alternatives. For example,
        // account "abc", password "123456" and an image code required but empty keeps the button
        // disabled.
        if (accountLoginMode
                && (((accountHasText || fromHistory) && passwordValid && !accountPicRequired)
                || ((accountHasText || fromHistory) && passwordValid && accountPicFilled)
                || ((accountHasText || fromHistory) && passwordValid && !TextUtils.isEmpty(accountSlideToken)))
                || (!accountLoginMode && (((phoneHasText || fromHistory) && !phonePicRequired && phoneCodeFilled)
                || ((phoneHasText || fromHistory) && phonePicFilled && phoneCodeFilled)
                || ((phoneHasText || fromHistory) && !TextUtils.isEmpty(phoneSlideToken) && phoneCodeFilled)))) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    private void updateAccountDropdown() {
        // Empty input clears the suggestions and shows the now-empty list anchored under the
        // field.
        accountNameAdapterHolder.getItems().clear();
        final String accountInput = accountView.getAccount();
        if (accountInput.length() < 1) {
            accountNameAdapterHolder.notifyDataSetChanged();
            accountView.getAccountView().setDropDownAnchor(R.id.login_account);
            accountView.getAccountView().setDropDownVerticalOffset(1);
            accountView.getAccountView().showDropDown();
        } else if (Pattern.compile("[\\w-][\\w.@-]*$", Pattern.CASE_INSENSITIVE).matcher(accountInput).matches()) {
            // Saved accounts starting with the input come first in the list.
            AccountHistoryDao dao = new AccountHistoryDao(dbHelper);
            List<LoginHistory> logins = dao.findByPrefix(accountInput);
            int histSize = 0;
            if (logins != null && !logins.isEmpty()) {
                histSize = logins.size();
            }
            for (int j = 0; j < histSize; j++) {
                LoginHistory login = logins.get(j);
                accountNameAdapterHolder.getItems().add(login.getUsername());
            }

            if (accountInput.length() > 1 && accountInput.contains("@") && !accountInput.contains("@@")) {
                String[] segments = accountInput.split("\\@");
                int n = segments.length;
                if (n < 2) {
                    for (int i = 0; i < 5; i++) {
                        String item = segments[0] + "@" + emailDomains[i];
                        if (!accountNameAdapterHolder.getItems().contains(item) && n == 1) {
                            accountNameAdapterHolder.getItems().add(accountInput + emailDomains[i]);
                        }
                    }
                } else if (n == 2) {
                    for (int i = 0; i < 19; i++) {
                        String item = segments[0] + "@" + extendedEmailDomains[i];
                        if (!accountNameAdapterHolder.getItems().contains(item) && extendedEmailDomains[i].startsWith(segments[1]) && !extendedEmailDomains[i].equals(segments[1])) {
                            accountNameAdapterHolder.getItems().add(item);
                        }
                    }
                }
            } else if (logins == null || logins.isEmpty()) {
                // No '@' and no history match closes the list.
                accountView.getAccountView().dismissDropDown();
            }

            // Suggestions pop up only after the input's layout callback has fired at least once.
            if (accountDropdownTouched) {
                accountNameAdapterHolder.notifyDataSetChanged();
                accountView.getAccountView().setDropDownAnchor(R.id.login_account);
                accountView.getAccountView().setDropDownVerticalOffset(1);
                accountView.getAccountView().showDropDown();
            }
        }
    }

    private void updatePhoneDropdown() {
        // Phone suggestions mirror the account ones but accept only digits and offer only saved
        // numbers starting with the input.
        phoneNameAdapterHolder.getItems().clear();
        String phoneInput = phoneAccountView.getAccount();
        if (phoneInput.length() < 1) {
            phoneNameAdapterHolder.notifyDataSetChanged();
            phoneAccountView.getAccountView().setDropDownAnchor(R.id.login_phone);
            phoneAccountView.getAccountView().setDropDownVerticalOffset(1);
            phoneAccountView.getAccountView().showDropDown();
        } else if (Pattern.compile("^[0-9]*$").matcher(phoneInput).matches()) {
            PhoneHistoryDao dao = new PhoneHistoryDao(dbHelper);
            List<LoginPhoneHistory> logins = dao.findByPrefix(phoneInput);
            int histSize = 0;
            if (logins != null && !logins.isEmpty()) {
                histSize = logins.size();
            } else {
                phoneAccountView.getAccountView().dismissDropDown();
            }
            for (int j = 0; j < histSize; j++) {
                if (logins != null) {
                    LoginPhoneHistory login = logins.get(j);
                    if (login != null) {
                        phoneNameAdapterHolder.getItems().add(login.getUsername());
                    }
                }
            }
            if (phoneDropdownTouched) {
                phoneNameAdapterHolder.notifyDataSetChanged();
                phoneAccountView.getAccountView().setDropDownAnchor(R.id.login_phone);
                phoneAccountView.getAccountView().setDropDownVerticalOffset(1);
                phoneAccountView.getAccountView().showDropDown();
            }
        }
    }

    private void initUnionLoginOptions() {
        loadLoginSwitches();
        // Three parallel arrays indexed 0–4: icon, label (also used as the click tag) and
        // accessibility text. The order matches the channel codes "1"–"5".
        final int[] LOGIN_ITEMS = { R.drawable.iv_wechat, R.drawable.iv_qq, R.drawable.iv_zhifubao,
                R.drawable.iv_yifubao, R.drawable.iv_mendian_new};
        final int[] LOGIN_TEXTS = { R.string.login_union_logon_wechat, R.string.login_union_logon_qq,
                R.string.login_union_logon_zfb, R.string.login_union_logon_yfb,
                R.string.login_union_logon_mendianka};
        final int[] LOGIN_DES = { R.string.login_b_des_wx, R.string.login_b_des_qq, R.string.login_b_des_zfb,
                R.string.login_b_des_yfb, R.string.login_b_des_mdk};
        // Option 4 is always offered. Options 0–2 need their app installed and their remote switch
        // on, and login mode 2 turns all three off. Option 3 follows only its switch, with no
        // install check.
        boolean[] loginOptionFlags = { false, false, false, false, true };
        boolean[] installs = CodeHelper.checkAppsInstalled(this,
                new String[] { "com.tencent.mm", "com.tencent.mobileqq", "com.eg.android.AlipayGphone" });
        loginOptionFlags[0] = installs[0];
        loginOptionFlags[1] = installs[1];
        loginOptionFlags[2] = installs[2];
        if (!wechatEnabled) {
            loginOptionFlags[0] = false;
        }
        if (!qqEnabled) {
            loginOptionFlags[1] = false;
        }
        if (!alipayEnabled) {
            loginOptionFlags[2] = false;
        }
        if (LoginManager.getInstance().getLoginMode() == 2) {
            loginOptionFlags[0] = false;
            loginOptionFlags[1] = false;
            loginOptionFlags[2] = false;
        }
        int count = 0;
        if (yfbEnabled) {
            loginOptionFlags[3] = true;
        }
        for (boolean flag : loginOptionFlags) {
            if (flag) {
                count++;
            }
        }
        // Each shown item gets weight 1 out of count. For example, WeChat on, QQ not installed,
        // Alipay switch off, yfb off gives count 2, so two items each take half the row.
        if (count == 0) {
            functionAreaContainer.setVisibility(View.GONE);
        } else {
            functionAreaContainer.setVisibility(View.VISIBLE);
            final LinearLayout optionLayout = (LinearLayout) findViewById(R.id.ll_union_logon);
            optionLayout.setWeightSum(count);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f);
            lParams.gravity = Gravity.CENTER;
            // A stored last channel marks hasLastLogin. An error is reported when its option
            // cannot be shown now, and a plain report is sent otherwise.
            String lastChoice = SuningSP.getInstance().getPreferencesVal("LOGIN_B_LAST_STATE", "");
            if (!TextUtils.isEmpty(lastChoice)) {
                if (("1".equals(lastChoice) && !loginOptionFlags[0]) ||
                        ("2".equals(lastChoice) && !loginOptionFlags[1]) ||
                        ("3".equals(lastChoice) && !loginOptionFlags[2])) {
                    ErrorReporter.reportError(getClass().getName(), R.string.myebuy_new_bps_loginb_lastlogin, R.string.myebuy_new_bps_loginb_lastlogin_errcode, R.string.myebuy_new_bps_loginb_lastlogin_errmes);
                } else {
                    ErrorReporter.report(getClass().getName(),
                            R.string.myebuy_new_bps_loginb_lastlogin);
                }
                hasLastLogin = true;
            }
            for (int i = 0; i < LOGIN_ITEMS.length; i++) {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(LoginActivityB.this).inflate(
                        R.layout.login_item_logon_unionlogon_b, null);
                ImageView lastImage = (ImageView) layout.findViewById(R.id.iv_last_login);
                ImageView lIcon = (ImageView) layout.findViewById(R.id.union_logon_icon_iv);
                TextView lText = (TextView) layout.findViewById(R.id.union_logon_title_tv);
                lText.setTextSize(12.0f);
                lText.setTextColor(getResources().getColor(R.color.pub_color_eighteen));
                // "Last used" badge goes on the option whose index + 1 equals the stored channel;
                // it appears only if that option is added below.
                if (Integer.toString(i + 1).equals(lastChoice)) {
                    lastImage.setVisibility(View.VISIBLE);
                } else {
                    lastImage.setVisibility(View.INVISIBLE);
                }
                if (loginOptionFlags[i]) {
                    lIcon.setImageResource(LOGIN_ITEMS[i]);
                    lText.setText(getString(LOGIN_TEXTS[i]));
                    layout.setTag(LOGIN_TEXTS[i]);
                    layout.setContentDescription(getString(LOGIN_DES[i]));
                    layout.setOnClickListener(unionClickListener);
                    optionLayout.addView(layout, lParams);
                }
            }
        }
    }

    private void loadLoginSwitches() {
        // Remote switches default to WeChat and QQ on ("1"), yfb and Alipay off ("0"); only the
        // exact string "1" enables.
        String wechatLoginSwitch = SwitchManager.getInstance(LoginManager.getInstance().getApplication()).getSwitchValue("weixinLogin", "1");
        String qqLoginSwitch = SwitchManager.getInstance(LoginManager.getInstance().getApplication()).getSwitchValue("QQLogin", "1");
        String yfbLoginSwitch = SwitchManager.getInstance(LoginManager.getInstance().getApplication()).getSwitchValue("eppLogin", "0");
        String zfbLoginSwitch = SwitchManager.getInstance(LoginManager.getInstance().getApplication()).getSwitchValue("NewAliPayLogin", "0");
        wechatEnabled = "1".equals(wechatLoginSwitch);
        qqEnabled = "1".equals(qqLoginSwitch);
        yfbEnabled = "1".equals(yfbLoginSwitch);
        alipayEnabled = "1".equals(zfbLoginSwitch);
    }

    private void handleQqToken(Object response) {
        // Takes access_token from the QQ response and starts the union login as AppQQProvider
        // (task 102). A response that is not a JSONObject throws, and the exception is only
        // logged, leaving the loading view up.
        try {
            JSONObject resultObj = (JSONObject) response;
            final String qqToken = resultObj.optString("access_token");
            UnionLoginTask task = new UnionLoginTask(qqToken, "AppQQProvider");
            task.setId(102);
            task.setOnResultListener(LoginActivityB.this);
            task.execute();
        } catch (Exception exception) {
            SuningLog.e(LoginActivityB.this, exception);
        }
    }

    private void openOfflineCardLogin() {
        // Opens offlinecardlogin.do in the in-app page navigator; also used by login failures 1002
        // and E4700N07.
        StatisticsTools.setClickEvent("8970108");
        StatisticsTools.setSPMClick("kg1H5", "1", "8", null, null);
        PageNavigator pageNavigator = new PageNavigator(this);
        pageNavigator.openAdPage(SuningUrl.REG_SUNING_COM + "wap/offlinecardlogin.do");
    }

    private void loginWechat() {
        StatisticsTools.setClickEvent("8970105");
        StatisticsTools.setSPMClick("kg1H5", "1", "5", null, null);
        // Hands this activity's handler to LoginManager; handleMessage case 4 expects the WeChat
        // code String in msg.obj. The loading view stays until that message or another hide.
        LoginManager.getInstance().setHandler(handler);
        IWXAPI api = ShareHelper.getWxApi(LoginManager.getInstance().getApplication());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
        showLoadingView();
    }

    private void loginQq() {
        StatisticsTools.setClickEvent("8970104");
        StatisticsTools.setSPMClick("kg1H5", "1", "4", null, null);
        // Tencent instance is created once and reused. Its result comes back through
        // onActivityResult with request code 11101 into a new TencentLoginListener.
        if (tencentApi == null) {
            if (TextUtils.isEmpty(ShareHelper.qqAppId)) {
                tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this);
            } else {
                tencentApi = Tencent.createInstance(ShareHelper.qqAppId, this);
            }
        }
        tencentApi.login(this, "get_user_info", new TencentLoginListener());
        showLoadingView();
    }

    private void loginYfb() {
        // Builds an OAuth authorize URL whose redirect target is URL-encoded into the query. It
        // then opens the login activity named by LoginManager with that URL as "background" under
        // request 6. With no activity name configured the tap does nothing.
        String yfbSingLogon = SuningUrl.PAYPASSPORT_SUNING_COM
                + "ids/oauth20/authorize?client_id=YOUR_CLIENT_ID&response_type=code&redirect_uri="
                + SuningUrl.PASSPORT_SUNING_COM
                + "ids%2Flogin%3Foauth_provider%3DEppProvider%26rememberMe%3Dtrue%26agentType%3Dwap&state=state&theme=wap";
        if (LoginManager.getInstance().getLoginActivityName() != null) {
            Intent intent = new Intent();
            intent.setClassName(LoginActivityB.this, LoginManager.getInstance().getLoginActivityName());
            intent.putExtra("background", yfbSingLogon);
            startActivityForResult(intent, 6);
        }
    }

    private void loginAlipay() {
        // First fetches the sign info from the server (task 106); the auth itself starts in
        // handleAlipaySignResult.
        AlipayAuthInfoTask task = new AlipayAuthInfoTask();
        task.setLoadingType(0);
        task.setId(106);
        task.setOnResultListener(LoginActivityB.this);
        task.execute();
    }

    private void handleAlipaySignResult(SuningNetResult result) {
        // Needs a successful result with both a sign and a target id; otherwise nothing happens
        // and no message is sent. The auth string is the AlipayParams query built from the target
        // id, then '&', then the sign.
        if (result.isSuccess()) {
            final AlipaySignInfo signInfo = (AlipaySignInfo) result.getData();
            if (signInfo != null) {
                String sign = signInfo.getSign();
                String privateKey = signInfo.getTargetId();
                if (!TextUtils.isEmpty(sign) && !TextUtils.isEmpty(privateKey)) {
                    String orderInfo = AlipayParams.buildQueryString(AlipayParams.buildAuthParams("YOUR_ALIPAY_PID",
                            "YOUR_ALIPAY_APP_ID", privateKey, false));
                    SuningLog.i(TAG, "zfb sign " + sign + " sign length " + sign.length());
                    final String authInfo = orderInfo + "&" + sign;
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            // AuthTask.authV2 blocks, so it runs on a new thread, and the result
                            // Map returns to the main thread as message 10.
                            Map<String, String> result = new AuthTask(LoginActivityB.this).authV2(authInfo, true);
                            SuningLog.i(TAG, "zfb authinfo " + authInfo);
                            // Handler is read into a local once because onDestroy may set the
                            // field to null while this thread runs.
                            Handler authHandler = handler;
                            if (authHandler != null) {
                                Message msg = new Message();
                                msg.what = 10;
                                msg.obj = result;
                                authHandler.sendMessage(msg);
                            }
                        }
                    };
                    Thread authThread = new Thread(r);
                    authThread.start();
                }
            }
        }
    }

    private void handleAccountLoginResult(SuningNetResult result) {
        // Scene login reply (task 108). Success finishes login setup and reports success; failure
        // passes the result's Bundle on as the failure details.
        if (result.isSuccess()) {
            getUserService().afterLogin(false);
            onLoginResult(true, null);
        } else {
            onLoginResult(false, (Bundle) result.getData());
        }
    }

    private void doAccountLogin() {
        currentAccount = accountView.getAccount();
        // While the history label is shown and the input is empty, the remembered account is used.
        if (TextUtils.isEmpty(currentAccount) && loginHistoryText.getVisibility() == View.VISIBLE) {
            currentAccount = lastLogonAccount;
        }
        password = passwordView.getPassword();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (!isNetworkAvailable()) {
            showNetworkErrorToast();
        } else {
            if (imm != null && view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            if (TextUtils.isEmpty(currentAccount)) {
                CodeHelper.showToast(this, R.string.login_act_logon_no_username);
            } else if (!TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 20) {
                if (accountPicRequired) {
                    if (!accountSlideDone) {
                        // Image-code mode logs in only when the helper accepts the typed code.
                        if (accountPicVerifyHelper.verifyInput()) {
                            loginWithCredentials(currentAccount, password, accountPicVerifyHelper.getCode(), "", true);
                        }
                    } else {
                        // Right after a registration the missing-slider-token check is skipped and
                        // the login goes ahead with whatever token is held.
                        if (!registerSucceeded && TextUtils.isEmpty(accountSlideToken)) {
                            CodeHelper.showToast(this, R.string.login_act_login_slide_to_right);
                        } else {
                            loginWithCredentials(currentAccount, password, "", accountSlideToken, true);
                        }
                    }
                } else {
                    loginWithCredentials(currentAccount, password, "", "", true);
                }
            } else {
                CodeHelper.showToast(this, R.string.login_act_logon_pwd_error_tip1);
            }
        }
    }

    private void loginWithCredentials(String username, String rawPassword, String imgCode, String accountCode,
                                      boolean autoLogin) {
        // Full login: start timing, RSA-encrypt the password with the environment's key from Jni,
        // save the account, then call the user service. Its callback is onLoginResult. Exceptions
        // are only logged.
        if (autoLogin) {
            try {
                startLoginTiming();
                loginSkipped = false;
                Jni jni = new Jni();
                String encryPassword = SNEncryptionUtil.encryptRSA(rawPassword,
                        "prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT) ? jni.getLPEKey() : jni.getTestLPEKey());
                getUserService().saveLogonAccount(username);
                // Without a slider token the image code and the account helper's uuid are sent;
                // with one, the token goes in their place.
                if (TextUtils.isEmpty(accountCode)) {
                    getUserService().login(username, "", rawPassword, encryPassword, imgCode, accountPicVerifyHelper.getUuid(),
                            "1.0", this);
                } else {
                    getUserService().login(username, "", rawPassword, encryPassword, accountCode,
                            "1.0", this);
                }
            } catch (Exception exception) {
                SuningLog.e(this, exception);
            }
        } else {
            // Skip branch used after a union login: no password call, the login is treated as done
            // and onLoginResult runs at once.
            loginSkipped = true;
            getUserService().afterLogin(false);
            onLoginResult(true, null);
        }
        // Loading view is shown after both branches; onLoginResult hides it.
        showLoadingView();
    }

    private void updateLoginInputs() {
        // Shows the captcha widget for the active form only. Image mode shows and refreshes the
        // image code and hides the slider. Slider mode shows a reset slider and empties its token.
        // No captcha hides both.
        if (accountLoginMode) {
            if (accountPicRequired) {
                if (!accountSlideDone) {
                    accountPicVerifyView.setVisibility(View.VISIBLE);
                    accountPicVerifyLine.setVisibility(View.VISIBLE);
                    accountPicVerifyHelper.refreshCode();
                    accountSlidingLayout.setVisibility(View.GONE);
                } else {
                    accountSlidingLayout.setVisibility(View.VISIBLE);
                    accountSlidingLayout.refreshToInitStatus();
                    accountSlideToken = "";
                    accountPicVerifyView.setVisibility(View.GONE);
                    accountPicVerifyLine.setVisibility(View.GONE);
                }
            } else {
                accountPicVerifyView.setVisibility(View.GONE);
                accountPicVerifyLine.setVisibility(View.GONE);
                accountSlidingLayout.setVisibility(View.GONE);
            }
        } else {
            if (phonePicRequired) {
                if (!phoneSlideDone) {
                    phonePicVerifyView.setVisibility(View.VISIBLE);
                    phonePicVerifyLine.setVisibility(View.VISIBLE);
                    phonePicVerifyHelper.refreshCode();
                    phoneSlidingLayout.setVisibility(View.GONE);
                } else {
                    phoneSlidingLayout.setVisibility(View.VISIBLE);
                    phoneSlidingLayout.refreshToInitStatus();
                    phoneSlideToken = "";
                    phonePicVerifyView.setVisibility(View.GONE);
                    phonePicVerifyLine.setVisibility(View.GONE);
                }
            } else {
                phonePicVerifyView.setVisibility(View.GONE);
                phonePicVerifyLine.setVisibility(View.GONE);
                phoneSlidingLayout.setVisibility(View.GONE);
            }
        }
    }

    private void openWebUrl(String url) {
        // Opens the URL through PageNavigator.openAdPage, the same way the third-party and
        // security pages are opened.
        PageNavigator pageNavigator = new PageNavigator(this);
        pageNavigator.openAdPage(url);
    }

    private void showForgotPasswordDialog(final String url) {
        // Two-button dialog whose confirm button opens the given URL; cancel only closes it.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebUrl(url);
            }
        };
        displayDialog(null, getText(R.string.login_fail_dialog_content_hint), false, getText(R.string.app_dialog_cancel),
                R.color.cart_color_222222, R.color.white, null, getText(R.string.login_fail_dialog_confirmbtn_hint),
                R.color.login_tab_select_line, R.color.white, clickListener);
    }

    @Override
    public boolean onBackKeyPressed() {
        // Same steps as the back arrow; returning true tells the base activity the key was
        // handled.
        accountView.getAccountView().clearFocus();
        hideKeyboard(accountView.getAccountView());
        EventBus.getDefault().post(new UserEvent(UserEvent.TYPE_LOGIN_CANCEL));
        this.setResult(Activity.RESULT_FIRST_USER + 2);
        finish();
        return true;
    }

    private void initAccountHistory() {
        // Loads all saved accounts for the popup and arrow, then decides between history mode and
        // the empty form.
        AccountHistoryDao dao = new AccountHistoryDao(dbHelper);
        accountHistory = dao.findAll(); // 账号历史记录信息
        RelativeLayout.LayoutParams historyTextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lastLogonAccount = getUserService().getLastLogonAccount();
        // History mode needs a remembered account and no third-party last login. The account input
        // is filled but hidden, a masked label replaces it, and the captcha check runs for that
        // account.
        if (!TextUtils.isEmpty(lastLogonAccount) && !hasLastLogin) {
            fromHistory = true;
            String headImage = SuningSP.getInstance().getPreferencesVal("LOGIN_B_HEAD_IMAGE", "");
            if (!TextUtils.isEmpty(headImage)) {
                Meteor.with(LoginActivityB.this).loadImage(
                        headImage, loginLogo, 0);
            }

            if (accountHistory != null && !accountHistory.isEmpty()) {
                accountView.setChooseVisibility(View.VISIBLE);
            } else {
                accountView.setChooseVisibility(View.GONE);
            }
            accountView.getAccountView().setText(lastLogonAccount);
            accountView.setVisibility(View.GONE);
            accountLine.setVisibility(View.GONE);
            currentAccount = lastLogonAccount;
            String maskAccount = maskAccount(lastLogonAccount);
            loginHistoryText.setText(maskAccount);
            // A remembered phone number is also copied into phoneNumber so the code form can use
            // it without retyping.
            if (isPhoneNumber(lastLogonAccount)) {
                accountIsPhone = true;
                phoneNumber = lastLogonAccount;
            } else {
                accountIsPhone = false;
            }
            requestAccountCheck();
            otherAccountText.setVisibility(View.VISIBLE);
            // Tip text sits at the right when the "other account" link is shown, and centered
            // otherwise.
            historyTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            fromHistory = false;
            if (accountHistory != null && !accountHistory.isEmpty()) {
                accountView.setChooseVisibility(View.VISIBLE);
            } else {
                accountView.setChooseVisibility(View.GONE);
            }
            loginHistoryText.setVisibility(View.GONE);
            otherAccountText.setVisibility(View.GONE);
            historyTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        loginTipText.setLayoutParams(historyTextParams);
    }

    private void initPhoneHistory() {
        PhoneHistoryDao phoneHistoryDao = new PhoneHistoryDao(dbHelper);
        phoneHistory = phoneHistoryDao.findAll();
        String lastLoginMethod = SuningSP.getInstance().getPreferencesVal("LOGIN_B_LAST_LOGIN_METHOD", "0");
        // Starts in code mode only when the remembered account is a phone number, the last method
        // was "1" (SMS), the tab switch is on, and no third-party login was last. The phone input
        // stays hidden behind the history label.
        if (!TextUtils.isEmpty(lastLogonAccount) && isPhoneNumber(lastLogonAccount) && "1".equals(lastLoginMethod) && "1".equals(tabSwitchValue) && !hasLastLogin) {
            accountLoginMode = false;
            phoneAccountView.setVisibility(View.GONE);
            phoneLine.setVisibility(View.GONE);
            loginTipText.setText(getResources().getString(R.string.login_user_name));
            loginTipText.setContentDescription(getString(R.string.login_b_des_acounttocode));
            identifyingCodeLayout.setVisibility(View.VISIBLE);
            accountPasswordLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(lastLogonAccount) && !hasLastLogin) {
            // Fills the phone input from a remembered phone number only when it is empty, and
            // re-checks the captcha for the phone form.
            if (isPhoneNumber(lastLogonAccount) && TextUtils.isEmpty(phoneAccountView.getAccount())) {
                phoneAccountView.setAccount(lastLogonAccount);
                phoneNumber = lastLogonAccount;
                requestAccountCheck();
            }
            if (phoneHistory != null && !phoneHistory.isEmpty()) {
                phoneAccountView.setChooseVisibility(View.VISIBLE);
            } else {
                phoneAccountView.setChooseVisibility(View.GONE);
            }
        } else {
            if (phoneHistory != null && !phoneHistory.isEmpty()) {
                phoneAccountView.setChooseVisibility(View.VISIBLE);
            } else {
                phoneAccountView.setChooseVisibility(View.GONE);
            }
        }
    }

    private void showAccountPopup(List<LoginHistory> accounts, int width, int height, final ImageView ivTriangle) {
        // Builds and configures the history popup but does not show it; onChooseClick shows it
        // later. It is focusable, and setOutsideTouchable with a background drawable lets taps
        // outside close it.
        View view = createAccountPopupView(accounts);
        accountPopup = new PopupWindow(view, width, height);
        accountPopup.setTouchable(true);
        accountPopup.setFocusable(true);
        accountPopup.setBackgroundDrawable(new BitmapDrawable());
        accountPopup.setOutsideTouchable(true);
        accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On close the arrow points down again and focus returns to the account field
                // unless the password field has it.
                ivTriangle.setImageResource(R.drawable.login_triangle_down_bg);
                if (!passwordView.isPasswordFocused()) {
                    accountView.getAccountView().requestFocus();
                }
            }
        });
    }

    private void showPhonePopup(List<LoginPhoneHistory> phones, int width, int height, final ImageView ivTriangle) {
        // Phone counterpart of the account popup; on close it refocuses the phone field if it is
        // not already focused.
        View view = createPhonePopupView(phones);
        phonePopup = new PopupWindow(view, width, height);
        phonePopup.setTouchable(true);
        phonePopup.setFocusable(true);
        phonePopup.setBackgroundDrawable(new BitmapDrawable());
        phonePopup.setOutsideTouchable(true);
        phonePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivTriangle.setImageResource(R.drawable.login_triangle_down_bg);
                if (!phoneAccountView.getAccountView().isFocused()) {
                    phoneAccountView.getAccountView().requestFocus();
                }
            }
        });
    }

    private void refreshAccountPopup(List<LoginHistory> accounts) {
        // Refills the list the adapter was built on, so notifyDataSetChanged shows the new names;
        // null entries are skipped. Needs the popup built first, because accountNames and
        // accountPopup are created there.
        int size = 0;
        if (accounts != null) {
            size = accounts.size();
        }
        accountNames.clear();
        for (int i = 0; i < size; i++) {
            if (accounts != null) {
                LoginHistory login = accounts.get(i);
                if (login != null) {
                    accountNames.add(login.getUsername());
                }
            }
        }
        accountNameAdapter.notifyDataSetChanged();
        accountPopup.update();
    }

    private void refreshPhonePopup(List<LoginPhoneHistory> phones) {
        // Phone counterpart of refreshAccountPopup, with the same precondition that the popup was
        // built first.
        int size = 0;
        if (phones != null) {
            size = phones.size();
        }
        phoneNames.clear();
        for (int i = 0; i < size; i++) {
            if (phones != null) {
                LoginPhoneHistory phone = phones.get(i);
                if (phone != null) {
                    phoneNames.add(phone.getUsername());
                }
            }
        }
        phoneNameAdapter.notifyDataSetChanged();
        phonePopup.update();
    }

    private View createAccountPopupView(List<LoginHistory> accounts) {
        View v = LayoutInflater.from(this).inflate(R.layout.login_view_accountchoose_b, null);
        v.setFocusableInTouchMode(true);
        // Returning true consumes every key on the popup content; menu or back key-down closes the
        // popup.
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_MENU:
                            accountPopup.dismiss();
                            break;
                        case KeyEvent.KEYCODE_BACK:
                            accountPopup.dismiss();
                            break;
                        default:
                            break;
                    }
                }
                return true;
            }
        });
        int size = 0;
        if (accounts != null) {
            size = accounts.size();
        }
        // A new list is created per build and the adapter keeps this instance, which the refresh
        // method later clears and refills.
        accountNames = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            if (accounts != null) {
                LoginHistory login = accounts.get(i);
                if (login != null) {
                    accountNames.add(login.getUsername());
                }
            }
        }
        ListView lv = (ListView) v.findViewById(R.id.lv_loginhistory);
        accountNameAdapter = new ArrayAdapter<String>(this, R.layout.login_view_accountchoose_item_b, android.R.id.text1, accountNames);
        lv.setAdapter(accountNameAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an account clears the password, moves focus to it, and re-runs the
                // captcha check for the picked account.
                accountView.setAccount(accountNames.get(position));
                accountView.getAccountView().clearFocus();
                passwordView.setPassword("");
                passwordView.requestPasswordFocus();
                accountPopup.dismiss();
                requestAccountCheck();
            }
        });

        TextView clearBtn = (TextView) v.findViewById(R.id.history_clear);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every saved account from the database and the in-memory list, and
                // empties both account and password fields.
                AccountHistoryDao dao = new AccountHistoryDao(dbHelper);
                dao.deleteAll();
                accountHistory.clear();
                accountPopup.dismiss();
                accountView.setChooseVisibility(View.GONE);
                accountView.setAccount("");
                passwordView.setPassword("");
                StatisticsTools.setClickEvent("8980114");
                StatisticsTools.setSPMClick("MeOZ", "1", "13", null, null);
            }
        });
        return v;
    }

    private View createPhonePopupView(List<LoginPhoneHistory> phones) {
        // Same structure as the account popup, over saved phone numbers.
        View v = LayoutInflater.from(this).inflate(R.layout.login_view_accountchoose_b, null);
        v.setFocusableInTouchMode(true);
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_MENU:
                            phonePopup.dismiss();
                            break;
                        case KeyEvent.KEYCODE_BACK:
                            phonePopup.dismiss();
                            break;
                        default:
                            break;
                    }
                }
                return true;
            }
        });
        int size = 0;
        if (phones != null) {
            size = phones.size();
        }
        phoneNames = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            if (phones != null) {
                LoginPhoneHistory phone = phones.get(i);
                if (phone != null) {
                    phoneNames.add(phone.getUsername());
                }
            }
        }
        ListView lv = (ListView) v.findViewById(R.id.lv_loginhistory);
        phoneNameAdapter = new ArrayAdapter<String>(this, R.layout.login_view_accountchoose_item_b, android.R.id.text1, phoneNames);
        lv.setAdapter(phoneNameAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a number clears any typed code, focuses the code cells, and re-runs the
                // captcha check.
                phoneAccountView.setAccount(phoneNames.get(position));
                phoneAccountView.getAccountView().clearFocus();
                phoneVerifyCodeView.clearCode();
                phoneVerifyCodeView.refocus();
                phonePopup.dismiss();
                requestAccountCheck();
            }
        });

        TextView clearBtn = (TextView) v.findViewById(R.id.history_clear);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes all saved phone numbers and empties the phone field and code cells.
                PhoneHistoryDao dao = new PhoneHistoryDao(dbHelper);
                dao.deleteAll();
                phoneHistory.clear();
                phonePopup.dismiss();
                phoneAccountView.setChooseVisibility(View.GONE);
                phoneAccountView.setAccount("");
                phoneVerifyCodeView.clearCode();
                StatisticsTools.setClickEvent("1140112");
            }
        });
        return v;
    }

    private void hideKeyboard(View view) {
        // Hides the keyboard only when the input method manager exists and reports itself active.
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SuningLog.i("onActivityResult " + requestCode + " resultCode " + resultCode);
        // QQ login result is passed to the Tencent SDK with a new listener before the generic
        // handling below.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new TencentLoginListener());
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 0 (register screen): a "code" extra is posted as message 7. Any other
                // data is treated as a successful registration that logs in and opens the success
                // screen once, unless the page was opened for registration only.
                case 0:
                    if (data != null) {
                        if (data.hasExtra("code")) {
                            String code = data.getStringExtra("code"); // 一账通快捷登录代码
                            if (code != null && handler != null) {
                                handler.sendMessage(handler.obtainMessage(7, code));
                            }
                        } else {
                            registerSucceeded = true;
                            handleResultIntent(data);
                            if (registerSucceeded && !registerSuccessShown && !toRegister) {
                                Intent intent = new Intent(this, RegisterSuccessBActivity.class);
                                intent.putExtra("isCmsSuccess", cmsSuccess);
                                intent.putExtra("sus_yfbqian", susYfbQian);
                                intent.putExtra("sus_newgift", susNewGift);
                                intent.putExtra("sus_newbutton", susNewButton);
                                intent.putExtra("sus_newbutton_link", susNewButtonLink);
                                intent.putExtra("sus_ad", susAd);
                                intent.putExtra("sus_ad_link", susAdLink);
                                intent.putExtra("phone", data.getStringExtra("account"));
                                intent.putExtra("eppUrl", eppUrl);
                                intent.putExtra("eppNewUrl", eppNewUrl);
                                intent.putExtra("eppToken", eppToken);
                                startActivity(intent);
                                registerSuccessShown = true;
                            }
                        }
                    }
                    break;
                // Requests 1, 2 and 9 just pass the returned data on. Request 9 is the
                // set-password screen, whose data carries the phone and token.
                case 1:
                case 2:
                case 9:
                    handleResultIntent(data);
                    break;
                case 3:
                    // Request 3 (bind phone after a third-party login) marks the data as
                    // third-party so handleResultIntent starts a scene login.
                    fromThirdParty = true;
                    handleResultIntent(data);
                    break;
                case 6:
                    // Request 6 (yfb login page) returns its code as the "code" extra, posted as
                    // message 7.
                    SuningLog.i("onActivityResult REQUEST_YFB_UNION_LOGON");
                    if (data != null) {
                        String code = data.getStringExtra("code"); // 一账通快捷登录代码
                        if (code != null && handler != null) {
                            handler.sendMessage(handler.obtainMessage(7, code));
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == 2) {
            switch (requestCode) {
                // Result code 2 from the register screen clears the registration flag and handles
                // the data as a plain login result for the current form.
                case 0:
                    registerSucceeded = false;
                    handleResultIntent(data);
                    break;
                default:
                    break;
            }
        } else if (resultCode == 3) {
            // Result code 3 fills the account form with the returned "account" and drops history
            // mode.
            setLoginMode(true);
            accountView.setAccount(data.getStringExtra("account"));
            resetLoginUi();
        } else if (resultCode == 4) { // 来自手机号登录
            // Result code 4 fills the phone form with the returned "phone" and drops history mode.
            setLoginMode(false);
            phoneAccountView.setAccount(data.getStringExtra("phone"));
            resetLoginUi();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled register screen closes this page too when it was opened only for
            // registration.
            if (requestCode == 0) {
                if (toRegister) {
                    finish();
                }
            }
        }
    }

    private void handleResultIntent(Intent data) {
        // Ticket and epp values are kept for the success screen and LoginTicketReporter. The
        // branches below are checked in order: registration, third-party, account form, phone
        // form.
        couponTicket = data.getStringExtra("couponTicket"); // 服务券
        eppUrl = data.getStringExtra("eppUrl"); // 一账通 url
        eppNewUrl = data.getStringExtra("eppNewUrl");
        eppToken = data.getStringExtra("eppToken");
        // After registration: leave the welcome panel and history mode, force the account form,
        // fill the returned account, and log in at once if a password came back and no captcha is
        // needed.
        if (registerSucceeded) {
            if (firstLoginLayout.getVisibility() == View.VISIBLE) {
                firstLoginLayout.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
                titleLoginText.setVisibility(View.VISIBLE);
                registerIcon.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(headImageUrl)) {
                Meteor.with(LoginActivityB.this).loadImage(
                        headImageUrl, loginLogo, 0);
            } else {
                loginLogo.setImageResource(0);
            }
            if (fromHistory) {
                loginHistoryText.setVisibility(View.GONE);
                accountView.setVisibility(View.VISIBLE);
                accountLine.setVisibility(View.VISIBLE);
                phoneAccountView.setVisibility(View.VISIBLE);
                phoneLine.setVisibility(View.VISIBLE);
                fromHistory = false;
            }
            if (!accountLoginMode) {
                accountLoginMode = true;
                accountPasswordLayout.setVisibility(View.VISIBLE);
                identifyingCodeLayout.setVisibility(View.GONE);
            }
            accountView.setAccount(data.getStringExtra("account"));
            if (!TextUtils.isEmpty(data.getStringExtra("password"))) {
                passwordView.setPassword(data.getStringExtra("password"));
                if (!accountPicRequired) {
                    doAccountLogin();
                }
            }
        } else if (fromThirdParty) { // 第三方登录
            // Third-party bind result: needs both accessToken and scene extras, then starts the
            // scene login (task 108) with loadingType 1.
            fromThirdParty = false;
            loginSkipped = true;
            if (data.getStringExtra("accessToken") != null && data.getStringExtra("scene") != null) {
                SceneLoginTask task = new SceneLoginTask(data.getStringExtra("accessToken"), data.getStringExtra("scene"));
                task.setLoadingType(1);
                task.setId(108);
                task.setOnResultListener(this);
                task.execute();
            }
        } else if (accountLoginMode) { // 账号登录
            // Account form: fill the account and log in only when a password was returned.
            accountView.setAccount(data.getStringExtra("account"));
            if (!TextUtils.isEmpty(data.getStringExtra("password"))) {
                passwordView.setPassword(data.getStringExtra("password"));
                doAccountLogin();
            }
        } else {// 手机验证码登录
            // Phone form: save the returned phone and log in with the "acessToken" extra, spelled
            // as the set-password path sends it.
            phoneAccountView.setAccount(data.getStringExtra("phone"));
            if (!TextUtils.isEmpty(data.getStringExtra("phone"))) {
                getUserService().saveLogonAccount(data.getStringExtra("phone"));
            }
            if (data.getStringExtra("acessToken") != null) {
                getUserService().phoneLogin(data.getStringExtra("acessToken"), this);
            }
        }
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, final SuningNetResult result) {
        // Cancelled tasks are ignored entirely.
        if (!task.isCanceled()) {
            switch (task.getId()) {
                case 101:
                    // Task 101 is the captcha requirement check; the call is logged through
                    // CustomLogManager before it is applied.
                    CustomLogManager.get(this).collect(task, PasswordRules.getStringRes(R.string.login_module_name_member),
                            PasswordRules.getStringRes(R.string.login_interface_desc_need_verification_code));
                    handleLoginConfigResult(result);
                    break;
                case 102:
                    // Task 102 is every union login (WeChat, QQ, Alipay, yfb).
                    CustomLogManager.get(this).collect(task, PasswordRules.getStringRes(R.string.login_module_name_member),
                            PasswordRules.getStringRes(R.string.login_interface_desc_login));
                    handleUnionLoginResult(result);
                    break;
                // Tasks 103–105 are SMS login, SMS send and voice-code send.
                case 103:
                    handlePhoneCheckResult(result);
                    break;
                case 104:
                    handleSendCodeResult(result);
                    break;
                case 105:
                    handleVoiceCodeResult(result);
                    break;
                case 106:
                    // Task 106 is the Alipay sign info; outside "prd" the user must confirm a
                    // dialog before the auth starts.
                    if ("prd".equals(SuningUrl.ENVIRONMENT)) {
                        handleAlipaySignResult(result);
                    } else {
                        View.OnClickListener clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handleAlipaySignResult(result);
                            }
                        };
                        String message = "pre sit";
                        CustomDialog.Builder builder = new CustomDialog.Builder()
                                .setMessage(message).setRightButton(getString(R.string.myebuy_pub_confirm), clickListener);
                        builder.setCancelable(false);
                        showDialog(builder.create());
                    }
                    break;
                case 107:
                    // Task 107 is the CMS data; only a successful non-null reply marks cmsSuccess
                    // and fills the texts.
                    if (null != result && result.isSuccess() && result.getData() != null) {
                        cmsSuccess = true;
                        applyPassportData((HashMap) result.getData());
                        // CMS logo replaces the login logo only when no user head image is cached.
                        // On a first visit it also fills the welcome logo and sets the login logo
                        // regardless.
                        if (TextUtils.isEmpty(SuningSP.getInstance().getPreferencesVal(
                                "LOGIN_B_HEAD_IMAGE", ""))) {
                            Meteor.with(LoginActivityB.this).loadImage(
                                    headImageUrl, loginLogo, 0);
                        }
                        if (TextUtils.isEmpty(firstInFlag)) {
                            Meteor.with(LoginActivityB.this).loadImage(
                                    headImageUrl, firstLogoView, 0);
                            Meteor.with(LoginActivityB.this).loadImage(
                                    headImageUrl, loginLogo, 0);
                        }
                    } else {
                        // CMS 请求失败
                        cmsSuccess = false;
                    }
                    break;
                case 108:
                    handleAccountLoginResult(result);
                    break;
                default:
                    break;
            }
        }
    }

    private void applyPassportData(HashMap datas) {
        // Each CMS module contributes only its first item, and only when the module, its item list
        // and that item are all non-null.
        PassportModule passportModule = (PassportModule) datas.get("passportlogo");
        if (passportModule != null && passportModule.getItems() != null && passportModule.getItems().size() > 0
                && passportModule.getItems().get(0) != null) {
            headImageUrl = passportModule.getItems().get(0).getImageUrl();
            // A non-empty CMS image path gets ImageUrlBuilder's CMS prefix.
            if (!TextUtils.isEmpty(headImageUrl)) {
                // CMS 返回的头像地址需拼接图片前缀
                headImageUrl = ImageUrlBuilder.getCMSImgPrefixURI() + headImageUrl;
            }
        }
        PassportModule passportModuleSrs1 = (PassportModule) datas.get("srs1");
        if (passportModuleSrs1 != null && passportModuleSrs1.getItems() != null && passportModuleSrs1.getItems().size() > 0
                && passportModuleSrs1.getItems().get(0) != null) {
            srs1 = passportModuleSrs1.getItems().get(0).getText();
        }
        PassportModule passportModuleSusYfbQian = (PassportModule) datas.get("sus_yfbqian");
        if (passportModuleSusYfbQian != null && passportModuleSusYfbQian.getItems() != null
                && passportModuleSusYfbQian.getItems().size() > 0 && passportModuleSusYfbQian.getItems().get(0) != null) {
            susYfbQian = passportModuleSusYfbQian.getItems().get(0).getText();
        }
        PassportModule passportModuleSusNewGift = (PassportModule) datas.get("sus_newgift");
        if (passportModuleSusNewGift != null && passportModuleSusNewGift.getItems() != null
                && passportModuleSusNewGift.getItems().size() > 0 && passportModuleSusNewGift.getItems().get(0) != null) {
            susNewGift = passportModuleSusNewGift.getItems().get(0).getText();
        }
        PassportModule passportModuleSusNewButton = (PassportModule) datas.get("sus_newbutton");
        if (passportModuleSusNewButton != null && passportModuleSusNewButton.getItems() != null
                && passportModuleSusNewButton.getItems().size() > 0 && passportModuleSusNewButton.getItems().get(0) != null) {
            susNewButton = passportModuleSusNewButton.getItems().get(0).getText();
            susNewButtonLink = passportModuleSusNewButton.getItems().get(0).getLinkUrl();
        }
        PassportModule passportModuleSusAd = (PassportModule) datas.get("sus_ad");
        if (passportModuleSusAd != null && passportModuleSusAd.getItems() != null && passportModuleSusAd.getItems().size() > 0
                && passportModuleSusAd.getItems().get(0) != null) {
            susAd = passportModuleSusAd.getItems().get(0).getImageUrl();
            susAdLink = passportModuleSusAd.getItems().get(0).getLinkUrl();
        }
        PassportModule passportModuleSrsBack = (PassportModule) datas.get("srs_back");
        if (passportModuleSrsBack != null && passportModuleSrsBack.getItems() != null && passportModuleSrsBack.getItems().size() > 0
                && passportModuleSrsBack.getItems().get(0) != null) {
            srsBack = passportModuleSrsBack.getItems().get(0).getText();
        }
    }

    private void handleSendCodeResult(SuningNetResult result) {
        // A successful reply's data is an Integer passed to the countdown; a failure's data is an
        // ApiResultInfo or null.
        hideLoadingView();
        if (result.isSuccess()) {
            int countDown = ((Integer) result.getData()).intValue();
            startCodeCountdown(countDown);
        } else {
            handleLoginError((ApiResultInfo) result.getData());
        }
    }

    private void startCodeCountdown(int countDown) {
        // Starts a 60-second countdown with the calling-state border. The server's Integer is
        // passed as the button's type id.
        CodeHelper.showToast(this, R.string.login_alreadySendVerificationCode);
        ((GradientDrawable) getCodeButton.getBackground()).setStroke(
                (int)(getResources().getDimension(R.dimen.ios_public_space_1px)), getResources().getColor(R.color.login_phone_msg_calling));
        getCodeButton.setCountdownDuration(60);
        getCodeButton.startCountdown();
        getCodeButton.setTypeId(countDown);

        // Code cells get focus and the keyboard only when the send button itself does not hold
        // focus.
        if (!getCodeButton.isFocused()) {
            showCodeInput();
        }
    }

    private void showCodeInput() {
        // Focuses the first code cell, makes it numeric, and forces the keyboard open.
        phoneVerifyCodeView.refocus();
        phoneVerifyCodeView.getItemView(0).setInputType(InputType.TYPE_CLASS_NUMBER);
        InputMethodManager imm = (InputMethodManager) phoneVerifyCodeView.getItemView(0).getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(phoneVerifyCodeView.getItemView(0), 0);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    private void handleVoiceCodeResult(SuningNetResult result) {
        hideLoadingView();
        if (result.isSuccess()) {
            // Success swaps the "voice again" text for the success row with the dialing animation.
            voiceAgainText.setVisibility(View.GONE);
            voiceSuccessLayout.setVisibility(View.VISIBLE);
            playDialingAnimation();
        } else {
            handleLoginError((ApiResultInfo) result.getData());
        }
    }

    private void playDialingAnimation() {
        // Plays the dialing GIF from assets. After 20000 ms the icon animation stops, the voice
        // frame and success row hide, and the "again" text returns. A missing asset skips all of
        // it.
        byte[] backgroundData = AssetReader.readAssetBytes(LoginActivityB.this, "register_dialing_white.gif");
        if (backgroundData != null) {
            dialingIcon.setBytes(backgroundData);
            dialingIcon.startAnimation();
            dialingHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialingIcon.clearAnimation();
                    phoneVerifyCodeFrame.setVisibility(View.GONE);
                    voiceSuccessLayout.setVisibility(View.GONE);
                    voiceAgainText.setVisibility(View.VISIBLE);
                }
            }, 20000L);
        }
    }

    private void handlePhoneCheckResult(SuningNetResult result) {
        hideLoadingView();
        // Reply to the SMS-code login. SLR_ERR_0005 logs in directly with the returned token.
        // SLR_ERR_0006 opens the set-password screen (request 9) with phone, token and public key.
        // Other success codes do nothing.
        ApiResultInfo info = (ApiResultInfo) result.getData();
        if (result.isSuccess()) {
            String token = info.getToken();
            String key = info.getPublicKey(); // 存密码加密时公钥
            if ("SLR_ERR_0005".equals(info.getCode())) {
                getUserService().phoneLogin(token, this);
            } else if ("SLR_ERR_0006".equals(info.getCode())) {
                Intent intent = new Intent(LoginActivityB.this, RegisterPasswordBActivity.class);
                intent.putExtra("phone", phoneNumber);
                intent.putExtra("acessToken", token);
                intent.putExtra("publicKey", key);
                startActivityForResult(intent, 9);
            }
        } else {
            handleLoginError(info);
        }
    }

    private void handleLoginError(ApiResultInfo info) {
        // Null info means the reply could not be read, so only a network-error toast is shown.
        String errorMessage = null;
        if (info == null) {
            errorMessage = getString(R.string.login_network_error);
            CodeHelper.showToast(LoginActivityB.this, errorMessage);
        } else {
            String errorCode = info.getCode();
            // Server message is the default text, so codes that set nothing else, such as
            // SLR_ERR_0004, 0011 and 0012, show the server's own message.
            errorMessage = info.getMessage();
            // SLR_ERR_0002 swaps in captcha-specific text when a captcha is required and re-checks
            // requirements for the number.
            if ("SLR_ERR_0002".equals(errorCode)) {
                if (phonePicRequired) {
                    if (!phoneSlideDone) {
                        errorMessage = getString(R.string.login_act_phone_get_verify_code_error2);
                    } else {
                        errorMessage = getString(R.string.login_act_phone_get_verify_code_error3);
                    }
                }
                requestAccountCheck();
            } else if ("SLR_ERR_0003".equals(errorCode)) {
                if (phonePicRequired) {
                    if (!phoneSlideDone) {
                        phonePicVerifyHelper.refreshCode();
                        errorMessage = getString(R.string.login_get_voice_verify_code_pic_code_error);
                    } else {
                        phoneSlidingLayout.refreshToInitStatus();
                        phoneSlideToken = "";
                        errorMessage = getString(R.string.login_get_voice_verify_code_siller_code_error);
                    }
                }
                updateLoginButton();
            } else if ("SLR_ERR_0004".equals(errorCode)) {
                phoneVerifyCodeView.clearCode();
            } else if ("SLR_ERR_0010".equals(errorCode)) {
                errorMessage = getString(R.string.login_get_voice_verify_code_time_used_up);
            } else if ("SLR_ERR_0011".equals(errorCode)) {
                SuningLog.i("操作过于频繁，请您稍后再试");
            } else if ("SLR_ERR_0012".equals(errorCode)) {
                SuningLog.i("您当日累计获取短信验证码已达上限，请您次日再试");
            } else if ("SLR_ERR_0013".equals(errorCode)) {
                errorMessage = getString(R.string.login_get_voice_verify_code_not_in_right_time);
            } else if ("SLR_ERR_9999".equals(errorCode)) {
                errorMessage = getString(R.string.login_get_voice_verify_code_failed);
            } else {
                errorMessage = getString(R.string.login_network_error);
            }
            // Every coded error ends by clearing the code cells and disabling login until a new
            // code is complete.
            if (!TextUtils.isEmpty(errorMessage)) {
                CodeHelper.showToast(LoginActivityB.this, errorMessage);
            }
            phoneVerifyCodeView.clearCode();
            phoneCodeFilled = false;
            updateLoginButton();
        }
    }

    private void handleUnionLoginResult(SuningNetResult result) {
        // Union login success skips the password call and completes login; failure data is a
        // UnionLoginInfo or null.
        hideLoadingView();
        if (result.isSuccess()) {
            loginWithCredentials(null, null, null, null, false);
        } else {
            handleUnionError((UnionLoginInfo) result.getData());
        }
    }

    private void handleLoginConfigResult(SuningNetResult result) {
        // Applies the captcha requirement. When the remembered account is a phone number, both
        // forms share one account, so both flag pairs are set. Otherwise only the active form's
        // flags change.
        if (result.isSuccess()) {
            LoginTypeInfo loginTypeInfo = (LoginTypeInfo) result.getData();
            if (loginTypeInfo != null) {
                if (fromHistory && accountIsPhone) {
                    accountPicRequired = phonePicRequired = loginTypeInfo.isNeedVerify();
                    accountSlideDone = phoneSlideDone = loginTypeInfo.isSlider();
                } else {
                    if (accountLoginMode) {
                        accountPicRequired = loginTypeInfo.isNeedVerify();
                        accountSlideDone = loginTypeInfo.isSlider();
                    } else {
                        phonePicRequired = loginTypeInfo.isNeedVerify();
                        phoneSlideDone = loginTypeInfo.isSlider();
                    }
                }
            }
            // Runs after any successful reply, even with null data, re-laying the captcha widgets
            // from the current flags.
            updateLoginInputs();
        }
    }

    private void handleUnionError(UnionLoginInfo info) {
        // Null info shows a network-error toast. Accounts that need phone binding open the bind
        // screen (request 3), whose result leads to the scene login.
        if (info == null) {
            showNetworkErrorToast();
        } else if (info.isNeedBindPhone()) {
            Intent intent = new Intent(LoginActivityB.this, UnionLogonBindPhoneActivity1.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", info);
            intent.putExtra("bundle", bundle);
            startActivityForResult(intent, 3);
        } else {
            String errorCode = info.getErrorCode();
            String snapshotId = info.getSnapshotId();
            // Security error codes open the matching web page with the snapshot id as ticket. Only
            // "lockedBySelf" first asks through a dialog.
            if ("lockedBySelf".equals(errorCode)) {
                showForgotPasswordDialog(SuningUrl.AQ_SUNING_COM + "asc/wap/lockaccount/show_1.do?ticket="
                        + snapshotId);
            } else if ("highRiskAccount".equalsIgnoreCase(errorCode)
                    || "suspectedHighRiskAccount".equalsIgnoreCase(errorCode)) {
                String builder = SuningUrl.AQ_SUNING_COM + "asc/wap/highrisk/getinfo_1.do?ticket=";
                openWebUrl(builder + snapshotId);
            } else if ("suspiciousLogin".equalsIgnoreCase(errorCode)) {
                openWebUrl(SuningUrl.AQ_SUNING_COM + "asc/wap/loginpro/getinfo.do?ticket="
                        + snapshotId);
            } else if ("maliciousRegister".equalsIgnoreCase(errorCode)) {
                openWebUrl(SuningUrl.AQ_SUNING_COM + "asc/wap/maliciousreg/getinfo_1.do?ticket="
                        + snapshotId);
            } else { // 系统未定义的错误
                // Unlisted codes are mapped by getLoginErrorText, which always returns text, so a
                // toast is shown.
                String errorInfo = getLoginErrorText(errorCode);
                if (!TextUtils.isEmpty(errorInfo)) {
                    CodeHelper.showToast(LoginActivityB.this, errorInfo);
                }
            }
        }
    }

    @Override
    public void onLoginResult(boolean success, Bundle resultData) {
        // Login callback from the user service and local paths; the loading view is always hidden
        // first.
        hideLoadingView();
        if (success) {
            hideKeyboard(phoneVerifyCodeView);
            // Logins without credentials remember the channel and clear the last account. Password
            // logins save history and the account with method "0". SMS logins save the number with
            // method "1". Both credential paths clear the last channel.
            if (loginSkipped) {
                SuningSP.getInstance().putPreferencesVal(
                        "LOGIN_B_LAST_STATE", loginChannel);
                SuningSP.getInstance().putPreferencesVal("LOGIN_B_LAST_LOGIN_METHOD", "0");
                getUserService().clearLastLogonAccount();
            } else {
                if (accountLoginMode) {
                    reportLoginSuccess();
                    saveAccountHistory();
                    getUserService().saveLastLogonAccount(currentAccount);
                    SuningSP.getInstance().putPreferencesVal("LOGIN_B_LAST_LOGIN_METHOD", "0");
                } else {
                    savePhoneHistory();
                    getUserService().saveLastLogonAccount(phoneNumber);
                    SuningSP.getInstance().putPreferencesVal("LOGIN_B_LAST_LOGIN_METHOD", "1");
                }
                SuningSP.getInstance().putPreferencesVal("LOGIN_B_LAST_STATE", "");
            }
            // Fetches user info in the background only to cache the head image for the next
            // history-mode visit.
            getUserService().queryUserInfo(false, new UserService.QueryUserInfoCallback() {
                @Override
                public void onQuerySuccess(UserInfo userInfo) {
                    SuningSP.getInstance().putPreferencesVal(
                            "LOGIN_B_HEAD_IMAGE", userInfo.headImageUrl);
                }

                @Override
                public void onQueryFail(int errorCode, String errorMsg) {
                }
            });
            // RESULT_FIRST_USER (1) reports success to the caller. The ticket report and optional
            // device token refresh run after finish() is requested.
            setResult(Activity.RESULT_FIRST_USER);
            finish();
            new LoginTicketReporter(registerSucceeded, couponTicket);
            if (resultData != null && resultData.getBoolean("dfpTokenExpired")) {
                DeviceFpManager.updateToken();
            }
        } else {
            // A failure right after a registration, before the success screen, is only reported;
            // otherwise the failure is explained to the user.
            if (registerSucceeded && !registerSuccessShown) {
                reportLoginFailure("fk_show", getString(R.string.login_b_nb_accpsw_login_fk_errdetail));
                SuningLog.i("风控 注册成功 登录失败");
            } else {
                handleLoginFailure(resultData);
                if (toRegister) {
                    LoginActivityB.this.finish();
                }
            }
        }
    }

    private void saveAccountHistory() {
        // Saves the current account with a "yyyy-MM-dd HH:mm:ss" timestamp, e.g. "2015-06-01
        // 09:30:00"; an empty account is not saved.
        if (!TextUtils.isEmpty(currentAccount)) {
            AccountHistoryDao dao = new AccountHistoryDao(dbHelper);
            LoginHistory history = new LoginHistory();
            history.setUsername(currentAccount);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            history.setDate(sdf.format(new Date()));
            dao.save(history);
        }
    }

    private void savePhoneHistory() {
        // Phone counterpart: saves the SMS-login number with the same timestamp format.
        if (!TextUtils.isEmpty(phoneNumber)) {
            PhoneHistoryDao phoneHistoryDao = new PhoneHistoryDao(dbHelper);
            LoginPhoneHistory history = new LoginPhoneHistory();
            history.setUsername(phoneNumber);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            history.setDate(sdf.format(new Date()));
            phoneHistoryDao.save(history);
        }
    }


    private void handleLoginFailure(Bundle resultData) {
        // resultData must not be null. loginFailType selects the message and any follow-up page,
        // and each case sets errorCode and errorMessage for the failure report.
        int failType = resultData.getInt("loginFailType");
        String errorMessage = null;
        String errorCode = null;
        switch (failType) {
            case 1002:
                errorCode = resultData.getString("loginFailErrorcode");
                errorMessage = getString(R.string.login_act_logon_error_20);
                openOfflineCardLogin();
                break;
            case 1003:
                openHighRiskPage(resultData);
                errorCode = "highRiskAccount";
                errorMessage = getString(R.string.login_b_errcode_high_risk);
                break;
            case 1004:
                openLoginProPage(resultData);
                errorCode = "suspiciousLogin";
                errorMessage = getString(R.string.login_b_errcode_suspiciouslogin);
                break;
            case 1005:
                openMaliciousRegPage(resultData);
                errorCode = "maliciousRegister";
                errorMessage = getString(R.string.login_b_errcode_maliciousregister);
                break;
            case 1006:
                openLockAccountPage(resultData);
                errorCode = "lockedBySelf";
                errorMessage = getString(R.string.login_b_errcode_lockedbyself);
                break;
            case 1007:
                // Type 1007 uses the server's code, "unknown" when empty. E4700N07 opens the card
                // login page, and E4700440 clears the password and offers registration in a
                // dialog.
                errorCode = resultData.getString("loginFailErrorcode");
                if (TextUtils.isEmpty(errorCode)) {
                    errorCode = "unknown";
                }
                if ("E4700N07".equalsIgnoreCase(errorCode)) {
                    errorMessage = getString(R.string.login_errmes_e1);
                    openOfflineCardLogin();
                } else if ("E4700440".equalsIgnoreCase(errorCode)) {
                    errorMessage = getString(R.string.login_errmes_e2);
                    View.OnClickListener registerListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 新登录页-未注册提示弹窗注册按钮点击
                            StatisticsTools.setClickEvent("8980116");
                            StatisticsTools.setSPMClick("MeOZ", "2", "15", null, null);
                            Intent intent = new Intent(LoginActivityB.this, RegisterB1Activity.class);
                            intent.putExtra("isCmsSuccess", cmsSuccess);
                            intent.putExtra("srs1", srs1);
                            intent.putExtra("srs_back", srsBack);
                            startActivityForResult(intent, 0);
                        }
                    };
                    if (passwordView != null && passwordView.getPassword().length() > 0) {
                        passwordView.setPassword("");
                    }
                    String promptText = getResources().getString(R.string.login_account_no_exeist_content);
                    SpannableString msp = new SpannableString(promptText);
                    // Characters 8 to 11 (end index 12 exclusive) of the prompt are colored
                    // orange; the text must be at least 12 characters long.
                    msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cart1_text_ff6600)), 8, 12,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    displayDialog(getText(R.string.login_account_no_exeist_title), msp, false,
                            getText(R.string.login_account_no_exeist_content_no), R.color.login_text_222222, R.color.white,
                            null, getText(R.string.login_account_no_exeist_content_yes),
                            R.color.act_myebuy_text_ff6600, R.color.white, registerListener);
                } else {
                    // Other 1007 codes use the mapped text, queued as a toast through the handler.
                    errorMessage = getLoginErrorText(errorCode);
                    if (!TextUtils.isEmpty(errorMessage)) {
                        sendMessageToHandler(errorMessage);
                    } else {
                        errorMessage = getString(R.string.login_flight_info_pay_error);
                    }
                }
                break;
            case 1008:
                sendMessageToHandler(getString(R.string.login_act_logon_error_26));
                errorCode = "isGraped";
                errorMessage = getString(R.string.login_act_logon_error_26);
                break;
            case 1009:
                errorCode = resultData.getString("loginFailErrorcode");
                final int remainTimes = resultData.getInt("loginFailRemainTimes");
                // More than 3 remaining attempts gives the generic wrong-password text. Otherwise
                // the lock text has {0} replaced, e.g. 2 remaining gives that text with "2".
                if (remainTimes > 3) {
                    errorMessage = getString(R.string.login_act_logon_error_4);
                } else {
                    errorMessage = getString(R.string.login_act_logon_account_lock).replace("{0}",
                            Integer.toString(remainTimes));
                }
                // The value 100002 together with "badPassword.msg1" shows a dialog instead of a
                // toast. The dialog offers the phone form only when the tab switch is on and the
                // account is a phone number.
                if (remainTimes == 100002 && "badPassword.msg1".equalsIgnoreCase(errorCode)) {
                    View.OnClickListener cancelListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 密码错误弹窗点击取消
                            StatisticsTools.setClickEvent("1140117");
                            StatisticsTools.setSPMClick("MeOZ", "1", "1140117", null, null);
                        }
                    };
                    View.OnClickListener forgetPwdListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 密码错误弹窗点击找回密码
                            StatisticsTools.setClickEvent("1140118");
                            StatisticsTools.setSPMClick("MeOZ", "1", "1140118", null, null);
                            SuningSP.getInstance().putPreferencesVal("logonNewAccount", "");
                            final String url = SuningUrl.AQ_SUNING_COM + "asc/wap/forgetpsw/show_1.do";
                            openWebUrl(url);
                        }
                    };
                    View.OnClickListener phoneLoginListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 密码错误弹窗点击去手机登录
                            StatisticsTools.setClickEvent("1140119");
                            StatisticsTools.setSPMClick("MeOZ", "1", "1140119", null, null);
                            if ("1".equals(tabSwitchValue)) {
                                setLoginMode(false);
                                if (!TextUtils.isEmpty(currentAccount) && isPhoneNumber(currentAccount)) {
                                    if (phoneAccountView != null) {
                                        phoneAccountView.setAccount(currentAccount);
                                    }
                                }
                            }
                        }
                    };
                    if ("1".equals(tabSwitchValue) && !TextUtils.isEmpty(currentAccount) && isPhoneNumber(currentAccount)) {
                        displayDialog(null, getText(R.string.login_act_logon_pwd_error_tip2), true,
                                getText(R.string.login_act_logon_find_pwd),
                                R.color.black, R.color.white, forgetPwdListener,
                                getText(R.string.login_logon_phone_tab),
                                R.color.white, R.color.login_tab_select_line, phoneLoginListener);
                    } else {
                        displayDialog(null, getText(R.string.login_act_logon_pwd_error_tip2), false,
                                getText(R.string.app_dialog_cancel),
                                R.color.black, R.color.white, cancelListener, getText(R.string.login_act_logon_find_pwd),
                                R.color.white, R.color.login_tab_select_line, forgetPwdListener);
                    }
                } else {
                    sendMessageToHandler(errorMessage);
                }
                // Every 1009 failure empties the password and refocuses it for a retry.
                passwordView.setPassword("");
                passwordView.requestPasswordFocus();
                break;
            case 1010:
                errorCode = resultData.getString("loginFailErrorcode");
                errorMessage = getString(R.string.myebuy_network_withoutnet);
                // Type 1010 shows the network toast through message 12.
                if (handler != null) {
                    handler.sendEmptyMessage(12);
                }
                break;
            case 1011:
            case 1012:
                errorCode = "login_error";
                errorMessage = getString(R.string.myebuy_act_register_error_13);
                sendMessageToHandler(getString(R.string.myebuy_act_register_error_13));
                break;
            case 1013:
                sendMessageToHandler(getString(R.string.login_act_logon_error_hk));
                errorCode = "hkaccount";
                errorMessage = getString(R.string.login_act_logon_error_hk);
                break;
            default:
                errorCode = resultData.getString("loginFailErrorcode");
                if (!TextUtils.isEmpty(errorCode)) {
                    errorMessage = getLoginErrorText(errorCode);
                } else {
                    errorMessage = getString(R.string.myebuy_network_withoutnet);
                }
                break;
        }
        // Each failure is reported, and the captcha requirement is re-checked so a newly required
        // captcha appears before the next try.
        reportLoginFailure(errorCode, errorMessage);
        requestAccountCheck();
    }

    private void sendMessageToHandler(String info) {
        // Queues the text as message 11 so the toast runs after the current work on the main
        // thread; dropped once onDestroy has nulled the handler.
        if (handler != null) {
            Message msg = new Message();
            msg.what = 11;
            msg.obj = info;
            handler.sendMessage(msg);
        }
    }

    private void openLockAccountPage(Bundle resultData) {
        // Locked account: the security page URL carries the snapshot id as ticket, and the user
        // confirms in a dialog before it opens.
        final String snapshotId = resultData.getString("loginFailSnapshotId");
        final String url = SuningUrl.AQ_SUNING_COM + "asc/wap/lockaccount/show_1.do?ticket=" + snapshotId;
        showForgotPasswordDialog(url);
    }

    private void openLoginProPage(Bundle resultData) {
        // Suspicious login opens the loginpro page with the snapshot id as ticket.
        String snapshotId = resultData.getString("loginFailSnapshotId");
        String url = SuningUrl.AQ_SUNING_COM + "asc/wap/loginpro/getinfo.do?ticket=" + snapshotId;
        openWebUrl(url);
    }

    private void openMaliciousRegPage(Bundle resultData) {
        // Malicious-register result opens the maliciousreg page with the snapshot id as ticket.
        String snapshotId = resultData.getString("loginFailSnapshotId");
        String url = SuningUrl.AQ_SUNING_COM + "asc/wap/maliciousreg/getinfo_1.do?ticket=" + snapshotId;
        openWebUrl(url);
    }

    private void openHighRiskPage(Bundle resultData) {
        // High-risk account opens the highrisk page with the snapshot id appended as ticket.
        String snapshotId = resultData.getString("loginFailSnapshotId");
        String url = SuningUrl.AQ_SUNING_COM + "asc/wap/highrisk/getinfo_1.do?ticket=";
        openWebUrl(url + snapshotId);
    }

    private String getLoginErrorText(String errorCode) {
        // Maps login error codes case-insensitively to string resources, with a generic text for
        // unknown codes. E4700440, E4700456 and E4700A37 also clear the password field.
        String errorMessage;
        if ("E4700A40".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_register_error_35);
        } else if ("E4700440".equalsIgnoreCase(errorCode) || "E4700456".equalsIgnoreCase(errorCode)
                || "E4700A37".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_21);
            if (passwordView != null && passwordView.getPassword().length() > 0) {
                passwordView.setPassword("");
            }
        } else if ("E4700451".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_3);
        } else if ("E4700464".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_5);
        } else if ("E4700480".equalsIgnoreCase(errorCode) || "E4700487".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_6);
        } else if ("E4700000".equalsIgnoreCase(errorCode) || "E4700013".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_7);
        } else if ("E4700450".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_8);
        } else if ("E4700443".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_9);
        } else if ("E4700B02".equalsIgnoreCase(errorCode) || "badPassword.msg1".equalsIgnoreCase(errorCode)) {
            errorMessage = getString(R.string.login_act_logon_error_4);
        } else if ("serviceNotAvailable".equalsIgnoreCase(errorCode)
                || "unsupportedCredentials".equalsIgnoreCase(errorCode)) {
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
        } else if ("sopSuspiciousLogin".equalsIgnoreCase(errorCode)
                || "sopSuspectedHighRiskAccount".equalsIgnoreCase(errorCode)) {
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pending voice-reset tasks are cancelled before teardown so they cannot touch released
        // views.
        dialingHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (dialingIcon != null) {
            dialingIcon.clear();
        }
        unionClickListener = null;
        // Clears queued messages and nulls the handler, which the Alipay background thread and
        // sendMessageToHandler check before posting.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Below API 16 only the older removal method exists; both listeners are removed since
        // either may have been added.
        if (Build.VERSION.SDK_INT < 16) {
            loginLayout.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListenerNew);
            loginLayout.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListenerOld);
        } else {
            loginLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListenerNew);
            loginLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListenerOld);
        }

        // Cancels stored switch animations and stops any running view animation, so their end
        // callbacks do not change state after destroy.
        if (inAnimation != null) {
            inAnimation.cancel();
            inAnimation = null;
        }
        if (outAnimation != null) {
            outAnimation.cancel();
            outAnimation = null;
        }
        if (accountPasswordLayout != null) {
            accountPasswordLayout.clearAnimation();
        }
        if (identifyingCodeLayout != null) {
            identifyingCodeLayout.clearAnimation();
        }
        if (loginHistoryText != null) {
            loginHistoryText.clearAnimation();
        }
        if (firstLoginLayout != null) {
            firstLoginLayout.clearAnimation();
        }
        if (loginLayout != null) {
            loginLayout.clearAnimation();
        }
        tencentApi = null;
        // Open suggestion lists and popups are closed while their windows are still attached.
        if (accountView.getAccountView() != null && accountView.getAccountView().isPopupShowing()) {
            accountView.getAccountView().dismissDropDown();
        }
        if (phoneAccountView.getAccountView() != null && phoneAccountView.getAccountView().isPopupShowing()) {
            phoneAccountView.getAccountView().dismissDropDown();
        }
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
        }
        if (phonePopup != null && phonePopup.isShowing()) {
            phonePopup.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A sourceFlag extra signals a return from another flow; intents without one are ignored.
        String sourceFlag = intent.getStringExtra("sourceFlag");
        if (!TextUtils.isEmpty(sourceFlag)) {
            StatisticsTools.setClickEvent("1030220");
            StatisticsTools.setSPMClick("MeOZ", "2", "1030220", null, null);
            // Flags "1002" and "1003" are handled as a successful registration. After the login
            // attempt, RegisterLoginActivity opens once with the epp values, unless the page was
            // opened only for registration.
            if ("1002".equals(sourceFlag) || "1003".equals(sourceFlag)) {
                registerSucceeded = true;
                handleResultIntent(intent);
                if (registerSucceeded && !registerSuccessShown && !toRegister) {
                    Intent intentRegister = new Intent(LoginActivityB.this, RegisterLoginActivity.class);
                    intentRegister.putExtra("eppUrl", eppUrl);
                    intentRegister.putExtra("eppNewUrl", eppNewUrl);
                    intentRegister.putExtra("eppToken", eppToken);
                    startActivity(intentRegister);
                    registerSuccessShown = true;
                }
            } else if ("1001".equals(sourceFlag)) {
                // Flags "1001", "1005" and "1006" fill the account form, "1004" the phone form;
                // empty values are ignored.
                String account = intent.getStringExtra("account");
                if (!TextUtils.isEmpty(account)) {
                    accountView.setAccount(account);
                    setLoginMode(true);
                    resetLoginUi();
                }
            } else if ("1004".equals(sourceFlag)) {
                String phone = intent.getStringExtra("phone");
                if (!TextUtils.isEmpty(phone)) {
                    phoneAccountView.setAccount(phone);
                    setLoginMode(false);
                    resetLoginUi();
                }
            } else if ("1005".equals(sourceFlag)) {
                String account = intent.getStringExtra("account");
                if (!TextUtils.isEmpty(account)) {
                    accountView.setAccount(account);
                    setLoginMode(true);
                    resetLoginUi();
                }
            } else if ("1006".equals(sourceFlag)) {
                String account = intent.getStringExtra("account");
                if (!TextUtils.isEmpty(account)) {
                    accountView.setAccount(account);
                    setLoginMode(true);
                    resetLoginUi();
                }
            }
        }
    }

    private void resetLoginUi() {
        // Leaves history mode. The CMS logo returns, both inputs show, remembered state clears,
        // the tip is centered, and its text matches the active form.
        if (!TextUtils.isEmpty(headImageUrl)) {
            Meteor.with(LoginActivityB.this).loadImage(headImageUrl, loginLogo, 0);
        } else {
            loginLogo.setImageResource(0);
        }
        if (fromHistory) {
            loginHistoryText.setVisibility(View.GONE);
            accountView.setVisibility(View.VISIBLE);
            accountLine.setVisibility(View.VISIBLE);
            phoneAccountView.setVisibility(View.VISIBLE);
            phoneLine.setVisibility(View.VISIBLE);
            fromHistory = false;
            lastLogonAccount = "";
            accountIsPhone = false;
            otherAccountText.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams historyTextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        historyTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loginTipText.setLayoutParams(historyTextParams);
        if (accountLoginMode) {
            loginTipText.setText(getResources().getString(R.string.login_user_name_msg));
            loginTipText.setContentDescription(getString(R.string.login_b_des_codetoaccount));
        } else {
            loginTipText.setText(getResources().getString(R.string.login_user_name));
            loginTipText.setContentDescription(getString(R.string.login_b_des_acounttocode));
        }
    }


    private String maskAccount(String rawAccount) {
        String maskAccount = rawAccount;
        if (isPhoneNumber(rawAccount)) {
            maskAccount = rawAccount.substring(0, 3) + "******" + rawAccount.substring(9, 11);
        } else if (rawAccount.contains("@")) {
            String mark = rawAccount.substring(0, rawAccount.indexOf('@'));
            if (mark.length() == 1) {
                maskAccount = "***" + rawAccount;
            } else if (mark.length() == 2) {
                maskAccount = mark.substring(0, 1) + "***" + mark.substring(1, 2)
                        + rawAccount.substring(rawAccount.indexOf('@'), rawAccount.length());
            } else if (mark.length() > 0) {
                maskAccount = mark.substring(0, 1) + "***" + mark.substring(mark.length() - 1, mark.length())
                        + rawAccount.substring(rawAccount.indexOf('@'), rawAccount.length());
            }
        } else if (isCardNumber(rawAccount)) {
            maskAccount = rawAccount.substring(0, 3) + "******" + rawAccount.substring(10, 12);
        } else if (rawAccount.length() == 1) {
            maskAccount = "***" + rawAccount;
        } else if (rawAccount.length() == 2) {
            maskAccount = rawAccount.substring(0, 1) + "***" + rawAccount.substring(1, 2);
        } else if (rawAccount.length() > 0) {
            maskAccount = rawAccount.substring(0, 1) + "***" + rawAccount.substring(rawAccount.length() - 1, rawAccount.length());
        } else {
            maskAccount = rawAccount;
        }
        return maskAccount;
    }

    private void setFirstLoginStatistics() {
        // 新版登录注册首页，第一次登录
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4("新登录首页");
    }

    private void setLoginStatistics() {
        // 新版登录注册首页，非第一次登录
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4("新登录页面");
    }

    private void startLoginTiming() {
        // Starts the password-login monitor and records uptime for the duration reported on
        // success.
        loginStartTime = SystemClock.uptimeMillis();
        ExceptionReporter.startMonitor(getString(R.string.login_b_nb_accpsw_login), getClass().getName());
    }

    private void reportLoginSuccess() {
        // Duration is uptime elapsed since startLoginTiming, in milliseconds, reported against the
        // passport login URL.
        long duration = SystemClock.uptimeMillis() - loginStartTime;
        ExceptionReporter.reportSuccess(getString(R.string.login_b_nb_accpsw_login), LoginActivityB.this,
                SuningUrl.PASSPORT_SUNING_COM + "ids/login",
                String.valueOf(duration), null);
    }

    private void reportLoginFailure(String errorCode, String errorMessage) {
        // Empty code or message gets a default. The code is reported with the "Login-zmdl-20001_"
        // prefix, e.g. "Login-zmdl-20001_highRiskAccount".
        if (TextUtils.isEmpty(errorCode)) {
            errorCode = "unknowing_error";
        }
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getString(R.string.myebuy_new_bps_data_null);
        }
        ExceptionReporter.reportFailure(getString(R.string.login_b_nb_accpsw_login), LoginActivityB.this,
                SuningUrl.PASSPORT_SUNING_COM + "ids/login",
                "Login-zmdl-20001_" + errorCode,
                errorMessage, null);
    }

    /**
     * Receives the QQ login outcome. Completion starts the union login (behind a confirm dialog
     * outside "prd"); error and cancel only hide the loading view.
     */
    private class TencentLoginListener implements IUiListener {

        @Override
        public void onComplete(final Object response) {
            if ("prd".equals(SuningUrl.ENVIRONMENT)) {
                handleQqToken(response);
            } else {
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleQqToken(response);
                    }
                };
                String message = response.toString();
                CustomDialog.Builder builder = new CustomDialog.Builder()
                        .setMessage(message).setRightButton(getString(R.string.myebuy_pub_confirm), clickListener);
                builder.setCancelable(false);
                showDialog(builder.create());
            }
        }

        @Override
        public void onError(UiError uiError) {
            hideLoadingView();
        }

        @Override
        public void onCancel() {
            hideLoadingView();
        }
    }

    // 微信联合登录
    private void requestWechatUnionLogin(String token) {
        // Result arrives as task 102 in handleUnionLoginResult, like the other union logins.
        UnionLoginTask task = new UnionLoginTask(token, "AppWeixinProvider");
        task.setId(102);
        task.setOnResultListener(this);
        task.execute();
        showLoadingView();
    }

    // 发送短信验证码
    private void requestVerifyCode() {
        // Same captcha selection as requestVoiceCode; the reply is task 104, whose data is the
        // countdown value.
        SendSmsCodeTask task = null;
        if (!phonePicRequired) {
            task = new SendSmsCodeTask(phoneNumber);
        } else if (!phoneSlideDone) {
            if (phonePicVerifyHelper.verifyInput()) {
                task = new SendSmsCodeTask(phoneNumber, phonePicVerifyHelper.getUuid(),
                        phonePicVerifyHelper.getCode());
            }
        } else {
            task = new SendSmsCodeTask(phoneNumber, phoneSlideToken);
        }
        if (task != null) {
            task.setId(104);
            task.setOnResultListener(this);
            task.execute();
            showLoadingView();
        }
    }

    // 手机验证码登录
    private void submitRegisterForm(String account, String imgVerifyCode, String siller, String sillerCode,
                                    String correntLoginMode) {
        // Parameters are passed to VerifyCodeLoginTask in the order received; the reply is task
        // 103, handled by handlePhoneCheckResult.
        VerifyCodeLoginTask task = new VerifyCodeLoginTask(account, imgVerifyCode, siller, sillerCode, correntLoginMode);
        task.setId(103);
        task.setOnResultListener(this);
        task.execute();
        showLoadingView();
    }

    // 一账通登录
    private void requestEppUnionLogin(String token) {
        // Called from message 7 with the code from the yfb login page.
        UnionLoginTask task = new UnionLoginTask(token, "EppProvider");
        task.setId(102);
        task.setOnResultListener(this);
        task.execute();
        showLoadingView();
    }

    // 支付宝登录
    private void requestAlipayUnionLogin(String token) {
        // Called from message 10 once AuthTask returned a non-empty auth code.
        UnionLoginTask task = new UnionLoginTask(token, "AppAlipayProvider");
        task.setId(102);
        task.setOnResultListener(this);
        task.execute();
        showLoadingView();
    }
}
