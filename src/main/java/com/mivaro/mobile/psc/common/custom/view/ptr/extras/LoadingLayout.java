package com.mivaro.mobile.psc.common.custom.view.ptr.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The header or footer of the pull views in this package, on the base SDK's loading layout: each
 * state change shows itself through a show...State hook, and the pull's progress reaches
 * onPullProgress; the car header also hides its car before it returns to rest.
 */
public abstract class LoadingLayout extends com.mivaro.mobile.commonview.pading.LoadingLayout {

    public LoadingLayout(Context context) {
        super(context);
    }

    @Override
    public abstract View createLoadingView(Context context, AttributeSet attrs);

    @Override
    public void onStateChanged(State curState, State oldState) {
        super.onStateChanged(curState, oldState);
    }

    @Override
    protected void onReset() {
        showResetState();
    }

    @Override
    protected void onPullToRefresh() {
        showPullState();
    }

    @Override
    protected void onReleaseToRefresh() {
        showReleaseState();
    }

    @Override
    protected void onNoMoreData() {
        showNoMoreData();
    }

    @Override
    protected void onPrepareReset() {
        hideCar();
    }

    @Override
    public void onPull(float scale) {
        onPullProgress(scale);
    }

    public void showResetState() {
    }

    public void showPullState() {
    }

    public void showReleaseState() {
    }

    public void showNoMoreData() {
    }

    public void hideCar() {
    }

    public void onPullProgress(float percent) {
    }
}
