/*
 * Shows one sales order's detail screen and runs the actions its bottom buttons offer: pay,
 * cancel, apply to cancel, undo a cancel application, invoice, logistics, audit trail, return,
 * store filter and delete. The activity asks OrderPresenter for data, and the presenter answers
 * through this activity's OrderActionListener callbacks. Those callbacks fill shared fields: order
 * ids, orderDetail, payModels, the selected pay mode, payType and cart4Type. Payment runs
 * queryPayWays, then onPayWaysLoaded, an optional unified-sign query, then the pay-way dialog,
 * onPayWaySelected, requestPayInfo and onPayInfoSuccess, which hands off to the Alipay SDK or the
 * cashier dialog. Most methods first ask PatchProxy whether a replacement is supported and, if so,
 * return without running their own body.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.bean.YunXinCShopBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.lsy.order.constants.OrderUrls;
import com.mivaro.mobile.lsy.order.adapter.ModifyRecordsAdapter;
import com.mivaro.mobile.lsy.order.adapter.ReduceAdapter;
import com.mivaro.mobile.lsy.order.callback.OrderActionListener;
import com.mivaro.mobile.lsy.order.bean.HnbcMiningSalesDetailViewHolder;
import com.mivaro.mobile.lsy.order.bean.LogisticGoodsBean;
import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.lsy.order.bean.OrderAddTOCarIndo;
import com.mivaro.mobile.lsy.order.bean.OrderItemChangeRespBean;
import com.mivaro.mobile.lsy.order.bean.OrderShowBtnTag;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModelDTO;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModels;
import com.mivaro.mobile.lsy.order.bean.UnifiedSignResultVO;
import com.mivaro.mobile.lsy.order.custom.CustomAlertDialog;
import com.mivaro.mobile.lsy.order.custom.CustomsEmptyView;
import com.mivaro.mobile.lsy.order.custom.OrderBottomTagView;
import com.mivaro.mobile.lsy.order.custom.OrderDetailOrderInfoFourItem;
import com.mivaro.mobile.lsy.order.custom.OrderDetailPriceInfoItem;
import com.mivaro.mobile.lsy.order.custom.PSCCustomGridView;
import com.mivaro.mobile.lsy.order.custom.PSCPayWayDialog;
import com.mivaro.mobile.lsy.order.custom.SnapUpCountDownTimerView;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.order.custom.pulltorefresh.PullToRefreshScrollView;
import com.mivaro.mobile.lsy.order.detail.DetailBinderFactory;
import com.mivaro.mobile.lsy.order.detail.OrderDetailBinder;
import com.mivaro.mobile.lsy.base.event.GetStoreEvent;
import com.mivaro.mobile.lsy.order.event.RefreshOrderListEvent;
import com.mivaro.mobile.lsy.order.presenter.OrderPresenter;
import com.mivaro.mobile.lsy.order.util.DialogUtil;
import com.mivaro.mobile.lsy.order.util.PayResult2;
import com.mivaro.mobile.lsy.order.util.TextInputFilter;
import com.mivaro.mobile.lsy.order.view.DialogBuilder;
import com.mivaro.mobile.lsy.order.view.OrderItemActionListener;
import com.mivaro.mobile.lsy.order.view.PayWayDialog;
import com.mivaro.mobile.lsy.order.view.ProductFailureDialog;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.util.ClickGuard;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HnbcMiningSalesOrderDetailActivity extends SuningLsyBaseActivity implements OrderActionListener,
		OrderBottomTagView.OnTagClickListener, PSCPayWayDialog.PayWayListener, OrderItemActionListener {
	/**
	 * Static hook that every PatchProxy.proxy call in this class passes in. Each anonymous class
	 * below declares its own field of the same name, and its calls read that field instead.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Read from the "order_id" extra. After a successful load it is set from the detail's order
	 * number only when it is still empty. It is passed to the presenter for loading, paying and
	 * cancelling, and to navigation.
	 */
	private String orderId;
	/**
	 * Both of these ids are first read from the intent and then overwritten by every successful
	 * detail load.
	 */
	private String b2cOrderNo;
	private String omsOrderId;
	/**
	 * Item number of the first order item, taken on load and passed to the logistics info page.
	 */
	private String orderItemNo;
	private boolean fromPlatformVoucher = false;
	/**
	 * Starts as "01". It becomes the pay mode of the last loaded model flagged "1", or the mode
	 * the user picks. It is sent to requestPayInfo and placed in the pay-stamp route bundle.
	 */
	private String selectedPayMode = "01";
	private String defaultPayWayName = "苏宁支付";
	private HnbcMiningSalesDetailViewHolder viewHolder;
	private MiningSalesOrderDeatils.OrderDetailBean orderDetail;
	/**
	 * Set before leaving for a web page (return URL or service action) so that onResume reloads
	 * the detail once the user comes back.
	 */
	private boolean needReload = false;

	/**
	 * Set after a successful payment and after a successful cancel. onDestroy reads it to decide
	 * whether to post a GetStoreEvent.
	 */
	private boolean paid = false;
	private OrderDetailBinder detailBinder;
	private CustomsEmptyView emptyView;
	private PSCPayWayDialog payWayDialog;
	/**
	 * Replaced by reference with the list the presenter delivers. Sign callbacks and
	 * onRemoveUnsupportedPayModes then edit it in place before it is handed to the pay-way dialog.
	 */
	private List<PSCCart2PayModels> payModels = new ArrayList<>();
	private List<String> payModeCodesToRemove = new ArrayList<>();
	private List<UnifiedSignResultVO> unifiedSigns = new ArrayList<>();
	private CustomAlertDialog cancelOrderDialog;
	private EditText cancelReasonEdit;
	private DialogBuilder reduceDialog;
	private DialogBuilder insuranceDialog;
	private DialogBuilder auditDialog;
	/**
	 * Stays null until the user picks a pay way. onPayInfoSuccess does nothing while it is null.
	 */
	private PSCCart2PayModels selectedPayModel;
	/**
	 * Pay type sent to queryPayWays and requestPayInfo. updatePayType sets it to "1", "2" or "3"
	 * from the order status before a payment button starts paying.
	 */
	private String payType = "1";
	/**
	 * Taken from the clicked order's bean before payment. It is passed on to the cart page after
	 * success and to the pay-stamp route.
	 */
	private String cart4Type = "01";
	private PullToRefreshScrollView refreshLayout;
	private ScrollView scrollView;
	private LayoutInflater inflater;
	private boolean hasUnifiedSign = false; // 标识是否有统一签约支付方式
	private String unifiedSignCode;// 统一签约code


	/**
	 * Delegates to buildPresenter so that the patch hook on buildPresenter also governs how the
	 * base class gets its presenter.
	 */
	@Override
	public BasePresenter createPresenter(){
		return buildPresenter();
	}

	/**
	 * The order matters here. bindListeners attaches to views that initViews looks up, and
	 * loadOrderDetail needs the ids that readIntentExtras fills.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// When PatchProxy reports a supported replacement, the replacement has already run and the
		// rest of the method is skipped.
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect,
				false, 17432, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lsy_order_hnbc_activity_miningsales_order_detail_container, true);
		initViews();
		bindListeners();
		readIntentExtras();
		loadOrderDetail();
	}

	/**
	 * setIntent must come before readIntentExtras, which reads getIntent(). Without it the old
	 * extras would be read again. If the new intent has no extras, the previous ids stay and the
	 * same order is reloaded.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect,
				false, 17433, new Class[]{Intent.class}, Void.TYPE).isSupported) {
			return;
		}
		setIntent(intent);
		readIntentExtras();
		loadOrderDetail();
		super.onNewIntent(intent);
	}

	/**
	 * The flag is cleared before loading, so each return from a web page triggers exactly one
	 * reload.
	 */
	@Override
	public void onResume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17434, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onResume();
		if (needReload) {
			needReload = false;
			loadOrderDetail();
		}
	}


	/**
	 * Wires every detail view into the view holder. The scroll view stays hidden until
	 * onOrderDetailSuccess makes it visible.
	 */
	private void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17435, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		setHeaderTitle(R.string.lsy_order_mining_sales_order_detail_title);
		setSatelliteMenuVisible(false);
		emptyView = (CustomsEmptyView) findViewById(R.id.orderDetail_empty_view);
		viewHolder = new HnbcMiningSalesDetailViewHolder();
		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.refresh_root);
		scrollView = refreshLayout.getRefreshableView();
		inflater = getLayoutInflater();
		// Inflated without a parent and attached to the scroll view on the next lines. The
		// findViewById lookups below can only find its children because the attachment happens
		// first.
		LinearLayout detailLayout = (LinearLayout) inflater.inflate(R.layout.lsy_order_hnbc_activity_miningsales_detail, null);
		scrollView.setVisibility(View.GONE);
		scrollView.addView(detailLayout);
		viewHolder.vOrderStatu = (TextView) findViewById(R.id.mining_sales_order_statu);
		viewHolder.vNewestlogisic = (TextView) findViewById(R.id.newest_logisic);
		viewHolder.rlStatuTop = (RelativeLayout) findViewById(R.id.rl_mining_sales_order_statu_top);
		viewHolder.rushBuyCountDownTimerView = (SnapUpCountDownTimerView) findViewById(R.id.RushBuyCountDownTimerView);
		viewHolder.mining_sales_order_time = (TextView) findViewById(R.id.mining_sales_order_time);
		viewHolder.tvOrderTimeMsg = (TextView) findViewById(R.id.mining_sales_order_time_msg);
		viewHolder.tvSureCountdown = (TextView) findViewById(R.id.tv_sure_countdown);
		viewHolder.tvLockTimeStart = (TextView) findViewById(R.id.tv_lock_time_start);
		viewHolder.tvLockTimeMiddle = (SnapUpCountDownTimerView) findViewById(R.id.tv_lock_time_middle);
		viewHolder.tvLockTimeEnd = (TextView) findViewById(R.id.tv_lock_time_end);
		viewHolder.ebuy_order_name_ll = (LinearLayout) findViewById(R.id.ebuy_order_name_ll);
		viewHolder.llContactClient = (LinearLayout) findViewById(R.id.ll_contact_client);
		viewHolder.iv_order_detail_channel = (TextView) findViewById(R.id.iv_order_detail_channel);
		viewHolder.vContact = (TextView) findViewById(R.id.tv_contact);
		viewHolder.vAddress = (TextView) findViewById(R.id.tv_address);
		viewHolder.mCallLayout = (RelativeLayout) findViewById(R.id.rl_address_call);
		viewHolder.ebuy_order_content_tv = (TextView) findViewById(R.id.ebuy_order_content_tv);
		viewHolder.order_detail_name_iv = (ImageView) findViewById(R.id.order_detail_name_iv);
		viewHolder.order_detail_name_tv = (TextView) findViewById(R.id.order_detail_name_tv);
		viewHolder.tvAddressWay = (TextView) findViewById(R.id.tv_address_way);
		viewHolder.vListView = (ListView) findViewById(R.id.miningsales_product_list);
		viewHolder.mListViewlinear = (LinearLayout) findViewById(R.id.listview_layout);
		viewHolder.ll_stage_layout = (LinearLayout) findViewById(R.id.ll_stage_layout);
		viewHolder.tv_stage_one = (TextView) findViewById(R.id.tv_stage_one);
		viewHolder.tv_book_key = (TextView) findViewById(R.id.tv_book_key);
		viewHolder.tv_book_value = (TextView) findViewById(R.id.tv_book_value);
		viewHolder.tv_stage_statu = (TextView) findViewById(R.id.tv_stage_statu);
		viewHolder.tv_stage_two = (TextView) findViewById(R.id.tv_stage_two);
		viewHolder.tv_book_key2 = (TextView) findViewById(R.id.tv_book_key2);
		viewHolder.tv_book_value2 = (TextView) findViewById(R.id.tv_book_value2);
		viewHolder.tv_stage2_statu = (TextView) findViewById(R.id.tv_stage2_statu);
		viewHolder.tv_book_fare_key = (TextView) findViewById(R.id.tv_book_fare_key);
		viewHolder.tv_book_fare_key_value = (TextView) findViewById(R.id.tv_book_fare_key_value);
		viewHolder.vProductTotalPrice = (OrderDetailPriceInfoItem) findViewById(R.id.product_total_price);
		viewHolder.vProductFreight = (OrderDetailPriceInfoItem) findViewById(R.id.product_freight);
		viewHolder.vActPayed = (OrderDetailPriceInfoItem) findViewById(R.id.act_payed);
		viewHolder.vProductRebate = (OrderDetailPriceInfoItem) findViewById(R.id.product_rebate);
		viewHolder.vProductBlueA = (OrderDetailPriceInfoItem) findViewById(R.id.product_blue_a);
		viewHolder.rlReduction = (RelativeLayout) findViewById(R.id.rl_erduction);
		viewHolder.ivReduction = (ImageView) findViewById(R.id.iv_reduction);
		viewHolder.tvReduction = (TextView) findViewById(R.id.tv_reduction_value);
		viewHolder.vOrderId = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_order_id);
		viewHolder.vCopy = (Button) findViewById(R.id.id_copy);
		viewHolder.vTakeOrdertime = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_takeorder_time);
		viewHolder.vPayWay = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_pay_way);
		viewHolder.tvCheckSuggestion = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_checkorder_suggestion);
		viewHolder.tvCheckTime = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_checkorder_time);
		viewHolder.tvOrderCreatot = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_creator_order_name);
		viewHolder.tv_detail_store = (OrderDetailOrderInfoFourItem) findViewById(R.id.tv_detail_store);
		viewHolder.mOrderPopupTag = (OrderBottomTagView) findViewById(R.id.order_detail_btn_tag);
		viewHolder.codeInfoLayout = (LinearLayout) findViewById(R.id.mining_sales_code_info_layout);
		viewHolder.salesCode = (PSCCustomGridView) findViewById(R.id.mining_sales_code_grid);
		viewHolder.vPlaceOrdertime = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_place_order_time);
		viewHolder.vAuditIdea = (OrderDetailOrderInfoFourItem) findViewById(R.id.miningsales_audit_idea);
	}

	/**
	 * Starts payment for orderId with the current payType. The answer comes back in
	 * onPayWaysLoaded or onPayWaysFail.
	 */
	private void payOrder() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17436, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_PAY);
		((OrderPresenter) presenter).queryPayWays(orderId, payType);
	}

	/**
	 * Sends a cancel application for the current orderId to the presenter after logging the click.
	 */
	private void loadCancelStatus() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17437, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_APPLY_CANCEL);
		((OrderPresenter)presenter).applyCancelOrder(orderId);
	}


	/**
	 * Attaches the click handlers. Most of them drop repeated taps through ClickGuard.isFastClick
	 * before logging and acting.
	 */
	private void bindListeners() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17438, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Pulling down reloads the detail. onOrderDetailSuccess, onOrderDetailFail,
		// onOrderDetailError and onOrderDetailEmpty each end the refresh spinner. Pulling up does
		// nothing.
		refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>(){
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 17506, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
					return;
				}
				loadOrderDetail();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

			}
		});

		viewHolder.vNewestlogisic.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
						false, 17522, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				if (ClickGuard.isFastClick()) {
					return;
				}
				StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_NEWEST_LOGISTICS);
				requestLogistics();
			}
		});

		// Tapping the status header opens logistics only when the loaded order status code is "2"
		// or "3". Any other status, or a null code, ignores the tap.
		viewHolder.rlStatuTop.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
						false, 17528, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				if (ClickGuard.isFastClick()) {
					return;
				}
				// Reads orderDetail directly, so it depends on a detail having been loaded before
				// the header is tapped.
				String orderStatusCode = orderDetail.getOrderStatusCode();
				if (orderStatusCode != null&&("3".equals(orderStatusCode)||"2".equals(orderStatusCode))){
					StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_LOGISTICS);
					requestLogistics();
				}
			}
		});

		emptyView.setOnRetryListener(new CustomsEmptyView.OnRetryListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onRetry() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
						false, 17529, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				loadOrderDetail();
			}
		});

		// 联系客服
		viewHolder.llContactClient.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
						false, 17530, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				if (ClickGuard.isFastClick()) {
					return;
				}
				StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_CONTACT);
				// One fixed wholesaler code opens the chat by the configured channel id. Any other
				// code opens a chat carrying the order and first-item data built by
				// buildYunXinShop.
				if ("0000000000".equals(orderDetail.getWholesalerCode())) {
					YunXinUtils.launchChatActivityByChannelId(HnbcMiningSalesOrderDetailActivity.this, UrlConfig.YUNXIN_CHANNEL_ID);
				} else {
					YunXinUtils.launchChatActivityByProduct(HnbcMiningSalesOrderDetailActivity.this, buildYunXinShop());
				}
			}
		});
		// 点击普通优惠显示明细
		viewHolder.ivReduction.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
						false, 17531, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				if (ClickGuard.isFastClick()) {
					return;
				}
				StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_REDUCTION);
				showReduceDialog();
			}
		});
		//点击订单审核显示明细
		viewHolder.tvCheckSuggestion.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
						false, 17532, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				if (ClickGuard.isFastClick()) {
					return;
				}
				// The audit dialog opens only when the item's reductionActive flag is set.
				// Otherwise the tap does nothing.
				if (viewHolder.tvCheckSuggestion.reductionActive) {
					showAuditDialog();
				}
			}
		});
	}

	/**
	 * Builds the chat context from orderDetail and its first item, so the item list must be
	 * non-empty. The product image is the item's first image URL, or "" when the item has no
	 * images.
	 */
	private YunXinCShopBean buildYunXinShop() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17439, new Class[0], YunXinCShopBean.class);
		if (proxyResult.isSupported) {
			return (YunXinCShopBean) proxyResult.result;
		}
		MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean bean = orderDetail.getOrderItemList().get(0);
		String imageUrl = "";
		if (CollectionUtils.isNotEmpty(bean.getImageUrlList())) {
			imageUrl = bean.getImageUrlList().get(0);
		}
		YunXinCShopBean shopBean = new YunXinCShopBean();
		shopBean.setShopCode(orderDetail.getWholesalerCode());
		shopBean.setShopName(orderDetail.getWholesalerName());
		shopBean.setProductImg(imageUrl);
		shopBean.setGoods_price(bean.getUnitPrice());
		shopBean.setGoodsName(bean.getCommdtyName());
		shopBean.setProductId(bean.getCommdtyCode());
		shopBean.setComeFrompage(YunXinUtils.YX_ORDERCONSULT);
		shopBean.setOrder_cost(orderDetail.getTotalPay());
		shopBean.setOrder_productCode(bean.getCommdtyCode());
		shopBean.setOrderCode(orderDetail.getB2cOrderNo());
		shopBean.setOrder_status(orderDetail.getOrderStatusDesc());
		shopBean.setOrder_datetime(orderDetail.getCreateTime());

		return shopBean;
	}

	/**
	 * Joins the list with commas and writes a comma only before items after the first. For
	 * example, ["A","B","C"] gives "A,B,C", and a null or empty list gives "".
	 */
	private String joinWithComma(List<String> list) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect,
				false, 17440, new Class[]{List.class}, String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		StringBuffer stringBuffer = new StringBuffer();

		if (CollectionUtils.isNotEmpty(list)) {
			int i = 0;
			for (String item : list) {
				if (i > 0) {
					stringBuffer.append(",");
				}
				stringBuffer.append(item);

				i++;
			}
		}
		return stringBuffer.toString();
	}


	// 打开店铺主页面，商品指定筛选
	private void openStoreItemPage() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17441, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Builds BASE_URL + STORE_FILTER_PATH + "b2bItemNo=" + joined ids + "&storeCode=" + store
		// code. For example, ids [11,12] and store S1 give "...b2bItemNo=11,12&storeCode=S1",
		// which opens as a web page.
		StringBuffer stringBuffer = new StringBuffer(UrlConfig.BASE_URL + OrderUrls.STORE_FILTER_PATH);
		stringBuffer.append("b2bItemNo=");
		stringBuffer.append(joinWithComma(orderDetail.getModifyOrderItemIdList()));
		stringBuffer.append("&storeCode=");
		stringBuffer.append(orderDetail.getStoreCode());
		new OrderNavigator(this).openWebPage(stringBuffer.toString());
	}

	private void openOrderInvoice() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17442, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_INVOICE);
		new OrderNavigator(this).openInvoice(orderId);
	}

	/**
	 * The button name only chooses which tracking event is logged. Both names open the same audit
	 * trail built from the detail's numbers, audit status and self-pickup value.
	 */
	private void openAuditRecord(String buttonName) {
		if (PatchProxy.proxy(new Object[]{buttonName}, this, changeQuickRedirect,
				false, 17443, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		if ("审核记录".equals(buttonName)) {
			StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_AUDIT_RECORD);
		} else {
			StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_AUDIT_DETAIL);
		}

		new OrderNavigator(this).openAuditTrail(orderDetail.getSoaNo(), orderDetail.getOrderNo(), orderDetail.getPrototypeAuditStatus(), orderDetail.getSelfPickup());
	}

	/**
	 * needReload is set only when a return URL exists, so a reload follows only a real trip to the
	 * web page. An empty URL logs the click and does nothing else.
	 */
	private void openReturnUrl() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17444, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_RETURN);
		if (!TextUtils.isEmpty(orderDetail.getReturnURL())) {
			needReload = true;
			new OrderNavigator(this).openWebPage(orderDetail.getReturnURL());
		}
	}

	/**
	 * Opens logistics info with the order id, the B2C number and the first item's number, all
	 * taken from the last load.
	 */
	private void openLogisticsInfo() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17445, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_LOGISTICS_INFO);
		new OrderNavigator(this).toLogisticsInfo(orderId, b2cOrderNo, orderItemNo);
	}

	/**
	 * Builds a fresh cancel dialog each time, unless one is already showing. The reason field
	 * accepts text that TextInputFilter allows, up to 80 characters. Confirm sends the cancel
	 * request, and the result arrives in onCancelOrderSuccess or onCancelOrderFail.
	 */
	public void showCancelDialog() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17446, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_CANCEL_ORDER);
		if (cancelOrderDialog != null && cancelOrderDialog.isShowing()) {
			return;
		}
		String confirmText = getString(R.string.lsy_order_confirm);
		String cancelText = getString(R.string.lsy_order_setting_cancel);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View view = layoutInflater.inflate(R.layout.lsy_order_item_miningorder_list_cancleorder_dialog, null);
		this.cancelReasonEdit = (EditText) view.findViewById(R.id.order_cancle_order_ev);
		this.cancelReasonEdit.setFilters(new InputFilter[]{new TextInputFilter(), new InputFilter.LengthFilter(80)});
		cancelOrderDialog = new CustomAlertDialog(this).initViews().setCustomView(view).setNegativeButton(cancelText, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		cancelOrderDialog.setPositiveButton(confirmText, new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
						false, 17533, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				// An empty field sends an empty reason. Otherwise the typed text is sent as the
				// reason.
				String reason = cancelReasonEdit.getText().toString();
				if (reason!= null && reason.length() > 0) {
					((OrderPresenter)presenter).cancelOrder(orderId, reason);
				} else {
					((OrderPresenter)presenter).cancelOrder(orderId, "");
				}
			}
		});

		// Back press and outside taps cannot close the dialog, so only its two buttons end it.
		cancelOrderDialog.setCancelable(false);
		cancelOrderDialog.show();
	}

	/**
	 * Lists orderDetail's discount details in a dialog that only its confirm text can close. The
	 * click handler reads reduceDialog when it fires. By then the field has been assigned below,
	 * even though the listener is created first.
	 */
	public void showReduceDialog() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17447, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (null != reduceDialog && reduceDialog.isShowing()) {
			return;
		}
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View view = layoutInflater.inflate(R.layout.lsy_order_view_alertdialog, null);
		ListView listView = (ListView) view.findViewById(R.id.order_reduce_list);
		ReduceAdapter reduceAdapter = new ReduceAdapter(HnbcMiningSalesOrderDetailActivity.this, orderDetail.getDiscountDetails());
		TextView tvKnow = (TextView) view.findViewById(R.id.tv_sure_know);
		listView.setAdapter(reduceAdapter);
		tvKnow.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
						false, 17507, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				reduceDialog.dismiss();
			}
		});
		this.reduceDialog = new DialogBuilder(this).build().setContentView(view);
		this.reduceDialog.setCancelable(false);
		this.reduceDialog.show();
	}

	/**
	 * Same pattern as showReduceDialog, but the content is a fixed layout with no data bound. Only
	 * the confirm text closes it.
	 */
	public void showAuditDialog() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17448, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (null != auditDialog && auditDialog.isShowing()) {
			return;
		}
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View view = layoutInflater.inflate(R.layout.lsy_order_audit_dialog, null);
		TextView tvKnow = (TextView) view.findViewById(R.id.tv_sure_know);
		tvKnow.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
						false, 17508, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				auditDialog.dismiss();
			}
		});
		this.auditDialog = new DialogBuilder(this).build().setContentView(view);
		this.auditDialog.setCancelable(false);
		this.auditDialog.show();
	}

	/**
	 * The presenter gets this activity as its callback target, which is how every on...Success and
	 * on...Fail method here gets called.
	 */
	public OrderPresenter buildPresenter() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17449, new Class[0], OrderPresenter.class);
		if (proxyResult.isSupported) {
			return (OrderPresenter) proxyResult.result;
		}
		return new OrderPresenter(this);
	}

	/**
	 * Without an intent or extras, none of these fields change. The voucher flag defaults to false
	 * when its extra is absent.
	 */
	private void readIntentExtras() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17450, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (getIntent()!= null && getIntent().getExtras()!= null) {
			orderId = getIntent().getExtras().getString("order_id");
			b2cOrderNo = getIntent().getExtras().getString("b2c_order_no");
			omsOrderId = getIntent().getExtras().getString("oms_order_id");
			fromPlatformVoucher = getIntent().getBooleanExtra("is_from_paltform_voucher", false);
		}
	}

	/**
	 * Hands the server's button list and lock status to the bottom tag view and registers this
	 * activity, so taps reach onTagClick. A null detail leaves the tags unchanged.
	 */
	private void bindPopupTags(MiningSalesOrderDeatils.OrderDetailBean orderDetailBean) {
		if (PatchProxy.proxy(new Object[]{orderDetailBean}, this, changeQuickRedirect,
				false, 17451, new Class[]{MiningSalesOrderDeatils.OrderDetailBean.class}, Void.TYPE).isSupported) {
			return;
		}
		if (orderDetailBean == null) {
			return;
		}
		viewHolder.mOrderPopupTag.bindData(null, null, orderDetailBean.getShowButtonList(), orderDetailBean.getB2cOrderLockStatus(), orderDetailBean.getB2cOrderLockStatusDesc(), viewHolder.mOrderPopupTag);
		viewHolder.mOrderPopupTag.setTagListener(this);
	}

	/**
	 * A new binder is built from the view holder and the detail on every load, then binds the
	 * detail into the views.
	 */
	private void bindDetailView(MiningSalesOrderDeatils.OrderDetailBean orderDetailBean) {
		if (PatchProxy.proxy(new Object[]{orderDetailBean}, this, changeQuickRedirect,
				false, 17452, new Class[]{MiningSalesOrderDeatils.OrderDetailBean.class}, Void.TYPE).isSupported) {
			return;
		}
		detailBinder = DetailBinderFactory.create(viewHolder, this, orderDetailBean, inflater, this);
		detailBinder.bindView();
	}

	private void loadOrderDetail() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17453, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// With no network it shows the retry view and sends no request. Otherwise the presenter
		// loads by order id, OMS id and voucher flag.
		if (!isNetworkAvailable()) {
			showNoNetwork();
		} else {
			((OrderPresenter) presenter).loadOrderDetail(orderId, omsOrderId, fromPlatformVoucher);
		}
	}

	/**
	 * Changes the empty view only while it is hidden, so a message already on screen is not
	 * replaced. The retry button calls loadOrderDetail.
	 */
	private void showNoNetwork() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17454, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (emptyView != null) {
			if (emptyView.getVisibility() == View.GONE) {
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyText(getString(R.string.lsy_order_mining_sales_search_orderlist_no_network));
				emptyView.setEmptyImage(R.drawable.lsy_order_shopping_cart_network_loadfail);
				emptyView.showRetryButton();
			}
		}
	}

	/**
	 * Same rule as showNoNetwork: this message is set only when the empty view is currently
	 * hidden. It also shows a retry button.
	 */
	private void showLoadFailed() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17455, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (emptyView != null) {
			if (emptyView.getVisibility() == View.GONE) {
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setEmptyText(getString(R.string.lsy_order_act_cart1_load_fail));
				emptyView.setEmptyImage(R.drawable.lsy_order_shopping_cart_network_loadfail);
				emptyView.showRetryButton();
			}
		}
	}

	/**
	 * Unlike the two methods above, this always overwrites the empty view and hides retry, because
	 * an order with no data has nothing to retry.
	 */
	private void showEmptyView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17456, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (emptyView != null) {
			emptyView.hideRetryButton();
			emptyView.setEmptyText(getString(R.string.lsy_order_mining_sales_order_detail_empty_view));
			emptyView.setEmptyImage(R.drawable.bg_empty_order_list);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	private void hideEmptyView() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17457, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Logs the click, then opens order tracking with the goods list. If no detail is loaded yet,
	 * nothing opens.
	 */
	private void requestLogistics() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17458, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_LOGISTICS);
		if (orderDetail != null) {
			new OrderNavigator(this).openOrderFollow(buildLogisticGoods());
		}
	}

	/**
	 * Builds one entry per order item with its item number and first image. Items whose target
	 * type is "2" are skipped. For example, items typed "1","2","1" give two entries. An unloaded
	 * detail or an empty item list gives an empty list.
	 */
	private ArrayList<LogisticGoodsBean> buildLogisticGoods() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17459, new Class[0], ArrayList.class);
		if (proxyResult.isSupported) {
			return (ArrayList<LogisticGoodsBean>) proxyResult.result;
		}
		ArrayList<LogisticGoodsBean> goodsList = new ArrayList<>();
		if (orderDetail!= null&&CollectionUtils.isNotEmpty(orderDetail.getOrderItemList())) {
			for (MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean bean : orderDetail.getOrderItemList()) {
				if ("2".equals(bean.getOrderItemTargetType())) {
					continue;
				}
				LogisticGoodsBean goods = new LogisticGoodsBean();
				goods.setOrderItemNo(bean.getOrderItemNo());
				if (CollectionUtils.isNotEmpty(bean.getImageUrlList())) {
					goods.setImageUrlList(bean.getImageUrlList().get(0));
				}
				goodsList.add(goods);
			}
		}
		return goodsList;
	}

	@Override
	public void onDestroy() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17460, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onDestroy();
		// The timer stops are wrapped so that an exception there cannot stop the event post below.
		try {
			if (viewHolder.rushBuyCountDownTimerView != null) {
				viewHolder.rushBuyCountDownTimerView.stop();
			}
			if (viewHolder.tvLockTimeMiddle != null) {
				viewHolder.tvLockTimeMiddle.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		// Posts GetStoreEvent with id "2" and tag "". onStoreStatusChanged only reloads for tags
		// "0" or "1", so this event does not make such a screen reload.
		if (paid) {
			EventBusProvider.postEvent(new GetStoreEvent("2",""));
		}
	}

	/**
	 * Fixed page identifier string reported to statistics for this screen.
	 */
	@Override
	public String getStatisticsTitle() {
		return "pageid:lsysh0008_pgcate:10009_pgtitle:订单详情_lsyshopid_roleid";
	}

	/**
	 * Runs after requestPayInfo succeeds. Pay mode "05" is sent to payByAlipay, and every other
	 * mode ends in payByCashier. With no selected model, the pay info is dropped.
	 */
	@Override
	public void onPayInfoSuccess(String payInfo) {
		if (PatchProxy.proxy(new Object[]{payInfo}, this, changeQuickRedirect,
				false, 17461, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		if(null == selectedPayModel){
			return;
		}
		if ("05".equals(selectedPayModel.getPayMode())) {
			payByAlipay(payInfo);
		}  else if ("05".equals(selectedPayModel.getPayMode())) {
			payByCashier(payInfo);
		} else {
			payByCashier(payInfo);
		}

	}

	@Override
	public void onPayInfoFail(String errorCode, String errorMessage) {
		if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect,
				false, 17462, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		ErrorHandler.handleError(errorCode,errorMessage,getString(R.string.lsy_order_pay_order_init_fail));
	}

	/**
	 * Sets paid so that onDestroy posts the store event, then reloads to show the new order state.
	 */
	@Override
	public void onCancelOrderSuccess() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17463, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		paid = true;
		loadOrderDetail();
	}

	@Override
	public void onCancelOrderFail(String errorCode, String errorMessage) {
		if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect,
				false, 17464, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		ErrorHandler.handleError(errorCode, errorMessage,getString(R.string.lsy_order_mining_sales_order_cancel_fail));
	}

	/**
	 * Stores the detail and refreshes the ids from it. orderId is filled only when empty, while
	 * the B2C and OMS numbers are always replaced. A null detail still makes the scroll view
	 * visible and calls both binders, and bindPopupTags returns early for null.
	 */
	@Override
	public void onOrderDetailSuccess(MiningSalesOrderDeatils.OrderDetailBean orderDetailBean) {
		if (PatchProxy.proxy(new Object[]{orderDetailBean}, this, changeQuickRedirect,
				false, 17465, new Class[]{MiningSalesOrderDeatils.OrderDetailBean.class}, Void.TYPE).isSupported) {
			return;
		}
		this.orderDetail = orderDetailBean;
		if (orderDetail != null) {
			if (TextUtils.isEmpty(orderId)) {
				orderId = orderDetail.getOrderNo();
			}
			b2cOrderNo = orderDetail.getB2cOrderNo();
			omsOrderId = orderDetail.getOmsOrderNo();
			if (CollectionUtils.isNotEmpty(orderDetail.getOrderItemList())) {
				// The first item's number becomes orderItemNo, which openLogisticsInfo uses. A
				// null first item leaves the previous value.
				MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean bean = orderDetail.getOrderItemList().get(0);
				if (bean != null) {
					orderItemNo = bean.getOrderItemNo();
				}
			}
		}
		scrollView.setVisibility(View.VISIBLE);
		bindDetailView(orderDetail);
		bindPopupTags(orderDetail);
		if (refreshLayout != null) {
			refreshLayout.onRefreshComplete();
		}
		hideEmptyView();
	}

	/**
	 * Ends the pull-to-refresh spinner before showing the failure view, so the spinner does not
	 * keep running.
	 */
	@Override
	public void onOrderDetailFail() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17466, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (refreshLayout != null) {
			refreshLayout.onRefreshComplete();
		}
		showLoadFailed();
	}

	/**
	 * Each call makes a new PayWayDialog that pays orderId with the given pay info. The result
	 * arrives in signCallback.
	 */
	private void payByCashier(String payInfo) {
		if (PatchProxy.proxy(new Object[]{payInfo}, this, changeQuickRedirect,
				false, 17467, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		PayWayDialog payWayDialog = new PayWayDialog(this);
		payWayDialog.pay(payInfo, this, orderId);
		payWayDialog.setCashierCallback(signCallback);
	}

	/**
	 * 支付宝
	 */
	public void payByAlipay(final String orderInfo) {
		if (PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect,
				false, 17468, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// payV2 waits for the payment to finish, so it runs on a new thread. The result map goes
		// to alipayHandler as a message with what = 1, and only that case is handled there.
		Runnable payTask = new Runnable() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void run() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
						false, 17512, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				// 构造PayTask 对象
				PayTask alipay = new PayTask(HnbcMiningSalesOrderDetailActivity.this);
				// 调用支付接口，获取支付结果
				Map<String, String> result = alipay.payV2(orderInfo, true);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				alipayHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payTask);
		payThread.start();
	}

	/**
	 * Receives cashier results. Success sets paid and opens the cart page, unless the activity is
	 * finishing. Failure logs the code and message and shows a toast. Cancel does nothing.
	 */
	private PayWayDialog.CashierCallback signCallback = new PayWayDialog.CashierCallback() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public boolean onPaySuccess(PayWayDialog payWayDialog) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{payWayDialog}, this, changeQuickRedirect,
					false, 17509, new Class[]{PayWayDialog.class}, Boolean.TYPE);
			if (proxyResult.isSupported) {
				return (Boolean) proxyResult.result;
			}
			paid = true;
			if (HnbcMiningSalesOrderDetailActivity.this != null && !HnbcMiningSalesOrderDetailActivity.this.isFinishing()) {
				new OrderNavigator(HnbcMiningSalesOrderDetailActivity.this).openFxCart(orderId, b2cOrderNo, "订单列表", cart4Type);
			}
			return false;
		}

		@Override
		public void onPayFail(PayWayDialog payWayDialog, String s, String errorMessage) {
			if (PatchProxy.proxy(new Object[]{payWayDialog, s, errorMessage}, this, changeQuickRedirect,
					false, 17510, new Class[]{PayWayDialog.class, String.class, String.class}, Void.TYPE).isSupported) {
				return;
			}
			SuningLog.e("errorCode", "" + s);
			SuningLog.e("errorMessage", "" + errorMessage);
			ToastUtil2.show(HnbcMiningSalesOrderDetailActivity.this,"订单支付失败");

		}

		@Override
		public void onPayCancel(PayWayDialog payWayDialog) {

		}
	};

	/**
	 * Created with no looper argument during activity construction, so it runs on the thread that
	 * created the activity. The UI calls in handleMessage depend on that.
	 */
	@SuppressLint("HandlerLeak")
	private Handler alipayHandler = new Handler() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void handleMessage(Message msg) {
			if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect,
					false, 17511, new Class[]{Message.class}, Void.TYPE).isSupported) {
				return;
			}
			switch (msg.what) {
				case 1:
					@SuppressWarnings("unchecked")
					PayResult2 payResult = new PayResult2((Map<String, String>) msg.obj);
					String resultInfo = payResult.getResult();
					String resultStatus = payResult.getResultStatus();

					SuningLog.e("resultInfo", "" + resultInfo);
					SuningLog.e("resultStatus", "" + resultStatus);

					// Status "9000" marks the order paid and opens the cart page. "6001" and
					// "5000" show nothing. "8000" and "6004" show a toast and reload the detail.
					// Any other status only shows a toast.
					if (TextUtils.equals(resultStatus, "9000")) {
						paid = true;
						new OrderNavigator(HnbcMiningSalesOrderDetailActivity.this).openFxCart(orderId, b2cOrderNo, "订单列表", cart4Type);
					} else {
						if (TextUtils.equals(resultStatus, "6001")) {
							// 不提示
						} else if (TextUtils.equals(resultStatus, "8000")) {
							ToastUtil2.show(HnbcMiningSalesOrderDetailActivity.this,"订单支付失败");
							loadOrderDetail();
						} else if (TextUtils.equals(resultStatus, "6004")) {
							ToastUtil2.show(HnbcMiningSalesOrderDetailActivity.this,"订单支付失败");
							loadOrderDetail();
						} else if (TextUtils.equals(resultStatus, "5000")) {
							// 不提示
						} else {
							ToastUtil2.show(HnbcMiningSalesOrderDetailActivity.this,"订单支付失败");
						}
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Registered only when showSignDialog gets 18, which happens when loaded pay ways include a
	 * unified-sign model. Every outcome updates or removes the "07" model and then opens the
	 * pay-way dialog, so the user always gets a choice.
	 */
	private PayWayDialog.PayWayCallback payResultCallback = new PayWayDialog.PayWayCallback() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void onSignSupported(String balance) {
			if (PatchProxy.proxy(new Object[]{balance}, this, changeQuickRedirect,
					false, 17514, new Class[]{String.class}, Void.TYPE).isSupported) {
				return;
			}
			updateSignSupport("1", balance);
			showPayWayDialog();
		}

		@Override
		public void onSignUnsupported(String tips) {
			if (PatchProxy.proxy(new Object[]{tips}, this, changeQuickRedirect,
					false, 17515, new Class[]{String.class}, Void.TYPE).isSupported) {
				return;
			}
			updateSignSupport("0", tips);
			showPayWayDialog();
		}

		@Override
		public void onSignFailed() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
					false, 17516, new Class[0], Void.TYPE).isSupported) {
				return;
			}
			removeUnifiedSignModel();
			showPayWayDialog();
		}

		@Override
		public void onSignError() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
					false, 17517, new Class[0], Void.TYPE).isSupported) {
				return;
			}
			removeUnifiedSignModel();
			showPayWayDialog();
		}
	};

	/**
	 * Registered only when showSignDialog gets 19, after the user picks pay mode "07". A stamp
	 * opens a route carrying the stamp, the formatted order total, the ids, the selected mode,
	 * payType and cart4Type.
	 */
	private PayWayDialog.PayStampCallback payStampCallback = new PayWayDialog.PayStampCallback() {
		public static ChangeQuickRedirect changeQuickRedirect;

		@Override
		public void onPayModeStamp(PayModeStamp stamp, String queryBizNo) {
			if (PatchProxy.proxy(new Object[]{stamp, queryBizNo}, this, changeQuickRedirect,
					false, 17518, new Class[]{PayModeStamp.class, String.class}, Void.TYPE).isSupported) {
				return;
			}
			Bundle bundle = new Bundle();
			bundle.putParcelable("PayModeStamp", stamp);
			bundle.putString("queryBizNo", queryBizNo);
			bundle.putString("totalAmountNum", CollectionUtils.formatAmount(orderDetail.getTotalPay()));
			bundle.putString("order_id", orderId);
			bundle.putString("b2cOrderNo", b2cOrderNo);
			bundle.putString("selectedPayWayCode", selectedPayMode);
			bundle.putString("source_from", "订单列表");
			bundle.putString("paytype", payType);
			bundle.putString("cart4Type", cart4Type);
			new OrderNavigator(HnbcMiningSalesOrderDetailActivity.this).openRouteWithBundle(bundle);
		}

		@Override
		public void onPayModeError(String message) {
			if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect,
					false, 17519, new Class[]{String.class}, Void.TYPE).isSupported) {
				return;
			}
			// Shows the server's message, or a default unsupported-payment text when the message
			// is empty.
			ToastUtil2.showMessage(CollectionUtils.isEmptyText(message)
					? getString(R.string.lsy_order_leye_paymeng_unsupport) : message);
		}
	};

	@Override
	public void onReviewOrderFail(String errorCode, String errorMessage) {
		if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect,
				false, 17469, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		ErrorHandler.handleError(errorCode, errorMessage, getString(R.string.lsy_order_review_order_fail));
	}

	/**
	 * The string delivered here is passed to payByCashier as the pay info.
	 */
	@Override
	public void onReviewOrderSuccess(String errorMessage) {
		if (PatchProxy.proxy(new Object[]{errorMessage}, this, changeQuickRedirect,
				false, 17470, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		payByCashier(errorMessage);
	}

	@Override
	public void onReviewOrderMessage(String errorMessage) {

	}

	/**
	 * Opens the cart page for the same order with the same source label and cart4Type that the
	 * other success paths use.
	 */
	@Override
	public void onPaySuccess() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17471, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		new OrderNavigator(this).openFxCart(orderId, b2cOrderNo, "订单列表", cart4Type);
	}

	@Override
	public void onPayModelLoaded(PSCCart2PayModelDTO pscCart2PayModelDTO) {

	}

	@Override
	public void onPayModelFail(String errorCode, String errorMessage) {
		if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect,
				false, 17472, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		ErrorHandler.handleError(errorCode, errorMessage, getString(R.string.lsy_order_pay_order_payway_fail));
	}

	@Override
	public void onPayWaysLoaded(List<PSCCart2PayModels> pscCart2PayModels) {
		if (PatchProxy.proxy(new Object[]{pscCart2PayModels}, this, changeQuickRedirect,
				false, 17473, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		// updatePayModels must run first because it sets hasUnifiedSign and unifiedSignCode, which
		// the branch reads. With a unified-sign model, the sign query runs with source 18. Its
		// callbacks then open the pay-way dialog.
		updatePayModels(pscCart2PayModels);
		// 判断统一签约
		if (hasUnifiedSignPay()) {
			// 签约支付
			showSignDialog(unifiedSignCode, 18);
		} else {
			showPayWayDialog();
		}
	}


	private boolean hasUnifiedSignPay() {
		return hasUnifiedSign;
	}


	/**
	 * An empty or null list keeps the previous models. When several models carry select flag "1",
	 * the last one wins. For example, [01 flag 0, 05 flag 1, 07] gives selectedPayMode "05", sets
	 * hasUnifiedSign, and takes unifiedSignCode from the 07 model.
	 */
	private void updatePayModels(List<PSCCart2PayModels> models) {
		if (PatchProxy.proxy(new Object[]{models}, this, changeQuickRedirect,
				false, 17474, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		if (CollectionUtils.isNotEmpty(models)) {
			payModels = models;
			for (int i = 0; i < payModels.size(); i++) {
				PSCCart2PayModels payModel = payModels.get(i);
				if (payModel != null) {
					if ("1".equals(payModel.getSelectFlag())) {
						selectedPayMode = payModel.getPayMode();

					}
					if ("07".equals(payModel.getPayMode())) {
						hasUnifiedSign = true;
						unifiedSignCode = payModel.getUnifiedSign();
					}
				}
			}
		}
	}

	@Override
	public void onPayWaysFail(String errorCode, String errorMessage) {
		if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect,
				false, 17475, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		ErrorHandler.handleError(errorCode, errorMessage, getString(R.string.lsy_order_pay_order_payway_fail));
	}

	@Override
	public void onAddToCartSuccess(OrderAddTOCarIndo.ReSendOrderResultVO resultVO) {
		if (PatchProxy.proxy(new Object[]{resultVO}, this, changeQuickRedirect,
				false, 17476, new Class[]{OrderAddTOCarIndo.ReSendOrderResultVO.class}, Void.TYPE).isSupported) {
			return;
		}
		if (resultVO != null && "1".equals(resultVO.getResultFlag()) && CollectionUtils.isNotEmpty(resultVO.getCmmdtyList())) {
			ProductFailureDialog dialog = new ProductFailureDialog(this);
			dialog.setProducts(resultVO.getCmmdtyList());
			dialog.show();
			dialog.setActionListener(new ProductFailureDialog.ActionListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onCloseClicked() {
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
							false, 17513, new Class[0], Void.TYPE).isSupported) {
						return;
					}
					dialog.cancel();
				}

				@Override
				public void onGoBackClicked() {

				}
			});

		} else {
			new OrderNavigator(this).openOrderHome();
		}
	}

	@Override
	public void onAddToCartFail(String errorCode, String errorMessage) {
		if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect,
				false, 17477, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		ErrorHandler.handleError(errorCode, errorMessage, getString(R.string.lsy_order_add_car_fail));
	}

	/**
	 * Updates each "07" model. Flag "1" stores the message as balance and clears tips, and any
	 * other flag does the reverse. For example, ("1", "120.00") gives balance "120.00" and tips
	 * "".
	 */
	private void updateSignSupport(String supportFlag, String message) {
		if (PatchProxy.proxy(new Object[]{supportFlag, message}, this, changeQuickRedirect,
				false, 17478, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (CollectionUtils.isEmpty(payModels)) {
			return;
		}
		for (int i = 0; i < payModels.size(); i++) {
			PSCCart2PayModels payModel = payModels.get(i);
			if (payModel != null && "07".equals(payModel.getPayMode())) {
				payModel.setSupportFlag(supportFlag);
				if ("1".equals(supportFlag)) {
					payModel.setBalance(message);
					payModel.setTips("");
				} else {
					payModel.setBalance("");
					payModel.setTips(message);
				}
			}
		}
	}


	/**
	 * Removes only the first "07" model. The break ends the index loop right after removal, so the
	 * loop never continues over shifted indices.
	 */
	private void removeUnifiedSignModel() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17479, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (CollectionUtils.isEmpty(payModels)) {
			return;
		}
		for (int i = 0; i < payModels.size(); i++) {
			PSCCart2PayModels payModel = payModels.get(i);
			if (payModel != null && "07".equals(payModel.getPayMode())) {
				payModels.remove(payModel);
				break;
			}
		}
	}


	/**
	 * Starts a unified-sign query in a new PayWayDialog. The source picks the callback: 19 uses
	 * payStampCallback and 18 uses payResultCallback. Any other value registers neither, so
	 * nothing here hears the result.
	 */
	private void showSignDialog(String unifiedSign, int from) {
		if (PatchProxy.proxy(new Object[]{unifiedSign, new Integer(from)}, this, changeQuickRedirect,
				false, 17480, new Class[]{String.class, int.class}, Void.TYPE).isSupported) {
			return;
		}
		PayWayDialog payWayDialog = new PayWayDialog(HnbcMiningSalesOrderDetailActivity.this);
		payWayDialog.queryUnifiedSign(unifiedSign);
		if (19 == from) {
			payWayDialog.setPayStampCallback(payStampCallback);
		}
		if (18 == from) {
			payWayDialog.setPayWayCallback(payResultCallback);
		}
	}

	@Override
	public void onUnifiedSignLoaded(List<UnifiedSignResultVO> unifiedSignResultVOs, int from) {
		if (PatchProxy.proxy(new Object[]{unifiedSignResultVOs, new Integer(from)}, this, changeQuickRedirect,
				false, 17481, new Class[]{List.class, int.class}, Void.TYPE).isSupported) {
			return;
		}
		// Keeps the returned list and restarts the sign query for the first "07" entry, passing
		// the same source on. A null or empty list does nothing.
		unifiedSigns = unifiedSignResultVOs;
		if (CollectionUtils.isNotEmpty(unifiedSigns)) {
			for (int i = 0; i < unifiedSigns.size(); i++) {
				UnifiedSignResultVO signResultVO = unifiedSigns.get(i);
				if (signResultVO != null && "07".equals(signResultVO.getPayMode())) {
					showSignDialog(signResultVO.getUnifiedSign(), from);
					break;
				}
			}
		}
	}

	@Override
	public void onRemoveUnsupportedPayModes() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17482, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// For each code to remove, deletes the first model with that pay mode. For example, codes
		// ["05"] and models [01,05,05] leave [01,05]. The pay-way dialog opens afterwards either
		// way.
		if (CollectionUtils.isNotEmpty(payModeCodesToRemove) && CollectionUtils.isNotEmpty(payModels)) {
			for (int i = 0; i < payModeCodesToRemove.size(); i++) {
				for (int j = 0; j < payModels.size(); j++) {
					String code = payModeCodesToRemove.get(i);
					PSCCart2PayModels payModel = payModels.get(j);
					if (code != null && payModel != null && code.equals(payModel.getPayMode())) {
						payModels.remove(payModel);
						break;
					}
				}
			}
		}
		showPayWayDialog();
	}


	/**
	 * A new dialog is built on every call and kept in the field, so onClose always cancels the
	 * latest one. No dialog is shown while the activity is finishing.
	 */
	private void showPayWayDialog() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17483, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		payWayDialog = new PSCPayWayDialog(this, this);
		payWayDialog.setPayWays(payModels);
		if (!isFinishing()) {
			payWayDialog.show();
		}
	}

	@Override
	public void onOrderDetailError() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17484, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (refreshLayout != null) {
			refreshLayout.onRefreshComplete();
		}
		showLoadFailed();
	}

	/**
	 * Ends the refresh and shows the empty view without a retry button.
	 */
	@Override
	public void onOrderDetailEmpty() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17485, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (refreshLayout != null) {
			refreshLayout.onRefreshComplete();
		}
		showEmptyView();
	}

	/**
	 * Stores the choice and closes the dialog first. "07" starts the sign query with source 19.
	 * "08" opens a route with the order numbers, the pre-deposit and the total. Any other mode
	 * requests pay info, which returns in onPayInfoSuccess and needs selectedPayModel set here.
	 */
	@Override
	public void onPayWaySelected(PSCCart2PayModels cart2PayModels) {
		if (PatchProxy.proxy(new Object[]{cart2PayModels}, this, changeQuickRedirect,
				false, 17486, new Class[]{PSCCart2PayModels.class}, Void.TYPE).isSupported) {
			return;
		}
		selectedPayModel = cart2PayModels;
		selectedPayMode = selectedPayModel.getPayMode();
		onClose();
		if ("07".equals(selectedPayMode)) {
			showSignDialog(unifiedSignCode, 19);
		} else if ("08".equals(selectedPayMode)) {
			Bundle bundle = new Bundle();
			bundle.putString("b2bOrderNo", orderDetail.getOrderNo());
			bundle.putString("b2cOrderNo", b2cOrderNo);
			bundle.putString("preDeposit", cart2PayModels.getPreDeposit());
			bundle.putString("totalPay", orderDetail.getTotalPay());
			new OrderNavigator(this).openSecondaryRouteWithBundle(bundle);
		} else {
			((OrderPresenter) presenter).requestPayInfo(orderId,selectedPayMode, this, payType);
		}
	}


	@Override
	public void onClose() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17487, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (payWayDialog != null) {
			payWayDialog.cancel();
		}
	}

	/**
	 * Shows the extended-warranty notice once at a time, and only its two texts close it. The
	 * phone text dismisses the dialog and opens the dialer with the number from resources.
	 * ACTION_DIAL only fills the dialer, so it places no call by itself.
	 */
	public void showInsuranceDialog() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17488, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (null != insuranceDialog && insuranceDialog.isShowing()) {
			return;
		}
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View view = layoutInflater.inflate(R.layout.lsy_order_insurance_view_alertdialog, null);
		TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone);
		TextView tvKnow = (TextView) view.findViewById(R.id.tv_sure_know);
		tvKnow.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
						false, 17520, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				insuranceDialog.dismiss();
			}
		});
		tvPhone.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
						false, 17521, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				insuranceDialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:"+getString(R.string.lsy_order_tel_number)));
				startActivity(intent);
			}
		});
		this.insuranceDialog = new DialogBuilder(this).build().setContentView(view);
		this.insuranceDialog.setCancelable(false);
		this.insuranceDialog.show();
	}


	// 服务行为回调
	@Override
	public void notifyAction(String orderNo, String orderItemno, String skuId, String serviceId, String actionName) {
		if (PatchProxy.proxy(new Object[]{orderNo, orderItemno, skuId, serviceId, actionName}, this, changeQuickRedirect,
				false, 17489, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// "延保" and the modify-records action are handled here and return early. Any other action
		// needs a non-empty skuId, which is opened as a web page URL. needReload is set so the
		// detail refreshes on return.
		if ("延保".equals(actionName)) {
			showInsuranceDialog();
			return;
		} else if (getString(R.string.lsy_order_modify_records).equals(actionName)) {
			StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_MODIFY_RECORDS);
			loadModifyRecords();
			return;
		}
		if (TextUtils.isEmpty(skuId)) {
			return;
		}
		needReload = true;
		if ("申请退货".equals(actionName)) {
			StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_APPLY_RETURN);
		} else {
			StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_SERVICE);
		}
		new OrderNavigator(this).openWebPage(skuId);
	}


	/**
	 * Forwards the event's id and tag to onStoreStatusChanged.
	 */
	public void onSuningEvent(GetStoreEvent event) {
		if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect,
				false, 17490, new Class[]{GetStoreEvent.class}, Void.TYPE).isSupported) {
			return;
		}
		onStoreStatusChanged(event.getId(), event.getTag());
	}

	private void onStoreStatusChanged(String storeOrAccountType, String event) {
		if (PatchProxy.proxy(new Object[]{storeOrAccountType, event}, this, changeQuickRedirect,
				false, 17491, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Reloads only for id "2" with tag "0" or "1". For example, ("2","1") reloads and ("2","")
		// does not.
		if ("2".equals(storeOrAccountType) && ("0".equals(event) || "1".equals(event))) {
			loadOrderDetail();
		}
	}

	/**
	 * For example, status "30" gives "2", "32" gives "3", and any other status, null included,
	 * gives "1".
	 */
	private void updatePayType(String orderStatusCode) {
		if (PatchProxy.proxy(new Object[]{orderStatusCode}, this, changeQuickRedirect,
				false, 17494, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		if ("30".equals(orderStatusCode)) {
			payType = "2";
		} else if ("32".equals(orderStatusCode)) {
			payType = "3";
		} else {
			payType = "1";
		}
	}

	// 底部按钮的点击事件
	@Override
	public void onTagClick(OrderShowBtnTag tag, MiningSalesListBean.DataBean.OrderListBean orderListBean) {
		if (PatchProxy.proxy(new Object[]{tag, orderListBean}, this, changeQuickRedirect,
				false, 17495, new Class[]{OrderShowBtnTag.class, MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
			return;
		}
		if (tag == null) {
			return;
		}
		String buttonCode = tag.getButtonCode();
		String buttonName = tag.getButtonName();
		if (TextUtils.isEmpty(buttonCode)) {
			return;
		}
		switch (buttonCode) {
			case "1":
				if (orderListBean != null) {
					updatePayType(orderListBean.getOrderStatusCode());
					cart4Type = orderListBean.getCart4Type();
				}
				payOrder();
				break;
			case "2":
				showCancelDialog();
				break;
			case "3":
				loadCancelStatus();
				break;
			case "4":
				openOrderInvoice();
				break;
			case "5":
				requestLogistics();
				break;
			case "6":
				openAuditRecord(buttonName);
				break;
			case "7":
				openStoreItemPage();
				break;
			case "8":
				openLogisticsInfo();
				break;
			case "9":
				openReturnUrl();
				break;
			case "10":
				if (orderListBean != null) {
					updatePayType(orderListBean.getOrderStatusCode());
					cart4Type = orderListBean.getCart4Type();
				}
				payOrder();
				break;
			case "11":
				if (orderListBean != null) {
					updatePayType(orderListBean.getOrderStatusCode());
					cart4Type = orderListBean.getCart4Type();
				}
				payOrder();
				break;
			case "12":
				confirmCancelApply(orderListBean);
				break;
			case "16":
				confirmDeleteOrder();
				break;
			default:
				break;
		}
	}


	// 删除订单
	private void confirmDeleteOrder() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17496, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_DELETE_ORDER);

		DialogUtil.showConfirmDialog(this, "您确认要删除该订单？", "删除后可以从电脑端订单回收站恢复",
				"取消", new View.OnClickListener() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onClick(View v) {
						if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
								false, 17523, new Class[]{View.class}, Void.TYPE).isSupported) {
							return;
						}
						StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_DELETE_CANCEL);
					}
				}
				, "确定", new View.OnClickListener() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onClick(View v) {
						if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
								false, 17524, new Class[]{View.class}, Void.TYPE).isSupported) {
							return;
						}
						StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_DELETE_CONFIRM);
						((OrderPresenter)presenter).deleteOrder(orderDetail.getOrderNo());
					}
				});
	}


	/**
	 * Needs a loaded orderDetail. An empty order number sends no request.
	 */
	private void loadModifyRecords() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17497, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		if (!TextUtils.isEmpty(orderDetail.getOrderNo())) {
			((OrderPresenter)presenter).loadModifyRecords(orderDetail.getOrderNo());
		}
	}

	@Override
	public void onModifyRecordsSuccess(final OrderItemChangeRespBean response) {
		if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect,
				false, 17498, new Class[]{OrderItemChangeRespBean.class}, Void.TYPE).isSupported) {
			return;
		}
		// A null response, null data or an empty list shows no dialog.
		if (response == null || response.getData() == null || response.getData().size() == 0) {
			return;
		}

		// Replaces each record's item number with the matching item's product name so the list
		// shows names. For example, a record for item 002 whose item is named "X" displays "X".
		// Records with no match keep their number. The response objects are changed in place.
		for (OrderItemChangeRespBean.OrderItemChangeVO itemVO : response.getData()) {
			String orderItemNo = itemVO.getOrderItemNo();
			if (TextUtils.isEmpty(orderItemNo)) {
				continue;
			}

			for (MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean itemBean : orderDetail.getOrderItemList()) {
				if (itemBean == null) {
					continue;
				}

				if (!TextUtils.isEmpty(itemBean.getOrderItemNo()) && orderItemNo.equals(itemBean.getOrderItemNo())) {
					itemVO.setOrderItemNo(itemBean.getCommdtyName());
				}
			}
		}

		// Bottom sheet sized to full screen width and half the screen height. Back press and
		// outside taps can close it, as can the close text.
		final Dialog modifyRecordDialog = new Dialog(this, R.style.lsy_order_MyDialogStyleBottom);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View view = layoutInflater.inflate(R.layout.lsy_order_dialog_show_bundles, null);
		ListView listView = (ListView) view.findViewById(R.id.lv_bundle_list);
		listView.setDividerHeight(0);
		TextView tvClose = (TextView) view.findViewById(R.id.tv_bundle_close);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_level_one);
		tvTitle.setText(getString(R.string.lsy_order_modify_records));

		tvClose.setOnClickListener(new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
						false, 17525, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				modifyRecordDialog.dismiss();
			}
		});

		listView.setAdapter(new ModifyRecordsAdapter(this, response.getData()));

		modifyRecordDialog.setCancelable(true);
		modifyRecordDialog.setCanceledOnTouchOutside(true);
		modifyRecordDialog.setContentView(view);
		Window dialogWindow = modifyRecordDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = getScreenWidth();
		lp.height = getScreenHeight() / 2;
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.lsy_order_AnimBottom);
		dialogWindow.setAttributes(lp);
		modifyRecordDialog.show();
	}

	@Override
	public void onModifyRecordsFail(String errorCode, String errorMessage) {
		if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect,
				false, 17499, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		ErrorHandler.handleError(errorCode, errorMessage, getString(R.string.lsy_order_get_order_modify_record_failure));
	}

	/**
	 * Asks for confirmation, then sends cancelApply with the loaded order number. The result
	 * arrives in onCancelApplySuccess or onCancelApplyFail.
	 */
	private void confirmCancelApply(final MiningSalesListBean.DataBean.OrderListBean bean) {
		if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect,
				false, 17500, new Class[]{MiningSalesListBean.DataBean.OrderListBean.class}, Void.TYPE).isSupported) {
			return;
		}
		displayCancelableDialog("", getString(R.string.lsy_order_dialog_cancel_apply_for_desc), true, getString(R.string.app_dialog_cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		}, getString(R.string.app_dialog_confirm), new View.OnClickListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
						false, 17526, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				String orderNo = orderDetail.getOrderNo();
				((OrderPresenter)presenter).cancelApply(orderNo);
			}
		});
	}

	/**
	 * Shows a success toast and reloads so the buttons and status match the server.
	 */
	@Override
	public void onCancelApplySuccess() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
				false, 17501, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		displayToast(getString(R.string.lsy_order_cancel_apply_for_order_success));
		loadOrderDetail();
	}

	@Override
	public void onCancelApplyFail(String errorCode, String errorMessage) {
		if (PatchProxy.proxy(new Object[]{errorCode, errorMessage}, this, changeQuickRedirect,
				false, 17502, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		ErrorHandler.handleError(errorCode, errorMessage, getString(R.string.lsy_order_cancel_apply_for_order_failure));
	}

	/**
	 * For request code 40, an empty or denied result shows a dialog whose button opens the app
	 * settings screen. NEW_TASK is added to that intent, and failures to start it are caught and
	 * printed.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect,
				false, 17503, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
			return;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 40:
				if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					displayDialog(null, getString(R.string.lsy_order_allow_call_phone_permission), null, null, getString(R.string.lsy_order_go_to_setting), new View.OnClickListener() {
						public static ChangeQuickRedirect changeQuickRedirect;

						@Override
						public void onClick(View v) {
							if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
									false, 17527, new Class[]{View.class}, Void.TYPE).isSupported) {
								return;
							}
							try {
								Intent intent = new Intent();
								intent.setAction("android.settings.APPLICATION_SETTINGS");
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}

				break;

			default:

				break;
		}
	}

	@Override
	public void notifyActionWithOrder(String orderNo, String orderItemno, String skuId, String serviceId, String actionName, MiningSalesListBean.DataBean.OrderListBean bean) {

	}

	/**
	 * Posts a refresh event so order lists can update, then closes this screen, because the order
	 * no longer exists.
	 */
	@Override
	public void onDeleteOrderSuccess(BaseRespBean data) {
		if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect,
				false, 17504, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
			return;
		}
		EventBusProvider.postEvent(new RefreshOrderListEvent(1));
		finish();
	}

	/**
	 * Hands the failed response bean to ErrorHandler, which reports the error.
	 */
	@Override
	public void onDeleteOrderFail(BaseRespBean errorBean) {
		if (PatchProxy.proxy(new Object[]{errorBean}, this, changeQuickRedirect,
				false, 17505, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
			return;
		}
		ErrorHandler.handle(errorBean);
	}
}
