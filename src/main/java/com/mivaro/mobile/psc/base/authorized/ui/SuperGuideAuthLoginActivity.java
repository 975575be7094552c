/*
 * Confirms a login from a scanned auth code. The code arrives in the launching intent, the user
 * picks a store from a popup, and the confirm button submits both with the user id through
 * LoginPresenter. The presenter answers with loadAuth, which shows a toast and closes the screen,
 * or with showError, which reveals the timeout tip and switches the button to rescanning. The
 * canConfirm flag records which of these two modes the single button is in; a store event or a new
 * intent switches it back to confirming.
 */
package com.mivaro.mobile.psc.base.authorized.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.authorized.bean.AuthLoginParams;
import com.mivaro.mobile.psc.base.authorized.contract.AuthContract;
import com.mivaro.mobile.psc.base.authorized.presenter.LoginPresenter;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.lsy.base.event.PSCStoreEvent;
import com.mivaro.mobile.psc.common.utils.PSCGetStoreUtil;
import com.mivaro.mobile.psc.common.utils.ToastUtil;

public class SuperGuideAuthLoginActivity extends SuningActivity implements AuthContract.AuthPresenter {

    private String authParams; //扫码获取的授权码参数
    private String storeCode;  //选择的门店code

    private PSCGetStoreUtil storeUtil;
    private Button confirmButton;  //扫码授权按钮
    private TextView timeoutTipView; //扫码超时提示
    private TextView storeNameView;  //切换的门店名称

    private boolean canConfirm = true; //按钮是点击还是扫码


    @Override
    public BaseActivityPresenter createPresenter() {
        // The presenter built here is the one onConfirmClick later casts to LoginPresenter.
        return createAuthPresenter();
    }

    //选择门店
    public void onSuningEvent(PSCStoreEvent event) {
        // Only the event fields are forwarded; all filtering happens in handleStoreEvent.
        handleStoreEvent(event.getId(), event.getStoreInfo(), event.isInit());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_guide_confirm_login, true);

        setSatelliteMenuVisible(false);
        setHeaderTitle("登录确认");
        setHeaderBackActionImageResource(R.drawable.super_guide_auth_login_back_icon); //设置返回按钮

        // initViews must run first because initStoreSelector attaches its listener to
        // storeNameView. storeUtil is created last, which works because the listener only reads it
        // when clicked.
        initViews();
        initStoreSelector();
        initData();
        initStoreUtil();
    }

    /**
     * 处理选择门店事件
     */
    private void handleStoreEvent(String eventID, StoreInfo storeInfo, Boolean isFirstInit) {
        //判断如果不是门店事件直接return
        if (TextUtils.isEmpty(eventID) || !"event_store_id".equals(eventID) || storeInfo == null) {
            // For any other event id or a missing store this returns without changes, so the
            // button mode stays as it was.
            return;
        }

        // Until this runs, storeCode is null, and a confirm click sends it that way.
        storeCode = storeInfo.getStoreCode();
        // An empty store name leaves the previous label in place while the code still changes.
        if (!TextUtils.isEmpty(storeInfo.getStoreName())) {
            storeNameView.setText(storeInfo.getStoreName());
        }

        //选择门店后隐藏timeoutTip 并设置button状态以及文案
        timeoutTipView.setVisibility(View.GONE);
        confirmButton.setText("确认登录");
        canConfirm = true;
    }

    private void initData() {
        Intent intent = getIntent();
        authParams = intent.getStringExtra("data_from_super_guide_app");
        if (TextUtils.isEmpty(authParams)) {
            Log.e(TAG, "initData: data from last page is null!");
            // Without an auth code there is nothing to confirm, so the screen closes. finish does
            // not stop onCreate, which still runs initStoreUtil afterwards.
            finish();
        }
    }

    /**
     * 初始化门店弹框
     */
    private void initStoreUtil() {
        storeUtil = new PSCGetStoreUtil(this, false, false);
    }

    /**
     * 初始化button以及提示textview的状态
     */
    private void initViews() {
        confirmButton = (Button) findViewById(R.id.btn_confirm_login);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });

        timeoutTipView = (TextView) findViewById(R.id.tv_login_time_out_tip);
        storeNameView = (TextView) findViewById(R.id.tv_store_name);
    }

    public LoginPresenter createAuthPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // super stores the new intent, so initData reads the new auth code from it.
        super.onNewIntent(intent);
        // As on first launch, an empty auth code in the new intent closes the screen.
        initData();
        //重新进入页面时恢复确认登录状态
        showTimeoutTip(false);
    }

    //选择门店
    private void initStoreSelector() {
        storeNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeUtil.showShopPopWindow(v);
            }
        });
    }

    /**
     * 点击确定按钮的处理 根据canConfirm情况
     * 为true时提交登录
     * 为false时(登录失败后)重新扫码
     */
    private void onConfirmClick() {
        //登录失败 需要重新扫码
        if (!canConfirm) {
            //打开扫码
            AppNavigator appNavigator = new AppNavigator(SuperGuideAuthLoginActivity.this);
            appNavigator.openCommonScan(111);
        } else {//提交登录

            // A fresh parameter object is built on each click, so storeCode and authParams are
            // read at that moment; on this path loginWay is always the string 0.
            AuthLoginParams authLoginParams = new AuthLoginParams();
            //声明需要的参数
            authLoginParams.setStoreCode(storeCode)
                    .setLoginWay("0")
                    .setCreatUser(getPSCUserService().getUserId())
                    .setAuthParams(authParams);

            ((LoginPresenter) presenter).login(authLoginParams);
        }
    }

    /**
     * Loading and network-error callbacks are left empty, so this screen shows nothing for them.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void loadAuth() {
        SuningLog.i(TAG, "onAuthLoginSuccess: ");
        ToastUtil.showMessage("登录成功");
        // After the toast, closing the screen is the only success step.
        finish();
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        SuningLog.i(TAG, "onAuthLoginFail: " + "errorCode = " + errorCode + ", errorMsg = " + errorMsg);
        //显示timeout tip提示重新扫码的 函数传参  显示tip
        showTimeoutTip(true);
    }

    /**
     * 根据传入的参数显示 二维码过期提示文案
     */
    private void showTimeoutTip(boolean isShow) {
        // true puts the button in rescan mode with the tip visible; false restores confirm mode,
        // matching what handleStoreEvent does inline.
        if (isShow) {
            timeoutTipView.setVisibility(View.VISIBLE);//显示超时提示文案
            confirmButton.setText("重新扫码"); //修改button文案状态
            canConfirm = false;
        } else {
            timeoutTipView.setVisibility(View.GONE);//隐藏超时提示文案
            confirmButton.setText("确认登录"); //修改button文案状态
            canConfirm = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
