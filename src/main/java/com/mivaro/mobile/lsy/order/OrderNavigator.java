/*
 * Opens order screens and routed pages from a Context held by the instance. Screens with a known
 * Activity class are started through explicit Intents that pass through launch. launch adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, and can finish the calling Activity.
 * Other pages are reached by giving the app router from AppContext a route code and a Bundle. Web
 * pages go through route 1001 with a URL built from the order H5 domain, a path constant and
 * order-number parameters. The two search openers skip launch so they can set their own flags and
 * transition animations.
 */
package com.mivaro.mobile.lsy.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.order.constants.OrderUrls;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.order.bean.LogisticGoodsBean;
import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean;
import com.mivaro.mobile.lsy.order.ui.AuthorizationLetterActivity;
import com.mivaro.mobile.lsy.order.ui.CloudRepaymentActivity;
import com.mivaro.mobile.lsy.order.ui.EvaluateLogisticsActivity;
import com.mivaro.mobile.lsy.order.ui.FreightOrderDetailActivity;
import com.mivaro.mobile.lsy.order.ui.LogisticsServiceEvaluationActivity;
import com.mivaro.mobile.lsy.order.ui.MiningSalesOrderAuditTrailActivity;
import com.mivaro.mobile.lsy.order.ui.MiningSalesOrderDetailActivity;
import com.mivaro.mobile.lsy.order.ui.MiningSalesOrderFollowActivity;
import com.mivaro.mobile.lsy.order.ui.MiningSalesOrderListSearchActivity;
import com.mivaro.mobile.lsy.order.ui.MiningSalesOrderPaymentActivity;
import com.mivaro.mobile.lsy.order.ui.Order2AddCodesActivity;
import com.mivaro.mobile.lsy.order.ui.RefundsRecordSearchActivity;
import com.mivaro.mobile.lsy.order.ui.SalesDetailsActivity;
import com.mivaro.mobile.lsy.order.ui.SalesReturnDetailsActivity;
import com.mivaro.mobile.lsy.order.ui.WaitReturnSearchActivity;

import java.util.ArrayList;

public class OrderNavigator {

    /**
     * Every Intent and router dispatch starts from this context. Finishing and transition
     * animations happen only when it is an Activity.
     */
    private Context context;

    /**
     * When true, launch finishes the calling Activity right after starting the new screen. Router
     * dispatches and the search openers ignore this flag.
     */
    private boolean finishAfterLaunch;

    /**
     * Defaults to keeping the caller open.
     */
    public OrderNavigator(Context context) {
        this(context, false);
    }

    public OrderNavigator(Context context, boolean finishAfterLaunch) {
        this.context = context;
        this.finishAfterLaunch = finishAfterLaunch;
    }

