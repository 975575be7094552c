/*
 * Shows the delivery tracking for one rebate. onCreate binds the header labels, reads the rebate
 * number and state from the launching intent, and asks the presenter to load tracking data. The
 * presenter answers through onDataLoaded or onNetworkError. onDataLoaded fills the status, carrier
 * and tracking-number labels and feeds the tracking entries to a list adapter. onNetworkError
 * shows the empty layout. Phone taps inside list rows come back through onPhoneClick, and tapping
 * the edit-number label hands the rebate over to the mailing-invoices screen.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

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
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.sales.rebate.adapter.RebateLogisticsDetailsAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateLogisticsRespBean;
import com.mivaro.mobile.lsy.sales.rebate.presenter.RebateLogisticsPresenter;
import com.mivaro.mobile.lsy.sales.rebate.view.RebateLogisticsDetailsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：返利物流详情
 */
public class RebateLogisticsDetailsActivity extends SuningLsyBaseActivity implements View.OnClickListener, RebateLogisticsDetailsAdapter.PhoneClickListener, RebateLogisticsDetailsView {

    /**
     * Shared hook read by every PatchProxy check below: when an installed patch supports a call,
     * the patched code runs and the original body is skipped or its result replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PullToRefreshListView logisticsListView;
    private LinearLayout emptyLayout;
    private LayoutInflater inflater;
    private RebateLogisticsDetailsAdapter logisticsAdapter;
    /**
     * Created in initData before the first request; onDataLoaded appends to it, and the adapter is
     * handed this same list instance.
     */
    private List<RebateLogisticsRespBean.DataBean.LogisticsListBean> logisticsList;
    private String rebateNo;
    private TextView statusText;
    private TextView nameText;
    private TextView numText;
    private TextView editNumText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22534, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_rebate_logistics_details, true);
        inflater = getLayoutInflater();
        // Order matters: initData sets editNumText visibility, so the views must already be looked
        // up by initViews.
        initViews();
        initData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22535, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setHeaderTitle(R.string.lsy_sales_logistics_details_title);
        setSatelliteMenuVisible(false);
        logisticsListView = (PullToRefreshListView) findViewById(R.id.center_order_follow_list);
        emptyLayout = (LinearLayout) findViewById(R.id.center_order_empty_layout);
        statusText = (TextView) findViewById(R.id.tv_logistics_status);
        nameText = (TextView) findViewById(R.id.tv_logistics_name);
        numText = (TextView) findViewById(R.id.tv_logistics_num);
        editNumText = (TextView) findViewById(R.id.tv_logistics_edit_num);
        // The edit label is the only view given this click listener, so onClick only needs to
        // check for its id.
        editNumText.setOnClickListener(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // The base class keeps this as its presenter field, which requestLogistics casts back to
        // RebateLogisticsPresenter.
        return createLogisticsPresenter();
    }

    public RebateLogisticsPresenter createLogisticsPresenter(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22536, new Class[0], RebateLogisticsPresenter.class);
        if (result.isSupported) {
            return (RebateLogisticsPresenter) result.result;
        }
        return new RebateLogisticsPresenter(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22537, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The exit click event is recorded after the base teardown, once per destroyed screen.
        StatisticsHelper.clickEventByName(PageTrackIds.LOGISTICS_DETAILS_EXIT);
    }

    @Override
    public String getStatisticsTitle() {
        return "物流详情_134";
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without extras there is no rebate number to query, so the screen closes before any
        // request is made.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }
        rebateNo = getIntent().getStringExtra("rebateNo");
        String state = getIntent().getStringExtra("state");
        // Only the exact state strings "3" and "4" hide the edit entry; any other value, including
        // a missing extra (null), leaves it visible.
        if (TextUtils.equals(state, "3") || TextUtils.equals(state, "4")) {
            editNumText.setVisibility(View.GONE);
        } else {
            editNumText.setVisibility(View.VISIBLE);
        }
        logisticsList = new ArrayList<>();
        loadLogistics();
    }

    private void loadLogistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22539, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestLogistics(rebateNo);
    }

    private void requestLogistics(String rebateNo) {
        if (PatchProxy.proxy(new Object[]{rebateNo}, this, changeQuickRedirect, false, 22540, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ((RebateLogisticsPresenter)presenter).loadOrderFollow(rebateNo);
    }

    private void updateList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // First result creates the adapter and attaches it to the pull-to-refresh list's inner
        // view; later results just pass the same list back through setDataSource.
        if (logisticsAdapter == null) {
            logisticsAdapter = new RebateLogisticsDetailsAdapter(getApplicationContext(), logisticsList, inflater, this);
            logisticsListView.getRefreshableView().setAdapter(logisticsAdapter);
        } else {
            logisticsAdapter.setDataSource(logisticsList);
        }
    }

    @Override
    public void onPhoneClick(String phone) {
        if (PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 22542, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Called by the adapter with the phone number of the tapped row; the number is passed to
        // the dial dialog unchanged.
        Utils.dialDialog(this, phone);
    }

    @Override
    public void onDataLoaded(RebateLogisticsRespBean.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 22543, new Class[]{RebateLogisticsRespBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any non-null response hides the empty layout and fills the labels, even when it carries
        // no entries; for example, an empty logistics list still creates an adapter over zero
        // rows. Only a null response shows the empty view.
        if (data != null) {
            if (GeneralUtils.isNotNullOrZeroSize(data.getLogisticsList())) {
                // Entries are appended to what the list already holds rather than replacing it.
                logisticsList.addAll(data.getLogisticsList());
            }
            emptyLayout.setVisibility(View.GONE);
            statusText.setText(data.getWayBillStatus());
            numText.setText(data.getTrackingNo());
            nameText.setText(data.getExpressName());
            updateList();
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22544, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showEmptyView();
    }

    @Override
    public void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This only shows the layout; it is hidden again only when onDataLoaded receives non-null
        // data.
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22546, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.tv_logistics_edit_num) {
            StatisticsHelper.clickEventByName(PageTrackIds.LOGISTICS_DETAILS_EDIT_NUM);
            SuningIntent intent = new SuningIntent(this);
            // The mailing-invoices screen gets the same rebate number plus the fixed flag "0", and
            // this screen finishes so Back does not return to it.
            intent.gotoMailingInvoices(rebateNo, "0");
            finish();
        }
    }
}
