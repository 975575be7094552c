/*
 * Shows a VAT invoice screen in one of two modes: a native form with the certified invoice details
 * and recipient fields, or an embedded web page. onCreateView reads the customer type and order
 * list, and initViews wires the widgets; initWebView then configures the web view and picks its
 * URL by customer type. The public bindInvoiceData, which this class never calls itself, chooses
 * the mode from isHasCertifiedAddTax and fills the form. Address picking flows selectAddress →
 * showAddressPicker → fillAddress → refreshAddressText through the shared recipientAddrInfo, which
 * submitInvoiceInfo reads when it builds the confirmation intent. Web loading callbacks reach the
 * progress bar through uiHandler.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.service.localtion.AddressManager2;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.service.localtion.view.SelectAreaDialog;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.TimesUtils;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCRecipientsAddrInfo;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;
import com.mivaro.mobile.lsy.sales.invoice.order.input.EditTextFilter;
import com.mivaro.mobile.lsy.sales.invoice.order.ui.PSCAffirmOpenInvoiceActivity;
import com.mivaro.mobile.lsy.sales.rebate.util.RebateDialogs;
import com.mivaro.mobile.psc.myinfo.invoice.protocol.InvoiceProtocolDialogs;
import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.mobile.ucwv.SNWebChromeClient;
import com.mivaro.mobile.ucwv.SNWebViewClient;
import com.mivaro.mobile.ucwv.ui.BusyWebView;
import com.mivaro.mobile.ucwv.view.ptr.PullToRefreshWebview;
import com.uc.webview.export.DownloadListener;
import com.uc.webview.export.WebSettings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 增值税发票页面
 */

public class TaxInvoiceFragment extends BaseFragment implements SNPluginInterface {
    private PullToRefreshWebview pullWebView;
    public BusyWebView webView;
    private ProgressBar webProgressBar;
    private LinearLayout webViewContainer;
    private ScrollView contentScrollView;

    //控件，按钮
    private TextView invoiceTitleText;
    private TextView taxNoText;
    private TextView phoneText;
    private TextView addressText;
    private TextView bankText;
    private TextView accountText;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText areaEdit;
    private EditText detailAddressEdit;
    private Button submitButton;
    private ImageView noticeIcon;
    private TextView noticeText;

    /**
     * Last response passed to bindInvoiceData; submitInvoiceInfo reads its data, so a submit needs
     * a bind first.
     */
    private PSCTaxInvoiceResp taxInvoiceResp;

