/*
 * Shows a paged list of orders and lets the user act on them: paying for one order or several
 * checked orders, cancelling, tracking, opening logistics, details and audit screens.
 * loadOrderList sends orderListParam, whose page field is the one source of the requested page, to
 * OrderListPresenter. The presenter answers through the MiningSalesListView callbacks, such as
 * showListItem, showLoading and showNetworkError. A payment starts by filling the shared fields
 * orderId, b2cOrderNo, totalPay, payType and cart4Type, then calling the presenter. Pay modes come
 * back into payModels and are offered in PSCPayWayDialog, or go first through a CashierPayer query
 * when a "07" mode is present. The chosen mode is paid through CashierPayer or through the Alipay
 * PayTask on a worker thread, whose result returns through payHandler.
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
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesListBean.DataBean.OrderListBean;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesListBean.DataBean.OrderListBean.OrderItemListBean;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderListParam;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderAddTOCarIndo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderShowBtnTag;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.ItemClickListener;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.RefreshListener;
import com.mivaro.mobile.psc.workbench.miningsales.custom.CustomsEmptyView;
import com.mivaro.mobile.psc.workbench.miningsales.custom.OrderBottomTagView;
import com.mivaro.mobile.psc.workbench.miningsales.event.GetOrderFilterEvent;
import com.mivaro.mobile.psc.workbench.miningsales.presenter.OrderListPresenter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PayResult;
import com.mivaro.mobile.psc.workbench.miningsales.view.MiningSalesListView;
import com.mivaro.mobile.psc.workbench.miningsales.view.ProductFailureDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view, the adapter's item, refresh and tag listener, and the pay-way
 * dialog's listener, so most public methods are callbacks. The fields below carry state between
 * one callback and the next.
 */
public class MiningSalesOrderListFragment extends BaseFragment implements PSCPayWayDialog.PayWayListener, ItemClickListener, RefreshListener, OrderBottomTagView.OnTagClickListener, MiningSalesListView {
    /**
     * Inflated once and kept across view recreation, so the views found in initViews and the
     * listeners set on them stay bound to this same tree.
     */
    private View rootView;

    private CustomsEmptyView emptyView; // 加载失败布局
    private PullToRefreshListView orderListView; // 订单列表
    private MiningOrderListAdapter orderListAdapter;

    private RelativeLayout goSearchLayout; // 去搜索
    private TextView goSearchView;
    private ImageView clearKeywordView;
    /**
     * Rebound each time showCancelDialog builds a dialog; the confirm button reads the reason from
     * it.
     */
    private EditText cancelOrderEdit;
    private TextView settleButton; // 去结算

    /**
     * Hidden and shown by showListItem, showLoading and showNetworkError, and only when sourceType
     * is "1". The empty click listener set in initListeners makes it clickable, so taps on it
     * trigger nothing.
     */
    private View orderListLayout;

    /**
     * Parsed from each successful response; the scroll listener stops asking for pages once the
     * requested page equals this count.
     */
    private int totalPageCount;
    /**
     * True while a page after the first is in flight, so repeated idle-at-bottom scroll events
     * cannot request the same next page twice.
     */
    private boolean loadingNextPage = false;

    /**
     * The same list object is handed to the adapter in initAdapter, then cleared and appended to
     * in place before notifyDataSetChanged. Reassigning this field would detach it from what the
     * adapter shows.
     */
    private List<OrderListBean> orderList = new ArrayList<>();

    private String defaultPageSize = "1";
    private String defaultFlag = "0";
    /**
     * The query sent on every load. The page is kept as a string and parsed with
     * StringUtil.parseIntByString wherever it is compared or incremented.
     */
    private MiningSalesOrderListParam orderListParam = new MiningSalesOrderListParam();
    private LayoutInflater layoutInflater;
    private ImageLoader imageLoader;

    // 支付相关
    private String payType = "1";
    // 选中的订单编号
    private String orderId;
    private String b2cOrderNo;
    // 总金额
    private String totalPay;
    /**
     * Set by newInstance and copied into orderListParam in initAdapter. onSuningEvent overwrites
     * it with the filter's store ids.
     */
    private String storeIds =null;      //接收选择的门店
    private String orderChannel =null;   //接收选择的下单渠道
    // 选中的支付方式
    private String selectedPayWayCode = "01";
    // 支付方式弹窗
    private PSCPayWayDialog payWayDialog;
    // 支付统一签约模式
    private boolean hasUnifiedSign = false;
    /**
     * The unified-sign string of the "07" model, captured in savePayModels and used by
     * showPayModels and onPayModelSelected.
     */
    private String unifiedSign;

    /**
     * Only ever set to "1" before reloads. The scroll listener advances orderListParam's page
     * directly, so this field does not track the current page.
     */
    private String pageNo = "1";
    /**
     * Replaced by savePayModels, then edited in place by updateUnifiedSignSupport,
     * removeUnifiedSignModel and showEmptyView before the dialog receives it.
     */
    private List<PSCCart2PayModels> payModels = new ArrayList<>();
    private List<String> payModeCodes = new ArrayList<>();
    /**
     * Replaced by showSignResults and reused by showLoadError when the selected mode is "07".
     */
    private List<UnifiedSignResultVO> unifiedSignResults = new ArrayList<>();

    /**
     * Kept so showCancelDialog can refuse to open a second dialog while this one is showing.
     */
    private CommonDialogBuilder cancelOrderDialog;
    /**
     * Forwarded to the submit-success screen and the instalment screen. It is reset to "01" for
     * combined checkout and taken from the order in onPayOrder.
     */
    private String cart4Type = "01";

