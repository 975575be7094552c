/*
 * Hosts the bank list screen: onCreate hands the launching intent's extras to a new
 * BankListFragment as its arguments, then passes the fragment to the base activity's initFragment,
 * tagged with the fragment's simple class name.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

/**
 * 功能点描述：银行卡列表activity类
 */
public class BankListActivity extends BaseActivity{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29103, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        // The extras pass through unchanged, so the fragment finds the "cashierBean" argument that
        // its initViews reads.
        Bundle bundle = getIntent().getExtras();
        BankListFragment bankListFragment = new BankListFragment();
        bankListFragment.setArguments(bundle);
        initFragment(bankListFragment,BankListFragment.class.getSimpleName());
    }
}