    //成员变量
    private Context context;
    private String webUrl;
    /**
     * Starts true, so submit is enabled until the notice icon is tapped; each tap flips it and the
     * button's enabled state together.
     */
    private boolean agreeChecked = true;//增票协议选中状态
    private String invoiceType;
    private ArrayList<String> orderList;
    /**
     * Last area chosen in the picker, used to pre-position the next picker; bindInvoiceData does
     * not set it, so the first picker opened after a bind starts empty.
     */
    private PSCAddress selectedAddress;
    /**
     * Reused for every address rebuild; refreshAddressText clears it before appending.
     */
    private StringBuffer addressBuffer = new StringBuffer();
    /**
     * Holds the recipient's region names and codes from either bindInvoiceData or the picker;
     * submit sends its codes, which stay null if neither has run.
     */
    private PSCRecipientsAddrInfo recipientAddrInfo = new PSCRecipientsAddrInfo();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.lsy_sales_fragment_tax_invoice, container, false);

        context = getActivity();
        // invoiceType must be set before initViews, because both the field locking in initViews
        // and the URL choice in initWebView branch on it.
        invoiceType = getUserService().getCustomerType();
        // The order list comes from the hosting activity's intent and is forwarded unchanged on
        // submit.
        orderList = getActivity().getIntent().getStringArrayListExtra("orderList");

        initViews(contentView);
        return contentView;
    }

    /**
     * 控件初始化
     *
     * @param contentView
     */
    private void initViews(View contentView) {
        webViewContainer = (LinearLayout) contentView.findViewById(R.id.ll_web_view);
        webProgressBar = (ProgressBar) contentView.findViewById(R.id.tax_invoice_web_progressbar);
        pullWebView = (PullToRefreshWebview) contentView.findViewById(R.id.tax_web_view);
        // Runs before the form widgets are looked up; it needs only the web views and invoiceType.
        initWebView();

        contentScrollView = (ScrollView) contentView.findViewById(R.id.sv_have_data);
        invoiceTitleText = (TextView) contentView.findViewById(R.id.edit_invoice_title_content);
        taxNoText = (TextView) contentView.findViewById(R.id.tv_recognition_number);
        phoneText = (TextView) contentView.findViewById(R.id.tv_phone_number);
        addressText = (TextView) contentView.findViewById(R.id.tv_address);
        bankText = (TextView) contentView.findViewById(R.id.tv_bank);
        accountText = (TextView) contentView.findViewById(R.id.tv_account);
        nameEdit = (EditText) contentView.findViewById(R.id.et_name);
        phoneEdit = (EditText) contentView.findViewById(R.id.et_telephone_number);
        areaEdit = (EditText) contentView.findViewById(R.id.et_location_area);
        detailAddressEdit = (EditText) contentView.findViewById(R.id.et_detail_address);
        submitButton = (Button) contentView.findViewById(R.id.btn_tax_invoice);
        noticeIcon = (ImageView) contentView.findViewById(R.id.iv_invoice_notice);
        noticeText = (TextView) contentView.findViewById(R.id.tv_invoice_notice);

        // Input filters restrict what can be typed into the detail address and the name fields.
        EditTextFilter.bindAlnumFilter(detailAddressEdit);
        EditTextFilter.bindLetterFilter(nameEdit);

        noticeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.clickEventByName(PageTrackIds.TAX_INVOICE_NOTICE_CHECK);
                // The toggle drives the button directly, so a visible unchecked icon always means
                // a disabled submit button.
                agreeChecked = !agreeChecked;
                if (agreeChecked) {
                    noticeIcon.setImageResource(R.mipmap.lsy_sales_icon_selecting);
                    submitButton.setEnabled(true);
                } else {
                    noticeIcon.setImageResource(R.mipmap.lsy_sales_icon_no_select);
                    submitButton.setEnabled(false);
                }
            }
        });
        noticeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RebateDialogs.showInvoiceProtocolDialog(context);
            }
        });
        // For type "1" the recipient fields cannot take focus and the area field has no click
        // handler, so those values come only from bindInvoiceData. Any other type gets an area
        // picker on tap.
        if ("1".equals(invoiceType)) {
            disableFocus(nameEdit);
            disableFocus(phoneEdit);
            disableFocus(detailAddressEdit);
            areaEdit.setOnClickListener(null);
        } else {
            StatisticsHelper.clickEventByName(PageTrackIds.TAX_INVOICE_AREA_SELECT);
            areaEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAddress();
                }
            });
        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.clickEventByName(PageTrackIds.TAX_INVOICE_SUBMIT);
                submitInvoiceInfo();
            }
        });
        nameEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.clickEventByName(PageTrackIds.TAX_INVOICE_RECEIVER_NAME);
            }
        });
        phoneEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.clickEventByName(PageTrackIds.TAX_INVOICE_RECEIVER_PHONE);
            }
        });
        detailAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.clickEventByName(PageTrackIds.TAX_INVOICE_DETAIL_ADDRESS);
            }
        });
    }

    /**
     * disable EditText
     *
     * @param editText
     */
    private void disableFocus(EditText editText) {
        // Clearing both focus flags keeps touch from focusing the field, so no keyboard opens;
        // text set in code still shows.
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * 选择收货区域
     */
    public void selectAddress() {
        // Lazily recreates the buffer if it is null; the field is initialised at declaration, so
        // this is a guard only.
        if (addressBuffer == null) {
            addressBuffer = new StringBuffer();
        }
        if (selectedAddress != null) {
            // With a previous choice, the location service resolves it first; if resolution yields
            // null the raw previous choice is used, so the picker always opens. With no previous
            // choice the picker opens empty.
            getBaseActivity().getPSCLocationService().resolveAddress(selectedAddress, new AddressManager2.AddressCallback() {
                @Override
                public void onAddressResolved(PSCAddress psaAddress) {
                    if (psaAddress != null) {
                        showAddressPicker(psaAddress);
                    } else {
                        showAddressPicker(selectedAddress);
                    }
                }
            });
        } else {
            showAddressPicker((PSCAddress) null);
        }
    }

    private void showAddressPicker(PSCAddress suningAddress) {
        SelectAreaDialog.Builder builder = new SelectAreaDialog.Builder();
        // Seeds the dialog with the starting area (may be null). The area type and start flag are
        // passed to the dialog as given.
        builder.setSnAddress(suningAddress);
        builder.setAreaType(3);
        builder.setSelectFromStart(true);
        builder.setSelectListener(new SelectAreaDialog.SelectListener() {
            @Override
            public void onAddressSelected(PSCAddress address) {
                // Stores the choice so the next selectAddress can start from it, then copies it
                // into recipientAddrInfo.
                selectedAddress = address;
                fillAddress(selectedAddress);
            }
        });
        builder.show(getActivity().getFragmentManager());
    }

    /**
     * 选择地址后填充收货地址
     *
     * @param suningAddress
     */
    private void fillAddress(final PSCAddress suningAddress) {
        recipientAddrInfo.setCityName(suningAddress.getCityName());
        recipientAddrInfo.setCityCode(suningAddress.getCityCode());
        recipientAddrInfo.setDistrictName(suningAddress.getDistrictName());
        // The district code is derived by GeneralUtils.compileDistrictAddress from the whole
        // address rather than taken from its district code getter.
        recipientAddrInfo.setDistrictCode(GeneralUtils.compileDistrictAddress(suningAddress));
        recipientAddrInfo.setProvName(suningAddress.getProvinceName());
        recipientAddrInfo.setProvCode(suningAddress.getProvCode());
        recipientAddrInfo.setTownName(suningAddress.getTownName());
        recipientAddrInfo.setTownCode(suningAddress.getTownCode());

        // Only the names feed the visible text; the codes are kept for submit.
        refreshAddressText();
    }

    private void refreshAddressText() {
        if (recipientAddrInfo != null) {
            // Clearing first keeps repeated picks from piling up. Non-null names are joined with
            // no separator: province "A", city "B", district null, town "D" gives "ABD"; all null
            // gives an empty field.
            addressBuffer.setLength(0);
            if (recipientAddrInfo.getProvName() != null) {
                addressBuffer.append(recipientAddrInfo.getProvName());
            }
            if (recipientAddrInfo.getCityName() != null) {
                addressBuffer.append(recipientAddrInfo.getCityName());
            }
            if (recipientAddrInfo.getDistrictName() != null) {
                addressBuffer.append(recipientAddrInfo.getDistrictName());
            }
            if (recipientAddrInfo.getTownName() != null) {
                addressBuffer.append(recipientAddrInfo.getTownName());
            }
            areaEdit.setText(addressBuffer);
        }
    }

    private void initWebView() {
        pullWebView.setPullRefreshEnabled(false);
        // The pull wrapper has refresh turned off and serves only as the holder of the real web
        // view; registering this fragment as plugin interface routes the page's progress and title
        // calls here.
        webView = pullWebView.getContentView();
        webView.setPluginInterface(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBuiltInZoomControls(true);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads started by the page are passed to any app that can view the URL; if
                // none exists the exception is only logged and nothing is shown.
                Uri downloadFileUri = Uri.parse(url);
                Intent intentFileDownload = new Intent(Intent.ACTION_VIEW, downloadFileUri);
                try {
                    startActivity(intentFileDownload);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Only chosen here; the page is loaded in bindInvoiceData when the data is not certified.
        webUrl = "1".equals(invoiceType) ? UrlConfig.BASE_URL + "wap/vatQualification1_app.do" : UrlConfig.BASE_URL + "wap/personalVat1.do";
        webView.setWebViewClient(new SNWebViewClient(context, webView));
        webView.setWebChromeClient(new SNWebChromeClient(context, webView));
    }

    /**
     * 提交开票信息
     */
    private void submitInvoiceInfo() {
        // Double taps inside the utility's time window are ignored. Fields are checked in
        // on-screen order, and only the first empty one gets a toast; nothing is sent until all
        // four have text.
        if (!TimesUtils.isFastDoubleClick()) {
            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                SuningToast.showMessage(context, R.string.lsy_sales_oi_name_input_hint);
            } else if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                SuningToast.showMessage(context, R.string.lsy_sales_input_phone_number_hint);
            } else if (TextUtils.isEmpty(areaEdit.getText().toString())) {
                SuningToast.showMessage(context, R.string.lsy_sales_input_address_hint);
            } else if (TextUtils.isEmpty(detailAddressEdit.getText().toString())) {
                SuningToast.showMessage(context, R.string.lsy_sales_input_detail_address_hint);
            } else {
                Intent affrimIntent = new Intent(context, PSCAffirmOpenInvoiceActivity.class);
                // The type extra is always "1", independent of the customer type field.
                affrimIntent.putExtra("invoiceType", "1");
                // Dereferences taxInvoiceResp, which is only assigned in bindInvoiceData.
                affrimIntent.putExtra("taxInvoiceInfo", taxInvoiceResp.getData());
                affrimIntent.putStringArrayListExtra("orderList", orderList);
                affrimIntent.putExtra("name", nameEdit.getText().toString());
                affrimIntent.putExtra("phone", phoneEdit.getText().toString());
                affrimIntent.putExtra("address", areaEdit.getText().toString());
                affrimIntent.putExtra("detailAddress", detailAddressEdit.getText().toString());
                // Region codes come from recipientAddrInfo, while the address text is whatever the
                // area field shows, so the two match only when set by the picker or by a bind.
                affrimIntent.putExtra("provCode", recipientAddrInfo.getProvCode());
                affrimIntent.putExtra("cityCode", recipientAddrInfo.getCityCode());
                affrimIntent.putExtra("districtCode", recipientAddrInfo.getDistrictCode());
                affrimIntent.putExtra("townCode", recipientAddrInfo.getTownCode());
                startActivity(affrimIntent);
            }
        }
    }

    /**
     * Switches to web mode without loading a URL; whatever the web view already holds is shown.
     */
    public void showWebContainer() {
        contentScrollView.setVisibility(View.GONE);
        webViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定增值税信息
     *
     * @param taxInvoiceResp
     */
    public void bindInvoiceData(PSCTaxInvoiceResp taxInvoiceResp) {
        this.taxInvoiceResp = taxInvoiceResp;
        // If the response has no data, neither container's visibility changes and the form stays
        // as it was.
        PSCTaxInvoiceResp.TaxInvoiceInfo taxInvoiceInfo = taxInvoiceResp.getData();
        if (GeneralUtils.isNotNull(taxInvoiceInfo)) {
            if (taxInvoiceInfo.isHasCertifiedAddTax()) {
                contentScrollView.setVisibility(View.VISIBLE);
                webViewContainer.setVisibility(View.GONE);
                // Each field is written only when its value is non-null, so a missing value leaves
                // earlier text in place.
                if (taxInvoiceInfo.getInvoiceTitle() != null) {
                    invoiceTitleText.setText(taxInvoiceInfo.getInvoiceTitle());
                }
                if (taxInvoiceInfo.getTaxNo() != null) {
                    taxNoText.setText(taxInvoiceInfo.getTaxNo());
                }
                if (taxInvoiceInfo.getRegTel() != null) {
                    phoneText.setText(taxInvoiceInfo.getRegTel());
                }
                if (taxInvoiceInfo.getRegAdd() != null) {
                    addressText.setText(taxInvoiceInfo.getRegAdd());
                }
                if (taxInvoiceInfo.getRegBank() != null) {
                    bankText.setText(taxInvoiceInfo.getRegBank());
                }
                if (taxInvoiceInfo.getRegAccount() != null) {
                    // The account number is passed through InvoiceProtocolDialogs.insertSpaces before
                    // display; the other fields are shown as received.
                    accountText.setText(InvoiceProtocolDialogs.insertSpaces(taxInvoiceInfo.getRegAccount()));
                }
                if (taxInvoiceInfo.getReceiveName() != null) {
                    nameEdit.setText(taxInvoiceInfo.getReceiveName());
                }
                if (taxInvoiceInfo.getReceiveTel() != null) {
                    phoneEdit.setText(taxInvoiceInfo.getReceiveTel());
                }
                if (taxInvoiceInfo.getDistrict() != null) {
                    // This text is replaced almost at once by refreshAddressText below, which
                    // rebuilds the field from the region names; with all names null the field ends
                    // empty.
                    areaEdit.setText(taxInvoiceInfo.getDistrict());
                }
                if (taxInvoiceInfo.getReceiveAddr() != null) {
                    detailAddressEdit.setText(taxInvoiceInfo.getReceiveAddr());
                }
                recipientAddrInfo.setCityName(taxInvoiceInfo.getCityName());
                recipientAddrInfo.setCityCode(taxInvoiceInfo.getCityCode());
                recipientAddrInfo.setDistrictName(taxInvoiceInfo.getDistrictName());
                recipientAddrInfo.setDistrictCode(taxInvoiceInfo.getDistrictCode());
                recipientAddrInfo.setProvName(taxInvoiceInfo.getProvName());
                recipientAddrInfo.setProvCode(taxInvoiceInfo.getProvCode());
                recipientAddrInfo.setTownName(taxInvoiceInfo.getTownName());
                recipientAddrInfo.setTownCode(taxInvoiceInfo.getTownCode());

                // Runs after the names are copied so the area field reflects recipientAddrInfo,
                // keeping it in step with the codes sent on submit.
                refreshAddressText();
            } else {
                // Not certified: the form is hidden and the qualification page for this customer
                // type is loaded instead.
                webView.loadUrlIns(webUrl);
                webViewContainer.setVisibility(View.VISIBLE);
                contentScrollView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setLoadingProgress(int progress) {
        if (webProgressBar != null) {
            webProgressBar.setProgress(progress);
            // The bar is hidden once progress reaches 80, before the page is done; 50 only updates
            // the bar, while 85 also queues a hide.
            if (progress >= 80) {
                uiHandler.sendEmptyMessage(MSG_WEB_HIDE_LOADING);
            }
        }
    }

    @Override
    public void hideLoadingProgress() {
        // Visibility changes go through uiHandler, so they run on the thread whose looper the
        // handler was built on, the one that created the fragment.
        uiHandler.sendEmptyMessage(MSG_WEB_HIDE_LOADING);
    }

    @Override
    public void showLoadingProgress() {
        uiHandler.sendEmptyMessage(MSG_WEB_SHOW_LOADING);
    }

    /**
     * 显示或隐藏网页加载进度条
     */
    private static final int MSG_WEB_HIDE_LOADING = 2;
    private static final int MSG_WEB_SHOW_LOADING = 3;

    private Handler uiHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // Super runs first, so the default handling happens before the bar's visibility is
            // changed.
            super.dispatchMessage(msg);

            switch (msg.what) {
                case MSG_WEB_HIDE_LOADING:
                    webProgressBar.setVisibility(View.GONE);
                    break;
                case MSG_WEB_SHOW_LOADING:
                    webProgressBar.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public String getPagerStatistics() {
        // Fixed page name reported to statistics for this screen.
        return "发票信息页-增值税发票_127";
    }

    @Override
    public String getPageTitle() {
        // No title is supplied to the web container.
        return null;
    }

    /**
     * The methods below answer the web page's requests for menus, titles, sharing, closing and
     * refresh; here they do nothing, and each boolean query returns false.
     */
    @Override
    public void setMenuButtonList(JSONArray menuButtons) {

    }

    @Override
    public void showTitle(String s) {

    }

    @Override
    public void showTitleFromJsonStr(JSONObject titleJson) {

    }

    @Override
    public void finishSelf() {

    }

    @Override
    public void callCustomBlock(String s) {

    }

    @Override
    public boolean isShortCut() {
        return false;
    }

    @Override
    public void setIsShotCut(boolean b) {

    }

    @Override
    public boolean isNotClose() {
        return false;
    }

    @Override
    public boolean onWebviewBackKeyPressed() {
        return false;
    }

    @Override
    public void setSATitle(String s) {

    }

    @Override
    public void setShareInfoStr(String s) {

    }

    @Override
    public void setSmarketFlag(boolean b) {

    }

    @Override
    public void enableTitleShow(boolean b) {

    }

    @Override
    public void enablePullRefresh(boolean b) {

    }
}
