/*
 * Shows a paged list of logistics orders still waiting for an evaluation, and opens the evaluation
 * screen when an entry's evaluate button is tapped. initView wires the adapter and item spacing,
 * then resets paging and asks for the first page. loadData hands the inherited pageNum to
 * MiningSalesPresenter3, and the view callbacks showEvaluateData and showBaseResult read that same
 * pageNum to choose between replacing the list, appending to it, or showing an error. A
 * RefreshOrderListEvent of type 2 restarts the list from page one. Most methods first offer the
 * call to the Robust PatchProxy through redirectPatch, and when the result is marked supported the
 * local body is skipped.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.BaseItemAdapter;
import com.mivaro.mobile.lsy.order.adapter.LogisticsToBeEvaluatedAdapter;
import com.mivaro.mobile.lsy.order.bean.OrderLogisticsTobeEvaluatedRespBean;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.event.RefreshOrderListEvent;
import com.mivaro.mobile.lsy.order.presenter.MiningSalesPresenter3;
import com.mivaro.mobile.lsy.order.view.MiningSalesView2;

public class TobeEvaluatedLogisticsFragment extends BaseOrderFragment
        implements BaseItemAdapter.ItemCallback<OrderLogisticsTobeEvaluatedRespBean.DataListRespBean>, MiningSalesView2 {
    /**
     * Robust redirect slot that every PatchProxy.proxy call in this class consults before running
     * its own body.
     */
    public static ChangeQuickRedirect redirectPatch;
    /**
     * Page count reported by the last successful response; it starts at 1 and falls back to 1 when
     * the count cannot be parsed, so the no-more-data check always has a value.
     */
    private int totalPages = 1;

    @Override
    public BasePresenter2 createPresenter() {
        return buildPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lsy_order_fragment_tobe_evaluated_logistics;
    }

    /**
     * Creates the presenter with this fragment as its MiningSalesView2, unless a patch supplies
     * one; loadData later casts the inherited presenter back to this type.
     */
    public MiningSalesPresenter3 buildPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, redirectPatch, false, 18374, new Class[0], MiningSalesPresenter3.class);
        return proxy.isSupported ? (MiningSalesPresenter3) proxy.result : new MiningSalesPresenter3(this);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 18375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initView();
        // Routes adapter item taps to onItemAction below.
        adapter.setListener(this);

        final int spacing = getActivity().getResources().getDimensionPixelSize(R.dimen.public_space_20px);
        // The first row gets the spacing above and below, and every other row only below, so rows
        // are separated by one spacing and the list also has a top margin.
        recyclerView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, patchRedirect, false, 18383, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, spacing, 0, spacing);
                } else {
                    outRect.set(0, 0, 0, spacing);
                }
            }
        });

        networkErrorView.setEmptyText(getString(R.string.lsy_order_mining_sales_search_orderlist_no_network));
        networkErrorView.setEmptyImage(R.drawable.lsy_order_shopping_cart_network_loadfail);
        emptyView.setEmptyText("您暂时还没有可评价的物流");
        emptyView.setEmptyImage(R.drawable.lsy_order_icon_empty);

        // Paging is reset before the first request so pageNum starts from the first page.
        resetPaging();
        refreshPage();
    }

    @Override
    public BaseItemAdapter<OrderLogisticsTobeEvaluatedRespBean.DataListRespBean> createAdapter(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, redirectPatch, false, 18376, new Class[]{Context.class}, BaseItemAdapter.class);
        // LogisticsToBeEvaluatedAdapter supplies the rows, and its tap callbacks come back to this
        // fragment as onItemAction.
        return proxy.isSupported ? (BaseItemAdapter) proxy.result : new LogisticsToBeEvaluatedAdapter(context);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, redirectPatch, false, 18377, new Class[]{Context.class}, RecyclerView.LayoutManager.class);
        return proxy.isSupported ? (RecyclerView.LayoutManager) proxy.result : new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onItemAction(int groupPosition, final int childPosition, final int viewId,
                                 final OrderLogisticsTobeEvaluatedRespBean.DataListRespBean item) {
        if (PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Integer(viewId), item}, this, redirectPatch, false, 18378, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, OrderLogisticsTobeEvaluatedRespBean.DataListRespBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the evaluate button reacts, and only while the fragment is attached to an activity;
        // that activity is both the Intent's context and the one that starts the screen.
        if (viewId == R.id.tv_evaluatr && getActivity() != null) {
            StatisticsHelper.clickEventByName(OrderTrackIds.EVALUATE_LOGISTICS_CLICK);
            Intent intent = new Intent();
            intent.setClass(getActivity(), EvaluateLogisticsActivity.class);
            // The evaluation screen receives the item's OMS order number under its order-id extra
            // key.
            intent.putExtra(EvaluateLogisticsActivity.orderIdExtraKey, item.getOmsOrderNo());
            startActivity(intent);
        }
    }

    /**
     * Taps that carry an extra type are ignored; only the four-argument overload above starts the
     * evaluation screen.
     */
    @Override
    public void onItemAction(int groupPosition, int childPosition, int viewId, int extraType, OrderLogisticsTobeEvaluatedRespBean.DataListRespBean item) {
    }

    @Override
    public void loadData() {
        // Requests the page named by the inherited pageNum; the view callbacks below use that same
        // value to decide whether the result replaces the rows or is appended to them.
        if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 18379, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((MiningSalesPresenter3) presenter).loadTobeEvaluatedLogistics(pageNum);
    }

    @Override
    public void showEvaluateData(OrderLogisticsTobeEvaluatedRespBean.DataRespBean result) {
        if (PatchProxy.proxy(new Object[]{result}, this, redirectPatch, false, 18380, new Class[]{OrderLogisticsTobeEvaluatedRespBean.DataRespBean.class}, Void.TYPE).isSupported) {
            return;
        }
        hideRefresh();
        // Integer.parseInt throws NumberFormatException for null as well as non-numeric text, so a
        // missing page count also ends up as 1.
        try {
            totalPages = Integer.parseInt(result.getTotalPageCount());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            totalPages = 1;
        }
        // Page one replaces the rows or shows the empty view, and later pages are appended even
        // when empty. For example, with a total of "3", the check below calls showNoMoreData once
        // page 3 has loaded. An empty first page still reaches that check and, with a count of 1,
        // also marks no more data.
        if (pageNum == 1) {
            if (CollectionUtils.isNotEmpty(result.getDataList())) {
                showContent();
                adapter.setItems(result.getDataList());
            } else {
                showEmpty();
            }
        } else {
            adapter.addItems(result.getDataList());
        }
        if (totalPages <= pageNum) {
            showNoMoreData();
        }
    }

    @Override
    public void showBaseResult(BaseRespBean resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, redirectPatch, false, 18381, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            return;
        }
        hideRefresh();
        // A failure on the first page replaces the list with the error view; a later failure keeps
        // the rows already shown.
        if (pageNum == 1) {
            showError();
        } else {
            // Steps the page counter back by one, so a failed page 3 leaves pageNum at 2, then
            // ends the load-more state and passes the response to ErrorHandler.
            pageNum--;
            stopLoadMore();
            ErrorHandler.handleError(resp);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Other event types are ignored; only type 2 resets paging and reloads the first page.
     */
    public void onSuningEvent(RefreshOrderListEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, redirectPatch, false, 18382, new Class[]{RefreshOrderListEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event.getEventType() == 2) {
            resetPaging();
            refreshPage();
        }
    }
}
