/*
 * Shows the user's followed stores as a paged, pull-to-refresh list and handles row taps,
 * unfollows and retries. Loading starts in onViewCreated and on pull-down through loadStoreData,
 * which checks hasMore and the network before requestStoreList asks the StorePresenter for a page.
 * Results come in through the AttentionView callbacks showCollectionStore, onLoadEmpty,
 * onLoadFailed and showLoading. These paths share pageIndex, pageSize and hasMore: page 1 either
 * replaces the rows or swaps in an empty or error view, while a later page appends rows or just
 * ends the refresh. Scrolling to the last row while idle asks for the next page, and most methods
 * open with a PatchProxy check that can return early.
 */
package com.mivaro.mobile.lsy.sales.attention.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.attention.adapter.AttentionStoreListAdapter;
import com.mivaro.mobile.lsy.sales.attention.bean.AttentionGoodsBean;
import com.mivaro.mobile.psc.myinfo.collection.bean.CollectionStoreBean;
import com.mivaro.mobile.lsy.sales.attention.bean.GoodsCategoryBean;
import com.mivaro.mobile.lsy.sales.attention.presenter.StorePresenter;
import com.mivaro.mobile.lsy.sales.attention.util.AttentionHelper;
import com.mivaro.mobile.lsy.sales.attention.view.AttentionView;
import com.mivaro.mobile.lsy.sales.attention.view.EmptyOrErrorView;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;
import com.mivaro.mobile.lsy.sales.common.view.generalview.PSCCheckNetworkActivity;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.SwipeListView;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshDeleteListView;

import java.util.List;

/**
 * 店铺关注列表
 */

