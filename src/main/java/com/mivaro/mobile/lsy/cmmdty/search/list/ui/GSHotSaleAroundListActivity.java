/*
 * Shows a paged, single-column product list loaded through SearchLabelPresenter, with a sort bar
 * and a right-side drawer for label filtering. Users who are not logged in are sent to login, and
 * the activity finishes; otherwise it builds the views, loads the first page and asks for labels.
 * Sort changes, filter submissions and retries reload through loadData, while scrolling near the
 * end calls loadNextPage, which first raises the page number. The presenter answers through
 * showGoodsList, showLabelList and showError, which read requestBean's page number to choose
 * between a full-screen error state and a list update.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.SearchNavigator;
import com.mivaro.mobile.lsy.cmmdty.search.common.config.RouteConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.GoodsDividerDecoration;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.GoodListAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.listener.GoodsClickListener;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.PSCCart1ErrorView;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.ProtoFilterSortView;
import com.mivaro.mobile.lsy.cmmdty.search.list.helper.LabelFilterUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GSHotSaleRequestBean;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.presenter.SearchLabelPresenter;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.SearchLabelView;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview.HeaderFooterAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview.WrapRecyclerView;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

import java.util.ArrayList;
import java.util.List;

/**
 * 热销周边列表（商品列表）页面。
 *
 * <p>本类展示热销商品列表，支持标签筛选、排序和商品详情跳转。</p>
 *
 * <p>筛选 / 排序交互使用 {@link ProtoFilterSortView}、
 * {@link FilterLayout}、{@link LabelFilterUtils}。</p>
 */
public class GSHotSaleAroundListActivity extends SuningLsyBaseActivity implements View.OnClickListener, GoodsClickListener, SearchLabelView {

    private ImageLoader imageLoader;
    private GoodListAdapter adapter;

    private WrapRecyclerView productListView;
    private HeaderFooterAdapter wrapperAdapter;
    private GridLayoutManager layoutManager;
    private PSCCart1ErrorView errorView;

    /**
     * Set in showGoodsList while the current page number is below the reported page count; the
     * scroll listener asks for another page only while this is true.
     */
    private boolean hasMore;
    /**
     * Set when a next-page request is sent and cleared when a result arrives or a later page
     * fails, so further scroll events don't send duplicate requests.
     */
    private boolean loadingMore;

    // 排序组件
    private ProtoFilterSortView sortView;
    /**
     * Shared by every load path: it holds the page number, sort and joined label codes, and the
     * callbacks read its page number to decide how to show results.
     */
    private GSHotSaleRequestBean requestBean;

    private LinearLayout backLayout;     // 返回按钮
    private ImageView filterIcon;        // 筛选交互按钮
    private DrawerLayout drawerLayout;
    private FilterLayout filterLayout;    // 筛选组件基础UI
    /**
     * Holds the labels last received or last selected; handed to the filter drawer each time it
     * opens.
     */
    private ArrayList<LabelListResp.LabelResultVo> labelResults = new ArrayList<>();    // 标签List

    @Override
    public BasePresenter createPresenter() {
        // Every later cast of presenter to SearchLabelPresenter relies on the presenter being
        // built here.
        return createActionView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView and left with return, so no view lookups or requests run
        // for a user who is not logged in.
        if (!isLogin()) {
            gotoLogin();
            finish();
            return;
        }
        setContentView(R.layout.lsy_search_gs_hot_selling_around_container);
        imageLoader = new ImageLoader(this);
        // requestBean must exist before the listeners and loadData use it, and views must be found
        // before bindListeners attaches to them.
        initRequestBean();
        initViews();
        bindListeners();
        loadData();
        // 获取标签
        ((SearchLabelPresenter) presenter).loadLabels();
    }

    private void initRequestBean() {
        requestBean = new GSHotSaleRequestBean();
        if (getIntent() != null) {
        }
    }

