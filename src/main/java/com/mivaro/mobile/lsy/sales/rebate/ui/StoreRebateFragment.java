/*
 * Shows a store's rebate figures as one pull-to-refresh list: a total amount, a paged list of
 * store rebate rows, an optional fold marker, and two computed cards for expected rebate and
 * today's sales activity. Loading runs as a chain: reloadStoreRebate rebuilds the adapter and
 * resets paging, the presenter answers with onStoreRebateLoaded or onStoreRebateError, and both of
 * those then request the expected-rebate statistics. Those statistics come back through
 * onExpectStatisticsLoaded or onExpectStatisticsError and rebuild the shared display list.
 * storeCode, currentPage and totalPages are shared by the load, paging and click handlers, so a
 * store switch or a pull-down resets them before any request.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;
import com.mivaro.mobile.lsy.sales.common.utils.ToastUtil;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.common.view.CustomsEmptyView;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.ILoadingLayout;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.sales.rebate.event.StoreChangeEvent;
import com.mivaro.mobile.lsy.sales.rebate.adapter.StoreRrebateListAdapter;
import com.mivaro.mobile.lsy.sales.rebate.contract.RebateDataView;
import com.mivaro.mobile.lsy.sales.rebate.bean.ExpectRebateStatisticsData;
import com.mivaro.mobile.lsy.sales.rebate.bean.RvRebateBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.StoreRebateData;
import com.mivaro.mobile.lsy.sales.rebate.util.RebateDialogs;
import com.mivaro.mobile.lsy.sales.rebate.presenter.StoreRebatePresenter;
import com.mivaro.mobile.lsy.sales.rebate.view.StoreRebateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店返利Fragment
 */
