/*
 * Adds swipe-back to the base activity by attaching an inflated SwipeBackLayout to the activity
 * before the base class's onCreate runs.
 */
package com.mivaro.mobile.psc;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.mivaro.mobile.psc.common.custom.view.SwipeBackLayout;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.view.BaseView;

public abstract class SuningSwipeActivity<V extends BaseActivityPresenter, T extends BaseView> extends SuningActivity {
    public SwipeBackLayout swipeBackLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated with no parent and cast, so its root must be a SwipeBackLayout.
        // It is attached before super.onCreate, so it is in place before the base class's creation
        // steps run.
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.base_swipe, null);
        swipeBackLayout.attachToActivity(this);
        super.onCreate(savedInstanceState);
    }
}
