/*
 * Loads one page of the order list by GET, turning the filters held in MiningSalesOrderListParam
 * into query pairs. The constructor stores the param object, getRequestBody reads it each time it
 * is called, and onNetResponse maps the reply onto MiningSalesListBean. A null bean makes the
 * reply's msg text the result, while network errors carry the error's message. Each method but
 * getMethod first yields to a supported PatchProxy patch.
 */
package com.mivaro.mobile.lsy.order.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.order.config.OrderApi;
import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderListParam;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 矿销管理-订单管理
 */
public class MiningSalesOrderListRequest extends BaseNetRequest {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held by reference, so edits to the param after construction, such as a new page, show up the
     * next time the body is built.
     */
    private MiningSalesOrderListParam orderListParam;

    /**
     * Takes the param as given without a null check; getRequestBody would throw on a null one.
     */
    public MiningSalesOrderListRequest(MiningSalesOrderListParam orderListParam) {
        this.orderListParam = orderListParam;
    }

    @Override
    public int getMethod() {
        return 0;// GET
    }

    @Override
    public String getUrl() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 16994, new Class[]{},
                String.class);
        if (patchResult.isSupported) {//补丁区域
            return (String) patchResult.result;
        }
        return new StringBuffer(UrlConfig.BASE_URL).append(OrderApi.MINING_SALES_ORDER_LIST_URL).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 16995, new Class[]{},
                List.class);
        if (patchResult.isSupported) {//补丁区域
            return (List<NameValuePair>) patchResult.result;
        }
        // Fourteen pairs in fixed order; each filter is sent even when its value is empty or null.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("pageNum", orderListParam.getPage()));
        // Page size is fixed at ten; the param object has no say in it.
        nameValuePairs.add(new BasicNameValuePair("pageSize", "10"));
        nameValuePairs.add(new BasicNameValuePair("orderStatus", orderListParam.getOrderStatus()));
        nameValuePairs.add(new BasicNameValuePair("storeIds", orderListParam.getStoreIds()));
        nameValuePairs.add(new BasicNameValuePair("orderChannel", orderListParam.getOrderChannel()));
        // The param's keyword is sent under the name orderNo.
        nameValuePairs.add(new BasicNameValuePair("orderNo", orderListParam.getKeyWord()));
        nameValuePairs.add(new BasicNameValuePair("queryStartData", orderListParam.getQueryStartData()));
        nameValuePairs.add(new BasicNameValuePair("queryEndData", orderListParam.getQueryEndData()));
        nameValuePairs.add(new BasicNameValuePair("creator", orderListParam.getCreator()));
        nameValuePairs.add(new BasicNameValuePair("auditStatus", orderListParam.getAuditStatus()));
        // A second date range, separate from queryStartData and queryEndData, with its own two
        // bounds.
        nameValuePairs.add(new BasicNameValuePair("queryOmsStartData", orderListParam.getQueryOmsStartData()));
        nameValuePairs.add(new BasicNameValuePair("queryOmsEndData", orderListParam.getQueryOmsEndData()));
        nameValuePairs.add(new BasicNameValuePair("deliveryMode", orderListParam.getDeliveryMode()));
        nameValuePairs.add(new BasicNameValuePair("repaymentStatus", orderListParam.getRepaymentStatus()));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 16996,
                new Class[]{JSONObject.class}, SuningNetResult.class);
        if (patchResult.isSupported) {//补丁区域
            return (SuningNetResult) patchResult.result;
        }
        // The base class sees the reply first; its returned result is ignored.
        super.onNetResponse(jsonObject);
        SuningNetResult netResult;
        try {
            MiningSalesListBean bean = JsonUtils.fromJson(jsonObject, MiningSalesListBean.class);
            if (bean != null) {
                // Any non-null bean counts as success; the reply's code is not compared.
                netResult = new BasicNetResult(true, bean);
            } else {
                // Falls back to the reply's msg text; optString does not throw when msg is
                // missing.
                netResult = new BasicNetResult(jsonObject.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions, unlike a null bean, give a plain false with no message.
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 16997,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (patchResult.isSupported) {//补丁区域
            return (SuningNetResult) patchResult.result;
        }
        super.onNetErrorResponse(error);
        // The error's message becomes the result, matching CancelOrderRequest.
        return new BasicNetResult(error.getMessage());
    }
}
