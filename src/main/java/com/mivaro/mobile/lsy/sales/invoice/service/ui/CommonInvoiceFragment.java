/*
 * A form for requesting a common invoice for one or more orders, with the order list passed in as
 * fragment arguments. When the view is created, the fields are wired up and InvoicePresenter is
 * asked for saved invoice content for the first order. showInvoiceContent fills the fields and the
 * shared receiveAddr from the reply. The area picker can later overwrite receiveAddr, and onClick
 * validates the fields before handing a commit request to the presenter. Results come back through
 * the InvoiceServiceView2 callbacks, which show toasts or, on success, open the invoice main
 * screen.
 */
package com.mivaro.mobile.lsy.sales.invoice.service.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager2;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.service.localtion.view.SelectAreaDialog;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceServiceMainResp;
import com.mivaro.mobile.lsy.sales.invoice.main.ui.PSCInvoiceMainActivity;
import com.mivaro.mobile.lsy.sales.invoice.service.presenter.InvoicePresenter;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceReceiveAddr;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceCommitReq;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceContentResp;
import com.mivaro.mobile.lsy.sales.invoice.service.view.InvoiceServiceView2;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearly every method first calls PatchProxy.proxy; when a hot patch is registered for that
 * method, its result is used and the body below is skipped.
 */
