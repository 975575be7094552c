/*
 * Confirms an invoice application before it is submitted. It reads the chosen orders, receiver
 * address and invoice details from the launching Intent, then asks the presenter for a detail
 * summary. It shows the result as a count, total and item list, or as an error panel. The commit
 * button sends everything back through the presenter. Both commit outcomes open the invoice main
 * screen and show a toast.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.custom.view.HeaderView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.myinfo.invoice.main.ui.PSCInvoiceMainActivity;
import com.mivaro.mobile.psc.myinfo.invoice.order.adapter.PSCInvoiceIngDetailAdapter;
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCAffirmInvoiceDetailRespNew;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;
import com.mivaro.mobile.psc.myinfo.invoice.order.presenter.AffirmInvoicePresenter;
import com.mivaro.mobile.psc.myinfo.invoice.order.view.AffirmInvoiceView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;

import java.util.ArrayList;

/**
 * 申请开票明细
 */

public class PSCAffirmOpenInvoiceActivity extends SuningActivity implements View.OnClickListener, AffirmInvoiceView {
    private RelativeLayout mergeLayout;
    private TextView startText;
    private TextView totalMoneyText;
    private ListView invoiceListView;
    private TextView invoiceCountText;
    private TextView invoiceCountMoneyText;
    private Button commitButton;
    private LinearLayout successLayout;
    private PSCCart1ErrorView errorView;

    /**
     * These are submission inputs copied from the launching Intent. Each one stays null if there
     * is no Intent or the matching extra is absent.
     */
    private String invoiceType; //开票类型
    private ArrayList<String> orderIds;
    private String receiverName;
    private String receiverPhone;
    private String receiverAddress;
    private String detailAddress;
    private String provCode;
    private String cityCode;
    private String districtCode;
    private String townCode;
    private String invoiceTitle;
    private String taxNo;
    private PSCTaxInvoiceResp.TaxInvoiceInfo taxInvoiceInfo;

