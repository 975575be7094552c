/*
 * Shows tracking for a list of goods passed in the launching Intent: a horizontal strip of goods
 * images and, for the selected goods item, its shipments, express company and code, receiver
 * contact and a list of logistics detail steps. onCreate binds views, attaches click listeners and
 * reads the "list" extra. It then selects the first goods item and asks OrderFollowPresenter to
 * query that item's logistics by order item number. Results arrive through the LogisticsView
 * methods showLogistics and showEmptyState. When two or more shipments come back, a grid of
 * shipment tabs switches which shipment's details, express row and contact are shown, and grid
 * positions index into the shared logisticsList. Most methods first call PatchProxy.proxy with
 * their own id and argument types, and return early when the result reports isSupported.
 */
package com.mivaro.mobile.lsy.order.ui;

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

public class MiningSalesOrderFollowActivity extends SuningLsyBaseActivity implements MiningSalesOrderFollowAdapter.OnPhoneClickListener, LogisticsView {
    /**
     * Built only in showLogistics3 when two or more shipments are shown, and replaced on each such
     * call; it stays null while only single-shipment results have arrived, and it is used again
     * only from grid clicks.
     */
    private GridViewAdapter gridViewAdapter;
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class, including those in the
     * anonymous listeners; the numeric id passed beside it differs per method.
     */
    public static ChangeQuickRedirect patchRedirect;
    private GridView gridView;
    /**
     * 商品图片dataSource
     */
    private ArrayList<LogisticGoodsBean> goodsList = null;
    private MiningSalesOrderImageListAdapter imageListAdapter;
    private HorizontalListView followImageList;
    private LinearLayout emptyLayout;
    /**
     * 物流派送信息dataSource
     */
    private List<OrderlogisticInfoNew.OrderItemLogistics> logisticsList = new ArrayList<>();
    private List<OrderlogisticInfoNew.OrderItemLogistics.LogisticsVo> logisticsVoList = new ArrayList<>();
    private PullToRefreshListView orderFollowList;
    private MiningSalesOrderFollowAdapter followAdapter;
    private LayoutInflater inflater;
    private LinearLayout subOrderEmptyLayout;
    private ImageView backgroundLine;
    private HorizontalScrollView hsLayout;
    private View lineHs;
    private View lineHsTop;
    private RelativeLayout companyLayout;
    private TextView expressCompanyNameDesc;
    private TextView expressCompanyNameValue;
    private TextView expressCodeDesc;
    private TextView expressCodeValue;
    private LinearLayout contactLayout;
    private TextView contactName;
    private TextView contactMobile;
    private TextView contactArea;
    private TextView contactDetailAddr;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter, which gives the concrete type; queryLogistics later casts the
        // stored presenter back to OrderFollowPresenter.
        return newPresenter();
    }

    public OrderFollowPresenter newPresenter() {
        // When the proxied call reports isSupported, its result is returned in place of a newly
        // built presenter.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18001, new Class[0], OrderFollowPresenter.class);
        if (proxyResult.isSupported) {
            return (OrderFollowPresenter) proxyResult.result;
        }
        // The presenter is given this activity, which implements LogisticsView.
        return new OrderFollowPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 17992, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_activity_mining_sales_order_follow, true);
        inflater = getLayoutInflater();
        // Order matters: views must be bound before setListeners attaches click listeners, and
        // parseIntent must fill goodsList before initData builds the image strip from it.
        initViews();
        setListeners();
        parseIntent();
        initData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setHeaderTitle(R.string.lsy_order_mining_sales_order_follow_title);
        setSatelliteMenuVisible(false);
        gridView = findViewById(R.id.grid);
        followImageList = findViewById(R.id.center_follow_img_list);
        orderFollowList = findViewById(R.id.center_order_follow_list);
        emptyLayout = findViewById(R.id.center_order_empty_layout);
        subOrderEmptyLayout = findViewById(R.id.center_sub_order_empty_layout);
        backgroundLine = findViewById(R.id.background_line);

        hsLayout = findViewById(R.id.hs_layout);
        lineHs = findViewById(R.id.view_line_hs);
        lineHsTop = findViewById(R.id.view_line_hs_top);

        companyLayout = findViewById(R.id.rl_company);
        expressCompanyNameDesc = findViewById(R.id.tv_express_company_name_desc);
        expressCompanyNameValue = findViewById(R.id.tv_express_company_name_value);
        expressCodeDesc = findViewById(R.id.tv_express_code_desc);
        expressCodeValue = findViewById(R.id.tv_express_code_value);
        contactLayout = findViewById(R.id.ll_contact);
        contactName = findViewById(R.id.tv_contact_name);
        contactMobile = findViewById(R.id.tv_contact_mobile);
        contactArea = findViewById(R.id.tv_contact_area);
        contactDetailAddr = findViewById(R.id.tv_contact_detail_addr);
    }


    /**
     * Fills the express company row for the shown shipment.
     */
    private void showExpressInfo(String expressCompanyName, String expressCode) {
        if (PatchProxy.proxy(new Object[]{expressCompanyName, expressCode}, this, patchRedirect, false, 17994, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Both values empty hides the whole company row; otherwise each label and value pair is
        // shown or hidden on its own, so a shipment with only a code shows just the code pair.
        if (TextUtils.isEmpty(expressCompanyName) && TextUtils.isEmpty(expressCode)) {
            companyLayout.setVisibility(View.GONE);
        } else {
            companyLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(expressCompanyName)) {
                expressCompanyNameDesc.setVisibility(View.VISIBLE);
                expressCompanyNameValue.setVisibility(View.VISIBLE);
                expressCompanyNameValue.setText(expressCompanyName);
            } else {
                expressCompanyNameValue.setVisibility(View.GONE);
                expressCompanyNameDesc.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(expressCode)) {
                expressCodeValue.setVisibility(View.VISIBLE);
                expressCodeDesc.setVisibility(View.VISIBLE);
                expressCodeValue.setText(expressCode);
            } else {
                expressCodeDesc.setVisibility(View.GONE);
                expressCodeValue.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fills the contact block from the shown shipment's receiver.
     */
    private void showReceiverInfo(OrderlogisticInfoNew.OrderItemLogistics.ReceiverInfo receiverInfo) {
        if(PatchProxy.proxy(new Object[]{ receiverInfo }, this, patchRedirect, false, 17995, new Class[]{ OrderlogisticInfoNew.OrderItemLogistics.ReceiverInfo.class}, Void.TYPE).isSupported){
            return;
        }

        // A null receiverInfo hides the contact block, so the previous shipment's contact is not
        // left on screen.
        if (receiverInfo != null) {
            contactLayout.setVisibility(View.VISIBLE);
            contactName.setText(receiverInfo.linkerName);
            contactMobile.setText(receiverInfo.linkerMobile);
            // The area line joins province, city, district and town with no separator between
            // them.
            contactArea.setText(receiverInfo.provName + receiverInfo.cityName + receiverInfo.distName + receiverInfo.townName);
            contactDetailAddr.setText(receiverInfo.addrDetail);
        }else{
            contactLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Both branches read element 0, so callers must pass a non-empty list; showLogistics checks
     * this and passes the same logisticsList field it just filled.
     */
    private void showLogistics3(List<OrderlogisticInfoNew.OrderItemLogistics> logisticsList) {
        if (PatchProxy.proxy(new Object[]{logisticsList}, this, patchRedirect, false, 17996, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        int length = logisticsList.size();
        // Tabs appear only for two or more shipments; a single shipment hides the strip and both
        // of its divider lines.
        if (length > 1) {
            hsLayout.setVisibility(View.VISIBLE);
            lineHs.setVisibility(View.VISIBLE);
            // The top divider is shown only when the goods image strip above has items.
            if (CollectionUtils.isNotEmpty(goodsList)) {
                lineHsTop.setVisibility(View.VISIBLE);
            } else {
                lineHsTop.setVisibility(View.GONE);
            }

            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            float density = dm.density;
            // Width is sized so every column fits in one row inside the horizontal scroll view:
            // for example, 3 shipments at density 2.0 give 3 * 84 * 2 = 504 px of width, with each
            // column set to 80 * 2 = 160 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (length * 84 * density), LinearLayout.LayoutParams.MATCH_PARENT);
            gridView.setLayoutParams(params);
            gridView.setColumnWidth((int) (80 * density));// 设置列表项宽
            gridView.setHorizontalSpacing(5);    // 设置列表项水平间距
            gridView.setStretchMode(GridView.NO_STRETCH);
            // One column per shipment keeps the grid to a single row.
            gridView.setNumColumns(length); // 设置列数量=列表集合数
            gridViewAdapter = new GridViewAdapter(this.getApplicationContext());
            gridView.setAdapter(gridViewAdapter);
            // The first tab is flagged selected to match the details shown below, which are also
            // taken from element 0.
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    logisticsList.get(i).setFlag(true);
                } else {
                    logisticsList.get(i).setFlag(false);
                }

            }
            gridViewAdapter.setDataInfo(logisticsList);
            OrderlogisticInfoNew.OrderItemLogistics itemLogistics = logisticsList.get(0);
            showLogisticsDetails(itemLogistics.getLogisticsDetailList());
            showExpressInfo(itemLogistics.getExpressCompanyName(), itemLogistics.getExpressCode());
            showReceiverInfo(itemLogistics.receiverInfo);
        } else {
            hsLayout.setVisibility(View.GONE);
            lineHs.setVisibility(View.GONE);
            lineHsTop.setVisibility(View.GONE);
            OrderlogisticInfoNew.OrderItemLogistics itemLogistics = logisticsList.get(0);
            showLogisticsDetails(itemLogistics.getLogisticsDetailList());
            showExpressInfo(itemLogistics.getExpressCompanyName(), itemLogistics.getExpressCode());
            showReceiverInfo(itemLogistics.receiverInfo);

        }

    }

    /**
     * Feeds the detail steps list for one shipment.
     */
    private void showLogisticsDetails(List<OrderlogisticInfoNew.OrderItemLogistics.LogisticsVo> dataSource) {
        if (PatchProxy.proxy(new Object[]{dataSource}, this, patchRedirect, false, 17997, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null or empty list shows the empty view but does not clear followAdapter, so its
        // earlier rows remain in the adapter.
        if (CollectionUtils.isNotEmpty(dataSource)) {
            subOrderEmptyLayout.setVisibility(View.GONE);
            followAdapter.setDataSource(dataSource);
        } else {
            subOrderEmptyLayout.setVisibility(View.VISIBLE);
        }
    }


    private void setListeners() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The click position indexes logisticsList directly, which lines up with the grid because
        // setDataInfo was given that same list.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, patchRedirect, false, 18009, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                OrderlogisticInfoNew.OrderItemLogistics logistics = logisticsList.get(position);
                if (logistics != null) {
                    onLogisticsSelected(logistics);
                }
            }
        });

        followImageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, patchRedirect, false, 18010, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Selection flags are set before the strip is redrawn; the logistics query for the
                // tapped goods item's order item number then refreshes the shipment views when its
                // result arrives.
                selectGoods(position);
                imageListAdapter.notifyDataSetChanged();
                loadOrderItem(goodsList.get(position).getOrderItemNo());
            }
        });

    }

    /**
     * Selection matches on logisticsNoDesc, so every entry sharing that text is flagged. An entry
     * with an empty desc changes nothing. Receiver info is refreshed for the selected entry.
     */
    private void onLogisticsSelected(OrderlogisticInfoNew.OrderItemLogistics logistics) {
        if (PatchProxy.proxy(new Object[]{logistics}, this, patchRedirect, false, 17999, new Class[]{OrderlogisticInfoNew.OrderItemLogistics.class}, Void.TYPE).isSupported) {
            return;
        }

        String logisticsNoDesc = logistics.getLogisticsNoDesc();
        if (!TextUtils.isEmpty(logisticsNoDesc)) {
            // Flags are changed in place on the shared list objects, then the list is handed back
            // to the grid adapter so it redraws the highlighting.
            for (OrderlogisticInfoNew.OrderItemLogistics itemLogistics : logisticsList) {
                if (logisticsNoDesc.equals(itemLogistics.getLogisticsNoDesc())) {
                    itemLogistics.setFlag(true);
                } else {
                    itemLogistics.setFlag(false);
                }
            }
            gridViewAdapter.setDataInfo(logisticsList);
            showLogisticsDetails(logistics.getLogisticsDetailList());
            showExpressInfo(logistics.getExpressCompanyName(), logistics.getExpressCode());
            showReceiverInfo(logistics.receiverInfo);
        }
    }

    /**
     * Leaves exactly one goods item selected, the one at position; the image adapter reads these
     * flags when notified.
     */
    private void selectGoods(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 18000, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        for (int i = 0; i < goodsList.size(); i++) {
            if (position == i) {
                goodsList.get(i).setSelected(true);
            } else {
                goodsList.get(i).setSelected(false);
            }
        }
    }

    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18002, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Missing extras finish the activity; an exception while reading the list is caught and
        // printed, leaving goodsList null, which initData treats as empty.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
        }
        try {
            // Key "list" carries the Parcelable LogisticGoodsBean list from the caller.
            goodsList = getIntent().getParcelableArrayListExtra("list");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18003, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The first goods item is pre-selected and queried so the screen opens with its logistics;
        // a null or empty list shows emptyLayout and sends no query.
        if (CollectionUtils.isNotEmpty(goodsList)) {
            goodsList.get(0).setSelected(true);
            emptyLayout.setVisibility(View.GONE);
            imageListAdapter = new MiningSalesOrderImageListAdapter(this, goodsList, inflater);
            followImageList.setAdapter(imageListAdapter);

            loadOrderItem(goodsList.get(0).getOrderItemNo());
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // The follow list adapter is created in both branches, with this activity as its phone
        // click listener.
        followAdapter = new MiningSalesOrderFollowAdapter(this, inflater, this);
        orderFollowList.getRefreshableView().setAdapter(followAdapter);
    }


    private void loadOrderItem(String orerItemNo) {
        if (PatchProxy.proxy(new Object[]{orerItemNo}, this, patchRedirect, false, 18004, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only forwards to queryLogistics.
        queryLogistics(orerItemNo);
    }


    /**
     * Sends the order item number to the presenter held by the base activity.
     */
    private void queryLogistics(String orderItemNo) {
        if (PatchProxy.proxy(new Object[]{orderItemNo}, this, patchRedirect, false, 18005, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ((OrderFollowPresenter) presenter).queryOrderFollow(orderItemNo);
    }

    /**
     * Phone number taps from the follow adapter open a dialog through OrderUtil.
     */
    @Override
    public void onPhoneClick(String phoneNum) {
        if (PatchProxy.proxy(new Object[]{phoneNum}, this, patchRedirect, false, 18006, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        OrderUtil.showPhoneDialog(this, phoneNum);
    }


    /**
     * Accepts only a non-empty list whose first element is non-null; other results take the else
     * branch and clear the shipment views.
     */
    @Override
    public void showLogistics(List<OrderlogisticInfoNew.OrderItemLogistics> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 18007, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isNotEmpty(list) && list.get(0) != null) {
            // Clear then addAll drops the previous goods item's shipments, keeping the same list
            // object that the grid listener indexes into.
            logisticsList.clear();
            logisticsList.addAll(list);
            subOrderEmptyLayout.setVisibility(View.GONE);
            showLogistics3(logisticsList);
        } else {
            // Clears the shipment tabs, express row and contact block so the previous goods item's
            // shipment is not left on screen.
            hsLayout.setVisibility(View.GONE);
            lineHs.setVisibility(View.GONE);
            lineHsTop.setVisibility(View.GONE);
            // Empty strings take the both-empty branch of showExpressInfo and hide the company
            // row.
            showExpressInfo("", "");
            subOrderEmptyLayout.setVisibility(View.VISIBLE);
            contactLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only reveals the sub-order empty view; the tabs, express row and contact block keep whatever
     * they last showed.
     */
    @Override
    public void showEmptyState() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18008, new Class[0], Void.TYPE).isSupported) {
            subOrderEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onRetry() {
    }
}
