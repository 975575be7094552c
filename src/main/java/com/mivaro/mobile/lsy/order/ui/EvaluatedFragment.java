/*
 * Lists the logistics orders the user has already evaluated, using the paging of
 * BaseOrderFragment. loadData asks the presenter for page pageNum. The presenter answers through
 * showEvaluationList or showEvaluationError, which decide from pageNum whether to replace the
 * list, add to it, or roll back. Loading starts as soon as the view is set up.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.BaseItemAdapter;
import com.mivaro.mobile.lsy.order.adapter.LogisticsToBeEvaluatedAdapter;
import com.mivaro.mobile.lsy.order.bean.OrderLogisticsTobeEvaluatedRespBean;
import com.mivaro.mobile.lsy.order.presenter.PersonalLogisticsEvaluationPresenter;
import com.mivaro.mobile.lsy.order.util.ParseUtil;
import com.mivaro.mobile.lsy.order.view.PersonalLogisticsEvaluationView;

/**
 * The logistics orders that the user has evaluated, page by page (the second tab of the logistics
 * evaluation screen).
 */
public class EvaluatedFragment extends BaseOrderFragment implements PersonalLogisticsEvaluationView {

    /**
     * The presenter built here is the one loadData casts to PersonalLogisticsEvaluationPresenter,
     * so the two must match.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return new PersonalLogisticsEvaluationPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lsy_order_fragment_tobe_evaluated_logistics;
    }

    @Override
    public void initView() {
        // The parent must run first, because it finds emptyView and networkErrorView, which the
        // next lines fill in.
        super.initView();
        emptyView.setEmptyText(getString(R.string.lsy_order_empty_text));
        emptyView.setEmptyImage(R.drawable.lsy_order_icon_empty);
        networkErrorView.setEmptyText(getString(R.string.lsy_order_mining_sales_search_orderlist_no_network));
        networkErrorView.setEmptyImage(R.drawable.lsy_order_shopping_cart_network_loadfail);
        // Sets pageNum to 1 and allows loading more, so the first request below always asks for
        // page 1.
        resetPaging();
        refreshPage();
    }

    @Override
    public BaseItemAdapter createAdapter(Context context) {
        return new LogisticsToBeEvaluatedAdapter(context);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Asks for whatever page pageNum holds. The pulls in the parent change pageNum before calling
     * this.
     */
    @Override
    public void loadData() {
        ((PersonalLogisticsEvaluationPresenter) presenter).queryPersonalLogisticsEvaluationList(pageNum);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showEvaluationList(OrderLogisticsTobeEvaluatedRespBean.DataRespBean page) {
        // Ends whichever pull started this load before the view is changed.
        hideRefresh();
        // Page 1 replaces the items, or shows the empty view when its list is null or empty. Any
        // later page is only added.
        if (pageNum == 1) {
            if (page.getDataList() != null && !page.getDataList().isEmpty()) {
                showContent();
                adapter.setItems(page.getDataList());
            } else {
                showEmpty();
            }
        } else {
            adapter.addItems(page.getDataList());
        }
        // For example, a total page count of "3" with pageNum 3 turns loading more off. With
        // pageNum 2 it stays on.
        if (ParseUtil.parseInt(page.getTotalPageCount()) <= pageNum) {
            showNoMoreData();
        }
    }

    @Override
    public void showEvaluationError(BaseRespBean respBean) {
        hideRefresh();
        // Only a failed first page shows the error view with its retry button.
        if (pageNum == 1) {
            showError();
        } else {
            // A failed later page undoes the increment from the pull-up. For example, a failure on
            // page 3 sets pageNum back to 2, so the next pull-up asks for page 3 again.
            pageNum--;
            stopLoadMore();
            ErrorHandler.handleError(respBean);
        }
    }

    @Override
    public void showLoading() {
        // Uses the parent's showLoading(true).
        showLoading(true);
    }
}
