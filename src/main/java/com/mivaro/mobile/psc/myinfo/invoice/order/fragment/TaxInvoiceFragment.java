/*
 * Drives a tax invoice request form. The host passes a tax invoice response to setTaxInvoiceData,
 * which either fills a scroll view with the certified taxpayer details and prefilled recipient
 * fields or, when no certified record exists, loads a web page into the embedded web view instead.
 * The recipient region comes from an area picker dialog; its result is copied into
 * recipientsAddrInfo and shown as joined text. submit checks the four recipient fields and starts
 * the confirmation activity with the form values, the region codes, the order list and the
 * response data. Of the web view plugin callbacks, only the progress ones do anything: they drive
 * the progress bar through a handler.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.service.localtion.view.SelectAreaDialog2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.webview.customview.BusyWebView;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.custom.view.ptr.extras.PullToRefreshWebview;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCRecipientsAddrInfo;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;
import com.mivaro.mobile.psc.myinfo.invoice.order.input.InvoiceInputFilters;
import com.mivaro.mobile.psc.myinfo.invoice.order.ui.PSCAffirmOpenInvoiceActivity;
import com.mivaro.mobile.psc.myinfo.invoice.utils.InvoiceProtocolDialogs;
import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.mobile.ucwv.SNWebChromeClient;
import com.mivaro.mobile.ucwv.SNWebViewClient;
import com.uc.webview.export.DownloadListener;
import com.uc.webview.export.WebSettings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description：个人增值税发票、增值税发票填写页面
 */

public class TaxInvoiceFragment extends BaseFragment implements SNPluginInterface {

    // UI 元素
    private PullToRefreshWebview pullToRefreshWebView;
    // 页面数据展示
    private TextView taxNumberText;   //纳税人识别号
    private TextView invoiceTitleText;
    private TextView phoneText;   //电话号
    private TextView addressText;     //地址
    private TextView bankText;    //开户银行
    private TextView accountText;     //银行账户
    private EditText nameEdit;   //收件人姓名
    private EditText telephoneEdit;   //收件人手机号
    private EditText locationAreaEdit;   //收件人地区
    private EditText detailAddressEdit;
    private Button submitButton;
    private ScrollView dataScrollView;
    private LinearLayout webViewContainer;
    public BusyWebView webView;
    private ImageView noticeCheckBox;
    private TextView noticeText;
    private ProgressBar progressBar;

    /**
     * Customer type read once in onCreateView. "1" makes the recipient fields read-only and
     * selects the qualification page URL.
     */
    private String invoiceType;
    /**
     * Built in initWebView but loaded only by the uncertified branch of setTaxInvoiceData.
     */
    private String webUrl;
    private Context context;
    /**
     * Starts true, matching the enabled submit button. Each tap on the notice icon flips it, and
     * the button's enabled state follows.
     */
    private boolean agreed = true;
    /**
     * Set by setTaxInvoiceData; submit reads getData() from it when building the confirmation
     * intent.
     */
    private PSCTaxInvoiceResp taxInvoiceResp;
    /**
     * Reused for the region text and cleared on each refresh, so repeated picks do not pile up.
     */
    private StringBuffer addressBuffer = new StringBuffer();
    /**
     * Last address picked in the dialog; chooseLocation uses it to seed the next picker.
     */
    private PSCAddress selectedAddress;
    /**
     * Holds region names and codes from either the server response or the last pick, whichever
     * came last. submit sends its four codes.
     */
    private PSCRecipientsAddrInfo recipientsAddrInfo = new PSCRecipientsAddrInfo();
    /**
     * Taken from the host activity's intent and passed on to the confirmation activity unchanged.
     */
    private ArrayList<String> orderList;
    // 2: hide the progress bar, 3: show it
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs first, so any posted callback or handleMessage still executes
            // before the visibility switch.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 3:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    progressBar.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tax_invoice, container, false);
        context = getActivity();
        // Must be set before initViews, which branches on it and builds the web URL from it.
        invoiceType = getUserService().getCustomerType();
        // Null if the host intent has no such extra; it is passed along as-is either way.
        orderList = getActivity().getIntent().getStringArrayListExtra("orderList");
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        webViewContainer = (LinearLayout) view.findViewById(R.id.ll_web_view);
        progressBar = (ProgressBar) view.findViewById(R.id.tax_invoice_web_progressbar);
        pullToRefreshWebView = (PullToRefreshWebview) view.findViewById(R.id.tax_web_view);
        // Runs before the form views are bound; it only needs invoiceType, which onCreateView has
        // already set.
        initWebView();

