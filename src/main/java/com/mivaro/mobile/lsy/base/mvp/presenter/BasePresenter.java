package com.mivaro.mobile.lsy.base.mvp.presenter;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.base.net.RequestHost;

/**
 * 描述：页面（Activity）的 presenter：持有 view，并经 ActivityRequestHelper 发请求
 */
public abstract class BasePresenter<V extends BaseView> extends RequestHost {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Drops the view and clears the activity, so late task results and loading calls then do
     * nothing.
     */
    public void detachView(V view) {
        this.view = null;
        clearActivity();
    }
}
