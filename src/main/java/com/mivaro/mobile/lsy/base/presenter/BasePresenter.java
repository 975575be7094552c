/*
 * Presenter base that keeps the attached view in view; detachView nulls it whatever view is passed
 * and then calls the inherited clearActivity.
 */
package com.mivaro.mobile.lsy.base.presenter;

import com.mivaro.mobile.lsy.base.view.BaseView;

public abstract class BasePresenter<V extends BaseView> extends com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter<V> {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView(V view) {
        this.view = null;
        clearActivity();
    }
}