    /**
     * Null until the user picks a mode in the pay-way dialog; showLoadError does nothing while it
     * is null.
     */
    private PSCCart2PayModels selectedPayModel;
    private String sourceType;
    private String userType;
    /**
     * Assigns the fields directly on the new instance. sourceType later becomes the order-status
     * filter and, when "1", switches on the settle-button handling; st is the store ids and
     * channelId the order channel.
     */
    public static MiningSalesOrderListFragment newInstance(String st, String source_type, String channelId){
        MiningSalesOrderListFragment orderListFragment = new MiningSalesOrderListFragment();
        orderListFragment.sourceType = source_type;
        orderListFragment.storeIds = st;
        orderListFragment.orderChannel = channelId;
        return orderListFragment;
    }

    @Override
    public BaseFragmentPresenter createPresenter() {
        return createOrderListPresenter();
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
     * Applies a filter event as a new query: store ids, channel, date range and creator are copied
     * into orderListParam. The page goes back to 1 and the keyword is set to null, so an active
     * search is dropped. Only storeIds is mirrored into its field; orderChannel is not.
     */
    public void onSuningEvent(GetOrderFilterEvent event){
        storeIds = event.getStoreIds();
        orderListParam.setStoreIds(event.getStoreIds());
        orderListParam.setOrderChannel(event.getOrderChannel());
        orderListParam.setQueryStartData(event.getQueryStartData());
        orderListParam.setQueryEndData(event.getQueryEndData());
        orderListParam.setCreator(event.getCreator());
        pageNo = "1";
        orderListParam.setPage(pageNo);
        orderListParam.setKeyWord(null);
        loadOrderList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // First creation only: views, listeners and adapter are set up and the first page is
        // requested. Later calls reuse rootView without reloading.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mining_sales_list2, container, false);
            initViews();
            initListeners();
            initAdapter();
            loadOrderList();
        }
        // A reused rootView may still be attached to the container of an earlier view. Android
        // rejects adding a view that already has a parent, so it is detached before being
        // returned.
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

    /**
     * 初始化布局的Listener
     */
    private void initListeners() {
        orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts from page 1; showListItem then clears the list because
                // the page is 1.
                pageNo = "1";
                orderListParam.setPage(pageNo);
                loadOrderList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        orderListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动到最后一个item
                if (orderListView.getRefreshableView().getLastVisiblePosition() == orderListView.getRefreshableView().getAdapter().getCount() - 1 && scrollState == SCROLL_STATE_IDLE) {
                    // No new request while one is pending or when the last page has been reached.
                    // For example, page "3" with totalPageCount 3 returns here.
                    if (loadingNextPage || StringUtil.parseIntByString(orderListParam.getPage()) == totalPageCount) {
                        return;
                    }
                    // The next page is written into orderListParam before loading, for example "2"
                    // to "3". showListItem then appends rather than replaces because the page is
                    // not 1.
                    orderListParam.setPage(String.valueOf(StringUtil.parseIntByString(orderListParam.getPage()) + 1));
                    loadOrderList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        goSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() != null) {
                    StatisticsReporter.trackClick(StatisticsIds.ORDER_LIST_SEARCH);

                    // Passes the current keyword so the search screen can start from it; the
                    // search itself happens on that screen.
                    new AppNavigator(getActivity()).openOrderListSearchByKeyword(orderListParam.getKeyWord());
                }
            }
        });
        clearKeywordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    // Clears the keyword in both the view and the query, then reloads from page 1.
                    pageNo = "1";
                    clearKeywordView.setVisibility(View.GONE);
                    goSearchView.setText("");
                    orderListParam.setKeyWord("");
                    orderListParam.setPage(pageNo);
                    loadOrderList();
                }
            }
        });

        orderListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        settleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps, as judged by TimesUtils, so one checkout cannot start
                // two payment requests.
                if (!TimesUtils.isFastDoubleClick()) {
                    StatisticsReporter.trackClick(StatisticsIds.ORDER_LIST_SETTLE);
                    checkAndPay();
                }
            }
        });

        emptyView.setRetryListener(new CustomsEmptyView.RetryListener() {
            @Override
            public void onRetry() {
                // Retry uses the same page-1 reload as pull-down.
                pageNo = "1";
                orderListParam.setPage(pageNo);
                loadOrderList();
            }
        });

    }

    /**
     * 初始化布局
     */
    private void initViews() {

        // Views are looked up only while the fragment is attached to an activity.
        if (getActivity() == null) {
            return;
        }
        emptyView = (CustomsEmptyView) rootView.findViewById(R.id.empty_view);
        goSearchLayout = (RelativeLayout) rootView.findViewById(R.id.mining_sales_go_search_layout);
        goSearchView = (TextView) rootView.findViewById(R.id.mining_sales_go_search);
        clearKeywordView = (ImageView) rootView.findViewById(R.id.mining_clear_keyword);
        orderListView = (PullToRefreshListView) rootView.findViewById(R.id.mining_sales_order_list);
        settleButton = (TextView) rootView.findViewById(R.id.tv_cart1_settle_button);
        orderListLayout = rootView.findViewById(R.id.order_list_fg_ll);
        // Status "1" starts with settling disabled; onRefresh enables it once an order is
        // checked.
        if (sourceType != null && "1".equals(sourceType)) {
            settleButton.setEnabled(false);
        }

    }

    /**
     * 校验下单信息并支付提交
     */
    private void checkAndPay() {
        // Counts order items, not orders, across every checked order. For example, checked orders
        // with 25 and 20 items give 45, which exceeds 40 and shows a toast instead of paying. The
        // settle button is disabled by onRefresh when nothing is checked.
        int orderItemCount = 0;
        if (orderList != null) {
            for (OrderListBean order : orderList) {
                if (order.isPayChecked) {
                    orderItemCount += order.getOrderItemList().size();
                }
            }
        }
        if (orderItemCount > 40) {
            ToastUtil.showMessage(getActivity(), getString(R.string.pay_order_item_max_payway_fail));
        } else {
            submitPay();
        }
    }

    /**
     * 提交支付
     */
    private void submitPay() {
        // 查找选中的订单信息
        collectPayOrders();
        // 获取支付方式
        hasUnifiedSign = false;
        // Combined checkout uses fixed pay type "1" and cart4Type "01" whatever the checked
        // orders' own statuses are. hasUnifiedSign is cleared just above so the next showPayModels
        // starts from a fresh flag.
        payType = "1";
        cart4Type = "01";
        ((OrderListPresenter) presenter).cancelOrder(orderId, payType);
    }

    /**
     * 遍历已勾选的订单，收集支付信息
     */
    private void collectPayOrders() {
        // Rebuilds the shared payment fields from the checked orders. For example, checked orders
        // A with total "10.5" and B with total "20" give orderId "A,B", b2cOrderNo made of their
        // two numbers joined by a comma, and totalPay "30.5".
        orderId = "";
        b2cOrderNo = "";
        StringBuffer orderNos = new StringBuffer();
        StringBuffer b2cOrderNoBufer = new StringBuffer();
        Double totalPayMoney = 0.00;
        if (orderList != null) {
            int orderNoCount = 0;
            for (OrderListBean order : orderList) {
                if (order.isPayChecked) {
                    // A comma goes before every checked order but the first, in both buffers, so
                    // the two joined strings stay aligned position by position.
                    if (orderNoCount > 0) {
                        orderNos.append(",");
                        b2cOrderNoBufer.append(",");
                    }
                    orderNoCount++;
                    orderNos.append(order.getOrderNo());
                    b2cOrderNoBufer.append(order.getB2cOrderNo());
                    Double totalPay = 0.00;
                    // If StringUtil.stringToDouble throws NumberFormatException, that order adds
                    // 0.00 to the total instead of stopping the checkout.
                    try {
                        totalPay = StringUtil.stringToDouble(order.getTotalPay());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    totalPayMoney = totalPay + totalPayMoney;
                }
            }
        }
        orderId = orderNos.toString();
        b2cOrderNo = b2cOrderNoBufer.toString();
        // The Double is turned into text by concatenation, so 30.5 becomes "30.5", not "30.50".
        totalPay = "" + totalPayMoney;
    }

    /**
     * 初始化OrderListAdapter
     */
    private void initAdapter() {
        // userType is read once here and later decides whether orderListLayout may be shown.
        userType = getLsyAccountInfo().getUserType();
        pageNo = "1";
        orderListParam.setPage(pageNo);
        // sourceType doubles as the order-status filter, and the keyword starts empty rather than
        // null.
        orderListParam.setOrderStatus(sourceType);
        orderListParam.setOrderChannel(orderChannel);
        orderListParam.setStoreIds(storeIds);
        orderListParam.setKeyWord("");
        // This fragment is passed three times, once for each listener interface it implements.
        orderListAdapter = new MiningOrderListAdapter(SuningApplication.getInstance(), orderList, layoutInflater, this, this, this, sourceType);
        orderListView.getRefreshableView().setAdapter(orderListAdapter);

    }


    public OrderListPresenter createOrderListPresenter() {
        // Binds the presenter to this fragment as its MiningSalesListView, so the presenter's
        // results arrive in the callbacks below.
        return new OrderListPresenter(this);
    }

    /**
     * 加载列表
     */
    private void loadOrderList() {
        // Re-enables pull-down, since the empty, fail and no-network views set the mode to
        // DISABLED.
        orderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // A later page blocks the scroll from asking again until its answer; a first-page load
        // (pull-down, filter) frees it, also after an answer that made no view call.
        loadingNextPage = StringUtil.parseIntByString(orderListParam.getPage()) > 1;
        // With no network no answer will arrive, so the paging flag is cleared here and no request
        // is sent.
        if (!isNetworkAvailable()) {
            loadingNextPage = false;
            showNoNetwork();
            return;
        }
        ((OrderListPresenter)presenter).queryOrderList(orderListParam);
    }

    /**
     * 无网络状况
     */
    private void showNoNetwork() {
        // Message, image and retry are set only when the empty view was hidden. If it is already
        // showing, for example after a load failure, its current message stays.
        orderListView.setVisibility(View.GONE);
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
            emptyView.setMessage(getString(R.string.mining_sales_search_orderlist_no_network));
            emptyView.setImage(R.drawable.shopping_cart_network_loadfail);
            emptyView.showRetry();
        }
    }

    /**
     * 加载失败
     */
    private void showLoadFail() {
        // Unlike showNoNetwork, the message, image and retry button are set even when the empty
        // view is already visible.
        orderListView.setVisibility(View.GONE);
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (emptyView != null) {
            emptyView.setMessage(getString(R.string.act_cart1_load_fail));
            emptyView.setImage(R.mipmap.mining_sales_empty_view);
            emptyView.showRetry();
        }
    }
    /**
     * Only a first-page result can switch to the empty view. An empty later page leaves the rows
     * already loaded on screen.
     */
    private void showEmptyOrders() {
        if (getActivity() == null) {
            return;
        }
        if (StringUtil.parseIntByString(orderListParam.getPage()) != 1) {
            return;
        }
        orderListView.setVisibility(View.GONE);
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (emptyView != null) {
            // The retry button is hidden because an empty result is not an error.
            emptyView.hideRetry();
            emptyView.setMessage(getString(R.string.mining_sales_search_orderlist_empty_view));
            emptyView.setImage(R.drawable.psc_bg_cart1_empty);
        }
    }

    private void hideEmptyView() {
        if (getActivity() == null) {
            return;
        }
        // Only hides the view; the list itself is made visible by showListItem.
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the order status code to a pay type: "30" gives "2", "32" gives "3", and anything else,
     * null included, gives "1".
     */
    private void updatePayType(String orderStatus) {
        if ("30".equals(orderStatus)) {
            payType = "2";
        } else if ("32".equals(orderStatus)) {
            payType = "3";
        } else {
            payType = "1";
        }
    }

    /**
     * 去支付
     */
    public void onPayOrder(OrderListBean orderListBean) {
        // Pays one order: the shared payment fields are overwritten with this order's values, and
        // its own cart4Type and status-based payType are used rather than the fixed values of
        // combined checkout. A null order does nothing beyond the click statistic.
        StatisticsReporter.trackClick(StatisticsIds.ORDER_LIST_PAY);
        // 支付
        if (orderListBean != null) {
            orderId = orderListBean.getOrderNo();
            b2cOrderNo = orderListBean.getB2cOrderNo();
            totalPay = orderListBean.getTotalPay();
            cart4Type = orderListBean.getCart4Type();
            updatePayType(orderListBean.getOrderStatusCode());
            hasUnifiedSign = false;
            ((OrderListPresenter) presenter).cancelOrder(orderId, payType);
        }
    }

    /**
     * 查看物流
     */
    public void onLogisticsClick(OrderListBean orderListBean) {
        if (orderListBean != null) {
            // Passes one LogisticGoodsBean per shipped item, built by buildLogisticGoods.
            new AppNavigator(getActivity()).openOrderFollow(buildLogisticGoods(orderListBean));
        }
    }

    /**
     * Skips items whose target type is "2" and keeps only each item's first image. For example,
     * three items with one of type "2" give two beans. A null order or empty item list gives an
     * empty list.
     */
    private ArrayList<LogisticGoodsBean> buildLogisticGoods(OrderListBean orderListBean) {
        ArrayList<LogisticGoodsBean> goods = new ArrayList<>();
        if (orderListBean != null && GeneralUtils.isNotNullOrZeroSize(orderListBean.getOrderItemList())) {
            for (OrderItemListBean child : orderListBean.getOrderItemList()) {
                if ("2".equals(child.getOrderItemTargetType())) continue;
                LogisticGoodsBean good = new LogisticGoodsBean();
                good.setOrderItemNo(child.getOrderItemNo());
                if (GeneralUtils.isNotNullOrZeroSize(child.getImageUrlList())) {
                    good.setImageUrlList(child.getImageUrlList().get(0));
                }
                goods.add(good);
            }
        }
        return goods;
    }

    /**
     * 取消订单
     */
    public void onCancelOrder(final OrderListBean orderListBean) {
        // orderListBean must not be null here, because its order number is read without a check.
        StatisticsReporter.trackClick(StatisticsIds.ORDER_LIST_CANCEL);
        showCancelDialog(orderListBean.getOrderNo());
    }

    public void onRemindOrder(OrderListBean orderListBean) {
        StatisticsReporter.trackClick(StatisticsIds.ORDER_LIST_REMIND);
        if (orderListBean != null) {
            // Opens the remind-shipment screen for the order number through openUrl.
            openUrl(orderListBean.getOrderNo());
        }
    }

    public void onConfirmReceipt(OrderListBean orderListBean) {
        StatisticsReporter.trackClick(StatisticsIds.ORDER_LIST_CONFIRM_RECEIPT);
        // Requires a non-null order; the order number is read directly.
        new AppNavigator(getActivity()).openOrder2AddCodes(orderListBean.getOrderNo());
    }

    /**
     * 订单追踪
     */
    public void onTrackOrder(OrderListBean orderListBean) {
        if (orderListBean != null) {
            StatisticsReporter.trackClick(StatisticsIds.ORDER_LIST_TRACK);
            // Uses the first item's number when there is one; otherwise the track screen gets null
            // for the item.
            String itemNo = null;
            if (GeneralUtils.isNotNullOrZeroSize(orderListBean.getOrderItemList())) {
                OrderItemListBean orderItem = orderListBean.getOrderItemList().get(0);
                if (orderItem != null) {
                    itemNo = orderItem.getOrderItemNo();
                }
            }
            openOrderTrack(orderListBean.getOrderNo(), orderListBean.getB2cOrderNo(), itemNo);
        }
    }

    public void onOpenDetail(OrderListBean orderListBean) {
        // Opens the web page built by openLogisticsUrl rather than a native screen.
        openLogisticsUrl(orderListBean);
    }

    /**
     * Joins with commas and no spaces. For example, ["a","b","c"] gives "a,b,c", and a null or
     * empty list gives "".
     */
    private String joinOrderItemIds(List<String> ids) {
        StringBuffer joinStr = new StringBuffer();
        if (GeneralUtils.isNotNullOrZeroSize(ids)) {
            int index = 0;
            for (String id : ids) {
                if (index > 0) joinStr.append(",");
                index++;
                joinStr.append(id);
            }
        }
        return joinStr.toString();
    }

    private void openLogisticsUrl(OrderListBean orderListBean) {
        // Builds AppConfig.BASE_URL plus UrlConstants.LOGISTICS_URL, followed by b2bItemNo=<joined
        // modify-item ids>&storeCode=<store code>. For example, ids x and y with store S end in
        // "b2bItemNo=x,y&storeCode=S".
        StringBuffer buffer = new StringBuffer();
        buffer.append(AppConfig.BASE_URL + UrlConstants.LOGISTICS_URL);
        buffer.append("b2bItemNo=").append(joinOrderItemIds(orderListBean.getModifyOrderItemIdList())).append("&");
        buffer.append("storeCode=").append(orderListBean.getStoreCode());
        new AppNavigator(getActivity()).openWebView(buffer.toString());
    }

    /**
     * 查看样稿
     */
    public void onAuditClick(OrderListBean orderListBean, String buttonStr) {
        if (orderListBean != null) {
            // The button label only chooses which click statistic is sent; both labels open the
            // same audit screen with the same arguments.
            if ("审核记录".equals(buttonStr)) {
                StatisticsReporter.trackClick(StatisticsIds.ORDER_LIST_AUDIT_RECORD);
            } else {
                StatisticsReporter.trackClick(StatisticsIds.ORDER_LIST_PROTOTYPE);
            }
            new AppNavigator(getActivity()).openOrderAuditTrail(orderListBean.getSoaNo(), orderListBean.getOrderNo(), orderListBean.getPrototypeAuditStatus(), orderListBean.getSelfPickup());
        }
    }

    public void onReviewOrder(OrderListBean orderListBean) {
        if (orderListBean != null) {
            // Opens the detail screen like an item click, but passes the order's getOmsOrderNo
            // value as the third argument.
            openOrderDetail(orderListBean.getOrderNo(), orderListBean.getB2cOrderNo(), orderListBean.getOmsOrderNo());
        }
    }

    /**
     * 取消订单
     */
    public void showCancelDialog(final String orderNo) {

        // A second tap while the dialog is showing is ignored, so only one cancel request can be
        // prepared at a time.
        if (cancelOrderDialog != null && cancelOrderDialog.isShowing()) {
            return;
        }

        String confirm = getString(R.string.confirm);
        String cancel = getString(R.string.setting_cancel);

        // Inflated without a parent because the dialog builder receives the view through setView.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.item_miningorder_list_cancleorder_dialog, null);
        cancelOrderEdit = (EditText) layout.findViewById(R.id.order_cancle_order_ev);

        cancelOrderDialog = new CommonDialogBuilder(getActivity()).build().setView(layout).
                setNegativeButton(cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        cancelOrderDialog.setPositiveButton(confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever is typed is sent as the reason; an empty field sends "". The request
                // goes to the presenter's initPayment with the captured order number.
                String reason = cancelOrderEdit.getText().toString();
                if(reason!=null&&reason.length() >0){
                    ((OrderListPresenter) presenter).initPayment(orderNo,reason);
                }else {
                    ((OrderListPresenter) presenter).initPayment(orderNo,"");
                }
            }
        });
        // Not cancelable, so the dialog closes only through its buttons.
        cancelOrderDialog.setCancelable(false);
        cancelOrderDialog.show();
    }

    /**
     * 订单列表item点击
     */
    @Override
    public void onItemClick(String orderNo, String b2corderId, String orderItemNo,String oriOrderNo,String pageFrom) {
        // Both the order number and the second number must be present; otherwise the tap is
        // ignored without a statistic.
        if (orderNo != null && b2corderId != null) {
            StatisticsReporter.trackClick(StatisticsIds.ORDER_LIST_ITEM);
            openOrderDetail(orderNo, b2corderId, orderItemNo);
        }
    }

    private void openUrl(String orderNo) {
        new AppNavigator(getActivity()).toRemindShipment(orderNo);
    }

    private void openOrderDetail(String orderNo, String b2corderId, String orderItemNo) {
        // Shared by item clicks and onReviewOrder; the third argument differs between the two
        // callers.
        new AppNavigator(getActivity()).openSalesDetails(orderNo, b2corderId,orderItemNo);
    }

    private void openOrderTrack(String orderNo, String b2cOrderId, String orderItemNo) {
        AppNavigator navigator = new AppNavigator(getActivity());
        navigator.toOrderTrack(orderNo, b2cOrderId, orderItemNo);
    }

    @Override
    public void showListItem(MiningSalesListBean.DataBean resultData) {
        // A reply arrived, so the next-page guard is released before anything else.
        loadingNextPage = false;
        hideEmptyView();
        orderListView.setVisibility(View.VISIBLE);
        // Stored for the scroll listener's end-of-list check.
        totalPageCount = StringUtil.parseIntByString(resultData.getTotalPageCount());
        // Page 1 replaces the rows, and later pages append to them. A reload also disables the
        // settle button for sourceType "1", because the checks made on the old rows are gone.
        if (StringUtil.parseIntByString(orderListParam.getPage()) == 1) {
            orderList.clear();
            if (sourceType != null && "1".equals(sourceType)) {
                settleButton.setEnabled(false);
            }
        }
        // getDataList() must not return null, since addAll rejects a null collection.
        orderList.addAll(resultData.getDataList());
        if (sourceType != null && "1".equals(sourceType)) {
            // The layout is shown only for sourceType "1", userType "0" and more than one loaded
            // order. For example, 2 orders show it and 1 order hides it.
            if (userType != null && userType.equals("0")) {
                if (orderList != null && orderList.size() > 1) {
                    orderListLayout.setVisibility(View.VISIBLE);
                } else {
                    orderListLayout.setVisibility(View.GONE);
                }
            }
        }
        if(orderListAdapter!=null) {
            orderListAdapter.notifyDataSetChanged();
        }
        if(orderListView!=null) {
            orderListView.onRefreshComplete();
        }
    }

    @Override
    public void showLoadError(String result) {
        // Picks the payment channel from the mode chosen in the dialog: "05" goes to Alipay, "07"
        // restarts the unified-sign flow with the stored results and request code 19, and other
        // modes go to the cashier SDK. Nothing happens if no mode has been chosen.
        if (selectedPayModel != null) {
            if ("05".equals(selectedPayModel.getPayMode())) {
                payWithAlipay(result);
            } else if ("05".equals(selectedPayModel.getPayMode())) {
                payWithSdk(result);
            } else if ("07".equals(selectedPayModel.getPayMode())) {
                // 启动统一签约
                showSignResults(unifiedSignResults, 19);
            } else { // 其他支付方式，使用sdk
                payWithSdk(result);
            }
        }
    }

    private void payWithSdk(String result) {
        // A new CashierPayer is made per payment, and its result reaches payResultListener using
        // the shared orderId, b2cOrderNo and cart4Type.
        CashierPayer cashierPayer = new CashierPayer(getActivity());
        cashierPayer.pay2(result, getActivity(), orderId);
        cashierPayer.setResultListener(payResultListener);
    }

    /**
     * 支付宝支付
     * @param payInfo
     */
    public void payWithAlipay(final String payInfo) {
        // PayTask.payV2 blocks until the payment flow ends, so it runs on its own thread. Its
        // result map is handed back through payHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                // what = 1 is the only case payHandler acts on.
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }



    /**
     * On success, opens the submit-success screen with the shared order fields and "订单列表" as the
     * source, but only while attached. On error, logs both strings and shows a toast. Abort does
     * nothing.
     */
    private CashierPayer.PayResultListener payResultListener =new CashierPayer.PayResultListener() {
        @Override
        public boolean onPaySuccess(CashierPayer cashierPayer) {
            if (getActivity() != null) {
                AppNavigator navigator = new AppNavigator(getActivity());
                navigator.openOrderSubmitSuccess(orderId, b2cOrderNo, "订单列表", cart4Type);
            }
            return false;
        }

        @Override
        public void onPayError(CashierPayer cashierPayer, String s, String s1) {
            SuningLog.e("errorCode",""+s);
            SuningLog.e("errorMessage",""+s1);
            ToastUtil.showMessage(getActivity(), "订单支付失败");

        }

        @Override
        public void onPayAbort(CashierPayer cashierPayer) {

        }
    };

    /**
     * Created in a field initializer with no Looper argument, so it is bound to the Looper of the
     * thread that constructs the fragment. handleMessage, including navigation and reloads, runs
     * there, not on the payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Wraps the result map from payV2 and reads its status and result text.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    SuningLog.e("resultInfo",""+resultInfo);
                    SuningLog.e("resultStatus",""+resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        AppNavigator navigator = new AppNavigator(getActivity());
                        navigator.openOrderSubmitSuccess(orderId, b2cOrderNo, "订单列表", cart4Type);
                    } else {
                        // Statuses "6001" and "5000" do nothing. "8000" and "6004" show a toast
                        // and reload the list from page 1. Any other non-success status only shows
                        // the toast.
                        if (TextUtils.equals(resultStatus, "6001")) {
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showMessage(getActivity(), "订单支付失败");
                            //支付失败 刷新列表
                            pageNo = "1";
                            orderListParam.setPage(pageNo);
                            loadOrderList();
                        } else if (TextUtils.equals(resultStatus, "6004")) {
                            ToastUtil.showMessage(getActivity(), "订单支付失败");
                            //支付失败 刷新列表
                            pageNo = "1";
                            orderListParam.setPage(pageNo);
                            loadOrderList();
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                        } else {
                            ToastUtil.showMessage(getActivity(), "订单支付失败");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // 确认支付请求失败
    @Override
    public void showStatus(String type, String message) {
        // Shows the type and message through ErrorMessages, with pay_order_fail as the fallback
        // text.
        ErrorMessages.showErrorToastWithMsg(type, message, getString(R.string.pay_order_fail));
    }

    @Override
    public void showNotice(String result) {
        // Hands the result string straight to the cashier SDK, the same as showWarning.
        payWithSdk(result);
    }

    @Override
    public void showSubmitResult(String type, String message) {
        ErrorMessages.showErrorToastWithMsg(type, message, getString(R.string.pay_order_fail));
    }

    @Override
    public void showWarning(String result) {
        payWithSdk(result);
    }

    @Override
    public void showTip(String message) {

    }

    @Override
    public void showPaySuccess() {
        // Opens the submit-success screen with the fields set by the last payment start, so they
        // must not be changed between request and reply.
        AppNavigator navigator = new AppNavigator(getActivity());
        navigator.openOrderSubmitSuccess(orderId, b2cOrderNo, "订单列表", cart4Type);
    }

    @Override
    public void showCartResult(String type, String message) {
        ErrorMessages.showErrorToastWithMsg(type, message, getString(R.string.review_order_fail));
    }

    // 取消订单成功
    @Override
    public void hideLoading() {
        // Shows the cancel-success text from resources and reloads from page 1. getActivity() is
        // dereferenced, so this requires the fragment to be attached.
        showToast(getActivity().getString(R.string.mining_sales_order_cancel_success));
        pageNo = "1";
        orderListParam.setPage(pageNo);
        loadOrderList();
    }

    @Override
    public void showDeleteResult(String type, String message) {
        ErrorMessages.showErrorToastWithMsg(type, message, getString(R.string.mining_sales_order_cancel_fail));
    }

    @Override
    public void showPayInfo(PSCCart2PayModelDTO result) {

    }

    @Override
    public void showAddResult(String type, String message) {
        ErrorMessages.showErrorToastWithMsg(type, message, getString(R.string.pay_order_payway_fail));
    }

    @Override
    public void showPayModels(List<PSCCart2PayModels> models) {
        // 查询支持的支付方式
        savePayModels(models);
        if (hasUnifiedSignPay()) {
            startUnifiedSign(unifiedSign, 18);
        } else {
            showPayWayDialog();
        }
    }

    private void savePayModels(List<PSCCart2PayModels> payModels) {
        // A null or empty list keeps the previous payModels. Otherwise the list reference itself
        // is stored and later edited in place. If several models carry select flag "1", the last
        // one wins, for example "03" after "01".
        if (GeneralUtils.isNotNullOrZeroSize(payModels)) {
            this.payModels = payModels;
            for (int i = 0; i < this.payModels.size(); i++) {
                PSCCart2PayModels model = this.payModels.get(i);
                if (model != null) {
                    if ("1".equals(model.getSelectFlag())) {
                        selectedPayWayCode = model.getPayMode();
                    }
                    // hasUnifiedSign is only ever set true here; clearing it is left to the
                    // payment starters.
                    if ("07".equals(model.getPayMode())) {
                        hasUnifiedSign = true;
                        unifiedSign = model.getUnifiedSign();
                    }
                }
            }
        }
    }

    // 统一签约
    private boolean hasUnifiedSignPay() {
        return hasUnifiedSign;
    }

    // 获取支付方式失败
    @Override
    public void showUpdateResult(String type, String message) {
        ErrorMessages.showErrorToastWithMsg(type, message, getString(R.string.pay_order_payway_fail));
    }

    @Override
    public void showResendResult(OrderAddTOCarIndo.ReSendOrderResultVO resultVO) {
        // A new ImageLoader is made per call. The failure dialog appears only when the result flag
        // is "1" and there are failed products; otherwise the cart opens directly.
        imageLoader = new ImageLoader(getActivity());
        if (resultVO != null && "1".equals(resultVO.getResultFlag()) && GeneralUtils.isNotNullOrZeroSize(resultVO.getCmmdtyList())) {
            final ProductFailureDialog dialog = new ProductFailureDialog(getActivity(), imageLoader);
            dialog.setGroups(resultVO.getCmmdtyList());
            dialog.show();
            // Close cancels the dialog; the go-back action is left empty.
            dialog.setListener(new ProductFailureDialog.ProductActionListener(){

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

    // 再次加车失败
    @Override
    public void showConfirmResult(String type, String message) {
        ErrorMessages.showErrorToastWithMsg(type, message, getString(R.string.order_add_car_fail));
    }

    private CashierPayer.BalanceCallback instalmentCallback = new CashierPayer.BalanceCallback() {
        @Override
        public void onUsableBalance(PayModeStamp payModeStamp, String interceptCode) {
            // Opens the instalment screen with request code 100, carrying the shared payment
            // fields. The amount is totalPay formatted to two decimals, for example "30.5" to
            // "30.50".
            Intent intent = new Intent(getActivity(), PSCPayModeInstalmentInfoActivity.class);
            intent.putExtra("PayModeStamp", payModeStamp);
            intent.putExtra("queryBizNo", interceptCode);
            intent.putExtra("totalAmountNum", GeneralUtils.formatDoubleReservedTwo(totalPay));
            intent.putExtra("order_id", orderId);
            intent.putExtra("b2cOrderNo",b2cOrderNo);
            intent.putExtra("selectedPayWayCode", selectedPayWayCode);
            intent.putExtra("source_from", "订单列表");
            intent.putExtra("paytype", payType);
            intent.putExtra("cart4Type",cart4Type);
            startActivityForResult(intent, 100);
        }

        @Override
        public void onQueryError(String s) {
            // Shows the query's own message, or the unsupported-payment string when it is null or
            // empty.
            ToastUtil.showMessage(GeneralUtils.isNullOrZeroLenght(s) ? getString(R.string.leye_paymeng_unsupport) : s);
        }
    };

    private void startUnifiedSign(String unifiedSignStr, int requestCode) {
        // Request code 19 wires the balance callback that leads to instalments, and 18 wires the
        // pay-mode query callback; any other code wires neither. The callback is set after
        // queryPayModes is called.
        CashierPayer cashierPayer = new CashierPayer(getActivity());
        cashierPayer.queryPayModes(unifiedSignStr);
        if (19 == requestCode) {
            cashierPayer.setBalanceCallback(instalmentCallback);
        }
        if (18 == requestCode) {
            cashierPayer.setQueryCallback(payModeCallback);
        }
    }

    private CashierPayer.PayModeCallback payModeCallback = new CashierPayer.PayModeCallback() {
        // Each outcome adjusts the "07" entry in payModels and then opens the pay-way dialog.
        // Failed marks it supported ("1") with the message as balance, unusable marks it
        // unsupported ("0") with the message as tips, and the other two remove it.
        @Override
        public void onModeFailed(String s) {
            updateUnifiedSignSupport("1", s);
            showPayWayDialog();
        }

        @Override
        public void onModeUnusable(String s) {
            updateUnifiedSignSupport("0", s);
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

    private void updateUnifiedSignSupport(String supportFlag, String message) {
        // Edits every "07" entry. With supportFlag "1" the message goes into balance and tips are
        // cleared; otherwise the message goes into tips and balance is cleared.
        if (GeneralUtils.isNullOrZeroSize(payModels)) {
            return;
        }
        for (int i = 0; i < payModels.size(); i++) {
            PSCCart2PayModels model = payModels.get(i);
            if (model != null && "07".equals(model.getPayMode())) {
                model.setSupportFlag(supportFlag);
                if ("1".equals(supportFlag)) {
                    model.setBalance(message);
                    model.setTips("");
                } else {
                    model.setBalance("");
                    model.setTips(message);
                }
            }
        }
    }

    private void removeUnifiedSignModel() {
        // Removes only the first "07" entry and returns at once, so the index loop never continues
        // over the shifted list.
        if (GeneralUtils.isNullOrZeroSize(payModels)) {
            return;
        }
        for (int i = 0; i < payModels.size(); i++) {
            PSCCart2PayModels model = payModels.get(i);
            if (model != null && "07".equals(model.getPayMode())) {
                payModels.remove(model);
                return;
            }
        }
    }

    @Override
    public void showSignResults(List<UnifiedSignResultVO> unifiedSignResultVOs, int requestCode) {
        // Stores the list, which showLoadError reuses, and starts the sign flow with the first
        // "07" entry's sign string. Without such an entry nothing starts.
        unifiedSignResults = unifiedSignResultVOs;
        if (GeneralUtils.isNotNullOrZeroSize(unifiedSignResults)) {
            for (int i = 0; i < unifiedSignResults.size(); i++) {
                UnifiedSignResultVO unifiedSignResult = unifiedSignResults.get(i);
                if (unifiedSignResult != null && "07".equals(unifiedSignResult.getPayMode())) {
                    startUnifiedSign(unifiedSignResult.getUnifiedSign(), requestCode);
                    return;
                }
            }
        }
    }

    @Override
    public void showEmptyView() {
        //筛选支付方式
        if (GeneralUtils.isNotNullOrZeroSize(payModeCodes) && GeneralUtils.isNotNullOrZeroSize(payModels)) {
            for (int i = 0; i < payModeCodes.size(); i++) {
                for (int j = 0; j < payModels.size(); j++) {
                    String payMode = payModeCodes.get(i);
                    PSCCart2PayModels model = payModels.get(j);
                    if (payMode != null && model != null && payMode.equals(model.getPayMode())) {
                        payModels.remove(model);
                        break;
                    }
                }
            }
        }

        showPayWayDialog();
    }


    private void showPayWayDialog() {
        // A new dialog is built each time, and the field keeps only the latest, which is the one
        // dismissPayWayDialog cancels.
        if (getActivity() != null) {
            payWayDialog = new PSCPayWayDialog(getActivity(), this);
            payWayDialog.setPayModels(payModels);
            payWayDialog.show();
        }
    }

    @Override
    public void showLoading() {
        // Ends a load with the load-fail view: paging is released, the refresh spinner stops, and
        // for sourceType "1" the extra layout is hidden.
        if (sourceType != null && "1".equals(sourceType)) {
            orderListLayout.setVisibility(View.GONE);
        }
        loadingNextPage = false;
        showLoadFail();
        if(orderListView!=null) {
            orderListView.onRefreshComplete();
        }
    }

    @Override
    public void showNetworkError() {
        // Ends a load with the empty-orders view, which applies only on page 1, while also
        // releasing paging and stopping the refresh spinner.
        if (sourceType != null && "1".equals(sourceType)) {
            orderListLayout.setVisibility(View.GONE);
        }
        loadingNextPage = false;
        showEmptyOrders();
        if(orderListView!=null) {
            orderListView.onRefreshComplete();
        }
    }

    @Override
    public void onPayModelSelected(PSCCart2PayModels models) {
        // models must not be null. Choosing "07" starts unified sign with request code 19; any
        // other mode asks the presenter to start payment with the shared orderId and payType.
        selectedPayModel = models;
        selectedPayWayCode = models.getPayMode();
        dismissPayWayDialog();
        if ("07".equals(selectedPayWayCode)) {
            startUnifiedSign(unifiedSign, 19);
        } else {
            ((OrderListPresenter) presenter).startPayment(orderId, selectedPayWayCode, getActivity(), payType);
        }
    }

    @Override
    public void dismissPayWayDialog() {
        // Cancels only the dialog most recently built by showPayWayDialog.
        if (payWayDialog != null) {
            payWayDialog.cancel();
        }
    }

    @Override
    public void onRefresh() {
        // Enables the settle button when at least one loaded order is checked and disables it
        // otherwise. This is the counterpart of the disabling done in initViews and showListItem.
        boolean hasChecked = false;
        if (orderList != null) {
            for (OrderListBean order : orderList) {
                if (order.isPayChecked) {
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
    public void onTagClick(OrderShowBtnTag btnTag, OrderListBean orderListBean) {
        // Dispatches an order button by its code. Codes "1", "10" and "11" all start single-order
        // payment, and only "6" uses the button name. A null tag, an empty code or an unknown code
        // does nothing.
        if (btnTag != null) {
            String tagCode = btnTag.getButtonCode();
            String tagName= btnTag.getButtonName();
            if (!TextUtils.isEmpty(tagCode)) {
                switch (tagCode) {
                    case "1": // 去支付
                        onPayOrder(orderListBean);
                        break;
                    case "2": // 取消订单
                        onCancelOrder(orderListBean);
                        break;
                    case "3":
                        onConfirmReceipt(orderListBean);
                        break;
                    case "4":
                        onRemindOrder(orderListBean);
                        break;
                    case "5": // 物流
                        onLogisticsClick(orderListBean);
                        break;
                    case "6": // 样稿
                        onAuditClick(orderListBean, tagName);
                        break;
                    case "7":
                        onOpenDetail(orderListBean);
                        break;
                    case "8":
                        onTrackOrder(orderListBean);
                        break;
                    case "9":
                        onReviewOrder(orderListBean);
                        break;
                    case "10":
                        onPayOrder(orderListBean);
                        break;
                    case "11":
                        onPayOrder(orderListBean);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
