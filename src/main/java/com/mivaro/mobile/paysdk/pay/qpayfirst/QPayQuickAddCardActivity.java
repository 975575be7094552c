/*
 * Hosts QPayQuickAddCardFragment and keeps two response beans across recreation. onCreate reads
 * them from the saved state, or from the intent extras on first start. onSaveInstanceState writes
 * each one back when non-null. Back pops the fragment stack and finishes the activity only when
 * the stack is empty.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

public class QPayQuickAddCardActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    private CashierResponseInfoBean cashierBean;
    private NoCardResponseInfoBean noCardBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each method first defers to PatchProxy and skips its body when the proxy reports the
        // call as supported.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29294, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        // Either bean is null when its key is absent.
        cashierBean = savedInstanceState.getParcelable("cashierBean");
        noCardBean = savedInstanceState.getParcelable("noCardResponseInfoBean");

        // The fragment always gets the intent extras, even after a restart. The restored beans are
        // used here only to be saved again.
        Bundle args = getIntent().getExtras();
        QPayQuickAddCardFragment fragment = new QPayQuickAddCardFragment();
        fragment.setArguments(args);
        initFragment(fragment, "QPayQuickAddCardFragment");
        setHeadLeftBtn(null);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back pops one entry if any are stacked and finishes at the root with no confirmation
        // dialog, unlike QPayDelegateGuideActivity and QPayFirstActivity.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 29296, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Each bean is saved independently. A null one is omitted and restores as null.
        if (cashierBean != null) {
            outState.putParcelable("cashierBean", cashierBean);
        }
        if (noCardBean != null) {
            outState.putParcelable("noCardResponseInfoBean", noCardBean);
        }
    }
}
