/*
 * Shows a role chooser and reacts to three taps: the boss image opens the home web view, the staff
 * image forwards the incoming phone number and password extras to PerfectStaffInfoActivity, and
 * the logout text logs the user out. The back key also logs out instead of closing the screen.
 * Logout runs asynchronously through UserService. Only a successful result clears the local
 * session, posts a user event, opens the guest entry and finishes this activity.
 */
package com.mivaro.mobile.psc.accountbind.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.accountbind.constant.BindKeys;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.service.ebuy.service.user.UserService;

/**
 * 选择角色
 */
public class SelectRoleActivity extends SuningActivity implements View.OnClickListener{
    /**
     * Held so the anonymous logout callback can reach this activity for string lookup and
     * navigation.
     */
    private Context activityContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_role);
        bindClickListeners();
    }

    private void bindClickListeners(){
        this.findViewById(R.id.tv_logout).setOnClickListener(this);
        this.findViewById(R.id.iv_select_boss).setOnClickListener(this);
        this.findViewById(R.id.iv_select_staff).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_logout:
                logout2();
                break;
            case R.id.iv_select_boss:
                new AppNavigator(this).openHomeWebViewV();
                break;
            case R.id.iv_select_staff:
                Intent staffIntent = new Intent(this,PerfectStaffInfoActivity.class);
                // Both extras are copied unchanged from the intent that started this screen; if
                // absent they are null and are passed on as null.
                String phoneNumber = getIntent().getStringExtra(BindKeys.phoneNumKey);
                String password = getIntent().getStringExtra(BindKeys.passwordKey);
                staffIntent.putExtra(BindKeys.phoneNumKey,phoneNumber);
                staffIntent.putExtra(BindKeys.passwordKey,password);
                startActivity(staffIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean onBackKeyPressed() {
        logout2();
        return true;
    }

    private void logout2() {
        UserService userService = getUserService();
        userService.logout(new UserService.LogoutCallback() {
            @Override
            public void onLogoutResult(boolean success) {
                hideLoadingView();
                if (success) {
                    StatisticsReporter.trackClick(StatisticsIds.LOGOUT_CLICK);
                    // The session is cleared before the event is posted, so subscribers handling
                    // it find the user already logged out.
                    LoginSessionManager.resetAccountInfo();
                    LoginSessionManager.setPscUserLogin(false);
                    SuningApplication.getInstance().postEvent(new SrcUserEvent(1));
                    new AppNavigator(activityContext).openGuest();
                    finish();
                } else {
                    // On failure the activity stays open and the user stays logged in.
                    displayToast(activityContext.getString(R.string.cancel_error));
                }
            }
        });
    }

}
