/*
 * Shows a paged, searchable list of orders, runs per-order actions, and checks out one or several
 * checked orders. Every query goes through the shared queryParam to MiningSalesPresenter. Results
 * come back through the MiningSalesView callbacks this class implements, which fill orderList (the
 * list the adapter draws) or show the empty view instead. Row buttons reach onTagClick and fan out
 * to navigation, cancel, buy-again and pay handlers. Payment runs in stages that share orderNos,
 * b2cOrderNos, totalPay, payType, cart4Type and the pay-mode fields: loadPayWay, an optional sign
 * check, the pay-way dialog, initPay, and then a cashier dialog, a PayTask worker thread or a
 * route bundle. Most methods first offer the call to PatchProxy through changeQuickRedirect and
 * return early when a redirect handles it.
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
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.constants.OrderUrls;
import com.mivaro.mobile.lsy.order.custom.CustomAlertDialog;
import com.mivaro.mobile.lsy.order.custom.CustomsEmptyView;
import com.mivaro.mobile.lsy.order.custom.OrderBottomTagView;
import com.mivaro.mobile.lsy.order.custom.PSCPayWayDialog;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.order.presenter.MiningSalesPresenter;
import com.mivaro.mobile.lsy.order.util.ParseUtil;
import com.mivaro.mobile.lsy.order.util.PayResult2;
import com.mivaro.mobile.lsy.order.util.TextInputFilter;
import com.mivaro.mobile.lsy.order.view.MiningSalesView;
import com.mivaro.mobile.lsy.order.view.PayWayDialog;
import com.mivaro.mobile.lsy.order.view.ProductFailureDialog;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.util.ClickGuard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own callback target. The adapter is handed this fragment for three of its
 * constructor parameters, PSCPayWayDialog reports picks through PayWayListener, and
 * MiningSalesPresenter is built with it as its view. Most state lives in plain fields shared by
 * these callbacks, so a later step reads what an earlier step of the same flow left behind. For
 * example, orderNos is written by collectCheckedOrders or payOrder and later read by showCashier
 * and the navigation calls.
 */
public class OrderSearchListFragment extends BaseFragment implements OrderActionListener, RefreshListener, OrderBottomTagView.OnTagClickListener, PSCPayWayDialog.PayWayListener, MiningSalesView {

    /**
     * Static, and therefore shared by every instance. While it is null, the guard at the top of
     * each method is skipped and the body runs as written. The anonymous classes below declare
     * their own field of the same name, which hides this one inside them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Saved from onCreateView's inflater before initAdapter runs, because initAdapter passes it to
     * the list adapter.
     */
    private LayoutInflater layoutInflater;
    /**
     * Kept for the life of the fragment object. onCreateView inflates, wires and loads only while
     * this is null, so a rebuilt view brings back the same hierarchy, listeners and loaded rows
     * without a new request.
     */
    private View rootView;

    private RelativeLayout goSearchLayout;
    private TextView goSearchText;
    private ImageView clearKeywordView;

    private PullToRefreshListView orderListView;
    private TextView settleButton;
    /**
     * initListeners gives it an empty click listener so taps stop on it. It is hidden for order
     * status "1" when a load fails or comes back empty.
     */
    private View orderListContainer;//订单列表父布局
    private HnbcMiningOrderListAdapter orderListAdapter;

    private CustomsEmptyView emptyView;
    /**
     * The same list instance given to the adapter in initAdapter. It is only changed in place
     * (clear, addAll) and then followed by notifyDataSetChanged; assigning a new list here would
     * leave the adapter drawing the old one. refresh, onSettleClick and collectCheckedOrders read
     * each row's isPayChecked flag.
     */
    private List<MiningSalesListBean.DataBean.OrderListBean> orderList = new ArrayList<>();
    /**
     * Only ever set to defaultPageNo, just before a reload from the first page. The page actually
     * sent, and read back for paging decisions, is the one held in queryParam.
     */
    private String pageNo = "1";
    /**
     * Total page count from the last successful response. The scroll listener stops asking for
     * more once queryParam's page equals it.
     */
    private int totalPageCount;

    private String defaultPageNo = "1";
    private String defaultStatusFlag = "0";
    /**
     * One request object reused for every load. Each setter changes it in place, so a request
     * carries whatever page, status and keyword were last set. For example, after the scroll
     * listener moves to page 3, a pull-down must set the page back to "1", or the reload would
     * fetch page 3 again.
     */
    private MiningSalesOrderListParam queryParam = new MiningSalesOrderListParam();

    private String orderStatus;
    private String storeIds = null;
    private String keyword = null;
    /**
     * Store type of the signed-in account, read once in initAdapter. onOrderListLoaded compares it
     * with "0" when the order status is "1".
     */
    private String storeType;
    /**
     * Comma-separated order numbers of the payment in progress. collectCheckedOrders writes them
     * for the checkout button and payOrder for a single row. They are read by the presenter calls,
     * the cashier dialog, the route bundle and the success navigation.
     */
    private String orderNos;


    /**
     * Amount of the payment in progress, as text. From collectCheckedOrders it is Double's string
     * form of the summed totals; from payOrder it is the row's own value. Only the route bundle in
     * payModeCallback reads it.
     */
    private String totalPay;
    /**
     * Pay mode code carried into initPay and the route bundle. It starts as "01" and is then
     * overwritten by the flagged model in rememberPayModels and by the user's pick in
     * onPayWaySelected.
     */
    private String selectedPayMode = "01";
    /**
     * Cleared before every loadPayWay request and set by rememberPayModels when a "07" mode is in
     * the list. onPayWaysLoaded uses it to choose between the sign dialog and the pay-way dialog.
     */
    private boolean needUnifiedSign = false;
    /**
     * Sign value taken from the "07" pay model. onPayWaysLoaded and onPayWaySelected pass it to
     * showSignDialog.
     */
    private String unifiedSign;
    /**
     * The model picked in the pay-way dialog. onInitPaySuccess does nothing while this is still
     * null.
     */
    private PSCCart2PayModels selectedPayModel;
    private PSCPayWayDialog payWayDialog;
    /**
     * After rememberPayModels, this points at the list received from the presenter itself.
     * Removals in removeCreditPayMode and onUnifiedSignFail, and flag changes in
     * updateSupportFlag, all act on that list. The pay-way dialog is given this same reference.
     */
    private List<PSCCart2PayModels> payModels = new ArrayList<>();
    /**
     * onUnifiedSignFail takes the modes listed here out of payModels before it shows the pay-way
     * dialog.
     */
    private List<String> excludedPayModes = new ArrayList<>();
    /**
     * Last list given to onUnifiedSignLoaded. onInitPaySuccess feeds it back in with type 19 for a
     * "07" payment.
     */
    private List<UnifiedSignResultVO> unifiedSignResults = new ArrayList<>();

    // 订单取消
    private CustomAlertDialog cancelOrderDialog;
    /**
     * Rebuilt with each new cancel dialog. The confirm button reads the reason from whichever view
     * is current.
     */
    private EditText cancelReasonEdit;
    /**
     * Comma-separated b2c numbers built alongside orderNos in the same order, so the n-th entries
     * of both strings belong to the same order.
     */
    private String b2cOrderNos;
    /**
     * Set by setPayTypeByStatus for a single-row payment and forced to "1" by submitPay. It is
     * sent with loadPayWay, initPay and the route bundle.
     */
    private String payType = "1";//1为普通订单，2为预售订单定金商品，3为预售订单尾款商品
    /**
     * Taken from the row in payOrder and forced to "01" in submitPay. It is passed to openFxCart
     * and to the route bundle.
     */
    private String cart4Type = "01";//01普通订单；02预售订单

