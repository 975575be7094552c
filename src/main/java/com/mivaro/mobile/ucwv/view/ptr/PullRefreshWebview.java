/*
 * Wraps a BusyWebView in the pull base view with a lion header and no footer, so only pull-down
 * refresh works. Pulling is allowed only while the page is scrolled to the top. A completed pull
 * reloads the web view, and the web view's completion callback ends the pull state. The header's
 * measured heights set the refresh trigger distance.
 */
package com.mivaro.mobile.ucwv.view.ptr;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.PullBaseView;
import com.mivaro.mobile.commonview.pading.listener.OnRefreshListener;
import com.mivaro.mobile.ucwv.ui.BusyWebView;

/**
 * 控制webview下拉刷新
 * 
 */
public class PullRefreshWebview extends PullBaseView<BusyWebView> {

	private WebViewRefreshHeadLayout mHeaderLayout;

	public PullRefreshWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both listeners dereference mBusyWebView, so the constructor relies on createContentView
		// having already run by this point.
		setOnRefreshListener(new OnRefreshListener<BusyWebView>() {
			@Override
			public void onRefresh(BusyWebView refreshView) {
				mBusyWebView.reload(true);
			}
		});
		mBusyWebView.setOnRefreshCompleteListener(new PullToRefreshWebview.OnRefreshCompleteListener() {
			@Override
			public void onRefreshComplete() {
				onPullRefreshCompleted();
			}
		});
	}

	/**
	 * The field has no initializer on purpose: an initializer would run after super() returns and
	 * would wipe any value createContentView stored earlier.
	 */
	protected BusyWebView mBusyWebView;

	@Override
	protected BusyWebView createContentView(Context context, AttributeSet attrs) {
		mBusyWebView = new BusyWebView(context, attrs);
		return mBusyWebView;
	}

	@Override
	protected boolean isReadyForRefresh() {
		if (mBusyWebView == null) {
			return false;
		}
		// A destroyed web view never counts as ready, so no refresh starts on it.
		if (mBusyWebView.hasDestroyed()) {
			return false;
		}
		return mBusyWebView.getCoreView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForLoad() {
		return false;
	}

	@Override
	protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
		mHeaderLayout = new WebViewRefreshHeadLayout(context);
		return mHeaderLayout;
	}

	@Override
	protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
		return null;
	}

	public boolean isPullAutoLoadEnabled() {
		return false;
	}

	public void setPullAutoLoadEnabled(boolean enbale) {
	}

	public void smoothScrollView(int time) {
		smoothScrollTo(-time, 100L);
	}

	@Override
	protected int getRefreshTrigger() {
		// Returns 0 until createHeaderLoadingLayout has built the header.
		return mHeaderLayout == null ? 0 : mHeaderLayout.getRefreshTrigger();
	}
}
