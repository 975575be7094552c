/*
 * Drives the guest screen's relogin path end to end against two local servers. The passport server
 * answers the member query, and the store server records the account-login body it receives. The
 * test then waits until that body arrives. The stored login info and the cookie are put in place
 * before the activity is built, because setup runs the screen's start.
 */
package com.mivaro.mobile.psc.common.session;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.login.bean.LoginResponseBean;
import com.mivaro.mobile.psc.LocalServer;
import com.mivaro.mobile.psc.base.guest.ui.PSCGuestActivity;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The auto-login: with the account and password the store login kept and the passport's remember-me cookie, the
 * guest screen of a logged-in start asks the passport for the member and then logs in to the store with that account.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

    @Test
    public void theGuestScreenLogsInAgainWithTheAccountTheLoginKept() throws Exception {
        // Set from the server's side with the posted login body; null means nothing has been
        // posted yet.
        AtomicReference<String> login = new AtomicReference<>();
        try (LocalServer passport = new LocalServer("api/member/queryMemberBaseInfo.do",
                query -> "{\"code\":\"1\",\"data\":[{\"custNum\":\"7001\"}]}");
             LocalServer store = new LocalServer("login/mall/snAccount.do", body -> {
                 login.set(body);
                 return "{\"code\":\"DAS_USER_NOT_EXISTS\"}";
             })) {
            // Both base URLs are static fields, so every later request from the app goes to the
            // local servers.
            SuningUrl.MY_API_SUNING_COM = passport.root();
            AppConfig.BASE_URL = store.root();
            LoginSessionManager.saveLoginInfo(new Gson().fromJson("{\"loginToken\":\"t1\"}", LoginResponseBean.DataBean.class),
                    "13800000000", "pwd-kept");
            // Supplies the remember-me cookie that the passport step is given alongside the kept
            // account.
            SuningSP.getInstance().putPreferencesVal("user_service_login_cookie", "remember-me");

            Robolectric.buildActivity(PSCGuestActivity.class, new Intent().putExtra("isLogin", true)).setup();

            LocalServer.idleUntil(() -> login.get() != null);
            // The body is the failure message, and the null check turns a missing request into a
            // failed assertion instead of an exception.
            assertTrue(String.valueOf(login.get()), login.get() != null && login.get().contains("userId=13800000000"));
        }
    }
}