    /**
     * Shared start path for the explicit-Intent openers, so the task flag and the finish rule are
     * applied the same way each time.
     */
    private void launch(Intent intent) {
        boolean isActivityContext = context instanceof Activity;
        if (!isActivityContext) {
            // Android refuses startActivity from a non-Activity context unless the Intent asks for
            // a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The finish comes after startActivity so the new screen is already on its way. An
        // Application or Service context has nothing to finish, so it is skipped.
        if (finishAfterLaunch && isActivityContext) {
            ((Activity) context).finish();
        }
    }

    /**
     * The Activity parameter shadows the field, so this search starts from and reports back to the
     * given Activity. The result reaches that Activity's onActivityResult under the given request
     * code, and finishAfterLaunch is not applied.
     */
    public void startSearchForResult(Activity context, String keyWord, int code) {
        Intent intent = new Intent(context, MiningSalesOrderListSearchActivity.class);
        intent.putExtra("key_word", keyWord);
        // setFlags replaces any earlier flags. With CLEAR_TOP and SINGLE_TOP, an existing search
        // screen in the task has the screens above it cleared and gets the new keyword as a new
        // Intent, instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        boolean isActivityContext = context instanceof Activity;
        if (!isActivityContext) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivityForResult(intent, code);
        // The dialog-style enter and exit animations replace the default transition for this start
        // only, so they must follow startActivityForResult.
        context.overridePendingTransition(R.anim.lsy_order_dialog_anim_in,
                R.anim.lsy_order_dialog_anim_out);
    }

    /**
     * Same flags and animation as startSearchForResult, but without a result. It runs from the
     * held context, which may not be an Activity.
     */
    public void openSearch(String keyWord) {
        Intent intent = new Intent(context, MiningSalesOrderListSearchActivity.class);
        intent.putExtra("key_word", keyWord);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        boolean isActivityContext = context instanceof Activity;
        if (!isActivityContext) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        // overridePendingTransition exists only on Activity, so a non-Activity context opens the
        // screen with the default transition.
        if (isActivityContext) {
            ((Activity) context).overridePendingTransition(R.anim.lsy_order_dialog_anim_in,
                    R.anim.lsy_order_dialog_anim_out);
        }
    }

    public void openCommodityCodeSearch(@NonNull String distributorCode, @NonNull String commodityCode) {
        // Passing null as the search text leaves the "searchText" key out of the bundle.
        openCommoditySearch(distributorCode, commodityCode, null);
    }

    /**
     * searchText 可空
     */
    public void openCommoditySearch(@NonNull String distributorCode, @NonNull String commodityCode, String searchText) {
        Bundle bundle = new Bundle();
        bundle.putString("distributorCode", distributorCode);
        bundle.putString("cmmdtyCode", commodityCode);
        // Both null and "" are skipped, so the receiver sees no "searchText" key at all rather
        // than an empty value.
        if (!TextUtils.isEmpty(searchText)) {
            bundle.putString("searchText", searchText);
        }
        // Handled by the router under route code 1013, not by an explicit Intent.
        AppContext.getInstance().getRouter().dispatch(context, "1013", bundle);
    }

    public void openSalesReturnDetails(String b2bOrderItemCode) {
        Intent intent = new Intent(context, SalesReturnDetailsActivity.class);
        intent.putExtra("b2bOrderItemCode", b2bOrderItemCode);
        launch(intent);
    }

    /**
     * Unlike openSearch, no CLEAR_TOP or SINGLE_TOP flags are set, so each call stacks a new
     * search screen and the finish rule of launch applies.
     */
    public void openOrderSearch(String keyWord) {
        Intent intent = new Intent(context, MiningSalesOrderListSearchActivity.class);
        intent.putExtra("key_word", keyWord);
        launch(intent);
    }

    public void openAuditTrail(String processId, String orderId, String prototypeAuditStatus, String selfPickup) {
        Intent intent = new Intent(context, MiningSalesOrderAuditTrailActivity.class);
        intent.putExtra("process_id", processId);
        intent.putExtra("order_id", orderId);
        intent.putExtra("prototypeAuditStatus", prototypeAuditStatus);
        intent.putExtra("selfPickup", selfPickup);
        launch(intent);
    }

    public void openAddCodes(String orderNo) {
        Intent intent = new Intent(context, Order2AddCodesActivity.class);
        intent.putExtra("orderNo", orderNo);
        launch(intent);
    }

    /**
     * Takes the same extras as openOrderDetail, plus the list item bean under "order_item_bean".
     */
    public void openMiningSalesOrderDetail(String b2bOrderNo, String b2cOrderNo, String oms_Order_code, MiningSalesListBean.DataBean.OrderListBean itemBean) {
        Intent intent = new Intent(context, MiningSalesOrderDetailActivity.class);
        intent.putExtra("order_id", b2bOrderNo);
        intent.putExtra("b2c_order_no", b2cOrderNo);
        intent.putExtra("oms_order_id", oms_Order_code);
        intent.putExtra("order_item_bean",itemBean);
        launch(intent);
    }

    public void openOrderDetail(String b2bOrderNo, String b2cOrderNo, String oms_Order_code) {
        Intent intent = new Intent(context, MiningSalesOrderDetailActivity.class);
        intent.putExtra("order_id", b2bOrderNo);
        intent.putExtra("b2c_order_no", b2cOrderNo);
        intent.putExtra("oms_order_id", oms_Order_code);
        launch(intent);
    }

    public void openSalesDetails(String b2bOrderNo, String b2cOrderNo, String orderItemNo) {
        Intent intent = new Intent(context, SalesDetailsActivity.class);
        intent.putExtra("order_id", b2bOrderNo);
        intent.putExtra("b2c_order_no", b2cOrderNo);
        intent.putExtra("orderItemNo", orderItemNo);
        launch(intent);
    }

    public void openOrderList() {
        // Same route code as openOrderHome, but with a null bundle where openOrderHome passes an
        // empty one.
        AppContext.getInstance().getRouter().dispatch(context, "1006", null);
    }

    public void openOrderFollow(ArrayList<LogisticGoodsBean> list) {
        Intent intent = new Intent(context, MiningSalesOrderFollowActivity.class);
        intent.putParcelableArrayListExtra("list", list);
        launch(intent);
    }

    public void openPayment(String b2bOrderNo, String b2cOrderNo) {
        Intent intent = new Intent(context, MiningSalesOrderPaymentActivity.class);
        // The second number travels under the key "PARAM_ORDER_ITEM_NO", which is the key the
        // payment screen reads for it.
        intent.putExtra("PARAM_ORDER_NO", b2bOrderNo);
        intent.putExtra("PARAM_ORDER_ITEM_NO", b2cOrderNo);
        launch(intent);
    }

    public void openCloudRepayment(String b2bOrderNo) {
        Intent intent = new Intent(context, CloudRepaymentActivity.class);
        intent.putExtra("PARAM_ORDER_NO", b2bOrderNo);
        launch(intent);
    }

    public void openFreightOrderDetail(String b2bOrderNo) {
        Intent intent = new Intent(context, FreightOrderDetailActivity.class);
        intent.putExtra("PARAM_ORDER_NO", b2bOrderNo);
        launch(intent);
    }

    public void openRefundsRecordSearch(String keyWord) {
        Intent intent = new Intent(context, RefundsRecordSearchActivity.class);
        intent.putExtra("key_word", keyWord);
        launch(intent);
    }

    public void openWaitReturnSearch(String keyWord) {
        Intent intent = new Intent(context, WaitReturnSearchActivity.class);
        intent.putExtra("key_word", keyWord);
        launch(intent);
    }

    public void openOrderHome(){
        Bundle bundle = new Bundle();
        AppContext.getInstance().getRouter().dispatch(context, "1006", bundle);
    }

    public void openFxCart(String b2bOrderNo, String b2cOrderNo, String source_from, String cart4Type) {
        Bundle bundle = new Bundle();
        bundle.putString("fxOrderNo", b2bOrderNo);
        bundle.putString("b2cOrderNo", b2cOrderNo);
        bundle.putString("source_from", source_from);
        bundle.putString("cart4Type", cart4Type);
        // Fixed at "normal" for every call, whatever the caller passes.
        bundle.putString("cart2_product_flag", "normal");
        AppContext.getInstance().getRouter().dispatch(context, "1024", bundle);
    }

    /** The platform's detail page of an order, by its number. */
    public void openOrderDetailPage(String orderNo) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        AppContext.getInstance().getRouter().dispatch(context, "1027", bundle);
    }

