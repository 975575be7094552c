/*
 * Base fragment that builds its presenter once in onCreate through the subclass's createPresenter,
 * keeping one that is already set.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.common.BaseFragment;

public abstract class SdkMvpFragment<P> extends BaseFragment {

    protected  P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter();
        }
    }

    protected abstract P createPresenter();
}
