/*
 * Shows a rebate's invoicing company details and mailing address, and collects the courier,
 * tracking number and invoice number to submit for that rebate. onCreate reads the rebate number
 * and type from the intent extras and binds the views. It then either shows the no-network panel
 * or asks the presenter to load, and the presenter answers through onDataLoaded or onRequestError,
 * which fill the form or switch to the error panel. The three inputs gate the submit button
 * through refreshCommitState, while the courier's code is kept apart in expressCode and sent with
 * the visible name. A successful save posts a RebateChooseEvent and closes the screen, and the
 * copy action puts the displayed details on the clipboard.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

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

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.StatisticsConstants;
import com.mivaro.mobile.lsy.sales.common.utils.ToastUtil;
import com.mivaro.mobile.lsy.sales.common.view.generalview.CustomsEmptyView;
import com.mivaro.mobile.lsy.sales.rebate.bean.MailingInvoicesQueryData;
import com.mivaro.mobile.lsy.sales.rebate.bean.MailingInvoicesSaveData;
import com.mivaro.mobile.lsy.sales.rebate.event.RebateChooseEvent;
import com.mivaro.mobile.lsy.sales.rebate.presenter.MailingInvoicesPresenter;
import com.mivaro.mobile.lsy.sales.rebate.view.MailingInvoicesView;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;

/**
 * 返利发票快递信息填写
 */
public class MailingInvoicesActivity extends SuningLsyBaseActivity implements TextWatcher, View.OnClickListener, MailingInvoicesView {
    /**
     * rebateType and rebateNo come from the "type" and "rebateNo" extras and are sent with every
     * load. expressCode is the courier code that goes with the name in expressView; it is set from
     * loaded data or a picker result and stays null until one of those supplies it.
     */
    private String rebateType,rebateNo,expressCode;
    private TextView companyNameView;//开票公司
    private TextView creditCodeView;//信用代码
    private TextView addressView;//地址
    private TextView phoneView;//电话
    private TextView bankView;//开户行
    private TextView accountView;//账号
    private TextView rebateIdView;//返利单号
    private TextView mailAddressView;//邮寄地址
    private TextView receivePersonView;//收件人
    private TextView receivePhoneView;//联系电话
    /**
     * Together with expressView, these two EditTexts decide whether commitButton is enabled.
     */
    private EditText scanNoEdit;//面单号
    private EditText invoiceNoEdit;//发票编号
    private TextView expressView;//快递公司
    private TextView copyView;//复制
    private ImageView scanIcon;//扫一扫
    private Button commitButton;//提交
    /**
     * emptyView and scrollLayout are shown in turn: both error helpers make the empty view visible
     * and hide the scroll content.
     */
    private CustomsEmptyView emptyView;
    private ScrollView scrollLayout;


