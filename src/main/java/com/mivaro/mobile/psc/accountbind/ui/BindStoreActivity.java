/*
 * Shows a QR code built from the zxing_str extra and polls through LoginPresenter every three
 * seconds, waiting for the code to be scanned. The loop lives in mGetQRStatusHandler: each tick
 * starts a check unless one is still pending (isPollingLogin), then reschedules itself until
 * isClosePolling is set. startLogin ends polling and logs in with the account and password extras
 * plus the device id. A successful login saves the session and opens the main tab. Failure code
 * MF_LOGIN_0019 opens AccountNoAuthorityActivity, and any other failure logs out to guest mode.
 */
package com.mivaro.mobile.psc.accountbind.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.accountbind.constant.BindKeys;
import com.mivaro.mobile.psc.accountbind.presenter.LoginPresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.QrCodeUtils;
import com.mivaro.mobile.psc.accountbind.view.BindStoreView;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.lsy.login.bean.LoginResponseBean;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.BaseRespBean;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.user.UserService;

public class BindStoreActivity extends SuningActivity implements View.OnClickListener, BindStoreView {

    // 二维码
    private ImageView ivQR;
    //屏幕上下文
    private Context context = this;
    //查询是否用户是否已经扫码轮询标记:表示该方法是否正在执行
    private boolean isPollingLogin = false;
    //是否轮询关闭
    private boolean isClosePolling = false;
    //轮询
    private Handler mGetQRStatusHandler;
    //轮询的间隔时间
    private final int MESSAGE_DELAY = 1000 * 3;
    //门店（员工）账号
    private String mStaffAccount;
    //门店密码
    private String mStaffPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_store1);
        initViews();
    }

    @Override
    public BaseActivityPresenter createPresenter() {
        return buildPresenter();
    }

    //轮询查看该门店账号是否已经扫码
    private void getCheckUserExist() {
        //判断是否有可用的网络
        if (!isNetworkAvailable()) {
            showNetworkErrorToast();
        } else {
            isPollingLogin = true;
            ((LoginPresenter) presenter).checkUserExist();
        }

    }

    public LoginPresenter buildPresenter() {
        return new LoginPresenter(this);
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_exit_login).setOnClickListener(this);
        TextView tvStaffName = (TextView) findViewById(R.id.tv_name);
        TextView phoneHaoMa = (TextView) findViewById(R.id.iv_phone_num);
        ivQR = (ImageView) findViewById(R.id.iv_qr);
        if (getIntent() != null) {
            //电话号码
            phoneHaoMa.setText(getIntent().getStringExtra(
                BindKeys.phoneNumKey));
            String content = getIntent().getStringExtra("zxing_str");
            tvStaffName.setText(getIntent().getStringExtra("name"));
            try {
                // The QR side length is the pixel size of public_space_480px. A WriterException is
                // only printed and leaves the image empty, and polling still starts below.
                Bitmap qrCode = QrCodeUtils.createQrCode(content,
                    getResources().getDimensionPixelSize(R.dimen.public_space_480px));
                if (null != qrCode) {
                    ivQR.setImageBitmap(qrCode);
                }
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        // Starts polling with an immediate first tick. Example: ticks run at 0 s, 3 s and 6 s; if
        // the check started at 0 s has not answered by 3 s, that tick only reschedules.
        mGetQRStatusHandler.sendEmptyMessage(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The back icon finishes without logging out; pending ticks are removed in
                // onDestroy.
                finish();
                break;
            case R.id.tv_exit_login:
                exitAccount();
                break;
            default:
                break;
        }
    }

    @Override
    public void startLogin() {
        // The next tick sees isClosePolling and neither checks nor reschedules, which ends the
        // loop.
        isPollingLogin = false;
        isClosePolling = true;
        //停止接下来的轮询操作
        this.mStaffAccount = getIntent().getStringExtra(BindKeys.phoneNumKey);
        //取得密码
        mStaffPassword = getIntent().getStringExtra(BindKeys.passwordKey);
        ((LoginPresenter) presenter).login(mStaffAccount, mStaffPassword, getDeviceInfoService().deviceId);

    }

    @Override
    public void onPollResponse(BaseRespBean result) {
        this.isPollingLogin = false;
    }

    @Override
    public void onLoginSucceeded(LoginResponseBean.DataBean loginData) {
        // The account and password saved here are the ones read in startLogin, so this relies on
        // startLogin having run first.
        LoginSessionManager
            .saveLoginInfo(loginData, mStaffAccount,
                mStaffPassword);
        EventBusProvider.postEvent(new SrcUserEvent(0));
        new AppNavigator(this).openMainTab();
        finish();
    }

    @Override
    public void onLoginFailed(String errorCode, String errorMsg) {
        // MF_LOGIN_0019 leads to the no-authority screen, which itself offers only logout; any
        // other code logs out right here.
        if ("MF_LOGIN_0019".equals(errorCode)) {
            startActivity(new Intent(this, AccountNoAuthorityActivity.class));
            finish();
        } else {
            exitAccount();
        }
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
                    //跳转到游客模式
                    new AppNavigator(context).openGuest();
                    BindStoreActivity.this.finish();
                } else {
                    displayToast(context.getString(R.string.cancel_error));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every queued tick so no further checks start once the activity is destroyed.
        mGetQRStatusHandler.removeCallbacksAndMessages(null);
    }

    //轮询查询二维码是否已被扫描
    {
        // An instance initializer runs during construction, so the handler already exists when
        // onCreate reaches initViews. The no-argument Handler binds to the Looper of the thread
        // constructing the activity.
        mGetQRStatusHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                //是否已关闭查询
                if (!isClosePolling) {
                    if (!isPollingLogin) {
                        getCheckUserExist();
                    }
                    //轮询启动
                    mGetQRStatusHandler.sendEmptyMessageDelayed(1,
                        MESSAGE_DELAY);
                }
            }
        };
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetworkError() {

    }
}
