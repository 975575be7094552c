/*
 * Runs the screen where the user pays an order by enterprise withholding, confirmed with an SMS
 * verification code. onCreate reads the order numbers, source and total from the intent, shows the
 * amount and asks the presenter to query withholding details by the b2b order number. Tapping
 * get_code asks the presenter to send a code, and its success callback starts a 60-second resend
 * lock. Confirm sends the typed code with the b2b order number, and on success the order-success
 * page opens with the b2c order number. The shared sourceFrom value decides whether back presses
 * and failures lead to a leave dialog or order list, or simply close the page.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.components.header.HeaderBar;
import com.mivaro.mobile.lsy.components.view.dialog.DialogBuilder;
import com.mivaro.mobile.lsy.transaction.CartNavigator;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.presenter.EnterpriseWithholdPresenter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.PaymentEnterpriseWithhold;
import com.mivaro.service.ebuy.view.DelImgView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.view.EnterpriseWithholdView;
import com.mivaro.mobile.util.ClickGuard;

/**
 * The presenter is built with this activity as its view, so its results come back through the show
 * and hide callbacks below rather than through return values.
 */
public class PSCPayModeEnterpriseWithholdActivity extends SuningLsyBaseActivity<EnterpriseWithholdPresenter, EnterpriseWithholdView> implements View.OnClickListener, EnterpriseWithholdView {
    private TextView payNumText;
    private TextView payWayText;
    private TextView verificationTipsText;
    private TextView getCodeText;
    private EditText verificationCodeInput;
    private Button confirmButton;
    private DelImgView deleteIcon;
    private String b2bOrderNo;
    private String b2cOrderNo;
    private String totalPay;
    /**
     * initData overwrites this default with the intent extra, which can be null. Every check uses
     * "购物车".equals(sourceFrom), so a null source takes the same branch as any other non-cart
     * source.
     */
    private String sourceFrom = "";
    /**
     * Set only in showWithholdInfo and used only to build the tip text.
     */
    private String phoneNo;
    /**
     * Stays null until the first code is sent, and is cancelled and cleared in onDestroy.
     */
    private ResendCountDownTimer countDownTimer;

