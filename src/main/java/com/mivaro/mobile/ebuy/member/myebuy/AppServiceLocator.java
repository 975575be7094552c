package com.mivaro.mobile.ebuy.member.myebuy;

import android.content.Context;

import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.util.AppUtils;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.transaction.TransactionService;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * The member pages' way to the application: its context, the app's services as the module manager holds them,
 * and the app's version.
 */
public class AppServiceLocator {

    private static final AppServiceLocator INSTANCE = new AppServiceLocator();

    private final AppVersionInfo appVersionInfo = new AppVersionInfo();

    public static AppServiceLocator getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return BaseModule.getApplication();
    }

    public DeviceInfoService getDeviceInfo() {
        return BaseModule.getDeviceInfoService();
    }

    public UserService getUserService() {
        return BaseModule.getUserService();
    }

    public TransactionService getTransactionService() {
        return BaseModule.getTransactionService();
    }

    public AppVersionInfo getAppVersionInfo() {
        return appVersionInfo;
    }

    /** The installed app's version name. */
    public static class AppVersionInfo {
        public String getVersion() {
            return AppUtils.getVersion(getInstance().getContext());
        }
    }
}
