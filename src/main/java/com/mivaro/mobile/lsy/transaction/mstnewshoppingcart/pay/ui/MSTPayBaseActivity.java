/*
 * Base for pay screens that owns one presenter's lifetime. onCreate creates the subclass's
 * presenter through createPresenter2 and starts it right after the platform setup, so it is ready
 * once super.onCreate returns. onDestroy destroys it and sets the field to null, which callbacks
 * arriving later can test.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.ui;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.mvp.presenter.PayBasePresenter;

public abstract class MSTPayBaseActivity<T extends PayBasePresenter> extends SuningLsyBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24238,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        presenter = createPresenter2();
        presenter.start();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24239,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        presenter.destroy();
        presenter = null;
    }

    /**
     * Must return a non-null presenter, because onCreate calls start on it right away.
     */
    public abstract T createPresenter2();
}
