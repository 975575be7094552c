/*
 * Keeps the signed-in user's state in two places, the login service registered as "user" and the
 * account service, both reached through BridgeHub each time rather than cached. setLoginState
 * writes the flag to both; saveCredentials and saveUserInfo write only to the account service.
 * saveUserInfo takes the data part of a login answer.
 */
package com.mivaro.mobile.lsy.login.user;

import com.mivaro.mmds.Collector;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.login.helper.LoginHelper;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.login.bean.LoginResponseBean;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * 描述：登录后的用户状态：登录服务（基础库的 UserService）与账号服务（UserService2）同步保存
 */
public final class LoginUserManager {

    private LoginUserManager() {
    }

    /** The login service the app registers as "user". */
    public static UserService getLoginService() {
        // The service comes back already typed as UserService.
        return BridgeHub.getInstance().getServiceBridge().getService("user");
    }

    private static UserService2 account() {
        return BridgeHub.getInstance().getServiceBridge().getAccountService();
    }

    /** Both services read the login state, so both keep it. */
    public static void setLoginState(boolean login) {
        // Both writes happen on every call, so the two flags stay the same.
        getLoginService().setLoginState(login);
        account().setLoginState(login);
    }

    /**
     * Both values are stored as given, with no change here.
     */
    public static void saveCredentials(String account, String password) {
        account().setAccount(account);
        account().setPassword(password);
    }

    /** Keeps the session, identity and stores of the login answer. A main account ("0") has no role. */
    public static void saveUserInfo(LoginResponseBean.DataBean data) {
        // A null data part leaves everything already stored untouched.
        if (data == null) {
            return;
        }
        UserService2 user = account();
        user.setLoginToken(data.getLoginToken());
        user.setCustNo(data.getCustNo());
        user.setSnCustNum(data.getSnCustNum());
        user.setMerchantCustNo(data.getMerchantCustNo());
        user.setMainFlag(data.getMainFlag());
        // A main account stores the text "null", not a Java null: mainFlag "0" gives roleCode
        // "null", while mainFlag "1" with roleCode "2" gives "2".
        user.setRoleCode("0".equals(data.getMainFlag()) ? "null" : data.getRoleCode());
        // Reads back the role code just stored, so it must come after the line above.
        user.setMaxRoleCode(user.resolveRoleCode(user.getRoleCode()));
        user.setStoreIds(data.getStoreIds());
        user.setReceivingAddress(data.getReceivingAddress());
        user.setStoreInfoList(data.getListStores());
        user.setStoreStatusCode(data.getStoreStatusCode());
        user.setReason(data.getReason());
        user.setNodeTime(data.getNodeTime());
        user.setUserName(data.getUserName());
        user.setIsMember(data.getIsMember());
        user.setMemberCode(data.getMemberCode());
        user.setBindFlag(data.getBindFlag());
        user.setIsFirstTime(data.getIsFirstTime());
        user.setMerchantCode(data.getMerchantCode());
    }

    /** The risk data that a login request carries. */
    public static String getLoginDetect(Collector.SCENE scene) {
        // Delegates to LoginHelper.getDetect for the given scene.
        return LoginHelper.getDetect(scene);
    }
}