    /**
     * Stores the three values directly in fields rather than in an arguments Bundle. findViews and
     * initAdapter read them when the view is first built.
     */
    public static OrderSearchListFragment newInstance(String storeIds, String orderStatus, String keyword) {
        // When a redirect is installed in changeQuickRedirect and PatchProxy reports the call as
        // supported, its result replaces this method; otherwise the body below runs unchanged.
        // Static methods pass null as the target and true as the static flag, while instance
        // methods pass this and false. The same guard opens most methods below.
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{storeIds, orderStatus, keyword}, null, changeQuickRedirect, true, 17554, new Class[]{String.class, String.class, String.class}, OrderSearchListFragment.class);
            if (proxyResult.isSupported) {
                return (OrderSearchListFragment) proxyResult.result;
            }
        }
        OrderSearchListFragment orderSearchListFragment = new OrderSearchListFragment();
        orderSearchListFragment.orderStatus = orderStatus;
        orderSearchListFragment.storeIds = storeIds;
        orderSearchListFragment.keyword = keyword;
        return orderSearchListFragment;
    }

    /**
     * Replaces the search terms and restarts from the first page. The rows are cleared and the
     * adapter notified before the request, so old results disappear at once and the first response
     * fills the list. It relies on onCreateView having run, because loadOrders uses orderListView.
     */
    public void refreshSearch(String orderStatus, String keyword) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{orderStatus, keyword}, this, changeQuickRedirect, false, 17555, new Class[]{String.class, String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        this.orderStatus = orderStatus;
        this.keyword = keyword;
        this.pageNo = defaultPageNo;
        queryParam.setPage(pageNo);
        queryParam.setOrderStatus(orderStatus);
        queryParam.setStoreIds("");
        queryParam.setKeyWord(keyword);

        if (orderList != null)
            orderList.clear();
        if (orderListAdapter != null)
            orderListAdapter.notifyDataSetChanged();

        loadOrders();
    }

    /**
     * Builds the view hierarchy once per fragment object. On the first call it inflates the
     * layout, binds views, wires listeners, creates the adapter and starts the first load, in that
     * order because each step uses what the previous one set up. Later calls reuse rootView
     * without reloading.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 17556, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
        }
        layoutInflater = inflater;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.lsy_order_hnbc_fragment_order_search_list, container, false);
            findViews();
            initListeners();
            initAdapter();
            loadOrders();
        }
        // A cached rootView can still be attached to the container of an earlier view. Android
        // refuses to add a view that already has a parent, so it is detached before being
        // returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * After the usual guard this only forwards to the base class; onAttach and onResume below do
     * the same.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17552, new Class[]{Bundle.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 17553, new Class[]{Activity.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17557, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onResume();
    }

    /**
     * Leaves rootView and its listeners in place, which is what lets onCreateView reuse them.
     */
    @Override
    public void onDestroyView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17558, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        super.onDestroyView();
    }

    /**
     * Needs the views bound by findViews; onCreateView calls it right after. Three of these
     * listeners (pull-down, clear keyword, retry) share one step: reset the page in queryParam to
     * "1", then call loadOrders.
     */
    private void initListeners() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17559, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Pull-down reloads page 1. Pull-up is left empty because loadOrders always sets
        // PULL_FROM_START, and further pages come from the scroll listener below.
        orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 17624, new Class[]{PullToRefreshBase.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                pageNo = defaultPageNo;
                queryParam.setPage(pageNo);
                loadOrders();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        // Loads the next page automatically when scrolling stops with the last adapter row in
        // view.
        orderListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 17635, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                //判断滚动条是否到列表底部
                if (orderListView.getRefreshableView().getLastVisiblePosition() == orderListView.getRefreshableView().getAdapter().getCount() - 1) {
                    //当滑到底部不滚动时
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        // Worked case: page "2" with totalPageCount 3 requests page 3, while at
                        // page 3 the numbers match and nothing is sent. The page lives only in
                        // queryParam, so pageNo is not updated here.
                        int currentPageNum = ParseUtil.parseInt(queryParam.getPage());
                        if (currentPageNum != totalPageCount) {
                            currentPageNum++;
                            queryParam.setPage(String.valueOf(currentPageNum));
                            loadOrders();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

        });

        // Sends a click statistic, then opens the search screen seeded with the keyword currently
        // in queryParam.
        goSearchLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17636, new Class[]{View.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                // A null activity means the fragment is detached, and OrderNavigator needs one, so
                // the tap is ignored.
                if (null == getActivity()) {
                    return;
                }
                StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_GO_SEARCH);
                OrderNavigator orderNavigator = new OrderNavigator(getActivity());
                orderNavigator.openSearch(queryParam.getKeyWord());
            }
        });
        // Clears the keyword filter: hides this icon, empties the visible search text and reloads
        // page 1 with an empty keyword. The rows are not cleared here; onOrderListLoaded clears
        // them when page 1 arrives.
        clearKeywordView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17637, new Class[]{View.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                if (null == getActivity()) {
                    return;
                }
                pageNo = defaultPageNo;
                clearKeywordView.setVisibility(View.GONE);
                goSearchText.setText("");
                queryParam.setKeyWord("");
                queryParam.setPage(pageNo);
                loadOrders();
            }
        });
        // An empty listener still marks the container clickable, so taps on it stop there instead
        // of reaching the views behind it.
        orderListContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里只做拦截作用

            }
        });

        settleButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17638, new Class[]{View.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                // ClickGuard.isFastClick filters out a tap that follows the previous one too
                // closely, so repeated taps start only one settlement.
                if (!ClickGuard.isFastClick()) {
                    StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_SETTLE);
                    onSettleClick();
                }
            }
        });
        // Retry reloads page 1. showNetworkError is the only state in this class that shows the
        // retry button.
        emptyView.setOnRetryListener(new CustomsEmptyView.OnRetryListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRetry() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17639, new Class[0], Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                pageNo = defaultPageNo;
                queryParam.setPage(pageNo);
                loadOrders();
            }
        });
    }

    /**
     * Binds the views from rootView, so it must run after inflation. If the fragment has no
     * activity, it returns before binding anything.
     */
    private void findViews() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17560, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (null == getActivity()) {
            return;
        }
        emptyView = (CustomsEmptyView) rootView.findViewById(R.id.empty_view);
        goSearchLayout = (RelativeLayout) rootView.findViewById(R.id.mining_sales_go_search_layout);
        goSearchText = (TextView) rootView.findViewById(R.id.mining_sales_go_search);
        clearKeywordView = (ImageView) rootView.findViewById(R.id.mining_clear_keyword);
        orderListView = (PullToRefreshListView) rootView.findViewById(R.id.mining_sales_order_list);
        settleButton = (TextView) rootView.findViewById(R.id.tv_cart1_settle_button);
        orderListContainer = rootView.findViewById(R.id.order_list_fg_ll);

        // For status "1" the button starts disabled. refresh enables it once a row is
        // checked.
        if (null != orderStatus && "1".equals(orderStatus)) {
            settleButton.setEnabled(false);
        }
    }

    /**
     * 结算
     */
    private void onSettleClick() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17561, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Counts order items, not orders, across the checked rows. Three checked orders with 15,
        // 20 and 6 items give 41, which is over the cap of 40, so only a toast is shown. With 15,
        // 20 and 5 the total is exactly 40 and submitPay runs.
        int itemSize = 0;
        if (orderList != null) {
            for (MiningSalesListBean.DataBean.OrderListBean group : orderList) {
                if (group.isPayChecked) {
                    itemSize += group.getOrderItemList().size();
                }
            }
        }
        if (itemSize > 40) {
            ToastUtil2.showToast(getActivity(), getString(R.string.lsy_order_pay_order_item_max_payway_fail));
        } else {
            submitPay();
        }
    }

    /**
     * Starts a multi-order payment. collectCheckedOrders must run first because loadPayWay is sent
     * the orderNos it writes. needUnifiedSign is cleared so a "07" mode seen in an earlier attempt
     * cannot send this one to the sign dialog. payType and cart4Type go back to "1" and "01"
     * because payOrder may have left row-specific values behind.
     */
    private void submitPay() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17562, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        collectCheckedOrders();
        needUnifiedSign = false;
        payType = "1";
        cart4Type = "01";
        ((MiningSalesPresenter) presenter).loadPayWay(orderNos, payType);
    }

    /**
     * Walks orderList in order. For each checked row it appends the order number and b2c number
     * and adds the row's total. Checked rows A with total "10.5" and B with total "20" give
     * orderNos "A,B", b2cOrderNos with their b2c numbers in the same order, and totalPay "30.5".
     * With nothing checked, both number strings are empty and totalPay is "0.0".
     */
    private void collectCheckedOrders() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17563, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        orderNos = ""; //订单号
        b2cOrderNos = "";
        int count = 0;
        StringBuffer item = new StringBuffer();
        StringBuffer b2cItem = new StringBuffer();
        Double totalAmount = 0.0;
        if (orderList != null) {
            for (MiningSalesListBean.DataBean.OrderListBean group : orderList) {
                if (group.isPayChecked) {
                    // The separator goes before every entry except the first, so no comma follows
                    // the last entry.
                    if (count > 0) {
                        item.append(",");
                        b2cItem.append(",");
                    }
                    count++;
                    item.append(group.getOrderNo());
                    b2cItem.append(group.getB2cOrderNo());
                    Double price = 0.0;
                    // A total that makes parseDouble throw NumberFormatException is logged and
                    // counted as 0.0, so one bad value lowers the sum instead of stopping the
                    // payment.
                    try {
                        price = ParseUtil.parseDouble(group.getTotalPay());//应付金额
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    totalAmount += price;

                }
            }
        }
        orderNos = item.toString();
        b2cOrderNos = b2cItem.toString();
        // This uses Double's string form: 30.5 gives "30.5", 30 gives "30.0", and a sum such as
        // 0.1 + 0.2 gives "0.30000000000000004". payModeCallback passes this text through
        // CollectionUtils.formatAmount.
        totalPay = totalAmount + "";
    }

    /**
     * Sets the first query from the values given to newInstance and builds the adapter over
     * orderList. It needs layoutInflater and the views to be set already; onCreateView ensures
     * this by calling it after findViews and before loadOrders.
     */
    private void initAdapter() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17564, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        storeType = getAccountInfoService().getStoreType();
        pageNo = defaultPageNo;
        queryParam.setPage(pageNo);
        queryParam.setOrderStatus(orderStatus);
        queryParam.setStoreIds("");
        queryParam.setKeyWord(keyword);

        // This fragment is passed for three of the adapter's parameters, so row events come back
        // to this fragment's listener methods.
        orderListAdapter = new HnbcMiningOrderListAdapter(getBaseActivity(), orderList, layoutInflater, this, this, this, orderStatus);
        orderListView.getRefreshableView().setAdapter(orderListAdapter);
    }

    /**
     * Every cast of presenter to MiningSalesPresenter in this class depends on this returning one.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return newPresenter();
    }

    /**
     * Builds the presenter with this fragment as its view, which links it to the MiningSalesView
     * callbacks below.
     */
    public MiningSalesPresenter newPresenter() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17565, new Class[0], MiningSalesPresenter.class);
            if (proxyResult.isSupported) {
                return (MiningSalesPresenter) proxyResult.result;
            }
        }
        return new MiningSalesPresenter(this);
    }


    /**
     * 加载订单列表
     */
    private void loadOrders() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17566, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Sets the pull mode back to PULL_FROM_START first, undoing the DISABLED mode the empty
        // states set, so pull-down works again once the list returns. When offline, no request is
        // sent and the network error state is shown instead. Otherwise the request carries
        // whatever queryParam holds.
        orderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        if (!isNetworkAvailable3()) {
            showNetworkError();
            return;
        }
        ((MiningSalesPresenter) presenter).loadOrderList(queryParam);
    }

    /**
     * Hides the list. The empty view is filled in only when it goes from GONE to VISIBLE. If it is
     * already showing, its text, image and buttons stay as they are and the pull mode is left
     * unchanged.
     */
    private void showNetworkError() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17567, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        orderListView.setVisibility(View.GONE);
        if (null != emptyView && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
            emptyView.setEmptyText(getString(R.string.lsy_order_mining_sales_search_orderlist_no_network));
            emptyView.setEmptyImage(R.drawable.lsy_order_shopping_cart_network_loadfail);
            emptyView.showRetryButton();
        }
    }

    /**
     * Shows the nothing-found state only when the request was for page 1. An empty later page
     * leaves the rows already shown untouched.
     */
    private void showNoResult() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17568, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (null == getActivity()) {
            return;
        }
        if (ParseUtil.parseInt(queryParam.getPage()) == 1) {
            orderListView.setVisibility(View.GONE);
            if (null != emptyView) {
                if (emptyView.getVisibility() == View.GONE) {
                    emptyView.setVisibility(View.VISIBLE);
                    orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
                emptyView.hideRetryButton();
                emptyView.setEmptyText("未搜到相关采购单");
                emptyView.setEmptyImage(R.drawable.lsy_order_search_result_none);
            }
        }
    }

    /**
     * Unlike showNoResult, this ignores the page number, so a failure while loading page 3 also
     * hides the rows already shown. Text and image are set on every call, using the load-failure
     * image and no retry button.
     */
    private void showLoadFail() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17569, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        orderListView.setVisibility(View.GONE);
        if (null != emptyView) {
            if (emptyView.getVisibility() == View.GONE) {
                emptyView.setVisibility(View.VISIBLE);
                orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            emptyView.setEmptyText("未搜到相关采购单");
            emptyView.setEmptyImage(R.drawable.lsy_order_shopping_cart_network_loadfail);
            emptyView.hideRetryButton();
        }
    }

    /**
     * Hides the empty view if it is showing; onOrderListLoaded makes the list visible right after
     * calling it.
     */
    private void hideEmptyView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17570, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (null == getActivity()) {
            return;
        }
        if (null != emptyView && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps an order status code to payType: "30" gives "2", "32" gives "3", and anything else,
     * null included, gives "1". Calling equals on the literal keeps a null code from throwing.
     */
    private void setPayTypeByStatus(String code) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 17571, new Class[]{String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if ("30".equals(code)) {
            payType = "2";
        } else if ("32".equals(code)) {
            payType = "3";
        } else {
            payType = "1";
        }
    }

    /**
     * These two generic callbacks do nothing in this fragment.
     */
    @Override
    public void onRequestSuccess(BaseRespBean bean) {

    }

    @Override
    public void onRequestFail(BaseRespBean bean) {

    }

    /**
     * Pays for a single row. Unlike the checkout button, it skips the 40-item cap and takes
     * cart4Type and payType from the row itself; a row with status code "30", for example, gets
     * payType "2". The statistic is sent even when item is null, but nothing else happens then.
     */
    public void payOrder(MiningSalesListBean.DataBean.OrderListBean item) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 17572, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_PAY);
        if (item != null) {
            orderNos = item.getOrderNo();
            b2cOrderNos = item.getB2cOrderNo();
            totalPay = item.getTotalPay(); //订单金额
            cart4Type = item.getCart4Type();
            setPayTypeByStatus(item.getOrderStatusCode());
            needUnifiedSign = false;
            ((MiningSalesPresenter) presenter).loadPayWay(orderNos, payType);
        }
    }

    /**
     * Opens the tracking screen with the entries built from the row; a null row does nothing.
     */
    public void viewLogistics(MiningSalesListBean.DataBean.OrderListBean item) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 17573, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (item == null) {
            return;
        }
        OrderNavigator orderNavigator = new OrderNavigator(getActivity());
        orderNavigator.openOrderFollow(buildLogisticGoods(item));
    }

    /**
     * The body builds a fresh list, which is empty for a null row or an empty item list. Items
     * whose target type is "2" are left out, and only the first image URL of each item is kept.
     * Items with target types "1", "2" and null give two entries.
     */
    private ArrayList<LogisticGoodsBean> buildLogisticGoods(MiningSalesListBean.DataBean.OrderListBean bean) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 17574, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, ArrayList.class);
            if (proxyResult.isSupported) {
                return (ArrayList<LogisticGoodsBean>) proxyResult.result;
            }
        }
        ArrayList<LogisticGoodsBean> goodsBeans = new ArrayList<LogisticGoodsBean>();
        if (bean != null && CollectionUtils.isNotEmpty(bean.getOrderItemList())) {
            List<MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean> list = bean.getOrderItemList();
            for (MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean orderItemListBean : list) {
                if (!"2".equals(orderItemListBean.getOrderItemTargetType())) {
                    LogisticGoodsBean goodsBean = new LogisticGoodsBean();
                    goodsBean.setOrderItemNo(orderItemListBean.getOrderItemNo());
                    if (CollectionUtils.isNotEmpty(orderItemListBean.getImageUrlList()))
                        goodsBean.setImageUrlList(orderItemListBean.getImageUrlList().get(0));
                    goodsBeans.add(goodsBean);
                }
            }
        }
        return goodsBeans;
    }

    /**
     * Sends a click statistic and opens the reason dialog for the row's order number. Unlike
     * viewLogistics, it reads item without a null check, so callers must pass a row.
     */
    public void showCancelOrder(MiningSalesListBean.DataBean.OrderListBean item) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 17575, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_CANCEL_ORDER);
        showCancelOrderDialog(item.getOrderNo());
    }

    /**
     * Sends a click statistic, then opens the order page by order number alone; a null row is
     * ignored.
     */
    public void viewOrderInfo(MiningSalesListBean.DataBean.OrderListBean item) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 17576, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_ORDER_INFO);
        if (item != null) {
            openOrderInfo(item.getOrderNo());
        }
    }

    /**
     * Sends a click statistic, then asks the presenter to add the order's goods to the cart. The
     * row must not be null, because its order number is read directly.
     */
    public void buyAgain(MiningSalesListBean.DataBean.OrderListBean item) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 17577, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_BUY_AGAIN);
        ((MiningSalesPresenter) presenter).addToCart(item.getOrderNo());
    }

    /**
     * Opens the sales details page. The third number is the item number of the first order item,
     * or null when the row has no items or the first entry is null.
     */
    public void openOrderItem(MiningSalesListBean.DataBean.OrderListBean item) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 17579, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (item == null) {
            return;
        }
        StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_ORDER_ITEM);
        String orderNo = item.getOrderNo();
        String b2cOrderNo = item.getB2cOrderNo();
        String omsOrderNo = null;
        if (CollectionUtils.isNotEmpty(item.getOrderItemList())) {
            MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean itemListBean = item.getOrderItemList().get(0);
            if (itemListBean != null) {
                omsOrderNo = itemListBean.getOrderItemNo();
            }
        }
        openOrderItemPage(orderNo, b2cOrderNo, omsOrderNo);
    }

    /**
     * Opens the change history page for the row, which must not be null.
     */
    public void viewModifyRecord(MiningSalesListBean.DataBean.OrderListBean item) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 17580, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        openModifyRecord(item);
    }


    /**
     * Joins with commas and no spaces: ["11", "12"] gives "11,12", and a null or empty list gives
     * an empty string. StringBuffer writes a null element as the text "null".
     */
    private String joinStrings(List<String> arr) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{arr}, this, changeQuickRedirect, false, 17581, new Class[]{List.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        int mIndex = 0;
        StringBuffer item = new StringBuffer();
        if (CollectionUtils.isNotEmpty(arr)) {
            for (String group : arr) {
                if (mIndex > 0) {
                    item.append(",");
                }
                mIndex++;
                item.append(group);
            }
        }
        return item.toString();
    }

    /**
     * Builds the web page address by appending query text to the configured domain and path.
     * Changed item ids ["11", "12"] and store code "S1" add "b2bItemNo=11,12&storeCode=S1".
     */
    private void openModifyRecord(MiningSalesListBean.DataBean.OrderListBean item) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 17582, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        StringBuffer item1 = new StringBuffer(UrlConfig.DOMAIN + OrderUrls.MODIFY_RECORD_PATH);
        String mOrderItemNo = joinStrings(item.getModifyOrderItemIdList());
        item1.append("b2bItemNo=").append(mOrderItemNo).append("&storeCode=").append(item.getStoreCode());
        String url = item1.toString();
        OrderNavigator orderNavigator = new OrderNavigator(getActivity());
        orderNavigator.openWebPage(url);
    }


    /**
     * Chooses the statistic by the button's display name: the audit-record label logs the record
     * click, and any other label logs the audit click. Both open the same audit trail screen,
     * whose first argument is the row's soa number rather than its order number. A null row does
     * nothing.
     */
    public void audit(MiningSalesListBean.DataBean.OrderListBean item, String typeName) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item, typeName}, this, changeQuickRedirect, false, 17583, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class, String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (item != null) {
            String orderNo = item.getSoaNo();
            if ("审核记录".equals(typeName)) {
                StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_AUDIT_RECORD);
            } else {
                StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_AUDIT);
            }
            OrderNavigator orderNavigator = new OrderNavigator(getActivity());
            orderNavigator.openAuditTrail(orderNo, item.getOrderNo(), item.getPrototypeAuditStatus(), item.getSelfPickup());
        }
    }

    /**
     * Does nothing in this fragment.
     */
    @Override
    public void notifyActionWithOrder(String orderNo, String b2cOrderNo, String salesOrderItemNo, String status, String pageSource, MiningSalesListBean.DataBean.OrderListBean item) {

    }

    /**
     * Opens order detail using the row's own oms number; a null row does nothing.
     */
    public void viewOrderDetail(MiningSalesListBean.DataBean.OrderListBean item) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 17584, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (item == null) {
            return;
        }
        openOrderDetail(item.getOrderNo(), item.getB2cOrderNo(), item.getOmsOrderNo());
    }

    /**
     * Returns early while a previous cancel dialog is still showing, so repeated taps cannot stack
     * dialogs. Each call inflates a new content view, so cancelReasonEdit refers to the field in
     * the newest dialog. The confirm label goes on the positive button and the cancel label on the
     * negative one, whose listener does nothing.
     */
    public void showCancelOrderDialog(final String orderNo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 17585, new Class[]{String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (cancelOrderDialog != null && cancelOrderDialog.isShowing()) {
            return;
        }
        final String leftText = getString(R.string.lsy_order_confirm);
        final String rightText = getString(R.string.lsy_order_setting_cancel);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.lsy_order_item_miningorder_list_cancleorder_dialog, null);
        cancelReasonEdit = (EditText) view.findViewById(R.id.order_cancle_order_ev);
        // The reason passes through TextInputFilter and is capped at 80 characters; filters apply
        // in array order.
        InputFilter[] filters = {new TextInputFilter(), new InputFilter.LengthFilter(80)};
        cancelReasonEdit.setFilters(filters);
        cancelOrderDialog = new CustomAlertDialog(getActivity()).initViews().setCustomView(view)
                .setNegativeButton(rightText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {}
                });
        cancelOrderDialog.setPositiveButton(leftText, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17625, new Class[]{View.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                // The typed text is sent as the reason, and an empty field is sent as an empty
                // string.
                final String content = cancelReasonEdit.getText().toString();
                if (content != null && content.length() > 0) {
                    ((MiningSalesPresenter) presenter).cancelOrder(orderNo, content);
                } else {//取消理由未填写
                    ((MiningSalesPresenter) presenter).cancelOrder(orderNo, "");
                }
            }
        });
        cancelOrderDialog.setCancelable(false);
        cancelOrderDialog.show();
    }

    /**
     * Opens order detail only when both the order number and the b2c number are present. The sales
     * item number goes in as the third number, where viewOrderDetail passes the oms number
     * instead.
     */
    @Override
    public void notifyAction(String orderNo, String b2cOrderNo, String salesOrderItemNo, String status, String pageSource) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{orderNo, b2cOrderNo, salesOrderItemNo, status, pageSource}, this, changeQuickRedirect, false, 17586, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (orderNo != null && b2cOrderNo != null) {
            StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_ORDER_DETAIL);
            openOrderDetail(orderNo, b2cOrderNo, salesOrderItemNo);
        }
    }

    /**
     * This and the two open helpers below each build a new OrderNavigator on the current activity
     * and pass the given numbers on unchanged.
     */
    private void openOrderInfo(String orderNo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 17587, new Class[]{String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        OrderNavigator orderNavigator = new OrderNavigator(getActivity());
        orderNavigator.openOrderDetailPage(orderNo);

    }

    private void openOrderDetail(String orderNo, String b2cOrderNo, String omsOrderNo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{orderNo, b2cOrderNo, omsOrderNo}, this, changeQuickRedirect, false, 17588, new Class[]{String.class, String.class, String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        OrderNavigator orderNavigator = new OrderNavigator(getActivity());
        orderNavigator.openOrderDetail(orderNo, b2cOrderNo, omsOrderNo);
    }

    private void openOrderItemPage(String orderNo, String b2cOrderNo, String omsOrderNo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{orderNo, b2cOrderNo, omsOrderNo}, this, changeQuickRedirect, false, 17589, new Class[]{String.class, String.class, String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        OrderNavigator orderNavigator = new OrderNavigator(getActivity());
        orderNavigator.openSalesDetails(orderNo, b2cOrderNo, omsOrderNo);
    }

    /**
     * Handles a non-empty page. Page 1 replaces the rows and later pages append, so page 1 with 10
     * rows followed by page 2 with 10 rows leaves 20. For order status "1", the settle button is
     * disabled on page 1 because the cleared rows took their check marks with them.
     */
    @Override
    public void onOrderListLoaded(MiningSalesListBean.DataBean data) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 17590, new Class[]{MiningSalesListBean.DataBean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        hideEmptyView();
        orderListView.setVisibility(View.VISIBLE);
        // Updated on every response, so the scroll listener compares against the latest count.
        totalPageCount = ParseUtil.parseInt(data.getTotalPageCount());
        if (ParseUtil.parseInt(queryParam.getPage()) == 1 ) {
            orderList.clear();
            if (null != orderStatus && "1".equals(orderStatus)) {
                settleButton.setEnabled(false);
            }
        }
        orderList.addAll(data.getDataList());
        // For order status "1" with store type "0", the order list container is hidden.
        if (null != orderStatus && "1".equals(orderStatus) && null != storeType && storeType.equals("0")) {
            if (orderList != null && orderList.size() > 1) {
                orderListContainer.setVisibility(View.GONE);
            } else {
                orderListContainer.setVisibility(View.GONE);
            }
        }
        if (orderListAdapter != null)
            orderListAdapter.notifyDataSetChanged();

        // Ends the indicator that a pull-down started.
        if (orderListView != null)
            orderListView.onRefreshComplete();
    }

    /**
     * Continues after initPay according to the mode picked in the pay-way dialog. Mode "05" passes
     * the returned string to payByAlipay as the order info. Mode "07" runs onUnifiedSignLoaded on
     * the stored sign results with type 19. Any other mode opens the cashier with the returned
     * string.
     */
    @Override
    public void onInitPaySuccess(String orderNo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 17591, new Class[]{String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (null == selectedPayModel) {
            return;
        }
        if ("05".equals(selectedPayModel.getPayMode())) {
            payByAlipay(orderNo);
        } else if ("05".equals(selectedPayModel.getPayMode())) {
            showCashier(orderNo);
        } else if ("07".equals(selectedPayModel.getPayMode())) {
            onUnifiedSignLoaded(unifiedSignResults, 19);
        } else {
            showCashier(orderNo);
        }
    }

    private void showCashier(String payInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{payInfo}, this, changeQuickRedirect, false, 17592, new Class[]{String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Creates a new dialog on each call, gives it the payment text and orderNos, and lets
        // payDialogCallback report the outcome.
        PayWayDialog cashierDialog = new PayWayDialog(getActivity());
        cashierDialog.pay(payInfo, getActivity(), orderNos);
        cashierDialog.setCashierCallback(payDialogCallback);
    }

    /**
     * Shared by every cashier dialog. On success it opens the cart result screen for orderNos and
     * b2cOrderNos, with the order-list source label and cart4Type, if the fragment is still
     * attached, and returns false. Cancel does nothing; failure logs the code and message and
     * shows a toast.
     */
    private PayWayDialog.CashierCallback payDialogCallback = new PayWayDialog.CashierCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onPaySuccess(PayWayDialog paywayDialog) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paywayDialog}, this, changeQuickRedirect, false, 17640, new Class[]{PayWayDialog.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
            }
            if (null != getActivity()) {
                OrderNavigator navigator = new OrderNavigator(getActivity());
                navigator.openFxCart(orderNos, b2cOrderNos, "订单列表", cart4Type);
            }
            return false;
        }

        @Override
        public void onPayCancel(PayWayDialog paywayDialog) {

        }

        @Override
        public void onPayFail(PayWayDialog paywayDialog, String errorCode, String errorMessage) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paywayDialog, errorCode, errorMessage}, this, changeQuickRedirect, false, 17641, new Class[]{PayWayDialog.class, String.class, String.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            SuningLog.e("errorCode", errorCode + "");
            SuningLog.e("errorMessage", errorMessage + "");
            ToastUtil2.showToast(getActivity(), "订单支付失败");
        }
    };

    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * fragment. handleMessage runs there, not on the payment thread. Only message 1, sent by
     * payByAlipay, is handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 17642, new Class[]{Message.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            String resultInfo = "";// 同步返回需要验证的信息
            String resultStatus = "";
            switch (msg.what) {
                case 1:

                    // msg.obj is the result map from PayTask.payV2; PayResult2 reads the result
                    // text and status from it.
                    PayResult2 payResult2 = new PayResult2((Map<String, String>) msg.obj);
                    resultInfo = payResult2.getResult();// 同步返回需要验证的信息
                    resultStatus = payResult2.getResultStatus();
                    SuningLog.e("resultInfo", resultInfo + "");
                    SuningLog.e("resultStatus", resultStatus + "");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        OrderNavigator navigator = new OrderNavigator(getActivity());
                        navigator.openFxCart(orderNos, b2cOrderNos, "订单列表", cart4Type);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // 不做处理
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Statuses "8000" and "6004" show a toast and reload from page 1. Statuses
                        // "6001" and "5000" do nothing, and any status not listed only shows the
                        // toast.
                        ToastUtil2.showToast(getActivity(), "订单支付失败");
                        pageNo = defaultPageNo;
                        queryParam.setPage(pageNo);
                        loadOrders();
                    } else if (TextUtils.equals(resultStatus, "6004")) {
                        ToastUtil2.showToast(getActivity(), "订单支付失败");
                        pageNo = defaultPageNo;
                        queryParam.setPage(pageNo);
                        loadOrders();
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        // 不做处理
                    } else {
                        ToastUtil2.showToast(getActivity(), "订单支付失败");
                    }
                    break;
            }
        }
    };

    /**
     * Runs PayTask.payV2 on a new thread so this method returns at once, then hands the result map
     * to payResultHandler as message 1. The PayTask is built with the activity read on that
     * thread.
     */
    public void payByAlipay(String orderInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 17593, new Class[]{String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        final String payInfo = orderInfo;
        Runnable payRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17626, new Class[0], Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                // 构造PayTask 对象
                PayTask alipay = new PayTask(getActivity());
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payResultHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Passes the code, the message and the pay-failure string to ErrorHandler; the other Fail
     * callbacks below follow the same pattern with their own string resources.
     */
    @Override
    public void onInitPayFail(String errorCode, String errorMessage) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 17594, new Class[]{String.class, String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        ErrorHandler.handleError(errorCode, errorMessage, getString(R.string.lsy_order_pay_order_fail));
    }

    /**
     * Both this and onPayParamsSuccess open the cashier with the returned text.
     */
    @Override
    public void onPayInfoSuccess(String orderNo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 17595, new Class[]{String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        showCashier(orderNo);
    }

    @Override
    public void onPayInfoFail(String errorCode, String errorMessage) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 17596, new Class[]{String.class, String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        ErrorHandler.handleError(errorCode, errorMessage, getString(R.string.lsy_order_pay_order_fail));
    }

    @Override
    public void onPayParamsSuccess(String orderNo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 17597, new Class[]{String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        showCashier(orderNo);
    }

    /**
     * Does nothing with the sign info.
     */
    @Override
    public void onPayParamsFail(String paySignInfo) {

    }

    /**
     * Opens the same cart result screen as a successful cashier payment, using the stored numbers
     * and cart4Type.
     */
    @Override
    public void onReviewOrderSuccess() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17598, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        OrderNavigator navigator = new OrderNavigator(getActivity());
        navigator.openFxCart(orderNos, b2cOrderNos, "订单列表", cart4Type);
    }

    @Override
    public void onReviewOrderFail(String errorCode, String errorMessage) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 17600, new Class[]{String.class, String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        ErrorHandler.handleError(errorCode, errorMessage, getString(R.string.lsy_order_review_order_fail));
    }

    /**
     * Shows a toast, then reloads from page 1 so the cancelled order appears in its new state. It
     * reads getActivity() without a check, so it expects the fragment to be attached.
     */
    @Override
    public void onCancelOrderSuccess() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17601, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        showToast((CharSequence) getActivity().getString(R.string.lsy_order_mining_sales_order_cancel_success));
        pageNo = defaultPageNo;
        queryParam.setPage(pageNo);
        loadOrders();
    }

    @Override
    public void onCancelOrderFail(String errorCode, String errorMessage) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 17602, new Class[]{String.class, String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        ErrorHandler.handleError(errorCode, errorMessage, getString(R.string.lsy_order_mining_sales_order_cancel_fail));

    }

    /**
     * Does nothing; the list of pay ways is handled in onPayWaysLoaded.
     */
    @Override
    public void onPayModelLoaded(PSCCart2PayModelDTO psc) {

    }

    @Override
    public void onPayModelFail(String errorCode, String errorMessage) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 17603, new Class[]{String.class, String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        ErrorHandler.handleError(errorCode, errorMessage, getString(R.string.lsy_order_pay_order_payway_fail));
    }

    /**
     * Stores the list first, because rememberPayModels is what sets needUnifiedSign and
     * unifiedSign. With a "07" mode present, the sign dialog opens with type 18, and signCallback
     * shows the pay-way dialog once the "07" entry has been updated or removed. Without one, the
     * pay-way dialog opens straight away.
     */
    @Override
    public void onPayWaysLoaded(List<PSCCart2PayModels> payModelsList) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{payModelsList}, this, changeQuickRedirect, false, 17604, new Class[]{List.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        rememberPayModels(payModelsList);
        if (hasUnifiedSign()) {
            showSignDialog(unifiedSign, 18);
        } else {
            showPayWayDialog();
        }
    }

    /**
     * A null or empty list leaves payModels and the mode fields as they were. Otherwise payModels
     * points at the new list, and the last entry with select flag "1" sets selectedPayMode: flags
     * on the second and fourth entries leave the fourth entry's mode. Any "07" entry turns on
     * needUnifiedSign and supplies unifiedSign.
     */
    private void rememberPayModels(List<PSCCart2PayModels> payModelsList) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{payModelsList}, this, changeQuickRedirect, false, 17605, new Class[]{List.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (CollectionUtils.isNotEmpty(payModelsList)) {
            payModels = payModelsList;
            for (int i = 0; i < payModels.size(); i++) {
                PSCCart2PayModels temp = payModels.get(i);
                if (temp == null) {
                    continue;
                }
                if ("1".equals(temp.getSelectFlag())) {
                    selectedPayMode = temp.getPayMode();
                }
                if ("07".equals(temp.getPayMode())) {
                    needUnifiedSign = true;
                    unifiedSign = temp.getUnifiedSign();
                }
            }
        }
    }

    /**
     * Reads the flag set by rememberPayModels and cleared by submitPay and payOrder.
     */
    private boolean hasUnifiedSign() {
        return needUnifiedSign;
    }

    @Override
    public void onPayWaysFail(String errorCode, String errorMessage) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 17606, new Class[]{String.class, String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        ErrorHandler.handleError(errorCode, errorMessage, getString(R.string.lsy_order_pay_order_payway_fail));
    }

    /**
     * Result flag "1" with a non-empty goods list opens a dialog listing those goods. Its close
     * button cancels the dialog and its go-back button does nothing. Any other result, including a
     * null model, opens the order home screen.
     */
    @Override
    public void onAddToCartSuccess(OrderAddTOCarIndo.ReSendOrderResultVO model) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 17607, new Class[]{OrderAddTOCarIndo.ReSendOrderResultVO.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (model != null && "1".equals(model.getResultFlag()) && CollectionUtils.isNotEmpty(model.getCmmdtyList())) {
            final ProductFailureDialog dialog = new ProductFailureDialog(getActivity());
            dialog.setProducts(model.getCmmdtyList());
            dialog.show();
            dialog.setActionListener(new ProductFailureDialog.ActionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCloseClicked() {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17627, new Class[0], Void.TYPE);
                        if (proxyResult.isSupported) {
                            return;
                        }
                    }
                    dialog.cancel();
                }

                @Override
                public void onGoBackClicked() {
                }
            });
        } else {
            OrderNavigator navigator = new OrderNavigator(getActivity());
            navigator.openOrderHome();
        }
    }

    @Override
    public void onAddToCartFail(String errorCode, String errorMessage) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect, false, 17608, new Class[]{String.class, String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        ErrorHandler.handleError(errorCode, errorMessage, getString(R.string.lsy_order_add_car_fail));

    }

    /**
     * Starts the sign query, then attaches the callback for the flow. Type 19 sets
     * payModeCallback, which leads to the payment route, and type 18 sets signCallback, which
     * leads back to the pay-way dialog. Any other value attaches no callback.
     */
    private void showSignDialog(String signInfo, int typeID) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{signInfo, new Integer(typeID)}, this, changeQuickRedirect, false, 17609, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        PayWayDialog signDialog = new PayWayDialog(getActivity());
        signDialog.queryUnifiedSign(signInfo);
        if (19 == typeID) {
            signDialog.setPayStampCallback(payModeCallback);
        }
        if (18 == typeID) {
            signDialog.setPayWayCallback(signCallback);
        }

    }

    /**
     * Every outcome ends in showPayWayDialog. Supported and unsupported rewrite the "07" entry's
     * flags through updateSupportFlag; failure and error remove that entry so it cannot be picked.
     */
    private PayWayDialog.PayWayCallback signCallback = new PayWayDialog.PayWayCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSignSupported(String balance) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{balance}, this, changeQuickRedirect, false, 17628, new Class[]{String.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            updateSupportFlag("1", balance);
            showPayWayDialog();
        }

        @Override
        public void onSignUnsupported(String balance) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{balance}, this, changeQuickRedirect, false, 17629, new Class[]{String.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            updateSupportFlag("0", balance);
            showPayWayDialog();
        }

        @Override
        public void onSignFailed() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17630, new Class[0], Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            removeCreditPayMode();
            showPayWayDialog();
        }

        @Override
        public void onSignError() {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17631, new Class[0], Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            removeCreditPayMode();
            showPayWayDialog();
        }
    };

    /**
     * Packs the whole payment state into a Bundle for the route. It holds the stamp and query
     * number from the dialog, plus the amount, order and b2c numbers, chosen mode, source label,
     * payType and cart4Type that earlier steps kept in fields.
     */
    private PayWayDialog.PayStampCallback payModeCallback = new PayWayDialog.PayStampCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPayModeStamp(PayModeStamp payStamp, String queryBizNo) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{payStamp, queryBizNo}, this, changeQuickRedirect, false, 17632, new Class[]{PayModeStamp.class, String.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            //支付方式选择回调
            Bundle arg = new Bundle();
            arg.putParcelable("PayModeStamp", payStamp);
            arg.putString("queryBizNo", queryBizNo);
            // totalPay is formatted here, since it may be Double text such as "30.0" from checkout
            // or the row's own text.
            arg.putString("totalAmountNum", CollectionUtils.formatAmount(totalPay));
            arg.putString("order_id", orderNos);
            arg.putString("b2cOrderNo", b2cOrderNos);
            arg.putString("selectedPayWayCode", selectedPayMode);
            arg.putString("source_from", "订单列表");
            arg.putString("paytype", payType);
            arg.putString("cart4Type", cart4Type);
            OrderNavigator navigator = new OrderNavigator(getActivity());
            navigator.openRouteWithBundle(arg);
        }

        @Override
        public void onPayModeError(String errMsg) {
            if (changeQuickRedirect != null) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errMsg}, this, changeQuickRedirect, false, 17633, new Class[]{String.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
            }
            // An empty message falls back to the unsupported-payment string resource.
            ToastUtil2.showToast(CollectionUtils.isEmpty(errMsg) ? getString(R.string.lsy_order_leye_paymeng_unsupport) : errMsg);
        }
    };

    /**
     * Rewrites every "07" entry, not just the first. With status "1" and text "200.00", the entry
     * gets flag "1", balance "200.00" and empty tips. With status "0", the same text goes into
     * tips and the balance is cleared. Nothing happens if payModels is null or empty.
     */
    private void updateSupportFlag(String status, String balance) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{status, balance}, this, changeQuickRedirect, false, 17610, new Class[]{String.class, String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (CollectionUtils.isEmpty(payModels)) {
            return;
        }
        for (int i = 0; i < payModels.size(); i++) {
            PSCCart2PayModels temp = payModels.get(i);
            if (temp == null) {
                continue;
            }
            if ("07".equals(temp.getPayMode())) {
                temp.setSupportFlag(status);
                if ("1".equals(status)) {
                    temp.setBalance(balance);
                    temp.setTips("");
                } else {
                    temp.setBalance("");
                    temp.setTips(balance);
                }

            }
        }
    }

    /**
     * Removes only the first "07" entry and stops at once, which also keeps the loop from indexing
     * past a list that has just become shorter.
     */
    private void removeCreditPayMode() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17611, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (CollectionUtils.isEmpty(payModels)) {
            return;
        }
        for (int i = 0; i < payModels.size(); i++) {
            PSCCart2PayModels temp = payModels.get(i);
            if (temp == null) {
                continue;
            }
            if ("07".equals(temp.getPayMode())) {
                payModels.remove(temp);
                break;
            }
        }
    }

    /**
     * Keeps the list for onInitPaySuccess and opens the sign dialog for the first "07" entry, with
     * the given type. A null or empty list, or one with no "07" entry, opens nothing.
     */
    @Override
    public void onUnifiedSignLoaded(List<UnifiedSignResultVO> resultVOList, int typeID) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultVOList, new Integer(typeID)}, this, changeQuickRedirect, false, 17612, new Class[]{List.class, Integer.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        unifiedSignResults = resultVOList;
        if (CollectionUtils.isNotEmpty(unifiedSignResults)) {
            for (int i = 0; i < unifiedSignResults.size(); i++) {
                UnifiedSignResultVO uni = unifiedSignResults.get(i);
                if (uni == null) {
                    continue;
                }
                if ("07".equals(uni.getPayMode())) {
                    showSignDialog(uni.getUnifiedSign(), typeID);
                    break;
                }

            }
        }
    }

    /**
     * For each excluded mode, removes the first pay model with that mode, then shows the pay-way
     * dialog with what is left. The inner break after a removal keeps j from running on over the
     * shortened list.
     */
    @Override
    public void onUnifiedSignFail() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17613, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (CollectionUtils.isNotEmpty(excludedPayModes) && CollectionUtils.isNotEmpty(payModels)) {
            for (int i = 0; i < excludedPayModes.size(); i++) {
                for (int j = 0; j < payModels.size(); j++) {
                    String temp = excludedPayModes.get(i);
                    PSCCart2PayModels pay = payModels.get(j);
                    if (temp == null || pay == null) {
                        continue;
                    }
                    if (temp.equals(pay.getPayMode())) {
                        payModels.remove(pay);
                        break;
                    }
                }
            }
        }
        showPayWayDialog();

    }

    private void showPayWayDialog() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17614, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (null == getActivity()) {
            return;
        }
        // A new dialog is created each time. payWayDialog keeps only the latest one, which is the
        // one onClose cancels.
        payWayDialog = new PSCPayWayDialog(getActivity(), this);
        // The dialog receives payModels itself, so it shows whatever the sign steps left in it.
        payWayDialog.setPayWays(payModels);
        payWayDialog.show();
    }

    /**
     * For order status "1" the container is hidden; then the failure state is shown and the
     * pull-down indicator ended.
     */
    @Override
    public void onLoadFail() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17615, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (null != orderStatus && "1".equals(orderStatus)) {
            orderListContainer.setVisibility(View.GONE);
        }
        showLoadFail();
        if (orderListView != null)
            orderListView.onRefreshComplete();
    }

    /**
     * Same shape as onLoadFail, but for an empty answer. The container is hidden for status "1" on
     * any page, while showNoResult changes the screen only on page 1.
     */
    @Override
    public void onLoadEmpty() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17616, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (null != orderStatus && "1".equals(orderStatus)) {
            orderListContainer.setVisibility(View.GONE);
        }
        showNoResult();
        if (orderListView != null)
            orderListView.onRefreshComplete();
    }

    /**
     * Records the pick and closes the pay-way dialog before going on. A "07" pick opens the sign
     * dialog with type 19 instead of calling initPay, so it continues through payModeCallback to
     * the route. Any other mode calls initPay with orderNos, the mode and payType. payMode must
     * not be null.
     */
    @Override
    public void onPayWaySelected(PSCCart2PayModels payMode) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{payMode}, this, changeQuickRedirect, false, 17617, new Class[]{PSCCart2PayModels.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        selectedPayModel = payMode;
        selectedPayMode = payMode.getPayMode();
        onClose();
        if ("07".equals(selectedPayMode)) {
            showSignDialog(unifiedSign, 19);
        } else {
            ((MiningSalesPresenter) presenter).initPay(orderNos, selectedPayMode, getActivity(), payType);
        }
    }

    /**
     * Cancels only the dialog that showPayWayDialog stored last.
     */
    @Override
    public void onClose() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17618, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (payWayDialog != null)
            payWayDialog.cancel();
    }

    /**
     * Recomputes the settle button from orderList on every call. It is enabled when at least one
     * row is checked, and disabled when none is or the list is empty.
     */
    @Override
    public void refresh() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17619, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        boolean isHasChecked = false;
        if (orderList != null) {
            for (MiningSalesListBean.DataBean.OrderListBean group : orderList) {
                if (group.isPayChecked) {
                    isHasChecked = true;
                    break;
                }
            }
        }
        if (isHasChecked) {
            settleButton.setEnabled(true);
        } else {
            settleButton.setEnabled(false);
        }
    }

    /**
     * Dispatches in two steps: the button code becomes an index, then the index picks the action.
     * Codes "1" to "9" map to 0 to 8 and "12" maps to 9, so "4" opens order info through index 3.
     * Any other code, such as "10", keeps -1 and falls to default. A null tag or empty code does
     * nothing. typeName is used only by audit.
     */
    @Override
    public void onTagClick(OrderShowBtnTag orderTag, MiningSalesListBean.DataBean.OrderListBean item) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{orderTag, item}, this, changeQuickRedirect, false, 17620, new Class[]{OrderShowBtnTag.class, MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        if (orderTag != null) {
            int type = -1;
            String id = orderTag.getButtonCode();
            String typeName = orderTag.getButtonName();
            if (!TextUtils.isEmpty(id)) {
                switch (id) {
                    case "1":
                        type = 0;
                        break;
                    case "2":
                        type = 1;
                        break;
                    case "3":
                        type = 2;
                        break;
                    case "4":
                        type = 3;
                        break;
                    case "5":
                        type = 4;
                        break;
                    case "6":
                        type = 5;
                        break;
                    case "7":
                        type = 6;
                        break;
                    case "8":
                        type = 7;
                        break;
                    case "9":
                        type = 8;
                        break;
                    case "12":
                        type = 9;
                        break;

                }

                switch (type) {
                    case 0://立即支付
                        payOrder(item);
                        break;
                    case 1:
                        showCancelOrder(item);
                        break;
                    case 2:
                        buyAgain(item);
                        break;
                    case 3:
                        viewOrderInfo(item);
                        break;
                    case 4:
                        viewLogistics(item);
                        break;
                    case 5://审核 审核记录
                        audit(item, typeName);
                        break;
                    case 6:
                        viewModifyRecord(item);
                        break;
                    case 7:
                        openOrderItem(item);
                        break;
                    case 8:
                        viewOrderDetail(item);
                        break;

                    case 9://撤销申请
                        cancelApply(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Asks for confirmation through the base dialog helper. The left button does nothing; the
     * right one sends the row's order number to the presenter's cancelApply. The listener captures
     * item, so it must not be null when the right button is pressed.
     */
    private void cancelApply(MiningSalesListBean.DataBean.OrderListBean item) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 17621, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        //撤销申请
        displayDialog("", "取消申请后，该申请单将不会被审核", true, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }, "确定", new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17634, new Class[]{View.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                }
                String orderNo = item.getOrderNo();
                ((MiningSalesPresenter) presenter).cancelApply(orderNo);


            }
        });
    }

    /**
     * Shows a toast, then reloads from page 1; like onCancelOrderSuccess, it expects the fragment
     * to be attached.
     */
    @Override
    public void onCancelApplySuccess() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17622, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        showToast((CharSequence) getActivity().getString(R.string.lsy_order_cancel_apply_for_order_success));
        pageNo = defaultPageNo;
        queryParam.setPage(pageNo);
        loadOrders();
    }

    /**
     * Passes the code, the message and a string resource read through getActivity() to
     * ErrorHandler, so the fragment must be attached.
     */
    @Override
    public void onCancelApplyFail(String errCode, String errMessage) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{errCode, errMessage}, this, changeQuickRedirect, false, 17623, new Class[]{String.class, String.class}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        ErrorHandler.handleError(errCode, errMessage, getActivity().getString(R.string.lsy_order_get_order_modify_record_failure));
    }
}
