/*
 * Turns numeric page ids into activity launches for the member screens. Login and register go
 * straight to one of two login activities, chosen by the "dlrevision" A/B value, and floating
 * login and family settings also start directly. The reward, settings, address and barcode pages
 * go through SkipRequest, which asks the inherited pageSkipLogin for a login first and opens the
 * page only on a result of 1. Every path adds FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity, since Android requires that flag to start an activity from such a context.
 */
package com.mivaro.mobile.ebuy.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;

import com.mivaro.mobile.ebuy.member.login.common.ui.LoginActivity;
import com.mivaro.mobile.ebuy.member.login.floatinglogin.ui.FloatingLoginActivity;
import com.mivaro.mobile.ebuy.member.login.loginb.ui.LoginActivityB;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.ui.MyRewardActivity;
import com.mivaro.mobile.ebuy.member.myebuy.mybarcode.ui.MyBarCodeActivity;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.ui.manager.ReceiveAddrListActivity;
import com.mivaro.mobile.ebuy.member.myebuy.setting.ui.AccountSettingActivity;
import com.mivaro.mobile.ebuy.member.myebuy.setting.ui.SuningFamilyActivity;
import com.mivaro.mobile.manager.abtest.AbTestManager;
import com.mivaro.mobile.route.LoginAwareRouteHandler;

/**
 * 会员模块路由
 */
public class MemberRouter extends LoginAwareRouteHandler {

    @Override
    public boolean route(Context paramContext, int type, int page, Bundle extras) {
        // Starts true, so every handled id reports success. For SkipRequest pages, true is
        // returned before the login check completes, even if the page is never opened; only
        // unknown ids return false.
        boolean flag = true;
        switch (page) {
            case 1052:
                flag = startLogin(paramContext, extras, type);
                break;
            case 1053:
                flag = startRegister(paramContext, extras, type);
                break;
            case 280001:
                flag = startFloatingLogin(paramContext, extras, type);
                break;
            case 1112:
                flag = startFamilySettings(paramContext, extras, type);
                break;
            // my reward
            case 1040:
            case 1041:
                new SkipRequest(paramContext, extras, MyRewardActivity.class).execute();
                break;
            // my setting
            case 1130:
                new SkipRequest(paramContext, extras, AccountSettingActivity.class).execute();
                break;
            // receive address
            case 1043:
                new SkipRequest(paramContext, extras, ReceiveAddrListActivity.class).execute();
                break;
            // barcode
            case 1218:
                new SkipRequest(paramContext, extras, MyBarCodeActivity.class).execute();
                break;
            default:
                flag = false;
                break;
        }
        return flag;

    }

    /**
     * 登录页面
     */
    private boolean startLogin(Context paramContext, Bundle extras, int type) {

        Intent intent;
        // A value of "1" selects LoginActivityB, and any other value selects LoginActivity.
        String dlrevisionVersion = AbTestManager.getInstance().getAbTestValue(paramContext, "dlrevision", "0");

        if ("1".equals(dlrevisionVersion)) {
            intent = new Intent(paramContext, LoginActivityB.class);

        } else {
            intent = new Intent(paramContext, LoginActivity.class);
        }
        if (!(paramContext instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (extras != null) {
            intent.putExtras(extras);
        }

        // launchActivity sets the component again to the same class chosen above, then starts the
        // intent.
        if ("1".equals(dlrevisionVersion)) {
            launchActivity(paramContext, LoginActivityB.class, intent);
        } else {
            launchActivity(paramContext, LoginActivity.class, intent);
        }
        return true;
    }


    /**
     * 悬浮登录
     */
    private boolean startFloatingLogin(final Context paramContext, Bundle extras, int type) {
        Intent intent = new Intent(paramContext, FloatingLoginActivity.class);

        if (!(paramContext instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (extras != null) {
            intent.putExtras(extras);
        }
        // ActivityCompat.startActivity with a custom animation needs an Activity, so a
        // non-Activity context starts without one. With an Activity the screen enters with
        // floating_push_up_in, and the 0 means no exit animation.
        if (!(paramContext instanceof Activity)) {
            launchActivity(paramContext, FloatingLoginActivity.class, intent);
        } else {
            ActivityOptionsCompat option = ActivityOptionsCompat.makeCustomAnimation(paramContext, R.anim.floating_push_up_in, 0);
            ActivityCompat.startActivity((Activity) paramContext, intent, option.toBundle());
        }
        return true;
    }

    /**
     * 注册页面
     */
    private boolean startRegister(Context paramContext, Bundle extras, int type) {
        Intent intent;
        String dlrevisionVersion = AbTestManager.getInstance().getAbTestValue(paramContext, "dlrevision", "0");

        if ("1".equals(dlrevisionVersion)) {
            intent = new Intent(paramContext, LoginActivityB.class);

        } else {
            intent = new Intent(paramContext, LoginActivity.class);
        }

        if (!(paramContext instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Register reuses the login activity and marks it with toRegister=true. When the caller
        // passes extras, the flag is written into that same Bundle, so the caller's Bundle keeps
        // it afterwards.
        if (extras == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("toRegister", true);
            intent.putExtras(bundle);
        } else {
            extras.putBoolean("toRegister", true);
            intent.putExtras(extras);
        }

        if ("1".equals(dlrevisionVersion)) {
            launchActivity(paramContext, LoginActivityB.class, intent);
        } else {
            launchActivity(paramContext, LoginActivity.class, intent);
        }
        return true;
    }

    /**
     * 苏宁之家设置
     */
    private boolean startFamilySettings(final Context paramContext, Bundle extras, int type) {
        Intent intent = new Intent(paramContext, SuningFamilyActivity.class);
        if (!(paramContext instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null)
            intent.putExtras(extras);
        // Unlike the SkipRequest pages, this page starts without a login check.
        paramContext.startActivity(intent);
        return true;
    }

    /**
     * setClass replaces whatever component the intent had, which lets SkipRequest build its intent
     * with no target and fill the target in here.
     */
    private void launchActivity(Context paramContext, Class clazz, Intent intent) {
        intent.setClass(paramContext, clazz);
        paramContext.startActivity(intent);
    }

    /**
     * 登陆检测
     */
    private class SkipRequest {

        /**
         * The page to open once login succeeds; the context and extras are kept until execute
         * runs.
         */
        private Class targetClass;
        private final Context context;
        private Bundle extras;

        public SkipRequest(Context aContext, Bundle bundle, Class paramClas) {
            context = aContext;
            extras = bundle;
            targetClass = paramClas;
        }

        public void execute() {
            // The intent is built before the login check and captured by the callback, so it
            // carries the extras as they were when execute was called.
            final Intent intent = new Intent();
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (extras != null) {
                intent.putExtras(extras);
            }
            // pageSkipLogin reports back through this callback. Only a result of 1 opens
            // targetClass; any other result opens nothing and leaves the user on the current
            // screen.
            pageSkipLogin(context, new LoginResultCallback() {

                @Override
                public void invoke(int result) {
                    // 登录成功后跳转目标页面
                    if (result == 1) {
                        launchActivity(context, targetClass, intent);
                    }
                }
            });
        }

    }
}
