/*
 * Shows the audit trail of one order: a header of up to four text lines and a pull-to-refresh list
 * of trail entries, or else an empty or failure view. onCreate reads the order_id, process_id,
 * prototypeAuditStatus and selfPickup extras, binds the views and adapter, then asks
 * OrderAuditTrailPresenter to query with those four values. The AuditTrailView callbacks then
 * update the screen. showAuditTrail fills the header and list, while showEmpty, showLoadError and
 * showAuditResult switch the list area to the shared emptyView with different text, image and
 * retry button. Phone numbers tapped in the adapter come back to onPhoneClick, which opens a phone
 * dialog.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.MiningSalesOrderAuditTrailAdapter;
import com.mivaro.mobile.lsy.order.bean.OrderAuditTrailData;
import com.mivaro.mobile.lsy.order.custom.CustomsEmptyView;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.order.presenter.OrderAuditTrailPresenter;
import com.mivaro.mobile.lsy.order.util.OrderUtil;
import com.mivaro.mobile.lsy.order.view.AuditTrailView;

import java.util.ArrayList;
import java.util.List;

public class MiningSalesOrderAuditTrailActivity extends SuningLsyBaseActivity implements MiningSalesOrderAuditTrailAdapter.OnPhoneClickListener, AuditTrailView {

    /**
     * When a patch is registered here, the PatchProxy checks below return its result and skip each
     * method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Query parameters read from the intent extras. Each stays null when the intent has no extras
     * and is passed as is to the presenter.
     */
    private String orderId;
    private String processId;
    private String auditStatus;
    private String selfPickup;

    private LayoutInflater inflater;

    /**
     * Backing list handed to the adapter. It is cleared and refilled in place on each result that
     * passes the checks in showAuditTrail.
     */
    private List<OrderAuditTrailData.PrototypeTrailVO.DataBean> trails = new ArrayList<>();

    private LinearLayout topLayout;
    private TextView splitMsgView;
    private TextView splitInfoView;
    private TextView inventoryMsgView;
    private TextView inventoryInfoView;

    private PullToRefreshListView listView;

    private CustomsEmptyView emptyView;

    private MiningSalesOrderAuditTrailAdapter adapter;

    /**
     * Builds the presenter that requestAuditTrail later casts to OrderAuditTrailPresenter, so the
     * two must stay the same type.
     */
    @Override
    public BasePresenter createPresenter() {
        return createAuditTrailPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17866, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_activity_mining_sales_order_audit_trail, true);
        // inflater must be set before initViews, because the adapter is constructed with it.
        inflater = getLayoutInflater();
        readIntentExtras();
        initViews();
        loadData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17867, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setHeaderTitle(R.string.lsy_order_mining_sales_order_audit_trail_title);
        setSatelliteMenuVisible(false);

        topLayout = (LinearLayout) findViewById(R.id.ll_part_top);
        splitMsgView = (TextView) findViewById(R.id.tv_part_one);
        splitInfoView = (TextView) findViewById(R.id.tv_part_two);
        inventoryMsgView = (TextView) findViewById(R.id.tv_part_three);
        inventoryInfoView = (TextView) findViewById(R.id.tv_part_four);

        listView = (PullToRefreshListView) findViewById(R.id.center_order_follow_list);
        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);

        // This activity serves the adapter both as its context and as its phone-click listener.
        adapter = new MiningSalesOrderAuditTrailAdapter(this, inflater, this);
        // The adapter goes on the inner list returned by getRefreshableView, not on the
        // pull-to-refresh wrapper.
        listView.getRefreshableView().setAdapter(adapter);
    }

    public OrderAuditTrailPresenter createAuditTrailPresenter(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17868, new Class[0], OrderAuditTrailPresenter.class);
        if (result.isSupported) {
            return (OrderAuditTrailPresenter) result.result;
        }
        return new OrderAuditTrailPresenter(this);
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle extras = getIntent().getExtras();
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = extras.getString("order_id");
            processId = extras.getString("process_id");
            auditStatus = extras.getString("prototypeAuditStatus");
            selfPickup = extras.getString("selfPickup");
        }
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17870, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestAuditTrail();
    }

    /**
     * Sends the four extras, any of which may be null, as the query. The screen is updated only
     * later through the AuditTrailView methods.
     */
    private void requestAuditTrail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17871, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((OrderAuditTrailPresenter) presenter).queryOrderAuditTrail(orderId, processId, auditStatus, selfPickup);
    }

    @Override
    public void onPhoneClick(String user_phone) {
        if (PatchProxy.proxy(new Object[]{user_phone}, this, changeQuickRedirect, false, 17872, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        OrderUtil.showPhoneDialog(MiningSalesOrderAuditTrailActivity.this, user_phone);
    }

    @Override
    public void showAuditTrail(OrderAuditTrailData orderAuditTrailData) {
        if (PatchProxy.proxy(new Object[]{orderAuditTrailData}, this, changeQuickRedirect, false, 17873, new Class[]{OrderAuditTrailData.class}, Void.TYPE).isSupported) {
            return;
        }
        // When the body is missing, the screen switches straight to the empty state and the header
        // and list are skipped.
        OrderAuditTrailData.PrototypeTrailVO prototypeTrailVO = orderAuditTrailData.getData();
        if (prototypeTrailVO == null) {
            showEmpty();
            return;
        }
        String splitMsg = prototypeTrailVO.getSplitMsg();
        String splitInfo = prototypeTrailVO.getSplitInfo();
        String inventoryMsg = prototypeTrailVO.getInventoryMsg();
        String inventoryInfo = prototypeTrailVO.getInventoryInfo();
        // count tallies what is shown. Each non-empty header string adds one and a non-empty trail
        // list adds one more, and a count of zero at the end means there is nothing to show.
        int count = 0;
        if (TextUtils.isEmpty(splitMsg)) {
            splitMsgView.setVisibility(View.GONE);
        } else {
            count++;
            splitMsgView.setVisibility(View.VISIBLE);
            splitMsgView.setText(splitMsg);
        }
        if (TextUtils.isEmpty(splitInfo)) {
            splitInfoView.setVisibility(View.GONE);
        } else {
            count++;
            splitInfoView.setVisibility(View.VISIBLE);
            splitInfoView.setText(splitInfo);
        }
        if (TextUtils.isEmpty(inventoryMsg)) {
            inventoryMsgView.setVisibility(View.GONE);
        } else {
            count++;
            inventoryMsgView.setVisibility(View.VISIBLE);
            inventoryMsgView.setText(inventoryMsg);
        }
        if (TextUtils.isEmpty(inventoryInfo)) {
            inventoryInfoView.setVisibility(View.GONE);
        } else {
            count++;
            inventoryInfoView.setVisibility(View.VISIBLE);
            inventoryInfoView.setText(inventoryInfo);
        }
        // The header block is shown if at least one of its four lines is. For example, with only
        // splitMsg set, count is 1 and one line is visible.
        if (count > 0) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }

        List<OrderAuditTrailData.PrototypeTrailVO.DataBean> prototypeTrailVOs = prototypeTrailVO.getSoaActivityInstanceList();
        if (CollectionUtils.isNotEmpty(prototypeTrailVOs)) {
            // A non-empty list counts even when its first entry has no comments. In that case the
            // adapter keeps its earlier data and no empty state is shown.
            count++;
            OrderAuditTrailData.PrototypeTrailVO.DataBean dataBean = prototypeTrailVOs.get(0);
            // Only the first entry is checked for comments before the whole list replaces trails.
            if (dataBean != null && CollectionUtils.isNotEmpty(dataBean.getComments())) {
                trails.clear();
                trails.addAll(prototypeTrailVOs);
                adapter.setDataSource(trails);
            }
        }
        // Example: four empty strings and an empty list leave count at 0, so the empty view takes
        // the place of the header and the list.
        if (count == 0) {
            showEmpty();
        }
    }

    @Override
    public void showAuditResult(String orderId, String auditStatus) {
        if (PatchProxy.proxy(new Object[]{orderId, auditStatus}, this, changeQuickRedirect, false, 17874, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ignores both arguments and shows the load-failure state with its retry button.
        showLoadFailState();
    }

    @Override
    public void showLoadError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17875, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoadFailState();
    }

    @Override
    public void showEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17876, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showEmptyState();
    }

    private void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17877, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike the failure state, the empty state also hides the header block and the retry
        // button.
        topLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        // Visibility and pull mode change only on the first switch away from GONE. The text and
        // image below are set on every call.
        if(null != emptyView && emptyView.getVisibility() == View.GONE){
            emptyView.setVisibility(View.VISIBLE);
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (emptyView != null) {
            emptyView.hideRetryButton();
            emptyView.setEmptyText(getString(R.string.lsy_order_mining_sales_order_audit_trail_empty_view));
            emptyView.setEmptyImage(R.drawable.lsy_order_psc_bg_cart1_empty);
        }
    }
    private void showLoadFailState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17878, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The header keeps its current visibility here and only the list is hidden.
        listView.setVisibility(View.GONE);
        if(null != emptyView && emptyView.getVisibility() == View.GONE){
            emptyView.setVisibility(View.VISIBLE);
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (emptyView != null) {
            emptyView.setEmptyText(getString(R.string.lsy_order_act_cart1_load_fail));
            emptyView.setEmptyImage(R.mipmap.lsy_order_mining_sales_empty_view);
            // The failure state offers retry, whereas the empty state hides the retry button.
            emptyView.showRetryButton();
        }
    }
}
