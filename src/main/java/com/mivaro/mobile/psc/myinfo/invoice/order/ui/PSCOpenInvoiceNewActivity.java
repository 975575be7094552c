/*
 * Loads the user's invoice qualification through the presenter when the screen opens, then shows
 * one of three mutually exclusive containers: a qualification result screen with four registration
 * fields and a submit button, the invoice form, or an empty view with retry. The branch depends on
 * the returned status code and on the "from" extra. In the form, two tabs switch between a common
 * invoice and a tax invoice, and each tab keeps its own receiver block, picked region, region
 * codes and address text. "Next" packs the active tab's receiver fields, region codes, company
 * fields and the order list from the launching intent into an intent for the confirmation screen.
 * One TextWatcher serves every input field and rechecks whichever button currently gates progress,
 * using identifyResult and from.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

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
import com.mivaro.mobile.lsy.sales.invoice.order.bean.DoQualificationBean;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.QualificationVoInfo;
import com.mivaro.mobile.psc.myinfo.invoice.order.presenter.QualificationPresenter;
import com.mivaro.mobile.psc.myinfo.invoice.order.view.QualificationView;
import com.mivaro.mobile.psc.myinfo.invoice.utils.InvoiceOpenViewHolder;
import com.mivaro.mobile.psc.myinfo.rebate.dialog.RebateDialogs;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;

import java.util.ArrayList;

/**
 * 开增值税发票
 */

public class PSCOpenInvoiceNewActivity extends SuningActivity implements TextWatcher, View.OnClickListener, QualificationView {

    /**
     * Holds every view reference. It is created in initViews, so any method that touches views
     * must run after that call.
     */
    private InvoiceOpenViewHolder holder;

    /**
     * The last qualification record the presenter delivered. Every response and every error resets
     * it to null first, and submitAudit does nothing while it is null.
     */
    private QualificationVoInfo.QualificationVo qualificationVo = null;
    /**
     * Selects which receiver block updateNextButton checks and which confirmation intent the next
     * button builds: true for the tax tab, false for the common tab.
     */
    private boolean isTaxInvoice = false;
    /**
     * Toggled by the notice icon and true at start. While it is false, the next button stays
     * disabled however complete the receiver fields are.
     */
    private boolean noticeChecked = true;

    /**
     * Reused buffers for the region text shown in each tab's region field. The setter methods
     * clear them with setLength(0) before each rebuild.
     */
    private StringBuffer commonAddressBuffer = new StringBuffer();
    private StringBuffer taxAddressBuffer = new StringBuffer();
    /**
     * The region last picked in each tab's dialog. When it is set, the pick methods ask the
     * location service to fill its codes and reopen the dialog on it.
     */
    private PSCAddress commonAddress;
    private PSCAddress taxAddress;

    /**
     * Region names and codes that go into the confirmation intent. showInvoiceForm seeds both from
     * the qualification record, and each pick overwrites only its own tab's copy.
     */
    private QualificationVoInfo.QualificationVo commonAddressVo = new QualificationVoInfo.QualificationVo();
    private QualificationVoInfo.QualificationVo taxAddressVo = new QualificationVoInfo.QualificationVo();

    /**
     * A copy of the status code from the last response that carried data, read by
     * afterTextChanged. The error callback does not reset it.
     */
    private String identifyResult = null;

    /**
     * Read from the launching intent. from changes several status branches, and orderList is
     * passed on unchanged to the confirmation screen.
     */
    private String from = null;
    private ArrayList<String> orderList;

    @Override
    public BaseActivityPresenter createPresenter() {
        // The inherited presenter is always a QualificationPresenter, so the casts in
        // loadQualification and submitAudit hold.
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras must be read before the request is made, because the status branches read
        // from. initTitle must follow initViews because it writes to holder.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_invoice_new);
        readIntentExtras();
        initViews();
        initTitle();
        // The QualificationView callbacks below handle the answer and choose which container
        // becomes visible.
        loadQualification();
    }

    private void initTitle() {
        holder.titleText.setText("增票认证");
    }

