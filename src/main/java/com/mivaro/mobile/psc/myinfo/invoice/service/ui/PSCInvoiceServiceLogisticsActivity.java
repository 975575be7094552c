/*
 * Shows a service invoice's logistics record: carrier, tracking number, address and a list of
 * steps. onCreate reads the order number and type from the launching intent and asks a
 * LogisticsPresenter, created with this activity as its LogisticsView, to fetch them. Content, an
 * error view and an empty area share the screen, and each state change shows one of them and hides
 * the other two. The error view's retry button and the empty area's refresh button both repeat the
 * same request from the saved intent.
 */
package com.mivaro.mobile.psc.myinfo.invoice.service.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.lsy.sales.common.view.generalview.ListViewForScrollView;
import com.mivaro.mobile.psc.myinfo.invoice.service.adapter.PSCInvoiceServiceLogisticsListAdapter;
import com.mivaro.mobile.psc.myinfo.invoice.service.bean.PSCInvoiceServiceLogisticsResp;
import com.mivaro.mobile.psc.myinfo.invoice.service.presenter.LogisticsPresenter;
import com.mivaro.mobile.psc.myinfo.invoice.service.view.LogisticsView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;

/**
 * <p>
 * 类描述：增值服务物流流程页面
 * </p>
 */
public class PSCInvoiceServiceLogisticsActivity extends SuningActivity implements LogisticsView {

    /**
     * 加载异常相关控件
     */
    private ScrollView contentArea;
    /**
     * Toggled against contentArea and emptyArea by setContentVisible and showEmpty; its retry
     * button is wired in initViews.
     */
    private PSCCart1ErrorView errorView;
    private LinearLayout emptyArea;
    private Button refreshButton;
    /**
     * 控件
     */
    private TextView companyText;
    private TextView expressNoText;
    private TextView addressText;

    private ListViewForScrollView stepList;

    /**
     * 适配器
     */
    private PSCInvoiceServiceLogisticsListAdapter stepAdapter;
    /**
     * intent
     */
    private Intent intent;

    @Override
    public BaseActivityPresenter createPresenter() {
        // The base class keeps this as presenter, and loadData casts it back to
        // LogisticsPresenter, which matches because this returns newPresenter().
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_service_logistics, true);
        setHeaderTitle(R.string.logistics_detail);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        // Kept in a field so retries can read the same extras again.
        intent = getIntent();
        // The request starts before initViews looks the views up, so a LogisticsView callback
        // arriving before initViews returns would find the view fields still null.
        loadData();
        initViews();
    }

    public LogisticsPresenter newPresenter() {
        return new LogisticsPresenter(this);
    }

    /**
     * 拉取数据
     */
    private void loadData() {
        String orderNo = intent.getStringExtra("orderNo");
        String type = intent.getStringExtra("type");
        // Without an order number the page closes; a missing type is passed on as null.
        if (null == orderNo) {
            finish();
            return;
        }
        ((LogisticsPresenter) presenter).requestLogistics(orderNo, type);
    }

    private void initViews() {
        contentArea = findViewById(R.id.ll_getdata_success);
        companyText = findViewById(R.id.tv_logistics_company);
        expressNoText = findViewById(R.id.tv_logistics_id);
        addressText = findViewById(R.id.tv_logistics_address);
        stepList = findViewById(R.id.lv_logistics_list);
        // One adapter is reused across retries; bindLogistics replaces its data only when steps
        // are present.
        stepAdapter = new PSCInvoiceServiceLogisticsListAdapter(this);
        stepList.setAdapter(stepAdapter);
        errorView = findViewById(R.id.invoice_error);
        // Retry and refresh both call loadData, which re-reads the intent extras and requests
        // again.
        errorView.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        emptyArea = findViewById(R.id.invoice_empty_area);
        refreshButton = findViewById(R.id.btn_empty_refresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void showLoading() {
        setContentVisible(true);
    }

    @Override
    public void showNetworkError() {
        // A network error shows the empty area with its refresh button, not the error view.
        showEmpty();
    }

    /**
     * true shows only the error view and false shows only the content area; both branches hide the
     * empty area.
     */
    private void setContentVisible(boolean isVisible) {
        if (isVisible) {
            contentArea.setVisibility(View.GONE);
            emptyArea.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
            emptyArea.setVisibility(View.GONE);
            contentArea.setVisibility(View.VISIBLE);
        }

    }

    private void showEmpty() {
        contentArea.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLogistics(PSCInvoiceServiceLogisticsResp.DataBean.LogisticsInfoBean logisticsBean) {
        // A null record is handled like a network error and shows the empty area.
        if (null != logisticsBean) {
            setContentVisible(false);
            bindLogistics(logisticsBean);
        } else {
            showNetworkError();
        }
    }

    private void bindLogistics(PSCInvoiceServiceLogisticsResp.DataBean.LogisticsInfoBean logisticsBean) {
        // Null fields are set to empty text, which clears any value left from an earlier load.
        if (null != logisticsBean.getLogisticsName()) {
            companyText.setText(logisticsBean.getLogisticsName());
        } else {
            companyText.setText("");
        }
        if (null != logisticsBean.getExpressNo()) {
            expressNoText.setText(logisticsBean.getExpressNo());
        } else {
            expressNoText.setText("");
        }
        if (null != logisticsBean.getReceiveAddr()) {
            addressText.setText(logisticsBean.getReceiveAddr());
        } else {
            addressText.setText("");
        }
        // When steps are null the adapter keeps whatever it held, so a retry that returns no steps
        // still shows the previous list.
        if (null != logisticsBean.getSteps()) {
            stepAdapter.setData(logisticsBean.getSteps());
        }
    }

    @Override
    public String getPagerStatistics() {
        // Fixed page label returned to the base activity.
        return "开票记录-查看物流页_131";
    }

}
