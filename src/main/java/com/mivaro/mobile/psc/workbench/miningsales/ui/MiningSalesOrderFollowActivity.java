/*
 * Shows logistics tracking for the goods items of an order. The items arrive as a parcelable list
 * in the "list" extra and fill a horizontal image strip; the first item, and later each tapped
 * item, is marked selected and its order item number is sent to
 * OrderLogisticsPresenter.queryLogistics. The presenter returns the packages through
 * showLogistics, which copies them into orderLogisticsList. With more than one package a
 * horizontally scrolling grid shows one column per package, and the flagged package's detail
 * entries fill the follow list.
 */
package com.mivaro.mobile.psc.workbench.miningsales.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.GridViewAdapter;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.MiningSalesOrderFollowAdapter;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.MiningSalesOrderImageListAdapter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.LogisticGoodsBean;
import com.mivaro.mobile.lsy.order.bean.OrderlogisticInfoNew;
import com.mivaro.mobile.lsy.order.custom.HorizontalListView;
import com.mivaro.mobile.psc.workbench.miningsales.presenter.OrderLogisticsPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;
import com.mivaro.mobile.psc.workbench.miningsales.view.OrderLogisticsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 业代采销相关页面 订单跟踪/物流跟踪
 */
public class MiningSalesOrderFollowActivity extends SuningActivity implements MiningSalesOrderFollowAdapter.OnPhoneClickListener, OrderLogisticsView {

    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private MiningSalesOrderImageListAdapter imageListAdapter;
    private HorizontalListView imageListView;
    private PullToRefreshListView followListView;
    private MiningSalesOrderFollowAdapter followAdapter;
    private LinearLayout emptyLayout;
    private LinearLayout subEmptyLayout;
    private List<OrderlogisticInfoNew.OrderItemLogistics.LogisticsVo> logisticsList = new ArrayList<>();
    private ImageView backgroundLine;
    private GridView logisticsGrid;
    private GridViewAdapter gridAdapter;
    /**
     * Null until readIntentData runs, and stays null when the extra is missing or cannot be read.
     */
    private ArrayList<LogisticGoodsBean> goodsList = null;
    /**
     * Shared between showLogistics, which refills it, and the grid click listener, which reads it
     * by position, so it must keep the grid's order.
     */
    private List<OrderlogisticInfoNew.OrderItemLogistics> orderLogisticsList = new ArrayList<>();
    private View lineHs, lineHsTop;
    private HorizontalScrollView horizontalScroll;

