/*
 * Fans each ILoadingLayout call out to every layout that has been added, so one call can relabel a
 * pull view's header and footer together. The pull view fills it through createLoadingLayoutProxy.
 */
package com.mivaro.mobile.user.base.widget.pulltorefresh;

import android.graphics.drawable.Drawable;

import com.mivaro.mobile.user.base.widget.pulltorefresh.internal.PullLoadingLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Hands each label and image change on to every loading layout it holds.
 */
public class LoadingLayoutProxy implements ILoadingLayout {

    /**
     * A set, so adding the same layout twice still updates it only once. The order in which
     * layouts are updated is not fixed.
     */
    private final Set<PullLoadingLayout> layouts = new HashSet<>();

    /**
     * Null is ignored, so a caller may pass a layout that does not exist.
     */
    public void addLayout(PullLoadingLayout layout) {
        if (layout != null) {
            layouts.add(layout);
        }
    }

    /**
     * With no layouts added, each setter does nothing.
     */
    @Override
    public void setLoadingDrawable(Drawable drawable) {
        for (PullLoadingLayout layout : layouts) {
            layout.setLoadingDrawable(drawable);
        }
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        for (PullLoadingLayout layout : layouts) {
            layout.setPullLabel(pullLabel);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        for (PullLoadingLayout layout : layouts) {
            layout.setRefreshingLabel(refreshingLabel);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        for (PullLoadingLayout layout : layouts) {
            layout.setReleaseLabel(releaseLabel);
        }
    }
}
