/*
 * Fetches one page of a customer's orders and turns the JSON reply into a flat list for an
 * order-picking view. The caller sets the customer number, fuzzy-search text and page through
 * setParams before the task runs. getUrl and getRequestBody then read those fields, and
 * onNetResponse parses the reply. Each order becomes a header row followed by one detail row per
 * item, and the list is wrapped with paging totals in an OrderListDTO inside a successful
 * CommonNetResult. Every rejected or unparseable reply is reported to the log-statistics helper
 * and yields null, and network errors also yield null.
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
import com.mivaro.mobile.yunxin.common.bean.OrderInfoDialogEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderItemInfoDetailEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderItemInfoTitleEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderListDTO;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryCrmOrderListByCustNumTask extends SuningJsonTask {
    private static final String TAG = "QueryCrmOrderListByCustNumTask";
    /**
     * Request fields default to empty strings and setParams keeps them non-null, so the request
     * body and the failure messages never carry null values.
     */
    private String custNum = "";
    private String fuzzyQuery = "";
    private String pageNumber = "";
    /**
     * Used to look up the endpoint config and the statistics logger, and held for the task's
     * lifetime.
     */
    private Context context;

    public QueryCrmOrderListByCustNumTask(Context context) {
        this.context = context;
    }


    /**
     * Must be called before the task is sent. Null or empty arguments are stored as "", so
     * setParams(null, "tv", "2") sends custNum as an empty value rather than omitting it.
     */
    public void setParams(String custNum, String fuzzyQuery, String pageNumber){
        if(TextUtils.isEmpty(custNum)){
            custNum = "";
        }
        this.custNum = custNum;
        if(TextUtils.isEmpty(fuzzyQuery)){
            fuzzyQuery = "";
        }
        this.fuzzyQuery = fuzzyQuery;
        if(TextUtils.isEmpty(pageNumber)){
            pageNumber = "";
        }
        this.pageNumber = pageNumber;
    }

    @Override
    public int getMethod() {
        // Returns the request-method code 0 that the base task class interprets; it does not
        // depend on any field.
        return 0;
    }

    @Override
    public String getUrl() {
        // Resolved on each call, so the failure logs in onNetResponse report the same URL the
        // request used.
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinOrderInfoQueryByCustNumUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Parameters go out in a fixed order, and appCode comes from the global config rather than
        // from setParams.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("custNum", custNum));
        params.add(new BasicNameValuePair("fuzzyQuery", fuzzyQuery));
        params.add(new BasicNameValuePair("pageNumber", pageNumber));
        params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null body is logged with code 2102 and the current page, so empty pages can be told
        // apart in statistics.
        if (result == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:result is null!");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apporderlist", "2102"), "接口成功数据为空,No Data pageNumber = " + pageNumber, getClass());
            return null;
        }
        JSONObject metaObj = result.optJSONObject("meta");
        // A missing meta object counts as a failure, because it yields "", which never equals
        // "success".
        String catLogoBackResult = metaObj == null ? "" :metaObj.optString("result");
        if(!"success".equals(catLogoBackResult)){
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apporderlist", "2102"), "接口成功数据为空,No Data pageNumber = " + pageNumber, getClass());
            return null;
        }
        // From here on, every path that does not return a result falls through to the 2101 failure
        // log at the end. That covers a null data object, a returnFlag other than "Y", a missing
        // appOrderInfoList and any exception thrown while parsing.
        JSONObject data = result.optJSONObject("data");
        try {
            if(data!=null){
                OrderListDTO orderListDTO = new OrderListDTO();
                JSONObject appOrderInfoDTO = data.optJSONObject("appOrderInfoDTO");
                String returnFlag = appOrderInfoDTO.optString("returnFlag");
                if("Y".equals(returnFlag)){
                    String currentPageNumber = appOrderInfoDTO.optString("currentPageNumber");
                    String totalPage = appOrderInfoDTO.optString("totalPage");
                    String totalRecord = appOrderInfoDTO.optString("totalRecord");
                    JSONArray appOrderInfoList = appOrderInfoDTO.optJSONArray("appOrderInfoList");
                    if(appOrderInfoList!=null){
                        // Flattened list: for two orders with 2 and 1 items it holds five entries
                        // in the order header, detail, detail, header, detail, and setDetail tells
                        // the two kinds apart.
                        List<OrderInfoDialogEntity> orderItems = new ArrayList<OrderInfoDialogEntity>();
                        for(int i=0, size=appOrderInfoList.length(); i<size; i++){
                            JSONObject jsonObject = appOrderInfoList.getJSONObject(i);
                            OrderItemInfoTitleEntity titleEntity = new OrderItemInfoTitleEntity();
                            String totalAmount = jsonObject.optString("totalAmount");
                            String formatTotalPrice = totalAmount;
                            // Formats the total to two decimals, so "12.5" becomes "12.50". An
                            // empty total stays empty, and a value Float cannot parse is logged
                            // and kept as the raw text.
                            if(!TextUtils.isEmpty(formatTotalPrice)){
                                try{
                                    formatTotalPrice = new DecimalFormat("0.00").format(Float.parseFloat(formatTotalPrice));
                                }catch (Exception e){
                                    SuningLog.e(TAG,"string format occur exception:"+e);
                                }
                            }
                            titleEntity.setId(jsonObject.optString("orderId"));
                            titleEntity.setPriceAmount(formatTotalPrice);
                            titleEntity.setTime(jsonObject.optString("orderTime"));
                            titleEntity.setState(jsonObject.optString("orderStatus"));
                            titleEntity.setOmsOrderId(jsonObject.optString("omsOrderId"));
                            OrderInfoDialogEntity orderInfoDialogEntity = new OrderInfoDialogEntity();
                            orderInfoDialogEntity.setDetail(false);
                            orderInfoDialogEntity.setTitleEntity(titleEntity);
                            // The header is added before its items, so each order's detail rows
                            // directly follow it in the list.
                            orderItems.add(orderInfoDialogEntity);
                            JSONArray itemList = jsonObject.optJSONArray("itemList");
                            if(itemList!=null){
                                for(int itemIndex=0,itemSize=itemList.length(); itemIndex<itemSize; itemIndex++){
                                    JSONObject itemJSONObject = itemList.optJSONObject(itemIndex);
                                    OrderItemInfoDetailEntity itemInfoEntity = new OrderItemInfoDetailEntity();
                                    String orderType = itemJSONObject.optString("orderType");
                                    // The first item's order type names the whole order
                                    if(TextUtils.isEmpty(titleEntity.getName())){
                                        titleEntity.setName(orderType);
                                        // The self flag is set true only when that first item's
                                        // order type equals the fixed label literal.
                                        titleEntity.setSelf("苏宁自营".equals(orderType));
                                    }
                                    itemInfoEntity.setOrderType(orderType);
                                    itemInfoEntity.setItemId(itemJSONObject.optString("itemId"));
                                    itemInfoEntity.setPartNumber(itemJSONObject.optString("partNumber"));
                                    itemInfoEntity.setVendorName(itemJSONObject.optString("vendorName"));
                                    itemInfoEntity.setPrice(itemJSONObject.optString("price"));
                                    itemInfoEntity.setProdName(itemJSONObject.optString("prodName"));
                                    // Drops any fractional part of the quantity text, so "3.00"
                                    // becomes "3". A value starting with a dot, such as ".5", or
                                    // one with no dot stays unchanged, because indexOf must be
                                    // greater than 0.
                                    itemInfoEntity.setQuantity(itemJSONObject.optString("quantity").indexOf(".")>0?itemJSONObject.optString("quantity").substring(0,itemJSONObject.optString("quantity").indexOf(".")):itemJSONObject.optString("quantity"));
                                    itemInfoEntity.setTotalPrice(itemJSONObject.optString("totalPrice"));
                                    itemInfoEntity.setVendorCode(itemJSONObject.optString("vendorCode"));
                                    itemInfoEntity.setProductCode(itemJSONObject.optString("productCode"));
                                    itemInfoEntity.setImgUrl(itemJSONObject.optString("imgUrl"));
                                    // Every detail row carries the item count of its whole order,
                                    // so each row of a 3-item order gets "3".
                                    itemInfoEntity.setCount(itemSize+"");
                                    // Order-level fields are copied onto each detail row, so a
                                    // detail row can be used without looking up its header.
                                    itemInfoEntity.setOrderId(jsonObject.optString("orderId"));
                                    // Uses the same formatted total as the header, so both show
                                    // "12.50" for a raw "12.5".
                                    itemInfoEntity.setPriceAmount(formatTotalPrice);
                                    itemInfoEntity.setOrderTime(jsonObject.optString("orderTime"));
                                    itemInfoEntity.setOrderStatus(jsonObject.optString("orderStatus"));
                                    itemInfoEntity.setOmsOrderId(jsonObject.optString("omsOrderId"));
                                    OrderInfoDialogEntity tempOrderItemInfoDialogEntity = new OrderInfoDialogEntity();
                                    tempOrderItemInfoDialogEntity.setDetail(true);
                                    tempOrderItemInfoDialogEntity.setDetailEntity(itemInfoEntity);
                                    orderItems.add(tempOrderItemInfoDialogEntity);
                                }
                            }
                        }
                        // Paging values are passed through as the raw strings from the reply,
                        // without parsing.
                        orderListDTO.setTotalRecord(totalRecord);
                        orderListDTO.setCurrentPageNumber(currentPageNumber);
                        orderListDTO.setTotalPage(totalPage);
                        orderListDTO.setOrderInfoDialogEntityList(orderItems);
                        // This is the only successful exit, wrapping the DTO with a true flag.
                        return new CommonNetResult<OrderListDTO>(true, orderListDTO);
                    }
                }
            }
        } catch (Exception e) {
            // The exception is swallowed here so the failure is recorded by the statistics call
            // below instead of reaching the caller.
            SuningLog.e(TAG, "_fun#onNetResponse:parse json object occurred exception");
        }
        LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apporderlist", "2101"), "接口成功返回异常:No Data pageNumber = " + pageNumber + " and productName = " + fuzzyQuery, getClass());
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG,"_fun#onNetErrorResponse");
        // Network failures are only logged locally and return null, and unlike the parse paths
        // they are not sent to the statistics helper.
        return null;
    }

    @Override
    public String toString() {
        // Mirrors the request parameters for logging, without appCode.
        return "QueryCrmOrderListByCustNumTask{" +
                "custNum='" + custNum + '\'' +
                "fuzzyQuery='" + fuzzyQuery + '\'' +
                "pageNumber='" + pageNumber + '\'' +
                '}';
    }
}
