/*
 * Resolves each view of the invoice form once, in the constructor, by calling findViewById on the
 * given activity. Each reference is kept in a public final field, so the screen's code reads them
 * directly instead of searching the hierarchy again. The activity's content view must already be
 * set when this is built, since findViewById only searches the current layout. An id absent from
 * that layout leaves its field null for good, because the fields are final and never looked up
 * again. Each cast runs once here, so a view whose class does not match its field type fails at
 * construction.
 */
package com.mivaro.mobile.lsy.sales.invoice.utils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.view.generalview.CustomsEmptyView;
import com.mivaro.service.ebuy.view.DelImgView;

/**
 * The invoice opening screen's views: the qualification form (company, tax number, the
 * registration fields with their clear buttons, the audit button and protocol) and the invoice
 * form (the common and tax tabs, each kind's title and receiver, the notice and next button).
 */
public class InvoiceViewHolder {
    public final TextView auditButton;
    /**
     * Fields typed as plain View, like this one, are stored without a cast and offer only View
     * methods such as visibility and click listeners; giving one a narrower type needs a matching
     * cast in the constructor.
     */
    public final View backButton;
    public final TextView commonInvoiceTab;
    public final View contactClientLayout;
    /**
     * CustomsEmptyView is a custom class, so the view under this id must be of that class or the
     * cast in the constructor throws.
     */
    public final CustomsEmptyView emptyView;
    public final View enterButton;
    public final View identifyTipsLayout;
    public final TextView identifyTipsText;
    public final View invoiceLayout;
    public final View invoiceNoticeText;
    public final EditText invoiceTitleText;
    public final View nextButton;
    public final TextView normalAreaText;
    public final EditText normalDetailAddress;
    public final View normalInvoiceLayout;
    public final View normalReceiverLayout;
    public final EditText normalReceiverName;
    public final EditText normalReceiverPhone;
    public final ImageView noticeCheckIcon;
    public final View protocolLayout;
    public final TextView qualificationCompanyText;
    public final View qualificationLayout;
    public final TextView qualificationTaxNoText;
    /**
     * Account, address, bank and phone each have two EditText fields under different ids. One is
     * named Edit and paired with a DelImgView; the other is named Text and has none. Writing to
     * the wrong one of a pair fills a different view on screen.
     */
    public final EditText regAccountEdit;
    public final DelImgView regAccountOperView;
    public final EditText regAccountText;
    public final EditText regAddressEdit;
    public final DelImgView regAddressOperView;
    public final EditText regAddressText;
    public final EditText regBankEdit;
    public final DelImgView regBankOperView;
    public final EditText regBankText;
    public final EditText regTelEdit;
    public final DelImgView regTelOperView;
    public final EditText regTelText;
    public final TextView taxAreaText;
    public final EditText taxDetailAddress;
    public final View taxInvoiceLayout;
    public final TextView taxInvoiceTab;
    /**
     * The tax number has three separate views: this TextView label, the EditText at taxNoText, and
     * qualificationTaxNoText.
     */
    public final TextView taxNoLabel;
    public final EditText taxNoText;
    public final View taxReceiverLayout;
    public final EditText taxReceiverName;
    public final EditText taxReceiverPhone;
    public final TextView titleText;

