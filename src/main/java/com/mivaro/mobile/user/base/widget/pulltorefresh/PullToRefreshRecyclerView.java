/*
 * Pull-to-refresh container from PullBaseView that wraps a RecyclerView, using rotating loading
 * layouts for the header and footer. The ready checks tell the base when item 0 sits at the top,
 * so pulling down can refresh, and when the last item's bottom is inside the padded area, so
 * loading can start. A scroll listener starts a load by itself when pull-load and auto-load are
 * both on and the end is reached. The same listener cross-fades a normal and a sticky header view
 * as the first item scrolls away. completeRefresh and completeLoad end the running operation and
 * switch further pull-loading on or off to match whether more data remains.
 */
package com.mivaro.mobile.user.base.widget.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.PullBaseView;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.RotateLoadingFootLayout;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.RotateLoadingLayout;

public class PullToRefreshRecyclerView extends PullBaseView {
    public static ChangeQuickRedirect patchRedirect;
    private RecyclerView recyclerView;
    private LoadingLayout headerLoadingLayout;
    private LoadingLayout footerLoadingLayout;
    private View normalHeaderView;
    private View stickyHeaderView;
    /**
     * Distance over which the header cross-fade runs: the first item's height minus the sticky
     * header's height, recomputed on each scroll while item 0 is first visible; it stays 0 until
     * then, and 0 disables updateHeaderAlpha.
     */
    private float scrollThreshold;

