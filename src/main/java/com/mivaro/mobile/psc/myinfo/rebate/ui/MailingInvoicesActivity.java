/*
 * Drives the screen for mailing a rebate bill's invoice. It shows the bill's billing and mailing
 * details, lets the user pick a courier, type or scan a tracking number and enter an invoice
 * number, then submits them. onCreate reads the "type" and "ticketBillNo" extras and binds the
 * views. It then either shows the no-network state or asks the presenter to load. The presenter
 * answers through showQueryResult, showError, showSaveResult and showFailure. The fields
 * invoiceType, ticketBillNo and expressCode carry state between loading, the courier chooser and
 * the save call.
 */
package com.mivaro.mobile.psc.myinfo.rebate.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.myinfo.chooseexpress.ui.ChooseExpressActivity;
import com.mivaro.mobile.psc.myinfo.rebate.presenter.MailingInvoicesPresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.MailingInvoicesQueryData;
import com.mivaro.mobile.lsy.sales.rebate.bean.MailingInvoicesSaveData;
import com.mivaro.mobile.psc.myinfo.rebate.event.CommitSuccessEvent;
import com.mivaro.mobile.psc.myinfo.rebate.view.MailingInvoicesView;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;

import java.util.List;

/**
 * Acts as the text watcher for both EditTexts, the click listener for the scan icon, commit
 * button, courier field and copy link, and the MailingInvoicesView that the presenter reports back
 * to.
 */
public class MailingInvoicesActivity extends SuningActivity implements TextWatcher, View.OnClickListener, MailingInvoicesView {
    private TextView copyView;
    private TextView companyView;
    private TextView creditCodeView;
    private TextView addressView;
    private TextView phoneView;
    private TextView bankView;
    private TextView accountView;
    private TextView rebateIdView;
    private TextView expressView;
    private EditText scanNoView;
    private EditText invoiceNoView;
    private ImageView scanView;
    private Button commitButton;
    private TextView mailAddressView;
    private TextView receivePersonView;
    private TextView receivePhoneView;
    private CustomsEmptyView emptyView;
    private ScrollView scrollView;
    /**
     * Comes from the "type" extra. The value "0" makes fillInvoiceFields prefill courier, tracking
     * and invoice numbers. It is also passed to the load request and to CommitSuccessEvent.
     */
    private String invoiceType;
    /**
     * Comes from the "ticketBillNo" extra and keys both the load and the save requests.
     */
    private String ticketBillNo;
    /**
     * Courier code that is never shown on screen. It is set from the query's getExpressNo or from
     * the chooser's "express_code" result and sent with the save; it stays null if neither sets
     * it.
     */
    private String expressCode;

    @Override
    public BaseActivityPresenter createPresenter() {
        // The base class keeps this as its presenter field, and every cast to
        // MailingInvoicesPresenter in this class relies on it being created here.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mailing_invoices, true);
        // Must run before initViews, because initViews copies ticketBillNo into rebateIdView.
        readIntentExtras();
        initViews();
        // When offline, the empty view replaces the content and no request is sent; the empty
        // view's retry repeats the network check.
        if (!isNetworkAvailable()) {
            showNoNetwork();
        } else {
            requestInvoiceData();
        }
    }

