/*
 * Fetches one page of a contact's CRM order list. The caller sets the page with setParams, then
 * the SuningJsonTask framework reads getUrl and getRequestBody to send the request and passes the
 * parsed JSON to onNetResponse, or the failure to onNetErrorResponse. onNetResponse turns the
 * orderList array and each order's nested itemList into OrderInfoEntity and OrderItemInfoEntity
 * beans and wraps them in a successful CommonNetResult. A null body, a resultCode other than "0",
 * a missing orderList or a parse exception each yield null. The null-body and exception paths also
 * report a failure, with the page number, to LogStatisticsUtils.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.OrderInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderItemInfoEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 云信服务功能-查询云信联系人CRM轻量级订单列表数据任务类
 */
public class QueryCrmOrderListTask extends SuningJsonTask {
    private static final String TAG = "QueryCrmOrderListTask";
    /**
     * Robust patch hook shared by all instances. Each method first offers its call to PatchProxy,
     * and when the returned result is supported, that result is returned instead of running the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent as the pageNumber parameter. It starts as "" and is never null after setParams, which
     * maps null or empty input to "".
     */
    String pageNumber = "";

    /**
     * Used to resolve the request URL from YunxinChatConfig and to report failure statistics.
     */
    private Context context;

    public QueryCrmOrderListTask(Context context) {
        this.context = context;
    }

    public void setParams(String pageNumber) {
        if (!PatchProxy.proxy(new Object[]{pageNumber}, this, changeQuickRedirect, false, 40524, new Class[]{String.class}, Void.TYPE).isSupported) {
        this.pageNumber = TextUtils.isEmpty(pageNumber) ? "" : pageNumber;
        }
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40525, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Read from YunxinChatConfig on every call. onNetResponse calls it again to put the
        // address into its failure statistics.
        return YunxinChatConfig.getInstance(context).getChatTimelyOnlineQueryCrmOrderListUrlOld();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40526, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Two form parameters: pageNumber from setParams and the app code read from YunXinConfig
        // at request time. For example, setParams("2") sends pageNumber=2 plus appCode.
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("pageNumber", pageNumber));
        parameters.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return parameters;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40527, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (null == jsonObject) {
            SuningLog.w(TAG, "_fun#onNetResponse:result is null!");
            // A null body is reported as a failure with the log code built from "apporderlist" and
            // "2102", and the page number is appended to the message so the failing page can be
            // identified.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apporderlist", "2102"),
                    "接口成功数据为空,No Data " + "pageNumber = " + pageNumber, getClass());
            return null;
        }
        String resultCode = jsonObject.optString("resultCode");
        String resultMsg = jsonObject.optString("resultMsg");
        SuningLog.i(TAG, "_fun#onNetResponse:resultCode = " + resultCode + ",resultMsg = " + resultMsg);
        // Only resultCode "0" counts as success. Any other code, including a missing one
        // (optString gives ""), returns null without reporting statistics.
        if (!"0".equals(resultCode)) {
            return null;
        }
        try {
            // optJSONArray gives null when orderList is absent or not an array, and that case
            // falls through to the final null return.
            JSONArray orderListArray = jsonObject.optJSONArray("orderList");
            if (null != orderListArray) {
                List<OrderInfoEntity> orderInfoList = new ArrayList<>();
                // getJSONObject throws if an entry is not a JSON object, which sends the whole
                // page into the catch block.
                for (int i = 0, lengthI = orderListArray.length(); i < lengthI; i++) {
                    JSONObject orderListObject = orderListArray.getJSONObject(i);
                    OrderInfoEntity orderInfo = new OrderInfoEntity();
                    // optString returns "" for a missing key, so none of these setters receives
                    // null.
                    orderInfo.setOrderId(orderListObject.optString("orderId"));
                    orderInfo.setOrderTime(orderListObject.optString("orderTime"));
                    orderInfo.setTotalAmount(orderListObject.optString("totalAmount"));
                    orderInfo.setOrderStatus(orderListObject.optString("orderStatus"));
                    // The response key cmmdtyCtgry is stored as the commodity category.
                    orderInfo.setCommodityCategory(orderListObject.optString("cmmdtyCtgry"));
                    orderInfo.setDeliveryType(orderListObject.optString("deliveryType"));
                    orderInfo.setOmsOrderId(orderListObject.optString("omsOrderId"));
                    JSONArray orderItemListArray = orderListObject.optJSONArray("itemList");
                    if (null != orderItemListArray) {
                        List<OrderItemInfoEntity> orderItemInfoList = new ArrayList<>();
                        // Items are parsed in response order and attached to their order before
                        // the order is appended to the result list.
                        for (int k = 0, lengthK = orderItemListArray.length(); k < lengthK; k++) {
                            JSONObject orderItemObject = orderItemListArray.getJSONObject(k);
                            OrderItemInfoEntity orderItem = new OrderItemInfoEntity();
                            orderItem.setItemId(orderItemObject.optString("itemId"));
                            orderItem.setVendorCode(orderItemObject.optString("vendorCode"));
                            orderItem.setPartNumber(orderItemObject.optString("partNumber"));
                            orderItem.setProdName(orderItemObject.optString("prodName"));
                            orderItem.setPrice(orderItemObject.optString("price"));
                            orderItem.setQuantity(orderItemObject.optString("quantity"));
                            orderItem.setTotalPrice(orderItemObject.optString("totalPrice"));
                            SuningLog.i(TAG, "_fun#onNetResponse: k = " + k + ",orderItem = " + orderItem);
                            orderItemInfoList.add(orderItem);
                        }
                        orderInfo.setOrderItemList(orderItemInfoList);
                        orderInfoList.add(orderInfo);
                        SuningLog.i(TAG, "_fun#onNetResponse: i = " + i + ",order = " + orderInfo);
                    }
                }
                // Success result carrying the parsed orders. An empty orderList gives an empty
                // list, not null.
                return new CommonNetResult<>(true, orderInfoList);
            }
        } catch (Exception e) {
            // Parse exceptions are reported to LogStatisticsUtils with the same log code as a null
            // body, and the method then returns null.
            SuningLog.e(TAG, "_fun#onNetResponse:parse json object occurred exception");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apporderlist", "2102"),
                    "接口成功数据为空,Exception " + "pageNumber = " + pageNumber, getClass());
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 40528, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // Network errors are only logged, and the caller receives null, just as for a rejected
        // response.
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40529, new Class[0], String.class);
        // Shows only the page number, e.g. QueryCrmOrderListTask{pageNumber='2'}.
        return proxyResult.isSupported ? (String) proxyResult.result : "QueryCrmOrderListTask{" +
                "pageNumber='" + pageNumber + '\'' +
                '}';
    }
}