    /**
     * Ends the refresh and enables pull-to-load only if more data remains; the scroll listener's
     * auto-load checks isPullLoadEnabled before loading.
     */
    public final void completeRefresh(boolean hasMoreData) {
        if (!PatchProxy.proxy(new Object[]{new Byte(hasMoreData ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 36717, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.onPullRefreshCompleted();
            this.hasMoreData = hasMoreData;
            this.setPullLoadEnabled(hasMoreData);
        }
    }

    /**
     * Same as completeRefresh, but ends a load instead of a refresh.
     */
    public final void completeLoad(boolean hasMoreData) {
        if (!PatchProxy.proxy(new Object[]{new Byte(hasMoreData ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 36718, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.onPullLoadCompleted();
            this.hasMoreData = hasMoreData;
            this.setPullLoadEnabled(hasMoreData);
        }
    }

    /**
     * Starts (true) or ends (false) the pull refresh.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            this.startRefreshing();
        } else {
            this.onPullRefreshCompleted();
        }
    }

    /**
     * Called from the scroll listener once the end is in view; the footer layout is reset right
     * after loading starts.
     */
    private void triggerLoad() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36719, new Class[0], Void.TYPE).isSupported) {
            this.startLoading();
            this.resetFooterLayout();
        }
    }

    public void setAutoLoadEnabled(boolean isAutoLoad) {
        this.autoLoadEnabled = isAutoLoad;
    }

    public boolean isAutoLoadEnabled() {
        return this.autoLoadEnabled;
    }

    @Override
    public boolean isReadyForRefresh() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36720, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.recyclerView != null && this.recyclerView.getChildCount() != 0) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager != null) {
                View firstChild = layoutManager.findViewByPosition(0);
                return firstChild != null && (firstChild.getTop() - recyclerView.getPaddingTop()) >= 0;
            }
        }
        return true;
    }

    @Override
    public boolean isReadyForLoad() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36721, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.recyclerView != null && this.recyclerView.getChildCount() != 0) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // Despite its name, this is the last adapter position, not the last visible one;
                // the item count comes from the layout manager.
                int lastVisibleIndex = layoutManager.getItemCount() - 1;
                View lastChild = layoutManager.findViewByPosition(lastVisibleIndex);
                return lastChild != null && lastChild.getBottom() <= recyclerView.getHeight() - recyclerView.getPaddingBottom();
            }
        }
        return false;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    /**
     * The constructor turns this on, so auto-load is active unless a caller disables it.
     */
    private boolean autoLoadEnabled = false;

    private boolean hasMoreData;

    @Override
    public LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 36722, new Class[]{Context.class, AttributeSet.class}, LoadingLayout.class);
        if (result.isSupported) {
            return (LoadingLayout) result.result;
        } else {
            // The reference is kept so getRefreshTrigger can read this layout's trigger height.
            headerLoadingLayout = new RotateLoadingLayout(context, attrs);
            return headerLoadingLayout;
        }
    }

    @Override
    public LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 36723, new Class[]{Context.class, AttributeSet.class}, LoadingLayout.class);
        if (result.isSupported) {
            return (LoadingLayout) result.result;
        } else {
            footerLoadingLayout = new RotateLoadingFootLayout(context, attrs);
            return footerLoadingLayout;
        }
    }

    @Override
    public void addHeaderAndFooter(View headerView, View footerView) {
        if (!PatchProxy.proxy(new Object[]{headerView, footerView}, this, patchRedirect, false, 36724, new Class[]{View.class, View.class}, Void.TYPE).isSupported) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (headerView != null) {
                if (this == headerView.getParent()) {
                    this.removeView(headerView);
                }
                this.addView(headerView, 0, layoutParams);
            }
            if (footerView != null) {
                // A measure spec of 0 is UNSPECIFIED, so the footer reports its natural height; a
                // positive result becomes a fixed layout height, otherwise the wrapped height is
                // kept.
                footerView.measure(0, 0);
                int footerHeight = footerView.getMeasuredHeight();
                if (footerHeight > 0) {
                    layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight);
                }
                if (this == footerView.getParent()) {
                    this.removeView(footerView);
                }
                this.addView(footerView, -1, layoutParams);
            }
        }
    }

    @Override
    public int getRefreshTrigger() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36725, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return headerLoadingLayout == null || !(headerLoadingLayout instanceof RotateLoadingLayout) ? super.getRefreshTrigger()
                    : ((RotateLoadingLayout) headerLoadingLayout).getTriggerHeight();
        }
    }

    @Override
    public int getLoadTrigger() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36726, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return footerLoadingLayout == null || !(footerLoadingLayout instanceof RotateLoadingLayout) ? super.getLoadTrigger()
                    : ((RotateLoadingFootLayout) footerLoadingLayout).getTriggerHeight();
        }
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        // Pull refresh, pull load and auto-load all start enabled, and more data is assumed until
        // a completion call reports otherwise.
        super(context, attrs);
        this.setPullRefreshEnabled(true);
        this.setPullLoadEnabled(true);
        this.setAutoLoadEnabled(true);
        this.hasMoreData = true;
    }

    @Override
    public View createContentView(Context context, AttributeSet attrs) {
        return this.createRecyclerView(context, attrs);
    }

    @Override
    public View getContentView() {
        return this.getRecyclerView();
    }

    /**
     * Both views must be non-null for the scroll listener to manage them; if either is null, the
     * cross-fade is off.
     */
    public void setHeaderViews(View normal, View header) {
        normalHeaderView = normal;
        stickyHeaderView = header;
    }

    public RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 36716, new Class[]{Context.class, AttributeSet.class}, RecyclerView.class);
        if (result.isSupported) {
            return (RecyclerView) result.result;
        }
        // Kept in the field that the ready checks and getRecyclerView read; the ready checks treat
        // a null field as empty.
        recyclerView = new RecyclerView(context, attrs);
        recyclerView.setFocusable(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, patchRedirect, false, 36727, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    // Auto-load runs on any scroll event that finds the end in view, not only on a
                    // scroll that reaches it.
                    if (isPullLoadEnabled() && isAutoLoadEnabled()) {
                        if (isReadyForLoad()) {
                            triggerLoad();
                        }
                    }
                    if (normalHeaderView != null && stickyHeaderView != null) {
                        // This cast requires the RecyclerView to use a LinearLayoutManager
                        // whenever both header views are set.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                        // While item 0 is first visible, the fade follows how far its top has
                        // moved above the list; once it is gone, the sticky header is shown fully
                        // at once.
                        if (firstVisibleItem == 0) {
                            View view = layoutManager.findViewByPosition(firstVisibleItem);
                            // Example: an item 400 high and a sticky header 100 high give a
                            // threshold of 300; a top at -150 passes 150, giving alpha 0.5.
                            scrollThreshold = view.getHeight() - stickyHeaderView.getHeight();
                            updateHeaderAlpha(-view.getTop());
                        } else {
                            stickyHeaderView.setAlpha(1);
                            normalHeaderView.setAlpha(0);
                            stickyHeaderView.setVisibility(View.VISIBLE);
                            normalHeaderView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            }
        });
        return recyclerView;
    }

    // Cross-fades the sticky header in and the normal header out as the first item scrolls away.
    private void updateHeaderAlpha(int scrolledY) {
        // The method does nothing while scrollThreshold is 0, which also avoids a division by
        // zero.
        if (!PatchProxy.proxy(new Object[]{new Integer(scrolledY)}, this, patchRedirect, false, 36713, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && scrollThreshold != 0) {
            float alpha;
            // Alpha is clamped to the range 0 to 1: with a threshold of 300, 450 gives 1, -20
            // gives 0 and 150 gives 0.5.
            if (scrolledY > scrollThreshold) {
                alpha = 1;
            } else if (scrolledY < 0) {
                alpha = 0;
            } else {
                alpha = scrolledY * 1.0f / scrollThreshold;
            }
            stickyHeaderView.setAlpha(alpha);
            normalHeaderView.setAlpha(1 - alpha);

            // A fully faded view is set GONE; both stay VISIBLE only during a partial fade.
            if (alpha == 0) {
                stickyHeaderView.setVisibility(View.GONE);
                normalHeaderView.setVisibility(View.VISIBLE);
            } else if (alpha > 0 && alpha < 1) {
                stickyHeaderView.setVisibility(View.VISIBLE);
                normalHeaderView.setVisibility(View.VISIBLE);
            } else {
                stickyHeaderView.setVisibility(View.VISIBLE);
                normalHeaderView.setVisibility(View.GONE);
            }
        }
    }
}
