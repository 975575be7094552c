package com.mivaro.service.ebuy.service.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.service.ServiceCallback;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;
import com.mivaro.service.ebuy.service.user.model.UserInfo;
import com.mivaro.service.ebuy.service.user.task.LoginTask;
import com.mivaro.service.ebuy.service.user.task.QueryUserInfoTask;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * The member's session: logging in at the passport, the member's data, logging out, and the
 * accounts last used (kept in the preferences). A login counts once the member's data came back;
 * then a {@link UserEvent} of TYPE_LOGIN goes out on the bus, and TYPE_LOGOUT after a logout.
 */
public class UserService implements SuningService {

    /** The kinds of failed login handed to {@link LoginCallback} under "loginFailType". */
    public static final int LOGIN_FAIL_ERROR_CODE = 1002;
    public static final int LOGIN_FAIL_HIGH_RISK = 1003;
    public static final int LOGIN_FAIL_SUSPICIOUS = 1004;
    public static final int LOGIN_FAIL_MALICIOUS_REGISTER = 1005;
    public static final int LOGIN_FAIL_LOCKED = 1006;
    public static final int LOGIN_FAIL_OTHER = 1007;
    public static final int LOGIN_FAIL_GRABBED = 1008;
    public static final int LOGIN_FAIL_BAD_PASSWORD = 1009;

    private static final String KEY_LOGON_ACCOUNT = "user_service_logon_account";
    private static final String KEY_LAST_LOGON_ACCOUNT = "user_service_last_logon_account";
    private static final String KEY_REGISTER_ACCOUNT = "user_service_register_account";
    private static final String KEY_LOGIN_COOKIE = "user_service_login_cookie";
    /** The passport's remember-me cookie: with it a later start logs in again by itself. */
    private static final String LOGIN_COOKIE_NAME = "ids_r_me";

    /** Unread messages of the message centre; -1 until counted. */
    public int unreadMsgNum = -1;

    private SNApplication mApplication;
    private UserInfo mUserInfo;
    private boolean mLogin;
    private MessageEvent mLatestMessage = new MessageEvent();
    private final List<SNReceiver> mReceivers = new ArrayList<SNReceiver>();

    @Override
    public void onApplicationCreate(SNApplication application) {
        mApplication = application;
    }

    @Override
    public void onApplicationExit(SNApplication application) {
    }

    @Override
    public boolean serve(Context context, String action, Bundle params, ServiceCallback callback) {
        return false;
    }

    public boolean isLogin() {
        return mLogin;
    }

    public void setLoginState(boolean login) {
        mLogin = login;
        if (!login) {
            mUserInfo = null;
        }
    }

    /**
     * The member's data, or null while not logged in.
     */
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public String getCustNum() {
        return mUserInfo == null ? "" : mUserInfo.custNum;
    }

    public String getUserId() {
        return mUserInfo == null ? "" : mUserInfo.userId;
    }

    /**
     * The message-centre state the pages show on their header.
     */
    public MessageEvent getLatestMessage() {
        return mLatestMessage;
    }

    public void setLatestMessage(MessageEvent latestMessage) {
        mLatestMessage = latestMessage == null ? new MessageEvent() : latestMessage;
    }

    /**
     * A new message-centre state: kept, and posted for the pages' headers.
     */
    public void updateMessage(MessageEvent messageEvent) {
        setLatestMessage(messageEvent);
        EventBusProvider.postEvent(mLatestMessage);
    }

    /**
     * The member's type from the member data: "1" a company, "0" a person.
     */
    public String getCustomerType() {
        return mUserInfo == null ? "" : mUserInfo.custType;
    }

    /**
     * Keeps the passport's remember-me cookie of this session for the next start.
     */
    public void saveAccountLoginCookie() {
        String cookie = SuningCaller.getInstance().getCookieValue(LOGIN_COOKIE_NAME);
        if (!TextUtils.isEmpty(cookie)) {
            SuningSP.getInstance().putPreferencesVal(KEY_LOGIN_COOKIE, cookie);
        }
    }

    /**
     * Puts the kept remember-me cookie back for the passport's address; false when none is kept.
     */
    public boolean checkAndSetLoginCookie() {
        String cookie = SuningSP.getInstance().getPreferencesVal(KEY_LOGIN_COOKIE, "");
        if (TextUtils.isEmpty(cookie)) {
            return false;
        }
        SuningCaller.getInstance().addCookie(com.mivaro.service.ebuy.config.SuningUrl.PASSPORT_SUNING_COM,
                LOGIN_COOKIE_NAME, cookie);
        return true;
    }

