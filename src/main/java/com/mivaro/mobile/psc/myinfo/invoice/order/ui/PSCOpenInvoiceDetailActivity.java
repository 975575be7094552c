/*
 * Shows the outcome of an invoice application. It reads the invoice ids and an in-progress flag
 * from the launching intent and asks the presenter for the details. The presenter then calls back
 * either to fill the success layout or to switch to the error view. The success layout holds the
 * invoice count, total amount, shipping info and the order list. loadDetail runs before initViews,
 * so the view fields are set only once onCreate has finished. The retry button calls loadDetail
 * again with the same intent.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.invoice.order.adapter.PSCInvoiceResultDetailAdapter;
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCInvoiceResultDetailResp;
import com.mivaro.mobile.psc.myinfo.invoice.order.presenter.InvoiceResultPresenter;
import com.mivaro.mobile.psc.myinfo.invoice.order.view.InvoiceResultView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;

import java.util.List;

/**
 * 开票详情页面
 */
public class PSCOpenInvoiceDetailActivity extends SuningActivity implements InvoiceResultView {
    private TextView tvOpenInvoiceNum;
    private TextView tvMergeInvoiceSum;
    private TextView tvSingleInvoiceSum;
    private ListView listOrders;
    private LinearLayout llDataSuccess;
    private PSCCart1ErrorView errorView;
    private RelativeLayout rlMerge;
    private RelativeLayout rlSingle;
    /**
     * Kept from onCreate so that a retry from the error view can read the same extras again.
     */
    private Intent intent;
    private TextView tvStart;
    private TextView tvSendStatus;
    private TextView tvType;
    private TextView tvCode;
    private TextView tvNum;
    private TextView tvPerson;
    private TextView tvWay;
    private TextView tvSendOrder;
    private TextView tvSendTime;
    /**
     * Read from the "isStateIng" extra, defaulting to false. Only initViews uses it, to hide
     * rlMerge while the state is in progress.
     */
    private boolean isIngState;
    private LinearLayout llSendStatus;

    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_invoice_detail, true);
        setHeaderTitle(R.string.open_invoice_detail);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        // The intent must be set before loadDetail, which dereferences it.
        intent = getIntent();
        loadDetail();
        initViews();
    }

    public InvoiceResultPresenter newPresenter() {
        return new InvoiceResultPresenter(this);
    }

    /**
     * With no extras, both ids stay null and are still sent to the presenter, and isIngState keeps
     * its current value.
     */
    private void loadDetail() {
        String invoiceSn = null;
        String invoiceSerialNo = null;
        if (intent.getExtras() != null) {
            invoiceSn = intent.getStringExtra("invoiceSn");
            invoiceSerialNo = intent.getStringExtra("invoiceSerialNo");
            isIngState = intent.getBooleanExtra("isStateIng", false);
        }

        ((InvoiceResultPresenter) presenter).requestInvoiceResultDetail(invoiceSn, invoiceSerialNo);
    }

    private void initViews() {
        tvSendStatus = (TextView) findViewById(R.id.tv_send_status_value);
        tvType = (TextView) findViewById(R.id.tv_type_value);
        tvCode = (TextView) findViewById(R.id.tv_code_value);
        tvNum = (TextView) findViewById(R.id.tv_num_value);
        tvPerson = (TextView) findViewById(R.id.tv_person_value);
        tvWay = (TextView) findViewById(R.id.tv_way_value);
        tvSendOrder = (TextView) findViewById(R.id.tv_send_order_value);
        tvSendTime = (TextView) findViewById(R.id.tv_send_time_value);

        rlMerge = (RelativeLayout) findViewById(R.id.rl_merge);
        tvStart = (TextView) findViewById(R.id.tv_start);
        rlSingle = (RelativeLayout) findViewById(R.id.rl_single);
        llDataSuccess = (LinearLayout) findViewById(R.id.ll_getdata_success);
        tvOpenInvoiceNum = (TextView) findViewById(R.id.tv_open_invoice_num);
        tvMergeInvoiceSum = (TextView) findViewById(R.id.tv_merge_invoice_sum);
        tvSingleInvoiceSum = (TextView) findViewById(R.id.tv_single_invoice_sum);
        listOrders = (ListView) findViewById(R.id.lv_order_list);
        llSendStatus = (LinearLayout) findViewById(R.id.ll_send_status);
        errorView = (PSCCart1ErrorView) findViewById(R.id.error_invoice_result_view);

        // rlMerge is hidden only when isIngState is true and shown otherwise; a missing view is
        // skipped.
        if (rlMerge != null) {
            if (isIngState) {
                rlMerge.setVisibility(View.GONE);
            } else {
                rlMerge.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null bean hides the whole shipping status block. Otherwise every field is filled from the
     * bean.
     */
    private void showInvoiceDetail(PSCInvoiceResultDetailResp.DataBean.InvoiceDetialVo bean) {
        if (bean != null) {
            llSendStatus.setVisibility(View.VISIBLE);
            tvType.setText(bean.getInvoiceType());
            tvCode.setText(bean.getInvoiceId());
            showInvoiceCode(bean);
            tvPerson.setText(bean.getReceiverInfo());
            tvWay.setText(bean.getMailType());
            tvSendOrder.setText(bean.getMailNumber());
            tvSendTime.setText(bean.getMailTime());
        } else {
            llSendStatus.setVisibility(View.GONE);
        }
    }

    /**
     * The code string is split on "/", and up to three parts are shown unchanged. With more parts
     * they are rejoined three per line and empty parts are dropped. "A/B/C/D/E" becomes "A/B/C",
     * newline, "D/E". Grouping counts array indexes, so with empty parts "A//B/C/D" becomes "A/B",
     * newline, "C/D".
     */
    private void showInvoiceCode(PSCInvoiceResultDetailResp.DataBean.InvoiceDetialVo bean) {
        String data = bean.getInvoiceCode() == null ? "" : bean.getInvoiceCode();
        String[] invoiceCodes = data.split("/");
        if (invoiceCodes.length > 3) {
            StringBuffer dataBuffer = new StringBuffer();
            for (int i = 0; i < invoiceCodes.length; i++) {
                String invoiceCode = invoiceCodes[i];
                if (!TextUtils.isEmpty(invoiceCode)) {
                    dataBuffer.append(invoiceCode);
                    if (i < invoiceCodes.length - 1) {
                        if ((i + 1) % 3 == 0) {
                            dataBuffer.append("\n");
                        } else {
                            dataBuffer.append("/");
                        }
                    }
                }
            }
            tvNum.setText(dataBuffer.toString().trim());
        } else {
            tvNum.setText(data);
        }
    }

    /**
     * Despite its name, this callback shows error state 3 with a retry button, and the button
     * reruns loadDetail with the original intent.
     */
    @Override
    public void showLoading() {
        llDataSuccess.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setState(3);
        errorView.setErrorText("数据获取失败");
        errorView.setRetryText("重试");
        errorView.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });
    }

    /**
     * Error state 2 shows a "no results" text without a retry button. showResultDetail also uses
     * this state when the response has no data.
     */
    @Override
    public void showNetworkError() {
        llDataSuccess.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setState(2);
        errorView.setErrorText("没有搜索到您要的结果");
        errorView.hideRetryButton();
    }

    @Override
    public void showResultDetail(PSCInvoiceResultDetailResp detail) {
        // A response without data is treated as the no-result case instead of filling the layout.
        if (detail.getData() != null) {
            llDataSuccess.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            // A null quantity or an empty amount leaves that text view as the layout set it. The
            // amount is shown with a yen sign in front of the formatted value.
            if (detail.getData().getInvoiceQuntity() != null) {
                tvOpenInvoiceNum.setText(detail.getData().getInvoiceQuntity());
            }
            if (!TextUtils.isEmpty(detail.getData().getInvoiceAmount())) {
                tvMergeInvoiceSum.setText("\u00a5" + GeneralUtils.retained2SignificantFigures(detail.getData().getInvoiceAmount()));
            }
            showInvoiceDetail(detail.getData().getInvoiceDetialVo());
            List<PSCInvoiceResultDetailResp.DataBean.OrdersBean> data = detail.getData().getOrders();
            // A null or empty order list leaves the list view's current adapter in place, which
            // means no adapter on the first load.
            if (GeneralUtils.isNotNullOrZeroSize(data)) {
                ImageLoader mImageLoader = new ImageLoader(this);
                PSCInvoiceResultDetailAdapter adapter = new PSCInvoiceResultDetailAdapter(data, this, mImageLoader, detail.getData().getOmsOrderItemNo());
                listOrders.setAdapter(adapter);
            }
        } else {
            showNetworkError();
        }
    }

    @Override
    public String getPagerStatistics() {
        return "pageid:lsysh0013_pgcate:10009_pgtitle:申请开票明细_lsyshopid_roleid";
    }
}
