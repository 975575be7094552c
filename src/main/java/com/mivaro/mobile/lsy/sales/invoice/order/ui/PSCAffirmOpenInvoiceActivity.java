/*
 * Shows the invoice detail for a set of orders before an invoice is applied for, and submits that
 * application. The order ids, invoice type, consignee, region codes and title or tax-invoice data
 * arrive as intent extras. onCreate reads them, asks the InvoicePresenter for the detail and then
 * binds the views. The activity passes itself to that presenter and implements the
 * AffirmInvoiceView callbacks, which switch between the data layout and the error view or, after a
 * submission, open the invoice main screen and show a toast. The commit button sends the stored
 * extras through applyInvoice and picks the common or tax payload by invoiceType.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.TimesUtils;
import com.mivaro.mobile.lsy.sales.common.view.generalview.PSCCart1ErrorView;
import com.mivaro.mobile.lsy.sales.invoice.main.ui.PSCInvoiceMainActivity;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.myinfo.invoice.order.adapter.PSCInvoiceIngDetailAdapter;
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCAffirmInvoiceDetailRespNew;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;
import com.mivaro.mobile.lsy.sales.invoice.order.presenter.InvoicePresenter;
import com.mivaro.mobile.lsy.sales.invoice.order.view.AffirmInvoiceView;

import java.util.ArrayList;

public class PSCAffirmOpenInvoiceActivity extends SuningLsyBaseActivity implements View.OnClickListener, AffirmInvoiceView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PSCCart1ErrorView errorView;
    private LinearLayout dataLayout;

    private ListView invoiceListView;
    /**
     * Order ids sent both to the detail request and to applyInvoice; null when the extra is
     * absent.
     */
    private ArrayList<String> orderIdList;
    /**
     * Any value other than "0", including null, takes the tax branch in onClick and the tax
     * message in showSubmitSuccess.
     */
    private String invoiceType;     //0 普票  其他 专票
    private String consigneeName;
    private String consigneePhone;
    private String consigneeAddress;
    private String detailAddress;
    private String invoiceTitle;  //普票信息抬头
    private String taxNo;   //普票信息纳税人识别号
    private String provinceCode;
    private String cityCode;
    private String districtCode;
    private String townCode;
    private TextView startText;
    private TextView invoiceCountView;
    private TextView invoiceMoneyView;
    private Button commitButton;
    /**
     * Sent only when invoiceType is not "0"; common applications pass null in its place.
     */
    private PSCTaxInvoiceResp.TaxInvoiceInfo taxInvoiceInfo;
    /**
     * Summary block, visible only when the detail has at least one order item.
     */
    private RelativeLayout mergeLayout;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter, so presenter creation also goes through its PatchProxy check.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21530, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_merge_invoice, true);
        setHeaderTitle(R.string.lsy_sales_open_invoice_detail);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        setHeaderBackClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21542, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatisticsHelper.clickEventByName(PageTrackIds.AFFIRM_INVOICE_BACK_CLICK);
                finish();
            }
        });
        // Extras must be read before loadInvoiceDetail, which sends invoiceType and orderIdList.
        // The view callbacks touch fields that initViews sets.
        readIntentExtras();
        loadInvoiceDetail();
        initViews();
    }

    private void readIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        // With no intent every field stays null, and both the request and the submission then
        // carry null values.
        if (intent != null) {
            invoiceType = intent.getStringExtra("invoiceType");
            orderIdList = intent.getStringArrayListExtra("orderList");
            consigneeName = intent.getStringExtra("name");
            consigneePhone = intent.getStringExtra("phone");
            consigneeAddress = intent.getStringExtra("address");
            detailAddress = intent.getStringExtra("detailAddress");
            provinceCode = intent.getStringExtra("provCode");
            cityCode = intent.getStringExtra("cityCode");
            districtCode = intent.getStringExtra("districtCode");
            townCode = intent.getStringExtra("townCode");
            invoiceTitle = intent.getStringExtra("invoiceTitle");
            taxNo = intent.getStringExtra("taxNo");
            taxInvoiceInfo = intent.getParcelableExtra("taxInvoiceInfo");
        }


    }

    /**
     * The presenter receives this activity as its AffirmInvoiceView.
     */
    public InvoicePresenter newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21532, new Class[0], InvoicePresenter.class);
        if (result.isSupported) {
            return (InvoicePresenter) result.result;
        } else {
            return new InvoicePresenter(this);
        }
    }

    //申请开票明细
    private void loadInvoiceDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21533, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((InvoicePresenter) presenter).requestInvoiceDetail(invoiceType, orderIdList);

    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21534, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mergeLayout = (RelativeLayout) findViewById(R.id.rl_merge);
        startText = (TextView) findViewById(R.id.start);
        invoiceListView = (ListView) findViewById(R.id.lv_merge_invoice);
        invoiceCountView = (TextView) findViewById(R.id.tv_open_invoice_count);
        invoiceMoneyView = (TextView) findViewById(R.id.tv_open_invoice_count_money);
        commitButton = (Button) findViewById(R.id.btn_commit_invoice);
        dataLayout = (LinearLayout) findViewById(R.id.ll_data_success);
        errorView = (PSCCart1ErrorView) findViewById(R.id.error_merge_invoice_view);
        // Only the commit button uses the activity as its click listener; onClick tells buttons
        // apart by id.
        commitButton.setOnClickListener(this);

    }

    @Override
    public void showLoadFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21535, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the data layout so that only the error view with its retry button is visible.
        dataLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setStatus(3);//请求失败
        errorView.setErrorContent("数据获取失败");
        errorView.setRetryButton("重试");
        // Each failure installs a fresh listener that replaces the earlier one; a retry repeats
        // the same request with the same extras.
        errorView.retryButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21543, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadInvoiceDetail();
            }
        });
    }


    @Override
    public void showNoResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21536, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dataLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setStatus(2);//无结果
        errorView.setErrorContent("没有搜索到您要的结果");
        // Unlike the failure state, no button is offered here, so the page cannot retry from this
        // state.
        errorView.hideButton();
    }

    @Override
    public void showInvoiceDetail(PSCAffirmInvoiceDetailRespNew resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 21537, new Class[]{PSCAffirmInvoiceDetailRespNew.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resp != null) {
            // A non-null response shows the data layout even when getData() is null; bindSummary
            // then hides the summary and no adapter is set.
            dataLayout.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            bindSummary(resp.getData());
            // With an empty item list no new adapter is set, and the list view keeps whatever
            // adapter it already had.
            if (resp.getData() != null && GeneralUtils.isNotNullOrZeroSize(resp.getData().getOrderItemInvoices())) {
                PSCInvoiceIngDetailAdapter adapter = new PSCInvoiceIngDetailAdapter(resp.getData().getOrderItemInvoices(), this, new ImageLoader(this));
                invoiceListView.setAdapter(adapter);
            }
        } else {
            showNoResult();
        }
    }

    @Override
    public void showSubmitSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both outcomes open the invoice main screen with invoiceMainType "0"; this activity does
        // not call finish here.
        Intent intent = new Intent(this, PSCInvoiceMainActivity.class);
        intent.putExtra("invoiceMainType", "0");
        startActivity(intent);
        // The success wording follows invoiceType: "0" gets the common-invoice message and
        // anything else gets the tax-invoice one.
        if ("0".equals(invoiceType)) {
            SuningToast.showMessage(this, R.string.lsy_sales_common_invoice_success);
        } else {
            SuningToast.showMessage(this, R.string.lsy_sales_tax_invoice_success);
        }
    }

    @Override
    public void showSubmitFailure(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 21539, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, PSCInvoiceMainActivity.class);
        intent.putExtra("invoiceMainType", "0");
        startActivity(intent);
        // A non-empty message from the caller is shown as is; null or "" falls back to the generic
        // error string.
        if (TextUtils.isEmpty(title)) {
            SuningToast.showMessage(this, R.string.lsy_sales_invoice_error);
        } else {
            SuningToast.showMessage(this, title);
        }
    }

    //发票总信息
    private void bindSummary(PSCAffirmInvoiceDetailRespNew.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21540, new Class[]{PSCAffirmInvoiceDetailRespNew.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The summary appears only when there is at least one order item; otherwise mergeLayout is
        // hidden.
        if (data != null && GeneralUtils.isNotNullOrZeroSize(data.getOrderItemInvoices())) {
            mergeLayout.setVisibility(View.VISIBLE);
            // Example: three items show the order count taken from the response with the merge
            // wording, while one item shows "1" with the single wording.
            if (data.getOrderItemInvoices().size() > 1) {
                invoiceCountView.setText(data.getOrderCount());
                startText.setText(R.string.lsy_sales_oid_merge_open_invoice_start);
            } else {
                invoiceCountView.setText("1");
                startText.setText(R.string.lsy_sales_oid_single_open_invoice_start);
            }
            // The amount gets a "¥" prefix after GeneralUtils formatting; an empty price leaves
            // the money text as it was.
            if (!TextUtils.isEmpty(data.getAllPrice())) {
                invoiceMoneyView.setText("¥" + GeneralUtils.retained2SignificantFigures(data.getAllPrice()));
            }
        } else {
            mergeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21541, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_commit_invoice:
                // Taps that isFastDoubleClick reports as repeats are dropped, so one press sends
                // one application.
                if (TimesUtils.isFastDoubleClick()) {
                    return;
                }
                StatisticsHelper.clickEventByName(PageTrackIds.AFFIRM_INVOICE_COMMIT_CLICK);//申请开票明细页面点击btn_commit_invoice
                // "0" sends the common title and tax number with no tax info, while any other type
                // sends an empty title and number plus taxInvoiceInfo. Both branches pass the same
                // consignee, address, order ids and region codes.
                if ("0".equals(invoiceType)) {
                    ((InvoicePresenter) presenter).applyInvoice(invoiceType, invoiceTitle, taxNo, consigneeName, consigneePhone,
                            consigneeAddress, detailAddress, orderIdList, null, provinceCode, cityCode, districtCode, townCode);
                } else {
                    ((InvoicePresenter) presenter).applyInvoice(invoiceType, "", "", consigneeName, consigneePhone,
                            consigneeAddress, detailAddress, orderIdList, taxInvoiceInfo, provinceCode, cityCode, districtCode, townCode);
                }
                break;
        }
    }

    @Override
    public String getStatisticsTitle() {
        // Fixed page-tracking title reported for statistics.
        return "pageid:lsysh0013_pgcate:10009_pgtitle:申请开票明细_lsyshopid_roleid";
    }

}
