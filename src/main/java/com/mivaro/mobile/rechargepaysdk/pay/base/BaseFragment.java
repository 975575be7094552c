package com.mivaro.mobile.rechargepaysdk.pay.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A page of the recharge SDK's activation and card forms: its title is the title of the screen that
 * hosts it, and its root keeps the taps that would reach the page under it.
 */
public abstract class BaseFragment extends Fragment {

    public void setHeadTitle(String title) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    public void initTitleView(View root) {
        root.setClickable(true);
    }
}
