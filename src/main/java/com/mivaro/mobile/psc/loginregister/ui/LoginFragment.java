/*
 * Runs a password login screen. It reads an account and password, checks them locally, encrypts
 * the password and submits a LoginTask through the user service, then handles the result
 * callbacks. Text watchers record which fields hold text, so the login button is enabled only when
 * the current verification mode (none, image captcha or slider) is satisfied. Verification flags
 * sent back by the server decide which verification widgets are shown. Saved login history
 * prefills the account field and feeds a dropdown popup and the autocomplete list. After a
 * successful account login the next screen opens only once an upgrade check reports its download
 * result.
 */
package com.mivaro.mobile.psc.loginregister.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.base.home.utils.HomeFlipUtils;
import com.mivaro.mobile.psc.base.pageroute.BasePageRouter;
import com.mivaro.mobile.psc.base.splash.ui.InitialActivity;
import com.mivaro.mobile.psc.base.upgrade.manager.UpgradeManager;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.utils.AdvertisingUtil;
import com.mivaro.mobile.psc.loginregister.adapter.PscMailAdapter;
import com.mivaro.mobile.psc.loginregister.bean.LoginHistory;
import com.mivaro.mobile.lsy.login.bean.LoginResponseBean;
import com.mivaro.mobile.psc.loginregister.callback.AccountResponseHandler;
import com.mivaro.mobile.psc.loginregister.codes.InterfaceCodes;
import com.mivaro.mobile.psc.loginregister.custom.DelImgView;
import com.mivaro.mobile.psc.loginregister.custom.ImageCodeHelper;
import com.mivaro.mobile.psc.loginregister.custom.slidingbutton.SlidingButtonLayout;
import com.mivaro.mobile.psc.loginregister.custom.slidingbutton.SwitchButtonView;
import com.mivaro.mobile.psc.loginregister.dao.LoginHistoryDao;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.mobile.psc.loginregister.utils.EnvEncryptHelper;
import com.mivaro.mobile.psc.loginregister.view.AccountView;
import com.mivaro.mobile.psc.myinfo.minecraft.ui.MinecraftActivity;
import com.mivaro.mobile.util.Jni;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.UserService.LoginCallback;
import com.mivaro.service.ebuy.service.user.task.LoginTask;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Serves as the click listener for the register, login and forgot-password views, as the
 * AccountView that the AccountResponseHandler presenter reports to, and as the LoginCallback
 * passed to the user service's login call.
 */
public class LoginFragment extends BaseFragment implements OnClickListener, AccountView, LoginCallback {

