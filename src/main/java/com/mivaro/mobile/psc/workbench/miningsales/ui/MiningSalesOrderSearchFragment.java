/*
 * Shows a paged list of mining-sales orders that can be filtered by keyword, and runs actions on
 * each order (pay, cancel, detail, logistics, audit) through an OrderListPresenter that reports
 * back through the MiningSalesListView methods implemented here. On the first onCreateView, the
 * views are built, orderListParam is filled, and loadOrderList sends that one request object to
 * the presenter. Each showListItem replaces or appends rows depending on the requested page, and
 * scrolling to the end asks for the next page until totalPageCount is reached. Paying fills the
 * shared fields orderIds, b2cOrderIds, totalPayAmount, payType and cart4Type before the first
 * presenter call, because the later callbacks (pay-mode list, selected mode, returned order info,
 * payment results) read them again. Order info ends either in a CashierPayer or in a PayTask on a
 * worker thread, whose result comes back through payHandler.
 */
package com.mivaro.mobile.psc.workbench.miningsales.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.constants.UrlConstants;
import com.mivaro.mobile.psc.common.custom.view.CommonDialogBuilder;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.transaction.pay.cashier.CashierPayer;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModelDTO;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModels;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.UnifiedSignResultVO;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.custom.PSCPayWayDialog;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart3.ui.PSCPayModeInstalmentInfoActivity;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.MiningOrderListAdapter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.LogisticGoodsBean;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesListBean;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderListParam;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderAddTOCarIndo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderShowBtnTag;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ItemClickListener;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.RefreshListener;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderBottomTagView;
import com.mivaro.mobile.psc.workbench.miningsales.presenter.OrderListPresenter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PayResult;
import com.mivaro.mobile.psc.workbench.miningsales.view.MiningSalesListView;
import com.mivaro.mobile.psc.workbench.miningsales.view.ProductFailureDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own pay-way dialog listener, adapter item/refresh/tag listener and presenter view,
 * so the adapter and dialogs call straight back into this fragment.
 */
public class MiningSalesOrderSearchFragment extends BaseFragment implements PSCPayWayDialog.PayWayListener, ItemClickListener, RefreshListener, OrderBottomTagView.OnTagClickListener,MiningSalesListView {

    private View rootView;
    private CustomsEmptyView emptyView;
    private RelativeLayout searchLayout;
    private TextView searchText;
    private ImageView clearKeywordIcon;
    private PullToRefreshListView orderListView;
    private TextView settleButton;
    private View orderListLayout;
    private MiningOrderListAdapter orderListAdapter;
    /**
     * Rows shared with the adapter by reference. They are cleared on page 1 and appended on later
     * pages. Their isPayChecked flags drive checkAndPay, collectPayOrderInfo and onRefresh.
     */
    private List<MiningSalesListBean.DataBean.OrderListBean> orderList = new ArrayList<>();
    /**
     * Page numbers are kept as strings because orderListParam stores them that way.
     * StringUtil.parseIntByString turns them back into numbers for comparisons.
     */
    private String firstPage = "1";
    //总页数
    private int totalPageCount;
    /**
     * Compared with userId in showListItem; no other shown code reads it.
     */
    private String zeroValue = "0";
    private PSCPayWayDialog payWayDialog;
    /**
     * When this is "1", the settle button starts disabled in initViews and is disabled again
     * whenever page 1 is reloaded.
     */
    private String orderStatus; // 订单状态
    private LayoutInflater layoutInflater;
    /**
     * The single request object reused for every list load. Page, status and keyword are changed
     * in place before each loadOrderList.
     */
    private MiningSalesOrderListParam orderListParam = new MiningSalesOrderListParam();
    //初始状态
    private String initialStatus = null;
    private String keyWord = null;
    //支付相关
    private String payModeCode = "01";
    //获取支付方式时是否存在统一签约
    private boolean hasUnifiedSign = false;
    /**
     * Stays null until the user picks a mode. While it is null, showLoadError does nothing.
     */
    private PSCCart2PayModels selectedPayModel;
    private String b2cOrderIds;
    /**
     * Sum of the checked orders' totals as a string, or a single order's total in onPayClick. The
     * instalment screen receives it rounded to two decimals.
     */
    private String totalPayAmount;
    private ImageLoader imageLoader;
    /**
     * The scroll listener moves orderListParam's page forward without touching this field. The
     * param, not pageNo, holds the page actually requested.
     */
    private String pageNo = "1";
    private List<PSCCart2PayModels> payModelList = new ArrayList<>();
    private List<String> unusedPayModes = new ArrayList<>();
    // 统一签约ID
    private String unifiedSignCode;
    //统一签约支付方式信息列表
    private List<UnifiedSignResultVO> unifiedSignList = new ArrayList<>();
    /**
     * Set to "1", "2" or "3" by updatePayModeCode (or forced to "1" for a batch settle). It goes
     * to the presenter and to the instalment screen.
     */
    private String payType = "1";

    //取消订单提示
    private CommonDialogBuilder cancelOrderDialog;
    /**
     * Replaced each time the cancel dialog is built. The positive button reads whichever instance
     * is current.
     */
    private EditText cancelReasonEdit;
    private String userId;
    private String cart4Type = "01";
    /**
     * Comma-joined order numbers for the payment in progress. They are read again by the success
     * navigation, the instalment screen and startPayTransaction.
     */
    private String orderIds;

