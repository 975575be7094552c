/*
 * Shows one tab of a paged order list and runs the actions offered on each order, including paying
 * for several checked orders at once. The current filter, keyword and page live in the single
 * queryParam object; loadOrders sends it to MiningSalesPresenter2, which answers through
 * showMiningSalesItem, showEmptyList or showListError. A page-1 result replaces the shared
 * orderList and later pages append to it. For payment, the order numbers, total, payType and
 * cart4Type fields are filled first, then loadPayWay is called, and showPayModels leads to the
 * pay-way dialog, whose choice onPayWaySelected routes. Those same fields are read again by every
 * later payment callback, so they must stay unchanged until the flow ends.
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

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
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
import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean.DataBean.OrderListBean;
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
import com.mivaro.mobile.lsy.order.event.GetOrderFilterEvent;
import com.mivaro.mobile.lsy.order.event.RefreshOrderListEvent;
import com.mivaro.mobile.lsy.order.presenter.MiningSalesPresenter2;
import com.mivaro.mobile.lsy.order.util.DialogUtil;
import com.mivaro.mobile.lsy.order.util.ParseUtil;
import com.mivaro.mobile.lsy.order.util.PayResult2;
import com.mivaro.mobile.lsy.order.util.TextInputFilter;
import com.mivaro.mobile.lsy.order.view.OrderListCallback;
import com.mivaro.mobile.lsy.order.view.PayWayDialog;
import com.mivaro.mobile.lsy.order.view.ProductFailureDialog;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.util.ClickGuard;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the adapter, tag-view, pay-way-dialog and presenter callback interfaces, so every
 * user action and every server answer comes back to this one object and shares its fields;
 * initAdapter passes this for three of those roles.
 */
