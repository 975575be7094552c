package com.mivaro.mobile;

/**
 * A page shown in a pager or a tab: the host tells it when it comes into view and when it leaves,
 * which a fragment's own lifecycle does not.
 */
public abstract class PagerBaseFragment extends SuningBaseFragment {

    protected static final String TAG = "PagerBaseFragment";

    /**
     * The page came into view.
     */
    public abstract void onShow();

    /**
     * The page left the view.
     */
    public abstract void onHide();
}
