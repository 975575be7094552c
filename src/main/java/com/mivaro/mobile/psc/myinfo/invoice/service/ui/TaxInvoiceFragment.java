/*
 * Gathers the full tax-invoice details (title, tax number, registered phone, address, bank and
 * account) plus the receiver details for the orders given to newInstance, and sends them through
 * InvoiceContentPresenter. onCreate reads the order list and asks for saved content for the first
 * order number. onCreateView builds the form with the tax fields editable. showContent fills the
 * fields and, when the server flags the info with "0", locks the six tax fields unless one of them
 * is empty. The receiver region is kept in receiveAddr, which showContent, the area picker and
 * onClick share. onClick checks the form and commits; the presenter answers through
 * showCommitSuccess or showError.
 */
package com.mivaro.mobile.psc.myinfo.invoice.service.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.service.localtion.view.SelectAreaDialog2;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;
import com.mivaro.mobile.psc.myinfo.invoice.main.ui.PSCInvoiceMainActivity;
import com.mivaro.mobile.psc.myinfo.invoice.service.presenter.InvoiceContentPresenter;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceReceiveAddr;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceCommitReq;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceContentResp;
import com.mivaro.mobile.psc.myinfo.invoice.service.view.InvoiceContentView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the commit button and as the view that InvoiceContentPresenter
 * calls back.
 */
public class TaxInvoiceFragment extends BaseFragment implements View.OnClickListener, InvoiceContentView {

    private EditText invoiceTitleEdit;
    private EditText taxNoEdit;
    private EditText regTelEdit;
    private EditText regAddrEdit;
    private EditText regBankEdit;
    private EditText regAccountEdit;
    private EditText receiveNameEdit;
    private EditText receiveTelEdit;
    private TextView locationAreaView;
    private EditText detailAddressEdit;
    private Button commitButton;
    private Context context;
    /**
     * The last address picked in the dialog; null until the first pick, and showContent does not
     * set it.
     */
    private PSCAddress selectedAddress;
    private StringBuffer addressBuilder = new StringBuffer();
    /**
     * Region parts sent with the commit, overwritten by both showContent and applyAddress.
     */
    private PSCInvoiceReceiveAddr receiveAddr = new PSCInvoiceReceiveAddr();


    /**
     * Every order number is sent on commit; only the first is used to fetch saved content.
     */
    private List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> orderList;


    @Override
    public BaseFragmentPresenter createPresenter() {
        return buildPresenter();
    }

    public static TaxInvoiceFragment newInstance(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> orderList) {

        TaxInvoiceFragment fragment = new TaxInvoiceFragment();
        Bundle bundle = new Bundle();
        ArrayList<PSCInvoiceServiceMainResp.DataBean.OrderListBean> list = new ArrayList<>();
        // Copied into an ArrayList for putParcelableArrayList under "content", the key
        // initArguments reads back.
        list.addAll(orderList);
        bundle.putParcelableArrayList("content", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content request starts in onCreate, before onCreateView has bound the views.
        initArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_service_open_addvalue,container,false);
        initViews(view);
        context = getActivity();
        return view;
    }

    public InvoiceContentPresenter buildPresenter() {
        return  new InvoiceContentPresenter(this);
    }


    private void initArguments() {
        // No request when the list is null or empty or the first order number is null.
        orderList = getArguments().getParcelableArrayList("content");
        if (orderList != null && orderList.size() > 0 && orderList.get(0).getOrderNo() != null) {
            ((InvoiceContentPresenter) presenter).requestContent(orderList.get(0).getOrderNo());
        }
    }


