/*
 * Shows the outcome of a payment and lets the cashier go back to billing. onCreate reads the
 * parcelled pay result and the store name from the launching intent. It then fills in the order
 * code, the formatted amount, the pay time and the cashier name, and wires up the continue button.
 * A click on that button asks CartNavigator to close the order page.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.transaction.CartNavigator;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PaymentValidateResult;

/**
 * 支付完成：收银台确认支付后的结果（extra "pay_result"）与门店名（extra "store_name"），继续开单回到购物车
 */
public class MSTNewPaySuccessActivity extends SuningLsyBaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_transaction_activity_mst_pay_success, true);
        setHeaderTitle(R.string.lsy_transaction_pay_success);
        // The extra is null when the launcher put none in; the check below then leaves the order,
        // amount, time and cashier views with their layout text.
        PaymentValidateResult.ResultDataBean result = getIntent().getParcelableExtra("pay_result");
        ((TextView) findViewById(R.id.tv_store_name)).setText(getIntent().getStringExtra("store_name"));
        // The store name above is set whether or not a pay result came in.
        if (result != null) {
            ((TextView) findViewById(R.id.tv_orderid)).setText(result.getOrderCode());
            ((TextView) findViewById(R.id.tv_pay_money)).setText(
                    getString(R.string.lsy_transaction_refund_money, CartUtils.formatPrice(result.getPayAmount())));
            ((TextView) findViewById(R.id.tv_pay_time)).setText(result.getPayTime());
            ((TextView) findViewById(R.id.tv_cashier)).setText(result.getCashierName());
        }
        // The activity itself is the click listener, and onClick filters by view id, so any other
        // view wired to it needs its own branch.
        findViewById(R.id.tv_continue_billing).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_continue_billing) {
            // A new navigator is built for each click, with this activity as both its context and
            // the page to close.
            new CartNavigator(this).closeOrderPage(this);
        }
    }
}
