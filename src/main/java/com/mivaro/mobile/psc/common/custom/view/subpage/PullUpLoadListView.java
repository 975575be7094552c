/*
 * Wraps an inflated ListView in a frame and starts another page load when the last item sits flush
 * with the list's bottom edge and the adapter reports more data. The internal scroll listener owns
 * that trigger, sets isLoading so later scroll events do not fire again, and then forwards each
 * event to an optional outside listener. A separate load-more button calls the adapter directly
 * and then resets the footer views. Touch dispatch is watched first, to report press state and
 * whether the finger has moved above its press point.
 */
package com.mivaro.mobile.psc.common.custom.view.subpage;

import android.content.Context;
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

import com.mivaro.mobile.psc.R;

/**
 * 上拉加载更多列表控件
 *
 */
public class PullUpLoadListView extends FrameLayout {

    /**
     * ListView内容控件
     */
    private ListView listView;

    /**
     * View内容控件
     */
    private View contentView;

    /**
     * 加载更多按钮
     */
    private Button loadMoreButton;

    /**
     * 加载更多Layout
     */
    private View loadMoreLayout;

    /**
     * 是否启用加载更多layout
     */
    private boolean loadLayoutEnabled;

    /**
     * 空状态提示控件
     */
    private TextView emptyTextView;

    /**
     * Adapter
     */
    private PullUpLoadAdapter pullUpAdapter;

    /**
     * 是否正在加载
     */
    private boolean isLoading;

    /**
     * 是否启用加载更多
     */
    private boolean isPullUpEnabled = true;

    /**
     * 是否需要在View Detached时释放Adapter
     */
    private boolean releaseAdapterOnDetach = false;

    /**
     * 是否在列表滚动时如果还有更多需要显示LoadView
     */
    private boolean showLoadingOnScroll = true;

    private EmptyCallback emptyCallback = new EmptyCallback() {
    };

    /**
     * The ListView's only scroll-listener slot holds internalScrollListener, so outside code
     * receives scroll events only through this forwarded field.
     */
    private AbsListView.OnScrollListener scrollListener;

    /**
     * Created in init, so it is tied to the looper of the thread that constructs the view.
     */
    private Handler handler;

    public interface TouchStateListener {
        void onTouchStateChanged(boolean isTouched);
    }

    /**
     * 是否向上移动
     */
    private float lastTouchY = 0;
    /**
     * Holds the result of the latest non-down event, measured against the press point; it keeps
     * the previous gesture's value until the next move.
     */
    private boolean isPullingUp = false;

    public interface EmptyCallback {
    }

    private TouchStateListener touchStateListener;

    public interface TouchMoveListener {
        void onPullChanged(boolean isPullingUp);
    }

    private TouchMoveListener touchMoveListener;

