/*
 * Shows a paged, pull-to-refresh list of orders for one order status and carries out the actions
 * offered on each order, from cancelling and deleting to paying for one order or several checked
 * ones. Each load goes through loadOrders to the presenter, and the answer comes back to
 * onOrderListLoaded, onLoadEmpty or onLoadFail. The orderLoading and reloadQueued flags keep at
 * most one load pending and let a newer request replace a stale answer. Filters, keyword and page
 * number live in the shared queryParam, which filter events, search, pulls and scrolling rewrite
 * before reloading. Paying first fills orderNos, b2cOrderNos, totalPay, payType and cart4Type,
 * then asks for pay ways, may check a unified sign, shows the pay-way dialog and sends the choice
 * to a cashier, a PayTask thread or another page, all of which read those fields. Most methods
 * first offer their call to PatchProxy and run their own body only when that call is not reported
 * as supported.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.constants.OrderUrls;
import com.mivaro.mobile.lsy.order.adapter.HnbcMiningOrderListAdapter;
import com.mivaro.mobile.lsy.order.bean.LogisticGoodsBean;
import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderListParam;
import com.mivaro.mobile.lsy.order.bean.OrderAddTOCarIndo;
import com.mivaro.mobile.lsy.order.bean.OrderShowBtnTag;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModelDTO;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModels;
import com.mivaro.mobile.lsy.order.bean.UnifiedSignResultVO;
import com.mivaro.mobile.lsy.order.callback.OrderActionListener;
import com.mivaro.mobile.lsy.order.callback.RefreshListener;
import com.mivaro.mobile.lsy.order.custom.CustomAlertDialog;
import com.mivaro.mobile.lsy.order.custom.CustomsEmptyView;
import com.mivaro.mobile.lsy.order.custom.OrderBottomTagView;
import com.mivaro.mobile.lsy.order.custom.PSCPayWayDialog;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.order.event.GetOrderFilterEvent;
import com.mivaro.mobile.lsy.order.event.RefreshOrderListEvent;
import com.mivaro.mobile.lsy.order.presenter.MiningSalesPresenter;
import com.mivaro.mobile.lsy.order.util.DialogUtil;
import com.mivaro.mobile.lsy.order.util.ParseUtil;
import com.mivaro.mobile.lsy.order.util.PayResult2;
import com.mivaro.mobile.lsy.order.util.TextInputFilter;
import com.mivaro.mobile.lsy.order.view.MiningSalesView;
import com.mivaro.mobile.lsy.order.view.PayWayDialog;
import com.mivaro.mobile.lsy.order.view.ProductFailureDialog;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.util.ClickGuard;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for MiningSalesPresenter and as the listener for the adapter's row actions,
 * refresh calls, bottom tag buttons and the pay-way dialog, so most public methods here are
 * callbacks reached from those objects rather than entry points.
 */