public class CommonInvoiceFragment extends BaseFragment implements View.OnClickListener, InvoiceServiceView2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditText invoiceTitleEdit;
    private EditText receiveNameEdit;
    private EditText receiveTelEdit;
    private TextView taxNoText;
    private Button commitButton;
    private EditText detailAddressEdit;
    private TextView areaText;
    /**
     * The last area chosen in the picker; it is set only by the picker's select callback and is
     * used to start the next picker from that choice.
     */
    private PSCAddress selectedAddress;
    /**
     * Reused buffer for the joined area text; refreshAddressText clears it before each rebuild.
     */
    private StringBuffer addressBuffer = new StringBuffer();
    /**
     * Holds the province, city, district and town names and codes that are sent with a commit. It
     * is filled either from the server reply or from the picker, whichever ran last.
     */
    private PSCInvoiceReceiveAddr receiveAddr = new PSCInvoiceReceiveAddr();
    private List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> orderList;
    /**
     * Set from getActivity() in onCreateView and used for every toast, so callbacks that arrive
     * before the view is created have no context.
     */
    private Context context;

    @Override
    public BasePresenter2 createPresenter() {
        // Delegates to newPresenter, so the presenter is always an InvoicePresenter built around
        // this view.
        return newPresenter();
    }

    /**
     * content must not be null, because addAll reads it. It is copied into an ArrayList because
     * Bundle only stores parcelable lists in that type. loadOrderData reads it back under the same
     * "content" key.
     */
    public static CommonInvoiceFragment newInstance(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 21728, new Class[]{List.class}, CommonInvoiceFragment.class);
        if (proxyResult.isSupported) {
            return (CommonInvoiceFragment) proxyResult.result;
        }
        CommonInvoiceFragment commonInvoiceFragment = new CommonInvoiceFragment();
        Bundle bundle = new Bundle();
        ArrayList<PSCInvoiceServiceMainResp.DataBean.OrderListBean> list = new ArrayList<>();
        list.addAll(content);
        bundle.putParcelableArrayList("content", list);
        commonInvoiceFragment.setArguments(bundle);
        return commonInvoiceFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 21729, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // initViews must run before loadOrderData, because the query's reply fills these views.
        View view = inflater.inflate(R.layout.lsy_sales_fragment_invoice_service_open_common, container, false);
        context = getActivity();
        initViews(view);
        loadOrderData();
        return view;
    }

    public InvoicePresenter newPresenter(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21730, new Class[0], InvoicePresenter.class);
        if (proxyResult.isSupported) {
            return (InvoicePresenter) proxyResult.result;
        }
        return new InvoicePresenter(this);
    }

    /**
     * Only the first order's number is used to look up saved invoice content. Nothing is queried
     * when the list is missing or empty, or when that number is null.
     */
    private void loadOrderData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21731, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        orderList = getArguments().getParcelableArrayList("content");
        if(null != orderList&& orderList.size() > 0 &&orderList.get(0).getOrderNo() != null){
            ((InvoicePresenter) presenter).queryInvoiceContent(orderList.get(0).getOrderNo());
        }
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21732, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        invoiceTitleEdit = (EditText) view.findViewById(R.id.edit_invoice_title_content);
        receiveNameEdit = (EditText) view.findViewById(R.id.et_name);
        receiveTelEdit = (EditText) view.findViewById(R.id.et_telephone_number);
        areaText = (TextView) view.findViewById(R.id.et_location_area);
        // Tapping the area text opens the picker, which the user fills instead of typing the area.
        areaText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21745, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                openAddressPicker();
            }
        });
        taxNoText = (TextView) view.findViewById(R.id.tv_taxno);
        detailAddressEdit = (EditText) view.findViewById(R.id.et_detail_address);
        commitButton = (Button) view.findViewById(R.id.btn_commit_invoice);
        // The fragment itself handles the commit button, in onClick below.
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21733, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds the request from the current field text and receiveAddr, then validates it in a
        // fixed order so that only the first problem is reported.
        if(v.getId() == R.id.btn_commit_invoice){
            PSCInvoiceServiceCommitReq req = new PSCInvoiceServiceCommitReq();
            req.setInvoiceTitle(invoiceTitleEdit.getText().toString());
            req.setInvoiceType("06");
            req.setTaxNo(taxNoText.getText().toString());
            req.setDistrictName(areaText.getText().toString());
            req.setReceiveAddr(detailAddressEdit.getText().toString());
            req.setReceiveName(receiveNameEdit.getText().toString());
            req.setReceiveTel(receiveTelEdit.getText().toString());
            req.setProvName(receiveAddr.getProvName());
            req.setProvCode(receiveAddr.getProvCode());
            req.setCityName(receiveAddr.getCityName());
            req.setCityCode(receiveAddr.getCityCode());
            // This replaces the district name taken from the area text above. The emptiness check
            // below therefore tests receiveAddr's district name, which is set only after server
            // content or a picker choice.
            req.setDistrictName(receiveAddr.getDistrictName());
            req.setDistrictCode(receiveAddr.getDistrictCode());
            req.setTownName(receiveAddr.getTownName());
            req.setTownCode(receiveAddr.getTownCode());
            // Every order passed to newInstance goes into the request, not just the first order
            // used for the content query.
            List<String> orderIds = new ArrayList<>();
            for(PSCInvoiceServiceMainResp.DataBean.OrderListBean order : orderList){
                orderIds.add(order.getOrderNo());
            }
            req.setOrderNo(orderIds);
            // The title is checked first, then the tax number. Next, the address, name, phone and
            // district must all be non-empty. Only then are the phone and tax number formats
            // checked. For example, with a title and tax number filled in, all receive fields set
            // and the phone "123", the phone-format toast is shown if isValidPhoneNum rejects it,
            // and nothing is committed.
            if("".equals(req.getInvoiceTitle())){
                SuningToast.showMessage(context, R.string.lsy_sales_no_invoice_title);
            }else if(TextUtils.isEmpty(req.getTaxNo())){
                SuningToast.showMessage(context, R.string.lsy_sales_invoice_title_recognition_number_hint);
            }else if(!"".equals(req.getReceiveAddr()) &&
                    !"".equals(req.getReceiveName()) &&
                    !"".equals(req.getReceiveTel()) && !TextUtils.isEmpty(req.getDistrictName())){
                if(!GeneralUtils.isValidPhoneNum(req.getReceiveTel())){
                    SuningToast.showMessage(context, R.string.lsy_sales_staff_phone_format_error);
                }else if(!GeneralUtils.checkTaxNo(req.getTaxNo())){
                    SuningToast.showMessage(context, R.string.lsy_sales_invoice_taxno_format_error);
                }else{
                    ((InvoicePresenter) presenter).commitInvoice(req);
                }
            }else{
                // Reached when any one of the detail address, name, phone or district is empty.
                SuningToast.showMessage(context, R.string.lsy_sales_invoice_receive_empty);
            }
        }
    }

    /**
     * 异常
     */
    @Override
    public void showCommonInvoiceError(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21734, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningToast.showMessage(context, R.string.lsy_sales_get_common_invoice_error);
    }

    @Override
    public void showReceiveNullError(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21735, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningToast.showMessage(context, R.string.lsy_sales_invoice_service_receive_null);
    }

    @Override
    public void showInvoiceContent(PSCInvoiceServiceContentResp resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 21736, new Class[]{PSCInvoiceServiceContentResp.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resp.getData().getOrdinaryInvoiceInfo()!=null) {
            invoiceTitleEdit.setText(resp.getData().getOrdinaryInvoiceInfo().getInvoiceTitle());
            if (resp.getData().getTaxInvoiceInfo() != null) {
                taxNoText.setText(resp.getData().getTaxInvoiceInfo().getTaxNo());
            }
        }
        if (resp.getData().getInvoiceReceivceInfo() != null) {
            if (resp.getData().getInvoiceReceivceInfo().getReceiveName() != null) {
                receiveNameEdit.setText(resp.getData().getInvoiceReceivceInfo().getReceiveName());
            }
            if (resp.getData().getInvoiceReceivceInfo().getReceiveTel() != null) {
                receiveTelEdit.setText(resp.getData().getInvoiceReceivceInfo().getReceiveTel());
            }
            if (resp.getData().getInvoiceReceivceInfo().getReceiveAddr() != null) {
                detailAddressEdit.setText(resp.getData().getInvoiceReceivceInfo().getReceiveAddr());
            }
            // Copies the reply's area into receiveAddr, replacing any earlier picker choice, and
            // redraws the area text.
            applyReceiveInfo(resp.getData().getInvoiceReceivceInfo());
        }
        // With no ordinary invoice info, the receive-null message is shown even if receive info
        // was applied above.
        if(resp.getData().getOrdinaryInvoiceInfo() == null){
            showReceiveNullError();
        }
    }

    @Override
    public void onCommonInvoiceSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21737, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningToast.showMessage(context, R.string.lsy_sales_common_invoice_success);
        // After the success toast, the invoice main screen is opened with the "1" type extra. This
        // fragment is left in place.
        Intent intent = new Intent(context, PSCInvoiceMainActivity.class);
        intent.putExtra("invoiceMainType","1");
        startActivity(intent);
    }

    @Override
    public void showInvoiceError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SuningToast.showMessage(context, R.string.lsy_sales_invoice_error);
    }

    /**
     * Repeats the initial content query for the first order. It assumes orderList was already
     * loaded and is non-empty.
     */
    public void refreshOrderNo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21739, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(orderList.get(0).getOrderNo() != null){
            ((InvoicePresenter) presenter).queryInvoiceContent(orderList.get(0).getOrderNo());
        }
    }

    public void openAddressPicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21740, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Recreates the buffer if it is missing, so refreshAddressText can append to it.
        if (addressBuffer == null) {
            addressBuffer = new StringBuffer();
        }
        if (selectedAddress != null) {
            // With an earlier choice, the location service resolves it first, and the picker opens
            // in that callback with the resolved address. If resolving yields null, the stored
            // choice is used instead.
            getBaseActivity().getPSCLocationService().resolveAddress(selectedAddress, new AddressManager2.AddressCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAddressResolved(PSCAddress lastAddress) {
                    if (PatchProxy.proxy(new Object[]{lastAddress}, this, changeQuickRedirect, false, 21746, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (lastAddress != null) {
                        showLocationPicker(lastAddress);
                    } else {
                        showLocationPicker(selectedAddress);
                    }
                }
            });
        } else {
            // With no earlier choice, the picker opens with no starting address.
            showLocationPicker((PSCAddress) null);
        }
    }

    private void showLocationPicker(PSCAddress address) {
        if (PatchProxy.proxy(new Object[]{address}, this, changeQuickRedirect, false, 21741, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
            return;
        }
        SelectAreaDialog.Builder builder = new SelectAreaDialog.Builder();
        builder.setSnAddress(address);
        // The area type and select-from-start flags are passed through to the dialog unchanged.
        builder.setAreaType(3);
        builder.setSelectFromStart(true);
        builder.setSelectListener(new SelectAreaDialog.SelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAddressSelected(PSCAddress address) {
                if (PatchProxy.proxy(new Object[]{address}, this, changeQuickRedirect, false, 21747, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The choice is stored first so the next openAddressPicker starts from it, then
                // applied to receiveAddr and the area text.
                selectedAddress = address;
                applyAddress(selectedAddress);
            }
        });
        builder.show(getActivity().getFragmentManager());
    }

    private void applyAddress(PSCAddress address) {
        if (PatchProxy.proxy(new Object[]{address}, this, changeQuickRedirect, false, 21742, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
            return;
        }
        receiveAddr.setCityName(address.getCityName());
        receiveAddr.setCityCode(address.getCityCode());
        receiveAddr.setDistrictName(address.getDistrictName());
        // The district code is built by GeneralUtils.compileDistrictAddress from the whole
        // address, not copied from the address's own district code.
        receiveAddr.setDistrictCode(GeneralUtils.compileDistrictAddress(address));
        receiveAddr.setProvName(address.getProvinceName());
        receiveAddr.setProvCode(address.getProvCode());
        receiveAddr.setTownName(address.getTownName());
        receiveAddr.setTownCode(address.getTownCode());
        refreshAddressText();
    }

    /**
     * Copies every area field, nulls included, so a field missing from the reply clears the value
     * set earlier by the picker. selectedAddress is not changed, so the picker still opens from
     * its last choice.
     */
    private void applyReceiveInfo(PSCInvoiceServiceContentResp.DataBean.InvoiceReceivceInfoBean invoiceContent) {
        if (PatchProxy.proxy(new Object[]{invoiceContent}, this, changeQuickRedirect, false, 21743, new Class[]{PSCInvoiceServiceContentResp.DataBean.InvoiceReceivceInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        receiveAddr.setCityName(invoiceContent.getCityName());
        receiveAddr.setCityCode(invoiceContent.getCityCode());
        receiveAddr.setDistrictName(invoiceContent.getDistrictName());
        receiveAddr.setDistrictCode(invoiceContent.getDistrictCode());
        receiveAddr.setProvName(invoiceContent.getProvName());
        receiveAddr.setProvCode(invoiceContent.getProvCode());
        receiveAddr.setTownName(invoiceContent.getTownName());
        receiveAddr.setTownCode(invoiceContent.getTownCode());
        refreshAddressText();
    }

    private void refreshAddressText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The pieces are joined in province, city, district, town order with no separators, and
        // null parts are skipped. For example, province "A", city null, district "C" and town "D"
        // give "ACD".
        if (receiveAddr == null) {
            return;
        }
        addressBuffer.setLength(0);
        if (receiveAddr.getProvName() != null) {
            addressBuffer.append(receiveAddr.getProvName());
        }
        if (receiveAddr.getCityName() != null) {
            addressBuffer.append(receiveAddr.getCityName());
        }
        if (receiveAddr.getDistrictName() != null) {
            addressBuffer.append(receiveAddr.getDistrictName());
        }
        if (receiveAddr.getTownName() != null) {
            addressBuffer.append(receiveAddr.getTownName());
        }
        areaText.setText(addressBuffer);
    }
}
