/*
 * Runs the login screen in two modes, account plus password and phone plus SMS code, and also
 * offers third-party logins through the WeChat, QQ and Alipay SDKs and an Epp web flow. Text,
 * focus and slider listeners keep per-mode "filled" flags and verification tokens, and
 * updateLoginButtonState turns them into the login button's enabled state. Leaving the account or
 * phone field starts a NeedVerifyCodeTask, and its reply decides whether a picture code, a slider
 * or neither is shown. Network tasks report to onResult, which dispatches by task id, while SDK
 * callbacks and worker threads come back through the main-thread handler by message number.
 * Password logins go through UserService and end in onLoginResult, which saves history and
 * finishes on success, or maps the failure type to toasts, dialogs and security web pages.
 */
package com.mivaro.mobile.ebuy.member.login.common.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.components.view.header.HeaderBuilder;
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
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.task.SendSmsCodeTask;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.task.SendVoiceVerifyCodeTask;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.task.VerifyCodeLoginTask;
import com.mivaro.mobile.ebuy.member.login.custom.PicVerifyCodeHelper;
import com.mivaro.mobile.ebuy.member.login.custom.view.CustomAccountView;
import com.mivaro.mobile.ebuy.member.login.custom.view.CustomPasswordView;
import com.mivaro.mobile.ebuy.member.login.custom.view.CustomPhoneVerifyCodeView;
import com.mivaro.mobile.ebuy.member.login.custom.view.CustomPicVerifyCodeView;
import com.mivaro.mobile.ebuy.member.login.loginb.util.CodeHelper;
import com.mivaro.mobile.ebuy.member.login.register.ui.Register1Activity;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.ui.RegisterPasswordBActivity;
import com.mivaro.mobile.ebuy.member.login.loginb.ui.AccountChooseAdapter;
import com.mivaro.mobile.ebuy.member.login.register.ui.VoiceCallDialog;
import com.mivaro.mobile.ebuy.member.login.unionLogin.model.UnionLoginInfo;
import com.mivaro.mobile.ebuy.member.login.unionLogin.task.UnionLoginTask;
import com.mivaro.mobile.ebuy.member.login.unionLogin.ui.UnionLogonBindPhoneActivity1;
import com.mivaro.mobile.ebuy.member.login.util.AlipayParams;
import com.mivaro.mobile.ebuy.member.login.util.AssetReader;
import com.mivaro.mobile.ebuy.member.login.util.InputFocusUtil;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.snsdk.cache.drawable.gif.GifImageView;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.exceptionreport.ExceptionReporter;
import com.mivaro.mobile.share.helper.ShareHelper;
import com.mivaro.mobile.util.Jni;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.statistics.custom.CustomLogManager;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.utils.DeviceFpManager;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class LoginActivity extends SuningBaseActivity implements SuningNetTask.OnResultListener, UserService.LoginCallback {
    /**
     * Five domains offered after a bare "name@". The loop in updateAccountDropDown is bound to 5,
     * so this array and that bound change together.
     */
    private static final String[] mainEmailDomains = new String[]{"qq.com", "163.com", "126.com", "sina.com", "sohu.com"};
    /**
     * Domains offered once text follows the "@". The loop in updateAccountDropDown is bound to 19,
     * the current length of this array, so both change together.
     */
    private static final String[] allEmailDomains = new String[]{"qq.com", "163.com", "126.com", "sohu.com", "sina.com", "hotmail.com", "foxmail.com", "139.com", "189.cn", "tom.com", "hotmail.com.cn", "sina.cn", "vip.qq.com", "vip.sina.com", "vip.163.com", "wo.com.cn", "21cn.com", "yeah.net", "netease.com"};
    /**
     * 账号密码登录模式的图形验证码
     */
    private CustomPicVerifyCodeView accountPicVerifyCode;
    /**
     * 手机验证码登录模式的图形验证码
     */
    private CustomPicVerifyCodeView phonePicVerifyCode;
    /**
     * 短信验证码
     */
    private CustomPhoneVerifyCodeView phoneVerifyCode;
    /**
     * 账号密码登录模式的图形验证码下划线
     */
    private View accountPicVerifyLine;
    /**
     * 手机验证码登录模式的图形验证码下划线
     */
    private View phonePicVerifyLine;
    /**
     * 账号密码登录模式的图形验证码 帮助类
     */
    private PicVerifyCodeHelper accountPicVerifyHelper;
    /**
     * 手机验证码登录模式的图形验证码 帮助类
     */
    private PicVerifyCodeHelper phonePicVerifyHelper;
    /**
     * 账号密码登录模式的滑块验证码
     */
    private SlidingButtonLayout accountSlidingLayout;
    /**
     * 手机验证码登录模式的滑块验证码
     */
    private SlidingButtonLayout phoneSlidingLayout;
    /**
     * 账号密码登录模式是否使用滑块验证
     */
    private boolean accountSliderDone;
    /**
     * 手机验证码登录模式是否使用滑块验证
     */
    private boolean phoneSliderDone;
    /**
     * 账号密码登录模式的滑块验证码生成的token
     */
    private String accountSliderToken;
    /**
     * 手机验证码登录模式的滑块验证码生成的token
     */
    private String phoneSliderToken;
    /**
     * 账号密码登录模式的账号输入框是否已经获取焦点
     */
    private boolean accountInputFocused;
    /**
     * 手机验证码登录模式的账号输入框是否已经获取焦点
     */
    private boolean phoneInputFocused;
    /**
     * Adapter behind the account input's autocomplete list. updateAccountDropDown clears and
     * refills its items on every text change while the input has focus.
     */
    private AccountChooseAdapter accountHistoryAdapter;
    /**
     * 手机验证码登录模式账号输入框 adapter
     */
    private AccountChooseAdapter phoneHistoryAdapter;
    /**
     * forgetPasswordView, memberCardView and quickRegisterView are link views found in
     * initLoginButtons. Their click handlers are set in bindListeners, so that method has to run
     * after initLoginButtons.
     */
    private TextView forgetPasswordView;
    private TextView memberCardView;
    /**
     * Created lazily by the first startQqAuth and reused for later QQ logins. onDestroy drops it.
     */
    private Tencent tencent;
    /**
     * 语音验证码
     */
    private TextView voiceCodeView;
    /**
     * Database shared by the account and phone history DAOs. It is set in onCreate from
     * LoginManager, because onResume, the drop-down filters and the history popups all build DAOs
     * on it.
     */
    private SuningDBHelper dbHelper;
    /**
     * Shortest SMS code that submitPhoneLogin accepts. A five-character code is rejected with a
     * toast before any task starts.
     */
    private final int minSmsCodeLength = 6;
    /**
     * Set when registration returns (request 0, or sourceFlag 1002 or 1003). It makes
     * handleResultIntent fill in the registered account and submit it, and it lets a password
     * login go on without a slider token. It also makes onLoginResult only log a failure while
     * RegisterLoginActivity has not been opened. A register result code of 2 clears it.
     */
    private boolean returnedFromRegister = false;
    /**
     * Account-mode flag copied from the NeedVerifyCodeTask reply. When it is true,
     * submitPasswordLogin demands a picture code or a slider token, and handleResultIntent does
     * not auto-submit a freshly registered account.
     */
    private boolean accountNeedPicVerify = false;
    /**
     * 手机验证码登录模式 是否需要图形验证码
     */
    private boolean phoneNeedPicVerify = false;
    /**
     * Keeps RegisterLoginActivity from being opened more than once after registration returns.
     * Tapping the quick-register link resets it so that a new registration can open it again.
     */
    private boolean registerLoginStarted = false;
    /**
     * 账号密码登录模式账号输入框 是否已经输入了账号
     */
    private boolean accountFilled = false;
    /**
     * 账号密码登录模式密码输入框 是否已经输入了密码
     */
    private boolean passwordFilled = false;
    /**
     * 账号密码登录模式图形验证码 是否已经输入了验证码
     */
    private boolean accountPicCodeFilled = false;
    /**
     * 手机验证码登录模式 手机号输入框是否已经输入了手机号
     */
    private boolean phoneFilled = false;
    /**
     * 手机验证码登录模式 图形验证码 是否已经输入了验证码
     */
    private boolean phonePicCodeFilled = false;
    /**
     * 短信验证码输入框 是否已经输入了验证码
     */
    private boolean smsCodeFilled = false;
    /**
     * QQ app id passed to Tencent.createInstance only when ShareHelper.qqAppId is empty.
     */
    private final String qqAppId = "QQ_APP_ID";
    /**
     * 是否需要支持微信登录 默认是不支持
     */
    private boolean weixinEnabled = false;
    /**
     * 是否需要支持QQ登陆 默认是不支持
     */
    private boolean qqEnabled = false;
    /**
     * 第三方登陆 易付宝 默认是不支持
     */
    private boolean eppEnabled = false;
    /**
     * 是否需要支持 支付宝登录 默认不支持
     */
    private boolean aliPayEnabled = false;
    /**
     * Read from the launch extra "toRegister". When it is true, registration opens at once.
     * Cancelling registration finishes this screen, and so does a login failure handled by
     * handleLoginFailure. It also stops RegisterLoginActivity from being opened after
     * registration.
     */
    private boolean toRegister = false;
    /**
     * eppUrl, eppNewUrl and eppToken are copied from each result intent by handleResultIntent.
     * They are passed on unchanged to RegisterLoginActivity.
     */
    private String eppUrl;
    private String eppNewUrl;
    /**
     * 易付宝Token
     */
    private String eppToken;

    /**
     * Selects the active form. It decides which field checkAccountNeedVerifyCode reads, which rule
     * set updateLoginButtonState applies, which submit method the button calls and which history
     * onLoginResult saves. It stays true when the tab switch is off.
     */
    private boolean accountLoginMode = true;
    /**
     * 是否开启 账号密码登录tab模式
     * 开关取值，默认为0，为1时开启用户账号密码登录tab模式。
     */
    private String loginTabSwitchValue = "0";
    /**
     * Read from the launch extra "fromAuth". When it is true, the member-card and quick-register
     * links and the whole third-party login area are hidden.
     */
    private boolean fromAuth = false;
    private ImageView questionnaireIcon;
    /**
     * 登录开始时间，用于上报耗时
     */
    private long startTime;
    /**
     * 第三方登录功能区域
     */
    private LinearLayout functionAreaContainer;
    /**
     * 登录模式 标签位置
     */
    private RelativeLayout loginTabLayout;
    /**
     * 账号密码登陆模式的 布局
     */
    private RelativeLayout accountTabLayout;
    private TextView accountTabText;
    private View accountTabLine;
    /**
     * 手机号快捷登陆模式的布局
     */
    private RelativeLayout codeTabLayout;
    private TextView codeTabText;
    private View codeTabLine;
    /**
     * 账号密码登录模式
     */
    private LinearLayout accountPasswordContainer;
    /**
     * 手机快捷登录模式容器
     */
    private LinearLayout identifyCodeContainer;

    /**
     * 快速注册
     */
    private TextView quickRegisterView;
    /**
     * Reloaded from the DAOs on every onResume. The first entry fills an empty input, and the full
     * lists feed the history popups.
     */
    private List<LoginHistory> accountHistories;
    private List<LoginPhoneHistory> phoneHistories;
    /**
     * 手机号码输入框
     */
    private CustomAccountView phoneAccountView;
    /**
     * Latest text of the SMS code field. The field's text listener sets it, and submitPhoneLogin
     * reads it again at submit.
     */
    private String smsCode;
    /**
     * 语音验证码布局
     */
    private LinearLayout voiceCodeLayout;
    /**
     * 语音验证码倒计时布局
     */
    private LinearLayout voiceCodeSuccessLayout;
    /**
     * 播放动画的加载
     */
    private GifImageView dialingGifView;
    /**
     * Runs the 20-second timer that hides both voice-code layouts after a call. Its callbacks are
     * removed at the very start of onDestroy, so the timer cannot touch views during teardown.
     */
    private final Handler dialingHandler = new Handler();
    /**
     * 登录按钮
     */
    private Button loginButton;
    /**
     * 账号输入框TextView
     */
    private CustomAccountView accountView;
    /**
     * 密码框
     */
    private CustomPasswordView passwordView;
    /**
     * 用户输入的用户名
     */
    private String accountName;
    private String phoneNumber;
    /**
     * 用户输入的密码
     */
    private String password;
    /**
     * Taken from result intents and handed to LoginTicketReporter when login succeeds.
     */
    private String couponTicket;
    /**
     * 账号历史列表PopupWindow
     */
    private PopupWindow accountPopup;
    /**
     * 手机号码历史列表PopupWindow
     */
    private PopupWindow phonePopup;
    /**
     * 账号
     */
    private List<String> accountPopupItems;
    /**
     * 手机号列表数据
     */
    private List<String> phonePopupItems;
    private ArrayAdapter<String> accountPopupAdapter;
    /**
     * 手机号列表 adapter
     */
    private ArrayAdapter<String> phonePopupAdapter;
    /**
     * Set when the bind-phone screen (request code 3) returns OK. It makes handleResultIntent run
     * a SceneLoginTask with the returned access token and scene. That branch clears the flag
     * before doing anything else, so the scene login runs once per return.
     */
    private boolean wechatLoginPending;
    /**
     * 首次登录获取焦点 账号密码登录模式 指的是账号输入框获取焦点 为true
     */
    private boolean accountHistoryFirstShow = true;
    /**
     * 首次登录获取焦点 短信密码登录模式 指的是手机号码输入框获取焦点 为true
     */
    private boolean phoneHistoryFirstShow = true;

    /**
     * Request code for the Epp login screen. The literal 006 is octal in Java and equals 6.
     */
    private static final int yfbRequestCode = 006;
    /**
     * Main-thread handler fed by SDK callbacks, worker threads and postToast. Message 4 carries a
     * WeChat token string, 7 an Epp code, 10 the Alipay result map, 11 a toast text, and 12 shows
     * the network-error toast. onDestroy nulls it, so every sender checks for null first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message first hides whatever loading view its sender started, before the
            // case-specific work runs.
            hideLoadingView();
            switch (msg.what) {
                case 4:
                    final String content = (String) msg.obj;

                    // In the "prd" environment the token goes straight to login. Elsewhere a
                    // non-cancelable dialog shows it first, and login starts only when the user
                    // confirms.
                    if ("prd".equals(SuningUrl.ENVIRONMENT)) {
                        loginWithWeixinToken(content);
                        return;
                    }
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loginWithWeixinToken(content);
                        }
                    };
                    CustomDialog.Builder builderWeixinToken = new CustomDialog.Builder()
                            .setMessage(content)
                            .setRightButton(getString(R.string.myebuy_pub_confirm), listener);
                    builderWeixinToken.setCancelable(false);
                    showDialog(builderWeixinToken.create());

                    break;
                case 7:
                    final String eppCode = (String) msg.obj;

                    loginWithEppToken(eppCode);

                    break;
                case 10:
                    // The map comes from AuthTask.authV2 on the thread started by
                    // handleAlipaySignResult. The constructor receives it together with the flag
                    // true.
                    final AlipayAuthResult aliResult = new AlipayAuthResult((Map<String, String>) msg.obj, true);
                    SuningLog.i(TAG, "resultStatus " + aliResult.getResultStatus() + " memo " + aliResult.getMemo() + " result code " + aliResult.getResultCode());
                    //暂时不对授权错误做任何处理
                    if (!TextUtils.isEmpty(aliResult.getAuthCode())) {
                        String content1 = aliResult.getAuthCode();
                        // Same environment rule as message 4: direct login in "prd", otherwise a
                        // confirm dialog that shows the auth code. An empty auth code does
                        // nothing.
                        if ("prd".equals(SuningUrl.ENVIRONMENT)) {
                            loginWithAlipayToken(aliResult.getAuthCode());
                            return;
                        } else {
                            View.OnClickListener zfbListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loginWithAlipayToken(aliResult.getAuthCode());
                                }
                            };
                            CustomDialog.Builder builderToken = new CustomDialog.Builder()
                                    .setMessage(content1)
                                    .setRightButton(getString(R.string.myebuy_pub_confirm), zfbListener);
                            builderToken.setCancelable(false);
                            showDialog(builderToken.create());
                        }

                    }
                    break;
                case 11:
                    String result = (String) msg.obj;
                    // Empty texts are dropped, so a postToast call with an empty message shows
                    // nothing.
                    if (!TextUtils.isEmpty(result)) {
                        displayToast(result);
                    }
                    break;
                case 12:
                    showNetworkErrorToast();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 第三方登录点击
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each button's tag is the string resource id of its title, set in
            // initUnionLoginButtons, so that id also picks the provider. An untagged view would
            // fail the Integer unboxing.
            int resId = (Integer) view.getTag();
            if (resId == R.string.login_union_logon_wechat) {
                startWeixinAuth();
            } else if (resId == R.string.login_union_logon_qq) {
                startQqAuth();
            } else if (resId == R.string.login_union_logon_yfb) {// 易付宝
                startEppLogin();
                StatisticsTools.setClickEvent("1140113");
                StatisticsTools.setSPMClick("114", "1", "1140113", null, null);
            } else if (resId == R.string.login_union_logon_zfb) {//支付宝
                StatisticsTools.setClickEvent("1140116");
                StatisticsTools.setSPMClick("114", "1", "1140116", null, null);
                startAlipayLogin();
            }
        }
    };

    /**
     * Exchanges the WeChat token for a login through UnionLoginTask with provider
     * "AppWeixinProvider". Id 102 routes the reply to handleUnionCheckResult.
     */
    private void loginWithWeixinToken(String content) {
        UnionLoginTask unionLoginTask = new UnionLoginTask(content, "AppWeixinProvider");
        unionLoginTask.setId(102);
        unionLoginTask.setOnResultListener(this);
        unionLoginTask.execute();
        showLoadingView();
    }

    /**
     * Picks one of three SendSmsCodeTask variants. With no extra check it sends the phone number
     * only. With a picture code it sends the phone plus the helper's uuid and code. With the
     * slider it sends the phone plus the slider token. If verifyInput rejects the picture code, no
     * task is created and nothing is sent.
     */
    private void sendSmsVerifyCode() {
        SendSmsCodeTask voiceCodeTask = null;
        if (!phoneNeedPicVerify) {
            voiceCodeTask = new SendSmsCodeTask(phoneNumber);
        } else if (!phoneSliderDone) {
            if (phonePicVerifyHelper.verifyInput()) {
                voiceCodeTask = new SendSmsCodeTask(phoneNumber, phonePicVerifyHelper.getUuid(), phonePicVerifyHelper.getCode());
            }
        } else {
            voiceCodeTask = new SendSmsCodeTask(phoneNumber, phoneSliderToken);
        }
        if (voiceCodeTask != null) {
            voiceCodeTask.setId(104);
            voiceCodeTask.setOnResultListener(this);
            voiceCodeTask.execute();
            showLoadingView();
        }
    }

    /**
     * Same three-way choice as sendSmsVerifyCode, but it asks for a voice call. Id 105 sends the
     * reply to handleVoiceDialingResult.
     */
    private void requestVoiceVerifyCode() {
        SendVoiceVerifyCodeTask checkPhoneTask = null;
        if (!phoneNeedPicVerify) {
            checkPhoneTask = new SendVoiceVerifyCodeTask(phoneNumber);
        } else if (!phoneSliderDone) {
            if (phonePicVerifyHelper.verifyInput()) {
                checkPhoneTask = new SendVoiceVerifyCodeTask(phoneNumber, phonePicVerifyHelper.getUuid(), phonePicVerifyHelper.getCode());
            }
        } else {
            checkPhoneTask = new SendVoiceVerifyCodeTask(phoneNumber, phoneSliderToken);
        }
        if (checkPhoneTask != null) {
            checkPhoneTask.setId(105);
            checkPhoneTask.setOnResultListener(this);
            checkPhoneTask.execute();
            showLoadingView();
        }
    }

    /**
     * Submits a phone-mode login with the SMS code, and id 103 routes the reply to
     * handleAccountLoginResult. Callers fill the second and third slots with the picture helper's
     * uuid and code, or with "sillerVerifyCode" and an empty string plus the slider token in the
     * fourth slot, or with empty strings throughout.
     */
    private void loginByAccount(String account, String verifyCode, String verifyCodeToken, String slidingCodeToken, String messageCode) {
        VerifyCodeLoginTask loginTask = new VerifyCodeLoginTask(account, verifyCode, verifyCodeToken, slidingCodeToken, messageCode);
        loginTask.setId(103);
        loginTask.setOnResultListener(this);
        loginTask.execute();
        showLoadingView();
    }

    /**
     * Same union login as the WeChat path, with provider "EppProvider" and the code that comes in
     * through message 7.
     */
    private void loginWithEppToken(String eppCode) {
        UnionLoginTask unionLoginTask = new UnionLoginTask(eppCode, "EppProvider");
        unionLoginTask.setId(102);
        unionLoginTask.setOnResultListener(this);
        unionLoginTask.execute();
        showLoadingView();
    }

    /**
     * Same union login with provider "AppAlipayProvider" and the auth code from message 10.
     */
    private void loginWithAlipayToken(String authCode) {
        UnionLoginTask unionLoginTask = new UnionLoginTask(authCode, "AppAlipayProvider");
        unionLoginTask.setId(102);
        unionLoginTask.setOnResultListener(this);
        unionLoginTask.execute();
        showLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_logon, true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.login_page_logon);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must be set before onResume, which loads both histories through this helper.
        dbHelper = LoginManager.getInstance().getDatabaseHelper();
        // Order matters. initAccountViews runs before readLaunchExtras, which writes into
        // accountView. readLaunchExtras runs before initLoginButtons, which reads fromAuth. The
        // view setup runs before bindListeners. initDropDownAdapters runs last; it creates the
        // picture-code helpers the listeners call and starts the login button disabled.
        initAccountViews();
        readLaunchExtras();
        initPhoneViews();
        initLoginTabs();
        initLoginButtons();
        bindListeners();
        initDropDownAdapters();

        // Page statistics for this screen: the title from getStatisticsTitle plus fixed layer
        // values.
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.login_layer4_login));
    }

    /**
     * 顶部问卷调查入口
     **/
    @Override
    public void onCreateHeader(HeaderBuilder builder) {
        super.onCreateHeader(builder);
        // Adds the questionnaire icon. On click it records a click event whose id depends on the
        // current login mode, then opens the survey page.
        questionnaireIcon = builder.addIconAction(R.drawable.login_icon_questionnaire, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setContentDescription(PasswordRules.getStringRes(R.string.login_logon_user_advise));
                // 区分账号登陆模式和手机账号登陆模式的统计
                if (accountLoginMode) {
                    StatisticsTools.setClickEvent("1140120");
                } else {
                    StatisticsTools.setClickEvent("1040312");
                }
                new PageNavigator(LoginActivity.this).openAdPage("http://survey.example/survey/express/d29va1Nr");
            }
        });
        questionnaireIcon.setContentDescription(PasswordRules.getStringRes(R.string.login_logon_user_advise));
    }

    /**
     * 初始化 账号密码登录区域
     */
    private void initAccountViews() {
        // Login type 1 marks the account-mode custom views. initPhoneViews gives the phone-mode
        // views type 2.
        accountView = (CustomAccountView) findViewById(R.id.login_account);
        accountView.setLoginType(1);
        passwordView = (CustomPasswordView) findViewById(R.id.login_password);
        passwordView.setLoginType(1);
        accountPicVerifyCode = (CustomPicVerifyCodeView) findViewById(R.id.login_account_pic_verifycode);
        accountPicVerifyCode.setLoginType(1);
        accountPicVerifyLine = findViewById(R.id.login_account_pic_verifycode_line);
        accountSlidingLayout = (SlidingButtonLayout) findViewById(R.id.account_sliding_layout);
    }

    /**
     * 初始化 手机号快速登录 多视图区域
     */
    private void initPhoneViews() {
        phoneAccountView = (CustomAccountView) findViewById(R.id.login_phone);
        phoneAccountView.setLoginType(2);
        // Threshold 1 lets the autocomplete list open after a single typed character.
        phoneAccountView.getInputView().setThreshold(1);
        phonePicVerifyCode = (CustomPicVerifyCodeView) findViewById(R.id.login_phone_pic_verifycode);
        phonePicVerifyCode.setLoginType(2);
        phonePicVerifyLine = findViewById(R.id.login_phone_pic_verifycode_line);
        phoneSlidingLayout = (SlidingButtonLayout) findViewById(R.id.phone_sliding_layout);
        phoneVerifyCode = (CustomPhoneVerifyCodeView) findViewById(R.id.login_phone_verifycode);
        phoneVerifyCode.setMode(1);
        //语音验证布局
        voiceCodeLayout = (LinearLayout) findViewById(R.id.get_voice_verifycode_view);
        voiceCodeSuccessLayout = (LinearLayout) findViewById(R.id.get_voice_verifycode_view_success);
        dialingGifView = (GifImageView) findViewById(R.id.register_dialing_icon);
        voiceCodeView = (TextView) findViewById(R.id.tv_get_voice_code);
        // The voice-code link runs the same checks, in the same order, as the SMS send button. The
        // phone must be entered and valid. The picture code must be typed unless the slider is
        // used, and the slider must have been dragged when it is used. Only one of the three
        // accepted states then calls requestVoiceVerifyCode. Example: phone mode, valid number, no
        // extra check needed, so the request is sent.
        voiceCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("1040302");
                if (!phoneFilled) {
                    displayToast(R.string.login_act_phone_get_verify_code_error);
                } else if (!isValidPhone(phoneNumber)) {
                    displayToast(R.string.login_register_right_phone_number);
                } else if ((phoneNeedPicVerify && !phonePicCodeFilled && !phoneSliderDone)) {
                    displayToast(R.string.login_act_phone_get_verify_code_error1);
                } else if ((phoneNeedPicVerify && TextUtils.isEmpty(phoneSliderToken) && phoneSliderDone)) {
                    displayToast(R.string.login_act_login_slide_to_right);
                } else if ((!accountLoginMode && phoneFilled && !phoneNeedPicVerify)
                        || (phoneFilled && phonePicCodeFilled && phonePicVerifyHelper.verifyInput())
                        || (phoneFilled && !TextUtils.isEmpty(phoneSliderToken))) {
                    requestVoiceVerifyCode();
                }
            }
        });
    }

    @Override
    public String getStatisticsTitle() {
        return getResources().getString(R.string.login_page_logon_static);
    }

    /**
     * Reads the launch extras. "loginId" prefills the account field, "toRegister" opens
     * Register1Activity at once with request code 0, and "fromAuth" is kept for initLoginButtons.
     * Without extras the defaults stay.
     */
    private void readLaunchExtras() {
        String initialAccount = null;
        if (getIntent().getExtras() != null) {
            initialAccount = getIntent().getExtras().getString("loginId");
            toRegister = getIntent().getExtras().getBoolean("toRegister", false);
            fromAuth = getIntent().getExtras().getBoolean("fromAuth", false);
        }
        if (toRegister) {
            startActivityForResult(new Intent(this, Register1Activity.class), 0);
        }
        if (!TextUtils.isEmpty(initialAccount)) {
            accountView.setText(initialAccount);
        }
    }

    @Override
    public void onResume() {
        // A session that is already logged in closes this screen.
        if (isLogin()) {
            finish();
        }
        // Histories are reloaded on every resume, so entries saved or cleared elsewhere show up.
        // An empty field gets the first stored entry, which also starts the verification check.
        loadAccountHistory();
        loadPhoneHistory();
        // The device fingerprint token is refreshed on each resume.
        DeviceFpManager.updateToken();
        super.onResume();
        // The preference "is_Forget_Pwd_Login" closes this screen once and is then reset to false,
        // so later resumes keep the screen open.
        if (SuningSP.getInstance().getPreferencesVal("is_Forget_Pwd_Login", false)) {
            finish();
            SuningSP.getInstance().putPreferencesVal("is_Forget_Pwd_Login", false);
        }
    }

    private void initLoginButtons() {
        loginButton = (Button) findViewById(R.id.btn_logon);
        // A positive style resource from LoginManager overrides the button's text appearance. Zero
        // or less keeps the layout style.
        if (LoginManager.getInstance().getLoginButtonStyle() > 0) {
            loginButton.setTextAppearance(this, LoginManager.getInstance().getLoginButtonStyle());
        }
        memberCardView = (TextView) findViewById(R.id.tv_membercard);
        forgetPasswordView = (TextView) findViewById(R.id.tv_forgetPassword);
        quickRegisterView = (TextView) findViewById(R.id.tv_quick_register);
        // Auth launches and login mode 6 hide both the member-card and register links, while mode
        // 7 hides only the member card. Third-party buttons are built only for modes 1 and 2
        // outside auth; otherwise the whole area is hidden.
        if (fromAuth || LoginManager.getInstance().getLoginMode() == 6) {
            memberCardView.setVisibility(View.GONE);
            quickRegisterView.setVisibility(View.GONE);
        }
        if (LoginManager.getInstance().getLoginMode() == 7) {
            memberCardView.setVisibility(View.GONE);
        }
        functionAreaContainer = (LinearLayout) findViewById(R.id.function_area_container);
        if (!fromAuth && (LoginManager.getInstance().getLoginMode() == 1
                || LoginManager.getInstance().getLoginMode() == 2)) {
            initUnionLoginButtons();
        } else {
            functionAreaContainer.setVisibility(View.GONE);
        }
    }

    private void initLoginTabs() {
        loginTabLayout = (RelativeLayout) findViewById(R.id.layout_logon_tab);
        accountTabLayout = (RelativeLayout) findViewById(R.id.layout_account_password);
        accountTabText = (TextView) findViewById(R.id.tv_account_password);
        accountTabLine = findViewById(R.id.v_account_password);

        codeTabLayout = (RelativeLayout) findViewById(R.id.layout_identifying_code);
        codeTabText = (TextView) findViewById(R.id.tv_identifying_code);
        codeTabLine = findViewById(R.id.v_identifying_code);

        accountPasswordContainer = (LinearLayout) findViewById(R.id.layout_account_password_ll);
        identifyCodeContainer = (LinearLayout) findViewById(R.id.layout_identifying_code_ll);


        // Tabs appear only when the switch "logintabmes" is "1". The default "0" hides them and
        // keeps account-password mode, because accountLoginMode starts true.
        loginTabSwitchValue = SwitchManager.getInstance(this).getSwitchValue(
                "logintabmes", "0");
        if ("1".equals(loginTabSwitchValue)) {
            loginTabLayout.setVisibility(View.VISIBLE);
            accountTabLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsTools.setClickEvent("1040306");
                    switchLoginMode(true);
                }
            });
            codeTabLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchLoginMode(false);
                    /*手机号码从 账号密码登录获取的参数 则直接赋值给 手机号码*/
                    if (!TextUtils.isEmpty(accountName) && isValidPhone(accountName)
                            && phoneAccountView != null) {
                        phoneAccountView.setText(accountName);
                    }
                }
            });
        } else {
            loginTabLayout.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        // Account field wiring. The arrow opens the history popup, text changes update the filled
        // flag, the button and the suggestions, and losing focus asks the server whether a picture
        // code or slider is needed.
        accountView.setAccountEventListener(new CustomAccountView.AccountEventListener() {
            @Override
            public void onArrowClick() {
                // The popup is built by onShowHistory the first time. The arrow image turns up
                // while the popup shows, and the popup's dismiss listener turns it back down.
                if (!accountPopup.isShowing()) {
                    accountView.getArrowView().setImageResource(R.drawable.login_triangle_up_bg);
                    accountPopup.showAsDropDown(findViewById(R.id.login_account));
                }
                StatisticsTools.setClickEvent("1140111");
                StatisticsTools.setSPMClick("114", "1", "1140111", null, null);
            }

            @Override
            public void onInputClick() {
                accountInputFocused = true;
            }

            @Override
            public void onShowHistory() {
                // The popup is created once, on the first request. Later requests refill its list
                // in place.
                if (accountHistoryFirstShow) {
                    showAccountPopup(accountHistories, getScreenWidth(), accountView.getArrowView());
                    accountHistoryFirstShow = false;
                } else {
                    refreshAccountPopupList(accountHistories);
                }
            }

            @Override
            public void onTextChanged(Editable editable) {
                accountName = accountView.getText();
                accountFilled = !TextUtils.isEmpty(editable.toString());
                updateLoginButtonState();
                // Suggestions refresh only while the input has focus.
                if (accountView.isInputFocused()) {
                    updateAccountDropDown();
                }
            }

            @Override
            public void onFocusChanged(boolean focus) {
                // Leaving the field triggers checkAccountNeedVerifyCode, which reads the field of
                // the current mode.
                if (!focus) {
                    checkAccountNeedVerifyCode();
                } else if (!InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("1140101");
                    StatisticsTools.setSPMClick("114", "1", "1140101", null, null);
                }
            }
        });
        passwordView.setPasswordEventListener(new CustomPasswordView.PasswordEventListener() {
            @Override
            public void onTextChanged(Editable editable) {
                password = passwordView.getText();
                passwordFilled = !TextUtils.isEmpty(editable.toString());
                updateLoginButtonState();
            }

            @Override
            public void onFocusChanged(boolean hasFocus) {
                if (hasFocus && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("1140102");
                    StatisticsTools.setSPMClick("114", "1", "1140102", null, null);
                }
            }

            @Override
            public void onPasswordVisibilityChanged(boolean maskPasswordEye) {
                // True shows the plain password and false masks it. The cursor is then put back at
                // the end of the text.
                if (maskPasswordEye) {
                    passwordView.getEditText().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordView.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordView.getEditText().setSelection(passwordView.getText()
                        .length());
            }
        });
        accountPicVerifyCode.setLogonListener(new CustomPicVerifyCodeView.LogonVerifyCodeListener() {
            @Override
            public void onInputChanged(Editable editable) {
                accountPicCodeFilled = !TextUtils.isEmpty(editable.toString());
                updateLoginButtonState();
            }

            @Override
            public void onFocusChanged(boolean hasFocus) {
                if (hasFocus && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("1140103");
                    StatisticsTools.setSPMClick("114", "1", "1140103", null, null);
                }
            }
        });
        // A finished drag stores the slider token. A non-empty token counts as verification in
        // updateLoginButtonState.
        accountSlidingLayout.setOnFinshDragListener(new SlidingButtonLayout.OnFinshDragListener() {
            @Override
            public void onFinshDragDone(String token) {
                accountSliderToken = token;
                updateLoginButtonState();
            }
        });
        phoneAccountView.setAccountActionListener(new CustomAccountView.AccountActionListener() {
            @Override
            public void onArrowClick() {
                if (!phonePopup.isShowing()) {
                    phoneAccountView.getArrowView().setImageResource(R.drawable.login_triangle_up_bg);
                    phonePopup.showAsDropDown(findViewById(R.id.login_phone));
                }
                StatisticsTools.setClickEvent("1140111");
            }

            @Override
            public void onInputClick() {
                phoneInputFocused = true;
            }

            @Override
            public void onTextChanged(Editable s) {
                // Every valid number, for example "12345678901", starts a verification check. That
                // check reads the field of the current mode, so in phone mode it sends this
                // number.
                phoneNumber = phoneAccountView.getText();
                if (isValidPhone(phoneNumber)) {
                    checkAccountNeedVerifyCode();
                }
                phoneFilled = !TextUtils.isEmpty(s.toString());
                updateLoginButtonState();
                if (phoneAccountView.isInputFocused()) {
                    updatePhoneDropDown();
                }
            }

            @Override
            public void onFocusChanged(boolean hasFocus) {
                if (hasFocus && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("1040309");
                }
            }

            @Override
            public void onShowHistory() {
                // Same lazy creation as the account popup: built on first use, refilled
                // afterwards.
                if (phoneHistoryFirstShow) {
                    showPhonePopup(phoneHistories, getScreenWidth(), phoneAccountView.getArrowView());
                    phoneHistoryFirstShow = false;
                } else {
                    refreshPhonePopupList(phoneHistories);
                }
            }
        });
        phonePicVerifyCode.setPhoneListener(new CustomPicVerifyCodeView.PhoneVerifyCodeListener() {
            @Override
            public void onInputChanged(Editable editable) {
                phonePicCodeFilled = !TextUtils.isEmpty(editable.toString());
                updateLoginButtonState();
            }

            @Override
            public void onFocusChanged(boolean hasFocus) {
                // 手机验证码登获取焦点 图形验证码输入框 事件监听
                if (hasFocus && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("1040305");
                }
            }

        });
        // A finished drag in phone mode stores the token that sendSmsVerifyCode,
        // requestVoiceVerifyCode and submitPhoneLogin send as the slider proof.
        phoneSlidingLayout.setOnFinshDragListener(new SlidingButtonLayout.OnFinshDragListener() {
            @Override
            public void onFinshDragDone(String token) {
                // 滑块滑到底部，事件上报
                StatisticsTools.setClickEvent("1040307");
                phoneSliderToken = token;
                updateLoginButtonState();
            }
        });
        phoneVerifyCode.setVerifyCodeEventListener(new CustomPhoneVerifyCodeView.VerifyCodeEventListener() {
            @Override
            public void onTextChanged(Editable editable) {
                smsCode = phoneVerifyCode.getText();
                smsCodeFilled = !TextUtils.isEmpty(editable.toString());
                updateLoginButtonState();
            }

            // Runs the same ordered checks as the voice link: phone entered, phone valid, picture
            // code typed unless the slider is used, slider dragged when it is used. Only then does
            // sendSmsVerifyCode run. Each failed step shows its own toast and stops.
            @Override
            public void onSendCodeClick() {
                StatisticsTools.setClickEvent("1040301");
                // 检查手机号输入框是否为空
                if (!phoneFilled) {
                    displayToast(R.string.login_act_phone_get_verify_code_error);
                } else if (!isValidPhone(phoneNumber)) {
                    displayToast(R.string.login_register_right_phone_number);
                } else if ((phoneNeedPicVerify && !phonePicCodeFilled && !phoneSliderDone)) {
                    displayToast(R.string.login_act_phone_get_verify_code_error1);
                } else if ((phoneNeedPicVerify && TextUtils.isEmpty(phoneSliderToken) && phoneSliderDone)) {
                    displayToast(R.string.login_act_login_slide_to_right);
                } else if ((!accountLoginMode && phoneFilled && !phoneNeedPicVerify)
                        || (phoneFilled && phonePicCodeFilled && phonePicVerifyHelper.verifyInput())
                        || (phoneFilled && !TextUtils.isEmpty(phoneSliderToken))) {
                    StatisticsTools.setClickEvent("1030203");
                    StatisticsTools.setSPMClick("103", "2", "1030203", null, null);
                    sendSmsVerifyCode();
                }
            }

            // While the countdown reports a value below 4, the voice-code link is shown. From 4
            // on, both voice layouts are hidden.
            @Override
            public void onCountdownElapsed(int progress) {
                if (progress < 4) {
                    voiceCodeLayout.setVisibility(View.VISIBLE);
                    voiceCodeSuccessLayout.setVisibility(View.GONE);
                } else {
                    voiceCodeLayout.setVisibility(View.GONE);
                    voiceCodeSuccessLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCountdownFinished(int progress) {
                // When the countdown ends, both voice layouts are hidden only if the value is
                // above 4.
                if (progress > 4) {
                    voiceCodeLayout.setVisibility(View.GONE);
                    voiceCodeSuccessLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFocusChanged(boolean focus) {
                if (focus && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("1040310");
                }
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("1140105");
                StatisticsTools.setSPMClick("114", "1", "1140105", null, null);
                // The button calls the submit method of the active mode. Its enabled state was
                // already set by updateLoginButtonState.
                if (accountLoginMode) {
                    submitPasswordLogin();
                } else {
                    submitPhoneLogin();
                }
            }
        });

        memberCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOfflineCardLogin();
            }
        });
        forgetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("1140107");
                StatisticsTools.setSPMClick("114", "1", "1140107", null, null);
                // Clears the stored "logonNewAccount" value, then opens the forgot-password page
                // built on SuningUrl.AQ_SUNING_COM.
                SuningSP.getInstance().putPreferencesVal(
                        "logonNewAccount", "");
                String psUrl = SuningUrl.AQ_SUNING_COM
                        + "asc/wap/forgetpsw/show_1.do";
                openWebPage(psUrl);
            }
        });
        quickRegisterView
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsTools.setClickEvent("1140106");
                        StatisticsTools.setSPMClick("114", "1", "1140106", null, null);
                        // Reset so that the coming registration result may open
                        // RegisterLoginActivity again.
                        registerLoginStarted = false;
                        Intent regIntent = new Intent(LoginActivity.this, Register1Activity.class);
                        startActivityForResult(regIntent, 0);
                    }
                });
    }

    /**
     * True only for 11 digits starting with 1, such as "12345678901". A 10-digit string, a leading
     * 2, or null or empty input give false. The pattern is compiled on each call.
     */
    private boolean isValidPhone(String phoneNumber) {
        Pattern p = Pattern.compile("^1\\d{10}$");
        return !TextUtils.isEmpty(phoneNumber) && p.matcher(phoneNumber).matches();
    }

    /**
     * Shows one form and hides the other, recolors the tab texts and lines, and recomputes the
     * login button, since the enabling rules differ per mode. It does not rerun the verification
     * check.
     */
    private void switchLoginMode(boolean isAccountPassword) {
        accountLoginMode = isAccountPassword;

        if (isAccountPassword) {
            StatisticsTools.setClickEvent("1140114");
            StatisticsTools.setSPMClick("114", "1", "1140114", null, null);
            accountPasswordContainer.setVisibility(View.VISIBLE);
            identifyCodeContainer.setVisibility(View.GONE);
            accountTabText.setTextColor(getResources().getColor(R.color.login_tab_select_line));
            accountTabLine.setVisibility(View.VISIBLE);
            codeTabText.setTextColor(getResources().getColor(R.color.login_text_222222));
            codeTabLine.setVisibility(View.GONE);
        } else {
            StatisticsTools.setClickEvent("1140115");
            StatisticsTools.setSPMClick("114", "1", "1140115", null, null);
            accountPasswordContainer.setVisibility(View.GONE);
            identifyCodeContainer.setVisibility(View.VISIBLE);
            accountTabText.setTextColor(getResources().getColor(R.color.login_text_222222));
            accountTabLine.setVisibility(View.GONE);
            codeTabText.setTextColor(getResources().getColor(R.color.login_tab_select_line));
            codeTabLine.setVisibility(View.VISIBLE);
        }
        updateLoginButtonState();
    }

    /**
     * Phone-mode submit. Without a network it only shows a toast. Otherwise it hides the keyboard,
     * validates the phone number and an SMS code of at least 6 characters, saves the number as the
     * logon account, and calls the loginByAccount variant that matches the verification state.
     */
    private void submitPhoneLogin() {
        smsCode = phoneVerifyCode.getText();
        InputMethodManager inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = this.getCurrentFocus();
        boolean isNetConnected = isNetworkAvailable();
        if (!isNetConnected) {
            showNetworkErrorToast();
        } else {
            if (inputMethodManager != null && currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            Pattern p = Pattern.compile("^1\\d{10}$");

            boolean phoneValid = p.matcher(phoneNumber).matches();

            if (TextUtils.isEmpty(phoneNumber)) {
                displayToast(R.string.login_please_enter_email_or_tel);
            } else if (!phoneValid) {
                displayToast(R.string.login_register_right_phone_number);
            } else if (TextUtils.isEmpty(smsCode) || smsCode.length() < minSmsCodeLength) {
                displayToast(R.string.login_pls_input_correct_code);
            } else {
                getUserService().saveLogonAccount(phoneNumber);
                // Picture code: login is sent only if verifyInput accepts the code. Slider: login
                // is sent only with a token; otherwise a toast asks the user to slide. Neither:
                // empty placeholders are sent.
                if (phoneNeedPicVerify) {
                    if (!phoneSliderDone) {
                        if (phonePicVerifyHelper.verifyInput()) {
                            loginByAccount(phoneNumber, phonePicVerifyHelper.getUuid(), phonePicVerifyHelper.getCode(), "", smsCode);
                        }
                    } else {
                        if (TextUtils.isEmpty(phoneSliderToken)) {
                            displayToast(R.string.login_act_login_slide_to_right);
                        } else {
                            loginByAccount(phoneNumber, "sillerVerifyCode", "", phoneSliderToken, smsCode);
                        }
                    }
                } else {
                    loginByAccount(phoneNumber, "", "", "", smsCode);
                }
            }
        }
    }


    /**
     * Creates the autocomplete adapters and both picture-code helpers with scene "logonImg". The
     * phone helper takes the account helper's uuid, so both modes share one uuid. The login button
     * starts disabled until the listeners enable it.
     */
    private void initDropDownAdapters() {
        TextView titleView = (TextView) findViewById(R.id.title);
        if (titleView != null) {
            titleView.setText(getString(R.string.login_upomp_bypay_loginactivity_userlogin));
        }
        accountHistoryAdapter = new AccountChooseAdapter(this);
        accountView.getInputView().setAdapter(accountHistoryAdapter);
        accountView.getInputView().setThreshold(1);
        accountPicVerifyHelper = new PicVerifyCodeHelper(this, accountPicVerifyCode.getCodeImage(), accountPicVerifyCode.getCodeInput());
        accountPicVerifyHelper.setScene("logonImg");
        phoneHistoryAdapter = new AccountChooseAdapter(this);
        phoneAccountView.getInputView().setAdapter(phoneHistoryAdapter);

        phoneAccountView.getInputView().setThreshold(1);
        phonePicVerifyHelper = new PicVerifyCodeHelper(this, phonePicVerifyCode.getCodeImage(), phonePicVerifyCode.getCodeInput());
        phonePicVerifyHelper.setScene("logonImg");
        phonePicVerifyHelper.setUuid(accountPicVerifyHelper.getUuid());
        loginButton.setEnabled(false);
        // CodeHelper.prepare runs once here, after the adapters and helpers exist.
        CodeHelper.prepare();
    }

    /**
     * Asks the server (task id 101) whether the current mode's account needs extra verification.
     * An empty field sends nothing. The reply, handled in handleLoginTypeResult, updates only the
     * flags of the mode that is active when it arrives.
     */
    private void checkAccountNeedVerifyCode() {
        if (accountLoginMode) {
            accountName = accountView.getText();
            if (!TextUtils.isEmpty(accountName)) {
                NeedVerifyCodeTask verifyCodeTask = new NeedVerifyCodeTask(accountName);
                verifyCodeTask.setId(101);
                verifyCodeTask.setOnResultListener(this);
                verifyCodeTask.execute();
            }
        } else {
            phoneNumber = phoneAccountView.getText();
            if (!TextUtils.isEmpty(phoneNumber)) {
                NeedVerifyCodeTask verifyCodeTask = new NeedVerifyCodeTask(phoneNumber);
                verifyCodeTask.setId(101);
                verifyCodeTask.setOnResultListener(this);
                verifyCodeTask.execute();
            }
        }
    }

    /**
     * Enables login when the active mode has its identity and secret filled plus one of these: no
     * extra check needed, picture code typed, or slider token present. Example: account mode with
     * account and password filled, accountNeedPicVerify true, no picture code and no token gives
     * disabled. After a slider drag stores a token, it gives enabled.
     */
    private void updateLoginButtonState() {
        if ((accountLoginMode && ((accountFilled && passwordFilled && !accountNeedPicVerify)
                || (accountFilled && passwordFilled && accountPicCodeFilled)
                || (accountFilled && passwordFilled && !TextUtils.isEmpty(accountSliderToken))))
                || (!accountLoginMode && ((phoneFilled && !phoneNeedPicVerify && smsCodeFilled)
                || (phoneFilled && phonePicCodeFilled && smsCodeFilled) || (phoneFilled && !TextUtils.isEmpty(phoneSliderToken) && smsCodeFilled)))) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    /**
     * Rebuilds the account suggestions from the input. Empty input shows an empty list. Text made
     * of word characters, dots, @ and hyphens gets history entries with that prefix, and
     * email-like text also gets domain completions.
     */
    private void updateAccountDropDown() {
        accountHistoryAdapter.getItems().clear();
        String inputText = accountView.getText();
        boolean valid;
        if (inputText.length() < 1) {
            accountHistoryAdapter.notifyDataSetChanged();
            accountView.getInputView().setDropDownAnchor(R.id.login_account_line);
            accountView.getInputView().showDropDown();
            return;
        }
        // matches() checks the whole text, which must start with a word character or hyphen.
        // Anything else, such as a leading dot or a space, adds no suggestions after the clear.
        Pattern p = Pattern.compile("[\\w-][\\w.@-]*$", Pattern.CASE_INSENSITIVE);
        valid = p.matcher(inputText).matches();

        if (valid) {
            List<LoginHistory> autoLogonUsers = new AccountHistoryDao(dbHelper)
                    .findByPrefix(inputText);
            if (autoLogonUsers != null && !autoLogonUsers.isEmpty()) {
                int size = autoLogonUsers.size();
                for (int i = 0; i < size; i++) {
                    accountHistoryAdapter.getItems().add(
                            autoLogonUsers.get(i).getUsername());
                }
            }
            if (inputText.length() > 1 && inputText.contains("@")
                    && !inputText.contains("@@")) {
                String[] middle = inputText.split("@");
                String onlykeyword;
                int lenOfArray = middle.length;
                if (lenOfArray < 2) {
                    for (int i = 0; i < 5; i++) {
                        onlykeyword = middle[0] + "@" + mainEmailDomains[i];
                        if (!accountHistoryAdapter.getItems().contains(onlykeyword)) {
                            if (lenOfArray == 1) {
                                accountHistoryAdapter.getItems().add(inputText + mainEmailDomains[i]);
                            }
                        }
                    }
                } else if (lenOfArray == 2) {
                    for (int i = 0; i < 19; i++) {
                        onlykeyword = middle[0] + "@" + allEmailDomains[i];
                        if (!accountHistoryAdapter.getItems().contains(onlykeyword)
                                && allEmailDomains[i].startsWith(middle[1])
                                && !allEmailDomains[i].equals(middle[1]))
                            accountHistoryAdapter.getItems().add(onlykeyword);
                    }
                }
            } else if (autoLogonUsers == null || autoLogonUsers.isEmpty()) {
                accountView.getInputView().dismissDropDown();
            }
            // The list opens only after the user has tapped the input at least once
            // (accountInputFocused).
            if (accountInputFocused) {
                accountHistoryAdapter.notifyDataSetChanged();
                accountView.getInputView().setDropDownAnchor(R.id.login_account_line);
                accountView.getInputView().showDropDown();
            }
        }
    }

    /**
     * Phone version of updateAccountDropDown. It accepts digits only and offers history prefix
     * matches only, with no completions. A non-digit character leaves no suggestions, and no match
     * closes the list.
     */
    private void updatePhoneDropDown() {
        phoneHistoryAdapter.getItems().clear();
        String inputText = phoneAccountView.getText();
        boolean valid;
        if (inputText.length() < 1) {
            phoneHistoryAdapter.notifyDataSetChanged();
            phoneAccountView.getInputView().setDropDownAnchor(R.id.login_account_line);
            phoneAccountView.getInputView().showDropDown();
            return;
        }
        Pattern p = Pattern.compile("^[0-9]*$");
        valid = p.matcher(inputText).matches();

        if (valid) {
            List<LoginPhoneHistory> autoLogonUsers = new PhoneHistoryDao(dbHelper)
                    .findByPrefix(inputText);
            if (autoLogonUsers != null && !autoLogonUsers.isEmpty()) {
                int size = autoLogonUsers.size();
                for (int i = 0; i < size; i++) {
                    phoneHistoryAdapter.getItems().add(
                            autoLogonUsers.get(i).getUsername());
                }
            } else {
                phoneAccountView.getInputView().dismissDropDown();
            }
            if (phoneInputFocused) {
                phoneHistoryAdapter.notifyDataSetChanged();
                phoneAccountView.getInputView().setDropDownAnchor(R.id.login_account_line);
                phoneAccountView.getInputView().showDropDown();
            }
        }
    }

    /**
     * Decides which of four third-party buttons show. WeChat, QQ and Alipay each need their app
     * installed and their switch on, and all three are hidden in login mode 2. Epp depends only on
     * its switch. Example: WeChat and QQ installed and enabled, Alipay off, Epp on gives three
     * buttons, weight sum 3, each a third wide. With none visible, the area is hidden.
     */
    private void initUnionLoginButtons() {
        loadUnionLoginSwitches();
        int[] iconResArray = new int[]{R.drawable.login_icon_wechat, R.drawable.login_icon_qq,
                R.drawable.login_icon_zfb, R.drawable.login_icon_yfb};
        int[] titleResArray = new int[]{R.string.login_union_logon_wechat, R.string.login_union_logon_qq,
                R.string.login_union_logon_zfb, R.string.login_union_logon_yfb};
        boolean[] showItems = new boolean[]{false, false, false, false};
        String[] packageNames = new String[]{"com.tencent.mm",
                "com.tencent.mobileqq", "com.eg.android.AlipayGphone"};
        // The results follow the order of packageNames, so indexes 0, 1 and 2 line up with the
        // first three entries of showItems, iconResArray and titleResArray.
        boolean[] appInstallStatusArray = CodeHelper.checkAppsInstalled(this, packageNames);
        showItems[0] = appInstallStatusArray[0];
        showItems[1] = appInstallStatusArray[1];
        showItems[2] = appInstallStatusArray[2];

        if (!weixinEnabled) {
            showItems[0] = false;
        }
        if (!qqEnabled) {
            showItems[1] = false;
        }
        if (!aliPayEnabled) {
            showItems[2] = false;
        }

        if (LoginManager.getInstance().getLoginMode() == 2) {
            showItems[0] = false;
            showItems[1] = false;
            showItems[2] = false;
        }

        if (eppEnabled) {
            showItems[3] = true;
        }

        int num = 0;//需要展示的登陆项数量

        for (boolean item : showItems) {
            num = item ? num + 1 : num;
        }
        if (num == 0) {
            //无可点击的登陆项，将功能区域不显示
            functionAreaContainer.setVisibility(View.GONE);
        } else {
            functionAreaContainer.setVisibility(View.VISIBLE);
            LinearLayout ll = (LinearLayout) findViewById(R.id.ll_union_logon);
            // Each shown item has width 0 and weight 1, so a weight sum equal to the count gives
            // equal columns.
            ll.setWeightSum(num);
            LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            tabLayoutParams.gravity = Gravity.CENTER;
            for (int i = 0; i < iconResArray.length; i++) {
                // Each entry gets its own inflated item, tagged with its title resource id for
                // tabClickListener. Entries that are not shown are inflated but never added.
                LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.login_item_logon_unionlogon, null);
                ImageView iv_icon = (ImageView) layout.findViewById(R.id.union_logon_icon_iv);
                TextView tv_title = (TextView) layout.findViewById(R.id.union_logon_title_tv);

                tv_title.setTextSize(12);
                tv_title.setTextColor(getResources().getColor(R.color.pub_color_eighteen));

                if (showItems[i]) {
                    iv_icon.setImageResource(iconResArray[i]);
                    tv_title.setText(getString(titleResArray[i]));
                    layout.setTag(titleResArray[i]);
                    layout.setOnClickListener(tabClickListener);
                    ll.addView(layout, tabLayoutParams);
                }
            }
        }
    }

    /**
     * 加载联合登录开关
     */
    private void loadUnionLoginSwitches() {
        // Only the value "1" enables a provider. When a switch is absent, WeChat and QQ default to
        // "1" and Epp and Alipay to "0".
        String weixinEnabledw = SwitchManager.getInstance(LoginManager.getInstance().getApplication()).getSwitchValue("weixinLogin", "1");
        String qqEnabledQ = SwitchManager.getInstance(LoginManager.getInstance().getApplication()).getSwitchValue("QQLogin", "1");
        String eppEnabledE = SwitchManager.getInstance(LoginManager.getInstance().getApplication()).getSwitchValue("eppLogin", "0");
        String aliPayEnabledZ = SwitchManager.getInstance(LoginManager.getInstance().getApplication()).getSwitchValue("NewAliPayLogin", "0");

        weixinEnabled = "1".equals(weixinEnabledw);
        qqEnabled = "1".equals(qqEnabledQ);
        eppEnabled = "1".equals(eppEnabledE);
        aliPayEnabled = "1".equals(aliPayEnabledZ);
    }

    /**
     * QQ SDK callback used both by tencent.login and by onActivityResult for request 11101.
     * Success leads to loginWithQqToken after the same environment rule as WeChat. Error and
     * cancel only hide the loading view that startQqAuth showed.
     */
    private class QqLoginListener implements IUiListener {
        @Override
        public void onComplete(final Object response) {

            if ("prd".equals(SuningUrl.ENVIRONMENT)) {
                loginWithQqToken(response);

                return;
            }
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loginWithQqToken(response);
                }
            };
            CustomDialog.Builder builderqqToken = new CustomDialog.Builder()
                    .setMessage(response.toString())
                    .setRightButton(getString(R.string.myebuy_pub_confirm), listener);
            builderqqToken.setCancelable(false);
            showDialog(builderqqToken.create());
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

    /**
     * Reads "access_token" from the QQ response JSON and sends it with provider "AppQQProvider"
     * under id 102. A response that is not a JSONObject throws ClassCastException, which is
     * logged, and no task starts.
     */
    private void loginWithQqToken(Object response) {
        try {
            JSONObject json = (JSONObject) response;
            String phoneNum = json.optString("access_token");

            UnionLoginTask unionLoginTask = new UnionLoginTask(phoneNum, "AppQQProvider");
            unionLoginTask.setId(102);
            unionLoginTask.setOnResultListener(this);
            unionLoginTask.execute();
        } catch (Exception e) {
            SuningLog.e(this, e);
        }
    }

    /**
     * Records the click, then opens the offline member-card login page built on
     * SuningUrl.REG_SUNING_COM. handleLoginFailure also calls it for type 1002 and code E4700N07.
     */
    private void openOfflineCardLogin() {
        StatisticsTools.setClickEvent("1140108");
        StatisticsTools.setSPMClick("114", "1", "1140108", null, null);

        PageNavigator navigator = new PageNavigator(this);
        String URL_OFFLINE_CARD_LOGIN = SuningUrl.REG_SUNING_COM + "wap/offlinecardlogin.do";
        navigator.openAdPage(URL_OFFLINE_CARD_LOGIN);
    }

    /**
     * Hands this activity's handler to LoginManager before sending the WeChat auth request with
     * scope "snsapi_userinfo". Case 4 of handleMessage takes a token string and logs in with it,
     * and the loading view stays until a message arrives.
     */
    private void startWeixinAuth() {
        StatisticsTools.setClickEvent("1140109");
        StatisticsTools.setSPMClick("114", "1", "1140109", null, null);

        LoginManager.getInstance().setHandler(handler);
        IWXAPI api = ShareHelper.getWxApi(LoginManager.getInstance().getApplication());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
        showLoadingView();
    }

    private void startQqAuth() {
        StatisticsTools.setClickEvent("1140110");
        StatisticsTools.setSPMClick("114", "1", "1140110", null, null);

        // The Tencent instance is created once and reused. ShareHelper.qqAppId is used when
        // non-empty, otherwise qqAppId.
        if (tencent == null) {
            if (TextUtils.isEmpty(ShareHelper.qqAppId)) {
                tencent = Tencent.createInstance(qqAppId,
                        this);
            } else {
                tencent = Tencent.createInstance(ShareHelper.qqAppId, this);
            }
        }
        tencent.login(this, "get_user_info", new QqLoginListener());
        showLoadingView();
    }

    /**
     * Builds the Epp OAuth authorize URL, whose redirect returns to the passport login with
     * provider EppProvider. It opens the screen whose class name LoginManager.getToken returns and
     * passes the URL as "background". A null name means nothing opens. The result comes back with
     * yfbRequestCode, and its "code" extra becomes message 7.
     */
    private void startEppLogin() {
        String eppLoginUrl = SuningUrl.PAYPASSPORT_SUNING_COM + "ids/oauth20/authorize?client_id=CLIENT_ID&response_type=code" + "&redirect_uri="
                + SuningUrl.PASSPORT_SUNING_COM + "ids%2Flogin%3Foauth_provider%3DEppProvider%26rememberMe%3Dtrue%26agentType%3Dwap&state=state&theme=wap";

        if (LoginManager.getInstance().getToken() != null) {
            Intent intent = new Intent();
            intent.setClassName(this, LoginManager.getInstance().getToken());
            intent.putExtra("background", eppLoginUrl);
            startActivityForResult(intent, yfbRequestCode);
        }
    }

    private void startAlipayLogin() {
        //先从后台服务器加签，然后传递给sdk
        AlipayAuthInfoTask authInfoTask = new AlipayAuthInfoTask();
        // Id 106 routes the signature to handleAlipaySignResult; outside "prd" a confirm dialog
        // comes first.
        authInfoTask.setLoadingType(0);
        authInfoTask.setId(106);
        authInfoTask.setOnResultListener(this);
        authInfoTask.execute();
    }

    /**
     * Needs a successful result with both a sign and a sign source. It builds the auth params from
     * the source, appends "&" and the sign, runs AuthTask.authV2 on a new thread and posts the
     * returned map as message 10. A failed result or a missing part does nothing.
     */
    private void handleAlipaySignResult(SuningNetResult result) {
        if (result.isSuccess()) {
            String authParams;
            AlipaySignInfo signInfo = (AlipaySignInfo) result.getData();
            if (signInfo != null) {
                String sign = signInfo.getSign();
                String sourceUrl = signInfo.getSignSource();
                if (!TextUtils.isEmpty(sign) && !TextUtils.isEmpty(sourceUrl)) {

                    Map<String, String> params = AlipayParams.buildAuthParams("ALIPAY_PID",
                            "ALIPAY_APP_ID", sourceUrl, false);
                    authParams = AlipayParams.buildQueryString(params);
                    SuningLog.i(TAG, "zfb sign " + sign + " sign length " + sign.length());
                    //加签后的sign
                    final String authInfo = authParams + "&" + sign;

                    // authV2 runs on its own thread, not the main thread, and its result reaches
                    // the UI only through the handler.
                    Runnable authRunnable = new Runnable() {
                        public void run() {
                            AuthTask authTask = new AuthTask(LoginActivity.this);
                            Map<String, String> result = authTask.authV2(authInfo, true);
                            SuningLog.i(TAG, "zfb authinfo " + authInfo);
                            // The field is read into a local once, because onDestroy may null it
                            // while this thread runs.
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
     * Scene login (id 108). Success completes the login with afterLogin(false). Failure passes the
     * result's Bundle to onLoginResult.
     */
    private void handleSceneLoginResult(SuningNetResult result) {
        if (result.isSuccess()) {
            // 登录成功
            getUserService().afterLogin(false);
            onLoginResult(true, null);
        } else {
            // 登录失败
            Bundle data = (Bundle) result.getData();
            onLoginResult(false, data);
        }
    }

    /**
     * Account-mode submit. Without a network it only shows a toast. Otherwise it hides the
     * keyboard, requires a non-empty account and a password of 6 to 20 characters (5 or 21
     * characters give the error toast), then calls performLogin with the picture code, the slider
     * token or neither, as the verification flags demand.
     */
    private void submitPasswordLogin() {
        accountName = accountView.getText();
        password = passwordView.getText();
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = this.getCurrentFocus();
        boolean isNetConnected = isNetworkAvailable();
        if (!isNetConnected) {
            showNetworkErrorToast();
        } else {
            if (inputMethodManager != null && currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // 用户名为空
            if (TextUtils.isEmpty(accountName)) {
                displayToast(R.string.login_act_logon_no_username);
            } else if (!TextUtils.isEmpty(password) && (password.length() >= 6 && password.length() <= 20)) {
                if (accountNeedPicVerify) {
                    if (!accountSliderDone) {
                        if (accountPicVerifyHelper.verifyInput()) {
                            // 图形验证码情况下登陆
                            performLogin(accountName, password, accountPicVerifyHelper.getCode(), "", true);
                        }
                    } else {
                        // After registration, an empty slider token is accepted and the login goes
                        // on without it.
                        if (!returnedFromRegister && TextUtils.isEmpty(accountSliderToken)) {
                            displayToast(R.string.login_act_login_slide_to_right);
                        } else {
                            performLogin(accountName, password, "", accountSliderToken, true);
                        }
                    }
                } else {
                    performLogin(accountName, password, "", "", true);
                }
            } else {
                displayToast(R.string.login_act_logon_pwd_error_tip1);
            }
        }
    }

    /**
     * With fullyLogin it starts timing, RSA-encrypts the password with the Jni key for the
     * environment (production or test) and calls UserService.login with either the picture code
     * and uuid or the slider token. Results return through this LoginCallback. Without fullyLogin,
     * which union success uses, it completes the login at once. Exceptions, for example from
     * encryption, are only logged.
     */
    private void performLogin(String account, String password, String imgVerify, String sliderToken, boolean fullyLogin) {
        if (fullyLogin) {
            try {
                recordLoginStart();
                Jni jni = new Jni();
                String pwdRSA = SNEncryptionUtil.encryptRSA(password, "prd"
                        .equalsIgnoreCase(SuningUrl.ENVIRONMENT) ? jni
                        .getLPEKey() : jni.getTestLPEKey());
                getUserService().saveLogonAccount(account);
                if (TextUtils.isEmpty(sliderToken)) {
                    // Picture-code overload. Its uuid comes from accountPicVerifyHelper, because
                    // the fullyLogin branch is reached only from submitPasswordLogin.
                    getUserService().login(account, "", password, pwdRSA, imgVerify, accountPicVerifyHelper.getUuid(), "1.0", this);
                } else {
                    getUserService().login(account, "", password, pwdRSA, sliderToken, "1.0", this);
                }
            } catch (Exception e) {
                SuningLog.e(this, e);
            }
        } else {
            getUserService().afterLogin(false);
            onLoginResult(true, null);
        }
        showLoadingView();
    }

    /**
     * Shows the extra check for the active mode. A false slider flag shows the picture code with a
     * fresh image. A true flag shows a reset slider and clears its token. No check needed hides
     * both. Clearing the token disables login until the slider is dragged again.
     */
    private void refreshLoginViews() {
        if (accountLoginMode) {
            if (accountNeedPicVerify) {
                if (!accountSliderDone) {
                    accountPicVerifyCode.setVisibility(View.VISIBLE);
                    accountPicVerifyLine.setVisibility(View.VISIBLE);
                    accountPicVerifyHelper.refreshCode();
                    accountSlidingLayout.setVisibility(View.GONE);
                } else {
                    accountSlidingLayout.setVisibility(View.VISIBLE);
                    accountSlidingLayout.refreshToInitStatus();
                    accountSliderToken = "";
                    accountPicVerifyCode.setVisibility(View.GONE);
                    accountPicVerifyLine.setVisibility(View.GONE);
                }
            } else {
                accountPicVerifyCode.setVisibility(View.GONE);
                accountPicVerifyLine.setVisibility(View.GONE);
                accountSlidingLayout.setVisibility(View.GONE);
            }
        } else {
            // 短信验证码登陆 ,图形验证码布局 滑块验证布局 初始化
            if (phoneNeedPicVerify) {
                if (!phoneSliderDone) {
                    phonePicVerifyCode.setVisibility(View.VISIBLE);
                    phonePicVerifyLine.setVisibility(View.VISIBLE);
                    phonePicVerifyHelper.refreshCode();
                    phoneSlidingLayout.setVisibility(View.GONE);
                } else {
                    phoneSlidingLayout.setVisibility(View.VISIBLE);
                    phoneSlidingLayout.refreshToInitStatus();
                    phoneSliderToken = "";
                    phonePicVerifyCode.setVisibility(View.GONE);
                    phonePicVerifyLine.setVisibility(View.GONE);
                }
            } else {
                phonePicVerifyCode.setVisibility(View.GONE);
                phonePicVerifyLine.setVisibility(View.GONE);
                phoneSlidingLayout.setVisibility(View.GONE);
            }
        }
    }

    private void openWebPage(String url) {
        new PageNavigator(this).openAdPage(url);
    }

    /**
     * Two-button dialog: confirm opens the given URL, cancel only closes it.
     */
    private void showLoginFailDialog(final String url) {
        View.OnClickListener confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWebPage(url);
            }
        };
        displayDialog(null,
                getText(R.string.login_fail_dialog_content_hint), false,
                getText(R.string.app_dialog_cancel),
                R.color.cart_color_222222, R.color.white, null,
                getText(R.string.login_fail_dialog_confirmbtn_hint),
                R.color.login_tab_select_line, R.color.white,
                confirmListener);
    }

    /**
     * 点击后退时,直接取消登录
     */
    @Override
    public boolean onBackKeyPressed() {
        // Cancelling clears focus and the keyboard, posts a login-cancel UserEvent on the
        // EventBus, returns result code 3 and finishes. Returning true consumes the key.
        accountView.getInputView().clearFocus();
        hideKeyboard(accountView.getInputView());
        EventBus.getDefault().post(new UserEvent(UserEvent.TYPE_LOGIN_CANCEL));
        setResult(3);
        finish();
        return true;
    }

    /**
     * A null or empty history hides the arrow, and an existing typed account is left alone.
     */
    private void loadAccountHistory() {
        accountHistories = new AccountHistoryDao(dbHelper).findAll();
        if (accountHistories == null || accountHistories.isEmpty()) {
            accountView.setArrowVisibility(View.GONE);
        } else {
            accountView.setArrowVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(accountView.getText())) {
                String username = accountHistories.get(0).getUsername();
                accountView.setText(username);
                checkAccountNeedVerifyCode();
            }
        }
    }

    private void loadPhoneHistory() {
        phoneHistories = new PhoneHistoryDao(dbHelper).findAll();
        if (phoneHistories == null || phoneHistories.isEmpty()) {
            phoneAccountView.setArrowVisibility(View.GONE);
        } else {
            phoneAccountView.setArrowVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(phoneAccountView.getText())) {
                String username = phoneHistories.get(0).getUsername();
                phoneAccountView.setText(username);
                checkAccountNeedVerifyCode();
            }
        }
    }

    /**
     * Builds the history popup at the given width. Touchable, focusable, outside-touchable and
     * with a background drawable, it closes on an outside tap or Back. On dismiss the arrow flips
     * back, and focus returns to the account input unless the password field holds it.
     */
    private void showAccountPopup(List<LoginHistory> accountHistories,
                                  int width, final ImageView anchor) {
        View popupView = buildAccountPopupView(accountHistories);
        accountPopup = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        accountPopup.setTouchable(true);
        accountPopup.setFocusable(true);
        accountPopup.setBackgroundDrawable(new BitmapDrawable());
        accountPopup.setOutsideTouchable(true);
        accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                anchor.setImageResource(R.drawable.login_triangle_down_bg);
                if (!passwordView.isInputFocused()) {
                    accountView.getInputView().requestFocus();
                }
            }
        });
    }

    private View buildAccountPopupView(List<LoginHistory> accountHistories) {
        View view = LayoutInflater.from(this).inflate(R.layout.login_view_accountchoose, null);
        view.setFocusableInTouchMode(true);
        // Menu and Back close the popup. Every key event is consumed, so other keys do nothing
        // while the popup has focus.
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_MENU:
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
        accountPopupItems = new ArrayList<String>();
        if (accountHistories != null && !accountHistories.isEmpty()) {
            int size = accountHistories.size();
            for (int i = 0; i < size; i++) {
                accountPopupItems.add(accountHistories.get(i).getUsername
                        ());
            }
        }
        ListView historyList = (ListView) view.findViewById(R.id.lv_loginhistory);
        accountPopupAdapter = new ArrayAdapter<String>(this, R.layout.login_view_accountchoose_item,
                android.R.id.text1, accountPopupItems);
        historyList.setAdapter(accountPopupAdapter);
        // Picking an entry fills the account, clears the password, focuses it and reruns the
        // verification check for the new account.
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                accountView.setText(accountPopupItems.get(position));
                accountView.getInputView().clearFocus();
                passwordView.setText("");
                passwordView.requestInputFocus();
                accountPopup.dismiss();
                checkAccountNeedVerifyCode();
            }
        });
        TextView clearHistory = (TextView) view.findViewById(R.id.history_clear);
        // Deletes every saved account, then clears both inputs and hides the arrow.
        clearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AccountHistoryDao(dbHelper).deleteAll();
                accountPopup.dismiss();
                accountView.setArrowVisibility(View.GONE);
                accountView.setText("");
                passwordView.setText("");
                StatisticsTools.setClickEvent("1140112");
                StatisticsTools.setSPMClick("114", "1", "1140112", null, null);
            }
        });
        return view;
    }

    /**
     * 展示手机号的弹出框
     */
    private void showPhonePopup(List<LoginPhoneHistory> phoneHistories, int width, final ImageView anchor) {
        View popupView = buildPhonePopupView(phoneHistories);
        phonePopup = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        phonePopup.setTouchable(true);
        phonePopup.setFocusable(true);
        phonePopup.setBackgroundDrawable(new BitmapDrawable());
        phonePopup.setOutsideTouchable(true);
        phonePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                anchor.setImageResource(R.drawable.login_triangle_down_bg);
                if (!phoneVerifyCode.isInputFocused()) {
                    phoneAccountView.getInputView().requestFocus();
                }
            }
        });
    }

    /**
     * Refills the list created in buildAccountPopupView and redraws the popup, so showAccountPopup
     * must have run before.
     */
    private void refreshAccountPopupList(List<LoginHistory> accountHistories) {
        accountPopupItems.clear();
        if (accountHistories != null && !accountHistories.isEmpty()) {
            int size = accountHistories.size();
            for (int i = 0; i < size; i++) {
                accountPopupItems.add(accountHistories
                        .get(i).getUsername());
            }
        }
        accountPopupAdapter.notifyDataSetChanged();
        accountPopup.update();
    }

    /**
     * 刷新 手机号码列表数据
     */
    private void refreshPhonePopupList(List<LoginPhoneHistory> phoneHistories) {
        // Same in-place refill for the phone popup; it needs the list and adapter made by
        // buildPhonePopupView.
        phonePopupItems.clear();
        if (phoneHistories != null && !phoneHistories.isEmpty()) {
            int size = phoneHistories.size();
            for (int i = 0; i < size; i++) {
                phonePopupItems.add(phoneHistories
                        .get(i).getUsername());
            }
        }
        phonePopupAdapter.notifyDataSetChanged();
        phonePopup.update();
    }

    /**
     * 加载 手机号 popupView
     */
    private View buildPhonePopupView(List<LoginPhoneHistory> phoneHistories) {
        // Same structure as buildAccountPopupView, for phone numbers. Picking an entry moves focus
        // to the SMS code field instead of the password.
        View view = LayoutInflater.from(this).inflate(R.layout.login_view_accountchoose, null);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_MENU:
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
        phonePopupItems = new ArrayList<String>();
        if (phoneHistories != null && !phoneHistories.isEmpty()) {
            int size = phoneHistories.size();
            for (int i = 0; i < size; i++) {
                phonePopupItems.add(phoneHistories.get(i).getUsername
                        ());
            }
        }
        ListView historyList = (ListView) view.findViewById(R.id.lv_loginhistory);
        phonePopupAdapter = new ArrayAdapter<String>(this, R.layout.login_view_accountchoose_item,
                android.R.id.text1, phonePopupItems);
        historyList.setAdapter(phonePopupAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                phoneAccountView.setText(phonePopupItems.get(position));
                phoneAccountView.getInputView().clearFocus();
                phoneVerifyCode.setText("");
                phoneVerifyCode.requestInputFocus();
                phonePopup.dismiss();
                checkAccountNeedVerifyCode();
            }
        });
        TextView clearHistory = (TextView) view.findViewById(R.id.history_clear);
        clearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every saved phone number, then clears the phone and SMS inputs and hides
                // the arrow.
                new PhoneHistoryDao(dbHelper).deleteAll();
                phonePopup.dismiss();
                phoneAccountView.setArrowVisibility(View.GONE);
                phoneAccountView.setText("");
                phoneVerifyCode.setText("");
                StatisticsTools.setClickEvent("1140112");
            }

        });
        return view;
    }

    /**
     * Hides the keyboard only when the input method service is present and active.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Results for request 11101 go to the QQ SDK first, whatever the result code. OK results are
     * then routed by request code. Result code 2 from registration clears the register flag.
     * Result codes 3 and 4 switch to account or phone mode with the returned value. A cancelled
     * registration that was opened because of toRegister finishes this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SuningLog.i("onActivityResult " + requestCode + " resultCode " + resultCode);
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new QqLoginListener());
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        // A "code" extra from registration is treated as an Epp code and goes
                        // through message 7, like a result from the Epp screen.
                        if (data.hasExtra("code")) {
                            //易付宝登陆来自注册
                            String eppCode = data.getStringExtra("code");
                            if (eppCode != null && handler != null) {
                                handler.sendMessage(handler.obtainMessage(7, eppCode));
                            }
                        } else {
                            // Other registration results fill the new account and may submit it,
                            // then open RegisterLoginActivity once with the Epp values.
                            returnedFromRegister = true;
                            handleResultIntent(data);
                            if (returnedFromRegister && !registerLoginStarted && !toRegister) {
                                Intent intent = new Intent(LoginActivity.this, RegisterLoginActivity.class);
                                intent.putExtra("eppUrl", eppUrl);
                                intent.putExtra("eppNewUrl", eppNewUrl);
                                intent.putExtra("eppToken", eppToken);
                                startActivity(intent);
                                registerLoginStarted = true;
                            }
                        }
                    }
                    break;
                case 1:
                case 2:
                case 9:
                    // Requests 1, 2 and 9, where 9 is the set-password screen, only pass their
                    // data on to handleResultIntent.
                    handleResultIntent(data);
                    break;
                case 3:// 联合登陆绑定手机
                    // Request 3 is the bind-phone screen; the flag sends handleResultIntent to the
                    // scene-login branch.
                    wechatLoginPending = true;
                    handleResultIntent(data);
                    break;
                case yfbRequestCode:// 易付宝登陆
                    SuningLog.i("onActivityResult REQUEST_YFB_UNION_LOGON");
                    if (data != null) {
                        String eppCode = data.getStringExtra("code");
                        if (eppCode != null && handler != null) {
                            handler.sendMessage(handler.obtainMessage(7, eppCode));
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == 2) {
            switch (requestCode) {
                case 0:
                    returnedFromRegister = false;
                    handleResultIntent(data);
                    break;
                default:
                    break;
            }
        } else if (resultCode == 3) {
            // 跳转到账号登录页面刷新
            switchLoginMode(true);
            // Result 3 switches to account mode and fills the returned "account".
            accountView.setText(data.getStringExtra("account"));
        } else if (resultCode == 4) {
            // 跳转到手机验证码登录页面刷新
            switchLoginMode(false);
            phoneAccountView.setText(data.getStringExtra("phone"));
        } else if (resultCode == RESULT_CANCELED && requestCode == 0 && toRegister) {
            finish();
        }
    }

    /**
     * Reads the coupon and Epp extras, then takes the first path that applies. After registration
     * it fills account and password and submits unless a picture check is needed. After phone
     * binding it runs the scene login. In account mode it fills the account and submits if a
     * password came back. Otherwise it fills and saves the phone number and logs in with the
     * returned token.
     */
    private void handleResultIntent(Intent intent) {
        couponTicket = intent.getStringExtra("couponTicket");
        eppUrl = intent.getStringExtra("eppUrl");
        eppNewUrl = intent.getStringExtra("eppNewUrl");
        eppToken = intent.getStringExtra("eppToken");
        if (returnedFromRegister) {
            accountView.setText(intent.getStringExtra("account"));
            if (!TextUtils.isEmpty(intent.getStringExtra("password"))) {
                passwordView.setText(intent.getStringExtra("password"));
                if (!accountNeedPicVerify) {
                    submitPasswordLogin();
                }
            }
        } else if (wechatLoginPending) {
            wechatLoginPending = false;
            if (intent.getStringExtra("accessToken") != null && intent.getStringExtra("scene") != null) {
                SceneLoginTask sceneLoginTask = new SceneLoginTask(
                        intent.getStringExtra("accessToken"), intent
                        .getStringExtra("scene"));
                sceneLoginTask.setLoadingType(1);
                sceneLoginTask.setId(108);
                sceneLoginTask.setOnResultListener(this);
                sceneLoginTask.execute();
            }
        } else if (accountLoginMode) {
            accountView.setText(intent.getStringExtra("account"));
            if (!TextUtils.isEmpty(intent.getStringExtra("password"))) {
                passwordView.setText(intent.getStringExtra("password"));
                submitPasswordLogin();
            }
        } else {
            phoneAccountView.setText(intent.getStringExtra("phone"));
            if (!TextUtils.isEmpty(intent.getStringExtra("phone"))) {
                getUserService().saveLogonAccount(intent.getStringExtra("phone"));
            }
            // The key "acessToken" is read exactly as written, matching the extra put for
            // RegisterPasswordBActivity in handleAccountLoginResult.
            if (intent.getStringExtra("acessToken") != null) {
                getUserService().phoneLogin(intent.getStringExtra("acessToken"), this);
            }
        }
    }

    /**
     * Results of canceled tasks are ignored. Ids: 101 verification check, 102 every union login
     * (WeChat, QQ, Alipay, Epp), 103 VerifyCodeLoginTask, 104 SendSmsCodeTask, 105 SendVoiceVerifyCodeTask,
     * 106 Alipay signing, 108 SceneLoginTask. A new task needs an unused id, or its result is
     * routed to the wrong handler.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> void onResult(SuningNetTask<T> task, final SuningNetResult result) {
        if (!task.isCanceled()) {
            switch (task.getId()) {
                case 103:
                    handleAccountLoginResult(result);
                    break;
                case 102:
                    // Union-login results are also collected by CustomLogManager under the member
                    // module and login interface names.
                    CustomLogManager
                            .get(this)
                            .collect(task,
                                    PasswordRules
                                            .getStringRes(R.string.login_module_name_member),
                                    PasswordRules
                                            .getStringRes(R.string.login_interface_desc_login));
                    handleUnionCheckResult(result);
                    break;
                case 108:
                    handleSceneLoginResult(result);
                    break;
                case 106:
                    // Outside "prd", a non-cancelable dialog gates the Alipay signing step until
                    // the user confirms.
                    if ("prd".equals(SuningUrl.ENVIRONMENT)) {
                        handleAlipaySignResult(result);
                        return;
                    } else {
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                handleAlipaySignResult(result);
                            }
                        };
                        CustomDialog.Builder builderToken = new CustomDialog.Builder()
                                .setMessage("pre sit")
                                .setRightButton(getString(R.string.myebuy_pub_confirm), listener);
                        builderToken.setCancelable(false);
                        showDialog(builderToken.create());
                    }

                    break;
                case 101:
                    // Verification-check results are also collected by CustomLogManager, under the
                    // need-verification-code interface name.
                    CustomLogManager
                            .get(this)
                            .collect(task,
                                    PasswordRules
                                            .getStringRes(R.string.login_module_name_member),
                                    PasswordRules
                                            .getStringRes(R.string.login_interface_desc_need_verification_code));
                    handleLoginTypeResult(result);
                    break;
                case 104:// 发送短信验证码 通用
                    handleVoiceCodeResult(result);
                    break;
                case 105:// 呼叫语音验证通用
                    handleVoiceDialingResult(result);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reply to the SMS send (id 104). Success data is an Integer type id handed on to the
     * countdown; failure goes to handleLoginError.
     */
    private void handleVoiceCodeResult(SuningNetResult result) {
        hideLoadingView();
        if (result.isSuccess()) {
            int progress = (Integer) result.getData();
            showVoiceCodeSent(progress);
        } else {
            ApiResultInfo errorInfo = (ApiResultInfo) result.getData();
            handleLoginError(errorInfo);
        }
    }

    /**
     * Resets the countdown, gives it the returned type id and starts it. Then it focuses the code
     * input so the keyboard opens.
     */
    private void showVoiceCodeSent(int progress) {
        // "验证码已发送，请注意查收！"
        displayToast(R.string.login_alreadySendVerificationCode);
        phoneVerifyCode.getCountdownView().resetCountdown();
        phoneVerifyCode.getCountdownView().setTypeId(progress);
        phoneVerifyCode.getCountdownView().startCountdown();
        // 弹出软件盘
        if (!phoneVerifyCode.isInputFocused()) {
            phoneVerifyCode.requestInputFocus();
        }
    }

    /**
     * 语音呼叫成功，打电话
     */
    private void handleVoiceDialingResult(SuningNetResult result) {
        hideLoadingView();
        if (result.isSuccess()) {
            // 拨打语音电话
            VoiceCallDialog dialog = new VoiceCallDialog(this);
            dialog.show();
            // The voice layout switch and the GIF countdown start only when the user confirms in
            // the call dialog.
            dialog.setOnVoiceCallListener(new VoiceCallDialog.OnVoiceCallListener() {
                @Override
                public void onVoiceCall() {
                    StatisticsTools.setClickEvent("1040304");
                    voiceCodeLayout.setVisibility(View.GONE);
                    voiceCodeSuccessLayout.setVisibility(View.VISIBLE);
                    startVoiceCountdown();
                }
            });
        } else {
            ApiResultInfo errorInfo = (ApiResultInfo) result.getData();
            handleLoginError(errorInfo);
        }
    }

    /**
     * 获取语音验证码倒计时
     */
    private void startVoiceCountdown() {
        // Nothing happens if the gif asset cannot be read. Otherwise both voice layouts are hidden
        // after 20000 ms (20 s), posted on dialingHandler, which onDestroy clears.
        byte[] gifBytes = AssetReader.readAssetBytes(this, "register_dialing_white.gif");
        if (gifBytes != null) {
            dialingGifView.setBytes(gifBytes);
            dialingGifView.startAnimation();
            //倒计时
            dialingHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialingGifView.clearAnimation();
                    voiceCodeLayout.setVisibility(View.GONE);
                    voiceCodeSuccessLayout.setVisibility(View.GONE);
                }
            }, 20000);
        }
    }

    /**
     * 处理手机验证码登录结果
     *
     * @param result
     */
    private void handleAccountLoginResult(SuningNetResult result) {
        // Handles the phone-login reply (id 103). The ApiResultInfo is read before the success
        // check because both paths use it. On success, SLR_ERR_0005 logs in with the returned
        // token through phoneLogin, and SLR_ERR_0006 opens RegisterPasswordBActivity (request 9)
        // with phone, token and public key. Other success codes do nothing.
        hideLoadingView();
        ApiResultInfo errorInfo = (ApiResultInfo) result.getData();
        if (result.isSuccess()) {
            String accessToken = errorInfo.getToken();
            String publicKey = errorInfo.getPublicKey();
            if ("SLR_ERR_0005".equals(errorInfo.getCode())) {
                getUserService().phoneLogin(accessToken, this);
            } else if ("SLR_ERR_0006".equals(errorInfo.getCode())) {// 进入设置密码页面
                Intent intent = new Intent(this, RegisterPasswordBActivity.class);
                intent.putExtra("phone", phoneNumber);
                intent.putExtra("acessToken", accessToken);
                intent.putExtra("publicKey", publicKey);
                startActivityForResult(intent, 9);
            }
        } else {
            handleLoginError(errorInfo);
        }
    }

    /**
     * 处理登录的 失败
     */
    private void handleLoginError(ApiResultInfo errorInfo) {
        // No error info is treated as a network error.
        if (errorInfo == null) {
            displayToast(getString(R.string.login_network_error));
            return;
        }
        String resultCode = errorInfo.getCode();
        String msg = errorInfo.getMessage();
        // SLR_ERR_0002 swaps in picture or slider wording when a check is on and reruns the check.
        // SLR_ERR_0003 resets whichever check failed and disables login until it is redone.
        // SLR_ERR_0004 clears the SMS field and keeps the server text, as do 0011 and 0012, which
        // also log. Unknown codes become the network error text, and an empty message shows
        // nothing.
        if ("SLR_ERR_0002".equals(resultCode)) {
            if (phoneNeedPicVerify) {
                if (!phoneSliderDone) {
                    msg = getString(R.string.login_act_phone_get_verify_code_error2);
                }else {
                    msg = getString(R.string.login_act_phone_get_verify_code_error3);
                }
            }
            checkAccountNeedVerifyCode();
        } else if ("SLR_ERR_0003".equals(resultCode)) {
            if (phoneNeedPicVerify) {
                if (!phoneSliderDone) {
                    phonePicVerifyHelper.refreshCode();
                    msg = getString(R.string.login_get_voice_verify_code_pic_code_error);
                } else {
                    phoneSlidingLayout.refreshToInitStatus();
                    phoneSliderToken = "";
                    msg = getString(R.string.login_get_voice_verify_code_siller_code_error);
                }
            }
            updateLoginButtonState();
        } else if ("SLR_ERR_0004".equals(resultCode)) {
            phoneVerifyCode.setText("");
        } else if ("SLR_ERR_0010".equals(resultCode)) {// 获取语音验证码次数用完了
            msg = getString(R.string.login_get_voice_verify_code_time_used_up);
        } else if ("SLR_ERR_0011".equals(resultCode)) {
            SuningLog.i("操作过于频繁，请您稍后再试");
        } else if ("SLR_ERR_0012".equals(resultCode)) {
            SuningLog.i("您当日累计获取短信验证码已达上限，请您次日再试");
        } else if ("SLR_ERR_0013".equals(resultCode)) {
            msg = getString(R.string.login_get_voice_verify_code_not_in_right_time);
        } else if ("SLR_ERR_9999".equals(resultCode)) {
            msg = getString(R.string.login_get_voice_verify_code_failed);
        } else {
            msg = getString(R.string.login_network_error);
        }
        if (!TextUtils.isEmpty(msg)) {
            displayToast(msg);
        }
    }

    /**
     * Union login reply (id 102). Success completes the login without a password through
     * performLogin; failure goes to handleUnionLoginFailure.
     */
    private void handleUnionCheckResult(SuningNetResult result) {
        hideLoadingView();
        if (result.isSuccess()) {
            performLogin(null, null, null, null, false);
        } else {
            handleUnionLoginFailure((UnionLoginInfo) result.getData());
        }
    }

    /**
     * Stores the need-verify and slider flags for the mode active now, then refreshes the views. A
     * null body keeps the old flags but still refreshes, and a failed request changes nothing.
     */
    private void handleLoginTypeResult(SuningNetResult result) {
        if (result.isSuccess()) {
            LoginTypeInfo loginInfo = (LoginTypeInfo) result.getData();
            if (loginInfo != null) {
                if (accountLoginMode) {
                    accountNeedPicVerify = loginInfo.isNeedVerify();
                    accountSliderDone = loginInfo.isSlider();
                } else {
                    phoneNeedPicVerify = loginInfo.isNeedVerify();
                    phoneSliderDone = loginInfo.isSlider();
                }
            }
            refreshLoginViews();
        }
    }

    /**
     * A required phone binding opens UnionLogonBindPhoneActivity1 with request 3 and the info in a
     * Bundle. Other error codes open a security page with the ticket appended, or show a mapped
     * message. A null info shows the network error.
     */
    private void handleUnionLoginFailure(UnionLoginInfo loginInfo) {
        if (loginInfo == null) {
            showNetworkErrorToast();
        } else {
            if (loginInfo.isNeedBindPhone()) {// 跳转到手机绑定界面
                Intent intent = new Intent(LoginActivity.this, UnionLogonBindPhoneActivity1.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", loginInfo);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 3);
            } else {
                String errCode = loginInfo.getErrorCode();
                String fullUrl;
                String ticket = loginInfo.getTicket();
                // lockedBySelf shows a dialog before opening its page. The high-risk,
                // suspicious-login and malicious-register codes open their pages at once.
                if ("lockedBySelf".equals(errCode)) {// lockedBySelf 自己锁定账号
                    fullUrl = SuningUrl.AQ_SUNING_COM
                            + "asc/wap/lockaccount/show_1.do?ticket=";
                    showLoginFailDialog(fullUrl + ticket);
                } else if ("highRiskAccount".equalsIgnoreCase(errCode)
                        || "suspectedHighRiskAccount".equalsIgnoreCase(errCode)) {// 高危账号
                    fullUrl = SuningUrl.AQ_SUNING_COM
                            + "asc/wap/highrisk/getinfo_1.do?ticket=";
                    openWebPage(fullUrl + ticket);
                } else if ("suspiciousLogin".equalsIgnoreCase(errCode)) {// 可疑登录
                    fullUrl = SuningUrl.AQ_SUNING_COM
                            + "asc/wap/loginpro/getinfo.do?ticket=";
                    openWebPage(fullUrl + ticket);
                } else if ("maliciousRegister".equalsIgnoreCase(errCode)) {// 恶意注册
                    fullUrl = SuningUrl.AQ_SUNING_COM
                            + "asc/wap/maliciousreg/getinfo_1.do?ticket=";
                    openWebPage(fullUrl + ticket);
                } else {
                    String msg = getLoginErrorMessage(errCode);
                    if (!TextUtils.isEmpty(msg)) {
                        displayToast(msg);
                    }
                }
            }
        }
    }

    @Override
    public void onLoginResult(boolean success, Bundle data) {
        // Success saves the history of the active mode, sets result 1 and finishes; timing is
        // reported only in account mode. After registration, a failure is only logged while
        // RegisterLoginActivity has not been opened. Other failures go to handleLoginFailure, and
        // a screen launched to register then finishes.
        hideLoadingView();
        if (success) {
            if (accountLoginMode) {
                reportLoginSuccess();
                saveAccountHistory();
            } else {
                savePhoneHistory();
            }
            setResult(1);
            finish();
            // Built with the register flag and the coupon ticket after finish; the instance is not
            // kept.
            new LoginTicketReporter(returnedFromRegister, couponTicket);
            // A "dfpTokenExpired" flag in the reply refreshes the device fingerprint token.
            if (data != null && data.getBoolean("dfpTokenExpired")) {
                DeviceFpManager.updateToken();
            }
        } else if (returnedFromRegister && !registerLoginStarted) {
            SuningLog.i("风控 注册成功 登录失败");
        } else {
            handleLoginFailure(data);
            if (toRegister) {
                finish();
            }
        }
    }

    /**
     * Saves the account with the current time formatted as yyyy-MM-dd HH:mm:ss. An empty name
     * saves nothing.
     */
    private void saveAccountHistory() {
        if (!TextUtils.isEmpty(accountName)) {
            AccountHistoryDao dao = new AccountHistoryDao(dbHelper);
            LoginHistory loginHistory = new LoginHistory();
            loginHistory.setUsername(accountName);
            loginHistory.setDate(new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss").format(new Date()));
            dao.save(loginHistory);
        }
    }

    /**
     * Same as saveAccountHistory, for the phone number through PhoneHistoryDao.
     */
    private void savePhoneHistory() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            PhoneHistoryDao dao = new PhoneHistoryDao(dbHelper);
            LoginPhoneHistory phoneHistory = new LoginPhoneHistory();
            phoneHistory.setUsername(phoneNumber);
            phoneHistory.setDate(new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss").format(new Date()));
            dao.save(phoneHistory);
        }
    }

    private void handleLoginFailure(Bundle data) {

        String errorCode;
        String tag1;
        // Maps loginFailType to an action, an error code and a message. The security types open
        // their pages, 1007 maps server codes, and 1009 handles wrong passwords and clears the
        // field. Every path ends in reportLoginFailure and a fresh verification check, so the
        // picture or slider state follows the server after each failure.
        switch (data.getInt("loginFailType")) {
            case 1002:
                errorCode = data.getString("loginFailErrorcode");
                tag1 = getString(R.string.login_act_logon_error_20);
                openOfflineCardLogin();
                break;
            case 1003:
                openHighRiskPage(data);
                errorCode = "highRiskAccount";
                tag1 = getString(R.string.login_b_errcode_high_risk);
                break;
            case 1004:
                openLoginProPage(data);
                errorCode = "suspiciousLogin";
                tag1 = getString(R.string.login_b_errcode_suspiciouslogin);
                break;
            case 1005:
                openMaliciousRegisterPage(data);
                errorCode = "maliciousRegister";
                tag1 = getString(R.string.login_b_errcode_maliciousregister);
                break;
            case 1006:
                openAccountLockPage(data);
                errorCode = "lockedBySelf";
                tag1 = getString(R.string.login_b_errcode_lockedbyself);
                break;
            case 1007:
                errorCode = data.getString("loginFailErrorcode");
                // An empty error code is reported as "unknown".
                if (TextUtils.isEmpty(errorCode)) {
                    errorCode = "unknown";
                }
                // E4700440 clears the password and offers registration in a dialog. Other codes
                // whose mapped text is non-empty post it as a toast and leave the switch early.
                if ("E4700N07".equalsIgnoreCase(errorCode)) {
                    tag1 = getString(R.string.login_errmes_e1);
                    openOfflineCardLogin();
                } else if ("E4700440".equalsIgnoreCase(errorCode)) {
                    tag1 = getString(R.string.login_errmes_e2);
                    View.OnClickListener rightListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(LoginActivity.this, Register1Activity.class);
                            startActivityForResult(intent, 0);
                        }
                    };
                    if (passwordView != null && passwordView.getText().length() > 0) {
                        passwordView.setText("");
                    }

                    displayDialog(
                            null,
                            getText(R.string.login_act_logon_error_notexist),
                            false,
                            getText(R.string.app_dialog_cancel),
                            R.color.black,
                            R.color.white,
                            null,
                            getText(R.string.login_go_to_register),
                            R.color.login_tab_select_line,
                            R.color.white,
                            rightListener);
                } else {
                    tag1 = getLoginErrorMessage(errorCode);
                    if (!TextUtils.isEmpty(tag1)) {
                        postToast(tag1);
                        break;
                    } else {
                        tag1 = getString(R.string.login_flight_info_pay_error);
                    }
                }
                break;
            case 1008:
                postToast(getString(R.string.login_act_logon_error_26));
                errorCode = "isGraped";
                tag1 = getString(R.string.login_act_logon_error_26);
                break;
            case 1009:
                errorCode = data.getString("loginFailErrorcode");
                int remainTimes = data.getInt("loginFailRemainTimes");
                // Example: 5 remaining tries give the generic wrong-password text. 2 remaining
                // give the lock warning with "{0}" replaced by "2".
                if (remainTimes > 3) {
                    tag1 = getString(R.string.login_act_logon_error_4);
                } else {
                    tag1 = getString(R.string.login_act_logon_account_lock)
                            .replace("{0}", Integer.toString(remainTimes));
                }
                // A remaining-times value of 100002 together with code badPassword.msg1 brings a
                // dialog instead of a toast. With tabs on and a valid phone as the account, it
                // offers forgot-password and a switch to phone login; otherwise it offers cancel
                // and forgot-password.
                if (remainTimes == 100002 && "badPassword.msg1".equalsIgnoreCase(errorCode)) {
                    View.OnClickListener leftListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsTools.setClickEvent("1140118");
                            StatisticsTools.setSPMClick("114", "1", "1140118", null, null);
                            SuningSP.getInstance().putPreferencesVal(
                                    "logonNewAccount", "");
                            String psUrl = SuningUrl.AQ_SUNING_COM
                                    + "asc/wap/forgetpsw/show_1.do";
                            openWebPage(psUrl);
                        }
                    };
                    View.OnClickListener rightListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsTools.setClickEvent("1140119");
                            StatisticsTools.setSPMClick("114", "1", "1140119", null, null);

                            // 当前为开启tab模式
                            if ("1".equals(loginTabSwitchValue)) {
                                // 切换到手机号登录
                                switchLoginMode(false);
                                /*手机号码从 账号密码登录获取的参数 则直接赋值给 手机号码*/
                                if (!TextUtils.isEmpty(accountName) && isValidPhone(accountName)
                                        && phoneAccountView != null) {
                                    phoneAccountView.setText(accountName);
                                }
                            }
                        }
                    };
                    View.OnClickListener rightListener2 = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsTools.setClickEvent("1140117");
                            StatisticsTools.setSPMClick("114", "1", "1140117", null, null);
                        }
                    };
                    // 当前为开启tab模式并且已输入合法的手机号
                    if ("1".equals(loginTabSwitchValue)
                            && !TextUtils.isEmpty(accountName)
                            && isValidPhone(accountName)) {
                        displayDialog(null,
                                getText(R.string.login_act_logon_pwd_error_tip2),
                                true,
                                getText(R.string.login_act_logon_find_pwd),
                                R.color.black,
                                R.color.white,
                                leftListener,
                                getText(R.string.login_logon_phone_tab),
                                R.color.white,
                                R.color.login_tab_select_line,
                                rightListener);
                    } else {
                        displayDialog(null,
                                getText(R.string.login_act_logon_pwd_error_tip2),
                                false,
                                getText(R.string.app_dialog_cancel),
                                R.color.black,
                                R.color.white,
                                rightListener2,
                                getText(R.string.login_act_logon_find_pwd),
                                R.color.white,
                                R.color.login_tab_select_line,
                                leftListener);
                    }
                } else {
                    postToast(tag1);
                }
                // Every 1009 path clears the password field.
                passwordView.setText("");
                break;
            case 1010:
                errorCode = data.getString("loginFailErrorcode");
                tag1 = getString(R.string.myebuy_network_withoutnet);
                if (handler != null) {
                    // Message 12 shows the network-error toast through the handler.
                    handler.sendEmptyMessage(12);
                }
                break;
            case 1011:
            case 1012:
                postToast(getString(R.string.myebuy_act_register_error_13));
                errorCode = "login_error";
                tag1 = getString(R.string.myebuy_act_register_error_13);
                break;
            case 1013:
                postToast(getString(R.string.login_act_logon_error_hk));
                errorCode = "hkaccount";
                tag1 = getString(R.string.login_act_logon_error_hk);
                break;
            default:
                errorCode = data.getString("loginFailErrorcode");
                if (!TextUtils.isEmpty(errorCode)) {
                    tag1 = getLoginErrorMessage(errorCode);
                } else {
                    tag1 = getString(R.string.myebuy_network_withoutnet);
                }
                break;
        }

        reportLoginFailure(errorCode, tag1);
        checkAccountNeedVerifyCode();
    }

    /**
     * Posts the text as message 11, so the toast is shown from handleMessage on the main thread.
     * It does nothing once onDestroy has nulled the handler.
     */
    private void postToast(String msg) {
        if (handler != null) {
            Message dialogMsg = new Message();
            dialogMsg.what = 11;
            dialogMsg.obj = msg;
            handler.sendMessage(dialogMsg);
        }
    }

    /**
     * Each risk-page URL ends with the failure Bundle's "loginFailSnapshotId" as the ticket. Only
     * the account-lock page goes through the confirm dialog.
     */
    private void openAccountLockPage(Bundle data) {
        String url = SuningUrl.AQ_SUNING_COM
                + "asc/wap/lockaccount/show_1.do?ticket="
                + data.getString("loginFailSnapshotId");
        showLoginFailDialog(url);
    }

    private void openLoginProPage(Bundle data) {
        String url = SuningUrl.AQ_SUNING_COM
                + "asc/wap/loginpro/getinfo.do?ticket="
                + data.getString("loginFailSnapshotId");
        openWebPage(url);
    }

    private void openMaliciousRegisterPage(Bundle data) {
        String url = SuningUrl.AQ_SUNING_COM
                + "asc/wap/maliciousreg/getinfo_1.do?ticket="
                + data.getString("loginFailSnapshotId");
        openWebPage(url);
    }

    private void openHighRiskPage(Bundle data) {
        String snapshotId = data.getString("loginFailSnapshotId");
        String url;
        url = SuningUrl.AQ_SUNING_COM + "asc/wap/highrisk/getinfo_1.do?ticket=";
        openWebPage(url + snapshotId);
    }

    /**
     * Maps server error codes, ignoring case, to message texts; unknown codes get a generic text.
     * Codes E4700440, E4700456 and E4700A37 also clear a non-empty password field.
     */
    private String getLoginErrorMessage(String errorMessage) {

        String ret;
        if ("E4700A40".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_register_error_35);
        } else if ("E4700440".equalsIgnoreCase(errorMessage)
                || "E4700456".equalsIgnoreCase(errorMessage)
                || "E4700A37".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_21);
            if (passwordView != null && passwordView.getText().length() > 0) {
                passwordView.setText("");
            }
        } else if ("E4700451".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_3);
        } else if ("E4700464".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_5);
        } else if ("E4700480".equalsIgnoreCase(errorMessage)
                || "E4700487".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_6);
        } else if ("E4700000".equalsIgnoreCase(errorMessage)
                || "E4700013".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_7);
        } else if ("E4700450".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_8);
        } else if ("E4700443".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_9);
        } else if ("serviceNotAvailable".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_11);
        } else if ("badPassword.msg1".equalsIgnoreCase(errorMessage)
                || "E4700B02".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_4);
        } else if ("badPassword.msg2".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_12);
        } else if ("badVerifyCode".equalsIgnoreCase(errorMessage)
                || "needVerifyCode".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_13);
        } else if ("lockedByManual".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_14);
        } else if ("lockedBySystem".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_19);
        } else if ("unsupportedCredentials".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_11);
        } else if ("uncategorized".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_15);
        } else if ("badPwdOfNotBindingMemberCard.msg1"
                .equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_16);
        } else if ("badPwdOfNotBindingMemberCard.msg2"
                .equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_17);
        } else if ("sopSuspiciousLogin".equalsIgnoreCase(errorMessage)
                || "sopSuspectedHighRiskAccount".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_25);
        } else if ("noAliasName".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_27);
        } else if ("hkAccountNotAvailable".equalsIgnoreCase(errorMessage)) {
            ret = getString(R.string.login_act_logon_error_hk);
        } else {
            ret = getString(R.string.login_flight_info_pay_error);
        }
        return ret;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The SMS countdown is reset whenever the screen pauses.
        if (phoneVerifyCode != null) {
            phoneVerifyCode.getCountdownView().resetCountdown();
        }
    }

    @Override
    public void onDestroy() {
        // Pending voice timers are removed first so none run during teardown. The handler is then
        // cleared and nulled so late SDK or thread messages are dropped, and open drop-downs and
        // popups are dismissed.
        dialingHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (dialingGifView != null) { //关闭播放gif
            dialingGifView.clear();
        }
        tabClickListener = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        tencent = null;
        //关闭输入框下拉列表
        if (accountView.getInputView() != null && accountView.getInputView().isPopupShowing()) {
            accountView.getInputView().dismissDropDown();
        }
        if (phoneAccountView.getInputView() != null && phoneAccountView.getInputView().isPopupShowing()) {
            phoneAccountView.getInputView().dismissDropDown();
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
        // The extra "sourceFlag" picks the reaction. 1002 and 1003 act like a registration result.
        // 1001, 1005 and 1006 fill the account and switch to password mode. 1004 fills the phone
        // and switches to phone mode. A missing flag does nothing and records no click.
        String flag = intent.getStringExtra("sourceFlag");
        if (TextUtils.isEmpty(flag)) {
            return;
        }
        StatisticsTools.setClickEvent("1030220");
        StatisticsTools.setSPMClick("103", "2", "1030220", null, null);
        if ("1002".equals(flag)) {
            returnedFromRegister = true;
            handleResultIntent(intent);
            if (returnedFromRegister && !registerLoginStarted && !toRegister) {
                Intent loginRegister = new Intent(LoginActivity.this, RegisterLoginActivity.class);
                loginRegister.putExtra("eppUrl", eppUrl);
                loginRegister.putExtra("eppNewUrl", eppNewUrl);
                loginRegister.putExtra("eppToken", eppToken);
                startActivity(loginRegister);
                registerLoginStarted = true;
            }
            return;
        }

        if ("1003".equals(flag)) {
            returnedFromRegister = true;
            handleResultIntent(intent);
            if (returnedFromRegister && !registerLoginStarted && !toRegister) {
                Intent loginRegister = new Intent(
                        LoginActivity.this, RegisterLoginActivity.class);
                loginRegister.putExtra("eppUrl", eppUrl);
                loginRegister.putExtra("eppNewUrl", eppNewUrl);
                loginRegister.putExtra("eppToken", eppToken);
                startActivity(loginRegister);
                registerLoginStarted = true;
            }
            return;
        }

        if ("1001".equals(flag)) {
            applyAccountFromIntent(intent);
            return;
        }

        if ("1004".equals(flag)) {
            // 转跳到登录界面的 手机验证码登录模式 set 手机号码
            String accountPhone = intent.getStringExtra("phone");
            // 1004 needs a non-empty phone; otherwise field and mode stay as they are.
            if (!TextUtils.isEmpty(accountPhone)) {
                phoneAccountView.setText(accountPhone);
                // 切换到手机快捷登录
                switchLoginMode(false);
            }
            return;
        }

        if ("1005".equals(flag)) {
            applyAccountFromIntent(intent);
            return;
        }

        if ("1006".equals(flag)) {
            applyAccountFromIntent(intent);
        }
    }

    /**
     * An empty or missing account leaves both the field and the mode unchanged.
     */
    private void applyAccountFromIntent(Intent intent) {
        String account = intent.getStringExtra("account");
        if (!TextUtils.isEmpty(account)) {
            // 带有账号参数时切换到账号密码登录
            accountView.setText(account);
            switchLoginMode(true);
        }
    }

    /**
     * Uses uptimeMillis, so changes to the wall clock do not affect the cost measured in
     * reportLoginSuccess. ExceptionReporter starts monitoring under the account-password login
     * name.
     */
    private void recordLoginStart() {
        startTime = SystemClock.uptimeMillis();
        ExceptionReporter.startMonitor(
                getString(R.string.login_b_nb_accpsw_login),
                this.getClass().getName());
    }

    /**
     * Reports the milliseconds since recordLoginStart. For example, a start of 1000 and a current
     * value of 2500 report "1500".
     */
    private void reportLoginSuccess() {
        long costTime = SystemClock.uptimeMillis() - startTime;
        ExceptionReporter.reportSuccess(getString(R.string.login_b_nb_accpsw_login),
                this, SuningUrl.PASSPORT_SUNING_COM + "ids/login",
                String.valueOf(costTime), null);
    }

    /**
     * Empty inputs get fallback values. The reported code is "Login-zmdl-20001_" plus the error
     * code, for example "Login-zmdl-20001_lockedBySelf".
     */
    private void reportLoginFailure(String errorCode, String message) {
        errorCode = TextUtils.isEmpty(errorCode) ? "unknowing_error" : errorCode;
        message = TextUtils.isEmpty(message) ? getString(R.string.myebuy_new_bps_data_null) : message;

        ExceptionReporter.reportFailure(
                getString(R.string.login_b_nb_accpsw_login),
                this,
                SuningUrl.PASSPORT_SUNING_COM + "ids/login",
                "Login-zmdl-20001" + "_" + errorCode,
                message,
                null);
    }
}
