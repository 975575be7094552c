/*
 * Runs the first step of binding a phone number to an account. The user types a phone number, Next
 * is enabled only while StringUtil.isPhone accepts it, and tapping Next asks PhoneCheckPresenter
 * to check the account. Results come back through the BindStepView methods: showCheckResult
 * handles known result codes, onVerifyRequested sends the SMS code for the number captured at tap
 * time, and openNextStep opens AccountBind2Activity. The child_account, child_account_password and
 * child_account_company_code extras received here are forwarded unchanged to both the bind and
 * register screens. Closing, or pressing back, logs the user out and opens guest mode.
 */
package com.mivaro.mobile.psc.accountbind.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.accountbind.constant.BindKeys;
import com.mivaro.mobile.psc.accountbind.presenter.PhoneCheckPresenter;
import com.mivaro.mobile.psc.accountbind.view.BindStepView;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.loginregister.custom.DelImgView;
import com.mivaro.mobile.psc.loginregister.custom.SimpleTextWatcher;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.mobile.psc.loginregister.ui.Register1Activity;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.BaseRespBean;
import com.mivaro.service.ebuy.service.user.UserService;

public class AccountBind1Activity extends SuningActivity implements View.OnClickListener, BindStepView {

    //下一步
    private Button mNextBtn;
    //手机号码输入框
    private EditText mPhoneNumEt;
    //手机号码
    private String mPhoneNum;
    //屏幕上下文
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bind1);
        // listener() runs after initData(), so the prefilled text never reaches the watcher;
        // initData therefore sets the button state itself.
        initViews();
        initData();
        listener();
    }

    @Override
    public BaseActivityPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Returns the concrete PhoneCheckPresenter because the inherited presenter field is cast to
     * that type in onClick and onVerifyRequested. Any other presenter class here would make those
     * casts fail.
     */
    public PhoneCheckPresenter buildPresenter() {
        return new PhoneCheckPresenter(this);
    }

    private void initViews() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_explain).setOnClickListener(this);
        mPhoneNumEt = (EditText) findViewById(R.id.et_phone);
        ((DelImgView) findViewById(R.id.img_delete_verification_code)).bindEditText(
            mPhoneNumEt);
        mNextBtn = (Button) findViewById(R.id.btn_next);
        mNextBtn.setOnClickListener(this);
        findViewById(R.id.tv_go_register).setOnClickListener(this);
    }

    private void initData() {
        context = this;
        // Prefills the field from the child_account extra; if the extra is absent, getStringExtra
        // returns null and the TextView shows empty text.
        if (getIntent() != null) {
            mPhoneNumEt.setText(getIntent()
                .getStringExtra("child_account"));
        }
        setButtonBackGround();
    }

    private void listener() {
        mPhoneNumEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setButtonBackGround();
            }
        });
    }

    //设置下一步按钮点击
    private void setButtonBackGround() {
        // Re-evaluated on every text change. For example, deleting one digit from a number that
        // isPhone accepted disables Next again.
        if (StringUtil.isPhone(mPhoneNumEt.getText().toString())) {
            mNextBtn.setEnabled(true);
        } else {
            mNextBtn.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                exitAccount();
                break;
            case R.id.iv_explain:
                // Info dialog with only a confirm label and no listener attached.
                displayDialog(null, getString(R.string.explain), null, null,
                    getString(R.string.confirm), null);
                break;
            case R.id.btn_next:
                mPhoneNum = mPhoneNumEt.getText().toString();
                ((PhoneCheckPresenter) presenter).checkAccountValid(mPhoneNum);
                break;
            case R.id.tv_go_register:
                toWhereByRouter();
                break;
            default:
                break;
        }
    }

    private void exitAccount() {
        // Shared by the close icon and the back key. On success it clears stored account info,
        // marks the user as not logged in, posts SrcUserEvent(1), opens guest mode and finishes.
        // On failure only a toast is shown and the screen stays open.
        getUserService().logout(new UserService.LogoutCallback() {
            @Override
            public void onLogoutResult(boolean isSuccess) {
                hideLoadingView();
                if (isSuccess) {
                    //清除用户信息
                    LoginSessionManager.resetAccountInfo();
                    LoginSessionManager.setPscUserLogin(false);
                    SuningApplication.getInstance().postEvent(
                        new SrcUserEvent(1));
                    //跳转到游客模式
                    new AppNavigator(context).openGuest();
                    AccountBind1Activity.this.finish();
                } else {
                    displayToast(context.getString(R.string.cancel_error));
                }
            }
        });
    }

    private void toWhereByRouter() {
        Intent activity = new Intent(AccountBind1Activity.this,
            Register1Activity.class);
        activity.putExtra("is_show_go_login", "not_show_go_login");
        // The three child-account extras are copied only when this activity has an intent; an
        // extra that is absent is forwarded as null.
        if (getIntent() != null) {
            activity.putExtra("child_account",
                getIntent().getStringExtra(
                    "child_account"));
            activity.putExtra("child_account_password",
                getIntent().getStringExtra(
                    "child_account_password"));
            activity.putExtra("child_account_company_code",
                getIntent().getStringExtra(
                    "child_account_company_code"));
        }
        startActivity(activity);
    }

    /**
     * Uses the stored mPhoneNum instead of reading the input field again.
     */
    @Override
    public void onVerifyRequested() {
        ((PhoneCheckPresenter) presenter).sendSmsCode(mPhoneNum);
    }

    @Override
    public void showCheckResult(BaseRespBean respBean) {
        String responseCode = respBean.getCode();
        // DAS_ACCOUNT_0001 offers registration, and DAS_ACCOUNT_0002 shows a dialog asking for a
        // different number. Any other code, including unrecognized ones, falls through to the
        // generic error toast with the server message.
        if ("DAS_ACCOUNT_0001".equals(responseCode)) {
            //不存在的手机号码
            showRegisterViaAppDialog();
        } else if ("DAS_ACCOUNT_0002".equals(responseCode)) {
            displayDialog(null, getString(R.string.please_change_phone), null, null,
                getString(R.string.confirm), null);
        } else {
            ErrorMessages.showErrorToast(responseCode,
                respBean.getMsg());
        }
    }

    @Override
    public void openNextStep() {
        // Opens step two with the phone number under BindKeys.phoneNumKey plus the same three
        // child-account extras. This screen is not finished, so it stays on the back stack under
        // step two.
        displayToast(R.string.alreadySendVerificationCode);
        Intent intent = new Intent(AccountBind1Activity.this,
            AccountBind2Activity.class);
        intent.putExtra(BindKeys.phoneNumKey, mPhoneNum);
        if (getIntent() != null) {
            intent.putExtra("child_account",
                getIntent().getStringExtra(
                    "child_account"));
            intent.putExtra("child_account_password",
                getIntent().getStringExtra(
                    "child_account_password"));
            intent.putExtra("child_account_company_code",
                getIntent().getStringExtra(
                    "child_account_company_code"));
        }
        startActivity(intent);
    }

    @Override
    public void showRequestError(BaseRespBean respBean) {
        ErrorMessages.showErrorToast(respBean.getCode(),
            respBean.getMsg());
    }

    /**
     * Confirm runs toWhereByRouter, the same register path as the go-register link; cancel has no
     * listener.
     */
    private void showRegisterViaAppDialog() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toWhereByRouter();
            }
        };
        displayDialog(null, getString(R.string.is_instant_register),
            getText(R.string.pub_cancel), null,
            getText(R.string.register_instant), onClickListener);
    }

    /**
     * The back key runs the same logout as the close icon, and true is returned before the logout
     * result is known.
     */
    @Override
    protected boolean onBackKeyPressed() {
        exitAccount();
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetworkError() {

    }
}
