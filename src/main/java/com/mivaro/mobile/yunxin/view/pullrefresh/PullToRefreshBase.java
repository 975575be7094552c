package com.mivaro.mobile.yunxin.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A view that holds a scrolling view (getRefreshableView) and starts a refresh when that view is
 * pulled down at its top (or up at its end), as its Mode allows. A header with a spinner shows while
 * the refresh runs, until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * How far, in pixels, the view must be pulled to start a refresh.
     */
    private static final int PULL_DISTANCE = 120;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    /**
     * Told when the view was pulled down at its start or up at its end.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final ProgressBar mHeader;
    private final ProgressBar mFooter;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener;
    private boolean mRefreshing;
    private float mDownY;
    private boolean mBeingDragged;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new ProgressBar(context);
        mHeader.setVisibility(GONE);
        mFooter = new ProgressBar(context);
        mFooter.setVisibility(GONE);
        LayoutParams barParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        barParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mHeader, barParams);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(barParams));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the held view is scrolled to its start, so that a pull down refreshes.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Whether the held view is scrolled to its end, so that a pull up refreshes.
     */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode == null ? Mode.DISABLED : mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    private boolean canPullStart() {
        return (mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH) && isReadyForPullStart();
    }

    private boolean canPullEnd() {
        return (mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH) && isReadyForPullEnd();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mRefreshing || mMode == Mode.DISABLED) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if ((dy > mTouchSlop && canPullStart()) || (-dy > mTouchSlop && canPullEnd())) {
                    mBeingDragged = true;
                }
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mBeingDragged) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mBeingDragged = false;
            float dy = event.getY() - mDownY;
            if (action == MotionEvent.ACTION_UP && dy > PULL_DISTANCE && canPullStart()) {
                mRefreshing = true;
                mHeader.setVisibility(VISIBLE);
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onPullDownToRefresh(this);
                }
            } else if (action == MotionEvent.ACTION_UP && -dy > PULL_DISTANCE && canPullEnd()) {
                mRefreshing = true;
                mFooter.setVisibility(VISIBLE);
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onPullUpToRefresh(this);
                }
            }
        }
        return true;
    }
}
