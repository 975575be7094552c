/*
 * Shows the logistics tracking for one ticket bill. onCreate binds the views; readIntent then
 * takes the ticketBillNo and state extras and asks the OrderFollowPresenter for tracking data. The
 * presenter answers through showLogistics, which appends the entries to logisticsList, fills in
 * status, tracking number and carrier name, and builds or refreshes the list adapter. The
 * edit-number link opens the invoice mailing screen and closes this one. initViews must run before
 * readIntent, because readIntent sets the visibility of editNumText.
 */
package com.mivaro.mobile.psc.myinfo.rebate.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.rebate.adapter.RebateLogisticsDetailsAdapter;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateLogisticsRespBean;
import com.mivaro.mobile.psc.myinfo.rebate.presenter.OrderFollowPresenter;
import com.mivaro.mobile.psc.myinfo.rebate.view.RebateLogisticsView;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

public class RebateLogisticsDetailsActivity extends SuningActivity implements View.OnClickListener, RebateLogisticsDetailsAdapter.PhoneClickListener, RebateLogisticsView {

    private PullToRefreshListView listView;
    private RebateLogisticsDetailsAdapter adapter;
    /**
     * Created in readIntent before the request is made. showLogistics appends to it, and the
     * adapter is given this same list.
     */
    private List<RebateLogisticsRespBean.DataBean.LogisticsListBean> logisticsList;
    private LayoutInflater layoutInflater;
    private String ticketBillNo;
    private LinearLayout emptyLayout;
    private TextView statusText;
    private TextView nameText;
    private TextView numberText;
    private TextView editNumText;

    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate_logistics_details, true);
        layoutInflater = getLayoutInflater();
        // Views are bound first, because readIntent sets the visibility of the edit link and
        // triggers the request whose result fills these views.
        initViews();
        readIntent();
    }

    private void initViews() {
        setHeaderTitle(R.string.logistics_details_title);
        setSatelliteMenuVisible(false);
        listView = (PullToRefreshListView) findViewById(R.id.center_order_follow_list);
        emptyLayout = (LinearLayout) findViewById(R.id.center_order_empty_layout);
        statusText = (TextView) findViewById(R.id.tv_logistics_status);
        nameText = (TextView) findViewById(R.id.tv_logistics_name);
        numberText = (TextView) findViewById(R.id.tv_logistics_num);
        editNumText = (TextView) findViewById(R.id.tv_logistics_edit_num);
        editNumText.setOnClickListener(this);
    }


    public OrderFollowPresenter newPresenter() {
        return new OrderFollowPresenter(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The exit is tracked on every destroy, including the finish calls after missing extras
        // and after the edit link.
        StatisticsReporter.trackClick(StatisticsIds.LOGISTICS_DETAILS_EXIT);
    }

    @Override
    public String getPagerStatistics() {
        return "物流详情_134";
    }

    private void readIntent() {
        // Without extras the screen closes at once and no request is made.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }
        ticketBillNo = getIntent().getStringExtra("ticketBillNo");
        String state = getIntent().getStringExtra("state");
        // States "3" and "4" hide the edit-number link. Any other state, including a missing one,
        // shows it.
        if (TextUtils.equals(state, "3") || TextUtils.equals(state, "4")) {
            editNumText.setVisibility(View.GONE);
        } else {
            editNumText.setVisibility(View.VISIBLE);
        }
        logisticsList = new ArrayList<>();
        requestLogistics();
    }

    private void requestLogistics() {
        loadLogistics(ticketBillNo);
    }

    // 物流信息列表
    private void loadLogistics(String ticketBillNo) {
        ((OrderFollowPresenter) presenter).loadOrderFollow(ticketBillNo);
    }

    private void refreshAdapter() {
        if (adapter == null) {
            // The adapter is built with the application context and the activity's list. Later
            // calls pass that same list again through setDataSource.
            adapter = new RebateLogisticsDetailsAdapter(getApplicationContext(), this.logisticsList, layoutInflater, this);
            listView.getRefreshableView().setAdapter(adapter);
        } else {
            adapter.setDataSource(this.logisticsList);
        }
    }

    @Override
    public void onPhoneClick(String number) {
        MiningSalesUtil.showCallDialog(this, number);
    }

    @Override
    public void showLogistics(RebateLogisticsRespBean.DataBean data) {
        if (data != null) {
            if (GeneralUtils.isNotNullOrZeroSize(data.getLogisticsList())) {
                // Entries are appended rather than replaced, so a second response adds to the rows
                // already held.
                logisticsList.addAll(data.getLogisticsList());
            }
            // Any non-null data hides the empty layout, even when it carries no entries.
            emptyLayout.setVisibility(View.GONE);
            statusText.setText(data.getWayBillStatus());
            numberText.setText(data.getTrackingNo());
            nameText.setText(data.getExpressName());
            refreshAdapter();
        } else {
            // Null data falls back to showing the empty layout.
            showNetworkError();
        }
    }

    @Override
    public void showLoading() {
        // Loading reuses showNetworkError, which shows the empty layout.
        showNetworkError();
    }

    @Override
    public void showNetworkError() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_logistics_edit_num: //编写单号 邮寄发票
                StatisticsReporter.trackClick(StatisticsIds.LOGISTICS_EDIT_NUMBER_CLICK);
                // Opens invoice mailing with this bill number and "0", then finishes, so going
                // back from that screen skips this one.
                new AppNavigator(this).openMailingInvoices(ticketBillNo, "0");
                finish();
                break;
        }
    }
}
