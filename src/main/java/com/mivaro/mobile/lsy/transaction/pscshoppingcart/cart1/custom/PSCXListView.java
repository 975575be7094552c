/*
 * Extends ExpandableListView with pull-down refresh at the top and a load-more footer at the
 * bottom. A touch drag that begins at the first position grows the header at a damped rate; when
 * it is released past the measured header height, the list marks itself refreshing and calls
 * RefreshListener.onRefresh. A Scroller, driven from computeScroll, then animates the header back,
 * either fully closed or to its natural height while refreshing. The caller must call stopRefresh
 * when its work is done; this ends the refreshing state, saves the current time per list id in the
 * default shared preferences, and lets the header collapse. Load more is triggered by clicking the
 * footer once setPullLoadEnable(true) has been called, and the footer is only added when the first
 * adapter is set.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.transaction.R;

/**
 * Pull to refresh listview.
 * */
public class PSCXListView extends ExpandableListView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Time in milliseconds for the header to animate back after release.
     */
    private static final int SCROLL_DURATION = 400; // scroll back duration
    /**
     * -1 means no reference point; onTouchEvent sets it to the first raw Y it sees.
     */
    private float lastY = -1; // save event y
    /**
     * Natural height of the header content, measured on the first global layout; until then it is
     * 0, so any pull counts as past the threshold.
     */
    private int headerHeight; // header view height
    /**
     * Set by setPullLoadEnable; it decides whether the footer is shown and clickable.
     */
    private boolean pullLoadEnabled; // enable load more
    private boolean pullRefreshEnabled = true; // enable refresh
    private boolean loading;//是否在加载更多
    private boolean refreshing = false; // is refreshing.

    /**
     * Guards against adding the footer more than once when setAdapter is called again.
     */
    private boolean hasAdapter = false;

    /**
     * Part of the preferences key for the last update time, so each list keeps its own timestamp;
     * -1 until setRefreshListener sets it.
     */
    private int listId = -1; // listview id
    /**
     * Chooses what computeScroll animates: 0 means the header height, any other value means the
     * footer bottom margin.
     */
    private int scrollTarget = 0;

    private Scroller scroller; // used for scroll back
    public XListViewHeader header;
    private RelativeLayout headerContent;
    private TextView headerTime;
    private XListViewFooter footer;
    /**
     * If it also implements HeaderScrollListener, it is told each time the header height changes.
     */
    private AbsListView.OnScrollListener scrollListener; // user's scroll listener
    private RefreshListener refreshListener; // the refresh listener.
    private SharedPreferences preferences; // Preference to store time.

    /**
     * the interface to trigger refresh and load more.
     * */
    public interface RefreshListener {
        void onRefresh();
        void onLoadMore();
    }
    
    /**
     * Scroll listener that is also told when the pull header changes height, both while the user
     * drags and while the header animates back.
     */
    public interface HeaderScrollListener extends AbsListView.OnScrollListener {
        void onHeaderScroll(View view);
    }

    public PSCXListView(Context context) {
        super(context);
        init(context);
    }

    public PSCXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PSCXListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors run this setup, which creates the header and footer and prepares the
     * height measurement.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 24517, new Class[] { Context.class }, Void.TYPE).isSupported) {
            return;
        }
        scroller = new Scroller(context, new DecelerateInterpolator());

        header = new XListViewHeader(context);
        headerContent = (RelativeLayout) header.findViewById(R.id.xlistview_header_content);
        headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        // The header is added here, before any adapter; the footer waits until setAdapter.
        addHeaderView(header);

        // init footer view
        footer = new XListViewFooter(context);

        // init header height
        header.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @SuppressWarnings("deprecation")
                    @SuppressLint("NewApi")
                    @Override
                    public void onGlobalLayout() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24532, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Measured once, after layout has given the content its real size, then
                        // the listener removes itself so later layouts do not change the
                        // threshold.
                        headerHeight = headerContent.getHeight();
                        getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });

        // init last update time .
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
    	if (PatchProxy.proxy(new Object[] { adapter }, this, changeQuickRedirect, false, 24518, new Class[] { ExpandableListAdapter.class }, Void.TYPE).isSupported) {
            return;
        }
    	// The footer is added only on the first adapter, so setting a new adapter does not add it
    	// again.
    	if(!hasAdapter){
    		hasAdapter = true;
    		addFooterView(footer);
    	}
        super.setAdapter(adapter);
    }

    /**
     * enable or disable pull up load more feature.
     *
     * @param enable
     */
    public void setPullLoadEnable(boolean enable) {
    	if (PatchProxy.proxy(new Object[] { new Byte(enable ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 24520, new Class[] { boolean.class }, Void.TYPE).isSupported) {
            return;
        }
        pullLoadEnabled = enable;
        if (!pullLoadEnabled) {
            footer.hide();
            footer.setOnClickListener(null);
        } else {
            // Enabling clears any earlier loading flag and sets the footer to state 0 before it
            // can be clicked again.
            loading = false;
            footer.show();
            footer.setState(0);
            // click will invoke load more.
            footer.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                	if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 24533, new Class[] { View.class }, Void.TYPE).isSupported) {
                        return;
                    }
                    startLoadMore();
                }
            });
        }
    }

    public void stopRefresh() {
    	if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The header is completed and collapsed only if a refresh is in progress; the timestamp
        // below is saved in any case.
        if (refreshing) {
             header.onRefreshComplete();
             refreshing = false;
             resetHeaderHeight();
        }

        // apply() writes in the background; the key combines "updated_at" with this list's id.
        preferences.edit().putLong("updated_at" + listId, System.currentTimeMillis()).apply();
    }

    private void notifyHeaderScroll() {
    	if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24524, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (scrollListener instanceof HeaderScrollListener) {
            ((HeaderScrollListener) scrollListener).onHeaderScroll(this);
        }
    }
    
    /**
     * Adds the damped drag distance to the visible header height, then sets header state 1 when it
     * is taller than headerHeight and state 0 otherwise; states do not change during a refresh.
     */
    private void updateHeaderHeight(float delta) {
    	if (PatchProxy.proxy(new Object[] { new Float(delta) }, this, changeQuickRedirect, false, 24525, new Class[] { float.class }, Void.TYPE).isSupported) {
            return;
        }
        header.setVisibleHeight((int) delta + header.getVisibleHeight());
        if (pullRefreshEnabled && !refreshing) {
            if (header.getVisibleHeight() > headerHeight) {
                header.setState(1);
            } else {
                header.setState(0);
            }
        }
        // Keeps the list at its top item while the header grows, so the pull does not also scroll
        // the rows.
        setSelection(0);
    }

    /**
     * Starts an animation of the header toward a final height: 0 to hide it, or headerHeight when
     * a refresh is running and the header is taller than that.
     */
    private void resetHeaderHeight() {
    	if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int height = header.getVisibleHeight();
        if (height == 0) { // not visible.
            return;
        }
        // refreshing and header isn't shown fully. do nothing.
        if (refreshing && height <= headerHeight) {
            // While refreshing, a header at or below its natural height is left in place so it
            // stays visible until stopRefresh.
            return;
        }
        int finalHeight = 0; // default: scroll back to dismiss header.
        // is refreshing, just scroll back to show all the header.
        if (refreshing && height > headerHeight) {
            finalHeight = headerHeight;
        }
        scrollTarget = 0;
        // The scroller moves from the current height by finalHeight minus height; for example,
        // refreshing at height 150 with headerHeight 100 gives a change of -50 over 400 ms, ending
        // at 100.
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        // trigger computeScroll
        invalidate();
    }

    private void startLoadMore() {
    	if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24529, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets the loading flag and footer state 2 before calling the listener, so the footer
        // shows progress while the caller loads.
        loading = true;
        footer.setState(2);
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { ev }, this, changeQuickRedirect, false, 24530, new Class[] { MotionEvent.class }, Boolean.TYPE);
    	if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Catches the case where ACTION_DOWN was not seen, so the first move is measured from its
        // own position and not from -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }

        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            // Change in raw screen Y since the last event; a positive value means the finger moved
            // down.
            final float deltaY = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            // The header follows the finger only when the first row is visible and the header is
            // already open or the finger moves down, so an upward drag on a closed header scrolls
            // the list normally.
            if (getFirstVisiblePosition() == 0
                    && (header.getVisibleHeight() > 0 || deltaY > 0)) {
                // the first item is showing, header has shown or pull down.
                updateHeaderHeight(deltaY / 1.8F);
                notifyHeaderScroll();
                header.setPullDistance((float) header.getVisibleHeight());
            }
            break;
        // Any other action, such as ACTION_UP or ACTION_CANCEL, ends the gesture: lastY is reset
        // and the header may start a refresh and then springs back.
        default:
            lastY = -1; // reset
            if (getFirstVisiblePosition() == 0) {
                // invoke refresh
                if (pullRefreshEnabled && header.getVisibleHeight() > headerHeight) {
                    // refreshing is set before resetHeaderHeight, so the header settles at
                    // headerHeight instead of closing.
                    refreshing = true;
                    header.setState(2);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
                resetHeaderHeight();
            }
            break;
        }
        // The parent still handles every event, so normal list scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
    	if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // While the scroller runs, each frame applies its current Y and then requests another
        // frame, until computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            if (scrollTarget == 0) {
                header.setVisibleHeight(scroller.getCurrY());
            } else {
                footer.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            notifyHeaderScroll();
        }
        super.computeScroll();
    }

    /**
     * set pull down and load more listener.
     *
     * @param l
     */
    public void setRefreshListener(RefreshListener l, int listId) {
        // listId also selects which saved update time stopRefresh writes.
        this.refreshListener = l;
        this.listId = listId;
    }

}
