/*
 * Lets a vertical view be pulled down at its top to refresh. The header from createLoadingLayout
 * sits above the content at height zero. onInterceptTouchEvent takes over a gesture once the
 * finger moves down past the touch slop while isReadyForPullDown holds. onTouchEvent then grows
 * the header, and on release either holds it open and calls the listener or closes it. The
 * refreshing flag blocks all pulling until onRefreshComplete clears it.
 */
package com.mivaro.mobile.lsy.base.webview.customview.ptr.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A view that can be pulled down at its top to refresh: the header (createLoadingLayout) opens as
 * far as the pull goes, at half the finger's travel; a release past the header's size keeps it
 * open and tells the listener, until onRefreshComplete closes it.
 */
public abstract class PullToRefreshBase extends LinearLayout {

    public interface OnRefreshListener {
        /**
         * Called when a release passes the header's content size; the header stays open until
         * onRefreshComplete.
         */
        void onPullDownToRefresh(PullToRefreshBase refreshView);

        void onPullUpToRefresh(PullToRefreshBase refreshView);
    }

    /**
     * Header height is finger travel divided by this, so a 300px pull opens the header 150px.
     */
    private static final float FRICTION = 2.0f;

    protected View refreshableView;
    private final LoadingLayout headerLayout;
    private OnRefreshListener onRefreshListener;
    private boolean pullRefreshEnabled = true;
    /**
     * Set from a qualifying release until onRefreshComplete; while true, both touch handlers
     * return false and leave touches to the children.
     */
    private boolean refreshing;
    /**
     * Once true, onInterceptTouchEvent keeps claiming the gesture and the release decides on
     * refreshing.
     */
    private boolean dragging;
    /**
     * Where the pull is measured from: the down point, moved to where interception began so the
     * header starts at zero instead of jumping by the slop.
     */
    private float lastY;
    private final int touchSlop;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The abstract factories run here, before subclass fields are initialized; the header is
        // added first so it sits above the content, at height 0 so it starts closed.
        headerLayout = createLoadingLayout(context, attrs);
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public abstract View createRefreshableView(Context context, AttributeSet attrs);

    public abstract boolean isReadyForPullDown();

    public abstract boolean isReadyForPullUp();

    public abstract LoadingLayout createLoadingLayout(Context context, AttributeSet attrs);

    public View getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Closes the header after a refresh. */
    public void onRefreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
        headerLayout.reset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!pullRefreshEnabled || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the slop, while the content is pull-ready, starts a
                // pull; upward moves and small jitters stay with the child.
                if (event.getY() - lastY > touchSlop && isReadyForPullDown()) {
                    lastY = event.getY();
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pullRefreshEnabled || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return isReadyForPullDown();
            case MotionEvent.ACTION_MOVE:
                if (dragging || isReadyForPullDown()) {
                    dragging = true;
                    // Travel since lastY is halved and clamped at 0, so moving back above the
                    // start closes the header; 250px down gives 125.
                    int height = Math.max(0, (int) ((event.getY() - lastY) / FRICTION));
                    setHeaderHeight(height);
                    // With a 120px content size, 125 shows the release state and 100 the pull
                    // state.
                    if (height >= headerLayout.getContentSize()) {
                        headerLayout.releaseToRefresh();
                    } else {
                        headerLayout.pullToRefresh();
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // The height left by the last move decides: at least the content size starts a
                    // refresh, anything less closes the header.
                    if (headerLayout.getLayoutParams().height >= headerLayout.getContentSize()) {
                        refreshing = true;
                        // An over-pulled header snaps back to exactly its content size while
                        // refreshing.
                        setHeaderHeight(headerLayout.getContentSize());
                        headerLayout.refreshing();
                        if (onRefreshListener != null) {
                            onRefreshListener.onPullDownToRefresh(this);
                        } else {
                            // With no listener nothing would end the refresh, so the header closes
                            // at once.
                            onRefreshComplete();
                        }
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Reuses the header's own layout params; setLayoutParams requests the new layout.
     */
    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
        params.height = height;
        headerLayout.setLayoutParams(params);
    }
}