    @Override
    public BaseActivityPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must come before bindListeners, which attaches listeners to the views it
        // finds, and readIntentData must come before setupViews, which builds the strip from
        // goodsList.
        setContentView(R.layout.activity_mining_sales_order_follow, true);
        inflater = getLayoutInflater();
        imageLoader = new ImageLoader(this);
        initViews();
        bindListeners();
        readIntentData();
        setupViews();
    }

    private void initViews() {
        setHeaderTitle(R.string.mining_sales_order_follow_title);
        setSatelliteMenuVisible(false);
        logisticsGrid = (GridView) findViewById(R.id.grid);
        imageListView = (HorizontalListView) findViewById(R.id.center_follow_img_list);
        followListView = (PullToRefreshListView) findViewById(R.id.center_order_follow_list);
        emptyLayout = (LinearLayout) findViewById(R.id.center_order_empty_layout);
        subEmptyLayout = (LinearLayout) findViewById(R.id.center_sub_order_empty_layout);
        backgroundLine = (ImageView) findViewById(R.id.background_line);
        horizontalScroll = (HorizontalScrollView) findViewById(R.id.hs_layout);
        lineHs = findViewById(R.id.view_line_hs);
        lineHsTop = findViewById(R.id.view_line_hs_top);
    }

    /**
     * Expects at least one package, since both branches read element 0; showLogistics calls it
     * only with a non-empty list.
     */
    private void showLogisticsList(List<OrderlogisticInfoNew.OrderItemLogistics> orderItemLogisticses) {
        int size = orderItemLogisticses.size();
        if (size > 1) {
            horizontalScroll.setVisibility(View.VISIBLE);
            lineHs.setVisibility(View.VISIBLE);
            if (GeneralUtils.isNotNullOrZeroSize(goodsList)) {
                lineHsTop.setVisibility(View.VISIBLE);
            } else {
                lineHsTop.setVisibility(View.GONE);
            }
            // Sizes the grid so each package gets an 80 dp column plus 4 dp, converted with the
            // screen density. For example, three packages at density 2 give a width of 3 times 84
            // times 2 = 504 pixels and columns of 160 pixels.
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            float density = dm.density;
            int gridViewWidth = (int) (size * (80 + 4) * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridViewWidth, ViewGroup.LayoutParams.FILL_PARENT);
            logisticsGrid.setLayoutParams(params);
            logisticsGrid.setColumnWidth((int) (80 * density));
            // This spacing is in raw pixels and is not scaled by density.
            logisticsGrid.setHorizontalSpacing(5);
            logisticsGrid.setStretchMode(GridView.NO_STRETCH);
            // One column per package keeps the grid in a single row inside the horizontal scroll
            // view.
            logisticsGrid.setNumColumns(size);

            gridAdapter = new GridViewAdapter(getApplicationContext());
            logisticsGrid.setAdapter(gridAdapter);

            // Flags only the first package, so each fresh response starts on the first package and
            // its details.
            for (int i = 0; i < size; i++) {
                if(i == 0) {
                    orderItemLogisticses.get(i).setFlag(true);
                } else {
                    orderItemLogisticses.get(i).setFlag(false);
                }
            }
            gridAdapter.setDataInfo(orderItemLogisticses);
            showLogisticDetails(orderItemLogisticses.get(0).getLogisticsDetailList());

        } else {
            // With one package the selector row and both divider lines are hidden, and that
            // package's details are shown directly.
            horizontalScroll.setVisibility(View.GONE);
            lineHs.setVisibility(View.GONE);
            lineHsTop.setVisibility(View.GONE);
            showLogisticDetails(orderItemLogisticses.get(0).getLogisticsDetailList());
        }
    }

    /**
     * A null or empty detail list shows the sub-empty layout and leaves the adapter's previous
     * rows in place. This needs followAdapter, which setupViews creates.
     */
    private void showLogisticDetails(List<OrderlogisticInfoNew.OrderItemLogistics.LogisticsVo> logisticsVoList) {
        if (GeneralUtils.isNotNullOrZeroSize(logisticsVoList)) {
            subEmptyLayout.setVisibility(View.GONE);
            followAdapter.setDataSource(logisticsVoList);
        } else {
            subEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        logisticsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into orderLogisticsList because the grid adapter was
                // given that same list.
                OrderlogisticInfoNew.OrderItemLogistics orderItemLogistics = orderLogisticsList.get(position);
                if(orderItemLogistics != null) {
                    selectLogistics(orderItemLogistics);
                }
            }
        });
        imageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped item, redraws the strip and requests that item's logistics; the
                // position indexes goodsList, which backs the image adapter.
                selectGoodsItem(position);
                imageListAdapter.notifyDataSetChanged();
                LogisticGoodsBean logisticGoodsBean = goodsList.get(position);
                loadFollowData(logisticGoodsBean.getOrderItemNo());
            }
        });
    }

    /**
     * Selection goes by logistics number description: every package whose description equals the
     * tapped one is flagged. A tapped package with an empty description changes neither the flags
     * nor the details.
     */
    private void selectLogistics(OrderlogisticInfoNew.OrderItemLogistics orderItemLogistics) {
        String logisticsNoDesc = orderItemLogistics.getLogisticsNoDesc();
        if(!TextUtils.isEmpty(logisticsNoDesc)) {
            for (OrderlogisticInfoNew.OrderItemLogistics logistics:orderLogisticsList) {
                if(logisticsNoDesc.equals(logistics.getLogisticsNoDesc())) {
                    logistics.setFlag(true);
                } else {
                    logistics.setFlag(false);
                }
            }
            gridAdapter.setDataInfo(orderLogisticsList);
            showLogisticDetails(orderItemLogistics.getLogisticsDetailList());
        }
    }

    /**
     * Leaves exactly one item selected, the one at position.
     */
    private void selectGoodsItem(int position) {
        for (int i = 0; i < goodsList.size(); i++) {
            if (position == i) {
                goodsList.get(i).setSelected(true);
            } else {
                goodsList.get(i).setSelected(false);
            }
        }
    }

    public OrderLogisticsPresenter buildPresenter() {
        return new OrderLogisticsPresenter(this);
    }

    /**
     * An exception while reading the parcelable list is logged and leaves goodsList null, which
     * setupViews treats as no goods.
     */
    private void readIntentData() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
        }
        try {
            goodsList = getIntent().getParcelableArrayListExtra("list");
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        // With goods present the first item is selected and requested at once; otherwise only the
        // empty layout is shown and no request is made.
        if (GeneralUtils.isNotNullOrZeroSize(goodsList)) {
            goodsList.get(0).setSelected(true);
            emptyLayout.setVisibility(View.GONE);
            imageListAdapter = new MiningSalesOrderImageListAdapter(this, goodsList, inflater, imageLoader);
            imageListView.setAdapter(imageListAdapter);
            loadFollowData(goodsList.get(0).getOrderItemNo());
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // Created whether or not goods were passed, so the follow list has an adapter to fill.
        followAdapter = new MiningSalesOrderFollowAdapter(this, inflater, this);
        followListView.getRefreshableView().setAdapter(followAdapter);
    }

    private void loadFollowData(String orderItemNo) {
        requestLogistics(orderItemNo);
    }

    /**
     * 获取物流信息
     */
    private void requestLogistics(String orderItemNo) {
        ((OrderLogisticsPresenter) presenter).queryLogistics(orderItemNo);
    }

    @Override
    public void onPhoneClick(String phone) {
        MiningSalesUtil.showCallDialog(this, phone);
    }

    /**
     * 展示物流信息
     */
    @Override
    public void showLogistics(List<OrderlogisticInfoNew.OrderItemLogistics> logisticses) {
        // A list whose first element is null counts as no data; the previous packages then stay in
        // orderLogisticsList and only the sub-empty layout is shown.
        if (GeneralUtils.isNotNullOrZeroSize(logisticses) && logisticses.get(0) != null) {
            orderLogisticsList.clear();
            orderLogisticsList.addAll(logisticses);

            subEmptyLayout.setVisibility(View.GONE);
            showLogisticsList(orderLogisticsList);
        } else {
            subEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the sub-empty layout while a request is pending; showLogistics hides it again when
     * packages arrive.
     */
    @Override
    public void showLoading() {
        subEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {
    }
}