    private void initViews(View view) {
        invoiceTitleEdit = (EditText) view.findViewById(R.id.edit_invoice_title_content);
        taxNoEdit = (EditText) view.findViewById(R.id.tv_recognition_number);
        regTelEdit = (EditText) view.findViewById(R.id.tv_phone_number);
        regAddrEdit = (EditText) view.findViewById(R.id.tv_address);
        regBankEdit = (EditText) view.findViewById(R.id.tv_bank);
        regAccountEdit = (EditText) view.findViewById(R.id.tv_account);
        receiveNameEdit = (EditText) view.findViewById(R.id.et_name);
        receiveTelEdit = (EditText) view.findViewById(R.id.et_telephone_number);
        locationAreaView = (TextView) view.findViewById(R.id.et_location_area);
        locationAreaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickArea();
            }
        });
        detailAddressEdit = (EditText) view.findViewById(R.id.et_detail_address);
        commitButton = (Button) view.findViewById(R.id.btn_tax_invoice);
        commitButton.setOnClickListener(this);
        // The six tax fields start editable; only showContent can lock them.
        setFieldsEditable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tax_invoice:
                // Collects the tax registration fields, the receiver fields and the receiveAddr
                // region parts into one request.
                PSCInvoiceServiceCommitReq req = new PSCInvoiceServiceCommitReq();
                req.setInvoiceTitle(invoiceTitleEdit.getText().toString());
                req.setTaxNo(taxNoEdit.getText().toString());
                req.setRegTel(regTelEdit.getText().toString());
                req.setRegAddr(regAddrEdit.getText().toString());
                req.setRegBank(regBankEdit.getText().toString());
                req.setRegAccount(regAccountEdit.getText().toString());
                // A fixed invoice type code for this form, different from CommonInvoiceFragment's.
                req.setInvoiceType("01");
                req.setReceiveAddr(detailAddressEdit.getText().toString());
                req.setReceiveName(receiveNameEdit.getText().toString());
                req.setReceiveTel(receiveTelEdit.getText().toString());
                req.setProvName(receiveAddr.getProvName());
                req.setProvCode(receiveAddr.getProvCode());
                req.setCityName(receiveAddr.getCityName());
                req.setCityCode(receiveAddr.getCityCode());
                req.setDistrictName(receiveAddr.getDistrictName());
                req.setDistrictCode(receiveAddr.getDistrictCode());
                req.setTownName(receiveAddr.getTownName());
                req.setTownCode(receiveAddr.getTownCode());
                // Collects every order number in list order.
                List<String> list = new ArrayList<>();
                for (PSCInvoiceServiceMainResp.DataBean.OrderListBean bean : orderList) {
                    list.add(bean.getOrderNo());
                }
                req.setOrderNo(list);
                // Checks stop at the first failure. Any one of the five registration fields left
                // empty gives the same toast. Example: a title with an empty bank name shows
                // invoice_reg_empty. The district name can be null, so it uses TextUtils.isEmpty.
                if ("".equals(req.getInvoiceTitle())) {
                    SuningToast.showMessage(context, R.string.no_invoice_title);
                } else if ("".equals(req.getTaxNo()) || "".equals(req.getRegTel()) || "".equals(req.getRegAddr())
                        || "".equals(req.getRegBank()) || "".equals(req.getRegAccount())) {
                    SuningToast.showMessage(context, R.string.invoice_reg_empty);
                } else if ("".equals(req.getReceiveAddr()) || "".equals(req.getReceiveName()) || "".equals(req.getReceiveTel())
                        || TextUtils.isEmpty(req.getDistrictName())) {
                    SuningToast.showMessage(context, R.string.invoice_receive_empty);
                } else {
                    // Only the receiver phone and the tax number are format-checked, phone first;
                    // the registered phone is only checked for being empty.
                    if (!GeneralUtils.isValidPhoneNum(req.getReceiveTel())) {
                        SuningToast.showMessage(context, R.string.staff_phone_format_error);
                    } else if (!GeneralUtils.checkTaxNo(req.getTaxNo())) {
                        SuningToast.showMessage(context, R.string.invoice_taxno_format_error);
                    } else {
                        ((InvoiceContentPresenter) presenter).commitInvoice(req);
                    }
                }

                break;
        }
    }

    @Override
    public void showLoading() {
        // Unlocks the tax fields so the user can type them by hand when no saved data arrives.
        setFieldsEditable(true);
        SuningToast.showMessage(context, R.string.get_tax_invoice_error);
    }

    @Override
    public void showNetworkError() {

        // Also reached from showContent when no tax info comes back, which leaves every tax field
        // editable.
        setFieldsEditable(true);
        SuningToast.showMessage(context, R.string.invoice_service_receive_null);

    }

    @Override
    public void showContent(PSCInvoiceServiceContentResp content) {
        // The title is set only when tax info and its title are both non-null.
        if (content.getData().getTaxInvoiceInfo() != null && content.getData().getTaxInvoiceInfo().getInvoiceTitle() != null) {
            invoiceTitleEdit.setText(content.getData().getTaxInvoiceInfo().getInvoiceTitle());
        }
        if (content.getData().getInvoiceReceivceInfo() != null) {
            // Receiver name, phone and street keep their old text when the server sends null.
            if (content.getData().getInvoiceReceivceInfo().getReceiveName() != null) {
                receiveNameEdit.setText(content.getData().getInvoiceReceivceInfo().getReceiveName());
            }
            if (content.getData().getInvoiceReceivceInfo().getReceiveTel() != null) {
                receiveTelEdit.setText(content.getData().getInvoiceReceivceInfo().getReceiveTel());
            }
            if (content.getData().getInvoiceReceivceInfo().getReceiveAddr() != null) {
                detailAddressEdit.setText(content.getData().getInvoiceReceivceInfo().getReceiveAddr());
            }
            // Region parts are copied even when null, clearing any earlier pick, and then the
            // label is rebuilt.
            receiveAddr.setCityName(content.getData().getInvoiceReceivceInfo().getCityName());
            receiveAddr.setCityCode(content.getData().getInvoiceReceivceInfo().getCityCode());
            receiveAddr.setDistrictName(content.getData().getInvoiceReceivceInfo().getDistrictName());
            receiveAddr.setDistrictCode(content.getData().getInvoiceReceivceInfo().getDistrictCode());
            receiveAddr.setProvName(content.getData().getInvoiceReceivceInfo().getProvName());
            receiveAddr.setProvCode(content.getData().getInvoiceReceivceInfo().getProvCode());
            receiveAddr.setTownName(content.getData().getInvoiceReceivceInfo().getTownName());
            receiveAddr.setTownCode(content.getData().getInvoiceReceivceInfo().getTownCode());
            refreshAddressText();
        }
        if (content.getData().getTaxInvoiceInfo() != null) {
            // Each tax field is filled only when its value is non-null.
            if (content.getData().getTaxInvoiceInfo().getTaxNo() != null) {
                taxNoEdit.setText(content.getData().getTaxInvoiceInfo().getTaxNo());
            }
            if (content.getData().getTaxInvoiceInfo().getRegTel() != null) {
                regTelEdit.setText(content.getData().getTaxInvoiceInfo().getRegTel());
            }
            if (content.getData().getTaxInvoiceInfo().getRegAddr() != null) {
                regAddrEdit.setText(content.getData().getTaxInvoiceInfo().getRegAddr());
            }
            if (content.getData().getTaxInvoiceInfo().getRegBank() != null) {
                regBankEdit.setText(content.getData().getTaxInvoiceInfo().getRegBank());
            }
            if (content.getData().getTaxInvoiceInfo().getRegAccount() != null) {
                regAccountEdit.setText(content.getData().getTaxInvoiceInfo().getRegAccount());
            }
            // Only an isAuth of "0" changes editability. Example: "0" with all six values present
            // locks the fields, and "0" with the bank missing keeps them editable. Any other value
            // leaves them as they were, editable since initViews.
            if ("0".equals(content.getData().getTaxInvoiceInfo().getIsAuth())) {
                //信息不完整时可编辑
                setFieldsEditable(isTaxInfoIncomplete(content.getData().getTaxInvoiceInfo()));
            }

        } else {
            showNetworkError();
        }
    }

    @Override
    public void showCommitSuccess() {
        SuningToast.showMessage(context,R.string.common_invoice_success);
        // After success it opens the invoice main activity with "invoiceMainType" set to "1".
        Intent intent = new Intent(context,PSCInvoiceMainActivity.class);
        intent.putExtra("invoiceMainType","1");
        startActivity(intent);

    }

    @Override
    public void showError() {
        SuningToast.showMessage(context, R.string.invoice_error);
    }

    public void refresh() {
        //刷新
        if(GeneralUtils.isNotNullOrZeroSize(orderList) && orderList.get(0).getOrderNo() != null){
            ((InvoiceContentPresenter) presenter).requestContent(orderList.get(0).getOrderNo());
        }
    }

    /**
     * 设置税务信息是否可编辑
     */
    public void setFieldsEditable(boolean can) {
        // Applies the same flag to all six tax fields; the receiver fields are never locked.
        GeneralUtils.setEditAble(invoiceTitleEdit, can);
        GeneralUtils.setEditAble(taxNoEdit, can);
        GeneralUtils.setEditAble(regTelEdit, can);
        GeneralUtils.setEditAble(regAddrEdit, can);
        GeneralUtils.setEditAble(regBankEdit, can);
        GeneralUtils.setEditAble(regAccountEdit, can);
    }

    /**
     * 判断 税务信息是否未填写完整
     */
    public boolean isTaxInfoIncomplete(PSCInvoiceServiceContentResp.DataBean.TaxInvoiceInfoBean bean) {

        // True when any of the six tax values is null or empty; the title is included too.
        return TextUtils.isEmpty(bean.getRegAccount()) || TextUtils.isEmpty(bean.getRegAddr())
                || TextUtils.isEmpty(bean.getRegBank()) || TextUtils.isEmpty(bean.getRegTel())
                || TextUtils.isEmpty(bean.getTaxNo()) || TextUtils.isEmpty(bean.getInvoiceTitle());

    }

    /**
     * 开具地址
     */
    public void pickArea() {
        // The buffer is made again if it was cleared, because refreshAddressText appends to it.
        if (addressBuilder == null) {
            addressBuilder = new StringBuffer();
        }
        if (selectedAddress != null) {
            // The dialog opens from the async callback with the filled address, falling back to
            // the stored pick when the callback gives null.
            getLocationService().fillAddressCodes(selectedAddress, new AddressManager.AddressCallback() {
                @Override
                public void onAddress(PSCAddress value) {
                    if (value != null) {
                        showAddressPicker(value);
                    } else {
                        showAddressPicker(selectedAddress);
                    }
                }
            });
        } else {
            // With no earlier pick, the dialog opens blank.
            showAddressPicker(null);
        }
    }

    private void showAddressPicker(PSCAddress psaddress) {
        SelectAreaDialog2.SelectAreaDialogBuilder builder = new SelectAreaDialog2.SelectAreaDialogBuilder();
        builder.setAddress(psaddress);
        builder.setAreaType(3);
        //标识是否始终从省份选择
        builder.setSelectFromStart(true);
        builder.setAddressListener(new SelectAreaDialog2.OnAddressPickedListener() {
            @Override
            public void onAddressPicked(PSCAddress address) {
                // Kept so the next pickArea presets the dialog.
                selectedAddress = address;
                applyAddress(selectedAddress);
            }
        });

        // Needs an attached activity, because it shows on the activity's framework
        // FragmentManager.
        builder.show(getActivity().getFragmentManager());
    }

    private void applyAddress(PSCAddress psaddress) {
        receiveAddr.setCityName(psaddress.getCityName());
        receiveAddr.setCityCode(psaddress.getCityCode());
        receiveAddr.setDistrictName(psaddress.getDistrictName());
        // The district code is computed from the whole address by
        // GeneralUtils.compileDistrictAddress.
        receiveAddr.setDistrictCode(GeneralUtils.compileDistrictAddress(psaddress));
        receiveAddr.setProvName(psaddress.getProvinceName());
        receiveAddr.setProvCode(psaddress.getProvCode());
        receiveAddr.setTownName(psaddress.getTownName());
        receiveAddr.setTownCode(psaddress.getTownCode());
        refreshAddressText();
    }

    private void refreshAddressText() {
        if (receiveAddr != null) {
            // Clears the old label, then joins province, city, district and town with no
            // separator, skipping null parts; for example "P", null, "D", "T" gives "PDT".
            addressBuilder.setLength(0);
            if (receiveAddr.getProvName() != null) {
                addressBuilder.append(receiveAddr.getProvName());
            }
            if (receiveAddr.getCityName() != null) {
                addressBuilder.append(receiveAddr.getCityName());
            }
            if (receiveAddr.getDistrictName() != null) {
                addressBuilder.append(receiveAddr.getDistrictName());
            }
            if (receiveAddr.getTownName() != null) {
                addressBuilder.append(receiveAddr.getTownName());
            }
            locationAreaView.setText(addressBuilder);
        }
    }
}
