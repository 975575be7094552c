/*
 * Shows an order awaiting payment, with a pay button and a second button that opens the order
 * details. It drives payment for two order models, MyOrder and OrderGroupModel. A pay tap checks
 * the network through the hosting activity and then does one of three things: routes to the detail
 * page, opens the second-pay page, or builds a PayInfo and passes it to the transaction service
 * with a callback that shows failures as toasts. For MyOrder, whether the second-pay page is
 * opened depends on the user's level number and a per-level switch. The context is cast to the
 * base activity type and to Activity, so it must be one.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.LoginManager;
import com.mivaro.mobile.ebuy.member.myebuy.AppServiceLocator;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.MyOrder;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.MyShopOrder;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.orderv2.CommBtnModel;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.orderv2.OrderGroupModel;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.orderv2.OrderItemModel;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.service.transaction.TransactionService;
import com.mivaro.service.ebuy.service.transaction.modle.PayFrom;
import com.mivaro.service.ebuy.service.transaction.modle.PayInfo;
import com.mivaro.service.ebuy.service.transaction.modle.PayType;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

import java.util.List;

/**
 * 代付款订单
 *
 * @category MyEbuy 代付款订单
 */

public class WPOrder extends LinearLayout implements View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private View contentView, operationView;
    private HorizontalScrollView galleryScroll;
    private LinearLayout galleryLayout, noScrollGalleryLayout;
    private TextView infoText, payButton, yudingPayButton;
    /**
     * Either model, or both, may be set. onPayClicked handles each non-null one in turn, so with
     * both set a single tap starts two flows.
     */
    private MyOrder myOrder;
    private OrderGroupModel orderV2Model;

    public WPOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = (inflater != null) ? inflater.inflate(R.layout.myebuy_view_wp_order, null) : null;
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initViews();
    }

    private void initViews() {
        galleryScroll = (HorizontalScrollView) contentView.findViewById(R.id.hslv_gallery);
        galleryLayout = (LinearLayout) contentView.findViewById(R.id.ll_gallery);
        noScrollGalleryLayout = (LinearLayout) contentView.findViewById(R.id.ll_gallery_noscroll);
        infoText = (TextView) contentView.findViewById(R.id.tv_info);
        operationView = contentView.findViewById(R.id.ll_wpo_op);
        payButton = (TextView) contentView.findViewById(R.id.btn_pay);
        yudingPayButton = (TextView) contentView.findViewById(R.id.tv_yuding_pay);
        // Both buttons share this view as their listener, and onClick tells them apart by view id.
        payButton.setOnClickListener(this);
        yudingPayButton.setOnClickListener(this);
    }

    private MyShopOrder getFirstShopOrder() {
        List<MyShopOrder> shopOrders = myOrder.getShopOrderList();
        // Returns null for a missing or empty list; myOrder must be non-null.
        return (shopOrders != null && shopOrders.size() > 0) ? shopOrders.get(0) : null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pay) {
            onPayClicked();
        } else if (id == R.id.tv_yuding_pay) { //跳转订单详情
            // The second button always targets the V2 model; when orderV2Model is null,
            // routeToOrderV2 does nothing.
            routeToOrderV2(orderV2Model);
        }
    }

    /**
     * 直接路由到订单详情
     */
    private void routeToShopOrder(MyShopOrder firstShopOrder) {
        Bundle bd = new Bundle();
        bd.putString("orderId", myOrder.getOrderId());
        String vendorCode = firstShopOrder.getVendorCode();
        // TextUtils.isEmpty also covers null, so a missing vendor code is replaced by the ten-zero
        // default.
        bd.putString("vendorCode", TextUtils.isEmpty(firstShopOrder.getVendorCode()) ? "0000000000" : vendorCode);
        BaseModule.pageRouter(context, 280001, 270004, bd);
    }

    /**
     * Routes only when the group has at least one item, and it takes the vendor code from the
     * first item. payOrderV2, by contrast, reads pay buttons from the last item.
     */
    private void routeToOrderV2(OrderGroupModel orderGroupModel) {
        if (orderGroupModel != null) {
            if (orderGroupModel.getItemList() != null &&
                    orderGroupModel.getItemList().size()>0) {
                String vendorCode = orderGroupModel.getItemList().get(0).getVendorCode();
                Bundle bd = new Bundle();
                bd.putString("orderId", orderGroupModel.getOrderId());
                bd.putString("vendorCode", TextUtils.isEmpty(vendorCode) ? "0000000000" : vendorCode);
                BaseModule.pageRouter(context, 280001, 270004, bd);
            }

        }
    }

    private void onPayClicked() {
        //我的订单
        if (myOrder != null) {
            // The detail-route check comes before the network check, so routing to details works
            // without one.
            if (myOrder.needRouteToDetail()) {
                if (getFirstShopOrder() != null) {
                    routeToShopOrder(getFirstShopOrder());
                } else {
                    Toast.makeText(context, context.getString(R.string.login_error_fwq), Toast.LENGTH_SHORT).show();
                }
            } else if (((SuningBaseActivity) context).isNetworkAvailable()) {
                payMyOrder();
            } else {
                ((SuningBaseActivity) context).displayToast(R.string.myebuy_network_withoutnet);
            }
        }
        //V2订单
        if (orderV2Model != null) {
            if (((SuningBaseActivity) context).isNetworkAvailable()) {
                payOrderV2(orderV2Model);
            } else {
                ((SuningBaseActivity) context).displayToast(R.string.myebuy_network_withoutnet);
            }
        }
    }

    /**
     * 订单模块v2支付
     */
    private void payOrderV2(final OrderGroupModel orderV2) {
        StatisticsTools.setClickEvent("1300501");
        StatisticsTools.setSPMClick("130", "5", "1300501", null, null);
        // The checks run in a fixed order: route flag, second-pay flag, empty item list, status
        // code "4", and only then payment. A route flag of "1" therefore wins over every other
        // setting.
        if (!TextUtils.isEmpty(orderV2.getRouteDetailFlag()) && "1".equals(orderV2.getRouteDetailFlag())) {
            routeToOrderV2(orderV2);
            return;
        }
        //二次支付
        if ("1".equals(orderV2.getSecondPayFlag())) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderV2.getOrderId());
            bundle.putBoolean("second_pay", true);
            BaseModule.pageRouter(context, 0, 274001, bundle);
            return;
        }
        // A null item list counts as empty. size is also used to pick the last item.
        int size = orderV2.getItemList() == null ? 0 : orderV2.getItemList().size();
        // An empty list returns silently, after the click statistics have already been recorded.
        if (size == 0) {
            return;
        }
        // A status code of "4" opens the details instead of paying.
        if (orderV2.getOrderStatus() != null && "4".equals(orderV2.getOrderStatus().getCode())) {
            routeToOrderV2(orderV2);
            return;
        }
        List<OrderItemModel> itemList = orderV2.getItemList();
        String payType = "";
        // 取最后一个子单上的第一个支付按钮类型
        for (CommBtnModel btn : itemList.get(size - 1).getBtnList()) {
            if (btn.getBtnCode().equals("1")
                    || btn.getBtnCode().equals("2")
                    || btn.getBtnCode().equals("3")
                    || btn.getBtnCode().equals("4")
                    || btn.getBtnCode().equals("31")) {
                payType = btn.getBtnCode();
                break;
            }
        }
        PayType type = null;
        String prepareType = null;
        String payAmount = orderV2.getPayAmount();
        // A non-empty amount from payAmountInfo overrides the plain pay amount.
        if (orderV2.getPayAmountInfo() != null && !TextUtils.isEmpty(orderV2.getPayAmountInfo().getAmount())) {
            payAmount = orderV2.getPayAmountInfo().getAmount();
        }
        // A rent flag of "1" forces EPP_RXD_RENT regardless of the button code.
        if ("1".equals(orderV2.getRentPayFlag())) {
            type = PayType.EPP_RXD_RENT;
        } else {
            // "1" gives PREPARE_PAY with "01", "2" gives PREPARE_PAY with "02", "4" gives ALIPAY,
            // and "31" gives ALIPAY with "01". "3" and "" leave the type null.
            switch (payType) {
                case "1":
                case "2":
                    type = PayType.PREPARE_PAY;
                    if (payType.equals("1")) {
                        prepareType = "01";
                    } else {
                        prepareType = "02";
                    }
                    break;
                case "4":
                    type = PayType.ALIPAY;
                    break;
                case "31":
                    type = PayType.ALIPAY;
                    prepareType = "01";
                    break;
                default:
                    type = null;
                    break;
            }
        }
        PayInfo info = new PayInfo(orderV2.getOrderId(), payAmount, PayFrom.MYEBUY, type);
        // The prepare type is written only when one was chosen; otherwise PayInfo keeps the value
        // its constructor set.
        if (prepareType != null) {
            info.mPrepareType = prepareType;
        }
        // The shared payCallback handles the result.
        AppServiceLocator.getInstance().getTransactionService().pay((Activity) context, info, payCallback);
    }

    /**
     * 我的订单支付
     */
    private void payMyOrder() {
        StatisticsTools.setClickEvent("1300501");
        StatisticsTools.setSPMClick("130", "5", "1300501", null, null);
        // The pay type starts out null. The checks run in order: an alipay flag of "1", then a
        // prepare order, then isZfbPayEnabled. When none applies, payment goes ahead with the null
        // type.
        PayInfo info = new PayInfo(myOrder.getOrderId(), myOrder.getPayAmount(), PayFrom.MYEBUY, null);
        if ("1".equals(myOrder.getAlipayFlag())) {
            info.mPayType = PayType.ALIPAY;
        } else if (myOrder.isPrepareOrder()) {
            info.mPayType = PayType.PREPARE_PAY;
            if (myOrder.isPrepareTypeFirst()) {
                info.mPrepareType = "01";
            } else if (myOrder.isPrepareTypeSecond()) {
                info.mPrepareType = "02";
            } else {
                // A prepare order that is neither the first nor the second prepare type is sent
                // with an empty prepare type.
                info.mPrepareType = "";
            }
        } else if (WPOrder.isZfbPayEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", myOrder.getOrderId());
            bundle.putBoolean("second_pay", true);
            BaseModule.pageRouter(context, 0, 274001, bundle);
            // Returns without calling the pay service; the second-pay page takes over.
            return;
        }
        // The result is handled the same way as payCallback: success returns false, failure shows
        // the message or a default text when it is empty, and cancel does nothing.
        AppServiceLocator.getInstance().getTransactionService().pay((Activity) context, info, new TransactionService.PayCallback() {
            @Override
            public boolean success() {
                return false;
            }

            @Override
            public void fail(String errorMessage) {
                if (TextUtils.isEmpty(errorMessage)) {
                    ((SuningBaseActivity) context).displayToast(R.string.myebuy_pkg_net_errorpay_order_fail);
                } else {
                    ((SuningBaseActivity) context).displayToast(errorMessage);
                }
            }

            @Override
            public void cancel() {
            }
        });
    }

    //是否支持支付宝支付（true-支持；false-不支持）
    public static boolean isZfbPayEnabled() {
        // True only when user info exists and its custLevelNum equals one of the five listed level
        // numbers whose matching switch reads "1". A user at the second level with zfbpay_v1 at
        // "1" gets true; the same user with zfbpay_v1 at "0" gets false, even if the other
        // switches are on.
        boolean isZfbPayEnable = false;
        UserService userService = AppServiceLocator.getInstance().getUserService();
        if (userService != null) {
            UserInfo userInfo = userService.getUserInfo();
            if (userInfo != null && (("161000000100".equals(userInfo.custLevelNum) && isZfbPayV0Enabled())
                    || ("161000000110".equals(userInfo.custLevelNum) && isZfbPayV1Enabled())
                    || ("161000000120".equals(userInfo.custLevelNum) && isZfbPayV2Enabled())
                    || ("161000000130".equals(userInfo.custLevelNum) && isZfbPayV3Enabled())
                    || ("161000000140".equals(userInfo.custLevelNum) && isZfbPayV4Enabled()))) {
                isZfbPayEnable = true;
            }
        }
        return isZfbPayEnable;
    }

    //V0用户是否支持支付宝支付
    private static boolean isZfbPayV0Enabled() {
        // Each level reads its own switch key with default "0", and only the exact value "1"
        // enables it.
        String value = getSwitchValue2("zfbpay_v0", "0");
        return "1".equals(value) ? true : false;
    }

    //V1用户是否支持支付宝支付
    private static boolean isZfbPayV1Enabled() {
        String value = getSwitchValue2("zfbpay_v1", "0");
        return "1".equals(value) ? true : false;
    }

    //V2用户是否支持支付宝支付
    private static boolean isZfbPayV2Enabled() {
        String value = getSwitchValue2("zfbpay_v2", "0");
        return "1".equals(value) ? true : false;
    }

    //V3用户是否支持支付宝支付
    private static boolean isZfbPayV3Enabled() {
        String value = getSwitchValue2("zfbpay_v3", "0");
        return "1".equals(value) ? true : false;
    }

    //V4用户是否支持支付宝支付
    private static boolean isZfbPayV4Enabled() {
        String value = getSwitchValue2("zfbpay_v4", "0");
        return "1".equals(value) ? true : false;
    }

    //获取开关值（1：开 0：关）
    private static String getSwitchValue2(String key, String defaultValue) {
        // The switch manager is fetched from the login manager's application on every call, so no
        // instance is cached here.
        return SwitchManager.getInstance(LoginManager.getInstance().getApplication()).getSwitchValue(key, defaultValue);
    }

    //登录结果监听
    private LoginListener loginListener = new LoginListener() {
        @Override
        public void onLoginResult(int result) {
            // Login results 2 and 3 finish the hosting activity; any other result is ignored.
            switch (result) {
                case 2:
                case 3:
                    ((SuningBaseActivity) context).finish();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * success returns false, fail shows the given message or a default failure text when it is
     * empty, and cancel does nothing.
     */
    private TransactionService.PayCallback payCallback = new TransactionService.PayCallback() {
        @Override
        public boolean success() {
            return false;
        }

        @Override
        public void fail(String errorMessage) {
            if (TextUtils.isEmpty(errorMessage)) {
                ((SuningBaseActivity) context).displayToast(R.string.myebuy_pkg_net_errorpay_order_fail);
            } else {
                ((SuningBaseActivity) context).displayToast(errorMessage);
            }
        }

        @Override
        public void cancel() {

        }
    };
}
