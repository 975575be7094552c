/*
 * Wraps a RecyclerView in the PullBaseView pull-to-refresh frame and adds auto-loading and a pair
 * of cross-fading title views. The base class gets the content view, the rotating header and
 * footer layouts and the trigger distances from this class, and calls isReadyForRefresh and
 * isReadyForLoad to decide when a pull may start. A scroll listener installed in
 * createRecyclerView drives both extras. It calls loadMore when the last item shows and
 * auto-loading is on. Once setTitleViews has supplied both views, it also recomputes
 * headerFadeRange and each title view's alpha from the first item's offset. finishLoad tells the
 * view that a page has arrived.
 */
package com.mivaro.mobile.psc.common.custom.view.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.PullBaseView;

public class PullToRefreshRecyclerView extends PullBaseView {

    private boolean autoLoadEnabled = false;
    /**
     * Checked at the top of each overridable method here; when PatchProxy reports a call as
     * supported, its result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Scroll distance, in pixels, over which the two title views cross-fade; 0 makes
     * updateHeaderAlpha return at once. setTitleViews and its layout listener set it from the
     * normal view's height, and each scroll replaces it with first-item height minus pinned-view
     * height while item 0 is visible.
     */
    private float headerFadeRange;
    private boolean initialized;
    private View pinnedHeaderView;
    private View normalHeaderView;
    private RecyclerView recyclerView;

