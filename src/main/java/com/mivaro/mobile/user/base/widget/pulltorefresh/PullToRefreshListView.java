/*
 * Hosts a ListView inside the pull-to-refresh base, builds it through createContentView and fixes
 * the orientation as vertical. When the extras styled attribute is on (the default),
 * handleStyledAttributes builds two more loading layouts that live inside the list: a header one
 * added at once as a list header, and a footer one in a container that InternalListView.setAdapter
 * attaches as a footer the first time an adapter is set. While refreshing a non-empty list,
 * onRefreshing hides the outer loading layout and shows the in-list one on the pulled side.
 * onReset reverses this and restores selection and scroll when the list is within one item of that
 * end. The nested list classes swallow IndexOutOfBoundsException in drawing and touch dispatch,
 * send setEmptyView to the outer view, and on API level 9 and up pass over-scroll to
 * OverScrollHelper.
 */
package com.mivaro.mobile.user.base.widget.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.base.widget.pulltorefresh.internal.EmptyViewHost;
import com.mivaro.mobile.user.base.widget.pulltorefresh.internal.PullLoadingLayout;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read from the ptrListViewExtrasEnabled styled attribute, defaulting to true; when false,
     * refresh, reset and the proxy fall through to the base class and the in-list layouts stay
     * null.
     */
    private boolean extrasEnabled;
    /**
     * Holds footerLoadingLayout; it is attached to the list later, in InternalListView.setAdapter,
     * and stays null when extras are off, which also stops that attach.
     */
    private FrameLayout footerContainer;
    /**
     * In-list header indicator wrapped in a FrameLayout that is added as a non-selectable list
     * header; it starts GONE and is shown only by onRefreshing.
     */
    private PullLoadingLayout headerLoadingLayout;
    private PullLoadingLayout footerLoadingLayout;

    @Override
    public View createContentView(Context context, AttributeSet attrs) {
        // The content view is always the ListView subclass chosen by createPlatformListView, with
        // its id already set.
        return createListView(context, attrs);
    }

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    public PullToRefreshListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    public final PullToRefreshBase.Orientation getOrientation() {
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    @Override
    public void onRefreshing(boolean doScroll) {
        // The base behavior runs unchanged when extras are off, the view is not shown while
        // refreshing, or the adapter is null or empty; otherwise the base runs without its own
        // scroll and this method handles the scroll.
        if (!PatchProxy.proxy(new Object[]{new Byte(doScroll ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 36697, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            ListAdapter adapter = this.refreshableView.getAdapter();
            if (!this.extrasEnabled || !isShowViewWhileRefreshing() || adapter == null || adapter.isEmpty()) {
                super.onRefreshing(doScroll);
                return;
            }
            // Passing false keeps the base class from scrolling, because the scroll below targets
            // the in-list layout instead of the outer one.
            super.onRefreshing(false);

            PullLoadingLayout originalLoadingLayout;
            PullLoadingLayout listViewLoadingLayout;
            PullLoadingLayout oppositeListViewLoadingLayout;
            int selection;
            int scrollToY;
            // Example: with 20 items, scrollY 0 and footer size 120, PULL_FROM_END gives selection
            // 19 and scrollToY -120; PULL_FROM_START with header size 120 gives selection 0 and
            // scrollToY 120. MANUAL_REFRESH_ONLY takes the end branch.
            switch (getCurrentMode()) {
                case MANUAL_REFRESH_ONLY:
                case PULL_FROM_END:
                    originalLoadingLayout = getFooterLayout();
                    listViewLoadingLayout = this.footerLoadingLayout;
                    oppositeListViewLoadingLayout = this.headerLoadingLayout;
                    selection = this.refreshableView.getCount() - 1;
                    scrollToY = getScrollY() - getFooterSize();
                    break;
                case PULL_FROM_START:
                default:
                    originalLoadingLayout = getHeaderLayout();
                    listViewLoadingLayout = this.headerLoadingLayout;
                    oppositeListViewLoadingLayout = this.footerLoadingLayout;
                    selection = 0;
                    scrollToY = getScrollY() + getHeaderSize();
                    break;
            }
            // The outer layout is hidden and the in-list layout on the same side is shown. The
            // opposite in-list layout is set to GONE, so only one indicator is ever visible.
            originalLoadingLayout.reset();
            originalLoadingLayout.hideAllViews();
            oppositeListViewLoadingLayout.setVisibility(View.GONE);
            listViewLoadingLayout.setVisibility(View.VISIBLE);
            listViewLoadingLayout.refreshing();
            // The view is first offset by the outer layout's size and the list jumps to the end
            // item. smoothScrollTo(0) then animates back, so the in-list indicator moves into
            // place. Visibility changes of the loading layouts are disabled before this scroll
            // starts.
            if (doScroll) {
                disableLoadingLayoutVisibilityChanges();
                setHeaderScroll(scrollToY);
                this.refreshableView.setSelection(selection);
                smoothScrollTo(0);
            }
        }
    }

    @Override
    public void onReset() {
        int newScrollValue;
        int selection;
        // Stays true unless the visible edge of the list is more than one position away from the
        // end being reset.
        boolean withinOneItem = true;
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36698, new Class[0], Void.TYPE).isSupported) {
            // Without extras the in-list layouts do not exist, so only the base reset applies.
            if (!this.extrasEnabled) {
                super.onReset();
                return;
            }
            PullLoadingLayout originalLoadingLayout;
            PullLoadingLayout listViewLoadingLayout;
            boolean difference;
            switch (getCurrentMode()) {
                case MANUAL_REFRESH_ONLY:
                case PULL_FROM_END:
                    originalLoadingLayout = getFooterLayout();
                    listViewLoadingLayout = this.footerLoadingLayout;
                    selection = this.refreshableView.getCount() - 1;
                    newScrollValue = getFooterSize();
                    // Example: 20 items give selection 19; a last visible position of 17 is 2
                    // away, so withinOneItem becomes false and the list keeps its position.
                    if (Math.abs(this.refreshableView.getLastVisiblePosition() - selection) > 1) {
                        withinOneItem = false;
                    }
                    difference = withinOneItem;
                    break;
                case PULL_FROM_START:
                default:
                    originalLoadingLayout = getHeaderLayout();
                    listViewLoadingLayout = this.headerLoadingLayout;
                    newScrollValue = -getHeaderSize();
                    if (Math.abs(this.refreshableView.getFirstVisiblePosition() - 0) > 1) {
                        withinOneItem = false;
                    }
                    difference = withinOneItem;
                    selection = 0;
                    break;
            }
            // 0 is View.VISIBLE; only an in-list layout that onRefreshing showed needs to be
            // swapped back for the outer one.
            if (listViewLoadingLayout.getVisibility() == 0) {
                originalLoadingLayout.showInvisibleViews();
                listViewLoadingLayout.setVisibility(View.GONE);
                // Selection and the outer layout's scroll offset are restored only when the list
                // is near that end and the state is not MANUAL_REFRESHING, so a list scrolled
                // further away is left where it is.
                if (difference && getState() != PullToRefreshBase.State.MANUAL_REFRESHING) {
                    this.refreshableView.setSelection(selection);
                    setHeaderScroll(newScrollValue);
                }
            }
            // The base reset runs last, after the in-list layout has been hidden.
            super.onReset();
        }
    }

    /**
     * Adds the in-list layouts to the base proxy, each only when its side is requested and the
     * current mode shows that side. Without extras the proxy is the base one unchanged.
     */
    @Override
    public LoadingLayoutProxy createLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(includeStart ? (byte) 1 : (byte) 0), new Byte(includeEnd ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 36699, new Class[]{Boolean.TYPE, Boolean.TYPE}, LoadingLayoutProxy.class);
        if (result.isSupported) {
            return (LoadingLayoutProxy) result.result;
        }
        LoadingLayoutProxy proxy = super.createLoadingLayoutProxy(includeStart, includeEnd);
        if (this.extrasEnabled) {
            Mode mode = getMode();
            if (includeStart && mode.showHeaderLoadingLayout()) {
                proxy.addLayout(this.headerLoadingLayout);
            }
            if (includeEnd && mode.showFooterLoadingLayout()) {
                proxy.addLayout(this.footerLoadingLayout);
            }
        }
        return proxy;
    }

    /**
     * overScrollBy exists from API level 9, matching OverScrollListView's TargetApi; lower levels
     * get the plain InternalListView, which does not forward over-scroll.
     */
    public ListView createPlatformListView(Context context, AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 36700, new Class[]{Context.class, AttributeSet.class}, ListView.class);
        if (result.isSupported) {
            return (ListView) result.result;
        } else if (Build.VERSION.SDK_INT >= 9) {
            return new PullToRefreshListView.OverScrollListView(context, attrs);
        } else {
            return new PullToRefreshListView.InternalListView(context, attrs);
        }
    }

    public ListView createListView(Context context, AttributeSet attrs) {
        ListView lv;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 36701, new Class[]{Context.class, AttributeSet.class}, ListView.class);
        if (result.isSupported) {
            lv = (ListView) result.result;
        } else {
            lv = this.createPlatformListView(context, attrs);
            lv.setId(16908298);
        }
        return lv;
    }

    @Override
    public void handleStyledAttributes(TypedArray a) {
        if (!PatchProxy.proxy(new Object[]{a}, this, patchRedirect, false, 36702, new Class[]{TypedArray.class}, Void.TYPE).isSupported) {
            super.handleStyledAttributes(a);
            this.extrasEnabled = a.getBoolean(R.styleable.user_PullToRefresh_user_ptrListViewExtrasEnabled, true);
            if (this.extrasEnabled) {
                // The width is MATCH_PARENT and the height is WRAP_CONTENT.
                android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
                FrameLayout frame = new FrameLayout(this.getContext());
                this.headerLoadingLayout = createLoadingLayout(this.getContext(), Mode.PULL_FROM_START, a);
                this.headerLoadingLayout.setVisibility(View.GONE);
                frame.addView(this.headerLoadingLayout, lp);
                // The header frame is added to the list at once, while footerContainer only waits
                // here until setAdapter attaches it.
                this.refreshableView.addHeaderView(frame, null, false);
                this.footerContainer = new FrameLayout(this.getContext());
                this.footerLoadingLayout = this.createLoadingLayout(this.getContext(), Mode.PULL_FROM_END, a);
                this.footerLoadingLayout.setVisibility(View.GONE);
                this.footerContainer.addView(this.footerLoadingLayout, lp);
                // Scrolling while refreshing is switched on only when the attribute is absent from
                // the styled attributes, so a value given there is kept.
                if (!a.hasValue(R.styleable.user_PullToRefresh_user_ptrScrollingWhileRefreshingEnabled)) {
                    this.setScrollingWhileRefreshingEnabled(true);
                }
            }
        }
    }

    public PullLoadingLayout getFooterLoadingLayout() {
        return footerLoadingLayout;
    }

    @TargetApi(9)
    final class OverScrollListView extends InternalListView {
        public static ChangeQuickRedirect patchRedirect18;

        public OverScrollListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(deltaX), new Integer(deltaY), new Integer(scrollX), new Integer(scrollY), new Integer(scrollRangeX), new Integer(scrollRangeY), new Integer(maxOverScrollX), new Integer(maxOverScrollY), new Byte(isTouchEvent ? (byte) 1 : (byte) 0)}, this, patchRedirect18, false, 36708, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            // The helper is called after super has applied the list's own over-scroll; the
            // returned value is still the one from super.
            OverScrollHelper.overScrollBy(PullToRefreshListView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
            return returnValue;
        }
    }

    /**
     * ListView used as refreshableView when OverScrollListView is not chosen; it also serves as
     * OverScrollListView's base and implements EmptyViewHost so empty views go through the outer
     * widget.
     */
    protected class InternalListView extends ListView implements EmptyViewHost {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Prevents adding footerContainer a second time when setAdapter is called more than once.
         */
        private boolean footerAdded = false;

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void dispatchDraw(Canvas canvas) {
            if (!PatchProxy.proxy(new Object[]{canvas}, this, patchRedirect, false, 36703, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
                // An IndexOutOfBoundsException thrown while drawing children is printed and
                // dropped, so that draw pass ends early instead of crashing.
                try {
                    super.dispatchDraw(canvas);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, patchRedirect, false, 36704, new Class[]{MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // The same exception during touch dispatch is printed and the event is reported as not
            // handled.
            try {
                return super.dispatchTouchEvent(ev);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public void setAdapter(ListAdapter adapter) {
            if (!PatchProxy.proxy(new Object[]{adapter}, this, patchRedirect, false, 36705, new Class[]{ListAdapter.class}, Void.TYPE).isSupported) {
                // The footer container is added just before the adapter is set and only once; with
                // extras off footerContainer is null and nothing is added.
                if (PullToRefreshListView.this.footerContainer != null && !this.footerAdded) {
                    this.addFooterView(PullToRefreshListView.this.footerContainer, null, false);
                    this.footerAdded = true;
                }
                super.setAdapter(adapter);
            }
        }

        @Override
        public void setEmptyView(View emptyView) {
            if (!PatchProxy.proxy(new Object[]{emptyView}, this, patchRedirect, false, 36706, new Class[]{View.class}, Void.TYPE).isSupported) {
                // Sends the empty view to the outer widget; setEmptyViewDirect is the path that
                // reaches ListView's own empty-view handling.
                PullToRefreshListView.this.setEmptyView(emptyView);
            }
        }

        @Override
        public void setEmptyViewDirect(View emptyView) {
            if (!PatchProxy.proxy(new Object[]{emptyView}, this, patchRedirect, false, 36707, new Class[]{View.class}, Void.TYPE).isSupported) {
                super.setEmptyView(emptyView);
            }
        }
    }
}
