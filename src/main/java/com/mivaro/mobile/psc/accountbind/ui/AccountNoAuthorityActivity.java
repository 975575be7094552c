/*
 * Shows a screen for an account without authority, where logging out is the only way on: both the
 * exit button and the back key call exitAccount. On a successful logout it records
 * LOGOUT_EVENT_ID, clears stored account info, marks the user as not logged in, posts
 * SrcUserEvent(1), opens guest mode and finishes. If logout fails, a toast is shown and the screen
 * stays.
 */
package com.mivaro.mobile.psc.accountbind.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.service.ebuy.service.user.UserService;

public class AccountNoAuthorityActivity extends SuningActivity {

    //屏幕上下文
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_no_authority);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.btn_exit_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitAccount();
            }
        });
    }

    @Override
    protected boolean onBackKeyPressed() {
        // The back key also logs out, and true is returned before the logout result is known.
        exitAccount();
        return true;
    }

    private void exitAccount() {
        getUserService().logout(new UserService.LogoutCallback() {
            @Override
            public void onLogoutResult(boolean isSuccess) {
                hideLoadingView();
                if (isSuccess) {
                    StatisticsReporter.trackClick(StatisticsIds.LOGOUT_EVENT_ID);
                    //清除用户信息
                    LoginSessionManager.resetAccountInfo();
                    LoginSessionManager.setPscUserLogin(false);
                    SuningApplication.getInstance().postEvent(
                        new SrcUserEvent(1));
                    new AppNavigator(context).openGuest();
                    AccountNoAuthorityActivity.this.finish();
                } else {
                    displayToast(context.getString(R.string.cancel_error));
                }
            }
        });
    }

}
