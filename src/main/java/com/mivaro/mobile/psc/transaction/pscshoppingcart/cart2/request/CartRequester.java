/*
 * Starts the cart's network requests: each public method builds a new task object, sets any
 * parameters, gives it an id and hands it to the shared ActivityNetHelper. The constructor binds
 * that helper to the given activity, so this must be constructed before any request is made. The
 * fixed ids are 1, 2, 3, 4, 6, 7, 8, 9, 16 and 17, one per method, while unifiedSign uses whatever
 * tag the caller passes. Every method returns void, and no result is handled in this class.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request;

import android.content.Context;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderShippingTimeParams;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2.Cart2SubmitTask;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2.CartListTask;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2.Cart2ProductListTask;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2.RecommendTask;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2.DeliveryInfoRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2.DeliveryDiscountRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2.UnifiedSignRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2.UpdateArrivalDateRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2.UpdatePayModelRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2.UpdateSelfPickupInfoRequest;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request2.PromotionTask;

import java.util.List;

/**
 * 购物车相关请求条度
 *
 */
public class CartRequester {
    /**
     * Set once in the constructor; every request goes through this helper.
     */
    private ActivityNetHelper netHelper;

    public CartRequester(ActivityNetHelper netHelper, SuningActivity activity) {
        this.netHelper = netHelper;
        // The helper is given the activity here, before any task is run through it.
        netHelper.setActivity(activity);
    }

    /**
     * 查询购物车列表
     */
    public void queryCartList() {
        CartListTask task = new CartListTask();
        task.setId(1);
        netHelper.executeTask(task);
    }


    /**
     * 查询购物车中商品数量
     */
    public void queryProductList() {
        Cart2ProductListTask task = new Cart2ProductListTask();
        task.setId(2);
        netHelper.executeTask(task);
    }

    /**
     * 钩子接口
     */
    public void queryRecommend() {
        RecommendTask task = new RecommendTask();
        task.setId(8);
        netHelper.executeTask(task);
    }

    /**
     * 订单审核
     *
     * @param ticketCodes
     * @param integration
     * @param cardNo
     */
    public void submitOrder(String ticketCodes, String integration, String cardNo, Context context, String mode) {
        Cart2SubmitTask task = new Cart2SubmitTask();
        // All five values, including the Context and mode, are passed to the task unchanged.
        task.setParams(ticketCodes, integration, cardNo, context, mode);
        task.setId(4);
        netHelper.executeTask(task);
    }

    /**
     * 查询优惠券
     */
    public void queryPromotion() {
        PromotionTask task = new PromotionTask();
        task.setId(6);
        netHelper.executeTask(task);
    }

    /**
     * 查询订单参考时间
     */
    public void queryDeliveryInfo() {
        DeliveryInfoRequest task = new DeliveryInfoRequest();
        task.setId(7);
        netHelper.executeTask(task);
    }

    /**
     * 查询优惠信息
     */
    public void queryDeliveryDiscount(String activityIds) {
        DeliveryDiscountRequest task = new DeliveryDiscountRequest();
        // The activity id string is passed through as it is, with no splitting or check here.
        task.setDiscounts(activityIds);
        task.setId(9);
        netHelper.executeTask(task);
    }

    /**
     * 选择到货时间提交接口
     *
     * @param od
     */
    public void updateArrivalDate(OrderShippingTimeParams od) {
        UpdateArrivalDateRequest task = new UpdateArrivalDateRequest();
        // updateArrivalDate and updateSelfPickup take the same OrderShippingTimeParams type but
        // pass it through different setters and use ids 16 and 17.
        task.setTimeParams(od);
        task.setId(16);
        netHelper.executeTask(task);
    }

    /**
     * 选择到自提时间提交接口
     *
     * @param od
     */
    public void updateSelfPickup(OrderShippingTimeParams od) {
        UpdateSelfPickupInfoRequest task = new UpdateSelfPickupInfoRequest();
        task.setPickupParams(od);
        task.setId(17);
        netHelper.executeTask(task);
    }

    /**
     * 获取签约状态
     *
     * @param itemNoList
     * @param tag
     */
    public void unifiedSign(List<String> itemNoList, int tag) {
        UnifiedSignRequest task = new UnifiedSignRequest();
        task.setPayModes(itemNoList);
        // Unlike the other methods, the id comes from the caller, so a tag equal to one of the
        // fixed ids would share that id.
        task.setId(tag);
        netHelper.executeTask(task);
    }

    /**
     * 支付方式变更
     * @param order
     */
    public void updatePayMode(String order) {
        UpdatePayModelRequest task = new UpdatePayModelRequest();
        // The order string is handed to the task without any change or check.
        task.setPayMode(order);
        task.setId(3);
        netHelper.executeTask(task);
    }
}
