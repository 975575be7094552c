/*
 * Shows the invoice-request screen, with two pages held in a pager: common invoice and tax
 * invoice. Two tab views switch between the pages. Requests go out through an
 * InvoiceInfoPresenter, which is built with this activity as its view, and each result callback
 * hands its data to the matching page fragment. The apply button opens a protocol dialog, chosen
 * by the page on show. Activity results go to the tax page's web view; file-picker results are
 * turned into a Uri and handed to the page's pending file callback.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.lsy.sales.common.utils.TimesUtils;
import com.mivaro.mobile.lsy.sales.invoice.order.adapter.InvoicePagerAdapter;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCCommonInvoiceResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;
import com.mivaro.mobile.lsy.sales.invoice.order.common.CommonInvoiceFragment;
import com.mivaro.mobile.lsy.sales.invoice.order.common.TaxInvoiceFragment;
import com.mivaro.mobile.psc.myinfo.invoice.order.custom.InvoiceViewPager;
import com.mivaro.mobile.lsy.sales.invoice.order.presenter.InvoiceInfoPresenter;
import com.mivaro.mobile.lsy.sales.invoice.order.view.InvoiceInfoView;
import com.mivaro.mobile.psc.myinfo.invoice.protocol.InvoiceProtocolDialogs;

import java.io.File;
import java.util.ArrayList;

/**
 * 我的Record----我要开票
 *
 */
