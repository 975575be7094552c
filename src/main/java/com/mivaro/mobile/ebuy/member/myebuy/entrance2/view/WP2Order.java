/*
 * An order card that turns a pay tap into either a page route or a payment request, depending on
 * which order model it holds and that order's flags. The constructor inflates the layout, and
 * initViews wires both buttons to onClick. A pay tap runs onPayButtonClick. It handles myOrder
 * first: shop orders are routed to a page, and other orders go to payMyOrder. It then handles
 * preOrder through payPreOrder as a separate step, so when both fields are set, both are
 * processed. Payment goes to the transaction service with a PayInfo built from the order's flags,
 * and failures are shown as toasts. The context is cast to the base activity class throughout, so
 * it must be an instance of it.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance2.view;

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
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.LoginManager;
import com.mivaro.mobile.ebuy.member.myebuy.AppServiceLocator;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.MyOrder;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.MyShopOrder;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.orderv2.CommBtnModel;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.orderv2.OrderGroupModel;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.orderv2.OrderItemModel;
import com.mivaro.mobile.module.BaseModule;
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

public class WP2Order extends LinearLayout implements View.OnClickListener {
    private Context context;
    private MyOrder myOrder;
    private View contentView;
    private LayoutInflater layoutInflater;
    private HorizontalScrollView galleryScroll;
    private LinearLayout galleryContainer;
    private LinearLayout noScrollContainer;
    private TextView infoText;
    private View opContainer;
    private TextView payButton;
    private TextView yudingPayButton;
    /**
     * Pre-sale group order. It drives both the yuding button and the second half of
     * onPayButtonClick, and it may be null.
     */
    private OrderGroupModel preOrder;
    /**
     * Finishes the hosting activity when the login result type is 2 or 3. Every other result is
     * ignored.
     */
    private LoginListener loginListener = new LoginListener() {
        @Override
        public void onLoginResult(int resultType) {
            switch (resultType) {
                case 2:
                case 3:
                    ((SuningBaseActivity) context).finish();
                    break;
                default:
                    break;
            }
        }
    };

    public WP2Order(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // If no inflater is returned, contentView stays null and initViews would fail on its first
        // lookup. A usable inflater is therefore effectively required.
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater != null ?
                layoutInflater.inflate(R.layout.myebuy_view_wp_order2, null) : null;
        // The layout is inflated with no parent, so its own root layout params are dropped; these
        // MATCH_PARENT params make it fill this LinearLayout instead.
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        initViews();
    }

    /**
     * Must run after contentView is added. It only looks up children of the inflated layout and
     * attaches this view as the click listener for both pay buttons.
     */
    private void initViews() {
        galleryScroll = (HorizontalScrollView) contentView.findViewById(R.id.hslv_gallery);
        galleryContainer = (LinearLayout) contentView.findViewById(R.id.ll_gallery);
        noScrollContainer = (LinearLayout) contentView.findViewById(R.id.ll_gallery_noscroll);
        infoText = (TextView) contentView.findViewById(R.id.tv_info);
        opContainer = contentView.findViewById(R.id.ll_wpo_op);
        payButton = (TextView) contentView.findViewById(R.id.btn_pay);
        yudingPayButton = (TextView) contentView.findViewById(R.id.tv_yuding_pay);

        payButton.setOnClickListener(this);
        yudingPayButton.setOnClickListener(this);
    }

    /**
     * Returns the first shop order, or null when the list is null or empty. The caller must
     * already have checked that myOrder is non-null.
     */
    private MyShopOrder getFirstShopOrder() {
        List<MyShopOrder> list = myOrder.getShopOrderList();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pay) {
            onPayButtonClick();
        } else if (id == R.id.tv_yuding_pay) {
            // routeToPrepayOrder does nothing when preOrder is null or has no items, so this tap
            // is harmless before a pre-sale order is set.
            routeToPrepayOrder(preOrder);
        }
    }

    private void routeToShopOrder(MyShopOrder shop) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", myOrder.getOrderId());
        String vendorCode = shop.getVendorCode();
        // An empty or null vendor code is replaced by a fixed all-zero code, so the bundle always
        // carries a non-empty vendorCode.
        vendorCode = TextUtils.isEmpty(shop.getVendorCode()) ? "0000000000" : vendorCode;
        bundle.putString("vendorCode", vendorCode);
        // This uses the same page target and bundle keys as routeToPrepayOrder. Only the source of
        // orderId and vendorCode differs.
        BaseModule.pageRouter(context, 280001, 270004, bundle);
    }

    /**
     * Takes the vendor code from the first item only. A null model or an empty item list ends the
     * method without routing.
     */
    private void routeToPrepayOrder(OrderGroupModel preModel) {
        if (preModel != null) {
            if (preModel.getItemList() != null && preModel.getItemList().size() > 0) {
                OrderItemModel itemModel = preModel.getItemList().get(0);
                String vendorCode = itemModel.getVendorCode();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", preModel.getOrderId());
                vendorCode = TextUtils.isEmpty(vendorCode) ? "0000000000" : vendorCode;
                bundle.putString("vendorCode", vendorCode);
                BaseModule.pageRouter(context, 280001, 270004, bundle);
            }
        }
    }

    /**
     * The two blocks below are independent: finishing the myOrder branch does not skip the
     * preOrder branch.
     */
    private void onPayButtonClick() {
        if (myOrder != null) {
            // A shop order with no shop entries cannot be routed, so a server-error toast is shown
            // instead of starting a payment.
            if (myOrder.isShopOrder()) {
                if (getFirstShopOrder() != null) {
                    routeToShopOrder(getFirstShopOrder());
                } else {
                    Toast.makeText(context, context.getString(R.string.login_error_fwq),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // The network check happens before payMyOrder, so no statistics event is recorded
                // when offline.
                if (((SuningBaseActivity) context).isNetworkAvailable()) {
                    payMyOrder();
                } else {
                    ((SuningBaseActivity) context).displayToast(R.string.myebuy_network_withoutnet);
                }
            }
        }
        if (preOrder != null) {
            if (((SuningBaseActivity) context).isNetworkAvailable()) {
                payPreOrder(preOrder);
            } else {
                ((SuningBaseActivity) context).displayToast(R.string.myebuy_network_withoutnet);
            }
        }
    }

    /**
     * Chooses in order: a shop-page flag of "1" routes to the order page, a second-pay flag of "1"
     * opens the second-pay page, and otherwise a PayInfo is built and sent to the transaction
     * service.
     */
    private void payPreOrder(OrderGroupModel preModel) {
        // 统计点击事件
        StatisticsTools.setClickEvent("1300501");
        StatisticsTools.setSPMClick("130", "5", "1300501", null, null);
        if (!TextUtils.isEmpty(preModel.getShopPageFlag()) && "1".equals(preModel.getShopPageFlag())) {
            routeToPrepayOrder(preModel);
        } else if ("1".equals(preModel.getSecondPayFlag())) {
            Bundle args = new Bundle();
            args.putString("orderId", preModel.getOrderId());
            args.putBoolean("second_pay", true);
            BaseModule.pageRouter(context, 0, 274001, args);
        } else {
            // A group with no items is dropped silently here, with no toast and no payment.
            int itemSize = preModel.getItemList() == null ? 0 : preModel.getItemList().size();
            if (itemSize == 0) {
                return;
            }
            // Status code "4" sends the user to the order page rather than paying.
            if (preModel.getStatus() != null && "4".equals(preModel.getStatus().getCode())) {
                routeToPrepayOrder(preModel);
            } else {
                List<OrderItemModel> legalOrderList = preModel.getItemList();
                // The pay button is looked up on the last item. The scan takes the first button
                // whose type is 1, 2, 3, 4 or 31; if none matches, buttonType stays empty.
                List<CommBtnModel> btnList = legalOrderList.get(itemSize - 1).getButtonList();
                String buttonType = "";
                for (CommBtnModel commBtnModel : btnList) {
                    if (commBtnModel.getButtonType().equals("1") || commBtnModel.getButtonType().equals("2") ||
                            commBtnModel.getButtonType().equals("3") || commBtnModel.getButtonType().equals("4")
                            || commBtnModel.getButtonType().equals("31")) {
                        buttonType = commBtnModel.getButtonType();
                        break;
                    }
                }
                PayInfo payInfo;

                // A non-empty amount inside the pay amount info overrides the plain pay amount.
                String payAmt = preModel.getPayAmount();
                if (preModel.getPayAmountInfo() != null && !TextUtils.isEmpty(preModel.getPayAmountInfo().getAmount())) {
                    payAmt = preModel.getPayAmountInfo().getAmount();
                }

                // A rent flag of "1" wins over any button type and always uses the rent pay type.
                if ("1".equals(preModel.getRentFlag())) {
                    payInfo = new PayInfo(preModel.getOrderId(), payAmt,
                            PayFrom.MYEBUY, PayType.EPP_RXD_RENT);
                } else {
                    // Type "31" is ALIPAY with prepare type "01". Types "1" and "2" are
                    // PREPARE_PAY with "01" or "02" respectively. Type "3" and an empty type reach
                    // the default with a null pay type.
                    switch (buttonType) {
                        case "4":
                            payInfo = new PayInfo(preModel.getOrderId(), payAmt,
                                    PayFrom.MYEBUY, PayType.ALIPAY);
                            break;
                        case "31":
                            payInfo = new PayInfo(preModel.getOrderId(), payAmt,
                                    PayFrom.MYEBUY, PayType.ALIPAY);
                            payInfo.mPrepareType = "01";
                            break;
                        case "1":
                        case "2":
                            payInfo = new PayInfo(preModel.getOrderId(), payAmt,
                                    PayFrom.MYEBUY, PayType.PREPARE_PAY);
                            if (buttonType.equals("1")) {
                                payInfo.mPrepareType = "01";
                            } else {
                                payInfo.mPrepareType = "02";
                            }
                            break;
                        default:
                            payInfo = new PayInfo(preModel.getOrderId(), payAmt,
                                    PayFrom.MYEBUY, null);
                            break;
                    }
                }
                TransactionService transactionService = AppServiceLocator.getInstance()
                        .getTransactionService();
                // The context must also be an Activity. Results come back through the shared
                // payCallback field.
                transactionService.pay((Activity) context, payInfo, payCallback);
            }
        }
    }

    /**
     * Builds the PayInfo with a null pay type, then overrides it by checking the pay flag first,
     * then deposit presale, and then the switch-driven second-pay route.
     */
    private void payMyOrder() {
        // 统计点击事件
        StatisticsTools.setClickEvent("1300501");
        StatisticsTools.setSPMClick("130", "5", "1300501", null, null);
        PayInfo payInfo = new PayInfo(myOrder.getOrderId(), myOrder.getPayAmount(), PayFrom.MYEBUY, null);
        if ("1".equals(myOrder.getPayFlag())) {
            payInfo.mPayType = PayType.ALIPAY;
        } else if (myOrder.isDepositPresale()) {// 定金预售
            payInfo.mPayType = PayType.PREPARE_PAY;
            if (myOrder.isPrepareTypeFirst()) {
                payInfo.mPrepareType = "01";
            } else if (myOrder.isPrepareTypeSecond()) {
                payInfo.mPrepareType = "02";
            } else {
                payInfo.mPrepareType = "";
            }
        } else {
            // When the user-level switch is on, the second-pay page replaces direct payment and
            // the method returns before the transaction service is called. When it is off, payment
            // proceeds with a null pay type.
            if (isAlipayEnabled()) { // 支付宝开关开启时进入二次支付页
                Bundle args = new Bundle();
                args.putString("orderId", myOrder.getOrderId());
                args.putBoolean("second_pay", true);
                BaseModule.pageRouter(context, 0, 274001, args);
                return;
            }
        }
        TransactionService transactionService = AppServiceLocator.getInstance()
                .getTransactionService();
        // This inline callback behaves the same as the payCallback field: success returns false, a
        // failure shows the given text or a fallback message, and cancel does nothing.
        transactionService.pay((Activity) context, payInfo, new TransactionService.PayCallback() {
            @Override
            public boolean success() {
                return false;
            }

            @Override
            public void fail(String desc) {
                if (TextUtils.isEmpty(desc)) {
                    ((SuningBaseActivity) context).displayToast(R.string.myebuy_pkg_net_errorpay_order_fail);
                } else {
                    ((SuningBaseActivity) context).displayToast(desc);
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Returns true only when the user's level code matches one of five fixed codes and the remote
     * switch paired with that exact code reads "1". It returns false when there is no user service
     * or no user info.
     */
    public static boolean isAlipayEnabled() {
        boolean retValue = false;
        UserService userService = AppServiceLocator.getInstance().getUserService();
        if (userService != null) {
            UserInfo userInfo = userService.getUserInfo();
            if (userInfo != null) {
                String custLevelNum = userInfo.custLevelNum;
                if ("161000000100".equals(custLevelNum) && isZfbPayV0On()) {
                    retValue = true;
                } else if ("161000000110".equals(custLevelNum) && isZfbPayV1On()) {
                    retValue = true;
                } else if ("161000000120".equals(custLevelNum) && isZfbPayV2On()) {
                    retValue = true;
                } else if ("161000000130".equals(custLevelNum) && isZfbPayV3On()) {
                    retValue = true;
                } else if ("161000000140".equals(custLevelNum) && isZfbPayV4On()) {
                    retValue = true;
                }
            }
        }
        return retValue;
    }

    private static boolean isZfbPayV0On() {
        // Each level switch defaults to "0" when unset, so a missing switch counts as off.
        return "1".equals(getSwitchValue3("zfbpay_v0", "0"));
    }

    private static boolean isZfbPayV1On() {
        return "1".equals(getSwitchValue3("zfbpay_v1", "0"));
    }

    private static boolean isZfbPayV2On() {
        return "1".equals(getSwitchValue3("zfbpay_v2", "0"));
    }

    private static boolean isZfbPayV3On() {
        return "1".equals(getSwitchValue3("zfbpay_v3", "0"));
    }

    private static boolean isZfbPayV4On() {
        return "1".equals(getSwitchValue3("zfbpay_v4", "0"));
    }

    /**
     * Reads a named value from the switch manager, which is obtained from the login manager's
     * application. The default is used when the switch is absent.
     */
    private static String getSwitchValue3(String switchName, String defaultValue) {
        return SwitchManager.getInstance(LoginManager.getInstance().getApplication()).getSwitchValue(switchName, defaultValue);
    }

    /**
     * Shared by every payPreOrder call. An empty error text falls back to a generic pay-failure
     * string.
     */
    private TransactionService.PayCallback payCallback = new TransactionService.PayCallback() {
        @Override
        public boolean success() {
            return false;
        }

        @Override
        public void fail(String error) {
            if (TextUtils.isEmpty(error)) {
                ((SuningBaseActivity) context).displayToast(R.string.myebuy_pkg_net_errorpay_order_fail);
            } else {
                ((SuningBaseActivity) context).displayToast(error);
            }
        }

        @Override
        public void cancel() {

        }
    };

}
