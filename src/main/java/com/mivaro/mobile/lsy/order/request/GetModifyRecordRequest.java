/*
 * Fetches by GET the modification records of one order, identified by b2bOrderNo set through
 * setB2bOrderNo, and maps the JSON reply onto OrderItemChangeRespBean. Success depends only on the
 * mapping producing a bean; no code field is checked. Both network errors and mapping exceptions
 * yield a bare false result. Each method but getMethod first returns a PatchProxy patch's result
 * when one is supported.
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
import com.mivaro.mobile.lsy.order.bean.OrderItemChangeRespBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取订单修改记录
 */
public class GetModifyRecordRequest extends BaseNetRequest {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * No constructor sets this; if setB2bOrderNo is not called before the body is built, the pair
     * is sent with a null value.
     */
    private String b2bOrderNo;

    @Override
    public int getMethod() {
        return 0;// GET
    }

    public void setB2bOrderNo(String b2bOrderNo) {
        this.b2bOrderNo = b2bOrderNo;
    }

    @Override
    public String getUrl() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 16998, new Class[]{},
                String.class);
        if (patchResult.isSupported) {//补丁区域
            return (String) patchResult.result;
        }
        return new StringBuffer(UrlConfig.BASE_URL).append("order/getModifyRecord.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 16999, new Class[]{},
                List.class);
        if (patchResult.isSupported) {//补丁区域
            return (List<NameValuePair>) patchResult.result;
        }
        // A fresh list on each call, so reading the body twice gives separate lists, each holding
        // the current b2bOrderNo.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("b2bOrderNo", b2bOrderNo));
        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 17000,
                new Class[]{JSONObject.class}, SuningNetResult.class);
        if (patchResult.isSupported) {//补丁区域
            return (SuningNetResult) patchResult.result;
        }
        // The base class handles the reply first; its return value is not used.
        super.onNetResponse(jsonObject);
        SuningNetResult netResult;
        try {
            OrderItemChangeRespBean bean = JsonUtils.fromJson(jsonObject, OrderItemChangeRespBean.class);
            // Any non-null bean counts as success, whatever the reply's code holds, since nothing
            // compares it.
            if (bean != null) {
                netResult = new BasicNetResult(true, bean);
            } else {
                netResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // Mapping exceptions are printed and folded into a plain failure.
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 17001,
                new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (patchResult.isSupported) {//补丁区域
            return (SuningNetResult) patchResult.result;
        }
        super.onNetErrorResponse(error);
        // error.getMessage() is not passed on; callers see only a false flag.
        return new BasicNetResult(false);
    }
}
