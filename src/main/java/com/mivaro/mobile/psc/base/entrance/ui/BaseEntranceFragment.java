package com.mivaro.mobile.psc.base.entrance.ui;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.view.BaseView;

/**
 * A page of the home's tabs: showing and hiding its tab (the page un-hidden or hidden) calls
 * onShow and onHide, which report the page's statistics and let the page refresh what it shows.
 */
public class BaseEntranceFragment<V extends BaseFragmentPresenter, T extends BaseView> extends BaseFragment<V, T> {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }
}
