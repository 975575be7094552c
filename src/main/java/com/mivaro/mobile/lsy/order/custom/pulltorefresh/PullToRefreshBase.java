/*
 * Adapts PullBaseView to a Mode and a two-method refresh listener. The constructor routes the base
 * view's refresh and load callbacks to the OnRefreshListener, and setMode turns the base view's
 * pull-refresh and pull-load switches on or off. Subclasses supply the content view and say when
 * it sits at its start or end; the base view reaches those checks through isReadyForRefresh and
 * isReadyForLoad. Labels set through getLoadingLayout are kept in one LabelSetter per loading
 * layout and written over the hint text on each touch event and on each refresh or load callback.
 */
package com.mivaro.mobile.lsy.order.custom.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.ILoadingLayout;
import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.PullBaseView;
import com.mivaro.mobile.commonview.pading.listener.OnLoadListener;

/**
 * A view that refreshes when pulled down from its start and loads more when pulled up from its
 * end, in the directions that its {@link Mode} allows, with the lion loading layouts.
 */
public abstract class PullToRefreshBase<T extends View> extends PullBaseView<T> {

    /** The directions that may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    /** Told when the view is pulled down to refresh or up to load more. */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The same listener, by the name that the list screens implement. */
    public interface OnRefreshListener2<V extends View> extends OnRefreshListener<V> {
    }

