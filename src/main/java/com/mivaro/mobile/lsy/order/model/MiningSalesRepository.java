/*
 * Sends order-related network requests for a fragment-based screen. Each public method builds one
 * request object from its arguments, tags it with an id and hands it to the shared
 * RequestDispatcherHost. Nothing is returned: the call to execute on the host is each method's
 * only effect. The constructor must run first, because it attaches the fragment to the host before
 * any request is executed. Every method except confirmOrder first offers the call to Robust's
 * PatchProxy, and skips its own body when a loaded patch reports that it handled the call.
 */
package com.mivaro.mobile.lsy.order.model;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.net.RequestDispatcherHost;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderListParam;
import com.mivaro.mobile.lsy.order.request.CancelApplyRequest;
import com.mivaro.mobile.lsy.order.request.CancelOrderRequest;
import com.mivaro.mobile.lsy.order.request.ConfirmOrderRequest;
import com.mivaro.mobile.lsy.order.request.DeleteOrderRequest;
import com.mivaro.mobile.lsy.order.request.MergePayRequest;
import com.mivaro.mobile.lsy.order.request.MiningSalesOrderListRequest;
import com.mivaro.mobile.lsy.order.request.OrderInfoRequest;
import com.mivaro.mobile.lsy.order.request.PayInfoRequest;
import com.mivaro.mobile.lsy.order.request.PayModesSignRequest;
import com.mivaro.mobile.lsy.order.request.PayWayRequest;
import com.mivaro.mobile.lsy.order.request.PersonalLogisticsEvaluationRequest;
import com.mivaro.mobile.lsy.order.request.TobeEvaluatedLogisticsRequest;

import java.util.ArrayList;
import java.util.List;

public class MiningSalesRepository implements MiningSalesDataSource {
    /**
     * Robust uses this static field to route calls to a patch, and each PatchProxy check below
     * consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The host is shared with the caller: the repository keeps the reference it was given, so the
     * caller and this class execute requests on the same object.
     */
    private RequestDispatcherHost pscNetTask;

    /**
     * A null host throws NullPointerException at setFragment, so the host must exist before the
     * repository is built. The fragment is set on the host once here and never changed again by
     * this class.
     */
    public MiningSalesRepository(RequestDispatcherHost pscNetTask , BaseFragment mContext){
        this.pscNetTask = pscNetTask;
        this.pscNetTask.setFragment(mContext);
    }

    /**
     * 获取挖矿销售订单列表
     * @param miningSalesOrderListParam
     */
    @Override
    public void getMiningSalesOrderList(MiningSalesOrderListParam miningSalesOrderListParam) {
        // If a Robust patch handles this call, isSupported is true and the method returns without
        // sending anything.
        if (PatchProxy.proxy(new Object[]{miningSalesOrderListParam}, this, changeQuickRedirect, false, 16846, new Class[]{MiningSalesOrderListParam.class}, Void.TYPE).isSupported) {
            return;
        }
        MiningSalesOrderListRequest miningSalesOrderListRequest = new MiningSalesOrderListRequest(miningSalesOrderListParam);
        // The fixed ids in this class are 1, 4, 38, 35, 5, 36 and 39, all distinct. The other
        // methods take their id from the caller, so a caller-supplied id could equal one of these.
        miningSalesOrderListRequest.setId(1);
        pscNetTask.execute(miningSalesOrderListRequest);
    }

