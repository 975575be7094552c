/*
 * Shows the audit trail of one order. onCreate reads the order id, process id, audit status and
 * self-pickup flag from the intent extras and hands them to OrderAuditPresenter.queryAuditTrail,
 * which answers through the OrderAuditView callbacks. showAuditTrail fills a header of up to four
 * message rows and a list of trail entries, and falls back to an empty state when neither has
 * content. The loading and result callbacks show a failure state with a retry control instead.
 * Phone numbers tapped in list rows come back through onPhoneClick and open a call dialog.
 */
package com.mivaro.mobile.psc.workbench.miningsales.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.MiningSalesOrderAuditTrailAdapter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderAuditTrailData;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;
import com.mivaro.mobile.psc.workbench.miningsales.presenter.OrderAuditPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;
import com.mivaro.mobile.psc.workbench.miningsales.view.OrderAuditView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单审核跟踪页面
 */
public class MiningSalesOrderAuditTrailActivity extends SuningActivity implements MiningSalesOrderAuditTrailAdapter.OnPhoneClickListener, OrderAuditView{

    private LayoutInflater inflater;
    private MiningSalesOrderAuditTrailAdapter trailAdapter;
    private PullToRefreshListView refreshListView;
    /**
     * Backing list handed to the adapter; each accepted response clears and refills it in place
     * rather than replacing it.
     */
    private List<OrderAuditTrailData.PrototypeTrailVO.DataBean> trailList = new ArrayList<>();
    private CustomsEmptyView emptyView;

    /**
     * 上方View
     */
    private TextView splitMsgView;
    private TextView splitInfoView;
    private TextView inventoryMsgView;
    private TextView inventoryInfoView;
    private LinearLayout topLayout;

