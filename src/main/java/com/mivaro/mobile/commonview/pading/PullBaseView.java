/*
 * Turns vertical drags over a scrolling content view into scrolls of this whole layout: a negative
 * scroll offset brings the header into view and a positive one the footer. onInterceptTouchEvent
 * takes a gesture from the content only while the subclass reports the content at its top or end.
 * onTouchEvent then passes each move to pullHeader or pullFooter, which scroll and set the
 * indicator's state. On release that state picks the outcome, and every scroll after a release is
 * animated by smoothScrollTo. mLastMotionY and mIsHandledTouchEvent carry one gesture's state
 * across both touch methods.
 */
package com.mivaro.mobile.commonview.pading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.mivaro.mobile.commonview.pading.listener.OnLoadListener;
import com.mivaro.mobile.commonview.pading.listener.OnRefreshListener;

/**
 * A view that can be pulled down to refresh and pulled up to load more: a header indicator, the
 * content view the subclass makes, and a footer indicator, in a column. The header sits above
 * the top and the footer below the bottom; a pull moves the column by half the finger's way.
 * Released past an indicator's content size, the refresh (or load) starts and the listener is
 * told; the page then calls onPullRefreshCompleted (or onPullLoadCompleted).
 *
 * @param <T> the content view
 */
public abstract class PullBaseView<T extends View> extends LinearLayout {

    /**
     * The finger's move is divided by this, so a 40 px drag scrolls the layout by 20 px.
     */
    private static final float OFFSET_RADIO = 2.0f;
    /**
     * Milliseconds; used through getSmoothScrollDuration so a subclass can change it.
     */
    private static final int SCROLL_DURATION = 150;

    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final T mContentView;
    /**
     * Pixels the finger must move before a gesture is taken from the content, unless a refresh or
     * load is already running.
     */
    private final int mTouchSlop;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    /**
     * Set when this view has taken the gesture; the release logic in onTouchEvent runs only while
     * it is true.
     */
    private boolean mIsHandledTouchEvent;
    /**
     * The y of the previous event of the gesture; -1 until the first ACTION_DOWN.
     */
    private float mLastMotionY = -1;
    private OnRefreshListener<T> mRefreshListener;
    private OnLoadListener<T> mLoadListener;

    public PullBaseView(Context context) {
        this(context, null);
    }

