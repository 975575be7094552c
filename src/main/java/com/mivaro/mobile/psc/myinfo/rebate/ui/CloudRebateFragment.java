/*
 * Shows a paged, pull-to-refresh list of cash rebate records for one store, filtered by a sort
 * type chosen from three tabs and a time range chosen from a popup. Tab clicks, time picks, pull
 * gestures, store-change events and commit events set the filter fields, then either go through
 * reloadFirstPage or advance pageNo, and both paths end in requestRebatePage, which hands
 * storeCode, sortType, timeFilter, pageNo and pageSize to the presenter. The view callbacks then
 * update the screen: showData merges a page into rebateItems and sets the pull mode from the total
 * page count, while showLoading and showError roll back or clear. Row buttons in the adapter call
 * back through CloudRebateClickListener and open invoice, detail or logistics screens keyed by the
 * row's ticket bill number.
 */
package com.mivaro.mobile.psc.myinfo.rebate.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.ILoadingLayout;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.base.event.PSCStoreEvent;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.rebate.adapter.CloudRrebateListAdapter;
import com.mivaro.mobile.psc.myinfo.rebate.presenter.CloudRebatePresenter;
import com.mivaro.mobile.psc.myinfo.rebate.bean.CloudRebateData;
import com.mivaro.mobile.lsy.sales.rebate.bean.MeunTimeData;
import com.mivaro.mobile.psc.myinfo.rebate.callback.CloudRebateClickListener;
import com.mivaro.mobile.psc.myinfo.rebate.dialog.PopupPositioner;
import com.mivaro.mobile.psc.myinfo.rebate.event.CommitSuccessEvent;
import com.mivaro.mobile.psc.myinfo.rebate.view.CloudRebateView;
import com.mivaro.mobile.psc.myinfo.rebate.view.RebateListViewHolder;
import com.mivaro.mobile.psc.myinfo.rebate.view.RebateMenuTimeQueryWindow;
import com.mivaro.mobile.psc.workbench.miningsales.custom.TitleSelectListener;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

