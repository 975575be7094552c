package com.mivaro.mobile.rechargepaysdk.pay.cashier;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment2;
import com.mivaro.mobile.rechargepaysdk.pay.cashier.sheet.RechargePayFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.helper.RechargeResultHandler;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;

import java.util.List;

/**
 * The recharge cashier sheet: it opens on the pay page for the cashier in the extras ("cashierBean",
 * the channel "checkedModel", the first by default), and its pages open over it. Back leaves the top
 * page, or on the pay page ends the recharge as ABORT; a page that is paying keeps back from it.
 */
public class RechargeHomeActivity extends BaseActivity {
    private static final String PAY_PAGE = RechargePayFragment.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            showPayPage((CashierResponseInfoBean) extras.getParcelable("cashierBean"), extras.getInt("checkedModel"));
        }
    }

    /** Closes the pages over the sheet and opens the pay page with the channel at checkedModel. */
    public void showPayPage(CashierResponseInfoBean cashierInfo, int checkedModel) {
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Bundle args = new Bundle();
        args.putParcelable("cashierBean", cashierInfo);
        args.putInt("checkedModel", checkedModel);
        RechargePayFragment payFragment = new RechargePayFragment();
        payFragment.setArguments(args);
        replaceFragment(payFragment, PAY_PAGE, false);
    }

    /** The payment password was set anew: the password page opens again with the new settings. */
    public void onPayPwdReset() {
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        RechargePayFragment payFragment = (RechargePayFragment) manager.findFragmentByTag(PAY_PAGE);
        if (payFragment != null) {
            payFragment.showPasswordPage(true);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> pages = manager.getFragments();
        Fragment top = pages.isEmpty() ? null : pages.get(pages.size() - 1);
        if (top instanceof BaseFragment2 && ((BaseFragment2) top).isLocked()) {
            return;
        }
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.ABORT);
        }
    }
}
