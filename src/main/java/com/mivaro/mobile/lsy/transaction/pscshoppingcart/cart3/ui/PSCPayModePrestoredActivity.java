/*
 * Runs the pre-deposit payment screen: it shows the amount and balance passed in the launching
 * intent, then asks PreDepositPresenter to load deposit details. The presenter answers through the
 * DepositPaymentView callbacks, which refresh the amounts and phone tip, start a 60-second resend
 * countdown for the SMS code, open the success page, or report failures. Confirm sends the typed
 * code to the presenter. When source equals "购物车", back presses and failures route to the order
 * list through the app router; otherwise the screen just finishes. The countdown timer is shared
 * between showLoading, its own callbacks and onDestroy.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.components.header.HeaderBar;
import com.mivaro.mobile.lsy.components.view.dialog.DialogBuilder;
import com.mivaro.mobile.lsy.transaction.CartNavigator;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.presenter.PreDepositPresenter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.PaymentInfo4DepositVO;
import com.mivaro.service.ebuy.view.DelImgView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.view.DepositPaymentView;
import com.mivaro.mobile.util.ClickGuard;

/**
 * @Name: PSCPayModePrestoredActivity
 * @Description: 预存款支付界面Activity
 */

public class PSCPayModePrestoredActivity extends SuningLsyBaseActivity implements View.OnClickListener, DepositPaymentView {

    //支付金额
    private TextView payNumText;
    //支付方式
    private TextView payWayText;
    //预存余额
    private TextView balanceText;
    //验证码提示
    private TextView verificationTipsText;
    //获取验证码按钮
    private TextView getCodeText;
    //验证码输入框
    private EditText verificationCodeEdit;
    //确认按钮
    private Button confirmButton;
    //删除图标(自定义)
    private DelImgView deleteIconView;
    //计时器
    private ResendCountDownTimer countDownTimer;
    //参数
    private String b2bOrderNo;
    private String preDeposit;
    private String totalPay;
    private String phoneNo;
    /**
     * b2cOrderNo is used only to open the success page in hideLoading; phoneNo is filled from the
     * presenter's reply, not from the intent.
     */
    private String b2cOrderNo;
    //来源
    private String source = "";

