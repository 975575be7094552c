/*
 * Shows an order's audit trail in a pull-to-refresh list. onCreate reads the order_id and
 * process_id extras, sets up the header and list, then asks ModifyOrderAuditTrailPresenter to
 * query the trail. Results return through the AuditTrailView2 callbacks: no data shows the empty
 * state, while an audit result or a failed request shows the error state. Phone taps on adapter
 * rows open a phone dialog.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.MiningSalesOrderAuditTrailAdapter;
import com.mivaro.mobile.lsy.order.bean.OrderAuditTrailData;
import com.mivaro.mobile.lsy.order.custom.CustomsEmptyView;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.order.presenter.ModifyOrderAuditTrailPresenter;
import com.mivaro.mobile.lsy.order.util.OrderUtil;
import com.mivaro.mobile.lsy.order.view.AuditTrailView2;

import java.util.ArrayList;
import java.util.List;

public class ModifyOrderActivity extends SuningLsyBaseActivity  implements MiningSalesOrderAuditTrailAdapter.OnPhoneClickListener,AuditTrailView2{

    private PullToRefreshListView auditTrailList;
    private MiningSalesOrderAuditTrailAdapter adapter;
    private LayoutInflater inflater;
    private CustomsEmptyView emptyView;

    private List<OrderAuditTrailData.PrototypeTrailVO.DataBean> trailItems = new ArrayList<OrderAuditTrailData.PrototypeTrailVO.DataBean>();


    /**
     * Both ids stay null when the intent carries no extras, and are passed to the presenter as
     * they are.
     */
    private String orderId;
    private String processId;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_activity_modify_order, true);
        inflater = getLayoutInflater();
        // Runs before loadData so the query has the ids.
        readIntentExtras();
        initViews();
        loadData();
    }

    private void initViews(){
        setHeaderTitle(R.string.lsy_order_mining_sales_order_audit_trail_title);
        setSatelliteMenuVisible(false);
        auditTrailList = (PullToRefreshListView)findViewById(R.id.center_order_follow_list);
        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);
        // The activity serves as both context and phone-click listener for the rows.
        adapter=new MiningSalesOrderAuditTrailAdapter(this,inflater,this);
        auditTrailList.getRefreshableView().setAdapter(adapter);
    }

    public ModifyOrderAuditTrailPresenter newPresenter() {
        return new ModifyOrderAuditTrailPresenter(this);
    }


    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (getIntent()!=null&& getIntent().getExtras()!=null){
            orderId = bundle.getString("order_id");
            processId = bundle.getString("process_id");
        }
    }

    private void loadData() {
        requestAuditTrail();
    }

    /**
     * The cast matches the type createPresenter returns.
     */
    private void requestAuditTrail() {
        ((ModifyOrderAuditTrailPresenter)presenter).queryOrderAuditTrail(orderId,processId);
    }

    @Override
    public void onPhoneClick(String phone) {
        OrderUtil.showPhoneDialog(this,phone);
    }

    @Override
    public void showAuditTrail(OrderAuditTrailData data) {

    }

    @Override
    public void showAuditResult(String resultCode, String resultMsg) {
        // Every audit result, whatever its code, leads to the failure view here.
        showLoadFailed();
    }

    @Override
    public void onRequestFailed() {
        showLoadFailed();
    }

    @Override
    public void onNoData() {
        showEmptyView();
    }

    /**
     * Hides the list. Only when the empty view is still GONE does this make it visible and turn
     * off pull-to-refresh, so repeat calls skip that step. Text and image are set on every call.
     */
    private void showEmptyView() {
        auditTrailList.setVisibility(View.GONE);
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            auditTrailList.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (emptyView != null) {
            emptyView.showEmptyState();
            emptyView.setEmptyText(getString(R.string.lsy_order_mining_sales_order_audit_trail_empty_view));
            emptyView.setEmptyImage(R.drawable.lsy_order_psc_bg_cart1_empty);
        }
    }

    /**
     * Same steps as showEmptyView, but with the failure text and image, and the error state
     * applied after them.
     */
    private void showLoadFailed() {
        auditTrailList.setVisibility(View.GONE);
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            auditTrailList.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (emptyView != null) {
            emptyView.setEmptyText(getString(R.string.lsy_order_act_cart1_load_fail));
            emptyView.setEmptyImage(R.mipmap.lsy_order_mining_sales_empty_view);
            emptyView.showErrorState();
        }
    }
}
