/*
 * Submits by POST a set of order item numbers for one order, sending orderNo plus the item numbers
 * joined into one comma-separated string. getRequestBody builds the pairs through
 * joinOrderItemNos. onNetResponse reports success only when the reply's code is "000000", with no
 * data attached. Each method but getMethod first yields to a supported PatchProxy patch.
 */
package com.mivaro.mobile.lsy.order.request;

import android.text.TextUtils;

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
import com.mivaro.mobile.lsy.order.config.OrderApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderItemsRequest extends BaseNetRequest {
    /**
     * Static hook shared by all instances that PatchProxy checks before each patchable method.
     */
    public static ChangeQuickRedirect patchRedirect;
    private String mainOrderNo;
    private String cancelRemark;
    private String orderNo;
    private List<String> orderItemNos;

    /**
     * Stores all four arguments by reference; the list is not copied, so later changes to it reach
     * the body.
     */
    public OrderItemsRequest(String mainOrderNo, String cancelRemark, String orderNo, List<String> orderItemNos) {
        this.mainOrderNo = mainOrderNo;
        this.cancelRemark = cancelRemark;
        this.orderNo = orderNo;
        this.orderItemNos = orderItemNos;
    }

    @Override
    public int getMethod() {
        return 1;// POST
    }

    @Override
    public String getUrl() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 16981, new Class[]{},
                String.class);
        if (patchResult.isSupported) {//补丁区域
            return (String) patchResult.result;
        }
        return new StringBuffer(UrlConfig.BASE_URL).append(OrderApi.ORDER_ITEMS_URL).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 16982, new Class[]{},
                List.class);
        if (patchResult.isSupported) {//补丁区域
            return (List<NameValuePair>) patchResult.result;
        }
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("orderNo", orderNo));
        // The joined value may be null when the list is null or empty.
        nameValuePairs.add(new BasicNameValuePair("orderItemNos", joinOrderItemNos(orderItemNos)));
        return nameValuePairs;
    }

    /**
     * Joins the item numbers with commas. Example: ["A1", "", "B2"] gives "A1,B2", since items
     * after the first that are null or empty are skipped; the first item is taken unchecked. A
     * null or empty list yields null.
     */
    private String joinOrderItemNos(List<String> orderItemNos) {

        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{orderItemNos}, this, patchRedirect, false, 16983,
                new Class[]{List.class}, String.class);
        if (patchResult.isSupported) {//补丁区域
            return (String) patchResult.result;
        }
        // Stays null unless the list has at least one element.
        String s = null;
        if (null != orderItemNos && orderItemNos.size() > 0) {
            s = orderItemNos.get(0);
            // Starts at 1 because element 0 already seeded the result.
            for (int i = 1; i < orderItemNos.size(); i++) {
                if (!TextUtils.isEmpty(orderItemNos.get(i))) {
                    s = s + "," + orderItemNos.get(i);
                }
            }
        }
        return s;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 16984,
                new Class[]{JSONObject.class}, SuningNetResult.class);
        if (patchResult.isSupported) {//补丁区域
            return (SuningNetResult) patchResult.result;
        }
        super.onNetResponse(object);
        // Only the code is read; a missing code fails the comparison, and the success result
        // carries no bean.
        return "000000".equals(object.optString("code")) ? new BasicNetResult(true) : new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 16985,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (patchResult.isSupported) {//补丁区域
            return (SuningNetResult) patchResult.result;
        }
        super.onNetErrorResponse(error);
        // Network errors give a bare false without the error's message.
        return new BasicNetResult(false);
    }
}
