/*
 * Cancels an order by POSTing its number and a cancel remark, then turns the reply into a
 * SuningNetResult. getUrl and getRequestBody supply the address and form fields, onNetResponse
 * maps a JSON reply onto MiningSalesCancleOrderInfo, and onNetErrorResponse builds a result from
 * the error's message. Every overridden method except getMethod first offers its call to
 * PatchProxy. When isSupported is set, it returns the patched result and skips its own body.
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
import com.mivaro.mobile.lsy.order.bean.MiningSalesCancleOrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CancelOrderRequest extends BaseNetRequest {
    /**
     * Static hook shared by all instances; PatchProxy reads it to decide whether a method body is
     * replaced.
     */
    public static ChangeQuickRedirect patchRedirect;//补丁包
    private String orderNo;
    private String cancelRemark;

    public CancelOrderRequest(String orderNo, String cancelRemark) {
        this.orderNo = orderNo;
        this.cancelRemark = cancelRemark;
    }

    @Override
    public int getMethod() {
        return 1;// POST
    }

    @Override
    public String getUrl() {
        // Empty argument and type arrays mean the method has no parameters; String.class tells
        // PatchProxy what type the patched result must have.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 16976, new Class[]{},
                String.class);
        if (patchResult.isSupported) {//补丁区域
            return (String) patchResult.result;
        }
        // The base address and the OrderApi path are joined as they stand, with no separator
        // added.
        return new StringBuffer(UrlConfig.BASE_URL).append(OrderApi.CANCEL_ORDER_URL).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 16977, new Class[]{},
                List.class);
        if (patchResult.isSupported) {//补丁区域
            return (List<NameValuePair>) patchResult.result;
        }
        // Both pairs are added unconditionally, whatever values the constructor received.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("orderNo", orderNo));
        nameValuePairs.add(new BasicNameValuePair("cancelRemark", cancelRemark));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 16978,
                new Class[]{JSONObject.class}, SuningNetResult.class);
        if (patchResult.isSupported) {//补丁区域
            return (SuningNetResult) patchResult.result;
        }
        // The base class sees the raw reply first; its return value is dropped and a new result is
        // built below.
        super.onNetResponse(object);
        SuningNetResult netResult;
        try {
            MiningSalesCancleOrderInfo miningSalesCancleOrderInfo = JsonUtils.fromJson(object, MiningSalesCancleOrderInfo.class);
            // Success rests only on a bean being produced; no code field in the reply is compared
            // here.
            if (miningSalesCancleOrderInfo != null) {
                netResult = new BasicNetResult(true, miningSalesCancleOrderInfo);
            } else {
                netResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 16979,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (patchResult.isSupported) {//补丁区域
            return (SuningNetResult) patchResult.result;
        }
        super.onNetErrorResponse(error);
        return new BasicNetResult(error.getMessage());
    }
}