    @Override
    public EnterpriseWithholdPresenter createPresenter() {
        return new EnterpriseWithholdPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_transaction_psc_pay_mode_enterprise_withhold, true);
        setHeaderTitle(R.string.lsy_transaction_cart3_prestored_confirm);
        setSatelliteMenuVisible(false);
        initViews();
        // initViews must run first, because initData writes into payNumText and payWayText.
        initData();
    }


    private void initViews() {
        payNumText = (TextView) findViewById(R.id.cart3_prestored_pay_num);
        payWayText = (TextView) findViewById(R.id.cart3_prestored_pay_way);
        verificationTipsText = (TextView) findViewById(R.id.verification_code_tips);
        getCodeText = (TextView) findViewById(R.id.get_code);
        verificationCodeInput = (EditText) findViewById(R.id.verification_code);
        confirmButton = (Button) findViewById(R.id.confirm);
        deleteIcon = (DelImgView) findViewById(R.id.delete_icon);
        confirmButton.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        deleteIcon.setOperEditText(verificationCodeInput);
    }

    private void initData() {
        b2bOrderNo = getIntent().getStringExtra("b2bOrderNo");
        b2cOrderNo = getIntent().getStringExtra("b2cOrderNo");
        // This extra is read as a Serializable and cast, so a missing extra gives null, while a
        // non-String value would throw ClassCastException.
        sourceFrom = (String) getIntent().getSerializableExtra("source_from");
        totalPay = getIntent().getStringExtra("totalPay");
        // Shows the amount passed in the intent until showWithholdInfo replaces it with the total
        // from the query result.
        payNumText.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, CollectionUtils.formatPrice(totalPay)));
        payWayText.setText(getString(R.string.lsy_transaction_cart3_enterprise_withhold_pay));
        // Only the b2b order number is used for the query and the verification. The b2c number is
        // kept for the success page.
        presenter.queryEnterpriseWithhold(b2bOrderNo);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm) {
            // Both buttons are debounced. Repeat taps on get_code are also stopped by
            // setClickable(false) once a code has been sent.
            if (ClickGuard.isFastClick()) {
                return;
            }
            if (CollectionUtils.isEmpty(verificationCodeInput.getText().toString())) {
                displayToast("验证码不能为空，请输入验证码");
            } else {
                presenter.verifyEnterpriseWithhold(b2bOrderNo, verificationCodeInput.getText().toString());
            }
        } else if (id == R.id.get_code) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            // The send-code request carries only this fixed pay-mode value, not the order numbers.
            presenter.submitEnterpriseWithhold("ENTERPRISE_WITHHOLD");
        }
    }

    @Override
    public void showWithholdInfo(PaymentEnterpriseWithhold enterpriseWithhold) {
        // Overwrites the amount and pay-way text set in initData with the queried values.
        payNumText.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, CollectionUtils.formatPrice(enterpriseWithhold.getTotalPay())));
        payWayText.setText(getString(R.string.lsy_transaction_cart3_enterprise_withhold_pay));
        phoneNo = enterpriseWithhold.getPhoneNo();
        String phoneText = "验证码将发送至：" + phoneNo + "（该号码为您注册时预留的联系人手机号）";
        verificationTipsText.setText(phoneText);
    }

    @Override
    public void showError(String errorMsg) {
        String content;
        // An empty message falls back to the generic payment-failure string.
        if (CollectionUtils.isEmpty(errorMsg)) {
            content = getString(R.string.lsy_transaction_cart3_get_predeposit_pay_fail);
        } else {
            content = errorMsg;
        }
        View.OnClickListener confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming the alert leads to the unpaid order list when the page was opened
                // from the cart, and otherwise just closes the page.
                if ("购物车".equals(sourceFrom)) {
                    goToOrderList();
                } else {
                    finish();
                }
            }
        };
        displayAlertMessag(content, getString(R.string.pub_confirm), confirmListener);
    }

    @Override
    public void showLoading() {
        // Reached after a code is sent: it toasts success, then locks get_code until the countdown
        // ends.
        displayToast(getString(R.string.lsy_transaction_cart3_get_sms_code_success));
        // Runs for 60 s, ticking once per second. Each call cancels any running timer, then
        // creates and starts a fresh one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Lasts 60,000 ms with a 1,000 ms tick. Cancelling the old timer first stops two timers
        // from writing to get_code.
        countDownTimer = new ResendCountDownTimer(60000, 1000);
        countDownTimer.start();
        // Only ResendCountDownTimer.onFinish makes get_code clickable again.
        getCodeText.setClickable(false);
    }

    @Override
    public void showToast(String errorMsg) {
        displayToast(errorMsg);
    }

    @Override
    public void hideLoading() {
        // This is the success path. It opens the order-success page for the b2c order, returns
        // result 105 and closes this page.
        new CartNavigator(this).openOrderSubmitSuccess(b2cOrderNo, "normal", "01");
        setResult(105);
        finish();
    }

    @Override
    public void showNotice(String errorMsg) {
        if ("购物车".equals(sourceFrom)) {
            // For cart-sourced pages the message passed in is ignored, and the empty string makes
            // showCommitFailAlert use its default text.
            showCommitFailAlert("");
        } else {
            if (CollectionUtils.isEmpty(errorMsg)) {
                ToastUtil2.show(this, "订单支付失败");
            } else {
                ToastUtil2.show(this, errorMsg);
            }
        }
    }

    @Override
    public void showResult(String errorMsg) {
        if (CollectionUtils.isNotEmpty(errorMsg)) {
            ToastUtil2.show(errorMsg);
        } else {
            // A blank message falls back to a fixed wrong-code text.
            ToastUtil2.show("验证码错误");
        }
    }

    public void onRequestStart() {

    }

    @Override
    public void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching the views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    public void onRequestEnd() {

    }

    /**
     * Non-static inner class, so it holds the activity and writes straight to getCodeText.
     */
    private class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeText.setText("重新获取");
            getCodeText.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 42,300 ms remaining shows as "42s".
            getCodeText.setText(millisUntilFinished / 1000 + "s");
        }
    }

    private void showCommitFailAlert(String content) {
        // Callers may pass an empty string to get the default commit-fail text.
        if (CollectionUtils.isEmpty(content)) {
            content = getString(R.string.lsy_transaction_psc_cart2_yfb_commit_fail);
        }
        View.OnClickListener confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToOrderList();
            }
        };
        displayAlertMessag(content, getString(R.string.pub_confirm), confirmListener);
    }

    /**
     * Asks a cart-sourced user to confirm leaving. The left button goes to the order list, and the
     * right button's listener does nothing, so the user stays on this page.
     */
    private void showLeaveDialog() {
        View.OnClickListener confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToOrderList();
            }
        };
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
        DialogBuilder builder = new DialogBuilder()
                .setMessage(getString(R.string
                        .lsy_transaction_psc_act_cart2_cancel_pay))
                .setRightButton(getString(R.string.lsy_transaction_psc_act_cart2_to_pay), cancelListener)
                .setLeftButton(getString(R.string.lsy_transaction_psc_act_cart2_leave), confirmListener);
        // Marked not cancelable, so the user has to choose one of the two buttons.
        builder.setCancelable(false);
        showDialog(builder.build());
    }

    // Opens the unpaid tab of the order list and closes this page.
    private void goToOrderList() {
        Bundle bundle = new Bundle();
        bundle.putString("fromFlag", getString(R.string.lsy_transaction_mining_sales_tab_not_pay));
        bundle.putString("source_from","订单列表");
        AppContext.getInstance().getPageRouter().dispatch(this, "1051", bundle);
        // Uses the same result code 105 as the success path, so the caller gets 105 whether the
        // order was paid or the user left for the order list.
        setResult(105);
        finish();
    }

    @Override
    public void onCreateHeader(HeaderBar header) {
        header.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back button and the hardware back key share this branch, so both
                // behave the same.
                if ("购物车".equals(sourceFrom)) {
                    showLeaveDialog();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onBackKeyPressed() {
        if ("购物车".equals(sourceFrom)) {
            showLeaveDialog();
        } else {
            finish();
        }
        // Returns true in both branches, so the back key is always treated as handled here.
        return true;
    }
}