public class CloudRebateFragment extends BaseEntranceFragment implements
		PullToRefreshBase.OnRefreshListener2, CloudRebateClickListener, CloudRebateView {

	/**
	 * Wraps the inflated layout and exposes the list, the three tab layouts, the time label and
	 * the no-data layout used below.
	 */
	private RebateListViewHolder rebateLayout;
	private ImageLoader imageLoader;
	private Context context;
	private CloudRrebateListAdapter adapter;
	private LayoutInflater inflater;
	private String[] menuTimeOptions;
	/**
	 * Index into menuTimeList of the current time option; timeFilter is always this index plus
	 * one, so the default 0 pairs with timeFilter "1".
	 */
	private int selectedTimeIndex = 0;
	private RebateMenuTimeQueryWindow menuTimeWindow;
	/**
	 * Total page count from the last response; reset to 0 on every reload, so a pull-up before the
	 * first answer requests nothing.
	 */
	private int totalPages;
	/**
	 * Empty until set by newInstance or by a non-initial store event.
	 */
	private String storeCode="";
	/**
	 * "1", "2" or "3", set together with the tab indicator of the same value in each tab click
	 * handler.
	 */
	private String sortType ="1";
	private String timeFilter="1";
	/**
	 * One-based number of the page last requested; pageSize is sent as the fixed text "10".
	 */
	private int pageNo = 1;
	private String pageSize = "10";
	private List<MeunTimeData> menuTimeList = new ArrayList<MeunTimeData>();
	/**
	 * Rows gathered across pages; this same list instance is passed to the adapter after every
	 * change.
	 */
	private List<CloudRebateData.DataBean.ItemBean> rebateItems = new ArrayList<CloudRebateData.DataBean.ItemBean>();

	@Override
	public BaseFragmentPresenter createPresenter() {
		return createCloudPresenter();
	}

	public void onSuningEvent(PSCStoreEvent event) {
		// Passes the event's id, store info and init flag to handleStoreEvent.
		handleStoreEvent(event.getId(),event.getStoreInfo(),event.isInit());
	}

	/**
	 * 处理门店选择消息
	 */
	private void handleStoreEvent(String id,StoreInfo storeInfo,Boolean isInit){
		// Only a non-initial "event_store_id" event carrying store info switches the store and
		// reloads; an initial event leaves the storeCode given to newInstance in place.
		if (!TextUtils.isEmpty(id) && "event_store_id".equals(id)
				&& storeInfo !=null && !isInit) {
			storeCode = storeInfo.getStoreCode();
			reloadFirstPage();
		}
	}

	/**
	 * 提交成功后重新加载
	 */
	public void onSuningEvent(CommitSuccessEvent event) {
		// Only commit events with id "1" and a non-empty tag reload page 1; any other commit event
		// is ignored.
		if (!TextUtils.isEmpty(event.getId()) && "1".equals(event.getId())
				&& !TextUtils.isEmpty(event.getTag())) {
			reloadFirstPage();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_cloud_rebate, container,
				false);
		// context and inflater must be set before initViews, which hands both to the adapter;
		// bindClickListeners needs rebateLayout; the first request comes last because its response
		// uses the adapter and list.
		imageLoader = new ImageLoader(getActivity());
		context = getActivity();
		this.inflater = LayoutInflater.from(context);
		initMenuTimeOptions();
		initViews(v);
		bindClickListeners();
		reloadFirstPage();
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Stores the code only in the field; no arguments Bundle is written.
	 */
	public static CloudRebateFragment newInstance(String storeCode) {
		CloudRebateFragment pageModuleFragment = new CloudRebateFragment();
		pageModuleFragment.storeCode = storeCode;
		return pageModuleFragment;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onShow() {
		super.onShow();
	}

	public CloudRebatePresenter createCloudPresenter() {
		return new CloudRebatePresenter(this);
	}

	@Override
	public String getPagerStatistics() {
		return "零售云返利_132";
	}

	private void initMenuTimeOptions() {
		menuTimeOptions = MiningSalesUtil
				.getStringArrayRes(R.array.rebate_filter_menus_time);
		menuTimeList.clear();
		// Each option gets its index as its tag; with four options in the array, the tags are "0"
		// to "3".
		for (int i = 0; i < menuTimeOptions.length; i++) {
			MeunTimeData menuTimeData = new MeunTimeData();
			menuTimeData.setName(menuTimeOptions[i]);
			menuTimeData.setTag("" + i);
			menuTimeList.add(menuTimeData);
		}
	}

	/**
	 * 重新加载第一页
	 */
	private void reloadFirstPage(){
		pageNo = 1;
		totalPages = 0;
		requestRebatePage();
	}

	/**
	 * 返利列表分页请求
	 */
	private void requestRebatePage() {
		((CloudRebatePresenter)presenter).loadCloudRebate(storeCode, sortType, timeFilter,"" + pageNo, pageSize);
	}
	/**
	 * 初始化显示
	 */
	private void initViews(View v) {
		rebateLayout = new RebateListViewHolder(v,context);
		// Highlights the first tab to match the default sortType "1".
		rebateLayout.updateTabIndicator("1");
		// Takes the loading layout for the bottom end, which is why the labels set below are the
		// from-bottom ones and no loading drawable is shown.
		ILoadingLayout layoutProxy = rebateLayout.listView
				.getLoadingLayoutProxy(false, true);
		layoutProxy.setLoadingDrawable((Drawable) null);
		layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
		layoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
		layoutProxy
				.setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));
		// The fragment is passed as the click listener, so row buttons reach onInvoiceClick,
		// onDetailClick and onLogisticsClick.
		adapter = new CloudRrebateListAdapter(context, inflater,CloudRebateFragment.this);
		rebateLayout.listView.setOnRefreshListener(this);
		ListView actualListView = rebateLayout.listView.getRefreshableView();
		actualListView.setAdapter(adapter);
	}
	/**
	 * 初始化点击事件
	 */
	private void bindClickListeners() {
		//全部
		rebateLayout.allLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//顶部切换清空
				StatisticsReporter.trackClick(StatisticsIds.CLOUD_REBATE_ALL_TAB_CLICK);
				// Each tab handler moves the indicator, sets sortType to the same value and
				// restarts at page 1, keeping the current time filter.
				rebateLayout.updateTabIndicator("1");
				sortType = "1";
				StatisticsReporter.trackClick(StatisticsIds.CLOUD_REBATE_ALL_TAB_SWITCH);
				reloadFirstPage();
			}
		});
		//费用入账
		rebateLayout.inLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//顶部切换清空
				StatisticsReporter.trackClick(StatisticsIds.CLOUD_REBATE_IN_TAB_CLICK);
				rebateLayout.updateTabIndicator("2");
				sortType = "2";
				StatisticsReporter.trackClick(StatisticsIds.CLOUD_REBATE_IN_TAB_SWITCH);
				reloadFirstPage();
			}
		});
		//预计出账
		rebateLayout.outLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//顶部切换清空
				StatisticsReporter.trackClick(StatisticsIds.CLOUD_REBATE_OUT_TAB_CLICK);
				rebateLayout.updateTabIndicator("3");
				sortType = "3";
				StatisticsReporter.trackClick(StatisticsIds.CLOUD_REBATE_OUT_TAB_SWITCH);
				reloadFirstPage();
			}
		});
		//时间切换
		rebateLayout.timeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new window is built on each click with the current selectedTimeIndex, so it
				// opens with the active option marked.
				menuTimeWindow = new RebateMenuTimeQueryWindow(
						context, menuTimeList, selectedTimeIndex);
				menuTimeWindow.setItemClickListener(new TitleSelectListener() {
					@Override
					public void onTitleSelected(int position) {
						trackMenuTimeSelect(position);
						// Picking the option already selected is only tracked and does not reload.
						if (selectedTimeIndex != position) {
							selectedTimeIndex = position;
							rebateLayout.timeText
									.setText(menuTimeList.get(selectedTimeIndex).getName());
							// For example, position 2 gives timeFilter "3".
							timeFilter = (position+1)+"";
							reloadFirstPage();
						}
					}
				});
				// 显示
				PopupPositioner.showPopupAnchored(menuTimeWindow, v, 0, 0);
			}
		});
	}

	/**
	 * Positions 0 to 3 each report their own statistics id; any other position reports nothing.
	 */
	private void trackMenuTimeSelect(int position) {
		switch (position) {
			case 0:
				StatisticsReporter.trackClick(StatisticsIds.CLOUD_REBATE_TIME_FIRST_OPTION );
				break;
			case 1:
				StatisticsReporter.trackClick(StatisticsIds.CLOUD_REBATE_TIME_SECOND_OPTION );
				break;
			case 2:
				StatisticsReporter.trackClick(StatisticsIds.CLOUD_REBATE_TIME_THIRD_OPTION );
				break;
			case 3:
				StatisticsReporter.trackClick(StatisticsIds.CLOUD_REBATE_TIME_FOURTH_OPTION );
				break;
		}

	}

	@Override
	public void showLoading() {
		// A failed page 1 hides the list with pull disabled until showData sets the mode again; a
		// failed later page keeps the rows and is asked for again on the next pull.
		if (pageNo <= 1) {
			// clearRebateList stops the refresh spinner before showEmptyState hides the list and
			// disables pulling.
			clearRebateList();
			showEmptyState();
		} else {
			pageNo--;
			rebateLayout.listView.onRefreshComplete();
		}
	}

	@Override
	public void showNetworkError() {

	}
	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * 清空列表
	 */
	private void clearRebateList() {
		rebateItems.clear();
		adapter.setDataInfo(rebateItems);
		// Guards only listView, because the adapter is always created in initViews.
		if (rebateLayout.listView != null) {
			rebateLayout.listView.onRefreshComplete();
		}
	}

	@Override
	public void onPullDownToRefresh(
			PullToRefreshBase refreshView) {
		// Pulling down restarts at page 1 with the current sort and time filters.
		reloadFirstPage();
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase refreshView) {
		// pageNo only advances while it is below totalPages. At the last page, nothing more is
		// requested.
		if (pageNo < totalPages) {
			// For example, with pageNo 2 and totalPages 3, page 3 is requested; at page 3 the
			// spinner is only stopped.
			pageNo++;
			requestRebatePage();
		} else {
			rebateLayout.listView.onRefreshComplete();
		}

	}

	@Override
	public void showData(CloudRebateData.DataBean res) {
		if (rebateLayout.listView != null) {
			// Stops the spinner before any branch, so it ends whether or not rows arrived.
			rebateLayout.listView.onRefreshComplete();
		}
		//返利信息
		if(res!=null) {
			if (!TextUtils.isEmpty(res.getTotalPageNumber())) {
				// A non-numeric count makes Integer.parseInt throw NumberFormatException; an empty
				// count keeps the previous value, which is 0 right after a reload.
				totalPages = Integer.parseInt(res.getTotalPageNumber());
			}
			// More than one page enables pulling from both ends; otherwise only pull-down is
			// allowed.
			if (totalPages > 1) {
				rebateLayout.listView
						.setMode(com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase.Mode.BOTH);
			} else {
				rebateLayout.listView
						.setMode(com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
			}
			// A null or empty row list on any page, later pages included, drops every row and
			// shows the empty state, whose DISABLED mode replaces the mode just set.
			if(!GeneralUtils.isNotNullOrZeroSize(res.getCashRebateList())){
				showEmptyState();
				rebateItems.clear();
				adapter.setDataInfo(rebateItems);
			}else{
				// Visibility is restored here because an earlier empty state may have hidden the
				// list.
				rebateLayout.listView.setVisibility(View.VISIBLE);
				rebateLayout.noDataLayout.setVisibility(View.GONE);
				// Later pages append to the rows already shown; page 1 replaces them.
				if (pageNo > 1) {
					rebateItems.addAll(res.getCashRebateList());
				} else {
					rebateItems.clear();
					rebateItems.addAll(res.getCashRebateList());
				}
				adapter.setDataInfo(rebateItems);
			}

		} else{
			// A null response shows the empty state but leaves rebateItems and the adapter as they
			// were.
			showEmptyState();
		}
	}

	/**
	 * After this, only showData with rows makes the list visible again, and a pull cannot trigger
	 * a reload, so only tabs, time picks and events can request data.
	 */
	private void showEmptyState(){
		rebateLayout.listView.setVisibility(View.GONE);
		rebateLayout.listView
				.setMode(com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase.Mode.DISABLED);
		rebateLayout.noDataLayout.setVisibility(View.VISIBLE);
	}
	@Override
	public void showError(String errorCode, String errorMsg) {
		// Drops all rows and stops the spinner, then hides the list and disables pulling.
		clearRebateList();
		showEmptyState();

	}

	/**
	 * 单据
	 */
	@Override
	public void onInvoiceClick(CloudRebateData.DataBean.ItemBean itemBean) {
		StatisticsReporter.trackClick(StatisticsIds.CLOUD_REBATE_INVOICE_CLICK );
		// The click is tracked even when the row lacks rebate info, but navigation happens only
		// when that info is present.
		if(itemBean!=null && itemBean.getAppCashRebateInfoDTO()!=null) {
			new AppNavigator(getActivity())
					.openMailingInvoices(itemBean.getAppCashRebateInfoDTO().getTicketBillNo(),"1");
		}
	}

	/**
	 * 详情
	 */
	@Override
	public void onDetailClick(CloudRebateData.DataBean.ItemBean itemBean) {
		StatisticsReporter.trackClick(StatisticsIds.CLOUD_REBATE_DETAIL_CLICK );
		if(itemBean!=null && itemBean.getAppCashRebateInfoDTO()!=null) {
			new AppNavigator(getActivity()).openCloudRebateDetail(itemBean.getAppCashRebateInfoDTO().getTicketBillNo());
		}
	}

	/**
	 * 物流
	 */
	@Override
	public void onLogisticsClick(CloudRebateData.DataBean.ItemBean itemBean) {
		StatisticsReporter.trackClick(StatisticsIds.CLOUD_REBATE_LOGISTICS_CLICK);
		if(itemBean!=null && itemBean.getAppCashRebateInfoDTO()!=null) {
			// Logistics gets the rebate info's status along with the bill number.
			new AppNavigator(getActivity()).openRebateLogistics(itemBean.getAppCashRebateInfoDTO().getTicketBillNo(),itemBean.getAppCashRebateInfoDTO().getStatus());
		}
	}
}
