package com.mivaro.mobile.lsy.base;

import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

/**
 * 描述：带 presenter 的 Fragment 基类（即 LsyBaseFragment）
 */
public class BaseFragment<P extends BasePresenter2, V extends BaseView> extends LsyBaseFragment<P, V> {

    /**
     * The page's own handling of the back key, when it is a tab of the home: true when it took the
     * key. A page that has nothing to close leaves it to the home.
     */
    public boolean handleBackPressed() {
        return false;
    }
}
