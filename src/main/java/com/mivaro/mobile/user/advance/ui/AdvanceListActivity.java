/*
 * Lists advance transactions under a header with the available balance, with three filter tabs
 * ("0" all, "1", "2"), pull-down refresh and pull-up paging. queryParams, selectedTab and hasMore
 * form the shared paging state. resetQueryParams returns to page 1 of size 10 with the type taken
 * from selectedTab, and nextPage moves on one page. Each load asks the presenter for both header
 * and list. showList uses the current page number to choose between the empty view, replacing
 * items and appending them, then sets hasMore and the pull mode from whether a full page came
 * back. Tapping an item opens the detail screen with its key.
 */
package com.mivaro.mobile.user.advance.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.advance.adapter.AdvanceListAdapter;
import com.mivaro.mobile.user.advance.bean.AdvanceDetailResponseBean;
import com.mivaro.mobile.user.advance.bean.AdvanceHeaderResponseBean;
import com.mivaro.mobile.user.advance.bean.AdvanceListResponseBean;
import com.mivaro.mobile.user.advance.bean.GetAdvanceListParams;
import com.mivaro.mobile.user.advance.holder.AdvanceListViews;
import com.mivaro.mobile.user.advance.presenter.AdvancePresenter;
import com.mivaro.mobile.user.advance.view.AdvanceView;
import com.mivaro.mobile.user.base.widget.pulltorefresh.ILoadingLayout;
import com.mivaro.mobile.user.base.widget.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.user.utils.Utils;

import java.util.List;

public class AdvanceListActivity extends SuningLsyBaseActivity implements AdvanceListAdapter.ItemClickListener, AdvanceView {
    private LayoutInflater layoutInflater;

