/*
 * Extends an expandable list with pull-to-refresh at the top and a tap-to-load footer at the
 * bottom. Touch moves at the top of the list stretch the header through moveHeader. Releasing past
 * the header's measured content height sets refreshing and calls XListViewListener.onRefresh, and
 * resetHeader then animates the header back with the Scroller, which computeScroll plays frame by
 * frame. Callers register through setRefreshListener, call stopRefresh when loading ends to
 * collapse the header and store a timestamp in the default shared preferences, and use
 * setPullLoadEnable to turn the footer on.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom;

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

import com.mivaro.mobile.psc.R;

public class PSCXListView extends ExpandableListView{
    private XListViewListener listener;
    /**
     * Appended to the preference key for the last-update time; it stays -1 until
     * setRefreshListener sets it.
     */
    private int timeKeySuffix = -1;
    private Scroller scroller;
    private SharedPreferences prefs;
    private AbsListView.OnScrollListener scrollListener;
    /**
     * -1 marks that no touch position has been recorded yet.
     */
    private float lastY = -1f;
    /**
     * A value of 0 makes computeScroll drive the header height; any other value makes it drive the
     * footer's bottom margin.
     */
    private int scrollMode;
    private boolean pullRefreshEnabled = true;
    public XListViewHeader headerView;
    private RelativeLayout headerContent;
    private TextView headerTime;
    /**
     * Natural height of the header content, measured after layout; dragging beyond it arms the
     * refresh.
     */
    private int headerHeight;
    private boolean refreshing = false;
    private XListViewFooter footerView;
    private boolean pullLoadEnabled;
    private boolean pullLoading;
    private boolean adapterAttached = false;

    public PSCXListView(Context context)
    {
        super(context);
        init(context);
    }

    public PSCXListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public PSCXListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.scroller = new Scroller(context, new DecelerateInterpolator());
        this.headerView = new XListViewHeader(context);
        this.headerContent = ((RelativeLayout)this.headerView.findViewById(R.id.xlistview_header_content));
        this.headerTime = ((TextView)this.headerView.findViewById(R.id.xlistview_header_time));
        // The header is added during construction, before any adapter can be set.
        addHeaderView(this.headerView);
        this.footerView = new XListViewFooter(context);
        this.headerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            public void onGlobalLayout() {
                // Takes the header content's height once it has been laid out.
                PSCXListView.this.headerHeight = PSCXListView.this.headerContent.getHeight();
                PSCXListView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setAdapter(ExpandableListAdapter adapter)
    {
        // The footer is added only on the first setAdapter call, so later adapter swaps do not
        // stack extra footers.
        if (!this.adapterAttached) {
            this.adapterAttached = true;
            addFooterView(this.footerView);
        }
        super.setAdapter(adapter);
    }

    public void setPullLoadEnable(boolean enable)
    {
        this.pullLoadEnabled = enable;
        // Disabling hides the footer content and removes its click handler.
        if (!this.pullLoadEnabled) {
            this.footerView.hideContent();
            this.footerView.setOnClickListener(null);
        } else {
            // Enabling clears any in-progress load flag and puts the footer in state 0 before a
            // click can start a load.
            this.pullLoading = false;
            this.footerView.showContent();
            this.footerView.setState(0);
            this.footerView.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v) {
                    PSCXListView.this.triggerLoadMore();
                }
            });
        }
    }

    public void stopRefresh()
    {
        // The header collapses only when a refresh is actually running.
        if (this.refreshing) {
            this.headerView.stopLoading();
            this.refreshing = false;
            resetHeader();
        }
        // The timestamp is written on every call, whether refreshing or not; with suffix 3 the key
        // is updated_at3, and the default suffix gives updated_at-1.
        this.prefs.edit().putLong("updated_at" + this.timeKeySuffix, System.currentTimeMillis()).apply();
    }

    private void notifyScroll() {
        if ((this.scrollListener instanceof OnXScrollListener))
            ((OnXScrollListener)this.scrollListener).onScrollChanged(this);
    }

    private void moveHeader(float delta)
    {
        // Adds delta to the current visible height, so negative deltas shrink the header.
        this.headerView.setHeaderHeight((int)delta + this.headerView.getVisibleHeight());
        // During a refresh the header state is left alone; otherwise it becomes 1 above the
        // measured height and 0 at or below it.
        if ((this.pullRefreshEnabled) && (!this.refreshing)) {
            if (this.headerView.getVisibleHeight() > this.headerHeight)
                this.headerView.setState(1);
            else {
                this.headerView.setState(0);
            }
        }
        // Keeps the first row selected so the list does not scroll away while the header grows.
        setSelection(0);
    }

    private void resetHeader()
    {
        int height = this.headerView.getVisibleHeight();
        // There is nothing to animate when the header is already hidden, or when a refresh is
        // running and the header is at or below its natural height.
        if (height == 0)
            return;
        if ((this.refreshing) && (height <= this.headerHeight))
            return;
        int finalHeight = 0;
        // A running refresh settles at the natural height, otherwise the header collapses to 0:
        // refreshing at 300 px with headerHeight 200 scrolls by -100, and not refreshing at 150 px
        // scrolls by -150.
        if ((this.refreshing) && (height > this.headerHeight)) {
            finalHeight = this.headerHeight;
        }
        this.scrollMode = 0;
        // The Scroller only computes values over 400 ms; invalidate leads to computeScroll, which
        // applies them.
        this.scroller.startScroll(0, height, 0, finalHeight - height, 400);

        invalidate();
    }

    private void triggerLoadMore()
    {
        // Marks loading and moves the footer to state 2 before notifying the listener.
        this.pullLoading = true;
        this.footerView.setState(2);
        if (this.listener != null)
            this.listener.onLoadMore();
    }

    @SuppressLint({"NewApi"})
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Seeds lastY when no down event was seen here, so the first move is not measured from -1.
        if (this.lastY == -1f) {
            this.lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            // Action 0 is ACTION_DOWN, which records the starting point.
            case 0:
                this.lastY = ev.getRawY();
                break;
            // Action 2 is ACTION_MOVE; the header follows only while the first row is showing and
            // the header is already open or the finger moves down.
            case 2:
                // deltaY is positive when the finger moves down; a 90 px move grows the header by
                // 90 / 1.8 = 50 px in moveHeader.
                float deltaY = ev.getRawY() - this.lastY;
                this.lastY = ev.getRawY();
                if ((getFirstVisiblePosition() == 0) &&
                        ((this.headerView.getVisibleHeight() > 0) || (deltaY > 0f))) {
                    // damp the drag so the header follows the finger more slowly
                    moveHeader(deltaY / 1.8f);
                    notifyScroll();
                    this.headerView.setLoadingRotation(this.headerView.getVisibleHeight());
                }
                break;
            // Up, cancel and any other action end the gesture: lastY resets, and if pull refresh
            // is on and the header is stretched past its natural height, a refresh starts before
            // the header animates back.
            default:
                this.lastY = -1f;
                if (getFirstVisiblePosition() == 0)
                {
                    if ((this.pullRefreshEnabled) && (this.headerView.getVisibleHeight() > this.headerHeight)) {
                        this.refreshing = true;
                        this.headerView.setState(2);
                        if (this.listener != null)
                            this.listener.onRefresh();
                    }
                    resetHeader();
                }
                break;
        }
        // The event still reaches the list, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    public void computeScroll() {
        // While the Scroller runs, each frame applies its current value and posts another redraw,
        // which calls back here until the animation ends.
        if (this.scroller.computeScrollOffset()) {
            if (this.scrollMode == 0)
                this.headerView.setHeaderHeight(this.scroller.getCurrY());
            else {
                this.footerView.setBottomMargin(this.scroller.getCurrY());
            }
            postInvalidate();
            notifyScroll();
        }
        super.computeScroll();
    }

    /**
     * The suffix keeps the last-update timestamps of different lists under separate keys.
     */
    public void setRefreshListener(XListViewListener listener,int timeKeySuffix) {
        this.listener = listener;
        this.timeKeySuffix =timeKeySuffix;
    }

    /**
     * notifyScroll calls onScrollChanged during header drags and animation frames, but only when
     * the held scroll listener implements this interface.
     */
    public static abstract interface OnXScrollListener extends AbsListView.OnScrollListener
    {
        public abstract void onScrollChanged(View paramView);
    }


    /**
     * onRefresh fires on release past the header threshold; onLoadMore fires when the enabled
     * footer is tapped.
     */
    public static abstract interface XListViewListener
    {
        public abstract void onRefresh();

        public abstract void onLoadMore();
    }
}
