/*
 * Header variant with two release thresholds, checked while in release-to-refresh. A pull reaching
 * twice the car-plus-hint height switches the hint to a custom release label and reports state 2.
 * Dropping below that reports state 1 with the normal ready hint.
 */
package com.mivaro.mobile.psc.base.home.view;

import android.content.Context;

import com.mivaro.mobile.commonview.pading.ILoadingLayout;
import com.mivaro.mobile.psc.R;

public class ThreeStateHeaderLayout extends PullHeaderLayout {

    private CharSequence releaseLabel;
    /**
     * -1 before any evaluation, so the first pull in the release state always counts as a change.
     */
    private int pullState = -1;
    private PullToRefreshListView.OnStateChangeListener stateChangeListener;

    public ThreeStateHeaderLayout(Context context) {
        super(context);
    }

    @Override
    public int getContentHeight() {
        return getHeight();
    }

    /** Told the pull state (1 below the second threshold, 2 past it) each time it flips. */
    public void setOnStateChangeListener(PullToRefreshListView.OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setReleaseLabel(CharSequence label) {
        this.releaseLabel = label;
    }

    @Override
    public void onPull(float scale) {
        super.onPull(scale);
        final ILoadingLayout.State state = getState();
        if (ILoadingLayout.State.RELEASE_TO_REFRESH == state) {
            // e.g. height 500 and scale 0.9 give 450, which passes the 400 threshold of a
            // 200-pixel header.
            int pullDist = (int) (scale * getContentHeight());
            int refreshDist = getHeaderHeight() * 2;
            int tempState = pullState;
            if (pullDist >= refreshDist) {
                pullState = 2;
                if (tempState != pullState) {
                    setHintText(releaseLabel);
                }
            } else {
                pullState = 1;
                if (pullState != tempState) {
                    setHintText(getResources().getString(
                            R.string.pull_to_refresh_header_hint_ready));
                }

            }
            if (pullState != tempState && stateChangeListener != null) {
                stateChangeListener.onStateChanged(pullState);
            }

        }
    }

    @Override
    protected float getPullFactor() {
        // Triples the base slide so the car reaches the centre at a third of the pull scale.
        return 3.0f;
    }

    protected boolean isPastRefreshDistance() {
        return pullState == 2;
    }
}