    /**
     * Watches every touch before the children see it and always passes it on to super, so the
     * listeners never consume events.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = event.getY();
            if (touchStateListener != null)
                touchStateListener.onTouchStateChanged(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (touchStateListener != null)
                touchStateListener.onTouchStateChanged(false);
        } else {
            // Example: a press at y=500 and a move to 480 give true, and a move back to 510 gives
            // false, because lastTouchY is taken only on down.
            isPullingUp = (event.getY() < lastTouchY);
        }
        if (touchMoveListener != null) {
            // On a down event, the move listener is called only if isPullingUp is still true from
            // the previous gesture; every other event reports the current value.
            if (isPullingUp || event.getAction() != MotionEvent.ACTION_DOWN) {
                touchMoveListener.onPullChanged(isPullingUp);
            }
        }
        return super.dispatchTouchEvent(event);

    }

    public PullUpLoadListView(Context context) {
        super(context);
        init(context);
    }

    public PullUpLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(final Context context) {

        handler = new Handler();

        //加载View
        contentView = LayoutInflater.from(context).inflate(
                R.layout.view_pullupload_listview, null, false);
        // The inflated content fills this frame in both directions.
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(contentView, p);
        listView = (ListView) contentView.findViewById(R.id.lv_pul);
        listView.setOnScrollListener(internalScrollListener);
        // Scrollbars start hidden; setScrollbarEnabled can turn them back on.
        setScrollbarEnabled(false);

        //初始化加载更多View
        loadMoreButton = (Button) contentView.findViewById(R.id.btn_pul_up_load);
        loadMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click path needs an adapter; it asks for the next page, then hides the
                // button, the empty text and the adapter's spinner, and may show the load layout.
                pullUpAdapter.loadMore();
                resetLoadState();
            }

        });
        loadMoreButton.setVisibility(View.INVISIBLE);

        loadMoreLayout = contentView.findViewById(R.id.ll_pul_up_load);
        loadMoreLayout.setVisibility(View.INVISIBLE);
        // While this is false, resetLoadState never reveals the load-more layout.
        loadLayoutEnabled = false;

        //初始化空状态文本View
        emptyTextView = (TextView) contentView
                .findViewById(R.id.tv_pul_up_empty);
        emptyTextView.setVisibility(View.INVISIBLE);
    }

    private AbsListView.OnScrollListener internalScrollListener = new AbsListView.OnScrollListener() {

        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // The trigger is skipped while a load is pending, when pull-up is disabled, or before
            // the list has laid out any child.
            if (listView.getChildCount() > 0 && isPullUpEnabled && !isLoading) {

                // All three tests must pass: the last adapter position is visible (for example
                // first 15 + visible 5 == total 20), this child's bottom equals the list bottom
                // minus its bottom padding, and the adapter has more.
                View lastVisibleChild = listView
                        .getChildAt(listView.getChildCount() - 1);


            /*
             * 如果已经可以显示最后一项，且还有更多的数据需要继续加载的情况下，再启动加载更多
			 */
                if (firstVisibleItem + visibleItemCount == totalItemCount
                        && lastVisibleChild.getBottom() == listView.getBottom()
                        - listView.getPaddingBottom()
                        && pullUpAdapter.hasMore()) {
                    // Set before loadMore is called, so scroll events raised during the load
                    // cannot start a second one.
                    isLoading = true;
                    // When showLoadingOnScroll is false the load still starts; only the footer
                    // views and the adapter's spinner stay as they are.
                    if (showLoadingOnScroll) {
                        startLoading();
                    }
                    pullUpAdapter.loadMore();
                }
            }
            // 转给外部设置的OnScrollListener处理
            if (scrollListener != null) {
                // Forwarded after the trigger check on every scroll event, whether or not a load
                // started.
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                        totalItemCount);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        // Release happens only when releaseAdapterOnDetach is set; the adapter is reset and
        // dropped here and unset from the list, so the list lets go of it too.
        if (releaseAdapterOnDetach && pullUpAdapter != null) {
            pullUpAdapter.reset();
            pullUpAdapter = null;
            listView.setAdapter(null);
        }
    }

    // ==================================================================//

    /**
     * 重置加载状态
     */
    private void resetLoadState() {
        hideEmptyText();
        // This calls hideLoading on the adapter, so an adapter must be set before this method
        // runs.
        resetAdapter();
        if (loadMoreButton.getVisibility() != View.INVISIBLE) {
            loadMoreButton.setVisibility(View.INVISIBLE);
        }
        // The layout is shown only when loadLayoutEnabled is true; otherwise it keeps whatever
        // visibility it had.
        if (loadLayoutEnabled) {
            if (loadMoreLayout.getVisibility() != View.VISIBLE) {
                loadMoreLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 启动加载更多时隐藏其他view
     */
    private void startLoading() {
        // 隐藏空状态提示
        hideEmptyText();
        // 隐藏加载更多按钮和Layout，显示loading
        hideLoadViews();
        // Runs after the empty text, button and layout are hidden, so the adapter's own indicator
        // is the only loading cue.
        pullUpAdapter.showLoading();

    }

    /**
     * 转圈状态下，隐藏其他任何可见view
     */
    private void hideLoadViews() {
        // Each visibility is checked first to skip redundant setVisibility calls; INVISIBLE keeps
        // the views' space in the layout.
        if (loadMoreButton.getVisibility() != View.INVISIBLE) {
            loadMoreButton.setVisibility(View.INVISIBLE);
        }
        if (loadMoreLayout.getVisibility() != View.INVISIBLE) {
            loadMoreLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void resetAdapter() {
        pullUpAdapter.hideLoading();

    }

    private void hideEmptyText() {
        // 隐藏emptyText
        if (emptyTextView.getVisibility() != View.INVISIBLE) {
            emptyTextView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 设置ListView scrollbar是否显示
     *
     * @param enabled
     */
    public void setScrollbarEnabled(boolean enabled) {
        listView.setVerticalScrollBarEnabled(enabled);
    }

}
