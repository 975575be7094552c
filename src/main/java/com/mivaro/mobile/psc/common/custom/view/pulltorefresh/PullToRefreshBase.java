/*
 * Adapts the base SDK's PullBaseView to a mode-and-listener interface. A Mode turns pull refresh
 * and pull load on or off. The two base listeners installed in the constructor forward to one
 * OnRefreshListener2: down for refresh, up for load. The subclass supplies the content in
 * createRefreshableView. Header and footer are anonymous rotating layouts that re-apply any labels
 * set through getLoadingLayoutProxy on every state change. Labels holds those texts per layout,
 * and LoadingLayoutProxy writes to one or both Labels and shows the current state's text at once.
 */
package com.mivaro.mobile.psc.common.custom.view.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.PullBaseView;
import com.mivaro.mobile.commonview.pading.listener.OnLoadListener;
import com.mivaro.mobile.commonview.pading.listener.OnRefreshListener;
import com.mivaro.mobile.psc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The psc screens' pull-to-refresh on the base SDK's pull view: a pull from the start refreshes, a pull from the end
 * loads more, as the mode allows; the header and footer are the package's rotating ones.
 */
public abstract class PullToRefreshBase<T extends View> extends PullBaseView<T> {

    /**
     * Mapped onto the base view's two switches by setMode: DISABLED turns both off, BOTH turns
     * both on.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    /**
     * The look of the pull header; the rotating head is the one there is.
     */
    public enum AnimationStyle {
        ROTATE
    }

    public enum Orientation {
        VERTICAL
    }

    /**
     * Down is the refresh at the start, up is the load at the end.
     */
    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Filled in by createContentView. It is null until that runs.
     */
    protected T refreshableView;
    private Mode mode;
    private OnRefreshListener2<T> refreshListener;
    /**
     * One Labels per layout, held by this view, so labels outlast any single proxy and every proxy
     * shares them.
     */
    private final Labels headerLabels = new Labels();
    private final Labels footerLabels = new Labels();

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Overrides the PULL_FROM_START mode that the attrs constructor has just set.
     */
    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        setMode(mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, mode);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads refreshListener at the moment of the event, so a listener set later still receives
        // it. With none set, the event is dropped.
        super.setOnRefreshListener(new OnRefreshListener<T>() {
            @Override
            public void onRefresh(T view) {
                if (refreshListener != null) {
                    refreshListener.onPullDownToRefresh(PullToRefreshBase.this);
                }
            }
        });
        super.setOnLoadListener(new OnLoadListener<T>() {
            @Override
            public void onLoad(T view) {
                if (refreshListener != null) {
                    refreshListener.onPullUpToRefresh(PullToRefreshBase.this);
                }
            }
        });
        // Default mode is refresh only. Load stays off until setMode says otherwise.
        setMode(Mode.PULL_FROM_START);
    }

    public abstract Orientation getPullOrientation();

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    @Override
    protected final T createContentView(Context context, AttributeSet attrs) {
        // Kept before returning, so subclasses such as the list view can reach the content.
        refreshableView = createRefreshableView(context, attrs);
        return refreshableView;
    }

    @Override
    protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        return new RotateLoadingLayout(context, attrs) {
            @Override
            public void onStateChanged(State curState, State oldState) {
                super.onStateChanged(curState, oldState);
                // The layout already changes state while the base constructor makes it, before the labels exist.
                if (headerLabels != null) {
                    headerLabels.apply(this, curState);
                }
            }
        };
    }

    @Override
    protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        // Same labelling hook as the header, applied to the footer's own Labels.
        return new RotateLoadingFootLayout(context, attrs) {
            @Override
            public void onStateChanged(State curState, State oldState) {
                super.onStateChanged(curState, oldState);
                // The layout already changes state while the base constructor makes it, before the labels exist.
                if (footerLabels != null) {
                    footerLabels.apply(this, curState);
                }
            }
        };
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // For example, PULL_FROM_END gives refresh false and load true, and BOTH gives true for
        // both.
        setPullRefreshEnabled(mode == Mode.PULL_FROM_START || mode == Mode.BOTH);
        setPullLoadEnabled(mode == Mode.PULL_FROM_END || mode == Mode.BOTH);
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener = listener;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayout getFooterLayout() {
        return getFooterLoadingLayout();
    }

    public boolean isRefreshing() {
        // True while either a refresh or a load is running.
        return isPullRefreshing() || isPullLoading();
    }

    public void onRefreshComplete() {
        // Completes only the operation that is running, so a call while idle does nothing.
        if (isPullRefreshing()) {
            onPullRefreshCompleted();
        }
        if (isPullLoading()) {
            onPullLoadCompleted();
        }
    }

    /**
     * The labels and image of the header (start), the footer (end) or both at once. A label given here replaces the
     * layout's own text in its state from then on.
     */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // Each call builds a new proxy over the shared Labels. of() rebinds each Labels to its
        // current layout. With both flags false, the proxy changes nothing.
        List<Labels> chosen = new ArrayList<>();
        if (includeStart) {
            chosen.add(headerLabels.of(getHeaderLoadingLayout()));
        }
        if (includeEnd) {
            chosen.add(footerLabels.of(getFooterLoadingLayout()));
        }
        return new LoadingLayoutProxy(chosen);
    }

    /**
     * The labels given for one layout, by state; null keeps the layout's own text.
     */
    private static class Labels {
        private LoadingLayout layout;
        private CharSequence pullLabel;
        private CharSequence releaseLabel;
        private CharSequence refreshingLabel;

        Labels of(LoadingLayout layout) {
            this.layout = layout;
            return this;
        }

        void apply(LoadingLayout layout, LoadingLayout.State state) {
            CharSequence label = null;
            // RESET shares the pull label and LOADING shares the refreshing label. Any other state
            // gets no label, leaving the layout's text.
            if (state == LoadingLayout.State.RESET || state == LoadingLayout.State.PULL_TO_REFRESH) {
                label = pullLabel;
            } else if (state == LoadingLayout.State.RELEASE_TO_REFRESH) {
                label = releaseLabel;
            } else if (state == LoadingLayout.State.REFRESHING || state == LoadingLayout.State.LOADING) {
                label = refreshingLabel;
            }
            // Looked up by the header's hint id. A layout without that view is skipped.
            TextView hint = (TextView) layout.findViewById(R.id.pull_to_refresh_header_hint_textview);
            if (label != null && hint != null) {
                hint.setText(label);
            }
        }

        void showCurrent() {
            if (layout != null) {
                // Shows the new text immediately, without waiting for the next state change.
                apply(layout, layout.getState());
            }
        }
    }

    private static class LoadingLayoutProxy implements ILoadingLayout {
        private final List<Labels> labels;

        LoadingLayoutProxy(List<Labels> labels) {
            this.labels = labels;
        }

        @Override
        public void setLoadingDrawable(Drawable drawable) {
            for (Labels label : labels) {
                // Uses the head image id. A layout lacking it is left unchanged.
                ImageView image = (ImageView) label.layout.findViewById(R.id.lion_head);
                if (image != null) {
                    image.setImageDrawable(drawable);
                }
            }
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            for (Labels label : labels) {
                // Stored first, then shown. If the layout is in the release state, the new pull
                // text appears only after the state changes back.
                label.pullLabel = pullLabel;
                label.showCurrent();
            }
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            for (Labels label : labels) {
                label.refreshingLabel = refreshingLabel;
                label.showCurrent();
            }
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            for (Labels label : labels) {
                label.releaseLabel = releaseLabel;
                label.showCurrent();
            }
        }
    }
}
