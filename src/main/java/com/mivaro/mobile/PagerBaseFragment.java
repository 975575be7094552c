package com.mivaro.mobile;

/**
 * A page shown in a pager or a tab: the host tells it when it comes into view and when it leaves,
 * which a fragment's own lifecycle does not. Both hooks do nothing here; a page that
 * cares overrides them.
 */
public abstract class PagerBaseFragment extends SuningBaseFragment {

    protected static final String TAG = "PagerBaseFragment";

    /**
     * The page came into view.
     */
    public void onShow() {
    }

    /**
     * The page left the view.
     */
    public void onHide() {
    }
}
