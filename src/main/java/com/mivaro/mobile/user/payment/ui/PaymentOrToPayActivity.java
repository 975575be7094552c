package com.mivaro.mobile.user.payment.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.user.R;

/**
 * The user's orders to pay and paid orders, on two tabs. The "fragment_index" extra picks the tab
 * (0 to pay, 1 paid); the "orderNum" extra is handed to the tab's list, which scrolls to that order.
 */
public class PaymentOrToPayActivity extends SuningLsyBaseActivity implements View.OnClickListener {
    private TextView toPayTab;
    private TextView paidTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_payment_or_to_pay, true);
        setHeaderTitle(R.string.user_payment_or_to_pay_title);
        toPayTab = (TextView) findViewById(R.id.tv_tab_to_pay);
        paidTab = (TextView) findViewById(R.id.tv_tab_paid);
        toPayTab.setOnClickListener(this);
        paidTab.setOnClickListener(this);
        showTab(getIntent().getIntExtra("fragment_index", 0));
    }

    @Override
    public void onClick(View v) {
        showTab(v.getId() == R.id.tv_tab_paid ? 1 : 0);
    }

    private void showTab(int index) {
        Fragment fragment = index == 1 ? new PaymentRecordFragment() : new ToBePaidFragment();
        Bundle arguments = new Bundle();
        arguments.putString("orderNum", getIntent().getStringExtra("orderNum"));
        fragment.setArguments(arguments);
        getFragmentManager().beginTransaction().replace(R.id.payment_fragment_content, fragment).commit();
        toPayTab.setSelected(index != 1);
        paidTab.setSelected(index == 1);
    }
}
