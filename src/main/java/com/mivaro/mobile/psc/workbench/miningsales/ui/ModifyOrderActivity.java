/*
 * Shows the audit trail of an order: the order and process IDs come from the intent, and an
 * OrderAuditTrailPresenter is asked for the trail once the pull-to-refresh list and its adapter
 * are set up. The presenter callbacks switch the screen between an empty-state view and a
 * load-failed view with retry; both hide the list and turn off pulling. Phone taps reported by the
 * adapter open a call dialog.
 */
package com.mivaro.mobile.psc.workbench.miningsales.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.MiningSalesOrderAuditTrailAdapter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderAuditTrailData;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;
import com.mivaro.mobile.psc.workbench.miningsales.presenter.OrderAuditTrailPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;
import com.mivaro.mobile.psc.workbench.miningsales.view.OrderAuditDetailView;

import java.util.ArrayList;
import java.util.List;

public class ModifyOrderActivity extends SuningActivity
        implements MiningSalesOrderAuditTrailAdapter.OnPhoneClickListener,
        OrderAuditDetailView {

    private List<OrderAuditTrailData.PrototypeTrailVO.DataBean>
            trailItems = new ArrayList<>();

    private LayoutInflater inflater;
    private MiningSalesOrderAuditTrailAdapter adapter;
    private String orderId;
    private String processId;
    private PullToRefreshListView listView;
    private CustomsEmptyView emptyView;

    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_order, true);
        inflater = getLayoutInflater();
        // Extras are read before the request so the IDs are set; views are set up before it
        // because the callbacks touch listView and emptyView.
        readIntentExtras();
        initViews();
        loadAuditTrail();
    }

    private void initViews() {
        setHeaderTitle(R.string.mining_sales_order_audit_trail_title);
        setSatelliteMenuVisible(false);
        listView = (PullToRefreshListView) findViewById(R.id.center_order_follow_list);
        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);
        adapter = new MiningSalesOrderAuditTrailAdapter(this, inflater, this);
        listView.getRefreshableView().setAdapter(adapter);
    }

    public OrderAuditTrailPresenter newPresenter() {
        return new OrderAuditTrailPresenter(this);
    }

    private void readIntentExtras() {
        // With no extras, orderId and processId stay null and are passed to the presenter as null.
        Bundle bundle = getIntent().getExtras();
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = bundle.getString("order_id");
            processId = bundle.getString("process_id");
        }
    }

    private void loadAuditTrail() {
        requestAuditTrail();
    }

    /**
     * The cast holds because createPresenter returns an OrderAuditTrailPresenter.
     */
    private void requestAuditTrail() {
        ((OrderAuditTrailPresenter) presenter).queryAuditTrail(orderId, processId);
    }

    @Override
    public void onPhoneClick(String phone) {
        MiningSalesUtil.showCallDialog(this, phone);
    }

    @Override
    public void showAuditTrail(OrderAuditTrailData auditTrailData) {
    }

    /**
     * Any audit result, whatever its result and message, shows the load-failed view.
     */
    @Override
    public void showAuditResult(String result, String message) {
        showLoadFailed();
    }

    @Override
    public void showNetworkError() {
        showLoadFailed();
    }

    /**
     * The loading callback shows the empty-state view.
     */
    @Override
    public void showLoading() {
        showEmptyState();
    }

    /**
     * The list is always hidden; the empty view is made visible and pulling turned off only when
     * the view was GONE, and the message, image and hidden retry are then set on every call.
     */
    private void showEmptyState() {
        listView.setVisibility(View.GONE);
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (emptyView != null) {
            emptyView.hideRetry();
            emptyView.setMessage(getString(R.string.mining_sales_order_audit_trail_empty_view));
            emptyView.setImage(R.drawable.psc_bg_cart1_empty);
        }
    }

    /**
     * Same as the empty state, but with the load-failure message and image and the retry control
     * shown.
     */
    private void showLoadFailed() {
        listView.setVisibility(View.GONE);
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (emptyView != null) {
            emptyView.setMessage(getString(R.string.act_cart1_load_fail));
            emptyView.setImage(R.mipmap.mining_sales_empty_view);
            emptyView.showRetry();
        }
    }
}
