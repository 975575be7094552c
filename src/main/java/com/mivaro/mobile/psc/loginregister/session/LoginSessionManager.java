/*
 * Static helpers that record and clear the signed-in state. saveLoginInfo copies a login response
 * into UserService2 through BridgeHub, stores the account and password there, and records the
 * account in the local login history table. clearLoginInfo deletes a fixed list of SuningSP keys.
 * The remaining methods read or change flags on the account_info home service and on the PSC user
 * service, both obtained from SuningApplication.
 */
package com.mivaro.mobile.psc.loginregister.session;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.common.session.UserSessionManager;
import com.mivaro.mobile.psc.loginregister.bean.LoginHistory;
import com.mivaro.mobile.lsy.login.bean.LoginResponseBean;
import com.mivaro.mobile.psc.loginregister.dao.LoginHistoryDao;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LoginSessionManager {
    /**
     * 存储登录返回值中需要的信息
     */
    public static void saveLoginInfo(LoginResponseBean.DataBean data, String loginAccount, String decryptPwd) {
        // A null response changes nothing. The user fields are written first. Then the leftover
        // no_data account and password keys are dropped and the plain account and password are
        // handed to the user service. The history row comes last.
        if (data != null) {
            saveUserInfo(data, loginAccount, decryptPwd);
            SuningSP.getInstance().removeSP("no_data_account");
            SuningSP.getInstance().removeSP("no_data_password");
            BridgeHub.getInstance().getServiceBridge().getUserService().setPscLogonAccount(loginAccount);
            BridgeHub.getInstance().getServiceBridge().getUserService().setPscLogonPwd(decryptPwd);
            saveLoginHistory(loginAccount);
        }
    }

    /**
     * 用户信息存入UserService2中
     */
    private static void saveUserInfo(LoginResponseBean.DataBean data, String loginAccount, String decryptPwd) {
        UserService2 userService = BridgeHub.getInstance().getServiceBridge().getUserService();
        userService.setLoginToken(data.getLoginToken());
        userService.setCustNo(data.getCustNo());
        userService.setSnCustNum(data.getSnCustNum());
        userService.setMerchantCustNo(data.getMerchantCustNo());
        userService.setMainFlag(data.getMainFlag());
        // A mainFlag of "0" stores the literal four-letter string "null" as the role code, not a
        // null reference. Any other flag takes the response's role code.
        if ("0".equals(data.getMainFlag())) {
            userService.setRoleCode("null");
        } else {
            userService.setRoleCode(data.getRoleCode());
        }
        // Reads the role code back from the service, so this must run after the branch above. The
        // maximum role is derived from that stored value, including the "null" string case.
        userService.setMaxRoleCode(userService.resolveRoleCode(userService.getRoleCode()));
        userService.setStoreIds(data.getStoreIds());
        userService.setReceivingAddress(data.getReceivingAddress());
        userService.setStoreInfoList(data.getListStores());
        userService.logout();
        userService.setLoginFlag(data.getIsLoginFlag());
        userService.setStoreStatusCode(data.getStoreStatusCode());
        userService.setReason(data.getReason());
        userService.setNodeTime(data.getNodeTime());
        userService.setUserName(data.getUserName());
        userService.setIsMember(data.getIsMember());
        userService.setMemberCode(data.getMemberCode());
        userService.setBindFlag(data.getBindFlag());
        userService.setIsFirstTime(data.getIsFirstTime());
        userService.setMerchantCode(data.getMerchantCode());
        // The app id goes to the account service rather than to UserService2.
        BridgeHub.getInstance().getServiceBridge().getAccountService().setAppId(data.getAppId());
        // the rest of the user's data (the user info query: the tax type the invoice info reads), asked for nowhere else
        userService.refreshUserInfo();
    }

    /**
     * 保存登录账号的历史记录
     *
     * @param loginAccount
     */
    private static void saveLoginHistory(String loginAccount) {
        // Null or empty accounts write no history. Otherwise the account is trimmed, so " abc "
        // and "abc" are stored as the same username.
        if(!TextUtils.isEmpty(loginAccount)) {
            SuningDBHelper helper = SuningApplication.getInstance().getSuningDBHelper();
            LoginHistoryDao dao = new LoginHistoryDao(helper);
            LoginHistory loginHistory = new LoginHistory();
            loginHistory.setUsername(loginAccount.trim());
            // The timestamp is local time in a 19-character, 24-hour pattern, built by a new
            // formatter on each call.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateTime = simpleDateFormat.format(new Date());
            loginHistory.setDate(dateTime);
            dao.createOrUpdateLoginHistory(loginHistory);
        }
    }

    public static void clearLoginInfo() {
        // Account and password keys go first, through clearPasswordInfo. The
        // splash_advertisement_switch key written by saveSplashAdSwitch is not in this list, so it
        // survives a logout.
        clearPasswordInfo();
        SuningSP.getInstance().removeSP("loginToken");
        SuningSP.getInstance().removeSP("psc_custNo");
        SuningSP.getInstance().removeSP("psc_merchant_cust_no");
        SuningSP.getInstance().removeSP("userFrom");
        SuningSP.getInstance().removeSP("mainFlag");
        SuningSP.getInstance().removeSP("roleCode");
        SuningSP.getInstance().removeSP("storeIds");
        SuningSP.getInstance().removeSP("userType");
        SuningSP.getInstance().removeSP("userName");
        SuningSP.getInstance().removeSP("receiving_address");
        SuningSP.getInstance().removeSP("isFirstTime");
        SuningSP.getInstance().removeSP("store_info");
        SuningSP.getInstance().removeSP("isEbuy");
        SuningSP.getInstance().removeSP("companyCode");

        SuningSP.getInstance().removeSP("no_data_account");
        SuningSP.getInstance().removeSP("no_data_password");
        SuningSP.getInstance().removeSP("isLoginFlag");
        SuningSP.getInstance().removeSP("storeStatusCode");
        SuningSP.getInstance().removeSP("reason");
        SuningSP.getInstance().removeSP("nodeTime");
        SuningSP.getInstance().removeSP("registerPhoneNumber");
        SuningSP.getInstance().removeSP("sn_cust_num");
        SuningSP.getInstance().removeSP("is_member");
        SuningSP.getInstance().removeSP("member_code");
        SuningSP.getInstance().removeSP("bind_flag");
        SuningSP.getInstance().removeSP("merchant_code");
        SuningSP.getInstance().removeSP("delivery_address");
        SuningSP.getInstance().removeSP("audit_status");
        SuningSP.getInstance().removeSP("mainChannal");
        SuningSP.getInstance().removeSP("mobile");
        SuningSP.getInstance().removeSP("current_store_info");
        SuningSP.getInstance().removeSP("ygMerchantType");
        SuningSP.getInstance().removeSP("appid");
    }

    /**
     * Removes only the stored account and password keys, leaving the session keys in place.
     */
    public static void clearPasswordInfo() {
        SuningSP.getInstance().removeSP("psclogonAccount");
        SuningSP.getInstance().removeSP("psc_logon_pwd");
    }

    public static void clearAccountService() {
        // Starts auto-login on the account_info service. The cast requires that service to be a
        // UserSessionManager, and the call requires it to be non-null.
        UserSessionManager accountService = (UserSessionManager) SuningApplication.getInstance().getHomeService("account_info");
        accountService.startAutoLogin();
    }

    public static boolean hasAccountFlag() {
        UserSessionManager accountService = (UserSessionManager) SuningApplication.getInstance().getHomeService("account_info");
        // Returns the account_info service's autoLogging field directly.
        return accountService.autoLogging;
    }

    public static void resetAccountInfo() {
        UserSessionManager accountService = (UserSessionManager) SuningApplication.getInstance().getHomeService("account_info");
        accountService.loadUserInfo();
    }

    /**
     * False when no PSC user service exists; otherwise the service's sync flag is the answer.
     */
    public static boolean isLoggedInPscUser() {
        boolean ret = false;
        if (SuningApplication.getInstance().getPSCUserService() != null) {
            ret = SuningApplication.getInstance().getPSCUserService().isSyncFlag();
        }
        return ret;
    }

    public static boolean isLogin2() {
        return (SuningApplication.getInstance().getUserService()).isLogin();
    }

    public static void setPscUserLogin(boolean pscUserLogin) {
        // Sets the same sync flag, so isLoggedInPscUser and getMainTabIndex follow it. Without a
        // PSC user service the call does nothing.
        if (SuningApplication.getInstance().getPSCUserService() != null) {
            SuningApplication.getInstance().getPSCUserService().setSyncFlag(pscUserLogin);
        }
    }

    /**
     * The home tab to open for the login state: the first tab ("0") for a signed-in store user;
     * none ("") otherwise, and the navigator then opens the role's web page.
     */
    public static String getMainTabIndex() {
        return isLoggedInPscUser() ? "0" : "";
    }

    public static void saveSplashAdSwitch(String splashAdSwitch) {
        SuningSP.getInstance().putPreferencesVal("splash_advertisement_switch", splashAdSwitch);
    }

}
