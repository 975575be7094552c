/*
 * Adds to a ListView a hidden header spinner and a footer text row. Each sits inside a holder
 * layout, so hiding the inner view collapses the row while the holder stays in the list. A
 * downward pull of more than PULL_DISTANCE at the top, checked on lift, or a call to
 * pullRefreshing(), sets the refreshing flag, shows the header and calls onRefresh; stopRefresh()
 * ends it. Reaching the end while scrolling, or tapping the footer, calls onLoadMore once until
 * stopLoadMore(). The list registers itself as its own scroll listener and forwards each event to
 * the one a caller set.
 */
package com.mivaro.mobile.yunxin.ui.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A list that loads more when pulled down at its top (refresh) and when its footer is reached or
 * tapped (load more), telling its IXListViewListener. The header shows while a refresh runs, until
 * stopRefresh(); the footer shows while more can be loaded.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * How far, in pixels, the list must be pulled down at its top to start a refresh.
     */
    private static final int PULL_DISTANCE = 120;

    private IXListViewListener mListViewListener;
    private OnScrollListener mScrollListener;
    private LinearLayout mHeaderView;
    private LinearLayout mFooterView;
    private TextView mFooterText;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    /**
     * True from the start of a refresh until stopRefresh; while it is true no second onRefresh is
     * sent.
     */
    private boolean mPullRefreshing = false;
    /**
     * True from onLoadMore until stopLoadMore, so repeated scroll events do not ask again.
     */
    private boolean mPullLoading = false;
    /**
     * While this is false, startLoadMore does nothing, whether it is reached by scrolling or by a
     * tap on the footer.
     */
    private boolean mFooterShown = false;
    private int mScrollState = SCROLL_STATE_IDLE;
    /**
     * -1 means no finger is down; otherwise it holds the raw screen Y recorded at ACTION_DOWN.
     */
    private float mDownY = -1;
    private InputMethodManager mInputMethodManager;
    private ImageButton mExpressionButton;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Calls super directly, because this class's own setOnScrollListener only stores the
        // caller's listener.
        super.setOnScrollListener(this);
        mHeaderView = new LinearLayout(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.addView(new ProgressBar(context));
        mHeaderView.setVisibility(GONE);
        LinearLayout headerHolder = new LinearLayout(context);
        headerHolder.addView(mHeaderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Marked not selectable, so a tap on the header row does not count as an item click.
        addHeaderView(headerHolder, null, false);

        mFooterView = new LinearLayout(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterText = new TextView(context);
        mFooterText.setPadding(0, 24, 0, 24);
        mFooterView.addView(mFooterText);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mFooterView.setVisibility(GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Added only when the list has no footer yet, so calling setAdapter again does not add it
        // twice; a footer the caller added earlier also keeps this one out.
        if (getFooterViewsCount() == 0) {
            LinearLayout footerHolder = new LinearLayout(getContext());
            footerHolder.addView(mFooterView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            addFooterView(footerHolder, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Only stored: the list stays the real listener and forwards every event to this one.
        mScrollListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Disabling hides the header at once; enabling shows nothing until a refresh starts.
        if (!enable) {
            mHeaderView.setVisibility(GONE);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Enabling shows the footer at once, so the list offers more even before its end is
        // reached.
        if (enable) {
            showFooterView();
        } else {
            hideFooterView();
        }
    }

    public void showFooterView() {
        mFooterShown = true;
        // The footer's idle text, which stopLoadMore also restores.
        mFooterText.setText("\u67e5\u770b\u66f4\u591a");
        mFooterView.setVisibility(VISIBLE);
    }

    public void hideFooterView() {
        mFooterShown = false;
        mFooterView.setVisibility(GONE);
    }

    /**
     * Starts a refresh as if the list had been pulled: shows the header and asks the listener.
     */
    public void pullRefreshing() {
        // Ignored while disabled or while a refresh runs, so each onRefresh is matched by one
        // stopRefresh.
        if (!mEnablePullRefresh || mPullRefreshing) {
            return;
        }
        mPullRefreshing = true;
        mHeaderView.setVisibility(VISIBLE);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    public boolean getPullRefreshing() {
        return mPullRefreshing;
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        mHeaderView.setVisibility(GONE);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        // The text is restored only while the footer is shown; a hidden footer gets its idle text
        // again from showFooterView.
        if (mFooterShown) {
            mFooterText.setText("\u67e5\u770b\u66f4\u591a");
        }
    }

    private void startLoadMore() {
        // Loads only when footer loading is enabled, the footer is shown and no load is running.
        if (!mEnablePullLoad || !mFooterShown || mPullLoading) {
            return;
        }
        mPullLoading = true;
        // This busy text stays until stopLoadMore.
        mFooterText.setText("\u52a0\u8f7d\u4e2d...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    public boolean isScrollStop() {
        return mScrollState == SCROLL_STATE_IDLE;
    }

    /**
     * A touch on the list closes the soft keyboard and the open emotion panel of the chat's input.
     */
    public void setBottomViewAndSoftInput(InputMethodManager inputMethodManager, ImageButton expressionButton) {
        mInputMethodManager = inputMethodManager;
        mExpressionButton = expressionButton;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stored in screen coordinates, and ACTION_UP compares the raw Y as well.
                mDownY = ev.getRawY();
                if (mInputMethodManager != null) {
                    mInputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                }
                // When the button is selected, a click on it is simulated, so its own handler runs
                // as if the user had tapped it.
                if (mExpressionButton != null && mExpressionButton.isSelected()) {
                    mExpressionButton.performClick();
                }
                if (mListViewListener != null) {
                    mListViewListener.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Refreshes only if position 0 is the first one shown and the finger moved down
                // more than 120 px between down and up: from 300 to 450 is 150 and refreshes,
                // while a lift at 400 is only 100 and does not.
                if (mDownY >= 0 && getFirstVisiblePosition() == 0 && ev.getRawY() - mDownY > PULL_DISTANCE) {
                    pullRefreshing();
                }
                // Reset so that an UP without a DOWN seen here cannot start a refresh.
                mDownY = -1;
                break;
            default:
                break;
        }
        // Super still handles every event, so normal scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Recorded for isScrollStop and so that onScroll does not start a load while the list is
        // idle.
        mScrollState = scrollState;
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads only when the last item is in view and the list is moving, so onScroll calls made
        // while the list rests do not start a load.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && mScrollState != SCROLL_STATE_IDLE) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            // A listener that is also an OnXScrollListener receives the list itself after each
            // onScroll.
            if (mScrollListener instanceof OnXScrollListener) {
                ((OnXScrollListener) mScrollListener).onXScrolling(this);
            }
        }
    }

    /**
     * A scroll listener that is also told of each scroll of the list itself.
     */
    public interface OnXScrollListener extends OnScrollListener {
        void onXScrolling(View view);
    }

    /**
     * Told to refresh (pulled at the top) and to load more (footer reached).
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();

        /**
         * A finger went down on the list.
         */
        void onTouchDown();
    }
}