    /**
     * Results come back asynchronously through showQueryResult or showError.
     */
    private void requestInvoiceData() {
        ((MailingInvoicesPresenter) presenter).loadMailingInvoices(ticketBillNo, invoiceType);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        readIntentExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        setHeaderTitle(R.string.rebate_mailing_invoices_title);
        setSatelliteMenuVisible(false);
        copyView = (TextView) findViewById(R.id.tv_cloud_invoice_copy);
        companyView = (TextView) findViewById(R.id.tv_cloud_invoice_company);
        creditCodeView = (TextView) findViewById(R.id.tv_cloud_invoice_credit_code);
        addressView = (TextView) findViewById(R.id.tv_cloud_invoice_adress);
        phoneView = (TextView) findViewById(R.id.tv_cloud_invoice_phone);
        bankView = (TextView) findViewById(R.id.tv_cloud_invoice_bank);
        accountView = (TextView) findViewById(R.id.tv_cloud_invoice_account);
        rebateIdView = (TextView) findViewById(R.id.tv_cloud_invoice_rebate_id);
        mailAddressView = (TextView) findViewById(R.id.tv_mail_address);
        receivePersonView = (TextView) findViewById(R.id.tv_receive_person);
        receivePhoneView = (TextView) findViewById(R.id.tv_receive_phone);
        expressView = (TextView) findViewById(R.id.tv_express);
        scanNoView = (EditText) findViewById(R.id.tv_scan_no);
        invoiceNoView = (EditText) findViewById(R.id.tv_invoice_no);
        scanView = (ImageView) findViewById(R.id.iv_scan);
        commitButton = (Button) findViewById(R.id.btn_commit);
        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);
        scrollView = (ScrollView) findViewById(R.id.sl_layout);
        scanNoView.addTextChangedListener(this);
        invoiceNoView.addTextChangedListener(this);
        commitButton.setOnClickListener(this);
        expressView.setOnClickListener(this);
        scanView.setOnClickListener(this);
        copyView.setOnClickListener(this);
        // Left untouched when the extra is missing, so the layout's own text stays.
        if (!TextUtils.isEmpty(this.ticketBillNo)) {
            rebateIdView.setText(this.ticketBillNo);
        }
        // Retry reads ticketBillNo and invoiceType at the moment of the tap. While still offline
        // it does nothing and the empty view stays.
        emptyView.setRetryListener(new CustomsEmptyView.RetryListener() {
            @Override
            public void onRetry() {
                if (isNetworkAvailable()) {
                    ((MailingInvoicesPresenter) presenter).loadMailingInvoices(ticketBillNo, invoiceType);
                }
            }
        });
    }

    public MailingInvoicesPresenter newPresenter() {
        return new MailingInvoicesPresenter(this);
    }

    @Override
    public String getPagerStatistics() {
        return "邮寄发票_133";
    }

    @Override
    protected boolean onBackKeyPressed() {
        return super.onBackKeyPressed();
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            invoiceType = getIntent().getExtras().getString("type");
            ticketBillNo = getIntent().getExtras().getString("ticketBillNo");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs whenever the activity is destroyed, including after finish() on a successful save,
        // so the exit is recorded in every case.
        StatisticsReporter.trackClick(StatisticsIds.MAILING_INVOICES_EXIT);

    }

    @Override
    public void showLoading() {
        ErrorMessages.showErrorToast("", "");
    }

    @Override
    public void showNetworkError() {

    }

    /**
     * Each view is written only when its value is non-empty, so a missing value keeps whatever
     * text the view already has. The courier, tracking and invoice block runs only when
     * invoiceType is "0". After it, refreshCommitState is called so the button reflects the
     * prefilled values; for example, a courier name with an empty tracking number leaves the
     * button disabled.
     */
    private void fillInvoiceFields(MailingInvoicesQueryData.DataBean data) {
        if ("0".equals(invoiceType)) {
            if (!TextUtils.isEmpty(data.getExpressName())) {
                expressView.setText(data.getExpressName());
            }
            if (!TextUtils.isEmpty(data.getTrackingNo())) {
                scanNoView.setText(data.getTrackingNo());
            }
            if (!TextUtils.isEmpty(data.getInvoiceNo())) {
                invoiceNoView.setText(data.getInvoiceNo());
            }
            if (!TextUtils.isEmpty(data.getExpressNo())) {
                this.expressCode = data.getExpressNo();
            }
            refreshCommitState();
        }
        if (!TextUtils.isEmpty(data.getCompanyName())) {
            companyView.setText(data.getCompanyName());
        }
        if (!TextUtils.isEmpty(data.getCreditCode())) {
            creditCodeView.setText(data.getCreditCode());
        }
        if (!TextUtils.isEmpty(data.getRegisterAddres())) {
            addressView.setText(data.getRegisterAddres());
        }
        if (!TextUtils.isEmpty(data.getTelPhone())) {
            phoneView.setText(data.getTelPhone());
        }
        if (!TextUtils.isEmpty(data.getBankName())) {
            bankView.setText(data.getBankName());
        }
        if (!TextUtils.isEmpty(data.getAcctNo())) {
            accountView.setText(data.getAcctNo());
        }
        if (!TextUtils.isEmpty(data.getMailingAddress())) {
            mailAddressView.setText(data.getMailingAddress());
        }
        if (!TextUtils.isEmpty(data.getReceivePerson())) {
            receivePersonView.setText(data.getReceivePerson());
        }
        if (!TextUtils.isEmpty(data.getContactPhone())) {
            receivePhoneView.setText(data.getContactPhone());
        }
    }

    /**
     * Hides the scrollable content and shows the empty view with the no-network message and image.
     */
    private void showNoNetwork() {
        emptyView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        emptyView.setMessage(getString(R.string.mining_sales_search_orderlist_no_network));
        emptyView.setImage(com.mivaro.mobile.psc.R.drawable.shopping_cart_network_loadfail);
    }

    /**
     * Same layout switch as showNoNetwork, but with the system-error message and image; used for
     * both a null query result and a query error.
     */
    private void showLoadError() {
        emptyView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        emptyView.setMessage(getString(R.string.systom_errror_msg));
        emptyView.setImage(com.mivaro.mobile.psc.R.drawable.psc_bg_cart1_empty);
    }

    @Override
    public void showQueryResult(MailingInvoicesQueryData.DataBean data) {
        // A null payload is treated the same as a failed load.
        if (data != null) {
            fillInvoiceFields(data);
        } else {
            showLoadError();
        }
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        showLoadError();
    }

    @Override
    public void showSaveResult(MailingInvoicesSaveData.DataBean result) {
        // After the toast, a CommitSuccessEvent carrying "1" and the invoice type is posted
        // through the application before the screen closes.
        ToastUtil.showMessage(getResources().getString(R.string.save_mail_success));
        SuningApplication.getInstance().postEvent(new CommitSuccessEvent("1", invoiceType));
        finish();
    }

    @Override
    public void showFailure(String errorCode, String errorMessage) {
        // Save failures only show a toast, so the entered values stay on screen for another
        // attempt.
        ErrorMessages.showErrorToast(errorCode, errorMessage);
    }

    @Override
    public void onClick(View v) {
        // Each case records a click statistic before doing its action; other ids fall through with
        // no effect.
        switch (v.getId()) {
            case R.id.iv_scan:
                StatisticsReporter.trackClick(StatisticsIds.MAILING_INVOICES_SCAN);
                openScanner();
                break;
            case R.id.btn_commit:
                StatisticsReporter.trackClick(StatisticsIds.MAILING_INVOICES_COMMIT);
                commitMailing();
                break;
            case R.id.tv_express:
                StatisticsReporter.trackClick(StatisticsIds.MAILING_INVOICES_EXPRESS);
                openExpressChooser();
                break;
            case R.id.tv_cloud_invoice_copy:
                StatisticsReporter.trackClick(StatisticsIds.MAILING_INVOICES_COPY);
                copyInvoiceInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Builds plain text from string resources and the current text of the views, so it copies
     * exactly what is displayed. The billing lines use a full-width colon between label and value,
     * while the three mailing lines append the value straight after the label. Any exception
     * during building or copying shows the failure toast instead of the success one.
     */
    private void copyInvoiceInfo() {
        try {
            StringBuffer sb = new StringBuffer();
            sb.append(getResources().getString(R.string.mail_ticket_opening_information)).append("\n")
                    .append(getResources().getString(R.string.mail_company)).append("：").append(companyView.getText().toString()).append("\n")
                    .append(getResources().getString(R.string.mail_credit_code)).append("：").append(creditCodeView.getText().toString()).append("\n")
                    .append(getResources().getString(R.string.mail_invoice_adress)).append("：").append(addressView.getText().toString()).append("\n")
                    .append(getResources().getString(R.string.mail_registered_phone)).append("：").append(phoneView.getText().toString()).append("\n")
                    .append(getResources().getString(R.string.mail_bank)).append("：").append(bankView.getText().toString()).append("\n")
                    .append(getResources().getString(R.string.mail_account)).append("：").append(accountView.getText().toString()).append("\n")
                    .append(getResources().getString(R.string.mail_rebate_code)).append("：").append(rebateIdView.getText().toString()).append("\n")
                    .append(getResources().getString(R.string.rebate_mailing_invoices)).append("\r\n")
                    .append("\r\n")
                    .append(getResources().getString(R.string.mail_msg_tag)).append("\n")
                    .append(getResources().getString(R.string.mail_address)).append(mailAddressView.getText().toString()).append("\n")
                    .append(getResources().getString(R.string.mail_people)).append(receivePersonView.getText().toString()).append("\n")
                    .append(getResources().getString(R.string.mail_receive_phone)).append(receivePhoneView.getText().toString());

            // The ClipData label "ticketOpeningInformation" is only a description; the copied
            // content is sb's text.
            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("ticketOpeningInformation", sb.toString());
            clip.setPrimaryClip(clipData);
            ToastUtil.showMessage(this, getResources().getString(R.string.copy_order_id_success));
        } catch (Exception e) {
            ToastUtil.showMessage(this, getResources().getString(R.string.copy_order_id_fail));
        }
    }

    /**
     * Sends trimmed text from the three inputs together with ticketBillNo and expressCode. The
     * reply arrives through showSaveResult or showFailure.
     */
    private void commitMailing() {
        ((MailingInvoicesPresenter) presenter).saveMailingInvoices(ticketBillNo,
                expressView.getText().toString().trim(), expressCode,
                scanNoView.getText().toString().trim(), invoiceNoView.getText().toString().trim());
    }

    /**
     * Request code 1 is matched in onActivityResult to read the chosen courier.
     */
    private void openExpressChooser() {
        Intent intent = new Intent(this, ChooseExpressActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Request code 2 is matched in onActivityResult to read the scanned codes.
     */
    private void openScanner() {
        Intent intent = new Intent(this, GSInputCodeActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, leaves the fields as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // expressCode is replaced by the returned "express_code", while the
                        // displayed name changes only when the returned name is non-empty.
                        String expressName = data.getStringExtra("express_name");
                        this.expressCode = data.getStringExtra("express_code");
                        if (!TextUtils.isEmpty(expressName)) {
                            expressView.setText(expressName);
                        }
                    }
                    break;
                case 2:
                    if (data != null) {
                        // Only the first entry of "codelist" is used. Setting scanNoView's text
                        // fires afterTextChanged, which refreshes the commit button.
                        List codeList = data.getStringArrayListExtra("codelist");
                        String scanCode = (String) codeList.get(0);
                        if (!TextUtils.isEmpty(scanCode)) {
                            scanNoView.setText(scanCode);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called for edits to either scanNoView or invoiceNoView, including programmatic setText.
        refreshCommitState();
    }

    /**
     * The button is enabled only when the courier, tracking and invoice texts are all non-empty.
     * For example, courier "A", tracking "123" and an empty invoice number leave it disabled.
     */
    private void refreshCommitState() {
        if (TextUtils.isEmpty(expressView.getText().toString()) || TextUtils.isEmpty(scanNoView.getText().toString()) ||
                TextUtils.isEmpty(invoiceNoView.getText().toString())) {
            commitButton.setEnabled(false);
        } else {
            commitButton.setEnabled(true);
        }
    }
}