    /**
     * newPresenter builds a MailingInvoicesPresenter bound to this view, and the casts of
     * presenter elsewhere rely on that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_mailing_invoices, true);
        // Extras must be read before initViews, because initViews writes rebateNo into the rebate
        // id view, and only when it is non-empty.
        readIntentExtras();
        initViews();
        // Without a network the load is skipped and the error panel shown; a retry from emptyView
        // loads again only once the network is back.
        if (!isNetworkAvailable()) {
            showNetworkError();
        } else {
            requestData();
        }
    }

    /**
     * 请求数据
     */
    private void requestData() {

        ((MailingInvoicesPresenter) presenter).loadMailingInvoices(rebateNo,rebateType);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new intent repeats the steps of onCreate except the network check, so the load is
        // requested unconditionally here.
        super.onNewIntent(intent);
        readIntentExtras();
        initViews();
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initViews() {
        setHeaderTitle(R.string.lsy_sales_rebate_mailing_invoices_title);
        setSatelliteMenuVisible(false);

        copyView = (TextView) findViewById(R.id.tv_cloud_invoice_copy);
        companyNameView = (TextView) findViewById(R.id.tv_cloud_invoice_company);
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
        scanNoEdit = (EditText) findViewById(R.id.tv_scan_no);
        invoiceNoEdit = (EditText) findViewById(R.id.tv_invoice_no);
        scanIcon = (ImageView) findViewById(R.id.iv_scan);
        commitButton = (Button) findViewById(R.id.btn_commit);
        emptyView = (CustomsEmptyView) findViewById(R.id.empty_view);
        scrollLayout = (ScrollView) findViewById(R.id.sl_layout);

        // Both EditTexts share this activity as their watcher, so a change in either one
        // re-evaluates the submit button through afterTextChanged.
        scanNoEdit.addTextChangedListener(this);
        invoiceNoEdit.addTextChangedListener(this);
        commitButton.setOnClickListener(this);
        expressView.setOnClickListener(this);
        scanIcon.setOnClickListener(this);
        copyView.setOnClickListener(this);
        if(!TextUtils.isEmpty(rebateNo))
            rebateIdView.setText(rebateNo);
        // Retry reloads only while the network is available; otherwise a tap does nothing and the
        // error panel stays.
        emptyView.setOnLoadRetryListener(new CustomsEmptyView.OnLoadRetryListener() {
            @Override
            public void onLoadRetry() {
                if (isNetworkAvailable()){
                    ((MailingInvoicesPresenter) presenter).loadMailingInvoices(rebateNo,rebateType);
                }
            }
        });


    }

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    /**
     * Each call builds a new presenter wired to this activity as its MailingInvoicesView.
     */
    public MailingInvoicesPresenter newPresenter() {
        return new MailingInvoicesPresenter(this);
    }

    @Override
    public boolean onBackKeyPressed() {
        return super.onBackKeyPressed();
    }

    private void readIntentExtras() {
        // When the intent or its extras are missing, rebateType and rebateNo keep their earlier
        // values, which are null on a first launch, and the later load is sent with those.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        rebateType = getIntent().getExtras().getString("type");
        rebateNo = getIntent().getExtras().getString("rebateNo");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The exit statistic is recorded after the base teardown, once per destroyed instance.
        StatisticsHelper.clickEventByName(StatisticsConstants.MAILING_INVOICES_EXIT);
    }

    @Override
    public void onNetworkError() {
        // Shows a generic error with an empty code and message rather than switching to the
        // network panel.
        ErrorHandler.showError("","");
    }

    @Override
    public void onLoadComplete() {
    }

    /**
     * 填充数据
     */
    private void fillInvoiceData(MailingInvoicesQueryData.DataBean resultBean){
        // Only rebate type "0" prefills the courier name, tracking number, invoice number and
        // courier code; for any other type those inputs keep their current content. Every field
        // here is set only when its value is non-empty, so a blank value leaves the view as it was
        // instead of clearing it.
        if ("0".equals(rebateType)) {
            if (!TextUtils.isEmpty(resultBean.getExpressName())) {
                expressView.setText(resultBean.getExpressName());
            }
            if (!TextUtils.isEmpty(resultBean.getTrackingNo())){
                scanNoEdit.setText(resultBean.getTrackingNo());
            }
            if (!TextUtils.isEmpty(resultBean.getInvoiceNo())){
                invoiceNoEdit.setText(resultBean.getInvoiceNo());
            }
            if (!TextUtils.isEmpty(resultBean.getExpressNo())){
                expressCode = resultBean.getExpressNo();
            }
            // Needed because the courier name sits in a TextView with no watcher: setting the
            // EditTexts already triggers afterTextChanged, but a courier name on its own would
            // not.
            refreshCommitState();
        }
        if (!TextUtils.isEmpty(resultBean.getCompanyName()))
            companyNameView.setText(resultBean.getCompanyName());
        if (!TextUtils.isEmpty(resultBean.getCreditCode()))
            creditCodeView.setText(resultBean.getCreditCode());
        if (!TextUtils.isEmpty(resultBean.getRegisterAddres()))
            addressView.setText(resultBean.getRegisterAddres());
        if (!TextUtils.isEmpty(resultBean.getTelPhone()))
            phoneView.setText(resultBean.getTelPhone());
        if (!TextUtils.isEmpty(resultBean.getBankName()))
            bankView.setText(resultBean.getBankName());
        if (!TextUtils.isEmpty(resultBean.getAcctNo()))
            accountView.setText(resultBean.getAcctNo());

        if (!TextUtils.isEmpty(resultBean.getMailingAddress()))
            mailAddressView.setText(resultBean.getMailingAddress());
        if (!TextUtils.isEmpty(resultBean.getReceivePerson()))
            receivePersonView.setText(resultBean.getReceivePerson());
        if (!TextUtils.isEmpty(resultBean.getContactPhone()))
            receivePhoneView.setText(resultBean.getContactPhone());

    }

    /**
     * Hides the form and shows the empty view with the no-network message and image; only onCreate
     * calls it.
     */
    private void showNetworkError() {
        emptyView.setVisibility(View.VISIBLE);
        scrollLayout.setVisibility(View.GONE);
        emptyView.setEmptyMessage(getString(R.string.lsy_sales_mining_sales_search_orderlist_no_network));
        emptyView.setImage(R.drawable.lsy_sales_shopping_cart_network_loadfail);
    }
    /**
     * Same layout switch as showNetworkError, with the system error text and image; used when a
     * load fails or returns null data.
     */
    private void showLoadError() {
        emptyView.setVisibility(View.VISIBLE);
        scrollLayout.setVisibility(View.GONE);
        emptyView.setEmptyMessage(getString(R.string.lsy_sales_systom_errror_msg));
        emptyView.setImage(R.drawable.lsy_sales_psc_bg_cart1_empty);
    }
    /**
     * 请求成功
     */
    @Override
    public void onDataLoaded(MailingInvoicesQueryData.DataBean resultBean) {
        // A null bean is treated like a failed request and shows the load error panel.
        if (resultBean != null) {
            fillInvoiceData(resultBean);
        } else {
            showLoadError();
        }
    }


    @Override
    public void onRequestError(String code, String msg) {
        // The code and message are ignored, so every load failure shows the same panel.
        showLoadError();
    }

    @Override
    public void onSaveSuccess(MailingInvoicesSaveData.DataBean resultBean) {
        // The toast is shown, RebateChooseEvent is posted with an empty first argument and the
        // current rebateType, and the activity finishes, so the screen closes once the save
        // succeeds.
        ToastUtil.showMessage(this,getResources().getString(R.string.lsy_sales_save_mail_success));
        EventBusProvider.postEvent(new RebateChooseEvent("",rebateType));
        finish();

    }

    @Override
    public void onSaveError(String code, String msg) {
        // Save failures keep the screen open with the entered values, so the user can correct them
        // and submit again.
        ErrorHandler.showError(code,msg);
    }

    @Override
    public void onClick(View v) {
        // Each branch logs its own statistic before acting; a click on any other view registered
        // here does nothing.
        if (v.getId() == R.id.tv_express) {
            StatisticsHelper.clickEventByName(StatisticsConstants.MAILING_INVOICES_EXPRESS);

            openExpressPicker();
        } else if(v.getId() == R.id.iv_scan){
            StatisticsHelper.clickEventByName(StatisticsConstants.MAILING_INVOICES_SCAN);

            //扫一扫
            openScanCode();
        } else if(v.getId() == R.id.btn_commit){
            StatisticsHelper.clickEventByName(StatisticsConstants.MAILING_INVOICES_COMMIT);

            //提交
            submitMailing();
        }else if(v.getId() == R.id.tv_cloud_invoice_copy){
            StatisticsHelper.clickEventByName(StatisticsConstants.MAILING_INVOICES_COPY);

            //复制
            copyInvoiceInfo();
        }
    }

    /**
     * 复制开票信息
     */
    private void copyInvoiceInfo(){
        // The text is built from what the views currently show, not from the loaded bean, so
        // fields that were never filled keep their layout defaults. Each label is followed
        // directly by its value, since the empty appends add nothing, and each line ends with
        // "\n"; two "\r\n" pairs separate the invoice block from the mailing block.
        try{
            StringBuffer sb = new StringBuffer();
            sb.append(getResources().getString(R.string.lsy_sales_mail_ticket_opening_information))
                    .append("\n")
                    .append(getResources().getString(R.string.lsy_sales_mail_company))
                    .append("")
                    .append(companyNameView.getText().toString())
                    .append("\n")
                    .append(getResources().getString(R.string.lsy_sales_mail_credit_code))
                    .append("")
                    .append(creditCodeView.getText().toString())
                    .append("\n")
                    .append(getResources().getString(R.string.lsy_sales_mail_invoice_adress))
                    .append("")
                    .append(addressView.getText().toString())
                    .append("\n")
                    .append(getResources().getString(R.string.lsy_sales_mail_registered_phone))
                    .append("")
                    .append(phoneView.getText().toString())
                    .append("\n")
                    .append(getResources().getString(R.string.lsy_sales_mail_bank))
                    .append("")
                    .append(bankView.getText().toString())
                    .append("\n")
                    .append(getResources().getString(R.string.lsy_sales_mail_account))
                    .append("")
                    .append(accountView.getText().toString())
                    .append("\n")
                    .append(getResources().getString(R.string.lsy_sales_mail_rebate_code))
                    .append("")
                    .append(rebateIdView.getText().toString())
                    .append("\n")
                    .append(getResources().getString(R.string.lsy_sales_rebate_mailing_invoices))
                    .append("\r\n")
                    .append("\r\n")
                    .append(getResources().getString(R.string.lsy_sales_mail_msg_tag))
                    .append("\n")
                    .append(getResources().getString(R.string.lsy_sales_mail_address))
                    .append(mailAddressView.getText().toString())
                    .append("\n")
                    .append(getResources().getString(R.string.lsy_sales_mail_people))
                    .append(receivePersonView.getText().toString())
                    .append("\n")
                    .append(getResources().getString(R.string.lsy_sales_mail_receive_phone))
                    .append(receivePhoneView.getText().toString());
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            ClipData clip = ClipData.newPlainText("ticketOpeningInformation", sb.toString());
            clipboard.setPrimaryClip(clip);
            ToastUtil.showMessage(this, getResources().getString(R.string.lsy_sales_copy_order_id_success));
        }catch (Exception e){
            ToastUtil.showMessage(this, getResources().getString(R.string.lsy_sales_copy_order_id_fail));
        }
    }
    /**
     * 邮寄发票请求
     */
    private void submitMailing() {
        ((MailingInvoicesPresenter) presenter).saveMailingInvoices(rebateNo,expressView.getText().toString().trim(),expressCode,scanNoEdit.getText().toString().trim(),invoiceNoEdit.getText().toString().trim());
    }

    private void openExpressPicker() {
        //打开快递公司
        Bundle map = new Bundle();
        // Opens the courier picker through the app router with an empty bundle. The courier choice
        // is read back only in onActivityResult, from a result with request code 1 carrying
        // express_name and express_code.
        AppContext.getInstance().getRouter().dispatch(this, "1029", map);
    }

    private void openScanCode() {
        // Request code 2 ties the scanner result to the tracking-number branch in
        // onActivityResult.
        Intent intent = new Intent(this, GSInputCodeActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored, so earlier courier and tracking values stay.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    if (intent != null) {
                        String expressName = intent.getStringExtra("express_name");
                        // The code is stored even when the name is empty, in which case
                        // expressView keeps its old name; a missing "express_code" extra sets
                        // expressCode to null.
                        expressCode = intent.getStringExtra("express_code");
                        if(!TextUtils.isEmpty(expressName))
                            expressView.setText(expressName);
                    }
                    break;
                case 2:
                    if (intent != null) {
                        ArrayList<String> sns = intent.getStringArrayListExtra("codelist");
                        // Only the first entry of "codelist" is used, and further scanned codes
                        // are dropped. Setting the text fires afterTextChanged, which refreshes
                        // the submit button.
                        String sn = sns.get(0);
                        if(!TextUtils.isEmpty(sn))
                            scanNoEdit.setText(sn);
                    }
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
        // Runs after each edit in either EditText, including setText calls from loaded data and
        // scan results.
        refreshCommitState();
    }

    /**
     * 刷新编辑状态
     */
    private void refreshCommitState(){
        // All three must be non-empty. For example, courier "A", tracking "12345" and an empty
        // invoice number leave the button disabled until an invoice number is typed. Only the
        // visible courier name is checked, not expressCode, and the texts are checked untrimmed,
        // so spaces count as content here though submitMailing trims them.
        if (!TextUtils.isEmpty(expressView.getText().toString())  && !TextUtils.isEmpty(scanNoEdit.getText().toString()) && !TextUtils.isEmpty(invoiceNoEdit.getText().toString())){
            commitButton.setEnabled(true);
        }else {
            commitButton.setEnabled(false);
        }
    }
}