public class AttentionStoreListFragment extends BaseFragment implements View.OnClickListener, AttentionStoreListAdapter.StoreItemCallback, EmptyOrErrorView.EmptyOrErrorListener, AttentionView,
        PullToRefreshBase.OnRefreshListener2<SwipeListView> {
    /**
     * Static hook that every PatchProxy.proxy call in this class receives; when such a call
     * reports isSupported, that method returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True only after onLoadComplete saw a page of 10 or more rows; loadStoreData drops load-more
     * requests while it is false.
     */
    private boolean hasMore;
    private PullToRefreshDeleteListView refreshListView;
    private AttentionStoreListAdapter storeAdapter;
    private EmptyOrErrorView emptyOrErrorView;
    /**
     * 1-based page number of the last request; it stays 0 until the first request, and
     * loadStoreData's no-network branch relies on that.
     */
    private int pageIndex;
    /**
     * Set to 10 on each refresh; onLoadComplete compares against a literal 10, not this field.
     */
    private int pageSize;
    /**
     * Passed to the adapter, and decides which route onStoreItemClick dispatches to.
     */
    private boolean distributeMode;
    /**
     * Row index saved by onCancelAttention so that showLoading can remove that row once the
     * unfollow result arrives.
     */
    private int selectedPosition;
    /**
     * True while the no-network view is showing; it makes networkRetryListener open the
     * network-check screen instead of reloading. Cleared whenever a request is sent.
     */
    private boolean showNetworkError = false;
    /**
     * Retry handler built in initView; showNoNetworkView installs it again after showErrorView or
     * showEmptyView replaced it with this fragment.
     */
    private EmptyOrErrorView.EmptyOrErrorListener networkRetryListener;

    /**
     * Returns the StorePresenter that the casts to StorePresenter elsewhere in this class expect
     * the presenter field to hold.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return createStorePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // If the PatchProxy call reports the method as supported, its returned view is used and
        // the inflation below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 19164, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = inflater.inflate(R.layout.lsy_sales_fragment_attention_list, container, false);
        setHeaderVisible(false);
        // initView must run here, before onViewCreated starts loading, because loadStoreData and
        // the result callbacks use refreshListView, the adapter and emptyOrErrorView.
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 19165,
                new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The first load runs as a refresh, so pageIndex is reset to 1 and the result replaces the
        // list rather than appending to it.
        loadStoreData(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19166,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        // Forwards visibility changes to onHide and onShow.
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }

    private void requestStoreList(boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19167,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A refresh restarts at page 1 with 10 rows per page; showCollectionStore then replaces
        // the rows instead of appending.
        if (isRefresh) {
            pageIndex = 1;
            pageSize = 10;
            ((StorePresenter) presenter).loadStoreList(pageIndex, pageSize);
        } else {
            // Load-more keeps the current pageSize and moves one page on, e.g. from 1 to 2 after a
            // refresh.
            pageIndex += 1;
            // Held false until onLoadComplete reports this page, so only one next-page request runs.
            hasMore = false;
            ((StorePresenter) presenter).loadStoreList(pageIndex, pageSize);
        }
    }

    /**
     * 设置网络错误的view
     */
    private void showNoNetworkView() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19168,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the same state 5 as showErrorView, but installs networkRetryListener again and sets
        // showNetworkError, so a retry opens the network-check screen.
        emptyOrErrorView.setVisibility(View.VISIBLE);
        emptyOrErrorView.setState(5);
        emptyOrErrorView.setListener(networkRetryListener);
        showNetworkError = true;

    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19169,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Views, adapter and listeners are only set up while an activity is attached, because the
        // adapter takes it as its context.
        if (getActivity() != null) {
            refreshListView = (PullToRefreshDeleteListView) view.findViewById(R.id.lv_list);
            // Only pull-down is enabled; further pages come from the scroll listener below, which
            // is why onPullUpToRefresh does nothing.
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // The adapter gets this fragment as its StoreItemCallback, so row taps and unfollow
            // taps come back to onStoreItemClick and onCancelAttention.
            storeAdapter = new AttentionStoreListAdapter(getActivity(), this, distributeMode);
            if (storeAdapter != null) {
                refreshListView.getRefreshableView().setAdapter(storeAdapter);
            }
            refreshListView.setOnRefreshListener(this);
            refreshListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (PatchProxy.proxy(new Object[]{view, scrollState}, this, changeQuickRedirect, false, 19183,
                            new Class[]{AbsListView.class, int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Fires when scrolling stops with the last adapter row visible; e.g. with 10
                    // rows, the last visible position must be 9. loadStoreData then drops the
                    // request unless hasMore is true.
                    if (refreshListView.getRefreshableView().getLastVisiblePosition() == refreshListView.getRefreshableView().getAdapter().getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        loadStoreData(false);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });

            emptyOrErrorView = (EmptyOrErrorView) view.findViewById(R.id.v_error);
            networkRetryListener = new EmptyOrErrorView.EmptyOrErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRetry(int state) {
                    if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 19184,
                            new Class[]{int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // While the no-network view is up, a retry opens the network-check screen
                    // instead of sending another request.
                    if (showNetworkError) {
                        if (getActivity() != null) {
                            startActivity(new Intent(getActivity(), PSCCheckNetworkActivity.class));
                        }
                    } else {
                        // Otherwise, state 5 requests the same page again with the current
                        // pageIndex and pageSize, skipping loadStoreData's hasMore and network
                        // checks.
                        if (5 == state) {
                            ((StorePresenter) presenter).loadStoreList(pageIndex, pageSize);
                        }
                    }
                }
            };
            // Initial listener, and state 1, which is the same state onLoadComplete sets after
            // each finished page.
            emptyOrErrorView.setListener(networkRetryListener);
            emptyOrErrorView.setState(1);
        }
    }

    /**
     * 加载店铺列表
     */
    private void loadStoreData(boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19170,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Load-more is dropped while hasMore is false. That covers a short last page, an empty or
        // failed result, and a next-page request still in flight.
        if (!hasMore && !isRefresh) {
            return;
        }
        // The refresh spinner is stopped first so that it does not stay open when no request is
        // sent.
        if (!isNetworkAvailable3()) {
            refreshListView.onRefreshComplete();
            // pageIndex is 0 before the first request and 1 after a refresh. A load-more, or a
            // refresh after a later page, keeps the current rows and just shows a toast; otherwise
            // the whole list is replaced by the no-network view.
            if (!isRefresh || pageIndex > 1) {
                showToast(getString(R.string.lsy_sales_network_withoutnet));
            } else {
                showNoNetworkView();
            }
        } else {
            // Clearing the flag means networkRetryListener reloads, instead of opening the
            // network-check screen, if a later failure shows state 5.
            showNetworkError = false;
            requestStoreList(isRefresh);
        }
    }

    public StorePresenter createStorePresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19171,
                new Class[]{}, StorePresenter.class);
        if (result.isSupported) {
            return (StorePresenter) result.result;
        }
        // The presenter receives this fragment as its AttentionView.
        return new StorePresenter(this);
    }

    @Override
    public void onLoadFailed() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19172,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // A failure on page 1 replaces the list with the error view. A failed later page keeps the
        // shown rows, and onLoadComplete(0) ends the spinner and sets hasMore false.
        if (pageIndex == 1) {
            showErrorView();
        } else {
            onLoadComplete(0);
        }
    }

    private void showErrorView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19173,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Clears the rows and stops paging, so the scroll listener cannot request more while the
        // error view is shown.
        refreshListView.onRefreshComplete();
        hasMore = false;
        storeAdapter.setData(null);
        emptyOrErrorView.setState(5);
        // This fragment becomes the retry listener, replacing the one set in initView. Until
        // showNoNetworkView sets that one back, retry goes to the home tab instead of re-requesting.
        emptyOrErrorView.setListener(this);
    }

    @Override
    public void onLoadEmpty() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19174,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Same page rule as onLoadFailed: only an empty first page shows the empty view, and an
        // empty later page just ends paging.
        if (pageIndex == 1) {
            showEmptyView();
        } else {
            onLoadComplete(0);
        }
    }

    @Override
    public void showCollectionStore(CollectionStoreBean.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19175,
                new Class[]{CollectionStoreBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null data bean, or a list that GeneralUtils.isNotNullOrZeroSize rejects, goes to
        // onLoadEmpty.
        if (data != null) {
            List<CollectionStoreBean.DataBean.DataListBean> list = data.getDataList();
            if (GeneralUtils.isNotNullOrZeroSize(list)) {
                // Creates the adapter here if initView did not create one.
                if (storeAdapter == null && getActivity() != null) {
                    storeAdapter = new AttentionStoreListAdapter(getActivity(), this, distributeMode);
                }
                // Page 1 replaces the rows and later pages append, so a refresh never duplicates
                // rows already shown.
                if (pageIndex == 1) {
                    storeAdapter.setData(list);
                } else {
                    storeAdapter.addData(list);
                }
                // The page's row count decides hasMore: e.g. 10 rows keeps paging on, 7 rows ends
                // it.
                onLoadComplete(list.size());
            } else {
                onLoadEmpty();
            }
        } else {
            onLoadEmpty();
        }
    }

    private void showEmptyView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19176,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Clears the rows, stops paging and shows state 4, which only this method sets; like
        // showErrorView, it makes the fragment the retry listener.
        refreshListView.onRefreshComplete();
        hasMore = false;
        storeAdapter.setData(null);
        emptyOrErrorView.setState(4);
        emptyOrErrorView.setListener(this);
    }

    private void onLoadComplete(int listSize) {
        if (PatchProxy.proxy(new Object[]{listSize}, this, changeQuickRedirect, false, 19177,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs for each finished page, including failed or empty later pages with listSize 0;
        // state 1 is set again in case an error or empty state was showing.
        refreshListView.onRefreshComplete();
        emptyOrErrorView.setState(1);
        // Compares with a literal 10, the page size requestStoreList sets; a full page means
        // another page may exist.
        if (listSize < 10) {
            hasMore = false;
        } else {
            hasMore = true;
        }
    }

    @Override
    public void showCategories(List<GoodsCategoryBean.DataBean> dataBeanList) {

    }

    @Override
    public void showLoading(boolean isDelSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(isDelSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19178,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag reports whether the unfollow succeeded. On success the row at selectedPosition,
        // saved by onCancelAttention, is removed; otherwise a failure toast shows and the rows
        // stay.
        if (isDelSuccess && storeAdapter != null) {
            storeAdapter.deleteDataFromPosition(selectedPosition);
        } else {
            showToast(getString(R.string.lsy_sales_store_info_del_fail));
        }
        // Removing the last remaining row switches the page to the empty view.
        if (storeAdapter != null && storeAdapter.getListSize() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void showResult(BaseRespBean result) {

    }

    @Override
    public void showCartNum(PSCShopCartNumResp result) {

    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void setEditMode(boolean isEditMode) {

    }

    @Override
    public void showAttentionGoods(AttentionGoodsBean.DataBean data) {

    }

    @Override
    public void onStoreItemClick(CollectionStoreBean.DataBean.DataListBean data, int position) {
        if (PatchProxy.proxy(new Object[]{data, position}, this, changeQuickRedirect, false, 19179,
                new Class[]{CollectionStoreBean.DataBean.DataListBean.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taps on rows without a data bean are ignored before any tracking event is sent.
        if (data == null) {
            return;
        }
        //店铺点击打点
        StatisticsHelper.clickEventByName(PageTrackIds.STORE_ITEM_CLICK);
        // In distribute mode the distributor code goes as a search keyword to route 1028;
        // otherwise it goes as shopId to route 1011.
        if (distributeMode) {
            if (getActivity() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("searchType", "distribute");
                bundle.putString("keyWord", "");
                bundle.putString("zsSearchType", "distribute");
                bundle.putBoolean("canAddToShopCart", AttentionHelper.isShoppingCartEnabled());
                bundle.putString("zskeyWord", data.getDistributorCode());
                if (getActivity() != null) {
                    AppContext.getInstance().getPageRouter().dispatch(getActivity(), "1028", bundle);
                }
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("shopId", data.getDistributorCode());
            if (getActivity() != null) {
                AppContext.getInstance().getPageRouter().dispatch(getActivity(), "1011", bundle);
            }
        }
    }

    @Override
    public void onCancelAttention(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 19180,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the request so that showLoading knows which row to remove; a later
        // unfollow tap overwrites it.
        this.selectedPosition = position;
        if (storeAdapter != null) {
            //取消店铺关注打点
            StatisticsHelper.clickEventByName(PageTrackIds.STORE_CANCEL_ATTENTION);
            String distributorCode = storeAdapter.getDataBeanDistributorCode(selectedPosition);
            // With no presenter, or an empty distributor code for the row, no unfollow request is
            // sent.
            if (presenter != null && !TextUtils.isEmpty(distributorCode)) {
                ((StorePresenter) presenter).cancelAttention(distributorCode);
            }
        }
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRetry(int state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 19181,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the home tab and finishes the host activity; showErrorView and showEmptyView set
        // this fragment as the listener that lands here.
        if (getActivity() != null) {
            new SuningIntent(getActivity()).toTabHome();
            getActivity().finish();
        }
    }

    @Override
    public String getPagerStatistics() {
        // Constant page-statistics tag for this screen; none of its content depends on the
        // fragment's state.
        return "pageid:AgeSCcAaAa_pgcate:10009_pgtitle:店铺关注_lsyshopid_roleid";
    }

    public void onExtraChanged(String title, String distributeModeStr) {
    }

    public void onDataRefresh() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
        if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 19182,
                new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
            return;
        }
        // Pull-down always reloads from page 1, even when hasMore is false, because loadStoreData
        // only checks hasMore for load-more.
        loadStoreData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
    }
}
