/*
 * Shows a paged, pull-to-refresh list of purchase orders filtered by status and keyword, runs the
 * per-order actions chosen from row buttons, and drives payment for one order or for several
 * checked orders. Loading always goes through the shared queryParam and loadOrderList to
 * MiningSalesPresenter2, which answers through the OrderListCallback methods such as
 * showMiningSalesItem, showEmptyList and showListError. Payment starts from the settle button or a
 * row's pay button: loadPayWay leads to showPayModels, then PSCPayWayDialog, then either
 * initPayInfo or a unified-sign query through PayWayDialog, and finally the Alipay SDK, the
 * cashier dialog or a routed pay page. orderNos, b2cOrderNos, totalPayAmount, payType, cartType
 * and the pay-model fields are shared state that each payment start must set before pay ways are
 * loaded. Most methods first ask the Robust PatchProxy whether a patch handles the call, and
 * return early, or return the patch's result, when it does.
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

import com.alipay.sdk.app.PayTask;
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
import com.mivaro.mobile.lsy.order.adapter.MiningOrderListAdapter;
import com.mivaro.mobile.lsy.order.bean.LogisticGoodsBean;
import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderListParam;
import com.mivaro.mobile.lsy.order.bean.OrderAddTOCarIndo;
import com.mivaro.mobile.lsy.order.bean.OrderShowBtnTag;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModelDTO;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModels;
import com.mivaro.mobile.lsy.order.bean.UnifiedSignResultVO;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.constants.OrderUrls;
import com.mivaro.mobile.lsy.order.custom.CustomAlertDialog;
import com.mivaro.mobile.lsy.order.custom.CustomsEmptyView;
import com.mivaro.mobile.lsy.order.custom.OrderBottomTagView;
import com.mivaro.mobile.lsy.order.custom.PSCPayWayDialog;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.order.callback.OrderActionListener;
import com.mivaro.mobile.lsy.order.callback.RefreshListener;
import com.mivaro.mobile.lsy.order.presenter.MiningSalesPresenter2;
import com.mivaro.mobile.lsy.order.util.ParseUtil;
import com.mivaro.mobile.lsy.order.util.PayResult2;
import com.mivaro.mobile.lsy.order.util.TextInputFilter;
import com.mivaro.mobile.lsy.order.view.OrderListCallback;
import com.mivaro.mobile.lsy.order.view.PayWayDialog;
import com.mivaro.mobile.lsy.order.view.ProductFailureDialog;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.util.ClickGuard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 采购订单列表
 */
