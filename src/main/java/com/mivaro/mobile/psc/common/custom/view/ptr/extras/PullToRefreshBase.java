package com.mivaro.mobile.psc.common.custom.view.ptr.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.commonview.pading.PullBaseView;

/**
 * A view pulled down at its top to refresh, on the base SDK's pull view: the subclass makes the
 * refreshable view and its header; a release past the header tells the scroll listener
 * (onPullRefreshStart), and onReadyForPullEnd closes the header again and tells it
 * onPullRefreshEnd.
 */
public abstract class PullToRefreshBase extends PullBaseView<View> {

    public interface OnRefreshListener {
        void onPullRefreshStart(PullToRefreshBase refreshView);

        void onPullRefreshEnd(PullToRefreshBase refreshView);
    }

    protected View refreshableView;
    private OnRefreshListener refreshListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new com.mivaro.mobile.commonview.pading.listener.OnRefreshListener<View>() {
            @Override
            public void onRefresh(View view) {
                if (refreshListener != null) {
                    refreshListener.onPullRefreshStart(PullToRefreshBase.this);
                }
            }
        });
    }

    public abstract View createRefreshableView(Context context, AttributeSet attrs);

    public abstract boolean isReadyForPullStart();

    public abstract boolean isReadyForPullEnd();

    @Override
    protected final View createContentView(Context context, AttributeSet attrs) {
        refreshableView = createRefreshableView(context, attrs);
        return refreshableView;
    }

    @Override
    protected boolean isReadyForRefresh() {
        return isReadyForPullStart();
    }

    @Override
    protected boolean isReadyForLoad() {
        return isReadyForPullEnd();
    }

    public View getRefreshableView() {
        return refreshableView;
    }

    public void setOnScrollListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * The refreshed content is in: the header closes and the listener hears the end.
     */
    public void onReadyForPullEnd() {
        onPullRefreshCompleted();
        if (refreshListener != null) {
            refreshListener.onPullRefreshEnd(this);
        }
    }
}
