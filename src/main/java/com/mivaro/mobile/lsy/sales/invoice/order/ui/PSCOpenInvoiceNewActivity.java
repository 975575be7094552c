/*
 * Drives an invoice screen for a list of orders and, when started with "from" set to "personal", a
 * form for submitting a tax-invoice qualification. onCreate reads the extras, binds the views and
 * asks PSCOpenInvoicePresenter for either the qualification data or the invoice-able data. The
 * presenter answers through the QualificationView callbacks, which fill the fields and switch
 * between three panels: the qualification form, the invoice form and an empty view with a retry
 * button. On the invoice form, a normal tab and a tax tab share the company fields but have their
 * own receiver fields. taxInvoiceSelected, protocolAgreed and one shared TextWatcher decide when
 * the next button is enabled. The next button sends the chosen tab's data to
 * PSCAffirmOpenInvoiceActivity.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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
import com.mivaro.mobile.lsy.sales.invoice.order.bean.DoQualificationBean;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCCheckQualificationResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCInvoiceAbleResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.QualificationVoInfo;
import com.mivaro.mobile.lsy.sales.invoice.order.presenter.PSCOpenInvoicePresenter;
import com.mivaro.mobile.lsy.sales.invoice.order.view.QualificationView;
import com.mivaro.mobile.lsy.sales.invoice.utils.InvoiceViewHolder;
import com.mivaro.mobile.lsy.sales.rebate.util.RebateDialogs;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the activity, the click handler for every clickable view, the text watcher for the
 * receiver and registration fields, and the view the presenter calls back into.
 */
public class PSCOpenInvoiceNewActivity extends SuningLsyBaseActivity implements TextWatcher, View.OnClickListener, QualificationView {
    /**
     * Redirect used by the PatchProxy guard at the top of most methods. When PatchProxy reports
     * the call as supported, the method returns early, or returns the proxy's result, and its own
     * body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * View holder created in initListeners. It stays null until then, so no method that touches
     * views may run before initListeners.
     */
    private InvoiceViewHolder binding;
    /**
     * Invoice type codes taken from the first and second entries of the server's invoice-able list
     * in showInvoiceAble. Each stays null when the list has no entry at that index, and is passed
     * to the affirm screen unchanged.
     */
    private String invoiceType, taxInvoiceType;
    /**
     * Chooses which tab's receiver fields updateNextButton checks and which affirm intent the next
     * button builds. It starts false, which matches the normal tab that showInvoiceAble selects
     * first.
     */
    private boolean taxInvoiceSelected = false;
    /**
     * Starts true, so the next button can become enabled without the notice icon ever being
     * tapped. Each tap on noticeCheckIcon flips it.
     */
    private boolean protocolAgreed = true;
    /**
     * Last areas picked in the region dialogs. Each is null until its first pick and afterwards
     * seeds the picker when it is opened again.
     */
    private PSCAddress taxAddress, normalAddress;
    /**
     * Reused buffers for the joined region text. The fill methods clear them with setLength(0)
     * before rebuilding, so old text never leaks into a new address.
     */
    private StringBuffer normalAddressText = new StringBuffer();
    private StringBuffer taxAddressText = new StringBuffer();
    /**
     * Region names and codes that are sent to the affirm screen. They exist from construction, so
     * the affirm intents can read them before any data loads; their codes stay null until
     * initInvoiceData or a picker selection fills them.
     */
    private PSCInvoiceAbleResp.DataBean normalAddressData = new PSCInvoiceAbleResp.DataBean();
    private PSCInvoiceAbleResp.DataBean taxAddressData = new PSCInvoiceAbleResp.DataBean();
    /**
     * Server data for the invoice or the qualification. It is null until showInvoiceAble or
     * showQualificationInfo sets it, and several fill methods and submitQualification do nothing
     * while it is null.
     */
    private PSCInvoiceAbleResp.DataBean invoiceAbleData;
    /**
     * Order ids from the launching intent, forwarded unchanged in both affirm intents. They stay
     * null when the intent carried no extras.
     */
    private ArrayList<String> orderIds;
    /**
     * Last identify result from a qualification response. It is sent as the final argument of
     * doQualification.
     */
    private String identifyResult = null;
    /**
     * "personal" routes the first load to the qualification query; any other value, or null,
     * routes it to the invoice-able query.
     */
    private String fromSource = null;