    /**
     * Logs in again with the remember-me cookie: the member data is asked for, and a
     * TYPE_AUTO_LOGIN (or TYPE_AUTO_LOGIN_FAIL) event tells the pages how it went.
     */
    public void autoLogin(String channel) {
        queryUserInfo(true, new QueryUserInfoCallback() {
            @Override
            public void onQuerySuccess(UserInfo userInfo) {
                mLogin = true;
                EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_AUTO_LOGIN));
            }

            @Override
            public void onQueryFail(int errorCode, String errorMessage) {
                mLogin = false;
                SuningSP.getInstance().removeSP(KEY_LOGIN_COOKIE);
                EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_AUTO_LOGIN_FAIL));
            }
        });
    }

    /**
     * A web page logged the member out: the session ends here too.
     */
    public void logoutByWeb() {
        SuningSP.getInstance().removeSP(KEY_LOGIN_COOKIE);
        logout(null);
    }

    public void login(String account, String loginType, String password, String encryptedPwd, String verifyCode,
                      String uuid, String version, LoginCallback callback) {
        login(new LoginTask(account, loginType, password, encryptedPwd, verifyCode, uuid, version), callback);
    }

    /**
     * A login with a slider token instead of an image code.
     */
    public void login(String account, String loginType, String password, String encryptedPwd, String sliderToken,
                      String version, LoginCallback callback) {
        login(new LoginTask(account, loginType, password, encryptedPwd, sliderToken, "", version), callback);
    }

    public void phoneLogin(String accessToken, LoginCallback callback) {
        login(new LoginTask("accessToken", accessToken, null), callback);
    }

    public void unionLogin(String token, String scene, LoginCallback callback) {
        login(new LoginTask("unionToken", token, scene), callback);
    }

    /** A login: when the passport accepts it, its remember-me cookie is kept for the next start's auto-login. */
    public void login(LoginTask task, final LoginCallback callback) {
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    saveAccountLoginCookie();
                    afterLogin(true, callback);
                } else if (callback != null) {
                    callback.onLoginResult(false, failureOf(result));
                }
            }
        });
        task.execute();
    }

    /**
     * What a failed login tells the page: the kind under "loginFailType" (an account the passport
     * doesn't know is LOGIN_FAIL_ERROR_CODE, the page's register hint), the passport's code under
     * "loginFailErrorcode" and, for a bad password, the tries left under "loginFailRemainTimes".
     */
    public static Bundle failureOf(SuningNetResult result) {
        Bundle bundle = new Bundle();
        JSONObject answer = result.getData() instanceof JSONObject ? (JSONObject) result.getData() : null;
        String errorCode = answer == null ? "" : answer.optString("errorCode");
        int type;
        if (TextUtils.isEmpty(errorCode)) {
            type = LOGIN_FAIL_OTHER;
        } else if (errorCode.startsWith("badPassword")) {
            type = LOGIN_FAIL_BAD_PASSWORD;
            bundle.putInt("loginFailRemainTimes", answer.optInt("remainTimes", -1));
        } else if ("highRiskAccount".equalsIgnoreCase(errorCode)) {
            type = LOGIN_FAIL_HIGH_RISK;
        } else if ("suspiciousLogin".equalsIgnoreCase(errorCode)) {
            type = LOGIN_FAIL_SUSPICIOUS;
        } else if ("maliciousRegister".equalsIgnoreCase(errorCode)) {
            type = LOGIN_FAIL_MALICIOUS_REGISTER;
        } else if ("lockedBySelf".equalsIgnoreCase(errorCode)) {
            type = LOGIN_FAIL_LOCKED;
        } else if ("isGraped".equalsIgnoreCase(errorCode)) {
            type = LOGIN_FAIL_GRABBED;
        } else if ("noAliasName".equalsIgnoreCase(errorCode)) {
            type = LOGIN_FAIL_ERROR_CODE;
        } else {
            // the page shows the message of its code (a locked account, a service down, ...)
            type = LOGIN_FAIL_OTHER;
        }
        bundle.putInt("loginFailType", type);
        bundle.putString("loginFailErrorcode", errorCode);
        return bundle;
    }

    /**
     * After the passport accepted a login elsewhere (a web page, a joint login): fetches the
     * member's data, and on success marks the session logged in.
     */
    public void afterLogin(boolean notify) {
        afterLogin(notify, null);
    }

    private void afterLogin(final boolean notify, final LoginCallback callback) {
        queryUserInfo(true, new QueryUserInfoCallback() {
            @Override
            public void onQuerySuccess(UserInfo userInfo) {
                mLogin = true;
                if (notify) {
                    EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_LOGIN));
                }
                if (callback != null) {
                    callback.onLoginResult(true, new Bundle());
                }
            }

            @Override
            public void onQueryFail(int errorCode, String errorMessage) {
                mLogin = false;
                if (callback != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("loginFailType", LOGIN_FAIL_OTHER);
                    callback.onLoginResult(false, bundle);
                }
            }
        });
    }

    /**
     * The member's data: the one held, unless there is none or a refresh is asked for; then the
     * member service is asked.
     */
    public void queryUserInfo(boolean refresh, final QueryUserInfoCallback callback) {
        if (!refresh && mUserInfo != null) {
            callback.onQuerySuccess(mUserInfo);
            return;
        }
        QueryUserInfoTask task = new QueryUserInfoTask();
        task.setLoadingType(SuningNetTask.TL_TYPE_NONE);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    mUserInfo = (UserInfo) result.getData();
                    callback.onQuerySuccess(mUserInfo);
                } else {
                    callback.onQueryFail(result.getErrorCode(), result.getErrorMessage());
                }
            }
        });
        task.execute();
    }

    /**
     * Ends the session here: the member's data, the kept remember-me cookie and the session cookies
     * go, and a TYPE_LOGOUT event is posted.
     */
    public void logout(LogoutCallback callback) {
        mLogin = false;
        mUserInfo = null;
        SuningSP.getInstance().removeSP(KEY_LOGIN_COOKIE);
        SuningCaller.getInstance().removeAllCookies();
        EventBusProvider.postEvent(new UserEvent(UserEvent.TYPE_LOGOUT));
        if (callback != null) {
            callback.onLogoutResult(true);
        }
    }

    /**
     * The member's delivery addresses known here; the list itself, so pages can drop one they
     * deleted.
     */
    public List<SNReceiver> getReceiverList() {
        return mReceivers;
    }

    /**
     * The address with this number changed or was deleted on the server: it leaves the list.
     */
    public void updateReceiver(String addressNo) {
        for (int i = mReceivers.size() - 1; i >= 0; i--) {
            if (addressNo != null && addressNo.equals(mReceivers.get(i).getAddressNo())) {
                mReceivers.remove(i);
            }
        }
    }

    /**
     * A new address was added on the server (by city, town, receiver and street): the list no
     * longer matches and is dropped.
     */
    public void updateReceiver(String cityCode, String townCode, String receiverName, String addressContent) {
        mReceivers.clear();
    }

    public void saveLogonAccount(String account) {
        SuningSP.getInstance().putPreferencesVal(KEY_LOGON_ACCOUNT, account);
    }

    public String getLogonAccount() {
        return SuningSP.getInstance().getPreferencesVal(KEY_LOGON_ACCOUNT, "");
    }

    public void saveLastLogonAccount(String account) {
        SuningSP.getInstance().putPreferencesVal(KEY_LAST_LOGON_ACCOUNT, account);
    }

    public String getLastLogonAccount() {
        return SuningSP.getInstance().getPreferencesVal(KEY_LAST_LOGON_ACCOUNT, "");
    }

    public void clearLastLogonAccount() {
        SuningSP.getInstance().removeSP(KEY_LAST_LOGON_ACCOUNT);
    }

    public void saveRegisterAccount(String account) {
        SuningSP.getInstance().putPreferencesVal(KEY_REGISTER_ACCOUNT, account);
    }

    public String getRegisterAccount() {
        return SuningSP.getInstance().getPreferencesVal(KEY_REGISTER_ACCOUNT, "");
    }

    public interface LoginCallback {
        /**
         * @param success whether the session is logged in now
         * @param data    on failure, what went wrong (see {@link #failureOf}); may be null
         */
        void onLoginResult(boolean success, Bundle data);
    }

    public interface LogoutCallback {
        void onLogoutResult(boolean success);
    }

    public interface QueryUserInfoCallback {
        void onQuerySuccess(UserInfo userInfo);

        void onQueryFail(int errorCode, String errorMessage);
    }
}
