/*
 * Runs the app's login flows through one shared singleton and reports each outcome to a single
 * LoginListener2. login2 submits typed credentials, autoLogin2 replays stored credentials through
 * the login service, and refreshLogin re-queries the current session. All three paths end in a
 * query-login-info task with id 1002, whose result onResult turns into a success, user-not-exist
 * or failure callback. Each entry point overwrites the shared activity, userName, password and
 * listener fields, so only the latest caller receives callbacks. init must run first: it supplies
 * the context used for strings, dialogs, switches and web pages, and registers for the UserEvents
 * that finish autoLogin2.
 */
package com.mivaro.mobile.lsy.login.flow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mmds.Collector;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.auth.param.AutoLoginParamsBuilder;
import com.mivaro.mobile.lsy.base.auth.param.AutoLoginType;
import com.mivaro.mobile.lsy.base.net.BaseNetTask;
import com.mivaro.mobile.lsy.base.upgrade.check.UpgradeChecker;
import com.mivaro.mobile.lsy.base.util.DeviceInfoUtils;
import com.mivaro.mobile.lsy.base.util.StrUtils;
import com.mivaro.mobile.lsy.login.R;
import com.mivaro.mobile.lsy.login.bean.LoginResponseBean;
import com.mivaro.mobile.lsy.login.common.LoginConstants;
import com.mivaro.mobile.lsy.login.common.LoginTaskFactory;
import com.mivaro.mobile.lsy.login.dialog.DialogHelper;
import com.mivaro.mobile.lsy.login.user.LoginUserManager;
import com.mivaro.mobile.lsy.login.utils.PasswordUtils;
import com.mivaro.mobile.lsy.login.web.WebViewHelper;
import com.mivaro.mobile.util.Jni;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.task.LoginTask;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

/**
 * Acts as the result listener for the 1002 query task and as the event-bus subscriber that
 * receives auto-login outcomes.
 */
public class LoginManager implements SuningNetTask.OnResultListener, EventBusSubscriber {

    /**
     * Passed to every PatchProxy.proxy call below. When the proxy reports isSupported, the method
     * returns at once, handing back the proxy's result for non-void methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created lazily by getInstance while holding the class lock.
     */
    private static LoginManager instance = null;

    /**
     * When this is non-null, a login success waits for the upgrade check before it is reported;
     * when null, success is reported directly.
     */
    private Activity activity;
    /**
     * Set only by init. getResString returns "" while it is null, and login2, the retry dialog and
     * openWebPage all depend on it.
     */
    private Context context;
    /**
     * Set by each entry point and persisted through saveCredentials once the 1002 query answers.
     */
    private String userName;
    /**
     * After a successful login2 this is replaced by its PasswordUtils-encrypted form, so
     * saveCredentials stores the encrypted value on that path.
     */
    private String password;

    /**
     * Only the most recent caller's listener is kept. notifyFailure checks it for null, but the
     * success and user-not-exist branches in onResult call it directly.
     */
    private LoginListener2 listener;

    /**
     * Receives the outcome of login2, autoLogin2 and refreshLogin.
     */
    public interface LoginListener2 {

        /**
         * Called after the login state, user info and credentials have been saved.
         */
        void onLoginSuccess(LoginResponseBean response);

        /**
         * Called for the server code DAS_USER_NOT_EXISTS, after the login state is cleared and the
         * credentials are still saved.
         */
        void onUserNotExist();

        /**
         * The bundle carries error_code and error_msg, either of which may be an empty string.
         */
        void onLoginFailed(Bundle bundle);
    }

    /**
     * Private so that callers must go through getInstance.
     */
    private LoginManager() {
    }

