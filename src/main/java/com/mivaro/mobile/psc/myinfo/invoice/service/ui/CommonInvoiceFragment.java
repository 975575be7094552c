/*
 * Gathers the buyer and receiver details for an invoice that covers the orders given to
 * newInstance, fills the form from saved data and sends it through InvoiceCommitPresenter.
 * newInstance puts the order list into the arguments. onCreateView builds the form, then
 * initArguments reads the list back and asks the presenter for saved content for the first order
 * number; that content arrives in showContent. The receiver region lives in receiveAddr, which
 * showContent, the area picker and onClick all share, and refreshAddressText writes it to the
 * region label. onClick checks the form and commits, and the presenter answers through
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
import com.mivaro.mobile.psc.myinfo.invoice.service.presenter.InvoiceCommitPresenter;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceReceiveAddr;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceCommitReq;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceContentResp;
import com.mivaro.mobile.psc.myinfo.invoice.service.view.InvoiceDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the commit button and as the view that the presenter calls back
 * with content, errors and the commit result.
 */
public class CommonInvoiceFragment extends BaseFragment implements View.OnClickListener, InvoiceDetailView {


    private EditText invoiceTitleEdit;
    private EditText taxNoEdit;
    private EditText receiveNameEdit;
    private EditText receiveTelEdit;
    private TextView locationAreaView;
    private EditText detailAddressEdit;
    private Button commitButton;
    /**
     * The last address picked in the dialog; null until the first pick. showContent does not set
     * it, so after a prefill the picker still opens blank until the user picks once.
     */
    private PSCAddress selectedAddress;
    private StringBuffer addressBuilder = new StringBuffer();
    /**
     * Region parts sent with the commit. showContent and applyAddress both overwrite them, so
     * whichever ran last decides what is sent.
     */
    private PSCInvoiceReceiveAddr receiveAddr = new PSCInvoiceReceiveAddr();
    private Context context;


    /**
     * Read from the arguments under "content". Every order number goes into the commit request,
     * and only the first is used to fetch saved content.
     */
    private List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> orderList;


    @Override
    public BaseFragmentPresenter createPresenter() {
        return buildPresenter();
    }

