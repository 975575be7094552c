package com.mivaro.mobile.lsy.base;

import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

/**
 * 描述：带 presenter 的 Fragment 基类（即 LsyBaseFragment）
 */
public class BaseFragment<P extends BasePresenter2, V extends BaseView> extends LsyBaseFragment<P, V> {
}
