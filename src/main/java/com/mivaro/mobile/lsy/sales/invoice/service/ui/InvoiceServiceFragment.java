/*
 * Shows and submits a value-added tax invoice request for the orders passed in the fragment
 * arguments. On creation, the first order's number goes to the presenter to load saved invoice
 * content. That content comes back through showInvoiceInfo and prefills the title, the
 * registration fields, the receiver fields and the region, and reloadContent can run the same load
 * again. Region data lives in receiveAddr, written either by that prefill or by the area picker
 * opened from the location label, and refreshAreaText mirrors it into the label. On submit,
 * onClick copies every field into a commit request, validates it and hands it to the presenter,
 * whose callbacks show a toast and, on success, open the invoice main screen.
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
import com.mivaro.mobile.lsy.sales.invoice.service.presenter.InvoiceServicePresenter;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceReceiveAddr;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceCommitReq;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceServiceContentResp;
import com.mivaro.mobile.lsy.sales.invoice.service.view.InvoiceServiceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 增值税发票开具页面
 */
public class InvoiceServiceFragment extends BaseFragment implements View.OnClickListener, InvoiceServiceView {
    /**
     * Patch redirect checked at the top of every method: when it is set and the proxy reports the
     * call supported, the proxy result replaces the method body; while it is null each method runs
     * its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The six registration fields, title through account, are switched together by setEditable;
     * the receiver name, phone and detail address fields are never switched here.
     */
    private EditText invoiceTitleView, taxNoView, regTelView, regAddrView, regBankView, regAccountView, receiveNameView, receiveTelView,  detailAddressView;
    /**
     * Read-only label that shows the region built from receiveAddr; tapping it opens the area
     * picker.
     */
    private TextView locationAreaView;
    private Button submitButton;
    /**
     * Orders read from the "content" argument in fetchContent; only the first order's number keys
     * the content load, while every order's number goes into the commit request.
     */
    private List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> orderList;
    /**
     * Host activity captured in onCreateView and used for toasts and the success intent; it stays
     * null until the view has been created.
     */
    private Context context;
    /**
     * Last address picked in the dialog; while it is null, chooseArea opens the picker without a
     * seed. Prefilled regions from the server never set it.
     */
    private PSCAddress selectedAddress;
    /**
     * Reused buffer for the region label, cleared on each refresh.
     */
    private StringBuffer addressBuffer = new StringBuffer();
    /**
     * Region part of the receiver address that onClick submits; applyReceiveInfo and applyAddress
     * each overwrite all of its values, so whichever ran last decides what is sent.
     */
    private PSCInvoiceReceiveAddr receiveAddr = new PSCInvoiceReceiveAddr();

    @Override
    public BasePresenter2 getPresenter() {
        // Builds a new presenter on every call by delegating to newPresenter.
        return newPresenter();
    }

