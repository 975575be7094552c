/*
 * Wraps an inflated ListView in a FrameLayout and pages data into it through a SubListAdapter.
 * Around the list it shows a top loading view, a top retry button or an empty-text view.
 * setAdapter cancels any earlier adapter, shows the top loading view and asks the new adapter for
 * a page. The scroll listener asks for further pages once the last row is reached. Load results
 * come back through mOnLoadCompletedListener and are posted to mHander; that handler updates the
 * shared flags mOnLoad and mHasMore and chooses which indicator to show.
 */
package com.mivaro.mobile.yunxin.view.orderview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.activity.adapter.SubListAdapter;

public class PullUploadListViewOrder extends FrameLayout {

    private ListView mListView;
    /**
     * True while a page request is outstanding. setAdapter and onScroll set it, and only an
     * accepted completion clears it; while it is true, onScroll starts no further loads.
     */
    private boolean mOnLoad;
    /**
     * Starts true so the first scroll to the bottom may load. Each accepted completion replaces it
     * with the adapter's hasMore value.
     */
    private boolean mHasMore = true;
    private boolean mAutoRelease = false;//是否自动销毁Adapter,调用adapter的cancelLoad
    /**
     * Only decides whether showUpLoadingView makes the top loading view visible; hiding and the
     * retry button are not affected by it.
     */
    private boolean isUpLoadingEnable;

    private Button mBtnRetryUp;//上拉
    private View mLoadingMsgUp;//上拉
    private TextView mEmptyView;

    private SubListAdapter mAdapter;
    /**
     * Created on the thread that runs the constructor. Completion handling is posted here so that
     * indicator changes run on that thread.
     */
    private Handler mHander;
    private View mListContainer;

    private static final String TAG = "PullUpLoadListView";

    /**
     * Receives every scroll callback after the internal paging logic has run.
     */
    private AbsListView.OnScrollListener mOutOnScrollListener;//外部的监听事件

    public void setOnTouchUpDownListener(OnTouchUpDownListener listener) {
        mUpDownListener = listener;
    }

    private OnTouchUpDownListener mUpDownListener;

    public interface OnTouchUpDownListener {
        void onTouchUpDown(boolean isDown);
    }

    public PullUploadListViewOrder(Context context) {
        super(context);
        init(context);
    }

    public PullUploadListViewOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mHander = new Handler();

        // Inflated with a null root, so the XML root's layout params are not applied; MATCH_PARENT
        // params are passed to addView instead.
        mListContainer = LayoutInflater.from(context).inflate(R.layout.view_pullupload_listview, null, false);
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(mListContainer, params);

        mListView = (ListView) mListContainer.findViewById(R.id.lv_pul);
        mListView.setOnScrollListener(mOnScrollListener);//设置滚动事件
        setScrollBarVisible(false);

