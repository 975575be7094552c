/*
 * Shows logistics tracking for the goods passed in the intent's "list" extra. The goods appear as
 * a horizontal image strip with the first item preselected, and each selection asks
 * OrderFollowPresenter for that item's logistics by order item number. The presenter answers
 * through showLogistics or showEmptyState. When an item has several shipments, a horizontal grid
 * lets the user pick one. The chosen shipment's tracking steps go to the follow list adapter, and
 * its courier name and tracking code fill the express row. Selection state lives in flags on the
 * beans themselves, the goods' selected flag and each shipment's flag, which the adapters read
 * when redrawing.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.GridViewAdapter;
import com.mivaro.mobile.lsy.order.adapter.MiningSalesOrderFollowAdapter;
import com.mivaro.mobile.lsy.order.adapter.MiningSalesOrderImageListAdapter;
import com.mivaro.mobile.lsy.order.bean.LogisticGoodsBean;
import com.mivaro.mobile.lsy.order.bean.OrderlogisticInfoNew;
import com.mivaro.mobile.lsy.order.custom.HorizontalListView;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.order.presenter.OrderFollowPresenter;
import com.mivaro.mobile.lsy.order.util.OrderUtil;
import com.mivaro.mobile.lsy.order.view.LogisticsView;

import java.util.ArrayList;
import java.util.List;

public class HnbcMiningSalesOrderFollowActivity extends SuningLsyBaseActivity
        implements MiningSalesOrderFollowAdapter.OnPhoneClickListener,
            LogisticsView {
    public static ChangeQuickRedirect quickRedirect;
    private PullToRefreshListView orderListView;
    private LinearLayout emptyLayout;
    private MiningSalesOrderFollowAdapter followAdapter;
    private MiningSalesOrderImageListAdapter imageAdapter;
    private LayoutInflater inflater;
    /**
     * This field is never read; showDetails receives the tracking steps through its parameter,
     * which shadows it.
     */
    private List<OrderlogisticInfoNew.OrderItemLogistics.LogisticsVo> logisticsVos = new ArrayList<>();
    /**
     * Filled from the intent's "list" parcelable extra; it stays null if the extra is missing or
     * reading it throws.
     */
    private ArrayList<LogisticGoodsBean> goodsList = null;
    private HorizontalListView imageList;
    private GridView logisticsGrid;
    /**
     * Holds the shipments from the latest response; the grid click handler indexes it by position,
     * so it must stay in the same order as the grid adapter's data.
     */
    private List<OrderlogisticInfoNew.OrderItemLogistics> logisticsList = new ArrayList<>();
    private GridViewAdapter gridAdapter;
    private LinearLayout subEmptyLayout;
    private ImageView backgroundLine;
    private HorizontalScrollView hsLayout;
    private View lineHs, lineHsTop;
    private TextView companyNameValue, companyNameDesc, codeValue, codeDesc;
    private RelativeLayout companyLayout;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every method here runs its body only when the redirect does not report the call as
        // supported.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 17534, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.lsy_order_hnbc_activity_mining_sales_order_follow, true);
            inflater = getLayoutInflater();
            // Views are bound before listeners are attached and before initData builds adapters on
            // them.
            bindViews();
            setListeners();
            // Goods must be read before initData, which decides between the image strip and the
            // empty layout.
            readIntentGoods();
            initData();
        }

    }

    private void bindViews() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17535, new Class[0], Void.TYPE).isSupported) {
            setHeaderTitle(R.string.lsy_order_mining_sales_order_follow_title);
            setSatelliteMenuVisible(false);
            logisticsGrid = (GridView) findViewById(R.id.grid);
            imageList = (HorizontalListView) findViewById(R.id.center_follow_img_list);
            orderListView = (PullToRefreshListView) findViewById(R.id.center_order_follow_list);
            emptyLayout = (LinearLayout) findViewById(R.id.center_order_empty_layout);
            subEmptyLayout = (LinearLayout) findViewById(R.id.center_sub_order_empty_layout);
            backgroundLine = (ImageView) findViewById(R.id.background_line);
            hsLayout = (HorizontalScrollView) findViewById(R.id.hs_layout);

            lineHs = findViewById(R.id.view_line_hs);
            lineHsTop = findViewById(R.id.view_line_hs_top);

            companyLayout = (RelativeLayout) findViewById(R.id.rl_company);
            companyNameDesc = (TextView) findViewById(R.id.tv_express_company_name_desc);
            companyNameValue = (TextView) findViewById(R.id.tv_express_company_name_value);
            codeDesc = (TextView) findViewById(R.id.tv_express_code_desc);
            codeValue = (TextView) findViewById(R.id.tv_express_code_value);

        }
    }

    private void showExpressInfo(String companyName, String expressCode) {
        if (!PatchProxy.proxy(new Object[]{companyName, expressCode}, this, quickRedirect, false, 17536, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // Hides the whole courier row when both values are empty; otherwise shows the row and
            // each label/value pair independently, so a response with only a tracking code shows
            // just that pair.
            if (TextUtils.isEmpty(companyName) && TextUtils.isEmpty(expressCode)) {
                companyLayout.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(companyName) || !TextUtils.isEmpty(expressCode)) {
                companyLayout.setVisibility(View.VISIBLE);


                if (!TextUtils.isEmpty(companyName)) {
                    companyNameDesc.setVisibility(View.VISIBLE);
                    companyNameValue.setVisibility(View.VISIBLE);
                    companyNameValue.setText(companyName);
                } else {
                    companyNameValue.setVisibility(View.GONE);
                    companyNameDesc.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(expressCode)) {
                    codeValue.setVisibility(View.VISIBLE);
                    codeDesc.setVisibility(View.VISIBLE);
                    codeValue.setText(expressCode);
                } else {
                    codeDesc.setVisibility(View.GONE);
                    codeValue.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showLogistics2(List<OrderlogisticInfoNew.OrderItemLogistics> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 17537, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Callers pass a non-empty list, because showLogistics returns early on empty input
            // before getting here.
            int size = list.size();
            if (size > 1) {
                // 一个订单不止一个物流，需要使用gridview
                hsLayout.setVisibility(View.VISIBLE);
                lineHs.setVisibility(View.VISIBLE);

                // The divider above the strip appears only when the goods image list above it has
                // content.
                if (CollectionUtils.isNotEmpty(goodsList)) {
                    lineHsTop.setVisibility(View.VISIBLE);
                } else {
                    lineHsTop.setVisibility(View.GONE);
                }

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                float density = dm.density;
                // Each column gets 84dp of strip width against an 80dp column width. Example: 3
                // shipments at density 2.0 give a 504px grid with 160px columns, so the
                // HorizontalScrollView scrolls once the grid exceeds the screen.
                int gridWidth = (int) (size * 84 * density);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                logisticsGrid.setLayoutParams(params);
                logisticsGrid.setColumnWidth((int) (80 * density));
                logisticsGrid.setHorizontalSpacing(5);
                logisticsGrid.setStretchMode(GridView.NO_STRETCH);
                // One row with one column per shipment, which keeps the grid horizontal.
                logisticsGrid.setNumColumns(size);
                gridAdapter = new GridViewAdapter(getApplicationContext());
                logisticsGrid.setAdapter(gridAdapter);

                // Marks only the first shipment as selected, matching the details and courier info
                // shown below.
                for (int i = 0; i < size; i++) {
                    if (i == 0) {
                        list.get(i).setFlag(true);
                    } else {
                        list.get(i).setFlag(false);
                    }
                }
                gridAdapter.setDataInfo(list);
                showDetails(list.get(0).getLogisticsDetailList());
                showExpressInfo(list.get(0).getExpressCompanyName(), list.get(0).getExpressCode());
            } else {
                //一个订单只有一个物流，不用显示物流列表
                hsLayout.setVisibility(View.GONE);
                lineHs.setVisibility(View.GONE);
                lineHsTop.setVisibility(View.GONE);
                showDetails(list.get(0).getLogisticsDetailList());
                showExpressInfo(list.get(0).getExpressCompanyName(), list.get(0).getExpressCode());
            }
        }


    }

    /**
     * On an empty list only the placeholder is shown; the adapter keeps whatever data it was given
     * before.
     */
    private void showDetails(List<OrderlogisticInfoNew.OrderItemLogistics.LogisticsVo> logisticsVos) {
        if (!PatchProxy.proxy(new Object[]{logisticsVos}, this, quickRedirect, false, 17538, new Class[]{List.class}, Void.TYPE).isSupported) {
            if (CollectionUtils.isNotEmpty(logisticsVos)) {
                subEmptyLayout.setVisibility(View.GONE);
                followAdapter.setDataSource(logisticsVos);
            } else {
                subEmptyLayout.setVisibility(View.VISIBLE);
            }
        }


    }

    private void setListeners() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17539, new Class[0], Void.TYPE).isSupported) {
            logisticsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (!PatchProxy.proxy(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, quickRedirect, false, 17550, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        // Position maps directly into logisticsList because the grid adapter was
                        // fed that same list.
                        OrderlogisticInfoNew.OrderItemLogistics itemLogistics = logisticsList.get(position);
                        if (itemLogistics != null) {
                            selectLogistics(itemLogistics);
                        }
                    }
                }
            });

            imageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (!PatchProxy.proxy(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, quickRedirect, false, 17551, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        // 图片切换，需要更新物流明细
                        selectGoods(position);
                        // The image adapter redraws from the goods' selected flags that
                        // selectGoods just set.
                        imageAdapter.notifyDataSetChanged();
                        // Fetches the tapped item's logistics; the response arrives through
                        // showLogistics.
                        loadOrderLogistics(goodsList.get(position).getOrderItemNo());
                    }
                }
            });


        }
    }

    private void selectLogistics(OrderlogisticInfoNew.OrderItemLogistics itemLogistics) {
        if (!PatchProxy.proxy(new Object[]{itemLogistics}, this, quickRedirect, false, 17540, new Class[]{OrderlogisticInfoNew.OrderItemLogistics.class}, Void.TYPE).isSupported) {
            // Shipments are matched by their logistics number description, so every entry sharing
            // that text gets flagged; an empty description leaves the selection and display
            // unchanged.
            String logisticsNo = itemLogistics.getLogisticsNoDesc();
            if (!TextUtils.isEmpty(logisticsNo)) {
                for (OrderlogisticInfoNew.OrderItemLogistics itemLogistics1 : logisticsList) {
                    if (logisticsNo.equals(itemLogistics1.getLogisticsNoDesc())) {
                        itemLogistics1.setFlag(true);
                    } else {
                        itemLogistics1.setFlag(false);
                    }
                }
                // The grid adapter is given the whole list again so that it redraws the new
                // selection.
                gridAdapter.setDataInfo(logisticsList);
                showDetails(itemLogistics.getLogisticsDetailList());
                showExpressInfo(itemLogistics.getExpressCompanyName(), itemLogistics.getExpressCode());
            }
        }
    }

    private void selectGoods(int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 17541, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Leaves exactly one item, the one at position, marked as selected.
            for (int i = 0; i < goodsList.size(); i++) {
                if (position == i) {
                    goodsList.get(i).setSelected(true);
                } else {
                    goodsList.get(i).setSelected(false);
                }
            }
        }

    }

    public OrderFollowPresenter newPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17542, new Class[0], OrderFollowPresenter.class);
        // Uses the redirect's presenter when supported; otherwise one bound to this activity as
        // its LogisticsView.
        return proxy.isSupported ? (OrderFollowPresenter) proxy.result : new OrderFollowPresenter(this);
    }

    private void readIntentGoods() {

        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17543, new Class[0], Void.TYPE).isSupported) {
            Intent intent = getIntent();
            // A missing intent or extras triggers finish(), but execution continues into the read
            // below.
            if (null == intent || intent.getExtras() == null) {
                finish();
            }

            try {
                goodsList = intent.getParcelableArrayListExtra("list");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initData() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17544, new Class[0], Void.TYPE).isSupported) {
            // The first item is preselected and its logistics are requested immediately, so the
            // screen opens on that item.
            if (CollectionUtils.isNotEmpty(goodsList)) {
                goodsList.get(0).setSelected(true);
                emptyLayout.setVisibility(View.GONE);
                imageAdapter = new MiningSalesOrderImageListAdapter(this, goodsList, inflater);
                imageList.setAdapter(imageAdapter);
                this.loadOrderLogistics(goodsList.get(0).getOrderItemNo());
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            // The tracking-step adapter is created whether or not goods exist; showDetails writes
            // into it.
            followAdapter = new MiningSalesOrderFollowAdapter(this, inflater, this);
            orderListView.getRefreshableView().setAdapter(followAdapter);
        }
    }

    /**
     * Single entry point used by both the initial load and image taps.
     */
    private void loadOrderLogistics(String orderId) {
        if (!PatchProxy.proxy(new Object[]{orderId}, this, quickRedirect, false, 17545, new Class[]{String.class}, Void.TYPE).isSupported) {
            requestLogistics(orderId);
        }
    }

    private void requestLogistics(String orderId) {
        if (!PatchProxy.proxy(new Object[]{orderId}, this, quickRedirect, false, 17546, new Class[]{String.class}, Void.TYPE).isSupported) {
            ((OrderFollowPresenter) presenter).queryOrderFollow(orderId);
        }
    }

    @Override
    public void onPhoneClick(String phone) {
        if (!PatchProxy.proxy(new Object[]{phone}, this, quickRedirect, false, 17547, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Called by the follow adapter when a phone number in a tracking step is tapped.
            OrderUtil.showPhoneDialog(this, phone);
        }
    }

    @Override
    public void showLogistics(List<OrderlogisticInfoNew.OrderItemLogistics> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 17548, new Class[]{List.class}, Void.TYPE).isSupported) {
            // An empty or null list, or a null first entry, clears the courier row and shows the
            // sub-order placeholder instead of building the grid.
            if (!CollectionUtils.isNotEmpty(list) || list.get(0) == null) {
                showExpressInfo("", "");
                subEmptyLayout.setVisibility(View.VISIBLE);
                return;
            }
            // Copies into the field instead of keeping the caller's list, so the grid click
            // handler keeps a stable reference.
            logisticsList.clear();
            logisticsList.addAll(list);
            subEmptyLayout.setVisibility(View.GONE);
            showLogistics2(logisticsList);
        }

    }

    @Override
    public void showEmptyState() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 17549, new Class[0], Void.TYPE).isSupported) {
            // Presenter callback for a query with no usable result; the goods strip above stays as
            // it is.
            subEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {

    }
}