    private void readIntentExtras() {
        // Any exception while reading extras is printed and swallowed. from and orderList then
        // stay null, and a null orderList is what the confirmation intent receives.
        try {
            Intent intent = getIntent();
            // An intent without extras leaves both fields null, which the status branches treat as
            // a non-personal caller.
            if (null != intent && null != intent.getExtras()) {
                from = intent.getStringExtra("from");
                orderList = intent.getStringArrayListExtra("orderList");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadQualification() {
        ((QualificationPresenter) presenter).requestQualification();
    }

    private void submitAudit() {
        // The company name and tax number are taken from the stored record, not from the display
        // fields. The four registration fields are read from the edit texts and trimmed, and the
        // record's status code is sent back with them.
        if (null != qualificationVo) {
            ((QualificationPresenter) presenter).submitQualification(qualificationVo.getCompanyName(),
                    qualificationVo.getTaxNo(),
                    holder.value3Edit.getText().toString().trim(),
                    holder.value4Edit.getText().toString().trim(),
                    holder.value5Edit.getText().toString().trim(),
                    holder.value6Edit.getText().toString().trim(),
                    qualificationVo.getIdentifyResult());
        }
    }


    public QualificationPresenter buildPresenter() {
        return new QualificationPresenter(this);
    }

    private void initViews() {
        // Clicks from the registered views all reach onClick, which tells them apart by view id.
        holder = new InvoiceOpenViewHolder(this, this);
        holder.enterText.setOnClickListener(this);
        holder.protocolLayout.setOnClickListener(this);
        holder.backIcon.setOnClickListener(this);
        holder.commonInvoiceText.setOnClickListener(this);
        holder.taxInvoiceText.setOnClickListener(this);
        holder.auditButton.setOnClickListener(this);
        holder.invoiceNoticeText.setOnClickListener(this);
        holder.invoiceNoticeIcon.setOnClickListener(this);

        // The two region fields open a picker on click instead of taking typed input. They still
        // carry the watcher, because the picker writes into them.
        holder.type2Value3.setOnClickListener(this);
        holder.type3Value3.setOnClickListener(this);
        holder.nextButton.setOnClickListener(this);
        holder.contactClientLayout.setOnClickListener(this);

        // All eight receiver fields share this activity's watcher. The four registration edits get
        // it later, in applyStatusFields.
        holder.type2Value1.addTextChangedListener(this);
        holder.type2Value2.addTextChangedListener(this);
        holder.type2Value3.addTextChangedListener(this);
        holder.type2Value4.addTextChangedListener(this);
        holder.type3Value1.addTextChangedListener(this);
        holder.type3Value2.addTextChangedListener(this);
        holder.type3Value3.addTextChangedListener(this);
        holder.type3Value4.addTextChangedListener(this);

        holder.emptyView.setRetryListener(new CustomsEmptyView.RetryListener() {
            @Override
            public void onRetry() {
                // Retry is debounced like the other taps, so a quick double tap does not fire two
                // requests.
                if (!TimesUtils.isFastDoubleClick()) {
                    loadQualification();
                }
            }
        });
        // The screen starts on the common tab. Its receiver fields are empty, so
        // selectCommonInvoice leaves the next button disabled.
        isTaxInvoice = false;
        selectCommonInvoice();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_enter://确定
                RebateDialogs.showInvoiceProtocolDialog(this);
                break;

            case R.id.tv_common_invoice://普通发票
                // isTaxInvoice must be set before the tab switch, because updateNextButton inside
                // it reads the flag to pick which block to check.
                if (!TimesUtils.isFastDoubleClick()) {
                    isTaxInvoice = false;
                    selectCommonInvoice();
                }
                break;

            case R.id.tv_tax_invoice://增值发票
                if (!TimesUtils.isFastDoubleClick()) {
                    isTaxInvoice = true;
                    selectTaxInvoice();
                }
                break;

            case R.id.iv_invoice_notice:
                // Both branches recheck the next button after the toggle, so unticking the notice
                // disables the button at once, even when every field is filled.
                noticeChecked = !noticeChecked;
                if (noticeChecked) {
                    updateNextButton();
                    holder.invoiceNoticeIcon.setImageResource(R.mipmap.icon_selecting);
                } else {
                    updateNextButton();
                    holder.invoiceNoticeIcon.setImageResource(R.mipmap.icon_no_select);
                }
                break;

            case R.id.tv_invoice_notice:
                // The notice text and the enter button open the same protocol dialog.
                RebateDialogs.showInvoiceProtocolDialog(this);
                break;

            case R.id.et_type3_vaule3://普通发票地址
                if (!TimesUtils.isFastDoubleClick()) {
                    pickCommonAddress();
                }
                break;

            case R.id.et_type2_vaule3://增票地址
                if (!TimesUtils.isFastDoubleClick()) {
                    pickTaxAddress();
                }
                break;

            case R.id.btn_next_invoice://下一步
                // Which confirmation intent is built depends only on the active tab, not on which
                // fields were filled.
                if (!TimesUtils.isFastDoubleClick()) {
                    if (isTaxInvoice) {
                        startTaxInvoiceAffirm();
                    } else {
                        startCommonInvoiceAffirm();
                    }
                }
                break;

            case R.id.invoice_contact_client_ll:
                if (!TimesUtils.isFastDoubleClick()) {
                    // Opens a chat on the channel id from the app config.
                    YunXinUtils.launchChatActivityByChannelId(this, AppConfig.CHAT_CHANNEL_ID);
                }
                break;

            case R.id.invoice_protocol_ll://开增值发票说明
                // Shows a bundled asset page in a dialog rather than loading a remote page.
                showWebDialog("申请开具增值税专用发票协议书", "file:///android_asset/invoice_protol.html");
                break;

            case R.id.btn_audit://增值发票资质申请
                if (!TimesUtils.isFastDoubleClick()) {
                    // Debounced, and submitAudit itself needs a stored qualification record before
                    // it sends anything.
                    submitAudit();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetworkError() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result straight to the superclass. This screen starts no activity for a
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示网页弹窗
     *
     * @param title
     * @param url
     */
    private void showWebDialog(String title, String url) {
        // Builds and shows the dialog at once. The caller keeps no reference to it.
        WebViewDialog dialog = new WebViewDialog(this, title, url);
        dialog.show();
    }

    /**
     * 开普通发票
     */
    private void startCommonInvoiceAffirm() {
        // Opens the confirmation screen with invoiceType "0". The receiver fields come from the
        // common block, the region codes from commonAddressVo, and the title and tax number from
        // the company fields.
        Intent intent = new Intent(this, PSCAffirmOpenInvoiceActivity.class);
        intent.putExtra("invoiceType", "0");
        intent.putExtra("name", holder.type3Value1.getText().toString());
        intent.putExtra("phone", holder.type3Value2.getText().toString());
        intent.putExtra("address", holder.type3Value3.getText().toString());
        intent.putExtra("detailAddress", holder.type3Value4.getText().toString());
        intent.putExtra("provCode", commonAddressVo.getProvCode());
        intent.putExtra("cityCode", commonAddressVo.getCityCode());
        intent.putExtra("districtCode", commonAddressVo.getDistrictCode());
        intent.putExtra("townCode", commonAddressVo.getTownCode());
        intent.putExtra("invoiceTitle", holder.type4Value1.getText().toString());
        intent.putExtra("taxNo", holder.type4Value2.getText().toString());
        // The same tax number field is sent under both the taxNo and taxpayerCode keys.
        intent.putExtra("taxpayerCode", holder.type4Value2.getText().toString());
        intent.putStringArrayListExtra("orderList", orderList);
        startActivity(intent);
    }

    /**
     * 开增值税发票
     */
    private void startTaxInvoiceAffirm() {
        // Copies the company fields with the mapping used by fillCompanyInfo: field 3 holds the
        // phone and field 4 the address. If an exception is thrown, the partly filled object is
        // still attached to the intent.
        PSCTaxInvoiceResp.TaxInvoiceInfo invoiceInfo = new PSCTaxInvoiceResp.TaxInvoiceInfo();
        try {
            invoiceInfo.setCompanyName(holder.type4Value1.getText().toString());
            invoiceInfo.setTaxNo(holder.type4Value2.getText().toString());
            invoiceInfo.setRegAdd(holder.type4Value4.getText().toString());
            invoiceInfo.setRegTel(holder.type4Value3.getText().toString());
            invoiceInfo.setRegBank(holder.type4Value5.getText().toString());
            invoiceInfo.setRegAccount(holder.type4Value6.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, PSCAffirmOpenInvoiceActivity.class);
        // invoiceType "1" marks the tax invoice. The receiver fields come from the tax block, and
        // the region codes come from taxAddressVo rather than from the common copy.
        intent.putExtra("invoiceType", "1");
        intent.putExtra("name", holder.type2Value1.getText().toString());
        intent.putExtra("phone", holder.type2Value2.getText().toString());
        intent.putExtra("address", holder.type2Value3.getText().toString());
        intent.putExtra("detailAddress", holder.type2Value4.getText().toString());
        intent.putExtra("provCode", taxAddressVo.getProvCode());
        intent.putExtra("cityCode", taxAddressVo.getCityCode());
        intent.putExtra("districtCode", taxAddressVo.getDistrictCode());
        intent.putExtra("townCode", taxAddressVo.getTownCode());
        intent.putExtra("invoiceTitle", holder.type4Value1.getText().toString());
        intent.putExtra("taxNo", holder.type4Value2.getText().toString());
        intent.putExtra("taxInvoiceInfo", invoiceInfo);
        intent.putStringArrayListExtra("orderList", orderList);
        startActivity(intent);
    }

    /**
     * 普通发票收票地址
     */
    public void pickCommonAddress() {
        // Recreates the buffer if it was cleared, because setCommonAddressText appends to it
        // without a null check.
        if (null == commonAddressBuffer) {
            commonAddressBuffer = new StringBuffer();
        }
        if (null != commonAddress) {
            // Asks the location service to fill codes for the last pick. If the callback returns
            // null, the dialog opens on the stored region instead. For example, a failed lookup
            // still reopens the picker on the previously chosen region.
            getLocationService().fillAddressCodes(commonAddress, new AddressManager.AddressCallback() {
                @Override
                public void onAddress(PSCAddress address) {
                    if (address == null) {
                        showCommonAddressDialog(commonAddress);
                    } else {
                        showCommonAddressDialog(address);
                    }
                }
            });
        } else {
            // With no earlier pick, the dialog opens with no preset region.
            showCommonAddressDialog((PSCAddress) null);
        }
    }

    public void pickTaxAddress() {
        // The tax tab mirrors the common tab, with its own buffer, stored region and dialog.
        if (null == taxAddressBuffer) {
            taxAddressBuffer = new StringBuffer();
        }
        if (null != taxAddress) {
            getLocationService().fillAddressCodes(taxAddress, new AddressManager.AddressCallback() {
                @Override
                public void onAddress(PSCAddress address) {
                    if (address == null) {
                        showTaxAddressDialog(taxAddress);
                    } else {
                        showTaxAddressDialog(address);
                    }
                }
            });
        } else {
            showTaxAddressDialog((PSCAddress) null);
        }
    }

    private void showCommonAddressDialog(PSCAddress _address) {
        SelectAreaDialog2.SelectAreaDialogBuilder builder = new SelectAreaDialog2.SelectAreaDialogBuilder();
        // The preset region may be null. setSelectFromStart(true) is applied every time, whether
        // or not a region is preset.
        builder.setAddress(_address);
        builder.setAreaType(3);
        builder.setSelectFromStart(true);
        builder.setAddressListener(new SelectAreaDialog2.OnAddressPickedListener() {
            @Override
            public void onAddressPicked(PSCAddress address) {
                // Storing the pick first lets the next opening preselect it. applyCommonAddress
                // then copies its names and codes into commonAddressVo.
                commonAddress = address;
                applyCommonAddress(commonAddress);
            }
        });
        builder.show(getFragmentManager());
    }

    private void showTaxAddressDialog(PSCAddress _address) {
        SelectAreaDialog2.SelectAreaDialogBuilder builder = new SelectAreaDialog2.SelectAreaDialogBuilder();
        builder.setAddress(_address);
        builder.setAreaType(3);
        builder.setSelectFromStart(true);
        builder.setAddressListener(new SelectAreaDialog2.OnAddressPickedListener() {
            @Override
            public void onAddressPicked(PSCAddress address) {
                // Updates only the tax tab's state. The common tab keeps its own region.
                taxAddress = address;
                applyTaxAddress(taxAddress);
            }
        });
        builder.show(getFragmentManager());
    }

    private void applyCommonAddress(PSCAddress _address) {
        // The district code is built by GeneralUtils.compileDistrictAddress from the whole
        // address. Every other code and name is copied straight from its getter.
        commonAddressVo.setCityName(_address.getCityName());
        commonAddressVo.setCityCode(_address.getCityCode());
        commonAddressVo.setDistrictName(_address.getDistrictName());
        commonAddressVo.setDistrictCode(GeneralUtils.compileDistrictAddress(_address));
        commonAddressVo.setProvName(_address.getProvinceName());
        commonAddressVo.setProvCode(_address.getProvCode());
        commonAddressVo.setTownName(_address.getTownName());
        commonAddressVo.setTownCode(_address.getTownCode());
        // Rebuilding the text writes into the watched region field, which triggers the shared
        // watcher and rechecks the buttons.
        setCommonAddressText(commonAddressVo);
    }

    private void applyTaxAddress(PSCAddress _address) {
        // The same mapping as applyCommonAddress, written into taxAddressVo, whose codes
        // startTaxInvoiceAffirm sends.
        taxAddressVo.setCityName(_address.getCityName());
        taxAddressVo.setCityCode(_address.getCityCode());
        taxAddressVo.setDistrictName(_address.getDistrictName());
        taxAddressVo.setDistrictCode(GeneralUtils.compileDistrictAddress(_address));
        taxAddressVo.setProvName(_address.getProvinceName());
        taxAddressVo.setProvCode(_address.getProvCode());
        taxAddressVo.setTownName(_address.getTownName());
        taxAddressVo.setTownCode(_address.getTownCode());
        setTaxAddressText(taxAddressVo);
    }

    /**
     * Switches both the tab styling and the visible receiver block, and rechecks the next button
     * for the common receiver; selectTaxInvoice() is the exact mirror.
     */
    private void selectCommonInvoice() {
        // The selected tab gets the selected background and the orange text color, and the other
        // tab gets the unselected pair.
        holder.commonInvoiceText.setBackgroundResource(R.mipmap.bg_isselect_invoice);
        holder.commonInvoiceText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
        holder.taxInvoiceText.setBackgroundResource(R.mipmap.bg_no_select_invoice);
        holder.taxInvoiceText.setTextColor(getResources().getColor(R.color.pub_color_444444));
        holder.commonInvoiceContentLayout.setVisibility(View.VISIBLE);
        // The content layout and the certification message layout swap visibility along with the
        // receiver blocks.
        holder.certificationNextMsgLayout.setVisibility(View.GONE);

        holder.recipientsInfoLayout.setVisibility(View.VISIBLE);
        holder.recipientsInfoVatLayout.setVisibility(View.GONE);
        updateNextButton();
    }

    private void selectTaxInvoice() {
        holder.commonInvoiceText.setBackgroundResource(R.mipmap.bg_no_select_invoice);
        holder.commonInvoiceText.setTextColor(getResources().getColor(R.color.pub_color_444444));
        holder.taxInvoiceText.setBackgroundResource(R.mipmap.bg_isselect_invoice);
        holder.taxInvoiceText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
        holder.commonInvoiceContentLayout.setVisibility(View.GONE);
        holder.certificationNextMsgLayout.setVisibility(View.VISIBLE);

        holder.recipientsInfoLayout.setVisibility(View.GONE);
        holder.recipientsInfoVatLayout.setVisibility(View.VISIBLE);
        updateNextButton();
    }

    private void fillCompanyInfo(QualificationVoInfo.QualificationVo _voInfo) {
        // Field mapping: 1 holds the company name, 2 the tax number, 3 the phone, 4 the address, 5
        // the bank and 6 the account. startTaxInvoiceAffirm reads the fields back with the same
        // mapping.
        holder.type4Value1.setText(_voInfo.getCompanyName());
        holder.type4Value2.setText(_voInfo.getTaxNo());
        holder.type4Value3.setText(_voInfo.getRegTel());
        holder.type4Value4.setText(_voInfo.getRegAddress());
        holder.type4Value5.setText(_voInfo.getRegBank());
        holder.type4Value6.setText(_voInfo.getRegAccount());
    }

    private void fillTaxReceiver(QualificationVoInfo.QualificationVo _voInfo) {
        // The detailed address goes into field 4. Field 3, the region field, is filled separately
        // from the region names.
        holder.type2Value1.setText(_voInfo.getReceiveName());
        holder.type2Value2.setText(_voInfo.getReceiveTel());
        holder.type2Value4.setText(_voInfo.getReceiveAddress());
    }

    private void fillCommonReceiver(QualificationVoInfo.QualificationVo _voInfo) {
        // Both receiver blocks get the same name, phone and detail address from one record.
        holder.type3Value1.setText(_voInfo.getReceiveName());
        holder.type3Value2.setText(_voInfo.getReceiveTel());
        holder.type3Value4.setText(_voInfo.getReceiveAddress());
    }

    private void setCommonAddressText(QualificationVoInfo.QualificationVo _voInfo) {
        // Joins the non-null region names with no separator. For example, province "A", city null,
        // district "C" and town "D" give "ACD". Empty strings are appended as they are.
        if (null != _voInfo) {
            commonAddressBuffer.setLength(0);
            if (null != _voInfo.getProvName())
                commonAddressBuffer.append(_voInfo.getProvName());
            if (null != _voInfo.getCityName())
                commonAddressBuffer.append(_voInfo.getCityName());
            if (null != _voInfo.getDistrictName()) {
                commonAddressBuffer.append(_voInfo.getDistrictName());
            }
            if (null != _voInfo.getTownName())
                commonAddressBuffer.append(_voInfo.getTownName());
            // Setting the text fires the shared watcher on this field, so the button state is
            // rechecked.
            holder.type3Value3.setText(commonAddressBuffer);

        }
    }

    private void setTaxAddressText(QualificationVoInfo.QualificationVo _voInfo) {
        // The same join as setCommonAddressText, written into the tax tab's buffer and field.
        if (null != _voInfo) {
            taxAddressBuffer.setLength(0);
            if (null != _voInfo.getProvName())
                taxAddressBuffer.append(_voInfo.getProvName());
            if (null != _voInfo.getCityName())
                taxAddressBuffer.append(_voInfo.getCityName());
            if (null != _voInfo.getDistrictName()) {
                taxAddressBuffer.append(_voInfo.getDistrictName());
            }
            if (null != _voInfo.getTownName())
                taxAddressBuffer.append(_voInfo.getTownName());
            holder.type2Value3.setText(taxAddressBuffer);
        }
    }

    @Override
    public String getPagerStatistics() {
        return "";
    }

    @Override
    public void showQualificationInfo(QualificationVoInfo _qualificationInfo) {
        // Cleared first, so a response without data leaves submitAudit with nothing to send.
        qualificationVo = null;
        if (_qualificationInfo != null && _qualificationInfo.getData() != null) {
            QualificationVoInfo.QualificationVo voInfo = _qualificationInfo.getData();
            qualificationVo = _qualificationInfo.getData();
            // Stored before any view changes, because setText calls in the branches below fire
            // afterTextChanged, which reads it.
            identifyResult = voInfo.getIdentifyResult();
            // Codes "1", "3", "5" and "7" unlock the registration fields and show the submit
            // button. Codes "2" and "4" lock the fields and hide the button. Code "6" depends on
            // the caller. Any other code, or null, shows the empty view.
            if ("1".equals(voInfo.getIdentifyResult())) {
                // For a personal caller, codes "1" and "3" hide the flow layout. For other
                // callers, visibility is left to fillQualificationFields.
                if ("personal".equals(from)) {
                    holder.invoiceFlowLayout.setVisibility(View.GONE);
                }
                showStatusPassed(voInfo, "1");
                updateAuditButton();
            } else if ("2".equals(voInfo.getIdentifyResult())) {
                // Every code except "1" relabels the submit button with the resubmit text.
                holder.auditButton.setText("重新提交审核");
                showStatusFailed(voInfo, "2");
                updateAuditButton();
            } else if ("3".equals(voInfo.getIdentifyResult())) {
                if ("personal".equals(from)) {
                    holder.invoiceFlowLayout.setVisibility(View.GONE);
                }
                holder.auditButton.setText("重新提交审核");
                showStatusReview(voInfo, "3");
                updateAuditButton();
            } else if ("4".equals(voInfo.getIdentifyResult())) {
                holder.auditButton.setText("重新提交审核");
                showStatusRefused(voInfo, "4");
                updateAuditButton();
            } else if ("5".equals(voInfo.getIdentifyResult())) {
                holder.auditButton.setText("重新提交审核");
                showStatusReviewing(voInfo, "5");
                updateAuditButton();
            } else if ("6".equals(voInfo.getIdentifyResult())) {
                // Code "6" hides the flow layout for every caller. A personal caller gets the same
                // screen as code "5", and "5" is passed so that applyStatusFields unlocks the
                // fields.
                holder.invoiceFlowLayout.setVisibility(View.GONE);
                if ("personal".equals(from)) {
                    showStatusReviewing(voInfo, "5");
                    updateAuditButton();
                    holder.auditButton.setText("重新提交审核");
                } else {
                    // 直接进入开票信息填写
                    holder.titleText.setText("发票信息");
                    showInvoiceForm(voInfo);
                    // Rechecked explicitly after the form is filled, with isTaxInvoice already
                    // reset to false by showInvoiceForm.
                    updateNextButton();
                }
            } else if ("7".equals(voInfo.getIdentifyResult())) {
                holder.auditButton.setText("重新提交审核");
                showStatusIncomplete(voInfo, "7");
                updateAuditButton();
            } else {
                showEmptyView();
            }
        } else {
            // Reached when the response or its data is null. The empty view offers retry.
            showEmptyView();
        }
    }

    private void showStatusPassed(QualificationVoInfo.QualificationVo _voInfo, String _resultId) {
        // Shows the company name and tax number read-only, fills and unlocks the registration
        // fields, and shows the protocol and submit button. The contact layout is left as it was.
        showResultContent();
        showCompanyInfo(_voInfo.getCompanyName(), _voInfo.getTaxNo());
        applyStatusFields(_voInfo, _resultId);
        holder.protocolLayout.setVisibility(View.VISIBLE);
        holder.auditButton.setVisibility(View.VISIBLE);
    }

    private void showStatusFailed(QualificationVoInfo.QualificationVo _voInfo, String _resultId) {
        // Hides the protocol, the submit button and the contact layout, so this screen offers no
        // action.
        showResultContent();
        showCompanyInfo(_voInfo.getCompanyName(), _voInfo.getTaxNo());
        applyStatusFields(_voInfo, _resultId);
        holder.protocolLayout.setVisibility(View.GONE);
        holder.auditButton.setVisibility(View.GONE);
        holder.contactClientLayout.setVisibility(View.GONE);
    }

    private void showStatusReview(QualificationVoInfo.QualificationVo _voInfo, String _resultId) {
        // Same layout as showStatusPassed. Only the status code passed to applyStatusFields
        // differs.
        showResultContent();
        showCompanyInfo(_voInfo.getCompanyName(), _voInfo.getTaxNo());
        applyStatusFields(_voInfo, _resultId);
        holder.protocolLayout.setVisibility(View.VISIBLE);
        holder.auditButton.setVisibility(View.VISIBLE);
    }

    private void showStatusRefused(QualificationVoInfo.QualificationVo _voInfo, String _resultId) {
        // Shows the contact layout and hides the protocol and the submit button, so the only
        // action left is contacting support.
        showResultContent();
        showCompanyInfo(_voInfo.getCompanyName(), _voInfo.getTaxNo());
        applyStatusFields(_voInfo, _resultId);
        holder.contactClientLayout.setVisibility(View.VISIBLE);
        holder.protocolLayout.setVisibility(View.GONE);
        holder.auditButton.setVisibility(View.GONE);
    }

    private void showStatusReviewing(QualificationVoInfo.QualificationVo _voInfo, String _resultId) {
        // Same layout as showStatusPassed. It is also used for code "6" with personal callers.
        showResultContent();
        showCompanyInfo(_voInfo.getCompanyName(), _voInfo.getTaxNo());
        applyStatusFields(_voInfo, _resultId);
        holder.protocolLayout.setVisibility(View.VISIBLE);
        holder.auditButton.setVisibility(View.VISIBLE);
    }

    private void showStatusIncomplete(QualificationVoInfo.QualificationVo _voInfo, String _resultId) {
        // Same layout as showStatusPassed, with code "7" unlocking the fields.
        showResultContent();
        showCompanyInfo(_voInfo.getCompanyName(), _voInfo.getTaxNo());
        applyStatusFields(_voInfo, _resultId);
        holder.protocolLayout.setVisibility(View.VISIBLE);
        holder.auditButton.setVisibility(View.VISIBLE);
    }

    /**
     * showFormContent() brings up the form container. The company's phone, address, bank
     * and account fields are locked, while the receiver fields stay editable.
     */
    private void showInvoiceForm(QualificationVoInfo.QualificationVo _voInfo) {
        // The tab is reset to common before any field is filled, so the watcher callbacks fired by
        // the setText calls check the common block.
        showFormContent();
        isTaxInvoice = false;
        selectCommonInvoice();
        // Only fields 3 to 6 are locked. The company name and tax number fields keep their focus
        // state.
        disableTaxEditing();

        fillCompanyInfo(_voInfo);
        fillTaxReceiver(_voInfo);
        fillCommonReceiver(_voInfo);

        // Both tabs start from the same record's region, so each tab's codes and text match until
        // the user picks a new region. The district code is copied raw here, unlike in the apply
        // methods.
        commonAddressVo.setCityName(_voInfo.getCityName());
        commonAddressVo.setCityCode(_voInfo.getCityCode());
        commonAddressVo.setDistrictName(_voInfo.getDistrictName());
        commonAddressVo.setDistrictCode(_voInfo.getDistrictCode());
        commonAddressVo.setProvName(_voInfo.getProvName());
        commonAddressVo.setProvCode(_voInfo.getProvCode());
        commonAddressVo.setTownName(_voInfo.getTownName());
        commonAddressVo.setTownCode(_voInfo.getTownCode());

        taxAddressVo.setCityName(_voInfo.getCityName());
        taxAddressVo.setCityCode(_voInfo.getCityCode());
        taxAddressVo.setDistrictName(_voInfo.getDistrictName());
        taxAddressVo.setDistrictCode(_voInfo.getDistrictCode());
        taxAddressVo.setProvName(_voInfo.getProvName());
        taxAddressVo.setProvCode(_voInfo.getProvCode());
        taxAddressVo.setTownName(_voInfo.getTownName());
        taxAddressVo.setTownCode(_voInfo.getTownCode());

        // The record itself is passed in. It has the same region names as the copies just made, so
        // the text matches the stored codes.
        setCommonAddressText(_voInfo);
        setTaxAddressText(_voInfo);
    }

    private void showResultContent() {
        // Each show method sets all three containers, so exactly one of result, form or empty view
        // is visible after any of them runs.
        holder.certificationLayout.setVisibility(View.VISIBLE);
        holder.contentLayout.setVisibility(View.GONE);
        holder.emptyView.setVisibility(View.GONE);
    }

    private void showFormContent() {
        holder.certificationLayout.setVisibility(View.GONE);
        holder.contentLayout.setVisibility(View.VISIBLE);
        holder.emptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        holder.certificationLayout.setVisibility(View.GONE);
        holder.contentLayout.setVisibility(View.GONE);
        holder.emptyView.setVisibility(View.VISIBLE);
        // The message, image and retry are set on every call, so the empty view shows the same
        // message whether the response had no data, an unknown code, or an error.
        holder.emptyView.setMessage(getString(R.string.act_cart1_load_fail));
        holder.emptyView.setImage(R.drawable.psc_bg_cart1_empty);
        holder.emptyView.showRetry();
    }

    private void showCompanyInfo(String _companyName, String _taxNo) {
        holder.value1Edit.setText(_companyName);
        holder.value2Edit.setText(_taxNo);
    }

    private void applyStatusFields(QualificationVoInfo.QualificationVo _voInfo, String _resultId) {
        // Filling happens before the watchers are added. On the first call, these setText calls
        // therefore fire no watcher, which is why the callers run updateAuditButton explicitly
        // afterwards.
        fillQualificationFields(_voInfo);
        holder.value3Edit.addTextChangedListener(this);
        holder.value4Edit.addTextChangedListener(this);
        holder.value5Edit.addTextChangedListener(this);
        holder.value6Edit.addTextChangedListener(this);
        // Codes "2" and "4" lock the four fields. "1", "3", "5" and "7" unlock them. Any other
        // code leaves their focus state unchanged.
        if ("1".equals(_resultId)) {
            enableEditing();
        } else if ("2".equals(_resultId)) {
            disableEditing();
        } else if ("3".equals(_resultId)) {
            enableEditing();
        } else if ("4".equals(_resultId)) {
            disableEditing();
        } else if ("5".equals(_resultId)) {
            enableEditing();
        } else if ("7".equals(_resultId)) {
            enableEditing();
        }
    }

    private void fillQualificationFields(QualificationVoInfo.QualificationVo _voInfo) {
        // The tips text is always set. The flow layout is hidden when the tips are empty, and
        // nothing in this class shows it again.
        holder.invoiceFlowText.setText(_voInfo.getIdentifyTips());
        if(TextUtils.isEmpty(_voInfo.getIdentifyTips())){
            holder.invoiceFlowLayout.setVisibility(View.GONE);
        }
        holder.value3Edit.setText(_voInfo.getRegTel());
        holder.value4Edit.setText(_voInfo.getRegAddress());
        holder.value5Edit.setText(_voInfo.getRegBank());
        holder.value6Edit.setText(_voInfo.getRegAccount());
    }

    private void enableEditing() {
        // Both focus flags are needed: setFocusable alone does not restore touch focus once it has
        // been switched off.
        holder.value3Edit.setFocusableInTouchMode(true);
        holder.value3Edit.setFocusable(true);
        holder.value4Edit.setFocusableInTouchMode(true);
        holder.value4Edit.setFocusable(true);
        holder.value5Edit.setFocusableInTouchMode(true);
        holder.value5Edit.setFocusable(true);
        holder.value6Edit.setFocusableInTouchMode(true);
        holder.value6Edit.setFocusable(true);

        // Links each delete view to its edit. disableEditing turns off focus but does not unlink
        // these views.
        holder.value3DeleteView.setOperEditText(holder.value3Edit);
        holder.value4DeleteView.setOperEditText(holder.value4Edit);
        holder.value5DeleteView.setOperEditText(holder.value5Edit);
        holder.value6DeleteView.setOperEditText(holder.value6Edit);
    }

    private void disableEditing() {
        // With both flags off, the fields keep their text but cannot take input.
        holder.value3Edit.setFocusableInTouchMode(false);
        holder.value3Edit.setFocusable(false);
        holder.value4Edit.setFocusableInTouchMode(false);
        holder.value4Edit.setFocusable(false);
        holder.value5Edit.setFocusableInTouchMode(false);
        holder.value5Edit.setFocusable(false);
        holder.value6Edit.setFocusableInTouchMode(false);
        holder.value6Edit.setFocusable(false);
    }

    private void disableTaxEditing() {
        // Applied only on the form path, to the phone, address, bank and account fields of the
        // company block.
        holder.type4Value3.setFocusableInTouchMode(false);
        holder.type4Value3.setFocusable(false);
        holder.type4Value4.setFocusableInTouchMode(false);
        holder.type4Value4.setFocusable(false);
        holder.type4Value5.setFocusableInTouchMode(false);
        holder.type4Value5.setFocusable(false);
        holder.type4Value6.setFocusableInTouchMode(false);
        holder.type4Value6.setFocusable(false);
    }

    @Override
    public void showQualificationMessage(String _errorCode, String _message) {
        // Any load error clears the record and shows the empty view, whose retry calls
        // loadQualification again.
        qualificationVo = null;
        showEmptyView();
    }

    @Override
    public void showQualificationSubmit(DoQualificationBean qualitificationBean) {
        // A successful submission closes the screen right after the toast, so no reload happens
        // here.
        ToastUtil.showMessage(this, "资质申请提交成功");
        finish();
    }

    @Override
    public void showQualificationDialog(String _errorCode, String _message) {
        // One specific error code shows the server's message as it is. Every other code goes
        // through ErrorMessages. The screen stays open either way.
        if (!TextUtils.isEmpty(_errorCode) && "DAS_MF_INVOICE_0008".equals(_errorCode)) {
            ToastUtil.showMessage(this, _message);
        } else {
            ErrorMessages.showErrorToast(_errorCode, _message);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // One watcher serves all fields. Under status "6" for non-personal callers only the invoice
        // form is shown, so its next button is checked; otherwise the audit button is.
        if ("6".equals(identifyResult) && !"personal".equals(from)) {
            updateNextButton();
        } else {
            updateAuditButton();
        }
    }

    private void updateAuditButton() {
        // The submit button is enabled only when all four fields are non-empty. The text is not
        // trimmed here, so a field holding only spaces counts as filled, though submitAudit trims
        // it to empty.
        if (TextUtils.isEmpty(holder.value3Edit.getText().toString())
                || TextUtils.isEmpty(holder.value4Edit.getText().toString())
                || TextUtils.isEmpty(holder.value5Edit.getText().toString())
                || TextUtils.isEmpty(holder.value6Edit.getText().toString())) {
            holder.auditButton.setEnabled(false);
        } else {
            holder.auditButton.setEnabled(true);
        }
    }

    private void updateNextButton() {
        // For example, on the tax tab with name, phone, region and detail filled but the notice
        // unticked, the button is disabled. Ticking the notice enables it.
        if (isTaxInvoice) {
            if (TextUtils.isEmpty(holder.type2Value1.getText().toString())
                    || TextUtils.isEmpty(holder.type2Value2.getText().toString())
                    || TextUtils.isEmpty(holder.type2Value3.getText().toString())
                    || TextUtils.isEmpty(holder.type2Value4.getText().toString())
                    || !noticeChecked) {
                holder.nextButton.setEnabled(false);
            } else {
                holder.nextButton.setEnabled(true);
            }
        } else {
            // The common tab uses the same rule on its own four fields. Content on the inactive
            // tab never affects the result.
            if (TextUtils.isEmpty(holder.type3Value1.getText().toString())
                    || TextUtils.isEmpty(holder.type3Value2.getText().toString())
                    || TextUtils.isEmpty(holder.type3Value3.getText().toString())
                    || TextUtils.isEmpty(holder.type3Value4.getText().toString())
                    || !noticeChecked) {
                holder.nextButton.setEnabled(false);
            } else {
                holder.nextButton.setEnabled(true);
            }
        }
    }
}