    /**
     * Delegates to newPresenter, so the presenter is a PreDepositPresenter, which the casts in
     * initData and onClick assume.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public PreDepositPresenter newPresenter() {
        return new PreDepositPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_transaction_psc_pay_mode_prestored, true);
        setHeaderTitle(R.string.lsy_transaction_cart3_prestored_confirm);
        setSatelliteMenuVisible(false);
        //初始化view
        initViews();
        //初始化数据
        initData();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        payNumText = (TextView) findViewById(R.id.cart3_prestored_pay_num);
        payWayText = (TextView) findViewById(R.id.cart3_prestored_pay_way);
        balanceText = (TextView) findViewById(R.id.cart3_prestored_balance);
        verificationTipsText = (TextView) findViewById(R.id.verification_code_tips);
        getCodeText = (TextView) findViewById(R.id.get_code);
        verificationCodeEdit = (EditText) findViewById(R.id.verification_code);
        confirmButton = (Button) findViewById(R.id.confirm);
        deleteIconView = (DelImgView) findViewById(R.id.delete_icon);
        confirmButton.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        // Binds the delete icon to the code field so that tapping it acts on that EditText.
        deleteIconView.setOperEditText(verificationCodeEdit);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        b2bOrderNo = getIntent().getStringExtra("b2bOrderNo");
        b2cOrderNo = getIntent().getStringExtra("b2cOrderNo");
        preDeposit = getIntent().getStringExtra("preDeposit");
        // Read as a Serializable and cast to String, so it is null when the extra is absent; every
        // check calls "购物车".equals(source), which is false for null.
        source = (String) getIntent().getSerializableExtra("source_from");
        totalPay = getIntent().getStringExtra("totalPay");
        // These intent values are shown only until showDepositInfo replaces them with the
        // presenter's values.
        payNumText.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, CollectionUtils.formatPrice(totalPay)));
        payWayText.setText(getString(R.string.lsy_transaction_cart3_predeposit_pay));
        // After the fields are filled, the presenter request goes out with the intent's order
        // number, deposit and total.
        balanceText.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, CollectionUtils.formatPrice(preDeposit)));
        ((PreDepositPresenter) presenter).requestPreDeposit(b2bOrderNo, preDeposit, totalPay);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.confirm) {
            // Only confirm is throttled; repeated taps on get_code each reach queryPreDeposit
            // until showLoading makes it unclickable.
            if (ClickGuard.isFastClick()) {
                return;
            }
            // An empty code gives a toast and no request; otherwise the code goes out with
            // b2bOrderNo and the intent's totalPay, not the total from showDepositInfo.
            if (CollectionUtils.isEmpty(verificationCodeEdit.getText().toString())) {
                displayToast("验证码不能为空，请输入验证码");
            } else {
                ((PreDepositPresenter) presenter).confirmPreDeposit(b2bOrderNo, verificationCodeEdit.getText().toString(), totalPay);
            }

        } else if (i == R.id.get_code) {
            ((PreDepositPresenter) presenter).queryPreDeposit("PRE_DEPOSIT");
        }
    }

    /**
     * Overwrites the intent-based amounts with the total and usable deposit from the reply, and
     * keeps the phone number for the tip text.
     */
    @Override
    public void showDepositInfo(PaymentInfo4DepositVO vo) {
        payNumText.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, CollectionUtils.formatPrice(vo.getTotalPay())));
        payWayText.setText(getString(R.string.lsy_transaction_cart3_predeposit_pay));
        balanceText.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, CollectionUtils.formatPrice(vo.getUsableDeposit())));
        phoneNo = vo.getPhoneNo();
        verificationTipsText.setText("验证码将发送至：" + phoneNo + "（该号码为您注册时预留的联系人手机号）");
    }

    /**
     * Uses a default failure text when msg is empty; the OK button leads to the order list for
     * cart-sourced screens and closes the screen otherwise.
     */
    @Override
    public void showError(String msg) {
        if (CollectionUtils.isEmpty(msg)) {
            msg = getString(R.string.lsy_transaction_cart3_get_predeposit_pay_fail);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("购物车".equals(source)) {
                    gotoOrderList();
                } else {
                    finish();
                }
            }
        };
        displayAlertMessag(msg, getString(R.string.lsy_transaction_btn_ok), listener);
    }

    /**
     * Cancels any running timer before making a new one, so only one countdown updates
     * getCodeText; get_code stays unclickable until onFinish.
     */
    @Override
    public void showLoading() {
        displayToast(getString(R.string.lsy_transaction_cart3_get_sms_code_success));
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new ResendCountDownTimer(60 * 1000, 1000);
        countDownTimer.start();
        getCodeText.setClickable(false);
    }

    @Override
    public void showToast(String msg) {
        displayToast(msg);
    }

    /**
     * Opens the order-submit success page for b2cOrderNo, sets result 105, the same code
     * gotoOrderList uses, and closes this screen.
     */
    @Override
    public void hideLoading() {
        new CartNavigator(this).openOrderSubmitSuccess(b2cOrderNo, "normal", "01");
        setResult(105);
        finish();
    }

    /**
     * For cart-sourced screens the dialog always uses its default text, because an empty string is
     * passed and msg is dropped; otherwise msg is toasted, with a fixed fallback.
     */
    @Override
    public void showNotice(String msg) {
        if ("购物车".equals(source)) {
            showPayFailDialog("");
        } else {
            if (CollectionUtils.isEmpty(msg)) {
                ToastUtil2.showToast(this, "订单支付失败");
            } else {
                ToastUtil2.showToast(this, msg);
            }
        }
    }

    @Override
    public void showResult(String msg) {
        // An empty message falls back to the fixed "验证码错误" toast.
        if (CollectionUtils.isNotEmpty(msg)) {
            ToastUtil2.showToast(msg);
        } else {
            ToastUtil2.showToast("验证码错误");
        }
    }

    /**
     * Cancelling here stops further onTick and onFinish calls from touching views after the
     * activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    public void onLoadingShow() {
    }

    public void onLoadingHide() {
    }

    /**
     * 支付失败弹框
     */
    private void showPayFailDialog(String string) {
        // An empty message is swapped for a default resource string; OK always goes to the order
        // list.
        if (CollectionUtils.isEmpty(string)) {
            string = getString(R.string.lsy_transaction_psc_cart2_yfb_commit_fail);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoOrderList();
            }
        };
        displayAlertMessag(string, getString(R.string.lsy_transaction_btn_ok), listener);
    }

    /**
     * 取消支付的弹框
     */
    private void showCancelPayDialog() {
        View.OnClickListener leftClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoOrderList();
            }
        };

        View.OnClickListener rightClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };

        // The left button leaves for the order list; the right listener is empty, so it takes no
        // action of its own, and with cancelable turned off the user must pick a button.
        DialogBuilder builder = new DialogBuilder().setMessage(getString(R.string.lsy_transaction_psc_act_cart2_cancel_pay)).setRightButton(getString(R.string.lsy_transaction_psc_act_cart2_to_pay), rightClick).setLeftButton(getString(R.string.lsy_transaction_psc_act_cart2_leave), leftClick);
        builder.setCancelable(false);
        showDialog(builder.build());

    }

    /**
     * 跳转订单列表
     */
    private void gotoOrderList() {
        // Opens the unpaid tab of the order list through router code "1051", marks the source as
        // "订单列表", then sets result 105 and finishes.
        Bundle bundle = new Bundle();
        bundle.putString("fromFlag", getString(R.string.lsy_transaction_mining_sales_tab_not_pay));
        bundle.putString("source_from", "订单列表");
        AppContext.getInstance().getRouter().dispatch(this, "1051", bundle);
        setResult(105);
        finish();
    }

    @Override
    public void onCreateHeader(HeaderBar headerBar) {
        // The header back button follows the same rule as onBackKeyPressed.
        headerBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("购物车".equals(source)) {
                    showCancelPayDialog();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onBackKeyPressed() {
        if ("购物车".equals(source)) {
            showCancelPayDialog();
        } else {
            finish();
        }
        // Returning true marks the back key as handled for every source, since this method already
        // shows the dialog or finishes.
        return true;
    }

    /**
     * 定时器
     */
    private class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label and makes the field clickable again, so another code can be
            // requested.
            getCodeText.setText("重新获取");
            getCodeText.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 59,990 ms left shows "59s", so the label starts at 59
            // rather than 60.
            getCodeText.setText(millisUntilFinished / 1000 + "s");
        }

    }
}
