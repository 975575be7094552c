package com.mivaro.mobile.rechargepaysdk.pay.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.rechargepaysdk.pay.ActivityStack;

/**
 * A page of the recharge cashier. While attached it is listed with the SDK's fragments
 * (ActivityStack), and ending the recharge forgets it. Its root view takes the taps that would
 * reach the page under it. A locked page (a payment on its way) is not left with back.
 */
public abstract class BaseFragment2 extends Fragment {
    protected BaseActivity hostActivity;
    protected View rootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = (BaseActivity) activity;
        ActivityStack.getInstance().addFragment(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ActivityStack.getInstance().removeFragment(this);
    }

    protected void initRootView(View rootView) {
        this.rootView = rootView;
        rootView.setClickable(true);
    }

    protected View findView(View root, int id) {
        return root.findViewById(id);
    }

    public boolean isLocked() {
        return false;
    }
}