    public static CommonInvoiceFragment newInstance(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> orderList) {

        // The list is copied into an ArrayList because putParcelableArrayList takes only that
        // type. The key must match initArguments. An empty list gives no content request and a
        // commit with no order numbers.
        CommonInvoiceFragment fragment = new CommonInvoiceFragment();
        Bundle bundle = new Bundle();
        ArrayList<PSCInvoiceServiceMainResp.DataBean.OrderListBean> list = new ArrayList<>();
        list.addAll(orderList);
        bundle.putParcelableArrayList("content", list);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_service_open_common, container, false);
        context = getActivity();
        // Views are bound before initArguments starts the content request, so showContent has
        // fields to fill.
        initViews(view);
        initArguments();
        return view;
    }

    public InvoiceCommitPresenter buildPresenter() {
        return new InvoiceCommitPresenter(this);
    }

    private void initArguments() {
        // The request is skipped when the list is null or empty or the first order number is null.
        orderList = getArguments().getParcelableArrayList("content");
        if (orderList != null && orderList.size() > 0 && orderList.get(0).getOrderNo() != null) {
            ((InvoiceCommitPresenter) presenter).requestContent(orderList.get(0).getOrderNo());
        }
    }


    private void initViews(View view) {
        invoiceTitleEdit = (EditText) view.findViewById(R.id.edit_invoice_title_content);
        receiveNameEdit = (EditText) view.findViewById(R.id.et_name);
        receiveTelEdit = (EditText) view.findViewById(R.id.et_telephone_number);
        locationAreaView = (TextView) view.findViewById(R.id.et_location_area);
        locationAreaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickArea();
            }
        });
        taxNoEdit = (EditText) view.findViewById(R.id.tv_taxno);
        detailAddressEdit = (EditText) view.findViewById(R.id.et_detail_address);
        commitButton = (Button) view.findViewById(R.id.btn_commit_invoice);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_commit_invoice:
                // Builds the request from the form text plus the region parts held in receiveAddr.
                PSCInvoiceServiceCommitReq req = new PSCInvoiceServiceCommitReq();
                req.setInvoiceTitle(invoiceTitleEdit.getText().toString());
                // A fixed invoice type code for this form; TaxInvoiceFragment sends a different
                // one.
                req.setInvoiceType("06");
                req.setTaxNo(taxNoEdit.getText().toString());
                req.setDistrictName(locationAreaView.getText().toString());
                req.setReceiveAddr(detailAddressEdit.getText().toString());
                req.setReceiveName(receiveNameEdit.getText().toString());
                req.setReceiveTel(receiveTelEdit.getText().toString());
                req.setProvName(receiveAddr.getProvName());
                req.setProvCode(receiveAddr.getProvCode());
                req.setCityName(receiveAddr.getCityName());
                req.setCityCode(receiveAddr.getCityCode());
                // This later call wins over the one that took the label text, so the request
                // carries receiveAddr's district name.
                req.setDistrictName(receiveAddr.getDistrictName());
                req.setDistrictCode(receiveAddr.getDistrictCode());
                req.setTownName(receiveAddr.getTownName());
                req.setTownCode(receiveAddr.getTownCode());
                // Collects every order number in list order, duplicates included.
                List<String> list = new ArrayList<>();
                for (PSCInvoiceServiceMainResp.DataBean.OrderListBean bean : orderList) {
                    list.add(bean.getOrderNo());
                }
                req.setOrderNo(list);

                // Checks stop at the first failure and show one toast. Example: title "A" with an
                // empty tax number shows only the tax-number hint. "".equals is enough for the
                // text fields because getText().toString() never gives null. The district name
                // comes from receiveAddr and can be null, so it uses TextUtils.isEmpty.
                if ("".equals(req.getInvoiceTitle())) {
                    SuningToast.showMessage(context, R.string.no_invoice_title);
                } else if (TextUtils.isEmpty(req.getTaxNo())) {
                    SuningToast.showMessage(context, R.string.invoice_title_recognition_number_hint);
                } else if ("".equals(req.getReceiveAddr()) || "".equals(req.getReceiveName()) || "".equals(req.getReceiveTel())
                        || TextUtils.isEmpty(req.getDistrictName())) {
                    SuningToast.showMessage(context, R.string.invoice_receive_empty);
                } else {
                    // Format checks run only once nothing is empty. The phone is checked before
                    // the tax number, so a bad phone hides a bad tax number.
                    if (!GeneralUtils.isValidPhoneNum(req.getReceiveTel())) {
                        SuningToast.showMessage(context, R.string.staff_phone_format_error);
                    } else if (!GeneralUtils.checkTaxNo(req.getTaxNo())) {
                        SuningToast.showMessage(context, R.string.invoice_taxno_format_error);
                    } else {
                        ((InvoiceCommitPresenter) presenter).commitInvoice(req);
                    }
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        // Only shows a toast; no field or button state changes.
        SuningToast.showMessage(context, R.string.get_common_invoice_error);
    }

    @Override
    public void showNetworkError() {

        SuningToast.showMessage(context, R.string.invoice_service_receive_null);

    }

    @Override
    public void showContent(PSCInvoiceServiceContentResp rsp) {
        // Title and tax number are filled only when ordinary invoice info is present.
        if (rsp.getData().getOrdinaryInvoiceInfo() != null) {
            invoiceTitleEdit.setText(rsp.getData().getOrdinaryInvoiceInfo().getInvoiceTitle());
            taxNoEdit.setText(rsp.getData().getOrdinaryInvoiceInfo().getTaxNo());
        }
        if (rsp.getData().getInvoiceReceivceInfo() != null) {
            // Name, phone and street are set only when non-null, so earlier text stays when the
            // server has none.
            if (rsp.getData().getInvoiceReceivceInfo().getReceiveName() != null) {
                receiveNameEdit.setText(rsp.getData().getInvoiceReceivceInfo().getReceiveName());
            }
            if (rsp.getData().getInvoiceReceivceInfo().getReceiveTel() != null) {
                receiveTelEdit.setText(rsp.getData().getInvoiceReceivceInfo().getReceiveTel());
            }
            if (rsp.getData().getInvoiceReceivceInfo().getReceiveAddr() != null) {
                detailAddressEdit.setText(rsp.getData().getInvoiceReceivceInfo().getReceiveAddr());
            }
            // Region parts are copied even when null, which clears any part picked before; the
            // label is then rebuilt.
            receiveAddr.setCityName(rsp.getData().getInvoiceReceivceInfo().getCityName());
            receiveAddr.setCityCode(rsp.getData().getInvoiceReceivceInfo().getCityCode());
            receiveAddr.setDistrictName(rsp.getData().getInvoiceReceivceInfo().getDistrictName());
            receiveAddr.setDistrictCode(rsp.getData().getInvoiceReceivceInfo().getDistrictCode());
            receiveAddr.setProvName(rsp.getData().getInvoiceReceivceInfo().getProvName());
            receiveAddr.setProvCode(rsp.getData().getInvoiceReceivceInfo().getProvCode());
            receiveAddr.setTownName(rsp.getData().getInvoiceReceivceInfo().getTownName());
            receiveAddr.setTownCode(rsp.getData().getInvoiceReceivceInfo().getTownCode());
            refreshAddressText();
        }

        // The toast comes after any receiver info has already been applied, so a partial prefill
        // stays on screen.
        if (rsp.getData().getOrdinaryInvoiceInfo() == null) {
            showNetworkError();
        }

    }

    @Override
    public void showCommitSuccess() {
        SuningToast.showMessage(context, R.string.common_invoice_success);
        // After success it opens the invoice main activity with "invoiceMainType" set to "1"; this
        // fragment's activity is not finished here.
        Intent intent = new Intent(context, PSCInvoiceMainActivity.class);
        intent.putExtra("invoiceMainType", "1");
        startActivity(intent);
    }

    @Override
    public void showError() {
        SuningToast.showMessage(context, R.string.invoice_error);
    }

    public void refresh() {
        //刷新
        if (orderList != null && orderList.size() > 0 && orderList.get(0).getOrderNo() != null) {
            ((InvoiceCommitPresenter) presenter).requestContent(orderList.get(0).getOrderNo());
        }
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
            // The address codes are filled in asynchronously, and the dialog opens from the
            // callback with the filled address, or with the stored pick when the callback gives
            // null.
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
            // With no earlier pick, the dialog opens without a preset address.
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
                // Kept so the next pickArea presets the dialog with this choice.
                selectedAddress = address;
                applyAddress(selectedAddress);
            }
        });
        // Uses the activity's framework FragmentManager, so the fragment must be attached when the
        // area label is tapped.
        builder.show(getActivity().getFragmentManager());
    }

    private void applyAddress(PSCAddress psaddress) {
        receiveAddr.setCityName(psaddress.getCityName());
        receiveAddr.setCityCode(psaddress.getCityCode());
        receiveAddr.setDistrictName(psaddress.getDistrictName());
        // The district code is computed by GeneralUtils.compileDistrictAddress from the whole
        // address, not copied from a single getter.
        receiveAddr.setDistrictCode(GeneralUtils.compileDistrictAddress(psaddress));
        receiveAddr.setProvName(psaddress.getProvinceName());
        receiveAddr.setProvCode(psaddress.getProvCode());
        receiveAddr.setTownName(psaddress.getTownName());
        receiveAddr.setTownCode(psaddress.getTownCode());
        refreshAddressText();
    }

    private void refreshAddressText() {
        if (receiveAddr != null) {
            // Clears the earlier text, then joins the parts with no separator and skips null ones.
            // Example: province "P", city "C", district null, town "T" gives "PCT".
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
