/*
 * Shows the invoice application screen, with two tabs for the common and tax invoice kinds. Each
 * tab is backed by one fragment in a locked pager. A tab click restyles both tab labels, moves the
 * pager and asks the presenter for that tab's data. The presenter answers through the view
 * callbacks, which pass the data to the matching fragment. The confirm button opens a protocol
 * dialog chosen by the current page. Activity results go to the tax fragment's web view, except
 * for four request codes that are handled here, mainly to finish a file upload the page started.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.myinfo.invoice.order.adapter.InvoicePagerAdapter;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCCommonInvoiceResp;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.PSCTaxInvoiceResp;
import com.mivaro.mobile.psc.myinfo.invoice.order.custom.InvoiceViewPager;
import com.mivaro.mobile.psc.myinfo.invoice.order.fragment.CommonInvoiceFragment;
import com.mivaro.mobile.psc.myinfo.invoice.order.fragment.TaxInvoiceFragment;
import com.mivaro.mobile.psc.myinfo.invoice.order.presenter.InvoicePresenter;
import com.mivaro.mobile.psc.myinfo.invoice.order.view.InvoiceApplyView;
import com.mivaro.mobile.psc.myinfo.invoice.utils.InvoiceProtocolDialogs;

import java.io.File;
import java.util.ArrayList;

/**
 * 申请开票页面
 */
