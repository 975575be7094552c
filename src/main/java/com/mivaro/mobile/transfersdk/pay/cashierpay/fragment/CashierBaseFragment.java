package com.mivaro.mobile.transfersdk.pay.cashierpay.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;

import com.mivaro.mobile.transfersdk.pay.ActivityManager2;
import com.mivaro.mobile.transfersdk.pay.cashierpay.BaseSheetActivity;

/**
 * A page of the transfer cashier (pay-mode choice, password, result), shown in a BaseSheetActivity.
 * While attached it is listed with the transfer SDK's fragments, the newest last, so that back asks
 * the top page first (FragmentStackUtils) and ending the transfer forgets it. Its root view takes the
 * taps that would reach the page under it.
 */
public abstract class CashierBaseFragment extends Fragment {
    protected BaseSheetActivity activity;
    protected View rootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseSheetActivity) activity;
        ActivityManager2.fragments.add(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ActivityManager2.fragments.remove(this);
    }

    /**
     * Whether this page handles back itself (a busy or final page); such a page overrides this, or
     * onBackPressed, which may also tidy up (hide its keyboard) on the way.
     */
    public boolean interceptBackPressed() {
        return onBackPressed();
    }

    public boolean onBackPressed() {
        return false;
    }

    protected void initRootView(View rootView) {
        this.rootView = rootView;
        rootView.setClickable(true);
    }

    /** The root of a page that takes its password on the safe keyboard. */
    protected void initBaseViews(View rootView) {
        initRootView(rootView);
        initKeyboardView(rootView);
    }

    /** The page takes its input on the safe keyboard, so the system keyboard stays hidden. */
    protected void initKeyboardView(View rootView) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @SuppressWarnings("unchecked")
    protected final <T extends View> T findView(View root, int id) {
        return (T) root.findViewById(id);
    }
}