    public void openRouteWithBundle(Bundle bundle) {
        // The caller's bundle is passed on as is under route 1025. openSecondaryRouteWithBundle
        // does the same under route 1079.
        AppContext.getInstance().getRouter().dispatch(context, "1025", bundle);
    }

    public void openWebPageWithTitle(String url) {
        ((UserService2) AppContext.getInstance().getServiceManager().getService("lsy_account_info")).getConfigValue("KeyConfig.MALL");
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isShowTitle", true);
        // The page shows a title bar. openWebPage differs only in setting isShowTitle to false.
        AppContext.getInstance().getRouter().dispatch(context, "1001", bundle);
    }

    public void openWebPage(String url) {
        ((UserService2) AppContext.getInstance().getServiceManager().getService("lsy_account_info")).getConfigValue("KeyConfig.MALL");
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isShowTitle", false);
        AppContext.getInstance().getRouter().dispatch(context, "1001", bundle);
    }

    public void openPaymentSelection(String b2bOrderNo, String b2cOrderNo, String cart4Type, String selectedPayWayCode, String source_from) {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", b2bOrderNo);
        bundle.putString("b2cOrderNo", b2cOrderNo);
        bundle.putString("cart4Type", cart4Type);
        bundle.putString("selectedPayWayCode", selectedPayWayCode);
        bundle.putString("source_from", source_from);
        AppContext.getInstance().getRouter().dispatch(context, "1076", bundle);
    }