    /**
     * Result listener attached to every CashierPayer payment started in startPayTransaction.
     * Success opens the submit-success page using the shared order fields, an error only logs and
     * toasts, and an abort does nothing.
     */
    private CashierPayer.PayResultListener payCallback = new CashierPayer.PayResultListener() {

        @Override
        public boolean onPaySuccess(CashierPayer payObj) {
            if (getActivity() != null) {
                new AppNavigator(getActivity()).openOrderSubmitSuccess(orderIds, b2cOrderIds, "订单列表",cart4Type);
            }
            return false;
        }

        @Override
        public void onPayError(CashierPayer payObj, String errorCode, String errorMessage) {
            SuningLog.e("errorCode", "" + errorCode);
            SuningLog.e("errorMessage", "" + errorMessage);
            ToastUtil.showMessage(getActivity(), "订单支付失败");
        }

        @Override
        public void onPayAbort(CashierPayer payObj) {

        }
    };

    /**
     * The presenter comes from newPresenter, so it is always an OrderListPresenter. Every cast of
     * presenter in this class relies on that.
     */
    @Override
    public BaseFragmentPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Writes the fields directly instead of using an arguments bundle. initViews and initAdapter
     * read them when the view is first created.
     */
    public static MiningSalesOrderSearchFragment newInstance(String initialStatus, String status, String keyWord) {
        MiningSalesOrderSearchFragment fragment = new MiningSalesOrderSearchFragment();
        fragment.orderStatus = status;
        fragment.initialStatus = initialStatus;
        fragment.keyWord = keyWord;
        return fragment;
    }

    /**
     * Restarts the list at page 1 with a new status and keyword. The old rows are cleared and the
     * adapter is notified before the request goes out, so stale orders disappear right away
     * instead of when the response arrives.
     */
    public void searchOrders(String status, String searchKeyWord) {
        orderStatus = status;
        keyWord = searchKeyWord;
        pageNo = "1";
        orderListParam.setPage(pageNo);
        orderListParam.setOrderStatus(orderStatus);
        orderListParam.setStoreIds("");
        orderListParam.setKeyWord(keyWord);
        if (orderList != null) {
            orderList.clear();
        }
        if (orderListAdapter != null) {
            orderListAdapter.notifyDataSetChanged();
        }
        loadOrderList();
    }

    /**
     * rootView is cached: only the first call inflates, wires and loads. Later calls reuse the
     * same tree and do not request data again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_search_list, container, false);
            initViews();
            initListeners();
            initAdapter();
            loadOrderList();
        }
        // A view can have only one parent, so the cached root is detached from its previous
        // container before it is returned for re-attachment.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initListeners() {
        // Pulling down reloads page 1. Pulling up does nothing, because further pages are loaded
        // by the scroll listener below.
        orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pageNo = firstPage;
                orderListParam.setPage(pageNo);
                loadOrderList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

            }
        });
        // Loads the next page once scrolling stops with the last adapter row visible. For example,
        // with page "2" and totalPageCount 5 the page becomes "3" and is requested. When the page
        // equals totalPageCount, nothing is loaded.
        orderListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 当不滚动时
                if (orderListView.getRefreshableView().getLastVisiblePosition() == (orderListView.getRefreshableView().getAdapter()
                        .getCount() - 1) && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {//判断滚到最后一行
                    if (StringUtil.parseIntByString(orderListParam.getPage()) != totalPageCount) {
                        orderListParam.setPage(String.valueOf(StringUtil.parseIntByString(orderListParam.getPage())+1)); // 开始页加一
                        loadOrderList();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Opens the keyword search screen, pre-filled with the keyword currently in the request.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    StatisticsReporter.trackClick(StatisticsIds.CLICK_ORDER_SEARCH);
                    new AppNavigator(getActivity()).openOrderListSearchByKeyword(orderListParam.getKeyWord());
                }
            }
        });
        // Clears the keyword filter but keeps orderStatus, then reloads from page 1.
        clearKeywordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    pageNo = firstPage;
                    clearKeywordIcon.setVisibility(View.GONE);
                    searchText.setText("");
                    orderListParam.setKeyWord("");
                    orderListParam.setPage(pageNo);
                    loadOrderList();
                }
            }
        });

        // An empty click listener makes this layout clickable, so taps on it are consumed here
        // rather than reaching views behind it.
        orderListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // isFastDoubleClick filters repeated taps, so a quick double tap starts the checked-order
        // payment only once.
        settleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TimesUtils.isFastDoubleClick()) {
                    StatisticsReporter.trackClick(StatisticsIds.CLICK_SETTLE);
                    checkAndPay();
                }
            }
        });
        // Only showNoNetworkView shows the retry control, so this path reloads page 1 after a
        // network failure.
        emptyView.setRetryListener(new CustomsEmptyView.RetryListener() {
            @Override
            public void onRetry() {
                pageNo = firstPage;
                orderListParam.setPage(pageNo);
                loadOrderList();
            }
        });
    }

    /**
     * Every lookup is skipped when the fragment has no activity. initListeners and initAdapter
     * then dereference these same fields.
     */
    private void initViews() {
        if (getActivity() != null) {
            emptyView = rootView.findViewById(R.id.empty_view);
            searchLayout = rootView.findViewById(R.id.mining_sales_go_search_layout);
            searchText = rootView.findViewById(R.id.mining_sales_go_search);
            clearKeywordIcon = rootView.findViewById(R.id.mining_clear_keyword);
            orderListView = rootView.findViewById(R.id.mining_sales_order_list);
            settleButton = rootView.findViewById(R.id.tv_cart1_settle_button);
            orderListLayout = rootView.findViewById(R.id.order_list_fg_ll);
            if (orderStatus != null && "1".equals(orderStatus)) {
                settleButton.setEnabled(false);
            }
        }
    }

