/*
 * Collects the details for an ordinary invoice and passes them to PSCAffirmOpenInvoiceActivity for
 * confirmation. The user picks an enterprise or personal title, which is recorded only by whether
 * the taxpayer code field is visible. The user also enters a recipient name, a phone number, a
 * region chosen through an area dialog and a detailed address. Region names and codes live in
 * receiveAddr, which is filled either by the dialog through fillAddress or by a server response
 * through fillCommonInvoice; refreshAddressText rebuilds the region text from it. Tapping the
 * notice icon toggles whether commit is enabled, and submitInvoice validates the fields in a fixed
 * order before starting the confirmation screen.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.service.localtion.view.SelectAreaDialog2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCCommonInvoiceResp;
import com.mivaro.mobile.psc.myinfo.invoice.order.input.InvoiceInputFilters;
import com.mivaro.mobile.psc.myinfo.invoice.order.ui.PSCAffirmOpenInvoiceActivity;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceReceiveAddr;
import com.mivaro.mobile.psc.myinfo.invoice.utils.InvoiceProtocolDialogs;

import java.util.ArrayList;

/**
 * 普通发票界面
 */
public class CommonInvoiceFragment extends BaseFragment implements View.OnClickListener {
    private Button commitButton;
    private LinearLayout enterpriseLayout;
    private ImageView enterpriseIcon;
    private LinearLayout personageLayout;
    private ImageView personageIcon;
    private EditText titleEdit;
    private EditText taxpayerCodeEdit;
    private EditText nameEdit;
    private EditText telephoneEdit;
    private EditText locationEdit;
    private EditText detailAddressEdit;
    private ImageView noticeIcon;
    private TextView noticeText;

