/*
 * Runs the page for opening an invoice on the orders passed in through the intent. On creation it
 * asks the presenter for the user's invoice qualification. onQualificationInfo then shows one of
 * three views from the returned identify result: a qualification form whose audit button resubmits
 * the four registration values, an invoice form with common and tax tabs that submits an invoice
 * request, or a load-failed view with retry. The presenter sends each request and answers through
 * the InvoiceServiceView3 callbacks. Text watchers, tab taps and the agree toggle keep the audit
 * and next buttons in step with the fields. Picked addresses are kept in receiveVo and regVo until
 * submit.
 */
package com.mivaro.mobile.lsy.sales.invoice.service.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.util.ErrorHandler;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager2;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.service.localtion.view.SelectAreaDialog;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.TimesUtils;
import com.mivaro.mobile.lsy.sales.common.utils.ToastUtil;
import com.mivaro.mobile.lsy.sales.common.view.generalview.CustomsEmptyView;
import com.mivaro.mobile.lsy.sales.common.view.generalview.FloatUpWebViewDialog;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;
import com.mivaro.mobile.lsy.sales.invoice.main.ui.PSCInvoiceMainActivity;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.DoQualificationBean;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.QualificationVoInfo;
import com.mivaro.mobile.psc.myinfo.invoice.service.adapter.PSCInvoiceServiceCostAdapter;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceCommitReq;
import com.mivaro.mobile.lsy.sales.invoice.service.presenter.InvoiceServicePresenter2;
import com.mivaro.mobile.lsy.sales.invoice.service.view.InvoiceServiceView3;
import com.mivaro.mobile.lsy.sales.invoice.utils.InvoiceViewHolder2;
import com.mivaro.mobile.lsy.sales.rebate.util.RebateDialogs;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票新增页面
 */
public class PSCOpenNewInvoiceServiceActivity extends SuningLsyBaseActivity implements TextWatcher , View.OnClickListener, InvoiceServiceView3{

    /**
     * 控件持有者
     */
    private InvoiceViewHolder2 views;
    /**
     * 缴费信息
     */
    private List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> serviceDetailList;

    /**
     * 费用适配器
     */
    PSCInvoiceServiceCostAdapter costAdapter;
    /**
     * 资质信息
     */
    private QualificationVoInfo.QualificationVo qualification = null;
    /**
     * 是否专票，默认否
     */
    private boolean isTaxInvoice = false;
    /**
     * 专票开票协议选择上，默认已选中
     */
    private boolean isAgreed = true;
    /**
     * 收票地址
     */
    private PSCAddress commonAddress = new PSCAddress();
    /**
     * 注册地址
     */
    private PSCAddress taxAddress = new PSCAddress();

    /**
     * 收票地址
     */
    private StringBuffer receiveCityBuffer = new StringBuffer();
    /**
     * 注册地址
     */
    private StringBuffer regCityBuffer = new StringBuffer();

    /**
     * 普票收票人所在区县信息
     */
    private QualificationVoInfo.QualificationVo receiveVo = new QualificationVoInfo.QualificationVo();
    /**
     * 专票注册地址所在区县信息
     */
    private QualificationVoInfo.QualificationVo regVo = new QualificationVoInfo.QualificationVo();

    /**
     * 认证结果
     */
    private String identifyResult = null;


