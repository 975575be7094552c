/*
 * Shows the details of one invoice application: header totals, the paper or electronic invoice
 * with its codes, the delivery details and the list of orders it covers. The invoice keys come
 * from the launching intent and go to an InvoiceResultPresenter. Its callbacks here either fill
 * the success layout or replace it with an error view, which offers a retry or shows an
 * empty-result message. A button in the electronic block opens PSCLookUpElectronicActivity with
 * the invoice image URLs kept from the last response.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.ToastUtil;
import com.mivaro.mobile.lsy.sales.common.view.generalview.PSCCart1ErrorView;
import com.mivaro.mobile.lsy.sales.invoice.order.adapter.PSCInvoiceResultDetailAdapter;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCInvoiceResultDetailResp;
import com.mivaro.mobile.lsy.sales.invoice.order.presenter.InvoiceResultPresenter;
import com.mivaro.mobile.lsy.sales.invoice.order.view.InvoiceResultView;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票明细页面
 */
public class PSCOpenInvoiceDetailActivity extends SuningLsyBaseActivity implements InvoiceResultView {

    /**
     * Robust patch redirect, checked by the PatchProxy call at the top of each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Launching intent, cached in onCreate before requestInvoiceDetail reads its extras.
     */
    private Intent intent;
    /**
     * Only one of successLayout and errorView is made visible by the result callbacks.
     */
    private LinearLayout successLayout;
    private PSCCart1ErrorView errorView;
    //发票类型View
    private TextView sendStatusView;
    private TextView typeView;
    private TextView codeView;
    private TextView numView;

    /**
     * Paper-invoice block; bindInvoiceInfo shows it or the electronic block, never both.
     */
    private LinearLayout invoiceInfoLayout;
    private LinearLayout electronicInfoLayout;
    private TextView electronicTypeView;
    private TextView electronicCodeView;
    private TextView electronicNumView;
    private TextView lookUpElectronicView;

    //快递View
    private TextView personView;
    private TextView wayView;
    private TextView sendOrderView;
    private TextView sendTimeView;
    //合并开票金额
    private RelativeLayout mergeLayout;
    private TextView startView;
    private RelativeLayout singleLayout;
    private TextView openNumView;
    private TextView mergeSumView;
    private TextView singleSumView;
    private ListView orderListView;

    /**
     * True when the intent marks the application as in progress. It is set before initViews, which
     * reads it to hide the merge block.
     */
    private boolean isIngState;
    private ArrayList<String> invoiceUrlList;
    /**
     * Image URLs from the last response with invoice details. A later response without details
     * leaves the earlier list in place, and the look-up button reads this list.
     */
    private ArrayList<String> invoiceImageUrlList;

