/*
 * Shows the details of one sales return for an order item code taken from the launching intent's
 * "b2bOrderItemCode" extra. The presenter made in buildPresenter runs the query and answers
 * through showReturnDetails, showEmptyView or showNetworkError. A successful result is stored in
 * detailData, and bindData spreads it over the status line, the header rows, the goods list and
 * the footer rows, all reached through one view holder. The scroll view stays hidden until the
 * first result arrives, and failures or empty results show the shared empty view instead. A pull
 * down on the refresh layout repeats the query with the same code, and every callback ends the
 * running refresh.
 */
package com.mivaro.mobile.psc.workbench.miningsales.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshScrollView;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.SalesReturnDetailsItemPartAdapter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.SalesReturnDetailsInfo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.SalesReturnDetailsViewHolder;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;
import com.mivaro.mobile.psc.workbench.miningsales.presenter.SalesReturnDetailsPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;
import com.mivaro.mobile.psc.workbench.miningsales.view.SalesReturnDetailsView;

import java.util.List;

/**
 * 销售单退货详情
 */
public class SalesReturnDetailsActivity extends SuningActivity implements SalesReturnDetailsView {

    /**
     * Inflates the details part in initViews and is later handed to the goods list adapter.
     */
    private LayoutInflater layoutInflater;
    private SalesReturnDetailsViewHolder viewHolder;
    private PullToRefreshScrollView refreshLayout;
    private ScrollView scrollView;

    private ImageLoader imageLoader;
    private String orderItemCode;
    /**
     * Last result from the presenter; every bind method reads it, so it must be set before
     * bindData runs, as showReturnDetails does.
     */
    private SalesReturnDetailsInfo.DataBean detailData;
    private CustomsEmptyView emptyView;

    private SalesReturnDetailsItemPartAdapter itemAdapter;
    private List<SalesReturnDetailsInfo.DataBean.OrderItemBean> orderItems = null;

