/*
 * Implements the order-detail contract by turning each call into one request executed on the
 * RequestHost bound to the given activity. Eight methods carry fixed ids (2, 3, 4, 5, 35, 38, 39,
 * 40). The other eight take the id from the caller's requestCode. Requests are filled either
 * through constructor arguments and dedicated setters, or from a list of name-value pairs built on
 * the spot. Nothing is cached or returned, and no method relies on another having run first.
 */
package com.mivaro.mobile.lsy.order.model;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.order.request.CancelApplyForRequest;
import com.mivaro.mobile.lsy.order.request.CancelOrderRequest;
import com.mivaro.mobile.lsy.order.request.ConfirmCloudRepayInfoRequest;
import com.mivaro.mobile.lsy.order.request.DeleteOrderRequest;
import com.mivaro.mobile.lsy.order.request.GetFreightOrderRelateDetailRequest;
import com.mivaro.mobile.lsy.order.request.GetHsrOrderItemPayInfoRequest;
import com.mivaro.mobile.lsy.order.request.GetModifyRecordRequest;
import com.mivaro.mobile.lsy.order.request.GetOrderDetailRequest;
import com.mivaro.mobile.lsy.order.request.GetOrderFollowRequest;
import com.mivaro.mobile.lsy.order.request.GetPayWayNewRequest;
import com.mivaro.mobile.lsy.order.request.InitPayInfoRequest;
import com.mivaro.mobile.lsy.order.request.OrderInfoRequest;
import com.mivaro.mobile.lsy.order.request.PayModesSignRequest;
import com.mivaro.mobile.lsy.order.request.PublishEvaluationRequest;
import com.mivaro.mobile.lsy.order.request.QueryEvaluationDetailRequest;
import com.mivaro.mobile.lsy.order.request.UploadEvaluationImgRequest;
import com.mivaro.mobile.lsy.order.ui.EvaluateLogisticsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MiningSalesDetailRepository implements MiningSalesDetailDataSource {
    /**
     * One host is shared by every method and is assigned only in the constructor.
     */
    private RequestHost pscNetTask;

    public MiningSalesDetailRepository(RequestHost pscNetTask, SuningLsyBaseActivity pscBaseActivity) {
        this.pscNetTask = pscNetTask;
        // setActivity is called on the passed host object itself, so constructing this changes
        // that host; a null host throws NullPointerException here.
        this.pscNetTask.setActivity(pscBaseActivity);
    }

    @Override
    public void initPayInfo(String orderNo, String payMode, Context context, String orderType) {
        InitPayInfoRequest initPayInfoRequest = new InitPayInfoRequest();
        // All four values, the Context included, go to the request in one setParams call; id 5
        // tags the pay-info setup.
        initPayInfoRequest.setParams(orderNo, payMode, context, orderType);
        initPayInfoRequest.setId(5);
        pscNetTask.execute(initPayInfoRequest);
    }

    @Override
    public void getPayWayNew(String orderNo, String orderType) {
        GetPayWayNewRequest request = new GetPayWayNewRequest();
        // The interface names the second argument voucherNo; it is forwarded unchanged as the
        // request's second parameter, and id 38 tags it.
        request.setParams(orderNo, orderType);
        request.setId(38);
        pscNetTask.execute(request);
    }

    @Override
    public void addToCar(String orderNo) {
        OrderInfoRequest orderInfoRequest = new OrderInfoRequest();
        // Only the order number is set on the request; id 35 tags the addToCar request.
        orderInfoRequest.setOrderNo(orderNo);
        orderInfoRequest.setId(35);
        pscNetTask.execute(orderInfoRequest);
    }

    @Override
    public void cancelOrder(String orderNo, String orderType) {
        // Order number and second argument go straight into the constructor; id 4 tags
        // cancellation.
        CancelOrderRequest cancelOrderRequest = new CancelOrderRequest(orderNo, orderType);
        cancelOrderRequest.setId(4);
        pscNetTask.execute(cancelOrderRequest);
    }

    @Override
    public void getOrderDetail(String omsOrderId, String mainOrderId, boolean bNewOrder) {
        // The interface names these orderNo and voucherNo; they reach the constructor in that
        // order with the flag, and id 2 tags the detail lookup.
        GetOrderDetailRequest getorderDetailreq = new GetOrderDetailRequest(omsOrderId, mainOrderId, bNewOrder);
        getorderDetailreq.setId(2);
        pscNetTask.execute(getorderDetailreq);
    }

    @Override
    public void getOrderFollow(String mOrderNo) {
        GetOrderFollowRequest getOrderFollowRequest = new GetOrderFollowRequest(mOrderNo);
        // Id 3 tags the follow-up lookup.
        getOrderFollowRequest.setId(3);
        pscNetTask.execute(getOrderFollowRequest);
    }

    @Override
    public void getUnifiedSign(List<String> ids, int requestCode) {
        PayModesSignRequest payModesSignRequest = new PayModesSignRequest();
        // The id list is handed over as given, and the caller's requestCode becomes the id.
        payModesSignRequest.setPayModes(ids);
        payModesSignRequest.setId(requestCode);
        pscNetTask.execute(payModesSignRequest);
    }

    @Override
    public void getModifyRecord(String b2bOrderNo) {
        GetModifyRecordRequest request = new GetModifyRecordRequest();
        // Id 40 tags the modification-record lookup; cancelApplyFor below sets the same b2bOrderNo
        // field on its own request with id 39.
        request.setB2bOrderNo(b2bOrderNo);
        request.setId(40);
        pscNetTask.execute(request);
    }

    @Override
    public void cancelApplyFor(String b2bOrderNo) {
        CancelApplyForRequest request = new CancelApplyForRequest();
        request.setB2bOrderNo(b2bOrderNo);
        request.setId(39);
        pscNetTask.execute(request);
    }

    @Override
    public void queryEvaluationDetail(String orderNo, int requestCode) {
        QueryEvaluationDetailRequest request = new QueryEvaluationDetailRequest();
        List<NameValuePair> params = new ArrayList<>();
        // The order number goes under the key "omsOrderNo", the same key publishEvaluation uses
        // for the form's order id.
        params.add(new BasicNameValuePair("omsOrderNo", orderNo));
        request.setParams(params);
        request.setId(requestCode);
        pscNetTask.execute(request);
    }

    /**
     * 提交物流评价
     *
     * @param form        提交表单
     * @param requestCode 请求码
     */
    @Override
    public void publishEvaluation(EvaluateLogisticsActivity.EvaluateForm form, int requestCode) {
        PublishEvaluationRequest request = new PublishEvaluationRequest();
        List<NameValuePair> params = new ArrayList<>();
        // Eight pairs are added in a fixed order, each holding a form getter's value as returned.
        // A null form throws NullPointerException at the first getter.
        params.add(new BasicNameValuePair("omsOrderNo", form.getOrderId()));
        params.add(new BasicNameValuePair("starLevel", form.getStarLevel()));
        // Labels and photo paths each fill a single pair, so any list they stand for must already
        // be encoded in the getter's value.
        params.add(new BasicNameValuePair("chooseLabelList", form.getLabels()));
        params.add(new BasicNameValuePair("content", form.getContent()));
        params.add(new BasicNameValuePair("imgUrlList", form.getPhotoPaths()));
        params.add(new BasicNameValuePair("anonFlag", form.getAnonymous()));
        params.add(new BasicNameValuePair("starDimensionId", form.getStarDimensionId()));
        params.add(new BasicNameValuePair("starDimensionName", form.getStarDimensionName()));
        request.setParams(params);
        request.setId(requestCode);
        pscNetTask.execute(request);
    }

    @Override
    public void uploadEvaluationImg(String orderNo, File file, int requestCode) {
        UploadEvaluationImgRequest request = new UploadEvaluationImgRequest();
        // setParams takes the file first and then the order number, the reverse of this method's
        // argument order.
        request.setParams(file, orderNo);
        request.setId(requestCode);
        pscNetTask.execute(request);
    }

    /**
     * 删除订单
     *
     * @param omsOrderNo
     * @param requestCode
     */
    @Override
    public void deleteOrder(String omsOrderNo, int requestCode) {
        DeleteOrderRequest request = new DeleteOrderRequest();
        List<NameValuePair> params = new ArrayList<>();
        // The argument named omsOrderNo is sent under the key "b2bOrderNo".
        params.add(new BasicNameValuePair("b2bOrderNo", omsOrderNo));
        request.setRequestParams(params);
        request.setId(requestCode);
        pscNetTask.execute(request);
    }

    /**
     * 获取极速租机子单支付信息
     *
     * @param b2bOrderItemNo
     * @param requestCode
     */
    @Override
    public void getHsrOrderItemPayInfo(String b2bOrderItemNo, int requestCode) {
        GetHsrOrderItemPayInfoRequest request = new GetHsrOrderItemPayInfoRequest();
        List<NameValuePair> params = new ArrayList<>();
        // The item number is sent under the key "orderItemNo", not under a b2b-prefixed key.
        params.add(new BasicNameValuePair("orderItemNo", b2bOrderItemNo));
        request.setRequestParams(params);
        request.setId(requestCode);
        pscNetTask.execute(request);
    }

    @Override
    public void confirmCloudRepayInfo(List<String> items, int requestCode) {
        ConfirmCloudRepayInfoRequest request = new ConfirmCloudRepayInfoRequest();
        List<NameValuePair> params = new ArrayList<>();
        // Item numbers are serialized by JsonUtils.toJson into one value.
        // MiningOrderPaymentRepository.confirmCloudRepayInfo builds the same request the same way.
        params.add(new BasicNameValuePair("b2bOrderItemNoList", JsonUtils.toJson(items)));
        request.setRequestParams(params);
        request.setId(requestCode);
        pscNetTask.execute(request);
    }

    @Override
    public void getFreightOrderDetail(String b2bOrderNo,int requestCode) {
        GetFreightOrderRelateDetailRequest request = new GetFreightOrderRelateDetailRequest();
        List<NameValuePair> params = new ArrayList<>();
        // b2bOrderNo is the only parameter; the caller's requestCode becomes the id.
        params.add(new BasicNameValuePair("b2bOrderNo", b2bOrderNo));
        request.setRequestParams(params);
        request.setId(requestCode);
        pscNetTask.execute(request);
    }
}
