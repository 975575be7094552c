/*
 * Result screen after a payment, with two exits: back to the home flow or on to the payment
 * records. The home button shows a loading view and calls LoginSessionManager.clearAccountService.
 * The next SrcUserEvent hides the loading view and picks the next step by event type. Type 0
 * navigates by user role, type 6 posts a new type 1 event, and type 1 marks the user logged out
 * and opens login.
 */
package com.mivaro.mobile.psc.myinfo.payment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.common.constants.UrlConstants;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;

/**
 * 缴费成功页面
 */
public class PaymentSuccessActivity extends SuningActivity implements View.OnClickListener {

    private TextView homeButton;
    private TextView recordButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result, true);
        setHeaderTitle(R.string.payment_result);
        setSatelliteMenuVisible(false);
        initViews();
        initData();
    }

    private void initViews() {
        homeButton = (TextView) findViewById(R.id.tv_to_home);
        homeButton.setOnClickListener(this);
        recordButton = (TextView) findViewById(R.id.tv_to_record);
        recordButton.setOnClickListener(this);
    }

    private void initData() {
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_to_home:// 跳转首页
                showLoadingView();
                // The loading view stays up until onSuningEvent receives a SrcUserEvent and hides
                // it.
                LoginSessionManager.clearAccountService();
                break;

            case R.id.tv_to_record:// 缴费记录
                // Result code 1 is set before finish so the calling screen receives it. The record
                // list is then started as a new screen.
                setResult(1);
                this.finish();
                startActivity(new Intent(this, PaymentRecordActivity.class));
                break;

        }
    }


    @Override
    public void onSuningEvent(SrcUserEvent event) {
        super.onSuningEvent(event);
        hideLoadingView();
        if (event.getEventType() == 0) {
            navigateAfterPay();
        }else if (event.getEventType() == 6) {
            // Type 6 is turned into a new type 1 event posted through the application, so
            // receivers of that event take the login branch.
            SuningApplication.getInstance().postEvent(new SrcUserEvent(1));
        }else if (event.getEventType() == 1) {// 跳登录页面
            SuningApplication.getInstance().getUserService().setLoginState(false);
            LoginSessionManager.setPscUserLogin(false);
            gotoLogin();
        }
    }

    public void navigateAfterPay() {
        // 按用户身份跳主页或申办进度页
        if ("1".equals(getPSCUserService().getUserRole())) {
            new AppNavigator(this).openMainTab();
        } else {
            // Users whose role is not "1" get a web page at applyHost followed by applyProgress
            // for normal users, or vipApplyProgress otherwise.
            String url = AppConfig.applyHost;
            if (getPSCUserService().isNormalUser()) {
                url += UrlConstants.applyProgress;
            } else {
                url += UrlConstants.vipApplyProgress;
            }
            new AppNavigator(this).openWebViewWithStatistics(url);
        }
    }
}
