/*
 * Posts a shopping cart's self-pickup details to the server and turns the reply into a
 * BasicNetResult. A caller sets an OrderShippingTimeParams with setShippingTimeParams before the
 * request runs. getUrl and getRequestBody then build the address and six form fields from it, and
 * onNetResponse or onNetErrorResponse map the outcome to success with a parsed
 * PSCUpdateSelfPickupInfoResp or to plain failure. getUrl, getRequestBody, onNetResponse and
 * onNetErrorResponse first call PatchProxy with changeRedirect, and when its result is supported
 * they return that result instead of running their body.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2;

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
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.OrderShippingTimeParams;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCUpdateSelfPickupInfoResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpdateSelfPickupInfoRequest extends BaseNetRequest {

    public static ChangeQuickRedirect changeRedirect;
    /**
     * Source of every body field; while it is null, getRequestBody returns an empty list instead
     * of failing.
     */
    private OrderShippingTimeParams shippingTimeParams;

    @Override
    public int getMethod() {
        return 1;
    }

    public void setShippingTimeParams(OrderShippingTimeParams shippingTimeParams) {
        this.shippingTimeParams = shippingTimeParams;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 24933, new Class[0], String.class);
        // The address is UrlConfig.BASE_URL followed directly by
        // TransactionUrls.cartTwoUpdateSelfPickup, with no separator added between them.
        return proxy.isSupported ? (String) proxy.result : (new StringBuffer(UrlConfig.BASE_URL)).append(TransactionUrls.cartTwoUpdateSelfPickup).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 24934, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        } else {
            List<NameValuePair> list = new ArrayList<>();
            // The getters are wrapped without any null check, so whatever each one returns is
            // placed in its pair as is.
            if(shippingTimeParams != null){
                // CollectionUtils.join flattens the item number list into one string, so the
                // server receives a single itemNoList field.
                list.add(new BasicNameValuePair("itemNoList", CollectionUtils.join(shippingTimeParams.getItemNoList()))); // 商品数量id
                list.add(new BasicNameValuePair("customerTel", shippingTimeParams.getCustomerTel()));  // 顾客手机号
                list.add(new BasicNameValuePair("customerName", shippingTimeParams.getCustomerName()));  // 顾客名
                list.add(new BasicNameValuePair("expectPickupTime", shippingTimeParams.getExpectPickupTime()));  // 预计自提时间
                list.add(new BasicNameValuePair("pickupAddr", shippingTimeParams.getPickupAddr()));  // 自提地址
                list.add(new BasicNameValuePair("warehouseCode", shippingTimeParams.getWarehouseCode()));  // 仓库code
            }
            return list;
        }
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, changeRedirect, false, 24935, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        } else {
            // The base class sees the raw reply first; the result it returns is discarded and
            // replaced by the one built below.
            super.onNetResponse(jsonObject);
            try {
                PSCUpdateSelfPickupInfoResp resp = JsonUtils.fromJson(jsonObject, PSCUpdateSelfPickupInfoResp.class);
                // A reply that parses to null gives a failed result with no payload; a parse
                // exception is printed and also gives failure, so callers only see the flag.
                return resp != null ? new BasicNetResult(true, resp) : new BasicNetResult(false);
            } catch (Exception e) {
                e.printStackTrace();
                return new BasicNetResult(false);
            }
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{suningNetError}, this, changeRedirect, false, 24936, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        } else {
            // The error goes to the base class and is then reported as a plain failure, without
            // the error object attached to the result.
            super.onNetErrorResponse(suningNetError);
            return new BasicNetResult(false);
        }
    }
}