    private AdvanceListAdapter listAdapter;
    private AdvanceListViews viewHelper;
    /**
     * Key of the selected tab; resetQueryParams reads it to choose the transaction query type.
     */
    private String selectedTab = "0";
    /**
     * Gates pull-up paging; set true by every reset and updated by showList from the size of each
     * page.
     */
    private boolean hasMore;
    /**
     * A single request object created lazily and changed in place by reset and nextPage.
     */
    private GetAdvanceListParams queryParams;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_advance_list, true);
        // Builds page-1 parameters for the initial "0" tab before the first load uses them.
        resetQueryParams();
        initViews();
        initListeners();

        loadData();
    }

    /**
     * Header and list are requested together, so the header also reloads on every page and every
     * tab switch.
     */
    private void loadData() {
        ((AdvancePresenter) presenter).loadHeader();
        ((AdvancePresenter) presenter).loadList(queryParams);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only returns the paging state to page 1; the list is fetched again on the next refresh
        // or tab tap.
        resetQueryParams();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        layoutInflater = getLayoutInflater();
        setSatelliteMenuVisible(false);
        viewHelper = new AdvanceListViews(this, this);
        // Draws the underline for the initial tab.
        viewHelper.selectTab(selectedTab);
        setHeaderTitle(R.string.user_advance_title);

        ILoadingLayout headerLoadingLayoutLabels;
        // Labels shown while pulling up to load the next page, using the from-bottom pull and
        // release strings.
        headerLoadingLayoutLabels = viewHelper.listView.createLoadingLayoutProxy(false, true);
        headerLoadingLayoutLabels.setLoadingDrawable((Drawable) null);
        headerLoadingLayoutLabels.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
        headerLoadingLayoutLabels.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        headerLoadingLayoutLabels.setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));

        listAdapter = new AdvanceListAdapter(this, layoutInflater, this);
        // The adapter goes on the inner ListView, obtained from getRefreshableView.
        viewHelper.listView.getRefreshableView().setAdapter(listAdapter);
    }

    private void initListeners() {
        viewHelper.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Back to page 1, so showList replaces the items instead of appending them.
                resetQueryParams();
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When the last page was short, hasMore is false and a pull-up requests nothing.
                if (hasMore) {
                    nextPage();
                    loadData();
                }
            }
        });

        viewHelper.menuAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHelper.selectTab("0");
                // selectedTab must be set before resetQueryParams, which reads it to choose the
                // query type for the new tab.
                selectedTab = "0";
                resetQueryParams();
                loadData();
            }
        });

        viewHelper.menuInLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHelper.selectTab("1");
                selectedTab = "1";
                resetQueryParams();
                loadData();
            }
        });

        viewHelper.menuOutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHelper.selectTab("2");
                selectedTab = "2";
                resetQueryParams();
                loadData();
            }
        });
    }

    public AdvancePresenter newPresenter() {
        return new AdvancePresenter(this);
    }

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    private void resetQueryParams() {
        if (queryParams == null) {
            queryParams = new GetAdvanceListParams();
        }
        // The page size of 10 is also the threshold showList uses: a page of exactly 10 items
        // means more may follow.
        queryParams.setPageSize(10);
        queryParams.setPageNum(1);
        // Tab "0" clears the type and tabs "1" and "2" pass their key as the type; any other key
        // keeps the previous type.
        switch (selectedTab) {
            case "0":
                queryParams.setTransactionQueryType(null);
                break;
            case "1":
                queryParams.setTransactionQueryType("1");
                break;
            case "2":
                queryParams.setTransactionQueryType("2");
                break;
        }
        // Lets the first pull-up after a reset through, until showList learns the real page size.
        this.hasMore = true;
    }

    /**
     * Creates the parameters if they are missing, then moves one page on; for example, page 1
     * after a reset becomes 2.
     */
    private void nextPage() {
        if (queryParams == null) {
            resetQueryParams();
        }
        queryParams.setPageNum(queryParams.getPageNum() + 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showEmptyView() {
        viewHelper.emptyView.setVisibility(View.VISIBLE);
        viewHelper.listView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        viewHelper.emptyView.setVisibility(View.VISIBLE);
        viewHelper.listView.setVisibility(View.GONE);
    }

    @Override
    public void showHeader(AdvanceHeaderResponseBean.DataBean data) {
        // The supplier name goes into a two-line title only when present; otherwise the single
        // title stays.
        if (!TextUtils.isEmpty(data.getSnSupplierName())) {
            setHeaderDoubleTitle(getString(R.string.user_advance_title), data.getSnSupplierName());
        }

        // The balance is formatted through Utils.formatPrice, and an empty balance shows the
        // zero-yuan string.
        if (!TextUtils.isEmpty(data.getAvailableBalance())) {
            viewHelper.rebateAmountText.setText(Utils.formatPrice(this, data.getAvailableBalance()));
        } else {
            viewHelper.rebateAmountText.setText(R.string.user_rebate_zero_yuan);
        }
    }

    @Override
    public void showList(AdvanceListResponseBean.DataBean data) {
        List<AdvanceListResponseBean.DataBean.DataListBean> list = data.getDataList();
        // Only an empty first page shows the empty view. An empty later page falls through, keeps
        // the items already shown and stops paging.
        if (queryParams.getPageNum() == 1 && CollectionUtils.isEmpty(list)) {
            viewHelper.emptyView.setVisibility(View.VISIBLE);
            viewHelper.listView.setVisibility(View.GONE);

        } else {
            viewHelper.emptyView.setVisibility(View.GONE);
            viewHelper.listView.setVisibility(View.VISIBLE);

            if (CollectionUtils.isNotEmpty(list)) {
                // Pages after the first are appended to the adapter, and page 1 replaces its
                // contents.
                if (queryParams.getPageNum() > 1) {
                    listAdapter.addDataInfo(list);
                } else {
                    listAdapter.setDataInfo(list);
                }
            }

            // A null list counts as 0 items.
            int total = list == null ? 0 : list.size();

            // 判断是否展示所有数据
            if (total == queryParams.getPageSize()) {
                viewHelper.listView.setMode(PullToRefreshBase.Mode.BOTH);
                hasMore = true;
            } else {
                viewHelper.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                if (viewHelper.listView.getFooterLoadingLayout() != null) {
                    viewHelper.listView.getFooterLoadingLayout().setVisibility(View.GONE);
                }
                hasMore = false;
            }

            if (viewHelper.listView != null) {
                // Ends the refresh indicator after either a pull-down or a pull-up.
                viewHelper.listView.onRefreshComplete();
            }

        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showDetail(AdvanceDetailResponseBean.DataBean data) {

    }

    @Override
    public void onItemClick(String keyId) {
        Intent intent = new Intent(this, AdvanceDetailActivity.class);
        intent.putExtra("keyid", keyId);
        startActivity(intent);
    }
}