    private Mode mode;
    /**
     * Kept here rather than given to the base view; the wrappers set in the constructor read it on
     * every callback, so setting it later, or to null, takes effect on the next pull.
     */
    private OnRefreshListener<T> refreshListener;
    private final LabelSetter headerLabels;
    private final LabelSetter footerLabels;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built from whatever the loading layout getters return once the base constructor has run;
        // a null layout makes its setter do nothing.
        headerLabels = new LabelSetter(getHeaderLoadingLayout());
        footerLabels = new LabelSetter(getFooterLoadingLayout());
        // The base view's own listener type, fully qualified because this class declares its own
        // OnRefreshListener; it puts the refreshing label on the header before telling the screen.
        super.setOnRefreshListener(new com.mivaro.mobile.commonview.pading.listener.OnRefreshListener<T>() {
            @Override
            public void onRefresh(T view) {
                headerLabels.show(true);
                if (refreshListener != null) {
                    refreshListener.onPullDownToRefresh(PullToRefreshBase.this);
                }
            }
        });
        // The same for a pull at the end, with the footer labels and onPullUpToRefresh.
        super.setOnLoadListener(new OnLoadListener<T>() {
            @Override
            public void onLoad(T view) {
                footerLabels.show(true);
                if (refreshListener != null) {
                    refreshListener.onPullUpToRefresh(PullToRefreshBase.this);
                }
            }
        });
        // Default mode: pull-down refresh is on and load-more is off until a screen asks for
        // PULL_FROM_END or BOTH.
        setMode(Mode.PULL_FROM_START);
    }

    @Override
    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        // attrs is not passed on, so attributes from the layout file do not reach the loading
        // layouts.
        return new RotateLoadingLayout(context, null);
    }

    @Override
    protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        return new RotateLoadingFootLayout(context, null);
    }

    /**
     * Final, so subclasses give their content only through createRefreshableView.
     */
    @Override
    protected final T createContentView(Context context, AttributeSet attrs) {
        return createRefreshableView(context, attrs);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    @Override
    protected boolean isReadyForRefresh() {
        // Pull-down readiness is the subclass's start check, and pull-up readiness below is its
        // end check.
        return isReadyForPullStart();
    }

    @Override
    protected boolean isReadyForLoad() {
        return isReadyForPullEnd();
    }

    /**
     * Children that the layout file puts inside this view go into the refreshable view.
     */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // Children inflated into this view are moved into the content view when it is a ViewGroup,
        // so a layout file can nest, for example, the scrolled child of a PullToRefreshScrollView;
        // the content view and both loading layouts are not redirected.
        View content = getContentView();
        if (content instanceof android.view.ViewGroup && child != content
                && child != getHeaderLoadingLayout() && child != getFooterLoadingLayout()) {
            ((android.view.ViewGroup) content).addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // PULL_FROM_START turns on refresh only, PULL_FROM_END load only, BOTH both switches and
        // DISABLED neither.
        setPullRefreshEnabled(mode == Mode.PULL_FROM_START || mode == Mode.BOTH);
        setPullLoadEnabled(mode == Mode.PULL_FROM_END || mode == Mode.BOTH);
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public T getRefreshableView() {
        return getContentView();
    }

    public boolean isRefreshing() {
        // True while either a refresh or a load is running.
        return isPullRefreshing() || isPullLoading();
    }

    /** Ends a refresh or a load that a pull started. */
    public void onRefreshComplete() {
        // Both completions are called, so a screen can end whichever one ran without tracking
        // which.
        onPullRefreshCompleted();
        onPullLoadCompleted();
    }

    public View getHeaderLayout() {
        return getHeaderLoadingLayout();
    }

    public View getFooterLayout() {
        return getFooterLoadingLayout();
    }

    /**
     * The labels and drawable of the start (pull-down) and/or end (pull-up) loading layouts; what
     * is set on it replaces the layouts' own texts from then on.
     */
    public LabelChangeHandler getLoadingLayout(boolean includeStart, boolean includeEnd) {
        // Holds the shared header and/or footer setters, so labels set through the returned
        // handler go into the same setters that touches and callbacks show; with both flags false
        // it holds none.
        LabelListenerSet set = new LabelListenerSet();
        if (includeStart) {
            set.addListener(headerLabels);
        }
        if (includeEnd) {
            set.addListener(footerLabels);
        }
        return set;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // The base view handles the pull first; the hints are then rewritten to match the state it
        // left, the refreshing label while a refresh or load runs.
        boolean handled = super.onTouchEvent(event);
        headerLabels.show(isPullRefreshing());
        footerLabels.show(isPullLoading());
        return handled;
    }

    /** Keeps the labels set on one loading layout and writes them over its hint. */
    private static final class LabelSetter implements LabelChangeHandler {
        /**
         * May be null; show and setDrawable then return at once.
         */
        private final LoadingLayout layout;
        /**
         * Each label is null until set, and a null label leaves the layout's own hint text in
         * place.
         */
        private CharSequence pullLabel;
        private CharSequence releaseLabel;
        private CharSequence refreshingLabel;

        LabelSetter(LoadingLayout layout) {
            this.layout = layout;
        }

        void show(boolean refreshing) {
            if (layout == null) {
                return;
            }
            TextView hint = (TextView) layout.findViewById(
                    com.mivaro.mobile.lsy.order.R.id.pull_to_refresh_header_hint_textview);
            ILoadingLayout.State state = layout.getState();
            // Refreshing wins over the layout state; otherwise RELEASE_TO_REFRESH picks
            // releaseLabel and any other state pullLabel. E.g. show(false) in RELEASE_TO_REFRESH
            // with only pullLabel set finds null and writes nothing.
            CharSequence label = refreshing ? refreshingLabel
                    : state == ILoadingLayout.State.RELEASE_TO_REFRESH ? releaseLabel : pullLabel;
            if (hint != null && label != null) {
                hint.setText(label);
            }
        }

        @Override
        public void setDrawable(android.graphics.drawable.Drawable drawable) {
            if (layout == null) {
                return;
            }
            android.widget.ImageView head = (android.widget.ImageView) layout.findViewById(
                    com.mivaro.mobile.lsy.order.R.id.lion_head);
            android.widget.ImageView open = (android.widget.ImageView) layout.findViewById(
                    com.mivaro.mobile.lsy.order.R.id.lion_open);
            if (head != null) {
                head.setImageDrawable(drawable);
            }
            if (open != null) {
                // lion_open is hidden when the drawable is null and shown otherwise.
                open.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            // Only stored; it appears on the next touch that leaves the layout in
            // RELEASE_TO_REFRESH.
            this.releaseLabel = releaseLabel;
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            this.pullLabel = pullLabel;
            // Shown at once as the not-refreshing label, so the hint changes when the screen sets
            // it rather than on the first pull.
            show(false);
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            // Only stored; the next show(true), from a callback or a touch during a refresh or
            // load, writes it.
            this.refreshingLabel = refreshingLabel;
        }
    }
}
