/*
 * Queries a member's order details by order number and turns the JSON reply into a list of order
 * entities, each with its own item list. setParams stores the member number and the order number,
 * and getRequestBody sends them with the app code from the shared config to a URL read from
 * per-context config. onNetResponse needs a non-null reply whose meta.result is exactly "success".
 * It then walks data.appOrderInfoDTO.appOrderInfoList, formatting each order total to two decimals
 * and copying item fields as strings. Missing or broken parts yield null rather than a failed
 * result, and several of those paths record a statistics failure tagged with the order number.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 云信_根据订单号查询crm订单信息接口
 */
public class QueryCrmOrderDetailByOrderNumTask extends SuningJsonTask {

    private static final String TAG = QueryCrmOrderDetailByOrderNumTask.class.getSimpleName(); // 日志标签

    /**
     * Used both to look up the per-context config URLs and to reach the statistics logger.
     */
    private Context context;

    /**
     * 帐号信息
     */
    private String custNum = "";

    /**
     * 订单信息
     */
    private String orderNum = "";

    /**
     * 构造方法
     */
    public QueryCrmOrderDetailByOrderNumTask(Context context) { this.context = context; }

    /**
     * 设置参数，空值按空字符串处理
     *
     * @param custNum  会员编号
     * @param ordeerNum 订单号
     */
    public void setParams(String custNum, String ordeerNum) {

        // Null and "" are both stored as "", so the request body never carries a null value for
        // either field.
        if(TextUtils.isEmpty(custNum)) {
            custNum = "";
        }
        this.custNum = custNum;

        if(TextUtils.isEmpty(ordeerNum)) {
            ordeerNum = "";
        }
        this.orderNum = ordeerNum;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() { return YunxinChatConfig.getInstance(context).getChatTimelyYunXinOrderDetailInfoQueryByOrderNumUr(); }

    @Override
    public List<NameValuePair> getRequestBody() {

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("orderNum", this.orderNum));
        params.add(new BasicNameValuePair("custNum", this.custNum));
        params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));

        return params;
    }

    @Override
    public SuningNetResult onNetResponse(final JSONObject result) {

        SuningLog.i(TAG, "_fun#onNetResponse");

        // A null reply logs a failure and returns null, so callers must treat null as failure; the
        // network-error path below does the same.
        if(null == result) {

            SuningLog.w(TAG, "_fun#onNetResponse:result is null!");

            LogStatisticsUtils.getInstance(context)
                    .doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apporderinfo", "2102"), "接口成功数据为空,No Data orderNum = " + orderNum, this.getClass());

            return null;
        }

        JSONObject metaObj = result.optJSONObject("meta");
        // A missing meta object gives "", which fails the check below. The comparison is
        // case-sensitive, so "SUCCESS" is rejected here, unlike the push switch task.
        String result_String = metaObj != null ? metaObj.optString("result") : "";

        if(!"success".equals(result_String)) {

            LogStatisticsUtils.getInstance(context)
                    .doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apporderinfo", "2102"), "接口成功数据为空,No Data orderNum = " + orderNum, this.getClass());

            return null;
        }

        JSONObject dataObj =result.optJSONObject("data");
        // A missing data object, DTO or order list returns null without recording a statistics
        // failure.
        if(null == dataObj) {
            return null;
        }

        // getJSONObject throws when an element is not an object. Any such throw abandons the whole
        // list, and the catch below returns null.
        try {
                JSONObject appOrderInfoDTOJson =dataObj.optJSONObject("appOrderInfoDTO");
                if(null == appOrderInfoDTOJson) {
                    return null;
                }

                JSONArray appOrderInfoListJson = appOrderInfoDTOJson.optJSONArray("appOrderInfoList");
                if(null == appOrderInfoListJson) {
                    return null;
                }
                List<OrderInfoEntity> appOrderInfoList = new ArrayList<OrderInfoEntity>();
                int appOrderInfoListCount = appOrderInfoListJson.length();
                for(int i = 0; i < appOrderInfoListCount; i++) {
                    JSONObject appOrderInfoTmp = appOrderInfoListJson.getJSONObject(i);
                    OrderInfoEntity orderInfo = new OrderInfoEntity();
                    orderInfo.setOrderId(appOrderInfoTmp.optString("orderId"));
                    orderInfo.setOrderTime(appOrderInfoTmp.optString("orderTime"));

                    // optString returns "" for a missing key, which takes the else branch and
                    // still stores "".
                    String totalAmount = appOrderInfoTmp.optString("totalAmount");
                    if(!TextUtils.isEmpty(totalAmount)) {
                        try {
                            // For example, "12.5" becomes "12.50" and "3" becomes "3.00". The
                            // format uses the default locale's symbols. A value that does not
                            // parse is logged and kept as the raw string.
                            DecimalFormat df = new DecimalFormat("0.00");
                            totalAmount = df.format(Float.parseFloat(totalAmount));
                        } catch (Exception e) {
                            SuningLog.e(TAG, "string format occur exception:" + e);
                        }
                    } else {
                        // This failure is logged against a different config URL and carries the
                        // order id instead of the order number.
                        LogStatisticsUtils.getInstance(context)
                                .doLogStatisticsFail(context, "云信会话页面", YunxinChatConfig.getInstance(context).getChatTimelyOnlineQueryCrmOrderDetailUrl(), LogStatisticsUtils.getLogCode("appyxordershadowprice", "2102"), "订单投影-商品价格为空_" + orderInfo.getOrderId());
                    }
                    orderInfo.setTotalAmount(totalAmount);
                    orderInfo.setOrderStatus(appOrderInfoTmp.optString("orderStatus"));
                    orderInfo.setOmsOrderId(appOrderInfoTmp.optString("omsOrderId"));

                    // 没有商品列表的订单不加入结果
                    JSONArray appOrderItemInfoJson = appOrderInfoTmp.optJSONArray("itemList");
                    // An order without an itemList is dropped even though its fields were already
                    // read. An empty array is kept and gives an empty item list.
                    if(null == appOrderItemInfoJson) {
                        continue;
                    }
                    List<OrderItemInfoEntity> appOrderItemInfoList = new ArrayList<OrderItemInfoEntity>();
                    int appOrderItemInfoListCount = appOrderItemInfoJson.length();

                    // Item fields are copied as raw strings with no numeric parsing or formatting,
                    // unlike the order total above.
                    for(int k = 0; k < appOrderItemInfoListCount; k++) {
                        JSONObject orderItemTmp = appOrderItemInfoJson.getJSONObject(k);
                        OrderItemInfoEntity orderItem = new OrderItemInfoEntity();
                        orderItem.setItemId(orderItemTmp.optString("itemId"));
                        orderItem.setVendorCode(orderItemTmp.optString("vendorCode"));
                        orderItem.setPartNumber(orderItemTmp.optString("partNumber"));
                        orderItem.setProdName(orderItemTmp.optString("prodName"));
                        orderItem.setPrice(orderItemTmp.optString("price"));
                        orderItem.setQuantity(orderItemTmp.optString("quantity"));
                        orderItem.setTotalPrice(orderItemTmp.optString("totalPrice"));
                        orderItem.setOrderType(orderItemTmp.optString("orderType"));
                        orderItem.setProductCode(orderItemTmp.optString("productCode"));
                        orderItem.setImgUrl(orderItemTmp.optString("imgUrl"));
                        appOrderItemInfoList.add(orderItem);
                        SuningLog.i(TAG, "_fun#onNetResponse: k = " + k + ",orderItem = " + orderItem);
                    }

                    orderInfo.setOrderItemList(appOrderItemInfoList);
                    appOrderInfoList.add(orderInfo);
                    SuningLog.i(TAG, "_fun#onNetResponse: i = " + i + ",order = " + orderInfo);
                }

            // An empty appOrderInfoList still gives a successful result holding an empty list.
            return new CommonNetResult<List<OrderInfoEntity>>(true, appOrderInfoList);
        } catch (Exception e) {

            SuningLog.e(TAG, "_fun#onNetResponse:parse json object occurred exception");

            LogStatisticsUtils.getInstance(context)
                    .doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apporderinfo", "2102"), "接口成功数据为空,Exception orderNum = " + orderNum, this.getClass());
        }

        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A transport error returns null and records no statistics failure.
        SuningLog.w(TAG, "_fun#onNetErrorResponse");

        return null;
    }

    @Override
    public String toString() {
        return "QueryCrmOrderDetailByOrderNumTask{" +
                "custNum='" + custNum + '\'' +
                "orderNum='" + orderNum + '\'' +
                '}';
    }
}
