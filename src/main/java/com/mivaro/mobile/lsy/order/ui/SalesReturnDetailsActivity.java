/*
 * Shows the details of one returned sales-order line. onCreate and onNewIntent read the
 * "b2bOrderItemCode" extra into orderItemCode and ask the presenter to load it. The presenter
 * answers through the SalesReturnDetailsView callbacks: on success, showSalesReturnDetails stores
 * dataBean and fills the status, top fields, item list and bottom fields; on an empty or failed
 * result, the empty view is shown. Every outcome ends the pull-to-refresh indicator, and a
 * pull-down repeats the load with the stored code. The view holder is filled once in initViews, so
 * that method must run before any binding.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.SalesReturnDetailsItemPartAdapter;
import com.mivaro.mobile.lsy.order.bean.SalesReturnDetailsInfo;
import com.mivaro.mobile.lsy.order.bean.SalesReturnDetailsViewHolder;
import com.mivaro.mobile.lsy.order.custom.CustomsEmptyView;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshScrollView;
import com.mivaro.mobile.lsy.order.presenter.SalesReturnDetailsPresenter;
import com.mivaro.mobile.lsy.order.util.OrderUtil;
import com.mivaro.mobile.lsy.order.view.SalesReturnDetailsView;

import java.util.List;

public class SalesReturnDetailsActivity extends SuningLsyBaseActivity implements SalesReturnDetailsView {

    /**
     * Passed to every PatchProxy.proxy guard in this class; whenever a guard's result reports
     * isSupported, the method body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 空页面
     */
    private CustomsEmptyView emptyView;
    /**
     * The pull-to-refresh wrapper whose refreshable child is scrollView; all refresh callbacks
     * finish by calling onRefreshComplete on it.
     */
    private PullToRefreshScrollView pullToRefreshScrollView;
    private ScrollView scrollView;
    /**
     * Holds the views looked up in initViews; every bind method writes into these fields rather
     * than searching the hierarchy again.
     */
    private SalesReturnDetailsViewHolder viewHolder;
    private LayoutInflater layoutInflater;
    private SalesReturnDetailsInfo.DataBean dataBean; // 销售单退货详情
    private List<SalesReturnDetailsInfo.DataBean.OrderItemBean> orderItems = null;
    private String orderItemCode;// 订单行编码
    /**
     * Rebuilt on each bindItemList call, so a reload replaces the item list wholesale.
     */
    private SalesReturnDetailsItemPartAdapter itemAdapter;

    /**
     * loadDetails casts the base class's presenter field to SalesReturnDetailsPresenter, so this
     * must keep returning that type.
     */
    @Override
    public com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If the guard reports the call as supported, the whole setup below is skipped, including
        // super.onCreate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18348, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_activity_sale_return_detail, true);
        // The order matters: initViews creates pullToRefreshScrollView, which initRefresh uses,
        // and loadOrderItemCode must fill orderItemCode before loadDetails passes it on.
        initViews();
        initRefresh();
        loadOrderItemCode();
        loadDetails(orderItemCode);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 18349, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replacing the stored intent is what lets loadOrderItemCode read the new extras; without
        // it, getIntent would still return the intent that first launched the activity.
        setIntent(intent);
        loadOrderItemCode();
        loadDetails(orderItemCode);
        super.onNewIntent(intent);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setHeaderTitle("退货详情");
        setSatelliteMenuVisible(false);
        emptyView = (CustomsEmptyView) findViewById(R.id.orderDetail_empty_view);

        viewHolder = new SalesReturnDetailsViewHolder();
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refresh_root);

        // The detail part is inflated with no parent and then added to the scroll view, but it
        // stays hidden until showSalesReturnDetails makes it visible.
        scrollView = pullToRefreshScrollView.getRefreshableView();
        layoutInflater = getLayoutInflater();
        LinearLayout view = (LinearLayout) layoutInflater.inflate(R.layout.lsy_order_activity_sales_return_details_part, null);
        scrollView.setVisibility(View.GONE);
        scrollView.addView(view);

        // These lookups through the activity succeed only because the inflated part was added to
        // the scroll view above, which put its views into the content hierarchy.
        viewHolder.vOrderStatuKey = (TextView) findViewById(R.id.tv_order_statu_key);
        viewHolder.vOrderStatuValue = (TextView) findViewById(R.id.tv_order_statu_value);
        viewHolder.vListView = (ListView) findViewById(R.id.miningsales_product_list);
        // The height of this wrapper around the ListView is later set explicitly in bindItemList.
        viewHolder.mListViewlinear = (LinearLayout) findViewById(R.id.listview_layout);

        ((ViewGroup.MarginLayoutParams) viewHolder.mListViewlinear.getLayoutParams()).setMargins(0, 0, 0, 0);

        viewHolder.tv_top_one_value = (TextView) findViewById(R.id.tv_top_one_value);
        viewHolder.tv_top_two_value = (TextView) findViewById(R.id.tv_top_two_value);
        viewHolder.tv_top_three_value = (TextView) findViewById(R.id.tv_top_three_value);
        viewHolder.tv_top_four_value = (TextView) findViewById(R.id.tv_top_four_value);
        viewHolder.tv_top_five_value = (TextView) findViewById(R.id.tv_top_five_value);
        viewHolder.tv_top_six_value = (TextView) findViewById(R.id.tv_top_six_value);

        viewHolder.tv_bottom_one_value = (TextView) findViewById(R.id.tv_bottom_one_value);
        viewHolder.tv_bottom_two_value = (TextView) findViewById(R.id.tv_bottom_two_value);
        viewHolder.tv_bottom_three_value = (TextView) findViewById(R.id.tv_bottom_three_value);
        viewHolder.tv_bottom_four_value = (TextView) findViewById(R.id.tv_bottom_four_value);
        viewHolder.tv_bottom_five_value = (TextView) findViewById(R.id.tv_bottom_five_value);
    }

    private void initRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // OnRefreshListener2 has separate pull-down and pull-up callbacks; only pull-down does any
        // work here.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {// 重新加载详情
                if (!PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 18366, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                    // The field is read at pull time, so after onNewIntent a refresh reloads the
                    // newest item code.
                    loadDetails(orderItemCode);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    /**
     * Builds the presenter with this activity as its view, so the presenter's results come back
     * through the callbacks below.
     */
    public SalesReturnDetailsPresenter buildPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18352, new Class[0], SalesReturnDetailsPresenter.class);
        if (result.isSupported) {
            return (SalesReturnDetailsPresenter) result.result;
        }
        return new SalesReturnDetailsPresenter(this);
    }

    private void loadOrderItemCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18353, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If there is no intent or it has no extras, orderItemCode keeps its previous value (null
        // on first launch), and callers still pass that value to loadDetails.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Bundle.getString returns null when the key is absent.
            orderItemCode = getIntent().getExtras().getString("b2bOrderItemCode");
        }
    }

    /**
     * The parameter shadows the field of the same name; the value passed in is forwarded
     * unchanged.
     */
    private void loadDetails(String orderItemCode) {
        if (PatchProxy.proxy(new Object[]{orderItemCode}, this, changeQuickRedirect, false, 18354, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ((SalesReturnDetailsPresenter) presenter).loadOrderDetail(orderItemCode);
    }

    /**
     * Sets the text and image on each call as well as making the view visible, so the empty page
     * looks the same whichever callback shows it.
     */
    private void showEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18355, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (emptyView != null) {
            emptyView.setEmptyText("还没有相关退货详情");
            emptyView.setEmptyImage(R.drawable.lsy_order_psc_bg_cart1_empty);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18356, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public String getStatisticsTitle() {
        return "pageid:lsysh0010_pgcate:10009_pgtitle:销售单退货详情_lsyshopid_roleid";
    }

    @Override
    public void showSalesReturnDetails(SalesReturnDetailsInfo.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 18358, new Class[]{SalesReturnDetailsInfo.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bind helpers read the dataBean field, not a parameter, so it must be assigned before
        // bindDetails runs.
        SalesReturnDetailsActivity.this.dataBean = dataBean;
        // Reveals the detail part that initViews hid.
        scrollView.setVisibility(View.VISIBLE);
        bindDetails();
        if (pullToRefreshScrollView != null) {
            // Ends the refresh indicator; hideSalesReturnDetails and onRefreshFailed do the same,
            // so a pull-down is always closed whatever the outcome.
            pullToRefreshScrollView.onRefreshComplete();
        }
        hideEmpty();
    }

    @Override
    public void hideSalesReturnDetails() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike the success path, this path does not change the scroll view's visibility.
        if (pullToRefreshScrollView != null) {
            pullToRefreshScrollView.onRefreshComplete();
        }
        showEmpty();
    }

    /**
     * Part of SalesReturnDetailsView; nothing is done when a load starts.
     */
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onRefreshFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Handled exactly like an empty result: the refresh ends and the empty page is shown.
        if (pullToRefreshScrollView != null) {
            pullToRefreshScrollView.onRefreshComplete();
        }
        showEmpty();
    }

    private void bindDetails() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18361, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each helper reads the dataBean set by showSalesReturnDetails.
        bindStatus();
        bindTopInfo();
        bindItemList();
        bindBottomInfo();
    }

    // 状态、状态图标
    private void bindStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewHolder.vOrderStatuValue.setText(dataBean.getOrderItemStateMsg());
        // OrderUtil maps the state code to a drawable resource, which goes in the left slot; the
        // zeros leave the other three sides without a drawable.
        viewHolder.vOrderStatuValue.setCompoundDrawablesWithIntrinsicBounds(OrderUtil.getStatusIcon(dataBean.getOrderItemState()), 0, 0, 0);
    }

    private void bindTopInfo() {
        // Inverted form of the guard: the body runs only when the proxy does not report the call
        // as supported, which has the same effect as an early return.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18363, new Class[0], Void.TYPE).isSupported) {
            viewHolder.tv_top_one_value.setText(dataBean.getReviewStateMsg());
            viewHolder.tv_top_two_value.setText(dataBean.getReviewNameAndPhone());
            viewHolder.tv_top_three_value.setText(dataBean.getReturnRecordCode());
            viewHolder.tv_top_four_value.setText(dataBean.getCreateTime());
            viewHolder.tv_top_five_value.setText(dataBean.getOperatorNameAndPhone());
            viewHolder.tv_top_six_value.setText(dataBean.getReturnMode());
        }
    }

    private void bindBottomInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18364, new Class[0], Void.TYPE).isSupported) {
            // Quantity, total price, reason, influence and remark fill the five bottom value
            // fields in that order.
            viewHolder.tv_bottom_one_value.setText(dataBean.getQuantity());
            viewHolder.tv_bottom_two_value.setText(dataBean.getTotalPrice());
            viewHolder.tv_bottom_three_value.setText(dataBean.getReason());
            viewHolder.tv_bottom_four_value.setText(dataBean.getInfluence());
            viewHolder.tv_bottom_five_value.setText(dataBean.getRemark());
        }
    }

    private void bindItemList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter gets the returned-commodity list from dataBean along with this activity and
        // the shared inflater.
        itemAdapter = new SalesReturnDetailsItemPartAdapter(dataBean.getSaleOrderReturnCmmdtyVOList(), SalesReturnDetailsActivity.this, layoutInflater);
        viewHolder.vListView.setAdapter(itemAdapter);
        // A ListView nested in a ScrollView does not size itself to all of its rows, so the full
        // height is measured after the adapter is set and applied to the wrapper; if the
        // measurement is 600 px, the wrapper is fixed at 600 px and every row shows inside the
        // outer scroll.
        int mListViewAllItemsHeight = OrderUtil.measureListViewHeight(viewHolder.vListView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.mListViewlinear.getLayoutParams();
        params.height = mListViewAllItemsHeight;
        // The params object is handed back so that the new height is applied.
        viewHolder.mListViewlinear.setLayoutParams(params);
    }
}
