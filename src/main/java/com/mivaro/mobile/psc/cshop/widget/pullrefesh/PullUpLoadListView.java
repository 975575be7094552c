/*
 * Wraps an inflated ListView that loads more data through a PullUpLoadAdapter when the user
 * scrolls to the bottom. The internal scroll listener sets loading and starts a load. The adapter
 * later reports through stopListener, whose work is posted to the view's Handler; that callback
 * clears loading, stores hasMore and chooses between the footer, the retry button and the empty
 * view. The show and hide helpers call into the adapter, so they need one to be set. A touch
 * listener on the list feeds a VelocityTracker to report flings, and it lets ancestors intercept
 * touches again once the list is at its top.
 */
package com.mivaro.mobile.psc.cshop.widget.pullrefesh;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.cshop.R;

/**
 * <p>Introduce: The view for pull up load</p>
 */
public class PullUpLoadListView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ListView listView;
    /**
     * The current adapter. setAdapter releases the previous one before replacing it, and
     * stopListener ignores reports from any other adapter.
     */
    private PullUpLoadAdapter adapter;
    //当前是否处于加载状态
    private boolean loading;
    //当前是否还有更多数据
    private boolean hasMore = true;
    //重新加载时是否显示加载中布局
    private boolean loadMoreEnabled;
    //是否显示加载状态提示
    private boolean autoLoadEnabled = true;

    /**
     * contentView is the inflated root added to this FrameLayout. loadMoreLayout is the in-layout
     * area that resetLoadMore shows when a load starts from the button.
     */
    private View loadMoreLayout, contentView;
    /**
     * Shown by showLoadMoreButton after a failed load at the last position; tapping it starts
     * another load.
     */
    private Button loadMoreButton;
    private TextView allGoodsButton;
    private LinearLayout emptyLayout;
    private TextView emptyText;

    /**
     * Created in init, so the work stopListener posts runs on the thread that constructed the
     * view.
     */
    private Handler handler;
    private FlingListener flingListener;
    /**
     * Obtained in initVelocityTracker and recycled on detach, so it is null between a detach and
     * the next attach.
     */
    private VelocityTracker velocityTracker;
    /**
     * Scaled thresholds from ViewConfiguration, in pixels per second. The max caps the computed
     * velocity, and a move must exceed the min to count as a fling.
     */
    private int minFlingVelocity;
    private int maxFlingVelocity;
    /**
     * showEmptyView reveals allGoodsButton only while this is true; it starts false.
     */
    private boolean showAllGoodsButton = false;
    /**
     * Notified by dispatchTouchEvent on down, and again on up or cancel.
     */
    private TouchStateListener touchListener;

    public PullUpLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called from init and on attach in this class, so one tracker collects the movements of every
     * gesture on the list.
     */
    private void initVelocityTracker() {
        // Each method here first asks PatchProxy.proxy; when that reports isSupported, the method
        // returns early, or returns the proxy's result, and its body does not run.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34278,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An existing tracker is cleared and reused rather than a second one obtained. After
        // onDetachedFromWindow has nulled it, this branch obtains a fresh one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    public PullUpLoadListView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Shared by both constructors. It inflates the content without attaching it, adds it with
     * MATCH_PARENT params and reads the fling thresholds. It then installs internalScrollListener
     * on the ListView and starts with every load-more and empty view INVISIBLE.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34279,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        handler = new Handler();
        contentView = LayoutInflater.from(context).inflate(R.layout.cshop_view_pullupload_listview,
                this, false);
        LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(contentView, lp1);
        initVelocityTracker();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        listView = (ListView) contentView
                .findViewById(R.id.cshop_id_stickynavlayout_innerscrollview);
        // Outside listeners are registered through setOnScrollListener and forwarded from here.
        // Setting one directly on getListView() would replace this bottom-reached trigger.
        listView.setOnScrollListener(internalScrollListener);

        // The vertical scroll bar starts off; setScrollBarEnabled can turn it back on.
        setScrollBarEnabled(false);

        loadMoreButton = (Button) contentView.findViewById(R.id.btn_pul_up_load);
        loadMoreButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34304,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // loading is set before startLoad so that onScroll does not start a second load in
                // the meantime. resetLoadMore then hides this button and, while loadMoreEnabled
                // holds, shows loadMoreLayout.
                loading = true;
                adapter.startLoad();
                resetLoadMore();
            }
        });
        loadMoreButton.setVisibility(View.INVISIBLE);
        loadMoreLayout = contentView.findViewById(R.id.ll_pul_up_load);
        loadMoreLayout.setVisibility(View.INVISIBLE);
        // resetLoadMore shows loadMoreLayout only while this is true.
        loadMoreEnabled = true;

        emptyText = (TextView) contentView.findViewById(R.id.tv_pul_up_empty);
        emptyText.setVisibility(View.INVISIBLE);

        allGoodsButton = (TextView) contentView.findViewById(R.id.btn_goto_all_goods);
        allGoodsButton.setVisibility(View.INVISIBLE);

        emptyLayout = (LinearLayout) contentView.findViewById(R.id.layout_pul_up_empty);
        emptyLayout.setVisibility(View.INVISIBLE);

        listView.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect,
                        false, 34305, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (boolean) proxy.result;
                }
                // On down, this view and its ancestors are asked not to intercept, so the list
                // keeps the gesture. The down event also seeds the tracker.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    requestDisallowInterceptTouchEvent(true);
                    velocityTracker.addMovement(event);
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    velocityTracker.addMovement(event);
                    // Computes velocity in pixels per second, capped at maxFlingVelocity. The sign
                    // is flipped so that upward finger motion is positive. For example, a
                    // getYVelocity of -1500 becomes 1500, which calls onFlingUp if it is above
                    // minFlingVelocity; +1500 becomes -1500 and calls onFlingDown.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float yVelocity = -velocityTracker.getYVelocity();
                    if (Math.abs(yVelocity) > minFlingVelocity) {
                        if (yVelocity > 0) {
                            if (flingListener != null) {
                                flingListener.onFlingUp();
                            }
                        } else {
                            if (flingListener != null) {
                                flingListener.onFlingDown();
                            }
                        }
                    }
                    // Once the list is scrolled to its top, interception is allowed again so an
                    // enclosing view can take over the gesture.
                    if (isAtTop()) {
                        requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
                // Every branch returns false, so the ListView still handles each event itself;
                // this listener only observes.
                return false;
            }
        });
    }

    /**
     * True only when position 0 is the first visible item and its view's top sits at 0. A list
     * with no child view returns false, and so does any offset, such as a first child with top
     * -12.
     */
    public boolean isAtTop() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 34280,
                new Class[]{}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        int pos = listView.getFirstVisiblePosition();
        if (pos != 0) {
            return false;
        }
        View firstChild = listView.getChildAt(0);
        if (firstChild == null) {
            return false;
        }
        return firstChild.getTop() == 0;
    }

    /**
     * Reports the start and end of a touch to touchListener before the event is dispatched as
     * usual. Other actions, such as move, only pass through, and the result comes from super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 34281,
                new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        boolean ret = false;
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (touchListener != null) {
                touchListener.onTouchStateChanged(true);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (touchListener != null) {
                touchListener.onTouchStateChanged(false);
            }
        }
        ret = super.dispatchTouchEvent(ev);
        return ret;
    }

    /**
     * Stores l for internalScrollListener to forward to; onScroll forwards only after its own load
     * check.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        this.scrollListener = l;
    }

    /**
     * Called from the list's touch listener on each move whose velocity exceeds minFlingVelocity,
     * so it can fire many times within one gesture.
     */
    public void setFlingListener(FlingListener flingListener) {
        this.flingListener = flingListener;
    }

    private AbsListView.OnScrollListener scrollListener;

    /**
     * id is a string resource for the text that showEmptyView reveals.
     */
    public void setEmptyText(int id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 34282,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        emptyText.setText(id);
    }

    /**
     * Reattaching after a detach obtains a new tracker, because onDetachedFromWindow recycled and
     * nulled the old one.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initVelocityTracker();
    }

    /**
     * Recycles the tracker. The adapter is released and removed from the ListView only when
     * recycleAdapterOnDetach is true, and that flag starts false.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34287,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        if (this.recycleAdapterOnDetach) {
            if (adapter != null) {
                adapter.release();
                adapter = null;
                listView.setAdapter(null);
            }
        }
    }

    /**
     * Clears the empty views and the adapter's footer, hides the retry button and shows
     * loadMoreLayout if it is enabled. It calls adapter.hideFooter, so an adapter must already be
     * set.
     */
    private void resetLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34288,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideEmptyViews();
        hideLoadingIndicator();
        // Visibility is compared first, so each view is only changed when its state differs.
        if (loadMoreButton.getVisibility() != View.INVISIBLE) {
            loadMoreButton.setVisibility(View.INVISIBLE);
        }
        if (loadMoreEnabled) {
            if (loadMoreLayout.getVisibility() != View.VISIBLE) {
                loadMoreLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Used when a scroll starts a load and autoLoadEnabled is true. Progress moves to the
     * adapter's loading footer, and the in-layout load-more views and empty views are hidden.
     */
    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34289,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideEmptyViews();
        hideLoadMoreViews();
        adapter.showLoadingFooter();
    }

    /**
     * Replaces every other state with the retry button. loadMoreLayout is hidden so that only the
     * button remains.
     */
    private void showLoadMoreButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34290,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideEmptyViews();
        hideLoadingIndicator();
        if (loadMoreButton.getVisibility() != View.VISIBLE) {
            loadMoreButton.setVisibility(View.VISIBLE);
        }
        if (loadMoreLayout.getVisibility() != View.INVISIBLE) {
            loadMoreLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The check on emptyText alone decides whether the empty views are shown, so a second call
     * while emptyText is visible changes nothing. The all-goods button appears only when
     * showAllGoodsButton is true.
     */
    private void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34291,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideLoadingIndicator();
        hideLoadMoreViews();
        if (emptyText.getVisibility() != View.VISIBLE) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            if (showAllGoodsButton) {
                allGoodsButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A failure away from the last position is shown in the adapter's failed footer rather than as
     * the in-layout button.
     */
    private void showLoadFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34292,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideEmptyViews();
        hideLoadMoreViews();
        adapter.showLoadFailedFooter();
    }

    private void hideLoadMoreViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34293,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadMoreButton.getVisibility() != View.INVISIBLE) {
            loadMoreButton.setVisibility(View.INVISIBLE);
        }
        if (loadMoreLayout.getVisibility() != View.INVISIBLE) {
            loadMoreLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void hideLoadingIndicator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34294,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adapter.hideFooter();
    }

    /**
     * Keyed on emptyText, like showEmptyView, and hides allGoodsButton along with it.
     */
    private void hideEmptyViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34295,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (emptyText.getVisibility() != View.INVISIBLE) {
            emptyLayout.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.INVISIBLE);
            allGoodsButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Read in onDetachedFromWindow; it starts false.
     */
    private boolean recycleAdapterOnDetach = false;

    /**
     * Releases any previous adapter first. With null, the ListView is cleared and no load starts.
     * Otherwise the stop listener is registered before startLoad so the first result can be
     * reported. resetLoadMore runs after the field is assigned, because it calls the adapter's
     * hideFooter. loading is set so that scrolling does not start a parallel load.
     */
    public void setAdapter(PullUpLoadAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 34296,
                new Class[]{PullUpLoadAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.release();
            this.adapter = null;
        }
        if (adapter == null) {
            listView.setAdapter(null);
        } else {
            this.adapter = adapter;
            this.adapter.setStopListener(stopListener);
            listView.setAdapter(this.adapter);
            resetLoadMore();
            loading = true;
            this.adapter.startLoad();
        }
    }

    /**
     * Handed to each adapter in setAdapter. onLoadStopped may be called from any thread, so its
     * work is posted to handler, and the parameters are final so the Runnable can capture them.
     */
    private LoadStopListener stopListener = new LoadStopListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoadStopped(final PullUpLoadAdapter adapter, final boolean suc, final int pos,
                                  final boolean more) {
            if (PatchProxy.proxy(new Object[]{adapter, suc, pos, more}, this, changeQuickRedirect, false, 34306,
                    new Class[]{PullUpLoadAdapter.class, boolean.class, int.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34307,
                            new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // A result is dropped if no adapter is given, if that adapter is not the
                    // current one, or if it was cancelled. equals also fails when the current
                    // adapter is null. In all these cases loading and hasMore stay unchanged.
                    if (adapter == null) {
                        SuningLog.i("PullUpLoadListView", "notify stop : adapter is null.");
                        return;
                    }
                    if (!adapter.equals(PullUpLoadListView.this.adapter)) {
                        SuningLog.i("PullUpLoadListView", "notify stop : adapter is change.");
                        return;
                    }
                    if (adapter.isCancelled()) {
                        SuningLog.i("PullUpLoadListView", "notify stop : adapter is cancel.");
                        return;
                    }
                    // Clearing loading and storing more re-enables the trigger in onScroll. With
                    // more false, scrolling to the bottom starts no further load.
                    loading = false;
                    hasMore = more;

                    if (suc) {
                        hideLoadMoreViews();
                        hideLoadingIndicator();

                        // A success at the adapter's last position shows the empty view; any other
                        // position leaves only the hidden states.
                        if (pos == PullUpLoadListView.this.adapter.getLastPosition()) {
                            showEmptyView();
                        }

                    } else {
                        // On failure with autoLoadEnabled, pos decides the state. If it equals
                        // getLastPosition, the retry button is shown; any other value shows the
                        // failed footer. For example, with getLastPosition 0, pos 0 gives the
                        // button and pos 20 gives the footer. With autoLoadEnabled false, nothing
                        // is shown.
                        if (pos == PullUpLoadListView.this.adapter.getLastPosition()
                                && autoLoadEnabled) {
                            showLoadMoreButton();
                        } else {
                            if (autoLoadEnabled) {
                                showLoadFailed();
                            }
                        }
                    }
                    // resetState runs after each accepted result, whether it succeeded or failed.
                    PullUpLoadListView.this.adapter.resetState();
                }
            });
        }
    };

    /**
     * Installed on the ListView in init. It drives automatic loads and forwards both callbacks to
     * scrollListener.
     */
    private AbsListView.OnScrollListener internalScrollListener = new AbsListView.OnScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (PatchProxy.proxy(new Object[]{view, scrollState}, this, changeQuickRedirect, false,
                    34308, new Class[]{AbsListView.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            if (PatchProxy.proxy(new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount},
                    this, changeQuickRedirect, false, 34309,
                    new Class[]{AbsListView.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            // Counts view children, not items, so a list with no child views does not trigger. The
            // bottom counts as reached when the last adapter item is visible and the last child's
            // bottom equals the list's bottom minus its bottom padding. For example,
            // firstVisibleItem 10, visibleItemCount 5 and totalItemCount 15 pass the first test.
            int count = listView.getChildCount();
            if (count > 0 && hasMore && !loading) {
                View lastChild = listView.getChildAt(count - 1);
                if ((firstVisibleItem + visibleItemCount) == totalItemCount
                        && lastChild.getBottom() == listView.getBottom()
                        - listView.getPaddingBottom()) {
                    if (adapter.hasMore()) {
                        // loading is set before startLoad, so the many onScroll calls during a
                        // fling start only one load until stopListener clears it. The loading
                        // footer is shown only with autoLoadEnabled.
                        loading = true;
                        if (autoLoadEnabled) {
                            showLoading();
                        }
                        adapter.startLoad();
                    }
                }
            }

            if (scrollListener != null) {
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

        }
    };

    public void setScrollBarEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{enable}, this, changeQuickRedirect, false, 34302,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        listView.setVerticalScrollBarEnabled(enable);
    }

    public ListView getListView() {
        return this.listView;
    }

    /**
     * suc reports success. pos is compared with getLastPosition to choose the state shown, and
     * more becomes hasMore.
     */
    public interface LoadStopListener {
        void onLoadStopped(PullUpLoadAdapter adapter, boolean suc, int pos, boolean more);
    }

    /**
     * Up means the finger is moving toward the top of the screen, based on the negated tracker
     * velocity.
     */
    public interface FlingListener {
        void onFlingUp();

        void onFlingDown();
    }

    /**
     * touching is true on down and false on up or cancel.
     */
    public interface TouchStateListener {
        void onTouchStateChanged(boolean touching);
    }

}
