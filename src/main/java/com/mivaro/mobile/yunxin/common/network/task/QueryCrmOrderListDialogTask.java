/*
 * Fetches one page of orders, optionally narrowed by product-name text and without any customer
 * number, and converts the reply into a flattened list of header and detail rows. setParams fills
 * in the page and search text before the task runs, and getRequestBody sends them together with
 * the app code. onNetResponse reads appOrderInfoDTO straight from the top level of the reply, with
 * no meta or data wrapper and no meta check. Each order's header row is followed by its item rows,
 * and the list is wrapped with paging totals in an OrderListDTO. Rejections and parse exceptions
 * are logged to the statistics helper and yield null.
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

public class QueryCrmOrderListDialogTask extends SuningJsonTask {
    private static final String TAG = "QueryCrmOrderListDialogTask";
    /**
     * Defaults to "" and is kept non-null by setParams; it is sent as the fuzzyQuery parameter.
     */
    private String productName = "";
    /**
     * Stored as text because the request body takes string values, so setParams(2, null) stores
     * "2".
     */
    String pageNumber = "";
    private Context context;

    public QueryCrmOrderListDialogTask(Context context) {
        this.context = context;
    }


    /**
     * Must be called before the task runs. A null or empty product name becomes "", so the search
     * is sent with an empty filter.
     */
    public void setParams(int pageNumber, String productName){
        this.pageNumber = pageNumber+"";
        if(TextUtils.isEmpty(productName)){
            productName = "";
        }
        this.productName = productName;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // Resolved on each call, so the failure logs report the URL the request used.
        return YunxinChatConfig.getInstance(context).getChatTimelyOnlineQueryCrmOrderListUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Only the page, the search text and the app code from the global config are sent.
        params.add(new BasicNameValuePair("pageNumber", pageNumber));
        params.add(new BasicNameValuePair("fuzzyQuery", productName));
        params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        SuningLog.i(TAG, "_fun#onNetResponse jsonObject=" + result);
        // A null body is logged with code 2102, together with the page and search text.
        if (result == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:result is null!");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apporderlist", "2102"), "接口成功数据为空:No Data pageNumber = " + pageNumber + " and productName = " + productName, getClass());
            return null;
        }
        try {
            OrderListDTO orderListDTO = new OrderListDTO();
            // If appOrderInfoDTO is absent, the next line throws, which lands in the catch block
            // and is logged as 2102.
            JSONObject appOrderInfoDTO = result.optJSONObject("appOrderInfoDTO");
            String returnFlag = appOrderInfoDTO.optString("returnFlag");
            // A returnFlag other than "Y" is logged with code 2101 and returns null before any
            // parsing.
            if(!"Y".equals(returnFlag)){
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apporderlist", "2101"), "接口成功返回异常:No Data pageNumber = " + pageNumber + " and productName = " + productName, getClass());
                return null;
            }
            String currentPageNumber = appOrderInfoDTO.optString("currentPageNumber");
            String totalPage = appOrderInfoDTO.optString("totalPage");
            String totalRecord = appOrderInfoDTO.optString("totalRecord");
            JSONArray appOrderInfoList = appOrderInfoDTO.optJSONArray("appOrderInfoList");
            // If appOrderInfoList is missing, the method falls to the final return null without
            // any statistics log.
            if(appOrderInfoList!=null){
                // Each order adds a header entry (detail false) followed by one detail entry per
                // item, so orders of 2 and 1 items give five entries.
                List<OrderInfoDialogEntity> orderItems = new ArrayList<OrderInfoDialogEntity>();
                for(int i=0, size=appOrderInfoList.length(); i<size; i++){
                    JSONObject jsonObject = appOrderInfoList.getJSONObject(i);
                    OrderItemInfoTitleEntity titleEntity = new OrderItemInfoTitleEntity();
                    String totalAmount = jsonObject.optString("totalAmount");
                    String formatTotalPrice = totalAmount;
                    // Two-decimal formatting, so "7" becomes "7.00". An empty total stays empty,
                    // and unparsable text is logged and kept as it is.
                    if(!TextUtils.isEmpty(formatTotalPrice)){
                        try{
                            formatTotalPrice = new DecimalFormat("0.00").format(Float.parseFloat(formatTotalPrice));
                        }catch (Exception e){
                            SuningLog.e(TAG,"string format occur exception:"+e);
                        }
                    }
                    titleEntity.setTime(jsonObject.optString("orderTime"));
                    titleEntity.setState(jsonObject.optString("orderStatus"));
                    titleEntity.setId(jsonObject.optString("orderId"));
                    titleEntity.setPriceAmount(formatTotalPrice);
                    titleEntity.setOmsOrderId(jsonObject.optString("omsOrderId"));
                    OrderInfoDialogEntity orderInfoDialogEntity = new OrderInfoDialogEntity();
                    orderInfoDialogEntity.setDetail(false);
                    orderInfoDialogEntity.setTitleEntity(titleEntity);
                    orderItems.add(orderInfoDialogEntity);
                    JSONArray itemList = jsonObject.optJSONArray("itemList");
                    if(itemList!=null){
                        for(int itemIndex=0,itemSize=itemList.length(); itemIndex<itemSize; itemIndex++){
                            JSONObject itemJSONObject = itemList.optJSONObject(itemIndex);
                            OrderItemInfoDetailEntity itemInfoEntity = new OrderItemInfoDetailEntity();
                            itemInfoEntity.setImgUrl(itemJSONObject.optString("imgUrl"));
                            itemInfoEntity.setProdName(itemJSONObject.optString("prodName"));
                            itemInfoEntity.setPrice(itemJSONObject.optString("price"));
                            // Keeps only the part before the first dot, so "2.00" becomes "2". A
                            // value like ".5" or "2" stays unchanged, because indexOf must exceed
                            // 0.
                            itemInfoEntity.setQuantity(itemJSONObject.optString("quantity").indexOf(".")>0?itemJSONObject.optString("quantity").substring(0,itemJSONObject.optString("quantity").indexOf(".")):itemJSONObject.optString("quantity"));
                            // Each detail row gets the item count of its whole order, for example
                            // "3" on each of three items.
                            itemInfoEntity.setCount(itemSize+"");
                            itemInfoEntity.setVendorCode(itemJSONObject.optString("vendorCode"));
                            itemInfoEntity.setOrderId(jsonObject.optString("orderId"));
                            itemInfoEntity.setPriceAmount(formatTotalPrice);
                            itemInfoEntity.setOrderTime(jsonObject.optString("orderTime"));
                            itemInfoEntity.setOrderStatus(jsonObject.optString("orderStatus"));
                            itemInfoEntity.setItemId(itemJSONObject.optString("itemId"));
                            itemInfoEntity.setOmsOrderId(jsonObject.optString("omsOrderId"));
                            // Despite its name, this holds the item's order type, not a vendor
                            // code.
                            String vendorcode= itemJSONObject.optString("orderType");
                            // Runs for every item, so the header's name and self flag end up set
                            // by the last item. With items typed label-then-other, the header gets
                            // the second name and self false. Matching items also have their
                            // vendor code replaced by a fixed code.
                            if("苏宁自营".equals(vendorcode)){
                                titleEntity.setSelf(true);
                                titleEntity.setName("苏宁自营");
                                itemInfoEntity.setVendorCode("0000000000");
                            }else{
                                titleEntity.setSelf(false);
                                titleEntity.setName("平台商户");
                            }
                            OrderInfoDialogEntity tempOrderItemInfoDialogEntity = new OrderInfoDialogEntity();
                            tempOrderItemInfoDialogEntity.setDetail(true);
                            tempOrderItemInfoDialogEntity.setDetailEntity(itemInfoEntity);
                            orderItems.add(tempOrderItemInfoDialogEntity);
                        }
                    }
                }
                orderListDTO.setTotalRecord(totalRecord);
                orderListDTO.setCurrentPageNumber(currentPageNumber);
                orderListDTO.setTotalPage(totalPage);
                orderListDTO.setOrderInfoDialogEntityList(orderItems);
                // This is the only successful exit, and the paging values in it are the raw
                // strings from the reply.
                return new CommonNetResult<OrderListDTO>(true, orderListDTO);
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#onNetResponse:parse json object occurred exception");
            // Parse exceptions are logged with code 2102 and then fall through to return null.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("apporderlist", "2102"), "接口成功数据为空:Exception pageNumber = " + pageNumber + " and productName = " + productName, getClass());
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG,"_fun#onNetErrorResponse");
        // Network errors are only logged locally and return null, with no statistics entry.
        return null;
    }

    @Override
    public String toString() {
        // For logging: shows the page and search text but not the app code.
        return "QueryCrmOrderListDialogTask{" +
                "pageNumber='" + pageNumber + '\'' +
                "productName='" + productName + '\'' +
                '}';
    }
}