    private void initViews() {

        // Runs first so the drawer and its filter callback are in place before the other views are
        // looked up.
        initFilter();
        backLayout = findViewById(R.id.ll_head_back);
        sortView = findViewById(R.id.proto_sort_view);
        errorView = findViewById(R.id.error_view);
        productListView = findViewById(R.id.product_list_view);
        filterIcon = findViewById(R.id.iv_choose);

        // Only the sort bar's display state is set here; requestBean gets a sort value only once
        // the sort listener fires.
        sortView.setSortState("1");
        initRecycler();
    }

    private void initFilter() {
        drawerLayout = findViewById(R.id.drawer_layout);
        filterLayout = findViewById(R.id.layout_filter);
        filterLayout.setCallback(new FilterLayout.FilterCallback() {
            @Override
            public void onFilter(ArrayList<LabelListResp.LabelResultVo> selectedList, String[] priceList) {

                // The drawer closes before the reload starts.
                drawerLayout.closeDrawer(Gravity.RIGHT);
                // A null or empty selection sends an empty label string and leaves labelResults as
                // it was.
                String s = "";
                if (EmptyUtils.isNotEmpty(selectedList)) {
                    labelResults = selectedList;
                    s = LabelFilterUtils.joinSelectedCodes(labelResults);
                }

                // The page number is reset before the reload, so the filtered result is handled as
                // a first page and replaces the list rather than being appended.
                requestBean.resetPageNum();
                requestBean.setLabelList(s);
                loadData();
            }
        });
    }

    private void bindListeners() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Retry repeats the request with requestBean unchanged, including its current page and
        // filters.
        errorView.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        sortView.setSortChangeListener(new ProtoFilterSortView.OnSortChangedListener() {
            @Override
            public void onSortChanged(String newSort) {
                requestBean.resetPageNum();
                requestBean.setSort(newSort);
                loadData();
            }
        });

        filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer opens first, and then the filter is filled with the current
                // labelResults so earlier choices show again.
                drawerLayout.openDrawer(Gravity.RIGHT);
                filterLayout.updateFilter(false, "", labelResults, null);
                StatisticsReporter.trackClick(RouteConfig.getInstance().filterOpenClick);
            }
        });
    }

    /**
     * With no network, a first-page load swaps the list for the error view, while a later page
     * only shows a toast and keeps the list on screen.
     */
    private void loadData() {
        if (!isNetworkAvailable()) {
            if (requestBean.getPageNum() == 1) {
                showEmptyState();
            } else {
                displayToast(R.string.network_withoutnet);
            }
        } else {
            ((SearchLabelPresenter) presenter).loadHotSale(requestBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecycler() {
        int columnCount = 1;
        layoutManager = new GridLayoutManager(this, columnCount);
        productListView.setLayoutManager(layoutManager);
        adapter = new GoodListAdapter(this, this, false);
        wrapperAdapter = new HeaderFooterAdapter(adapter);
        wrapperAdapter.attachRecyclerView(productListView);
        productListView.addItemDecoration(new GoodsDividerDecoration(this, columnCount));
        productListView.setAdapter(wrapperAdapter);
        productListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                SuningLog.e("GSHotSaleAroundListActivity", "onScrolled: dx" + dx + "" + dy);
                // With 40 items, a load is considered once the last visible position reaches 31;
                // dy > 0 limits this to downward scrolls.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 9) {
                    if (dy > 0) {
                        if (!loadingMore && hasMore) {
                            loadNextPage();
                        }
                    }
                }
            }
        });
    }

    private void loadNextPage() {
        if (!isNetworkAvailable()) {
            if (requestBean.getPageNum() == 1) {
                showEmptyState();
            } else {
                displayToast(R.string.network_withoutnet);
            }
        } else {
            // The page number is raised before the request, and loadingMore is set so that scroll
            // events arriving before the reply don't start another load.
            requestBean.pageNumPlus();
            loadingMore = true;
            ((SearchLabelPresenter) presenter).loadHotSale(requestBean);
        }
    }

    /**
     * 展示无网络异常状态
     */
    private void showEmptyState() {
        // The list is hidden so that only the no-network error view is visible.
        errorView.setState(4);
        errorView.setVisibility(View.VISIBLE);
        productListView.setVisibility(View.GONE);
    }

    public SearchLabelPresenter createActionView() {
        return new SearchLabelPresenter(this);
    }

    @Override
    public String getStatisticsTitle() {
        return RouteConfig.getInstance().pageName;
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void showLoading() {
        // Also reached from showError. On the first page a full-screen error state replaces the
        // list; on a later page the number is stepped back, so a failed page 3 returns to 2 and
        // the next scroll asks for page 3 again.
        if (requestBean.getPageNum() < 2) {
            errorView.setState(3);
            errorView.setVisibility(View.VISIBLE);
            productListView.setVisibility(View.GONE);
        } else {
            requestBean.setPageNum(requestBean.getPageNum() - 1);
            loadingMore = false;
        }
    }

    @Override
    public void hideLoading() {
        //设置错误界面
        if (requestBean.getPageNum() < 2) {
            errorView.setState(2);
            errorView.setVisibility(View.VISIBLE);
            productListView.setVisibility(View.GONE);
            errorView.setErrorImage(R.mipmap.lsy_search_gs_search_result_none);
            errorView.setErrorText("");
        } else {
            requestBean.setPageNum(requestBean.getPageNum() - 1);
        }
    }

    @Override
    public void showGoodsList(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> products, int pageCount, int productCount) {
        // For example, page 2 of 5 leaves hasMore true, while page 5 of 5 sets it false and stops
        // scroll paging.
        if (requestBean.getPageNum() < pageCount) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        if (loadingMore) {
            loadingMore = false;
        }
        if (EmptyUtils.isNotEmpty(products)) {
            errorView.setVisibility(View.GONE);
            productListView.setVisibility(View.VISIBLE);
            // A first-page reply replaces the adapter's products; any later page is appended.
            if (requestBean.getPageNum() == 1) {
                adapter.replaceProducts(products);
            } else {
                adapter.addProducts(products);
            }

        } else {
            // An empty product list goes through hideLoading's empty-result and page rollback
            // handling.
            hideLoading();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError(String msg) {
        // Every presenter error goes through showLoading's page-dependent branch.
        showLoading();
    }

    @Override
    public void showLabelList(ArrayList<LabelListResp.LabelResultVo> list) {
        if (EmptyUtils.isNotEmpty(list)) {
            labelResults = list;
            // Marks the labels that match requestBean's current label string, so a newly loaded
            // list keeps the user's selection.
            LabelFilterUtils.markSelectedAttrs(labelResults, requestBean.getLabelList());

            // The drawer is refreshed only while it is open; otherwise the filter icon passes the
            // new list the next time the drawer opens.
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                filterLayout.refreshLabels(labelResults);
            }
        }
    }

    @Override
    public void onItemClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean item, int position) {
        // Opens the product by supplier code and part number with the adapter's source tag, then
        // records the click.
        new SearchNavigator(this).openProductWithSearch(item.getSupplierCode(), item.getPartNumber(), adapter.getSourceTag());
        StatisticsReporter.trackClick(RouteConfig.getInstance().productClickTrack);
    }

    @Override
    public void onStandardClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean item, int position) {
        // A click on the product's standard row opens the product and records the click the same
        // way an item click does.
        new SearchNavigator(this).openProductWithSearch(item.getSupplierCode(), item.getPartNumber(), adapter.getSourceTag());
        StatisticsReporter.trackClick(RouteConfig.getInstance().productClickTrack);
    }

    @Override
    public void onDestroy() {
        // The null check matters because the not-logged-in path finishes before imageLoader is
        // created.
        if (imageLoader != null) {
            imageLoader.destory();
        }
        super.onDestroy();
    }
}
