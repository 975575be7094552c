package com.mivaro.mobile.transfersdk.pay.cashierpay.newPayActivity;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.BaseSheetActivity;
import com.mivaro.mobile.transfersdk.pay.cashierpay.fragment.PasswordInputFragment;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.PayResultNotifier;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.fragments.FragmentStackUtils;

/**
 * The transfer cashier's screen, opened by CashierPrepareActivity with the loaded "cashierBean": it
 * shows the pay page (PasswordInputFragment) for the chosen channel, the first one at the start;
 * PayResultNotifier.backToCashier brings it back with another channel ("checkedModelIndex"). After the
 * pay password was set or reset from one of its pages, the phone password counts as open and the pay
 * page asks for the password again when the screen is back. Back asks the top page first, then goes
 * back a page, and leaves the transfer (ABORT) from the pay page.
 */
public class NewTransferEnteryActivity extends BaseSheetActivity {
    private static final String PAY_PAGE = PasswordInputFragment.class.getSimpleName();
    private CashierResponseInfoBean cashierBean;
    private boolean passwordChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        cashierBean = args == null ? null : (CashierResponseInfoBean) args.getParcelable("cashierBean");
        if (cashierBean == null || cashierBean.getPayModeStamp() == null || cashierBean.getPayModeStamp().isEmpty()) {
            PayResultNotifier.notifyResult(SNTransferPay.SDKResult.ERROR);
            return;
        }
        if (savedInstanceState == null) {
            showPayPage(getIntent().getIntExtra("checkedModelIndex", 0));
        }
    }

    private void showPayPage(int checkedModel) {
        Bundle args = new Bundle();
        args.putParcelable("cashierBean", cashierBean);
        args.putInt("checkedModel", checkedModel);
        PasswordInputFragment payPage = new PasswordInputFragment();
        payPage.setArguments(args);
        replaceFragment(payPage, PAY_PAGE, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fragmentManager.popBackStackImmediate(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showPayPage(intent.getIntExtra("checkedModelIndex", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (passwordChanged) {
            passwordChanged = false;
            fragmentManager.popBackStackImmediate(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
            PasswordInputFragment payPage = (PasswordInputFragment) fragmentManager.findFragmentByTag(PAY_PAGE);
            if (payPage != null) {
                payPage.showPasswordFragment(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (FragmentStackUtils.checkTopFragment(this)) {
            return;
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            PayResultNotifier.notifyResult(SNTransferPay.SDKResult.ABORT);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("cashierBean", cashierBean);
    }

    /** The pay password was set: the phone password is open, and the password page comes again. */
    public void onPayPwdSet() {
        cashierBean.getSecurity().setIsOpenPhonePwd(true);
        passwordChanged = true;
    }
}