public class MiningOrderListFragment2 extends BaseFragment implements OrderActionListener, RefreshListener, OrderBottomTagView.OnTagClickListener
        , PSCPayWayDialog.PayWayListener, OrderListCallback {
    /**
     * Static hook read by each PatchProxy.proxy call in this class; each anonymous class declares
     * its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LayoutInflater mInflater;

    private View mRootView;
    private CustomsEmptyView mEmptyView;
    private RelativeLayout mSearchLayout;
    private TextView mSearchTextView;
    private ImageView mClearSearchTextView;

    private PullToRefreshListView orderListView;
    private MiningOrderListAdapter mAdapter;

    /**
     * Filled from the server's total page count in showMiningSalesItem. The scroll listener stops
     * asking for more pages once pageNo equals it.
     */
    private int totalPages;
    private String orderStatus;
    /**
     * This same list instance is handed to MiningOrderListAdapter in initAdapter, so it is only
     * changed in place (clear, addAll) and followed by notifyDataSetChanged. Assigning a new list
     * here would leave the adapter showing the old one.
     */
    private List<MiningSalesListBean.DataBean.OrderListBean> orderList = new ArrayList<>();

    private String defaultPage = "1";
    private String defaultFlag = "0";
    /**
     * Last page that actually arrived, kept as a string. It is separate from queryParam's page,
     * which is the page being requested; showMiningSalesItem copies the requested page here only
     * after a successful response.
     */
    private String pageNo = "1";
    /**
     * One request object reused for every load. Page, status, store ids and keyword persist
     * between calls, so each caller sets only the fields it changes before calling loadOrderList.
     */
    private MiningSalesOrderListParam queryParam = new MiningSalesOrderListParam();

    private String storeCode = null;//门店code
    private String keyword = null;//查询关键字

    // 取消订单提示框
    private CustomAlertDialog cancelDialog;
    /**
     * Rebound each time a new cancel dialog is built; the dialog's confirm button reads it.
     */
    private EditText cancelReasonEdit;
    private View bottomLayout;
    /**
     * Read once from the account info service in initAdapter and checked in showMiningSalesItem to
     * hide the bottom bar.
     */
    private String serviceStatus;
    /**
     * Comma-joined order numbers for the payment in progress, for example "A1,A2". They are set by
     * collectSelectedOrders or payOrder and then read by the presenter calls, the pay result
     * handlers and the routing bundle.
     */
    private String orderNos;
    private String b2cOrderNos;
    private TextView settleButton;
    /**
     * Starts at "01". savePayModels overwrites it with the model the server flags as selected, and
     * onPayWaySelected overwrites it with the user's choice.
     */
    private String selectedPayWayCode = "01";//选中的支付方式

    /**
     * Set only in onPayWaySelected. Until then showInitPayInfo does nothing.
     */
    private PSCCart2PayModels selectedPayModel;

    @Override
    public BasePresenter2 createPresenter() {
        // Goes through buildPresenter so that construction passes the patch check. Every cast of
        // presenter to MiningSalesPresenter2 in this class relies on this type.
        return buildPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The lifecycle overrides only forward to super, behind the patch check.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18079, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 18080, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);
    }

    /**
     * Status, store code and keyword are written straight into fields. They take effect when the
     * view is first created, where initAdapter copies orderStatus and keyword into queryParam.
     */
    public static MiningOrderListFragment2 newInstance(String storeCode, String status, String queryString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{storeCode, status, queryString}, (Object) null, changeQuickRedirect, true, 18081, new Class[]{String.class, String.class, String.class}, MiningOrderListFragment2.class);
        if (result.isSupported) {
            return (MiningOrderListFragment2) result.result;
        }
        MiningOrderListFragment2 fg = new MiningOrderListFragment2();
        fg.orderStatus = status;
        fg.storeCode = storeCode;
        fg.keyword = queryString;
        return fg;
    }

    /**
     * Switches to a new status and keyword and restarts at page 1. Store ids are always sent
     * empty. The list is cleared and the adapter notified before loading, so old rows disappear
     * while the request runs. loadOrderList touches orderListView, so this expects the view to
     * exist already.
     */
    public void reloadList(String status, String queryString) {
        if (PatchProxy.proxy(new Object[]{status, queryString}, this, changeQuickRedirect, false, 18082, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.orderStatus = status;
        this.keyword = queryString;
        pageNo = defaultPage;
        queryParam.setPage(pageNo);
        queryParam.setOrderStatus(status);
        queryParam.setStoreIds("");
        queryParam.setKeyWord(queryString);
        if (orderList != null) {
            orderList.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        loadOrderList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 18083, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        mInflater = inflater;
        // The root view is cached, so finding views, binding listeners, building the adapter and
        // the first load happen only once; later calls reuse the view and the loaded rows.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.lsy_order_fragment_order_search_list, container, false);
            // Order matters: findViews fills the fields that bindListeners and initAdapter use,
            // and initAdapter fills queryParam before loadOrderList sends it.
            findViews();
            bindListeners();
            initAdapter();
            loadOrderList();
        }
        // A view can have only one parent, so the cached view is detached from its old container
        // before being returned; otherwise adding it again would throw.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18084, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18085, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pull-down reloads from page 1. Pull-up does nothing, because loadOrderList sets the mode
        // to PULL_FROM_START; more pages come from the scroll listener below.
        orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                if (!PatchProxy.proxy(new Object[]{pullToRefreshBase}, this, changeQuickRedirect, false, 18149, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                    pageNo = defaultPage;
                    queryParam.setPage(pageNo);
                    loadOrderList();
                }
            }
        });
        orderListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Asks for the next page only when scrolling has come to rest (state 0 is idle),
                // the last visible row is the adapter's last row, and pageNo is not yet the last
                // page. For example, with totalPages 3 and pageNo "2", page "3" is requested.
                // After it arrives pageNo becomes "3" and further scrolls stop asking.
                if (!PatchProxy.proxy(new Object[]{absListView, new Integer(scrollState)}, this, changeQuickRedirect, false, 18159, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported && orderListView.getRefreshableView().getLastVisiblePosition() == orderListView.getRefreshableView().getAdapter().getCount() - 1 && scrollState == 0 && ParseUtil.parseInt(pageNo) != totalPages) {
                    // The next page follows the last loaded page, which is kept as a string, so it
                    // is parsed, incremented and written back. "2" becomes "3".
                    queryParam.setPage(String.valueOf(ParseUtil.parseInt(pageNo) + 1));
                    loadOrderList();
                }
            }
        });
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                // Logs the click and opens the search screen with the current keyword. It is
                // skipped when the fragment has no activity.
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18160, new Class[]{View.class}, Void.TYPE).isSupported && MiningOrderListFragment2.this.getActivity() != null) {
                    StatisticsHelper.clickEventByName(OrderTrackIds.SEARCH_CLICK);

                    OrderNavigator navigator = new OrderNavigator(MiningOrderListFragment2.this.getActivity());
                    navigator.openSearch(queryParam.getKeyWord());
                }
            }
        });
        mClearSearchTextView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                // Clears the keyword in the UI and in queryParam, hides the clear icon and reloads
                // from page 1 with no keyword.
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18161, new Class[]{View.class}, Void.TYPE).isSupported && MiningOrderListFragment2.this.getActivity() != null) {
                    pageNo = defaultPage;
                    mClearSearchTextView.setVisibility(View.GONE);
                    mSearchTextView.setText("");
                    queryParam.setKeyWord("");
                    queryParam.setPage(pageNo);
                    loadOrderList();
                }
            }
        });
        // Setting a listener, even an empty one, makes the bar clickable, so taps on it are
        // consumed and not passed to the list behind it.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        settleButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                // Repeated taps that ClickGuard reports as fast clicks are dropped, so a quick
                // double tap does not start two payment flows.
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18162, new Class[]{View.class}, Void.TYPE).isSupported && !ClickGuard.isFastClick()) {
                    StatisticsHelper.clickEventByName(OrderTrackIds.SETTLE_CLICK);
                    // 支付
                    MiningOrderListFragment2.this.checkPayLimit();
                }
            }
        });
        mEmptyView.setOnRetryListener(new CustomsEmptyView.OnRetryListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRetry() {
                // Retry, shown by showNetworkError, reloads from page 1.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18163, new Class[0], Void.TYPE).isSupported) {
                    pageNo = defaultPage;
                    queryParam.setPage(pageNo);
                    loadOrderList();
                }
            }
        });
    }

    private void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Views are looked up only while attached to an activity.
        if (getActivity() != null) {
            mEmptyView = (CustomsEmptyView) mRootView.findViewById(R.id.empty_view);
            mSearchLayout = (RelativeLayout) mRootView.findViewById(R.id.mining_sales_go_search_layout);
            mSearchTextView = (TextView) mRootView.findViewById(R.id.mining_sales_go_search);
            mClearSearchTextView = (ImageView) mRootView.findViewById(R.id.mining_clear_keyword);
            orderListView = (PullToRefreshListView) mRootView.findViewById(R.id.mining_sales_order_list);
            settleButton = (TextView) mRootView.findViewById(R.id.tv_cart1_settle_button);
            bottomLayout = mRootView.findViewById(R.id.order_list_fg_ll);
            // For status "1" the settle button starts disabled; refresh() turns it on once a row
            // is checked.
            if (orderStatus != null && "1".equals(orderStatus)) {
                settleButton.setEnabled(false);
            }
        }
    }

    /**
     * 检测当前订单（订单item）是否已经超最大限制了。
     */
    private void checkPayLimit() {
        // Adds up the item counts of all checked orders and refuses to pay when the total is over
        // 40. For example, checked orders with 15, 20 and 6 items give 41 and show the toast,
        // while 15, 20 and 5 give exactly 40 and start payment, because the test is strictly
        // greater.
        int allItemCount = 0;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (orderList != null) {
            for (MiningSalesListBean.DataBean.OrderListBean orderListBean : orderList) {
                if (orderListBean.isPayChecked) {
                    allItemCount += orderListBean.getOrderItemList().size();
                }
            }
        }
        if (allItemCount > 40) {
            ToastUtil2.showToast(getActivity(), getString(R.string.lsy_order_pay_order_item_max_payway_fail));
        } else {
            startPay();
        }
    }

    /**
     * 开始支付流程
     */
    private void startPay() {
        // collectSelectedOrders must run first because loadPayWay sends orderNos. Resetting
        // hasUnifiedSign stops a flag left over from an earlier payment from sending showPayModels
        // into the sign query. The multi-order path always uses payType "1" and cartType "01",
        // unlike payOrder, which derives both from the row.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        collectSelectedOrders();
        hasUnifiedSign = false;
        payType = "1";
        cartType = "01";
        ((MiningSalesPresenter2) presenter).loadPayWay(payType, orderNos);
    }

    private void collectSelectedOrders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // index counts the checked orders added so far, so a comma goes before every entry except
        // the first. Checked rows A1/B1 and A2/B2 give "A1,A2" and "B1,B2"; the two lists stay in
        // the same order.
        int index = 0;
        orderNos = "";
        b2cOrderNos = "";
        StringBuffer orderNoBuffer = new StringBuffer();
        StringBuffer b2cOrderNoBuffer = new StringBuffer();
        Double amount = 0.0;
        if (orderList != null) {
            for (MiningSalesListBean.DataBean.OrderListBean orderListBean : orderList) {
                if (orderListBean.isPayChecked) {
                    if (index > 0) {
                        orderNoBuffer.append(",");
                        b2cOrderNoBuffer.append(",");
                    }
                    index++;
                    orderNoBuffer.append(orderListBean.getOrderNo());
                    b2cOrderNoBuffer.append(orderListBean.getB2cOrderNo());
                    Double totalPay = 0.0;
                    // If parsing throws NumberFormatException, that order adds 0.0 to the total
                    // instead of stopping the collection.
                    try {
                        totalPay = ParseUtil.parseDouble(orderListBean.getTotalPay());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    amount += totalPay;
                }
            }
        }
        orderNos = orderNoBuffer.toString();
        b2cOrderNos = b2cOrderNoBuffer.toString();
        // The sum becomes a string through Double's string form; for example 12.5 and 30 give
        // "42.5".
        totalPayAmount = amount + "";
    }

    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18091, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fills queryParam with page 1, the fragment's status, empty store ids and the keyword.
        // The fragment itself is passed three times, so the adapter's row callbacks arrive at the
        // listener methods in this class.
        serviceStatus = getAccountInfoService().getServiceStatus();
        pageNo = defaultPage;
        queryParam.setPage(pageNo);
        queryParam.setOrderStatus(orderStatus);
        queryParam.setStoreIds("");
        queryParam.setKeyWord(keyword);
        mAdapter = new MiningOrderListAdapter(getActivity(), orderList, mInflater, this, this, this, orderStatus);
        orderListView.getRefreshableView().setAdapter(mAdapter);
    }

    public MiningSalesPresenter2 buildPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18092, new Class[0], MiningSalesPresenter2.class);
        if (result.isSupported) {
            return (MiningSalesPresenter2) result.result;
        }
        // The presenter gets this fragment as its callback target, which is how the
        // OrderListCallback methods below get called.
        return new MiningSalesPresenter2(this);
    }

    private void loadOrderList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18093, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The mode is reset on every load because the empty and error views set it to DISABLED;
        // without this, pull-to-refresh would stay off after an empty result.
        orderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // When the network check fails, the request is never sent and the network error view is
        // shown instead.
        if (!isNetworkAvailable3()) {
            showNetworkError();
        } else {
            ((MiningSalesPresenter2) presenter).loadOrderList(queryParam);
        }
    }

    /**
     * The list is always hidden. The empty view is reconfigured only when it was hidden, so
     * calling this again while it is showing changes nothing else. The retry button it shows leads
     * to onRetry.
     */
    private void showNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.orderListView.setVisibility(View.GONE);
        if (mEmptyView != null && mEmptyView.getVisibility() == View.GONE) {
            mEmptyView.setVisibility(View.VISIBLE);
            this.orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
            this.mEmptyView.setEmptyText(getString(R.string.lsy_order_mining_sales_search_orderlist_no_network));
            this.mEmptyView.setEmptyImage(R.drawable.lsy_order_shopping_cart_network_loadfail);
            this.mEmptyView.showRetryButton();
        }

    }

    private void showSearchEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // Acts only when the failed request was for page 1. A failure while loading a later page
        // leaves the rows already shown in place.
        if (ParseUtil.parseInt(queryParam.getPage()) == 1) {
            this.orderListView.setVisibility(View.GONE);
            if (mEmptyView != null && mEmptyView.getVisibility() == View.GONE) {
                mEmptyView.setVisibility(View.VISIBLE);
                this.orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            // Text, image and a hidden retry button are applied even if the empty view was already
            // visible, replacing for example the network-error text.
            if (this.mEmptyView != null) {
                this.mEmptyView.hideRetryButton();
                this.mEmptyView.setEmptyText("未搜到相关采购单");
                this.mEmptyView.setEmptyImage(R.drawable.lsy_order_search_result_none);
            }
        }

    }

    /**
     * Unlike showSearchEmpty, this applies to any page number.
     */
    private void showEmptyListView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.orderListView.setVisibility(View.GONE);
        if (mEmptyView != null && mEmptyView.getVisibility() == View.GONE) {
            mEmptyView.setVisibility(View.VISIBLE);
            this.orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (this.mEmptyView != null) {
            this.mEmptyView.setEmptyText("未搜到相关采购单");
            this.mEmptyView.setEmptyImage(R.drawable.lsy_order_search_result_none);
            mEmptyView.hideRetryButton();
        }
    }

    private void hideEmptyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18097, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the empty view only when it is visible and the fragment is attached.
        if (getActivity() != null && mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps an order status code to payType: "30" gives "2", "32" gives "3", and anything else,
     * including null, gives "1".
     */
    private void updatePayTypeByCode(String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 18098, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if ("30".equals(code)) {
            payType = "2";
        } else if ("32".equals(code)) {
            payType = "3";
        } else {
            payType = "1";
        }
    }

    // ================订单操作====================//
    public void payOrder(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        // Single-order payment. It fills the same shared fields that collectSelectedOrders fills
        // for the settle button, then asks for pay ways. A null row does nothing beyond the click
        // log.
        if (PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 18099, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsHelper.clickEventByName(OrderTrackIds.PAY_CLICK);
        if (orderListBean != null) {
            orderNos = orderListBean.getOrderNo();
            b2cOrderNos = orderListBean.getB2cOrderNo();
            totalPayAmount = orderListBean.getTotalPay();

            // cartType comes from the row here, while the settle path always uses "01"; the value
            // later reaches the cart page and the routing bundle.
            cartType = orderListBean.getCart4Type();
            updatePayTypeByCode(orderListBean.getOrderStatusCode());
            // Cleared before loading pay ways so that only the new pay-model list can turn the
            // sign step on.
            hasUnifiedSign = false;
            ((MiningSalesPresenter2) presenter).loadPayWay(payType, orderNos);
        }
    }

    public void trackDelivery(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if (PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 18100, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens delivery tracking with the goods list built from the row.
        if (orderListBean != null) {
            OrderNavigator navigator = new OrderNavigator(MiningOrderListFragment2.this.getActivity());
            navigator.openOrderFollow(buildLogisticGoods(orderListBean));
        }
    }

    /**
     * 构建物流商品列表，跳过类型为"2"的商品
     */
    private ArrayList<LogisticGoodsBean> buildLogisticGoods(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 18101, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // A null row or an empty item list gives an empty list, not null. Only the first image of
        // each item is kept, and items without images get no image set.
        ArrayList<LogisticGoodsBean> logisticGoodsList = new ArrayList<>();
        LogisticGoodsBean goodsBean;
        if (orderListBean != null && CollectionUtils.isNotEmpty(orderListBean.getOrderItemList())) {
            for (MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean itemBean : orderListBean.getOrderItemList()) {
                if (!"2".equals(itemBean.getOrderItemTargetType())) {
                    goodsBean = new LogisticGoodsBean();
                    goodsBean.setOrderItemNo(itemBean.getOrderItemNo());
                    if (CollectionUtils.isNotEmpty(itemBean.getImageUrlList())) {
                        goodsBean.setImageUrlList(itemBean.getImageUrlList().get(0));
                    }
                    logisticGoodsList.add(goodsBean);
                }
            }
        }
        return logisticGoodsList;
    }

    // 取消订单
    public void cancelOrder(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        // The row is used without a null check, so callers must pass a real row.
        if (PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 18102, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsHelper.clickEventByName(OrderTrackIds.CANCEL_ORDER_CLICK);
        showCancelDialog(orderListBean.getOrderNo());
    }

    public void showOrderPage(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if (PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 18103, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs the click and opens the order page by order number; a null row only logs.
        StatisticsHelper.clickEventByName(OrderTrackIds.ORDER_PAGE_CLICK);
        if (orderListBean != null) {
            openOrderPage(orderListBean.getOrderNo());
        }
    }

    public void reorder(MiningSalesListBean.DataBean.OrderListBean orderListBean) {

        if (PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 18104, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Asks the presenter to add the order's goods to the cart again; like cancelOrder, the row
        // must be non-null.
        StatisticsHelper.clickEventByName(OrderTrackIds.REORDER_CLICK);
        ((MiningSalesPresenter2) presenter).addToCart(orderListBean.getOrderNo());
    }

    public void evaluateOrder(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if (PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 18106, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first item's number is taken when there is one; an empty list or a null first item
        // leaves it null.
        if (orderListBean == null) {
            return;
        }
        StatisticsHelper.clickEventByName(OrderTrackIds.EVALUATE_CLICK);
        String orderItemNo = null;
        if (CollectionUtils.isNotEmpty(orderListBean.getOrderItemList())) {
            MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean itemBean = orderListBean.getOrderItemList().get(0);
            if (itemBean != null) {
                orderItemNo = itemBean.getOrderItemNo();
            }
        }
        openEvaluate(orderListBean.getOrderNo(), orderListBean.getB2cOrderNo(), orderItemNo);
    }

    public void modifyOrder(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if (PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 18107, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the modify page in a web view; the row must be non-null.
        openModifyPage(orderListBean);
    }

    /**
     * Joins with commas and no spaces: ["A","B","C"] gives "A,B,C", and a null or empty list gives
     * "".
     */
    private String joinWithComma(List<String> targetList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetList}, this, changeQuickRedirect, false, 18108, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int sortNumber = 0;
        StringBuffer buffer = new StringBuffer();
        if (CollectionUtils.isNotEmpty(targetList)) {
            for (String targetNumber : targetList) {
                if (sortNumber > 0) {
                    buffer.append(",");
                }
                sortNumber++;
                buffer.append(targetNumber);
            }
        }
        return buffer.toString();
    }

    private void openModifyPage(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if (PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 18109, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The query string is appended straight after BASE_URL plus MODIFY_ORDER with no separator
        // added, so that constant has to end where a parameter can follow. b2bOrderNo carries the
        // row's modify item ids joined by commas.
        StringBuffer url = new StringBuffer(UrlConfig.BASE_URL + OrderUrls.MODIFY_ORDER);
        url.append("b2bOrderNo=").append(joinWithComma(orderListBean.getModifyOrderItemIdList())).append("&storeCode=").append(orderListBean.getStoreCode());
        OrderNavigator navigator = new OrderNavigator(getActivity());
        navigator.openWebPage(url.toString());
    }

    // 审核记录
    public void openAuditRecord(MiningSalesListBean.DataBean.OrderListBean orderListBean, String orderItemTitle) {
        if (PatchProxy.proxy(new Object[]{orderListBean, orderItemTitle}, this, changeQuickRedirect, false, 18110, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The button title only chooses which click event is logged; navigation is the same either
        // way and receives the soa number, order number, audit status and self-pickup value.
        if (orderListBean != null) {
            if ("审核记录".equals(orderItemTitle)) {
                StatisticsHelper.clickEventByName(OrderTrackIds.AUDIT_RECORD_CLICK);
            } else {
                StatisticsHelper.clickEventByName(OrderTrackIds.AUDIT_OTHER_CLICK);
            }
            OrderNavigator navigator = new OrderNavigator(getActivity());
            navigator.openAuditTrail(orderListBean.getSoaNo(), orderListBean.getOrderNo(), orderListBean.getPrototypeAuditStatus(), orderListBean.getSelfPickup());
        }
    }

    public void viewBill(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if (PatchProxy.proxy(new Object[]{orderListBean}, this, changeQuickRedirect, false, 18111, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the detail screen with the order, b2c and OMS numbers; a null row does nothing.
        if (orderListBean == null) {
            return;
        }
        openBill(orderListBean.getOrderNo(), orderListBean.getB2cOrderNo(), orderListBean.getOmsOrderNo());
    }

    public void showCancelDialog(final String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 18112, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new dialog is built only when none is showing, so a second cancel request while one is
        // open is ignored, even for a different order.
        if (cancelDialog == null || !cancelDialog.isShowing()) {
            String ok = getString(R.string.lsy_order_confirm);
            String no = getString(R.string.lsy_order_setting_cancel);
            View rootView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.lsy_order_item_miningorder_list_cancleorder_dialog,
                            null);
            cancelReasonEdit = (EditText) rootView.findViewById(R.id.order_cancle_order_ev);
            // Input passes TextInputFilter and is then cut to at most 80 characters.
            cancelReasonEdit.setFilters(new InputFilter[]{new TextInputFilter(), new InputFilter.LengthFilter(80)});

            cancelDialog = new CustomAlertDialog(getActivity()).initViews().setCustomView(rootView).setNegativeButton(no, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            cancelDialog.setPositiveButton(ok, new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    // The confirm button cancels the order number this dialog was built with. An
                    // empty reason is sent as an empty string.
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18150, new Class[]{View.class}, Void.TYPE).isSupported) {
                        String reason = cancelReasonEdit.getText().toString();
                        if (reason == null || reason.length() <= 0) {
                            ((MiningSalesPresenter2) presenter).cancelOrder(orderNo, "");
                        } else {
                            ((MiningSalesPresenter2) presenter).cancelOrder(orderNo, reason);
                        }
                    }
                }
            });
            cancelDialog.setCancelable(false);
            cancelDialog.show();
        }

    }

    @Override
    public void notifyActionWithOrder(String orderNo, String b2cOrderNo, String storeCode, String actionKey, String actionText, MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if (PatchProxy.proxy(new Object[]{orderNo, b2cOrderNo, storeCode, actionKey, actionText, orderListBean}, this, changeQuickRedirect, false, 18113, new Class[]{String.class, String.class, String.class, String.class, String.class, MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taps on rows missing either number are ignored without logging.
        if (orderNo == null || b2cOrderNo == null) {
            return;
        }
        StatisticsHelper.clickEventByName(OrderTrackIds.ORDER_CLICK);
        openOrderDetail(orderNo, b2cOrderNo, storeCode, orderListBean);
	}

	private void openOrderPage(String orderCode){
		if (PatchProxy.proxy(new Object[]{orderCode}, this, changeQuickRedirect, false, 18114, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		OrderNavigator orderNavigator = new OrderNavigator(getActivity());
		// Opens the order detail page with only the order code.
		orderNavigator.openOrderDetailPage(orderCode);
	}

	private void openBill(String orderNo, String b2cOrderNo, String omsNo) {
		if (PatchProxy.proxy(new Object[]{orderNo,b2cOrderNo,omsNo}, this, changeQuickRedirect, false, 18115, new Class[]{String.class,String.class,String.class}, Void.TYPE).isSupported) {
			return;
		}
		OrderNavigator navigator = new OrderNavigator(getActivity());
		// Opens the order detail screen with all three numbers.
		navigator.openOrderDetail(orderNo, b2cOrderNo, omsNo);
	}

	private void openOrderDetail(String orderNo, String b2cOrderNo, String storeCode,MiningSalesListBean.DataBean.OrderListBean orderListBean) {
		if (PatchProxy.proxy(new Object[]{orderNo, b2cOrderNo, storeCode,orderListBean}, this, changeQuickRedirect, false, 18116, new Class[]{String.class,String.class,String.class,MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
			return;
		}
		OrderNavigator navigator = new OrderNavigator(getActivity());
		// The whole row bean is passed on together with its identifiers.
		navigator.openMiningSalesOrderDetail(orderNo, b2cOrderNo, storeCode,orderListBean);
	}

	private void openEvaluate(String orderNo, String b2cOrderNo, String orderItemNo) {
		if (PatchProxy.proxy(new Object[]{orderNo,b2cOrderNo,orderItemNo}, this, changeQuickRedirect, false, 18117, new Class[]{String.class,String.class,String.class}, Void.TYPE).isSupported) {
			return;
		}
		OrderNavigator navigator = new OrderNavigator(getActivity());
		// Only the order number reaches the logistics evaluation screen.
		navigator.openEvaluateLogistics(orderNo);
	}

	@Override
	public void showMiningSalesItem(MiningSalesListBean.DataBean dataBean) {
		if (PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 18118, new Class[]{MiningSalesListBean.DataBean.class}, Void.TYPE).isSupported) {
			return;
		}
		// Any empty or error view is hidden and the list shown again before rows are merged.
		hideEmptyView();
		orderListView.setVisibility(View.VISIBLE);
		// totalPages is refreshed from every response, so the scroll listener always compares
		// against the latest count.
		totalPages = ParseUtil.parseInt(dataBean.getTotalPageCount());
		if (ParseUtil.parseInt(queryParam.getPage()) == 1) {
			orderList.clear();
			// The old rows and their pay check marks are gone, so the settle button goes back to
			// disabled until refresh sees a new check.
			if (orderStatus != null && "1".equals(orderStatus)) {
				settleButton.setEnabled(false);
			}
		}
		// Page 1 replaces the rows. A later page is appended only if its number is higher than the
		// last page loaded, so a second response for the same page is not added twice. For
		// example, with pageNo "2", a response for "3" is appended and pageNo becomes "3"; another
		// response for "3" then fails 3 > 3 and is dropped.
		if (ParseUtil.parseInt(queryParam.getPage()) == 1 || ParseUtil.parseInt(queryParam.getPage()) > ParseUtil.parseInt(pageNo)) {
			orderList.addAll(dataBean.getDataList());
		}
		pageNo = queryParam.getPage();
		// For status "1" with service status "0", the bottom bar is hidden.
		if (orderStatus != null && "1".equals(orderStatus)) {
			if (serviceStatus != null && serviceStatus.equals("0")) {
				if (orderList != null && orderList.size() > 1) {
					bottomLayout.setVisibility(View.GONE);
				}else {
					bottomLayout.setVisibility(View.GONE);
				}
			}
		}
		// The adapter is notified only after the list is updated, and onRefreshComplete ends any
		// pull spinner started by the refresh.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		if (orderListView != null) {
			orderListView.onRefreshComplete();
		}
	}

	@Override
	public void showInitPayInfo(String payInfo) {
		if (PatchProxy.proxy(new Object[]{payInfo}, this, changeQuickRedirect, false, 18119, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Chooses how to pay from the mode picked in onPayWaySelected: "05" goes to the Alipay
		// SDK, "07" replays the stored sign results with request code 19, and any other mode opens
		// the cashier with payInfo.
		if(selectedPayModel != null) {
			if ("05".equals(selectedPayModel.getPayMode())) {//支付宝
				payByAlipay(payInfo);
			} else if ("05".equals(selectedPayModel.getPayMode())) {
				openCashierPay(payInfo);
			} else if ("07".equals(selectedPayModel.getPayMode())) {
				showSignResults(unifiedSignResults, 19);
			} else {
				openCashierPay(payInfo);
			}
		}
	}

	private void openCashierPay(String payInfo) {
		if (PatchProxy.proxy(new Object[]{payInfo}, this, changeQuickRedirect, false, 18120, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// The cashier dialog receives the pay info, the activity and the comma-joined order
		// numbers; its outcome arrives through cashierListener.
		PayWayDialog payWayDialog = new PayWayDialog(getActivity());
		payWayDialog.pay(payInfo, getActivity(), orderNos);
		payWayDialog.setCashierCallback(cashierListener);
	}

	/**
	 * On success it opens the cart page with the shared order numbers and cartType when attached,
	 * then returns false to the dialog. On failure it logs the code and message and shows a toast.
	 * Cancel does nothing.
	 */
	private PayWayDialog.CashierCallback cashierListener = new PayWayDialog.CashierCallback() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public boolean onPaySuccess(PayWayDialog cashierPayView) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{cashierPayView}, this, changeQuickRedirect, false, 18164, new Class[]{PayWayDialog.class}, Boolean.TYPE);
			if (result.isSupported) {
				return ((Boolean) result.result).booleanValue();
			}
			if (getActivity() != null) {
				OrderNavigator navigator = (new OrderNavigator(MiningOrderListFragment2.this.getActivity()));
				navigator.openFxCart(orderNos, b2cOrderNos, "订单列表", cartType);
			}
			return false;
		}

		@Override
		public void onPayFail(PayWayDialog cashierPayView, String errorCode, String errorMsg) {
			if (!PatchProxy.proxy(new Object[]{cashierPayView, errorCode, errorMsg}, this, changeQuickRedirect, false, 18165, new Class[]{PayWayDialog.class, String.class, String.class}, Void.TYPE).isSupported) {
				SuningLog.e("errorCode", "" + errorCode);
				SuningLog.e("errorMessage", "" + errorMsg);
				ToastUtil2.showToast(getActivity(), "订单支付失败");
			}
		}

		@Override
		public void onPayCancel(PayWayDialog cashierPayView) {
		}
	};




	/**
	 * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
	 * is posted to payHandler with what = 1, so the result is handled on the handler's thread,
	 * where UI work and navigation are allowed.
	 */
	public void payByAlipay(final String payInfo) {
		if (PatchProxy.proxy(new Object[]{payInfo}, this, changeQuickRedirect, false, 18121, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		Runnable payRunnable = new Runnable() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void run() {
				if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18151, new Class[0], Void.TYPE).isSupported) {
					// 构造PayTask 对象
					PayTask aliPay = new PayTask(getActivity());
					// 调用支付接口
					Map<String, String> result = aliPay.payV2(payInfo, true);
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					payHandler.sendMessage(msg);
				}
			}
		};
		// 在子线程中调用支付接口
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}


	/**
	 * Created with the no-argument constructor while the fragment is built, so it handles messages
	 * on that thread's looper. Only what = 1 is handled.
	 */
	@SuppressLint("HandlerLeak")
	private Handler payHandler = new Handler() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void handleMessage(Message msg) {
			if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 18166, new Class[]{Message.class}, Void.TYPE).isSupported) {
				return;
			}
			switch (msg.what) {
				case 1: {
					String resultStatus;
					// PayResult2 wraps the result map from payV2 to give the status and info
					// strings, which are logged before branching.
					PayResult2 payResult = new PayResult2((Map<String, String>) msg.obj);
					String resultInfo = payResult.getResult();
					resultStatus = payResult.getResultStatus();

					SuningLog.e("resultInfo", "" + resultInfo);
					SuningLog.e("resultStatus", "" + resultStatus);
					// "9000" opens the cart page with the shared numbers. "8000" and "6004" show a
					// failure toast and reload from page 1. "6001" and "5000" show nothing. Any
					// other status only shows the toast.
					if (TextUtils.equals(resultStatus, "9000")) {
						OrderNavigator orderNavigator = (new OrderNavigator(getActivity()));
						orderNavigator.openFxCart(orderNos, b2cOrderNos, "订单列表", cartType);

					} else {
						if (TextUtils.equals(resultStatus, "6001")) {
							// "6001" 不提示
						} else if (TextUtils.equals(resultStatus, "8000")) {
							ToastUtil2.showToast(getActivity(), "订单支付失败");
							pageNo = defaultPage;
							queryParam.setPage(pageNo);
							loadOrderList();
						} else if (TextUtils.equals(resultStatus, "6004")) {
							ToastUtil2.showToast(getActivity(), "订单支付失败");
							pageNo = defaultPage;
							queryParam.setPage(pageNo);
							loadOrderList();
						} else if (TextUtils.equals(resultStatus, "5000")) {
							// "5000" 不提示
						} else {
							ToastUtil2.showToast(getActivity(), "订单支付失败");
						}
					}
					break;
				}
				default:
					break;
			}
		}
	};


    @Override
    public void showResultPair(String errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 18122, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the code and message to ErrorHandler, together with the pay-order failure text.
        ErrorHandler.handleError(errorCode, errorMsg, getString(R.string.lsy_order_pay_order_fail));
    }

	@Override
	public void showTextF(String payWay) {
		if (PatchProxy.proxy(new Object[]{payWay}, this, changeQuickRedirect, false, 18123, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Opens the cashier with the string received.
		openCashierPay(payWay);
	}

    @Override
    public void showPayPairC(String errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 18124, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same handling as showResultPair, with the same pay-order failure text.
        ErrorHandler.handleError(errorCode, errorMsg, getString(R.string.lsy_order_pay_order_fail));
    }

	@Override
	public void showTextG(String aliPayWay) {
		if (PatchProxy.proxy(new Object[]{aliPayWay}, this, changeQuickRedirect, false, 18125, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Opens the cashier just as showTextF does.
		openCashierPay(aliPayWay);
	}

	@Override
	public void showTextE(String wechatPayWay) {}

	@Override
	public void hideLoadingR() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18126, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Opens the cart page with the shared order numbers and cartType, just as a successful
		// payment does.
		OrderNavigator orderNavigator = (new OrderNavigator(getActivity()));
		orderNavigator.openFxCart(orderNos, b2cOrderNos, "订单列表", cartType);
	}

	@Override
	public void showBaseResultB(BaseRespBean mResponse) {}


	@Override
	public void showBaseResultC(BaseRespBean baseRespBean) {
	}

	@Override
	public void showPayPair(String errorCode, String message) {
		if (PatchProxy.proxy(new Object[]{errorCode, message}, this, changeQuickRedirect, false, 18128, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Reports the error with the review-order failure text.
		ErrorHandler.handleError(errorCode, message, getString(R.string.lsy_order_review_order_fail));
	}

	// ————————————————————————————————————————————————————————————————————————————————————————————— //
	@Override
	public void showLoadingS() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18129, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Shows the cancel-success toast and reloads from page 1, so the cancelled order's new
		// state is fetched.
		showToast(getActivity().getString(R.string.lsy_order_mining_sales_order_cancel_success));
		pageNo = defaultPage;
		queryParam.setPage(pageNo);
		loadOrderList();
	}

	@Override
	public void showPayPairD(String errorCode, String errorMsg) {
		if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 18130, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Reports the error with the cancel-failure text.
		ErrorHandler.handleError(errorCode, errorMsg, getString(R.string.lsy_order_mining_sales_order_cancel_fail));
	}

	@Override
	public void showCart2PayModel(PSCCart2PayModelDTO cart2PayModelDTO) {

	}

	@Override
    public void showPayPairE(String errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 18131, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reports the error with the pay-way failure text.
        ErrorHandler.handleError(errorCode, errorMsg, getString(R.string.lsy_order_pay_order_payway_fail));
    }

    @Override
    public void showPayModels(List<PSCCart2PayModels> cart2PayModels) {
        if (PatchProxy.proxy(new Object[]{cart2PayModels}, this, changeQuickRedirect, false, 18132, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // savePayModels must run first because it sets hasUnifiedSign. When a "07" model is
        // present, the sign query with request code 18 runs before the pay-way dialog, and
        // payWayListener shows the dialog when it finishes; otherwise the dialog opens at once.
        savePayModels(cart2PayModels);
        if (hasUnifiedSignFlag()) {
            showPayDialogWithType(unifiedSign, 18);
        } else {
            showPayWayDialog();
        }
    }

    private void savePayModels(List<PSCCart2PayModels> payModels) {
        if (PatchProxy.proxy(new Object[]{payModels}, this, changeQuickRedirect, false, 18133, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list leaves the earlier models and flags as they were. A non-empty list
        // is kept by reference, so the later removals in goBackT and removeUnifiedSignModel change
        // this same list. If several models are flagged "1", the last one wins. For example, [01,
        // 05 flagged, 07] gives selectedPayWayCode "05", hasUnifiedSign true and unifiedSign taken
        // from the 07 model.
        if (CollectionUtils.isNotEmpty(payModels)) {
            this.payModels = payModels;
            for (int index = 0; index < payModels.size(); index++) {
                PSCCart2PayModels payModel = payModels.get(index);
                if (payModel != null) {
                    if ("1".equals(payModel.getSelectFlag())) {
                        selectedPayWayCode = payModel.getPayMode();
                    }
                    if ("07".equals(payModel.getPayMode())) {
                        hasUnifiedSign = true;
                        unifiedSign = payModel.getUnifiedSign();
                    }
                }
            }
        }
    }

    /**
     * Reads the flag that savePayModels sets; it has no patch check.
     */
    private boolean hasUnifiedSignFlag() {
        return hasUnifiedSign;
    }

	@Override
	public void showBaseResult(BaseRespBean responseBean) {
		if (PatchProxy.proxy(new Object[]{responseBean}, this, changeQuickRedirect, false, 18134, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
			return;
		}
		// Hands the whole response to ErrorHandler.
		ErrorHandler.handle(responseBean);
	}

	@Override
	public void showResendOrderResult(OrderAddTOCarIndo.ReSendOrderResultVO reSendOrderResultVO) {
		if (PatchProxy.proxy(new Object[]{reSendOrderResultVO}, this, changeQuickRedirect, false, 18135, new Class[]{OrderAddTOCarIndo.ReSendOrderResultVO.class}, Void.TYPE).isSupported) {
			return;
		}
		//失败商品
		if (reSendOrderResultVO != null && "1".equals(reSendOrderResultVO.getResultFlag()) && CollectionUtils.isNotEmpty(reSendOrderResultVO.getCmmdtyList())) {
			final ProductFailureDialog failureDialog = new ProductFailureDialog(getActivity());
			failureDialog.setProducts(reSendOrderResultVO.getCmmdtyList());
			failureDialog.show();
			// The listener is attached after show(). Close cancels the dialog; going back does
			// nothing.
			failureDialog.setActionListener(new ProductFailureDialog.ActionListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onCloseClicked() {
					if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18152, new Class[0], Void.TYPE).isSupported) {
						failureDialog.cancel();
					}
				}

				@Override
				public void onGoBackClicked() {
				}
			});
		} else { //成功
			OrderNavigator navigator = new OrderNavigator(getActivity());
			navigator.openOrderHome();
		}
	}

	@Override
	public void showPayPairF(String errorCode, String errorMsg) {
		if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 18136, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Reports the error with the add-to-cart failure text.
		ErrorHandler.handleError(errorCode, errorMsg, getString(R.string.lsy_order_add_car_fail));
	}


	/**
	 * 是否有下单加签标志
	 */
	private boolean hasUnifiedSign = false;
	/**
	 * 下单加签标志
	 */
	private String unifiedSign;

	/**
	 * 支付方式选择框
	 */
	private PSCPayWayDialog payWayDialog;
	/**
	 * 支付方式列表
	 */
	private List<PSCCart2PayModels> payModels = new ArrayList<>();
	/**
	 * 需要移除的支付方式
	 */
	private List<String> excludedPayModes = new ArrayList<>();

	/**
	 * Replaced by showSignResults and passed back to it by showInitPayInfo for mode "07".
	 */
	private List<UnifiedSignResultVO> unifiedSignResults = new ArrayList<>();

	/**
	 * payType and cartType hold the values for the multi-order path until payOrder or startPay set
	 * them. totalPayAmount stays null until collectSelectedOrders or payOrder runs, and is read
	 * formatted in the pay stamp bundle.
	 */
	private String payType = "1",cartType = "01",totalPayAmount;

    /**
     * Attached only for request code 18, the sign query that runs before the pay-way dialog.
     * Supported marks the "07" model with the amount as its balance, and unsupported marks it with
     * the tips. Failure and error remove the "07" model. Every outcome then shows the pay-way
     * dialog, so the user always gets a choice.
     */
    private PayWayDialog.PayWayCallback payWayListener = new PayWayDialog.PayWayCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSignSupported(String actualAmount) {
            if (!PatchProxy.proxy(new Object[]{actualAmount}, this, changeQuickRedirect, false, 18153, new Class[]{String.class}, Void.TYPE).isSupported) {
                updateUnifiedSignSupport("1", actualAmount);
                showPayWayDialog();
            }
        }

        @Override
        public void onSignUnsupported(String tips) {
            if (!PatchProxy.proxy(new Object[]{tips}, this, changeQuickRedirect, false, 18154, new Class[]{String.class}, Void.TYPE).isSupported) {
                updateUnifiedSignSupport("0", tips);
                showPayWayDialog();
            }
        }

        @Override
        public void onSignFailed() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18155, new Class[0], Void.TYPE).isSupported) {
                removeUnifiedSignModel();
                showPayWayDialog();
            }
        }

        @Override
        public void onSignError() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18156, new Class[0], Void.TYPE).isSupported) {
                removeUnifiedSignModel();
                showPayWayDialog();
            }
        }
    };

    /**
     * Attached only for request code 19, after "07" is chosen. It packs the current payment state
     * (numbers, formatted amount, chosen code, payType, cartType) into a bundle and routes with
     * it, so those fields must still describe this payment.
     */
    private PayWayDialog.PayStampCallback payStampListener = new PayWayDialog.PayStampCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPayModeStamp(PayModeStamp payModeStamp, String queryBizNo) {
            if (!PatchProxy.proxy(new Object[]{payModeStamp, queryBizNo}, this, changeQuickRedirect, false, 18157, new Class[]{PayModeStamp.class, String.class}, Void.TYPE).isSupported) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("PayModeStamp", payModeStamp);
                bundle.putString("queryBizNo", queryBizNo);
                bundle.putString("totalAmountNum", CollectionUtils.formatAmount(totalPayAmount));
                bundle.putString("order_id", orderNos);
                bundle.putString("b2cOrderNo", b2cOrderNos);
                bundle.putString("selectedPayWayCode", selectedPayWayCode);
                bundle.putString("source_from", "订单列表");
                bundle.putString("paytype", payType);
                bundle.putString("cart4Type", cartType);

                new OrderNavigator(getActivity()).openRouteWithBundle(bundle);
            }
        }

        @Override
        public void onPayModeError(String message) {
            if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 18158, new Class[]{String.class}, Void.TYPE).isSupported) {
				// An empty message is replaced by the unsupported-payment text before it is shown.
				ToastUtil2.showMessage(message = CollectionUtils.isEmptyText(message) ?
						getString(R.string.lsy_order_leye_paymeng_unsupport) : message);
            }
        }
    };

    @Override
    public void showSignResults(List<UnifiedSignResultVO> unifiedSignResults, int requestCode) {
        if (PatchProxy.proxy(new Object[]{unifiedSignResults, requestCode}, this, changeQuickRedirect, false, 18140, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the list even when it is empty. Only the first result with mode "07" starts a sign
        // query with the given request code; if there is none, nothing is shown.
        this.unifiedSignResults = unifiedSignResults;
        if (CollectionUtils.isNotEmpty(this.unifiedSignResults)) {
            for (int index = 0; index < this.unifiedSignResults.size(); index++) {
                UnifiedSignResultVO signResult = this.unifiedSignResults.get(index);
                if (signResult != null && "07".equals(signResult.getPayMode())) {
                    showPayDialogWithType(signResult.getUnifiedSign(), requestCode);
                    return;
                }
            }
        }
    }

    @Override
    public void goBackT() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removes from payModels the first model matching each code in excludedPayModes. Breaking
        // right after each removal keeps the inner index from running over the shortened list. For
        // example, excluded ["07"] and models [01, 05, 07] leave [01, 05]. The dialog is shown
        // again either way.
        if (CollectionUtils.isNotEmpty(excludedPayModes) && CollectionUtils.isNotEmpty(payModels)) {
            for (int excludedIndex = 0; excludedIndex < excludedPayModes.size(); excludedIndex++) {
                for (int payIndex = 0; payIndex < payModels.size(); payIndex++) {
                    String excludedPayCode = excludedPayModes.get(excludedIndex);
                    PSCCart2PayModels payModel = payModels.get(payIndex);
                    if (excludedPayCode != null && payModel != null && excludedPayCode.equals(payModel.getPayMode())) {
                        payModels.remove(payModel);
                        break;
                    }
                }
            }
        }
        showPayWayDialog();
    }

    private void showPayWayDialog() {
        // A new dialog is built each time and stored in payWayDialog, so onClose cancels the most
        // recent one. It is skipped when the fragment is detached.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18142, new Class[0], Void.TYPE).isSupported && getActivity() != null) {
            payWayDialog = new PSCPayWayDialog(getActivity(), this);
            payWayDialog.setPayWays(payModels);
            payWayDialog.show();
        }
    }

	private void updateUnifiedSignSupport(String status, String message) {
		if (PatchProxy.proxy(new Object[]{status, message}, this, changeQuickRedirect, false, 18138, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Every "07" model is updated. Status "1" puts the message in balance and clears tips; any
		// other status clears balance and puts the message in tips.
		if (CollectionUtils.isEmpty(payModels)) {
			return;
		}
		for (int index = 0; index < payModels.size(); index++) {
			PSCCart2PayModels payModel = payModels.get(index);
			if (payModel != null && "07".equals(payModel.getPayMode())) {
				payModel.setSupportFlag(status);
				if ("1".equals(status)) {
					payModel.setBalance(message);
					payModel.setTips("");
				} else {
					payModel.setBalance("");
					payModel.setTips(message);
				}
			}
		}
	}

    private void removeUnifiedSignModel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removes only the first "07" model and returns at once, so the loop never continues over
        // the shifted list.
        if (CollectionUtils.isEmpty(payModels)) {
            return;
        }
        for (int index = 0; index < payModels.size(); index++) {
            PSCCart2PayModels payModel = payModels.get(index);
            if (payModel != null && "07".equals(payModel.getPayMode())) {
                payModels.remove(payModel);
                return;
            }
        }
    }

    @Override
    public void onPayWaySelected(PSCCart2PayModels payWay) {
        if (PatchProxy.proxy(new Object[]{payWay}, this, changeQuickRedirect, false, 18145, new Class[]{PSCCart2PayModels.class}, Void.TYPE).isSupported) {
            return;
        }
        // payWay must be non-null. The dialog is closed before going on. "07" starts the sign
        // query with request code 19 using the unifiedSign saved from the models; any other code
        // asks the presenter for pay info for orderNos with the current payType.
        selectedPayModel = payWay;
        selectedPayWayCode = payWay.getPayMode();
        onClose();
        if ("07".equals(selectedPayWayCode)) {
            showPayDialogWithType(unifiedSign, 19);
        } else {
            ((MiningSalesPresenter2) presenter).initPayInfo(orderNos, selectedPayWayCode, getActivity(), payType);
        }
    }

    @Override
    public void onClose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels the dialog last built by showPayWayDialog, if there is one.
        if (payWayDialog != null) {
            payWayDialog.cancel();
        }
    }

    private void showPayDialogWithType(String signInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{signInfo, requestCode}, this, changeQuickRedirect, false, 18137, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A fresh dialog runs the sign query. Request code 19 attaches payStampListener and 18
        // attaches payWayListener; any other code attaches neither, so its result is not handled
        // here.
        PayWayDialog payWayDialog = new PayWayDialog(getActivity());
        payWayDialog.queryUnifiedSign(signInfo);
        if (19 == requestCode) {
            payWayDialog.setPayStampCallback(payStampListener);
        }
        if (18 == requestCode) {
            payWayDialog.setPayWayCallback(payWayListener);
        }
    }

    @Override
    public void showEmptyList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // For status "1" the bottom bar is hidden, the empty view shown on any page, and the pull
        // spinner ended.
        if (orderStatus != null && "1".equals(orderStatus)) {
            bottomLayout.setVisibility(View.GONE);
        }
        showEmptyListView();
        if (orderListView != null) {
            orderListView.onRefreshComplete();
        }
    }

    @Override
    public void showListError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18144, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses showSearchEmpty, which changes the screen only for page 1, but the spinner is ended
        // on every page.
        if (orderStatus != null && "1".equals(orderStatus)) {
            bottomLayout.setVisibility(View.GONE);
        }
        showSearchEmpty();
        if (orderListView != null) {
            orderListView.onRefreshComplete();
        }
    }

    @Override
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18147, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The settle button is enabled exactly when at least one row is checked for payment; the
        // loop stops at the first checked row.
        boolean hasChecked = false;
        if (orderList != null) {
            for (MiningSalesListBean.DataBean.OrderListBean orderListBean : orderList) {
                if (orderListBean.isPayChecked) {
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

    @Override
    public void onTagClick(OrderShowBtnTag showBtnTag, MiningSalesListBean.DataBean.OrderListBean item) {

		if (PatchProxy.proxy(new Object[]{showBtnTag, item}, this, changeQuickRedirect, false, 18148, new Class[]{OrderShowBtnTag.class, MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
			return;
		}
		// Maps the button code to an action in two steps, code to index and then index to method.
		// For example, "10" gives 1 and pays, "2" gives 3 and cancels, "1" gives 0 and also pays,
		// and an unknown code gives -1 and does nothing. A null tag or an empty code is ignored,
		// so the string switch never sees null. Only the audit record action receives the button
		// title.
		if (showBtnTag == null) {
			return;
		}
		String subActionType = showBtnTag.getButtonCode();
		String title = showBtnTag.getButtonName();
		if (!TextUtils.isEmpty(subActionType)) {
			int index = 0;
			switch (subActionType) {
				case "1":
					break;
				case "2":
					index = 3;
					break;
				case "3":
					index = 4;
					break;
				case "4":
					index = 5;
					break;
				case "5":
					index = 6;
					break;
				case "6":
					index = 7;
					break;
				case "7":
					index = 8;
					break;
				case "8":
					index = 9;
					break;
				case "9":
					index = 10;
					break;
				case "10":
					index = 1;
					break;
				case "11":
					index = 2;
					break;
				default:
					index = -1;
					break;
			}
			switch (index) {
				case 0:
				case 1:
				case 2:
					payOrder(item);
					break;
				case 3:
					cancelOrder(item);
					break;
				case 4:
					reorder(item);
					break;
				case 5:
					showOrderPage(item);
					break;
				case 6:
					trackDelivery(item);
					break;
				case 7:
					openAuditRecord(item, title);
					break;
				case 8:
					modifyOrder(item);
					break;
				case 9:
					evaluateOrder(item);
					break;
				case 10:
					viewBill(item);
					break;
				default:
					break;
			}
		}
	}

    @Override
    public void notifyAction(String orderNo, String b2cOrderNo, String storeCode, String actionKey, String actionText) {}
}