    private LinearLayout accountLayout;
    private EditText passwordInput;
    private ImageView chooseAccountIcon;
    private SwitchButtonView showPasswordSwitch;
    private TextView forgetPasswordView;
    private AutoCompleteTextView accountInput;
    private DelImgView accountDeleteButton;
    private Button loginButton;
    /**
     * The first global layout after loadLoginHistory builds the account popup; each later layout
     * only refreshes its list, so this flips to false once the popup exists.
     */
    private boolean popupFirstShow = true;
    private PopupWindow accountPopup;
    private EditText checkCodeInput;
    private ImageView verifiedImage;
    private Context context;
    /**
     * Holds the account last read from the input; doLogin takes a trimmed copy, while
     * saveAccountName also strips '%' characters.
     */
    private String account;
    /**
     * Holds the password last read by doLogin; on a successful login result it is replaced by its
     * EnvEncryptHelper form, so later readers see the encrypted value.
     */
    private String password;
    private LinearLayout verificationCodeLayout;
    private long loginStartTime;
    /**
     * Lower bound for the length check in doLogin; the upper bound of 20 is written there, so a
     * 5-character password is rejected with a tip and a 6-character one passes.
     */
    private int minPasswordLength = 6;
    private ArrayAdapter<String> accountAdapter;
    private List<String> accountList;
    private SlidingButtonLayout slidingLayout;
    /**
     * Token delivered by the slider; updateVerifyViews clears it whenever the slider is shown
     * again, and a non-empty value makes loginWithCredentials use the slider form of LoginTask.
     */
    private String slideVerifyValue;
    private boolean slideVerifyRequired = false;
    /**
     * Set from the server's verification flags in onVerifyConfig and handleNeedVerify; with
     * needSlideVerify it chooses which widgets updateVerifyViews shows.
     */
    private boolean needVerifyCode = false;
    private boolean needSlideVerify;
    private ImageCodeHelper captchaHelper;
    private SuningDBHelper dbHelper;
    private PscMailAdapter mailAdapter;
    private DelImgView passwordDeleteButton;
    private View verificationLine;
    /**
     * Width of the account row, measured once on its first layout and used as the width of the
     * history popup.
     */
    private int accountLayoutWidth;
    /**
     * Stays false until the account field's first layout; until then updateAccountSuggestions
     * fills the list but does not open the dropdown.
     */
    private boolean accountLayoutReady = false;
    /**
     * These three flags mirror whether each input currently holds text and are the only inputs to
     * updateLoginButton besides the verification flags.
     */
    private boolean accountFilled = false;
    private boolean passwordFilled = false;
    private boolean checkCodeFilled = false;
    /**
     * Completions appended after a trailing '@'; updateAccountSuggestions reads indexes 0 to 4, so
     * this array must keep at least five entries.
     */
    private static final String[] mailSuffixes = new String[]{"", "", "", "", ""};
    /**
     * Domain list matched against the text after '@'; updateAccountSuggestions reads indexes 0 to
     * 18, so it must keep at least nineteen entries.
     */
    private static final String[] mailDomains = new String[]{"", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", ""};

    /**
     * Counts bad-password results (type 1009) for this fragment instance; from the second one
     * onward a generic tip replaces the remaining-tries message.
     */
    private int loginFailCount = 0;
    /* 是否展示广告 */
    private boolean showAdvert;
    /* 广告的url */
    private String advertUrl;
    /**
     * Request code for the ad detail activity; onActivityResult opens MainActivity when it
     * returns, whatever its result code.
     */
    private int advertRequestCode = 1200;


    /**
     * Routes through createLoginPresenter so the presenter is an AccountResponseHandler; the casts
     * in saveAccountName and onLoginResult rely on that type.
     */
    @Override
    public BaseFragmentPresenter createPresenter() {
        return createLoginPresenter();
    }

    public AccountResponseHandler createLoginPresenter() {
        return new AccountResponseHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: initViews must run first because setListeners and initData use
        // the views it looks up.
        View view = inflater.inflate(R.layout.fragment_yg_login, container, false);
        initViews(view);
        setListeners();
        initData();
        requestToken();
        return view;
    }

    private void initViews(View view) {
        passwordInput = view.findViewById(R.id.et_psd);
        passwordDeleteButton = view.findViewById(R.id.img_delete_password);
        // Each bound DelImgView works on its own input; the password and account buttons are also
        // shown and hidden by the focus listeners below.
        passwordDeleteButton.bindEditText(passwordInput);
        chooseAccountIcon = view.findViewById(R.id.iv_choose_account);
        accountLayout = view.findViewById(R.id.ll_account);
        accountInput = view.findViewById(R.id.et_account);
        accountDeleteButton = view.findViewById(R.id.img_delete_account);
        accountDeleteButton.bindEditText(accountInput);

        showPasswordSwitch = view.findViewById(R.id.ll_login_password_show);
        slidingLayout = view.findViewById(R.id.sliding_layout);
        forgetPasswordView = view.findViewById(R.id.tv_forget_psd);
        verificationLine = view.findViewById(R.id.verification_line1);
        loginButton = view.findViewById(R.id.btn_login);
        view.findViewById(R.id.tv_go_register).setOnClickListener(this);
        showPasswordSwitch.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        checkCodeInput = view.findViewById(R.id.check_code_input);
        DelImgView deleteCheckCodeButton = view.findViewById(R.id.img_delete_check_code);
        deleteCheckCodeButton.bindEditText(checkCodeInput);

        verifiedImage = view.findViewById(R.id.img_verified);
        verificationCodeLayout = view.findViewById(R.id.verification_code_layout);

        // The listener removes itself on its first call, so the width is read once; a popup built
        // before this runs would get the field's default width of 0.
        accountLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                accountLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                accountLayoutWidth = accountLayout.getWidth();
            }
        });
    }

    private void setListeners() {
        accountInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The button starts disabled, and only the text watchers turn it on through
        // updateLoginButton.
        loginButton.setEnabled(false);
        passwordInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        accountInput.setOnFocusChangeListener(accountFocusListener);

        accountInput.addTextChangedListener(accountWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
        checkCodeInput.addTextChangedListener(checkCodeWatcher);

        // Switches the password between plain and masked display, then moves the cursor back to
        // the end, because swapping the transformation method can move it.
        showPasswordSwitch.setOnToggleListener(new SwitchButtonView.OnToggleListener() {
            @Override
            public void onToggled(boolean on) {
                if (on) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordInput.setSelection(passwordInput.getText().length());
            }
        });
        // The slider reports its token here; submitLogin and loginWithCredentials read it later.
        slidingLayout.setOnTokenReadyListener(new SlidingButtonLayout.OnTokenReadyListener() {
            @Override
            public void onTokenReady(String result) {
                slideVerifyValue = result;
            }
        });
        // While the password has focus, its delete button is shown only when there is text, and
        // the account's delete button is hidden so only one shows at a time.
        passwordInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    accountDeleteButton.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(passwordInput.getText().toString()))
                        passwordDeleteButton.setVisibility(View.VISIBLE);
                } else {
                    passwordDeleteButton.setVisibility(View.GONE);
                }
            }
        });
        checkCodeInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!HomeFlipUtils.isFlipDevice()) {
                    }
                }
            }
        });
        // This listener is never removed and sets the same flag on every layout pass; only its
        // first call changes anything.
        accountInput.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                accountLayoutReady = true;
            }
        });

    }

    private void initData() {
        // The host activity is cast to PscLoginActivity on the next lines and in
        // showLoginFailDialog, so this fragment must be hosted by that activity or a
        // ClassCastException follows.
        context = getActivity();
        dbHelper = SuningApplication.getInstance().getSuningDBHelper();
        ImageLoader imageLoader = new ImageLoader(context);
        captchaHelper = new ImageCodeHelper((PscLoginActivity) context, verifiedImage, checkCodeInput, imageLoader);
        captchaHelper.setSceneId("logonImg");
        mailAdapter = new PscMailAdapter(context);
        accountInput.setAdapter(mailAdapter);
        // A threshold of 1 lets the autocomplete list appear from the first typed character.
        accountInput.setThreshold(1);
        // The auto-login preference is reset to "0" every time this view is created.
        SuningSP.getInstance().putPreferencesVal("autoLogin", "0");
        // Arguments may carry a phone number to prefill after registration and the ad flag and
        // address read from the InitialActivity keys; the ad values are also passed on to the
        // account service.
        if (getArguments() != null) {
            String registerPhoneNumber = getArguments().getString("registerPhoneNumber");
            if (!TextUtils.isEmpty(registerPhoneNumber)) {
                accountInput.setText(registerPhoneNumber);
            }
            showAdvert = getArguments().getBoolean(InitialActivity.adDetailTag);
            advertUrl = getArguments().getString(InitialActivity.adDetailUrl);
            BridgeHub.getInstance().getServiceBridge().getAccountService().b(showAdvert);
            BridgeHub.getInstance().getServiceBridge().getAccountService().setAdvertUrl(advertUrl);

        }
    }

    @Override
    public void onClick(View v) {
        // Register is started for result with request code 100, which onActivityResult handles by
        // prefilling the returned phone number; forgot-password clears the saved logon account
        // before opening its web page.
        switch (v.getId()) {
            case R.id.tv_go_register:
                StatisticsReporter.trackClick(StatisticsIds.CLICK_REGISTER);
                Intent intent = new Intent(context, Register1Activity.class);
                intent.putExtra("is_from_login_flag", "0");
                startActivityForResult(intent, 100);
                break;
            case R.id.btn_login:
                StatisticsReporter.trackClick(StatisticsIds.CLICK_LOGIN);
                doLogin();
                break;
            case R.id.tv_forget_psd:
                StatisticsReporter.trackClick(StatisticsIds.CLICK_FORGET_PASSWORD);
                SuningSP.getInstance().putPreferencesVal("logonAccount", "");
                String url = BasePageRouter.forgetPwdUrl;
                // The forgot-password page receives BasePageRouter.forgetPwdUrl as its
                // nextTargetUrl parameter, appended without any encoding.
                String forgetUrl = SuningUrl.AQ_SUNING_COM + "asc/wap/forgetpsw/show_1.do" + "?nextTargetUrl=" + url;
                openWebUrl(forgetUrl);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful register result with data prefills the account; the ad request code
        // opens MainActivity whatever the result, because onLoginSuccess does not finish the
        // activity when an ad is shown.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            String registerPhoneNumber = data.getStringExtra("registerPhoneNumber");
            if (!TextUtils.isEmpty(registerPhoneNumber)) {
                accountInput.setText(registerPhoneNumber);
            }
        } else if (requestCode == advertRequestCode) {
            startActivity(new Intent(getActivity(), MainActivity.class));
        }
    }

    @Override
    public void onResume() {
        // History is reloaded on every resume, so returning from the register or web pages can
        // prefill an empty account field again.
        loadLoginHistory();
        super.onResume();
    }

    /**
     * Strips every '%' and trims, so " a%b " becomes "ab"; an empty result sends no query. This
     * runs when the account field loses focus, when a history entry is picked or prefilled, and
     * after every failed login.
     */
    private void saveAccountName() {
        account = accountInput.getText().toString().replaceAll("%", "").trim();
        if (!TextUtils.isEmpty(account)) {
            ((AccountResponseHandler) presenter).queryAccount(account);
        }
    }

    /**
     * The button is enabled when account and password both hold text and one more condition holds:
     * no verification needed, a check code typed, or slider mode. For example, with needVerifyCode
     * true, needSlideVerify false and an empty check code, the button stays disabled. In slider
     * mode it is enabled before sliding, and submitLogin then checks for the token.
     */
    private void updateLoginButton() {
        if ((accountFilled && passwordFilled && !needVerifyCode) ||
                (accountFilled && passwordFilled && checkCodeFilled) ||
                (accountFilled && passwordFilled && needSlideVerify)) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    private void updateAccountSuggestions() {
        // The shared suggestion list is cleared first, so an early return leaves the dropdown
        // empty rather than stale.
        mailAdapter.mList.clear();
        String accountName = accountInput.getText().toString();
        if (accountName.length() < 1 || !Pattern.compile("", 2).matcher(accountName).matches()) {
            return;
        }
        LoginHistoryDao loginHistoryDao = new LoginHistoryDao(dbHelper);
        // History entries that contain the typed text come first; the completion branches below
        // skip any address already in the list.
        List<LoginHistory> loginHistories = loginHistoryDao.getContainsInputLoginHistory(accountName);
        int num = loginHistories != null ? loginHistories.size() : 0;
        for (int i = 0; i < num; i++) {
            mailAdapter.mList.add(loginHistories.get(i).getUsername());
        }

        // A single '@' that is not doubled triggers completions; "a@b@c" splits into three parts
        // and matches neither branch, so it gets history entries only.
        if (accountName.length() > 1 && accountName.contains("@") && !accountName.contains("@@")) {
            String[] previewStrList = accountName.split("\\@");
            int strNum = previewStrList.length;
            // For "abc@", split drops the trailing empty part and gives ["abc"], so strNum is 1
            // and the five suffixes are appended to the whole input; here the checked string and
            // the added string are the same, because the input ends with '@'.
            if (strNum < 2) {
                for (int i = 0; i < 5; i++) {
                    String mailSuffix = previewStrList[0]
                            + "@"
                            + mailSuffixes[i];
                    if ((!mailAdapter.mList.contains(mailSuffix))
                            && (strNum == 1)) {
                        mailAdapter.mList.add(accountName + mailSuffixes[i]);
                    }
                }
            } else if (strNum == 2) {
                for (int i = 0; i < 19; i++) {
                    String mailSuffix = previewStrList[0]
                            + "@"
                            + mailDomains[i];
                    if ((!mailAdapter.mList.contains(mailSuffix))
                            && (mailDomains[i].startsWith(previewStrList[1]))
                            && (!mailDomains[i].equals(previewStrList[1]))) {
                        mailAdapter.mList.add(mailSuffix);
                    }
                }
            }
        }
        // The dropdown is only opened after the first layout; opening it earlier would have no
        // laid-out anchor.
        if (accountLayoutReady) {
            mailAdapter.notifyDataSetChanged();
            accountInput.showDropDown();
        }
    }

    /**
     * Fields are read and trimmed before any check, so a password of spaces counts as empty. The
     * network check comes first, and without a network the keyboard stays open.
     */
    private void doLogin() {
        account = accountInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View localView = getActivity().getCurrentFocus();

        if (!isNetworkAvailable()) {
            showNetworkError();
        } else {
            if (imm != null && localView != null) {
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard the user opened
                // explicitly stays open.
                imm.hideSoftInputFromWindow(localView.getWindowToken(), 2);
            }
            if (TextUtils.isEmpty(account)) {
                showToast(R.string.act_logon_no_username);
            } else if (TextUtils.isEmpty(password)
                    || password.length() < minPasswordLength
                    || password.length() > 20) {
                showToast(R.string.act_logon_pwd_error_tip1);
            } else {
                startLogin();
            }
        }
    }

    /**
     * The loading view goes up before submitLogin, so every path there that sends no request must
     * hide it again, as the captcha and slider checks do.
     */
    private void startLogin() {
        showLoadingView(true);
        submitLogin();
    }

    private void submitLogin() {
        // In slider mode the check code is sent as "". Sending is blocked only when verification
        // is needed and no token has arrived yet.
        if (needSlideVerify) {
            if (needVerifyCode && !slideVerifyRequired
                    && TextUtils.isEmpty(slideVerifyValue)) {
                showToast(R.string.act_login_slide_to_right);
                hideLoadingView();
            } else {
                loginWithCredentials(account, password, "", slideVerifyValue, true);
            }
        } else {
            String checkCode = checkCodeInput.getText().toString();
            // In captcha mode, captchaHelper.checkInput must pass before the typed code is sent;
            // otherwise the loading view is hidden and nothing is sent.
            if (needVerifyCode && !slideVerifyRequired) {
                if (captchaHelper.checkInput()) {
                    loginWithCredentials(account, password, checkCode, slideVerifyValue, true);
                } else {
                    hideLoadingView();
                }
            } else {
                loginWithCredentials(account, password, checkCode, slideVerifyValue, true);
            }
        }
    }

    /**
     * With toLogin set, it RSA-encrypts the password with a key that the environment setting
     * chooses, then builds a LoginTask and hands it to the user service with this fragment as the
     * callback. Any exception is only logged. Without toLogin it calls afterLogin(false) and
     * reports success directly.
     */
    private void loginWithCredentials(String userName, String userPWD, String checkCode, String slideValidateId, boolean toLogin) {
        if (toLogin) {
            try {
                SwitchManager.getInstance(context).getSwitchValue("", "0");
                Jni jni = new Jni();
                String encryptedPwd = SNEncryptionUtil.encryptRSA(userPWD,
                        "".equalsIgnoreCase(SuningUrl.ENVIRONMENT) ? jni.getLPEKey() : jni.getTestLPEKey());
                loginStartTime = System.currentTimeMillis();
                LoginTask loginTask;
                // No slider token means the captcha form of LoginTask, carrying the typed code and
                // captchaHelper's uuid; a token means the form that carries the token instead.
                if (TextUtils.isEmpty(slideValidateId)) {
                    loginTask = new LoginTask(userName, "", userPWD, encryptedPwd, checkCode,
                            captchaHelper.getUuid(), "1.0");
                } else {
                    loginTask = new LoginTask(userName, "", userPWD, encryptedPwd, slideValidateId, "1.0");
                }
                loginTask.setLoginChannel("");
                // 登录类型  SDIP登录传sdip
                loginTask.setLoginTheme("sdip");
                // The saved current store info is removed before each login request.
                SuningSP.getInstance().removeSP("current_store_info");
                getUserService().login(loginTask, this);
            } catch (Exception e) {
                SuningLog.e(this, e);
            }
        } else {
            getUserService().afterLogin(false);
            onLoginResult(true, null);
        }
        // Runs after either branch and after a caught exception, so the loading view stays up
        // until a callback or a check hides it.
        showLoadingView(true);
    }


    /**
     * Showing the slider resets it and clears the old token so a previous slide cannot be reused;
     * showing the captcha fetches a fresh image. When neither is needed, all three widgets are
     * hidden.
     */
    private void updateVerifyViews() {
        if (needVerifyCode) {
            if (needSlideVerify) {
                slidingLayout.setVisibility(View.VISIBLE);
                verificationCodeLayout.setVisibility(View.GONE);
                verificationLine.setVisibility(View.GONE);
                slidingLayout.reset();
                slideVerifyValue = "";
            } else {
                slidingLayout.setVisibility(View.GONE);
                verificationCodeLayout.setVisibility(View.VISIBLE);
                verificationLine.setVisibility(View.VISIBLE);
                captchaHelper.refreshImage();
            }
        } else { // 不需滑动验证，也不需验证码
            verificationCodeLayout.setVisibility(View.GONE);
            verificationLine.setVisibility(View.GONE);
            slidingLayout.setVisibility(View.GONE);
        }
    }

    private void openWebUrl(String url) {
        AppNavigator navigator = new AppNavigator(context);
        navigator.openWebView(url);
    }

    /**
     * Reads at most five history entries; the first one prefills the account only when the field
     * is empty, and then queries that account. A new layout listener is added on each call, and it
     * builds the popup once and refreshes it afterwards.
     */
    private void loadLoginHistory() {
        LoginHistoryDao loginHistoryDao = new LoginHistoryDao(dbHelper);
        final List<LoginHistory> histories = loginHistoryDao.getTop5LoginHistory();
        if (histories != null && !histories.isEmpty()) {
            chooseAccountIcon.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(accountInput.getText().toString())) {
                String lastUsername = histories.get(0).getUsername();
                accountInput.setText(lastUsername);
                saveAccountName();
            }
        } else {
            chooseAccountIcon.setVisibility(View.GONE);
        }

        chooseAccountIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (popupFirstShow) {
                    showAccountPopup(histories, accountLayoutWidth, ActionBar.LayoutParams.WRAP_CONTENT, chooseAccountIcon);
                    popupFirstShow = false;
                } else {
                    refreshAccountPopup(histories);
                }
            }
        });

        // Tapping the arrow shows the popup under the account row and points the arrow up; the
        // popup's dismiss listener points it back down.
        chooseAccountIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!accountPopup.isShowing()) {
                    chooseAccountIcon.setImageResource(R.mipmap.login_triangle_up_bg);
                    accountPopup.showAsDropDown(accountLayout);
                }
            }
        });
    }

    /**
     * A focusable, outside-touchable popup with a background drawable closes when the user touches
     * outside it. On dismiss, focus returns to the account field unless the password field already
     * has it.
     */
    private void showAccountPopup(List<LoginHistory> histories, int w, int h, final ImageView icon) {
        View popupView = buildAccountPopupView(histories);
        accountPopup = new PopupWindow(popupView, w, h);
        accountPopup.setTouchable(true);
        accountPopup.setFocusable(true);
        accountPopup.setBackgroundDrawable(new BitmapDrawable());
        accountPopup.setOutsideTouchable(true);
        accountPopup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                icon.setImageResource(R.mipmap.login_triangle_down_bg);
                if (!passwordInput.isFocused()) {
                    accountInput.requestFocus();
                }
            }
        });
    }

    /**
     * Must run after buildAccountPopupView, which creates accountList and accountAdapter; the list
     * is changed in place because the adapter holds that same list object.
     */
    private void refreshAccountPopup(List<LoginHistory> histories) {
        int count = histories != null ? histories.size() : 0;
        accountList.clear();
        for (int i = 0; i < count; i++) {
            accountList.add(histories.get(i).getUsername());
        }
        accountAdapter.notifyDataSetChanged();
        accountPopup.update();
    }

    private View buildAccountPopupView(List<LoginHistory> histories) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.view_accountchoose, null);
        popupView.setFocusableInTouchMode(true);
        // Every key event is consumed because the listener returns true; only the ACTION_DOWN of
        // Back or Menu closes the popup.
        popupView.setOnKeyListener(new OnKeyListener() {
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
        int count = histories != null ? histories.size() : 0;
        accountList = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            accountList.add(histories.get(i).getUsername());
        }
        ListView accountListView = popupView.findViewById(R.id.lv_loginhistory);
        accountAdapter = new ArrayAdapter<String>(context,
                R.layout.view_accountchoose_item, android.R.id.text1, accountList);
        accountListView.setAdapter(accountAdapter);
        // Picking an entry fills the account, clears the password and moves focus to it, closes
        // the popup, then queries the chosen account.
        accountListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                accountInput.setText(accountList.get(position));
                accountInput.clearFocus();
                passwordInput.setText("");
                passwordInput.requestFocus();
                accountPopup.dismiss();
                saveAccountName();
            }
        });
        LinearLayout clearHistoryButton = popupView.findViewById(R.id.ll_history_clear);
        // Clearing deletes every saved login, hides the arrow and empties both fields; the popup's
        // list itself is not cleared here.
        clearHistoryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHistoryDao loginHistoryDao = new LoginHistoryDao(dbHelper);
                loginHistoryDao.deleteAllHistoryUser();
                accountPopup.dismiss();
                chooseAccountIcon.setVisibility(View.GONE);
                accountInput.setText("");
                passwordInput.setText("");
            }
        });

        return popupView;
    }

    /**
     * optBoolean gives false for a missing key, so absent flags mean no verification. An expired
     * token is requested again before the widgets are updated.
     */
    @Override
    public void onVerifyConfig(JSONObject jsonObject) {
        needVerifyCode = jsonObject.optBoolean("needVerifyCode");
        needSlideVerify = jsonObject.optBoolean("isUseSlideVerifycode");
        boolean expiredToken = jsonObject.optBoolean("dfpTokenExpired");
        if (expiredToken) {
            requestToken();
        }
        updateVerifyViews();
    }

    /**
     * Saves the login data with the account and the password field, which holds the encrypted form
     * by now, and marks the user as logged in. All navigation waits for the upgrade check's
     * onDownloadResult.
     */
    @Override
    public void onLoginSuccess(final LoginResponseBean.DataBean data) {
        showLoadingView(true);
        // 保存登录信息
        LoginSessionManager.saveLoginInfo(data, account, password);
        LoginSessionManager.setPscUserLogin(true);
        UpgradeManager upgradeManager = new UpgradeManager(getActivity(),
                true, new UpgradeManager.UpgradeCallback() {
            @Override
            public void onCheckResult(boolean hasNewVersion) {
            }

            @Override
            public void onDownloadResult(boolean downloadResult) {
                hideLoadingView();
                if (downloadResult) {
                    BridgeHub.getInstance().getServiceBridge().getUpgradeState().setUpgradeChecked(true);
                }
                // A user event is posted before navigation. An isLoginFlag of "0" opens the guide
                // page, and "1" goes on to the new-hand check; any other value navigates nowhere
                // but still reaches the finish step.
                EventBusProvider.postEvent(new SrcUserEvent(0));
                if ("0".equals(data.getIsLoginFlag())) {
                    AppNavigator navigator = new AppNavigator(context);
                    navigator.openGuidePage();
                } else if ("1".equals(data.getIsLoginFlag())) {
                    // A newHandFlag of "0" goes to the ad page or the main tab; any other value is
                    // set to "0" first, so the MinecraftActivity page opens only once.
                    if ("0".equals(getLsyAccountInfo().getNewHandFlag())) {
                        if (showAdvert) {
                            try {
                                // A failure to build or start the ad page is only printed; the
                                // activity is then left open, because showAdvert is true.
                                startActivityForResult(AdvertisingUtil.toAdvertDetail(context, advertUrl), advertRequestCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            AppNavigator navigator = new AppNavigator(context);
                            navigator.openMainTab();
                        }
                    } else {
                        getLsyAccountInfo().setNewHandFlag("0");
                        final Intent intent = new Intent();
                        intent.putExtra("new_hand_form", "登录页");
                        intent.setClass(context, MinecraftActivity.class);
                        startActivity(intent);
                    }
                }
                // The activity stays open when an ad is shown, because the ad's result comes back
                // to onActivityResult, which then opens MainActivity.
                if (!showAdvert) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });
        upgradeManager.checkUpdate();
    }

    @Override
    public void onLoginError(final String errorCode, final String errorMessage) {
        // Error codes listed in InterfaceCodes first run an upgrade check and show the toast only
        // after its download callback. Other codes reset the slider and show the toast at once.
        LoginSessionManager.setPscUserLogin(false);
        if (InterfaceCodes.interfaceCodes.contains(errorCode)) {
            UpgradeManager upgradeManager = new UpgradeManager(getActivity(), true, new UpgradeManager.UpgradeCallback() {
                @Override
                public void onCheckResult(boolean hasNewVersion) {
                }

                @Override
                public void onDownloadResult(boolean downloadResult) {
                    hideLoadingView();
                    slidingLayout.reset();
                    ErrorMessages.showErrorToast(errorCode,errorMessage);
                }
            });
            showLoadingView(true);
            upgradeManager.checkUpdate();
        } else {
            slidingLayout.reset();
            ErrorMessages.showErrorToast(errorCode,errorMessage);
        }
    }

    /**
     * Resolves strings through the application instance rather than the fragment's activity.
     */
    public String getResString(int resourceId) {
        return SuningApplication.getInstance().getString(resourceId);
    }

    /**
     * Stores the current account and password on the account info, marks the user as not logged
     * in, and opens the home web view.
     */
    @Override
    public void saveCredentials() {
        getLsyAccountInfo().setAccount(account);
        getLsyAccountInfo().setPassword(password);
        LoginSessionManager.setPscUserLogin(false);
        new AppNavigator(context).openHomeWebView();
    }

    @Override
    public void onLoginResult(boolean isSuccess, Bundle bundle) {
        // The account service receives the password before the success branch encrypts it, so it
        // gets the value doLogin read.
        BridgeHub.getInstance().getServiceBridge().getAccountService().setAccount(account);
        BridgeHub.getInstance().getServiceBridge().getAccountService().setPassword(password);

        if (isSuccess) {
            // 在登录成功后更新secureToken
            SuningCaller.getInstance().addPublicCookie("secureToken", SuningCaller.getInstance().getCookieValue("secureToken"));
            String customerNo = SuningSP.getInstance().getPreferencesVal("logonCustnum", "");
            BridgeHub.getInstance().getServiceBridge().getAccountService().setSnCustNum(customerNo);
            // The success branch reads the bundle directly, so it expects a non-null bundle here.
            boolean expiredToken = bundle.getBoolean("dfpTokenExpired", false);
            if (expiredToken) {
                requestToken();
            }
            // From here on the field holds the encrypted password, which is what
            // submitAccountLogin and the later onLoginSuccess receive.
            password = EnvEncryptHelper.encrypt(password);
            //获取账号信息
            ((AccountResponseHandler) presenter).submitAccountLogin(account, password, getDeviceInfoService().deviceId);
        } else {
            // Bundle.getInt returns 0 for a missing key, which matches no case, so nothing is
            // shown, but saveAccountName still runs.
            int errorType = bundle.getInt("loginFailType");
            switch (errorType) {
                case 1001:
                    handleNeedVerify(bundle);
                    break;
                case 1002:
                    String errorCode = "" + bundle.getString("loginFailErrorcode");
                    String content = getResString(R.string.act_logon_error_20);
                    showRegisterHint();
                    break;
                case 1003:
                    openHighRiskPage(bundle);
                    break;
                case 1004:
                    openLoginProPage(bundle);
                    break;
                case 1005:
                    openMaliciousRegPage(bundle);
                    break;
                case 1006:
                    openAccountLockPage(bundle);
                    break;
                case 1007:
                    String resultErrorCode = bundle.getString("loginFailErrorcode");
                    // A null or empty code becomes "unknown", which getErrorMessage sends to its
                    // final fallback message.
                    if (TextUtils.isEmpty(resultErrorCode)) {
                        resultErrorCode = "unknown";
                    }
                    if ("".equalsIgnoreCase(resultErrorCode)) {
                        showRegisterHint();
                        break;
                    }
                    String showErrorInfo = getErrorMessage(resultErrorCode);
                    String msg = "" + resultErrorCode;
                    if (!TextUtils.isEmpty(showErrorInfo)) {
                        showToast(showErrorInfo);
                    }
                    break;
                case 1008:
                    showToast(R.string.act_logon_error_26);
                    break;
                case 1009:
                    String badPwdErrorCode = "" + bundle.getString("loginFailErrorcode");
                    int remainingTimes = bundle.getInt("loginFailRemainTimes");
                    String lockMsg = "";
                    // More than three remaining tries shows a general message; otherwise "{0}" in
                    // the lock message is replaced, so 2 remaining gives "2".
                    if (remainingTimes > 3) {
                        lockMsg = getResString(R.string.act_logon_error_4);
                    } else {
                        lockMsg = getResString(R.string.act_logon_account_lock).replace("{0}", "" + remainingTimes);
                    }
                    // The first bad-password result shows the tries message; the second and later
                    // ones show tip2 instead.
                    loginFailCount++;
                    if (loginFailCount >= 2) {
                        showToast(this.getText(R.string.act_logon_pwd_error_tip2));
                        break;
                    }
                    showToast(lockMsg);
                    break;
                default:
                    break;
            }
            // Each failed result re-queries the current account, so the verification config can
            // change before the next try.
            saveAccountName();
        }
    }

    private void showRegisterHint() {
        showToast(getResString(R.string.please_register));
    }


    /**
     * Builds the lock page address with the snapshot id from the bundle as a query parameter and
     * asks for confirmation before opening it.
     */
    private void openAccountLockPage(Bundle bundle) {
        String ticket = bundle.getString("loginFailSnapshotId");
        String lockUrl = SuningUrl.AQ_SUNING_COM + "asc/wap/lockaccount/show_1.do?ticket=" + ticket
                + "&nextTargetUrl=srcmandr_high_risk_account";
        showLoginFailDialog(lockUrl);
    }

    /**
     * Confirm opens the given page and cancel does nothing; the dialog comes from the host
     * PscLoginActivity.
     */
    private void showLoginFailDialog(final String lockUrl) {
        OnClickListener cencelBtnListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        OnClickListener confirmBtnListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebUrl(lockUrl);
            }
        };
        ((PscLoginActivity) context).displayDialog(null, LoginFragment.this.getText(R.string.logon_fail_dialog_content_hint), LoginFragment.this.getText(R.string.logon_fail_dialog_confirmbtn_hint),
                confirmBtnListener, LoginFragment.this.getText(R.string.app_dialog_cancel), cencelBtnListener);
    }

    /**
     * Opens its risk page straight away, with no confirmation dialog, passing the snapshot id and
     * the same return target as the other risk pages.
     */
    private void openLoginProPage(Bundle bundle) {
        String ticket = bundle.getString("loginFailSnapshotId");
        String riskUrl = SuningUrl.AQ_SUNING_COM + "asc/wap/loginpro/getinfo.do?ticket=" + ticket
                + "&nextTargetUrl=srcmandr_high_risk_account";
        openWebUrl(riskUrl);
    }

    private void openMaliciousRegPage(Bundle bundle) {
        String ticket = bundle.getString("loginFailSnapshotId");
        String riskUrl = SuningUrl.AQ_SUNING_COM + "asc/wap/maliciousreg/getinfo_1.do?ticket=" + ticket
                + "&nextTargetUrl=srcmandr_high_risk_account";
        openWebUrl(riskUrl);
    }

    private void openHighRiskPage(Bundle bundle) {
        String ticket = bundle.getString("loginFailSnapshotId");
        String riskUrl = SuningUrl.AQ_SUNING_COM + "asc/wap/highrisk/getinfo_1.do?ticket=";
        riskUrl += ticket + "&nextTargetUrl=srcmandr_high_risk_account";
        openWebUrl(riskUrl);
    }

    /**
     * Acts only when the bundle carries the need-verify key; the slider flag falls back to false
     * if it is absent, which selects the captcha.
     */
    private void handleNeedVerify(Bundle bundle) {
        if (bundle.containsKey("loginFailNeedVerify")) {
            needVerifyCode = bundle.getBoolean("loginFailNeedVerify");
            needSlideVerify = bundle.getBoolean("loginFailSliderVerify");
            updateVerifyViews();
        }
    }


    @Override
    public void onLoginCancel() {
    }

    /**
     * Checks the code case-insensitively down a first-match-wins chain, and several codes share a
     * message: "badVerifyCode" and "needVerifyCode" both give error_13, for example. Any code that
     * matches nothing gets the flight_info_pay_error string.
     */
    private String getErrorMessage(final String errorCode) {
        String errorMsg = "";
        if ("".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_register_error_35);
        } else if ("".equalsIgnoreCase(errorCode)
                || "".equalsIgnoreCase(errorCode)
                || "".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_21);
        } else if ("".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_3);
        } else if ("".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_5);
        } else if ("".equalsIgnoreCase(errorCode)
                || "".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_6);
        } else if ("".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_7);
        } else if ("".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_7);
        } else if ("".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_8);
        } else if ("".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_9);
        } else if ("".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_4);
        } else if ("serviceNotAvailable".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_11);
        } else if ("badPassword.msg1".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_4);
        } else if ("badPassword.msg2".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_12);
        } else if ("badVerifyCode".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_13);
        } else if ("lockedByManual".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_14);
        } else if ("lockedBySystem".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_19);
        } else if ("needVerifyCode".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_13);
        } else if ("unsupportedCredentials".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_11);
        } else if ("uncategorized".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_15);
        } else if ("badPwdOfNotBindingMemberCard.msg1".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_16);
        } else if ("badPwdOfNotBindingMemberCard.msg2".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_17);
        } else if ("sopSuspiciousLogin".equalsIgnoreCase(errorCode)
                || "sopSuspectedHighRiskAccount".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_25);
        } else if ("noAliasName".equalsIgnoreCase(errorCode)) {
            errorMsg = getResString(R.string.act_logon_error_27);

        } else {
            errorMsg = getResString(R.string.flight_info_pay_error);
        }


        return errorMsg;
    }

    /**
     * Tracks whether the account holds text and updates the button on every change; suggestions
     * are refreshed only while the field has focus, so a prefill from history does not open the
     * dropdown.
     */
    TextWatcher accountWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                accountFilled = false;
            } else {
                accountFilled = true;
            }
            //登录按钮置灰的处理
            updateLoginButton();


            if (accountInput.hasFocus()) {
                updateAccountSuggestions();
            }

        }
    };

    /**
     * The slider is reset each time the fragment stops, so a stale slide does not survive leaving
     * the screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        slidingLayout.reset();
    }

    /**
     * Drops the references to the password and check-code watchers and removes the saved ad
     * address preference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        passwordWatcher = null;
        checkCodeWatcher = null;
        SuningSP.getInstance().removeSP("");
        SuningSP.getInstance().removeSP("adDetailUrl");
    }

    /**
     * Losing focus queries the typed account. Gaining focus shows the account's delete button when
     * there is text, hides the password's one and refreshes suggestions.
     */
    OnFocusChangeListener accountFocusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus)
                saveAccountName();
            if (hasFocus) {
                if (!TextUtils.isEmpty(accountInput.getText().toString())) {
                    accountDeleteButton.setVisibility(View.VISIBLE);
                }
                passwordDeleteButton.setVisibility(View.GONE);
                if (!HomeFlipUtils.isFlipDevice()) {
                }
                updateAccountSuggestions();
            } else
                accountDeleteButton.setVisibility(View.GONE);

        }
    };

    /**
     * Records whether the password holds text; masking and visibility are handled by the toggle
     * listener instead.
     */
    TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString())) {
                passwordFilled = true;
            } else {
                passwordFilled = false;
            }

            //登录按钮置灰的处理
            updateLoginButton();

        }
    };

    /**
     * Records whether the check code holds text, which updateLoginButton uses only when
     * verification is needed and the slider is off.
     */
    TextWatcher checkCodeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString())) {
                checkCodeFilled = true;
            } else {
                checkCodeFilled = false;
            }

            //登录按钮置灰的处理
            updateLoginButton();

        }
    };

    /**
     * Delegates to the application's static requestToken; it is called at view creation and
     * whenever a response reports an expired token.
     */
    public void requestToken() {
        SuningApplication.requestToken();
    }

}