public class PSCOpenInvoiceActivity extends SuningLsyBaseActivity
        implements View.OnClickListener, InvoiceInfoView {

    /**
     * Robust patch redirect. Each method first runs a PatchProxy check, and if an installed patch
     * handles the call, the method returns at once or returns the patch's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**申请开票按钮*/
    private TextView enterButton;
    /**标题*/
    private TextView titleView;
    /**返回按钮*/
    private ImageView backView;

    private TextView commonInvoiceTab;
    private TextView taxInvoiceTab;

    /**
     * Page 0 holds the common fragment and page 1 the tax fragment, in the order they are added in
     * initPagerAdapter.
     */
    private InvoiceViewPager invoicePager;
    /**
     * Both fragments are created in initPagerAdapter, so they are null until initViews has run;
     * onActivityResult checks taxFragment for this reason.
     */
    private CommonInvoiceFragment commonFragment;
    private TaxInvoiceFragment taxFragment;
    /**
     * Passed as it stands to each common-invoice request.
     */
    private String invoiceSn;

    @Override
    public BasePresenter createPresenter() {
        // The handlers here cast the inherited presenter field to InvoiceInfoPresenter, so this
        // must return that type.
        return initPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21552, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_open_invoice, R.color.pub_color_FFFFFF);
        requestInvoice();
        initViews();
        // Must come after initViews, which looks up titleView; before that the field is still
        // null.
        titleView.setText(R.string.lsy_sales_open_invoice);  //添加标题文字
    }

    /**
     * 请求普通发票数据
     */
    private void requestInvoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21553, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((InvoiceInfoPresenter) presenter).requestCommonInvoice(invoiceSn);
    }

    /**
     * 创建Presenter
     */
    public InvoiceInfoPresenter initPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21554, new Class[0], InvoiceInfoPresenter.class);
        if (proxyResult.isSupported) {
            return (InvoiceInfoPresenter) proxyResult.result;
        }
        // The presenter gets this activity as its view, so its results arrive at the
        // InvoiceInfoView callbacks below.
        return new InvoiceInfoPresenter(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21555, new Class[0], Void.TYPE).isSupported) {
            enterButton = (TextView)findViewById(R.id.btn_enter);
            titleView = (TextView)findViewById(R.id.tv_title_invoice);//标题
            backView = (ImageView)findViewById(R.id.iv_back); //返回按钮
            commonInvoiceTab = (TextView) findViewById(R.id.tv_common_invoice);
            taxInvoiceTab = (TextView) findViewById(R.id.tv_tax_invoice);
            invoicePager = (InvoiceViewPager) findViewById(R.id.vp_open_invoice);
            invoicePager.setLocked(true);
            // The pages are put into the adapter before the tabs select page 0.
            initPagerAdapter();
            enterButton.setOnClickListener(this);
            backView.setOnClickListener(this);
            commonInvoiceTab.setOnClickListener(this);
            taxInvoiceTab.setOnClickListener(this);
            // Styles the common tab as selected, shows page 0 and sends a common-invoice request.
            selectCommonTab();
            invoicePager.setCurrentItem(0);
        }
    }

    /**
     * 初始化PageAdapter
     */
    private void initPagerAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // List order fixes the page indices that onClick relies on: 0 is the common page, 1 the
        // tax page.
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();
        commonFragment = new CommonInvoiceFragment();
        taxFragment = new TaxInvoiceFragment();
        fragmentList.add(commonFragment);
        fragmentList.add(taxFragment);
        InvoicePagerAdapter pagerAdapter = new InvoicePagerAdapter(getFragmentManager(), fragmentList);
        invoicePager.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21557, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if(v.getId() == R.id.iv_back){ //点击返回按钮
            StatisticsHelper.clickEventByName(PageTrackIds.openInvoiceBack);
            finish();
        } else if(v.getId() == R.id.btn_enter){ //点击申请开票按钮
            // Only index 0 counts as the common page; any other index opens the tax dialog.
            if (invoicePager.getCurrentItem() == 0) {  //点击普通发票申请开票按钮
                StatisticsHelper.clickEventByName(PageTrackIds.openInvoiceCommonApply);
                InvoiceProtocolDialogs.showCommonProtocolDialog(this);
            } else {  //点击增值税发票申请资质按钮
                StatisticsHelper.clickEventByName(PageTrackIds.openInvoiceTaxApply);
                InvoiceProtocolDialogs.showTaxProtocolDialog(this);
            }
        } else if (v.getId() == R.id.tv_common_invoice) {  //点击普通发票按钮
            // Taps that TimesUtils reports as a fast double click are dropped, so a quick repeat
            // sends no second request and logs no second event.
            if (!TimesUtils.isFastDoubleClick()) {
                StatisticsHelper.clickEventByName(PageTrackIds.openInvoiceCommonTab);
                selectCommonTab();
            }
        } else if (v.getId() == R.id.tv_tax_invoice) {  //点击增值税发票按钮
            if (!TimesUtils.isFastDoubleClick()) {
                StatisticsHelper.clickEventByName(PageTrackIds.openInvoiceTaxTab);
                // Mirrors selectCommonTab with the two tabs swapped: the tax tab gets the selected
                // background and orange text.
                commonInvoiceTab.setBackgroundResource(R.mipmap.lsy_sales_bg_no_select_invoice);
                commonInvoiceTab.setTextColor(getResources().getColor(R.color.pub_color_444444));

                taxInvoiceTab.setBackgroundResource(R.mipmap.lsy_sales_bg_isselect_invoice);
                taxInvoiceTab.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
                // Shows page 1 and then asks the presenter for tax-invoice data with the fixed
                // argument "1". The reply comes back through the view callbacks below.
                invoicePager.setCurrentItem(1);
                ((InvoiceInfoPresenter) presenter).requestTaxInvoice("1");
            }
        }
    }

    /***
     * 选中普通发票
     */
    private void selectCommonTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21558, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Selected tab: selected background with orange text. Unselected tab: plain background
        // with grey text.
        commonInvoiceTab.setBackgroundResource(R.mipmap.lsy_sales_bg_isselect_invoice);
        commonInvoiceTab.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));

        taxInvoiceTab.setBackgroundResource(R.mipmap.lsy_sales_bg_no_select_invoice);
        taxInvoiceTab.setTextColor(getResources().getColor(R.color.pub_color_444444));

        invoicePager.setCurrentItem(0);
        ((InvoiceInfoPresenter) presenter).requestCommonInvoice(invoiceSn);
    }

    @Override
    public void onCommonInvoiceError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a toast is shown; both pages stay as they were.
        SuningToast.showMessage(this, R.string.lsy_sales_get_common_invoice_error);
    }

    @Override
    public void refreshTaxInvoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The tax fragment decides what showing its web container involves.
        taxFragment.showWebContainer();
    }

    @Override
    public void showCommonInvoice(PSCCommonInvoiceResp bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 21561, new Class[]{PSCCommonInvoiceResp.class}, Void.TYPE).isSupported) {
            return;
        }
        // Common-invoice data always goes to the common page, whatever page is on show.
        commonFragment.fillInvoiceInfo(bean);
    }

    @Override
    public void showTaxInvoice(PSCTaxInvoiceResp bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 21562, new Class[]{PSCTaxInvoiceResp.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tax-invoice data always goes to the tax page.
        taxFragment.bindInvoiceData(bean);
    }

    /**回调*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 21563, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive while the tax page or its web view does not exist are dropped.
        if (taxFragment != null && taxFragment.webView != null) {
            // Codes other than 1014, 1015, 241 and 1016 go to the web view unchanged. These four
            // are handled on RESULT_OK; otherwise only 1014 and 1015 tell the page that no
            // file was chosen.
            // 241 has no case in the switch, so it triggers no action.
            if (requestCode != 1014 && requestCode != 1015 && requestCode != 241 && requestCode != 1016) {
                taxFragment.webView.onActivityResult(requestCode, resultCode, data);
            } else if (resultCode == RESULT_OK) {
                switch(requestCode) {
                    case 1014:
                    case 1015:
                        // 把选取的文件回传给网页
                        ValueCallback<Uri> uploadMessage = taxFragment.webView.getWebChromeClient().getValueCallback();
                        // Two pending callbacks may exist, one taking a single Uri and one taking
                        // a Uri array. If either is non-null, the page is waiting for a file.
                        ValueCallback<Uri[]> uploadMessages = taxFragment.webView.getWebChromeClient().getValueCallbackHigh();
                        if (uploadMessage != null || uploadMessages != null) {
                            // The chosen file's Uri is taken from the returned intent when there
                            // is one.
                            Uri result = null;
                            if (data != null && resultCode == RESULT_OK) {
                                result = data.getData();
                            }

                            // With no intent at all, the file is looked for in a fixed folder
                            // under external storage, named by the web view's getFileName. For
                            // example, the name photo.jpg gives the path
                            // external-storage/folder/photo.jpg, and it is used only if that file
                            // exists.
                            if (result == null && data == null) {
                                StringBuilder fileJsonObject = new StringBuilder();
                                String dir = Environment.getExternalStorageDirectory() + File.separator + "Suning" + File.separator;
                                fileJsonObject.append(dir);
                                fileJsonObject.append(taxFragment.webView.getFileName());
                                String filePath = fileJsonObject.toString();
                                File tmpFile = new File(filePath);
                                if (tmpFile.exists()) {
                                    result = Uri.fromFile(tmpFile);
                                }
                            }

                            // When both callbacks exist, only the array callback is answered.
                            if (result != null) {
                                if (uploadMessages != null) {
                                    uploadMessages.onReceiveValue(new Uri[]{result});
                                } else {
                                    uploadMessage.onReceiveValue(result);
                                }
                                // After a Uri has been handed on, the pending callbacks are
                                // destroyed before the clear call below.
                                taxFragment.webView.getWebChromeClient().destoryValueCallBack();
                            }
                        }
                        // When nothing was handed on, the page is told that no file was chosen.
                        taxFragment.webView.getWebChromeClient().clearValueCallBack();
                        break;
                    case 1016:
                        // On success for this code, the page's JavaScript function
                        // sendGuiMiShowSuccess is run in the web view.
                        taxFragment.webView.loadUrl("javascript:sendGuiMiShowSuccess()");
                        break;
                    default:
                        break;
                }
            } else if (requestCode == 1014 || requestCode == 1015) {
                // A picker that did not return RESULT_OK still clears the pending callback.
                taxFragment.webView.getWebChromeClient().clearValueCallBack();
            }
        }
    }

    @Override
    public String getStatisticsTitle() {
        // Page title reported to statistics for this screen.
        return "发票信息页-头部_125";
    }
}
