package com.mivaro.mobile.psc.common.authority;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.service.user.UserService2;

/**
 * The logged-in account's values that requests and statistics send, as the login stored them in
 * the user service; and the setting that the upgrade prompt reads.
 */
public final class AuthorityPreferences {

    private AuthorityPreferences() {
    }

    private static UserService2 user() {
        return BridgeHub.getInstance().getServiceBridge().getUserInfo();
    }

    public static String getUserToken() {
        return user().getLoginToken();
    }

    public static String getAccountId() {
        return user().getAccount();
    }

    public static String getCustomerId() {
        return user().getCustNo();
    }

    public static String getCustomerNumber() {
        return user().getMerchantCustNo();
    }

    public static String getUserName() {
        return user().getUserName();
    }

    public static String getUserType() {
        return user().getUserType();
    }

    public static StoreInfo getStoreInfo() {
        return user().getCurrentStoreInfo();
    }

    public static void setShowUpdateDialog(boolean show) {
        BridgeHub.getInstance().getServiceBridge().getSettingService().setShowUpdateDialog(show);
    }
}