    /**
     * Hands the base class the presenter from newPresenter. Every cast of presenter to
     * PSCOpenInvoicePresenter in this class depends on that.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 21575, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The two-argument setContentView comes from the base activity and takes the layout plus a
        // color resource.
        setContentView(R.layout.lsy_sales_activity_open_invoice_new, R.color.pub_color_FFFFFF);
        // readIntent must run before loadInvoiceData, because fromSource picks which query is
        // sent. initListeners must run before initTitle, because binding is only created inside
        // initListeners.
        readIntent();
        initListeners();
        initTitle();
        loadInvoiceData();
    }

    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This title stays on the invoice path. showQualificationDetail replaces it on the
        // personal path.
        binding.titleText.setText("发票信息");
    }

    private void readIntent() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21577, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception while reading the extras is printed and swallowed. fromSource and orderIds
        // then stay null, and the screen takes the invoice-able path.
        try {
            Intent intent = getIntent();
            // An intent without extras leaves both fields at their defaults instead of reading
            // from an empty bundle.
            if (intent != null && intent.getExtras() != null) {
                fromSource = intent.getStringExtra("from");
                orderIds = intent.getStringArrayListExtra("orderList");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadInvoiceData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21578, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calling equals on the literal handles a null fromSource without throwing.
        if ("personal".equals(fromSource)) {
            ((PSCOpenInvoicePresenter) presenter).queryQualification();
        } else {
            loadInvoiceAble();
        }
    }

    private void loadInvoiceAble() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((PSCOpenInvoicePresenter) presenter).queryInvoiceAble();
    }

    private void submitQualification() {
        // Does nothing until invoiceAbleData exists. On the personal path that data comes from
        // showQualificationInfo. The company name and tax number are read from that data, not from
        // the on-screen qualification text views, while the four registration values are trimmed
        // text from the editable fields.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21580, new Class[0], Void.TYPE).isSupported || invoiceAbleData == null) {
            return;
        }
        ((PSCOpenInvoicePresenter) presenter).doQualification(invoiceAbleData.getCompanyName(), invoiceAbleData.getTaxNo(), binding.regTelEdit.getText().toString().trim(), binding.regAddressEdit.getText().toString().trim(),
                binding.regBankEdit.getText().toString().trim(), binding.regAccountEdit.getText().toString().trim(), identifyResult);
    }

    /**
     * Public factory used by createPresenter. A supported PatchProxy call supplies the presenter
     * instead of the constructor.
     */
    public PSCOpenInvoicePresenter newPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21581, new Class[0], PSCOpenInvoicePresenter.class);
        if (proxyResult.isSupported) {
            return (PSCOpenInvoicePresenter) proxyResult.result;
        }
        return new PSCOpenInvoicePresenter(this);
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Builds the view holder from this activity. Every later binding access depends on this
        // line.
        binding = new InvoiceViewHolder(this);
        binding.backButton.setOnClickListener(this);
        binding.protocolLayout.setOnClickListener(this);
        binding.enterButton.setOnClickListener(this);
        binding.commonInvoiceTab.setOnClickListener(this);
        binding.taxInvoiceTab.setOnClickListener(this);
        binding.auditButton.setOnClickListener(this);
        binding.invoiceNoticeText.setOnClickListener(this);
        binding.noticeCheckIcon.setOnClickListener(this);
        binding.taxAreaText.setOnClickListener(this);
        binding.normalAreaText.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
        binding.contactClientLayout.setOnClickListener(this);
        // All eight receiver fields share this activity's watcher, so any edit, including setText
        // from the fill methods, runs afterTextChanged and recomputes both buttons.
        binding.taxReceiverName.addTextChangedListener(this);
        binding.taxReceiverPhone.addTextChangedListener(this);
        binding.taxAreaText.addTextChangedListener(this);
        binding.taxDetailAddress.addTextChangedListener(this);
        binding.normalReceiverName.addTextChangedListener(this);
        binding.normalReceiverPhone.addTextChangedListener(this);
        binding.normalAreaText.addTextChangedListener(this);
        binding.normalDetailAddress.addTextChangedListener(this);
        // Retry on the empty view repeats the first load (qualification or invoice-able, by
        // fromSource). Fast repeated taps are dropped by TimesUtils.isFastDoubleClick.
        binding.emptyView.setOnLoadRetryListener(new CustomsEmptyView.OnLoadRetryListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onLoadRetry() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21627, new Class[0], Void.TYPE).isSupported || TimesUtils.isFastDoubleClick()) {
                    return;
                }
                loadInvoiceData();
            }
        });
        // Strips whitespace and line breaks from typed or pasted text in the tax number,
        // registration phone and registration account fields. The address and bank fields get no
        // filter.
        binding.qualificationTaxNoText.setFilters(new InputFilter[]{new WhitespaceFilter()});
        binding.regTelEdit.setFilters(new InputFilter[]{new WhitespaceFilter()});
        binding.regAccountEdit.setFilters(new InputFilter[]{new WhitespaceFilter()});
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 21583, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatches on view id. Taps that open address pickers, switch tabs, submit or move on
        // are ignored when TimesUtils reports a fast double click. Back, the protocol link, the
        // enter button, the notice text and the notice icon have no such guard.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.invoice_protocol_ll) {
            showWebDialog("申请开具增值税专用发票协议书", "file:///android_asset/invoice_protol.html");
        } else if (v.getId() == R.id.btn_audit) {
            if (!TimesUtils.isFastDoubleClick()) {
                submitQualification();
            }
        } else if (v.getId() == R.id.et_type3_vaule3) {
            if (!TimesUtils.isFastDoubleClick()) {
                selectNormalAddress();
            }
        } else if (v.getId() == R.id.et_type2_vaule3) {
            if (!TimesUtils.isFastDoubleClick()) {
                selectTaxAddress();
            }
        } else if (v.getId() == R.id.btn_enter) {
            // Two ids open the same protocol dialog from RebateDialogs.
            RebateDialogs.showInvoiceProtocolDialog(PSCOpenInvoiceNewActivity.this);
        } else if (v.getId() == R.id.tv_invoice_notice) {
            RebateDialogs.showInvoiceProtocolDialog(PSCOpenInvoiceNewActivity.this);
        } else if (v.getId() == R.id.tv_common_invoice) {
            if (!TimesUtils.isFastDoubleClick()) {
                // The flag is set before selectNormalTab, because selectNormalTab ends with
                // updateNextButton, which reads it.
                taxInvoiceSelected = false;
                selectNormalTab();
            }
        } else if (v.getId() == R.id.tv_tax_invoice) {
            if (!TimesUtils.isFastDoubleClick()) {
                // selectTaxTab does not recompute the next button. Its enabled state is next
                // updated when handleQualifyResult sees "6", or on the next text change.
                taxInvoiceSelected = true;
                selectTaxTab();
            }
        } else if (v.getId() == R.id.iv_invoice_notice) {
            // Both branches recompute the next button with the new flag before swapping the icon,
            // so the button and the icon stay in step.
            protocolAgreed = !protocolAgreed;
            if (protocolAgreed) {
                updateNextButton();
                binding.noticeCheckIcon.setImageResource(R.mipmap.lsy_sales_icon_selecting);
            } else {
                updateNextButton();
                binding.noticeCheckIcon.setImageResource(R.mipmap.lsy_sales_icon_no_select);
            }
        } else if (v.getId() == R.id.btn_next_invoice) {
            if (!TimesUtils.isFastDoubleClick()) {
                // The tab flag, not which layout is visible, decides which form's values are sent.
                if (taxInvoiceSelected) {
                    goToTaxAffirm();
                } else {
                    goToNormalAffirm();
                }
            }
        } else if (v.getId() == R.id.invoice_contact_client_ll && !TimesUtils.isFastDoubleClick()) {
            // Opens the customer-service chat on the channel id held in UrlConfig.
            YunXinUtils.launchChatActivityByChannelId(this, UrlConfig.CUSTOMER_SERVICE_CHANNEL_ID);
        }
    }

    private void showWebDialog(String title, String url) {
        if (PatchProxy.proxy(new Object[]{title, url}, this, patchRedirect, false, 21584, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the given URL, here a local asset page, in a bottom dialog with the given title.
        new FloatUpWebViewDialog(this, title, url).show();
    }

    /**
     * Builds the affirm intent from the normal tab's receiver fields and the region codes in
     * normalAddressData. The title and tax number come from the shared display fields that
     * fillCompanyInfo sets, and the same tax-number text is sent under both "taxNo" and
     * "taxpayerCode".
     */
    private void goToNormalAffirm() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21585, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, PSCAffirmOpenInvoiceActivity.class);
        intent.putExtra("invoiceType", invoiceType);
        intent.putExtra("name", binding.normalReceiverName.getText().toString());
        intent.putExtra("phone", binding.normalReceiverPhone.getText().toString());
        intent.putExtra("address", binding.normalAreaText.getText().toString());
        intent.putExtra("detailAddress", binding.normalDetailAddress.getText().toString());

        intent.putExtra("provCode", normalAddressData.getProvCode());
        intent.putExtra("cityCode", normalAddressData.getCityCode());
        intent.putExtra("districtCode", normalAddressData.getDistrictCode());
        intent.putExtra("townCode", normalAddressData.getTownCode());
        intent.putExtra("invoiceTitle", binding.invoiceTitleText.getText().toString());
        intent.putExtra("taxNo", binding.taxNoText.getText().toString());
        intent.putExtra("taxpayerCode", binding.taxNoText.getText().toString());
        intent.putStringArrayListExtra("orderList", orderIds);
        startActivity(intent);
    }

    private void goToTaxAffirm() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21586, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Collects the company and registration values shown on the read-only invoice panel. An
        // exception while reading them is printed and swallowed, so the intent is still sent with
        // whatever setters ran.
        PSCTaxInvoiceResp.TaxInvoiceInfo taxInfo = new PSCTaxInvoiceResp.TaxInvoiceInfo();
        try {
            taxInfo.setCompanyName(binding.invoiceTitleText.getText().toString());
            taxInfo.setTaxNo(binding.taxNoText.getText().toString());
            taxInfo.setRegAdd(binding.regAddressText.getText().toString());
            taxInfo.setRegTel(binding.regTelText.getText().toString());
            taxInfo.setRegBank(binding.regBankText.getText().toString());
            taxInfo.setRegAccount(binding.regAccountText.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this, PSCAffirmOpenInvoiceActivity.class);
        // taxInvoiceType is the second invoice-able type, or null when the server returned fewer
        // than two entries.
        intent.putExtra("invoiceType", taxInvoiceType);
        intent.putExtra("name", binding.taxReceiverName.getText().toString());
        intent.putExtra("phone", binding.taxReceiverPhone.getText().toString());
        intent.putExtra("address", binding.taxAreaText.getText().toString());
        intent.putExtra("detailAddress", binding.taxDetailAddress.getText().toString());

        // Region codes come from taxAddressData, which the tax-tab picker or initInvoiceData
        // fills; the visible area text is sent separately under "address".
        intent.putExtra("provCode", taxAddressData.getProvCode());
        intent.putExtra("cityCode", taxAddressData.getCityCode());
        intent.putExtra("districtCode", taxAddressData.getDistrictCode());
        intent.putExtra("townCode", taxAddressData.getTownCode());

        intent.putExtra("invoiceTitle", binding.invoiceTitleText.getText().toString());
        intent.putExtra("taxNo", binding.taxNoText.getText().toString());

        // putExtra with an object accepts only Parcelable or Serializable values here, so
        // TaxInvoiceInfo must be one of them for this call to compile.
        intent.putExtra("taxInvoiceInfo", taxInfo);
        intent.putStringArrayListExtra("orderList", orderIds);
        startActivity(intent);
    }

    /**
     * 选择普通发票收件人收件地点
     */
    public void selectNormalAddress() {
        // Opens the region picker for the normal receiver. A previous pick is first passed to the
        // location service, and the picker opens from the resolved address. With no previous pick,
        // the picker opens unseeded.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Recreates the buffer if it is ever null, so fillNormalAddressText can call setLength on
        // it.
        if (normalAddressText == null) {
            normalAddressText = new StringBuffer();
        }
        if (normalAddress != null) {
            getPSCLocationService().resolveAddress(normalAddress, new AddressManager2.AddressCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onAddressResolved(PSCAddress address) {
                    if (PatchProxy.proxy(new Object[]{address}, this, patchRedirect, false, 21628, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // When resolving gives back null, the stored pick still seeds the picker, so
                    // the user keeps their earlier choice.
                    if (address != null) {
                        showNormalAddressPicker(address);
                    } else {
                        showNormalAddressPicker(normalAddress);
                    }
                }
            });
        } else {
            showNormalAddressPicker((PSCAddress) null);
        }
    }

    /**
     * 选择增值税发票收件人收件地点
     */
    public void selectTaxAddress() {
        // Mirrors selectNormalAddress for the tax receiver, using taxAddress and taxAddressText.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (taxAddressText == null) {
            taxAddressText = new StringBuffer();
        }
        if (taxAddress != null) {
            getPSCLocationService().resolveAddress(taxAddress, new AddressManager2.AddressCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onAddressResolved(PSCAddress address) {
                    if (PatchProxy.proxy(new Object[]{address}, this, patchRedirect, false, 21629, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null resolution falls back to the stored tax pick.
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

    /**
     * Builds and shows the area dialog seeded with location (null opens it unseeded). The area
     * type and start flag are passed as given, and a selection is stored and written into the
     * normal form.
     */
    private void showNormalAddressPicker(PSCAddress location) {
        if (PatchProxy.proxy(new Object[]{location}, this, patchRedirect, false, 21589, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
            return;
        }
        SelectAreaDialog.Builder builder = new SelectAreaDialog.Builder();
        builder.setSnAddress(location);
        builder.setAreaType(3);
        builder.setSelectFromStart(true);
        builder.setSelectListener(new SelectAreaDialog.SelectListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onAddressSelected(PSCAddress area) {
                if (PatchProxy.proxy(new Object[]{area}, this, patchRedirect, false, 21630, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Keeping the pick lets the next selectNormalAddress call start from it.
                normalAddress = area;
                fillNormalAddress(normalAddress);
            }
        });
        // Shows the dialog through the platform FragmentManager, not a support-library one.
        builder.show(getFragmentManager());
    }

    /**
     * Same dialog setup as showNormalAddressPicker, but a selection goes to taxAddress and the tax
     * form.
     */
    private void showTaxAddressPicker(PSCAddress location) {
        if (PatchProxy.proxy(new Object[]{location}, this, patchRedirect, false, 21590, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
            return;
        }
        SelectAreaDialog.Builder builder = new SelectAreaDialog.Builder();
        builder.setSnAddress(location);
        builder.setAreaType(3);
        builder.setSelectFromStart(true);
        builder.setSelectListener(new SelectAreaDialog.SelectListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onAddressSelected(PSCAddress area) {
                if (PatchProxy.proxy(new Object[]{area}, this, patchRedirect, false, 21631, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
                    return;
                }
                taxAddress = area;
                fillTaxAddress(taxAddress);
            }
        });
        builder.show(getFragmentManager());
    }

    /**
     * Copies the picked area into normalAddressData, then rebuilds the visible area text. The
     * district code is computed by GeneralUtils.compileDistrictAddress from the whole area, while
     * initInvoiceData copies the server's district code as it is.
     */
    private void fillNormalAddress(PSCAddress area) {
        if (PatchProxy.proxy(new Object[]{area}, this, patchRedirect, false, 21591, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
            return;
        }
        normalAddressData.setCityName(area.getCityName());
        normalAddressData.setCityCode(area.getCityCode());
        normalAddressData.setDistrictName(area.getDistrictName());
        normalAddressData.setDistrictCode(GeneralUtils.compileDistrictAddress(area));
        normalAddressData.setProvName(area.getProvinceName());
        normalAddressData.setProvCode(area.getProvCode());
        normalAddressData.setTownName(area.getTownName());
        normalAddressData.setTownCode(area.getTownCode());

        // Setting the area text runs the watcher, so the next button reflects the new address at
        // once.
        fillNormalAddressText(normalAddressData);
    }

    /**
     * Tax-side twin of fillNormalAddress; the result feeds the tax affirm intent.
     */
    private void fillTaxAddress(PSCAddress area) {
        if (PatchProxy.proxy(new Object[]{area}, this, patchRedirect, false, 21592, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
            return;
        }
        taxAddressData.setCityName(area.getCityName());
        taxAddressData.setCityCode(area.getCityCode());
        taxAddressData.setDistrictName(area.getDistrictName());
        taxAddressData.setDistrictCode(GeneralUtils.compileDistrictAddress(area));
        taxAddressData.setProvName(area.getProvinceName());
        taxAddressData.setProvCode(area.getProvCode());
        taxAddressData.setTownName(area.getTownName());
        taxAddressData.setTownCode(area.getTownCode());

        fillTaxAddressText(taxAddressData);
    }

    /**
     * 普通发票
     */
    private void selectNormalTab() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The tax-number label differs per tab; applyTaxTabStyle sets the other wording.
        binding.taxNoLabel.setText("纳税人识别号：");

        binding.commonInvoiceTab.setBackgroundResource(R.mipmap.lsy_sales_bg_isselect_invoice);
        binding.commonInvoiceTab.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));

        binding.taxInvoiceTab.setBackgroundResource(R.mipmap.lsy_sales_bg_no_select_invoice);
        binding.taxInvoiceTab.setTextColor(getResources().getColor(R.color.pub_color_444444));

        // Shows the normal invoice and receiver sections and hides the tax ones, then recomputes
        // the next button for the flag the caller has already set.
        binding.normalInvoiceLayout.setVisibility(View.VISIBLE);
        binding.taxInvoiceLayout.setVisibility(View.GONE);

        binding.normalReceiverLayout.setVisibility(View.VISIBLE);
        binding.taxReceiverLayout.setVisibility(View.GONE);
        updateNextButton();
    }

    /**
     * Switches the layout to the tax tab, then asks the presenter to check the qualification. The
     * reply arrives in showCheckQualification, which decides whether the tab can be used.
     */
    private void selectTaxTab() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        applyTaxTabStyle();
        loadTaxInfo();
    }

    /**
     * Layout half of selectTaxTab. It swaps the tab styles and sections but leaves
     * taxInvoiceSelected and the next button untouched.
     */
    private void applyTaxTabStyle() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding.taxNoLabel.setText("统一社会信用代码：");

        binding.commonInvoiceTab.setBackgroundResource(R.mipmap.lsy_sales_bg_no_select_invoice);
        binding.commonInvoiceTab.setTextColor(getResources().getColor(R.color.pub_color_444444));

        binding.taxInvoiceTab.setBackgroundResource(R.mipmap.lsy_sales_bg_isselect_invoice);
        binding.taxInvoiceTab.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));

        binding.normalInvoiceLayout.setVisibility(View.GONE);
        binding.taxInvoiceLayout.setVisibility(View.VISIBLE);

        binding.normalReceiverLayout.setVisibility(View.GONE);
        binding.taxReceiverLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the qualification check whose result reaches handleQualifyResult through
     * showCheckQualification.
     */
    private void loadTaxInfo() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21596, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((PSCOpenInvoicePresenter) presenter).checkQualification();
    }

    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Fills the company and registration display fields shared by both tabs. These same fields are
     * read back by both affirm builders, and nothing is filled while invoiceAbleData is null.
     */
    private void fillCompanyInfo() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21597, new Class[0], Void.TYPE).isSupported || invoiceAbleData == null) {
            return;
        }
        binding.invoiceTitleText.setText(invoiceAbleData.getCompanyName());
        binding.taxNoText.setText(invoiceAbleData.getTaxNo());
        binding.regTelText.setText(invoiceAbleData.getRegTel());
        binding.regAddressText.setText(invoiceAbleData.getRegAddress());
        binding.regBankText.setText(invoiceAbleData.getRegBank());
        binding.regAccountText.setText(invoiceAbleData.getRegAccount());
    }

    /**
     * Prefills the tax receiver from the server's single receive record. Its area text is set
     * separately by fillTaxAddressText.
     */
    private void fillReceiveInfo() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (invoiceAbleData == null) {
            return;
        }
        binding.taxReceiverName.setText(invoiceAbleData.getReceiveName());
        binding.taxReceiverPhone.setText(invoiceAbleData.getReceiveTel());
        binding.taxDetailAddress.setText(invoiceAbleData.getReceiveAddress());
    }

    /**
     * Prefills the normal receiver from the same receive record, so both tabs start with identical
     * receiver details.
     */
    private void fillNormalReceiveInfo() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (invoiceAbleData != null) {
            binding.normalReceiverName.setText(invoiceAbleData.getReceiveName());
            binding.normalReceiverPhone.setText(invoiceAbleData.getReceiveTel());
            binding.normalDetailAddress.setText(invoiceAbleData.getReceiveAddress());
        }
    }

    /**
     * Joins province, city, district and town names with no separator, skipping nulls. For
     * example, "P", null, "D", "T" gives "PDT". If all four are null, the text becomes empty,
     * which keeps the next button disabled. A null argument leaves the old text in place.
     */
    private void fillNormalAddressText(PSCInvoiceAbleResp.DataBean addressData) {
        if (PatchProxy.proxy(new Object[]{addressData}, this, patchRedirect, false, 21600, new Class[]{PSCInvoiceAbleResp.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (addressData == null) {
            return;
        }
        normalAddressText.setLength(0);
        if (addressData.getProvName() != null) {
            normalAddressText.append(addressData.getProvName());
        }
        if (addressData.getCityName() != null) {
            normalAddressText.append(addressData.getCityName());
        }
        if (addressData.getDistrictName() != null) {
            normalAddressText.append(addressData.getDistrictName());
        }
        if (addressData.getTownName() != null) {
            normalAddressText.append(addressData.getTownName());
        }
        // The area text view is watched, so this setText also recomputes the next button.
        binding.normalAreaText.setText(normalAddressText);
    }

    /**
     * Tax-side twin of fillNormalAddressText, writing into taxAddressText and taxAreaText.
     */
    private void fillTaxAddressText(PSCInvoiceAbleResp.DataBean addressData) {
        if (PatchProxy.proxy(new Object[]{addressData}, this, patchRedirect, false, 21601, new Class[]{PSCInvoiceAbleResp.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (addressData == null) {
            return;
        }
        taxAddressText.setLength(0);
        if (addressData.getProvName() != null) {
            taxAddressText.append(addressData.getProvName());
        }
        if (addressData.getCityName() != null) {
            taxAddressText.append(addressData.getCityName());
        }
        if (addressData.getDistrictName() != null) {
            taxAddressText.append(addressData.getDistrictName());
        }
        if (addressData.getTownName() != null) {
            taxAddressText.append(addressData.getTownName());
        }
        binding.taxAreaText.setText(taxAddressText);
    }

    /**
     * No request codes are handled here; results go straight to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, 21602, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getStatisticsTitle() {
        // An empty statistics title is returned for this page.
        return "";
    }

    /**
     * Personal-path callback. A missing response or missing data shows the empty view with retry.
     * Otherwise it labels the audit button, shows the editable form and keeps the identify result
     * and company identity for submitQualification.
     */
    @Override
    public void showQualificationInfo(QualificationVoInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, patchRedirect, false, 21603, new Class[]{QualificationVoInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == info || null == info.getData()) {
            showEmptyView();
            return;
        }

        // The identify result "6" gives the audit button the resubmit label; any other value,
        // including null, gives the submit label.
        if ("6".equals(info.getData().getIdentifyResult())) {
            binding.auditButton.setText("重新提交审核");
        } else {
            binding.auditButton.setText("提交审核");
        }

        showQualificationDetail(info.getData());

        identifyResult = info.getData().getIdentifyResult();
        // Creates the data holder when absent and copies only the company name and tax number.
        // These are the two values submitQualification reads from it.
        if (invoiceAbleData == null) {
            invoiceAbleData = new PSCInvoiceAbleResp.DataBean();
        }
        invoiceAbleData.setCompanyName(info.getData().getCompanyName());
        invoiceAbleData.setTaxNo(info.getData().getTaxNo());
    }


    /**
     * Switches to the qualification panel with the personal-path title and prefills it from the
     * server. The watchers are attached before the registration edits are set, so the prefill
     * itself enables or disables the audit button.
     */
    private void showQualificationDetail(QualificationVoInfo.QualificationVo data) {
        if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 21604, new Class[]{QualificationVoInfo.QualificationVo.class}, Void.TYPE).isSupported) {
            return;
        }
        showFormView();

        binding.titleText.setText("增票认证");

        binding.regTelEdit.addTextChangedListener(this);
        binding.regAddressEdit.addTextChangedListener(this);
        binding.regBankEdit.addTextChangedListener(this);
        binding.regAccountEdit.addTextChangedListener(this);

        binding.qualificationCompanyText.setText(data.getCompanyName());
        binding.qualificationTaxNoText.setText(data.getTaxNo());

        binding.identifyTipsText.setText(data.getIdentifyTips());
        // The tips row is hidden when the tips are empty; nothing here shows it again.
        if (TextUtils.isEmpty(data.getIdentifyTips())) {
            binding.identifyTipsLayout.setVisibility(View.GONE);
        }

        binding.regTelEdit.setText(data.getRegTel());
        binding.regAddressEdit.setText(data.getRegAddress());
        binding.regBankEdit.setText(data.getRegBank());
        binding.regAccountEdit.setText(data.getRegAccount());

        // Shows the protocol link, the audit button and the contact row, which the form needs for
        // submitting.
        binding.protocolLayout.setVisibility(View.VISIBLE);
        binding.auditButton.setVisibility(View.VISIBLE);
        binding.contactClientLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Acts on the tax-tab qualification check. "6" lets the tax tab be used and recomputes the
     * next button. "2" shows an information dialog that returns to the normal tab. Any other value
     * offers to return or to open the qualification form.
     */
    private void handleQualifyResult(PSCCheckQualificationResp.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, patchRedirect, false, 21605, new Class[]{PSCCheckQualificationResp.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Copies the company name and tax number into the qualification panel's text views, so
        // they are ready if the user chooses to verify.
        fillCompanyFields();

        if ("6".equals(bean.getIdentifyResult())) {
            binding.identifyTipsLayout.setVisibility(View.GONE);
            updateNextButton();
        } else if ("2".equals(bean.getIdentifyResult())) {
            showPendingDialog(bean);
        } else {
            showUnverifiedDialog(bean);
        }
    }

    private void showPendingDialog(PSCCheckQualificationResp.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, patchRedirect, false, 21606, new Class[]{PSCCheckQualificationResp.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the server tips when they are non-empty and a default message otherwise. This
        // dialog has one button, and the empty slot is passed as null.
        displayDialog(null, GeneralUtils.isNotNullOrZeroLenght(bean.getIdentifyTips()) ? bean.getIdentifyTips() : "您的增值税专用发票资质正在审核中，审核通过后支持开票", null, null, "知道了", new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 21632, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // This returns the layout and taxInvoiceSelected to the normal tab.
                taxInvoiceSelected = false;
                selectNormalTab();
            }
        });
    }

    private void showUnverifiedDialog(PSCCheckQualificationResp.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, patchRedirect, false, 21607, new Class[]{PSCCheckQualificationResp.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Two-button dialog: cancel goes back to the normal tab, and verify opens the
        // qualification form.
        displayDialog(null, GeneralUtils.isNotNullOrZeroLenght(bean.getIdentifyTips()) ? bean.getIdentifyTips() : "您的增值税专用发票资质尚未认证，请先完成认证，否则不能开具增值税专用发票", "取消", new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 21633, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                taxInvoiceSelected = false;
                selectNormalTab();
            }
        }, "去认证", new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 21634, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Opens the editable qualification form in place of the invoice form.
                applyQualificationResult(bean, "1");
            }
        });
    }

    /**
     * Switches to the qualification panel, prefills and unlocks the registration edits, and shows
     * the protocol, audit and contact rows. The string argument is handed on to
     * showQualificationForm.
     */
    private void applyQualificationResult(PSCCheckQualificationResp.DataBean bean, String on) {
        if (PatchProxy.proxy(new Object[]{bean, on}, this, patchRedirect, false, 21608, new Class[]{PSCCheckQualificationResp.DataBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        showFormView();

        showQualificationForm(bean, on);

        binding.protocolLayout.setVisibility(View.VISIBLE);
        binding.auditButton.setVisibility(View.VISIBLE);
        binding.contactClientLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the invoice panel after showInvoiceAble stores the data. It locks the registration
     * display fields, prefills the normal receiver and copies the server region into both address
     * holders, so both tabs start with the same area and codes.
     */
    private void initInvoiceData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21609, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoadingView2();

        disableTaxFields();

        fillNormalReceiveInfo();
        if (invoiceAbleData != null) {
            normalAddressData.setCityName(invoiceAbleData.getCityName());
            normalAddressData.setCityCode(invoiceAbleData.getCityCode());
            normalAddressData.setDistrictName(invoiceAbleData.getDistrictName());
            normalAddressData.setDistrictCode(invoiceAbleData.getDistrictCode());
            normalAddressData.setProvName(invoiceAbleData.getProvName());
            normalAddressData.setProvCode(invoiceAbleData.getProvCode());
            normalAddressData.setTownName(invoiceAbleData.getTownName());
            normalAddressData.setTownCode(invoiceAbleData.getTownCode());

            taxAddressData.setCityName(invoiceAbleData.getCityName());
            taxAddressData.setCityCode(invoiceAbleData.getCityCode());
            taxAddressData.setDistrictName(invoiceAbleData.getDistrictName());
            taxAddressData.setDistrictCode(invoiceAbleData.getDistrictCode());
            taxAddressData.setProvName(invoiceAbleData.getProvName());
            taxAddressData.setProvCode(invoiceAbleData.getProvCode());
            taxAddressData.setTownName(invoiceAbleData.getTownName());
            taxAddressData.setTownCode(invoiceAbleData.getTownCode());
        }
        // The area texts are built from the server bean itself, which gives the same names that
        // were just copied into the two holders.
        fillNormalAddressText(invoiceAbleData);
        fillTaxAddressText(invoiceAbleData);
    }

    /**
     * Shows the qualification panel. This method, showLoadingView2 and showEmptyView each leave
     * exactly one of the three panels visible.
     */
    private void showFormView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21610, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding.qualificationLayout.setVisibility(View.VISIBLE);
        binding.invoiceLayout.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
    }

    /**
     * Shows the invoice panel and hides the other two.
     */
    private void showLoadingView2() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21611, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding.qualificationLayout.setVisibility(View.GONE);
        binding.invoiceLayout.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
    }

    /**
     * Shows the load-failure message and image with a retry button, whose listener from
     * initListeners repeats the first load.
     */
    private void showEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding.qualificationLayout.setVisibility(View.GONE);
        binding.invoiceLayout.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.emptyView.setEmptyMessage(getString(R.string.lsy_sales_act_cart1_load_fail));
        binding.emptyView.setImage(R.drawable.lsy_sales_psc_bg_cart1_empty);
        binding.emptyView.showRetryBetton();
    }

    /**
     * Fills the qualification panel's company name and tax number from invoiceAbleData, and does
     * nothing while it is null.
     */
    private void fillCompanyFields() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21613, new Class[0], Void.TYPE).isSupported || invoiceAbleData == null) {
            return;
        }
        binding.qualificationCompanyText.setText(invoiceAbleData.getCompanyName());
        binding.qualificationTaxNoText.setText(invoiceAbleData.getTaxNo());
    }

    /**
     * Prefills the form, then attaches the watchers and unlocks the edits. Because the text is set
     * before the watchers are attached, the prefill does not run updateSubmitButton; the audit
     * button's state is first recomputed on the next edit.
     */
    private void showQualificationForm(PSCCheckQualificationResp.DataBean bean, String on) {
        if (PatchProxy.proxy(new Object[]{bean, on}, this, patchRedirect, false, 21614, new Class[]{PSCCheckQualificationResp.DataBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        fillIdentifyInfo(bean);

        binding.regTelEdit.addTextChangedListener(this);
        binding.regAddressEdit.addTextChangedListener(this);
        binding.regBankEdit.addTextChangedListener(this);
        binding.regAccountEdit.addTextChangedListener(this);

        enableEditFields();
    }

    /**
     * Shows the check's tips, hiding the row when they are empty, then prefills the registration
     * edits from invoiceAbleData, not from the check response. With no invoiceAbleData, only the
     * tips are set.
     */
    private void fillIdentifyInfo(PSCCheckQualificationResp.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, patchRedirect, false, 21615, new Class[]{PSCCheckQualificationResp.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        binding.identifyTipsText.setText(bean.getIdentifyTips());
        if (TextUtils.isEmpty(bean.getIdentifyTips())) {
            binding.identifyTipsLayout.setVisibility(View.GONE);
        }

        if (invoiceAbleData == null) {
            return;
        }
        binding.regTelEdit.setText(invoiceAbleData.getRegTel());
        binding.regAddressEdit.setText(invoiceAbleData.getRegAddress());
        binding.regBankEdit.setText(invoiceAbleData.getRegBank());
        binding.regAccountEdit.setText(invoiceAbleData.getRegAccount());
    }

    /**
     * Makes the four registration edits focusable by touch and key, then links each edit to its
     * paired view in binding.
     */
    private void enableEditFields() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding.regTelEdit.setFocusableInTouchMode(true);
        binding.regTelEdit.setFocusable(true);
        binding.regAddressEdit.setFocusableInTouchMode(true);
        binding.regAddressEdit.setFocusable(true);
        binding.regBankEdit.setFocusableInTouchMode(true);
        binding.regBankEdit.setFocusable(true);
        binding.regAccountEdit.setFocusableInTouchMode(true);
        binding.regAccountEdit.setFocusable(true);

        binding.regTelOperView.setOperEditText(binding.regTelEdit);
        binding.regAddressOperView.setOperEditText(binding.regAddressEdit);
        binding.regBankOperView.setOperEditText(binding.regBankEdit);
        binding.regAccountOperView.setOperEditText(binding.regAccountEdit);
    }

    /**
     * Makes the registration fields on the invoice panel non-focusable, so they only display what
     * fillCompanyInfo puts in them.
     */
    private void disableTaxFields() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21618, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding.regTelText.setFocusableInTouchMode(false);
        binding.regTelText.setFocusable(false);
        binding.regAddressText.setFocusableInTouchMode(false);
        binding.regAddressText.setFocusable(false);
        binding.regBankText.setFocusableInTouchMode(false);
        binding.regBankText.setFocusable(false);
        binding.regAccountText.setFocusableInTouchMode(false);
        binding.regAccountText.setFocusable(false);
    }

    /**
     * Any qualification-query failure shows the empty view with retry; the code and message are
     * not shown.
     */
    @Override
    public void showQualifyResult(String code, String message) {
        if (PatchProxy.proxy(new Object[]{code, message}, this, patchRedirect, false, 21619, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        showEmptyView();
    }

    /**
     * A successful submission shows a toast and closes the screen; the response body is not read.
     */
    @Override
    public void showDoQualification(DoQualificationBean info) {
        if (PatchProxy.proxy(new Object[]{info}, this, patchRedirect, false, 21620, new Class[]{DoQualificationBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showMessage(PSCOpenInvoiceNewActivity.this, "资质申请提交成功");
        finish();
    }

    @Override
    public void showQualifyFailure(String code, String message) {
        if (PatchProxy.proxy(new Object[]{code, message}, this, patchRedirect, false, 21621, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The code "DAS_MF_INVOICE_0008" shows the server message as a toast. A null, empty or any
        // other code goes to ErrorHandler.handleError.
        if (TextUtils.isEmpty(code) || !"DAS_MF_INVOICE_0008".equals(code)) {
            ErrorHandler.handleError(code, message);
        } else {
            ToastUtil.showMessage(this, message);
        }
    }

    /**
     * Invoice-path callback. Null shows the empty view. Otherwise it stores the data, builds the
     * invoice panel, fills the company and receiver fields and selects the normal tab, then labels
     * the tabs from the invoice-able list.
     */
    @Override
    public void showInvoiceAble(PSCInvoiceAbleResp.DataBean result) {
        if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 21622, new Class[]{PSCInvoiceAbleResp.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result == null) {
            showEmptyView();
        } else {
            invoiceAbleData = result;
            initInvoiceData();
            fillCompanyInfo();
            fillReceiveInfo();

            // The normal tab is selected after all fields are filled, so its updateNextButton sees
            // the prefilled values.
            selectNormalTab();

            List<PSCInvoiceAbleResp.DataBean.InvoiceAbleListBean> listBeans = result.getInvoiceAbleList();
            // Only indexes 0 and 1 are read. With three entries, the third is ignored. With one
            // entry, taxInvoiceType stays null and the tax tab keeps its layout label.
            if (GeneralUtils.isNotNullOrZeroSize(listBeans)) {
                for (int i = 0; i < listBeans.size(); i++) {
                    if (i == 0) {
                        binding.commonInvoiceTab.setText(listBeans.get(0).getInvoiceAbleDesc());
                        invoiceType = listBeans.get(0).getInvoiceAbleType();
                    } else if (i == 1) {
                        binding.taxInvoiceTab.setText(listBeans.get(1).getInvoiceAbleDesc());
                        taxInvoiceType = listBeans.get(1).getInvoiceAbleType();
                    }
                }
            }
        }
        // Runs in both branches, so the next button is recomputed even after a failed load.
        updateNextButton();
    }

    /**
     * A null check result is ignored, which leaves the tax layout shown with no dialog and the
     * next button unchanged.
     */
    @Override
    public void showCheckQualification(PSCCheckQualificationResp.DataBean result) {
        if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 21623, new Class[]{PSCCheckQualificationResp.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result == null) {
            return;
        }
        // Stored before handling, so a later submitQualification sends the latest result.
        identifyResult = result.getIdentifyResult();
        handleQualifyResult(result);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * One watcher serves every receiver and registration field, so any change recomputes both
     * buttons.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, patchRedirect, false, 21624, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        updateNextButton();
        updateSubmitButton();
    }

    /**
     * Enables the audit button only when all four registration edits are non-empty. A value made
     * only of spaces counts as filled in the address and bank edits, which have no whitespace
     * filter.
     */
    private void updateSubmitButton() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(binding.regTelEdit.getText().toString())
                && !TextUtils.isEmpty(binding.regAddressEdit.getText().toString())
                && !TextUtils.isEmpty(binding.regBankEdit.getText().toString())
                && !TextUtils.isEmpty(binding.regAccountEdit.getText().toString())) {
            binding.auditButton.setEnabled(true);
        } else {
            binding.auditButton.setEnabled(false);
        }
    }

    /**
     * For the selected tab, enables next only when name, phone, area and detail are all non-empty
     * and protocolAgreed is true. For example, a complete tax form with the protocol unticked
     * stays disabled.
     */
    private void updateNextButton() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21626, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (taxInvoiceSelected) {
            if (!TextUtils.isEmpty(binding.taxReceiverName.getText().toString())
                    && !TextUtils.isEmpty(binding.taxReceiverPhone.getText().toString())
                    && !TextUtils.isEmpty(binding.taxAreaText.getText().toString())
                    && !TextUtils.isEmpty(binding.taxDetailAddress.getText().toString())
                    && protocolAgreed) {
                binding.nextButton.setEnabled(true);
            } else {
                binding.nextButton.setEnabled(false);
            }
        } else {
            if (!TextUtils.isEmpty(binding.normalReceiverName.getText().toString())
                    && !TextUtils.isEmpty(binding.normalReceiverPhone.getText().toString())
                    && !TextUtils.isEmpty(binding.normalAreaText.getText().toString())
                    && !TextUtils.isEmpty(binding.normalDetailAddress.getText().toString())
                    && protocolAgreed) {
                binding.nextButton.setEnabled(true);
            } else {
                binding.nextButton.setEnabled(false);
            }
        }
    }

    /**
     * InputFilter whose result replaces the text being inserted. Empty input is returned
     * unchanged, and otherwise spaces, carriage returns and line feeds are removed. For example,
     * pasting "12 34\n56" inserts "123456".
     */
    public static class WhitespaceFilter implements InputFilter {

        public static ChangeQuickRedirect patchRedirect;

        @Override
        public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src, new Integer(start), new Integer(end), dst, new Integer(dstart), new Integer(dend)}, this, patchRedirect, false, 21635, new Class[]{CharSequence.class, int.class, int.class, Spanned.class, int.class, int.class}, CharSequence.class);
            if (proxyResult.isSupported) {
                return (CharSequence) proxyResult.result;
            }
            // Returning an empty source as it is leaves the edit unchanged, for example when
            // deleting.
            if (TextUtils.isEmpty(src)) {
                return src;
            }

            String sourceText = src.toString();
            sourceText = sourceText.replaceAll(" ", "");
            sourceText = sourceText.replaceAll("\r", "");
            sourceText = sourceText.replaceAll("\n", "");
            sourceText = sourceText.replaceAll("\r\n", "");
            return sourceText;
        }
    }
}