    @Override
    public BasePresenter createPresenter() {
        // The handlers cast the inherited presenter field to InvoiceResultPresenter, so this must
        // return that type.
        return initPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21564, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_open_invoice_detail, true);
        setHeaderTitle(R.string.lsy_sales_open_invoice_detail);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);

        intent = getIntent();
        // Must run before initViews, because it sets isIngState from the intent and initViews
        // reads that flag to show or hide mergeLayout.
        requestInvoiceDetail();
        initViews();
    }

    /**
     * 创建Presenter
     */
    public InvoiceResultPresenter initPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21565, new Class[0], InvoiceResultPresenter.class);
        if (proxyResult.isSupported) {
            return (InvoiceResultPresenter) proxyResult.result;
        }
        // The presenter gets this activity as its view, so its results reach showResultDetail,
        // showEmpty and showLoadError.
        return new InvoiceResultPresenter(this);
    }

    /**
     * 请求开票明细
     */
    private void requestInvoiceDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21566, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no extras, both keys stay null and are still sent, and isIngState keeps its current
        // value, which is false at first.
        String invoiceSn = null;
        String invoiceSerialNo = null;
        if(intent.getExtras() != null){
            invoiceSn = intent.getStringExtra("invoiceSn");
            invoiceSerialNo = intent.getStringExtra("invoiceSerialNo");
            isIngState = intent.getBooleanExtra("isStateIng",false);
        }
        ((InvoiceResultPresenter) presenter).requestInvoiceDetail(invoiceSn, invoiceSerialNo);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21567, new Class[0], Void.TYPE).isSupported) {
            //发票部分
            sendStatusView = (TextView) findViewById(R.id.tv_send_status_value);
            typeView = (TextView) findViewById(R.id.tv_type_value);
            codeView = (TextView) findViewById(R.id.tv_code_value);
            numView = (TextView) findViewById(R.id.tv_num_value);
            //电子发票
            electronicTypeView = (TextView) findViewById(R.id.tv_type_value_electronic);
            electronicCodeView = (TextView) findViewById(R.id.tv_code_value_electronic);
            electronicNumView = (TextView) findViewById(R.id.tv_num_value_electronic);
            lookUpElectronicView = (TextView) findViewById(R.id.tv_look_up_electronic);

            //配送信息
            personView = (TextView) findViewById(R.id.tv_person_value);
            wayView = (TextView) findViewById(R.id.tv_way_value);
            sendOrderView = (TextView) findViewById(R.id.tv_send_order_value);
            sendTimeView = (TextView) findViewById(R.id.tv_send_time_value);
            //合并开票金额
            mergeLayout = (RelativeLayout) findViewById(R.id.rl_merge);
            startView = (TextView) findViewById(R.id.tv_start);
            singleLayout = (RelativeLayout) findViewById(R.id.rl_single);
            //获取发票申请头部信息
            successLayout = (LinearLayout) findViewById(R.id.ll_getdata_success);
            openNumView = (TextView) findViewById(R.id.tv_open_invoice_num);
            mergeSumView = (TextView) findViewById(R.id.tv_merge_invoice_sum);
            singleSumView = (TextView) findViewById(R.id.tv_single_invoice_sum);
            //发票详情列表
            orderListView = (ListView) findViewById(R.id.lv_order_list);
            invoiceInfoLayout = (LinearLayout) findViewById(R.id.ll_invoice_info);
            electronicInfoLayout = (LinearLayout) findViewById(R.id.ll_invoice_info_electronic);
            //错误信息页面
            errorView = (PSCCart1ErrorView) findViewById(R.id.error_invoice_result_view);
            // The merge block is shown only when the application is not in progress.
            if(mergeLayout != null){
                if(isIngState){//如果是申请中则隐藏起始
                    mergeLayout.setVisibility(View.GONE);
                }else{
                    mergeLayout.setVisibility(View.VISIBLE);
                }
            }
            //查看电子发票
            lookUpElectronicView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer opens only for a non-empty image list, passed under the key
                    // invoice_url_list; a null or empty list shows a toast instead.
                    if(GeneralUtils.isNotNullOrZeroSize(invoiceImageUrlList)){
                        // This local intent hides the cached launch-intent field inside the
                        // listener.
                        Intent intent = new Intent(PSCOpenInvoiceDetailActivity.this,PSCLookUpElectronicActivity.class);
                        intent.putStringArrayListExtra("invoice_url_list", invoiceImageUrlList);
                        startActivity(intent);
                    }else{
                        ToastUtil.showMessage(PSCOpenInvoiceDetailActivity.this,"发票信息有误");
                    }
                }
            });
        }
    }

    /**
     * 绑定发票信息
     */
    private void bindInvoiceInfo(PSCInvoiceResultDetailResp.DataBean.InvoiceDetialVo invoiceDetail){
        if (PatchProxy.proxy(new Object[]{invoiceDetail}, this, changeQuickRedirect, false, 21568, new Class[]{PSCInvoiceResultDetailResp.DataBean.InvoiceDetialVo.class}, Void.TYPE).isSupported) {
            return;
        }
        if(invoiceDetail != null){
            //区分电子发票
            if("1".equals(invoiceDetail.getElectronicInvoiceFlag())){
                electronicInfoLayout.setVisibility(View.VISIBLE);
                invoiceInfoLayout.setVisibility(View.GONE);
            }else{
                invoiceInfoLayout.setVisibility(View.VISIBLE);
                electronicInfoLayout.setVisibility(View.GONE);
            }
            // Both blocks get the same type and id, so the values are right whichever block is
            // visible.
            typeView.setText(invoiceDetail.getInvoiceDesc());
            codeView.setText(invoiceDetail.getInvoiceId());

            electronicTypeView.setText(invoiceDetail.getInvoiceDesc());
            electronicCodeView.setText(invoiceDetail.getInvoiceId());

            bindInvoiceCode(invoiceDetail);
            //配送信息
            personView.setText(invoiceDetail.getReceiverInfo());
            wayView.setText(invoiceDetail.getMailType());
            sendOrderView.setText(invoiceDetail.getMailNumber());
            sendTimeView.setText(invoiceDetail.getMailTime());
        }else{
            // With no invoice detail, both invoice blocks are hidden and the delivery views keep
            // their old text.
            invoiceInfoLayout.setVisibility(View.GONE);
            electronicInfoLayout.setVisibility(View.GONE);
        }
    }

    /***** 显示发票号信息*/
    private void bindInvoiceCode(PSCInvoiceResultDetailResp.DataBean.InvoiceDetialVo invoiceDetail) {
        if (PatchProxy.proxy(new Object[]{invoiceDetail}, this, changeQuickRedirect, false, 21569, new Class[]{PSCInvoiceResultDetailResp.DataBean.InvoiceDetialVo.class}, Void.TYPE).isSupported) {
            return;
        }
        // An invoice with no code yet shows an empty code.
        String invoiceCode = invoiceDetail.getInvoiceCode() == null ? "" : invoiceDetail.getInvoiceCode(); //发票号
        // Codes are separated by "/". Split drops trailing empty parts, so "A/B/" gives two parts.
        String data[] = invoiceCode.split("/");
        // Three codes or fewer are shown exactly as received, including an empty code.
        if (data.length > 3) {
            StringBuffer invoiceStr = new StringBuffer();
            int size = data.length;
            // Rejoins the codes with "/" and starts a new line after every third index. For
            // example, "A/B/C/D/E" becomes "A/B/C", a line break, then "D/E".
            for (int i = 0; i < size; i++) {
                String invoiceNo = data[i];
                // Empty parts are skipped, but line breaks still follow the index. So "A//B/C"
                // gives parts A, empty, B, C, and the output is "A/B", a break, then "C".
                if (!TextUtils.isEmpty(invoiceNo)) {
                    invoiceStr.append(invoiceNo);
                    // No separator follows the last part.
                    if (i < size - 1) {
                        //每3个发票号换行
                        int n = i + 1;
                        if (n % 3 == 0) {
                            invoiceStr.append("\n");
                        } else {
                            invoiceStr.append("/");
                        }
                    }
                }
            }
            // Trim removes a line break left at either end.
            numView.setText(invoiceStr.toString().trim());
            electronicNumView.setText(invoiceStr.toString().trim());
        } else {
            numView.setText(invoiceCode);
            electronicNumView.setText(invoiceCode);
        }
    }

    @Override
    public void showLoadError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21570, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        successLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setStatus(3);
        errorView.setErrorContent("数据获取失败");
        errorView.setRetryButton("重试");
        // Retry re-reads the intent extras and sends the same request again; each call to this
        // method replaces the listener.
        errorView.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInvoiceDetail();
            }
        });
    }

    @Override
    public void showEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21571, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty result offers no retry, unlike a load error.
        successLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setStatus(2);
        errorView.setErrorContent("没有搜索到您要的结果");
        errorView.hideButton();
    }

    @Override
    public void showResultDetail(PSCInvoiceResultDetailResp response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 21572, new Class[]{PSCInvoiceResultDetailResp.class}, Void.TYPE).isSupported) {
            return;
        }
        // A response with no data is handled as an empty result.
        if(response.getData() != null){
            // The URL lists are updated only when the response has invoice details.
            if(response.getData().getInvoiceDetialVo() != null){
                invoiceImageUrlList = response.getData().getInvoiceDetialVo().getInvoiceImageUrlList();
                invoiceUrlList = response.getData().getInvoiceDetialVo().getInvoiceUrlList();
            }
            successLayout.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            //开票发票商品数量
            if (response.getData().getInvoiceQuntity() != null) {
                // The quantity is drawn in orange with Html.fromHtml and followed by a suffix
                // string resource. A null quantity leaves the text as it was.
                openNumView.setText(Html.fromHtml("共<font color=#FF8A00>" + response.getData().getInvoiceQuntity() +
                        "</font>" + getString(R.string.lsy_sales_oid_single_open_invoice_num)));
            }
            //合并开票金额
            if (!TextUtils.isEmpty(response.getData().getInvoiceAmount())) {
                // A null or empty amount leaves the old text; otherwise the amount is formatted by
                // GeneralUtils and prefixed with the yuan sign.
                mergeSumView.setText("¥" + GeneralUtils.retained2SignificantFigures(response.getData().getInvoiceAmount()));
            }
            //绑定发票信息
            bindInvoiceInfo(response.getData().getInvoiceDetialVo());
            //发票详情列表
            List<PSCInvoiceResultDetailResp.DataBean.OrdersBean> orders = response.getData().getOrders();
            // An adapter is set only for a non-empty order list. It also gets the item number from
            // the response, and an empty list leaves the current adapter in place.
            if (GeneralUtils.isNotNullOrZeroSize(orders)) {
                PSCInvoiceResultDetailAdapter adapter = new PSCInvoiceResultDetailAdapter(orders, this,response.getData().getOmsOrderItemNo());
                orderListView.setAdapter(adapter);
            }
        }else{
            showEmpty();
        }
    }

    @Override
    public String getStatisticsTitle() {
        // Page id string reported to statistics for this screen.
        return "pageid:lsysh0013_pgcate:10009_pgtitle:申请开票明细_lsyshopid_roleid";
    }
}
