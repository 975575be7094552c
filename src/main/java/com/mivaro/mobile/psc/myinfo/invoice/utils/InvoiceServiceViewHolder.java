/*
 * Looks up the widgets of the service-invoice opening screen by resource id once, when
 * constructed, and exposes them as public fields that PSCOpenNewInvoiceServiceActivity and other
 * callers use directly. The constructor saves the activity and context and then calls initViews,
 * the only place widget fields are assigned. It binds the same ids as InvoiceOpenViewHolder plus
 * openContentList, a ListViewForScrollView found under tv_invoice_open_content. The activity's
 * content view must already be set when this holder is built, since findViewById searches only
 * that view and returns null otherwise.
 */
package com.mivaro.mobile.psc.myinfo.invoice.utils;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.sales.common.view.generalview.ListViewForScrollView;
import com.mivaro.mobile.psc.myinfo.invoice.service.ui.PSCOpenNewInvoiceServiceActivity;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;
import com.mivaro.service.ebuy.view.DelImgView;

public class InvoiceServiceViewHolder {
    /**
     * Every lookup in initViews goes through this activity, so the constructor must assign it
     * before calling initViews.
     */
    public PSCOpenNewInvoiceServiceActivity activity;
    public Context context;

    public TextView enterText;
    public TextView titleText;
    public ImageView backIcon;
    public LinearLayout invoiceFlowLayout;
    public LinearLayout certificationLayout;
    public TextView invoiceFlowText;
    /**
     * The first two value fields have no delete view; value3 to value6 each come paired with the
     * DelImgView declared right after them, bound from the matching iv_valueN_delete id.
     */
    public EditText value1Edit;
    public EditText value2Edit;
    public EditText value3Edit;
    public DelImgView value3DeleteView;
    public EditText value4Edit;
    public DelImgView value4DeleteView;
    public EditText value5Edit;
    public DelImgView value5DeleteView;
    public EditText value6Edit;
    public DelImgView value6DeleteView;
    public LinearLayout contactClientLayout;
    public LinearLayout hintLayout;
    public LinearLayout protocolLayout;
    public Button auditButton;
    public CustomsEmptyView emptyView;
    public TextView protocolHtmlText;
    //普票，增票开票部分
    public RelativeLayout commonInvoiceContentLayout;
    public TextView commonInvoiceText;
    public TextView taxInvoiceText;
    /**
     * Three groups of edit fields follow, bound from the et_type3_*, et_type2_* and et_type4_*
     * ids; the type4 group has six members, the other two have four each.
     */
    public EditText type3Value1;
    public EditText type3Value2;
    public EditText type3Value3;
    public EditText type3Value4;
    public EditText type2Value1;
    public EditText type2Value2;
    public EditText type2Value3;
    public EditText type2Value4;
    public EditText type4Value1;
    public EditText type4Value2;
    public EditText type4Value3;
    public EditText type4Value4;
    public EditText type4Value5;
    public EditText type4Value6;
    public LinearLayout contentLayout;
    /**
     * The one field this holder has beyond InvoiceOpenViewHolder; initViews binds it right after
     * taxInvoiceText.
     */
    public ListViewForScrollView openContentList;
    public LinearLayout recipientsInfoLayout;
    public LinearLayout recipientsInfoVatLayout;
    public ImageView invoiceNoticeIcon;
    public TextView invoiceNoticeText;
    public LinearLayout certificationNextMsgLayout;
    public Button nextButton;

    /**
     * Binding happens eagerly here and initViews is not called again, so a holder built before the
     * layout is set keeps null fields for its whole life.
     */
    public InvoiceServiceViewHolder(PSCOpenNewInvoiceServiceActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        initViews();
    }

    /**
     * Each assignment relies on the generic findViewById taking its target type from the field, so
     * if the layout holds a different view class under an id, the implicit cast throws
     * ClassCastException on that line, while an id absent from the current layout yields null
     * instead of an error.
     */
    private void initViews(){
        enterText = activity.findViewById(R.id.btn_enter);
        titleText = activity.findViewById(R.id.tv_title_invoice);
        backIcon = activity.findViewById(R.id.iv_back);
        invoiceFlowLayout = activity.findViewById(R.id.invoice_flow_ll);
        certificationLayout = activity.findViewById(R.id.ll_certification);
        invoiceFlowText = activity.findViewById(R.id.invoice_flow_tv);

        value1Edit = activity.findViewById(R.id.et_value1);
        value2Edit = activity.findViewById(R.id.et_value2);
        value3Edit = activity.findViewById(R.id.et_value3);
        value3DeleteView = activity.findViewById(R.id.iv_value3_delete);
        value4Edit = activity.findViewById(R.id.et_value4);
        value4DeleteView = activity.findViewById(R.id.iv_value4_delete);
        value5Edit = activity.findViewById(R.id.et_value5);
        value5DeleteView = activity.findViewById(R.id.iv_value5_delete);
        value6Edit = activity.findViewById(R.id.et_value6);
        value6DeleteView = activity.findViewById(R.id.iv_value6_delete);
        contactClientLayout = activity.findViewById(R.id.invoice_contact_client_ll);
        hintLayout = activity.findViewById(R.id.invoice_hint_ll);
        protocolLayout = activity.findViewById(R.id.invoice_protocol_ll);
        auditButton = activity.findViewById(R.id.btn_audit);
        emptyView = activity.findViewById(R.id.empty_view);
        protocolHtmlText = activity.findViewById(R.id.invoice_protocol_html_tv);
        contentLayout = activity.findViewById(R.id.ll_invoice_content_main);
        commonInvoiceContentLayout = activity.findViewById(R.id.layout_common_invoice_content);
        commonInvoiceText = activity.findViewById(R.id.tv_common_invoice);
        taxInvoiceText = activity.findViewById(R.id.tv_tax_invoice);
        openContentList = activity.findViewById(R.id.tv_invoice_open_content);
        type3Value1 = activity.findViewById(R.id.et_type3_vaule1);
        type3Value2 = activity.findViewById(R.id.et_type3_vaule2);
        type3Value3 = activity.findViewById(R.id.et_type3_vaule3);
        type3Value4 = activity.findViewById(R.id.et_type3_vaule4);
        type2Value1 = activity.findViewById(R.id.et_type2_vaule1);
        type2Value2 = activity.findViewById(R.id.et_type2_vaule2);
        type2Value3 = activity.findViewById(R.id.et_type2_vaule3);
        type2Value4 = activity.findViewById(R.id.et_type2_vaule4);
        type4Value1 = activity.findViewById(R.id.et_type4_value1);
        type4Value2 = activity.findViewById(R.id.et_type4_value2);
        // Sits between the type4 lookups; the lookups are independent, so their order does not
        // matter.
        certificationNextMsgLayout = activity.findViewById(R.id.ll_certification_next_msg);
        type4Value3 = activity.findViewById(R.id.et_type4_value3);
        type4Value4 = activity.findViewById(R.id.et_type4_value4);
        type4Value5 = activity.findViewById(R.id.et_type4_value5);
        type4Value6 = activity.findViewById(R.id.et_type4_value6);
        recipientsInfoLayout = activity.findViewById(R.id.layout_recipients_info_new);
        recipientsInfoVatLayout = activity.findViewById(R.id.layout_recipients_info_new_vat);
        invoiceNoticeIcon = activity.findViewById(R.id.iv_invoice_notice);
        invoiceNoticeText = activity.findViewById(R.id.tv_invoice_notice);
        nextButton = activity.findViewById(R.id.btn_next_invoice);
    }
}
