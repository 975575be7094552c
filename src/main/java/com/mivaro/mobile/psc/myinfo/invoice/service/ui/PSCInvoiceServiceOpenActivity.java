/*
 * Lets the user apply for an invoice for the orders passed in the launching intent, switching
 * between two invoice tabs. onCreate must run initViews before loadFragments, since loadFragments
 * fills the order list view and highlights tabs through fields that initViews assigns. Both tab
 * fragments are created once from the same order list and swapped into one container.
 * isCommonSelected records which fragment is shown and guards the tab clicks, so tapping the
 * current tab does nothing. Submitting opens the service protocol dialog with this activity as
 * context.
 */
package com.mivaro.mobile.psc.myinfo.invoice.service.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.lsy.sales.common.view.generalview.ListViewForScrollView;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;
import com.mivaro.mobile.psc.myinfo.invoice.service.adapter.PSCInvoiceServiceOpenListAdapter;
import com.mivaro.mobile.psc.myinfo.invoice.utils.InvoiceProtocolDialogs;

import java.util.List;

/**
 * 增值服务申请开票页面
 */

public class PSCInvoiceServiceOpenActivity extends SuningActivity {

    private TextView submitButton;
    private TextView titleView;

    private ImageView backButton;
    /**
     * Set to the activity itself in onCreate so the click listeners can pass it to the dialog
     * helper.
     */
    private Context context;

    /**
     * 需要开票的订单列表
     */
    private List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> orderList;
    /**
     * 选项卡
     */
    TextView initViewsTab;
    TextView taxTab;

    /**
     * True while the common fragment is in the container; it starts true because loadFragments
     * attaches that fragment first, and each show method updates it together with the highlight.
     */
    boolean isCommonSelected = true;

    /**
     * 内容容器
     */
    ListViewForScrollView contentList;

    /**
     * 选投列表适配器
     */
    PSCInvoiceServiceOpenListAdapter listAdapter;
    /**
     * 选项卡容器内容
     */
    CommonInvoiceFragment commonFragment;

    /**
     * 选项卡容器内容
     */
    TaxInvoiceFragment taxFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_service_open_activity);
        context = this;
        initViews();
        loadFragments();
    }

    private void initViews() {
        submitButton = findViewById(R.id.btn_enter);
        titleView = findViewById(R.id.tv_title_invoice);
        backButton = findViewById(R.id.iv_back);
        titleView.setText(R.string.open_invoice);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCommonSelected) {
                    InvoiceProtocolDialogs.showServiceProtocolDialog(context);
                } else {
                    InvoiceProtocolDialogs.showServiceProtocolDialog(context);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initViewsTab = findViewById(R.id.tv_common_invoice);
        taxTab = findViewById(R.id.tv_tax_invoice);
        contentList = findViewById(R.id.tv_invoice_open_content);
        initViewsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching only from the other tab avoids replacing a fragment with itself and
                // re-running its refresh.
                if (!isCommonSelected) {
                    showCommonInvoice();
                }
            }
        });
        taxTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCommonSelected) {
                    showTaxInvoice();
                }
            }
        });
    }

    private void loadFragments() {
        // A missing order list closes the page before any fragment or adapter is set up.
        orderList = getIntent().getParcelableArrayListExtra("service_detail");
        if (null == orderList) {
            finish();
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both fragments are built now from the same order list and kept in fields, so later
        // switches reuse them instead of creating new ones.
        commonFragment = CommonInvoiceFragment.newInstance(orderList);
        taxFragment = TaxInvoiceFragment.newInstance(orderList);
        transaction.replace(R.id.fragment_content, commonFragment);
        transaction.commit();
        // The list view shows the same orders the fragments receive.
        listAdapter = new PSCInvoiceServiceOpenListAdapter(this);
        contentList.setAdapter(listAdapter);
        // 绑定适配器
        listAdapter.setData(orderList);

        // 设置选项卡颜色
        highlightTab(true);
    }

    /**
     * 设置标签字体颜色和背景颜色
     *
     * @param isCommon 是否是普通发票
     */
    private void highlightTab(boolean isCommon) {
        // The selected tab gets the bg_isselect_invoice background and the pub_color_FF8A00 text
        // color, the other tab the bg_no_select_invoice background and pub_color_444444.
        if (isCommon) {
            taxTab.setBackgroundResource(R.mipmap.bg_no_select_invoice);
            taxTab.setTextColor(getResources().getColor(R.color.pub_color_444444));
            initViewsTab.setBackgroundResource(R.mipmap.bg_isselect_invoice);
            initViewsTab.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
        } else {
            initViewsTab.setBackgroundResource(R.mipmap.bg_no_select_invoice);
            initViewsTab.setTextColor(getResources().getColor(R.color.pub_color_444444));
            taxTab.setBackgroundResource(R.mipmap.bg_isselect_invoice);
            taxTab.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
        }
    }

    /**
     * 切换为普票
     */
    private void showCommonInvoice() {
        // Reuses the fragment built in loadFragments, so its state lives as long as the activity
        // holds it.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_content, commonFragment);
        transaction.commit();
        // commit() only schedules the replace, so refresh may run before the fragment is
        // attached, when it requests nothing.
        commonFragment.refresh();
        // The flag and highlight are updated right after the swap so they match the fragment just
        // placed.
        isCommonSelected = true;
        highlightTab(true);
    }

    /**
     * 切换为专票
     */
    private void showTaxInvoice() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_content, taxFragment);
        transaction.commit();
        // commit() only schedules the replace, so refresh may run before the fragment is
        // attached, when it requests nothing.
        taxFragment.refresh();
        // With the flag false, only the common tab's click switches back.
        isCommonSelected = false;
        highlightTab(false);
    }
}