public class MiningOrderListFragment extends BaseFragment implements OrderActionListener, RefreshListener,
    OrderBottomTagView.OnTagClickListener, PSCPayWayDialog.PayWayListener, OrderListCallback {

    /**
     * Built on the same orderList reference, so any change to orderList must be followed by
     * notifyDataSetChanged for the rows to match.
     */
    private MiningOrderListAdapter orderListAdapter;
    /**
     * Holds every page loaded so far and is cleared only when a page-1 result arrives; each item's
     * isPayChecked flag is read by onSettleClick, collectSelectedOrders and refresh.
     */
    private List<MiningSalesListBean.DataBean.OrderListBean> orderList = new ArrayList<MiningSalesListBean.DataBean
        .OrderListBean>();
    private String defaultFlag = "1";
    /**
     * Read from the account service in initAdapter; the bottom settle bar can only become visible
     * when this is "0" and orderType is "1".
     */
    private String queryFlag;
    private CustomsEmptyView emptyView;
    private LayoutInflater layoutInflater;
    private RelativeLayout adPlaying;
    private TextView goSearchText;
    private ImageView clearKeywordView;
    private PullToRefreshListView orderListView;
    /**
     * Set from each successful response; the scroll listener stops advancing once queryParam's
     * page equals this value.
     */
    private int totalPages;
    /**
     * Also sent as the order status filter in initAdapter; the value "1" turns on the checkout bar
     * and the disabled-until-checked settle button.
     */
    private String orderType;//订单类型
    private String collectSelectedOrders = "0";

    /**
     * The checkout bar that holds settleButton; it is shown or hidden only for orderType "1".
     */
    private View bottomLayout;
    private TextView settleButton;

    /**
     * Kept so that showCancelDialog does not open a second dialog while one is still showing.
     */
    private CustomAlertDialog cancelDialog;
    private EditText cancelEditText;

    // 订单列表参数类
    private MiningSalesOrderListParam queryParam = new MiningSalesOrderListParam();

    private String orderNos;//选中的订单号，逗号分隔
    private String b2cOrderNos;//选中的B2C订单号，逗号分隔
    /**
     * Filled either as the formatted sum from collectSelectedOrders or as the bean's raw value
     * from onContinuePay, then passed on to the payment screens.
     */
    private String totalPay;// 付款总金额
    /**
     * Reset to "1" for multi-order checkout; onContinuePay derives it from the order status, where
     * "30" gives "2", "32" gives "3" and anything else gives "1".
     */
    private String payType = "1";// 付款类型
    private String storeIds;//门店编码
    private String keyword = "";//输入内容
    /**
     * Starts as the channelCode given to newInstance and is replaced by each filter event.
     */
    private String orderChannel;//筛选条件中的订单渠道
    /**
     * Used only by initAdapter to seed the first query's channel; filter events change
     * orderChannel and queryParam but not this field.
     */
    private String channelCode;//订单渠道编码
    /**
     * requestPay resets it to "01", while onContinuePay takes it from the order; it travels to the
     * cart, route and payment-selection screens.
     */
    private String cart4Type = "01";//购物车类型
    /**
     * First taken from the model whose selectFlag is "1" in savePayModels, then overwritten by the
     * mode the user picks.
     */
    private String payWayCode = "01";// 支付方式code
    /**
     * Cleared before every loadPayWay call and set by savePayModels when the returned list
     * contains a "07" mode, so it only reflects the latest query.
     */
    private boolean hasUnifiedSign = false;//是否返回统一签的支付方式
    /**
     * Reset to "1" and copied into queryParam before each full reload; the scroll listener
     * advances queryParam's page directly, so queryParam.getPage is what every page check reads.
     */
    private String pageNumber = "1";//分页页码信息
    /**
     * Cached after the first inflate so onCreateView can return the same tree, with its list and
     * state, when the view is recreated.
     */
    private View rootView;
    /**
     * The current chooser; onClose cancels it after a choice, and showPayWayDialog replaces it
     * each time.
     */
    private PSCPayWayDialog payWayDialog;//支付方式弹窗
    /**
     * Replaced by the presenter's list in savePayModels, then edited in place by
     * updateSignSupport, clearUnifiedSignPay and goBackT before the chooser displays it.
     */
    private List<PSCCart2PayModels> payModelList = new ArrayList<>();//支付方式信息
    /**
     * For each entry, goBackT removes the first pay model with that mode before showing the
     * chooser.
     */
    private List<String> excludedPayModes = new ArrayList<>();//需要去除的支付方式
    /**
     * Replaced on each showSignResults call; showInitPayInfo feeds it back in when the selected
     * mode is "07".
     */
    private List<UnifiedSignResultVO> unifiedSignResults = new ArrayList<>();// 统一签列表
    /**
     * Set in onPayWaySelected; showInitPayInfo does nothing while this is still null.
     */
    private PSCCart2PayModels selectedPayModels;//选中的支付方式
    /**
     * Taken from the "07" model in savePayModels and passed to queryUnifiedSign by
     * showPayDialogWithType.
     */
    private String unifiedSign;// 统一签编号

    /**
     * Returns a MiningSalesPresenter2, which every cast of presenter in this class depends on.
     */
    @Override
    public BasePresenter2 createPresenter() {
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
     * Sets the fields directly on the new instance; initAdapter later copies them into queryParam.
     * A null or empty keyword is stored as "", so the first query never carries a null keyword,
     * and channelCode seeds both the fixed channel and the filterable orderChannel.
     */
    public static MiningOrderListFragment newInstance(String storesIds, String orderType, String channelCode, String keyword) {

        MiningOrderListFragment fragment = new MiningOrderListFragment();
        fragment.orderType = orderType;
        fragment.storeIds = storesIds;
        fragment.channelCode = channelCode;
        fragment.orderChannel = channelCode;
        if (TextUtils.isEmpty(keyword)) {
            fragment.keyword = "";
        } else {
            fragment.keyword = keyword;
        }
        return fragment;
    }

    /**
     * Replaces store, channel, date range, creator, delivery mode, repayment status and keyword
     * from the filter screen, then reloads from page 1. The order status set in initAdapter is
     * kept, so each tab keeps its own status while sharing the filter.
     */
    public void onSuningEvent(GetOrderFilterEvent e) {
        storeIds = e.getStoreIds();
        orderChannel = e.getOrderChannel();
        queryParam.setStoreIds(e.getStoreIds());
        queryParam.setOrderChannel(e.getOrderChannel());
        queryParam.setQueryStartData(e.getQueryStartData());
        queryParam.setQueryEndData(e.getQueryEndData());
        queryParam.setCreator(e.getCreator());
        queryParam.setDeliveryMode(e.getDeliveryMode());
        queryParam.setRepaymentStatus(e.getRepaymentStatus());
        pageNumber = "1";
        queryParam.setPage(pageNumber);
        // An empty keyword from the event is stored as "" so queryParam never receives null.
        if (TextUtils.isEmpty(e.getKeyword())) {
            keyword = "";
        } else {
            keyword = e.getKeyword();
        }
        queryParam.setKeyWord(keyword);
        loadOrders();
    }

    /**
     * 刷新列表数据
     */
    public void onSuningEvent(RefreshOrderListEvent refreshOrderListEvent) {
        // Type 0 reloads only tabs whose orderType is "0", "1" or "8"; types 1 and 2 reload every
        // tab; any other type is ignored.
        if (refreshOrderListEvent.getEventType() == 0) {
            if ("0".equals(orderType) || "1".equals(orderType) || "8".equals(orderType)) {
                pageNumber = "1";
                queryParam.setPage(pageNumber);
                loadOrders();
            }
        } else if (refreshOrderListEvent.getEventType() == 1 || refreshOrderListEvent.getEventType() == 2) {
            pageNumber = "1";
            queryParam.setPage(pageNumber);
            loadOrders();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutInflater = inflater;
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.lsy_order_fragment_mining_sales_list2, container, false);
            initViews();
            initListeners();
            initAdapter();
            loadOrders();
        }
        // A cached rootView may still be attached to the previous container; without detaching it,
        // returning it would fail because a view cannot have two parents.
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
     * Wires pull-down refresh, scroll paging, search, keyword clear, settle and retry; every
     * reload path sets the page back to "1" except scroll paging.
     */
    private void initListeners() {
        orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts at page 1, so showMiningSalesItem clears the list
                // before adding the new results.
                pageNumber = "1";
                queryParam.setPage(pageNumber);
                loadOrders();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

        });

        orderListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when the scroll has come to rest with the adapter's
                // last row visible, which fires once per stop rather than on every scroll frame.
                if (orderListView.getRefreshableView().getLastVisiblePosition() == orderListView
                    .getRefreshableView().getAdapter()
                    .getCount() - 1 && scrollState == SCROLL_STATE_IDLE
                    ) {
                    // 翻页
                    if (ParseUtil.parseInt(queryParam.getPage()) != totalPages) {
                        queryParam.setPage(String.valueOf(ParseUtil.parseInt(queryParam.getPage()) + 1));
                        loadOrders();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Opens the search screen pre-filled with the keyword currently in queryParam.
        adPlaying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                //查询时添加埋点
                StatisticsHelper.clickEventByName(OrderTrackIds.SEARCH_CLICK);
                new OrderNavigator(getActivity()).openSearch(queryParam.getKeyWord());
            }
        });

        // Clears the keyword shown on screen and in queryParam, hides the clear icon and reloads
        // from page 1.
        clearKeywordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                pageNumber = "1";
                clearKeywordView.setVisibility(View.GONE);
                goSearchText.setText("");
                queryParam.setKeyWord("");
                queryParam.setPage(pageNumber);
                loadOrders();
            }
        });

        // Consumes taps on the bar so they do not reach the list underneath it.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // ClickGuard drops rapid repeat taps so one checkout does not query pay ways twice.
        settleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                StatisticsHelper.clickEventByName(OrderTrackIds.SETTLE_CLICK);
                onSettleClick();
            }
        });
        emptyView.setOnRetryListener(new CustomsEmptyView.OnRetryListener() {
            @Override
            public void onRetry() {
                pageNumber = "1";
                queryParam.setPage(pageNumber);
                loadOrders();
            }
        });
    }


    /**
     * Finds the views used by the rest of the class; it needs an attached activity, and without
     * one the fields stay null.
     */
    private void initViews() {
        if (getActivity() == null) {
            return;
        }
        emptyView = (CustomsEmptyView) rootView.findViewById(R.id.empty_view);

        adPlaying = (RelativeLayout) rootView.findViewById(R.id.mining_sales_go_search_layout);
        goSearchText = (TextView) rootView.findViewById(R.id.mining_sales_go_search);
        clearKeywordView = (ImageView) rootView.findViewById(R.id.mining_clear_keyword);

        orderListView = (PullToRefreshListView) rootView.findViewById(R.id.mining_sales_order_list);

        settleButton = (TextView) rootView.findViewById(R.id.tv_cart1_settle_button);
        bottomLayout = rootView.findViewById(R.id.order_list_fg_ll);
        //订单类型为1时，结算按钮初始不可点击
        if (orderType != null && "1".equals(orderType)) {
            settleButton.setEnabled(false);
        }
    }

    /**
     * 提交支付前，校验选中订单的商品数量
     */
    private void onSettleClick() {
        int listItemCount = 0;
        if (orderList != null) {
            for (MiningSalesListBean.DataBean.OrderListBean orderListBean : orderList) {
                if (orderListBean.isPayChecked) {
                    listItemCount = listItemCount + orderListBean.getOrderItemList().size();
                }
            }
        }
        //超过40条的处理
        if (listItemCount > 40) {
            ToastUtil2.show(getActivity(), getString(R.string.lsy_order_pay_order_item_max_payway_fail));
        } else {
            requestPay();
        }
    }


    /**
     * 收集选中订单并查询支付方式
     */
    private void requestPay() {
        // Overwrites the hasUnifiedSign, payType and cart4Type values that an earlier
        // onContinuePay may have left, so the multi-order flow always starts from the same
        // defaults.
        collectSelectedOrders();
        hasUnifiedSign = false;
        payType = "1";
        cart4Type = "01";
        ((MiningSalesPresenter2) presenter).loadPayWay(payType, orderNos);
    }


    /**
     * 收集需要结算的订单数据
     */
    private void collectSelectedOrders() {
        orderNos = "";
        b2cOrderNos = "";
        int orderCount = 0;
        StringBuffer orderNos_buffer = new StringBuffer();
        StringBuffer b2cOrderNos_buffer = new StringBuffer();
        Double total = 0.0;
        if (orderList != null) {
            for (MiningSalesListBean.DataBean.OrderListBean orderBean : orderList) {
                if (orderBean.isPayChecked) {
                    // Adding the comma before every entry except the first leaves no leading or
                    // trailing separator.
                    if (orderCount > 0) {
                        orderNos_buffer.append(",");
                        b2cOrderNos_buffer.append(",");
                    }
                    orderCount++;
                    orderNos_buffer.append(orderBean.getOrderNo());
                    b2cOrderNos_buffer.append(orderBean.getB2cOrderNo());
                    Double orderPrice = 0.0;
                    // If the parse throws NumberFormatException the order adds 0, so one bad price
                    // does not stop checkout.
                    try {
                        orderPrice = ParseUtil.parseDouble(orderBean.getTotalPay());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    total += orderPrice;
                }
            }
        }
        orderNos = orderNos_buffer.toString();
        b2cOrderNos = b2cOrderNos_buffer.toString();
        totalPay = CollectionUtils.formatPrice("" + total);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        queryFlag = getAccountInfoService().getQueryFlag();
        pageNumber = "1";
        queryParam.setPage(pageNumber);
        queryParam.setOrderStatus(orderType);
        queryParam.setOrderChannel(channelCode);
        queryParam.setStoreIds(storeIds);
        queryParam.setKeyWord(keyword);
        orderListAdapter = new MiningOrderListAdapter(getActivity(), orderList, layoutInflater, this, this, this,
            orderType);
        orderListView.getRefreshableView().setAdapter(orderListAdapter);
    }

    /**
     * 创建订单列表Presenter
     */
    public MiningSalesPresenter2 newPresenter() {
        return new MiningSalesPresenter2(this);
    }

    /**
     * 加载订单数据
     */
    private void loadOrders() {
        orderListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 网络异常提示
        if (!isNetworkAvailable3()) {
            showNetworkError();
            return;
        }
        // 加载列表数据
        ((MiningSalesPresenter2) presenter).loadOrderList(queryParam);
    }


    /**
     * 网络异常
     */
    private void showNetworkError() {
        orderListView.setVisibility(View.GONE);
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
            emptyView.setEmptyText(getString(R.string.lsy_order_mining_sales_search_orderlist_no_network));
            emptyView.setEmptyImage(R.drawable.lsy_order_shopping_cart_network_loadfail);
            emptyView.showRetryButton();
        }
    }

    /**
     * Acts only for page 1; an empty later page leaves the rows already loaded on screen. Its text
     * and image are set even when the view is already visible.
     */
    private void showEmptyView() {
        if (getActivity() == null) {
            return;
        }
        if (ParseUtil.parseInt(queryParam.getPage()) == 1) {
            orderListView.setVisibility(View.GONE);
            if (emptyView != null && emptyView.getVisibility() == View.GONE) {
                emptyView.setVisibility(View.VISIBLE);

                orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            if (emptyView != null) {
                emptyView.hideRetryButton();
                emptyView.setEmptyText(getString(R.string.lsy_order_mining_sales_search_orderlist_empty_view));
                emptyView.setEmptyImage(R.drawable.lsy_order_psc_bg_cart1_empty);
            }
        }
    }

    /**
     * 加载失败提示
     */

    private void showLoadError() {
        orderListView.setVisibility(View.GONE);
        if (emptyView != null && emptyView.getVisibility() == View.GONE) {
            emptyView.setVisibility(View.VISIBLE);
            orderListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (emptyView != null) {
            emptyView.setEmptyText(getString(R.string.lsy_order_act_cart1_load_fail));
            emptyView.setEmptyImage(R.mipmap.lsy_order_mining_sales_empty_view);
            emptyView.showRetryButton();
        }
    }

    /**
     * Called by showMiningSalesItem so that a successful load after an error brings the list back.
     */
    private void hideEmptyView() {
        if (getActivity() == null) {
            return;
        }
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 根据订单状态码更新付款类型
     */
    private void updatePayTypeByStatus(String statusCode) {
        if ("30".equals(statusCode)) {
            payType = "2";
        } else if ("32".equals(statusCode)) {
            payType = "3";
        } else {
            payType = "1";
        }
    }

    /**
     * Pays for a single order. The shared pay fields are taken from this bean instead of the
     * checked rows, then the same pay-way query as multi-order checkout runs. A null bean only
     * records the click.
     */
    public void onContinuePay(MiningSalesListBean.DataBean.OrderListBean bean) {
        //为补单功能单独加的埋点
        StatisticsHelper.clickEventByName(OrderTrackIds.CONTINUE_PAY_CLICK);
        if (bean != null) {
            orderNos = bean.getOrderNo();
            b2cOrderNos = bean.getB2cOrderNo();
            totalPay = bean.getTotalPay();
            cart4Type = bean.getCart4Type();
            updatePayTypeByStatus(bean.getOrderStatusCode());
            hasUnifiedSign = false;
            ((MiningSalesPresenter2) presenter).loadPayWay(payType, orderNos);
        }
    }

    /**
     * Passes the goods list built from the order's items to the order tracking screen.
     */
    public void onViewLogistics(MiningSalesListBean.DataBean.OrderListBean bean) {
        if (bean == null) {
            return;
        }
        ArrayList<LogisticGoodsBean> goodsList = buildLogisticGoods(bean);
        new OrderNavigator(getActivity()).openOrderFollow(goodsList);
    }

    /**
     * Skips items whose target type is "2" and keeps only the first image of each item. For
     * example, items of types "1", "2" and "1" produce two entries; a null bean or empty item list
     * gives an empty list.
     */
    private ArrayList<LogisticGoodsBean> buildLogisticGoods(MiningSalesListBean.DataBean.OrderListBean bean) {
        ArrayList<LogisticGoodsBean> goodsList = new ArrayList<>();
        if (bean != null && CollectionUtils.isNotEmpty(bean.getOrderItemList())) {
            LogisticGoodsBean goodsBean;
            for (OrderListBean.OrderItemListBean itemBean : bean.getOrderItemList()) {
                if (!"2".equals(itemBean.getOrderItemTargetType())) {
                    goodsBean = new LogisticGoodsBean();
                    goodsBean.setOrderItemNo(itemBean.getOrderItemNo());
                    if (CollectionUtils.isNotEmpty(itemBean.getImageUrlList())) {
                        goodsBean.setImageUrlList(itemBean.getImageUrlList().get(0));
                    }
                    goodsList.add(goodsBean);
                }

            }
        }
        return goodsList;
    }

    /**
     * 取消订单
     */
    public void onCancelOrder(final OrderListBean bean) {
        StatisticsHelper.clickEventByName(OrderTrackIds.CANCEL_ORDER_CLICK);
        String orderNo = bean.getOrderNo();
        showCancelDialog(orderNo);
    }

    public void onAddCodes(final MiningSalesListBean.DataBean.OrderListBean bean) {
        StatisticsHelper.clickEventByName(OrderTrackIds.ADD_CODES_CLICK);
        if (bean != null) {
            openAddCodes(bean.getOrderNo());
        }
    }

    /**
     * The bean must not be null; the presenter's answer arrives later through one of the result
     * callbacks.
     */
    public void onConfirmOrder(final MiningSalesListBean.DataBean.OrderListBean bean) {
        StatisticsHelper.clickEventByName(OrderTrackIds.CONFIRM_ORDER_CLICK);
        ((MiningSalesPresenter2) presenter).confirmOrder(bean.getOrderNo());
    }

    /**
     * 【查看详情】
     */
    public void onViewDetail(MiningSalesListBean.DataBean.OrderListBean bean) {
        if (bean == null) {
            return;
        }
        //为补单功能单独加的埋点
        StatisticsHelper.clickEventByName(OrderTrackIds.VIEW_DETAIL_CLICK);
        String orderItemNo = null;
        if (CollectionUtils.isNotEmpty(bean.getOrderItemList())) {
            OrderListBean.OrderItemListBean itemBean = bean.getOrderItemList().get(0);
            if (itemBean != null) {
                orderItemNo = itemBean.getOrderItemNo();
            }
        }
        openSalesDetails(bean.getOrderNo(), bean.getB2cOrderNo(), orderItemNo);
    }

    /**
     * 【修改订单】
     */
    public void onModifyOrder(OrderListBean bean) {
        openModifyOrder(bean);
    }

    /**
     * For example, ["a", "b"] gives "a,b", while a null or empty list gives "".
     */
    private String joinStrings(List<String> list) {
        StringBuffer buffer = new StringBuffer();
        if (CollectionUtils.isNotEmpty(list)) {
            int counter = 0;
            for (String item : list) {
                if (counter > 0) {
                    buffer.append(",");
                }
                counter++;
                buffer.append(item);
            }
        }
        return buffer.toString();
    }

    /**
     * 拼接修改订单链接并跳转
     */
    private void openModifyOrder(OrderListBean bean) {
        if (TextUtils.equals(orderChannel, "7")) {
            String url = new StringBuffer(UrlConfig.BASE_URL + OrderUrls.MODIFY_ORDER_PATH).append("b2bOrderNo=")
                .append(bean.getOrderNo())
                .append("&storeCode=")
                .append(bean.getStoreCode()).toString();
            new OrderNavigator(getActivity()).openWebPage(url);

        } else {
            String url = new StringBuffer(UrlConfig.BASE_URL + OrderUrls.MODIFY_ORDER_ITEM_PATH).append("b2bItemNo=")
                .append(joinStrings(bean.getModifyOrderItemIdList()))
                .append("&storeCode=")
                .append(bean.getStoreCode()).toString();
            new OrderNavigator(getActivity()).openWebPage(url);
        }

    }



    /**
     * The button label picks which tracking event is recorded; the audit screen opened afterwards
     * is the same for both labels.
     */
    public void onViewAuditRecord(OrderListBean bean, String statusDec) {
        if (bean == null) {
            return;
        }
        if ("审核记录".equals(statusDec)) {
            StatisticsHelper.clickEventByName(OrderTrackIds.AUDIT_RECORD_CLICK);
        } else {
            StatisticsHelper.clickEventByName(OrderTrackIds.AUDIT_STATUS_CLICK);
        }
        new OrderNavigator(getActivity()).openAuditTrail(bean.getSoaNo(), bean.getOrderNo(), bean
            .getPrototypeAuditStatus(), bean.getSelfPickup());
    }


    public void onOpenDetailByIds(OrderListBean bean) {
        if (bean != null) {
            openDetailByIds(bean.getOrderNo(), bean.getB2cOrderNo(), bean.getOmsOrderNo());
        }
    }

    public void onOpenPayment(OrderListBean bean) {
        StatisticsHelper.clickEventByName(OrderTrackIds.CHECK_PAYMENT_CLICK);
        if (bean != null) {
            openPayment(bean.getOrderNo(), "");
        }
    }

    /**
     * Builds a new dialog unless one is already showing. The reason field takes at most 80
     * characters, also passing through TextInputFilter, and an empty reason is sent as "". A
     * success answer arrives through showLoadingS.
     */
    public void showCancelDialog(final String bossOrderId) {
        if (cancelDialog == null || !cancelDialog.isShowing()) {
            String okText = getString(R.string.lsy_order_confirm);
            String noText = getString(R.string.lsy_order_setting_cancel);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View dialogView = inflater.inflate(R.layout.lsy_order_item_miningorder_list_cancleorder_dialog, null);
            cancelEditText = (EditText) dialogView.findViewById(R.id.order_cancle_order_ev);
            // The order of the filters follows the InputFilter array, so the length limit applies
            // to text that TextInputFilter has already processed.
            cancelEditText.setFilters(new InputFilter[]{new TextInputFilter(), new InputFilter.LengthFilter(80)});

            cancelDialog = new CustomAlertDialog(getActivity()).initViews().setCustomView(dialogView).setNegativeButton(noText,
                new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 维持现状
                }
            });
            cancelDialog.setPositiveButton(okText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String cancelStr = cancelEditText.getText().toString();
                    if (cancelStr != null && cancelStr.length() > 0) {
                        ((MiningSalesPresenter2) presenter).cancelOrder(bossOrderId, cancelStr);
                    } else {
                        ((MiningSalesPresenter2) presenter).cancelOrder(bossOrderId, "");
                    }
                }
            });

            cancelDialog.setCancelable(false);
            cancelDialog.show();
        }
    }

    @Override
    public void notifyActionWithOrder(String name, String bossType, String bossStatusDesc, String orderStatus, String
        tailServiceFlag, MiningSalesListBean.DataBean.OrderListBean bean) {
        if (TextUtils.equals(bean.getSubmitType(), "5")) {
            new OrderNavigator(getActivity()).toOrderBill(name);
            return;
        }
        if (name != null && bossType != null) {
            StatisticsHelper.clickEventByName(OrderTrackIds.ORDER_DETAIL_CLICK);
            openMiningSalesOrderDetail(name, bossType, bossStatusDesc, bean);

        }
    }

    /**
     * tag订单操作按钮
     */
    @Override
    public void onTagClick(OrderShowBtnTag tag, MiningSalesListBean.DataBean.OrderListBean bean) {
        if (tag == null) {
            return;
        }
        String btnCode = tag.getButtonCode();
        String btnName = tag.getButtonName();
        if (TextUtils.isEmpty(btnCode)) {
            return;
        }
        int funType = 0;
        switch (btnCode) {
            case "1":
                break;
            case "2":
                funType = 3;
                break;
            case "3":
                funType = 4;
                break;
            case "4":
                funType = 5;
                break;
            case "5":
                funType = 6;
                break;
            case "6":
                funType = 7;
                break;
            case "7":
                funType = 8;
                break;
            case "8":
                funType = 9;
                break;
            case "9":
                funType = 10;
                break;
            case "10":
                funType = 1;
                break;
            case "11":
                funType = 2;
                break;
            case "15":
                funType = 11;
                break;
            case "16":
                funType = 12;
                break;
            case "18":
                funType = 13;
                break;
            case "19":
                funType = 14;
                break;
            case "20":
                funType = 15;
                break;
            default:
                funType = -1;
                break;
        }
        // Each action method handles its own null checks, and several of them need a non-null
        // bean.
        switch (funType) {
            case 0:
            case 1:
            case 2:
                onContinuePay(bean);
                break;
            case 3:
                onCancelOrder(bean);
                break;
            case 4:
                onConfirmOrder(bean);
                break;
            case 5:
                onAddCodes(bean);
                break;
            case 6:
                onViewLogistics(bean);
                break;
            case 7:
                onViewAuditRecord(bean, btnName);
                break;
            case 8:
                onModifyOrder(bean);
                break;
            case 9:
                onViewDetail(bean);
                break;
            case 10:
                onOpenDetailByIds(bean);
                break;
            case 11:
                onOpenPayment(bean);
                break;
            case 12:
                confirmDeleteOrder(bean);
                break;
            case 13:
                openReturnOrder(bean);
                break;
            case 14:
                new OrderNavigator(getActivity()).openOrderDetailPage(bean.getOrderNo());
                break;
            case 15:
                new OrderNavigator(getActivity()).toOrderBill(bean.getOrderNo());
                break;
            default:
                break;
        }

    }


    /**
     * 按OMS订单号跳转
     */
    private void openReturnOrder(MiningSalesListBean.DataBean.OrderListBean bean) {
        StatisticsHelper.clickEventByName(OrderTrackIds.RETURN_ORDER_CLICK);
        if (getActivity() != null) {
            new OrderNavigator(getActivity()).openSalesReturnDetails(bean.getOmsOrderNo());
        }

    }

    /**
     * 删除订单确认
     */
    private void confirmDeleteOrder(final MiningSalesListBean.DataBean.OrderListBean bean) {
        StatisticsHelper.clickEventByName(OrderTrackIds.DELETE_ORDER_CLICK);
        DialogUtil.showConfirmDialog(getActivity(), "您确认要删除该订单？", "删除后可以从电脑端订单回收站恢复", "取消",
            new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.clickEventByName(OrderTrackIds.DELETE_ORDER_CANCEL_CLICK);
            }
        }, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsHelper.clickEventByName(OrderTrackIds.DELETE_ORDER_CONFIRM_CLICK);
                ((MiningSalesPresenter2) presenter).deleteOrder(bean.getOrderNo());
            }
        });
    }

    private void openAddCodes(String bossId) {
        new OrderNavigator(getActivity()).openAddCodes(bossId);
    }

    private void openDetailByIds(String bossOrderId, String b2cOrderNo, String omsOrderNo) {
        new OrderNavigator(getActivity()).openOrderDetail(bossOrderId, b2cOrderNo, omsOrderNo);
    }

    private void openMiningSalesOrderDetail(String bossId, String type, String statusdesc, MiningSalesListBean
        .DataBean.OrderListBean orderListBean) {
        new OrderNavigator(getActivity()).openMiningSalesOrderDetail(bossId, type, statusdesc, orderListBean);
    }

    private void openSalesDetails(String bossId, String b2cOrderNo, String orderItemNo) {
        new OrderNavigator(getActivity()).openSalesDetails(bossId, b2cOrderNo, orderItemNo);
    }

    private void openPayment(String bossId, String totalPay) {
        new OrderNavigator(getActivity()).openPayment(bossId, totalPay);
    }

    @Override
    public void showMiningSalesItem(MiningSalesListBean.DataBean data) {
        // 订单列表
        hideEmptyView();
        orderListView.setVisibility(View.VISIBLE);
        totalPages = ParseUtil.parseInt(data.getTotalPageCount());
        if (ParseUtil.parseInt(queryParam.getPage()) == 1) {
            orderList.clear();
            if (orderType != null && "1".equals(orderType)) {
                settleButton.setEnabled(false);
            }
        }
        orderList.addAll(data.getDataList());
        // The bar appears only when more than one order is loaded; with a single order it stays
        // hidden.
        if (orderType != null && "1".equals(orderType) && queryFlag != null && queryFlag.equals("0")) {
            if (orderList != null && orderList.size() > 1) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        }
        if (orderListAdapter != null) {
            orderListAdapter.notifyDataSetChanged();
        }
        if (orderListView != null) {
            // 下拉刷新组件释放
            orderListView.onRefreshComplete();
        }
    }

    @Override
    public void showInitPayInfo(String s) {
        if (selectedPayModels == null) {
            return;
        }
        if ("05".equals(selectedPayModels.getPayMode())) {
            //支付宝支付
            payByAlipay(s);
        } else if ("05".equals(selectedPayModels.getPayMode())) {
            showPayDialog(s);
        } else if ("07".equals(selectedPayModels.getPayMode())) {
            showSignResults(unifiedSignResults, 19);
        } else {
            showPayDialog(s);
        }
    }

    /**
     * Starts the cashier with s and the current orderNos, then registers payWayListener for the
     * outcome.
     */
    private void showPayDialog(String s) {
        PayWayDialog payWayDialogh = new PayWayDialog(getActivity());
        payWayDialogh.pay(s, getActivity(), orderNos);
        payWayDialogh.setCashierCallback(payWayListener);
    }

    /**
     * Success opens the cart screen with the shared order fields and returns false; failure logs
     * the codes and shows a toast; cancel does nothing.
     */
    private PayWayDialog.CashierCallback payWayListener = new PayWayDialog.CashierCallback() {
        @Override
        public boolean onPaySuccess(PayWayDialog payWayDialog) {
            if (getActivity() != null) {
                new OrderNavigator(getActivity()).openFxCart(orderNos, b2cOrderNos, "订单列表", cart4Type);
            }
            return false;
        }

        @Override
        public void onPayFail(PayWayDialog payWayDialog, String s, String s1) {
            SuningLog.e("errorCode", "" + s);
            SuningLog.e("errorMessage", "" + s1);
            ToastUtil2.show(getActivity(), "订单支付失败");
        }

        @Override
        public void onPayCancel(PayWayDialog payWayDialog) {

        }
    };


    /**
     * 支付宝支付
     */
    public void payByAlipay(final String alipayInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                com.alipay.sdk.app.PayTask payTask = new com.alipay.sdk.app.PayTask(getActivity());
                Map<String, String> result = payTask.payV2(alipayInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payResultHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 支付宝支付结果
                case 1: {
                    PayResult2 payResult = new PayResult2((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    SuningLog.e("resultInfo", "" + resultInfo);
                    SuningLog.e("resultStatus", "" + resultStatus);

                    if (TextUtils.equals(resultStatus, "9000")) {
                        new OrderNavigator(getActivity()).openFxCart(orderNos, b2cOrderNos, "订单列表", cart4Type);
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil2.show(getActivity(), "订单支付失败");
                            pageNumber = "1";
                            queryParam.setPage(pageNumber);
                            loadOrders();
                        } else if (TextUtils.equals(resultStatus, "6004")) {
                            ToastUtil2.show(getActivity(), "订单支付失败");
                            pageNumber = "1";
                            queryParam.setPage(pageNumber);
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
    };


    @Override
    public void showResultPair(String errorCode, String errorMsg) {
        ErrorHandler.showError(errorCode, errorMsg, getString(R.string.lsy_order_pay_order_fail));
    }

    @Override
    public void showTextF(String s) {
        showPayDialog(s);
    }

    @Override
    public void showPayPair(String errorCode, String errorMsg) {
        ErrorHandler.showError(errorCode, errorMsg, getString(R.string.lsy_order_pay_order_fail));
    }

    @Override
    public void showTextE(String s) {
        showPayDialog(s);
    }

    @Override
    public void showTextG(String s) {

    }

    @Override
    public void hideLoadingR() {
        new OrderNavigator(getActivity()).openFxCart(orderNos, b2cOrderNos, "订单列表", cart4Type);
    }

    @Override
    public void showPayPairC(String errorCode, String errorMsg) {
        ErrorHandler.showError(errorCode, errorMsg, getString(R.string.lsy_order_review_order_fail));
    }

    @Override
    public void showLoadingS() {
        showToast((CharSequence) getActivity().getString(R.string.lsy_order_mining_sales_order_cancel_success));
        pageNumber = "1";
        queryParam.setPage(pageNumber);
        loadOrders();
    }

    @Override
    public void notifyAction(String orderNo, String orderType, String bossStatusdesc, String orderStatus, String
        tailServiceFlag) {

    }

    @Override
    public void showPayPairD(String errorCode, String errorMsg) {
        ErrorHandler.showError(errorCode, errorMsg, getString(R.string.lsy_order_mining_sales_order_cancel_fail));
    }

    @Override
    public void showCart2PayModel(PSCCart2PayModelDTO data) {

    }


    @Override
    public void showPayPairE(String errorCode, String errorMsg) {
        ErrorHandler.showError(errorCode, errorMsg, getString(R.string.lsy_order_pay_order_payway_fail));
    }

    /**
     * 支付方式查询
     *
     * @param data 支付方式数据
     */
    @Override
    public void showPayModels(List<PSCCart2PayModels> data) {
        savePayModels(data);
        //统一签
        if (hasUnifiedSignFlag()) {
            showPayDialogWithType(unifiedSign, 18);
        } else {
            showPayWayDialog();
        }
    }


    /**
     * Shows a single-button dialog with the server text; it cannot be dismissed by back or outside
     * taps.
     */
    private void showMessageDialog(String msgDesc) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity()).initViews().setMessage(msgDesc)
            .setPositiveButton("知道了",
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // do nothing
                }
            });

        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * 保存支付方式
     */
    private void savePayModels(List<PSCCart2PayModels> paymodelList) {
        if (CollectionUtils.isNotEmpty(paymodelList)) {
            payModelList = paymodelList;
            for (int i = 0; i < payModelList.size(); i++) {
                PSCCart2PayModels payModel = payModelList.get(i);
                if (payModel != null) {
                    if ("1".equals(payModel.getSelectFlag())) {
                        payWayCode = payModel.getPayMode();
                    }
                    if ("07".equals(payModel.getPayMode())) {
                        hasUnifiedSign = true;
                        unifiedSign = payModel.getUnifiedSign();
                    }
                }
            }
        }

    }


    //是否有统一签
    private boolean hasUnifiedSignFlag() {
        return hasUnifiedSign;
    }


    @Override
    public void showBaseResult(BaseRespBean orderCreate) {
        if (orderCreate != null && CollectionUtils.isNotEmptyText(orderCreate.getCode())
            && TextUtils.equals(orderCreate.getCode(), "DAS_B2BOF_PAY_0006")) {
            showMessageDialog(orderCreate.getMsg());
        } else {
            ErrorHandler.handle(orderCreate);
        }
    }

    /**
     * 加购物车成功
     */
    @Override
    public void showResendOrderResult(OrderAddTOCarIndo.ReSendOrderResultVO data) {
        if (data != null && "1".equals(data.getResultFlag()) && CollectionUtils.isNotEmpty(data.getCmmdtyList())) {
            final ProductFailureDialog dialog = new ProductFailureDialog(getActivity());
            dialog.setProducts(data.getCmmdtyList());
            dialog.show();
            dialog.setActionListener(new ProductFailureDialog.ActionListener() {
                @Override
                public void onCloseClicked() {
                    dialog.cancel();
                }

                @Override
                public void onGoBackClicked() {
                }
            });

        } else {
            new OrderNavigator(getActivity()).openOrderHome();
        }

    }


    @Override
    public void showPayPairF(String s, String desc) {
        ErrorHandler.showError(s, desc, getString(R.string.lsy_order_add_car_fail));
    }

    /**
     * 金额输入，支付方式弹窗
     *
     * @param unifiedSignNo 待签编号
     * @param come_from     从何处(支付方式)进入，19 支付控制，18 统一签
     */
    private void showPayDialogWithType(String unifiedSignNo, int come_from) {
        PayWayDialog payWayDialogh = new PayWayDialog(getActivity());
        payWayDialogh.queryUnifiedSign(unifiedSignNo);
        if (19 == come_from) {
            payWayDialogh.setPayStampCallback(payModeListener);
        }
        if (18 == come_from) {
            payWayDialogh.setPayWayCallback(payWayCallback);
        }
    }

    /**
     * Each of the four outcomes updates or removes the "07" entry and then shows the chooser, so
     * the chooser opens whatever the sign query returns.
     */
    private PayWayDialog.PayWayCallback payWayCallback = new PayWayDialog.PayWayCallback() {
        @Override
        public void onSignSupported(String s) {
            updateSignSupport("1", s);
            showPayWayDialog();
        }

        @Override
        public void onSignUnsupported(String s) {
            updateSignSupport("0", s);
            showPayWayDialog();
        }

        @Override
        public void onSignFailed() {
            clearUnifiedSignPay();
            showPayWayDialog();
        }

        @Override
        public void onSignError() {
            clearUnifiedSignPay();
            showPayWayDialog();
        }
    };

    /**
     * Packs the shared payment state, with the total re-formatted, into a bundle for the route
     * screen; onPayModeError falls back to a fixed message when s is empty.
     */
    private PayWayDialog.PayStampCallback payModeListener = new PayWayDialog.PayStampCallback() {
        @Override
        public void onPayModeStamp(PayModeStamp stamp, String s) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("PayModeStamp", stamp);
            bundle.putString("queryBizNo", s);
            bundle.putString("totalAmountNum", CollectionUtils.formatPrice(totalPay));
            bundle.putString("order_id", orderNos);
            bundle.putString("b2cOrderNo", b2cOrderNos);
            bundle.putString("selectedPayWayCode", payWayCode);
            bundle.putString("source_from", "订单列表");
            bundle.putString("paytype", payType);
            bundle.putString("cart4Type", cart4Type);
            new OrderNavigator(getActivity()).openRouteWithBundle(bundle);
        }

        @Override
        public void onPayModeError(String s) {
            ToastUtil2.showMessage(CollectionUtils.isEmptyText(s) ? getString(R.string.lsy_order_leye_paymeng_unsupport) : s);
        }
    };


    /**
     * For every "07" model, flag "1" puts desc into the balance and clears the tips; any other
     * flag puts desc into the tips and clears the balance. For example, ("0", "not signed")
     * empties the balance and sets the tips text.
     */
    private void updateSignSupport(String signFlag, String desc) {
        if (CollectionUtils.isEmpty(payModelList)) {
            return;
        }
        for (int i = 0; i < payModelList.size(); i++) {
            PSCCart2PayModels payModel = payModelList.get(i);
            if (payModel != null && "07".equals(payModel.getPayMode())) {
                payModel.setSupportFlag(signFlag);
                if ("1".equals(signFlag)) {
                    payModel.setBalance(desc);
                    payModel.setTips("");
                } else {
                    payModel.setBalance("");
                    payModel.setTips(desc);
                }
            }
        }
    }


    /**
     * Removes only the first "07" model; breaking right after the removal keeps the loop from
     * reading the shortened list with a shifted index.
     */
    private void clearUnifiedSignPay() {
        if (CollectionUtils.isEmpty(payModelList)) {
            return;
        }
        for (int i = 0; i < payModelList.size(); i++) {
            PSCCart2PayModels payModel = payModelList.get(i);
            if (payModel != null && "07".equals(payModel.getPayMode())) {
                payModelList.remove(payModel);
                break;
            }
        }

    }

    /**
     * 统一签查询
     *
     * @param data        统一签数据
     * @param come_action 控制流
     */
    @Override
    public void showSignResults(List<UnifiedSignResultVO> data, int come_action) {
        unifiedSignResults = data;
        if (CollectionUtils.isNotEmpty(unifiedSignResults)) {
            for (int i = 0; i < unifiedSignResults.size(); i++) {
                UnifiedSignResultVO unifiedSignResult = unifiedSignResults.get(i);
                if (unifiedSignResult != null && ("07".equals(unifiedSignResult.getPayMode()))) {
                    showPayDialogWithType(unifiedSignResult.getUnifiedSign(), come_action);
                    break;
                }
            }
        }
    }


    /**
     * 剔除多余支付方式展示
     */
    @Override
    public void goBackT() {
        if (CollectionUtils.isNotEmpty(excludedPayModes) && CollectionUtils.isNotEmpty(payModelList)) {
            for (int i = 0; i < excludedPayModes.size(); i++) {
                for (int j = 0; j < payModelList.size(); j++) {
                    String payMode = excludedPayModes.get(i);
                    PSCCart2PayModels payModel = payModelList.get(j);
                    if (payMode != null && payModel != null && payMode.equals(payModel.getPayMode())) {
                        payModelList.remove(payModel);
                        break;
                    }
                }
            }
        }
        showPayWayDialog();
    }


    /**
     * 支付方式弹窗
     */
    private void showPayWayDialog() {
        if (getActivity() == null) {
            return;
        }
        payWayDialog = new PSCPayWayDialog(getActivity(), this);
        payWayDialog.setPayWays(payModelList);
        payWayDialog.show();
    }


    //订单列表加载失败
    @Override
    public void showListError() {
        if (orderType != null && "1".equals(orderType)) {
            bottomLayout.setVisibility(View.GONE);
        }
        showLoadError();
        if (orderListView != null) {
            // 下拉刷新组件释放
            orderListView.onRefreshComplete();
        }
    }

    @Override
    public void showEmptyList() {

        if (orderType != null && "1".equals(orderType)) {

            bottomLayout.setVisibility(View.GONE);


        }
        showEmptyView();
        if (orderListView != null) {
            // 下拉刷新组件释放
            orderListView.onRefreshComplete();
        }
    }

    /**
     * 支付方式
     *
     * @param models 支付方式
     */
    @Override
    public void onPayWaySelected(PSCCart2PayModels models) {
        selectedPayModels = models;
        payWayCode = models.getPayMode();
        onClose();

        if ("07".equals(payWayCode)) {
            StatisticsHelper.clickEventByName(OrderTrackIds.PAY_MODE_07_CLICK);
            showPayDialogWithType(unifiedSign, 19);
        } else if ("10".equals(payWayCode)) {
            StatisticsHelper.clickEventByName(OrderTrackIds.PAY_MODE_10_CLICK);
            SuningSP.getInstance().putPreferencesVal("fxOrderNo", orderNos);
            SuningSP.getInstance().putPreferencesVal("b2cOrderNo", b2cOrderNos);
            SuningSP.getInstance().putPreferencesVal("cart4Type", cart4Type);
            new OrderNavigator(getActivity()).openPaymentSelection(orderNos,b2cOrderNos, cart4Type, payWayCode, "订单列表");
        } else if ("08".equals(payWayCode)) {
            StatisticsHelper.clickEventByName(OrderTrackIds.PAY_MODE_08_CLICK);
            Bundle bundle = new Bundle();
            bundle.putString("b2bOrderNo", orderNos);
            bundle.putString("b2cOrderNo", b2cOrderNos);
            bundle.putString("preDeposit", models.getPreDeposit());
            bundle.putString("totalPay", totalPay);
            new OrderNavigator(getActivity()).openSecondaryRouteWithBundle(bundle);
        } else if ("11".equals(payWayCode)) {
            new OrderNavigator(getActivity()).openPayTotal(orderNos,b2cOrderNos,totalPay);
        } else {
            StatisticsHelper.clickEventByName(OrderTrackIds.PAY_MODE_OTHER_CLICK);
            ((MiningSalesPresenter2) presenter).initPayInfo(orderNos, payWayCode, getActivity(), payType);
        }
    }



    @Override
    public void onClose() {
        if (payWayDialog != null) {
            payWayDialog.cancel();
        }
    }


    /**
     * 刷新结算按钮状态
     */
    @Override
    public void refresh() {
        boolean bool = false;
        if (orderList != null) {
            for (MiningSalesListBean.DataBean.OrderListBean bean : orderList) {
                if (bean.isPayChecked) {
                    bool = true;
                    break;
                }
            }
        }
        if (bool) {
            settleButton.setEnabled(true);
        } else {
            settleButton.setEnabled(false);
        }
    }

    @Override
    public void showBaseResultB(BaseRespBean bean) {
        EventBusProvider.postEvent(new RefreshOrderListEvent(1));
    }

    @Override
    public void showBaseResultC(BaseRespBean bean) {
        ErrorHandler.handle(bean);
    }


}
