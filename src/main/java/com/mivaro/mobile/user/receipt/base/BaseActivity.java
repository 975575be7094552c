package com.mivaro.mobile.user.receipt.base;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;

/**
 * A screen built in steps: its layout (under the app's header when shouldShowHeader), then its
 * views, then its first data. The screen handles its own views' clicks.
 */
public abstract class BaseActivity extends SuningLsyBaseActivity implements View.OnClickListener {

    public abstract int getLayoutId();

    public boolean shouldShowHeader() {
        return true;
    }

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId(), shouldShowHeader());
        initViews(savedInstanceState);
        loadData();
    }
}