    /**
     * 取消订单
     * @param orderNo
     * @param orderType
     */
    @Override
    public void cancelOrder(String orderNo, String orderType) {
        if (PatchProxy.proxy(new Object[]{orderNo, orderType}, this, changeQuickRedirect, false, 16847, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The order number and order type go straight into the request constructor. Cancellation
        // is sent under fixed id 4.
        CancelOrderRequest cancelOrderRequest = new CancelOrderRequest(orderNo , orderType);
        cancelOrderRequest.setId(4);
        pscNetTask.execute(cancelOrderRequest);
    }

    /**
     * 获取支付方式
     * @param orderType
     * @param orderNo
     */
    @Override
    public void getPayWayNew(String orderType, String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderType, orderNo}, this, changeQuickRedirect, false, 16848, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        PayWayRequest payWayRequest = new PayWayRequest();
        // Parameters are set after construction, in (orderType, orderNo) order. This matches this
        // method's own parameter order, not cancelOrder's (orderNo, orderType).
        payWayRequest.setParams(orderType, orderNo);
        payWayRequest.setId(38);
        pscNetTask.execute(payWayRequest);
    }

    /**
     * 获取相应支付方式的签名
     * @param payModes
     * @param id
     */
    @Override
    public void getUnifiedSign(List<String> payModes, int id) {
        if (PatchProxy.proxy(new Object[]{payModes, id}, this, changeQuickRedirect, false, 16849, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PayModesSignRequest request = new PayModesSignRequest();
        request.setPayModes(payModes);
        // Unlike the fixed-id methods, the caller picks the id here, so the same request type can
        // be sent under different ids.
        request.setId(id);
        pscNetTask.execute(request);
    }

    /**
     * 加入购物车
     * @param orderNo
     */
    @Override
    public void addToCar(String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 16850, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Despite the method name, this sends an OrderInfoRequest that carries only the order
        // number, under id 35.
        OrderInfoRequest orderInfoRequest = new OrderInfoRequest();
        orderInfoRequest.setOrderNo(orderNo);
        orderInfoRequest.setId(35);
        pscNetTask.execute(orderInfoRequest);
    }

    @Override
    public void initPayInfo(String orderNo, String orderType, Context mContext, String payWayId) {
        if (PatchProxy.proxy(new Object[]{orderNo, orderType, mContext, payWayId}, this, changeQuickRedirect, false, 16851, new Class[]{String.class, String.class, Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        PayInfoRequest request = new PayInfoRequest();
        // The Context is passed into the request together with the order number, order type and
        // pay-way id. The request is sent under id 5.
        request.setParams(orderNo , orderType , mContext , payWayId );
        request.setId(5);
        pscNetTask.execute(request);
    }

    @Override
    public void initMergePay(String orderNo, String orderType, Context mContext) {
        if (PatchProxy.proxy(new Object[]{orderNo, orderType, mContext}, this, changeQuickRedirect, false, 16852, new Class[]{String.class, String.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        MergePayRequest request = new MergePayRequest();
        // This takes the same inputs as initPayInfo except payWayId, and sends them as a
        // MergePayRequest under id 36.
        request.setParams(orderNo, orderType, mContext);
        request.setId(36);
        pscNetTask.execute(request);
    }

    /**
     * 取消申请
     * @param orderNo
     */
    @Override
    public void cancelApplyFor(String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 16853, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        CancelApplyRequest cancelApplyRequest = new CancelApplyRequest();
        // Only the order number is set on the request, which goes out under id 39.
        cancelApplyRequest.setOrderNo(orderNo);
        cancelApplyRequest.setId(39);
        pscNetTask.execute(cancelApplyRequest);
    }

    /**
     * 待评物流列表
     * @param pageNum
     * @param id
     */
    @Override
    public void queryTobeEvaluatedLogisticsList(int pageNum, int id) {
        if (PatchProxy.proxy(new Object[]{pageNum, id}, this, changeQuickRedirect, false, 16854, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TobeEvaluatedLogisticsRequest request = new TobeEvaluatedLogisticsRequest();
        // Query parameters are built by hand. pageNum is turned into a string, so page 3 sends
        // pageNum=3, and pageSize is always the literal 10.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("pageNum", pageNum + ""));
        list.add(new BasicNameValuePair("pageSize", "10"));
        request.setRequestParams(list);
        request.setId(id);
        pscNetTask.execute(request);
    }

    /**
     * 历史物流评价
     * @param pageNum
     * @param id
     */
    @Override
    public void queryPersonalLogisticsEvaluationList(int pageNum, int id) {
        if (PatchProxy.proxy(new Object[]{pageNum, id}, this, changeQuickRedirect, false, 16855, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PersonalLogisticsEvaluationRequest request = new PersonalLogisticsEvaluationRequest();
        // This uses the same paging parameters as the to-be-evaluated list and differs only in
        // request type. Both take their id from the caller.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("pageNum", pageNum + ""));
        list.add(new BasicNameValuePair("pageSize", "10"));
        request.setRequestParams(list);
        request.setId(id);
        pscNetTask.execute(request);
    }

    /**
     * 删除用户的订单
     * @param orderNo
     */
    @Override
    public void deleteOrder(String orderNo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{orderNo, requestCode}, this, changeQuickRedirect, false, 16856, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DeleteOrderRequest request = new DeleteOrderRequest();
        List<NameValuePair> list = new ArrayList<>();
        // The order number is the only parameter and travels under the key b2bOrderNo. The
        // caller's requestCode becomes the request id.
        list.add(new BasicNameValuePair("b2bOrderNo", orderNo));
        request.setRequestParams(list);
        request.setId(requestCode);
        pscNetTask.execute(request);
    }

    /**
     * 确认订单: the order's confirmation, answered like a deletion (requestCode is the request id).
     */
    public void confirmOrder(String orderNo, int requestCode) {
        // There is no PatchProxy check here, so a Robust patch cannot replace this method. It
        // always builds the request and executes it under the caller's requestCode.
        ConfirmOrderRequest request = new ConfirmOrderRequest(orderNo);
        request.setId(requestCode);
        pscNetTask.execute(request);
    }
}