    /**
     * Starts true; the first tap on the notice icon flips it to false and disables the commit
     * button, and the next tap enables it again.
     */
    private boolean noticeChecked = true;
    private Context activityContext;
    /**
     * Read once from the hosting activity's intent and passed on unchanged in the commit intent;
     * it is null if that intent has no such extra.
     */
    private ArrayList<String> orderList;
    /**
     * The last region picked in the dialog, null until the first pick; once set, it seeds the next
     * dialog.
     */
    private PSCAddress address;
    /**
     * Reused buffer for the region text, cleared by refreshAddressText before each rebuild.
     */
    private StringBuffer addressBuffer = new StringBuffer();
    /**
     * Holds the region names shown in the location field and the codes sent on commit; it is
     * created once and afterwards only updated through its setters.
     */
    private PSCInvoiceReceiveAddr receiveAddr = new PSCInvoiceReceiveAddr();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View invoiceInfoView = inflater.inflate(R.layout.fragmen_common_invoice, container, false);
        orderList = getActivity().getIntent().getStringArrayListExtra("orderList");
        activityContext = getActivity();
        initViews(invoiceInfoView);
        return invoiceInfoView;
    }

    private void initViews(View invoiceInfoView) {
        TextView contentTextView = (TextView) invoiceInfoView.findViewById(R.id.tv_common_invoice_content);
        commitButton = (Button) invoiceInfoView.findViewById(R.id.btn_commit_invoice);
        commitButton.setOnClickListener(this);
        enterpriseLayout = (LinearLayout) invoiceInfoView.findViewById(R.id.ll_enterprise);
        enterpriseIcon = (ImageView) invoiceInfoView.findViewById(R.id.iv_enterprise);
        personageLayout = (LinearLayout) invoiceInfoView.findViewById(R.id.ll_personage);
        personageIcon = (ImageView) invoiceInfoView.findViewById(R.id.iv_personage);
        titleEdit = (EditText) invoiceInfoView.findViewById(R.id.edit_invoice_title_content);
        taxpayerCodeEdit = (EditText) invoiceInfoView.findViewById(R.id.et_invoice_taxpayer_code);
        nameEdit = (EditText) invoiceInfoView.findViewById(R.id.et_name);
        telephoneEdit = (EditText) invoiceInfoView.findViewById(R.id.et_telephone_number);
        locationEdit = (EditText) invoiceInfoView.findViewById(R.id.et_location_area);
        detailAddressEdit = (EditText) invoiceInfoView.findViewById(R.id.et_detail_address);
        noticeIcon = (ImageView) invoiceInfoView.findViewById(R.id.iv_invoice_notice);
        noticeText = (TextView) invoiceInfoView.findViewById(R.id.tv_invoice_notice);
        locationEdit.setOnClickListener(this);
        enterpriseLayout.setOnClickListener(this);
        personageLayout.setOnClickListener(this);
        noticeText.setOnClickListener(this);
        noticeIcon.setOnClickListener(this);
        InvoiceInputFilters.attachAlnumFilter(titleEdit);
        InvoiceInputFilters.attachAlnumFilter(detailAddressEdit);
        InvoiceInputFilters.attachLetterFilter(nameEdit);
        // Tapping the title or taxpayer code field only reports a click event; focus and typing
        // are left to the EditText.
        titleEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsReporter.trackClick(StatisticsIds.COMMON_INVOICE_TITLE_CLICK);
            }
        });
        taxpayerCodeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsReporter.trackClick(StatisticsIds.COMMON_INVOICE_TAXPAYER_CODE_CLICK);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The selection, commit and notice icon branches report a click event before acting; the
        // notice text and location field branches do not.
        switch (view.getId()) {
            case R.id.ll_enterprise: {
                StatisticsReporter.trackClick(StatisticsIds.COMMON_INVOICE_ENTERPRISE_CLICK);
                selectEnterprise();
                break;
            }
            case R.id.ll_personage: {
                StatisticsReporter.trackClick(StatisticsIds.COMMON_INVOICE_PERSONAGE_CLICK);
                selectPersonage();
                break;
            }
            case R.id.btn_commit_invoice: {
                StatisticsReporter.trackClick(StatisticsIds.COMMON_INVOICE_COMMIT_CLICK);
                submitInvoice();
                break;
            }
            case R.id.iv_invoice_notice: {
                StatisticsReporter.trackClick(StatisticsIds.COMMON_INVOICE_NOTICE_CLICK);
                // Only the icon toggles agreement; tapping the notice text opens the protocol
                // dialog without changing noticeChecked.
                noticeChecked = !noticeChecked;
                if (noticeChecked) {
                    noticeIcon.setImageResource(R.mipmap.icon_selecting);
                    commitButton.setEnabled(true);
                } else {
                    noticeIcon.setImageResource(R.mipmap.icon_no_select);
                    commitButton.setEnabled(false);
                }
                break;
            }
            case R.id.tv_invoice_notice: {
                InvoiceProtocolDialogs.showCommonProtocolDialog(activityContext);
                break;
            }
            case R.id.et_location_area: {
                showAddressPicker();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * If an address was picked before, the location service first fills in its codes and the
     * dialog opens from the callback, falling back to the stored address when the callback gives
     * null. With no earlier pick, the dialog opens with no preset address.
     */
    public void showAddressPicker() {
        if (null == addressBuffer) {
            addressBuffer = new StringBuffer();
        }
        if (null != address) {
            getLocationService().fillAddressCodes(address, new AddressManager.AddressCallback() {
                @Override
                public void onAddress(PSCAddress selectedAddress) {
                    if (selectedAddress != null) {
                        showAddressDialog(selectedAddress);
                    } else {
                        showAddressDialog(address);
                    }
                }
            });
        } else {
            showAddressDialog((PSCAddress) null);
        }
    }

    private void showAddressDialog(PSCAddress address) {
        SelectAreaDialog2.SelectAreaDialogBuilder builder = new SelectAreaDialog2.SelectAreaDialogBuilder();
        builder.setAddress(address);
        builder.setAreaType(3);
        builder.setSelectFromStart(true);
        builder.setAddressListener(new SelectAreaDialog2.OnAddressPickedListener() {
            @Override
            public void onAddressPicked(PSCAddress address) {
                // The parameter shadows the field, so the outer instance is named explicitly to
                // keep the pick for the next dialog.
                CommonInvoiceFragment.this.address = address;
                fillAddress(address);
            }
        });
        builder.show(getActivity().getFragmentManager());
    }

    /**
     * Copies names and codes field by field; the district code comes from
     * GeneralUtils.compileDistrictAddress applied to the whole address rather than from a plain
     * getter.
     */
    private void fillAddress(PSCAddress address) {
        receiveAddr.setCityName(address.getCityName());
        receiveAddr.setCityCode(address.getCityCode());
        receiveAddr.setDistrictName(address.getDistrictName());
        receiveAddr.setDistrictCode(GeneralUtils.compileDistrictAddress(address));
        receiveAddr.setProvName(address.getProvinceName());
        receiveAddr.setProvCode(address.getProvCode());
        receiveAddr.setTownName(address.getTownName());
        receiveAddr.setTownCode(address.getTownCode());
        refreshAddressText();
    }

    /**
     * Joins the province, city, district and town names with no separator and skips nulls. For
     * example, province "A", city "B", no district and town "C" give "ABC". Clearing the buffer
     * first keeps earlier text from being appended to.
     */
    private void refreshAddressText() {
        if (null != receiveAddr) {
            addressBuffer.setLength(0);
            if (null != receiveAddr.getProvName()) {
                addressBuffer.append(receiveAddr.getProvName());
            }
            if (null != receiveAddr.getCityName()) {
                addressBuffer.append(receiveAddr.getCityName());
            }
            if (null != receiveAddr.getDistrictName()) {
                addressBuffer.append(receiveAddr.getDistrictName());
            }
            if (null != receiveAddr.getTownName()) {
                addressBuffer.append(receiveAddr.getTownName());
            }
            locationEdit.setText(addressBuffer);
        }
    }

    /**
     * The taxpayer field's visibility is the only record of the chosen title type; submitInvoice
     * reads it both to validate the code and to decide whether to send it.
     */
    private void selectEnterprise() {
        enterpriseIcon.setImageResource(R.mipmap.icon_selected);
        personageIcon.setImageResource(R.mipmap.icon_unselected);
        taxpayerCodeEdit.setVisibility(View.VISIBLE);
    }

    private void selectPersonage() {
        enterpriseIcon.setImageResource(R.mipmap.icon_unselected);
        personageIcon.setImageResource(R.mipmap.icon_selected);
        taxpayerCodeEdit.setVisibility(View.GONE);
    }

    /**
     * Checks run in a fixed order and only the first failing one shows a message, so a blank title
     * is reported before anything else. The taxpayer code is checked for blank and then with
     * GeneralUtils.checkTaxNo only while its field is visible. The region is checked through the
     * location field's text, which fillAddress and fillCommonInvoice set through
     * refreshAddressText.
     */
    private void submitInvoice() {
        if (TextUtils.isEmpty(titleEdit.getText().toString())) {
            SuningToast.showMessage(activityContext, R.string.no_invoice_title);
        } else if (taxpayerCodeEdit.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(taxpayerCodeEdit.getText().toString())) {
            SuningToast.showMessage(activityContext, R.string.please_input_taxpayer_code);
        } else if (taxpayerCodeEdit.getVisibility() == View.VISIBLE
                && !GeneralUtils.checkTaxNo(taxpayerCodeEdit.getText().toString())) {
            SuningToast.showMessage(activityContext, R.string.please_input_legal_taxpayer_code);
        } else if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            SuningToast.showMessage(activityContext, R.string.oi_name_input_hint);
        } else if (TextUtils.isEmpty(telephoneEdit.getText().toString())) {
            SuningToast.showMessage(activityContext, R.string.input_phone_number_hint);
        } else if (TextUtils.isEmpty(locationEdit.getText().toString())) {
            SuningToast.showMessage(activityContext, R.string.input_address_hint);
        } else if (TextUtils.isEmpty(detailAddressEdit.getText().toString())) {
            SuningToast.showMessage(activityContext, R.string.input_detail_address_hint);
        } else {
            Intent intent = new Intent(activityContext, PSCAffirmOpenInvoiceActivity.class);
            // The invoice type is always sent as "0" from this screen.
            intent.putExtra("invoiceType", "0");
            intent.putExtra("invoiceTitle", titleEdit.getText().toString());
            // For a personal title the taxpayerCode extra is left out entirely rather than sent
            // empty.
            if (taxpayerCodeEdit.getVisibility() == View.VISIBLE) {
                intent.putExtra("taxpayerCode", taxpayerCodeEdit.getText().toString());
            }
            intent.putExtra("name", nameEdit.getText().toString());
            intent.putExtra("phone", telephoneEdit.getText().toString());
            intent.putExtra("address", locationEdit.getText().toString());
            intent.putExtra("detailAddress", detailAddressEdit.getText().toString());
            // The codes come from receiveAddr rather than from the location text, so they reflect
            // the last dialog pick or server fill.
            intent.putExtra("provCode", receiveAddr.getProvCode());
            intent.putExtra("cityCode", receiveAddr.getCityCode());
            intent.putExtra("districtCode", receiveAddr.getDistrictCode());
            intent.putExtra("townCode", receiveAddr.getTownCode());
            intent.putStringArrayListExtra("orderList", orderList);
            startActivity(intent);
        }
    }

    /**
     * Does nothing when the response data is null. Name, phone and detailed address overwrite the
     * fields only when non-empty, but all region names and codes are copied as given, nulls
     * included. refreshAddressText then skips null names when rebuilding the text.
     */
    public void fillCommonInvoice(PSCCommonInvoiceResp response) {
        PSCCommonInvoiceResp.CommonInvoiceInfo data = response.getData();
        if (GeneralUtils.isNotNull(data)) {
            if (!TextUtils.isEmpty(data.getReceiveName())) {
                nameEdit.setText(data.getReceiveName());
            }
            if (!TextUtils.isEmpty(data.getReceiveTel())) {
                telephoneEdit.setText(data.getReceiveTel());
            }
            if (!TextUtils.isEmpty(data.getReceiveAddr())) {
                detailAddressEdit.setText(data.getReceiveAddr());
            }
            receiveAddr.setCityName(data.getCityName());
            receiveAddr.setCityCode(data.getCityCode());
            receiveAddr.setDistrictName(data.getDistrictName());
            receiveAddr.setDistrictCode(data.getDistrictCode());
            receiveAddr.setProvName(data.getProvName());
            receiveAddr.setProvCode(data.getProvCode());
            receiveAddr.setTownName(data.getTownName());
            receiveAddr.setTownCode(data.getTownCode());
            refreshAddressText();
        }

    }


    @Override
    public String getPagerStatistics() {
        // Returns a constant page label written with escaped characters.
        return "\u53d1\u7968\u4fe1\u606f\u9875-\u666e\u901a\u53d1\u7968_125";
    }
}
