/*
 * Generic Fragment presenter base that keeps its view and runs network tasks through the inherited
 * helper.
 */
package com.mivaro.mobile.psc.common.base;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.common.task.FragmentNetHelper;

/**
 * 基础 Fragment 控制器
 *
 */
public abstract class BaseFragmentPresenter<V extends BaseView> extends FragmentNetHelper{

    protected V view;

    public void setView(V view) {
        this.view = view;
    }

    /**
     * The argument is not consulted. Clearing the helper's fragment too means results arriving
     * later are dropped by its null check.
     */
    public void detachView (V v) {
        view = null;
        clearFragment();
    }
}
