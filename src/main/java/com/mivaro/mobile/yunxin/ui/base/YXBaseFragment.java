/*
 * Base fragment that creates a presenter in onCreate and attaches itself to it as the view. It
 * detaches that presenter in onDestroy, after the parent's teardown.
 */
package com.mivaro.mobile.yunxin.ui.base;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class YXBaseFragment<V, P extends YXBasePresenter<V>> extends YunxinBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected P mPresenter;

    public YXBaseFragment() {
    }

    public YXBaseFragment(SuningBaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42787, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The default createPresenter returns this still-null field, so nothing is attached unless
        // a subclass overrides it. The cast to V requires the subclass to implement V.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    /**
     * 创建Presenter
     *
     * @return Presenter
     */
    public P createPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42788, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Skipped when the presenter's weak view reference is already gone.
            if (mPresenter != null && mPresenter.isViewAttached()) {
                mPresenter.detachView();
            }
        }
    }
}