public class MiningSalesListFragment extends BaseFragment implements OrderActionListener,RefreshListener,OrderBottomTagView.OnTagClickListener
        ,PSCPayWayDialog.PayWayListener, MiningSalesView {
    /**
     * Passed to every PatchProxy.proxy call in this class, including those in the anonymous
     * listeners; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Inflated once and then kept, so the views, the adapter and the loaded rows survive when the
     * fragment's view is torn down and created again.
     */
    private View rootView;
    private PullToRefreshListView listView;
    private HnbcMiningOrderListAdapter adapter;
    private RelativeLayout searchLayout;
    private TextView searchText;
    private ImageView clearKeywordView;
    private CustomsEmptyView emptyView;
    private TextView settleButton;
    private View footerLayout;
    /**
     * The list handed to the adapter in initAdapter; it is cleared and refilled in place and never
     * replaced, so the adapter always sees the current rows. The isPayChecked flag on its rows
     * decides what settle and refresh work on.
     */
    private List<MiningSalesListBean.DataBean.OrderListBean> orderList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    /**
     * totalPay, orderNos and b2cOrderNos describe the orders being paid; collectSelectedOrders or
     * onPayClick writes them before any pay request, and the pay callbacks read them later. page
     * is only ever set to "1" and serves to restart paging.
     */
    private String totalPay, orderNos, b2cOrderNos, page = "1";
    /**
     * Page count from the latest answer; the scroll listener stops asking for more pages once the
     * current page equals it.
     */
    private int totalPages;
    private String initialPage = "1";
    private String initialFlag = "0";
    /**
     * Request parameters reused for every load, current page included; each path sets only the
     * fields it changes and leaves the rest as they were.
     */
    private MiningSalesOrderListParam queryParam = new MiningSalesOrderListParam();
    /**
     * Sent with the pay-way and init-pay requests: "1" for a batch settle, or mapped from a single
     * order's status by updatePayTypeByStatus.
     */
    private String payType = "1";
    private String orderStatus;
    private CustomAlertDialog cancelOrderDialog;
    private EditText cancelReasonEdit;
    private String storeIds = null;
    private String orderChannel = null;
    /**
     * Read from the account service in initAdapter; together with orderStatus "1" it decides
     * whether the footer shows.
     */
    private String queryFlag;
    /**
     * Pay mode in use: preset to the model flagged as selected when pay ways arrive, then
     * overwritten by the user's pick in onPayWaySelected and sent along with the route bundle.
     */
    private String payWayCode = "01";
    /**
     * True once the loaded pay ways contain mode "07". Each pay start resets it to false before
     * asking for pay ways, so it reflects only the latest list.
     */
    private boolean hasUnifiedSign = false;
    /**
     * Sign of the last "07" pay model seen by savePayModels; used to query the unified sign when
     * pay ways load and when "07" is picked.
     */
    private String unifiedSign;
    /**
     * Pay ways shown in PSCPayWayDialog; savePayModels swaps in the loaded list, and the sign
     * callbacks edit or remove its "07" entry in place before the dialog opens.
     */
    private List<PSCCart2PayModels> payModels = new ArrayList<>();
    private PSCPayWayDialog payWayDialog;
    /**
     * The model the user picked last; onInitPaySuccess chooses its next step by this model's pay
     * mode and does nothing while it is null.
     */
    private PSCCart2PayModels selectedPayModels;
    private List<String> excludedPayModes = new ArrayList<>();
    /**
     * Last unified sign answer, kept so onInitPaySuccess can replay it for mode "07".
     */
    private List<UnifiedSignResultVO> unifiedSignResults = new ArrayList<>();
    /**
     * Passed to the cart and route pages after payment; "01" for a batch settle, or the single
     * order's own value from onPayClick.
     */
    private String cart4Type = "01";
    private String keyword = "";
    /**
     * orderLoading is true from the moment a load request goes out until finishLoad runs on its
     * answer; reloadQueued records that another load was asked for in between.
     */
    private boolean orderLoading = false;
    private boolean reloadQueued = false;

    @Override
    public BasePresenter2 createPresenter() {
        // The rest of the class casts the inherited presenter to MiningSalesPresenter, so this
        // must keep returning that type.
        return newPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17335, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 17336, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            super.onAttach(activity);
        }
    }

    /**
     * Copies the filters straight into fields; initAdapter later moves them into queryParam. A
     * null or empty keyword becomes "", the same rule the filter event follows.
     */
    public static MiningSalesListFragment newInstance(String storeIds, String orderStatus, String orderChannel, String keyword) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{storeIds, orderStatus, orderChannel, keyword}, null,
                changeQuickRedirect, true, 17337, new Class[]{String.class, String.class, String.class, String.class}, MiningSalesListFragment.class);
        if (result.isSupported) {
            return (MiningSalesListFragment) result.result;
        } else {
            MiningSalesListFragment fragment = new MiningSalesListFragment();
            fragment.orderStatus = orderStatus;
            fragment.storeIds = storeIds;
            fragment.orderChannel = orderChannel;
            if (TextUtils.isEmpty(keyword)) {
                fragment.keyword = "";
            } else {
                fragment.keyword = keyword;
            }
            return fragment;
        }
    }

    /**
     * Takes every filter from the event into queryParam, restarts at page 1 and reloads. If a load
     * is still pending, loadOrders only queues this one and the pending answer is thrown away in
     * finishLoad.
     */
    public void onSuningEvent(GetOrderFilterEvent getOrderFilterEvent) {
        if (!PatchProxy.proxy(new Object[]{getOrderFilterEvent}, this, changeQuickRedirect, false, 17338, new Class[]{GetOrderFilterEvent.class}, Void.TYPE).isSupported) {
            storeIds = getOrderFilterEvent.getStoreIds();
            queryParam.setStoreIds(getOrderFilterEvent.getStoreIds());
            queryParam.setOrderChannel(getOrderFilterEvent.getOrderChannel());
            queryParam.setQueryStartData(getOrderFilterEvent.getQueryStartData());
            queryParam.setQueryEndData(getOrderFilterEvent.getQueryEndData());
            queryParam.setCreator(getOrderFilterEvent.getCreator());
            page = "1";
            queryParam.setPage(page);
            if (TextUtils.isEmpty(getOrderFilterEvent.getKeyword())) {
                this.keyword = "";
            } else {
                this.keyword = getOrderFilterEvent.getKeyword();
            }
            queryParam.setKeyWord(keyword);
            queryParam.setAuditStatus(getOrderFilterEvent.getAuditStatus());
            queryParam.setQueryOmsStartData(getOrderFilterEvent.getQueryOmsStartData());
            queryParam.setQueryOmsEndData(getOrderFilterEvent.getQueryOmsEndData());
            loadOrders();
        }
    }

    /**
     * Only event type 1 starts a reload from page 1; onRequestSuccess below posts exactly that
     * type.
     */
    public void onSuningEvent(RefreshOrderListEvent refreshOrderListEvent) {
        if (!PatchProxy.proxy(new Object[]{refreshOrderListEvent}, this, changeQuickRedirect, false, 17339, new Class[]{RefreshOrderListEvent.class}, Void.TYPE).isSupported
                && refreshOrderListEvent.getEventType() == 1) {
            page = "1";
            queryParam.setPage(page);
            loadOrders();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 17340, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            // Stored for initAdapter, which hands it to the adapter for inflating rows.
            layoutInflater = inflater;
            // First creation only: views must be found before listeners are bound, and queryParam
            // and the adapter must be set before the first load, so the four calls keep this
            // order.
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.lsy_order_hnbc_fragment_mining_sales_list2, container, false);
                initViews();
                bindListeners();
                initAdapter();
                loadOrders();
            } else {
                // The answer of a load sent before the tab was detached was dropped with it
                // (FragmentRequestHelper), so that load ends here and a queued reload goes out.
                finishLoad();
            }
            // An Android view can have only one parent, so the kept rootView is removed from the
            // container it was last attached to before it is returned again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
            return rootView;
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17341, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17342, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyView();
        }
    }

    private void bindListeners() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17343, new Class[0], Void.TYPE).isSupported) {
            // Pulling down restarts at page 1. Pulling up does nothing, because further pages come
            // from the scroll listener below.
            listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    if (!PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 17411, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                        page = "1";
                        queryParam.setPage(page);
                        loadOrders();
                    }
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                }
            });

            // Reacts only when scrolling comes to rest and the last visible position equals the
            // adapter's last index, that is, the bottom row is on screen.
            listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (!PatchProxy.proxy(new Object[]{view, scrollState}, this, changeQuickRedirect, false, 17424, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported
                            && listView.getRefreshableView().getLastVisiblePosition() == (listView.getRefreshableView().getAdapter().getCount() - 1) && scrollState == SCROLL_STATE_IDLE) {
                        // The current page number is kept in queryParam; the page field only ever
                        // holds "1" and is used to restart paging. Another page is requested when
                        // the list comes to rest with its last row visible, no load is pending and
                        // the current page is not totalPages. For example, page "2" of 3 requests "3", while page "3"
                        // of 3 requests nothing.
                        if (!orderLoading && !(ParseUtil.parseInt(queryParam.getPage()) == totalPages)) {
                            queryParam.setPage(String.valueOf(ParseUtil.parseInt(queryParam.getPage()) + 1));
                            loadOrders();
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });

            // Opens the search page with the current keyword, so the search starts from what is
            // being shown.
            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17425, new Class[]{View.class}, Void.TYPE).isSupported
                            && getActivity() != null) {
                        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_SEARCH);
                        new OrderNavigator(getActivity()).openOrderSearch(queryParam.getKeyWord());
                    }
                }
            });
            clearKeywordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17426, new Class[]{View.class}, Void.TYPE).isSupported
                            && getActivity() != null) {
                        // Clearing hides the clear icon, empties the shown keyword and
                        // queryParam's keyword, then reloads from page 1 with no keyword.
                        page = "1";
                        clearKeywordView.setVisibility(View.GONE);
                        searchText.setText("");
                        queryParam.setKeyWord("");
                        queryParam.setPage(page);
                        loadOrders();
                    }
                }
            });

            // Setting any click listener makes the footer clickable, so taps on it are used up
            // there instead of reaching the views behind it.
            footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // ClickGuard drops a tap that follows too soon after the last one, so a quick double
            // tap starts only one settle.
            settleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17427, new Class[]{View.class}, Void.TYPE).isSupported
                            && !ClickGuard.isFastDoubleClick()) {
                        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_SETTLE);
                        onSettleClick();
                    }
                }
            });

            // The retry button on the error views reloads from page 1 with the current filters.
            emptyView.setOnRetryListener(new CustomsEmptyView.OnRetryListener() {
                @Override
                public void onRetry() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17428, new Class[0], Void.TYPE).isSupported) {
                        page = "1";
                        queryParam.setPage(page);
                        loadOrders();
                    }
                }
            });
        }
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        // Views stay unset when no activity is attached. For status "1" the settle button starts
        // disabled; refresh enables it once a row is checked.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17344, new Class[0], Void.TYPE).isSupported
                && getActivity() != null) {
            emptyView = (CustomsEmptyView) rootView.findViewById(R.id.empty_view);
            searchLayout = (RelativeLayout) rootView.findViewById(R.id.mining_sales_go_search_layout);
            searchText = (TextView) rootView.findViewById(R.id.mining_sales_go_search);
            clearKeywordView = (ImageView) rootView.findViewById(R.id.mining_clear_keyword);
            listView = (PullToRefreshListView) rootView.findViewById(R.id.mining_sales_order_list);
            settleButton = (TextView) rootView.findViewById(R.id.tv_cart1_settle_button);
            footerLayout = rootView.findViewById(R.id.order_list_fg_ll);

            if(orderStatus!= null && "1".equals(orderStatus)){
                settleButton.setEnabled(false);
            }
        }
    }

    /**
     * 点击去结算
     */
    private void onSettleClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17345, new Class[0], Void.TYPE).isSupported) {
            // Adds up the items of every checked order, since the settle is refused over a limit.
            int totalSkus = 0;

            if (orderList != null) {
                for (MiningSalesListBean.DataBean.OrderListBean item : orderList
                        ) {
                    if (item.isPayChecked) {
                        totalSkus = totalSkus + item.getOrderItemList().size();
                    }
                }
            }
            // For example, checked orders with 15, 20 and 10 items give 45 and only show the
            // toast, while 40 items exactly still go on to pay.
            if (totalSkus > 40) {
                ToastUtil2.show(MiningSalesListFragment.this.getActivity(), getString(R.string.lsy_order_pay_order_item_max_payway_fail));
            } else {
                requestPay();
            }
        }
    }

    /**
     * 发起支付
     */
    private void requestPay() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17346, new Class[0], Void.TYPE).isSupported) {
            // Must run first: loadPayWay below and the later pay callbacks read the orderNos,
            // b2cOrderNos and totalPay it fills in.
            collectSelectedOrders();
            // A batch settle always uses pay type "1" and cart4Type "01", whatever the statuses of
            // the checked orders are; hasUnifiedSign is cleared so only the coming pay-way list
            // can set it.
            hasUnifiedSign = false;
            payType = "1";
            cart4Type = "01";
            ((MiningSalesPresenter) presenter).loadPayWay(orderNos, payType);
        }
    }

    /**
     * 获取选中的订单
     */
    private void collectSelectedOrders() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17347, new Class[0], Void.TYPE).isSupported) {
            // Both joined strings are rebuilt from scratch on every call, so unchecked rows from
            // an earlier run drop out.
            orderNos = "";
            b2cOrderNos = "";
            int count = 0;
            StringBuffer sbOrderNo = new StringBuffer();
            StringBuffer sbB2cNo = new StringBuffer();
            Double total = 0d;
            if (orderList != null) {
                for (MiningSalesListBean.DataBean.OrderListBean item : orderList
                        ) {
                    if (item.isPayChecked) {
                        // A comma goes before every number but the first, in both strings at once,
                        // so their positions match. Example: checked orders A and B give "A,B".
                        if (count > 0) {
                            sbOrderNo.append(",");
                            sbB2cNo.append(",");
                        }
                        count++;
                        sbOrderNo.append(item.getOrderNo());
                        sbB2cNo.append(item.getB2cOrderNo());
                        Double money = 0d;
                        // An amount that fails to parse counts as 0 for that order instead of
                        // stopping the settle.
                        try {
                            money = ParseUtil.parseDouble(item.getTotalPay());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        total = money + total;
                    }
                }
            }
            orderNos = sbOrderNo.toString();
            b2cOrderNos = sbB2cNo.toString();
            // Text form of the Double sum; amounts 10.5 and 4 give "14.5", and a whole sum such as
            // 10 gives "10.0".
            totalPay = total + "";
        }
    }

    /**
     * 初始化列表adapter
     */
    private void initAdapter() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17348, new Class[0], Void.TYPE).isSupported) {
            // Read once here; onOrderListLoaded compares it with "0" when deciding whether to show
            // the footer.
            queryFlag = getAccountInfoService().getQueryFlag();
            // Seeds queryParam with the filters given to newInstance; every later load reuses and
            // edits this same object.
            page = "1";
            queryParam.setPage(page);
            queryParam.setOrderStatus(orderStatus);
            queryParam.setOrderChannel(orderChannel);
            queryParam.setStoreIds(storeIds);
            queryParam.setKeyWord(keyword);
            // The fragment is passed in three listener roles, so row buttons, tags and check
            // changes come back to the methods here.
            adapter = new HnbcMiningOrderListAdapter(getActivity(), orderList, layoutInflater, this, this, this, orderStatus);
            listView.getRefreshableView().setAdapter(adapter);
        }
    }

    public MiningSalesPresenter newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17349, new Class[0], MiningSalesPresenter.class);
        if (result.isSupported) {
            return (MiningSalesPresenter) result.result;
        } else {
            return new MiningSalesPresenter(this);
        }
    }

    private void loadOrders() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17350, new Class[0], Void.TYPE).isSupported) {
            // Resets the pull mode on every request, undoing the DISABLED mode that the empty and
            // error views set.
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // When offline, no request is sent and the network error view is shown instead.
            // While a load is pending, the reload is sent once that load returns.
            if (orderLoading) {
                reloadQueued = true;
            } else if (!isNetworkAvailable3()) {
                showNetworkError();
            } else {
                orderLoading = true;
                ((MiningSalesPresenter) presenter).loadOrderList(queryParam);
            }
        }
    }

    /**
     * Runs first on every load answer, and in onCreateView when the view is reused. It returns
     * true only when a queued reload was sent, which tells the caller to drop its stale answer.
     * Example: a filter event arrives while page 1 is loading, so reloadQueued is set; the old
     * answer starts the new load here, and onOrderListLoaded returns without touching the list.
     */
    private boolean finishLoad() {
        orderLoading = false;
        if (reloadQueued) {
            reloadQueued = false;
            loadOrders();
            return true;
        }
        return false;
    }

    /**
     * Hides the list and, when the empty view is hidden, turns it into the offline view with a
     * retry button and no pull.
     */
    private void showNetworkError() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17351, new Class[0], Void.TYPE).isSupported) {
            listView.setVisibility(View.GONE);
            if (emptyView != null && emptyView.getVisibility() == View.GONE) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
                emptyView.setEmptyText(getString(R.string.lsy_order_mining_sales_search_orderlist_no_network));
                emptyView.setEmptyImage(R.drawable.lsy_order_shopping_cart_network_loadfail);
                emptyView.showRetryButton();
            }
        }
    }

    /**
     * Acts only when page 1 came back empty: the list is hidden and the empty text and image are
     * shown with no retry. An empty later page, say page 3, leaves the loaded rows on screen.
     */
    private void showEmptyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17352, new Class[0], Void.TYPE).isSupported
                && getActivity() != null && ParseUtil.parseInt(queryParam.getPage()) == 1) {
            listView.setVisibility(View.GONE);
            if (emptyView != null && emptyView.getVisibility() == View.GONE) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            if (emptyView != null) {
                emptyView.hideRetryButton();
                emptyView.setEmptyText(getString(R.string.lsy_order_mining_sales_search_orderlist_empty_view));
                emptyView.setEmptyImage(R.drawable.bg_empty_order_list);
            }

        }
    }

    /**
     * Unlike showEmptyView it acts on any page, hiding the list even when earlier pages were
     * loaded, and always sets the failure text and retry button.
     */
    private void showLoadError() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17353, new Class[0], Void.TYPE).isSupported) {
            listView.setVisibility(View.GONE);
            if (emptyView != null && emptyView.getVisibility() == View.GONE) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            }

            if (emptyView != null) {
                emptyView.setEmptyText(getString(R.string.lsy_order_act_cart1_load_fail));
                emptyView.setEmptyImage(R.drawable.lsy_order_shopping_cart_network_loadfail);
                emptyView.showRetryButton();
            }

        }
    }

    /**
     * Only hides the empty view when it is visible; the caller makes the list visible itself.
     */
    private void hideEmptyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17354, new Class[0], Void.TYPE).isSupported
                && getActivity() != null && emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 状态转换支付方式
     *
     * @param orderStatus 订单状态
     */
    private void updatePayTypeByStatus(String orderStatus) {
        // Maps a single order's status code to the pay type sent with its pay requests: "30" gives
        // "2", "32" gives "3", and any other code, null included, gives "1".
        if (!PatchProxy.proxy(new Object[]{orderStatus}, this, changeQuickRedirect, false, 17355, new Class[]{String.class}, Void.TYPE).isSupported) {
            if ("30".equals(orderStatus)) {
                payType = "2";
            } else if ("32".equals(orderStatus)) {
                payType = "3";
            } else {
                payType = "1";
            }
        }
    }

    /**
     * Pays for a single order: the shared pay fields are filled from this row instead of from the
     * checked rows, so later callbacks handle only this order.
     */
    public void onPayClick(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if (!PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 17356, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_PAY);
            if (orderListBean != null) {
                orderNos = orderListBean.getOrderNo();
                b2cOrderNos = orderListBean.getB2cOrderNo();
                totalPay = orderListBean.getTotalPay();
                cart4Type = orderListBean.getCart4Type();
                updatePayTypeByStatus(orderListBean.getOrderStatusCode());
                hasUnifiedSign = false;
                ((MiningSalesPresenter) presenter).loadPayWay(orderNos, payType);
            }
        }
    }

    /**
     * Opens order tracking with the goods built from the row's items.
     */
    public void onLogisticsClick(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if (!PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 17357, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported
                && orderListBean != null) {
            new OrderNavigator(getActivity()).openOrderFollow(buildLogisticGoods(orderListBean));
        }
    }

    /**
     * Returns an empty list when the order or its item list is missing; otherwise one entry per
     * item whose target type is not "2".
     */
    private ArrayList<LogisticGoodsBean> buildLogisticGoods(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 17358, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else {
            ArrayList<LogisticGoodsBean> logisticGoodsBeen = new ArrayList<>();

            if (orderListBean != null && CollectionUtils.isNotEmpty(orderListBean.getOrderItemList())) {
                // 服务单不算
                for (MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean orderItemNoBean : orderListBean.getOrderItemList()) {
                    if (!"2".equals(orderItemNoBean.getOrderItemTargetType())) {
                        LogisticGoodsBean logisticGoodsBean = new LogisticGoodsBean();
                        logisticGoodsBean.setOrderItemNo(orderItemNoBean.getOrderItemNo());
                        // Only the first image of an item is carried over.
                        if (CollectionUtils.isNotEmpty(orderItemNoBean.getImageUrlList())) {
                            logisticGoodsBean.setImageUrlList(orderItemNoBean.getImageUrlList().get(0));
                        }
                        logisticGoodsBeen.add(logisticGoodsBean);
                    }

                }
            }

            return logisticGoodsBeen;
        }
    }

    public void onCancelOrderClick(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if (!PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 17359, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_CANCEL_ORDER);
            // The reason entered in the dialog goes to cancelOrder; onCancelOrderSuccess then
            // reloads page 1.
            showCancelDialog(orderListBean.getOrderNo());

        }
    }

    public void onAddCodesClick(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if (!PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 17360, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_ADD_CODES);
            if (orderListBean != null) {
                openUrl(orderListBean.getOrderNo());
            }
        }
    }

    public void onAddToCartClick(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if (!PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 17361, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            // The result comes back in onAddToCartSuccess or onAddToCartFail.
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_ADD_TO_CART);
            ((MiningSalesPresenter) presenter).addToCart(orderListBean.getOrderNo());
        }
    }

    public void onSalesDetailsClick(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if (!PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 17363, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported
                && orderListBean != null) {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_SALES_DETAILS);
            // Stays null when the order has no items or the first item is null; only the first
            // item's number is passed on.
            String orderItemNo = null;
            if (CollectionUtils.isNotEmpty(orderListBean.getOrderItemList())) {
                MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean item = orderListBean.getOrderItemList().get(0);
                if (item != null) {
                    orderItemNo = item.getOrderItemNo();
                }
            }
            goSalesDetails(orderListBean.getOrderNo(), orderListBean.getB2cOrderNo(), orderItemNo);
        }
    }

    public void onUnmodifiableReasonClick(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if (!PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 17364, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            openUnmodifiableReason(orderListBean);
        }
    }

    /**
     * Joins ids with commas, for example ["a","b","c"] gives "a,b,c"; a null or empty list gives
     * "".
     */
    private String joinIds(List<String> ids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 17365, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            StringBuffer sb = new StringBuffer();
            int count = 0;
            if (CollectionUtils.isNotEmpty(ids)) {
                for (String id : ids) {
                    if (count > 0) {
                        sb.append(",");
                    }
                    count++;
                    sb.append(id);
                }
            }

            return sb.toString();

        }
    }

    private void openUnmodifiableReason(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if (!PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 17366, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            // 拼装url
            StringBuffer sb = new StringBuffer(UrlConfig.H5_DOMAIN + OrderUrls.UNMODIFIABLE_REASON);
            // The query appends the joined modifiable item ids and the store code to the page
            // address as they are.
            sb.append("b2bItemNo=")
                    .append(joinIds(orderListBean.getModifyOrderItemIdList())).append("&storeCode=").append(orderListBean.getStoreCode());

            new OrderNavigator(getActivity()).openWebPageWithTitle(sb.toString());
        }
    }

    /**
     * Both button names open the same audit page; "审核记录" only picks one tracking id and any other
     * name picks the other.
     */
    public void onAuditRecordClick(MiningSalesListBean.DataBean.OrderListBean orderListBean, String buttonName) {
        if (!PatchProxy.proxy(new Object[]{orderListBean, buttonName}, this, changeQuickRedirect, false, 17367, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class, String.class}, Void.TYPE).isSupported
                && orderListBean != null) {
            if ("审核记录".equals(buttonName)) {
                StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_AUDIT_RECORD);
            } else {
                StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_AUDIT_TRAIL);
            }

            // 跳转
            new OrderNavigator(getActivity()).openAuditTrail(orderListBean.getSoaNo(), orderListBean.getOrderNo(), orderListBean.getPrototypeAuditStatus(), orderListBean.getSelfPickup());
        }
    }


    public void onOrderDetailClick(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if (!PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 17368, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported
                && orderListBean != null) {
            goOrderDetail(orderListBean.getOrderNo(), orderListBean.getB2cOrderNo(), orderListBean.getOmsOrderNo());
        }
    }

    /**
     * Nothing happens while an earlier cancel dialog is still showing, so at most one is open; a
     * new dialog and input field are built on every other call.
     */
    public void showCancelDialog(final String orderNo) {
        if (!PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 17369, new Class[]{String.class}, Void.TYPE).isSupported
                && (cancelOrderDialog == null || !cancelOrderDialog.isShowing())) {
            String okStr = getString(R.string.lsy_order_confirm);
            String cancelStr = getString(R.string.lsy_order_setting_cancel);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View dialogView = inflater.inflate(R.layout.lsy_order_item_miningorder_list_cancleorder_dialog, null);
            cancelReasonEdit = (EditText) dialogView.findViewById(R.id.order_cancle_order_ev);
            // Input passes TextInputFilter and is cut off at 80 characters.
            cancelReasonEdit.setFilters(new InputFilter[]{new TextInputFilter(), new InputFilter.LengthFilter(80)});
            cancelOrderDialog = new CustomAlertDialog(getActivity()).initViews().setCustomView(dialogView).setNegativeButton(cancelStr, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            cancelOrderDialog.setPositiveButton(okStr, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17412, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // An empty reason is sent as "", so cancelling does not require a reason.
                        String reason = cancelReasonEdit.getText().toString();

                        if (reason != null && reason.length() > 0) {
                            ((MiningSalesPresenter) presenter).cancelOrder(orderNo, reason);
                        } else {
                            ((MiningSalesPresenter) presenter).cancelOrder(orderNo, "");
                        }
                    }
                }
            });
            // Not cancelable, so it ends through one of its two buttons.
            cancelOrderDialog.setCancelable(false);
            cancelOrderDialog.show();
        }
    }

    /**
     * Opens the detail page only when both the order number and the b2c number are present; omsNo
     * may be null.
     */
    @Override
    public void notifyAction(String orderNo, String b2c, String omsNo, String ddflFlag, String jbyppFlag) {
        if (!PatchProxy.proxy(new Object[]{orderNo, b2c, omsNo, ddflFlag, jbyppFlag}, this, changeQuickRedirect, false, 17370,
                new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported
                && orderNo != null && b2c != null) {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_ORDER_DETAIL);
            goOrderDetail(orderNo, b2c, omsNo);
        }
    }

    private void openUrl(String id) {
        if (!PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 17371, new Class[]{String.class}, Void.TYPE).isSupported) {
            new OrderNavigator(getActivity()).openAddCodes(id);
        }

    }

    /**
     * 跳转到订单详情页
     */
    private void goOrderDetail(String orderNo, String b2cOrderNo, String omsNo) {
        if (!PatchProxy.proxy(new Object[]{orderNo, b2cOrderNo, omsNo}, this, changeQuickRedirect, false, 17372, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            new OrderNavigator(getActivity()).openOrderDetail(orderNo, b2cOrderNo, omsNo);
        }
    }

    private void goSalesDetails(String orderNo, String b2cOrderNo, String orderItemNo) {
        if (!PatchProxy.proxy(new Object[]{orderNo, b2cOrderNo, orderItemNo}, this, changeQuickRedirect, false, 17373, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            new OrderNavigator(getActivity()).openSalesDetails(orderNo, b2cOrderNo, orderItemNo);
        }
    }


    @Override
    public void onOrderListLoaded(MiningSalesListBean.DataBean data) {
        // Answer to a load: finishLoad runs first, and a stale answer is dropped when a queued
        // reload has been sent.
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17374, new Class[]{MiningSalesListBean.DataBean.class}, Void.TYPE).isSupported) {
            if (finishLoad()) {
                return;
            }
            hideEmptyView();
            listView.setVisibility(View.VISIBLE);
            // totalPages is refreshed from every answer, so the paging stop tracks the server's
            // latest count.
            totalPages = ParseUtil.parseInt(data.getTotalPageCount());
            // Page 1 replaces the rows; any later page is appended to the rows already shown.
            if (ParseUtil.parseInt(queryParam.getPage()) == 1) {
                orderList.clear();

                // A fresh first page drops the earlier selection, so the settle button goes back
                // to disabled until refresh finds a checked order.
                if(orderStatus!= null && "1".equals(orderStatus)){
                    settleButton.setEnabled(false);
                }
            }
            // New rows share orderList with the adapter, so notifyDataSetChanged below is enough
            // to draw them.
            orderList.addAll(data.getDataList());

            // Only for status "1" and query flag "0": the footer shows when more than one row is
            // loaded, so 1 row hides it and 2 rows show it.
            if(orderStatus!= null && "1".equals(orderStatus)){
                if(null!= queryFlag && queryFlag.equals("0")){
                    if(null!= orderList && orderList.size() > 1){
                        footerLayout.setVisibility(View.VISIBLE);
                    }else{
                        footerLayout.setVisibility(View.GONE);
                    }
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (listView != null) {
                // Ends the pull indicator whether the answer came from a pull, a scroll or any
                // other reload.
                listView.onRefreshComplete();
            }

        }
    }

    @Override
    public void onInitPaySuccess(String basePaymentDomain) {
        // Next step after init-pay succeeds, chosen by the picked model's pay mode: "05" starts
        // PayTask, "07" replays the stored unified sign answer with type 19, and other modes open
        // the cashier. Nothing happens while no model has been picked.
        if (!PatchProxy.proxy(new Object[]{basePaymentDomain}, this, changeQuickRedirect, false, 17375, new Class[]{String.class}, Void.TYPE).isSupported
                && selectedPayModels != null) {
            if (("05").equals(selectedPayModels.getPayMode())) {
                payWithAlipay(basePaymentDomain);
            } else if (("05").equals(selectedPayModels.getPayMode())) {
                showCashier(basePaymentDomain);
            } else if (("07").equals(selectedPayModels.getPayMode())) {
                // Type 19 makes showPayDialogWithType attach paymentCallback, which opens the
                // route page once a pay stamp arrives.
                onUnifiedSignLoaded(unifiedSignResults, 19);

            } else {
                showCashier(basePaymentDomain);
            }
        }
    }

    /**
     * Opens a cashier for orderNos with the given payment data; payWayListener below receives its
     * outcome.
     */
    private void showCashier(String basePaymentDomain) {
        if (!PatchProxy.proxy(new Object[]{basePaymentDomain}, this, changeQuickRedirect, false, 17376, new Class[]{String.class}, Void.TYPE).isSupported) {
            PayWayDialog dialog = new PayWayDialog(getActivity());
            dialog.pay(basePaymentDomain, getActivity(), orderNos);
            dialog.setCashierCallback(payWayListener);
        }
    }

    /**
     * 支付回调
     */
    private PayWayDialog.CashierCallback payWayListener = new PayWayDialog.CashierCallback() {
        // Success opens the cart page for the paid orders with source label "订单列表"; failure is
        // logged and shown as a toast, and a cancel does nothing.
        @Override
        public boolean onPaySuccess(PayWayDialog dialog) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 17429, new Class[]{PayWayDialog.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else {
                if (getActivity() != null) {
                    new OrderNavigator(getActivity()).openFxCart(orderNos, b2cOrderNos, "订单列表", cart4Type);
                }
                return false;
            }
        }

        @Override
        public void onPayFail(PayWayDialog dialog, String errorCode,
                      String errorMsg) {
            if (!PatchProxy.proxy(new Object[]{dialog, errorCode, errorMsg}, this, changeQuickRedirect, false, 17430, new Class[]{PayWayDialog.class, String.class, String.class}, Void.TYPE).isSupported) {
                SuningLog.e("errorCode", "" + errorCode);
                SuningLog.e("errorMessage", "" + errorMsg);
                ToastUtil2.show(getActivity(), "订单支付失败");
            }
        }

        @Override
        public void onPayCancel(PayWayDialog dialog) {
        }
    };

    //支付宝支付
    public void payWithAlipay(final String basePaymentDomain) {
        // payV2 waits for the payment to finish, so it runs on a new thread and its result map is
        // handed to payHandler with what 1.
        if (!PatchProxy.proxy(new Object[]{basePaymentDomain}, this, changeQuickRedirect, false, 17377, new Class[]{String.class}, Void.TYPE).isSupported) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17413, new Class[0], Void.TYPE).isSupported) {
                        // Built with the activity at the time the thread runs.
                        com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(basePaymentDomain, true);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

    }

    /**
     * Created without a Looper argument, so it delivers on the thread that builds the fragment.
     * Only what 1 is handled: "9000" opens the cart page; "8000" and "6004" show the failure toast
     * and reload page 1; "6001" and "5000" do nothing; any other status shows the toast only.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 17431, new Class[]{Message.class}, Void.TYPE).isSupported) {
                switch (msg.what) {
                    case 1: {
                        // The message object is the map that payV2 returned on the pay thread.
                        PayResult2 payResult = new PayResult2((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        SuningLog.e("resultInfo", "" + resultInfo);
                        SuningLog.e("resultStatus", "" + resultStatus);

                        // resultStatus 为9000时跳转到支付返回页面
                        if (TextUtils.equals(resultStatus, "9000")) {

                            new OrderNavigator(getActivity()).openFxCart(orderNos, b2cOrderNos, "订单列表", cart4Type);

                        } else {
                            if (TextUtils.equals(resultStatus, "6001")) {
                            } else if (TextUtils.equals(resultStatus, "8000")) {
                                ToastUtil2.show(getActivity(), "订单支付失败");
                                page = "1";
                                queryParam.setPage(page);
                                loadOrders();
                            } else if (TextUtils.equals(resultStatus, "6004")) {
                                ToastUtil2.show(getActivity(), "订单支付失败");
                                page = "1";
                                queryParam.setPage(page);
                                loadOrders();
                            } else if (TextUtils.equals(resultStatus, "5000")) {
                            } else {
                                ToastUtil2.show(getActivity(), "订单支付失败");
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Pay-flow failures go to ErrorHandler with a default text for this step, which covers the
     * case where the answer carries no message.
     */
    @Override
    public void onInitPayFail(String errorCode, String errorMsg) {
        if (!PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 17378, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            ErrorHandler.handleError(errorCode, errorMsg, getString(R.string.lsy_order_pay_order_fail));
        }
    }

    /**
     * Both the pay-info and pay-params answers go straight to the cashier with the data they
     * return.
     */
    @Override
    public void onPayInfoSuccess(String basePaymentDomain) {
        if (!PatchProxy.proxy(new Object[]{basePaymentDomain}, this, changeQuickRedirect, false, 17379, new Class[]{String.class}, Void.TYPE).isSupported) {
            showCashier(basePaymentDomain);
        }
    }

    @Override
    public void onPayInfoFail(String errorCode, String errorMsg) {
        if (!PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 17380, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            ErrorHandler.handleError(errorCode, errorMsg, getString(R.string.lsy_order_pay_order_fail));

        }
    }

    @Override
    public void onPayParamsSuccess(String wxSign) {
        if (!PatchProxy.proxy(new Object[]{wxSign}, this, changeQuickRedirect, false, 17381, new Class[]{String.class}, Void.TYPE).isSupported) {
            showCashier(wxSign);
        }
    }

    @Override
    public void onPayParamsFail(String wxSign) {
    }

    /**
     * After a successful review the cart page opens for the same orders, with the same source
     * label the pay results use.
     */
    @Override
    public void onReviewOrderSuccess() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17382, new Class[0], Void.TYPE).isSupported) {
            new OrderNavigator(getActivity()).openFxCart(orderNos, b2cOrderNos, "订单列表", cart4Type);
        }
    }

    @Override
    public void onReviewOrderFail(String errorCode, String errorMsg) {
        if (!PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 17384, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            ErrorHandler.handleError(errorCode, errorMsg, getString(R.string.lsy_order_review_order_fail));
        }
    }

    /**
     * After a successful cancel the list restarts at page 1 so the order shows its new state.
     */
    @Override
    public void onCancelOrderSuccess() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17385, new Class[0], Void.TYPE).isSupported) {
            showToast((CharSequence) getActivity().getString(R.string.lsy_order_mining_sales_order_cancel_success));
            page = "1";
            queryParam.setPage(page);
            loadOrders();
        }

    }

    @Override
    public void onCancelOrderFail(String errorCode, String errorMsg) {
        if (!PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 17386, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            ErrorHandler.handleError(errorCode, errorMsg, getString(R.string.lsy_order_mining_sales_order_cancel_fail));
        }
    }

    @Override
    public void onPayModelLoaded(PSCCart2PayModelDTO cart2PayModelDTO) {
    }

    @Override
    public void onPayModelFail(String errorCode, String errorMsg) {
        if (!PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 17387, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            ErrorHandler.handleError(errorCode, errorMsg, getString(R.string.lsy_order_pay_order_payway_fail));
        }
    }

    @Override
    public void onPayWaysLoaded(List<PSCCart2PayModels> allModels) {
        // If the pay ways include mode "07", the unified sign is checked first (type 18) and its
        // callback opens the pay-way dialog; otherwise the dialog opens at once.
        if (!PatchProxy.proxy(new Object[]{allModels}, this, changeQuickRedirect, false, 17388, new Class[]{List.class}, Void.TYPE).isSupported) {
            savePayModels(allModels);
            if (hasUnifiedSignFlag()) {
                showPayDialogWithType(unifiedSign, 18);
            } else {
                showPayWayDialog();
            }
        }

    }

    /**
     * An empty or null list changes nothing, so payModels and the flags keep their earlier values.
     * Otherwise payModels takes the very list passed in.
     */
    private void savePayModels(List<PSCCart2PayModels> allModels) {
        if (!PatchProxy.proxy(new Object[]{allModels}, this, changeQuickRedirect, false, 17389, new Class[]{List.class}, Void.TYPE).isSupported
                && CollectionUtils.isNotEmpty(allModels)) {
            payModels = allModels;
            for (int i = 0; i < payModels.size(); i++) {
                PSCCart2PayModels model = payModels.get(i);
                if (model != null) {
                    // The last model flagged "1" becomes the preset pay mode.
                    if ("1".equals(model.getSelectFlag())) {
                        payWayCode = model.getPayMode();
                    }

                    // Any "07" model sets hasUnifiedSign; with several, the sign of the last one
                    // is kept.
                    if ("07".equals(model.getPayMode())) {
                        hasUnifiedSign = true;
                        unifiedSign = model.getUnifiedSign();
                    }
                }
            }
        }
    }

    private boolean hasUnifiedSignFlag() {
        return hasUnifiedSign;
    }

    @Override
    public void onPayWaysFail(String errorCode, String errorMsg) {
        if (!PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 17390, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            ErrorHandler.handleError(errorCode, errorMsg, getString(R.string.lsy_order_pay_order_payway_fail));
        }
    }

    @Override
    public void onAddToCartSuccess(OrderAddTOCarIndo.ReSendOrderResultVO resultVO) {
        // Result flag "1" with a non-empty goods list shows those goods in ProductFailureDialog;
        // any other answer, null included, opens the order home page.
        if (!PatchProxy.proxy(new Object[]{resultVO}, this, changeQuickRedirect, false, 17391, new Class[]{OrderAddTOCarIndo.ReSendOrderResultVO.class}, Void.TYPE).isSupported) {
            if (resultVO != null && "1".equals(resultVO.getResultFlag()) && CollectionUtils.isNotEmpty(resultVO.getCmmdtyList())) {
                final ProductFailureDialog failureDialog = new ProductFailureDialog(getActivity());
                failureDialog.setProducts(resultVO.getCmmdtyList());
                failureDialog.show();
                failureDialog.setActionListener(new ProductFailureDialog.ActionListener() {
                    @Override
                    public void onCloseClicked() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17414, new Class[0], Void.TYPE).isSupported) {
                            // Close dismisses the dialog; going back does nothing.
                            failureDialog.cancel();
                        }
                    }

                    @Override
                    public void onGoBackClicked() {
                    }
                });
            } else {
                new OrderNavigator(getActivity()).openOrderHome();
            }
        }
    }

    @Override
    public void onAddToCartFail(String errorCode, String errorMsg) {
        if (!PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 17392, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            ErrorHandler.handleError(errorCode, errorMsg, getString(R.string.lsy_order_add_car_fail));
        }
    }

    /**
     * 获取统一签名成功
     */
    @Override
    public void onUnifiedSignLoaded(List<UnifiedSignResultVO> msg, int type) {
        if (!PatchProxy.proxy(new Object[]{msg, type}, this, changeQuickRedirect, false, 17396, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The whole answer is stored for onInitPaySuccess, and the first "07" entry's sign
            // opens the dialog with the given type; an answer without one shows nothing.
            unifiedSignResults = msg;
            if (CollectionUtils.isNotEmpty(unifiedSignResults)) {
                for (UnifiedSignResultVO unifiedSignResultVO : unifiedSignResults) {
                    if (unifiedSignResultVO != null && "07".equals(unifiedSignResultVO.getPayMode())) {
                        showPayDialogWithType(unifiedSignResultVO.getUnifiedSign(), type);
                        break;
                    }
                }

            }

        }


    }

    @Override
    public void onUnifiedSignFail() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17397, new Class[0], Void.TYPE).isSupported) {
            // For each mode in excludedPayModes, the first pay model with that mode is removed,
            // then the inner loop stops so j never indexes past the shrunk list. Example: excluded
            // ["05"] and models 01, 05, 07 leave 01 and 07.
            if (CollectionUtils.isNotEmpty(excludedPayModes) && CollectionUtils.isNotEmpty(payModels)) {
                for (int i = 0; i < excludedPayModes.size(); i++) {
                    for (int j = 0; j < payModels.size(); j++) {
                        String ex = excludedPayModes.get(i);
                        PSCCart2PayModels mo = payModels.get(j);
                        if (ex != null && mo != null && ex.equals(mo.getPayMode())) {
                            payModels.remove(mo);
                            break;
                        }
                    }
                }
            }

            // Shown even when nothing was removed, so a failed sign still lets the user pick
            // another way.
            showPayWayDialog();

        }

    }

    /**
     * A new dialog is built on every call; onClose cancels the latest one.
     */
    private void showPayWayDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17398, new Class[0], Void.TYPE).isSupported
                && getActivity() != null) {
            payWayDialog = new PSCPayWayDialog(getActivity(), this);
            payWayDialog.setPayWays(payModels);
            payWayDialog.show();
        }

    }

    /**
     * Queries the sign in a new PayWayDialog. Type 19 reports pay stamps to paymentCallback, type
     * 18 reports sign support to unifiedSignCallback, and any other type sets no callback.
     */
    private void showPayDialogWithType(String sign, int type) {
        if (!PatchProxy.proxy(new Object[]{sign, new Integer(type)}, this, changeQuickRedirect, false, 17393, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            PayWayDialog dialog = new PayWayDialog(getActivity());
            dialog.queryUnifiedSign(sign);
            if (19 == type) {
                dialog.setPayStampCallback(paymentCallback);
            }

            if (18 == type) {
                dialog.setPayWayCallback(unifiedSignCallback);
            }
        }
    }


    @Override
    public void onLoadFail() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17399, new Class[0], Void.TYPE).isSupported) {
            // A stale failure is dropped when a queued reload has been sent.
            if (finishLoad()) {
                return;
            }
            if(orderStatus!= null && "1".equals(orderStatus)){
                footerLayout.setVisibility(View.GONE);
            }
            // For status "1" the footer is hidden first, since no rows are shown.
            showLoadError();
            if (listView != null) {
                listView.onRefreshComplete();
            }
        }

    }

    @Override
    public void onLoadEmpty() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17400, new Class[0], Void.TYPE).isSupported) {
            // A stale empty answer is dropped when a queued reload has been sent.
            if (finishLoad()) {
                return;
            }
            if(orderStatus!= null && "1".equals(orderStatus)){
                footerLayout.setVisibility(View.GONE);
            }
            // Shows the empty view only for page 1; pages after it just end the pull.
            showEmptyView();
            if (listView != null) {
                listView.onRefreshComplete();
            }
        }

    }

    /**
     * 点击对应的支付方式回调
     */
    @Override
    public void onPayWaySelected(PSCCart2PayModels payModels) {
        if (!PatchProxy.proxy(new Object[]{payModels}, this, changeQuickRedirect, false, 17401, new Class[]{PSCCart2PayModels.class}, Void.TYPE).isSupported) {
            // Stores the pick first, because onInitPaySuccess reads it once init-pay answers.
            this.selectedPayModels = payModels;
            payWayCode = payModels.getPayMode();
            // The pay-way dialog is closed before any next step.
            onClose();
            // "07" queries the unified sign with type 19; "08" opens a page with the order
            // numbers, preDeposit and totalPay; any other mode asks the presenter to init the pay,
            // whose answer comes to onInitPaySuccess or onInitPayFail.
            if ("07".equals(payWayCode)) {
                showPayDialogWithType(unifiedSign, 19);
            } else if ("08".equals(payWayCode)) {
                Bundle bundle = new Bundle();
                bundle.putString("b2bOrderNo", orderNos);
                bundle.putString("b2cOrderNo", b2cOrderNos);
                bundle.putString("preDeposit", payModels.getPreDeposit());
                bundle.putString("totalPay", totalPay);
                new OrderNavigator(getActivity()).openSecondaryRouteWithBundle(bundle);
            } else {
                ((MiningSalesPresenter) presenter).initPay(orderNos, payWayCode, getActivity(), payType);
            }
        }

    }

    /**
     * Cancels the latest pay-way dialog, if one was ever built.
     */
    @Override
    public void onClose() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17402, new Class[0], Void.TYPE).isSupported
                && payWayDialog != null) {
            payWayDialog.cancel();
        }

    }

    /**
     * Enables settle when at least one row is checked and disables it otherwise; it stops at the
     * first checked row.
     */
    @Override
    public void refresh() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17403, new Class[0], Void.TYPE).isSupported) {
            boolean hasChecked = false;
            if (orderList != null) {
                for (MiningSalesListBean.DataBean.OrderListBean bean : orderList) {
                    if (bean.isPayChecked) {
                        hasChecked = true;
                        break;
                    }
                }
            }
            if (hasChecked) {
                settleButton.setEnabled(true);
            } else {
                settleButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onTagClick(OrderShowBtnTag btnTag, MiningSalesListBean.DataBean.OrderListBean item) {
        if (!PatchProxy.proxy(new Object[]{btnTag, item}, this, changeQuickRedirect, false, 17404,
                new Class[]{OrderShowBtnTag.class, MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            // A null tag or empty button code does nothing.
            if (btnTag == null) {
                return;
            }
            String buttonCode = btnTag.getButtonCode();
            String name = btnTag.getButtonName();
            if (TextUtils.isEmpty(buttonCode)) {
                return;
            }
            switch (buttonCode) {
                case "1":
                    onPayClick(item);//支付
                    break;
                case "2":
                    onCancelOrderClick(item);//取消订单
                    break;
                case "3":
                    onAddToCartClick(item);//加入购物车
                    break;
                case "4":
                    onAddCodesClick(item);//填写码信息
                    break;
                case "5":
                    onLogisticsClick(item);//查看物流
                    break;
                case "6":
                    onAuditRecordClick(item, name);//审核记录、审批操作记录
                    break;
                case "7":
                    onUnmodifiableReasonClick(item);//查看不可修改原因
                    break;
                case "8":
                    onSalesDetailsClick(item);//售后详情
                    break;
                case "9":
                    onOrderDetailClick(item);//订单详情
                    break;
                // Codes "10" and "11" take the same pay path as "1"; codes not listed here are
                // ignored.
                case "10":
                    onPayClick(item);
                    break;
                case "11":
                    onPayClick(item);
                    break;
                case "12":
                    confirmCancelApply(item);
                    break;
                case "16":
                    confirmDeleteOrder(item);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 删除订单
     */
    private void confirmDeleteOrder(final MiningSalesListBean.DataBean.OrderListBean item) {
        // Asks first; only "确定" sends the delete, and "取消" is only tracked.
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 17405,
                new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_DELETE_ORDER);
            DialogUtil.showConfirmDialog(getActivity(), "您确认要删除该订单？", "删除后可以从电脑端订单回收站恢复", "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17421,
                                    new Class[]{View.class}, Void.TYPE).isSupported) {
                                StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_DELETE_ORDER_CANCEL);
                            }
                        }
                    }, "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17422,
                                    new Class[]{View.class}, Void.TYPE).isSupported) {
                                // onRequestSuccess posts a type-1 refresh event, which reloads
                                // page 1 in the refresh handler above.
                                StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_DELETE_ORDER_CONFIRM);
                                ((MiningSalesPresenter) presenter).deleteOrder(item.getOrderNo());
                            }
                        }
                    });

        }
    }

    /**
     * Asks before withdrawing; only the confirm button sends cancelApply, and onCancelApplySuccess
     * then reloads page 1.
     */
    private void confirmCancelApply(final MiningSalesListBean.DataBean.OrderListBean item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 17406,
                new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_CANCEL_APPLY);
            displayDialog("", getString(R.string.lsy_order_dialog_cancel_apply_for_desc), true, getString(R.string.app_dialog_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }

            }, getString(R.string.app_dialog_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17423,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        String orderNo = item.getOrderNo();
                        ((MiningSalesPresenter) presenter).cancelApply(orderNo);
                    }
                }
            });
        }
    }

    @Override
    public void onCancelApplySuccess() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17407, new Class[0], Void.TYPE).isSupported) {
            showToast((CharSequence) getActivity().getString(R.string.lsy_order_cancel_apply_for_order_success));
            page = "1";
            queryParam.setPage(page);
            loadOrders();
        }

    }

    @Override
    public void onCancelApplyFail(String errorCode, String errorMsg) {
        if (!PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 17408, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            ErrorHandler.handleError(errorCode, errorMsg, getActivity().getString(R.string.lsy_order_cancel_apply_for_order_failure));
        }

    }

    @Override
    public void notifyActionWithOrder(String errorCode, String errorMsg, String traceId, String requestUrl, String message, MiningSalesListBean.DataBean.OrderListBean data) {

    }

    /**
     * Posts a type-1 refresh event, the only type the refresh handler above reacts to.
     */
    @Override
    public void onRequestSuccess(BaseRespBean data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17409, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            EventBusProvider.postEvent(new RefreshOrderListEvent(1));
        }

    }

    /**
     * Failures go to ErrorHandler with the whole response.
     */
    @Override
    public void onRequestFail(BaseRespBean data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17410, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            ErrorHandler.handle(data);
        }

    }

    /**
     * Answers the type 18 sign check. Supported or unsupported updates the "07" model's balance or
     * tips; failure or error removes the "07" model. Each branch then opens the pay-way dialog.
     */
    private PayWayDialog.PayWayCallback unifiedSignCallback = new PayWayDialog.PayWayCallback() {
        @Override
        public void onSignSupported(String balance) {
            if (!PatchProxy.proxy(new Object[]{balance}, this, changeQuickRedirect, false, 17415, new Class[]{String.class}, Void.TYPE).isSupported) {
                updateSignSupport("1", balance);
                showPayWayDialog();
            }
        }

        @Override
        public void onSignUnsupported(String tips) {
            if (!PatchProxy.proxy(new Object[]{tips}, this, changeQuickRedirect, false, 17416, new Class[]{String.class}, Void.TYPE).isSupported) {
                updateSignSupport("0", tips);
                showPayWayDialog();
            }
        }

        @Override
        public void onSignFailed() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17417, new Class[0], Void.TYPE).isSupported) {
                removeUnifiedPayModel();
                showPayWayDialog();
            }

        }

        @Override
        public void onSignError() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17418, new Class[0], Void.TYPE).isSupported) {
                removeUnifiedPayModel();
                showPayWayDialog();
            }

        }
    };

    /**
     * Answers the type 19 sign check. A stamp opens the route page with every pay field it needs,
     * totalPay formatted as an amount; an error shows its message, or a default text when the
     * message is empty.
     */
    private PayWayDialog.PayStampCallback paymentCallback = new PayWayDialog.PayStampCallback() {


        @Override
        public void onPayModeStamp(PayModeStamp stamp, String queryBizNo) {
            if (!PatchProxy.proxy(new Object[]{stamp, queryBizNo}, this, changeQuickRedirect, false, 17419, new Class[]{PayModeStamp.class, String.class}, Void.TYPE).isSupported) {
                Bundle data = new Bundle();
                data.putParcelable("PayModeStamp", stamp);
                data.putString("queryBizNo", queryBizNo);
                data.putString("totalAmountNum", CollectionUtils.formatAmount(totalPay));
                data.putString("order_id", orderNos);
                data.putString("b2cOrderNo", b2cOrderNos);
                data.putString("selectedPayWayCode", payWayCode);
                data.putString("source_from", "订单列表");
                data.putString("paytype", payType);
                data.putString("cart4Type", cart4Type);
                new OrderNavigator(getActivity()).openRouteWithBundle(data);
            }
        }

        @Override
        public void onPayModeError(String errorMsg) {
            if (!PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 17420, new Class[]{String.class}, Void.TYPE).isSupported) {
                ToastUtil2.showText(CollectionUtils.isEmptyText(errorMsg) ? getString(R.string.lsy_order_leye_paymeng_unsupport) : errorMsg);
            }
        }
    };

    /**
     * Edits every "07" model: status "1" stores the text as balance and clears tips, while any
     * other status clears balance and stores the text as tips. Example: status "0" with tips "T"
     * gives balance "" and tips "T".
     */
    private void updateSignSupport(String status, String tips) {
        if (!PatchProxy.proxy(new Object[]{status, tips}, this, changeQuickRedirect, false, 17394, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            if (!CollectionUtils.isEmpty((Collection<?>) payModels)) {
                for (int i = 0; i < payModels.size(); i++) {
                    PSCCart2PayModels mo = payModels.get(i);
                    if (null != mo && ("07").equals(mo.getPayMode())) {
                        mo.setSupportFlag(status);
                        if ("1".equals(status)) {
                            mo.setBalance(tips);
                            mo.setTips("");
                        } else {
                            mo.setBalance("");
                            mo.setTips(tips);

                        }
                    }
                }
            }

        }

    }

    /**
     * Removes only the first "07" model, and returns at once so the loop does not go on over the
     * shrunk list.
     */
    private void removeUnifiedPayModel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17395, new Class[0], Void.TYPE).isSupported) {
            if (!CollectionUtils.isEmpty((Collection<?>) payModels)) {
                for (int i = 0; i < payModels.size(); i++) {
                    PSCCart2PayModels mo = payModels.get(i);
                    if (null != mo && ("07").equals(mo.getPayMode())) {
                        payModels.remove(mo);
                        return;
                    }
                }
            }
        }
    }
}
