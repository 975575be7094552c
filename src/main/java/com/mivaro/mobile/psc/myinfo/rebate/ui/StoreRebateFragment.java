/*
 * Shows a store's rebate total and a paged pull-to-refresh list of rebate items, or an empty state
 * with an apply button when the account has no store. onCreateView binds the views, takes
 * storeCode from the arguments when the field is empty, then lets checkStoreAndLoad decide from
 * the account's user type and store flag whether to set up the list and request page 1 through the
 * presenter. showData writes the formatted total, merges rows into storeRebateItems and sets the
 * pull mode from totalPages. showLoading and showFailure report problems as toasts. Row taps
 * arrive through TwoStringCallback.onResult2 and open the supplier rebate screen for the current
 * store, and the rule icon and text open a rule dialog.
 */
package com.mivaro.mobile.psc.myinfo.rebate.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.entrance.ui.BaseEntranceFragment;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.ILoadingLayout;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.base.event.PSCStoreEvent;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.rebate.adapter.StoreRrebateListAdapter;
import com.mivaro.mobile.psc.myinfo.rebate.presenter.StoreRebatePresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.StoreRebateData;
import com.mivaro.mobile.psc.myinfo.rebate.callback.TwoStringCallback;
import com.mivaro.mobile.psc.myinfo.rebate.dialog.RebateDialogs;
import com.mivaro.mobile.psc.myinfo.rebate.view.StoreRebateView;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreRebateFragment extends BaseEntranceFragment implements
		PullToRefreshBase.OnRefreshListener2,TwoStringCallback,StoreRebateView {
	public LinearLayout topLayout;
	public PullToRefreshListView listView;
	// 图片加载
	private ImageLoader imageLoader;
	private Context context;
	private StoreRrebateListAdapter adapter;
	private LayoutInflater inflater;
	/**
	 * The total amount, the clickable rule label and the available balance; only the available
	 * balance is hidden in the empty state.
	 */
	private TextView amountView,ruleTextView,availableAmountView;
	private CustomsEmptyView emptyView;
	private ImageView ruleIconView;
	/**
	 * Total page count from the last response, reset to 0 on each reload so pull-up stays idle
	 * until a new count arrives.
	 */
	private int totalPages;
	/**
	 * Rows gathered across pages; the same instance is handed to the adapter after each change.
	 */
	private List<StoreRebateData.DataBean.ItemBean> storeRebateItems = new ArrayList<StoreRebateData.DataBean.ItemBean>();
	private String storeCode="";
	/**
	 * One-based number of the page last requested; pageSize is the fixed text "10".
	 */
	private int pageNo = 1;
	private String pageSize = "10";

	@Override
	public BaseFragmentPresenter createPresenter() {
		return createStorePresenter();
	}

	public void onSuningEvent(PSCStoreEvent event) {
		// Store events are ignored when the account has no store, so the empty state is not
		// replaced by a request.
		if(hasStore()){
			handleStoreEvent(event.getId(),event.getStoreInfo(),event.isInit());
		}
	}

	/**
	 * 处理门店选择消息
	 */
	private void handleStoreEvent(String id,StoreInfo storeInfo,Boolean isInit){
		// Only a non-initial "event_store_id" event with store info changes storeCode and reloads
		// page 1.
		if (!TextUtils.isEmpty(id) && "event_store_id".equals(id)
				&& storeInfo !=null && !isInit) {
			storeCode = storeInfo.getStoreCode();
			reloadFirstPage();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// initViews must run before checkStoreAndLoad, which uses listView, emptyView and the rule
		// views it binds.
		View v = inflater.inflate(R.layout.fragment_store_rebate, container,
				false);
		imageLoader = new ImageLoader(getActivity());
		context = getActivity();
		this.inflater = LayoutInflater.from(context);
		initViews(v);
		// The field wins when set; otherwise the code comes from the "storeCode" argument, which
		// the framework keeps when it recreates the fragment and resets the field to "".
		if (TextUtils.isEmpty(storeCode) && getArguments() != null) {
			storeCode = getArguments().getString("storeCode");
		}
		checkStoreAndLoad();
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Writes the code both to the field and to the arguments under "storeCode", the key
	 * onCreateView reads back.
	 */
	public static StoreRebateFragment newInstance(String storeCode) {
		StoreRebateFragment pageModuleFragment = new StoreRebateFragment();
		pageModuleFragment.storeCode = storeCode;
		Bundle args = new Bundle();
		args.putString("storeCode", storeCode);
		pageModuleFragment.setArguments(args);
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

	public StoreRebatePresenter createStorePresenter() {
		return new StoreRebatePresenter(this);
	}
	/**
	 * 重新加载第一页
	 */
	private void reloadFirstPage(){
		// Also clears totalPages, so a pull-up before the new response only stops the spinner.
		pageNo = 1;
		totalPages = 0;
		requestStorePage();
	}

	/**
	 * 返利列表分页请求
	 */
	private void requestStorePage() {
		((StoreRebatePresenter)presenter).loadStoreRebate(storeCode,""+pageNo,pageSize);
	}

	/**
	 * 初始化列表
	 */
	private void initListView() {
		// Takes the bottom-end loading layout and gives it the from-bottom labels with no loading
		// drawable.
		ILoadingLayout layoutProxy = listView
				.getLoadingLayoutProxy(false, true);
		layoutProxy.setLoadingDrawable((Drawable) null);
		layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
		layoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
		layoutProxy
				.setReleaseLabel(getString(R.string.pull_to_refresh_from_bottom_release_label));
		// The fragment is passed as TwoStringCallback, so row taps reach onResult2.
		adapter = new StoreRrebateListAdapter(context, inflater,StoreRebateFragment.this);
		listView.setOnRefreshListener(this);
		ListView actualListView = listView.getRefreshableView();
		actualListView.setAdapter(adapter);
		// Rule clicks are bound only here, so in the empty state the rule icon and text have no
		// listener.
		bindRuleClicks();
	}

	/**
	 * 显示空态
	 */
	private void showEmptyView() {
		// Hides the header, available balance and list, disables pulling, and shows the apply
		// message whose button opens the home web view.
		topLayout.setVisibility(View.GONE);
		availableAmountView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		listView
				.setMode(com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase.Mode.DISABLED);
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setMessage(getString(R.string.rebate_apply_show_msg));
		emptyView.showApply();
		emptyView.setApplyListener(new CustomsEmptyView.ApplyListener() {
			@Override
			public void onApply() {
				new AppNavigator(context).openHomeWebView();
			}
		});
	}

	/**
	 * 根据用户类型和门店状态初始化列表或空态
	 */
	private void checkStoreAndLoad() {
		String userType = getLsyAccountInfo().getUserType();
		// Only user type "0" continues; for any other type, the list is not set up and nothing is
		// requested.
		if(!TextUtils.isEmpty(userType) && "0".equals(userType)) {
			if(getLsyAccountInfo().hasStore()){
				initListView();
			}else{
				//空态设置
				showEmptyView();
			}
			//判断是否有门店
			if(hasStore()){
				//有门店请求数据
				initListView();
				reloadFirstPage();
			} else{
				//空态设置
				showEmptyView();
			}
		}
	}
	/**
	 * 判断是否有门店
	 */
	private boolean hasStore(){
		boolean hasStore = getLsyAccountInfo().hasStore();
		return hasStore;
	}

	/**
	 * 初始化view
	 */
	private void initViews(View v) {
		topLayout = (LinearLayout) v.findViewById(R.id.supplier_rebate_top_ll);
		listView = (PullToRefreshListView) v
				.findViewById(R.id.supplier_rebate_list);
		emptyView = (CustomsEmptyView) v
				.findViewById(R.id.empty_view);
		//返利总金额
		amountView = (TextView) v.findViewById(R.id.store_rebate_amount_tv);
		//返利规则
		ruleTextView = (TextView) v.findViewById(R.id.tv_rebate_rule);
		//可用余额
		availableAmountView = (TextView) v.findViewById(R.id.store_rebate_available_amount_tv);
		//返利规则图标
		ruleIconView =  (ImageView) v.findViewById(R.id.iv_rebate_rule);
	}

	private void bindRuleClicks() {
		//返利规则弹框
		ruleIconView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//弹框显示
				openRebateRule();
			}
		});
		ruleTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openRebateRule();
			}
		});
	}

	private void openRebateRule() {
		StatisticsReporter.trackClick(StatisticsIds.STORE_REBATE_RULE_CLICK );
		RebateDialogs.showCommonRebateRuleDialog(context);
	}

	@Override
	public void showLoading() {
		// A failed page 1 resets the header amount to zero and empties the list; a failed later
		// page keeps the rows and is asked for again on the next pull.
		if (pageNo <= 1) {
			// clearStoreData also resets the total to the zero-amount text.
			clearStoreData();
		} else {
			pageNo--;
			listView.onRefreshComplete();
		}
		// The toast is shown on both branches, with an empty code and message.
		ErrorMessages.showErrorToast("", "");
	}

	@Override
	public void showNetworkError() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}


	@Override
	public void onResult2(String rebateTagType, String rebateprice) {
		// 返利
		StatisticsReporter.trackClick(StatisticsIds.STORE_REBATE_ITEM_CLICK);
		// Combines the row's tag type and price with the current storeCode.
		new AppNavigator(context).openSupplierRebate(storeCode,rebateTagType,rebateprice);
	}

	@Override
	public void showData(StoreRebateData.DataBean dataBean) {
		if(dataBean!=null){
			if (!TextUtils.isEmpty(dataBean.getTotalPage())) {
				// Non-numeric text makes Integer.parseInt throw NumberFormatException; empty text
				// keeps the previous count.
				totalPages = Integer.parseInt(dataBean.getTotalPage());
			}
			//总金额
			if(!TextUtils.isEmpty(dataBean.getTotalPrice())){
				// An empty total shows the zero-amount text instead of a formatted price.
				amountView.setText(MiningSalesUtil.formatYuanPrice(context,dataBean.getTotalPrice()));
			}else{
				amountView.setText(R.string.rebate_zero_yuan);
			}
			// A null or empty row list on any page drops every row, but unlike the empty state,
			// the list stays visible.
			if(!GeneralUtils.isNotNullOrZeroSize(dataBean.getStoreData())){
				storeRebateItems.clear();
				adapter.setDataInfo(storeRebateItems);
			}else{
				// Later pages append; page 1 replaces the rows.
				if (pageNo > 1) {
					storeRebateItems.addAll(dataBean.getStoreData());
				} else {
					storeRebateItems.clear();
					storeRebateItems.addAll(dataBean.getStoreData());
				}
				adapter.setDataInfo(storeRebateItems);
			}
		}
		// Runs even when dataBean is null, using the count kept from before; after a reload that
		// is 0, giving pull-down only.
		if (totalPages > 1) {
			listView
					.setMode(com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase.Mode.BOTH);
		} else {
			listView
					.setMode(com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
		}
		// The spinner is stopped after the mode is set.
		if (listView != null) {
			listView.onRefreshComplete();
		}


	}

	/**
	 * 清空店铺数据
	 */
	private void clearStoreData() {
		amountView.setText(R.string.rebate_zero_yuan);
		storeRebateItems.clear();
		adapter.setDataInfo(storeRebateItems);
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}

	@Override
	public void showFailure(String errorCode, String errorMsg) {
		// Only shows a toast; rows, total and pageNo are left as they were.
		ErrorMessages.showErrorToast(errorCode, errorMsg);
	}

	@Override
	public String getPagerStatistics() {
		// Page name used for statistics.
		return "店铺返利查询_119";
	}


	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		reloadFirstPage();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// pageNo only advances while it is below totalPages. At the last page, nothing more is
		// requested.
		if (pageNo < totalPages) {
			// For example, with pageNo 1 and totalPages 2, page 2 is requested; at page 2 the
			// spinner is only stopped.
			pageNo++;
			requestStorePage();
		} else {
			listView.onRefreshComplete();
		}
	}

}
