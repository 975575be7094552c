/*
 * Holds a page's view alongside the fragment network helper; detachView clears both, so later
 * results and UI calls find nothing to update.
 */
package com.mivaro.mobile.psc.common.presenter;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.common.net.FragmentNetHelper;

/**
 * 网络请求基础
 *
 */
public abstract class FragmentPresenter<V extends BaseView> extends FragmentNetHelper {
    protected V view;

    public void setView(V view) {
        this.view = view;
    }

    public void detachView(V view) {
        this.view = null;
        clearFragment();
    }

}