    public PullBaseView(Context context, AttributeSet attrs) {
        // Subclass overrides of the create methods run here, before the subclass's own field
        // initializers, so they must not rely on its fields.
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderLayout = createHeaderLoadingLayout(context, attrs);
        mFooterLayout = createFooterLoadingLayout(context, attrs);
        mContentView = createContentView(context, attrs);
        // Height 0 with weight 1 gives the content all the height left after the header and
        // footer.
        addView(mContentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addHeaderAndFooter(mHeaderLayout, mFooterLayout);
    }

    /**
     * Puts the header above the content and the footer below it; a subclass may place them
     * otherwise.
     */
    protected void addHeaderAndFooter(View header, View footer) {
        if (header != null) {
            // Index 0 puts the header before the content, which was added first.
            addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (footer != null) {
            addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    protected abstract T createContentView(Context context, AttributeSet attrs);

    /**
     * The content is at its top, so a pull down refreshes.
     */
    protected abstract boolean isReadyForRefresh();

    /**
     * The content is at its end, so a pull up loads more.
     */
    protected abstract boolean isReadyForLoad();

    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        return new HeaderLoadingLayout(context, attrs);
    }

    protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        return new FooterLoadingLayout(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // With a 60 px header the top padding becomes -60, so a scroll of -60 shows the header
        // whole.
        super.onSizeChanged(w, h, oldw, oldh);
        // the indicators sit whole outside the view's bounds until pulled in (a trigger may be less than an
        // indicator's height), so the content keeps the view's height
        setPadding(getPaddingLeft(), mHeaderLayout == null ? 0 : -mHeaderLayout.getMeasuredHeight(), getPaddingRight(),
                mFooterLayout == null ? 0 : -mFooterLayout.getMeasuredHeight());
    }

    public T getContentView() {
        return mContentView;
    }

    public LoadingLayout getHeaderLoadingLayout() {
        return mHeaderLayout;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return mFooterLayout;
    }

    /**
     * The pull that starts a refresh: the header's content size.
     */
    protected int getRefreshTrigger() {
        // With no header the trigger is 0, and pullHeader then skips onPull to avoid dividing by
        // zero.
        return mHeaderLayout == null ? 0 : mHeaderLayout.getContentSize();
    }

    /**
     * The pull that starts a load: the footer's content size.
     */
    protected int getLoadTrigger() {
        return mFooterLayout == null ? 0 : mFooterLayout.getContentSize();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public boolean isPullRefreshEnabled() {
        // The flag alone is not enough; a layout created without a header can't refresh.
        return mPullRefreshEnabled && mHeaderLayout != null;
    }

    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
        if (mFooterLayout != null) {
            // Turning loading off shows the footer's NO_MORE_DATA state, which resetFooterLayout
            // keeps.
            mFooterLayout.setState(enabled ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
        }
    }

    public boolean isPullLoadEnabled() {
        return mPullLoadEnabled && mFooterLayout != null;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener<T> listener) {
        mLoadListener = listener;
    }

    public boolean isPullRefreshing() {
        // Only REFRESHING counts; RELEASE_TO_REFRESH is still part of a pull.
        return mHeaderLayout != null && mHeaderLayout.getState() == ILoadingLayout.State.REFRESHING;
    }

    public boolean isPullLoading() {
        // startLoading sets LOADING; REFRESHING is also treated as loading for the footer.
        return mFooterLayout != null && (mFooterLayout.getState() == ILoadingLayout.State.REFRESHING
                || mFooterLayout.getState() == ILoadingLayout.State.LOADING);
    }

    /**
     * Shows the header refreshing and tells the refresh listener, as a pull would.
     */
    public void startRefreshing() {
        // Returning while a refresh runs keeps the listener from being told twice.
        if (isPullRefreshing() || mHeaderLayout == null) {
            return;
        }
        mHeaderLayout.setState(ILoadingLayout.State.REFRESHING);
        // Scrolling to minus the trigger keeps the header's content part in view while refreshing.
        smoothScrollTo(-getRefreshTrigger());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(mContentView);
        }
    }

    /**
     * Shows the footer loading and tells the load listener, as a pull would.
     */
    public void startLoading() {
        // Unlike startRefreshing this does not scroll; after a pull the release scrolls the footer
        // back out itself.
        if (isPullLoading() || mFooterLayout == null) {
            return;
        }
        mFooterLayout.setState(ILoadingLayout.State.LOADING);
        if (mLoadListener != null) {
            mLoadListener.onLoad(mContentView);
        }
    }

    public void onPullRefreshCompleted() {
        // A no-op unless a refresh is running, so a second completion call does nothing.
        if (isPullRefreshing()) {
            resetHeaderLayout();
        }
    }

    public void onPullLoadCompleted() {
        if (isPullLoading()) {
            resetFooterLayout();
        }
    }

    protected void resetHeaderLayout() {
        if (mHeaderLayout != null) {
            // onPrepareReset is called before the state goes back to RESET.
            mHeaderLayout.onPrepareReset();
            mHeaderLayout.setState(ILoadingLayout.State.RESET);
        }
        // Scrolls back to 0 even when there is no header.
        smoothScrollTo(0);
    }

    protected void resetFooterLayout() {
        // NO_MORE_DATA is kept so the footer keeps saying there is nothing more.
        if (mFooterLayout != null && mFooterLayout.getState() != ILoadingLayout.State.NO_MORE_DATA) {
            mFooterLayout.onPrepareReset();
            mFooterLayout.setState(ILoadingLayout.State.RESET);
        }
        // Only a footer pulled into view is scrolled away, so a header still showing is left
        // alone.
        if (getScrollY() > 0) {
            smoothScrollTo(0);
        }
    }

    protected void smoothScrollTo(int y) {
        smoothScrollTo(y, getSmoothScrollDuration());
    }

    /**
     * How long the header or footer takes to scroll back; a subclass may shorten it.
     */
    protected long getSmoothScrollDuration() {
        return SCROLL_DURATION;
    }

    protected void smoothScrollTo(int y, final long duration) {
        // The start and distance are fixed now; each frame interpolates from them by elapsed
        // wall-clock time.
        final int start = getScrollY();
        final int distance = y - start;
        // Already at the target, so no frames are posted.
        if (distance == 0) {
            return;
        }
        final long startTime = System.currentTimeMillis();
        post(new Runnable() {
            @Override
            public void run() {
                // A linear fraction of the duration; from -60 to 0 over 150 ms, at 75 ms the
                // fraction is 0.5 and the scroll -30. A duration of 0 is treated as 1 ms.
                float fraction = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) Math.max(1L, duration));
                scrollTo(0, start + (int) (distance * fraction));
                if (fraction < 1f) {
                    // Each further step waits for the next animation frame until the fraction
                    // reaches 1.
                    postOnAnimation(this);
                }
            }
        });
    }

    /**
     * delta is positive when the finger moves down, which pulls the header by scrolling negative.
     */
    private void pullHeader(float delta) {
        int scrollY = getScrollY();
        // Keeps a header pull from crossing into the footer: at scrollY -10 a delta of -15 would
        // give 5, so the scroll stops at 0.
        if (delta < 0 && scrollY - delta >= 0) {
            scrollTo(0, 0);
            return;
        }
        scrollBy(0, -(int) delta);
        // The ratio passed to onPull is pulled over trigger: 90 px against a 60 px trigger gives
        // 1.5.
        int pulled = Math.abs(getScrollY());
        int trigger = getRefreshTrigger();
        if (trigger > 0) {
            mHeaderLayout.onPull(pulled / (float) trigger);
        }
        // While refreshing the state is left alone, so dragging a refreshing header keeps
        // REFRESHING; exactly at the trigger it is still PULL_TO_REFRESH.
        if (isPullRefreshEnabled() && !isPullRefreshing()) {
            mHeaderLayout.setState(pulled > trigger ? ILoadingLayout.State.RELEASE_TO_REFRESH
                    : ILoadingLayout.State.PULL_TO_REFRESH);
        }
    }

    private void pullFooter(float delta) {
        int scrollY = getScrollY();
        // The mirror of pullHeader: a downward move that would take the scroll to 0 or below stops
        // at 0.
        if (delta > 0 && scrollY - delta <= 0) {
            scrollTo(0, 0);
            return;
        }
        scrollBy(0, -(int) delta);
        int pulled = Math.abs(getScrollY());
        int trigger = getLoadTrigger();
        if (trigger > 0) {
            mFooterLayout.onPull(pulled / (float) trigger);
        }
        if (isPullLoadEnabled() && !isPullLoading()) {
            mFooterLayout.setState(pulled > trigger ? ILoadingLayout.State.RELEASE_TO_REFRESH
                    : ILoadingLayout.State.PULL_TO_REFRESH);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With both pulls off, every gesture stays with the content.
        if (!isPullRefreshEnabled() && !isPullLoadEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        // The gesture has ended; the flag is cleared and the content keeps the event.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsHandledTouchEvent = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // DOWN is never taken, so the content still receives the start of every gesture.
            mLastMotionY = event.getY();
            mIsHandledTouchEvent = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float deltaY = event.getY() - mLastMotionY;
            // Until the slop is passed, mLastMotionY stays at the DOWN point, so deltaY adds up
            // from there.
            if (Math.abs(deltaY) > mTouchSlop || isPullRefreshing() || isPullLoading()) {
                mLastMotionY = event.getY();
                if (isPullRefreshEnabled() && isReadyForRefresh()) {
                    // Taken when the layout is already scrolled, or when the finger moves down by
                    // more than half a pixel; the refresh side is checked first.
                    mIsHandledTouchEvent = Math.abs(getScrollY()) > 0 || deltaY > 0.5f;
                } else if (isPullLoadEnabled() && isReadyForLoad()) {
                    // If neither side is ready, the flag keeps its earlier value.
                    mIsHandledTouchEvent = Math.abs(getScrollY()) > 0 || deltaY < -0.5f;
                }
            }
        }
        return mIsHandledTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false means a gesture that no child takes is not followed here; pulls
                // reach this method through interception.
                mLastMotionY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE: {
                float deltaY = event.getY() - mLastMotionY;
                mLastMotionY = event.getY();
                // The header side wins when the content is ready for both; a scroll of 0 or less
                // means no footer is showing.
                if (isPullRefreshEnabled() && isReadyForRefresh() && getScrollY() <= 0) {
                    pullHeader(deltaY / OFFSET_RADIO);
                    return true;
                } else if (isPullLoadEnabled() && isReadyForLoad() && getScrollY() >= 0) {
                    pullFooter(deltaY / OFFSET_RADIO);
                    return true;
                }
                // Neither pull applies, so the flag is dropped and the release below does nothing.
                mIsHandledTouchEvent = false;
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsHandledTouchEvent) {
                    return false;
                }
                mIsHandledTouchEvent = false;
                if (getScrollY() < 0) {
                    // Past the trigger: startRefreshing sets the state, scrolls to minus the
                    // trigger and tells the listener.
                    if (mHeaderLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                        startRefreshing();
                    } else if (!isPullRefreshing()) {
                        // Released short of the trigger with no refresh running, so the header
                        // goes back out of view.
                        resetHeaderLayout();
                    } else {
                        // A refresh is already running, so the header snaps back to its content
                        // size rather than hiding.
                        smoothScrollTo(-getRefreshTrigger());
                    }
                } else if (getScrollY() > 0) {
                    if (mFooterLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                        startLoading();
                    }
                    // The footer is scrolled away whether or not loading started.
                    smoothScrollTo(0);
                }
                return true;
            default:
                return false;
        }
    }
}
