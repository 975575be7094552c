/*
 * Popup that shows a web page with a title and a progress bar, and closes when its content or
 * bottom area is tapped. The BasePopupWindow constructor runs initViews and setListeners, which
 * bind the views and make this popup its own click and dismiss listener. showPage then loads a
 * URL, and showAtBottom places the popup at the bottom of the anchor's window. On dismiss, the web
 * view is removed from its parent and destroyed.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.statistics.tools.SNInstrumentation;

/**
 * 网页弹窗
 */
public class SmsWebPopup extends BasePopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

	/** 底部布局 **/
	private RelativeLayout bottomContainer;
	/** 展示网页的控件 **/
	private WebView webView;
	/** 进度条 **/
	private ProgressBar progressBar;
	private TextView titleText;

	public SmsWebPopup(Context context, int width, int height) {
		// Inflates the layout without a parent and passes it up; the base constructor then runs
		// the setup hooks.
		super(LayoutInflater.from(context).inflate(
				R.layout.paysdk2_sms_pop_fragment, null), width, height);
	}

	@Override
	public void initViews() {
		bottomContainer = (RelativeLayout) findView(R.id.sdk2_pop_bottom);
		titleText = (TextView)findView(R.id.sdk_protol_title);
		webView = (WebView) findView(R.id.sdk_wv_pop_sdk);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Removes the searchBoxJavaBridge_ JavaScript interface on API 11 and up, where
			// removeJavascriptInterface exists.
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
		progressBar = (ProgressBar) findView(R.id.sdk_pb_pop_loading);
	}

	@Override
	public void setListeners() {
		bottomContainer.setOnClickListener(this);
		// With both listeners set, taps on the content root or on the bottom area reach onClick
		// and close the popup.
		contentView.setOnClickListener(this);
		this.setOnDismissListener(this);
	}

	@Override
	public void initData() {

	}

	/**
	 * 显示网页
	 * 
	 * @param url
	 *            网页地址
	 */
	public void showPage(String url, String title) {
		titleText.setText(title);
		// Full width and content height, applied again on every showPage call.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		webView.setLayoutParams(params);

		/** 关闭明码保存功能 */
		webView.getSettings().setSavePassword(false);
		// Each call installs a new client. Progress below 100 shows the bar at that value, and 100
		// hides it; for example, 40 shows the bar at 40, and a later 100 hides it.
		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress != 100) {
					if (progressBar.getVisibility() == View.GONE) {
						progressBar.setVisibility(View.VISIBLE);
					}
					progressBar.setProgress(newProgress);
				} else {
					progressBar.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		// Loads through the statistics library's loadUrl wrapper instead of calling loadUrl on the
		// web view directly.
		SNInstrumentation.loadUrl(webView, url);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	/**
	 * 在指定位置展示
	 */
	public void showAtBottom(View anchor) {
		// BOTTOM gravity with offsets of 0 and 0 places the popup at the bottom edge of the
		// anchor's window.
		showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onDismiss() {
		// The parent check skips cleanup once the view has already been removed, so a second
		// dismiss does nothing here.
		if (webView != null && webView.getParent() != null) {
			webView.setVisibility(View.GONE);
			webView.clearHistory();
			((ViewGroup) webView.getParent()).removeView(webView);
			// The view is detached from its parent first, then destroyed.
			webView.destroy();

		}
	}

}
