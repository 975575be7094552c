/*
 * Runs the second bind step: it shows the masked phone number received under BindKeys.phoneNumKey,
 * takes the SMS code, and sends phone and code to BindAccountPresenter. The resend button starts a
 * 60-second countdown as soon as the views are built and restarts it whenever onCodeSent reports a
 * new code. Results come back through BindResultView. On success the child-account extras are
 * stored through the PSC user service, the bind flag is set to "1" and the main tab opens. Codes
 * 1101, 1103 and 000002 become toasts; any other failure offers a dialog to go home or rebind.
 */
package com.mivaro.mobile.psc.accountbind.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.accountbind.constant.BindKeys;
import com.mivaro.mobile.psc.accountbind.presenter.BindAccountPresenter;
import com.mivaro.mobile.psc.myinfo.accoutsecurity.MaskUtils;
import com.mivaro.mobile.psc.accountbind.view.BindResultView;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.loginregister.custom.DelImgView;
import com.mivaro.mobile.psc.loginregister.custom.SimpleTextWatcher;
import com.mivaro.mobile.psc.loginregister.custom.verificationCode.RegetCodeButton;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.BaseRespBean;

public class AccountBind2Activity extends SuningActivity implements View.OnClickListener, BindResultView {

    //手机号码文本框
    private TextView mPhoneNumTv;
    //验证码输入框
    private EditText mVeifiCodeEt;
    //重新获取验证码
    private RegetCodeButton mReget;
    //确定按钮
    private Button mOKBtn;
    //手机号码
    private String phone;
    //屏幕上下文
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bind2, true);
        setHeaderTitle(getString(R.string.account_bind));
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        initViews();
        readIntent();
        listener();
    }

    @Override
    public BaseActivityPresenter createPresenter() {
        return buildPresenter();
    }

    public BindAccountPresenter buildPresenter() {
        return new BindAccountPresenter(this);
    }

    private void initViews() {
        mPhoneNumTv = (TextView) findViewById(R.id.tv_phone);
        mVeifiCodeEt = (EditText) findViewById(R.id.et_verification_code);
        ((DelImgView) findViewById(R.id.img_delete_verification_code)).bindEditText(
            mVeifiCodeEt);
        mReget = (RegetCodeButton) findViewById(R.id.btn_send_verification_code);
        mReget.setOnClickListener(this);
        // The total is set before startCountdown, so the very first countdown already runs for 60
        // seconds.
        mReget.setTotalSeconds(60);
        mReget.startCountdown();
        mReget.setIdleText(getString(R.string.resend));
        mOKBtn = (Button) findViewById(R.id.btn_ok);
        mOKBtn.setOnClickListener(this);

    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // phone stays null when there is no intent; the emptiness check in onClick then skips
            // resend requests.
            phone = intent.getStringExtra(BindKeys.phoneNumKey);
            mPhoneNumTv.setText(getString(R.string.send_to_phone,
                MaskUtils.maskPhone(phone)));
        }
    }

    private void listener() {
        mVeifiCodeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty code enables OK; neither length nor format is checked here.
                if (TextUtils.isEmpty(s.toString())) {
                    mOKBtn.setEnabled(false);
                } else {
                    mOKBtn.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_verification_code:
                // Resend is requested only when a phone number was received. The countdown is
                // restarted in onCodeSent, not at the click.
                if (!TextUtils.isEmpty(phone)) {
                    ((BindAccountPresenter) presenter)
                        .sendSmsCode(phone);
                }
                break;
            case R.id.btn_ok:
                // The code is passed exactly as typed, without trimming.
                String mVCContent = mVeifiCodeEt.getText().toString();
                ((BindAccountPresenter) presenter).bindPhone(
                    phone, mVCContent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCodeSent() {
        displayToast(R.string.alreadySendVerificationCode);
        // Restarting the countdown holds the resend button for another 60 seconds. Clearing the
        // field fires the watcher, which disables OK until a new code is typed.
        this.mReget.startCountdown();
        mVeifiCodeEt.setText("");
    }

    @Override
    public void showBindResult(BaseRespBean result) {
        // A null result shows nothing; otherwise the code and message go to ErrorMessages as a
        // toast.
        if (result != null) {
            ErrorMessages.showErrorToast(result.getCode(),
                result.getMsg());
        }
    }

    @Override
    public void onBindSucceeded() {
        // Stores the three child-account extras passed on from step one; any that are missing are
        // stored as null. This screen is not finished after the main tab opens.
        if (getIntent() != null) {
            getPSCUserService()
                .saveChildAccount(
                    getIntent().getStringExtra(
                        "child_account"));
            getPSCUserService().saveChildAccountPassword(
                getIntent().getStringExtra(
                    "child_account_password"));
            getPSCUserService().saveChildAccountCompanyCode(
                getIntent().getStringExtra(
                    "child_account_company_code"));
        }
        getPSCUserService().setBindFlag("1");
        new AppNavigator(this).openMainTab();
    }

    @Override
    public void showBindError(BaseRespBean respBean) {
        String errorCode = respBean.getCode();
        // These three codes only produce a toast and keep the user on this screen; any other code
        // opens the go-home or rebind dialog.
        if ("1101".equals(errorCode) || "1103".equals(errorCode)
            || "000002".equals(errorCode)) {
            ErrorMessages.showErrorToast(respBean.getCode(),
                respBean.getMsg());
        } else {
            View.OnClickListener registerListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Go home opens the main tab and finishes this screen.
                    new AppNavigator(context).openMainTab();
                    AccountBind2Activity.this.finish();
                }
            };
            // Rebind keeps the user here and stops the resend countdown so that a new code can be
            // requested.
            View.OnClickListener cancelListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 绑定失败 直接重新绑定
                    mReget.stopCountdown();
                }
            };

            displayDialog(null, getString(R.string.bind_fail),
                getText(R.string.go_home), registerListener,
                getText(R.string.rebind), cancelListener);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetworkError() {

    }
}
