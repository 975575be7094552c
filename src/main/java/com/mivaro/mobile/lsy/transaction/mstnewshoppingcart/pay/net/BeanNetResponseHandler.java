/*
 * Serves as the base for requests whose JSON response maps to one BaseRespBean subtype, which
 * subclasses name in getBeanClass. onNetResponse parses the body with Gson into that type. A bean
 * whose isSuccess is true becomes a successful BasicNetResult, and a failed bean goes through
 * buildFailResult, which either passes the bean on as an unsuccessful result or turns its message
 * into error code 23. A null or unparseable body yields code 24 and a transport error yields code
 * 22, matching the codes PayHelper.handleValidationFail reacts to.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.CheckCouponUsableRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.DeleteCartCouponRequest;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2.SaveCartCouponRequest;

import org.json.JSONObject;

public abstract class BeanNetResponseHandler<T extends BaseRespBean> extends BaseNetRequest {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Must return the concrete bean class; Gson needs it to build the response because T is erased
     * at runtime.
     */
    public abstract Class<T> getBeanClass();

    /**
     * Default true turns failed beans into code 23 carrying the server's msg; overriding with
     * false hands the failed bean itself to the caller instead.
     */
    public boolean isShowErrorMessage() {
        return true;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 24212, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        // Parent handling runs first; its return value is discarded in favour of the result built
        // below.
        super.onNetResponse(response);
        SuningNetResult result;
        try {
            Gson gson = new GsonBuilder().create();
            // Re-serializes the JSONObject to text because Gson parses strings, not org.json
            // objects.
            T resultBean = gson.fromJson(response.toString(), getBeanClass());
            if (resultBean != null && resultBean.isSuccess()) {
                result = new BasicNetResult(true, resultBean);
            } else {
                if (resultBean != null) {
                    result = buildFailResult(resultBean);
                } else {
                    // Gson gave back null; reported exactly like a parse failure.
                    result = new BasicNetResult(24, "服务器返回结果解析为空");
                }
            }

        } catch (Exception e) {
            // Any exception, whether from Gson or from isSuccess, collapses into code 24 and its
            // detail is dropped.
            result = new BasicNetResult(24, "服务器返回结果解析为空");
        }
        return result;
    }

    public BasicNetResult buildFailResult(T resultBean) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resultBean}, this, patchRedirect, false, 24213, new Class[]{BaseRespBean.class}, BasicNetResult.class);
        if (proxy.isSupported) {
            return (BasicNetResult) proxy.result;
        }
        // These three coupon requests always get the failed bean back as an unsuccessful result,
        // whatever isShowErrorMessage returns.
        if (this instanceof DeleteCartCouponRequest
                || this instanceof CheckCouponUsableRequest
                || this instanceof SaveCartCouponRequest) {//特殊处理,直接传递结果实体,不显示错误弹框
            return new BasicNetResult(false, resultBean);
        }
        return isShowErrorMessage() ? new BasicNetResult(23, resultBean.getMsg())
                : new BasicNetResult(false, resultBean);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 24214, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxy.isSupported) {
            return (SuningNetResult) proxy.result;
        }
        // Parent runs first; whatever the error was, callers see only code 22 with a fixed
        // message.
        super.onNetErrorResponse(error);
        return new BasicNetResult(22, "服务器异常");
    }
}
