/*
 * Holds login-wide state in one process-wide instance, created eagerly in the static block, so
 * getInstance always returns the same object. MemberModule's constructor stores itself as config,
 * and getDatabaseHelper goes through that config, so it needs the constructor to have run first.
 * The application, device info and location getters forward to static BaseModule accessors.
 */
package com.mivaro.mobile.ebuy.member.login;

import android.app.Application;
import android.os.Handler;

import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

public class LoginManager {
    private static final LoginManager instance;
    private BaseModule config;
    private Handler handler;
    private String token;
    private int loginMode = 1;

    private int attemptCount = 0;
    private int failCount = 0;
    private int retryCount = 0;

    private String message = "";
    /** The host's text appearance for the login button, 0 for the layout's own. */
    private int loginButtonStyle;
    /** The host's web page activity that the Yifubao single logon opens, null for none. */
    private String loginActivityName;

    static {
        instance = new LoginManager();
    }

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return instance;
    }

    public void setConfig(BaseModule config) {
        this.config = config;
    }

    public Application getApplication() {
        return BaseModule.getApplication();
    }

    public SuningDBHelper getDatabaseHelper() {
        // Throws NullPointerException if setConfig has not been called yet.
        return config.getDatabaseHelper();
    }

    public DeviceInfoService getDeviceInfoService() {
        return BaseModule.getDeviceInfoService();
    }

    /**
     * Falls back to an empty id when no device info service is available. The service is looked up
     * twice, once for the check and once for the read.
     */
    public String getDeviceId() {
        return getDeviceInfoService() == null ? "" : getDeviceInfoService().deviceId;
    }

    public LocationService getLocationService() {
        return BaseModule.getLocationService();
    }

    public String getToken() {
        return token;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public int getLoginMode() {
        return loginMode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getLoginButtonStyle() {
        return loginButtonStyle;
    }

    public String getLoginActivityName() {
        return loginActivityName;
    }
}