        dataScrollView = (ScrollView) view.findViewById(R.id.sv_have_data);
        invoiceTitleText = (TextView) view.findViewById(R.id.edit_invoice_title_content);
        taxNumberText = (TextView) view.findViewById(R.id.tv_recognition_number);
        phoneText = (TextView) view.findViewById(R.id.tv_phone_number);
        addressText = (TextView) view.findViewById(R.id.tv_address);
        bankText = (TextView) view.findViewById(R.id.tv_bank);
        accountText = (TextView) view.findViewById(R.id.tv_account);
        nameEdit = (EditText) view.findViewById(R.id.et_name);
        telephoneEdit = (EditText) view.findViewById(R.id.et_telephone_number);
        locationAreaEdit = (EditText) view.findViewById(R.id.et_location_area);
        detailAddressEdit = (EditText) view.findViewById(R.id.et_detail_address);
        submitButton = (Button) view.findViewById(R.id.btn_tax_invoice);
        noticeCheckBox = (ImageView) view.findViewById(R.id.iv_invoice_notice);
        noticeText = (TextView) view.findViewById(R.id.tv_invoice_notice);

        InvoiceInputFilters.attachAlnumFilter(detailAddressEdit);
        InvoiceInputFilters.attachLetterFilter(nameEdit);
        noticeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsReporter.trackClick(StatisticsIds.TAX_INVOICE_NOTICE_CHECK);
                // The icon and the submit button's enabled state both follow this flag, so the
                // submit button is clickable only while agreed is true.
                agreed = !agreed;
                if (agreed) {
                    noticeCheckBox.setImageResource(R.mipmap.icon_selecting);
                    submitButton.setEnabled(true);
                } else {
                    noticeCheckBox.setImageResource(R.mipmap.icon_no_select);
                    submitButton.setEnabled(false);
                }
            }
        });

        noticeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceProtocolDialogs.showTaxProtocolDialog(context);
            }
        });

        // For customer type "1" the recipient fields can't take focus and the region field has no
        // click handler, so their values come only from setTaxInvoiceData. Other types open the
        // area picker on a region tap.
        if ("1".equals(invoiceType)) {
            makeUnfocusable(nameEdit);
            makeUnfocusable(telephoneEdit);
            makeUnfocusable(detailAddressEdit);
            locationAreaEdit.setOnClickListener(null);
        } else {
            StatisticsReporter.trackClick(StatisticsIds.TAX_INVOICE_LOCATION_AREA);
            locationAreaEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseLocation();
                }
            });
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsReporter.trackClick(StatisticsIds.TAX_INVOICE_SUBMIT);
                submit();
            }
        });

        nameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsReporter.trackClick(StatisticsIds.TAX_INVOICE_NAME);
            }
        });

        telephoneEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsReporter.trackClick(StatisticsIds.TAX_INVOICE_PHONE);
            }
        });

        detailAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsReporter.trackClick(StatisticsIds.TAX_INVOICE_DETAIL_ADDRESS);
            }
        });


    }

    /**
     * Turning off focus in both normal and touch mode stops taps from opening the keyboard. Text
     * can still be set from code.
     */
    private void makeUnfocusable(EditText editText) {
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * With a previous pick, asks the location service to fill in its codes and opens the picker
     * with the returned address, falling back to the old one when the callback gives null. With no
     * previous pick, the picker opens empty.
     */
    public void chooseLocation() {
        if (addressBuffer == null) {
            addressBuffer = new StringBuffer();
        }
        if (selectedAddress != null) {
            getLocationService().fillAddressCodes(selectedAddress, new AddressManager.AddressCallback() {
                @Override
                public void onAddress(PSCAddress address) {
                    if (address != null) {
                        showAddressPicker(address);
                    } else {
                        showAddressPicker(selectedAddress);
                    }
                }
            });
        } else {
            showAddressPicker((PSCAddress) null);
        }
    }

    /**
     * Area type 3 and select-from-start are passed to the dialog builder. The picked address
     * becomes selectedAddress and is copied into the form.
     */
    private void showAddressPicker(PSCAddress initAddr) {
        SelectAreaDialog2.SelectAreaDialogBuilder builder = new SelectAreaDialog2.SelectAreaDialogBuilder();
        builder.setAddress(initAddr);
        builder.setAreaType(3);
        builder.setSelectFromStart(true);
        builder.setAddressListener(new SelectAreaDialog2.OnAddressPickedListener() {
            @Override
            public void onAddressPicked(PSCAddress address2) {
                selectedAddress = address2;
                fillAddress(selectedAddress);
            }
        });
        // The dialog is shown on the activity's framework fragment manager, not a child manager of
        // this fragment.
        builder.show(getActivity().getFragmentManager());
    }


    /**
     * Copies the picked names and codes into recipientsAddrInfo, overwriting any server values.
     * The district code is derived by GeneralUtils.compileDistrictAddress rather than read from
     * the address.
     */
    private void fillAddress(PSCAddress selectedAddress) {
        recipientsAddrInfo.setCityName(selectedAddress.getCityName());
        recipientsAddrInfo.setCityCode(selectedAddress.getCityCode());
        recipientsAddrInfo.setDistrictName(selectedAddress.getDistrictName());
        recipientsAddrInfo.setDistrictCode(GeneralUtils.compileDistrictAddress(selectedAddress));
        recipientsAddrInfo.setProvName(selectedAddress.getProvinceName());
        recipientsAddrInfo.setProvCode(selectedAddress.getProvCode());
        recipientsAddrInfo.setTownName(selectedAddress.getTownName());
        recipientsAddrInfo.setTownCode(selectedAddress.getTownCode());
        refreshAddressText();
    }

    /**
     * Rebuilds the region text from scratch: null parts are skipped and no separators are added.
     * For example, province "A", city null, district "C" and town "D" give "ACD". An all-null
     * record sets empty text.
     */
    private void refreshAddressText() {
        if (recipientsAddrInfo != null) {
            addressBuffer.setLength(0);
            if (recipientsAddrInfo.getProvName() != null) {
                addressBuffer.append(recipientsAddrInfo.getProvName());
            }

            if (recipientsAddrInfo.getCityName() != null) {
                addressBuffer.append(recipientsAddrInfo.getCityName());
            }

            if (recipientsAddrInfo.getDistrictName() != null) {
                addressBuffer.append(recipientsAddrInfo.getDistrictName());
            }

            if (recipientsAddrInfo.getTownName() != null) {
                addressBuffer.append(recipientsAddrInfo.getTownName());
            }

            locationAreaEdit.setText(addressBuffer);
        }
    }

    /**
     * Pull-to-refresh is switched off, plugin callbacks go to this fragment and JavaScript is
     * enabled. The URL is only chosen here, not loaded.
     */
    private void initWebView() {
        pullToRefreshWebView.setPullRefreshEnabled(false);
        webView = (BusyWebView) pullToRefreshWebView.getRefreshableView();
        webView.setPluginInterface(this);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBlockNetworkImage(false);
        webSetting.setBuiltInZoomControls(true);
        webView.setDownloadListener(new DownloadListener() {

            // Downloads go to another app through ACTION_VIEW; when no app can handle the URI, the
            // exception is printed and nothing opens.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads go to another app through ACTION_VIEW; with no app for the URI nothing
                // opens.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        // For type "1" this gives BASE_URL + "wap/vatQualification1_app.do". Any other value,
        // including null, gives the personal VAT page, because "1".equals is null-safe.
        webUrl = AppConfig.BASE_URL + ("1".equals(invoiceType) ? "wap/vatQualification1_app.do" : "wap/personalVat1.do");
        webView.setWebViewClient(new SNWebViewClient(context, webView));
        webView.setWebChromeClient(new SNWebChromeClient(context, webView));
    }

    private void submit() {
        // Fast repeat taps are ignored. The fields are then checked in order; the first empty one
        // shows its hint and stops the submit. Only emptiness is checked, not format.
        if (!TimesUtils.isFastDoubleClick()) {
            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                SuningToast.showMessage(context, R.string.oi_name_input_hint);
            } else if (TextUtils.isEmpty(telephoneEdit.getText().toString())) {
                SuningToast.showMessage(context, R.string.input_phone_number_hint);
            } else if (TextUtils.isEmpty(locationAreaEdit.getText().toString())) {
                SuningToast.showMessage(context, R.string.input_address_hint);
            } else if (TextUtils.isEmpty(detailAddressEdit.getText().toString())) {
                SuningToast.showMessage(context, R.string.input_detail_address_hint);
            } else {
                Intent intent = new Intent(context, PSCAffirmOpenInvoiceActivity.class);
                intent.putExtra("invoiceType", "1");
                intent.putExtra("taxInvoiceInfo", taxInvoiceResp.getData());
                intent.putStringArrayListExtra("orderList", orderList);
                intent.putExtra("name", nameEdit.getText().toString());
                intent.putExtra("phone", telephoneEdit.getText().toString());
                intent.putExtra("address", locationAreaEdit.getText().toString());
                intent.putExtra("detailAddress", detailAddressEdit.getText().toString());
                // Region codes come from recipientsAddrInfo, so they reflect the server data or
                // the latest pick, and are null if neither has filled them.
                intent.putExtra("provCode", recipientsAddrInfo.getProvCode());
                intent.putExtra("cityCode", recipientsAddrInfo.getCityCode());
                intent.putExtra("districtCode", recipientsAddrInfo.getDistrictCode());
                intent.putExtra("townCode", recipientsAddrInfo.getTownCode());
                startActivity(intent);
            }
        }
    }

    /**
     * Only swaps which container is visible; it does not load the URL.
     */
    public void showWebView() {
        dataScrollView.setVisibility(View.GONE);
        webViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the response, then switches views on the certification flag. If getData() is null,
     * nothing else changes.
     */
    public void setTaxInvoiceData(PSCTaxInvoiceResp taxInvoiceInfo) {
        this.taxInvoiceResp = taxInvoiceInfo;
        PSCTaxInvoiceResp.TaxInvoiceInfo taxResp = taxInvoiceInfo.getData();
        if (GeneralUtils.isNotNull(taxResp)) {
            if (taxResp.isHasCertifiedAddTax()) {
                dataScrollView.setVisibility(View.VISIBLE);
                webViewContainer.setVisibility(View.GONE);
                if (taxResp.getInvoiceTitle() != null) {
                    invoiceTitleText.setText(taxResp.getInvoiceTitle());
                }
                if (taxResp.getTaxNo() != null) {
                    taxNumberText.setText(taxResp.getTaxNo());
                }
                if (taxResp.getRegTel() != null) {
                    phoneText.setText(taxResp.getRegTel());
                }
                if (taxResp.getRegAdd() != null) {
                    addressText.setText(taxResp.getRegAdd());
                }
                if (taxResp.getRegBank() != null) {
                    bankText.setText(taxResp.getRegBank());
                }
                if (taxResp.getRegAccount() != null) {
                    // The account number is shown through formatWithSpaces rather than as
                    // received.
                    accountText.setText(InvoiceProtocolDialogs.formatWithSpaces(taxResp.getRegAccount()));
                }
                if (taxResp.getReceiveName() != null) {
                    nameEdit.setText(taxResp.getReceiveName());
                }
                if (taxResp.getReceiveTel() != null) {
                    telephoneEdit.setText(taxResp.getReceiveTel());
                }
                if (taxResp.getDistrict() != null) {
                    // This district text is replaced below, because refreshAddressText always sets
                    // the region field to the joined names from recipientsAddrInfo.
                    locationAreaEdit.setText(taxResp.getDistrict());
                }
                if (taxResp.getReceiveAddr() != null) {
                    detailAddressEdit.setText(taxResp.getReceiveAddr());
                }
                // Server values are copied as they are, nulls included, replacing any earlier pick
                // before the region text is rebuilt.
                recipientsAddrInfo.setCityName(taxResp.getCityName());
                recipientsAddrInfo.setCityCode(taxResp.getCityCode());
                recipientsAddrInfo.setDistrictName(taxResp.getDistrictName());
                recipientsAddrInfo.setDistrictCode(taxResp.getDistrictCode());
                recipientsAddrInfo.setProvName(taxResp.getProvName());
                recipientsAddrInfo.setProvCode(taxResp.getProvCode());
                recipientsAddrInfo.setTownName(taxResp.getTownName());
                recipientsAddrInfo.setTownCode(taxResp.getTownCode());
                refreshAddressText();
            } else {
                // Without a certified record, the web page for this customer type is loaded and
                // shown in place of the form.
                webView.loadUrlIns(webUrl);
                webViewContainer.setVisibility(View.VISIBLE);
                dataScrollView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Title, menu, share, shortcut and smarket callbacks from the web view are left empty here, so
     * the page's requests for them have no effect.
     */
    @Override
    public void showTitle(String s) {

    }

    @Override
    public void showTitleFromJsonStr(JSONObject jsonObject) {

    }

    /**
     * Returning false here, as in isShortCut, answers the web view's query with a fixed no.
     */
    @Override
    public boolean isNotClose() {
        return false;
    }

    @Override
    public void finishSelf() {

    }

    @Override
    public boolean isShortCut() {
        return false;
    }

    @Override
    public void setIsShotCut(boolean b) {

    }

    @Override
    public void enablePullRefresh(boolean b) {

    }

    @Override
    public void setShareInfoStr(String s) {

    }

    /**
     * Returns no page title of its own.
     */
    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void enableTitleShow(boolean b) {

    }

    @Override
    public void setMenuButtonList(JSONArray jsonArray) {

    }

    /**
     * Returning false leaves the back key unconsumed by this fragment.
     */
    @Override
    public boolean onWebviewBackKeyPressed() {
        return false;
    }

    /**
     * Sets the bar's progress and posts a hide once it reaches 80. For example, 50 only updates
     * the bar, while 85 updates it and then hides it. The null check skips calls that arrive
     * before the bar is bound.
     */
    @Override
    public void setLoadingProgress(int i) {
        if (progressBar != null) {
            progressBar.setProgress(i);
            if (i >= 80)
                handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void callCustomBlock(String s) {

    }

    @Override
    public void hideLoadingProgress() {
        // Posts code 2 so the handler hides the bar.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void showLoadingProgress() {
        // Posts code 3 so the handler shows the bar again.
        handler.sendEmptyMessage(3);
    }

    @Override
    public void setSmarketFlag(boolean b) {

    }

    @Override
    public void setSATitle(String s) {

    }

    @Override
    public String getPagerStatistics() {
        // Returns a fixed page name used for statistics.
        return "发票信息页-增值税发票_127";
    }

}
