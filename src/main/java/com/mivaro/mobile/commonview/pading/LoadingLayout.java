/*
 * Keeps an indicator's loading view and its current and previous state. setState records a change
 * and calls onStateChanged, which calls one hook per state. getContentHeight gives the distance
 * that getContentSize reports, measuring the view when it has not been laid out yet.
 */
package com.mivaro.mobile.commonview.pading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The base of the header and footer indicators: it holds the subclass's loading view and turns
 * each state change into the matching hook (onReset, onPullToRefresh, onReleaseToRefresh,
 * onRefreshing, onNoMoreData), which the subclass fills in.
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

    /**
     * Null when the subclass creates no view; every use checks for it.
     */
    private final View mLoadingView;
    private State mCurState = State.NONE;
    private State mPreState = State.NONE;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // createLoadingView runs inside this constructor, before the subclass's own fields are
        // assigned, so it must not rely on them.
        mLoadingView = createLoadingView(context, attrs);
        if (mLoadingView != null) {
            addView(mLoadingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    protected abstract View createLoadingView(Context context, AttributeSet attrs);

    /**
     * The height of the indicator's content: the measured height of the loading view.
     */
    public int getContentHeight() {
        if (mLoadingView == null) {
            return 0;
        }
        // Once laid out, the real height is used. Before layout the height is 0, so the view is
        // measured with no limit to learn the height it wants.
        if (mLoadingView.getHeight() > 0) {
            return mLoadingView.getHeight();
        }
        mLoadingView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return mLoadingView.getMeasuredHeight();
    }

    @Override
    public int getContentSize() {
        return getContentHeight();
    }

    /**
     * Shows or hides the indicator's content.
     */
    public void show(boolean show) {
        if (mLoadingView != null) {
            // INVISIBLE keeps the space, so hiding the content does not change the indicator's
            // height.
            mLoadingView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setState(State state) {
        // Setting the same state again calls no hook. On a change such as RESET to
        // PULL_TO_REFRESH, mPreState becomes RESET and onPullToRefresh runs.
        if (mCurState != state) {
            mPreState = mCurState;
            mCurState = state;
            onStateChanged(state, mPreState);
        }
    }

    @Override
    public State getState() {
        return mCurState;
    }

    /**
     * Empty by default; a subclass that shows pull progress overrides it.
     */
    @Override
    public void onPull(float scale) {
    }

    protected void onStateChanged(State curState, State oldState) {
        switch (curState) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                onPullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                onReleaseToRefresh();
                break;
            case REFRESHING:
            // Loading more and refreshing share one hook; NONE matches no case and calls nothing.
            case LOADING:
                onRefreshing();
                break;
            case NO_MORE_DATA:
                onNoMoreData();
                break;
            default:
                break;
        }
    }

    /**
     * Just before the indicator returns to rest.
     */
    protected void onPrepareReset() {
    }

    protected void onReset() {
    }

    protected void onPullToRefresh() {
    }

    protected void onReleaseToRefresh() {
    }

    protected void onRefreshing() {
    }

    protected void onNoMoreData() {
    }
}