    /**
     * Takes the class lock on every call, not only on first creation.
     */
    public static LoginManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15486, new Class[0], LoginManager.class);
        if (proxyResult.isSupported) {
            return (LoginManager) proxyResult.result;
        }
        synchronized (LoginManager.class) {
            if (instance == null) {
                instance = new LoginManager();
            }
        }
        return instance;
    }

    /**
     * Must be called before login2, because SwitchManager.getInstance(context) and the message
     * lookups need the context. Registering here is what lets onSuningEvent complete an
     * autoLogin2.
     */
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15487, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        EventBusProvider.register(this);
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 15488, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported || result == null)
            return;
        if (task == null)
            return;

        switch (task.getId()) {
            case 1002:
                // A failed network result, or data that is not a LoginResponseBean, becomes a
                // failure with an empty code and message.
                if (!result.isSuccess() || !(result.getData() instanceof LoginResponseBean)) {
                    notifyFailure("", "");
                    return;
                }
                final LoginResponseBean bean = (LoginResponseBean) result.getData();
                if (bean != null) {
                    // On success, state, user info and credentials are stored before any callback,
                    // so the listener sees them already saved.
                    if (bean.isSuccess()) {
                        LoginUserManager.setLoginState(true);
                        LoginUserManager.saveUserInfo(bean.getData());
                        LoginUserManager.saveCredentials(userName, password);
                        // An upgrade check needs an activity, so without one success is reported
                        // straight away.
                        if (null != activity) {
                            // Success is reported only after the upgrade check has finished
                            new UpgradeChecker(activity, true, new UpgradeChecker.Callback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onNeedUpgrade(boolean force) {
                                }

                                @Override
                                public void onCheckComplete(boolean hasUpgrade) {
                                    // The boolean argument is boxed as a Byte for the proxy.
                                    // hasUpgrade is not consulted, so success is reported whether
                                    // or not an upgrade exists.
                                    if (!PatchProxy.proxy(new Object[]{new Byte(hasUpgrade ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15506, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                        listener.onLoginSuccess(bean);
                                    }
                                }
                            }).startCheck(true);
                        } else {
                            listener.onLoginSuccess(bean);
                        }
                    } else if ("DAS_USER_NOT_EXISTS".equals(bean.getCode())) {
                        LoginUserManager.setLoginState(false);
                        LoginUserManager.saveCredentials(userName, password);
                        listener.onUserNotExist();
                    } else
                        notifyFailure(bean.getCode(), bean.getMsg());
                } else {
                    notifyFailure("", "");
                }
                break;
        }
    }

    /**
     * Reads the stored account and password, failing at once if either is empty. The actual result
     * arrives asynchronously as a UserEvent in onSuningEvent, not through onResult.
     */
    public void autoLogin2(Activity activity, LoginListener2 listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, 15489, new Class[]{Activity.class, LoginListener2.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listener = listener;
        this.activity = activity;
        userName = com.mivaro.mobile.lsy.base.app.LsyApp.getInstance().getDataCenter().getUserPreference().getAccount();
        password = com.mivaro.mobile.lsy.base.app.LsyApp.getInstance().getDataCenter().getUserPreference().getPassword();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            notifyFailure("", "");
            return;
        }
        // A false return means no usable login cookie could be set, which is reported as a failure
        // with empty fields.
        if (LoginUserManager.getLoginService().checkAndSetLoginCookie()) {
            LoginUserManager.getLoginService().autoLogin(new AutoLoginParamsBuilder(AutoLoginType.DEFAULT).withDefaults().build());
        } else {
            notifyFailure("", "");
        }
    }

    @Override
    public void onSuningEvent(UserEvent userEvent) {
        if (PatchProxy.proxy(new Object[]{userEvent}, this, changeQuickRedirect, false, 15490, new Class[]{UserEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (userEvent.getEventType() == UserEvent.TYPE_AUTO_LOGIN) {
            if (LoginUserManager.getLoginService().isLogin()) {
                queryLoginInfo();
            } else {
                notifyFailure("", "");
            }
        } else if (userEvent.getEventType() == UserEvent.TYPE_AUTO_LOGIN_FAIL) {
            notifyFailure("", "");
        }
    }

    /**
     * Cookies are synced before the task is built, so the query carries the current token.
     */
    private void queryLoginInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15491, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        syncCookies();
        BaseNetTask queryLoginTask = new LoginTaskFactory().createQueryLoginInfoTask();
        queryLoginTask.setOnResultListener(this);
        // This id routes the result to the 1002 case in onResult; any other id would be ignored
        // there.
        queryLoginTask.setId(1002);
        queryLoginTask.execute();
    }

    /**
     * Copies the secureToken cookie into the public cookies. It also writes custno into the user
     * preference both in memory (setCustNo) and persistently (saveCustNo).
     */
    private void syncCookies() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15492, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Empty cookie values are skipped, so previously stored values are left unchanged.
        if (StrUtils.isNotEmpty(SuningCaller.getInstance().getCookieValue("secureToken"))) {
            SuningCaller.getInstance().addPublicCookie("secureToken", SuningCaller.getInstance().getCookieValue("secureToken"));
        }
        if (StrUtils.isNotEmpty(SuningCaller.getInstance().getCookieValue("custno"))) {
            com.mivaro.mobile.lsy.base.app.LsyApp.getInstance().getDataCenter().getUserPreference().setCustNo(SuningCaller.getInstance().getCookieValue("custno"));
            com.mivaro.mobile.lsy.base.app.LsyApp.getInstance().getDataCenter().getUserPreference().saveCustNo(SuningCaller.getInstance().getCookieValue("custno"));
        }
    }

    /**
     * Unlike autoLogin2, this does not check stored credentials. It relies on the current cookies
     * and issues the same 1002 query that queryLoginInfo builds.
     */
    public void refreshLogin(Activity activity, LoginListener2 listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, 15493, new Class[]{Activity.class, LoginListener2.class}, Void.TYPE).isSupported) {
            return;
        }
        syncCookies();
        this.activity = activity;
        this.listener = listener;
        userName = com.mivaro.mobile.lsy.base.app.LsyApp.getInstance().getDataCenter().getUserPreference().getAccount();
        password = com.mivaro.mobile.lsy.base.app.LsyApp.getInstance().getDataCenter().getUserPreference().getPassword();
        BaseNetTask queryLoginTask = new LoginTaskFactory().createQueryLoginInfoTask();
        queryLoginTask.setOnResultListener(this);
        queryLoginTask.setId(1002);
        queryLoginTask.execute();
    }

    /**
     * Clears the login state even when no listener is set, then reports the code and message under
     * the keys error_code and error_msg.
     */
    private void notifyFailure(String errorCode, String errorMessage) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 15494, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginUserManager.setLoginState(false);
        Bundle bundle = new Bundle();
        bundle.putString("error_code", errorCode);
        bundle.putString("error_msg", errorMessage);
        if (null != listener) {
            listener.onLoginFailed(bundle);
        }
    }

    @Override
    public void onSuningEvent(ExitAppEvent exitAppEvent) {
    }

    /**
     * The guard is inverted: the body runs only when the proxy does not take the call. Fields are
     * set before the request because loginCallback reads userName and password later.
     */
    public void login2(Activity activity, String loginName, String password, String verifyNo, String pin, String smsCode, LoginListener2 listener) {
        if (!PatchProxy.proxy(new Object[]{activity, loginName, password, verifyNo, pin, smsCode, listener}, this, changeQuickRedirect, false, 15495, new Class[]{Activity.class, String.class, String.class, String.class, String.class, String.class, LoginListener2.class}, Void.TYPE).isSupported) {
            this.activity = activity;
            this.userName = loginName;
            this.password = password;
            this.listener = listener;
            LoginTask loginTask;
            // Any exception in building or submitting the task is only logged, so the listener
            // receives no callback in that case.
            try {
                SwitchManager switchService = SwitchManager.getInstance(context);
                switchService.getSwitchValue("", "0");
                Jni ji = new Jni();
                // The password is RSA-encrypted with a key from Jni, chosen between getLPEKey and
                // getTestLPEKey by the environment check. The plain and encrypted forms are both
                // passed to LoginTask.
                String loginPwd = SNEncryptionUtil.encryptRSA(password, "".equalsIgnoreCase(SuningUrl.ENVIRONMENT) ? ji.getLPEKey() : ji.getTestLPEKey());
                // An empty verifyNo selects the constructor that takes pin and smsCode; otherwise
                // the verifyNo constructor is used.
                if (TextUtils.isEmpty(verifyNo)) {
                    loginTask = new LoginTask(loginName, "", password, loginPwd, pin, smsCode, "1.0");
                } else {
                    loginTask = new LoginTask(loginName, "", password, loginPwd, verifyNo, "1.0");
                }
                loginTask.setLoginChannel(LoginConstants.CHANNEL);
                loginTask.setLoginTheme(LoginConstants.THEME);
                // Attaches the login-scene detection data and the device info to the request.
                loginTask.setLoginDetect(LoginUserManager.getLoginDetect(Collector.SCENE.LOGIN), DeviceInfoUtils.getDeviceInfo());
                // The stored current_store_info entry is removed before every login attempt.
                SuningSP.getInstance().removeSP("current_store_info");
                // The outcome is delivered to loginCallback, not to onResult.
                LoginUserManager.getLoginService().login(loginTask, loginCallback);
            } catch (Exception e) {
                SuningLog.e(this, e);
            }
        }
    }

    /**
     * Stores the account and the encrypted password whatever the result. On success it continues
     * to the 1002 query, and on failure it hands the bundle to handleLoginFailure.
     */
    private UserService.LoginCallback loginCallback = new UserService.LoginCallback() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoginResult(boolean result, Bundle bundle) {
            if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0), bundle}, this, changeQuickRedirect, false, 15507, new Class[]{boolean.class, Bundle.class}, Void.TYPE).isSupported) {
                return;
            }
            // Encrypts the plain password that login2 stored. The bundle must be non-null on both
            // branches, since each reads from it.
            String encryptedPassword = PasswordUtils.encrypt(password);
            com.mivaro.mobile.lsy.base.app.LsyApp.getInstance().getDataCenter().getUserPreference().setAccount(userName);
            com.mivaro.mobile.lsy.base.app.LsyApp.getInstance().getDataCenter().getUserPreference().setPassword(encryptedPassword);
            if (result) {
                if (bundle.getBoolean("dfpTokenExpired", false)) {
                    DeviceInfoUtils.getDeviceInfo();
                }
                // From here on, password holds the encrypted form, which is what onResult saves
                // through saveCredentials.
                password = encryptedPassword;
                queryLoginInfo();
            } else {
                handleLoginFailure(bundle);
            }
        }
    };

    /**
     * Maps loginFailType to a code and message, or opens a risk page. notifyFailure always runs
     * last, so even the page-opening cases report a failure with empty fields. A missing type
     * reads as 0 and takes the default branch.
     */
    private void handleLoginFailure(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 15496, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        String snapshotId = "";
        int type = bundle.getInt("loginFailType");
        String errorCode = "";
        String errorMessage = "";
        switch (type) {
            case 1002:
                // The + "" turns a missing code into the text "null" instead of a null reference.
                snapshotId = bundle.getString("loginFailErrorcode");
                errorCode = snapshotId + "";
                errorMessage = getResString(R.string.lsy_login_please_register);
                break;

            case 1009:
                errorCode = "" + bundle.getString("loginFailErrorcode");
                int times = bundle.getInt("loginFailRemainTimes");
                // More than three remaining tries gives the general message. Otherwise {0} is
                // replaced by the count, so 2 remaining tries puts "2" into the lock message.
                if (times > 3) {
                    errorMessage = getResString(R.string.lsy_login_act_logon_error_4);
                } else {
                    errorMessage = getResString(R.string.lsy_login_act_logon_account_lock).replace("{0}", "" + times);
                }
                break;

            // Types 1003 to 1005 open their risk pages directly, while 1006 first asks for
            // confirmation in a dialog.
            case 1003:
                openHighRiskInfo(bundle);
                break;

            case 1004:
                openLoginProInfo(bundle);
                break;

            case 1005:
                openMaliciousRegInfo(bundle);
                break;

            case 1006:
                openLockAccountPage(bundle);
                break;

            case 1007:
                errorCode = bundle.getString("loginFailErrorcode");
                // A missing code is normalised to "", which selects the register message; any
                // other code is translated by getErrorMessage.
                if (TextUtils.isEmpty(errorCode)) {
                    errorCode = "";
                }
                if ("".equalsIgnoreCase(errorCode)) {
                    errorMessage = getResString(R.string.lsy_login_please_register);
                } else {
                    errorMessage = getErrorMessage(errorCode);
                    errorCode = errorCode + "";
                }
                break;

            case 1008:
                // Only a message is set here, and errorCode stays "".
                errorMessage = getResString(R.string.lsy_login_act_logon_error_26);
                break;

            case 1001:
            default:
                // Type 1001 and unknown types go to handleUnknownFail, then report a failure with
                // empty fields.
                handleUnknownFail(bundle);
                break;
        }
        notifyFailure(errorCode, errorMessage);
    }

    /**
     * Returns "" when init has not supplied a context, so messages built before init are empty.
     */
    public String getResString(int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 15497, new Class[]{int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (context != null) {
            return context.getString(resId);
        }
        return "";
    }


    private void handleUnknownFail(Bundle bundle) {
    }

    /**
     * Translates a server code into a resource string, ignoring case, so BADVERIFYCODE matches
     * badVerifyCode. The first matching branch wins, and any unmatched code gets
     * lsy_login_flight_info_pay_error.
     */
    private String getErrorMessage(String errorCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorCode}, this, changeQuickRedirect, false, 15498, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String strMessage;
        if ("".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_register_error_35);
        } else if ("".equalsIgnoreCase(errorCode) || "".equalsIgnoreCase(errorCode)
                || "".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_21);
        } else if ("".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_3);
        } else if ("".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_5);
        } else if ("".equalsIgnoreCase(errorCode)
                || "".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_6);
        } else if ("".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_7);
        } else if ("".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_7);
        } else if ("".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_8);
        } else if ("".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_9);
        } else if ("".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_4);
        } else if ("serviceNotAvailable".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_11);
        } else if ("badPassword.msg1".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_4);
        } else if ("badPassword.msg2".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_12);
        } else if ("badVerifyCode".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_13);
        } else if ("lockedByManual".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_14);
        } else if ("lockedBySystem".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_19);
        } else if ("needVerifyCode".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_13);
        } else if ("unsupportedCredentials".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_11);
        } else if ("uncategorized".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_15);
        } else if ("badPwdOfNotBindingMemberCard.msg1".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_16);
        } else if ("badPwdOfNotBindingMemberCard.msg2".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_17);
        } else if ("sopSuspiciousLogin".equalsIgnoreCase(errorCode)
                || "sopSuspectedHighRiskAccount".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_25);
        } else if ("noAliasName".equalsIgnoreCase(errorCode)) {
            strMessage = getResString(R.string.lsy_login_act_logon_error_27);
        } else {
            strMessage = getResString(R.string.lsy_login_flight_info_pay_error);
        }
        return strMessage;
    }

    /**
     * Builds the lock-account URL as the verify host, then the path with ticket set to the
     * snapshot id, then the nextTargetUrl parameter. A missing snapshot id is appended as "null".
     * The URL is offered through a dialog rather than opened directly.
     */
    private void openLockAccountPage(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 15499, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        String snapshotId = bundle.getString("loginFailSnapshotId");
        StringBuilder builder = new StringBuilder();
        String safeverify_host = SuningUrl.AQ_SUNING_COM;
        builder.append(safeverify_host).append("asc/wap/lockaccount/show_1.do?ticket=");
        String url = builder.append(snapshotId).append("&nextTargetUrl=srcmandr_high_risk_account").toString();
        showRetryDialog(url);
    }


    /**
     * Shows a confirm dialog with an empty title. Cancel does nothing, and confirm opens the URL
     * built by the caller.
     */
    private void showRetryDialog(final String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 15500, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        com.mivaro.mobile.lsy.login.dialog.DialogHelper.showConfirmDialog(context, "", getResString(R.string.logon_fail_dialog_content_hint),
                getResString(R.string.app_dialog_cancel),
                getResString(R.string.logon_fail_dialog_confirmbtn_hint),
                new DialogHelper.OnButtonClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15508, new Class[0], Void.TYPE).isSupported) {
                            openWebPage(url);
                        }
                    }
                });
    }

    /**
     * Uses the same URL shape as the other risk pages, but with the loginpro path, and opens it
     * without a dialog.
     */
    private void openLoginProInfo(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 15501, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        String snapshotId = bundle.getString("loginFailSnapshotId");
        StringBuilder builder = new StringBuilder();
        String safeverify_host = SuningUrl.AQ_SUNING_COM;
        builder.append(safeverify_host).append("asc/wap/loginpro/getinfo.do?ticket=");
        String url = builder.append(snapshotId).append("&nextTargetUrl=srcmandr_high_risk_account").toString();
        openWebPage(url);
    }

    /**
     * Uses the same URL shape with the maliciousreg path, opened directly.
     */
    private void openMaliciousRegInfo(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 15502, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        String snapshotId = bundle.getString("loginFailSnapshotId");
        StringBuilder builder = new StringBuilder();
        String safeverify_host = SuningUrl.AQ_SUNING_COM;
        builder.append(safeverify_host).append("asc/wap/maliciousreg/getinfo_1.do?ticket=");
        String url = builder.append(snapshotId).append("&nextTargetUrl=srcmandr_high_risk_account").toString();
        openWebPage(url);

    }

    /**
     * Uses the same URL shape with the highrisk path, opened directly.
     */
    private void openHighRiskInfo(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 15503, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        String snapshotId = bundle.getString("loginFailSnapshotId");
        StringBuilder builder = new StringBuilder();
        String safeverify_host = SuningUrl.AQ_SUNING_COM;
        builder.append(safeverify_host).append("asc/wap/highrisk/getinfo_1.do?ticket=");
        String url = builder.append(snapshotId).append("&nextTargetUrl=srcmandr_high_risk_account").toString();
        openWebPage(url);
    }

    /**
     * Creates a new WebViewHelper from the context set by init on every call.
     */
    private void openWebPage(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 15504, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        new WebViewHelper(context).openUrl(url);
    }

}
