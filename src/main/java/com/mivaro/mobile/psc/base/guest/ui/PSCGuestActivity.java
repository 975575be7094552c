/*
 * Guest landing screen that uses the session state and login events to decide whether to show the
 * guest header or move the user on. onCreate reads two intent flags, and checkLogin then picks one
 * of three paths: an account-in-progress header ("4"), a login-possible header ("5"), or
 * navigateNext. The stateCode field is shared state: each path sets it, and refreshHeader pushes
 * it to PSCGuestHeaderView. When started with is_from_initial, the activity reports its outcome to
 * the caller through result code 1111 with an is_auto_login_success extra instead of navigating on
 * its own.
 */
package com.mivaro.mobile.psc.base.guest.ui;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.base.guest.customview.PSCGuestHeaderView;
import com.mivaro.mobile.psc.common.constants.UrlConstants;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;

public class PSCGuestActivity extends SuningActivity {
    PSCGuestHeaderView headerView;
    /**
     * Starts empty, and the header ignores it until it is set to "4" or "5".
     */
    private String stateCode = "";
    private boolean fromInitial;

    /**
     * Event type 0 continues to the next screen, 6 is handled as a login timeout, and 1 resets the
     * header to the login-possible state; other types only reach the superclass.
     */
    @Override
    public void onSuningEvent(SrcUserEvent event) {
        super.onSuningEvent(event);
        if (event.getEventType() == 0) {
            navigateNext();
        } else if (event.getEventType() == 6) {
            handleLoginTimeout();
        } else if (event.getEventType() == 1) {
            stateCode = "5";
            refreshHeader();
        }
    }

    boolean loggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest);
        Intent intent = getIntent();
        if (intent != null) {
            // When the caller flags isLogin, the account service is cleared before the login check
            // below runs.
            loggedIn = intent.getBooleanExtra("isLogin", false);
        }
        if (loggedIn) {
            LoginSessionManager.clearAccountService();
        }
        if (getIntent() != null
                && getIntent().getBooleanExtra("is_from_initial", false)) {
            fromInitial = true;
        } else {
            fromInitial = false;
        }
        initViews();

        // Runs after initViews so that refreshHeader finds a non-null header view.
        checkLogin();
    }

    private void initViews() {
        headerView = (PSCGuestHeaderView) findViewById(R.id.view_guest_header);
    }

    /**
     * Order matters: the account flag wins over isLogin(), so a pending account shows "4" even
     * when isLogin() returns false.
     */
    private void checkLogin() {
        if (LoginSessionManager.hasAccountFlag()) {
            stateCode = "4";
            refreshHeader();
        } else if (!isLogin()) {
            stateCode = "5";
            refreshHeader();
        } else {
            navigateNext();
        }
    }

    /**
     * A login flag of "1" ends this screen, as a result for an initial launch or by opening the
     * main tab otherwise. Any other flag opens the apply-progress web page, chosen by
     * isNormalUser(), and keeps this activity open with its header redrawn.
     */
    public void navigateNext() {
        if (fromInitial) {
            if ("1".equals(getPSCUserService().getLoginFlag())) {
                Intent intent = new Intent();
                intent.putExtra("is_auto_login_success", true);
                // The caller started this activity for a result, and 1111 with true tells it the
                // automatic login succeeded.
                setResult(1111,intent);
                finish();
            } else {
                String url = AppConfig.BASE_URL;
                if (getPSCUserService().isNormalUser()) {
                    url += UrlConstants.applyProgress;
                } else {
                    url += UrlConstants.vipApplyProgress;
                }

                new AppNavigator(this).openWebViewWithStatistics(url);
                // Passes the current stateCode unchanged, so this only redraws the header.
                updateHeader(null, null);
            }
        } else {
            if ("1".equals(getPSCUserService().getLoginFlag())) {
                wakeupToHome();
            } else {
                String url = AppConfig.BASE_URL;
                if (getPSCUserService().isNormalUser()) {
                    url += UrlConstants.applyProgress;
                } else {
                    url += UrlConstants.vipApplyProgress;
                }
                new AppNavigator(this).openWebViewWithStatistics(url);
                updateHeader(null, null);
            }
        }
    }

    private void refreshHeader() {
        updateHeader(null, null);
    }

    private void updateHeader(String loginLabel, String stateMsg) {
        if (headerView != null) {
            headerView.updateState(stateCode, loginLabel, stateMsg);
        }
    }

    private void wakeupToHome() {
        new AppNavigator(this).openMainTab();
        SuningLog.e("---wakeupToHome---2");
        finish();
    }

    @Override
    public String getPagerStatistics() {
        return "";
    }

    @Override
    protected boolean onBackKeyPressed() {
        // Back exits the whole application instead of returning to a previous screen; returning
        // true marks the key as handled.
        SuningApplication.getInstance().exit();
        super.onBackKeyPressed();
        return true;
    }

    /**
     * For an initial launch the caller receives result 1111 with false. Otherwise the header goes
     * back to "5", and a timeout toast appears only when an account value is present.
     */
    private void handleLoginTimeout() {
        if(fromInitial){
            Intent intent = new Intent();
            intent.putExtra("is_auto_login_success", false);
            setResult(1111,intent);
            finish();
        }else {
            stateCode = "5";
            refreshHeader();
            if (GeneralUtils.isNotNull(getPSCUserService().getAccount())) {
                ToastUtil.showMessage(R.string.guest_login_timeout);
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks on each resume so that a login started elsewhere switches the header to "4"; a
        // missing flag leaves the current state as it was.
        if (LoginSessionManager.hasAccountFlag()) {
            stateCode = "4";
            refreshHeader();
        }
    }
}
