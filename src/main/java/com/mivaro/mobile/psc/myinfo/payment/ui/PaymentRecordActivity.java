/*
 * Shows the merchant's payment records in a pull-to-refresh list, with an invoice action on each
 * record and a header button that opens the invoice screen. onCreate, each pull-down and each
 * refresh tap all call loadPaymentList, which passes the merchant customer number and a fixed
 * paymentStatus to the presenter. The presenter answers through showPaymentList or onLoadFailed.
 * Only request type 1 is acted on, and a non-empty result replaces the shown records after
 * duplicates are removed.
 */
package com.mivaro.mobile.psc.myinfo.payment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.constants.UrlConstants;
import com.mivaro.mobile.psc.common.custom.view.HeaderView;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.invoice.main.ui.PSCInvoiceMainActivity;
import com.mivaro.mobile.psc.myinfo.payment.adapter.PaymentRecordAdapter;
import com.mivaro.mobile.psc.myinfo.payment.bean.PaymentBean;
import com.mivaro.mobile.psc.myinfo.payment.listener.InvoiceClickListener;
import com.mivaro.mobile.psc.myinfo.payment.presenter.PaymentPresenter;
import com.mivaro.mobile.psc.myinfo.payment.utils.PaymentListUtils;
import com.mivaro.mobile.psc.myinfo.payment.view.PaymentRecordView;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费记录-------UI层
 */
public class PaymentRecordActivity extends SuningActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, InvoiceClickListener, PaymentRecordView {

    private PullToRefreshListView listView;
    private PaymentRecordAdapter adapter;
    private View emptyView;
    private LinearLayout errorLayout;
    private TextView refreshButton;
    private Context context;
    /**
     * This is the list first given to the adapter. showPaymentList later reassigns it to a new
     * de-duplicated list and passes that list to updateShowList.
     */
    private List<PaymentBean> paymentList = new ArrayList<>();

    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_pay_record, true);
        setHeaderTitle(R.string.payment_record);
        setSatelliteMenuVisible(false);
        initViews(); // 初始化组件
        loadPaymentList(); // 初始化数据
    }

    @Override
    protected void onCreateHeader(HeaderView headerView) {
        super.onCreateHeader(headerView);
        headerView.addTextButton(R.string.to_billing, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, PSCInvoiceMainActivity.class);
                // The invoice main screen is opened with invoiceMainType set to "1".
                intent.putExtra("invoiceMainType", "1");
                startActivity(intent);
            }
        }).setTextColor(getResources().getColor(R.color.pub_color_444444));
    }

    /**
     * 初始化界面
     */
    private void initViews() {

        listView = (PullToRefreshListView) findViewById(R.id.lv_pay_record);
        adapter = new PaymentRecordAdapter(this, paymentList, this);
        listView.setAdapter(adapter);
        emptyView = findViewById(R.id.empty_text);
        listView.setEmptyView(emptyView);
        // 错误显示
        errorLayout = (LinearLayout) findViewById(R.id.main_error_ll);
        refreshButton = (TextView) findViewById(R.id.tv_refresh);
        refreshButton.setOnClickListener(this);
        // Only pull from the start is enabled, so pull-down drives reloads and onPullUpToRefresh
        // is left empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        // For any user type other than "0", the empty view is made visible straight away.
        if (!"0".equals(getPSCUserService().getUserType())) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载缴费记录列表
     */
    private void loadPaymentList() {
        List<NameValuePair> bodyParam = new ArrayList<>();
        bodyParam.add(new BasicNameValuePair("merchantCustNo", getPSCUserService().getMerchantCustNo()));
        bodyParam.add(new BasicNameValuePair("paymentStatus", "2"));

        ((PaymentPresenter) presenter).loadPaymentList(bodyParam);// 获取缴费记录列表
    }

    public PaymentPresenter newPresenter() {
        return new PaymentPresenter(this);
    }

    @Override
    public void showLoading() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showPaymentList(List<PaymentBean> list, int requestType) {

        switch (requestType) {
            case 1:
                // A null or empty list leaves the shown records and the refresh indicator as they
                // are.
                if (GeneralUtils.isNotNullOrZeroSize(list)) {
                    listView.onRefreshComplete();
                    listView.setVisibility(View.VISIBLE);
                    adapter.clearData();
                    paymentList.clear();
                    // removeDuplicates compares beans with equals, so the first copy of each
                    // record is kept and order is preserved.
                    paymentList = PaymentListUtils.removeDuplicates(list);
                    adapter.updateShowList(paymentList);
                }
                break;
        }
    }

    @Override
    public void onLoadFailed(int requestType) {
        // On failure the refresh indicator is stopped and the shown records are cleared.
        listView.onRefreshComplete();
        listView.setVisibility(View.VISIBLE);
        paymentList.clear();
        adapter.updateShowList(paymentList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh:
                // The error layout is hidden before the retry so it does not stay over the
                // reloaded list.
                errorLayout.setVisibility(View.GONE);
                loadPaymentList();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPaymentList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onInvoiceClick(String orderNo) {
        // The URL is built as invoiceHost plus invoiceApply plus "orderNo=" and the order number,
        // so invoiceApply has to end where a query parameter can follow.
        StringBuffer buffer = new StringBuffer(AppConfig.invoiceHost + UrlConstants.invoiceApply);
        String url = buffer.append("orderNo=").append(orderNo).toString();

        new AppNavigator(this).openWebViewWithStatistics(url);
    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0062_pgcate:10009_pgtitle:个人中心-缴费记录_lsyshopid_roleid";
    }

}
