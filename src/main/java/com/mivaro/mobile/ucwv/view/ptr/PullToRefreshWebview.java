/*
 * Gives the same pull-to-refresh behaviour around a BusyWebView as the lion-only wrapper, but
 * picks the header style from the shared static sHeaderType when the header is created. A
 * completed pull reloads the web view, and the web view's completion listener ends the pull state.
 * Footer and load-more are off. The listener interface declared at the bottom is the callback type
 * handed to BusyWebView here and in the other wrapper.
 */
package com.mivaro.mobile.ucwv.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.commonview.pading.PullBaseView;
import com.mivaro.mobile.commonview.pading.listener.OnRefreshListener;
import com.mivaro.mobile.ucwv.ui.BusyWebView;

public class PullToRefreshWebview extends PullBaseView<BusyWebView> {

	public static final int REFRESH_HEADER_LION = 1;
	public static final int REFRESH_HEADER_CAR = 2;
	public static final int REFRESH_HEADER_YOUTH = 3;
	/**
	 * Static and mutable, so a change applies to every instance but only to headers built after
	 * it. Any value other than LION or YOUTH falls back to the car header.
	 */
	public static int sHeaderType = REFRESH_HEADER_CAR;

	public PullToRefreshWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnRefreshListener(new OnRefreshListener<BusyWebView>() {
			@Override
			public void onRefresh(BusyWebView refreshView) {
				mBusyWebView.reload(true);
			}
		});
		mBusyWebView.setOnRefreshCompleteListener(new OnRefreshCompleteListener() {
			@Override
			public void onRefreshComplete() {
				onPullRefreshCompleted();
			}
		});
	}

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
		if (mBusyWebView.hasDestroyed()) {
			return false;
		}
		return mBusyWebView.getCoreView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForLoad() {
		return false;
	}

	/**
	 * Held as the base type, so getRefreshTrigger has to check the concrete class before it can
	 * read a trigger.
	 */
	private LoadingLayout mHeaderLayout;

	@Override
	protected LoadingLayout createHeaderLoadingLayout(Context context, AttributeSet attrs) {
		if (sHeaderType == REFRESH_HEADER_LION) {
			mHeaderLayout = new RotateLoadingLayout2(context);
		} else if (sHeaderType == REFRESH_HEADER_YOUTH) {
			mHeaderLayout = new RotateLoadingLayout3(context);
		} else {
			mHeaderLayout = new RotateLoadingLayout(context);
		}
		return mHeaderLayout;
	}

	@Override
	protected int getRefreshTrigger() {
		int refreshTrigger = 0;
		// A RotateLoadingLayout3 header matches neither branch, so the youth style always yields
		// 0, as does a header not yet created.
		if (mHeaderLayout != null) {
			if (mHeaderLayout instanceof RotateLoadingLayout) {
				refreshTrigger = ((RotateLoadingLayout) mHeaderLayout).getRefreshTrigger();
			} else if (mHeaderLayout instanceof RotateLoadingLayout2) {
				refreshTrigger = ((RotateLoadingLayout2) mHeaderLayout).getRefreshTrigger();
			}
		}
		return refreshTrigger;
	}

	@Override
	protected LoadingLayout createFooterLoadingLayout(Context context, AttributeSet attrs) {
		return null;
	}

	/**
	 * Load-more is fixed off, and the setter below ignores its argument.
	 */
	public boolean isPullAutoLoadEnabled() {
		return false;
	}

	public void setPullAutoLoadEnabled(boolean enbale) {
	}

	public static interface OnRefreshCompleteListener<V extends View> {
		void onRefreshComplete();
	}
}