    /**
     * Creates a presenter with this fragment as its view, unless the patch proxy supplies one.
     */
    public InvoiceServicePresenter newPresenter() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21708, new Class[0], InvoiceServicePresenter.class);
            if (result.isSupported) {
                return (InvoiceServicePresenter) result.result;
            }
        }
        return new InvoiceServicePresenter(this);
    }

    /**
     * 以订单列表创建实例
     */
    public static InvoiceServiceFragment newInstance(List<PSCInvoiceServiceMainResp.DataBean.OrderListBean> contentList) {
        if (changeQuickRedirect != null) {
            // Being static, newInstance passes null as the proxy target.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{(Object)contentList}, null, changeQuickRedirect, true, 21705, new Class[]{List.class}, InvoiceServiceFragment.class);
            if (result.isSupported) {
                return (InvoiceServiceFragment) result.result;
            }
        }

        InvoiceServiceFragment contentFragment = new InvoiceServiceFragment();
        Bundle bundle = new Bundle();
        // The orders are copied into an ArrayList because Bundle.putParcelableArrayList takes only
        // that type; a null contentList makes addAll throw.
        ArrayList<PSCInvoiceServiceMainResp.DataBean.OrderListBean> contentArray = new ArrayList<>();
        contentArray.addAll(contentList);
        bundle.putParcelableArrayList("content", contentArray);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21706, new Class[]{Bundle.class}, Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }
        super.onCreate(savedInstanceState);
        // Loading starts here, before onCreateView has assigned the views and context that the
        // presenter's callbacks write to.
        fetchContent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 21707, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
        }

        View service = inflater.inflate(R.layout.lsy_sales_fragment_invoice_service_open_addvalue, container, false);
        initViews(service);
        context = getActivity();
        return service;
    }

    private void fetchContent() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21709, new Class[0], Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        // Reads the list stored by newInstance, so the arguments must already be set, as they are
        // when the fragment is built through newInstance.
        orderList = getArguments().getParcelableArrayList("content");
        // Nothing is loaded for a null or empty list or for a first order without a number, and
        // later orders are never tried; for example, orders whose first number is null and whose
        // second is set load nothing.
        if (orderList != null && orderList.size() > 0 && orderList.get(0).getOrderNo() != null) {
            ((InvoiceServicePresenter) downloadTask).loadInvoiceContent(orderList.get(0).getOrderNo());
        }
    }

    private void initViews(View serviceView) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{serviceView}, this, changeQuickRedirect, false, 21710, new Class[]{View.class}, Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        invoiceTitleView = (EditText) serviceView.findViewById(R.id.edit_invoice_title_content);
        taxNoView = (EditText) serviceView.findViewById(R.id.tv_recognition_number);
        regTelView = (EditText) serviceView.findViewById(R.id.tv_phone_number);
        regAddrView = (EditText) serviceView.findViewById(R.id.tv_address);
        regBankView = (EditText) serviceView.findViewById(R.id.tv_bank);
        regAccountView = (EditText) serviceView.findViewById(R.id.tv_account);

        receiveNameView = (EditText) serviceView.findViewById(R.id.et_name);
        receiveTelView = (EditText) serviceView.findViewById(R.id.et_telephone_number);
        locationAreaView = (TextView) serviceView.findViewById(R.id.et_location_area);
        // The region changes only through the picker; the label is not typed into.
        locationAreaView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21725, new Class[]{View.class}, Void.TYPE);
                    if (result.isSupported) {
                        return;
                    }
                }

                chooseArea();
            }
        });
        detailAddressView = (EditText) serviceView.findViewById(R.id.et_detail_address);

        submitButton = (Button) serviceView.findViewById(R.id.btn_tax_invoice);
        // The fragment itself handles the submit click in onClick.
        submitButton.setOnClickListener(this);
        /**
         * 默认编辑
         */
        setEditable(true);
    }

    @Override
    public void onClick(View view) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21711, new Class[]{View.class}, Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        // Only the submit button's id is handled; clicks from any other view do nothing here.
        if (view.getId() == R.id.btn_tax_invoice) {
            // The request is filled from the current text of every field before any check runs, so
            // validation reads the request, not the views.
            PSCInvoiceServiceCommitReq commitReq = new PSCInvoiceServiceCommitReq();
            commitReq.setInvoiceTitle(invoiceTitleView.getText().toString());
            commitReq.setTaxNo(taxNoView.getText().toString());
            commitReq.setRegTel(regTelView.getText().toString());
            commitReq.setRegAddr(regAddrView.getText().toString());
            commitReq.setRegBank(regBankView.getText().toString());
            commitReq.setRegAccount(regAccountView.getText().toString());
            // The invoice type is always sent as "01" from this screen.
            commitReq.setInvoiceType("01");
            commitReq.setReceiveAddr(detailAddressView.getText().toString());
            commitReq.setReceiveName(receiveNameView.getText().toString());
            commitReq.setReceiveTel(receiveTelView.getText().toString());
            // Region names and codes come from receiveAddr, not from the label text, so they
            // reflect the latest prefill or pick.
            commitReq.setProvName(receiveAddr.getProvName());
            commitReq.setProvCode(receiveAddr.getProvCode());
            commitReq.setCityName(receiveAddr.getCityName());
            commitReq.setCityCode(receiveAddr.getCityCode());
            commitReq.setDistrictName(receiveAddr.getDistrictName());
            commitReq.setDistrictCode(receiveAddr.getDistrictCode());
            commitReq.setTownName(receiveAddr.getTownName());
            commitReq.setTownCode(receiveAddr.getTownCode());
            List<String> orderNo = new ArrayList<>();
            // Every order number is added, null ones included; orderList must not be null when
            // submit is pressed.
            for (PSCInvoiceServiceMainResp.DataBean.OrderListBean id : orderList) {
                orderNo.add(id.getOrderNo());
            }
            commitReq.setOrderNo(orderNo);

            // Checks run in this order and stop at the first failure: title, the five registration
            // fields, the receive fields and district, phone format, then tax number format. Only
            // an exact empty string (or, for the district, null) counts as missing, so whitespace
            // alone passes the empty checks.
            if ("".equals(commitReq.getInvoiceTitle())) {
                // Example: with an empty title only the title message is shown, even when every
                // other field is empty too.
                SuningToast.showMessage(context, R.string.lsy_sales_no_invoice_title);
                // 非空校验
            } else if ("".equals(commitReq.getTaxNo()) || "".equals(commitReq.getRegTel()) || "".equals(commitReq.getRegAddr()) ||
                    "".equals(commitReq.getRegBank()) || "".equals(commitReq.getRegAccount())) {
                // Any single empty registration field shows this one shared message.
                SuningToast.showMessage(context, R.string.lsy_sales_invoice_reg_empty);
            } else if ("".equals(commitReq.getReceiveAddr()) || "".equals(commitReq.getReceiveName()) ||
                    "".equals(commitReq.getReceiveTel()) || TextUtils.isEmpty(commitReq.getDistrictName())) {
                // A null or empty district blocks submission, so a region must have been prefilled
                // or picked before submit can go through.
                SuningToast.showMessage(context, R.string.lsy_sales_invoice_receive_empty);

                // 手机号码格式校验
            } else if (!GeneralUtils.isValidPhoneNum(commitReq.getReceiveTel())) {
                // Reached only when no checked field is empty; the phone is checked before the tax
                // number, so a bad phone hides a bad tax number.
                SuningToast.showMessage(context, R.string.lsy_sales_staff_phone_format_error);
            } else if (!GeneralUtils.checkTaxNo(commitReq.getTaxNo())) {
                SuningToast.showMessage(context, R.string.lsy_sales_invoice_taxno_format_error);
            } else {
                ((InvoiceServicePresenter) downloadTask).commitInvoice(commitReq);
            }
        }
    }

    @Override
    public void showTaxInvoiceError() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21712, new Class[0], Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        // A failed content load opens the registration fields for typing and tells the user.
        setEditable(true);
        SuningToast.showMessage(context, R.string.lsy_sales_get_tax_invoice_error);
    }

    @Override
    public void showReceiveNull() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21713, new Class[0], Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        // Also called from showInvoiceInfo when the response has no tax info, which leaves the
        // fields editable.
        setEditable(true);
        SuningToast.showMessage(context, R.string.lsy_sales_invoice_service_receive_null);
    }

    @Override
    public void showInvoiceInfo(PSCInvoiceServiceContentResp response) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 21714, new Class[]{PSCInvoiceServiceContentResp.class}, Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        // The title is taken from the ordinary invoice info, but only when tax info is present as
        // well; otherwise the title field keeps whatever it held.
        if (response.getData().getTaxInvoiceInfo() != null && response.getData().getOrdinaryInvoiceInfo() != null
                && response.getData().getOrdinaryInvoiceInfo().getInvoiceTitle() != null) {
            invoiceTitleView.setText(response.getData().getOrdinaryInvoiceInfo().getInvoiceTitle());
        }
        // Receiver text fields are overwritten only by non-null values, whereas applyReceiveInfo
        // then copies every region value, nulls included, into receiveAddr and refreshes the
        // label.
        if (response.getData().getInvoiceReceivceInfo() != null) {
            if (response.getData().getInvoiceReceivceInfo().getReceiveName() != null) {
                receiveNameView.setText(response.getData().getInvoiceReceivceInfo().getReceiveName());
            }
            if (response.getData().getInvoiceReceivceInfo().getReceiveTel() != null) {
                receiveTelView.setText(response.getData().getInvoiceReceivceInfo().getReceiveTel());
            }
            if (response.getData().getInvoiceReceivceInfo().getReceiveAddr() != null) {
                detailAddressView.setText(response.getData().getInvoiceReceivceInfo().getReceiveAddr());
            }
            applyReceiveInfo(response.getData().getInvoiceReceivceInfo());
        }
        // Each registration field is overwritten only when its value is non-null.
        if (response.getData().getTaxInvoiceInfo() != null) {
            if (response.getData().getTaxInvoiceInfo().getTaxNo() != null) {
                taxNoView.setText(response.getData().getTaxInvoiceInfo().getTaxNo());
            }
            if (response.getData().getTaxInvoiceInfo().getRegTel() != null) {
                regTelView.setText(response.getData().getTaxInvoiceInfo().getRegTel());
            }
            if (response.getData().getTaxInvoiceInfo().getRegAddr() != null) {
                regAddrView.setText(response.getData().getTaxInvoiceInfo().getRegAddr());
            }
            if (response.getData().getTaxInvoiceInfo().getRegBank() != null) {
                regBankView.setText(response.getData().getTaxInvoiceInfo().getRegBank());
            }
            if (response.getData().getTaxInvoiceInfo().getRegAccount() != null) {
                regAccountView.setText(response.getData().getTaxInvoiceInfo().getRegAccount());
            }
            // Editability changes only when isAuth is "0": the fields stay editable if any of the
            // six values is empty and lock once all are present. Any other isAuth keeps the
            // current state, which is editable unless an earlier load locked it.
            if ("0".equals(response.getData().getTaxInvoiceInfo().getIsAuth())) {
                setEditable(isInfoIncomplete(response.getData().getTaxInvoiceInfo()));
            }
        } else {
            // No tax info: shows the empty-info message and opens the fields for typing.
            showReceiveNull();
        }

    }

    @Override
    public void onSubmitSuccess() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21715, new Class[0], Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        SuningToast.showMessage(context, R.string.lsy_sales_common_invoice_success);
        // On success the invoice main screen is opened with invoiceMainType set to "1"; nothing
        // here closes the current screen.
        Intent intent = new Intent(context, PSCInvoiceMainActivity.class);
        intent.putExtra("invoiceMainType", "1");
        startActivity(intent);
    }

    @Override
    public void onSubmitError() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21716, new Class[0], Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        // The form keeps its content and editability, so the user can change it and submit again.
        SuningToast.showMessage(context, R.string.lsy_sales_invoice_error);
    }

    public void reloadContent() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21717, new Class[0], Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        // Repeats the load for the first order, using the list already read in fetchContent rather
        // than reading the arguments again.
        if (GeneralUtils.isNotNullOrZeroSize(orderList) && orderList.get(0).getOrderNo() != null) {
            ((InvoiceServicePresenter) downloadTask).loadInvoiceContent(orderList.get(0).getOrderNo());
        }
    }

    public void setEditable(boolean editable) {
        if (changeQuickRedirect != null) {
            // The boolean reaches the proxy boxed as a Byte, 1 for true and 0 for false.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21718, new Class[]{boolean.class}, Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        // Only the six registration fields change; the receiver fields and the region label are
        // left as they are.
        GeneralUtils.setEditAble(invoiceTitleView, editable);
        GeneralUtils.setEditAble(taxNoView, editable);
        GeneralUtils.setEditAble(regTelView, editable);
        GeneralUtils.setEditAble(regAddrView, editable);
        GeneralUtils.setEditAble(regBankView, editable);
        GeneralUtils.setEditAble(regAccountView, editable);
    }

    public boolean isInfoIncomplete(PSCInvoiceServiceContentResp.DataBean.TaxInvoiceInfoBean taxInvoiceInfoBean) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{taxInvoiceInfoBean}, this, changeQuickRedirect, false, 21719, new Class[]{PSCInvoiceServiceContentResp.DataBean.TaxInvoiceInfoBean.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (boolean) result.result;
            }
        }

        // True when any of the six values is null or empty, while whitespace counts as present;
        // for example, all six filled except regBank as "" gives true, so the fields stay
        // editable.
        return TextUtils.isEmpty(taxInvoiceInfoBean.getRegAccount()) || TextUtils.isEmpty(taxInvoiceInfoBean.getRegAddr()) ||
                TextUtils.isEmpty(taxInvoiceInfoBean.getRegBank()) || TextUtils.isEmpty(taxInvoiceInfoBean.getRegTel()) ||
                TextUtils.isEmpty(taxInvoiceInfoBean.getTaxNo()) || TextUtils.isEmpty(taxInvoiceInfoBean.getInvoiceTitle());
    }

    public void chooseArea() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21720, new Class[0], Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        // Re-creates the buffer if it is ever null, since refreshAreaText appends to it.
        if (null == addressBuffer) {
            addressBuffer = new StringBuffer();
        }
        if (null != selectedAddress) {
            // With an earlier pick, the location service resolves it first and the picker opens on
            // the result; when that result is null the stored pick is used instead.
            getBaseActivity().getPSCLocationService().resolveAddress(selectedAddress, new AddressManager2.AddressCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAddressResolved(PSCAddress address) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{address}, this, changeQuickRedirect, false, 21726, new Class[]{PSCAddress.class}, Void.TYPE);
                        if (result.isSupported) {
                            return;
                        }
                    }

                    if (null != address) {
                        showAddressPicker(address);
                    } else {
                        // 为空时使用已选择的地址
                        showAddressPicker(selectedAddress);
                    }
                }
            });
        } else {
            // 尚未选择地址
            showAddressPicker((PSCAddress) null);
        }
    }

    private void showAddressPicker(PSCAddress address) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{address}, this, changeQuickRedirect, false, 21721, new Class[]{PSCAddress.class}, Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        // Opens the region picker seeded with the given address, which may be null when nothing
        // has been picked yet.
        SelectAreaDialog.Builder builder = new SelectAreaDialog.Builder();
        builder.setSnAddress(address);
        builder.setAreaType(3);
        builder.setSelectFromStart(true);
        builder.setSelectListener(new SelectAreaDialog.SelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAddressSelected(PSCAddress address) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{address}, this, changeQuickRedirect, false, 21727, new Class[]{PSCAddress.class}, Void.TYPE);
                    if (result.isSupported) {
                        return;
                    }
                }

                // The pick is kept so the next chooseArea starts from it, then its values are
                // copied into receiveAddr.
                selectedAddress = address;
                applyAddress(selectedAddress);
            }
        });
        // Shown through the host activity's framework fragment manager, so the fragment must be
        // attached to an activity.
        builder.show(getActivity().getFragmentManager());
    }

    private void applyAddress(PSCAddress address) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{address}, this, changeQuickRedirect, false, 21722, new Class[]{PSCAddress.class}, Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        // Replaces all eight region values; the district code is built by compileDistrictAddress
        // from the whole address instead of copied, unlike applyReceiveInfo.
        this.receiveAddr.setCityName(address.getCityName());
        this.receiveAddr.setCityCode(address.getCityCode());
        this.receiveAddr.setDistrictName(address.getDistrictName());
        this.receiveAddr.setDistrictCode(GeneralUtils.compileDistrictAddress(address));
        this.receiveAddr.setProvName(address.getProvinceName());
        this.receiveAddr.setProvCode(address.getProvCode());
        this.receiveAddr.setTownName(address.getTownName());
        this.receiveAddr.setTownCode(address.getTownCode());
        refreshAreaText();
    }

    private void applyReceiveInfo(PSCInvoiceServiceContentResp.DataBean.InvoiceReceivceInfoBean decode) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{decode}, this, changeQuickRedirect, false, 21723, new Class[]{PSCInvoiceServiceContentResp.DataBean.InvoiceReceivceInfoBean.class}, Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        // Copies the server's region values as they are, nulls included, and leaves
        // selectedAddress untouched, so a later chooseArea opens the picker without a seed unless
        // the user has already picked.
        this.receiveAddr.setCityName(decode.getCityName());
        this.receiveAddr.setCityCode(decode.getCityCode());
        this.receiveAddr.setDistrictName(decode.getDistrictName());
        this.receiveAddr.setDistrictCode(decode.getDistrictCode());
        this.receiveAddr.setProvName(decode.getProvName());
        this.receiveAddr.setProvCode(decode.getProvCode());
        this.receiveAddr.setTownName(decode.getTownName());
        this.receiveAddr.setTownCode(decode.getTownCode());
        refreshAreaText();
    }

    /**
     * 刷新地域信息
     */
    private void refreshAreaText() {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21724, new Class[0], Void.TYPE);
            if (result.isSupported) {
                return;
            }
        }

        if (null != this.receiveAddr) {
            // Clears the buffer so the new region replaces the old label text rather than
            // extending it.
            addressBuffer.setLength(0);
            // Parts are appended without separators and null parts are skipped; for example,
            // province "P", city null, district "D" and town "T" give "PDT".
            if (this.receiveAddr.getProvName() != null) {
                addressBuffer.append(this.receiveAddr.getProvName());
            }
            if (this.receiveAddr.getCityName() != null) {
                addressBuffer.append(this.receiveAddr.getCityName());
            }
            if (this.receiveAddr.getDistrictName() != null) {
                addressBuffer.append(this.receiveAddr.getDistrictName());
            }
            if (this.receiveAddr.getTownName() != null) {
                addressBuffer.append(this.receiveAddr.getTownName());
            }
            // The label is given the buffer itself as its text.
            locationAreaView.setText(addressBuffer);
        }
    }
}