    @Override
    public BaseActivityPresenter createPresenter() {
        // The base class keeps this object as presenter. requestInvoiceDetail and onClick cast it
        // back to AffirmInvoicePresenter, so the two must stay in step.
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_invoice, true);
        setHeaderTitle(R.string.open_invoice_detail);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);

        // The extras must be read before the request, because it uses invoiceType and orderIds.
        // The view callbacks touch fields that are only set by initViews, so no result may be
        // delivered before initViews runs.
        readIntentExtras();
        requestInvoiceDetail();
        initViews();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            invoiceType = intent.getStringExtra("invoiceType");
            orderIds = intent.getStringArrayListExtra("orderList");
            receiverName = intent.getStringExtra("name");
            receiverPhone = intent.getStringExtra("phone");
            receiverAddress = intent.getStringExtra("address");
            detailAddress = intent.getStringExtra("detailAddress");
            provCode = intent.getStringExtra("provCode");
            cityCode = intent.getStringExtra("cityCode");
            districtCode = intent.getStringExtra("districtCode");
            townCode = intent.getStringExtra("townCode");
            invoiceTitle = intent.getStringExtra("invoiceTitle");
            taxNo = intent.getStringExtra("taxNo");
            taxInvoiceInfo = intent.getParcelableExtra("taxInvoiceInfo");
        }
    }

    public AffirmInvoicePresenter buildPresenter() {
        return new AffirmInvoicePresenter(this);
    }

    @Override
    protected void onCreateHeader(HeaderView headerView) {
        headerView.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back tap is reported to statistics before the screen closes.
                StatisticsReporter.trackClick(StatisticsIds.AFFIRM_INVOICE_BACK);
                finish();
            }
        });
    }

    /**
     * Asks the presenter for the selected orders' details. The error panel's retry button also
     * calls this, so it can run more than once per screen.
     */
    private void requestInvoiceDetail() {
        ((AffirmInvoicePresenter) presenter).requestAffirmDetail(invoiceType, orderIds);
    }

    private void initViews() {
        mergeLayout = (RelativeLayout) findViewById(R.id.rl_merge);
        startText = (TextView) findViewById(R.id.start);
        totalMoneyText = (TextView) findViewById(R.id.tv_open_invoice_total_money);
        invoiceListView = (ListView) findViewById(R.id.lv_merge_invoice);
        invoiceCountText = (TextView) findViewById(R.id.tv_open_invoice_count);
        invoiceCountMoneyText = (TextView) findViewById(R.id.tv_open_invoice_count_money);
        commitButton = (Button) findViewById(R.id.btn_commit_invoice);
        successLayout = (LinearLayout) findViewById(R.id.ll_data_success);
        errorView = (PSCCart1ErrorView) findViewById(R.id.error_merge_invoice_view);

        commitButton.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        successLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setState(3);
        errorView.setErrorText("数据获取失败");
        errorView.setRetryText("重试");
        // A new retry listener is attached each time this panel is shown, and tapping it re-issues
        // the detail request.
        errorView.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInvoiceDetail();
            }
        });
    }

    @Override
    public void showNetworkError() {
        successLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // This state shows no retry button, so the user cannot reload from here.
        errorView.setState(2);
        errorView.setErrorText("没有搜索到您要的结果");
        errorView.hideRetryButton();
    }

    @Override
    public void showInvoiceDetail(PSCAffirmInvoiceDetailRespNew detailResp) {
        // A null response is treated like a network error: the success layout is hidden and the
        // error panel is shown instead.
        if (detailResp != null) {
            successLayout.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            bindSummary(detailResp.getData());

            // The adapter is only set when there is at least one order item, so an empty list
            // leaves any earlier adapter in place.
            if (detailResp.getData() != null && GeneralUtils.isNotNullOrZeroSize(detailResp.getData().getOrderItemInvoices())) {
                ImageLoader imageLoader = new ImageLoader(this);
                PSCInvoiceIngDetailAdapter mAdapter = new PSCInvoiceIngDetailAdapter(detailResp.getData().getOrderItemInvoices(), this, imageLoader);
                invoiceListView.setAdapter(mAdapter);
            }

        } else {
            showNetworkError();
        }
    }

    @Override
    public void onCommitSuccess() {
        // Success and failure both open the invoice main screen with invoiceMainType "0" before
        // showing their toast.
        Intent intent = new Intent(PSCAffirmOpenInvoiceActivity.this, PSCInvoiceMainActivity.class);
        intent.putExtra("invoiceMainType", "0");
        startActivity(intent);

        // A type of "0" shows the common-invoice success text. Any other value, including null,
        // shows the tax-invoice text.
        if ("0".equals(invoiceType)) {
            SuningToast.showMessage(PSCAffirmOpenInvoiceActivity.this, R.string.common_invoice_success);
        } else {
            SuningToast.showMessage(PSCAffirmOpenInvoiceActivity.this, R.string.tax_invoice_success);
        }
    }

    @Override
    public void showCommitError(String message) {
        Intent intent = new Intent(PSCAffirmOpenInvoiceActivity.this, PSCInvoiceMainActivity.class);
        intent.putExtra("invoiceMainType", "0");
        startActivity(intent);

        // An empty or null message falls back to the generic invoice_error string.
        if (TextUtils.isEmpty(message)) {
            SuningToast.showMessage(PSCAffirmOpenInvoiceActivity.this, R.string.invoice_error);
        } else {
            SuningToast.showMessage(PSCAffirmOpenInvoiceActivity.this, message);
        }
    }

    private void bindSummary(PSCAffirmInvoiceDetailRespNew.DataBean dataBean) {
        // The summary block is hidden when the data or its item list is null or empty.
        if (dataBean != null && GeneralUtils.isNotNullOrZeroSize(dataBean.getOrderItemInvoices())) {
            mergeLayout.setVisibility(View.VISIBLE);
            // With more than one item, the count comes from the server's orderCount and the merge
            // caption is used. A single item shows "1" with the single-invoice caption.
            if (dataBean.getOrderItemInvoices().size() > 1) {
                invoiceCountText.setText(dataBean.getOrderCount());
                startText.setText(R.string.oid_merge_open_invoice_start);
            } else {
                invoiceCountText.setText("1");
                startText.setText(R.string.oid_single_open_invoice_start);
            }
            // The price is formatted by GeneralUtils and prefixed with ¥; an empty price leaves
            // the previous text unchanged.
            if (!TextUtils.isEmpty(dataBean.getAllPrice())) {
                invoiceCountMoneyText.setText("¥" + GeneralUtils.retained2SignificantFigures(dataBean.getAllPrice()));
            }
        } else {
            mergeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit_invoice: //确定提交
                // Rapid repeated taps are ignored, so one tap submits only once.
                if (!TimesUtils.isFastDoubleClick()) {
                    StatisticsReporter.trackClick(StatisticsIds.AFFIRM_INVOICE_COMMIT);
                    // For type "0", the title and tax number are sent with no tax-invoice info.
                    // Any other type sends empty strings for both plus the parceled
                    // taxInvoiceInfo; the address codes and order ids are sent either way.
                    if ("0".equals(invoiceType)) {
                        ((AffirmInvoicePresenter) presenter).submitInvoice(invoiceType, invoiceTitle, taxNo, receiverName, receiverPhone, receiverAddress, detailAddress, orderIds, null, provCode, cityCode, districtCode, townCode);
                    } else {
                        ((AffirmInvoicePresenter) presenter).submitInvoice(invoiceType, "", "", receiverName, receiverPhone, receiverAddress, detailAddress, orderIds, taxInvoiceInfo, provCode, cityCode, districtCode, townCode);
                    }
                }
                break;
        }
    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0013_pgcate:10009_pgtitle:申请开票明细_lsyshopid_roleid";
    }
}
