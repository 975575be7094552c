package com.mivaro.mobile.lsy.sales.rebate.base;

import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

/**
 * The presenter a rebate details page loads its list through; the page's rebate type chooses which one.
 */
public abstract class BaseRebatePresenter<V extends BaseView> extends BasePresenter<V> {
}