    /**
     * Every final field is assigned exactly once here, as Java requires, so a new field needs its
     * own lookup line below or the class will not compile.
     */
    public InvoiceViewHolder(Activity activity) {
        // All ids used here share the open_invoice_ prefix; a view added to the layout still needs
        // both a field and a lookup here before the screen can reach it through this holder.
        auditButton = (TextView) activity.findViewById(R.id.open_invoice_audit_button);
        backButton = activity.findViewById(R.id.open_invoice_back_button);
        commonInvoiceTab = (TextView) activity.findViewById(R.id.open_invoice_common_invoice_tab);
        contactClientLayout = activity.findViewById(R.id.open_invoice_contact_client_layout);
        emptyView = (CustomsEmptyView) activity.findViewById(R.id.open_invoice_empty_view);
        enterButton = activity.findViewById(R.id.open_invoice_enter_button);
        identifyTipsLayout = activity.findViewById(R.id.open_invoice_identify_tips_layout);
        identifyTipsText = (TextView) activity.findViewById(R.id.open_invoice_identify_tips_text);
        invoiceLayout = activity.findViewById(R.id.open_invoice_invoice_layout);
        invoiceNoticeText = activity.findViewById(R.id.open_invoice_invoice_notice_text);
        invoiceTitleText = (EditText) activity.findViewById(R.id.open_invoice_invoice_title_text);
        nextButton = activity.findViewById(R.id.open_invoice_next_button);
        normalAreaText = (TextView) activity.findViewById(R.id.open_invoice_normal_area_text);
        normalDetailAddress = (EditText) activity.findViewById(R.id.open_invoice_normal_detail_address);
        normalInvoiceLayout = activity.findViewById(R.id.open_invoice_normal_invoice_layout);
        normalReceiverLayout = activity.findViewById(R.id.open_invoice_normal_receiver_layout);
        normalReceiverName = (EditText) activity.findViewById(R.id.open_invoice_normal_receiver_name);
        normalReceiverPhone = (EditText) activity.findViewById(R.id.open_invoice_normal_receiver_phone);
        noticeCheckIcon = (ImageView) activity.findViewById(R.id.open_invoice_notice_check_icon);
        protocolLayout = activity.findViewById(R.id.open_invoice_protocol_layout);
        qualificationCompanyText = (TextView) activity.findViewById(R.id.open_invoice_qualification_company_text);
        qualificationLayout = activity.findViewById(R.id.open_invoice_qualification_layout);
        qualificationTaxNoText = (TextView) activity.findViewById(R.id.open_invoice_qualification_tax_no_text);
        regAccountEdit = (EditText) activity.findViewById(R.id.open_invoice_reg_account_edit);
        regAccountOperView = (DelImgView) activity.findViewById(R.id.open_invoice_reg_account_oper_view);
        regAccountText = (EditText) activity.findViewById(R.id.open_invoice_reg_account_text);
        regAddressEdit = (EditText) activity.findViewById(R.id.open_invoice_reg_address_edit);
        regAddressOperView = (DelImgView) activity.findViewById(R.id.open_invoice_reg_address_oper_view);
        regAddressText = (EditText) activity.findViewById(R.id.open_invoice_reg_address_text);
        regBankEdit = (EditText) activity.findViewById(R.id.open_invoice_reg_bank_edit);
        regBankOperView = (DelImgView) activity.findViewById(R.id.open_invoice_reg_bank_oper_view);
        regBankText = (EditText) activity.findViewById(R.id.open_invoice_reg_bank_text);
        regTelEdit = (EditText) activity.findViewById(R.id.open_invoice_reg_tel_edit);
        regTelOperView = (DelImgView) activity.findViewById(R.id.open_invoice_reg_tel_oper_view);
        regTelText = (EditText) activity.findViewById(R.id.open_invoice_reg_tel_text);
        taxAreaText = (TextView) activity.findViewById(R.id.open_invoice_tax_area_text);
        taxDetailAddress = (EditText) activity.findViewById(R.id.open_invoice_tax_detail_address);
        taxInvoiceLayout = activity.findViewById(R.id.open_invoice_tax_invoice_layout);
        taxInvoiceTab = (TextView) activity.findViewById(R.id.open_invoice_tax_invoice_tab);
        taxNoLabel = (TextView) activity.findViewById(R.id.open_invoice_tax_no_label);
        taxNoText = (EditText) activity.findViewById(R.id.open_invoice_tax_no_text);
        taxReceiverLayout = activity.findViewById(R.id.open_invoice_tax_receiver_layout);
        taxReceiverName = (EditText) activity.findViewById(R.id.open_invoice_tax_receiver_name);
        taxReceiverPhone = (EditText) activity.findViewById(R.id.open_invoice_tax_receiver_phone);
        titleText = (TextView) activity.findViewById(R.id.open_invoice_title_text);
    }
}