    public void openAuthorizationLetter(String oms_order_code, String attorneyLetterModifyFlag) {
        Intent intent = new Intent(context, AuthorizationLetterActivity.class);
        intent.putExtra("omsOrderNo", oms_order_code);
        intent.putExtra("attorneyLetterModifyFlag", attorneyLetterModifyFlag);
        launch(intent);
    }

    public void openLogisticsEvaluation() {
        Intent intent = new Intent(context, LogisticsServiceEvaluationActivity.class);
        launch(intent);
    }

    public void openEvaluateLogistics(String orderId) {
        Intent intent = new Intent(context, EvaluateLogisticsActivity.class);
        // The key is read from EvaluateLogisticsActivity's own constant, so the sender and the
        // receiver use the same extra name.
        intent.putExtra(EvaluateLogisticsActivity.orderIdExtraKey, orderId);
        launch(intent);
    }


    public void openSecondaryRouteWithBundle(Bundle bundle) {
        AppContext.getInstance().getRouter().dispatch(context, "1079", bundle);
    }

    public void openPayTotal(String b2bOrderCode, String b2cOrderCode, String paymentAmount) {
        Bundle bundle = new Bundle();
        bundle.putString("b2bOrderNo", b2bOrderCode);
        bundle.putString("b2cOrderNo", b2cOrderCode);
        bundle.putString("totalPay", paymentAmount);
        AppContext.getInstance().getRouter().dispatch(context, "1082", bundle);
    }

    // The order's web pages on the order H5 domain, with the order's numbers as parameters.

    public void openInvoice(String orderId) {
        // No separator is added between the path constant and "b2bOrderNo=". Any "?" or other
        // separator needed there must come from the path constant.
        openWebPageWithTitle(UrlConfig.ORDER_H5_DOMAIN + OrderUrls.INVOICE_PATH + "b2bOrderNo=" + orderId);
    }

    public void openOrderLog(String orderId, String b2cOrderNo, String orderItemNo) {
        // For example, ids "A1", "B2" and "C3" give the domain plus ORDER_LOG_PATH followed by
        // "b2bOrderNo=A1&b2cOrderNo=B2&orderItemNo=C3".
        openWebPageWithTitle(UrlConfig.ORDER_H5_DOMAIN + OrderUrls.ORDER_LOG_PATH + itemParams(orderId, b2cOrderNo, orderItemNo));
    }

    public void toLogisticsInfo(String orderId, String b2cOrderNo, String orderItemNo) {
        openWebPageWithTitle(UrlConfig.ORDER_H5_DOMAIN + OrderUrls.LOGISTICS_INFO_PATH + itemParams(orderId, b2cOrderNo, orderItemNo));
    }

    public void toRefund(String orderNo, String b2cOrderNo, String b2bOrderItemNo) {
        // The refund page takes the item number from b2bOrderItemNo, sent in the orderItemNo slot
        // of itemParams.
        openWebPageWithTitle(UrlConfig.ORDER_H5_DOMAIN + OrderUrls.REFUND_PATH + itemParams(orderNo, b2cOrderNo, b2bOrderItemNo));
    }

    public void openAgreement(String orderId) {
        openWebPageWithTitle(UrlConfig.ORDER_H5_DOMAIN + OrderUrls.AGREEMENT_PATH + "b2bOrderNo=" + orderId);
    }

    public void toOrderBill(String orderNo) {
        openWebPageWithTitle(UrlConfig.ORDER_H5_DOMAIN + OrderUrls.ORDER_BILL_PATH + "b2bOrderNo=" + orderNo);
    }

    /**
     * Builds the three-part query in a fixed order: b2bOrderNo, then b2cOrderNo, then orderItemNo.
     */
    private static String itemParams(String b2bOrderNo, String b2cOrderNo, String orderItemNo) {
        // String concatenation writes a null argument as the text "null", so each key is always
        // present even when its value is missing.
        return "b2bOrderNo=" + b2bOrderNo + "&b2cOrderNo=" + b2cOrderNo + "&orderItemNo=" + orderItemNo;
    }
}
