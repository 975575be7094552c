package com.mivaro.mobile.user.receipt.base;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;

/**
 * Base of the receipt screens: sets the screen's layout (under the common header when the screen
 * shows one), then lets the screen find its views and load its data; the screen hears its views'
 * clicks.
 */
public abstract class BaseActivity extends SuningLsyBaseActivity<BasePresenter, BaseView> implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId(), shouldShowHeader());
        initViews(savedInstanceState);
        loadData();
    }

    /** The screen's layout. */
    public abstract int getLayoutId();

    /** Whether the layout is shown under the common header. */
    public abstract boolean shouldShowHeader();

    /** Called once the layout is set. */
    public abstract void initViews(Bundle savedInstanceState);

    /** Called after initViews, to ask for the screen's data. */
    public abstract void loadData();
}
