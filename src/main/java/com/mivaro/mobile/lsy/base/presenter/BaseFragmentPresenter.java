package com.mivaro.mobile.lsy.base.presenter;

import com.mivaro.mobile.lsy.base.view.BaseView;

public abstract class BaseFragmentPresenter<V extends BaseView> extends com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2<V> {
}
