/*
 * Shows a paged, pull-to-refresh list of promotion activity details. The boolean "actionatype"
 * extra decides whether the joined-activity request and JoinActionAdapter are used, or the
 * today-activity request and TodayActionAdapter. Pulling down goes through refreshList to
 * loadPage(true), which restarts at page 1. Scrolling goes through loadNextPage to
 * loadPage(false), which advances the page, but only while hasNextPage is set. Presenter results
 * arrive in onActionDetailLoaded or in the error callbacks, and all of them end in
 * updateListState. That method keeps actionParams' page number, hasNextPage and the swap between
 * list and empty view consistent.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.customview.pulltorefresh.PullToRefreshRecyclerView;
import com.mivaro.mobile.lsy.components.view.pulltorefresh.base.listener.OnLoadMoreListener;
import com.mivaro.mobile.lsy.components.view.pulltorefresh.base.listener.OnRefreshListener;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.StringUtil;
import com.mivaro.mobile.lsy.sales.common.view.CustomsEmptyView;
import com.mivaro.mobile.lsy.sales.rebate.adapter.JoinActionAdapter;
import com.mivaro.mobile.lsy.sales.rebate.adapter.TodayActionAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionDetailRespBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionParams;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionRespBean;
import com.mivaro.mobile.lsy.sales.rebate.presenter.RebateActionPresenter;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateActionView;

import java.util.ArrayList;
import java.util.List;

/**
 * 【今日促销-活动明细】页面逻辑
 */