    @Override
    public View createContentView(Context context, AttributeSet attrs) {
        return createRecyclerView(context, attrs);
    }
    @Override
    public View getContentView() {
        return getRecyclerView();
    }
    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPullRefreshEnabled(true);
        setPullLoadEnabled(true);
        // The field initializer runs after super returns, so this call is what leaves auto-loading
        // on by default.
        setAutoLoadEnabled(true);
        initialized = true;
    }

    /**
     * Maps the scrolled distance to an alpha in [0, 1], gives the pinned view that alpha and gives
     * the normal view its complement. With headerFadeRange 200: scrollY 50 gives 0.25, with both
     * views visible and normal at 0.75; scrollY -10 gives 0 and hides the pinned view; 200 or more
     * gives 1 and hides the normal view. Both title views must be set.
     */
    private void updateHeaderAlpha(int scrollY) {
        if(PatchProxy.proxy(new Object[]{scrollY},this,patchRedirect,false,31748,new Class[]{int.class},Void.TYPE).isSupported)return;
        if(headerFadeRange==0)
            return;
        float alpha;
        if (scrollY > headerFadeRange) {
            alpha = 1;
        }else if(scrollY<0){
            alpha = 0;
        } else {
            alpha = scrollY * 1.0f / headerFadeRange;
        }
        pinnedHeaderView.setAlpha(alpha);
        normalHeaderView.setAlpha(1 - alpha);
        if (alpha == 0) {
            pinnedHeaderView.setVisibility(View.GONE);
            normalHeaderView.setVisibility(View.VISIBLE);
        } else if (alpha > 0 && alpha < 1) {
            pinnedHeaderView.setVisibility(View.VISIBLE);
            normalHeaderView.setVisibility(View.VISIBLE);
        } else {
            pinnedHeaderView.setVisibility(View.VISIBLE);
            normalHeaderView.setVisibility(View.GONE);
        }
    }

    public RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 31751, new Class[]{Context.class, AttributeSet.class}, RecyclerView.class);
        if (result.isSupported) return (RecyclerView) result.result;
        // Kept in the field so the readiness checks and getRecyclerView act on the same instance
        // the base class shows.
        recyclerView = new RecyclerView(context, attrs);
        recyclerView.setFocusable(false);
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if(PatchProxy.proxy(new Object[]{recyclerView,new Integer(dx),new Integer(dy)},this,patchRedirect,false,31762,
                        new Class[]{RecyclerView.class,int.class,int.class},Void.TYPE).isSupported)return;

                // Runs on every scroll callback. Loading starts only while pull-load is on
                // (finishLoad(false) turns it off), auto-load is on and the last adapter item is
                // laid out.
                if (isPullLoadEnabled() && isAutoLoadEnabled()
                        && isReadyForLoad()) {
                    loadMore();
                }

                // Title fading runs only after setTitleViews has supplied both views.
                if (normalHeaderView != null && pinnedHeaderView != null) {

                    //获取列表中首个可见item的位置ID
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    // This cast requires a LinearLayoutManager or a subclass whenever title views
                    // are set; any other manager throws ClassCastException here.
                    LinearLayoutManager llm = (LinearLayoutManager) manager;
                    int firstItemPos = llm.findFirstVisibleItemPosition();
                    if (firstItemPos == 0) {
                        View firstItemView = llm.findViewByPosition(firstItemPos);
                        int firHeight = firstItemView.getHeight();
                        int relHeight = pinnedHeaderView.getHeight();
                        // The fade completes once the first item has scrolled up by its height
                        // less the pinned view's height. Example: a 300 px first item and a 100 px
                        // pinned view give a 200 px range; a top of -50 passes 50 to
                        // updateHeaderAlpha, for an alpha of 0.25.
                        headerFadeRange = (float) (firHeight - relHeight);
                        updateHeaderAlpha(-firstItemView.getTop());
                    } else {
                        // Item 0 is off screen, so the pinned view is forced fully on and the
                        // normal view is hidden.
                        pinnedHeaderView.setAlpha(1);
                        normalHeaderView.setAlpha(0);
                        pinnedHeaderView.setVisibility(View.VISIBLE);
                        normalHeaderView.setVisibility(View.GONE);
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(listener);
        return recyclerView;
    }

    private void loadMore(){
        if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,31754,new Class[0],Void.TYPE).isSupported)return;
        startLoading();
        resetFooterLayout();
    }

    /**
     * 设置是否自动加载更多
     * @param autoLoadEnabled true如果移动到最后一个item时自动加载更多
     */
    public void setAutoLoadEnabled(boolean autoLoadEnabled) {
        this.autoLoadEnabled = autoLoadEnabled;
    }

    public boolean isAutoLoadEnabled() {
        return autoLoadEnabled;
    }

    /**
     * The title views that cross-fade as the list scrolls (updateHeaderAlpha): the pinned one
     * shows as the first item scrolls away, the normal one while it is at the top; the fade runs
     * over the normal view's height.
     */
    public void setTitleViews(View pinnedView, final View normalView) {
        pinnedHeaderView = pinnedView;
        normalHeaderView = normalView;
        // This height is 0 if the view has not been laid out yet; the layout listener below
        // corrects the range once it has been.
        headerFadeRange = normalView.getHeight();
        normalView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Follows the normal view's laid-out height on every layout pass.
                headerFadeRange = bottom - top;
            }
        });
    }

    /**
     * A page has loaded: the footer closes, and pull-up loading stays on only while there is more.
     */
    public void finishLoad(boolean hasMore) {
        // Closes the footer first, then sets whether more pull-up loads may start. hasMore false
        // also stops the auto-load in onScrolled, which checks isPullLoadEnabled.
        onPullLoadCompleted();
        setPullLoadEnabled(hasMore);
    }

    @Override
    public boolean isReadyForRefresh() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31755, new Class[0], Boolean.TYPE);
        if (result.isSupported) return (boolean) result.result;
        // Defaults to true, so an empty list, or one with no layout manager, can always be pulled
        // down.
        boolean result1 = true;

        if (recyclerView != null && recyclerView.getChildCount() != 0) {
            final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager != null) {
                final View firstVisibleChild = manager.findViewByPosition(0);
                // Refresh is refused when adapter position 0 has no attached view because it has
                // scrolled away, or when its top sits above the top padding, meaning the list is
                // not at its start.
                if (firstVisibleChild == null || firstVisibleChild.getTop() - recyclerView.getPaddingTop() < 0) {
                    result1 = false;
                }
            }
        }

        return result1;
    }

    @Override
    public boolean isReadyForLoad() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31756, new Class[0], Boolean.TYPE);
        if (result.isSupported) return (boolean) result.result;
        // Defaults to false, so an empty list or a missing layout manager never triggers a load.
        boolean result1 = false;

        if (recyclerView != null && recyclerView.getChildCount() != 0) {
            final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager != null) {
                // Looks up the last adapter position, for example 19 for 20 items.
                // findViewByPosition returns null unless that item is laid out, so loading waits
                // until the end of the list is on screen.
                final View lastVisibleChild = manager.findViewByPosition(manager.getItemCount() - 1);
                if (lastVisibleChild != null && lastVisibleChild.getBottom() - recyclerView.getPaddingBottom() >= 0) {
                    result1 = true;
                }
            }
        }

        return result1;
    }

    public RecyclerView getRecyclerView(){
        return recyclerView;
    }

    private LoadingLayout headerLoadingLayout;
    private LoadingLayout footerLoadingLayout;
    @Override
    public LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,attrs},this,patchRedirect,false,31757,
                new Class[]{Context.class,AttributeSet.class},LoadingLayout.class);
        if(result.isSupported) return (LoadingLayout)result.result;
        // Kept so getRefreshTrigger can read this layout's trigger height.
        headerLoadingLayout = new RotateLoadingLayout(context, attrs);
        return headerLoadingLayout;
    }
    @Override
    public LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 31758, new Class[]{Context.class, AttributeSet.class}, LoadingLayout.class);
        if (result.isSupported) return (LoadingLayout) result.result;

        // Kept in a field so the footer's trigger height can be read later.
        footerLoadingLayout = new RotateLoadingFootLayout(context, attrs);
        return footerLoadingLayout;
    }

    @Override
    public void addHeaderAndFooter(View header, View footer){
        if(PatchProxy.proxy(new Object[]{header, footer}, this, patchRedirect, false, 31759, new Class[]{View.class, View.class}, Void.TYPE).isSupported)return;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // header
        if (header != null) {
            // Android refuses to add a view that already has a parent. A header that is already in
            // this layout is therefore detached, then reinserted at index 0, above the content.
            if(this==header.getParent())
                removeView(header);
            addView(header, 0, params);
        }

        // footer
        if (footer != null) {
            // measure(0, 0) passes UNSPECIFIED specs, so the footer reports its natural height. A
            // positive result fixes the footer at that height; otherwise it keeps WRAP_CONTENT.
            footer.measure(0, 0);
            int footerHeight = footer.getMeasuredHeight();
            if (footerHeight > 0) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, footerHeight);
            }
            if(this==footer.getParent())
                removeView(footer);
            // Index -1 appends the footer after every other child.
            addView(footer, -1, params);
        }
    }
    @Override
    public int getRefreshTrigger(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31760, new Class[0], Integer.TYPE);
        if (result.isSupported) return (int) result.result;

        // Uses the rotating header's own trigger height once createHeaderLoadingLayout has run;
        // before that, it uses the base class value.
        if(headerLoadingLayout!=null&&headerLoadingLayout instanceof RotateLoadingLayout)
            return ((RotateLoadingLayout)headerLoadingLayout).getTriggerHeight();
        return super.getRefreshTrigger();
    }
    @Override
    public int getLoadTrigger(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31761, new Class[0], Integer.TYPE);
        if (result.isSupported) return (int) result.result;

        if(footerLoadingLayout!=null&&footerLoadingLayout instanceof RotateLoadingLayout)
            return ((RotateLoadingFootLayout)footerLoadingLayout).getTriggerHeight();
        return super.getLoadTrigger();
    }
}