    /**
     * These four extras are passed unchanged to queryAuditTrail; any that is missing stays null.
     */
    private String orderId;//订单号
    private String processId;//流程号
    private String prototypeAuditStatus;//审核状态
    private String selfPickup;//自提
    @Override
    public BaseActivityPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntentExtras must run before loadData, since the query sends the extras, and
        // initViews must run before any callback, because every callback touches the views it
        // looks up.
        setContentView(R.layout.activity_mining_sales_order_audit_trail, true);
        inflater = getLayoutInflater();
        readIntentExtras();
        initViews();
        loadData();
    }

    private void initViews() {
        setHeaderTitle(R.string.mining_sales_order_audit_trail_title);
        setSatelliteMenuVisible(false);

        topLayout = (LinearLayout) findViewById(R.id.ll_part_top);
        splitMsgView = (TextView) findViewById(R.id.tv_part_one);
        splitInfoView = (TextView) findViewById(R.id.tv_part_two);
        inventoryMsgView = (TextView) findViewById(R.id.tv_part_three);
        inventoryInfoView = (TextView) findViewById(R.id.tv_part_four);

        refreshListView = (PullToRefreshListView) findViewById(R.id.center_order_follow_list);
        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);

        // The activity is passed both as context and as OnPhoneClickListener, so phone taps in
        // rows land in onPhoneClick.
        trailAdapter = new MiningSalesOrderAuditTrailAdapter(this, inflater, this);
        refreshListView.getRefreshableView().setAdapter(trailAdapter);
    }

    public OrderAuditPresenter buildPresenter() {
        return new OrderAuditPresenter(this);
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderId = extras.getString("order_id");
            processId = extras.getString("process_id");
            prototypeAuditStatus = extras.getString("prototypeAuditStatus");
            selfPickup = extras.getString("selfPickup");
        }
    }

    /**
     * loadData only forwards to requestAuditTrail, whose cast assumes the inherited presenter is
     * the OrderAuditPresenter that createPresenter returns.
     */
    private void loadData() {
        requestAuditTrail();
    }

    /**
     * 获取审核跟踪列表接口
     */
    private void requestAuditTrail() {
        ((OrderAuditPresenter) presenter).queryAuditTrail(orderId, processId, prototypeAuditStatus, selfPickup);
    }

    @Override
    public void onPhoneClick(String phone) {
        MiningSalesUtil.showCallDialog(this, phone);
    }

    /**
     * 展示审核跟踪列表
     */
    @Override
    public void showAuditTrail(OrderAuditTrailData trailData) {
        // A response without a data object is shown as the empty state.
        OrderAuditTrailData.PrototypeTrailVO trailVO = trailData.getData();
        if (trailVO == null) {
            showNetworkError();
            return;
        }
        String msg1 = trailVO.getSplitMsg();
        String msg2 = trailVO.getSplitInfo();
        String msg3 = trailVO.getInventoryMsg();
        String msg4 = trailVO.getInventoryInfo();
        // Counts the header rows shown, and each message that is null or empty hides its row. For
        // example, split message "A", empty split info, null inventory message and inventory info
        // "B" give two visible rows, so the header stays visible.
        int numVisible = 0;
        if (TextUtils.isEmpty(msg1)) {
            splitMsgView.setVisibility(View.GONE);
        } else {
            numVisible++;
            splitMsgView.setVisibility(View.VISIBLE);
            splitMsgView.setText(msg1);
        }
        if (TextUtils.isEmpty(msg2)) {
            splitInfoView.setVisibility(View.GONE);
        } else {
            numVisible++;
            splitInfoView.setVisibility(View.VISIBLE);
            splitInfoView.setText(msg2);
        }
        if (TextUtils.isEmpty(msg3)) {
            inventoryMsgView.setVisibility(View.GONE);
        } else {
            numVisible++;
            inventoryMsgView.setVisibility(View.VISIBLE);
            inventoryMsgView.setText(msg3);
        }
        if (TextUtils.isEmpty(msg4)) {
            inventoryInfoView.setVisibility(View.GONE);
        } else {
            numVisible++;
            inventoryInfoView.setVisibility(View.VISIBLE);
            inventoryInfoView.setText(msg4);
        }
        if (numVisible > 0) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }

        // A non-empty trail list counts as content even when it is not loaded: only the first
        // entry is checked, and the adapter is refilled only if that entry has comments. So four
        // empty messages plus one entry without comments give numVisible 1, no empty state, and
        // the list keeps its previous rows.
        List<OrderAuditTrailData.PrototypeTrailVO.DataBean> trailVO1 = trailVO.getSoaActivityInstanceList();
        if (GeneralUtils.isNotNullOrZeroSize(trailVO1)) {
            numVisible++;
            OrderAuditTrailData.PrototypeTrailVO.DataBean temp = trailVO1.get(0);//只检查第一条
            if (temp != null && GeneralUtils.isNotNullOrZeroSize(temp.getComments())) {
                trailList.clear();
                trailList.addAll(trailVO1);
                trailAdapter.setDataSource(trailList);
            }
        }
        // The empty state appears only when there is no header row and no trail list at all.
        if (numVisible == 0) {
            showNetworkError();
        }
    }

    /**
     * The result callback and the loading callback both show the load-failure state with a retry
     * control, whatever the status and message.
     */
    @Override
    public void showAuditResult(String status, String msg) {
        showLoadFailState();
    }

    @Override
    public void showLoading() {
        showLoadFailState();
    }

    @Override
    public void showNetworkError() {
        showEmptyState();
    }

    /**
     * Hides the header and the list and shows the empty message without retry. Pull mode is
     * disabled only when the empty view switches from gone to visible, so repeated calls do not
     * set it again.
     */
    private void showEmptyState() {
        topLayout.setVisibility(View.GONE);
        refreshListView.setVisibility(View.GONE);
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (emptyView != null) {
            emptyView.hideRetry();
            emptyView.setMessage(getString(R.string.mining_sales_order_audit_trail_empty_view));
            emptyView.setImage(R.drawable.psc_bg_cart1_empty);
        }
    }

    /**
     * Unlike showEmptyState, this leaves the header's visibility unchanged, uses the load-failure
     * text and image, and shows the retry control.
     */
    private void showLoadFailState() {
        refreshListView.setVisibility(View.GONE);
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (emptyView != null) {
            emptyView.setMessage(getString(R.string.act_cart1_load_fail));
            emptyView.setImage(R.mipmap.mining_sales_empty_view);
            emptyView.showRetry();
        }
    }
}
