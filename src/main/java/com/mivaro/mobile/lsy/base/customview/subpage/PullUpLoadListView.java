/*
 * Wraps a ListView in a FrameLayout and pages its LoadMoreAdapter in as the user reaches the end
 * of the list. setAdapter releases any previous adapter, registers adapterListener and requests
 * the first page. Later pages come from innerScrollListener when the last row sits at the bottom,
 * or from the load-more button. Each result is posted to a Handler, which drops results from a
 * replaced or cancelled adapter and sets the footer to the load button, the empty text or nothing.
 * The shared loading and canLoadMore flags stop the scroll path from requesting another page while
 * one is pending, and touch dispatch reports touch state and direction to optional listeners.
 */
package com.mivaro.mobile.lsy.base.customview.subpage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.R;

public class PullUpLoadListView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initView, so it posts to the looper of the thread that constructs the view.
     */
    private Handler handler;
    /**
     * Root of the inflated layout; it holds the list, the button, the loading view and the empty
     * text.
     */
    private View footerView;
    private ListView listView;
    private Button loadMoreButton;
    private View loadingView;
    private TextView emptyView;
    private LoadMoreAdapter adapter;
    /**
     * Chooses the empty text over the load button when a non-head result ends at the last page
     * index.
     */
    private boolean hasNoData;
    /**
     * Set from hasMore on each accepted result; scroll-triggered loads run only while it is true.
     */
    private boolean canLoadMore = true;
    /**
     * True from a page request until its result is accepted; while true, scrolling starts no
     * further request.
     */
    private boolean loading;
    /**
     * When true, detaching from the window releases and drops the adapter.
     */
    private boolean autoRelease = false;
    /**
     * Gates the loading view in showIdleFooter; initView sets it false.
     */
    private boolean footerEnabled;
    /**
     * When false, scroll loads skip startLoading, and non-head results leave the footer unchanged.
     */
    private boolean loadMoreEnabled = true;
    /**
     * The ListView's own listener slot holds innerScrollListener, which forwards to this listener.
     */
    private AbsListView.OnScrollListener scrollListener;
    private TouchStateListener touchListener;
    private DirectionListener directionListener;
    /**
     * Y of the last ACTION_DOWN, used as the reference point for scrollingUp.
     */
    private float downY = 0;
    private boolean scrollingUp = false;

    public PullUpLoadListView(Context context) {
        super(context);
        initView(context);
    }

    public PullUpLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Called from both constructors, so every instance builds the same layout.
     */
    private void initView(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9894,
                new Class[]{Context.class}, void.class).isSupported) {
            handler = new Handler();
            footerView = LayoutInflater.from(context).inflate(
                    R.layout.lsy_base_view_pullupload_listview, null, false);
            android.widget.FrameLayout.LayoutParams p = new android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                    android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
            addView(footerView, p);

            listView = (ListView) footerView.findViewById(R.id.lv_pul);
            // The list's only scroll listener is the inner one, so auto-loading keeps working when
            // callers add their own through setOnScrollListener.
            listView.setOnScrollListener(innerScrollListener);
            // Must come after listView is assigned, because it calls into the list.
            this.setScrollBarEnabled(false);
            loadMoreButton = (Button) footerView.findViewById(R.id.btn_pul_up_load);
            loadMoreButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9918,
                            new Class[]{View.class}, void.class).isSupported) {
                        // The button is only shown after a page result, so an adapter is set when
                        // it is clicked.
                        // The footer is reset first, as in setAdapter: it cancels the adapter.
                        showIdleFooter();
                        loading = true;
                        adapter.loadNextPage();
                    }
                }
            });
            // All three footer parts start invisible; the state methods below reveal them.
            loadMoreButton.setVisibility(View.INVISIBLE);
            loadingView = footerView.findViewById(R.id.ll_pul_up_load);
            loadingView.setVisibility(View.INVISIBLE);
            footerEnabled = false;
            emptyView = (TextView) footerView.findViewById(R.id.tv_pul_up_empty);
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 9895,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Sees every touch before the children and always passes it on to super, so the list
            // still scrolls. For example, a DOWN at y 500 followed by a MOVE at y 420 sets
            // scrollingUp to true.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    if (touchListener != null) {
                        touchListener.onTouchStateChanged(true);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (touchListener != null) {
                        touchListener.onTouchStateChanged(false);
                    }
                    break;
                default:
                    scrollingUp = ev.getY() < downY;
                    break;
            }
            // The direction listener hears every event except a DOWN while scrollingUp is false.
            // scrollingUp is not reset on DOWN, so it keeps the previous gesture's value until the
            // next move event.
            if (directionListener != null && (scrollingUp || ev.getAction() != MotionEvent.ACTION_DOWN)) {
                directionListener.onDirectionChanged(scrollingUp);
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Kept here and called by innerScrollListener after its own load check, instead of being
        // set on the ListView.
        this.scrollListener = l;
    }

    public void setEmptyText(int resid) {
        if (!PatchProxy.proxy(new Object[]{resid}, this, changeQuickRedirect, false, 9896,
                new Class[]{int.class}, void.class).isSupported) {
            emptyView.setText(resid);
        }
    }

    public void setHasNoData(boolean hasNoData) {
        // Checked only when an accepted non-head result ends at the last page index.
        this.hasNoData = hasNoData;
    }

    /**
     * padding is a dimension resource id. The drawable sits above the text at its minimum size,
     * and the bottom padding adds the drawable height to the spacing: a 120 px drawable with 20 px
     * spacing gives 140 px of bottom padding.
     */
    public void setEmptyDrawable(int resid, int padding) {
        if (!PatchProxy.proxy(new Object[]{resid, padding}, this, changeQuickRedirect, false, 9901,
                new Class[]{int.class, int.class}, void.class).isSupported) {
            Drawable myDrawable = getResources().getDrawable(resid);
            if (myDrawable != null) {
                int w = myDrawable.getMinimumWidth();
                int h = myDrawable.getMinimumHeight();
                myDrawable.setBounds(0, 0, w, h);
                emptyView.setCompoundDrawables(null, myDrawable, null, null);
                int paddingValue = (int) getResources().getDimension(padding);
                emptyView.setCompoundDrawablePadding(paddingValue);
                emptyView.setPadding(0, 0, 0, paddingValue + h);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9902,
                new Class[0], void.class).isSupported) {
            super.onDetachedFromWindow();
            // With adapter set to null, results still posted for the old adapter fail the equals
            // check in adapterListener and are dropped.
            if (autoRelease && adapter != null) {
                adapter.release();
                adapter = null;
                listView.setAdapter(null);
            }
        }
    }

    /**
     * Resets the footer before a request: it hides the empty text and the button, cancels the
     * adapter, and shows the loading view only when footerEnabled is true. It calls
     * adapter.cancel(), so an adapter must be set.
     */
    private void showIdleFooter() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9903,
                new Class[0], void.class).isSupported) {
            hideEmptyView();
            cancelLoad();
            if (loadMoreButton.getVisibility() != View.INVISIBLE) {
                loadMoreButton.setVisibility(View.INVISIBLE);
            }
            if (footerEnabled && loadingView.getVisibility() != View.VISIBLE) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Used for scroll-triggered loads when loadMoreEnabled is true; it hides the whole footer and
     * tells the adapter through onLoadStart.
     */
    private void startLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9904,
                new Class[0], void.class).isSupported) {
            hideEmptyView();
            hideFooter();
            adapter.onLoadStart();
        }
    }

    /**
     * Offers a manual next-page request; the adapter is cancelled while the button waits for a
     * click.
     */
    private void showLoadButton() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9905,
                new Class[0], void.class).isSupported) {
            hideEmptyView();
            cancelLoad();
            if (loadMoreButton.getVisibility() != View.VISIBLE) {
                loadMoreButton.setVisibility(View.VISIBLE);
            }
            if (loadingView.getVisibility() != View.INVISIBLE) {
                loadingView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows only the empty text, cancelling the adapter and hiding the button and the loading
     * view.
     */
    private void showEmptyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9906,
                new Class[0], void.class).isSupported) {
            cancelLoad();
            hideFooter();
            if (emptyView.getVisibility() != View.VISIBLE) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the footer and the empty text, and reports the failure through adapter.onLoadFailed.
     */
    private void showLoadError() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9907,
                new Class[0], void.class).isSupported) {
            hideEmptyView();
            hideFooter();
            adapter.onLoadFailed();
        }
    }

    private void hideFooter() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9908,
                new Class[0], void.class).isSupported) {
            if (loadMoreButton.getVisibility() != View.INVISIBLE) {
                loadMoreButton.setVisibility(View.INVISIBLE);
            }
            if (loadingView.getVisibility() != View.INVISIBLE) {
                loadingView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Needs a non-null adapter.
     */
    private void cancelLoad() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9909,
                new Class[0], void.class).isSupported) {
            adapter.cancel();
        }
    }

    private void hideEmptyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9910,
                new Class[0], void.class).isSupported) {
            if (emptyView.getVisibility() != View.INVISIBLE) {
                emptyView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setAdapter(LoadMoreAdapter adapter) {
        if (!PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 9911,
                new Class[]{LoadMoreAdapter.class}, void.class).isSupported) {
            // The old adapter is released first, so its late results fail the identity check in
            // adapterListener.
            if (this.adapter != null) {
                this.adapter.release();
                this.adapter = null;
            }
            // A null argument only clears the list; no load starts and the footer is left as it
            // was.
            if (adapter == null) {
                listView.setAdapter(null);
            } else {
                this.adapter = adapter;
                // The listener is registered before loadNextPage so the first result can be
                // reported, and loading is raised so scrolling does not request the same page
                // again.
                this.adapter.setLoadListener(adapterListener);
                listView.setAdapter(this.adapter);
                // This cancels the adapter just before loadNextPage; for the result to be
                // accepted, isCancelled must read false when it arrives, because the handler drops
                // cancelled adapters.
                showIdleFooter();
                loading = true;
                this.adapter.loadNextPage();
            }
        }
    }

    /**
     * Posting to handler moves all view and flag updates onto the handler's thread, whatever
     * thread the adapter reports from.
     */
    private LoadStateListener adapterListener = new LoadStateListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoadStateChanged(final LoadMoreAdapter loadAdapter, final boolean headPage, final int currentPage, final boolean hasMore) {
            if (!PatchProxy.proxy(new Object[]{loadAdapter, new Byte(headPage ? (byte) 1 : (byte) 0),
                            currentPage, new Byte(hasMore ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 9919,
                    new Class[]{LoadMoreAdapter.class, boolean.class, int.class, boolean.class},
                    void.class).isSupported) {
                handler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9920,
                                new Class[0], void.class).isSupported) {
                            // These three checks drop results that no longer apply: from a null
                            // adapter, from one that was replaced or released, or from one that
                            // was cancelled.
                            if (loadAdapter == null) {
                                SuningLog.i(PullUpLoadListView.class.getSimpleName(), "notify stop : adapter is null.");
                                return;
                            }
                            if (!loadAdapter.equals(adapter)) {
                                SuningLog.i(PullUpLoadListView.class.getSimpleName(), "notify stop : adapter is change.");
                                return;
                            }
                            if (loadAdapter.isCancelled()) {
                                SuningLog.i(PullUpLoadListView.class.getSimpleName(), "notify stop : adapter is cancel.");
                                return;
                            }
                            // From here the result is accepted: the scroll path may request again,
                            // but only if the adapter said more pages exist.
                            loading = false;
                            canLoadMore = hasMore;
                            // A head-page result never shows the load button; it cancels the
                            // adapter and shows the empty text only when currentPage matches
                            // getLastPageIndex().
                            if (headPage) {
                                hideFooter();
                                cancelLoad();
                                if (currentPage == adapter.getLastPageIndex()) {
                                    showEmptyView();
                                }
                            } else if (currentPage == adapter.getLastPageIndex() && loadMoreEnabled) {
                                if (hasNoData) {
                                    showEmptyView();
                                } else {
                                    showLoadButton();
                                }
                            } else if (loadMoreEnabled) {
                                showLoadError();
                            }
                            // onLoadEnd runs for every accepted result, whichever branch ran.
                            adapter.onLoadEnd();
                        }
                    }
                });
            }
        }
    };

    /**
     * Owns the ListView's scroll callbacks: it triggers auto-loading, then forwards both callbacks
     * to scrollListener.
     */
    private AbsListView.OnScrollListener innerScrollListener = new AbsListView.OnScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (!PatchProxy.proxy(new Object[]{view, scrollState}, this, changeQuickRedirect, false, 9921,
                    new Class[]{AbsListView.class, int.class}, void.class).isSupported
                    && scrollListener != null) {
                scrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (!PatchProxy.proxy(new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount},
                    this, changeQuickRedirect, false, 9922,
                    new Class[]{AbsListView.class, int.class, int.class, int.class}, void.class).isSupported) {
                final int childCount = listView.getChildCount();
                // A load needs at least one laid-out row, a last result that had more pages, and
                // no pending request.
                if (childCount > 0 && canLoadMore && !loading) {
                    // With firstVisibleItem 10, visibleItemCount 5 and totalItemCount 15, the last
                    // adapter item is on screen. The last child must also end exactly at the
                    // list's inner bottom edge, and the adapter must report hasMore.
                    final View lastView = listView.getChildAt(childCount - 1);
                    // last item fully visible at the bottom of the list
                    if ((firstVisibleItem + visibleItemCount == totalItemCount)
                            && (lastView.getBottom() == (listView.getBottom() - listView
                            .getPaddingBottom())) && adapter.hasMore()) {
                        // loading is raised before the request, so the onScroll calls that follow
                        // in the same fling do not send a second one.
                        loading = true;
                        // With loadMoreEnabled false, the page is still requested; only the footer
                        // is left alone.
                        if (loadMoreEnabled) {
                            startLoading();
                        }
                        adapter.loadNextPage();
                    }
                }
                // Forwarded on every scroll, whether or not a load started.
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                            totalItemCount);
                }
            }
        }
    };

    public void setScrollBarEnabled(boolean enable) {
        if (!PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9917,
                new Class[]{boolean.class}, void.class).isSupported) {
            // Applies to the inner ListView; initView turns it off.
            listView.setVerticalScrollBarEnabled(enable);
        }
    }

    /**
     * Setting a scroll listener directly on the returned ListView would replace
     * innerScrollListener and stop auto-loading.
     */
    public ListView getListView() {
        return listView;
    }

    /**
     * state is true on ACTION_DOWN and false on ACTION_UP or ACTION_CANCEL.
     */
    public interface TouchStateListener {
        void onTouchStateChanged(boolean state);
    }

    /**
     * isUpDirection is true when the finger is above the last ACTION_DOWN point.
     */
    public interface DirectionListener {
        void onDirectionChanged(boolean isUpDirection);
    }

    /**
     * Adapters report each page result here; headPage, currentPage and hasMore set the footer
     * state in adapterListener, and hasMore becomes canLoadMore.
     */
    public interface LoadStateListener {
        void onLoadStateChanged(LoadMoreAdapter adapter, boolean headPage, int currentPage, boolean hasMore);
    }
}
