/*
 * Stacks the content view from createContentView between the header and footer layouts in one
 * vertical column. Negative padding holds those layouts just past the edges, and scrolling the
 * whole view brings one into sight. Touches at a ready edge are taken from the content and turned
 * into a scroll of half the finger's distance. The pull moves through the states RESET,
 * PULL_TO_REFRESH and RELEASE_TO_REFRESH as it crosses the layout's size; release then gives
 * REFRESHING, which calls the one registered listener. The shared fields currentMode and state
 * decide which layout and which listener method each step uses.
 */
package com.mivaro.mobile.user.base.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.base.widget.pulltorefresh.internal.PullLoadingLayout;

/**
 * A view that is pulled down from its start to refresh, or up from its end to load more, as its {@link Mode}
 * allows. Above and below the refreshable view sit the header and footer loading layouts, out of sight until a
 * pull scrolls them in; released past its height, a layout shows "refreshing" and the listener is told. The page
 * calls {@link #onRefreshComplete()} when its load is done.
 *
 * @param <T> the refreshable view
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /** A pull moves the view by half the finger's way. */
    private static final float FRICTION = 2.0f;
    /**
     * Length of each animated return or reveal. A later animated scroll cancels the one that is
     * running.
     */
    private static final int SMOOTH_SCROLL_DURATION_MS = 200;

    /**
     * REFRESHING and MANUAL_REFRESHING both count as refreshing and both call the listener. RESET
     * clears the drag and scrolls back to 0.
     */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    /**
     * The edges that may be pulled. MANUAL_REFRESH_ONLY allows no finger pull, yet it still
     * reserves the footer layout in the column.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        public boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    /** The look of the loading layouts; the rotating one is the one there is. */
    public enum AnimationStyle {
        ROTATE
    }

    /**
     * Subclasses report an orientation, but the touch and scroll code here works only on the
     * vertical axis.
     */
    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /** Told when the view is pulled down to refresh or up to load more. */
    public interface OnRefreshListener<V extends View> {
        void onPullDownRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The same two pulls, by the names that other screens implement. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Made by createContentView while the base constructor runs; subclasses read it directly.
     */
    protected T refreshableView;
    /**
     * Holds the content and any empty view in one frame, so the empty view covers the content
     * exactly.
     */
    private FrameLayout refreshableViewWrapper;
    private PullLoadingLayout headerLayout;
    private PullLoadingLayout footerLayout;
    /**
     * The edges that are allowed. currentMode is the edge of the pull in progress, and it picks
     * which layout and which listener method a state change uses.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    /**
     * When false, a refresh scrolls back to 0 instead of keeping the pulled layout in view.
     */
    private boolean showViewWhileRefreshing = true;
    /**
     * When false, touches during a refresh are consumed, so the content cannot scroll until
     * onRefreshComplete.
     */
    private boolean scrollingWhileRefreshingEnabled = false;
    /**
     * Cleared by disableLoadingLayoutVisibilityChanges and set again only by onReset.
     */
    private boolean layoutVisibilityChangesEnabled = true;
    private boolean beingDragged;
    /**
     * initialMotionY is the point where the touch went down, and lastMotionY is the latest point.
     * pullEvent scrolls by their difference, so lastMotionY must be updated before it runs.
     */
    private float initialMotionY;
    private float lastMotionY;
    /**
     * Distance in pixels, taken from the platform, that a move must exceed before a drag starts.
     */
    private int touchSlop;
    private ValueAnimator scrollAnimator;
    /**
     * Only one of the two listener kinds is held at a time, because each setter clears the other.
     */
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The mode is set before init, so updateUIForMode lays the view out for it.
     */
    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
        // The style argument is not used.
        this(context, mode);
    }

    @SuppressWarnings("unchecked")
    private void init(Context context, AttributeSet attrs) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Kept open while the loading layouts are made, so overrides of createLoadingLayout and
        // handleStyledAttributes can read it. It is recycled only after both have run.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.user_PullToRefresh);
        // The unchecked cast relies on createContentView returning a T.
        refreshableView = (T) createContentView(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        headerLayout = createLoadingLayout(context, Mode.PULL_FROM_START, a);
        footerLayout = createLoadingLayout(context, Mode.PULL_FROM_END, a);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        column.addView(headerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height 0 with weight 1 gives the content whatever height the column has left after the
        // header and footer. The negative padding then pushes those two out of sight.
        column.addView(refreshableViewWrapper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        column.addView(footerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(column, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        handleStyledAttributes(a);
        a.recycle();
        // The padding set here uses the sizes the layouts report at this point; onSizeChanged sets
        // it again after layout.
        updateUIForMode();
    }

    public abstract Orientation getOrientation();

    /** Makes the refreshable view; the base constructor calls it, before the subclass's fields are set. */
    protected abstract View createContentView(Context context, AttributeSet attrs);

    /** The refreshable view is at its start, so a pull down refreshes. */
    protected abstract boolean isReadyForPullStart();

    /** The refreshable view is at its end, so a pull up loads more. */
    protected abstract boolean isReadyForPullEnd();

    /** Reads the view's own attributes; the base constructor calls it after the views are made. */
    protected void handleStyledAttributes(TypedArray a) {
        // Off unless the layout's attributes turn it on.
        scrollingWhileRefreshingEnabled = a.getBoolean(R.styleable.user_PullToRefresh_user_ptrScrollingWhileRefreshingEnabled, false);
    }

    /**
     * Called once for each side, header and then footer. The mode argument tells an override which
     * side it is building.
     */
    protected PullLoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray a) {
        return new PullLoadingLayout(context, mode);
    }

    /** The labels of the header (includeStart) and the footer (includeEnd), changed together. */
    public LoadingLayoutProxy createLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // Returns a new proxy on each call, holding only the chosen layouts. With neither flag
        // set, the proxy changes nothing.
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.addLayout(headerLayout);
        }
        if (includeEnd) {
            proxy.addLayout(footerLayout);
        }
        return proxy;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return refreshableViewWrapper;
    }

    public final PullLoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    public final PullLoadingLayout getFooterLayout() {
        return footerLayout;
    }

    /**
     * The header's content size is how far a pull must go to reach RELEASE_TO_REFRESH, and how far
     * a refresh from the start scrolls.
     */
    public final int getHeaderSize() {
        return headerLayout.getContentSize();
    }

    public final int getFooterSize() {
        return footerLayout.getContentSize();
    }

    public final Mode getMode() {
        return mode;
    }

    /**
     * Setting the same mode does nothing. A new mode redoes the layouts' visibility, the padding
     * and currentMode.
     */
    public final void setMode(Mode mode) {
        if (mode != this.mode) {
            this.mode = mode;
            updateUIForMode();
        }
    }

    /** The side of the pull that runs now, or ran last. */
    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final boolean isShowViewWhileRefreshing() {
        return showViewWhileRefreshing;
    }

    public final void setShowViewWhileRefreshing(boolean showView) {
        showViewWhileRefreshing = showView;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        scrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
    }

    /**
     * Registering one kind of listener removes the other, so at most one listener is called per
     * refresh.
     */
    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Ends the refresh that runs: the loading layouts go back to rest and out of sight. */
    public final void onRefreshComplete() {
        // Does nothing when no refresh is running, so a repeated call leaves the view as it is.
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    /** Starts a refresh from the given side as a pull released there would (a fling past the list's end). */
    final void setRefreshingFrom(Mode side) {
        // The side is set first so that the refresh scroll and the listener call use it; the pull
        // states are skipped entirely.
        currentMode = side;
        setState(State.REFRESHING);
    }

    /** Until the next reset, a scroll leaves the loading layouts' visibility alone. */
    protected final void disableLoadingLayoutVisibilityChanges() {
        layoutVisibilityChangesEnabled = false;
    }

    /** Scrolls the whole view: below 0 shows the header, above 0 the footer. */
    protected final void setHeaderScroll(int value) {
        // Clamped to the largest of the view's height and the two layout sizes; for example, a
        // height of 1200 with layouts of 150 clamps -1500 to -1200.
        int maximum = Math.max(getHeight(), Math.max(getHeaderSize(), getFooterSize()));
        value = Math.min(maximum, Math.max(-maximum, value));
        // Only the side being scrolled into view is shown. The other side is made invisible, not
        // gone, so it keeps its size under the padding.
        if (layoutVisibilityChangesEnabled) {
            if (mode.showHeaderLoadingLayout()) {
                headerLayout.setVisibility(value < 0 ? View.VISIBLE : View.INVISIBLE);
            }
            if (mode.showFooterLoadingLayout()) {
                footerLayout.setVisibility(value > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        }
        // A negative y reveals the header above the content, and a positive y reveals the footer
        // below it.
        scrollTo(0, value);
    }

    protected final void smoothScrollTo(int scrollValue) {
        // Only one animation runs at a time. A new target cancels the old animation partway and
        // starts again from the current scroll.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        // When the view is already at the target there is no animation and no setHeaderScroll
        // call, so the layouts' visibility is left as it is.
        if (getScrollY() == scrollValue) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), scrollValue);
        scrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through setHeaderScroll, so clamping and layout visibility
                // follow the animation.
                setHeaderScroll((Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    /**
     * The state is stored before acting on it, so a listener called from REFRESHING already sees
     * isRefreshing as true.
     */
    final void setState(State state) {
        this.state = state;
        switch (state) {
            case RESET:
                onReset();
                break;
            case PULL_TO_REFRESH:
                // currentLayout picks the header or the footer by currentMode, so currentMode must
                // be set before these states.
                currentLayout().pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                currentLayout().releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                // The scroll starts before the listener runs. A listener that completes at once
                // resets the view, which cancels that scroll and heads back to 0.
                onRefreshing(true);
                callRefreshListener();
                break;
            default:
                break;
        }
    }

    private PullLoadingLayout currentLayout() {
        // Every mode except PULL_FROM_START maps to the footer.
        return currentMode == Mode.PULL_FROM_START ? headerLayout : footerLayout;
    }

    private void callRefreshListener() {
        // With no listener set, a refresh still starts and lasts until onRefreshComplete is
        // called.
        boolean fromStart = currentMode == Mode.PULL_FROM_START;
        if (onRefreshListener != null) {
            if (fromStart) {
                onRefreshListener.onPullDownRefresh(this);
            } else {
                onRefreshListener.onPullUpRefresh(this);
            }
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /** The refresh starts: the layouts show it, and with doScroll the one pulled is scrolled fully in. */
    protected void onRefreshing(boolean doScroll) {
        // Every layout the mode uses switches to its refreshing look, not only the one that was
        // pulled.
        if (mode.showHeaderLoadingLayout()) {
            headerLayout.refreshing();
        }
        if (mode.showFooterLoadingLayout()) {
            footerLayout.refreshing();
        }
        if (doScroll) {
            // For example, with a header size of 150, a refresh from the start settles at scroll
            // -150 with the header fully in view. Without showViewWhileRefreshing, it goes back to
            // 0 instead.
            if (!showViewWhileRefreshing) {
                smoothScrollTo(0);
            } else if (currentMode == Mode.PULL_FROM_START) {
                smoothScrollTo(-getHeaderSize());
            } else {
                smoothScrollTo(getFooterSize());
            }
        }
    }

    /** The view goes back to rest. */
    protected void onReset() {
        // Clears the drag, so the next touch must pass the slop again, and lets scrolling change
        // layout visibility again.
        beingDragged = false;
        layoutVisibilityChangesEnabled = true;
        headerLayout.reset();
        footerLayout.reset();
        smoothScrollTo(0);
    }

    private void updateUIForMode() {
        // A side the mode uses is made INVISIBLE, so it keeps its size behind the padding; an
        // unused side is made GONE and takes no space in the column.
        headerLayout.setVisibility(mode.showHeaderLoadingLayout() ? View.INVISIBLE : View.GONE);
        footerLayout.setVisibility(mode.showFooterLoadingLayout() ? View.INVISIBLE : View.GONE);
        refreshLoadingViewsSize();
        // BOTH is not a side, so the header is taken as the default until a pull chooses one.
        currentMode = mode != Mode.BOTH ? mode : Mode.PULL_FROM_START;
    }

    /** The loading layouts sit out of sight, just outside the view's bounds. */
    private void refreshLoadingViewsSize() {
        // Negative padding equal to each layout's size places that layout just outside the bounds.
        // For example, a header of 150 gives a top padding of -150, and scrolling to -150 brings
        // it fully into view.
        int top = mode.showHeaderLoadingLayout() ? -getHeaderSize() : 0;
        int bottom = mode.showFooterLoadingLayout() ? -getFooterSize() : 0;
        setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so it runs after the current layout pass, using the sizes the layouts then
        // report.
        post(new Runnable() {
            @Override
            public void run() {
                refreshLoadingViewsSize();
            }
        });
    }

    private boolean isReadyForPull() {
        // DISABLED and MANUAL_REFRESH_ONLY are never ready, and BOTH is ready at either end.
        switch (mode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullStart() || isReadyForPullEnd();
            default:
                return false;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // With pulling turned off, every touch goes to the content.
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        int action = event.getAction();
        // An ended gesture clears the drag and is never taken from the content.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        // Once a drag has started, every later event of the gesture goes to onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // During a refresh, moves are kept from the content unless scrolling while
                // refreshing is allowed.
                if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
                    return true;
                }
                if (isReadyForPull()) {
                    float diff = event.getY() - lastMotionY;
                    // The move must first pass the slop; its direction then picks the side, and
                    // that side must itself be ready. For example, with a slop of 16, a 20 px move
                    // down at the list's top starts a pull from the start, while the same move at
                    // the end starts nothing.
                    if (Math.abs(diff) > touchSlop) {
                        if (diff >= 1f && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                            // lastMotionY moves to this point, but initialMotionY stays at the
                            // down point, so the first pull step already counts the distance used
                            // to pass the slop.
                            lastMotionY = event.getY();
                            beingDragged = true;
                            currentMode = Mode.PULL_FROM_START;
                        } else if (diff <= -1f && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                            lastMotionY = event.getY();
                            beingDragged = true;
                            currentMode = Mode.PULL_FROM_END;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    // The down point is recorded only when an edge is ready; otherwise the old
                    // values stay until the next ready down.
                    lastMotionY = initialMotionY = event.getY();
                    beingDragged = false;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the content.
        return beingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        // During a refresh, touches are consumed without scrolling unless scrolling is allowed.
        if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture at a ready edge, so later moves reach this view even when no
                // child took the down event.
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (beingDragged) {
                    beingDragged = false;
                    // A release past the layout's size refreshes only if a listener is set;
                    // without one, the view resets.
                    if (state == State.RELEASE_TO_REFRESH
                            && (onRefreshListener != null || onRefreshListener2 != null)) {
                        setState(State.REFRESHING);
                    } else if (isRefreshing()) {
                        smoothScrollTo(0);
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void pullEvent() {
        int newScrollValue;
        int itemDimension;
        if (currentMode == Mode.PULL_FROM_END) {
            // For a pull up, only upward finger travel counts, halved; for example, a finger 300
            // px above its down point gives a scroll of 150.
            newScrollValue = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = getFooterSize();
        } else {
            // For a pull down, the same applies with the sign kept negative: a finger 300 px below
            // its down point gives -150, and moving back past the down point stops at 0.
            newScrollValue = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = getHeaderSize();
        }
        setHeaderScroll(newScrollValue);
        // No state change happens while refreshing or at scroll 0.
        if (newScrollValue != 0 && !isRefreshing()) {
            // For example, with a footer of 150, a scroll of 120 gives PULL_TO_REFRESH, 160 turns
            // it into RELEASE_TO_REFRESH, and going back to 140 returns it to PULL_TO_REFRESH. A
            // first step that is already past 150 leaves the state unchanged, because
            // RELEASE_TO_REFRESH can only follow PULL_TO_REFRESH.
            if (state != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
                setState(State.PULL_TO_REFRESH);
            } else if (state == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }
}
