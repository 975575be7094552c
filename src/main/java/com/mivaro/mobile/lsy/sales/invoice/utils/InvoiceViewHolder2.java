/*
 * Resolves each view of the service invoice layout once, by id on the given activity, and keeps it
 * in a public final field so the screen's code works on these references without searching again.
 * It must be built after the activity's content view is set. An id the layout lacks leaves its
 * field null permanently, and a view whose class differs from its field's cast fails right here at
 * construction. Compared with InvoiceViewHolder, it adds a ListView for the costs and holds its
 * own set of registration fields.
 */
package com.mivaro.mobile.lsy.sales.invoice.utils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.view.generalview.CustomsEmptyView;
import com.mivaro.service.ebuy.view.DelImgView;

/**
 * The service invoice screen's views: the qualification form (company, tax number, the
 * registration fields with their clear buttons, the audit button and protocol) and the invoice
 * form (the common and tax tabs, the services' costs, each kind's title and receiver, the notice
 * and next button).
 */
public class InvoiceViewHolder2 {
    /**
     * agreeImage is typed as an ImageView rather than a plain View, so image changes go straight
     * through this field.
     */
    public final ImageView agreeImage;
    /**
     * auditButton is stored as a plain View here, whereas InvoiceViewHolder types its audit button
     * as a TextView; setting its text needs a cast.
     */
    public final View auditButton;
    public final View backView;
    /**
     * commonAreaText and taxAreaText are TextViews while the address, name and phone views beside
     * them are EditTexts; each invoice kind has its own copy of these receiver views.
     */
    public final TextView commonAreaText;
    public final View commonInfoLayout;
    public final EditText commonReceiveAddrEdit;
    public final View commonReceiveLayout;
    public final EditText commonReceiveNameEdit;
    public final EditText commonReceiveTelEdit;
    public final TextView commonTabText;
    public final TextView companyNameText;
    public final TextView companyTaxNoText;
    public final View contactClientView;
    /**
     * costListView is the only ListView among the fields; it shows rows only once the screen sets
     * an adapter on it.
     */
    public final ListView costListView;
    public final CustomsEmptyView emptyView;
    public final View enterButton;
    public final View identifyLayout;
    public final TextView identifyTipsText;
    public final View invoiceLayout;
    public final View invoiceNoticeText;
    /**
     * The invoiceReg*Text EditTexts and invoiceTaxNoText form a separate set from the reg*Edit
     * fields below, and only the reg*Edit fields have a DelImgView beside them. A value entered in
     * one set is not reflected in the other unless the screen copies it.
     */
    public final EditText invoiceRegAccountText;
    public final EditText invoiceRegAddrText;
    public final EditText invoiceRegBankText;
    public final EditText invoiceRegTelText;
    public final EditText invoiceTaxNoText;
    public final EditText invoiceTitleText;
    public final View nextButton;
    public final View protocolLayout;
    public final EditText regAccountEdit;
    /**
     * Each DelImgView is looked up separately from its EditText; nothing in this class links the
     * two.
     */
    public final DelImgView regAccountOperView;
    public final EditText regAddrEdit;
    public final DelImgView regAddrOperView;
    public final EditText regBankEdit;
    public final DelImgView regBankOperView;
    public final EditText regTelEdit;
    public final DelImgView regTelOperView;
    public final TextView taxAreaText;
    /**
     * commonInfoLayout and taxInfoLayout, like the two receive layouts, are kept as plain Views,
     * which is enough for switching visibility between the two kinds.
     */
    public final View taxInfoLayout;
    public final EditText taxReceiveAddrEdit;
    public final View taxReceiveLayout;
    public final EditText taxReceiveNameEdit;
    public final EditText taxReceiveTelEdit;
    public final TextView taxTabText;
    public final TextView titleText;