    /**
     * The base class gets the presenter from here, and loadDetail casts it back to
     * SalesReturnDetailsPresenter, so both must keep returning that type.
     */
    @Override
    public BaseActivityPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_return_detail, true);
        initViews();
        setRefreshListener();
        // The extras must be read before the first query, or orderItemCode is still null when
        // loadDetail passes it on.
        readIntentExtras();
        loadDetail(orderItemCode);
    }

    @Override
    protected void onNewIntent(Intent it) {
        // Repeats the read-then-query order of onCreate when the activity receives a new intent.
        readIntentExtras();
        loadDetail(orderItemCode);
        super.onNewIntent(it);
    }

    private void initViews() {
        imageLoader = new ImageLoader(this);
        setHeaderTitle("\u9000\u8d27\u8be6\u60c5");
        setSatelliteMenuVisible(false);
        emptyView = (CustomsEmptyView) findViewById(R.id.orderDetail_empty_view);
        viewHolder = new SalesReturnDetailsViewHolder();
        refreshLayout = (PullToRefreshScrollView) findViewById(R.id.refresh_root);
        // The inner ScrollView of the pull-to-refresh layout; it is what gets hidden, shown and
        // filled.
        scrollView = (ScrollView) refreshLayout.getRefreshableView();
        layoutInflater = getLayoutInflater();
        LinearLayout statusParent = (LinearLayout) layoutInflater.inflate(R.layout.activity_sales_return_details_part, null);
        // Stays hidden until showReturnDetails makes it visible, so no blank fields show before
        // data arrives.
        scrollView.setVisibility(View.GONE);
        // Attached before the lookups below, because Activity.findViewById only searches views
        // already in the window's hierarchy.
        scrollView.addView(statusParent);
        //获取控件
        viewHolder.vOrderStatuKey = (TextView) findViewById(R.id.tv_order_statu_key);
        viewHolder.vOrderStatuValue = (TextView) findViewById(R.id.tv_order_statu_value);
        viewHolder.vListView = (ListView) findViewById(R.id.miningsales_product_list);
        // Its margins are zeroed next, and bindItemList later sets its height to fit the list.
        viewHolder.mListViewlinear = (LinearLayout) findViewById(R.id.listview_layout);
        ((ViewGroup.MarginLayoutParams) viewHolder.mListViewlinear.getLayoutParams()).setMargins(0, 0, 0, 0);
        //头部
        viewHolder.tv_top_one_value = (TextView) findViewById(R.id.tv_top_one_value);
        viewHolder.tv_top_two_value = (TextView) findViewById(R.id.tv_top_two_value);
        viewHolder.tv_top_three_value = (TextView) findViewById(R.id.tv_top_three_value);
        viewHolder.tv_top_four_value = (TextView) findViewById(R.id.tv_top_four_value);
        viewHolder.tv_top_five_value = (TextView) findViewById(R.id.tv_top_five_value);
        viewHolder.tv_top_six_value = (TextView) findViewById(R.id.tv_top_six_value);

        //尾部
        viewHolder.tv_bottom_one_value = (TextView) findViewById(R.id.tv_bottom_one_value);
        viewHolder.tv_bottom_two_value = (TextView) findViewById(R.id.tv_bottom_two_value);
        viewHolder.tv_bottom_three_value = (TextView) findViewById(R.id.tv_bottom_three_value);
        viewHolder.tv_bottom_four_value = (TextView) findViewById(R.id.tv_bottom_four_value);
        viewHolder.tv_bottom_five_value = (TextView) findViewById(R.id.tv_bottom_five_value);
    }

    private void setRefreshListener() {
        // Only the pull-down direction does anything; the pull-up callback is left empty.
        refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                // Reuses the code read from the intent, so a refresh asks for the same return
                // again.
                loadDetail(orderItemCode);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
            }
        });
    }

    public SalesReturnDetailsPresenter buildPresenter() {
        return new SalesReturnDetailsPresenter(this);
    }

    private void readIntentExtras() {
        // When the intent or its extras are missing, orderItemCode keeps its previous value, which
        // is null on first launch.
        if (getIntent() == null) {
            return;
        }
        if (getIntent().getExtras() == null) {
            return;
        }
        orderItemCode = getIntent().getExtras().getString("b2bOrderItemCode");
    }

    /**
     * 加载数据
     */
    private void loadDetail(String srcOrderCode) {
        ((SalesReturnDetailsPresenter) presenter).querySalesReturnDetails(srcOrderCode);
    }

    /**
     * 显示缺省页
     */
    private void showEmptyView3() {
        if (emptyView != null) {
            // Message and image are set every time, just before the view is made visible.
            emptyView.setMessage("\u8fd8\u6ca1\u6709\u76f8\u5173\u9000\u8d27\u8be6\u60c5");
            emptyView.setImage(R.drawable.psc_bg_cart1_empty);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏emptyview
     */
    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageLoader != null) {
            // Releases the loader that bindItemList also hands to the goods list adapter.
            imageLoader.destory();
        }
    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0010_pgcate:10009_pgtitle:\u9500\u552e\u5355\u9000\u8d27\u8be6\u60c5_lsyshopid_roleid";
    }

    @Override
    public void showReturnDetails(SalesReturnDetailsInfo.DataBean data) {
        // The scroll view is made visible before binding, so the first result turns the hidden
        // content on.
        detailData = data;
        scrollView.setVisibility(View.VISIBLE);
        bindData();
        if (refreshLayout != null) {
            refreshLayout.onRefreshComplete();
        }
        hideEmptyView();
    }

    @Override
    public void showEmptyView() {
        // Only ends the refresh and shows the empty view; the scroll view is not hidden here, so
        // data bound earlier is left in place.
        if (refreshLayout != null) {
            refreshLayout.onRefreshComplete();
        }
        showEmptyView3();
    }

    /**
     * Left empty: nothing is shown when a query starts.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showNetworkError() {
        // Same handling as showEmptyView, so a network error and an empty result look alike to the
        // user.
        if (refreshLayout != null) {
            refreshLayout.onRefreshComplete();
        }
        showEmptyView3();
    }

    /**
     * 数据填充
     */
    private void bindData() {
        // Each step reads detailData and writes only its own views, so their order does not
        // matter.
        bindStatusViews();
        bindTopViews();
        bindItemList();
        bindBottomViews();
    }

    /**
     * 订单状态信息
     */
    private void bindStatusViews() {
        viewHolder.vOrderStatuValue.setText(detailData.getOrderItemStateMsg());
        // The left drawable is chosen by MiningSalesUtil from the state code, while the text comes
        // from the separate state message.
        viewHolder.vOrderStatuValue.setCompoundDrawablesWithIntrinsicBounds(MiningSalesUtil.getOrderStatusIcon(detailData.getOrderItemState()), 0, 0, 0);
    }

    /**
     * 头部 信息
     */
    private void bindTopViews() {
        viewHolder.tv_top_one_value.setText(detailData.getReviewStateMsg());
        viewHolder.tv_top_two_value.setText(detailData.getReviewNameAndPhone());
        viewHolder.tv_top_three_value.setText(detailData.getReturnRecordCode());
        viewHolder.tv_top_four_value.setText(detailData.getCreateTime());
        viewHolder.tv_top_five_value.setText(detailData.getOperatorNameAndPhone());
        viewHolder.tv_top_six_value.setText(detailData.getReturnMode());
    }

    /**
     * 底部信息
     */
    private void bindBottomViews() {
        // 退货数量
        viewHolder.tv_bottom_one_value.setText(detailData.getQuantity());
        // 退款金额
        viewHolder.tv_bottom_two_value.setText(detailData.getTotalPrice());
        // 退货原因
        viewHolder.tv_bottom_three_value.setText(detailData.getReason());
        //退货对订单影响
        viewHolder.tv_bottom_four_value.setText(detailData.getInfluence());
        //退货备注
        viewHolder.tv_bottom_five_value.setText(detailData.getRemark());
    }

    //ListView数据填充
    private void bindItemList() {
        // A new adapter is built on every result from the return's goods list, sharing this
        // activity's image loader and inflater.
        itemAdapter = new SalesReturnDetailsItemPartAdapter(detailData.getSaleOrderReturnCmmdtyVOList(), this, imageLoader, layoutInflater);
        viewHolder.vListView.setAdapter(itemAdapter);
        // The height is measured after setAdapter so it reflects the new rows; applying it to the
        // wrapping layout lets the outer scroll view show the whole list.
        int listheight = MiningSalesUtil.getListViewHeight(viewHolder.vListView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.mListViewlinear.getLayoutParams();
        params.height = listheight;
        viewHolder.mListViewlinear.setLayoutParams(params);
    }
}
