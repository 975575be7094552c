/*
 * Contract for a list adapter that can fetch more pages and show or hide its own loading
 * indicator.
 */
package com.mivaro.mobile.psc.common.custom.view.subpage;

import android.widget.ListAdapter;

/**
 * 可加载更多的listview的adapter
 *
 */
public interface PullUpLoadAdapter extends ListAdapter {


	/**
	 * 重设状态
	 */
	 void reset();
	 void showLoading();
	 void hideLoading();
	 boolean hasMore();
	 void loadMore();
}
