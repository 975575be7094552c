package com.mivaro.mobile.transfersdk.pay.cashierpay.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.transfersdk.pay.ActivityManager2;

/**
 * A page of the transfer cashier (pay-mode choice, password, result). While attached it is listed with
 * the transfer SDK's fragments, the newest last, so that back asks the top page first
 * (FragmentStackUtils) and ending the transfer forgets it. Its root view takes the taps that would reach
 * the page under it.
 */
public abstract class CashierBaseFragment extends Fragment {
    protected Activity activity;
    protected View rootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        ActivityManager2.fragments.add(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ActivityManager2.fragments.remove(this);
    }

    /** Whether this page handles back itself; a page that does overrides this. */
    public boolean shouldIntercept() {
        return false;
    }

    protected void initRootView(View rootView) {
        this.rootView = rootView;
        rootView.setClickable(true);
    }

    @SuppressWarnings("unchecked")
    protected final <T extends View> T findView(View root, int id) {
        return (T) root.findViewById(id);
    }
}
