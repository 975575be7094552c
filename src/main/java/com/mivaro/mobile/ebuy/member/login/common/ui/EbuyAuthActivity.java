/*
 * Runs an authorization page that issues an auth code for the client id given in the launching
 * intent and returns it to the caller. onCreate reads the id, fills the header views through
 * initAuthInfo, and, if the user is not logged in, starts a login screen with request code 10. On
 * return, onActivityResult repaints the views on result code 1 and cancels otherwise. Pressing the
 * button runs AuthLoginTask with task id 10, and onNetResult returns the code in the "authCode"
 * extra with RESULT_OK. authIdValid, set by initAuthInfo, decides whether the button requests a
 * code or just cancels.
 */
package com.mivaro.mobile.ebuy.member.login.common.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.common.task.AuthLoginTask;
import com.mivaro.mobile.ebuy.member.login.loginb.ui.LoginActivityB;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.manager.abtest.AbTestManager;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.custom.CustomLogManager;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

public class EbuyAuthActivity extends SuningBaseActivity implements View.OnClickListener {
    private ImageView appIcon;
    private TextView appNameText;
    private TextView hintOneText;
    private TextView hintTwoText;

    /**
     * True only after initAuthInfo has seen a non-empty client id; onClick reads it to choose
     * between requesting a code and cancelling.
     */
    private boolean authIdValid = false;
    private String clientId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_auth_logon, true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.login_ebuy_auth_title);
        initViews();

        // Must be read before initAuthInfo, which decides validity and which views to show from
        // this value.
        clientId = getIntent().getStringExtra("client_id");

        initAuthInfo();
        // Runs after initAuthInfo, so the views are already filled; if a login starts,
        // initAuthInfo runs again when it returns, now with a logged-in user to name.
        startLoginIfNeeded();

        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.login_layer4_ebuy_auth));
    }

    private void initViews() {
        appIcon = (ImageView) findViewById(R.id.iv_auth_app);
        appNameText = (TextView) findViewById(R.id.tv_auth_app_name);
        hintOneText = (TextView) findViewById(R.id.tv_ebuy_auth_hint1);
        hintTwoText = (TextView) findViewById(R.id.tv_ebuy_auth_hint2);

        Button loginBtn = (Button) findViewById(R.id.btn_auth_login);
        loginBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_auth_login) {
            if (authIdValid) {
                // Two client ids are sent to the server under a different id chosen by build
                // environment: "prd" uses one id and every other environment the other. Any other
                // client id is sent unchanged.
                String clientId1 = clientId;
                if (!TextUtils.isEmpty(clientId) && ("pptv".equals(clientId) || "sport".equals(clientId))) {
                    if ("prd".equals(SuningUrl.ENVIRONMENT)) {
                        clientId1 = "PPTV_PRD_CLIENT_ID_PLACEHOLDER";
                    } else {
                        clientId1 = "PPTV_TEST_CLIENT_ID_PLACEHOLDER";
                    }
                }
                AuthLoginTask task = new AuthLoginTask(clientId1);
                // Id 10 is what onNetResult switches on to recognise this reply; it is unrelated
                // to the request code 10 used for the login screen.
                task.setId(10);
                executeNetTask(task);
            } else {
                // Without a client id there is nothing to authorize, so the button just closes the
                // page with a cancel result.
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // A missing task or result is treated as a failed authorization.
        if (null == task || null == result) {
            displayToast(R.string.login_auth_fail);
            return;
        }
        switch (task.getId()) {
            case 10:
                CustomLogManager.get(this).collect(task, PasswordRules.getStringRes(R.string.login_module_name_member), PasswordRules.getStringRes(R.string.login_interface_desc_login));

                if (result.isSuccess()) {
                    // The success payload is the auth code string; when it is empty nothing
                    // happens and the page stays open.
                    String code = (String) result.getData();
                    if (!TextUtils.isEmpty(code)) {
                        Intent intent = new Intent();
                        intent.putExtra("authCode", code);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    displayToast(R.string.login_auth_fail);
                }
                break;
        }
    }

    private void initAuthInfo() {
        // Leaves authIdValid false, so the views keep their layout defaults and the button only
        // cancels.
        if (TextUtils.isEmpty(clientId)) {
            SuningLog.i("认证唯一标识为空");
            authIdValid = false;
            return;
        }
        authIdValid = true;
        // The client id "epp_01" keeps both hint lines and appends the user's display name to the
        // first one. Any other id shows this app's icon and name, replaces the name with the
        // user's display name when there is one, and hides both hints.
        if ("epp_01".equals(clientId)) {
            appNameText.setText(R.string.login_auth_epp);
            getUserService().queryUserInfo(false, new UserService.QueryUserInfoCallback() {
                @Override
                public void onQuerySuccess(UserInfo userInfo) {
                    String userName = getDisplayName(userInfo);
                    if (!TextUtils.isEmpty(userName)) {
                        SpannableString spannableString = new SpannableString(userName);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#222222"));
                        // The span covers the whole name, from 0 to its length, so only the
                        // appended name turns dark gray and not the hint text before it; a failed
                        // query leaves the hint unchanged.
                        spannableString.setSpan(colorSpan, 0, userName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        hintOneText.append(" ");
                        hintOneText.append(spannableString);
                    }
                }

                @Override
                public void onQueryFail(int errorCode, String msg) {
                }
            });
        } else {
            appIcon.setImageResource(R.drawable.icon);
            appNameText.setText(R.string.app_name);
            getUserService().queryUserInfo(false, new UserService.QueryUserInfoCallback() {
                @Override
                public void onQuerySuccess(UserInfo userInfo) {
                    String userName = getDisplayName(userInfo);
                    if (!TextUtils.isEmpty(userName)) {
                        appNameText.setText(userName);
                    }
                }

                @Override
                public void onQueryFail(int errorCode, String msg) {
                }
            });

            hintOneText.setVisibility(View.GONE);
            hintTwoText.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the first non-empty value of nickName, userName and logonIdTM, in that order. It
     * returns an empty string for a null user or when all three are empty, which callers treat as
     * nothing to show.
     */
    private String getDisplayName(UserInfo userInfo) {
        String userName = "";
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.nickName)) {
                userName = userInfo.nickName;
            } else if (!TextUtils.isEmpty(userInfo.userName)) {
                userName = userInfo.userName;
            } else if (!TextUtils.isEmpty(userInfo.logonIdTM)) {
                userName = userInfo.logonIdTM;
            }
        }
        return userName;
    }

    private void startLoginIfNeeded() {
        if (!isLogin()) {
            Intent intent = new Intent();
            // The A/B value "dlrevision" picks the login screen: "1" opens LoginActivityB, and
            // anything else, including the default "0", opens LoginActivity. The "fromAuth" flag
            // is passed to the login screen either way.
            if ("1".equals(AbTestManager.getInstance().getAbTestValue(this, "dlrevision", "0"))) {
                intent.setClass(this, LoginActivityB.class);
            } else {
                intent.setClass(this, LoginActivity.class);
            }
            intent.putExtra("fromAuth", true);
            startActivityForResult(intent, 10);
        }
    }

    @Override
    public String getStatisticsTitle() {
        return getResources().getString(R.string.login_page_auth_static);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onBackKeyPressed() {
        // Back always cancels the authorization and returns true to report the key as handled.
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SuningLog.i(TAG, "onActivityResult " + requestCode + " resultCode " + resultCode);
        if (requestCode == 10) {
            // Result code 1 from the login screen counts as a login, and initAuthInfo then refills
            // the views with the user name now available. Any other result cancels the whole
            // authorization.
            if (resultCode == 1) {
                initAuthInfo();
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }
}