public class PSCOpenInvoiceActivity extends SuningActivity
		implements View.OnClickListener, InvoiceApplyView {
	private TextView btnEnter;
	private TextView tvTitle;
	private ImageView ivBack;
	private TextView tvCommonInvoice;
	private TextView tvTaxInvoice;
	private InvoiceViewPager viewPager;
	/**
	 * Both fragments are created in initPager and read later by the presenter callbacks and
	 * onActivityResult, so those callbacks depend on initViews having run.
	 */
	private CommonInvoiceFragment commonFragment;
	private TaxInvoiceFragment taxFragment;

	@Override
	public BaseActivityPresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_invoice);
		// The request for kind "0" goes out before the views exist. initViews then sends it again
		// through selectCommonInvoice, after the pager and fragments are built.
		loadInvoiceType();
		initViews();
		tvTitle.setText(R.string.open_invoice);
	}

	private void loadInvoiceType() {
		((InvoicePresenter)presenter).requestCommonInvoice("0");
	}

	public InvoicePresenter newPresenter() {
		return new InvoicePresenter(this);
	}

	private void initViews(){
		btnEnter = (TextView) findViewById(R.id.btn_enter);
		tvTitle = (TextView) findViewById(R.id.tv_title_invoice);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		tvCommonInvoice = (TextView) findViewById(R.id.tv_common_invoice);
		tvTaxInvoice = (TextView) findViewById(R.id.tv_tax_invoice);

		viewPager = (InvoiceViewPager) findViewById(R.id.vp_open_invoice);
		// With the pager locked, this activity changes pages itself by calling setCurrentItem from
		// the tab handlers.
		viewPager.setLocked(true);
		initPager();

		btnEnter.setOnClickListener(this);
		ivBack.setOnClickListener(this);
		tvCommonInvoice.setOnClickListener(this);
		tvTaxInvoice.setOnClickListener(this);

		selectCommonInvoice();
		viewPager.setCurrentItem(0);
	}

	/**
	 * The list order fixes the page indexes: 0 is the common fragment and 1 is the tax fragment.
	 * The confirm handler and both tab handlers rely on this order.
	 */
	private void initPager() {
		ArrayList<BaseFragment> viewList = new ArrayList<>();
		commonFragment = new CommonInvoiceFragment();
		taxFragment = new TaxInvoiceFragment();
		viewList.add(commonFragment);
		viewList.add(taxFragment);

		InvoicePagerAdapter pagerAdapter = new InvoicePagerAdapter(getFragmentManager(), viewList);

		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				StatisticsReporter.trackClick(StatisticsIds.OPEN_INVOICE_BACK);
				finish();
				break;
			case R.id.btn_enter:
				// Page 0 holds the common fragment, so the common dialog is shown there and the
				// tax dialog on any other page.
				if (viewPager.getCurrentItem() == 0) {
					StatisticsReporter.trackClick(StatisticsIds.OPEN_INVOICE_COMMON_CONFIRM);
					InvoiceProtocolDialogs.showCommonProtocolDialog(this);
				} else {
					StatisticsReporter.trackClick(StatisticsIds.OPEN_INVOICE_TAX_CONFIRM);
					InvoiceProtocolDialogs.showTaxProtocolDialog(this);
				}
				break;
			case R.id.tv_common_invoice:
				// When isFastDoubleClick reports a repeated tap, the tap is ignored. No click is
				// tracked, no restyling happens and no request is sent.
				if (!TimesUtils.isFastDoubleClick()) {
					StatisticsReporter.trackClick(StatisticsIds.OPEN_INVOICE_COMMON_TAB);
					selectCommonInvoice();
				}
				break;
			case R.id.tv_tax_invoice:
				if (!TimesUtils.isFastDoubleClick()) {
					StatisticsReporter.trackClick(StatisticsIds.OPEN_INVOICE_TAX_TAB);
					// This styling is the mirror image of selectCommonInvoice: the tax label gets
					// the selected background and orange text.
					tvCommonInvoice.setBackgroundResource(R.mipmap.bg_no_select_invoice);
					tvCommonInvoice.setTextColor(getResources().getColor(R.color.pub_color_444444));
					tvTaxInvoice.setBackgroundResource(R.mipmap.bg_isselect_invoice);
					tvTaxInvoice.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));

					// The pager moves to the tax page before the request for kind "1" is sent. The
					// result arrives through showTaxInvoiceResult.
					viewPager.setCurrentItem(1);
					((InvoicePresenter)presenter).requestTaxInvoice("1");
				}
				break;
			default:
				break;
		}
	}

	private void selectCommonInvoice(){
		tvCommonInvoice.setBackgroundResource(R.mipmap.bg_isselect_invoice);
		tvCommonInvoice.setTextColor(getResources().getColor(R.color.pub_color_FF8A00));
		tvTaxInvoice.setBackgroundResource(R.mipmap.bg_no_select_invoice);
		tvTaxInvoice.setTextColor(getResources().getColor(R.color.pub_color_444444));

		viewPager.setCurrentItem(0);

		((InvoicePresenter)presenter).requestCommonInvoice("0");
	}

	/**
	 * Presenter callback that only shows a toast with the get_common_invoice_error string; the
	 * page and the fragments are left as they are.
	 */
	@Override
	public void showLoading() {
		SuningToast.showMessage(this, R.string.get_common_invoice_error);
	}

	/**
	 * This callback hands control to the tax fragment's web view. taxFragment must already have
	 * been set by initPager.
	 */
	@Override
	public void showNetworkError() {
		taxFragment.showWebView();
	}

	@Override
	public void showCommonInvoiceResult(PSCCommonInvoiceResp resp) {
		commonFragment.fillCommonInvoice(resp);
	}

	@Override
	public void showTaxInvoiceResult(PSCTaxInvoiceResp resp) {
		taxFragment.setTaxInvoiceData(resp);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The web view is a field of the tax fragment and can still be null. Any result that
		// arrives before it exists is dropped.
		if (taxFragment == null || taxFragment.webView == null) {
			return;
		}
		// Any request code other than 1014, 1015, 241 and 1016 is forwarded unchanged to the web
		// view's own onActivityResult.
		if (requestCode != 1014 && requestCode != 1015 && requestCode != 241 && requestCode != 1016) {
			taxFragment.webView.onActivityResult(requestCode,resultCode,data);
		} else {
			// For the handled codes, a cancelled or failed result tells a file chooser's page that
			// no file was chosen.
			if (resultCode != Activity.RESULT_OK) {
				// Only the two file chooser codes have a pending callback to clear. Codes 241 and
				// 1016 simply return.
				if (requestCode == 1014 || requestCode == 1015) {
					taxFragment.webView.getWebChromeClient().clearValueCallBack();
				}
				return;
			}
			switch (requestCode) {
				case 1014:
				case 1015:
					// Pending upload callback from the web view. If no uri is found below, the page
					// is told that no file was chosen.
					ValueCallback<Uri> mUploadMessage = taxFragment.webView.getWebChromeClient().getValueCallback();
					ValueCallback<Uri[]> mUploadMessages = taxFragment.webView.getWebChromeClient().getValueCallbackHigh();
					if (mUploadMessage != null || mUploadMessages != null) {
						Uri uri = null;
						if (data != null && resultCode == Activity.RESULT_OK) {
							uri = data.getData();
						}
						//未返回数据时，使用拍照保存的文件
						if (uri == null && data == null) {
							// The fallback path is a fixed folder under external storage joined
							// with the page's file name. For example, a page file name of x.jpg
							// gives <storage>/<folder>/x.jpg, which is used only if that file
							// exists.
							String head = Environment.getExternalStorageDirectory() + File.separator + "Suning" + File.separator;
							String path = head + taxFragment.webView.getPageFileName();
							File file2 = new File(path);
							if (file2.exists()) {
								uri = Uri.fromFile(file2);
							}
						}
						if (uri != null) {
							if (mUploadMessages != null) {
								mUploadMessages.onReceiveValue(new Uri[]{uri});
							} else {
								mUploadMessage.onReceiveValue(uri);
							}
							// After a uri has been delivered, the callback is destroyed. The clear
							// call after this block runs in every case.
							taxFragment.webView.getWebChromeClient().destoryValueCallBack();
						}
					}
					taxFragment.webView.getWebChromeClient().clearValueCallBack();
					break;
				case 241:
					break;
				case 1016:
					// A successful 1016 result runs a JavaScript function in the tax page.
					taxFragment.webView.loadUrl("javascript:sendGuiMiShowSuccess()");
					break;
			}
		}
	}

	@Override
	public String getPagerStatistics(){
		return "发票信息页-头部_125";
	}

}
