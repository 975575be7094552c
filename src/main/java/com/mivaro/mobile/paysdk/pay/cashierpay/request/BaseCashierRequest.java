package com.mivaro.mobile.paysdk.pay.cashierpay.request;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.ParamFormatter;
import com.mivaro.mobile.paysdk.kernel.utils.net.AbstractErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;

import java.util.UUID;

/**
 * Shared base for cashier request builders. Subclasses build a JSON body by hand and attach the
 * response listener defined below.
 */
public abstract class BaseCashierRequest<T> extends AbstractErrorListener {


    public abstract void sendRequest(final Bundle bundle, int requestType, ResponseCallback<CashierBean> callback, Class<T> cls);

    public abstract void sendChannelRequest(final Bundle savedInstanceState, int reqType, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> cls);

    public abstract String getRequestUrl(final Bundle savedInstanceState, int reqType, ResponseCallback<CashierBean> callback, Response.ErrorListener errorListener, Class<T> cls);

    /**
     * 拼接IFAA参数
     *
     * @param bundle        传入参数
     * @param stringBuilder 拼接字符串
     */
    public void appendIfaaParams(Bundle bundle, StringBuilder stringBuilder) {
        // Nothing is added when the bundle has no "ifaaMessage". Each field starts with a comma,
        // so the builder must already hold at least one field.
        if (bundle.getString("ifaaMessage") != null) {
            stringBuilder.append(",").append(ParamFormatter.toJsonField((Object) bundle.getString("ifaaMessage"), "ifaaMessage"))
                    .append(",").append(ParamFormatter.toJsonField((Object) DeviceUtil.getDeviceId(1), "ifaaDeviceId"))
                    .append(",").append(ParamFormatter.toJsonField((Object) UUID.randomUUID().toString(), "ifaaOutBizNo"))
                    .append(",").append(ParamFormatter.toJsonField((Object) KernelConfig.apiVersion, "ifaaVersion"));
        }
    }

    /**
     * 拼接指纹、闪付、极速支付引导标识
     *
     * @param stringBuilder 拼接字符串
     */
    public void appendGuideParams(StringBuilder stringBuilder) {
        // Each guide flag defaults to false. A flag is sent as "1" only when its stored switch is
        // on; when the switch is off, the field is left out.
        if (PrefUtils.getBoolean(CashierApplication.getInstance(), "fingerPaySwitch", false)) {
            stringBuilder.append(",").append(ParamFormatter.toJsonField((Object) "1", "fingerprintGuide"));
        }

        if (PrefUtils.getBoolean(CashierApplication.getInstance(), "flashingPaySwitch", false)) {
            stringBuilder.append(",").append(ParamFormatter.toJsonField((Object) "1", "jotpayGuide"));
        }

        if (PrefUtils.getBoolean(CashierApplication.getInstance(), "fastPaySwitch", false)) {
            stringBuilder.append(",").append(ParamFormatter.toJsonField((Object) "1", "singleclickpayGuide"));
        }

        // This count is always appended and is 0 when nothing is stored.
        stringBuilder.append(",").append(ParamFormatter.toJsonField(Integer.valueOf(PrefUtils.getInt(CashierApplication.getInstance(), "fastPayNoAskCount", 0)), "singleClickPayLaterCount"));
    }


    /**
     * create volley response listener
     */

    public Response.Listener<CashierBean> createResponseListener(final ResponseCallback<CashierBean> callback, final Class<T> cls) {
        // Nothing happens when callback is null.
        return new Response.Listener<CashierBean>() {
            @Override
            public void onResponse(CashierBean response) {
                if (callback == null) {
                    return;
                }
                // A null response is passed on as null. A non-null response without a JSON object
                // never reaches the callback.
                if (response == null) {
                    callback.onResult(null);
                } else if (response.getJsonObject() != null) {
                    LogUtil2.info("volley", "request　observer  :" + response.getJsonObject().toString());
                    T t;
                    try {
                        // The JSON is parsed into the caller's class. If parsing fails, the
                        // callback gets null instead of the raw bean.
                        t = JSON.parseObject(response.getJsonObject().toString(), cls);
                        // The parsed data is attached to the same bean before that bean is handed
                        // to the callback.
                        response.setResponseData(t);
                    } catch (Exception e) {
                        LogUtil2.info("volley", "error　observer  :" + e.toString());
                        callback.onResult(null);
                        return;
                    }
                    if (callback != null) {
                        callback.onResult(response);
                    }
                }
            }
        };
    }

}
