/*
 * Collects common invoice details: an enterprise-or-person choice, invoice title, taxpayer code,
 * receiver name, phone, area and detailed address, plus agreement to an invoice notice. Clicks on
 * the area field, the enterprise and person options, the notice and the commit button go through
 * the fragment's single onClick, which dispatches on view id. The area is chosen in a
 * SelectAreaDialog, optionally seeded by first resolving the last picked address. The pick is
 * copied into receiveAddr and rendered into the area field by refreshAreaText. fillInvoiceInfo
 * pre-fills the receiver fields and receiveAddr from a server response through the same
 * refreshAreaText path.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager2;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.service.localtion.view.SelectAreaDialog;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCCommonInvoiceResp;
import com.mivaro.mobile.lsy.sales.invoice.order.input.EditTextFilter;
import com.mivaro.mobile.lsy.sales.invoice.service.bean.PSCInvoiceReceiveAddr;
import com.mivaro.mobile.lsy.sales.rebate.util.RebateDialogs;

import java.util.ArrayList;

public class CommonInvoiceFragment extends BaseFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to the hosting activity in onCreateView and used to open the protocol dialog.
     */
    private Context context;
    private LinearLayout enterpriseLayout;
    private ImageView enterpriseIcon;
    private LinearLayout personageLayout;
    private ImageView personageIcon;
    private EditText invoiceTitleEdit;
    private EditText taxpayerCodeEdit;
    private EditText receiverNameEdit;
    private EditText telephoneEdit;
    private EditText areaEdit;
    private EditText detailAddressEdit;
    private ImageView noticeIcon;
    private TextView noticeText;
    private Button commitButton;
    /**
     * Read from the hosting activity's intent extra "orderList" when the view is created.
     */
    private ArrayList<String> orderList;
    /**
     * Starts true. Each tap on the notice icon flips it and sets the commit button's enabled state
     * to match.
     */
    private boolean noticeAgreed = true;
    /**
     * The last address picked in the area dialog. It stays null until the first pick, and while it
     * is null chooseArea opens the picker without a seed. fillInvoiceInfo does not set it.
     */
    private PSCAddress address;
    /**
     * Reusable buffer for the area field's text, cleared and rebuilt on each refreshAreaText.
     */
    private StringBuffer areaText = new StringBuffer();
    /**
     * Holds the names and codes for province, city, district and town. Both the dialog pick and
     * fillInvoiceInfo overwrite it, so whichever runs last wins.
     */
    private PSCInvoiceReceiveAddr receiveAddr = new PSCInvoiceReceiveAddr();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If PatchProxy has a redirect for this method, it builds the view instead. The same guard
        // opens each method below, including the anonymous listeners.
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 21424, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 21424, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View v = inflater.inflate(R.layout.lsy_sales_fragmen_common_invoice, container, false);
        // Needs the fragment to be attached, because both the intent and the context come from
        // getActivity.
        orderList = getActivity().getIntent().getStringArrayListExtra("orderList");
        context = getActivity();

        // initViews binds every field that onClick, refreshAreaText and fillInvoiceInfo use.
        // Calling fillInvoiceInfo before the view exists would hit unbound fields.
        initViews(v);

        return v;
    }

    private void initViews(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 21425, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 21425, new Class[]{View.class}, Void.TYPE);
            return;
        }
        TextView contentText = (TextView) v.findViewById(R.id.tv_common_invoice_content);
        commitButton = (Button) v.findViewById(R.id.btn_commit_invoice);
        // The fragment itself is the listener for the commit button and the controls below, so
        // each one is routed through onClick by id.
        commitButton.setOnClickListener(this);
        enterpriseLayout = (LinearLayout) v.findViewById(R.id.ll_enterprise);
        enterpriseIcon = (ImageView) v.findViewById(R.id.iv_enterprise);
        personageLayout = (LinearLayout) v.findViewById(R.id.ll_personage);
        personageIcon = (ImageView) v.findViewById(R.id.iv_personage);
        invoiceTitleEdit = (EditText) v.findViewById(R.id.edit_invoice_title_content);
        taxpayerCodeEdit = (EditText) v.findViewById(R.id.et_invoice_taxpayer_code);
        receiverNameEdit = (EditText) v.findViewById(R.id.et_name);
        telephoneEdit = (EditText) v.findViewById(R.id.et_telephone_number);
        areaEdit = (EditText) v.findViewById(R.id.et_location_area);
        detailAddressEdit = (EditText) v.findViewById(R.id.et_detail_address);
        noticeIcon = (ImageView) v.findViewById(R.id.iv_invoice_notice);
        noticeText = (TextView) v.findViewById(R.id.tv_invoice_notice);
        // The area EditText acts as a button that opens the area picker rather than taking typed
        // text.
        areaEdit.setOnClickListener(this);
        enterpriseLayout.setOnClickListener(this);
        personageLayout.setOnClickListener(this);
        noticeText.setOnClickListener(this);
        noticeIcon.setOnClickListener(this);
        // EditTextFilter filters are bound to the title, the detailed address and the receiver
        // name. The taxpayer code and telephone fields get none here.
        EditTextFilter.bindAlnumFilter(invoiceTitleEdit);
        EditTextFilter.bindAlnumFilter(detailAddressEdit);
        EditTextFilter.bindLetterFilter(receiverNameEdit);
        // The title and taxpayer fields get their own listeners. These only log a statistics event
        // and do not pass through the shared onClick.
        invoiceTitleEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 21436, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 21436, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                StatisticsHelper.clickEventByName(PageTrackIds.INVOICE_TITLE_CLICK);
            }
        });
        taxpayerCodeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 21437, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 21437, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                StatisticsHelper.clickEventByName(PageTrackIds.TAXPAYER_CODE_CLICK);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 21427, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 21427, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Dispatches on the clicked view's id. A click on a view with no matching id does nothing.
        if (view.getId() == R.id.et_location_area) {
            chooseArea();
        } else if (view.getId() == R.id.ll_enterprise) {
            StatisticsHelper.clickEventByName(PageTrackIds.ENTERPRISE_CLICK);
            selectEnterprise();
        } else if (view.getId() == R.id.ll_personage) {
            StatisticsHelper.clickEventByName(PageTrackIds.PERSONAGE_CLICK);
            selectPersonage();
        } else if (view.getId() == R.id.iv_invoice_notice) {
            StatisticsHelper.clickEventByName(PageTrackIds.INVOICE_NOTICE_CLICK);
            // Flips the agreement. The icon and the commit button's enabled state are both derived
            // from the new value, so the two never disagree.
            noticeAgreed = !noticeAgreed;
            if (noticeAgreed) {
                noticeIcon.setImageResource(R.mipmap.lsy_sales_icon_selecting);
                commitButton.setEnabled(true);
            } else {
                noticeIcon.setImageResource(R.mipmap.lsy_sales_icon_no_select);
                commitButton.setEnabled(false);
            }
        } else if (view.getId() == R.id.tv_invoice_notice) {
            // Tapping the notice text opens the protocol dialog and leaves the agreement state
            // unchanged.
            RebateDialogs.showInvoiceProtocolDialog(context);
        } else if (view.getId() == R.id.btn_commit_invoice) {
            StatisticsHelper.clickEventByName(PageTrackIds.COMMIT_INVOICE_CLICK);
        }
    }

    /**
     * 选择区
     */
    public void chooseArea() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21428, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21428, new Class[0], Void.TYPE);
            return;
        }
        // Recreates the buffer if it was cleared, so refreshAreaText can always append to it.
        if (areaText == null) {
            areaText = new StringBuffer();
        }
        // With an earlier pick, that address is passed through the location service's
        // resolveAddress first. The callback opens the picker with the resolved address, or with
        // the stored one when resolution yields null.
        if (address != null) {
            getBaseActivity().getPSCLocationService().resolveAddress(address, new AddressManager2.AddressCallback() {
                @Override
                public void onAddressResolved(PSCAddress address) {
                    if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, 21438, new Class[]{PSCAddress.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, 21438, new Class[]{PSCAddress.class}, Void.TYPE);
                        return;
                    }
                    if (address != null) {
                        showLocationPicker(address);
                    } else {
                        // Inside the callback the parameter shadows the field, so
                        // CommonInvoiceFragment.this is needed to reach the stored address.
                        showLocationPicker(CommonInvoiceFragment.this.address);
                    }
                }
            });
        } else {
            showLocationPicker((PSCAddress) null);
        }
    }

    private void showLocationPicker(PSCAddress address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, 21429, new Class[]{PSCAddress.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, 21429, new Class[]{PSCAddress.class}, Void.TYPE);
            return;
        }
        SelectAreaDialog.Builder builder = new SelectAreaDialog.Builder();
        // Seeds the dialog with the given address, which may be null when nothing has been picked
        // yet.
        builder.setSnAddress(address);
        builder.setAreaType(3);
        builder.setCancelable(true);
        builder.setSelectListener(new SelectAreaDialog.SelectListener() {
            @Override
            public void onAddressSelected(PSCAddress address) {
                if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, 21439, new Class[]{PSCAddress.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, 21439, new Class[]{PSCAddress.class}, Void.TYPE);
                } else {
                    // Stores the pick so the next chooseArea starts from it, then copies it into
                    // receiveAddr and the area field.
                    CommonInvoiceFragment.this.address = address;
                    fillReceiveAddr(CommonInvoiceFragment.this.address);
                }
            }
        });
        // Shown through the activity's framework FragmentManager, matching the android.app
        // Fragment types in use.
        builder.show(getActivity().getFragmentManager());
    }

    private void fillReceiveAddr(PSCAddress address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, changeQuickRedirect, false, 21430, new Class[]{PSCAddress.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, changeQuickRedirect, false, 21430, new Class[]{PSCAddress.class}, Void.TYPE);
            return;
        }
        // The address must be non-null, because every getter is called on it without a check.
        receiveAddr.setCityName(address.getCityName());
        receiveAddr.setCityCode(address.getCityCode());
        receiveAddr.setDistrictName(address.getDistrictName());
        // The district code is computed from the whole address by
        // GeneralUtils.compileDistrictAddress instead of being read as a field. fillInvoiceInfo,
        // by contrast, stores the server's district code as it comes.
        receiveAddr.setDistrictCode(GeneralUtils.compileDistrictAddress(address));
        receiveAddr.setProvName(address.getProvinceName());
        receiveAddr.setProvCode(address.getProvCode());
        receiveAddr.setTownName(address.getTownName());
        receiveAddr.setTownCode(address.getTownCode());
        refreshAreaText();
    }

    private void refreshAreaText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21431, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21431, new Class[0], Void.TYPE);
            return;
        }
        if (receiveAddr != null) {
            // Clearing first keeps repeated picks from piling up text in the field.
            areaText.setLength(0);
            // Names are joined with no separator in the order province, city, district, town, and
            // nulls are skipped. For example, "A", "B", null and "C" give "ABC".
            if (receiveAddr.getProvName() != null) {
                areaText.append(receiveAddr.getProvName());
            }
            if (receiveAddr.getCityName() != null) {
                areaText.append(receiveAddr.getCityName());
            }
            if (receiveAddr.getDistrictName() != null) {
                areaText.append(receiveAddr.getDistrictName());
            }
            if (receiveAddr.getTownName() != null) {
                areaText.append(receiveAddr.getTownName());
            }
            areaEdit.setText(areaText);
        }
    }

    /**
     * 选择企业
     */
    private void selectEnterprise() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21432, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21432, new Class[0], Void.TYPE);
            return;
        }
        // Marks enterprise as chosen and shows the taxpayer code field. The person option hides
        // that field again but does not clear its text.
        enterpriseIcon.setImageResource(R.mipmap.lsy_sales_icon_selected);
        personageIcon.setImageResource(R.mipmap.lsy_sales_icon_unselected);
        taxpayerCodeEdit.setVisibility(View.VISIBLE);
    }

    /**
     * 选择个人
     */
    private void selectPersonage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21433, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21433, new Class[0], Void.TYPE);
            return;
        }
        enterpriseIcon.setImageResource(R.mipmap.lsy_sales_icon_unselected);
        personageIcon.setImageResource(R.mipmap.lsy_sales_icon_selected);
        // GONE removes the field from layout, so the rows below it move up.
        taxpayerCodeEdit.setVisibility(View.GONE);
    }

    @Override
    public String getPagerStatistics() {
        // Fixed page name reported for statistics.
        return "发票信息页-普通发票_125";
    }

    /**
     * 填充发票信息
     */
    public void fillInvoiceInfo(PSCCommonInvoiceResp response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 21435, new Class[]{PSCCommonInvoiceResp.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 21435, new Class[]{PSCCommonInvoiceResp.class}, Void.TYPE);
            return;
        }
        // The response must be non-null. A null data object leaves every field unchanged.
        PSCCommonInvoiceResp.CommonInvoiceInfo data = response.getData();
        if (GeneralUtils.isNotNull(data)) {
            // Empty server values leave the receiver, phone and address fields as they are rather
            // than clearing them.
            if (!TextUtils.isEmpty(data.getReceiveName())) {
                receiverNameEdit.setText(data.getReceiveName());
            }
            if (!TextUtils.isEmpty(data.getReceiveTel())) {
                telephoneEdit.setText(data.getReceiveTel());
            }
            if (!TextUtils.isEmpty(data.getReceiveAddr())) {
                detailAddressEdit.setText(data.getReceiveAddr());
            }
            // These setters run without checks, so null values from the server replace any area
            // picked earlier. Because address is left untouched, the next chooseArea still seeds
            // from the last dialog pick.
            receiveAddr.setCityName(data.getCityName());
            receiveAddr.setCityCode(data.getCityCode());
            receiveAddr.setDistrictName(data.getDistrictName());
            receiveAddr.setDistrictCode(data.getDistrictCode());
            receiveAddr.setProvName(data.getProvName());
            receiveAddr.setProvCode(data.getProvCode());
            receiveAddr.setTownName(data.getTownName());
            receiveAddr.setTownCode(data.getTownCode());
            refreshAreaText();
        }
    }

}