        mBtnRetryUp = (Button) mListContainer.findViewById(R.id.btn_pul_up_load);
        mBtnRetryUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying asks the adapter for a page again and swaps the retry button for the
                // loading view; this needs an adapter to have been set.
                mAdapter.loadPage();
                showUpLoadingView();
            }
        });
        mBtnRetryUp.setVisibility(INVISIBLE);

        mLoadingMsgUp = mListContainer.findViewById(R.id.ll_pul_up_load);
        mLoadingMsgUp.setVisibility(INVISIBLE);
        isUpLoadingEnable = true;
        mEmptyView = (TextView) mListContainer.findViewById(R.id.tv_pul_up_empty);
        mEmptyView.setVisibility(INVISIBLE);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // ACTION_DOWN reports true, and ACTION_UP or ACTION_CANCEL reports false. Other actions
        // such as MOVE report nothing.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (mUpDownListener != null) {
                mUpDownListener.onTouchUpDown(true);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mUpDownListener != null) {
                mUpDownListener.onTouchUpDown(false);
            }
        }

        // The event is always passed on, so the list still scrolls and handles clicks normally.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener mOutOnScrollListener) {
        this.mOutOnScrollListener = mOutOnScrollListener;
    }

    public void setEmptyMessage(int resId) {
        mEmptyView.setText(resId);
    }

    public void setEmptyTextSize(float size) {
        mEmptyView.setTextSize(size);
    }

    public void setEmptyTextColor(int color) {
        mEmptyView.setTextColor(color);
    }

    public void setEmptyIcon(int resId) {
        // Uses a default gap resource between the icon and the empty text.
        setEmptyIcon(resId, R.dimen.yx_android_public_space_20px);
    }

    public void setEmptyIcon(int resId, int paddingResid) {
        Drawable drawable = getResources().getDrawable(resId);
        int iconHeight = drawable.getMinimumHeight();
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
        // used for them.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), iconHeight);
        mEmptyView.setCompoundDrawables(null, drawable, null, null);

        int padding = (int) getResources().getDimension(paddingResid);
        mEmptyView.setCompoundDrawablePadding(padding);
        // The bottom padding equals the gap plus the icon height. For example, a 100px icon with a
        // 20px gap gives 120px below the text, matching the space the icon takes above it.
        mEmptyView.setPadding(0, 0, 0, padding + iconHeight);
    }

    public void setAutoRelease(boolean isAutoRelease) {
        mAutoRelease = isAutoRelease;
    }

    public void setUpLoadingEnable(boolean isEnable) {
        this.isUpLoadingEnable = isEnable;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only with auto-release enabled is the adapter's running load cancelled and the list
        // emptied on detach. Otherwise the adapter stays attached.
        if (mAutoRelease && mAdapter != null) {
            //页面关闭，取消正在进行的加载
            mAdapter.cancelLoad();
            mAdapter = null;
            mListView.setAdapter(null);
        }
    }

    /**
     * 显示上拉加载中的界面
     */
    private void showUpLoadingView() {
        //隐藏空界面
        hideEmptyView();
        //隐藏底部加载
        hideFootLoadView();
        //隐藏重试按钮
        if (mBtnRetryUp.getVisibility() != INVISIBLE) {
            mBtnRetryUp.setVisibility(INVISIBLE);
        }
        //显示加载
        if (isUpLoadingEnable && mLoadingMsgUp.getVisibility() != VISIBLE) {
            // When up-loading is disabled, every top indicator stays hidden during the first load.
            mLoadingMsgUp.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示底部加载中的界面
     */
    private void showFooterLoadingView() {
        //隐藏空界面
        hideEmptyView();
        //隐藏重试按钮
        hideUpLoadRetryView();

        //显示底部加载
        mAdapter.showLoadingView();
    }

    /**
     * 显示上拉的重试按钮的界面
     */
    private void showUpRetryView() {
        //隐藏空界面
        hideEmptyView();
        //隐藏底部加载
        hideFootLoadView();
        //显示上拉的重试按钮
        if (mBtnRetryUp.getVisibility() != VISIBLE) {
            mBtnRetryUp.setVisibility(VISIBLE);
        }
        //隐藏上拉中
        if (mLoadingMsgUp.getVisibility() != INVISIBLE) {
            mLoadingMsgUp.setVisibility(INVISIBLE);
        }
    }

    /**
     * 显示空界面
     */
    private void showEmptyView() {
        //隐藏加载提示
        hideFootLoadView();
        hideUpLoadRetryView();
        //显示空界面
        if (mEmptyView.getVisibility() != VISIBLE) {
            mEmptyView.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示尾部重试按钮的界面
     */
    private void showFooterRetryView() {
        //隐藏空界面
        hideEmptyView();
        //隐藏上拉重试按钮
        hideUpLoadRetryView();
        //显示尾部重试按钮
        mAdapter.showRetryView();
    }

    private void hideUpLoadRetryView() {
        //隐藏上拉重试按钮
        if (mBtnRetryUp.getVisibility() != INVISIBLE) {
            mBtnRetryUp.setVisibility(INVISIBLE);
        }
        //隐藏上拉中
        if (mLoadingMsgUp.getVisibility() != INVISIBLE) {
            mLoadingMsgUp.setVisibility(INVISIBLE);
        }
    }

    private void hideFootLoadView() {
        //隐藏尾部底部加载中/底部重试按钮
        mAdapter.hideLoadRetryView();
    }

    private void hideEmptyView() {
        //隐藏空界面
        if (mEmptyView.getVisibility() != INVISIBLE) {
            mEmptyView.setVisibility(INVISIBLE);
        }
    }

    /**
     * The adapter reports each finished page here, passing itself so that stale results can be
     * recognised.
     */
    private OnLoadCompletedListener mOnLoadCompletedListener = new OnLoadCompletedListener() {

        @Override
        public void onLoadCompleted(final SubListAdapter adapter, final boolean isSuccess, final int firstPage, final boolean hasMore) {
            //----加入延时是为了队列最后更新界面
            mHander.post(new Runnable() {
                @Override
                public void run() {
                    //防止快速更换listview的数据源，会出现这种情况
                    if (adapter == null) {
                        SuningLog.i(TAG, "notify stop : adapter is null.");
                        return;
                    }
                    // A result from an adapter replaced by setAdapter is dropped. Because
                    // setAdapter also cancels the old adapter, its late reply never touches the
                    // new state.
                    if (!adapter.equals(mAdapter)) {
                        SuningLog.i(TAG, "notify stop : adapter is change.");
                        return;
                    }
                    if (adapter.isCancelLoad()) {
                        SuningLog.i(TAG, "notify stop : adapter is cancel.");
                        return;
                    }

                    // Only accepted results clear mOnLoad. A dropped result leaves it as the
                    // current adapter set it.
                    mOnLoad = false;
                    mHasMore = hasMore;

                    if (isSuccess) {
                        hideUpLoadRetryView();
                        hideFootLoadView();
                        // The reported page is compared with the adapter's first page number; a
                        // successful first page shows the empty view.
                        if (firstPage == mAdapter.getFirstPageNum()) {
                            showEmptyView();
                        }

                    } else {
                        // A failure on the first page shows the top retry button, because the list
                        // has no rows for a footer. With first page 1, a failure on page 3 shows
                        // the footer retry row instead.
                        if (firstPage == mAdapter.getFirstPageNum()) {
                            showUpRetryView();
                        } else {
                            showFooterRetryView();
                        }
                    }
                    // Refreshes the list after the footer state has changed, so the adapter's
                    // loading or retry row is redrawn.
                    mAdapter.notifyDataSetChanged();

                }
            });
        }
    };

    public void setAdapter(SubListAdapter adapter) {

        // Cancels the old adapter before replacing it, so its pending result fails the equals
        // check in the completion runnable.
        if (mAdapter != null) {
            mAdapter.cancelLoad();//取消早前可能存在的请求
            mAdapter = null;
        }

        // A null adapter just clears the list; no load starts and no indicator changes.
        if (adapter == null) {
            mListView.setAdapter(null);
            return;
        }

        mAdapter = adapter;
        mAdapter.setOnLoadCompletedListener(mOnLoadCompletedListener);
        mListView.setAdapter(mAdapter);

        //防止已经显示了空白界面
        showUpLoadingView();

        // Set before loadPage so that scroll events caused by the new content cannot start a
        // second request.
        mOnLoad = true;
        mAdapter.loadPage();

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    public void setDivider(Drawable divider) {
        mListView.setDivider(divider);
    }

    public void setDividerHeight(int height) {
        mListView.setDividerHeight(height);
    }

    public void setSelector(Drawable sel) {
        mListView.setSelector(sel);
    }

    public void setSelector(int resID) {
        mListView.setSelector(resID);
    }

    public void setScrollBarVisible(boolean visible) {
        mListView.setVerticalScrollBarEnabled(visible);
    }

    public ListView getListView() {
        return mListView;
    }

    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (mOutOnScrollListener != null) {
                mOutOnScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            int count = mListView.getChildCount();
            // An empty list never auto-loads; the first page comes only from setAdapter or the
            // retry button.
            if (count > 0 && mHasMore && !mOnLoad) {
                final View child = mListView.getChildAt(count - 1);
                // The bottom is reached when firstVisibleItem plus visibleItemCount equals
                // totalItemCount. For example, rows 15 to 19 visible out of 20 gives 15 + 5 = 20.
                // The adapter's isRetryLoadInvisible check must also pass before the next page is
                // requested.
                if (firstVisibleItem + visibleItemCount == totalItemCount//滚动到了底部
                        && mAdapter.isRetryLoadInvisible()) {//避免loading页的出现
                    mOnLoad = true;
                    showFooterLoadingView();
                    mAdapter.loadPage();//自动加载
                }
            }

            if (mOutOnScrollListener != null) {
                mOutOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    };

    /**
     * Called by the adapter once per finished page, with itself, the success flag, the page number
     * and whether more pages remain.
     */
    public static interface OnLoadCompletedListener {
        /**
         * 完成加载一页数据，包括成功和失败
         *
         * @param adapter 触发这个事件的Adapter，这个被加载的Adapter，可能已经不是当前设置的Adapter
         * @param success 是否成功加载数据
         * @param current 数据当前所在的页面数
         * @param hasMore 是否还有更多页可以加载
         */
        void onLoadCompleted(SubListAdapter adapter, boolean success, int current, boolean hasMore);
    }
}
