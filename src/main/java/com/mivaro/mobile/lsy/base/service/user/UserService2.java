package com.mivaro.mobile.lsy.base.service.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.app.ApplicationService;
import com.mivaro.mobile.lsy.base.bean.MSTOUMDetail;
import com.mivaro.mobile.lsy.base.bean.MyCenterSwitchBean;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;
import com.mivaro.mobile.lsy.base.bean.PSCPermissionDetail;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager2;
import com.mivaro.mobile.lsy.base.service.setting.SettingService;
import com.mivaro.mobile.lsy.base.service.user.task.CustNoTask;
import com.mivaro.mobile.lsy.base.service.user.task.LoginRequest;
import com.mivaro.mobile.lsy.base.service.user.task.UserInfoTask;
import com.mivaro.mobile.lsy.base.service.user.store.StoreManager;
import com.mivaro.mobile.lsy.base.service.user.util.UserUtils;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.service.ServiceCallback;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserService2 implements SuningNetTask.OnResultListener, ApplicationService, EventBusSubscriber {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean pending = false;

    public void queryUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UserInfoTask userInfoTask = new UserInfoTask();
        userInfoTask.setId(1003);
        userInfoTask.setOnResultListener(this);
        userInfoTask.execute();
    }

    public void queryCustNo(String custNo, SuningNetTask.OnResultListener onResultListener) {
        if (PatchProxy.proxy(new Object[]{custNo, onResultListener}, this, changeQuickRedirect, false, 10599, new Class[]{String.class, SuningNetTask.OnResultListener.class}, Void.TYPE).isSupported) {
            return;
        }
        CustNoTask custNoTask = new CustNoTask();
        custNoTask.setCustNo(custNo);
        custNoTask.setOnResultListener(onResultListener);
        custNoTask.execute();
    }

    @Override
    public void onApplicationCreate(SNApplication sNApplication) {
    }

    @Override
    public void onApplicationExit(SNApplication sNApplication) {
    }

    @Override
    public boolean serve(Context context, String str, Bundle bundle, ServiceCallback callback) {
        return false;
    }

    public String getCustNo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10601, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("psc_custNo", "");
    }

    public void setCustNo(String custNo) {
        if (PatchProxy.proxy(new Object[]{custNo}, this, changeQuickRedirect, false, 10602, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("psc_custNo", custNo);
    }

    public void setMerchantCustNo(String merchantCustNo) {
        if (PatchProxy.proxy(new Object[]{merchantCustNo}, this, changeQuickRedirect, false, 10603, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("psc_merchant_cust_no", merchantCustNo);
    }

    public String getMerchantCustNo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10604, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("psc_merchant_cust_no", "");
    }

    public String getLogonUserName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10605, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : getAccount();
    }

    public void setAccount(String account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 10606, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("yglogonAccount", account);
    }

    public String getAccount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10607, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("yglogonAccount", "");
    }

    public void setPassword(String password) {
        if (PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 10608, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("yglogonPsw", password);
    }

    public String getPassword() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10609, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("yglogonPsw", "");
    }

    public void setMainFlag(String mainFlag) {
        if (PatchProxy.proxy(new Object[]{mainFlag}, this, changeQuickRedirect, false, 10610, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("mainFlag", mainFlag);
    }

    public String getMainFlag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10611, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("mainFlag", "");
    }

    public void setRoleCode(String roleCode) {
        if (PatchProxy.proxy(new Object[]{roleCode}, this, changeQuickRedirect, false, 10612, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("roleCode", roleCode);
    }

    public String getRoleCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10613, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("roleCode", "");
    }

    public void g(String merchantType) {
        if (PatchProxy.proxy(new Object[]{merchantType}, this, changeQuickRedirect, false, 10614, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("ygMerchantType", merchantType);
    }

    public String i() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10615, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("ygMerchantType", "");
    }

    public void setUserName(String userName) {
        if (PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 10616, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("userName", userName);
    }

    public String getUserName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10617, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("userName", "");
    }

    public void setIsFirstTime(String isFirstTime) {
        if (PatchProxy.proxy(new Object[]{isFirstTime}, this, changeQuickRedirect, false, 10618, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("isFirstTime", isFirstTime);
    }

    public void setStoreInfoList(List<StoreInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 10620, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesObj("store_info", list);
    }

    public ArrayList<StoreInfo> getStoreInfoList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10621, new Class[0], ArrayList.class);
        return proxy.isSupported ? (ArrayList) proxy.result : (ArrayList) SuningSP.getInstance().getPreferencesObj("store_info");
    }

    public void setStoreIds(String storeIds) {
        if (PatchProxy.proxy(new Object[]{storeIds}, this, changeQuickRedirect, false, 10622, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("storeIds", storeIds);
    }

    public StoreInfo getCurrentStoreInfo() {
        Object currentStoreInfo;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10624, new Class[0], StoreInfo.class);
        if (proxy.isSupported) {
            return (StoreInfo) proxy.result;
        }
        Object preferencesObj = SuningSP.getInstance().getPreferencesObj("current_store_info");
        if (preferencesObj == null) {
            currentStoreInfo = null;
        } else {
            currentStoreInfo = preferencesObj instanceof StoreInfo ? (StoreInfo) preferencesObj : null;
        }
        return (StoreInfo) currentStoreInfo;
    }

    /** The current store's type, "" without a current store. */
    public String getStoreType() {
        StoreInfo storeInfo = getCurrentStoreInfo();
        return storeInfo == null || storeInfo.getStoreType() == null ? "" : storeInfo.getStoreType();
    }

    public void setCurrentStoreInfo(StoreInfo storeInfo) {
        if (PatchProxy.proxy(new Object[]{storeInfo}, this, changeQuickRedirect, false, 10625, new Class[]{StoreInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        setUserType(storeInfo.getStoreBusinessType());
        SuningSP.getInstance().putPreferencesObj("current_store_info", storeInfo);
    }

    public void setUserType(String userType) {
        if (PatchProxy.proxy(new Object[]{userType}, this, changeQuickRedirect, false, 10626, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("store_business_type", userType);
    }

    public String getUserType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10627, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("store_business_type", "1");
    }

    /** The code of the user's platform ("hnbc", "masterplus", ...); empty when none was kept. */
    public String getUserCode() {
        return SuningSP.getInstance().getPreferencesVal("userCode", "");
    }

    /** "1" when the user's head-office entries are hidden; empty when none was kept. */
    public String getHeadHiddenFlag() {
        return SuningSP.getInstance().getPreferencesVal("headHiddenFlag", "");
    }

    /** The code of the store the employee belongs to; empty when none was kept. */
    public String getEmployeeStore() {
        return SuningSP.getInstance().getPreferencesVal("employeeStore", "");
    }

    /** True when the store's delivery address is fixed ("addressFixed" kept as "1") and can't be chosen at checkout. */
    public boolean isAddressFixed() {
        return "1".equals(SuningSP.getInstance().getPreferencesVal("addressFixed", ""));
    }

    public void setMobile(String mobile) {
        if (PatchProxy.proxy(new Object[]{mobile}, this, changeQuickRedirect, false, 10628, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("mobile", mobile);
    }

    public String getMobile() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10629, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("mobile", "");
    }

    public void setLoginFlag(String loginFlag) {
        if (PatchProxy.proxy(new Object[]{loginFlag}, this, changeQuickRedirect, false, 10630, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("isLoginFlag", loginFlag);
    }

    public String getLoginFlag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10631, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("isLoginFlag", "");
    }

    public boolean p() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10635, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : "1".equals(getUserType());
    }

    public boolean q() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10636, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : "2".equals(getUserType());
    }

    @Override
    public void onSuningEvent(UserEvent userEvent) {
    }

    @Override
    public void onSuningEvent(ExitAppEvent exitAppEvent) {
    }

    public boolean r() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10637, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : "3".equals(getUserType());
    }

    public PSCChannal.ChannelTempletBean s() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10639, new Class[0], PSCChannal.ChannelTempletBean.class);
        return proxy.isSupported ? (PSCChannal.ChannelTempletBean) proxy.result : (PSCChannal.ChannelTempletBean) SuningSP.getInstance().getPreferencesObj("mainChannal");
    }

    /** The main channel's template, as kept by s(). */
    public PSCChannal.ChannelTempletBean getChannelTemplet() {
        return s();
    }

    public void a(PSCChannal.ChannelTempletBean channelTempletBean) {
        if (PatchProxy.proxy(new Object[]{channelTempletBean}, this, changeQuickRedirect, false, 10640, new Class[]{PSCChannal.ChannelTempletBean.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesObj("mainChannal", channelTempletBean);
    }

    public static boolean t() {
        return pending;
    }

    public void a(boolean isPending) {
        pending = isPending;
    }

    @Override
    public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
        // The user info query (queryUserInfo): keep the fields the screens read.
        if (suningNetTask instanceof UserInfoTask && suningNetResult.isSuccess() && suningNetResult.getData() instanceof JSONObject) {
            JSONObject data = (JSONObject) suningNetResult.getData();
            for (String key : USER_INFO_KEYS) {
                SuningSP.getInstance().putPreferencesVal(key, data.optString(key));
            }
        }
    }

    public void setMaxRoleCode(String maxRoleCode) {
        if (PatchProxy.proxy(new Object[]{maxRoleCode}, this, changeQuickRedirect, false, 10645, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("maxRoleCode", maxRoleCode);
    }

    public String getUserRole() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10646, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("maxRoleCode", "");
    }

    /**
     * Picks the highest-priority code from a comma-separated list; defaults to "0".
     */
    public String resolveRoleCode(String roleCodes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{roleCodes}, this, changeQuickRedirect, false, 10647, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String[] codesByPriority = {"0", "6", "1", "4", "5", "2", "3", "7"};
        String roleCode = "0";
        if (!CollectionUtils.isEmpty(roleCodes)) {
            if (!roleCodes.contains(",")) {
                if (!"null".equals(roleCodes)) {
                    roleCode = roleCodes;
                }
            } else {
                roleCodes = roleCodes.replace("null", "0");
                String[] split = roleCodes.split(",");
                if (split != null) {
                    List asList = Arrays.asList(split);
                    int i = 0;
                    while (true) {
                        if (i >= codesByPriority.length) {
                            break;
                        } else if (asList.contains(codesByPriority[i])) {
                            return codesByPriority[i];
                        } else {
                            i++;
                        }
                    }
                }
            }
        }
        return roleCode;
    }

    public void setReceivingAddress(Object receivingAddress) {
        if (PatchProxy.proxy(new Object[]{receivingAddress}, this, changeQuickRedirect, false, 10650, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesObj("receiving_address", receivingAddress);
    }

    public void setLoginToken(String loginToken) {
        if (PatchProxy.proxy(new Object[]{loginToken}, this, changeQuickRedirect, false, 10652, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("loginToken", loginToken);
    }

    public String getLoginToken() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10653, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("loginToken", "");
    }

    public String getCompanyCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10657, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("companyCode", "");
    }

    public void setStoreStatusCode(String storeStatusCode) {
        if (PatchProxy.proxy(new Object[]{storeStatusCode}, this, changeQuickRedirect, false, 10658, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("storeStatusCode", storeStatusCode);
    }

    public void setReason(String reason) {
        if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 10660, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("reason", reason);
    }

    public void setNodeTime(String nodeTime) {
        if (PatchProxy.proxy(new Object[]{nodeTime}, this, changeQuickRedirect, false, 10662, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("nodeTime", nodeTime);
    }

    public void setSnCustNum(String snCustNum) {
        if (PatchProxy.proxy(new Object[]{snCustNum}, this, changeQuickRedirect, false, 10664, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("sn_cust_num", snCustNum);
    }

    public void setBindFlag(String bindFlag) {
        if (PatchProxy.proxy(new Object[]{bindFlag}, this, changeQuickRedirect, false, 10666, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("bind_flag", bindFlag);
    }

    public void setIsMember(String isMember) {
        if (PatchProxy.proxy(new Object[]{isMember}, this, changeQuickRedirect, false, 10668, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("is_member", isMember);
    }

    public void setMemberCode(String memberCode) {
        if (PatchProxy.proxy(new Object[]{memberCode}, this, changeQuickRedirect, false, 10670, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("member_code", memberCode);
    }

    public void setMerchantCode(String merchantCode) {
        if (PatchProxy.proxy(new Object[]{merchantCode}, this, changeQuickRedirect, false, 10672, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("merchant_code", merchantCode);
    }

    public String getMerchantCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10673, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("merchant_code", "");
    }

    public String y() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10675, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("invoice_state", "0");
    }

    public void b(boolean isFromAd) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFromAd ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10680, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("isFromAd", isFromAd);
    }

    public void setAdvertUrl(String advertUrl) {
        if (PatchProxy.proxy(new Object[]{advertUrl}, this, changeQuickRedirect, false, 10682, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("adDetailUrl", advertUrl);
    }

    public void z(String mobile) {
        if (PatchProxy.proxy(new Object[]{mobile}, this, changeQuickRedirect, false, 10684, new Class[]{String.class}, Void.TYPE).isSupported || TextUtils.isEmpty(mobile)) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("myinfo_mobile", mobile);
    }

    public String z() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10686, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String str = "0";
        if (q()) {
            if ("0".equals(getMainFlag())) {
                str = "1";
            }
        } else if (p() && "0".equals(getMainFlag())) {
            str = "1";
        }
        return str;
    }

    public void refreshUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10687, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UserUtils.refresh();
    }

    public List<String> getSupplierNames() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10688, new Class[0], List.class);
        return proxy.isSupported ? (List) proxy.result : (List) SuningSP.getInstance().getPreferencesObj("supplier_names");
    }

    public void setRoleAuthorityVersion(String roleAuthorityVersion) {
        if (PatchProxy.proxy(new Object[]{roleAuthorityVersion}, this, changeQuickRedirect, false, 10690, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            SuningSP.getInstance().putPreferencesVal("PERMISSION_VERSION", roleAuthorityVersion);
        }
    }

    public String getRoleAuthorityVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10691, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("PERMISSION_VERSION", "");
    }

    public void setRoleAuthorityList(List<PSCPermissionDetail> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 10692, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            SuningSP.getInstance().putPreferencesObj("PERMISSION_DATA", list);
        }
    }

    public List<PSCPermissionDetail> getRoleAuthorityList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10693, new Class[0], List.class);
        return proxy.isSupported ? (List) proxy.result : (List) SuningSP.getInstance().getPreferencesObj("PERMISSION_DATA");
    }

    public void setMyCenterSwitch(MyCenterSwitchBean myCenterSwitchBean) {
        if (PatchProxy.proxy(new Object[]{myCenterSwitchBean}, this, changeQuickRedirect, false, 10694, new Class[]{MyCenterSwitchBean.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            SuningSP.getInstance().putPreferencesObj("MY_CENTER_SWITCH", myCenterSwitchBean);
        }
    }

    public MyCenterSwitchBean getMyCenterSwitch() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10695, new Class[0], MyCenterSwitchBean.class);
        return proxy.isSupported ? (MyCenterSwitchBean) proxy.result : (MyCenterSwitchBean) SuningSP.getInstance().getPreferencesObj("MY_CENTER_SWITCH");
    }

    public void B(String appAgent) {
        if (PatchProxy.proxy(new Object[]{appAgent}, this, changeQuickRedirect, false, 10696, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("PARAM_APP_AGENT_4_ROUTER", appAgent);
    }

    public String F() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10697, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("PARAM_APP_AGENT_4_ROUTER", "");
    }

    public void setPermissionDenyMessage(String permissionDenyMessage) {
        if (PatchProxy.proxy(new Object[]{permissionDenyMessage}, this, changeQuickRedirect, false, 10698, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningSP.getInstance().putPreferencesVal("no_authority_tips_msg", permissionDenyMessage);
    }

    public String getPermissionDenyMessage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10699, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : SuningSP.getInstance().getPreferencesVal("no_authority_tips_msg", "");
    }

    // The names the app calls this service by. The account service registered on BridgeHub is the
    // one instance the static ones read.

    public static UserService2 getUserInfo() {
        return BridgeHub.getInstance().getServiceBridge().getAccountService();
    }

    public UserService2 getStoreService() {
        return this;
    }

    public UserService2 getSession() {
        return this;
    }

    public UserService2 getUser() {
        return this;
    }

    public UserService2 getUserPreference() {
        return this;
    }

    public static UserService2 getInstance() {
        return getUserInfo();
    }

    /** Logged in: the flag the login flow keeps is "1". */
    public static boolean isLogin() {
        return "1".equals(getUserInfo().getLoginFlag());
    }

    public void setLoginState(boolean login) {
        setLoginFlag(login ? "1" : "0");
    }

    public static boolean isSyncFlag() {
        return SuningSP.getInstance().getPreferencesVal("syncFlag", false);
    }

    public void setSyncFlag(boolean sync) {
        SuningSP.getInstance().putPreferencesVal("syncFlag", sync);
    }

    /** Drops what belongs to the session; the remembered account and password stay. */
    public void clearUserInfo() {
        setLoginFlag("0");
        setLoginToken("");
        setCustNo("");
        setMerchantCustNo("");
        setSnCustNum("");
        SuningSP.getInstance().removeSP("current_store_info");
        SuningSP.getInstance().removeSP("store_info");
    }

    /** The user's id: the member's customer number, as the login keeps it (setSnCustNum). */
    public String getUserId() {
        return getCustNum();
    }

    public String getCustNum() {
        return SuningSP.getInstance().getPreferencesVal("sn_cust_num", "");
    }

    public void setCompanyCode(String companyCode) {
        SuningSP.getInstance().putPreferencesVal("companyCode", companyCode);
    }

    /** The current store's code, "" when no store is chosen. */
    public String getStoreCode() {
        StoreInfo store = getCurrentStoreInfo();
        return store == null || store.getStoreCode() == null ? "" : store.getStoreCode();
    }

    public static void saveStoreInfo(StoreInfo storeInfo) {
        getUserInfo().setCurrentStoreInfo(storeInfo);
    }

    /** Keeps the store's channel (its platform code and pages) as the main channel, the one getChannelTemplet gives. */
    public static void saveChannelTemplet(StoreInfo storeInfo) {
        getUserInfo().a(StoreUtil.getChannelTemplet(storeInfo));
    }

    public static void updateCurrentStore(StoreInfo storeInfo) {
        getUserInfo().setCurrentStoreInfo(storeInfo);
    }

    /** A staff member: the user's highest role is one ("0" is none). */
    public boolean isStaffUser() {
        String role = getUserRole();
        return !TextUtils.isEmpty(role) && !"0".equals(role);
    }

    /** The exception texts by code that the app fetches at start (read by SettingService.getOumData). */
    public static void setOumData(List<MSTOUMDetail> list) {
        SuningSP.getInstance().putPreferencesObj("OUM_DATA", list);
    }

    public static List<MSTOUMDetail> getOumDataList() {
        return SettingService.getOumData();
    }

    public static void setOumVersionNo(String versionNo) {
        SuningSP.getInstance().putPreferencesVal("OUM_VERSION_NO", versionNo);
    }

    public static String getOumVersionNo() {
        return SuningSP.getInstance().getPreferencesVal("OUM_VERSION_NO", "");
    }

    /** Where the store list is kept: this service. */
    public UserService2 getStoreStorage() {
        return this;
    }

    /** The user has the member business (the login's member flag is "1"). */
    public boolean hasMemberBusiness() {
        return "1".equals(SuningSP.getInstance().getPreferencesVal("is_member", ""));
    }

    /** The contact phone of the current store (the chosen receiving address). */
    public void saveContactPhone(String contactPhone) {
        StoreInfo store = getCurrentStoreInfo();
        if (store != null) {
            store.setContactPhone(contactPhone);
            setCurrentStoreInfo(store);
        }
    }

    /** The stores are the member's receiving addresses (saved from the address list). */
    public boolean isAddressMode() {
        Object addresses = SuningSP.getInstance().getPreferencesObj("member_address_info_list");
        return addresses instanceof List && !((List<?>) addresses).isEmpty();
    }

    public boolean isLocationMode() {
        return !isAddressMode();
    }

    /** The passport's customer number (the login's custno cookie), which getCustNum reads and the logout clears. */
    public void saveCustNo(String custNo) {
        setSnCustNum(custNo);
    }

    /** The customer number last registered or signed in on this device. */
    public void setLastCustNum(String custNum) {
        SuningSP.getInstance().putPreferencesVal("last_cust_num", custNum);
    }

    /** A franchised store's user (user type "1"). */
    public boolean isJoinStore() {
        return "1".equals(getUserType());
    }

    /** An authorised store's user (user type "2"). */
    public boolean isMemberStore() {
        return "2".equals(getUserType());
    }

    /** The address service of the app's services (ServiceLocator's location info). */
    public AddressManager2 getAddressManager() {
        return AppContext.getInstance().getServiceManager().getLocationInfoService();
    }

    public String getMemberCode() {
        return SuningSP.getInstance().getPreferencesVal("member_code", "");
    }

    // The debug and statistics names for values the login keeps: the company is the company code,
    // the main account's code is the merchant code, the child account's the member code, and the
    // signed-in name the user name.

    /** The fields of the user info query that the screens read, each kept under its own name. */
    private static final String[] USER_INFO_KEYS = {"userIdentity", "employeeStore", "queryFlag", "serviceStatus", "sourceCode", "repayIds", "multiStoreFlag",
            "taxType", "emailState", "operatorId", "storeUsageMode", "performanceAssessment", "loanOpened"};

    public String getUserIdentity() {
        return SuningSP.getInstance().getPreferencesVal("userIdentity", "");
    }

    public String getQueryFlag() {
        return SuningSP.getInstance().getPreferencesVal("queryFlag", "");
    }

    public String getServiceStatus() {
        return SuningSP.getInstance().getPreferencesVal("serviceStatus", "");
    }

    public String getSourceCode() {
        return SuningSP.getInstance().getPreferencesVal("sourceCode", "");
    }

    public String getRepayIds() {
        return SuningSP.getInstance().getPreferencesVal("repayIds", "");
    }

    /** "1" when the user works for several stores. */
    public String getMultiStoreFlag() {
        return SuningSP.getInstance().getPreferencesVal("multiStoreFlag", "");
    }

    /** A setting kept under its key, "" when none is. */
    public String getConfigValue(String key) {
        return SuningSP.getInstance().getPreferencesVal(key, "");
    }

    // The role flags of the order screens: the user types p(), q() and r() test, and the current store.

    public boolean isPscUser() {
        return p();
    }

    public boolean isStoreUser() {
        return q();
    }

    public boolean isPurchaseUser() {
        return r();
    }

    /** The user may work on the current store: it is a direct store. */
    public boolean hasStorePermission() {
        StoreInfo store = getCurrentStoreInfo();
        return store != null && StoreUtil.isDirectStore(store);
    }

    public boolean isRestrictedUser() {
        return !hasStorePermission();
    }

    /** A user without the member business, who applies through the common pool, not as a VIP. */
    public boolean isNormalUser() {
        return !hasMemberBusiness();
    }

    // The roles, by the highest role code that resolveRoleCode kept (getUserRole): "1" store
    // manager, "2" shop assistant (the shopping guide), "7" sales clerk, the one staff role that
    // has no label of its own in the debug dialog's list.

    public boolean isStoreManager() {
        return "1".equals(getUserRole());
    }

    public boolean isShoppingGuide() {
        return "2".equals(getUserRole());
    }

    public boolean isSalesClerk() {
        return "7".equals(getUserRole());
    }

    /** Signs in with a passport address that carries an auth code; the listener gets the answer. */
    public void loginByAuthUrl(String url, SuningNetTask.OnResultListener listener) {
        LoginRequest request = new LoginRequest();
        request.setUrl(url);
        request.setOnResultListener(listener);
        request.execute();
    }

    /** The store's audit status from the login answer ("0": not yet authorised). */
    public String getAuthStatus() {
        return SuningSP.getInstance().getPreferencesVal("storeStatusCode", "");
    }

    /** A partner: user type "3", the type after franchisee ("1") and authorised shop ("2"). */
    public boolean isPartner() {
        return "3".equals(getUserType());
    }

    /** A partner's sub-account: user type "4". */
    public boolean isSubPartner() {
        return "4".equals(getUserType());
    }

    /** The account of a sign-in that found no store data; cleared by the next full login. */
    public String getNoDataAccount() {
        return SuningSP.getInstance().getPreferencesVal("no_data_account", "");
    }

    public String getNoDataPassword() {
        return SuningSP.getInstance().getPreferencesVal("no_data_password", "");
    }

    /**
     * The account and password of the last store-app login (LoginSessionManager.saveLoginInfo keeps them), which the
     * auto-login uses; under the keys LoginSessionManager.clearPasswordInfo clears at logout.
     */
    public void setPscLogonAccount(String account) {
        SuningSP.getInstance().putPreferencesVal("psclogonAccount", account);
    }

    public String getPscLogonAccount() {
        return SuningSP.getInstance().getPreferencesVal("psclogonAccount", "");
    }

    public void setPscLogonPwd(String password) {
        SuningSP.getInstance().putPreferencesVal("psc_logon_pwd", password);
    }

    public String getPscLogonPwd() {
        return SuningSP.getInstance().getPreferencesVal("psc_logon_pwd", "");
    }

    /** The account's bind state ("1" once the register's bind step succeeded); the home shows the bind message while it is set. */
    public void saveBindState(String state) {
        SuningSP.getInstance().putPreferencesVal("account_bind_state", state);
    }

    public String getBindInfo() {
        return SuningSP.getInstance().getPreferencesVal("account_bind_state", "");
    }

    /** The new user's guide: "0" once it has been shown after a login. */
    public String getNewHandFlag() {
        return SuningSP.getInstance().getPreferencesVal("new_hand_flag", "");
    }

    public void setNewHandFlag(String flag) {
        SuningSP.getInstance().putPreferencesVal("new_hand_flag", flag);
    }

    /** The login's app id. */
    public void setAppId(String appId) {
        SuningSP.getInstance().putPreferencesVal("login_app_id", appId);
    }

    /** The child account that the register or bind pages bound, for its own login. */
    public void saveChildAccount(String account) {
        SuningSP.getInstance().putPreferencesVal("child_account", account);
    }

    public void saveChildAccountPassword(String password) {
        SuningSP.getInstance().putPreferencesVal("child_account_password", password);
    }

    public void saveChildAccountCompanyCode(String companyCode) {
        SuningSP.getInstance().putPreferencesVal("child_account_company_code", companyCode);
    }

    /** Whether the login came from the splash ad (b(boolean) keeps it) and the ad's page. */
    public boolean isShowAdvert() {
        return SuningSP.getInstance().getPreferencesVal("isFromAd", false);
    }

    public String getAdvertInfo() {
        return SuningSP.getInstance().getPreferencesVal("adDetailUrl", "");
    }
    // More fields of the user info query (USER_INFO_KEYS), each kept under its own name.

    /** The taxpayer type of the user's company ("2": general taxpayer). */
    public String getTaxType() {
        return SuningSP.getInstance().getPreferencesVal("taxType", "");
    }

    /** The state of the account's e-mail ("2": bound). */
    public String getEmailState() {
        return SuningSP.getInstance().getPreferencesVal("emailState", "");
    }

    /** The operator (a child account working for the main one); empty for the main account itself. */
    public String getOperatorId() {
        return SuningSP.getInstance().getPreferencesVal("operatorId", "");
    }

    /** How the store is used ("0": one store that the logged-in user works on). */
    public String getStoreUsageMode() {
        return SuningSP.getInstance().getPreferencesVal("storeUsageMode", "");
    }

    /** The invoice page switch the my-info home fetches: "1" the new invoice service, "0" the old one (read by y()). */
    public void setInvoiceSwitch(String invoiceSwitch) {
        SuningSP.getInstance().putPreferencesVal("invoice_state", invoiceSwitch);
    }

    public String getNewInvoiceFlag() {
        return y();
    }

    /** The rebate is assessed by performance ("1"), not by freight. */
    public boolean isPerformanceAssessment() {
        return "1".equals(SuningSP.getInstance().getPreferencesVal("performanceAssessment", ""));
    }

    /** The user's loan is opened ("1"). */
    public boolean isLoanOpened() {
        return "1".equals(SuningSP.getInstance().getPreferencesVal("loanOpened", ""));
    }

    // The names other screens read the same values by.

    /** The main account's mobile: the answer to the session's getMobile.tk (UserSessionManager), kept by setMobile. */
    public String getMainAccountMobile() {
        return getMobile();
    }

    /** The mobile the user's account is bound to: the same one the session keeps. */
    public String getBindMobile() {
        return getMobile();
    }

    /** The account's mobile: the same one the session keeps. */
    public String getAccountMobile() {
        return getMobile();
    }

    /** The account's mobile, as psc's account security reads it: the same one the session keeps. */
    public String getMobileNum() {
        return getMobile();
    }

    /** The bound mobile, as psc's account security reads it: the same one the session keeps. */
    public String getBindMobileNum() {
        return getMobile();
    }

    /** The child account the user works as; empty for the main account. */
    public String getSubAccount() {
        return SuningSP.getInstance().getPreferencesVal("child_account", "");
    }

    /** The login gave the user at least one store. */
    public boolean hasStore() {
        List<StoreInfo> stores = getStoreInfoList();
        return stores != null && !stores.isEmpty();
    }

    /** Standard returns for every store but a franchised one, whose returns go the join way. */
    public boolean isStandardReturns() {
        return !isJoinStore();
    }

    /** Still applying: the login kept the status "0" (see getUserStatus). */
    public boolean isGuest() {
        return "0".equals(getAuthStatus());
    }

    /** The address at checkout may be chosen unless the store's address is fixed. */
    public boolean isAddressSelectable() {
        return !isAddressFixed();
    }

    /** The invoice pages show two tabs (orders to invoice, invoice records) with the new invoice ("1"). */
    public boolean isShowTwoPage() {
        return "1".equals(y());
    }

    public boolean isOnePageMode() {
        return !isShowTwoPage();
    }

    public void switchStore(StoreInfo storeInfo) {
        StoreManager.switchStore(storeInfo);
    }

    public void selectDefaultStore(List<StoreInfo> storeList) {
        StoreManager.selectDefaultStore(storeList == null ? null : new ArrayList<>(storeList));
    }

    /** Ends the previous session's store choice and login state before a new login's answer is kept. */
    public void logout() {
        setLoginFlag("0");
        SuningSP.getInstance().removeSP("current_store_info");
    }

    /** Where the login's customer numbers and auth posts go: this service. */
    public UserService2 getUrlConfig() {
        return this;
    }
}
