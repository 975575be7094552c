/*
 * Screen for requesting an invoice on the service orders passed in through the intent, either as a
 * common invoice or as a tax invoice, after first showing the company's qualification status.
 * onCreate reads the order list, builds the view holder and listeners, starts on the
 * common-invoice form and asks the QualificationPresenter to load the qualification.
 * showQualificationInfo then picks a layout from the identify result code: "6" opens the invoice
 * forms prefilled from the qualification, while "1" to "5" and "7" open the registration form with
 * editing switched on or off per code. Region picking runs through the location service and
 * SelectAreaDialog2, and each form writes into its own address objects. Every watched text field
 * reports to afterTextChanged, which re-checks either the audit button or the next button
 * depending on the stored identify result.
 */
package com.mivaro.mobile.psc.myinfo.invoice.service.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.service.localtion.view.SelectAreaDialog2;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.custom.view.WebViewDialog;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;
import com.mivaro.mobile.psc.myinfo.invoice.main.ui.PSCInvoiceMainActivity;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.DoQualificationBean;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.QualificationVoInfo;
import com.mivaro.mobile.psc.myinfo.invoice.service.adapter.PSCInvoiceServiceCostAdapter;
import com.mivaro.mobile.psc.myinfo.invoice.service.presenter.QualificationPresenter;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceCommitReq;
import com.mivaro.mobile.psc.myinfo.invoice.service.view.QualificationView;
import com.mivaro.mobile.psc.myinfo.invoice.utils.InvoiceServiceViewHolder;
import com.mivaro.mobile.psc.myinfo.rebate.dialog.RebateDialogs;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请开具发票
 */

public class PSCOpenNewInvoiceServiceActivity extends SuningActivity implements TextWatcher,View.OnClickListener,QualificationView{
    /**
     * Holds every view reference. It is assigned only in bindListeners, so any method that touches
     * views must run after that call in onCreate.
     */
    private InvoiceServiceViewHolder viewHolder;
    /**
     * Lists the orders received from the intent. It gets its data once, at the end of
     * bindListeners.
     */
    PSCInvoiceServiceCostAdapter costAdapter;
    /**
     * Qualification last handed to showQualificationInfo. It is reset to null at the start of each
     * load and on submit failure, and submitAudit sends nothing while it is null.
     */
    private QualificationVoInfo.QualificationVo selectedQualification = null;
    /**
     * Orders read from the intent extra. Both submit paths build their order number list from it,
     * so it must be non-null by the time the next button is tapped.
     */
    private List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> orderList;
    //true:增值税发票，false:普票
    private boolean taxInvoiceSelected = false;
    //true:已勾选，false:未勾选
    private boolean noticeChecked = true;

    /**
     * Last region picked for each form. It is passed to fillAddressCodes and then to the picker as
     * its starting address, and it starts as an empty address object.
     */
    private PSCAddress commonAddress = new PSCAddress();
    private PSCAddress taxAddress = new PSCAddress();