    /**
     * buildPresenter yields an InvoiceServicePresenter2, the type that loadData, submitAudit and
     * both commit methods cast presenter to.
     */
    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_open_new_service_invoice,R.color.pub_color_FFFFFF);
        // readIntentData must come before initViews, which hands serviceDetailList to the cost
        // adapter. loadData comes last because the qualification callbacks write into views that
        // initViews created.
        readIntentData();
        initViews();
        initTitle();
        loadData();
    }

    /**
     * 标题头
     */
    private void initTitle() {
        views.titleText.setText(R.string.lsy_sales_open_invoice);
    }

    /**
     * 获取传过来的意图数据
     */
    private void readIntentData(){
        // Any exception while reading the extra is printed and swallowed, leaving
        // serviceDetailList unset. getParcelableArrayListExtra also returns null when the
        // "service_detail" extra is absent.
        try {
            Intent i = getIntent();
            serviceDetailList = i.getParcelableArrayListExtra("service_detail");
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Only starts the qualification query; the result comes back through onQualificationInfo or
     * onQualificationError. The empty view's retry listener calls this again.
     */
    private void loadData() {
        ((InvoiceServicePresenter2) presenter).queryQualification();
    }

    /**
     * Does nothing until a qualification has loaded: onQualificationInfo sets it and
     * onQualificationError clears it. Company name, tax number and identify result come from the
     * loaded qualification. The four registration values are read trimmed from the edits, so the
     * user's changes replace what the server sent.
     */
    private void submitAudit() {
        if (qualification == null){
            return;
        }
        ((InvoiceServicePresenter2) presenter).submitQualification(qualification.getCompanyName(),qualification.getTaxNo(),views.regTelEdit.getText().toString().trim(),
                views.regAddrEdit.getText().toString().trim(),
                views.regBankEdit.getText().toString().trim(),
                views.regAccountEdit.getText().toString().trim(),
                qualification.getIdentifyResult());
    }

    /**
     * Passes this activity, which implements InvoiceServiceView3, to the presenter.
     */
    public InvoiceServicePresenter2 buildPresenter() {
        return new InvoiceServicePresenter2(this);
    }

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The holder must exist before any other method touches views, so it is built before any
        // listener is wired.
        views = new InvoiceViewHolder2(this);

        // Every click goes to the single onClick below, which dispatches on view id.
        views.backView.setOnClickListener(this);
        views.protocolLayout.setOnClickListener(this);
        views.contactClientView.setOnClickListener(this);
        views.commonTabText.setOnClickListener(this);
        views.taxTabText.setOnClickListener(this);
        views.auditButton.setOnClickListener(this);
        views.invoiceNoticeText.setOnClickListener(this);
        views.agreeImage.setOnClickListener(this);
        views.nextButton.setOnClickListener(this);
        views.enterButton.setOnClickListener(this);
        views.taxAreaText.setOnClickListener(this);
        views.commonAreaText.setOnClickListener(this);

        // A change in any of the eight receiver fields, on either tab, reaches afterTextChanged,
        // which rechecks the buttons. The two area texts are watched because the address picker
        // fills them with setText.
        views.taxReceiveNameEdit.addTextChangedListener(this);
        views.taxReceiveTelEdit.addTextChangedListener(this);
        views.taxAreaText.addTextChangedListener(this);
        views.taxReceiveAddrEdit.addTextChangedListener(this);
        views.commonReceiveNameEdit.addTextChangedListener(this);
        views.commonReceiveTelEdit.addTextChangedListener(this);
        views.commonAreaText.addTextChangedListener(this);
        views.commonReceiveAddrEdit.addTextChangedListener(this);

        // A retry tap reruns the qualification query, unless TimesUtils.isFastDoubleClick returns
        // true for it.
        views.emptyView.setOnLoadRetryListener(new CustomsEmptyView.OnLoadRetryListener() {
            @Override
            public void onLoadRetry() {
                if(!TimesUtils.isFastDoubleClick()){
                    loadData();
                }
            }
        });

        // The page starts on the common tab. The flag is set before the tab views change so that
        // updateTaxSubmit checks the fields that are shown.
        isTaxInvoice = false;
        selectCommonTab();

        //支付信息
        costAdapter = new PSCInvoiceServiceCostAdapter(this);
        // The cost list shows the orders passed in through the intent. The same list supplies the
        // order numbers that both commit methods send.
        views.costListView.setAdapter(costAdapter);
        costAdapter.setData(serviceDetailList);
    }

    /**
     * Taps that change the tab, open a picker, start a request or open the chat first pass through
     * TimesUtils.isFastDoubleClick. Back, the two protocol dialogs and the agree toggle do not.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.invoice_protocol_ll) {
            // Loads a page bundled in the app's assets, so no network is needed.
            showWebDialog("申请开具增值税专用发票协议书", "file:///android_asset/invoice_protol.html");
        } else if (v.getId() == R.id.btn_audit) {
            if (!TimesUtils.isFastDoubleClick()){
                submitAudit();
            }
        } else if (v.getId() == R.id.et_type3_vaule3) {
            if (!TimesUtils.isFastDoubleClick()){
                chooseCommonAddress();
            }
        }else if (v.getId() == R.id.et_type2_vaule3) {
            if (!TimesUtils.isFastDoubleClick()){
                chooseTaxAddress();
            }
        }else if (v.getId() == R.id.btn_enter) {
            // The enter button and the notice text open the same protocol dialog.
            RebateDialogs.showInvoiceProtocolDialog(this);
        }else if (v.getId() == R.id.tv_invoice_notice) {
            RebateDialogs.showInvoiceProtocolDialog(this);
        }else if (v.getId() == R.id.tv_common_invoice) {
            if (!TimesUtils.isFastDoubleClick()) {
                // isTaxInvoice is flipped before updateTaxSubmit, which reads it, so the next
                // button is rechecked against the tab that is now shown.
                isTaxInvoice = false;
                selectCommonTab();
                updateTaxSubmit();
            }
        }else if (v.getId() == R.id.tv_tax_invoice) {
            if (!TimesUtils.isFastDoubleClick()) {
                isTaxInvoice = true;
                selectTaxTab();
                updateTaxSubmit();
            }
        }else if (v.getId() == R.id.iv_invoice_notice) {
            // Each tap flips the flag, and both branches recheck the next button because both tabs
            // require agreement. Example: with every tax field filled, one tap makes isAgreed
            // false and disables the button, and a second tap enables it again.
            isAgreed = !isAgreed;
            if (isAgreed) {
                updateTaxSubmit();
                views.agreeImage.setImageResource(R.mipmap.lsy_sales_icon_selecting);
            } else {
                updateTaxSubmit();
                views.agreeImage.setImageResource(R.mipmap.lsy_sales_icon_no_select);
            }
        }else if (v.getId() == R.id.btn_next_invoice) {
            if (!TimesUtils.isFastDoubleClick()) {
                // isTaxInvoice is set by the tab taps and reset by fillAllInfo, and it picks which
                // form is read and sent.
                if (isTaxInvoice) {
                    commitTaxInvoice();
                } else {
                    commitCommonInvoice();
                }
            }
        }else if (v.getId() == R.id.invoice_contact_client_ll) {
            if (!TimesUtils.isFastDoubleClick()) {
                // Opens a chat screen for the invoice channel id taken from UrlConfig.
                YunXinUtils.launchChatActivityByChannelId(this, UrlConfig.INVOICE_CHANNEL_ID);
            }
        }
    }

    /**
     * 展示协议网页弹窗
     */
    private void showWebDialog(String title, String url) {
        FloatUpWebViewDialog dialog = new FloatUpWebViewDialog(this, title, url);
        dialog.show();
    }

    /**
     * 提交普通发票申请
     */
    private void commitCommonInvoice() {
        // Builds the request from the common tab only. Title and tax number come from the texts
        // that fillRegInfo filled, the receiver from the common edits, and the area from
        // receiveVo.
        PSCInvoiceServiceCommitReq req = new PSCInvoiceServiceCommitReq();
        // Common requests carry type code "06" and tax requests "01".
        req.setInvoiceType("06");
        req.setInvoiceTitle(views.invoiceTitleText.getText().toString());
        req.setTaxNo(views.invoiceTaxNoText.getText().toString());

        req.setReceiveName(views.commonReceiveNameEdit.getText().toString());
        req.setReceiveTel(views.commonReceiveTelEdit.getText().toString());
        req.setReceiveAddr(views.commonReceiveAddrEdit.getText().toString());
        // receiveVo is only ever assigned non-null values in this class. Until an address is
        // picked, or copied by fillAllInfo, it holds no chosen area, and the district check below
        // catches that.
        if(receiveVo != null){
            req.setProvName(receiveVo.getProvName());
            req.setProvCode(receiveVo.getProvCode());
            req.setCityName(receiveVo.getCityName());
            req.setCityCode(receiveVo.getCityCode());
            req.setDistrictName(receiveVo.getDistrictName());
            req.setDistrictCode(receiveVo.getDistrictCode());
            req.setTownName(receiveVo.getTownName());
            req.setTownCode(receiveVo.getTownCode());
        }
        List<String> list = new ArrayList<>();
        // Every order passed in is sent, in intent order; duplicates are not removed.
        for (PSCInvoiceServiceMainResp.DataBean.OrderListBean bean:serviceDetailList){
            list.add(bean.getOrderNo());
        }
        req.setOrderNo(list);
        // An empty receiver name, phone, street address or district name blocks the request with
        // one shared message. The phone format is checked only after all four are present, and
        // only a valid number reaches the presenter.
        if (TextUtils.isEmpty(req.getReceiveAddr()) || TextUtils.isEmpty(req.getReceiveName()) || TextUtils.isEmpty(req.getReceiveTel()) || TextUtils.isEmpty(req.getDistrictName())) {
            SuningToast.showMessage(this, R.string.lsy_sales_invoice_receive_empty);
        } else {
            if (!GeneralUtils.isValidPhoneNum(req.getReceiveTel())) {
                SuningToast.showMessage(this, R.string.lsy_sales_staff_phone_format_error);
            } else {
                ((InvoiceServicePresenter2) presenter).commitCommonInvoice(req);
            }
        }
    }

    /**
     * 提交专票开票申请
     */
    private void commitTaxInvoice() {
        // Works like commitCommonInvoice but reads the tax tab's receiver edits and regVo, which
        // the tax tab's picker fills. It also sends the four registration values shown in the
        // invoice info section.
        PSCInvoiceServiceCommitReq req = new PSCInvoiceServiceCommitReq();
        req.setInvoiceType("01");
        req.setInvoiceTitle(views.invoiceTitleText.getText().toString());
        req.setTaxNo(views.invoiceTaxNoText.getText().toString());

        req.setRegTel(views.invoiceRegTelText.getText().toString());
        req.setRegAddr(views.invoiceRegAddrText.getText().toString());
        req.setRegBank(views.invoiceRegBankText.getText().toString());
        req.setRegAccount(views.invoiceRegAccountText.getText().toString());

        req.setReceiveName(views.taxReceiveNameEdit.getText().toString());
        req.setReceiveTel(views.taxReceiveTelEdit.getText().toString());
        req.setReceiveAddr(views.taxReceiveAddrEdit.getText().toString());
        if(regVo != null){
            req.setProvName(regVo.getProvName());
            req.setProvCode(regVo.getProvCode());
            req.setCityName(regVo.getCityName());
            req.setCityCode(regVo.getCityCode());
            req.setDistrictName(regVo.getDistrictName());
            req.setDistrictCode(regVo.getDistrictCode());
            req.setTownName(regVo.getTownName());
            req.setTownCode(regVo.getTownCode());
        }
        List<String> list = new ArrayList<>();
        for (PSCInvoiceServiceMainResp.DataBean.OrderListBean bean:serviceDetailList){
            list.add(bean.getOrderNo());
        }
        req.setOrderNo(list);
        // The registration values are checked first, so when both groups have gaps the
        // registration message is the one shown.
        if (TextUtils.isEmpty(req.getRegTel()) || TextUtils.isEmpty(req.getRegAddr()) || TextUtils.isEmpty(req.getRegBank()) || TextUtils.isEmpty(req.getRegAccount())) {
            SuningToast.showMessage(this, R.string.lsy_sales_invoice_reg_empty);
        } else if (TextUtils.isEmpty(req.getReceiveAddr()) || TextUtils.isEmpty(req.getReceiveName()) || TextUtils.isEmpty(req.getReceiveTel()) || TextUtils.isEmpty(req.getDistrictName())) {
            SuningToast.showMessage(this, R.string.lsy_sales_invoice_receive_empty);
        } else {
            if (!GeneralUtils.isValidPhoneNum(req.getReceiveTel())) {
                SuningToast.showMessage(this, R.string.lsy_sales_staff_phone_format_error);
            } else {
                ((InvoiceServicePresenter2) presenter).commitTaxInvoice(req);
            }
        }
    }

    /**
     * 选择普票的收票人地址
     */
    public void chooseCommonAddress() {
        // Resolves the last picked common address through the location service so the picker can
        // open at it. A null result falls back to the stored commonAddress. The buffer is
        // recreated if missing because showReceiveAddress writes into it.
        if (receiveCityBuffer == null){
            receiveCityBuffer = new StringBuffer();
        }
        if (commonAddress!= null){
            getPSCLocationService().resolveAddress(commonAddress, new AddressManager2.AddressCallback() {
                @Override
                public void onAddressResolved(PSCAddress address) {
                    if(address != null){
                        showCommonAddressPicker(address);
                    }else {
                        showCommonAddressPicker(commonAddress);
                    }
                }
            });
        } else {
            showCommonAddressPicker(null);
        }

    }

    /**
     * 选择专票的地址
     */
    public void chooseTaxAddress() {
        if(regCityBuffer == null){
            regCityBuffer = new StringBuffer();
        }
        // Works like chooseCommonAddress, using taxAddress and regCityBuffer.
        if (taxAddress!= null){
            getPSCLocationService().resolveAddress(taxAddress, new AddressManager2.AddressCallback() {
                @Override
                public void onAddressResolved(PSCAddress address) {
                    if(address != null){
                        showTaxAddressPicker(address);
                    }else {
                        showTaxAddressPicker(taxAddress);
                    }
                }
            });
        }else {
            showTaxAddressPicker(null);
        }
    }

    /**
     * 选择地址
     * @param address
     */
    private void showCommonAddressPicker(PSCAddress address) {
        // Builds a new picker on each call. The chosen address replaces commonAddress, so the next
        // open starts there. applyReceiveAddress then copies it into receiveVo and refreshes the
        // area text.
        SelectAreaDialog.Builder builder = new SelectAreaDialog.Builder();
        builder.setSnAddress(address);
        builder.setAreaType(3);
        builder.setSelectFromStart(true);
        builder.setSelectListener(new SelectAreaDialog.SelectListener() {
            @Override
            public void onAddressSelected(PSCAddress address) {
                commonAddress = address;
                applyReceiveAddress(commonAddress);
            }
        });
        builder.show(getFragmentManager());
    }

    /**
     * 选择专票的地址
     * @param address
     */
    private void showTaxAddressPicker(PSCAddress address) {
        // Works like showCommonAddressPicker, but uses taxAddress and applyRegAddress, which feed
        // regVo and the tax area text.
        SelectAreaDialog.Builder builder = new SelectAreaDialog.Builder();
        builder.setSnAddress(address);
        builder.setAreaType(3);
        builder.setSelectFromStart(true);
        builder.setSelectListener(new SelectAreaDialog.SelectListener() {
            @Override
            public void onAddressSelected(PSCAddress address) {
                taxAddress = address;
                applyRegAddress(taxAddress);
            }
        });
        builder.show(getFragmentManager());
    }

    /**
     * 收票人地址
     * @param address
     */
    private void applyReceiveAddress(PSCAddress address){
        // Copies the picked address into receiveVo field by field. The district code is not taken
        // raw but is the value GeneralUtils.compileDistrictAddress builds from the whole address.
        // The refreshed area text then reaches afterTextChanged.
        receiveVo.setCityName(address.getCityName());
        receiveVo.setCityCode(address.getCityCode());
        receiveVo.setDistrictName(address.getDistrictName());
        receiveVo.setDistrictCode(GeneralUtils.compileDistrictAddress(address));
        receiveVo.setProvName(address.getProvinceName());
        receiveVo.setProvCode(address.getProvCode());
        receiveVo.setTownName(address.getTownName());
        receiveVo.setTownCode(address.getTownCode());
        showReceiveAddress(receiveVo);
    }

    /**
     * 专票地址
     * @param address
     */
    private void applyRegAddress(PSCAddress address){
        // Uses the same mapping as applyReceiveAddress, but writes into regVo and then the tax
        // area text.
        regVo.setCityName(address.getCityName());
        regVo.setCityCode(address.getCityCode());
        regVo.setDistrictName(address.getDistrictName());
        regVo.setDistrictCode(GeneralUtils.compileDistrictAddress(address));
        regVo.setProvName(address.getProvinceName());
        regVo.setProvCode(address.getProvCode());
        regVo.setTownName(address.getTownName());
        regVo.setTownCode(address.getTownCode());
        showRegAddress(regVo);
    }



    /**
     * 选择普通发票的tab
     */
    private void selectCommonTab() {
        // Swaps the tab styling and shows only the common receiver and info layouts. It leaves
        // isTaxInvoice alone, and each caller sets that flag to false before calling.
        views.commonTabText.setBackgroundResource(R.mipmap.lsy_sales_bg_isselect_invoice);
        views.commonTabText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
        views.taxTabText.setBackgroundResource(R.mipmap.lsy_sales_bg_no_select_invoice);
        views.taxTabText.setTextColor(getResources().getColor(R.color.pub_color_444444));
        views.commonReceiveLayout.setVisibility(View.VISIBLE);
        views.taxReceiveLayout.setVisibility(View.GONE);
        views.commonInfoLayout.setVisibility(View.VISIBLE);
        views.taxInfoLayout.setVisibility(View.GONE);
    }

    /**
     * 选择专票的tab
     */
    private void selectTaxTab() {
        // The counterpart of selectCommonTab. Its one caller, the tax tab tap, sets isTaxInvoice
        // to true first.
        views.commonTabText.setBackgroundResource(R.mipmap.lsy_sales_bg_no_select_invoice);
        views.commonTabText.setTextColor(getResources().getColor(R.color.pub_color_444444));
        views.taxTabText.setBackgroundResource(R.mipmap.lsy_sales_bg_isselect_invoice);
        views.taxTabText.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
        views.commonReceiveLayout.setVisibility(View.GONE);
        views.taxReceiveLayout.setVisibility(View.VISIBLE);
        views.commonInfoLayout.setVisibility(View.GONE);
        views.taxInfoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 填充开票注册信息
     * @param qualification
     */
    private void fillRegInfo(QualificationVoInfo.QualificationVo qualification) {
        // Fills the invoice info section that both commit methods read. Title and tax number go
        // into both requests; the four registration values go only into the tax request.
        views.invoiceTitleText.setText(qualification.getCompanyName());
        views.invoiceTaxNoText.setText(qualification.getTaxNo());
        views.invoiceRegTelText.setText(qualification.getRegTel());
        views.invoiceRegAddrText.setText(qualification.getRegAddress());
        views.invoiceRegBankText.setText(qualification.getRegBank());
        views.invoiceRegAccountText.setText(qualification.getRegAccount());
    }

    /**
     * 填充专票收票人信息
     * @param qualification
     */
    private void fillTaxReceiver(QualificationVoInfo.QualificationVo qualification) {
        // Both tabs start from the same receiver name, phone and address in the qualification, so
        // switching tabs alone still submits that receiver.
        views.taxReceiveNameEdit.setText(qualification.getReceiveName());
        views.taxReceiveTelEdit.setText(qualification.getReceiveTel());
        views.taxReceiveAddrEdit.setText(qualification.getReceiveAddress());
    }
    /**
     * 填充普票收票人信息
     * @param qualification
     */
    private void fillCommonReceiver(QualificationVoInfo.QualificationVo qualification) {
        views.commonReceiveNameEdit.setText(qualification.getReceiveName());
        views.commonReceiveTelEdit.setText(qualification.getReceiveTel());
        views.commonReceiveAddrEdit.setText(qualification.getReceiveAddress());
    }


    /**
     * 展示收票人地址
     * @param qualification
     */
    private void showReceiveAddress(QualificationVoInfo.QualificationVo qualification) {
        // Rebuilds the common area text from the province, city, district and town names. Nulls
        // are skipped and nothing goes between the names, so "A", "B", null and "C" give "ABC".
        // The buffer is cleared first so repeated picks do not append.
        if (qualification == null) {
            return;
        }
        // Holding the argument in receiveVo keeps the shown text and the request values from the
        // same object.
        receiveVo = qualification;
        receiveCityBuffer.setLength(0);
        if (qualification.getProvName() != null) receiveCityBuffer.append(qualification.getProvName());
        if (qualification.getCityName() != null) receiveCityBuffer.append(qualification.getCityName());
        if (qualification.getDistrictName() != null) receiveCityBuffer.append(qualification.getDistrictName());
        if (qualification.getTownName() != null) receiveCityBuffer.append(qualification.getTownName());

        views.commonAreaText.setText(receiveCityBuffer);

    }
    /**
     * 展示专票地址
     * @param qualification
     */
    private void showRegAddress(QualificationVoInfo.QualificationVo qualification) {
        // Works like showReceiveAddress, but for regVo and the tax area text.
        if (qualification == null) {
            return;
        }
        regVo = qualification;
        regCityBuffer.setLength(0);
        if (qualification.getProvName() != null) regCityBuffer.append(qualification.getProvName());
        if (qualification.getCityName() != null) regCityBuffer.append(qualification.getCityName());
        if (qualification.getDistrictName() != null) regCityBuffer.append(qualification.getDistrictName());
        if (qualification.getTownName() != null) regCityBuffer.append(qualification.getTownName());

        views.taxAreaText.setText(regCityBuffer);
    }

    /**
     * Neither this nor onLoadEnd shows a progress state on this page.
     */
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Entry point for the qualification query. The field is cleared first so a reply without data
     * leaves submitAudit inert. Result "6" shows the invoice form through fillAllInfo. "1" to "5"
     * and "7" show the qualification form through a handler. Any other value, null included, shows
     * the load-failed view.
     */
    @Override
    public void onQualificationInfo(QualificationVoInfo qualificationVoInfo) {

        qualification = null;
        if (qualificationVoInfo != null && qualificationVoInfo.getData() != null) {
            QualificationVoInfo.QualificationVo qualification = qualificationVoInfo.getData();
            this.qualification = qualificationVoInfo.getData();
            // Stored for afterTextChanged, which uses it to choose which button to recheck.
            identifyResult = qualification.getIdentifyResult();

            if ("1".equals(qualification.getIdentifyResult())) {
                handleIdentifyPassed(qualification, "1");
                // Each form case rechecks the audit button from the registration edits that the
                // handler just filled.
                updateCommonSubmit();
            } else if ("2".equals(qualification.getIdentifyResult())) {
                handleIdentifyRejected(qualification, "2");
                updateCommonSubmit();
            } else if ("3".equals(qualification.getIdentifyResult())) {
                handleIdentifyPending(qualification, "3");
                updateCommonSubmit();
            } else if ("4".equals(qualification.getIdentifyResult())) {
                handleIdentifyRetry(qualification, "4");
                updateCommonSubmit();
            } else if ("5".equals(qualification.getIdentifyResult())) {
                handleIdentifyReview(qualification, "5");
                updateCommonSubmit();
            } else if ("6".equals(qualification.getIdentifyResult())) {
                fillAllInfo(qualification);
                updateCommonSubmit();
            } else if ("7".equals(qualification.getIdentifyResult())) {
                handleIdentifyWaiting(qualification, "7");
                updateCommonSubmit();
            } else {
                showLoadFailed();
            }

        } else {
            showLoadFailed();
        }
    }

    /**
     * 认证结果为1
     * @param qualification
     * @param identifyResult
     */
    private void handleIdentifyPassed(QualificationVoInfo.QualificationVo qualification, String identifyResult) {
        // For "1". The handlers for "1", "3", "5" and "7" run the same steps: they show the
        // qualification view, fill the company header, make the registration edits editable, and
        // show the protocol row and audit button. None of them changes the enter button.
        showContentView();
        fillCompanyInfo(qualification.getCompanyName(), qualification.getTaxNo());
        fillFormFields(qualification, identifyResult);
        views.protocolLayout.setVisibility(View.VISIBLE);
        views.auditButton.setVisibility(View.VISIBLE);
    }

    /**
     * 认证结果为2
     * @param qualification
     * @param identifyResult
     */
    private void handleIdentifyRejected(QualificationVoInfo.QualificationVo qualification, String identifyResult) {
        // For "2", the registration edits are read-only, and the protocol row, audit button and
        // enter button are all hidden.
        showContentView();
        fillCompanyInfo(qualification.getCompanyName(), qualification.getTaxNo());
        fillFormFields(qualification, identifyResult);
        views.protocolLayout.setVisibility(View.GONE);
        views.auditButton.setVisibility(View.GONE);
        views.enterButton.setVisibility(View.GONE);
    }

    /**
     * 认证结果为3
     * @param qualification
     * @param identifyResult
     */
    private void handleIdentifyPending(QualificationVoInfo.QualificationVo qualification, String identifyResult) {
        // For "3", the steps are the same as handleIdentifyPassed.
        showContentView();
        fillCompanyInfo(qualification.getCompanyName(), qualification.getTaxNo());
        fillFormFields(qualification, identifyResult);

        views.protocolLayout.setVisibility(View.VISIBLE);
        views.auditButton.setVisibility(View.VISIBLE);
    }

    /**
     * 认证结果为4
     * @param qualification
     * @param identifyResult
     */
    private void handleIdentifyRetry(QualificationVoInfo.QualificationVo qualification, String identifyResult) {
        // For "4", the edits are read-only as for "2", but the enter button is shown, and onClick
        // opens the protocol dialog from it.
        showContentView();
        fillCompanyInfo(qualification.getCompanyName(), qualification.getTaxNo());
        fillFormFields(qualification, identifyResult);
        views.enterButton.setVisibility(View.VISIBLE);
        views.protocolLayout.setVisibility(View.GONE);
        views.auditButton.setVisibility(View.GONE);
    }

    /**
     * 认证结果为5
     * @param qualification
     * @param identifyResult
     */
    private void handleIdentifyReview(QualificationVoInfo.QualificationVo qualification, String identifyResult) {
        // For "5", the steps are the same as handleIdentifyPassed.
        showContentView();
        fillCompanyInfo(qualification.getCompanyName(), qualification.getTaxNo());
        fillFormFields(qualification, identifyResult);

        views.protocolLayout.setVisibility(View.VISIBLE);
        views.auditButton.setVisibility(View.VISIBLE);
    }

    /**
     * 认证结果为7
     * @param qualification
     * @param identifyResult
     */
    private void handleIdentifyWaiting(QualificationVoInfo.QualificationVo qualification, String identifyResult) {
        // For "7", the steps are the same as handleIdentifyPassed.
        showContentView();
        fillCompanyInfo(qualification.getCompanyName(), qualification.getTaxNo());
        fillFormFields(qualification, identifyResult);

        views.protocolLayout.setVisibility(View.VISIBLE);
        views.auditButton.setVisibility(View.VISIBLE);
    }

    /**
     * 认证结果为6时填充开票信息
     * @param qualification
     */
    private void fillAllInfo(QualificationVoInfo.QualificationVo qualification) {
        // For "6", shows the invoice form and resets to the common tab. It fills the registration
        // info and both receivers from one qualification. identifyResult is already "6" here, so
        // the setText calls reach afterTextChanged, which rechecks the next button; with isAgreed
        // still true, filled fields enable it.
        showAltView();
        isTaxInvoice = false;
        selectCommonTab();
        fillRegInfo(qualification);
        fillTaxReceiver(qualification);
        fillCommonReceiver(qualification);
        //地址
        copyArea(qualification, receiveVo);
        showReceiveAddress(receiveVo);
        copyArea(qualification, regVo);
        showRegAddress(regVo);
    }

    /**
     * 复制区县信息
     */
    private void copyArea(QualificationVoInfo.QualificationVo from, QualificationVoInfo.QualificationVo to) {
        // Copies only the eight area fields, codes included. The district code here is the
        // server's value, not one built by compileDistrictAddress.
        to.setProvName(from.getProvName());
        to.setProvCode(from.getProvCode());
        to.setCityName(from.getCityName());
        to.setCityCode(from.getCityCode());
        to.setDistrictName(from.getDistrictName());
        to.setDistrictCode(from.getDistrictCode());
        to.setTownName(from.getTownName());
        to.setTownCode(from.getTownCode());
    }

    /**
     * 主体内容
     */
    private void showContentView() {
        // Sets identifyLayout visible and hides the other two. showAltView and showLoadFailed
        // likewise leave exactly one of the three views visible.
        views.identifyLayout.setVisibility(View.VISIBLE);
        views.invoiceLayout.setVisibility(View.GONE);
        views.emptyView.setVisibility(View.GONE);
    }

    /**
     * 开票信息view
     */
    private void showAltView() {
        views.identifyLayout.setVisibility(View.GONE);
        views.invoiceLayout.setVisibility(View.VISIBLE);
        views.emptyView.setVisibility(View.GONE);
    }

    /**
     * 显示加载失败
     */
    private void showLoadFailed() {
        // Also resets the failure text, image and retry button on each call. A retry tap runs
        // loadData again.
        views.identifyLayout.setVisibility(View.GONE);
        views.invoiceLayout.setVisibility(View.GONE);
        views.emptyView.setVisibility(View.VISIBLE);
        views.emptyView.setEmptyMessage(getString(R.string.lsy_sales_act_cart1_load_fail));
        views.emptyView.setImage(R.drawable.lsy_sales_psc_bg_cart1_empty);
        views.emptyView.showRetryBetton();
    }

    /**
     * 填充企业信息
     * @param name
     * @param code
     */
    private void fillCompanyInfo(String name, String code) {
        views.companyNameText.setText(name);
        views.companyTaxNoText.setText(code);
    }

    /**
     * 填充表单
     *
     * @param qualification
     * @param identifyResult
     */
    private void fillFormFields(QualificationVoInfo.QualificationVo qualification, String identifyResult) {
        // Fills the registration edits, then adds this activity as their watcher. Editing is
        // switched on for "1", "3", "5" and "7" and off for "2" and "4"; other values leave
        // focusability as it was.
        fillRegFields(qualification);

        views.regTelEdit.addTextChangedListener(this);
        views.regAddrEdit.addTextChangedListener(this);
        views.regBankEdit.addTextChangedListener(this);
        views.regAccountEdit.addTextChangedListener(this);

        if ("1".equals(identifyResult)) {
            enableEditing();
        } else if ("2".equals(identifyResult)) {
            disableEditing();
        } else if ("3".equals(identifyResult)) {
            enableEditing();
        } else if ("4".equals(identifyResult)) {
            disableEditing();
        } else if ("5".equals(identifyResult)) {
            enableEditing();
        }else if ("7".equals(identifyResult)) {
            enableEditing();
        }
    }

    /**
     * 填充注册信息
     *
     * @param qualification
     */
    private void fillRegFields(QualificationVoInfo.QualificationVo qualification) {
        // Also shows the identify tips text sent by the server.
        views.identifyTipsText.setText(qualification.getIdentifyTips());
        views.regTelEdit.setText(qualification.getRegTel());
        views.regAddrEdit.setText(qualification.getRegAddress());
        views.regBankEdit.setText(qualification.getRegBank());
        views.regAccountEdit.setText(qualification.getRegAccount());
    }


    /**
     * 置为可编辑状态
     */
    private void enableEditing() {
        // Makes the four registration edits focusable again and attaches each one to its operation
        // view through setOperEditText.
        views.regTelEdit.setFocusableInTouchMode(true);
        views.regTelEdit.setFocusable(true);
        views.regAddrEdit.setFocusableInTouchMode(true);
        views.regAddrEdit.setFocusable(true);
        views.regBankEdit.setFocusableInTouchMode(true);
        views.regBankEdit.setFocusable(true);
        views.regAccountEdit.setFocusableInTouchMode(true);
        views.regAccountEdit.setFocusable(true);

        views.regTelOperView.setOperEditText(views.regTelEdit);
        views.regAddrOperView.setOperEditText(views.regAddrEdit);
        views.regBankOperView.setOperEditText(views.regBankEdit);
        views.regAccountOperView.setOperEditText(views.regAccountEdit);

    }

    /**
     * 取消编辑
     */
    private void disableEditing() {
        // Makes the four edits non-focusable, so they keep showing the server values without
        // taking focus.
        views.regTelEdit.setFocusableInTouchMode(false);
        views.regTelEdit.setFocusable(false);
        views.regAddrEdit.setFocusableInTouchMode(false);
        views.regAddrEdit.setFocusable(false);
        views.regBankEdit.setFocusableInTouchMode(false);
        views.regBankEdit.setFocusable(false);
        views.regAccountEdit.setFocusableInTouchMode(false);
        views.regAccountEdit.setFocusable(false);
    }

    /***
     *  查询资质信息失败回调
     * @param errorCode
     * @param errorMsg
     */
    @Override
    public void onQualificationError(String errorCode, String errorMsg) {
        // Clearing the qualification makes submitAudit a no-op until a later query succeeds.
        qualification = null;
        showLoadFailed();
    }

    /**
     * 提交审核成功回调
     */
    @Override
    public void onAuditSubmitted(DoQualificationBean doQualificationBean) {
        // Toasts and finishes this activity.
        ToastUtil.showMessage(this, "提交审核成功");
        finish();
    }

    /**
     * 发票请求错误回调
     * @param errorCode
     * @param errorMsg
     */
    @Override
    public void onRequestError(String errorCode, String errorMsg) {
        // Every request error is handed to ErrorHandler, and the views are left as they are.
        ErrorHandler.handleError(errorCode, errorMsg);
    }

    /**
     * 提交普票开票申请成功返回
     */
    @Override
    public void onCommonInvoiceSuccess() {
        // Opens PSCInvoiceMainActivity with "invoiceMainType" set to "1". Unlike onAuditSubmitted,
        // this does not finish the activity.
        SuningToast.showMessage(this, R.string.lsy_sales_common_invoice_success);
        Intent intent = new Intent(this, PSCInvoiceMainActivity.class);
        intent.putExtra("invoiceMainType","1");
        startActivity(intent);
    }

    /**
     * 提交普票开票申请失败返回
     */
    @Override
    public void onCommonInvoiceError() {
        // Shows a fixed message, and the entered values stay in place for another try.
        SuningToast.showMessage(this, R.string.lsy_sales_invoice_error);
    }

    /**
     * 提交专票开票申请成功返回
     */
    @Override
    public void onTaxInvoiceSuccess() {
        // Identical to onCommonInvoiceSuccess, including the success message.
        SuningToast.showMessage(this, R.string.lsy_sales_common_invoice_success);
        Intent intent = new Intent(this, PSCInvoiceMainActivity.class);
        intent.putExtra("invoiceMainType","1");
        startActivity(intent);
    }

    /**
     * 提交专票开票申请失败返回
     */
    @Override
    public void onTaxInvoiceError() {
        SuningToast.showMessage(this, R.string.lsy_sales_invoice_error);
    }

    /**
     * Only afterTextChanged reacts to edits.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // With "6" the invoice form is shown, so the next button is rechecked. For any other
        // value, including null before the query returns, the audit button is rechecked. This runs
        // for every watched field, whichever form that field belongs to.
        if ("6".equals(identifyResult)) {
            updateTaxSubmit();
        } else {
            updateCommonSubmit();
        }
    }

    /**
     * 提交审核按钮
     */
    private void updateCommonSubmit() {
        // Enables the audit button only when all four registration edits are non-empty. Text is
        // not trimmed here, though submitAudit trims it, so a field holding only spaces counts as
        // filled.
        if (TextUtils.isEmpty(views.regTelEdit.getText().toString()) || TextUtils.isEmpty(views.regAddrEdit.getText().toString()) || TextUtils.isEmpty(views.regBankEdit.getText().toString()) || TextUtils.isEmpty(views.regAccountEdit.getText().toString())) {
            views.auditButton.setEnabled(false);
        } else {
            views.auditButton.setEnabled(true);
        }
    }

    /**
     * 下一步按钮
     */
    private void updateTaxSubmit() {
        // Only the fields of the tab chosen by isTaxInvoice are checked, and the agreement flag is
        // required on both tabs. Tab switches call this too, so the button follows the shown tab.
        if (isTaxInvoice) {
            // Example: with name, phone, area and address all filled and isAgreed true, the button
            // is enabled. Clearing any one field or unticking the agreement disables it.
            if (TextUtils.isEmpty(views.taxReceiveNameEdit.getText().toString()) || TextUtils.isEmpty(views.taxReceiveTelEdit.getText().toString()) || TextUtils.isEmpty(views.taxAreaText.getText().toString()) || TextUtils.isEmpty(views.taxReceiveAddrEdit.getText().toString()) || !isAgreed) {
                views.nextButton.setEnabled(false);
            } else {
                views.nextButton.setEnabled(true);
            }
        } else {
            // The common tab runs the same four checks on its own fields. Its area text is
            // non-empty only after showReceiveAddress has written at least one name.
            if (TextUtils.isEmpty(views.commonReceiveNameEdit.getText().toString()) || TextUtils.isEmpty(views.commonReceiveTelEdit.getText().toString()) || TextUtils.isEmpty(views.commonAreaText.getText().toString()) || TextUtils.isEmpty(views.commonReceiveAddrEdit.getText().toString()) || !isAgreed) {
                views.nextButton.setEnabled(false);
            } else {
                views.nextButton.setEnabled(true);
            }
        }
    }
}