public class StoreRebateFragment extends BaseFragment implements StoreRebateView, StoreRrebateListAdapter.OnRebateItemClickListener, RebateDataView, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Static redirect handle passed to every PatchProxy call in this class, including the ones
     * inside the anonymous click listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Recreated by initListView on every reload, so any state it holds, such as the fold flag,
     * starts again from a new instance.
     */
    private StoreRrebateListAdapter adapter;
    /**
     * Set from getActivity() in onCreateView; methods that use it for strings, toasts or intents
     * assume the view has been created.
     */
    private Context context;
    public LinearLayout supplierRebateTopLayout;
    public PullToRefreshListView rebateListView;
    private CustomsEmptyView emptyView;
    private LayoutInflater layoutInflater;
    private TextView amountTextView;
    /**
     * Page count parsed from the last successful response; reset to 0 by resetAndLoad until a new
     * response arrives.
     */
    private int totalPages;
    /**
     * 门店返利+预计返利数据展示(按顺序展示)
     */
    private List<StoreRebateData.DataBean.ItemBean> displayItems = new ArrayList<>();
    /**
     * 门店返利列表数据
     */
    private List<StoreRebateData.DataBean.ItemBean> storeItems = new ArrayList<>();
    /**
     * 预计返利+预计返利动销数据
     */
    private List<StoreRebateData.DataBean.ItemBean> expectItems = new ArrayList<>();

    /**
     * Store whose rebates are requested; set by newInstance, by the fragment arguments, or by a
     * store-change event.
     */
    private String storeCode = "";
    /**
     * One-based page index sent to the presenter as a string; pull-up raises it and a failed later
     * page lowers it again.
     */
    private int currentPage = 1;
    /**
     * Page size is kept as a string because the presenter's load call takes string parameters.
     */
    private String pageSize = "10";
    private TextView ruleTextView;
    private TextView availableAmountTextView;
    private ImageView ruleImageView;

    /**
     * Delegates to createRebatePresenter; the rest of the class casts the inherited presenter to
     * StoreRebatePresenter, so the two must stay in step.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return createRebatePresenter();
    }

    /**
     * 监听店铺切换处理
     */
    public void onSuningEvent(StoreChangeEvent ev) {
        // Same guard used by every method: when PatchProxy reports the call as supported, the
        // method returns at once and skips its own body.
        if (PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 22630, new Class[]{StoreChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unpacks the event so the store-switch rules live in one place.
        handleStoreChange(ev.getEventId(), ev.getStoreInfo(), ev.isFirstLoad());
    }

    private void handleStoreChange(String eventId, StoreInfo storeInfo, Boolean isFirstLoad) {
        if (PatchProxy.proxy(new Object[]{eventId, storeInfo, isFirstLoad}, this, changeQuickRedirect, false, 22631, new Class[]{String.class, StoreInfo.class, Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // An event with a null or empty id is ignored.
        if (TextUtils.isEmpty(eventId)) return;
        // Only the store-id event switches the store, and only when isFirstLoad is false. It is
        // unboxed here, so callers must pass a non-null Boolean.
        if ("event_store_id".equals(eventId) && storeInfo != null && !isFirstLoad) {
            // The new code must be stored before reloading, because the request reads this field.
            this.storeCode = storeInfo.getStoreCode();
            reloadStoreRebate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // For methods with a return value the guard hands back the proxy's result instead of
        // running the body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 22632, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        // Inflated with attachToRoot false; the fragment framework attaches the returned view.
        View view = inflater.inflate(R.layout.lsy_sales_fragment_store_rebate, container, false);
        this.context = this.getActivity();
        layoutInflater = LayoutInflater.from(context);
        bindViews(view);
        // The field keeps priority; the arguments are read only when the field is still empty, as
        // it is for an instance created without newInstance.
        if (TextUtils.isEmpty(storeCode) && getArguments() != null) {
            storeCode = getArguments().getString("storeCode");
        }

        // First load happens here, so the views bound above must exist before initListView touches
        // them.
        reloadStoreRebate();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22633, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Factory that stores the store code in both the field and the arguments bundle under the key
     * "storeCode".
     */
    public static StoreRebateFragment newInstance(String mStoreCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mStoreCode}, null, changeQuickRedirect, true, 22634, new Class[]{String.class}, StoreRebateFragment.class);
        if (result.isSupported) {
            return (StoreRebateFragment) result.result;
        }

        StoreRebateFragment fragment = new StoreRebateFragment();
        // The store code is kept in this field and in the arguments; the first load reads it from onCreateView.
        fragment.storeCode = mStoreCode;
        Bundle args = new Bundle();
        args.putString("storeCode", mStoreCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        // onResume, onPause, onShow and onDestroy only add the guard before calling super.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22636, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22637, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onShow();
    }

    public StoreRebatePresenter createRebatePresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22638, new Class[0], StoreRebatePresenter.class);
        if (result.isSupported) {
            return (StoreRebatePresenter) result.result;
        }

        // The presenter gets this fragment as its view, so its callbacks arrive in the
        // onStoreRebate and onExpectStatistics methods below.
        return new StoreRebatePresenter(this);
    }

    private void resetAndLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22639, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back to page 1 with an unknown page count, so pull-up stays unavailable until a response
        // sets totalPages.
        currentPage = 1;
        totalPages = 0;
        requestRebateData();
    }

    /**
     * Sends the current store, page and page size to the presenter; the answer arrives in
     * onStoreRebateLoaded or onStoreRebateError.
     */
    private void requestRebateData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22640, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((StoreRebatePresenter) presenter).loadStoreRebate(storeCode, currentPage + "", pageSize);
    }

    /**
     * 初始化列表adapter
     */
    private void initListView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22642, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Labels are set only on the loading layout for pulling from the bottom, which is the
        // load-more gesture handled in onPullUpToRefresh.
        ILoadingLayout mLoadingLayoutProxy = rebateListView.getLoadingLayoutProxy(false, true);
        mLoadingLayoutProxy.setLoadingDrawable(null);
        mLoadingLayoutProxy.setPullLabel(getString(R.string.lsy_sales_pull_to_refresh_from_bottom_pull_label));
        mLoadingLayoutProxy.setRefreshingLabel(getString(R.string.lsy_sales_pull_to_refresh_refreshing_label));
        mLoadingLayoutProxy.setReleaseLabel(getString(R.string.lsy_sales_pull_to_refresh_from_bottom_release_label));

        // A fresh adapter replaces any earlier one, dropping rows and fold state from the previous
        // store.
        adapter = new StoreRrebateListAdapter(context, layoutInflater, this);
        adapter.setOnItemClickListener(this);
        // This fragment receives both pull directions: pull-down resets paging and pull-up loads
        // the next page.
        rebateListView.setOnRefreshListener(this);
        rebateListView.getRefreshableView().setAdapter(adapter);
        // Rule listeners are rebound on every reload; rebinding only replaces the previous
        // listener.
        bindRuleClickListeners();
    }

    private void reloadStoreRebate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22643, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // initListView must run first, because the callbacks triggered by resetAndLoad write into
        // the adapter it creates.
        initListView();
        resetAndLoad();
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22644, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Binds every view the class uses; the rest of the code dereferences these fields without
        // null checks, except rebateListView in some places.
        supplierRebateTopLayout = (LinearLayout) view.findViewById(R.id.supplier_rebate_top_ll);
        rebateListView = (PullToRefreshListView) view.findViewById(R.id.supplier_rebate_list);
        emptyView = (CustomsEmptyView) view.findViewById(R.id.empty_view);
        amountTextView = (TextView) view.findViewById(R.id.store_rebate_amount_tv);
        ruleTextView = (TextView) view.findViewById(R.id.tv_rebate_rule);
        availableAmountTextView = (TextView) view.findViewById(R.id.store_rebate_available_amount_tv);
        ruleImageView = (ImageView) view.findViewById(R.id.iv_rebate_rule);
    }

    private void bindRuleClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22645, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The rule icon and the rule text open the same dialog.
        ruleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the anonymous listener, this is the listener itself, while
                // changeQuickRedirect resolves to the fragment's static field.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22663, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                openRebateRule();
            }
        });
        ruleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22664, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                openRebateRule();
            }
        });
    }

    private void openRebateRule() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22646, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logs the click before showing the dialog.
        StatisticsHelper.clickEventByName(PageTrackIds.REBATE_RULE_CLICK);
        RebateDialogs.showRebateRuleDialog(context);
    }

    @Override
    public void onDataCleared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the expected cards are dropped; the empty state is shown only when the store list
        // is also empty. The error handler is then called with empty code and message.
        expectItems.clear();
        if (GeneralUtils.isNullOrZeroSize(storeItems) && GeneralUtils.isNullOrZeroSize(expectItems)) {
            showEmptyState();
        }
        ErrorHandler.handleError("", "");
    }

    /**
     * Empty method with no guard.
     */
    public void onEmptyAction() {

    }

    @Override
    public void onStoreItemClick(String supplierCode, String supplierName) {
        if (PatchProxy.proxy(new Object[]{supplierCode, supplierName}, this, changeQuickRedirect, false, 22648, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs the click, then opens the supplier rebate screen for the current store and the
        // clicked supplier.
        StatisticsHelper.clickEventByName(PageTrackIds.SUPPLIER_REBATE_CLICK);
        SuningIntent intent = new SuningIntent(context);
        intent.toSupplierRrebateActivity(storeCode, supplierCode, supplierName);
    }

    @Override
    public void onStoreRebateLoaded(StoreRebateData.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 22649, new Class[]{StoreRebateData.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a null bean, the amount, rows and adapter stay unchanged, but the list mode is
        // still set and the statistics are still requested.
        if (dataBean != null) {
            // 分页总页数
            if (!TextUtils.isEmpty(dataBean.getTotalPage())) {
                // Integer.parseInt throws NumberFormatException on a non-numeric page count; an
                // empty value keeps the previous totalPages.
                totalPages = Integer.parseInt(dataBean.getTotalPage());
            }
            // 门店返利总额
            if (!TextUtils.isEmpty(dataBean.getTotalPrice())) {
                // An empty total shows the zero-amount string instead of a formatted price.
                amountTextView.setText(Utils.formatPrice(context, dataBean.getTotalPrice()));
            } else {
                amountTextView.setText(R.string.lsy_sales_rebate_zero_yuan);
            }

            /** 门店返利列表 **/
            if (GeneralUtils.isNotNullOrZeroSize(dataBean.getStoreData())) {
                // Later pages append; page 1 replaces, so a pull-down never doubles the rows.
                if (currentPage > 1) {
                    storeItems.addAll(dataBean.getStoreData());
                } else {
                    storeItems.clear();
                    storeItems.addAll(dataBean.getStoreData());
                }
                refreshDisplayItems();
            } else {
                // With no rows in this response the store list is cleared, but displayItems is not
                // rebuilt here; the rebuild happens when the statistics callback runs
                // buildExpectItems.
                storeItems.clear();
            }
            // The adapter receives the same list instance that refreshDisplayItems rebuilds in
            // place.
            adapter.setDataInfo(displayItems);
        }

        // Pull-up is enabled only when more than one page exists, for example totalPages 3 gives
        // BOTH and totalPages 1 gives pull-down only. The statistics request that follows runs
        // after every load, including page 2 and later.
        if (totalPages > 1) {
            rebateListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            rebateListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        ((StoreRebatePresenter) presenter).loadExpectRebateStatistics(storeCode);
    }

    /**
     * 按顺序重建displayItems
     */
    private void refreshDisplayItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22650, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Rebuilds in a fixed order: store rows, then a fold marker when one applies, then the
        // expected cards. For example, 5 store rows and 2 cards give 8 entries, with the marker at
        // index 5.
        displayItems.clear();

        /** 门店返利列表 **/
        if (GeneralUtils.isNotNullOrZeroSize(storeItems)) {
            displayItems.addAll(storeItems);
        }

        /** 展开折叠 **/
        addFoldItem();

        /** 预计返利+预计返利动销数据 **/
        displayItems.addAll(expectItems);
    }

    private void addFoldItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22651, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The marker is added only when there are more than 3 store rows; 3 or fewer gives no
        // marker.
        if (GeneralUtils.isNotNullOrZeroSize(storeItems) && storeItems.size() > 3) {
            StoreRebateData.DataBean.ItemBean foldItem = new StoreRebateData.DataBean.ItemBean();
            foldItem.setFold(true);
            displayItems.add(foldItem);
            // The fold flag is only ever set to true here, so it stays on until initListView
            // creates a new adapter.
            adapter.setFold(true);
        }
    }

    private void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22652, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resets the amount and both lists; the rebuilt display list is empty because no store
        // rows means no fold marker.
        amountTextView.setText(R.string.lsy_sales_rebate_zero_yuan);
        storeItems.clear();
        expectItems.clear();
        refreshDisplayItems();
        adapter.setDataInfo(displayItems);
        // Ends any pull animation so the list does not stay in its refreshing state.
        if (rebateListView != null) {
            rebateListView.onRefreshComplete();
        }
    }

    @Override
    public void onStoreRebateError(String errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 22653, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // After reporting the error, a failed later page rolls currentPage back so the next
        // pull-up asks for the same page again. For example, a failure on page 3 returns
        // currentPage to 2. A failure on page 1 clears the store rows.
        ErrorHandler.handleError(errorCode, errorMsg);
        if (currentPage > 1) {
            currentPage--;
        } else {
            // Statistics are still requested after an error so the expected cards are still built.
            storeItems.clear();
        }

        ((StoreRebatePresenter) presenter).loadExpectRebateStatistics(storeCode);
    }

    @Override
    public void onExpectStatisticsLoaded(ExpectRebateStatisticsData.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 22654, new Class[]{ExpectRebateStatisticsData.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean leaves the cards and the refresh indicator as they were.
        if (null != dataBean) {
            buildExpectItems(dataBean);

            if (rebateListView != null) {
                // The refresh indicator is stopped only here or in the error path, at the end of
                // the two-request chain.
                rebateListView.onRefreshComplete();
            }
        }
    }

    /**
     * 封装展示所需的两个数据(预计返利信息和预计返利动销数据)
     */
    private void buildExpectItems(ExpectRebateStatisticsData.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 22655, new Class[]{ExpectRebateStatisticsData.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        /**预计返利信息**/
        StoreRebateData.DataBean.ItemBean expectRebate = new StoreRebateData.DataBean.ItemBean();
        // First card, type 1: expected rule rebate on the left, and on the right either the
        // performance amount or the freight amount.
        RvRebateBean expectRebateItem = new RvRebateBean();

        expectRebateItem.setBeanTitle(getString(R.string.lsy_sales_rebate_expect_rule_rebate_title));
        expectRebateItem.setBeanTitleDetail(getString(R.string.lsy_sales_rebate_expect_rule_rebate_detail));
        //预计规则返利金额
        expectRebateItem.setStrLeft1(getString(R.string.lsy_sales_psc_cart_price_flag, TextUtils.isEmpty(dataBean.getExpectRuleAmount()) ? "0.00" : dataBean.getExpectRuleAmount()));
        // Each empty amount falls back to "0.00" before it is formatted into the price string.
        expectRebateItem.setStrLeft2(getString(R.string.lsy_sales_rebate_expect_rule_rebate_left));
        //绩效考核时展示预计绩效返利，否则展示预计运费返利
        if (AppContext.getInstance().getUserService().getUserInfo().isPerformanceAssessment()) {
            expectRebateItem.setStrRight1(getString(R.string.lsy_sales_psc_cart_price_flag, TextUtils.isEmpty(dataBean.getExpectPerformAmount()) ? "0.00" : dataBean.getExpectPerformAmount()));
            expectRebateItem.setStrRight2("绩效考核返利");
        } else {
            expectRebateItem.setStrRight1(getString(R.string.lsy_sales_psc_cart_price_flag, TextUtils.isEmpty(dataBean.getExpectFeightAmount()) ? "0.00" : dataBean.getExpectFeightAmount()));
            expectRebateItem.setStrRight2(getString(R.string.lsy_sales_rebate_expect_rule_rebate_right));
        }
        // Types 1 and 2 are the same values the click handlers below branch on.
        expectRebateItem.setType(1);
        expectRebate.setRebateBean(expectRebateItem);

        /**预计返利动销数据**/
        StoreRebateData.DataBean.ItemBean expectAction = new StoreRebateData.DataBean.ItemBean();
        RvRebateBean expectActionItem = new RvRebateBean();

        expectActionItem.setBeanTitle(getString(R.string.lsy_sales_rebate_expect_today_rebate_action_title));
        expectActionItem.setBeanTitleDetail(getString(R.string.lsy_sales_rebate_expect_today_action_detail));
        // Counts fall back to "0" when empty and are shown without price formatting.
        expectActionItem.setStrLeft1(TextUtils.isEmpty(dataBean.getDayCmmdtyNum()) ? "0" : dataBean.getDayCmmdtyNum());
        expectActionItem.setStrLeft2(getString(R.string.lsy_sales_rebate_expect_today_action_left));
        expectActionItem.setStrRight1(TextUtils.isEmpty(dataBean.getBuyCmmdtyNum()) ? "0" : dataBean.getBuyCmmdtyNum());
        expectActionItem.setStrRight2(getString(R.string.lsy_sales_rebate_expect_today_action_right));
        expectActionItem.setType(2);
        expectAction.setRebateBean(expectActionItem);

        // Replaces, never appends, so repeated loads keep exactly two cards.
        expectItems.clear();
        expectItems.add(expectRebate);
        expectItems.add(expectAction);
        // The display list is rebuilt and pushed again so the cards appear after the current store
        // rows.
        refreshDisplayItems();
        adapter.setDataInfo(displayItems);
    }

    @Override
    public void onExpectStatisticsError(String errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 22656, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the server message, then builds both cards from an empty bean so every field takes
        // its default value.
        ToastUtil.showMessage(context, errorMsg);
        buildExpectItems(new ExpectRebateStatisticsData.DataBean());
        if (rebateListView != null) {
            rebateListView.onRefreshComplete();
        }
    }

    /**
     * 页面统计名称
     */
    @Override
    public String getPagerStatistics() {
        // Fixed page name for statistics; unlike most methods here it has no guard.
        return "店铺返利查询_119";
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22657, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 22658, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
            return;
        }
        // Pull-down reloads from page 1 without recreating the adapter.
        resetAndLoad();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 22659, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
            return;
        }
        // Requests the next page only while pages remain; for example, with currentPage 2 and
        // totalPages 2 the pull ends with no request.
        if (currentPage < totalPages) {
            currentPage++;
            requestRebateData();
        } else {
            rebateListView.onRefreshComplete();
        }
    }

    /**
     * 动销/预计返利点击详情
     */
    @Override
    public void onDetailClick(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 22660, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Index 1 opens the rule and freight screen for this store, and index 2 opens today's
        // activity screen with false. Other values do nothing.
        if (index == 1) {
            StatisticsHelper.clickEventByName(PageTrackIds.EXPECT_REBATE_DETAIL_CLICK);
            Intent mIntent = new Intent(getActivity(), RuleAndLogisticsRebateActivity.class);
            mIntent.putExtra("storeId", storeCode);
            startActivity(mIntent);
        } else if (index == 2) {
            StatisticsHelper.clickEventByName(PageTrackIds.TODAY_ACTION_DETAIL_CLICK);
            SuningIntent intent = new SuningIntent(context);
            intent.toRebateTodayActionActivity(false, storeCode);
        }
    }

    /**
     * 点击第一个按钮
     */
    @Override
    public void onButtonOneClick(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 22661, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same destinations as the detail click, but logged under the button-one event ids.
        if (index == 1) {
            StatisticsHelper.clickEventByName(PageTrackIds.EXPECT_REBATE_BUTTON_ONE_CLICK);
            Intent mIntent = new Intent(getActivity(), RuleAndLogisticsRebateActivity.class);
            mIntent.putExtra("storeId", storeCode);
            startActivity(mIntent);
        } else if (index == 2) {      //去动销
            StatisticsHelper.clickEventByName(PageTrackIds.TODAY_ACTION_BUTTON_ONE_CLICK);
            SuningIntent intent = new SuningIntent(context);
            intent.toRebateTodayActionActivity(false, storeCode);
        }
    }

    /**
     * 点击第二个按钮
     */
    @Override
    public void onButtonTwoClick(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 22662, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (index == 1) {
            StatisticsHelper.clickEventByName(PageTrackIds.EXPECT_REBATE_BUTTON_TWO_CLICK);
            Intent mIntent = new Intent(getActivity(), RuleAndLogisticsRebateActivity.class);
            // Only this path passes fragment_index 1 together with the store id.
            mIntent.putExtra("fragment_index", 1);
            mIntent.putExtra("storeId", storeCode);
            startActivity(mIntent);
        } else if (index == 2) {
            StatisticsHelper.clickEventByName(PageTrackIds.TODAY_ACTION_BUTTON_TWO_CLICK);
            SuningIntent intent = new SuningIntent(context);
            // Today's activity screen is opened with true here, unlike the detail and button-one
            // paths, which pass false.
            intent.toRebateTodayActionActivity(true, storeCode);
        }
    }
}