public class RebateActionDetailActivity extends SuningLsyBaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener,
        JoinActionAdapter.OnActionClickListener, TodayActionAdapter.TodayActionClickListener, RebateActionView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Wrapper around the RecyclerView; it is looked up again on every initViews call and drives
     * the refresh and load-more callbacks.
     */
    private PullToRefreshRecyclerView refreshView;
    private CustomsEmptyView emptyView;
    private TodayActionAdapter detailAdapter;
    private JoinActionAdapter joinActionAdapter;

    /**
     * Recomputed by updateHasNextPage from the current page and totalPages; it gates loadNextPage
     * and the load-more footer.
     */
    private boolean hasNextPage = false;
    /**
     * Taken from the response's total page count; it starts at 1, so before any response arrives
     * no next page is assumed.
     */
    private int totalPages = 1;
    /**
     * Request parameters shared between loadPage and the adapter binding; its page number tells
     * bindDetailAdapter and bindJoinActionAdapter whether to replace or append rows.
     */
    private RebateActionParams actionParams;

    @Override
    public void onRefresh(Object object) {
        // The refresh view passes the inner RecyclerView as a plain Object, hence the cast;
        // refreshList does not use it.
        refreshList((RecyclerView) object);
    }

    @Override
    public void onLoadMore(Object object) {
        loadNextPage((RecyclerView) object);
    }

    @Override
    public RebateActionPresenter createPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22386, new Class[0], RebateActionPresenter.class);
        if (result.isSupported) {
            return (RebateActionPresenter) result.result;
        }
        return new RebateActionPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22384, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_today_action_detail, true);

        // initViews must come first, because loading can call updateListState, which touches
        // refreshView and emptyView.
        initViews();
        setupListeners();
        loadFromIntent();
    }


    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 22385, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);

        // A new intent rebuilds the view wiring and restarts from page 1 through loadFromIntent.
        initViews();
        loadFromIntent();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22387, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setHeaderTitleVisible(true);
        setHeaderBackVisible(true);
        setHeaderTitle(getString(R.string.lsy_sales_rebate_expect_today_action_detail_title));
        setSatelliteMenuVisible(false);
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.rv_today);
        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);
        refreshView.setPullRefreshEnabled(true);
        refreshView.setPullLoadEnabled(true);
        // The casts pick which of this activity's listener interfaces each setter receives.
        refreshView.setOnLoadMoreListener((OnLoadMoreListener) this);
        refreshView.setOnRefreshListener((OnRefreshListener) this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = refreshView.getRefreshableView();
        recyclerView.setLayoutManager(layoutManager);
        // Item animations are turned off, so replacing or appending pages does not animate rows.
        recyclerView.setItemAnimator(null);
    }

    private void setupListeners() {

    }

    private void loadFromIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22388, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no intent the empty state is shown and no request is made.
        if (getIntent() == null) {
            updateListState(false, null);
        } else {
            loadPage(true);
        }
    }

    private void loadPage(boolean reload) {
        if (PatchProxy.proxy(new Object[]{reload ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 22389, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // When reload is false and earlier params exist, the page number goes up by one, e.g. 2 to
        // 3. Otherwise fresh params start at page 1 with the join flag and store code taken from
        // the intent.
        if (actionParams != null && !reload) {
            int pageNum = actionParams.getPageNum();
            pageNum++;
            actionParams.setPageNum(pageNum);

        } else {
            actionParams = new RebateActionParams();
            actionParams.setPageNum(1);
            if (getIntent().getBooleanExtra("actionatype", false)) {//是否参与
                actionParams.setJoinAction(true);
            } else {
                actionParams.setJoinAction(false);
            }
            actionParams.setStoreCode(getIntent().getStringExtra("storeId"));

        }
        // The activity id is set again on every request, including next-page requests.
        actionParams.setActivityId(getIntent().getStringExtra("actionactivitykey"));

        // The same "actionatype" extra picks the presenter call here and the adapter in
        // bindAdapter, so both always agree.
        if (getIntent().getBooleanExtra("actionatype", false)) {
            ((RebateActionPresenter) presenter).loadJoinActionDetail(actionParams);
        } else {
            ((RebateActionPresenter) presenter).loadTodayActionDetail(actionParams);
        }
    }

    @Override
    public void onClick(View v) {

    }

    public void loadNextPage(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 22390, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Load-more requests are ignored once the last page is reached.
        if (hasNextPage) {
            loadPage(false);
        }
    }

    public void refreshList(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 22391, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        loadPage(true);
    }

    @Override
    public void onActionDataLoaded(RebateActionRespBean.DataBean data) {

    }

    @Override
    public void onLoadError(String errorCode, String errorMsg) {

    }

    @Override
    public void onActionDetailLoaded(RebateActionDetailRespBean.DataBean data) {

        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 22392, new Class[]{RebateActionDetailRespBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {

            updateListState(false, null);
        } else {
            // The total page count arrives as a string and is parsed before updateListState uses
            // it to compute hasNextPage.
            totalPages = StringUtil.parseIntByString(data.getTotalPageCount());

            RecyclerView recyclerView = refreshView.getRefreshableView();
            List<RebateActionDetailRespBean.DataBean.DataListBean> dataList = data.getDataList();
            // List state is updated before binding, so hasNextPage already reflects this page when
            // the rows are shown.
            updateListState(true, dataList);
            bindAdapter(recyclerView, dataList);
        }
    }

    private void bindAdapter(RecyclerView recyclerView, List<RebateActionDetailRespBean.DataBean.DataListBean> dataList) {
        if (PatchProxy.proxy(new Object[]{recyclerView, dataList}, this, changeQuickRedirect, false, 22393, new Class[]{RecyclerView.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getIntent().getBooleanExtra("actionatype", false)) {//是否参与
            bindJoinActionAdapter(recyclerView, dataList);

        } else {
            bindDetailAdapter(recyclerView, dataList);

        }
    }

    private void bindDetailAdapter(RecyclerView recyclerView, List<RebateActionDetailRespBean.DataBean.DataListBean> dataList) {
        if (PatchProxy.proxy(new Object[]{recyclerView, dataList}, this, changeQuickRedirect, false, 22394, new Class[]{RecyclerView.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each adapter is created once and attached on first use; later pages reuse it.
        if (detailAdapter == null) {
            detailAdapter = new TodayActionAdapter(this, new ArrayList<RebateActionDetailRespBean.DataBean.DataListBean>());
            detailAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(detailAdapter);
        }

        // Page 1 (first load or refresh) replaces the rows; any later page appends them.
        if (actionParams.getPageNum() == 1) {
            detailAdapter.setData(dataList);
        } else {
            detailAdapter.appendData(dataList);
        }


    }


    private void bindJoinActionAdapter(RecyclerView recyclerView, List<RebateActionDetailRespBean.DataBean.DataListBean> dataList) {
        if (PatchProxy.proxy(new Object[]{recyclerView, dataList}, this, changeQuickRedirect, false, 22395, new Class[]{RecyclerView.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (joinActionAdapter == null) {
            joinActionAdapter = new JoinActionAdapter(this, new ArrayList<RebateActionDetailRespBean.DataBean.DataListBean>());
            joinActionAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(joinActionAdapter);
        }

        if (actionParams.getPageNum() == 1) {
            joinActionAdapter.setData(dataList);
        } else {
            joinActionAdapter.appendData(dataList);
        }


    }

    /**
     * Sets visibility and load-more state after each response. On success with rows, hasNextPage
     * is recomputed and the list is shown. On failure the page number is stepped back, e.g. 3 to
     * 2, so the next load-more asks for page 3 again; it never goes below 1. On success with no
     * rows, hasNextPage is recomputed without stepping back. In both of those cases the list stays
     * visible only while the page number is above 1; otherwise the empty view replaces it.
     */
    public void updateListState(boolean success, List<RebateActionDetailRespBean.DataBean.DataListBean> dataList) {
        if (PatchProxy.proxy(new Object[]{success ? (byte) 1 : (byte) 0, dataList}, this, changeQuickRedirect, false, 22396, new Class[]{Boolean.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (success && !GeneralUtils.isNullOrZeroSize(dataList)) {
            updateHasNextPage();
            setListVisible(true);
        } else {
            if (!success) {
                int pageNum = actionParams.getPageNum();
                if (pageNum > 1) {
                    pageNum--;
                    actionParams.setPageNum(pageNum);
                }
            } else {
                updateHasNextPage();
            }
            if (actionParams.getPageNum() > 1) {
                setListVisible(true);
            } else {
                setListVisible(false);
            }
        }
        // The footer and scroll-triggered loading both follow hasNextPage as it stands after the
        // branches above.
        refreshView.setHasMoreData(hasNextPage);
        refreshView.setScrollLoadEnabled(hasNextPage);
    }
    private void setListVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 22397, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The list and the empty view are always swapped together, so exactly one of them is
        // visible.
        if (!visible) {
            refreshView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    private void updateHasNextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With totalPages 3: page 2 gives true and page 3 gives false. A total of 0 or 1 always
        // gives false.
        if (actionParams.getPageNum() < totalPages) {
            hasNextPage = true;
        } else {
            hasNextPage = false;
        }
    }

    @Override
    public void onDetailError(String result, String msg) {
        if (PatchProxy.proxy(new Object[]{result, msg}, this, changeQuickRedirect, false, 22399, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Detail errors, empty responses and failed requests all take the same failure path,
        // including the page rollback.
        updateListState(false, null);

    }

    @Override
    public void onRequestEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateListState(false, null);
    }

    @Override
    public void onRequestFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22401, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateListState(false, null);

    }

    @Override
    public void onItemClick(RebateActionDetailRespBean.DataBean.DataListBean item) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }


}