    /**普票地址*/
    private StringBuffer commonAddressText = new StringBuffer();
    /**专票地址*/
    private StringBuffer taxAddressText = new StringBuffer();
    /**普票地址信息*/
    private QualificationVoInfo.QualificationVo commonAddressInfo = new QualificationVoInfo.QualificationVo();
    /**专票地址信息*/
    private QualificationVoInfo.QualificationVo taxAddressInfo = new QualificationVoInfo.QualificationVo();
    /**认证结果*/
    private String identifyResult = null;
    /**
     * Called by the base activity to create its presenter. Every ((QualificationPresenter)
     * presenter) cast in this class depends on this returning a QualificationPresenter.
     */
    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of the following calls matters. readIntentData must fill orderList before
        // bindListeners gives it to the adapter, and bindListeners creates viewHolder before
        // initTitle uses it. The qualification load comes last, so the views already exist when
        // its result is shown.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_new_service_invoice);
        readIntentData();
        bindListeners();
        initTitle();
        loadQualificationInfo();
    }
    private void initTitle(){
        viewHolder.titleText.setText(R.string.open_invoice);
    }

    private void readIntentData() {
        // getParcelableArrayListExtra returns null when the extra is absent. Any exception is
        // printed and swallowed, so in both cases orderList stays null.
        try {
            orderList = getIntent().getParcelableArrayListExtra("service_detail");
        } catch (Exception e){
                e.printStackTrace();
        }
    }

    /**
     * The empty view's retry listener also calls this, so a failed load can be repeated from the
     * screen.
     */
    private void loadQualificationInfo() {
        ((QualificationPresenter)presenter).loadQualification();
    }

    private void submitAudit() {
        // Sends the registration phone, address, bank and account from value3Edit to value6Edit,
        // each trimmed, together with the company name, tax number and identify result of the
        // loaded qualification. No field is checked here; the audit button's enabled state from
        // updateSubmitState is the only gate before this call.
        if (selectedQualification != null){
            ((QualificationPresenter)presenter).submitQualification(selectedQualification.getCompanyName(), selectedQualification.getTaxNo(),
                    viewHolder.value3Edit.getText().toString().trim(), viewHolder.value4Edit.getText().toString().trim(),
                    viewHolder.value5Edit.getText().toString().trim(), viewHolder.value6Edit.getText().toString().trim(), selectedQualification.getIdentifyResult());
        }
    }

    public QualificationPresenter newPresenter() {
        // The presenter gets this activity as its QualificationView, so its results come back
        // through the overridden view methods below.
        return new QualificationPresenter(this);
    }

    private void bindListeners() {
        // Besides wiring listeners, this method creates the view holder, puts the screen in the
        // common-invoice state and loads the order list into the adapter.
        viewHolder = new InvoiceServiceViewHolder(this,this);
        viewHolder.enterText.setOnClickListener(this);
        viewHolder.protocolLayout.setOnClickListener(this);
        viewHolder.backIcon.setOnClickListener(this);
        viewHolder.commonInvoiceText.setOnClickListener(this);
        viewHolder.taxInvoiceText.setOnClickListener(this);
        viewHolder.auditButton.setOnClickListener(this);
        viewHolder.invoiceNoticeText.setOnClickListener(this);
        viewHolder.invoiceNoticeIcon.setOnClickListener(this);
        viewHolder.nextButton.setOnClickListener(this);
        viewHolder.contactClientLayout.setOnClickListener(this);
        // Taps on the two region fields open the region picker for their own form.
        viewHolder.type2Value3.setOnClickListener(this);
        viewHolder.type3Value3.setOnClickListener(this);


        // Every recipient field of both forms reports to afterTextChanged, so the next button
        // follows their contents. The region fields are included because setCommonAddress and
        // setTaxAddress write into them with setText.
        viewHolder.type2Value1.addTextChangedListener(this);
        viewHolder.type2Value2.addTextChangedListener(this);
        viewHolder.type2Value3.addTextChangedListener(this);
        viewHolder.type2Value4.addTextChangedListener(this);
        viewHolder.type3Value1.addTextChangedListener(this);
        viewHolder.type3Value2.addTextChangedListener(this);
        viewHolder.type3Value3.addTextChangedListener(this);
        viewHolder.type3Value4.addTextChangedListener(this);
        viewHolder.emptyView.setRetryListener(new CustomsEmptyView.RetryListener() {
            @Override
            public void onRetry() {
                // The retry ignores taps that TimesUtils treats as a fast double click, so a quick
                // second tap does not start a second load.
                if(!TimesUtils.isFastDoubleClick()){
                    loadQualificationInfo();
                }
            }
        });


        // The flag is set before the common styles are applied, so the flag and the visible form
        // agree from the start.
        taxInvoiceSelected = false;
        selectCommonInvoice();

        costAdapter = new PSCInvoiceServiceCostAdapter(this);
        // The adapter is filled with whatever readIntentData left in orderList, which may be null.
        viewHolder.openContentList.setAdapter(costAdapter);
        costAdapter.setData(orderList);
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. Most actions are wrapped in TimesUtils.isFastDoubleClick so that
        // a quick second tap is dropped. The back, enter, notice icon, notice text and protocol
        // layout cases have no such guard.
        switch (v.getId()){
            case R.id.iv_back :
                finish();
                break;
            case R.id.btn_enter:
                RebateDialogs.showInvoiceProtocolDialog(this);
                break;
            case R.id.tv_common_invoice:
                if (!TimesUtils.isFastDoubleClick()){
                    // Set the flag first, then the styles, then the button state, because
                    // updateTaxSubmitState reads taxInvoiceSelected to decide which recipient
                    // fields to check.
                    taxInvoiceSelected = false;
                    selectCommonInvoice();
                    updateTaxSubmitState();
                }
                break;
            case R.id.tv_tax_invoice:
                if (!TimesUtils.isFastDoubleClick()){
                    taxInvoiceSelected = true;
                    selectTaxInvoice();
                    updateTaxSubmitState();
                }
                break;
            case R.id.iv_invoice_notice:
                // Flips the agreement state. Both branches re-check the next button, because
                // updateTaxSubmitState enables it only while noticeChecked is true, for either
                // form.
                noticeChecked = !noticeChecked;
                if (noticeChecked){
                    updateTaxSubmitState();
                    viewHolder.invoiceNoticeIcon.setImageResource(R.mipmap.icon_selecting);
                } else {
                    updateTaxSubmitState();
                    viewHolder.invoiceNoticeIcon.setImageResource(R.mipmap.icon_no_select);
                }
                break;
            case R.id.tv_invoice_notice:
                RebateDialogs.showInvoiceProtocolDialog(this);
                break;
            // The type3 fields belong to the common form and the type2 fields to the tax form.
            // type3Value3 is the common region field and type2Value3 is the tax region field.
            case R.id.et_type3_vaule3:
                if (!TimesUtils.isFastDoubleClick()){
                    pickCommonAddress();
                }
                break;
                case R.id.et_type2_vaule3:
                if (!TimesUtils.isFastDoubleClick()){
                    pickTaxAddress();
                }
                break;
            case R.id.btn_next_invoice:
                // The request that is built depends only on the current form toggle, not on the
                // identify result.
                if (!TimesUtils.isFastDoubleClick()) {
                    if(taxInvoiceSelected){
                        submitTaxInvoice();
                    }else{
                        submitCommonInvoice();
                    }
                }
                break;
            case R.id.invoice_contact_client_ll:
                if (!TimesUtils.isFastDoubleClick()){
                    YunXinUtils.launchChatActivityByChannelId(this, AppConfig.INVOICE_CHANNEL_ID);
                }
                break;
            case R.id.invoice_protocol_ll:
                // Opens a page bundled in the app's assets inside a WebViewDialog.
                showWebDialog("申请开具增值税专用发票协议书","file:///android_asset/invoice_protol.html");
                break;
            case R.id.btn_audit:
                if (!TimesUtils.isFastDoubleClick()) {
                    submitAudit();
                }
                break;


        }
    }

    private void showWebDialog(String title,String url) {
        WebViewDialog webViewDialog = new WebViewDialog(this, title, url);
        webViewDialog.show();
    }

    private void submitCommonInvoice() {
        // Builds the request from the shared company fields (type4), the common recipient fields
        // (type3) and the region held in commonAddressInfo, then checks it before passing it to
        // doQualification.
        PSCInvoiceServiceCommitReq commitReq = new PSCInvoiceServiceCommitReq();
        // This path always sends "06" as the invoice type; the tax path sends "01".
        commitReq.setInvoiceType("06");
        commitReq.setInvoiceTitle(viewHolder.type4Value1.getText().toString());
        commitReq.setTaxNo(viewHolder.type4Value2.getText().toString());
        commitReq.setReceiveName(viewHolder.type3Value1.getText().toString());
        commitReq.setReceiveTel(viewHolder.type3Value2.getText().toString());
        commitReq.setReceiveAddr(viewHolder.type3Value4.getText().toString());
        // commonAddressInfo starts as an empty object and is never set to null in this class, so
        // this copy always runs. Before any region is picked or copied, getDistrictName is null,
        // and the empty check below then stops the submission.
        if (commonAddressInfo != null){
            commitReq.setProvName(commonAddressInfo.getProvName());
            commitReq.setProvCode(commonAddressInfo.getProvCode());
            commitReq.setCityName(commonAddressInfo.getCityName());
            commitReq.setCityCode(commonAddressInfo.getCityCode());
            commitReq.setDistrictName(commonAddressInfo.getDistrictName());
            commitReq.setDistrictCode(commonAddressInfo.getDistrictCode());
            commitReq.setTownName(commonAddressInfo.getTownName());
            commitReq.setTownCode(commonAddressInfo.getTownCode());
        }
        // Collects one order number per order in the intent list, in the same order.
        List<String> orderNoList = new ArrayList<>();
        for (PSCInvoiceServiceMainResp.DataBean.OrderListBean crmOrderInvoiceBean : orderList) {
            orderNoList.add(crmOrderInvoiceBean.getOrderNo());
        }
        commitReq.setOrderNo(orderNoList);
        // Checks run in order. If the receive address, name, phone or district name is empty, one
        // toast is shown. Otherwise an invalid phone number shows a different toast. Only a
        // request that passes both checks reaches the presenter.
        if (TextUtils.isEmpty(commitReq.getReceiveAddr()) || TextUtils.isEmpty(commitReq.getReceiveName())
                        || TextUtils.isEmpty(commitReq.getReceiveTel()) || TextUtils.isEmpty(commitReq.getDistrictName())){
            SuningToast.showMessage(this, R.string.invoice_receive_empty);
        }else if(!GeneralUtils.isValidPhoneNum(commitReq.getReceiveTel())){
            SuningToast.showMessage(this,R.string.staff_phone_format_error);
        } else {
             ((QualificationPresenter)presenter).doQualification(commitReq);
        }
    }

    private void submitTaxInvoice() {
        // Has the same shape as the common path, but also sends the four registration fields
        // (type4Value3 to type4Value6). It reads the recipient from the tax form (type2) and the
        // region from taxAddressInfo. A request that passes every check goes to
        // checkQualification, not doQualification.
        PSCInvoiceServiceCommitReq commitReq = new PSCInvoiceServiceCommitReq();
        //发票类型
        commitReq.setInvoiceType("01");
        commitReq.setInvoiceTitle(viewHolder.type4Value1.getText().toString());
        commitReq.setTaxNo(viewHolder.type4Value2.getText().toString());
        commitReq.setRegTel(viewHolder.type4Value3.getText().toString());
        commitReq.setRegAddr(viewHolder.type4Value4.getText().toString());
        commitReq.setRegBank(viewHolder.type4Value5.getText().toString());
        commitReq.setRegAccount(viewHolder.type4Value6.getText().toString());
        commitReq.setReceiveName(viewHolder.type2Value1.getText().toString());
        commitReq.setReceiveTel(viewHolder.type2Value2.getText().toString());
        commitReq.setReceiveAddr(viewHolder.type2Value4.getText().toString());
        if (taxAddressInfo != null){
            commitReq.setProvName(taxAddressInfo.getProvName());
            commitReq.setProvCode(taxAddressInfo.getProvCode());
            commitReq.setCityName(taxAddressInfo.getCityName());
            commitReq.setCityCode(taxAddressInfo.getCityCode());
            commitReq.setDistrictName(taxAddressInfo.getDistrictName());
            commitReq.setDistrictCode(taxAddressInfo.getDistrictCode());
            commitReq.setTownName(taxAddressInfo.getTownName());
            commitReq.setTownCode(taxAddressInfo.getTownCode());
        }
        List<String> orderNoList = new ArrayList<>();
        for (PSCInvoiceServiceMainResp.DataBean.OrderListBean crmOrderInvoiceBean : orderList) {
            orderNoList.add(crmOrderInvoiceBean.getOrderNo());
        }
        commitReq.setOrderNo(orderNoList);
        // There are three checks, each with its own toast: registration fields, then recipient and
        // district, then phone format. For example, if every registration field is filled but the
        // recipient name is empty, the first check passes and the invoice_receive_empty toast
        // shows.
        if (TextUtils.isEmpty(commitReq.getRegTel()) || TextUtils.isEmpty(commitReq.getRegAddr()) || TextUtils.isEmpty(commitReq.getRegBank()) || TextUtils.isEmpty(commitReq.getRegAccount())){
            SuningToast.showMessage(this, R.string.invoice_reg_empty);
        } else if (TextUtils.isEmpty(commitReq.getReceiveAddr()) || TextUtils.isEmpty(commitReq.getReceiveName()) || TextUtils.isEmpty(commitReq.getReceiveTel()) || TextUtils.isEmpty(commitReq.getDistrictName())){
            SuningToast.showMessage(this, R.string.invoice_receive_empty);
        } else if(!GeneralUtils.isValidPhoneNum(commitReq.getReceiveTel())){
            SuningToast.showMessage(this,R.string.staff_phone_format_error);
        } else {
            ((QualificationPresenter)presenter).checkQualification(commitReq);
        }
    }
    public void pickCommonAddress() {
        // Recreates the buffer if it is null, so setCommonAddress always has a buffer to reset and
        // append to.
        if (commonAddressText == null) {
            commonAddressText = new StringBuffer();
        }
        if (commonAddress != null) {
            // The picker opens only inside this callback, so it waits for fillAddressCodes. If the
            // callback gives null, the stored commonAddress is used as the starting address.
            getLocationService().fillAddressCodes(commonAddress, new AddressManager.AddressCallback() {
                @Override
                public void onAddress(PSCAddress address) {
                    if (address != null) {
                        showCommonAddressPicker(address);
                    } else {
                        showCommonAddressPicker(commonAddress);
                    }

                }

            });
        } else {
            // With no stored address, the picker opens with no starting address.
            showCommonAddressPicker((PSCAddress) null);
        }
    }
    public void pickTaxAddress() {
        // Works like pickCommonAddress for the tax form, using taxAddress and taxAddressText, so
        // the two forms never share a region object.
        if (taxAddressText == null) {
            taxAddressText = new StringBuffer();
        }
        if (taxAddress != null) {
            getLocationService().fillAddressCodes(taxAddress, new AddressManager.AddressCallback() {
                @Override
                public void onAddress(PSCAddress address) {
                    if (address != null) {
                        showTaxAddressPicker(address);
                    } else {
                        showTaxAddressPicker(taxAddress);
                    }

                }

            });
        } else {
            showTaxAddressPicker((PSCAddress) null);
        }
    }
    private void showCommonAddressPicker(PSCAddress address) {
        // Opens the region dialog with area type 3 and select-from-start set, the same settings as
        // the tax picker. The picked address replaces commonAddress and is copied into
        // commonAddressInfo and the common region field.
        SelectAreaDialog2.SelectAreaDialogBuilder builder = new SelectAreaDialog2.SelectAreaDialogBuilder();//创建builder
        builder.setAddress(address);
        builder.setAreaType(3);
        builder.setSelectFromStart(true);
        builder.setAddressListener(new SelectAreaDialog2.OnAddressPickedListener() {
            @Override
            public void onAddressPicked(PSCAddress psAddress) {
                commonAddress = psAddress;
                fillCommonAddress(commonAddress);
            }
        });

        //显示dilaog
        builder.show(getFragmentManager());
    }
    private void showTaxAddressPicker(PSCAddress address) {
        // Works like showCommonAddressPicker, but the picked address goes to taxAddress and,
        // through fillTaxAddress, to the tax region field.
        SelectAreaDialog2.SelectAreaDialogBuilder builder = new SelectAreaDialog2.SelectAreaDialogBuilder();//创建builder
        builder.setAddress(address);
        builder.setAreaType(3);
        builder.setSelectFromStart(true);
        builder.setAddressListener(new SelectAreaDialog2.OnAddressPickedListener() {
            @Override
            public void onAddressPicked(PSCAddress psAddress) {
                taxAddress = psAddress;
                fillTaxAddress(taxAddress);
            }
        });

        //显示dilaog
        builder.show(getFragmentManager());
    }
    private void fillCommonAddress(PSCAddress returnAddress) {
        // Copies the picked region into commonAddressInfo one field at a time. The district code
        // is computed by GeneralUtils.compileDistrictAddress instead of being read directly, and
        // the province name comes from getProvinceName. setCommonAddress then rebuilds the visible
        // text.
        commonAddressInfo.setCityName(returnAddress.getCityName());
        commonAddressInfo.setCityCode(returnAddress.getCityCode());
        commonAddressInfo.setDistrictName(returnAddress.getDistrictName());
        commonAddressInfo.setDistrictCode(GeneralUtils.compileDistrictAddress(returnAddress));
        commonAddressInfo.setProvName(returnAddress.getProvinceName());
        commonAddressInfo.setProvCode(returnAddress.getProvCode());
        commonAddressInfo.setTownName(returnAddress.getTownName());
        commonAddressInfo.setTownCode(returnAddress.getTownCode());
        setCommonAddress(commonAddressInfo);
    }
    private void fillTaxAddress(PSCAddress returnAddress) {
        // Works like fillCommonAddress, but fills taxAddressInfo and the tax region field.
        taxAddressInfo.setCityName(returnAddress.getCityName());
        taxAddressInfo.setCityCode(returnAddress.getCityCode());
        taxAddressInfo.setDistrictName(returnAddress.getDistrictName());
        taxAddressInfo.setDistrictCode(GeneralUtils.compileDistrictAddress(returnAddress));
        taxAddressInfo.setProvName(returnAddress.getProvinceName());
        taxAddressInfo.setProvCode(returnAddress.getProvCode());
        taxAddressInfo.setTownName(returnAddress.getTownName());
        taxAddressInfo.setTownCode(returnAddress.getTownCode());
        setTaxAddress(taxAddressInfo);
    }
    /***
     * 普票样式
     */
    private void selectCommonInvoice() {
        // Highlights the common tab and shows the common content and recipient layouts. It hides
        // the certification and VAT recipient layouts. It changes views only, so callers must set
        // taxInvoiceSelected themselves.
        viewHolder.commonInvoiceText.setBackgroundResource(R.mipmap.bg_isselect_invoice);
        viewHolder.commonInvoiceText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
        viewHolder.taxInvoiceText.setBackgroundResource(R.mipmap.bg_no_select_invoice);
        viewHolder.taxInvoiceText.setTextColor(getResources().getColor(R.color.pub_color_444444));

        viewHolder.commonInvoiceContentLayout.setVisibility(View.VISIBLE);
        viewHolder.certificationNextMsgLayout.setVisibility(View.GONE);

        viewHolder.recipientsInfoLayout.setVisibility(View.VISIBLE);
        viewHolder.recipientsInfoVatLayout.setVisibility(View.GONE);
    }
    /***
     * 专票样式
     */
    private void selectTaxInvoice() {
        // Does the reverse of selectCommonInvoice: it shows the certification and VAT recipient
        // layouts and hides the common ones.
        viewHolder.commonInvoiceText.setBackgroundResource(R.mipmap.bg_no_select_invoice);
        viewHolder.commonInvoiceText.setTextColor(getResources().getColor(R.color.pub_color_444444));
        viewHolder.taxInvoiceText.setBackgroundResource(R.mipmap.bg_isselect_invoice);
        viewHolder.taxInvoiceText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
        viewHolder.commonInvoiceContentLayout.setVisibility(View.GONE);
        viewHolder.certificationNextMsgLayout.setVisibility(View.VISIBLE);

        viewHolder.recipientsInfoLayout.setVisibility(View.GONE);
        viewHolder.recipientsInfoVatLayout.setVisibility(View.VISIBLE);

    }

    private void fillCompanyInfo(QualificationVoInfo.QualificationVo vo) {
        // The type4 fields are shared by both forms. Both submit paths read the invoice title and
        // tax number from type4Value1 and type4Value2.
        viewHolder.type4Value1.setText(vo.getCompanyName());
        viewHolder.type4Value2.setText(vo.getTaxNo());
        viewHolder.type4Value3.setText(vo.getRegTel());
        viewHolder.type4Value4.setText(vo.getRegAddress());
        viewHolder.type4Value5.setText(vo.getRegBank());
        viewHolder.type4Value6.setText(vo.getRegAccount());
    }

    private void fillReceiveInfo(QualificationVoInfo.QualificationVo vo) {
        // Fills the tax form's recipient name, phone and address. Its region field, type2Value3,
        // is filled separately by setTaxAddress.
        viewHolder.type2Value1.setText(vo.getReceiveName());
        viewHolder.type2Value2.setText(vo.getReceiveTel());
        viewHolder.type2Value4.setText(vo.getReceiveAddress());
    }

    private void fillCommonReceiveInfo(QualificationVoInfo.QualificationVo vo) {

        // Puts the same recipient data into the common form, so both forms start with the
        // qualification's recipient.
        viewHolder.type3Value1.setText(vo.getReceiveName());
        viewHolder.type3Value2.setText(vo.getReceiveTel());
        viewHolder.type3Value4.setText(vo.getReceiveAddress());
    }
    /**设置普票地址信息*/
    private void setCommonAddress(QualificationVoInfo.QualificationVo commonInfo) {
        // Rebuilds the region text by joining the province, city, district and town names with no
        // separator and skipping nulls. For example, names A, null, C and D give "ACD". setText on
        // type3Value3 triggers the watchers added in bindListeners, so the next button is
        // re-checked after each pick.
        if (commonInfo != null){
            commonAddressInfo = commonInfo;
            // The buffer is cleared first, so a new pick replaces the earlier text instead of
            // extending it.
            commonAddressText.setLength(0);
            if (commonInfo.getProvName() != null) {
                commonAddressText.append(commonInfo.getProvName());
            }
            if (commonInfo.getCityName() != null) {
                commonAddressText.append(commonInfo.getCityName());
            }
            if (commonInfo.getDistrictName() != null) {
                commonAddressText.append(commonInfo.getDistrictName());
            }
            if (commonInfo.getTownName() != null) {
                commonAddressText.append(commonInfo.getTownName());
            }
            viewHolder.type3Value3.setText(commonAddressText);
        }

    }
    /**设置专票地址信息*/
    private void setTaxAddress(QualificationVoInfo.QualificationVo taxInfo) {
        // Works like setCommonAddress for the tax form. The result goes to type2Value3, which the
        // tax branch of updateTaxSubmitState checks.
        if (taxInfo != null){
            taxAddressInfo = taxInfo;
            taxAddressText.setLength(0);
            if (taxInfo.getProvName() != null) {
                taxAddressText.append(taxInfo.getProvName());
            }
            if (taxInfo.getCityName() != null) {
                taxAddressText.append(taxInfo.getCityName());
            }
            if (taxInfo.getDistrictName() != null) {
                taxAddressText.append(taxInfo.getDistrictName());
            }
            if (taxInfo.getTownName() != null) {
                taxAddressText.append(taxInfo.getTownName());
            }
            viewHolder.type2Value3.setText(taxAddressText);
        }


    }
    /**
     * Left empty: this screen does nothing on this callback.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getPagerStatistics() {
        return "";
    }

    @Override
    public void showQualificationInfo(QualificationVoInfo qualification) {
        selectedQualification = null;
        if (qualification != null && qualification.getData() != null){
            QualificationVoInfo.QualificationVo vo = qualification.getData();
            selectedQualification = qualification.getData();
            // afterTextChanged uses identifyResult to decide which button the text watchers
            // update.
            identifyResult = vo.getIdentifyResult();
            if ("1".equals(vo.getIdentifyResult())){
                showStatusOne(vo,"1");
                updateSubmitState();
            } else if ("2".equals(vo.getIdentifyResult())){
                showStatusTwo(vo,"2");
                updateSubmitState();
            } else if ("3".equals(vo.getIdentifyResult())){
                showStatusThree(vo,"3");
                updateSubmitState();
            } else if ("4".equals(vo.getIdentifyResult())){
                showStatusFour(vo,"4");
                updateSubmitState();
            } else if ("5".equals(vo.getIdentifyResult())){
                showStatusFive(vo,"5");
                updateSubmitState();
            } else if ("6".equals(vo.getIdentifyResult())){
                // Code "6" is the only one that opens the invoice forms. updateSubmitState still
                // runs after it and checks the registration fields.
                showStatusSix(vo);
                updateSubmitState();
            }else if("7".equals(vo.getIdentifyResult())){
                showStatusSeven(vo,"7");
                updateSubmitState();
            } else {
                showEmptyView();
            }
        } else {
            showEmptyView();
        }
    }
    /**状态1：输入框可以修改，显示协议和审核按钮*/
    private void showStatusOne(QualificationVoInfo.QualificationVo vo, String qualification) {
        // Codes 1, 3, 5 and 7 follow the same steps. They differ only in the code passed to
        // setupEditState, and that method enables editing for each of them.
        showContent();
        fillHeader(vo.getCompanyName(),vo.getTaxNo());
        setupEditState(vo,qualification);
        viewHolder.protocolLayout.setVisibility(View.VISIBLE);
        viewHolder.auditButton.setVisibility(View.VISIBLE);
    }
    /**状态2：输入框不可修改，隐藏协议、审核按钮和联系客服*/
    private void showStatusTwo(QualificationVoInfo.QualificationVo vo, String qualification) {
        // Codes 2 and 4 both lock the registration fields. Code 2 also hides the contact layout,
        // while code 4 shows it.
        showContent();
        fillHeader(vo.getCompanyName(),vo.getTaxNo());
        setupEditState(vo,qualification);
        viewHolder.protocolLayout.setVisibility(View.GONE);
        viewHolder.auditButton.setVisibility(View.GONE);
        viewHolder.contactClientLayout.setVisibility(View.GONE);
    }
    /**状态3：输入框可以修改，显示协议和审核按钮 */
    private void showStatusThree(QualificationVoInfo.QualificationVo vo, String qualification) {
        showContent();
        fillHeader(vo.getCompanyName(),vo.getTaxNo());
        setupEditState(vo,qualification);
        viewHolder.protocolLayout.setVisibility(View.VISIBLE);
        viewHolder.auditButton.setVisibility(View.VISIBLE);
    }
    /**状态4：输入框不可修改，显示联系客服，隐藏协议和审核按钮 */
    private void showStatusFour(QualificationVoInfo.QualificationVo vo, String qualification) {
        showContent();
        fillHeader(vo.getCompanyName(),vo.getTaxNo());
        setupEditState(vo,qualification);
        viewHolder.contactClientLayout.setVisibility(View.VISIBLE);
        viewHolder.protocolLayout.setVisibility(View.GONE);
        viewHolder.auditButton.setVisibility(View.GONE);
    }
    /**状态5：输入框可以修改，显示协议和审核按钮 */
    private void showStatusFive(QualificationVoInfo.QualificationVo vo, String qualification) {
        showContent();
        fillHeader(vo.getCompanyName(),vo.getTaxNo());
        setupEditState(vo,qualification);
        viewHolder.protocolLayout.setVisibility(View.VISIBLE);
        viewHolder.auditButton.setVisibility(View.VISIBLE);
    }
    /**状态7：输入框可以修改，显示协议和审核按钮 */
    private void showStatusSeven(QualificationVoInfo.QualificationVo vo, String qualification) {
        showContent();
        fillHeader(vo.getCompanyName(),vo.getTaxNo());
        setupEditState(vo,qualification);
        viewHolder.protocolLayout.setVisibility(View.VISIBLE);
        viewHolder.auditButton.setVisibility(View.VISIBLE);
    }
    /**状态6 普票开具发票*/
    private void showStatusSix(QualificationVoInfo.QualificationVo vo) {
        // Switches to the invoice content, resets the screen to the common form and prefills the
        // company, both recipients and both regions from the same qualification. The region is
        // copied into each address object separately, so a later pick on one form does not change
        // the other.
        showLoadingState2();
        taxInvoiceSelected = false;
        selectCommonInvoice();
        fillCompanyInfo(vo);
        fillReceiveInfo(vo);
        fillCommonReceiveInfo(vo);
        copyArea(vo, commonAddressInfo);
        setCommonAddress(commonAddressInfo);
        copyArea(vo, taxAddressInfo);
        setTaxAddress(taxAddressInfo);

    }
    /**复制区县信息*/
    private void copyArea(QualificationVoInfo.QualificationVo from, QualificationVoInfo.QualificationVo to) {
        // Copies all eight region name and code fields into the target in place. This is why the
        // address info objects can be filled here and then passed to setCommonAddress or
        // setTaxAddress.
        to.setProvName(from.getProvName());
        to.setProvCode(from.getProvCode());
        to.setCityName(from.getCityName());
        to.setCityCode(from.getCityCode());
        to.setDistrictName(from.getDistrictName());
        to.setDistrictCode(from.getDistrictCode());
        to.setTownName(from.getTownName());
        to.setTownCode(from.getTownCode());
    }
    private void showContent() {
        // Three layouts take turns: showContent shows the certification layout, showLoadingState2
        // shows the invoice content and showEmptyView shows the retry view. Each method sets all
        // three, so switching from any state leaves only one layout visible.
        viewHolder.certificationLayout.setVisibility(View.VISIBLE);
        viewHolder.contentLayout.setVisibility(View.GONE);
        viewHolder.emptyView.setVisibility(View.GONE);
    }
    private void showLoadingState2() {
        viewHolder.certificationLayout.setVisibility(View.GONE);
        viewHolder.contentLayout.setVisibility(View.VISIBLE);
        viewHolder.emptyView.setVisibility(View.GONE);
    }
    private void showEmptyView() {
        viewHolder.certificationLayout.setVisibility(View.GONE);
        viewHolder.contentLayout.setVisibility(View.GONE);
        viewHolder.emptyView.setVisibility(View.VISIBLE);
        // The message, image and retry button are set each time the empty view is shown, because
        // it may be reached from a failed load or from a submit failure.
        viewHolder.emptyView.setMessage(getString(R.string.act_cart1_load_fail));
        viewHolder.emptyView.setImage(R.drawable.psc_bg_cart1_empty);
        viewHolder.emptyView.showRetry();
    }



    private void fillHeader(String companyName, String taxNo) {
        // Fills the company name and tax number at the top of the certification layout.
        // enableEditing and disableEditing do not touch these two fields.
        viewHolder.value1Edit.setText(companyName);
        viewHolder.value2Edit.setText(taxNo);
    }

    private void setupEditState(QualificationVoInfo.QualificationVo vo, String qualification) {
        // Fills the registration fields and registers this activity as a watcher on them. It then
        // enables editing for codes 1, 3, 5 and 7 and disables it for 2 and 4. Any other code
        // leaves focusability unchanged.
        fillRegInfo(vo);
        // While the identify result is not "6", these watchers make afterTextChanged run
        // updateSubmitState as the user types.
        viewHolder.value3Edit.addTextChangedListener(this);
        viewHolder.value4Edit.addTextChangedListener(this);
        viewHolder.value5Edit.addTextChangedListener(this);
        viewHolder.value6Edit.addTextChangedListener(this);
        if ("1".equals(qualification)){
            enableEditing();
        } else if("2".equals(qualification)){
            disableEditing();
        } else if ("3".equals(qualification)){
            enableEditing();
        } else if ("4".equals(qualification)){
            disableEditing();
        } else if ("5".equals(qualification)) {
            enableEditing();
        } else if ("7".equals(qualification)){
            enableEditing();
        }


    }

    private void fillRegInfo(QualificationVoInfo.QualificationVo vo) {
        // Also shows the qualification's flow tips text, together with the four registration
        // values.
        viewHolder.invoiceFlowText.setText(vo.getIdentifyTips());
        viewHolder.value3Edit.setText(vo.getRegTel());
        viewHolder.value4Edit.setText(vo.getRegAddress());
        viewHolder.value5Edit.setText(vo.getRegBank());
        viewHolder.value6Edit.setText(vo.getRegAccount());
    }


    private void enableEditing() {
        // Being focusable in touch mode is what lets the user type into these fields. Each delete
        // view is also bound to its own field here.
        viewHolder.value3Edit.setFocusableInTouchMode(true);
        viewHolder.value3Edit.setFocusable(true);
        viewHolder.value4Edit.setFocusableInTouchMode(true);
        viewHolder.value4Edit.setFocusable(true);
        viewHolder.value5Edit.setFocusableInTouchMode(true);
        viewHolder.value5Edit.setFocusable(true);
        viewHolder.value6Edit.setFocusableInTouchMode(true);
        viewHolder.value6Edit.setFocusable(true);
        viewHolder.value3DeleteView.setOperEditText(viewHolder.value3Edit);
        viewHolder.value4DeleteView.setOperEditText(viewHolder.value4Edit);
        viewHolder.value5DeleteView.setOperEditText(viewHolder.value5Edit);
        viewHolder.value6DeleteView.setOperEditText(viewHolder.value6Edit);
    }

    private void disableEditing() {
        // The fields stay visible and keep their text, but they cannot take focus, so they cannot
        // be edited by touch.
        viewHolder.value3Edit.setFocusableInTouchMode(false);
        viewHolder.value3Edit.setFocusable(false);
        viewHolder.value4Edit.setFocusableInTouchMode(false);
        viewHolder.value4Edit.setFocusable(false);
        viewHolder.value5Edit.setFocusableInTouchMode(false);
        viewHolder.value5Edit.setFocusable(false);
        viewHolder.value6Edit.setFocusableInTouchMode(false);
        viewHolder.value6Edit.setFocusable(false);
    }

    @Override
    public void showSubmitFailure(String code, String message) {
        // Drops the loaded qualification and shows the retry view, so a retry must reload it
        // before another audit can be sent.
        selectedQualification = null;
        showEmptyView();
    }

    @Override
    public void showQualificationResult(DoQualificationBean orderList) {
        // Shows a success toast and closes the screen. The returned bean is not read.
        ToastUtil.showMessage(this,"提交审核成功");
        finish();
    }

    @Override
    public void showApplyFailure(String code, String message) {
        // Leaves the screen unchanged and only shows the error built by ErrorMessages from the
        // code and message.
        ErrorMessages.showErrorToast(code, message);
    }

    @Override
    public void showLoadingState() {
        // Reports success by showing the common_invoice_success toast and opening
        // PSCInvoiceMainActivity with invoiceMainType "1". showEmptyState does the same.
        SuningToast.showMessage(this,R.string.common_invoice_success);
        Intent intent = new Intent(this, PSCInvoiceMainActivity.class);
        intent.putExtra("invoiceMainType","1");
        startActivity(intent);
    }

    @Override
    public void hideLoadingState() {
        // Shows the invoice_error toast. showRetryState does the same.
        SuningToast.showMessage(this,R.string.invoice_error);
    }

    @Override
    public void showEmptyState() {
        SuningToast.showMessage(this,R.string.common_invoice_success);
        Intent intent = new Intent(this, PSCInvoiceMainActivity.class);
        intent.putExtra("invoiceMainType","1");
        startActivity(intent);
    }

    @Override
    public void showRetryState() {
        SuningToast.showMessage(this,R.string.invoice_error);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // One handler serves every watched field. It cannot tell which field changed, so it
        // re-checks a whole button. With identifyResult "6" the next button is checked, otherwise
        // the audit button. For example, typing in value3Edit under code "1" runs
        // updateSubmitState.
        if("6".equals(identifyResult)){
            updateTaxSubmitState();
        }else{
            updateSubmitState();
        }
    }

    private void updateSubmitState() {
        // The audit button is enabled only when all four registration fields are non-empty. The
        // text is not trimmed here, so a field holding only spaces counts as filled.
        if (!TextUtils.isEmpty(viewHolder.value3Edit.getText().toString()) && !TextUtils.isEmpty(viewHolder.value4Edit.getText().toString())
                && !TextUtils.isEmpty(viewHolder.value5Edit.getText().toString()) && !TextUtils.isEmpty(viewHolder.value6Edit.getText().toString())){
            viewHolder.auditButton.setEnabled(true);
        } else {
            viewHolder.auditButton.setEnabled(false);
        }
    }
    private void updateTaxSubmitState(){
        // Checks the four fields of whichever recipient form is showing, plus noticeChecked. For
        // example, on the common form with name, phone and address filled but no region picked,
        // type3Value3 is empty and the next button stays disabled.
        if(taxInvoiceSelected){
            if (!TextUtils.isEmpty(viewHolder.type2Value1.getText().toString()) && !TextUtils.isEmpty(viewHolder.type2Value2.getText().toString())
                    && !TextUtils.isEmpty(viewHolder.type2Value3.getText().toString()) && !TextUtils.isEmpty(viewHolder.type2Value4.getText().toString())
                    && noticeChecked){
                viewHolder.nextButton.setEnabled(true);
            } else {
                viewHolder.nextButton.setEnabled(false);
            }
        }else{
            if (!TextUtils.isEmpty(viewHolder.type3Value1.getText().toString()) && !TextUtils.isEmpty(viewHolder.type3Value2.getText().toString())
                    && !TextUtils.isEmpty(viewHolder.type3Value3.getText().toString()) && !TextUtils.isEmpty(viewHolder.type3Value4.getText().toString())
                    && noticeChecked){
                viewHolder.nextButton.setEnabled(true);
            } else {
                viewHolder.nextButton.setEnabled(false);
            }
        }

    }

}
