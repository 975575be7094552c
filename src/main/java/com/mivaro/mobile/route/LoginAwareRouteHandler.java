/*
 * Base for route handlers that must make sure the user is logged in before acting. pageSkipLogin
 * answers at once when already logged in; otherwise gotoLogin either hands the request to the base
 * activity or queues the listener and opens the login page by route, and the next UserEvent from
 * the event bus, on which the constructor registers, flushes the queue with the result.
 */
package com.mivaro.mobile.route;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.module.RouterModule;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;
import java.util.List;

/**
 * 需要登录处理的路由器
 **/
public abstract class LoginAwareRouteHandler extends PageRouteHandler implements EventBusSubscriber {
    /**
     * Pending listeners while a login page opened by route is showing; a non-empty list is what
     * marks a login as in progress.
     */
    private List<LoginListener> mLoginListenerList;

    public LoginAwareRouteHandler() {
        registerEventBus();
    }

    /**
     * 注册事件发布订阅
     */
    protected void registerEventBus() {
        if (!EventBusProvider.isRegistered(this)) {
            EventBusProvider.register(this);
        }
    }

    @Override
    public void onSuningEvent(UserEvent event) {
        // Only listeners queued by gotoLogin are answered here; events with nothing pending change
        // no state.
        if (mLoginListenerList == null || mLoginListenerList.isEmpty()) {
            return;
        }

        // 已登录时回调1，否则回调3
        int loginResult = isLogin() ? 1 : 3;
        for (LoginListener listener : mLoginListenerList) {
            if (listener != null) {
                listener.onLoginResult(loginResult);
            }
        }
        // Clearing ends the in-progress state, so the next gotoLogin opens the login page again.
        mLoginListenerList.clear();
    }

    protected void pageSkipLogin(Context context, final LoginResultCallback callback) {
        if (isLogin()) {
            callback.invoke(1);
        } else {
            gotoLogin(context, new LoginListener() {
                @Override
                public void onLoginResult(int result) {
                    callback.invoke(result);
                }
            }, null);
        }
    }

    protected boolean isLogin() {
        UserService userService = RouterModule.getUserService();
        return userService != null && userService.isLogin();
    }

    private synchronized void gotoLogin(Context context, LoginListener loginListener, String userId) {
        if (context instanceof SuningBaseActivity) {
            ((SuningBaseActivity) context).gotoLogin(loginListener, userId, null);
        } else {
            if (mLoginListenerList == null) {
                mLoginListenerList = new ArrayList<>();
            } else if (!mLoginListenerList.isEmpty()) {
                if (!mLoginListenerList.contains(loginListener)) {
                    mLoginListenerList.add(loginListener);
                }
                return; // 正在进行登录，请稍等
            }

            if (!isLogin()) {
                mLoginListenerList.add(loginListener);
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(userId)) {
                    bundle.putString("loginId", userId);
                }

                // The queued listener is answered later by the UserEvent handler, not by this
                // call.
                RouterModule.pageRouter(context, 0, 1052, null);
            } else if (loginListener != null) {
                loginListener.onLoginResult(1);
            }
        }
    }

    @Override
    public void onSuningEvent(ExitAppEvent event) {
    }

    public interface LoginResultCallback {
        void invoke(int loginResult);
    }
}
