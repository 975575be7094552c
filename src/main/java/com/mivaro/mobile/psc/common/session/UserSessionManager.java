/*
 * Runs the user login session by reacting to events and to the results of the network tasks it
 * starts. startAutoLogin picks the stored credentials and asks the user service to log in
 * automatically; the UserEvent that follows leads to an account login task. When that login
 * succeeds, a SrcUserEvent of type 0 sets the login state and starts the session tasks. Every task
 * carries an id, and onResult uses it to route that task's result. loginName and password are
 * shared state: startAutoLogin sets them, and the UserEvent handler and the login task read them.
 */
package com.mivaro.mobile.psc.common.session;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.service.user.task.LogoutRequest;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.lsy.base.event.MainAccountMobileEvent;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.login.bean.LoginResponseBean;
import com.mivaro.mobile.psc.loginregister.request2.GetJumpFlagTask;
import com.mivaro.mobile.psc.loginregister.request2.GetStringDataTask;
import com.mivaro.mobile.psc.loginregister.request2.SnAccountLoginTask;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;

import java.net.HttpCookie;
import java.util.List;

import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

public class UserSessionManager implements SuningNetTask.OnResultListener, ModuleLifecycle,
        EventBusSubscriber {
    private SnAccountLoginTask loginTask;
    /**
     * Set to true while an auto login is under way and cleared by SrcUserEvent types 0 and 6.
     */
    public boolean autoLogging;
    /**
     * Filled by startAutoLogin and null before it runs.
     */
    private String loginName, password;
    /**
     * Saved in attach and used to log out of the messaging service on SrcUserEvent type 1.
     */
    private Context context;

    @Override
    public void attach(Context context) {
        this.context = context;
        // Registration is what delivers the onSuningEvent calls; detach removes it.
        SuningApplication.getInstance().registerEvent(this);
    }

    @Override
    public void detach(Context context) {
        SuningApplication.getInstance().unregisterEvent(this);
    }

    public void onSuningEvent(SrcUserEvent suningEvent) {
        switch (suningEvent.getEventType()) {
        // Type 0 means login succeeded: it sets the login state before initSession, then stores
        // the login token as the public "SRCTOKEN" cookie.
        case 0:
            this.autoLogging = false;
            SuningApplication.getInstance().getPSCUserService().setLoginState(true);
            YunXinDepend.getInstance().login();
            initSession();
            String cookieValue = BridgeHub.getInstance().getServiceBridge().getUserInfo().getLoginToken();
            GeneralUtils.addPublicCookie("SRCTOKEN", cookieValue);
            break;
        // Type 1 clears the saved login data and logs out of the messaging service for the current
        // customer number.
        case 1:
            LoginSessionManager.clearLoginInfo();
            YunXinUtils.logout(context,BridgeHub.getInstance().getServiceBridge().getUserInfo().getCustNo());
            SuningApplication.getInstance().getPSCUserService().setLoginState(false);
            break;

        // Type 6 is posted by postLoginFailed. Other types, such as 7 and 8, are ignored here.
        case 6:
            SuningApplication.getInstance().getPSCUserService().setLoginState(false);
            this.autoLogging = false;
            break;
        default:
            // nothing to do
            break;
        }
    }

    @Override
    public void onSuningEvent(UserEvent event) {
        // The credentials are copied into the shared user info before the type is checked, even
        // when they are null.
        BridgeHub.getInstance().getServiceBridge().getUserInfo().setAccount(loginName);
        BridgeHub.getInstance().getServiceBridge().getUserInfo().setPassword(password);
        // An auto login reported as logged in goes on to the account login with the stored
        // credentials. Any other outcome of this type, and TYPE_AUTO_LOGIN_FAIL, posts a login
        // failure.
        if (event.getEventType() == UserEvent.TYPE_AUTO_LOGIN) {
            if (SuningApplication.getInstance().getUserService().isLogin()) {
                loginWithStoredAccount();
            } else {
                this.postLoginFailed();
            }
        } else if (event.getEventType() == UserEvent.TYPE_AUTO_LOGIN_FAIL) {
            this.postLoginFailed();
        }
    }

    @Override
    public void onSuningEvent(ExitAppEvent suningEvent) {

    }

    /**
     * The three tasks run asynchronously, and their results come back through onResult under ids
     * 1002 and 1000.
     */
    private void initSession() {
        fetchMobileAccount();
        syncCookies();
        fetchToken();
    }

    private void fetchToken() {
        // The jump flag is fetched only when the main flag is "0".
        if ("0".equals(BridgeHub.getInstance().getServiceBridge().getUserInfo().getMainFlag())) {
            GetJumpFlagTask task = new GetJumpFlagTask();
            task.setId(1000);
            task.setOnResultListener(this);
            task.execute();
        }
    }

    private void fetchMobileAccount() {
        GetStringDataTask task = new GetStringDataTask();

        task.setId(1002);
        task.setOnResultListener(this);
        task.execute();

    }

    public void loadUserInfo() {
        LogoutRequest request = new LogoutRequest();
        request.setId(1003);
        request.setOnResultListener(this);
        request.execute();
    }

    private void loginWithStoredAccount() {
        String deviceId = SuningApplication.getInstance().getDeviceInfoService().deviceId;
        // If either credential is empty, the login fails at once and no request is sent.
        if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(password)) {
            this.postLoginFailed();
            return;
        }
        loginTask = new SnAccountLoginTask(loginName, password, deviceId, "0");
        loginTask.setOnResultListener(this);
        // Id 1001 routes this task's result to the login branch of onResult.
        loginTask.setId(1001);
        loginTask.execute();
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Callbacks with a null task or null result are ignored.
        if (task == null || result == null) {
            return;
        }
        switch (task.getId()) {
        // On success, the returned string becomes the new main flag; on failure, the old flag
        // stays.
        case 1000:
            if (result.isSuccess() && result.getData() != null) {
                BridgeHub.getInstance().getServiceBridge().getUserInfo().setMainFlag((String) result.getData());
                
            }
            break;

        // Only code "000000" saves the login data and posts success (type 0), and
        // "DAS_USER_NOT_EXISTS" posts failure. A successful result with any other code posts
        // nothing, so autoLogging stays true. A failed result or other data posts failure.
        case 1001:
            if (result.isSuccess() && result.getData() != null && result.getData() instanceof LoginResponseBean) {
                LoginResponseBean data = (LoginResponseBean) result.getData();
                if (data != null && "000000".equals(data.getCode())) {
                    LoginSessionManager.saveLoginInfo(data.getData(), loginName, password);
                    EventBusProvider.postEvent(new SrcUserEvent(0));
                } else if (data != null && "DAS_USER_NOT_EXISTS".equals(data.getCode())) {
                    this.postLoginFailed();
                }
            } else {
                this.postLoginFailed();
            }
            break;

        // On success, the mobile number is stored and posted with code "000000". Otherwise code
        // "1" is posted with whatever mobile number was stored before.
        case 1002:
            if (result.isSuccess() && result.getData() != null) {
                String mobile = (String) result.getData();
                BridgeHub.getInstance().getServiceBridge().getUserInfo().setMobile(mobile);
                SuningApplication.getInstance().postEvent(new MainAccountMobileEvent("000000", BridgeHub.getInstance().getServiceBridge().getUserInfo().getMobile()));
            } else {
                SuningApplication.getInstance().postEvent(new MainAccountMobileEvent("1", BridgeHub.getInstance().getServiceBridge().getUserInfo().getMobile()));
            }

            break;

        default:
            break;
        }
    }

    /**
     * The no-data account is used when it is non-empty; otherwise the PSC logon account is used.
     * With both credentials present and no company code, the login cookie is checked and an auto
     * login is requested. A set company code is cleared and treated as a failure. Missing
     * credentials post type 8 instead of a failure, so autoLogging is left unchanged.
     */
    public void startAutoLogin() {
        if (GeneralUtils.isNotNullOrZeroLenght(BridgeHub.getInstance().getServiceBridge().getUserInfo().getNoDataAccount())) {
            this.loginName = BridgeHub.getInstance().getServiceBridge().getUserInfo().getNoDataAccount();
            this.password = BridgeHub.getInstance().getServiceBridge().getUserInfo().getNoDataPassword();
        } else {
            this.loginName = BridgeHub.getInstance().getServiceBridge().getUserInfo().getPscLogonAccount();
            this.password = BridgeHub.getInstance().getServiceBridge().getUserInfo().getPscLogonPwd();
        }
        if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(password)) {
            if (TextUtils.isEmpty(BridgeHub.getInstance().getServiceBridge().getUserInfo().getCompanyCode())) {
                autoLogging = true;
                if (SuningApplication.getInstance().getUserService().checkAndSetLoginCookie()) {
                    SuningApplication.getInstance().getUserService().autoLogin("LOGIN_CHANNEL_ID");
                } else {
                    this.postLoginFailed();
                }
            } else {
                BridgeHub.getInstance().getServiceBridge().getUserInfo().setCompanyCode(null);
                this.postLoginFailed();
            }
        } else {
            SuningApplication.getInstance().postEvent(new SrcUserEvent(8));
        }
    }

    private void postLoginFailed() {
        SuningApplication.getInstance().postEvent(new SrcUserEvent(6));
    }

    /**
     * Only each cookie's name and value are copied, without domain, path or expiry, into a fresh
     * store. The same store is then handed to all three cashier modules; an empty cookie list
     * still sets an empty store.
     */
    protected void syncCookies() {
        List<HttpCookie> cookies = SuningCaller.getInstance().getCookies();
        BasicCookieStore cookieStore = new BasicCookieStore();
        for (HttpCookie cookie : cookies) {
            BasicClientCookie clientCookie = new BasicClientCookie(cookie.getName(), cookie.getValue());
            cookieStore.addCookie(clientCookie);
        }
        com.mivaro.mobile.paysdk.pay.CashierApplication.setCookies(cookieStore);
        com.mivaro.mobile.transfersdk.pay.CashierApplication.setCookies(cookieStore);
        com.mivaro.mobile.rechargepaysdk.pay.CashierApplication.setCookies(cookieStore);
    }
}
