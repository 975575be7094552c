package com.mivaro.mobile.psc.common.custom.view.loadaddfreshview;

import android.content.Context;

/**
 * The load-add list's header: the lion header, which also keeps how far the pull went. A pull
 * past twice its trigger height makes the header's action ready (the list then runs its header
 * action instead of a refresh); the header's return to rest clears it.
 */
public class ProgressHeaderLayout extends LionHeaderLayout {

    private static final float ACTION_PULL_SCALE = 2.0f;

    private boolean headerActionReady;

    public ProgressHeaderLayout(Context context) {
        super(context);
    }

    @Override
    public void onPull(float scale) {
        super.onPull(scale);
        headerActionReady = scale >= ACTION_PULL_SCALE;
    }

    @Override
    protected void onReset() {
        super.onReset();
        headerActionReady = false;
    }

    public boolean isHeaderActionReady() {
        return headerActionReady;
    }
}
