package com.mivaro.mobile.paysdk.pay.cashierpay.fragments;

import com.mivaro.mobile.paysdk.pay.common.utils.state.ActivityStateUtil;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.PayActivityManager;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;

/**
 * A page of the cashier's sheet (pay, sales details, result). It knows the sheet screen that holds it,
 * which opens the next pages, and it is listed with the cashier's pages while attached, so that ending
 * the payment closes it too. The page's root view takes the taps that would reach the page under it.
 */
public abstract class CashierFragment extends Fragment implements ActivityStateUtil.BackHandler {
    protected Activity activity;
    protected PayBaseSheetActivity hostActivity;
    // The host when it is not the cashier's sheet activity (a front cashier).
    protected Activity frontCashier;
    protected View rootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        if (activity instanceof PayBaseSheetActivity) {
            hostActivity = (PayBaseSheetActivity) activity;
        } else {
            frontCashier = activity;
        }
        PayActivityManager.getInstance().addCashierFragment(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        PayActivityManager.getInstance().removeCashierFragment(this);
    }

    /** Keeps the page's root view; a tap on its empty space stays on this page. */
    protected void setRootView(View rootView) {
        this.rootView = rootView;
        rootView.setClickable(true);
    }

    @SuppressWarnings("unchecked")
    protected final <T extends View> T findView(View root, int id) {
        return (T) root.findViewById(id);
    }

    /** Whether the page keeps the back key (it is busy: a payment or a load is running); the host asks it. */
    @Override
    public boolean consumeBack() {
        return false;
    }
}