    /**
     * Every final field must get its lookup in this constructor; adding a field without one stops
     * the class from compiling.
     */
    public InvoiceViewHolder2(Activity activity) {
        agreeImage = (ImageView) activity.findViewById(R.id.service_invoice_agree_image);
        auditButton = activity.findViewById(R.id.service_invoice_audit_button);
        backView = activity.findViewById(R.id.service_invoice_back_view);
        commonAreaText = (TextView) activity.findViewById(R.id.service_invoice_common_area_text);
        commonInfoLayout = activity.findViewById(R.id.service_invoice_common_info_layout);
        commonReceiveAddrEdit = (EditText) activity.findViewById(R.id.service_invoice_common_receive_addr_edit);
        commonReceiveLayout = activity.findViewById(R.id.service_invoice_common_receive_layout);
        commonReceiveNameEdit = (EditText) activity.findViewById(R.id.service_invoice_common_receive_name_edit);
        commonReceiveTelEdit = (EditText) activity.findViewById(R.id.service_invoice_common_receive_tel_edit);
        commonTabText = (TextView) activity.findViewById(R.id.service_invoice_common_tab_text);
        companyNameText = (TextView) activity.findViewById(R.id.service_invoice_company_name_text);
        companyTaxNoText = (TextView) activity.findViewById(R.id.service_invoice_company_tax_no_text);
        contactClientView = activity.findViewById(R.id.service_invoice_contact_client_view);
        // The cast fixes the list's widget class as ListView; any other list type under this id
        // throws ClassCastException here.
        costListView = (ListView) activity.findViewById(R.id.service_invoice_cost_list_view);
        emptyView = (CustomsEmptyView) activity.findViewById(R.id.service_invoice_empty_view);
        enterButton = activity.findViewById(R.id.service_invoice_enter_button);
        identifyLayout = activity.findViewById(R.id.service_invoice_identify_layout);
        identifyTipsText = (TextView) activity.findViewById(R.id.service_invoice_identify_tips_text);
        invoiceLayout = activity.findViewById(R.id.service_invoice_invoice_layout);
        invoiceNoticeText = activity.findViewById(R.id.service_invoice_invoice_notice_text);
        invoiceRegAccountText = (EditText) activity.findViewById(R.id.service_invoice_invoice_reg_account_text);
        invoiceRegAddrText = (EditText) activity.findViewById(R.id.service_invoice_invoice_reg_addr_text);
        invoiceRegBankText = (EditText) activity.findViewById(R.id.service_invoice_invoice_reg_bank_text);
        invoiceRegTelText = (EditText) activity.findViewById(R.id.service_invoice_invoice_reg_tel_text);
        invoiceTaxNoText = (EditText) activity.findViewById(R.id.service_invoice_invoice_tax_no_text);
        invoiceTitleText = (EditText) activity.findViewById(R.id.service_invoice_invoice_title_text);
        nextButton = activity.findViewById(R.id.service_invoice_next_button);
        protocolLayout = activity.findViewById(R.id.service_invoice_protocol_layout);
        regAccountEdit = (EditText) activity.findViewById(R.id.service_invoice_reg_account_edit);
        regAccountOperView = (DelImgView) activity.findViewById(R.id.service_invoice_reg_account_oper_view);
        regAddrEdit = (EditText) activity.findViewById(R.id.service_invoice_reg_addr_edit);
        regAddrOperView = (DelImgView) activity.findViewById(R.id.service_invoice_reg_addr_oper_view);
        regBankEdit = (EditText) activity.findViewById(R.id.service_invoice_reg_bank_edit);
        regBankOperView = (DelImgView) activity.findViewById(R.id.service_invoice_reg_bank_oper_view);
        regTelEdit = (EditText) activity.findViewById(R.id.service_invoice_reg_tel_edit);
        regTelOperView = (DelImgView) activity.findViewById(R.id.service_invoice_reg_tel_oper_view);
        taxAreaText = (TextView) activity.findViewById(R.id.service_invoice_tax_area_text);
        taxInfoLayout = activity.findViewById(R.id.service_invoice_tax_info_layout);
        taxReceiveAddrEdit = (EditText) activity.findViewById(R.id.service_invoice_tax_receive_addr_edit);
        taxReceiveLayout = activity.findViewById(R.id.service_invoice_tax_receive_layout);
        taxReceiveNameEdit = (EditText) activity.findViewById(R.id.service_invoice_tax_receive_name_edit);
        taxReceiveTelEdit = (EditText) activity.findViewById(R.id.service_invoice_tax_receive_tel_edit);
        taxTabText = (TextView) activity.findViewById(R.id.service_invoice_tax_tab_text);
        titleText = (TextView) activity.findViewById(R.id.service_invoice_title_text);
    }
}
