/*
 * Answers a messaging module's questions about the current user from the app session, the login
 * helper and the static application's user and sale services. Callers obtain the lazily created
 * singleton through getInstance. getUserInfo and queryUserInfo both build a two-entry map from the
 * session's user id and account. goToLogin does not wait for a result; it posts an event on the
 * shared event bus. Every method with a PatchProxy.proxy call asks Robust first and returns the
 * patch's result instead of its own body when the patch supports that method.
 */
package com.mivaro.mobile.yunxin.depend;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.YunXinConfigBean;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.HashMap;

/**
 * 运行时用户服务
 */
public class YXUserService {

    /**
     * Stays null until some caller assigns it. While it is null, updateMessage and serSourceFrom
     * return without doing anything.
     */
    public static SNApplication application;

    /**
     * Robust hook shared by every PatchProxy.proxy call in this class. While no patch sets it,
     * proxy reports unsupported and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    private static YXUserService userService;


    /**
     * The method is synchronized, so two threads calling it on first use cannot each create an
     * instance. The patch check runs first, so a patch may hand back a different object.
     */
    public static synchronized YXUserService getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41348, new Class[0], YXUserService.class);
        if (result.isSupported) {
            return (YXUserService) result.result;
        }
        if (userService == null) {
            userService = new YXUserService();
        }
        return userService;
    }

    public static YunXinConfigBean yunXinConfigBean = new YunXinConfigBean();


    public boolean isLogin() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41349, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return UserService2.isLogin();
    }

    /**
     * Returns false for every user and has no patch hook, so a patch cannot change this answer.
     */
    public boolean isSupperVIP() {
        return false;
    }

    /**
     * Delivers the result synchronously on the caller's thread through onSuccess. A null listener
     * makes the call a no-op, and onFailed is never called from here.
     */
    public void queryUserInfo(GetUserInfoResultListener getUserInfoResultListener) {
        if (PatchProxy.proxy(new Object[]{getUserInfoResultListener}, this, changeQuickRedirect, false, 41350, new Class[]{GetUserInfoResultListener.class}, Void.TYPE).isSupported || getUserInfoResultListener == null) {
            return;
        }
        getUserInfoResultListener.onSuccess(getUserInfo());
    }

    public HashMap getUserInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41351, new Class[0], HashMap.class);
        if (result.isSupported) {

            return (HashMap) result.result;
        }
        return getYXUserInfo();
    }

    private HashMap<String, String> getYXUserInfo(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41352, new Class[0], HashMap.class);
        if (result.isSupported){
            return (HashMap) result.result;
        }
        // The map has the keys user_id and user_name, both read from the same session, so the two
        // values describe one login.
        HashMap<String, String> userInfo = new HashMap<>();
        userInfo.put("user_id", getUserId());
        userInfo.put("user_name", AppContext.getInstance().getApplicationService().getSession().getAccount());
        return userInfo;
    }

    public String getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41353, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AppContext.getInstance().getApplicationService().getSession().getUserId();
    }

    public String getUserAccount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41354, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AppContext.getInstance().getApplicationService().getSession().getAccount();
    }

    /**
     * Requests login by posting SrcUserEvent(0) on the event bus and returns at once, without
     * calling onLoginResult.
     */
    public void goToLogin(Object obj, LoginResultListener loginResultListener) {
        if (PatchProxy.proxy(new Object[]{obj, loginResultListener}, this, changeQuickRedirect, false, 41355, new Class[]{Object.class, LoginResultListener.class}, Void.TYPE).isSupported) {
            return;
        }
        EventBusProvider.postEvent(new SrcUserEvent(0));
    }

    public void updateMessage(MessageEvent messageEvent) {
        UserService userService2;
        // The condition short-circuits: a supported patch, a null application or a null user
        // service each skip the update. The assignment inside the condition only runs once
        // application is known to be non-null.
        if (!PatchProxy.proxy(new Object[]{messageEvent}, this, changeQuickRedirect, false, 41356, new Class[]{MessageEvent.class}, Void.TYPE).isSupported && application != null && (userService2 = application.getUserService()) != null) {
            userService2.updateMessage(messageEvent);
        }
    }


    /**
     * 设置一级来源
     */
    public void serSourceFrom(String sourceFrom) {
        SaleService saleService;
        if (PatchProxy.proxy(new Object[]{sourceFrom}, this, changeQuickRedirect, false, 41357, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so neither kind of value ever reaches
        // setOneLevelSource.
        if (application != null && !TextUtils.isEmpty(sourceFrom) && (saleService = application.getSaleService()) != null) {
            saleService.setOneLevelSource(sourceFrom);
        }
    }

    /**
     * Returns a boxed 0.0 unless a patch supplies a value, and getLatitude does the same, so
     * callers always get a non-null Double.
     */
    public Double getLongitude(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41358, new Class[0], Double.class);
        if (result.isSupported){
            return  (Double) result.result ;
        }
        return 0d;
    }

    public Double getLatitude(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41359, new Class[0], Double.class);
        if (result.isSupported){
            return  (Double) result.result ;
        }
        return 0d;
    }

    public interface LoginResultListener {
        void onLoginResult(int result);
    }

    /**
     * Only onSuccess is reached through queryUserInfo in this class.
     */
    public interface GetUserInfoResultListener {
        void onFailed(int errorCode, String errorMsg);

        void onSuccess(HashMap<String,String> hashMap);
    }
}
