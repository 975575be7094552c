package com.mivaro.mobile.lsy.base.mvp.presenter;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.base.net.RequestDispatcherHost;

/**
 * 描述：Fragment 的 presenter：持有 view，并经 FragmentRequestHelper 发请求
 */
public abstract class BasePresenter2<V extends BaseView> extends RequestDispatcherHost {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Drops the view and clears the fragment, so late task results and loading calls then do
     * nothing.
     */
    public void detachView(V view) {
        this.view = null;
        clearFragment();
    }
}