    /**
     * Adds up the line items of every checked order and refuses to pay above 40. For example,
     * checked orders with 15, 20 and 6 items give 41, which shows the toast; exactly 40 proceeds.
     * Each checked order must have a non-null item list.
     */
    private void checkAndPay() {
        int payOrderItemCount = 0;
        if (orderList != null) {
            for (MiningSalesListBean.DataBean.OrderListBean order : orderList) {
                if (order.isPayChecked) {
                    payOrderItemCount += order.getOrderItemList().size();
                }
            }
        }
        if (payOrderItemCount > 40) {
            ToastUtil.showMessage(getActivity(), getString(R.string.pay_order_item_max_payway_fail));
        } else {
            startPayment();
        }

    }

    /**
     * Batch settle: builds the joined ids from the checked rows and resets the unified-sign flag.
     * It uses payType "1" and cart4Type "01" regardless of each order's own status. The shared
     * fields are then handed to the presenter's cancelOrder, whose answer arrives through one of
     * the view callbacks.
     */
    private void startPayment() {
        collectPayOrderInfo();
        hasUnifiedSign = false;
        payType = "1";
        cart4Type = "01";
        ((OrderListPresenter) presenter).cancelOrder(orderIds, payType);
    }

    /**
     * Walks orderList in order and appends each checked order to both id strings, so position n in
     * orderIds matches position n in b2cOrderIds. For example, checked A with "100.5" and B with
     * "20" give orderIds "A,B" and totalPayAmount "120.5". An unparseable total counts as 0, and
     * with nothing checked both strings are empty and the total is "0.0".
     */
    private void collectPayOrderInfo() {
        orderIds = "";
        b2cOrderIds = "";
        StringBuffer orderIdsBuffer = new StringBuffer();
        StringBuffer b2cOrderIdsBuffer = new StringBuffer();
        Double total = 0.0;
        if (orderList != null) {
            int i = 0;
            for (MiningSalesListBean.DataBean.OrderListBean order : orderList) {
                if (order.isPayChecked) {
                    // i counts the orders appended so far, so a comma goes only between ids and
                    // never before the first.
                    if (i > 0) {
                        orderIdsBuffer.append(",");
                        b2cOrderIdsBuffer.append(",");
                    }
                    i++;
                    orderIdsBuffer.append(order.getOrderNo());
                    b2cOrderIdsBuffer.append(order.getB2cOrderNo());
                    Double totalPay = 0.0;
                    try {
                        totalPay = StringUtil.stringToDouble(order.getTotalPay());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    total += totalPay;
                }
            }
        }
        orderIds = orderIdsBuffer.toString();
        b2cOrderIds = b2cOrderIdsBuffer.toString();
        // Concatenating a Double with "" gives its default text, for example 120.5 becomes
        // "120.5". Rounding to two decimals happens only in the instalment callback.
        totalPayAmount = total + "";
    }

    /**
     * The Handler is built on the thread that creates the fragment, normally the main thread, so
     * handleMessage runs there. startAlipayPay posts its worker-thread result to this handler so
     * the toasts and navigation run on that thread. Only what == 1 is handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the Map returned by PayTask.payV2 in startAlipayPay. Status
                    // "9000" navigates to success and "6001" does nothing. "8000" and "6004" toast
                    // and reload page 1, "5000" does nothing, and any other status only toasts.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    SuningLog.e("resultInfo", "" + resultInfo);
                    SuningLog.e("resultStatus", "" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        new AppNavigator(getActivity()).openOrderSubmitSuccess(orderIds, b2cOrderIds, "订单列表", cart4Type);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        //用户中途取消
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.showMessage(getActivity(), "订单支付失败");
                        pageNo = "1";
                        orderListParam.setPage(pageNo);
                        loadOrderList();
                    } else if (TextUtils.equals(resultStatus, "6004")) {
                        ToastUtil.showMessage(getActivity(), "订单支付失败");
                        pageNo = "1";
                        orderListParam.setPage(pageNo);
                        loadOrderList();
                    } else if (TextUtils.equals(resultStatus, "5000")) {

                    } else {
                        ToastUtil.showMessage(getActivity(), "订单支付失败");
                    }
                    break;
            }
        }
    };

    /**
     * Attached only for type 18 queries (from showPayModels). Every outcome ends in the pay-way
     * dialog. A failure marks the "07" model supported ("1") with the message as its balance, and
     * "unusable" marks it "0" with the message as tips. "Not shown" and "no pay mode" drop the
     * "07" model entirely.
     */
    private CashierPayer.PayModeCallback payModeCallback = new CashierPayer.PayModeCallback() {

        @Override
        public void onModeFailed(String errorMsg) {
            updateUnifiedSignSupport("1", errorMsg);
            showPayWayDialog();
        }

        @Override
        public void onModeUnusable(String errorMsg) {
            updateUnifiedSignSupport("0", errorMsg);
            showPayWayDialog();
        }

        @Override
        public void onModeNotShown() {
            removeUnifiedSignModel();
            showPayWayDialog();
        }

        @Override
        public void onNoPayMode() {
            removeUnifiedSignModel();
            showPayWayDialog();
        }

    };

    /**
     * Attached only for type 19 queries. When a balance is usable, it opens the instalment screen
     * with request code 100 and all the shared payment fields. On a query error it toasts the
     * message, or a fallback string if the message is empty.
     */
    private CashierPayer.BalanceCallback instalmentCallback = new CashierPayer.BalanceCallback() {

        @Override
        public void onUsableBalance(PayModeStamp model, String terminalNo) {
            Intent intent = new Intent(getActivity(), PSCPayModeInstalmentInfoActivity.class);
            intent.putExtra("PayModeStamp", model);
            intent.putExtra("queryBizNo", terminalNo);
            // totalPayAmount is the raw string from collectPayOrderInfo or the order itself;
            // formatDoubleReservedTwo rounds it to two decimals here.
            intent.putExtra("totalAmountNum", GeneralUtils.formatDoubleReservedTwo(totalPayAmount));
            intent.putExtra("order_id", orderIds);
            intent.putExtra("b2cOrderNo", b2cOrderIds);
            intent.putExtra("selectedPayWayCode", payModeCode);
            intent.putExtra("source_from", "订单列表");
            intent.putExtra("paytype", payType);
            intent.putExtra("cart4Type", cart4Type);
            startActivityForResult(intent, 100);
        }

        @Override
        public void onQueryError(String message) {
            ToastUtil.showMessage(GeneralUtils.isNullOrZeroLenght(message) ? getString(R.string.leye_paymeng_unsupport) : message);
        }
    };

    /**
     * Must run after initViews (it uses orderListView) and before the first loadOrderList, because
     * it prepares the page-1 request. userId is read once here for the check in showListItem.
     */
    private void initAdapter() {
        userId = getLsyAccountInfo().getUserId();
        pageNo = firstPage;
        orderListParam.setPage(pageNo);
        orderListParam.setOrderStatus(orderStatus);
        orderListParam.setStoreIds("");
        orderListParam.setKeyWord(keyWord);
        // This fragment is passed three times, once for each listener role the adapter takes (item
        // clicks, checkbox refresh, bottom tags). orderStatus lets the adapter vary its rows by
        // status.
        orderListAdapter = new MiningOrderListAdapter(SuningApplication.getInstance(), orderList, layoutInflater, this, this, this, orderStatus);
        orderListView.getRefreshableView().setAdapter(orderListAdapter);
    }

    // ----------------BaseFragment---------------------------

    public OrderListPresenter newPresenter() {
        return new OrderListPresenter(this);
    }


    //----------------http:请求数据-------------------------------------------------------------------

    private void loadOrderList() {
        // Each empty-state view sets the mode to DISABLED, so every load turns pull-down back on
        // first. Without this, pull-to-refresh would stay off after an empty or failed result.
        orderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // When offline, no request is sent and only the no-network view is shown.
        if (!isNetworkAvailable()) {
            showNoNetworkView();
        } else {
            ((OrderListPresenter) presenter).queryOrderList(orderListParam);
        }
    }


    /**
     * 显示无网络页面
     */
    private void showNoNetworkView() {
        // The empty view is set up only when it is currently hidden. Repeated offline loads leave
        // it as it is, and this is the only place that shows the retry control.
        orderListView.setVisibility(View.GONE);
        if (null != emptyView && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
            emptyView.setMessage(getString(R.string.mining_sales_search_orderlist_no_network));
            emptyView.setImage(R.drawable.shopping_cart_network_loadfail);
            emptyView.showRetry();
        }
    }

    /**
     * 显示searchView无数据页面
     */
    private void showSearchEmpty() {
        // Acts only for page 1. A failing later page keeps the rows already loaded, and the list
        // stays visible.
        if (getActivity() != null && (StringUtil.parseIntByString(orderListParam.getPage()) == 1)) {
            orderListView.setVisibility(View.GONE);
            if (null != emptyView && emptyView.getVisibility() == View.GONE) {
                emptyView.setVisibility(View.VISIBLE);
                orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            if (emptyView != null) {
                emptyView.hideRetry();
                emptyView.setMessage("未搜到相关采购单");
                emptyView.setImage(R.drawable.search_result_none);
            }
        }
    }

    /**
     * 显示数据加载失败页面
     */
    private void showLoadFailed() {
        // Unlike showSearchEmpty, it hides the list on any page. It rewrites the message and image
        // every time, even when the empty view is already visible.
        orderListView.setVisibility(View.GONE);
        if (null != emptyView && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (emptyView != null) {
            emptyView.setMessage("未搜到相关采购单");
            emptyView.setImage(R.drawable.search_result_none);
            emptyView.hideRetry();
        }
    }

    /**
     * 隐藏空视图
     */
    private void hideEmptyView() {
        // Hides the empty view only when it is showing and the fragment is attached. showListItem
        // calls it before making the list visible again.
        if (getActivity() != null && null != emptyView && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Despite its name, it sets payType and leaves payModeCode unchanged. Status "30" gives "2",
     * "32" gives "3", and anything else, including null, gives "1".
     */
    private void updatePayModeCode(String orderStatus) {
        if ("30".equals(orderStatus)) {
            payType = "2";
        } else if ("32".equals(orderStatus)) {
            payType = "3";
        } else {
            payType = "1";
        }

    }

    /**
     * Pays one order instead of the checked set. Its number, B2C number, total and cart4Type fill
     * the shared fields, payType follows its status code, and the same presenter call as
     * startPayment is made.
     */
    public void onPayClick(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        StatisticsReporter.trackClick(StatisticsIds.CLICK_PAY);
        if (orderListBean != null) {
            orderIds = orderListBean.getOrderNo();
            b2cOrderIds = orderListBean.getB2cOrderNo();
            totalPayAmount = orderListBean.getTotalPay();
            cart4Type = orderListBean.getCart4Type();
            hasUnifiedSign = false;
            updatePayModeCode(orderListBean.getOrderStatusCode());
            ((OrderListPresenter) presenter).cancelOrder(orderIds, payType);
        }
    }

    public void onLogisticsClick(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if (orderListBean != null) {
            new AppNavigator(getActivity()).openOrderFollow(collectLogisticGoods(orderListBean));
        }
    }

    /**
     * Builds the list for the logistics screen from one order. Items whose target type is "2" are
     * skipped, and only the first image of each item is kept. A null order or an empty item list
     * gives an empty list.
     */
    private ArrayList<LogisticGoodsBean> collectLogisticGoods(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        ArrayList<LogisticGoodsBean> logisticGoodsList = new ArrayList<>();
        if(orderListBean != null && GeneralUtils.isNotNullOrZeroSize(orderListBean.getOrderItemList())){
            for (MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean orderItemListBean : orderListBean.getOrderItemList()) {
                // orderItemTargetType may be null, and "2".equals avoids calling a method on it.
                if(!"2".equals(orderItemListBean.getOrderItemTargetType())){
                    LogisticGoodsBean logisticGoodsBean = new LogisticGoodsBean();
                    logisticGoodsBean.setOrderItemNo(orderItemListBean.getOrderItemNo());
                    if(GeneralUtils.isNotNullOrZeroSize(orderItemListBean.getImageUrlList())){
                        logisticGoodsBean.setImageUrlList(orderItemListBean.getImageUrlList().get(0));
                    }
                    logisticGoodsList.add(logisticGoodsBean);
                }
            }
        }
        return logisticGoodsList;
    }

    /**
     * Unlike most handlers here, it does not check for a null order before reading its number.
     */
    public void onCancelClick(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        StatisticsReporter.trackClick(StatisticsIds.CLICK_CANCEL_ORDER);
        showCancelOrderDialog(orderListBean.getOrderNo());
    }

    public void onDetailClick(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        StatisticsReporter.trackClick(StatisticsIds.CLICK_ORDER_DETAIL);
        if(orderListBean != null){
            openOrderDetail(orderListBean.getOrderNo());
        }
    }

    /**
     * Asks the presenter about this one order. The reply reaches whichever view callback the
     * presenter chooses.
     */
    public void onCheckPayClick(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        StatisticsReporter.trackClick(StatisticsIds.CLICK_CHECK_PAY);
        ((OrderListPresenter) presenter).queryOrderListByStatus( orderListBean.getOrderNo());
    }

    /**
     * Passes the first item's number as the third argument, or null when the order has no items or
     * that item is null.
     */
    public void onReceiveClick(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if(orderListBean != null){
            StatisticsReporter.trackClick(StatisticsIds.CLICK_RECEIVE);
            String orderItemNo = null;
            if(GeneralUtils.isNotNullOrZeroSize(orderListBean.getOrderItemList())){
                MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean orderItemListBean = orderListBean.getOrderItemList().get(0);
                if(orderItemListBean != null){
                    orderItemNo = orderItemListBean.getOrderItemNo();
                }
            }
            openOrderDetailPage(orderListBean.getOrderNo(), orderListBean.getB2cOrderNo(), orderItemNo);
        }
    }

    public void onRemindClick(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        openLogisticsUrl(orderListBean);
    }

    /**
     * Joins with commas and no spaces, for example ["11","12"] gives "11,12". A null or empty list
     * gives "".
     */
    private String joinStrings(List<String> strings) {
        StringBuffer stringbuffer = new StringBuffer();
        if(GeneralUtils.isNotNullOrZeroSize(strings)){
            int i = 0;
            for (String str : strings) {
                if(i > 0){
                    stringbuffer.append(",");
                }
                i++;
                stringbuffer.append(str);
            }
        }
        return stringbuffer.toString();
    }

    private void openLogisticsUrl(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        // Parameters are appended straight after orderChangePage (the order change page) with no
        // separator, so that constant has to end where the first query parameter can begin.
        StringBuffer stringBuffer = new StringBuffer(AppConfig.BASE_URL + UrlConstants.orderChangePage);
        // For modify ids ["11","12"] and store "S1", this appends "b2bItemNo=11,12&storeCode=S1".
        // The values are appended as they are, without URL encoding.
        stringBuffer.append("b2bItemNo=");
        stringBuffer.append(joinStrings(orderListBean.getModifyOrderItemIdList()));
        stringBuffer.append("&storeCode=");
        stringBuffer.append(orderListBean.getStoreCode());
        new AppNavigator(getActivity()).openWebView(stringBuffer.toString());
    }

    /**
     * The button name only picks which statistics id is reported ("审核记录" versus anything else).
     * Navigation to the audit trail is the same either way.
     */
    public void onAuditClick(MiningSalesListBean.DataBean.OrderListBean orderListBean, String currentExeName) {
        if(orderListBean != null){
            if("审核记录".equals(currentExeName)){
                StatisticsReporter.trackClick(StatisticsIds.CLICK_AUDIT_RECORD);
            }else{//审核
                StatisticsReporter.trackClick(StatisticsIds.CLICK_AUDIT);
            }
            new AppNavigator(getActivity()).openOrderAuditTrail(orderListBean.getSoaNo(), orderListBean.getOrderNo(),orderListBean.getPrototypeAuditStatus(),orderListBean.getSelfPickup());
        }
    }

    /**
     * Opens the same full order detail page as tapping the list item, but without the null checks
     * on the order numbers.
     */
    public void onReviewClick(MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if(orderListBean != null){
            openPayPage(orderListBean.getOrderNo(), orderListBean.getB2cOrderNo(),orderListBean.getOmsOrderNo());
        }
    }

    /**
     * The guard prevents a second dialog from being stacked while one is showing. Otherwise the
     * dialog and its EditText are rebuilt, so each cancel starts with an empty reason. The dialog
     * is not cancelable, so it closes only through its buttons.
     */
    public void showCancelOrderDialog(final String orderId) {
        if (null == cancelOrderDialog || !cancelOrderDialog.isShowing()) {
            String orderCancel = getString(R.string.confirm);
            String cancel = getString(R.string.setting_cancel);
            View cancelOrderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_miningorder_list_cancleorder_dialog, null);
            cancelReasonEdit = cancelOrderView.findViewById(R.id.order_cancle_order_ev);
            cancelOrderDialog = new CommonDialogBuilder(getActivity()).build().setView(cancelOrderView).
                    setNegativeButton(cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            cancelOrderDialog.setPositiveButton(orderCancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String cancelReason = cancelReasonEdit.getText().toString();
                    // getText().toString() does not return null, so this test only checks the
                    // length. An empty reason is sent to the presenter's initPayment as "".
                    if (cancelReason != null && cancelReason.length() > 0) {
                        ((OrderListPresenter) presenter).initPayment(orderId, cancelReason);
                    } else {
                        ((OrderListPresenter) presenter).initPayment(orderId, "");
                    }
                }

            });
            cancelOrderDialog.setCancelable(false);
            cancelOrderDialog.show();
        }
    }

    /**
     * Opens the order detail only when both orderNo and b2cOrderNo are non-null. webView and
     * actionUrl are ignored.
     */
    @Override
    public void onItemClick(String orderNo, String b2cOrderNo,String omsOrderNo, String webView , String actionUrl) {
        if(orderNo != null && b2cOrderNo != null){
            StatisticsReporter.trackClick(StatisticsIds.CLICK_ORDER_ITEM);
            openPayPage(orderNo, b2cOrderNo, omsOrderNo);
        }
    }

    private void openOrderDetail(String orderId) {
        new AppNavigator(getActivity()).openMiningSalesOrderDetail(orderId);
    }

    private void openPayPage(String orderId,  String b2cOrderId,String omsOrderId) {
        new AppNavigator(getActivity()).openOrderDetailFull(orderId, b2cOrderId,omsOrderId);
    }

    private void openOrderDetailPage(String orderId,  String b2cOrderId, String exceptionProductPostfix) {
        new AppNavigator(getActivity()).openSalesDetails(orderId, b2cOrderId, exceptionProductPostfix);
    }

    /**
     * Receives one page of orders. Page 1 replaces the rows and disables the settle button for
     * status "1", since earlier checks are gone. Later pages append, so 10 existing rows plus a
     * 10-row page 2 give 20. totalPageCount is refreshed from every response, and the refresh
     * indicator is always stopped.
     */
    @Override
    public void showListItem(MiningSalesListBean.DataBean dataBean) {
        hideEmptyView();
        orderListView.setVisibility(View.VISIBLE);
        totalPageCount = StringUtil.parseIntByString(dataBean.getTotalPageCount());// 总页数
        // Reads the page from orderListParam, not pageNo, because the scroll listener advances
        // only the param.
        if (StringUtil.parseIntByString(orderListParam.getPage()) == 1) {
            orderList.clear();
            if (orderStatus != null && "1".equals(orderStatus)) {
                settleButton.setEnabled(false);
            }
        }
        orderList.addAll(dataBean.getDataList());
        if (orderStatus != null && "1".equals(orderStatus) && userId != null && userId.equals(zeroValue)) {
            if (orderList != null && orderList.size() > 1) {
                orderListLayout.setVisibility(View.GONE);
            } else {
                orderListLayout.setVisibility(View.GONE);
            }
        }
        if (orderListAdapter != null) {
            orderListAdapter.notifyDataSetChanged();
        }
        if (orderListView != null) {
            orderListView.onRefreshComplete();
        }
    }

    /**
     * Receives order info from the presenter and picks the payment path from the mode chosen in
     * onPayModelSelected. "05" goes to the PayTask path, "07" repeats the signing lookup with type
     * 19 from the stored unifiedSignList, and other modes use CashierPayer.
     */
    @Override
    public void showLoadError(String orderInfo) {
        // 判断是否为统一签约支付方式
        if (null != selectedPayModel) {
            if ("05".equals(selectedPayModel.getPayMode())) {
                // 支付宝付款
                startAlipayPay(orderInfo);
            } else if ("05".equals(selectedPayModel.getPayMode())) {
                startPayTransaction(orderInfo);
            } else if ("07".equals(selectedPayModel.getPayMode())) {
                // 统一签约
                showSignResults(unifiedSignList, 19);
            } else {
                startPayTransaction(orderInfo);
            }
        }
    }

    /**
     * Each call creates a new CashierPayer and starts the payment for the current orderIds.
     * payCallback receives its result.
     */
    private void startPayTransaction(String orderInfo) {
        CashierPayer payObj = new CashierPayer(getActivity());
        payObj.pay2(orderInfo, getActivity(), orderIds);
        payObj.setResultListener(payCallback);
    }

    /**
     * payV2 blocks, so it runs on a new thread. The result Map is wrapped in a what == 1 message
     * so payHandler handles it on the handler's thread.
     */
    public void startAlipayPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // A new thread is started for every call; nothing here stops repeated calls from running
        // payments in parallel.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Like the other error callbacks, it shows the server's code and message, with a fixed string
     * passed for when they are missing.
     */
    @Override
    public void showStatus(String errorCode, String errorMessage) {
        ErrorMessages.showErrorToastWithMsg(errorCode, errorMessage, getString(R.string.pay_order_fail));
    }

    /**
     * showNotice and showWarning both take order info and go straight to a CashierPayer payment,
     * skipping the mode dispatch in showLoadError.
     */
    @Override
    public void showNotice(String orderInfo) {
        startPayTransaction(orderInfo);
    }

    @Override
    public void showSubmitResult(String errorCode, String errorMessage) {
        ErrorMessages.showErrorToastWithMsg(errorCode, errorMessage, getString(R.string.pay_order_fail));
    }

    @Override
    public void showWarning(String orderInfo) {
        startPayTransaction(orderInfo);
    }

    @Override
    public void showTip(String orderInfo) {
    }

    /**
     * Uses whatever orderIds, b2cOrderIds and cart4Type were last stored by onPayClick or
     * startPayment.
     */
    @Override
    public void showPaySuccess() {
        new AppNavigator(getActivity()).openOrderSubmitSuccess(orderIds, b2cOrderIds, "订单列表", cart4Type);
    }

    @Override
    public void showCartResult(String errorCode, String errorMessage) {
        ErrorMessages.showErrorToastWithMsg(errorCode, errorMessage, getString(R.string.review_order_fail));
    }

    /**
     * Shows the cancel-success toast and reloads page 1 so the cancelled order's new state
     * appears. It calls getActivity() without a null check.
     */
    @Override
    public void hideLoading() {
        showToast((CharSequence) getActivity().getString(R.string.mining_sales_order_cancel_success));
        pageNo = firstPage;
        orderListParam.setPage(pageNo);
        loadOrderList();
    }

    @Override
    public void showDeleteResult(String errorCode, String errorMessage) {
        ErrorMessages.showErrorToastWithMsg(errorCode, errorMessage, getString(R.string.mining_sales_order_cancel_fail));
    }

    @Override
    public void showPayInfo(PSCCart2PayModelDTO payModelDTO) {

    }

    @Override
    public void showAddResult(String errorCode, String errorMessage) {
        ErrorMessages.showErrorToastWithMsg(errorCode, errorMessage, getString(R.string.pay_order_payway_fail));
    }

    /**
     * After storing the models, if a "07" model exists, it first queries that sign code's mode
     * (type 18), and payModeCallback opens the dialog. Otherwise the dialog opens at once.
     */
    @Override
    public void showPayModels(List<PSCCart2PayModels> payModelDTO) {
        updatePayModels(payModelDTO);
        if (hasUnifiedSignPay()) {
            startPayWithType(unifiedSignCode, 18);
        } else {
            showPayWayDialog();
        }
    }

    /**
     * Keeps the presenter's list itself, not a copy, so later removals change that list. A null or
     * empty argument leaves the previous list and flags as they were. If several models have
     * selectFlag "1", the last one wins.
     */
    private void updatePayModels(List<PSCCart2PayModels> models) {
        if (GeneralUtils.isNotNullOrZeroSize(models)) {
            payModelList = models;
            for (int i = 0; i < payModelList.size(); i++) {
                PSCCart2PayModels model = payModelList.get(i);
                if (model != null) {
                    // A model can match both checks; a "07" model with selectFlag "1" also becomes
                    // payModeCode.
                    if ("1".equals(model.getSelectFlag())) {
                        payModeCode = model.getPayMode();
                    }
                    if ("07".equals(model.getPayMode())) {
                        hasUnifiedSign = true;
                        unifiedSignCode = model.getUnifiedSign();
                    }
                }
            }
        }
    }

    /**
     * Reflects only the latest updatePayModels since startPayment and onPayClick reset the flag to
     * false.
     */
    private boolean hasUnifiedSignPay() {
        return hasUnifiedSign;
    }

    @Override
    public void showUpdateResult(String errorCode, String errorMessage) {
        ErrorMessages.showErrorToastWithMsg(errorCode, errorMessage, getString(R.string.pay_order_payway_fail));
    }

    @Override
    public void showResendResult(OrderAddTOCarIndo.ReSendOrderResultVO orderResultVo) {
        imageLoader = new ImageLoader(getActivity());
        if (orderResultVo != null && "1".equals(orderResultVo.getResultFlag()) && GeneralUtils.isNotNullOrZeroSize(orderResultVo.getCmmdtyList())) {
            final ProductFailureDialog dialog = new ProductFailureDialog(getActivity(), imageLoader);
            dialog.setGroups(orderResultVo.getCmmdtyList());
            dialog.show();
            dialog.setListener(new ProductFailureDialog.ProductActionListener() {

                @Override
                public void onCloseClick() {
                    dialog.cancel();
                }

                @Override
                public void onGoBackClick() {

                }
            });
        } else {
            new AppNavigator(getActivity()).openShopcart();
        }
    }

    @Override
    public void showConfirmResult(String errorCode, String errorMessage) {
        ErrorMessages.showErrorToastWithMsg(errorCode, errorMessage, getString(R.string.order_add_car_fail));
    }

    // type 19: query instalment balance, type 18: query unified sign pay mode
    private void startPayWithType(String unifiedSignCode, int type) {
        // The query is started before any callback is attached. Only types 18 and 19 attach one,
        // so any other type runs the query with no listener from this class.
        CashierPayer payObj = new CashierPayer(getActivity());
        payObj.queryPayModes(unifiedSignCode);
        if (19 == type) {
            payObj.setBalanceCallback(instalmentCallback);
        }
        if (18 == type) {
            payObj.setQueryCallback(payModeCallback);
        }
    }

    /**
     * Changes every "07" model in place. With flag "1" the message becomes its balance and the
     * tips are cleared; with any other flag the message becomes the tips and the balance is
     * cleared.
     */
    private void updateUnifiedSignSupport(String unifiedFlag, String tips) {
        if (!GeneralUtils.isNullOrZeroSize(payModelList)) {
            for (int i = 0; i < payModelList.size(); i++) {
                PSCCart2PayModels model = payModelList.get(i);
                if (model != null && "07".equals(model.getPayMode())) {
                    model.setSupportFlag(unifiedFlag);
                    if ("1".equals(unifiedFlag)) {
                        model.setBalance(tips);
                        model.setTips("");
                    } else {
                        model.setBalance("");
                        model.setTips(tips);
                    }
                }
            }
        }
    }

    /********* 移除统一签约model **************/
    private void removeUnifiedSignModel() {
        // Removes only the first "07" model.
        if (!GeneralUtils.isNullOrZeroSize(payModelList)) {
            for (int i = 0; i < payModelList.size(); i++) {
                PSCCart2PayModels model = payModelList.get(i);
                if (model != null && "07".equals(model.getPayMode())) {
                    // Removing by object while indexing would shift the remaining elements, so the
                    // loop stops right after the removal.
                    payModelList.remove(model);
                    break;
                }
            }
        }
    }

    /**
     * The list is stored even when null or empty, so a later showLoadError for "07" sees it. Only
     * the first "07" entry's sign code is queried, with the given type.
     */
    @Override
    public void showSignResults(List<UnifiedSignResultVO> unifiedSignList, int type) {
        this.unifiedSignList = unifiedSignList;
        if (!GeneralUtils.isNotNullOrZeroSize(unifiedSignList)) {
            return;
        }
        for (int i = 0; i < unifiedSignList.size(); i++) {
            UnifiedSignResultVO model = unifiedSignList.get(i);
            if (model != null && "07".equals(model.getPayMode())) {
                startPayWithType(model.getUnifiedSign(), type);
                break;
            }

        }
    }

    /**
     * For each mode in unusedPayModes, it removes the first matching model from payModelList, then
     * shows the dialog with what remains. Nothing happens when either list is empty.
     */
    @Override
    public void showEmptyView() {
        if (GeneralUtils.isNotNullOrZeroSize(unusedPayModes) && GeneralUtils.isNotNullOrZeroSize(payModelList)) {
            for (int i = 0; i < unusedPayModes.size(); i++) {
                for (int j = 0; j < payModelList.size(); j++) {
                    String payMode = unusedPayModes.get(i);
                    PSCCart2PayModels model = payModelList.get(j);
                    if (payMode != null && model != null && payMode.equals(model.getPayMode())) {
                        payModelList.remove(model);
                        break;
                    }
                }
            }
        }
        showPayWayDialog();
    }

    /**
     * Builds a new dialog on every call. dismissPayWayDialog cancels only the most recent one
     * stored in payWayDialog.
     */
    private void showPayWayDialog() {
        if (getActivity() != null) {
            payWayDialog = new PSCPayWayDialog(getActivity(), this);
            payWayDialog.setPayModels(payModelList);
            payWayDialog.show();
        }
    }

    /**
     * Shows the load-failed empty view on any page and stops the refresh indicator. For status "1"
     * it also hides orderListLayout.
     */
    @Override
    public void showLoading() {
        if (orderStatus != null && "1".equals(orderStatus)) {
            orderListLayout.setVisibility(View.GONE);
        }
        showLoadFailed();
        if (orderListView != null) {
            orderListView.onRefreshComplete();
        }
    }

    /**
     * Shows the search-empty view, which acts only on page 1, and stops the refresh indicator.
     * Later-page failures keep the existing rows.
     */
    @Override
    public void showNetworkError() {
        if (orderStatus != null && "1".equals(orderStatus)) {
            orderListLayout.setVisibility(View.GONE);
        }

        showSearchEmpty();
        if (orderListView != null) {
            orderListView.onRefreshComplete();
        }
    }

    @Override
    public void onPayModelSelected(PSCCart2PayModels payModeDTO) {
        // Kept for showLoadError, which picks the payment path from it.
        selectedPayModel = payModeDTO;
        // payModeDTO is used without a null check, and the dialog is closed before the next
        // request.
        payModeCode = payModeDTO.getPayMode();
        dismissPayWayDialog();
        // Mode "07" looks up the signing balance with the unifiedSignCode from updatePayModels
        // (type 19 opens the instalment screen). Any other mode goes to the presenter with the
        // shared orderIds and payType.
        if ("07".equals(payModeCode)) {
            startPayWithType(unifiedSignCode, 19);
        } else {
            ((OrderListPresenter) presenter).startPayment(orderIds, payModeCode, getActivity(), payType);
        }
    }

    @Override
    public void dismissPayWayDialog() {
        if (payWayDialog != null) {
            payWayDialog.cancel();
        }
    }

    /**
     * Called by the adapter after a checkbox changes. The settle button is enabled exactly when at
     * least one row is checked.
     */
    @Override
    public void onRefresh() {
        boolean hasCheckOrder = false;
        if (orderList != null) {
            for (MiningSalesListBean.DataBean.OrderListBean order : orderList) {
                if (order.isPayChecked) {
                    hasCheckOrder = true;
                    break;
                }
            }
        }
        if (hasCheckOrder) {
            settleButton.setEnabled(true);
        } else {
            settleButton.setEnabled(false);
        }

    }

    /**
     * Sends a bottom tag's button code to its handler: "1" pay, "2" cancel, "3" payment check, "4"
     * detail, "5" logistics, "6" audit, "7" modify page, "8" receive, "9" full detail. Unknown,
     * null or empty codes are ignored, and the button name is used only by the audit handler.
     */
    @Override
    public void onTagClick(OrderShowBtnTag orderShowBtnTag, MiningSalesListBean.DataBean.OrderListBean orderListBean) {
        if(orderShowBtnTag != null){
            String currentButtonCode = orderShowBtnTag.getButtonCode();
            String currentExeName = orderShowBtnTag.getButtonName();
            if(!TextUtils.isEmpty(currentButtonCode)){
                switch (currentButtonCode){
                    case "1":
                        onPayClick(orderListBean);
                        break;
                    case "2":
                        onCancelClick(orderListBean);
                        break;
                    case "3":
                        onCheckPayClick(orderListBean);
                        break;
                    case "4":
                        onDetailClick(orderListBean);
                        break;
                    case "5":
                        onLogisticsClick(orderListBean);
                        break;
                    case "6":
                        onAuditClick(orderListBean,currentExeName);
                        break;
                    case "7":
                        onRemindClick(orderListBean);
                        break;
                    case "8":
                        onReceiveClick(orderListBean);
                        break;
                    case "9":
                        onReviewClick(orderListBean);
                        break;
                }
            }
        }
    }
}
