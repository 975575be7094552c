package com.mivaro.mobile.user.payment.base;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

/**
 * Base screen that fixes the setup order: content view first, then views, then listeners.
 */
public abstract class BaseActivity<V extends BasePresenter, T extends BaseView> extends SuningLsyBaseActivity<V, T> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If the patch redirect reports the call as handled, the whole body is skipped, including
        // the super call.
        if(PatchProxy.proxy(new Object[]{savedInstanceState},this, changeQuickRedirect,false,37232,new Class[]{Bundle.class},Void.TYPE).isSupported) return;
        super.onCreate(savedInstanceState);
        // With a title bar the flag overload is used; without one, the subclass's own title layout
        // is passed.
        if (hasTitleBar()) {
            setContentView(getLayoutId(), hasTitleBar());
        } else {
            setContentView(getLayoutId(), getTitleLayoutId());
        }
        // Runs after setContentView so views can be looked up; initListeners comes last so it sees
        // initialized views.
        initViews(savedInstanceState, hasTitleBar());
        initListeners();
    }

    /**
     * provides the layout ID for the content view
     */
    public abstract int getLayoutId();

    /**
     * call after setContentView
     *
     * @param savedInstanceState
     * @param hasTitleBar        is use title bar
     */
    public abstract void initViews(Bundle savedInstanceState, boolean hasTitleBar);

    /**
     * whether the content view is shown with the title bar
     */
    public abstract boolean hasTitleBar();

    /**
     * title layout ID, used when hasTitleBar() returns false
     */
    public abstract int getTitleLayoutId();

    /**
     * called at the end of onCreate
     */
    public abstract void initListeners();

}
