/*
 * Runs the add-card flow around QPayAddCardFragment. onCreate places that fragment with the launch
 * or restored bundle as its arguments and keeps the cashier bean and front-cashier flag from the
 * same bundle. onBackPressed checks which tagged fragments are present and either asks to abort,
 * ignores the press, pops the back stack, or lets the add-card fragment show its abandon dialog.
 * onSaveInstanceState writes the two fields back so a recreated activity reads them again in
 * onCreate.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

public class QPayFirstActivity extends BaseActivity {
    /**
     * Each method first defers to PatchProxy and skips its body when the proxy reports the call as
     * supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    CashierResponseInfoBean cashierBean;
    boolean isFrontCashier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29271, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // After a restart the saved bundle, which holds only cashierBean and isFrontCashier,
        // becomes the fragment's arguments in place of the original extras.
        if (savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        cashierBean = savedInstanceState.getParcelable("cashierBean");
        isFrontCashier = savedInstanceState.getBoolean("isFrontCashier", false);
        QPayAddCardFragment fragment = new QPayAddCardFragment();
        fragment.setArguments(savedInstanceState);
        replaceFragment(fragment, "QPayAddCardFragment", false);
        setHeadLeftBtn(null);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29272, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters here. An SMS fragment present shows the abort dialog,
        // QPaySingCardInfoFragment swallows the press entirely, and only after both checks is the
        // back stack considered.
        if (getSupportFragmentManager().findFragmentByTag("QPayBankSMSFragment") != null) {
            showExitDialog();
            return;
        } else if (getSupportFragmentManager().findFragmentByTag("QPaySingCardInfoFragment") != null) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            // With entries on the stack, the press is ignored while QPayBankSecondSMSFragment is
            // present. Otherwise exactly one entry is popped.
            if (getSupportFragmentManager().findFragmentByTag("QPayBankSecondSMSFragment") == null) {
                getSupportFragmentManager().popBackStack();
            }
        } else if (cashierBean != null) {
            // withExit is false only for an activated first account outside the front cashier.
            // Every other combination, e.g. an inactive account or isFrontCashier true, passes
            // true. Precondition: the account list has at least one entry.
            if (cashierBean.getEppAccountUserInfoList().get(0).isIsActivate() && !isFrontCashier) {
                applyCardBackAction(false);
            } else {
                applyCardBackAction(true);
            }
        }
    }

    private void applyCardBackAction(boolean withExit) {
        if (PatchProxy.proxy(new Object[]{withExit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 29273, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The tag must match the one given to replaceFragment in onCreate.
        QPayAddCardFragment fragment = (QPayAddCardFragment) getSupportFragmentManager().findFragmentByTag("QPayAddCardFragment");
        fragment.showAbandonDialog(withExit);
    }

    /**
     * Same no/yes confirmation as in QPayDelegateGuideActivity. No only dismisses; yes dismisses
     * and reports ABORT without finishing here.
     */
    private void showExitDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("content", ResourceUtils.getString(R.string.paysdk_pay_not_complete));
        args.putString("leftTxt", ResourceUtils.getString(R.string.paysdk_no));
        args.putString("rightTxt", ResourceUtils.getString(R.string.paysdk_yes));
        DialogHelper.setLeftBtnTxt(args, ResourceUtils.getString(R.string.paysdk_no));
        DialogHelper.setRightBtnTxt(args, ResourceUtils.getString(R.string.paysdk_yes));
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29276, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogHelper.dismiss();
            }
        });
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29277, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogHelper.dismiss();
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        DialogHelper.show(getSupportFragmentManager(), args);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 29275, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Both values are saved only with a non-null cashierBean. Without it, isFrontCashier is
        // dropped too and restores as false.
        if (cashierBean != null) {
            outState.putParcelable("cashierBean", cashierBean);
            outState.putBoolean("isFrontCashier", isFrontCashier);
        }
    }
}
